/*
 * Static helpers for the game's Java side: timestamp strings, a file-existence check, and
 * onSendMsgToUnity, which logs a message and passes it to the Unity scene through
 * UnityPlayer.UnitySendMessage.
 */
package com.fenvatia.game;

import android.util.Log;

import com.unity3d.player.UnityPlayer;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CommonTools {
    //获取当前时间的字符串
    public static String SimpleDateTime()
	{
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");//设置日期格式
        return df.format(new Date());// new Date()为获取当前系统时间
	}
	/**
	 * Takes the first 10 digits of the millisecond clock, which for a 13-digit value are whole
	 * seconds: 1700000000123 becomes "1700000000".
	 */
	public static String getTimeMap(){
		return (new Date().getTime()+"").substring(0,10);
	}
    public static final void onSendMsgToUnity(final String msg) {
        Log.i("ceaponFire3D", "onSdkSendMsgToUnity handel success!!!" + msg);
        UnityPlayer.UnitySendMessage("SDKProxyManager", "OnMsgFromSDKFZLProxy", msg);
    }

    public boolean fileIsExists(String strFile)
    {
        try
        {
            File file = new File(strFile);
            if(file.exists())
            {
                return true;
            }
        }
        catch (Exception e) {
        }
        return false;
    }
}
