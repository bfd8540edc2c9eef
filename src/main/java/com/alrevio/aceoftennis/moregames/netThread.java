/*
 * Downloads a list file, and the files it names, from a server over a TCP socket on its own
 * thread, saving everything under the write path of the shared CommonDL object. run() sends a
 * request path and receives the reply into a temporary file, then reads it line by line. The first
 * line is a version compared with the stored one; each later comma-separated line names a file,
 * which is fetched only if it is missing locally. Every exchange frames its data with a 4-byte
 * big-endian length built by con_tobyte and read back by con_makeint. After the socket closes, the
 * new list replaces the stored copy and CommonDL's m_dlCnt and m_dlInfo are rebuilt from it.
 */
package com.alrevio.aceoftennis.moregames;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.FileReader;
import java.net.InetAddress;
import java.net.Socket;
import java.util.StringTokenizer;

class netThread extends Thread
{
	final int SND_BUFF_LEN = 64;								// 송신 버퍼 길이
	final int RCV_BUFF_LEN = 10240;							// 수신 버퍼 길이
	/**
	 * Socket read timeout in milliseconds. A read blocked longer than this throws, and run()
	 * treats that as failure.
	 */
	final int TIME_OUT = 3000;								// 타임 아웃
    int mPort = 0;
	Socket  so = null;
    BufferedInputStream bis = null;
    BufferedOutputStream bos = null;
    CommonDL m_CommDl = null;
    
    public netThread(CommonDL p_Commdl, int p_nPort)
    {
    	m_CommDl = p_Commdl;
    	mPort = p_nPort;
    }

    public void run()
    {
    	// The list is received under a temporary name and moved over strOrgInfo only at the end,
    	// so a failed list transfer leaves the previous list in place.
    	String strTmpInfo = m_CommDl.m_strWritePath + "info_tmp.dat";
    	String strOrgInfo = m_CommDl.m_strWritePath + m_CommDl.m_strInfoFile;
    	String strSvrInfo = m_CommDl.m_strGamePath + m_CommDl.m_strInfoFile;
    	int nCnt = 0;
		boolean bResult = true;
		String s = null;
		try
		{
			// 소켓생성 <<
			InetAddress svrAddr = InetAddress.getByName(System.getProperty("moregames.host", "203.0.113.63"));
			so = new Socket(svrAddr, mPort);
			so.setSoTimeout(TIME_OUT);
			bis = new BufferedInputStream( so.getInputStream() );
			bos = new BufferedOutputStream( so.getOutputStream() );
			// 소켓생성 >>
			
			do
			{	
				// 임시파일을 삭제
				m_CommDl.removeFile(strTmpInfo);
				// 상호 확인 : info 요청
				send_data(strSvrInfo.getBytes());
				// info 수신
				if (!recv_data(strTmpInfo)) {
					m_CommDl.removeFile(strTmpInfo);
					bResult = false;
					// Leaves the single-pass do-while(false) block and goes straight to closing
					// the socket.
					break;
				}
				
				BufferedReader in = new BufferedReader(new FileReader(strTmpInfo));
				while ((s = in.readLine()) != null) {
					if (nCnt == 0) {
						// 버전 체크 //
						if (m_CommDl.m_strVersion!=null && m_CommDl.m_strVersion.equals(s) && !m_CommDl.m_bMustDownload) {
							// info 파일이 변경되지 않음. //
							m_CommDl.removeFile(strTmpInfo);
							// Same version and no forced download: the temporary list is deleted,
							// so the final rename fails and the stored download info stays as it
							// was.
							break;
						}
					} else {
						// EOF(End of File)?
						if (s.length() < 4) {
							// 다운받아야 할 정보가 없음 //
							break;
						}
						// Lines containing this game's own code are skipped. The continue also
						// bypasses nCnt++, so these lines are not counted as entries.
						if (s.indexOf(m_CommDl.m_strGameCode) != -1) {
							continue;
						}
						
						StringTokenizer stk = new StringTokenizer(s, ",", false);
						if (stk.hasMoreTokens() == false) {
							bResult = false;
							break;
						}
						
						String strFile = stk.nextToken();
						// Only the last path segment is kept, so "a/b/icon.png" is saved as
						// icon.png in the write path.
						int k = strFile.lastIndexOf("/");
						if (k != -1) {
							strFile = strFile.substring(k+1);
						}
						String strOrgName = m_CommDl.m_strWritePath + strFile;
						// The file is downloaded under an _1 suffix and renamed only after a
						// complete receive, so a partial file never carries the final name.
						String strTmpName = m_CommDl.m_strWritePath + strFile + "_1";
						
						// Files already on disk are not downloaded again, even when the version
						// has changed.
						if (!m_CommDl.existFile(m_CommDl.m_strWritePath+strFile)) {
							// 임시파일을 삭제
							m_CommDl.removeFile(strTmpName);
							// 서버에 다운로드 요청
							send_data((m_CommDl.m_strGamePath+strFile).getBytes());
							// 요청한 데이터 수신 실패시
							if (!recv_data(strTmpName)) {
								m_CommDl.removeFile(strTmpName);
								bResult = false;
								break;
							}
							// 기존 파일이름으로 rename
							if (!m_CommDl.renameFile(strTmpName, strOrgName)) {
								m_CommDl.removeFile(strTmpName);
								bResult = false;
								break;
							}
						}
					}
					nCnt++;
				}
			} while (false);
			
			// 소켓 Close <<
			bis.close();
			bis = null;
			bos.close();
			bos = null;
			so.close();
			so = null;
			// 소켓 Close >>
		}
		catch(Exception e)
		{
			// Any I/O error, including a timeout or the exceptions recv_data throws at end of
			// stream, marks the run as failed. The list rename below still runs.
			bResult = false;
		}
		finally
		{
			// 소켓 Close >>
			try { if(bis!=null) bis.close(); bis=null;  } catch(Exception e) { }
			try { if(bos!=null) bos.close(); bos=null;  } catch(Exception e) { }
			try { if(so!=null) so.close(); so =null;    } catch(Exception e) { }
			// 소켓 Close <<
		}
		// INFO 파일명 변경
		if (m_CommDl.existFile(strTmpInfo)) m_CommDl.removeFile(strOrgInfo);
		// Succeeds only when a temporary list remains, that is, when the version changed or a
		// download was forced. The old list was deleted just before to make room.
		if (m_CommDl.renameFile(strTmpInfo, strOrgInfo)) {
			// 다운로드 정보 갱신
			synchronized (this) {
				// Swaps CommonDL's count and array while holding this thread's monitor.
				if (bResult) {
					// The count excludes the version line. For example, a version line plus 3
					// counted entries gives nCnt 4 and m_dlCnt 3.
					m_CommDl.m_dlCnt = nCnt - 1;
					m_CommDl.m_dlInfo = new DLInfo[nCnt - 1];
					
					for(int i = 0; i < nCnt - 1; i++) {
						m_CommDl.m_dlInfo[i] = new DLInfo();
					}
					// If filling the entries from the stored list fails, the download info is
					// cleared rather than left partly filled.
					if (!m_CommDl.insertInfoData(strOrgInfo, nCnt - 1)) {
						m_CommDl.m_dlCnt = 0;
						m_CommDl.m_dlInfo = null;
					}
				} else {
					m_CommDl.m_dlCnt = 0;
					m_CommDl.m_dlInfo = null;
				}
			}
			// 마지막 접속 시간 저장
			byte[] data = m_CommDl.m_strNow.getBytes();
			// Records the connection time only when a new list was installed, whether or not the
			// file downloads succeeded.
			m_CommDl.file_write(m_CommDl.m_strWritePath + "contime.dat", data, 0, data.length, false);
		}
    }
    // 서버에 DATA를 전송 //
    public void send_data(byte[] buf) throws Exception
    {
    	// A frame is a 4-byte length followed by the payload. A 10-byte path becomes 14 bytes
    	// beginning 00 00 00 0A.
    	int nLen = buf.length + 4;
    	byte[] byData = new byte[nLen];
    	System.arraycopy(con_tobyte(buf.length), 0, byData, 0, 4);
    	System.arraycopy(buf, 0, byData, 4, buf.length);

    	bos.write(byData, 0, byData.length);
        bos.flush();
    }
    
    public boolean recv_data(String p_strFilename) throws Exception
    {
    	boolean bResult = true;
    	byte[] byLen = new byte[4];
    	byte[] byData = new byte[RCV_BUFF_LEN];
    	// Header bytes are read one at a time so end of stream (-1) can be detected and turned
    	// into an exception.
    	int bt = bis.read();
		if(bt == -1) throw new Exception();
		byLen[0] = (byte)bt;
    	bt = bis.read();
		if(bt == -1) throw new Exception();
		byLen[1] = (byte)bt;
    	bt = bis.read();
		if(bt == -1) throw new Exception();
		byLen[2] = (byte)bt;
    	bt = bis.read();
		if(bt == -1) throw new Exception();
		byLen[3] = (byte)bt;
    	// 수신 DATA 길이
    	int nFileSize = con_makeint(byLen[0], byLen[1], byLen[2], byLen[3]);

		// A zero or negative length counts as failure, and no body is read.
		if(nFileSize > 0)
        {
		    int nWrite = 0;
        	int nOffset = 0;
        	int nPrevOffset;
        	int nRead;
        	int nLeft = nFileSize;
        	// 남은 DATA 길이가 0 보다 큰 경우 계속 받는다.
        	while (nLeft > 0)
    		{
				// Fills the fixed buffer in a cycle. Each chunk is appended to the file from its
				// own offset, and nOffset wraps to 0 when the end of the buffer is reached.
				nRead = bis.read(byData, nOffset, RCV_BUFF_LEN-nOffset);
				// 수신된 DATA 길이가 0 인 경우 루프에서 빠져 나간다.
				if(nRead == 0) break;
				nPrevOffset = nOffset;
				nOffset += nRead;
				nWrite += nRead;
				nLeft -= nRead;
				// Receiving more bytes than announced returns false. Bytes already written stay in
				// the file, and run() removes it.
				if ((RCV_BUFF_LEN-nOffset)<0 || nLeft<0) {
					return false;
				}
				if ((RCV_BUFF_LEN-nOffset) == 0) nOffset = 0;
				// Write!
				if (!m_CommDl.file_write(p_strFilename, byData, nPrevOffset, nRead, true)) {
					return false;
				}
			}
        	// False if the loop stopped before the announced length arrived.
        	bResult = (nWrite == nFileSize);
        }
    	else bResult = false;
    	
    	return bResult;
    }
    
    final byte[] con_tobyte(int n)
	{
	    // Big-endian order: 258 becomes 00 00 01 02.
	    byte b[] = {
	    	(byte)((n & 0xff000000) >>> 24),
	    	(byte)((n & 0x00ff0000) >>> 16),
	    	(byte)((n & 0x0000ff00) >>> 8),
	    	(byte)(n & 0x000000ff)
		};
	    return b;
	}

    final int con_makeint(byte b1, byte b2, byte b3, byte b4)
	{
		// Masking undoes sign extension, so a byte of 0xFF adds 255 rather than -1.
		int n1 = b1 & 0xff;
		int n2 = b2 & 0xff;
		int n3 = b3 & 0xff;
		int n4 = b4 & 0xff;
		return n1 << 24 | n2 << 16 | n3 << 8 | n4;
	}
}
