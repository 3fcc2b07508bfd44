package zaltevo.v1152api2.sam.performancemonitor;

import zaltevo.trace.Trace;
import zaltevo.v1152api2.sam.jal.ControllerInfo;
import zaltevo.v1152api2.sam.jal.ManagementObjectReference;
import zaltevo.v1152api2.sam.jal.VolumeInterface;

import java.util.logging.Level;

class ControllerRowData extends RowData
{
    private ControllerSpecifier    m_Specifier;    //Contains controller summary data
           
    /**
     * Constructor for the ControllerRowData class.
     * @param specifier The descriptor for a controller
     * @param deviceName The device name.
     */
    public ControllerRowData(ControllerSpecifier specifier, String deviceName)
    {
        m_Specifier = specifier;
        m_DeviceName   = deviceName;
        
        zeroData();
    }

    public ControllerSpecifier  getSpecifier()
    {
       return  m_Specifier;    
    }
    
    /**
     * Compute the Performance Quality Data based on the performance data's
     * absolute counts.
     */        
    @Override
    public void computeData()
    {
	int index = 0;		
	long  sampleInterval = 0;             //time between samples
	long  totalControllerRequests = 0;    //cumulative total of the given counters for each device
	long  currentIOs = 0;                 //difference between current ios and last ios
	long  totalControllerReadRequests    = 0;
	long  totalControllerWriteRequests    = 0;
	long  totalControllerReadCacheHits    = 0;
	long  totalControllerWriteCacheHits = 0;
        long  totalControllerFlashReadCacheHits = 0;
	long  totalControllerMB = 0;
        long  totalCurrentMB = 0;
	VolumeInterface volumeInterface = null;
        int     blockSize = 0;
               		     
        sampleInterval = m_Specifier.getSampleInterval();                         

	//requests/sec
        for (index = 0; index < m_Specifier.getVolumeInfoCount(); index++)
        {
	     totalControllerRequests += m_Specifier.getTotalRequests(index);
        }        

	//Compute requests/second
	currentIOs = totalControllerRequests - m_TotalIOs;
		
	if (sampleInterval != 0)
	{
	     m_CurrentIOsPerSecond = ((double)currentIOs)/sampleInterval;
	}
	else
	{
	     m_CurrentIOsPerSecond = 0.0;
	}

	if (m_CurrentIOsPerSecond > m_MaximumIOsPerSecond)
	{
	      m_MaximumIOsPerSecond = m_CurrentIOsPerSecond;
	}

	//Set total IOs 
	m_TotalIOs = totalControllerRequests;
	
	//total reads, writes, rw cache hits      
        //Get total reads and writes
        for (index = 0; index < m_Specifier.getVolumeInfoCount(); index++)
        {
	     totalControllerReadRequests += m_Specifier.getTotalReadRequests(index);
	     totalControllerWriteRequests += m_Specifier.getTotalWriteRequests(index);
	     totalControllerReadCacheHits += m_Specifier.getTotalCacheReadHits(index);
	     totalControllerWriteCacheHits += m_Specifier.getTotalCacheWriteHits(index);
	     totalControllerFlashReadCacheHits += m_Specifier.getTotalFlashReadCacheHits(index);	        
        }                       

	//Read percentage
	if (totalControllerRequests != 0)
	{
	      m_ReadPercentage = ((double)totalControllerReadRequests/totalControllerRequests)*100;
	}
	else
	{
	      m_ReadPercentage = 0.0;
	}
			
	//Read cache hit %
	if (totalControllerReadRequests != 0)
	{
	      m_ReadCacheHitPercentage = ((double)totalControllerReadCacheHits/totalControllerReadRequests)*100;
	}
	else
	{
	      m_ReadCacheHitPercentage = 0.0;
	}
			
	//Write cache hit %
	if (totalControllerWriteRequests != 0)
	{
	      m_WriteCacheHitPercentage = ((double)totalControllerWriteCacheHits/totalControllerWriteRequests)*100;
	}
	else
	{
	      m_WriteCacheHitPercentage = 0.0;
	} 
        
        //Read flash cache hit %
	if (totalControllerReadRequests != 0)
	{
	      m_FlashReadCacheHitPercentage = ((double)totalControllerFlashReadCacheHits/totalControllerReadRequests)*100;
	}
	else
	{
	      m_FlashReadCacheHitPercentage = 0.0;
	} 
	
	//MB/sec
        for (index = 0; index < m_Specifier.getVolumeInfoCount(); index++)
        {
             //algorithm when obtaining totals for numeric values is as follows:
             //total MB = add (total blocks * block size) to total MB
             //where block size is obtained from getBlockSize() 
                
             //get info for volume using index
             volumeInterface = m_Specifier.getVolumeInfoAtIndex(index);
                     
             blockSize = PerfMonUtils.getBlockSize(volumeInterface); //in bytes
                                
             totalControllerMB += (m_Specifier.getTotalBlocks(index)*(blockSize/1048576.0));
        }       		           
           
        totalCurrentMB     = totalControllerMB - m_TotalMB; //determine delta in total mb since last sampling
        m_TotalMB = totalControllerMB; //current total set               
                        
        //Compute mb/second            
           	
	if (sampleInterval != 0)
	{
	      m_CurrentMBperSecond = ((double)totalCurrentMB)/sampleInterval;
	}
	else
	{
		m_CurrentMBperSecond = 0.0;
	}	

	if (m_CurrentMBperSecond > m_MaximumMBperSecond)
	{
		m_MaximumMBperSecond = m_CurrentMBperSecond;			    
	}       
		
        displayComputationTraceData(currentIOs,
                                    totalControllerReadRequests,
                                    totalControllerReadCacheHits,
                                    totalControllerWriteCacheHits,
                                    totalCurrentMB
                                   ); 	 		    
    }  
    
    /**
     * Checks for equality between the this object and another object.
     * The equality is based on the controller references obtained from the passed in row data
     * object and this objects internal ControllerInfo object.
     *
     * @param compareObject An object to compare this object against.
     */                                                                  
    @Override
    public boolean equals(Object compareObject)
    {
        ControllerRowData compareRowData = null;
        ControllerInfo myControllerInfo = null;
        ManagementObjectReference compareRowsControllerReference = null;
        ManagementObjectReference myControllerReference = null;
        boolean                   returnCompare = false;
        
        if (compareObject instanceof ControllerRowData)
        {
            compareRowData = (ControllerRowData)compareObject;
            //Get compare controller reference from passed in row object
            ControllerInfo compareRowsControllerInfo = compareRowData.getSpecifier().getControllerInfo();
            compareRowsControllerReference = compareRowsControllerInfo.getReference();
            
            myControllerInfo = m_Specifier.getControllerInfo();
            myControllerReference = myControllerInfo.getReference();
            if (myControllerReference.equals(compareRowsControllerReference))
            {
                    returnCompare = true;
            }           
        
        }
        return returnCompare;
    }  
    
    private void displayComputationTraceData(long intervalIOs, 
                                             long reads,
                                             long readCacheHits,
                                             long writeCacheHits,
                                             long intervalMB)
    {
        Trace.getComponent(13).println(Level.INFO, "" + m_DeviceName + " computations:");                               
        Trace.getComponent(13).println(Level.INFO, "  Sample interval: " + m_Specifier.getSampleInterval());
        Trace.getComponent(13).println(Level.INFO, "  Requests in this interval: " + intervalIOs);
        Trace.getComponent(13).println(Level.INFO, "  Requests: " + m_TotalIOs);                                                                                       
        Trace.getComponent(13).println(Level.INFO, "  Read requests: " + reads);         
        Trace.getComponent(13).println(Level.INFO, "  Read Cache hits: " + readCacheHits);
        Trace.getComponent(13).println(Level.INFO, "  Write Cache hits: " + writeCacheHits);
        Trace.getComponent(13).println(Level.INFO, "  MB in this interval: " + intervalMB);                                                                                       
        Trace.getComponent(13).println(Level.INFO, "  MB: " + m_TotalMB);                                                                                       
        
    } 
}
