package cn.org.bjca.sdk.core.entity;

/** The data of the verifySigned reply: stamp type "1" server-signed stamp, "0" the local one. */
public class DataEntity {
    private String stampType;
    private String stampSigned;

    public String getStampType() {
        return stampType;
    }

    public String getStampSigned() {
        return stampSigned;
    }

}
