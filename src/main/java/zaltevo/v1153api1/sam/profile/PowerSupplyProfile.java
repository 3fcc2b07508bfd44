/*
 * Supplies the tree node, tooltip and report tables for the power supplies of one tray. The
 * constructor reorders the supplies (slot 1 first, slot 2 next, all others after), counts failed,
 * unknown or no-input, and removed ones, and picks a singular or plural description from the
 * supply count and tray type. Those counts are fixed at construction and drive
 * allComponentsAreOptimal, the tree icon, the tooltip and the report header icon; the icon and
 * tooltip are computed on first request and then cached. getTableFor turns one supply into a
 * two-column attribute/value table, adding vital product data only for some tray types, and
 * getStatusIconURL picks each row's status icon.
 */
package zaltevo.v1153api1.sam.profile;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.factory.VariationFactory;
import zaltevo.v1153api1.sam.jal.PowerSupplyInfo;
import zaltevo.v1153api1.sam.jal.TrayInfo;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.shared.DocumentTableCell;
import zaltevo.v1153api1.shared.DocumentWrapper;
import zaltevo.v1153api1.symbol.PowerSupplyStatus;
import zaltevo.v1153api1.symbol.TrayType;

import java.net.URL;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.Icon;

public class PowerSupplyProfile extends TrayComponentProfile
{

    private PowerSupplyInfo[] m_PowerSupplyInfos;
    private TrayInfo m_TrayInfo;
    private Icon m_StatusIcon;
    private String m_ToolTip;
    private String m_Description;
    /**
     * Counters filled once by the constructor and never changed after, so a profile reflects
     * supply status at the time it was built.
     */
    private int m_FailedCount = 0;
    private int m_UnknownCount = 0;
    private int m_RemovedCount = 0;

    public PowerSupplyProfile(PowerSupplyInfo[] powerSupplies, TrayInfo trayInfo)
    {
        m_PowerSupplyInfos = sort(powerSupplies);
        m_TrayInfo = trayInfo;

        // take a quick run through all power supplies and note the various possible
        // statii.
        for (int i=0; i<m_PowerSupplyInfos.length; i++) {
            PowerSupplyInfo  profileInfo = m_PowerSupplyInfos[i];

            // Only these statuses are counted; OPTIMAL and any other value add to no counter, and
            // NOINPUT counts as unknown.
            switch(profileInfo.getStatus().getValue()) {
                case PowerSupplyStatus.POWER_SUPPLY_STAT_FAILED:
                    m_FailedCount++;
                    break;

                case PowerSupplyStatus.POWER_SUPPLY_STAT_UNKNOWN:
                case PowerSupplyStatus.POWER_SUPPLY_STAT_NOINPUT:
                    m_UnknownCount++;
                    break;

                case PowerSupplyStatus.POWER_SUPPLY_STAT_REMOVED:
                    m_RemovedCount++;
                    break;
            }
        }

        // Any count other than one, zero included, gets plural wording; the tray types listed get
        // "power supply" wording and all others "canister" wording.
        if (m_PowerSupplyInfos.length != 1)
        {
            if (m_TrayInfo.getType().getValue() == TrayType.TRAY_TYPE_SYM1500 ||
                m_TrayInfo.getType().getValue() == TrayType.TRAY_TYPE_SS3600 ||
                m_TrayInfo.getType().getValue() == TrayType.TRAY_TYPE_FC4600 ||
                m_TrayInfo.getType().getValue() == TrayType.TRAY_TYPE_XBB2 ||
                m_TrayInfo.getType().getValue() == TrayType.TRAY_TYPE_MD1200 ||
                m_TrayInfo.getType().getValue() == TrayType.TRAY_TYPE_MD1220 ||
                m_TrayInfo.getType().getValue() == TrayType.TRAY_TYPE_DE212C ||
                m_TrayInfo.getType().getValue() == TrayType.TRAY_TYPE_DE224C ||
                m_TrayInfo.getType().getValue() == TrayType.TRAY_TYPE_DE1600 ||
                m_TrayInfo.getType().getValue() == TrayType.TRAY_TYPE_DE5600)
                m_Description = Resource.getString("POWER_SUPPLIES");
            else

                m_Description = Resource.getString("POWER_SUPPLY_CANISTERS");
        }
        else
        {
            // This singular list omits DE212C and DE224C, so a lone supply in those trays is
            // described as a canister while several are described as power supplies.
            if (m_TrayInfo.getType().getValue() == TrayType.TRAY_TYPE_SYM1500 ||
                m_TrayInfo.getType().getValue() == TrayType.TRAY_TYPE_SS3600 ||
                m_TrayInfo.getType().getValue() == TrayType.TRAY_TYPE_FC4600 ||
                m_TrayInfo.getType().getValue() == TrayType.TRAY_TYPE_XBB2 ||
                m_TrayInfo.getType().getValue() == TrayType.TRAY_TYPE_MD1200 ||
                m_TrayInfo.getType().getValue() == TrayType.TRAY_TYPE_MD1220 ||
                m_TrayInfo.getType().getValue() == TrayType.TRAY_TYPE_DE1600 ||
                m_TrayInfo.getType().getValue() == TrayType.TRAY_TYPE_DE5600)
                m_Description = Resource.getString("POWER_SUPPLY");
            else
                m_Description = Resource.getString("POWER_SUPPLY_CANISTER");
        }
    }

    public Icon getTreeIcon()
    {
        // Computed once from the counters and cached for later calls.
        if (m_StatusIcon == null)
        {
            if (allComponentsAreOptimal())
                m_StatusIcon = Resource.getIcon(getClass(), "POWER_SUPPLY_OPTIMAL_TREENODE");
            else
                m_StatusIcon = Resource.getIcon(getClass(), "POWER_SUPPLY_NEEDS_ATTENTION_TREENODE");
        }

        return m_StatusIcon;
    }

    public String getDescription()
    {
        return m_Description;
    }

    public Vector getAggregateComponentProfiles()
    {
        // power supply profiles do not have any aggregate component profiles;
        // as such, none will be returned.

        return new Vector();
    }

    public String getToolTip()
    {
        if (m_ToolTip == null)
        {
            Object[] argument = new Object[1];

            // The tooltip noun is always the plural form whatever the supply count, lowercased to
            // sit inside the message.
            if (m_TrayInfo.getType().getValue() == TrayType.TRAY_TYPE_SYM1500 ||
                m_TrayInfo.getType().getValue() == TrayType.TRAY_TYPE_SS3600 ||
                m_TrayInfo.getType().getValue() == TrayType.TRAY_TYPE_FC4600 ||
                m_TrayInfo.getType().getValue() == TrayType.TRAY_TYPE_XBB2 ||
                m_TrayInfo.getType().getValue() == TrayType.TRAY_TYPE_MD1200 ||
                m_TrayInfo.getType().getValue() == TrayType.TRAY_TYPE_MD1220 ||
                m_TrayInfo.getType().getValue() == TrayType.TRAY_TYPE_DE212C ||
                m_TrayInfo.getType().getValue() == TrayType.TRAY_TYPE_DE224C ||
                m_TrayInfo.getType().getValue() == TrayType.TRAY_TYPE_DE1600 ||
                m_TrayInfo.getType().getValue() == TrayType.TRAY_TYPE_DE5600)
                argument[0] = Resource.getString("POWER_SUPPLIES").toLowerCase();
            else
                argument[0] = Resource.getString("POWER_SUPPLY_CANISTERS").toLowerCase();

            // Failed or removed supplies and unknown ones produce the same needs-attention
            // message; only zero in all three counters gives the optimal message.
            if (m_FailedCount > 0 || m_RemovedCount > 0)
                m_ToolTip = MessageFormat.format(Resource.getString("TOOLTIP_POWER_SUPPLIES_NEED_ATTENTION"), argument);
            else if (m_UnknownCount > 0)
                m_ToolTip = MessageFormat.format(Resource.getString("TOOLTIP_POWER_SUPPLIES_NEED_ATTENTION"), argument);
            else // all components are optimal
                m_ToolTip = MessageFormat.format(Resource.getString("TOOLTIP_ALL_POWER_SUPPLIES_OPTIMAL"), argument);
        }

        return m_ToolTip;
    }

    public boolean allComponentsAreOptimal()
    {
        // Any failed, removed, unknown or no-input supply makes this false.
        return (m_FailedCount == 0 && m_RemovedCount == 0 && m_UnknownCount == 0);
    }

    protected DocumentTableCell[][] getTableFor(Object component, DocumentWrapper doc, int componentIndex)
    {
        PowerSupplyInfo powerSupplyInfo = (PowerSupplyInfo) component;

        // decide whether the VPD information is displayed for this tray type
        boolean showVPD = m_TrayInfo.getType().getValue() != TrayType.TRAY_TYPE_SYM1500 && m_TrayInfo.getType().getValue() != TrayType.TRAY_TYPE_SS3600 &&
                m_TrayInfo.getType().getValue() != TrayType.TRAY_TYPE_XBB2 && (m_TrayInfo.getType().getValue() != TrayType.TRAY_TYPE_FC4600 ||
                m_TrayInfo.getNumControllerSlots() <= 0) && powerSupplyInfo.isVPDReadable();

        String status;
        String location;
        String partNumber;
        String serialNumber;
        String date;
        String manufacturerId;
        String firmwareVersion;

        // Every row has an attribute cell and a value cell; rows are collected in two parallel
        // vectors and paired by index at the end.
        int columns = 2;
        Vector attributes = new Vector();
        Vector values = new Vector();

        DocumentTableCell attribute;
        DocumentTableCell value;

        attribute = new DocumentTableCell(Resource.getString("POWER_SUPPLY_STATUS"));
        // Attribute value 1 is set only on the status row's two cells.
        attribute.setAttributes(1);
        attributes.add(attribute);

        status = powerSupplyInfo.getStatusString();
        value = new DocumentTableCell(status);
        // The status value cell carries the per-status icon chosen by getStatusIconURL.
        value.setIconURL(getStatusIconURL(component));
        value.setAttributes(1);
        values.add(value);

        attributes.add(new DocumentTableCell(Resource.getString("LOCATION")));
        location = powerSupplyInfo.getPositionName();
        values.add(new DocumentTableCell(location));

        // VPD is left out for SYM1500, SS3600 and XBB2 trays, for FC4600 trays with controller
        // slots, and for any supply whose VPD is not readable.
        if (showVPD)
        {
            partNumber = powerSupplyInfo.getPartNumber();
            serialNumber = powerSupplyInfo.getSerialNumber();
            date = powerSupplyInfo.getManufacturerDateString();

            // the manufacturer ID and firmware revision are only displayed for Mercury.
            manufacturerId = Integer.toHexString(powerSupplyInfo.getManufacturingDeviceCode());
            firmwareVersion = SamUtilities.getString(powerSupplyInfo.getFirmwareRevision());

            attributes.add(new DocumentTableCell(Resource.getString("PART_NUMBER")));
            values.add(new DocumentTableCell(partNumber));

            attributes.add(new DocumentTableCell(Resource.getString("SERIAL_NUMBER")));
            values.add(new DocumentTableCell(serialNumber));

            attributes.add(new DocumentTableCell(Resource.getString("DATE_OF_MANUFACTURE")));
            values.add(new DocumentTableCell(date));

            if (VariationFactory.isMercuryManager())
            {
                attributes.add(new DocumentTableCell(Resource.getString("POWER_SUPPLY_MANUFACTURER_ID")));
                values.add(new DocumentTableCell(manufacturerId));

                attributes.add(new DocumentTableCell(Resource.getString("POWER_SUPPLY_FIRMWARE_VERSION")));
                values.add(new DocumentTableCell(firmwareVersion));
            }
        }

        // Without VPD the table has 2 rows (status, location); with VPD it has 5, or 7 under the
        // Mercury manager.
        DocumentTableCell[][] table = new DocumentTableCell[attributes.size()][columns];
        for (int i=0; i<attributes.size(); i++)
        {
            table[i][0] = (DocumentTableCell) attributes.get(i);
            table[i][1] = (DocumentTableCell) values.get(i);
        }

        return table;
    }

    protected URL getStatusIconURL(Object component)
    {
        PowerSupplyInfo powerSupplyInfo = (PowerSupplyInfo) component;

        switch (powerSupplyInfo.getStatus().getValue())
        {
            // Only OPTIMAL gets the optimal icon; every other known status gets the
            // needs-attention icon.
            case PowerSupplyStatus.POWER_SUPPLY_STAT_OPTIMAL:     return Resource.getIconURL(getClass(), "ICON_OPTIMAL");
            case PowerSupplyStatus.POWER_SUPPLY_STAT_FAILED:     return Resource.getIconURL(getClass(), "ICON_NEEDATT");
            case PowerSupplyStatus.POWER_SUPPLY_STAT_REMOVED:     return Resource.getIconURL(getClass(), "ICON_NEEDATT");
            case PowerSupplyStatus.POWER_SUPPLY_STAT_UNKNOWN:     return Resource.getIconURL(getClass(), "ICON_NEEDATT");
            case PowerSupplyStatus.POWER_SUPPLY_STAT_NOINPUT:     return Resource.getIconURL(getClass(), "ICON_NEEDATT");

            default:
                // An unexpected status value is traced and still shown as needing attention.
                Trace.println(79, "Unexpected power supply status : " + powerSupplyInfo.getStatus().getValue());
                return Resource.getIconURL(getClass(), "ICON_NEEDATT");
        }
    }

    /**
     * Slot 1 goes to the front of the good list and slot 2 to its end; any other slot keeps input
     * order after them. Example: slots [3, 2, 1] give [2], then [1, 2] with 3 after, so [1, 2, 3].
     * With two slot-1 entries the later one ends up first.
     */
    private PowerSupplyInfo[] sort(PowerSupplyInfo[] PowerSupplyInfos)
    {
        Vector goodPowerSupplies = new Vector();
        Vector badPowerSupplies = new Vector();

        // The result has the input's length and each supply lands in exactly one of the two lists,
        // so every supply appears once.
        PowerSupplyInfo[] sortedPowerSupplies = new PowerSupplyInfo[PowerSupplyInfos.length];

        for (int i=0; i<PowerSupplyInfos.length; i++)
        {
            PowerSupplyInfo powerSupplyInfo = PowerSupplyInfos[i];
            if (powerSupplyInfo.getLocationInfo().getSlot() == 1)
                goodPowerSupplies.add(0, powerSupplyInfo);
            else if (powerSupplyInfo.getLocationInfo().getSlot() == 2)
                goodPowerSupplies.add(goodPowerSupplies.size(), powerSupplyInfo);
            else
                badPowerSupplies.add(powerSupplyInfo);
        }

        int i, c;

        for (i=0; i<goodPowerSupplies.size(); i++)
            sortedPowerSupplies[i] = (PowerSupplyInfo) goodPowerSupplies.get(i);

        for (c=0; c<badPowerSupplies.size(); c++)
            sortedPowerSupplies[i++] = (PowerSupplyInfo) badPowerSupplies.get(c);

        return sortedPowerSupplies;
    }

    protected int getComponentCount()
    {
        return m_PowerSupplyInfos.length;
    }

    protected Object[] getComponentInfos()
    {
        return m_PowerSupplyInfos;
    }

    protected URL getReportHeaderIconURL()
    {
        URL url;

        // Uses the same optimal test as the tree icon but is recomputed on each call instead of
        // cached.
        if (allComponentsAreOptimal())
            url = Resource.getIconURL(getClass(), "POWER_SUPPLY_OPTIMAL_BULLET");
        else
            url = Resource.getIconURL(getClass(), "POWER_SUPPLY_NEEDS_ATTENTION_BULLET");

        return url;
    }

    protected String getReportHeaderComponentName()
    {
        return Resource.getString("POWER_SUPPLIES_DETECTED");
    }
}
