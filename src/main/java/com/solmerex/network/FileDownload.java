/*
 * Downloads the body at a URL on a separate thread and passes the bytes to the listener once, or
 * passes null when the transfer fails.
 */
package com.solmerex.network;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public class FileDownload extends Thread {
	private String				 mURL;
	private FileDownloadListener mListener;

	public FileDownload(String url, FileDownloadListener listener)
	{
		mURL  	  = url;
		mListener = listener;
	}

	@Override
	public void run()
	{
		boolean notified = false;
		try {
			byte[]				result	 = null;
			URL 				url		 = new URL(mURL);
			URLConnection 		conn	 = url.openConnection();
			conn.connect();
			InputStream			is 		 = conn.getInputStream();
			BufferedInputStream bis 	 = new BufferedInputStream(is);
								
			// Only a positive content length gets a buffer. A length of -1 (unknown) or 0 leaves
			// result null, and the listener receives null.
			int fileSize = conn.getContentLength();
			
			if(fileSize > 0)
			{
				int offset = 0;
				result = new byte[fileSize];

				int count = 0;
				while (true) {
					int readCount = bis.read(result, offset, result.length - offset);
					if(readCount == -1)	break;
					// Allows at most 101 reads; the 102nd read drops the data and null is
					// reported. With 300 ms sleeps between reads, the wait stays around 30 s.
					if(count++ > 100)
					{
						result = null;
						break;
					}

					offset += readCount;
					if(offset == fileSize)
					{
						break;
					}
					sleep(300);
				}
				
				
			}
			if(mListener != null)
			{
				// Set before the callback, so an exception from the listener or from closing the
				// streams cannot cause a second report with null.
				notified = true;
				mListener.onFileDownloadResult(result);
			}
			bis.close();
			is.close();
		}catch(Exception re){
			re.printStackTrace();
			if(!notified && mListener != null)
			{
				mListener.onFileDownloadResult(null);
			}
		}
	}
}
