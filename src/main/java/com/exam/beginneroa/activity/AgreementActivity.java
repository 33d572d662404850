/*
 * Shows one of several server-provided documents in a WebView, chosen by the agreement_type extra.
 * onCreate sets the title and asks the presenter for the matching document with the stored token.
 * A user-agreement reply is unescaped by detectHtml, parsed with Jsoup, and has every image and
 * video stretched to full width. It is then loaded into the WebView as HTML.
 */
package com.exam.beginneroa.activity;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.TextView;

import com.exam.beginneroa.BaseImplActivity;
import com.exam.beginneroa.R;
import com.exam.beginneroa.bean.AgreementBean;
import com.exam.beginneroa.utils.Tools;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class AgreementActivity extends BaseImplActivity {

    private TextView tv_agreement_title;
    private WebView web_agreement_detail;
    @Override
    public int getLayout() {
        return R.layout.activity_agreement;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra defaults to 0, the user agreement; values other than 0, 1, 3 and 4 set
        // no title and send no request.
        int agreementType = getIntent().getIntExtra("agreement_type", 0);
        // 0: 用户协议，1: 隐私协议, 3: 关于我们,4：运营手册
        if (agreementType == 0) {
            tv_agreement_title.setText("用户协议");
            mPresenter.getUserAgreement(Tools.getInstance().getUserToken());
        } else if (agreementType == 1) {
            tv_agreement_title.setText("隐私协议");
            mPresenter.getPrivateAgreement(Tools.getInstance().getUserToken());
        } else if (agreementType == 3) {
            tv_agreement_title.setText("关于我们");
            mPresenter.getAboutAgreement(Tools.getInstance().getUserToken());
        }else if (agreementType == 4) {
            tv_agreement_title.setText("运营手册");
            mPresenter.getOperation(Tools.getInstance().getUserToken());
        }
    }

    @Override
    protected void initView() {
        tv_agreement_title = findViewById(R.id.tv_agreement_title);
        web_agreement_detail = findViewById(R.id.web_agreement_detail);
    }


    @Override
    public void getUserAgreementSuccess(AgreementBean bean) {
        super.getUserAgreementSuccess(bean);
        // A null bean or empty content leaves the WebView blank.
        if (bean != null && (!TextUtils.isEmpty(bean.getContent()))) {
            setWebDetail(bean.getContent());
        }
    }

    /**
     * 富文本处理
     * **/
    private void setWebDetail(String html) {
        String result = detectHtml(html);
        Document document;
        if (result.contains("&lt;")) {
            document = Jsoup.parse(Html.fromHtml(result).toString());
        } else {
            document = Jsoup.parse(result);
        }
        Elements imgs = document.getElementsByTag("img");
        Elements videos = document.getElementsByTag("video");
        // Setting width 100% and auto height on each img and video, as both attributes and inline
        // style, makes media scale to the WebView's width instead of overflowing it.
        if (imgs.size() != 0) {
            for (Element img : imgs) {
                img.attr("width", "100%");
                img.attr("height", "auto");
                img.attr("style", "width:100%;height:auto");
            }
        }
        if (videos.size() != 0) {
            for (Element video : videos) {
                video.attr("width", "100%");
                video.attr("height", "auto");
                video.attr("style", "width:100%;height:auto");
            }
        }
        // The whole re-serialised document is loaded with a null base URL, so relative links and
        // image paths have no base to resolve against.
        String afterStr = document.toString();
        web_agreement_detail.loadDataWithBaseURL(null, afterStr, "text/html", "utf-8", null);

    }

    private String detectHtml(String result) {
        // Turns escaped markup from the server back into HTML. &amp; is replaced first so a doubly
        // escaped tag unwinds in one call: "&amp;lt;p&amp;gt;" becomes "&lt;p&gt;" and then "<p>".
        // Each contains check only skips a replace that would change nothing.
        if (result.contains("&amp;")) {
            result = result.replace("&amp;", "&");
        }
        if (result.contains("&lt;")) {
            result = result.replace("&lt;", "<");
        }
        if (result.contains("&#39;")) {
            result = result.replace("&#39;", "'");
        }
        if (result.contains("&gt;")) {
            result = result.replace("&gt;", ">");
        }
        if (result.contains("&nbsp;")) {
            result = result.replace("&nbsp;", " ");
        }
        if (result.contains("&amp;nbsp;")) {
            result = result.replace("&amp;nbsp;", " ");
        }
        return result;
    }
}
