/*
 * Alert record that returns the descriptions, timestamp and error code given at construction and
 * builds a profile of the storage array on demand. getProfile reloads the facade's object graph
 * and renders a Profile once, then caches the text. If that throws, the stack trace text is cached
 * instead, so later calls return the trace without retrying.
 */
package zaltevo.v0912api03.sam.coupler;

import zaltevo.shared.AlertInfo;
import zaltevo.trace.Trace;
import zaltevo.v0912api03.sam.jal.StorageArrayFacade;
import zaltevo.v0912api03.sam.profile.Profile;

import java.io.PrintWriter;
import java.io.StringWriter;

public class SAAlertInfo implements AlertInfo
{
	public SAAlertInfo(String des, String unicodeDes, long ts, int errorCode, StorageArrayFacade sac)
	{
		m_AsciiDes = des;
		m_UnicodeDes = unicodeDes;
		m_TimeStamp = ts;
		m_ErrorCode = errorCode;
		m_StorageArrayFacade=sac;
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
	        if(m_ProfileString!=null)
	            return m_ProfileString;
	        else
	        {
	            try
	            {
            		// Reloading first makes the profile reflect the array's state at the first
            		// request rather than an older graph.
            		m_StorageArrayFacade.reloadObjectGraph();
	                m_ProfileString=new Profile(m_StorageArrayFacade).getProfileString();
	            }
	            catch(Exception e)
	            {
	                Trace.printStackTrace(79, e);
	                StringWriter sw=new StringWriter();
	                e.printStackTrace(new PrintWriter(sw));
	                m_ProfileString=sw.toString();
	            }
	            return m_ProfileString;
	        }
	    }


	protected String		m_AsciiDes = null;
	protected String		m_UnicodeDes = null;
	protected String       	m_ProfileString=null;
	protected StorageArrayFacade m_StorageArrayFacade;
	protected long       m_TimeStamp = Long.MIN_VALUE;
	protected int        m_ErrorCode = Integer.MIN_VALUE;

	}
