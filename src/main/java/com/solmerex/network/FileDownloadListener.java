/*
 * Callback interface whose one method receives downloaded data as a byte array.
 */
package com.solmerex.network;

public interface FileDownloadListener
{
	public abstract void onFileDownloadResult(byte[] data);
}
