/*
 * Shows one banner image at a time from the stored push ads that have a banner picture, and starts
 * the matching download when tapped. initData builds the filtered list and restores the saved
 * rotation index. loadBannerAd then shows the entry at that index, remembers it for clicks and
 * saves the next index, so each load, at construction and whenever the view becomes visible again,
 * advances the rotation. setVisibility is overridden to animate changes and skip repeated
 * requests.
 */
package com.dalnobex.ad.edndialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dalnobex.ad.model.PushModel;
import com.dalnobex.ad.service.AsyncImageLoader;
import com.dalnobex.ad.service.DownloadService;
import com.dalnobex.ad.util.LogUtil;
import com.dalnobex.ad.util.MResource;
import com.dalnobex.ad.util.RuiyouPre;

import java.util.ArrayList;
import java.util.List;

public class BannerView extends FrameLayout {
    private RuiyouPre ruiyouPre;
    public List<PushModel> pushModelList;
    public int listPosition = 0;
    private Context context;
    public ImageView view;
    private PushModel pushmodel;

    public BannerView(final Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Must run before loadBannerAd, which reads pushModelList and listPosition.
        initData();

        view = new ImageView(context);
        int size = context.getResources().getDimensionPixelSize(MResource.getIdByName(context, "dimen", "bannerpadding"));
        setPadding(size, size, size, size);
        addView(view, new LayoutParams(
                LayoutParams.FILL_PARENT,
                LayoutParams.FILL_PARENT));
        this.setBackgroundResource(MResource.getIdByName(context, "drawable", "bannerbg"));
        this.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (null != pushmodel) {
                    if(!TextUtils.isEmpty(pushmodel.getWallpaperDownloadURL()) && pushmodel.getWallpaperDownloadURL().toLowerCase().contains("market://") && RuiyouPre.getInstance(context).getInt("downloadfromgoogleplay", 0) == 0){
                        DownloadService.downGooglePlayFile(context,pushmodel.getWallpaperDownloadURL());
                    } else if( !TextUtils.isEmpty(pushmodel.getWallpaperServerDownloadURL())){
                        // Server downloads here are keyed by the model's id, while the list screen
                        // passes the row position.
                        DownloadService.downNewFile(pushmodel.getId(), pushmodel);
                    }
                }
            }
        });
        loadBannerAd();
        // With no banners the view hides through super.setVisibility, so the push_out animation
        // does not run.
        if (pushModelList == null || pushModelList.size() <= 0) {
            super.setVisibility(View.GONE);
        }
    }

    public void initData() {
        ruiyouPre = RuiyouPre.getInstance(context);
        listPosition = ruiyouPre.getInt("bannerNum", 0);
        pushModelList = new ArrayList<PushModel>();
        List<PushModel> allList = ruiyouPre.getPushModelList();
        if (allList != null && allList.size() > 0) {
            for (PushModel model : allList) {
                if (!TextUtils.isEmpty(model.getWallpaperBannerPic())) {
                    pushModelList.add(model);
                }
            }
        }

        // A saved index past the end falls back to 0. Example: a stored 5 with three banners
        // resets, as does any index when the list is empty, since size - 1 is then -1.
        if (listPosition > pushModelList.size() - 1) {
            listPosition = 0;
        }
    }

    private void loadBannerAd() {
        // The context must be an Activity for this cast; the image work is posted to its UI thread
        // and runs at once when already on it.
        if (pushModelList.size() > 0) {
            ((Activity) context).runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    if (pushModelList != null) {
                        // A cached drawable comes back at once and is shown; otherwise the loading
                        // placeholder is shown until the callback replaces it with the fetched
                        // image.
                        Drawable cacheImage = AsyncImageLoader.getImgInstance(context).loadDrawable(pushModelList.get(listPosition).getWallpaperBannerPic(),
                                new AsyncImageLoader.ImageCallback() {

                                    public void imageLoaded(Drawable imageDrawable, String imageUrl) {
                                        view.setBackgroundDrawable(imageDrawable);
                                    }
                                });
                        if (cacheImage != null) {
                            view.setBackgroundDrawable(cacheImage);
                        } else {
                            view.setBackgroundResource(MResource.getIdByName(context, "drawable", "loading"));
                        }
                        pushmodel = pushModelList.get(listPosition);
                        // The index is advanced and wrapped before saving, so the next load shows
                        // the next banner: with three banners, showing index 2 saves 0.
                        listPosition++;
                        if (listPosition > pushModelList.size() - 1) {
                            listPosition = 0;
                        }
                        ruiyouPre.saveInt("bannerNum", listPosition);
                    }
                }
            });
        }
    }

    public void setVisibility(int visiblity) {
        LogUtil.v("", "view" + visiblity);
        int animationId = 0;
        // Only GONE uses push_out; VISIBLE, INVISIBLE and any other value use push_in.
        switch (visiblity) {
            case View.GONE:
                animationId = MResource.getIdByName(context, "anim", "push_out");
                break;
            case View.VISIBLE:
                animationId = MResource.getIdByName(context, "anim", "push_in");
                break;

            default:
                animationId = MResource.getIdByName(context, "anim", "push_in");
        }

        // A VISIBLE or GONE request matching the current state returns without animating or
        // reloading; INVISIBLE is never skipped.
        if ((visiblity == View.VISIBLE && getVisibility() == View.VISIBLE) || (visiblity == View.GONE && getVisibility() == View.GONE)) {
            return;
        }

        // Becoming visible loads the next banner in the rotation before the view animates in.
        if (View.VISIBLE == visiblity) {
            loadBannerAd();
        }
        Animation animation = AnimationUtils.loadAnimation(context, animationId);
        startAnimation(animation);
        super.setVisibility(visiblity);
    }
}
