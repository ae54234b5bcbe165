package cn.org.bjca.sdk.core.bean;

/** The signing server's reply envelope for batches and OAuth; status "0" is success. */
public class NetBean {
    private String status;
    private String message;
    private Data data;

    public boolean check() {
        return "0".equals(status);
    }

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private String businessGroupId;

        public String getBusinessGroupId() {
            return businessGroupId;
        }
    }
}
