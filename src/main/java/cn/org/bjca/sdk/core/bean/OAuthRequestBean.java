/*
 * Holds the fields that OAuthRequester serializes with Gson into the jsonMap form value. The field
 * names become the JSON keys, so renaming a field changes the request the server receives.
 */
package cn.org.bjca.sdk.core.bean;

/** Request to the OAuth endpoint (DoctorUrl.getOAuthToken). */
public class OAuthRequestBean {
    private String uuid;
    private String userCert;
    private String signData;
    private String openId;
    private String deviceId;

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setUserCert(String userCert) {
        this.userCert = userCert;
    }

    public void setSignData(String signData) {
        this.signData = signData;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

}
