/*
 * Sends a blocking HTTP POST with a form-encoded body on a worker thread and returns the response
 * lines joined without line breaks. The caller waits on a lock for up to the timeout, and the
 * worker notifies it when it finishes or fails. Whatever the buffer holds at that moment is
 * returned, so a slow or failed request gives an empty or partial string.
 */
package com.solmerex.base;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpData {
	
	private static Object mObj;
	private static String mResponseData;
	
	public static String Connect( final String url , final String param ) {
		return Connect(url, param , 10000 );
	}

	public static String Connect( final String url , final String param , final int timeoutMS ) {
		
		mResponseData = "";
		mObj = new Object(); 
		
		// The lock is captured locally because the static mObj is replaced by later calls and set
		// to null after the wait.
		final Object lock = mObj;
		final StringBuffer buffer = new StringBuffer();
		
		Thread thread = new Thread( new Runnable() {
			public void run() {
				try {
					HttpURLConnection httpConn = (HttpURLConnection)( new URL(url) ).openConnection();
					httpConn.setDoInput(true);
					httpConn.setDoOutput(true);
					httpConn.setUseCaches(false);
					httpConn.setDefaultUseCaches(false);
					httpConn.setRequestMethod("POST");
					httpConn.setConnectTimeout(timeoutMS);
					
					httpConn.setRequestProperty("Content-type","application/x-www-form-urlencoded;charset=euc-kr");
					
					if ( param != null ) {
						// Encoding "+" as %2B keeps it from being read as a space. All other
						// characters go out as given, encoded with the platform default charset.
						String strParam = param.replace("+", "%2B");
						OutputStream os = httpConn.getOutputStream();
						os.write( strParam.getBytes() );
						os.flush();
						os.close();
					}
					
					BufferedReader br = new BufferedReader(
							new InputStreamReader( httpConn.getInputStream() , "euc-kr")
							);
					String line;
					while( (line = br.readLine()) != null ) {
						buffer.append(line);
					}
					br.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				try {
					synchronized(lock) {
						lock.notify();
					}
				}
				catch (Exception e) { }
				
			}
		});
		
		thread.start();
		
		try {
			synchronized(mObj) {
				// The wait ends either on the worker's notify or when timeoutMS passes, whichever
				// comes first.
				mObj.wait(timeoutMS);
			}
		}
		catch (Exception e) { }
		
		mResponseData = buffer.toString();
		mObj = null;
		
		return mResponseData;
		
	}
}
