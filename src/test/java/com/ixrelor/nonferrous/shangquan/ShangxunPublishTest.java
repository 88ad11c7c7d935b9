/*
 * Robolectric tests that drive the business-post form, ShangxunPublishActivity, against the JSON
 * store returned by Net.server().data("shangquan"), then read that store back to see what the
 * screen's requests saved, changed or removed. The helpers open the form with the extras the
 * portal sends and pump the main looper through until() while replies arrive. They also press
 * submit and read one field's error, pick dialog rows, and feed gallery, camera and crop results
 * back into the activity. setUp must run before any screen opens, because the form relies on the
 * logged-in user 10001.
 */
package com.ixrelor.nonferrous.shangquan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.ixrelor.nonferrous.Net;
import com.ixrelor.nonferrous.R;
import com.lanvitra.AppResources;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Map;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ShangxunPublishTest {

    /**
     * Shared store that the tests add posts to; the state persists across tests, so any test that
     * changes a setting puts it back in a finally block.
     */
    private JSONObject data;

    @Before
    public void setUp() {
        data = Net.server().data("shangquan");
        Net.logIn(RuntimeEnvironment.getApplication());
        // The screen must see external storage as mounted for the photo steps.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    /** Opens the form with the extras the portal's bridge puts (dids for a new post, editMid to edit one). */
    private static ShangxunPublishActivity open(String extra, String value) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShangxunPublishActivity.class).putExtra(extra, value);
        return Robolectric.buildActivity(ShangxunPublishActivity.class, intent).setup().get();
    }

    /** Runs the main looper with its clock (the screen's delayed steps) while replies come in. */
    static boolean until(Callable<Boolean> condition) throws Exception {
        // Each of up to 100 rounds advances the main looper's clock by 100 ms, so delayed steps
        // fire, then checks the condition. The 50 ms real sleep lets work running off the main
        // looper finish. A timeout returns false, and every caller asserts the result.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.call()) {
                return true;
            }
            Thread.sleep(50);
        }
        return false;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String error(Activity activity, int id) {
        CharSequence error = ((TextView) activity.findViewById(id)).getError();
        // Returns null when the field shows no error, so submit() yields null when that field's
        // check passed.
        return error == null ? null : error.toString();
    }

    /** Submits and returns the first field error the checks show. */
    private static String submit(Activity activity, int field) {
        // The click runs every check, but only the one field passed in is read, so each call names
        // the field expected to fail next.
        activity.findViewById(R.id.pub_done).performClick();
        return error(activity, field);
    }

    private static String hud() {
        // Reads the message view of whatever dialog was shown last, which is the progress HUD
        // after a request.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(AppResources.IdRes.message)).getText().toString();
    }

    /** Presses a dialog button (its click arrives through the main looper). */
    private static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // The button's handler is posted to the main looper, so idling is needed before asserting
        // on its effects.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a picker field and the dialog line that reads name. */
    private static void pick(Activity activity, int field, String name) throws Exception {
        activity.findViewById(field).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ListAdapter items = dialog.getListView().getAdapter();
        for (int i = 0; i < items.getCount(); i++) {
            Object item = items.getItem(i);
            // Rows backed by a Map match when any value equals name; other rows match on
            // toString(). The test fails if no row matches.
            if (item instanceof Map ? ((Map<?, ?>) item).containsValue(name) : name.equals(item.toString())) {
                shadowOf(dialog).clickOnItem(i);
                return;
            }
        }
        fail(name + " not offered");
    }

    static File picture(File file) throws Exception {
        // Creates the parent folders first, because camera and crop output paths can point into
        // folders that do not exist yet.
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        // Writes a real 640×480 PNG so the screen can decode a thumbnail from it; the quality of
        // 100 has no effect for PNG.
        Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return file;
    }

    /** Slot's source dialog, then "选择图片" from the gallery, then "不裁剪". */
    private static void galleryPhoto(ShangxunPublishActivity activity, int slot) throws Exception {
        pick(activity, slot, "选择图片");
        ShadowActivity.IntentForResult gallery = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.getAction());
        File png = picture(new File(RuntimeEnvironment.getApplication().getCacheDir(), "gallery.png"));
        // Answers the gallery request with a file Uri, as a picker would.
        shadowOf(activity).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        AlertDialog crop = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("裁剪所选图片？", shadowOf(crop).getMessage().toString());
        press(crop, DialogInterface.BUTTON_NEGATIVE);
    }

    /** A copy of post 5001 under a new mid, changed by the test. */
    private JSONObject post(String mid) throws Exception {
        JSONArray posts = data.getJSONArray("posts");
        // Reparsing the string deep-copies post 5001, so edits to the copy leave the original
        // intact. The first photo gets id mid + "1", for example "59031" for mid 5903, which the
        // photo test later checks is gone. Appending the copy to posts lets getinfo find it.
        JSONObject post = new JSONObject(posts.getJSONObject(0).toString()).put("mid", mid);
        post.getJSONArray("photolist").getJSONObject(0).put("id", mid + "1");
        posts.put(post);
        return post;
    }

    /** Opens a post of user 10001 to edit and waits for getinfo to fill the form. */
    private static ShangxunPublishActivity edit(String mid) throws Exception {
        ShangxunPublishActivity activity = open("editMid", mid);
        assertEquals("编辑商讯", text(activity, R.id.top_title_shangxun));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.delete_btn).getVisibility());
        // Both conditions are awaited, so the HUD and the second-level category field are known to
        // be filled before any field is read.
        assertTrue(until(() -> "加载完成！".equals(hud()) && "电解铜".equals(text(activity, R.id.product_second_textview))));
        return activity;
    }

    private JSONObject stored(String mid) throws Exception {
        JSONArray posts = data.getJSONArray("posts");
        for (int i = 0; i < posts.length(); i++) {
            if (posts.getJSONObject(i).getString("mid").equals(mid)) {
                return posts.getJSONObject(i);
            }
        }
        // Null means no post has that mid, which is how a completed delete shows up.
        return null;
    }

    @Test
    public void publishStopsAtEachCheckInOrderThenAddsThePost() throws Exception {
        ShangxunPublishActivity activity = open("dids", "3");
        assertEquals("发布商讯", text(activity, R.id.top_title_shangxun));
        assertEquals(View.GONE, activity.findViewById(R.id.delete_btn).getVisibility());
        // Selects the require type; the stored post is expected to have infotype 2.
        activity.findViewById(R.id.require_radio).performClick();

        // Each submit stops at the first failing check, so the errors below appear in this fixed
        // order: title, first level, second level, price format, price length, unit, province,
        // city.
        assertEquals("请输入商讯标题", submit(activity, R.id.shangxun_title));
        activity.titleEdit.setText("求购锌锭");
        assertEquals("请选择一级类目", submit(activity, R.id.product_first_level_textview));
        // Category rows arrive from a request, so the picker is only tapped once the list has
        // loaded.
        assertTrue(until(() -> !activity.firstLevelItems.isEmpty()));
        pick(activity, R.id.product_first_level_textview, "锌");
        assertEquals("请选择二级类目", submit(activity, R.id.product_second_textview));
        assertTrue(until(() -> !activity.secondLevelItems.isEmpty()));
        pick(activity, R.id.product_second_textview, "锌锭");
        // Choosing a second-level category pre-fills the description with a product-name line.
        assertTrue(until(() -> "品名：锌锭\n".equals(text(activity, R.id.product_desc))));

        activity.priceEdit.setText("两万");
        assertEquals("请输入数字", submit(activity, R.id.price_edit_text));
        // Thirteen digits is one over the twelve-digit limit.
        activity.priceEdit.setText("1234567890123");
        assertEquals("价格位数最多12位", submit(activity, R.id.price_edit_text));
        activity.priceEdit.setText("22000");
        assertEquals("请选择价格计量单位", submit(activity, R.id.price_unit));
        pick(activity, R.id.price_unit, "吨");
        assertEquals("请选择货源地", submit(activity, R.id.product_source_province));
        pick(activity, R.id.product_source_province, "江苏省");
        assertEquals("请选择货源地", submit(activity, R.id.product_source_city));
        pick(activity, R.id.product_source_city, "无锡市");
        galleryPhoto(activity, R.id.imageView1);

        // The new post is appended, so it is read at index before once the array has grown.
        int before = data.getJSONArray("posts").length();
        activity.findViewById(R.id.pub_done).performClick();
        assertTrue(until(() -> data.getJSONArray("posts").length() > before));
        JSONObject post = data.getJSONArray("posts").getJSONObject(before);
        // Joining the stored fields checks them all in one comparison; dids 3 and uid 10001 come
        // from the opening extra and the logged-in user.
        assertEquals("求购锌锭|2|3|301|22000|吨|3|10001|27|28", String.join("|", post.getString("title"),
                post.getString("infotype"), post.getString("category"), post.getString("subcategory"),
                post.getString("price"), post.getString("unit"), post.getString("dids"), post.getString("uid"),
                post.getString("lft"), post.getString("rgt")));
        assertTrue(until(() -> "发布成功！".equals(hud()) && activity.isFinishing()));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The photo is uploaded separately and lands in photolist after the screen has finished,
        // so it gets its own wait.
        assertTrue(until(() -> post.getJSONArray("photolist").length() == 1));
    }

    @Test
    public void editFillsTheFormFromGetinfoAndSavesIt() throws Exception {
        JSONObject post = post("5901");
        // 301 characters (301 NULs, each replaced) is one over the 300-character limit, so the
        // popup later reports exactly 1 character over.
        post.put("pmemo", new String(new char[301]).replace('\0', '铜'));
        ShangxunPublishActivity activity = edit("5901");
        assertTrue(((android.widget.RadioButton) activity.findViewById(R.id.provide_radio)).isChecked());
        int[] fields = {R.id.shangxun_title, R.id.product_first_level_textview, R.id.price_edit_text, R.id.price_unit,
                R.id.product_source_province, R.id.product_source_city, R.id.didNames};
        StringBuilder shown = new StringBuilder();
        for (int field : fields) {
            shown.append(text(activity, field)).append('|');
        }
        // The form is prefilled from the copied post; the did name field shows the raw JSON array
        // text.
        assertEquals("供应上海电解铜|铜|68000|吨|上海市|上海市|所属商圈：[\"铜商圈\"]|", shown.toString());

        // The overlong description blocks saving. Tapping it opens a popup editor whose close
        // button stays disabled while the text is too long, and closing it restores the form
        // title.
        assertEquals("产品描述最多输入300个字", submit(activity, R.id.product_desc));
        activity.findViewById(R.id.product_desc).performClick();
        assertEquals("产品描述", text(activity, R.id.top_title_shangxun));
        assertEquals("字数超出1字，最多可填300字", text(activity, R.id.over_flow_numbers));
        assertFalse(activity.findViewById(R.id.close_to_complete).isEnabled());
        ((TextView) activity.findViewById(R.id.pop_edit_text)).setText("品名：电解铜\n牌号：A级");
        activity.findViewById(R.id.close_to_complete).performClick();
        assertEquals("编辑商讯", text(activity, R.id.top_title_shangxun));
        assertEquals(View.GONE, activity.findViewById(R.id.pop_edit_text_container).getVisibility());

        activity.titleEdit.setText("供应上海电解铜（现货）");
        activity.findViewById(R.id.pub_done).performClick();
        assertTrue(until(() -> activity.isFinishing()));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // Saving writes both the new title and the shortened description into the stored post.
        assertEquals("供应上海电解铜（现货）", post.getString("title"));
        assertEquals("品名：电解铜\n牌号：A级", post.getString("pmemo"));
    }

    @Test
    public void deleteIsSentOnlyWhenConfirmed() throws Exception {
        post("5902");
        ShangxunPublishActivity activity = edit("5902");
        activity.findViewById(R.id.delete_btn).performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定删除此条商讯？", shadowOf(ask).getMessage().toString());
        press(ask, DialogInterface.BUTTON_NEGATIVE);
        // Cancelling opens no new dialog and sends no request, so the post is still stored.
        assertTrue(ShadowDialog.getLatestDialog() == ask);
        assertFalse(activity.isFinishing());
        assertNotNull(stored("5902"));

        activity.findViewById(R.id.delete_btn).performClick();
        press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        assertTrue(until(() -> activity.isFinishing()));
        assertEquals("删除成功！", hud());
        assertNull(stored("5902"));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // On a confirmed delete, the screen finishes with RESULT_OK and a reloadUrl extra of
        // goMybinfo for the caller.
        assertEquals("goMybinfo", shadowOf(activity).getResultIntent().getStringExtra("reloadUrl"));
    }

    @Test
    public void photosComeFromGalleryOrCameraShowFullSizeUndoTheirRemovalAndUpload() throws Exception {
        JSONObject post = post("5903");
        ShangxunPublishActivity activity = edit("5903");
        // The view-full-size action shows fullImageView, and tapping it hides it again.
        pick(activity, R.id.imageView1, "查看大图");
        assertEquals(View.VISIBLE, activity.fullImageView.getVisibility());
        activity.fullImageView.performClick();
        assertEquals(View.GONE, activity.fullImageView.getVisibility());

        // Removing a photo hides its delete button and adds an undo bar; undo brings the photo
        // back.
        activity.findViewById(R.id.delImage1Btn).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.delImage1Btn).getVisibility());
        Button undo = undoButton((ViewGroup) activity.findViewById(android.R.id.content));
        assertEquals("删除此图片？", ((TextView) ((ViewGroup) undo.getParent()).getChildAt(0)).getText().toString());
        undo.performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.delImage1Btn).getVisibility());

        galleryPhoto(activity, R.id.imageView2);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.delImage2Btn).getVisibility());
        pick(activity, R.id.imageView3, "拍照");
        ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The camera returns no data intent, so the file is written to the EXTRA_OUTPUT path the
        // screen supplied before the result is delivered.
        picture(new File(((Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, null);
        AlertDialog crop = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("裁剪所拍图片？", shadowOf(crop).getMessage().toString());
        // Accepting the crop starts the crop action, whose output file is written the same way.
        press(crop, DialogInterface.BUTTON_POSITIVE);
        ShadowActivity.IntentForResult cropper = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", cropper.intent.getAction());
        picture(new File(((Uri) cropper.intent.getParcelableExtra("output")).getPath()));
        shadowOf(activity).receiveResult(cropper.intent, Activity.RESULT_OK, null);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.delImage3Btn).getVisibility());
        assertNotNull(activity.thumbnail3.getDrawable());

        // This removal is not undone, so saving drops the original photo 59031 and uploads the two
        // new ones, leaving photolist with two entries.
        activity.findViewById(R.id.delImage1Btn).performClick();
        activity.findViewById(R.id.pub_done).performClick();
        assertTrue(until(() -> activity.isFinishing()));
        assertTrue(until(() -> post.getJSONArray("photolist").length() == 2
                && !post.getJSONArray("photolist").toString().contains("59031")));
    }

    /**
     * Depth-first search of the view tree for a Button whose text is "撤销"; returns null if there
     * is none.
     */
    private static Button undoButton(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof Button && "撤销".equals(((Button) child).getText().toString())) {
                return (Button) child;
            } else if (child instanceof ViewGroup && undoButton((ViewGroup) child) != null) {
                return undoButton((ViewGroup) child);
            }
        }
        return null;
    }

    @Test
    public void failedUploadShowsTheServerMessage() throws Exception {
        post("5904");
        int limit = data.getInt("upload_max_kb");
        // A limit of 0 KB makes the store refuse any upload, so the screen's toast must carry the
        // server's message. The finally block restores the limit for the other tests.
        data.put("upload_max_kb", 0);
        try {
            ShangxunPublishActivity activity = edit("5904");
            galleryPhoto(activity, R.id.imageView2);
            activity.findViewById(R.id.pub_done).performClick();
            assertTrue(until(() -> "图片不能超过0K".equals(ShadowToast.getTextOfLatestToast())));
        } finally {
            data.put("upload_max_kb", limit);
        }
    }
}
