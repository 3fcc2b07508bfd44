/*
 * Builds a one-line text summary for a SAS device row from the device data, a list id and
 * storage-array lookup tables. The constructor stores these and then formats the summary at once
 * from a resource pattern filled with the id and a parent-location string. That location comes
 * from switching on the device's port-provider type (controller, drive or expander), looking up
 * the matching info object and its tray, and formatting a type-specific resource string. If a
 * lookup fails, the location stays at an "unknown location" resource and a trace line is usually
 * written. The summary is stored once, so later changes to the passed objects do not show in it.
 */
package zaltevo.v1153api1.sam.diagnostics;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.ControllerInfo;
import zaltevo.v1153api1.sam.jal.DriveInfo;
import zaltevo.v1153api1.sam.jal.SasExpanderInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.TrayInfo;
import zaltevo.v1153api1.sam.profile.ProfileUtil;
import zaltevo.v1153api1.symbol.SasData;
import zaltevo.v1153api1.symbol.SasExpanderParentType;
import zaltevo.v1153api1.symbol.SasPortProviderDeviceType;

import java.text.MessageFormat;

public class SASDeviceRowData {
	/**
	 * Null only until the constructor calls setSummaryLine.
	 */
	private String m_SasSummaryLine = null;
	private int m_SasListId;
	private SasData m_SasData;
	private StorageArrayInfo m_StorageArrayInfo;
	
	/**
	 * Constructor
	 * @param sasDevice
	 * @param id
	 * @param storageArrayInfo
	 */
	public SASDeviceRowData(SasData sasDevice, int id, StorageArrayInfo storageArrayInfo){
		m_SasData = sasDevice;
		m_SasListId = id;
		m_StorageArrayInfo = storageArrayInfo;
		// Must run after the three fields are set, because getParentLocation reads m_SasData,
		// m_StorageArrayInfo and m_SasListId.
		setSummaryLine();
		
	}

	/**
	 * @return m_SasSummaryLine
	 */
	public String getSummaryLine(){
		return m_SasSummaryLine;
	}
	
	/**
	 * Set the summayLine
	 */
	private void setSummaryLine(){
		// The list id is argument 0 and the location is argument 1; if the pattern gives no format
		// type, MessageFormat formats the int with locale grouping, so 1234 may show as "1,234".
		m_SasSummaryLine = MessageFormat.format(Resource.getString("SAS_DEVICE_DETAIL"),
				m_SasListId, getParentLocation());
	}
	
	/**
	 * Get parent location string
	 * @return String location string for the given SasData
	 */
	private String getParentLocation(){
		// Returned unchanged whenever a lookup below fails or the provider type matches no case.
		String parentDescription = Resource.getString("RLSINFO_ESM_LOCATION_UNKNOWN");
		//Get all the info tables needed
		TrayInfo trayInfo = null;
		ControllerInfo controllerInfo = null;
		SasExpanderInfo expanderInfo = null;
		// Shared by all branches; each branch fills only the slots its own pattern uses.
		Object [] twoArgs = new Object [2];
		Object [] threeArgs = new Object [3];
		
		// Port provider type: 1 = controller, 2 = drive, 3 = expander
		switch (m_SasData.getPortProvider().getType().getValue()) {
			case SasPortProviderDeviceType.SAS_PORT_PROVIDER_CONTROLLER:
				controllerInfo = m_StorageArrayInfo.getControllerInfoFor(m_SasData.getPortProvider().getController());
				
				if (controllerInfo != null) {
					// The tray is found through the controller's location; a missing tray leaves
					// the default description.
					trayInfo = m_StorageArrayInfo.getTrayInfoFor(controllerInfo.getLocationInfo().getTrayRef());
					//Create tray/controller parent string
					twoArgs[0] = controllerInfo.getControllerSlotName();
					if (trayInfo != null){
						twoArgs[1] = Integer.toString(trayInfo.getTrayId());
						parentDescription = MessageFormat.format(
								Resource.getString("SAS_IOC_PARENT_CONTROLLER"), twoArgs);
					}
				}
				
				//Trace when either the controller or its tray could not be found
				if ((controllerInfo == null) || (trayInfo == null)){
					// Written when either lookup fails, while the description keeps its default.
					Trace.println(79, "SAS Device " + m_SasListId + 
							" Parent controllerRef is not correct or null");
				}
				break;
			case SasPortProviderDeviceType.SAS_PORT_PROVIDER_DRIVE:
				DriveInfo driveInfo = m_StorageArrayInfo.getDriveInfoFor(m_SasData.getPortProvider().getDrive());
								
				if (driveInfo != null){
					trayInfo = m_StorageArrayInfo.getTrayInfoFor(driveInfo.getLocationInfo().getTrayRef());
					if (trayInfo != null) {
						// Drives in this tray kind use a three-argument pattern: tray id, drawer
						// location, then slot name.
						if (ProfileUtil.isDriveInWembleyTray(driveInfo)) {
							String drawerLocation = String.valueOf(driveInfo.getDrawerLocation());
							threeArgs[0] = String.valueOf(trayInfo.getTrayId());
							threeArgs[1] = drawerLocation;
							threeArgs[2] = driveInfo.getDriveSlotName();
							parentDescription = MessageFormat.format(Resource.getString("DRIVE_WEMBLEY"), threeArgs);
						} else {
							
							twoArgs[0] = String.valueOf(trayInfo.getTrayId());
							twoArgs[1] = driveInfo.getDriveSlotName();
							parentDescription = MessageFormat.format(Resource.getString("DRIVE"), twoArgs);
						}
					}
				}
				
				// Only a missing drive is traced; a drive whose tray is not found keeps the
				// default text with no trace.
				if (driveInfo == null) {
					Trace.println(79, "Drive info or tray not found");
				}
				break;
			case SasPortProviderDeviceType.SAS_PORT_PROVIDER_EXPANDER:
				expanderInfo = m_StorageArrayInfo.getSasExpanderFor(m_SasData.getPortProvider().getExpander());
				if (expanderInfo != null) {
					
					// Expander parent type: 2 = controller, 3 = ESM, 4 = drawer
					if (expanderInfo.getParent().getExpanderParentType().getValue() == SasExpanderParentType.SAS_EXPANDER_PARENT_CONTROLLER) {
						trayInfo = m_StorageArrayInfo.getTrayInfoFor(expanderInfo.getParentController().getLocationInfo().getTrayRef());
						twoArgs[0] = expanderInfo.getParentController().getControllerSlotName();
						if (trayInfo != null) {
							twoArgs[1] = Integer.toString(trayInfo.getTrayId());
							parentDescription = MessageFormat.format(Resource.getString("SAS_EXPANDER_PARENT_CONTROLLER"), twoArgs);
						}
					} else if (expanderInfo.getParent().getExpanderParentType().getValue() == SasExpanderParentType.SAS_EXPANDER_PARENT_ESM) {
						trayInfo = m_StorageArrayInfo.getTrayInfoFor(expanderInfo.getParentEsm().getLocationInfo().getTrayRef());
						threeArgs[0] = expanderInfo.getParentEsm().getPhysicalLocationString();
						// The channel goes in slot 2 and the tray id in slot 1, so the pattern
						// order is location, tray, channel.
						threeArgs[2] = expanderInfo.getChannel();
						if (trayInfo != null) {
							threeArgs[1] = Integer.toString(trayInfo.getTrayId());
							parentDescription = MessageFormat.format(Resource.getString("SAS_EXPANDER_PARENT_ESM"), threeArgs);
						}
					} else if (expanderInfo.getParent().getExpanderParentType().getValue() == SasExpanderParentType.SAS_EXPANDER_PARENT_DRAWER){
						trayInfo = m_StorageArrayInfo.getTrayInfoFor(expanderInfo.getParentDrawer().getLocationInfo().getTrayRef());
						threeArgs[0] = expanderInfo.getParentDrawer().getPositionName();
						threeArgs[2] = expanderInfo.getChannel();
						if (trayInfo != null) {
							threeArgs[1] = Integer.toString(trayInfo.getTrayId());
							parentDescription = MessageFormat.format(Resource.getString("SAS_EXPANDER_PARENT_DRAWER"), threeArgs);
						}
					}
				}
				
				// Covers a missing expander, a missing tray and an unhandled parent type alike.
				if ((expanderInfo == null) || (trayInfo == null)){
					Trace.println(79, "Sas Device " + m_SasListId + 
							" Parent SasExpanderRef is not correct or null");
				}
				
				break;
			default:
					// For an unmatched provider type only this trace is written, and the default
					// location is returned.
					Trace.println(79, "Sas Device Parent type is unknown");
				}
		return parentDescription;
	}

}
