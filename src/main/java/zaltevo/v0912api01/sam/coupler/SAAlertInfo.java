package zaltevo.v0912api01.sam.coupler;

import zaltevo.shared.AlertInfo;
import zaltevo.trace.Trace;
import zaltevo.v0912api01.sam.jal.StorageArrayFacade;
import zaltevo.v0912api01.sam.profile.Profile;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Implements the zaltevo.shared.AlertInfo interface.
 */
public class SAAlertInfo implements AlertInfo {

    /**
     * The SA Alert Text.
     */
    protected String m_AsciiDes = null;

    /**
     *  Unicode description of the Error.
     */
    protected String m_UnicodeDes = null;

    /**
     * The SA Profile String.
     */
    protected String m_ProfileString = null;

    /**
     * The StorageArrayFacade of the SA that sent the Alert.
     */
    protected StorageArrayFacade m_StorageArrayFacade;

    /**
     * The Alert TimeStamp.
     */
    protected long m_TimeStamp = Long.MIN_VALUE;

    /**
     * The Alert Error Code.
     */
    protected int m_ErrorCode = Integer.MIN_VALUE;

    /**
     * Constructor
     *
     * @param ASCIIDescription ASCII description of the Error.
     * @param unicodeDescription Unicode description of the Error.
     * @param timestamp The TimeStamp of the Error.
     * @param errorCode The Error Code.
     * @param storageArrayFacade The SA that sent the Alert.
     */
    public SAAlertInfo( String ASCIIDescription,
                        String unicodeDescription,
                        long timestamp,
                        int errorCode,
                        StorageArrayFacade storageArrayFacade )
    {

        m_AsciiDes = ASCIIDescription;
        m_UnicodeDes=unicodeDescription;
        m_TimeStamp = timestamp;
        m_ErrorCode = errorCode;
        m_StorageArrayFacade = storageArrayFacade;
    } // end SAAlertInfo()

    /**
     * getASCIIDescription()
     *
     * @see AlertInfo#getASCIIDescription()
     */
    public String getASCIIDescription() {

        return m_AsciiDes;

    } // end getASCIIDescription()

    public String getUnicodeDescription() {
        return m_UnicodeDes;
    }


    /**
     * getTimeStamp()
     *
     * @see AlertInfo#getTimeStamp()
     */
    public long getTimeStamp() {

        return m_TimeStamp;

    } // end getTimeStamp()

    /**
     * getErrorCode()
     *
     * @see AlertInfo#getErrorCode()
     */
    public int getErrorCode() {
        return m_ErrorCode;
    } // end getErrorCode()

    /**
     * getProfile()
     *
     * @see AlertInfo#getProfile()
     */
    public String getProfile() {

        if( m_ProfileString != null )
            return m_ProfileString;

        try {

            m_StorageArrayFacade.reloadObjectGraph();
            m_ProfileString = ( new Profile( m_StorageArrayFacade ) ).getProfileString();

        } catch( Exception exc ) {

            Trace.printStackTrace( 79, exc );

            // fall back to the stack trace as the profile text
            StringWriter sw = new StringWriter();

            PrintWriter pw = new PrintWriter( sw );

            exc.printStackTrace( pw );

            m_ProfileString = sw.toString();
        }

        return m_ProfileString;

    } // end getProfile()

}
