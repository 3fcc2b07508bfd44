package zaltevo.v1084api04.sam.performancemonitor;

import zaltevo.v1084api04.sam.jal.ManagementObjectReference;
import zaltevo.v1084api04.sam.jal.VolumeInfo;
import zaltevo.v1084api04.sam.jal.VolumeInterface;

/**
 * Class to hold the volume stats for a particular device. Used for graphs.
 */

public class ERVGraphData extends GraphData

{
	private ManagementObjectReference m_ConcatVolumeRef = null;

	public ERVGraphData(ManagementObjectReference ConcatVolumeRef)
	{
		m_ConcatVolumeRef = ConcatVolumeRef;
	}
	public ManagementObjectReference getERVRef()
	{
		return m_ConcatVolumeRef;
	}
	
	/**
	 * Computes stats for one sample interval for this volume and then updates the object's member variables.
	 * 
	 * @param VolumeSpecifiers graph data of the volumes of this storage array
	 */
	public void computeData(GraphData[] VolumeSpecifiers)
	{
		long sampleInterval = 0;
		long sampleTotal = 0;
		long sampleTotalRead = 0;
		long sampleTotalWrite = 0;
		long sampleTotalReadCache = 0;
		long sampleTotalWriteCache = 0;
		long sampleTotalReadCacheFlash = 0;
		double currentTotalMB = 0;
		long currentTotalIOs = 0;
		
		VolumeInterface volumeData = null;
		m_CurrentIOsPerSecond = 0;
		m_CurrentMBperSecond = 0;
		m_TotalMB = 0;
		
		for(int i = 0; i < VolumeSpecifiers.length; i++)
		{
			if(VolumeSpecifiers[i] instanceof VolumeGraphData)
			{
				sampleInterval = ((VolumeGraphData)VolumeSpecifiers[i]).getSampleInterval();
				volumeData = ((VolumeGraphData)VolumeSpecifiers[i]).getVolumeInterface();
					
				if(volumeData instanceof VolumeInfo && ((VolumeInfo)volumeData).isRepositoryVolumeInUse() && 
						((VolumeInfo)volumeData).getAssociatedConcatVolumeMember().getConcatVolumeInfo().getReference().equals(m_ConcatVolumeRef))
				{
					sampleTotal = ((VolumeGraphData)VolumeSpecifiers[i]).getTotalRequests();
					sampleTotalRead += ((VolumeGraphData)VolumeSpecifiers[i]).getTotalReadRequests();
					sampleTotalWrite += ((VolumeGraphData)VolumeSpecifiers[i]).getTotalWriteRequests();
					sampleTotalReadCache += ((VolumeGraphData)VolumeSpecifiers[i]).getTotalReadCacheHits();
					sampleTotalWriteCache += ((VolumeGraphData)VolumeSpecifiers[i]).getTotalWriteCacheHits();
					sampleTotalReadCacheFlash += ((VolumeGraphData)VolumeSpecifiers[i]).getTotalFlashReadCacheHits();
					
					currentTotalIOs += sampleTotal;
					currentTotalMB = currentTotalMB + ((VolumeGraphData)VolumeSpecifiers[i]).getCurrentMBperSecond();
				}
			}
		}		
		
		// Total I|O| this sample interval
		long iosThisInterval = currentTotalIOs - m_TotalIOs;
		
		if (sampleInterval != 0)
			m_CurrentIOsPerSecond = (double)iosThisInterval / sampleInterval; 
		else
			m_CurrentIOsPerSecond = 0; 

		if (m_CurrentIOsPerSecond > m_MaximumIOsPerSecond)
		{
			m_MaximumIOsPerSecond = m_CurrentIOsPerSecond;
		}	

		// update the class data total
		m_TotalIOs = currentTotalIOs;
		
		// compute current percentage of reads vs the NewTotalIOs
		if (currentTotalIOs != 0)
			m_ReadPercentage = ((double) sampleTotalRead / (double) currentTotalIOs) * 100.0;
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

		// MB per second is the sum of the repository volumes' current MB per second
		if(sampleInterval != 0)
			m_CurrentMBperSecond = currentTotalMB;
        else
        	m_CurrentMBperSecond = 0;

		// keep track of max
		if (m_CurrentMBperSecond > m_MaximumMBperSecond)
			m_MaximumMBperSecond = m_CurrentMBperSecond;
	}
	
	public boolean equals(Object o)
	{
		if((o instanceof ERVGraphData) && this.getERVRef().equals(((ERVGraphData)o).getERVRef()))
		{
			return true;
		}
		else
		{
			return false;
		}
	}
}
