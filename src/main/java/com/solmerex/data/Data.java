/*
 * Abstract base whose subclasses must implement release; its constructor does nothing.
 */
package com.solmerex.data;

/**
 * An item of DataList, DataQueue and DataStack; release frees what it holds.
 */
public abstract class Data {

	public Data(){}

	public abstract void release();
}
