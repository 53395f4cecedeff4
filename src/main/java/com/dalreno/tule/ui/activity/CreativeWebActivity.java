/*
 * Hosts a web image editor in a WebView and turns its finished design into a saved work. initData
 * reads the launch extras from startThis, builds the page query and exposes a JS bridge. The page
 * hands result JSON back through imageToApp, which parses it and starts the image download. When
 * onImageComplete reports a saved path, updateResult picks a save mode from from3D, edit3DMode and
 * gameId, and the presenter's vSave callback passes control to notify, which posts RxBus refresh
 * events and opens the next screen. File inputs on the page go through a system chooser whose
 * result returns in onActivityResult to a stored upload callback.
 */
package com.dalreno.tule.ui.activity;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.prirara.lib_commom.entity.MsgEvent;
import com.prirara.lib_commom.entity.SaveImgBean;
import com.prirara.lib_commom.net.RxBus;
import com.prirara.lib_commom.util.FileUtils;
import com.prirara.lib_commom.util.L;
import com.prirara.lib_commom.util.PathUtil;
import com.prirara.lib_commom.util.ToastUtil;
import com.dalreno.tule.R;
import com.dalreno.tule.TuLeApp;
import com.dalreno.tule.base.activity.BaseMVPActivity;
import com.dalreno.tule.entity.ImageResultBean;
import com.dalreno.tule.helper.KeyWordsHelper;
import com.dalreno.tule.js.CreativeJsBridge;
import com.dalreno.tule.js.CreativeJsCallBack;
import com.dalreno.tule.mvp.contract.CreativeWebContract;
import com.dalreno.tule.mvp.presenter.CreativeWebPresenterImpl;
import com.dalreno.tule.ui.dialog.HintDialog;
import com.dalreno.tule.util.CacheActivity;
import com.dalreno.tule.util.ToastUtils;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.xuexiang.xhttp2.exception.ApiException;

import org.apache.commons.lang3.StringEscapeUtils;

public class CreativeWebActivity extends BaseMVPActivity<CreativeWebPresenterImpl> implements CreativeWebContract.View, CreativeJsCallBack {
    /**
     * Request code checked in onActivityResult; openImageChooserActivity starts its chooser with
     * FILE_CHOOSER_RESULT_CODE instead.
     */
    private static final int PHOTO_REQUEST = 100;
    /**
     * Single-Uri upload callback from openFileChooser; answered once in onActivityResult, then set
     * to null.
     */
    private ValueCallback<Uri> mUploadMessage;// 表单的数据信息
    /**
     * Multi-Uri upload callback from onShowFileChooser; answered once by onActivityResultAboveL,
     * then set to null.
     */
    private ValueCallback<Uri[]> mUploadCallbackAboveL;
    /**
     * Becomes the only result when the chooser returns OK with no Intent.
     */
    private Uri imageUri;// 图片路径
    /**
     * Cookie string of the last finished page, replaced on each onPageFinished.
     */
    private String cookieStr;
    private static final int FILE_CHOOSER_RESULT_CODE = 10000;

    /**
     * Launch values copied from the intent extras in initData; originId, gameId and method later
     * steer updateResult and notify.
     */
    private String originId = "",url = "", templateId = "", templateName = "", coopId = "", method = "" ,loginCode = "",gameId = "";
    /**
     * Together with gameId these choose the save branch in updateResult and the screen notify
     * opens afterwards.
     */
    private boolean from3D, edit3DMode = false;
    /**
     * The leave-confirmation dialog now showing, kept so showBackAlert can dismiss it before
     * making a new one.
     */
    private HintDialog hintDialog;

    @BindView(R.id.mWebView)
    public WebView mWebView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_creative_web;
    }

    @Override
    public void appGoBack() {
        showBackAlert();
    }

    @Override
    public void initData(@Nullable Bundle saveInstanceState) {
        super.initData(saveInstanceState);
        originId = getIntent().getStringExtra("originId");
        templateId = getIntent().getStringExtra("templateId");
        templateName = getIntent().getStringExtra("templateName");
        // startThis replaces only a null name, so an empty name from the caller gets the default
        // text here.
        templateName = templateName.isEmpty()?getString(R.string.string_no_work_name):templateName;
        coopId = getIntent().getStringExtra("coopId");
        method = getIntent().getStringExtra("method");
        loginCode = getIntent().getStringExtra("loginCode");
        gameId = getIntent().getStringExtra("gameId");
        from3D = getIntent().getBooleanExtra("from3D",false);
        edit3DMode = getIntent().getBooleanExtra("edit3DMode",false);
        // Only the template id, coop id, method and login code go to the page; originId,
        // templateName and gameId stay here for the save step.
        url = "http://image-processing.example?id="+templateId+ "&coop_id="+coopId+"&method="+method+"&loginCode="+loginCode;

        // The bridge is given this activity, which implements CreativeJsCallBack, and the page
        // reaches it under the name JSBridge; it is added before loadUrl so the first page already
        // sees it.
        CreativeJsBridge creativeJsBridge = new CreativeJsBridge(this);
        mWebView.addJavascriptInterface(creativeJsBridge, "JSBridge");
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setAllowContentAccess(true); // 是否可访问Content Provider的资源
        webSettings.setAllowFileAccess(true);//是否允许加载本地文件
        webSettings.setAllowFileAccessFromFileURLs(false); //是否允许通过file url加载的Javascript读取其他本地文件
        webSettings.setAllowUniversalAccessFromFileURLs(false); //是否允许通过file url加载的Javascript读取全部资源(包括文件,http,https)
        // JavaScript must be on for the page to call the bridge.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(false);
        // The page client records cookies and aborts on certificate errors; the chrome client
        // serves file inputs.
        mWebView.setWebViewClient(new MyWebViewClient());
        mWebView.setWebChromeClient(new MyChromeWebClient());
        mWebView.loadUrl(url);
    }

    @Override
    public void imageToApp(String data) {//该data需要保存到相册，并且将data返回给服务器
        try {
            Gson gson = new Gson();
            // The bridge string arrives JSON-escaped, so it is unescaped before Gson reads it into
            // ImageResultBean.
            data = StringEscapeUtils.unescapeJson(data);
            ImageResultBean imageResultBean = gson.fromJson(data,new TypeToken<ImageResultBean>() {}.getType());
            // Both ids and the URL go into fields because onImageComplete needs them after the
            // download.
            realTemplateId = imageResultBean.getRealTemplateId();
            userTemplateId = imageResultBean.getUserTemplateId();
            imageUrl = imageResultBean.getImgUrl();
            // imageUrl is overwritten with PathUtil.httpPath's result before the download, so the
            // same URL is later sent with the save.
            downLoadImage(imageUrl = PathUtil.httpPath(imageUrl));
        }catch (Exception e){
            // On a parse failure both the error and the raw data are toasted, and no save is
            // started.
            ToastUtil.getInstance().showNormalApp(this,getString(R.string.string_data_result_err)+e.getMessage());
            ToastUtil.getInstance().showLongApp(this,data);
            L.e("image result json error >>> ",e.getMessage());
        }

    }

    /**
     * Page client that keeps the cookies of each finished page and stops loads with certificate
     * errors.
     */
    public class MyWebViewClient extends WebViewClient {

        public MyWebViewClient() {
            super();
        }

        @Override
        public void onPageFinished(WebView webView, String url) {
            super.onPageFinished(webView, url);
            CookieManager cookieManager = CookieManager.getInstance();
            // Cookies are read for the URL that just finished; CookieManager gives null when it
            // holds none.
            cookieStr = cookieManager.getCookie(url);
        }

        @Override
        public void onPageStarted(WebView webView, String url, Bitmap facIcon) {
            super.onPageStarted(webView, url, facIcon);
        }

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
            // Cancelling on every certificate error means an HTTPS page with a bad certificate is
            // not shown.
            sslErrorHandler.cancel();
        }

    }

    /**
     * Stores the multi-Uri callback on the given activity and returns the same callback; the
     * chrome client uses it to reach the private field.
     */
    public static ValueCallback setUploadCallbackAboveL(CreativeWebActivity creativeWebActivity, ValueCallback setUploadCallbackAboveL) {
        creativeWebActivity.mUploadCallbackAboveL = setUploadCallbackAboveL;
        return setUploadCallbackAboveL;
    }


    /**
     * Same pattern as above for the cookie string.
     */
    public static String setCookieStr(CreativeWebActivity creativeWebActivity, String cookieStr) {
        creativeWebActivity.cookieStr = cookieStr;
        return cookieStr;
    }


    /**
     * Same pattern for the single-Uri callback.
     */
    public static ValueCallback setUploadMessage(CreativeWebActivity creativeWebActivity, ValueCallback setUploadMessage) {
        creativeWebActivity.mUploadMessage = setUploadMessage;
        return setUploadMessage;
    }


    /**
     * Null until showBackAlert first runs.
     */
    public static HintDialog getHintDialog(CreativeWebActivity creativeWebActivity) {
        return creativeWebActivity.hintDialog;
    }


    private void onActivityResultAboveL(int requestCode, int resultCode, Intent data) {
        // Results for other requests, or with no pending multi-Uri callback, are ignored.
        if (requestCode != FILE_CHOOSER_RESULT_CODE || mUploadCallbackAboveL == null) {
            return;
        }
        // Stays null when the chooser is cancelled, which tells the page that no file was chosen.
        Uri[] results = null;
        if (resultCode == RESULT_OK) {
            if (data == null) {
                results = new Uri[]{imageUri};
            } else {
                String dataString = data.getDataString();
                ClipData clipData = data.getClipData();
                // Multi-select fills one Uri per ClipData item, e.g. three picked files give an
                // array of three.
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                // A data string replaces the ClipData array, so a result that carries both ends
                // with just that one Uri.
                if (dataString != null) {
                    results = new Uri[]{Uri.parse(dataString)};
                }
            }
        }
        // The callback is answered once and then cleared, so a later chooser result cannot reach
        // it again.
        mUploadCallbackAboveL.onReceiveValue(results);
        mUploadCallbackAboveL = null;
    }

    /**
     * Chrome client that sends page file inputs to the system chooser through either callback
     * style.
     */
    public class MyChromeWebClient extends WebChromeClient {

        @Override
        public boolean onShowFileChooser(WebView webView, com.tencent.smtt.sdk.ValueCallback<Uri[]> uploadCallback, FileChooserParams fileChooserParams) {
            Log.d("", "5.0+onShowFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture)");
            // Only the first accept type is used to pick the chooser filter.
            String[] acceptTypes = fileChooserParams.getAcceptTypes();
            Log.d("",  "openFileChooser"+acceptTypes[0]);
            // Stored before the chooser opens so onActivityResult can answer it.
            setUploadCallbackAboveL(CreativeWebActivity.this,uploadCallback);
            openImageChooser(CreativeWebActivity.this,acceptTypes[0]);
            // Returning true keeps the callback with the app; the page waits until
            // onActivityResult answers it.
            return true;
        }

        @Override
        public void openFileChooser(com.tencent.smtt.sdk.ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            L.e("",  "4.1openFileChoose(ValueCallback<Uri> uploadMsg, String acceptType, String capture)");
            L.e("openFileChooser",acceptType);
            // Older single-Uri entry point; its callback is stored the same way and answered in
            // onActivityResult.
            setUploadMessage(CreativeWebActivity.this,uploadMsg);
            openImageChooser(CreativeWebActivity.this,acceptType);
        }

    }

    public static void openImageChooser(CreativeWebActivity creativeWebActivity, String acceptType) {
        creativeWebActivity.openImageChooserActivity(acceptType);
    }

    private void openImageChooserActivity(String acceptType) {
        // GET_CONTENT with CATEGORY_OPENABLE asks only for content that can be opened as a stream.
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        if(acceptType.contains("image")){i.setType("image/*");}
        else{i.setType("*/*");}
        // The result returns through onActivityResult under FILE_CHOOSER_RESULT_CODE.
        startActivityForResult(Intent.createChooser(i, "Image Chooser"), FILE_CHOOSER_RESULT_CODE);
    }

    @Override
    public void onCreate(@Nullable Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        // Registering with CacheActivity lets notify later close this screen by class.
        CacheActivity.addActivity(this);
    }

    @Override
    public void fSave() {

    }

    @Override
    public void vSave(SaveImgBean imgBean,boolean edit3D) {
        // A coupon in the save response is recorded app-wide with its deductible amount before
        // notify runs.
        if (null!=imgBean.getCoupon()){
            TuLeApp.setHasNewCoupon(true);
            TuLeApp.setNewCoupon(imgBean.getCoupon().getDeductibleAmount());
        }
        notify(imgBean,edit3D);
    }

    @Override
    public void onImageStart() {
        // Shows the saving message in a loading indicator when the image step starts.
        showLoading(true, 0, false, false, getString(R.string.string_saving_product));
    }

    @Override
    public void onRetry() {}

    @Override
    public void onImageComplete(String path) {
        // Adds the saved file to the gallery, then starts the server save with the ids and URL
        // that imageToApp kept.
        FileUtils.ablumUpdate(this, path);
        ToastUtil.getInstance().showNormalApp(this,getString(R.string.string_save_success));
        updateResult(userTemplateId,realTemplateId,imageUrl);
    }

    @Override
    public void onImageErr(ApiException error) {
        super.onImageErr(error);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first walks the web history, e.g. after pages A then B it returns to A; only when
        // there is no history does it ask to leave.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        // Other keys keep their default handling.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        showBackAlert();
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == PHOTO_REQUEST) {
            // With no pending callback there is nothing to answer.
            if (null == mUploadMessage && mUploadCallbackAboveL==null) {
                return;
            }

            // Null when the user cancels or no Intent comes back.
            Uri photoUri = intent == null || resultCode != RESULT_OK ? null
                    : intent.getData();

            // The multi-Uri callback wins when both are set; the single-Uri one gets only
            // intent.getData().
            if (mUploadCallbackAboveL != null) {
                onActivityResultAboveL(requestCode, resultCode, intent);
            } else if (mUploadMessage != null) {
                mUploadMessage.onReceiveValue(photoUri);
                mUploadMessage = null;
            }

        }
        else if (requestCode == FILE_CHOOSER_RESULT_CODE) {
            if(null==mUploadMessage && mUploadCallbackAboveL==null){
                return;
            }

            Uri result = intent == null || resultCode != RESULT_OK ? null
                    : intent.getData();

            // Same routing as above: the multi-Uri callback first, otherwise the single Uri, which
            // is null on cancel.
            if(mUploadCallbackAboveL!=null){
                onActivityResultAboveL(requestCode,resultCode,intent);
            }else if(mUploadMessage!=null){
                mUploadMessage.onReceiveValue(result);
                mUploadMessage = null;
            }

        }

    }

    @Override
    public CreativeWebPresenterImpl createPresenter() {
        return new CreativeWebPresenterImpl(this);
    }



    /**
     * 关闭提示
     */
    private void showBackAlert() {
        // Dismissing the earlier dialog keeps repeated back presses from stacking dialogs.
        if (null != hintDialog) {
            hintDialog.dismiss();
        }
        hintDialog = new HintDialog(0.5f);
        Bundle bundle = new Bundle();
        bundle.putString("title",getString(R.string.exit_without_save));
        hintDialog.setArguments(bundle);
        hintDialog.setOnHintClickListener(new HintDialog.OnHintClickListener() {
            // The left button keeps the user in the editor; the right one finishes the activity
            // without saving.
            @Override
            public void onLeftClick() {
                hintDialog.dismiss();
            }

            @Override
            public void onRightClick() {
                finish();
            }
        });
        hintDialog.showThis(getSupportFragmentManager(), HintDialog.class.getSimpleName());
    }

    @Override
    public void onDestroy() {

        if (mWebView != null) {
            // Clients are detached and the page blanked before destroy so no more page callbacks
            // reach the activity.
            mWebView.setWebViewClient(null);
            mWebView.setWebChromeClient(null);
            mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mWebView.clearHistory();
            mWebView.destroy();
            mWebView = null;
            super.onDestroy();
        }

    }


    /**
     * Each null string extra becomes "" (a null template name becomes the default name text), so
     * initData reads non-null values.
     */
    public static void startThis(Context context, String _id, String _templateId, String _templateName, String _coopId, String _method, String _loginCode, String gameId, boolean from3D, boolean edit3DMode) {
        Intent intent = new Intent(context.getApplicationContext(), CreativeWebActivity.class);
        intent.putExtra("originId", _id == null ? "" : _id);
        intent.putExtra("templateId", _templateId == null ? "" : _templateId);
        intent.putExtra("templateName", _templateName == null ? context.getString(R.string.string_no_work_name) : _templateName);
        intent.putExtra("coopId", _coopId == null ? "" : _coopId);
        intent.putExtra("method", _method == null ? "" : _method);
        intent.putExtra("loginCode", _loginCode == null ? "" : _loginCode);
        intent.putExtra("gameId", gameId == null ? "" : gameId);
        intent.putExtra("from3D", from3D);
        intent.putExtra("edit3DMode", edit3DMode);
        context.startActivity(intent);
    }


    /**
     * Set by imageToApp and read by onImageComplete when it calls updateResult.
     */
    public String realTemplateId = "",userTemplateId = "",imageUrl = "";

    /**
     * Cases: from3D false with gameId "" gives a plain save with edit flag false; from3D true,
     * edit3DMode true and gameId "" gives the edit save with a blank game id and flag true; gameId
     * "g1" with edit3DMode false gives a straight join without originId; from3D true, edit3DMode
     * false and gameId "" falls to the last branch, which matches the first. A non-empty gameId
     * with edit3DMode true takes the edit branch. The flag given to pSave comes back through vSave
     * and chooses the path in notify.
     */
    private void updateResult(String userTemplateId,String realTemplateId,String imgUrl){
        if (!from3D&&gameId.isEmpty()){
            isStraightJoin = false;
            SaveImgBean imgBean = new SaveImgBean(originId,imgUrl,templateName,userTemplateId,realTemplateId,false,gameId,TuLeApp.getBottleSizeId());
            mPresenter.pSave(CreativeWebActivity.this,imgBean,false);
        }else if (edit3DMode){
            isStraightJoin = false;
            SaveImgBean imgBean = new SaveImgBean(originId,imgUrl,templateName,userTemplateId,realTemplateId,false,"",TuLeApp.getBottleSizeId());
            mPresenter.pSave(CreativeWebActivity.this,imgBean,true);
        }else if (!gameId.isEmpty()){
            isStraightJoin = true;
            SaveImgBean imgBean = new SaveImgBean(imgUrl,templateName,userTemplateId,realTemplateId,true,gameId,TuLeApp.getBottleSizeId());
            mPresenter.pSave(CreativeWebActivity.this,imgBean,false);
        }else {
            isStraightJoin = false;
            SaveImgBean imgBean = new SaveImgBean(originId,imgUrl,templateName,userTemplateId,realTemplateId,false,gameId,TuLeApp.getBottleSizeId());
            mPresenter.pSave(CreativeWebActivity.this,imgBean,false);
        }
    }

    /**
     * Set in updateResult and read in notify after the save returns.
     */
    private boolean isStraightJoin = false;
    private void notify(SaveImgBean imgBean,boolean edit3DMode){
        // This is the flag from pSave; the field is read below as
        // CreativeWebActivity.this.edit3DMode.
        if(edit3DMode){
            if (from3D&& CreativeWebActivity.this.edit3DMode) {
                // A capsule click is counted only for an official-method template opened from 3D
                // in edit mode.
                if (method.equals("official")){
                    mPresenter.pCapsuleClicks(imgBean.getCapsuleId());
                }
            }

            RxBus.getInstance().post(new MsgEvent(MsgEvent.EVENT_REFRESH_WORKS));
            MsgEvent hasChangeMsg = new MsgEvent<Integer>(MsgEvent.EVENT_TIME_REFRESH);
            hasChangeMsg.put("outsidePosition", -1);
            hasChangeMsg.put("insidePosition", -1);
            RxBus.getInstance().post(hasChangeMsg);
            // Any open ModelCenterActivity is finished before a new one starts; originId is passed
            // as its id when set, else the saved work's id.
            CacheActivity.finishSingleActivityByClass(ModelCenterActivity.class);
            ModelCenterActivity.startThis(CreativeWebActivity.this,
                    KeyWordsHelper.getModelCenterDefault(imgBean.getImage(),imgBean.getId()),
                    imgBean.getImage(),imgBean.getUserTemplateId(),imgBean.getName(),
                    "user", originId.isEmpty()?imgBean.getId():originId);
            finish();
        }else {
            RxBus.getInstance().post(new MsgEvent<>(MsgEvent.EVENT_REFRESH_MINE));
            // Joining a game closes this editor, the template center and the game work picker,
            // then opens the game work detail.
            if (isStraightJoin){
                CacheActivity.finishSingleActivityByClass(CreativeWebActivity.class);
                CacheActivity.finishSingleActivityByClass(TemplateCenterActivity.class);
                CacheActivity.finishSingleActivityByClass(GameWorkSelectActivity.class);
                refreshBefore(imgBean);
                finish();
            }else {
                RxBus.getInstance().post(new MsgEvent(MsgEvent.EVENT_REFRESH_WORKS));
                MsgEvent hasChangeMsg = new MsgEvent<Integer>(MsgEvent.EVENT_TIME_REFRESH);
                hasChangeMsg.put("outsidePosition", -1);
                hasChangeMsg.put("insidePosition", -1);
                RxBus.getInstance().post(hasChangeMsg);

                // The saved bottle type and size become the app-wide selection.
                TuLeApp.setBottleTypeId(imgBean.getBottleTypeId());
                TuLeApp.setBottleSizeId(imgBean.getBottleSizeId());

                // From 3D the capsule click is counted and the work opens in ModelCenterActivity;
                // otherwise SaveReviewActivity shows it.
                if (from3D){
                    mPresenter.pCapsuleClicks(imgBean.getCapsuleId());
                    ModelCenterActivity.startThis(CreativeWebActivity.this,KeyWordsHelper.getModelCenterDefault(imgBean.getImage(),imgBean.getId()),
                            imgBean.getImage(),imgBean.getUserTemplateId(),imgBean.getName(),"user", imgBean.getId());
                    CacheActivity.finishActivity();
                }else {
                    SaveReviewActivity.startThis(CreativeWebActivity.this,imgBean.getImage(),imgBean.getUserTemplateId(),imgBean.getName(),
                            imgBean.getId(), imgBean.getCapsuleId());
                }
            }
        }
    }

    private void refreshBefore(SaveImgBean imgBean){
        // Asks listeners to refresh the game given by gameId, sent under the key "type".
        MsgEvent createEvent = new MsgEvent<>(MsgEvent.EVENT_REFRESH_CURRENT_GAME);
        createEvent.put("type", gameId);
        RxBus.getInstance().post(createEvent);


        new ToastUtils(CreativeWebActivity.this, R.layout.toast_design_icon_layout,
                R.id.toast_message, R.id.message_image, 0, getString(R.string.string_join_game_success), null).show();

        // Opens the detail of the new game work, using the id the save returned.
        GameWorkDetailActivity.startThis(CreativeWebActivity.this, -1, -1,
                gameId, imgBean.getGameWorkId(), null);

    }
}
