/*
 * Drives the share panel against a local test backend and checks that each share channel records a
 * share with the backend, and what the panel does when the share SDK reports completion or an
 * error. setUp starts a fresh backend for each test. tearDown clears the ShareSDK completion and
 * error settings and then stops the backend. The panel, work and technician helpers build the
 * intent a detail page would send. Each test clicks a channel view and then polls with settle
 * until the backend's store or the UI shows the result.
 */
package com.alnedor.activity;

import static com.alnedor.AppTestSupport.open;
import static com.alnedor.neviga.activity.ProductAndPersonActivityTest.lastRequest;
import static com.alnedor.neviga.activity.ProductAndPersonActivityTest.settle;
import static com.alnedor.AppTestSupport.toastText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;

import com.alnedor.AppTestSupport;
import com.alnedor.R;
import com.alnedor.application.AlnedorApplication;
import com.alnedor.request.model.RequestShare;

import cn.sharesdk.framework.ShareSDK;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;

/** Job 11, the share panel. */
@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {

	/** Named as the WeChat SDK's error for a phone without WeChat. */
	static class WechatClientNotExistException extends Exception {
	}

	private Backend backend;

	@Before
	public void setUp() throws Exception {
		backend = AppTestSupport.startBackend();
	}

	@After
	public void tearDown() {
		// The settings are changed through static setters, so whatever a test set would still be
		// in force for the next test unless it is cleared here.
		ShareSDK.setShareCompleted(false);
		ShareSDK.setShareError(null);
		backend.stop();
	}

	/** The share panel of a work, as its detail page opens it. */
	private static ShareActivity panel(RequestShare request) {
		// Only the req extra differs between calls; the image URL stays the same.
		return open(ShareActivity.class, new Intent().putExtra("req", request).putExtra("imageurl", "http://127.0.0.1/img/w.png"));
	}

	private static RequestShare work() {
		RequestShare request = new RequestShare();
		// Type 4 with a product id is the work content, which the channel test uses for both the
		// first and the last channel.
		request.setType(4);
		request.setProductId("101");
		return request;
	}

	/** What a technician's home page (type 1) or shop (type 2) shares. */
	private static RequestShare technician(int type, String ucode) {
		RequestShare request = new RequestShare();
		request.setType(type);
		request.setUCode(ucode);
		request.setBusinessType(1);
		return request;
	}

	@Test
	public void eachChannelGetsTheContentOfAWorkShopOrHomePageRecordsTheShareAndReachesItsOwnPlatform() {
		// Each row pairs a view id name with the platform name the backend should store under
		// SharePartal. The ids are looked up by name at run time with getIdentifier.
		String[][] channels = {{"tv_wx", "微信好友"}, {"tv_py", "微信朋友圈"}, {"tv_wb", "新浪微博"}, {"tv_qq", "QQ空间"}};
		// contents[i] goes with channels[i], so the four channels share a work, a shop (type 2), a
		// home page (type 1) and then a work again.
		RequestShare[] contents = {work(), technician(2, "T001"), technician(1, "T006"), work()};
		for (int i = 0; i < channels.length; i++) {
			ShareActivity share = panel(contents[i]);
			share.findViewById(share.getResources().getIdentifier(channels[i][0], "id", share.getPackageName())).performClick();
			// Shares pile up in the store across the loop, so after the i-th click the count is i
			// + 1; for example it is 3 after the third channel. The same number is expected as
			// ShareChannel in request 1052, which means channels are numbered from 1 in this
			// order.
			int count = i + 1;
			settle(() -> backend.store.shares.size() == count);
			assertEquals(count, lastRequest(backend, 1052).get("ShareChannel").getAsInt());
			assertEquals(channels[i][1], backend.store.shares.get(i).get("SharePartal").getAsString());
			// The loading dialog has to close before the next channel. Because ShareSDK is not set
			// to completed, the panel stays open.
			Dialog loading = ShadowDialog.getLatestDialog();
			settle(() -> !loading.isShowing());
			assertFalse(share.isFinishing());
		}

		// Once completion is switched on, a share shows the success toast and the panel finishes.
		ShareSDK.setShareCompleted(true);
		ShareActivity done = panel(work());
		done.findViewById(R.id.tv_wb).performClick();
		settle(() -> "恭喜，分享成功!".equals(toastText()));
		assertTrue(done.isFinishing());
	}

	@Test
	public void aFailedShareSaysWhyAndAnOrdersShareMarksTheOrder() {
		// A generic exception gives the failure toast. The exception named after WeChat's
		// missing-client error gives the client-unavailable string instead.
		ShareSDK.setShareError(new IllegalStateException());
		panel(work()).findViewById(R.id.tv_qq).performClick();
		settle(() -> "抱歉，分享失败!".equals(toastText()));
		ShareSDK.setShareError(new WechatClientNotExistException());
		ShareActivity wechat = panel(work());
		wechat.findViewById(R.id.tv_wx).performClick();
		settle(() -> wechat.getString(R.string.wechat_client_inavailable).equals(toastText()));

		ShareSDK.setShareError(null);
		// Logging in is what puts customer C1001 on the order share. That share is the third one
		// in the store, so it sits at index 2.
		AppTestSupport.logIn(backend, "13900000001");
		RequestShare order = new RequestShare();
		order.setType(3);
		order.setOrderId("O1");
		panel(order).findViewById(R.id.tv_py).performClick();
		// Waits until the application's current order is marked as shared, then checks that the
		// share was recorded with type 3.
		settle(() -> AlnedorApplication.getInstance().getOrder().isIsShare());
		assertEquals(3, backend.store.shares.get(2).get("ShareType").getAsInt());
		assertEquals("C1001", backend.store.shares.get(2).get("CustomerId").getAsString());
	}
}
