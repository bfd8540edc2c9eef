/*
 * Asks a remote promotion service, on a background thread, whether to show a promotion. The
 * request carries the platform, package name and country. The reply is joined into one string and
 * split on "&&" into a flag, an image URL and an app id. When the flag is 1 and both other fields
 * are present, the image is taken from the app's private files, or downloaded and saved there. It
 * is then stored in PromotionData slot 0. The remaining methods are the cache-file and download
 * helpers that this path uses.
 */
package com.alrevio.aceoftennis.promotion;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.alrevio.aceoftennis.main.MainActivity;

import global.GlobalCountry;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;

import tools.Debug;

public class Promotion {
	/**
	 * Returns at once; the result reaches the rest of the app only through PromotionData.
	 */
	public static void connectRedOrangePromotion(final Activity activity) {
		Debug.Log("Promotion", "connectRedOrangePromotion()");
		Thread thread = new Thread(new Runnable() {						
			@Override
			public void run() {
				Debug.Log("Promotion", "run()");
				// Used for both the connect timeout and the read timeout.
				int TIMEOUT_VALUE = 3000;
				
				HttpURLConnection urlConnection = null;
				DataOutputStream dos = null;
				InputStreamReader isr = null;
				BufferedReader br = null;
				try {
					// Each value is URL-encoded before being joined into key=value pairs.
					String os	 		= URLEncoder.encode("aos", "UTF-8");
					String id			= URLEncoder.encode(MainActivity.GetPackageName(), "UTF-8");
					String country		= URLEncoder.encode(GlobalCountry.getCountry(), "UTF-8");
					
					String screen		= URLEncoder.encode("row", "UTF-8");
					String body = "os=" + os + "&id=" + id + "&country=" + country + "&screen=" + screen;
					
					Debug.Log("Promotion", "body = " + body);
					
					URL url = new URL("http://promo.example/PromoService/RP.asp");
					
					urlConnection = (HttpURLConnection)url.openConnection();
					urlConnection.setConnectTimeout(TIMEOUT_VALUE);
					urlConnection.setReadTimeout(TIMEOUT_VALUE);
					urlConnection.setRequestMethod("GET");
					urlConnection.setDoOutput(true);
					urlConnection.setDoInput(true);						
					urlConnection.setUseCaches(false);
		            urlConnection.setDefaultUseCaches(false);		            									
					dos = new DataOutputStream(urlConnection.getOutputStream());					 
					dos.write(body.getBytes("UTF-8"));
					dos.flush();
					
					isr = new InputStreamReader(urlConnection.getInputStream(), "UTF-8");
					br = new BufferedReader(isr);
					// Lines are appended without separators, so any line breaks in the reply are
					// lost before parsing.
					StringBuilder strResult = new StringBuilder("");
					while(true) {
						String strResponse = br.readLine();
						if(strResponse == null)
							break;
						else {
							Debug.Log("Promotion", "strResponse = " + strResponse);
							strResult.append(strResponse);
						}
					}
					
					Debug.Log("Promotion", "text = " + strResult.toString());
					
					// Parsing, and any image download, run on this same worker thread.
					parsing(activity, strResult.toString());
				}
				catch(Exception e) {
					// On any failure, parsing is skipped and PromotionData is left untouched.
					Debug.Log("Promotion", "e = " + e.getLocalizedMessage());
				}
				finally {
					if(urlConnection != null) {
						urlConnection.disconnect();
					}
					if(dos != null) {
						try { dos.close(); } catch (Exception ex) { }
					}				
					if(isr != null)
					{	try { isr.close(); } catch (Exception ex) {}
					}
					if(br != null) {
						try { br.close(); } catch (Exception e2) {}
					}					
				}
			}
		});
		
		thread.start();	
	}
	
	/**
	 * Expects "flag&&url&&appid". For example, "1&&a/b/p.png&&abc" gives show_promotion=1,
	 * download_url "a/b/p.png", app_id "abc" and cache file "p.png".
	 */
	public static void parsing(Activity activity, String text)
	{
		int 	show_promotion	= 0;
		String 	download_url	= null;
		String 	app_id			= null;
		
		try {
			if(text != null && text.compareTo("") != 0) {
				String[] v = text.split("&&");
				if(v != null && v.length > 0) {
					Debug.Log("Promotion", "v.length = " + v.length);
					if(v[0] != null && v[0].compareTo("") != 0) {
						// A non-numeric flag throws and is caught, leaving show_promotion at 0, so
						// nothing is shown.
						show_promotion = Integer.parseInt(v[0]);
					}					
					if(v.length> 1 && v[1] != null && v[1].compareTo("") != 0) {
						download_url = v[1];
					}
					if(v.length > 2 && v[2] != null && v[2].compareTo("") != 0) {
						app_id = v[2];
					}					
				}			
			}
			else {
				Debug.Log("Promotion", "text = null");
			}
		}
		catch(Exception e) {
			Debug.Log("Promotion", "Exption = " +e.getMessage());
		}
		
		Debug.Log("Promotion", "show_promotion = " + show_promotion + ", "  + download_url + ", app_id = " + app_id);
		if(show_promotion == 1 && download_url != null && app_id != null) {
			String file_name = getFileNameFromURL(download_url);
			Debug.Log("Promotion", "file_name = " + file_name);
			
			Bitmap bitmap = null;
			// PromotionData is reset with count 1 before the image is known. If no bitmap results,
			// slot 0 is never set.
			PromotionData.destory();
			PromotionData.setCount(1);
			// The cache key is only the last URL segment, so different URLs with the same file
			// name share one cached file.
			if(isExists(activity, file_name)) {
				Debug.Log("Promotion", "파일 존재O");
				bitmap = loadBitmapFromFile(activity, file_name);				 
			}
			else {
				Debug.Log("Promotion", "파일 존재X");
				bitmap = downloadBitmapFromURL(download_url);
				
				if(bitmap != null) {
					saveBitmapToFile(bitmap, activity, file_name);
				}
			}
			
			if(bitmap != null) {
				PromotionData.set(0, app_id, bitmap);
			}
		}			
	}
	
	public static String getFileNameFromURL(String url) {	
		// With no '/', lastIndexOf gives -1 and the whole string is returned. A trailing '/'
		// yields an empty name.
		return url.substring(url.lastIndexOf('/') + 1, url.length());	
	}
	
	public static Bitmap downloadBitmapFromURL(String strImageURL) {
		
		Bitmap imgBitmap = null;
		BufferedInputStream bis = null;
		try {			
			URL url = new URL(strImageURL);
			URLConnection conn = url.openConnection();
			conn.connect();
			int nSize = conn.getContentLength();
			// the content length is unknown (-1) for some responses
			if(nSize > 0) {
				bis = new BufferedInputStream(conn.getInputStream(), nSize);
			}
			else {
				bis = new BufferedInputStream(conn.getInputStream());
			}
			
			// BitmapFactory returns null for data it cannot decode, and the caller then skips both
			// the cache and PromotionData.
			imgBitmap = BitmapFactory.decodeStream(bis);			
		}
		catch (Exception e) {
			Debug.Log("CrossPromotionProc", "getImageFromURL() e = " + e.getLocalizedMessage());
		}
				
		if(bis != null) {
			try {
				bis.close();
			} catch (Exception e) {
			}
		}
				
		return imgBitmap;
	}
	
	public static boolean isExists(Activity activity, String file_name) {
		// Resolves the name inside the app's private files directory.
		File file = activity.getFileStreamPath(file_name);
		return (file != null && file.isFile());
	}
	
	public static void saveBitmapToFile(Bitmap bitmap, Activity activity, String filename) {
		File file = activity.getFileStreamPath(filename);
    	
    	OutputStream out = null;
    	try {
    		// createNewFile does nothing if the file exists, and FileOutputStream then truncates
    		// it before the PNG is written.
    		file.createNewFile();		
    		out = new FileOutputStream(file);
    		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		} 
		catch (Exception e) {
			e.printStackTrace();
		}   	
    	finally {
    		if(out != null) {
	    		try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
    		}
    	}
	}
	
	public static Bitmap loadBitmapFromFile(Activity activity, String file_name) {
		Bitmap bitmap = null;
		try {
			File file = activity.getFileStreamPath(file_name);
			if(file != null && file.isFile()) {
				// Errors are swallowed, so a missing or unreadable file simply returns null.
				bitmap = BitmapFactory.decodeFile(file.getPath());
			}			
		}
		catch(Exception e) { }
		
		return bitmap;
	}
}
