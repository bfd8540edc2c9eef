/*
 * Positions of the two tutorial entries: the message box first, then the circle.
 */
package com.alrevio.aceoftennis.cyvarel;

public final class IMG_TUTORIAL 
{
    public static final int MESSAGE_BOX 	= 0;
    public static final int CIRCLE 			= 4637;
    
    public static final int[] offset = { 
    	MESSAGE_BOX, CIRCLE 
    };
}
