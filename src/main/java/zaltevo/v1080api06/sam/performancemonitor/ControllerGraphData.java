package zaltevo.v1080api06.sam.performancemonitor;

import zaltevo.v1080api06.sam.jal.ManagementObjectReference;
import zaltevo.v1080api06.sam.jal.SnapshotVolumeInfo;
import zaltevo.v1080api06.sam.jal.VolumeInfo;
import zaltevo.v1080api06.sam.jal.VolumeInterface;

/**
 * Storage object for a controller's logical graph data. They consist of a summation of a number of volume objects. They also contain the status of the controller.
 */
public class ControllerGraphData extends GraphData 
{
	/** Controller Reference for Object */ 
	ManagementObjectReference m_ControllerRef=null;
    /** Controller Status; 1 is optimal. */
    int m_Status=1;

	/**
	* Constructor for ControllerGraphData object.
	* @param controller Controller Reference for Object 
	*/
	ControllerGraphData(ManagementObjectReference controller)
	{
	  m_ControllerRef=controller;
	}
  
	/**
	 * Returns the ControllerRef for this graph object
	 * @return ManagementObjectReference controller reference 
	 */
	public ManagementObjectReference getControllerRef()
	{
		return m_ControllerRef;
	}

	/**
	* Sets the controller status for this device.
	* @param status The status for this controller.
	*/
	public void setControllerStatus(int status)
	{
		m_Status=status;
	}
  
	/**
	*
	* Returns true or false if the controller's status is optimal or not. 
	* @return <b>true</b> if the controller is optimal; <b>false</b> if the controller is not optimal.
	*/
	public boolean isControllerOptimal()
	{
		if (m_Status==1)
			return true;
		else 
			return false;
	}
  /**
    * Sum Volume information for this Controller to store in this object.
    * @param deviceData Volume graph data tied to this Controller
    * @see zaltevo.v1080api06.sam.performancemonitor.VolumeGraphData
    */
    public void computeData(GraphData[] deviceData)
    {
    	long timeInterval = 0;
	    long totalIOs = 0;
	    long currentTotalVolIO = 0;
	    long totalReadDemand = 0;
	    long cacheRead =0;
  		long availCacheRead =0;
  		long volKb = 0;
    
    VolumeGraphData volGraphData = null;
    // Sum the volumes, including snapshot volumes, that are currently owned by this controller.
    for (int i = 0; i < deviceData.length; i++)
    {
        if (deviceData[i] instanceof VolumeGraphData)
        {
        	volGraphData = (VolumeGraphData) deviceData[i];
            timeInterval = volGraphData.getSampleInterval();
            VolumeInterface volInfo  = volGraphData.getVolumeInterface();

            //Check to see if it is a snapshot volume (type 1). If so check the current owning controller of the snapshot volume.
            if (volInfo.getVolumeType() == 1)
            {
           	 	if ( ((SnapshotVolumeInfo) volInfo).getCurrentManagerInfo().getReference().equals(m_ControllerRef))
                {
               	 	totalIOs += volGraphData.getTotalRequests();    
    	        	totalReadDemand += volGraphData.getTotalReadRequests();
                	cacheRead += volGraphData.getTotalCacheReadHits();
                	availCacheRead  += volGraphData.getTotalCacheReadChecks();
                 	volKb += volGraphData.getCurrentKBperSecond();
                }
            }//if snapshot volume
            else
            {            
                timeInterval = volGraphData.getSampleInterval();
					
                if (  ((VolumeInfo) volInfo).getCurrentManagerInfo().getReference().equals(m_ControllerRef))
                {
                    totalIOs += volGraphData.getTotalRequests();
                 	totalReadDemand += volGraphData.getTotalReadRequests();
                 	cacheRead += volGraphData.getTotalCacheReadHits();
                 	availCacheRead  += volGraphData.getTotalCacheReadChecks();
                 	volKb += volGraphData.getCurrentKBperSecond();
                }
            } //With a regular volume
        } //instanceOf
    }//for


    long ioPerInterval =  totalIOs - m_TotalIOs;

    if (timeInterval != 0)
		m_CurrentIOsPerSecond = (double) ioPerInterval / (double) timeInterval;
    else
    	m_CurrentIOsPerSecond = 0;

    if (m_CurrentIOsPerSecond > m_MaximumIOsPerSecond)
    	m_MaximumIOsPerSecond = (double) m_CurrentIOsPerSecond;

   	m_TotalIOs = totalIOs;

	if (totalIOs != 0)
		m_ReadPercentage =  ((double) totalReadDemand / (double) totalIOs) * 100;
	else
		m_ReadPercentage = 0;

	//The Cache Miss should be the read checks minus the read hits...
	if (availCacheRead != 0)
		m_CacheHitPercentage = ((double) cacheRead / (double) availCacheRead) * 100;
	else
		m_CacheHitPercentage = 0;

	//The KB/second is the sum of the volumes' current KB/second values.
	if (timeInterval != 0)
		m_CurrentKBperSecond = volKb;
	else
		m_CurrentKBperSecond = 0.0;

	if (m_CurrentKBperSecond > m_MaximumKBperSecond)
    	m_MaximumKBperSecond = m_CurrentKBperSecond;

  }
}
