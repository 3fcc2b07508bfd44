/*
 * Combines per-volume graph statistics into one set of metrics for the concatenated volume named
 * by a management reference. computeData scans an array of GraphData and keeps only the
 * VolumeGraphData entries whose volume is an in-use repository volume of that concat volume. It
 * sums their counters into the inherited fields as an IO rate, a read share and cache-hit
 * percentages. m_TotalIOs carries the request total between calls, so each call measures the
 * change since the previous one, and the two maxima only grow.
 */
package zaltevo.v1153api1.sam.performancemonitor;

import zaltevo.v1153api1.sam.jal.ConcatVolumeInfo;
import zaltevo.v1153api1.sam.jal.ManagementObjectReference;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.jal.VolumeInterface;

public class ERVGraphData extends GraphData
{

	/**
	 * Identifies the concat volume this object reports on; computeData matches repository volumes
	 * against it, and equals compares on it.
	 */
	private ManagementObjectReference m_ConcatVolumeRef = null;
	
	public ERVGraphData(ManagementObjectReference ervRef)
	{
		m_ConcatVolumeRef = ervRef;
	}
	
	public ManagementObjectReference getERVRef() 
	{
		return m_ConcatVolumeRef;
	}

	
	public void computeData(GraphData[] volumes)
	{
      long sampleInterval = 0;
      long totalERVRequests = 0;
      long currentIOs = 0;

      long totalERVReadRequests = 0;
      long totalERVWriteRequests = 0;

      long totalERVReadCacheHits = 0;
      long totalERVWriteCacheHits = 0;
      
      long totalERVFlashReadCacheHits = 0;
      double totalERVMB = 0;
      
      ConcatVolumeInfo concatVolumeInfo = null;

      m_CurrentIOsPerSecond = 0;
      m_CurrentMBperSecond = 0;
      m_TotalMB = 0;

      for (int j = 0; j < volumes.length; j++) 
	  {
		  if(volumes[j] instanceof VolumeGraphData)
		  {
		     // This is set for every VolumeGraphData entry, matching or not, so the divisor below
		     // comes from the last such entry in the array.
		     sampleInterval = ((VolumeGraphData)volumes[j]).getSampleInterval();

		     VolumeInterface volumeInterface = ((VolumeGraphData)volumes[j]).getVolumeInterface();

		     if(volumeInterface instanceof VolumeInfo && (((VolumeInfo)volumeInterface).isRepositoryVolumeInUse()))
		     {
		    	 concatVolumeInfo = ((VolumeInfo)volumeInterface).getAssociatedConcatVolumeMember().getConcatVolumeInfo();
		    	
		    	 // Only sum the repository volumes that belong to this ERV
		    	 if(concatVolumeInfo.getReference().equals(m_ConcatVolumeRef)) 
		    	 {
			    	 totalERVRequests += ((VolumeGraphData)volumes[j]).getTotalRequests();
			    	 
			    	 totalERVReadRequests += ((VolumeGraphData)volumes[j]).getTotalReadRequests();
			    	 totalERVWriteRequests += ((VolumeGraphData)volumes[j]).getTotalWriteRequests();
			    	 
			    	 totalERVReadCacheHits += ((VolumeGraphData)volumes[j]).getTotalReadCacheHits();
			    	 totalERVWriteCacheHits += ((VolumeGraphData)volumes[j]).getTotalWriteCacheHits();
			    	 
			    	 totalERVFlashReadCacheHits += ((VolumeGraphData)volumes[j]).getTotalFlashReadCacheHits();
			    	 
			    	 // Throughput is the sum of each member's own MB-per-second figure, not a
			    	 // block delta computed here.
			    	 totalERVMB += ((VolumeGraphData)volumes[j]).getCurrentMBperSecond();
		    	 }
		     }
		  }
	 	}
	
	    // The delta is taken against the previous call's total, e.g. 1000 then 1600 over an
	    // interval of 5 gives 600/5 = 120 IOs per second.
	    currentIOs = totalERVRequests - m_TotalIOs;

	    if(sampleInterval != 0)
	       {
	          m_CurrentIOsPerSecond = ((double)currentIOs/(double)sampleInterval);
	       }
	    else
	       m_CurrentIOsPerSecond = 0;
	    
	    if (m_CurrentIOsPerSecond > m_MaximumIOsPerSecond)
	       m_MaximumIOsPerSecond = m_CurrentIOsPerSecond;

	    // This is stored only after the delta is taken, so the next call measures from this total.
	    m_TotalIOs = totalERVRequests;
	    
	    // Each ratio falls back to 0 when its denominator is 0; e.g. 300 reads out of 400 requests
	    // gives 75.0.
	    if (totalERVRequests != 0)
	       m_ReadPercentage = (100.0 * ((double)totalERVReadRequests) / ((double)totalERVRequests));
	    else
	       m_ReadPercentage = 0;

	    if (totalERVReadRequests != 0)
	       m_ReadCacheHitPercentage = (100.0 * ((double)totalERVReadCacheHits) / ((double)totalERVReadRequests));
	    else
	       m_ReadCacheHitPercentage = 0;

	    if (totalERVWriteRequests != 0)
	       m_WriteCacheHitPercentage = (100.0 * ((double)totalERVWriteCacheHits) / ((double)totalERVWriteRequests));
	    else
	       m_WriteCacheHitPercentage = 0;
	    
	    if (totalERVReadRequests != 0)
	       m_FlashReadCacheHitPercentage = (100.0 * ((double)totalERVFlashReadCacheHits) / ((double)totalERVReadRequests));
	    else
	       m_FlashReadCacheHitPercentage = 0;
	    
	    // The summed rate is used directly; m_TotalMB stays at the 0 set above.
	    if(sampleInterval != 0)
	    	m_CurrentMBperSecond = totalERVMB;
	    else
	    	m_CurrentMBperSecond = 0;

	    if (m_CurrentMBperSecond > m_MaximumMBperSecond)
		      m_MaximumMBperSecond = m_CurrentMBperSecond;
	    
	}
	
	/**
	 * @see java.lang.Object#equals(Object)
	 * Returns a boolean indicating whether the passed in parameter matches the current 
	 * ERVGraphData object based on ERV references
	 */
	@Override
	public boolean equals( Object erv )
	{
		if( !(erv instanceof ERVGraphData) )
		{
			return false;
		}

		// Two objects are equal when their concat volume references are equal.
		if(this.getERVRef().equals(((ERVGraphData)erv).getERVRef()))
		{
			return true;
		}
		else
		{
			return false;
		}
	}
	
}
