package cn.org.bjca.qrcode.sdk;

/**
 * Stand-in for the QR codec's parsed QR (the codec library can't be had here; see {@link QRUtils}).
 */
public class QREntity {
    private String templateId;
    private String uuid;
    private String data;
    private String content;
    private String oriData;
    private String signed_data;

    public String getTemplateId() {
        return templateId;
    }

    public String getUuid() {
        return uuid;
    }

    public String getData() {
        return data;
    }

    public String getContent() {
        return content;
    }

    /** The text the QR's issuer signed: everything before "&sig=". */
    public String getOriData() {
        return oriData;
    }

    /** The issuer's signature over {@link #getOriData()}, Base64. */
    public String getSigned_data() {
        return signed_data;
    }

    void set(String key, String value) {
        switch (key) {
            case "t": templateId = value; break;
            case "uuid": uuid = value; break;
            case "data": data = value; break;
            case "content": content = value; break;
            case "sig": signed_data = value; break;
            default: break;
        }
    }

    void setOriData(String oriData) {
        this.oriData = oriData;
    }
}
