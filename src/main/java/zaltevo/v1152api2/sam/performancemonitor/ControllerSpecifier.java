package zaltevo.v1152api2.sam.performancemonitor;

import zaltevo.trace.Trace;
import zaltevo.v1152api2.sam.jal.ControllerInfo;
import zaltevo.v1152api2.sam.jal.JALReturnCode;
import zaltevo.v1152api2.sam.jal.ManagementObjectReference;
import zaltevo.v1152api2.sam.jal.ManagementOperationFailedException;
import zaltevo.v1152api2.sam.jal.PITViewInfo;
import zaltevo.v1152api2.sam.jal.SnapshotVolumeInfo;
import zaltevo.v1152api2.sam.jal.StorageArrayFacade;
import zaltevo.v1152api2.sam.jal.StorageArrayInfo;
import zaltevo.v1152api2.sam.jal.VolumeGroupInfo;
import zaltevo.v1152api2.sam.jal.VolumeInfo;
import zaltevo.v1152api2.sam.jal.VolumeInterface;
import zaltevo.v1152api2.symbol.VolumePerformance;

import java.io.PrintWriter;
import java.util.Date;
import java.util.Vector;
import java.util.logging.Level;

public class ControllerSpecifier
{
    private ControllerInfo              m_ControllerInfo     = null;
    private VolumeGroupInfo             m_VolumeGroupInfo    = null;
    private Vector<VolumeInterface> m_RelatedVolumes     = null;
    private long                        m_OldTimeStamp;
    private long                        m_NewTimeStamp;
    private long                        m_LastTotalRequests[];
    private long                        m_TotalRequests[];
    private long                        m_LastTotalBlocks[];
    private long                        m_TotalBlocks[];
    private long                        m_TotalWriteRequests[];
    private long                        m_LastTotalWriteRequests[];
    private long                        m_LastTotalReadRequests[];
    private long                        m_TotalReadRequests[];
    private long                        m_LastTotalReadCacheHits[];
    private long                        m_LastTotalWriteCacheHits[];
    private long 						m_LastTotalFlashReadCacheHits[];
    private long                        m_TotalReadCacheHits[];
    private long                        m_TotalWriteCacheHits[];
    private long 						m_TotalFlashReadCacheHits[];
    private JALReturnCode               m_LastExceptionsReturnCode;
    private long                        m_SABootTime;
    private VolumePerformance            m_VolumePerformances[] = null;

    // The counters are reported as 32-bit values; a negative value or a negative difference
    // between two samples is corrected by adding 2^32
    private final static long OVERFLOW_ADJUSTMENT = (long)Math.pow( 2, 32 );


    public final static int REFRESH_SUCCESSFUL     = 0;
    public final static int JAL_EXCEPTION_OCCURRED = 1;
    public final static int MISMATCHED_BOOT_TIMES  = 2;
    public final static int MISMATCHED_OWNERSHIPS  = 3;

    public final static int UNKNOWN_SLOT           = -1;

    // Factory method that creates one ControllerSpecifier per controller and assigns every
    // volume, snapshot volume and PiT view to the controller that currently manages it.
    // Volumes with volume role 2 are skipped.
    public static ControllerSpecifier[] buildFullArray( StorageArrayFacade storageArrayFacade )
    {
        StorageArrayInfo storageArrayInfo = null;
        ControllerInfo controllerInfos[] = null;
        VolumeInfo volumeInfos[] = null;
        SnapshotVolumeInfo snapshotInfos[] = null;
        ControllerSpecifier rtnSpecs[] = null;
        PITViewInfo pitViewInfos[] = null;
        int cntrlIndex = 0;
        int volIndex = 0;
        ManagementObjectReference volCntrlRef = null;
        ManagementObjectReference cntrlRef = null;

        // Get our StorageArrayInfo and create a detail object for each controller
        storageArrayInfo = storageArrayFacade.getStorageArrayInfo();
        // Get an array containing all of the attached controller objects
        controllerInfos = storageArrayInfo.getControllerInfos();
        // Create an array of ControllerSpecifiers, one for each controller
        rtnSpecs = new ControllerSpecifier [controllerInfos.length];

        for ( cntrlIndex = 0; cntrlIndex < controllerInfos.length; cntrlIndex++ )
        {
            rtnSpecs [cntrlIndex] = new ControllerSpecifier( controllerInfos [cntrlIndex] );
        }

        volumeInfos = storageArrayInfo.getVolumeInfos( true );
        // Cycle through all volumes
        for ( volIndex = 0; volIndex < volumeInfos.length; volIndex++ )
        {
            // Skip volumes that have volume role 2
            if (    volumeInfos [volIndex].hasVolumeRole( 2 )    == false )
            {
                // Get the management object reference to the controller that manages this
                // volume.  Compare this reference to each controller until we find a match.
                // Add the volume to the correct controller's ControllerSpecifier object.
                volCntrlRef = volumeInfos [volIndex].getCurrentManagerInfo().getReference();

                // Couldn't get the current manager
                if ( volCntrlRef == null ) continue;

                for ( cntrlIndex = 0; cntrlIndex < controllerInfos.length; cntrlIndex++ )
                {
                    cntrlRef = controllerInfos [cntrlIndex].getReference();
                    if ( volCntrlRef.equals( cntrlRef ) )
                    {
                        rtnSpecs [cntrlIndex].addVolumeInfo( volumeInfos [volIndex] );
                        // Matching controller found: proceed to the next volume immediately
                        break;
                    }
                }
            }
        }

        // Get all snapshot volumes
        snapshotInfos = storageArrayInfo.getSnapshotVolumeInfos();

        // Cycle through all snapshots
        for ( volIndex = 0; volIndex < snapshotInfos.length; volIndex++ )
        {
            // Get and compare controller reference to  current controller
            volCntrlRef = snapshotInfos [volIndex].getCurrentManagerInfo().getReference();

            // This could be null if no manager is currently assigned
            if ( volCntrlRef != null )
            {
                for ( cntrlIndex = 0; cntrlIndex < controllerInfos.length; cntrlIndex++ )
                {
                    cntrlRef = controllerInfos [cntrlIndex].getReference();
                    if ( volCntrlRef.equals( cntrlRef ) )
                    {
                        rtnSpecs [cntrlIndex].addVolumeInfo( snapshotInfos [volIndex] );
                        // Matching controller found: proceed to the next snapshot immediately
                        break;
                    }
                }
            }
        }

       //get pit views
        pitViewInfos = storageArrayInfo.getAllPITViews();
        if ( pitViewInfos != null ) {
                // Cycle through all pit views
                   for ( PITViewInfo pitView : pitViewInfos ) {
                //get controller ref
                volCntrlRef = pitView.getCurrentManagerInfo().getReference();
                    // This could be null if no manager is currently assigned
                if ( volCntrlRef != null )
                     {
                    for ( cntrlIndex = 0; cntrlIndex < controllerInfos.length; cntrlIndex++ )
                         {
                        cntrlRef = controllerInfos [cntrlIndex].getReference();
                    if ( volCntrlRef.equals( cntrlRef ) )
                         {
                        rtnSpecs [cntrlIndex].addVolumeInfo( pitView );
                        // Matching controller found: proceed to the next pitView immediately
                        break;
                    }
                 }
            }
            }
        }



        return rtnSpecs;
    }


    // This factory method works similarly to the above method, but only assigns the given volumes.
    // This method assumes that the volumes passed into it are in a consistent state.  This is not checked, if
    // that is not the case, unpredictable results may occur.
    public static ControllerSpecifier[] buildPartialArray( StorageArrayFacade storageArrayFacade, VolumeInterface[] volumeInfos )
    {
        StorageArrayInfo storageArrayInfo = null;
        ControllerInfo controllerInfos[] = null;
        ControllerSpecifier rtnSpecs[] = null;
        int cntrlIndex = 0;
        int volIndex = 0;
        ManagementObjectReference cntrlRef = null;

        // Get our StorageArrayInfo and create a detail object for each controller
        storageArrayInfo = storageArrayFacade.getStorageArrayInfo();
        // Get an array containing all of the attached controller objects
        controllerInfos = storageArrayInfo.getControllerInfos();
        // Create an array of ControllerSpecifiers, one for each controller
        rtnSpecs = new ControllerSpecifier [controllerInfos.length];

        for ( cntrlIndex = 0; cntrlIndex < controllerInfos.length; cntrlIndex++ )
        {
            rtnSpecs [cntrlIndex] = new ControllerSpecifier( controllerInfos [cntrlIndex] );
        }

        // Cycle through all volumes
        for ( volIndex = 0; volIndex < volumeInfos.length; volIndex++ )
        {
            // Skip volumes that have volume role 2
            if (    volumeInfos [volIndex].hasVolumeRole( 2 )    == false )
            {
                ControllerInfo cMgr = null;
                cMgr = PerfMonUtils.getCurrentManager( volumeInfos [volIndex] );
                // Ignore volumes without a current manager
                if ( cMgr == null ) continue;

                for ( cntrlIndex = 0; cntrlIndex < controllerInfos.length; cntrlIndex++ )
                {
                    cntrlRef = controllerInfos [cntrlIndex].getReference();
                    if ( cMgr.getReference().equals( cntrlRef ) )
                    {
                        rtnSpecs [cntrlIndex].addVolumeInfo( volumeInfos [volIndex] );
                        // Matching controller found: Jump to next volume immediately
                        break;
                    }
                }
            }
        }

        return rtnSpecs;
    }


    // Factory method that creates one ControllerSpecifier per controller followed by one per
    // volume group.  Volumes and snapshot volumes are assigned to the controller that currently
    // manages them; volumes with volume role 2 are skipped.
    public static ControllerSpecifier[] buildFullRealTimeDeviceList( StorageArrayFacade storageArrayFacade )
    {
        StorageArrayInfo storageArrayInfo = null;
        ControllerInfo controllerInfos[] = null;
        VolumeInfo volumeInfos[] = null;
        SnapshotVolumeInfo snapshotInfos[] = null;
        VolumeGroupInfo volumeGroupInfos[] = null;
        ControllerSpecifier rtnSpecs[] = null;
        int cntrlIndex = 0;
        int volGroupIndex = 0;
        int volIndex = 0;
        ManagementObjectReference volCntrlRef = null;
        ManagementObjectReference cntrlRef = null;

        // Get our StorageArrayInfo and create a detail object for each controller
        storageArrayInfo = storageArrayFacade.getStorageArrayInfo();
        // Get an array containing all of the attached controller objects
        controllerInfos = storageArrayInfo.getControllerInfos();
        // Get an array containing all of the volume groups on the storage array
        volumeGroupInfos = storageArrayInfo.getVolumeGroupInfos( StorageArrayInfo.VOLUME_GROUP_TYPE.ALL );

        // Create an array of ControllerSpecifiers, one for each controller and each volume group
        rtnSpecs = new ControllerSpecifier [controllerInfos.length + volumeGroupInfos.length];

        int specCount = controllerInfos.length;
        for ( cntrlIndex = 0; cntrlIndex < controllerInfos.length; cntrlIndex++ )
        {
            rtnSpecs [cntrlIndex] = new ControllerSpecifier( controllerInfos [cntrlIndex] );
        }

        volumeInfos = storageArrayInfo.getVolumeInfos( true );
        // Cycle through all volumes
        for ( volIndex = 0; volIndex < volumeInfos.length; volIndex++ )
        {
            // Skip volumes that have volume role 2
            if (    volumeInfos [volIndex].hasVolumeRole( 2 )    == false )
            {
                // Get the management object reference to the controller that manages this
                // volume.  Compare this reference to each controller until we find a match.
                // Add the volume to the correct controller's ControllerSpecifier object.
                volCntrlRef = volumeInfos [volIndex].getCurrentManagerInfo().getReference();

                // For some reason, we could not get the current manager
                if ( volCntrlRef == null ) continue;

                for ( cntrlIndex = 0; cntrlIndex < controllerInfos.length; cntrlIndex++ )
                {
                    cntrlRef = controllerInfos [cntrlIndex].getReference();
                    if ( volCntrlRef.equals( cntrlRef ) )
                    {
                        rtnSpecs [cntrlIndex].addVolumeInfo( volumeInfos [volIndex] );
                        // Matching controller found: Jump to next volume immediately
                        break;
                    }
                }
            }
        }

        // Get all snapshot volumes
        snapshotInfos = storageArrayInfo.getSnapshotVolumeInfos();
        // Cycle through all volumes
        for ( volIndex = 0; volIndex < snapshotInfos.length; volIndex++ )
        {
            // Get and compare controller reference to  current controller
            volCntrlRef = snapshotInfos [volIndex].getCurrentManagerInfo().getReference();

            // This could be null if no manager is currently assigned
            if ( volCntrlRef != null )
            {
                for ( cntrlIndex = 0; cntrlIndex < controllerInfos.length; cntrlIndex++ )
                {
                    cntrlRef = controllerInfos [cntrlIndex].getReference();
                    if ( volCntrlRef.equals( cntrlRef ) )
                    {
                        rtnSpecs [cntrlIndex].addVolumeInfo( snapshotInfos [volIndex] );
                        // Matching controller found: Jump to next snapshot immediately
                        break;
                    }
                }
            }
        }

        // Finally, add our objects for the volume groups
        for ( volGroupIndex = 0; volGroupIndex < volumeGroupInfos.length; volGroupIndex++ )
        {
            rtnSpecs [specCount] = new ControllerSpecifier( volumeGroupInfos [volGroupIndex] );
            specCount++;
        }

        return rtnSpecs;
    }


    // Factory method that creates one ControllerSpecifier per controller followed by one per
    // volume group, assigning only the given volumes.  This method assumes that the volumes passed
    // into it are in a consistent state.  This is not checked, if that is not the case,
    // unpredictable results may occur.
    public static ControllerSpecifier[] buildPartialRealTimeDeviceList( StorageArrayFacade storageArrayFacade,
                                                                        VolumeInterface [] volumeInfos )
    {
        StorageArrayInfo storageArrayInfo = null;
        ControllerInfo controllerInfos[] = null;
        ControllerSpecifier rtnSpecs[] = null;
        VolumeGroupInfo volumeGroupInfos[] = null;
        int cntrlIndex = 0;
        int volIndex = 0;
        int volGroupIndex = 0;
        ManagementObjectReference cntrlRef = null;
        ManagementObjectReference volGroupRef = null;
        ManagementObjectReference volGroupToSearchForRef = null;

        // Get our StorageArrayInfo and create a detail object for each controller
        storageArrayInfo = storageArrayFacade.getStorageArrayInfo();
        // Get an array containing all of the attached controller objects
        controllerInfos = storageArrayInfo.getControllerInfos();
        // Get an array containing all of the volume groups on the storage array
        volumeGroupInfos = storageArrayInfo.getVolumeGroupInfos( StorageArrayInfo.VOLUME_GROUP_TYPE.ALL );

        // Create an array of ControllerSpecifiers, one for each controller and each volume group
        rtnSpecs = new ControllerSpecifier [controllerInfos.length + volumeGroupInfos.length];

        int specCount = controllerInfos.length;
        for ( cntrlIndex = 0; cntrlIndex < controllerInfos.length; cntrlIndex++ )
        {
            rtnSpecs [cntrlIndex] = new ControllerSpecifier( controllerInfos [cntrlIndex] );
        }

        // Cycle through all volumes
        for ( volIndex = 0; volIndex < volumeInfos.length; volIndex++ )
        {
            // Skip volumes that have volume role 2
            if ( volumeInfos [volIndex].hasVolumeRole( 2 ) == false )
            {
                ControllerInfo cMgr = null;
                cMgr = PerfMonUtils.getCurrentManager( volumeInfos [volIndex] );
                // Ignore volumes without a current manager
                if ( cMgr == null ) continue;

                for ( cntrlIndex = 0; cntrlIndex < controllerInfos.length; cntrlIndex++ )
                {
                    cntrlRef = controllerInfos [cntrlIndex].getReference();
                    if ( cMgr.getReference().equals( cntrlRef ) )
                    {
                        rtnSpecs [cntrlIndex].addVolumeInfo( volumeInfos [volIndex] );
                        // Matching controller found: Jump to next volume immediately
                        break;
                    }
                }
            }
        }

        // Finally, add our objects for the volume groups
        for ( volGroupIndex = 0; volGroupIndex < volumeGroupInfos.length; volGroupIndex++ )
        {
            rtnSpecs [specCount] = new ControllerSpecifier( volumeGroupInfos [volGroupIndex] );
            volGroupToSearchForRef = volumeGroupInfos [volGroupIndex].getReference();

            // Add the first given volume that belongs to this volume group
            for ( volIndex = 0; volIndex < volumeInfos.length; volIndex++ )
            {
                volGroupRef = volumeInfos [volIndex].getVolumeGroupInfo().getReference();
                if ( volGroupRef.equals( volGroupToSearchForRef ) )
                {
                    rtnSpecs [specCount].addVolumeInfo( volumeInfos [volIndex] );
                    break;
                }
            }

            specCount++;
        }

        return rtnSpecs;
    }


    // Copy over the starting value set for each volume and the time stamp.
    // This method must be called before a call to refreshStatistics
    public int initializeStartingValues( StorageArrayFacade storageArrayFacade )
    {
        VolumeInterface volumes[] = null;
        VolumePerformance latestData[] = null;
        int index = 0;
        int rtn = 0;

        if ( m_RelatedVolumes.size() > 0 )
        {
            // Create an array well suited to interface well with our JAL calls
            volumes = new VolumeInterface [m_RelatedVolumes.size()];
            m_RelatedVolumes.toArray( volumes );

            // Accumulate new data
            // This method could throw an exception
            try
            {
                latestData = storageArrayFacade.getVolumePerformance( m_ControllerInfo, volumes );
            }
            catch(ManagementOperationFailedException e)
            {
                Trace.getComponent( 12 ).println( Level.SEVERE,
                        "Got exception on getVolumePerformance: " );
                Trace.getComponent( 12 ).println( Level.SEVERE,
                        "JAL return code is " + e.getJALReturnCode().getValue() );
                m_LastExceptionsReturnCode = e.getJALReturnCode();
                rtn = JAL_EXCEPTION_OCCURRED;
            }
            if ( latestData != null )
            {
                m_VolumePerformances = latestData;
                // Remember the current boot time to detect a reboot later
                m_SABootTime = getAverageBootTime( storageArrayFacade.getStorageArrayInfo() );

                // Cycle through to find a good time stamp
                for ( index = 0; index < latestData.length; index++ )
                {
                    m_OldTimeStamp = latestData [index].getTime();
                    m_NewTimeStamp = latestData [index].getTime();
                    if ( latestData [index].getTime() != 0 ) break;
                }

                // Create arrays on the fly to handle how many volumes we are talking about
                m_LastTotalRequests = new long [latestData.length];
                m_LastTotalBlocks = new long [latestData.length];
                m_LastTotalReadRequests = new long [latestData.length];
                m_LastTotalWriteRequests = new long [latestData.length];
                m_LastTotalReadCacheHits = new long [latestData.length];
				m_LastTotalWriteCacheHits = new long [latestData.length];
				m_LastTotalFlashReadCacheHits = new long [latestData.length];

                // Create arrays to accumulate statistic numbers as well
                m_TotalRequests = new long [latestData.length];
                m_TotalBlocks = new long [latestData.length];
                m_TotalWriteRequests = new long [latestData.length];
                m_TotalReadRequests = new long [latestData.length];
                m_TotalReadCacheHits = new long [latestData.length];
                m_TotalWriteCacheHits = new long [latestData.length];
				m_TotalFlashReadCacheHits = new long [latestData.length];

                for ( index = 0; index < latestData.length; index++ )
                {
					// Volume type 1 has no cache counters
					boolean snapshotCacheCountersOnly = false;
					if ( volumes[index].getVolumeType() == 1 ) {
						snapshotCacheCountersOnly = true;
					}

                    m_LastTotalRequests [index] = latestData [index].getTotalRequestsServiced();
                    if ( m_LastTotalRequests [index] < 0 ) m_LastTotalRequests [index] += OVERFLOW_ADJUSTMENT;

                    m_LastTotalBlocks [index] = latestData [index].getTotalBlocksRequested();
                    if ( m_LastTotalBlocks [index] < 0 ) m_LastTotalBlocks [index] += OVERFLOW_ADJUSTMENT;

                    m_LastTotalReadRequests [index] = latestData [index].getTotalReadRequests();
                    if ( m_LastTotalReadRequests [index] < 0 ) m_LastTotalReadRequests [index] += OVERFLOW_ADJUSTMENT;

                    m_LastTotalWriteRequests [index] = latestData [index].getTotalWriteRequests();
                    if ( m_LastTotalWriteRequests [index] < 0 ) m_LastTotalWriteRequests [index] += OVERFLOW_ADJUSTMENT;

					if ( snapshotCacheCountersOnly ) {
						m_LastTotalReadCacheHits [index] = 0;
					} else {
						m_LastTotalReadCacheHits [index] = latestData [index].getTotalCacheReadCheckHits();
						if ( m_LastTotalReadCacheHits [index] < 0 ) m_LastTotalReadCacheHits [index] += OVERFLOW_ADJUSTMENT;
					}

					if ( snapshotCacheCountersOnly ) {
						m_LastTotalWriteCacheHits [index] = 0;
					} else {
						m_LastTotalWriteCacheHits [index] = latestData [index].getTotalCacheWriteHits();
						if ( m_LastTotalWriteCacheHits [index] < 0 ) m_LastTotalWriteCacheHits [index] += OVERFLOW_ADJUSTMENT;
					}

					if ( snapshotCacheCountersOnly ) {
						m_LastTotalFlashReadCacheHits [index] = 0;
					} else {
						m_LastTotalFlashReadCacheHits [index] = latestData [index].getTotalFlashCacheReadHits();
						if ( m_LastTotalFlashReadCacheHits [index] < 0 ) m_LastTotalFlashReadCacheHits [index] += OVERFLOW_ADJUSTMENT;
					}

					displayRefreshStatisticsTraceData( latestData, index );
                }
            }
        }

        return rtn;
    }


    // Fetch a new sample for each volume and accumulate the differences to the last sample.
    // initializeStartingValues must have been called before.
    public int refreshStatistics( StorageArrayFacade storageArrayFacade )
    {
        VolumeInterface volumes[] = null;
        VolumePerformance latestData[] = null;
        int index = 0;
		long newValue = 0;
		long accumulated = 0;
		long newBootTime = 0;
        int rtn = REFRESH_SUCCESSFUL;

        if ( m_RelatedVolumes.size() > 0 )
        {
			Trace.getComponent( 12 ).println( Level.INFO,
					"Start refreshStatics" );

			// Check to make sure the storage array did not reboot
			newBootTime = getAverageBootTime( storageArrayFacade.getStorageArrayInfo() );
			if ( newBootTime != m_SABootTime )
			{
				Trace.getComponent( 12 ).println( Level.INFO,
						"Returning MISMATCHED_BOOT_TIMES" );
				Trace.getComponent( 12 ).println( Level.INFO,
						"Original boot time: " + m_SABootTime );
				Trace.getComponent( 12 ).println( Level.INFO,
						"New boot time: " + newBootTime );
				rtn = MISMATCHED_BOOT_TIMES;
			}
			else 	// No Reboot, proceed like normal
			{
				// Create an array well suited to interface well with our JAL calls
				volumes = new VolumeInterface [m_RelatedVolumes.size()];
				m_RelatedVolumes.toArray( volumes );

				// Make sure the volumes are still owned by this controller
				Trace.getComponent( 12 ).println( Level.INFO,
				"Checking volumeInfos" );
				if ( checkVolumeInfo( volumes, storageArrayFacade ) == false )
				{
					Trace.getComponent( 12 ).println( Level.INFO,
					"Returning MISMATCHED_OWNERSHIPS" );
					rtn = MISMATCHED_OWNERSHIPS;
				}
				else 	// Ownership good too
				{
					// Copy originals to local anchor
					volumes = new VolumeInterface [m_RelatedVolumes.size()];
					m_RelatedVolumes.toArray( volumes );

					// Finally accumulate a new data set
					Trace.getComponent( 12 ).println( Level.INFO,
					"Copying volumeInfos into array" );
					// This method could throw an exception
					try
					{
						latestData = storageArrayFacade.getVolumePerformance( m_ControllerInfo, volumes );
					}
					catch(ManagementOperationFailedException e)
					{
						Trace.getComponent( 12 ).println( Level.SEVERE,
								"Got exception on getVolumePerformance" );
						Trace.getComponent( 12 ).println( Level.SEVERE,
								"JAL return code is " + e.getJALReturnCode().getValue() );
						m_LastExceptionsReturnCode = e.getJALReturnCode();
						rtn = JAL_EXCEPTION_OCCURRED;
					}
					m_VolumePerformances = latestData;
				}
			}
        }

        // Proceed only if new data was obtained
		if ( latestData != null )
        {
            m_OldTimeStamp = m_NewTimeStamp;
            // Cycle through to find a good time stamp
            for ( index = 0; index < latestData.length; index++ )
            {
                m_NewTimeStamp = latestData [index].getTime();
                if ( m_NewTimeStamp != 0 ) break;
            }

            for ( index = 0; index < latestData.length; index++ )
            {
				// Volume type 1 has no cache counters
				boolean snapshotCacheCountersOnly = false;
				if ( volumes[index].getVolumeType() == 1 ) {
					snapshotCacheCountersOnly = true;
				}

                // A zero counter is stored without accumulating a difference
                newValue = latestData [index].getTotalRequestsServiced();
                if ( newValue != 0 )
                {
                    if ( newValue < 0 ) newValue += OVERFLOW_ADJUSTMENT;
                    accumulated = newValue - m_LastTotalRequests [index];
                    if ( accumulated < 0 ) accumulated += OVERFLOW_ADJUSTMENT;
                    m_TotalRequests [index] += accumulated;
                }
				m_LastTotalRequests [index] = newValue;

                newValue = latestData [index].getTotalWriteRequests();
                if ( newValue != 0 )
                {
                    if ( newValue < 0 ) newValue += OVERFLOW_ADJUSTMENT;
                    accumulated = newValue - m_LastTotalWriteRequests [index];
                    if ( accumulated < 0 ) accumulated += OVERFLOW_ADJUSTMENT;
                    m_TotalWriteRequests [index] += accumulated;
                }
                m_LastTotalWriteRequests [index] = newValue;

                newValue = latestData [index].getTotalReadRequests();
                if ( newValue != 0 )
                {
                    if ( newValue < 0 ) newValue += OVERFLOW_ADJUSTMENT;
                    accumulated = newValue - m_LastTotalReadRequests [index];
                    if ( accumulated < 0 ) accumulated += OVERFLOW_ADJUSTMENT;
                    m_TotalReadRequests [index] += accumulated;
                }
                m_LastTotalReadRequests [index] = newValue;

                newValue = latestData [index].getTotalBlocksRequested();
                if ( newValue != 0 )
                {
                    if ( newValue < 0 ) newValue += OVERFLOW_ADJUSTMENT;
                    accumulated = newValue - m_LastTotalBlocks [index];
                    if ( accumulated < 0 ) accumulated += OVERFLOW_ADJUSTMENT;
                    m_TotalBlocks [index] += accumulated;
                }
				m_LastTotalBlocks [index] = newValue;

                if ( snapshotCacheCountersOnly == false ) {
					newValue = latestData [index].getTotalCacheReadCheckHits();
					if ( newValue != 0 )
					{
						if ( newValue < 0 ) newValue += OVERFLOW_ADJUSTMENT;
						accumulated = newValue - m_LastTotalReadCacheHits [index];
						if ( accumulated < 0 ) accumulated += OVERFLOW_ADJUSTMENT;
						m_TotalReadCacheHits [index] += accumulated;
					}
					m_LastTotalReadCacheHits [index] = newValue;
                }

                if ( snapshotCacheCountersOnly == false ) {
					newValue = latestData [index].getTotalCacheWriteHits();
					if ( newValue != 0 )
					{
						if ( newValue < 0 ) newValue += OVERFLOW_ADJUSTMENT;
						accumulated = newValue - m_LastTotalWriteCacheHits [index];
						if ( accumulated < 0 ) accumulated += OVERFLOW_ADJUSTMENT;
						m_TotalWriteCacheHits [index] += accumulated;
					}
					m_LastTotalWriteCacheHits [index] = newValue;
                }

                if ( snapshotCacheCountersOnly == false ) {
					newValue = latestData [index].getTotalFlashCacheReadHits();
					if ( newValue != 0 )
					{
						if ( newValue < 0 ) newValue += OVERFLOW_ADJUSTMENT;
						accumulated = newValue - m_LastTotalFlashReadCacheHits [index];
						if ( accumulated < 0 ) accumulated += OVERFLOW_ADJUSTMENT;
						m_TotalFlashReadCacheHits [index] += accumulated;
					}
					m_LastTotalFlashReadCacheHits [index] = newValue;
                }

				displayRefreshStatisticsTraceData( latestData, index );
            }
        }
        return rtn;
    }


    // Return the number of volume infos that we track for this controller
    public int getVolumeInfoCount()
    {
        int rtn = 0;
        if ( m_RelatedVolumes != null ) rtn = m_RelatedVolumes.size();
        return rtn;
    }


    // Return the nth VolumeInterface object in the internal list
    public VolumeInterface getVolumeInfoAtIndex( int index )
    {
        if ( m_RelatedVolumes != null && m_RelatedVolumes.size() > index )
        {
            return m_RelatedVolumes.elementAt( index );
        }
        else
        {
            return null;
        }
    }


    // Return the controller info object, if one exists
    public ControllerInfo getControllerInfo()
    {
        return m_ControllerInfo;
    }


    // Return the volume group info object, if one exists
    public VolumeGroupInfo getVolumeGroupInfo()
    {
        return m_VolumeGroupInfo;
    }


    // Get the last sample interval
    public long getSampleInterval()
    {
        long rtn = m_NewTimeStamp - m_OldTimeStamp;
        if ( rtn < 0 ) rtn = 0;
        return rtn;
    }


    // Get the accumulated value of this volume at index
    public long getTotalRequests( int volumeIndex )
    {
        return m_TotalRequests[volumeIndex];
    }


    // Get the accumulated value of this volume at index
    public long getTotalBlocks( int volumeIndex )
    {
        return m_TotalBlocks[volumeIndex];
    }

    // Get the accumulated value of this volume at index
    public long getTotalWriteRequests( int volumeIndex )
    {
        return m_TotalWriteRequests[volumeIndex];
    }

    // Get the accumulated value of this volume at index
    public long getTotalReadRequests( int volumeIndex )
    {
        return m_TotalReadRequests[volumeIndex];
    }

    // Get accumulated read cache hits
    public long getTotalCacheReadHits( int volumeIndex )
    {
        return m_TotalReadCacheHits[volumeIndex];
    }

    // Get accumulated write cache hits
    public long getTotalCacheWriteHits( int volumeIndex )
    {
        return m_TotalWriteCacheHits[volumeIndex];
    }

    // Get accumulated flash read cache hits
    public long getTotalFlashReadCacheHits( int volumeIndex )
    {
        return m_TotalFlashReadCacheHits[volumeIndex];
    }

	// Get the last returned JALReturn code and clear it
    public JALReturnCode getLastExceptionsReturnCode()
    {
        JALReturnCode rtn = m_LastExceptionsReturnCode;
        m_LastExceptionsReturnCode = null;
        return rtn;
    }


    // Scope constructor to only the factory methods in this class
    private ControllerSpecifier( ControllerInfo controllerInfo )
    {
        m_ControllerInfo = controllerInfo;
        m_RelatedVolumes = new Vector<VolumeInterface>();
        m_OldTimeStamp = 0;
        m_NewTimeStamp = 0;
        m_LastExceptionsReturnCode = null;
    }


    private ControllerSpecifier( VolumeGroupInfo volumeGroupInfo )
    {
        m_VolumeGroupInfo = volumeGroupInfo;
        m_RelatedVolumes = new Vector<VolumeInterface>();
        m_OldTimeStamp = 0;
        m_NewTimeStamp = 0;
        m_LastExceptionsReturnCode = null;
    }


    // Add the volume information to our list of volumes, ordered ascending by name
    private void addVolumeInfo( VolumeInterface newVolumeInfo )
    {
        int index = 0;
        int numVolumes = m_RelatedVolumes.size();
        String volumeName = newVolumeInfo.getDisplayLabel();

        if ( newVolumeInfo != null )
        {
            for ( index = 0; index < numVolumes; index++ )
            {
                if (  m_RelatedVolumes.elementAt( index ).getDisplayLabel().compareTo( volumeName ) > 0 )
                {
                    m_RelatedVolumes.insertElementAt( newVolumeInfo, index );
                    break;
                }
            }
            // If we did not find a spot, just append to the end
            if ( index == numVolumes )
            {
                m_RelatedVolumes.addElement( newVolumeInfo );
            }
        }
    }


	private void displayRefreshStatisticsTraceData( VolumePerformance latestData[], int index )
	{
		Trace.getComponent( 13 ).println( Level.INFO,
				"Obtaining performance data for volume " + m_RelatedVolumes.elementAt( index ).getDisplayLabel() );
		Trace.getComponent( 13 ).println( Level.INFO,
				"Raw controller performance data:" );
		Trace.getComponent( 13 ).println( Level.INFO,
				"  Time stamp: " + latestData [index].getTime() );
		Trace.getComponent( 13 ).println( Level.INFO,
				"  Requests: " + latestData [index].getTotalRequestsServiced() );
		Trace.getComponent( 13 ).println( Level.INFO,
				"  Read requests: " + latestData [index].getTotalReadRequests() );
		Trace.getComponent( 13 ).println( Level.INFO,
				"  Blocks requested: " + latestData [index].getTotalBlocksRequested() );
		Trace.getComponent( 13 ).println( Level.INFO,
				"  Cache read checks: " + latestData [index].getTotalCacheReadChecks() );
		Trace.getComponent( 13 ).println( Level.INFO,
				" Primary Cache read check hits: " + latestData [index].getTotalCacheReadCheckHits() );
		Trace.getComponent( 13 ).println( Level.INFO,
				" Primary Write Cache hits: " + latestData [index].getTotalCacheWriteHits() );
		Trace.getComponent( 13 ).println( Level.INFO,
				" Flash Cache read hits: " + latestData [index].getTotalFlashCacheReadHits() );

		Trace.getComponent( 13 ).println( Level.INFO,
				"Adjusted performance data:" );
		Trace.getComponent( 13 ).println( Level.INFO,
				"  Time stamp: " + m_NewTimeStamp );
		Trace.getComponent( 13 ).println( Level.INFO,
				"  Requests: " + m_LastTotalRequests [index] );
		Trace.getComponent( 13 ).println( Level.INFO,
				"  Read requests: " + m_LastTotalReadRequests [index] );
		Trace.getComponent( 13 ).println( Level.INFO,
				"  Blocks requested: " + m_LastTotalBlocks [index] );
		Trace.getComponent( 13 ).println( Level.INFO,
				"  Read Cache read check hits: " + m_LastTotalReadCacheHits [index] );
		Trace.getComponent( 13 ).println( Level.INFO,
				"  Write Cache hits: " + m_LastTotalWriteCacheHits [index] );
		Trace.getComponent( 13 ).println( Level.INFO,
				"  Flash Read Cache hits: " + m_LastTotalFlashReadCacheHits [index] );

		Trace.getComponent( 13 ).println( Level.INFO,
				"Accumulated performance data:" );
		Trace.getComponent( 13 ).println( Level.INFO,
				"  Requests: " + m_TotalRequests [index] );
		Trace.getComponent( 12 ).println( Level.INFO,
				"  Write requests: " + m_TotalWriteRequests [index] );
		Trace.getComponent( 13 ).println( Level.INFO,
				"  Read requests: " + m_TotalReadRequests [index] );
		Trace.getComponent( 13 ).println( Level.INFO,
				"  Blocks requested: " + m_TotalBlocks [index] );
		Trace.getComponent( 13 ).println( Level.INFO,
				"  Cache read check hits: " + m_TotalReadCacheHits [index] );
		Trace.getComponent( 13 ).println( Level.INFO,
				"  Cache read check hits: " + m_TotalWriteCacheHits [index] );
		Trace.getComponent( 13 ).println( Level.INFO,
				"  Cache read check hits: " + m_TotalFlashReadCacheHits [index] );
	}


    // Writes the CSV header line when no data is given, otherwise one CSV line with the
    // performance data of the volume at index.
    public void gatherSupportBundleData( VolumePerformance[] latestData, int index, PrintWriter pw )
    {
        if ( latestData == null )
        {
            pw.println(
                    Resource.getString( "VOLUME" ) + "," +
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
                    "Total SSD Cache Read Hits " );
        }
        else
        {
            StringBuffer sb = new StringBuffer( 1024 ); // Size could get large

            // First, add the volume label to identify which volume it is
            sb.append( String.valueOf( m_RelatedVolumes.elementAt( index ).getDisplayLabel() ) );
            sb.append( ", " );

            // Next, add the performance data
            sb.append( (new Date( latestData [index].getTime() * 1000L ) ).toString() );
            sb.append( ", " );

            sb.append( String.valueOf( latestData [index].getTotalRequestsServiced() ) );
            sb.append( ", " );

            sb.append( String.valueOf( latestData [index].getTotalBlocksRequested() ) );
            sb.append( ", " );

            sb.append( String.valueOf( latestData [index].getTotalReadRequests() ) );
            sb.append( ", " );

            sb.append( String.valueOf( latestData [index].getTotalReadBlocksRequested() ) );
            sb.append( ", " );

            sb.append( String.valueOf( latestData [index].getTotalWriteRequests() ) );
            sb.append( ", " );

            sb.append( String.valueOf( latestData [index].getTotalWriteBlocksRequested() ) );
            sb.append( ", " );

            sb.append( String.valueOf( latestData [index].getPercentReadRequests() ) );
            sb.append( ", " );

            sb.append( String.valueOf( latestData [index].getAverageBlocksRequested() ) );
            sb.append( ", " );

            sb.append( String.valueOf( latestData [index].getTotalLargeReads() ) );
            sb.append( ", " );

            sb.append( String.valueOf( latestData [index].getTotalLargeReadBlocksRequested() ) );
            sb.append( ", " );

            sb.append( String.valueOf( latestData [index].getTotalLargeWrites() ) );
            sb.append( ", " );

            sb.append( String.valueOf( latestData [index].getTotalLargeWriteBlocksRequested() ) );
            sb.append( ", " );

            sb.append( String.valueOf( latestData [index].getTotalCacheReadChecks() ) );
            sb.append( ", " );

            sb.append( String.valueOf( latestData [index].getTotalCacheReadCheckHits() ) );
            sb.append( ", " );

            sb.append( String.valueOf( latestData [index].getTotalCacheWriteRequests() ) );
            sb.append( ", " );

            sb.append( String.valueOf( latestData [index].getTotalCacheWriteHits() ) );
            sb.append( ", " );

            sb.append( String.valueOf( latestData [index].getTotalFlashCacheReadHits() ) );

            pw.println( sb.toString() );
        }
    }


    // Verify that all volumes in the provided array are still owned by this controller
    private boolean checkVolumeInfo( VolumeInterface volInterfaces [], StorageArrayFacade storageArrayFacade  )
    {
        VolumeInterface newVolumes[] = null;
        int i = 0, j = 0;
        VolumeInfo volumeInfos[] = storageArrayFacade.getStorageArrayInfo().getVolumeInfos();
        SnapshotVolumeInfo snapshotInfos[] = storageArrayFacade.getStorageArrayInfo().getSnapshotVolumeInfos();

        newVolumes = new VolumeInterface [volumeInfos.length + snapshotInfos.length];

        // Put all volumes in one array
        System.arraycopy( volumeInfos, 0, newVolumes, 0, volumeInfos.length );
        System.arraycopy( snapshotInfos, 0, newVolumes, volumeInfos.length, snapshotInfos.length );

        for ( i = 0; i < newVolumes.length; i++ )
        {
            // Find this volume in the old array
            for ( j = 0; j < volInterfaces.length; j++ )
            {
                if ( newVolumes [i].getReference().equals( volInterfaces [j].getReference() ) )
                {
                    ControllerInfo cMgr = null;
                    int slot = 0;
                    cMgr = PerfMonUtils.getCurrentManager(  newVolumes [i] );
                    if ( cMgr == null )
                    {
                        slot = UNKNOWN_SLOT;
                    }
                    else
                    {
                        if ( newVolumes [i].hasVolumeRole( 7 ) ||
                                newVolumes [i].hasVolumeRole( 2 )       )
                        {
                            slot = UNKNOWN_SLOT;
                        }
                        else
                        {
                            slot = cMgr.getPhysicalLocation().getSlot();
                        }
                    }
                    if ( slot != m_ControllerInfo.getPhysicalLocation().getSlot() )
                    {
                        return false;
                    }
                }
            }
        }
        return true;
    }


    public VolumePerformance[] getVolumePerformances() { return m_VolumePerformances; }

	private long getAverageBootTime( StorageArrayInfo storageArrayInfo )
    {
        long time = 0;
		ControllerInfo cl[] = storageArrayInfo.getControllerInfos();
		if ( cl.length == 2 )
		{
			time = (cl[0].getBootTime() + cl[1].getBootTime()) / 2;
		}
        else if ( cl.length == 1 )
		{
			time = cl[0].getBootTime();
		}
		return time;
	}
}
