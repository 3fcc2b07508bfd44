/*
 * Presents drives, each row a DriveInfo, as a table whose columns are tray, optional drawer, slot,
 * type, capacity, optional security and status. The constructor fixes which optional columns
 * appear and builds m_ColumnIndices, which maps each table position to a fixed column id;
 * getColumnAt, getColumnName and getColumnIndex all translate through that map. setData replaces
 * the rows and stores the in-use table. The status cell combines standby or in-use, taken from the
 * drive's spared-for info, with the drive status text in one formatted string.
 */
package zaltevo.v1050api07.sam.configuration.drive;

import zaltevo.trace.Trace;
import zaltevo.v1050api07.sam.jal.DriveInfo;
import zaltevo.v1050api07.sam.jal.JALUtil;
import zaltevo.v1050api07.sam.util.DisplayCapacity;
import zaltevo.v1050api07.sam.util.SamUtilities;
import zaltevo.v1050api07.shared.AbstractObjectsTableModel;

import java.text.FieldPosition;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.logging.Level;

public class HotSpareDriveTableModel extends AbstractObjectsTableModel
{
    /**
     * Indexed by column id, not table position, so all seven headings are kept even when optional
     * columns are hidden.
     */
    private String[] m_ColumnHeadings = null;
    /**
     * Table position to column id; its length equals m_ColumnCount.
     */
    private int[] m_ColumnIndices = null; 
    private int m_ColumnCount;
    /**
     * The five always-shown columns are tray, slot, type, capacity and status.
     */
    private static final int COLUMN_COUNT = 5;
        
    /**
     * Column ids follow the order of the headings array built in the constructor, so they double
     * as heading indices.
     */
    public static final int TRAY_COLUMN = 0;
    public static final int DRAWER_COLUMN = TRAY_COLUMN + 1;
    public static final int SLOT_COLUMN = DRAWER_COLUMN + 1;
    public static final int TYPE_COLUMN = SLOT_COLUMN + 1;
    public static final int CAPACITY_COLUMN = TYPE_COLUMN + 1;
    public static final int SECURITY_COLUMN = CAPACITY_COLUMN + 1;
    public static final int STATUS_COLUMN = SECURITY_COLUMN + 1;

    private Hashtable m_InUseHashtable; 
    /**
     * Shared by every status cell: slot 0 holds in-use or standby, slot 1 the status text, both
     * overwritten per call.
     */
    private Object[] m_MessageFormatArguments = new Object[2]; 
    
    HotSpareDriveTableModel(boolean i_DrawerColumn, boolean i_SecurityColumn)
    {
        super();
        
        String[] headings = {
                Resource.getString("HOT_SPARE_DRIVE_TRAY_COLUMN_HEADING"),
                Resource.getString("HOT_SPARE_DRIVE_DRAWER_COLUMN_HEADING"),
                Resource.getString("HOT_SPARE_DRIVE_SLOT_COLUMN_HEADING"),
                Resource.getString("HOT_SPARE_DRIVE_TYPE_COLUMN_HEADING"),
                Resource.getString("HOT_SPARE_DRIVE_CAPACITY_COLUMN_HEADING"),
                Resource.getString("HOT_SPARE_DRIVE_SECURITY_COLUMN_HEADING"),
                Resource.getString("HOT_SPARE_DRIVE_STATUS_COLUMN_HEADING")};

        // Column count excludes the optional DRAWER_COLUMN and SECURITY_COLUMN.
        m_ColumnCount = COLUMN_COUNT;
        // With both flags true the table has 7 columns; with only one of them true, 6.
        if (i_DrawerColumn == true)
        {
            ++m_ColumnCount;
        }
        
        if (i_SecurityColumn == true)
        {
            ++m_ColumnCount;
        }
        
        // This array maps each shown table column to its column id, skipping optional columns not shown.
        m_ColumnIndices = new int[m_ColumnCount];
        // Example: drawer shown and security hidden gives {0, 1, 2, 3, 4, 6}, so table position 5
        // shows STATUS_COLUMN.
        int indexCounter = 0;
        m_ColumnIndices[indexCounter++] = TRAY_COLUMN;
        if (i_DrawerColumn == true)
        {
            m_ColumnIndices[indexCounter++] = DRAWER_COLUMN;
        }
        m_ColumnIndices[indexCounter++] = SLOT_COLUMN;
        m_ColumnIndices[indexCounter++] = TYPE_COLUMN;
        m_ColumnIndices[indexCounter++] = CAPACITY_COLUMN;
        if (i_SecurityColumn == true)
        {
            m_ColumnIndices[indexCounter++] = SECURITY_COLUMN;
        }
        // Status is always the last shown column.
        m_ColumnIndices[indexCounter++] = STATUS_COLUMN;
        
        m_ColumnHeadings = headings;
    }

    
    public int getColumnCount()
    {
        return (m_ColumnCount);
    }


    /**
     * i_ColumnIndex is a table position; with the drawer hidden, position 1 resolves to
     * SLOT_COLUMN.
     */
    protected Object getColumnAt(Object io_Row, int i_ColumnIndex)
    {
        DriveInfo driveInfo = (DriveInfo) io_Row;
        
        Object object;
        switch(m_ColumnIndices[i_ColumnIndex])
        {
        case TRAY_COLUMN:
            // Table data is a tray id.
            if (driveInfo.getLocationInfo().getTrayInfo() != null)
            {
                int trayID = driveInfo.getLocationInfo().getTrayInfo().getTrayId();
                object = Integer.toString(trayID);
            }
            else
            {
                // A drive without tray info shows UNKNOWN instead of a tray id.
                object = Resource.getString("UNKNOWN");
            }
            break;
            
        case DRAWER_COLUMN:
            // Table data is either a drawer position enum to be translated, or
            // this drive is not mounted in a drawer.
            int drawerPosition = driveInfo.getDrawerLocation();
            // A drawer location of -1 means the drive is not in a drawer.
            if (drawerPosition != -1)
            {
                object = JALUtil.getPositionName(drawerPosition, "DRAWER_LOCATION", new String[] {});
            }
            else
            {
                object = Resource.getString("HOT_SPARE_DRIVE_NO_DRAWER");
            }
            break;
            
        case SLOT_COLUMN:
            // Table data is a slot id.
            object = driveInfo.getPositionName();
            break;
            
        case TYPE_COLUMN:
            // Table data is a drive type enum to be translated.
            object = SamUtilities.driveTypeValueToString(driveInfo.getPhyDriveType().getValue());
            break;
            
        case CAPACITY_COLUMN:
            // Formats the usable capacity with a default DisplayCapacity into a fresh buffer, so
            // the cell holds plain text.
            object = (new DisplayCapacity()).format(driveInfo.getUsableCapacity(), new StringBuffer(), new FieldPosition(0)).toString();
            break;
            
        case SECURITY_COLUMN:
            object = driveInfo.getFdeCapable() ? Resource.getString("YES") : Resource.getString("NO");
            break;
           
        case STATUS_COLUMN:
            // A drive that spares for another drive counts as in use; any other drive counts as
            // standby.
            if (driveInfo.getSparedForDriveInfo() != null)
            {
                m_MessageFormatArguments[0] = Resource.getString("IN_USE");
            }
            else
            {
                m_MessageFormatArguments[0] = Resource.getString("STANDBY");
            }
            
            // Status values 1 to 7 map to resource strings; any other value only logs a warning
            // and leaves slot 1 unchanged from the previous status cell.
            switch (driveInfo.getStatus().getValue())
            {
            case 1:
                m_MessageFormatArguments[1] = Resource.getString("OPTIMAL");
                break;
            case 2:
                m_MessageFormatArguments[1] = Resource.getString("FAILED");
                break;
            case 3:
                m_MessageFormatArguments[1] = Resource.getString("DRIVE_REPLACED");
                break;
            case 4:
                m_MessageFormatArguments[1] = Resource.getString("BYPASSED");
                break;
            case 5:
                m_MessageFormatArguments[1] = Resource.getString("UNRESPONSIVE");
                break;
            case 6:
                m_MessageFormatArguments[1] = Resource.getString("MISSING");
                break;
            case 7:
                m_MessageFormatArguments[1] = Resource.getString("STATUS_INCOMPATIBLE");
                break;
            
            default: Trace.println(79, Level.WARNING, "Error retrieving hot spare drive table drive status.");
            }
            // DRIVE_STATUS_STRING receives both slots, for example the IN_USE text with the
            // OPTIMAL text.
            object = MessageFormat.format(Resource.getString("DRIVE_STATUS_STRING"), m_MessageFormatArguments);
        break;
            
        default:
            // Nothing to display, since we don't recognize the column index.
            object = Resource.getString("UNKNOWN");
            break;
        }
        
        return (object);
    }
    
    
    public void setData(DriveInfo[] i_UnassignedDrives, Hashtable i_InUseHashtable)
    {
       // Rows follow the order of the given array.
       setObjectList(Arrays.asList(i_UnassignedDrives));
        m_InUseHashtable = i_InUseHashtable;
    }
    
    
    public String getColumnName(int column) 
    { 
        return (m_ColumnHeadings[m_ColumnIndices[column]]); 
    }
    
    
    /**
     * Gets the table position of the specified column id. 
     * 
     * @param index The column id.
     * @return The table position of the column, or TRAY_COLUMN if it is not shown.
     */
    public int getColumnIndex(int index)
    {
        // Linear search from position 0, returning the first position whose id matches.
        for (int counter = 0; counter < m_ColumnIndices.length; counter++)
        {
            if (m_ColumnIndices[counter] == index)
            {
                return (counter);
            }
        }
        
        // A hidden column id yields position 0, the same result as a real request for the tray
        // column.
        return (TRAY_COLUMN);
    }

}
