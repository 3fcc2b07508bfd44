/*
 * Groups a storage array's volumes by the controller that currently manages them, or holds a
 * volume group, and turns the array's per-volume performance counters into running totals. One of
 * the four static builders creates the specifiers and assigns volumes through the private
 * addVolumeInfo, which keeps each specifier's volume list sorted by display label; that list's
 * order fixes the index used by every per-volume statistic array and getter. A caller runs
 * initializeStartingValues once to fetch a baseline and allocate the arrays, then calls
 * refreshStatistics for each sample. Each refresh compares averaged controller boot times and
 * volume ownership, and only if both pass does it fetch and add wrap-adjusted deltas to the
 * totals. The integer result codes tell the caller whether a sample was accumulated or why not,
 * and getLastExceptionsReturnCode hands out the failure detail once.
 */
package zaltevo.v1153api1.sam.performancemonitor;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.ControllerInfo;
import zaltevo.v1153api1.sam.jal.JALReturnCode;
import zaltevo.v1153api1.sam.jal.ManagementObjectReference;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.PITViewInfo;
import zaltevo.v1153api1.sam.jal.SnapshotVolumeInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.VolumeGroupInfo;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.jal.VolumeInterface;
import zaltevo.v1153api1.sam.jal.VolumeType;
import zaltevo.v1153api1.symbol.VolumePerformance;

import java.io.PrintWriter;
import java.util.Date;
import java.util.Vector;
import java.util.logging.Level;

/**
 * ControllerSpecifier is the encapsulation of a controller (or a volume group) and the set of volumes related to
 * it for which we want to get performance data.  refreshStatistics accumulates the raw counters returned by
 * getVolumePerformance across samples, compensating for 32-bit counter wrap-around, so that the totals can be
 * read per volume through the getTotal... accessors.
 */
public class ControllerSpecifier 
{
    /**
     * Owning controller; stays null for a specifier built from a volume group. It is passed to
     * getVolumePerformance and supplies the slot that checkVolumeInfo compares against.
     */
    private ControllerInfo m_ControllerInfo = null;
    /**
     * Set only by the volume-group constructor; null for controller specifiers.
     */
    private VolumeGroupInfo m_VolumeGroupInfo = null;	
    /**
     * Volumes assigned to this specifier, kept in ascending display-label order by addVolumeInfo.
     * Position i here is index i in every statistic array and in the arrays handed to
     * getVolumePerformance, so inserting a volume shifts the meaning of later indexes.
     */
    private Vector<VolumeInterface> m_RelatedVolumes = null;
    // Each index in the following arrays corresponds to an index in m_RelatedVolumes in order to return correct
    // statitics when accessed through getTotal<requested statistic> with the same index.
    private long m_OldTimeStamp;                    // The time from the second last sample.
    /**
     * initializeStartingValues sets both stamps to the same value, so getSampleInterval reports 0
     * until the first accepted refresh.
     */
    private long m_NewTimeStamp;                    // The time from the last sample.
    /**
     * The "Last" arrays hold the most recent reading after wrap adjustment to a non-negative
     * value; they are the baseline subtracted from the next reading.
     */
    private long[] m_LastTotalRequests;            // Last Total Requests from the last sample
    /**
     * The "Total" arrays start at zero when allocated and grow only by deltas, so they count
     * activity since initializeStartingValues rather than since the controller booted.
     */
    private long[] m_TotalRequests;                // Current Total Requests
    private long[] m_LastTotalBlocks;            // Last Total Blocks Requested from the last sample
    private long[] m_TotalBlocks;                // Current Total Blocks Requested
    private long[] m_TotalWriteRequests;          // Current Total Write Requests
    private long[] m_LastTotalWriteRequests;    // Last Total Write Requests from the last sample
    private long[] m_LastTotalReadRequests;        // Last Total Read Requests from the last sample
    private long[] m_TotalReadRequests;            // Current Total Read Requests
    private long[] m_LastTotalReadCacheHits;    // Last Total Read Cache hits from the last sample
    private long[] m_LastTotalWriteCacheHits;   // Last Total Write Cache hits from the last sample
    private long[] m_LastTotalFlashReadCacheHits; // Last Total SSD Cache Read hits from the last sample
    private long[] m_TotalReadCacheHits;         // Current Total Read Cache hits
    private long[] m_TotalWriteCacheHits;        // Current Total Write Cache hits
    private long[] m_TotalFlashReadCacheHits;     // Current Total SSD Cache Read hits
    /**
     * Set whenever getVolumePerformance throws; cleared when read through
     * getLastExceptionsReturnCode.
     */
    private JALReturnCode m_LastExceptionsReturnCode;
    /**
     * Baseline averaged boot time, written only by initializeStartingValues; a later average that
     * differs makes refreshStatistics return MISMATCHED_BOOT_TIMES without touching any totals.
     */
    private long m_SABootTime;
    /**
     * Raw result of the latest fetch, with no wrap adjustment; set to null after a refresh whose
     * fetch throws.
     */
    private VolumePerformance[] m_VolumePerformances = null;
    /**
     * 2^32 = 4294967296. It is added to a negative reading to map it back to the unsigned range of
     * a 32-bit counter, so -1 becomes 4294967295, and added to a negative delta to count across a
     * wrap.
     */
    private final static long OVERFLOW_ADJUSTMENT = (long)(Math.pow(2, 32));
    /**
     * Result codes of initializeStartingValues and refreshStatistics. Exactly one is returned per
     * call, and any code other than REFRESH_SUCCESSFUL means no new sample was accumulated.
     */
    public final static int REFRESH_SUCCESSFUL = 0;
    public final static int JAL_EXCEPTION_OCCURRED = 1;
    public final static int MISMATCHED_BOOT_TIMES = 2;
    public final static int MISMATCHED_OWNERSHIPS = 3;

    /**
     * Slot value checkVolumeInfo uses for a volume with no current manager or with role 7 or 2.
     * Such a volume fails the ownership check unless this specifier's own slot also reads -1.
     */
    public final static int UNKNOWN_SLOT = -1;

    /**
     * Builds one specifier per controller, in the order getControllerInfos returns, and fills them
     * from the whole array: regular volumes without role 2, snapshot volumes and PIT views. Each
     * item goes to the controller whose reference equals its current manager's reference. An item
     * with a null manager reference, or with no matching controller, is left out. No volume-group
     * specifiers are created, so the result length equals the controller count.
     */
    public static ControllerSpecifier[] buildFullArray(StorageArrayFacade theFacade)
    {
        StorageArrayInfo theStorageArrayInfo = null;
        ControllerInfo[] theControllerInfos = null;
        VolumeInfo[] theVolumeInfos = null;
        SnapshotVolumeInfo[] theSnapshotInfos = null;
        ControllerSpecifier[] returnSpecifiers = null;
        PITViewInfo[] thePITViewInfos = null;
        int controllerIndex = 0;
        int volumeIndex = 0;
        ManagementObjectReference currentVolumeControllersReference = null;
        ManagementObjectReference compareToControllersReference = null;
        theStorageArrayInfo = theFacade.getStorageArrayInfo();
        theControllerInfos = theStorageArrayInfo.getControllerInfos();
        returnSpecifiers = new ControllerSpecifier[theControllerInfos.length];

        //Create one ControllerSpecifier per controller, in the order of theControllerInfos, then assign each
        // volume on the SA to the ControllerSpecifier of its current manager.
        for (controllerIndex = 0; controllerIndex < theControllerInfos.length; controllerIndex++)
        {
            returnSpecifiers[controllerIndex] = new ControllerSpecifier(theControllerInfos[controllerIndex]);
        }
        theVolumeInfos = theStorageArrayInfo.getVolumeInfos(true);
        for (volumeIndex = 0; volumeIndex < theVolumeInfos.length; volumeIndex++)
        {
            // Volumes with role 2 are skipped and never assigned to any controller by this
            // builder.
            if (theVolumeInfos[volumeIndex].hasVolumeRole(2))
            {
                continue;
            }
            //Get current manager's reference on the current volume and store it to currentVolumeControllersReference.
            // Using it we can find out the current manager of the volume.
            currentVolumeControllersReference =
                    theVolumeInfos[volumeIndex].getCurrentManagerInfo().getReference();
            // A volume without a current manager reference cannot be matched to a controller, so
            // it is dropped rather than placed arbitrarily.
            if (currentVolumeControllersReference == null)
            {
                continue;
            }
            //Compare each controller's referenceon the current volume with all the controllers information to find
            // out the index of current volume's controller in controllerInfos
            for (controllerIndex = 0; controllerIndex < theControllerInfos.length; controllerIndex++)
            {
                compareToControllersReference = theControllerInfos[controllerIndex].getReference();
                // equals is called on the volume's reference, which the check above has ensured is
                // non-null; the controller's reference may be anything.
                if (currentVolumeControllersReference.equals(compareToControllersReference))
                {
                    //We have an index for the current volume's controller;add thetheVolumeInfo to that controllers
                    // array of volume infos.
                    returnSpecifiers[controllerIndex].addVolumeInfo(theVolumeInfos[volumeIndex]);
                    // Stopping at the first match means each volume lands in at most one specifier
                    // even if controller references repeat.
                    break;
                }
            }
        }
        // Snapshot volumes get no role filter, unlike the regular volumes above.
        theSnapshotInfos = theStorageArrayInfo.getSnapshotVolumeInfos();
        for (volumeIndex = 0; volumeIndex < theSnapshotInfos.length; volumeIndex++)
        {
            currentVolumeControllersReference =
                    theSnapshotInfos[volumeIndex].getCurrentManagerInfo().getReference();
            if (currentVolumeControllersReference == null)
            {
                continue;
            }
            //Compare each controller's reference on the current snapshot with all the controllers information to
            // get find out the index of current snapshot's controller in controllerInfos
            for (controllerIndex = 0; controllerIndex < theControllerInfos.length; controllerIndex++)
            {
                compareToControllersReference = theControllerInfos[controllerIndex].getReference();
                if (currentVolumeControllersReference.equals(compareToControllersReference))
                {
                    //We have an index for the current volume's controller; add thetheVolumeInfo to that controllers
                    // array of volume infos.
                    returnSpecifiers[controllerIndex].addVolumeInfo(theSnapshotInfos[volumeIndex]);
                    break;
                }
            }
        }
        thePITViewInfos = theStorageArrayInfo.getAllPITViews();
        // A null result is treated as no PIT views; the other lists are used without such a check.
        if(thePITViewInfos != null)
        {
            for(PITViewInfo thePITViewInfo : thePITViewInfos)
            {
                currentVolumeControllersReference =
                        thePITViewInfo.getCurrentManagerInfo().getReference();
            if (currentVolumeControllersReference == null)
            {
                continue;
            }
            //Compare each controller's reference on the current PIT View with all the controllers information to
            // get find out the index of current PIT Views controller in controllerInfos
            for (controllerIndex = 0; controllerIndex < theControllerInfos.length; controllerIndex++)
            {
                compareToControllersReference = theControllerInfos[controllerIndex].getReference();
                if (currentVolumeControllersReference.equals(compareToControllersReference))
                {
                    //We have an index for the current volume's controller; add thetheVolumeInfo to that controllers
                    // array of volume infos.
                    returnSpecifiers[controllerIndex].addVolumeInfo(thePITViewInfo);
                    break;
                }
                }
            }
        }
        return returnSpecifiers;
    }
    /**
     * Same controller layout as buildFullArray, but only the supplied volumes are assigned. The
     * manager comes from PerfMonUtils.getCurrentManager instead of the volume's own manager info.
     * Volumes with role 2, or with no resolvable manager, are dropped. volumes is dereferenced
     * directly, so it must not be null.
     */
    public static ControllerSpecifier[] buildPartialArray(StorageArrayFacade theFacade, VolumeInterface[] volumes)
    {
        StorageArrayInfo theStorageArrayInfo = null;
        ControllerInfo[] theControllerInfos = null;
        ControllerSpecifier[] returnSpecifiers = null;
        int controllerIndex = 0;
        int volumeIndex = 0;

        ManagementObjectReference compareToControllersReference = null;
        theStorageArrayInfo = theFacade.getStorageArrayInfo();
        theControllerInfos = theStorageArrayInfo.getControllerInfos();
        returnSpecifiers = new ControllerSpecifier[theControllerInfos.length];
        for (controllerIndex = 0; controllerIndex < theControllerInfos.length; controllerIndex++)
        {
            returnSpecifiers[controllerIndex] = new ControllerSpecifier(theControllerInfos[controllerIndex]);
        }
        for (volumeIndex = 0; volumeIndex < volumes.length; volumeIndex++)
        {
            if (volumes[volumeIndex].hasVolumeRole(2))
            {
                continue;
            }
            // A null manager skips the volume; otherwise its reference is matched against each
            // controller's reference below.
            ControllerInfo currController = PerfMonUtils.getCurrentManager(volumes[volumeIndex]);
            if (currController == null)
            {
                continue;
            }
            //Compare each controller's referenceon the current volume with all the controllers information to find
            // out the index of current volume's controller in controllerInfos
            for (controllerIndex = 0; controllerIndex < theControllerInfos.length; controllerIndex++)
            {
                compareToControllersReference = theControllerInfos[controllerIndex].getReference();
                if (currController.getReference().equals(compareToControllersReference))
                {
                    //We have an index for the current volume's controller; add thetheVolumeInfo to that controllers
                    // array of volume infos.
                    returnSpecifiers[controllerIndex].addVolumeInfo(volumes[volumeIndex]);
                    break;
                }
            }
        }
        return returnSpecifiers;
    }

    /**
     * Returns controllers first, at indexes 0 through controller count minus one, followed by one
     * specifier per volume group of every type. Controllers receive regular and snapshot volumes
     * as in buildFullArray, but PIT views are not assigned here. The volume-group specifiers are
     * created with no volumes. For example, 2 controllers and 3 groups give a length-5 array with
     * groups at indexes 2, 3 and 4.
     */
    public static ControllerSpecifier[] buildFullRealTimeDeviceList(StorageArrayFacade theFacade)
    {
        StorageArrayInfo theStorageArrayInfo = null;
        ControllerInfo[] theControllerInfos = null;
        VolumeInfo[] theVolumeInfos = null;
        SnapshotVolumeInfo[] theSnapshotInfos = null;
        VolumeGroupInfo[] theVolumeGroupInfos = null;
        ControllerSpecifier[] returnSpecifiers = null;
        int controllerIndex = 0;
        int volumeGroupIndex = 0;
        int volumeIndex = 0;
        ManagementObjectReference currentVolumeControllersReference = null;
        ManagementObjectReference compareToControllersReference = null;
        theStorageArrayInfo = theFacade.getStorageArrayInfo();
        theControllerInfos = theStorageArrayInfo.getControllerInfos();
        theVolumeGroupInfos = theStorageArrayInfo.getVolumeGroupInfos(StorageArrayInfo.VOLUME_GROUP_TYPE.ALL);
        returnSpecifiers = new ControllerSpecifier[theControllerInfos.length + theVolumeGroupInfos.length];

        // Volume-group specifiers start right after the last controller position.
        int index = theControllerInfos.length;

        //Create one ControllerSpecifier per controller, in the order of theControllerInfos, then assign each
        // volume on the SA to the ControllerSpecifier of its current manager.
        for (controllerIndex = 0; controllerIndex < theControllerInfos.length; controllerIndex++)
        {
            returnSpecifiers[controllerIndex] = new ControllerSpecifier(theControllerInfos[controllerIndex]);
        }
        // Volumes are assigned only to the controller half of the array; the group half is filled
        // further down.
        theVolumeInfos = theStorageArrayInfo.getVolumeInfos(true);
        for (volumeIndex = 0; volumeIndex < theVolumeInfos.length; volumeIndex++)
        {
            if (theVolumeInfos[volumeIndex].hasVolumeRole(2))
            {
                continue;
            }
            //Get current manager's reference on the current volume and store it to currentVolumeControllersReference.
            // Using it we can find out the current manager of the volume.
            currentVolumeControllersReference =
                    theVolumeInfos[volumeIndex].getCurrentManagerInfo().getReference();
            if (currentVolumeControllersReference == null)
            {
                continue;
            }
            //Compare each controller's referenceon the current volume with all the controllers information to find
            // out the index of current volume's controller in controllerInfos
            for (controllerIndex = 0; controllerIndex < theControllerInfos.length; controllerIndex++)
            {
                compareToControllersReference = theControllerInfos[controllerIndex].getReference();
                if (currentVolumeControllersReference.equals(compareToControllersReference))
                {
                    //We have an index for the current volume's controller; add thetheVolumeInfo to that controllers
                    // array of volume infos.
                    returnSpecifiers[controllerIndex].addVolumeInfo(theVolumeInfos[volumeIndex]);
                    break;
                }
            }
        }
        theSnapshotInfos = theStorageArrayInfo.getSnapshotVolumeInfos();
        for (volumeIndex = 0; volumeIndex < theSnapshotInfos.length; volumeIndex++)
        {
            currentVolumeControllersReference =
                    theSnapshotInfos[volumeIndex].getCurrentManagerInfo().getReference();
            if (currentVolumeControllersReference == null)
            {
                continue;
            }
            //Compare each controller's reference on the current snapshot with all the controllers information to
            // find out the index of current snapshot's controller in controllerInfos
            for (controllerIndex = 0; controllerIndex < theControllerInfos.length; controllerIndex++)
            {
                compareToControllersReference = theControllerInfos[controllerIndex].getReference();
                if (currentVolumeControllersReference.equals(compareToControllersReference))
                {
                    //We have an index for the current volume's controller; add thetheVolumeInfo to that controllers
                    // array of volume infos.
                    returnSpecifiers[controllerIndex].addVolumeInfo(theSnapshotInfos[volumeIndex]);
                    break;
                }
            }
        }

        //Now add a ControllerSpecifier for each of the VolumeGroups on the Array to the
        // returnSpecifiers array.
        for (volumeGroupIndex = 0; volumeGroupIndex < theVolumeGroupInfos.length; volumeGroupIndex++)
        {
            // Group specifiers have no controller info, and their volume list stays empty in this
            // builder.
            returnSpecifiers[index] = new ControllerSpecifier(theVolumeGroupInfos[volumeGroupIndex]);
            index++;
        }

        return returnSpecifiers;
    }

    /**
     * Uses the same controllers-then-groups layout as buildFullRealTimeDeviceList, but assigns
     * only the supplied volumes. Each volume goes to its current manager's specifier, as in
     * buildPartialArray. The group loop below also adds supplied volumes whose volume-group
     * reference equals the group's reference, so one volume can appear under both its controller
     * and its group.
     */
    public static ControllerSpecifier[] buildPartialRealTimeDeviceList(StorageArrayFacade theFacade, VolumeInterface[] volumes)
    {
        StorageArrayInfo theStorageArrayInfo = null;
        ControllerInfo[] theControllerInfos = null;
        ControllerSpecifier[] returnSpecifiers = null;
        VolumeGroupInfo[] theVolumeGroupInfos = null;
        int controllerIndex = 0;
        int volumeIndex = 0;
        int volumeGroupIndex = 0;

        ManagementObjectReference compareToControllersReference = null;
        ManagementObjectReference currentVolumeGroupReference = null;
        ManagementObjectReference compareToVolumeGroupReference = null;
        theStorageArrayInfo = theFacade.getStorageArrayInfo();
        theControllerInfos = theStorageArrayInfo.getControllerInfos();
        theVolumeGroupInfos = theStorageArrayInfo.getVolumeGroupInfos(StorageArrayInfo.VOLUME_GROUP_TYPE.ALL);
        returnSpecifiers = new ControllerSpecifier[theControllerInfos.length + theVolumeGroupInfos.length];

        // First array position for volume-group specifiers, advanced once per group.
        int index = theControllerInfos.length;

        for (controllerIndex = 0; controllerIndex < theControllerInfos.length; controllerIndex++)
        {
            returnSpecifiers[controllerIndex] = new ControllerSpecifier(theControllerInfos[controllerIndex]);
        }
        for (volumeIndex = 0; volumeIndex < volumes.length; volumeIndex++)
        {
            if (volumes[volumeIndex].hasVolumeRole(2))
            {
                continue;
            }
            ControllerInfo currController = PerfMonUtils.getCurrentManager(volumes[volumeIndex]);
            if (currController == null)
            {
                continue;
            }
            //Compare each controller's referenceon the current volume with all the controllers information to find
            // out the index of current volume's controller in controllerInfos
            for (controllerIndex = 0; controllerIndex < theControllerInfos.length; controllerIndex++)
            {
                compareToControllersReference = theControllerInfos[controllerIndex].getReference();
                if (currController.getReference().equals(compareToControllersReference))
                {
                    //We have an index for the current volume's controller; add thetheVolumeInfo to that controllers
                    // array of volume infos.
                    returnSpecifiers[controllerIndex].addVolumeInfo(volumes[volumeIndex]);
                    break;
                }
            }
        }

        for (volumeGroupIndex = 0; volumeGroupIndex < theVolumeGroupInfos.length; volumeGroupIndex++)
        {
            returnSpecifiers[index] = new ControllerSpecifier(theVolumeGroupInfos[volumeGroupIndex]);
            compareToVolumeGroupReference = theVolumeGroupInfos[volumeGroupIndex].getReference();

            // Each supplied volume's group reference is read and equals is called on it, so every
            // supplied volume must report a volume group with a non-null reference.
            for (volumeIndex = 0; volumeIndex < volumes.length; volumeIndex++)
            {
                currentVolumeGroupReference = volumes[volumeIndex].getVolumeGroupInfo().getReference();
                if (currentVolumeGroupReference.equals(compareToVolumeGroupReference))
                {
                    //The volume belongs to the current volume group; add it to that volume group's
                    // array of volume infos
                    returnSpecifiers[index].addVolumeInfo(volumes[volumeIndex]);
                    break;
                }
            }
            index++;
        }
        return returnSpecifiers;
    }

    /**
     * Takes the baseline sample. It fetches performance for all related volumes in list order and
     * records the averaged boot time. It sets both timestamps to the first non-zero sample time,
     * allocates every statistic array at the fetched length and stores each raw counter,
     * wrap-adjusted, as the last-seen value while totals stay zero. It must run before
     * refreshStatistics or any getTotal getter, since those index these arrays. With no related
     * volumes it returns REFRESH_SUCCESSFUL without fetching; if the fetch throws, it saves the
     * code, allocates nothing and returns JAL_EXCEPTION_OCCURRED.
     */
    public int initializeStartingValues(StorageArrayFacade theFacade)
    {
        VolumeInterface[] volInterfaces = null;
        VolumePerformance[] perfStatistics = null;
        int index = 0;
        int returnValue = REFRESH_SUCCESSFUL;
        if(m_RelatedVolumes.size() > 0)
        {
            volInterfaces = new VolumeInterface[m_RelatedVolumes.size()];
            // Copying the Vector into an array fixes the volume order that the fetched statistics
            // are matched against by index below.
            m_RelatedVolumes.toArray(volInterfaces);

            try
            {
                perfStatistics=theFacade.getVolumePerformance(m_ControllerInfo, volInterfaces);
            }
            catch (ManagementOperationFailedException e)
            {
                Trace.getComponent(12).println(Level.SEVERE, "Got exception on getVolumePerformance: ");
                Trace.getComponent(12).println(Level.SEVERE, "JAL return code is " +e.getJALReturnCode().getValue());
                m_LastExceptionsReturnCode = e.getJALReturnCode();
                returnValue = JAL_EXCEPTION_OCCURRED;
            }
            if(perfStatistics != null)
            {
                m_VolumePerformances = perfStatistics;
                // Boot time is recorded here only; every refreshStatistics call compares against
                // this value.
                m_SABootTime = getAverageBootTime(theFacade.getStorageArrayInfo());
                for(index = 0; index < perfStatistics.length; index++)
                {
                    // Both stamps take the same value, so the first sample interval is 0. The loop
                    // stops at the first non-zero time; if all times are zero, both end as the
                    // last element's time, 0.
                    m_OldTimeStamp = perfStatistics[index].getTime();
                    m_NewTimeStamp = perfStatistics[index].getTime();
                    if(perfStatistics[index].getTime() != 0)
                    {
                        break;
                    }
                }
                // Instantiate all statistic arrays here.
                m_LastTotalRequests = new long[perfStatistics.length];
                m_LastTotalBlocks = new long[perfStatistics.length];
                m_LastTotalReadRequests = new long[perfStatistics.length];
                m_LastTotalWriteRequests = new long[perfStatistics.length];
                m_LastTotalReadCacheHits = new long[perfStatistics.length];
                m_LastTotalWriteCacheHits = new long[perfStatistics.length];
                m_LastTotalFlashReadCacheHits = new long[perfStatistics.length];
                m_TotalRequests = new long[perfStatistics.length];
                m_TotalBlocks = new long[perfStatistics.length];
                m_TotalWriteRequests = new long[perfStatistics.length];
                m_TotalReadRequests = new long[perfStatistics.length];
                m_TotalReadCacheHits = new long[perfStatistics.length];
                m_TotalWriteCacheHits = new long[perfStatistics.length];
                m_TotalFlashReadCacheHits = new long[perfStatistics.length];
                // Iterate through array of volume's and store the initial data available in the last-sample fields.
                for (index = 0; index < perfStatistics.length; index++)
                {
                    boolean snapshotVol;
                    // High-level snapshot volumes get zero baselines for all three cache-hit
                    // counters. refreshStatistics never adds cache hits for them, so their cache
                    // totals stay 0.
                    if( volInterfaces[index].getVolumeType() == VolumeType.VOLTYPE_HIGH_LEVEL_SNAP)
                    {
                        snapshotVol = true;
                    } else
                    {
                        snapshotVol = false;
                    }

                    // A negative reading is a 32-bit counter past 2^31; adding 2^32 stores it as
                    // the unsigned value, so -2 becomes 4294967294. Unlike refreshStatistics, this
                    // method also stores a zero reading as the baseline.
                    m_LastTotalRequests[index] = perfStatistics[index].getTotalRequestsServiced();
                    if(m_LastTotalRequests[index] < 0)
                    {
                        m_LastTotalRequests[index] += OVERFLOW_ADJUSTMENT;
                    }
                    m_LastTotalBlocks[index] = perfStatistics[index].getTotalBlocksRequested();
                    if(m_LastTotalBlocks[index] < 0)
                    {
                        m_LastTotalBlocks[index] += OVERFLOW_ADJUSTMENT;
                    }
                    m_LastTotalReadRequests[index] = perfStatistics[index].getTotalReadRequests();
                    if(m_LastTotalReadRequests[index] < 0)
                    {
                        m_LastTotalReadRequests[index] += OVERFLOW_ADJUSTMENT;
                    }
                    m_LastTotalWriteRequests[index] = perfStatistics[index].getTotalWriteRequests();
                    if(m_LastTotalWriteRequests[index] < 0)
                    {
                        m_LastTotalWriteRequests[index] += OVERFLOW_ADJUSTMENT;
                    }
                    if(snapshotVol)
                    {
                        m_LastTotalReadCacheHits[index] = 0;
                    }
                    else
                    {
                        m_LastTotalReadCacheHits[index] = perfStatistics[index].getTotalCacheReadCheckHits();
                        if(m_LastTotalReadCacheHits[index] < 0)
                        {
                            m_LastTotalReadCacheHits[index] += OVERFLOW_ADJUSTMENT;
                        }
                    }
                    if(snapshotVol)
                    {
                        m_LastTotalWriteCacheHits[index] = 0;
                    }
                    else
                    {
                        m_LastTotalWriteCacheHits[index] = perfStatistics[index].getTotalCacheWriteHits();
                        if(m_LastTotalWriteCacheHits[index] < 0)
                        {
                            m_LastTotalWriteCacheHits[index] += OVERFLOW_ADJUSTMENT;
                        }
                    }
                    if(snapshotVol)
                    {
                        m_LastTotalFlashReadCacheHits[index] = 0;
                    }
                    else
                    {
                        m_LastTotalFlashReadCacheHits[index] = perfStatistics[index].getTotalFlashCacheReadHits();
                        if(m_LastTotalFlashReadCacheHits[index] < 0)
                        {
                            m_LastTotalFlashReadCacheHits[index] += OVERFLOW_ADJUSTMENT;
                        }
                    }

                    // Tracing reads the arrays allocated above, so it can only run after
                    // allocation.
                    displayRefreshStatisticsTraceData(perfStatistics, index);
                }
            }
        }
        return returnValue;
    }
    /**
     * Takes one sample and folds it into the totals. The boot-time check runs first, then the
     * ownership check, and performance is fetched only if both pass. Each failure returns its own
     * code and leaves totals, baselines and timestamps unchanged. This method requires
     * initializeStartingValues to have allocated the arrays, and it requires the fetched result to
     * be no longer than the related-volume list. An empty related-volume list returns
     * REFRESH_SUCCESSFUL with nothing done.
     */
    public int refreshStatistics(StorageArrayFacade theFacade)
    {
        VolumeInterface[] volInterfaces = null;
        VolumePerformance[] perfStatistics = null;
        int index = 0;
        long currentTotal = 0;
        long delta = 0;
        long newBootTime = 0;
        int returnValue = REFRESH_SUCCESSFUL;
        // Check for a reboot, which invalidates all data, and return a mismatch code if one occurred.
        if(m_RelatedVolumes.size() > 0)
        {
            Trace.getComponent(12).println(Level.INFO, "Start refreshStatics");
            newBootTime = getAverageBootTime(theFacade.getStorageArrayInfo());
            // m_SABootTime is written only by initializeStartingValues. Once this check fails,
            // every later refresh fails the same way while the array keeps reporting the new boot
            // time, until that method runs again.
            if(newBootTime != m_SABootTime)
            {
                Trace.getComponent(12).println(Level.INFO, "Returning MISMATCHED_BOOT_TIMES");
                Trace.getComponent(12).println(Level.INFO, "Original boot time: " + m_SABootTime);
                Trace.getComponent(12).println(Level.INFO, "New boot time: " + newBootTime);
                returnValue = MISMATCHED_BOOT_TIMES;
            }
            else
            {
                // Now validate that the owning controller of the volumes has not changed.
                volInterfaces = new VolumeInterface[m_RelatedVolumes.size()];
                m_RelatedVolumes.toArray(volInterfaces);
                Trace.getComponent(12).println(Level.INFO, "Checking volumeInfos");
                // checkVolumeInfo returns false as soon as one related volume is found under a
                // different controller slot.
                if(!checkVolumeInfo(volInterfaces, theFacade))
                {
                    Trace.getComponent(12).println(Level.INFO, "Returning MISMATCHED_OWNERSHIPS");
                    returnValue = MISMATCHED_OWNERSHIPS;
                }
                else
                {
                    // Validation has passed.  Fetch the latest performance data for the volumes.
                    volInterfaces = new VolumeInterface[m_RelatedVolumes.size()];
                    m_RelatedVolumes.toArray(volInterfaces);
                    Trace.getComponent(12).println(Level.INFO, "Copying volumeInfos into array");
                    try
                    {
                        perfStatistics=theFacade.getVolumePerformance(m_ControllerInfo, volInterfaces);
                    }
                    catch (ManagementOperationFailedException e)
                    {
                        Trace.getComponent(12).println(Level.SEVERE, "Got exception on getVolumePerformance");
                        Trace.getComponent(12).println(Level.SEVERE, "JAL return code is "+ e.getJALReturnCode().getValue());
                        m_LastExceptionsReturnCode = e.getJALReturnCode();
                        returnValue = JAL_EXCEPTION_OCCURRED;
                    }
                    // This line runs after the catch as well, so a failed fetch makes
                    // getVolumePerformances return null.
                    m_VolumePerformances = perfStatistics;
                }
            }
        }
        // perfStatistics is non-null only if both checks passed and the fetch succeeded, so every
        // rejected path skips the accumulation below.
        if(perfStatistics != null)
        {
            // The previous newest stamp becomes the old one before the new stamp is read, so
            // getSampleInterval spans the last two accepted samples.
            m_OldTimeStamp = m_NewTimeStamp;
            for(index = 0; index < perfStatistics.length; index++)
            {
                // The first non-zero time wins. If every time is zero, the stamp ends at 0 and
                // getSampleInterval then clamps the negative span to 0.
                m_NewTimeStamp = perfStatistics[index].getTime();
                if(m_NewTimeStamp != 0)
                {
                    break;
                }
            }
            // Iterate through array of volume's and add the new performance data to the accumulated fields.
            for (index = 0; index < perfStatistics.length; index++)
            {
                boolean snapshotVol;
                if( volInterfaces[index].getVolumeType() == VolumeType.VOLTYPE_HIGH_LEVEL_SNAP)
                {
                    snapshotVol = true;
                } else
                {
                    snapshotVol = false;
                }
                currentTotal = perfStatistics[index].getTotalRequestsServiced();
                // A zero reading is skipped entirely, leaving both the total and the baseline as
                // they were, so the next non-zero reading is measured from the older baseline.
                if(currentTotal != 0)
                {
                    if (currentTotal < 0)
                    {
                        currentTotal += OVERFLOW_ADJUSTMENT;
                    }
                    // Worked wrap: a baseline of 4294967290 and a reading of 5 give 5 - 4294967290
                    // = -4294967285, and adding 2^32 gives 11, the count across the wrap. A plain
                    // increase such as 100 to 150 adds 50.
                    delta = currentTotal - m_LastTotalRequests[index];
                    if (delta < 0)
                    {
                        delta += OVERFLOW_ADJUSTMENT;
                    }
                    m_TotalRequests[index] += delta;
                    // Storing the adjusted reading makes it the baseline for the next sample.
                    m_LastTotalRequests[index] = currentTotal;
                }
                currentTotal = perfStatistics[index].getTotalWriteRequests();
                if(currentTotal != 0)
                {
                    if (currentTotal < 0)
                    {
                        currentTotal += OVERFLOW_ADJUSTMENT;
                    }
                    delta = currentTotal - m_LastTotalWriteRequests[index];
                    if (delta < 0)
                    {
                        delta += OVERFLOW_ADJUSTMENT;
                    }
                    m_TotalWriteRequests[index] += delta;
                    m_LastTotalWriteRequests[index] = currentTotal;
                }
                currentTotal = perfStatistics[index].getTotalReadRequests();
                if(currentTotal != 0)
                {
                    if (currentTotal < 0)
                    {
                        currentTotal += OVERFLOW_ADJUSTMENT;
                    }
                    delta = currentTotal - m_LastTotalReadRequests[index];
                    if (delta < 0) {
                        delta += OVERFLOW_ADJUSTMENT;
                    }
                    m_TotalReadRequests[index] += delta;
                    m_LastTotalReadRequests[index] = currentTotal;
                }
                currentTotal = perfStatistics[index].getTotalBlocksRequested();
                if(currentTotal != 0)
                {
                    if (currentTotal < 0)
                    {
                        currentTotal += OVERFLOW_ADJUSTMENT;
                    }
                    delta = currentTotal - m_LastTotalBlocks[index];
                    if (delta < 0)
                    {
                        delta += OVERFLOW_ADJUSTMENT;
                    }
                    m_TotalBlocks[index] += delta;
                    m_LastTotalBlocks[index] = currentTotal;
                }
                // Cache-hit counters are accumulated only for non-snapshot volumes, matching the
                // zero baselines set for snapshots at initialization.
                if(!snapshotVol)
                {
                    currentTotal = perfStatistics[index].getTotalCacheReadCheckHits();
                    if(currentTotal != 0)
                    {
                        if (currentTotal < 0)
                        {
                            currentTotal += OVERFLOW_ADJUSTMENT;
                        }
                        delta = currentTotal - m_LastTotalReadCacheHits[index];
                        if (delta < 0)
                        {
                            delta += OVERFLOW_ADJUSTMENT;
                        }
                        m_TotalReadCacheHits[index] += delta;
                        m_LastTotalReadCacheHits[index] = currentTotal;
                    }
                }
                if(!snapshotVol)
                {
                    currentTotal = perfStatistics[index].getTotalCacheWriteHits();
                    if(currentTotal != 0)
                    {
                        if (currentTotal < 0)
                        {
                            currentTotal += OVERFLOW_ADJUSTMENT;
                        }
                        delta = currentTotal - m_LastTotalWriteCacheHits[index];
                        if (delta < 0)
                        {
                            delta += OVERFLOW_ADJUSTMENT;
                        }
                        m_TotalWriteCacheHits[index] += delta;
                        m_LastTotalWriteCacheHits[index] = currentTotal;
                    }
                }
                if(!snapshotVol)
                {
                    currentTotal = perfStatistics[index].getTotalFlashCacheReadHits();
                    if(currentTotal != 0)
                    {
                        if (currentTotal < 0)
                        {
                            currentTotal += OVERFLOW_ADJUSTMENT;
                        }
                        delta = currentTotal - m_LastTotalFlashReadCacheHits[index];
                        if (delta < 0)
                        {
                            delta += OVERFLOW_ADJUSTMENT;
                        }
                        m_TotalFlashReadCacheHits[index] += delta;
                        m_LastTotalFlashReadCacheHits[index] = currentTotal;
                    }
                }
                // Runs once per volume after all its counters are updated, so the trace shows the
                // new baselines and totals.
                displayRefreshStatisticsTraceData(perfStatistics, index);
            }
        }
        return returnValue;
    }
    /**
     * Returns 0 if no list exists; otherwise the count that bounds valid indexes for the getters
     * below.
     */
    public int getVolumeInfoCount()
    {
        int returnCount = 0;
        if (m_RelatedVolumes != null)
        {
            returnCount = m_RelatedVolumes.size();
        }
        return returnCount;
    }
    /**
     * An index at or past the end returns null; a negative index reaches elementAt, which throws.
     */
    public VolumeInterface getVolumeInfoAtIndex(int i)
    {
        if ((m_RelatedVolumes != null) && (m_RelatedVolumes.size() > i))
        {
            return (m_RelatedVolumes.elementAt(i));
        }
        return null;
    }
    public ControllerInfo getControllerInfo()
    {
        return m_ControllerInfo;
    }
    public VolumeGroupInfo getVolumeGroupInfo()
    {
        return m_VolumeGroupInfo;
    }
    /**
     * The span is in the units of the samples' time values, which gatherSupportBundleData treats
     * as seconds. For example, stamps 100 and 160 give 60, and a backward span returns 0.
     */
    public long getSampleInterval()
    {
        long interval = m_NewTimeStamp - m_OldTimeStamp;
        if(interval < 0)
        {
            interval = 0;
        }
        return interval;
    }
    /**
     * Each getTotal getter returns the count accumulated since initializeStartingValues for the
     * volume at the same index as getVolumeInfoAtIndex. It throws if called before the arrays
     * exist or with an index outside them.
     */
    public long getTotalRequests(int volumeIndex)
    {
        return m_TotalRequests[volumeIndex];
    }
    public long getTotalBlocks(int volumeIndex)
    {
        return m_TotalBlocks[volumeIndex];
    }
    public long getTotalWriteRequests(int volumeIndex)
    {
        return m_TotalWriteRequests[volumeIndex];
    }
    public long getTotalReadRequests(int volumeIndex)
    {
        return m_TotalReadRequests[volumeIndex];
    }
    public long getTotalCacheReadHits(int volumeIndex)
    {
        return m_TotalReadCacheHits[volumeIndex];
    }
    public long getTotalCacheWriteHits(int volumeIndex)
    {
        return m_TotalWriteCacheHits[volumeIndex];
    }
    public long getTotalFlashReadCacheHits(int volumeIndex)
    {
        return m_TotalFlashReadCacheHits[volumeIndex];
    }
    /**
     * Read-and-clear: the first call after a failed fetch returns its code, and later calls return
     * null until another fetch fails.
     */
    public JALReturnCode getLastExceptionsReturnCode()
    {
        JALReturnCode retValue = m_LastExceptionsReturnCode;
        m_LastExceptionsReturnCode = null;
        return retValue;
    }
    /**
     * Starts with an empty volume list and zero timestamps; the statistic arrays stay null until
     * initializeStartingValues allocates them.
     */
    private ControllerSpecifier(ControllerInfo controllerInfo)
    {
        m_ControllerInfo = controllerInfo;
        m_RelatedVolumes = new Vector<VolumeInterface>();
        m_OldTimeStamp = 0;
        m_NewTimeStamp = 0;
        m_LastExceptionsReturnCode = null;
    }
    /**
     * The volume-group form leaves m_ControllerInfo null.
     */
    private ControllerSpecifier(VolumeGroupInfo volumeGroupInfo)
    {
        m_VolumeGroupInfo = volumeGroupInfo;
        m_RelatedVolumes = new Vector<VolumeInterface>();
        m_OldTimeStamp = 0;
        m_NewTimeStamp = 0;
        m_LastExceptionsReturnCode = null;
    }
    /**
     * Insertion sort that keeps m_RelatedVolumes ordered by display label using String.compareTo,
     * which is case-sensitive and orders by character code.
     */
    private void addVolumeInfo(VolumeInterface newVolumeInfo)
    {
        int index = 0;
        int numVolumes = m_RelatedVolumes.size();
        String volumeName = newVolumeInfo.getDisplayLabel();
        if (newVolumeInfo != null)
        {
// Simple "alphabetical" sort of the volumes by their display label.
            for (index = 0; index < numVolumes; index++)
            {
                // The new volume is inserted before the first label that sorts after it, so equal
                // labels keep insertion order. Adding "b" to ["a","c"] lands at index 1, giving
                // ["a","b","c"].
                if (m_RelatedVolumes.elementAt(index).getDisplayLabel().compareTo(volumeName) > 0)
                {
                    m_RelatedVolumes.insertElementAt(newVolumeInfo, index);
                    break;
                }
            }
            // index reaches numVolumes only when no later label was found, as when adding "d" to
            // ["a","c"], so the volume is appended at the end.
            if (index == numVolumes)
            {
                m_RelatedVolumes.addElement(newVolumeInfo);
            }
        }
    }
    /**
     * Logs, for one volume, the raw counters as fetched, the adjusted baselines and the
     * accumulated totals, so that the trace shows how each raw reading was adjusted.
     */
    private void displayRefreshStatisticsTraceData(VolumePerformance[] perfData, int index)
    {
        Trace.getComponent(13).println(Level.INFO, "Obtaining performance data for volume "
                + m_RelatedVolumes.elementAt(index).getDisplayLabel());
        Trace.getComponent(13).println(Level.INFO, "Raw controller performance data:");
        Trace.getComponent(13).println(Level.INFO, "  Time stamp: " +perfData[index].getTime());
        Trace.getComponent(13).println(Level.INFO, "  Requests: " +perfData[index].getTotalRequestsServiced());
        Trace.getComponent(13).println(Level.INFO, "  Read requests: " +perfData[index].getTotalReadRequests());
        Trace.getComponent(13).println(Level.INFO, "  Blocks requested: " +perfData[index].getTotalBlocksRequested());
        Trace.getComponent(13).println(Level.INFO, "  Cache read checks: " +perfData[index].getTotalCacheReadChecks());
        Trace.getComponent(13).println(Level.INFO, " Primary Cache read check hits: " +perfData[index].getTotalCacheReadCheckHits());
        Trace.getComponent(13).println(Level.INFO, " Primary Write Cache hits: " +perfData[index].getTotalCacheWriteHits());
        Trace.getComponent(13).println(Level.INFO, " Flash Cache read hits: " +perfData[index].getTotalFlashCacheReadHits());
        Trace.getComponent(13).println(Level.INFO, "Adjusted performance data:");
        Trace.getComponent(13).println(Level.INFO, "  Time stamp: " +m_NewTimeStamp);
        Trace.getComponent(13).println(Level.INFO, "  Requests: " +m_LastTotalRequests[index]);
        Trace.getComponent(13).println(Level.INFO, "  Read requests: " +m_LastTotalReadRequests[index]);
        Trace.getComponent(13).println(Level.INFO, "  Blocks requested: " +m_LastTotalBlocks[index]);
        Trace.getComponent(13).println(Level.INFO, "  Read Cache read check hits: " +m_LastTotalReadCacheHits[index]);
        Trace.getComponent(13).println(Level.INFO, "  Write Cache hits: " +m_LastTotalWriteCacheHits[index]);
        Trace.getComponent(13).println(Level.INFO, "  Flash Read Cache hits: " +m_LastTotalFlashReadCacheHits[index]);
        Trace.getComponent(13).println(Level.INFO, "Accumulated performance data:");
        Trace.getComponent(13).println(Level.INFO, "  Requests: " +m_TotalRequests[index]);
        Trace.getComponent(12).println(Level.INFO, "  Write requests: " +m_TotalWriteRequests[index]);
        Trace.getComponent(13).println(Level.INFO, "  Read requests: " +m_TotalReadRequests[index]);
        Trace.getComponent(13).println(Level.INFO, "  Blocks requested: " +m_TotalBlocks[index]);
        Trace.getComponent(13).println(Level.INFO, "  Cache read check hits: " +m_TotalReadCacheHits[index]);
        Trace.getComponent(13).println(Level.INFO, "  Cache read check hits: " +m_TotalWriteCacheHits[index]);
        Trace.getComponent(13).println(Level.INFO, "  Cache read check hits: " +m_TotalFlashReadCacheHits[index]);
    }
    /**
     * Writes one comma-separated line to the writer. A null perfData produces the 19-column
     * header; otherwise the line is the row for the volume at index. The row values are raw
     * readings, with no wrap adjustment or accumulation, and their column order matches the
     * header.
     */
    public void gatherSupportBundleData(VolumePerformance[] perfData, int index, PrintWriter writer)
    {
        //Create Column Header String for First Line
        if(perfData == null)
        {
            StringBuilder tempBuilder = new StringBuilder();
            // The first header column comes from a resource lookup; the remaining headers are
            // fixed strings.
            tempBuilder.append(Resource.getString("VOLUME")).append(",");
            tempBuilder.append("Time, ");
            tempBuilder.append("Total Requests Serviced, ");
            tempBuilder.append("Total Blocks Requested, ");
            tempBuilder.append("Total Read Requests, ");
            tempBuilder.append("Total Read Blocks Requested, ");
            tempBuilder.append("Total Write Requests, ");
            tempBuilder.append("Total Write Blocks Requested, ");
            tempBuilder.append("Total Percent Read Requests, ");
            tempBuilder.append("Total Average Blocks Requested, ");
            tempBuilder.append("Total Large Reads, ");
            tempBuilder.append("Total Large Read Blocks Requested, ");
            tempBuilder.append("Total Large Writes, ");
            tempBuilder.append("Total Large Write Blocks Requested, ");
            tempBuilder.append("Total Cache Read Checks, ");
            tempBuilder.append("Total Cache Read Check Hits, ");
            tempBuilder.append("Total Cache Write Requests, ");
            tempBuilder.append("Total Cache Write Hits, ");
            tempBuilder.append("Total SSD Cache Read Hits ");
            writer.println(tempBuilder.toString());
        }
        else
        {
            StringBuffer The_Datum = new StringBuffer(1024);
            // The label is taken from m_RelatedVolumes at the same index, so perfData must be
            // ordered like the related-volume list.
            The_Datum.append(String.valueOf(m_RelatedVolumes.elementAt(index).getDisplayLabel()));
            The_Datum.append(", ");
            // getTime is multiplied by 1000 because Date takes milliseconds, so the sample time is
            // read as seconds since the epoch.
            The_Datum.append(new Date(perfData[index].getTime() * 1000L).toString());
            The_Datum.append(", ");
            The_Datum.append(String.valueOf(perfData[index].getTotalRequestsServiced()));
            The_Datum.append(", ");
            The_Datum.append(String.valueOf(perfData[index].getTotalBlocksRequested()));
            The_Datum.append(", ");
            The_Datum.append(String.valueOf(perfData[index].getTotalReadRequests()));
            The_Datum.append(", ");
            The_Datum.append(String.valueOf(perfData[index].getTotalReadBlocksRequested()));
            The_Datum.append(", ");
            The_Datum.append(String.valueOf(perfData[index].getTotalWriteRequests()));
            The_Datum.append(", ");
            The_Datum.append(String.valueOf(perfData[index].getTotalWriteBlocksRequested()));
            The_Datum.append(", ");
            The_Datum.append(String.valueOf(perfData[index].getPercentReadRequests()));
            The_Datum.append(", ");
            The_Datum.append(String.valueOf(perfData[index].getAverageBlocksRequested()));
            The_Datum.append(", ");
            The_Datum.append(String.valueOf(perfData[index].getTotalLargeReads()));
            The_Datum.append(", ");
            The_Datum.append(String.valueOf(perfData[index].getTotalLargeReadBlocksRequested()));
            The_Datum.append(", ");
            The_Datum.append(String.valueOf(perfData[index].getTotalLargeWrites()));
            The_Datum.append(", ");
            The_Datum.append(String.valueOf(perfData[index].getTotalLargeWriteBlocksRequested()));
            The_Datum.append(", ");
            The_Datum.append(String.valueOf(perfData[index].getTotalCacheReadChecks()));
            The_Datum.append(", ");
            The_Datum.append(String.valueOf(perfData[index].getTotalCacheReadCheckHits()));
            The_Datum.append(", ");
            The_Datum.append(String.valueOf(perfData[index].getTotalCacheWriteRequests()));
            The_Datum.append(", ");
            The_Datum.append(String.valueOf(perfData[index].getTotalCacheWriteHits()));
            The_Datum.append(", ");
            The_Datum.append(String.valueOf(perfData[index].getTotalFlashCacheReadHits()));
            String the_annotated_datum = The_Datum.toString();
            writer.println(the_annotated_datum);
        }
    }
    /**
     * Re-reads all regular and snapshot volumes from the array. For each one whose reference
     * matches a related volume, it works out the slot of the current manager and compares it with
     * this specifier's controller slot. It returns false on the first difference and true
     * otherwise. Related volumes that are no longer found, including PIT views, which these lists
     * do not contain, are not checked.
     */
    private boolean checkVolumeInfo(VolumeInterface[] volInterfaces, StorageArrayFacade theFacade)
    {
        VolumeInterface[] newVolumes = null;
        int i = 0;
        int j = 0;
        VolumeInfo[] theVolumeInfos = theFacade.getStorageArrayInfo().getVolumeInfos();
        SnapshotVolumeInfo[] theSnapshotInfos = theFacade.getStorageArrayInfo().getSnapshotVolumeInfos();
        newVolumes = new VolumeInterface[theVolumeInfos.length + theSnapshotInfos.length];
        System.arraycopy(theVolumeInfos, 0, newVolumes, 0, theVolumeInfos.length);
        System.arraycopy(theSnapshotInfos, 0, newVolumes, theVolumeInfos.length, theSnapshotInfos.length);
        // The nested scan compares every array volume with every related volume, so its cost grows
        // with the product of the two counts.
        for(i = 0; i < newVolumes.length; i++)
        {
            for(j = 0; j < volInterfaces.length; j++)
            {
                if( newVolumes[i].getReference().equals(volInterfaces[j].getReference()) )
                {
                    ControllerInfo currController = PerfMonUtils.getCurrentManager(newVolumes[i]);
                    int slot;
                    // A volume without a manager, or with role 7 or 2, gets UNKNOWN_SLOT, which
                    // counts as a mismatch unless this controller's slot is also -1.
                    if(currController == null)
                    {
                        slot = ControllerSpecifier.UNKNOWN_SLOT;
                    }
                    else if (newVolumes[i].hasVolumeRole(7))
                    {
                        slot = ControllerSpecifier.UNKNOWN_SLOT;
                    }
                    else if (newVolumes[i].hasVolumeRole(2))
                    {
                        slot = ControllerSpecifier.UNKNOWN_SLOT;
                    }
                    else
                    {
                        slot = currController.getPhysicalLocation().getSlot();
                    }
                    if(slot != m_ControllerInfo.getPhysicalLocation().getSlot())
                    {
                        return false;
                    }
                }
            }
        }
        return true;
    }
    /**
     * Holds the raw data from the latest successful fetch. It is null until a fetch succeeds and
     * again after a refresh whose fetch throws; rejected refreshes leave the previous array in
     * place.
     */
    public VolumePerformance[] getVolumePerformances()
    {
        return m_VolumePerformances;
    }
    /**
     * Two controllers give the integer mean of their boot times, so 1000 and 1005 give 1002. One
     * controller gives its own boot time. Any other count yields 0 every time, so the boot-time
     * check in refreshStatistics cannot see a change while that count holds.
     */
    private long getAverageBootTime(StorageArrayInfo theStorageArrayInfo)
    {
        long time = 0;
        ControllerInfo[] controllers = theStorageArrayInfo.getControllerInfos();
        if(controllers.length == 2)
        {
            time = (controllers[0].getBootTime() + controllers[1].getBootTime()) / 2;
        }
        else if(controllers.length == 1)
        {
            time = controllers[0].getBootTime();
        }
        return time;
    }
}
