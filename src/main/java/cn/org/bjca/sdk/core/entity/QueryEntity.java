package cn.org.bjca.sdk.core.entity;

/** A signing-server request: head and body (a sign-job query or a signature). */
public class QueryEntity {
    private HeadEntity head;
    private Object body;

    public void setHead(HeadEntity head) {
        this.head = head;
    }

    public void setBody(QueryBodyEntity body) {
        this.body = body;
    }

    public void setBody(SignEntity body) {
        this.body = body;
    }
}
