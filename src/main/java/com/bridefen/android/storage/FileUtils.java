package com.bridefen.android.storage;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileUtils {
	
	/**
	 * delete file or dir.
	 *
	 * @param file file or dir
	 */

	//用来删除文件或目录，这里进行了递归，可以对目录进行任意深度的删除。
    public static void deleteRecursively(File file){
    	
    	// A path that does not exist is a no-op.
    	if(!file.exists())
    		return;
    	
    	if(file.isFile()){
    		// The boolean result of delete is ignored, so a failure goes unnoticed.
    		file.delete();
    	}else{
    		// Children are deleted first, because File.delete fails on a directory that is not
    		// empty.
    		File[] childs = file.listFiles();
    		for(File child : childs){
    			deleteRecursively(child);
    		}
    		
    		// delete empty dir;
    		file.delete();
    	}
    }
    
    public static void copyRecursively(File in, File outDir) throws IOException{
    	
    	if(!in.exists())
    		return;
    	
    	if(!outDir.exists())
    		outDir.mkdirs();
    	
    	if(in.isFile()){
    		
    		// The file is copied into outDir under the same name, overwriting any existing file.
    		File outputFile = new File(outDir.getPath() + File.separator + in.getName());
    		InputStream inputStream = new FileInputStream(in);
    		FileOutputStream os = new FileOutputStream(outputFile);
    		
    		//循环写入，每次512K
    		byte[] bytes = new byte[512*1024];
    		int byteRead;
    		while((byteRead = inputStream.read(bytes))!= -1){
    			os.write(bytes, 0, byteRead);
    		}
    		inputStream.close();
    		os.flush();
    		os.close();
    	} else {
    		// A directory is recreated as outDir/name, and its children are copied into it.
    		String dirPath = outDir.getPath() + File.separator + in.getName();
    		
    		//create target dir 
    		File dir= new File(dirPath);
    		dir.mkdirs();
    		File[] files = in.listFiles();
			for (File f : files) {
				copyRecursively(f, new File(dirPath));
			}
    	}
    }

	/**
	 * Copy file or dir recursively, then delete the source.
	 * @param in file or dir.
	 * @param outDir out put dir.
	 * @throws IOException
	 */
    public static void moveRecursively(File in, File outDir) throws IOException{
    	// If the copy throws, the exception propagates and the source is not deleted.
    	copyRecursively(in, outDir);
    	
    	//Warning : Avoid to delete it if failed.
    	deleteRecursively(in);
    }
    
    /**
     * Copies the file in to the file out; append adds to out instead of replacing it.
     */
    public static void copyFile(File in, File out, boolean append) throws IOException {
    	InputStream inputStream = new FileInputStream(in);
    	FileOutputStream os = new FileOutputStream(out, append);
    	try {
    		byte[] bytes = new byte[512 * 1024];
    		int byteRead;
    		while ((byteRead = inputStream.read(bytes)) != -1) {
    			os.write(bytes, 0, byteRead);
    		}
    	} finally {
    		inputStream.close();
    		os.close();
    	}
    }

    public static void renameFile(File inFile,File outFile)
    {
    	// The boolean result of renameTo is ignored.
    	inFile.renameTo(outFile);
    }
}
