/*
 * Supplies a table model that lists drives, one row per DriveInfo, for hot spare configuration.
 * Its set of columns depends on what the array can do. The constructor builds m_ColumnIndices,
 * which maps each displayed column position to a fixed column id. getColumnAt and getColumnName
 * both look up through that map, so headings and cell values stay aligned whatever columns are
 * hidden. setData loads the rows into the inherited object list. Status cells are built by filling
 * a shared two-slot argument array and formatting it into a single string.
 */
package zaltevo.v1153api1.sam.configuration.drive;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.DriveInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.util.DisplayCapacity;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.sam.volume.VolumeUtils;
import zaltevo.v1153api1.shared.AbstractObjectsTableModel;
import zaltevo.v1153api1.shared.table.DriveBlockType;
import zaltevo.v1153api1.shared.table.LogicalSectorSize;

import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.logging.Level;
import zaltevo.v1153api1.symbol.DriveStatus;

@SuppressWarnings({"rawtypes"})
public class HotSpareDriveTableModel extends AbstractObjectsTableModel{
    // Indexed by column id, not by display position, so it always holds all eleven headings.
    private String[] m_ColumnHeadings = null;
    // Maps display position to column id; its length equals m_ColumnCount.
    private int[]    m_ColumnIndices  = null;
    private int      m_ColumnCount;
    
    // Number of columns shown in every case: tray, slot, media type, interface type, capacity and
    // status.
    private static final int  COLUMN_COUNT              = 6;
    // Column ids also index the heading array built in the constructor, so their values must
    // follow the order of those headings.
    public  static final int  TRAY_COLUMN               = 0;
    public  static final int  DRAWER_COLUMN             = 1;
    public  static final int  SLOT_COLUMN               = 2;
    public  static final int  MEDIA_TYPE_COLUMN         = 3;
    public  static final int  INTERFACE_TYPE_COLUMN     = 4;
    public  static final int  CAPACITY_COLUMN           = 5;
    public  static final int  SECTOR_SIZE_COLUMN        = 6;
    public  static final int  SECTOR_FORMAT_COLUMN      = 7;
    public  static final int  SECURITY_COLUMN           = 8;
    public  static final int  PI_COLUMN                 = 9;
    public  static final int  STATUS_COLUMN             = 10;

    private Hashtable m_InUseHashtable;
    // Reused on every status cell; slot 0 holds the spare role and slot 1 holds the drive status.
    private Object[] m_MessageFormatArguments = new Object[2];
    private StorageArrayFacade m_StorageArrayFacade;
    
    HotSpareDriveTableModel(boolean hasDrawerEnclosures,
            boolean securityCapable, 
            boolean piCapable, 
            boolean isAdvancedFormatDriveSupported, 
            StorageArrayFacade storageArrayFacade) {

        // Next free display position while m_ColumnIndices is being filled.
        int index = 0;
        String[] columnHeadings =
        {
            Resource.getString("HOT_SPARE_DRIVE_TRAY_COLUMN_HEADING"),
            Resource.getString("HOT_SPARE_DRIVE_DRAWER_COLUMN_HEADING"),
            Resource.getString("HOT_SPARE_DRIVE_SLOT_COLUMN_HEADING"),
            Resource.getString("HOT_SPARE_DRIVE_MEDIA_TYPE_COLUMN_HEADING"),
            Resource.getString("HOT_SPARE_DRIVE_INTERFACE_TYPE_COLUMN_HEADING"),
            Resource.getString("HOT_SPARE_DRIVE_CAPACITY_COLUMN_HEADING"),
            Resource.getString("HOT_SPARE_DRIVE_SECTOR_SIZE_COLUMN_HEADING"),
            Resource.getString("HOT_SPARE_DRIVE_SECTOR_FORMAT_COLUMN_HEADING"),
            Resource.getString("HOT_SPARE_DRIVE_SECURITY_COLUMN_HEADING"),
            Resource.getString("HOT_SPARE_DRIVE_PI_COLUMN_HEADING"),
            Resource.getString("HOT_SPARE_DRIVE_STATUS_COLUMN_HEADING")
        };
        
        m_StorageArrayFacade = storageArrayFacade;
        // With all four flags true the count is 6 + 1 + 1 + 1 + 2 = 11, so every column is shown;
        // with all four false it stays 6.
        m_ColumnCount = COLUMN_COUNT;

        if(hasDrawerEnclosures) {
            m_ColumnCount++;
        }
        if(securityCapable) {
            m_ColumnCount++;
        }
        if(piCapable) {
            m_ColumnCount++;
        }
        if(isAdvancedFormatDriveSupported) {
            m_ColumnCount += 2; // If advanced format drive is supported we need 2 extra columns
        }
       
        // The fill order below sets the display order. Each optional entry matches one increment
        // above, so exactly m_ColumnCount slots are filled and index never runs past the array.
        m_ColumnIndices = new int[m_ColumnCount];
        m_ColumnIndices[index++] = TRAY_COLUMN;

        if (hasDrawerEnclosures) {
            m_ColumnIndices[index++] = DRAWER_COLUMN;
        }

        m_ColumnIndices[index++] = SLOT_COLUMN;
        m_ColumnIndices[index++] = MEDIA_TYPE_COLUMN;
        m_ColumnIndices[index++] = INTERFACE_TYPE_COLUMN;
        m_ColumnIndices[index++] = CAPACITY_COLUMN;

        if(isAdvancedFormatDriveSupported) {
            m_ColumnIndices[index++] = SECTOR_SIZE_COLUMN;
            m_ColumnIndices[index++] = SECTOR_FORMAT_COLUMN;
        }
        
        if(securityCapable) {
            m_ColumnIndices[index++] = SECURITY_COLUMN;
        }

        if(piCapable) {
            m_ColumnIndices[index++] = PI_COLUMN;
        }

        m_ColumnIndices[index++] = STATUS_COLUMN;

        // Headings stay in full id order; getColumnName picks the visible ones through
        // m_ColumnIndices.
        m_ColumnHeadings = columnHeadings;
    }

    @Override
    public int getColumnCount()
    {
        return m_ColumnCount;
    }

    @Override
    protected Object getColumnAt(Object tableEntry, int columnNumber)
    {
        // Stays as the result when a tray column has no tray info or the id is unrecognised.
        Object result = Resource.getString("UNKNOWN");
        DriveInfo driveInfo = (DriveInfo)tableEntry;

        // columnNumber is a display position. For example, without drawer enclosures, position 1
        // maps to SLOT_COLUMN rather than DRAWER_COLUMN.
        switch (m_ColumnIndices[columnNumber])
        {
            case TRAY_COLUMN:
                if (null != driveInfo.getLocationInfo().getTrayInfo()) {
                    result = Integer.toString(driveInfo.getLocationInfo().getTrayInfo().getTrayId()) ;
                }
                break;
            case DRAWER_COLUMN:
                // A drawer location of -1 means the drive is not in a drawer; any other value is
                // returned as a boxed Integer rather than text.
                int drawerSlot = driveInfo.getDrawerLocation();
                result = drawerSlot != -1 ? 
                        (Object) drawerSlot : 
                        (Object) Resource.getString("HOT_SPARE_DRIVE_NO_DRAWER");
                break;
            case SLOT_COLUMN:
                result = driveInfo.getPositionName();
                break;
            case MEDIA_TYPE_COLUMN:
                result = VolumeUtils.driveMediaTypeValueToString(
                        driveInfo.getDriveMediaType().getValue());
                break;
            case INTERFACE_TYPE_COLUMN:
                result = SamUtilities.driveTypeValueToString(
                        driveInfo.getPhyDriveType().getValue());
                break;
            case CAPACITY_COLUMN:
            	result = DisplayCapacity.format(driveInfo.getUsableCapacity(), true).toString();
                break;
            case SECTOR_SIZE_COLUMN:
            	// Returns wrapper objects rather than strings for the sector size and format
            	// columns.
            	result = new LogicalSectorSize(driveInfo.getBlkSize());
                break;
            case SECTOR_FORMAT_COLUMN:
            	result = new DriveBlockType(driveInfo);
                break;
            case SECURITY_COLUMN:
                // Fetches the full drive list of the array on every call and passes the result of
                // SamUtilities.containsFipsDrive over that list, so the text for one drive depends
                // on the other drives in the array.
                result = VolumeUtils.getDriveSecurityCapableString(driveInfo, 
                    SamUtilities.containsFipsDrive(
                        Arrays.asList(m_StorageArrayFacade.getStorageArrayInfo().getDriveInfos())));
                break;
            case PI_COLUMN:
                result = VolumeUtils.getDriveProtectionCapableString(driveInfo);
                break;
            case STATUS_COLUMN:
                
                // A drive that has a spared-for drive is shown as in use; otherwise it is shown as
                // standby.
                if(driveInfo.getSparedForDriveInfo() != null) {
                    m_MessageFormatArguments[0] = Resource.getString("IN_USE");
                }else {
                    m_MessageFormatArguments[0] = Resource.getString("STANDBY");
                }
                // Drive status values
                switch (driveInfo.getStatus().getValue())
                {
                    case DriveStatus.DRIVE_STAT_OPTIMAL:
                        m_MessageFormatArguments[1] = Resource.getString("OPTIMAL");
                        break;
                    case DriveStatus.DRIVE_STAT_FAILED:
                        m_MessageFormatArguments[1] = Resource.getString("FAILED");
                        break;
                    case DriveStatus.DRIVE_STAT_REPLACED:
                        m_MessageFormatArguments[1] = Resource.getString("DRIVE_REPLACED");
                        break;
                    case DriveStatus.DRIVE_STAT_BYPASSED:
                        m_MessageFormatArguments[1] = Resource.getString("BYPASSED");
                        break;
                    case DriveStatus.DRIVE_STAT_UNRESPONSIVE:
                        m_MessageFormatArguments[1] = Resource.getString("UNRESPONSIVE");
                        break;
                    case DriveStatus.DRIVE_STAT_REMOVED:
                        m_MessageFormatArguments[1] = Resource.getString("MISSING");
                        break;
                    case DriveStatus.DRIVE_STAT_INCOMPATIBLE:
                        m_MessageFormatArguments[1] = Resource.getString("STATUS_INCOMPATIBLE");
                        break;
                    default:
                        // An unrecognised status value only writes a warning trace; slot 1 is not
                        // assigned on this branch.
                        Trace.println(79,
                            Level.WARNING,
                            "Error retrieving hot spare drive table drive status."); //$NON-NLS-1$
                        break;
                }
                // The DRIVE_STATUS_STRING pattern combines the spare role and the drive status
                // into one cell string.
                result = MessageFormat.format(Resource.getString("DRIVE_STATUS_STRING"), m_MessageFormatArguments);
                break;
            default:
                result = Resource.getString("UNKNOWN");
                break;
        }
        return result;
   }

    /**
     *  setData assigns a collection of DriveInfos
     *
     *  @param  drives the drives to show
     *  @param  availableForUseHashtable the table stored as the in-use table
     */
    public void setData(DriveInfo[] drives, Hashtable availableForUseHashtable)
    {
        // Rows follow the order of the array. Arrays.asList wraps the given array without copying
        // it, so later writes to drives show up in the list.
        this.setObjectList(Arrays.asList(drives));
        m_InUseHashtable = availableForUseHashtable;
    }

    /**
     *  getColumnName override needed since column ordering is dependant on m_ColumnIndices array.
     *
     *  @param   column index
     *
     *  @return  columnName
     */
    @Override
    public String getColumnName(int column)
    {
        // column is a display position; it is turned into an id before the heading lookup.
        return m_ColumnHeadings[m_ColumnIndices[column]];
    }

    
    /**
     * Returns the displayed position of the given column id, or 0 if it is not shown.
     */
    public int getColumnIndex(int column)
    {
        // Linear search through the display positions for the given column id.
        for(int i = 0; i < m_ColumnIndices.length; i++) {
            if(m_ColumnIndices[i] == column) {
                return i;
            }
        }

        // 0 is also the position of the tray column, so callers cannot tell a hidden column from
        // the tray column by this result.
        return 0;
    }
}
