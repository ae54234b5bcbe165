package cn.org.bjca.sdk.core.entity;

/** Data for the signing client's register (appId, activeCode) and recover (appId, name, cardNum). */
public class BusinessEntity {
    private String appId;
    private String activeCode;
    private String name;
    private String cardNum;

    public String getAppId() {
        return appId;
    }

    public String getActiveCode() {
        return activeCode;
    }

    public String getName() {
        return name;
    }

    public String getCardNum() {
        return cardNum;
    }

}
