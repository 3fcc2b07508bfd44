/*
 * Holds one storage array alert, made up of ASCII and Unicode descriptions, a timestamp and an
 * error code, and builds a profile of the array on demand. The profile is built at the first
 * getProfile call and then cached. Building it first reloads the facade's object graph, so the
 * profile reflects the array's state at that moment.
 */
package zaltevo.v0912api02.sam.coupler;

import zaltevo.shared.AlertInfo;
import zaltevo.trace.Trace;
import zaltevo.v0912api02.sam.jal.StorageArrayFacade;
import zaltevo.v0912api02.sam.profile.Profile;

import java.io.PrintWriter;
import java.io.StringWriter;

public class SAAlertInfo implements AlertInfo {
    protected String m_AsciiDes = null;
    protected String m_UnicodeDes = null;
    protected String m_ProfileString = null;
    protected StorageArrayFacade m_StorageArrayFacade;
    /**
     * The MIN_VALUE defaults mark the timestamp and error code as unset, although the only
     * constructor overwrites both.
     */
    protected long m_TimeStamp = Long.MIN_VALUE;
    protected int m_ErrorCode = Integer.MIN_VALUE;

    public SAAlertInfo(String asciiDes, String unicodeDes, long timeStamp, int errorCode, StorageArrayFacade saf) {
        this.m_AsciiDes = asciiDes;
        this.m_UnicodeDes = unicodeDes;
        this.m_TimeStamp = timeStamp;
        this.m_ErrorCode = errorCode;
        this.m_StorageArrayFacade = saf;
    }

    @Override
    public String getASCIIDescription() {
        return this.m_AsciiDes;
    }

    @Override
    public String getUnicodeDescription() {
        return this.m_UnicodeDes;
    }

    @Override
    public long getTimeStamp() {
        return this.m_TimeStamp;
    }

    @Override
    public int getErrorCode() {
        return this.m_ErrorCode;
    }

    @Override
    public String getProfile() {
        if (this.m_ProfileString != null) {
            return this.m_ProfileString;
        }
        try {
            this.m_StorageArrayFacade.reloadObjectGraph();
            this.m_ProfileString = new Profile(this.m_StorageArrayFacade).getProfileString();
        } catch (Exception e) {
            Trace.printStackTrace(79, e);
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            e.printStackTrace(pw);
            this.m_ProfileString = sw.toString();
        }
        return this.m_ProfileString;
    }
}
