/*
 * Bridges the router's channel-service calls to the RhPlatform SDK. init stores p1, p3 and p4 from
 * params, and initSDK registers listeners for init, logout, login, account switch, pay and exit
 * before starting RhPlatform initialisation with the current activity. Listener callbacks turn SDK
 * results into EventManage calls, such as login with a ChannelInfo holding uid and token, or only
 * a message on failure, and zhifuFinish with an empty PurchaseInfo. Each activity lifecycle
 * callback goes to super and then to RhPlatform. Payment and role reporting convert ZhifuInfo and
 * roleInfo() values into the SDK's PayParams and RoleInfo.
 */
package sdk.proxy.component;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;
import android.widget.Toast;

import com.dratetor.router.component.ChannelServiceComponent;
import com.dratetor.router.helper.ToolHelper;
import com.dratetor.router.internal.Debugger;
import com.dratetor.router.internal.EventManage;
import com.dratetor.router.model.ChannelInfo;
import com.dratetor.router.model.PurchaseInfo;
import com.dratetor.router.model.ZhifuInfo;
import com.dratetor.router.utils.Params;
import com.rhsdk.PayParams;
import com.rhsdk.RhSDK;
import com.rhsdk.RhToken;
import com.rhsdk.data.RoleInfo;
import com.rhsdk.platform.RhExitListener;
import com.rhsdk.platform.RhInitListener;
import com.rhsdk.platform.RhLoginListener;
import com.rhsdk.platform.RhLogoutListener;
import com.rhsdk.platform.RhPayListener;
import com.rhsdk.platform.RhPlatform;
import com.rhsdk.platform.RhSwitchAccountListener;

public class YueeyouiComponent extends ChannelServiceComponent {

    /**
     * Filled from params p1, p3 and p4 in init.
     */
    private String appId = "";
    private String payId = "";
    private String companyName = "";
    private Params params;
    private String huaweiAppRsaprivate = "";

    /**
     * Listeners are registered before init so the init result and later SDK events reach them. If
     * there is no activity, nothing is initialised and no init result is reported.
     */
    private void initSDK() {
        RhPlatform.getInstance().setInitListener(new RhInitListener() {

            @Override
            public void onSuccess() {
                // Gives initFinish a non-null Params, falling back to an empty one.
                if (params != null) {
                    EventManage.getInstance().initFinish(params, true);
                } else {
                    EventManage.getInstance().initFinish(new Params(), true);
                }
                Debugger.i("yueeyou init onSuccess");
            }

            @Override
            public void onFailed(String msg) {
                // Only logs: no initFinish call is made, so the router gets no init result on
                // failure.
                Debugger.i("yueeyou init onFailed");
            }
        });

        RhPlatform.getInstance().setLogoutListener(new RhLogoutListener() {
            @Override
            public void onSuccess() {
                Debugger.i("yueeyou logout onSuccess");
                EventManage.getInstance().logout();
            }

            @Override
            public void onFailed(String msg) {
                Debugger.i("yueeyou logout onFailed");
            }
        });
        RhPlatform.getInstance().setLoginListener(new RhLoginListener() {
            @Override
            public void onSuccess(RhToken token) {
                Debugger.i("yueeyou login onSuccess");
                // The SDK uid becomes the passport and the token the password, e.g. uid 12345
                // gives passport "12345".
                String accToken = token.getToken();
                long rhSdkUid = token.getRhSdkUid();
                Debugger.i("yueeyou login acc:" + rhSdkUid + "," + token.getUsername());
                ChannelInfo channelInfo = new ChannelInfo();
                channelInfo.setPassport(rhSdkUid + "");
                channelInfo.setPassword(accToken);
                EventManage.getInstance().login(channelInfo);
            }

            @Override
            public void onFailed(String msg) {
                // Failure and cancel still call login, with a ChannelInfo carrying only a message
                // and no passport.
                Debugger.i("yueeyou login onFailed");
                ChannelInfo channelInfo = new ChannelInfo();
                channelInfo.setMsg("悦游登录失败:" + msg);
                EventManage.getInstance().login(channelInfo);
                Debugger.i(channelInfo.getMsg());
            }

            @Override
            public void onCancel() {
                Debugger.i("yueeyou login onCancel");
                ChannelInfo channelInfo = new ChannelInfo();
                channelInfo.setMsg("悦游登录取消:");
                EventManage.getInstance().login(channelInfo);
                Debugger.i(channelInfo.getMsg());
            }
        });

        RhPlatform.getInstance().setSwitchAccountListener(new RhSwitchAccountListener() {
            @Override
            public void onSuccess(RhToken rhToken) {
                Debugger.i("切换账号成功" + "\n" + rhToken + "\n");
                String accToken = rhToken.getToken();
                long rhSdkUid = rhToken.getRhSdkUid();
                Debugger.i("yueeyou login acc:" + rhSdkUid + "," + rhToken.getUsername());
                ChannelInfo channelInfo = new ChannelInfo();
                channelInfo.setPassport(rhSdkUid + "");
                channelInfo.setPassword(accToken);
                // Logs the old session out through EventManage before logging in with the new uid
                // and token.
                EventManage.getInstance().logout();
                EventManage.getInstance().login(channelInfo);
            }

            @Override
            public void onFailed(String msg) {
                Debugger.i("切换账号失败" + "\n");
                ChannelInfo channelInfo = new ChannelInfo();
                channelInfo.setMsg("悦游登录失败:" + msg);
                EventManage.getInstance().login(channelInfo);
                Debugger.i(channelInfo.getMsg());
            }

            @Override
            public void onCancel() {
                Debugger.i("切换账号取消" + "\n");
                ChannelInfo channelInfo = new ChannelInfo();
                channelInfo.setMsg("悦游登录取消:");
                EventManage.getInstance().login(channelInfo);
            }
        });
        // Pay results all carry an empty PurchaseInfo; only the flag tells them apart, and cancel
        // counts as failure.
        RhPlatform.getInstance().setPayListener(new RhPayListener() {
            @Override
            public void onSuccess() {
                Debugger.i("yueeyou pay onSuccess");
                EventManage.getInstance().zhifuFinish(new PurchaseInfo(), true);
            }

            @Override
            public void onFailed(String msg) {
                Debugger.i("支付失败" + "\n" + msg + "\n");
                EventManage.getInstance().zhifuFinish(new PurchaseInfo(), false);
            }

            @Override
            public void onCancel() {
                Debugger.i("支付取消" + "\n");
                EventManage.getInstance().zhifuFinish(new PurchaseInfo(), false);
            }
        });
        // When the SDK's exit flow succeeds, the game is closed through projectTool; a failed exit
        // does nothing.
        RhPlatform.getInstance().setExitListener(new RhExitListener() {
            @Override
            public void onSuccess() {
                //退出游戏
                ToolHelper.projectTool().exitGame();
            }

            @Override
            public void onFailed(String s) {

            }
        });
        // Only starts the SDK if getActivity already returns an activity; otherwise it just logs.
        if (getActivity() != null) {
            // 调用Rh的method发起初始化
            RhPlatform.getInstance().init(getActivity());
        } else {
            Log.i("getActivity", "initSDK: getActivity is null");
        }
    }


    @Override
    public void init(Params params) {
        // Reads the parameters before initSDK so they are set when the listeners are registered.
        Debugger.i("yueeyou init");
        Debugger.i(params.toString());
        appId = params.getString("p1");
        payId = params.getString("p3");
        companyName = params.getString("p4");
        initSDK();
    }

    @Override
    public void onCreate(Activity activity, Params params) {
        super.onCreate(activity, params);
        RhPlatform.getInstance().onCreate(getActivity());
    }

    /**
     * Activity相关生命周期方法
     */
    @Override
    public void onStart() {
        super.onStart();
        RhPlatform.getInstance().onStart(getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
        RhPlatform.getInstance().onPause(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        RhPlatform.getInstance().onResume(getActivity());
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        RhPlatform.getInstance().onNewIntent(getActivity(), intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        RhPlatform.getInstance().onActivityResult(getActivity(), requestCode, resultCode, data);
    }

    @Override
    public void onStop() {
        super.onStop();
        RhPlatform.getInstance().onStop(getActivity());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RhPlatform.getInstance().onDestroy(getActivity());
    }

    @Override
    public void onRestart() {
        super.onRestart();
        RhPlatform.getInstance().onRestart(getActivity());
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        RhPlatform.getInstance().onConfigurationChanged(getActivity(), newConfig);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes permission results to both super and RhPlatform, so the SDK sees every result
        // whatever its request code.
        RhPlatform.getInstance().onRequestPermissionResult(getActivity(), requestCode, permissions, grantResults);
    }

    @Override
    public void zhifu(ZhifuInfo zhifuInfo) {
        Debugger.i("yueeyou zhifu");
        // The amount is getGameCash divided by 100, e.g. "600" gives 6.0; the price is the same
        // value as a float, made via its string form. A non-numeric cash or role level throws
        // NumberFormatException before pay is reached.
        PayParams mPayParams = new PayParams();
        //支付金额-必传 以元为单位
        double amount = Double.valueOf(zhifuInfo.getGameCash()) / 100;
        mPayParams.setAmount(amount);
        //支付金额-必传 以元为单位
        mPayParams.setPrice(Float.valueOf(String.valueOf(amount)));
        //购买数量 （默认传 1）
        mPayParams.setCount(1);
        //必传 游戏方自定义商品ID 游戏方所替换
        mPayParams.setProductId(zhifuInfo.getGameProductId());
        //必传 商品名称（如:60元宝）游戏方所替换
        mPayParams.setProductName(zhifuInfo.getGameProductName());
        //透传字段 回调会带回此参数 游戏方所替换
        mPayParams.setProductDesc(zhifuInfo.getGameCallbackInfo());
        //角色信息-必传 游戏自身角色id 游戏方所替换
        mPayParams.setRoleId(zhifuInfo.getRoleId());
        //角色等级-必传 游戏角色等级 游戏方所替换
        mPayParams.setRoleLevel(Integer.parseInt(zhifuInfo.getRoleLevel()));
        //角色-必传 游戏角色名  游戏方所替换
        mPayParams.setRoleName(zhifuInfo.getRoleName());
        //服务器ID-必传  如：s1,以实际SDK 服务器ID 为准 游戏方所替换
        mPayParams.setServerId(zhifuInfo.getServerId());
        //服务器名称 游戏方所替换
        mPayParams.setServerName(zhifuInfo.getServerName());
        //游戏平台订单号-必传 游戏方所替换
        mPayParams.setCpOrderId(zhifuInfo.getGameOrderNo());
        //扩展字段，同样传游戏订单号
        mPayParams.setExtension(zhifuInfo.getGameOrderNo());
        // The game order number goes out as both cpOrderId and extension; the outcome returns
        // through the pay listener registered in initSDK.
        RhPlatform.getInstance().pay(getActivity(), mPayParams);
    }

    @Override
    public void login() {
        Debugger.i("yueeyou login");
        // The result arrives later through the login listener registered in initSDK.
        RhPlatform.getInstance().login(getActivity());
    }

    @Override
    public void logout() {
        Debugger.i("yueeyou logout");
        //注销的时候需要传入Activity
        RhPlatform.getInstance().logout(getActivity());
    }

    @Override
    public void enterGame(Params params) {
        // Sends nothing when gameRoleInfo returns null because there is no SDK token; role data is
        // built from roleInfo().
        if (gameRoleInfo() != null) {
            Debugger.d("yueeyou createRole:" + gameRoleInfo().toString() + "\n");
            RhPlatform.getInstance().enterGame(getActivity(), gameRoleInfo());
        }
    }

    @Override
    public void createRole(Params params) {
        // Same token check as enterGame, reported as a new role.
        if (gameRoleInfo() != null) {
            Debugger.d("yueeyou createRole:" + gameRoleInfo().toString() + "\n");
            RhPlatform.getInstance().createNewRole(getActivity(), gameRoleInfo());
        }
    }

    @Override
    public void levelChange(Params params) {
        // Same token check as enterGame, reported as a level-up.
        if (gameRoleInfo() != null) {
            Debugger.d("yueeyou createRole:" + gameRoleInfo().toString() + "\n");
            RhPlatform.getInstance().roleLevelUp(getActivity(), gameRoleInfo());
        }
    }

    @Override
    public void exitGame() {
        Debugger.d("yueeyou exitGame:");
        // Uses the SDK's own exit dialog when it has one, whose success then reaches the exit
        // listener; otherwise it goes straight to the router's exitGame.
        if (RhPlatform.getInstance().hasExitGameDialog()) {
            //悦游退出逻辑,只需要调用悦游退出
            RhPlatform.getInstance().exit(getActivity());
        } else {
            //游戏自己的退出逻辑
            EventManage.getInstance().exitGame();
        }
    }

    /**
     * Returns null and shows a toast when RhSDK has no token, so every role report is skipped
     * while logged out. Balance and server id are parsed as int, and a non-numeric value throws
     * NumberFormatException. Creation and level-up times are both set to the current time in whole
     * seconds, e.g. 5500 ms gives 5.
     */
    private RoleInfo gameRoleInfo() {
        if (RhSDK.getInstance().getToken() == null) {
            Toast.makeText(getActivity(), "用户未登录", Toast.LENGTH_LONG).show();
            return null;
        }
        RoleInfo mRoleInfo = new RoleInfo();

        // 此处一定要调用 RoleInfo 提供的 set 接口来设置参数

        //角色当前余额
        mRoleInfo.setMoneyNum(Integer.parseInt(roleInfo().getBalance()));

        //角色创建时间-必传 游戏方所替换
        mRoleInfo.setRoleCreateTime(System.currentTimeMillis() / 1000L);
        //角色升级时间-必传 游戏方所替换
        mRoleInfo.setRoleLevelUpTime(System.currentTimeMillis() / 1000L);
        //角色Id-必传 游戏方所替换
        mRoleInfo.setRoleID(roleInfo().getId());
        //角色名称-必传 游戏方所替换
        mRoleInfo.setRoleName(roleInfo().getName());
        //角色等级-必传 游戏方所替换
        mRoleInfo.setRoleLevel(roleInfo().getLevel());
        //角色VIP等级-必传 游戏方所替换
        mRoleInfo.setVip(roleInfo().getVip());
        //服务器id-必传
        mRoleInfo.setServerID(Integer.parseInt(roleInfo().getServerId()));
        //服务器名称-必传 游戏方所替换
        mRoleInfo.setServerName(roleInfo().getServerName());
        //职业名称 游戏方所替换
        mRoleInfo.setProfessionName(roleInfo().getProfession());
        //工会/帮派 游戏方所替换ID
        mRoleInfo.setPartyID(roleInfo().getPartyId());
        //工会/帮派 游戏方所替换Name
        mRoleInfo.setPartyName(roleInfo().getParty());
        //好友关系列表 游戏所替换
        mRoleInfo.setFriendList("无");

        return mRoleInfo;
    }

}
