/*
 * Status code and body text of one HTTP exchange; the body is empty when the connection gave no
 * stream to read.
 */
package com.brinerix.sdk.common.network;

/*
 * 请求结果：状态码与返回内容
 */
public class Response {
    public final int code;
    public final String body;

    public Response(int code, String body) {
        this.code = code;
        this.body = body;
    }
}
