/*
 * Singly linked node: a Data item plus the next node.
 */
package com.solmerex.data;

public class DataNode {

	public Data mNode;
	public DataNode pNext;

	public DataNode(){}
}
