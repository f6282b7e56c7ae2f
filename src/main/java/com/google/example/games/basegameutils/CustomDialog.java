/*
 * Builds a full-screen dialog from a layout resource. The Builder collects resource ids, gold
 * counts and click listeners. create() inflates the layout and finds each view by name through
 * MResource. A view is changed only when its value was set: a resource id above zero, or the gold
 * visibility flag.
 */
package com.google.example.games.basegameutils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalnobex.ad.util.MResource;

public class CustomDialog extends Dialog {

	public CustomDialog(Context context) {
		super(context);
	}

	public CustomDialog(Context context, int theme) {
		super(context, theme);
	}

	/**
	 * layoutres has no default value, so setLayoutRes must be called before create.
	 */
	public static class Builder {

		private Context context;
		private int layoutres;
		private int image;
		private int remove_gold;
		private boolean tv_gold_visible;
		private int your_gold;
		private int positiveImgRes;
		private int negativeImgRes;
		OnClickListener positiveButtonClickListener;
		OnClickListener negativeButtonClickListener;

		public Builder(Context context) {
			this.context = context;
		}

		public Builder setLayoutRes(int res) {
			this.layoutres = res;
			return this;
		}

		public Builder setImage(int res) {
			this.image = res;
			return this;
		}

		/**
		 * isVisible controls both gold texts. A gold count of 0 is displayed as "200".
		 */
		public Builder setRemove_gold(int gold, boolean isVisible) {
			this.remove_gold = gold;
			this.tv_gold_visible = isVisible;
			return this;
		}
		
		public Builder setYour_Gold(int golds){
			this.your_gold = golds;
			return this;
		}

		public Builder setPositiveButton(int res, OnClickListener listener) {
			this.positiveImgRes = res;
			this.positiveButtonClickListener = listener;
			return this;
		}

		public Builder setNegativeButton(int res, OnClickListener listener) {
			this.negativeImgRes = res;
			this.negativeButtonClickListener = listener;
			return this;
		}

		public CustomDialog create() {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// The theme is looked up by name at runtime, so the app must define a style named
			// FullScreenDialog.
			final CustomDialog dialog = new CustomDialog(context,MResource.getIdByName(context, "style", "FullScreenDialog"));
			View layout = inflater.inflate(layoutres, null);
			dialog.addContentView(layout, new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT));
			if (tv_gold_visible) {
				// 设置去广告所需要的金币数量
				TextView tv_gold = (TextView) layout.findViewById(MResource
						.getIdByName(context, "id", "tv_gold"));
				// For example, remove_gold 0 shows "200" and remove_gold 350 shows "350".
				tv_gold.setText(remove_gold == 0 ? "200" : remove_gold + "");
				TextView yourgold = (TextView) layout.findViewById(MResource
						.getIdByName(context, "id", "yourgold"));
				// yourgold is null-checked and may be missing from the layout. tv_gold is not
				// checked, so any layout used with the gold flag set must contain tv_gold.
				if(yourgold != null){
				yourgold.setText(your_gold+"");}
			}
			if (image > 0) {
				TextView tv1 = ((TextView) layout.findViewById(MResource
						.getIdByName(context, "id", "tv1")));
				tv1.setBackgroundResource(image);
			}
			// A listener set with resource id 0 is never attached, because the button is styled
			// and wired only when its image resource is above zero.
			if (positiveImgRes > 0) {
				TextView tv_ok = ((TextView) layout.findViewById(MResource
						.getIdByName(context, "id", "tv_ok")));
				tv_ok.setBackgroundResource(positiveImgRes);
				if (positiveButtonClickListener != null) {
					tv_ok.setOnClickListener(new android.view.View.OnClickListener() {
						public void onClick(View v) {
							// The listener gets the dialog and BUTTON_POSITIVE. Nothing here
							// dismisses the dialog, so the listener has to do that itself.
							positiveButtonClickListener.onClick(dialog,DialogInterface.BUTTON_POSITIVE);
						}
					});
				}
			}
			if (negativeImgRes > 0) {
				TextView tv_no = ((TextView) layout.findViewById(MResource
						.getIdByName(context, "id", "tv_no")));
				tv_no.setBackgroundResource(negativeImgRes);
				if (negativeButtonClickListener != null) {
					tv_no.setOnClickListener(new android.view.View.OnClickListener() {
						public void onClick(View v) {
							negativeButtonClickListener.onClick(dialog,DialogInterface.BUTTON_NEGATIVE);
						}
					});
				}
			}
			dialog.setContentView(layout);
			return dialog;
		}
	}
}
