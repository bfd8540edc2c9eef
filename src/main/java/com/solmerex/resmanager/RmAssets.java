/*
 * Reads length-prefixed resources from the app's assets through one open stream held in mIS.
 * ReadyLoadRes opens an asset and records its length. LoadRes, CreateRes, SkipRes or LoadResAll
 * then consume the stream record by record, where each record is a 10-byte header whose int at
 * byte 1 gives the payload length. LoadRes and LoadResAll fill the shared mResBuf and set
 * mResSize, so CreateImg and ToString must follow one of them.
 */
package com.solmerex.resmanager;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.android.vending.expansion.zipfile.ZipResourceFile;
import com.solmerex.wipi.WipiTools;

import java.io.IOException;
import java.io.InputStream;

public class RmAssets
{
	AssetManager	mAM;
	InputStream	mIS;
	public byte[]			mResBuf;
	public byte[]			mResHeader;
	public int				mResSize;
	public int				mResTotlaSize;
	ZipResourceFile	mZRF;
	AssetFileDescriptor	mAFD;
	public RmAssets(Context context)
	{
		mAM		=	context.getAssets();
		mIS		=	null;
		// Shared buffer for LoadRes and LoadResAll, so each payload read into it must be at most
		// 3072000 bytes.
		mResBuf	=	new byte[3072000];
		mResHeader	= new byte[10];
		mResSize	=	0;
		mResTotlaSize	=	0;
		mZRF	=	null;
		mAFD	=	null;
		
		PackageManager manager = context.getPackageManager();
		String thePackageName = context.getPackageName();
		try {
			int versionCode = manager.getPackageInfo(thePackageName, 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
		}
	}
	/**
	 * Closes any previous stream first, so only one asset is open at a time. The length comes from
	 * available() and is also kept in mResTotlaSize for LoadResAll. If the open fails, the
	 * exception is swallowed and 0 is returned.
	 */
	public int ReadyLoadRes(String resname)
	{
		int size = 0;
		CloseInputStream();
		if(mIS==null)
		{
			try
			{
				mIS	= mAM.open(resname);
			}
			catch(Exception ex){}
		}
		try
		{
			mResTotlaSize = mIS.available();
			size = mResTotlaSize;
		}
		catch(Exception ex){}
		
		return size;
	}
	public void CloseInputStream()
	{
		if(mIS!=null)
		{
			try{ mIS.close(); }catch(Exception e){}
			mIS	=	null;
		}
		if(mAFD!=null)
		{
			try{ mAFD.close();}catch(IOException e){}
			mAFD = null;
		}
	}
	/**
	 * Loops because one read may return fewer bytes than asked, and stops early at end of stream,
	 * so the result can be below len.
	 */
	private int readFully(byte[] buf, int len) throws IOException
	{
		int off = 0;
		while(off < len)
		{
			int n = mIS.read(buf, off, len - off);
			if(n < 0)
				break;
			off += n;
		}
		return off;
	}
	/**
	 * When no header byte is left, both sizes are reset to 0, so CreateImg and ToString then see
	 * an empty resource.
	 */
	public int LoadRes()
	{
		try
		{
			if(readFully(mResHeader, 10) <= 0)
			{
				mResSize	= 0;
				mResTotlaSize	= 0;
			}
			else
			{
				mResSize	=	WipiTools.GetIntFromByteArray(mResHeader, 1);
				readFully(mResBuf, mResSize);
			}
		}
		catch(Exception ex){}
		return	mResSize;
	}
	/**
	 * Walks records like LoadRes, but copies the payload into a new array sized from the header,
	 * leaving mResBuf untouched; returns null at end of stream.
	 */
	public byte[] CreateRes()
	{
		byte[] res_asset = null;
		
		try
		{
			if(readFully(mResHeader, 10) <= 0)
			{
				mResSize	= 0;
				mResTotlaSize = 0;
				
			}
			else
			{
				mResSize	=	WipiTools.GetIntFromByteArray(mResHeader, 1);
				res_asset = new byte[mResSize];
				readFully(res_asset, mResSize);
			}
		}
		catch(Exception ex){}
		return	res_asset;
	}
	/**
	 * Reads the whole asset, headers included, into mResBuf using the length from ReadyLoadRes; a
	 * short read zeroes both sizes.
	 */
	public int LoadResAll()
	{
		try
		{
			if(readFully(mResBuf, mResTotlaSize) < mResTotlaSize)
			{
				mResSize	= 0;
				mResTotlaSize = 0;
			}
			else
			{
				mResSize	=	mResTotlaSize;
			}
		}
		catch(Exception ex){}
		return	mResSize;
	}
	public void SkipRes()
	{
		try
		{
			readFully(mResHeader, 10);
			int size	= WipiTools.GetIntFromByteArray(mResHeader, 1);
			mIS.skip(size);
		}
		catch(Exception ex){}
	}
	public void SkipRes(int size)
	{
		try
		{
			if(size > 0)
				mIS.skip(size);
		}
		catch(Exception ex){}
	}
	public Bitmap LoadImg()
	{
		LoadRes();
		return	CreateImg();
	}
	public Bitmap LoadImg(boolean able_load)
	{
		if(able_load)
			LoadRes();
		return	CreateImg();
	}
	public Bitmap CreateImg()
	{
		return	BitmapFactory.decodeByteArray(mResBuf, 0, mResSize);
	}
	public String ToString()
	{
		String	str	= null;
		
		try
		{
			// a UTF-8 byte order mark selects UTF-8, otherwise the text is EUC-KR
			if((mResSize>3)&&(mResBuf[0]==(byte)0xEF)&&(mResBuf[1]==(byte)0xBB)&&(mResBuf[2]==(byte)0xBF))
				str	= new String(mResBuf, 3, mResSize-3, "UTF-8");
			else
				str	= new String(mResBuf, 0, mResSize, "EUC-KR");
		}
		catch(Exception ex){}
		return	str;
	}
	/**
	 * Uses its own stream, so a sequence in progress on mIS is not disturbed.
	 */
	public int GetSize(String resname)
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
	/**
	 * Drops the buffers and the asset manager, so no load call works afterwards.
	 */
	public void Release()
	{
		CloseInputStream();
		mAM	=	null;
		mZRF	=	null;
		if(mAFD!=null)
		{
			try{ mAFD.close();}catch(IOException e){}
			mAFD = null;
		}
		mResBuf		=	null;
		mResHeader	=	null;
	}
}
