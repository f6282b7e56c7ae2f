/*
 * Shows a full-screen list of stored push ads, with entries flagged as top moved ahead, and starts
 * a download when one is tapped. onCreate sets the layout and the click listener before
 * instanceData loads, sorts and binds the data, so the list view exists when the adapter is
 * attached.
 */
package com.dalnobex.ad.edndialog;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.dalnobex.ad.model.ApplicationMsg;
import com.dalnobex.ad.model.PushModel;
import com.dalnobex.ad.service.DownloadService;
import com.dalnobex.ad.service.WallpaperItemAdapter;
import com.dalnobex.ad.util.MResource;
import com.dalnobex.ad.util.ManagetUtil;
import com.dalnobex.ad.util.RuiyouPre;

import java.util.ArrayList;
import java.util.List;

public class AdListActivity extends Activity implements AdapterView.OnItemClickListener {

	private ListView wallpaperlistview;
	private List<PushModel> wallpaperModelList;
	private WallpaperItemAdapter wallpaperItemAdapter;
	private RuiyouPre prefence;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(MResource.getIdByName(this, "layout", "market_activity"));
		prefence = RuiyouPre.getInstance(AdListActivity.this);
		initView();
		instanceData();
	}

	private void initView() {
		wallpaperlistview = (ListView) findViewById(MResource.getIdByName(this, "id", "wallpaperlistview"));
		wallpaperlistview.setOnItemClickListener(this);
	}

	private void instanceData() {
		wallpaperModelList = new ArrayList<PushModel>();
		// 得到门户，推送状态的信息
		ApplicationMsg amsg = prefence.getPushMessage();
		if (amsg != null) {
			wallpaperModelList = amsg.getWallpaperModelList();
		}
		// An absent or empty list closes the activity; finish only requests the close, so
		// instanceView still runs afterwards.
		if (wallpaperModelList != null && wallpaperModelList.size() != 0) {
			wallpaperModelList = sort(wallpaperModelList);
		} else {
			finish();
		}
		instanceView();
	}

	// 数据按顺置顶
	public List<PushModel> sort(List<PushModel> arr) {
		// Sorts in place and returns the same list: on each pass every top item swaps with its
		// left neighbour, moving forward one slot. Example: [A, B, T] with only T top becomes [A,
		// T, B] after the first pass and [T, A, B] after the second.
		for (int i = 0; i < arr.size() - 1; i++) {
			for (int j = 1; j < arr.size() - i; j++) {
				if (arr.get(j).isTop()) {
					PushModel a = arr.get(j - 1);
					arr.set(j - 1, arr.get(j));
					arr.set(j, a);
				}
			}
		}
		return arr;
	}
	
	
	private void instanceView() {
		wallpaperItemAdapter = new WallpaperItemAdapter(this, wallpaperModelList, wallpaperlistview);
		wallpaperlistview.setAdapter(wallpaperItemAdapter);
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (!ManagetUtil.SDExist()) {
			Toast.makeText(this, getResources().getString(MResource.getIdByName(this, "string", "wallpaperMarket_sdNoExsist")), 1500).show();
		} else {
			PushModel wallpaperModel = (PushModel) parent.getItemAtPosition(position);
			if (null != wallpaperModel) {
				// Play Store links use downGooglePlayFile only while the stored
				// downloadfromgoogleplay flag is 0; otherwise a non-empty server URL starts
				// downNewFile keyed by the row position, and items with neither do nothing.
				if(!TextUtils.isEmpty(wallpaperModel.getWallpaperDownloadURL()) && wallpaperModel.getWallpaperDownloadURL().toLowerCase().contains("market://") && RuiyouPre.getInstance(this).getInt("downloadfromgoogleplay", 0) == 0){
					DownloadService.downGooglePlayFile(this,wallpaperModel.getWallpaperDownloadURL());
				} else if( !TextUtils.isEmpty(wallpaperModel.getWallpaperServerDownloadURL())){
					DownloadService.downNewFile(position, wallpaperModel);
				}
			}
		}
	}

	/**
	 * Returns true when the package manager finds the name; GET_UNINSTALLED_PACKAGES also matches
	 * packages uninstalled with data kept. A null or empty name returns false without a lookup.
	 */
	public boolean checkAPP(String appPackageName) {
		boolean result = false;
		try {
			if (appPackageName == null || "".equals(appPackageName))
				return false;

			getPackageManager().getApplicationInfo(appPackageName, PackageManager.GET_UNINSTALLED_PACKAGES);
			result = true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
		return result;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		wallpaperModelList = null;
		wallpaperItemAdapter = null;
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
}
