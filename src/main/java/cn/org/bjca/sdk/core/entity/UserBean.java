/*
 * Holds the certificate holder's details as the SDK returns them through getCertUser: the open id,
 * the name, the stamp flag and the validity period as plain strings.
 */
package cn.org.bjca.sdk.core.entity;

/** The certificate holder, as the SDK gives it to its caller. */
public class UserBean {
    /**
     * As a primitive this is false unless it is set. Under the bean convention its getter is
     * isHasStamp.
     */
    private boolean hasStamp;
    private String openId;
    private String userName;
    /**
     * The start and end times are kept as text exactly as they are given, with no date parsing
     * here.
     */
    private String startTime;
    private String endTime;
    /**
     * Holds a ready-made validity text kept apart from the two times. Nothing here checks that it
     * agrees with them.
     */
    private String validDate;

    public boolean isHasStamp() {
        return hasStamp;
    }

    public void setHasStamp(boolean hasStamp) {
        this.hasStamp = hasStamp;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getValidDate() {
        return validDate;
    }

    public void setValidDate(String validDate) {
        this.validDate = validDate;
    }

}
