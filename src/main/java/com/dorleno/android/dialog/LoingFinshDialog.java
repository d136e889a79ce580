/*
 * A dialog fragment with confirm and cancel buttons. Cancel only dismisses it, while confirm runs
 * the listener passed in, which then decides everything that follows, dismissal included.
 */
package com.dorleno.android.dialog;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorleno.android.R;

/**
 * Asks to confirm the logout; confirming runs the given listener, which dismisses the dialog.
 */
@SuppressLint("ValidFragment")
public class LoingFinshDialog extends DialogFragment {
    /**
     * Kept only in this field and not in an arguments bundle, which is why the constructor takes
     * it and the ValidFragment lint check is suppressed.
     */
    private final View.OnClickListener mOnConfirm;

    public LoingFinshDialog(View.OnClickListener onConfirm) {
        mOnConfirm = onConfirm;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_logout, container, false);
        view.findViewById(R.id.logout_ok).setOnClickListener(mOnConfirm);
        view.findViewById(R.id.logout_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }
}
