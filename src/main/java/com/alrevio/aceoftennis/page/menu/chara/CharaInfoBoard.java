/*
 * Draws a character info panel: a header image of fixed height with a title string, a body image
 * below it, and inside the body one row per card type for the given character. Each row shows the
 * type name on the left and the socketed card's star level as icons on the right. The row for
 * index 5 also lists that card's skills under a bracketed heading. The board type set at
 * construction decides which rows appear, and the alpha set in Draw applies to the whole panel
 * until it is reset at the end.
 */
package com.alrevio.aceoftennis.page.menu.chara;

import com.solmerex.base.BaseObject;
import com.solmerex.base.XYWHi;
import com.solmerex.gl2d.Gl2dDraw;

import data.card.CardData;
import data.card.CardDefine;
import data.character.CharacterData;

import global.GlobalImageBase;
import global.GlobalLoadText;

import tools.BaseString;

public class CharaInfoBoard extends BaseObject {
    private final String LOG_TAG    = "CharaInfoUnit";
    
    public CharaInfoBoard( int x, int y, int w, int h, 
            int alpha, int board_type, CharacterData chara_data ) {
        super( x, y, w, h );
        nAlpha = alpha;
        nBoardType = board_type;
        mChara = chara_data;
        
        // The title and the bracketed skill heading are built once here and reused on every frame,
        // so Draw loads no text.
        mStr = GlobalLoadText.LoadText(3,3);
        
        mCharaInfo = new BaseString( "[ " );
        mCharaInfo.strcat( GlobalLoadText.LoadText( 21, 36 ) );
        mCharaInfo.strcat( " ]" );
    }
    
    @Override
    public void Release() {
        if( mChara != null ) {
            mChara = null;
        }
        
        if( mCharaInfo != null ) {
            mCharaInfo.release();
            mCharaInfo = null;
        }
        super.Release();
    }
    
    @Override
    public synchronized void Draw( Gl2dDraw gl2ddraw ) {
        XYWHi xywh = GetScreenXYWHi();

        // This alpha stays in effect for every image and string below, and it is reset before
        // super.Draw so the base class drawing does not take it on.
        gl2ddraw.SetAlpha(nAlpha);
        // The header image is stretched to the full width at a fixed 70 px height, and the body
        // image fills the remaining H - 70 px beneath it.
        gl2ddraw.DrawImageScale(
                GlobalImageBase.ImgProfilePlayer[1],
                xywh.X,
                xywh.Y,
                xywh.W,
                70,
                0,
                0.0f,
                0.0f,
                9999.0f,
                9999.0f);
        
        gl2ddraw.DrawImageScale(
                GlobalImageBase.ImgProfilePlayer[2],
                xywh.X,
                xywh.Y + 70,
                xywh.W,
                xywh.H - 70,
                0,
                0.0f,
                0.0f,
                9999.0f,
                9999.0f);
        gl2ddraw.SetColor(0x00ffffff);
        gl2ddraw.SetFontSize(35);
        gl2ddraw.DrawString(
                mStr,
                xywh.X + xywh.HalfW,
                xywh.Y + 20, 
                17);
        
        // Rows start 80 px down, which is 10 px below the header, and are inset 10 px on each
        // side, so a 400 px wide board leaves 380 px for content.
        drawInfo(gl2ddraw,
            xywh.X + 10, xywh.Y + 80,
            xywh.W - 20, xywh.H - 80 );
        
        gl2ddraw.ResetAlpha();
        super.Draw( gl2ddraw );
    }
    
    private void drawInfo( Gl2dDraw gl2ddraw, 
            int x, int y, int w, int h ) {
        // Each star is 33 px wide but the next one is placed 28 px further left, so neighbouring
        // stars overlap by 5 px.
        int star_w = 33;
        int dx = 0;
        byte type = 0;
        String szSkillString;
        int cntSkillString = 0;
        int i, j;
        int starlevel = 0;
        int y_space = 0;
        int start = 0;
        int end = 0;
        CardData carddata;
        
        // Board type 1 shows rows 0 to 4, type 2 only row 5, and type 3 all six; any other value
        // leaves start and end at 0 and draws no rows.
        if( nBoardType == 2 ) {
            start = 5;
            end = 6;
        } else if( nBoardType == 1 ) {
            start = 0;
            end = 5;
        } else if( nBoardType == 3 ) {
            start = 0;
            end = 6;
        }
        
        // map the row index to the card type shown in that row
        for (i = start; i < end; i++) {
            if (i == 0) {
                type = 2;
            }
            else if (i == 1) {
                type = 3;
            }
            else if (i == 2) {
                type = 5;
            }
            else if (i == 3) {
                type = 6;
            }
            else if (i == 4) {
                type = 4;
            }
            else if (i == 5) {
                type = 1;
            }

            gl2ddraw.SetFontSize(27);
            gl2ddraw.SetColor(0x00dbc000);
            gl2ddraw.DrawString(
                    CardDefine.getTypeString(type),
                    x,
                    y,
                    0);

            // This needs a non-null character, which Release clears; a null card for this type
            // leaves the row with only its label, with no stars or skills.
            carddata = mChara.getCardSocketSet().getCardData(type);
            // stars are drawn from the right edge towards the left
            if (carddata != null) {
                starlevel = carddata.getStarLevel();
                // The offset restarts for each row, so with star level 3 the icons begin at x + w
                // - 33, x + w - 61 and x + w - 89.
                dx = 0;
                for (j = 0; j < starlevel; j++) {
                    gl2ddraw.DrawImageScale(
                            GlobalImageBase.ImgCard[3],
                            x + w + dx - star_w,
                            y,
                            star_w,
                            star_w, 0, 0, 0, 9999.0f, 9999.0f);
                    dx -= 28;
                }
            }

            y_space = 39;
            y += y_space;
            // the last row also lists the card's skills
            if (carddata != null && i == 5) {
                cntSkillString = carddata.getSkill().getCount();
                if (cntSkillString > 0) {
                    // An 8 px gap comes first, then the heading, then one 35 px line per skill;
                    // two skills add 8 + 35 + 70 = 113 px after the row's own 39.
                    y += 8;
                    
                    gl2ddraw.SetColor(0x0079AAFF);
                    gl2ddraw.DrawString(
                            mCharaInfo.get(),
                            x + w / 2,
                            y, 17);
                    
                    y_space = 35;
                    y += y_space;
                    
                    gl2ddraw.SetColor(0x00ffffff);
                    for (j = 0; j < cntSkillString; j++) {
                        szSkillString = carddata.getSkillString(j);
                        gl2ddraw.DrawString(
                                szSkillString, 
                                x + w / 2, y,
                                17);
                        y += y_space;
                    }
                }
            }
        }
    }
    
    private int nAlpha;
    private int nBoardType;
    private CharacterData mChara;
    private BaseString mCharaInfo;
    private String mStr;
}
