package zaltevo.v1084api04.sam.performancemonitor;

import zaltevo.v1084api04.sam.jal.ConcatVolumeInfo;
import zaltevo.v1084api04.sam.jal.VolumeInfo;

import java.util.Arrays;
import java.util.List;

public class ERVRowData extends RowData
{
	private ControllerSpecifier[] m_Specifiers;
	private ConcatVolumeInfo m_ConcatVolume;
	
	public ERVRowData (ControllerSpecifier[] perfSpecifiers, String deviceName, ConcatVolumeInfo concatVolumeInfo)
	{
		m_DeviceName = deviceName;
		m_Specifiers = perfSpecifiers;
		m_ConcatVolume = concatVolumeInfo;
		
		super.zeroData();
	}


	public void computeData()
	{
		// Get a list for ease of use later
		List<VolumeInfo> repositories = Arrays.asList(m_ConcatVolume.getRepositoryVolumeInfos());


		// Local data accumulation area
		long sampleInterval = 0;
		long sampleTotal = 0;
		long sampleTotalRead = 0;
		long sampleTotalWrite = 0;
		long sampleTotalReadCache = 0;
		long sampleTotalWriteCache = 0;
		long sampleTotalReadCacheFlash = 0;
		long currentTotalMB = 0;

		// Data needed during the calculation
		int blksizeLocal = 0;

		// Sum up the data from all controllers
		for (int controller = 0; controller < m_Specifiers.length; controller++)
		{
			sampleInterval = Math.max(sampleInterval, (long) m_Specifiers[controller].getSampleInterval());

			// Loop over all the volumes for this controller to build the controller data
			for (int volume = 0; volume < m_Specifiers[controller].getVolumeInfoCount(); volume++)
			{
				if(m_Specifiers[controller].getVolumeInfoAtIndex(volume) instanceof VolumeInfo)
				{
					VolumeInfo volInfo = 
						(VolumeInfo)m_Specifiers[controller].getVolumeInfoAtIndex(volume);

					// If the volume is one of the repositories for this Enterprise Replicated Volume, add its data to the total				
					if(repositories.contains(volInfo))
					{	
						// Volume data used to compute this sample
						sampleTotal += m_Specifiers[controller].getTotalRequests(volume);
						sampleTotalRead += m_Specifiers[controller].getTotalReadRequests(volume);
						sampleTotalWrite += m_Specifiers[controller].getTotalWriteRequests(volume);
						sampleTotalReadCache += m_Specifiers[controller].getTotalCacheReadHits(volume);
						sampleTotalWriteCache += m_Specifiers[controller].getTotalCacheWriteHits(volume);
						sampleTotalReadCacheFlash += m_Specifiers[controller].getTotalFlashReadCacheHits(volume);

						// get blksize to find total bytes
						blksizeLocal = volInfo.getBlkSize();

						// compute the total MB read & write operations performed so far
						currentTotalMB = (long) (currentTotalMB + m_Specifiers[controller].getTotalBlocks(volume)
									* ( blksizeLocal / 1048576.0 ));
					}
				}		
			}
		}


		// Total I|O| this sample interval
		long iosThisInterval = sampleTotal - m_TotalIOs;
		m_TotalIOs = sampleTotal;
		if(sampleInterval != 0)
			m_CurrentIOsPerSecond = (double)iosThisInterval / sampleInterval; 
        else
        	m_CurrentIOsPerSecond = 0;

		if (m_CurrentIOsPerSecond > m_MaximumIOsPerSecond)
			m_MaximumIOsPerSecond = m_CurrentIOsPerSecond;

		// compute current percentage of reads vs the NewTotalIOs
		if (sampleTotal != 0)
			m_ReadPercentage = ((double) sampleTotalRead / (double) sampleTotal) * 100.0;
		else
			m_ReadPercentage = 0;

		// compute the percentages of readCache, writeCache & readCacheFlash hits of the total number of readCache, writeCache, readCacheFlash operations

		if (sampleTotalRead != 0)
			m_ReadCacheHitPercentage = ( (double) sampleTotalReadCache/(double) sampleTotalRead) * 100.0;
		else
			m_ReadCacheHitPercentage = 0;

		if (sampleTotalWrite != 0)
			m_WriteCacheHitPercentage = ( (double) sampleTotalWriteCache/(double) sampleTotalWrite) * 100.0;
		else
			m_WriteCacheHitPercentage = 0;

		if (sampleTotalRead != 0)
			m_FlashReadCacheHitPercentage = ( (double) sampleTotalReadCacheFlash/(double) sampleTotalRead) * 100.0;
		else
			m_FlashReadCacheHitPercentage = 0;

		// compute the delta in MB read & write operations for this sample interval
		long mbdelta = currentTotalMB - m_TotalMB;

		// update the class data total
		m_TotalMB = currentTotalMB;

		// compute sample per second delta in MB
		if(sampleInterval != 0)
			m_CurrentMBperSecond = (double)mbdelta / sampleInterval;
        else
        	m_CurrentMBperSecond = 0;

		// keep track of max
		if (m_CurrentMBperSecond > m_MaximumMBperSecond)
			m_MaximumMBperSecond = m_CurrentMBperSecond;
	}

	/**
	 * 
	 * @param o ERVRowData Object
	 * @return true if o is an ERVRowData.
	 */
	public boolean equals(Object o)
	{
		boolean ret = false;
		if(o instanceof ERVRowData)
		{
			ret = true;
		}
		return ret;
		
	}
}
