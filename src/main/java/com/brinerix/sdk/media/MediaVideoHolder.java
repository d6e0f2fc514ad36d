/*
 * Looks up the video service once, when the holder is built, and initialises it with the context,
 * ad unit and parameters. adListener is set later and read at delivery time by
 * MediaVideoLoadCallback.
 */
package com.brinerix.sdk.media;

import android.content.Context;

import com.brinerix.sdk.common.module.ModuleManager;
import com.brinerix.sdk.common.service.IMediaVideoService;
import com.brinerix.sdk.listener.BeesVideoAdListener;

import java.util.Map;

/*
 * 持有视频 Service 与加载监听
 */
public class MediaVideoHolder {
    public IMediaVideoService service;
    public BeesVideoAdListener adListener;

    public MediaVideoHolder(Context context, String adUnit, Map<String, Object> initParams) {
        service = ModuleManager.getInstance().getService(IMediaVideoService.class);
        // getService answers null when no implementation is registered. init is then skipped and
        // service stays null, so every user of it must check.
        if (service != null) {
            service.init(context, adUnit, initParams);
        }
    }
}
