/*
 * Result of a network request: onSuccess gets the parsed JSON reply and onError a message;
 * AdRequestDispatcher loads the ad after either one.
 */
package com.brinerix.sdk.common.network;

import org.json.JSONObject;

/*
 * 请求回调
 */
public interface Callback {
    void onSuccess(JSONObject data);

    void onError(String message);
}
