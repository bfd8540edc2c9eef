/*
 * Fetches the cross-promotion list from a remote server and fills CrossPromotionData with one
 * image and package id per entry. connectCrossPromotion() sends the request on a new thread and
 * passes the response text to parseCrossPromotion(). That method resets the data, then for each
 * entry takes its image from the app's private files if it is cached, or downloads it and caches
 * it as PNG. Entries whose image cannot be obtained leave their slot empty. Every failure is
 * logged or printed and swallowed, so callers never get an error back.
 */
package com.alrevio.aceoftennis.moregames;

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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tools.Debug;

public class CrossPromotionProc {
	/**
	 * Returns at once; the network and parse work, including the writes into CrossPromotionData,
	 * happen on the started thread.
	 */
	public static void connectCrossPromotion(Activity activity) {
		Debug.Log("CrossPromotionProc", "connectCrossPromotion()");
		
		final Activity tempActivity = activity;
		
		Thread thread = new Thread(new Runnable() {
			public void run() {
				Debug.Log("CrossPromotionProc", "run()");
				
				HttpURLConnection con = null;
				DataOutputStream dos = null;
				BufferedReader br = null;
				InputStreamReader isr = null;
				
				try {
					String url_str = "http://crosspromo.example/ExtNotify/ExtNotify.aspx";
					// Used in milliseconds for both the connect and the read timeout, so a slow
					// server ends in the catch below.
					final int TIMEOUT_VALUE = 1000;
					
					String user_os = "aos";
					String user_os_encoding = URLEncoder.encode(user_os, "UTF-8");
					
					String user_id = MainActivity.GetPackageName();
					String user_id_encoding = URLEncoder.encode(user_id, "UTF-8");

					String user_country = GlobalCountry.getCountry();
					String user_country_encoding = URLEncoder.encode(user_country, "UTF-8");
					
					String user_screen = "row";
					String user_screen_encoding = URLEncoder.encode(user_screen, "UTF-8");
					
					// Form-style string of URL-encoded values, written as the request body rather
					// than appended to the URL.
					String body = "os=" + user_os_encoding + "&id=" + user_id_encoding + "&country=" + user_country_encoding + "&screen=" + user_screen_encoding;
					Debug.Log("CrossPromotionProc", "body = " + body);

					URL realUrl = new URL(url_str);
					con = (HttpURLConnection)realUrl.openConnection();
					con.setConnectTimeout(TIMEOUT_VALUE);
					con.setReadTimeout(TIMEOUT_VALUE);
					con.setRequestMethod("GET");
					con.setDoOutput(true);
					con.setDoInput(true);
					con.setUseCaches(false);
					con.setDefaultUseCaches(false);
					
					dos = new DataOutputStream(con.getOutputStream());
					dos.write(body.getBytes("UTF-8"));
					dos.flush();
					
					isr = new InputStreamReader(con.getInputStream(), "UTF-8");
					br = new BufferedReader(isr);
					StringBuilder strResult = new StringBuilder("");
					// Lines are joined without separators, which leaves a JSON payload intact.
					while(true) {
						String strResponse = br.readLine();
						if(strResponse == null)
							break;
						
						Debug.Log("CrossPromotionProc", "strResponse = " + strResponse);
						strResult.append(strResponse);
					}
					Debug.Log("CrossPromotionProc", "text = " + strResult.toString());
					
					parseCrossPromotion(tempActivity, strResult.toString());
				} catch(Exception e) {
					Debug.Log("CrossPromotionProc", "e = " + e.getLocalizedMessage());
				} finally {
					// Runs on success or failure; each close is guarded so that one failing close
					// does not skip the rest.
					if(con != null)
						con.disconnect();
					
					if(dos != null)
						try { dos.close();  } catch(Exception e) {}
					
					if(isr != null)
						try { isr.close(); } catch(Exception e) {}
					
					if(br != null)
						try { br.close(); } catch(Exception e) {}
				}
			}
		});
		
		thread.start();
	}
	
	/**
	 * Expects an object with notilistcnt and a notilist array of items holding id and url. A
	 * missing or zero count leaves the existing data untouched, while a positive count replaces
	 * it.
	 */
	public static void parseCrossPromotion(Activity activity, String jsonstring) {
		Debug.Log("CrossPromotionProc", "jsonstring = " + jsonstring);
		
		try {
			JSONObject jsonObj = new JSONObject(jsonstring);
			
			int count = 0;
			if(jsonObj.has("notilistcnt"))
				count = jsonObj.getInt("notilistcnt");
			
			Debug.Log("CrossPromotionProc", "count = " + count);
			
			if(count > 0) {
				// destory() must come before setCount() so that the arrays are reallocated at the
				// new size.
				CrossPromotionData.destory();
				CrossPromotionData.setCount(count);
				
				JSONArray notilist = jsonObj.getJSONArray("notilist");
				if(notilist != null) {
					// Stops at whichever is shorter, the array or the count, so set() never writes
					// past the slots sized by setCount().
					for(int i = 0; i < notilist.length() && i < count; ++i) {
						JSONObject item = notilist.getJSONObject(i);
						
						String id = item.getString("id");
						String url = item.getString("url");
						// A url without .png or .webp gets .png appended, so a url ending in
						// /promo/banner is fetched as /promo/banner.png and cached as banner.png.
						if(url.contains(".png") || url.contains(".webp"))
							Debug.Log("CrossPromotionProc", "png 확장자가 포함됨");
						else {
							Debug.Log("CrossPromotionProc", "png 확장자가 포함되지 않음");
							url += ".png";
						}

						String file_name = getFileNameFromURL(url);
						
						Debug.Log("CrossPromotionProc", "id = " + id + ", url = " + url + ", file_name = " +file_name);

						Bitmap bitmap;
						// A cached file of the same name is reused without contacting the image
						// url.
						if(isExists(activity, file_name))	{
							Debug.Log("CrossPromotionProc", "파일 존재O");
							bitmap = loadBitmapFromFile(activity, file_name);
						} else {
							Debug.Log("CrossPromotionProc", "파일 존재X");
							bitmap = downloadBitmapFromURL(url);
							if(bitmap != null)
								saveBitmapToFile(bitmap, activity, file_name);
						}
						
						// A failed load leaves the slot's image and package null, which check(),
						// show() and the accessors all skip.
						if(bitmap != null)
							CrossPromotionData.set(i, id, bitmap);
					}
				}
			}
		} catch(JSONException e) {
			// A malformed entry stops the loop; slots already set stay filled.
			Debug.Log("CrossPromotionProc", "parseCrossPromotion() e = " + e.getLocalizedMessage());
		}
	}
	
	public static String getFileNameFromURL(String url) {		
		// Takes the text after the last slash; with no slash, lastIndexOf gives -1 and the whole
		// url is returned.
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
			// The buffer is sized to the reported content length; any exception from connect
			// through decode yields null.
			bis = new BufferedInputStream(conn.getInputStream(), nSize);
			imgBitmap = BitmapFactory.decodeStream(bis);
		} catch (Exception e) {
			Debug.Log("CrossPromotionProc", "getImageFromURL() e = " + e.getLocalizedMessage());
		} finally {
			if(bis != null)
				try { bis.close(); } catch (Exception e) {}
		}

		return imgBitmap;
	}
	
	public static boolean isExists(Activity activity, String file_name) {
		// getFileStreamPath resolves the name inside the app's private files directory, where
		// saveBitmapToFile also writes.
		File file = activity.getFileStreamPath(file_name);
		if(file != null && file.isFile())
			return true;
		else
			return false;
	}
	
	public static void saveBitmapToFile(Bitmap bitmap, Activity activity, String filename) {
		File file = activity.getFileStreamPath(filename);
		OutputStream out = null;
		
		try {
			file.createNewFile();
			out = new FileOutputStream(file);
			// PNG is lossless, so the quality argument of 100 does not change the output.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if(out != null) {
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	/**
	 * Returns null if the file is missing or cannot be decoded.
	 */
	public static Bitmap loadBitmapFromFile(Activity activity, String file_name) {
		Bitmap bitmap = null;
		try {
			File file = activity.getFileStreamPath(file_name);
			if(file != null && file.isFile())
				bitmap = BitmapFactory.decodeFile(file.getPath());
		} catch(Exception e) {}
		return bitmap;
	}
}
