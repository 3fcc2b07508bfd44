package zaltevo.v1153api1.sam.performancemonitor;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1153api1.sam.jal.ManagementObjectReference;
import zaltevo.v1153api1.sam.jal.VolumeGroupInfo;
import zaltevo.v1153api1.sam.jal.VolumeInterface;

import java.util.logging.Level;

/**
 * This class is responsible for computing the performance data for volume groups.
 * 
 */


public class VolumeGroupRowData extends  RowData
{
    //  private data members
    private ControllerSpecifier m_VolumeGroup;              // contains references to the volume group info  
    private ControllerSpecifier [] m_DeviceList;            // devices for this volume group
    private long [] m_TotalIOsByController;                  // the total IOs for each controller in the group
    private long [] m_TotalMbByController;                   // the total MBs for each controller
    
    



/**
 * Called to create a VolumeGroupRowData object and provide it with entity information (i.e., the 
 * volume group and a specifier unique to the volume group that identifies the row).
 * 
 * 
 * @param deviceList Array containing the controller specifiers for each controller capable of sending perf data
 * @param volumeGroup ControllerSpecifier Specifier for the controller for the volumegroup
 * @param rowLabel The string used to uniquely identify a row on the performance monitor window.
 */
public VolumeGroupRowData(ControllerSpecifier [] deviceList,ControllerSpecifier volumeGroup,String rowLabel)
{
  m_VolumeGroup = volumeGroup;
  m_DeviceList = deviceList;
  m_DeviceName = rowLabel;
  
  m_TotalIOsByController = new long [m_DeviceList.length];
  m_TotalMbByController= new long[m_DeviceList.length];
  
  // zero out the computations for these row end values
  zeroData();
  
} // VolumeGroupRowData()
//--------------------------------------------------------------------------------------------

/**
 * Determines if the volume group being monitored by this row is a disk pool.
 * 
 * 
 * @return TRUE if the volume group is a disk pool.
 */
public boolean isDiskPool()
{
   return m_VolumeGroup.getVolumeGroupInfo().isDiskPool();
}  // isDiskPool()
//--------------------------------------------------------------------------------------------


/**
 * Called to get this object's identifier as a controller specifier.
 * 
 * @return The volume group controller specifer.
 */
public ControllerSpecifier getSpecifier()
{
    return m_VolumeGroup;
}  // getSpecifier()
//--------------------------------------------------------------------------------------------


public void computeData()
{
  int blockSize = 0;
  int index=0,ctlrIndex=0;
  long sampleInterval=0;
  long totalVolumeGroupRequests=0;
  long totalVolumeGroupReadRequests=0;
  long totalVolumeGroupWriteRequests=0;
  long totalVolumeGroupReadCacheHits=0;
  long totalVolumeGroupWriteCacheHits=0;
  long totalVolumeGroupFlashReadCacheHits = 0;
  long controllerTotal  = 0;
  long controllerMbTotal = 0;
	     
  // reset the current values before accumulating them over all controllers
  m_CurrentIOsPerSecond = 0;
  m_CurrentMBperSecond= 0;
  m_TotalMB = 0;
  
     for(ctlrIndex=0;ctlrIndex < m_DeviceList.length;ctlrIndex++)
     {
    	 if(m_DeviceList[ctlrIndex].getControllerInfo() != null)
    	 {
    	    sampleInterval = m_DeviceList[ctlrIndex].getSampleInterval();
    	  
        	controllerTotal=0;
        	controllerMbTotal=0;
    	    for(index=0;index < m_DeviceList[ctlrIndex].getVolumeInfoCount(); index++)    
    	    {
    	      if((m_DeviceList[ctlrIndex].getVolumeInfoAtIndex(index)).getVolumeGroupInfo().getReference().equals(m_VolumeGroup.getVolumeGroupInfo().getReference()))
    	      {
    	          controllerTotal += m_DeviceList[ctlrIndex].getTotalRequests(index);
    	          totalVolumeGroupRequests+= m_DeviceList[ctlrIndex].getTotalRequests(index);
    	          totalVolumeGroupReadRequests += m_DeviceList[ctlrIndex].getTotalReadRequests(index);
    	          totalVolumeGroupWriteRequests += m_DeviceList[ctlrIndex].getTotalWriteRequests(index);
    	          totalVolumeGroupReadCacheHits += m_DeviceList[ctlrIndex].getTotalCacheReadHits(index);
    	          totalVolumeGroupWriteCacheHits += m_DeviceList[ctlrIndex].getTotalCacheWriteHits(index);
    	          totalVolumeGroupFlashReadCacheHits += m_DeviceList[ctlrIndex].getTotalFlashReadCacheHits(index);
    	          
	              VolumeInterface volumeInterface = m_DeviceList[ctlrIndex].getVolumeInfoAtIndex(index);
	              
	              blockSize = PerfMonUtils.getBlockSize(volumeInterface);
                    
	              controllerMbTotal = (long)(controllerMbTotal + m_DeviceList[ctlrIndex].getTotalBlocks(index) *
	              (blockSize / 1.048576E06));
    	      } // if((m_DeviceList[ctlrIndex].getVolumeInfoAtIndex(index) ..                
    	    }// for(index=0;index < m_DeviceList[ctlrIndex].getVolumeInfoCount(); index++)    
    	    
    	    
    	    if(sampleInterval != 0)
    	    {
    	    	m_CurrentIOsPerSecond += (double)(controllerTotal - m_TotalIOsByController[ctlrIndex])/m_DeviceList[ctlrIndex].getSampleInterval();
    	    }
    	    
     	    m_TotalIOsByController[ctlrIndex] = controllerTotal;
    	    
    	    if(sampleInterval != 0)
    	    {
    	    	m_CurrentMBperSecond += (double)(controllerMbTotal - m_TotalMbByController[ctlrIndex])/m_DeviceList[ctlrIndex].getSampleInterval();
    	    }
    	    
    	    m_TotalMbByController[ctlrIndex] = controllerMbTotal;
    	    
	        m_TotalMB += controllerMbTotal;
    	 }  // if(m_DeviceList[ctlrIndex].getControllerInfo() != null)
    	    	    
     } // for(ctlrIndex=0 ..

   // now update the maximum IOs (if we need to)
   if(m_CurrentIOsPerSecond > m_MaximumIOsPerSecond)
   {
       m_MaximumIOsPerSecond = m_CurrentIOsPerSecond;
   }
   
    m_TotalIOs = totalVolumeGroupRequests;
   
    // now we compute the rest of the stats for the computations
    if(totalVolumeGroupRequests != 0)
    {
      m_ReadPercentage = ((double)totalVolumeGroupReadRequests / (double)totalVolumeGroupRequests) * 100;
    }
    else
    {
      m_ReadPercentage = 0;
    }
    
    if(totalVolumeGroupReadRequests != 0)
    {
      m_ReadCacheHitPercentage = ((double)totalVolumeGroupReadCacheHits / (double)totalVolumeGroupReadRequests) * 100;
    }
    else
    {
      m_ReadCacheHitPercentage  = 0;
    }
    
    if(totalVolumeGroupWriteRequests != 0)
    {
      m_WriteCacheHitPercentage = ((double)totalVolumeGroupWriteCacheHits / (double)totalVolumeGroupWriteRequests) * 100;
    }
    else
    {
      m_WriteCacheHitPercentage = 0;
    }
    
    
    if(totalVolumeGroupReadRequests != 0)
    {
      m_FlashReadCacheHitPercentage = ((double)totalVolumeGroupFlashReadCacheHits / (double)totalVolumeGroupReadRequests) * 100;
    }
    else
    {
      m_FlashReadCacheHitPercentage  = 0;
    }


    if(m_CurrentMBperSecond > m_MaximumMBperSecond)
    {
        m_MaximumMBperSecond = m_CurrentMBperSecond;
    }
    
    displayComputationTraceData(totalVolumeGroupReadRequests, totalVolumeGroupReadCacheHits, totalVolumeGroupWriteCacheHits);    
    
}// computeData()
//--------------------------------------------------------------------------------------------

/**
 * Zeros the base row data and the per-controller IO/MB totals.
 */
public void zeroData()
{
  int index=0; 
	  
  super.zeroData();
  
  for(index=0;index < m_TotalIOsByController.length; index++)
  {
	  m_TotalIOsByController[index] = 0;
	  m_TotalMbByController[index] = 0;  
  } // for(index=0..
  
} // zeroData()
//--------------------------------------------------------------------------------------------

/* (non-Javadoc)
 * @see java.lang.Object#equals(java.lang.Object)
 */
public boolean equals(Object compareObject)
{
    VolumeGroupRowData compareRowData = null;
    VolumeGroupInfo compareRowsVolumeGroupInfo =  null;
    VolumeGroupInfo myVolumeGroupInfo  = null;
    ManagementObjectReference compareRowsVolumeGroupReference = null;
    ManagementObjectReference myVolumeGroupReference  = null;
	boolean returnCompare = false;
    
	if(compareObject instanceof VolumeGroupRowData)
	{
	    compareRowData = (VolumeGroupRowData)compareObject;
	    
	    compareRowsVolumeGroupInfo = compareRowData.getSpecifier().getVolumeGroupInfo(); 
	    compareRowsVolumeGroupReference = compareRowsVolumeGroupInfo.getReference();
        
	    myVolumeGroupInfo = m_VolumeGroup.getVolumeGroupInfo();
        myVolumeGroupReference = myVolumeGroupInfo.getReference();

	    if(myVolumeGroupReference.equals(compareRowsVolumeGroupReference))
	    {
             returnCompare = true;
	    }
	}
	
	return returnCompare;
} // equals(()

//--------------------------------------------------------------------------------------
/**
 * Prints out the total storage array requests and the total storage array requests for each controller
 * within the storage array.
 */
private void displayComputationTraceData(long reads, long readCacheHits, long writeCacheHits)
{
	  int ctlrIndex = 0;
	  int ctlrSlot = 0;
	  TraceComponent TRACE_COMPONENT_DETAILEDVIEW = Trace.getComponent(13);

      TRACE_COMPONENT_DETAILEDVIEW.println(Level.INFO, "Storage array computations: ");

      for(ctlrIndex = 0; ctlrIndex < m_DeviceList.length;ctlrIndex++)
      {
	    if(m_DeviceList[ctlrIndex].getControllerInfo() != null)
    	{
	      ctlrSlot = m_DeviceList[ctlrIndex].getControllerInfo().getPhysicalLocation().getSlot();

    	  //let's display some trace data
          TRACE_COMPONENT_DETAILEDVIEW.println(Level.INFO, "  Requests for controller in slot " + ctlrSlot + ": " 
        		                                                       + m_TotalIOsByController[ctlrIndex]);
          TRACE_COMPONENT_DETAILEDVIEW.println(Level.INFO, "  MB for controller in slot " + ctlrSlot + ": " 
        		                                                       + m_TotalMbByController[ctlrIndex]);
          TRACE_COMPONENT_DETAILEDVIEW.println(Level.INFO, "  Sample interval for controller in slot " + ctlrSlot + ": " 
                   														+ m_DeviceList[ctlrIndex].getSampleInterval());
    	}
      }

      TRACE_COMPONENT_DETAILEDVIEW.println(Level.INFO, "  Storage array requests: " + m_TotalIOs);
      TRACE_COMPONENT_DETAILEDVIEW.println(Level.INFO, "  Storage array MB: " + m_TotalMB);
      TRACE_COMPONENT_DETAILEDVIEW.println(Level.INFO, "  Read requests: " + reads);
      TRACE_COMPONENT_DETAILEDVIEW.println(Level.INFO, "  Read Cache hits: " + readCacheHits);
      TRACE_COMPONENT_DETAILEDVIEW.println(Level.INFO, "  Write Cache hits: " + writeCacheHits);
      
      
}// displayComputationTraceData
//--------------------------------------------------------------------------------------------



    			
}// class VolumeGroupRowData
