package cn.org.bjca.broadcastcloud.restsdk.uams;

/** The result of an OAuth login through the authentication client. */
public interface IOAuthLogin {
    void onSuccess(String token);

    void onFailure(String message);
}
