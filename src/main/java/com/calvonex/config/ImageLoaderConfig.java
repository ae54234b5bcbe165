/*
 * Configures the global image loader on the first call only; later calls return early, so the
 * first cacheDirPath given is the one kept. Every image is cached in memory and in an unlimited
 * disk cache in that folder.
 */
package com.calvonex.config;

import android.content.Context;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.File;

/**
 * Sets up the image loader once, with its disk cache in the given folder.
 */
public class ImageLoaderConfig {

	public static void initImageLoader(Context context, String cacheDirPath) {
		if (ImageLoader.getInstance().isInited()) {
			return;
		}
		File cacheDir = new File(cacheDirPath);
		// The folder is created up front so the disk cache has somewhere to write.
		cacheDir.mkdirs();
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.cacheInMemory(true).cacheOnDisk(true).build();
		// Taking the application context keeps the long-lived loader from holding on to an
		// activity; at most three images load at once.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context.getApplicationContext())
				.threadPoolSize(3)
				.diskCache(new UnlimitedDiskCache(cacheDir))
				.defaultDisplayImageOptions(options)
				.build();
		ImageLoader.getInstance().init(config);
	}
}
