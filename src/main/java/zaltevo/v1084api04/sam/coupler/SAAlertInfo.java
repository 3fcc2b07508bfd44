package zaltevo.v1084api04.sam.coupler;

import zaltevo.shared.AlertInfoV4;
import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.profile.Profile;
import zaltevo.v1084api04.shared.BaseResource;

import java.io.PrintWriter;
import java.io.StringWriter;

public class SAAlertInfo implements AlertInfoV4
{
    protected String             m_AsciiDes    = null;
    protected String             m_UnicodeDes  = null;
    protected String             m_ProfileString = null;
    protected StorageArrayFacade m_StorageArrayFacade;
    protected long               m_TimeStamp   = Long.MIN_VALUE;
    protected int                m_ErrorCode   = Integer.MIN_VALUE;
    private long m_SequenceNumber;
    private boolean m_CollectSupportBundle;
    private AlertPriority m_Priority;

    /**
     * Constructor
     * @param asciiDescriptionString the Ascii string describing the MEL event
     * @param unicodeDescriptionString the Unicode string describing the MEL event
     * @param timeStamp the time stamp of the MEL event
     * @param errorCode the errorCode of the MEL event
     * @param storageArrayFacade the facade of the monitored storage array
     */
    public SAAlertInfo(String asciiDescriptionString, String unicodeDescriptionString, long timeStamp, int errorCode, StorageArrayFacade storageArrayFacade, long melSequenceNumber, boolean collectSupportBundle, AlertPriority priority)
    {
      m_AsciiDes   = asciiDescriptionString;
      m_UnicodeDes = unicodeDescriptionString;
      m_TimeStamp  = timeStamp;
      m_ErrorCode  = errorCode;
      m_StorageArrayFacade = storageArrayFacade;
      m_SequenceNumber = melSequenceNumber;
      m_CollectSupportBundle = collectSupportBundle;
      m_Priority = priority;
    }

    /**
     * getASCIIDescription() returns a string that contains an ASCII description of the alert
     * @return String an ascii description of the alert
     */
    public String getASCIIDescription()
    {
      return m_AsciiDes;
    }

    /**
     * getUnicodeDescription() returns a string that contains a Unicode description of the alert
     * @return String a Unicode description of the alert
     */
    public String getUnicodeDescription()
    {
      return m_UnicodeDes;
    }

    /**
     * getTimeStamp() returns the Time Stamp for the alert
     * @return long the time stamp for the alert
     */
    public long getTimeStamp()
    {
      return m_TimeStamp;
    }

    /**
     * getErrorCode() returns the error code for the alert
     * @return int the error code for the alert
     */
    public int getErrorCode()
    {
      return m_ErrorCode;
    }

    /**
     * getProfile() returns a string containing an ascii representation of the storage array contained in the alert
     * @return String the profile of the storage array in question
     */
    public String getProfile()
    {
      if (m_ProfileString != null)
      {
        return m_ProfileString;
      }

      try
      {
        //lock BaseResource for English lookup
        BaseResource.lockForEnglish();

        //reload object graph to make sure to include all the info
        m_StorageArrayFacade.reloadObjectGraph();

        Profile profile = new Profile(m_StorageArrayFacade);

        m_ProfileString = profile.getProfileString();

        return m_ProfileString;
      }
      catch ( Exception e )
      {
        Trace.printStackTrace( Trace.MISC, e );
        StringWriter sw = new StringWriter();
        e.printStackTrace(new PrintWriter(sw));
        m_ProfileString = sw.toString();
      }
      finally
      {
        //unlock BaseResource
        BaseResource.unlock();
      }

      return m_ProfileString;
    }

    public long getMELSequenceNumber()
    {
        return m_SequenceNumber;
    }

    public boolean getCollectSupportBundle()
    {
        return m_CollectSupportBundle;
    }

    public AlertPriority getPriority()
    {
        return m_Priority;
    }
}
