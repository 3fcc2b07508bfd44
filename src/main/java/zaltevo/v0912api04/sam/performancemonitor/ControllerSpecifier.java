package zaltevo.v0912api04.sam.performancemonitor;

import zaltevo.trace.Trace;
import zaltevo.v0912api04.sam.jal.ControllerInfo;
import zaltevo.v0912api04.sam.jal.JALReturnCode;
import zaltevo.v0912api04.sam.jal.ManagementObjectReference;
import zaltevo.v0912api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api04.sam.jal.SnapshotVolumeInfo;
import zaltevo.v0912api04.sam.jal.StorageArrayFacade;
import zaltevo.v0912api04.sam.jal.StorageArrayInfo;
import zaltevo.v0912api04.sam.jal.VolumeInfo;
import zaltevo.v0912api04.sam.jal.VolumeInterface;
import zaltevo.v0912api04.sam.util.UtilDate;
import zaltevo.v0912api04.symbol.VolumePerformance;

import java.io.PrintStream;
import java.util.Vector;

public class ControllerSpecifier
{
    private ControllerInfo      m_ControllerInfo = null;
    private Vector              m_RelatedVolumes = null;     // Vector of VolumeInterface objects

    private long                m_OldTimeStamp;
    private long                m_NewTimeStamp;

    private long                m_LastTotalRequests[];
    private long                m_TotalRequests[];
    private long                m_LastTotalBlocks[];
    private long                m_TotalBlocks[];
    private long                m_LastTotalReadRequests[];
    private long                m_TotalReadRequests[];
    private long                m_LastTotalCacheReadChecks[];
    private long                m_TotalCacheReadChecks[];
    private long                m_LastTotalCacheReadHits[];
    private long                m_TotalCacheReadHits[];

    private JALReturnCode       m_LastExceptionsReturnCode;
    private long                m_SABootTime;
    private VolumePerformance[] m_VolumePerformances = null;

    private static final long OVERFLOW_ADJUSTMENT = (long)Math.pow(2.0, 32.0);

    // Possible return values from initializeStartingValues() and refreshStatistics() methods
    public static final int REFRESH_SUCCESSFUL = 0;
    public static final int JAL_EXCEPTION_OCCURRED = 1;
    public static final int MISMATCHED_BOOT_TIMES = 2;
    public static final int MISMATCHED_OWNERSHIPS = 3;


    public static ControllerSpecifier[] buildFullArray( StorageArrayFacade arrayFacade )
    {
        ManagementObjectReference managerReference = null;
        int i = 0, j = 0;
        
        // Variable initializations:
        StorageArrayInfo storageArrayInfo = arrayFacade.getStorageArrayInfo();
        ControllerInfo[] controllerInfos = storageArrayInfo.getControllerInfos();
        
        // Create the array of ControllerSpecifier objects.
        ControllerSpecifier[] controllerSpecifiers = new ControllerSpecifier[controllerInfos.length];
        for ( i = 0; i < controllerInfos.length; i++ )
            controllerSpecifiers[i] = new ControllerSpecifier( controllerInfos[i] );
        // Go through the array of VolumeInfo objects in the StorageArrayInfo object and add
        // them to the ControllerSpecifier objects that are defined for the corresponding controller.
        VolumeInfo[] volumeInfos = storageArrayInfo.getVolumeInfos();
        for ( i = 0; i < volumeInfos.length; i++ )
        {
            // Ignore access volume.
            if ( volumeInfos[i].getVolumeType() == 2 )
                continue;
            // Get the controller that is managing the current volume.
            managerReference = volumeInfos[i].getCurrentManagerInfo().getReference();
            // Volumes without a current manager are not considered.
            if ( managerReference != null )
            {
                // Assign the volume to that ControllerSpecifier
                for ( j = 0; j < controllerInfos.length; j++ )
                {
                    if ( managerReference.equals( controllerInfos[j].getReference() ) )
                    {
                        controllerSpecifiers[j].addVolumeInfo( volumeInfos[i] );
                        break;  // Breaks out of for loop for controllers.
                    }
                }
            }
        }
        
        // Now take care of adding SnapshotVolumeInfo objects.
        SnapshotVolumeInfo[] snapshotVolumeInfos = storageArrayInfo.getSnapshotVolumeInfos();
        for ( i = 0; i < snapshotVolumeInfos.length; i++ )
        {
            // Get the controller that is managing the current volume.
            managerReference = snapshotVolumeInfos[i].getCurrentManagerInfo().getReference();
            if ( managerReference != null )
            {
                // Assign the volume to the corresponding ControllerSpecifier
                for ( j = 0; j < controllerInfos.length; j++ )
                {
                    if ( managerReference.equals( controllerInfos[j].getReference() ) )
                    {
                        controllerSpecifiers[j].addVolumeInfo( snapshotVolumeInfos[i] );
                        break;  // Breaks out of for loop for controllers.
                    }
                }
            }
        }
        return controllerSpecifiers;
    }

    // Creates ControllerSpecifier objects holding only the passed in VolumeInterface objects.
    public static ControllerSpecifier[] buildPartialArray( StorageArrayFacade arrayFacade, VolumeInterface[] volumeInfos )
    {
        ManagementObjectReference managerReference = null;
        int i = 0, j = 0;
        
        // Variable initializations:
        ControllerInfo[] controllerInfos = arrayFacade.getStorageArrayInfo().getControllerInfos();
        
        // Create the array of ControllerSpecifier objects.
        ControllerSpecifier[] controllerSpecifiers = new ControllerSpecifier[controllerInfos.length];
        for ( i = 0; i < controllerInfos.length; i++ )
            controllerSpecifiers[i] = new ControllerSpecifier( controllerInfos[i] );

        // Go through the VolumeInterface objects and add them to the
        // ControllerSpecifier objects that are defined for the corresponding controller.
        for ( i = 0; i < volumeInfos.length; i++ )
        {
            // Ignore access volume.
            if ( volumeInfos[i].getVolumeType() == 2 )
                continue;
            // Get the controller that is managing the current volume.
            // Anything that is not a VolumeInfo is treated as a SnapshotVolumeInfo.
            if ( volumeInfos[i] instanceof VolumeInfo )
            {
                managerReference = ((VolumeInfo)volumeInfos[i]).getCurrentManagerInfo().getReference();
            }
            else
            {
                managerReference = ((SnapshotVolumeInfo)volumeInfos[i]).getCurrentManagerInfo().getReference();
            }

            // Volumes without a current manager are not considered.
            if ( managerReference != null)
            {
                // Assign the volume to that ControllerSpecifier
                for ( j = 0; j < controllerInfos.length; j++ )
                {
                    if ( managerReference.equals( controllerInfos[j].getReference() ) )
                    {
                        controllerSpecifiers[j].addVolumeInfo( volumeInfos[i] );
                        break;  // Breaks out of for loop for controllers.
                    }
                }
            }
        }
        return controllerSpecifiers;
    }

    public int initializeStartingValues( StorageArrayFacade arrayFacade )
    {
        VolumePerformance[] volumePerformances = null;
        int i;
        int returnValue = REFRESH_SUCCESSFUL;
        
        // If there aren't any VolumeInfo's then don't do anything.
        if ( m_RelatedVolumes.size() > 0 )
        {
            // Convert Vector to array of VolumeInterface's.
            VolumeInterface[] volumeInfos = new VolumeInterface[m_RelatedVolumes.size()];
            m_RelatedVolumes.toArray( volumeInfos );
                
            // Retrieve the statistics in the base values.
            try
            {
                volumePerformances = arrayFacade.getVolumePerformance( m_ControllerInfo, volumeInfos );
            }
            catch ( ManagementOperationFailedException operationFailedException )
            {
                if ( Trace.isTracing( 12 ) )
                {
                    Trace.println( 12, "Got exception on getVolumePerformance: " );
                    Trace.println( 12, "JAL return code is " + operationFailedException.getJALReturnCode().getValue() );
                }
                m_LastExceptionsReturnCode = operationFailedException.getJALReturnCode();
                returnValue = JAL_EXCEPTION_OCCURRED;
            }
            // If there aren't any VolumePerformance objects than there's nothing else to do.
            if ( volumePerformances != null )
            {
                // Save returned VolumePerformance[] object.
                m_VolumePerformances = volumePerformances;
            
                // Store the boot time returned by getStorageArrayInfo().
                m_SABootTime = arrayFacade.getStorageArrayInfo().getSaData().getBootTime();

                // Initialize the m_OldTimeStamp and m_NewTimeStamp variables until we get a valid time field back
                for ( i = 0; i < volumePerformances.length; i++ )
                {
                    m_OldTimeStamp = volumePerformances[i].getTime();
                    m_NewTimeStamp = volumePerformances[i].getTime();
                    if ( volumePerformances[i].getTime() != 0 )
                        break;
                }

                // Initialize arrays of long's that parallel m_RelatedVolumes Vector.
                m_LastTotalRequests        = new long[volumePerformances.length];
                m_LastTotalBlocks          = new long[volumePerformances.length];
                m_LastTotalReadRequests    = new long[volumePerformances.length];
                m_LastTotalCacheReadHits   = new long[volumePerformances.length];
                m_LastTotalCacheReadChecks = new long[volumePerformances.length];
                            
                m_TotalRequests          = new long[volumePerformances.length];
                m_TotalBlocks            = new long[volumePerformances.length];
                m_TotalReadRequests      = new long[volumePerformances.length];
                m_TotalCacheReadHits     = new long[volumePerformances.length];
                m_TotalCacheReadChecks   = new long[volumePerformances.length];

                // Loop through the volumes and populate previous arrays with base values.
                int isSnapshot;

                for ( i =0; i < volumePerformances.length; i++ )
                {
                    // Determine if we're dealing with a snapshot.
                    isSnapshot = ( volumeInfos[i].getVolumeType() == 3 )
                                 ? 1 : 0;
                    
                    m_LastTotalRequests[i] = volumePerformances[i].getTotalRequestsServiced();
                    // Adjust negative values returned by JAL to correctly represent unsigned 32-bit numbers
                    if ( m_LastTotalRequests[i] < 0 )
                       m_LastTotalRequests[i] += OVERFLOW_ADJUSTMENT;

                    m_LastTotalBlocks[i] = volumePerformances[i].getTotalBlocksRequested();
                    // Adjust negative values returned by JAL to correctly represent unsigned 32-bit numbers
                    if ( m_LastTotalBlocks[i] < 0 )
                       m_LastTotalBlocks[i] += OVERFLOW_ADJUSTMENT;

                    m_LastTotalReadRequests[i] = volumePerformances[i].getTotalReadRequests();
                    // Adjust negative values returned by JAL to correctly represent unsigned 32-bit numbers
                    if ( m_LastTotalReadRequests[i] < 0 )
                       m_LastTotalReadRequests[i] += OVERFLOW_ADJUSTMENT;

                    if ( isSnapshot == 1 )
                    {
                        // Cache information is only relevant for standards volumes.
                        m_LastTotalCacheReadChecks[i] = 0;
                        m_TotalCacheReadHits[i] = 0;
                    }
                    else
                    {
                        m_LastTotalCacheReadChecks[i] = volumePerformances[i].getTotalCacheReadChecks();
                        // Adjust negative values returned by JAL to correctly represent unsigned 32-bit numbers
                        if ( m_LastTotalCacheReadChecks[i] < 0 )
                           m_LastTotalCacheReadChecks[i] += OVERFLOW_ADJUSTMENT;
                    }

                    if ( isSnapshot == 1 )
                    {
                        // Cache information is only relevant for standards volumes.
                        m_LastTotalCacheReadHits[i] = 0;
                        m_TotalCacheReadChecks[i] = 0;
                    }
                    else
                    {
                        m_LastTotalCacheReadHits[i] = volumePerformances[i].getTotalCacheReadCheckHits();
                        // Adjust negative values returned by JAL to correctly represent unsigned 32-bit numbers
                        if ( m_LastTotalCacheReadHits[i] < 0 )
                           m_LastTotalCacheReadHits[i] += OVERFLOW_ADJUSTMENT;
                    }
                              
                    displayRefreshStatisticsTraceData( volumePerformances, i );
                }
            }
        }
        return returnValue;
    }
    
    
    public int refreshStatistics( StorageArrayFacade arrayFacade )
    {
        VolumePerformance[] newVolumePerformances = null;
        int i;
        long longValue = 0, newRequests = 0;
        int returnValue = REFRESH_SUCCESSFUL;
        VolumeInterface [] volumeInterfaces = null;
    
        // If there aren't any VolumeInfo's then don't do anything.
        if ( m_RelatedVolumes.size() > 0 )
        {
            Trace.println( 12, "Start refreshStatics" );               

            // Check the SA boot time to see if it has changed since the starting values were taken.
            long newBootTime = arrayFacade.getStorageArrayInfo().getSaData().getBootTime();
            if ( newBootTime != m_SABootTime )
            {
                Trace.println( 12, "Returning MISMATCHED_BOOT_TIMES" );
                
                if ( Trace.isTracing(12) )
                {
                    Trace.println( 12, "Original boot time: " + m_SABootTime );
                    Trace.println( 12, "New boot time: " + newBootTime  );
                }
                returnValue = MISMATCHED_BOOT_TIMES;
            }
            else
            {
                // Verify that the recorded volumes are still managed by this controller.
                volumeInterfaces = new VolumeInterface[m_RelatedVolumes.size()];
                m_RelatedVolumes.toArray( volumeInterfaces );
                Trace.println( 12, "Checking volumeInfos" );                              
                if ( !checkVolumeInfo( volumeInterfaces, arrayFacade ) )
                {
                    Trace.println( 12, "Returning MISMATCHED_OWNERSHIPS" );
                    returnValue = MISMATCHED_OWNERSHIPS;
                }
                else
                {
                    volumeInterfaces = new VolumeInterface[m_RelatedVolumes.size()];
                    m_RelatedVolumes.toArray( volumeInterfaces );
                    Trace.println( 12, "Copying volumeInfos into array" );  

                    // Retrieve the statistics.
                    try
                    {
                        newVolumePerformances = arrayFacade.getVolumePerformance( m_ControllerInfo, volumeInterfaces );
                    }
                    catch ( ManagementOperationFailedException operationFailedException )
                    {
                        if ( Trace.isTracing( 12 ) )
                        {
                            Trace.println( 12, "Got exception on getVolumePerformance" );
                            Trace.println( 12, "JAL return code is " + operationFailedException.getJALReturnCode().getValue() );
                        }
                        m_LastExceptionsReturnCode = operationFailedException.getJALReturnCode();
                        returnValue = JAL_EXCEPTION_OCCURRED;
                    }
                    m_VolumePerformances = newVolumePerformances;
                }
            }
        }
        // If there aren't any VolumePerformance objects then none of the following stuff makes sense.
        if ( newVolumePerformances != null )
        {
            // Initialize OLD time stamp to last value of the NEW time stamp, then set NEW to a
            // valid value in the code below.
            m_OldTimeStamp = m_NewTimeStamp;
            // Loop through volume performance information until we find a volume performance that has a nonzero
            // timestamp.
            for ( i = 0; i < newVolumePerformances.length; i++ )
            {
                m_NewTimeStamp = newVolumePerformances[i].getTime();
                if ( m_NewTimeStamp != 0 )
                {
                    break;
                }
            }

            // Loop through the volume performance information and update data structures.
            int isSnapshot;
            for ( i = 0; i < newVolumePerformances.length; i++ )
            {
                // Determine if the volume is a snapshot.
                isSnapshot = ( volumeInterfaces[i].getVolumeType() == 3 )
                             ? 1 : 0;
                            
                newRequests = newVolumePerformances[i].getTotalRequestsServiced();
                if ( newRequests != 0 )
                {
                    // Adjust negative values returned by JAL to correctly represent unsigned 32-bit numbers
                    if ( newRequests < 0 )
                        newRequests += OVERFLOW_ADJUSTMENT;
                    longValue = newRequests - m_LastTotalRequests[i];
                    // If the current value is less than the last value, JAL must have encountered an
                    // overflow condition.  As a result, we want to add 2^32 back.
                    if ( longValue < 0 )
                        longValue += OVERFLOW_ADJUSTMENT;
                    m_TotalRequests[i] += longValue;
                }
                m_LastTotalRequests[i] = newRequests;

                newRequests = newVolumePerformances[i].getTotalReadRequests();
                if ( newRequests != 0 )
                {
                    if ( newRequests < 0 )
                        newRequests += OVERFLOW_ADJUSTMENT;
                    longValue = newRequests - m_LastTotalReadRequests[i];
                    // Adjust negative values returned by JAL to correctly represent unsigned 32-bit numbers
                    if ( longValue < 0 )
                        longValue += OVERFLOW_ADJUSTMENT;
                    m_TotalReadRequests[i] += longValue;
                }
                m_LastTotalReadRequests[i] = newRequests;
                        
                newRequests = newVolumePerformances[i].getTotalBlocksRequested();
                if ( newRequests != 0 )
                {
                    if ( newRequests < 0 )
                        newRequests += OVERFLOW_ADJUSTMENT;
                    longValue = newRequests - m_LastTotalBlocks[i];
                    // Adjust negative values returned by JAL to correctly represent unsigned 32-bit numbers
                    if ( longValue < 0 )
                        longValue += OVERFLOW_ADJUSTMENT;
                    m_TotalBlocks[i] += longValue;
                }
                m_LastTotalBlocks[i] = newRequests;
                        
                // Cache information is only relevant for standards volumes.
                if ( isSnapshot == 0 )
                {
                    newRequests = newVolumePerformances[i].getTotalCacheReadChecks();
                    if ( newRequests != 0 )
                    {
                        if ( newRequests < 0 )
                            newRequests += OVERFLOW_ADJUSTMENT;
                        longValue = newRequests - m_LastTotalCacheReadChecks[i];
                        // Adjust negative values returned by JAL to correctly represent unsigned 32-bit numbers
                        if ( longValue < 0 )
                            longValue += OVERFLOW_ADJUSTMENT;
                        m_TotalCacheReadChecks[i] += longValue;
                    }
                    m_LastTotalCacheReadChecks[i] = newRequests;
                }

                if ( isSnapshot == 0 )
                {
                    newRequests = newVolumePerformances[i].getTotalCacheReadCheckHits();
                    if ( newRequests != 0 )
                    {
                        if ( newRequests < 0 )
                            newRequests += OVERFLOW_ADJUSTMENT;
                        longValue = newRequests - m_LastTotalCacheReadHits[i];
                        // Adjust negative values returned by JAL to correctly represent unsigned 32-bit numbers
                        if ( longValue < 0 )
                            longValue += OVERFLOW_ADJUSTMENT;
                        m_TotalCacheReadHits[i] += longValue;
                    }
                    m_LastTotalCacheReadHits[i] = newRequests;
                }
                displayRefreshStatisticsTraceData( newVolumePerformances, i );
            }
        }
        return returnValue;
    }

    public int getVolumeInfoCount()
    {
        int count = 0;
        if ( m_RelatedVolumes != null )
        {
            count = m_RelatedVolumes.size();
        }
        return count;
    }

    public VolumeInterface getVolumeInfoAtIndex( int index )
    {
        if ( ( m_RelatedVolumes != null ) && ( m_RelatedVolumes.size() > index ) )
        {
            return (VolumeInterface)m_RelatedVolumes.elementAt( index );
        }
        return null;
    }

    public ControllerInfo getControllerInfo()
    {
        return m_ControllerInfo;
    }

    public long getSampleInterval()
    {
        long interval = m_NewTimeStamp - m_OldTimeStamp;
        
        if ( interval < 0 )
            interval =0;
        return interval;
    }

    public long getTotalRequests( int lindex )
    {
        return m_TotalRequests[lindex];
    }
        
    public long getTotalBlocks( int lindex )
    {
        return m_TotalBlocks[lindex];
    }

    public long getTotalReadRequests( int lindex )
    {
        return m_TotalReadRequests[lindex];
    }

    public long getTotalCacheReadChecks( int lindex )
    {
        return m_TotalCacheReadChecks[lindex];
    }

    public long getTotalCacheReadHits( int lindex )
    {
        return m_TotalCacheReadHits[lindex];
    }

    public JALReturnCode getLastExceptionsReturnCode()
    {
        JALReturnCode jalReturnCode = m_LastExceptionsReturnCode;
        m_LastExceptionsReturnCode = null;
        return jalReturnCode;
    }
    
    private ControllerSpecifier( ControllerInfo controllerInfo )
    {
        m_ControllerInfo = controllerInfo;
        m_RelatedVolumes = new Vector(); // Alloc the Vector that'll hold vol infos.
        m_OldTimeStamp = 0;
        m_NewTimeStamp = 0;
        m_LastExceptionsReturnCode = null;
    }

    // Called by buildFullArray() and buildPartialArray().  Takes one VolumeInterface object and places it
    // into the proper order based on its display label.
    private void addVolumeInfo( VolumeInterface volumeInterface )
    {
        int vectorSize, i;
        String newDisplayLabel, oldDisplayLabel;
    
        // Find out once how large the vector is.  It is also needed at the end of the method
        // if the new volume doesn't precede any of the ones in the vector.
        vectorSize = m_RelatedVolumes.size();
        // Get the display label of the volume passed to the method.
        newDisplayLabel = volumeInterface.getDisplayLabel();

        if ( volumeInterface == null )
            return;
        
        // Loop through vector until we find an appropriate insertion point.
        for ( i = 0; i < vectorSize; i++ )
        {
            // Get the display label of the volume currently stored at the current point in the vector.
            oldDisplayLabel = ((VolumeInterface)m_RelatedVolumes.elementAt( i )).getDisplayLabel();
            // Compare it to the display label of the volume passed into the method.
            if ( oldDisplayLabel.compareTo( newDisplayLabel ) > 0 )
            {
                // Insert the volume passed into the method at the current point in the vector.
                m_RelatedVolumes.insertElementAt( volumeInterface, i );
                break;
            }
        }            
    
        // If the appropriate insertion point wasn't found, then add the new volume to the end of the vector.
        if ( i == vectorSize )
        {
            m_RelatedVolumes.addElement( volumeInterface );
        }
    }


    private void displayRefreshStatisticsTraceData( VolumePerformance[] newVolumePerformances, int lindex )
    {
        if ( Trace.isTracing(13) == false)
                 return;
                
        Trace.println( 13, "Obtaining performance data for volume " + ((VolumeInterface)m_RelatedVolumes.elementAt( lindex )).getDisplayLabel() );
        Trace.println( 13, "Raw controller performance data:");
        Trace.println( 13, "  Time stamp: " + newVolumePerformances[lindex].getTime() );
        Trace.println( 13, "  Requests: " + newVolumePerformances[lindex].getTotalRequestsServiced() );
        Trace.println( 13, "  Read requests: " + newVolumePerformances[lindex].getTotalReadRequests() );
        Trace.println( 13, "  Blocks requested: " + newVolumePerformances[lindex].getTotalBlocksRequested() );
        Trace.println( 13, "  Cache read checks: " + newVolumePerformances[lindex].getTotalCacheReadChecks() );
        Trace.println( 13, "  Cache read check hits: " + newVolumePerformances[lindex].getTotalCacheReadCheckHits() );
         
        Trace.println( 13, "Adjusted performance data:" );
        Trace.println( 13, "  Time stamp: " + m_NewTimeStamp );
        Trace.println( 13, "  Requests: " + m_LastTotalRequests[lindex] );
        Trace.println( 13, "  Read requests: " + m_LastTotalReadRequests[lindex] );
        Trace.println( 13, "  Blocks requested: " + m_LastTotalBlocks[lindex] );
        Trace.println( 13, "  Cache read checks: " + m_LastTotalCacheReadChecks[lindex] );
        Trace.println( 13, "  Cache read check hits: " + m_LastTotalCacheReadHits[lindex] );
        
        Trace.println( 13, "Accumulated performance data:" );
        Trace.println( 13, "  Requests: " + m_TotalRequests[lindex] );
        Trace.println( 13, "  Read requests: " + m_TotalReadRequests[lindex] );
        Trace.println( 13, "  Blocks requested: " + m_TotalBlocks[lindex] );
        Trace.println( 13, "  Cache read checks: " + m_TotalCacheReadChecks[lindex] );
        Trace.println( 13, "  Cache read check hits: " + m_TotalCacheReadHits[lindex] );
    }

    // used by the Support Bundle
    public void gatherSupportBundleData( VolumePerformance[] volumePerformances, int lindex, PrintStream out )
    {
        if ( volumePerformances == null ) // return a group of header data.
        {
            out.println( Resource.getString( "VOLUME" )
                + ",Time, " 
                + "Total Requests Serviced, " 
                + "Total Blocks Requested, " 
                + "Total Read Requests, "
                + "Total Read Blocks Requested, "
                + "Total Write Requests, "
                + "Total Write Blocks Requested, " 
                + "Total Percent Read Requests, "
            + "Total Average Blocks Requested, "
            + "Total Large Reads, "
            + "Total Large Read Blocks Requested, "
            + "Total Large Writes, "
            + "Total Large Write Blocks Requested, "
            + "Total Cache Read Checks, "
            + "Total Cache Read Check Hits, "
            + "Total Cache Write Requests "  );
        }
        else
        {
            StringBuffer sb = new StringBuffer( 1024 );
            sb.append( String.valueOf( ((VolumeInterface)m_RelatedVolumes.elementAt( lindex )).getDisplayLabel() ) );
            sb.append( ", " );
            sb.append( ( new UtilDate() ).toString() );
            sb.append( ", " );
            sb.append(  volumePerformances[lindex].getTotalRequestsServiced() ) ;
            sb.append( ", " );
            sb.append( volumePerformances[lindex].getTotalBlocksRequested() );
            sb.append( ", "  );
            sb.append( volumePerformances[lindex].getTotalReadRequests() );
            sb.append( ", "  );
            sb.append( volumePerformances[lindex].getTotalReadBlocksRequested() );
            sb.append( ", "  );
            sb.append( volumePerformances[lindex].getTotalWriteRequests() );
            sb.append( ", "  );
            sb.append( volumePerformances[lindex].getTotalWriteBlocksRequested() );
            sb.append( ", "  );
            sb.append( volumePerformances[lindex].getPercentReadRequests() ); 
            sb.append( ", " );   
            sb.append( volumePerformances[lindex].getAverageBlocksRequested() );
            sb.append( ", "  );
            sb.append( volumePerformances[lindex].getTotalLargeReads() );
            sb.append( ", "  );
            sb.append( volumePerformances[lindex].getTotalLargeReadBlocksRequested() );
            sb.append( ", "  );
            sb.append( volumePerformances[lindex].getTotalLargeWrites() );
            sb.append( ", "  );
            sb.append( volumePerformances[lindex].getTotalLargeWriteBlocksRequested() );
            sb.append( ", "  );
            sb.append( volumePerformances[lindex].getTotalCacheReadChecks() );
            sb.append( ", "  );
            sb.append( volumePerformances[lindex].getTotalCacheReadCheckHits() );
            sb.append( ", "  );
            sb.append( volumePerformances[lindex].getTotalCacheWriteRequests() ); 
            
            out.println( sb.toString() );
        }
        return;
    }

    private boolean checkVolumeInfo( VolumeInterface[] volumeInterfaces, StorageArrayFacade arrayFacade )
    {
        VolumeInfo[] volumeInfos;
        SnapshotVolumeInfo[] snapshotVolumeInfos;
        VolumeInterface[] newVolumeInterfaces;

        volumeInfos = arrayFacade.getStorageArrayInfo().getVolumeInfos();
        snapshotVolumeInfos = arrayFacade.getStorageArrayInfo().getSnapshotVolumeInfos();
        newVolumeInterfaces = new VolumeInterface[volumeInfos.length + snapshotVolumeInfos.length];
        System.arraycopy( volumeInfos, 0, newVolumeInterfaces, 0, volumeInfos.length );
        System.arraycopy( snapshotVolumeInfos, 0, newVolumeInterfaces, volumeInfos.length, snapshotVolumeInfos.length );

        for ( int i = 0; i < newVolumeInterfaces.length; i++ )
            for ( int j = 0; j < volumeInterfaces.length; j++ )
            {
                if ( newVolumeInterfaces[i].getReference().equals( volumeInterfaces[j].getReference() ) )
                {
                    int controllerNumber;
                    
                    switch ( newVolumeInterfaces[i].getVolumeType() )
                    {
                        case 0:
                        case 1:
                            controllerNumber = ((VolumeInfo)newVolumeInterfaces[i]).getCurrentManagerInfo().getPhysicalLocation().getSlot();
                            break;
                        case 3:
                            controllerNumber = ((SnapshotVolumeInfo)newVolumeInterfaces[i]).getCurrentManagerInfo().getPhysicalLocation().getSlot();
                            break;
                        default:
                            // Give border value so doesn't match what's intended.
                            controllerNumber = -1;
                            break;
                    }
                    // If one of the volumes we've previously recorded isn't managed by the same
                    // controller as the specifier object that invoked this method, then something's
                    // changed.
                    if ( controllerNumber != m_ControllerInfo.getPhysicalLocation().getSlot() )
                        return false;
                }
            }
        return true;
    }

    public VolumePerformance[] getVolumePerformances()
    {
        return m_VolumePerformances;
    }
}
