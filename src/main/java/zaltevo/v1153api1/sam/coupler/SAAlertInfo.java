package zaltevo.v1153api1.sam.coupler;

import zaltevo.shared.AlertInfoV4;
import zaltevo.shared.AlertInfoV6;
import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.profile.Profile;
import zaltevo.v1153api1.shared.BaseResource;

import java.io.PrintWriter;
import java.io.Serializable;
import java.io.StringWriter;
import java.util.logging.Level;

/**
 * Allows callers who receive AlertInfo from Controller's to act on it.
 */

public class SAAlertInfo implements AlertInfoV6, Serializable
{
    protected String m_AsciiDes = null;

    protected String m_UnicodeDes = null;

    protected String m_ProfileString = null;
    
    protected transient StorageArrayFacade m_StorageArrayFacade; 

    protected long m_TimeStamp = Long.MIN_VALUE;

    protected int m_ErrorCode = Integer.MIN_VALUE;
    
    private long m_SequenceNumber;
    
    private boolean m_CollectSupportBundle;
    
    private AlertInfoV4.AlertPriority m_Priority;
    
    private final boolean m_Alertable;

    /**
     * Defines the data object for describing an alert to the server coupler.
     * 
     * @param asciiDes
     *            --ASCII description of the alert.
     * @param unicodeDes
     *            --Unicode description of the alert.
     * @param timeStamp
     *            --Time the alert occurred.
     * @param errorCode
     *            --Error code the alert is a result of.
     */
    public SAAlertInfo(String asciiDes, String unicodeDes, long timeStamp,
            int errorCode, StorageArrayFacade saf, long sequenceNumber, boolean enableSupportBundle, AlertInfoV4.AlertPriority priority, boolean isAlertable, boolean m_NeedsAttention, boolean isPriorityCaseGenerationTrigger)
    {
        m_AsciiDes = asciiDes;
        m_UnicodeDes = unicodeDes;
        m_TimeStamp = timeStamp;
        m_ErrorCode = errorCode;
        m_StorageArrayFacade = saf; 
        m_SequenceNumber = sequenceNumber;
        m_CollectSupportBundle = enableSupportBundle;
        m_Priority = priority;
        m_Alertable = isAlertable;
        this.m_NeedsAttention = m_NeedsAttention;
        this.m_PriorityCaseGenerationTrigger = isPriorityCaseGenerationTrigger;
    }

    /**
     * Returns the ASCII description of the alert.
     * 
     * @return String - ASCII description
     */
    public String getASCIIDescription()
    {
        return m_AsciiDes;
    }

    /**
     * Returns the Unicode description of the alert.
     * 
     * @return String - Unicode description
     */
    public String getUnicodeDescription()
    {
        return m_UnicodeDes;
    }

    public long getTimeStamp()
    {
        return m_TimeStamp;
    }

    /**
     * Returns the error code the alert is in reference too.
     * 
     * @return int - error code
     */
    public int getErrorCode()
    {
        return m_ErrorCode;
    }
    
    /**
     * Get the profile of the Storage Array.  The AlertInfo object will
     * reload the StorageArrayFacade object graph the first time this method
     * is called and cache the resulting profile.
     *
     * @return String - The storage array profile, or null if the object graph
     * could not be reloaded. If an error occurs while creating the profile,
     * a stack trace will be returned from this method instead. 
     */
    public String getProfile()
    {
        if(m_ProfileString != null)
        {
            return m_ProfileString; 
        }
        
        try
        {
             m_StorageArrayFacade.reloadObjectGraph(); 
        }
        catch(Exception e)
        {
            Trace.getComponent(79).println(Level.SEVERE, "Exception occurred while "
                    + " reloading the Object Graph."); 
            
            Trace.getComponent(79).printStackTrace(Level.SEVERE,e); 
            return null; 
        }

        try
        {
            BaseResource.lockForEnglish();
            Profile profile = new Profile(m_StorageArrayFacade);
            m_ProfileString = profile.getProfileString();
        }
        catch(Exception e)
        {
            Trace.printStackTrace(79, e);
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            e.printStackTrace(pw);
            m_ProfileString = sw.toString();
        }
        finally
        {
            BaseResource.unlock();
        }
    
        return m_ProfileString;
    }

    @Override
    public long getMELSequenceNumber()
    {
    	return m_SequenceNumber;
    }
    
    @Override
    public boolean getCollectSupportBundle()
    {
    	return m_CollectSupportBundle;
    }
    
    @Override
    public AlertInfoV4.AlertPriority getPriority()
    {
    	return m_Priority;
    }

    @Override
    public boolean isAlertable()
    {
        return m_Alertable;
    }

	@Override
	public boolean isNeedsAttention() {
		return this.m_NeedsAttention;
	}
	private final boolean m_NeedsAttention;

	@Override
	public boolean isPriorityCaseGenerationTrigger() {
		return m_PriorityCaseGenerationTrigger;
	}
	private final boolean m_PriorityCaseGenerationTrigger;
}
