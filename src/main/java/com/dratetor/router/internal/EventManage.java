/*
 * Reports channel results to the game as JSON events through the shared GameProxyTool, one method
 * per event name. Every call builds a success or fail event in send and passes its text to
 * callUnity. Fail events drop the data.
 */
package com.dratetor.router.internal;

import com.dratetor.proxy.utils.StringUtil;
import com.dratetor.router.helper.GameProxyTool;
import com.dratetor.router.helper.ToolHelper;
import com.dratetor.router.model.ChannelInfo;
import com.dratetor.router.model.PurchaseInfo;
import com.dratetor.router.utils.Params;

/**
 * Sends the channel's results to the game.
 */
public class EventManage {
    private static final EventManage INSTANCE = new EventManage();

    public static EventManage getInstance() {
        return INSTANCE;
    }

    private void send(String eventName, boolean success, Object data, String msg) {
        GameProxyTool tool = ToolHelper.gameProxyTool();
        tool.callUnity((success ? tool.createEventWithSuccess(eventName, data, msg) : tool.createEventWithFail(eventName, msg)).toString());
    }

    public void initFinish(Params params, boolean success) {
        send("initFinish", success, params, "");
    }

    /**
     * A login succeeded when the channel set a passport; otherwise msg says why it did not.
     */
    public void login(ChannelInfo channelInfo) {
        // An empty or null passport makes a fail event, and a null msg is sent as an empty string.
        // A null channelInfo would throw here.
        send("login", !StringUtil.isEmpty(channelInfo.getPassport()), channelInfo, StringUtil.isEmpty(channelInfo.getMsg()) ? "" : channelInfo.getMsg());
    }

    public void logout() {
        send("logout", true, null, "");
    }

    public void zhifuFinish(PurchaseInfo purchaseInfo, boolean success) {
        send("zhifuFinish", success, purchaseInfo, "");
    }

    /**
     * Asks the game to run its own exit.
     */
    public void exitGame() {
        send("exitGame", true, null, "");
    }
}
