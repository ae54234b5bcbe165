/*
 * Used by CertPresenter in both directions. Gson parses a page request into it, the matching
 * business method sets its status and message, and then it goes back through the view to the page.
 * Only the fields that a given request or result uses are filled in, and the rest stay null.
 */
package cn.org.bjca.sdk.core.entity;

/** The certificate pages' requests and the results sent back to them (callback(json)). */
public class JsResultEntity {
    /**
     * This is 0 until set. CertPresenter sets 101, 102, 108 or 109 itself.
     */
    private int businessId;
    /**
     * The value "0" means success. importCert stores the certificate style and open id only in
     * that case.
     */
    private String status;
    private String message;
    private String envsn;
    private String alg;
    /**
     * generateKeyPair, importCert and setPinMode set this to null before their result is sent
     * back, so the page never gets the PIN in a reply.
     */
    private String pin;
    private String pubKey;
    private String pidvid;
    private String keySn;
    private String cert;
    private String name;
    private String openId;
    /**
     * The value "1" makes setPinMode verify the PIN and store it encrypted. Any other value,
     * including null, clears the stored PIN.
     */
    private String pinFlag;
    private String stampPic;
    /**
     * When this is empty, setStamp reports failure and saves nothing.
     */
    private String stampValue;
    /**
     * This is saved only when it is not empty. A stamp request without a cookie keeps the one
     * already stored.
     */
    private String cookie;

    public void setBusinessId(int businessId) {
        this.businessId = businessId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getEnvsn() {
        return envsn;
    }

    public void setEnvsn(String envsn) {
        this.envsn = envsn;
    }

    public String getAlg() {
        return alg;
    }

    public void setAlg(String alg) {
        this.alg = alg;
    }

    public String getPin() {
        return pin;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public void setPubKey(String pubKey) {
        this.pubKey = pubKey;
    }

    public void setPidvid(String pidvid) {
        this.pidvid = pidvid;
    }

    public void setKeySn(String keySn) {
        this.keySn = keySn;
    }

    public String getCert() {
        return cert;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getPinFlag() {
        return pinFlag;
    }

    public String getStampPic() {
        return stampPic;
    }

    public String getStampValue() {
        return stampValue;
    }

    public String getCookie() {
        return cookie;
    }

}
