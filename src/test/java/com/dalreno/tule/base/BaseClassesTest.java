/*
 * Drives the base activity, fragment and dialog classes under Robolectric through small test
 * subclasses. TestPresenter's model answers mCheckVersion from the static reply field at call
 * time, on the calling thread: a JSON body, or a ConnectException when reply is null. Each test
 * that triggers a check therefore sets reply just before calling pCheckVersion. ListFragment
 * builds its own view tree holding the two ids the base fragment looks up, and records which event
 * hooks fire; OrderDialog records the order of its setup callbacks. Fragments are hosted in a
 * plain FragmentActivity, and the main looper is run until idle before any assertion.
 */
package com.dalreno.tule.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.classic.common.MultipleStatusView;
import com.dalreno.tule.R;
import com.dalreno.tule.base.activity.BaseMVPActivity;
import com.dalreno.tule.base.dialog.BaseCenterDialog;
import com.dalreno.tule.base.fragment.BaseMVPFragment;
import com.dalreno.tule.helper.KeyWordsHelper;
import com.dalreno.tule.ui.activity.GuideActivity;
import com.dalreno.tule.ui.dialog.SexSelectDialog;
import com.prirara.lib_commom.entity.MsgEvent;
import com.prirara.lib_commom.mvp.BaseContract;
import com.prirara.lib_commom.mvp.BaseModelImpl;
import com.prirara.lib_commom.mvp.BasePresenterImpl;
import com.prirara.lib_commom.net.RxBus;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.net.ConnectException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.Observer;
import okhttp3.MediaType;
import okhttp3.ResponseBody;

/**
 * What the screens rest on: the base classes' answers to an expired login and a network error,
 * RxBus delivery to fragment hooks, and the dialog argument order.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseClassesTest {

    /**
     * The reply of the stand-in model to every version check; null means a network failure.
     */
    static String reply;

    /**
     * A presenter whose version check answers with {@link #reply} through the real
     * CommonObserver, so the view sees what a real request would give it.
     */
    public static class TestPresenter extends BasePresenterImpl<BaseContract.BaseView, BaseContract.BaseModel> {
        public TestPresenter(BaseContract.BaseView view) {
            super(view);
        }

        @Override
        public BaseContract.BaseModel createModel() {
            // Only the version check is overridden; every other model call keeps BaseModelImpl's
            // behaviour.
            return new BaseModelImpl() {
                @Override
                public void mCheckVersion(Observer<ResponseBody> observer) {
                    // reply is read when the call is made, not when the model is built, so a test
                    // can set it after the screen already exists.
                    if (reply == null) {
                        // The observer's onError receives a ConnectException, as on a failed
                        // connection.
                        Observable.<ResponseBody>error(new ConnectException("failed to connect")).subscribe(observer);
                    } else {
                        // reply is wrapped as an application/json body, so the observer parses it
                        // as it would a real reply.
                        Observable.just(ResponseBody.create(MediaType.parse("application/json"), reply)).subscribe(observer);
                    }
                }
            };
        }
    }

    public static class TestScreen extends BaseMVPActivity<TestPresenter> {
        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            // The AppCompat theme is set before super.onCreate, so it is in place when the base
            // class builds the window.
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
            super.onCreate(savedInstanceState);
        }

        @Override
        public int getLayoutId() {
            // A layout id of 0: the screen has no layout of its own.
            return 0;
        }

        @Override
        public TestPresenter createPresenter() {
            return new TestPresenter(this);
        }

        @Override
        public void onRetry() {
        }
    }

    /**
     * A list page like the app's: a refresh layout and a status view under the ids the base looks
     * for, and a hook under each of the five event names.
     */
    public static class ListFragment extends BaseMVPFragment<TestPresenter> {
        /**
         * Each hook call is recorded as "hookName:eventCode", in the order it arrives.
         */
        public final List<String> hooks = new ArrayList<>();

        @Override
        public int getLayoutId() {
            // Returns 0 because onCreateView is overridden and builds the view tree in code.
            return 0;
        }

        @Nullable
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            FrameLayout root = new FrameLayout(inflater.getContext());
            // As in the app's list layouts: a header and a list inside the refresh layout.
            SmartRefreshLayout refresh = new SmartRefreshLayout(inflater.getContext());
            // This is the id from which the base fills refreshLayout and mRefreshLayout, as
            // networkErrorShowsErrorPageAndEndsRefresh checks.
            refresh.setId(R.id.mSmartRefreshLayout);
            refresh.setRefreshHeader(new MaterialHeader(inflater.getContext()));
            refresh.setRefreshContent(new RecyclerView(inflater.getContext()));
            root.addView(refresh, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            MultipleStatusView status = new MultipleStatusView(inflater.getContext());
            // This is the id from which the base fills statusView.
            status.setId(R.id.mMultipleStatusView);
            root.addView(status);
            return root;
        }

        @Override
        public TestPresenter createPresenter() {
            return new TestPresenter(this);
        }

        @Override
        public void onMsgEvent(MsgEvent msgEvent) {
            // Each override runs super first and then records, so base behaviour is kept. One
            // event yields one record per hook, five in all.
            super.onMsgEvent(msgEvent);
            hooks.add("onMsgEvent:" + msgEvent.getEvent());
        }

        @Override
        public void onMessageEvent(MsgEvent msgEvent) {
            super.onMessageEvent(msgEvent);
            hooks.add("onMessageEvent:" + msgEvent.getEvent());
        }

        @Override
        public void onEvent(MsgEvent msgEvent) {
            super.onEvent(msgEvent);
            hooks.add("onEvent:" + msgEvent.getEvent());
        }

        @Override
        public void onEventReceived(MsgEvent msgEvent) {
            super.onEventReceived(msgEvent);
            hooks.add("onEventReceived:" + msgEvent.getEvent());
        }

        @Override
        public void handleMsgEvent(MsgEvent msgEvent) {
            super.handleMsgEvent(msgEvent);
            hooks.add("handleMsgEvent:" + msgEvent.getEvent());
        }
    }

    /**
     * Records what it read from its arguments, and in which order the base called it.
     */
    public static class OrderDialog extends BaseCenterDialog {
        /**
         * Records the setup callbacks in the order the base calls them.
         */
        public final List<String> calls = new ArrayList<>();

        @Override
        public int getLayoutId() {
            // A platform layout, so the dialog needs no app layout.
            return android.R.layout.simple_list_item_1;
        }

        @Override
        public void readArguments(Bundle bundle) {
            calls.add("readArguments:" + bundle.getString("title"));
        }

        @Override
        public void initData(Bundle bundle) {
            calls.add("initData:" + bundle.getInt("select"));
        }

        @Override
        public void initView(View view) {
            calls.add("initView");
        }
    }

    /**
     * Runs every task already due on the main looper without moving its clock.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static FragmentActivity host() {
        // setup() takes the activity through create, start, resume and visible.
        return Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    private static <F extends Fragment> F add(FragmentActivity activity, F fragment) {
        // commitNow adds the fragment synchronously, so its view exists before idle flushes any
        // posted work.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        idle();
        return fragment;
    }

    @Test
    public void expiredLoginSendsScreenToGuide() {
        // setup() takes the screen to resumed, so its presenter exists before the check is made.
        ActivityController<TestScreen> controller = Robolectric.buildActivity(TestScreen.class).setup();
        TestScreen screen = controller.get();
        // Code 1005 is the reply these tests treat as an expired login.
        reply = "{\"code\":1005,\"msg\":\"login expired\"}";
        screen.presenter.pCheckVersion();
        idle();

        // getNextStartedActivity also removes the intent it returns from the recorded queue.
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertNotNull("1005 must open a screen", next);
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("defaultLogin", false));
        assertTrue("the expired screen closes", screen.isFinishing());
    }

    @Test
    public void expiredLoginSendsFragmentHostToGuide() {
        FragmentActivity activity = host();
        ListFragment fragment = add(activity, new ListFragment());
        reply = "{\"code\":1005,\"msg\":\"login expired\"}";
        // A fragment starts activities through its host, so the intent and the finishing are read
        // from the host activity.
        fragment.presenter.pCheckVersion();
        idle();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void networkErrorShowsErrorPageAndEndsRefresh() {
        FragmentActivity activity = host();
        ListFragment fragment = add(activity, new ListFragment());
        assertNotNull("refresh layout found by id", fragment.refreshLayout);
        // Both fields must be the same instance.
        assertTrue("both names are one view", fragment.refreshLayout == fragment.mRefreshLayout);
        assertNotNull("status view found by id", fragment.statusView);

        // autoRefresh returns true when it starts. Two seconds of looper time let the refresh
        // animation reach Refreshing.
        assertTrue(fragment.refreshLayout.autoRefresh());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("a pull-to-refresh is running", RefreshState.Refreshing, fragment.refreshLayout.getState());
        // A null reply makes the next check fail with a ConnectException.
        reply = null;
        fragment.presenter.pCheckVersion();
        // Another two seconds of looper time let any delayed end of the refresh run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        assertEquals(MultipleStatusView.STATUS_ERROR, fragment.statusView.getViewStatus());
        assertNotEquals(RefreshState.Refreshing, fragment.refreshLayout.getState());
        // Unlike code 1005, a network error leaves the host open.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void rxBusEventReachesEveryFragmentHookOnce() {
        FragmentActivity activity = host();
        ListFragment fragment = add(activity, new ListFragment());
        // A fragment that also asks for the bus itself still gets each event once.
        fragment.registerRxBus();

        // The event's code is echoed in each hook's record.
        RxBus.getInstance().post(new MsgEvent(16752917));
        idle();

        // Exactly five records, one per hook. A second delivery through the extra registerRxBus
        // would make ten.
        assertEquals(5, fragment.hooks.size());
        assertTrue(fragment.hooks.contains("onMsgEvent:16752917"));
        assertTrue(fragment.hooks.contains("onMessageEvent:16752917"));
        assertTrue(fragment.hooks.contains("onEvent:16752917"));
        assertTrue(fragment.hooks.contains("onEventReceived:16752917"));
        assertTrue(fragment.hooks.contains("handleMsgEvent:16752917"));

        // After the fragment is gone it gets nothing more.
        activity.getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();
        // After removal, a new post must leave the count at five.
        RxBus.getInstance().post(new MsgEvent(16752917));
        idle();
        assertEquals(5, fragment.hooks.size());
    }

    @Test
    public void dialogReadsArgumentsBeforeBuildingView() {
        FragmentActivity activity = host();
        OrderDialog dialog = new OrderDialog();
        Bundle bundle = new Bundle();
        bundle.putString("title", "t");
        bundle.putInt("select", 1);
        dialog.setArguments(bundle);
        // The tag is the class's simple name, the same tag AppRun.shown looks up.
        dialog.showThis(activity.getSupportFragmentManager(), OrderDialog.class.getSimpleName());
        idle();

        // The arguments are read, and the data set up, before the view is built.
        List<String> expected = new ArrayList<>();
        expected.add("readArguments:t");
        expected.add("initData:1");
        expected.add("initView");
        assertEquals(expected, dialog.calls);
        assertTrue(dialog.getDialog().isShowing());

        // After dismissThis and an idle, the dialog fragment must no longer be added.
        dialog.dismissThis(dialog.isResumed());
        idle();
        assertFalse(dialog.isAdded());
    }

    @Test
    public void sexDialogPreselectsTheLabelShown() {
        FragmentActivity activity = host();
        SexSelectDialog dialog = new SexSelectDialog();
        Bundle bundle = new Bundle();
        // The preselection is the id getSexId gives for the female label, the same label the
        // dialog shows.
        bundle.putInt("select", KeyWordsHelper.getSexId(activity, activity.getString(R.string.female_text)));
        dialog.setArguments(bundle);
        dialog.showThis(activity.getSupportFragmentManager(), SexSelectDialog.class.getSimpleName());
        idle();

        View view = dialog.getView();
        assertNotNull(view);
        assertFalse(view.findViewById(R.id.male_tv).isSelected());
        // Only the female option is selected.
        assertTrue(view.findViewById(R.id.female_tv).isSelected());
        // An empty label maps to -1, matching no option.
        assertEquals(-1, KeyWordsHelper.getSexId(activity, ""));
    }
}
