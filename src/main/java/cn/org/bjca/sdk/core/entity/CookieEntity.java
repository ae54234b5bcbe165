package cn.org.bjca.sdk.core.entity;

/** The stored cookie (bind_file SET_COOKIE) of the certificate pages. */
public class CookieEntity {
    private String stampType;

    public String getStampType() {
        return stampType;
    }

}
