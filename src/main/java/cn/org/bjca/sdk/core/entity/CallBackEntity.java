/*
 * Parsed from the verification reply, carrying its status, message and stamp data.
 */
package cn.org.bjca.sdk.core.entity;

/** The verifySigned reply; status "0" is success. */
public class CallBackEntity {
    private String status;
    private String message;
    private DataEntity data;

    /**
     * A reply that has no status parses to null, which counts as a failure.
     */
    public boolean check() {
        return "0".equals(status);
    }

    public String getMessage() {
        return message;
    }

    public DataEntity getData() {
        return data;
    }
}
