/*
 * Contract of a video ad implementation found through service lookup. It is initialised with a
 * context, ad unit and parameters, loads into a ViewGroup, and reports the load through
 * BeesVideoAdListener and playback through BeesVideoAdEventListener. It can then be started,
 * paused, resumed, polled with isAdReady and destroyed.
 */
package com.brinerix.sdk.common.service;

import android.content.Context;
import android.view.ViewGroup;

import com.brinerix.sdk.common.listener.BeesVideoAdEventListener;
import com.brinerix.sdk.common.spi.IService;
import com.brinerix.sdk.listener.BeesVideoAdListener;

import java.util.Map;

/*
 * 视频广告 Service，由视频模块实现并在 META-INF/services 中注册
 */
public interface IMediaVideoService extends IService {

    void init(Context context, String adUnit, Map<String, Object> initParams);

    void load(ViewGroup adViewGroup, Object dspParams, BeesVideoAdListener callback);

    void setAdEventListener(BeesVideoAdEventListener adEventListener);

    void adStart();

    void adPause();

    void adResume();

    boolean isAdReady();

    void destroy();
}
