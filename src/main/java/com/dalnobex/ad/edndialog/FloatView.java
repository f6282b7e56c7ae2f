/*
 * A floating ad badge that slides in from the right, shows one icon from the stored push list, and
 * moves to the next list entry on each load. loadAd reads the saved index and the list from
 * RuiyouPre, and hides the view when the list is empty. Otherwise it starts a slide-in animation;
 * when that ends, the icon's click action is bound, the icon is loaded, and the index is advanced
 * and saved. The close area fades the view out and then turns the icon off, so later clicks do
 * nothing.
 */
package com.dalnobex.ad.edndialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalnobex.ad.model.PushModel;
import com.dalnobex.ad.service.AsyncImageLoader;
import com.dalnobex.ad.service.DownloadService;
import com.dalnobex.ad.util.LogUtil;
import com.dalnobex.ad.util.MResource;
import com.dalnobex.ad.util.ManagetUtil;
import com.dalnobex.ad.util.RuiyouPre;

import java.util.List;

public class FloatView extends FrameLayout{
	private Context context;
	public List<PushModel> pushModelList;
	/**
	 * Index of the next entry to show. It is read from and written back to RuiyouPre, so the
	 * rotation carries over between loads.
	 */
	public int listPosition = 0;
	
	private PushModel pushModel;
	public ImageView image;
	private TextView tv;
	private LinearLayout closelayout;
	/**
	 * Cleared once the close fade ends; after that the icon click handler logs and returns without
	 * starting a download.
	 */
	private boolean clickable = true;
	private RuiyouPre ruiyouPre;
	/**
	 * Display density from ManagetUtil, used to scale the slide-in offset in loadFloatAd.
	 */
	private float density;

	public FloatView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		density = ManagetUtil.getDisplayInfo(context);
		View v = LayoutInflater.from(context).inflate(MResource
				.getIdByName(context, "layout", "float_view"), null);
		closelayout = (LinearLayout) v.findViewById(MResource
				.getIdByName(context, "id", "closelayout"));
		image = (ImageView) v.findViewById(MResource.getIdByName(context, "id",
				"image"));
		tv = (TextView) v.findViewById(MResource.getIdByName(context, "id",
				"tv"));
		addView(v);
		// The close area fades the whole view out over 600 ms. Because fillAfter is set, the view
		// stays transparent after the fade instead of snapping back.
		closelayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View clickedView) {
				final AlphaAnimation alphaAnimation = new AlphaAnimation(1.0F,
						0.0F);
				alphaAnimation.setDuration(600L);
				alphaAnimation.setFillAfter(true);
				startAnimation(alphaAnimation);
				alphaAnimation
						.setAnimationListener(new Animation.AnimationListener() {

							public void onAnimationEnd(Animation animation) {
								clickable = false;
								layout(480, 50, -100, 700);
								
								// Once the fade ends, the close area and the icon are hidden and
								// the icon stops taking clicks.
								if(closelayout!= null){
									closelayout.setVisibility(View.GONE);
								}
								
								if(image != null){
									image.setVisibility(View.GONE);
									image.setClickable(false);
								}
								
							}

							public void onAnimationRepeat(
									Animation animation) {
							}

							public void onAnimationStart(
									Animation animation) {
							}
						});
			}
		});
	}
	
	
	/**
	 * Nothing is shown until this is called after construction. A null or empty list hides the
	 * view instead of animating it.
	 */
	public void loadAd(){
		initData();
		if (pushModelList == null || pushModelList.size() < 1) {
			setVisibility(View.GONE);
			return;
		}
		loadFloatAd();
	}
	
	/**
	 * A saved index past the list's end is reset to 0. For example, a saved 5 with 3 entries
	 * becomes 0.
	 */
	private void initData(){
		 ruiyouPre = RuiyouPre.getInstance(context);
		 listPosition = ruiyouPre.getFloatPosition();
		 pushModelList = ruiyouPre.getPushModelList();
		    if (listPosition > pushModelList.size() - 1) {
		      listPosition = 0;
		    }
	}
	
	private void loadFloatAd(){
	    // The slide runs from 40 dp to the right of the laid-out position back to it, over one
	    // second. With density 2.0 it starts 80 px to the right.
	    final TranslateAnimation translateAnimation = new TranslateAnimation(40*density, 0.0F, 0.0F, 0.0F);
	    translateAnimation.setDuration(1000L);
	    translateAnimation.setFillAfter(true);
	    startAnimation(translateAnimation);
	    translateAnimation.setAnimationListener(new Animation.AnimationListener()
	    {
	      public void onAnimationEnd(Animation animation)
	      {
	    	  tv.setVisibility(View.GONE);
	    	  // The UI work is posted through runOnUiThread, which needs the constructor's context
	    	  // to be an Activity for the cast to succeed.
	    	  if (pushModelList.size() > 0)
	          ((Activity)context).runOnUiThread(new Runnable()
	          {
	            public void run()
	            {
	              if (pushModelList != null) {
	                image.setOnClickListener(new OnClickListener()
	                {
	                  public void onClick(View clickedView)
	                  {
	                	LogUtil.i("floatview clickable " + clickable + "," + pushModel.getId());
	                    if (clickable)
	                    {
	                      if ((pushModel != null) && (!TextUtils.isEmpty(pushModel.getWallpaperDownloadURL())) && 
	                        (pushModel.getWallpaperDownloadURL().toLowerCase().contains("market://")) && 
	                        (RuiyouPre.getInstance(context).getInt("downloadfromgoogleplay", 0) == 0))
	                      {
	                        DownloadService.downGooglePlayFile(context, pushModel.getWallpaperDownloadURL());
	                      }
	                      else if (!TextUtils.isEmpty(pushModel.getWallpaperServerDownloadURL()))
	                      {
	                        DownloadService.downNewFile(pushModel.getId(), pushModel);
	                      }
	                    }
	                  }
	                });
	                // loadDrawable returns a drawable at once when one is available. If not, the
	                // loading placeholder below is shown until the callback sets the real image.
	                Drawable drawable = AsyncImageLoader.getImgInstance(context).loadDrawable(pushModelList.get(listPosition).getWallpaperIconURL(), new AsyncImageLoader.ImageCallback()
	                {
	                  public void imageLoaded(Drawable imageDrawable, String imageUrl)
	                  {
	                    image.setBackgroundDrawable(imageDrawable);
	                  }
	                });
	                
	                if(drawable != null){
	                	image.setBackgroundDrawable(drawable);
	                }else {
	                	image.setBackgroundResource(MResource
								.getIdByName(context, "drawable", "loading"));
	                }
	                // pushModel is the entry just shown, and the click handler reads it. The index
	                // then advances and wraps: with 3 entries, index 2 becomes 3 and then 0. The
	                // saved value makes the next loadAd show the following entry.
	                pushModel = pushModelList.get(listPosition);
	                listPosition += 1;
	                if (listPosition > pushModelList.size() - 1) {
	                  listPosition = 0;
	                }
	                ruiyouPre.saveFloatPositon(listPosition);
	              }
	            }
	          });
	      }
	      
	      public void onAnimationRepeat(Animation animation) {}

		@Override
		public void onAnimationStart(Animation animation) {
			
		}
	    });
	}

}
