/*
 * Wraps one int as a Data item with nothing to release; toString prints it after a colon.
 */
package com.solmerex.data;

public class IntData extends Data  {

	private int iData;
	
	public IntData(int data){
		super();
		
		iData = data;
	}

	@Override
	public void release() {
	}
	
	public int getData(){
		return iData;
	}
	
	public String toString(){
		return " : " + iData;
	}
}
