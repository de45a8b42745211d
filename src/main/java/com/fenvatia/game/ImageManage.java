/*
 * Lets the game pick a gallery image and copy it into its own storage. TakePhotoImage checks the
 * storage permission, then either opens the picker through chooseFromAlbum (request 101) or asks
 * for the permission (request 110), with a toast where it is refused or, on MIUI, never asked. The
 * activity forwards both callbacks here. getRealPathFromUri turns the returned uri into a file
 * path, decodes it with getDiskBitmap and passes it to SaveBitmap, which writes a JPEG and tells
 * Unity its name. The static sPackageName links the instance side to the static save step.
 */
package com.fenvatia.game;

import android.annotation.SuppressLint;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.unity3d.player.UnityPlayer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class ImageManage {
    UnityPlayerActivity unityActivity;
    static final String IMAGE_UNSPECIFIED = "image/*";

    public ImageManage(UnityPlayerActivity activity) {
        unityActivity = activity;
    }

    /**
     * Runs after a gallery pick, so sPackageName has already been set by chooseFromAlbum. A null
     * bitmap, or a file that cannot be created, is only logged and Unity gets no message.
     */
    static void SaveBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            Log.e("ceaponFire3D", "SaveBitmap bitmap==null");
            return;
        }

        // The directory is a fixed /mnt/sdcard path under the app's external data folder, and the
        // name is the current second, so two saves within one second reuse one name and the later
        // write replaces the earlier file.
        String strDir = "/mnt/sdcard/Android/data/" + sPackageName + "/files/zhu_shen_huan_xiang/SugestBackTexture";
        String strName = CommonTools.getTimeMap() + ".jpg";
        // The content is written below as JPEG at quality 100 whatever the source format, matching
        // the ".jpg" name.
        String strFileName = strDir + "/" + strName;

        //创建输出流声明
        FileOutputStream fileOutputStream = null;
        try {
            // 获取文件对象
            File file = new File(strDir);
            // 判断文件目录是否存在
            if (!file.exists()) {
                // 创建文件目录
                file.mkdirs();
            }
            // 创建文件输出流
            fileOutputStream = new FileOutputStream(strFileName);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return;
        }

        // 把位图的压缩信息写入到指定的文件中(文件地址,文件,压缩率)
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
        try {
            // 文件输出流执行刷新
            fileOutputStream.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            // 关闭文件输出流
            fileOutputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Unity receives only the bare name, such as
        // {"eventName":"realimage","fileName":"1700000000.jpg"}, not the directory it lies in.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("eventName", "realimage");
            jsonObject.put("fileName", strName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        CommonTools.onSendMsgToUnity(jsonObject.toString());
    }

    /**
     * Returns the DATA column of the first row, or null if there is no row or the query throws. On
     * EMUI a uri queried without a selection gets its path from getImagePathFromURI instead.
     */
    private static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        String filePath = null;
        String column = MediaStore.Images.Media.DATA;
        String[] projection = {column};
        Cursor cursor = null;
        try {
            // Only the DATA column is requested, and only the first row is read.
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                // getColumnIndexOrThrow throws if the provider has no DATA column; the catch below
                // turns that into null.
                int column_index = cursor.getColumnIndexOrThrow(projection[0]);
                if (OSUtils.isEmui() && selection == null) {
                    filePath = getImagePathFromURI(context, uri);
                } else {
                    filePath = cursor.getString(column_index);
                }
            }
        } catch (Exception e) {
            if (cursor != null) {
                cursor.close();
            }
            return null;
        }
        if (cursor != null) {
            cursor.close();
        }
        return filePath;
    }

    /**
     * Returns null for an empty path, a missing file, a file the decoder cannot read, or any
     * exception. RGB_565 keeps 2 bytes per pixel instead of 4, so a 4000x3000 photo takes about 24
     * MB rather than 48 MB.
     */
    static Bitmap getDiskBitmap(String pathString) {
        Bitmap bitmap = null;
        try {
            if (!TextUtils.isEmpty(pathString)) {
                File file = new File(pathString);
                if (file.exists()) {
                    BitmapFactory.Options opts = new BitmapFactory.Options();
                    opts.inPreferredConfig = Bitmap.Config.RGB_565;
                    opts.inPurgeable = true;
                    opts.inInputShareable = true;
                    bitmap = BitmapFactory.decodeFile(pathString, opts);
                }
            }
        } catch (Exception e) {
            Log.e("ceaponFire3D", "getDiskBitmap Exception path isEmpty ==>" + pathString + "  |  e=>" + e);
        }

        return bitmap;
    }

    /**
     * Reads column 0 of the first row of the given uri as a string, keeps the text after its last
     * ':' as an id, then looks that id up by _ID in the external images table and returns its
     * _data. Without a ':' lastIndexOf gives -1, so substring(0) keeps the whole string.
     */
    public static String getImagePathFromURI(Context context, Uri uri) {
        String path = null;
        Cursor cr = context.getContentResolver().query(uri, null, null, null, null);
        if (cr != null) {
            if (!cr.moveToFirst()) {
                cr.close();
                return null;
            }
            String uriString = cr.getString(0);
            String id = uriString.substring(uriString.lastIndexOf(":") + 1);
            cr.close();
            cr = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, MediaStore.Images.Media._ID + " = ? ", new String[]{id}, null);
            if (cr != null) {
                if (cr.moveToFirst()) {
                    path = cr.getString(cr.getColumnIndex("_data"));
                }
                cr.close();
            }
        }
        return path;
    }

    /**
     * Reached from the activity for every activity result; only request code 101, the one
     * chooseFromAlbum uses, is acted on. resultCode is only logged, and a null intent ends the
     * flow with no message to Unity.
     */
    public static void getRealPathFromUri(Context context, int requestCode, int resultCode, Intent data) {
        if (requestCode == 101) {
            Log.e("ceaponFire3D", "getRealPathFromUri context=" + context + "   | resultCode=" + resultCode + "  ");
            if (data == null) {
                Log.e("ceaponFire3D", "getRealPathFromUri data == null");
                return;
            }

            // How to choose the photo, matching function
            String imagePath = null;
            // DocumentsContract arrived in API 19, so older systems treat every uri as a plain
            // content uri.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) { // sdk >= 19
                Log.e("ceaponFire3D", "getRealPathFromUri sdkVersion >= 19");
                imagePath = getRealPathFromUriAboveApi19(context, data.getData());

            } else { // sdk < 19
                Log.e("ceaponFire3D", "getRealPathFromUri sdkVersion < 19");
                imagePath = getRealPathFromUriBelowAPI19(context, data.getData());
            }

            // A null path yields a null bitmap, which SaveBitmap logs and drops.
            Bitmap image = getDiskBitmap(imagePath);
            SaveBitmap(image);
        }
    }

    /**
     * NewApi is silenced because this method is only called from the API 19+ branch of
     * getRealPathFromUri.
     */
    @SuppressLint("NewApi")
    private static String getRealPathFromUriAboveApi19(Context context, Uri uri) {
        String filePath = null;
        if (DocumentsContract.isDocumentUri(context, uri)) {
            // If given Uri is Document URI.
            String wholeID = DocumentsContract.getDocumentId(uri);

            // Document URI format is "content://com.android.providers.media.documents/document/image%3A235700".
            // Here get "235700".
            if (isMediaDocument(uri)) {
                String id = wholeID.split(":")[1];

                String sel = MediaStore.Images.Media._ID + "=?";
                // With a selection given, getDataColumn reads the DATA column directly and skips
                // its EMUI lookup.
                filePath = getDataColumn(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, sel, new String[]{id});
            } else if (isDownloadsDocument(uri)) {
                // A numeric download document id is appended as a row id; newer systems give other
                // ids (e.g. "msf:12"), whose document uri is queried as it is.
                if (TextUtils.isDigitsOnly(wholeID)) {
                    uri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(wholeID));
                }
                filePath = getDataColumn(context, uri, null, null);
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            // A content uri that is not a document uri is queried as is; a document uri from a
            // provider other than media or downloads never gets here and leaves filePath null.
            filePath = getDataColumn(context, uri, null, null);
        } else if ("file".equals(uri.getScheme())) {
            filePath = uri.getPath();
        }

        return filePath;
    }

    private static String getRealPathFromUriBelowAPI19(Context context, Uri uri) {
        return getDataColumn(context, uri, null, null);
    }

    private static boolean isDownloadsDocument(Uri uri) {
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }

    private static boolean isMediaDocument(Uri uri) {
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }

    /**
     * Shown both when the request is refused and, on MIUI, instead of asking at all.
     */
    void PhotoImageDenied() {
        Toast.makeText(unityActivity, "获取不到相册读写权限，请修改设备权限", Toast.LENGTH_SHORT).show();
    }

    public void TakePhotoImage() {
        if (PermissionsRequest.hasPermission(unityActivity, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            Log.i("ceaponFire3D", "TakePhotoImage:已获取相册权限");
            chooseFromAlbum();
        } else {//没有获取相册模块权限时 申请权限
            Log.i("ceaponFire3D", "TakePhotoImage:相册权限申请");
            // On MIUI the permission is never requested from here, so the user only sees the
            // toast.
            if (OSUtils.isMiui()) {
                PhotoImageDenied();
            } else {
                // Code 110 must match the case handled in onRequestPermissionsResult.
                ActivityCompat.requestPermissions(unityActivity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 110);
            }
        }
    }

    void chooseFromAlbum()// 调用系统相册
    {
        // Set before the picker opens, because the later static SaveBitmap call builds its
        // directory from it.
        sPackageName = unityActivity.getPackageName();

        // The picker's result comes back through the activity's onActivityResult with code 101,
        // which getRealPathFromUri checks.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        // 开启Pictures画面Type设定为image
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, IMAGE_UNSPECIFIED);
        // 利用startActivityForResult方法开启一个child activity,用该activity的UI实现
        unityActivity.startActivityForResult(intent, 101);
    }

    /**
     * Returns the logo drawable as PNG bytes, or an empty array, never null, when it cannot be
     * decoded. Resources come from UnityPlayer.currentActivity, not from unityActivity.
     */
    public byte[] getFromRawLogo() {
        Resources res = UnityPlayer.currentActivity.getResources();
        Bitmap logoBitmap = BitmapFactory.decodeResource(res, R.drawable.logo);
        Log.d("ceaponFire3D", "getFromRawLogo " + res + "   bitmap=" + logoBitmap);
        byte[] logoBytes = new byte[0];
        if (logoBitmap != null) {
            ByteArrayOutputStream pngStream = new ByteArrayOutputStream();
            logoBitmap.compress(Bitmap.CompressFormat.PNG, 100, pngStream);
            logoBytes = pngStream.toByteArray();
        }

        return logoBytes;
    }

    /**
     * Static so the static SaveBitmap can read it; it is separate from InstallApk.sPackageName.
     */
    static String sPackageName = "";

    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        Log.i("ceaponFire3D", "onRequestPermissionsResult:" + requestCode + "  " + grantResults.length);
        switch (requestCode) {
            case 110:
                // An empty result, as on a cancelled request, leaves the user with neither picker
                // nor toast.
                if (grantResults.length > 0)// 请求结果时调用
                {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED)// 允许权限回调
                    {
                        // 相册拍摄图片回调
                        Log.i("ceaponFire3D", "onRequestPermissionsResult:已获取  相册权限 ");
                        chooseFromAlbum();
                    } else {//拒绝权限回调
                        // The rationale flag is only logged; a refusal always ends in the toast.
                        Log.i("ceaponFire3D", "onRequestPermissionsResult:相册权限 权限拒绝 |  " + ActivityCompat.shouldShowRequestPermissionRationale(unityActivity, permissions[0]));
                        PhotoImageDenied();
                    }
                }
                break;
            default:
                break;
        }
    }
}
