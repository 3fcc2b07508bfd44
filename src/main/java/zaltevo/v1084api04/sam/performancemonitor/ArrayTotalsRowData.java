package zaltevo.v1084api04.sam.performancemonitor;

import zaltevo.trace.Trace;

import java.util.logging.Level;

/**
 * Class to hold information for an RowData object when it represents the storage array for the performance monitor.
 * 
 */
class ArrayTotalsRowData extends RowData
{
    /** Storage for controller specifiers for this array. */
    private ControllerSpecifier[] m_Specifiers;
    /** Used to hold number of IOs for each controller, for computational purposes. */
    private long[] m_TotalIOsByController;
    /** Used to hold number of MBs for each controller, for computational purposes. */
    private long[] m_TotalMBByController;
    
    /**
     * Class constructor.
     * 
     * @param specifiers Array of controller specifiers for this storage array.
     */
    public ArrayTotalsRowData(ControllerSpecifier[] specifiers)
    {
        // Define the display name for the object.
        m_DeviceName = new String(Resource.getString("ARRAY_TOTALS_LABEL"));
        
        m_Specifiers = specifiers;
        
        // Initialize storage for totals by controller.
        m_TotalIOsByController = new long[m_Specifiers.length];
        m_TotalMBByController = new long[m_Specifiers.length];
        
        // Initialize the object to zeroes.
        this.zeroData();
    } // ArrayTotalsRowData()

    /**
     * Perform computations to generate display values for the row data.
     */
    
    public void computeData()
    {
	long totalRequests = 0;
	long totalReadRequests = 0;
	long totalWriteRequests = 0;
	long totalReadCacheHitRequests = 0;
	long totalWriteCacheHitRequests = 0;
	long totalFlashReadCacheHitRequests = 0;	
	long totalCurrentRequests = 0;
	long deltaCurrentRequests = 0;
	long totalCurrentMB = 0;
	long sampleInterval=0;
	
	m_CurrentIOsPerSecond = 0;
	
	for (int i = 0; i < m_Specifiers.length; i++) {
	    sampleInterval = m_Specifiers[i].getSampleInterval();
	    
	    totalCurrentRequests = 0;	   
	    for (int v = 0; v < m_Specifiers[i].getVolumeInfoCount(); v++) {				
			totalCurrentRequests += m_Specifiers[i].getTotalRequests(v);					   
			totalRequests += m_Specifiers[i].getTotalRequests(v);
	    }
	    
	    if (sampleInterval != 0)
	    {
	    	deltaCurrentRequests = totalCurrentRequests - m_TotalIOsByController[i];
	    	m_CurrentIOsPerSecond += (double) deltaCurrentRequests/(double)(m_Specifiers[i].getSampleInterval());
	    }
	    m_TotalIOsByController[i] = totalCurrentRequests;
	}     
	if (m_CurrentIOsPerSecond > m_MaximumIOsPerSecond) m_MaximumIOsPerSecond = m_CurrentIOsPerSecond;
	
    // Compute number of I/O requests. This is the total number of read and write requests.
	// Compute running totals since start of monitoring as well as for the single point in time.
    m_TotalIOs = totalRequests;  
    
    for (int i = 0; i < m_Specifiers.length; i++) {				
		for (int v = 0; v < m_Specifiers[i].getVolumeInfoCount(); v++) {											
				totalReadRequests += m_Specifiers[i].getTotalReadRequests(v);
				totalWriteRequests += m_Specifiers[i].getTotalWriteRequests(v);	              
		        totalReadCacheHitRequests += m_Specifiers[i].getTotalCacheReadHits(v);				
				totalWriteCacheHitRequests += m_Specifiers[i].getTotalCacheWriteHits(v);				
				totalFlashReadCacheHitRequests += m_Specifiers[i].getTotalFlashReadCacheHits(v);					
		    }
	    }
    	
	if (totalRequests != 0)
	  m_ReadPercentage = ((double) totalReadRequests / (double) totalRequests) * 100;
      else m_ReadPercentage = 0;
	
    if (totalReadRequests != 0)
      m_ReadCacheHitPercentage = ((double) totalReadCacheHitRequests /(double) totalReadRequests) * 100;
    else m_ReadCacheHitPercentage = 0;
	
    if (totalWriteRequests != 0)
      m_WriteCacheHitPercentage = ((double) totalWriteCacheHitRequests /(double) totalWriteRequests) * 100;
    else m_WriteCacheHitPercentage = 0;
    
    if (totalReadRequests != 0)
      m_FlashReadCacheHitPercentage = ((double) totalFlashReadCacheHitRequests /(double) totalReadRequests) * 100;
    else m_FlashReadCacheHitPercentage = 0;
  
    // Compute MB per second.
    long diffMB = 0;  
    m_CurrentMBperSecond = 0; 
    m_TotalMB=0;
    
    for (int i = 0; i < m_Specifiers.length; i++) {
    	sampleInterval = m_Specifiers[i].getSampleInterval();
    	totalCurrentMB = 0;
		
		for (int v = 0; v < m_Specifiers[i].getVolumeInfoCount(); v++)
		{		
		   int blocksize = PerfMonUtils.getBlockSize(m_Specifiers[i].getVolumeInfoAtIndex(v));
		   totalCurrentMB += m_Specifiers[i].getTotalBlocks(v)*(blocksize/(1024.0*1024.0));	                					
		}	
		if (sampleInterval != 0)
		{
	    	diffMB = totalCurrentMB - m_TotalMBByController[i];
	    	m_CurrentMBperSecond += (double) diffMB/(double)(m_Specifiers[i].getSampleInterval());
	    }
		m_TotalMBByController[i] = totalCurrentMB;
		m_TotalMB += totalCurrentMB;
    }
	
	
	if (m_CurrentMBperSecond > m_MaximumMBperSecond) m_MaximumMBperSecond = m_CurrentMBperSecond;
          
    displayComputationTraceData(totalReadRequests, totalReadCacheHitRequests, totalWriteCacheHitRequests);
    } // computeData()

    /**
     * @see Object#equals(java.lang.Object)
     */
    public boolean equals(Object obj)
    {
        if (obj instanceof ArrayTotalsRowData)
            return true;
        else
            return false;
    } // equals()
    
    /**
     * Zero out the object's data values.
     */
    public void zeroData()
    {
        super.zeroData();
        
        for (int i=0; i<m_TotalIOsByController.length; i++) { 
           m_TotalIOsByController[i] = 0;
           m_TotalMBByController[i] = 0;
        }
    } // zeroData()

    /**
     * Display computed data for this device, for debugging/tracing purposes.
     * @param totalReadRequests Total read requests.
     * @param totalReadCacheHitRequests requests read from cache.
     * @param totalWriteCacheHitRequests requests written to cache.
     */
    private void displayComputationTraceData(long totalReadRequests,
            long totalReadCacheHitRequests, long totalWriteCacheHitRequests)
    {
	Trace.getComponent(13).
	 	println(Level.INFO, "Storage array computations: ");
	
	for (int i=0; i<m_Specifiers.length; i++) {
	    if (m_Specifiers[i].getControllerInfo() != null) {
	   	int slot = m_Specifiers[i].getControllerInfo().getPhysicalLocation().getSlot();
		Trace.getComponent(13).
			println(Level.INFO, "  Requests for controller in slot " + slot + ": " 
				+ m_TotalIOsByController[i]);
		Trace.getComponent(13).
			println(Level.INFO, "  MB for controller in slot " + slot + ": " 
				+ m_TotalMBByController[i]);
		Trace.getComponent(13).
			println(Level.INFO, "  Sample interval for controller in slot " + slot + ": " 
				+ m_Specifiers[i].getSampleInterval());
	    }
	}
	
	Trace.getComponent(13).
		println(Level.INFO, "  Storage array requests: " + m_TotalIOs);
	
	Trace.getComponent(13).
	println(Level.INFO, "  Storage array MB: " + m_TotalMB);
	
	Trace.getComponent(13).
		println(Level.INFO, "  Read requests: " + totalReadRequests);

	Trace.getComponent(13).
		println(Level.INFO, "  Read Cache hits: " + totalReadCacheHitRequests);

	Trace.getComponent(13).
		println(Level.INFO, "  Write Cache hits: " + totalWriteCacheHitRequests);

    } // displayComputationTraceData()
    
    
} // class ArrayTotalsRowData
