/*
 * Drives a pull-to-refresh header for PtrFrameLayout that shows a windmill image, a title and a
 * time label. The frame calls onUIRefreshPrepare when a pull starts, then onUIPositionChange as
 * the header moves, onUIRefreshBegin when a refresh fires, and onUIRefreshComplete and onUIReset
 * after it. The WindmillDrawable is fed pull offsets while the user drags, started on refresh
 * begin and stopped on reset. The static lastUpdateTime is shared by every instance and is filled
 * the first time any header needs a time.
 */
package com.meltalia.integral.mymodule.app2.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltalia.integral.mymodule.app2.ResourceIds;
import com.meltalia.integral.mymodule.app2.util.DateUtils;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

public class WindmillHeaderView extends FrameLayout implements PtrUIHandler
{
	/**
	 * Shared by all headers in the process; it stays null until a first pull or refresh sets it
	 * from DateUtils.currentTime().
	 */
	public static String			lastUpdateTime	= null;

	private LayoutInflater			inflater;
	private ViewGroup				headerView;
	private TextView				titleText;
	private TextView				timeText;
	private ImageView				windmillImage;
	private WindmillDrawable		windmillDrawable;

	public WindmillHeaderView(final Context context)
	{
		this(context, null);
	}

	public WindmillHeaderView(final Context context, final AttributeSet attrs)
	{
		this(context, attrs, 0);
	}

	public WindmillHeaderView(final Context context, final AttributeSet attrs, final int defStyle)
	{
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(final Context context)
	{

		inflater = LayoutInflater.from(context);

		// attachToRoot is true, so the layout is added as a child of this FrameLayout and the
		// returned view is this view itself; the lookup on this a few lines down finds the same
		// children.
		headerView = (ViewGroup) inflater.inflate(ResourceIds.LayoutRes.windmill_header, this, true);
		windmillImage = (ImageView) headerView.findViewById(ResourceIds.IdRes.iv_windmill);
		titleText = (TextView) headerView.findViewById(ResourceIds.IdRes.tv_head_title);
		timeText = (TextView) findViewById(ResourceIds.IdRes.tv_head_time);

		// One drawable lasts for the header's lifetime; onUIRefreshBegin starts it and onUIReset
		// stops it.
		windmillDrawable = new WindmillDrawable(context, windmillImage);
		windmillImage.setImageDrawable(windmillDrawable);
	}

	@Override
	public void onUIReset(final PtrFrameLayout frame)
	{
		titleText.setText("");
		windmillDrawable.stop();
	}

	@Override
	public void onUIRefreshPrepare(final PtrFrameLayout frame)
	{
		titleText.setText("");
		// On the first pull there is no earlier time, so the current time is stored and shown with
		// the current-update prefix; later pulls show the stored time with the last-update prefix.
		if (lastUpdateTime == null)
		{
			lastUpdateTime = DateUtils.currentTime();
			timeText.setText("当前更新："+"今天" + lastUpdateTime);
		} else
		{
			timeText.setText("最后更新："+"今天" + lastUpdateTime);
		}
	}

	@Override
	public void onUIRefreshBegin(final PtrFrameLayout frame)
	{
		titleText.setText("数据正在加载");
		// The stored time is renewed here, so the next pull's prepare step shows this refresh's
		// time as the last update.
		lastUpdateTime = DateUtils.currentTime();
		timeText.setText("当前更新："+"今天" + lastUpdateTime);

		windmillDrawable.start();
	}

	@Override
	public void onUIRefreshComplete(final PtrFrameLayout frame)
	{
		windmillImage.clearAnimation();
		titleText.setText("");
		timeText.setText("当前更新："+"今天" + lastUpdateTime);
	}

	@Override
	public void onUIPositionChange(final PtrFrameLayout frame, final boolean isUnderTouch, final byte status, final PtrIndicator mPtrIndicator)
	{
		if (isUnderTouch && status == PtrFrameLayout.PTR_STATUS_PREPARE)
		{
			// Only a drag in the prepare state turns the wheel; the offset is the Y change since
			// the previous callback, so a current 140 and a last 132 give 8.
			windmillDrawable.setPullOffset(mPtrIndicator.getCurrentPosY() - mPtrIndicator.getLastPosY());
			invalidate();
		}
		final int mOffsetToRefresh = frame.getOffsetToRefresh();
		final int currentPos = mPtrIndicator.getCurrentPosY();
		final int lastPos = mPtrIndicator.getLastPosY();
		// These branches fire only on the callback where the header crosses the refresh offset:
		// with an offset of 100, last 105 and current 98 mean it moved back above the line, and
		// last 99 and current 102 mean it just passed it.
		if (currentPos < mOffsetToRefresh && lastPos >= mOffsetToRefresh)
		{
			if (isUnderTouch && status == PtrFrameLayout.PTR_STATUS_PREPARE)
			{
				titleText.setText("");
				if (lastUpdateTime == null)
				{
					lastUpdateTime = DateUtils.currentTime();
					timeText.setText("当前更新："+"今天" + lastUpdateTime);
				} else
				{
					timeText.setText("最后更新："+"今天" + lastUpdateTime);
				}
			}

		} else if (currentPos > mOffsetToRefresh && lastPos <= mOffsetToRefresh)
		{
			if (isUnderTouch && status == PtrFrameLayout.PTR_STATUS_PREPARE)
			{
				titleText.setText("");
				// The label is written before the time is replaced, so it still shows the previous
				// update while the stored value moves to now.
				timeText.setText("最后更新："+"今天" + lastUpdateTime);
				lastUpdateTime = DateUtils.currentTime();
			}
		}
	}
}
