/*
 * Holds the details of one storage-array alert and hands them out through the alert-info getters.
 * Every value is fixed by the constructor except the profile text, which getProfile builds on
 * first request and caches. To build it, the facade reloads the object graph, then a Profile is
 * made from the facade while the English lock is held. The facade is transient, so a deserialized
 * copy keeps only a profile that was already cached.
 */
package zaltevo.v1152api2.sam.coupler;

import zaltevo.shared.AlertInfoV4;
import zaltevo.shared.AlertInfoV6;
import zaltevo.trace.Trace;
import zaltevo.v1152api2.sam.jal.StorageArrayFacade;
import zaltevo.v1152api2.sam.profile.Profile;
import zaltevo.v1152api2.shared.BaseResource;

import java.io.PrintWriter;
import java.io.Serializable;
import java.io.StringWriter;
import java.util.logging.Level;

public class SAAlertInfo implements AlertInfoV6, Serializable
{
    protected String   m_AsciiDes        = null;
    protected String   m_UnicodeDes      = null;
    /**
     * Cached profile text; null means it has not been built yet, since the constructor never sets
     * it.
     */
    protected String   m_ProfileString   = null;
    /**
     * Not serialized, so it is null in a deserialized copy and only the cached profile survives.
     */
    protected transient StorageArrayFacade m_StorageArrayFacade;  // need to make some of these member go away.
    protected long     m_TimeStamp       = Long.MIN_VALUE;
    protected int      m_ErrorCode       = Integer.MIN_VALUE;
    private long m_SequenceNumber;
    private boolean m_CollectSupportBundle;
    private AlertInfoV4.AlertPriority m_Priority;
    private final boolean m_Alertable;
    private final boolean m_NeedsAttention;
    private final boolean m_PriorityCaseGenerationTrigger;

    public SAAlertInfo(final String asciiDes, final String unicodeDes, final long timeStamp, final int errorCode, final StorageArrayFacade saFacade, final long sequenceNumber, final boolean collectSupportBundle, final AlertInfoV4.AlertPriority priority, final boolean alertable, final boolean needsAttention, final boolean priorityCaseGenerationTrigger) {
        this.m_AsciiDes = asciiDes;
        this.m_UnicodeDes = unicodeDes;
        this.m_TimeStamp = timeStamp;
        this.m_ErrorCode = errorCode;
        this.m_StorageArrayFacade = saFacade;
        this.m_SequenceNumber = sequenceNumber;
        this.m_CollectSupportBundle = collectSupportBundle;
        this.m_Priority = priority;
        this.m_Alertable = alertable;
        this.m_NeedsAttention = needsAttention;
        this.m_PriorityCaseGenerationTrigger = priorityCaseGenerationTrigger;
    }

    public String getASCIIDescription()
    {
        return this.m_AsciiDes;
    }

    public String getUnicodeDescription()
    {
        return this.m_UnicodeDes;
    }

    public long getTimeStamp()
    {
        return this.m_TimeStamp;
    }

    public int getErrorCode()
    {
        return this.m_ErrorCode;
    }

    public String getProfile()
    {
        // Also returns a cached stack-trace text from an earlier failed build, so a failed build
        // is not retried.
        if(this.m_ProfileString != null)
            return this.m_ProfileString;

        // A reload failure returns null without caching anything, so the next call tries again. A
        // deserialized copy with no cached profile has a null facade, so it ends here too.
        try {
            this.m_StorageArrayFacade.reloadObjectGraph();
        } catch (Exception e) {
            Trace.getComponent(79).println(Level.SEVERE,"Exception occurred while " +
                    " reloading the Object Graph.", new Object[0]);
            Trace.getComponent(79).printStackTrace(Level.SEVERE,e);
            return null;
        }
        try
        {
            // The finally block releases this lock whether or not the profile is built.
            BaseResource.lockForEnglish();
            Profile profile = new Profile(this.m_StorageArrayFacade);
            this.m_ProfileString = profile.getProfileString();
        }
        catch(Exception e)
        {
            Trace.printStackTrace(79, e);
            // The failure's stack trace is stored as the profile text, so callers get readable
            // text instead of null.
            StringWriter sWriter = new StringWriter();
            PrintWriter pWriter = new PrintWriter(sWriter);
            e.printStackTrace(pWriter);
            this.m_ProfileString = sWriter.toString();
        }
        finally
        {
            BaseResource.unlock();
        }
        return this.m_ProfileString;
    }

    public long getMELSequenceNumber() {
        return m_SequenceNumber;
    }

    public boolean getCollectSupportBundle() {
        return m_CollectSupportBundle;
    }

    public AlertInfoV4.AlertPriority getPriority() {
        return m_Priority;
    }

    public boolean isAlertable() {
        return m_Alertable;
    }

    public boolean isNeedsAttention() {
        return m_NeedsAttention;
    }

    public boolean isPriorityCaseGenerationTrigger() {
        return m_PriorityCaseGenerationTrigger;
    }
}
