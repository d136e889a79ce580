package com.dorleno.android.ui.fragment;

import android.support.v4.app.Fragment;
import android.view.View;

/**
 * Base of the fragments; mView is the view that onCreateView inflated.
 */
public class BaseFragment extends Fragment {
    protected View mView;
}
