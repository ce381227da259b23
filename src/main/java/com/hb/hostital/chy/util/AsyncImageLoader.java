/*
 * Loads a bitmap from a URL on a new background thread and hands the result to the main looper.
 * There it is stored in an in-memory map when caching is asked for, then set on the ImageView. The
 * view shows the default resource first. The URL is stored as the view's tag, so a reply that
 * arrives after the view was rebound to another URL is dropped.
 */
package com.hb.hostital.chy.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * 异步加载网络图片，加载完成前或失败时显示默认图
 */
public class AsyncImageLoader {
	private static AsyncImageLoader instance;
	private Map<String, Bitmap> cache = new HashMap<String, Bitmap>();
	private Handler handler = new Handler(Looper.getMainLooper());

	/**
	 * Lazily creates the one shared loader; the method is synchronized so two first callers can't
	 * each build one.
	 */
	public static synchronized AsyncImageLoader getInstance() {
		if (instance == null) {
			instance = new AsyncImageLoader();
		}
		return instance;
	}

	public void loadImage(final ImageView view, View parent, final String url, final boolean isCache, int defaultRes) {
		view.setImageResource(defaultRes);
		if (TextUtils.isEmpty(url)) {
			return;
		}
		// A cache hit is shown at once, with no thread and no new tag.
		if (cache.containsKey(url)) {
			view.setImageBitmap(cache.get(url));
			return;
		}
		view.setTag(url);
		new Thread() {
			public void run() {
				Bitmap bitmap = null;
				try {
					InputStream in = new URL(url).openStream();
					bitmap = BitmapFactory.decodeStream(in);
					in.close();
				} catch (Exception e) {
				}
				// Any network or decode failure leaves bitmap null, and the posted runnable then
				// returns early, so the default image stays.
				final Bitmap result = bitmap;
				// The handler is bound to the main looper, so the cache write and the view update
				// run on the UI thread.
				handler.post(new Runnable() {
					public void run() {
						if (result == null) {
							return;
						}
						if (isCache) {
							cache.put(url, result);
						}
						// 列表复用时只设置仍属于该地址的控件
						if (url.equals(view.getTag())) {
							view.setImageBitmap(result);
						}
					}
				});
			}
		}.start();
	}
}
