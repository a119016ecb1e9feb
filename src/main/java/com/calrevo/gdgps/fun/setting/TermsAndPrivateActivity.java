/*
 * Shows a web page under a title, both taken from the launching intent's "title" and "url" extras,
 * and uses no presenter. The WebView is looked up by hand in initView rather than bound.
 * initListener sets the WebView's clients, so it depends on initView having run first. Links open
 * inside the same view, script alerts are confirmed without a dialog, and the WebView is destroyed
 * together with the activity.
 */
package com.calrevo.gdgps.fun.setting;

import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calrevo.gdgps.R;
import com.calrevo.gdgps.ui.base.BaseActivity;
import com.calrevo.gdgps.ui.base.BasePresenter;

public class TermsAndPrivateActivity extends BaseActivity {

    WebView wb;
    RelativeLayout rl_cancel;
    /**
     * Only a default, because initView overwrites it with the intent's url extra every time.
     */
    private String url = "http://www.baidu.com";

    @BindView(R.id.title_content)
    TextView title_content;

    @Override
    protected int provideContentViewId() {

        return R.layout.activity_webview_terms;
    }


    @Override
    protected void onDestroy() {
        // Releases the WebView's resources before the activity's own teardown runs.
        wb.destroy();
        super.onDestroy();
    }

    @Override
    protected BasePresenter createPresenter() {
        // Returns no presenter, because this screen only displays a page.
        return null;
    }

    @Override
    public void initView() {

        String title = getIntent().getStringExtra("title");
        title_content.setText(title);

        // Found by hand, since the binding class does not set this field.
        wb = (WebView) findViewById(R.id.wb);

        url = getIntent().getStringExtra("url");
        wb.loadUrl(url);

        WebSettings settings = wb.getSettings();
        settings.setJavaScriptEnabled(true);
    }

    @OnClick({R.id.btnBack})
    public void onClick(View view) {
        int id = view.getId();

        if (id == R.id.btnBack) {
            finish();
        }
    }
    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        wb.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the link here and returning true keeps navigation inside this WebView
                // instead of handing the link to another app.
                view.loadUrl(url);
                return true;
            }

        });

        wb.setWebChromeClient(new WebChromeClient() {

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                // The alert is confirmed at once and marked handled, so no alert dialog is shown
                // and the page's script goes on.
                result.confirm();
                return true;
            }

        });
    }
}
