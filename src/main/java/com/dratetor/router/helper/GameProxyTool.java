/*
 * Routes the game's events into the router and builds the JSON replies sent back through
 * CommonTools.onSendMsgToUnity. An incoming event first tries the reflective table of
 * EventMethodProcess, and only unregistered names fall through to the channel component found in
 * the pool. Replies keep their keys in insertion order, so eventName always comes first.
 */
package com.dratetor.router.helper;

import com.alibaba.fastjson.JSONObject;
import com.dratetor.router.component.ChannelServiceComponent;
import com.dratetor.router.internal.Debugger;
import com.dratetor.router.model.RoleInfo;
import com.dratetor.router.model.ZhifuInfo;
import com.dratetor.router.pool.ComponentPool;
import com.dratetor.router.process.EventMethodProcess;
import com.dratetor.router.utils.NotFoundComponentException;
import com.dratetor.router.utils.Params;
import com.fenvatia.game.CommonTools;

/**
 * Carries messages between the game and the router, in the JSON form the game's activity sends:
 * eventName, code ("success" or "fail"), data and msg.
 */
public class GameProxyTool {

    /**
     * The game's one entry into the router: a registered event runs its component method with the
     * JSON as Params; the channel functions run on the registered channel component.
     */
    public void onGameToProxy(String eventName, String json) {
        Debugger.i("onGameToProxy " + eventName + " " + json);
        // A null or empty json gives empty Params rather than failing.
        Params params = new Params(json);
        // Registered events win, so registering one of the channel names below would take it away
        // from the channel component.
        if (EventMethodProcess.callEvent(eventName, params)) {
            return;
        }
        ChannelServiceComponent channel;
        try {
            // Takes the first ChannelServiceComponent in priority order. If none is registered,
            // the event is logged and dropped.
            channel = ComponentPool.getInstance().getComponent(ChannelServiceComponent.class);
        } catch (NotFoundComponentException e) {
            Debugger.i("onGameToProxy: " + e.getMessage());
            return;
        }
        switch (eventName) {
            case "init":
                channel.init(params);
                break;
            case "login":
                channel.login();
                break;
            case "logout":
                channel.logout();
                break;
            case "zhifu":
                channel.zhifu(params.toJavaObject(ZhifuInfo.class));
                break;
            case "enterGame":
                // The role is stored before the channel method runs, so the method can read it
                // through roleInfo(). Each of these three events replaces it.
                channel.setRoleInfo(params.toJavaObject(RoleInfo.class));
                channel.enterGame(params);
                break;
            case "createRole":
                channel.setRoleInfo(params.toJavaObject(RoleInfo.class));
                channel.createRole(params);
                break;
            case "levelChange":
                channel.setRoleInfo(params.toJavaObject(RoleInfo.class));
                channel.levelChange(params);
                break;
            case "exitGame":
                channel.exitGame();
                break;
            default:
                Debugger.i("onGameToProxy: no event " + eventName);
                break;
        }
    }

    public JSONObject createEventWithSuccess(String eventName, Object data, String msg) {
        // The true argument asks fastjson for an ordered map, so keys come out in the order they
        // are put.
        JSONObject event = new JSONObject(true);
        event.put("eventName", eventName);
        event.put("code", "success");
        event.put("data", data);
        event.put("msg", msg);
        return event;
    }

    /**
     * Unlike a success event, this carries no data key.
     */
    public JSONObject createEventWithFail(String eventName, String msg) {
        JSONObject event = new JSONObject(true);
        event.put("eventName", eventName);
        event.put("code", "fail");
        event.put("msg", msg);
        return event;
    }

    public void callUnity(String json) {
        CommonTools.onSendMsgToUnity(json);
    }

    /**
     * Always reports success, with an empty msg.
     */
    public void onProxyToGame(String eventName, Object data) {
        callUnity(createEventWithSuccess(eventName, data, "").toString());
    }
}
