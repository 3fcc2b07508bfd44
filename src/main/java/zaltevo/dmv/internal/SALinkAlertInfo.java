/*
 * Holds one alert's ASCII and Unicode descriptions, timestamp, error code and profile as an
 * AlertInfo. The constructor sets them once, and the getters return them unchanged.
 */
package zaltevo.dmv.internal;

import zaltevo.shared.AlertInfo;

public class SALinkAlertInfo implements AlertInfo
{
    protected String m_AsciiDes = null;
    protected String m_UnicodeDes = null;
    protected String m_Profile = null;
    /**
     * The MIN_VALUE defaults are always replaced by the constructor; the fields are protected, so
     * subclasses and this package can also set them.
     */
    protected long m_TimeStamp  = Long.MIN_VALUE;
    protected int m_ErrorCode = Integer.MIN_VALUE;
    
    public SALinkAlertInfo( 
        String asciiDes, 
        String unicodeDes,
        long timeStamp,
        int errorCode,
        String profile )
    {
         // Values, including null strings, are stored as given without checks.
         m_AsciiDes =asciiDes;
         m_UnicodeDes = unicodeDes;
         m_TimeStamp = timeStamp;
         m_ErrorCode = errorCode;
         m_Profile = profile;
    }
    
    public String getASCIIDescription()
    {
        return m_AsciiDes;
    }
    public String getUnicodeDescription()
    {
        return m_UnicodeDes;
    }
    public long getTimeStamp()
    {
        return m_TimeStamp;
    }
    public int getErrorCode()
    {
        return m_ErrorCode;
    }
    public String getProfile()
    {
        return m_Profile;
    }
    
}
