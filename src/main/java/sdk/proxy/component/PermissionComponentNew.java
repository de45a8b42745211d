/*
 * Handles runtime permissions for the host activity. On creation it asks once for READ_PHONE_STATE
 * when the manifest declares it, and otherwise notifies gdtProtocol if one is set. It also serves
 * permission checks and requests from callers and from the game side. Every request's answer
 * arrives in onRequestPermissionsResult, which forwards the results to the CollectionProtocol
 * component, records an event for each denied permission, and then branches on the request code.
 * Statuses come from getStatus as "0", "1" or "2", using the package-named SharedPreferences to
 * remember which permissions were already asked about. Only one pending listener is kept, so a
 * second checkPermission before the first answer replaces it.
 */
package sdk.proxy.component;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import com.dratetor.proxy.utils.StringUtil;
import com.dratetor.router.component.ExtendServiceComponent;
import com.dratetor.router.helper.CollectionHelper;
import com.dratetor.router.listener.PermissionListener;
import com.dratetor.router.model.CollectInfo;
import com.dratetor.router.pool.ComponentPool;
import com.dratetor.router.protocol.function.CollectionProtocol;
import com.dratetor.router.protocol.function.GdtProtocol;
import com.dratetor.router.protocol.function.PermissionProtocolNew;
import com.dratetor.router.utils.NotFoundComponentException;
import com.dratetor.router.utils.Params;

import java.util.Arrays;
import java.util.List;

/**
 * 权限管理组件
 */
public class PermissionComponentNew extends ExtendServiceComponent implements PermissionProtocolNew {
    private final String GRANTED = "true";
    private final String DENIED = "false";
    /**
     * Serves as both the key and the stored value in the package-named preferences marking that
     * the phone-state prompt was shown; any non-empty value counts as shown.
     */
    private final String READ_PHONE_STATE = "read_phone_state";
    /**
     * The two request codes separate the startup phone-state request (1001) from caller-driven
     * requests (1002) when results come back.
     */
    private final int READ_PHONE_STATE_CODE = 1001;
    private final int OTHER_PERMISSION_CODE = 1002;
    /**
     * Holds the listener of the latest checkPermission call; each call overwrites it, and it is
     * read when a 1002 result arrives.
     */
    private PermissionListener listener;
    private GdtProtocol gdtProtocol;

    /**
     * Runs the phone-state check as soon as the component is created. When a system prompt is
     * shown, the gdt notification waits for the result callback instead of happening here.
     */
    @Override
    public void onCreate(Activity activity, Params params) {
        PLog.i("Permission onCreate");
        checkReadPhoneStatePermission();
    }

    private void checkReadPhoneStatePermission() {
        // Asks only for a permission the app declares; an undeclared one skips straight to the gdt
        // notification.
        if (isHasPermissionInManifest(getActivity(), Manifest.permission.READ_PHONE_STATE)) {
            requestReadPhoneState(getActivity());
        } else {
            sendMessageForGdt();
        }
    }

    private void sendMessageForGdt() {
        // With no gdtProtocol set, the call does nothing.
        if (gdtProtocol != null) {
            gdtProtocol.startApp();
        }
    }

    /**
     * 请求读取手机信息权限
     */
    private void requestReadPhoneState(Activity activity) {
        PLog.i("requestReadPhoneState");
        // There are three outcomes. If already granted, it notifies. If not granted and never
        // asked (empty stored flag), it shows the system prompt. If not granted but asked before,
        // it notifies without prompting, so the user sees this prompt at most once across
        // launches.
        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED) {
            // 通过记录判断是否请求过，如果不是第一次，直接发送不请求
            String read_phone_state = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE).getString(READ_PHONE_STATE, "");
            if (StringUtil.isEmpty(read_phone_state)) {
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_PHONE_STATE}, READ_PHONE_STATE_CODE);
            } else {
                sendMessageForGdt();
            }
        } else {
            sendMessageForGdt();
        }

    }

    private void markRequestReadPhoneState() {
        // Sets the flag read by requestReadPhoneState; commit writes synchronously. Any failure is
        // only printed and leaves the flag unset, so the prompt can appear again on the next
        // launch.
        PLog.i("markRequestReadPhoneState");
        try {
            SharedPreferences sp = getActivity().getSharedPreferences(getActivity().getPackageName(), Context.MODE_PRIVATE);
            Editor editor = sp.edit();
            editor.putString(READ_PHONE_STATE, READ_PHONE_STATE);
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void uploadPermissionEvent(String permissionName) {
        PLog.i("uploadPermissionEvent");
        // Builds a collection event with em "SDK", ep "permission" and eb set to the short id of
        // the denied permission.
        CollectInfo collectInfo = new CollectInfo();
        collectInfo.setEm("SDK");
        collectInfo.setEp("permission");
        collectInfo.setEb(getPermissionId(permissionName));
        CollectionHelper.collectEvent(collectInfo);
    }

    private String getPermissionId(String permissionName) {
        // Maps a permission name to a fixed id and falls back to "p_999". Both storage permissions
        // share "p_101", e.g. WRITE_EXTERNAL_STORAGE gives "p_101". A null name throws in the
        // switch, which the caller's catch absorbs.
        String permissionId = "p_999";
        switch (permissionName) {
            case Manifest.permission.READ_PHONE_STATE:
                permissionId = "p_100";
                break;
            case Manifest.permission.READ_EXTERNAL_STORAGE:
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                permissionId = "p_101";
                break;
            case Manifest.permission.ACCESS_FINE_LOCATION:
                permissionId = "p_102";
                break;
            case Manifest.permission.RECORD_AUDIO:
                permissionId = "p_103";
                break;
            case Manifest.permission.CAMERA:
                permissionId = "p_104";
                break;
            default:
                break;
        }
        return permissionId;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PLog.i("onRequestPermissionsResult");
        // Forwards to CollectionProtocol first; if that component is missing, the exception is
        // only printed and handling continues.
        try {
            ComponentPool.getInstance().getComponent(CollectionProtocol.class).onRequestPermissionsResult(permissions, grantResults);
        } catch (NotFoundComponentException e) {
            e.printStackTrace();
        }
        try {
            // Reports each non-granted permission. The empty catch means a grantResults array
            // shorter than permissions stops the reporting without affecting the request-code
            // branches below.
            int permissionsLength = permissions.length;
            for (int i = 0; i < permissionsLength; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    uploadPermissionEvent(permissions[i]);
                }
            }
        } catch (Exception e) {
        }

        // Writes the flag whatever the user answered, so the startup prompt is not repeated on the
        // next launch.
        if (requestCode == READ_PHONE_STATE_CODE) {
            markRequestReadPhoneState();
            // 无论是否授权，全部调用sendMessageForGdt
            sendMessageForGdt();
        }
        // 其他权限统一回调checkPermission传入的监听
        if (requestCode == OTHER_PERMISSION_CODE) {
            // Example: permissions [CAMERA, RECORD_AUDIO] with results [granted, denied] yield
            // [{permissionName: CAMERA, status: "0"}, {permissionName: RECORD_AUDIO, status: "1"
            // or "2"}], the second depending on getStatus's rationale and first-request rules.
            JSONArray permissionObjectArray = new JSONArray();
            for (int i = 0; i < permissions.length; i++) {
                JSONObject permissionObject = new JSONObject();
                permissionObject.put("permissionName", permissions[i]);
                permissionObject.put("status", getStatus(permissions[i], grantResults[i]));
                permissionObjectArray.add(permissionObject);
            }
            // The listener stays set after delivery, so a later 1002 result without a new
            // checkPermission reaches the same listener.
            if (listener != null) {
                listener.requestSuccess(permissionObjectArray.toJSONString());
            }
        }
    }


    @Override
    public void doHasSelfPermissions(final String permission, PermissionListener listener) {
        PLog.i("doHasSelfPermissions permission:" + permission);
        // Synchronous: it reads the current grant state and hands the getStatus code straight to
        // the listener, which must not be null; requestError is not called here.
        int status = ActivityCompat.checkSelfPermission(getContext(), permission);
        String statusString = getStatus(permission, status);
        listener.requestSuccess(statusString);
    }

    public void doHasSelfPermissions(Params params) {
        // Game-facing variant: it takes "permission" from params and sends {permissionName,
        // status} both through callUnity as a doHasSelfPermissions success event and through
        // onProxyToGame as event_has_self_permission.
        PLog.i("doHasSelfPermissions params:" + params);
        final String permission = params.getString("permission");
        doHasSelfPermissions(permission, new PermissionListener() {
            @Override
            public void requestSuccess(String s) {
                JSONObject permissionObject = new JSONObject();
                permissionObject.put("permissionName", permission);
                permissionObject.put("status", s);
                gameProxyTool().callUnity(
                        gameProxyTool().createEventWithSuccess("doHasSelfPermissions", permissionObject, "")
                                .toString());

                gameProxyTool().onProxyToGame("event_has_self_permission", permissionObject);
            }

            @Override
            public void requestError(String s) {

            }
        });
    }

    // 游戏回调权限检查结果
    public void gameCheckPermission(Params params) {
        PLog.i("gameCheckPermission params:" + params);
        try {
            // The parameter holds names separated by backticks, e.g. "a`b" becomes ["a","b"]. A
            // null string makes split throw NullPointerException, which is answered with a
            // doRequestPermissions fail event.
            final String permissionString = params.getString("permission");
            String[] permissionsString = permissionString.split("`");
            checkPermission(permissionsString, new PermissionListener() {
                @Override
                public void requestSuccess(String s) {
                    // Receives the JSON array text built in onRequestPermissionsResult; it is
                    // parsed back for callUnity but passed as the raw string to onProxyToGame.
                    JSONArray permissionObjectArray = JSON.parseArray(s);
                    gameProxyTool().callUnity(
                            gameProxyTool().createEventWithSuccess("doRequestPermissions", permissionObjectArray, "")
                                    .toString());
                    gameProxyTool().onProxyToGame("event_request_permission", s);
                }

                @Override
                public void requestError(String s) {
                }

            });
        } catch (NullPointerException e) {
            gameProxyTool().callUnity(
                    gameProxyTool().createEventWithFail("doRequestPermissions", "")
                            .toString());
        }
    }

    @Override
    public void checkPermission(String[] strings, PermissionListener listener) {
        PLog.i("checkPermission strings:");
        // Stores the listener before requesting so the 1002 result can reach it; the answer
        // arrives later in onRequestPermissionsResult.
        this.listener = listener;
        ActivityCompat.requestPermissions(getActivity(), strings, OTHER_PERMISSION_CODE);
    }

    @Override
    public void doOpenPermissionSetting() {
        PLog.i("doOpenPermissionSetting");
        Util.go2SettingActivity(getContext());
    }

    @Override
    public int checkPermission(String permission) {
        // Returns the raw PackageManager grant constant, not the "0"/"1"/"2" code used elsewhere.
        return ActivityCompat.checkSelfPermission(getContext(), permission);
    }

    private boolean isHasPermissionInManifest(Activity context, String permissionName) {
        PLog.i("isHasPermissionInManifest permission:" + permissionName);
        // Checks the app's own requested permissions. Any lookup failure, including a null
        // requestedPermissions array passed to Arrays.asList, is printed and yields false.
        try {
            String packageName = context.getPackageName();
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(packageName, PackageManager.GET_PERMISSIONS);
            String[] permissionsString = pi.requestedPermissions;
            List<String> permissionsStringList = Arrays.asList(permissionsString);
            if (permissionsStringList.contains(permissionName)) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 根据权限规则编写状态
     *
     * @return 0同意授权;1拒绝授权，并未禁止再次询问权限;2拒绝授权，且禁止询问权限;
     */
    private String getStatus(String permission, int status) {
        // A false rationale can mean either never asked or "don't ask again". The stored
        // per-permission flag tells them apart: the first denial without rationale returns "1" and
        // sets the flag, and later ones return "2".
        PLog.i("getStatus:" + permission + "code:" + status);
        String s = "2";
        if (status != PackageManager.PERMISSION_GRANTED) {
            boolean isPermissionShow = ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), permission);
            PLog.i("getStatus:" + isPermissionShow);
            if (isPermissionShow) {
                s = "1"; // 拒绝，且没有禁止再次询问
            } else if (isFirstRequest(permission)) {
                s = "1";
                writeNativeData(permission);
            } else {
                s = "2";
            }
        } else {
            s = "0"; // 同意
        }
        return s;
    }

    private void writeNativeData(String permission) {
        // Marks a permission as already asked, keyed by its name in the same preferences file as
        // the phone-state flag.
        SharedPreferences sp = getActivity().getSharedPreferences(getActivity().getPackageName(), Context.MODE_PRIVATE);
        Editor editor = sp.edit();
        editor.putString(permission, "111");
        editor.commit();
    }

    private boolean isFirstRequest(String permission) {
        // True while no value is stored under the permission name.
        String s = getActivity().getSharedPreferences(getActivity().getPackageName(), Context.MODE_PRIVATE).getString(permission, "");
        return StringUtil.isEmpty(s);
    }

}
