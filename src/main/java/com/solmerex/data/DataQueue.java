/*
 * First-in first-out queue on a singly linked chain of DataNode, with front for removal, rear for
 * appending, and a size counter kept in step by put, get and remove.
 */
package com.solmerex.data;

public class DataQueue {

	private DataNode front = null; 
    private DataNode rear = null;
   
    private int size = 0;
 
    public DataQueue(){}
    
    public void release(){
    	front = null;
    	rear = null;
    	size = 0;
    }
    
    public boolean isEmpty(){
    	return front == null;
    }
    
    public void put(Data item) {
    	DataNode node = new DataNode();
    	node.mNode = item;
    	node.pNext = null;

    	if(isEmpty())
    		rear = front = node;
    	else{
    		rear.pNext = node;
    		rear = node;
    	}
    	
    	size++;
    }

    public Data peek(){
    	if(isEmpty()){
    		// An empty queue throws here, so get throws too.
    		throw new ArrayIndexOutOfBoundsException();
    	}else{
    		return front.mNode;
    	}
    }
    
    public Data get() {
    	Data item = peek();
    	front = front.pNext;
    	
    	// Dropping rear along with the last node keeps put's isEmpty check, which tests front
    	// only, correct.
    	if(front==null){
    		rear = null;
    	}
    	
    	size--;
    	return item;
    }

    public Data get(int index) {
    	DataNode tmpFront = front;
    	Data item = null;
    	int count = 0;
    	
    	count = length();
    	
    	// An index that is negative or not below size returns null.
    	for(int i=0; i<count; i++){
    		if(i==index){
    			item = tmpFront.mNode;
    			break;
    		}
    		tmpFront = tmpFront.pNext;
    	}
    	
    	return item;
    }
    
    public void remove(){
    	while(!isEmpty()){
    		Data item = front.mNode;
    		front = front.pNext;
    		size--;
    	}
    	
    	front = null;
    	rear = null;
    }
    
    public int length(){
    	return size;
    }
}
