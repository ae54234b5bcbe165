/*
 * Carries a status and message, plus an optional client id and list of ids, and turns them into
 * the JSON string the SDK hands back to its caller.
 */
package cn.org.bjca.sdk.core.bean;

import com.google.gson.Gson;

import java.util.List;

/** The SDK's result to its caller (extras "signBack", "oauthBack"), as JSON. */
public class ResultBean {
    private String status;
    private String message;
    private String clientId;
    private List<String> uniqueIds;

    public ResultBean(String status, String message) {
        this.status = status;
        this.message = message;
    }

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setUniqueIds(List<String> uniqueIds) {
        this.uniqueIds = uniqueIds;
    }

    /**
     * Gson leaves out null fields by default, so clientId and uniqueIds appear in the JSON only
     * after they have been set.
     */
    public String toJson() {
        return new Gson().toJson(this);
    }
}
