package zaltevo.v0912api03.sam.performancemonitor;

import zaltevo.trace.Trace;
import zaltevo.v0912api03.sam.jal.ControllerInfo;
import zaltevo.v0912api03.sam.jal.JALReturnCode;
import zaltevo.v0912api03.sam.jal.ManagementObjectReference;
import zaltevo.v0912api03.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api03.sam.jal.SnapshotVolumeInfo;
import zaltevo.v0912api03.sam.jal.StorageArrayFacade;
import zaltevo.v0912api03.sam.jal.StorageArrayInfo;
import zaltevo.v0912api03.sam.jal.VolumeInfo;
import zaltevo.v0912api03.sam.jal.VolumeInterface;
import zaltevo.v0912api03.sam.util.UtilDate;
import zaltevo.v0912api03.symbol.VolumePerformance;

import java.io.PrintStream;
import java.util.Vector;

public class ControllerSpecifier
{
	private ControllerInfo m_ControllerInfo = null;
	private Vector m_RelatedVolumes = null;

	private long m_OldTimeStamp;
	private long m_NewTimeStamp;

	// Keep track of each type of total so we can add to it as data comes in.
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

	private JALReturnCode m_LastExceptionsReturnCode;

	private long m_SABootTime;

	private VolumePerformance[] m_VolumePerformances = null;

	private static final long OVERFLOW_ADJUSTMENT = (long)Math.pow(2, 32);

	public static final int REFRESH_SUCCESSFUL = 0;
	public static final int JAL_EXCEPTION_OCCURRED = 1;
	public static final int MISMATCHED_BOOT_TIMES = 2;
	public static final int MISMATCHED_OWNERSHIPS = 3;

	/*
	 * buildFullArray() builds and initializes an array of ControllerSpecifier objects representing
	 * all of the controllers in the given storage array populates their respective volume vectors.  It
	 * returns the array of ControllerSpecifiers.
	 */
	public static ControllerSpecifier[] buildFullArray(StorageArrayFacade storageArrayFacade)
	{
		StorageArrayInfo storageArrayInfo = null;
		ControllerInfo[] controllerInfos = null;
		int index = 0;
		ControllerSpecifier[] controllerSpecifiers = null;
		VolumeInfo[] volumeInfos = null;
		SnapshotVolumeInfo[] snapshotVolumeInfos = null;
		ManagementObjectReference managerRef = null;

		storageArrayInfo = storageArrayFacade.getStorageArrayInfo();

		//Build the ControllerSpecifiers and a ControllerSpecifier array.
		controllerInfos = storageArrayInfo.getControllerInfos();
		controllerSpecifiers = new ControllerSpecifier[controllerInfos.length];

		for (index = 0; index < controllerInfos.length; index++)
		{
			controllerSpecifiers[index] = new ControllerSpecifier(controllerInfos[index]);
		}

		//Populate each ControllerSpecifier's volume vector with it's related volume infos, ignoring type 2 (repositories)
		volumeInfos = storageArrayInfo.getVolumeInfos();

		for (index = 0; index < volumeInfos.length; index++)
		{
			if (volumeInfos[index].getVolumeType() != 2)
			{
				managerRef = volumeInfos[index].getCurrentManagerInfo().getReference();
				if (managerRef != null)
				{
					for (int i = 0; i < controllerInfos.length; i++)
					{
						if (managerRef.equals(controllerInfos[i].getReference()))
						{
							controllerSpecifiers[i].addVolumeInfo(volumeInfos[index]);
							break;
						}
					}
				}
			}
		}
		snapshotVolumeInfos = storageArrayInfo.getSnapshotVolumeInfos();

		for (index = 0; index < snapshotVolumeInfos.length; index++)
		{
			managerRef = snapshotVolumeInfos[index].getCurrentManagerInfo().getReference();
			if (managerRef != null)
			{
				for (int i = 0; i < controllerInfos.length; i++)
				{
					if (managerRef.equals(controllerInfos[i].getReference()))
					{
						controllerSpecifiers[i].addVolumeInfo(snapshotVolumeInfos[index]);
						break;
					}
				}
			}
		}

		return controllerSpecifiers;
	}

	/*
	 * buildPartialArray() builds and initializes an array of ControllerSpecifier objects representing
	 * all of the controllers in the given storage array populates their respective volume vectors.  Only
	 * volumes from the given sortedVolumeInterfaces are added.  Volumes from the storage array which are
	 * not in the given array are ignored.
	 */
	public static ControllerSpecifier[] buildPartialArray(StorageArrayFacade storageArrayFacade, VolumeInterface[] sortedVolumeInterfaces)
	{
		ControllerInfo[] controllerInfos = null;
		ManagementObjectReference managerRef = null;
		int index = 0;
		ControllerSpecifier[] controllerSpecifiers = null;

		//Build the ControllerSpecifiers and a ControllerSpecifier array.
		controllerInfos = storageArrayFacade.getStorageArrayInfo().getControllerInfos();
		controllerSpecifiers = new ControllerSpecifier[controllerInfos.length];

		for (index = 0; index < controllerInfos.length; index++)
		{
			controllerSpecifiers[index] = new ControllerSpecifier(controllerInfos[index]);
		}

		//Populate each ControllerSpecifier's volume vector with the given array of VolumeInfos ignoring type 2 (repositories)
		for (index = 0; index < sortedVolumeInterfaces.length; index++)
		{
			if (sortedVolumeInterfaces[index].getVolumeType() != 2)
			{
				managerRef = null;
				if (sortedVolumeInterfaces[index] instanceof VolumeInfo)
				{
					managerRef = ((VolumeInfo)sortedVolumeInterfaces[index]).getCurrentManagerInfo().getReference();
				}
				else
				{
					managerRef = ((SnapshotVolumeInfo)sortedVolumeInterfaces[index]).getCurrentManagerInfo().getReference();
				}
				if (managerRef != null)
				{
					for (int i = 0; i < controllerInfos.length; i++)
					{
						if (managerRef.equals(controllerInfos[i].getReference()))
						{
							controllerSpecifiers[i].addVolumeInfo(sortedVolumeInterfaces[index]);
							break;
						}
					}
				}
			}
		}

		return controllerSpecifiers;
	}

	/*
	 * initializeStartingvalues() gathers the initial VolumePerformance objects for each of the controllers's
	 * related volumes and initializes the variables in which cumulative totals will be kept.
	 */
	public int initializeStartingValues(StorageArrayFacade storageArrayFacade)
	{
		VolumePerformance[] volumePerformances = null;
		int counter = 0;
		int returnCode = ControllerSpecifier.REFRESH_SUCCESSFUL;
		VolumeInterface[] volumeInfoList = null;
		boolean forSnapshot = false;
		
		if (m_RelatedVolumes.size() > 0)
		{
				//Copy the volumeInfos list into an array and get the volumePerformanceData
				volumeInfoList = new VolumeInterface[m_RelatedVolumes.size()];
				m_RelatedVolumes.toArray(volumeInfoList);
				
				try
				{
					volumePerformances = storageArrayFacade.getVolumePerformance(m_ControllerInfo, volumeInfoList);
				}
				catch (ManagementOperationFailedException managementException)
				{
					if (Trace.isTracing(12))
					{
						Trace.println(12, "Got exception on getVolumePerformance: ");
						Trace.println(12, "JAL return code is " + managementException.getJALReturnCode().getValue());
					}
					m_LastExceptionsReturnCode = managementException.getJALReturnCode();
					returnCode = ControllerSpecifier.JAL_EXCEPTION_OCCURRED;
				}

				if (volumePerformances != null)
				{
					m_VolumePerformances = volumePerformances;
					m_SABootTime = storageArrayFacade.getStorageArrayInfo().getSaData().getBootTime();
					
					for (counter = 0; counter < volumePerformances.length; counter++)
					{
						m_OldTimeStamp = volumePerformances[counter].getTime();
						m_NewTimeStamp = volumePerformances[counter].getTime();
						
						// if we see a non-zero timestamp, then get out of the loop
						if (volumePerformances[counter].getTime() != 0)
							break;
					}
					//Initialize the "last" totals which will get set again after it's accumulated
					//into a "total"
					m_LastTotalRequests = new long[volumePerformances.length];
					m_LastTotalBlocks = new long[volumePerformances.length];
					m_LastTotalReadRequests = new long[volumePerformances.length];
					m_LastTotalCacheReadHits = new long[volumePerformances.length];
					m_LastTotalCacheReadChecks = new long[volumePerformances.length];

					// Initialize the volume LUN totals
					m_TotalRequests = new long[volumePerformances.length];
					m_TotalBlocks = new long[volumePerformances.length];
					m_TotalReadRequests = new long[volumePerformances.length];
					m_TotalCacheReadHits = new long[volumePerformances.length];
					m_TotalCacheReadChecks = new long[volumePerformances.length];

					//Put the performance data obtained for each volume into the appropriate arrays
					for (int j = 0; j < volumePerformances.length; j++)
					{
						forSnapshot = false;
						// volume type 3 is a snapshot
						if (volumeInfoList[j].getVolumeType() == 3)
						{
							forSnapshot = true;
						}
						
						m_LastTotalRequests[j] = volumePerformances[j].getTotalRequestsServiced();
						// Now a kludge to handle the overflow/wrap of these numbers that
						// depends on these being unsigned longs -- look.
						if (m_LastTotalRequests[j] < 0)
						{
							m_LastTotalRequests[j] += OVERFLOW_ADJUSTMENT;
						}
						m_LastTotalBlocks[j] = volumePerformances[j].getTotalBlocksRequested();
						// Now a kludge to handle the overflow/wrap of these numbers that
						// depends on these being unsigned longs -- look.
						if (m_LastTotalBlocks[j] < 0)
						{
							m_LastTotalBlocks[j] += OVERFLOW_ADJUSTMENT;
						}
						m_LastTotalReadRequests[j] = volumePerformances[j].getTotalReadRequests();
						// Now a kludge to handle the overflow/wrap of these numbers that
						// depends on these being unsigned longs -- look.
						if (m_LastTotalReadRequests[j] < 0)
						{
							m_LastTotalReadRequests[j] += OVERFLOW_ADJUSTMENT;
						}

						if (forSnapshot == true)
						{
							m_LastTotalCacheReadChecks[j] = 0;
							m_TotalCacheReadHits[j] = 0;
						}
						else
						{
							m_LastTotalCacheReadChecks[j] = volumePerformances[j].getTotalCacheReadChecks();
							// Now a kludge to handle the overflow/wrap of these numbers that
							// depends on these being unsigned longs -- look.
							if (m_LastTotalCacheReadChecks[j] < 0)
							{
								m_LastTotalCacheReadChecks[j] += OVERFLOW_ADJUSTMENT;
							}
						}
						
						if (forSnapshot == true)
						{
							m_LastTotalCacheReadHits[j] = 0;
							m_TotalCacheReadChecks[j] = 0;
						}
						else
						{
							m_LastTotalCacheReadHits[j] = volumePerformances[j].getTotalCacheReadCheckHits();
							// Now a kludge to handle the overflow/wrap of these numbers that
							// depends on these being unsigned longs -- look.
							if (m_LastTotalCacheReadHits[j] < 0)
							{
								m_LastTotalCacheReadHits[j] += OVERFLOW_ADJUSTMENT;
							}
						}
						
						//Display the data obtained in the performance monitor trace
						displayRefreshStatisticsTraceData(volumePerformances, j);
					}
				}
		}
		
		return returnCode;
	}

	/*
	 * refreshStatistics() gets a whole list of VolumePerformance objects for all of this controller's related
	 * volumes and adds them to the appropriate accumulators.
	 */
	public int refreshStatistics(StorageArrayFacade storageArrayFacade)
	{
		VolumePerformance[] newVolumePerformances = null;
		VolumeInterface[] volumeInfoList = null;
		int counter = 0;
		int returnCode = ControllerSpecifier.REFRESH_SUCCESSFUL;
		long BootTime = 0;
		long oldValue = 0;
		long newValue = 0;
		long incrementValue = 0;
		boolean forSnapshot = false;

		if (m_RelatedVolumes.size() > 0)
		{
			Trace.println(12, "Start refreshStatics");
			
			//Get the current SA's boot time
			BootTime = storageArrayFacade.getStorageArrayInfo().getSaData().getBootTime();
			
			if (BootTime != m_SABootTime)
			{
				Trace.println(12, "Returning MISMATCHED_BOOT_TIMES");
				if (Trace.isTracing(12))
				{
					Trace.println(12, "Original boot time: " + m_SABootTime);
					Trace.println(12, "New boot time: " + BootTime);
				}
				
				//Set returnCode to MISMATCHED_BOOT_TIMES so caller will know that the SA has been restarted
				returnCode = ControllerSpecifier.MISMATCHED_BOOT_TIMES;
			}
			else 
			{ 
					//Copy the volumeInfos list into an array 	
					volumeInfoList = new VolumeInterface[m_RelatedVolumes.size()];
					m_RelatedVolumes.toArray(volumeInfoList);
					Trace.println(12, "Checking volumeInfos");

						//Compare the ownership of the related volumes to the current configuration
						if (!checkVolumeInfo(volumeInfoList, storageArrayFacade))
						{
							Trace.println(12, "Returning MISMATCHED_OWNERSHIPS");
							returnCode = ControllerSpecifier.MISMATCHED_OWNERSHIPS;
						}
						else 
						{
							//Copy the volumeInfos list into an array 	
							volumeInfoList = new VolumeInterface[m_RelatedVolumes.size()];
							m_RelatedVolumes.toArray(volumeInfoList);
							
							Trace.println(12, "Copying volumeInfos into array");
							//Get the volumePerformanceData for the list of volumes
							try
							{
								newVolumePerformances = storageArrayFacade.getVolumePerformance(m_ControllerInfo, volumeInfoList);
							}
							catch (ManagementOperationFailedException managementException)
							{
								if (Trace.isTracing(12))
								{
									Trace.println(12, "Got exception on getVolumePerformance");
									Trace.println(12, "JAL return code is " + managementException.getJALReturnCode().getValue());
								}
								m_LastExceptionsReturnCode = managementException.getJALReturnCode();
								//Set returnCode to JAL_EXCEPTION_OCCURRED so caller will know that something has happened
								returnCode = ControllerSpecifier.JAL_EXCEPTION_OCCURRED;
							}
							m_VolumePerformances = newVolumePerformances;
						}		
			}
		}

		//If the details array is not null, add the data to the appropriate accumulators
		if (newVolumePerformances != null)
		{
			// Set this to be the old time stamp
			m_OldTimeStamp = m_NewTimeStamp;
			
			for (counter = 0; counter < newVolumePerformances.length; counter++)
			{
				m_NewTimeStamp = newVolumePerformances[counter].getTime();
				
				// if we see a non-zero timestamp, then get out of the loop
				if (m_NewTimeStamp != 0)
					break;
			}

			// Loop over all of the volume performances we got back
			for (counter = 0; counter < newVolumePerformances.length; counter++)
			{
				forSnapshot = false;
				// volume type 3 is a snapshot
				if (volumeInfoList[counter].getVolumeType() == 3)
				{
					forSnapshot = true;
				}
				
				// ********************************************************
	            // Get the infamous "Requests"
	            // ********************************************************
	            newValue = newVolumePerformances[counter].getTotalRequestsServiced();
	            // if we got a zero vlue back, then we probably don't have a valid
	            // value for whatever reason (such as polling too fast).
	            if (newValue != 0)
	            {
	            	oldValue = m_LastTotalRequests[counter];

	    			// Now a kludge to handle the overflow/wrap of these numbers that
	            	// depends on these being unsigned longs -- look.
	            	if (newValue < 0) newValue += OVERFLOW_ADJUSTMENT;

	            	incrementValue = newValue - oldValue;

	            	// Now further kludge to handle wrap.
	            	if (incrementValue < 0) incrementValue += OVERFLOW_ADJUSTMENT;

	            	m_TotalRequests[counter] = m_TotalRequests[counter] + incrementValue;
	            }
	            if (newValue != 0) m_LastTotalRequests[counter] = newValue;

	            // ****************************************************
	            // Get the number of Read Requests
	            // ****************************************************
	            newValue = newVolumePerformances[counter].getTotalReadRequests();
	            // if we got a zero vlue back, then we probably don't have a valid
	            // value for whatever reason (such as polling too fast).
	            if (newValue != 0)
	            {
	            	oldValue = m_LastTotalReadRequests[counter];

	    			// Now a kludge to handle the overflow/wrap of these numbers that
	            	// depends on these being unsigned longs -- look.
	            	if (newValue < 0) newValue += OVERFLOW_ADJUSTMENT;

	            	incrementValue = newValue - oldValue;

	            	// Now further kludge to handle wrap.
	            	if (incrementValue < 0) incrementValue += OVERFLOW_ADJUSTMENT;

	            	// Now add this stuff up...
	            	m_TotalReadRequests[counter] = m_TotalReadRequests[counter] + incrementValue;
	            }
	            if (newValue != 0) m_LastTotalReadRequests[counter] = newValue;
	            // ****************************************************
	            // Get the total number of blocks requested.
	            // ****************************************************
	            newValue = newVolumePerformances[counter].getTotalBlocksRequested();
	            if (newValue != 0)
	            {
	            	oldValue = m_LastTotalBlocks[counter];

	    			// Now a kludge to handle the overflow/wrap of these numbers that
	            	// depends on these being unsigned longs -- look.
	            	if (newValue < 0) newValue += OVERFLOW_ADJUSTMENT;

	            	incrementValue = newValue - oldValue;

	            	// Now further kludge to handle wrap.
	            	if (incrementValue < 0) incrementValue += OVERFLOW_ADJUSTMENT;

	            	// Now add this stuff up...
	            	m_TotalBlocks[counter] = m_TotalBlocks[counter] + incrementValue;
	            }
	            if (newValue != 0) m_LastTotalBlocks[counter] = newValue;

	            //********************************************************
	            //  Get the total number of cache read checks
	            //********************************************************
	            //Add this to the running total ONLY if the controller is not servicing a snapshot.
	            if (forSnapshot != true)
				{
		            newValue = newVolumePerformances[counter].getTotalCacheReadChecks();
		            // if we got a zero vlue back, then we probably don't have a valid
		            // value for whatever reason (such as polling too fast).
		            if (newValue != 0)
		            {
		            	oldValue = m_LastTotalCacheReadChecks[counter];

		    			// Now a kludge to handle the overflow/wrap of these numbers that
		            	// depends on these being unsigned longs -- look.
		            	if (newValue < 0) newValue += OVERFLOW_ADJUSTMENT;

		            	incrementValue = newValue - oldValue;

		            	// Now further kludge to handle wrap.
		            	if (incrementValue < 0) incrementValue += OVERFLOW_ADJUSTMENT;

		            	// Now add this stuff up...
		            	m_TotalCacheReadChecks[counter] = m_TotalCacheReadChecks[counter] + incrementValue;
		            }
		            if (newValue != 0) m_LastTotalCacheReadChecks[counter] = newValue;
				}

	            //******************************************************
	            // Get the total number of cache read check hits
	            //******************************************************
	            //Add this to the running total ONLY if the controller is not servicing a snapshot.
	            if (forSnapshot != true)
				{
		            newValue = newVolumePerformances[counter].getTotalCacheReadCheckHits();
		            // if we got a zero vlue back, then we probably don't have a valid
		            // value for whatever reason (such as polling too fast).
		            if (newValue != 0)
		            {
		            	oldValue = m_LastTotalCacheReadHits[counter];

		    			// Now a kludge to handle the overflow/wrap of these numbers that
		            	// depends on these being unsigned longs -- look.
		            	if (newValue < 0) newValue += OVERFLOW_ADJUSTMENT;

		            	incrementValue = newValue - oldValue;

		            	// Now further kludge to handle wrap.
		            	if (incrementValue < 0) incrementValue += OVERFLOW_ADJUSTMENT;

		            	// Now add this stuff up...
		            	m_TotalCacheReadHits[counter] = m_TotalCacheReadHits[counter] + incrementValue;
		            }
		            if (newValue != 0) m_LastTotalCacheReadHits[counter] = newValue;
				}

				//Display the data obtained in the performance monitor trace
				displayRefreshStatisticsTraceData(newVolumePerformances, counter);
			}
		}

		return returnCode;
	}

	/*
	 * getVolumeInfoCount() returns the number of volumes with the appropriate ownership in this
	 * controllerSpecifier's volume vector.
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

	/*
	 * getVolumeInfoAtIndex() returns the volume from this controllerSpecifier's volume vector
	 * at the given index.
	 */
	public VolumeInterface getVolumeInfoAtIndex(int index)
	{
		VolumeInterface returnVolumeInfo = null;

		if ((m_RelatedVolumes != null) && (m_RelatedVolumes.size() > index))
		{
			// Get the VolumeInfo at the given index.
			returnVolumeInfo = (VolumeInterface)m_RelatedVolumes.elementAt(index);
		}

		return returnVolumeInfo;
	}

	/*
	 * getControllerInfo() returns the ControllerInfo for this ControllerSpecifier.
	 */
	public ControllerInfo getControllerInfo()
	{
		return m_ControllerInfo;
	}

	/*
	 * getSampleInterval() returns the amount of time
	 * between the previous sample and the current.
	 */
	public long getSampleInterval()
	{
		long returnNumber = m_NewTimeStamp - m_OldTimeStamp;
		
		// if we have a negative number then make this number 0.
		if (returnNumber < 0L)
		{
			returnNumber = 0L;
		}
			
		return returnNumber;
	}

	/*
	 * getTotalRequests() returns the cumulative total number of requests serviced for the
	 * controller's volumes with the appropriate ownership.
	 */
	public long getTotalRequests(int volumeIndex)
	{
		return m_TotalRequests[volumeIndex];
	}

	/*
	 * getTotalBlocks() returns the cumulative total number of blocks requested for the
	 * controller's volumes with the appropriate ownership.
	 */
	public long getTotalBlocks(int volumeIndex)
	{
		return m_TotalBlocks[volumeIndex];
	}

	/*
	 * getTotalReadRequests() returns the cumulative total number of reads for the
	 * controller's volumes with the appropriate ownership.
	 */
	public long getTotalReadRequests(int volumeIndex)
	{
		return m_TotalReadRequests[volumeIndex];
	}

	/*
	 * getTotalCacheReadChecks() returns the cumulative total number of read
	 * checks for the controller's volumes with the appropriate ownership.
	 */
	public long getTotalCacheReadChecks(int volumeIndex)
	{
		return m_TotalCacheReadChecks[volumeIndex];
	}

	/*
	 * getTotalCacheReadHits() returns the cumulative total number of cache read real hits for
	 * the controller's volumes with the appropriate ownership.
	 */
	public long getTotalCacheReadHits(int volumeIndex)
	{
		return m_TotalCacheReadHits[volumeIndex];
	}

	/*
	 * getLastExceptionsReturnCode() returns the JAL return code from the most recent
	 * ManagementOperationFailedException.
	 */
	public JALReturnCode getLastExceptionsReturnCode()
	{
		JALReturnCode returnCode = m_LastExceptionsReturnCode;

		// The caller gets only one shot at getting this return code before
		// it's reset to a null value.
		m_LastExceptionsReturnCode = null;

		return returnCode;
	}

	/*
	 * ControllerSpecifier() constructs a ControllerSpecifier object with the given controllerInfo.
	 */
	private ControllerSpecifier(ControllerInfo controllerInfo)
	{
		// Keep the information about the controller that this object represents.
		// This is the most important piece of information in this ControllerSpecifier and
		// warrants it's own method for accessing it.
		m_ControllerInfo = controllerInfo;

		// Construct the vector which will be used to store all of the volumes related to
		// this controller.
		m_RelatedVolumes = new Vector();

		//the old and new TimeStamps are set to 0, because they don't exist yet
		m_OldTimeStamp = 0L;
		m_NewTimeStamp = 0L;
		
		// Initialize the exception return code to null until one actually occurs.
		m_LastExceptionsReturnCode = null;
	}

	/*
	 * addVolumeInfo() adds the given VolumeInfo to this controllerSpecifiers vector.  It inserts it
	 * in ascending order based on the display label.
	 */
	private void addVolumeInfo(VolumeInterface volumeInfoToAdd)
	{
		int counter = 0;
		int size = m_RelatedVolumes.size();
		String newLabel = volumeInfoToAdd.getDisplayLabel();
		
		if (volumeInfoToAdd != null)
		{			
			//Add the new Volume into the m_RelatedVolume vector in its place (ascending)
			for (counter = 0; counter < size; counter++)
			{
				if (((VolumeInterface)m_RelatedVolumes.elementAt(counter)).getDisplayLabel().compareTo(newLabel) > 0)
				{
					m_RelatedVolumes.insertElementAt(volumeInfoToAdd, counter);
					break;
				}
			}

			if (counter == size)
			{
				m_RelatedVolumes.addElement(volumeInfoToAdd);
			}
		}
	}

	/*
	 * checkVolumeInfo() checks the current configuration of the storage array to be sure that the
	 * given volumes are still owned by this controller. It returns
	 * a boolean stating whether or not they are the same.
	 */
	private boolean checkVolumeInfo (VolumeInterface[] volumeInfos, StorageArrayFacade storageArrayFacade)
	{
		int index = 0;
		int index2 = 0;
		VolumeInterface[] volumeInfosArray = null;
		int slot = 0;
		
		volumeInfosArray = storageArrayFacade.getStorageArrayInfo().getVolumeInfos();
		SnapshotVolumeInfo[] snapshotsArray = storageArrayFacade.getStorageArrayInfo().getSnapshotVolumeInfos();
		
		//concatenate the snapshots to the volumeInfos, so there's just one search going on
		VolumeInterface[] concatenatedArray = new VolumeInterface[volumeInfosArray.length + snapshotsArray.length];
		System.arraycopy(volumeInfosArray, 0, concatenatedArray, 0, volumeInfosArray.length);
		System.arraycopy(snapshotsArray, 0, concatenatedArray, volumeInfosArray.length, snapshotsArray.length);
		
		//iterate through the concatenatedArray and for each volumeInfo in the array, search through the volumeInfos argument for
		// the corresponding one (by reference).  Then check the ownership for each.  If one doesn't match, return false.
		for (index = 0; index < concatenatedArray.length; index++)
		{
			for (index2 = 0; index2 < volumeInfos.length; index2++)
			{				
				if(concatenatedArray[index].getReference().equals(volumeInfos[index2].getReference()))
				{
					switch (concatenatedArray[index].getVolumeType())
					{
						case 0:
						case 1:
						{
							slot = ((VolumeInfo)concatenatedArray[index]).getCurrentManagerInfo().getPhysicalLocation().getSlot();
							break;
						}
						case 3:
						{
							// snapshot volume
							slot = ((SnapshotVolumeInfo)concatenatedArray[index]).getCurrentManagerInfo().getPhysicalLocation().getSlot();
							break;
						}
						default:
						{
							slot = -1;
							break;
						}						
					}
					if (slot != m_ControllerInfo.getPhysicalLocation().getSlot()) 
					{
						return false;
					}
				}
			}
		}
		return true;
	}
	
	/*
	 * getVolumePerformances() returns an array of VolumePerformance objects
	 * containing the most recently gathered performance data for the controllers
	 * corresponding volumes (and is parallel to the ControllerSpecifier's Vector)
	 * WARNING when using this, make sure to marry up the index of the VolumePerformance to
	 * the volume to ensure it's the same as it was from a recent call to
	 * initializeStartingValues or refreshStatistics
	 */
	public VolumePerformance[] getVolumePerformances()
	{
		return m_VolumePerformances;
	}
	
	/*
	 * displayRefreshStatisticsTraceData() displays trace data that is used to debug or test the performance
	 * monitor, because it shows all the gory details of each controller servicing each volume.
	 */
	private void displayRefreshStatisticsTraceData(VolumePerformance[] newVolumePerformances, int j)
	{
		if (!Trace.isTracing(13))
		{
			return;
		}
		
			Trace.println(13, "Obtaining performance data for volume "
				+ ((VolumeInterface)m_RelatedVolumes.elementAt(j)).getDisplayLabel());

			Trace.println(13, "Raw controller performance data:");

			Trace.println(13, "  Time stamp: " + newVolumePerformances[j].getTime());
			Trace.println(13, "  Requests: " + newVolumePerformances[j].getTotalRequestsServiced());
			Trace.println(13, "  Read requests: " + newVolumePerformances[j].getTotalReadRequests());
			Trace.println(13, "  Blocks requested: " + newVolumePerformances[j].getTotalBlocksRequested());
			Trace.println(13, "  Cache read checks: " + newVolumePerformances[j].getTotalCacheReadChecks());
			Trace.println(13, "  Cache read check hits: " + newVolumePerformances[j].getTotalCacheReadCheckHits());

			Trace.println(13, "Adjusted performance data:");
			Trace.println(13, "  Time stamp: " + m_NewTimeStamp);

			Trace.println(13, "  Requests: " + m_LastTotalRequests[j]);
			
			Trace.println(13, "  Read requests: " + m_LastTotalReadRequests[j]);

			Trace.println(13, "  Blocks requested: " + m_LastTotalBlocks[j]);

			Trace.println(13, "  Cache read checks: " + m_LastTotalCacheReadChecks[j]);
			Trace.println(13, "  Cache read check hits: " + m_LastTotalCacheReadHits[j]);

			Trace.println(13, "Accumulated performance data:");

			Trace.println(13, "  Requests: " + m_TotalRequests[j]);
			Trace.println(13, "  Read requests: " + m_TotalReadRequests[j]);
			Trace.println(13, "  Blocks requested: " + m_TotalBlocks[j]);
			Trace.println(13, "  Cache read checks: " + m_TotalCacheReadChecks[j]);
			Trace.println(13, "  Cache read check hits: " + m_TotalCacheReadHits[j]);
	}

	public void gatherSupportBundleData(VolumePerformance[] volumePerformances, int index, PrintStream outputStream) 
	{
		String arrayName = "";
		UtilDate dateStamp = null;
		StringBuffer outputLine = null;
		int maxRow = 1024;
		
		if (volumePerformances == null)
		{
			arrayName = Resource.getString("VOLUME");
			// add column headings
			outputStream.println(
				arrayName+","+
				"Time, "+
				"Total Requests Serviced, "+
				"Total Blocks Requested, "+
				"Total Read Requests, "+
				"Total Read Blocks Requested, "+
				"Total Write Requests, "+
				"Total Write Blocks Requested, "+
				"Total Percent Read Requests, "+
				"Total Average Blocks Requested, "+
				"Total Large Reads, "+
				"Total Large Read Blocks Requested, "+
				"Total Large Writes, "+
				"Total Large Write Blocks Requested, "+
				"Total Cache Read Checks, "+
				"Total Cache Read Check Hits, "+
				"Total Cache Write Requests "
				);
		}
		else
		{
			arrayName = ((VolumeInterface)m_RelatedVolumes.elementAt(index)).getDisplayLabel();
			dateStamp = new UtilDate();

			outputLine = new StringBuffer(maxRow);
			outputLine.append(String.valueOf(arrayName)); outputLine.append(", ");
			outputLine.append(dateStamp.toString());  outputLine.append(", ");
			outputLine.append(String.valueOf(volumePerformances[index].getTotalRequestsServiced())); outputLine.append(", ");
			outputLine.append(String.valueOf(volumePerformances[index].getTotalBlocksRequested())); outputLine.append(", ");
			outputLine.append(String.valueOf(volumePerformances[index].getTotalReadRequests())); outputLine.append(", ");
			outputLine.append(String.valueOf(volumePerformances[index].getTotalReadBlocksRequested())); outputLine.append(", ");
			outputLine.append(String.valueOf(volumePerformances[index].getTotalWriteRequests())); outputLine.append(", ");
			outputLine.append(String.valueOf(volumePerformances[index].getTotalWriteBlocksRequested())); outputLine.append(", ");
			outputLine.append(String.valueOf(volumePerformances[index].getPercentReadRequests())); outputLine.append(", ");
			outputLine.append(String.valueOf(volumePerformances[index].getAverageBlocksRequested())); outputLine.append(", ");
			outputLine.append(String.valueOf(volumePerformances[index].getTotalLargeReads())); outputLine.append(", ");
			outputLine.append(String.valueOf(volumePerformances[index].getTotalLargeReadBlocksRequested())); outputLine.append(", ");
			outputLine.append(String.valueOf(volumePerformances[index].getTotalLargeWrites())); outputLine.append(", ");
			outputLine.append(String.valueOf(volumePerformances[index].getTotalLargeWriteBlocksRequested())); outputLine.append(", ");
			outputLine.append(String.valueOf(volumePerformances[index].getTotalCacheReadChecks())); outputLine.append(", ");
			outputLine.append(String.valueOf(volumePerformances[index].getTotalCacheReadCheckHits())); outputLine.append(", ");
			outputLine.append(String.valueOf(volumePerformances[index].getTotalCacheWriteRequests()));

			outputStream.println(outputLine.toString());
		}
	}
}
