/*
 * Exercises the channel component's functions through the router's entry: init, login and logout,
 * an account switch, payment, role reports and exit. The results are read from the RhPlatform log
 * and from messages sent to Unity. Before every test the RhSDK token is reset to null, phone state
 * is granted, the activity is launched and init is sent, so each test starts initialised and
 * logged out.
 */
package sdk.proxy.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.alibaba.fastjson.JSONObject;
import com.dratetor.router.helper.ToolHelper;
import com.fenvatia.game.GameApp;
import com.rhsdk.RhSDK;
import com.rhsdk.RhToken;
import com.rhsdk.platform.RhPlatform;
import com.rhsdk.platform.RhSwitchAccountListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;

/**
 * The channel functions, called through the router's entry as the game calls them.
 */
@RunWith(RobolectricTestRunner.class)
public class YueeyouiComponentTest {
    private static final String ROLE = "{\"id\":\"r7\",\"name\":\"Ayla\",\"level\":\"12\",\"vip\":\"3\",\"balance\":\"150\","
            + "\"serverId\":\"4\",\"serverName\":\"S4\",\"profession\":\"mage\",\"partyId\":\"p9\",\"party\":\"Owls\"}";

    @Before
    public void launchAndInit() throws Exception {
        // The channel SDK's session lives as long as the process; each test starts logged out.
        RhSDK.getInstance().setToken(null);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        GameApp.launcher().setup();
        // Every test starts with this init, so initFinish and one RhPlatform init line are already
        // present.
        game("init", "{\"p1\":\"app-1\",\"p3\":\"pay-1\",\"p4\":\"company\"}");
    }

    private static void game(String eventName, String json) {
        ToolHelper.gameProxyTool().onGameToProxy(eventName, json);
    }

    @Test
    public void initGivesUnityInitResult() {
        assertEquals("success", GameApp.unityEvent("initFinish").getString("code"));
        assertEquals(1, GameApp.logged("RhPlatform", "init").size());
    }

    @Test
    public void loginAndLogoutGiveUnityResults() throws Exception {
        game("login", "{}");
        // After login, the passport must be the token's RhSdkUid as a string, and the password the
        // token string.
        RhToken token = RhSDK.getInstance().getToken();
        JSONObject login = GameApp.unityEvent("login");
        assertEquals("success", login.getString("code"));
        assertEquals(String.valueOf(token.getRhSdkUid()), login.getJSONObject("data").getString("passport"));
        assertEquals(token.getToken(), login.getJSONObject("data").getString("password"));

        game("logout", "{}");
        assertEquals("success", GameApp.unityEvent("logout").getString("code"));
        // Logout must clear the SDK's token.
        assertEquals(null, RhSDK.getInstance().getToken());

        // An account switch in the SDK's own screen, which calls the listener the component gave it.
        Field switchListener = RhPlatform.class.getDeclaredField("switchAccountListener");
        switchListener.setAccessible(true);
        ((RhSwitchAccountListener) switchListener.get(RhPlatform.getInstance())).onSuccess(new RhToken(42, "other", "t-42"));
        List<JSONObject> sent = GameApp.unityMessages();
        assertEquals("logout", sent.get(sent.size() - 2).getString("eventName"));
        JSONObject switched = sent.get(sent.size() - 1);
        assertEquals("login", switched.getString("eventName"));
        assertEquals("42", switched.getJSONObject("data").getString("passport"));
        assertEquals("t-42", switched.getJSONObject("data").getString("password"));
    }

    @Test
    public void payTurnsOrderIntoPayParamsAndReportsUnpaid() {
        // gameCash "600" must become amount and price 6.0, so the cash is divided by 100;
        // gameCallbackInfo lands in productDesc, and gameOrderNo fills both cpOrderId and
        // extension.
        game("zhifu", "{\"gameOrderNo\":\"o-1\",\"gameCash\":\"600\",\"gameProductId\":\"gem60\",\"gameProductName\":\"60 gems\","
                + "\"gameCallbackInfo\":\"cb\",\"roleId\":\"r7\",\"roleName\":\"Ayla\",\"roleLevel\":\"12\",\"serverId\":\"4\",\"serverName\":\"S4\"}");

        String pay = GameApp.logged("RhPlatform", "pay").get(0);
        assertTrue(pay, pay.contains("amount=6.0, price=6.0, count=1, productId=gem60, productName=60 gems, productDesc=cb"));
        assertTrue(pay, pay.contains("roleLevel=12, roleName=Ayla, serverId=4, serverName=S4, cpOrderId=o-1, extension=o-1"));
        // Unity must get zhifuFinish with code "fail".
        assertEquals("fail", GameApp.unityEvent("zhifuFinish").getString("code"));

        try {
            // A non-numeric gameCash must throw NumberFormatException out of the router call, and
            // no second pay line may be logged.
            game("zhifu", "{\"gameCash\":\"six\",\"roleLevel\":\"12\"}");
            fail("a malformed amount must not reach pay");
        } catch (NumberFormatException expected) {
        }
        assertEquals(1, GameApp.logged("RhPlatform", "pay").size());
    }

    @Test
    public void roleReportsNeedLoginAndCarryTheRole() {
        // Before login, enterGame only shows a toast and reaches no RhPlatform call.
        game("enterGame", ROLE);
        assertEquals("用户未登录", ShadowToast.getTextOfLatestToast());
        assertTrue(GameApp.logged("RhPlatform", "enterGame").isEmpty());

        game("login", "{}");
        game("enterGame", ROLE);
        // Replacing the quoted "12" changes only roleLevel, since no other field of ROLE holds
        // that value.
        game("createRole", ROLE.replace("\"12\"", "\"1\""));
        game("levelChange", ROLE.replace("\"12\"", "\"13\""));
        // The role fields every report must carry; in enterGame the balance of 150 also appears as
        // moneyNum.
        String role = "roleID=r7, roleName=Ayla, roleLevel=%s, vip=3, serverID=4, serverName=S4, professionName=mage, "
                + "partyID=p9, partyName=Owls, friendList=无";
        assertTrue(GameApp.logged("RhPlatform", "enterGame").get(0).contains("moneyNum=150"));
        assertTrue(GameApp.logged("RhPlatform", "enterGame").get(0).contains(String.format(role, "12")));
        assertTrue(GameApp.logged("RhPlatform", "createNewRole").get(0).contains(String.format(role, "1")));
        assertTrue(GameApp.logged("RhPlatform", "roleLevelUp").get(0).contains(String.format(role, "13")));
    }

    @Test
    public void exitGameWithoutChannelDialogAsksGameToExit() {
        // exitGame must answer Unity with code "success".
        game("exitGame", "{}");

        assertEquals("success", GameApp.unityEvent("exitGame").getString("code"));
    }
}
