/*
 * Shows up to two local image files, passed as the pic1 and pic2 extras, in a swipeable pager with
 * a page counter, and lets the user delete a picture or go back. The pictures list is shared with
 * the back, delete and page-change listeners, which read and change it directly. The adapter reads
 * the list on every page request, so the delete listener sets a new adapter after changing it.
 */
package com.ixrelor.nonferrous.activity.picture;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixrelor.nonferrous.R;
import com.ixrelor.nonferrous.view.ExtendedViewPager;
import com.ixrelor.nonferrous.view.ZoomImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 图片预览
 * 
 */
public class DelectPictureActivity extends Activity {

	ExtendedViewPager viewPager;
	TextView numberText;

	/**
	 * File paths in page order; empty extras are skipped, so the list holds zero, one or two
	 * entries.
	 */
	public List<String> pictures = new ArrayList<String>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_delect_picture);

		initViews();
	}

	private void initViews() {

		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			if (!TextUtils.isEmpty(bundle.getString("pic1"))) {
				pictures.add(bundle.getString("pic1"));
			}
			if (!TextUtils.isEmpty(bundle.getString("pic2"))) {
				pictures.add(bundle.getString("pic2"));
			}

		}
		findViewById(R.id.backImage).setOnClickListener(new BackClickListener(this));
		findViewById(R.id.delectTv).setOnClickListener(new DeleteClickListener(this));

		numberText = (TextView) findViewById(R.id.numberTv);
		// The counter starts on the first page; with no pictures it is left unchanged.
		if (pictures.size() == 1) {
			numberText.setText("1/1");
		} else if (pictures.size() == 2) {
			numberText.setText("1/2");
		}

		viewPager = (ExtendedViewPager) findViewById(R.id.view_pager);

		viewPager.setAdapter(new PictureAdapter());
		// A non-empty flag extra opens the pager on its second page with the counter at 2/2.
		if (bundle != null && !TextUtils.isEmpty(bundle.getString("flag"))) {
			numberText.setText("2/2");
			viewPager.setCurrentItem(1);
		}
		
		// Registered after the first page is chosen, so later swipes keep the counter in step.
		viewPager.setOnPageChangeListener(new PageChangeListener(this));

	}

	public class PictureAdapter extends PagerAdapter {
		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			return createPage(container, position);
		}

		@Override
		public int getCount() {
			return pictures.size();
		}

		/**
		 * Each page is a zoomable view loaded from the file path at that position, added at
		 * wrap-content size (-2). destroyItem removes that same view, and isViewFromObject relies
		 * on the returned page object being the view itself.
		 */
		public View createPage(ViewGroup container, int position) {
			ZoomImageView view = new ZoomImageView(container.getContext());
			view.setImageURI(Uri.fromFile(new File(pictures.get(position))));
			container.addView(view, -2, -2);
			return view;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}
	}

}
