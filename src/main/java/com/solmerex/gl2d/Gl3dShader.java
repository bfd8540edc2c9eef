/*
 * Builds every GLES2 program of the engine from GLSL source assembled in Java strings, and keeps
 * each program id in a public static field. onSurfaceCreated fills all the fields. For each one it
 * either takes fixed sources or assembles them with Vs3d, VsOutline, VsShadow, FsImage and Fs3d,
 * whose boolean flags append optional blocks. It then hands both sources to CreateProgram, which
 * compiles each stage through LoadShader and links them. The build has to run on the thread that
 * holds the current GL context. The usecoloralpha flag is compiled into every program that ends in
 * FsFinish, so changing it takes a full rebuild.
 */
package com.solmerex.gl2d;

import android.opengl.GLES20;
import android.util.Log;

/**
 * The GLES2 programs of the engine. onSurfaceCreated builds every program again, because a new
 * surface comes with a new GL context and the ids of the old one are gone. Colours are
 * premultiplied (uColor is r*a, g*a, b*a, a), as the blend function ONE, ONE_MINUS_SRC_ALPHA wants.
 */
public class Gl3dShader
{
	/**
	 * Each id is 0 until onSurfaceCreated runs, and it names a program only in the GL context that
	 * was current then; every rebuild overwrites it with a new id.
	 */
	public static int mProgram_Image;
	public static int mProgram_Image_Blur;
	public static int mProgram_Image_Shockwave;
	public static int mProgram_Image_ClipAngle;
	public static int mProgram_Image_HeatShimmer;
	public static int mProgram_Image_Ripple;
	public static int mProgram_Image_RGBA;
	public static int mProgram_Image_Outline;
	public static int mProgram_Image_Glow;
	public static int mProgram_Image_Shadow;
	public static int mProgram_Image_Light;
	public static int mProgram_Image_Light_Normal;
	public static int mProgram_Image_Light_Spec;
	public static int mProgram_Image_Lightmap;
	public static int mProgram_Image_Lightmap_Light;
	public static int mProgram_Image_Lightmap_Simple;
	/**
	 * The skinned light programs share fragment source with their unskinned twins, and the skinned
	 * outline, glow and shadow programs share FS_RECT, so only the vertex stage differs.
	 */
	public static int mProgram_Image_Skinning;
	public static int mProgram_Image_Skinning_Outline;
	public static int mProgram_Image_Skinning_Glow;
	public static int mProgram_Image_Skinning_Shadow;
	public static int mProgram_Image_Skinning_Light;
	public static int mProgram_Image_Skinning_Light_Normal;
	public static int mProgram_Image_Skinning_Light_Spec;
	/**
	 * Rect uses a single uColor, RectColor uses a per-vertex colour, and Circle uses a texture
	 * tinted by uColor; none of the three applies colour add or colour alpha.
	 */
	public static int mProgram_Rect;
	public static int mProgram_RectColor;
	public static int mProgram_Circle;

	// Outline and glow push each vertex out along its normal by this part of the clip-space w.
	private static final String OUTLINE_WIDTH = "0.005";
	/**
	 * Both values are spliced into GLSL as float literals, so they keep a decimal point; GLSL ES
	 * 1.00 has no implicit int-to-float conversion. The push is in NDC units, which span 2 across
	 * the viewport. On a 1280-pixel-wide viewport the outline is 0.005 * 640 = 3.2 pixels and the
	 * glow is 0.015 * 640 = 9.6 pixels, at any depth.
	 */
	private static final String GLOW_WIDTH = "0.015";

	//---------------------------------------------------
	// Vertex shaders
	//---------------------------------------------------
	private static final String VS_IMAGE =
		"uniform mat4 uMVPMatrix;\n" +
		"attribute vec4 aPosition;\n" +
		"attribute vec2 aTexCoord;\n" +
		"varying vec2 vTexCoord;\n" +
		"void main() {\n" +
		"	gl_Position = uMVPMatrix * aPosition;\n" +
		"	vTexCoord = aTexCoord;\n" +
		"}\n";

	private static final String VS_RECT =
		"uniform mat4 uMVPMatrix;\n" +
		"attribute vec4 aPosition;\n" +
		"void main() {\n" +
		"	gl_Position = uMVPMatrix * aPosition;\n" +
		"}\n";

	private static final String VS_RECTCOLOR =
		"uniform mat4 uMVPMatrix;\n" +
		"attribute vec4 aPosition;\n" +
		"attribute vec4 aColor;\n" +
		"varying vec4 vColor;\n" +
		"void main() {\n" +
		"	gl_Position = uMVPMatrix * aPosition;\n" +
		"	vColor = aColor;\n" +
		"}\n";

	private static final String VS_IMAGE_RGBA =
		"uniform mat4 uMVPMatrix;\n" +
		"attribute vec4 aPosition;\n" +
		"attribute vec2 aTexCoord;\n" +
		"attribute vec4 aColor;\n" +
		"varying vec2 vTexCoord;\n" +
		"varying vec4 vColor;\n" +
		"void main() {\n" +
		"	gl_Position = uMVPMatrix * aPosition;\n" +
		"	vTexCoord = aTexCoord;\n" +
		"	vColor = aColor;\n" +
		"}\n";

	// Bone matrices (world space) weighted by up to four bones per vertex.
	private static final String VS_SKIN =
		"uniform mat4 uModelView[55];\n" +
		"attribute vec4 aBoneIdx;\n" +
		"attribute vec4 aBoneWeight;\n" +
		"mat4 Skin() {\n" +
		"	return uModelView[int(aBoneIdx.x)] * aBoneWeight.x + uModelView[int(aBoneIdx.y)] * aBoneWeight.y +\n" +
		"		uModelView[int(aBoneIdx.z)] * aBoneWeight.z + uModelView[int(aBoneIdx.w)] * aBoneWeight.w;\n" +
		"}\n";

	/**
	 * Vertex shader of the textured 3D meshes. Without skinning uMVPMatrix already holds the model
	 * matrix and uModelMatrix gives the world space; with skinning the bones give the world space
	 * and uMVPMatrix is view and projection only.
	 */
	private static String Vs3d(boolean skinning, boolean light, boolean normalmap, boolean lightmap)
	{
		// Only uMVPMatrix, aPosition and aTexCoord are always declared. Every flag adds attributes
		// and varyings that must match by name the ones Fs3d declares for the same flag, or
		// linking fails.
		String s = "uniform mat4 uMVPMatrix;\n" +
			"attribute vec4 aPosition;\n" +
			"attribute vec2 aTexCoord;\n" +
			"varying vec2 vTexCoord;\n";
		// With skinning, int() truncates each aBoneIdx component, which must lie in 0..54 for
		// uModelView[55]. An unused slot still reads its matrix, so it needs weight 0. Weights
		// that sum to 1, such as 0.75 and 0.25, keep the blended matrix between the two bones.
		if(skinning) s += VS_SKIN;
		else s += "uniform mat4 uModelMatrix;\n";
		if(light) s += "attribute vec3 aNormal;\nvarying vec3 vWorldPos;\nvarying vec3 vNormal;\n";
		if(normalmap) s += "attribute vec3 aTangent;\nattribute vec3 aBinormal;\nvarying vec3 vTangent;\nvarying vec3 vBinormal;\n";
		if(lightmap) s += "attribute vec2 aTexCoordSub;\nvarying vec2 vTexCoordSub;\n";
		s += "void main() {\n";
		// Without skinning, world is still uModelMatrix * aPosition for the lighting varyings, but
		// gl_Position takes aPosition straight through uMVPMatrix, which already contains the
		// model matrix. Applying both would transform the mesh twice.
		s += skinning ? "	mat4 m = Skin();\n	vec4 world = m * aPosition;\n	gl_Position = uMVPMatrix * world;\n"
					  : "	mat4 m = uModelMatrix;\n	vec4 world = m * aPosition;\n	gl_Position = uMVPMatrix * aPosition;\n";
		s += "	vTexCoord = aTexCoord;\n";
		// w = 0 drops the translation of m, so normals, tangents and binormals are only rotated
		// and scaled. The fragment stage normalizes them again because scaling and interpolation
		// change their length.
		if(light) s += "	vWorldPos = world.xyz;\n	vNormal = (m * vec4(aNormal, 0.0)).xyz;\n";
		if(normalmap) s += "	vTangent = (m * vec4(aTangent, 0.0)).xyz;\n	vBinormal = (m * vec4(aBinormal, 0.0)).xyz;\n";
		if(lightmap) s += "	vTexCoordSub = aTexCoordSub;\n";
		return s + "}\n";
	}

	/**
	 * Outline and glow: the mesh pushed out along its normals on screen, in one colour.
	 */
	private static String VsOutline(boolean skinning, String width)
	{
		String s = "uniform mat4 uMVPMatrix;\n" +
			"attribute vec4 aPosition;\n" +
			"attribute vec3 aNormal;\n";
		if(skinning) s += VS_SKIN;
		s += "void main() {\n";
		s += skinning ? "	mat4 m = Skin();\n	gl_Position = uMVPMatrix * (m * aPosition);\n	vec4 n = uMVPMatrix * (m * vec4(aNormal, 0.0));\n"
					  : "	gl_Position = uMVPMatrix * aPosition;\n	vec4 n = uMVPMatrix * vec4(aNormal, 0.0);\n";
		// Multiplying by gl_Position.w cancels the later perspective divide, so the push is the
		// same NDC distance at any depth. A normal pointing straight at the camera has n.xy = 0,
		// where normalize would divide by zero, so such vertices stay in place.
		s += "	if(dot(n.xy, n.xy) > 0.0) gl_Position.xy += normalize(n.xy) * " + width + " * gl_Position.w;\n";
		return s + "}\n";
	}

	/**
	 * Shadow: uMVPMatrix holds the projection onto the shadow plane, which works on world points.
	 */
	private static String VsShadow(boolean skinning)
	{
		String s = "uniform mat4 uMVPMatrix;\n" +
			"attribute vec4 aPosition;\n";
		// Both branches hand the shadow matrix a world point, one by bone blend and one by
		// uModelMatrix. Unlike in Vs3d, the unskinned uMVPMatrix here must not contain the model
		// matrix.
		if(skinning) s += VS_SKIN + "void main() {\n	gl_Position = uMVPMatrix * (Skin() * aPosition);\n}\n";
		else s += "uniform mat4 uModelMatrix;\nvoid main() {\n	gl_Position = uMVPMatrix * (uModelMatrix * aPosition);\n}\n";
		return s;
	}

	//---------------------------------------------------
	// Fragment shaders
	//---------------------------------------------------
	private static final String FS_HEAD = "precision mediump float;\n";

	/**
	 * One flat colour per draw. Outline, glow and shadow pair it with their own vertex shaders, so
	 * they fill with uColor alone and ignore any texture.
	 */
	private static final String FS_RECT = FS_HEAD +
		"uniform vec4 uColor;\n" +
		"void main() {\n" +
		"	gl_FragColor = uColor;\n" +
		"}\n";

	private static final String FS_RECTCOLOR = FS_HEAD +
		"varying vec4 vColor;\n" +
		"void main() {\n" +
		"	gl_FragColor = vColor;\n" +
		"}\n";

	private static final String FS_IMAGE_RGBA = FS_HEAD +
		"uniform sampler2D uTexture;\n" +
		"varying vec2 vTexCoord;\n" +
		"varying vec4 vColor;\n" +
		"void main() {\n" +
		"	gl_FragColor = texture2D(uTexture, vTexCoord) * vColor;\n" +
		"}\n";

	/**
	 * Works like the plain image path but without FsFinish, so colour add and colour alpha never
	 * reach circles.
	 */
	private static final String FS_CIRCLE = FS_HEAD +
		"uniform sampler2D uTexture;\n" +
		"uniform vec4 uColor;\n" +
		"varying vec2 vTexCoord;\n" +
		"void main() {\n" +
		"	gl_FragColor = texture2D(uTexture, vTexCoord) * uColor;\n" +
		"}\n";

	/**
	 * Every FsImage and Fs3d program declares these uniforms. The GLSL compiler may drop a uniform
	 * that a program never reads, such as uColorAlpha when usecoloralpha is false.
	 * glGetUniformLocation then returns -1 for it, and glUniform calls silently ignore that
	 * location.
	 */
	private static final String FS_IMAGE_UNIFORMS =
		"uniform sampler2D uTexture;\n" +
		"uniform vec4 uColor;\n" +
		"uniform vec4 uColorAdd;\n" +
		"uniform vec4 uColorAlpha;\n" +
		"varying vec2 vTexCoord;\n";

	// Per-effect sampling of the 2D image programs; each defines Sample(tc). Offsets and sizes are
	// in texture coordinates, the clip angles in degrees clockwise from the top of the image.
	private static final String SAMPLE_PLAIN =
		"vec4 Sample(vec2 tc) {\n" +
		"	return texture2D(uTexture, tc);\n" +
		"}\n";
	/**
	 * A 3 by 3 box filter that averages nine texels spaced uBlurSize apart with equal weight. With
	 * uBlurSize 0.01 it reads from tc - 0.01 to tc + 0.01 on both axes. The constant loop bounds
	 * keep the loops within what GLSL ES 1.00 accepts.
	 */
	private static final String SAMPLE_BLUR =
		"uniform float uBlurSize;\n" +
		"vec4 Sample(vec2 tc) {\n" +
		"	vec4 s = vec4(0.0);\n" +
		"	for(int y = -1; y <= 1; y++)\n" +
		"		for(int x = -1; x <= 1; x++)\n" +
		"			s += texture2D(uTexture, tc + vec2(float(x), float(y)) * uBlurSize);\n" +
		"	return s / 9.0;\n" +
		"}\n";
	/**
	 * Texels within 0.1 of the ring radius are read from nearer the centre, at most 0.01 away. For
	 * radius 0.3 and d = 0.35, ring = 0.05 and the shift is 0.05 * 0.1 = 0.005. The d > 0 test
	 * avoids dividing by zero at the centre itself.
	 */
	private static final String SAMPLE_SHOCKWAVE =		// x: ring radius, yz: centre
		"uniform vec3 uShockwaveParam;\n" +
		"vec4 Sample(vec2 tc) {\n" +
		"	vec2 dir = tc - uShockwaveParam.yz;\n" +
		"	float d = length(dir);\n" +
		"	float ring = abs(d - uShockwaveParam.x);\n" +
		"	if(d > 0.0 && ring < 0.1) tc -= dir / d * (0.1 - ring) * 0.1;\n" +
		"	return texture2D(uTexture, tc);\n" +
		"}\n";
	/**
	 * atan(dir.x, -dir.y) gives 0 toward smaller tc.y and 90 toward larger tc.x, and the result is
	 * wrapped into 0..360. When start is above end, the kept range wraps through 0: start 300 and
	 * end 60 keep 300 to 360 and 0 to 60 and discard the rest.
	 */
	private static final String SAMPLE_CLIPANGLE =		// x: start, y: end
		"uniform vec2 uClipAngle;\n" +
		"vec4 Sample(vec2 tc) {\n" +
		"	vec2 dir = tc - vec2(0.5);\n" +
		"	float a = degrees(atan(dir.x, -dir.y));\n" +
		"	if(a < 0.0) a += 360.0;\n" +
		"	if(uClipAngle.x <= uClipAngle.y) { if(a < uClipAngle.x || a > uClipAngle.y) discard; }\n" +
		"	else if(a < uClipAngle.x && a > uClipAngle.y) discard;\n" +
		"	return texture2D(uTexture, tc);\n" +
		"}\n";
	/**
	 * Each row moves sideways by a sine of its tc.y. At 50 radians per texture unit that gives
	 * about 8 waves (50 / 2π ≈ 7.96) across the image, and raising the phase scrolls them toward
	 * smaller tc.y.
	 */
	private static final String SAMPLE_HEATSHIMMER =	// x: size, y: phase
		"uniform vec2 uHeatShimmerParam;\n" +
		"vec4 Sample(vec2 tc) {\n" +
		"	tc.x += sin(tc.y * 50.0 + uHeatShimmerParam.y) * uHeatShimmerParam.x;\n" +
		"	return texture2D(uTexture, tc);\n" +
		"}\n";
	/**
	 * The offset runs radially from the image centre. Because the phase is subtracted, a crest
	 * where d * 50 - phase stays constant moves to larger d as the phase grows, so the rings
	 * travel outward.
	 */
	private static final String SAMPLE_RIPPLE =		// x: size, y: phase
		"uniform vec2 uRippleParam;\n" +
		"vec4 Sample(vec2 tc) {\n" +
		"	vec2 dir = tc - vec2(0.5);\n" +
		"	float d = length(dir);\n" +
		"	if(d > 0.0) tc += dir / d * sin(d * 50.0 - uRippleParam.y) * uRippleParam.x;\n" +
		"	return texture2D(uTexture, tc);\n" +
		"}\n";

	/**
	 * Colour add brightens, colour alpha blends toward a colour (only when the game asks for it).
	 */
	private static String FsFinish(boolean usecoloralpha)
	{
		// Colour add is scaled by c.a to respect premultiplication, so a fully transparent texel
		// stays transparent. If uColorAlpha.rgb is premultiplied by its own a like the other
		// colours, colour alpha is a blend. For example, a = 0.5 and rgb = (0.5, 0, 0) over opaque
		// white give (1, 0.5, 0.5), half-way to red.
		return "	c.rgb += uColorAdd.rgb * c.a;\n" +
			(usecoloralpha ? "	c.rgb = c.rgb * (1.0 - uColorAlpha.a) + uColorAlpha.rgb * c.a;\n" : "") +
			"	gl_FragColor = c;\n";
	}

	private static String FsImage(String sample, boolean usecoloralpha)
	{
		return FS_HEAD + FS_IMAGE_UNIFORMS + sample +
			"void main() {\n" +
			"	vec4 c = Sample(vTexCoord) * uColor;\n" +
			FsFinish(usecoloralpha) +
			"}\n";
	}

	/**
	 * Textured 3D meshes: ambient and diffuse of up to four point lights (unlit when there is none),
	 * plus a specular map, a normal map or a light map by the program.
	 */
	private static String Fs3d(boolean light, boolean spec, boolean normalmap, boolean lightmap, boolean simple, boolean usecoloralpha)
	{
		String s = FS_HEAD + FS_IMAGE_UNIFORMS;
		if(light) s += "uniform int uLightCount;\n" +
			"uniform vec3 uLightPos[4];\n" +
			"uniform vec3 uLightDiff[4];\n" +
			"uniform vec3 uLightSpec[4];\n" +
			"uniform vec3 uLightAmbi[4];\n" +
			"uniform float uLightIntensity[4];\n" +
			"uniform vec3 uCameraPos;\n" +
			"varying vec3 vWorldPos;\n" +
			"varying vec3 vNormal;\n";
		if(spec) s += "uniform sampler2D uTextureSpec;\n";
		if(normalmap) s += "uniform sampler2D uTextureNormal;\nvarying vec3 vTangent;\nvarying vec3 vBinormal;\n";
		if(lightmap) s += "uniform sampler2D uTextureSub;\nvarying vec2 vTexCoordSub;\n";
		s += "void main() {\n";
		// The simple variant returns early with the texel times the light map only, skipping
		// uColor, lighting and FsFinish. It reads uTextureSub, which only the lightmap flag
		// declares, so it needs lightmap set, as onSurfaceCreated does.
		if(simple)
		{
			return s + "	vec4 c = texture2D(uTexture, vTexCoord);\n" +
				"	gl_FragColor = vec4(c.rgb * texture2D(uTextureSub, vTexCoordSub).rgb, c.a);\n}\n";
		}
		s += "	vec4 c = texture2D(uTexture, vTexCoord) * uColor;\n";
		if(lightmap) s += "	c.rgb *= texture2D(uTextureSub, vTexCoordSub).rgb;\n";
		if(light)
		{
			s += "	vec3 n = normalize(vNormal);\n";
			// Normal map channels hold 0..1 and are mapped to -1..1. A texel of (0.5, 0.5, 1.0)
			// gives t = (0, 0, 1), which leaves the interpolated normal unchanged.
			if(normalmap) s += "	vec3 t = texture2D(uTextureNormal, vTexCoord).xyz * 2.0 - 1.0;\n" +
				"	n = normalize(normalize(vTangent) * t.x + normalize(vBinormal) * t.y + n * t.z);\n";
			// With no lights the loop adds nothing, so diffuse is forced to 1 and the mesh shows
			// unlit. The loop has a constant bound of 4 and breaks at uLightCount, so a count
			// above 4 acts as 4. Each light adds its own ambient term scaled by its intensity, so
			// two lights add two ambients.
			s += "	vec3 diffuse = vec3(0.0);\n" +
				"	vec3 specular = vec3(0.0);\n" +
				"	if(uLightCount == 0) diffuse = vec3(1.0);\n" +
				"	for(int i = 0; i < 4; i++) {\n" +
				"		if(i >= uLightCount) break;\n" +
				"		vec3 l = normalize(uLightPos[i] - vWorldPos);\n" +
				"		diffuse += (uLightAmbi[i] + uLightDiff[i] * max(dot(n, l), 0.0)) * uLightIntensity[i];\n";
			// A Blinn-Phong half vector with exponent 16. A dot(n, h) of 0.9 gives 0.9^16 ≈ 0.185,
			// so highlights fall off quickly away from the mirror direction.
			if(spec) s += "		vec3 h = normalize(l + normalize(uCameraPos - vWorldPos));\n" +
				"		specular += uLightSpec[i] * pow(max(dot(n, h), 0.0), 16.0) * uLightIntensity[i];\n";
			s += "	}\n" +
				"	c.rgb *= diffuse;\n";
			// Specular is added after the diffuse multiply, masked by the specular map, and scaled
			// by c.a so the result stays premultiplied.
			if(spec) s += "	c.rgb += specular * texture2D(uTextureSpec, vTexCoord).rgb * c.a;\n";
		}
		return s + FsFinish(usecoloralpha) + "}\n";
	}

	//---------------------------------------------------
	// Build
	//---------------------------------------------------
	public static void onSurfaceCreated(boolean usecoloralpha)
	{
		mProgram_Image = CreateProgram(VS_IMAGE, FsImage(SAMPLE_PLAIN, usecoloralpha));
		mProgram_Image_Blur = CreateProgram(VS_IMAGE, FsImage(SAMPLE_BLUR, usecoloralpha));
		mProgram_Image_Shockwave = CreateProgram(VS_IMAGE, FsImage(SAMPLE_SHOCKWAVE, usecoloralpha));
		mProgram_Image_ClipAngle = CreateProgram(VS_IMAGE, FsImage(SAMPLE_CLIPANGLE, usecoloralpha));
		mProgram_Image_HeatShimmer = CreateProgram(VS_IMAGE, FsImage(SAMPLE_HEATSHIMMER, usecoloralpha));
		mProgram_Image_Ripple = CreateProgram(VS_IMAGE, FsImage(SAMPLE_RIPPLE, usecoloralpha));
		// The RGBA, outline, glow, shadow, rect, circle and simple light map programs do not end
		// in FsFinish, so usecoloralpha leaves them unchanged.
		mProgram_Image_RGBA = CreateProgram(VS_IMAGE_RGBA, FS_IMAGE_RGBA);

		mProgram_Image_Outline = CreateProgram(VsOutline(false, OUTLINE_WIDTH), FS_RECT);
		mProgram_Image_Glow = CreateProgram(VsOutline(false, GLOW_WIDTH), FS_RECT);
		mProgram_Image_Shadow = CreateProgram(VsShadow(false), FS_RECT);
		mProgram_Image_Light = CreateProgram(Vs3d(false, true, false, false), Fs3d(true, false, false, false, false, usecoloralpha));
		mProgram_Image_Light_Normal = CreateProgram(Vs3d(false, true, true, false), Fs3d(true, false, true, false, false, usecoloralpha));
		mProgram_Image_Light_Spec = CreateProgram(Vs3d(false, true, false, false), Fs3d(true, true, false, false, false, usecoloralpha));
		mProgram_Image_Lightmap = CreateProgram(Vs3d(false, false, false, true), Fs3d(false, false, false, true, false, usecoloralpha));
		mProgram_Image_Lightmap_Light = CreateProgram(Vs3d(false, true, false, true), Fs3d(true, false, false, true, false, usecoloralpha));
		mProgram_Image_Lightmap_Simple = CreateProgram(Vs3d(false, false, false, true), Fs3d(false, false, false, true, true, usecoloralpha));

		mProgram_Image_Skinning = CreateProgram(Vs3d(true, false, false, false), Fs3d(false, false, false, false, false, usecoloralpha));
		mProgram_Image_Skinning_Outline = CreateProgram(VsOutline(true, OUTLINE_WIDTH), FS_RECT);
		mProgram_Image_Skinning_Glow = CreateProgram(VsOutline(true, GLOW_WIDTH), FS_RECT);
		mProgram_Image_Skinning_Shadow = CreateProgram(VsShadow(true), FS_RECT);
		mProgram_Image_Skinning_Light = CreateProgram(Vs3d(true, true, false, false), Fs3d(true, false, false, false, false, usecoloralpha));
		mProgram_Image_Skinning_Light_Normal = CreateProgram(Vs3d(true, true, true, false), Fs3d(true, false, true, false, false, usecoloralpha));
		mProgram_Image_Skinning_Light_Spec = CreateProgram(Vs3d(true, true, false, false), Fs3d(true, true, false, false, false, usecoloralpha));

		mProgram_Rect = CreateProgram(VS_RECT, FS_RECT);
		mProgram_RectColor = CreateProgram(VS_RECTCOLOR, FS_RECTCOLOR);
		mProgram_Circle = CreateProgram(VS_IMAGE, FS_CIRCLE);
	}

	public static void onSurfaceChanged()
	{
	}

	/**
	 * Returns the compiled shader id. If compilation fails, it logs the compiler's info log under
	 * the Gl3dShader tag, deletes the shader and returns 0.
	 */
	private static int LoadShader(int type, String source)
	{
		int shader = GLES20.glCreateShader(type);
		GLES20.glShaderSource(shader, source);
		GLES20.glCompileShader(shader);
		int[] compiled = new int[1];
		GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compiled, 0);
		if(compiled[0] == 0)
		{
			Log.e("Gl3dShader", GLES20.glGetShaderInfoLog(shader));
			GLES20.glDeleteShader(shader);
			return 0;
		}
		return shader;
	}

	public static int CreateProgram(String vertexsource, String fragmentsource)
	{
		int program = GLES20.glCreateProgram();
		int vs = LoadShader(GLES20.GL_VERTEX_SHADER, vertexsource);
		int fs = LoadShader(GLES20.GL_FRAGMENT_SHADER, fragmentsource);
		GLES20.glAttachShader(program, vs);
		GLES20.glAttachShader(program, fs);
		GLES20.glLinkProgram(program);
		// Once linked, the program keeps what it needs; the shader objects can go.
		GLES20.glDeleteShader(vs);
		GLES20.glDeleteShader(fs);
		return program;
	}
}
