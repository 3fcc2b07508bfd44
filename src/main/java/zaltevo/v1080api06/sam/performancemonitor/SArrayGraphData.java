package zaltevo.v1080api06.sam.performancemonitor;

import zaltevo.v1080api06.sam.jal.ManagementObjectReference;
import zaltevo.v1080api06.sam.jal.StorageArrayInfo;

/**
 * The SArrayGraphData class holds the performance data of a whole storage
 * array, computed from the data of its volumes.
 */

public class SArrayGraphData extends GraphData
{
	StorageArrayInfo m_SAInfo = null;
	ManagementObjectReference m_SARef = null;
	/**
	 * Constructor to create a performance data object for a storage
	 * array.  The data is empty until computed.
	 * @param SARef ManagementObjectReference for the storage array
	 */
	SArrayGraphData(ManagementObjectReference SARef)
	{
		super();
		m_SARef = SARef;
	}

	/**
	 * Retrieve the ManagementObjectReference for this SArrayGraphData
	 * @return ManagementObjectReference for this SArrayGraphData
	 */
	public ManagementObjectReference getSARef()
	{
		return m_SARef;
	}

	/**
	 * Compute the storage array data from volume data
	 */
	public void computeData(GraphData[] gdata)
	{
		long currentIOs = 0;
		long interval = 0;
		long maximumIOs = 0;
		long totalRequests = 0;
		long totalReadRequests = 0;
		long totalCacheReadHits = 0;
		long totalCacheReadChecks = 0;
		long currentKB = 0;

		m_CurrentIOsPerSecond = 0.0;
		m_CurrentKBperSecond = 0.0;
		m_TotalKB = 0;

		for (int i = 0; i < gdata.length; i++)
		{
			if (gdata[i] instanceof VolumeGraphData)
			{
				// compute the collect interval
				interval = ((VolumeGraphData)gdata[i]).getSampleInterval();

				if (((VolumeGraphData)gdata[i]).getVolumeInterface().getVolumeType()
						== 1)
				{
					totalRequests += ((VolumeGraphData)gdata[i]).getTotalRequests();
					totalReadRequests += ((VolumeGraphData)gdata[i]).getTotalReadRequests();
					totalCacheReadHits += ((VolumeGraphData)gdata[i]).getTotalCacheReadHits();
					totalCacheReadChecks += ((VolumeGraphData)gdata[i]).getTotalCacheReadChecks();

					currentKB += ((VolumeGraphData)gdata[i]).getCurrentKBperSecond();
				}
				else
				{
					interval = ((VolumeGraphData)gdata[i]).getSampleInterval();

					totalRequests += ((VolumeGraphData)gdata[i]).getTotalRequests();

					// Add read IOs to tally
					totalReadRequests += ((VolumeGraphData)gdata[i]).getTotalReadRequests();

					// Add cache read hits to tally:
					totalCacheReadHits += ((VolumeGraphData)gdata[i]).getTotalCacheReadHits();

					// Add cache read checks to tally:
					totalCacheReadChecks += ((VolumeGraphData)gdata[i]).getTotalCacheReadChecks();

					// Add IO-SPEED to tally:
					currentKB += ((VolumeGraphData)gdata[i]).getCurrentKBperSecond();
				}
			}
		}

		currentIOs = totalRequests - m_TotalIOs;

		if (interval != 0)
			m_CurrentIOsPerSecond = (double)((double)currentIOs / interval);
		else
			m_CurrentIOsPerSecond = 0;	// shouldn't ever get here, just make sure that
																	// we don't divide by zero and throw an exception.

		// set the maximum value
		if (m_CurrentIOsPerSecond > m_MaximumIOsPerSecond)
			m_MaximumIOsPerSecond = m_CurrentIOsPerSecond;

		m_TotalIOs = totalRequests;

		// set current read percentage
		if (totalRequests != 0)
			m_ReadPercentage = 100.0 * ((double)totalReadRequests / totalRequests);
		else
			m_ReadPercentage = 0;

		// set current cache read hit percentage
		if (totalCacheReadChecks != 0)
			m_CacheHitPercentage = 100.0 * ((double)totalCacheReadHits / totalCacheReadChecks);
		else
			m_CacheHitPercentage = 0;


		// set the current KB per second
		if (interval != 0)
			m_CurrentKBperSecond = currentKB;
		else
			m_CurrentKBperSecond = 0;

		// set the KB maximum value
		if (m_CurrentKBperSecond > m_MaximumKBperSecond)
			m_MaximumKBperSecond = m_CurrentKBperSecond;
	}
}
