/*
 * Holds a promoted game's downloaded file name and store id.
 */
package com.alrevio.aceoftennis.moregames;

/**
 * One promoted game from the more-games server: its downloaded image file and its store id.
 */
public class DLInfo {
	public String strFile;	// 다운로드파일이름
	public String szUrl;	// store id of the promoted app
}
