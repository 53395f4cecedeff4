/*
 * Robolectric entry point that boots the app against a local HTTP backend and records its first
 * screen. launch starts BackendServer on an ephemeral port, lets AppRun point the app at it, runs
 * show, and stops the server in finally. show finds the launcher activity, follows at most one
 * hand-off to a second activity, prints the view tree through dump, and writes a PNG of the decor
 * view.
 */
package com.dalreno.tule;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.List;

import server.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): runs the app under Robolectric, its host here. Starts the backend stand-in
 * (stubs/server) on a free loopback port, points the app at it (RetrofitUrlManager's domains, the app's own setting),
 * starts the manifest's launcher activity (and the screen it hands on to), prints the screen's view tree with its texts
 * and saves a PNG screenshot under target/screenshots/.
 * Not a test: its name keeps it out of Surefire's default includes; run it with -Dtest=AppLauncher.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        // Port 0 asks for any free port, so the real address has to be read back from getBaseUrl.
        BackendServer server = BackendServer.start(0);
        System.out.println("== backend stand-in at " + server.getBaseUrl());
        try {
            AppRun.pointAppAt(server);
            show();
        } finally {
            // finally stops the server even when starting the activity throws, so the port isn't
            // left bound after the run.
            server.stop();
        }
    }

    private void show() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
        // When several activities declare the launcher category, only the first match is used.
        if (found.isEmpty()) throw new IllegalStateException("no launcher activity in the manifest");
        String name = found.get(0).activityInfo.name;
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(name);
        // The intent carries an explicit component, so the activity receives the same action and
        // category a launcher would send. setup drives it through create, start, resume and
        // visible.
        Activity activity = Robolectric.buildActivity(cls, main.setClassName(RuntimeEnvironment.getApplication(), name)).setup().get();
        // Idling the main looper runs the tasks already queued on the main thread before the state
        // is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Activity shown = activity;
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Only one hop is followed, and only when the first activity both finished and started
        // another. Otherwise the first activity itself is captured.
        if (activity.isFinishing() && next != null) {
            System.out.println("== " + cls.getSimpleName() + " finished and started " + next.getComponent().getClassName());
            @SuppressWarnings("unchecked")
            Class<? extends Activity> nextCls = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            shown = Robolectric.buildActivity(nextCls, next).setup().get();
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        View root = shown.getWindow().getDecorView();
        System.out.println("== " + shown.getClass().getName() + " " + root.getWidth() + "x" + root.getHeight());
        dump(root, "  ");
        File dir = new File("target/screenshots");
        dir.mkdirs();
        File png = new File(dir, shown.getClass().getSimpleName() + ".png");
        // createBitmap throws for a zero width or height, so the screenshot depends on setup
        // having laid out the window.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screenshot " + png.getAbsolutePath() + " (" + png.length() + " bytes)");
    }

    private static void dump(View v, String indent) {
        // Views that aren't VISIBLE are skipped together with their whole subtree.
        if (v.getVisibility() != View.VISIBLE) return;
        StringBuilder line = new StringBuilder(indent).append(v.getClass().getSimpleName());
        // Ids with a zero top byte were generated at runtime and aren't resource ids, so only the
        // others get a name lookup. A failed lookup just leaves the name out.
        if (v.getId() != View.NO_ID && (v.getId() >>> 24) != 0) {
            try {
                line.append(" @id/").append(v.getResources().getResourceEntryName(v.getId()));
            } catch (RuntimeException ignored) {
            }
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) line.append(" \"").append(((TextView) v).getText()).append('"');
        // Position is left and top relative to the parent, followed by width x height in px.
        line.append(" [").append(v.getLeft()).append(',').append(v.getTop()).append(' ').append(v.getWidth()).append('x').append(v.getHeight()).append(']');
        System.out.println(line);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + "  ");
        }
    }
}
