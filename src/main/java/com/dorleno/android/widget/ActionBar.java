/*
 * Custom title bar that inflates its own layout into itself and lets callers set a left icon
 * button and either an image title or a text title through chained setters. Each constructor runs
 * init once, which caches the three child views the setters rely on. Each title setter also
 * applies a caller-given top padding to the whole bar.
 */
package com.dorleno.android.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorleno.android.R;

public class ActionBar extends FrameLayout {
    private View mView;
    private ImageView mLeftIVButton;
    private ImageView mCenterIVTitle;
    private TextView mCenterTVTitle;

    public ActionBar(@NonNull Context context) {
        super(context);
        init();
    }

    /**
     * Delegates with a zero default style attribute, so init runs once, through the three-argument
     * constructor.
     */
    public ActionBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ActionBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Inflating with this as root attaches the layout as a child and returns the root, so
        // mView is the bar itself and padding set on it pads the whole bar.
        mView = LayoutInflater.from(this.getContext())
                .inflate(R.layout.layout_action_bar, this);

        mLeftIVButton = (ImageView) findViewById(R.id.leftIVButton);
        mCenterIVTitle = (ImageView) findViewById(R.id.centerIVTitle);
        mCenterTVTitle = (TextView) findViewById(R.id.centerTVTitle);

        this.setBackgroundResource(R.drawable.actionbar_bg);
    }

    public void setPaddingTop() {
    }

    public ActionBar setLeftBtnIcon(int drawableId, OnClickListener onClickListener) {
        this.mLeftIVButton.setImageResource(drawableId);
        this.mLeftIVButton.setOnClickListener(onClickListener);

        return this;
    }

    /**
     * Shows the icon title by hiding the text title; paddingTop replaces only the top padding and
     * keeps the other three sides as they were.
     */
    public ActionBar setTitleIcon(int drawableId, int paddingTop) {
        this.mCenterIVTitle.setImageResource(drawableId);
        this.mCenterTVTitle.setVisibility(GONE);

        mView.setPadding(mView.getPaddingLeft(), paddingTop, mView.getPaddingRight(), mView.getPaddingBottom());
        return this;
    }

    public ActionBar setTitle(String title, int paddingTop) {
        this.mCenterTVTitle.setText(title);
        this.mCenterIVTitle.setVisibility(GONE);

        mView.setPadding(mView.getPaddingLeft(), paddingTop, mView.getPaddingRight(), mView.getPaddingBottom());
        return this;
    }

}
