/*
 * Builds the tree node, tooltip and report section for a tray's batteries. The constructor sorts
 * the batteries by slot and counts their statuses into category counters. allComponentsAreOptimal
 * reads those counters, and it decides the tree icon, tooltip and report header icon. The tree
 * icon and tooltip each come in a battery pack or plain battery variant, chosen by whether the
 * tray has battery packs. The tree icon and tooltip are cached after their first computation, and
 * updateBatteryStatus clears both caches. Each battery's report table is built as header and value
 * pairs. Reset button listeners are gathered without duplicates.
 */
package zaltevo.v1080api06.sam.profile;

import zaltevo.v1080api06.sam.jal.BatteryInfo;
import zaltevo.v1080api06.sam.jal.StorageArrayFacade;
import zaltevo.v1080api06.sam.jal.TrayInfo;
import zaltevo.v1080api06.sam.util.AMWConfirmationBox;
import zaltevo.v1080api06.sam.util.SamUtilities;
import zaltevo.v1080api06.shared.DocumentTableCell;
import zaltevo.v1080api06.shared.DocumentWrapper;

import java.awt.Window;
import java.awt.event.ActionListener;
import java.net.URL;
import java.util.Vector;

import javax.swing.Icon;

public class BatteryProfile extends TrayComponentProfile
{
    public static final String ACTION_COMMAND_RESET_BATTERY = "Reset Battery:";

    /**
     * The report table handed to the caller has three columns while each battery's table is built
     * with two, so the widening step leaves the third column empty.
     */
    private static final int NUMBER_COLUMNS_BUTTON_TABLE_INNER = 3;
    private static final int NUMBER_COLUMNS_REPORT_TABLE = 2;
    /**
     * One width for each of the three table columns.
     */
    private static final int[] TABLE_COLUMN_WIDTHS = {1, 98, 1};

    /**
     * Held in slot order from sort().
     */
    private BatteryInfo[] m_BatteryInfos;
    private TrayInfo m_TrayInfo;
    /**
     * Null means not yet computed; getTreeIcon fills it on first use.
     */
    private Icon m_StatusIcon;
    private String m_ToolTip;
    private int m_ResetBatteryOffset;
    private AMWConfirmationBox m_ResetMessageBox;
    private Window m_Parent;
    private StorageArrayFacade m_StorageArrayFacade;
    /**
     * Listeners registered through addResetButtonListener or addActionListener; the same listener
     * is stored only once.
     */
    private Vector m_ResetButtonListeners = new Vector();
    /**
     * These counters are filled by updateBatteryStatus, and any nonzero one makes the profile
     * non-optimal.
     */
    private int m_FailedCount = 0;
    private int m_NearExpirationCount = 0;
    private int m_UnknownCount = 0;
    private int m_RemovedCount = 0;
    private int m_NotInConfigurationCount = 0;
    private int m_ReplacementRequiredCount = 0;
    private int m_NotAvailableCount = 0;

    public BatteryProfile(BatteryInfo[] batteryInfos, TrayInfo trayInfo, StorageArrayFacade storageArrayFacade, Window parent)
    {
        // sort reads every battery's location slot, so each battery needs location info.
        m_BatteryInfos       = sort(batteryInfos);
        m_TrayInfo           = trayInfo;
        m_StorageArrayFacade = storageArrayFacade;
        m_Parent             = parent;
        // Sets the counters before any icon or tooltip query reads them.
        updateBatteryStatus();
    }

    public Icon getTreeIcon()
    {
        boolean trayHasBatteryPacks =
            SamUtilities.trayHasBatteryPacks(m_TrayInfo);
        // The icon is picked once and then reused until updateBatteryStatus clears it.
        if (m_StatusIcon == null)
        {
            if (allComponentsAreOptimal())
            {
                if (trayHasBatteryPacks)
                    m_StatusIcon =
                        Resource.getIcon(
                            getClass(),
                            "BATTERY_PACK_OPTIMAL_TREENODE");
                else
                    m_StatusIcon =
                        Resource.getIcon(
                            getClass(),
                            "BATTERY_OPTIMAL_TREENODE");
            }
            else
            {
                if (trayHasBatteryPacks)
                    m_StatusIcon =
                        Resource.getIcon(
                            getClass(),
                            "BATTERY_PACK_NEEDS_ATTENTION_TREENODE");
                else
                    m_StatusIcon =
                        Resource.getIcon(
                            getClass(),
                            "BATTERY_NEEDS_ATTENTION_TREENODE");
            }
        }
        return m_StatusIcon;
    }

    public String getDescription()
    {
        if (SamUtilities.trayHasBatteryPacks(m_TrayInfo))
        {
            // Plural only for more than one battery; a single battery, or none, gets the singular
            // label.
            if (m_BatteryInfos.length > 1)
                return Resource.getString("BATTERY_PACKS");
            else
                return Resource.getString("BATTERY_PACK");
        }
        else
        {
            if (m_BatteryInfos.length > 1)
                return Resource.getString("BATTERIES");
            else
                return Resource.getString("BATTERY");
        }
    }

    public Vector getAggregateComponentProfiles()
    {
        // Batteries have no nested component profiles, so the vector is always empty.
        return new Vector();
    }

    public String getToolTip()
    {
        if (m_ToolTip == null)
         {
            if (allComponentsAreOptimal())
                m_ToolTip = Resource.getString("BATTERIES_OPTIMAL");
            else
                m_ToolTip = Resource.getString("BATTERIES_NEED_ATTENTION");
         }
        return m_ToolTip;
    }

    /**
     * True only when all seven counters are zero; statuses that the switch in updateBatteryStatus
     * passes over count toward none of them.
     */
    public boolean allComponentsAreOptimal()
    {
        return ((m_FailedCount == 0)   &&
                (m_NearExpirationCount == 0) &&
                (m_RemovedCount == 0) &&
                (m_UnknownCount == 0) &&
                (m_NotInConfigurationCount == 0) &&
                (m_NotAvailableCount == 0) &&
                (m_ReplacementRequiredCount == 0));
    }

    public void addResetButtonListener(ActionListener listener)
    {
        // contains relies on equals, so a listener equal to one already stored is skipped.
        if (!m_ResetButtonListeners.contains(listener))
            m_ResetButtonListeners.addElement(listener);
    }

    // ----------------------------------------------------------------------
    // Create Report
    // ----------------------------------------------------------------------

    protected String getReportHeaderComponentName()
    {
        return Resource.getString("BATTERIES_DETECTED");
    }

    protected DocumentTableCell[][] getTableFor(Object batteryInfo,
                                                DocumentWrapper document,
                                                int indentLevel)
    {
        // Rows hold 7 to 11 cells, depending on the location row and the three learn cycle rows
        // being present.
        DocumentTableCell[][] batteryTable =
            getTableFor((BatteryInfo)batteryInfo);
        DocumentTableCell[][] table =
            new DocumentTableCell[batteryTable.length][NUMBER_COLUMNS_BUTTON_TABLE_INNER];

        // Copies the two filled columns into the wider table; e.g. 9 rows become a 9 by 3 table
        // whose third column is null.
        for (int i = 0; i < batteryTable.length; i++)
            for (int j = 0; j < batteryTable[i].length; j++)
                table[i][j] = batteryTable[i][j];

        return table;
    }

    private DocumentTableCell[][] getTableFor(Object component)
    {
        BatteryInfo batteryInfo = (BatteryInfo)component;

        // headers and data grow in step, one value per header, so the same index pairs a label
        // with its value.
        Vector headers = new Vector();
        Vector data = new Vector();

        DocumentTableCell headerCell = new DocumentTableCell(Resource.getString("BATTERY_STATUS"));
        headerCell.setAttributes(1);
        headers.addElement(headerCell);
        DocumentTableCell statusItem =
            new DocumentTableCell(batteryInfo.getStatusString());
        statusItem.setIconURL(
            SamUtilities.getBatteryStatusIconURLFor(batteryInfo));
        statusItem.setAttributes(1);
        data.addElement(statusItem);
        if (batteryInfo.hasLocationString())
        {
            headerCell = new DocumentTableCell(Resource.getString("LOCATION"));
            headers.addElement(headerCell);
            data.addElement(new DocumentTableCell(batteryInfo.getLocationString()));
        }

        headerCell = new DocumentTableCell(Resource.getString("BATTERY_AGE"));
        headers.addElement(headerCell);
        data.addElement(new DocumentTableCell(batteryInfo.getBatteryAgeString()));

        headerCell = new DocumentTableCell(Resource.getString("BATTERY_DAYS_UNTIL_REPLACEMENT"));
        headers.addElement(headerCell);
        data.addElement(new DocumentTableCell(batteryInfo.getBatteryLifeRemainingString()));

        // The learn cycle rows come from the storage array, not the battery, so they repeat in
        // every battery's table when the feature is enabled.
        if (m_StorageArrayFacade.getStorageArrayInfo().getFeatureParameters().getSmartBatteryTechnology())
        {
            headerCell = new DocumentTableCell(Resource.getString("BATTERY_LAST_LEARN"));
            headers.addElement(headerCell);
            data.addElement(new DocumentTableCell(m_StorageArrayFacade.getStorageArrayInfo().getLastLearnCycleString()));

            headerCell = new DocumentTableCell(Resource.getString("BATTERY_NEXT_LEARN"));
            headers.addElement(headerCell);
            data.addElement(new DocumentTableCell(m_StorageArrayFacade.getStorageArrayInfo().getNextLearnCycleString()));

            headerCell = new DocumentTableCell(Resource.getString("BATTERY_WEEKS_BETWEEN_LEARN_CYCLE"));
            headers.addElement(headerCell);
            data.addElement(new DocumentTableCell((new Integer(m_StorageArrayFacade.getStorageArrayInfo().getSmartBatteryData().getBatteryLearnCycleInterval()).toString()
                )));
        }

        headerCell = new DocumentTableCell(Resource.getString("BATTERY_PACK_REPLACEMENT_PART_NUMBER"));
        headers.addElement(headerCell);
        data.addElement(new DocumentTableCell(batteryInfo.getVendorPN()));

        headerCell = new DocumentTableCell(Resource.getString("SERIAL_NUMBER"));
        headers.addElement(headerCell);
        data.addElement(new DocumentTableCell(batteryInfo.getVendorSN()));

        headerCell = new DocumentTableCell(Resource.getString("VENDOR"));
        headers.addElement(headerCell);
        data.addElement(new DocumentTableCell(batteryInfo.getVendorName()));

        headerCell = new DocumentTableCell(Resource.getString("DATE_OF_MANUFACTURE"));
        headers.addElement(headerCell);
        data.addElement(new DocumentTableCell(batteryInfo.getManufacturerDateString()));

        // Each row holds the header in column 0 and its value in column 1.
        DocumentTableCell[][] batteryTable = new DocumentTableCell[headers.size()][NUMBER_COLUMNS_REPORT_TABLE];
        for (int cellIndex = 0; cellIndex < headers.size(); cellIndex++)
        {
            batteryTable[cellIndex][0] =
                (DocumentTableCell)headers.elementAt(cellIndex);
            batteryTable[cellIndex][1] =
                (DocumentTableCell)data.elementAt(cellIndex);
        }

        return batteryTable;
    }

    // ---------------------------------------------------------------------
    // Updates battery status
    // ---------------------------------------------------------------------
    private void updateBatteryStatus()
    {
        // Clearing the caches makes the next getTreeIcon or getToolTip recompute from the new
        // counts.
        m_ToolTip = null;
        m_StatusIcon = null;

        m_FailedCount = 0;
        m_RemovedCount = 0;
        m_UnknownCount = 0;
        m_NearExpirationCount = 0;
        m_NotInConfigurationCount = 0;
        m_NotAvailableCount = 0;
        m_ReplacementRequiredCount = 0;

        for (int x = 0; x < m_BatteryInfos.length; x++)
        {
            // Each status adds to at most one counter, and any value not listed counts as not
            // available.
            switch (m_BatteryInfos[x].getStatus().getValue())
            {
                // status values that need no attention
                case 1:
                case 2:
                case 7:
                case 9:
                case 13:
                    break;
                case 3:
                    m_NearExpirationCount++;
                    break;
                case 4:
                    m_FailedCount++;
                    break;
                case 5:
                    m_RemovedCount++;
                    break;
                case 6:
                    m_UnknownCount++;
                    break;
                case 8:
                    m_NotInConfigurationCount++;
                    break;
                case 14:
                    m_ReplacementRequiredCount++;
                    break;
                default:
                    m_NotAvailableCount++;
                    break;
            }
        }
    }

    /**
     * Puts slot 1 batteries first, then slot 2, then every other slot in input order. Later slot 1
     * entries go in front of earlier ones. Controller-specific batteries and battery packs are
     * placed by the same rule. For example, slots 2, 3, 1 give 1, 2, 3.
     */
    private BatteryInfo[] sort(BatteryInfo[] batteries)
    {
        Vector sortedVector = new Vector();
        Vector tempVector = new Vector();
        BatteryInfo[] sortedBatteries = new BatteryInfo[batteries.length];
        BatteryInfo batteryInfo;
        int slot;

        for (int i = 0; i < batteries.length; i++)
        {
            batteryInfo = batteries[i];
            slot = batteries[i].getLocationInfo().getSlot();
            // sort battery packs
            if (!batteryInfo.isControllerSpecific())
            {
                if (slot == 1)
                    sortedVector.add(0, batteryInfo);
                else if (slot == 2)
                    sortedVector.add(sortedVector.size(), batteryInfo);
                else
                    tempVector.add(batteryInfo);
            }
            // batteries are controller specific
            else
            {
                if (slot == 1)
                    sortedVector.add(0, batteryInfo);
                else if (slot == 2)
                    sortedVector.add(sortedVector.size(), batteryInfo);
                else
                    tempVector.add(batteryInfo);
            }
        }
        // Declared outside the loop so the second loop continues filling right after the slot 1
        // and 2 entries.
        int i;
        for (i = 0; i < sortedVector.size(); i++)
            sortedBatteries[i] = (BatteryInfo)sortedVector.get(i);
        for (int j = 0; j < tempVector.size(); j++)
            sortedBatteries[i++] = (BatteryInfo)tempVector.get(j);

        return sortedBatteries;
    }

    protected int getComponentCount()
    {
        return m_BatteryInfos.length;
    }

    protected Object[] getComponentInfos()
    {
        // Returns the stored array itself, in sorted order.
        return m_BatteryInfos;
    }

    protected URL getReportHeaderIconURL()
    {
        boolean trayHasBatteryPacks =
            SamUtilities.trayHasBatteryPacks(m_TrayInfo);
        URL url;
        // Unlike the tree icon, this URL is recomputed on every call rather than cached.
        if (allComponentsAreOptimal())
        {
            if (trayHasBatteryPacks)
                url = Resource.getIconURL(getClass(),
                                          "BATTERY_PACK_OPTIMAL_BULLET");
            else
                url = Resource.getIconURL(getClass(),
                                          "BATTERY_OPTIMAL_BULLET");
        }
        else
        {
            if (trayHasBatteryPacks)
                url = Resource.getIconURL(
                    getClass(),
                    "BATTERY_PACK_NEEDS_ATTENTION_BULLET");
            else
                url = Resource.getIconURL(
                    getClass(),
                    "BATTERY_NEEDS_ATTENTION_BULLET");
        }
        return url;
    }

    protected URL getStatusIconURL(Object component)
    {
        return SamUtilities.getBatteryStatusIconURLFor(
            (BatteryInfo)component);
    }

    protected int[] getTableColumnWidths()
    {
        return TABLE_COLUMN_WIDTHS;
    }

    /**
     * Routes listeners registered through the base class to the reset button listener list.
     */
    protected void addActionListener(ActionListener listener)
    {
        addResetButtonListener(listener);
    }
}
