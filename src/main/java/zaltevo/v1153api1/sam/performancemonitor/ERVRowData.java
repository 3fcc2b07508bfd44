/*
 * Computes the table-row metrics for one concat volume by summing, across every controller
 * specifier, the counters of volumes listed among its repository volumes. Request and MB totals
 * are kept between calls, so each computeData call turns the change since the previous call into
 * per-second rates. The longest sample interval among the controllers is the divisor for both
 * rates. Read share and read, write and flash-read cache-hit percentages come from the cumulative
 * sums, and the peak rates only increase.
 */
package zaltevo.v1153api1.sam.performancemonitor;

import zaltevo.v1153api1.sam.jal.ConcatVolumeInfo;
import zaltevo.v1153api1.sam.jal.VolumeInfo;

import java.util.Arrays;
import java.util.List;

public class ERVRowData extends RowData
{
 	
	private ControllerSpecifier[] m_Specifiers = null;
	private ConcatVolumeInfo m_ConcatVolume = null;
	
	public ERVRowData( ControllerSpecifier[] specifiers, String deviceName, ConcatVolumeInfo concatVolume )
	{
		m_DeviceName = deviceName;
		m_Specifiers = specifiers;
		m_ConcatVolume = concatVolume;
		super.zeroData();
	}
	
	@Override
	public void computeData()
	{
		// Membership is tested with List.contains, so it relies on VolumeInfo.equals against each
		// volume object from the specifiers.
		List<VolumeInfo> evrMembers = Arrays.asList(m_ConcatVolume.getRepositoryVolumeInfos());

		int blockSize = 0;
	   
	    long sampleInterval = 0;
	    long totalERVRequests = 0;
	    long currentIOs = 0;
	  	    
	    long totalERVReadRequests = 0;
	    long totalERVWriteRequests = 0;

        long totalERVReadCacheHits = 0;
        long totalERVWriteCacheHits = 0;
        
        long totalERVFlashReadCacheHits = 0;
        long totalERVMB = 0;
        long currentMB = 0;
        
	    int index = 0;
    	for (int ctrlIndex = 0; ctrlIndex < m_Specifiers.length; ctrlIndex++)
    	{
    		// Taking the maximum means a controller reporting 0 does not zero the divisor if
    		// another controller reports a positive interval.
    		sampleInterval = Math.max(sampleInterval, m_Specifiers[ctrlIndex].getSampleInterval());
    		
    		  for(index = 0; index < m_Specifiers[ctrlIndex].getVolumeInfoCount(); index++)
    		  {
    			  if(m_Specifiers[ctrlIndex].getVolumeInfoAtIndex( index ) instanceof VolumeInfo)
    			  {
    				  VolumeInfo currentVolume = (VolumeInfo)m_Specifiers[ctrlIndex].getVolumeInfoAtIndex(index);
    				  
    				  if(evrMembers.contains(currentVolume))
    				  {
        			      // The counters are read by the volume's index within its own specifier,
        			      // the same index used to fetch the volume.
        			      totalERVRequests += m_Specifiers[ctrlIndex].getTotalRequests(index);
        			    			    
        			      totalERVReadRequests += m_Specifiers[ctrlIndex].getTotalReadRequests(index);
        			      totalERVWriteRequests += m_Specifiers[ctrlIndex].getTotalWriteRequests(index);
        			    	 
        			      totalERVReadCacheHits += m_Specifiers[ctrlIndex].getTotalCacheReadHits(index);
        			      totalERVWriteCacheHits += m_Specifiers[ctrlIndex].getTotalCacheWriteHits(index);
        			    	 
        			      totalERVFlashReadCacheHits += m_Specifiers[ctrlIndex].getTotalFlashReadCacheHits(index);
        				    	 
        			      //Convert number of blocks to number of MBs
        			      blockSize = (currentVolume).getBlkSize();      //This will get us block size in bytes
        			    	 
        			      //Divide the block size by one megabyte to get MBs per block
        			      totalERVMB += m_Specifiers[ctrlIndex].getTotalBlocks(index) * (blockSize/(double)ONE_MEGABYTE);
    				  }
    			  }
    		  }
    	}
	    	
	    // The delta is taken from the previous call's total, e.g. 5000 then 5900 over an interval
	    // of 10 gives 90 IOs per second.
	    currentIOs = totalERVRequests - m_TotalIOs;
	    m_TotalIOs = totalERVRequests;

	    if(sampleInterval != 0)
	       {
	          m_CurrentIOsPerSecond = ((double)currentIOs/(double)sampleInterval);
	       }
	    else
	       m_CurrentIOsPerSecond = 0;
	    
	    if (m_CurrentIOsPerSecond > m_MaximumIOsPerSecond)
	       m_MaximumIOsPerSecond = m_CurrentIOsPerSecond;
	    
	    // These percentages use the cumulative sums, not the deltas, and are 0 when the
	    // denominator is 0.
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
	    
	    // totalERVMB was built as blocks times block size over ONE_MEGABYTE, e.g. 2048 blocks of
	    // 512 bytes add 1 MB; because the target is a long, the += drops any fraction.
	    currentMB = totalERVMB - m_TotalMB;

	    m_TotalMB = totalERVMB;

	    // The rate is the MB moved since the last call divided by the interval, e.g. 40 MB over 10
	    // gives 4.0.
	    if(sampleInterval != 0)
	       {
	          m_CurrentMBperSecond = ((double)currentMB/(double)sampleInterval);
	       }
	    else
	       m_CurrentMBperSecond = 0;
	    
	    if (m_CurrentMBperSecond > m_MaximumMBperSecond)
		      m_MaximumMBperSecond = m_CurrentMBperSecond;

	    
	}

   @Override
   public boolean equals( Object compareObject )
   {
   	 boolean returnCompare = false;

   	 if( compareObject instanceof ERVRowData )
	   {
   		returnCompare = true;
	   }

   	return returnCompare;
   }
}
