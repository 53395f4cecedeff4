/*
 * Robolectric tests of the image editor run with native graphics, so bitmaps are really drawn and
 * their pixels can be read back. Each test serves a one-colour PNG from a loopback HttpServer and
 * opens the editor on that address through KeyWordsHelper.startCreative. It then waits until
 * getMainBit holds the decoded picture and drives stickers, rotation, undo, redo and save by
 * clicking and by reaching into the editor's fields. Results are judged by size, by the colour at
 * the bitmap's centre within a small tolerance, and by bitmap identity for undo and redo.
 * servePicture starts a server that stopPictureServer shuts down after each test.
 */
package com.dalreno.tule.ui.img;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dalreno.tule.AppRun;
import com.dalreno.tule.R;
import com.dalreno.tule.helper.KeyWordsHelper;
import com.dalreno.tule.ui.activity.CreativeActivity;
import com.dalreno.tule.ui.dialog.TemplateDialog;
import com.dalreno.tule.util.PermissionContract;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import com.sun.net.httpserver.HttpServer;

/**
 * The image editor (J18), started as KeyWordsHelper.startCreative starts it: the picture is a URL
 * (on loopback), downloaded and opened; then a sticker, a rotation, an undo and a save.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CreativeActivityTest extends AppRun {

    private static final int PIC_W = 300;
    private static final int PIC_H = 400;
    /**
     * The picture and sticker colours differ widely, so a centre pixel near one of them shows
     * which one is on top.
     */
    private static final int PIC_COLOR = Color.rgb(30, 144, 255);
    private static final int STICKER_COLOR = Color.rgb(220, 20, 60);

    /**
     * Set before each test to a cache path and handed to the editor as its save path;
     * saveWritesTheFileItWasGiven checks that exactly this file is written.
     */
    private File saveFile;
    private HttpServer pictureServer;

    @Override
    protected String seed() {
        return "/screens-seed.json";
    }

    @Before
    public void grantPhoto() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionContract.PHOTO);
        saveFile = new File(RuntimeEnvironment.getApplication().getCacheDir(), "edit/tietu_test.png");
    }

    /**
     * A PNG of one colour served over loopback (the editor downloads it as it downloads a template); its URL
     * without the scheme, as the app keeps image paths.
     */
    private String servePicture() throws Exception {
        // The size 300 by 400 lets the tests tell the picture from the 10 px frame the editor adds
        // on each side.
        Bitmap bitmap = Bitmap.createBitmap(PIC_W, PIC_H, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(PIC_COLOR);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        final byte[] data = png.toByteArray();
        // Port 0 lets the system choose a free port, and a backlog of 0 uses the system default.
        pictureServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        pictureServer.createContext("/pic.png", exchange -> {
            exchange.getResponseHeaders().add("Content-Type", "image/png");
            // The length is known in advance, so a fixed Content-Length is sent instead of a
            // chunked body.
            exchange.sendResponseHeaders(200, data.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(data);
            }
        });
        pictureServer.start();
        // The scheme is left off because the image paths passed to startCreative come without one.
        return "127.0.0.1:" + pictureServer.getAddress().getPort() + "/pic.png";
    }

    @After
    public void stopPictureServer() {
        // Null when a test failed before servePicture ran, so there is no server to stop.
        if (pictureServer != null) {
            pictureServer.stop(0);
        }
    }

    /** Opens the editor through KeyWordsHelper.startCreative and waits for the picture. */
    private CreativeActivity openEditor() throws Exception {
        String url = servePicture();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // (activity, imgUrl, isShare -> isUrl, tid -> typeId, style -> save path, isCustomized, remark)
        KeyWordsHelper.startCreative(host, url, true, "", saveFile.getAbsolutePath(), false, "");
        final CreativeActivity activity = next(host, CreativeActivity.class);
        // getMainBit stays null until the download and decode finish.
        waitUntil("the picture is loaded", () -> activity.getMainBit() != null);
        return activity;
    }

    private static int centerColor(Bitmap bitmap) {
        // Forcing alpha to opaque makes comparisons ignore transparency. On a 320 by 420 bitmap
        // this samples the pixel at (160, 210).
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2) | 0xFF000000;
    }

    private static void assertColorNear(int expected, int actual) {
        // The sum of the three channel differences. For example, (30,144,255) against (35,150,250)
        // gives 5+6+5 = 16, which is under 24 and passes.
        int d = Math.abs(Color.red(expected) - Color.red(actual)) + Math.abs(Color.green(expected) - Color.green(actual))
                + Math.abs(Color.blue(expected) - Color.blue(actual));
        // The message prints only the low 24 bits, that is, the RGB part, as hex.
        assertTrue(String.format("expected #%06X, got #%06X", expected & 0xFFFFFF, actual & 0xFFFFFF), d < 24);
    }

    private void applyMineSticker(CreativeActivity activity) throws Exception {
        click(activity.findViewById(R.id.btn_stickers_mine));
        assertEquals(CreativeActivity.MODE_MINE_STICKERS, activity.mode);
        assertEquals(View.VISIBLE, activity.mMineStickerView.getVisibility());
        // The picker's answer, as PictureSelector hands it back to MineStickerFragment.
        Bitmap sticker = Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888);
        sticker.eraseColor(STICKER_COLOR);
        File stickerFile = new File(RuntimeEnvironment.getApplication().getCacheDir(), "sticker.png");
        try (OutputStream out = new FileOutputStream(stickerFile)) {
            sticker.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalMedia media = new LocalMedia();
        media.setPath(stickerFile.getAbsolutePath());
        List<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        // Calls the fragment's result handler directly with request code 9998 and a result built
        // by PictureSelector.putIntentResult, instead of opening the picker.
        activity.mMineStickerFragment.onActivityResult(9998, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
        // One entry in the bank means the picked sticker was placed on the sticker view.
        assertEquals(1, activity.mMineStickerView.getBank().size());

        // Applying replaces the main bitmap with a new object, so the wait compares identity
        // rather than pixels.
        final Bitmap before = activity.getMainBit();
        click(activity.applyBtn);
        waitUntil("the sticker is applied", () -> activity.getMainBit() != before);
    }

    @Test
    public void opensOnThePicture() throws Exception {
        CreativeActivity activity = openEditor();
        Bitmap main = activity.getMainBit();
        // The picture with its 10 px frame on each side.
        assertEquals(PIC_W + 20, main.getWidth());
        assertEquals(PIC_H + 20, main.getHeight());
        assertColorNear(PIC_COLOR, centerColor(main));
        assertEquals(View.VISIBLE, activity.mainImage.getVisibility());
        assertEquals(View.GONE, activity.defaultHiddenImage.getVisibility());
        assertTrue(activity.saveBtn.isEnabled());
        assertEquals(CreativeActivity.MODE_NONE, activity.mode);
        // A positive width shows the image view has laid out the bitmap.
        assertTrue(activity.mainImage.getBitmapRect().width() > 0);
    }

    @Test
    public void stickerIsDrawnIntoThePicture() throws Exception {
        CreativeActivity activity = openEditor();
        applyMineSticker(activity);
        Bitmap main = activity.getMainBit();
        assertEquals(PIC_W + 20, main.getWidth());
        assertEquals(PIC_H + 20, main.getHeight());
        // The sticker was placed in the middle of the view, i.e. over the middle of the picture.
        assertColorNear(STICKER_COLOR, centerColor(main));
        // The pixel at (30, 30) lies near the corner, away from the centred sticker, so it must
        // still show the picture.
        assertColorNear(PIC_COLOR, main.getPixel(30, 30) | 0xFF000000);
        assertEquals(CreativeActivity.MODE_NONE, activity.mode);
        // Applying empties the bank and hides the sticker view, returning the editor to MODE_NONE.
        assertEquals(0, activity.mMineStickerView.getBank().size());
        assertEquals(View.GONE, activity.mMineStickerView.getVisibility());
    }

    /** J18: a template chosen in the editor, then one of its stickers from the server, drawn into the saved picture. */
    @Test
    public void templateStickerFromTheServerIsDrawnIntoTheSavedPicture() throws Exception {
        // Logs in before opening, since this test loads templates and stickers from the server.
        loginAs("tok-u1", "u1");
        CreativeActivity activity = openEditor();
        click(activity.findViewById(R.id.template_tv));
        waitUntil("template dialog", () -> shown(activity.getSupportFragmentManager(), TemplateDialog.class) != null);
        DialogFragment dialog = shown(activity.getSupportFragmentManager(), TemplateDialog.class);
        // the first theme's first template (生日快乐, tp1)
        waitUntil("templates", () -> templates(dialog) != null && templates(dialog).getChildCount() > 0);
        click(templates(dialog).getChildAt(0));
        // A template 24 px wide plus the 20 px of frame gives the expected width of 44. typeId
        // switching to tp1 confirms the template became the picture.
        waitUntil("the template is the picture", () -> activity.typeId.equals("tp1") && activity.getMainBit().getWidth() == 24 + 20);
        click(dialog.requireView().findViewById(R.id.exit_rl));

        click(activity.findViewById(R.id.btn_stickers));
        waitUntil("the template's stickers", () -> activity.mode == CreativeActivity.MODE_STICKERS);
        RecyclerView stickers = activity.mStickerFragment.typeListView;
        // The chosen template offers exactly one sticker in the seed.
        assertEquals(1, stickers.getAdapter().getItemCount());
        waitUntil("sticker shown", () -> stickers.getChildCount() == 1);
        click(stickers.getChildAt(0));
        waitUntil("sticker placed", () -> activity.mStickerView.getBank().size() == 1);
        Bitmap before = activity.getMainBit();
        click(activity.applyBtn);
        waitUntil("the sticker is applied", () -> activity.getMainBit() != before);
        click(activity.saveBtn);
        waitUntil("the picture is saved", () -> activity.saved);
        Bitmap written = BitmapFactory.decodeFile(saveFile.getAbsolutePath());
        // The expected colour is read from the catalogue image the server serves, so the test does
        // not hard-code the sticker's colour.
        assertColorNear(centerColor(catalogImage("st1.png")), centerColor(written));
    }

    /** The template list of the dialog's current page. */
    private static RecyclerView templates(DialogFragment dialog) {
        for (Fragment f : dialog.getChildFragmentManager().getFragments()) {
            // getUserVisibleHint picks the ViewPager's current page. A page without a view is
            // skipped.
            if (f.getUserVisibleHint() && f.getView() != null) return f.getView().findViewById(R.id.mRecyclerView);
        }
        return null;
    }

    /** An image of the server's catalogue, as it serves it. */
    private Bitmap catalogImage(String name) throws Exception {
        // server comes from the base class. Its image root plus catalog/ and the name gives the
        // served file.
        try (java.io.InputStream in = new java.net.URL(server.getImagesUrl() + "catalog/" + name).openStream()) {
            return BitmapFactory.decodeStream(in);
        }
    }

    @Test
    public void rotationIsAppliedAndUndone() throws Exception {
        final CreativeActivity activity = openEditor();
        final Bitmap before = activity.getMainBit();
        click(activity.rotateTv);
        assertEquals(CreativeActivity.MODE_ROTATE, activity.mode);
        assertEquals(View.VISIBLE, activity.mRotatePanel.getVisibility());
        // A progress value of 90 asks for a quarter turn.
        activity.mRotateFragment.mSeekBar.setProgress(90);
        click(activity.applyBtn);
        waitUntil("the rotation is applied", () -> activity.getMainBit() != before);
        Bitmap rotated = activity.getMainBit();
        // A quarter turn swaps the sides.
        assertEquals(before.getHeight(), rotated.getWidth(), 1);
        assertEquals(before.getWidth(), rotated.getHeight(), 1);
        assertEquals(CreativeActivity.MODE_NONE, activity.mode);
        assertEquals(View.VISIBLE, activity.mainImage.getVisibility());

        View undo = activity.redoUndoPanel.findViewById(R.id.undo_btn);
        assertNotNull("undo button in redo_uodo_panel", undo);
        assertTrue(undo.isEnabled());
        click(undo);
        // assertSame requires undo to restore the very bitmap object from before, not a copy.
        assertSame(before, activity.getMainBit());

        click(activity.redoUndoPanel.findViewById(R.id.redo_btn));
        // Redo must bring back the same rotated object that undo replaced.
        assertSame(rotated, activity.getMainBit());
    }

    @Test
    public void undoRestoresThePictureBeforeTheSticker() throws Exception {
        CreativeActivity activity = openEditor();
        Bitmap before = activity.getMainBit();
        applyMineSticker(activity);
        // Applying the sticker must swap in a new bitmap, or the undo check below would pass
        // trivially.
        assertNotSame(before, activity.getMainBit());
        click(activity.redoUndoPanel.findViewById(R.id.undo_btn));
        assertSame(before, activity.getMainBit());
        assertColorNear(PIC_COLOR, centerColor(activity.getMainBit()));
    }

    @Test
    public void saveWritesTheFileItWasGiven() throws Exception {
        final CreativeActivity activity = openEditor();
        applyMineSticker(activity);
        Bitmap edited = activity.getMainBit();
        click(activity.saveBtn);
        waitUntil("the picture is saved", () -> activity.saved);
        // The message is the path, so a failure shows where the file was expected.
        assertTrue(saveFile.getAbsolutePath(), saveFile.isFile());
        Bitmap written = BitmapFactory.decodeFile(saveFile.getAbsolutePath());
        assertNotNull(written);
        assertEquals(edited.getWidth(), written.getWidth());
        assertEquals(edited.getHeight(), written.getHeight());
        assertColorNear(STICKER_COLOR, centerColor(written));
        // The editor must return RESULT_OK, the output path and an edited flag of true to whoever
        // started it.
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(saveFile.getAbsolutePath(), result.getStringExtra(CreativeActivity.EXTRA_OUTPUT));
        assertTrue(result.getBooleanExtra(CreativeActivity.IMAGE_IS_EDIT, false));
    }
}
