/*
 * Reads, writes, sizes and deletes files either under a fixed sdcard path or in the app's private
 * storage through the Context, chosen once by the constructor flag. Every operation swallows I/O
 * errors and reports failure as 0 or false instead of throwing.
 */
package com.solmerex.filemanager;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileManager {
    Context mContext;
    private boolean mSDCard;	// false : internal file, true : sdcard file
    
	public FileManager (Context context) {
		mContext = context;
		mSDCard = false;
	}
	
	public FileManager (Context context, boolean sdcard) {
		mContext = context;
		mSDCard = sdcard;
	}
	
	/**
	 * One read call fills buffer from offset and returns its count, so fewer than size bytes may
	 * arrive; size -1 means whatever available() reports.
	 */
	public int Read(String file_name, byte[] buffer, int offset, int size)	{
		int ret = 0;
		
		if(mSDCard) {
			// Absolute path on the sdcard mount, bypassing the Context.
			String name = "/mnt/sdcard/" + file_name;
			
	        FileInputStream fis = null;
	        try {
	            fis = new FileInputStream(name);
	            if (size == -1)
	                size = fis.available();
	            ret = fis.read(buffer, offset, size);
	            fis.close();
	        } catch (IOException ioex){ }			
		} else {
	        InputStream is = null;
	        
			try {
				is = mContext.openFileInput(file_name);
			} catch (FileNotFoundException e) {
                // A missing private file yields 0.
                return ret;
			}
	        
		    if(size == -1) {
			    try {
				    size = is.available();
			    } catch (IOException e) {
				    size = 0;
			    }
		    }
	        
		    // An empty file or a failed available() returns 0 but still closes the stream.
		    if (size <= 0)	{
			    try {
				    is.close();
			    } catch (IOException e1) { }
                return ret;
		    }
	        
		    try {
		    	ret = is.read(buffer, offset, size);
		    } catch ( IOException e) { }
	        
		    try {
			    is.close();
		    } catch (IOException e) { }	
		}		

		return ret;
	}
	
	/**
	 * Returns size only once write, flush and close all succeed, otherwise 0; either mode replaces
	 * existing content rather than appending.
	 */
	public int Write(String file_name, byte[] buffer, int offset, int size)	{
		int ret = 0;
		
		if(mSDCard) {
			String name = "/mnt/sdcard/" + file_name;
			
	        FileOutputStream fos = null;
	        try {
	            fos = new FileOutputStream(name);
	            fos.write(buffer, offset, size);
	            fos.flush();
	            fos.close();
	            ret = size;
	        } catch (IOException ioex){ }
		} else {
	        OutputStream os = null;
	        
	        try {
	            os = mContext.openFileOutput(file_name, Context.MODE_PRIVATE);
		    } catch (FileNotFoundException e) {
                return ret;
		    }
            
	        try {
	            os.write(buffer, offset, size);
	            os.flush();
	            os.close();
	            ret = size;
	        } catch (IOException e) { }
		}
        
		return ret;
	}
	
	/**
	 * Size is what available() reports on a freshly opened stream, 0 if the file cannot be opened.
	 */
	public int GetSize(String file_name) {
		int size = 0;
		
		if(mSDCard) {
			String name = "/mnt/sdcard/" + file_name;
			
	        FileInputStream fis = null;
	        try {
	            fis = new FileInputStream(name);
	            size = fis.available();
	            fis.close();
	        } catch (IOException ioex){ }
		} else {
	        InputStream is = null;
	        
			try {
				is = mContext.openFileInput(file_name);
			} catch (FileNotFoundException e) {
                return size;
			}
	        
			try {
				size = is.available();
			} catch (IOException e) { }
	        
			try {
				is.close();
			} catch (IOException e) { }
		}
		
		return size;
	}
	
	public boolean Delete(String file_name) {
		boolean delete = false;
		
		if(mSDCard) {
			String name = "/mnt/sdcard/" + file_name;
			File file = new File(name);
			if (file != null)
				file.delete();
		} else {
			// deleteFile returns whether the private file was removed.
			delete = mContext.deleteFile(file_name);
		}
		
		return delete;
	}
	
	/**
	 * Internal-storage calls need the Context, so this must be the last call in that mode.
	 */
	public void Release() {
		mContext = null;
	}
}
