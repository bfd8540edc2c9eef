/*
 * Constant table giving each two-letter code's flag a start value. AD is 0, and each code after it
 * in alphabetical order is exactly 1034 more, ending at 256432 for ZW. The offset array lists the
 * same 249 values in the same order, so offset[k] equals k * 1034 and a flag's position is its
 * value divided by 1034. Inserting, removing or reordering a code changes every later constant,
 * and the array must be edited the same way to keep the two in step.
 */
package com.solmerex.smashpangpang2.cyvarel;

/**
 * Table of starting offsets for the country flag images, one constant per ISO 3166-1 country code
 * in alphabetical order (249 entries, the size of GlobalImage.Country). Each value is where that
 * image begins relative to the first image.
 */
public final class IMG_INTERFACE_COUNTRY {

	/**
	 * Position 0, value 0. The offset array writes this slot as the literal 0 rather than by name,
	 * so a change to AD's value would not reach offset[0].
	 */
	public final static int IMG_FLAG_AD = 0;
	/**
	 * 1034 = 1 * 1034. Every pair of neighbouring constants is this same 1034 apart, so no two
	 * flags share a value and offset[i + 1] - offset[i] is always 1034.
	 */
	public final static int IMG_FLAG_AE = 1034;
	public final static int IMG_FLAG_AF = 2068;
	public final static int IMG_FLAG_AG = 3102;
	public final static int IMG_FLAG_AI = 4136;
	public final static int IMG_FLAG_AL = 5170;
	public final static int IMG_FLAG_AM = 6204;
	public final static int IMG_FLAG_AO = 7238;
	public final static int IMG_FLAG_AQ = 8272;
	public final static int IMG_FLAG_AR = 9306;
	public final static int IMG_FLAG_AS = 10340;
	public final static int IMG_FLAG_AT = 11374;
	public final static int IMG_FLAG_AU = 12408;
	public final static int IMG_FLAG_AW = 13442;
	public final static int IMG_FLAG_AX = 14476;
	/**
	 * 15510 = 15 * 1034, so AZ is position 15 and the A codes fill positions 0 through 15.
	 */
	public final static int IMG_FLAG_AZ = 15510;
	/**
	 * 16544 = 16 * 1034, so the B codes begin at position 16, right after AZ, with no gap between
	 * letters.
	 */
	public final static int IMG_FLAG_BA = 16544;
	public final static int IMG_FLAG_BB = 17578;
	public final static int IMG_FLAG_BD = 18612;
	public final static int IMG_FLAG_BE = 19646;
	public final static int IMG_FLAG_BF = 20680;
	public final static int IMG_FLAG_BG = 21714;
	public final static int IMG_FLAG_BH = 22748;
	public final static int IMG_FLAG_BI = 23782;
	public final static int IMG_FLAG_BJ = 24816;
	/**
	 * BL sits between BJ and BM by alphabet. Dropping a code here would lower every later value by
	 * 1034 and shift every later offset slot down by one.
	 */
	public final static int IMG_FLAG_BL = 25850;
	public final static int IMG_FLAG_BM = 26884;
	public final static int IMG_FLAG_BN = 27918;
	public final static int IMG_FLAG_BO = 28952;
	public final static int IMG_FLAG_BQ = 29986;
	/**
	 * 31020 / 1034 = 30, so offset[30] equals IMG_FLAG_BR.
	 */
	public final static int IMG_FLAG_BR = 31020;
	public final static int IMG_FLAG_BS = 32054;
	public final static int IMG_FLAG_BT = 33088;
	public final static int IMG_FLAG_BV = 34122;
	public final static int IMG_FLAG_BW = 35156;
	public final static int IMG_FLAG_BY = 36190;
	public final static int IMG_FLAG_BZ = 37224;
	/**
	 * 38258 = 37 * 1034, so CA is position 37.
	 */
	public final static int IMG_FLAG_CA = 38258;
	public final static int IMG_FLAG_CC = 39292;
	public final static int IMG_FLAG_CD = 40326;
	public final static int IMG_FLAG_CF = 41360;
	public final static int IMG_FLAG_CG = 42394;
	public final static int IMG_FLAG_CH = 43428;
	public final static int IMG_FLAG_CI = 44462;
	public final static int IMG_FLAG_CK = 45496;
	public final static int IMG_FLAG_CL = 46530;
	public final static int IMG_FLAG_CM = 47564;
	/**
	 * 48598 / 1034 = 47, so CN is position 47.
	 */
	public final static int IMG_FLAG_CN = 48598;
	public final static int IMG_FLAG_CO = 49632;
	public final static int IMG_FLAG_CR = 50666;
	public final static int IMG_FLAG_CU = 51700;
	public final static int IMG_FLAG_CV = 52734;
	public final static int IMG_FLAG_CW = 53768;
	public final static int IMG_FLAG_CX = 54802;
	public final static int IMG_FLAG_CY = 55836;
	public final static int IMG_FLAG_CZ = 56870;
	/**
	 * 57904 = 56 * 1034, so offset[56] holds DE's value.
	 */
	public final static int IMG_FLAG_DE = 57904;
	public final static int IMG_FLAG_DJ = 58938;
	public final static int IMG_FLAG_DK = 59972;
	public final static int IMG_FLAG_DM = 61006;
	public final static int IMG_FLAG_DO = 62040;
	public final static int IMG_FLAG_DZ = 63074;
	public final static int IMG_FLAG_EC = 64108;
	public final static int IMG_FLAG_EE = 65142;
	public final static int IMG_FLAG_EG = 66176;
	public final static int IMG_FLAG_EH = 67210;
	public final static int IMG_FLAG_ER = 68244;
	public final static int IMG_FLAG_ES = 69278;
	public final static int IMG_FLAG_ET = 70312;
	public final static int IMG_FLAG_FI = 71346;
	public final static int IMG_FLAG_FJ = 72380;
	public final static int IMG_FLAG_FK = 73414;
	public final static int IMG_FLAG_FM = 74448;
	public final static int IMG_FLAG_FO = 75482;
	/**
	 * 76516 / 1034 = 74, so FR is position 74, and GA follows at 75 with 77550.
	 */
	public final static int IMG_FLAG_FR = 76516;
	public final static int IMG_FLAG_GA = 77550;
	/**
	 * 78584 = 76 * 1034, so GB is position 76.
	 */
	public final static int IMG_FLAG_GB = 78584;
	public final static int IMG_FLAG_GD = 79618;
	public final static int IMG_FLAG_GE = 80652;
	public final static int IMG_FLAG_GF = 81686;
	public final static int IMG_FLAG_GG = 82720;
	public final static int IMG_FLAG_GH = 83754;
	public final static int IMG_FLAG_GI = 84788;
	public final static int IMG_FLAG_GL = 85822;
	public final static int IMG_FLAG_GM = 86856;
	public final static int IMG_FLAG_GN = 87890;
	public final static int IMG_FLAG_GP = 88924;
	public final static int IMG_FLAG_GQ = 89958;
	public final static int IMG_FLAG_GR = 90992;
	public final static int IMG_FLAG_GS = 92026;
	public final static int IMG_FLAG_GT = 93060;
	public final static int IMG_FLAG_GU = 94094;
	public final static int IMG_FLAG_GW = 95128;
	public final static int IMG_FLAG_GY = 96162;
	/**
	 * The step stays the same across letters: from GY at 96162 to HK at 97196 is again 1034.
	 */
	public final static int IMG_FLAG_HK = 97196;
	public final static int IMG_FLAG_HM = 98230;
	public final static int IMG_FLAG_HN = 99264;
	/**
	 * 100298 = 97 * 1034, so HR is position 97, the first value above 100000.
	 */
	public final static int IMG_FLAG_HR = 100298;
	public final static int IMG_FLAG_HT = 101332;
	public final static int IMG_FLAG_HU = 102366;
	public final static int IMG_FLAG_ID = 103400;
	public final static int IMG_FLAG_IE = 104434;
	public final static int IMG_FLAG_IL = 105468;
	public final static int IMG_FLAG_IM = 106502;
	public final static int IMG_FLAG_IN = 107536;
	public final static int IMG_FLAG_IO = 108570;
	public final static int IMG_FLAG_IQ = 109604;
	public final static int IMG_FLAG_IR = 110638;
	public final static int IMG_FLAG_IS = 111672;
	public final static int IMG_FLAG_IT = 112706;
	public final static int IMG_FLAG_JE = 113740;
	public final static int IMG_FLAG_JM = 114774;
	public final static int IMG_FLAG_JO = 115808;
	/**
	 * 116842 / 1034 = 113, so JP is position 113.
	 */
	public final static int IMG_FLAG_JP = 116842;
	public final static int IMG_FLAG_KE = 117876;
	public final static int IMG_FLAG_KG = 118910;
	public final static int IMG_FLAG_KH = 119944;
	public final static int IMG_FLAG_KI = 120978;
	public final static int IMG_FLAG_KM = 122012;
	public final static int IMG_FLAG_KN = 123046;
	public final static int IMG_FLAG_KP = 124080;
	/**
	 * 125114 = 121 * 1034, so KR is position 121, and offset[122] is KW at 126148.
	 */
	public final static int IMG_FLAG_KR = 125114;
	public final static int IMG_FLAG_KW = 126148;
	public final static int IMG_FLAG_KY = 127182;
	public final static int IMG_FLAG_KZ = 128216;
	public final static int IMG_FLAG_LA = 129250;
	public final static int IMG_FLAG_LB = 130284;
	public final static int IMG_FLAG_LC = 131318;
	public final static int IMG_FLAG_LI = 132352;
	public final static int IMG_FLAG_LK = 133386;
	public final static int IMG_FLAG_LR = 134420;
	public final static int IMG_FLAG_LS = 135454;
	public final static int IMG_FLAG_LT = 136488;
	public final static int IMG_FLAG_LU = 137522;
	public final static int IMG_FLAG_LV = 138556;
	public final static int IMG_FLAG_LY = 139590;
	public final static int IMG_FLAG_MA = 140624;
	public final static int IMG_FLAG_MC = 141658;
	public final static int IMG_FLAG_MD = 142692;
	public final static int IMG_FLAG_ME = 143726;
	public final static int IMG_FLAG_MF = 144760;
	public final static int IMG_FLAG_MG = 145794;
	public final static int IMG_FLAG_MH = 146828;
	public final static int IMG_FLAG_MK = 147862;
	/**
	 * 148896 / 1034 = 144, so ML is position 144.
	 */
	public final static int IMG_FLAG_ML = 148896;
	public final static int IMG_FLAG_MM = 149930;
	public final static int IMG_FLAG_MN = 150964;
	public final static int IMG_FLAG_MO = 151998;
	public final static int IMG_FLAG_MP = 153032;
	public final static int IMG_FLAG_MQ = 154066;
	public final static int IMG_FLAG_MR = 155100;
	public final static int IMG_FLAG_MS = 156134;
	public final static int IMG_FLAG_MT = 157168;
	public final static int IMG_FLAG_MU = 158202;
	public final static int IMG_FLAG_MV = 159236;
	public final static int IMG_FLAG_MW = 160270;
	/**
	 * 161304 / 1034 = 156, so MX is position 156.
	 */
	public final static int IMG_FLAG_MX = 161304;
	public final static int IMG_FLAG_MY = 162338;
	public final static int IMG_FLAG_MZ = 163372;
	public final static int IMG_FLAG_NA = 164406;
	public final static int IMG_FLAG_NC = 165440;
	public final static int IMG_FLAG_NE = 166474;
	public final static int IMG_FLAG_NF = 167508;
	public final static int IMG_FLAG_NG = 168542;
	public final static int IMG_FLAG_NI = 169576;
	public final static int IMG_FLAG_NL = 170610;
	public final static int IMG_FLAG_NO = 171644;
	public final static int IMG_FLAG_NP = 172678;
	public final static int IMG_FLAG_NR = 173712;
	public final static int IMG_FLAG_NU = 174746;
	public final static int IMG_FLAG_NZ = 175780;
	public final static int IMG_FLAG_OM = 176814;
	public final static int IMG_FLAG_PA = 177848;
	public final static int IMG_FLAG_PE = 178882;
	public final static int IMG_FLAG_PF = 179916;
	public final static int IMG_FLAG_PG = 180950;
	public final static int IMG_FLAG_PH = 181984;
	public final static int IMG_FLAG_PK = 183018;
	public final static int IMG_FLAG_PL = 184052;
	public final static int IMG_FLAG_PM = 185086;
	public final static int IMG_FLAG_PN = 186120;
	public final static int IMG_FLAG_PR = 187154;
	public final static int IMG_FLAG_PS = 188188;
	public final static int IMG_FLAG_PT = 189222;
	public final static int IMG_FLAG_PW = 190256;
	public final static int IMG_FLAG_PY = 191290;
	public final static int IMG_FLAG_QA = 192324;
	public final static int IMG_FLAG_RE = 193358;
	public final static int IMG_FLAG_RO = 194392;
	public final static int IMG_FLAG_RS = 195426;
	/**
	 * 196460 = 190 * 1034, so RU is position 190.
	 */
	public final static int IMG_FLAG_RU = 196460;
	public final static int IMG_FLAG_RW = 197494;
	public final static int IMG_FLAG_SA = 198528;
	public final static int IMG_FLAG_SB = 199562;
	public final static int IMG_FLAG_SC = 200596;
	public final static int IMG_FLAG_SD = 201630;
	public final static int IMG_FLAG_SE = 202664;
	public final static int IMG_FLAG_SG = 203698;
	public final static int IMG_FLAG_SH = 204732;
	public final static int IMG_FLAG_SI = 205766;
	public final static int IMG_FLAG_SJ = 206800;
	public final static int IMG_FLAG_SK = 207834;
	public final static int IMG_FLAG_SL = 208868;
	public final static int IMG_FLAG_SM = 209902;
	public final static int IMG_FLAG_SN = 210936;
	/**
	 * 211970 = 205 * 1034, so SO is position 205; values past 200000 are still plain int literals.
	 */
	public final static int IMG_FLAG_SO = 211970;
	public final static int IMG_FLAG_SR = 213004;
	public final static int IMG_FLAG_SS = 214038;
	public final static int IMG_FLAG_ST = 215072;
	public final static int IMG_FLAG_SV = 216106;
	public final static int IMG_FLAG_SX = 217140;
	public final static int IMG_FLAG_SY = 218174;
	public final static int IMG_FLAG_SZ = 219208;
	public final static int IMG_FLAG_TC = 220242;
	public final static int IMG_FLAG_TD = 221276;
	public final static int IMG_FLAG_TF = 222310;
	public final static int IMG_FLAG_TG = 223344;
	public final static int IMG_FLAG_TH = 224378;
	public final static int IMG_FLAG_TJ = 225412;
	public final static int IMG_FLAG_TK = 226446;
	public final static int IMG_FLAG_TL = 227480;
	public final static int IMG_FLAG_TM = 228514;
	public final static int IMG_FLAG_TN = 229548;
	public final static int IMG_FLAG_TO = 230582;
	public final static int IMG_FLAG_TR = 231616;
	public final static int IMG_FLAG_TT = 232650;
	public final static int IMG_FLAG_TV = 233684;
	public final static int IMG_FLAG_TW = 234718;
	/**
	 * 235752 / 1034 = 228, so TZ is position 228.
	 */
	public final static int IMG_FLAG_TZ = 235752;
	public final static int IMG_FLAG_UA = 236786;
	public final static int IMG_FLAG_UG = 237820;
	public final static int IMG_FLAG_UM = 238854;
	/**
	 * 239888 / 1034 = 232, so US is position 232.
	 */
	public final static int IMG_FLAG_US = 239888;
	public final static int IMG_FLAG_UY = 240922;
	public final static int IMG_FLAG_UZ = 241956;
	public final static int IMG_FLAG_VA = 242990;
	public final static int IMG_FLAG_VC = 244024;
	public final static int IMG_FLAG_VE = 245058;
	public final static int IMG_FLAG_VG = 246092;
	public final static int IMG_FLAG_VI = 247126;
	public final static int IMG_FLAG_VN = 248160;
	public final static int IMG_FLAG_VU = 249194;
	public final static int IMG_FLAG_WF = 250228;
	public final static int IMG_FLAG_WS = 251262;
	public final static int IMG_FLAG_YE = 252296;
	public final static int IMG_FLAG_YT = 253330;
	public final static int IMG_FLAG_ZA = 254364;
	public final static int IMG_FLAG_ZM = 255398;
	/**
	 * ZW is the last position, 256432 / 1034 = 248. No entry follows it, so the difference
	 * offset[i + 1] - offset[i] exists only for i up to 247. The largest value stays far below the
	 * int limit.
	 */
	public final static int IMG_FLAG_ZW = 256432;
	/**
	 * Entry i of this table is the starting value of the i-th flag, listed in declaration order. Each
	 * record is a 10-byte header and its payload, so the span of entry i is offset[i+1] - offset[i];
	 * the last entry runs to the end of the file.
	 */
	public final static int offset[] = { 0, IMG_FLAG_AE, IMG_FLAG_AF, IMG_FLAG_AG, IMG_FLAG_AI, IMG_FLAG_AL, IMG_FLAG_AM, IMG_FLAG_AO, IMG_FLAG_AQ, IMG_FLAG_AR, IMG_FLAG_AS, IMG_FLAG_AT, IMG_FLAG_AU, IMG_FLAG_AW,
			IMG_FLAG_AX, IMG_FLAG_AZ, IMG_FLAG_BA, IMG_FLAG_BB, IMG_FLAG_BD, IMG_FLAG_BE, IMG_FLAG_BF, IMG_FLAG_BG, IMG_FLAG_BH, IMG_FLAG_BI, IMG_FLAG_BJ, IMG_FLAG_BL, IMG_FLAG_BM,
			IMG_FLAG_BN, IMG_FLAG_BO, IMG_FLAG_BQ, IMG_FLAG_BR, IMG_FLAG_BS, IMG_FLAG_BT, IMG_FLAG_BV, IMG_FLAG_BW, IMG_FLAG_BY, IMG_FLAG_BZ, IMG_FLAG_CA, IMG_FLAG_CC, IMG_FLAG_CD,
			IMG_FLAG_CF, IMG_FLAG_CG, IMG_FLAG_CH, IMG_FLAG_CI, IMG_FLAG_CK, IMG_FLAG_CL, IMG_FLAG_CM, IMG_FLAG_CN, IMG_FLAG_CO, IMG_FLAG_CR, IMG_FLAG_CU, IMG_FLAG_CV, IMG_FLAG_CW,
			IMG_FLAG_CX, IMG_FLAG_CY, IMG_FLAG_CZ, IMG_FLAG_DE, IMG_FLAG_DJ, IMG_FLAG_DK, IMG_FLAG_DM, IMG_FLAG_DO, IMG_FLAG_DZ, IMG_FLAG_EC, IMG_FLAG_EE, IMG_FLAG_EG, IMG_FLAG_EH,
			IMG_FLAG_ER, IMG_FLAG_ES, IMG_FLAG_ET, IMG_FLAG_FI, IMG_FLAG_FJ, IMG_FLAG_FK, IMG_FLAG_FM, IMG_FLAG_FO, IMG_FLAG_FR, IMG_FLAG_GA, IMG_FLAG_GB, IMG_FLAG_GD, IMG_FLAG_GE,
			IMG_FLAG_GF, IMG_FLAG_GG, IMG_FLAG_GH, IMG_FLAG_GI, IMG_FLAG_GL, IMG_FLAG_GM, IMG_FLAG_GN, IMG_FLAG_GP, IMG_FLAG_GQ, IMG_FLAG_GR, IMG_FLAG_GS, IMG_FLAG_GT, IMG_FLAG_GU,
			IMG_FLAG_GW, IMG_FLAG_GY, IMG_FLAG_HK, IMG_FLAG_HM, IMG_FLAG_HN, IMG_FLAG_HR, IMG_FLAG_HT, IMG_FLAG_HU, IMG_FLAG_ID, IMG_FLAG_IE, IMG_FLAG_IL, IMG_FLAG_IM, IMG_FLAG_IN,
			IMG_FLAG_IO, IMG_FLAG_IQ, IMG_FLAG_IR, IMG_FLAG_IS, IMG_FLAG_IT, IMG_FLAG_JE, IMG_FLAG_JM, IMG_FLAG_JO, IMG_FLAG_JP, IMG_FLAG_KE, IMG_FLAG_KG, IMG_FLAG_KH, IMG_FLAG_KI,
			IMG_FLAG_KM, IMG_FLAG_KN, IMG_FLAG_KP, IMG_FLAG_KR, IMG_FLAG_KW, IMG_FLAG_KY, IMG_FLAG_KZ, IMG_FLAG_LA, IMG_FLAG_LB, IMG_FLAG_LC, IMG_FLAG_LI, IMG_FLAG_LK, IMG_FLAG_LR,
			IMG_FLAG_LS, IMG_FLAG_LT, IMG_FLAG_LU, IMG_FLAG_LV, IMG_FLAG_LY, IMG_FLAG_MA, IMG_FLAG_MC, IMG_FLAG_MD, IMG_FLAG_ME, IMG_FLAG_MF, IMG_FLAG_MG, IMG_FLAG_MH, IMG_FLAG_MK,
			IMG_FLAG_ML, IMG_FLAG_MM, IMG_FLAG_MN, IMG_FLAG_MO, IMG_FLAG_MP, IMG_FLAG_MQ, IMG_FLAG_MR, IMG_FLAG_MS, IMG_FLAG_MT, IMG_FLAG_MU, IMG_FLAG_MV, IMG_FLAG_MW, IMG_FLAG_MX,
			IMG_FLAG_MY, IMG_FLAG_MZ, IMG_FLAG_NA, IMG_FLAG_NC, IMG_FLAG_NE, IMG_FLAG_NF, IMG_FLAG_NG, IMG_FLAG_NI, IMG_FLAG_NL, IMG_FLAG_NO, IMG_FLAG_NP, IMG_FLAG_NR, IMG_FLAG_NU,
			IMG_FLAG_NZ, IMG_FLAG_OM, IMG_FLAG_PA, IMG_FLAG_PE, IMG_FLAG_PF, IMG_FLAG_PG, IMG_FLAG_PH, IMG_FLAG_PK, IMG_FLAG_PL, IMG_FLAG_PM, IMG_FLAG_PN, IMG_FLAG_PR, IMG_FLAG_PS,
			IMG_FLAG_PT, IMG_FLAG_PW, IMG_FLAG_PY, IMG_FLAG_QA, IMG_FLAG_RE, IMG_FLAG_RO, IMG_FLAG_RS, IMG_FLAG_RU, IMG_FLAG_RW, IMG_FLAG_SA, IMG_FLAG_SB, IMG_FLAG_SC, IMG_FLAG_SD,
			IMG_FLAG_SE, IMG_FLAG_SG, IMG_FLAG_SH, IMG_FLAG_SI, IMG_FLAG_SJ, IMG_FLAG_SK, IMG_FLAG_SL, IMG_FLAG_SM, IMG_FLAG_SN, IMG_FLAG_SO, IMG_FLAG_SR, IMG_FLAG_SS, IMG_FLAG_ST,
			IMG_FLAG_SV, IMG_FLAG_SX, IMG_FLAG_SY, IMG_FLAG_SZ, IMG_FLAG_TC, IMG_FLAG_TD, IMG_FLAG_TF, IMG_FLAG_TG, IMG_FLAG_TH, IMG_FLAG_TJ, IMG_FLAG_TK, IMG_FLAG_TL, IMG_FLAG_TM,
			IMG_FLAG_TN, IMG_FLAG_TO, IMG_FLAG_TR, IMG_FLAG_TT, IMG_FLAG_TV, IMG_FLAG_TW, IMG_FLAG_TZ, IMG_FLAG_UA, IMG_FLAG_UG, IMG_FLAG_UM, IMG_FLAG_US, IMG_FLAG_UY, IMG_FLAG_UZ,
			IMG_FLAG_VA, IMG_FLAG_VC, IMG_FLAG_VE, IMG_FLAG_VG, IMG_FLAG_VI, IMG_FLAG_VN, IMG_FLAG_VU, IMG_FLAG_WF, IMG_FLAG_WS, IMG_FLAG_YE, IMG_FLAG_YT, IMG_FLAG_ZA, IMG_FLAG_ZM, IMG_FLAG_ZW
			};
}
