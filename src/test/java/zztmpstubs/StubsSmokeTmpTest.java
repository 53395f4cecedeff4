package zztmpstubs;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.androidkun.xtablayout.XTabLayout;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.dasu.fresco.DFresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.sun.net.httpserver.HttpServer;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.wzh.viewpager.indicator.UIndicator;
import com.xuexiang.xhttp2.XHttp;
import com.xuexiang.xhttp2.callback.DownloadProgressCallBack;
import com.xuexiang.xhttp2.exception.ApiException;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.*;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class StubsSmokeTmpTest {

    static void idle() { shadowOf(Looper.getMainLooper()).idle(); }

    static List<View> all(View v, List<View> out) {
        out.add(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) all(((ViewGroup) v).getChildAt(i), out);
        return out;
    }

    @Test
    public void pickersTabsIndicatorPermissionsFresco() throws Exception {
        FragmentActivity a = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        final int[] sel = new int[4];
        OptionsPickerView<String> pv = new OptionsPickerBuilder(a, (o1, o2, o3, v) -> { sel[0] = o1; sel[1] = o2; sel[2] = o3; sel[3] = 1; })
                .setTitleText("T").setOptionsSelectChangeListener((o1, o2, o3) -> {}).build();
        pv.setNPicker(Arrays.asList("a", "b", "c"), Arrays.asList("x", "y"), new ArrayList<>());
        pv.show();
        pv.setSelectOptions(2, 1, 0);
        View root = a.findViewById(android.R.id.content);
        List<View> views = all(root, new ArrayList<>());
        Button ok = null;
        for (View v : views) if (v instanceof Button && ((Button) v).getText().toString().equals(a.getString(android.R.string.ok))) ok = (Button) v;
        assertNotNull(ok);
        ok.performClick();
        assertArrayEquals(new int[]{2, 1, 0, 1}, sel);
        assertFalse(pv.isShowing());

        Calendar start = Calendar.getInstance(); start.set(1900, 0, 1);
        Calendar end = Calendar.getInstance(); end.set(2020, 5, 15);
        Calendar now = Calendar.getInstance();
        final Date[] picked = new Date[1];
        TimePickerView tv = new TimePickerBuilder(a, (d, v) -> picked[0] = d)
                .setType(new boolean[]{true, true, true, false, false, false}).setLabel("年", "月", "日", "", "", "")
                .isCenterLabel(false).setDate(now).setRangDate(start, end)
                .setDecorView((ViewGroup) a.getWindow().getDecorView().findViewById(android.R.id.content)).build();
        tv.show();
        List<NumberPicker> wheels = new ArrayList<>();
        for (View v : all(root, new ArrayList<>())) if (v instanceof NumberPicker && v.getVisibility() == View.VISIBLE) wheels.add((NumberPicker) v);
        assertEquals(3, wheels.size());
        System.out.println("YEAR wheel " + wheels.get(0).getDisplayedValues()[wheels.get(0).getValue()] + " month " + wheels.get(1).getDisplayedValues()[wheels.get(1).getValue()] + " day " + wheels.get(2).getDisplayedValues()[wheels.get(2).getValue()]);
        for (View v : all(root, new ArrayList<>())) if (v instanceof Button && ((Button) v).getText().toString().equals(a.getString(android.R.string.ok))) { v.performClick(); break; }
        assertNotNull(picked[0]);
        System.out.println("picked " + picked[0]);

        XTabLayout tabs = new XTabLayout(a);
        ((ViewGroup) root).addView(tabs);
        final List<Integer> selected = new ArrayList<>();
        tabs.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            public void onTabSelected(XTabLayout.Tab tab) { selected.add(tab.getPosition()); }
            public void onTabUnselected(XTabLayout.Tab tab) {}
            public void onTabReselected(XTabLayout.Tab tab) {}
        });
        tabs.removeAllTabs();
        for (int i = 0; i < 3; i++) { XTabLayout.Tab t = tabs.newTab(); t.setText("t" + i); tabs.addTab(t); }
        tabs.getTabAt(2).select();
        System.out.println("tabs selected " + selected);
        assertTrue(selected.contains(2));

        ViewPager vp = new ViewPager(a);
        vp.setAdapter(new PagerAdapter() {
            public int getCount() { return 4; }
            public boolean isViewFromObject(View view, Object object) { return view == object; }
            public Object instantiateItem(ViewGroup c, int p) { View v = new View(a); c.addView(v); return v; }
            public void destroyItem(ViewGroup c, int p, Object o) { c.removeView((View) o); }
        });
        ((ViewGroup) root).addView(vp);
        UIndicator ind = new UIndicator(a);
        ((ViewGroup) root).addView(ind);
        ind.attachToViewPager(vp);
        ind.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        System.out.println("indicator width " + ind.getMeasuredWidth());
        assertTrue(ind.getMeasuredWidth() > 0);

        shadowOf(a.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        final List<Boolean> got = new ArrayList<>();
        new RxPermissions(a).request(Manifest.permission.CALL_PHONE).subscribe(got::add);
        assertEquals(Collections.singletonList(true), got);
        new RxPermissions(a).request(Manifest.permission.CAMERA).subscribe(got::add);
        idle();
        System.out.println("perm after ask " + got + " requested " + Arrays.toString(shadowOf(a).getLastRequestedPermission() == null ? null : shadowOf(a).getLastRequestedPermission().requestedPermissions));

        org.robolectric.shadows.ShadowActivity.PermissionsRequest req = shadowOf(a).getLastRequestedPermission();
        a.onRequestPermissionsResult(req.requestCode, req.requestedPermissions, new int[]{android.content.pm.PackageManager.PERMISSION_GRANTED});
        idle();
        System.out.println("perm after answer " + got);
        DFresco.init(a.getApplication());
        SimpleDraweeView dv = new SimpleDraweeView(a);
        DFresco.source("http://127.0.0.1:1/x.png").enterImageConfig().allCenterCrop().animFade(100).asCircle().roundBorderColor(0xff000000).roundBorderWidth(2).finishImageConfig().intoTarget(dv);
        assertNotNull(dv.getController());
        File img = new File(a.getCacheDir(), "i.png");
        Bitmap bm = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        try (OutputStream o = Files.newOutputStream(img.toPath())) { bm.compress(Bitmap.CompressFormat.PNG, 100, o); }
        final Bitmap[] out = new Bitmap[1];
        final boolean[] failed = new boolean[1];
        DFresco.source(img).resize(5, 5).intoTarget(new com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber() {
            protected void onNewResultImpl(Bitmap b) { out[0] = b; }
            protected void onFailureImpl(com.facebook.datasource.DataSource<com.facebook.common.references.CloseableReference<com.facebook.imagepipeline.image.CloseableImage>> ds) { failed[0] = true; System.out.println("fresco fail " + ds.getFailureCause()); ds.getFailureCause().printStackTrace(System.out); }
        });
        for (int i = 0; i < 50 && out[0] == null && !failed[0]; i++) { Thread.sleep(100); idle(); }
        System.out.println("fresco bitmap " + out[0] + " failed " + failed[0]);
    }

    @Test
    public void downloadAndUrlManager() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        final List<String> paths = new ArrayList<>();
        server.createContext("/", ex -> {
            paths.add(ex.getRequestURI().toString() + " dn=" + ex.getRequestHeaders().getFirst("Domain-Name"));
            byte[] b = "hello world".getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, b.length);
            ex.getResponseBody().write(b);
            ex.close();
        });
        server.start();
        try {
            String base = "http://127.0.0.1:" + server.getAddress().getPort();
            File dir = new File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), "dl");
            final String[] done = new String[1];
            final List<String> events = new ArrayList<>();
            XHttp.downLoad(base + "/files/music.mp3").savePath(dir.getPath()).execute(new DownloadProgressCallBack<String>() {
                public void onStart() { events.add("start"); }
                public void update(long p, long t, boolean d) { events.add("update " + p + "/" + t + " " + d); }
                public void onComplete(String path) { done[0] = path; }
                public void onError(ApiException e) { events.add("error " + e.getMessage()); }
            });
            for (int i = 0; i < 50 && done[0] == null; i++) { Thread.sleep(50); idle(); }
            System.out.println("download " + done[0] + " " + events);
            assertEquals("hello world", new String(Files.readAllBytes(new File(done[0]).toPath()), StandardCharsets.UTF_8));

            RetrofitUrlManager.getInstance().setGlobalDomain(base + "/api/app-api/");
            RetrofitUrlManager.getInstance().putDomain("tub", base + "/tubangzhu/");
            OkHttpClient c = RetrofitUrlManager.getInstance().with(new OkHttpClient.Builder()).build();
            c.newCall(new Request.Builder().url("https://api.shop.example/user/info?a=1").build()).execute().close();
            c.newCall(new Request.Builder().url("https://api.shop.example/opLogin").header("Domain-Name", "tub").build()).execute().close();
            c.newCall(new Request.Builder().url(base + "/fileServer/upload/images#url_ignore").build()).execute().close();
            System.out.println("server saw " + paths);
            assertEquals(Arrays.asList("/files/music.mp3 dn=null", "/api/app-api/user/info?a=1 dn=null", "/tubangzhu/opLogin dn=null", "/fileServer/upload/images dn=null"), paths);
        } finally {
            server.stop(0);
        }
    }
}
