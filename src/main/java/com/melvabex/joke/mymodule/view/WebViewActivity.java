/*
 * Shows either the user agreement or the privacy policy page in a ProgressWebView, chosen by an
 * int extra that start sets. Both URLs are built from ApiConfig.BASE_URL, and the title bar text
 * matches the chosen page.
 */
package com.melvabex.joke.mymodule.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.webkit.WebSettings;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.luojilab.router.facade.annotation.RouteNode;
import com.melvabex.joke.baselibrary.base.BaseActivity;
import com.melvabex.joke.baselibrary.widget.ProgressWebView;
import com.melvabex.joke.baselibrary.widget.Topbar;
import com.melvabex.joke.componentservice.http.api.ApiConfig;
import com.melvabex.joke.mymodule.R;
import com.melvabex.joke.mymodule.R2;

@RouteNode(path = "/webViewActivity", desc = "协议")
public class WebViewActivity extends BaseActivity {

    /**
     * The values passed to start; any other value leaves both the URL and the title empty.
     */
    public static final int typeUserAgreement = 1;
    public static final int typePrivacy = 2;

    private static final String typeExtraKey = "type";

    @BindView(R2.id.topBar)
    Topbar topBar;
    @BindView(R2.id.progressWebView)
    ProgressWebView progressWebView;

    private String userAgreementUrl = ApiConfig.BASE_URL + "agreement/userAgreement.html";
    private String userAgreementTitle = "用户协议--示例应用";

    private String privacyUrl = ApiConfig.BASE_URL + "agreement/privacyAgreement.html";
    private String privacyTitle = "隐私政策--示例应用";


    @Override
    protected int getLayoutId() {
        return R.layout.my_activity_web_view;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {

        progressWebView.getSettings().setTextSize(WebSettings.TextSize.LARGEST);

        // A missing extra defaults to 0, which matches neither type, so no page loads and the
        // title is empty.
        int type = getIntent().getIntExtra(typeExtraKey, 0);

        String url = "";
        String title = "";
        if (type == typeUserAgreement) {
            url = userAgreementUrl;
            title = userAgreementTitle;
        } else if (type == typePrivacy) {
            url = privacyUrl;
            title = privacyTitle;
        }

        // Only a non-empty URL starting with http is loaded, so an unknown type or a BASE_URL
        // without that prefix loads nothing.
        if (!TextUtils.isEmpty(url) && url.startsWith("http")) {
            progressWebView.loadUrl(url);
        }

        topBar.setTitleText(title);
    }

    public static void start(int type) {

        // Uses the top activity as the Intent context, so start can be called from a fragment
        // click without being given a Context.
        Intent intent = new Intent(ActivityUtils.getTopActivity(), WebViewActivity.class);
        intent.putExtra(typeExtraKey, type);
        ActivityUtils.startActivity(intent);
    }
}
