/*
 * Static helpers that make blocking HTTP requests through java.net.URL. Both GetUrlData overloads
 * read the whole response body into a String; the second first appends fixed os, country_code and
 * version query parameters. ChargeLog sends purchase details as query parameters and reads only
 * one byte of the reply. Every exception is swallowed.
 */
package com.solmerex.base;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;

public class UrlData
{
	public static String GetUrlData(String url_)
	{
		// Stays null unless the body was read in full, so null stands for any failure, such as a
		// malformed URL, no network or a read error.
		String data = null;
		try
		{
			URL url = new URL(url_);
			InputStream is = url.openStream();

			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] b = new byte[1024];
			for (int n; (n = is.read(b)) != -1;)
			{
				out.write(b, 0, n);
			}
			is.close();
			data = out.toString();
		}
		catch (Exception e)
		{

		}
		return data;
	}

	public static String GetUrlData(String url_, String country_code, String version)
	{
		String data = null;
		try
		{
			URL url = new URL(url_ + "?"
				+ "os=android&"
				+ "country_code="+country_code + "&"
				+ "version="+version);
			InputStream is = url.openStream();

			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] b = new byte[1024];
			for (int n; (n = is.read(b)) != -1;)
			{
				out.write(b, 0, n);
			}
			is.close();
			data = out.toString();
		}
		catch (Exception e)
		{

		}
		return data;
	}

	public static void ChargeLog(String str_url, String gamename, String mdn,
			String country, String market, int item, int price)
	{
		try
		{
			URL url = new URL(str_url + "?" 
				+ "gamename=" + gamename + "&" 
				+ "mdn="+mdn + "&"
				+ "country="+country + "&"
				+ "market="+market + "&"
				+ "item="+item + "&"
				+ "price="+price);
			
			InputStream is = url.openStream();
			is.read();
			is.close();
		}
		catch (Exception e)
		{

		}
	}
}
