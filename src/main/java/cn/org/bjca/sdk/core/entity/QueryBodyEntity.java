/*
 * Holds the id and open id that go into a sign-job query's body.
 */
package cn.org.bjca.sdk.core.entity;

/** Body of the sign-job look-up. */
public class QueryBodyEntity {
    private String uniqueId;
    private String openId;

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

}
