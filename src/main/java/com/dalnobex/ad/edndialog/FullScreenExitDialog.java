/*
 * A full-screen exit popup that fills six ad slots from the stored push list. The top-left,
 * top-right and three bottom slots take pinned "top" entries first, then rotate through the
 * remaining entries; the middle slot rotates through entries that have a banner picture. loadAd
 * reads the list and the two saved indexes, and instanceView fills the slots and saves both
 * indexes back, so the next showing continues the rotation. Clicking a slot downloads the entry
 * held at that slot's place in the pushModel array. Yes and cancel notify an optional listener
 * before dismissing, and more opens AdListActivity.
 */
package com.dalnobex.ad.edndialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dalnobex.ad.model.PushModel;
import com.dalnobex.ad.service.AsyncImageLoader;
import com.dalnobex.ad.service.DownloadService;
import com.dalnobex.ad.util.LogUtil;
import com.dalnobex.ad.util.MResource;
import com.dalnobex.ad.util.ManagetUtil;
import com.dalnobex.ad.util.RuiyouPre;

import java.util.ArrayList;
import java.util.List;

public class FullScreenExitDialog extends PopupWindow implements View.OnClickListener{

	 private View view;
	 private View parent;
	 private Context context;
	 private RuiyouPre ruiyouPre;
	 
	 /**
	  * Entries not marked top, in the stored order; they feed the non-pinned slots in turn.
	  */
	 private List<PushModel> normalList;
	 public List<PushModel> pushModelList;
	 /**
	  * Next index into normalList, persisted as the exit-full position.
	  */
	 public int listPosition = 0;
	 /**
	  * Next index into bannerList, persisted as the banner position.
	  */
	 public int bannerPosition = 0;
	 
	 /**
	  * Slot order is top-left, top-right, middle, bottom-left, bottom-middle, bottom-right, and
	  * onClick uses these same indexes.
	  */
	 private PushModel[] pushModel = new PushModel[6];
	 private ImageView top_l_img,top_r_img,middle_img,bottom_l_img,bottom_m_img,bottom_r_img;
	 private TextView top_l_tv,top_r_tv,bottom_l_tv,bottom_m_tv,bottom_r_tv;
	 
	 private FullScreenExitOnClickListen fullScreenExitOnClickListen;
	
	 /**
	  * Entries with isTop set. Slot n, counted from 1, takes topList[n-1] when that entry exists.
	  */
	 private List<PushModel> topList;
	 /**
	  * Entries with a non-empty banner picture, whether or not they are top entries.
	  */
	 private List<PushModel> bannerList;
	 /**
	  * All nine clickable views route to this class's onClick, which tells them apart by resource
	  * id.
	  */
	 public FullScreenExitDialog(Context context,View parent){
		 super(context);
		 this.context = context;
		 this.parent = parent;
		 view = LayoutInflater.from(context).inflate(MResource.getIdByName(context, "layout", "exitdialog"), null);
		 view.findViewById(MResource.getIdByName(context, "id", "yes")).setOnClickListener(this);
		 view.findViewById(MResource.getIdByName(context, "id", "more")).setOnClickListener(this);
		 view.findViewById(MResource.getIdByName(context, "id", "cancel")).setOnClickListener(this);
			
		 top_l_img = (ImageView)view.findViewById(MResource.getIdByName(context, "id", "top_l_img"));
		 top_l_img.setOnClickListener(this);
		 top_l_tv = (TextView)view.findViewById(MResource.getIdByName(context, "id", "top_l_tv"));
		 top_r_img = (ImageView)view.findViewById(MResource.getIdByName(context, "id", "top_r_img"));
		 top_r_img.setOnClickListener(this);
		 top_r_tv = (TextView)view.findViewById(MResource.getIdByName(context, "id", "top_r_tv"));
		 
		 middle_img = (ImageView)view.findViewById(MResource.getIdByName(context, "id", "middle_img"));
		 middle_img.setOnClickListener(this);
		 
		 bottom_l_img = (ImageView)view.findViewById(MResource.getIdByName(context, "id", "bottom_l_img"));
		 bottom_l_img.setOnClickListener(this);
		 bottom_l_tv  = (TextView)view.findViewById(MResource.getIdByName(context, "id", "bottom_l_tv"));
		 bottom_m_img = (ImageView)view.findViewById(MResource.getIdByName(context, "id", "bottom_m_img"));
		 bottom_m_img.setOnClickListener(this);
		 bottom_m_tv  = (TextView)view.findViewById(MResource.getIdByName(context, "id", "bottom_m_tv"));
		 bottom_r_img =(ImageView)view.findViewById(MResource.getIdByName(context, "id", "bottom_r_img"));
		 bottom_r_img.setOnClickListener(this);
		 bottom_r_tv = (TextView)view.findViewById(MResource.getIdByName(context, "id", "bottom_r_tv"));

		 setContentView(view);
	 }
	 
	 /**
	  * This must run before showFullExitAd, which reads ruiyouPre and normalList as set up by
	  * initData.
	  */
	 public void loadAd(){
		 initData();
		 if(pushModelList.size() > 0)
			 instanceView();
	 }
	 
	 /**
	  * The stored list is split into top, normal and banner lists, then each saved index is reset
	  * to 0 if it is past the end of its list.
	  */
	 private void initData(){
		ruiyouPre = RuiyouPre.getInstance(context);
		pushModelList = new ArrayList<PushModel>();
		normalList = new ArrayList<PushModel>();
		bannerList = new ArrayList<PushModel>();
		 
		pushModelList = ruiyouPre.getPushModelList();
		if(pushModelList != null && pushModelList.size() > 0){
			normalList = getNormalList(pushModelList);
			
			listPosition = ruiyouPre.getExitFullPosition();
			if (listPosition > normalList.size() - 1) {
				listPosition = 0;
			}
			
			// bannerList was just rebuilt by getNormalList, so this check uses the current banner
			// entries.
			bannerPosition = ruiyouPre.getBannerPosition();
			if (bannerPosition > bannerList.size() - 1) {
				bannerPosition = 0;
			}
		}
	 }
	 
	 /**
	  * The fill order matters: getPushModel takes from normalList in slot order 1 to 5, while the
	  * middle slot takes only from bannerList. Example: one top entry, four normal entries and
	  * listPosition 0. Top-left gets the top entry, the next four slots get normal 0 to 3, and
	  * listPosition wraps back to 0.
	  */
	 private void instanceView(){
		 if((pushModel[0] = getPushModel(1)) != null){
			 LogUtil.v("","GBLurl"+pushModel[0].getWallpaperIconURL());
			 setImg(top_l_img, pushModel[0].getWallpaperIconURL());
			 top_l_tv.setText(pushModel[0].getWallpaperName());
		 }
		 
		 if((pushModel[1] = getPushModel(2)) != null){
			 setImg(top_r_img, pushModel[1].getWallpaperIconURL());
			 top_r_tv.setText(pushModel[1].getWallpaperName());
		 }
		 
		 if((pushModel[2] = getBannerPushModel()) != null){
			 // A missing banner picture hides the middle image; setImg then returns early because
			 // the URL is empty.
			 if(pushModel[2].getWallpaperBannerPic() == null){
				 middle_img.setVisibility(View.GONE);
			 }
			 setImg(middle_img, pushModel[2].getWallpaperBannerPic());
		 }
		 
		 if((pushModel[3] = getPushModel(3)) != null){
			 setImg(bottom_l_img, pushModel[3].getWallpaperIconURL());
			 bottom_l_tv.setText(pushModel[3].getWallpaperName());
		 }
		 
		 if((pushModel[4] = getPushModel(4)) != null){
			 setImg(bottom_m_img, pushModel[4].getWallpaperIconURL());
			 bottom_m_tv.setText(pushModel[4].getWallpaperName());
		 }
		 
		 if((pushModel[5] = getPushModel(5)) != null){
			 setImg(bottom_r_img, pushModel[5].getWallpaperIconURL());
			 bottom_r_tv.setText(pushModel[5].getWallpaperName());
		 }
		 // Both indexes are saved so the next showing starts where this one stopped.
		 ruiyouPre.saveExitFullPosition(listPosition);
		 ruiyouPre.saveBannerPositon(bannerPosition);
	 }
	 
	 /**
	  * The list is copied so removing top entries leaves the stored list untouched. This method
	  * also rebuilds topList and bannerList, so it must run before getPushModel or
	  * getBannerPushModel.
	  */
	 private List<PushModel> getNormalList(List<PushModel> arr){
		 List<PushModel> ll = new ArrayList<PushModel>();
		 ll.addAll(arr);
		 topList = new ArrayList<PushModel>();
		 bannerList = new ArrayList<PushModel>();
		 for (int i = 0; i < ll.size(); i++) {
			if(ll.get(i).isTop()){
				topList.add(ll.get(i));
			}
			if(!TextUtils.isEmpty(ll.get(i).getWallpaperBannerPic())){
				bannerList.add(ll.get(i));
			}
		}
		 ll.removeAll(topList);
		 return ll;
	 }
	 
	 /**
	  * When neither a top entry nor a normal entry is available, an empty PushModel is returned,
	  * and setImg skips its empty icon URL. Example: with two top entries, slots 1 and 2 are
	  * pinned and slots 3 onward rotate through normalList.
	  */
	 private PushModel getPushModel(int postion){
		PushModel pushModel = new PushModel();
		if(topList.size() > postion-1){
			pushModel = topList.get(postion-1);
		}else {
			if(normalList != null && listPosition < normalList.size()){
				pushModel = normalList.get(listPosition);
				listPosition += 1;
				if (listPosition > normalList.size() - 1) {
					listPosition = 0;
				}
			}
		}
		return pushModel;
	 }
	 
	 /**
	  * Banner entries rotate with the same wraparound as normal entries.
	  */
	 private PushModel getBannerPushModel(){
			PushModel pushModel = new PushModel();
			if(bannerPosition < bannerList.size()){
				pushModel = bannerList.get(bannerPosition);
				
				bannerPosition += 1;
				if (bannerPosition > bannerList.size() - 1) {
					bannerPosition = 0;
				}
			}
			return pushModel;
		 }
	 
	 /**
	  * Each call reloads the saved normal index and refills the slots, so every showing moves the
	  * rotation on. The popup is sized to the display and placed at the parent window's origin. It
	  * returns false only when the list is empty, and true when the popup is already showing.
	  */
	 public boolean showFullExitAd() {
			if (!this.isShowing()) {
				if (pushModelList == null || pushModelList.size() == 0) {
					LogUtil.i("pushModelList is empty.");
					return false;
				}

				listPosition = ruiyouPre.getExitFullPosition();
				if (listPosition > normalList.size() - 1) {
					listPosition = 0;
				}
				
				if(pushModelList.size() > 0){
					instanceView();
				}
				this.setHeight(ManagetUtil.getDisplayHeight(context));
				this.setWidth(ManagetUtil.getDisplayWidth(context));
				this.showAtLocation(parent, Gravity.NO_GRAVITY, 0, 0);

				return true;
			}
			return true;
		}
	 
	 /**
	  * A cached drawable is applied at once. Otherwise the loading placeholder is shown and the
	  * callback replaces it; a null result from the callback is ignored.
	  */
	 private void setImg(final View view,String url){
		 if (TextUtils.isEmpty(url)) {
				return ;
			}
		 Drawable drawable = AsyncImageLoader.getImgInstance(context)
					.loadDrawable(url,
							new AsyncImageLoader.ImageCallback() {

								public void imageLoaded(
										Drawable imageDrawable,
										String imageUrl) {
									if (imageDrawable == null || view == null) {
										return;
									}
									
									view.setBackgroundDrawable(imageDrawable);
								}
							});

			if (drawable != null) {
				view.setBackgroundDrawable(drawable);
			} else {
				view.setBackgroundResource(MResource
						.getIdByName(context, "drawable", "loading"));
			}
	 }
	 
	 /**
	  * Uses the same choice as the floating badge: a store link when downloadfromgoogleplay is 0,
	  * otherwise a server download when that URL is set.
	  */
	 private void startGooglePlay(int intdex){
		 if ((!TextUtils.isEmpty(pushModel[intdex].getWallpaperDownloadURL())) && (pushModel[intdex].getWallpaperDownloadURL().toLowerCase().contains("market://")) && (RuiyouPre.getInstance(context).getInt("downloadfromgoogleplay", 0) == 0)) {
		     DownloadService.downGooglePlayFile(context,pushModel[intdex].getWallpaperDownloadURL());
		 }
		   else if (!TextUtils.isEmpty(pushModel[intdex].getWallpaperServerDownloadURL())){
			   DownloadService.downNewFile(pushModel[intdex].getId(),  pushModel[intdex]);
		   }
	 }
	 
	 public void setFullScreenExitOnClickListen(FullScreenExitOnClickListen fullScreenExitOnClickListen){
		 this.fullScreenExitOnClickListen = fullScreenExitOnClickListen;
	 }
	 
	 public interface FullScreenExitOnClickListen{
		 void exitFull();
		 void dismissFull();
	 }

	@Override
	public void onClick(View clickedView) {
		if (clickedView.getId() == MResource.getIdByName(context, "id", "top_l_img")){
			startGooglePlay(0);
		}
		else if (clickedView.getId() == MResource.getIdByName(context, "id", "top_r_img")){
			startGooglePlay(1);
		}
		else if (clickedView.getId() == MResource.getIdByName(context, "id", "middle_img")){
			// Clicks on the middle image are ignored when there are no banner entries.
			if(bannerList != null && bannerList.size() > 0)
			startGooglePlay(2);
		}
		else if (clickedView.getId() == MResource.getIdByName(context, "id", "bottom_l_img")){
			startGooglePlay(3);
		}else if (clickedView.getId() == MResource.getIdByName(context, "id", "bottom_m_img")){
			startGooglePlay(4);
		}
		else if (clickedView.getId() == MResource.getIdByName(context, "id", "bottom_r_img")){
			startGooglePlay(5);
		}else if(clickedView.getId() == MResource.getIdByName(context, "id", "yes")){
			if(fullScreenExitOnClickListen != null){
				fullScreenExitOnClickListen.exitFull();
			}
			dismiss();
		}else if(clickedView.getId() == MResource.getIdByName(context, "id", "more")){
			// Any failure to start the list activity is swallowed, and the popup is dismissed
			// either way.
			try{
				context.startActivity(new Intent(context, AdListActivity.class));
			}catch(Exception e){
				
			}
			dismiss();
		}else if(clickedView.getId() == MResource.getIdByName(context, "id", "cancel")){
			if(fullScreenExitOnClickListen != null){
				fullScreenExitOnClickListen.dismissFull();
			}
			dismiss();
		}
	}
}
