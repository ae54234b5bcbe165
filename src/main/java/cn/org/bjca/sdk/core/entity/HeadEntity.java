package cn.org.bjca.sdk.core.entity;

/** Request head of the signing server; the server's head comes back in the sign-job reply and is sent again. */
public class HeadEntity {
    private String deviceId;
    private String clientId;

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

}
