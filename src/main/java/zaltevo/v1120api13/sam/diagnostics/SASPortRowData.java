package zaltevo.v1120api13.sam.diagnostics;

import zaltevo.trace.Trace;
import zaltevo.v1120api13.sam.jal.ControllerInfo;
import zaltevo.v1120api13.sam.jal.DrawerInfo;
import zaltevo.v1120api13.sam.jal.DriveInfo;
import zaltevo.v1120api13.sam.jal.EsmInfo;
import zaltevo.v1120api13.sam.jal.LocationInfo;
import zaltevo.v1120api13.sam.jal.SasExpanderInfo;
import zaltevo.v1120api13.sam.jal.StorageArrayInfo;
import zaltevo.v1120api13.sam.jal.TrayInfo;
import zaltevo.v1120api13.sam.profile.ProfileUtil;
import zaltevo.v1120api13.sam.util.SamUtilities;
import zaltevo.v1120api13.symbol.ControllerRef;
import zaltevo.v1120api13.symbol.DriveRef;
import zaltevo.v1120api13.symbol.Location;
import zaltevo.v1120api13.symbol.SasAddress;
import zaltevo.v1120api13.symbol.SasAttachedDeviceTypeData;
import zaltevo.v1120api13.symbol.SasData;
import zaltevo.v1120api13.symbol.SasPhyData;
import zaltevo.v1120api13.symbol.SasPhyErrorCounts;
import zaltevo.v1120api13.symbol.SasPortData;

import java.text.MessageFormat;
import java.util.Arrays;
import java.util.logging.Level;

public class SASPortRowData extends ErrorCountsContent {
	/**
	 * Number of columns in the SAS Errors table.
	 */
	public static final int NUMBER_COLUMNS = 9;
	public static final int MAX_CONSTANT = 1000;
	// The following pieces of data are taken in from the constructor.
	private SasPortData m_SasPortData;
	private SasPhyData m_SasPhyData;
	
	// Type of the attached device, -1 until it has been resolved
	private int m_DeviceType = -1;
	
	// This is the data that will be used within the table, indexed by column.
	private String[] m_RowData;
	
	//Tray info the device is attached to
	private TrayInfo m_TrayInfo = null;
	private LocationInfo m_LocationInfo = null;
	private SasAddress m_HostAddress = null;
	private String m_DeviceName = null;
	private SasData m_SasData = null;
	private TrayInfo m_BaseTrayInfo = null;
	
	/**
	 * Constructor for this port data record.
	 * @param sasPortData
	 * @param sasPhyData
	 */
	public SASPortRowData(SasPortData sasPortData, SasPhyData sasPhyData, StorageArrayInfo saInfo, SasData sasDevice) {
		super(saInfo);

		// Grab information that we need for later.
		m_StorageArrayInfo = saInfo;
		m_SasPortData = sasPortData;
		m_SasPhyData = sasPhyData;
		m_SasData = sasDevice;
		setAttachedDeviceTrayInfo();
		setRowData();
	}
	
	/**
	 * From ErrorCountsContent.
	 */
	public String[] getRowData() { return m_RowData; }
	
	/**
	 * Subtitle of the table this row is placed in, built from the channel and the tray type.
	 */
	public String getPrimarySubtitle() {
		String subTitle = "";
		String channel = null;
		int channelType = m_SasPortData.getAttachedDevice().getChannelType()
		.getValue();
		// Channel type: 1 = drive channel, 0 = host channel
		if(channelType == 1) {
			channel = (MessageFormat.format(Resource.getString("DRIVE_CHANNEL"),
				getChannel()));
		} else if(channelType == 0) {
				channel = (MessageFormat.format(Resource.getString("HOST_CHANNEL"),
					getChannel()));
		}
		if (m_BaseTrayInfo != null) {
			subTitle = MessageFormat.format(Resource.getString("SOC_CHANNEL_SUBTITLE"), 
					channel, m_BaseTrayInfo.getTypeString());
		} else { 
			subTitle = channel;
		}
		return subTitle;
	}
	
	/**
	 * Type of device this data is of.
	 */
	public int getType() { return m_DeviceType; }
	
	/**
	 * LocationInfo for this SASPortRowData.
	 */
	public LocationInfo getLocationInfo() { return m_LocationInfo; }
	
	/**
	 * Primary sorting, this tells the table which main table to place itself in.
	 */
	public int getPrimarySortKey() {
		
		int kindOfTray = 0;
		int channel = getChannel() + 1;
		
		int channelType = m_SasPortData.getAttachedDevice().getChannelType()
		.getValue();
		if (channelType == 1) {
			channel = channel * 10;
		}
		if (m_BaseTrayInfo != null) {
			if(m_BaseTrayInfo.getNumControllerSlots() > 0 && m_BaseTrayInfo.getNumDriveSlots() == 0) {
				kindOfTray = 1;
			} else if (m_BaseTrayInfo.getNumControllerSlots() > 0 && m_BaseTrayInfo.getNumDriveSlots() > 0) {
				kindOfTray = 2;
			} else if (m_BaseTrayInfo.getNumDriveSlots() > 0) {
				kindOfTray = 3;
			}

			return (channel * MAX_CONSTANT) + ((kindOfTray * MAX_CONSTANT) / 10) + m_BaseTrayInfo.getTrayId();
		}
		else
			return -1;
	}
	
	/**
	 * Secondary sorting, this shows into which sub-table to place the data. SAS has no sub-tables.
	 */
	public int getSecondarySortKey() {
		int index = -1;
		return index;
	}
	
	/**
	 * Gets the channel of this SAS device.
	 * @return Integer telling the channel this device is located on.
	 */
	public int getChannel() {
		return m_SasPortData.getAttachedDevice().getChannel();
	}
	
	/**
	 * Gets the bytes of an attached host port.
	 * @return The SAS address of an attached host port,
	 * or null if no host address is known.
	 */
	protected byte[] getHostAddressBytes() {
		if(m_HostAddress != null) return m_HostAddress.getValue();
		else return null;
	}
	
	/**
	 * Place the correct TrayRef and DeviceType for this data.
	 * @pre SASData has been created, if NullPointerException, then safe to continue
	 */
	private void setAttachedDeviceTrayInfo() {
		DriveRef driveRef = null;
		Location location = null;
		ControllerRef controllerRef = new ControllerRef();
		SasAttachedDeviceTypeData attachedData = m_SasPortData.getAttachedDevice().getSasAttachedDeviceData();
		int deviceType = attachedData.getType().getValue();
		try {
			m_LocationInfo = null;
			m_TrayInfo = null;
			switch (deviceType){
				/*Screw Drive and Wembley*/
				case 2:
					m_DeviceType = 2;
					driveRef = attachedData.getDrive();
					if (driveRef == null) {
						Trace.getComponent(79).println(Level.SEVERE, "SAS Port DriveRef is null");
						break;
					}
					m_LocationInfo = m_StorageArrayInfo.getDriveInfoFor(driveRef).getLocationInfo();
					break;
				/*Expander*/
				case 3:
					SasExpanderInfo sasExpanderInfo = m_StorageArrayInfo.getSasExpanderFor(attachedData.getExpander());
					m_DeviceName = Resource.getString("SAS_EXPANDER_DEVICE");
					// Expander parent type: 2 = controller, 3 = ESM, 4 = drawer
					switch(sasExpanderInfo.getParent().getExpanderParentType().getValue()){
					case 2:
						m_DeviceType = 0;
						ControllerInfo controllerInfo = sasExpanderInfo.getParentController();
						
						if (controllerInfo != null) {
							m_LocationInfo = controllerInfo.getLocationInfo();
						} else {
							Trace.getComponent(79).println(Level.SEVERE, "SAS Port controllerInfo is null");
						}
						break;
					case 3:
						m_DeviceType = 3;
						EsmInfo esmInfo = sasExpanderInfo.getParentEsm();
						if (esmInfo == null) {
							Trace.getComponent(79).println(Level.SEVERE, "SAS Port Expander/ESM componentRef is null");
						} else {
							m_LocationInfo = esmInfo.getLocationInfo();
						}
						break;
					case 4:
						m_DeviceType = 6;
						DrawerInfo drawerInfo = sasExpanderInfo.getParentDrawer();
						if (drawerInfo == null) {
							Trace.getComponent(79).println(Level.SEVERE, "SAS Port Expander/Drawer componentRef is null");
						} else {
							m_LocationInfo = drawerInfo.getLocationInfo();
						}
						break;
					default:
						m_LocationInfo = null;
						Trace.getComponent(79).println(Level.SEVERE, "SAS Port Expander/Unknown parent");
						break;
					}
					break;
				/*local iom*/					
				case 4:
					m_DeviceType = 0;
					controllerRef.setRefToken(attachedData.getLocalController().getRefToken());
				/*alternate iom*/
				case 5:
					if(m_DeviceType == -1){
						m_DeviceType = 1;
						controllerRef.setRefToken(attachedData.getAlternateController().getRefToken());
					}
					m_DeviceName = Resource.getString("SAS_IOC_DEVICE");
					ControllerInfo controllerInfo = m_StorageArrayInfo.getControllerInfoFor(controllerRef);
					
					if (controllerInfo != null) {
						m_LocationInfo = controllerInfo.getLocationInfo();
					} else {
						Trace.getComponent(79).println(Level.SEVERE, "SAS Port controllerInfo is null");
					}
					
					break;
				
				/*Host*/
				case 6:
					m_DeviceType = 7;
					m_HostAddress = attachedData.getRemoteHostPortAddress();
					break;
				case 1:
					m_DeviceType = 5;
					location = attachedData.getPhysicalLocation();
					if (location == null) {
						Trace.getComponent(88).println(Level.WARNING, "Unknown Device Location is null");
						break;
					}
					m_LocationInfo = new LocationInfo(location);
					m_TrayInfo = m_StorageArrayInfo.getTrayInfoFor(location.getTrayRef());//find the trayRef
					m_LocationInfo.setTrayRef(m_TrayInfo.getTrayRef());//set the tray ref
					break;
				default:
					Trace.getComponent(88).println(Level.WARNING, "Unrecognized device type");
					break;
			}
			if(m_LocationInfo != null)
				m_TrayInfo = m_LocationInfo.getTrayInfo();
		}
		catch(NullPointerException e)
		{
			Trace.getComponent(79).println(Level.SEVERE, "NullPointerException caught " + e);
			Trace.getComponent(79).printStackTrace(Level.SEVERE, e);
		}
	}
	
	/**
	 * Get parent location string
	 * @return String location string for the given SasData
	 */
	public String getParentLocation(SasData sasData, StorageArrayInfo storageArrayInfo){
		String parentDescription = Resource.getString("RLSINFO_ESM_LOCATION_UNKNOWN");
		//Get all the info tables needed
		ControllerInfo controllerInfo = null;
		SasExpanderInfo expanderInfo = null;
		Object [] twoArgs = new Object [2];
		Object [] threeArgs = new Object [3];
		
		// Port provider type: 1 = controller, 2 = drive, 3 = expander
		switch (sasData.getPortProvider().getType().getValue()) {
			case 1:
				controllerInfo = storageArrayInfo.getControllerInfoFor(sasData.getPortProvider().getController());
				
				if (controllerInfo != null) {
					m_BaseTrayInfo = storageArrayInfo.getTrayInfoFor(controllerInfo.getLocationInfo().getTrayRef());
					//Create tray/controller parent string
					twoArgs[0] = controllerInfo.getControllerSlotName();
					if (m_BaseTrayInfo != null){
						twoArgs[1] = Integer.toString(m_BaseTrayInfo.getTrayId());
						parentDescription = MessageFormat.format(Resource.getString("SAS_IOC_PARENT_CONTROLLER"), twoArgs);
					}
				}
				
				//Trace when either the controller or its tray could not be found
				if ((controllerInfo == null) || (m_BaseTrayInfo == null)){
					Trace.getComponent(79).println(Level.INFO, "SAS Device : Parent controllerRef is not correct or null");
				}
				break;
			case 2:
				DriveInfo driveInfo = storageArrayInfo.getDriveInfoFor(sasData.getPortProvider().getDrive());
								
				if (driveInfo != null){
					m_BaseTrayInfo = storageArrayInfo.getTrayInfoFor(driveInfo.getLocationInfo().getTrayRef());
					if (m_BaseTrayInfo != null) {
						if (ProfileUtil.isDriveInWembleyTray(driveInfo)) {
							String drawerLocation = driveInfo.getDrawerLocation();
							threeArgs[0] = String.valueOf(m_BaseTrayInfo.getTrayId());
							threeArgs[1] = drawerLocation;
							threeArgs[2] = driveInfo.getPositionName();
							parentDescription = MessageFormat.format(Resource.getString("DRIVE_WEMBLEY"), threeArgs);
						} else {
							
							twoArgs[0] = String.valueOf(m_BaseTrayInfo.getTrayId());
							twoArgs[1] = driveInfo.getPositionName();
							parentDescription = MessageFormat.format(Resource.getString("DRIVE"), twoArgs);
						}
					}
				}
				
				if (driveInfo == null) {
					Trace.getComponent(79).println(Level.INFO, "Drive info or tray not found");
				}
				break;
			case 3:
				expanderInfo = storageArrayInfo.getSasExpanderFor(sasData.getPortProvider().getExpander());
				if (expanderInfo != null) {
					
					// Expander parent type: 2 = controller, 3 = ESM, 4 = drawer
					if (expanderInfo.getParent().getExpanderParentType().getValue() == 2 && expanderInfo.getParentController() != null) {
						m_BaseTrayInfo = storageArrayInfo.getTrayInfoFor(expanderInfo.getParentController().getLocationInfo().getTrayRef());
						twoArgs[0] = expanderInfo.getParentController().getControllerSlotName();
						if (m_BaseTrayInfo != null) {
							twoArgs[1] = Integer.toString(m_BaseTrayInfo.getTrayId());
							parentDescription = MessageFormat.format(Resource.getString("SAS_EXPANDER_PARENT_CONTROLLER"), twoArgs);
						}
					} else if (expanderInfo.getParent().getExpanderParentType().getValue() == 3 && expanderInfo.getParentEsm() != null) {
						m_BaseTrayInfo = storageArrayInfo.getTrayInfoFor(expanderInfo.getParentEsm().getLocationInfo().getTrayRef());
						threeArgs[0] = expanderInfo.getParentEsm().getPhysicalLocationString();
						threeArgs[2] = expanderInfo.getChannel();
						if (m_BaseTrayInfo != null) {
							threeArgs[1] = Integer.toString(m_BaseTrayInfo.getTrayId());
							parentDescription = MessageFormat.format(Resource.getString("SAS_EXPANDER_PARENT_ESM"), threeArgs);
						}
					} else if (expanderInfo.getParent().getExpanderParentType().getValue() == 4 && expanderInfo.getParentDrawer() != null){
						m_BaseTrayInfo = storageArrayInfo.getTrayInfoFor(expanderInfo.getParentDrawer().getLocationInfo().getTrayRef());
						threeArgs[0] = expanderInfo.getParentDrawer().getPositionName();
						threeArgs[2] = expanderInfo.getChannel();
						if (m_BaseTrayInfo != null) {
							threeArgs[1] = Integer.toString(m_BaseTrayInfo.getTrayId());
							parentDescription = MessageFormat.format(Resource.getString("SAS_EXPANDER_PARENT_DRAWER"), threeArgs);
						}
					}
				}
				
				if ((expanderInfo == null) || (m_BaseTrayInfo == null)){
					Trace.getComponent(79).println(Level.INFO, "Sas Device: Parent SasExpanderRef is not correct or null");
				}
				
				break;
			default:
					Trace.getComponent(79).println(Level.INFO, "Sas Device Parent type is unknown");
				}
		return parentDescription;
	}
	/**
	 * Sets this Row Data. This is called by the constructor.
	 */
	private void setRowData() {
		SasPhyErrorCounts errorCounts = m_SasPhyData.getErrorCounts();
		
		m_RowData = new String[NUMBER_COLUMNS];
		Arrays.fill(m_RowData, "");
		
		if(!m_SasPhyData.getIsValid()) {
			m_RowData[0] += (Resource.getString("INVALID_DATA"));
			return;
		}
		
		m_RowData[0] = getParentLocation(m_SasData,m_StorageArrayInfo);
		m_RowData[1] = String.valueOf(m_SasPhyData.getPhyIdentifier());
		
		// If this is a drive, and we have no tray or location, we're in trouble.
		if(m_DeviceType == 2
			&& (m_LocationInfo == null || m_TrayInfo == null)) {
			m_RowData[2] = (Resource.getString("INVALID_NAME"));
			m_DeviceType = -1;
			return;
		}
		m_RowData[2] = resolveDeviceName();
		if (m_DeviceName != null) {
			m_RowData[2] += m_DeviceName;
		}
		m_RowData[3] = SamUtilities.getInterfaceSpeedString(m_SasPhyData.getCurrentSpeed().getValue());
		m_RowData[4] = SamUtilities.getInterfaceSpeedString(m_SasPhyData.getMaximumSpeed().getValue());
		
		int count = errorCounts.getInvalidDwordCount();
		m_RowData[5] = count < 0 ? Resource.getString("NOT_APPLICABLE") : Integer.toString(count);
		count = errorCounts.getRunningDisparityErrorCount();
		m_RowData[6] = count < 0 ? Resource.getString("NOT_APPLICABLE") : Integer.toString(count);
		count = errorCounts.getLossOfDwordSyncCount();
		m_RowData[7] = count < 0 ? Resource.getString("NOT_APPLICABLE") : Integer.toString(count);
		count = errorCounts.getResetProblemCount();
		m_RowData[8] = count < 0 ? Resource.getString("NOT_APPLICABLE") : Integer.toString(count);
	}
}
