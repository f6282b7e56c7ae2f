package com.dalnobex.ad.model;

import java.util.List;

/**
 * The push server's answer to getData, read with Gson: {"wallpaperModelList":[PushModel...]}.
 */
public class ApplicationMsg {

	private List<PushModel> wallpaperModelList;

	public List<PushModel> getWallpaperModelList() {
		return wallpaperModelList;
	}
}
