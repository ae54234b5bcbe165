package cn.org.bjca.sdk.core.bean;

/** One signed id of a batch. */
public class SignedBean {
    private String uniqueId;
    private String signedData;

    public String getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public String getSignedData() {
        return signedData;
    }

    public void setSignedData(String signedData) {
        this.signedData = signedData;
    }

}
