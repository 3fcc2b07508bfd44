/*
 * Supplies a tray's battery data to the TrayComponentProfile base class: a tree icon, a
 * description, a tooltip, a report header icon and a caption/value table for each battery. The
 * constructor orders the batteries by slot and then tallies their statuses into problem counters.
 * allComponentsAreOptimal reads those counters, and its result picks the icons and tooltip. Each
 * icon has a battery-pack variant, used when the tray has battery packs. The tree icon and tooltip
 * are cached after first use and cleared whenever statuses are recounted. Reset-button listeners
 * are collected without duplicates.
 */
package zaltevo.v1084api04.sam.profile;

import zaltevo.v1084api04.sam.jal.BatteryInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.TrayInfo;
import zaltevo.v1084api04.sam.util.AMWConfirmationBox;
import zaltevo.v1084api04.sam.util.SamUtilities;
import zaltevo.v1084api04.shared.DocumentTableCell;
import zaltevo.v1084api04.shared.DocumentWrapper;

import java.awt.Window;
import java.awt.event.ActionListener;
import java.net.URL;
import java.util.Vector;

import javax.swing.Icon;

public class BatteryProfile extends TrayComponentProfile
{
    // Constant for the actionPerformed command for this button.
    public static final String ACTION_COMMAND_RESET_BATTERY = "Reset Battery:";

    /**
     * Width of the rows handed to the base class. The report table fills only the first two cells
     * of each row, so the third cell stays null.
     */
    private final static int NUMBER_COLUMNS_BUTTON_TABLE_INNER = 3;
    private final static int NUMBER_COLUMNS_REPORT_TABLE = 2;
    /**
     * Three widths that match the three-cell rows returned by the protected getTableFor.
     */
    private final static int [] TABLE_COLUMN_WIDTHS = new int [] {1, 98, 1};
    /**
     * Held in the order produced by sort, not the order the caller passed.
     */
    private BatteryInfo[] m_BatteryInfos;
    private TrayInfo m_TrayInfo;
    /**
     * Cached tree icon; null means it has not been computed yet. updateBatteryStatus clears it
     * back to null.
     */
    private Icon m_StatusIcon;
    private String m_ToolTip;
    private int m_ResetBatteryOffset;
    private AMWConfirmationBox m_ResetMessageBox;
    private Window m_Parent;
    private StorageArrayFacade m_StorageArrayFacade;// to access SA Data for battery life span
    //this vector should have objects of type ActionListener
    private Vector m_ResetButtonListeners = new Vector();

    /**
     * Filled by updateBatteryStatus; any nonzero counter makes allComponentsAreOptimal return
     * false.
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
        m_BatteryInfos = sort(batteryInfos);
        m_TrayInfo = trayInfo;
        m_StorageArrayFacade = storageArrayFacade;
        m_Parent = parent;
        // Counting statuses here means icon, tooltip and header icon reflect these batteries from
        // the first call.
        updateBatteryStatus();
    }

    /**
     * The choice is made once and cached. Only updateBatteryStatus clears the cache, so a later
     * status change shows up only after a recount.
     */
    public Icon getTreeIcon()
    {
        boolean hasBatteryPacks = SamUtilities.trayHasBatteryPacks(m_TrayInfo);

        if (m_StatusIcon == null)
        {
            if (allComponentsAreOptimal() == true)
            {
                if (hasBatteryPacks)
                {
                    m_StatusIcon = Resource.getIcon(this.getClass(), "BATTERY_PACK_OPTIMAL_TREENODE");
                }
                else
                {
                    m_StatusIcon = Resource.getIcon(this.getClass(), "BATTERY_OPTIMAL_TREENODE");
                }
            }
            else
            {
                if (hasBatteryPacks)
                {
                    m_StatusIcon = Resource.getIcon(this.getClass(), "BATTERY_PACK_NEEDS_ATTENTION_TREENODE");
                }
                else
                {
                    m_StatusIcon = Resource.getIcon(this.getClass(), "BATTERY_NEEDS_ATTENTION_TREENODE");
                }
            }
        }

        return m_StatusIcon;
    }

    /**
     * The plural caption is used only when there is more than one battery; zero or one battery
     * gives the singular caption.
     */
    public String getDescription()
    {
        String description;

        if (SamUtilities.trayHasBatteryPacks(m_TrayInfo))
        {
            if (m_BatteryInfos.length > 1)
            {
                description = Resource.getString("BATTERY_PACKS");
            }
            else
            {
                description = Resource.getString("BATTERY_PACK");
            }
        }
        else
        {
            if (m_BatteryInfos.length > 1)
            {
                description = Resource.getString("BATTERIES");
            }
            else
            {
                description = Resource.getString("BATTERY");
            }
        }

        return description;
    }

    /**
     * Batteries have no sub-profiles, so each call returns a new empty Vector.
     */
    public Vector getAggregateComponentProfiles()
    {
        return new Vector();
    }

    public String getToolTip()
    {
        if (m_ToolTip == null)
        {
            if (allComponentsAreOptimal() == true)
            {
                m_ToolTip = Resource.getString("BATTERIES_OPTIMAL");
            }
            else
            {
                m_ToolTip = Resource.getString("BATTERIES_NEED_ATTENTION");
            }
        }

        return m_ToolTip;
    }

    /**
     * True only when every problem counter is zero; statuses that the switch in
     * updateBatteryStatus ignores never count against it.
     */
    public boolean allComponentsAreOptimal()
    {
        return (m_FailedCount == 0) &&
               (m_NearExpirationCount == 0) &&
               (m_RemovedCount == 0) &&
               (m_UnknownCount == 0) &&
               (m_NotInConfigurationCount == 0) &&
               (m_NotAvailableCount == 0) &&
               (m_ReplacementRequiredCount == 0);
    }

    /**
     * contains compares with equals, so registering the same listener twice leaves a single entry.
     */
    public void addResetButtonListener(ActionListener listener)
    {
        if (m_ResetButtonListeners.contains(listener) == false)
        {
            m_ResetButtonListeners.add(listener);
        }
    }

    protected String getReportHeaderComponentName()
    {
        return Resource.getString("BATTERIES_DETECTED");
    }

    /**
     * Copies each two-cell row into a three-cell row for the base class layout. Columns 0 and 1
     * are filled and column 2 stays null. The wrapper and tab arguments are not read.
     */
    protected DocumentTableCell[][] getTableFor(Object componentInfo,
                                                DocumentWrapper wrapper,
                                                int tab)
    {
        DocumentTableCell [][] cells = getTableFor((BatteryInfo)componentInfo);
        DocumentTableCell [][] cells2 = new DocumentTableCell [cells.length][NUMBER_COLUMNS_BUTTON_TABLE_INNER];
        for (int i = 0; i < cells.length; i++)
        {
            for (int j = 0; j < cells[i].length; j++)
            {
                cells2[i][j] = cells[i][j];
            }
        }

        return cells2;
    }

    /**
     * Builds the caption/value rows in a fixed order. The location row is added only when the
     * battery has a location, and the three learn-cycle rows only when the smart battery feature
     * is on, so a table has 7 to 11 rows.
     */
    private DocumentTableCell[][] getTableFor(Object componentInfo)
    {
        BatteryInfo batteryInfo = (BatteryInfo)componentInfo;
        Vector nameCells = new Vector();
        Vector valueCells = new Vector();
        DocumentTableCell nameTableCell;
        DocumentTableCell valueTableCell;
        DocumentTableCell[][] cells;

        nameTableCell = new DocumentTableCell(Resource.getString("BATTERY_STATUS"));
        // Only the status row's cells are given attribute value 1; the other rows keep the cell's
        // default attributes.
        nameTableCell.setAttributes(1);
        nameCells.add(nameTableCell);
        valueTableCell =
            new DocumentTableCell(batteryInfo.getStatusString());
        valueTableCell.setIconURL(SamUtilities.getBatteryStatusIconURLFor(batteryInfo));
        valueTableCell.setAttributes(1);
        valueCells.add(valueTableCell);

        if (batteryInfo.hasLocationString() == true)
        {
            nameTableCell = new DocumentTableCell(Resource.getString("LOCATION"));
            nameCells.add(nameTableCell);
            valueTableCell =
                new DocumentTableCell(batteryInfo.getLocationString());
            valueCells.add(valueTableCell);
        }

        nameTableCell = new DocumentTableCell(Resource.getString("BATTERY_AGE"));
        nameCells.add(nameTableCell);
        valueTableCell =
            new DocumentTableCell(batteryInfo.getBatteryAgeString());
        valueCells.add(valueTableCell);

        nameTableCell = new DocumentTableCell(Resource.getString("BATTERY_DAYS_UNTIL_REPLACEMENT"));
        nameCells.add(nameTableCell);
        valueTableCell =
            new DocumentTableCell(batteryInfo.getBatteryLifeRemainingString());
        valueCells.add(valueTableCell);

        // Battery learn cycle status
        if(m_StorageArrayFacade.getStorageArrayInfo().getFeatureParameters().getSmartBatteryTechnology())
        {
            nameTableCell = new DocumentTableCell(Resource.getString("BATTERY_LAST_LEARN"));
            nameCells.add(nameTableCell);
            valueTableCell =
                new DocumentTableCell(m_StorageArrayFacade.getStorageArrayInfo().getLastLearnCycleString());
            valueCells.add(valueTableCell);

            nameTableCell = new DocumentTableCell(Resource.getString("BATTERY_NEXT_LEARN"));
            nameCells.add(nameTableCell);
            valueTableCell =
                new DocumentTableCell(m_StorageArrayFacade.getStorageArrayInfo().getNextLearnCycleString());
            valueCells.add(valueTableCell);

            nameTableCell = new DocumentTableCell(Resource.getString("BATTERY_WEEKS_BETWEEN_LEARN_CYCLE"));
            nameCells.add(nameTableCell);
            valueTableCell =
                new DocumentTableCell(
                    new Integer(m_StorageArrayFacade.getStorageArrayInfo().getSmartBatteryData().getBatteryLearnCycleInterval()).toString());
            valueCells.add(valueTableCell);
        }

        nameTableCell = new DocumentTableCell(Resource.getString("BATTERY_PACK_REPLACEMENT_PART_NUMBER"));
        nameCells.add(nameTableCell);
        valueTableCell =
            new DocumentTableCell(batteryInfo.getVendorPN());
        valueCells.add(valueTableCell);

        nameTableCell = new DocumentTableCell(Resource.getString("SERIAL_NUMBER"));
        nameCells.add(nameTableCell);
        valueTableCell =
            new DocumentTableCell(batteryInfo.getVendorSN());
        valueCells.add(valueTableCell);

        nameTableCell = new DocumentTableCell(Resource.getString("VENDOR"));
        nameCells.add(nameTableCell);
        valueTableCell =
            new DocumentTableCell(batteryInfo.getVendorName());
        valueCells.add(valueTableCell);

        nameTableCell = new DocumentTableCell(Resource.getString("DATE_OF_MANUFACTURE"));
        nameCells.add(nameTableCell);
        valueTableCell =
            new DocumentTableCell(batteryInfo.getManufacturerDateString());
        valueCells.add(valueTableCell);

        // Bidimensionalize the cells
        cells = new DocumentTableCell[nameCells.size()][NUMBER_COLUMNS_REPORT_TABLE];
        for (int i = 0; i < nameCells.size(); i++)
        {
            cells[i][0] = (DocumentTableCell) nameCells.get(i);
            cells[i][1] = (DocumentTableCell) valueCells.get(i);
        }

        return cells;
    }

    /**
     * Clears the cached icon and tooltip and zeroes every counter before recounting, so repeated
     * calls never add onto earlier tallies.
     */
    private void updateBatteryStatus()
    {
        m_ToolTip = null;
        m_StatusIcon = null;
        m_FailedCount = 0;
        m_RemovedCount = 0;
        m_UnknownCount = 0;
        m_NearExpirationCount = 0;
        m_NotInConfigurationCount = 0;
        m_NotAvailableCount = 0;
        m_ReplacementRequiredCount = 0;

        for (int i=0; i < m_BatteryInfos.length; i++)
        {
            // Statuses 1, 2, 7, 9 and 13 are not counted. Any value with no case of its own, for
            // example 10, counts as not available.
            switch (m_BatteryInfos[i].getStatus().getValue())
            {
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
     * Moves slot-1 batteries to the front and slot-2 batteries to the end of an ordered list, then
     * appends all others in input order. Controller-specific and other batteries follow the same
     * slot rules. Example: slots 3, 2, 1 in the input come out as 1, 2, 3.
     */
    private BatteryInfo[] sort(BatteryInfo[] batteryInfos)
    {
        Vector orderedBatteryInfos = new Vector();
        Vector temporaryBatteryInfos = new Vector();
        int counter;
        int position;
        BatteryInfo[] batteryInfosReturn = new BatteryInfo[batteryInfos.length];

        for (counter = 0; counter < batteryInfos.length; counter++)
        {
            position = batteryInfos[counter].getLocationInfo().getSlot();

            if (batteryInfos[counter].isControllerSpecific() == false)
            {
                if (position == 1)
                {
                    // Inserting at index 0 reverses ties: slot-1 batteries A then B in the input
                    // come out as B, A.
                    orderedBatteryInfos.add(0, batteryInfos[counter]);
                }
                else if (position == 2)
                {
                    orderedBatteryInfos.add(orderedBatteryInfos.size(), batteryInfos[counter]);
                }
                else
                {
                    temporaryBatteryInfos.add(batteryInfos[counter]);
                }
            }
            else
            {
                if (position == 1)
                {
                    orderedBatteryInfos.add(0, batteryInfos[counter]);
                }
                else if (position == 2)
                {
                    orderedBatteryInfos.add(orderedBatteryInfos.size(), batteryInfos[counter]);
                }
                else
                {
                    temporaryBatteryInfos.add(batteryInfos[counter]);
                }
            }
        }

        for (counter = 0; counter < orderedBatteryInfos.size(); counter++)
        {
            batteryInfosReturn[counter] = (BatteryInfo)orderedBatteryInfos.get(counter);
        }

        // counter continues from where the ordered loop stopped, so the leftover batteries follow
        // the ordered ones and the result has the input's length.
        for (int i = 0; i < temporaryBatteryInfos.size(); i++)
        {
            batteryInfosReturn[counter++] = (BatteryInfo)temporaryBatteryInfos.get(i);
        }

        return batteryInfosReturn;
    }

    protected int getComponentCount()
    {
        return m_BatteryInfos.length;
    }

    protected Object[] getComponentInfos()
    {
        return m_BatteryInfos;
    }

    /**
     * Unlike getTreeIcon, this result is not cached; it is recomputed from the current counters on
     * every call.
     */
    protected URL getReportHeaderIconURL()
    {
        URL statusIconURL = null;
        boolean hasBatteryPacks = SamUtilities.trayHasBatteryPacks(m_TrayInfo);

        if (allComponentsAreOptimal() == true)
        {
            if (hasBatteryPacks)
            {
                statusIconURL = Resource.getIconURL(this.getClass(), "BATTERY_PACK_OPTIMAL_BULLET");
            }
            else
            {
                statusIconURL = Resource.getIconURL(this.getClass(), "BATTERY_OPTIMAL_BULLET");
            }
        }
        else
        {
            if (hasBatteryPacks)
            {
                statusIconURL = Resource.getIconURL(this.getClass(), "BATTERY_PACK_NEEDS_ATTENTION_BULLET");
            }
            else
            {
                statusIconURL = Resource.getIconURL(this.getClass(), "BATTERY_NEEDS_ATTENTION_BULLET");
            }
        }

        return statusIconURL;
    }

    protected URL getStatusIconURL(Object componentInfo)
    {
        return SamUtilities.getBatteryStatusIconURLFor((BatteryInfo)componentInfo);
    }

    protected int[] getTableColumnWidths()
    {
        return TABLE_COLUMN_WIDTHS;
    }

    /**
     * Routes the base class's listener hook into the reset-button listener list, keeping its
     * no-duplicate rule.
     */
    protected void addActionListener(ActionListener actionListener)
    {
        addResetButtonListener(actionListener);
    }
}
