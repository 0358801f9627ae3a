package com.meldetec.webservice;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import com.meldetec.util.DeviceUtil;

/**
 * Downloads bitmaps and keeps PNG copies in the app cache directory, named by
 * DeviceUtil.md5Hex(path).
 */
public class ImageCache {
	private String cacheDir;

	public ImageCache(Context context) {
		// Only the cache path string is kept, taken from the application context.
		cacheDir = context.getApplicationContext().getCacheDir()
				.getAbsolutePath();
	}

	/**
	 * Downloads and decodes the image, then writes it to the cache; returns null on IOException
	 * or when the data is no image.
	 */
	public Bitmap fetchBitmap(String path) {
		HttpURLConnection connection;
		Bitmap result = null;
		String fileName;
		String fileCacheFullPath;

		try {
			connection = (HttpURLConnection) new URL(path).openConnection();
			InputStream input = connection.getInputStream();
			result = BitmapFactory.decodeStream(input);
			input.close();
			connection.disconnect();

			fileName = DeviceUtil.md5Hex(path);
			fileCacheFullPath = cacheDir + "/" + fileName;
			if (result != null) {
				FileOutputStream output = new FileOutputStream(fileCacheFullPath);
				// PNG is lossless, so the quality value of 100 is ignored.
				result.compress(Bitmap.CompressFormat.PNG, 100, output);
				output.close();
			}

		} catch (IOException e) {
			e.printStackTrace();
			result = null;
		}

		return result;
	}

	/**
	 * Reads only the cached copy; returns null when md5Hex gives null or the file is missing.
	 */
	public Bitmap getCachedBitmap(String path) {
		Bitmap result = null;
		String fileName = DeviceUtil.md5Hex(path);
		if (fileName != null) {
			String fileCacheFullPath = cacheDir + "/" + fileName;
			try (FileInputStream input = new FileInputStream(fileCacheFullPath)) {
				result = BitmapFactory.decodeStream(input);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	public boolean deleteCachedBitmap(String path) {
		boolean result = false;
		String fileName = DeviceUtil.md5Hex(path);
		if (fileName != null) {
			String fileCacheFullPath = cacheDir + "/" + fileName;
			File file = new File(fileCacheFullPath);
			// Deletes regular files only; returns false when nothing was removed.
			if (file.isFile() && file.exists()) {
				result = file.delete();
			}
		}
		return result;
	}
}
