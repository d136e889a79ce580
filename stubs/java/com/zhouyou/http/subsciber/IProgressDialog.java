/* Stand-in for RxEasyHttp's IProgressDialog (see EasyHttp): hands out the dialog of a request. */
package com.zhouyou.http.subsciber;

import android.app.Dialog;

public interface IProgressDialog {
    Dialog getDialog();
}
