/*
 * Table model that lists drives one per row across fourteen columns, each row pairing a DriveInfo
 * with a name string from the caller. updateData clears the model and then calls addData, which
 * wraps every drive in a NameAndDriveInfo and appends the entries with addRows. getColumnAt then
 * reads each cell from the wrapped drive whenever the table asks. The fipsDriveDetected flag given
 * at construction changes only how the security column is worded, and
 * showTrayLossProtectedDrivesOnly replaces the rows with a drive set filtered by SamUtilities.
 */
package zaltevo.v1140api12.sam.storage;

import zaltevo.v1140api12.sam.jal.DriveInfo;
import zaltevo.v1140api12.sam.util.SamUtilities;
import zaltevo.v1140api12.sam.volume.VolumeUtils;
import zaltevo.v1140api12.shared.AbstractObjectsTableModel;
import zaltevo.v1140api12.shared.table.Capacity;
import zaltevo.v1140api12.shared.table.DrawerLocation;
import zaltevo.v1140api12.shared.table.DriveBlockType;
import zaltevo.v1140api12.shared.table.LogicalSectorSize;
import zaltevo.v1140api12.shared.table.SlotLocation;
import zaltevo.v1140api12.shared.table.Speed;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DriveListTableModel extends AbstractObjectsTableModel<DriveListTableModel.NameAndDriveInfo> {

    /**
     * Column indices 0 through 13. They must stay in the same order as m_Headers, because
     * getColumnName and getColumnCount read that array by index.
     */
    public static final int COLUMN_NAME = 0;
    public static final int COLUMN_STATUS = 1;
    public static final int COLUMN_TRAY = 2;
    public static final int COLUMN_DRAWER = 3;
    public static final int COLUMN_SLOT = 4;
    public static final int COLUMN_USABLE_CAPACITY = 5;
    public static final int COLUMN_SPEED = 6;
    public static final int COLUMN_PRODUCT_ID = 7;
    public static final int COLUMN_MEDIA_TYPE = 8;
    public static final int COLUMN_INTERFACE_TYPE = 9;
    public static final int COLUMN_LOGICAL_SECTOR_SIZE = 10;
    public static final int COLUMN_DRIVE_BLOCK_FORMAT = 11;
    public static final int COLUMN_SECURITY_CAPABLE = 12;
    public static final int COLUMN_DATA_ASSURANCE_CAPABLE = 13;
    
    private static String[] m_Headers = {
        Resource.getString("NAME"),
        Resource.getString("STATUS"),
        Resource.getString("ENCLOSURE"),
        Resource.getString("DRAWER"),
        Resource.getString("SLOT"),
        Resource.getString("USABLE_CAPACITY"),
        Resource.getString("SPEED"),
        Resource.getString("PRODUCT_ID"),
        Resource.getString("MEDIA_TYPE"),
        Resource.getString("INTERFACE_TYPE"),
        Resource.getString("LOGICAL_SECTOR_SIZE"),
        Resource.getString("DRIVE_BLOCK_FORMAT"),
        Resource.getString("SECURITY_CAPABLE"),
        Resource.getString("DATA_ASSURANCE_CAPABLE")};
    
    /**
     * Set once by each constructor. When true, security-capable drives are shown with a FIPS or
     * FDE level instead of a plain yes.
     */
    private boolean m_FipsDriveDetected;
    private List<NameAndDriveInfo> m_NameAndDriveInfos = new ArrayList<NameAndDriveInfo>();

    
    /**
     * Loads the rows first and then applies the caller's column order. The shorter constructor
     * applies no column order and gives every row an empty name.
     */
    public DriveListTableModel(String name, List<DriveInfo> drives, List<Integer> columnOrder, boolean fipsDriveDetected) {
        m_FipsDriveDetected = fipsDriveDetected;
        updateData(name, drives);
        setColumnOrder(columnOrder);
    }
    
    public DriveListTableModel(List<DriveInfo> drives, boolean fipsDriveDetected) {
        m_FipsDriveDetected = fipsDriveDetected;
        updateData("", drives);
    }
    
    /**
     * Clears the table, then adds the given drives.
     * 
     * @param name String;
     * @param drives List<DriveInfo>.
     */
    public void updateData(String name, List<DriveInfo> drives) {
        clear();
        addData(name, drives);
    }
    
    /**
     * Each call starts a fresh m_NameAndDriveInfos list, stamps every drive in the given list with
     * the same name, and appends those entries through addRows. An empty drive list adds nothing.
     */
    public void addData(String name, List<DriveInfo> drives) {
        m_NameAndDriveInfos = new ArrayList<NameAndDriveInfo>();
        for(DriveInfo driveInfo : drives) {
            m_NameAndDriveInfos.add(new NameAndDriveInfo(name, driveInfo));
        }
        addRows(m_NameAndDriveInfos);
    }

    @Override
    protected Object getColumnAt(NameAndDriveInfo tableEntry, int columnNumber) {
        
        NameAndDriveInfo nameAndDriveInfo = tableEntry;
        DriveInfo driveInfo = nameAndDriveInfo.getDriveInfo();
        
        switch (columnNumber) {
            case COLUMN_NAME:
                return nameAndDriveInfo.getName();
            case COLUMN_STATUS:
                return nameAndDriveInfo.getName();
            case COLUMN_TRAY:
                // The tray id is boxed as Integer to match getColumnClass, so a sorter compares it
                // as a number: tray 10 follows tray 9 instead of coming before tray 2.
                return new Integer(driveInfo.getLocationInfo().getTrayInfo().getTrayId());
            case COLUMN_DRAWER:
                return new DrawerLocation(driveInfo.getDrawerLocation());
            case COLUMN_SLOT:
                return new SlotLocation(driveInfo.getLocationInfo().getSlot(), driveInfo.getPositionName());
            case COLUMN_USABLE_CAPACITY:
                return new Capacity(driveInfo.getUsableCapacity());
            case COLUMN_SPEED:
                return new Speed(driveInfo);
            case COLUMN_PRODUCT_ID:
                return driveInfo.getProductID();
            case COLUMN_MEDIA_TYPE:
                return VolumeUtils.driveMediaTypeValueToString(driveInfo.getDriveMediaType().getValue());
            case COLUMN_INTERFACE_TYPE:
                return SamUtilities.driveTypeValueToString(driveInfo.getPhyDriveType().getValue());
            case COLUMN_LOGICAL_SECTOR_SIZE:
                return new LogicalSectorSize(driveInfo.getBlkSize());
            case COLUMN_DRIVE_BLOCK_FORMAT:
                return new DriveBlockType(driveInfo);
            case COLUMN_SECURITY_CAPABLE:
                // Checked in order. With the flag set, a FIPS-capable drive shows the level text
                // with FIPS, and otherwise an FDE-capable one shows it with FDE. Without the flag,
                // an FDE-capable drive shows plain yes, and anything else shows no. For example,
                // with the flag false, a drive that is both FIPS- and FDE-capable fails the first
                // two tests and yields yes.
                if (m_FipsDriveDetected && driveInfo.getFipsCapable()){
                    return MessageFormat.format(Resource.getString("DRIVE_SECURITY_LEVEL"), Resource.getString("DRIVE_SECURITY_FIPS"));
                } else if (m_FipsDriveDetected && driveInfo.getFdeCapable()){
                    return MessageFormat.format(Resource.getString("DRIVE_SECURITY_LEVEL"), Resource.getString("DRIVE_SECURITY_FDE"));
                } else if (driveInfo.getFdeCapable()){
                    return Resource.getString("YES");
                } else {
                    return Resource.getString("NO");
                }
            case COLUMN_DATA_ASSURANCE_CAPABLE:
                // The answer depends only on the drive's protection information capability.
                if (driveInfo.getProtectionInformationCapabilities().getProtectionInformationCapable()) {
                    return Resource.getString("YES");
                } else {
                    return Resource.getString("NO");
                }
            // Indices outside 0 to 13 yield an empty string rather than throwing.
            default:
                return "";
        }
    }
    
    @Override
    public int getColumnCount() {
        return m_Headers.length;
    }

    
    @Override
    public Class<?> getColumnClass(int column) {
        // Only the tray, drawer, slot, capacity, speed, sector size and block format columns
        // report their own types. The rest report String, which matches the text values
        // getColumnAt returns for them.
        switch (column) {
            case COLUMN_TRAY:
                return Integer.class;
            case COLUMN_DRAWER:
                return DrawerLocation.class;
            case COLUMN_SLOT:
                return SlotLocation.class;
            case COLUMN_USABLE_CAPACITY:
                return Capacity.class;
            case COLUMN_SPEED:
                return Speed.class;
            case COLUMN_LOGICAL_SECTOR_SIZE:
                return LogicalSectorSize.class;
            case COLUMN_DRIVE_BLOCK_FORMAT:
                return DriveBlockType.class;
            default:
                return String.class;
        }
    }

    @Override
    public String getColumnName(int column) {
        return m_Headers[column];
    }

    /**
     * Replaces the table contents with the tray loss protected drives
     * computed from the available drives and the drives in the volume group.
     * 
     * @param availableDrives DriveInfo[]
     * @param drivesInVolumeGrup DriveInfo[]
     * @param raidLevel int
     */
    public void showTrayLossProtectedDrivesOnly(DriveInfo[] availableDrives, DriveInfo[] drivesInVolumeGrup, int raidLevel) {
            // Filtering by tray loss protection for the given raidLevel happens in SamUtilities.
            // The result replaces all current rows, each carrying a null name.
            DriveInfo[] drivesToAdd = SamUtilities.getTrayLossProtectedDrives(availableDrives, drivesInVolumeGrup, raidLevel);
            updateData(null, Arrays.asList(drivesToAdd));
    }

    /**
     * Pairs one drive with the name shown in its row. The constructor and getName are private, so
     * only the enclosing model creates entries and reads the name, while callers can get the drive
     * back through getDriveInfo.
     */
    public class NameAndDriveInfo {
        private String mi_Name;
        private DriveInfo mi_DriveInfo;
        
        private NameAndDriveInfo(String name, DriveInfo driveInfo) {
            mi_Name = name;
            mi_DriveInfo = driveInfo;
        }
        
        private String getName() {
            return mi_Name;
        }
        
        public DriveInfo getDriveInfo() {
            return mi_DriveInfo;
        }
    }
}
