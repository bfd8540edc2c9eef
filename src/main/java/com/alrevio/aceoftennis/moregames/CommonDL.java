/*
 * Keeps a locally cached list of downloadable entries and decides when to refresh it from a
 * server. More_GetInstance holds one shared instance. More_ConnectDLSvr picks an info file by
 * platform and a folder path by type, finds a writable folder, then reads the connection date file
 * and the info file. It starts netThread when either file is missing or unusable, when a listed
 * file is absent locally, or in about 3 of 10 calls when the info file's first line differs from
 * today. Otherwise the parsed entries are exposed through More_GetDLInfo. getLineCount and
 * insertInfoData must skip the same lines so that the shuffled indices stay inside the array.
 */
package com.alrevio.aceoftennis.moregames;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;
import java.util.StringTokenizer;

public class CommonDL {
	static final String SVR_INFO = "203.0.113.10";
	static final int SVR_PORT = 12500; // 12500
	static final int SVR_PORT_TEST = 12510;

	static final String SKT_INFOFILE = "info_sk.dat";
	static final String KT_INFOFILE = "info_kt.dat";
	static final String LGU_INFOFILE = "info_lg.dat";
	static final String GKR_INFOFILE = "info_gookr.dat";
	static final String GEN_INFOFILE = "info_gooen.dat";
	static final String GJP_INFOFILE = "info_goojp.dat";
	static final String GCN_INFOFILE = "info_goocn.dat";
	static final String TMP_INFOFILE = "info_tmp.dat";
	static final String CON_TIMEFILE = "contime.dat"; // 접속일자파일
	static final String IMG_TMPNAME = "_1";
	static final String BOARD_PATH = "/board/";
	static final String GAMBLE_PATH = "/gamble/";
	static final String ETC_PATH = "/etc/";

	public static final int M_SKT = 1;
	public static final int M_KT = 2;
	public static final int M_LGU = 3;
	public static final int M_GOO_KR = 4;
	public static final int M_GOO_EN = 5;
	public static final int M_GOO_JP = 6;
	public static final int M_GOO_CN = 7;

	public static final int M_BOARD = 1;
	public static final int M_GAMBLE = 2;
	public static final int M_ETC = 3;

	/**
	 * Today's date as yyyyMMdd, set in More_ConnectDLSvr and compared with m_strVersion.
	 */
	public String m_strNow;
	public String m_strInfoFile;
	public String m_strWritePath = null;
	public String m_strGamePath;

	/**
	 * First line of the info file, stored by getLineCount.
	 */
	public String m_strVersion;
	public String m_strGameCode; // 게임 코드
	/**
	 * Entries in shuffled order; set to null when insertInfoData fails.
	 */
	public DLInfo[] m_dlInfo = null;
	public int m_dlCnt = 0;
	/**
	 * Set when the info file names a file that is not present in the write folder.
	 */
	public boolean m_bMustDownload = false;

	Context m_context = null;

	public CommonDL(Context context) {
		m_strWritePath = null;
		m_context = context;
	}

	private static CommonDL m_instance = null;

	/**
	 * Lazily creates one shared instance; the context passed on later calls is ignored.
	 * More_CloseDLSvr drops the instance so the next call builds a fresh one.
	 */
	public static CommonDL More_GetInstance(Context context) {
		if (m_instance == null)
			m_instance = new CommonDL(context);
		return m_instance;
	}

	public static void More_CloseDLSvr() {
		m_instance = null;
	}

	/**
	 * An unknown platform or type returns right after the reset fields are cleared, and no thread
	 * starts.
	 */
	public void More_ConnectDLSvr(int p_nPlatform, int p_nType, String p_strGameCode) {
		boolean bThread = false;

		m_strWritePath = null;
		m_strVersion = null;
		m_strGameCode = p_strGameCode;

		m_dlCnt = 0;
		m_bMustDownload = false;
		if (p_nPlatform == M_SKT) {
			m_strInfoFile = SKT_INFOFILE;
		} else if (p_nPlatform == M_KT) {
			m_strInfoFile = KT_INFOFILE;
		} else if (p_nPlatform == M_LGU) {
			m_strInfoFile = LGU_INFOFILE;
		} else if (p_nPlatform == M_GOO_KR) {
			m_strInfoFile = GKR_INFOFILE;
		} else if (p_nPlatform == M_GOO_EN) {
			m_strInfoFile = GEN_INFOFILE;
		} else if (p_nPlatform == M_GOO_JP) {
			m_strInfoFile = GJP_INFOFILE;
		} else if (p_nPlatform == M_GOO_CN) {
			m_strInfoFile = GCN_INFOFILE;
		} else {
			return;
		}
		if (p_nType == M_BOARD) {
			m_strGamePath = BOARD_PATH;
		} else if (p_nType == M_GAMBLE) {
			m_strGamePath = GAMBLE_PATH;
		} else if (p_nType == M_ETC) {
			m_strGamePath = ETC_PATH;
		} else {
			return;
		}

		// Without any writable folder nothing can be cached or downloaded, so the method stops.
		getWritablePath();
		if (null == m_strWritePath)
			return;
		SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
		long lTime = System.currentTimeMillis();
		Date dtime = new Date(lTime);
		// 날자 얻기

		m_strNow = formatter.format(dtime);

		if (date_read()) { // 시간정보파일이 있는가?
			// The count excludes the date line and lines for the current game code; a missing or
			// empty file gives -1, which sends control to the download thread.
			m_dlCnt = getLineCount(m_strWritePath + m_strInfoFile);

			if (m_dlCnt <= 0) {
				bThread = true;
			} else {
				m_dlInfo = new DLInfo[m_dlCnt];

				for (int i = 0; i < m_dlCnt; i++) {
					m_dlInfo[i] = new DLInfo();
				}
				// The entries stay usable only when every listed file is already in the write
				// folder; otherwise a download is forced.
				if (insertInfoData(m_strWritePath + m_strInfoFile, m_dlCnt)) {
					// m_strNow contains only digits, so matches acts as plain equality: any first
					// line other than today's yyyyMMdd counts as stale.
					if (m_strVersion != null && !m_strVersion.matches(m_strNow)) {
						Random rand = new Random(System.currentTimeMillis());
						// About 3 in 10 stale cases refresh; the rest write today's date into the
						// date file instead.
						if ((Math.abs(rand.nextInt()) % 10) < 3) // 30%정도로 조절
							bThread = true;
						else {
							byte[] data = m_strNow.getBytes();
							file_write(m_strWritePath + CON_TIMEFILE, data, 0, data.length, false);
						}
					}
				} else {
					bThread = true;
					m_bMustDownload = true;
					m_dlInfo = null;
				}
			}
		} else
			bThread = true;

		if (bThread) {
			// The port comes from the system property moregames.port when it is set, otherwise
			// from SVR_PORT.
			netThread netth = new netThread(this, Integer.getInteger("moregames.port", SVR_PORT));
			netth.start();
		}
	}

	/**
	 * Returns the array as last set; it is null on a fresh instance and after a failed parse.
	 */
	public synchronized DLInfo[] More_GetDLInfo() {
		return m_dlInfo;
	}

	// for server download file
	void getWritablePath() {
		// Prefers the app's folder on external storage. getExternalFilesDir can return null, and
		// the resulting exception is caught so the internal files folder is tried next. A trailing
		// slash is added so that file names can be appended directly.
		try {
			// app-specific folder on external storage (android/data)
			m_strWritePath = m_context.getExternalFilesDir(null).getPath() + "/";
		} catch (Exception e) {
			m_strWritePath = null;
		}
		if (null == m_strWritePath) {
			try {
				// 외부메모리에 형성하지 못한경우
				m_strWritePath = m_context.getFilesDir().getPath() + "/";
			} catch (Exception e) {
				m_strWritePath = null;
			}
		}
	}

	boolean existFile(String p_strFile) {
		File f = new File(p_strFile);
		return f.exists();
	}

	boolean removeFile(String p_strFile) {
		File f = new File(p_strFile);
		return f.delete();
	}

	boolean renameFile(String p_strOrgFile, String p_strDstFile) {
		boolean bResult = false;

		try {
			File orgFile = new File(p_strOrgFile);
			File dstFile = new File(p_strDstFile);
			bResult = orgFile.renameTo(dstFile);
		} catch (Exception e) {
			bResult = false;
		}
		return bResult;
	}

	// 접속일자 파일을 읽는다.
	boolean date_read() {
		// Succeeds only if the date file yields a full 8 bytes. With a shorter file, read returns
		// -1 and pos drops; a later read with a negative offset then throws, which gives false.
		boolean bResult = true;

		File sFile = new File(m_strWritePath + CON_TIMEFILE);
		FileInputStream fis = null;
		byte[] byData = new byte[8];
		int pos = 0;
		int nRead;

		try {
			fis = new FileInputStream(sFile);
			do {
				nRead = fis.read(byData, pos, 8 - pos);
				pos += nRead;
			} while (pos < 8);
		} catch (Exception e) {
			bResult = false;
		} finally {
			try {
				if (fis != null)
					fis.close();
			} catch (Exception e) {
			}
		}
		return bResult;
	}

	/**
	 * Creates missing parent folders first, then writes p_nLen bytes from p_nOff, overwriting
	 * unless p_bAppend is set; returns false on any write error.
	 */
	boolean file_write(String p_strFile, byte[] p_data, int p_nOff, int p_nLen, boolean p_bAppend) // append
	{ // 파일창조
		boolean bResult = true;
		FileOutputStream fos = null;
		File f = new File(p_strFile);
		File tmp = null;

		String splitpath = f.getParent(); // 디렉토리이름얻기
		tmp = new File(splitpath);
		if (!tmp.isDirectory()) { // 디렉토리가 아니면
			tmp.mkdirs(); // 디렉토리 형성
		}

		// 데이터를 파일에 쓴다.
		try {
			if (p_bAppend)
				fos = new FileOutputStream(p_strFile, true);
			else
				fos = new FileOutputStream(p_strFile, false);
			fos.write(p_data, p_nOff, p_nLen);
		} catch (Exception e) {
			bResult = false;
		} finally {
			try {
				if (fos != null)
					fos.close();
			} catch (Exception e) {
			}
		}
		return bResult;
	}

	// 다운로드할 파일의 개수를 얻는다.
	int getLineCount(String p_strFile) {
		// Stops at the first line shorter than 4 characters, so a blank line ends the list. The
		// first line is stored as m_strVersion. Example: a date line, two entries and one entry
		// containing m_strGameCode give nCount 3, returned as 2.
		BufferedReader in = null; // 업데이트정보파일
		String strRead;
		int nCount = 0;

		try {
			in = new BufferedReader(new FileReader(p_strFile));
			while ((strRead = in.readLine()) != null) {
				if (strRead.length() < 4) { // 잘못된 라인이면
					break;
				}
				if (nCount == 0)
					m_strVersion = strRead;
				if (strRead.indexOf(m_strGameCode) != -1) { // 현재 게임 코드의 라인은 세지 않는다.
					nCount--;
				}
				nCount++;
			}
		} catch (Exception e) {
			// A read error gives nCount 0, so the method returns -1.
			nCount = 0;
		} finally {
			try {
				if (in != null)
					in.close();
			} catch (Exception e) {
			}
		}
		return (nCount - 1);
	}

	public boolean insertInfoData(String p_strFile, int p_nCnt) {
		BufferedReader in = null; // 업데이트정보파일
		String strRead;
		int nCount = 0, k;
		String strFile, strUrl;
		boolean bResult = true; // 결과값
		// 다운로드를 진행할 요소를 랜덤값으로 추출한다.
		int[] tmp = new int[p_nCnt]; // 임시공간
		// rnd becomes a random permutation of 0..p_nCnt-1: each step picks one of the remaining
		// values in tmp and shifts the later ones left over it. With p_nCnt 3, picks k=1, 1, 0
		// give rnd = 1, 2, 0.
		int[] rnd = new int[p_nCnt];
		Random rand = new Random(System.currentTimeMillis());

		for (int i = 0; i < p_nCnt; i++)
			tmp[i] = i;
		for (int i = 0; i < p_nCnt; i++) { // 요소개수만큼 핑퐁한다.
			k = Math.abs(rand.nextInt()) % (p_nCnt - i);
			rnd[i] = tmp[k];
			for (int j = k; j < p_nCnt - 1; j++)
				tmp[j] = tmp[j + 1];
		}

		try {
			in = new BufferedReader(new FileReader(p_strFile));
			while ((strRead = in.readLine()) != null) { // 끝까지 읽기실행
				// The first (date) line is skipped and leaves nCount at 1, so the first entry uses
				// rnd[0].
				if (nCount <= 0) { // 첫 라인은 날자정보이다
					nCount++;
					continue;
				}
				// Uses the same stop and skip rules as getLineCount, which keeps nCount-1 below
				// p_nCnt.
				if (strRead.length() < 4) { // 잘못된 라인이면
					break;
				}
				if (strRead.indexOf(m_strGameCode) != -1) {
					// 현재 게임 코드의 라인은 건너뛴다.
					continue;
				}

				StringTokenizer stk = new StringTokenizer(strRead, ",", false);
				if (!stk.hasMoreTokens()) { // infodata 정보가 없다.
					bResult = false;
					break;
				} else {
					strFile = stk.nextToken(); // 다운로드파일이름
					// Only the part after the last slash is kept, so "dir/a.png" is looked up as
					// "a.png" in the write folder.
					k = strFile.lastIndexOf("/"); // "/"가 있겠는가
					if (k != -1)
						strFile = strFile.substring(k + 1); // "/" 뒤에 있는 써브스트링을 얻는다.
					if (!stk.hasMoreTokens()) {
						bResult = false;
						break;
					} else {
						strUrl = stk.nextToken();
						// A missing local file ends the whole parse with false, which the caller
						// turns into a forced download.
						if (!existFile(m_strWritePath + strFile)) { // 지정한 파일이 기재에 없으면 다운로드가 필요하다
							bResult = false;
							break;
						}
						// Each entry lands in a shuffled slot, so the array order differs between
						// runs.
						m_dlInfo[rnd[nCount - 1]].strFile = strFile;
						m_dlInfo[rnd[nCount - 1]].szUrl = strUrl;
					}
				}
				nCount++; // 다음 순번을 지적한다.
			} // while끝
		} catch (Exception e) {
			bResult = false;
		} finally {
			try {
				if (in != null)
					in.close();
			} catch (Exception e) {
			}
		}

		return bResult;
	}
}
