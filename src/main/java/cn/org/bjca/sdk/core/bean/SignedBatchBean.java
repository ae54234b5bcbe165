/*
 * Pairs a client id with the list of SignedBean entries. Gson writes them into the verification
 * request.
 */
package cn.org.bjca.sdk.core.bean;

import java.util.List;

/** A batch's signatures, posted to DoctorUrl.verifyBatchSignedDatas. */
public class SignedBatchBean {
    private String clientId;
    /**
     * Each entry holds one id and its signature.
     */
    private List<SignedBean> signedDataList;

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setSignedDataList(List<SignedBean> signedDataList) {
        this.signedDataList = signedDataList;
    }

}
