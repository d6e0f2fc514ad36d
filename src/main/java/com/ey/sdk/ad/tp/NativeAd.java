/*
 * Wraps a TradPlus native ad as a full-screen interstitial-style placement for the host SDK's
 * IBBAd contract. load creates a TPNative and waits for onAdLoaded, which sets adInfo, ready and
 * revenue and then signals onAdReady. show builds a full-screen container on the Activity and asks
 * TradPlus to render into it with a custom renderer. The renderer picks a layout by ad source name
 * and fills the image, icon, text and button slots. It then starts a one-second countdown that
 * reveals the close button, optionally after an extra "next" phase. hide tears the container down,
 * restores the banner and path views and reports the close.
 */
package com.ey.sdk.ad.tp;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ey.sdk.base.common.log.Log;
import com.ey.sdk.base.common.utils.AdUtils;
import com.ey.sdk.base.common.utils.ApkUtils;
import com.ey.sdk.base.control.UgAdControl;
import com.ey.sdk.base.listener.ITargetListener;
import com.ey.sdk.base.model.AdEvent;
import com.ey.sdk.base.model.EasyParams;
import com.ey.sdk.base.model.Nativestyle;
import com.ey.sdk.base.plugin.itf.base.IBBAd;
import com.ey.sdk.base.pub.EasyPlatform;
import com.tradplus.ads.base.adapter.nativead.TPNativeAdView;
import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.base.bean.TPBaseAd;
import com.tradplus.ads.base.common.TPImageLoader;
import com.tradplus.ads.open.nativead.NativeAdListener;
import com.tradplus.ads.open.nativead.TPNative;
import com.tradplus.ads.open.nativead.TPNativeAdRender;

public class NativeAd extends IBBAd {

    /**
     * Full-screen host view, created lazily in show and set back to null in hide; a non-null value
     * means the ad is on screen, and both the countdown and hide test it for that.
     */
    private ViewGroup mContainer;
    /**
     * Must be an Activity, because show casts it to create the container and hand it to AdUtils.
     */
    private Context mContext;
    private ITargetListener targetListener;
    private TPNative tpNative;
    private String adPosId;
    //当前加载状态
    private boolean loading = false;
    //当前缓存状态
    private boolean ready = false;
    /**
     * eCPM from the last successful load, raised to 0.001 when zero, and reset to 0 by hide.
     */
    private double revenue = 0;
    /**
     * Created in init, so init must run before show; loadCloseStyle overwrites its fields on every
     * render, and a malformed style string leaves the previous values in place.
     */
    private Nativestyle nativeStyle;
    /**
     * Seconds still shown on the countdown label; each timer tick lowers it by one.
     */
    private int delayTimes;
    private TextView delayView;
    /**
     * Set on load and refreshed on impression; its adSourceName drives the layout choice and the
     * isHaveBg checks.
     */
    private TPAdInfo adInfo;
    /**
     * One of the layout's two close views, chosen per render and made visible only when the
     * countdowns finish.
     */
    private View closeBtn;
    /**
     * Parsed from the next-style string: the flag turns on an extra phase after the delay, and
     * nextDelayTime counts that phase's ticks.
     */
    private boolean isNextFlag = false;
    private int nextDelayTime = 0;
    private View nextView;

    @Override
    public void init(Context context, EasyParams params) {
        mContext = context;
        nativeStyle = new Nativestyle();
        Log.e("native begin ==================== init");
    }

    @Override
    public void setAdListener(ITargetListener callback) {
        this.targetListener = callback;
    }

    @Override
    public void show() {
        Log.e("native begin ==================== show");
        // Nothing renders, and no container is put up, until onAdLoaded has stored adInfo.
        if (tpNative == null || adInfo == null) {
            return;
        }
        // The container is reused across show calls until hide clears it, so removeAllViews drops
        // any earlier render before the new one.
        if (mContainer == null) {
            mContainer = AdUtils.generateFullViewContainer((Activity) mContext);
            mContainer.setBackgroundResource(R.mipmap.half_ad_bg);
            mContainer.setClickable(true);
        }
        Log.e("native begin ==================== render");
        mContainer.removeAllViews();
        setNativeMaterial();
        // The banner and path views stay hidden while the ad is up; hide restores them only when
        // the style's adSize is 2 or less.
        UgAdControl.getInstance().setBannerHideAndShow(false);
        UgAdControl.getInstance().setPathHideAndShow(false);
        // onAdShow comes from the impression below, once per display.
    }

    @Override
    public void load(String adId) {
        // A load is accepted only when the ad is neither loading nor ready, and ready is cleared
        // only by a failure callback or by hide.
        if (loading) {
            Log.w("NativeAd is already loading. ignored");
            return;
        }
        if (ready) {
            Log.w("NativeAd is already loaded. ignored");
            return;
        }
        this.adPosId = adId;
        Log.d("NativeAd load begin. max posId:" + adPosId);
        loading = true;
        ready = false;
        // Each accepted load builds a new TPNative with a new listener bound to the current
        // adPosId.
        tpNative = new TPNative(mContext, adPosId);
        tpNative.setAutoLoadCallback(true);
        tpNative.setAdListener(new NativeAdListener() {
            @Override
            public void onAdLoaded(TPAdInfo tpAdInfo, TPBaseAd tpBaseAd) {
                Log.i("native load platform =================================== " + tpAdInfo.adSourceName);
                loading = false;
                ready = true;
                adInfo = tpAdInfo;
                // The eCPM string is parsed as is and a zero is replaced by 0.001, so a loaded ad
                // never reports zero revenue. For example, "0" gives 0.001 and "1.2" gives 1.2.
                revenue = Double.parseDouble(tpAdInfo.ecpm);
                if (revenue == 0) {
                    revenue = 0.001;
                }
                if (targetListener != null) {
                    targetListener.onAdReady();
                }
            }

            @Override
            public void onAdClicked(TPAdInfo tpAdInfo) {
                if (targetListener != null) {
                    targetListener.onAdClick();
                }
            }

            @Override
            public void onAdImpression(TPAdInfo tpAdInfo) {
                // The impression refreshes adInfo so that getAdInfo describes the ad actually
                // shown, and revenue is reported before onAdShow.
                adInfo = tpAdInfo;
                if (targetListener != null) {
                    targetListener.onAdRevenue();
                }
                if (targetListener != null) {
                    targetListener.onAdShow();
                }
            }

            @Override
            public void onAdLoadFailed(TPAdError tpAdError) {
                loading = false;
                ready = false;
                if (targetListener != null) {
                    targetListener.onAdFailed("NativeAd ad is load fail msg :" + tpAdError.getErrorMsg());
                }
            }

            @Override
            public void onAdShowFailed(TPAdError tpAdError, TPAdInfo tpAdInfo) {
                // A display failure clears both flags the same way a load failure does, so the
                // next load call is accepted.
                loading = false;
                ready = false;
                if (targetListener != null) {
                    targetListener.onAdFailed("NativeAd ad is load fail msg :" + tpAdError.getErrorMsg());
                }
            }

            @Override
            public void onAdClosed(TPAdInfo tpAdInfo) {
                if (targetListener != null) {
                    targetListener.onAdClose();
                }
            }
        });
        tpNative.loadAd();
    }

    /**
     * Hands mContainer and a custom renderer to TPNative.showAd; any exception thrown out of that
     * call is printed and swallowed, leaving the container on screen with whatever it already
     * holds.
     */
    private void setNativeMaterial() {
        try {
            tpNative.showAd(mContainer, new TPNativeAdRender() {

                @Override
                public ViewGroup createAdLayoutView() {
                    LayoutInflater inflater = LayoutInflater.from(mContext);
                    // The layout is picked by substring of the source name: "book" gives the mt
                    // layout, "admob" the am layout, and anything else the tr layout. Because the
                    // checks run in that order, a name containing both substrings gets the mt
                    // layout.
                    if (isMeta()) {
                        return (ViewGroup) inflater.inflate(R.layout.tp_ad_native_inter_mt, null);
                    } else if (isAdmob()) {
                        return (ViewGroup) inflater.inflate(R.layout.tp_ad_native_inter_am, null);
                    } else {
                        return (ViewGroup) inflater.inflate(R.layout.tp_ad_native_inter_tr, null);
                    }
                }

                @Override
                public ViewGroup renderAdView(TPNativeAdView tpNativeAdView) {
                    // Each slot below is filled only when the chosen layout has a view with that
                    // id and the ad supplies the matching asset.
                    ViewGroup layoutView = createAdLayoutView();

                    //大图
                    ImageView mainImg = layoutView.findViewById(R.id.un_main_img);
                    if (mainImg != null) {
                        // A media view takes the main image's place inside the media container
                        // with the same layout params; if the layout has no media container, the
                        // main image is left empty.
                        if (tpNativeAdView.getMediaView() != null) {
                            ViewGroup.LayoutParams params = mainImg.getLayoutParams();
                            ViewGroup mediaContent = layoutView.findViewById(R.id.un_media_content);
                            if (mediaContent != null) {
                                mediaContent.removeView(mainImg);
                                mediaContent.addView(tpNativeAdView.getMediaView(), params);
                            }
                        } else {
                            if (tpNativeAdView.getMainImage() != null) {
                                mainImg.setImageDrawable(tpNativeAdView.getMainImage());
                            } else if (tpNativeAdView.getMainImageUrl() != null) {
                                TPImageLoader.getInstance().loadImage(mainImg, tpNativeAdView.getMainImageUrl());
                            }
                        }
                    }

                    //Icon
                    ImageView iconImg = layoutView.findViewById(R.id.un_inters_icon_img);
                    // The icon is filled from the first available source in this order: icon
                    // drawable, icon URL, the ad's own icon view, then the main image as a last
                    // resort.
                    if (iconImg != null) {
                        if (tpNativeAdView.getIconImage() != null) {
                            iconImg.setImageDrawable(tpNativeAdView.getIconImage());
                        } else if (tpNativeAdView.getIconImageUrl() != null) {
                            TPImageLoader.getInstance().loadImage(iconImg, tpNativeAdView.getIconImageUrl());
                        } else if (tpNativeAdView.getIconView() != null) {
                            ViewGroup.LayoutParams params = iconImg.getLayoutParams();
                            ViewGroup iconContent = layoutView.findViewById(R.id.un_icon_content);
                            if (iconContent != null) {
                                // The icon view is inserted at the old image's index and given its
                                // id, so the order in the layout is kept and setIconView below
                                // receives the view that was found by that id.
                                int index = iconContent.indexOfChild(iconImg);
                                iconContent.removeView(iconImg);
                                tpNativeAdView.getIconView().setId(R.id.un_inters_icon_img);
                                iconContent.addView(tpNativeAdView.getIconView(), index, params);
                            }
                        } else {
                            if (tpNativeAdView.getMainImage() != null) {
                                iconImg.setImageDrawable(tpNativeAdView.getMainImage());
                            } else if (tpNativeAdView.getMainImageUrl() != null) {
                                TPImageLoader.getInstance().loadImage(iconImg, tpNativeAdView.getMainImageUrl());
                            }
                        }
                    }

                    //title
                    TextView titleText = layoutView.findViewById(R.id.un_inters_title);
                    if (titleText != null && tpNativeAdView.getTitle() != null) {
                        titleText.setText(tpNativeAdView.getTitle());
                    }

                    //body
                    TextView bodyText = layoutView.findViewById(R.id.un_inters_desc);
                    // A missing subtitle hides the body view, so an empty text line does not take
                    // up space.
                    if (bodyText != null && tpNativeAdView.getSubTitle() != null) {
                        bodyText.setText(tpNativeAdView.getSubTitle());
                    } else {
                        Log.i("NativeAd body ========================= is not have");
                        if (bodyText != null) {
                            bodyText.setVisibility(View.GONE);
                        }
                    }

                    //Call to Action
                    Button callToActionButton = layoutView.findViewById(R.id.un_inters_click_btn);
                    if (callToActionButton != null && tpNativeAdView.getCallToAction() != null) {
                        callToActionButton.setText(tpNativeAdView.getCallToAction());
                    }

                    //Close btn
                    loadCloseStyle();
                    View leftCloseBtn = layoutView.findViewById(R.id.un_inters_close_left);
                    View rightCloseBtn = layoutView.findViewById(R.id.un_inters_close_right);
                    // Both close views start hidden and the countdown reveals only the chosen one.
                    // These lookups, and the one for delay_time, are not null-checked, so every
                    // layout must contain them.
                    leftCloseBtn.setVisibility(View.GONE);
                    rightCloseBtn.setVisibility(View.GONE);
                    // The right close is used only when the next phase is off, position is
                    // non-zero and the tr layout is in use. For example, position 1 with next off
                    // on a tr source gives the right close, and any "admob" source gives the left
                    // close.
                    if (!isNextFlag && nativeStyle.getPosition() != 0 && !isHaveBg()) {
                        //right
                        closeBtn = rightCloseBtn;
                    } else {
                        //left
                        closeBtn = leftCloseBtn;
                    }
                    // A size of 0 shrinks the close view to a 15dp square, but only on the tr
                    // layout.
                    if (nativeStyle.getSize() == 0 && !isHaveBg()) {
                        ViewGroup.LayoutParams layoutParams = closeBtn.getLayoutParams();
                        layoutParams.width = ApkUtils.dp2px(mContext, 15);
                        layoutParams.height = ApkUtils.dp2px(mContext, 15);
                        closeBtn.setLayoutParams(layoutParams);
                    }
                    closeBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            hide();
                        }
                    });

                    delayView = layoutView.findViewById(R.id.delay_time);
                    // The label starts at the configured delay. With a delay of 3 it reads "3s",
                    // then "2s" and "1s" a second apart, and the next tick hides it, so the close
                    // appears about three seconds after render.
                    delayTimes = nativeStyle.getDelayTime();
                    delayView.setText(delayTimes + "s");
                    startTimerCount();
                    // The next view is wired only when the flag is set, nextDelayTime is positive
                    // and the layout is not isHaveBg. A tap zeroes the count, so the next tick
                    // hides it and shows close.
                    if (isNextFlag && nextDelayTime > 0 && !isHaveBg()) {
                        nextView = layoutView.findViewById(R.id.next_time);
                        nextView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                nextDelayTime = 0;
                            }
                        });
                    }

                    //注册View
                    setImageView(mainImg, true);
                    setIconView(iconImg, true);
                    setTitleView(titleText, true);
                    setSubTitleView(bodyText, true);
                    setCallToActionView(callToActionButton, true);

                    return layoutView;
                }
            }, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True for the mt and am layouts; those skip the right close, the 15dp close and the next
     * phase.
     */
    private boolean isHaveBg() {
        return isMeta() || isAdmob();
    }

    private boolean isMeta() {
        if (adInfo != null && !TextUtils.isEmpty(adInfo.adSourceName) && adInfo.adSourceName.contains("book")) {
            return true;
        }
        return false;
    }

    private boolean isAdmob() {
        if (adInfo != null && !TextUtils.isEmpty(adInfo.adSourceName) && adInfo.adSourceName.contains("admob")) {
            return true;
        }
        return false;
    }

    /**
     * Each call schedules exactly one tick a second later on the main looper, and a tick that
     * still has time left calls this method again. The chain ends on its own once hide sets
     * mContainer to null. With delay 3 and next 2, the next view shows at 3s, stays through 4s,
     * and at 5s it hides and the close appears.
     */
    private void startTimerCount() {
        EasyPlatform.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mContainer != null) {
                            if (delayTimes > 1) {
                                delayTimes--;
                                delayView.setText(delayTimes + "s");
                                startTimerCount();
                            } else {
                                delayView.setVisibility(View.GONE);
                                // The next phase spends one tick per unit of nextDelayTime with
                                // the next view visible, and only when the count reaches zero, by
                                // ticking or by a tap, does it show the close.
                                if (isNextFlag && !isHaveBg()) {
                                    if (nextDelayTime > 0) {
                                        if (nextView != null) {
                                            nextView.setVisibility(View.VISIBLE);
                                        }
                                        nextDelayTime--;
                                        startTimerCount();
                                    } else {
                                        if (nextView != null) {
                                            nextView.setVisibility(View.GONE);
                                        }
                                        closeBtn.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    closeBtn.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }
                }, 1000);
            }
        });
    }

    /**
     * Parses the semicolon-separated style. For example, "3;0;1;2" sets delay 3, close size 0,
     * position 1 and adSize 2; the 8-field form adds width, height and x and y offsets.
     */
    private void loadCloseStyle() {
        try {
            // 样式格式: 延迟秒数;关闭按钮大小;关闭按钮位置;广告尺寸，或再加 宽;高;x偏移;y偏移
            String interStyle = UgAdControl.getInstance().getAdNativeInterStyle();
            String[] styleArray = interStyle.split(";");
            Log.e("ad_native_inters_style ========================= " + interStyle);
            if (styleArray.length == 4) {
                this.nativeStyle.setDelayTime(Integer.parseInt(styleArray[0]));
                this.nativeStyle.setSize(Integer.parseInt(styleArray[1]));
                this.nativeStyle.setPosition(Integer.parseInt(styleArray[2]));
                this.nativeStyle.setAdSize(Integer.parseInt(styleArray[3]));
            } else if (styleArray.length == 8) {
                this.nativeStyle.setDelayTime(Integer.parseInt(styleArray[0]));
                this.nativeStyle.setSize(Integer.parseInt(styleArray[1]));
                this.nativeStyle.setPosition(Integer.parseInt(styleArray[2]));
                this.nativeStyle.setAdSize(Integer.parseInt(styleArray[3]));
                this.nativeStyle.setnWidth(Integer.parseInt(styleArray[4]));
                this.nativeStyle.setnHeight(Integer.parseInt(styleArray[5]));
                this.nativeStyle.setxOffset(Integer.parseInt(styleArray[6]));
                this.nativeStyle.setyOffset(Integer.parseInt(styleArray[7]));
            } else {
                Log.e("ad_native_inters_style format is invalid");
                return;
            }
            String nextStyle = UgAdControl.getInstance().getNextStyle();
            String[] nextArray = nextStyle.split(";");
            Log.e("ad_native_next_style ========================= " + nextStyle);
            // The next style is "flag;seconds". For example, "1;2" turns the phase on for two
            // ticks and "0;5" turns it off; any other field count leaves the previous settings.
            if (nextArray.length == 2) {
                isNextFlag = Integer.parseInt(nextArray[0]) != 0;
                nextDelayTime = Integer.parseInt(nextArray[1]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public boolean isReady() {
        return ready;
    }

    @Override
    public void hide() {
        // hide acts only while the container exists, so a second call does nothing and onAdClose
        // fires once per display from here.
        if (mContainer != null) {
            revenue = 0;
            ready = false;
            mContainer.removeAllViews();
            AdUtils.destroySelf(mContainer);
            mContainer = null;
            // Only an adSize of 2 or less brings the banner and path views back; larger sizes
            // leave them hidden after close.
            if (nativeStyle.getAdSize() <= 2) {
                UgAdControl.getInstance().setBannerHideAndShow(true);
                UgAdControl.getInstance().setPathHideAndShow(true);
            }
            if (targetListener != null) {
                targetListener.onAdClose();
            }
        }
    }

    @Override
    public double getRevenue() {
        return revenue;
    }

    @Override
    public AdEvent getAdInfo() {
        // Returns null before any load. Otherwise revenue is the eCPM divided by 1000, so "2.5"
        // gives 0.0025.
        AdEvent adEvent = null;
        if (adInfo != null) {
            adEvent = new AdEvent();
            adEvent.plugName = "tradplus";
            adEvent.adChannel = adInfo.adSourceName;
            adEvent.revenue = Double.parseDouble(adInfo.ecpm) / 1000;
            adEvent.adIdea = adInfo.tpAdUnitId;
            adEvent.adChannelIdeaPos = adInfo.adSourceId;
            adEvent.displayName = adInfo.rewardName;
            adEvent.success = true;
        }
        return adEvent;
    }

    @Override
    public View getContainer() {
        // Null whenever no ad is being displayed.
        return mContainer;
    }
}
