package zaltevo.v1084api04.sam.performancemonitor;

import zaltevo.v1084api04.sam.jal.ControllerInfo;
import zaltevo.v1084api04.sam.jal.ManagementObjectReference;

/**
 * Class to hold graph data for a controller for the performance monitor.
 * 
 */
public class ControllerGraphData extends GraphData
{

    /** Management object reference of the controller represented by this object. */
    private ManagementObjectReference m_ControllerRef = null;
    /** Status of the controller.  Designates whether it is optimal (1) or not. */
    private int m_Status = 1;

    /**
     * Class constructor.
     * 
     * @param ref Reference to the controller represented by this object.
     */
    ControllerGraphData(ManagementObjectReference ref) {
        
        m_ControllerRef = ref;
    }

    /**
     * Return the management object reference for the controller.
     * 
     * @return Management object reference.
     */
    public ManagementObjectReference getControllerRef()
    {
        return m_ControllerRef;
    } // getControllerRef()

    /** 
     * Set the status of the controller, either optimal or not.
     * 
     * @param status Controller status value.
     */
    public void setControllerStatus(int status)
    {
        m_Status = status;
    } // setControllerStatus()

    /**
     * Determine whether the controller is optimal.
     * 
     * @return True if the controller is optimal, false if it is not.
     */
    public boolean isControllerOptimal()
    {
        if (m_Status == 1)
            return true;
        else
            return false;
    } // isControllerOptimal()
    
    
    /**
     * Compute the data for the object, using the set of volume info data
     * associated with the controller.
     * 
     * @param volumeData Array of volume (logical drive) information specifiers.
     */
    public void computeData(GraphData[] volumeData)
    {
	long totalRequests = 0;
	long controllerRequests = 0;

	long totalReadRequests = 0;
	long totalWriteRequests = 0;
	long totalReadCacheHitRequests = 0;
  	long totalWriteCacheHitRequests = 0;
  	long totalFlashCacheHitRequests = 0;
  	
  	long totalCacheReadChecks = 0; 
  	long totalMBpSecond  = 0;
  
	long sampling = 0;
	
        // Compute cumulative values for all of the volumes associated with the controller.
	for (int i=0; i<volumeData.length; i++) {
	    // Examine only volumes.
	    if (volumeData[i] instanceof VolumeGraphData) {
	    	
	    	sampling = ((VolumeGraphData) volumeData[i]).getSampleInterval();
	        // Add volume's to the running total for the controller if
	        // owned by the specified controller.

			ControllerInfo owner = PerfMonUtils.getCurrentManager(
			    ((VolumeGraphData) volumeData[i]).getVolumeInterface());

			if ((owner != null)	&& (owner.getReference().equals(m_ControllerRef))) {
				
			    controllerRequests =
			    ((VolumeGraphData) volumeData[i]).getTotalRequests();
			    totalRequests += controllerRequests;
			    
			    totalWriteRequests += ((VolumeGraphData) volumeData[i]).
			    		getTotalWriteRequests();
			    totalReadRequests += ((VolumeGraphData) volumeData[i]).
			    		getTotalReadRequests();
			    totalReadCacheHitRequests += ((VolumeGraphData) volumeData[i]).
			    		getTotalReadCacheHits();
			    totalWriteCacheHitRequests += ((VolumeGraphData) volumeData[i]).
			    getTotalWriteCacheHits();	
			    
			    totalFlashCacheHitRequests += ((VolumeGraphData) volumeData[i]).
			    getTotalFlashReadCacheHits();	
			    
			    totalCacheReadChecks += ((VolumeGraphData) volumeData[i]).
			       getTotalCacheReadChecks();	
			    
			    totalMBpSecond += ((VolumeGraphData) volumeData[i]).
			    getCurrentMBperSecond();
				
			} // if (owner != ...)
	   
	    } // if (volumeData[i] instanceof VolumeGraphData)
	} // for (int i...)

        long deltaIOs = totalRequests - m_TotalIOs;
        
        if (sampling!=0)
        {
        	m_CurrentIOsPerSecond = (double) deltaIOs/(double)sampling;
        } 
        else
        {
        	m_CurrentIOsPerSecond = 0;        	
        }    
        
	    if (m_CurrentIOsPerSecond > m_MaximumIOsPerSecond) 
	    	m_MaximumIOsPerSecond = m_CurrentIOsPerSecond;
	
	// Compute number of I/O requests. This is the total number of read and write requests.
	// Compute running totals since start of monitoring as well as for the single point in time.
	    m_TotalIOs = totalRequests;        
		   
	    if (totalRequests != 0) m_ReadPercentage = ((double) totalWriteRequests / (double) totalRequests) * 100;
	    else m_ReadPercentage = 0;    
	    
	    if (totalRequests != 0) m_ReadPercentage = ((double) totalReadRequests / (double) totalRequests) * 100;
	    else m_ReadPercentage = 0;
	    
	    if (totalCacheReadChecks != 0)
	    	m_ReadCacheHitPercentage = ((double) totalReadCacheHitRequests /(double) totalCacheReadChecks) * 100;
	    else m_ReadCacheHitPercentage = 0;	    
		 
	    if (totalWriteRequests != 0)
	    	m_WriteCacheHitPercentage = ((double) totalWriteCacheHitRequests /(double) totalWriteRequests) * 100;
	    else m_WriteCacheHitPercentage = 0;
	    
	    if (totalCacheReadChecks != 0)
	    	m_FlashReadCacheHitPercentage = ((double) totalFlashCacheHitRequests /(double) totalCacheReadChecks) * 100;
	    else m_FlashReadCacheHitPercentage = 0;
	    
		// Compute MB per second.		
            
        if (sampling !=0 ) m_CurrentMBperSecond = totalMBpSecond;
        else m_CurrentMBperSecond = 0;
        
	if (m_CurrentMBperSecond > m_MaximumMBperSecond) 
		m_MaximumMBperSecond = m_CurrentMBperSecond;
    
    } // computeData()
    
} // class ControllerGraphData
