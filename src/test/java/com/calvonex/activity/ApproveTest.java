package com.calvonex.activity;

import android.content.Intent;

import com.calvonex.R;
import com.calvonex.fragment.PrescriptioningFragment;
import com.calvonex.view.XListView;

import cn.org.bjca.sdk.CertPage;
import cn.org.bjca.sdk.core.activity.CertMainActivity;
import cn.org.bjca.sdk.core.activity.SignDataActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Approve: the SDK's certificate screen without a certificate; with the pharmacist's, state 2 and the signature. */
public class ApproveTest extends UiTest {

	@Test
	public void approvingSignsThroughTheSdk() throws Exception {
		YaoShiHomeActivity home = home();
		XListView pending = HomeTest.list(home, PrescriptioningFragment.class);
		HomeTest.awaitRows(pending, 10);
		YaoshiDetailActivity detail = HomeTest.open(home, pending, 0);
		// With the reason still empty, the tap is rejected with a toast before any certificate
		// check.
		tap(detail, R.id.shtgbqz_btn);
		assertEquals("请输入审核理由！", latestToast());
		type(detail, R.id.shly_edit, "用药合理");

		tap(detail, R.id.shtgbqz_btn);
		// No certificate is enrolled yet, so the approval opens the SDK's certificate screen and
		// the prescription stays at state 1.
		assertEquals(CertMainActivity.class.getName(), nextStarted(detail).getComponent().getClassName());
		assertEquals(1, server.hospital().prescriptionState(1012));

		CertPage.enrolContainer(detail, "张药师", "111111");
		// Clears the intent recorded for the certificate screen, so the next started intent read
		// is the one from the second approval.
		clearStarted(detail);
		tap(detail, R.id.shtgbqz_btn);
		Intent signing = awaitStarted(detail);
		assertEquals(SignDataActivity.class.getName(), signing.getComponent().getClassName());
		// The server already holds state 2 while the signing screen has only been started, so the
		// save happens before the signature.
		assertEquals(2, server.hospital().prescriptionState(1012));

		SignDataActivity sign = CertPage.runSigning(detail, "111111");
		assertEquals("0", CertPage.result(sign).getStatus());
		// Replays the signing screen's result into the detail, using the signing activity's own
		// intent as the request.
		shadowOf(detail).receiveResult(sign.getIntent(), shadowOf(sign).getResultCode(), shadowOf(sign).getResultIntent());
		assertEquals("药师签名成功！", latestToast());
		assertTrue(detail.isFinishing());
		// The home screen receives 202 with success=1 as the outcome of a signed approval.
		assertEquals(202, shadowOf(detail).getResultCode());
		assertEquals(1, shadowOf(detail).getResultIntent().getIntExtra("success", 0));
	}

	@Test
	public void cancelledSigningAndFailedSavesKeepTheScreen() throws Exception {
		YaoShiHomeActivity home = home();
		XListView pending = HomeTest.list(home, PrescriptioningFragment.class);
		HomeTest.awaitRows(pending, 10);
		YaoshiDetailActivity detail = HomeTest.open(home, pending, 0);
		CertPage.enrolContainer(detail, "张药师", "111111");
		clearStarted(detail);
		type(detail, R.id.shly_edit, "用药合理");
		tap(detail, R.id.shtgbqz_btn);
		Intent signing = awaitStarted(detail);
		// the pharmacist backs out of the signing screen
		SignDataActivity sign = CertPage.startSigning(detail);
		// Backing out leaves the detail with a result it reports as a null return object.
		sign.onBackPressed();
		shadowOf(detail).receiveResult(signing, shadowOf(sign).getResultCode(), shadowOf(sign).getResultIntent());
		assertEquals("药师签名失败,返回对象为null", latestToast());

		// the server now refuses both saves (already reviewed)
		tap(detail, R.id.tv_shenfang_fail);
		// After a refused reject, the failure is only toasted and the detail stays open.
		toast("处理失败！");
		assertFalse(detail.isFinishing());
		// Clears the earlier toast, so the next check can only match the toast from the second
		// refusal.
		ShadowToast.reset();
		tap(detail, R.id.shtgbqz_btn);
		toast("处理失败！");
		// Whatever dialog the approval opened must be dismissed even though the save failed.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertFalse(detail.isFinishing());
	}
}
