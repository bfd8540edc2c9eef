package com.solmerex.data;

/**
 * Singly linked LIFO; push links the new node in front of top, so pop and peek return the most
 * recent item.
 */
public class DataStack {
    
    private DataNode top = null; 													// 인스턴스 변수
    
    private int size = 0;			

    public DataStack(){}
     
    public void release(){
    	top = null;
    	size = 0;
    }
    
    /**
     * Drops every node without calling release on the items, and leaves size at 0.
     */
    public void removeAllElements(){
    	while(!isEmpty()){
    		Data item = top.mNode;
    		top = top.pNext;
    		size--;
    	}
    }
    
    public void push(Data item) { 													// 값을 추가하는 메소드
    	DataNode newNode = new DataNode(); 										// 새로운 항목 생성    	   	
    	newNode.mNode = item; 												// 새로운 값 초기화
    	newNode.pNext = top;	 														// 이전 top을 next로 지정
    	top = newNode; 																// 새로 생성한 노드를 top으로 지정
    	
    	size++;
    }

    public Data pop() { 				// 값을 빼냄
        // An empty stack returns null, so a stored null item cannot be told apart from emptiness.
        if(isEmpty()) {
        	return null;
        } else {
            Data item = top.mNode; 									// top에 저장된 값을 꺼냄 
            top = top.pNext; 												// 다음 항목을 top으로 지정
            
            size--;
            
            return item; 												// top에 저장된 값 리턴 
        }
    }
   
    public Data peek() { 			// top만 가져옴
    	return isEmpty() ? null : top.mNode;     							         
    }
    
    public boolean isEmpty(){ 		// 데이터 없음을 알려주는 메소드
    	return top == null; // 값이 없을 경우 
    }
    
    public int length(){
    	return size;
    }
    
}
