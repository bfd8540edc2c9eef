/*
 * Pairs an image with a caller-supplied width and height. release drops only the image reference
 * and keeps the sizes.
 */
package com.solmerex.base;

import com.solmerex.gl2d.Gl2dImage;

class IconImage {
	Gl2dImage Img;
	int ImgW, ImgH;
	
	public  void set(Gl2dImage img , int imgw , int imgh ) {
		Img = img;
		ImgW = imgw;
		ImgH = imgh;
	}
	
	public  void release() {
		Img = null;
	}
	
	public Gl2dImage getImage() {
		return Img;
	}
	
	public  int getWidth() {
		return  ImgW;
	}

	public  int getHeight() {
		return  ImgH;
	}
}
