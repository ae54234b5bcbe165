package cn.org.bjca.sdk.core.kit;

/** The SDK's entry point for callers: one {@link SDKManager}. */
public final class BJCASDK {
    private static final SdkInterface INSTANCE = new SDKManager();

    private BJCASDK() {
    }

    public static SdkInterface getInstance() {
        return INSTANCE;
    }
}
