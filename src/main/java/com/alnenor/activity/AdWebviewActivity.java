/*
 * Shows a marketing or push page in a web view and lets the page call back into the app. onCreate
 * takes the URL, title, share icon, share flag and openFrom from the first source present: a
 * pending push payload in AlnenorApplicationLike.K, an ad code looked up through AdManager, or
 * plain intent extras. The web view client handles links itself: http and https links stay in the
 * view and other schemes go to openApp. It also sets ownPage, which gates the JsBridge user-data
 * calls. Back presses walk the web history first, and then exit() closes the screen.
 */
package com.alnenor.activity;

import app.util.AccountManager;
import app.util.AppLog2;
import app.util.AppUtil;
import app.util.StatusBarUtil;
import app.model.CityInfo;
import app.overlay.AdManager;
import app.overlay.UserSyncManager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bytedance.applog.tracker.Tracker;
import com.alnenor.application.AlnenorApplicationLike;
import com.alnenor.popwindow.ShareHelper;
import com.alnenor.view.CWebView;
import com.safedk.android.utils.Logger;

/**
 * 广告网页
 */


public class AdWebviewActivity extends BaseActivity {

    /**
     * These prefixes are compared case-sensitively against each link in shouldOverrideUrlLoading.
     * An http: link is rewritten by swapping this prefix for the https: one.
     */
    private static final String urlPrefixHttp = "http:";
    private static final String urlPrefixHttps = "https:";
    /** The bridge answers only pages of the app's own site and its subdomains. */
    private static final String OWN_HOST = "weatherapp.example";

    private CWebView webView;
    /**
     * Holds "push", "ad", or the openFrom extra, which may be null. exit() picks its closing
     * behaviour from this value.
     */
    private String openFrom = "";
    private CityInfo adInfo;
    private String shareIconUrl = "";
    /**
     * Decided once in onCreate. When true, the share button in the title bar is shown and wired.
     */
    private boolean canShare;
    /** Set on the UI thread as the web view goes to a page; the bridge's calls come on another thread. */
    private volatile boolean ownPage;

    /**
     * Page script reaches this object as window.js. Its methods run on a WebView background
     * thread, not the UI thread, which is why shareFinish posts back to the UI thread.
     */
    class JsBridge{
        @JavascriptInterface
        public void share(String model,String id,String title){
            // Uses the share icon chosen in onCreate, while the four-argument overload takes the
            // icon from the page.
            ShareHelper shareHelper = new ShareHelper(AdWebviewActivity.this);
            shareHelper.setShareContent(model, id, title, shareIconUrl);
            shareFinish();
        }

        @JavascriptInterface
        public void share(String model,String id,String title, String shareIconUrl){
            ShareHelper shareHelper = new ShareHelper(AdWebviewActivity.this);
            shareHelper.setShareContent(model, id, title, shareIconUrl);
            shareFinish();
        }

        @JavascriptInterface
        public String getUser() {
            // A page outside OWN_HOST gets an empty JSON object instead of the device id and user
            // token.
            if (!ownPage) return "{}";
            StringBuilder sb = new StringBuilder();
            sb.append("{");
            sb.append("\"deviceId\": "+"\"" + AppUtil.getDeviceId(AdWebviewActivity.this) + "\",");
            // The result looks like {"deviceId": "<id>","userId": "<token>"}, with each value
            // inserted as given.
            sb.append("\"userId\": "+"\"" + AccountManager.getInstance().getUserToken() + "\"");
            sb.append("}");
            return sb.toString();
        }

        @JavascriptInterface
        public void updateUser() {
            // Does nothing for pages outside the app's host, so only its own pages can trigger the
            // upload.
            if (!ownPage) return;
            Context context = AlnenorApplicationLike.getAppContext();
            UserSyncManager.getInstance().uploadUserInfo(context);
        }

        @JavascriptInterface
        public void goVIPCenter(){
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ad_webview);

        // These stay empty when none of the three launch sources matches.
        String targetUrl="";
        //导航栏标题：一般设置为营销页标题或者应用名称
        String title="";
        shareIconUrl = "";
        Intent intent = getIntent();

        StatusBarUtil.applyStatusBarTheme(this);

        findViewById(R.id.bar).setBackgroundColor(getResources().getColor(R.color.activity_normally_background));


        //打开链接来源判断
        //from push
        if(intent !=null && AlnenorApplicationLike.K!=null){
        	// String.valueOf turns a missing target_url into the text "null" instead of throwing.
        	String target = String.valueOf(AlnenorApplicationLike.K.get("target_url"));
        	// Appends type=android with a fitting separator. For example, "a.html" gives
        	// "a.html?type=android" and "a.html?x=1" gives "a.html?x=1&type=android". A URL
        	// already ending in ? or &, such as "a.html?", gets no extra separator and becomes
        	// "a.html?type=android".
        	targetUrl= target + (target.matches(".*[?&]") ? "" : target.contains("?") ? "&" : "?") + "type=android";
            title = AlnenorApplicationLike.K.get("title");
            shareIconUrl = AlnenorApplicationLike.K.get("shareIcon");
            openFrom = "push";
            try{
                // Only the exact lowercase text "true" enables sharing; a missing value leaves it
                // false.
                canShare = TextUtils.equals("true", AlnenorApplicationLike.K.get("isShare"));
            }catch(Exception e){}
            
            // Clearing the shared payload stops a later launch from taking the push branch again
            // with the same data.
            AlnenorApplicationLike.K = null;
        }
        //from ad
        else if (intent!=null && getIntent().getStringExtra("code")!=null) {
        	String code = getIntent().getStringExtra("code");
            // An unknown code closes the screen at once. openFrom is still empty at this point, so
            // exit() only finishes.
            adInfo = AdManager.getInstance().getAdInfoByCode(code);
            if(adInfo == null){
                exit();
                return;
            }
            // The ad record's fields are reused here: code holds the page URL, pinyin the title,
            // time the share icon, and isValid the share flag.
            targetUrl = adInfo.getCode();
            title = adInfo.getPinyin();
            shareIconUrl = adInfo.getTime();
            openFrom = "ad";
            canShare = adInfo.isValid();
        }
        //from intent extras
        else if(intent!=null && getIntent().getStringExtra("targetUrl")!=null){
            targetUrl = getIntent().getStringExtra("targetUrl");
            // This may be null when the extra is absent, and exit() then takes its plain finish
            // path.
            openFrom = getIntent().getStringExtra("openFrom");
			String titlestr= getIntent().getStringExtra("title");
			String titlecolorType= getIntent().getStringExtra("titleColor");//used to check if change tab colors
			// Only invite_bar_color recolours the status bar, title bar, back arrow and title for
			// the invite page; any other value keeps the default theme.
			if(titlecolorType!=null && titlecolorType.equalsIgnoreCase("invite_bar_color")){
				StatusBarUtil.setStatusBarColorRes(this,R.color.invite_page_bg);
				findViewById(R.id.bar).setBackground(ContextCompat.getDrawable(getApplicationContext(), R.color.invite_page_bg));
                ((ImageView)findViewById(R.id.back)).setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.back_white));
				((TextView)findViewById(R.id.ad_detail_title)).setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
			}
			title=titlestr;
			// An empty or missing title falls back to the app name.
			if(TextUtils.isEmpty(titlestr)){
				title=getApplicationContext().getString(R.string.app_name);
			}

            canShare = intent.getBooleanExtra("canShare", false);
        }

        /*  WebView 设置  */
        webView=(CWebView)findViewById(R.id.wv);//绑定布局文件中的wv标签
        webView.addJavascriptInterface(new JsBridge(), "js");//WebView 可以支持Js调用，同时对一些Js事件相应
        WebSettings settings=webView.getSettings();
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//将所有内容放到一列中
        settings.setJavaScriptEnabled(true);//支持Js调用
        settings.setDomStorageEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
        	// Lets an https page load the http subresources that compatibility mode allows,
        	// instead of blocking all of them.
        	settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);  
        }
        webView.setWebViewClient(new WebViewClient(){//设置系统WebViewClient，便于进行一些响应处理。

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
            	// Any scheme other than http or https, such as a custom app scheme, goes to
            	// openApp and is not loaded in the view.
            	if(!url.startsWith(urlPrefixHttp) && !url.startsWith(urlPrefixHttps)) {
                	AppLog2.debug("open app:"+url);
                   openApp(url);
                }else{
					String strUrl=url.startsWith(urlPrefixHttp) ? urlPrefixHttps + url.substring(urlPrefixHttp.length()) : url;
					Tracker.loadUrl(webView, strUrl);
                   AppLog2.debug("url start:"+strUrl);
                }
                // Returning true tells the WebView the app has handled the URL, so every link goes
                // through the branches above instead of the default navigation.
                return true;
            }

            @Override
            public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
                // Runs as each URL enters the history, so ownPage follows the current page. For
                // example, "m.weatherapp.example" and "weatherapp.example" match, but
                // "otherweatherapp.example" does not, because the suffix check needs the leading
                // dot.
                String host = Uri.parse(url).getHost();
                ownPage = host != null && (host.equals(OWN_HOST) || host.endsWith("." + OWN_HOST));
            }
        });
        
        webView.setDownloadListener(new DownloadListener(){

            @Override
            public void onDownloadStart(String url, String userAgent,
                    String contentDisposition, String mimetype,
                    long contentLength) {
				// Downloads are not handled inside the app; the URL is sent as a view intent to
				// another activity.
				Uri uri = Uri.parse(url);
				Intent intent = new Intent(Intent.ACTION_VIEW,uri);
				safeStartActivity(AdWebviewActivity.this, intent);
            }
        });

        /*          UI 设置                 */
        ((TextView)findViewById(R.id.ad_detail_title)).setText(title);
		// The chosen targetUrl goes to Tracker.loadUrl with the web view. It is empty when no
		// launch source matched.
		Tracker.loadUrl(webView ,targetUrl);

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {//返回按钮
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                if(!isFinishing()) {
                    // The web view is destroyed and set to null before exit, and onKeyDown checks
                    // for that null. The isFinishing guard keeps a second tap from calling destroy
                    // on null.
                    webView.destroy();
                    webView = null;
                    exit();
                }
            }
        });

        /*share*/
        if(canShare){
           View shareView = findViewById(R.id.titlebar_right_image);
           shareView.setVisibility(View.VISIBLE);
           shareView.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   Tracker.onClick(v);
                   // Runs the page's appShareMethod function through a javascript: URL passed to
                   // Tracker.loadUrl.
                   Tracker.loadUrl(webView, ("javascript:appShareMethod()"));
               }
           });
        }
    }

    private void exit(){
        // Push and caiyunadp launches start the main activity before finishing; ad and every other
        // source only finish. The slide animation below is applied on every path.
        if("push".equalsIgnoreCase(openFrom)){
        	Intent intent = new Intent(this, AppUtil.getMainActivityClass(null));
            safeStartActivity(this, intent);
            finish();
        }
        else if ("caiyunadp".equalsIgnoreCase(openFrom)) {
        	Intent intent = new Intent(this, AppUtil.getMainActivityClass(null));
            safeStartActivity(this, intent);
            finish();
		}
        else if("ad".equalsIgnoreCase(openFrom)) {
            finish();
        }
        else finish();
        overridePendingTransition(R.anim.slide_in_from_left , R.anim.slide_out_to_right);
    }
    
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {//监听返回按钮的操作
            // Back walks the page history first and closes the screen only when there is none.
            // Returning true for every back key keeps the default handling from finishing the
            // activity.
            if(webView != null && webView.canGoBack()){//若网页可后退，则进行后退的操作
                webView.goBack();
            }else if(!isFinishing()) {
                exit();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private boolean openApp(String targetUrl){
        if(TextUtils.isEmpty(targetUrl)) return false;
        try{
            Uri uri = Uri.parse(targetUrl);
            String host = uri.getHost();
            String scheme = uri.getScheme();
            if(!TextUtils.isEmpty(host) && !TextUtils.isEmpty(scheme)){
                Intent intent = new Intent(Intent.ACTION_VIEW,uri);
                //Check whether any app is capable of handling the intent before launching it
                if(AppUtil.isIntentResolvable(intent)){
                    safeStartActivity(this, intent);
                    return true;
                }
            }
        }catch (Exception e){
        }
        return false;
    }

    private void shareFinish() {
        // Posted to the UI thread because JsBridge calls arrive on a background thread and WebView
        // calls belong on the UI thread.
        AdWebviewActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Tracker.loadUrl(webView, ("javascript:wxShareFinished()"));
            }
        });
    }

    // Logs the call and ignores a null intent before starting the activity
    public static void safeStartActivity(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }
}
