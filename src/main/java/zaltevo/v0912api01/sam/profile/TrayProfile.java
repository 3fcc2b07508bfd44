/*
 * Renders the tray part of a storage array profile as indented text, one block per tray, built
 * from the hardware records a StorageArrayInfo supplies. buildTraySection walks the trays and
 * hands each one to buildTrayProfileFor. That method writes the tray heading and tray-level facts,
 * then hands each component kind to a helper that either appends to a StringBuffer or returns a
 * Vector of lines whose first entry is indented one level less than the rest. GBICs and SFPs are
 * listed under the parent their parent-type code names: ESM, minihub or controller. Numeric status
 * and type codes become text through ProfileResource lookups, and two static fields record, once
 * per loaded class, where the first host-side minihub block ended.
 */
package zaltevo.v0912api01.sam.profile;

import zaltevo.v0912api01.sam.jal.BatteryInfo;
import zaltevo.v0912api01.sam.jal.ControllerInfo;
import zaltevo.v0912api01.sam.jal.Convert;
import zaltevo.v0912api01.sam.jal.EsmInfo;
import zaltevo.v0912api01.sam.jal.FanInfo;
import zaltevo.v0912api01.sam.jal.GbicInfo;
import zaltevo.v0912api01.sam.jal.MinihubInfo;
import zaltevo.v0912api01.sam.jal.PowerSupplyInfo;
import zaltevo.v0912api01.sam.jal.SfpInfo;
import zaltevo.v0912api01.sam.jal.StorageArrayFacade;
import zaltevo.v0912api01.sam.jal.StorageArrayInfo;
import zaltevo.v0912api01.sam.jal.ThermalSensorInfo;
import zaltevo.v0912api01.sam.jal.TrayInfo;
import zaltevo.v0912api01.sam.jal.UpsInfo;
import zaltevo.v0912api01.sam.util.SamUtilities;
import zaltevo.v0912api01.symbol.ControllerGBIC;
import zaltevo.v0912api01.symbol.ControllerSFP;
import zaltevo.v0912api01.symbol.IOInterfaceTypeData;
import zaltevo.v0912api01.symbol.Tray;
import zaltevo.v0912api01.symbol.TrayTechnologyType;

import java.text.DateFormat;
import java.text.MessageFormat;
import java.util.Date;
import java.util.TimeZone;
import java.util.Vector;

/**
 * This class builds the profile text for all of the trays of the storage array.
 */
class TrayProfile
{
    /** A member indicating that a given hardware component is on the left. */
    private static final int LOCATION_LEFT = 1;

    /** A member indicating that a given hardware component is on the right. */
    private static final int LOCATION_RIGHT = 2;


    /** Points to the underlying StorageArrayFacade. */
    private StorageArrayFacade facade;

    /**
     * Set once the first host side minihub has been written.
     */
    private static boolean hostMinihubFoundBefore = false;

    /**
     * Buffer length recorded after the first host side minihub was written.
     */
    private static int insertPoint = 0;

    /**
     * Constructor
     * 
     * @param storageArrayFacade
     *            the facade instance
     */
    TrayProfile(StorageArrayFacade storageArrayFacade)
    {
        // buildTraySection reads this facade. The no-argument constructor leaves it null, so an
        // instance made that way cannot build the tray section.
        facade = storageArrayFacade;
    }

    /**
     * Default constructor
     */
    TrayProfile()
    {
    }

    /**
     * Appends the tray section to the given buffer.
     * 
     * @param strBuf StringBuffer to save the data.
     */
    void buildTraySection(StringBuffer strBuf)
    {
        // The section heading goes at indent 0, then one block per tray in the order getTrayInfos
        // returns them. With zero trays only the heading is written.
        String tmpBuf = "";
        TrayInfo[] traysInfo;
        StorageArrayInfo saf = facade.getStorageArrayInfo();
        traysInfo = saf.getTrayInfos();

        tmpBuf = ProfileResource.getString("PROFILE_TRAYS");
        Profile.appendIndentedString(strBuf, tmpBuf, 0);
        for (int i = 0; i < traysInfo.length; i++)
        {
            // Each tray block is built into its own string first and then appended, so
            // buildTrayProfileFor never touches the caller's buffer. Profile.m_NewLine closes
            // every block, including the last.
            tmpBuf = buildTrayProfileFor(traysInfo[i], facade.getStorageArrayInfo());
            strBuf.append(tmpBuf);
            strBuf.append(Profile.m_NewLine);
        }

        return;
    }

    /**
     * Do the actual string building for the given tray.
     * 
     * @param tray
     *            The tray to be parsed.
     * @param saf
     *            The storage array information.
     * @return A String that represents all of the work done on the given tray.
     */
    String buildTrayProfileFor(TrayInfo tray, StorageArrayInfo saf)
    {
        // Builds one tray block in a fixed order. The heading comes at indent 1 and tray facts at
        // indent 2. Then come fans, batteries, power supplies, thermal sensors, ESMs, UPS units,
        // host-side minihubs, drive-side minihubs, and finally controller GBICs and controller
        // SFPs. Reordering the loops below changes the order of the printed profile.
        String results = "";
        TrayTechnologyType techType;
        String str = "";
        // One argument slot is reused for every pattern in this method. Each line sets params[0]
        // just before the append that reads it, so a value never carries over from one line to the
        // next.
        Object[] params = new Object[1];
        StringBuffer configBuf = new StringBuffer("");
        MinihubInfo[] hostMinihub = null;
        MinihubInfo[] driveMinihub = null;
        EsmInfo[] esms = null;
        SfpInfo[] sfps = null;
        PowerSupplyInfo[] powerSupplies = null;
        GbicInfo[] gbicInfos = null;
        BatteryInfo[] batteryInfos = null;
        FanInfo[] fans = null;
        UpsInfo[] ups = null;
        ThermalSensorInfo[] thermalSensors = null;
        int tmpID = 0;
        int pos = 0;

        /* get all components of this tray */
        hostMinihub = saf.getHostSideMinihubInfosForTray(tray);
        // Every component array is fetched from saf up front for this tray. The loops below read
        // each array's length without a null check, so each lookup must return an array, empty
        // when the tray has none of that component.
        driveMinihub = saf.getDriveSideMinihubInfosForTray(tray);
        esms = saf.getEsmInfosForTray(tray);
        sfps = saf.getSfpInfosForTray(tray);
        powerSupplies = saf.getPowerSupplyInfosForTray(tray);
        gbicInfos = saf.getGbicInfosForTray(tray);
        batteryInfos = saf.getBatteryInfosForTray(tray);
        fans = saf.getFanInfosForTray(tray);
        ups = saf.getUpsInfosForTray(tray);
        thermalSensors = saf.getThermalSensorInfosForTray(tray);

        techType = tray.getTrayTechnologyType();

        /* Log Tray HW information */
        params[0] = Integer.toString(tray.getTrayId());
        // The tray type code picks the heading. Codes 1 and 7 share the controller tray text,
        // which is used without arguments. Codes 2/6, 3/8, 4 and any other value format the tray
        // id into their pattern. The id was turned into a string with Integer.toString, so
        // MessageFormat prints it without digit grouping: an id of 1000 stays 1000.
        switch (tray.getType().getValue())
        {
            case 1:
            case 7:
                results = ProfileResource.getString("PROFILE_CONTROLLER_TRAY");
                break;

            case 2:
            case 6:
                results = MessageFormat.format(ProfileResource.getString("PROFILE_DRIVE_TRAY"), params);
                break;

            case 3:
            case 8:
                results = MessageFormat.format(ProfileResource.getString("PROFILE_2772_TRAY"), params);
                break;

            case 4:
                results = MessageFormat.format(ProfileResource.getString("PROFILE_PCI_RAID_TRAY"), params);
                break;

            default:
                results = MessageFormat.format(ProfileResource.getString("PROFILE_GENERIC_TRAY"), params);
                break;
        }

        // The heading sits at indent 1. Tray-level lines use indent 2, and component details go to
        // indent 3 or deeper, so all later indents are relative to this one.
        Profile.appendIndentedString(configBuf, results, 1);

        // Maps the drive technology code to text, with codes outside 1 to 4 falling back to
        // UNKNOWN. The result waits in params[0] and is printed only when the tray id check below
        // passes.
        switch (techType.getValue())
        {
            case 1:
                params[0] = ProfileResource.getString("TRAY_DRIVE_TYPE_SCSI");
                break;
            case 2:
                params[0] = ProfileResource.getString("TRAY_DRIVE_TYPE_FC");
                break;
            case 3:
                params[0] = ProfileResource.getString("TRAY_DRIVE_TYPE_SERIAL_ATA");
                break;
            case 4:
                params[0] = ProfileResource.getString("TRAY_DRIVE_TYPE_PARALLEL_ATA");
                break;
            default:
                params[0] = ProfileResource.getString("UNKNOWN");
                break;
        }

        // A tray id of -1 drops the technology line entirely, even though the mapping above has
        // already run.
        if (tray.getTrayId() != -1)
        {
            Profile.appendIndentedString(configBuf, 
                    MessageFormat.format(ProfileResource.getString("PROFILE_TRAY_TECHNOLOGY_TYPE"), params) ,2);
        }

        // The minihub data-rate mismatch line appears only for trays reporting at least one
        // controller slot. It prints YES or NO from the tray flag.
        if (tray.getNumControllerSlots() > 0)
        {
            if (tray.getDrvMHSpeedMismatch() == true)
            {
                params[0] = ProfileResource.getString("YES");
            }
            else{
                params[0] = ProfileResource.getString("NO");
            }
            Profile.appendIndentedString(configBuf, ProfileResource.getString("PROFILE_MINIHUB_DATARATE_MISMATCH"), params ,2);
           
        }

        // Part number, serial number and vendor are each printed only when non-empty. An empty
        // value leaves the line out, whereas the ESM and minihub helpers print NOT_AVAILABLE
        // instead. The casts require these getters to return Strings.
        params[0] = tray.getPartNumber();
        if (((String)params[0]).length() > 0)
        {
            Profile.appendIndentedString(configBuf, ProfileResource.getString("PROFILE_TRAY_PART_NUMBER"), params ,2);        	
        }
        params[0] = tray.getSerialNumber();
        if (((String)params[0]).length() > 0)
        {
            Profile.appendIndentedString(configBuf, ProfileResource.getString("PROFILE_SERIAL_NUMBER"), params ,2);        	
        }
        params[0] = tray.getVendorName();
        if (((String)params[0]).length() > 0)
        {
            Profile.appendIndentedString(configBuf, ProfileResource.getString("PROFILE_TRAY_VENDOR"), params ,2);        	
        }
        // The manufacturer date is taken as seconds and multiplied by 1000 for java.util.Date,
        // which counts milliseconds, so 86400 becomes 86,400,000. Any positive value prints. This
        // threshold differs from the component helpers, which treat anything below 1000 as
        // missing.
        if (tray.getManufacturerDate() > 0)
        {
            // We have data for a manufacturer date.
            DateFormat df = DateFormat.getDateInstance(DateFormat.LONG);
            // A long-style DateFormat of the default locale is pinned to GMT, so the day printed
            // for a given seconds value does not depend on the host's time zone.
            df.setTimeZone(TimeZone.getTimeZone("GMT"));
            params[0] = df.format(new Date(tray.getManufacturerDate() * 1000));
            Profile.appendIndentedString(configBuf, ProfileResource.getString("PROFILE_TRAY_DATE_CODE"), params,2);        	
        }
        

        // COMPONENT STATUS:

        // Path redundancy is only shown when the tray label is valid
        if (isTrayLabelValid(tray, saf) == true)
        {
            // Prints PATH_REDUNDANCY_LOST when the tray reports non-redundant access and OK
            // otherwise. The whole line is gated by isTrayLabelValid, so it also depends on the
            // controllers' drive interfaces, not only on this tray.
            if (tray.getNonRedundantAccess() == true)
            {
                params[0] = ProfileResource.getString("PATH_REDUNDANCY_LOST");
            }
            else
            {
                params[0] = ProfileResource.getString("OK");
            }
            Profile.appendIndentedString(configBuf, ProfileResource.getString("TRAY_PATH_REDUNDANCY"), params ,2);        	
        }

        if(tray.getTrayIDConflict() == true)
        {
            // Here the id is boxed as an Integer rather than converted to a string. MessageFormat
            // then applies the default locale's number format, so in a locale that groups
            // thousands an id of 1000 prints as 1,000.
            params[0] = new Integer(tray.getTrayId());
            
            Profile.appendIndentedString(configBuf,  ProfileResource.getString("PROFILE_TRAY_ID_CONFLICT"), params ,2);
        }

        // Fans come first among the components. Each buildFanProfileFor result already carries its
        // own indentation and line breaks, so it is appended as is.
        for (pos = 0; pos < fans.length; pos++)
        {
            str = buildFanProfileFor(fans[pos]);
            configBuf.append(str);
        }

        // Batteries are listed only when the array reports batteries as part of its configuration.
        // The first line of each battery goes at indent 2 and the rest at indent 3, the same
        // layout the other Vector-based helpers use. That first line is its status.
        if (saf.isBatteryPartOfConfig())
        {
            for (pos = 0; pos < batteryInfos.length; pos++)
            {
                Vector hwInfo = getBatteryPropertiesFor(batteryInfos[pos], saf);
                for (int count = 0; count < hwInfo.size(); count++)
                {
                    if (count == 0)
                    {
                        Profile.appendIndentedString(configBuf, hwInfo.elementAt(count).toString() ,2);
                    }
                    else
                    {
                        Profile.appendIndentedString(configBuf, hwInfo.elementAt(count).toString() ,3);
                    }
                }
            }
        }

        // Power supply blocks are fully formatted by buildPowerSupplyProfileFor, title at indent 2
        // and details at indent 3, and appended unchanged.
        for (pos = 0; pos < powerSupplies.length; pos++)
        {
            str = buildPowerSupplyProfileFor(powerSupplies[pos]);
            configBuf.append(str);
        }

        for (pos = 0; pos < thermalSensors.length; pos++)
        {
            // Thermal sensors get one line each at indent 2. Component code 4 returns the status
            // word already wrapped in the thermal sensor pattern, so no further formatting is
            // needed.
            str = getComponentStatusString(4, thermalSensors[pos].getStatus().getValue());
            Profile.appendIndentedString(configBuf, str ,2);
        }

        for (pos = 0; pos < esms.length; pos++)
        {
            // Each ESM block also rescans the tray's GBICs and SFPs to list those attached to that
            // ESM beneath it.
            String esmStr = buildESMProfileFor(esms[pos], tray, saf);
            configBuf.append(esmStr);
        }

        for (pos = 0; pos < ups.length; pos++)
        {
            // UPS units likewise get a single line at indent 2. Component code 6 returns text
            // already formatted with the UPS status pattern.
            str = getComponentStatusString(6, ups[pos].getStatus().getValue());
            Profile.appendIndentedString(configBuf, str ,2);
        }

        // MINIHUB INFO:

        for (pos = 0; pos < hostMinihub.length; ++pos)
        {
            String minihubStr = "";
            // Host-side minihubs are written before drive-side ones. Both go through the same
            // builder, which picks the host or drive heading from the minihub's own type code
            // rather than from the array it came from.
            minihubStr = buildMinihubProfileFor(hostMinihub[pos], tray, saf);
            configBuf.append(minihubStr);
        }

        // DRIVE MINIHUBS
        for (pos = 0; pos < driveMinihub.length; ++pos)
        {
            String minihubStr = "";
            // Drive-side minihubs are written after the host-side ones, each with its attached
            // GBICs and SFPs.
            minihubStr = buildMinihubProfileFor(driveMinihub[pos], tray, saf);
            configBuf.append(minihubStr);
        }

        // CONTROLLER GBIC INFO:
        for (pos = 0; pos < gbicInfos.length; pos++)
        {
            // All of the tray's GBICs are passed in, but buildGbicSectionFor returns an empty
            // string unless the parent type is 3. GBICs already shown under an ESM (parent type 1)
            // or a minihub (parent type 2) are therefore not repeated here.
            configBuf.append(buildGbicSectionFor(gbicInfos[pos], saf));
        }

        // SFP HEADER BLOCK
        for (pos = 0; pos < sfps.length; pos++)
        {
            // The SFP pass works the same way: buildSFPSectionFor writes only SFPs whose parent
            // type is 3 and returns an empty string for those already listed under an ESM or
            // minihub.
            configBuf.append(buildSFPSectionFor(sfps[pos], saf));
        }

        // Finally, return the built string:
        return configBuf.toString();
    }

    /**
     * Get the battery information for the given Battery.
     * 
     * @param battery
     *            The Battery object to get information for.
     * @param saf
     *            The storage array information.
     * @return A Vector that contains all the Battery Hardware Information
     */
    static Vector getBatteryPropertiesFor(BatteryInfo battery, StorageArrayInfo saf)
    {
        // Returns the battery lines as StringBuffer elements: status first, then a location line
        // when it applies, then age, then remaining life. Callers print element 0 at a shallower
        // indent than the rest, so the status must stay first.
        Object[] params = new Object[1];
        Vector hwInfo = new Vector();

        // Battery overall status:
        switch (battery.getStatus().getValue())
        {
            case 1:
                params[0] = ProfileResource.getString("OPTIMAL");
                break;
            case 2:
                params[0] = ProfileResource.getString("CHARGING");
                break;
            case 3:
                params[0] = ProfileResource.getString("NEAR_EXPIRATION");
                break;
            case 4:
                params[0] = ProfileResource.getString("FAILED");
                break;
            case 5:
                params[0] = ProfileResource.getString("REMOVED");
                break;
            default:
                params[0] = ProfileResource.getString("NOT_AVAILABLE");
                break;

        }
        // Status codes 1 to 5 each map to their own word. Any other value, including 0 or a
        // negative code, reads NOT_AVAILABLE inside the battery status pattern.
        hwInfo.addElement(new StringBuffer(MessageFormat.format(ProfileResource.getString("PROFILE_BATTERY_STATUS"), params)));

        // Location, for a battery inside a controller
        if (battery.getBatteryTypeData().getBatteryType().getValue() == 2)
        {
            // For battery type 2 the parent controller reference is resolved through saf. When
            // that lookup returns null, the location line is left out and the vector has one
            // element fewer.
            ControllerInfo containingController = saf.getControllerInfoFor(battery.getBatteryTypeData().getParentController());

            if (containingController != null)
            {
                params[0] = containingController.getControllerSlotName();
                hwInfo.addElement(new StringBuffer(MessageFormat.format(ProfileResource.getString("PROFILE_BATTERY_LOCATION"), params)));
            }
        }

        // Get age
        params[0] = Integer.toString(battery.getBatteryAge());	
        // Age goes through Integer.toString, so it prints without grouping separators whatever the
        // locale.
        hwInfo.addElement(new StringBuffer(MessageFormat.format(ProfileResource.getString("BATTERY_AGE"), params)));
        

        // Condition:
        params[0] = new Integer(battery.getBatteryLifeRemaining());
        // params[0] holds a boxed Integer, and the cast unboxes it for the switch. -1 and 0 each
        // get a fixed message. Any other value is formatted into BATTERY_DAYS_LEFT as a number, so
        // 1500 prints as 1,500 in a locale that groups thousands.
        switch ((int) (Integer) params[0])
        {
            case -1:
                hwInfo.addElement(new StringBuffer(ProfileResource.getString("BATTERY_DAYS_LEFT_NOT_APPLICABLE")));
            break;

            case 0:
                hwInfo.addElement(new StringBuffer(ProfileResource.getString("BATTERY_0_DAYS_LEFT")));
            break;

            default:
                hwInfo.addElement(new StringBuffer(MessageFormat.format(ProfileResource.getString("BATTERY_DAYS_LEFT"), params)));
            break;
        }

        return hwInfo;
    }

    /**
     * Get the esm information for the given Esm.
     * 
     * @param esm
     *            The esm object to get information for.
     * @param saf
     *            The storage array information.
     * @return A Vector that contains all the Esm Hardware Information
     */
    static Vector getESMPropertiesFor(EsmInfo esm, StorageArrayInfo saf)
    {
        // Builds the ESM lines as StringBuffer elements, title first. The tray-wide flags for
        // miswire, firmware mismatch and tray id mismatch come from the Tray found through the
        // ESM's physical location, not from any TrayInfo the caller holds.
        Object[] params = new Object[1];
        Tray tray = saf.getTrayInfoFor(esm.getPhysicalLocation().getTrayRef());
        Vector hwInfo = new Vector();

        hwInfo.addElement(new StringBuffer(ProfileResource.getString("PROFILE_ESM_TITLE")));

        // Component code 5 returns the bare status word. When the owning tray reports an ESM
        // miswire, a space and the miswire text are added so both facts share one line.
        params[0] = getComponentStatusString(5, esm.getStatus().getValue());
        if(tray.getEsmMiswire() == true)
        {
            params[0] = new StringBuffer().append(params[0]).append(" ").append(ProfileResource.getString("PROFILE_ESM_MISWIRE")).toString();
        }
        hwInfo.addElement(new StringBuffer(MessageFormat.format(ProfileResource.getString("PROFILE_ESM_STATUS_TITLE"), params)));

        params[0] = esm.getSoftwareVersion();
        // The version mismatch flag belongs to the tray. When it is set, every ESM in that tray
        // prints its firmware version through the mismatch pattern instead of the plain one.
        if (tray.getEsmVersionMismatch())
        {
            hwInfo.addElement(new StringBuffer(MessageFormat.format(ProfileResource.getString("PROFILE_ESM_FW_VERSION_MISMATCH"), params)));	
        }
        else
        {
            hwInfo.addElement(new StringBuffer(MessageFormat.format(ProfileResource.getString("PROFILE_ESM_FW_VERSION"), params)));
        }

        // Maximum and current data rates are both turned into text by
        // SamUtilities.getInterfaceSpeedString from the raw speed values, maximum first.
        params[0] = SamUtilities.getInterfaceSpeedString(esm.getMaxSpeed().getValue());
        hwInfo.addElement(new StringBuffer(MessageFormat.format(ProfileResource.getString("PROFILE_ESM_MAXIMUM_DATA_RATE"), params)));
        params[0] = SamUtilities.getInterfaceSpeedString(esm.getCurrentSpeed().getValue());
        hwInfo.addElement(new StringBuffer(MessageFormat.format(ProfileResource.getString("PROFILE_ESM_CURRENT_DATA_RATE"), params)));

        /* ESM Location Information */
        if (tray.getType().getValue() == 6)
        {
            // A location line is added only when the owning tray's type code is 6. Slots 1 and 2
            // map to left and right through LOCATION_LEFT and LOCATION_RIGHT, and any other slot
            // prints the unknown-location text.
            switch (esm.getPhysicalLocation().getSlot())
            {
                case LOCATION_LEFT:
                    hwInfo.addElement(new StringBuffer(ProfileResource.getString("PROFILE_ESM_LOCATION_LEFT")));
                break;

                case LOCATION_RIGHT:
                    hwInfo.addElement(new StringBuffer(ProfileResource.getString("PROFILE_ESM_LOCATION_RIGHT")));
                break;

                default:
                    hwInfo.addElement(new StringBuffer(ProfileResource.getString("PROFILE_ESM_LOCATION_UNKNOWN")));
                break;
            }
        }

        // Starts at OK and switches to PATH_REDUNDANCY_LOST when this ESM itself reports
        // non-redundant access, independent of the tray-level flag used in buildTrayProfileFor.
        params[0] = ProfileResource.getString("OK");
        if (esm.getNonRedundantAccess())
        {
            params[0] = ProfileResource.getString("PATH_REDUNDANCY_LOST");
           
        }
        hwInfo.addElement(new StringBuffer(MessageFormat.format(ProfileResource.getString("CARD_PATH_REDUNDANCY"), params)));
        // Product ID:
        params[0] = esm.getProductID();
        // Empty ESM identity strings still produce a line, showing NOT_AVAILABLE in place of the
        // blank value. The part number, serial number and manufacturer below follow the same rule.
        if (((String)params[0]).length() == 0)
        {
            params[0] = ProfileResource.getString("NOT_AVAILABLE");
        }

        hwInfo.addElement(new StringBuffer(MessageFormat.format(ProfileResource.getString("PROFILE_ESM_PRODUCT_ID"), params)));

        // Part number:
        params[0] = esm.getPartNumber();
        if (((String)params[0]).length() == 0)
        {
            params[0] = ProfileResource.getString("NOT_AVAILABLE");
        }

        hwInfo.addElement(new StringBuffer(MessageFormat.format(ProfileResource.getString("PROFILE_ESM_PART_NUMBER"), params)));

        // Serial number:
        params[0] = esm.getSerialNumber();
        if (((String)params[0]).length() == 0)
        {
            params[0] = ProfileResource.getString("NOT_AVAILABLE");
        }

        hwInfo.addElement(new StringBuffer(MessageFormat.format(ProfileResource.getString("PROFILE_ESM_SERIAL_NUMBER"), params)));

        // Manufacturer:
        params[0] = esm.getManufacturer();
        if (((String)params[0]).length() == 0)
        {
            params[0] = ProfileResource.getString("NOT_AVAILABLE");
        }

        hwInfo.addElement(new StringBuffer(MessageFormat.format(ProfileResource.getString("PROFILE_ESM_MANUFACTUERER"), params)));

        // Values below 1000 are treated as no date. From 1000 up, the value is read as seconds and
        // multiplied into milliseconds for a GMT long-style date. So 999 prints NOT_AVAILABLE
        // while 1000 prints a formatted date.
        if (esm.getManufacturerDate() < 1000)
        {
            // We don't have data for a manufacturer date.
            params[0] = ProfileResource.getString("NOT_AVAILABLE");
        }
        else
        {
            // We have data for a manufacturer date.
            DateFormat df = DateFormat.getDateInstance(DateFormat.LONG);
            df.setTimeZone(TimeZone.getTimeZone("GMT"));
            params[0] = df.format(new Date(esm.getManufacturerDate() * 1000));
        }

        hwInfo.addElement(new StringBuffer(MessageFormat.format(ProfileResource.getString("PROFILE_ESM_DATE_CODE"), params)));

        if(tray.getTrayIDMismatch() == true)
        {
            params[0] = Integer.toString(tray.getTrayId());
            // When the tray reports a tray id mismatch, this line is the last element of the
            // vector. The id is pre-converted to a string, so it prints without grouping.
            hwInfo.addElement(new StringBuffer(MessageFormat.format(ProfileResource.getString("PROFILE_ESM_TRAYID_MISMATCH"), params)));
            
        }

        return hwInfo;
    }

    /**
     * Get all the Minihub Hardware information for the given Minihub Object
     * 
     * @param minihub
     *            - The minihub object to be parsed.
     * @param saf
     *            - The storage array information.
     * @param indent
     *            - Indentation level of the detail lines.
     * @return A String that represents work done on the minihub.
     */
    String getMinihubProfileFor(MinihubInfo minihub, StorageArrayInfo saf, int indent)
    {
        // Writes a minihub heading and details straight into a new buffer. The heading is fixed at
        // indent 2 and the detail lines use the given indent. Type 1 is handled as host-side and
        // lists the parent controller's slot name and the channel, which is why params has two
        // slots. Any other type is handled as drive-side and lists only the channel.
        StringBuffer configBuf = new StringBuffer("");
        Object[] params = new Object[2];

        if (minihub.getMinihubData().getMinihubType().getValue() == 1)
        {
            Profile.appendIndentedString(configBuf, ProfileResource.getString("PROFILE_TRAY_COMPONENTS_MINIHUB_HOST"), 2);
            params[0] = getComponentStatusString(7, minihub.getStatus().getValue());
            Profile.appendIndentedString(configBuf, ProfileResource.getString("PROFILE_TRAY_COMPONENTS_MINIHUB_STATUS"), params, indent);
            // params[0] and params[1] fill the two placeholders of the host location pattern.
            // params[1] is set only on this path.
            params[0] = saf.getControllerInfoFor(minihub.getMinihubData().getParentController()).getControllerSlotName();
            params[1] = Integer.toString(minihub.getChannel());
            Profile.appendIndentedString(configBuf, ProfileResource.getString("PROFILE_TRAY_COMPONENTS_MINIHUB_HOST_LOCATION"), params, indent);
            // Both fields are static, so only the first host-side minihub rendered in the loaded
            // class records insertPoint. Later calls, from any instance, skip this block. The
            // recorded value is the length of this minihub's own buffer after its location line,
            // not a position in the whole profile.
            if ( ! hostMinihubFoundBefore)
            {
                insertPoint =  configBuf.length() ;
                hostMinihubFoundBefore = true;
            }
        }
        else
        {// drive side minihub
            // Drive-side minihubs use their own heading at indent 2 and give the channel alone as
            // their location.
            Profile.appendIndentedString(configBuf, ProfileResource.getString("PROFILE_TRAY_COMPONENTS_MINIHUB_DRIVE"), 2);
            params[0] = getComponentStatusString(7, minihub.getStatus().getValue());
            Profile.appendIndentedString(configBuf, ProfileResource.getString("PROFILE_TRAY_COMPONENTS_MINIHUB_STATUS"), params, indent);
            params[0] = Integer.toString(minihub.getChannel());
            if (((String)params[0]).length() == 0)
            {
                params[0] = ProfileResource.getString("NOT_AVAILABLE");
            }
            Profile.appendIndentedString(configBuf, ProfileResource.getString("PROFILE_TRAY_COMPONENTS_MINIHUB_DRIVE_LOCATION"), params, indent);
        }

        // Serial number, part number and vendor each print NOT_AVAILABLE when empty, so every
        // minihub gets the same number of detail lines.
        params[0] = minihub.getSerialNumber();
        if (((String)params[0]).length() == 0)
        {
            params[0] = ProfileResource.getString("NOT_AVAILABLE");
        }
        Profile.appendIndentedString(configBuf, ProfileResource.getString("PROFILE_MINIHUB_SERIAL_NUMBER"), params, indent);
        params[0] = minihub.getPartNumber();
        if (((String)params[0]).length() == 0)
        {
            params[0] = ProfileResource.getString("NOT_AVAILABLE");
        }
        Profile.appendIndentedString(configBuf, ProfileResource.getString("PROFILE_MINIHUB_PART_NUMBER"), params, indent);

        params[0] = minihub.getVendorName();
        if (((String)params[0]).length() == 0)
        {
            params[0] = ProfileResource.getString("NOT_AVAILABLE");
        }
        Profile.appendIndentedString(configBuf, ProfileResource.getString("PROFILE_MINIHUB_VENDOR"), params, indent);

        // The manufacture date follows the same rule as the other components: below 1000 prints
        // NOT_AVAILABLE, otherwise seconds times 1000 are formatted as a long date in GMT.
        if (minihub.getManufacturerDate() < 1000)
        {
            // We don't have data for a manufacturer date.
            params[0] = ProfileResource.getString("NOT_AVAILABLE");
        }
        else
        {
            // We have data for a manufacturer date.
            DateFormat df = DateFormat.getDateInstance(DateFormat.LONG);
            df.setTimeZone(TimeZone.getTimeZone("GMT"));
            params[0] = df.format(new Date(minihub.getManufacturerDate() * 1000));
        }

        Profile.appendIndentedString(configBuf, ProfileResource.getString("PROFILE_MINIHUB_DATE_CODE"), params, indent);
    
        return configBuf.toString();
    }

    /**
     * Build the GBIC Hardware Profile for a given GBIC Object
     * 
     * @param gbic
     *            - GBIC Object to be parsed
     * @param indent
     *            - Indentation level below which the details are written
     * @return A String that represents the given GBIC.
     */
    String buildGBICProfileFor(GbicInfo gbic, int indent)
    {
        // indent is incremented before use, so the detail lines land one level below the value
        // passed in. buildMinihubProfileFor passes 3, which puts these lines at 4 beneath a GBIC
        // header written at 3.
        String results = "";
        Object[] params = new Object[1];
        StringBuffer configBuf = new StringBuffer("");
        indent++;

        // Component code 8 gives the bare GBIC status word, which is then wrapped in the GBIC
        // status pattern.
        params[0] = getComponentStatusString(8, gbic.getStatus().getValue());
        
        Profile.appendIndentedString(configBuf, ProfileResource.getString("PROFILE_GBIC_STATUS"), params, indent);
        params[0] = getGBICLocationString(gbic.getGbicPort().getValue());
        // The location text is appended as a whole line on its own, not placed into a pattern.
        Profile.appendIndentedString(configBuf, (String)params[0], indent);
        params[0] = getGBICTypeString(gbic.getGbicType().getValue());
        Profile.appendIndentedString(configBuf, ProfileResource.getString("PROFILE_GBIC_TYPE"), params, indent);
      
        results = configBuf.toString();

        return results;
    }

    /**
     * Creates SFP status information
     * 
     * @param sfp
     *            SFP information is to be compiled
     * @param indent
     *            Indentation level of the status line
     * @return String that contains SFP status information.
     */
    static String getSFPStatusFor(SfpInfo sfp, int indent)
    {
        // Produces a single status line at the given indent. Component code 9 supplies the bare
        // word that fills the SFP status pattern.
        StringBuffer configBuf = new StringBuffer("");
        Object[] params = new Object[1];

        params[0] = getComponentStatusString(9, sfp.getStatus().getValue());
        Profile.appendIndentedString(configBuf, ProfileResource.getString("PROFILE_SFP_STATUS"), params, indent);
    
        return configBuf.toString();
    }

    /**
     * Returns the string representation fo the SFP Location Given the location id.
     * 
     * @param sfpLocation
     *            An integer representation of the SFP Location
     * @return String holding the returned location or "Unknown" if unknownous location id was given.
     */
    static String getSFPLocationString(int sfpLocation)
    {
        // Port 1 maps to the in location and port 2 to the out location. Any other port, including
        // 0, gives the unknown-location text.
        switch (sfpLocation)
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
     * Returns the String representation of a component status.
     * 
     * @param component
     *            code of the component type whose status is to be described.
     * @param componentStatus
     *            the status value of the component.
     * @return String of the given component's status, or "" for an unknown component type.
     */
    static String getComponentStatusString(int component, int componentStatus)
    {
        // Two-level lookup: the component code selects a table and the status code selects a word.
        // Unlisted status values give NOT_AVAILABLE and an unlisted component gives an empty
        // string. Codes 1, 4 and 6 wrap the word in their own pattern before returning. The other
        // codes return the bare word, which callers place into their own status patterns.
        Object[] params = new Object[1];
        String str = "";
        switch (component)
        {
            case 1:
            {
                // fan
                switch (componentStatus)
                {
                    case 1:
                        params[0] = ProfileResource.getString("OPTIMAL");
                        break;
                    case 2:
                        params[0] = ProfileResource.getString("FAILED");
                        break;
                    case 3:
                        params[0] = ProfileResource.getString("REMOVED");
                        break;
                    case 4:
                        params[0] = ProfileResource.getString("UNKNOWN");
                        break;
                    default:
                        params[0] = ProfileResource.getString("NOT_AVAILABLE");
                        break;
                }
                // Fan status is returned already formatted through the STATUS pattern, so
                // getFanPropertiesFor adds it to its vector without further formatting.
                str = MessageFormat.format(ProfileResource.getString("STATUS"), params);
                break;

            }
            case 2:
            {
                // battery
                switch (componentStatus)
                {
                    case 1:
                        params[0] = ProfileResource.getString("OPTIMAL");
                        break;
                    case 2:
                        params[0] = ProfileResource.getString("CHARGING");
                        break;
                    case 3:
                        params[0] = ProfileResource.getString("NEAR_EXPIRATION");
                        break;
                    case 4:
                        params[0] = ProfileResource.getString("FAILED");
                        break;
                    case 6:
                        params[0] = ProfileResource.getString("UNKNOWN");
                        break;
                    default:
                        params[0] = ProfileResource.getString("NOT_AVAILABLE");
                        break;
                }
                // For this table and the other bare-word tables, params only holds the word, which
                // is returned unchanged.
                str = (String) params[0];
                break;

            }
            case 3:
            {
                // power supply
                switch (componentStatus)
                {
                    case 1:
                        params[0] = ProfileResource.getString("OPTIMAL");
                        break;
                    case 2:
                        params[0] = ProfileResource.getString("FAILED");
                        break;
                    case 3:
                        params[0] = ProfileResource.getString("REMOVED");
                        break;
                    case 4:
                        params[0] = ProfileResource.getString("UNKNOWN");
                        break;
                    default:
                        params[0] = ProfileResource.getString("NOT_AVAILABLE");
                        break;
                }
                str = (String) params[0];
                break;

            }
            case 4:
            {
                // thermal sensor
                switch (componentStatus)
                {
                    case 1:
                        params[0] = ProfileResource.getString("OPTIMAL");
                        break;
                    case 2:
                        params[0] = ProfileResource.getString("NOMINAL_TEMP_EXCEEDED");
                        break;
                    case 3:
                        params[0] = ProfileResource.getString("MAX_TEMP_EXCEEDED");
                        break;
                    case 4:
                        params[0] = ProfileResource.getString("REMOVED");
                        break;
                    case 5:
                        params[0] = ProfileResource.getString("UNKNOWN");
                        break;
                    default:
                        params[0] = ProfileResource.getString("NOT_AVAILABLE");
                        break;
                }
                // Thermal sensors distinguish nominal-exceeded (2) from maximum-exceeded (3). The
                // word is returned inside the thermal sensor pattern, ready to print as a full
                // line.
                str = MessageFormat.format(ProfileResource.getString("THERMAL_SENSOR_STATUS"), params);
                break;

            }
            case 5:
            {
                // esm
                switch (componentStatus)
                {
                    case 1:
                        params[0] = ProfileResource.getString("OPTIMAL");
                        break;
                    case 2:
                        params[0] = ProfileResource.getString("FAILED");
                         break;
                    case 3:
                        params[0] = ProfileResource.getString("REMOVED");
                        break;
                    case 4:
                        params[0] = ProfileResource.getString("UNKNOWN");
                        break;
                    default:
                        params[0] = ProfileResource.getString("NOT_AVAILABLE");
                        break;
                }
                str = (String) params[0];
                break;

            }
            case 6:
            {
                // ups
                switch (componentStatus)
                {
                    // UPS status has only two mapped values: 1 for standby and 2 for on battery.
                    // Every other value, 0 included, reads NOT_AVAILABLE inside the UPS pattern.
                    case 1:
                        params[0] = ProfileResource.getString("UPS_STANDBY");
                        break;
                    case 2:
                        params[0] = ProfileResource.getString("UPS_ON_BATTERY");
                        break;
                    default:
                        params[0] = ProfileResource.getString("NOT_AVAILABLE");
                        break;
                }
                str = MessageFormat.format(ProfileResource.getString("UPS_STATUS"), params);
                break;

            }
            case 7:
            {
                // minihub
                switch (componentStatus)
                {
                    // The minihub table maps status 3 to UNSUPPORTED, where the fan, power supply,
                    // ESM, GBIC and SFP tables map 3 to REMOVED.
                    case 1:
                        params[0] = ProfileResource.getString("OPTIMAL");
                        break;
                    case 2:
                        params[0] = ProfileResource.getString("FAILED");
                        break;
                    case 3:
                        params[0] = ProfileResource.getString("UNSUPPORTED");
                        break;
                    case 4:
                        params[0] = ProfileResource.getString("UNKNOWN");
                        break;
                    default:
                        params[0] = ProfileResource.getString("NOT_AVAILABLE");
                        break;
                }
                str = (String) params[0];
                break;

            }
            case 8:
            {
                // gbic
                switch (componentStatus)
                {
                    case 1:
                        params[0] = ProfileResource.getString("OPTIMAL");
                        break;
                    case 2:
                        params[0] = ProfileResource.getString("FAILED");
                        break;
                    case 3:
                        params[0] = ProfileResource.getString("REMOVED");
                        break;
                    case 4:
                        params[0] = ProfileResource.getString("UNKNOWN");
                        break;
                    default:
                        params[0] = ProfileResource.getString("NOT_AVAILABLE");
                        break;
                }
                str = (String) params[0];
                break;

            }
            case 9:
            {
                // sfp
                switch (componentStatus)
                {
                    case 1:
                        params[0] = ProfileResource.getString("OPTIMAL");
                        break;
                    case 2:
                        params[0] = ProfileResource.getString("FAILED");
                        break;
                    case 3:
                        params[0] = ProfileResource.getString("REMOVED");
                        break;
                    case 4:
                        params[0] = ProfileResource.getString("UNKNOWN");
                        break;
                    default:
                        params[0] = ProfileResource.getString("NOT_AVAILABLE");
                    break;

                }
                str = (String) params[0];
                break;

            }
            default:
                // An unrecognized component code returns an empty string, not NOT_AVAILABLE, so
                // the caller's line will carry no status text.
                str = "";
            break;

        }

        return str;
    }

    /**
     * Checks if the Tray Label is valid; hidden for non switched configurations.
     * 
     * @param toBeChecked
     *            The tray for which the tray label are to be checked
     * @param saf
     *            The storage array information
     * @return True is the label is valid, false otherwise
     */

    static boolean isTrayLabelValid(TrayInfo toBeChecked, StorageArrayInfo saf)
    {
        // Returns true as soon as any controller's first drive interface has type 2 or 3. Later
        // drive interfaces of a controller are not examined. A tray with zero drive slots, an
        // empty controller list, or controllers with no drive interfaces all give false. Apart
        // from the slot count, the answer comes from the array's controllers, so it is the same
        // for every tray that has drive slots.
        boolean result = false;
        IOInterfaceTypeData[] ioInterfaceTypeData;

        ControllerInfo[] controllers = saf.getControllerInfos();

        // If there are drives, check if the storage array has driveinterfaces
        if (toBeChecked.getNumDriveSlots() != 0)
        {
            // Find a controller whose first drive interface has a qualifying type
            for (int i = 0; i < controllers.length; i++)
            {
                ioInterfaceTypeData = controllers[i].getDriveInterfaces();
                if (ioInterfaceTypeData.length > 0)
                {
                    // Example: with two controllers whose first drive interfaces have types 1 and
                    // 3, the first is skipped and the loop returns true at the second without
                    // looking further.
                    if ((ioInterfaceTypeData[0].getInterfaceType().getValue() == 2)
                            || (ioInterfaceTypeData[0].getInterfaceType().getValue() == 3))
                    {
                        // We have found one
                    	return true;
                    }
                }
            }
        }

        return result;

    }

    /**
     * Returns the string representation of the SFP Link Length, Given the link length id.
     * 
     * @param sfpLinkLength
     *            an intgert represntation of the SfpStandardLlenType value
     * @return A string representaiton of the SfpStandardLlenType
     */
    static String getSFPLinklengthString(int sfpLinkLength)
    {
        // Link length codes 1 to 4 map to very long, short, intermediate and long. Any other code,
        // including 0, gives UNKNOWN.
        switch (sfpLinkLength)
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
     * Based on the given SFP Connector Type Value, this function returns the corresponding name of the connector type.
     * 
     * @param sfpConnectorType
     *            an integer representaiton of the SfpStnadardConnectorType value
     * @return A string representation of the SfpStandardConnectorType
     */
    static String getSFPConnectorTypeString(int sfpConnectorType)
    {
        // Code 0 and any code above 13 both return the connector-unknown text. Codes 1 to 13 each
        // have their own connector name.
        switch (sfpConnectorType)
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
     * Based on the given SFP Transmitter Type Value, this function returns the corresponding name of the transmitter
     * type.
     * 
     * @param sfpTransmitterType
     *            An integer represntation of the SfpStandardTransmitterType
     * @return A string representation of the SfpStandardTransmitterType
     */
    static String getSFPTransmitterTypeString(int sfpTransmitterType)
    {
        // Only codes 1, 2, 4, 5 and 6 have transmitter names. Code 3 and any other value give
        // UNKNOWN.
        switch (sfpTransmitterType)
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
     * Based on the given SfpStndardTransmissionMedia value, this function returns the corresponding
     * SFPTransmissionTypeString of the Transmission type.
     * 
     * @param sfpTransmissionType
     *            The integer representation of the SfpStandardTransmissionMedia
     * @return The name of the SFPTransmissionTypeString of the media
     */
    static String getSFPTransmissionTypeString(int sfpTransmissionType)
    {
        // Decodes a bit mask of media flags into names, each followed by a space, highest flag
        // first. Each pass takes the largest of 64, 32, 16, 8, 4, 2, 1 that fits, appends its
        // name, subtracts it and restarts. Example: 37 gives M5 for 32, then miniature coax for 4,
        // then twin axial for 1, with a trailing space. From 128 up, every multiple of 64 goes in
        // one step: 200 gives single mode once, then video coax for the remaining 8.
        String str = "";
        // A zero or negative mask returns UNKNOWN at once, so the result is never an empty string.
        if (sfpTransmissionType < 1)
        {
            return ProfileResource.getString("UNKNOWN");
        }

        while (sfpTransmissionType > 0)
        {
            int tmp = sfpTransmissionType / 64;

            if (tmp > 0)
            {
                str = new StringBuffer().append(str).append(ProfileResource.getString("PROFILE_SFP_TRANSMISSION_TM_SINGLE_MODE")).append(" ").toString();
                sfpTransmissionType = sfpTransmissionType - tmp * 64;
                continue;
            }

            tmp = sfpTransmissionType / 32;
            if (tmp > 0)
            {
                str = new StringBuffer().append(str).append(ProfileResource.getString("PROFILE_SFP_TRANSMISSION_TM_MULTI_MODE_M5")).append(" ").toString();
                sfpTransmissionType = sfpTransmissionType - tmp * 32;
                continue;
            }

            tmp = sfpTransmissionType / 16;
            if (tmp > 0)
            {
                str = new StringBuffer().append(str).append(ProfileResource.getString("PROFILE_SFP_TRANSMISSION_TM_MULTI_MODE_M6")).append(" ").toString();
                sfpTransmissionType = sfpTransmissionType - tmp * 16;
                continue;
            }

            tmp = sfpTransmissionType / 8;
            if (tmp > 0)
            {
                str = new StringBuffer().append(str).append(ProfileResource.getString("PROFILE_SFP_TRANSMISSION_TM_VIDEO_COAX")).append(" ").toString();
                sfpTransmissionType = sfpTransmissionType - tmp * 8;
                continue;
            }

            tmp = sfpTransmissionType / 4;
            if (tmp > 0)
            {
                str = new StringBuffer().append(str).append(ProfileResource.getString("PROFILE_SFP_TRANSMISSION_TM_MINIATURE_COAX")).append(" ").toString();
                sfpTransmissionType = sfpTransmissionType - tmp * 4;
                continue;
            }

            tmp = sfpTransmissionType / 2;
            if (tmp > 0)
            {
                str = new StringBuffer().append(str).append(ProfileResource.getString("PROFILE_SFP_TRANSMISSION_TM_SHIELDED_TWISTED_PAIR")).append(" ").toString();
                sfpTransmissionType = sfpTransmissionType - tmp * 2;
                continue;
            }

            tmp = sfpTransmissionType / 1;
            if (tmp > 0)
            {
                str = new StringBuffer().append(str).append(ProfileResource.getString("PROFILE_SFP_TRANSMISSION_TWIN_AXIAL_PAIR")).append(" ").toString();
                sfpTransmissionType = sfpTransmissionType - tmp * 1;
                continue;
            }

        }

        return str;
    }

    /**
     * Based on the gbic type value, this function returns the corresponding name of the GBIC Type.
     * 
     * @param gbicType An integer representation of the GBIC type value.
     * @return A string of the gbic type.
     */
    static String getGBICTypeString(int gbicType)
    {
        // Code 0 means no GBIC is present and gets its own text. Codes 1 to 7 have names, and any
        // other value gives UNKNOWN. The case order does not affect the result.
        switch (gbicType)
        {
            case 0:
                return ProfileResource.getString("PROFILE_GBIC_TYPE_NOT_PRESENT");

            case 1:
                return ProfileResource.getString("PROFILE_GBIC_TYPE_CS12_ACTIVE");

            case 2:
                return ProfileResource.getString("PROFILE_GBIC_TYPE_CS12_PASSIVE");

            case 3:
                return ProfileResource.getString("PROFILE_GBIC_TYPE_OPTICAL_LW");

            case 5:
                return ProfileResource.getString("PROFILE_GBIC_TYPE_OPTICAL_SW");

            case 4:
                return ProfileResource.getString("PROFILE_GBIC_TYPE_SERIAL_MODULE");

            case 6:
                return ProfileResource.getString("PROFILE_GBIC_TYPE_OPTICAL_LW_LX_SINGLE_MODE");

            case 7:
                return ProfileResource.getString("PROFILE_GBIC_TYPE_OPTICAL_SW_SX");

            default:
                return ProfileResource.getString("UNKNOWN");
        }
    }

    /**
     * Obtain a GBIC Port location given an integer returndb from a GBICPort xdr class.
     * 
     * @param port
     *            An integer representation of a GBIC Port.
     * @return A <code>String</code> object representing the location of the GBIC on the tray.
     */
    static String getGBICLocationString(int port)
    {
        // GBIC ports map the same way as SFP ports: 1 is in, 2 is out, and anything else gives the
        // unknown-location text.
        switch (port)
        {
            case 1:
                return ProfileResource.getString("PROFILE_GBIC_LOCATION_IN");

            case 2:
                return ProfileResource.getString("PROFILE_GBIC_LOCATION_OUT");

            default:{
            	
                return ProfileResource.getString("PROFILE_GBIC_LOCATION_UNKNOWN");
            }
        }

    }

    /**
     * Get the esm information for the given Esm
     * 
     * @param esm
     *            - The esm object to be parser.
     * @param tray
     *            - The tray holding the esm.
     * @param saf
     *            - The storage array information.
     * @return A String that represents all of the work done on the esm.
     */
    String buildESMProfileFor(EsmInfo esm, TrayInfo tray, StorageArrayInfo saf)
    {
        // The tray's full GBIC and SFP arrays are fetched again for each ESM. Only entries whose
        // parent type is 1 and whose parent ESM reference equals this ESM's reference are kept, so
        // each appears under the ESM it points to.
        GbicInfo[] gbicInfos = saf.getGbicInfosForTray(tray);
        SfpInfo[] sfps = saf.getSfpInfosForTray(tray);
        String results = "";
        Object[] params = new Object[1];
        StringBuffer configBuf = new StringBuffer("");
        Vector hwInfo   = getESMPropertiesFor(esm, saf);
        
        // Element 0 of the vector, the ESM title, goes at indent 2 and every later property at
        // indent 3.
        for (int count = 0; count < hwInfo.size(); count++)
        {
            if (count == 0)
            {
                Profile.appendIndentedString(configBuf, hwInfo.elementAt(count).toString(), 2);
            }
            else
            {
                Profile.appendIndentedString(configBuf, hwInfo.elementAt(count).toString(), 3);
            }
        }

        // ESM GBIC HEADER:
        for (int count = 0; count < gbicInfos.length; ++count)
        {
         
            // An attached GBIC gets a header at indent 3 and status, location and type at indent
            // 4. These are the same fields, in the same order, as buildGBICProfileFor, written
            // here with fixed indents.
            if ((gbicInfos[count].getParentData().getGbicParentType().getValue() == 1)
                    && esm.getReference().equals(gbicInfos[count].getParentData().getParentEsm()))
            {
               
                Profile.appendIndentedString(configBuf ,ProfileResource.getString("PROFILE_GBIC"), 3);
                params[0] = getComponentStatusString(8, gbicInfos[count].getStatus().getValue());
                
                Profile.appendIndentedString(configBuf, ProfileResource.getString("PROFILE_GBIC_STATUS"), params, 4);
                params[0] = getGBICLocationString(gbicInfos[count].getGbicPort().getValue());
                Profile.appendIndentedString(configBuf, (String)params[0], 4);
                params[0] = getGBICTypeString(gbicInfos[count].getGbicType().getValue());
                Profile.appendIndentedString(configBuf, ProfileResource.getString("PROFILE_GBIC_TYPE"), params, 4);
          
                
            }

        }

        // ESM SFP HEADER:
        for (int count = 0; count < sfps.length; count++)
        {
            if ((sfps[count].getParentData().getSfpParentType().getValue() == 1)
                    && esm.getReference().equals(sfps[count].getParentData().getParentEsm()))
            {
                Profile.appendIndentedString(configBuf, ProfileResource.getString("PROFILE_SFP"), 3);
                // An attached SFP's status line and full profile both go at indent 4, one level
                // below its header.
                configBuf.append(getSFPStatusFor(sfps[count], 4));
                configBuf.append(buildSFPProfileFor(sfps[count], 4));
            }
        }

        // Finally:
        results = configBuf.toString();

        return results;
    }

    /**
     * Constructs controller GBIC information
     * 
     * @param gbic
     *            GBIC to be constructed
     * @param saf
     *            The storage array information
     * @return The GBIC data, or "" if the GBIC does not belong to a controller.
     */
    private static String buildGbicSectionFor(GbicInfo gbic, StorageArrayInfo saf)
    {
        // Only GBICs whose parent type is 3 produce output. Any other parent type returns an empty
        // string, which lets buildTrayProfileFor pass every GBIC of the tray without duplicating
        // those shown under ESMs or minihubs.
        ControllerGBIC controllerGBIC = null; 
        Object[] params = new Object[1];
        StringBuffer configBuf = new StringBuffer("");

        if (gbic.getParentData().getGbicParentType().getValue() == 3)
        {
            // Header at indent 2 directly under the tray. Status, location and type follow at
            // indent 3.
            Profile.appendIndentedString(configBuf, ProfileResource.getString("PROFILE_GBIC"), 2);
            params[0] = getComponentStatusString(8, gbic.getStatus().getValue());
            Profile.appendIndentedString(configBuf, ProfileResource.getString("PROFILE_GBIC_STATUS"), params, 3);
            controllerGBIC = gbic.getParentData().getControllerGBIC();
            // The parent controller's slot name fills the host or drive GBIC location pattern. For
            // a controller GBIC type other than 1 or 2, no location line is written, but the port
            // and type lines still follow.
            params[0] = saf.getControllerInfoFor(controllerGBIC.getParentController()).getControllerSlotName();
            switch (controllerGBIC.getControllerGBICType().getValue())
            {
                case 1:
                    Profile.appendIndentedString(configBuf, ProfileResource.getString("TRAY_COMPONENTS_CONTROLLER_HOST_GBIC"), params, 3);
                break;

              
                case 2:
                    Profile.appendIndentedString(configBuf, ProfileResource.getString("TRAY_COMPONENTS_CONTROLLER_DRIVE_GBIC"), params, 3);
                break;

                default:
                break;
            }

            params[0] = getGBICLocationString(gbic.getGbicPort().getValue());
            Profile.appendIndentedString(configBuf, (String)params[0], 3);
            params[0] = getGBICTypeString(gbic.getGbicType().getValue());
            Profile.appendIndentedString(configBuf, ProfileResource.getString("PROFILE_GBIC_TYPE"), params, 3);
        }

        return configBuf.toString();
    }

    /**
     * Constructs SFP section for the profile
     * 
     * @param sfp
     *            SfpInfo to be constructed
     * @param saf
     *            The storage array information
     * @return The SFP data, or "" if the SFP does not belong to a controller.
     */
    static String buildSFPSectionFor(SfpInfo sfp, StorageArrayInfo saf)
    {
        ControllerSFP controllerSFP = null;
        Object[] params = new Object[1];
        StringBuffer configBuf = new StringBuffer("");

        // Only SFPs whose parent type is 3 produce output, mirroring buildGbicSectionFor. SFPs
        // with other parent types are printed under their ESM or minihub instead.
        if (sfp.getParentData().getSfpParentType().getValue() == 3)
        {
            Profile.appendIndentedString(configBuf, ProfileResource.getString("PROFILE_SFP"), 2);
            params[0] = getComponentStatusString(9, sfp.getStatus().getValue());
            Profile.appendIndentedString(configBuf,  ProfileResource.getString("PROFILE_SFP_STATUS"), params, 3);
            controllerSFP = sfp.getParentData().getControllerSFP();
            // The slot name of the controller that owns the SFP fills the host or drive SFP
            // pattern. A controller SFP type other than 1 or 2 skips the line.
            params[0] = saf.getControllerInfoFor(controllerSFP.getParentController()).getControllerSlotName();

            switch (controllerSFP.getControllerSFPType().getValue())
            {
                case 1:
                    Profile.appendIndentedString(configBuf, ProfileResource.getString("TRAY_COMPONENTS_CONTROLLER_HOST_SFP"), params, 3);
                break;
                case 2:
                    Profile.appendIndentedString(configBuf, ProfileResource.getString("TRAY_COMPONENTS_CONTROLLER_DRIVE_SFP"), params, 3);
                break;

                default:
                break;

            }

            // The detail lines go at indent 3, the same level as the status line written above,
            // under the header at indent 2.
            configBuf.append(buildSFPProfileFor(sfp, 3));
        }

        return configBuf.toString();
    }

    /**
     * Constructs the minihub information
     * 
     * @param minihub
     *            Minihub to be constructed
     * @param tray
     *            The tray holding the minihub
     * @param saf
     *            The storage array information
     * @return The minihub data together with its GBICs and SFPs.
     */
    private String buildMinihubProfileFor(MinihubInfo minihub, TrayInfo tray, StorageArrayInfo saf)
    {
        // The minihub's own lines come first, with details at indent 3. Then come the tray's GBICs
        // and SFPs whose parent type is 2 and whose parent minihub reference equals this minihub's
        // reference. The full arrays are fetched again for every minihub.
        GbicInfo[] gbicInfos = saf.getGbicInfosForTray(tray);
        SfpInfo[] sfps = saf.getSfpInfosForTray(tray);
        StringBuffer configBuf = new StringBuffer("");
        String str = "";

        str = getMinihubProfileFor(minihub, saf, 3);
        configBuf.append(str);

        for (int count = 0; count < gbicInfos.length; count++)
        {
            if ((gbicInfos[count].getParentData().getGbicParentType().getValue() == 2)//GBIC connected to the minihub
                    && (minihub.getReference().equals(gbicInfos[count].getParentData().getParentMinihub())))
            {
                // Add the GBIC header
                Profile.appendIndentedString(configBuf, ProfileResource.getString("PROFILE_GBIC"), 3);
                // The header is at indent 3, and buildGBICProfileFor increments the 3 it receives,
                // so the GBIC details land at indent 4.
                configBuf.append(buildGBICProfileFor(gbicInfos[count], 3));
            }
        }

        // SFP
        for (int count = 0; count < sfps.length; count++)
        {
            if ((sfps[count].getParentData().getSfpParentType().getValue() == 2)//sfp connected to the minihub
                    && (minihub.getReference().equals(sfps[count].getParentData().getParentMinihub())))
            {
                // Add the SFP header
                Profile.appendIndentedString(configBuf, ProfileResource.getString("PROFILE_SFP"), 3);
                // The SFP status and profile are both written at indent 4, below the header at
                // indent 3.
                configBuf.append(getSFPStatusFor(sfps[count], 4));
                configBuf.append(buildSFPProfileFor(sfps[count], 4));
            }
        }

        return configBuf.toString();
    }

    /**
     * Get the Fan information for the given Fan
     * 
     * @param fan
     *            The fan object to be parsed.
     * @return A Vector that holds the lines describing the fan.
     */
    static Vector getFanPropertiesFor(FanInfo fan)
    {
        // Returns plain Strings: the FAN title, a location line only for slot 1 or 2, and the
        // status line from component code 1, which already contains the STATUS pattern. A fan in
        // any other slot yields two lines instead of three.
        Object[] params = new Object[1];
        Vector hwInfo = new Vector();

        hwInfo.add(ProfileResource.getString("FAN"));

        // send location
        switch (fan.getLocationInfo().getSlot())
        {
        	case LOCATION_LEFT:
        	{
        		params[0] = ProfileResource.getString("LEFT");
        		hwInfo.add(MessageFormat.format(ProfileResource.getString("LOCATION"), params));
        		break;
        	}
        	case LOCATION_RIGHT:
        	{
        		params[0] = ProfileResource.getString("RIGHT");
        		hwInfo.add(MessageFormat.format(ProfileResource.getString("LOCATION"), params));
        		break;
        	}
        	default:
        		break;
        }

        hwInfo.add(getComponentStatusString(1, fan.getStatus().getValue()));

        return hwInfo;
    }

    /**
     * Constructs the power supply information
     * 
     * @param powerSupply
     *            The power supply object to be parsed
     * @return The power supply data.
     */
    static String buildPowerSupplyProfileFor(PowerSupplyInfo powerSupply)
    {

        // Power supply lines are laid out like the fan and battery lines: element 0, the title, at
        // indent 2 and every later line at indent 3.
        StringBuffer configBuf = new StringBuffer("");

        Vector powerSupplydata = getPowerSupplyPropertiesFor(powerSupply);
        for (int count = 0; count < powerSupplydata.size(); count++)
        {

            if (count == 0)
            {
                Profile.appendIndentedString(configBuf, powerSupplydata.elementAt(count).toString(), 2);

            }
            else
            {
                Profile.appendIndentedString(configBuf, powerSupplydata.elementAt(count).toString(), 3);

            }
        }

        return configBuf.toString();
    }

    /**
     * Constructs the fan information
     * 
     * @param fan
     *            The fan object to be parsed
     * @return The fan data.
     */
    private String buildFanProfileFor(FanInfo fan)
    {
        // Same layout as the power supply builder: the title at indent 2 and the location and
        // status lines at indent 3.
        StringBuffer configBuf = new StringBuffer("");
        Vector fandata = getFanPropertiesFor(fan);
        for (int count = 0; count < fandata.size(); count++)
        {

            if (count == 0)
            {
                Profile.appendIndentedString(configBuf, fandata.elementAt(count).toString(), 2);

            }
            else
            {
                Profile.appendIndentedString(configBuf, fandata.elementAt(count).toString(), 3);

            }
        }

        return configBuf.toString();
    }

    /**
     * Get all the PowerSupply Info from the Power Supply
     * 
     * @param powerSupply
     *            - the power supply object to be parsed.
     * @return A Vector that represents all of the work done on the power supply is added into the vector
     */
    static Vector getPowerSupplyPropertiesFor(PowerSupplyInfo powerSupply)
    {

        // Adds the title, then a location only for slots 1 and 2, then the status. Part number,
        // serial number and vendor are added only when non-empty. Any of those three, or a
        // positive date, turns on the date line. Example: all three empty and date 500 turns the
        // flag on, but 500 is below 1000, so the line reads NOT_AVAILABLE. All empty with date 0
        // gives no date line.
        Vector hwInfo = new Vector();
        Object[] params = new Object[1];
        long manufacturerDate = 0L;
        // The date line is only shown when any other detail of the power supply is known
        boolean showManufacturerDate = false;

        hwInfo.add(ProfileResource.getString("PROFILE_POWERSUPPLY"));

        switch (powerSupply.getLocationInfo().getSlot())
        {
            case LOCATION_LEFT:
            {
                params[0] = ProfileResource.getString("LEFT");
                hwInfo.add(MessageFormat.format(ProfileResource.getString("LOCATION"), params));
                break;
            }
            case LOCATION_RIGHT:
            {
                params[0] = ProfileResource.getString("RIGHT");
                hwInfo.add(MessageFormat.format(ProfileResource.getString("LOCATION"), params));
                break;
            }
            default:
                break;
        }


        // Component code 3 returns the bare status word, which is wrapped here in the power supply
        // status pattern.
        params[0] = getComponentStatusString(3, powerSupply.getStatus().getValue());
        hwInfo.add(MessageFormat.format(ProfileResource.getString("PROFILE_POWERSUPPLY_STATUS"), params));
        params[0] = powerSupply.getPartNumber();
        if (((String)params[0]).length() > 0)
        {
            showManufacturerDate = true;
            hwInfo.add(MessageFormat.format(ProfileResource.getString("PROFILE_POWERSUPPLY_PART_NUMBER"), params));        	
        }
        params[0] = powerSupply.getSerialNumber();
        if (((String)params[0]).length() > 0)
        {
            showManufacturerDate = true;
            hwInfo.add(MessageFormat.format(ProfileResource.getString("PROFILE_POWERSUPPLY_SERIAL_NUMBER"), params));           	
        }
        params[0] = powerSupply.getVendorName();
        if (((String)params[0]).length() > 0)
        {
            showManufacturerDate = true;
            hwInfo.add(MessageFormat.format(ProfileResource.getString("PROFILE_POWERSUPPLY_VENDOR"), params));           	
        }

        manufacturerDate = powerSupply.getManufacturerDate();
        if (manufacturerDate > 0)
        {
            showManufacturerDate = true;
        }

        // The date text is prepared whether or not the flag is set, and is added only when
        // showManufacturerDate is true. This is why a date between 1 and 999 can show up as
        // NOT_AVAILABLE.
        if (manufacturerDate < 1000)
        {
            // We don't have data for a manufacturer date.
            params[0] = ProfileResource.getString("NOT_AVAILABLE");
        }
        else
        {
            // We have data for a manufacturer date.
            DateFormat df = DateFormat.getDateInstance(DateFormat.LONG);
            df.setTimeZone(TimeZone.getTimeZone("GMT"));
            params[0] = df.format(new Date(manufacturerDate * 1000));
        }

        if (showManufacturerDate)
        {
            hwInfo.add(MessageFormat.format(ProfileResource.getString("PROFILE_POWERSUPPLY_DATE_OF_MANUFACTURE"), params));
        }

        return hwInfo;
    }

    /**
     * Return available speed for the given sfp.
     * 
     * @param sfpSpeed
     *            Bit mask of the speeds supported by the sfp
     * @return A String that represents the supported speed by the sfp is returned.
     */
    static String getSFPSpeedString(int sfpSpeed)
    {
        // Decodes a speed bit mask largest flag first, but inserts each name at the front of the
        // buffer, so the final text lists speeds smallest first. A separator is inserted ahead of
        // every name except the first one found. Example: 7 gives the 1, 2 and 4 gigabit texts in
        // that order with separators between them. 5 gives the 1 and 4 gigabit texts.
        StringBuffer str = new StringBuffer();
        boolean firstEntry = true;

        // A zero or negative mask returns the unknown-speed text instead of an empty string.
        if (sfpSpeed < 1)
        {
            return ProfileResource.getString("PROFILE_SFP_SPEED_UNKNOWN");
        }

        while (sfpSpeed > 0)
        {
            // Every multiple of 4 is removed in one step and produces a single 4 gigabit entry, so
            // 12 prints only the 4 gigabit text.
            int tmp = sfpSpeed / 4;
            if (tmp > 0)
            {
                if (!firstEntry)
                {
                    str.insert(0, ProfileResource.getString("SPECIAL_CHAR_COMMA"));
                }

                str.insert(0, ProfileResource.getString("PROFILE_SFP_SPEED_4GIG"));
                firstEntry = false;
                sfpSpeed = sfpSpeed - tmp * 4;
                continue;
            }
            tmp = sfpSpeed / 2;
            if (tmp > 0)
            {
                if (!firstEntry)
                {
                    str.insert(0, ProfileResource.getString("SPECIAL_CHAR_COMMA"));
                }
                str.insert(0, ProfileResource.getString("PROFILE_SFP_SPEED_2GIG"));
                firstEntry = false;
                sfpSpeed = sfpSpeed - tmp * 2;
                continue;
            }
            tmp = sfpSpeed / 1;
            if (tmp > 0)
            {
                if (!firstEntry)
                {
                    str.insert(0, ProfileResource.getString("SPECIAL_CHAR_COMMA"));
                }

                str.insert(0, ProfileResource.getString("PROFILE_SFP_SPEED_1GIG"));
                firstEntry = false;
                // The last branch has no continue. Subtracting the remaining value leaves 0, which
                // ends the loop.
                sfpSpeed = sfpSpeed - tmp * 1;
            }
        }

        return str.toString();
    }

    /**
     * buildSFPProfileFor An SfpInfo Object is given, this function takes out a profile of the give SFP.
     * 
     * @param sfpInfo
     *            SFPInfo for which the profile is to be retrieved
     * @param indent
     *            Indentation level of the profile lines
     * @return returns the sfps profile
     */
    static String buildSFPProfileFor(SfpInfo sfpInfo, int indent)
    {

        // Writes the location, speed, link length, connector, transmitter, transmission media,
        // vendor company id, revision, part number, serial number, name and manufacture date, all
        // at the given indent. The vendor strings are printed as returned, with no NOT_AVAILABLE
        // substitution for empty values.
        StringBuffer configBuf = new StringBuffer("");
        String hexString = "";
        byte[] sfpOUI;
        Object[] params = new Object[1];
        long manufacturerDate = 0L;

        /* Add the location information */
        params[0] = getSFPLocationString(sfpInfo.getSfpPort().getValue());
        // As with GBICs, the location text is the whole line rather than a pattern argument.
        Profile.appendIndentedString(configBuf, (String)params[0], indent);
        params[0] = getSFPSpeedString(sfpInfo.getSfpType().getSfpSpeed().getValue());
        Profile.appendIndentedString(configBuf,  ProfileResource.getString("PROFILE_SFP_SPEED"), params, indent);
        params[0] = getSFPLinklengthString(sfpInfo.getSfpType().getSfpLinkLType().getValue());
        Profile.appendIndentedString(configBuf,  ProfileResource.getString("PROFILE_SFP_LINK_LENGTH"), params, indent);
        params[0] = getSFPConnectorTypeString(sfpInfo.getSfpType().getSfpConnectType().getValue());
        Profile.appendIndentedString(configBuf,  ProfileResource.getString("PROFILE_SFP_CONNECTOR"), params, indent);
        params[0] = getSFPTransmitterTypeString(sfpInfo.getSfpType().getSfpTransmitterType().getValue());
        Profile.appendIndentedString(configBuf,  ProfileResource.getString("PROFILE_SFP_TRANSMITTER_TYPE"), params, indent);
        params[0] = getSFPTransmissionTypeString(sfpInfo.getSfpType().getSfpTransmissionMedia().getValue());
        Profile.appendIndentedString(configBuf,  ProfileResource.getString("PROFILE_SFP_TRANSMISSION_MEDIA"), params, indent);
        sfpOUI = sfpInfo.getSfpType().getVendorOUI();
        // Each vendor id byte is converted with Convert.toHex and the results are joined in array
        // order with no separator. An empty array leaves the value empty.
        for (int count = 0; count < sfpOUI.length; count++)
        {
            hexString = new StringBuffer().append(hexString).append(Convert.toHex(sfpOUI[count])).toString();
        }

        params[0] = hexString;
        
        Profile.appendIndentedString(configBuf,  ProfileResource.getString("PROFILE_SFP_VENDOR_IEEE_COMPANY_ID"), params, indent);
        params[0] = sfpInfo.getSfpType().getVendorRev();
        Profile.appendIndentedString(configBuf,  ProfileResource.getString("PROFILE_SFP_VENDOR_REVISION"), params, indent); 
        params[0] = sfpInfo.getSfpType().getVendorPN();
        Profile.appendIndentedString(configBuf,  ProfileResource.getString("PROFILE_SFP_VENDOR_PART_NUMBER"), params, indent);           
        params[0] = sfpInfo.getSfpType().getVendorSN();
        Profile.appendIndentedString(configBuf,  ProfileResource.getString("PROFILE_SFP_VENDOR_SERIAL_NUMBER"), params, indent);
        params[0] = sfpInfo.getSfpType().getVendorName();
        Profile.appendIndentedString(configBuf,  ProfileResource.getString("PROFILE_SFP_VENDOR_NAME"), params, indent);

        manufacturerDate = sfpInfo.getSfpType().getManufacturerDate();

        // The same date rule as the other components applies: below 1000 prints NOT_AVAILABLE,
        // otherwise seconds times 1000 are formatted as a long date in GMT.
        if (manufacturerDate < 1000)
        {
            // We don't have data for a manufacturer date.
            params[0] = ProfileResource.getString("NOT_AVAILABLE");
        }
        else
        {
            // We have data for a manufacturer date.
            DateFormat df = DateFormat.getDateInstance(DateFormat.LONG);
            df.setTimeZone(TimeZone.getTimeZone("GMT"));
            params[0] = df.format(new Date(manufacturerDate * 1000));
        }

        Profile.appendIndentedString(configBuf,  ProfileResource.getString("PROFILE_SFP_MANUFACTURE_DATE"), params, indent);
    
        return configBuf.toString();
    }
}
