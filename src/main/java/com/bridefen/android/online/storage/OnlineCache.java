/*
 * Stores Serializable objects with Java serialization in two places. Per-book objects go under
 * <base><bookId>/online/ and are written to a key.temp file that then replaces the old file.
 * Internal objects live in the app's private files directory, reached through
 * CommonApplication.appContext, and are overwritten in place. Reads return null for a missing or
 * unreadable file, and delete a file whose stored class no longer matches. OPF objects use the
 * per-book folder through synchronized methods; DMM objects use internal storage under "onlinedmm"
 * plus the book id.
 */
package com.bridefen.android.online.storage;

import android.util.Base64;
import android.util.Log;

import com.bridefen.android.reader.mainfile.CommonApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class OnlineCache {
	public static final String ONLINE_DIR="online";
	public static final String LAYOUT_DIR="layout";
	public static final String MANIFEST_DIR="manifest";
	private static final String TAG="OnLineFile";
	private static final String OPF_KEY="onlineopf";
	private static final String DMM_KEY="onlinedmm";
	
	/**
	 * mkdirs also creates missing parents. Its result is ignored, so a failure only shows up when
	 * a later write returns false.
	 */
	public static void ensureDirectory(String directory){
		File path=new File(directory);
		if(!path.exists()){
			path.mkdirs();
		}
	}
	
	public static void ensureEncryptionFile(String cacheFolder,int contentId){
		// cacheFolder must end with a separator because the id is appended directly. For example,
		// "/cache/" and 12 give "/cache/12/encryption.xml".
		String path=cacheFolder+contentId+"/";
		File file=new File(path,"encryption.xml");
		if(!file.exists()) {
			file.getParentFile().mkdirs();
         	try {
         		file.createNewFile();
         	} catch (IOException e) {
         		e.printStackTrace();
         	}
		}
	}
	
	public static void saveObject(String bookCachepath,int bookId,String key, Serializable value){
		// For example, "/books/" and 7 give "/books/7/online", and the value is stored there in a
		// file named after the key.
		String cacheFolder=bookCachepath+bookId+"/";
		String cacheDir=cacheFolder+"online";
		// ensure directories
		ensureDirectory(cacheDir);
		writeObjectFile(cacheDir,key,  value);
	}

	public static Serializable loadObject(String bookCachePath,int bookId,String key){
		String cacheFolder=bookCachePath + bookId + "/";
		String cacheDir=cacheFolder+"online";
		// Returns null when the file is missing or cannot be deserialized. Reading never creates
		// the directory.
		return readObjectFile(cacheDir,key);
	}
		
	public static boolean writeObjectFile(String dir,String key, Serializable value) {
		// The object is serialized into key.temp first, so the existing file is replaced only
		// after the whole object has been written and flushed.
		File path=new File(dir,key+".temp");
        boolean flag = false;
        FileOutputStream outStream=null;
        ObjectOutputStream out=null;
        try {
        	if (key.equals(MANIFEST_DIR)) {
        		 Log.d(TAG, "saveFile 1 . . .");
        	}
            outStream = new FileOutputStream(path, false);
            out = new ObjectOutputStream(outStream);
            out.writeObject(value);
            out.flush();
 
        	// The old file is deleted before the rename because File.renameTo may fail when the
        	// target exists. Between the delete and the rename, no file exists under this key.
        	File originalPath=new File(dir+"/"+key);
        	if(originalPath.exists()){
        		originalPath.delete();
        		 if (key.equals(MANIFEST_DIR)) {
                 	Log.d(TAG, "saveFile delete  . . .");
                 }
        	}
			 if (key.equals(MANIFEST_DIR)) {
             	Log.d(TAG, "saveFile 2  . . .");
             }
        	path.renameTo(new File(dir+"/"+key));
            if (key.equals(MANIFEST_DIR)) {
            	Log.d(TAG, "saveFile 3  . . .");
            }
            flag= true;
        } catch (FileNotFoundException e) {
        	e.printStackTrace();
        	System.out.println("FileNotFoundException.............");
        	flag= false;  
        } catch (IOException e) {
            flag= false;
            e.printStackTrace();
            System.out.println("IOException.............");
        } finally {
            try {
                out.close();
            } catch (Exception ignored) {
            }
            try {
                outStream.close();
            } catch (Exception ignored) {
            }
        }
		return flag;
	}
	
	public static Serializable readObjectFile(String dir,String key){
		// Only the final file name is read; a leftover .temp file is never used.
		File path=new File(dir,key);
		
		Serializable result = null;
       	if (!path.exists()) {
       		return null;
       	}
       	ObjectInputStream in =null;
		FileInputStream fis = null;
      
		try {
			fis = new FileInputStream(path);
            in = new ObjectInputStream(fis);
            result = (Serializable)in.readObject();
        } catch (ClassNotFoundException ex) {
        } catch (FileNotFoundException ex) {
        } catch (IOException e) {
        	e.printStackTrace();
        	
        	// InvalidClassException signals a class version mismatch. The stale file is deleted so
        	// that the next save starts fresh.
        	if(e instanceof InvalidClassException){
        		path.delete();
        	}
        	
        }finally{
        	try {
				in.close();
			} catch (Exception ignored) {}
        	try {
				fis.close();
			} catch (Exception ignored) {}
        }
		return result;
	}
	
	public static boolean saveDmmObject(Serializable value,int bookId){
		// Only the first save is written. If the file already exists, the new value is discarded
		// and true is returned, so call deleteDmmObject first to replace it. For example, bookId 5
		// uses key "onlinedmm5".
		if (!internalFileExists(DMM_KEY+bookId)) {
			return writeInternalFile(value, DMM_KEY+bookId);
		}
		return true;
	}

	public static Serializable loadDmmObject(int bookId){
		return readInternalFile(DMM_KEY+bookId);
	}
	
	/**
	 * Synchronized on the class, so OPF saves and loads for all books run one at a time.
	 */
	public static synchronized void saveOpfObject(Serializable value, int bookId, String filesDir) {
		saveObject(filesDir, bookId, OPF_KEY, value);
	}


	public static synchronized Serializable loadOpfObject(int bookId, String filesDir) {
		return loadObject(filesDir, bookId, OPF_KEY);
	}

	
	
	public static boolean writeInternalFile(Serializable value, String key) {
		FileOutputStream outStream=null;
        ObjectOutputStream out=null;
        boolean result=false;
        try {
       	 // Mode 0 is Context.MODE_PRIVATE, which replaces any existing file with this key.
       	 outStream=CommonApplication.appContext.openFileOutput(key,0);
            out = new ObjectOutputStream(outStream);
            out.writeObject(value);
            out.flush();
            result = true;
        } catch (Exception e1) {
            e1.printStackTrace();
        } finally {
            try {
                out.close();
            } catch (Exception ignored) {
            }
            try {
                outStream.close();
            } catch (Exception ignored) {
            }
		}
		return result;
	}
	
	public static Serializable readInternalFile(String key){
		Serializable result = null;
       	// Checked first so that a missing file returns null without opening a stream.
       	if (!internalFileExists(key)) {
       		return null;
       	}
       	ObjectInputStream in =null;
		FileInputStream fis = null;
		try {
			 fis=CommonApplication.appContext.openFileInput(key);
			 in = new ObjectInputStream(fis);
			 result = (Serializable) in.readObject();
        } catch(FileNotFoundException ignored){
        } catch (Exception e1) {
            e1.printStackTrace();
            // Same recovery as in readObjectFile: a file written by an incompatible class version
            // is deleted.
            if(e1 instanceof InvalidClassException){
        		deleteInternalFile(key);
        	}
        } finally {
            try {
                in.close();
            } catch (Exception ignored) {
            }
        	try {
				fis.close();
			} catch (Exception ignored) {}
        }
        return result;
	}
	
	private static boolean internalFileExists(String key){
		// Resolves the key inside the app's files directory, the same place that openFileOutput
		// and openFileInput use.
		File file=CommonApplication.appContext.getFileStreamPath(key);
		return file.exists();
	}
	
	public static void deleteInternalFile(String key){
		if (internalFileExists(key)) {
			File file=CommonApplication.appContext.getFileStreamPath(key);
			file.delete();
		}
	}
	
	public static void deleteDmmObject(int bookId){
		deleteInternalFile(DMM_KEY+bookId);
	}
	/**
	 * A null input returns null. Otherwise the default-charset bytes are encoded with
	 * Base64.DEFAULT, which wraps lines and ends the output with a newline.
	 */
	public static String encodeBase64(final String input) {
        final String result;
        if (input == null) {
            result = null;
        } else {
            final byte[] inputBytes = input.getBytes();
            result = Base64.encodeToString(inputBytes, Base64.DEFAULT);
        }
        return result;
    }

}
