/*
 * Routes a result Intent to the matching callback on the caller: APPUtils.onSuccess turns the
 * Intent into a ResultEntity, and its request code picks which SignetCallBack method receives it.
 * The context must implement SignetCallBack, since every handled case casts it. Unknown codes, a
 * null result and null arguments are ignored.
 */
package cn.org.bjca.signet.sdk;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class MessageControler {
	

	/**
	 * 接收Signet status消息处理
	 */
	public static void messageHandle(Context context, Intent data) {

		if (data == null || context == null) {
			Log.d(MSSPConst.TAG, "传入参数:data或Context为空");
			return;
		}

		ResultEntity result = APPUtils.onSuccess(data);
		if (result == null)
			return;
		switch (result.getRequestCode()) {
		case 1001://签署原文接口
			((SignetCallBack) context)
					.signDataCallBack(result);
			break;
		case 1002://登录接口
			((SignetCallBack) context)
					.loginCallBack(result);
			break;
		case 1003://匿名注册接口
			((SignetCallBack) context)
					.qrRegiestCallBack(result);
			break;
		case 1004://扫码登录接口
			((SignetCallBack) context).qrLoginCallBack(result);
			break;
		case 1005://用户注册接口
			((SignetCallBack) context).regiestCallBack(result);
			break;
		case 1007://用户信息接口
			((SignetCallBack) context).findBackUserCallBack(result);
			break;
		case 1008://签署原文接口（扫码签署）
			((SignetCallBack) context)
                  .qrSignDataCallBack(result);
			break;
		case 1009://签署文档接口
			((SignetCallBack) context).signDocuCallBack(result);

			break;
		case 1010://上传签章图片接口
			((SignetCallBack) context)
					.setSignImageCallBack((SignImgEntity) result);
			break;
		case 1011: //修改信息
			((SignetCallBack) context).findBackUserCallBack(result);
			break;
		// 1035 falls through to 1036, so both reach signDataCallBack, as 1001 does.
		case 1035: //批量签署
		case 1036: //添加签署任务
			((SignetCallBack) context).signDataCallBack(result);
				
			break;
		default:
			break;
		}
	}

}
