/*
 * Decodes one layer of one animation frame from a packed motion byte array and draws an image
 * layer through Gl2dDraw. GetLayerData walks the frame records and maps any frame counter onto
 * them by their repeat counts. It then copies the requested image or hit-area layer into a
 * reusable LayerData. Draw places that layer relative to a caller position, scale and facing,
 * using the layer's offsets, size, alpha, flip and angle.
 */
package com.solmerex.smashpangpang2;

import com.solmerex.gl2d.Gl2dDraw;
import com.solmerex.gl2d.Gl2dImage;
import com.solmerex.wipi.WipiTools;

public class LayerData
{
	public static final int LAYERTYPE_IMAGE = 0;
	public static final int LAYERTYPE_ATTACKAREA = 10;
	public static final int LAYERTYPE_DAMAGEAREA = 11;

	public int type;
	public int flip;
	public int imagegroupid;
	public int imageid;
	public int x;
	public int y;
	public int w;
	public int h;
	public int alpha;
	public int coloreffect;
	public int coloreffectvalue;
	public int angle;
	public int reserve;
	public int area_x;
	public int area_y;
	public int area_z;
	public int area_dx;
	public int area_dy;
	public int area_dz;
	/**
	 * Sum of all frame repeat counts, written by GetLayerData for image layers.
	 */
	public int totalframe;

	/**
	 * Returns layer + 1 on a match, so the caller can pass it back to fetch the next layer of the
	 * same type. Returns -1 when motiondata is null, when no frame repeats, or when the frame has
	 * no further layer of datatype. The layer index counts only layers whose type equals datatype.
	 */
	public static int GetLayerData( LayerData layerdata, byte[] motiondata, int frame, int layer, int datatype )
	{
		if( motiondata == null )
			return -1;
		int resultlayer = layer;
		// The frame count is the int at byte 8, and frame records start at byte 24.
		int offset = 8;
		int maxframe = WipiTools.GetIntFromByteArray( motiondata, offset );
		offset += 16;
		int maxlayer = 0;
		int damageareacount = 0;
		int attackareacount = 0;
		int totalframe = 0;

		// frame headers: layer count, damage area count, attack area count, repeat count
		for( int i = 0; i < maxframe; i++ )
		{
			maxlayer = motiondata[offset + 0];
			damageareacount = motiondata[offset + 1];
			attackareacount = motiondata[offset + 2];
			int countByFrame = motiondata[offset + 3];
			
			totalframe += countByFrame;
			// A record is 4 header bytes, plus 21 per image layer and 13 per area layer. For
			// example, 3 layers with 1 damage area take 4 + 2*21 + 13 = 59 bytes.
			offset += ( maxlayer - damageareacount - attackareacount ) * 21 + 4 + damageareacount * 13 + attackareacount * 13;
		}

		if( totalframe <= 0 ) return -1;
		// Wraps the frame number. With repeat counts 2 and 3, totalframe is 5, so frame 7 becomes
		// 2, which is the first tick of the second record.
		frame %= totalframe;
		int framecount = 0;
		offset = 24;

		for( int i = 0; i < maxframe; i++ )
		{
			maxlayer = motiondata[offset + 0];
			damageareacount = motiondata[offset + 1];
			attackareacount = motiondata[offset + 2];
			int realFrameCount = motiondata[offset + 3];
			int innertOffset = offset;
			for( int k = 0; k < realFrameCount; k++ )
			{
				if( framecount == frame )
				{
					int layercount = 0;
					offset += 4;
					
					for( int j = 0; j < maxlayer; j++ )
					{
						layerdata.type = motiondata[offset + 0];
						// Any non-image type is read as a 13-byte area layer.
						if( layerdata.type == LayerData.LAYERTYPE_IMAGE )
						{
							// Skips layers of other types, and same-type layers before the
							// requested index.
							if( layercount < resultlayer || datatype != layerdata.type )
							{
								if( datatype == layerdata.type )
									layercount++;
									
								offset += 21;
								continue;
							}
							layerdata.flip = motiondata[offset + 1];
							layerdata.imagegroupid = WipiTools.GetShortFromByteArray( motiondata, offset + 2 );
							layerdata.imageid = WipiTools.GetShortFromByteArray( motiondata, offset + 4 );
							layerdata.x = WipiTools.GetShortFromByteArray( motiondata, offset + 6 );
							layerdata.y = WipiTools.GetShortFromByteArray( motiondata, offset + 8 );
							layerdata.w = WipiTools.GetShortFromByteArray( motiondata, offset + 10 );
							layerdata.h = WipiTools.GetShortFromByteArray( motiondata, offset + 12 );
							layerdata.alpha = WipiTools.GetUByte( motiondata[offset + 14] );
							layerdata.coloreffect = WipiTools.GetUByte( motiondata[offset + 15] );
							layerdata.coloreffectvalue = WipiTools.GetUByte( motiondata[offset + 16] );
							layerdata.angle = WipiTools.GetShortFromByteArray( motiondata, offset + 17 );
							layerdata.reserve = WipiTools.GetShortFromByteArray( motiondata, offset + 19 );
							layerdata.totalframe = totalframe;
							
							return layer + 1;
						}
						else
						{
							if( layercount < resultlayer || datatype != layerdata.type )
							{
								if( datatype == layerdata.type )
									layercount++;

								offset += 13;
								continue;
							}

							layerdata.area_x = WipiTools.GetShortFromByteArray( motiondata, offset + 1 );
							layerdata.area_y = WipiTools.GetShortFromByteArray( motiondata, offset + 3 );
							layerdata.area_z = WipiTools.GetShortFromByteArray( motiondata, offset + 5 );
							layerdata.area_dx = WipiTools.GetShortFromByteArray( motiondata, offset + 7 );
							layerdata.area_dy = WipiTools.GetShortFromByteArray( motiondata, offset + 9 );
							layerdata.area_dz = WipiTools.GetShortFromByteArray( motiondata, offset + 11 );
							return resultlayer + 1;
						}
					}

					return -1;
				}
				framecount++;
			}
			
			// Advances from the saved record start, because offset only moves inside the matching
			// record.
			offset = innertOffset + 4 + ( maxlayer - damageareacount - attackareacount ) * 21 + damageareacount * 13 + attackareacount * 13;
		}

		return -1;
	}

	public static void Draw( Gl2dDraw gl2d, int x, int y, LayerData layerdata, int frame, int flip, int scale, int alpha, float angle, int coloreffect )
	{
		Draw( gl2d, (float)x, (float)y, 0.0f, layerdata, frame, flip, scale, alpha, angle, coloreffect );
	}

	/**
	 * scale is a percentage, so 100 keeps the layer size. w and h use integer division before
	 * becoming float, so w 33 at scale 50 gives 16. SaveConfig and RestoreConfig keep the alpha,
	 * flip, color and rotation set here from reaching later draws.
	 */
	public static void Draw( Gl2dDraw gl2d, float x, float y, float z, LayerData layerdata, int frame, int flip, int scale, int alpha, float angle, int coloreffect )
	{
		gl2d.SaveConfig();
		Gl2dImage image = null;
		float xx = x;
		float yy = y;
		float w = layerdata.w * scale / 100;
		float h = layerdata.h * scale / 100;

		// Both alphas run from 0 to 255, so a layer alpha of 200 with a caller alpha of 128 gives
		// 25600 / 255 = 100.
		gl2d.SetAlpha( layerdata.alpha * alpha / 255 );
		if( ( layerdata.flip & 1 ) == 1 )
			gl2d.SetFlipH();
		if( ( layerdata.flip & 2 ) == 2 )
			gl2d.SetFlipV();
		if( layerdata.coloreffect > 0 )
			gl2d.SetColorEffect( layerdata.coloreffect );
		// A nonzero flip mirrors the layer about x by inverting its horizontal flip and its
		// offset. A layer with offset 10 and width 40 spans x+10..x+50 unflipped and x-50..x-10
		// flipped.
		if( flip == 0 )
		{
			xx = x + layerdata.x * scale / 100;
		}
		else
		{
			if( ( layerdata.flip & 1 ) == 1 )
				gl2d.ResetFlipH();
			else
				gl2d.SetFlipH();
			xx = x - layerdata.x * scale / 100 - w;
		}

		yy = y + layerdata.y * scale / 100;
		float r = angle + layerdata.angle;
		if( r != 0f )
			gl2d.SetRotate( r );
		image.SetZ( z );
		gl2d.DrawImageScale( image, (int)xx, (int)yy, (int)w, (int)h, 0, 0.0f, 0.0f, layerdata.w, layerdata.h );
		gl2d.RestoreConfig();
	}
}
