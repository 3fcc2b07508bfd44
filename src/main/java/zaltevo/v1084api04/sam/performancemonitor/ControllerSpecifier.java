/*
 * Groups a storage array's volumes under the controller that currently manages them and tracks
 * per-volume I/O counters between polls. The static builders create one instance per controller,
 * sort each matching volume into it by display label, and the real-time builders append one
 * instance per volume group after the controllers. initializeStartingValues must run first: it
 * takes a baseline performance sample, stores the array's average boot time and allocates the
 * counter arrays. Each later refreshStatistics call checks boot time and ownership, then adds the
 * growth of each raw counter since the last sample to an accumulator, correcting for 32-bit
 * wraparound. Every per-volume array is indexed by position in the sorted related-volume vector,
 * and the code pairs that position with the same index in the returned performance array.
 */
package zaltevo.v1084api04.sam.performancemonitor;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.jal.ControllerInfo;
import zaltevo.v1084api04.sam.jal.JALReturnCode;
import zaltevo.v1084api04.sam.jal.ManagementObjectReference;
import zaltevo.v1084api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v1084api04.sam.jal.PITViewInfo;
import zaltevo.v1084api04.sam.jal.SnapshotVolumeInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.sam.jal.VolumeGroupInfo;
import zaltevo.v1084api04.sam.jal.VolumeInfo;
import zaltevo.v1084api04.sam.jal.VolumeInterface;
import zaltevo.v1084api04.symbol.VolumePerformance;

import java.io.PrintWriter;
import java.util.Date;
import java.util.Vector;
import java.util.logging.Level;

/**
 * Each constructor sets only one of m_ControllerInfo and m_VolumeGroupInfo, so an instance stands
 * for either a controller or a volume group and the other field stays null.
 */
public class ControllerSpecifier {
    /**
     * Passed to getVolumePerformance as the querying controller and used by checkVolumeInfo for
     * the slot comparison, which is skipped when this is null.
     */
    private ControllerInfo	 m_ControllerInfo		= null;
    private VolumeGroupInfo	 m_VolumeGroupInfo		= null;
    /**
     * Kept in ascending display-label order by addVolumeInfo; position i here is the volIndex for
     * every per-volume array and getter.
     */
    private Vector<VolumeInterface> m_RelatedVolumes	= null;
    /**
     * The two most recent sample times; getSampleInterval returns their difference.
     */
    private long		 m_OldTimeStamp;
    private long		 m_NewTimeStamp;
    /**
     * The m_LastTotal arrays hold the last raw counter after wraparound adjustment, and the
     * m_Total arrays hold deltas accumulated since the baseline; all stay null until
     * initializeStartingValues gets a sample.
     */
    private long[]		 m_LastTotalRequests;
    private long[]		 m_TotalRequests;
    private long[]		 m_LastTotalBlocks;
    private long[]		 m_TotalBlocks;
    private long[]		 m_TotalWriteRequests;
    private long[]		 m_LastTotalWriteRequests;
    private long[]		 m_LastTotalReadRequests;
    private long[]		 m_TotalReadRequests;
    private long[]		 m_LastTotalReadCacheHits;
    private long[]		 m_LastTotalWriteCacheHits;
    private long[]		 m_LastTotalFlashReadCacheHits;
    private long[]		 m_TotalReadCacheHits;
    private long[]		 m_TotalWriteCacheHits;
    private long[]		 m_TotalFlashReadCacheHits;
    /**
     * Set whenever a performance query throws and cleared by getLastExceptionsReturnCode.
     */
    private JALReturnCode	 m_LastExceptionsReturnCode;
    /**
     * Average controller boot time captured with the baseline; each refresh compares against it.
     */
    private long		 m_SABootTime;
    /**
     * Last raw sample; refreshStatistics overwrites it with null when its query throws.
     */
    private VolumePerformance[]	 m_VolumePerformances	= null;
	
    /**
     * 2^32 = 4294967296, exact as a double. Adding it maps a counter that reads negative to its
     * unsigned 32-bit value, e.g. -2 becomes 4294967294, and repairs a delta across wraparound:
     * last 4294967290, raw 10 gives 10 - 4294967290 = -4294967280, plus 2^32 = 16.
     */
    private static final long OVERFLOW_ADJUSTMENT	= (long)java.lang.Math.pow(2.0, 32.0);

    /**
     * Result codes of initializeStartingValues (success or JAL exception) and refreshStatistics
     * (all four).
     */
    public static final int	REFRESH_SUCCESSFUL		= 0;
    public static final int JAL_EXCEPTION_OCCURRED	= 1;
    public static final int MISMATCHED_BOOT_TIMES	= 2;
    public static final int MISMATCHED_OWNERSHIPS	= 3;
    public static final int UNKNOWN_SLOT			= -1;

    
    
    /**
     * Builds one entry per controller in getControllerInfos order and no volume-group entries.
     * Every volume except those with role 2, every snapshot volume and every PIT view goes to the
     * entry whose controller reference equals its current manager reference; items whose manager
     * reference is null or matches no controller are dropped.
     */
    public static ControllerSpecifier[] buildFullArray(StorageArrayFacade sa) {
    	int controllerIndex = 0, volumeIndex = 0;
		ControllerInfo concatenatedAbbreviatedDeviceInfos [] = null;
		VolumeInfo concatenatedVolumeInfos[] = null;
		ControllerSpecifier controllerSpecifiers[] = null;
		SnapshotVolumeInfo snapshotVolumeInfos[] = null;
		PITViewInfo pitViewInfos[] = null;
		
        StorageArrayInfo saInfo = sa.getStorageArrayInfo();
        concatenatedAbbreviatedDeviceInfos	= saInfo.getControllerInfos();

		// Length equals the controller count so slot i always corresponds to controller i, which
		// the reference searches below depend on.
		controllerSpecifiers = new ControllerSpecifier[concatenatedAbbreviatedDeviceInfos.length];
		
        //	Setup each requested entry in array
        for (controllerIndex = 0; controllerIndex < concatenatedAbbreviatedDeviceInfos.length; controllerIndex++) {
			controllerSpecifiers[controllerIndex] = new ControllerSpecifier(concatenatedAbbreviatedDeviceInfos[controllerIndex]);
		}

        concatenatedVolumeInfos		= saInfo.getVolumeInfos(true);
		
		//Now fill in the volume information 
		for (volumeIndex = 0; volumeIndex < concatenatedVolumeInfos.length; volumeIndex++) {			
			// Volumes with role 2 are left out; the same filter appears in the other builders that
			// take regular volumes, but not for snapshots or PIT views.
			if (!concatenatedVolumeInfos[volumeIndex].hasVolumeRole(2)) {
				//Volumes without a current manager reference are skipped

				ManagementObjectReference controllerRef = concatenatedVolumeInfos[volumeIndex].getCurrentManagerInfo().getReference();
				if(controllerRef != null) {
					//There is a valid controller ref.  Find the right ControllerSpecifier
					for (int consIndex = 0; consIndex < concatenatedAbbreviatedDeviceInfos.length; consIndex++) {
						// Linear search over controllers; the break puts each volume into at most
						// one entry, the first matching controller.
						if(controllerRef.equals(concatenatedAbbreviatedDeviceInfos[consIndex].getReference())) {
							controllerSpecifiers[consIndex].addVolumeInfo(concatenatedVolumeInfos[volumeIndex]);
							break;
						}
					}
				}
			}
		}

        // Snapshot volumes have no role filter, only the null-reference check.
        snapshotVolumeInfos	= saInfo.getSnapshotVolumeInfos();
        
		//Now fill in the snapshot volume information 
		for (volumeIndex = 0; volumeIndex < snapshotVolumeInfos.length; volumeIndex++) {
			ManagementObjectReference controllerRef = snapshotVolumeInfos[volumeIndex].getCurrentManagerInfo().getReference();
			if(controllerRef != null) {
				//There is a valid controller ref.  Find the right ControllerSpecifier
				for (int consIndex = 0; consIndex < concatenatedAbbreviatedDeviceInfos.length; consIndex++) {
					if(controllerRef.equals(concatenatedAbbreviatedDeviceInfos[consIndex].getReference())) {
						controllerSpecifiers[consIndex].addVolumeInfo(snapshotVolumeInfos[volumeIndex]);
						break;
					}
				}
			}
		}

        //Now deal with PITViews
        pitViewInfos = saInfo.getAllPITViews();
        // Only the PIT view list is checked for null; the controller, volume and snapshot lists
        // are used directly.
        if(pitViewInfos != null) {
        	//Now fill in the views
		
        	for (PITViewInfo pitViewInfo: pitViewInfos) {
				ManagementObjectReference controllerRef = pitViewInfo.getCurrentManagerInfo().getReference();
				if(controllerRef != null) {
					//There is a valid controller ref.  Find the right ControllerSpecifier
					for (int consIndex = 0; consIndex < concatenatedAbbreviatedDeviceInfos.length; consIndex++) {
						if(controllerRef.equals(concatenatedAbbreviatedDeviceInfos[consIndex].getReference())) {
							controllerSpecifiers[consIndex].addVolumeInfo(pitViewInfo);
							break;
						}
					}
				}
			}
		}

		// Each entry's volume list is already sorted, since addVolumeInfo inserts in label order.
		return controllerSpecifiers;
    }
    
    /**
     * Like buildFullArray, but only the given volumes are distributed and the manager is found
     * through PerfMonUtils.getCurrentManager instead of the volume's own manager info, so
     * snapshots or PIT views appear only if passed in.
     */
    public static ControllerSpecifier[] buildPartialArray(StorageArrayFacade sa, VolumeInterface volInterfaces[]) {
    	int controllerIndex = 0, volumeIndex = 0;
		ControllerInfo controllerInfos[] = null;
		ControllerSpecifier controllerSpecifiers[] = null;
		
        StorageArrayInfo saInfo = sa.getStorageArrayInfo();
        controllerInfos	= saInfo.getControllerInfos();

		controllerSpecifiers = new ControllerSpecifier[controllerInfos.length];
		
        //	Setup each requested entry in array
        for (controllerIndex = 0; controllerIndex < controllerInfos.length; controllerIndex++) {
			controllerSpecifiers[controllerIndex] = new ControllerSpecifier(controllerInfos[controllerIndex]);
		}

        //Now fill in the volume information 
  	  
		for (volumeIndex = 0; volumeIndex < volInterfaces.length; volumeIndex++) {			
			if (!volInterfaces[volumeIndex].hasVolumeRole(2)) {
				// A volume whose current manager cannot be resolved is skipped and belongs to no
				// entry.
				ControllerInfo currentManager = PerfMonUtils.getCurrentManager(volInterfaces[volumeIndex]);
				if (currentManager != null) {
					for(int controllerSpecifierSlot = 0; controllerSpecifierSlot < controllerInfos.length; controllerSpecifierSlot++) {
						ManagementObjectReference ref = controllerInfos[controllerSpecifierSlot].getReference();
						// A manager reference matching no listed controller also leaves the volume
						// unassigned.
						if(currentManager.getReference().equals(ref)) {
							controllerSpecifiers[controllerSpecifierSlot].addVolumeInfo(volInterfaces[volumeIndex]);
							break;
						}
					}
				}
			}
		}

    	// Controllers that manage none of the given volumes still get an entry with an empty
    	// volume list.
    	return controllerSpecifiers;
    }


    /**
     * Produces controllers first, then one entry per volume group of every type. With 2
     * controllers and 3 groups the array has length 5: slots 0 and 1 are controllers, slots 2 to 4
     * are groups. Volumes and snapshots are distributed as in buildFullArray, but PIT views are
     * not included.
     */
    public static ControllerSpecifier[] buildFullRealTimeDeviceList(StorageArrayFacade sa) {
    	int controllerIndex = 0, volumeIndex = 0, volumeGroupIndex = 0, controllerSpecifierIndex = 0;
    	
		VolumeGroupInfo volumeGroupInfos[] = null;
		ControllerSpecifier controllerSpecifiers[] = null;
		ControllerInfo controllerInfos[] = null;
		VolumeInfo volumeInfos[] = null;
		SnapshotVolumeInfo snapshotVolumeInfos[] = null;
        
        StorageArrayInfo saInfo = sa.getStorageArrayInfo();
        
        controllerInfos	= saInfo.getControllerInfos();
        volumeGroupInfos = saInfo.getVolumeGroupInfos(StorageArrayInfo.VOLUME_GROUP_TYPE.ALL);

		//Now allocate space for all the controllers and volume groups
		controllerSpecifiers = new ControllerSpecifier[controllerInfos.length + volumeGroupInfos.length];
		// The first slot after the controllers, where the volume-group entries start.
		controllerSpecifierIndex = controllerInfos.length;
		
        //	Setup each requested entry in array
        for (controllerIndex = 0; controllerIndex < controllerInfos.length; controllerIndex++) {
			controllerSpecifiers[controllerIndex] = new ControllerSpecifier(controllerInfos[controllerIndex]);
		}

        // Only the first controllerInfos.length slots are filled at this point, and the reference
        // searches below never reach past them.
        volumeInfos		= saInfo.getVolumeInfos(true);
		
		//Now fill in the volume information 
		for (volumeIndex = 0; volumeIndex < volumeInfos.length; volumeIndex++) {			
			if (!volumeInfos[volumeIndex].hasVolumeRole(2)) {
				//Volumes without a current manager reference are skipped

				ManagementObjectReference controllerRef = volumeInfos[volumeIndex].getCurrentManagerInfo().getReference();
				if(controllerRef != null) {
					//There is a valid controller ref.  Find the right ControllerSpecifier
					for (int consIndex = 0; consIndex < controllerInfos.length; consIndex++) {
						if(controllerRef.equals(controllerInfos[consIndex].getReference())) {
							controllerSpecifiers[consIndex].addVolumeInfo(volumeInfos[volumeIndex]);
							break;
						}
					}
				}
			}
		}

        snapshotVolumeInfos	= saInfo.getSnapshotVolumeInfos();
        
		//Now fill in the snapshot volume information 
		for (volumeIndex = 0; volumeIndex < snapshotVolumeInfos.length; volumeIndex++) {
			ManagementObjectReference controllerRef = snapshotVolumeInfos[volumeIndex].getCurrentManagerInfo().getReference();
			if(controllerRef != null) {
				//There is a valid controller ref.  Find the right ControllerSpecifier
				for (int consIndex = 0; consIndex < controllerInfos.length; consIndex++) {
					if(controllerRef.equals(controllerInfos[consIndex].getReference())) {
						controllerSpecifiers[consIndex].addVolumeInfo(snapshotVolumeInfos[volumeIndex]);
						break;
					}
				}
			}
		}
		
        //	Setup each requested entry in array
        for (volumeGroupIndex = 0; volumeGroupIndex < volumeGroupInfos.length; volumeGroupIndex++) {
			// Group entries get no volumes in this builder, so initializeStartingValues and
			// refreshStatistics on them return REFRESH_SUCCESSFUL without querying anything.
			controllerSpecifiers[controllerSpecifierIndex] = new ControllerSpecifier(volumeGroupInfos[volumeGroupIndex]);
			controllerSpecifierIndex++;
		}
        
    	return controllerSpecifiers;
    }

    /**
     * Same layout as buildFullRealTimeDeviceList, restricted to the given volumes; here each
     * volume-group entry also receives at most one volume, the first one in volInterfaces array
     * order that belongs to that group.
     */
    public static ControllerSpecifier[] buildPartialRealTimeDeviceList(StorageArrayFacade sa, VolumeInterface volInterfaces[]) {
    	int controllerIndex = 0, volumeIndex = 0, volumeGroupIndex = 0, controllerSpecifierIndex = 0;
		ControllerInfo controllerInfos[] = null;
		ControllerSpecifier controllerSpecifiers[] = null;
		VolumeGroupInfo volumeGroupInfos[] = null;
		
        StorageArrayInfo saInfo = sa.getStorageArrayInfo();
        controllerInfos	= saInfo.getControllerInfos();
        volumeGroupInfos= saInfo.getVolumeGroupInfos(StorageArrayInfo.VOLUME_GROUP_TYPE.ALL);

		//Now allocate space for all the controllers and volume groups
		controllerSpecifiers = new ControllerSpecifier[controllerInfos.length + volumeGroupInfos.length];
		// Group entries start right after the controller slots.
		controllerSpecifierIndex = controllerInfos.length;
		
        //	Setup each requested entry in array
        for (controllerIndex = 0; controllerIndex < controllerInfos.length; controllerIndex++) {
			controllerSpecifiers[controllerIndex] = new ControllerSpecifier(controllerInfos[controllerIndex]);
		}

        //Now fill in the volume information 
    	  
		for (volumeIndex = 0; volumeIndex < volInterfaces.length; volumeIndex++) {			
			// The role filter applies to controller assignment only; the group loop below does not
			// check roles.
			if (!volInterfaces[volumeIndex].hasVolumeRole(2)) {
				ControllerInfo currentManager = PerfMonUtils.getCurrentManager(volInterfaces[volumeIndex]);
				if (currentManager != null) {
					for(int controllerSpecifierSlot = 0; controllerSpecifierSlot < controllerInfos.length; controllerSpecifierSlot++) {
						ManagementObjectReference ref = controllerInfos[controllerSpecifierSlot].getReference();
						if(currentManager.getReference().equals(ref)) {
							controllerSpecifiers[controllerSpecifierSlot].addVolumeInfo(volInterfaces[volumeIndex]);
							break;
						}
					}
				}
			}
		}

        //Now fill in the volume group info
  	  
        //	Setup each requested entry in array
        for (volumeGroupIndex = 0; volumeGroupIndex < volumeGroupInfos.length; volumeGroupIndex++) {
    		//Now fill in the volume groups section.
			controllerSpecifiers[controllerSpecifierIndex] = new ControllerSpecifier(volumeGroupInfos[volumeGroupIndex]);
			
			// Group membership is decided by comparing references, not labels.
			ManagementObjectReference volGrpRef = volumeGroupInfos[volumeGroupIndex].getReference();
			
			//Add the first volume that belongs to this volume group to the specifier
			for (int volInterfaceIndex = 0; volInterfaceIndex < volInterfaces.length; volInterfaceIndex++) {			
				// Each volume is expected to report a volume group; a null group info here throws
				// NullPointerException.
				ManagementObjectReference objRef = volInterfaces[volInterfaceIndex].getVolumeGroupInfo().getReference();
				if (objRef.equals(volGrpRef)) {
					// The same volume can also sit in a controller entry, so it is tracked by two
					// entries.
					controllerSpecifiers[controllerSpecifierIndex].addVolumeInfo(volInterfaces[volInterfaceIndex]);
					break;
				}
			}
   			// Advances even when no volume matched, keeping slot order aligned with
   			// volumeGroupInfos.
   			controllerSpecifierIndex++;
       }
        
    	return controllerSpecifiers;
    }
    
    /**
     * Must succeed before refreshStatistics or any getTotal getter, since it allocates the counter
     * arrays they index. Returns REFRESH_SUCCESSFUL or JAL_EXCEPTION_OCCURRED; with no related
     * volumes it does nothing, and after a failed query the arrays and boot time stay unset.
     */
    public int initializeStartingValues(StorageArrayFacade sa) {
    	VolumeInterface volInterfaces[] = null;
    	VolumePerformance[] performances = null;
    	int rc = REFRESH_SUCCESSFUL;

		if (m_RelatedVolumes.size() > 0) {

	    	//Set up the array of volInterfaces using the existing Vector of VolumeInterfaces

	    	volInterfaces = new VolumeInterface[m_RelatedVolumes.size()];
	    	// Copies in vector order, so volInterfaces[i] is the i-th volume by label and lines up
	    	// with trace and bundle output that read the vector.
	    	m_RelatedVolumes.toArray(volInterfaces);

	    	try {
	    		// A single query covers all related volumes of this entry.
	    		performances = sa.getVolumePerformance(m_ControllerInfo, volInterfaces);
	    	} catch(ManagementOperationFailedException e) {
	    		Trace.getComponent(12).println(Level.SEVERE, "Got exception on getVolumePerformance: ", new Object[0]);
	    		Trace.getComponent(12).println(Level.SEVERE, "JAL return code is " + e.getJALReturnCode().getValue(), new Object[0]);
	    		rc = JAL_EXCEPTION_OCCURRED;
	    		// Kept for the caller to fetch and clear through getLastExceptionsReturnCode.
	    		m_LastExceptionsReturnCode = e.getJALReturnCode();
	    	}

	    	// Null only when the query threw, in which case no baseline is taken.
	    	if(performances != null) {
	    		m_VolumePerformances = performances;
	    		
	    		//	Save the average boot time for this storage array
	    		m_SABootTime = getAverageBootTime(sa.getStorageArrayInfo());
	    				
	    		//	Preset the time values from the first volume whose time stamp is not 0

	    		for(int volIndex = 0; volIndex < performances.length; volIndex++) {
	    		// Both stamps take the first non-zero time, e.g. times 0, 0, 500 give 500 and 500,
	    		// so the first interval is 0. If all times are 0 both end at 0; an empty result
	    		// leaves them at their previous values.
	    		m_OldTimeStamp = performances[volIndex].getTime();
	    		m_NewTimeStamp = performances[volIndex].getTime();
	    			if(performances[volIndex].getTime() != 0) {
	    				break;
	    			}
	    		}

	    		// Sized from the returned array; refreshStatistics later reads volInterfaces at
	    		// the same indices, so one result per volume is expected.
	    		m_LastTotalRequests = new long[performances.length];
	    		m_LastTotalBlocks = new long[performances.length];
	    		m_LastTotalReadRequests = new long[performances.length];
	    		m_LastTotalWriteRequests= new long[performances.length];
	    		m_LastTotalReadCacheHits = new long[performances.length];
	    		m_LastTotalWriteCacheHits = new long[performances.length];
	    		m_LastTotalFlashReadCacheHits = new long[performances.length];
	    		
	    		// Java zero-fills these, so the first refresh reports only growth since this
	    		// baseline.
	    		m_TotalRequests = new long[performances.length];
	    		m_TotalBlocks = new long[performances.length];
	    		m_TotalWriteRequests= new long[performances.length];
	    		m_TotalReadRequests = new long[performances.length];
	    		m_TotalReadCacheHits= new long[performances.length];
	    		m_TotalWriteCacheHits = new long[performances.length];
	    		m_TotalFlashReadCacheHits = new long[performances.length];

	    		for(int volIndex = 0; volIndex < performances.length; volIndex++) {
	    			
	    			boolean informationNotSupported = false;
	    			// Volume type 1 is treated as lacking cache-hit counters: their baseline is 0
	    			// here and refresh never updates them, so those totals stay 0.
	    			if(volInterfaces[volIndex].getVolumeType() == 1) { 
	    				informationNotSupported = true;
	    			}
	    			
	    	    	m_LastTotalRequests[volIndex]	= performances[volIndex].getTotalRequestsServiced();
	    	    	if(m_LastTotalRequests[volIndex] < 0 ) {
	    	    		// A raw value that reads negative is stored as its unsigned 32-bit value
	    	    		// so later deltas subtract like with like.
	    	    		m_LastTotalRequests[volIndex] = m_LastTotalRequests[volIndex] + OVERFLOW_ADJUSTMENT;
	    	    	}
	    	    	
	    	    	m_LastTotalBlocks[volIndex] = performances[volIndex].getTotalBlocksRequested();
	    	    	if(m_LastTotalBlocks[volIndex] < 0 ) {
	    	    		m_LastTotalBlocks[volIndex] = m_LastTotalBlocks[volIndex] + OVERFLOW_ADJUSTMENT;
	    	    	}
	    			
					m_LastTotalReadRequests[volIndex] = performances[volIndex].getTotalReadRequests();
					if( m_LastTotalReadRequests[volIndex] < 0 ) {
						m_LastTotalReadRequests[volIndex] = m_LastTotalReadRequests[volIndex] + OVERFLOW_ADJUSTMENT;
					}

					m_LastTotalWriteRequests[volIndex] = performances[volIndex].getTotalWriteRequests();
					if(m_LastTotalWriteRequests[volIndex] < 0 ) {
						m_LastTotalWriteRequests[volIndex] = m_LastTotalWriteRequests[volIndex] + OVERFLOW_ADJUSTMENT;
					}

	    	    	if(informationNotSupported) {
						m_LastTotalReadCacheHits[volIndex] = 0;
	    	    	} else {
						m_LastTotalReadCacheHits[volIndex] = performances[volIndex].getTotalCacheReadCheckHits();
						if(m_LastTotalReadCacheHits[volIndex] < 0 ) {
							m_LastTotalReadCacheHits[volIndex] = m_LastTotalReadCacheHits[volIndex] + OVERFLOW_ADJUSTMENT;
						}
	    	    	}

	    	    	if(informationNotSupported) {
						m_LastTotalWriteCacheHits[volIndex] = 0;
	    	    	} else {
						m_LastTotalWriteCacheHits[volIndex] = performances[volIndex].getTotalCacheWriteHits();
						if(m_LastTotalWriteCacheHits[volIndex] < 0 ) {
							m_LastTotalWriteCacheHits[volIndex] = m_LastTotalWriteCacheHits[volIndex] + OVERFLOW_ADJUSTMENT;
						}
	    	    	}

	    	    	if(informationNotSupported) {
						m_LastTotalFlashReadCacheHits[volIndex] = 0;
	    	    	} else {
						m_LastTotalFlashReadCacheHits[volIndex] = performances[volIndex].getTotalFlashCacheReadHits();
						if(m_LastTotalFlashReadCacheHits[volIndex] < 0 ) {
							m_LastTotalFlashReadCacheHits[volIndex] = m_LastTotalFlashReadCacheHits[volIndex] + OVERFLOW_ADJUSTMENT;
						}
	    	    	}
	    	    	
	    	    	// Traces the baseline; at this point the accumulator columns are still zero.
	    	    	displayRefreshStatisticsTraceData(performances, volIndex);	
		           }
	        }
    	} 
		return rc;
    }


    	/*	Refresh the statistics by querying the SA for
    	 *	info.  The array of VolumeInterfaces is built
    	 *	from the Vector of related volumes.
    	 *
    	 *	Once the array of VolumeInterfaces is built,
    	 *	query the SA for the performance data, then
    	 *	compute the difference from the existing values
    	 *	and store accordingly.
    	 *
    	 */
    	
    public int refreshStatistics(StorageArrayFacade sa) {
    	// Order matters: boot time is checked first, then ownership, then the query;
    	// MISMATCHED_BOOT_TIMES or MISMATCHED_OWNERSHIPS leave counters, stamps and
    	// m_VolumePerformances untouched because performances stays null.
    	VolumeInterface volInterfaces[] = null;
    	VolumePerformance[] performances = null;
    	long mSABootTime = 0;
    	int rc = REFRESH_SUCCESSFUL;
		// An entry with no volumes returns REFRESH_SUCCESSFUL and changes nothing.
		if (m_RelatedVolumes.size() > 0) {
	    	//If the boot times differ, we cannot compare accurate stats

	    	Trace.getComponent(12).println(Level.INFO, "Start refreshStatics", new Object[0]);
    		// Recomputed from the current controller list on every call; any difference from the
    		// baseline value stops the refresh, since counters may have restarted.
    		mSABootTime = getAverageBootTime(sa.getStorageArrayInfo());

    		if(mSABootTime != m_SABootTime) {
	    		Trace.getComponent(12).println(Level.INFO, "Returning MISMATCHED_BOOT_TIMES", new Object[0]);
	    		Trace.getComponent(12).println(Level.INFO, "Original boot time: " + m_SABootTime, new Object[0]);
	    		Trace.getComponent(12).println(Level.INFO, "New boot time: " + mSABootTime, new Object[0]);
	    		rc = MISMATCHED_BOOT_TIMES;

	    	} else {
		    	//Set up the array of volInterfaces using the existing Vector of VolumeInterfaces
		    	volInterfaces = new VolumeInterface[m_RelatedVolumes.size()];
		    	// This copy serves only the ownership check; the array is rebuilt before the
		    	// query.
		    	m_RelatedVolumes.toArray(volInterfaces);
		    	
	    		Trace.getComponent(12).println(Level.INFO, "Checking volumeInfos", new Object[0]);
		    	// False when a tracked volume is now reported under a different controller slot
		    	// than this entry's controller.
		    	if(!checkVolumeInfo(volInterfaces, sa)) {
		    		Trace.getComponent(12).println(Level.INFO, "Returning MISMATCHED_OWNERSHIPS", new Object[0]);
		    		rc = MISMATCHED_OWNERSHIPS;
		    	} else {

			    	//Set up the array of volInterfaces using the existing Vector of VolumeInterfaces
			    	volInterfaces = new VolumeInterface[m_RelatedVolumes.size()];
			    	//  build the array of VolumeInterface references from the vector
			    	//  of VolumeInterface's
			    	
			    	m_RelatedVolumes.toArray(volInterfaces);

			    	Trace.getComponent(12).println(Level.INFO, "Copying volumeInfos into array", new Object[0]);

			    	try {
			    		performances = sa.getVolumePerformance(m_ControllerInfo, volInterfaces);
			    	} catch(ManagementOperationFailedException e) {
			    		Trace.getComponent(12).println(Level.SEVERE, "Got exception on getVolumePerformance", new Object[0]);
			    		Trace.getComponent(12).println(Level.SEVERE, "JAL return code is " + e.getJALReturnCode().getValue(), new Object[0]);
			    		rc = JAL_EXCEPTION_OCCURRED;
			    		m_LastExceptionsReturnCode = e.getJALReturnCode();
			    	}
			    	
			    	// Stored even when null, so getVolumePerformances returns null after a failed
			    	// refresh.
			    	m_VolumePerformances = performances;
		    	}

	    	}
    	
    	// Reached with a non-null array only after both checks passed and the query succeeded.
    	if(performances != null) {
    		
    		//	Reset the old time stamp to the new time stamp
    		m_OldTimeStamp = m_NewTimeStamp;
			//	Set up the new time stamp
			for(int volIndex = 0; volIndex < performances.length; volIndex++) {
				// The previous new stamp became the old one above, so the interval spans the last
				// two successful samples; the new stamp is the first non-zero time.
				m_NewTimeStamp = performances[volIndex].getTime();

				if(m_NewTimeStamp != 0) {
					break;
				}
			}

			//We now have new values for all the raw counters
			//For each element in the array we must compute the delta and add that to our accumulators
			for(int volIndex = 0; volIndex < performances.length; volIndex++) {
				boolean informationNotSupported = false;
    			// Type 1 volumes skip the three cache-hit blocks below entirely.
    			if(volInterfaces[volIndex].getVolumeType() == 1) { 
    				informationNotSupported = true;
    			}

    	    	// A raw 0 skips the delta but is still saved as last, so growth restarts from 0:
    	    	// last 100, raw 0 leaves the total unchanged; a next raw 150 adds 150.
    	    	long tempTotalRequests =	performances[volIndex].getTotalRequestsServiced();
    			if(tempTotalRequests != 0) {
    			    if (tempTotalRequests < 0) {
    					tempTotalRequests = tempTotalRequests + OVERFLOW_ADJUSTMENT;
    			    }
    			    // Both operands are already in unsigned range, so a negative delta means the
    			    // counter wrapped: last 4294967290, raw 10 gives -4294967280, plus 2^32 = 16.
    			    long deltaTotalRequests = tempTotalRequests - m_LastTotalRequests[volIndex];
    			    if(deltaTotalRequests < 0 )	{
    			    	deltaTotalRequests = deltaTotalRequests + OVERFLOW_ADJUSTMENT;
    			    }
       				m_TotalRequests[volIndex] += deltaTotalRequests;
    			 }
    			m_LastTotalRequests[volIndex] = tempTotalRequests;

    			// Same zero, sign and wraparound handling as total requests, applied to write
    			// requests.
    			long tempWriteRequests = performances[volIndex].getTotalWriteRequests();
    			if(tempWriteRequests != 0) {
    			    if (tempWriteRequests < 0) {
    					tempWriteRequests = tempWriteRequests + OVERFLOW_ADJUSTMENT;
    			    }
    			    long deltaTotalWriteRequests = tempWriteRequests - m_LastTotalWriteRequests[volIndex];
    			    if(deltaTotalWriteRequests < 0 )	{
    			    	deltaTotalWriteRequests = deltaTotalWriteRequests + OVERFLOW_ADJUSTMENT;
    			    }
       				m_TotalWriteRequests[volIndex] += deltaTotalWriteRequests;
    			 }
      			m_LastTotalWriteRequests[volIndex] = tempWriteRequests;
    	    	
      			// Same handling for read requests.
      			long tempReadRequests = performances[volIndex].getTotalReadRequests();
      			if(tempReadRequests != 0) {
      			    if (tempReadRequests < 0) {
      			    	tempReadRequests = tempReadRequests + OVERFLOW_ADJUSTMENT;
      			    }
      			    long deltaTotalReadRequests = tempReadRequests - m_LastTotalReadRequests[volIndex];
      			    if(deltaTotalReadRequests < 0 )	{
      			    	deltaTotalReadRequests = deltaTotalReadRequests + OVERFLOW_ADJUSTMENT;
      			    }
      			    m_TotalReadRequests[volIndex] += deltaTotalReadRequests;
      			 }
       			m_LastTotalReadRequests[volIndex] = tempReadRequests;

       			// Same handling for blocks requested.
       			long tempBlocks = performances[volIndex].getTotalBlocksRequested();
       			if(tempBlocks != 0) {
       			    if (tempBlocks < 0) {
       			    	tempBlocks = tempBlocks + OVERFLOW_ADJUSTMENT;
       			    }
       			    long deltaTotalBlocks = tempBlocks - m_LastTotalBlocks[volIndex];
       			    if(deltaTotalBlocks < 0 )	{
       			    	deltaTotalBlocks = deltaTotalBlocks + OVERFLOW_ADJUSTMENT;
       			    }
       				m_TotalBlocks[volIndex] += deltaTotalBlocks;
       			 }
       			m_LastTotalBlocks[volIndex] = tempBlocks;
       			
       			
       			// Skipped for unsupported volume types, so their last values and totals keep the
       			// zero baseline.
       			if(informationNotSupported == false) {
	      			long tempReadCacheHits = performances[volIndex].getTotalCacheReadCheckHits();
	      			if(tempReadCacheHits != 0) {
	      			    if (tempReadCacheHits < 0) {
	      			    	tempReadCacheHits = tempReadCacheHits + OVERFLOW_ADJUSTMENT;
	      			    }
	      			    long deltaTotalReadCacheHits = tempReadCacheHits - m_LastTotalReadCacheHits[volIndex];
	      			    if(deltaTotalReadCacheHits < 0 )	{
	      			    	deltaTotalReadCacheHits = deltaTotalReadCacheHits + OVERFLOW_ADJUSTMENT;
	      			    }
	      			    m_TotalReadCacheHits[volIndex] += deltaTotalReadCacheHits;
	      			 }
	        			m_LastTotalReadCacheHits[volIndex] = tempReadCacheHits;
       			}

       			if(informationNotSupported == false) {
       				// Same handling for write cache hits.
       				long tempWriteCacheHits = performances[volIndex].getTotalCacheWriteHits();
	      			if(tempWriteCacheHits != 0) {
	      			    if (tempWriteCacheHits < 0) {
	      			    	tempWriteCacheHits = tempWriteCacheHits + OVERFLOW_ADJUSTMENT;
	      			    }
	      			    long deltaTotalWriteCacheHits = tempWriteCacheHits - m_LastTotalWriteCacheHits[volIndex];
	      			    if(deltaTotalWriteCacheHits < 0 )	{
	      			    	deltaTotalWriteCacheHits = deltaTotalWriteCacheHits + OVERFLOW_ADJUSTMENT;
	      			    }
	      			    m_TotalWriteCacheHits[volIndex] += deltaTotalWriteCacheHits;
	      			 }
	        			m_LastTotalWriteCacheHits[volIndex] = tempWriteCacheHits;
       			}

       			if(informationNotSupported == false) {
       				// Same handling for flash read cache hits.
       				long tempFlashReadCacheHits = performances[volIndex].getTotalFlashCacheReadHits();
	      			if(tempFlashReadCacheHits != 0) {
	      			    if (tempFlashReadCacheHits < 0) {
	      			    	tempFlashReadCacheHits = tempFlashReadCacheHits + OVERFLOW_ADJUSTMENT;
	      			    }
	      			    long deltaTotalFlashReadCacheHits = tempFlashReadCacheHits - m_LastTotalFlashReadCacheHits[volIndex];
	      			    if(deltaTotalFlashReadCacheHits < 0 )	{
	      			    	deltaTotalFlashReadCacheHits = deltaTotalFlashReadCacheHits + OVERFLOW_ADJUSTMENT;
	      			    }
	      			    m_TotalFlashReadCacheHits[volIndex] += deltaTotalFlashReadCacheHits;
	      			 }
	        			m_LastTotalFlashReadCacheHits[volIndex] = tempFlashReadCacheHits;
       			}
			
     	    	// Traces after every last value and accumulator for this volume has been updated.
     	    	displayRefreshStatisticsTraceData(performances, volIndex);
			}
    	}
		}
		return rc;
    }
   
    /**
     *	Access a particular volume info.
     */

    
    public int getVolumeInfoCount() {
    	// The vector is set by both constructors, so this is normally its size; null would give 0.
    	int volumes = 0;
    	if(m_RelatedVolumes != null) {
    		volumes = m_RelatedVolumes.size();
    	}
    	return volumes;
    }

    
    /**
     * An index at or past the size returns null; a negative index makes elementAt throw
     * ArrayIndexOutOfBoundsException.
     */
    public VolumeInterface getVolumeInfoAtIndex(int volIndex) {
    	VolumeInterface volInterface = null;
    	if( (m_RelatedVolumes != null) && m_RelatedVolumes.size() > volIndex) {
    		volInterface = m_RelatedVolumes.elementAt(volIndex);
    	}
    	return volInterface;
    }
    
    /**
     *	Access a particular controller.
     */
    public ControllerInfo getControllerInfo() {
    	// Null for volume-group entries.
    	return m_ControllerInfo;
    }

    /**
     *	Access a particular volume group.
     */
    public VolumeGroupInfo getVolumeGroupInfo() {
    	// Null for controller entries.
    	return m_VolumeGroupInfo;
    }
 
    
    public long getSampleInterval() {
    	// Same units as VolumePerformance.getTime, which gatherSupportBundleData treats as
    	// seconds; old 500 and new 560 give 60, and a negative difference is reported as 0.
    	long interval = m_NewTimeStamp - m_OldTimeStamp;
    	if(interval < 0)
    		interval = 0;
    	return interval;
    }
    
    public long getTotalRequests(int volIndex) {
    	// Accumulated since the baseline; before initializeStartingValues gets a sample the array
    	// is null and this throws NullPointerException.
    	return m_TotalRequests[volIndex];
    }

    public long getTotalBlocks(int volIndex) {
    	return m_TotalBlocks[volIndex];
    }

    public long getTotalWriteRequests(int volIndex) {
    	return m_TotalWriteRequests[volIndex];
    }

    public long getTotalReadRequests(int volIndex) {
    	return m_TotalReadRequests[volIndex];
    }

    public long getTotalCacheReadHits(int volIndex) {
    	return m_TotalReadCacheHits[volIndex];
    }

    public long getTotalCacheWriteHits(int volIndex) {
    	return m_TotalWriteCacheHits[volIndex];
    }
    public long getTotalFlashReadCacheHits(int volIndex) {
    	return m_TotalFlashReadCacheHits[volIndex];
    }

    public JALReturnCode getLastExceptionsReturnCode() {
    	// Read-and-clear: a second call returns null until another query throws.
    	JALReturnCode jalRC = m_LastExceptionsReturnCode;
    	m_LastExceptionsReturnCode = null;
    	return jalRC;
    }

    /**
     * Private; instances come only from the static builders, which then populate the volume list.
     */
    private ControllerSpecifier(ControllerInfo controllerInfo) {
		m_ControllerInfo = controllerInfo;
		m_RelatedVolumes = new Vector<VolumeInterface>();
		
		m_OldTimeStamp = 0;
		m_NewTimeStamp = 0;
		m_LastExceptionsReturnCode = null;
		
    }

    /**
     * Group entries are only filled with volumes by buildPartialRealTimeDeviceList.
     */
    private ControllerSpecifier(VolumeGroupInfo volumeGroupInfo) {
    	m_VolumeGroupInfo = volumeGroupInfo;
		m_RelatedVolumes = new Vector<VolumeInterface>();
		
		m_OldTimeStamp = 0;
		m_NewTimeStamp = 0;
		m_LastExceptionsReturnCode = null;
    }

    	/*	Compare the device label in the descriptor against the
    	 *	device label in each existing volume info, and
    	 *	insert where appropriate.
    	 */

    private void addVolumeInfo(VolumeInterface volInterface) {
		// Insertion sort step: the new volume goes before the first existing one whose label is
		// greater, so equal labels keep arrival order. With "a", "c" present, "b" is inserted at
		// index 1.
		int		j  = 0;
		int		volInfoCount = m_RelatedVolumes.size();
		// The label is read before the null test below, so a null argument throws here.
		String	deviceLabel = volInterface.getDisplayLabel();
	
		if(volInterface != null) {
			//	If a volume info is defined...
		
			for( j = 0; j < volInfoCount; j++) {
				// String.compareTo orders by UTF-16 code units, so it is case-sensitive and
				// uppercase sorts before lowercase.
				if(m_RelatedVolumes.elementAt(j).getDisplayLabel().compareTo(deviceLabel) > 0 ) {
					m_RelatedVolumes.insertElementAt(volInterface, j);
					break;
				}
				
			}
			//	If we haven't found one that's alphabetically later
			//	than the requested one, just tack it on at the end...
			if(j == volInfoCount) {
				m_RelatedVolumes.addElement(volInterface);
			}
		}
    }
	
    private void displayRefreshStatisticsTraceData(VolumePerformance[]	performances, int volIndex) {
		// Reads the vector at volIndex, relying on it lining up with the performance array.
		Trace.getComponent(13).println(Level.INFO, "Obtaining performance data for volume " +  m_RelatedVolumes.elementAt(volIndex).getDisplayLabel(), new Object[0]);

		Trace.getComponent(13).println(Level.INFO, "Raw controller performance data:", new Object[0]);
		Trace.getComponent(13).println(Level.INFO, "  Time stamp: " + performances[volIndex].getTime(), new Object[0]);
		Trace.getComponent(13).println(Level.INFO, "  Requests: " + performances[volIndex].getTotalRequestsServiced(), new Object[0]);
    	Trace.getComponent(13).println(Level.INFO, "  Read requests: " + performances[volIndex].getTotalReadRequests(), new Object[0]);
    	Trace.getComponent(13).println(Level.INFO, "  Blocks requested: " + performances[volIndex].getTotalBlocksRequested(), new Object[0]);
    	Trace.getComponent(13).println(Level.INFO, "  Cache read checks: " + performances[volIndex].getTotalCacheReadChecks(), new Object[0]);
		Trace.getComponent(13).println(Level.INFO, " Primary Cache read check hits: " +  performances[volIndex].getTotalCacheReadCheckHits(), new Object[0]);
   		Trace.getComponent(13).println(Level.INFO, " Primary Write Cache hits: " +  performances[volIndex].getTotalCacheWriteHits(), new Object[0]);
   		Trace.getComponent(13).println(Level.INFO, " Flash Cache read hits: " +  performances[volIndex].getTotalFlashCacheReadHits(), new Object[0]);


		Trace.getComponent(13).println(Level.INFO, "Adjusted performance data:", new Object[0]);
		// The adjusted section shows the m_LastTotal values, which are the wraparound-corrected
		// raw counters of this sample.
		Trace.getComponent(13).println(Level.INFO, "  Time stamp: " + m_NewTimeStamp, new Object[0]);
		Trace.getComponent(13).println(Level.INFO, "  Requests: " + m_LastTotalRequests[volIndex], new Object[0]);
    	Trace.getComponent(13).println(Level.INFO, "  Read requests: " + m_LastTotalReadRequests[volIndex], new Object[0]);
    	Trace.getComponent(13).println(Level.INFO, "  Blocks requested: " + m_LastTotalBlocks[volIndex], new Object[0]);
    	Trace.getComponent(13).println(Level.INFO, "  Read Cache read check hits: " + m_LastTotalReadCacheHits[volIndex], new Object[0]);
    	Trace.getComponent(13).println(Level.INFO, "  Write Cache hits: " + m_LastTotalWriteCacheHits[volIndex], new Object[0]);
   		Trace.getComponent(13).println(Level.INFO, "  Flash Read Cache hits: " + m_LastTotalFlashReadCacheHits[volIndex], new Object[0]);

				
    	Trace.getComponent(13).println(Level.INFO, "Accumulated performance data:", new Object[0]);
    	Trace.getComponent(13).println(Level.INFO, "  Requests: " + m_TotalRequests[volIndex], new Object[0]);
		// This one line goes to trace component 12, the rest of the dump to component 13.
		Trace.getComponent(12).println(Level.INFO, "  Write requests: " + m_TotalWriteRequests[volIndex], new Object[0]);
    	Trace.getComponent(13).println(Level.INFO, "  Read requests: " + m_TotalReadRequests[volIndex], new Object[0]);
    	Trace.getComponent(13).println(Level.INFO, "  Blocks requested: " + m_TotalBlocks[volIndex], new Object[0]);
		Trace.getComponent(13).println(Level.INFO, "  Cache read check hits: " + m_TotalReadCacheHits[volIndex], new Object[0]);
		Trace.getComponent(13).println(Level.INFO, "  Cache read check hits: " + m_TotalWriteCacheHits[volIndex], new Object[0]);
		Trace.getComponent(13).println(Level.INFO, "  Cache read check hits: " + m_TotalFlashReadCacheHits[volIndex], new Object[0]);
    }
    
    /**
     * Writes one CSV line to out: a header when performances is null, otherwise the raw,
     * unadjusted counters of volume volIndex. The 19 header columns match the 19 values in the
     * data row in order; the first header comes from Resource.
     */
    public void gatherSupportBundleData(VolumePerformance[] performances, int volIndex, PrintWriter out) {
    	//Special case, performances == null   Handle this by printing out the headers
    	
		if( performances == null) {
		    
			out.println(	Resource.getString("VOLUME") + 	"," +
							"Time, " +
							"Total Requests Serviced, " +
							"Total Blocks Requested, " +
							"Total Read Requests, " +
							"Total Read Blocks Requested, " +
							"Total Write Requests, " +
							"Total Write Blocks Requested, " +
							"Total Percent Read Requests, " +
							"Total Average Blocks Requested, " +
							"Total Large Reads, " +
							"Total Large Read Blocks Requested, " +
							"Total Large Writes, " +
							"Total Large Write Blocks Requested, " +
							"Total Cache Read Checks, " +
							"Total Cache Read Check Hits, " +
							"Total Cache Write Requests, " +
							"Total Cache Write Hits, " +
							"Total SSD Cache Read Hits " + "");
		} else {
			
			// Initial capacity only; StringBuffer grows if a row is longer.
			StringBuffer strBuf = new StringBuffer(1024);
			
			strBuf.append(m_RelatedVolumes.elementAt(volIndex).getDisplayLabel()); 
			strBuf.append(", ");
			// getTime is multiplied by 1000 because Date takes milliseconds; toString formats in
			// the JVM's default time zone.
			strBuf.append((new Date(performances[volIndex].getTime() * 1000L)).toString());
			strBuf.append(", ");
			strBuf.append(performances[volIndex].getTotalRequestsServiced()); 
			strBuf.append(", ");
			strBuf.append(performances[volIndex].getTotalBlocksRequested()); 
			strBuf.append(", ");
			strBuf.append(performances[volIndex].getTotalReadRequests()); 
			strBuf.append(", ");
			strBuf.append(performances[volIndex].getTotalReadBlocksRequested()); 
			strBuf.append(", ");
			strBuf.append(performances[volIndex].getTotalWriteRequests()); 
			strBuf.append(", ");
			strBuf.append(performances[volIndex].getTotalWriteBlocksRequested()); 
			strBuf.append(", ");
			strBuf.append(performances[volIndex].getPercentReadRequests()); 
			strBuf.append(", ");
			strBuf.append(performances[volIndex].getAverageBlocksRequested()); 
			strBuf.append(", ");
			strBuf.append(performances[volIndex].getTotalLargeReads()); 
			strBuf.append(", ");
			strBuf.append(performances[volIndex].getTotalLargeReadBlocksRequested()); 
			strBuf.append(", ");
			strBuf.append(performances[volIndex].getTotalLargeWrites()); 
			strBuf.append(", ");
			strBuf.append(performances[volIndex].getTotalLargeWriteBlocksRequested()); 
			strBuf.append(", ");
			strBuf.append(performances[volIndex].getTotalCacheReadChecks()); 
			strBuf.append(", ");
			strBuf.append(performances[volIndex].getTotalCacheReadCheckHits()); 
			strBuf.append(", ");
			strBuf.append(performances[volIndex].getTotalCacheWriteRequests()); 
			strBuf.append(", ");
			strBuf.append(performances[volIndex].getTotalCacheWriteHits()); 
			strBuf.append(", ");
			strBuf.append(performances[volIndex].getTotalFlashCacheReadHits()); 

			// println adds the platform line separator.
			out.println(strBuf.toString());			
		}
    }

	/**
	 * Returns false when any tracked volume found among the array's current volumes and snapshots
	 * now resolves to a slot other than this entry's controller slot. No manager, role 2 or role 7
	 * gives slot -1, which mismatches any real slot; tracked volumes missing from the array are
	 * not checked, and volume-group entries always pass.
	 */
	private boolean checkVolumeInfo(VolumeInterface[] volInterfaces, StorageArrayFacade sa) {
		
		int controllerSlot, volumeSlot;
		ControllerInfo currentManager;
		
		// PIT views are not in this list, so tracked PIT views are never checked.
		VolumeInfo[] viVolumes = sa.getStorageArrayInfo().getVolumeInfos();
		SnapshotVolumeInfo[] viSnapshots = sa.getStorageArrayInfo().getSnapshotVolumeInfos();
		// Volumes first, then snapshots, combined so one loop covers both.
		VolumeInterface[] temp = new VolumeInterface[viVolumes.length + viSnapshots.length];
		System.arraycopy(viVolumes, 0, temp, 0, viVolumes.length);
		System.arraycopy(viSnapshots, 0, temp, viVolumes.length, viSnapshots.length);
		
		for (volumeSlot = 0; volumeSlot < temp.length; volumeSlot++) {
			for (int j = 0; j < volInterfaces.length; j++) {
				// Matches by reference; each tracked volume is compared against every array
				// volume, so cost grows with the product of both counts.
				if(temp[volumeSlot].getReference().equals(volInterfaces[j].getReference())) {
					currentManager = PerfMonUtils.getCurrentManager(temp[volumeSlot]);
					if(currentManager == null)
						controllerSlot = -1;
					//Volumes with roles 2 and 7 are treated as having no owning slot
					else if( temp[volumeSlot].hasVolumeRole(2) || temp[volumeSlot].hasVolumeRole(7) )
						controllerSlot = -1;
				
					else
						controllerSlot = currentManager.getPhysicalLocation().getSlot();
					// A single mismatch ends the check immediately.
					if(m_ControllerInfo != null && controllerSlot != m_ControllerInfo.getPhysicalLocation().getSlot())
						return false;
				}
			}
		}
		return true;
	}

	public VolumePerformance[] getVolumePerformances() {
		// Returns the stored array itself, not a copy made here.
		return m_VolumePerformances;
	}

	/**
	 * Averages two controllers' boot times with integer division (1000 and 1003 give 1001), uses
	 * the only time for one controller, and returns 0 for any other count.
	 */
	private long getAverageBootTime(StorageArrayInfo info ) {
		ControllerInfo[] controllerInfos = info.getControllerInfos();
		long bootTime = 0;
		if(controllerInfos.length == 2) {
			long time1 = controllerInfos[0].getBootTime(); 
			long time2 = controllerInfos[1].getBootTime();
			bootTime = (time1+time2)/2; 
		} else if(controllerInfos.length == 1) {
			bootTime = controllerInfos[0].getBootTime();
		}
		return bootTime;
	}
}
