package zaltevo.v0912api02.sam.performancemonitor;

import zaltevo.trace.Trace;
import zaltevo.v0912api02.sam.jal.ControllerInfo;
import zaltevo.v0912api02.sam.jal.JALReturnCode;
import zaltevo.v0912api02.sam.jal.ManagementObjectReference;
import zaltevo.v0912api02.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api02.sam.jal.SnapshotVolumeInfo;
import zaltevo.v0912api02.sam.jal.StorageArrayFacade;
import zaltevo.v0912api02.sam.jal.StorageArrayInfo;
import zaltevo.v0912api02.sam.jal.VolumeInfo;
import zaltevo.v0912api02.sam.jal.VolumeInterface;
import zaltevo.v0912api02.sam.util.UtilDate;
import zaltevo.v0912api02.symbol.VolumePerformance;

import java.io.PrintStream;
import java.util.Vector;

/**
 * Provides an API for gathering basic performance data about the
 * volumes owned by one controller.
 * <p>
 * A big part of the <tt>ControllerSpecifier</tt> class is maintaining
 * the required arrays for gathering performance data.
 * <p>
 * Performance counters can roll over; negative counter values and
 * negative differences between samples are adjusted by 2^32.
 * A change in the storage array boot time is reported by
 * refreshStatistics() as MISMATCHED_BOOT_TIMES.
 */
public class ControllerSpecifier
{

    // m_ControllerInfo: Stores the controller info
    private ControllerInfo m_ControllerInfo = null;

    // m_RelatedVolumes: Stores the VolumeInfos that are
    // referenced by this array
    private Vector m_RelatedVolumes = null;

    // Maintain the last non-zero time stamps
    private long m_OldTimeStamp;
    private long m_NewTimeStamp;

    // Values from the array are stored in these arrays
    private long[] m_LastTotalRequests;
    private long[] m_TotalRequests;
    private long[] m_LastTotalBlocks;
    private long[] m_TotalBlocks;
    private long[] m_LastTotalReadRequests;
    private long[] m_TotalReadRequests;
    private long[] m_LastTotalCacheReadChecks;
    private long[] m_TotalCacheReadChecks;
    private long[] m_LastTotalCacheReadHits;
    private long[] m_TotalCacheReadHits;

    // Last exceptions return code
    private JALReturnCode m_LastExceptionsReturnCode;

    // SA boot time, used to detect whether controller has been reset
    private long m_SABootTime;

    //  Holds performance data from last refresh.
    private VolumePerformance[] m_VolumePerformances = null;

    // For adjusting overflows
    // note: assume we never get into the "negative turnover" situation.
    private static final long OVERFLOW_ADJUSTMENT = (long) Math.pow(2, 32);

    /**
     *      Successful return value from refreshStatistics().
     */
    public static final int REFRESH_SUCCESSFUL = 0;

    /**
     *      Indicates that a JAL exception occurred from refreshStatistics().
     */
    public static final int JAL_EXCEPTION_OCCURRED = 1;

    /**
     *      Indicates that a change in SA boot time was detected,
     *      which implies that the storage array has been reset.
     */
    public static final int MISMATCHED_BOOT_TIMES = 2;

    /**
     *      Indicates that a change in volume ownership was detected.
     */
    public static final int MISMATCHED_OWNERSHIPS = 3;

    /**
     * Builds all <tt>ControllerSpecifier</tt> objects and
     * assigns the volumes to the controllers that currently own them.
     * This method is static because it puts each ControllerInfo and VolumeInfo
     * object in the right ControllerSpecifier instance.
     *
     * @param facade             StorageArrayFacade with the StorageArrayInfo returned
     *                           by getStorageArrayInfo ().
     * @return                   All ControllerSpecifier objects,
     *                           one per controller.
     * @see                      ControllerInfo
     * @see                      StorageArrayFacade
     */
    public static ControllerSpecifier[] buildFullArray(
        StorageArrayFacade facade)
    {

        ControllerInfo[] controllerInfos = null;
        ControllerSpecifier[] controllerSpecifiers = null;

        // For all the VolumeInterface (s):
        ManagementObjectReference     ref;
        StorageArrayInfo   info;

        info = facade.getStorageArrayInfo();
        controllerInfos = info.getControllerInfos();

        // Now that we have all the ControllerInfo(s), we create the arrays
        controllerSpecifiers =
            new ControllerSpecifier[controllerInfos.length];

        // Initialize all ControllerSpecifier(s)
        for (int j = 0; j < controllerInfos.length; j++)
        {

            controllerSpecifiers[j] =
                new ControllerSpecifier(controllerInfos[j]);
        }

        VolumeInfo[] volInfos = info.getVolumeInfos();

        // Put every volume into the ControllerSpecifier of its owner;
        // volumes of type 2 are skipped
        for (int j = 0; j < volInfos.length; j++)
        {

            if (volInfos[j].getVolumeType() != 2)
            {

                ref = volInfos[j].getCurrentManagerInfo().getReference();

                if (ref != null)
                {

                    // Find the right ControllerInfo to assign this VolumeInfo to
                    for (int i = 0; i < controllerInfos.length; i++)
                    {

                        if (ref.equals(controllerInfos[i].getReference()))
                        {

                            controllerSpecifiers[i].addVolumeInfo(volInfos[j]);

                            break;
                        }
                    }
                }
            }
        }

        SnapshotVolumeInfo[] snapVolInfos = info.getSnapshotVolumeInfos();

        for (int j = 0; j < snapVolInfos.length; j++)
        {

            ref = snapVolInfos[j].getCurrentManagerInfo().getReference();

            if (ref != null)
            {

                // Find the right ControllerInfo to assign this
                // SnapshotVolumeInfo to
                for (int i = 0; i < controllerInfos.length; i++)
                {

                    if (ref.equals(controllerInfos[i].getReference()))
                    {

                        controllerSpecifiers[i].addVolumeInfo(snapVolInfos[j]);

                        break;
                    }
                }
            }
        }

        return controllerSpecifiers;
    }

    /**
     * Builds the <tt>ControllerSpecifier</tt> objects and assigns the
     * volumes passed to the controllers that currently own them.
     * This method is static because it puts each ControllerInfo and VolumeInfo
     * object in the right ControllerSpecifier instance.
     *
     * @param facade                     StorageArrayFacade with the StorageArrayInfo
     *                                   returned by getStorageArrayInfo ().
     * @param volumes                    An array of VolumeInfo and/or SnapshotVolumeInfo objects.
     * @return                           ControllerSpecifier created for every controller
     *                                   of the storage array
     * @see                              ControllerInfo
     * @see                              StorageArrayFacade
     */
    public static ControllerSpecifier[] buildPartialArray(
        StorageArrayFacade facade, VolumeInterface[] volumes)
    {

        ControllerInfo[] controllerInfos = null;
        ControllerSpecifier[] controllerSpecifiers = null;

        // For all the VolumeInterface (s) passed:
        ManagementObjectReference     ref;

        controllerInfos = facade.getStorageArrayInfo().getControllerInfos();

        controllerSpecifiers =
            new ControllerSpecifier[controllerInfos.length];

        // Initialize all ControllerSpecifier(s)
        for (int i = 0; i < controllerInfos.length; i++)
        {

            controllerSpecifiers[i] =
                new ControllerSpecifier(controllerInfos[i]);
        }

        // Put every volume into the ControllerSpecifier of its owner;
        // volumes of type 2 are skipped
        for (int j = 0; j < volumes.length; j++)
        {

            if (volumes[j].getVolumeType() != 2)
            {

                if (volumes[j] instanceof VolumeInfo)
                {

                    ref = ((VolumeInfo) volumes[j]).getCurrentManagerInfo()
                                    .getReference();
                }
                else
                {

                    ref = ((SnapshotVolumeInfo) volumes[j])
                                  .getCurrentManagerInfo().getReference();
                }

                if (ref != null)
                {

                    // Find the right ControllerInfo to assign
                    // this VolumeInfo to
                    for (int i = 0; i < controllerInfos.length; i++)
                    {

                        if (ref.equals(controllerInfos[i].getReference()))
                        {

                            controllerSpecifiers[i].addVolumeInfo(volumes[j]);

                            break;
                        }
                    }
                }
            }
        }

        return controllerSpecifiers;
    }

    /**
     * Initializes starting values
     * Should be used during first refresh.  <tt>StorageArrayFacade</tt>
     * must be initialized before this method can be used.
     *
     * @return                        One of REFRESH_SUCCESSFUL,
     *                                JAL_EXCEPTION_OCCURRED.
     * @see                           StorageArrayFacade
     */
    public int initializeStartingValues(StorageArrayFacade facade)
    {

        VolumePerformance[] volPerfs = null;
        VolumeInterface[] volumes = null;
        boolean isSnapshot = false;
        int refreshReturnValue = REFRESH_SUCCESSFUL;

        if (m_RelatedVolumes.size() > 0)
        {

            // Convert the related VolumeInfo (s) linked to this ControllerSpecifier
            // Vector into an array
            volumes = new VolumeInterface[m_RelatedVolumes.size()];

            m_RelatedVolumes.toArray(volumes);

            try
            {

                volPerfs = facade.getVolumePerformance(m_ControllerInfo,
                                                       volumes);
            }
            catch (ManagementOperationFailedException jex)
            {

                if (Trace.isTracing(12))
                {

                    Trace.println(12, "Got exception on getVolumePerformance: ");
                    Trace.println(12, "JAL return code is " + jex.getJALReturnCode().getValue());
                }

                m_LastExceptionsReturnCode = jex.getJALReturnCode();
                refreshReturnValue = JAL_EXCEPTION_OCCURRED;
            }

            // If we had no exceptions
            if (volPerfs != null)
            {

                m_VolumePerformances = volPerfs;
                m_SABootTime = facade.getStorageArrayInfo().getSaData().getBootTime();

                // Store the first non-zero timestamp
                for (int j = 0; j < volPerfs.length; j++)
                {

                    m_OldTimeStamp = volPerfs[j].getTime();
                    m_NewTimeStamp = volPerfs[j].getTime();

                    if (volPerfs[j].getTime() != 0)
                    {

                        break;
                    }
                }

                // Initialize the arrays used for adjusting overflows
                m_LastTotalRequests                = new long[volPerfs.length];
                m_LastTotalBlocks                  = new long[volPerfs.length];
                m_LastTotalReadRequests            = new long[volPerfs.length];
                m_LastTotalCacheReadHits           = new long[volPerfs.length];
                m_LastTotalCacheReadChecks         = new long[volPerfs.length];
                m_TotalRequests                    = new long[volPerfs.length];
                m_TotalBlocks                      = new long[volPerfs.length];
                m_TotalReadRequests                = new long[volPerfs.length];
                m_TotalCacheReadHits               = new long[volPerfs.length];
                m_TotalCacheReadChecks             = new long[volPerfs.length];

                // Initialize starting values
                for (int j = 0; j < volPerfs.length; j++)
                {

                    // Volume type 3 is a snapshot volume
                    if (volumes[j].getVolumeType() == 3)
                    {

                        isSnapshot = true;
                    }
                    else
                    {

                        isSnapshot = false;
                    }

                    // Initialize counters
                    m_LastTotalRequests[j] = volPerfs[j].getTotalRequestsServiced();

                    // Adjust counter for array overflow
                    if (m_LastTotalRequests[j] < 0)
                    {

                        m_LastTotalRequests[j] += OVERFLOW_ADJUSTMENT;
                    }

                    m_LastTotalBlocks[j] = volPerfs[j]
                                                   .getTotalBlocksRequested();

                    // Adjust counter for array overflow
                    if (m_LastTotalBlocks[j] < 0)
                    {

                        m_LastTotalBlocks[j] += OVERFLOW_ADJUSTMENT;
                    }

                    m_LastTotalReadRequests[j] = volPerfs[j]
                                                       .getTotalReadRequests();

                    // Adjust counter for array overflow
                    if (m_LastTotalReadRequests[j] < 0)
                    {

                        m_LastTotalReadRequests[j] += OVERFLOW_ADJUSTMENT;
                    }

                    // Snapshot volumes start with zero cache counters
                    if (isSnapshot == true)
                    {

                        m_LastTotalCacheReadChecks[j] = 0;
                        m_TotalCacheReadHits[j]       = 0;
                    }
                    else
                    {

                        m_LastTotalCacheReadChecks[j] = volPerfs[j].getTotalCacheReadChecks();

                        // Adjust counter for array overflow
                        if (m_LastTotalCacheReadChecks[j] < 0)
                        {

                            m_LastTotalCacheReadChecks[j] += OVERFLOW_ADJUSTMENT;
                        }
                    }

                    // Snapshot volumes start with zero cache counters
                    if (isSnapshot == true)
                    {

                        m_LastTotalCacheReadHits[j]   = 0;
                        m_TotalCacheReadChecks[j]     = 0;
                    }
                    else
                    {

                        m_LastTotalCacheReadHits[j] = volPerfs[j].getTotalCacheReadCheckHits();

                        // Adjust counter for array overflow
                        if (m_LastTotalCacheReadHits[j] < 0)
                        {

                            m_LastTotalCacheReadHits[j] += OVERFLOW_ADJUSTMENT;
                        }
                    }

                    displayRefreshStatisticsTraceData(volPerfs, j);
                }
            }
        }

        return refreshReturnValue;
    }

    /*
     * Refreshes this object array's data
     * The initializeStartingValues () method should be used during first refresh.
     * @param facade             the <tt>StorageArrayFacade</tt> used for
     *                           sending requests to the SA.
     * @return                   REFRESH_SUCCESSFUL
     *                           if no problems were encountered,
     *                           or one of
     *                             JAL_EXCEPTION_OCCURRED,
     *                             MISMATCHED_BOOT_TIMES,
     *                             MISMATCHED_OWNERSHIPS if a problem was detected.
     * @see                      StorageArrayFacade
     */
    public int refreshStatistics(StorageArrayFacade facade)
    {

        VolumePerformance[] volPerfs = null;
        VolumeInterface[] volumes = null;
        boolean isSnapshot = false;
        long lastTotalRequest = 0;
        long lastTotalReadRequest = 0;
        long lastTotalBlocks = 0;
        int refreshReturnValue = REFRESH_SUCCESSFUL;

        if (m_RelatedVolumes.size() > 0)
        {

            Trace.println(12, "Start refreshStatics");

            // Check controller boot time; if this has changed then the
            // storage array has been reset.
            long newBootTime = facade.getStorageArrayInfo().getSaData()
                                 .getBootTime();

            if (newBootTime != m_SABootTime)
            {

                Trace.println(12, "Returning MISMATCHED_BOOT_TIMES");

                if (Trace.isTracing(12))
                {

                    Trace.println(12, "Original boot time: " + m_SABootTime);
                    Trace.println(12, "New boot time: " + newBootTime);
                }

                refreshReturnValue = MISMATCHED_BOOT_TIMES;
            }
            else
            {

                // Convert the related VolumeInfo (s) linked to this
                // ControllerSpecifier Vector into an array
                volumes = new VolumeInterface[m_RelatedVolumes.size()];

                m_RelatedVolumes.toArray(volumes);
                Trace.println(12, "Checking volumeInfos");

                // Making sure that the controller volume ownerships didn't change
                if (!checkVolumeInfo(volumes, facade))
                {

                    Trace.println(12, "Returning MISMATCHED_OWNERSHIPS");

                    refreshReturnValue = MISMATCHED_OWNERSHIPS;
                }
                else
                {

                    // Convert the related VolumeInfo (s) linked to this ControllerSpecifier
                    // Vector into an array
                    volumes = new VolumeInterface[m_RelatedVolumes.size()];

                    m_RelatedVolumes.toArray(volumes);
                    Trace.println(12, "Copying volumeInfos into array");

                    try
                    {

                        volPerfs = facade.getVolumePerformance(m_ControllerInfo,
                                                               volumes);
                    }
                    catch (ManagementOperationFailedException jex)
                    {

                        if (Trace.isTracing(12))
                        {

                            Trace.println(12, "Got exception on getVolumePerformance");
                            Trace.println(12, "JAL return code is " + jex.getJALReturnCode().getValue());
                        }

                        m_LastExceptionsReturnCode = jex.getJALReturnCode();
                        refreshReturnValue = JAL_EXCEPTION_OCCURRED;
                    }

                    m_VolumePerformances = volPerfs;
                }
            }
        }

        // If we've had no exceptions
        if (volPerfs != null)
        {

            m_OldTimeStamp = m_NewTimeStamp;

            // Find the first non-zero timestamp
            for (int j = 0; j < volPerfs.length; j++)
            {

                m_NewTimeStamp = volPerfs[j].getTime();

                if (m_NewTimeStamp != 0)
                {

                    break;
                }
            }

            // For each volume, accumulate the counter differences
            for (int j = 0; j < volPerfs.length; j++)
            {

                // Volume type 3 is a snapshot volume
                if (volumes[j].getVolumeType() == 3)
                {

                    isSnapshot = true;
                }
                else
                {

                    isSnapshot = false;
                }

                // Adjust total requests serviced for array overflow
                lastTotalRequest = volPerfs[j].getTotalRequestsServiced();

                if (lastTotalRequest != 0)
                {

                    if (lastTotalRequest < 0)
                    {

                        lastTotalRequest += OVERFLOW_ADJUSTMENT;
                    }

                    long delta = (lastTotalRequest -
                                    m_LastTotalRequests[j]);

                    if (delta < 0)
                    {

                        delta += OVERFLOW_ADJUSTMENT;
                    }

                    m_TotalRequests[j] += delta;
                }

                m_LastTotalRequests[j] = lastTotalRequest;

                // Adjust total read requests for array overflow
                lastTotalReadRequest = volPerfs[j].getTotalReadRequests();

                if (lastTotalReadRequest != 0)
                {

                    if ((lastTotalReadRequest) < 0)
                    {

                        lastTotalReadRequest += OVERFLOW_ADJUSTMENT;
                    }

                    long delta = (lastTotalReadRequest -
                                    m_LastTotalReadRequests[j]);

                    if (delta < 0)
                    {

                        delta += OVERFLOW_ADJUSTMENT;
                    }

                    m_TotalReadRequests[j] += delta;
                }

                m_LastTotalReadRequests[j] = lastTotalReadRequest;

                // Adjust total blocks for array overflow
                lastTotalBlocks = volPerfs[j].getTotalBlocksRequested();

                if (lastTotalBlocks != 0)
                {

                    if (lastTotalBlocks < 0)
                    {

                        lastTotalBlocks += OVERFLOW_ADJUSTMENT;
                    }

                    long delta = (lastTotalBlocks - m_LastTotalBlocks[j]);

                    if (delta < 0)
                    {

                        delta += OVERFLOW_ADJUSTMENT;
                    }

                    m_TotalBlocks[j] += delta;
                }

                m_LastTotalBlocks[j] = lastTotalBlocks;

                // Adjust Total Cache Read Check counter for array overflow
                if (isSnapshot == false)
                {

                    long totalCRC = volPerfs[j].getTotalCacheReadChecks();

                    if (totalCRC != 0)
                    {

                        if (totalCRC < 0)
                        {

                            totalCRC += OVERFLOW_ADJUSTMENT;
                        }

                        long delta = (totalCRC -
                                        m_LastTotalCacheReadChecks[j]);

                        if (delta < 0)
                        {

                            delta += OVERFLOW_ADJUSTMENT;
                        }

                        m_TotalCacheReadChecks[j] += delta;
                    }

                    m_LastTotalCacheReadChecks[j] = totalCRC;
                }

                // Adjust Total Cache Read Hit data for array overflow
                if (isSnapshot == false)
                {

                    long totalRCH = volPerfs[j]
                                            .getTotalCacheReadCheckHits();

                    if (totalRCH != 0)
                    {

                        if (totalRCH < 0)
                        {

                            totalRCH += OVERFLOW_ADJUSTMENT;
                        }

                        long delta = (totalRCH -
                                        m_LastTotalCacheReadHits[j]);

                        if (delta < 0)
                        {

                            delta += OVERFLOW_ADJUSTMENT;
                        }

                        m_TotalCacheReadHits[j] += delta;
                    }

                    m_LastTotalCacheReadHits[j] = totalRCH;
                }

                displayRefreshStatisticsTraceData(volPerfs, j);
            }
        }

        return refreshReturnValue;
    }

    /**
     * Returns the number of volumes related to this object array
     * @return                         Number of volumes related
     *                                 to this <tt>ControllerSpecifier</tt> object
     * @see                            VolumeInfo
     */
    public int getVolumeInfoCount()
    {

        int count = 0;

        if (m_RelatedVolumes != null)
        {

            count = m_RelatedVolumes.size();
        }

        return count;
    }

    /**
     * Returns the VolumeInfo at specified index
     * @param      index               Index of the desired VolumeInfo
     * @return                         The VolumeInfo at the index specified
     *                                 or null if the index does not exist
     *
     * @see                              VolumeInfo
     */
    public VolumeInterface getVolumeInfoAtIndex(int index)
    {

        if ((m_RelatedVolumes != null) &&
            (m_RelatedVolumes.size() > index))
        {

            return (VolumeInterface) m_RelatedVolumes.elementAt(index);
        }

        return null;
    }

    /**
     * Returns the ControllerInfo for this object array
     * @return                           The ControllerInfo for this object array
     * @see                              ControllerInfo
     */
    public ControllerInfo getControllerInfo()
    {

        return m_ControllerInfo;
    }

    /**
     * Returns the interval between the two previous samples of volume
     * statistics.
     * @return                         Interval between the time stamps of the
     *                                 last two samples, or zero if negative.
     */
    public long getSampleInterval()
    {

        long sample_interval = m_NewTimeStamp - m_OldTimeStamp;

        if (sample_interval < 0)
        {

            // This should never happen, but just in case we'll report
            // zero if we detect something impossible.
            sample_interval = 0;
        }

        return sample_interval;
    }

    /**
     * Returns the accumulated number of I/O requests for the volume
     * specified by index.
     * @param                            index to volumes array
     * @return                           Accumulated number of I/O requests
     */
    public long getTotalRequests(int index)
    {

        return m_TotalRequests[index];
    }

    /**
     * Returns the accumulated number of blocks requested for the volume
     * specified by index.
     * @param                            index to volumes array
     * @return                           Accumulated number of blocks requested
     */
    public long getTotalBlocks(int index)
    {

        return m_TotalBlocks[index];
    }

    /**
     * Returns the accumulated number of read requests for the volume
     * specified by index.
     * @param                            index to volumes array
     * @return                           Accumulated number of read requests
     */
    public long getTotalReadRequests(int index)
    {

        return m_TotalReadRequests[index];
    }

    /**
     * Returns the total number of cache read checks for the volume
     * specified by index.
     * @param                            index to volumes array
     * @return                           Accumulated cache read checks
     */
    public long getTotalCacheReadChecks(int index)
    {

        return m_TotalCacheReadChecks[index];
    }

    /**
     * Returns the accumulated number of times a read check was satisfied
     * from the cache for the volume specifed by index.
     * @param                            index to volumes array
     * @return                           Accumulated cache read check hits
     */
    public long getTotalCacheReadHits(int index)
    {

        return m_TotalCacheReadHits[index];
    }

    /**
     * Returns value of variable holding the last return of JAL exception. It
     * is expected that the caller check this value to analyze the root cause of
     * JALException.
     * @return                         m_LastExceptionsReturnCode object; the
     *                                 data member is reset to null right away.
     * @see                            JALReturnCode
     */
    public JALReturnCode getLastExceptionsReturnCode()
    {

        // copy the value of return code
        JALReturnCode returnCode = m_LastExceptionsReturnCode;

        // reset the data member to be initial value
        m_LastExceptionsReturnCode = null;

        // return the copy of data member before m_LastExceptionsReturnCode is
        // reseted.
        return returnCode;
    }

    /**
     * ControllerSpecifier(ControllerInfo) constructor
     * This constructor defines basic attributes of a ControllerSpecifier object
     * @param        controllerInfo - ControllerInfo
     */
    private ControllerSpecifier(ControllerInfo controllerInfo)
    {

        m_ControllerInfo       = controllerInfo;
        m_RelatedVolumes       = new Vector();
        m_OldTimeStamp         = 0;
        m_NewTimeStamp         = 0;
        m_LastExceptionsReturnCode = null;
    }

    /**
     * Adds the VolumeInfo to the Vector, insuring that it's sequentially ordered
     * @param        info - VolumeInfo
     */
    private void addVolumeInfo(VolumeInterface info)
    {

        int         ii = 0;
        String      testString;
        String      displayLabel;
        int         numberOfVolumeInfos = m_RelatedVolumes.size();

        displayLabel = info.getDisplayLabel();

        if (info != null)
        {

            // Put the VolumeInfo in the Vector in sequential order
            for (ii = 0; ii < numberOfVolumeInfos; ii++)
            {

                testString = ((VolumeInterface) m_RelatedVolumes.elementAt(ii))
                                    .getDisplayLabel();

                if (testString.compareTo(displayLabel) > 0)
                {

                    m_RelatedVolumes.insertElementAt(info, ii);

                    break;
                }
            }

            // If not jammed in the middle, add it to the end of the Vector
            if (ii == numberOfVolumeInfos)
            {

                m_RelatedVolumes.addElement(info);
            }
        }
    }

    /**
     *  debugging method used to dump information to the trace file
     */
    private void displayRefreshStatisticsTraceData(
        VolumePerformance[] volPerfs, int iii)
    {

        if (!Trace.isTracing(13))
        {

            return;
        }

        Trace.println(13, "Obtaining performance data for volume " +
                                    ((VolumeInterface) m_RelatedVolumes
                                                 .elementAt(iii)).getDisplayLabel());
        Trace.println(13, "Raw controller performance data:");
        Trace.println(13, "  Time stamp: " + volPerfs[iii].getTime());
        Trace.println(13, "  Requests: " + volPerfs[iii].getTotalRequestsServiced());
        Trace.println(13, "  Read requests: " + volPerfs[iii].getTotalReadRequests());
        Trace.println(13, "  Blocks requested: " + volPerfs[iii].getTotalBlocksRequested());
        Trace.println(13, "  Cache read checks: " + volPerfs[iii].getTotalCacheReadChecks());
        Trace.println(13, "  Cache read check hits: " + volPerfs[iii].getTotalCacheReadCheckHits());
        Trace.println(13, "Adjusted performance data:");
        Trace.println(13, "  Time stamp: " + m_NewTimeStamp);
        Trace.println(13, "  Requests: " + m_LastTotalRequests[iii]);
        Trace.println(13, "  Read requests: " + m_LastTotalReadRequests[iii]);
        Trace.println(13, "  Blocks requested: " + m_LastTotalBlocks[iii]);
        Trace.println(13, "  Cache read checks: " + m_LastTotalCacheReadChecks[iii]);
        Trace.println(13, "  Cache read check hits: " + m_LastTotalCacheReadHits[iii]);
        Trace.println(13, "Accumulated performance data:");
        Trace.println(13, "  Requests: " + m_TotalRequests[iii]);
        Trace.println(13, "  Read requests: " + m_TotalReadRequests[iii]);
        Trace.println(13, "  Blocks requested: " + m_TotalBlocks[iii]);
        Trace.println(13, "  Cache read checks: " + m_TotalCacheReadChecks[iii]);
        Trace.println(13, "  Cache read check hits: " + m_TotalCacheReadHits[iii]);
    }

    /**
     *  Gathers data required for the support bundle.  If data is null, the
     *  method writes the header line; otherwise it writes a row of data for
     *  the volume at the given index.
     *  @param         data - the object data array with statistics data
     *  @param         index - index to object array
     *  @param         writer - opened stream where to write data
     */
    public void gatherSupportBundleData(VolumePerformance[] data, int index,
                                        PrintStream writer)
    {

        if (data == null)
        {

            StringBuffer buffer = new StringBuffer(
                Resource.getString("VOLUME") + ",");

            buffer.append("Time, ");
            buffer.append("Total Requests Serviced, ");
            buffer.append("Total Blocks Requested, ");
            buffer.append("Total Read Requests, ");
            buffer.append("Total Read Blocks Requested, ");
            buffer.append("Total Write Requests, ");
            buffer.append("Total Write Blocks Requested, ");
            buffer.append("Total Percent Read Requests, ");
            buffer.append("Total Average Blocks Requested, ");
            buffer.append("Total Large Reads, ");
            buffer.append("Total Large Read Blocks Requested, ");
            buffer.append("Total Large Writes, ");
            buffer.append("Total Large Write Blocks Requested, ");
            buffer.append("Total Cache Read Checks, ");
            buffer.append("Total Cache Read Check Hits, ");
            buffer.append("Total Cache Write Requests ");
            writer.println(buffer.toString());
        }
        else
        {

            StringBuffer buffer = new StringBuffer(1024);

            buffer.append(((VolumeInterface) m_RelatedVolumes
                          .elementAt(index)).getDisplayLabel());

            buffer.append(", ");
            buffer.append(new UtilDate().toString());
            buffer.append(", ");
            buffer.append(String.valueOf(data[index]
                .getTotalRequestsServiced()));
            buffer.append(", ");
            buffer.append(String.valueOf(data[index]
                .getTotalBlocksRequested()));
            buffer.append(", ");
            buffer.append(String.valueOf(data[index]
                .getTotalReadRequests()));
            buffer.append(", ");
            buffer.append(String.valueOf(data[index]
                .getTotalReadBlocksRequested()));
            buffer.append(", ");
            buffer.append(String.valueOf(data[index]
                .getTotalWriteRequests()));
            buffer.append(", ");
            buffer.append(String.valueOf(data[index]
                .getTotalWriteBlocksRequested()));
            buffer.append(", ");
            buffer.append(String.valueOf(data[index]
                .getPercentReadRequests()));
            buffer.append(", ");
            buffer.append(String.valueOf(data[index]
                .getAverageBlocksRequested()));
            buffer.append(", ");
            buffer.append(String.valueOf(data[index]
                .getTotalLargeReads()));
            buffer.append(", ");
            buffer.append(String.valueOf(data[index]
                .getTotalLargeReadBlocksRequested()));
            buffer.append(", ");
            buffer.append(String.valueOf(data[index]
                .getTotalLargeWrites()));
            buffer.append(", ");
            buffer.append(String.valueOf(data[index]
                .getTotalLargeWriteBlocksRequested()));
            buffer.append(", ");
            buffer.append(String.valueOf(data[index]
                .getTotalCacheReadChecks()));
            buffer.append(", ");
            buffer.append(String.valueOf(data[index]
                .getTotalCacheReadCheckHits()));
            buffer.append(", ");
            buffer.append(String.valueOf(data[index]
                .getTotalCacheWriteRequests()));
            writer.println(buffer.toString());
        }
    }

    // End of gatherSupportBundleData () method body.

    /**
     *  check whether the volumes passed as arguement are all owned by the
     *  same controller represented by the object array
     *  @return        true:
     *                   all the volumes passed as arguement are all owned by the
     *                   same controller represented by the object array
     *                   otherwise:
     *                   false
     */
    private boolean checkVolumeInfo(VolumeInterface[] volumes, StorageArrayFacade facade)
    {

        int objectSlot;      // the slot which controller represented
        //  by the object array is in
        int refSlot;         // the slot which controller that currently
        //  owning VolumeInfo(s) reference to is in
        boolean result = true;

        VolumeInfo[] volumeInfos = null;
        SnapshotVolumeInfo[] snapVolumes = null;
        VolumeInterface[] allInfos = null;

        // get the current volume infos and snapshot volume infos
        // of the storage array
        volumeInfos = facade.getStorageArrayInfo().getVolumeInfos();
        snapVolumes = facade.getStorageArrayInfo().getSnapshotVolumeInfos();
        allInfos = new VolumeInterface[volumeInfos.length + snapVolumes.length];

        System.arraycopy(volumeInfos, 0, allInfos, 0, volumeInfos.length);
        System.arraycopy(snapVolumes, 0, allInfos, volumeInfos.length, snapVolumes.length);

        // check the volumes belonged to this controller before refresh
        // representing the object array still current owned by the
        // controller or not
        for (int kk = 0; kk < allInfos.length; kk++)
        {

            for (int iii = 0; iii < volumes.length; iii++)
            {

                if (allInfos[kk].getReference()
                        .equals(volumes[iii].getReference()))
                {

                    // Find the volume in the parameter is in the new volumeinfos.
                    refSlot = -1;

                    // Types 0 and 1 are VolumeInfo, type 3 is SnapshotVolumeInfo
                    switch (allInfos[kk].getVolumeType())
                    {

                        case 0:
                        case 1:
                            refSlot = ((VolumeInfo) allInfos[kk]).getCurrentManagerInfo()
                                                .getPhysicalLocation().getSlot();

                            break;

                        case 3:
                            refSlot = ((SnapshotVolumeInfo) allInfos[kk]).getCurrentManagerInfo()
                                                .getPhysicalLocation().getSlot();

                            break;
                    }

                    // make sure that this volume is at the same controller
                    // at which the object array we are workin was
                    objectSlot = m_ControllerInfo.getPhysicalLocation()
                                         .getSlot();

                    if (refSlot != objectSlot)
                    {

                        result = false;

                        return result;
                    }
                }
            }

            // end of for (int iii = 0; iii < volumes.length; iii++)
        }

        // end of for (int kk = 0; kk < allInfos.length; kk++)
        return result;
    }
    // End of checkVolumeInfo (VolumeInterface[], StorageArrayFacade) method body.

    /**
     *  Returns an array of VolumePerformance structs referenced in the statistical array.
     *
     *  @return VolumePerformance[] Current performance structs, or null if data has not been collected.
     */
    public VolumePerformance[] getVolumePerformances()
    {

        return m_VolumePerformances;
    }
}
