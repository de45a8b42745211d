/*
 * Reports whether every given permission is usable, returning true below Android 6 and for an
 * empty list. Each permission that has an app-op must pass noteProxyOp and then a grant check,
 * through ContextCompat when the app targets Android 6 or later and PermissionChecker otherwise.
 * On MIUI a granted permission is confirmed again with AppOpsManager's hidden checkOp, called by
 * reflection; any exception there counts as denied.
 */
package com.fenvatia.game;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.os.Binder;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.AppOpsManagerCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.PermissionChecker;
import android.text.TextUtils;
import android.util.Log;

import java.lang.reflect.Method;

public class PermissionsRequest {
	public static boolean hasPermission(Activity activity, @NonNull String... permission) {

		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
		{
			return true;
		}
		
		for (String perm : permission) 
		{
			String op = AppOpsManagerCompat.permissionToOp(perm);
			if (TextUtils.isEmpty(op))
			{
				// A permission with no app-op skips every check, including the grant check.
				continue;
			}
			int result = AppOpsManagerCompat.noteProxyOp(activity, op, activity.getPackageName());	
			if (result == AppOpsManager.MODE_IGNORED)
			{
				return false;
			}
			if (activity.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M)
			{
				result = ContextCompat.checkSelfPermission(activity, perm);
			} 
			else 
			{
				result = PermissionChecker.checkSelfPermission(activity, perm);
			}

			if (result != PermissionChecker.PERMISSION_GRANTED)
			{
				return false;
			}
			else
			{
				Log.i("ceaponFire3D","111   hasPermission:OSUtils.isMIUI()==》 "+OSUtils.isMiui());
				if(OSUtils.isMiui())
				{
					AppOpsManager appOpsManager = (AppOpsManager)activity.getSystemService(Context.APP_OPS_SERVICE);
					try
					{
						// MIUI 需通过隐藏的 checkOp 再次确认权限
						Class<?> clazz = appOpsManager.getClass();
						Method method = clazz.getDeclaredMethod("checkOp", int.class, int.class, String.class);
						int mode = ((Integer) method.invoke(appOpsManager, 26, Binder.getCallingUid(), activity.getPackageName())).intValue();
						if(mode == AppOpsManager.MODE_ALLOWED){
							// break leaves the loop, so true is returned without checking any
							// later permission.
							break;
						}
						else
						{
							return false;
						}
					}catch (Exception e)
					{
						e.printStackTrace();
						return false;
					}
				}
			}
		}
		return true;
	}
}
