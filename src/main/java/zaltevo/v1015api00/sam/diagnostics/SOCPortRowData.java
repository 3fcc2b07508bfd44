package zaltevo.v1015api00.sam.diagnostics;

import zaltevo.trace.Trace;
import zaltevo.v1015api00.sam.jal.ControllerInfo;
import zaltevo.v1015api00.sam.jal.LocationInfo;
import zaltevo.v1015api00.sam.jal.StorageArrayInfo;
import zaltevo.v1015api00.sam.jal.TrayInfo;
import zaltevo.v1015api00.symbol.ComponentRef;
import zaltevo.v1015api00.symbol.ControllerRef;
import zaltevo.v1015api00.symbol.DriveRef;
import zaltevo.v1015api00.symbol.Location;
import zaltevo.v1015api00.symbol.SocPortData;
import zaltevo.v1015api00.symbol.SocPortDiagnosticData;

import java.text.MessageFormat;

/** This class holds the row information for SOC Port data */
public class SOCPortRowData extends ErrorCountsContent
{
	public static final int 	   NUMBER_COLUMNS = 14;
	public static final int		   MAX_CONSTANT = 1000;

	private SocPortData       	   m_SocPortData;
	private int                	   m_SocParentId;
	private int                	   m_DeviceType = -1;
	private String             	   m_RowData[];
	private TrayInfo 		   	   m_TrayInfo = null;
	private LocationInfo	 	   m_LocationInfo = null;

	public SOCPortRowData (SocPortData socPortData, int socParentId, StorageArrayInfo storageArrayInfo)
	{
		// Put together the data needed for the strings, this is for drive and soc ports
		super (storageArrayInfo);
		m_SocPortData = socPortData;
		m_SocParentId = socParentId;

		setDeviceTrayInfo ();
		setRowData ();
	}

    	/** This sets the device type and the location and tray info for the device connected to the soc port.
		It assumes that the pointers are good; a NullPointerException along the way is caught and traced */
    	private void setDeviceTrayInfo ()
	{
		int					deviceType = m_SocPortData.getDevice().getSocConnectedDeviceData().getType().getValue();
		ControllerRef 		tempControllerRef = null;
		ControllerRef 		localControllerRef = null;
		ControllerRef 		alternateControllerRef = null;
		DriveRef			driveRef = null;
		ComponentRef		esmRef = null;
		ComponentRef		sfpRef = null;
		Location  	 		deviceLocation = null;

		tempControllerRef = new ControllerRef ();

		// Get all the pointers initially and then decide which one, based on type
		localControllerRef = m_SocPortData.getDevice().getSocConnectedDeviceData().getLocalController();
		alternateControllerRef = m_SocPortData.getDevice().getSocConnectedDeviceData().getAlternateController();
		driveRef = m_SocPortData.getDevice().getSocConnectedDeviceData().getDrive();
		esmRef = m_SocPortData.getDevice().getSocConnectedDeviceData().getEsm();
		sfpRef = m_SocPortData.getDevice().getSocConnectedDeviceData().getSfp();
		deviceLocation = m_SocPortData.getDevice().getSocConnectedDeviceData().getPhysicalLocation();

		try
		{
			m_LocationInfo = null;
			m_TrayInfo = null;

			switch (deviceType)
			{
				// Local controller, falls through to the peer controller lookup
				case 0:
					{
						m_DeviceType = 0;
						tempControllerRef.setRefToken ((localControllerRef.getRefToken ()));
					}

				// Peer controller
				case 1:
					{
						if (m_DeviceType == -1)
						{
							m_DeviceType = 1;
							tempControllerRef.setRefToken ((alternateControllerRef.getRefToken ()));
						}
						ControllerInfo tempControllerInfo = m_StorageArrayInfo.getControllerInfoFor (tempControllerRef);
						if (tempControllerInfo != null)
						{
							m_LocationInfo = tempControllerInfo.getLocationInfo ();
						}
						else
						{
							Trace.println (79, "Soc Port controllerInfo is null");
						}
						break;
					}
				// Drive
				case 2:
					{
						m_DeviceType = 2;

						if (driveRef == null)
						{
							Trace.println (79, "Soc Port DriveRef is null");
						}
						else
						{
							m_LocationInfo = (m_StorageArrayInfo.getDriveInfoFor (driveRef)).getLocationInfo ();
						}
						break;
					}
				// ESM
				case 3:
					{
						m_DeviceType = 3;
						if (esmRef == null)
						{
							Trace.println (79, "Soc Port ESM componentRef is null");
						}
						else
						{
							m_LocationInfo = (m_StorageArrayInfo.getEsmInfoFor (esmRef)).getLocationInfo ();
						}
						break;
					}
				// SFP
				case 4:
					{
						m_DeviceType = 4;
						if (sfpRef == null)
						{
							Trace.println (79, "Soc Port SFP componentRef is null");
						}
						else
						{
							m_LocationInfo = (m_StorageArrayInfo.getSfpInfoFor (sfpRef)).getLocationInfo ();
						}
						break;
					}

				// Unknown device
				case 5:
					{
						m_DeviceType = 5;
						if (deviceLocation == null)
						{
							Trace.println (88, "Unknown Device Location is null");
						}
						else
						{
							m_LocationInfo = new LocationInfo (deviceLocation);

							m_TrayInfo = m_StorageArrayInfo.getTrayInfoFor (deviceLocation.getTrayRef ());
							m_LocationInfo.setTrayRef (m_TrayInfo.getTrayRef ());
						}
						break;
					}

				default:
					{
						Trace.println (88, "Cannot resolve the tray ref, do not know the device type");
						break;
					}
			}

			// Now do a little trick and asign it to the trayInfo, this is for other quick lookups
			if (m_LocationInfo != null)
			{
				m_TrayInfo = m_LocationInfo.getTrayInfo ();
			}
		}
		catch (NullPointerException npe)
		{
			Trace.println (79, "NullPointerException caught " + npe);
            Trace.printStackTrace (79, npe);
		}
	}

	/** Get the row data itself initialized properly for the specific type */
	public String[] getRowData ()
	{
		return (m_RowData);
	}

	/** Get the sub title name for the section */
	public String getPrimarySubtitle ()
	{
		String    subtitleText = "";
		Object    formatData[] = new Object [2];
		Object[]  drivePortFormat = new Object [1];

		if ((m_LocationInfo != null) && (m_LocationInfo.getTrayInfo () != null))
		{
			formatData[0] = Integer.toString (getChannel ());
			formatData[1] = m_LocationInfo.getTrayInfo ().getTypeString ();

			subtitleText = MessageFormat.format (Resource.getString ("SOC_CHANNEL_SUBTITLE"), formatData);
		}
		else
		{
			// Without tray info only the channel is shown
			drivePortFormat[0] = Integer.toString (getChannel ());
			subtitleText = MessageFormat.format (Resource.getString ("DRIVE_CHANNEL"), drivePortFormat);
		}

		return (subtitleText);
	}

	/** Return the type for this entry to sort against */
	public int getType ()
	{
		return (m_DeviceType);
	}

	/** Return the location info to allow for the SOC report to lookup other things, like trayID */
	public LocationInfo getLocationInfo ()
	{
		return (m_LocationInfo);
	}

	/** Get the primary key to sort against if needed */
	public int getPrimarySortKey ()
	{
		int trayType = 0;

		// decide what order is needed and use this as the key
		// trays with only controller slots come first, then mixed trays, then the drive trays
		if (m_TrayInfo != null)
		{
			if ((m_TrayInfo.getNumControllerSlots () > 0) && (m_TrayInfo.getNumDriveSlots () == 0))
			{
				trayType = 1;
			}
			else
			{
				// Trays with both controller and drive slots
				if ((m_TrayInfo.getNumControllerSlots () > 0) && (m_TrayInfo.getNumDriveSlots () > 0))
				{
					trayType = 2;
				}
				else
				{
					if (m_TrayInfo.getNumDriveSlots () > 0)
					{
						// This is a drive tray
						trayType = 3;
					}
				}
			}

			// Now multiply it by the constant, and then add this to it so we can get the proper placement
			return (((getChannel () + 1) * MAX_CONSTANT) + (trayType * MAX_CONSTANT / 10 + m_TrayInfo.getTrayId ()));
		}

		// return the proper number so if we cant find the tray there is no data here
		return (-1);
	}

	/** Get the channel for this object */
	public int getChannel ()
	{
		return (m_SocPortData.getDevice().getChannel ());
	}

	/** Get the secondary key to sort against, use the slot, plus the appropriate constant so the devices of different types are not next to each other */
	public int getSecondarySortKey ()
	{
		// this should be set to something
		int priority = -1;

		if (m_LocationInfo != null)
		{
			priority = m_LocationInfo.getSlot ();
		}

		switch (m_DeviceType)
		{
			// ESM
			case 3:
					priority = priority + 100;
					break;

			// SFP
			case 4:
					priority = priority + 500;
					break;

			// Drive
			case 2:
					priority = priority +	1000;
					break;

			// Local and peer controller
			case 0:
			case 1:
					priority = priority + 100;
					break;

			// Unknown device
			case 5:
					break;
		}

		return (priority);
	}

	// do a little work so this class can be less generic cause all we are interested in is how to get the row data for this sucker
	private void setRowData ()
	{
        SocPortDiagnosticData socPortDiagnosticData = null;
		int                   diagIntData[] = new int [11];
		Object                portNameData[] = new Object[1];

		m_RowData = new String [NUMBER_COLUMNS];

		if ((m_LocationInfo == null) || (m_TrayInfo == null))
		{
			m_RowData[0] = Resource.getString ("INVALID_NAME");

	    	// set the fucking data so theres at least something in the damn field, if its not here...
			for (int subIndex = 1; subIndex < SOCPortRowData.NUMBER_COLUMNS; subIndex++)
			{
				m_RowData[subIndex] = "";
			}
			return ;
		}
		// Fill in the row here
		m_RowData[0] = resolveDeviceName ();
		if (m_DeviceType == 4)
		{
			portNameData [0] = ((m_StorageArrayInfo.getSfpInfoFor  (m_SocPortData.getDevice().getSocConnectedDeviceData().getSfp())).getPhysicalLocationString ());

			m_RowData[0] = MessageFormat.format (Resource.getString ("SOC_SFP"), portNameData);
		}
		m_RowData[1] = Integer.toString (m_SocParentId);
		m_RowData[2] = getPortMode ();

		socPortDiagnosticData = m_SocPortData.getSocPortDiagData ();
		int           numElements = 0;

		// Collect the diagnostic values in column order
		diagIntData[numElements++] = (socPortDiagnosticData.getPortState ()).getValue();
		diagIntData[numElements++] = socPortDiagnosticData.getPortInsertionCount ();
		diagIntData[numElements++] = (socPortDiagnosticData.getLoopState ()).getValue();
		diagIntData[numElements++] = socPortDiagnosticData.getLoopUpCount ();
		diagIntData[numElements++] = socPortDiagnosticData.getCrcErrorCount ();
		diagIntData[numElements++] = socPortDiagnosticData.getRelativeFrequencyDriftErrorAverage ();
		diagIntData[numElements++] = socPortDiagnosticData.getLoopCycleCount ();
		diagIntData[numElements++] = socPortDiagnosticData.getOsErrorCount ();
		diagIntData[numElements++] = socPortDiagnosticData.getPortConnectionsAttemptedCount ();
		diagIntData[numElements++] = socPortDiagnosticData.getPortConnectionsHeldOffCount ();
		diagIntData[numElements++] = socPortDiagnosticData.getPortUtilization ();

		for (int index = 0; index < numElements; index++)
		{
			// Negative values are not usable
			if (diagIntData[index] < 0)
			{
				m_RowData[index + 3] = Resource.getString ("NOT_APPLICABLE");
			}
			else
			{
				// Now put the data on the screen
				m_RowData[index + 3] = Integer.toString (diagIntData[index]);
			}
		}

		// Now set the proper names for these 2 guys since they can be translated into descriptive words
		m_RowData[3] = getPortStateName (diagIntData[0]);
		m_RowData[5] = getLoopStateName (diagIntData[2]);
	}

	private String getLoopStateName (int state)
	{
		String returnMessage = "";

		switch (state)
		{
			case 0:
					returnMessage = Resource.getString ("SOC_LOOP_STATE_DOWN");
					break;
			case 1:
					returnMessage = Resource.getString ("SOC_LOOP_STATE_INIT");
					break;
			case 2:
					returnMessage = Resource.getString ("SOC_LOOP_STATE_OPEN_INIT");
					break;
			case 3:
					returnMessage = Resource.getString ("SOC_LOOP_STATE_UP");
					break;
			case 4:
					returnMessage = Resource.getString ("SOC_LOOP_STATE_ACTIVE");
					break;
			default:
					returnMessage = Resource.getString ("STATE_UNKNOWN");
		}

		return (returnMessage);
	}

	private String getPortStateName (int state)
	{
		String returnMessage = "";

		switch (state)
		{
			case 1:
					returnMessage = Resource.getString ("SOC_PORT_STATE_INSERTED");
					break;
			case 2:
					returnMessage = Resource.getString ("SOC_PORT_STATE_INSERTED_MANUAL");
					break;
			case 3:
					returnMessage = Resource.getString ("SOC_PORT_STATE_LOOPBACK");
					break;
			case 4:
					returnMessage = Resource.getString ("SOC_PORT_STATE_DIAG_XMIT");
					break;
			case 5:
					returnMessage = Resource.getString ("SOC_PORT_STATE_BYPASSED");
					break;
			case 6:
					returnMessage = Resource.getString ("SOC_PORT_STATE_BYP_NO_FRU");
					break;
			case 7:
					returnMessage = Resource.getString ("SOC_PORT_STATE_BYP_TX_FAULT");
					break;
			case 8:
					returnMessage = Resource.getString ("SOC_PORT_STATE_BYP_LIP_F8");
					break;
			case 9:
					returnMessage = Resource.getString ("SOC_PORT_STATE_BYP_DATA_TIMEOUT");
					break;
			case 10:
					returnMessage = Resource.getString ("SOC_PORT_STATE_BYP_RX_LOS");
					break;
			case 11:
					returnMessage = Resource.getString ("SOC_PORT_STATE_BYP_SYNC_LOSS");
					break;
			case 12:
					returnMessage = Resource.getString ("SOC_PORT_STATE_BYP_LIP_ISOL");
					break;
			case 13:
					returnMessage = Resource.getString ("SOC_PORT_STATE_BYP_PTBI");
					break;
			case 14:
					returnMessage = Resource.getString ("SOC_PORT_STATE_BYP_MANUAL");
					break;
			case 15:
					returnMessage = Resource.getString ("SOC_PORT_STATE_BYP_REDUNDANT");
					break;
			case 16:
					returnMessage = Resource.getString ("SOC_PORT_STATE_BYP_SNOOP");
					break;
			case 17:
					returnMessage = Resource.getString ("SOC_PORT_STATE_BYP_CRC_THRESH");
					break;
			case 18:
					returnMessage = Resource.getString ("SOC_PORT_STATE_BYP_INVALID_OS_THRESH");
					break;
			default:
					returnMessage = Resource.getString ("STATE_UNKNOWN");
			}

		return (returnMessage);
	}

	private String getPortMode ()
	{
		String portMode = "";

		switch ((m_SocPortData.getSocPortMode ()).getValue ())
		{
			case 0:
					portMode = Resource.getString ("SOC_DEVICE_MODE");
					break;
			case 1:
					portMode = Resource.getString ("SOC_TREE_MODE");
					break;
			case 2:
					portMode = Resource.getString ("SOC_STRING_MODE");
					break;
			default:
					portMode = Resource.getString ("NOT_APPLICABLE");
					break;
		}

		return (portMode);
	}
}
