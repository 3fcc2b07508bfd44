/*
 * Carries one alert's descriptions, time stamp and error code, all fixed by the constructor, and
 * builds a text profile of the storage array the first time it is asked for one. getProfile caches
 * its result in m_ProfileString, so later calls return the same text without touching the facade
 * again. If building the profile fails, the exception's stack trace is cached and returned in its
 * place.
 */
package zaltevo.v1015api00.sam.coupler;

import zaltevo.shared.AlertInfo;
import zaltevo.trace.Trace;
import zaltevo.v1015api00.sam.jal.StorageArrayFacade;
import zaltevo.v1015api00.sam.profile.Profile;
import zaltevo.v1015api00.shared.BaseResource;

import java.io.PrintWriter;
import java.io.StringWriter;

public class SAAlertInfo
    implements AlertInfo
{
	protected String m_AsciiDes = null;
	protected String m_UnicodeDes = null;
	protected long   m_TimeStamp = Long.MIN_VALUE;
	protected int    m_ErrorCode = Integer.MIN_VALUE;
	protected StorageArrayFacade m_StorageArrayFacade;
	/**
	 * Null until the first getProfile call; after that it holds either the profile text or a
	 * captured stack trace, and it is never reset.
	 */
	protected String m_ProfileString = null;

	public SAAlertInfo (String AsciiDes,
						String UnicodeDes,
						long   TimeStamp,
	                    int    ErrorCode,
	                    StorageArrayFacade storageArrayFacade
	                   )
	{
		m_AsciiDes = AsciiDes;
		m_UnicodeDes = UnicodeDes;
		m_TimeStamp = TimeStamp;
		m_ErrorCode = ErrorCode;
		m_StorageArrayFacade = storageArrayFacade;
	}
		
    public String getASCIIDescription()
    {
        return(m_AsciiDes);
    }

    public String getUnicodeDescription()
    {
        return(m_UnicodeDes);
    }

    public long getTimeStamp()
    {
        return(m_TimeStamp);
    }

    public int getErrorCode()
    {
        return(m_ErrorCode);
    }
    
    public String getProfile()
    {
    	if( m_ProfileString != null )
    	{
    		return m_ProfileString;
    	}
    	
    	try
    	{
    		// Ensure everything is in english
            BaseResource.lockForEnglish();
            
    		// The object graph is reloaded before Profile reads from the facade.
    		m_StorageArrayFacade.reloadObjectGraph();
    		
    		Profile profile = new Profile( m_StorageArrayFacade );
    		m_ProfileString = profile.getProfileString();
    	}
    	catch( Exception e )
    	{
    		// A stack trace is written here; the exception is then stored as the profile instead
    		// of being rethrown, so callers always get a string back.
    		Trace.printStackTrace( 79, e );
    		
    		// Capture the exception as the profile string
    		StringWriter stringWriter = new StringWriter();
    		PrintWriter printWriter = new PrintWriter( stringWriter );
    		
    		e.printStackTrace( printWriter );
    		m_ProfileString = stringWriter.toString();
    	}
    	finally
    	{
            // Runs in finally so that the English lock taken above is released whether the profile
            // was built or an exception was captured.
            BaseResource.unlock();
    	}
        
        return m_ProfileString;
    }
}
