package cn.org.bjca.sdk.core.entity;

/** The sign-job look-up reply (getSignRequestInfo); status "0" is success. */
public class RecipeResultEntity {
    private String status;
    private String message;
    private RecipeEntity data;

    public boolean isOK() {
        return "0".equals(status);
    }

    public String getMessage() {
        return message;
    }

    public RecipeEntity getData() {
        return data;
    }

    /** The sign job: the server's head (sent back with the signature) and its body. */
    public static class RecipeEntity {
        private HeadEntity head;
        private RecipeBody body;

        public HeadEntity getHead() {
            return head;
        }

        public RecipeBody getBody() {
            return body;
        }
    }

    /** The job's ids: the server's sign id (Base64 of the bytes to sign) and the caller's business id. */
    public static class RecipeBody {
        private String signBusinessId;
        private String uniqueId;

        public String getSignBusinessId() {
            return signBusinessId;
        }

        public String getUniqueId() {
            return uniqueId;
        }
    }
}
