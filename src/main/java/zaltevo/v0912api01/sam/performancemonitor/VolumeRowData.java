package zaltevo.v0912api01.sam.performancemonitor;

import zaltevo.trace.Trace;
import zaltevo.v0912api01.sam.jal.ManagementObjectReference;
import zaltevo.v0912api01.sam.jal.SnapshotVolumeInfo;
import zaltevo.v0912api01.sam.jal.VolumeInfo;
import zaltevo.v0912api01.sam.jal.VolumeInterface;

/**
 * A class that represents the performance data for one volume.
 */
class VolumeRowData extends RowData
{
	/**
	 * Local pointer to our device specifier.
	 */
	private ControllerSpecifier m_Specifier;

	/**
	 * The index of our volume in our controller specifier.
	 */
	private int m_VolumeIndex;

    /**
     * Creates a new instance of VolumeRowData
     */
    public VolumeRowData(ControllerSpecifier Specifier, int VolumeIndex, String DeviceName)
    {
        m_DeviceName = DeviceName;
		m_Specifier = Specifier;
		m_VolumeIndex = VolumeIndex;
		zeroData();
    }

	/**
	 * Return our controller specifier.
	 */
	public ControllerSpecifier getSpecifier()
	{
		return m_Specifier;
	}

	/**
	 * Return the volume index of our data.
	 */
	public int getVolumeIndex()
	{
		return m_VolumeIndex;
	}

	/**
	 * Take the current data, compute all the displayed values.
	 */
	public void computeData()
	{
		//This is the total number of KB read and written so far.
		long KBsTransferred = 0;

        int BlockSize = 0;

        //This is the number of IOs that occured during this refresh period
        long CurrentIOs = 0;

        //This is the number of KB transferred during this refresh period
        long CurrentKB = 0;


		//Pull the interval once so all computations use the same value
		long Interval = m_Specifier.getSampleInterval();

		//----IOs performed----

        //Math the current ios/sec and get the max of them
		CurrentIOs = m_Specifier.getTotalRequests(m_VolumeIndex) - m_TotalIOs;
		if ( Interval != 0 )
		{
			m_CurrentIOsPerSecond = (double)CurrentIOs / Interval;
		}
		else
		{
			m_CurrentIOsPerSecond = 0;
		}

		if ( m_CurrentIOsPerSecond > m_MaximumIOsPerSecond )
		{
			m_MaximumIOsPerSecond = m_CurrentIOsPerSecond;
		}

		m_TotalIOs = m_Specifier.getTotalRequests(m_VolumeIndex);

        //----Read percentage----

        //Check for divide by zero conditions.
		if ( m_TotalIOs != 0 )
		{
			//Read percentage is the number of read IOs divided by total IOs
			m_ReadPercentage = ((double)m_Specifier.getTotalReadRequests(m_VolumeIndex) / m_Specifier.getTotalRequests(m_VolumeIndex)) * 100;
		}
		else
		{
			m_ReadPercentage = 0;
		}

        //----Cache hit percentage----

        //Check for divide by zero condition.
		if ( m_Specifier.getTotalCacheReadChecks(m_VolumeIndex) != 0 )
		{
			//CacheHitPercentage is the number of CacheReadHits divided by total cache read checks
			m_CacheHitPercentage = (double)m_Specifier.getTotalCacheReadHits(m_VolumeIndex) / m_Specifier.getTotalCacheReadChecks(m_VolumeIndex) * 100;
		}
		else
		{
			m_CacheHitPercentage = 0;
		}

        //The size of the block of the corresponding volume
		//We use the base volume if this is a snapshot (volume type 3).
        int VolumeType = m_Specifier.getVolumeInfoAtIndex(m_VolumeIndex).getVolumeType();
        if (VolumeType == 3)
        {
            BlockSize = ((VolumeInfo)((SnapshotVolumeInfo)m_Specifier.getVolumeInfoAtIndex(m_VolumeIndex)).getBaseVolumeInfo()).getBlkSize();
        }
        else
        {
            BlockSize = ((VolumeInfo)m_Specifier.getVolumeInfoAtIndex(m_VolumeIndex)).getBlkSize();
        }

        //The division by 1024 is to convert bytes to KB
        KBsTransferred += m_Specifier.getTotalBlocks(m_VolumeIndex) * ( (double)BlockSize / 1024 );

        CurrentKB = KBsTransferred - m_TotalKB;

        m_TotalKB = KBsTransferred;

		if ( Interval != 0 )
		{
            //First, determing the KB rate
			m_CurrentKBperSecond = ( (double)CurrentKB ) / Interval;
		}
		else
		{
			m_CurrentKBperSecond = 0;
		}

		//Set the Maximum KB per second, if need be
		if ( m_CurrentKBperSecond > m_MaximumKBperSecond )
		{
			m_MaximumKBperSecond = m_CurrentKBperSecond;
		}

		//Show our trace data if needed
		displayComputationTraceData(CurrentIOs, CurrentKB);
	}

	/**
	 * Find out whether this rowdata in question represents the same volume
	 * as we do.
	 */
	public boolean equals(Object OtherObject)
	{
		boolean ReturnValue = false;
		//if the other item is a VolumeRowData
		if ( OtherObject instanceof VolumeRowData )
		{
			//cast it to avoid extra nasty casting
			VolumeRowData OtherRowData = (VolumeRowData)OtherObject;

			//get the reference from the other object
			ManagementObjectReference OtherReference =
				((VolumeInterface)OtherRowData.getSpecifier().getVolumeInfoAtIndex(OtherRowData.getVolumeIndex())).getReference();

			//if references match, indicate a match
			if ( ((VolumeInterface)m_Specifier.getVolumeInfoAtIndex(m_VolumeIndex)).getReference().equals( OtherReference ) == true )
			{
				//this is a positive match
				ReturnValue = true;
			}
		}

		return ReturnValue;
	}


	/**
	 * Used to show trace data after the compute is performed.
	 */
    private void displayComputationTraceData(long CurrentIOs, long CurrentKB)
    {
        Trace.println(13, m_DeviceName + " computations:");
        Trace.println(13, "  Sample interval: " + m_Specifier.getSampleInterval());
        Trace.println(13, "  Requests in this interval: " + CurrentIOs);
        Trace.println(13, "  KB in this interval: " + CurrentKB);
    }

}
