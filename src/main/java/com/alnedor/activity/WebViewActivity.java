/*
 * Shows the page named by the intent's url extra in a WebView with JavaScript enabled, using a
 * title picked from the FromTag extra. Tag 11 marks a notice: its title comes from the intent, and
 * for a logged-in user a request carrying the notice id is sent. A loading dialog opens when
 * loading starts and closes when a page finishes. Pages can read a coupon url through a JavaScript
 * bridge, and downloads are handed off as a view intent. The back key and the back button both go
 * through interceptBack.
 */
package com.alnedor.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.alnedor.R;
import com.alnedor.net.ActivityHttpTask;
import com.alnedor.net.TaskExecutor;
import com.alnedor.request.model.RequestBaseModel;
import com.alnedor.response.model.ResponseBase;
import com.alnedor.util.AppPreferences;
import com.alnedor.util.LoadingDialogUtil;
import com.alnedor.util.LogUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * <一句话功能简述>:按传入的 url 显示网页
 */
public class WebViewActivity extends BaseActivity implements View.OnClickListener {

    private TextView tvBack, tvContent, tvOther;
    private WebView webView;
    private String title = "", url = "";
    /**
     * Read from the FromTag extra. It picks the title and decides whether interceptBack returns a
     * result.
     */
    private int fromTag;

    //公告页返回时是否回传公告 id
    boolean needRefresh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.web_layout);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        webView = (WebView) findViewById(R.id.webView);
        tvBack = (TextView) findViewById(R.id.tv_back);
        tvContent = (TextView) findViewById(R.id.tv_content);
        tvOther = (TextView) findViewById(R.id.tv_other);

        // Shows whatever title holds at this point; it starts as an empty string.
        tvContent.setText(title);
        tvOther.setVisibility(View.GONE);
    }

    /**
     * @Description: 已登录时以当前公告 id 发送请求
     */
    private void loadNotice() {
        // Without a stored customer id nothing is sent, so a logged-out user never makes the
        // notice request.
        String customerId = AppPreferences.getString2(AppPreferences.customerId, "");
        if (TextUtils.isEmpty(customerId)) {
            return;
        }
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("CustomerId", AppPreferences.getString2(AppPreferences.customerId, ""));
        // A missing noticeId extra sends 0.
        map.put("NoticeId", getIntent().getIntExtra("noticeId", 0));
        RequestBaseModel request = new RequestBaseModel(1055, map);
        // The reply is parsed as ResponseBase and handed to WebLoadCallback together with this
        // activity.
        ActivityHttpTask task = new ActivityHttpTask<ResponseBase>(this, request,
                ResponseBase.class, new WebLoadCallback(this));
        TaskExecutor.getInstance().execute(task);
    }

    @Override
    protected void initData() {
        url = getIntent().getStringExtra("url");
        LogUtils.logMessage("async" + url);
        fromTag = getIntent().getIntExtra("FromTag", 0);
        // Tags 4, 9 and 10 leave the title empty, and tags 1 and 5 share the same title.
        switch (fromTag) {
            case 1:
                title = "用户帮助";
                break;
            case 2:
                title = "问卷调查";
                break;
            case 3:
                title = "精品推荐";
                break;
            case 4:
                title = "";
                break;
            case 5:
                title = "用户帮助";
                break;
            case 6:
                title = "关于示例应用";
                break;
            case 7:
                title = "服务区域";
                break;
            case 8:
                title = "用户使用协议";
                break;
            case 9:
                title = "";
                break;
            case 10:
                title = "";
                break;
            case 11:
                title = getIntent().getStringExtra("title");
                loadNotice();
                break;
            // Any other tag, including the default 0 when the extra is missing, closes the screen
            // at once through interceptBack.
            default:
                interceptBack();
                break;
        }

    }

    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
    @Override
    protected void initListener() {
        // Opened before loading begins and closed in the client's onPageFinished below.
        LoadingDialogUtil.showLoading(this);
        //联网部分代码
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(url);
        webView.setWebChromeClient(new WebChromeClient());
        // Default link handling is kept; only page completion is hooked.
        webView.setWebViewClient(new WebViewClient() {

                                     @Override
                                     public boolean shouldOverrideUrlLoading(WebView view, String url) {
                                         return super.shouldOverrideUrlLoading(view, url);
                                     }

                                     // Lacks @Override but has the same signature as
                                     // WebViewClient.onPageFinished, so it still overrides it and
                                     // runs as each page finishes.
                                     public void onPageFinished(WebView view, String url) {
                                         LoadingDialogUtil.dismissLoading();
                                     };

                                 }

        );

        // Registered under the name alnedor, so a page script calls alnedor.returnLlgCouponUrl()
        // to read the value.
        WebAppInterface wa = new WebAppInterface();

        //第一个参数为被js调用的对象,第二个参数为js里调用这些方法的时候需要用到的标示
        webView.addJavascriptInterface(wa, "alnedor");


        webView.setDownloadListener(new DownloadListener() {

            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
                                        long contentLength) {
                // Download links open in whichever app handles ACTION_VIEW for that url, and
                // nothing is saved by this activity.
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });
    }

    class WebAppInterface {
        @JavascriptInterface
        public String returnLlgCouponUrl() {
            String couponUrl = "";
            // The empty initial value is always replaced by the Constants value before returning.
            couponUrl = Constants.returnLlgCouponUrl;


            return couponUrl;
        }
    }

    @Override
    protected void initTitle() {
        tvBack.setOnClickListener(this);
    }

    @Override
    protected boolean interceptBack() {

        // A result carrying the notice id is set only on notice pages (tag 11) once needRefresh is
        // true. Otherwise the activity finishes without a result.
        if (fromTag == 11 && needRefresh) {
            Intent intent = new Intent();
            intent.putExtra("noticeId", getIntent().getIntExtra("noticeId", 0));
            setResult(RESULT_OK, intent);
        }

        finish();
        return false;

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                interceptBack();
                break;

            default:
                break;
        }
    }

    //退出
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        // Back is routed through interceptBack instead of the default handling; every other key
        // goes to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            interceptBack();
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

}
