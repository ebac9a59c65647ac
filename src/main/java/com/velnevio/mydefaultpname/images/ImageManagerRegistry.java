/*
 * Holds one ImageLoaderManager for each key 0, 1 and 2, created once when the class loads.
 */
package com.velnevio.mydefaultpname.images;

import android.util.SparseArray;

import com.velnevio.mydefaultpname.images.loader.ImageLoaderManager;

public final class ImageManagerRegistry {

	private static SparseArray<ImageManager> managers = new SparseArray<ImageManager>(3);

	static {
		managers.put(0, new ImageLoaderManager());
		managers.put(1, new ImageLoaderManager());
		managers.put(2, new ImageLoaderManager());
	}

	public static ImageManager getManager(int type) {
		// Returns null for any key other than 0, 1 or 2.
		return managers.get(type);
	}
}
