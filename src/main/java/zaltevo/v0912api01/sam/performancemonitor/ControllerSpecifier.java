package zaltevo.v0912api01.sam.performancemonitor;

import zaltevo.trace.Trace;
import zaltevo.v0912api01.sam.jal.ControllerInfo;
import zaltevo.v0912api01.sam.jal.JALReturnCode;
import zaltevo.v0912api01.sam.jal.ManagementObjectReference;
import zaltevo.v0912api01.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api01.sam.jal.SnapshotVolumeInfo;
import zaltevo.v0912api01.sam.jal.StorageArrayFacade;
import zaltevo.v0912api01.sam.jal.StorageArrayInfo;
import zaltevo.v0912api01.sam.jal.VolumeInfo;
import zaltevo.v0912api01.sam.jal.VolumeInterface;
import zaltevo.v0912api01.sam.util.UtilDate;
import zaltevo.v0912api01.symbol.VolumePerformance;

import java.io.PrintStream;
import java.util.Vector;

/**
* This class stores Volume Info and Volume Performance data for 
* each volume that a controller owns. It also stores the Controller Info 
* for the controller itself.
* Public methods include: buildFullArray(), buildPartialArray(), 
* initializeStartingValues(), refreshStatistics, getVolumeInfoCount(),
* getVolumeInfoAtIndex(), getSampleInterval(), getTotalRequests(),
* getTotalBlocks(), getTotalReadRequests(),getTotalCacheReadChecks(),
* getTotalCacheReadHits(), getVolumePerformances(), and 
* getLastExceptionsReturnCode.  
**/
public class ControllerSpecifier{
    // Instance Variables
    private ControllerInfo      m_ControllerInfo = null;

    // Volumes owned by this controller, kept in alphabetical order of
    // their display labels. An array is extracted from it when we need 
    // to make the getVolumePerformance() call.

    private Vector m_RelatedVolumes = null;
       
    // To determine time difference between two calls to refresh
    private long      m_OldTimeStamp;  
    private long      m_NewTimeStamp;
    
    // Last retrieved and accumulated total data for each volume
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

    // Return code from last failed JAL call
    private JALReturnCode   m_LastExceptionsReturnCode;

    // SA Boot time
    private long m_SABootTime;

    // Volume performance data from last call to getVolumePerformance method
    private VolumePerformance[] m_VolumePerformances = null;

    // Private Constants
    private static final long OVERFLOW_ADJUSTMENT = (long)Math.pow(2, 32);  

    // Public Constants 
    public static final int REFRESH_SUCCESSFUL   = 0;
    public static final int JAL_EXCEPTION_OCCURRED = 1;
    public static final int MISMATCHED_BOOT_TIMES = 2;
    public static final int MISMATCHED_OWNERSHIPS = 3;

    /**
    * Instantiates an array of ControllerSpecifiers, where each element
    * corresponds to one controller and contains information about 
    * all of the volumes owned by that controller.
    *    param theFacade A StorageArrayFacade object from the 
    *                    JAL library.
    *    return An array of controller specifiers, one per controller.
    **/
    public static ControllerSpecifier[] buildFullArray(StorageArrayFacade theFacade){
        ControllerSpecifier[]      controllerSpecifiers;
        ManagementObjectReference  oneControllerRef;
        ManagementObjectReference  oneVolumeRef;
        int                        i;
        int                        j;

        ControllerInfo[]           controllerInfos;
        VolumeInfo[]               volumeInfos;
        SnapshotVolumeInfo[]	   snapshotVolumeInfos; 
        StorageArrayInfo  	 	   storageArray; 

        storageArray = theFacade.getStorageArrayInfo();
        controllerInfos = storageArray.getControllerInfos();
        controllerSpecifiers = new ControllerSpecifier[controllerInfos.length];

        // Fill the controllerSpecifiers[] with data from controllerInfos[]
        for (i = 0; i < controllerInfos.length; i++){
            controllerSpecifiers[i] = new ControllerSpecifier(controllerInfos[i]);
        }
    
        volumeInfos     = storageArray.getVolumeInfos();
    
        // Initialize m_RelatedVolumes in alphabetical order to simplify logging 
        // performance data to a log file 
    
        // Search the list of volumes (skipping type 2) and add to appropriate ControllerSpecifier   
        for (i = 0; i < volumeInfos.length; i++){

        	if (volumeInfos[i].getVolumeType() != 2){
        		
					// Get the current manager for the this volume		
				oneVolumeRef = volumeInfos[i].getCurrentManagerInfo().getReference();
			
					// It can be null if the current manager is uncertain
				if (oneVolumeRef != null) {
				
					// Search array of controllerInfos to find a match
					for (j = 0; j < controllerInfos.length; j++){
						oneControllerRef = controllerInfos[j].getReference();
						if (oneVolumeRef.equals(oneControllerRef)){
							controllerSpecifiers[j].addVolumeInfo(volumeInfos[i]);
						break;                
						}
					}
				}
	        }
        }
		
		snapshotVolumeInfos = storageArray.getSnapshotVolumeInfos();
		
			// Search the list of volumes and add to appropriate ControllerSpecifier   
		for (i = 0; i < snapshotVolumeInfos.length; i++){
			
			oneVolumeRef = snapshotVolumeInfos[i].getCurrentManagerInfo().getReference();
			
			// It can be null if the current manager is uncertain
			if (oneVolumeRef != null) {
			
					// Search array of controllerInfos to find a match
				for (j = 0; j < controllerInfos.length; j++){
					oneControllerRef = controllerInfos[j].getReference();
					if (oneVolumeRef.equals(oneControllerRef)){
						controllerSpecifiers[j].addVolumeInfo(snapshotVolumeInfos[i]);
						break;                
					}
				}
			}
		}
        return(controllerSpecifiers);    
    }

    /**
    * Instantiates an array of ControllerSpecifiers, where each element
    * corresponds to one controller and contains information about 
    * the given volumes owned by that controller.
    *    param theFacade A StorageArrayFacade object from the 
    *                    JAL library. 
    *    param theVolumes An array of volumes.
    *    return An array of ControllerSpecifiers, one per controller.
    **/
    public static ControllerSpecifier[] buildPartialArray(StorageArrayFacade theFacade,
                                                          VolumeInterface[] theVolumes)
    {
        ControllerSpecifier[]      controllerSpecifiers;
        ManagementObjectReference  oneControllerRef;
        ManagementObjectReference  oneVolumeRef;
        int                        i, j;

        ControllerInfo[]           controllerInfos;

        controllerInfos = theFacade.getStorageArrayInfo().getControllerInfos();
        controllerSpecifiers = new ControllerSpecifier[controllerInfos.length];

        // Fill the controllerSpecifiers[] with data from controllerInfos[]
        for (i = 0; i < controllerInfos.length; i++){
            controllerSpecifiers[i] = new ControllerSpecifier(controllerInfos[i]); 
        }

        // Search the list of volumes (skipping type 2) and add to appropriate ControllerSpecifier   
        for (i = 0; i < theVolumes.length; i++){

        	if (theVolumes[i].getVolumeType() != 2){
			    if (theVolumes[i] instanceof VolumeInfo)
			        oneVolumeRef = ((VolumeInfo)theVolumes[i]).getCurrentManagerInfo().getReference();
			    else
		    	    oneVolumeRef = ((SnapshotVolumeInfo)theVolumes[i]).getCurrentManagerInfo().getReference();
				
				// It can be null if the current manager is uncertain

		        if (oneVolumeRef != null) {
				
						// Search array of controllerInfos to find a match
					for (j = 0; j < controllerInfos.length; j++){
						oneControllerRef = controllerInfos[j].getReference();
						if (oneVolumeRef.equals(oneControllerRef)){
							controllerSpecifiers[j].addVolumeInfo(theVolumes[i]);
						break;                
						}
					}
				}
			}
        }				
        return(controllerSpecifiers);
    }
    
    /**
    * This routine obtains and stores the initial values for the 
    * controller. It also stores the time of the first call.
    * With this initial data, refreshStatistics() may show 
    * adjusted data. 
    *     param theFacade A StorageArrayFacade object from the 
    *                     JAL library. 
    *     return REFRESH_SUCCESSFUL if performance data was
    *            successfully refreshed or JAL_EXCEPTION_OCCURRED
    *            if unsuccessful.
    **/
    public int initializeStartingValues(StorageArrayFacade theFacade)
    {
        StorageArrayInfo        saData = null;
        VolumeInterface[]       thePerformanceVolumes = null;
        VolumePerformance[]     thePerformanceData = null;
        
        int i;
        int returnCode = REFRESH_SUCCESSFUL;

        if (m_RelatedVolumes.size() > 0){

            thePerformanceVolumes = new VolumeInterface[m_RelatedVolumes.size()];
            m_RelatedVolumes.toArray(thePerformanceVolumes);
        
            // Retrieve the data
            try{
                thePerformanceData = theFacade.getVolumePerformance(m_ControllerInfo, thePerformanceVolumes);
            } catch (ManagementOperationFailedException e){
                if (Trace.isTracing(12)){
                        Trace.println(12, "Got exception on getVolumePerformance: ");
                        Trace.println(12, "JAL return code is " + e.getJALReturnCode().getValue());
                }
    
                returnCode = JAL_EXCEPTION_OCCURRED;
                // Save the return code
                m_LastExceptionsReturnCode = e.getJALReturnCode();
            }
            if (thePerformanceData != null){
                
                m_VolumePerformances = thePerformanceData;
                
                saData = theFacade.getStorageArrayInfo();
                m_SABootTime = saData.getSaData().getBootTime();

                for (i = 0; i < thePerformanceData.length; i++){
                    m_OldTimeStamp = thePerformanceData[i].getTime();
                    m_NewTimeStamp = thePerformanceData[i].getTime();
                    if( m_OldTimeStamp != 0 )
                        break;
                }

                // Allocate the data storage for the total and last 
                // total variables:
                m_LastTotalRequests = new long[thePerformanceData.length];
                m_LastTotalBlocks = new long[thePerformanceData.length];
                m_LastTotalReadRequests = new long[thePerformanceData.length];
                m_LastTotalCacheReadHits = new long[thePerformanceData.length];
                m_LastTotalCacheReadChecks = new long[thePerformanceData.length];
                m_TotalRequests = new long[thePerformanceData.length];
                m_TotalBlocks = new long[thePerformanceData.length];
                m_TotalReadRequests = new long[thePerformanceData.length];
                m_TotalCacheReadHits = new long[thePerformanceData.length];
                m_TotalCacheReadChecks = new long[thePerformanceData.length];

                // Initialize data storage variables to the last known performance data values
                for (i = 0; i < thePerformanceData.length; i++){
        
                    boolean isCacheDisabled;                                                            

                    // Check if this is a snapshot volume                                       
                    if (thePerformanceVolumes[i].getVolumeType() == 3)	
                    	isCacheDisabled = true;
                    else                                                                                                
                    	isCacheDisabled = false;
                                                                
                    m_LastTotalRequests[i] = thePerformanceData[i].getTotalRequestsServiced();
                    if (m_LastTotalRequests[i] < 0) {
                        m_LastTotalRequests[i] += OVERFLOW_ADJUSTMENT; 
                    }

                    m_LastTotalBlocks[i] = thePerformanceData[i].getTotalBlocksRequested();
                    if (m_LastTotalBlocks[i] < 0) {
                            m_LastTotalBlocks[i] += OVERFLOW_ADJUSTMENT; 
                    }

                    m_LastTotalReadRequests[i] = thePerformanceData[i].getTotalReadRequests();
                    if (m_LastTotalReadRequests[i] < 0) {
                            m_LastTotalReadRequests[i] += OVERFLOW_ADJUSTMENT; 
                    }
                
                    if (isCacheDisabled == true) {
                        m_LastTotalCacheReadChecks[i] = 0;
                        m_TotalCacheReadHits[i] = 0;
                    }
                    else {
                        m_LastTotalCacheReadChecks[i] = thePerformanceData[i].getTotalCacheReadChecks();
                        if (m_LastTotalCacheReadChecks[i] < 0)
                            m_LastTotalCacheReadChecks[i] += OVERFLOW_ADJUSTMENT; 
                    }

                    if (isCacheDisabled == true) {
                        m_LastTotalCacheReadHits[i] = 0;
                        m_TotalCacheReadChecks[i] = 0;
                    }
                    else {
                            m_LastTotalCacheReadHits[i] = thePerformanceData[i].getTotalCacheReadCheckHits();
                            if (m_LastTotalCacheReadHits[i] < 0)
                                    m_LastTotalCacheReadHits[i] += OVERFLOW_ADJUSTMENT; 
                    }
                    
                    displayRefreshStatisticsTraceData(thePerformanceData, i );
                }
            }
        }
    
        return(returnCode);
    }

    /**
    * Refreshes the statistics in this ControllerSpecifier instance.
    * If no exceptions occur, the primary statistics and the adjusted stats 
    * for each volume owned by this controller are updated.
    *    param theFacade A StorageArrayFacade object from the JAL library. 
    *    return REFRESH_SUCCESSFUL if the data is unchanged or is updated.  
    *    MISMATCHED_BOOT_TIMES means that the storage array boot time has 
    *    changed.  MISMATCHED_OWNERSHIPS means that the ownership of a volume 
    *    changed. JAL_EXCEPTION_OCCURRED if the JAL threw an exception.
    **/
    public int refreshStatistics(StorageArrayFacade theFacade)
    {
        StorageArrayInfo        saData = null;
        int                     i;

        VolumeInterface[]       thePerformanceVolumes = null;
        VolumePerformance[]     thePerformanceData = null;

        long newSABootTime = 0;
        long requestsAdded = 0;
        long readRequestsAdded = 0;
        long blocksAdded = 0;
        long cacheReadChecksAdded = 0;
        long cacheReadHitsAdded = 0;
        int returnCode = REFRESH_SUCCESSFUL;

        if (m_RelatedVolumes.size() > 0){

            Trace.println(12, "Start refreshStatics");

            saData = theFacade.getStorageArrayInfo();
            newSABootTime = saData.getSaData().getBootTime();

            if (newSABootTime != m_SABootTime){
                    Trace.println(12, "Returning MISMATCHED_BOOT_TIMES");

                    if (Trace.isTracing(12)){
                            Trace.println(12, "Original boot time: " + m_SABootTime);
                            Trace.println(12, "New boot time: " + newSABootTime);
                    }
                    returnCode = MISMATCHED_BOOT_TIMES;
            }
            else{
    
                // Make sure this controller still owns all of the volumes 
                // in m_RelatedVolumes
                     
                VolumeInterface tempVolumeInfos[] = new VolumeInterface[m_RelatedVolumes.size()];
                       
                m_RelatedVolumes.toArray(tempVolumeInfos);

                Trace.println(12, "Checking volumeInfos");

                if (checkVolumeInfo(tempVolumeInfos, theFacade) == false){
                        Trace.println(12, "Returning MISMATCHED_OWNERSHIPS");
                        returnCode = MISMATCHED_OWNERSHIPS;
                } else{
                        thePerformanceVolumes = new VolumeInterface[m_RelatedVolumes.size()];
                        m_RelatedVolumes.toArray(thePerformanceVolumes);

                        Trace.println(12, "Copying volumeInfos into array");

                        // Retrieve the data

                        try{
                                thePerformanceData = theFacade.getVolumePerformance(m_ControllerInfo, thePerformanceVolumes);
                        } catch (ManagementOperationFailedException e){
                                if (Trace.isTracing(12)){
                                        Trace.println(12, "Got exception on getVolumePerformance");
                                        Trace.println(12, "JAL return code is " + e.getJALReturnCode().getValue());
                                }

                                returnCode = JAL_EXCEPTION_OCCURRED;
                                // Save the return code
                                m_LastExceptionsReturnCode = e.getJALReturnCode();
                        }    
                        m_VolumePerformances = thePerformanceData;
                }
            }
        }
                   
        if (thePerformanceData != null){
        
            // Component variables hold the last time stamp
            m_OldTimeStamp = m_NewTimeStamp;
    
            // Save the current time stamp as the latest data arrives
            for (i = 0; i < thePerformanceData.length; i++){
                m_NewTimeStamp = thePerformanceData[i].getTime();
                if( m_NewTimeStamp != 0 )
                    break;
            }

            for (i = 0; i < thePerformanceData.length; i++){

                boolean isCacheDisabled;                                            

                // Check if this is a snapshot volume                                       
                if (thePerformanceVolumes[i].getVolumeType() == 3)	
                	isCacheDisabled = true;
                else                                                                
                	isCacheDisabled = false;

                // Add to the running total only if the value returned is non zero.
                requestsAdded = thePerformanceData[i].getTotalRequestsServiced();
                if (requestsAdded != 0){

                    // A negative value is a 32-bit counter that was read as signed;
                    // adjust it back into the unsigned range.

                    if(requestsAdded < 0)
                            requestsAdded += OVERFLOW_ADJUSTMENT;

                    long difference = requestsAdded - m_LastTotalRequests[i];

                    if( difference < 0) {
                        difference += OVERFLOW_ADJUSTMENT;
                    }
                    m_TotalRequests[i] += difference;
                }
                m_LastTotalRequests[i] = requestsAdded;
    
                // Update total Read requests
                readRequestsAdded = thePerformanceData[i].getTotalReadRequests();
                if (readRequestsAdded != 0){
                    if (readRequestsAdded < 0) {
                        readRequestsAdded += OVERFLOW_ADJUSTMENT; 
                     }
                    long difference = readRequestsAdded - m_LastTotalReadRequests[i];

                    if( difference < 0 ) {
                        difference += OVERFLOW_ADJUSTMENT;
                    }
                    m_TotalReadRequests[i] += difference;
                }
                m_LastTotalReadRequests[i] = readRequestsAdded;
    
                // Update total blocks
                blocksAdded = thePerformanceData[ i ].getTotalBlocksRequested();
                if (blocksAdded != 0){
                    if (blocksAdded < 0) {
                            blocksAdded += OVERFLOW_ADJUSTMENT; 
                    }

                    long difference = blocksAdded - m_LastTotalBlocks[ i ];

                    if( difference < 0 ) {
                        difference += OVERFLOW_ADJUSTMENT;
                    }

                    m_TotalBlocks[i] += difference;
                }
                m_LastTotalBlocks[i] = blocksAdded;  
                
                if (isCacheDisabled != true) {          // Only look at cache statistics if it is enabled

                    // Update total read cache checks
                    cacheReadChecksAdded = thePerformanceData[i].getTotalCacheReadChecks();
                    if(cacheReadChecksAdded != 0){
                        if(cacheReadChecksAdded < 0)
                                cacheReadChecksAdded += OVERFLOW_ADJUSTMENT; 

                        long difference = cacheReadChecksAdded - m_LastTotalCacheReadChecks[i];

                        if( difference < 0 ) {
                            difference += OVERFLOW_ADJUSTMENT;
                        }
                        m_TotalCacheReadChecks[i] += difference;
                    }
                    m_LastTotalCacheReadChecks[i] = cacheReadChecksAdded;

                }

                if (isCacheDisabled != true) {          // Only look at cache statistics if it is enabled

                    // Update total read cache check hits
                    cacheReadHitsAdded = thePerformanceData[ i ].getTotalCacheReadCheckHits();
                    if (cacheReadHitsAdded != 0){
                        if (cacheReadHitsAdded < 0)
                                cacheReadHitsAdded += OVERFLOW_ADJUSTMENT; 

                        long difference = cacheReadHitsAdded - m_LastTotalCacheReadHits[ i ];

                        if( difference < 0 ) {
                            difference += OVERFLOW_ADJUSTMENT;
                        }

                        m_TotalCacheReadHits[i] += difference;
                    }
                    m_LastTotalCacheReadHits[ i ] = cacheReadHitsAdded;

                }
                
                displayRefreshStatisticsTraceData( thePerformanceData, i );         
            } // End for loop

        }

        return(returnCode);
    }

    /**
    * Gets the number of volume infos related to this controller specifier.
    *    return An int representing the number of volume infos related to this 
    *           controller.
    **/    
    public int getVolumeInfoCount(){
        int volumeInfoCount = 0;

        if (m_RelatedVolumes != null){
            volumeInfoCount = m_RelatedVolumes.size();
        }
        return volumeInfoCount;
    }

    /**
    * Gets the volume info at the indicated index. 
    *     param index An int between 0 and the total number of volumes
    *         owned by this controller, exclusive.
    *     return The volume at the index, or null if there is none.
    **/
    public VolumeInterface getVolumeInfoAtIndex(int index){
        VolumeInterface theVolumeInfo = null;

        if (m_RelatedVolumes != null){
            if (m_RelatedVolumes.size() > index ){
                theVolumeInfo = (VolumeInterface) m_RelatedVolumes.elementAt(index);
            }
        }

        return theVolumeInfo;
    }

    /**
    * Returns a reference of the Controller Info for the controller 
    * specified by this ControllerSpecifier instance.    
    *     return A ControllerInfo for this specifier.
    **/   
    public ControllerInfo getControllerInfo()
    {
        return(m_ControllerInfo);
    }

    /***********************************************************************
    * Method: getSampleInterval
    *     Gets the interval between the last two valid times 
    * at which the time was captured.
    *     return The difference between the last two performance data 
    * timestamps, never negative.  May be 0 on first refresh after startup.
    **/
    public long getSampleInterval(){

        long interval;
        
        interval = m_NewTimeStamp - m_OldTimeStamp;
        
        if (interval < 0)
            interval = 0;
            
        return interval;
    }
    
    /**
    * Gets total read requests for the specified volume 
    * owned by this controller.
    *    param index Index into the m_RelatedVolumes Vector for which volume
    *                to get the total read requests for.
    *    return A long representing the accumulated read requests for 
    *           this volume.
    **/
    public long getTotalReadRequests (int index){
        return m_TotalReadRequests[index];
    }

    /**
    * Gets total requests serviced for the specified volume 
    * owned by this controller.
    *     param index Index into the m_RelatedVolumes Vector 
    *            for which volume to get the total requests for.
    *     return A long representing the accumulated requests for 
    *           this volume.
    **/
    public long getTotalRequests(int index){
        return m_TotalRequests[index];
    }

    /**
    * Gets the total number of blocks requested for the specified volume 
    * owned by this controller.
    *     param index Index into the m_RelatedVolumes Vector for which volume 
    *     to get the total blocks for.
    *     return A long representing the accumulated number of blocks for 
    *             this volume.
    **/
    public long getTotalBlocks(int index){
        return m_TotalBlocks[index];
    }

    /**
    * Gets the total cache read checks for the specified volume 
    * owned by this controller.
    *    param index Index into the m_RelatedVolumes Vector for which volume 
    *            to get the total cache read checks for.
    *    return A long representing the accumulated cache read checks for 
    *           this volume.
    **/
    public long getTotalCacheReadChecks (int index){
        return m_TotalCacheReadChecks[index];
    }

    /**
    * Gets the Total Cache Hits for the specified volume owned by this controller.
    *    Param index Index into the m_RelatedVolumes Vector for which volume 
    *    to get the total cache hits for
    *     return A long representing the accumulated cache read hits for 
    *     this volume.
    **/
    public long getTotalCacheReadHits(int index){
        return m_TotalCacheReadHits[index];
    }

    /**
    * Used to determine the type of JAL exception that occurred in 
    * refreshStatistics().
    *    return The JAL return code from the last failed call.
    **/
    public JALReturnCode getLastExceptionsReturnCode(){
        JALReturnCode temp = m_LastExceptionsReturnCode;

        m_LastExceptionsReturnCode = null;
        return(temp);
    }

    /**
    * Constructor for the ControllerSpecifier class.
    *    param theController The ControllerInfo for which to construct this 
    *           instance of ControllerSpecifier.
    **/
    private ControllerSpecifier(ControllerInfo theController){
        
        m_ControllerInfo = theController;

    // Instantiate the Vector that hold our VolumeInfos
    m_RelatedVolumes = new Vector();

    // Initialize the time stamps.
    m_OldTimeStamp = 0;
    m_NewTimeStamp = 0;
    
    m_LastExceptionsReturnCode = null;
    }

    /**
     * This function puts the named volume in the m_RelatedVolumes vector
     * in alphabetical order by the volume's display label.
     * param volume The volume info for a given volume
     */
    private void addVolumeInfo(VolumeInterface volume) {

        int index = 0;
        int thePerfQuantity = m_RelatedVolumes.size();

        String volName;

        if (volume != null) {
    
            volName = volume.getDisplayLabel();  

            // Empty list: just append.
            if (thePerfQuantity == 0) 
                m_RelatedVolumes.addElement(volume);
            else {
                // Find the location and insert.
                for ( index = 0; index < thePerfQuantity; index++) {
                    if (((VolumeInterface)m_RelatedVolumes.elementAt(index)).getDisplayLabel().
                        compareTo(volName) > 0) {
                            m_RelatedVolumes.insertElementAt(volume, index);
                            break;
                    }
                }

                // If we made it to the end of the list without finding a suitable spot.
                if (index == thePerfQuantity)
                    m_RelatedVolumes.addElement(volume);
            }
        }
    }
    
    /**
    * This routine displays the raw and normalized values of the return 
    * fields as used in the refreshStatistics method.
    *    param thePerformanceData An array of VolumePerformances
    *    param index Index into thePerformanceData[] and m_RelatedVolumes[] 
    *                for which element to display.
    **/
    private void displayRefreshStatisticsTraceData(VolumePerformance[] thePerformanceData, 
                                                   int index)
    {
        // Return if Trace bit is not set
        if (Trace.isTracing(13) == false)
        {
            return;
        }

        Trace.println(13, "Obtaining performance data for volume " + 
                ((VolumeInterface)m_RelatedVolumes.elementAt(index)).getDisplayLabel());

        Trace.println(13, "Raw controller performance data:");
        Trace.println(13, "  Time stamp: " + 
                          thePerformanceData[index].getTime());
        Trace.println(13, "  Requests: " + 
                          thePerformanceData[index].getTotalRequestsServiced());
        Trace.println(13, "  Read requests: " + 
                          thePerformanceData[index].getTotalReadRequests());
        Trace.println(13, "  Blocks requested: " + 
                          thePerformanceData[index].getTotalBlocksRequested());
        Trace.println(13, "  Cache read checks: " + 
                          thePerformanceData[index].getTotalCacheReadChecks());
        Trace.println(13, "  Cache read check hits: " + 
                          thePerformanceData[index].getTotalCacheReadCheckHits());

        Trace.println(13, "Adjusted performance data:");
        Trace.println(13, "  Time stamp: " + m_NewTimeStamp);
        Trace.println(13, "  Requests: " + m_LastTotalRequests[index]);
        Trace.println(13, "  Read requests: " + m_LastTotalReadRequests[index]);
        Trace.println(13, "  Blocks requested: " + m_LastTotalBlocks[index]);
        Trace.println(13, "  Cache read checks: " + m_LastTotalCacheReadChecks[index]);
        Trace.println(13, "  Cache read check hits: " + m_LastTotalCacheReadHits[index]);

        Trace.println(13, "Accumulated performance data:");
        Trace.println(13, "  Requests: " + m_TotalRequests[index]);
        Trace.println(13, "  Read requests: " + m_TotalReadRequests[index]);
        Trace.println(13, "  Blocks requested: " + m_TotalBlocks[index]);
        Trace.println(13, "  Cache read checks: " + m_TotalCacheReadChecks[index]);
        Trace.println(13, "  Cache read check hits: " + m_TotalCacheReadHits[index]);
    } 

    /**
    * This is a support bundle generator for a single controller 
    * specified by the controller specifier class and for a single volume 
    * specified in the controller specifier array.
    *     If thePerformanceData is null, the column header line is 
    *     printed instead.
    *     param thePerformanceData An array of VolumePerformances.
    *     param index Index into the m_RelatedVolumes and thePerformanceData
    *            arrays for which element to gather performance info about.
    *     param perfReportFileOutputStream The PrintStream to  perform the 
    *           actual writes.
    **/
    public void gatherSupportBundleData( VolumePerformance[] thePerformanceData, 
                                         int                 index,
                                         PrintStream         perfReportFileOutputStream )
    {
        StringBuffer        theBuffer = new StringBuffer(1024);
        if (thePerformanceData == null){
            perfReportFileOutputStream.println(Resource.getString("VOLUME")      + "," + 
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
                                               "Total Cache Write Requests ");
        }else{
            theBuffer.append(String.valueOf( ((VolumeInterface)m_RelatedVolumes.elementAt(index)).getDisplayLabel()));
            theBuffer.append(", ");
            theBuffer.append((new UtilDate()).toString());
            theBuffer.append(", ");
            theBuffer.append(String.valueOf( thePerformanceData[index].getTotalRequestsServiced() ));
            theBuffer.append(", ");
            theBuffer.append(String.valueOf( thePerformanceData[index].getTotalBlocksRequested() ));
            theBuffer.append(", ");
            theBuffer.append(String.valueOf( thePerformanceData[index].getTotalReadRequests() ));
            theBuffer.append(", ");
            theBuffer.append(String.valueOf( thePerformanceData[index].getTotalReadBlocksRequested() ));
            theBuffer.append(", ");
            theBuffer.append(String.valueOf( thePerformanceData[index].getTotalWriteRequests() ));
            theBuffer.append(", ");
            theBuffer.append(String.valueOf( thePerformanceData[index].getTotalWriteBlocksRequested() ));
            theBuffer.append(", ");
            theBuffer.append(String.valueOf( thePerformanceData[index].getPercentReadRequests() ));
            theBuffer.append(", ");
            theBuffer.append(String.valueOf( thePerformanceData[index].getAverageBlocksRequested() ));
            theBuffer.append(", ");
            theBuffer.append(String.valueOf( thePerformanceData[index].getTotalLargeReads() ));
            theBuffer.append(", ");
            theBuffer.append(String.valueOf( thePerformanceData[index].getTotalLargeReadBlocksRequested() ));
            theBuffer.append(", ");
            theBuffer.append(String.valueOf( thePerformanceData[index].getTotalLargeWrites() ));
            theBuffer.append(", ");
            theBuffer.append(String.valueOf( thePerformanceData[index].getTotalLargeWriteBlocksRequested() ));
            theBuffer.append(", ");
            theBuffer.append(String.valueOf( thePerformanceData[index].getTotalCacheReadChecks() ));
            theBuffer.append(", ");
            theBuffer.append(String.valueOf( thePerformanceData[index].getTotalCacheReadCheckHits() ));
            theBuffer.append(", ");
            theBuffer.append(String.valueOf( thePerformanceData[index].getTotalCacheWriteRequests() ));

            // Write the line to the stream
            perfReportFileOutputStream.println(theBuffer.toString());
        }
    }  
    
    /**
     * Goes through volume array and compares to volWWNs to make sure all
     * volumes belong to this controller.
     * param volumes The volume array to be checked.
     * param theFacade The facade supplying the current volume lists.
     * return false if the ownership has changed
     */
    private boolean checkVolumeInfo(VolumeInterface[] volumes,
									StorageArrayFacade theFacade)
    {
        int                      i;
        int                      j;
    	int                      slot;
    	int                      type;
        VolumeInfo[]             standardVolumes;
        SnapshotVolumeInfo[]     snapVolumes;
        VolumeInterface          volWWNs[];

        standardVolumes = theFacade.getStorageArrayInfo().getVolumeInfos();
        snapVolumes     = theFacade.getStorageArrayInfo().getSnapshotVolumeInfos();
            //  Combine them to correcly do the following comparisons 	 
        volWWNs	    = new VolumeInterface[standardVolumes.length + snapVolumes.length]; 
            //  Joining the standard volumes with the snapshot volumes 	 
        System.arraycopy(standardVolumes,0,volWWNs,0,standardVolumes.length);
        System.arraycopy(snapVolumes,0,volWWNs,standardVolumes.length,snapVolumes.length);  
	    
        for (i = 0; i < volWWNs.length; i++){
            for (j = 0; j < volumes.length; j++){
                if (volWWNs[i].getReference().equals(volumes[j].getReference())){
					slot = -1;
					type = volWWNs[i].getVolumeType();
					if ((type == 0) || 
						(type == 1))
						slot = ((VolumeInfo)volWWNs[i]).getCurrentManagerInfo().getPhysicalLocation().getSlot();
					else if (type == 3)
						slot = ((SnapshotVolumeInfo)volWWNs[i]).getCurrentManagerInfo().getPhysicalLocation().getSlot();
               		if (slot != m_ControllerInfo.getPhysicalLocation().getSlot()) {
						return false;
                   	}
                }
            }
        }
        return true;
   }

  	public VolumePerformance[] getVolumePerformances() {
		return m_VolumePerformances;
	}
	}
