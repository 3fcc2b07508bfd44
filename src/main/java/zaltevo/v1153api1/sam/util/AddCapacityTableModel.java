/*
 * Read-only table model that lists the drives that can be added to a volume group. The constructor
 * filters the given drives into rows and passes them to setData, and showOnlyTrayLossProtected
 * rebuilds the rows when the tray-loss filter changes. Drive type 1 shows eight columns and any
 * other type shows six. getColumnAt, getColumnName and getColumnClass all send the visible column
 * index through adjustColumnNumber, so each of them works with the fixed eight-column constants.
 */
package zaltevo.v1153api1.sam.util;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.SamResource;
import zaltevo.v1153api1.sam.jal.DriveInfo;
import zaltevo.v1153api1.shared.SortEnabledTableModel;
import zaltevo.v1153api1.symbol.DriveStatus;
import zaltevo.v1153api1.symbol.SCSIDriveAddress;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Vector;

public class AddCapacityTableModel extends SortEnabledTableModel
{
    /**
     * Scratch list that buildAvailableDriveArray clears and refills on every rebuild.
     */
    private Vector m_DriveInfos;
    /**
     * Column count reported to the table: MAX_COLUMN_SCSI for drive type 1,
     * MAX_COLUMN_OTHER_DRIVE_TYPES otherwise.
     */
    private int m_FinalColumn;

    /**
     * Column constants index the full eight-column layout; the two SCSI columns are visible only
     * for drive type 1.
     */
    private static final int TRAY_COLUMN = 0;
    private static final int SLOT_COLUMN = 1;
    private static final int SCSI_CHANNEL_COLUMN = 2;
    private static final int SCSI_ID_COLUMN = 3;
    private static final int CAPACITY_COLUMN = 4;
    private static final int SPEED_COLUMN = 5;
    private static final int PRODUCT_ID_COLUMN = 6;
    private static final int DRIVE_TYPE_COLUMN = 7;

    private static final int MAX_COLUMN_SCSI = 8;
    private static final int MAX_COLUMN_OTHER_DRIVE_TYPES = 6;

    private int m_DriveType;
    /**
     * Starts false, which matches the unfiltered rows the constructor builds, so a first call with
     * false changes nothing.
     */
    private boolean m_IsRestrictedToTrayLossProtected;
    private DriveInfo[] m_Drives;
    private DriveInfo[] m_DrivesInVolumeGroup;


    public AddCapacityTableModel (DriveInfo[] drives, int driveType, DriveInfo[] drivesInVolumeGroup)
    {
        m_DriveInfos = new Vector(0);

        m_Drives = drives;
        m_DriveType = driveType;
        m_DrivesInVolumeGroup = drivesInVolumeGroup;

        // Drive type 1 shows the SCSI-specific columns
        if (m_DriveType == 1)
        {
            m_FinalColumn = MAX_COLUMN_SCSI;
        }
        else
        {
            m_FinalColumn = MAX_COLUMN_OTHER_DRIVE_TYPES;
        }

        // Show all drives by default
        setData (java.util.Arrays.asList(buildAvailableDriveArray (m_Drives, false)));
    }


    public void showOnlyTrayLossProtected(boolean isTlpOnly)
    {
        // Reset table only if user input warrants it
        if (m_IsRestrictedToTrayLossProtected != isTlpOnly)
        {
            // The flag is updated only after setData returns, so if the rebuild throws, the next
            // call will try again.
            setData (java.util.Arrays.asList(buildAvailableDriveArray (m_Drives, isTlpOnly)));
            m_IsRestrictedToTrayLossProtected = isTlpOnly;
        }
    }


    private Object[] buildAvailableDriveArray(DriveInfo[] driveInfo, boolean setTrayLossProtect)
    {
        m_DriveInfos.clear();

        if (setTrayLossProtect)
        {
            // The tray-loss filter runs before the eligibility checks below, so both sets of
            // conditions must hold for a drive to appear.
            driveInfo = getTrayLossProtectedDrives(driveInfo, m_DrivesInVolumeGroup);
        }

        for (int i = 0; i < driveInfo.length; i++)
        {
            // Drive type 0 accepts drives of any type
            if ((driveInfo[i].getAvailable() == true) && (driveInfo[i].getHotSpare() == false)
                    && (driveInfo[i].getStatus().getValue() != DriveStatus.DRIVE_STAT_REMOVED)
                    && (driveInfo[i].getLocationInfo().getTrayInfo() != null
                             && (driveInfo[i].getPhyDriveType().getValue() == m_DriveType || m_DriveType == 0)))
            {
                    m_DriveInfos.addElement(driveInfo[i]);
            }
        }
      // Vector.toArray returns a new array, so clearing m_DriveInfos on the next rebuild leaves
      // rows already given to setData unchanged.
      return m_DriveInfos.toArray();
    }


    public Object getColumnAt(Object row, int column)
    {
        String retstr = null;
        Object[] args = new Object[1];

        // A null row yields a null cell rather than an exception.
        if (row == null)
        {
            return null;
        }

        // The object must be a DriveInfo so just cast it
        DriveInfo driveInfo = (DriveInfo)row;

        // For drive type 1 the column passes through unchanged; otherwise it is remapped, for
        // example visible column 2 becomes CAPACITY_COLUMN.
        switch (adjustColumnNumber(column))
        {
            case TRAY_COLUMN:
                return new Integer( driveInfo.getLocationInfo().getTrayInfo().getTrayId() );
            case SLOT_COLUMN:
                return new Integer( driveInfo.getLocationInfo().getSlot() );
            case SCSI_CHANNEL_COLUMN:
                SCSIDriveAddress addr = driveInfo.getInterfaceType().getScsi();
                // A drive with no SCSI address breaks out with retstr still null, so the cell is
                // empty.
                if (null != addr)
                {
                  return new Integer(addr.getChannel());
                }
                break;
            case SCSI_ID_COLUMN:
                addr = driveInfo.getInterfaceType().getScsi();
                if (null != addr)
                {
                  return new Integer(addr.getId());
                }
                break;
            case CAPACITY_COLUMN:
                retstr = DisplayCapacity.format(driveInfo.getUsableCapacity(), true).toString();
                break;
            case SPEED_COLUMN:
                int ss = driveInfo.getSpindleSpeed();
                // A spindle speed of -1 is shown as the localized unknown text inside the speed
                // pattern.
                if (ss == -1)
                {
                    args[0] = Resource.getString("UNKNOWN");
                }
                else
                {
                    args[0] = Integer.toString(ss);
                }
                retstr = MessageFormat.format(Resource.getString("ADD_CAPACITY_DRIVE_SPEED"), args);
                break;
            case PRODUCT_ID_COLUMN:
                retstr = driveInfo.getProductID();
                break;
            case DRIVE_TYPE_COLUMN:
                int value = driveInfo.getPhyDriveType().getValue();
                retstr = SamUtilities.driveTypeValueToString(value);
                break;
        }
        return retstr;
    }


    public String getColumnName(int column)
    {
        String retstr = null;

        switch (adjustColumnNumber(column))
        {
            case TRAY_COLUMN:
                retstr = Resource.getString("ADD_CAPACITY_TRAY");
                break;
            case SLOT_COLUMN:
                retstr = Resource.getString("ADD_CAPACITY_SLOT");
                break;
            case SCSI_CHANNEL_COLUMN:
                retstr = Resource.getString("ADD_CAPACITY_CHANNEL");
                break;
            case SCSI_ID_COLUMN:
                retstr = Resource.getString("ADD_CAPACITY_ID");
                break;
            case CAPACITY_COLUMN:
                retstr = Resource.getString("ADD_CAPACITY_CAPACITY");
                break;
            case SPEED_COLUMN:
                retstr = Resource.getString("ADD_CAPACITY_SPEED");
                break;
            case PRODUCT_ID_COLUMN:
                retstr = Resource.getString("ADD_CAPACITY_PRODUCT_ID");
                break;
            case DRIVE_TYPE_COLUMN:
                retstr = Resource.getString("ADD_CAPACITY_DRIVE_TYPE");
                break;
        }
        return retstr;
    }

    public int getColumnCount()
    {
        return m_FinalColumn;
    }


    /**
     * Class objects cached on first use and shared by every instance of this model.
     */
    static Class integerClass;
    static Class stringClass;

    public Class getColumnClass(int column)
    {
        Class retClass = null;

        switch (adjustColumnNumber(column))
        {
            case TRAY_COLUMN:
                // Tray, slot and both SCSI columns report Integer, which matches the Integer
                // values getColumnAt returns for them.
                if (integerClass == null)
                {
                    integerClass = classForName("java.lang.Integer");
                }
                retClass = integerClass;
                break;
            case SLOT_COLUMN:
                if (integerClass == null)
                {
                    integerClass = classForName("java.lang.Integer");
                }
                retClass = integerClass;
                break;
            case SCSI_CHANNEL_COLUMN:
                if (integerClass == null)
                {
                    integerClass = classForName("java.lang.Integer");
                }
                retClass = integerClass;
                break;
            case SCSI_ID_COLUMN:
                if (integerClass == null)
                {
                    integerClass = classForName("java.lang.Integer");
                }
                retClass = integerClass;
                break;
            case CAPACITY_COLUMN:
                if (stringClass == null)
                {
                    stringClass = classForName("java.lang.String");
                }
                retClass = stringClass;
                break;
            // Speed, product ID and drive type are formatted text, so they report String like the
            // capacity column.
            default:
                if (stringClass == null)
                {
                    stringClass = classForName("java.lang.String");
                }
                retClass = stringClass;
                break;
        }
        return retClass;
    }

    public boolean isCellEditable(int row, int column)
    {
        // Every cell is read-only.
        return false;
    }


    /**
     *  This method allows the values of the constants indicating the columns in this table to
     *  be constant, while allowing special handling when showing SCSI drives and drives
     *  not grouped by slot (e.g., FibreChannel). When showing rows of dives not grouped by
     *  slot, the column indices of SCSI-specific columns are greater than the actual number of
     *  columns. This indexing discrepancy is handled here.
     */
    private int adjustColumnNumber (int column)
    {
        // Example for a non-type-1 table with columns 0 to 5: 0 and 1 stay as they are, 2 becomes
        // 4 (capacity), 3 becomes 5, 4 becomes 6 and 5 becomes 7 (drive type).
        int adjustedColumn = column;

        if (m_DriveType != 1)
        {
            // Warning: Do not break at the end of each case.
            // The fall-throughs are intentional to make most colums unchanged.
            switch (column)
            {
                case SCSI_CHANNEL_COLUMN:
                case SCSI_ID_COLUMN:
                case CAPACITY_COLUMN:
                case SPEED_COLUMN:
                    adjustedColumn = column + 2;
                case TRAY_COLUMN:
                case SLOT_COLUMN:
                    // Right column number, nothing to do
                    break;
                default:
                    // A column outside 0 to 5 is only traced and returned unchanged, so the
                    // switches in the callers find no case for it and give null.
                    Trace.println(8, "AddCapacityTableModel#adjustColumnNumber - invalid column number!");
            } // end case
        } // end if

        return adjustedColumn;
    } // adjustColumnNumber #end


    /**
     *  Return an array of drives that are eligible for tray loss protection.
     *
     * @param driveInfo  All unassigned drives in the storage array
     * @param drivesInVolumeGroup  All drives in the volume group to which the new drives will be added
     * @return DriveInfo[] an array of DriveInfo objects
     */
    private DriveInfo[] getTrayLossProtectedDrives (DriveInfo[] driveInfo, DriveInfo[] drivesInVolumeGroup)
    {
        Hashtable hashtable = new Hashtable();
        ArrayList tempDrives = new ArrayList();

        // Every drive already in the group must have tray info, because its tray reference is read
        // without a null check; only the keys are used later.
        for (int i=0; i < drivesInVolumeGroup.length; i++)
        {
            hashtable.put(drivesInVolumeGroup[i].getLocationInfo().getTrayInfo().getReference(), drivesInVolumeGroup[i]);
        }

        // Example: if the group's drives sit in trays A and B, and the candidates are in trays A
        // and C, only the drive in tray C is kept.
        for (int i=0; i < driveInfo.length; i++)
        {
            // Only include drives in trays that currently are not part of the volume group
            if (driveInfo[i].getLocationInfo().getTrayInfo() != null
                    && !hashtable.containsKey(driveInfo[i].getLocationInfo().getTrayInfo().getReference()))
            {
                tempDrives.add(driveInfo[i]);
            }
        }

        return (DriveInfo[])tempDrives.toArray(new DriveInfo[tempDrives.size()]);
    }


    static Class classForName(String name)
    {
      Class retClass;

      try
      {
          // Turns a failed lookup into NoClassDefFoundError, so callers never have to catch a
          // checked exception.
          retClass = Class.forName(name);
      }
      catch (ClassNotFoundException e)
      {
          throw new NoClassDefFoundError (e.getMessage());
      }
      return retClass;
    }

} // end class #AddCapacityTableModel
