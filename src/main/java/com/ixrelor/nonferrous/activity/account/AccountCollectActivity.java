/*
 * Shows a user's collected items on three pager tabs, one CollectFragment each, and switches the
 * header between browsing and a delete mode. initViews wires the header, builds the fragments and
 * adapter, attaches the page and radio-group listener classes, then checks the first radio.
 * setEditMode swaps the header widgets, locks paging, hides the tabs and puts the current fragment
 * into select mode. Fragments report picks through setSelectedCount, and onClick reads that count
 * and the edit label's text to choose between entering edit mode and asking to delete.
 */
package com.ixrelor.nonferrous.activity.account;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ixrelor.nonferrous.InitApp;
import com.ixrelor.nonferrous.R;
import com.ixrelor.nonferrous.account.fragment.CollectFragment;
import com.ixrelor.nonferrous.activity.BaseActivity;
import com.ixrelor.nonferrous.view.CollectViewPager;

import java.util.ArrayList;
import java.util.List;

public class AccountCollectActivity extends BaseActivity implements View.OnClickListener {

	public static final int TAB_FIRST = 0;
	public static final int TAB_SECOND = 1;
	public static final int TAB_THIRD = 2;

	RadioButton infoRadio = null;
	RadioButton newsRadio = null;
	RadioButton priceRadio = null;

	private TextView cancelText = null;
	private TextView editText = null;
	private TextView titleText = null;
	private ImageView cancelImage = null;

	CollectViewPager viewPager = null;
	CollectPagerAdapter pagerAdapter = null;
	private CollectFragment infoFragment = null;
	private CollectFragment newsFragment = null;
	private CollectFragment priceFragment = null;

	private RadioGroup navGroup = null;

	private int selectedCount = 0;

	/**
	 * The empty body skips the base call, so neither the framework's view state nor any field here
	 * is written to the bundle.
	 */
	protected void onSaveInstanceState(Bundle outState) {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_collect);
		initViews();
	}

	private void initViews() {
		cancelText = (TextView) findViewById(R.id.cancelTextView);
		editText = (TextView) findViewById(R.id.editTextView);
		titleText = (TextView) findViewById(R.id.titleTextView);
		cancelImage = (ImageView) findViewById(R.id.cancelImageView);
		viewPager = (CollectViewPager) findViewById(R.id.currentViewPager);
		navGroup = (RadioGroup) findViewById(R.id.navRadioGroup);

		cancelText.setOnClickListener(this);
		editText.setOnClickListener(this);
		cancelImage.setOnClickListener(this);

		infoRadio = (RadioButton) findViewById(R.id.infoRadioButton);
		priceRadio = (RadioButton) findViewById(R.id.priceRadioButton);
		newsRadio = (RadioButton) findViewById(R.id.newsRadioButton);

		// Pager order is info, price, news, so position 1 holds the fragment made with TAB_THIRD
		// and position 2 the one made with TAB_SECOND; getCurrentPosition returns pager positions,
		// not these constants.
		infoFragment = CollectFragment.newInstance(this, false, TAB_FIRST);
		priceFragment = CollectFragment.newInstance(this, true, TAB_THIRD);
		newsFragment = CollectFragment.newInstance(this, false, TAB_SECOND);
		pagerAdapter = new CollectPagerAdapter(getSupportFragmentManager());

		pagerAdapter.addFragment(infoFragment);
		pagerAdapter.addFragment(priceFragment);
		pagerAdapter.addFragment(newsFragment);

		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(new AccountCollectPageListener(this));

		// Set before the radio is checked below, so that initial check reaches
		// CollectTabCheckListener.
		navGroup.setOnCheckedChangeListener(new CollectTabCheckListener(this));

		infoRadio.setChecked(true);

	}

	public class CollectPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {
		public final List<Fragment> fragments = new ArrayList<Fragment>();

		public CollectPagerAdapter(android.support.v4.app.FragmentManager fm) {
			super(fm);
		}

		public void addFragment(Fragment fragment) {
			fragments.add(fragment);
		}

		public void clearFragments() {
			fragments.clear();
		}

		@Override
		public Fragment getItem(int position) {

			return fragments.get(position);
		}

		@Override
		public int getCount() {
			return fragments.size();
		}

		/**
		 * Reporting every page as gone makes the pager rebuild its pages on each data-set change
		 * instead of keeping cached ones.
		 */
		@Override
		public int getItemPosition(Object object) {
			// POSITION_NONE
			return -2;
		}
	}

	public void setEditMode(boolean editMode) {
		if (editMode) {
			// 编辑模式下，设置
			cancelImage.setVisibility(View.GONE);
			cancelText.setVisibility(View.VISIBLE);
			editText.setVisibility(View.VISIBLE);
			// The count label restarts at zero on entry, and setSelectedCount keeps it in step
			// afterwards.
			editText.setText("删除(0)");
			titleText.setText(((CollectFragment) pagerAdapter
					.getItem(viewPager.getCurrentItem())).getTitle());
			viewPager.setScrollble(false);
			navGroup.setVisibility(View.GONE);
		} else {
			// 正常模式下，设置
			cancelImage.setVisibility(View.VISIBLE);
			cancelText.setVisibility(View.GONE);
			editText.setText("编辑");
			titleText.setText("云收藏");
			viewPager.setScrollble(true);
			navGroup.setVisibility(View.VISIBLE);
		}

		// Only the current page enters or leaves select mode; the other two fragments are not
		// told.
		if (pagerAdapter.getItem(viewPager.getCurrentItem()) instanceof CollectFragment) {
			((CollectFragment) pagerAdapter.getItem(viewPager
					.getCurrentItem())).setSelectMode(editMode);
		}

	}

	@Override
	protected Context getContext() {
		return this;
	}

	@Override
	protected String getPageTitle() {
		return "我的--云收藏";
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.cancelImageView:
			this.finish();
			break;
		case R.id.editTextView:
			if (!((CollectFragment) pagerAdapter.getItem(viewPager
					.getCurrentItem())).hasItems()) {
				return;
			}
			// The mode is read from the label text, so this literal must match what setEditMode
			// writes; any other text, such as 删除(2), means edit mode and a delete request.
			if (editText.getText().toString().trim().equals("编辑")) {
				// 进入编辑模式
				setEditMode(true);
			} else {// 删除
				// With nothing selected the delete button does nothing and no dialog opens.
				if (selectedCount == 0) {
					return;
				}

				InitApp.showConfirmDialog(this, "确定删除选中的信息", "确定", "取消",
						new CollectDeleteListener(this));

			}
			break;

		case R.id.cancelTextView:
			// setEditMode(true) does not reset the count, so without this line re-entering edit
			// mode would show 删除(0) while the old count still let a delete tap open the dialog.
			selectedCount = 0;
			setEditMode(false);
			break;
		default:
			break;
		}
	}

	/**
	 * Called with 3, the button reads 删除(3) and a delete tap then opens the confirm dialog.
	 */
	public void setSelectedCount(int selectedCount) {
		this.selectedCount = selectedCount;
		editText.setText("删除(" + selectedCount + ")");
	}

	public int getCurrentPosition() {
		return viewPager.getCurrentItem();
	}

	/**
	 * Shows or hides the two views for pager positions 0 to 2: position 0 shows only radioBtn2,
	 * position 2 only radioBtn1, and position 1 neither; other values change nothing.
	 */
	void updateRadioButtons(int currentIndex) {
		switch (currentIndex) {
		case 0:
			findViewById(R.id.radioBtn1).setVisibility(View.GONE);
			findViewById(R.id.radioBtn2).setVisibility(View.VISIBLE);
			break;
		case 1:
			findViewById(R.id.radioBtn1).setVisibility(View.GONE);
			findViewById(R.id.radioBtn2).setVisibility(View.GONE);
			break;
		case 2:
			findViewById(R.id.radioBtn1).setVisibility(View.VISIBLE);
			findViewById(R.id.radioBtn2).setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}
}
