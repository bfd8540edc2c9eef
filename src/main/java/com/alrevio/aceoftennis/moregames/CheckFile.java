/*
 * Uses the presence of small files in the app's private storage as persistent flags. save creates
 * the named file with a single byte unless it already exists, check reports whether it exists as a
 * regular file, and delete removes it so that check turns false again.
 */
package com.alrevio.aceoftennis.moregames;

import android.app.Activity;
import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;

public class CheckFile {
	public static final String AGREED_FILE = "agreed_use.dat";
	public static final String SIGNOUT_FILE = "signout.dat";

	public static void save(Activity act, String name) {
		File f = act.getFileStreamPath(name);
		FileOutputStream fos = null;
		if (f != null && f.isFile()) {
			return;
		}
		try {
			fos = act.openFileOutput(name, Context.MODE_PRIVATE);
			fos.write(1);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (Exception e) {
				}
			}
		}
	}

	public static boolean check(Activity act, String name) {
		File f = act.getFileStreamPath(name);
		if (f != null && f.isFile()) {
			return true;
		}
		return false;
	}

	public static boolean delete(Activity act, String name) {
		File f = act.getFileStreamPath(name);
		if (f != null) {
			return f.delete();
		}
		return false;
	}

}
