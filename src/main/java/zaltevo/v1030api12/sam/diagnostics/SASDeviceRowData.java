/*
 * Builds the one-line summary for a single SAS device in a diagnostics report, using its 1-based
 * list number and the place where its port provider sits. The summary is built once in the
 * constructor and read afterwards through getSummaryLine. The location is found by asking the
 * storage array info for the controller, drive or expander behind the port provider, then for that
 * component's tray. If any lookup fails, the text falls back to an "unknown location" resource
 * string and a trace line is written.
 */
package zaltevo.v1030api12.sam.diagnostics;

import zaltevo.trace.Trace;
import zaltevo.v1030api12.sam.jal.ControllerInfo;
import zaltevo.v1030api12.sam.jal.DriveInfo;
import zaltevo.v1030api12.sam.jal.SasExpanderInfo;
import zaltevo.v1030api12.sam.jal.StorageArrayInfo;
import zaltevo.v1030api12.sam.jal.TrayInfo;
import zaltevo.v1030api12.symbol.SasData;

import java.text.MessageFormat;

public class SASDeviceRowData 
{
	/**
	 * Set by the constructor and never changed afterwards, so getSummaryLine never returns null
	 * for a constructed object.
	 */
	private String m_SasSummaryLine  = null;
	private int m_SasListId;
	private SasData m_SasData;
	private StorageArrayInfo m_StorageArrayInfo;
		
	/**
	 * The storage array info must be set before setSummaryLine runs, because the parent location
	 * lookup reads it.
	 */
	public SASDeviceRowData(SasData sasData, int sasListId,StorageArrayInfo storageArray)
	{
		m_SasData = sasData;
		m_SasListId = sasListId;
		m_StorageArrayInfo = storageArray;
		setSummaryLine();	
	}

	public String getSummaryLine()
	{
		return m_SasSummaryLine;
	}

	private void setSummaryLine()
	{
		// The first argument is the device number shown to the user; SASReport passes the array
		// index plus one, so the first device is 1.
		Object[] messageArguments = {Integer.valueOf(m_SasListId),getParentLocation()};
		
		m_SasSummaryLine = MessageFormat.format(Resource.getString("SAS_DEVICE_DETAIL"),messageArguments);
	}

	private String getParentLocation()
	{
		// The placeholder order depends on the parent kind: controller and expander texts take
		// {slot or ESM location, tray id}, while the drive text takes {tray id, slot name}.
		Object[] messageArguments = {null,null};
		String parentLocation = Resource.getString("RLSINFO_ESM_LOCATION_UNKNOWN");
		TrayInfo tray = null;
		
		// 1 is a controller, 2 a drive and 3 an expander; any other value keeps the
		// unknown-location text and only writes a trace line.
		switch(m_SasData.getPortProvider().getType().getValue())
		{

			// controller
			case 1:
			{	
				// get controller location
				ControllerInfo controllerInfo = m_StorageArrayInfo.getControllerInfoFor(m_SasData.getPortProvider().getController());
				if(controllerInfo != null)
				{
					// get the tray
					tray = m_StorageArrayInfo.getTrayInfoFor(controllerInfo.getLocationInfo().getTrayRef());
					messageArguments[0] = controllerInfo.getControllerSlotName();
					if(tray != null)
					{
						messageArguments[1] = Integer.toString(tray.getTrayId());
						// format a string that contains the location of the controller
						parentLocation = MessageFormat.format(Resource.getString("SAS_IOC_PARENT_CONTROLLER"),messageArguments);
					}
				}
				
				// A controller slot name may already be stored in the arguments, but it is only
				// used if the tray is found too.
				if((controllerInfo == null) || (tray == null))
					Trace.println(79,"SAS Device "+m_SasListId+" Parent controllerRef is not correct or null");
				break;
			}
				
				
			// drive
			case 2:
			{
				// get drive info
				DriveInfo driveInfo = m_StorageArrayInfo.getDriveInfoFor(m_SasData.getPortProvider().getDrive());
				if(driveInfo != null)
				{
					// see if we can find the tray for this drive
					tray = m_StorageArrayInfo.getTrayInfoFor(driveInfo.getLocationInfo().getTrayRef());
					if(tray != null)
					{
						messageArguments[0] = String.valueOf(tray.getTrayId());
						messageArguments[1] = driveInfo.getDriveSlotName();
						// generate a location string for the drive
						parentLocation = MessageFormat.format(Resource.getString("DRIVE"),messageArguments);
					}
				}
				
				// Only a missing drive is traced here; a drive whose tray is not found still
				// returns the unknown-location text without a trace line.
				if(driveInfo == null)
					Trace.println(79,"Drive info or tray not found");
				
				break;
			}

			// expander
			case 3:
			{
				
				SasExpanderInfo sasExpanderInfo = m_StorageArrayInfo.getSasExpanderFor(m_SasData.getPortProvider().getExpander());
				if(sasExpanderInfo != null)
				{
					
					// parent type 2 is a controller, anything else is treated as an ESM
					if(sasExpanderInfo.getParent().getExpanderParentType().getValue() == 2)
					{
						// The tray comes from the parent controller's location, so the result
						// names the controller that holds the expander.
						tray = m_StorageArrayInfo.getTrayInfoFor(sasExpanderInfo.getParentController().getLocationInfo().getTrayRef());
						messageArguments[0] = sasExpanderInfo.getParentController().getControllerSlotName();
						if(tray != null)
						{
							messageArguments[1] = Integer.toString(tray.getTrayId());
							parentLocation = MessageFormat.format(Resource.getString("SAS_EXPANDER_PARENT_CONTROLLER"),messageArguments);
						}
					}
					else
					{
						tray = m_StorageArrayInfo.getTrayInfoFor(sasExpanderInfo.getParentEsm().getLocationInfo().getTrayRef());
						messageArguments[0] = sasExpanderInfo.getParentEsm().getPhysicalLocationString();
						if(tray != null)
						{
							messageArguments[1] = Integer.toString(tray.getTrayId());
							parentLocation = MessageFormat.format(Resource.getString("SAS_EXPANDER_PARENT_ESM"),messageArguments);
						}
					}
				}
				
				if((sasExpanderInfo == null)||(tray == null))
					Trace.println(79,"Sas Device "+m_SasListId+" Parent SasExpanderRef is not correct or null");
				break;
			}
			
			default:
				Trace.println(79,"Sas Device Parent type is unknown");

		}
		
		// This is either a formatted location or the unknown-location default; it is never null
		// unless a resource lookup returns null.
		return parentLocation;
	}

}
