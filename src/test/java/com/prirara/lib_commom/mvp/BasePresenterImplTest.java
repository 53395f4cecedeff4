/*
 * Drives BasePresenterImpl's version check with fakes. A static reply string decides what the fake
 * model emits, pCheckVersion subscribes through that model, and the fake view records each
 * callback as a tagged string. The tests compare the recorded callbacks and the decoded
 * VersionBean with the JSON that was served. Because reply is static, each check sets it just
 * before building a fresh view and presenter. The asserts right after pCheckVersion depend on the
 * fake model emitting on the calling thread, so the callbacks have already run.
 */
package com.prirara.lib_commom.mvp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.prirara.lib_commom.entity.MultipleFileIm;
import com.prirara.lib_commom.entity.NetFielBean;
import com.prirara.lib_commom.entity.VersionBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.Observer;
import okhttp3.MediaType;
import okhttp3.ResponseBody;

/**
 * How BasePresenterImpl routes a reply of the backend: code 0/200 to the success path, another
 * code to the error path (a prompt), 1005 to "logged out", a broken body or a failed request to
 * "network error".
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BasePresenterImplTest {

    /**
     * What the fake model answers; null makes the request fail at the transport.
     */
    static String reply;

    /**
     * Only mCheckVersion answers; the other requests never call their observer, since no test uses
     * them.
     */
    static class FakeModel implements BaseContract.BaseModel {
        @Override
        public void mCheckVersion(Observer<ResponseBody> observer) {
            if (reply == null) {
                // The error signal stands for a failed request, which the presenter turns into the
                // fixed network-error message checked in the last test.
                Observable.<ResponseBody>error(new RuntimeException("HTTP 502 Bad Gateway")).subscribe(observer);
            } else {
                // The reply text becomes a JSON response body, handed to the observer as a single
                // item followed by completion.
                Observable.just(ResponseBody.create(MediaType.parse("application/json"), reply)).subscribe(observer);
            }
        }

        @Override
        public void mPopupWindow(Observer<ResponseBody> observer) {
        }

        @Override
        public void mTuLogin(Observer<ResponseBody> observer, Map<String, Object> params) {
        }

        @Override
        public void mUpLoadField(Observer<ResponseBody> observer, List<MultipleFileIm> items) {
        }

        @Override
        public void mCapsuleClicks(Observer<ResponseBody> observer, String itemPk) {
        }
    }

    /**
     * Records each callback as a tagged string, so a test can assert which callbacks ran and in
     * what order; it also keeps the last VersionBean delivered.
     */
    static class FakeView implements BaseContract.BaseView {
        final List<String> calls = new ArrayList<>();
        VersionBean version;

        @Override
        public void doPrompt(String message) {
            calls.add("prompt:" + message);
        }

        @Override
        public void onNetError(String message) {
            calls.add("netError:" + message);
        }

        @Override
        public void onNoLogin(String message) {
            calls.add("noLogin:" + message);
        }

        @Override
        public void onVersionChecked(VersionBean versionBean) {
            version = versionBean;
            calls.add("version");
        }

        @Override
        public void showLoading(boolean cancelable, float dimAmount, boolean outsideCancelable, boolean showText, String message) {
        }

        @Override
        public void hideLoading() {
        }

        @Override
        public void showContent() {
        }

        @Override
        public void showEmpty() {
        }

        @Override
        public void fTuLogin(String message) {
        }

        @Override
        public void vTuLogin(String loginCode, String notice, String templateId, String templateName, String method, String gameId, boolean from3D, boolean edit3DMode, String originId) {
        }

        @Override
        public void upLoadFields(List<NetFielBean> list) {
        }

        @Override
        public void upLoadFieldsFail(String message) {
        }
    }

    /**
     * Overrides createModel so that the base class sends its requests to the fake model.
     */
    static class Presenter extends BasePresenterImpl<FakeView, BaseContract.BaseModel> {
        Presenter(FakeView view) {
            super(view);
        }

        @Override
        public BaseContract.BaseModel createModel() {
            return new FakeModel();
        }
    }

    /**
     * Sets the static reply before the presenter is built and returns the view for inspection;
     * each call uses a new view, so earlier calls leave no records.
     */
    private static FakeView checkVersion(String serverReply) {
        reply = serverReply;
        FakeView view = new FakeView();
        new Presenter(view).pCheckVersion();
        return view;
    }

    @Test
    public void successReachesTheViewDecoded() {
        // Code 0 reaches onVersionChecked with the body decoded: code 90 and name 1.3.5 end up in
        // the VersionBean.
        FakeView view = checkVersion("{\"code\":0,\"msg\":\"success\",\"body\":{\"name\":\"1.3.5\",\"code\":90,\"url\":\"http://127.0.0.1/app.apk\"}}");
        assertEquals(List.of("version"), view.calls);
        assertEquals(90, view.version.getCode());
        assertEquals("1.3.5", view.version.getName());

        // Code 200 also counts as success, and the body's code 91 is read even though name and url
        // are absent.
        view = checkVersion("{\"code\":200,\"msg\":\"ok\",\"body\":{\"code\":91}}");
        assertEquals(91, view.version.getCode());

        // a reply without a body offers no version, and is no network error
        view = checkVersion("{\"code\":0,\"msg\":\"success\"}");
        // Without a body the view still gets a VersionBean, with a code of 0, and no error
        // callback runs.
        assertEquals(List.of("version"), view.calls);
        assertEquals(0, view.version.getCode());
    }

    @Test
    public void businessErrorIsPrompted() {
        // Code 500 sends msg to doPrompt and skips onVersionChecked, so version stays null.
        FakeView view = checkVersion("{\"code\":500,\"msg\":\"服务繁忙\",\"body\":null}");
        assertEquals(List.of("prompt:服务繁忙"), view.calls);
        assertNull(view.version);
    }

    @Test
    public void code1005MeansLoggedOut() {
        FakeView view = checkVersion("{\"code\":1005,\"msg\":\"登录已失效，请重新登录\",\"body\":null}");
        // Code 1005 goes to onNoLogin instead of doPrompt and carries the server's msg.
        assertEquals(List.of("noLogin:登录已失效，请重新登录"), view.calls);
    }

    @Test
    public void brokenReplyOrFailedRequestIsANetworkError() {
        // A body that is not JSON fails to decode and ends in onNetError; only the prefix is
        // checked, so the exact message text is not fixed by this test.
        FakeView view = checkVersion("<html>502</html>");
        assertEquals(1, view.calls.size());
        assertEquals(true, view.calls.get(0).startsWith("netError:"));

        // A null reply makes the fake model signal an error, which reaches onNetError with a fixed
        // message rather than the exception's text.
        view = checkVersion(null);
        assertEquals(List.of("netError:连接服务器失败，请稍后再试"), view.calls);
    }
}
