package com.alnedor.cache;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * A persistent store of Serializable objects by key: one file per key in the app's files folder,
 * so values outlive the process.
 */
public class CacheStore {

	private final File dir;

	private CacheStore(File dir) {
		this.dir = dir;
		dir.mkdirs();
	}

	public static CacheStore get(Context context) {
		return new CacheStore(new File(context.getFilesDir(), "CacheStore"));
	}

	public void put(String key, Serializable value) {
		try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(dir, key)))) {
			out.writeObject(value);
		} catch (Exception e) {
			remove(key);
		}
	}

	/**
	 * The stored object, or null when there is none or it cannot be read.
	 */
	public Object getAsObject(String key) {
		File file = new File(dir, key);
		if (!file.exists()) {
			return null;
		}
		try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
			return in.readObject();
		} catch (Exception e) {
			return null;
		}
	}

	public void remove(String key) {
		new File(dir, key).delete();
	}
}
