package cn.org.bjca.sdk.core.utils.network.entity;

/** A reply: HTTP status (0 when no connection was made) and body. */
public class HttpResultEntity {
    private final int status;
    private final String content;

    public HttpResultEntity(int status, String content) {
        this.status = status;
        this.content = content;
    }

    public int getStatus() {
        return status;
    }

    public String getContent() {
        return content;
    }
}
