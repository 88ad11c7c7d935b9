/*
 * Runs a form screen that publishes a new trade post or edits an existing one: title, two-level
 * category, price and unit, description, source province and city, and up to three photos.
 * onCreate binds every view, then takes one of two paths. With an "editMid" extra it shows the
 * delete button and calls loadEditInfo. Otherwise it hides the delete controls, reads "dids" and
 * calls loadCategories. Photos go from a thumbnail tap, through the camera or picker and an
 * optional crop, into onActivityResult, which writes a JPEG under IMAGE_DIR and records it in the
 * three parallel per-slot arrays. Submit runs validateForm and then posts to the add or edit
 * endpoint; the helper listeners and requests are all handed this activity.
 */
package com.ixrelor.nonferrous.shangquan;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.ixrelor.nonferrous.InitApp;
import com.ixrelor.nonferrous.MainActivity;
import com.ixrelor.nonferrous.R;
import com.ixrelor.nonferrous.activity.BaseActivity;
import com.jensdriller.libs.undobar.UndoBar;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.lanvitra.ProgressHud;

import destiny738.tistory.com.validation.ValidationEditText;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One onClick serves every tappable view and dispatches on the view id, so any new clickable view
 * needs its own branch there.
 */
public class ShangxunPublishActivity extends BaseActivity implements
		View.OnClickListener {

	/**
	 * The three thumbnails are slots 0, 1 and 2; each per-slot array below is indexed in that same
	 * order.
	 */
	ImageView thumbnail1, thumbnail2, thumbnail3;
	/**
	 * Overlay for the large image view; the back key hides it with a fade, and so does
	 * HideWithFadeClickListener.
	 */
	ImageView fullImageView = null; // full scale view

	/**
	 * Set in onClick before the image-source dialog opens; saveCroppedImage later compares it by
	 * reference against the thumbnails to decide which slot receives the new picture.
	 */
	ImageView selectedImageView; // 用户点击的imageview

	/**
	 * These request codes route onActivityResult; REQUEST_PICK_FALLBACK results are handled
	 * exactly like REQUEST_PICK.
	 */
	final static int REQUEST_CAPTURE = 1, REQUEST_PICK = 2,
			REQUEST_PICK_FALLBACK = 3, REQUEST_CROP = 4;

	/**
	 * Each entry holds "category" and "classname" strings; parseCategories fills the list and the
	 * first-level dialog lists "classname".
	 */
	List<Map<String, Object>> firstLevelItems = new ArrayList<Map<String, Object>>();
	/**
	 * Entries also carry "subcategory"; parseSubcategories fills the list and it backs the
	 * second-level dialog.
	 */
	List<Map<String, Object>> secondLevelItems = new ArrayList<Map<String, Object>>();

	String productType = "1";

	ValidationEditText titleEdit, priceUnitEdit, priceEdit;
	ValidationEditText firstLevelEdit, secondLevelEdit;
	/**
	 * These stay null until chosen or loaded; validateForm rejects null, and in edit mode the
	 * parse methods compare ids against them to fill in the visible names.
	 */
	String firstLevelId, secondLevelId;
	ValidationEditText provinceEdit, cityEdit;
	TextView descView;
	RadioGroup supplyRequireGroup;
	Button completeButton;

	/**
	 * The city dialog needs both provinceId and cityId and parses them with Integer.valueOf, so
	 * they must hold numeric strings.
	 */
	String provinceId;
	String cityId; // 城市代号
	/**
	 * validateForm checks cityName, not cityId, to decide that a city was chosen.
	 */
	String cityName;// 城市名
	String areaId; // 地址代号

	/**
	 * Parallel per-slot state for slots 0 to 2. saveCroppedImage sets the path, name, changed and
	 * has-image entries for the chosen slot, while the delete branches copy imageUrls into
	 * deletedImageUrls.
	 */
	String[] imagePaths = { null, null, null };
	String[] imageNames = { null, null, null };
	private String[] imageTags = { null, null, null };
	boolean[] hasImage = { false, false, false };
	String[] imageUrls = { null, null, null };
	String[] deletedImageUrls = { null, null, null };
	boolean[] imageChanged = { false, false, false };

	/**
	 * Reassigned by both takePhoto and cropImage; the REQUEST_CROP result reads whichever file was
	 * set last, which is the crop output.
	 */
	File tempPhotoFile;
	AreaDbHelper dataProvider;
	List<Map<String, Object>> provinces, cities;
	DisplayImageOptions imageOptions;

	/**
	 * Resolved once when the class loads; the directory is created with mkdirs just before each
	 * write.
	 */
	public static final String IMAGE_DIR = Environment.getExternalStorageDirectory().getPath() + "/myImage/";
	public static final int IMAGE_SIZE = 300;
	View deleteImage1Btn, deleteImage2Btn, deleteImage3Btn;

	Handler handler;

	private TextView titleTextView;
	private EditText popEditText;
	private Button publishButton;
	private Button deleteButton;
	private LinearLayout popContainer;
	private View goBackView;
	TextView overflowNumbersView;

	/**
	 * Non-null means edit mode; it selects the edit endpoint in submitInfo and makes the parse
	 * methods fill in the category names.
	 */
	String editId = null; // 编辑模式的id，为null则是发布新商讯

	/**
	 * Only filled in publish mode, and only when the "dids" extra is present; otherwise it stays
	 * empty.
	 */
	String didsExtra = ""; // 获取上个画面传来的dids

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// All views are bound before loadEditInfo or loadCategories runs, because those paths and
		// their listeners write into these fields.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shangxun_publish);

		handler = new Handler();

		supplyRequireGroup = (RadioGroup) findViewById(R.id.supply_require_radio_group);
		supplyRequireGroup
				.setOnCheckedChangeListener(new PublishTypeChangeListener(this));

		titleTextView = (TextView) findViewById(R.id.top_title_shangxun);
		titleEdit = (ValidationEditText) findViewById(R.id.shangxun_title);

		firstLevelEdit = (ValidationEditText) findViewById(R.id.product_first_level_textview);
		secondLevelEdit = (ValidationEditText) findViewById(R.id.product_second_textview);
		firstLevelEdit.setOnClickListener(this);
		secondLevelEdit.setOnClickListener(this);

		priceEdit = (ValidationEditText) findViewById(R.id.price_edit_text);
		priceUnitEdit = (ValidationEditText) findViewById(R.id.price_unit);
		priceUnitEdit.setOnClickListener(this);

		provinceEdit = (ValidationEditText) findViewById(R.id.product_source_province);
		cityEdit = (ValidationEditText) findViewById(R.id.product_source_city);
		provinceEdit.setOnClickListener(this);
		cityEdit.setOnClickListener(this);

		descView = (TextView) findViewById(R.id.product_desc);
		descView.setOnClickListener(this);

		thumbnail1 = (ImageView) findViewById(R.id.imageView1);
		thumbnail1.setOnClickListener(this);
		thumbnail2 = (ImageView) findViewById(R.id.imageView2);
		thumbnail2.setOnClickListener(this);
		thumbnail3 = (ImageView) findViewById(R.id.imageView3);
		thumbnail3.setOnClickListener(this);

		fullImageView = (ImageView) findViewById(R.id.fullImageView);
		fullImageView.setOnClickListener(new HideWithFadeClickListener(this));

		deleteImage1Btn = findViewById(R.id.delImage1Btn);
		deleteImage2Btn = findViewById(R.id.delImage2Btn);
		deleteImage3Btn = findViewById(R.id.delImage3Btn);
		deleteImage1Btn.setOnClickListener(this);
		deleteImage2Btn.setOnClickListener(this);
		deleteImage3Btn.setOnClickListener(this);

		findViewById(R.id.close_publish).setVisibility(View.INVISIBLE);
		goBackView = findViewById(R.id.go_back);
		goBackView.setOnClickListener(this);

		publishButton = (Button) findViewById(R.id.pub_done);
		publishButton.setOnClickListener(this);

		deleteButton = (Button) findViewById(R.id.delete_btn);
		deleteButton.setOnClickListener(this);

		completeButton = (Button) findViewById(R.id.close_to_complete);
		completeButton.setOnClickListener(this);

		overflowNumbersView = (TextView) findViewById(R.id.over_flow_numbers);
		popEditText = (EditText) findViewById(R.id.pop_edit_text);
		CharCountWatcher ccw = new CharCountWatcher(this);

		popEditText.addTextChangedListener(ccw);

		popContainer = (LinearLayout) findViewById(R.id.pop_edit_text_container);
		// The title depends on the layout's initial overlay visibility; when the overlay starts
		// visible, its editor is seeded with the current description.
		if (popContainer.getVisibility() == View.GONE) {
			titleTextView.setText("发布商讯");
		} else {
			popEditText.setText(descView.getText().toString());
			titleTextView.setText("产品描述");
		}

		// Images use a disk cache but no memory cache, and RGB_565 stores 2 bytes per pixel
		// instead of ARGB_8888's 4.
		imageOptions = new DisplayImageOptions.Builder()
				.cacheInMemory(false).cacheOnDisc(true)
				.considerExifParams(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();

		dataProvider = new AreaDbHelper(this);
		// An "editMid" extra switches to edit mode; loadCategories is not called on this path.
		if (getIntent().getExtras() != null
				&& getIntent().getExtras().getString("editMid") != null) {
			deleteButton.setVisibility(View.VISIBLE);
			titleTextView.setText("编辑商讯");
			editId = getIntent().getExtras().getString("editMid");
			loadEditInfo(editId);
		} else {
			// A new post has no images yet, so all three per-image delete buttons start hidden.
			deleteButton.setVisibility(View.GONE);
			deleteImage1Btn.setVisibility(View.GONE);
			deleteImage2Btn.setVisibility(View.GONE);
			deleteImage3Btn.setVisibility(View.GONE);

			editId = null;
			// 取上个画面的dids
			if (getIntent().getExtras() != null
					&& getIntent().getExtras().getString("dids") != null) {
				didsExtra = getIntent().getExtras().getString("dids");
			}
			loadCategories();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes the description overlay first, then the large image, and finishes only when
		// both are gone; every back press is consumed by returning true.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (popContainer.getVisibility() == View.GONE
					&& fullImageView.getVisibility() == View.GONE) {
				finish();
			} else if (popContainer.getVisibility() != View.GONE) {
				// The delete button's visibility serves as the edit-mode marker for restoring the
				// title, since it is visible only in edit mode.
				if (deleteButton.getVisibility() == View.GONE) {
					titleTextView.setText("发布商讯");
				} else {
					titleTextView.setText("编辑商讯");
				}
				popContainer.setVisibility(View.GONE);
			} else if (fullImageView.getVisibility() != View.GONE) {
				// A 300 ms fade from opaque to transparent runs as the large image is hidden.
				AlphaAnimation animation2 = new AlphaAnimation(1, 0);
				animation2.setDuration(300);
				fullImageView.setAnimation(animation2);
				fullImageView.setVisibility(View.GONE);
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected Context getContext() {
		return this;
	}

	@Override
	protected String getPageTitle() {
		return "商圈";
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.imageView1 || v.getId() == R.id.imageView2
				|| v.getId() == R.id.imageView3) {
			selectedImageView = (ImageView) v;
			String[] lists = null;
			// An untagged thumbnail offers two choices; any non-null tag adds a third, the
			// large-image view.
			if (selectedImageView.getTag() == null) {
				lists = new String[] { "拍照", "选择图片" };
			} else {
				lists = new String[] { "拍照", "选择图片", "查看大图" };
			}
			new AlertDialog.Builder(this).setTitle("请选择")
					.setItems(lists, new ImageSourceListener(this)).show();
		} else if (v.getId() == R.id.delImage1Btn) {
			// The old drawable is kept for the undo callback. deletedImageUrls takes the slot's
			// server URL, and hasImage stays true only when a server URL existed: a remote image
			// gives deletedImageUrls[0]=url and hasImage[0]=true, a local-only one gives null and
			// false.
			final Drawable p = thumbnail1.getDrawable();
			thumbnail1.setImageBitmap(null);
			deleteImage1Btn.setVisibility(View.GONE);

			deletedImageUrls[0] = imageUrls[0];
			if (imageUrls[0] == null) {
				hasImage[0] = false;
			} else {
				hasImage[0] = true;
			}

			new UndoBar.Builder(this).setMessage("删除此图片？")
					.setListener(new RestorePhotoOneCallback(this, p)).show();
		} else if (v.getId() == R.id.delImage2Btn) {
			final Drawable p = thumbnail2.getDrawable();
			thumbnail2.setImageBitmap(null);
			deleteImage2Btn.setVisibility(View.GONE);

			deletedImageUrls[1] = imageUrls[1];
			if (imageUrls[1] == null) {
				hasImage[1] = false;
			} else {
				hasImage[1] = true;
			}

			new UndoBar.Builder(this).setMessage("删除此图片？")
					.setListener(new RestorePhotoTwoCallback(this, p)).show();
		} else if (v.getId() == R.id.delImage3Btn) {
			final Drawable p = thumbnail3.getDrawable();
			thumbnail3.setImageBitmap(null);
			deleteImage3Btn.setVisibility(View.GONE);

			deletedImageUrls[2] = imageUrls[2];
			if (imageUrls[2] == null) {
				hasImage[2] = false;
			} else {
				hasImage[2] = true;
			}

			new UndoBar.Builder(this).setMessage("删除此图片？")
					.setListener(new RestorePhotoThreeCallback(this, p)).show();
		} else if (v.getId() == R.id.pub_done) {
			submitInfo();
		} else if (v.getId() == R.id.delete_btn) {
			// Only the positive button has a handler, ConfirmDialogListener; the negative button
			// just dismisses the dialog.
			new AlertDialog.Builder(this).setMessage("确定删除此条商讯？")
					.setPositiveButton("确定", new ConfirmDialogListener(this))
					.setNegativeButton("取消", null).show();
		} else if (v.getId() == R.id.close_to_complete) {
			// Unlike go_back, this button commits the overlay text into descView before hiding the
			// overlay and the keyboard.
			if (popContainer.getVisibility() == View.GONE) {
				finish();
			} else {
				if (deleteButton.getVisibility() == View.GONE) {
					titleTextView.setText("发布商讯");
				} else {
					titleTextView.setText("编辑商讯");
				}
				popContainer.setVisibility(View.GONE);
				descView.setText(popEditText.getText().toString());

				((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
						.hideSoftInputFromWindow(descView.getWindowToken(), 0);
			}
		} else if (v.getId() == R.id.product_source_province) {
			// The current province text is captured before the dialog opens and passed to
			// AreaPickListener along with the freshly queried list.
			String sourceStr = provinceEdit.getText().toString();
			provinces = dataProvider.listCountyAreas();

			SimpleAdapter provinceAdapter = new SimpleAdapter(this, provinces,
					android.R.layout.simple_list_item_1,
					new String[] { "Name" },
					new int[] { android.R.id.text1 });

			new AlertDialog.Builder(this).setTitle("请选择")
					.setAdapter(provinceAdapter, new AreaPickListener(this, sourceStr))
					.setNegativeButton("取消", null).show();

		} else if (v.getId() == R.id.product_source_city) {
			// Without both a province and a city id, the city dialog silently does not open.
			if (provinceId == null || cityId == null) {
				return;
			}

			// provinceId and cityId are parsed here, so a non-numeric value would throw
			// NumberFormatException.
			cities = dataProvider.findAreasInRange(
					Integer.valueOf(provinceId), Integer.valueOf(cityId), 6);

			SimpleAdapter cityAdapter = new SimpleAdapter(this, cities,
					android.R.layout.simple_list_item_1,
					new String[] { "Name" },
					new int[] { android.R.id.text1 });

			new AlertDialog.Builder(this).setTitle("请选择")
					.setAdapter(cityAdapter, new AreaSelectListener(this))
					.setNegativeButton("取消", null).show();
		} else if (v.getId() == R.id.price_unit) {
			// The unit choices come from the R.array.unit_array resource.
			new AlertDialog.Builder(this).setTitle("请选择")
					.setItems(R.array.unit_array, new UnitSelectListener(this))
					.setNegativeButton("取消", null).show();
		} else if (v.getId() == R.id.product_first_level_textview) {
			String firstLevelStr = firstLevelEdit.getText().toString();
			// If categories have not loaded yet, firstLevelItems is empty and the dialog shows no
			// rows.
			SimpleAdapter async = new SimpleAdapter(this, firstLevelItems,
					android.R.layout.simple_list_item_1,
					new String[] { "classname" },
					new int[] { android.R.id.text1 });

			new AlertDialog.Builder(this).setTitle("请选择")
					.setAdapter(async, new CategorySelectListener(this, firstLevelStr))
					.setNegativeButton("取消", null).show();

		} else if (v.getId() == R.id.product_second_textview) {
			String secondLevelStr = secondLevelEdit.getText().toString();
			// secondLevelItems holds whatever the last parseSubcategories call left, so it
			// reflects the most recently loaded first-level category.
			SimpleAdapter async = new SimpleAdapter(this, secondLevelItems,
					android.R.layout.simple_list_item_1,
					new String[] { "classname" },
					new int[] { android.R.id.text1 });

			new AlertDialog.Builder(this).setTitle("请选择")
					.setAdapter(async, new SubcategorySelectListener(this, secondLevelStr))
					.setNegativeButton("取消", null).show();
		} else if (v.getId() == R.id.product_desc) {
			// Opens the description overlay and seeds its editor with the current description
			// text.
			titleTextView.setText("产品描述");
			popContainer.setVisibility(View.VISIBLE);
			popEditText.setText(descView.getText().toString());
			popEditText.requestFocus();
		} else if (v.getId() == R.id.go_back) {
			// Closing the overlay here discards its edits; descView keeps its previous text.
			if (popContainer.getVisibility() == View.GONE) {
				finish();
			} else {
				if (deleteButton.getVisibility() == View.GONE) {
					titleTextView.setText("发布商讯");
				} else {
					titleTextView.setText("编辑商讯");
				}
				popContainer.setVisibility(View.GONE);
				((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
						.hideSoftInputFromWindow(descView.getWindowToken(), 0);
			}
		}
	}

	final void deleteInfo() {
		// The progress hud is shown before the request is queued and is handed to both the
		// response and error listeners.
		ProgressHud progressHud = ProgressHud.showProgressHud(this, "请稍候...",
				true, false, null);
		PublishRequest2 request2 = new PublishRequest2(this, Request.Method.POST, "http://info.example/delinfo",
				new DeleteResponseListener(this, progressHud),
				new DeleteErrorListener(this, progressHud));

		((InitApp) getApplication()).addDefaultRequest(request2);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Results that are not RESULT_OK are ignored. A capture result asks whether to crop, and a
		// crop result reads the crop output from tempPhotoFile.
		if (requestCode == REQUEST_CAPTURE && resultCode == RESULT_OK) {
			new AlertDialog.Builder(this).setMessage("裁剪所拍图片？")
					.setPositiveButton("裁剪", new GalleryPhotoListener(this))
					.setNegativeButton("不裁剪", new TakePhotoListener(this)).show();
		} else if (REQUEST_CROP == requestCode && resultCode == RESULT_OK) {
			// Despite its name, pageName is the file path of the crop output.
			String pageName = tempPhotoFile.getAbsolutePath();
			saveCroppedImage(pageName);
		} else if (requestCode == REQUEST_PICK && resultCode == RESULT_OK) {
			onPickedImage(data);
		} else if (requestCode == REQUEST_PICK_FALLBACK
				&& resultCode == RESULT_OK) {
			onPickedImage(data);
		}
	}

	final void takePhoto() {
		// The photo goes into the external storage root under a timestamped name; because
		// EXTRA_OUTPUT names that file, the result intent's data is not used.
		tempPhotoFile = new File(Environment.getExternalStorageDirectory(),
				generateImageName());

		// 拍照图片放在固定路径，名字带有时间标签

		// 配置拍照intent
		Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT,
				Uri.fromFile(tempPhotoFile));
		startActivityForResult(cameraIntent, REQUEST_CAPTURE);
	}

	private void onPickedImage(Intent data) {
		// Copies the picked image into IMAGE_DIR as a quality-100 JPEG, subsampled to roughly 400
		// px wide, then asks whether to crop; both dialog listeners receive the copy's path.
		InputStream input = null;
		FileOutputStream output = null;
		Bitmap bitmap = null;
		if (data != null) {
			Uri uri = data.getData();
			Log.e("selctimage", "Uri: " + uri.toString());
			Log.e("selctimage", "getPath: " + uri.getPath());

			try {
				input = getContentResolver().openInputStream(uri);
				String imgname = generateImageName();
				File dir = new File(IMAGE_DIR);
				dir.mkdirs();

				String outFile = IMAGE_DIR + imgname;
				try {
					output = new FileOutputStream(new File(outFile));
					// The sample options are computed from uri.getPath(). If that path is not a
					// readable file, BitmapFactory leaves outWidth at -1, so the factor becomes
					// (int)(-1/400f)=0 and inSampleSize falls back to 1, a full-size decode.
					bitmap = BitmapFactory.decodeStream(input, null,
							createSampleOptions(uri.getPath()));
					bitmap.compress(Bitmap.CompressFormat.JPEG, 100, output);

					new AlertDialog.Builder(this).setMessage("裁剪所选图片？")
							.setPositiveButton("裁剪", new PhotoPathClickListener(this,outFile))
							.setNegativeButton("不裁剪", new ChooseOptionListener(this,outFile))
							.show();
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} finally {
					try {
						if (output != null) {
							output.flush();
							output.close();
						}

						if (input != null) {
							input.close();
						}

						if (bitmap != null) {
							bitmap.recycle();
						}
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			} catch (IOException e1) {
				e1.printStackTrace();
			}
		}
	}

	void cropImage(Uri uri) {
		// The crop writes a new timestamped file rather than overwriting its source.
		tempPhotoFile = new File(Environment.getExternalStorageDirectory(),
				generateImageName());
		final Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		// aspectX aspectY 是宽高的比例
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		// outputX outputY 是裁剪图片宽高
		intent.putExtra("outputX", 400);
		intent.putExtra("outputY", 400);
		intent.putExtra("output", Uri.fromFile(tempPhotoFile));
		// With return-data false, the cropped bitmap comes back only as the output file, never in
		// the result intent.
		intent.putExtra("return-data", false);
		intent.putExtra("noFaceDetection", true); // no face detection
		startActivityForResult(intent, REQUEST_CROP);
	}

	private String generateImageName() {
		// The name has millisecond resolution and a literal IMG prefix, so two calls within the
		// same millisecond yield the same file name.
		Date date = new Date(System.currentTimeMillis());
		SimpleDateFormat format = new SimpleDateFormat(
				"'IMG'_yyyy_MM_dd_HH_mm_ss_SSS");
		String filename = format.format(date) + ".jpg";
		return filename;
	}

	// 按400像素宽度计算采样率
	private BitmapFactory.Options createSampleOptions(String pageName) {
		// Reads only the bounds first, then truncates outWidth/400 to get the sample size. For
		// example, 1000 px gives 2.5, so 2; 399 px gives 0, which is raised to 1.
		BitmapFactory.Options options = new BitmapFactory.Options();

		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(pageName, options);

		int outWidth = options.outWidth;
		int width = 400;
		int factor = (int) (outWidth / (float) width);

		Log.e("sample", "" + factor);

		options.inSampleSize = (factor > 0 ? factor : 1);
		options.inJustDecodeBounds = false;
		return options;
	}

	final void saveCroppedImage(String pageName) {
		// When external storage is not mounted, nothing is saved and no message is shown.
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			String fileName = generateImageName();

			// 设定照片路径
			File dir = new File(IMAGE_DIR);
			dir.mkdirs();

			String outFile = IMAGE_DIR + fileName;

			FileOutputStream fos = null;
			Bitmap bitmap = null;

			try {
				// 创建输出流
				fos = new FileOutputStream(outFile);

				// 设定图片尺寸
				bitmap =
						BitmapFactory.decodeFile(pageName, createSampleOptions(pageName));

				// This writes a second, subsampled copy at JPEG quality 50, separate from the crop
				// or pick output.
				bitmap.compress(Bitmap.CompressFormat.JPEG, 50, fos);
				// 设定图片
				selectedImageView.setImageURI(Uri.fromFile(new File(outFile)));

				// The slot is matched by reference; if selectedImageView is none of the
				// thumbnails, the file is still written but no slot state changes.
				if (selectedImageView == thumbnail1) {
					imageChanged[0] = true;
					hasImage[0] = true;
					imagePaths[0] = outFile;
					imageNames[0] = fileName;

					// A new image replaces any pending deletion of the server image in this slot.
					deletedImageUrls[0] = null;
					deleteImage1Btn.setVisibility(View.VISIBLE);
				}

				if (selectedImageView == thumbnail2) {
					imageChanged[1] = true;
					hasImage[1] = true;
					imagePaths[1] = outFile;
					imageNames[1] = fileName;

					deletedImageUrls[1] = null;
					deleteImage2Btn.setVisibility(View.VISIBLE);
				}

				if (selectedImageView == thumbnail3) {
					imageChanged[2] = true;
					hasImage[2] = true;
					imagePaths[2] = outFile;
					imageNames[2] = fileName;

					deletedImageUrls[2] = null;
					deleteImage3Btn.setVisibility(View.VISIBLE);
				}
			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(this, "图片保存失败", Toast.LENGTH_SHORT).show();
			} finally {
				try {
					if (fos != null) {
						fos.flush();
						fos.close();
					}
					if (bitmap != null) {
						bitmap.recycle();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	private boolean validateForm() {
		// Fields are checked in a fixed order and the first failure returns false, with focus
		// moved to the failing field.
		if (titleEdit.validate() == false) {
			return false;
		}

		if (firstLevelId == null) {
			firstLevelEdit.showError("请选择一级类目");
			firstLevelEdit.requestFocus();
			return false;
		}
		else {
			firstLevelEdit.clearError();
			firstLevelEdit.clearFocus();
		}

		if (secondLevelId == null) {
			secondLevelEdit.showError("请选择二级类目");
			secondLevelEdit.requestFocus();
			return false;
		}

		else {
			secondLevelEdit.clearError();
			secondLevelEdit.clearFocus();
		}

		// An empty price or the literal 面议 skips the regex check; any other text must match the
		// field's regex.
		if (priceEdit.getText().toString().trim().length() != 0
				&& !priceEdit.getText().toString()
						.equalsIgnoreCase("面议")
				&& !priceEdit.matchesRegex()) {

			priceEdit.showError("请输入数字");
			priceEdit.requestFocus();
			return false;
		}
		else {
			priceEdit.clearFocus();
		}

		// The length limit applies to the trimmed text even after the regex passed, so a
		// 13-character price is rejected.
		if (priceEdit.getText().toString().trim().length() > 12) {
			priceEdit.showError("价格位数最多12位");
			priceEdit.requestFocus();
			return false;
		}
		else {
			priceEdit.clearFocus();
		}

		// A unit is required only for a non-empty price other than 面议, and the unit counts as
		// missing while its text still equals the 请选择 placeholder.
		if (priceEdit.getText().toString().trim().length() != 0
				&& !priceEdit.getText().toString()
						.equalsIgnoreCase("面议")
				&& priceUnitEdit.getText().toString()
						.equalsIgnoreCase("请选择")) {
			priceUnitEdit.showError("请选择价格计量单位");
			priceUnitEdit.requestFocus();
			return false;
		}
		else {
			priceUnitEdit.clearError();
			priceUnitEdit.clearFocus();
		}

		// descView is a plain TextView, so it uses setError instead of showError; more than 300
		// trimmed characters fail.
		if (descView.getText().toString().trim().length() > 300) {
			descView.setError("产品描述最多输入300个字", null);
			descView.requestFocus();
			return false;
		}
		else {
			descView.clearFocus();
		}

		if (provinceId == null) {
			provinceEdit.showError("请选择货源地");
			provinceEdit.requestFocus();
			return false;
		}
		else {
			provinceEdit.clearError();
			provinceEdit.clearFocus();
		}

		if (cityName == null) {
			cityEdit.showError("请选择货源地");
			cityEdit.requestFocus();
			return false;
		}
		else {
			cityEdit.clearError();
			cityEdit.clearFocus();
		}

		return true;
	}

	@Override
	public void onLowMemory() {
		Log.e("firstLevelValue", String.valueOf(firstLevelId));
		super.onLowMemory();
	}

	private void submitInfo() {
		// Nothing is sent unless validation passes; the request object receives this activity, and
		// the hud goes to both listeners.
		if (validateForm()) {
			String url = editId != null ? "http://info.example/editinfo"
					: "http://info.example/addinfo";
			ProgressHud progressHud =
					ProgressHud.showProgressHud(ShangxunPublishActivity.this,
							"请稍候...", true, false, null);
			PublishRequest request = new PublishRequest(this,
					Request.Method.POST, url,
					new PublishResponseListener(this, progressHud),
					new PublishErrorListener(this, progressHud));

			((InitApp) getApplication()).addDefaultRequest(request);
		}
	}

	final void startSaveTask(String iMid, String lastIMid, String category,
			String subcategory, String index) {
		// Passes the arguments through in the order PhotoUploadTask's constructor expects:
		// subcategory, index, lastIMid, category, iMid.
		PhotoUploadTask uploadTask = new PhotoUploadTask(this,
				subcategory, index, lastIMid, category, iMid);
		uploadTask.execute();
	}

	final void loadCategories() {
		// A cached entry under key "9" is parsed synchronously and, in edit mode, loadProducts
		// follows; otherwise a GET for producttype 9 goes to CacheUpdateListener. Parse errors are
		// only logged.
		String objString = MainActivity.cacheMap.get("9");
		if (objString != null) {
			try {
				Log.e("storedCats", objString);
				parseCategories(new JSONObject(objString));
				if (editId != null) {
					loadProducts();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		else {
			StringRequest cacheRequest = new StringRequest(Request.Method.GET,
					"http://info.example/getClass?producttype=9",
					new CacheUpdateListener(this), new InfoErrorListener(this));
			((InitApp) getApplication()).addDefaultRequest(cacheRequest);
		}
	}

	void parseCategories(JSONObject root) throws JSONException {
		// The list is rebuilt from scratch on each call. Ids are stringified, so category 3
		// becomes "3" before it is compared with firstLevelId.
		JSONArray infoArray = root.getJSONArray("info");
		firstLevelItems.clear();
		for (int i = 0; i < infoArray.length(); i++) {
			Map<String, Object> cat = new HashMap<String, Object>();
			cat.put("category", infoArray.getJSONObject(i).getInt("category")
					+ "");
			cat.put("classname", infoArray.getJSONObject(i).getString("classname"));
			firstLevelItems.add(cat);
			if (editId != null
					&& (infoArray.getJSONObject(i).getInt("category") + "")
							.equalsIgnoreCase(firstLevelId)) {
				firstLevelEdit.setText(infoArray.getJSONObject(i).getString(
						"classname"));
			}
		}
	}

	final void loadProducts() {
		// The cache key joins "9_" with the first-level id, so "3" looks up "9_3"; firstLevelId
		// must already be set, or the key becomes "9_null".
		String secondObtained = MainActivity.pendingMap.get("9_" + firstLevelId);
		if (secondObtained != null) {
			try {
				parseSubcategories(new JSONObject(secondObtained));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		else {
			String secondLevelUrl = "http://info.example/getProduct?category=" + firstLevelId;
			StringRequest cacheRequest = new StringRequest(Request.Method.GET,
					secondLevelUrl, new CategoryCacheListener(this),
					new CategoryErrorListener(this));
			((InitApp) getApplication()).addDefaultRequest(cacheRequest);
		}
	}

	void parseSubcategories(JSONObject root) throws JSONException {
		// Works like parseCategories but also stores "subcategory", and in edit mode matches that
		// id against secondLevelId to fill in the second-level name.
		JSONArray infoArray2 = root.getJSONArray("info");
		secondLevelItems.clear();
		for (int i = 0; i < infoArray2.length(); i++) {
			Map<String, Object> subcat = new HashMap<String, Object>();
			subcat.put("category", infoArray2.getJSONObject(i).getInt("category")
					+ "");
			subcat.put("subcategory",
					infoArray2.getJSONObject(i).getInt("subcategory") + "");
			subcat.put("classname", infoArray2.getJSONObject(i).getString("classname"));
			secondLevelItems.add(subcat);

			if (editId != null
					&& (infoArray2.getJSONObject(i).getInt("subcategory") + "")
							.equalsIgnoreCase(secondLevelId)) {
				secondLevelEdit.setText(infoArray2.getJSONObject(i).getString(
						"classname"));
			}
		}
	}

	void loadPattern(String category, String subcategory) {
		// Both ids are formatted into the query string as given; failures go to
		// PublishSilentErrorListener.
		String summaryRequestUrl = String.format(
				"http://info.example/getPattern?category=%s&subcategory=%s", category,
				subcategory);

		StringRequest summaryRequest = new StringRequest(Request.Method.GET,
				summaryRequestUrl, new SummaryResponseListener(this),
				new PublishSilentErrorListener(this));

		((InitApp) getApplication()).addDefaultRequest(summaryRequest);
	}

	// 编辑模式
	private void loadEditInfo(String id) {
		// The hud is shown before the POST carrying the id is queued and is handed to the response
		// listener.
		ProgressHud progressHud =
				ProgressHud.showProgressHud(ShangxunPublishActivity.this,
						"请稍候...", true, false, null);

		MidInfoRequest infoRequest =
				new MidInfoRequest(this, Request.Method.POST, "http://info.example/getinfo",
						new LoadInfoResponseListener(this, progressHud),
						new PublishErrorListener2(this), id);

		((InitApp) getApplication()).addDefaultRequest(infoRequest);
	}

	/**
	 * Takes two %s arguments, filled in order.
	 */
	String overflowMessageFormat = "字数超出%s字，最多可填%s字";

}
