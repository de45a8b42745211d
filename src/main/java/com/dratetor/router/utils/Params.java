/*
 * JSON object holding an event's arguments. A null or empty string gives empty Params; any other
 * text must parse as a JSON object.
 */
package com.dratetor.router.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/**
 * The arguments of an event, read from the game's JSON object.
 */
public class Params extends JSONObject {
    public Params() {
    }

    public Params(String json) {
        if (json != null && !json.isEmpty()) {
            putAll(JSON.parseObject(json));
        }
    }
}
