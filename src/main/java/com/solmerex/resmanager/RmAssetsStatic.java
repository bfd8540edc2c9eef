/*
 * Static counterpart of RmAssets that opens, reads and closes an asset within each call, sharing
 * only the asset manager and a 10-byte header buffer. Init must run first. LoadRes fetches one
 * length-prefixed record at a byte offset, and LoadText and LoadImg decode that record as text or
 * as a bitmap.
 */
package com.solmerex.resmanager;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.android.vending.expansion.zipfile.ZipResourceFile;
import com.solmerex.wipi.WipiTools;

import java.io.InputStream;
import java.util.Arrays;

public class RmAssetsStatic
{
	private static AssetManager	mAM;
	private static byte[]		mResHeader	= new byte[10];
	private static ZipResourceFile		mZRF = null;
	private static boolean	bInit	=	false;
	
	/**
	 * Only the first call after start or after Release stores the asset manager; later calls do
	 * nothing.
	 */
	public static void Init(Context context)
	{
		if(!bInit)
		{
			bInit		=	true;
			mAM			=	context.getAssets();
			mZRF = null;
			PackageManager manager = context.getPackageManager();
			String thePackageName = context.getPackageName();
			int thePackageVer = 0;
			try {
				thePackageVer = manager.getPackageInfo(thePackageName, 0).versionCode;
			} catch (PackageManager.NameNotFoundException e) {
			}
			String main = "/mnt/sdcard/Android/obb/" + thePackageName + "/main." + thePackageVer + "." + thePackageName + ".obb";
		}
	}
	public static void Release()
	{
		bInit	=	false;
		mAM		=	null;
		mZRF = null;
	}

	/**
	 * startpos is the byte offset of the record's header; for example, 100 skips 100 bytes, reads
	 * 10 header bytes, then reads the payload whose length is the int at header byte 1. Returns
	 * null if the asset cannot be opened or no header byte is read.
	 */
	public static byte[] LoadRes(String resname, int startpos)
	{
		byte[]			res	= null;
		InputStream	is	= null;
		
		if(is==null)
		{
			try
			{
				is	= mAM.open(resname);
			}
			catch(Exception ex){}
		}
		try
		{
			if(startpos > 0)
				is.skip(startpos);
			// A payload cut short by the end of the asset is returned truncated to the bytes read.
			if(is.read(mResHeader, 0, 10) > 0)
			{
				// The header's int at byte 1 is the payload length.
				int size	= WipiTools.GetIntFromByteArray(mResHeader, 1);
				res	= new byte[size];
				int off = 0, n;
				while(off < size && (n = is.read(res, off, size - off)) > 0)
					off += n;
				if(off < size)
					res = Arrays.copyOf(res, off);
			}
		}
		catch(Exception ex){}
		if(is!=null)
		{
			try{ is.close(); }catch(Exception e){}
		}
		return	res;
	}
	public static String LoadText(String resname, int startpos)
	{
		String	str	= null;
		byte[]	res_asset	= LoadRes(resname, startpos);
		if(res_asset!=null)
		{
			try
			{
				// a UTF-8 byte order mark selects UTF-8, otherwise the text is EUC-KR
				if((res_asset.length>3)&&(res_asset[0]==(byte)0xEF)&&(res_asset[1]==(byte)0xBB)&&(res_asset[2]==(byte)0xBF))
					str	= new String(res_asset, 3, res_asset.length-3, "UTF-8");
				else
					str	= new String(res_asset, "EUC-KR");
			}
			catch(Exception ex){}
		}
		res_asset	=	null;
		return	str;
	}
	/**
	 * Null when the record is missing or BitmapFactory cannot decode its bytes.
	 */
	public static Bitmap LoadImg(String resname, int startpos)
	{
		Bitmap	bm		= null;
		byte[]	res_asset	= LoadRes(resname, startpos);
		if(res_asset!=null)
		{
			bm = BitmapFactory.decodeByteArray(res_asset, 0, res_asset.length);
		}
		res_asset	=	null;
		return	bm;
	}
	/**
	 * Returns the available() count of a freshly opened stream, or 0 if the asset cannot be
	 * opened.
	 */
	public static int GetSize(String resname)
	{
		InputStream	is	= null;
		int			res	= 0;
		
		if(is==null)
		{
			try
			{
				is	= mAM.open(resname);
				res	= is.available();
			}
			catch(Exception ex){}
		}
		if(is!=null)
		{
			try{ is.close(); }catch(Exception e){}
		}
		return	res;
	}
}
