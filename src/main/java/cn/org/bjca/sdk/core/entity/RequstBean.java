/*
 * Holds one batch request. Implementing Serializable lets an Intent carry it as an extra to the
 * signing screen.
 */
package cn.org.bjca.sdk.core.entity;

import java.util.List;

/** A batch request (DoctorUrl.getBatchSignId), handed to the signing screen as an extra. */
public class RequstBean implements java.io.Serializable {
    private String clientId;
    private String deviceId;
    private String openId;
    /**
     * Serializing works only if the list object itself is serializable, such as an ArrayList. A
     * list that is not serializable makes the extra fail when it is written.
     */
    private List<String> signDataIdList;

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public List<String> getSignDataIdList() {
        return signDataIdList;
    }

    public void setSignDataIdList(List<String> signDataIdList) {
        this.signDataIdList = signDataIdList;
    }

}
