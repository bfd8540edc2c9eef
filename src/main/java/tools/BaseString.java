/*
 * Holds a replaceable Java String with setters, append helpers and ByteQueue persistence. save
 * writes the text with ByteQueue.Add and load reads it back with GetString. getSize reports the
 * text length from StaticTools.getLength plus 4 bytes. The static getSize and save use a shared
 * empty instance in place of null, so each field is still written.
 */
package tools;

import com.solmerex.base.ByteQueue;

public class BaseString {
	private final String LOG_TAG = "BaseString";
	private static final BaseString EMPTY_STRING = new BaseString();
	
	private String mString;
	
	public BaseString() {
		set("");
	}
	
	public BaseString(BaseString src) {
		set(src);
	}
	
	public BaseString(String src) {
		set(src);
	}
	
	public BaseString(ByteQueue bq) {
		load(bq);
	}
	
	public void release(){
		if(mString!=null) {
			mString = null;
		}
	}
	
	public void copy(BaseString src) {
		set(src);
	}
	
	public void set(BaseString src) {
		set(src.get());
	}
	
	/**
	 * A null src leaves mString null; a later strcat then starts the text with "null", as Java
	 * string concatenation does, and compare throws NullPointerException.
	 */
	public void set(String src) {
		if(mString!=null) {
			mString = null;
		}
		
		if(src!=null) {
			mString = new String(src);
		}
	}
	
	public void set(int n){
		mString = n+"";
	}
	
	public void set(long n){
		mString = n+"";
	}
	
	public void strcat(String s){
		mString = mString + s;
	}
	
	public void strcat(int n){
		mString = mString + n+"";
	}
	
	public void strcat(long n){
		mString = mString + n+"";
	}
	
	public void strcat(float num){
		// Formats with one decimal place in the default locale, so 3.14159 appends "3.1" and some
		// locales use a comma.
		mString = mString + String.format("%.1f", num);
	}
	
	public String get() {
		return mString;
	}
	
	public int compare(String str) {
		return mString.compareTo(str);
	}
	
	/**
	 * Integer.SIZE is 32 bits, so 4 bytes are added to the text length.
	 */
	public int getSize(){
		return StaticTools.getLength(mString)+Integer.SIZE/8;
	}
	
	public void save(ByteQueue bq) {
		if(bq!=null) {			
			bq.Add(get());
		}
	}
	
	// A null string is sized and written as an empty one, so a reader can take every field.
	public static int getSize(BaseString str) {
		return (str != null ? str : EMPTY_STRING).getSize();
	}
	
	public static void save(BaseString str, ByteQueue bq) {
		(str != null ? str : EMPTY_STRING).save(bq);
	}
	
	public void load(ByteQueue bq) {
		if(bq!=null) {			
			mString = bq.GetString();
		}
	}
	
	public void log(){
		log(LOG_TAG);
	}
	
	public void log(String tag){
		Debug.Log(LOG_TAG, "mString = " + get());
	}
	
	public void log(String tag, String ex){
		Debug.Log(LOG_TAG, ex + get());
	}
}
