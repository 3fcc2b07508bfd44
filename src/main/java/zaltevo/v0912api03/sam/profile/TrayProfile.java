/*
 * Renders the tray part of a storage-array profile as indented, localized text. buildTraySection
 * walks every tray from the facade, and buildTrayProfileFor writes the tray header, its own
 * attributes, and then each component section in a fixed order: fans, batteries, power supplies,
 * thermal sensors, ESMs, UPSs, minihubs, then controller-attached GBICs and SFPs. Components come
 * back from StorageArrayInfo as arrays per tray. GBICs and SFPs are matched to their parent ESM,
 * minihub or controller by parent type and reference. Every label goes through ProfileResource,
 * and numeric status or type codes become resource keys through switch tables. Lines are added to
 * a StringBuffer through Profile.appendIndentedString, with nesting shown by indent levels from 0
 * to 4.
 */
package zaltevo.v0912api03.sam.profile;

import zaltevo.v0912api03.sam.jal.BatteryInfo;
import zaltevo.v0912api03.sam.jal.ControllerInfo;
import zaltevo.v0912api03.sam.jal.Convert;
import zaltevo.v0912api03.sam.jal.EsmInfo;
import zaltevo.v0912api03.sam.jal.FanInfo;
import zaltevo.v0912api03.sam.jal.GbicInfo;
import zaltevo.v0912api03.sam.jal.MinihubInfo;
import zaltevo.v0912api03.sam.jal.PowerSupplyInfo;
import zaltevo.v0912api03.sam.jal.SfpInfo;
import zaltevo.v0912api03.sam.jal.StorageArrayFacade;
import zaltevo.v0912api03.sam.jal.StorageArrayInfo;
import zaltevo.v0912api03.sam.jal.ThermalSensorInfo;
import zaltevo.v0912api03.sam.jal.TrayInfo;
import zaltevo.v0912api03.sam.jal.UpsInfo;
import zaltevo.v0912api03.sam.util.SamUtilities;
import zaltevo.v0912api03.symbol.ControllerGBIC;
import zaltevo.v0912api03.symbol.ControllerSFP;
import zaltevo.v0912api03.symbol.IOInterfaceTypeData;
import zaltevo.v0912api03.symbol.Tray;
import zaltevo.v0912api03.symbol.TrayTechnologyType;

import java.text.DateFormat;
import java.text.MessageFormat;
import java.util.Date;
import java.util.TimeZone;
import java.util.Vector;

/**
 * Package-private, and holds no per-call state beyond the facade, so one instance can build any
 * number of tray sections.
 */
class TrayProfile
{
	/**
	 * Only buildTraySection reads this facade; every other builder takes its StorageArrayInfo as a
	 * parameter.
	 */
	private StorageArrayFacade m_Facade = null;
	
	/**
	 * Slot numbers for fans and power supplies; any other slot value makes those sections leave
	 * out the location line.
	 */
	private static final int LOCATION_LEFT = 1;
	private static final int LOCATION_RIGHT = 2;
	
	//The hostMinihubFoundBefore is being used to track if GBIC-Minihub-HostPort
	//relationship is already reported
	private static boolean hostMinihubFoundBefore = false;
	
	//This will track the location where the first minihub is found
	//so that the information of additional minihub can be inserted properly
	private static int insertPoint = 0;
	
	/**
	 * Needed by callers of buildTraySection, which reads the array info from this facade.
	 */
	TrayProfile(StorageArrayFacade facade)
	{
		m_Facade = facade;
	}
	
	/**
	 * Leaves m_Facade null, so an instance built this way can use the builders that take a
	 * StorageArrayInfo, but buildTraySection would fail on the null facade.
	 */
	TrayProfile()
	{
	}
	
	/**
	 * Writes the top-level trays heading at indent 0 and then one block per tray in the order the
	 * array info returns them. Each block is separated by a newline. An array with no trays
	 * produces only the heading.
	 */
	void buildTraySection(StringBuffer buffer)
	{
		// Only the tray list is read here; the array info is fetched again for each tray, so both
		// reads must come from the same facade state.
		TrayInfo[] trayInfos = m_Facade.getStorageArrayInfo().getTrayInfos();
		//////////////////////////////////
		//Trays
		Profile.appendIndentedString(buffer, 
				ProfileResource.getString("PROFILE_TRAYS"),
				0);	
							
		//////////////////////////////////
		//Build Profile for all Trays
		for (int i = 0; i < trayInfos.length; i++)
		{
			// Each tray block is built in its own buffer and appended whole, so a tray's lines are
			// never interleaved with another tray's.
			buffer.append(buildTrayProfileFor(trayInfos[i], 
					m_Facade.getStorageArrayInfo()));
			// The extra newline gives a blank separator after every tray, including the last.
			buffer.append(Profile.m_NewLine);
		}
	}
		
	/*******************************************************
	 * Obtain tray profile for specified tray.
	 *******************************************************/
	String buildTrayProfileFor(TrayInfo ti, StorageArrayInfo sai)
	{
		// All component arrays are fetched up front from the array info, keyed by this tray,
		// before any text is written. The later loops only iterate them, and an empty array simply
		// adds no section.
		StringBuffer buffer = new StringBuffer("");
		MinihubInfo[] hostMinihubInfos = 
			sai.getHostSideMinihubInfosForTray(ti);
		MinihubInfo[] driveMinihubInfos = 
			sai.getDriveSideMinihubInfosForTray(ti);
		EsmInfo[] esmInfos = sai.getEsmInfosForTray(ti);
		SfpInfo[] sfpInfos = sai.getSfpInfosForTray(ti);
		PowerSupplyInfo[] pwsInfos = sai.getPowerSupplyInfosForTray(ti);
		GbicInfo[] gbicInfos = sai.getGbicInfosForTray(ti);
		BatteryInfo[] batteryInfos = sai.getBatteryInfosForTray(ti);
		FanInfo[] fanInfos = sai.getFanInfosForTray(ti);
		UpsInfo[] upsInfos = sai.getUpsInfosForTray(ti);
		ThermalSensorInfo[] tsInfos = sai.getThermalSensorInfosForTray(ti);
		
		TrayTechnologyType tt = ti.getTrayTechnologyType();
		// One argument slot is reused for every single-placeholder message below, and each section
		// overwrites arguments[0] before it formats.
		Object[] arguments = new Object[1];
		int indent = 0;
		int position = 0;
				
		// The tray id is passed as a plain string, so MessageFormat inserts it as text without
		// applying number formatting.
		arguments[0] = Integer.toString(ti.getTrayId());

		String stringKey = "";
        // Picks the heading key from the tray type code: 2 or 6 use the drive-tray pattern, 3 or 8
        // use PROFILE_2772_TRAY, 1 or 7 the controller-tray text, 4 the PCI RAID pattern, and
        // anything else the generic pattern. Every branch except the controller-tray one fills in
        // the tray id.
        switch (ti.getType().getValue())
		{
		case 2:
		case 6:
			stringKey = MessageFormat.format(
					ProfileResource.getString("PROFILE_DRIVE_TRAY"), 
					arguments);
			break;	
		case 3:
		case 8:
		    stringKey =  MessageFormat.format(
					ProfileResource.getString("PROFILE_2772_TRAY"), 
					arguments);
			break;
		// The controller-tray heading is used as-is with no tray-id argument, so a placeholder in
		// that resource would not be replaced.
		case 1:
	    case 7:
			stringKey = ProfileResource.getString("PROFILE_CONTROLLER_TRAY");
			break;
        case 4:
            stringKey = MessageFormat.format(
            		ProfileResource.getString("PROFILE_PCI_RAID_TRAY"),
            		arguments);
            break;
		default:
			stringKey = MessageFormat.format(
					ProfileResource.getString("PROFILE_GENERIC_TRAY"), 
					arguments);
			break;      	
		}
	
		// The pre-increment sets indent to 1 for the tray heading, so the tray's own attributes
		// below sit at level 2.
		Profile.appendIndentedString(buffer, stringKey, ++indent);
		
		///////////////////////////////////////
		//Tray Technology type
		switch (tt.getValue())
		{
		case 2:
			arguments[0] = ProfileResource.getString("TRAY_DRIVE_TYPE_FC");
			break;
		case 1:
			arguments[0] = ProfileResource.getString("TRAY_DRIVE_TYPE_SCSI");
			break;
		case 3:
			arguments[0] = ProfileResource.getString("TRAY_DRIVE_TYPE_SERIAL_ATA");
			break;
		case 4:
			arguments[0] = ProfileResource.getString("TRAY_DRIVE_TYPE_PARALLEL_ATA");
			break;
		default:
			arguments[0] = ProfileResource.getString("UNKNOWN");
		}
				
		// A tray id of -1 suppresses the technology line, although the technology label was
		// already chosen above.
		if (ti.getTrayId() != -1){
			Profile.appendIndentedString(buffer, MessageFormat.format(
					ProfileResource.getString("PROFILE_TRAY_TECHNOLOGY_TYPE"), 
					arguments),
					indent + 1);
		}
		
		
		///////////////////////////////////////
		//Data Rate Mismatch
		if (ti.getNumControllerSlots() > 0){
			// The mismatch line appears only for trays that report controller slots; its value is
			// the YES or NO resource text.
			if(ti.getDrvMHSpeedMismatch()){
				arguments[0] = ProfileResource.getString("YES");
			}
			else{
				arguments[0] = ProfileResource.getString("NO");
			}
			Profile.appendIndentedString(buffer, ProfileResource.getString(
					"PROFILE_MINIHUB_DATARATE_MISMATCH"), arguments, indent + 1);
		}
		
		///////////////////////////////////////
		//Part Number
		arguments[0] = ti.getPartNumber();
		// Part number, serial number and vendor lines are each skipped when the string is empty.
		// The cast and length call need these getters to return non-null strings.
		if (((String)arguments[0]).length() > 0){
			Profile.appendIndentedString(buffer, ProfileResource.getString(
					"PROFILE_TRAY_PART_NUMBER"), 
					arguments, indent + 1);
		}
		
		///////////////////////////////////////
		//Serial number
		arguments[0] = ti.getSerialNumber();
		if (((String)arguments[0]).length() > 0){
			Profile.appendIndentedString(buffer, ProfileResource.getString(
					"PROFILE_SERIAL_NUMBER"), 
					arguments, indent + 1);
		}
		
		///////////////////////////////////////
		//Vendor
		arguments[0] = ti.getVendorName();
		if (((String)arguments[0]).length() > 0){
			Profile.appendIndentedString(buffer, ProfileResource.getString(
					"PROFILE_TRAY_VENDOR"), 
					arguments, indent + 1);
		}
		
		
		///////////////////////////////////////
		//Manufacturer date
		if (ti.getManufacturerDate() > 0L){
			// The manufacturer date is printed only when it is positive. The value is treated as
			// seconds and multiplied by 1000 to get the milliseconds Date expects; for example,
			// 86400 becomes 86,400,000 ms, one day after the epoch.
			DateFormat dateFormat = DateFormat.getDateInstance(
					DateFormat.LONG);
			// Formatting in GMT keeps the printed calendar day the same regardless of the host's
			// local time zone.
			dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
			arguments[0] = dateFormat.format(new Date(
					ti.getManufacturerDate() * 1000));
			Profile.appendIndentedString(buffer, ProfileResource.getString(
					"PROFILE_TRAY_DATE_CODE"), 
					arguments, indent + 1);
		}
		
		
		
		// Path redundancy is shown only when isTrayLabelValid holds; the value is
		// PATH_REDUNDANCY_LOST when the tray reports non-redundant access, otherwise OK.
		if (isTrayLabelValid(ti, sai))
		{
			///////////////////////////////////////
			//Path Redundancy
			if (ti.getNonRedundantAccess()){
				arguments[0] = ProfileResource.getString("PATH_REDUNDANCY_LOST");
			}
			else{
				arguments[0] = ProfileResource.getString("OK");
			}
			Profile.appendIndentedString(buffer, ProfileResource.getString(
					"TRAY_PATH_REDUNDANCY"), 
					arguments, indent + 1);
		}
		
		
		///////////////////////////////////////
		//Tray ID conflict
		if (ti.getTrayIDConflict())
		{
			// Unlike the heading, the id here is an Integer, so MessageFormat applies locale
			// number formatting when the placeholder has no explicit format.
			arguments[0] = new Integer(ti.getTrayId());
			Profile.appendIndentedString(buffer, ProfileResource.getString(
					"PROFILE_TRAY_ID_CONFLICT"), arguments, indent + 1);
		}

		// From here on indent is 2: each component heading sits at 2 and its details at 3. The
		// fan, power-supply, ESM and minihub builders use their own fixed levels, which match
		// this.
		++indent;
		
		//FANS
		for (int i = 0; i < fanInfos.length; i++)
		{
			buffer.append(buildFanProfileFor(fanInfos[i]));
		}
		
		//////////////////////////////////
		//Battery Profile
		
		
		//We print battery info only if battery is configured
		if (sai.isBatteryPartOfConfig()){
		
			// Battery properties are a list whose first element is the heading line at indent 2;
			// every later element is a detail at indent 3.
			for (int i = 0; i < batteryInfos.length; i++)
			{
				Vector batteryPropertiesVector = getBatteryPropertiesFor(
						batteryInfos[i], sai);
				for (int j = 0; j < batteryPropertiesVector.size(); j++)
				{
					if (j == 0)
					{
						Profile.appendIndentedString(buffer, batteryPropertiesVector.elementAt(j).toString(), indent);
					}
					else
					{
						Profile.appendIndentedString(buffer, batteryPropertiesVector.elementAt(j).toString(), indent + 1);
					}
				}
			}
		}
		
		//Power Supply
		for (int i = 0; i < pwsInfos.length; i++)
		{
			// Power supplies are built by a static helper that returns finished text, so its fixed
			// indents of 2 and 3 must stay in step with the level set above.
			buffer.append(buildPowerSupplyProfileFor(pwsInfos[i]));
		}
		
		//Thermal sensors
		for (int i = 0; i < tsInfos.length; i++)
		{
			// Thermal sensor and UPS entries are a single status line at indent 2, already wrapped
			// in their status pattern by getComponentStatusString.
			Profile.appendIndentedString(buffer, 
					getComponentStatusString(4, 
					tsInfos[i].getStatus().getValue()), indent);
		
		}
		
		//ESM cards
		for (int i = 0; i < esmInfos.length; i++){
			// Each ESM block also lists the GBICs and SFPs whose parent is that ESM, so the tray's
			// GBIC and SFP lists are fetched again for every ESM.
			buffer.append(buildESMProfileFor(esmInfos[i], ti, sai));
		}
		
		//UPS
		for (int i = 0; i < upsInfos.length; i++){
			Profile.appendIndentedString(buffer, 
					getComponentStatusString(6, 
					upsInfos[i].getStatus().getValue()), indent);
		}
		
		//Minihubs
		for (int i = 0; i < hostMinihubInfos.length; i++)
		{
			// Host-side minihubs are listed before drive-side ones. Each minihub block also prints
			// the GBICs and SFPs whose parent is that minihub.
			buffer.append(buildMinihubProfileFor(hostMinihubInfos[i], ti, sai));
		}
		
		for (int i = 0; i < driveMinihubInfos.length; i++)
		{
			buffer.append(buildMinihubProfileFor(driveMinihubInfos[i], ti, sai));
		}
		
		//GBIC Direct Attach case
		for (int i = 0; i < gbicInfos.length; i++)
		{
			// The GBIC and SFP loops pass every module of the tray, but the section builders emit
			// text only for modules whose parent type is 3. Modules parented by an ESM or minihub
			// were already printed under that parent.
			buffer.append(buildGbicSectionFor(gbicInfos[i], sai));
		}
		
		//SFP Direct Attach case
		for (int i = 0; i < sfpInfos.length; i++)
		{
			buffer.append(buildSFPSectionFor(sfpInfos[i], sai));
		}
		
		return buffer.toString();
	}
	
	/*******************************************************
	 * Tray path redundancy is only reported for trays with
	 * drive slots, when a controller's first drive interface
	 * is of interface type 2 or 3.
	 *******************************************************/
	static boolean isTrayLabelValid(TrayInfo trayInfo, StorageArrayInfo sai)
	{
		
		// Neither the tray's own type nor its technology type is consulted; the result depends
		// only on its drive-slot count and the controllers of the whole array.
		boolean valid = false;
		ControllerInfo[] ci = sai.getControllerInfos();
		
		// A tray with no drive slots never gets the redundancy line, whatever the controllers
		// report.
		if (trayInfo.getNumDriveSlots() == 0)
		{
			return false;
		}
		
		// Returns on the first controller that qualifies, so the order of controllers does not
		// change the result. No controllers, or none qualifying, yields false.
		for(int j = 0; j < ci.length; j++)
		{
			IOInterfaceTypeData[] iitd =  ci[j].getDriveInterfaces();
			
			// Only the first drive interface of each controller is examined; a controller with no
			// drive interfaces is skipped.
			if (iitd.length > 0)
			{
				if (iitd[0].getInterfaceType().getValue() == 2
					|| iitd[0].getInterfaceType().getValue() == 3)
				{
					return true;
				}
			}
		}
		
		return valid;
	}
	
	/**
	 * Returns the ESM's lines as StringBuffers, and callers use toString on each. Element 0 is
	 * always the title; the rest are details in a fixed order: status, firmware, maximum and
	 * current rate, optional location, path redundancy, product id, part number, serial number,
	 * manufacturer, date, and an optional tray-id mismatch. Tray-level flags such as miswire,
	 * version mismatch and tray-id mismatch come from the parent tray found through the ESM's
	 * physical location.
	 */
	static Vector getESMPropertiesFor(EsmInfo esm, StorageArrayInfo sai)
	{
		Vector properties = new Vector();
		
		Object[] arguments = new Object[1];

		//Find the parent tray
		Tray t = sai.getTrayInfoFor(esm.getPhysicalLocation().getTrayRef());
		
		///////////////////////////////////////
		//String ESM Data
		properties.addElement(new StringBuffer(ProfileResource.getString("PROFILE_ESM_TITLE")));
		
		///////////////////////////////////////
		//Status
		arguments[0] = getComponentStatusString(5, esm.getStatus()
				.getValue());
		
		// A miswire is shown by appending a space and the miswire text to the status label, so it
		// stays on the same line. For example, an optimal ESM in a miswired tray reads as the
		// OPTIMAL label, a space, then PROFILE_ESM_MISWIRE.
		if (t.getEsmMiswire())
		{
			arguments[0] = new StringBuffer().append(arguments[0]).append(" ")
				.append(ProfileResource.getString("PROFILE_ESM_MISWIRE"))
				.toString();
		}
		
		properties.addElement(new StringBuffer(MessageFormat.format(ProfileResource.getString("PROFILE_ESM_STATUS_TITLE"), 
				arguments)));
		
		///////////////////////////////////////
		//SW Version
		arguments[0] = esm.getSoftwareVersion();
		// When the tray flags an ESM version mismatch, the same version value is shown through the
		// mismatch pattern instead of the normal one.
		if (t.getEsmVersionMismatch()){
			properties.addElement(
					new StringBuffer(MessageFormat.format(
							ProfileResource.getString("PROFILE_ESM_FW_VERSION_MISMATCH"), 
							arguments)));
		}
		else{
			properties.addElement(new StringBuffer
					(MessageFormat.format(
							ProfileResource.getString("PROFILE_ESM_FW_VERSION"), 
							arguments)));
		}
		
		///////////////////////////////////////
		//Max Speed
		arguments[0] = SamUtilities.getInterfaceSpeedString(
										esm.getMaxSpeed().getValue());
		properties.addElement(new StringBuffer(MessageFormat.format(ProfileResource.getString(
				"PROFILE_ESM_MAXIMUM_DATA_RATE"), arguments)));
		
		
		///////////////////////////////////////
		//Current Speed
		arguments[0] = SamUtilities.getInterfaceSpeedString(
										esm.getCurrentSpeed().getValue());
		properties.addElement(new StringBuffer(MessageFormat.format(ProfileResource.getString(
				"PROFILE_ESM_CURRENT_DATA_RATE"), arguments)));

		//////////////////////////////////////
		//Location
		
		//Location is only reported for trays of type 6
		if (t.getType().getValue() == 6)
		{
			// Slot 1 maps to the left label, slot 2 to the right label, and any other slot to the
			// unknown-location label.
			switch (esm.getPhysicalLocation().getSlot())
			{
			case 1:
				properties.addElement(
						new StringBuffer(ProfileResource.getString("PROFILE_ESM_LOCATION_LEFT")));
				break;
			
			case 2:
				properties.addElement(
						new StringBuffer(ProfileResource.getString(
						"PROFILE_ESM_LOCATION_RIGHT")));
				break;
				
			default:
				properties.addElement(
						new StringBuffer(ProfileResource.getString(
						"PROFILE_ESM_LOCATION_UNKNOWN")));
			}
		}
		
		///////////////////////////////////////
		//Path Redundancy
		arguments[0] = ProfileResource.getString("OK");
		// The default is OK, and it is replaced only when the ESM reports non-redundant access.
		if (esm.getNonRedundantAccess())
		{
			arguments[0] = ProfileResource.getString("PATH_REDUNDANCY_LOST");
		}
	
		properties.addElement(new StringBuffer(MessageFormat.format(
				ProfileResource.getString("CARD_PATH_REDUNDANCY"), 
				arguments)));
		
		///////////////////////////////////////
		//Product ID
		arguments[0] = esm.getProductID();
		// Product id, part number, serial number and manufacturer always produce a line: an empty
		// string is replaced by NOT_AVAILABLE rather than the line being dropped.
		if (((String)arguments[0]).length() == 0)
		{
			arguments[0] = ProfileResource.getString("NOT_AVAILABLE");
		}
		properties.addElement(new StringBuffer(MessageFormat.format(ProfileResource.getString(
				"PROFILE_ESM_PRODUCT_ID"), arguments)));
		
		///////////////////////////////////////
		//Part Number
		arguments[0] = esm.getPartNumber();
		if (((String)arguments[0]).length() == 0)
		{
			arguments[0] = ProfileResource.getString("NOT_AVAILABLE");
		}
		properties.addElement(new StringBuffer(MessageFormat.format(
				ProfileResource.getString("PROFILE_ESM_PART_NUMBER"), 
				arguments)));
		
		
		///////////////////////////////////////
		//Serial Number
		arguments[0] = esm.getSerialNumber();
		if (((String)arguments[0]).length() == 0)
		{
			arguments[0] = ProfileResource.getString("NOT_AVAILABLE");
		}
		properties.addElement(new StringBuffer(MessageFormat.format(
				ProfileResource.getString("PROFILE_ESM_SERIAL_NUMBER"), 
				arguments)));
		
		///////////////////////////////////////
		//Manufacturer
		arguments[0] = esm.getManufacturer();
		if (((String)arguments[0]).length() == 0)
		{
			arguments[0] = ProfileResource.getString("NOT_AVAILABLE");
		}
		properties.addElement(new StringBuffer(MessageFormat.format(
				ProfileResource.getString("PROFILE_ESM_MANUFACTUERER"), 
				arguments)));
		
		///////////////////////////////////////
		//Manufacturer Date
		if (esm.getManufacturerDate() < 1000L )
		{
			// Values below 1000 count as not available. Otherwise the value is taken as seconds
			// since the epoch and printed as a long GMT date.
			arguments[0] = ProfileResource.getString("NOT_AVAILABLE");
		}
		else
		{
			DateFormat dateFormat = DateFormat.getDateInstance(
					DateFormat.LONG);
			dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
			arguments[0] = dateFormat.format(new Date(
					esm.getManufacturerDate() * 1000));
		}
		properties.addElement(new StringBuffer(MessageFormat.format(
				ProfileResource.getString("PROFILE_ESM_DATE_CODE"), 
				arguments)));
		
		///////////////////////////////////////
		//TrayID conflict
		if (t.getTrayIDMismatch())
		{
			// The tray id is passed as a string here, so it appears without number grouping.
			arguments[0] = Integer.toString(t.getTrayId());
			properties.addElement(
					new StringBuffer(MessageFormat.format(
							ProfileResource.getString("PROFILE_ESM_TRAYID_MISMATCH"), 
							arguments)));
		}
		
		return properties;
	}
		
	/**
	 * Prints the ESM property list with the title at indent 2 and the details at 3, then the GBICs
	 * and SFPs of tray t that belong to this ESM, each with a heading at 3 and details at 4. The
	 * local indent starts at 0 and is reset to 3 before the module loops.
	 */
	String buildESMProfileFor(EsmInfo esm, TrayInfo t, StorageArrayInfo sai)
	{
		StringBuffer buffer = new StringBuffer("");
		int indent = 0;
		Vector properties = null;
		// These are every module in the tray; the loops below keep only those whose parent type is
		// 1 and whose parent ESM reference equals this ESM's reference.
		GbicInfo[] gbicInfos = sai.getGbicInfosForTray(t);
		SfpInfo[] sfpInfos = sai.getSfpInfosForTray(t);
		Object[] arguments = new Object[1];
		
		//Properties
		properties = getESMPropertiesFor(esm, sai);
		
		for (int i = 0; i < properties.size(); i++)
		{
			if (i == 0){
				Profile.appendIndentedString(buffer, properties.elementAt(i).toString(), indent + 2);
			}
			else{
				Profile.appendIndentedString(buffer, properties.elementAt(i).toString(), indent + 3);
			}
		}
		
		//GBICs whose parent is this ESM (parent type 1)
		indent = 3;
		for (int j = 0; j < gbicInfos.length; j++)
		{
			// Both the parent type and the reference must match. A module whose parent type is 1
			// but which belongs to the other ESM in the tray is skipped.
			if (gbicInfos[j].getParentData().getGbicParentType().getValue() == 1)
			{
				if (esm.getReference().equals(
						gbicInfos[j].getParentData().getParentEsm()))
				{
					Profile.appendIndentedString(buffer, ProfileResource.getString(
							"PROFILE_GBIC"), indent);
				
					arguments[0] = getComponentStatusString(
							8, 
							gbicInfos[j].getStatus().getValue());
					Profile.appendIndentedString(buffer, 
							ProfileResource.getString("PROFILE_GBIC_STATUS"), 
							arguments, indent + 1);
							
					//location of GBIC
					arguments[0] = getGBICLocationString(gbicInfos[j].getGbicPort().getValue());
					// The location label is the whole line, so it is appended without a pattern.
					Profile.appendIndentedString(buffer, (String)arguments[0], indent + 1);
					
					//GBIC Type
					arguments[0] = getGBICTypeString(gbicInfos[j].getGbicType().getValue());
					Profile.appendIndentedString(buffer, 
							ProfileResource.getString("PROFILE_GBIC_TYPE"), 
							arguments, indent + 1);
				}
			}
		}
		
		//SFPs whose parent is this ESM (parent type 1)
		indent = 3;
		for (int j = 0; j < sfpInfos.length; j++)
		{
			if (sfpInfos[j].getParentData().getSfpParentType().getValue() == 1)
			{
				if (esm.getReference().equals(
						sfpInfos[j].getParentData().getParentEsm()))
				{
					Profile.appendIndentedString(buffer, ProfileResource.getString(
							"PROFILE_SFP"), indent);
					// SFP details are written by the shared helpers at indent 4, the same layout
					// used under minihubs.
					buffer.append(getSFPStatusFor(sfpInfos[j], indent + 1));
					buffer.append(buildSFPProfileFor(sfpInfos[j], indent + 1));		
				}
			}
		}
		
		return buffer.toString();
	}
	
	/**
	 * Emits a GBIC block only when the module's parent type is 3, and returns an empty string
	 * otherwise, so the tray loop can pass every GBIC through it. The heading is at indent 2 and
	 * the details at 3.
	 */
	private static String buildGbicSectionFor(GbicInfo gbicInfo, StorageArrayInfo sai)
	{
		Object[] arguments = new Object[1];
		StringBuffer buffer = new StringBuffer("");
		
		//Only GBICs with parent type 3 (controller) are reported here
		if (gbicInfo.getParentData().getGbicParentType().getValue() == 3)
		{
			Profile.appendIndentedString(buffer, ProfileResource.getString(
					"PROFILE_GBIC"), 2);
			
			///////////////////////////////////////
			//Status
			arguments[0] = getComponentStatusString(8, 
					gbicInfo.getStatus().getValue());
			Profile.appendIndentedString(buffer, 
					ProfileResource.getString("PROFILE_GBIC_STATUS"), 
					arguments, 3);
			
			///////////////////////////////////////
			//Parent controller
			ControllerGBIC controllerGbic = gbicInfo.getParentData().getControllerGBIC();
			// The parent controller must resolve in the array info, since its slot name is read
			// straight from the lookup result.
			arguments[0] = sai.getControllerInfoFor(
					controllerGbic.getParentController()).getControllerSlotName();
			// Controller GBIC type 1 adds the host-GBIC line and type 2 the drive-GBIC line, both
			// naming the controller slot; any other type adds no controller line.
			switch (controllerGbic.getControllerGBICType().getValue())
			{
			case 1:
				Profile.appendIndentedString(buffer, ProfileResource.getString(
						"TRAY_COMPONENTS_CONTROLLER_HOST_GBIC"), arguments, 3);
				break;
			case 2:
				Profile.appendIndentedString(buffer, ProfileResource.getString(
						"TRAY_COMPONENTS_CONTROLLER_DRIVE_GBIC"), arguments, 3);
				break;
			default:
				break;
			}
			
			//location of GBIC
			arguments[0] = getGBICLocationString(gbicInfo.getGbicPort().getValue());
			Profile.appendIndentedString(buffer, (String)arguments[0], 3);
			
			//GBIC Type
			arguments[0] = getGBICTypeString(gbicInfo.getGbicType().getValue());
			Profile.appendIndentedString(buffer, 
					ProfileResource.getString("PROFILE_GBIC_TYPE"), 
					arguments, 3);
		}
		
		return buffer.toString();
	}
	
	/**
	 * Works like buildGbicSectionFor for SFPs: only parent type 3 produces text, with the heading
	 * at 2 and the details at 3, and the controller line depends on whether the SFP type is host
	 * (1) or drive (2).
	 */
	static String buildSFPSectionFor(SfpInfo sfpInfo, StorageArrayInfo sai)
	{
		Object[] arguments = new Object[1];
		StringBuffer buffer = new StringBuffer("");
		
		//Only SFPs with parent type 3 (controller) are reported here
		if (sfpInfo.getParentData().getSfpParentType().getValue() == 3)
		{
			Profile.appendIndentedString(buffer, ProfileResource.getString(
					"PROFILE_SFP"), 2);
			
			///////////////////////////////////////
			//Status
			arguments[0] = getComponentStatusString(9, 
					sfpInfo.getStatus().getValue());
			Profile.appendIndentedString(buffer, 
					ProfileResource.getString("PROFILE_SFP_STATUS"), 
					arguments, 3);
			
			///////////////////////////////////////
			//Parent controller
			ControllerSFP controllerSfp = sfpInfo.getParentData().getControllerSFP();
			arguments[0] = sai.getControllerInfoFor(
					controllerSfp.getParentController()).getControllerSlotName();
			switch (controllerSfp.getControllerSFPType().getValue())
			{
			case 1:
				Profile.appendIndentedString(buffer, ProfileResource.getString(
						"TRAY_COMPONENTS_CONTROLLER_HOST_SFP"), arguments, 3);
				break;
			case 2:
				Profile.appendIndentedString(buffer, ProfileResource.getString(
						"TRAY_COMPONENTS_CONTROLLER_DRIVE_SFP"), arguments, 3);
				break;
			default:
				break;
			}
			
			// After the status and controller lines, the shared SFP detail builder adds location,
			// speed, media and vendor data at the same indent 3.
			buffer.append(buildSFPProfileFor(sfpInfo, 3));
		}
		
		return buffer.toString();
	}
	
	/**
	 * Writes the minihub's own block and then the GBICs and SFPs of tray t whose parent type is 2
	 * and whose parent minihub equals this minihub's reference. Modules get a heading at indent 3
	 * and details at 4.
	 */
	private String buildMinihubProfileFor(MinihubInfo minhiInfo, TrayInfo t, StorageArrayInfo sai)
	{
		GbicInfo[] gbicInfos = sai.getGbicInfosForTray(t);
		SfpInfo[] sfpInfos = sai.getSfpInfosForTray(t);
		StringBuffer buffer = new StringBuffer("");
		
		// The minihub heading is fixed at indent 2 inside getMinihubProfileFor, and the 3 passed
		// here sets only the detail lines.
		buffer.append(getMinihubProfileFor(minhiInfo, sai, 3));
		
		//GBICs whose parent is this minihub (parent type 2)
		for (int j = 0; j < gbicInfos.length; j++)
		{
			// The parent type is tested first, so the minihub reference is compared only for
			// modules parented by a minihub.
			if (gbicInfos[j].getParentData().getGbicParentType().getValue() == 2
					&& minhiInfo.getReference().equals(
							gbicInfos[j].getParentData().getParentMinihub()))
			{
				Profile.appendIndentedString(buffer, ProfileResource.getString(
						"PROFILE_GBIC"), 3);
				buffer.append(buildGBICProfileFor(gbicInfos[j], 3));
			}
		}
		
		//SFPs whose parent is this minihub (parent type 2)
		for (int j = 0; j < sfpInfos.length; j++)
		{
			if (sfpInfos[j].getParentData().getSfpParentType().getValue() == 2
					&& minhiInfo.getReference().equals(
							sfpInfos[j].getParentData().getParentMinihub()))
			{
				Profile.appendIndentedString(buffer, ProfileResource.getString(
						"PROFILE_SFP"), 3);
				// GBICs get their level 4 from buildGBICProfileFor, which increments the 3 it is
				// given, while SFP helpers are given 4 directly.
				buffer.append(getSFPStatusFor(sfpInfos[j], 4));
				buffer.append(buildSFPProfileFor(sfpInfos[j], 4));
			}
		}
		
		return buffer.toString();
	}
	
	/**
	 * Returns plain Strings: the FAN title, an optional location line, and a status line. For
	 * example, a fan in slot 2 with status 2 yields the title, the LOCATION pattern filled with
	 * RIGHT, and the STATUS pattern filled with FAILED.
	 */
	static Vector getFanPropertiesFor(FanInfo fi)
	{
		Vector properties = new Vector();
		Object[] arguments = new Object[1];

		properties.add(ProfileResource.getString("FAN"));
		// Only slots 1 and 2 get a location line; any other slot leaves the list with two
		// elements.
		switch (fi.getLocationInfo().getSlot())
		{
		case LOCATION_LEFT:
			arguments[0] = ProfileResource.getString("LEFT");
			properties.add(MessageFormat.format(ProfileResource.getString("LOCATION"), 
					arguments));
			break;		
		case LOCATION_RIGHT:
			arguments[0] = ProfileResource.getString("RIGHT");
			properties.add(MessageFormat.format(ProfileResource.getString("LOCATION"), 
					arguments));
			break;
		default:
			break;
		}
		
		// Fan status comes back already wrapped in the STATUS pattern, so it is added directly as
		// a full line.
		String status = getComponentStatusString(1, 
				fi.getStatus().getValue());
		properties.add(status);
		
		return properties;
	}
	
	/**
	 * Prints the power-supply properties with the first element, the title, at indent 2 and every
	 * other element at indent 3, and returns the text without touching the caller's buffer.
	 */
	static String buildPowerSupplyProfileFor(PowerSupplyInfo psi)
	{
		StringBuffer buffer = new StringBuffer("");
		Vector properties = getPowerSupplyPropertiesFor(psi);
		int indent = 0;
		
		for (int i = 0; i < properties.size(); i++)
		{
			if (i == 0)
			{
				Profile.appendIndentedString(buffer, properties.elementAt(i).toString(), indent + 2);
			}
			else
			{
				Profile.appendIndentedString(buffer, properties.elementAt(i).toString(), indent + 3);
			}
			
		}
		
		return buffer.toString();
	}
	
	/**
	 * Same layout as the power-supply builder: title at indent 2 and the rest at 3. It is an
	 * instance method only by declaration and uses no instance state.
	 */
	private String buildFanProfileFor(FanInfo fi)
	{
		StringBuffer buffer = new StringBuffer("");
		Vector properties = getFanPropertiesFor(fi);
		int indent = 0;
		
		for (int i = 0; i < properties.size(); i++)
		{
			if (i == 0)
			{
				Profile.appendIndentedString(buffer, properties.elementAt(i).toString(), indent + 2);
			}
			else
			{
				Profile.appendIndentedString(buffer, properties.elementAt(i).toString(), indent + 3);
			}
			
		}
		
		return buffer.toString();
	}
	
	/**
	 * Returns the title, an optional location line, the status, and then part number, serial
	 * number and vendor lines when non-empty. A date line follows only if one of those was present
	 * or the date is positive.
	 */
	static Vector getPowerSupplyPropertiesFor(PowerSupplyInfo psi)
	{
		Vector properties = new Vector();
		
		Object[] arguments = new Object[1];

		long manufacturerDate = 0L;
		// Set by any present part number, serial number or vendor, or by a positive date, and
		// decides whether the date-of-manufacture line is added at all.
		boolean additionalData = false;
	
		properties.add(ProfileResource.getString("PROFILE_POWERSUPPLY"));
		switch (psi.getLocationInfo().getSlot())
		{
		case LOCATION_LEFT:
			arguments[0] = ProfileResource.getString("LEFT");
			properties.add(MessageFormat.format(ProfileResource.getString("LOCATION"), 
					arguments));
			break;		
		case LOCATION_RIGHT:
			arguments[0] = ProfileResource.getString("RIGHT");
			properties.add(MessageFormat.format(ProfileResource.getString("LOCATION"), 
					arguments));
			break;
		default:
			break;
		}
	
		///////////////////////////////////////
		//Status
		arguments[0] = getComponentStatusString(3, 
				psi.getStatus().getValue());
					
		properties.add(MessageFormat.format(ProfileResource.getString("PROFILE_POWERSUPPLY_STATUS"), arguments));
			
		///////////////////////////////////////
		//Part Number
		arguments[0] = psi.getPartNumber();
		// Each of these lines is added only when its string is non-empty, unlike ESM and minihub
		// fields, which fall back to NOT_AVAILABLE.
		if (((String)arguments[0]).length() > 0){
			additionalData = true;
			properties.add(MessageFormat.format(ProfileResource.getString(
			"PROFILE_POWERSUPPLY_PART_NUMBER"), arguments));
		}
		
		///////////////////////////////////////
		//Serial number
		arguments[0] = psi.getSerialNumber();
		if (((String)arguments[0]).length() > 0){
			additionalData = true;
			properties.add(MessageFormat.format(ProfileResource.getString(
			"PROFILE_POWERSUPPLY_SERIAL_NUMBER"), arguments));
		}
		
		
		///////////////////////////////////////
		//Vendor
		arguments[0] = psi.getVendorName();
		if (((String)arguments[0]).length() > 0){
			additionalData = true;
			properties.add(MessageFormat.format(ProfileResource.getString(
			"PROFILE_POWERSUPPLY_VENDOR"), arguments));
		}
		
		///////////////////////////////////////
		//Manufacturer Date
		manufacturerDate = psi.getManufacturerDate();
		// A positive date forces the date line even when every text field is empty. For example,
		// with all strings empty and a date of 500, additionalData becomes true, yet 500 is below
		// 1000, so the line shows NOT_AVAILABLE.
		if (manufacturerDate > 0L)
		{
			additionalData = true;
		}
			
		// At 1000 or above the value is treated as seconds since the epoch and formatted as a long
		// GMT date.
		if (manufacturerDate < 1000L )
		{
			arguments[0] = ProfileResource.getString("NOT_AVAILABLE");
		}
		else
		{
			DateFormat dateFormat = DateFormat.getDateInstance(
					DateFormat.LONG);
			dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
			arguments[0] = dateFormat.format(new Date(
					manufacturerDate * 1000));
		}
			
		// With every text field empty and a date of 0 or less, no date line is added, and the list
		// ends at the status line.
		if (additionalData)
		{
			properties.add(MessageFormat.format(ProfileResource.getString("PROFILE_POWERSUPPLY_DATE_OF_MANUFACTURE"), arguments));
		}

		return properties;
	}
	
	/**
	 * Returns StringBuffer lines: the status line, an optional controller-slot location, the age
	 * line, and a remaining-life line. buildTrayProfileFor prints element 0 at indent 2 and the
	 * rest at 3, so the status line is the battery's heading.
	 */
	static Vector getBatteryPropertiesFor(BatteryInfo bi, 
			StorageArrayInfo sai)
	{
		
		Object[] arguments = new Object[1];
		Vector properties = new Vector();
		

		///////////////////////////////////////
		//Status
		
		switch (bi.getStatus().getValue())
		{
		case 1:
			arguments[0] = ProfileResource.getString("OPTIMAL");
			break;
		case 3:
			arguments[0] = ProfileResource.getString("NEAR_EXPIRATION");
			break;
		case 5:
			arguments[0] = ProfileResource.getString("REMOVED");
			break;
		case 4:
			arguments[0] = ProfileResource.getString("FAILED");
			break;
		case 2:
			arguments[0] = ProfileResource.getString("CHARGING");
			break;
		default:
			arguments[0] = ProfileResource.getString("NOT_AVAILABLE");
			break;
		}
			
		properties.addElement(
				new StringBuffer(MessageFormat.format(ProfileResource.getString("PROFILE_BATTERY_STATUS"), arguments)));
			
		/*******************************************************
		 * For batteries of type 2 the location is the slot
		 * name of the parent controller.
		 *******************************************************/			
		if (bi.getBatteryTypeData().getBatteryType().getValue() == 2)
		{
			// The parent controller is looked up in the array info. When no controller is found,
			// the location line is skipped rather than failing.
			ControllerInfo ci = 
				sai.getControllerInfoFor(
						bi.getBatteryTypeData().getParentController());
			
			if (ci != null)
			{
				arguments[0] = ci.getControllerSlotName();
				properties.addElement(
						new StringBuffer(MessageFormat.format(ProfileResource.getString("PROFILE_BATTERY_LOCATION"), arguments)));
			}
		}
	
		///////////////////////////////////////
		//Battery Age
		arguments[0] = Integer.toString(bi.getBatteryAge());
		// The age is passed as a string, so it is inserted without number grouping.
		properties.addElement(new StringBuffer(MessageFormat.format(ProfileResource.getString("BATTERY_AGE"), 
				arguments)));
		
		///////////////////////////////////////
		//Battery days remaining
		arguments[0] = new Integer(bi.getBatteryLifeRemaining());
		// The switch unboxes the Integer. -1 selects the not-applicable text and 0 the zero-days
		// text, while any other value, negative ones included, fills the days-left pattern. That
		// pattern gets an Integer, so MessageFormat may apply locale grouping to large counts.
		switch ((Integer)arguments[0])
		{
		case -1:
			properties.addElement(new StringBuffer(ProfileResource.getString("BATTERY_DAYS_LEFT_NOT_APPLICABLE")));
			break;
		case 0:
			properties.addElement(new StringBuffer(ProfileResource.getString("BATTERY_0_DAYS_LEFT")));
			break;
		default:
			properties.addElement(new StringBuffer(MessageFormat.format(ProfileResource.getString("BATTERY_DAYS_LEFT"), 
					arguments)));
		}
	
		return properties;
	}
	
	/**
	 * Builds one minihub block: a host or drive heading at fixed indent 2, then status, location,
	 * serial number, part number, vendor and date lines at the given indent. Empty strings become
	 * NOT_AVAILABLE. Host-side minihubs also update the static insert-point tracking.
	 */
	String getMinihubProfileFor(MinihubInfo minhiInfo, 
			StorageArrayInfo sai, int indent)
	{
		StringBuffer buffer = new StringBuffer("");
		// Two slots, because the host location pattern takes the controller slot name and the
		// channel. The other patterns read only slot 0, and slot 1 keeps the channel from the
		// location step.
		Object[] arguments = new Object[2];
		
		// Minihub type 1 takes the host-side branch; every other type value is reported as
		// drive-side.
		if (minhiInfo.getMinihubData().getMinihubType().getValue() == 1)
		{
			Profile.appendIndentedString(buffer, ProfileResource.getString(
					"PROFILE_TRAY_COMPONENTS_MINIHUB_HOST"), 2);	
			
			///////////////////////////////////////
			//Status
			arguments[0] = getComponentStatusString(7, 
												minhiInfo.getStatus().getValue());
			Profile.appendIndentedString(buffer, ProfileResource.getString(
					"PROFILE_TRAY_COMPONENTS_MINIHUB_STATUS"), 
					arguments, indent);
					
			///////////////////////////////////////
			//Location
			arguments[0] = 
				sai.getControllerInfoFor(
						minhiInfo.getMinihubData().getParentController()).getControllerSlotName();
			
			// The channel is given as a string, so it appears without number grouping.
			arguments[1] = Integer.toString(
					minhiInfo.getChannel());
			Profile.appendIndentedString(buffer, ProfileResource.getString(
					"PROFILE_TRAY_COMPONENTS_MINIHUB_HOST_LOCATION"), 
					arguments, indent);
			
			//Remember where the first host-side minihub was reported
			if (!hostMinihubFoundBefore)
			{
				// Runs at most once across all instances, because both fields are static and
				// nothing shown resets them. The stored offset is the length of this method's
				// local buffer at that moment, just after the host location line, not a position
				// in the tray or profile buffer.
				insertPoint = buffer.length();
				hostMinihubFoundBefore = true;
			}
			
		}
		else
		{
			// Drive-side minihubs report only the channel as their location, with no parent
			// controller.
			Profile.appendIndentedString(buffer, ProfileResource.getString(
					"PROFILE_TRAY_COMPONENTS_MINIHUB_DRIVE"), 2);
			
			///////////////////////////////////////
			//Status
			arguments[0] = getComponentStatusString(7, 
												minhiInfo.getStatus().getValue());
			Profile.appendIndentedString(buffer, ProfileResource.getString(
					"PROFILE_TRAY_COMPONENTS_MINIHUB_STATUS"), 
					arguments, indent);
					
			///////////////////////////////////////
			//Location
			arguments[0] = Integer.toString(minhiInfo.getChannel());	
			if (((String)arguments[0]).length() == 0)
			{
				arguments[0] = ProfileResource.getString("NOT_AVAILABLE");
			}
			
			Profile.appendIndentedString(buffer, ProfileResource.getString(
					"PROFILE_TRAY_COMPONENTS_MINIHUB_DRIVE_LOCATION"), 
					arguments, indent);
		}
		
		///////////////////////////////////////
		//Serial Number
		arguments[0] = minhiInfo.getSerialNumber();
		// The serial number, part number and vendor always print a line, using NOT_AVAILABLE for
		// empty strings; the date below uses the same 1000 threshold as the ESM and power-supply
		// sections.
		if (((String)arguments[0]).length() == 0)
		{
			arguments[0] = ProfileResource.getString("NOT_AVAILABLE");
		}
		Profile.appendIndentedString(buffer, ProfileResource.getString(
				"PROFILE_MINIHUB_SERIAL_NUMBER"), 
				arguments, indent);
	
		///////////////////////////////////////
		//Part Number
		arguments[0] = minhiInfo.getPartNumber();
		if (((String)arguments[0]).length() == 0)
		{
			arguments[0] = ProfileResource.getString("NOT_AVAILABLE");
		}	
		Profile.appendIndentedString(buffer, ProfileResource.getString(
				"PROFILE_MINIHUB_PART_NUMBER"), 
				arguments, indent);
		
		///////////////////////////////////////
		//Vendor
		arguments[0] = minhiInfo.getVendorName();
		if (((String)arguments[0]).length() == 0)
		{
			arguments[0] = ProfileResource.getString("NOT_AVAILABLE");
		}	
		Profile.appendIndentedString(buffer, ProfileResource.getString(
				"PROFILE_MINIHUB_VENDOR"), 
				arguments, indent);
		
		///////////////////////////////////////
		//Date of manufacture
		if (minhiInfo.getManufacturerDate() < 1000L )
		{
			arguments[0] = ProfileResource.getString("NOT_AVAILABLE");
		}
		else
		{
			DateFormat dateFormat = DateFormat.getDateInstance(
					DateFormat.LONG);
			dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
			arguments[0] = 
				dateFormat.format(new Date(minhiInfo.getManufacturerDate() * 1000));
		}	
		Profile.appendIndentedString(buffer, ProfileResource.getString(
				"PROFILE_MINIHUB_DATE_CODE"), 
				arguments, indent);
		
		return buffer.toString();
	}
	
	/**
	 * Formats a GBIC's status, location and type lines at one level below the given indent, so
	 * callers pass the level of the GBIC heading they already wrote.
	 */
	String buildGBICProfileFor(GbicInfo gbicInfo, int indent)
	{
		Object[] arguments = new Object[1];
		StringBuffer buffer = new StringBuffer("");
		
		//GBIC details are printed one level below the given indent
		indent++;
		
		///////////////////////////////////////
		//Status
		arguments[0] = getComponentStatusString(8, 
				gbicInfo.getStatus().getValue());
		Profile.appendIndentedString(buffer, 
				ProfileResource.getString("PROFILE_GBIC_STATUS"), 
				arguments, indent);
		
		//location of GBIC
		arguments[0] = getGBICLocationString(gbicInfo.getGbicPort().getValue());
		Profile.appendIndentedString(buffer, (String)arguments[0], indent);
		
		//GBIC Type
		arguments[0] = getGBICTypeString(gbicInfo.getGbicType().getValue());
		Profile.appendIndentedString(buffer, 
				ProfileResource.getString("PROFILE_GBIC_TYPE"), 
				arguments, indent);
		
		return buffer.toString();
	}
	
	/**
	 * Returns one status line for an SFP at the given indent, using the bare label from
	 * getComponentStatusString inside the PROFILE_SFP_STATUS pattern.
	 */
	static String getSFPStatusFor(SfpInfo sfpInfo, int indent)
	{
		StringBuffer buffer = new StringBuffer("");
		Object[] arguments = new Object[1];
		
		///////////////////////////////////////
		//Status
		arguments[0] = getComponentStatusString(9, 
								sfpInfo.getStatus().getValue());
		Profile.appendIndentedString(buffer, ProfileResource.getString(
				"PROFILE_SFP_STATUS"), arguments, indent);
		
		return buffer.toString();
	}
	
	/**
	 * Port 1 maps to the in label and port 2 to the out label; any other value, including 0, gives
	 * the unknown label.
	 */
	static String getSFPLocationString(int location)
	{
		switch (location)
		{
		case 1:
			return ProfileResource.getString("PROFILE_SFP_LOCATION_IN");
		case 2:
			return ProfileResource.getString("PROFILE_SFP_LOCATION_OUT");
		default:
			return ProfileResource.getString("PROFILE_SFP_LOCATION_UNKNOWN");
		}
	}
	
	/**
	 * Maps the link-length code to a label; codes outside 1 to 4 fall back to the generic UNKNOWN
	 * text.
	 */
	static String getSFPLinklengthString(int value)
	{
		switch (value)
		{
		case 1:
			return ProfileResource.getString("PROFILE_SFP_LINK_LENGTH_VLONG");
		case 2:
			return ProfileResource.getString("PROFILE_SFP_LINK_LENGTH_SHORT");
		case 3:
			return ProfileResource.getString("PROFILE_SFP_LINK_LENGTH_INTERMEDIATE");
		case 4:
			return ProfileResource.getString("PROFILE_SFP_LINK_LENGTH_LONG");
		default:
			return ProfileResource.getString("UNKNOWN");
		}
	}
	
	/**
	 * Codes 1 through 13 each have their own connector label; 0 and any value outside that range
	 * both return the unknown-connector label.
	 */
	static String getSFPConnectorTypeString(int value)
	{
		switch (value)
		{
		case 0:
			return ProfileResource.getString("PROFILE_SFP_CONNECTOR_UNKNOWN");
		case 1:
			return ProfileResource.getString("PROFILE_SFP_CONNECTOR_SC");
		case 2:
			return ProfileResource.getString("PROFILE_SFP_CONNECTOR_FCS1CC");
		case 3:
			return ProfileResource.getString("PROFILE_SFP_CONNECTOR_FCS2CC");
		case 4:
			return ProfileResource.getString("PROFILE_SFP_CONNECTOR_BNCORTNC");
		case 5:
			return ProfileResource.getString("PROFILE_SFP_CONNECTOR_FC_COAX");
		case 6:
			return ProfileResource.getString("PROFILE_SFP_CONNECTOR_F_JACK");
		case 7:
			return ProfileResource.getString("PROFILE_SFP_CONNECTOR_LC");
		case 8:
			return ProfileResource.getString("PROFILE_SFP_CONNECTOR_MT_RJ");
		case 9:
			return ProfileResource.getString("PROFILE_SFP_CONNECTOR_MU");
		case 10:
			return ProfileResource.getString("PROFILE_SFP_CONNECTOR_SG");
		case 11:
			return ProfileResource.getString("PROFILE_SFP_CONNECTOR_OPT_PIGTAIL");
		case 12:
			return ProfileResource.getString("PROFILE_SFP_CONNECTOR_HSSDCII");
		case 13:
			return ProfileResource.getString("PROFILE_SFP_CONNECTOR_COPPER_PIGTAIL");
		default:
			return ProfileResource.getString("PROFILE_SFP_CONNECTOR_UNKNOWN");
		}
	}
	
	/**
	 * Code 3 has no case, so it falls through to UNKNOWN together with every other unlisted value.
	 */
	static String getSFPTransmitterTypeString(int value)
	{
		switch (value)
		{
		case 1:
			return ProfileResource.getString("PROFILE_SFP_TRANSMITTER_TYPE_LWL_LC");
		case 2:
			return ProfileResource.getString("PROFILE_SFP_TRANSMITTER_TYPE_EIEE");
		case 4:
			return ProfileResource.getString("PROFILE_SFP_TRANSMITTER_TYPE_SWLWOOFC");
		case 5:
			return ProfileResource.getString("PROFILE_SFP_TRANSMITTER_TYPE_SWLWOFC");
		case 6:
			return ProfileResource.getString("PROFILE_SFP_TRANSMITTER_TYPE_LWL_LL");
		default:
			return ProfileResource.getString("UNKNOWN");
		}
	}

	/**
	 * Decodes a media bit mask into labels separated by spaces, from the highest weight (64) down
	 * to 1, and leaves a trailing space after the last one. For example, 5 yields the
	 * miniature-coax label, a space, the twin-axial label and a space.
	 */
	static String getSFPTransmissionTypeString(int bitMask)
	{
		String value = "";
		
		/**********************************/
		//We can receive more than one!
		/**********************************/
		if (bitMask < 1)
		{
			// Zero and negative masks return UNKNOWN instead of an empty string, since the loop
			// below would not run for them.
			return ProfileResource.getString("UNKNOWN");
		}
		
		// Each pass finds the largest weight that fits, appends its label, removes that weight
		// times the quotient, and restarts. For weights below 64 the quotient is always 1, but for
		// 64 it can be larger: 200 / 64 = 3 removes 192, leaving 8, so all bits at 64 and above
		// become one single-mode label.
		while(bitMask > 0)
		{
			int qutient = 0;
			qutient = bitMask / 64;
			if (qutient > 0)
			{
				value = new StringBuffer().append(value).append(
						ProfileResource.getString("PROFILE_SFP_TRANSMISSION_TM_SINGLE_MODE"))
					.append(" ").toString();
				bitMask -= qutient * 64;
				continue;
			}
		
			qutient = bitMask / 32;
			if (qutient > 0)
			{
				value = new StringBuffer().append(value).append(
						ProfileResource.getString("PROFILE_SFP_TRANSMISSION_TM_MULTI_MODE_M5"))
					.append(" ").toString();
				bitMask -= qutient * 32;
				continue;
			}
	
	
			qutient = bitMask / 16;
			if (qutient > 0)
			{
				value = new StringBuffer().append(value).append(
						ProfileResource.getString("PROFILE_SFP_TRANSMISSION_TM_MULTI_MODE_M6"))
					.append(" ").toString();
				bitMask -= qutient * 16;
				continue;
			}
			
			qutient = bitMask / 8;
			if (qutient > 0)
			{
				value = new StringBuffer().append(value).append(
						ProfileResource.getString("PROFILE_SFP_TRANSMISSION_TM_VIDEO_COAX"))
					.append(" ").toString();
				bitMask -= qutient * 8;
				continue;
			}
	
			qutient = bitMask / 4;
			if (qutient > 0)
			{
				value = new StringBuffer().append(value).append(
						ProfileResource.getString("PROFILE_SFP_TRANSMISSION_TM_MINIATURE_COAX"))
					.append(" ").toString();
				bitMask -= qutient * 4;
				continue;
			}
	
			qutient = bitMask / 2;
			if (qutient > 0)
			{
				value = new StringBuffer().append(value).append(
						ProfileResource.getString("PROFILE_SFP_TRANSMISSION_TM_SHIELDED_TWISTED_PAIR"))
					.append(" ").toString();
				bitMask -= qutient * 2;
				continue;
			}
		
			qutient = bitMask / 1;
			if (qutient > 0)
			{
				value = new StringBuffer().append(value).append(
						ProfileResource.getString("PROFILE_SFP_TRANSMISSION_TWIN_AXIAL_PAIR"))
					.append(" ").toString();
				bitMask -= qutient * 1;
				continue;
			}
		}
		
		return value;
	}
	
	/**
	 * Decodes a speed bit mask with weights 4, 2 and 1 into a comma-separated list. Labels are
	 * inserted at the front, so the output runs from lowest to highest speed. Masks below 1 return
	 * the unknown-speed label.
	 */
	static String getSFPSpeedString(int bitMask)
	{
		StringBuffer value = new StringBuffer();
		// True until the first label is written, so no comma goes before the first label; every
		// later label is followed by a comma before the text already built.
		boolean insertASmallComma = true;
		
		/**********************************/
		//We can receive more than one!
		/**********************************/
		if (bitMask < 1)
		{
			return ProfileResource.getString("PROFILE_SFP_SPEED_UNKNOWN");
		}
		
		while(bitMask > 0)
		{
			int qutient = 0;
			// Trace for 7: 7 / 4 = 1 gives the 4GIG label and leaves 3; then the 2GIG label and a
			// comma are put in front, leaving 1; then the 1GIG label and a comma, which reads
			// 1GIG, 2GIG, 4GIG. Masks of 8 or more collapse like the transmission mask: 9 / 4 = 2
			// removes 8 and leaves 1, giving 1GIG, 4GIG.
			qutient = bitMask / 4;
			if (qutient > 0)
			{
				if (!insertASmallComma)
				{
					value.insert(0, ProfileResource.getString(
							"SPECIAL_CHAR_COMMA"));
				}
				value.insert(0, ProfileResource.getString(
						"PROFILE_SFP_SPEED_4GIG"));
				insertASmallComma = false;
				bitMask -= qutient * 4;
				continue;
			}
		
			qutient = bitMask / 2;
			if (qutient > 0)
			{
				if (!insertASmallComma)
				{
					value.insert(0, ProfileResource.getString(
							"SPECIAL_CHAR_COMMA"));
				}				
				value.insert(0, ProfileResource.getString(
						"PROFILE_SFP_SPEED_2GIG"));
				insertASmallComma = false;
				bitMask -= qutient * 2;
				continue;
			}
	
			qutient = bitMask / 1;
			if (qutient > 0)
			{
				if (!insertASmallComma)
				{
					value.insert(0, ProfileResource.getString(
							"SPECIAL_CHAR_COMMA"));
				}
				value.insert(0, ProfileResource.getString(
						"PROFILE_SFP_SPEED_1GIG"));
				insertASmallComma = false;
				bitMask -= qutient * 1;
				continue;
			}
		}
		
		return value.toString();
	}
	
	/**
	 * Writes the SFP detail lines at the given indent: location, speed, link length, connector,
	 * transmitter, media, vendor id, revision, part number, serial number, name and date. The
	 * vendor fields are printed as returned, with no empty-string fallback.
	 */
	static String buildSFPProfileFor(SfpInfo sfpInfo, int indent)
	{
		StringBuffer buffer = new StringBuffer("");
		String vendorId = "";
		Object[] arguments = new Object[1];
		
		///////////////////////////////////////
		//Location
		arguments[0] = getSFPLocationString(sfpInfo.getSfpPort().getValue());
		Profile.appendIndentedString(buffer, (String)arguments[0], indent);
		
		///////////////////////////////////////
		//Speed
		arguments[0] = getSFPSpeedString(sfpInfo.getSfpType().getSfpSpeed().getValue());
		Profile.appendIndentedString(buffer, ProfileResource.getString(
				"PROFILE_SFP_SPEED"), arguments, indent);
		
		///////////////////////////////////////
		//Link length
		arguments[0] = getSFPLinklengthString(sfpInfo.getSfpType().getSfpLinkLType().getValue());
		Profile.appendIndentedString(buffer, ProfileResource.getString(
				"PROFILE_SFP_LINK_LENGTH"), arguments, indent);
		
		///////////////////////////////////////
		//Connector
		arguments[0] = getSFPConnectorTypeString(sfpInfo.getSfpType().getSfpConnectType().getValue());
		Profile.appendIndentedString(buffer, ProfileResource.getString(
				"PROFILE_SFP_CONNECTOR"), arguments, indent);
		
		///////////////////////////////////////
		//Transmitter type
		arguments[0] = getSFPTransmitterTypeString(sfpInfo.getSfpType().getSfpTransmitterType().getValue());
		Profile.appendIndentedString(buffer, ProfileResource.getString(
				"PROFILE_SFP_TRANSMITTER_TYPE"), arguments, indent);
		
		///////////////////////////////////////
		//Transmission media
		arguments[0] = getSFPTransmissionTypeString(sfpInfo.getSfpType().getSfpTransmissionMedia().getValue());
		Profile.appendIndentedString(buffer, ProfileResource.getString(
				"PROFILE_SFP_TRANSMISSION_MEDIA"), arguments, indent);
		
		///////////////////////////////////////
		//Vendor IEEE company id, printed as hex
		byte[] vendorOUI = sfpInfo.getSfpType().getVendorOUI();
		// Each byte's Convert.toHex text is concatenated in array order with no separator; an
		// empty array leaves the vendor id as an empty string.
		for (int i = 0; i < vendorOUI.length; i++)
		{
			vendorId = new StringBuffer().append(vendorId)
				.append(Convert.toHex(vendorOUI[i])).toString();
		}
		arguments[0] = vendorId;
		Profile.appendIndentedString(buffer, ProfileResource.getString(
				"PROFILE_SFP_VENDOR_IEEE_COMPANY_ID"), arguments, indent);
		
		///////////////////////////////////////
		//Vendor revision
		arguments[0] = sfpInfo.getSfpType().getVendorRev();
		Profile.appendIndentedString(buffer, ProfileResource.getString(
				"PROFILE_SFP_VENDOR_REVISION"), arguments, indent);
		
		///////////////////////////////////////
		//Vendor part number
		arguments[0] = sfpInfo.getSfpType().getVendorPN();
		Profile.appendIndentedString(buffer, ProfileResource.getString(
				"PROFILE_SFP_VENDOR_PART_NUMBER"), arguments, indent);
		
		///////////////////////////////////////
		//Vendor serial number
		arguments[0] = sfpInfo.getSfpType().getVendorSN();
		Profile.appendIndentedString(buffer, ProfileResource.getString(
				"PROFILE_SFP_VENDOR_SERIAL_NUMBER"), arguments, indent);
		
		///////////////////////////////////////
		//Vendor name
		arguments[0] = sfpInfo.getSfpType().getVendorName();
		Profile.appendIndentedString(buffer, ProfileResource.getString(
				"PROFILE_SFP_VENDOR_NAME"), arguments, indent);
		
		///////////////////////////////////////
		//Date of manufacture
		long manufacturerDate = sfpInfo.getSfpType().getManufacturerDate();
		// Below 1000 the date is NOT_AVAILABLE; otherwise it is seconds since the epoch, scaled to
		// milliseconds and printed as a long date in GMT.
		if (manufacturerDate < 1000L )
		{
			arguments[0] = ProfileResource.getString("NOT_AVAILABLE");
		}
		else
		{
			DateFormat dateFormat = DateFormat.getDateInstance(
					DateFormat.LONG);
			dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
			arguments[0] = dateFormat.format(new Date(
					manufacturerDate * 1000));
		}
		Profile.appendIndentedString(buffer, ProfileResource.getString(
				"PROFILE_SFP_MANUFACTURE_DATE"), arguments, indent);
		
		return buffer.toString();
	}
	
	/**
	 * Codes 0 to 7 have their own GBIC type labels, with 0 meaning not present; any other code
	 * returns UNKNOWN.
	 */
	static String getGBICTypeString(int value)
	{
		switch (value)
		{
		case 0:
			return ProfileResource.getString("PROFILE_GBIC_TYPE_NOT_PRESENT");
		case 1:
			return ProfileResource.getString("PROFILE_GBIC_TYPE_CS12_ACTIVE");
		case 2:
			return ProfileResource.getString("PROFILE_GBIC_TYPE_CS12_PASSIVE");
		case 3:
			return ProfileResource.getString("PROFILE_GBIC_TYPE_OPTICAL_LW");
		case 4:
			return ProfileResource.getString("PROFILE_GBIC_TYPE_SERIAL_MODULE");
		case 5:
			return ProfileResource.getString("PROFILE_GBIC_TYPE_OPTICAL_SW");
		case 6:
			return ProfileResource.getString("PROFILE_GBIC_TYPE_OPTICAL_LW_LX_SINGLE_MODE");
		case 7:
			return ProfileResource.getString("PROFILE_GBIC_TYPE_OPTICAL_SW_SX");
		default:
			return ProfileResource.getString("UNKNOWN");
		}
	}
	
	/**
	 * Same port mapping as the SFP version: 1 is in, 2 is out, and anything else is unknown.
	 */
	static String getGBICLocationString(int location)
	{
		switch (location)
		{
		case 1:
			return ProfileResource.getString("PROFILE_GBIC_LOCATION_IN");
		case 2:
			return ProfileResource.getString("PROFILE_GBIC_LOCATION_OUT");
		default:
			return ProfileResource.getString("PROFILE_GBIC_LOCATION_UNKNOWN");
		}
	}
	
	/*
	 * Component ids: 1 fan, 2 battery, 3 power supply,
	 * 4 thermal sensor, 5 ESM, 6 UPS, 7 minihub, 8 GBIC, 9 SFP.
	 */
	static String getComponentStatusString(int componentId, int status)
	{
		// Stays empty when the component id is not handled by the switch, so callers then get an
		// empty string.
		String key = "";
		Object[] arguments = new Object[1];
		
		switch (componentId)
		{
		case 1:
			//Fan
			switch(status)
			{
			case 1:
				arguments[0] = ProfileResource.getString("OPTIMAL");
				break;
			case 2:
				arguments[0] = ProfileResource.getString("FAILED");
				break;
			case 3:
				arguments[0] = ProfileResource.getString("REMOVED");	
				break;
			case 4:
				arguments[0] = ProfileResource.getString("UNKNOWN");
				break;
			default:
				arguments[0] = ProfileResource.getString("NOT_AVAILABLE");
			}
			
			// Fans, thermal sensors and UPSs return a full line wrapped in their status pattern,
			// while the other components return only the bare label so that callers can place it
			// into their own patterns.
			key = MessageFormat.format(ProfileResource.getString("STATUS"), 
					arguments);
			break;
			
		case 2:
			//Battery
			switch(status)
			{
			case 1:
				arguments[0] = ProfileResource.getString("OPTIMAL");
				break;
			case 2:
				arguments[0] = ProfileResource.getString("CHARGING");
				break;
			case 3:
				arguments[0] = ProfileResource.getString("NEAR_EXPIRATION");
				break;
			case 4:
				arguments[0] = ProfileResource.getString("FAILED");
				break;
			case 6:
				arguments[0] = ProfileResource.getString("UNKNOWN");
				break;
			default:
				arguments[0] = ProfileResource.getString("NOT_AVAILABLE");
			}
			
			// The battery table differs from the others: 2 is CHARGING, 3 NEAR_EXPIRATION, 6
			// UNKNOWN, and 5 falls through to NOT_AVAILABLE.
			key = (String)arguments[0];
			break;
			
		case 3:
			//Power supply
			switch(status)
			{
			case 1:
				arguments[0] = ProfileResource.getString("OPTIMAL");
				break;
			case 2:
				arguments[0] = ProfileResource.getString("FAILED");
				break;
			case 3:
				arguments[0] = ProfileResource.getString("REMOVED");
				break;
			case 4:
				arguments[0] = ProfileResource.getString("UNKNOWN");
				break;
			default:
				arguments[0] = ProfileResource.getString("NOT_AVAILABLE");
			}
			
			key = (String)arguments[0];
			break;		
			
		case 4:
			//Thermal sensor
			switch(status)
			{
			case 1:
				arguments[0] = ProfileResource.getString("OPTIMAL");
				break;
			case 2:
				arguments[0] = ProfileResource.getString("NOMINAL_TEMP_EXCEEDED");
				break;
			case 3:
				arguments[0] = ProfileResource.getString("MAX_TEMP_EXCEEDED");
				break;
			case 4:
				arguments[0] = ProfileResource.getString("REMOVED");
				break;
			case 5:
				arguments[0] = ProfileResource.getString("UNKNOWN");
				break;
			default:
				arguments[0] = ProfileResource.getString("NOT_AVAILABLE");
			}
			
			// The thermal table has five codes, with 2 and 3 marking the nominal and maximum
			// temperature thresholds and 5 meaning unknown.
			key = MessageFormat.format(ProfileResource.getString("THERMAL_SENSOR_STATUS"), 
					arguments);		
			break;		
			
		case 7:
			//Minihub
			switch(status)
			{
			case 1:
				arguments[0] = ProfileResource.getString("OPTIMAL");
				break;
			case 2:
				arguments[0] = ProfileResource.getString("FAILED");
				break;
			case 3:
				arguments[0] = ProfileResource.getString("UNSUPPORTED");
				break;
			case 4:
				arguments[0] = ProfileResource.getString("UNKNOWN");
				break;
			default:
				arguments[0] = ProfileResource.getString("NOT_AVAILABLE");
			}
			
			key = (String)arguments[0];		
			break;
			
		case 8:
			//GBIC
			switch(status)
			{
			case 1:
				arguments[0] = ProfileResource.getString("OPTIMAL");
				break;
			case 2:
				arguments[0] = ProfileResource.getString("FAILED");
				break;
			case 3:
				arguments[0] = ProfileResource.getString("REMOVED");
				break;
			case 4:
				arguments[0] = ProfileResource.getString("UNKNOWN");
				break;
			default:
				arguments[0] = ProfileResource.getString("NOT_AVAILABLE");
			}
			
			key = (String)arguments[0];		
			break;
		case 5:
			//ESM
			switch(status)
			{
			case 1:
				arguments[0] = ProfileResource.getString("OPTIMAL");
				break;
			case 2:
				arguments[0] = ProfileResource.getString("FAILED");
				break;
			case 3:
				arguments[0] = ProfileResource.getString("REMOVED");
				break;
			case 4:
				arguments[0] = ProfileResource.getString("UNKNOWN");
				break;
			default:
				arguments[0] = ProfileResource.getString("NOT_AVAILABLE");
			}
			
			key = (String)arguments[0];		
			break;
		case 6:
			//UPS
			switch(status)
			{
			case 1:
				arguments[0] = ProfileResource.getString("UPS_STANDBY");
				break;
			case 2:
				arguments[0] = ProfileResource.getString("UPS_ON_BATTERY");
				break;
			default:
				arguments[0] = ProfileResource.getString("NOT_AVAILABLE");
			}
			
			// The UPS has only two known states; any other code fills the UPS_STATUS pattern with
			// NOT_AVAILABLE.
			key = MessageFormat.format(ProfileResource.getString("UPS_STATUS"), 
					arguments);		
			break;
		case 9:
			//SFP
			switch(status)
			{
			case 1:
				arguments[0] = ProfileResource.getString("OPTIMAL");
				break;
			case 2:
				arguments[0] = ProfileResource.getString("FAILED");
				break;
			case 3:
				arguments[0] = ProfileResource.getString("REMOVED");
				break;
			case 4:
				arguments[0] = ProfileResource.getString("UNKNOWN");
				break;
			default:
				arguments[0] = ProfileResource.getString("NOT_AVAILABLE");
			}
			
			key = (String)arguments[0];		
			break;
		// Id 2 and the bare-label ids (3, 5, 7, 8, 9) share the same four-code pattern apart from
		// their own labels, and any other id leaves key empty.
		default:
			break;
		}
		
		// The returned value is either a localized label or a formatted line; it is never null,
		// since key starts as an empty string.
		return key;
	}
}
