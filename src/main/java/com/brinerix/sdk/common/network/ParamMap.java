/*
 * Request body parameters kept in insertion order. toJson builds a new JSONObject on each call, so
 * it reflects entries added after earlier calls.
 */
package com.brinerix.sdk.common.network;

import org.json.JSONObject;

import java.util.LinkedHashMap;

/*
 * POST 请求体参数，按给出的值保存，以 JSON 发送
 */
public class ParamMap extends LinkedHashMap<String, Object> {

    public String toJson() {
        return new JSONObject(this).toString();
    }
}
