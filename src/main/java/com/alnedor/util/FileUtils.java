package com.alnedor.util;

import java.io.File;

/**
 * Folders for the app's image files on the external storage.
 */
public class FileUtils {

	/** Where cropped photos are written (the crop intents name "file:///sdcard/formats/"). */
	public static String formatsDir = "/sdcard/formats/";
	/** Where the camera's photos are kept. */
	public static String myImagesDir = "/sdcard/tempImage/";

	/**
	 * Whether the file or folder, relative to formatsDir, exists.
	 */
	public static boolean fileExists(String path) {
		return new File(formatsDir + path).exists();
	}

	/**
	 * Creates the folder, relative to formatsDir, with its parents.
	 */
	public static File getOrCreateDir(String path) {
		File dir = new File(formatsDir + path);
		dir.mkdirs();
		return dir;
	}

	/**
	 * Deletes the folder with everything in it.
	 */
	public static void deleteDir(String path) {
		File dir = new File(path);
		File[] files = dir.listFiles();
		if (files != null) {
			for (File file : files) {
				if (file.isDirectory()) {
					deleteDir(file.getPath());
				} else {
					file.delete();
				}
			}
		}
		dir.delete();
	}
}
