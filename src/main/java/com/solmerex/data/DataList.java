/*
 * Keeps Data items in an array whose logical length is the number of entries before the first
 * null. Appends and removals reallocate the array to exactly the new count through ensureCapacity,
 * and removal, clear and release call release on each item they drop.
 */
package com.solmerex.data;

import com.solmerex.wipi.WipiTools;

public class DataList {

	Data[] myArray;

	public DataList() {
		myArray = new Data[0];
	}
	
	public DataList(int count) {
		if (count < 0)
			throw new IllegalArgumentException();
		
		myArray = new Data[count];
	}

	public void release(){
		if(myArray!=null){
			int size = length();
			for(int i=0; i<size; i++){
				if(myArray[i]!=null){
					myArray[i].release();
					myArray[i] = null;
				}
			}
			myArray = null;
		}
	}
	
	/**
	 * Linear scan on every call, and toString calls it on each iteration.
	 */
	public int length() {
		int i;
		for (i = 0; i < myArray.length; i++) {
			if (myArray[i] == null)
				return i;
		}

		return i;
	}

	/**
	 * Can shrink as well as grow: size 3 with minCapacity 2 keeps only the first two entries.
	 */
	private void ensureCapacity(int minCapacity) {
		int size= length();
		int min_size = WipiTools.MIN(size, minCapacity);
		Data[] newArray = new Data[minCapacity];
		for(int i=0; i<min_size; i++){
			newArray[i] = myArray[i];
		}
		
		myArray = newArray;
	}
	
	public void add(Data data) {
		int size = length();
		ensureCapacity(size + 1);
		myArray[size] = data;
	}

	public void add(int index, Data data) {
		int size = length();

		if(index>size){
			System.out.println("Invalid Index...");
		}else{
			// Grows only when every slot is used; a list built with spare null slots shifts in
			// place.
			if ( size == myArray.length)
				ensureCapacity( size + 1);
			
			if(index<size){
				// Shifting runs from the end toward index so nothing is overwritten before it
				// moves; size 3, index 1 moves slot 2 to 3, then slot 1 to 2.
				for(int i=size; i>index; i--){
					myArray[i] = myArray[i-1];
				}
			}
			
			myArray[index] = data;
		}
	}
	
	public boolean remove(int idx){
		int size = length();
		if (idx < size){		
			myArray[idx].release();
			myArray[idx] = null;
			
			for(int i=idx; i<size-1; i++){
				myArray[i] = myArray[i + 1];
				myArray[i + 1] = null;
			}
			
			ensureCapacity( size - 1);

			return true;
		}
		return false;
	}
	
	public boolean remove(Data data){ 		
		int idx = 0;
		int size = length();

		int i;
		for(i=0; i<size; i++){
			// Matches by equals and stops at the first hit.
			if(myArray[i].equals(data)){
				idx = i;
				break;
			}
		}

		if(i==size)
			System.out.println("Data Not Found....");
		else if(idx<size){		
			myArray[idx].release();
			myArray[idx] = null;
			
			for(i=idx; i<size-1; i++){
				myArray[i] = myArray[i + 1];
				myArray[i + 1] = null;
			}
			
			ensureCapacity( size - 1);

			return true;
		}
		
		return false;
	}

	public void clear() {
		int size = length();
		for(int i=0; i<size; i++){
			if(myArray[i]!=null){
				myArray[i].release();
				myArray[i] = null;
			}
		}
		
		myArray = null;
	 
		myArray = new Data[0];
	}
	
	@Override
	public String toString() {
		String s;
		
		s = "[";
		
		for(int i=0; i<length(); i++){
			s += myArray[i].toString();
			if(i!=length()-1)
				s += ", ";
		}
		s += "]";
		
		return s;
	}

	public Data get(int idx) {
		if(idx>=0 && idx<=length()-1)
			return myArray[idx];
		return null;
	}
}
