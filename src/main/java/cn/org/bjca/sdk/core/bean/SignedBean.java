/*
 * Holds one id and its signed data as they are written into a batch's signature list.
 */
package cn.org.bjca.sdk.core.bean;

/** One signed id of a batch. */
public class SignedBean {
    private String uniqueId;
    private String signedData;

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public void setSignedData(String signedData) {
        this.signedData = signedData;
    }

}
