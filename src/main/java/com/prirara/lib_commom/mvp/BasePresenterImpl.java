/*
 * Base presenter that wires a view to a model, supplies observers that turn raw JSON replies into
 * typed results, and runs the shared version, login, upload and click flows. Every observer adds
 * its subscription to one CompositeDisposable, so detachView cancels all requests still in flight
 * for this presenter. CommonObserver and TuObserver read code and msg from the reply, send success
 * codes to onSuccess, send code 1005 to the view's onNoLogin and send other codes to onError.
 * Transport errors are turned into short messages through getErrStr. Login chains two requests,
 * carrying the login reply's loginCode into the popup request before the view is told.
 */
package com.prirara.lib_commom.mvp;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.prirara.lib_commom.R;
import com.prirara.lib_commom.entity.BaseObjectModel;
import com.prirara.lib_commom.entity.BaseTuModel;
import com.prirara.lib_commom.entity.MultipleFileIm;
import com.prirara.lib_commom.entity.NetFielBean;
import com.prirara.lib_commom.entity.VersionBean;
import com.prirara.lib_commom.util.L;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * V and M are the view and model contracts; a subclass supplies createModel and inherits the flows
 * below.
 */
public abstract class BasePresenterImpl<V extends BaseContract.BaseView
        , M extends BaseContract.BaseModel> implements BaseContract.BasePresenter {
    /**
     * view and mView receive the same reference in the constructor; model and mModel likewise hold
     * the one instance createModel returns.
     */
    public V view;
    /**
     * createModel is called from this field initializer, which runs before the constructor body
     * assigns view, so an override must not read view or fields the subclass declares, as those
     * are still unset.
     */
    public M model = createModel();
    public V mView;
    public M mModel = model;
    /**
     * Holds the subscription of every observer below and is created once per presenter; after
     * detachView disposes it, RxJava disposes any later add at once, so new requests from a
     * detached presenter are cancelled immediately.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    public BasePresenterImpl(V view) {
        this.view = view;
        this.mView = view;
    }

    public abstract M createModel();

    @Override
    public void detachView() {
        if (!compositeDisposable.isDisposed()) compositeDisposable.dispose();
    }

    public void release() {
    }


    //实现多个类型
    public abstract class CommonObserver<T> implements Observer<ResponseBody> {

        /**
         * Target type for Gson; when it is String.class, the raw body text is passed on without
         * parsing.
         */
        private Type type;
        /**
         * Each observer builds its own Gson, which reads dates in yyyy-MM-dd HH:mm:ss form.
         */
        private Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();

        public CommonObserver(Type type) {
            this.type = type;
        }

        @Override
        public void onSubscribe(Disposable d) {
            compositeDisposable.add(d);
        }

        @Override
        public void onNext(ResponseBody responseBody) {
            // code and msg are declared outside the try so the catch can still tell a 1005 reply,
            // read before the failure, from other errors.
            int code = 0;
            String msg = "";
            try {
                if (responseBody == null) {
                    onError(0, "服务器异常");
                    return;
                }
                // string() reads the whole body, which can be consumed only once, so the text is
                // kept in response and parsed from there.
                String response = responseBody.string();
                // The cast expects the reply to be a JSON object; an array or a plain value throws
                // ClassCastException and ends in the catch.
                final JSONObject jsonObject = (JSONObject) new JSONTokener(response).nextValue();

                if (jsonObject.has("code")) {
                    code = jsonObject.getInt("code");
                }
                if (jsonObject.has("msg")) {
                    msg = jsonObject.getString("msg");
                }

                String body = "";
                if (jsonObject.has("body")) {
                    // getString also accepts a nested object or array and returns its JSON text,
                    // so an object body counts as non-empty below.
                    body = jsonObject.getString("body");
                }
                // String-typed observers receive the raw body text
                T t = (T) body;
                if (!type.equals(String.class)) {
                    //如果实体类不为空,
                    if (body != null && !body.equals("")) {
                        // Gson parses the whole reply, not just body, so the type must model the
                        // wrapper; for example {"code":200,"msg":"ok","body":{...}} maps onto
                        // BaseObjectModel<VersionBean> with its body filled in.
                        t = gson.fromJson(response, type);
                    } else {
                        t = null;
                    }
                }
                // Both 0 and 200 count as success. For example, code 500 with msg x calls
                // onError(500, x), while 1005 skips onError and goes to the view's onNoLogin.
                if (code == 0 || code == 200) {
                    onSuccess(t);
                } else {
                    if (code != 1005) {
                        onError(code, msg);
                    } else {
                        //账号掉线
                        view.onNoLogin(msg);
                    }
                }
            } catch (Exception e) {
                // Failures in parsing, or thrown from onSuccess itself, land here and go to
                // onNetError instead of the subclass onError, unless code 1005 was already read.
                e.printStackTrace();
                if (code != 1005) {
                    view.onNetError(e.getMessage());
                } else {
                    //账号掉线
                    view.onNoLogin(msg);
                }
                Log.e(CommonObserver.class.getSimpleName(), "数据异常->" + e.getMessage());
            }
        }

        @Override
        public void onError(Throwable e) {
            // A throwable with no message falls back to the generic network text before getErrStr
            // maps it.
            String error = e.getMessage() == null ? "当前网络异常" : e.getMessage();
            String emsg = getErrStr(error);
            view.onNetError(emsg);
            Log.e(CommonObserver.class.getSimpleName(), "异常信息->" + e.getMessage());
        }

        @Override
        public void onComplete() {
        }

        public abstract void onError(int code, String msg);

        public abstract void onSuccess(T body);

    }

    //屠榜的实现类型
    public abstract class TuObserver<T> implements Observer<ResponseBody> {
        /**
         * Works like CommonObserver, except that the loginCode field, not body, decides whether
         * the reply is parsed.
         */
        private Type type;
        private Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();

        public TuObserver(Type type) {
            this.type = type;
        }

        @Override
        public void onSubscribe(Disposable d) {
            compositeDisposable.add(d);
        }

        @Override
        public void onNext(ResponseBody responseBody) {
            int code = 0;
            String msg = "";
            try {
                if (responseBody == null) {
                    onError(0, "服务器异常");
                    return;
                }
                String result = responseBody.string();
                final JSONObject jsonObject = (JSONObject) new JSONTokener(result).nextValue();
                if (jsonObject.has("code")) {
                    code = jsonObject.getInt("code");
                }
                if (jsonObject.has("msg")) {
                    msg = jsonObject.getString("msg");
                }
                String body = "";
                if (jsonObject.has("loginCode")) {
                    // An empty or missing loginCode gives null for non-String types, which the
                    // login flow reports as a server error.
                    body = jsonObject.getString("loginCode");
                }

                // String-typed observers receive the raw login code text
                T t = (T) body;
                if (!type.equals(String.class)) {
                    //如果实体类不为空,
                    if (body != null && !body.equals("")) {
                        // The full reply is parsed, so the type reads loginCode from the top level
                        // of the reply, which is where pTuLogin takes it from.
                        t = gson.fromJson(result, type);
                    } else {
                        t = null;
                    }
                }

                if (code == 0 || code == 200) {
                    onSuccess(t);
                } else {
                    if (code != 1005) {
                        onError(code, msg);
                    } else {
                        view.onNoLogin(msg);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (code != 1005) {
                    view.onNetError(e.getMessage());
                } else {
                    view.onNoLogin(msg);
                }
                Log.e(CommonObserver.class.getSimpleName(), "数据异常->" + e.getMessage());
            }
        }

        @Override
        public void onError(Throwable e) {
            String error = e.getMessage() == null ? "当前网络异常" : e.getMessage();
            String emsg = getErrStr(error);
            view.onNetError(emsg);
            Log.e(CommonObserver.class.getSimpleName(), "异常信息->" + e.getMessage());
        }

        @Override
        public void onComplete() {
        }

        public abstract void onError(int code, String msg);

        public abstract void onSuccess(T body);

    }

    /**
     * Upload observer with a fixed result type: the body field is parsed as a list of NetFielBean.
     */
    public abstract class FielObserver implements Observer<ResponseBody> {
        public FielObserver() {
        }

        private Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();

        @Override
        public void onSubscribe(Disposable d) {
            compositeDisposable.add(d);
        }

        @Override
        public void onNext(ResponseBody responseBody) {
            int code = 0;
            String msg = "";
            try {
                if (responseBody == null) {
                    onError(0, "服务器异常");
                    return;
                }

                String response = responseBody.string();
                final JSONObject jsonObject = (JSONObject) new JSONTokener(response).nextValue();

                if (jsonObject.has("code")) {
                    code = jsonObject.getInt("code");
                }
                if (jsonObject.has("msg")) {
                    msg = jsonObject.getString("msg");
                }

                String body = "";
                if (jsonObject.has("body")) {
                    body = jsonObject.getString("body");
                }
                List<NetFielBean> t;
                // Only code 0 counts as success here, unlike the other observers, which also
                // accept 200; code 1005 gets no special handling and goes to onError.
                if (code == 0) {
                    Type type = new TypeToken<List<NetFielBean>>() {
                    }.getType();
                    // body holds the JSON text of the list, so [{...},{...}] becomes two
                    // NetFielBean objects; a missing body leaves an empty string, which Gson turns
                    // into null.
                    t = gson.fromJson(body, type);
                    onSuccess(t);
                } else {
                    onError(code, msg);
                }
            } catch (Exception e) {
                // Parse failures here are logged and passed to onError.
                e.printStackTrace();
                L.e(FielObserver.class.getSimpleName(), "异常->" + e.getMessage());
                onError(code, e.getMessage());
            }
        }

        @Override
        public void onError(Throwable e) {
            // Transport errors go through getErrorResult, which applies the same message mapping
            // the other observers apply inline.
            String error = getErrorResult(e);
            view.onNetError(error);
        }

        @Override
        public void onComplete() {
        }

        public abstract void onError(int code, String msg);

        public abstract void onSuccess(List<NetFielBean> list);

    }


    //判断是否更新版本
    @Override
    public void pCheckVersion() {
        // Error codes from the version check are shown through doPrompt; transport errors reach
        // onNetError from the observer itself.
        model.mCheckVersion(new CommonObserver<BaseObjectModel<VersionBean>>(
                new TypeToken<BaseObjectModel<VersionBean>>() {
                }.getType()) {
            @Override
            public void onError(int code, String msg) {
                view.doPrompt(msg);
            }

            @Override
            public void onSuccess(BaseObjectModel<VersionBean> versionModel) {
                onVersionModel(versionModel);
            }

            public void onVersionModel(BaseObjectModel<VersionBean> versionModel) {
                // No body means no version to offer: the view gets an empty one (code 0).
                view.onVersionChecked(versionModel == null || versionModel.body == null ? new VersionBean() : versionModel.body);
            }
        });
    }

    @Override
    public void pTuLogin(Context mContext, Map<String, Object> mapParams, String templateId, String templateName
            , String method, String gameId, boolean from3D, boolean edit3DMode, String originId) {
        // The loading view opened here stays up across both the login and the popup request; it is
        // hidden in the code-error callbacks of both and after the popup succeeds.
        view.showLoading(true, 0, false, false
                , mContext.getString(R.string.string_getting_tu_bang_service));
        model.mTuLogin(new TuObserver<BaseTuModel<String>>(
                new TypeToken<BaseTuModel<String>>() {
                }.getType()) {
            @Override
            public void onError(int code, String msg) {
                view.hideLoading();
                view.fTuLogin(msg);
                view.doPrompt(msg);
            }

            @Override
            public void onSuccess(BaseTuModel<String> tuModel) {
                onTuModel(tuModel);
            }

            public void onTuModel(BaseTuModel<String> tuModel) {
                // A null model means the reply carried no loginCode, so the popup step is skipped
                // and the failure takes the same onError path.
                if (tuModel == null) {
                    onError(0, "服务器异常");
                    return;
                }
                // The login code and all caller arguments are carried unchanged into the popup
                // request, which hands them to the view.
                pPopupWindow(tuModel.loginCode, mapParams, templateId, templateName, method, gameId, from3D, edit3DMode, originId);
            }

        }, mapParams);
    }

    @Override
    public void pPopupWindow(String loginCode, Map<String, Object> params, String templateId
            , String templateName, String method, String gameId, boolean from3D, boolean edit3DMode, String originId) {
        model.mPopupWindow(new CommonObserver<BaseObjectModel<String>>(
                new TypeToken<BaseObjectModel<String>>() {
                }.getType()) {
            @Override
            public void onError(int code, String msg) {
                view.hideLoading();
                view.doPrompt(msg);
            }

            @Override
            public void onSuccess(BaseObjectModel<String> tuModel) {
                onLoginModel(tuModel);
            }

            public void onLoginModel(BaseObjectModel<String> loginModel) {
                view.hideLoading();
                // A missing popup body becomes an empty string, so vTuLogin receives a non-null
                // text either way.
                view.vTuLogin(loginCode, loginModel == null || loginModel.body == null ? "" : loginModel.body
                        , templateId, templateName, method, gameId, from3D, edit3DMode, originId);
            }

        });
    }


    @Override
    public void pUpLoadField(List<MultipleFileIm> items) {
        // The loading text is empty; both callbacks hide the loading view before passing on the
        // file list or the failure message.
        view.showLoading(true, 0, false, false, "");
        model.mUpLoadField(new FielObserver() {
            @Override
            public void onError(int code, String msg) {
                view.hideLoading();
                view.upLoadFieldsFail(msg);
            }

            @Override
            public void onSuccess(List<NetFielBean> body) {
                view.hideLoading();
                view.upLoadFields(body);
            }
        }, items);
    }

    @Override
    public void pCapsuleClicks(String capsuleId) {
        // Nothing is done with a successful click reply; only an error code is shown, as a prompt.
        model.mCapsuleClicks(new CommonObserver<BaseObjectModel<String>>(
                        new TypeToken<BaseObjectModel<String>>() {
                        }.getType()) {
                    @Override
                    public void onError(int code, String msg) {
                        view.doPrompt(msg);
                    }

                    @Override
                    public void onSuccess(BaseObjectModel<String> body) {
                        onCapsuleModel(body);
                    }

                    public void onCapsuleModel(BaseObjectModel<String> capsuleModel) {

                    }
                },
                capsuleId);
    }

    @NotNull
    private String getErrorResult(Throwable e) {
        // Same fallback as the observers' onError: a null message becomes the generic network text
        // before mapping.
        String errorMsg = e.getMessage() == null ? "当前网络异常" : e.getMessage();
        return getErrStr(errorMsg);
    }

    @NotNull
    private String getErrStr(String e) {
        // Matching is by case-sensitive substring, and the timeout test runs first. A message
        // containing both timeout and HTTP reads as a timeout, HTTP 500 Internal Server Error
        // gives the connect-failed text, and anything else keeps this generic message.
        String emsg = "当前网络异常";
        if (e.contains("timeout") || e.contains("time out")) {
            emsg = "请求超时";
        } else if (e.contains("HTTP")) {
            emsg = "连接服务器失败，请稍后再试";
        }
        return emsg;
    }

}
