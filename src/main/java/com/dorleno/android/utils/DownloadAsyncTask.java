/*
 * Downloads a file off the main thread, then opens the package installer on it back on the main
 * thread. doInBackground takes the url, the target folder and the file name. It creates the
 * folder, streams the response body into the file, and returns the file, or null on any failure.
 * onPostExecute then either toasts the failure or builds a view intent through the app's
 * FileProvider. With finsh set and an Activity as the context, that activity is finished after the
 * installer starts.
 */
package com.dorleno.android.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads an APK (params: url, folder, file name), then hands it to the installer. With finsh
 * the screen that started it closes once the installer has it.
 */
public class DownloadAsyncTask extends AsyncTask<String, Integer, File> {
    private final Context mContext;
    private final boolean mFinsh;

    public DownloadAsyncTask(Context context, boolean finsh) {
        mContext = context;
        mFinsh = finsh;
    }

    @Override
    protected File doInBackground(String... params) {
        try {
            File folder = new File(params[1]);
            folder.mkdirs();
            File apk = new File(folder, params[2]);
            HttpURLConnection connection = (HttpURLConnection) new URL(params[0]).openConnection();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(apk)) {
                byte[] buffer = new byte[8192];
                // read blocks until at least one byte arrives or the stream ends, so only its -1
                // at the end of the stream stops the copy.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            } finally {
                connection.disconnect();
            }
            return apk;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(File apk) {
        if (apk == null) {
            UIUtils.toast("Download gagal");
            return;
        }
        Intent install = new Intent(Intent.ACTION_VIEW);
        // A FileProvider content uri, together with the read grant below, lets the installer open
        // the file. The authority is the package name plus ".fileprovider" and must match a
        // provider the app declares.
        install.setDataAndType(FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileprovider", apk),
                "application/vnd.android.package-archive");
        install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        mContext.startActivity(install);
        if (mFinsh && mContext instanceof Activity) {
            ((Activity) mContext).finish();
        }
    }
}
