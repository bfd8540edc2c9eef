/*
 * Decides whether GDPR consent handling applies and delivers a yes/no answer through
 * CheckEUListener.onCheckEU. checkGDPR is the entry point: when GlobalCountry supplies a non-empty
 * country code, it answers at once from the fixed list in isGDPRCountry. Otherwise connectCheckEU
 * starts a worker thread that fetches a reply from a remote server and passes the body to
 * parseCheckEU. Any network or read failure reports true, the same as a "Y" reply. When the server
 * path is taken, the listener is called on the worker thread, not on the caller's thread.
 * openLearnMoreWebPage separately launches a view intent for an explanatory page.
 */
package com.alrevio.aceoftennis.main.gdpr;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import global.GlobalCountry;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import tools.Debug;

public class GDPRProc
{
    private static final String GDPR_URL = "http://gdpr.example:33364/GdprServer/euip.aspx";
    private static final String LEARNMORE_URL = "http://gdpr.example:33364/GdprServer/aosdesc.html";
    /**
     * Used for both the connect and the read timeout, in milliseconds, so a stalled server costs
     * at most about 3 seconds per phase before the failure path reports true.
     */
    private static final int TIMEOUT_VALUE = 3000;

    /**
     * Returns at once; the answer arrives later through the listener, and a null listener means
     * the result is simply dropped.
     */
    public static void connectCheckEU(Activity act, CheckEUListener listener)
    {
        Debug.Log("GDPRProc", "connectCheckEU()");
        // Declared inside the method so that run can reach act from the enclosing scope; it keeps
        // its own reference to the listener.
        class softNetThread extends Thread{
            CheckEUListener m_listener = null;
            public softNetThread(CheckEUListener listener)
            {
                super();
                m_listener = listener;
            }

            public void run() {
                DataOutputStream out = null;
                BufferedReader in = null;
                InputStreamReader isr = null;

                Debug.Log("GDPRProc", "run()");

                HttpURLConnection connection = null;

                try {

                    URL url = new URL(GDPR_URL);

                    connection = (HttpURLConnection) url.openConnection();
                    connection.setConnectTimeout(TIMEOUT_VALUE);
                    connection.setReadTimeout(TIMEOUT_VALUE);
                    connection.setRequestMethod("GET");
                    connection.setDoOutput(true);
                    connection.setDoInput(true);
                    connection.setUseCaches(false);
                    connection.setDefaultUseCaches(false);

                    out = new DataOutputStream(connection.getOutputStream());
                    out.flush();

                    isr = new InputStreamReader(connection.getInputStream(),"UTF-8");
                    in = new BufferedReader(isr);
                    String strResponse = null;
                    // Lines are joined with no separator, so a reply of "Y" followed by a newline
                    // still becomes exactly "Y" for parseCheckEU.
                    StringBuilder sb = new StringBuilder("");

                    while( ( strResponse = in.readLine() ) != null )
                    {
                        Debug.Log("GDPRProc", "strResponse = " + strResponse);
                        sb.append(strResponse);
                    }
                    Debug.Log("GDPRProc", "text = " + sb.toString());
                    // The listener runs here on the worker thread, so any UI work it does has to
                    // be moved to the main thread by the listener itself.
                    parseCheckEU(act, sb.toString(), m_listener);

                } catch (Exception e) {
                    // Timeouts, I/O errors and error statuses that make getInputStream throw all
                    // end here and report true. An exception thrown by the listener during
                    // parseCheckEU also lands here, so the listener can then be called a second
                    // time with true.
                    Debug.Log("GDPRProc", "e = " + e.getLocalizedMessage());
                    if(m_listener != null){
                        m_listener.onCheckEU(true);
                    }
                } finally {
                    // Each close swallows its own exception, so a failure closing one stream does
                    // not skip closing the rest.
                    if (connection != null) {
                        connection.disconnect();
                    }
                    if (out != null) {
                        try {
                            out.close();
                        } catch (Exception e) { }
                    }
                    if (isr != null) {
                        try {
                            isr.close();
                        } catch (Exception e) { }
                    }
                    if (in != null) {
                        try {
                            in.close();
                        } catch (Exception e) { }
                    }
                }
            }
        }

        Thread st = new softNetThread(listener);
        st.start();
    }

    /**
     * The whole body must equal "Y", ignoring case; anything else, including an empty body or
     * "yes", reports false. strEU must be non-null.
     */
    public static void parseCheckEU(Activity act, String strEU, CheckEUListener listener)
    {
        if(strEU.compareToIgnoreCase("Y") == 0)
        {
            if(listener != null){
                listener.onCheckEU(true);
            }
        }
        else
        {
            if(listener != null){
                listener.onCheckEU(false);
            }
        }
    }

    /**
     * True only for an exact case-insensitive match with one of the listed two-letter codes: "DE"
     * or "de" gives true, while "us" or "deu" gives false. A null argument throws, so callers
     * check for null first.
     */
    static public boolean isGDPRCountry(String country)
    {
        if(country.compareToIgnoreCase("gr") == 0 || country.compareToIgnoreCase("si") == 0 || country.compareToIgnoreCase("nl") == 0 || country.compareToIgnoreCase("ie") == 0
                || country.compareToIgnoreCase("dk") == 0 || country.compareToIgnoreCase("ee") == 0 || country.compareToIgnoreCase("de") == 0 || country.compareToIgnoreCase("gb") == 0
                || country.compareToIgnoreCase("lv") == 0 || country.compareToIgnoreCase("at") == 0 || country.compareToIgnoreCase("ro") == 0 || country.compareToIgnoreCase("it") == 0
                || country.compareToIgnoreCase("lu") == 0 || country.compareToIgnoreCase("cz") == 0 || country.compareToIgnoreCase("lt") == 0 || country.compareToIgnoreCase("hr") == 0
                || country.compareToIgnoreCase("mt") == 0 || country.compareToIgnoreCase("cy") == 0 || country.compareToIgnoreCase("be") == 0 || country.compareToIgnoreCase("pt") == 0
                || country.compareToIgnoreCase("bg") == 0 || country.compareToIgnoreCase("pl") == 0 || country.compareToIgnoreCase("se") == 0 || country.compareToIgnoreCase("fr") == 0
                || country.compareToIgnoreCase("es") == 0 || country.compareToIgnoreCase("fi") == 0 || country.compareToIgnoreCase("sk") == 0 || country.compareToIgnoreCase("hu") == 0
                || country.compareToIgnoreCase("is") == 0 || country.compareToIgnoreCase("no") == 0 || country.compareToIgnoreCase("li") == 0)
        {
            return true;
        }
        return false;
    }

    public static void checkGDPR(Activity act, CheckEUListener listener)
    {
        // A null or empty country counts as unknown and falls back to the network lookup; a known
        // code is answered synchronously on the caller's thread.
        String country = GlobalCountry.getCountry();

        if(country != null && country.compareToIgnoreCase("") != 0)
        {
            if(isGDPRCountry(country) == false)
            {
                if(listener != null){
                    listener.onCheckEU(false);
                }
            }
            else
            {
                if(listener != null){
                    listener.onCheckEU(true);
                }
            }
        }
        else
        {
            connectCheckEU(act, listener);
        }
    }

    /**
     * Hands the page address to whichever app handles ACTION_VIEW; if no app can handle it, the
     * exception is swallowed and nothing is shown.
     */
    public static void openLearnMoreWebPage(Activity act)
    {
        String url = LEARNMORE_URL;

        try
        {
            act.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
        catch (Exception e) { }
    }
}
