/*
 * An edit text that shows a delete icon as its end drawable only while it has both focus and text,
 * and clears itself when a touch is released over that icon. refresh works out the icon and the
 * visibility of the optional tied image. It runs at construction, when the image is set, on every
 * focus change and after every text change; a text change is then passed on to the listener if one
 * is set.
 */
package com.dorleno.android.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.dorleno.android.R;
import com.dorleno.android.interfaces.EdtextInpute;

/**
 * Text field with a delete control at its end, shown while it has focus and text; a tap on it
 * clears the text. Every change is reported to the EdtextInpute, and a tied image (the password's
 * eye) shows only while there is text.
 */
public class ETextWithDelete extends AppCompatEditText implements TextWatcher, View.OnFocusChangeListener {
    private Drawable mDeleteDrawable;
    private EdtextInpute mEdtextInpute;
    private ImageView mImageView;

    public ETextWithDelete(Context context) {
        super(context);
        init();
    }

    public ETextWithDelete(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mDeleteDrawable = ContextCompat.getDrawable(getContext(), R.mipmap.app_delete);
        // The bounds are needed because setCompoundDrawables draws each drawable at the bounds it
        // already has, unlike the variant that uses intrinsic bounds.
        mDeleteDrawable.setBounds(0, 0, mDeleteDrawable.getIntrinsicWidth(), mDeleteDrawable.getIntrinsicHeight());
        addTextChangedListener(this);
        setOnFocusChangeListener(this);
        refresh();
    }

    public void setEdtextInpute(EdtextInpute edtextInpute) {
        mEdtextInpute = edtextInpute;
    }

    public void setImageView(ImageView imageView) {
        mImageView = imageView;
        refresh();
    }

    private void refresh() {
        boolean hasText = length() > 0;
        Drawable[] drawables = getCompoundDrawables();
        // Keeps the left, top and bottom drawables from the layout and replaces only the end one.
        setCompoundDrawables(drawables[0], drawables[1], hasText && hasFocus() ? mDeleteDrawable : null, drawables[3]);
        if (mImageView != null) {
            mImageView.setVisibility(hasText ? VISIBLE : GONE);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The hit zone is a strip as wide as the icon, just inside the right padding. For example,
        // a width of 600, padding of 20 and a 48-wide icon accept x from 532 up. Only a release
        // counts, and only while the icon is shown.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() >= getWidth() - getPaddingRight() - mDeleteDrawable.getBounds().width()) {
            // Clearing goes through the text watcher, so refresh hides the icon and the listener
            // is told of the empty text.
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        refresh();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        refresh();
        if (mEdtextInpute != null) {
            mEdtextInpute.intput(s);
        }
    }
}
