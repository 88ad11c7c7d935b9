/*
 * Builds a title bar from XML attributes: a left image, right image, right text and centered title
 * are each added only when their attribute is set, plus a hidden 20dp progress bar. Clicks on the
 * left image go to onLeftClick and on either right view to onRightClick, through the listener read
 * at click time by three small helper classes. The one-argument constructor reads no attributes
 * and adds no child views, so its getters return null and setTitle has no title view to write to.
 */
package com.jalvedex.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.utils.ViewIdGenerator;

public class TopBar extends RelativeLayout {


    /**
     * May be called before or after inflation, since the click helpers read the field on each
     * click; null makes clicks do nothing.
     */
    public void setOnTopBarClickListener(OnTopBarClickListener listener) {
        this.listener = listener;
    }

    /**
     * Package-private so the three click helper classes can read it.
     */
    OnTopBarClickListener listener;

    private String title;
    private int titleTextColor;
    private float titleTextSize;

    private Drawable leftBackground;
    private Drawable leftImage;
    private Drawable rightBackground;
    private Drawable rightImage;
    private int backgroundColor;

    private int leftImageWidth;
    private int leftImageHeight;
    private int rightImageWidth;
    private int rightImageHeight;

    private String rightText;
    private int rightTextColor;
    private float rightTextSize;

    private ImageView leftImageView;
    private LayoutParams leftParams;

    private ImageView rightImageView;
    private LayoutParams rightParams;

    private TextView rightTextView;
    private LayoutParams rightTextParams;

    private TextView titleTextView;
    private LayoutParams titleParams;
    
    private ProgressBar progressBar;
    private LayoutParams progressParams;

    /**
     * Null is ignored; otherwise this needs the title view, which exists only when the title
     * attribute was given.
     */
    public void setTitle(String title) {
        if (title != null) {
            this.titleTextView.setText(title);
        }
    }

    public TopBar(Context context) {
        super(context);
    }

    public TopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TopBar);
        title = typedArray.getString(R.styleable.TopBar_commonTitle);
        titleTextColor = typedArray.getColor(R.styleable.TopBar_commonTitleTextColor, 0);
        // Sizes are read in pixels; a missing text size defaults to 18 px and is later applied
        // with COMPLEX_UNIT_PX, so it is not scaled.
        titleTextSize = typedArray.getDimensionPixelSize(R.styleable.TopBar_commonTitleTextSize, 18);
        leftBackground = typedArray.getDrawable(R.styleable.TopBar_leftBackground);
        leftImage = typedArray.getDrawable(R.styleable.TopBar_leftImage);
        rightBackground = typedArray.getDrawable(R.styleable.TopBar_rightBackground);
        rightImage = typedArray.getDrawable(R.styleable.TopBar_rightImage);
        backgroundColor = typedArray.getColor(R.styleable.TopBar_commonBackground, 0);
        // Image sizes default to 48 px on each side.
        leftImageWidth = typedArray.getDimensionPixelSize(R.styleable.TopBar_leftImageWidth, 48);
        leftImageHeight = typedArray.getDimensionPixelSize(R.styleable.TopBar_leftImageHeight, 48);
        rightImageWidth = typedArray.getDimensionPixelSize(R.styleable.TopBar_rightImageWidth, 48);
        rightImageHeight = typedArray.getDimensionPixelSize(R.styleable.TopBar_rightImageHeight, 48);
        rightText = typedArray.getString(R.styleable.TopBar_rightText);
        rightTextColor = typedArray.getColor(R.styleable.TopBar_rightTextColor, 0);
        rightTextSize = typedArray.getDimensionPixelSize(R.styleable.TopBar_rightTextSize, 18);
        // All values are copied into fields above, because the array must not be read after
        // recycling.
        typedArray.recycle();
        // A background is applied only together with its image, so a background attribute alone
        // has no effect.
        if (leftImage != null) {
            leftImageView = new ImageView(context);
            // setBackground exists from API 16; older versions fall back to setBackgroundDrawable.
            if (Build.VERSION.SDK_INT >= 16) {
                leftImageView.setBackground(leftBackground);
            } else {
                leftImageView.setBackgroundDrawable(leftBackground);
            }
            leftImageView.setImageDrawable(leftImage);
            leftParams = new LayoutParams(leftImageWidth, leftImageHeight);
            leftParams.setMargins(0, 0, 20, 0);
            leftParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
            leftImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            addView(leftImageView, leftParams);
        }
        if (rightImage != null) {
            rightImageView = new ImageView(context);
            if (Build.VERSION.SDK_INT >= 16) {
                rightImageView.setBackground(rightBackground);
            } else {
                rightImageView.setBackgroundDrawable(rightBackground);
            }
            rightImageView.setImageDrawable(rightImage);
            rightParams = new LayoutParams(rightImageWidth, rightImageHeight);
            rightParams.setMargins(20,0,0,0);
            rightImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            rightParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            addView(rightImageView, rightParams);
        }
        if (rightText != null) {
            rightTextView = new TextView(context);
            rightTextView.setId(ViewIdGenerator.generateViewId());
            rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, rightTextSize);
            rightTextView.setTextColor(rightTextColor);
            // Text longer than 10 ems stays on one line and is cut with an ellipsis at the end.
            rightTextView.setMaxEms(10);
            rightTextView.setText(rightText);
            rightTextView.setSingleLine();
            rightTextView.setEllipsize(TextUtils.TruncateAt.END);
            rightTextView.setGravity(Gravity.CENTER);
            rightTextParams = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.MATCH_PARENT);
            rightTextParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            addView(rightTextView, rightTextParams);
        }
        if (title != null) {
            titleTextView = new TextView(context);
            // The generated id lets the progress bar be placed RIGHT_OF the title below.
            titleTextView.setId(ViewIdGenerator.generateViewId());
            titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);
            titleTextView.setTextColor(titleTextColor);
            titleTextView.setMaxEms(10);
            titleTextView.setText(title);
            titleTextView.setSingleLine();
            titleTextView.setEllipsize(TextUtils.TruncateAt.END);
            titleTextView.setGravity(Gravity.CENTER);
            titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.MATCH_PARENT);
            titleParams.addRule(RelativeLayout.CENTER_IN_PARENT,RelativeLayout.TRUE);
            addView(titleTextView, titleParams);
        }

        progressBar = new ProgressBar(context);
		// 20dp converted to pixels with the screen density, for example 40 px at density 2.0.
		int pdp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, context.getResources().getDisplayMetrics());
        progressParams = new LayoutParams(
        		pdp,
        		pdp
							  );
        // the title view only exists when a title attribute is set
        if (titleTextView != null) {
            progressParams.addRule(RelativeLayout.RIGHT_OF, titleTextView.getId());
        }
        // Without a title there is no horizontal rule, so the bar sits vertically centered at the
        // left edge.
        progressParams.addRule(RelativeLayout.CENTER_VERTICAL);
        // Starts hidden; callers show it through getProgressBar.
        progressBar.setVisibility(View.GONE);
        addView(progressBar, progressParams);
        
        // A missing background attribute gives color 0, which is fully transparent.
        setBackgroundColor(backgroundColor);

        // Listeners are attached last and only to views that were actually created.
        if (leftImageView != null) {
            leftImageView.setOnClickListener(new LeftClickListener(this));
        }
        if (rightImageView != null) {
            rightImageView.setOnClickListener(new RightImageClickListener(this));
        }
        if (rightTextView != null) {
            rightTextView.setOnClickListener(new RightTextClickListener(this));
        }
    }

    /**
     * onTitleClick is declared, but no view in this class triggers it.
     */
    public interface OnTopBarClickListener {
        void onTitleClick();
        void onLeftClick();
        void onRightClick();
    }

    public ImageView getLeftImageView() {
        return leftImageView;
    }

    /**
     * Replaces only the field; the view already added to the layout and its click listener stay as
     * they are.
     */
    public void setLeftImageView(ImageView leftImageView) {
        this.leftImageView = leftImageView;
    }

    public ImageView getRightImageView() {
        return rightImageView;
    }

    /**
     * Like the other setters, this does not add, remove or rewire any view in the layout.
     */
    public void setRightImageView(ImageView rightImageView) {
        this.rightImageView = rightImageView;
    }

    public TextView getTitleTextView() {
        return titleTextView;
    }

    /**
     * Changes which view setTitle writes to, without touching the view that was added to the
     * layout.
     */
    public void setTitleTextView(TextView titleTextView) {
        this.titleTextView = titleTextView;
    }

    public ProgressBar getProgressBar() {
		return progressBar;
	}

	/**
	 * The progress bar already added stays in the layout; only the returned reference changes.
	 */
	public void setProgressBar(ProgressBar progressBar) {
		this.progressBar = progressBar;
	}
}
