package cn.org.bjca.sdk.core.values;

public final class ConstantValue {
    /** One id, or a batch of ids. */
    public enum SignType {
        Once, Batch
    }
}
