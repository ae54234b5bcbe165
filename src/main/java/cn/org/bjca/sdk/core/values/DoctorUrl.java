/*
 * Builds each server endpoint by joining a fixed host with a relative path, behind a lazily
 * created singleton whose getInstance ignores its context. getIndexPage takes 0 to 3; for example,
 * 2 gives HOST plus "cert/pin.html", and any other index throws ArrayIndexOutOfBoundsException.
 * getXbyUrl returns a fixed address that is not built from HOST.
 */
package cn.org.bjca.sdk.core.values;

import android.content.Context;

/** The signing server's addresses: its requests, the certificate pages (index 0-3) and the signing client's server. */
public final class DoctorUrl {
    private static final String HOST = "http://doctor.signing.example/";
    private static final String[] PAGES = {"cert/index.html", "cert/register.html", "cert/pin.html", "cert/stamp.html"};
    private static DoctorUrl instance;

    private DoctorUrl() {
    }

    public static synchronized DoctorUrl getInstance(Context context) {
        if (instance == null) {
            instance = new DoctorUrl();
        }
        return instance;
    }

    public String getIndexPage(int index) {
        return HOST + PAGES[index];
    }

    public String getSignRequestInfo() {
        return HOST + "sign/getSignRequestInfo";
    }

    public String verifySigned() {
        return HOST + "sign/verifySigned";
    }

    public String getBatchSignId() {
        return HOST + "sign/getBatchSignId";
    }

    public String verifyBatchSignedDatas() {
        return HOST + "sign/verifyBatchSignedDatas";
    }

    public String getOAuthToken() {
        return HOST + "oauth/getOAuthToken";
    }

    /** The signing client's server. */
    public String getXbyUrl() {
        return "http://signet.example/MSSPServer/m/";
    }
}
