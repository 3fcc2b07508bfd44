package zaltevo.v1153api1.sam.diagnostics;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.ChannelPortInfo;
import zaltevo.v1153api1.sam.jal.ChannelPortParentInfo;
import zaltevo.v1153api1.sam.jal.DriveInfo;
import zaltevo.v1153api1.sam.jal.EsmInfo;
import zaltevo.v1153api1.sam.jal.LocationInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.TrayInfo;
import zaltevo.v1153api1.sam.util.FibreChannelUtils;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.symbol.ComponentRef;
import zaltevo.v1153api1.symbol.ControllerRef;
import zaltevo.v1153api1.symbol.DriveRef;
import zaltevo.v1153api1.symbol.DriveType;
import zaltevo.v1153api1.symbol.RLSCount;
import zaltevo.v1153api1.symbol.RLSData;

public class RLSOneRowData extends ErrorCountsContent
{ 
	public static final int NUMBER_COUNTS = 6; 
	public static final int ATTRIBUTES	  = 5; // controller name, port, alpa id, base line time,
											   // sampling interval 
	
	private RLSData		m_RLSData;
	private String[]  	m_RowData; 
	private TrayInfo	m_TrayInfo     = null;
    private LocationInfo m_LocationInfo = null;
    private long         m_OverAllTime;
    private int          m_ControllerTrayType = 5;
     
	// --------------------------------------------------------------------
	/**
	 * Constructor
	 * @param data, has a device ref, device type, overall count and 
	 * individual RLS error counts
	 * @param saInfo, has JAL object for shallow information about the array.
	 * @param overAll, has the overall time in secs since the epoch for the overall sample time
	 * @param controllerTrayType, has the tray type for the controller, 8 means the
	 * controller ports are shown as external
	 */
	RLSOneRowData(RLSData data, StorageArrayInfo saInfo, long overAll, int controllerTrayType)
	{
		// resolve the location and tray info, then build the row text
		super(saInfo);
		m_RLSData         = data;
		m_ControllerTrayType = controllerTrayType;
		m_OverAllTime     = overAll; 
		setDeviceTrayInfo();
		setRowData();
	   
	}
	// ---------------------------------------------------------------
	/**
	 * Constructor to set the text for the in between row of the table  
	 * @param rowText, String[] has the data to display  
	 * @param type, the device type for the row
	 */
	RLSOneRowData(String[] rowText, int type)
	{
		m_RLSData = null;
		m_DeviceType = type;
		m_RowData = new String[rowText.length];
		System.arraycopy( rowText, 0, m_RowData, 0, rowText.length );
	}
	/**
	 * Get method to access the RLS data
	 * @return String[] the RLS data
	 */
	public String[] getRowData()
	 {
		return m_RowData;
	 }
	// ---------------------------------------------------------------------
	/**
	 * Gets the type of device associated with the data
	 * @return int, the type of device associated to the data 
	 */
	public int getType()
	{
		return m_DeviceType;
	}
	// ---------------------------------------------------------------------
	 /**
	  * Returns locationInfo for device, mainly used for reports
	  *	@return locationInfo for device, mainly used for reports
	  */ 
	 public LocationInfo getLocationInfo()
	 {
	 	return m_LocationInfo;
	 }
	// ---------------------------------------------------------------------
	 /**
	  * Get the channel for the port connection
	  * @return int as the channel
	  */
	 public int getChannel()
	 {
	 	return m_RLSData.getChannel();
	 }
	// ----------------------------------------------------------------------
	/**
	 * The primary sort key is the channel
	 */
	public int getPrimarySortKey()
	{
		return getChannel(); 
	}
	    
	/**
	 * The secondary sort key is the loop map index
	 */
	public int getSecondarySortKey()
	{
		return m_RLSData.getLoopMapIndex();
	}
	    
	// ----------------------------------------------------------------------
	/**
	 * The subtitle names the drive channel
	 */
	public String getPrimarySubtitle() 
	{
		String subTitle = ""; 
		subTitle =  java.text.MessageFormat.format(Resource.getString("DRIVE_CHANNEL"), new Object[] {Integer.valueOf(getChannel())});
		return subTitle;
	}
	
	
	// ---------------------------------------------------------------------
	/**
	 * Sets up the string data to display in a row in the rls table
	 */
	private void setRowData()
	{
		int[]  rlsCounts = new int[NUMBER_COUNTS];
		RLSCount rlsCountObject = null;
		int rlsValue;
		
		rlsCountObject = m_RLSData.getRlsCount();
		
		   // cols are
		   // ==========
		   // devices (controller name, enclosure/slot id for drive, board/slot id for esm) 
		   // Fibre channel path connections,
		   // ID (ALPAID) 
		   // Base line time
		   // sampling interval
		   // Count 1 ... count n      
		   m_RowData = new String[ATTRIBUTES + NUMBER_COUNTS];
		   if ((m_LocationInfo != null) && (m_TrayInfo != null))
		   {
		       if ((m_LocationInfo != null) && (m_TrayInfo != null))
		       {
			       m_RowData[0] = resolveDeviceName();
		       }
		   }
		   else
		   {  // device is unknown
		   	if (! m_RLSData.getValid())
		   	{
		   		Trace.println(88, "RLS device is unknown, no location or tray, data is not valid ");
		   		return;
		   	}
		   	// device is unknown, so need to display something
		   	switch (m_DeviceType)
		   	{
		   		case 3:
		   			m_RowData[0] = Resource.getString("UNKNOWN_ESM");
		   			break;
		   		case 2:
		   			m_RowData[0] = Resource.getString("UNKNOWN_DRIVE");
		   			break;
		   			
		   		default:
		   			for (int i = 0; i < m_RowData.length; i++)
		   			{
		   				m_RowData[i] = "";
		   			}
		   			if (Trace.isTracing(88))
		   			{
		   				Trace.println(88, "RLS device is unknown, no location or tray, ALPA idx "+
		   						  				m_RLSData.getLoopMapIndex());
		   			}
		   			return;
		   	}
		   }
		   
		   m_RowData[1] = getConnectorLocation();
		   
		   m_RowData[2] = FibreChannelUtils.formatLoopID(m_RLSData.getLoopMapIndex());
		   
		   m_RowData[3] = getBaseLineTime();
		   m_RowData[4] = getSamplingInterval();
		   
		   // RLS data not valid means that the sampling interval could not occur, 
		   // display N/A for all the counts
		   if (! m_RLSData.getValid())
		   {
		   	   if (Trace.isTracing(88))
		   	   {
		   	   		Trace.println(88, "RLS data is not valid, ALPA idx "+
		   				  	m_RLSData.getLoopMapIndex());
		   	   }
			   for (int i = ATTRIBUTES; i < m_RowData.length; i++)
			   {
			   		// not applicable and invalid are basically the same thing
			   		m_RowData[i] = Resource.getString("NOT_APPLICABLE");
		   	   }
		   }
		   else
		   {
		   	   // set up the counts
		   	   
		   	   rlsValue  = rlsCountObject.getInvalidXmitWord();
		   	   rlsCounts[0] = rlsValue;
		   	   rlsValue = rlsCountObject.getLinkFailureCount();
		   	   rlsCounts[1] = rlsValue;
		   	   rlsValue = rlsCountObject.getLossOfSyncCount();
		   	   rlsCounts[2] = rlsValue;
		   	   rlsValue = rlsCountObject.getLossOfSignalCount();
		   	   rlsCounts[3] = rlsValue;
		   	   rlsValue = rlsCountObject.getPrimSeqProtocolErr();
		   	   rlsCounts[4] = rlsValue;
		   	   rlsValue = rlsCountObject.getInvalidCRCCount();
		   	   rlsCounts[5] = rlsValue;
		   	   		   
		   	   // set up to display
		   	   
		   	   for (int i = 0; i < NUMBER_COUNTS; i++)
			   {
				   if (rlsCounts[i] < 0) // 0xFFFFFFFF
				   {
				   		m_RowData[i + ATTRIBUTES] = Resource.getString("NOT_APPLICABLE");
				   }	   
				   else
				   {
				   		m_RowData[i + ATTRIBUTES] = Integer.toString(rlsCounts[i]);
				   }
		   	   }
		   }
	}

	// -----------------------------------------------------------------------------------------------------
	/**
	 * Gets the physical port connector name for the device, 
	 * e.g. "Controller A Port 1" for a drive on a fibre channel,
	 * "Internal" for a controller.
	 * @return String, the connection for the path between the device and the controller 
	 */
	private String getConnectorLocation()	
	{
		String connectorLocation = Resource.getString("NOT_APPLICABLE");
		String internal = Resource.getString("INTERNAL");  
		EsmInfo  esmInfo;
		ChannelPortInfo[]  channelPortInfos;
		int				   	   driveChannel;
		DriveInfo		       driveInfo;
		DriveRef driveRef	   = null;
		ComponentRef esmRef    = null;
		boolean     isControllerTray = false;
		
		switch (m_DeviceType)
		{
	       case 0: // internal to controller in the third column
	       	    connectorLocation = internal;
	            break;
	       	    	    	
	       case 2:
	       	   driveRef = m_RLSData.getDevice().getDrive();
	       	   driveInfo = m_StorageArrayInfo.getDriveInfoFor(driveRef);
	       	   if (driveInfo == null)
	       	   {
	       	   	    Trace.println(79, "driveInfo is null");
	       	   		connectorLocation = Resource.getString("NOT_APPLICABLE");
	       	   }
	       	   else
	       	   {
	       	       if (driveInfo.getInterfaceType().getDriveType().getValue() == DriveType.DRIVE_TYPE_FIBRE) // fibre drive
		           {
		       		if (driveInfo.getLocationInfo().getTrayInfo().getNumControllerSlots() > 0)
		       		{
		       			isControllerTray = true;
		       		}
		       		
		       		driveChannel = m_RLSData.getChannel();
		       		channelPortInfos = m_StorageArrayInfo.getChannelPortInfosForDriveChannel(driveChannel);
		       		    for (int i = 0; i < channelPortInfos.length; i++)
		       		    {
		       		    	if (channelPortInfos[i] != null)
		       		    	{	
		       		    		connectorLocation = getChannelParentPortName(channelPortInfos[i], isControllerTray);
		       		    		if (! connectorLocation.equals(Resource.getString("NOT_APPLICABLE")))
		       		    		{
		       		    			break;// jump out of the loop
		       		    		}
		       		    	}
		       		    }
		           }
	       	    }
	       		break;
	        case 3:// local connector connection for a controller between an esm and controller
	       	esmRef = m_RLSData.getDevice().getEsm();
	       	esmInfo = m_StorageArrayInfo.getEsmInfoFor(esmRef);
	       	
	       	if (esmInfo == null)
	       	{
	       		Trace.println(79, "esmInfo is null or no such ref in the object graph");
	       		connectorLocation = Resource.getString("NOT_APPLICABLE");		       			
	       	}
	       	else
	       	{
	       		ChannelPortInfo channelPortInfo2; 
	       		channelPortInfo2 = esmInfo.getEsmChannelPort();
	       		connectorLocation = getChannelParentPortName(channelPortInfo2 , false);
	       	}
	       	break;
	    default:
	    	break;
		}
		
		return connectorLocation;
	}
	// ----------------------------------------------------------------------------------------------
	/**
	 * Formats out a channel port name from a ChannelPortInfo object,
	 * Controller name, port identifier, e.g. "Minihub 5 Port 1",
	 * "Controller A, Port 3, etc..." 
	 * @param channelPortInfo, the port connector in question 
	 * @param isControllerTray, if the device is in a controller tray the port is shown as internal
	 * @return String, the formatted text for the controller/port mapping to a device
	 */
	private String getChannelParentPortName(ChannelPortInfo channelPortInfo, boolean isControllerTray)
	{
		
		String portName = Resource.getString("NOT_APPLICABLE");
		ChannelPortParentInfo  channelParentInfo;
		Object[]  twoArgs = new Object[2];
		String internal = Resource.getString("INTERNAL");  
    	String external = Resource.getString("EXTERNAL");
	       	
	   	if (channelPortInfo == null)
        {
	      	Trace.println(79, "channelPortInfo is null");
	       	portName = Resource.getString("NOT_APPLICABLE");
        }
	    else
	    {
		    channelParentInfo = channelPortInfo.getChannelPortParentInfo(); // this is either a controller parent or 
		       														// a mini hub parent
		    if ((channelParentInfo != null)&& (channelParentInfo.isController()))
		    {
		    	twoArgs[0] = channelParentInfo.getControllerInfo().getControllerSlotName();
				if (isControllerTray)
					twoArgs[1] = internal;
				else
				{
					if (m_ControllerTrayType == 8)
	       				twoArgs[1] = external;
	       			else
	       				twoArgs[1] = channelPortInfo.getPortName();
				}
				portName = java.text.MessageFormat.format(Resource.getString("CONTROLLER_PORT"), twoArgs);
		    }
		    else if ((channelParentInfo != null)&& (channelParentInfo.isMinihub()))
		    {
		    	portName = java.text.MessageFormat.format(Resource.getString("MINIHUB_CONNECTION"), 
		    	           channelParentInfo.getMinihubInfo().getPhysicalLocationString());
		    }
		    else
		    {
		    	Trace.println(79, "channelParentInfo is null");
	       	    portName = Resource.getString("NOT_APPLICABLE");
		    }
	    }
		
		return portName;
	}
	//------------------------------------------------------------------------------
	/**
	 * Sets up the memory data for the tray info associated with the device,
	 */
	private void setDeviceTrayInfo()
	{
		int deviceType = m_RLSData.getDevice().getType().getValue();
		DriveRef driveRef = null;
		ComponentRef esmRef = null;
		ControllerRef controllerRef = new ControllerRef();
		ControllerRef localController = m_RLSData.getDevice().getController();
		driveRef = m_RLSData.getDevice().getDrive();
		esmRef = m_RLSData.getDevice().getEsm();
		
		try
		{
		  m_LocationInfo = null;
		  m_TrayInfo = null;
		  switch (deviceType)
		  {
			  case  1:// controller device
			  	m_DeviceType = 0;
			  	
			  	controllerRef.setRefToken(localController.getRefToken());
			  	if (controllerRef == null)
			  	{
			  		Trace.println(79, "RLSOneRowData: RLS controllerRef is null");
			  	}
			  	else
			  	{
			  		m_LocationInfo = m_StorageArrayInfo.getControllerInfoFor(controllerRef).getLocationInfo();
			  	}
			  	break;
			  	
			  case 2:// drive device
			  	m_DeviceType = 2;
			  	if (driveRef == null)
			  	{
			  		Trace.println(79, "RLSOneRowData: RLS DriveRef is null");
			  	}
			  	else
			  	{
				  	m_LocationInfo = m_StorageArrayInfo.getDriveInfoFor(driveRef).getLocationInfo();
			  	}
			  	break;
			  	
			  case 3:// esm device
			  	m_DeviceType = 3;
			  	if (esmRef == null)
			  	{
			  		Trace.println(79, "RLSOneRowData: RLS ESM componentRef is null");
			  	}
			  	else
			  	{	
					m_LocationInfo = m_StorageArrayInfo.getEsmInfoFor(esmRef).getLocationInfo();
			  	}
			  	break;
			  	  
			  default:
			  	Trace.println(88, "RLSOneRowData: Cannot resolve the tray ref, do not know the device type");
			  	break;
			  	
		  }
		  if (m_LocationInfo != null)
		  {
		      m_TrayInfo = m_LocationInfo.getTrayInfo();
		  }
		}
		catch (NullPointerException e)
		{		 
			  Trace.println(79, " RLS: NullPointerException caught "+e+" Most Likely the RLS device "+
			  									"reference is wrong "+
			  									"in relation to the object graph"); 
			  Trace.printStackTrace(79, e);
			  // print out the object graph data for the esms
			  if ((esmRef != null) && (Trace.isTracing(79)))
			  {
			  	    int i;
			  	    EsmInfo[] esms;
			  	    Trace.println(79, "From RLS ESM record, ref for esm "+ 
			  	    								Trace.bytesToString(esmRef.getRefToken()));
			  	    esms = m_StorageArrayInfo.getEsmInfos();
			  	    for(i = 0; i < esms.length; i++)
			  	    {
			  	    	Trace.println(79, "ESM ref for esm# "+i+" ref "+
			  	    	                 Trace.bytesToString(esms[i].getReference().getRawRef()));
			  	    }
			  }
		 }
	
	}
	// --------------------------------------------------------------------------------
	/**
	* Gets the base line time and translates that to a date
	* @return String, the formated base line time
	*/
	private String getBaseLineTime()
	{
		long timeMillis = m_RLSData.getBaselineTime() * 1000L;
		java.util.Date dateObj = new java.util.Date(timeMillis);
		return m_DateFormat.format(dateObj);
	}
	// --------------------------------------------------------------------------------
	/**
	* Gets the sampling interval by finding the absolute time between the overall time and the base
	* line time.
	* @return String, the time between the base line and the overall time.
	*/
	private String getSamplingInterval()
	{
		long baseLine = m_RLSData.getBaselineTime();
		long timeDiff = Math.abs (m_OverAllTime - baseLine);
		return SamUtilities.timeDurationToString(timeDiff);
	}
	
	
}
