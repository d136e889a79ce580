/*
 * A dialog fragment that shows the update tips and starts the APK download through Utils.downApp
 * when its button is pressed. The level decides whether the user can leave. With "2" the back key
 * and outside taps are ignored, the cancel button is hidden, and the dialog stays open after the
 * download starts. Any other value, null included, allows all three.
 */
package com.dorleno.android.dialog;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorleno.android.R;
import com.dorleno.android.utils.Utils;

/**
 * Offers the new version with its tips; its button downloads the APK from the link. Level "2" is a
 * forced update: it can't be dismissed.
 */
@SuppressLint("ValidFragment")
public class UpdateDialog extends DialogFragment {
    private final String mTips;
    private final String mLevel;
    private final String mLink;

    public UpdateDialog(String tips, String level, String link) {
        mTips = tips;
        mLevel = level;
        mLink = link;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // equals is called on the literal, so a null level counts as not forced instead of
        // throwing.
        final boolean forced = "2".equals(mLevel);
        // setCancelable on a DialogFragment covers both the back key and taps outside the dialog.
        setCancelable(!forced);
        View view = inflater.inflate(R.layout.dialog_update, container, false);
        ((TextView) view.findViewById(R.id.update_tips)).setText(mTips);
        View cancel = view.findViewById(R.id.update_cancel);
        cancel.setVisibility(forced ? View.GONE : View.VISIBLE);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view.findViewById(R.id.update_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.downApp(getActivity(), false, mLink);
                if (!forced) {
                    dismiss();
                }
            }
        });
        return view;
    }
}
