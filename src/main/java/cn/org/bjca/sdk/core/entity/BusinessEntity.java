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

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getActiveCode() {
        return activeCode;
    }

    public void setActiveCode(String activeCode) {
        this.activeCode = activeCode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCardNum() {
        return cardNum;
    }

    public void setCardNum(String cardNum) {
        this.cardNum = cardNum;
    }

}
