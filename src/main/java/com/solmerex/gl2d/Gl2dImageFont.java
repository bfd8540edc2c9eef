/*
 * Draws text from bitmap glyph strips through Gl2dDraw and measures the same text, covering
 * digits, Latin letters, ASCII punctuation, and Hangul syllables or lone initial consonants. The
 * strip array given to the constructor is read by index: 0 digits, 1 to 16 initial-consonant
 * shapes, 17 finals, 18 to 20 medial vowels, 21 capitals, 22 small letters, 23 punctuation.
 * SetFontSize rescales the advance widths and on-screen glyph sizes, while the unscaled cell sizes
 * stay fixed for picking cells out of the strips. The String overloads copy into one shared
 * zero-terminated buffer and delegate to the char[] versions; Hangul goes through
 * unicode_to_johap, whose 5-bit fields choose the strips and rows.
 */
package com.solmerex.gl2d;

/**
 * The tables read by name below, such as m_choTbl, table_uni_cho and CharChoSung, reach this class
 * through Gl2dDefine.
 */
public class Gl2dImageFont implements Gl2dDefine{

	//폰트의 간격
	public int NEXT_NUM_WIDTH			= 6;
	public int NEXT_ALPHA_L_WIDTH		= 8;
	public int NEXT_ALPHA_S_WIDTH		= 6;
	public int NEXT_SPACING_WIDTH		= 4;
	public int NEXT_SPECIAL_WIDTH		= 8;
	public int NEXT_FONT_WIDTH			= 10;
	
	//폰트 실제 사이즈
	private int FONT_NUM_WIDTH				= 5;
	private int FONT_NUM_HEIGHT				= 9;
	private int FONT_ALPHA_L_WIDTH			= 7;
	private int FONT_ALPHA_L_HEIGHT			= 11;
	private int FONT_ALPHA_S_WIDTH			= 6;
	private int FONT_ALPHA_S_HEIGHT			= 12;	
	private int FONT_SPECIAL_WIDTH			= 7;
	private int FONT_SPECIAL_HEIGHT			= 12;	
	private int FONT_CHO1_WIDTH				= 7;
	private int FONT_CHO1_HEIGHT			= 8;
	private int FONT_CHO2_WIDTH				= 7;
	private int FONT_CHO2_HEIGHT			= 6;
	private int FONT_CHO3_WIDTH				= 5;
	private int FONT_CHO3_HEIGHT			= 8;
	private int FONT_CHO4_WIDTH				= 5;
	private int FONT_CHO4_HEIGHT			= 6;
	private int FONT_CHO5_WIDTH				= 9;
	private int FONT_CHO5_HEIGHT			= 6;
	private int FONT_CHO6_WIDTH				= 9;
	private int FONT_CHO6_HEIGHT			= 5;
	private int FONT_CHO7_WIDTH				= 9;
	private int FONT_CHO7_HEIGHT			= 5;
	private int FONT_CHO8_WIDTH				= 7;
	private int FONT_CHO8_HEIGHT			= 6;			
	private int FONT_CHO9_WIDTH				= 7;
	private int FONT_CHO9_HEIGHT			= 5;	
	private int FONT_CHO10_WIDTH			= 6;
	private int FONT_CHO10_HEIGHT			= 6;		
	private int FONT_CHO11_WIDTH			= 7;
	private int FONT_CHO11_HEIGHT			= 5;	
	private int FONT_CHO12_WIDTH			= 7;
	private int FONT_CHO12_HEIGHT			= 5;	
	private int FONT_CHO13_WIDTH			= 5;
	private int FONT_CHO13_HEIGHT			= 5;
		
	private int FONT_CHO14_WIDTH			= 8;
	private int FONT_CHO14_HEIGHT			= 5;
		
	private int FONT_CHO15_WIDTH			= 7;
	private int FONT_CHO15_HEIGHT			= 5;	
	private int FONT_CHO16_WIDTH			= 6;
	private int FONT_CHO16_HEIGHT			= 5;
	
	private int FONT_JUNG1_WIDTH			= 10;
	private int FONT_JUNG1_HEIGHT			= 11;	
	private int FONT_JUNG2_WIDTH			= 10;
	private int FONT_JUNG2_HEIGHT			= 8;		
	private int FONT_JUNG3_WIDTH			= 10;
	private int FONT_JUNG3_HEIGHT			= 6;	
	private int FONT_JONG_WIDTH				= 9;
	private int FONT_JONG_HEIGHT			= 5;	
	
	//폰트 실제 사이즈(변동값)
	private int FONT_NUM_WIDTH_				= 5;
	private int FONT_NUM_HEIGHT_			= 9;
	private int FONT_ALPHA_L_WIDTH_			= 7;
	private int FONT_ALPHA_L_HEIGHT_		= 11;
	private int FONT_ALPHA_S_WIDTH_			= 6;
	private int FONT_ALPHA_S_HEIGHT_		= 12;	
	private int FONT_SPECIAL_WIDTH_			= 7;
	private int FONT_SPECIAL_HEIGHT_		= 12;	
	private int FONT_CHO1_WIDTH_			= 7;
	private int FONT_CHO1_HEIGHT_			= 8;
	private int FONT_CHO2_WIDTH_			= 7;
	private int FONT_CHO2_HEIGHT_			= 6;
	private int FONT_CHO3_WIDTH_			= 5;
	private int FONT_CHO3_HEIGHT_			= 8;
	private int FONT_CHO4_WIDTH_			= 5;
	private int FONT_CHO4_HEIGHT_			= 6;
	private int FONT_CHO5_WIDTH_			= 9;
	private int FONT_CHO5_HEIGHT_			= 6;
	private int FONT_CHO6_WIDTH_			= 9;
	private int FONT_CHO6_HEIGHT_			= 5;
	private int FONT_CHO7_WIDTH_			= 9;
	private int FONT_CHO7_HEIGHT_			= 5;
	private int FONT_CHO8_WIDTH_			= 7;
	private int FONT_CHO8_HEIGHT_			= 6;			
	private int FONT_CHO9_WIDTH_			= 7;
	private int FONT_CHO9_HEIGHT_			= 5;	
	private int FONT_CHO10_WIDTH_			= 6;
	private int FONT_CHO10_HEIGHT_			= 6;		
	private int FONT_CHO11_WIDTH_			= 7;
	private int FONT_CHO11_HEIGHT_			= 5;	
	private int FONT_CHO12_WIDTH_			= 7;
	private int FONT_CHO12_HEIGHT_			= 5;	
	private int FONT_CHO13_WIDTH_			= 5;
	private int FONT_CHO13_HEIGHT_			= 5;
		
	private int FONT_CHO14_WIDTH_			= 8;
	private int FONT_CHO14_HEIGHT_			= 5;
		
	private int FONT_CHO15_WIDTH_			= 7;
	private int FONT_CHO15_HEIGHT_			= 5;	
	private int FONT_CHO16_WIDTH_			= 6;
	private int FONT_CHO16_HEIGHT_			= 5;
	
	private int FONT_JUNG1_WIDTH_			= 10;
	private int FONT_JUNG1_HEIGHT_			= 11;	
	private int FONT_JUNG2_WIDTH_			= 10;
	private int FONT_JUNG2_HEIGHT_			= 8;		
	private int FONT_JUNG3_WIDTH_			= 10;
	private int FONT_JUNG3_HEIGHT_			= 6;	
	private int FONT_JONG_WIDTH_			= 9;
	private int FONT_JONG_HEIGHT_			= 5;
	
	/**
	 * Line height returned by GetFontHeight, 15 scaled by the font size.
	 */
	private int FONT_HEIGHT					= 15;

	/**
	 * Shared scratch buffer for the String overloads; with 512 slots a string may hold at most 511
	 * chars, leaving room for the terminating zero, otherwise the copy or the terminator write
	 * throws.
	 */
	private char[] mDrawImageText;
	/**
	 * Current scale factor, 1 by default and never negative after SetFontSize; it also scales the
	 * one- and two-pixel nudges in DrawString_ImageFont.
	 */
	private float mFontSize;

	// 생성자 폰트 이미지 설정
	private Gl2dImage[] imgFont;
	/**
	 * Keeps the array as given; indexes 0 to 23 are read while drawing, so it needs at least 24
	 * entries.
	 */
	public Gl2dImageFont(Gl2dImage[] fontimagearray) {
		imgFont = fontimagearray;
		mDrawImageText = new char[512]; 
		//디폴드 폰트 크기
		mFontSize = 1;
	}
	
	//해제 함수
	public void Release(){
		// After Release the char[] drawing overload returns at once because imgFont is null.
		imgFont = null;
		mDrawImageText = null;
	}
	
	//폰트크기 변경한다. 1 이 디폴트값이고 1.5면 가로 세로가 1.5배 커진다.
	public void SetFontSize(float size){
		mFontSize = size;
		
		// Negative sizes are clamped to 0, which turns every scaled size and advance below into 0.
		if(mFontSize < 0) mFontSize = 0;
		
		// Each value is truncated on its own, so sizes and advances do not scale by exactly the
		// same ratio: at 1.5 the digit advance is 9 while its height is 13, not 13.5.
		NEXT_NUM_WIDTH			= (int)(mFontSize * 6);
		NEXT_ALPHA_L_WIDTH		= (int)(mFontSize * 8);
		NEXT_ALPHA_S_WIDTH		= (int)(mFontSize * 6);
		NEXT_SPACING_WIDTH		= (int)(mFontSize * 4);
		NEXT_SPECIAL_WIDTH		= (int)(mFontSize * 8);
		NEXT_FONT_WIDTH			= (int)(mFontSize * 10);
		
		FONT_NUM_WIDTH_				= (int)(FONT_NUM_WIDTH * mFontSize);
		FONT_NUM_HEIGHT_			= (int)(FONT_NUM_HEIGHT * mFontSize);
		
		FONT_ALPHA_L_WIDTH_			= (int)(FONT_ALPHA_L_WIDTH * mFontSize);
		FONT_ALPHA_L_HEIGHT_		= (int)(FONT_ALPHA_L_HEIGHT * mFontSize);
	
		FONT_ALPHA_S_WIDTH_			= (int)(FONT_ALPHA_S_WIDTH * mFontSize);
		FONT_ALPHA_S_HEIGHT_		= (int)(FONT_ALPHA_S_HEIGHT * mFontSize);	
		
		FONT_SPECIAL_WIDTH_			= (int)(FONT_SPECIAL_WIDTH * mFontSize);
		FONT_SPECIAL_HEIGHT_		= (int)(FONT_SPECIAL_HEIGHT * mFontSize);	
		
		FONT_CHO1_WIDTH_			= (int)(FONT_CHO1_WIDTH * mFontSize);
		FONT_CHO1_HEIGHT_			= (int)(FONT_CHO1_HEIGHT * mFontSize);
			
		FONT_CHO2_WIDTH_			= (int)(FONT_CHO2_WIDTH * mFontSize);
		FONT_CHO2_HEIGHT_			= (int)(FONT_CHO2_HEIGHT * mFontSize);
			
		FONT_CHO3_WIDTH_			= (int)(FONT_CHO3_WIDTH * mFontSize);
		FONT_CHO3_HEIGHT_			= (int)(FONT_CHO3_HEIGHT * mFontSize);
			
		FONT_CHO4_WIDTH_			= (int)(FONT_CHO4_WIDTH * mFontSize);
		FONT_CHO4_HEIGHT_			= (int)(FONT_CHO4_HEIGHT * mFontSize);
			
		FONT_CHO5_WIDTH_			= (int)(FONT_CHO5_WIDTH * mFontSize);
		FONT_CHO5_HEIGHT_			= (int)(FONT_CHO5_HEIGHT * mFontSize);
			
		FONT_CHO6_WIDTH_			= (int)(FONT_CHO6_WIDTH * mFontSize);
		FONT_CHO6_HEIGHT_			= (int)(FONT_CHO6_HEIGHT * mFontSize);
		
		FONT_CHO7_WIDTH_			= (int)(FONT_CHO7_WIDTH * mFontSize);
		FONT_CHO7_HEIGHT_			= (int)(FONT_CHO7_HEIGHT * mFontSize);
			
		FONT_CHO8_WIDTH_			= (int)(FONT_CHO8_WIDTH * mFontSize);
		FONT_CHO8_HEIGHT_			= (int)(FONT_CHO8_HEIGHT * mFontSize);			
		
		FONT_CHO9_WIDTH_			= (int)(FONT_CHO9_WIDTH * mFontSize);
		FONT_CHO9_HEIGHT_			= (int)(FONT_CHO9_HEIGHT * mFontSize);	
		
		FONT_CHO10_WIDTH_			= (int)(FONT_CHO10_WIDTH * mFontSize);
		FONT_CHO10_HEIGHT_			= (int)(FONT_CHO10_HEIGHT * mFontSize);		
			
		FONT_CHO11_WIDTH_			= (int)(FONT_CHO11_WIDTH * mFontSize);
		FONT_CHO11_HEIGHT_			= (int)(FONT_CHO11_HEIGHT * mFontSize);	
			
		FONT_CHO12_WIDTH_			= (int)(FONT_CHO12_WIDTH * mFontSize);
		FONT_CHO12_HEIGHT_			= (int)(FONT_CHO12_HEIGHT * mFontSize);	
			
		FONT_CHO13_WIDTH_			= (int)(FONT_CHO13_WIDTH * mFontSize);
		FONT_CHO13_HEIGHT_			= (int)(FONT_CHO13_HEIGHT * mFontSize);
			
		FONT_CHO14_WIDTH_			= (int)(FONT_CHO14_WIDTH * mFontSize);
		FONT_CHO14_HEIGHT_			= (int)(FONT_CHO14_HEIGHT * mFontSize);
		
		FONT_CHO15_WIDTH_			= (int)(FONT_CHO15_WIDTH * mFontSize);
		FONT_CHO15_HEIGHT_			= (int)(FONT_CHO15_HEIGHT * mFontSize);	
		
		FONT_CHO16_WIDTH_			= (int)(FONT_CHO16_WIDTH * mFontSize);
		FONT_CHO16_HEIGHT_			= (int)(FONT_CHO16_HEIGHT * mFontSize);		

		FONT_JUNG1_WIDTH_			= (int)(FONT_JUNG1_WIDTH * mFontSize);
		FONT_JUNG1_HEIGHT_			= (int)(FONT_JUNG1_HEIGHT * mFontSize);	
			
		FONT_JUNG2_WIDTH_			= (int)(FONT_JUNG2_WIDTH * mFontSize);
		FONT_JUNG2_HEIGHT_			= (int)(FONT_JUNG2_HEIGHT * mFontSize);		
			
		FONT_JUNG3_WIDTH_			= (int)(FONT_JUNG3_WIDTH * mFontSize);
		FONT_JUNG3_HEIGHT_			= (int)(FONT_JUNG3_HEIGHT * mFontSize);	
		
		FONT_JONG_WIDTH_			= (int)(FONT_JONG_WIDTH * mFontSize);
		FONT_JONG_HEIGHT_			= (int)(FONT_JONG_HEIGHT * mFontSize);		
		
		// Example: size 1.5 gives (int)22.5 = 22.
		FONT_HEIGHT 				= (int)(15 * mFontSize);
	}
	public int GetFontHeight() {
		return FONT_HEIGHT;
	}
	
	/**
	 * Maps a punctuation char to its row index in strip 23; chars not listed, such as '`' or '|',
	 * fall back to 32, which the caller multiplies by the 12-pixel cell height for a row offset of
	 * 384.
	 */
	int GetSpecialFontPosY(char p_Ch)
	{
		byte nFont = 32; /* blank */
		switch (p_Ch)
		{
		case '~' : nFont = 0; break;
		case '!' : nFont = 1; break;
		case '@' : nFont = 2; break;
		case '#' : nFont = 3; break;
		case '$' : nFont = 4; break;
		case '%' : nFont = 5; break;
		case '^' : nFont = 6; break;
		case '&' : nFont = 7; break;
		case '*' : nFont = 8; break;
		case '(' : nFont = 9; break;
		case ')' : nFont = 10; break;
		case '_' : nFont = 11; break;
		case '+' : nFont = 12; break;
		case '-' : nFont = 13; break;
		case '=' : nFont = 14; break;
		case '\\' : nFont = 15; break;
		case ';' : nFont = 16; break;
		case ':' : nFont = 17; break;
		case '\'' : nFont = 18; break;
		case '"' : nFont = 19; break;
		case ',' : nFont = 20; break;
		case '.' : nFont = 21; break;
		case '<' : nFont = 22; break;
		case '>' : nFont = 23; break;
		case '/' : nFont = 24; break;
		case '?' : nFont = 25; break;
		case '{' : nFont = 26; break;
		case '}' : nFont = 27; break;
		case '[' : nFont = 28; break;
		case ']' : nFont = 29; break;
		}
		return nFont;
	}
	
	/**
	 * Copies into the shared buffer and measures from p_offset through the char[] overload; the
	 * new terminator makes older buffer contents past the string invisible.
	 */
	public int GetImgStringWidth(String p_pStr, int p_offset)
	{				
		p_pStr.getChars(0, p_pStr.length(), mDrawImageText, 0);
		// The buffer may still hold older, longer text, and STRLEN stops at this zero, so leaving
		// it out would count stale chars.
		mDrawImageText[p_pStr.length()] = 0;
		return GetImgStringWidth(mDrawImageText, p_offset);
	}	
	/**
	 * Sums advances from p_offset up to the first zero char or the array end, classifying chars in
	 * the same order as the drawing loop; at size 1, "Ab 1" gives 8 + 6 + 4 + 6 = 24, and each
	 * char above 127, Hangul included, adds 10.
	 */
	public int GetImgStringWidth(char[] p_pStr, int p_offset)
	{	
		int strW = 0;
		int nLen = STRLEN(p_pStr);
		/* add strW for chars */
		for (int i = p_offset; i < nLen; i++)
		{
			if (p_pStr[i] >= '0' && p_pStr[i] <= '9')
			{
				strW += NEXT_NUM_WIDTH;
			}
			else if (p_pStr[i] >= 'A' && p_pStr[i] <= 'Z')
			{
				strW += NEXT_ALPHA_L_WIDTH;
			}
			else if (p_pStr[i] >= 'a' && p_pStr[i] <= 'z')
			{
				strW += NEXT_ALPHA_S_WIDTH;
			}
			else if (p_pStr[i] == ' ')
			{
				strW += NEXT_SPACING_WIDTH;
			}
			else if (p_pStr[i] > 0 && p_pStr[i] <= 127)
			{
				// Any other ASCII char counts as punctuation, including ones GetSpecialFontPosY
				// does not list.
				strW += NEXT_SPECIAL_WIDTH;
			}
			else
			{		
				strW += NEXT_FONT_WIDTH;
			}
		}
		return strW;
	}
	
	/**
	 * Copies into the shared buffer and draws; the char[] passed on is overwritten by the next
	 * String call on this instance.
	 */
	public void DrawString_ImageFont(Gl2dDraw gl2ddraw, String p_pStr, int p_nX, int p_nY, int p_byAnc) {
		p_pStr.getChars(0, p_pStr.length(), mDrawImageText, 0);
		mDrawImageText[p_pStr.length()] = 0;
		DrawString_ImageFont(gl2ddraw, mDrawImageText, p_nX, p_nY, p_byAnc);
	}
	
	/**
	 * Draws glyph by glyph, advancing p_nX by the same widths GetImgStringWidth adds, and passes
	 * each call the scaled size together with the unscaled cell rectangle chosen by row offset.
	 */
	public void DrawString_ImageFont(Gl2dDraw gl2ddraw, char[] p_pStr, int p_nX, int p_nY, int p_byAnc)
	{
		// 폰트 이미지가 없으면 리턴
		if( imgFont == null ) return;

		int nLen = STRLEN(p_pStr);
		
		/* change start position along with alignment */
		/* set X */
		if ((p_byAnc&8) == 8)
		{
			// Anchor bit 8 right-aligns, so the string ends at the given x.
			p_nX -= GetImgStringWidth(p_pStr, 0);
		}
		else if ((p_byAnc&0x10) == 16)
		{
			// Bit 0x10 centres by half the width, e.g. a width of 24 moves x left by 12; bit 8
			// wins if both are set.
			p_nX-=	(GetImgStringWidth(p_pStr, 0)>>1);
		}
		/* set Y */
		
		if ((p_byAnc&2) == 2)
		{
			// Bit 2 moves y up by the unscaled 12-pixel punctuation height, and bit 0x20 by half
			// that, 6; bit 2 wins if both are set.
			p_nY -= FONT_SPECIAL_HEIGHT ;
		}
		else if ((p_byAnc&0x20) == 32)
		{
			p_nY-=	FONT_SPECIAL_HEIGHT >>1;
		}
	
		/* save color */
		int coloralphacolor_backup = gl2ddraw.GetColorAlphaColor();
		// Saves the color-alpha pair, draws every glyph with the current color at alpha 255, and
		// restores the pair after the loop, so on normal return the caller's setting is unchanged.
		int coloralpha_backup = gl2ddraw.GetColorAlpha();
		
		gl2ddraw.SetColorAlpha(gl2ddraw.GetColor(), 255);
		
		/* repeat length of string and draw string */
		for (int i = 0; i<nLen; i++)
		{				
			short s = (short)p_pStr[i];
			
			// 음수 코드값 보정
			int code_int = 0;
			if(p_pStr[i]<0){
				code_int = p_pStr[i] + 65536;
			}else{
				code_int = p_pStr[i];
			}
			
			// Digits come from strip 0, lowered by one scaled pixel, at row digit × 9.
			if (p_pStr[i] >= '0' && p_pStr[i] <= '9')
			{
				/* draw number */
				gl2ddraw.DrawImageScaleFont(imgFont[0], p_nX, p_nY + (int)(1*mFontSize),
											FONT_NUM_WIDTH_, FONT_NUM_HEIGHT_,
											0, 0, ((p_pStr[i] - '0')*FONT_NUM_HEIGHT),
											FONT_NUM_WIDTH, FONT_NUM_HEIGHT); 
				p_nX += NEXT_NUM_WIDTH;
			}
			else if (p_pStr[i] >= 'A' 
					&& p_pStr[i] <= 'Z')
			{
				/* draw alphabet */					
				gl2ddraw.DrawImageScaleFont(imgFont[21], p_nX, p_nY,
											FONT_ALPHA_L_WIDTH_, FONT_ALPHA_L_HEIGHT_,
											0, 0, ((p_pStr[i] - 'A')*FONT_ALPHA_L_HEIGHT)
											, FONT_ALPHA_L_WIDTH, FONT_ALPHA_L_HEIGHT); 
				p_nX += NEXT_ALPHA_L_WIDTH;
			}
			else if (p_pStr[i] >= 'a' && p_pStr[i] <= 'z')
			{
				/* draw small alphabet */
				gl2ddraw.DrawImageScaleFont(imgFont[22], p_nX, p_nY,
											FONT_ALPHA_S_WIDTH_, FONT_ALPHA_S_HEIGHT_,
											0, 0, ((p_pStr[i] - 'a')*FONT_ALPHA_S_HEIGHT),
											FONT_ALPHA_S_WIDTH, FONT_ALPHA_S_HEIGHT); 
				p_nX += NEXT_ALPHA_S_WIDTH;
			}
			else if (p_pStr[i] == ' ')
			{
				/* blank */
				p_nX += NEXT_SPACING_WIDTH;
			}
			else if (p_pStr[i] > 0 && p_pStr[i] <= 127)
			{
				/* draw special char */
				if(p_pStr[i] != '/'){
				gl2ddraw.DrawImageScaleFont(imgFont[23], p_nX, p_nY,
											FONT_SPECIAL_WIDTH_, FONT_SPECIAL_HEIGHT_,
											0, 0, GetSpecialFontPosY(p_pStr[i]) *FONT_SPECIAL_HEIGHT,
											FONT_SPECIAL_WIDTH, FONT_SPECIAL_HEIGHT);
				}else{
					// '/' uses the same cell but is drawn one scaled pixel higher.
					gl2ddraw.DrawImageScaleFont(imgFont[23], p_nX, p_nY - (int)(1 * mFontSize),
											FONT_SPECIAL_WIDTH_, FONT_SPECIAL_HEIGHT_,
											0, 0, GetSpecialFontPosY(p_pStr[i]) *FONT_SPECIAL_HEIGHT,
											FONT_SPECIAL_WIDTH, FONT_SPECIAL_HEIGHT);
				}
				p_nX += NEXT_SPECIAL_WIDTH;
			}
			/* draw korean font */
			else
			{
				// Every char above 127 takes this path; unicode_to_johap packs initial, medial and
				// final into three 5-bit fields with bit 15 set.
				short code = unicode_to_johap(code_int);
				
				// 한글 초중종성 코드 가져오기
				byte chosung = (byte) ((code >>> 10) & 0x1f);
				// The short is sign-extended when shifted because bit 15 is set, so the & 0x1f
				// mask is what keeps each field in 0..31.
				byte jungsung = (byte) ((code >>> 5) & 0x1f);
				byte jongsung = (byte) (code & 0x1f);
				
				// cho and jung become 0-based row indexes through m_choTbl and m_jungTbl, while
				// jong keeps 0 for no final and 1-based values otherwise, hence the (jong - 1) row
				// used later.
				byte cho = (byte) (m_choTbl[chosung] -1);
				byte jung = (byte) (m_jungTbl[jungsung] -1);
				byte jong =  m_jongTbl[jongsung];
				
				/* draw Korean font without jong */
				if (jong == 0)
				{
					// choType names the strip for the initial consonant; it stays -1 when jung
					// matches no case, and then only the medial is drawn.
					byte choType = -1;
					//중성이 없는 자음 단독 문자
					if(jungsung == 2){
						// unicode_to_johap writes 2 into this field for a lone consonant (0x0040
						// >> 5), so the consonant is drawn from strip 1, moved 2 scaled pixels
						// right and 1 down, and no medial follows.
						choType = 11;
					}else{				
						switch (jung)
						{
						case 0: case 2: case 4: case 6: case 20:/* 두번째 초성 { ㅏ ㅣ ㅑ ㅐ ㅔ } */
							choType = 1;
							break;
						case 1: case 3: case 5: case 7:         /* 두번째 초성 { ㅓ ㅕ ㅒ ㅖ }  - 14,3*/
							choType = 3;
							break;
						case 8: case 12: case 18:               /* 두번째 초성 { ㅗ ㅛ ㅠ } */
							choType = 5;
							break;
						case 9: case 11: case 14: case 16: case 19: /* 두번째 초성 { ㅘ ㅚ ㅙ ㅝ ㅡ} */
							choType = 8;
							break;
						case 10: case 15:                        /* 두번째 초성 { ㅜ ㅟ } */
							choType = 10;
							break;
						case 13: case 17:                        /* 두번째 초성 { ㅛ ㅠ } */
							choType = 6;
							break;
						}
					}
					
					/* 종성이 없는 경우 초성 출력 */
					if (choType == 1)
					{
						gl2ddraw.DrawImageScaleFont(imgFont[1], p_nX, p_nY,
													FONT_CHO1_WIDTH_, FONT_CHO1_HEIGHT_,
												    0, 0, (cho*FONT_CHO1_HEIGHT),
												    FONT_CHO1_WIDTH, FONT_CHO1_HEIGHT);
					}
					else if (choType == 3)
					{
						gl2ddraw.DrawImageScaleFont(imgFont[3], p_nX, p_nY,
													FONT_CHO3_WIDTH_, FONT_CHO3_HEIGHT_,
													0, 0, (cho*FONT_CHO3_HEIGHT),
													FONT_CHO3_WIDTH, FONT_CHO3_HEIGHT);
					}
					else if (choType == 5)
					{
						gl2ddraw.DrawImageScaleFont(imgFont[5], p_nX + (int)(1 * mFontSize), p_nY + (int)(1 * mFontSize),
													FONT_CHO5_WIDTH_, FONT_CHO5_HEIGHT_,
													0, 0, (cho*FONT_CHO5_HEIGHT),
													FONT_CHO5_WIDTH, FONT_CHO5_HEIGHT);
					}
					else if (choType == 6)
					{
						gl2ddraw.DrawImageScaleFont(imgFont[6], p_nX + (int)(1 * mFontSize), p_nY,
													FONT_CHO6_WIDTH_, FONT_CHO6_HEIGHT_,
													0, 0, (cho*FONT_CHO6_HEIGHT),
													FONT_CHO6_WIDTH, FONT_CHO6_HEIGHT);
					}
					else if (choType == 8)
					{
						gl2ddraw.DrawImageScaleFont(imgFont[8], p_nX, p_nY,
													FONT_CHO8_WIDTH_, FONT_CHO8_HEIGHT_,
													0, 0, (cho*FONT_CHO8_HEIGHT),
													FONT_CHO8_WIDTH, FONT_CHO8_HEIGHT);
					}
					else if (choType == 10)
					{
						gl2ddraw.DrawImageScaleFont(imgFont[10], p_nX, p_nY,
													FONT_CHO10_WIDTH_, FONT_CHO10_HEIGHT_,
													0, 0, (cho*FONT_CHO10_HEIGHT),
													FONT_CHO10_WIDTH, FONT_CHO10_HEIGHT);
					}
					else if (choType == 11)
					{
						gl2ddraw.DrawImageScaleFont(imgFont[1], p_nX + (int)(2 * mFontSize), p_nY + (int)(1 * mFontSize),
													FONT_CHO1_WIDTH_, FONT_CHO1_HEIGHT_,
												    0, 0, (cho*FONT_CHO1_HEIGHT),
												    FONT_CHO1_WIDTH, FONT_CHO1_HEIGHT);
					}
		
					/* 중성이 있는 경우에만 중성 출력 */
					if (jungsung != 2)
					{
						// Medials without a final come from strip 18 at row jung × 11; with
						// choType 5 the medial is lowered one scaled pixel, as its initial is.
						if (choType != 5){
							gl2ddraw.DrawImageScaleFont(imgFont[18], p_nX, p_nY,
														FONT_JUNG1_WIDTH_, FONT_JUNG1_HEIGHT_,
														0, 0, (jung*FONT_JUNG1_HEIGHT),
														FONT_JUNG1_WIDTH, FONT_JUNG1_HEIGHT);
						}else{
							gl2ddraw.DrawImageScaleFont(imgFont[18], p_nX, p_nY + (int)(1 * mFontSize),
									FONT_JUNG1_WIDTH_, FONT_JUNG1_HEIGHT_,
									0, 0, (jung*FONT_JUNG1_HEIGHT),
									FONT_JUNG1_WIDTH, FONT_JUNG1_HEIGHT);
						}	
					}
				}
				/* 종성이 있는 경우 */
				else
				{					
					// jungOff lowers the medial by that many scaled pixels; it is set only for
					// jung 8, 12 and 18 when cho is 5 or 16, to 2 in the first branch and 1 in the
					// second.
					byte choType = -1;
					byte jungType = -1;
					byte jongType = -1;
					byte jungOff = 0;
					// Final indexes 8 to 15 and 25 select initials 12 to 16 and the 6-pixel medial
					// strip 20; every other final uses initials 2, 4, 7, 9 or 11 and medial strip
					// 19.
					switch (jong)
					{
					case 8: case 9: case 10: case 11: case 12: case 13: case 14: case 15: case 25:/* 종성이 { ㄹ } */
						jongType = 1;
						jungType = 3;
						break;
					}
		
					/* 종성이 { ㄹ } 인경우 */
					if (jongType == 1)
					{
						switch (jung)
						{
						case 0: case 2: case 4: case 6: case 20:/* 두번째 초성 { ㅏ ㅣ ㅑ ㅐ ㅔ } */
							choType = 12;
							break;
						case 1: case 3: case 5: case 7: /*-2-*/   /* 두번째 초성 { ㅓ ㅕ ㅒ ㅖ }  - 14,3*/
							choType = 13;
							break;
						case 8: case 12: case 18: 	/* 두번째 초성 { ㅗ ㅛ ㅠ } - 15, 4, */
							switch (cho)
							{
							case 5: case 16: /* { ㅋ ㅎ} */
								jungOff = 2;
								break;
							default:
								break;
							}
							choType = 14;
							break;
						case 9: case 11: case 14: case 16: case 19: /* 두번째 초성 { ㅘ ㅚ ㅙ ㅝ ㅡ} */
							choType = 15;
							break;
						case 10: case 15:                       /* 두번째 초성 { ㅜ ㅟ } */
							choType = 16;
							break;
						case 13: case 17:                       /* 두번째 초성 { ㅛ ㅠ } */
							choType = 14;
							break;
						}
		
						/* if type equivalent, print out */
						if (choType == 12)
						{
							gl2ddraw.DrawImageScaleFont(imgFont[12], p_nX, p_nY,
														FONT_CHO12_WIDTH_, FONT_CHO12_HEIGHT_,
														0, 0, (cho*FONT_CHO12_HEIGHT),
														FONT_CHO12_WIDTH, FONT_CHO12_HEIGHT); 
						}
						else if (choType == 13)
						{
							gl2ddraw.DrawImageScaleFont(imgFont[13], p_nX, p_nY,
														FONT_CHO13_WIDTH_, FONT_CHO13_HEIGHT_,
														0, 0, (cho*FONT_CHO13_HEIGHT),
														FONT_CHO13_WIDTH, FONT_CHO13_HEIGHT);
						}
						else if (choType == 14)
						{
							gl2ddraw.DrawImageScaleFont(imgFont[14], p_nX + (int)(1 * mFontSize), p_nY,
														FONT_CHO14_WIDTH_, FONT_CHO14_HEIGHT_,
														0, 0, (cho*FONT_CHO14_HEIGHT),
														FONT_CHO14_WIDTH, FONT_CHO14_HEIGHT);
						}
						else if (choType == 15)
						{
							gl2ddraw.DrawImageScaleFont(imgFont[15], p_nX, p_nY,
														FONT_CHO15_WIDTH_, FONT_CHO15_HEIGHT_,
														0, 0, (cho*FONT_CHO15_HEIGHT),
														FONT_CHO15_WIDTH, FONT_CHO15_HEIGHT);
						}
						else if (choType == 16)
						{
							gl2ddraw.DrawImageScaleFont(imgFont[16], p_nX, p_nY,
														FONT_CHO16_WIDTH_, FONT_CHO16_HEIGHT_,
														0, 0, (cho*FONT_CHO16_HEIGHT),
														FONT_CHO16_WIDTH, FONT_CHO16_HEIGHT);
						}
					}
					/* 종성이 { ㄹ } 이 아닌경우 */
					else
					{
						// Here choType 11 means strip 11, unlike the no-final branch, where 11
						// draws from strip 1.
						switch (jung)
						{
						case 0: case 2: case 4: case 6: case 20:/* 두번째 초성 { ㅏ ㅣ ㅑ ㅐ ㅔ } */
							choType = 2;
							break;
						case 1: case 3: case 5: case 7: 		/* 두번째 초성 { ㅓ ㅕ ㅒ ㅖ }  - 14,3*/
							choType = 4;
							break;
						case 8: case 12: case 18: 				/* 두번째 초성 { ㅗ ㅛ ㅠ } - 15, 4, */
							switch (cho)
							{
							case 5: case 16: /* { ㅋ ㅎ} */
								jungOff = 1;
								break;
							default:
								break;
							}
							choType = 7;
							break;
						case 9: case 11: case 14: case 16: case 19: /* 두번째 초성 { ㅘ ㅚ ㅙ ㅝ ㅡ} */
							choType = 9;
							break;
						case 10: case 15:                       /* 두번째 초성 { ㅜ ㅟ } */
							choType = 11;
							break;
						case 13: case 17:                       /* 두번째 초성 { ㅛ ㅠ } */
							choType = 7;
							break;
						}
						/* if type equivalent, print out */
						if (choType == 2)
						{
							gl2ddraw.DrawImageScaleFont(imgFont[2], p_nX, p_nY,
														FONT_CHO2_WIDTH_, FONT_CHO2_HEIGHT_,
														0, 0, (cho*FONT_CHO2_HEIGHT),
														FONT_CHO2_WIDTH, FONT_CHO2_HEIGHT);
						}
						else if (choType == 4)
						{
							gl2ddraw.DrawImageScaleFont(imgFont[4], p_nX, p_nY,
														FONT_CHO4_WIDTH_, FONT_CHO4_HEIGHT_,
														0, 0, (cho*FONT_CHO4_HEIGHT),
														FONT_CHO4_WIDTH, FONT_CHO4_HEIGHT); 
						}
						else if (choType == 7)
						{
							gl2ddraw.DrawImageScaleFont(imgFont[7], p_nX + (int)(1 * mFontSize), p_nY,
														FONT_CHO7_WIDTH_, FONT_CHO7_HEIGHT_,
														0, 0, (cho*FONT_CHO7_HEIGHT),
														FONT_CHO7_WIDTH, FONT_CHO7_HEIGHT);
						}
						else if (choType == 9)
						{
							gl2ddraw.DrawImageScaleFont(imgFont[9], p_nX, p_nY,
														FONT_CHO9_WIDTH_, FONT_CHO9_HEIGHT_,
														0, 0, (cho*FONT_CHO9_HEIGHT),
														FONT_CHO9_WIDTH, FONT_CHO9_HEIGHT);
						}
						else if (choType == 11)
						{
							gl2ddraw.DrawImageScaleFont(imgFont[11], p_nX, p_nY,
														FONT_CHO11_WIDTH_, FONT_CHO11_HEIGHT_,
														0, 0, (cho*FONT_CHO11_HEIGHT),
														FONT_CHO11_WIDTH, FONT_CHO11_HEIGHT);
						}
					}
		
					/* depend on type, print jungsung */
					if (jungType == 3)
					{
						// The medial row is jung × 6 in strip 20 or jung × 8 in strip 19; the
						// final that follows comes from strip 17, one scaled pixel right and six
						// down, at row (jong - 1) × 5.
						gl2ddraw.DrawImageScaleFont(imgFont[20], p_nX, p_nY + (int)(jungOff * mFontSize),
													FONT_JUNG3_WIDTH_, FONT_JUNG3_HEIGHT_,
													0, 0, (jung*FONT_JUNG3_HEIGHT),
													FONT_JUNG3_WIDTH, FONT_JUNG3_HEIGHT);
					}
					else
					{
						gl2ddraw.DrawImageScaleFont(imgFont[19], p_nX, p_nY + (int)(jungOff * mFontSize),
													FONT_JUNG2_WIDTH_, FONT_JUNG2_HEIGHT_,
													0, 0, (jung*FONT_JUNG2_HEIGHT),
													FONT_JUNG2_WIDTH, FONT_JUNG2_HEIGHT);
					}
					/* print jong */
					gl2ddraw.DrawImageScaleFont(imgFont[17], p_nX + (int)(1 * mFontSize), p_nY + (int)(6 * mFontSize),
												FONT_JONG_WIDTH_, FONT_JONG_HEIGHT_,
												0, 0, (jong-1)*FONT_JONG_HEIGHT,
												FONT_JONG_WIDTH, FONT_JONG_HEIGHT);
				}
				
				// Each char on this path advances by NEXT_FONT_WIDTH, 10 at size 1, whether or not
				// any initial was drawn.
				p_nX += NEXT_FONT_WIDTH;
			}
		}


		
		/* restore color */
		gl2ddraw.SetColorAlpha(coloralphacolor_backup, coloralpha_backup);
	}

	/* unicode 2bit code를 johab 2bit 코드로 변환 하는 함수 */
	short unicode_to_johap(int unicode)
	{
		// Syllables U+AC00..U+D7A3 are split by the Unicode arithmetic index = cp − 0xAC00,
		// initial = index / 588, medial = (index % 588) / 28, final = index % 28; e.g. '한' U+D55C
		// gives 10588, so 18, 0, 4. The three results are used only in the in-range branch.
		int johap_code = 0;
		int first, second, third;
		
		first = (unicode - 0xAC00) / ( 21 * 28 ) ;
		second = ((unicode - 0xAC00) % ( 21 * 28 ) ) / 28;
		third = ( (unicode - 0xAC00) % ( 21 * 28 ) ) % 28;
	
		if ( unicode < 0xAC00 || unicode > 0xD7A3 )
		{
			// Other code points are searched in CharChoSung; a match puts table_uni_cho[i] into
			// the initial field, and with no match that field stays 0.
			for( int i = 0; i < CharChoSung.length; i++ )
			{
				if ( CharChoSung[i] == unicode ) 
						johap_code = johap_code | (table_uni_cho[i]<<10);
			}
			// The final field becomes 1 and the medial field 2 (0x0040 = 2 << 5), which the
			// drawing code reads as a lone consonant.
			johap_code |= 0x01;
			johap_code |= 0x0040;
		}
		else
		{
			johap_code = johap_code | table_uni_cho[first]<<10;
			johap_code = johap_code | table_uni_mid[second]<<5;
			johap_code = johap_code | table_uni_jong[third];
		}
		// Bit 15 is set in every result, so the returned short is negative.
		johap_code = johap_code | 0x8000;
	
		return (short)johap_code;
	}

    /**
     * Returns the index of the first zero byte, or the array length if there is none; null gives
     * 0.
     */
    public static int STRLEN(byte[] str) {
        if (str == null) {
            return 0;
        }
        int len = str.length;
        int i;
        for (i = 0;i<len;i++) {
            if (str[i] == '\0') {
                break;
            }
        }
        return i;
    }

    /**
     * Counts from offset instead, e.g. {'a','b',0} with offset 1 gives 1; an offset at or past the
     * end gives 0.
     */
    public static int STRLEN(byte[] str, int offset) {
        if (str == null) {
            return 0;
        }
        int len = str.length;
        int i;
        for (i = offset;i<len;i++) {
            if (str[i] == '\0') {
                break;
            }
        }
        return i - offset;
    }

    /**
     * Char version used on the drawing and measuring buffers; e.g. {'a','b',0,'c'} gives 2.
     */
    public static int STRLEN(char[] str) {
        if (str == null) {
            return 0;
        }
        int len = str.length;
        int i;
        for (i = 0;i<len;i++) {
            if (str[i] == '\0') {
                break;
            }
        }
        return i;
    }
}
