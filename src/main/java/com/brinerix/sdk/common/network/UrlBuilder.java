/*
 * Builds request URLs from a base URL plus the path segments and query parameters that callers
 * add.
 */
package com.brinerix.sdk.common.network;

import android.net.Uri;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/*
 * URL 构建器：在 base URL 上按调用顺序拼接路径和查询参数
 */
public class UrlBuilder {
    public final String baseUrl;
    public final List<String> pathSegments = new ArrayList<>();
    public final Map<String, String> queryParams = new LinkedHashMap<>();

    public UrlBuilder(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public String build() {
        Uri.Builder builder = Uri.parse(baseUrl).buildUpon();
        for (String segment : pathSegments) {
            builder.appendPath(segment);
        }
        for (Map.Entry<String, String> entry : queryParams.entrySet()) {
            builder.appendQueryParameter(entry.getKey(), entry.getValue());
        }
        return builder.build().toString();
    }
}
