/*
 * Loads images by URL for callers on a Looper thread. loadDrawable checks a soft-reference memory
 * cache. On a miss it queues work on ThreadPool, which reads a saved local file or else downloads
 * over HTTP GET and saves it, then posts the drawable back through a Handler to ImageCallback. One
 * shared instance serves the process and keeps the context it was first created with.
 */
package com.dalnobex.ad.service;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.dalnobex.ad.util.LogUtil;
import com.dalnobex.ad.util.MResource;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;

public class AsyncImageLoader {
	private Context context;
	private static AsyncImageLoader Instance;
	public Map<String, SoftReference<Drawable>> imageCache = new ConcurrentHashMap<String, SoftReference<Drawable>>();

	private AsyncImageLoader(Context context) {
		this.context = context;
	}

	/**
	 * Only the first call's context is stored, and later calls ignore their argument.
	 */
	public static synchronized AsyncImageLoader getImgInstance(Context context) {
		if (Instance == null) {
			Instance = new AsyncImageLoader(context);
		}
		return Instance;
	}

	public Drawable loadDrawable(final String imgUrl, final ImageCallback imageCallback) {
		if (!TextUtils.isEmpty(imgUrl)) {
			// A no-argument Handler binds to the calling thread's Looper, so loadDrawable must run
			// on such a thread. imageLoaded then runs on that same thread when a message with what
			// 0 arrives.
			final Handler handler = new Handler() {
				@Override
				public void handleMessage(Message message) {
					switch (message.what) {
					case 0:
						Drawable drawable = (Drawable) message.obj;
						if (imageCallback != null) {
							imageCallback.imageLoaded(drawable, imgUrl);
						}
						break;

					default:
						break;
					}
				}
			};
			// A cache hit returns the drawable directly and no callback fires. A null return means
			// the image comes later through the callback, or not at all for an empty URL.
			if (this.imageCache != null && this.imageCache.size() > 0 && this.imageCache.containsKey(imgUrl)) {
				SoftReference<Drawable> softReference = this.imageCache.get(imgUrl);
				Drawable drawable = softReference.get();
				if (drawable != null) {
					// Keep the in-memory cache small by dropping it once it grows past 10 entries
					if (this.imageCache.size() > 10) {
						LogUtil.v("", "clear");
						this.imageCache.clear();
					}
					return drawable;
				}
			}
			// Reached on a miss or when the soft reference was cleared by the collector, which
			// triggers a fresh load.
			getImgFromUrl(imgUrl, handler);
		}
		return null;
	}

	public void getImgFromUrl(final String Url, final Handler handler) {
		ThreadPool.getInstance().addTask(new Runnable() {

			@Override
			public void run() {
				Drawable drawable = loadImageFromUrl(Url);
				// The entry is stored even when drawable is null, and a null entry later reads as
				// a miss and loads again. Only a non-null drawable is posted to the handler.
				imageCache.put(Url, new SoftReference<Drawable>(drawable));
				if (drawable != null && handler != null) {
					Message message = handler.obtainMessage(0, drawable);
					handler.sendMessage(message);
				}
			}
		});
	}

	// Uses a locally saved copy if present, otherwise downloads and saves it; falls back to the default drawable
	public Drawable loadImageFromUrl(String url) {
		InputStream inputStream = null;
		Drawable localImage = null;
		try {
			String fileName = url.substring(url.lastIndexOf("/") + 1, url.length());
			boolean isFileExist = ToolUtils.isFileExist(context, fileName);
			if (isFileExist) {
				localImage = ToolUtils.getLocalImage(context, fileName);
				return localImage;
			}
			boolean sdTag = ToolUtils.isSDcardExist();
			inputStream = httpGet(url);
			if (inputStream != null) {
				if (!TextUtils.isEmpty(fileName) && sdTag) {
					String filePath = ToolUtils.saveImage(context, fileName, inputStream);
					localImage = Drawable.createFromPath(filePath);
					return localImage;
				} else {
					localImage = context.getResources().getDrawable(MResource.getIdByName(context, "drawable", "app_default"));
					return localImage;
				}
			} else {
				localImage = context.getResources().getDrawable(MResource.getIdByName(context, "drawable", "app_default"));
				return localImage;
			}
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
			localImage = context.getResources().getDrawable(MResource.getIdByName(context, "drawable", "app_default"));
		} finally {
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return localImage;
	}

	/**
	 * Returns the response body stream only for status 200. Any other status or an I/O error gives
	 * null, which loadImageFromUrl turns into the default drawable. Closing the stream is left to
	 * the caller.
	 */
	private InputStream httpGet(String url) {
		HttpGet getMethod = new HttpGet(url);
		try {
			HttpClient client = new DefaultHttpClient(new BasicHttpParams());
			HttpResponse execute = client.execute(getMethod);
			int statusCode = execute.getStatusLine().getStatusCode();
			if (statusCode == HttpStatus.SC_OK) {
				HttpEntity entity = execute.getEntity();
				return entity.getContent();
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}

	public interface ImageCallback {
		public void imageLoaded(Drawable imageDrawable, String imgUrl);
	}
}
