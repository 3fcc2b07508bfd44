/*
 * Holds the descriptive fields of one storage-array alert, handed over once in the constructor,
 * and builds a profile text for the array on first request. getProfile reloads the facade's object
 * graph, renders a Profile while resources are locked to English, and caches the result; on
 * failure the stack trace text is cached in its place.
 */
package zaltevo.v1010api33.sam.coupler;

import zaltevo.shared.AlertInfo;
import zaltevo.trace.Trace;
import zaltevo.v1010api33.sam.jal.StorageArrayFacade;
import zaltevo.v1010api33.sam.profile.Profile;
import zaltevo.v1010api33.shared.BaseResource;

import java.io.PrintWriter;
import java.io.StringWriter;

public class SAAlertInfo implements AlertInfo {
	/**
	 * The MIN_VALUE and null defaults are overwritten by the only constructor, which assigns every
	 * field except the profile cache.
	 */
	protected String m_AsciiDes = null;
	protected String m_UnicodeDes = null;
	protected long m_TimeStamp = Long.MIN_VALUE;
	protected int m_ErrorCode = Integer.MIN_VALUE;
	protected StorageArrayFacade m_StorageArrayFacade;
	protected String m_ProfileString = null;

	/**************************************************************************
	 *  SAAlertInfo Constructor
	 */
	public SAAlertInfo(String asciiDes, String unicodeDes, long timeStamp,
			int errorCode, StorageArrayFacade saf) {
		m_AsciiDes = asciiDes;
		m_UnicodeDes = unicodeDes;
		m_TimeStamp = timeStamp;
		m_ErrorCode = errorCode;
		m_StorageArrayFacade = saf;
	}

	/**************************************************************************
	 *  getASCIIDescription
	 *
	 *  @return     String  The simple ASCII description of  this Alert
	 */
	public String getASCIIDescription() {
		return m_AsciiDes;
	}

	/**************************************************************************
	 *  getUnicodeDescription
	 *
	 *  @return     String  The Unicode description of  this Alert
	 */
	public String getUnicodeDescription() {
		return m_UnicodeDes;
	}

	/**************************************************************************
	 *  getTimeStamp
	 *
	 *  @return     long  The time stamp of  this Alert
	 */
	public long getTimeStamp() {
		return m_TimeStamp;
	}

	/**************************************************************************
	 *  getErrorCode
	 *
	 *  @return     int  The error code of  this Alert
	 */
	public int getErrorCode() {
		return m_ErrorCode;
	}

	/**************************************************************************
	 *  getProfile
	 *
	 *  @return     String  The message profile string
	 */
	public String getProfile() {
		// Once set, either to a profile or to failure text, the cached string is returned without
		// contacting the array again, so a failed build is not retried.
		if (m_ProfileString != null)
			return m_ProfileString;

		try {
			// The lock is released in the finally block on every path, including when the profile
			// build throws.
			BaseResource.lockForEnglish();

			m_StorageArrayFacade.reloadObjectGraph();

			Profile profileStuff = new Profile(m_StorageArrayFacade);
			m_ProfileString = profileStuff.getProfileString();
		} catch (Exception e) {
			Trace.printStackTrace(79, e);
			StringWriter sw = new StringWriter();
			PrintWriter pw = new PrintWriter(sw);
			e.printStackTrace(pw);
			m_ProfileString = sw.toString();
		} finally {
			BaseResource.unlock();
		}

		return m_ProfileString;

	}
}
