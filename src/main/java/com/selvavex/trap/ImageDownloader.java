package com.selvavex.trap;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Keeps player pictures in the app's external files folder, one file per key. Downloads block,
 * so they run off the UI thread.
 */
public class ImageDownloader {

	/**
	 * Downloads the image at url and stores it under key. A null url stores nothing.
	 */
	public void saveImage(String key, String url, Activity activity) {
		if (url == null)
			return;
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			InputStream in = connection.getInputStream();
			OutputStream out = new FileOutputStream(getFile(key, activity));
			byte[] buffer = new byte[4096];
			int n;
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
			out.close();
			in.close();
			connection.disconnect();
		} catch (Exception e) {
			Log.e("ImageDownloader", "cannot save " + url, e);
		}
	}

	/**
	 * Returns the image stored under key, or null if there is none.
	 */
	public Bitmap getImageFromExternalStorage(String key, Activity activity) {
		File file = getFile(key, activity);
		if (!file.exists())
			return null;
		return BitmapFactory.decodeFile(file.getAbsolutePath());
	}

	private File getFile(String key, Activity activity) {
		return new File(activity.getExternalFilesDir(null), key);
	}
}
