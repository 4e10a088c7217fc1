/*
 * Drives WebViewActivity under Robolectric against a local test backend that is started for each
 * test and stopped after it. Every page is opened through an Intent that carries the url and a
 * FromTag extra. The tests then check the header text, the URL the WebView last loaded, whether
 * the activity finishes, the result code Back leaves, and the intent a download start launches.
 */
package com.alnedor.activity;

import static com.alnedor.AppTestSupport.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import com.alnedor.AppTestSupport;
import com.alnedor.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

	/**
	 * Started in setUp and stopped in tearDown, so each test gets its own server; every page URL
	 * is built from its url().
	 */
	private Backend backend;

	@Before
	public void setUp() throws Exception {
		backend = AppTestSupport.startBackend();
	}

	@After
	public void tearDown() {
		backend.stop();
	}

	@Test
	public void eachPageShowsTheTitleOfWhereItWasOpenedFromAndItsAddress() {
		// Indexed by FromTag, so entry tag is the header expected for that tag. The loop starts at
		// 1, so index 0 is never read, and tags 4, 9 and 10 expect an empty header.
		String[] titles = {"", "用户帮助", "问卷调查", "精品推荐", "", "用户帮助", "关于示例应用", "服务区域", "用户使用协议", "", ""};
		for (int tag = 1; tag < titles.length; tag++) {
			String url = backend.url() + "/page/" + tag + ".html";
			WebViewActivity page = open(url, tag);
			assertEquals(titles[tag], ((TextView) page.findViewById(R.id.tv_content)).getText().toString());
			assertEquals(url, shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
		}
		// FromTag 11 lies past the table, and the header here comes from the title extra.
		Intent notice = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
				.putExtra("url", backend.url() + "/page/notice-3.html").putExtra("FromTag", 11)
				.putExtra("noticeId", 3).putExtra("title", "系统通知3");
		WebViewActivity page = AppTestSupport.open(WebViewActivity.class, notice);
		assertEquals("系统通知3", ((TextView) page.findViewById(R.id.tv_content)).getText().toString());
	}

	@Test
	public void anUnknownOriginClosesALoggedOutNoticeHandsNothingBackAndDownloadsGoToTheSystem() {
		// With FromTag 0 the activity is already finishing right after it opens.
		assertTrue(open(backend.url() + "/page/x.html", 0).isFinishing());

		Intent notice = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
				.putExtra("url", backend.url() + "/page/notice-3.html").putExtra("FromTag", 11).putExtra("noticeId", 3);
		WebViewActivity page = AppTestSupport.open(WebViewActivity.class, notice);
		// Advancing the main looper one second lets delayed work run. Only then is it checked
		// that, with nobody logged in, no request to service 1055 was made.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertTrue(backend.requests(1055).isEmpty());
		page.findViewById(R.id.tv_back).performClick();
		// Back without the notice being marked read leaves RESULT_CANCELED, so the caller gets
		// nothing.
		assertEquals(Activity.RESULT_CANCELED, shadowOf(page).getResultCode());

		WebViewActivity help = open(backend.url() + "/page/help.html", 1);
		String file = backend.url() + "/download/alnedor-1.0.apk";
		// Calls the WebView's registered download listener directly, as a tap on an APK link
		// would; the activity must then start an ACTION_VIEW intent whose data is the file URL.
		shadowOf((WebView) help.findViewById(R.id.webView)).getDownloadListener()
				.onDownloadStart(file, "", "", "application/vnd.android.package-archive", 0);
		Intent download = nextStarted(help);
		assertEquals(Intent.ACTION_VIEW, download.getAction());
		assertEquals(Uri.parse(file), download.getData());
	}

	/**
	 * Opens the activity with only the url and FromTag extras, as the first test's pages and the
	 * unknown-origin case need.
	 */
	WebViewActivity open(String url, int fromTag) {
		return AppTestSupport.open(WebViewActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class).putExtra("url", url).putExtra("FromTag", fromTag));
	}

	/** Whether the notice page has had its notice marked read, so that Back hands that back. */
	public static boolean noticeRead(Activity page) {
		// Reads the activity's needRefresh field directly; the cast throws ClassCastException if
		// page is not a WebViewActivity.
		return ((WebViewActivity) page).needRefresh;
	}
}
