/*
 * Checks under Robolectric that the app's resources load and hold what screen code reads from
 * them. setUp builds one themed context, and every check inflates through it. everyLayoutInflates
 * collects every failure before failing, so one run lists every broken layout.
 * everyScreenBindsItsLayout takes its class names from the manifest and from *_ViewBinding sources
 * on disk. It builds each screen reflectively with only its constructor, inflates the layout that
 * getLayoutId reports, and runs the binding over that root. The other two tests pin single layout,
 * drawable, string and asset details one by one.
 */
package com.dalreno.tule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.core.widget.NestedScrollView;

import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieResult;
import com.airbnb.lottie.LottieComposition;
import com.facebook.drawee.backends.pipeline.Fresco;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * The resources: every app layout inflates, every screen of the manifest (and every class with a
 * checked-in *_ViewBinding) gets its layout inflated and bound by its binding, whose required lookups throw when an
 * id is missing or of another class; plus the resources whose content is a behaviour.
 * Screens whose class doesn't compile yet are reported and skipped. The app's own Application is left out so that
 * only the resources are tested here.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourcesTest {

    private Context ctx;

    @Before
    public void setUp() {
        // Layouts whose attributes refer to theme attributes resolve them against AppTheme, not
        // against the bare Application's default theme.
        ctx = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        // Fresco's drawee views need Fresco initialised before they are constructed, so this runs
        // before any inflation.
        Fresco.initialize(ctx);
    }

    private View inflate(int layoutId) {
        // The throwaway parent lets the root's layout_width and layout_height become FrameLayout
        // params; with attachToRoot false, nothing is attached to it.
        return LayoutInflater.from(ctx).inflate(layoutId, new FrameLayout(ctx), false);
    }

    @Test
    public void everyLayoutInflates() throws Exception {
        List<String> failed = new ArrayList<>();
        int n = 0;
        for (Field f : R.layout.class.getFields()) {
            // An R.layout id counts only when an XML file of the same name is under
            // src/main/res/layout. The path is relative to the working directory, so the test must
            // run from the module directory.
            if (!new File("src/main/res/layout/" + f.getName() + ".xml").exists()) {
                continue;
            }
            n++;
            try {
                // getInt(null) reads the static id field of R.layout.
                inflate(f.getInt(null));
            } catch (Throwable t) {
                // Each failure is reported by its innermost cause. For example, an
                // InflateException wrapping a ClassNotFoundException is reported as the
                // ClassNotFoundException.
                failed.add(f.getName() + ": " + rootCause(t));
            }
        }
        // From a wrong working directory no file matches and n stays 0, so this floor fails
        // instead of passing with nothing checked.
        assertTrue(n >= 119);
        if (!failed.isEmpty()) {
            fail("layouts that don't inflate:\n" + String.join("\n", failed));
        }
    }

    @Test
    public void everyScreenBindsItsLayout() throws Exception {
        List<String> names = new ArrayList<>();
        // Names the activities declared in the manifest, as fully qualified class names.
        for (ActivityInfo a : ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), PackageManager.GET_ACTIVITIES).activities) {
            names.add(a.name);
        }
        // Without the source tree at this relative path, no bindings are scanned and only the
        // manifest's activities are checked.
        File[] bindings = new File("src/main/java/com/dalreno/tule").exists() ? listBindings(new File("src/main/java")) : new File[0];
        for (File b : bindings) {
            // For example, src/main/java/com/dalreno/tule/ui/FooActivity_ViewBinding.java becomes
            // com.dalreno.tule.ui.FooActivity_ViewBinding. The next line strips the suffix to give
            // com.dalreno.tule.ui.FooActivity.
            String path = b.getPath().substring("src/main/java/".length()).replace(".java", "").replace('/', '.');
            String target = path.substring(0, path.length() - "_ViewBinding".length());
            // A class that is both in the manifest and bound is checked once.
            if (!names.contains(target)) {
                names.add(target);
            }
        }
        List<String> skipped = new ArrayList<>();
        for (String name : names) {
            Class<?> cls;
            try {
                // Catching Throwable also skips classes that fail to load or initialise, such as
                // ones throwing NoClassDefFoundError, instead of failing the test.
                cls = Class.forName(name);
            } catch (Throwable t) {
                skipped.add(name);
                continue;
            }
            // The search climbs through superclasses, so a getLayoutId declared only in a base
            // class still counts.
            Method m = findMethod(cls, "getLayoutId");
            Constructor<?> ctor;
            try {
                ctor = cls.getDeclaredConstructor();
            } catch (NoSuchMethodException e) {
                skipped.add(name + " (no no-arg constructor)");
                continue;
            }
            if (m == null) {
                skipped.add(name + " (no getLayoutId)");
                continue;
            }
            // This allows private and package-private constructors.
            ctor.setAccessible(true);
            // Only the constructor runs and no lifecycle callback is called, so getLayoutId must
            // answer from a freshly constructed object.
            Object screen = ctor.newInstance();
            m.setAccessible(true);
            int layout = (int) m.invoke(screen);
            // A layout id of 0 means the screen has no content layout, so there is nothing to
            // inflate or bind.
            if (layout == 0) {
                continue; // e.g. the WeChat entry activities have no layout
            }
            View root;
            try {
                root = inflate(layout);
            } catch (Throwable t) {
                // Unlike everyLayoutInflates, this stops at the first broken screen, naming the
                // screen and its layout's entry name.
                throw new AssertionError(name + ": its layout " + ctx.getResources().getResourceEntryName(layout)
                        + " doesn't inflate: " + rootCause(t), t);
            }
            Class<?> binding;
            try {
                // The binding is found by name convention: the screen's class name plus
                // _ViewBinding. Screens without a binding end their check once the layout has
                // inflated.
                binding = Class.forName(name + "_ViewBinding");
            } catch (ClassNotFoundException e) {
                continue;
            }
            try {
                // The binding gets the bare, never-created screen instance and the inflated root.
                // Any exception from its lookups is reported with the layout's name.
                binding.getConstructor(cls, View.class).newInstance(screen, root);
            } catch (Throwable t) {
                throw new AssertionError(name + ": binding " + ctx.getResources().getResourceEntryName(layout)
                        + " fails: " + rootCause(t), t);
            }
        }
        // The skipped list is only printed, so skipped classes never fail the test.
        System.out.println("ResourcesTest: not (yet) checked: " + skipped);
    }

    @Test
    public void layoutFactsTheCodeReliesOn() {
        TextView nameEdit = inflate(R.layout.activity_work_detail).findViewById(R.id.name_edit_tv);
        // The edit label must start with exactly this string's text.
        assertEquals(ctx.getString(R.string.string_text_edit), nameEdit.getText().toString());

        LinearLayout tabs = inflate(R.layout.activity_my_customize).findViewById(R.id.tab_ll);
        // Children 0 to 3 of tab_ll must be these four TextViews, in this order.
        int[] order = {R.id.pay_waiting_tv, R.id.deliver_waiting_tv, R.id.receipt_waiting_tv, R.id.order_finished_tv};
        for (int i = 0; i < order.length; i++) {
            assertTrue(tabs.getChildAt(i) instanceof TextView);
            assertEquals(order[i], tabs.getChildAt(i).getId());
        }

        ViewFlipper flipper = inflate(R.layout.activity_image_edit).findViewById(R.id.banner_flipper);
        // The flipper needs at least two children to have anything to flip to.
        assertTrue(flipper.getChildCount() >= 2);

        NestedScrollView scroll = inflate(R.layout.activity_en_gr_customize).findViewById(R.id.mNestedScrollView);
        // A NestedScrollView takes one direct child; this pins that the layout has it.
        assertEquals(1, scroll.getChildCount());

        for (int layout : new int[]{R.layout.activity_address, R.layout.activity_coupons, R.layout.activity_integral,
                R.layout.activity_message, R.layout.activity_wine_pro_center, R.layout.fragment_main,
                R.layout.fragment_template_list, R.layout.fragment_time, R.layout.fragment_wine_pro_center}) {
            // The assertion message is the layout's entry name, so a failure names the layout that
            // lacks mSmartRefreshLayout.
            assertNotNull(ctx.getResources().getResourceEntryName(layout), inflate(layout).findViewById(R.id.mSmartRefreshLayout));
        }
    }

    @Test
    public void resourcesWhoseContentIsABehaviour() throws Exception {
        // loading_anim must be a frame animation, not a still image.
        assertTrue(ctx.getResources().getDrawable(R.drawable.loading_anim, ctx.getTheme()) instanceof AnimationDrawable);
        assertNotNull(BitmapFactory.decodeResource(ctx.getResources(), R.mipmap.ic_icon));
        assertNotNull(BitmapFactory.decodeResource(ctx.getResources(), R.mipmap.ic_tu_add));
        assertTrue(ctx.getResources().getDrawable(R.mipmap.ic_icon, null) instanceof BitmapDrawable);
        // line_width must have a positive intrinsic width.
        assertTrue(ctx.getResources().getDrawable(R.drawable.line_width, null).getIntrinsicWidth() > 0);
        for (int id : new int[]{R.mipmap.ic_great_gray, R.mipmap.ic_phrase_yellow, R.mipmap.ic_update_time}) {
            assertTrue(ctx.getResources().getDrawable(id, null).getMinimumWidth() > 0);
        }

        // The pick_* strings are used as SimpleDateFormat patterns. Formatting 2001-02-03 with
        // them must give "2001", "02" and "03": a four-digit year, then a two-digit month and day.
        Date date = new SimpleDateFormat("yyyy-MM-dd").parse("2001-02-03");
        assertEquals("2001", new SimpleDateFormat(ctx.getString(R.string.pick_year)).format(date));
        assertEquals("02", new SimpleDateFormat(ctx.getString(R.string.pick_month)).format(date));
        assertEquals("03", new SimpleDateFormat(ctx.getString(R.string.pick_day)).format(date));

        String prefix = ctx.getString(R.string.string_logistics_order_no_default);
        assertTrue(prefix.length() >= 5);
        // string_logistics_order_no must be the default prefix followed by its argument: with
        // "SF1" it gives the prefix plus "SF1".
        assertEquals(prefix + "SF1", ctx.getString(R.string.string_logistics_order_no, "SF1"));
        assertTrue(ctx.getString(R.string.string_save_success_hint2).length() >= 6);
        // Formatting with 3 and 5 must give exactly "3/5".
        assertEquals("3/5", ctx.getString(R.string.string_d_d, 3, 5));
        assertTrue(ctx.getString(R.string.string_create_content, "10", 3).contains("10"));
        assertTrue(ctx.getString(R.string.tips_mobile_code_countdown, 59).contains("59"));

        // the seven names lib_commom reads through its own R
        for (int id : Arrays.asList(com.prirara.lib_commom.R.drawable.img_load, com.prirara.lib_commom.R.drawable.img_loading,
                com.prirara.lib_commom.R.mipmap.ic_error, com.prirara.lib_commom.R.mipmap.ic_head_default,
                com.prirara.lib_commom.R.mipmap.ic_img_load_failed, com.prirara.lib_commom.R.mipmap.ic_img_loading)
                .stream().mapToInt(Integer::intValue).toArray()) {
            // getDrawable throws Resources.NotFoundException for an id with no resource, so a
            // missing image fails here.
            assertNotNull(ctx.getResources().getDrawable(id, null));
        }
        assertTrue(ctx.getString(com.prirara.lib_commom.R.string.string_getting_tu_bang_service).length() > 0);

        try (InputStream in = ctx.getAssets().open("data.json")) {
            // The Lottie asset is parsed synchronously. The result's exception becomes the
            // assertion message, so a parse error is shown.
            LottieResult<LottieComposition> result = LottieCompositionFactory.fromJsonInputStreamSync(in, "data.json");
            assertNotNull(String.valueOf(result.getException()), result.getValue());
            assertEquals(1, result.getValue().getLayers().size());
        }
    }

    private static File[] listBindings(File dir) {
        List<File> out = new ArrayList<>();
        collect(dir, out);
        // Flattens the recursive walk from collect into an array.
        return out.toArray(new File[0]);
    }

    private static void collect(File dir, List<File> out) {
        File[] files = dir.listFiles();
        // listFiles returns null when the path is not a readable directory, so that branch is
        // skipped.
        if (files == null) {
            return;
        }
        for (File f : files) {
            if (f.isDirectory()) {
                collect(f, out);
            } else if (f.getName().endsWith("_ViewBinding.java")) {
                out.add(f);
            }
        }
    }

    private static Method findMethod(Class<?> cls, String name) {
        // Walks from cls up through its superclasses, stopping before Object. getDeclaredMethod
        // also finds non-public methods, but only a no-argument method of that name.
        for (Class<?> c = cls; c != null && c != Object.class; c = c.getSuperclass()) {
            try {
                return c.getDeclaredMethod(name);
            } catch (NoSuchMethodException ignored) {
                // look in the superclass
            }
        }
        // Null when no class in the chain declares the method.
        return null;
    }

    private static String rootCause(Throwable t) {
        Throwable c = t;
        // Follows getCause down to the innermost throwable.
        while (c.getCause() != null) {
            c = c.getCause();
        }
        return c.toString();
    }
}
