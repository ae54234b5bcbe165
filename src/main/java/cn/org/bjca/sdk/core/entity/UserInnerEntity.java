/*
 * Holds the user as the SDK stores it: an id, an alias and a stamp picture with its value.
 */
package cn.org.bjca.sdk.core.entity;

/** The stored user (user_file). */
public class UserInnerEntity {
    private String msspId;
    /**
     * CertPresenter reads the alias after a successful enrolment and sends it to the page as the
     * holder's name.
     */
    private String alias;
    /**
     * The stamp picture and its value are read and set separately, so one can be null while the
     * other is set.
     */
    private String stampPic;
    private String stampValue;

    public String getMsspId() {
        return msspId;
    }

    public void setMsspId(String msspId) {
        this.msspId = msspId;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getStampPic() {
        return stampPic;
    }

    public void setStampPic(String stampPic) {
        this.stampPic = stampPic;
    }

    public String getStampValue() {
        return stampValue;
    }

    public void setStampValue(String stampValue) {
        this.stampValue = stampValue;
    }

}
