package com.tree24.wordsearch_sam;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Persistent object store. Each record is one file, named by its key, in the folder
 * files/&lt;storeName&gt;_&lt;version&gt;, holding the serialized object. Every read returns a
 * fresh copy, so a caller that changes a record must store it again.
 */
public class AppsquadzStorage {

	private File dir;

	public AppsquadzStorage(Context context, String storeName, int version) {
		dir = new File(context.getApplicationContext().getFilesDir(), storeName + "_" + version);
		dir.mkdirs();
	}

	/**
	 * Returns the stored object, or null if the record is absent or cannot be read.
	 */
	public synchronized Object getRecordObject(String key) {
		File file = new File(dir, key);
		if (!file.exists())
			return null;
		try {
			ObjectInputStream in = new ObjectInputStream(new FileInputStream(file));
			try {
				return in.readObject();
			} finally {
				in.close();
			}
		} catch (Exception e) {
			Log.e("AppsquadzStorage", "cannot read " + key, e);
			return null;
		}
	}

	/**
	 * Stores the object under the key, replacing any earlier record.
	 */
	public synchronized void addRecordStore(String key, Object value) {
		try {
			ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(dir, key)));
			try {
				out.writeObject(value);
			} finally {
				out.close();
			}
		} catch (Exception e) {
			Log.e("AppsquadzStorage", "cannot write " + key, e);
		}
	}
}
