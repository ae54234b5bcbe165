package cn.org.bjca.sdk.core.entity;

/** One signature: the business id, the PKCS#7 and the stamp. */
public class SignEntity {
    private String uniqueId;
    private String signedData;
    private String stamp;

    public String getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public void setSignedData(String signedData) {
        this.signedData = signedData;
    }

    public void setStamp(String stamp) {
        this.stamp = stamp;
    }

}
