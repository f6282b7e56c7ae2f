package com.dalnobex.ad.service;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dalnobex.ad.model.PushModel;
import com.dalnobex.ad.util.MResource;

import java.util.List;

/**
 * Rows of AdListActivity: icon, name and description of each push item.
 */
public class WallpaperItemAdapter extends BaseAdapter {
	private Context context;
	private List<PushModel> list;
	private ListView listView;

	public WallpaperItemAdapter(Context context, List<PushModel> list, ListView listView) {
		this.context = context;
		this.list = list;
		this.listView = listView;
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(MResource.getIdByName(context, "layout", "wallpaper_item"), parent, false);
		}
		PushModel model = list.get(position);
		((TextView) convertView.findViewById(MResource.getIdByName(context, "id", "item_name"))).setText(model.getWallpaperName());
		((TextView) convertView.findViewById(MResource.getIdByName(context, "id", "item_desc"))).setText(model.getWallpaperDesc());
		ImageView icon = (ImageView) convertView.findViewById(MResource.getIdByName(context, "id", "item_icon"));
		// The tag lets a late picture find its row, if the row still shows the same item.
		icon.setTag(model.getWallpaperIconURL());
		Drawable cached = AsyncImageLoader.getImgInstance(context).loadDrawable(model.getWallpaperIconURL(), new AsyncImageLoader.ImageCallback() {
			public void imageLoaded(Drawable imageDrawable, String imageUrl) {
				View row = listView.findViewWithTag(imageUrl);
				if (row != null && imageDrawable != null) {
					((ImageView) row).setImageDrawable(imageDrawable);
				}
			}
		});
		if (cached != null) {
			icon.setImageDrawable(cached);
		} else {
			icon.setImageResource(MResource.getIdByName(context, "drawable", "app_default"));
		}
		return convertView;
	}
}
