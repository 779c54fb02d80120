/*
 * Checks the download screen's two offer walls and recharge by scanned QR voucher, each from a new
 * account's credit hub tab. The offer-wall test reads static fields on AppConnect and
 * OffersManager that record the user id each wall got and whether it was launched and closed. The
 * QR tests feed CaptureActivity synthetic preview frames: a plain grey one that must not decode,
 * then one with a generated QR code painted in. They then follow the result Intent into
 * XingDetail, whose server-filled text is polled.
 */
package com.weltenor.telephony;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import cn.waps.AppConnect;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.weltenor.telephony.activity.IT_MainActivity;
import com.weltenor.telephony.activity.IT_SendMoney;
import com.weltenor.telephony.activity.IT_SoftDown;
import com.weltenor.telephony.activity.R;
import com.weltenor.telephony.activity.XingDetail;
import com.weltenor.telephony.storage.AccountPrefs;
import com.zxing.demo.zxing.CaptureActivity;

import java.util.Arrays;

import net.youmi.android.offers.OffersManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSurfaceView;

/** J18 offer walls (Waps and Youmi stand-ins) and J16 QR voucher recharge, from the credit hub tab. */
@RunWith(RobolectricTestRunner.class)
public class OfferWallAndQrJobsTest {
	/** A stored account would be logged in again by the launcher's auto-login. */
	@Before
	public void clearAccount() {
		TestSupport.clearAccount();
	}

	private static IT_SendMoney hub() throws Exception {
		// A new account per test, so each voucher is redeemed against a zero balance.
		IT_MainActivity main = TestSupport.logInFromLauncher(TestSupport.uniquePhone(), "secret1");
		return (IT_SendMoney) TestSupport.tab(main, R.id.it_sendmoney_include);
	}

	// J18: Waps and Youmi walls for the first five characters of the token; leaving closes both.
	@Test
	public void offerWalls() throws Exception {
		IT_SendMoney hub = hub();
		// The walls are keyed by the first five characters of the stored token; a token shorter
		// than five would throw here.
		String id = AccountPrefs.getInstance(hub).getViopToken().substring(0, 5);
		hub.findViewById(R.id.download_one).performClick();
		// The controller is kept, not just the activity, so the test can drive pause, stop and
		// destroy at the end.
		ActivityController<IT_SoftDown> screen = Robolectric.buildActivity(IT_SoftDown.class, TestSupport.next(hub, 5000)).setup();
		IT_SoftDown down = screen.get();
		// Creating the download screen alone must already launch OffersManager with the user id,
		// before any row is clicked.
		assertTrue(OffersManager.launched);
		assertEquals(id, OffersManager.customUserId);
		assertEquals(View.GONE, down.findViewById(R.id.down_three_layout).getVisibility());
		// Each visible row opens one wall with the same five-character id.
		down.findViewById(R.id.down_one_layout).performClick();
		assertEquals(id, AppConnect.wallUserId);
		down.findViewById(R.id.down_two_layout).performClick();
		assertEquals(id, OffersManager.wallShownFor);
		// Finishing alone does not run Robolectric's later lifecycle callbacks, so the closed and
		// exited flags are checked only after the controller runs pause, stop and destroy.
		down.findViewById(R.id.it_back).performClick();
		assertTrue(down.isFinishing());
		screen.pause().stop().destroy();
		assertTrue(AppConnect.closed);
		assertTrue(OffersManager.exited);
	}

	/** Opens the scanner from the hub, hands it a blank frame and then one with the code; returns the detail screen. */
	private static XingDetail scan(IT_SendMoney hub, String code) throws Exception {
		// The fake holder never fires its callbacks, so each one is called with surfaceCreated to
		// give the capture screen a ready surface before frames arrive.
		hub.findViewById(R.id.xing_in_widget).performClick();
		CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, TestSupport.next(hub, 5000)).setup().get();
		ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((SurfaceView) capture.findViewById(R.id.preview_view)).getFakeSurfaceHolder();
		for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
			callback.surfaceCreated(holder);
		}
		Camera camera = Camera.open();
		// The buffer holds 640 by 480 bytes plus half as much again (460800 bytes). Filling it
		// with 128 gives a flat grey image with nothing to decode.
		byte[] frame = new byte[640 * 480 * 3 / 2];
		Arrays.fill(frame, (byte) 128);
		capture.onPreviewFrame(frame, camera);
		// The grey frame must leave the scanner open, waiting for another frame.
		assertFalse(capture.isFinishing());
		// The 300 by 300 code is painted into the first 640-wide rows, dark modules 0 and light
		// 255, offset by 170 columns and 90 rows. For example, module (0,0) lands at
		// 90*640+170=57770 and (299,299) at 389*640+469=249429, both inside the first 307200
		// bytes.
		BitMatrix qr = new QRCodeWriter().encode(code, BarcodeFormat.QR_CODE, 300, 300);
		for (int y = 0; y < 300; y++) {
			for (int x = 0; x < 300; x++) {
				frame[(y + 90) * 640 + x + 170] = (byte) (qr.get(x, y) ? 0 : 255);
			}
		}
		capture.onPreviewFrame(frame, camera);
		// The decoded text comes back in the xing_result extra, and the capture screen finishes.
		Intent intent = TestSupport.next(capture, 5000);
		assertEquals(code, intent.getStringExtra("xing_result"));
		assertTrue(capture.isFinishing());
		return Robolectric.buildActivity(XingDetail.class, intent).setup().get();
	}

	private static String text(XingDetail detail, int id) {
		return ((TextView) detail.findViewById(id)).getText().toString();
	}

	// J16: a voucher's QR code adds its amount to the account.
	@Test
	public void qrVoucherRecharge() throws Exception {
		IT_SendMoney hub = hub();
		XingDetail detail = scan(hub, "QRV0004");
		// The voucher adds 20.00. The balance posted straight to the server afterwards must
		// contain the quoted amount.
		TestSupport.waitFor(() -> text(detail, R.id.charge_result_detail).equals("Amount added: 20.00"), 10000);
		assertEquals("Voucher recharge succeeded.", text(detail, R.id.charge_result));
		assertTrue(TestSupport.post("https://service.example/app/user.do?action=balance&t="
				+ AccountPrefs.getInstance(hub).getViopToken()).contains("\"20.00\""));
	}

	// J16: an unknown voucher is refused with the server's reason.
	@Test
	public void qrVoucherRefused() throws Exception {
		// An unknown voucher fills all three result fields: failure, the server's reason, and the
		// one-use note.
		XingDetail detail = scan(hub(), "QRV9999");
		TestSupport.waitFor(() -> text(detail, R.id.charge_result).equals("Voucher recharge failed."), 10000);
		assertEquals("Wrong card number or password", text(detail, R.id.charge_result_detail));
		assertEquals("Each voucher can be used only once.", text(detail, R.id.charge_result_done));
	}
}
