package zaltevo.v0912api04.sam.coupler;

import zaltevo.shared.AlertInfo;
import zaltevo.trace.Trace;
import zaltevo.v0912api04.sam.jal.StorageArrayFacade;
import zaltevo.v0912api04.sam.profile.Profile;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * SAAlertInfo class implements the {@link zaltevo.shared.AlertInfo} Interface.
 * This class holds the data of an alert.
 *
 */

public class SAAlertInfo implements AlertInfo
{
	protected String m_AsciiDes = null;

	protected String m_UnicodeDes = null;

	protected String m_ProfileString = null;

	protected StorageArrayFacade m_StorageArrayFacade;

	protected long m_TimeStamp = Long.MIN_VALUE;

	protected int m_ErrorCode = Integer.MIN_VALUE;

	/**
	 * Constructor sets up the class members
	 */
	public SAAlertInfo( String asciiDescription,
			String unicodeDescription, long timeStamp, int errorCode, StorageArrayFacade saf ) {
		m_AsciiDes = asciiDescription;
		m_UnicodeDes = unicodeDescription;
		m_TimeStamp = timeStamp;
		m_ErrorCode = errorCode;
		m_StorageArrayFacade = saf;
	}

	/**
	 * Returns the ASCII description of the alert.
	 * @return The ASCII description of the alert.
	 */
	public String getASCIIDescription() {
		return m_AsciiDes;
	}

	/**
	 * Returns the unicode description of the alert.
	 * @return The unicode description of the alert.
	 */
	public String getUnicodeDescription() {
		return m_UnicodeDes;
	}

	/**
	 * Returns the time stamp when the alert occured.
	 * @return The time stamp when the alert occured.
	 */
	public long getTimeStamp() {
		return m_TimeStamp;
	}

	/**
	 * Returns the error code.
	 * @return The error code.
	 */
	public int getErrorCode() {
		return m_ErrorCode;
	}

	/**
	 * Returns the profile data.
	 * @return The profile data.
	 */
	public String getProfile() {
		if( m_ProfileString != null )
		{
			return( m_ProfileString );
		}
		else
		{
			try
			{
				m_StorageArrayFacade.reloadObjectGraph();
				m_ProfileString = ( new Profile( m_StorageArrayFacade ) ).getProfileString();
			}
			catch( Exception e )
			{
				Trace.printStackTrace(79, e);
				StringWriter stringWriter = new StringWriter();
				PrintWriter printWriter = new PrintWriter( stringWriter );
				e.printStackTrace( printWriter );
				m_ProfileString = stringWriter.toString();
			}

			return( m_ProfileString );
		}
	}

}
