/*
 * Turns one SAS phy of one port into a report row of nine strings, together with sort keys and a
 * subtitle for grouping rows. The constructor first works out what is attached to the port and,
 * from that, a location and tray, then fills the row cells from the phy's link speeds and error
 * counts. Both steps store their results in fields that the getters read later, so
 * setDeviceTrayInfo has to run before setRowData. A row whose device has no location or tray gets
 * only an invalid-name cell.
 */
package zaltevo.v1030api12.sam.diagnostics;

import zaltevo.trace.Trace;
import zaltevo.v1030api12.sam.jal.ControllerInfo;
import zaltevo.v1030api12.sam.jal.DriveInfo;
import zaltevo.v1030api12.sam.jal.EsmInfo;
import zaltevo.v1030api12.sam.jal.LocationInfo;
import zaltevo.v1030api12.sam.jal.SasExpanderInfo;
import zaltevo.v1030api12.sam.jal.StorageArrayInfo;
import zaltevo.v1030api12.sam.jal.TrayInfo;
import zaltevo.v1030api12.sam.util.SamUtilities;
import zaltevo.v1030api12.symbol.ControllerRef;
import zaltevo.v1030api12.symbol.DriveRef;
import zaltevo.v1030api12.symbol.Location;
import zaltevo.v1030api12.symbol.SasAddress;
import zaltevo.v1030api12.symbol.SasAttachedDeviceTypeData;
import zaltevo.v1030api12.symbol.SasPhyData;
import zaltevo.v1030api12.symbol.SasPhyErrorCounts;
import zaltevo.v1030api12.symbol.SasPortData;

import java.text.MessageFormat;
import java.util.Arrays;

public class SASPortRowData extends ErrorCountsContent
{
	/**
	 * Row layout: column 0 is the device name, 1 the parent SAS device number, 2 the phy id, 3 and
	 * 4 the current and maximum link rates, and 5 to 8 the four error counts.
	 */
	public static final int NUMBER_COLUMNS = 9;
	public static final int NUMBER_LINK_RATE_COLUMNS = 2;
	public static final int ONE_COLUMN = 1;
	public static final int MAX_CONSTANT = 1000;
	/**
	 * Columns 0 to 2 are not error-count data, so the six data values map to columns 3 through 8.
	 */
	private static final int NON_DATA_COLUMNS = 3;
	
	private SasPortData m_SasPortData;
	private SasPhyData m_SasPhyData;
	/**
	 * Internal kind of the attached device: 0 is the local controller or an expander under a
	 * controller, 1 the alternate controller, 2 a drive, 3 an expander under an ESM, 5 an unknown
	 * device and 6 a host. A value of -1 means none was set, and SASReport drops rows of type 5 or
	 * -1.
	 */
	private int m_DeviceType = -1;
	private String[] m_RowData;
	private int m_SasParentId;
	private TrayInfo m_TrayInfo = null;
	private LocationInfo m_LocationInfo = null;
	private SasAddress m_HostAddress = null;
	private String m_DeviceName = null;
	
	/**
	 * The sasParentId is the 1-based number of the owning SAS device, matching the number in that
	 * device's summary line.
	 */
	public SASPortRowData(SasPortData sasPortData, SasPhyData sasPhyData, int sasParentId , StorageArrayInfo storageArray)
	{
		super(storageArray);
		
		m_SasPortData = sasPortData; 
		m_SasPhyData = sasPhyData;
		m_SasParentId = sasParentId;
		setDeviceTrayInfo();
		setRowData();	
	}

	public String[] getRowData()
	{
		 return m_RowData;
	}

	public String getPrimarySubtitle()
	{
		String primarySubtitle = "";

		// A tray type name is only added when the location's tray resolves; otherwise only the
		// channel number is shown.
		if( (m_LocationInfo != null) && (m_LocationInfo.getTrayInfo() != null))
		{
			Object[] messageArguments = {Integer.valueOf(getChannel()),m_LocationInfo.getTrayInfo().getTypeString()};
			primarySubtitle = MessageFormat.format(Resource.getString("SOC_CHANNEL_SUBTITLE"),messageArguments);
		}
		else
			primarySubtitle = MessageFormat.format(Resource.getString("DRIVE_CHANNEL"),new Object[] {Integer.valueOf(getChannel())});
			
		return primarySubtitle;
	}

	public int getType()
	{
		return m_DeviceType;
	}

	public LocationInfo getLocationInfo()
	{
		 return m_LocationInfo;
	}
	
	public int getPrimarySortKey()
	{		
		
		int primarySortKey = -1;
		int typeSortKey = 0;
		
		// Channels are shifted by one so that channel 0 still adds to the key, and a channel type
		// of 1 scales it by ten. For example, channel 2 with type 1 and a tray id of 5 in a tray
		// holding both controllers and drives gives 30 * 1000 + 2000 / 10 + 5 = 30205.
		int channelSortKey = getChannel() + 1;
		if(m_SasPortData.getAttachedDevice().getChannelType().getValue() == 1)
			channelSortKey *= 10;

		if(m_TrayInfo != null)
		{
			
			// Trays with only controllers sort before mixed trays, and mixed trays before
			// drive-only trays; a tray with no slots of either kind keeps type key 0.
			if((m_TrayInfo.getNumControllerSlots() > 0)&&(m_TrayInfo.getNumDriveSlots() == 0))
				typeSortKey = 1;
			else
				if((m_TrayInfo.getNumControllerSlots() > 0)&&(m_TrayInfo.getNumDriveSlots() > 0))
					typeSortKey = 2;
				else
					if(m_TrayInfo.getNumDriveSlots() > 0)
						typeSortKey = 3;
							
			// calculate the primary sort key from:
			// channel 0 -n
			// primary type sort key Controller only - 100
			// Controller and drive 200
			// drive only 300
			// tray id
			primarySortKey = (channelSortKey * MAX_CONSTANT) + (typeSortKey* MAX_CONSTANT)/10 + m_TrayInfo.getTrayId();
		}
		
		// This stays -1 when no tray was resolved, so rows without a tray sort first.
		return primarySortKey;
	}
		
	public int getSecondarySortKey()
	{
		// The key starts from the slot, or -1 if there is no location, and an offset is added for
		// the device kind. A drive in slot 4 gives 1004, a controller with no location gives 99,
		// and a type 5 or -1 device gets no offset.
		int secondarySortKey = -1;
		
		if(m_LocationInfo != null)
			secondarySortKey = m_LocationInfo.getSlot();

		switch(m_DeviceType)
		{
			case 0:
			case 1:
			case 3: 
				secondarySortKey += 100;
				break;
			
			case 2:
				secondarySortKey += 1000;
				break;
		
			case 6:
				secondarySortKey += 10;
				break;		
		}
				
		return secondarySortKey;
	}

	public int getChannel()
	{
		return m_SasPortData.getAttachedDevice().getChannel();
	}

	/**
	 * This is only set for host-attached ports (type 6); for every other kind it returns null.
	 */
	protected byte[] getHostAddressBytes()
	{
		
		byte[] hostAddressBytes = null;
		if(m_HostAddress != null)
				hostAddressBytes = m_HostAddress.getValue();
		return hostAddressBytes;
	}

	/**
	 * The attached-device type from the port data is mapped onto m_DeviceType, and then a location
	 * is resolved through the storage array info.
	 */
	private void setDeviceTrayInfo()
	{
		ControllerRef controllerRef = null;
		
		controllerRef = new ControllerRef();
		SasAttachedDeviceTypeData sasAttachedDeviceData = m_SasPortData.getAttachedDevice().getSasAttachedDeviceData();
		int deviceType = sasAttachedDeviceData.getType().getValue();
		
		try
		{
			// Both fields are cleared first, so a lookup that fails partway never leaves values
			// from an earlier call.
			m_LocationInfo = null;
			m_TrayInfo = null;
			switch(deviceType)
			{
				// unknown device with a physical location
				case 1:
					{
						m_DeviceType = 5;
						Location deviceLocation = sasAttachedDeviceData.getPhysicalLocation();
						if(deviceLocation == null)
						{
							Trace.println(88,"Unknown Device Location is null");
							break;
						}
						m_LocationInfo = new LocationInfo(deviceLocation);
						// The tray reference from the storage array's tray info is copied into the
						// new LocationInfo, so that getTrayInfo further down can resolve it.
						m_TrayInfo = m_StorageArrayInfo.getTrayInfoFor(deviceLocation.getTrayRef());
						m_LocationInfo.setTrayRef(m_TrayInfo.getTrayRef());
						break;
					}
				case 2:
					{
						m_DeviceType = 2;
						DriveRef driveRef = sasAttachedDeviceData.getDrive();
						if(driveRef == null)
						{
							Trace.println(79,"SAS Port DriveRef is null");
							break;
						}
						DriveInfo driveInfo = m_StorageArrayInfo.getDriveInfoFor(driveRef);
						m_LocationInfo = driveInfo.getLocationInfo();
						break;
					}
				case 3:
					{
						
						SasExpanderInfo sasExpanderInfo = m_StorageArrayInfo.getSasExpanderFor(sasAttachedDeviceData.getExpander());
						m_DeviceName = Resource.getString("SAS_EXPANDER_DEVICE");
						
						// Expanders take their location from the component that holds them: parent
						// type 2 is a controller and 3 is an ESM.
						switch(sasExpanderInfo.getParent().getExpanderParentType().getValue())
						{
						
							case 2:
								m_DeviceType = 0;
								ControllerInfo controllerInfo = sasExpanderInfo.getParentController();
								if(controllerInfo != null)
									m_LocationInfo = controllerInfo.getLocationInfo();
								else
									Trace.println(79,"SAS Port controllerInfo is null");
								break;
								
							case 3:
								m_DeviceType = 3;
								EsmInfo esmInfo = sasExpanderInfo.getParentEsm();
								if(esmInfo != null)
									m_LocationInfo = esmInfo.getLocationInfo();
								else
									Trace.println(79,"SAS Port Expander/ESM componentRef is null");
								break;
									
							default:
								m_LocationInfo = null;
								Trace.println(79,"SAS Port Expander/Unknown parent");
								break;
						}
						break;
					}
		// Note fall through in case statement. If the device type is local controller set the controller ref to the local controller ref and 
		// fall through to the case statement where the controller ref is evaluated
				case 4:
					m_DeviceType = 0;
					controllerRef.setRefToken(sasAttachedDeviceData.getLocalController().getRefToken());

				case 5:
					// Since m_DeviceType starts at -1 and case 4 sets it to 0, this branch runs
					// only when the attached device is the alternate controller.
					if(m_DeviceType == -1)
					{
						m_DeviceType = 1;
						controllerRef.setRefToken(sasAttachedDeviceData.getAlternateController().getRefToken());
					}
				
					m_DeviceName = Resource.getString("SAS_IOC_DEVICE");
					
					ControllerInfo controllerInfo = m_StorageArrayInfo.getControllerInfoFor(controllerRef);
					if(controllerInfo != null)
						m_LocationInfo = controllerInfo.getLocationInfo();
					else
						Trace.println(79,"SAS Port controllerInfo is null");
						
					break;

				// A host has no physical location, so the location and tray stay null and only the
				// remote port address is kept.
				case 6:
					m_DeviceType = 6;
					m_HostAddress = sasAttachedDeviceData.getRemoteHostPortAddress();
					break;
						
				default:
					Trace.println(88,"Unrecognized device type");
			}
		
			// For every kind, the tray is taken from the resolved location, which replaces any
			// tray found earlier in case 1.
			if(m_LocationInfo != null)
				m_TrayInfo = m_LocationInfo.getTrayInfo();
			
		}
		catch(NullPointerException e)
		{
			// Any null in the lookup chain ends the lookup at that point; the fields keep whatever
			// was set before the exception, and the row is still built.
			Trace.println(79,"NullPointerException caught "+e);
			Trace.printStackTrace(79,e);

		}
		
	}


	private void setRowData()
	{
		// Six slots: indices 0 and 1 stand for the two link rate columns and stay 0, so they are
		// never treated as not applicable; indices 2 to 5 hold the error counts.
		int phyErrorCounts[] = new int[NUMBER_COLUMNS - NON_DATA_COLUMNS];
		String rateHeadings[] = new String[NUMBER_LINK_RATE_COLUMNS];
		SasPhyErrorCounts sasPhyErrorCounts = m_SasPhyData.getErrorCounts();
		
		m_RowData = new String[NUMBER_COLUMNS];
		Arrays.fill(m_RowData, "");
		
		if((m_LocationInfo != null)&&(m_TrayInfo != null))
		{
			m_RowData[0] = resolveDeviceName();
			if(m_DeviceName != null)
				m_RowData[0] += m_DeviceName;
			
			// For phy data flagged invalid, the row shows only the name with an invalid-data
			// marker, and the other cells stay empty.
			if(!m_SasPhyData.getIsValid())
			{
				m_RowData[0] += Resource.getString("INVALID_DATA");
				return;
			}
			
			// Column 1 links this row to its device summary line through the shared 1-based
			// number.
			m_RowData[1] = Integer.toString(m_SasParentId);
			m_RowData[2] = String.valueOf(m_SasPhyData.getPhyIdentifier());
			
			rateHeadings[0] = SamUtilities.getInterfaceSpeedString(m_SasPhyData.getCurrentSpeed().getValue());
			rateHeadings[1] = SamUtilities.getInterfaceSpeedString(m_SasPhyData.getMaximumSpeed().getValue());
			
			// set up the phy error counts so they are all displayed in a uniform iteration
			// the first entries are reserved for the link rates
		
			phyErrorCounts[NUMBER_LINK_RATE_COLUMNS] = sasPhyErrorCounts.getInvalidDwordCount();
			phyErrorCounts[NUMBER_LINK_RATE_COLUMNS + 1] = sasPhyErrorCounts.getRunningDisparityErrorCount();
			phyErrorCounts[NUMBER_LINK_RATE_COLUMNS + 2] = sasPhyErrorCounts.getLossOfDwordSyncCount();
			phyErrorCounts[NUMBER_LINK_RATE_COLUMNS + 3] = sasPhyErrorCounts.getResetProblemCount();
	
			// Index i goes to column i + 3. A negative count shows as not applicable, indices 0
			// and 1 show the speed strings, and the others show the number, so a reset problem
			// count of 7 at index 5 writes "7" into column 8.
			for(int errorCountIndex = 0; errorCountIndex < phyErrorCounts.length; errorCountIndex++)
				if(phyErrorCounts[errorCountIndex] < 0)
					m_RowData[errorCountIndex + NON_DATA_COLUMNS] = Resource.getString("NOT_APPLICABLE");
				else
					// link rates and error counts cannot be compared  and are handled separately
					if(errorCountIndex <= 1)
						m_RowData[errorCountIndex + NON_DATA_COLUMNS] = rateHeadings[errorCountIndex];
					else
						m_RowData[errorCountIndex + NON_DATA_COLUMNS] = Integer.toString(phyErrorCounts[errorCountIndex]);
		}
		else
			m_RowData[0] = Resource.getString("INVALID_NAME");
			
	}
}
