/*
 * Returns a new, empty ParamMap on every call, so no two requests share body parameters.
 */
package com.brinerix.sdk.common.network;

/*
 * 创建请求体参数对象
 */
public class ParamMapFactory {

    public static ParamMap create() {
        return new ParamMap();
    }
}
