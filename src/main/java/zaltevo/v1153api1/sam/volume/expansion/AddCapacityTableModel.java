/*
 * Read-only table model that lists the drives that can be added to a volume group, one row per
 * DriveInfo. The constructor decides from the storage array which optional columns appear (drawer,
 * security capable, PI capable). It records in m_ColumnIndices the logical column constant behind
 * each shown column. getColumnAt and getColumnName translate every view column through that array,
 * so headings and cell values stay aligned whatever is hidden. showOnlyTrayLossProtected swaps the
 * rows between all candidate drives and the tray-loss-protected subset.
 */
package zaltevo.v1153api1.sam.volume.expansion;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.DriveInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.util.DisplayCapacity;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.sam.volume.VolumeUtils;
import zaltevo.v1153api1.shared.AbstractObjectsTableModel;
import zaltevo.v1153api1.symbol.DriveMediaType;

import java.text.MessageFormat;
import java.util.Arrays;
import java.util.logging.Level;

public class AddCapacityTableModel extends AbstractObjectsTableModel
{
    /**
     * Logical column identifiers; they index m_ColumnHeadings and are the values stored in
     * m_ColumnIndices, not view positions, which shift when optional columns are left out.
     */
    public static final int TRAY_COLUMN = 0;
    public static final int DRAWER_COLUMN = 1;
    public static final int SLOT_COLUMN = 2;
    public static final int CAPACITY_COLUMN = 3;
    public static final int SPEED_COLUMN = 4;
    public static final int PRODUCT_ID_COLUMN = 5;
    public static final int DRIVE_MEDIA_TYPE_COLUMN = 6;
    public static final int INTERFACE_TYPE_COLUMN = 7;
    public static final int SECURITY_CAPABLE_COLUMN = 8;
    public static final int PI_CAPABLE_COLUMN = 9;

    /**
     * Columns that are always shown: tray, slot, capacity, speed, product ID, media type and
     * interface type.
     */
    private static final int COLUMN_COUNT = 7;


    // Number of columns actually shown; depends on the trays and
    // capabilities of the storage array.
    private int m_ColumnCount; 
    /**
     * m_ColumnHeadings holds all ten headings in logical order; m_ColumnIndices has one entry per
     * shown column, giving its logical constant.
     */
    private String[] m_ColumnHeadings = null;
    private int[] m_ColumnIndices = null;

    /**
     * Starts false, which matches the full drive list the constructor loads.
     */
    private boolean m_IsRestrictedToTrayLossProtected;
    /**
     * The full candidate list is kept so it can be restored after filtering; the volume group's
     * drives are passed to the tray-loss filter.
     */
    private DriveInfo[] m_Drives;
    private DriveInfo[] m_DrivesInVolumeGroup;

    public StorageArrayFacade m_StorageArrayFacade;
    public StorageArrayInfo   m_StorageArrayInfo;

    

    /**
     * Allocates a new AddCapacityTableModel object.
     */
    public AddCapacityTableModel(DriveInfo[] drives, DriveInfo[] drivesInVolumeGroup, int raidLevel, StorageArrayFacade facade)
    {
        int columnIndex=0;
        boolean isPiCapable = false; 
        boolean isSecurityCapable = false;
        boolean hasDrawerEnclosures = false;

        String addCapacityHeadings[] = { 
                Resource.getString("ADD_CAPACITY_TRAY"),
                Resource.getString("ADD_CAPACITY_DRAWER"),
                Resource.getString("ADD_CAPACITY_SLOT"),
                Resource.getString("ADD_CAPACITY_CAPACITY"),
                Resource.getString("ADD_CAPACITY_SPEED"),
                Resource.getString("ADD_CAPACITY_PRODUCT_ID"), 
                Resource.getString("ADD_CAPACITY_DRIVE_MEDIA_TYPE"),
                Resource.getString("ADD_CAPACITY_DRIVE_TYPE"),
                Resource.getString("ADD_CAPACITY_SECURITY_CAPABLE"),
                Resource.getString("ADD_CAPACITY_PI_CAPABLE")
        }; 

        this.m_Drives = drives;
        this.m_DrivesInVolumeGroup = drivesInVolumeGroup;
        this.m_StorageArrayFacade = facade;
        this.m_StorageArrayInfo = facade.getStorageArrayInfo();

        this.m_ColumnCount = COLUMN_COUNT;
        // These flags are true when the column is to be left out, so a false result adds the
        // matching column below.
        isPiCapable = VolumeUtils.removeProtectionCapableColumn(m_StorageArrayInfo);
        isSecurityCapable = VolumeUtils.removeSecurityCapableColumn(m_StorageArrayInfo);
        hasDrawerEnclosures = VolumeUtils.isWembleyTrayExists(m_StorageArrayInfo.getTrayInfos());

        Trace.println(98, Level.INFO, "AddCapacityTableModel : constructor[Enter]");


        // The index array is sized before it is filled: with drawer enclosures and both capability
        // columns kept, the count is 7 + 1 + 1 + 1 = 10; with no drawers and both left out, it
        // stays 7.
        if (hasDrawerEnclosures)
            m_ColumnCount += 1;
        if (!isSecurityCapable)
            m_ColumnCount += 1;
        if (!isPiCapable)
            m_ColumnCount += 1;
        
        // Entries are filled in display order, and each conditional count above has a matching
        // conditional store here. With no drawers and both capability columns kept, the 9 entries
        // are {0, 2, 3, 4, 5, 6, 7, 8, 9}.
        this.m_ColumnIndices = new int[m_ColumnCount];

        this.m_ColumnIndices[columnIndex++] = TRAY_COLUMN;

        if(hasDrawerEnclosures)
            this.m_ColumnIndices[columnIndex++] = DRAWER_COLUMN;

        this.m_ColumnIndices[columnIndex++] = SLOT_COLUMN;
        this.m_ColumnIndices[columnIndex++] = CAPACITY_COLUMN;
        this.m_ColumnIndices[columnIndex++] = SPEED_COLUMN;
        this.m_ColumnIndices[columnIndex++] = PRODUCT_ID_COLUMN;
        this.m_ColumnIndices[columnIndex++] = DRIVE_MEDIA_TYPE_COLUMN;
        this.m_ColumnIndices[columnIndex++] = INTERFACE_TYPE_COLUMN;

        if (!isSecurityCapable)
            this.m_ColumnIndices[columnIndex++] = SECURITY_CAPABLE_COLUMN;

        if (!isPiCapable)
            this.m_ColumnIndices[columnIndex++] = PI_CAPABLE_COLUMN;



        this.m_ColumnHeadings = addCapacityHeadings;
        Trace.println(98, Level.INFO, "AddCapacityTableModel : constructor[Exit]");
        setObjectList(Arrays.asList(m_Drives));
    }

    /**
     * Rows are reloaded only when the restriction changes. Turning it on takes the subset from
     * SamUtilities.getTrayLossProtectedDrives for the given RAID level; turning it off restores
     * every drive in m_Drives.
     */
    public void showOnlyTrayLossProtected(boolean isRestrictedToTrayLossProtected, int raidLevel)
    {
        DriveInfo[] drivesToAdd = m_Drives;
        if(m_IsRestrictedToTrayLossProtected != isRestrictedToTrayLossProtected)
        {
            if(isRestrictedToTrayLossProtected)
            {
                drivesToAdd = SamUtilities.getTrayLossProtectedDrives(m_Drives, m_DrivesInVolumeGroup, raidLevel);
            }
            setObjectList(Arrays.asList(drivesToAdd));
            m_IsRestrictedToTrayLossProtected = isRestrictedToTrayLossProtected;
            Trace.println(98, Level.INFO, "AddCapacityTableModel : showOnlyTrayLossProtected()");
        }
    }

    /**
     * columnNumber is a view column, mapped through m_ColumnIndices. Tray returns an Integer, and
     * drawer and slot return at once; the other columns set displayString and return it after the
     * switch. A null row gives null.
     */
    public Object getColumnAt(Object tableEntry, int columnNumber)
    {
        String displayString = null;
        Object[] argument = new Object[1];
        int speed;
        

        if(tableEntry == null) 
        {
            return null;
        }
        DriveInfo drive = (DriveInfo)tableEntry;
        Trace.println(98, Level.INFO, "AddCapacityTableModel : getColumnAt() : columnNumber = " + columnNumber);
        switch(m_ColumnIndices[columnNumber])
        {
        case TRAY_COLUMN :
            return new Integer(drive.getLocationInfo().getTrayInfo().getTrayId());
        // A drive whose tray reports no drawers shows the DASH resource instead of a drawer
        // location.
        case DRAWER_COLUMN :
            if(drive.getLocationInfo().getTrayInfo().getNumDrawers() > 0 )
                displayString = (new Integer(drive.getDrawerLocation())).toString();
            else
                displayString = Resource.getString("DASH"); // n/a
                
            return displayString;
           
        case SLOT_COLUMN :
            return drive.getPositionName();
            
        case CAPACITY_COLUMN :
            displayString = DisplayCapacity.format(drive.getUsableCapacity(),true).toString();
            break;
        case  SPEED_COLUMN :

            // solid state drive, no spindle speed
            if (drive.getDriveMediaType().getValue() == DriveMediaType.DRIVE_MEDIA_SSD)
            {
                displayString = Resource.getString("SSD_SPEED_NOT_AVAILABLE");
                break;
            }

            // A spindle speed of -1 shows the UNKNOWN resource; any other value goes in as decimal
            // text (15000 becomes "15000"). Both cases use the same ADD_CAPACITY_DRIVE_SPEED
            // pattern.
            speed = drive.getSpindleSpeed();
            String driveSpeed;
            if (speed == -1)
            {
                argument[0] = Resource.getString("UNKNOWN");
                driveSpeed = Resource.getString("ADD_CAPACITY_DRIVE_SPEED");
            } else
            {
                argument[0] = Integer.toString(speed);
                driveSpeed = Resource.getString("ADD_CAPACITY_DRIVE_SPEED");
            }
            displayString =MessageFormat.format(driveSpeed,argument);
            break;
        case PRODUCT_ID_COLUMN :
            displayString = drive.getProductID();
            break;
        case DRIVE_MEDIA_TYPE_COLUMN :
            displayString =  VolumeUtils.driveMediaTypeValueToString( drive.getDriveMediaType().getValue() );
            break;
        case INTERFACE_TYPE_COLUMN :
            displayString = SamUtilities.driveTypeValueToString(drive.getPhyDriveType().getValue());
            break;
        case SECURITY_CAPABLE_COLUMN:
            displayString = VolumeUtils.getDriveSecurityCapableString(drive);
            break;
        case PI_CAPABLE_COLUMN:
            displayString = VolumeUtils.getDriveProtectionCapableString(drive);
            break;
        // Reached only for a logical index not handled above; displayString stays null and null is
        // returned.
        default :
            Trace.println(98, Level.INFO, "AddCapacityTableModel : getColumnAt() : invalid column index");
            break;
        }
        Trace.println(98, Level.INFO, "AddCapacityTableModel : getColumnAt() : displayString = " +displayString);
        return displayString;

    }
    /**
     * Returns a default name for the column.
     * @param column  the column being queried
     * @return a string containing the default name of column
     */
    public String getColumnName(int column)
    {
        // The heading is looked up by logical column, so view column 1 is Drawer when drawer
        // enclosures exist and Slot otherwise.
        return m_ColumnHeadings[m_ColumnIndices[column]]; 
    }

    /**
     * Returns the number of columns in the model.
     * @return the number of columns in the model
     */
    public int getColumnCount()
    {
        // This count must equal m_ColumnIndices.length, or getColumnAt and getColumnName would
        // index past the array.
        Trace.println(98, Level.INFO, "AddCapacityTableModel : getColumnCount() : count of columns = "+ m_ColumnCount);

        return m_ColumnCount;
    }

    /**
     * Returns the most specific superclass for all the cell values
     * in the column.
     * @param column  the index of column
     * @return the common ancestor class of the object values in the model.
     */
    public Class getColumnClass(int column)
    {
        Class myClass;
        // The switch uses the view index. View column 0 is always the tray column, which
        // getColumnAt returns as an Integer; every other column gives String.
        switch(column)
        {
        case TRAY_COLUMN :
            myClass = Integer.class;
            break;
        case DRAWER_COLUMN :            
        case SLOT_COLUMN :
        case CAPACITY_COLUMN :
        case SPEED_COLUMN :
        case SECURITY_CAPABLE_COLUMN :
        case PI_CAPABLE_COLUMN :
            myClass = String.class;
            break;
        default :
            myClass = String.class;
        break;
        };

        Trace.println(98, Level.INFO, "AddCapacityTableModel : getColumnClass() : myClass = "+ myClass.getName());

        return myClass;
    }

    /**
     * Returns false.
     * @param rowIndex the row whose value is to be looked up
     * @param columnIndex the column whose value is to be looked up
     * @return false
     */
    public boolean isCellEditable(int rowIndex, int columnIndex)
    {
        // Drive rows are display-only.
        return false;
    }

}
