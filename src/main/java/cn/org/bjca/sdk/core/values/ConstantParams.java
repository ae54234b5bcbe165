package cn.org.bjca.sdk.core.values;

public final class ConstantParams {
    /** What is signed: a data id of the caller (DOCTOR) or a QR shown on the PC page (PCQRSCAN). */
    public enum SignObject {
        DOCTOR, PCQRSCAN
    }
}
