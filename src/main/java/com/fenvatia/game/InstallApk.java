/*
 * Opens the system package installer for an APK path. On Android 7 and later the file is wrapped
 * as a content uri by FileProvider under the authority packageName + ".mrcncn.fileprovider", which
 * must match a provider declared for the app, and read access is granted to the installer; older
 * systems get a plain file uri.
 */
package com.fenvatia.game;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import java.io.File;

public class InstallApk {
    UnityPlayerActivity unityActivity;

    public InstallApk(UnityPlayerActivity activity) {
        unityActivity = activity;
        sPackageName = unityActivity.getPackageName();
    }
	
	static String sPackageName = "";
    public void OnInstallApk(String strPath)
	{
        File file = new File(strPath);
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
        {
            uri = FileProvider.getUriForFile(unityActivity, sPackageName + ".mrcncn.fileprovider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else
        {
            uri = Uri.fromFile(file);
        }

        intent.setDataAndType(uri, "application/vnd.android.package-archive");

        unityActivity.startActivity(intent);
	}
}
