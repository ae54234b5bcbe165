/*
 * Reply to addsignjob; SignDataUtil also builds one as that request's body.
 */
package cn.org.bjca.signet.helper.bean;

public class AddSignDataJobResponse extends UserSignInitResponse {

	private String signDataGroupId;

	public String getSignDataGroupId() {
		return signDataGroupId;
	}
}
