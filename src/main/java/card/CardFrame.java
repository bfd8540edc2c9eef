/*
 * Builds a profile frame from two child images. The first is a background stretched to the full
 * bounds, and the second is a type-specific overlay placed at the midpoint. The overlay is scaled
 * by the ratio of the requested size to a reference size: 272×374 for type 1 and 136×188 for other
 * types.
 */
package card;

import com.solmerex.base.BaseObject;

import global.GlobalImageBase;

import tools.BaseImage;

public class CardFrame extends BaseObject {
	public CardFrame(int x, int y, int w, int h, int card_type) {
		super(x, y, w, h);
		
		// BACKGROUND
		int img_index = 0;
		// Any card_type outside 1 to 6 keeps index 0, so the overlay repeats the background image.
		switch (card_type) {
		case 1:
			img_index = 8;
			break;
			
		case 2:
			img_index = 3;
			break;
			
		case 3:
			img_index = 4;
			break;
			
		case 4:
			img_index = 5;
			break;
			
		case 5:
			img_index = 6;
			break;
			
		case 6:
			img_index = 7;
			break;
		}
		
		int img_w = 0;
		int img_h = 0;
		float rate_w = 0;
		float rate_h = 0;
		
		if (card_type == 1) {
			img_w = 237;
			img_h = 290;
			// Integer division truncates before the value becomes a float. For example, w=200
			// against 136 gives 20000/136 = 147, not 147.06.
			rate_w = w * 100 / 272;
			rate_h = h * 100 / 374;
		}
		else {
			img_w = 132;
			img_h = 146;
			rate_w = w * 100 / 136;
			rate_h = h * 100 / 188;
		}
		
		BaseImage mImg = new BaseImage(GlobalImageBase.ImgProfilePlayer[0], 0, 0, w, h, 0);
		AddChild(mImg);
		
		// The overlay is placed at (w/2, h/2) with anchor 48, the same flag CardEffect pairs with
		// a center point.
		BaseImage mImg1 = new BaseImage(GlobalImageBase.ImgProfilePlayer[img_index], w / 2, h / 2, getX(img_w, rate_w), getY(img_h, rate_h), 48);
		AddChild(mImg1);
	}
	
	private int getX(int x, float rate_w) {
		return (int) (x * rate_w / 100);
	}
	
	private int getY(int y, float rate_h) {
		return (int) (y * rate_h / 100);
	}
}
