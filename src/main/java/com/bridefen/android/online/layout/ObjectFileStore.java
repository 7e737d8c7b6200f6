/*
 * Writes and reads Java-serialized objects as files in the app's private internal storage, under
 * names the caller chooses. Failures are reported as false or null after the stack trace is
 * printed, not thrown. When loading hits an InvalidClassException, the stored file is deleted, so
 * the next load finds no file and returns null.
 */
package com.bridefen.android.online.layout;

import android.content.Context;

import com.bridefen.android.reader.mainfile.CommonApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class ObjectFileStore {
	/**
	 * 保存对象。失败或者异常返回false
	 */
	static boolean saveObject(Serializable obj, String fileName) {
		// The streams start as null so the finally block can still run if opening fails. Closing a
		// null stream throws, and that exception is swallowed there.
		FileOutputStream fout = null;
		ObjectOutputStream oos = null;
		try {
			// MODE_PRIVATE replaces any existing file of the same name.
			fout = CommonApplication.appContext.openFileOutput(fileName,
					Context.MODE_PRIVATE);
			oos = new ObjectOutputStream(fout);
			oos.writeObject(obj);
			oos.flush();
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		} finally {
			try {
				oos.close();
			} catch (Exception e2) {
			}
			try {
				fout.close();
			} catch (Exception e2) {
			}
		}
	}

	/**
	 * Loads a serialized object from file
	 * 
	 * @return null if error.
	 */
	public static Serializable loadObject(String fileName) {
		// Checking first lets a missing file return null without printing a stack trace.
		if (!fileExists(fileName)) {
			return null;
		}
		FileInputStream fis = null;
		ObjectInputStream eos = null;
		try {
			fis = CommonApplication.appContext.openFileInput(fileName);
			eos = new ObjectInputStream(fis);
			return (Serializable) eos.readObject();
		} catch (FileNotFoundException e) {
			return null;
		} catch (Exception e) {
			e.printStackTrace();
			// Only a class mismatch deletes the file; other read errors keep it.
			if (e instanceof InvalidClassException) {
				deleteFile(fileName);
			}
			return null;
		} finally {
			try {
				eos.close();
			} catch (Exception e2) {
			}
			try {
				fis.close();
			} catch (Exception e2) {
			}
		}
	}

	/**
	 * return true when exists
	 */
	private static boolean fileExists(String fileName) {
		File file = CommonApplication.appContext.getFileStreamPath(fileName);
		return file.exists();
	}

	public static void deleteFile(String fileName) {
		if (fileExists(fileName)) {
			File file = CommonApplication.appContext.getFileStreamPath(fileName);
			file.delete();
		}
	}
}
