package zaltevo.v1153api1.sam.configuration.drive;

import zaltevo.v1153api1.sam.jal.DriveInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.sam.volume.VolumeUtils;
import zaltevo.v1153api1.shared.AbstractObjectsTableModel;
import zaltevo.v1153api1.shared.table.Capacity;
import zaltevo.v1153api1.shared.table.DriveBlockType;
import zaltevo.v1153api1.shared.table.LogicalSectorSize;
import zaltevo.v1153api1.symbol.HotSpareCandidate;
import zaltevo.v1153api1.symbol.HotSpareCandidateList;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * This class is a table model used for displaying drives
 */
public class HotSpareDriveCandidateTableModel extends AbstractObjectsTableModel<DriveInfo>
{    

    
    /**
     * A constant representing a drive that isn't found.
     */
    public static final int NO_DRIVE_FOUND = -1;
    
    /**
     * column number for the tray column
     */
    static final int TRAY_COLUMN = 0; 
    
    /**
     * column number for the drawer column
     */
    static final int DRAWER_COLUMN = 1; 
    
    /**
     * column number for slot column
     */
    static final int SLOT_COLUMN = 2;
    
    /**
     * column number for media type column
     */
    static final int MEDIA_TYPE_COLUMN = 3;
    
    /**
     * column number for interface type column
     */
    static final int INTERFACE_TYPE_COLUMN = 4;
    
    /**
     * column number for drive capacity column
     */
    static final int CAPACITY_COLUMN = 5;
    
    /**
     * column number for sector size column
     */
    static final int SECTOR_SIZE_COLUMN = 6; 
    
    /**
     * column number for sector format column
     */
    static final int SECTOR_FORMAT_COLUMN = 7;
                
    static final int SECURITY_COLUMN = 8;
    static final int PI_COLUMN = 9;

    private StorageArrayInfo m_StorageArrayInfo;
    
    /**
     * flag telling whether Advanced Format drives are supported.
     */
    boolean m_IsAdvancedFormatDriveSupported = false;
    
    HotSpareDriveCandidateTableModel(StorageArrayInfo storageArrayInfo,List<Integer> columnOrder){
        super(); 
      
        List<String> columnHeadings = new ArrayList<>();
        
        columnHeadings.add(Resource.getString("HOT_SPARE_ASSIGN_DRIVE_TRAY_COLUMN_HEADING"));
        columnHeadings.add(Resource.getString("HOT_SPARE_DRIVE_DRAWER_COLUMN_HEADING"));
        columnHeadings.add(Resource.getString("HOT_SPARE_DRIVE_SLOT_COLUMN_HEADING"));
        columnHeadings.add(Resource.getString("HOT_SPARE_DRIVE_MEDIA_TYPE_COLUMN_HEADING"));
        columnHeadings.add(Resource.getString("HOT_SPARE_DRIVE_INTERFACE_TYPE_COLUMN_HEADING"));
        columnHeadings.add(Resource.getString("HOT_SPARE_DRIVE_CAPACITY_COLUMN_HEADING"));
        columnHeadings.add(Resource.getString("HOT_SPARE_DRIVE_SECTOR_SIZE_HEADING"));
        columnHeadings.add(Resource.getString("HOT_SPARE_DRIVE_SECTOR_FORMAT_COLUMN_HEADING"));
        columnHeadings.add(Resource.getString("HOT_SPARE_DRIVE_SECURITY_COLUMN_HEADING"));
        columnHeadings.add(Resource.getString("HOT_SPARE_DRIVE_PI_COLUMN_HEADING"));
        
        setColumnNames(columnHeadings);

        setColumnOrder(columnOrder);
        
        m_StorageArrayInfo = storageArrayInfo;
        
    }

    
    /**
     * Get the object column object
     */
    @Override
    protected Object getColumnAt(DriveInfo tableEntry, int columnIndex) 
    {
        DriveInfo driveInfo = tableEntry;
        
        switch (columnIndex) {
            case TRAY_COLUMN:
                return new Integer(driveInfo.getLocationInfo().getTrayInfo().getTrayId());
            case DRAWER_COLUMN:
                return new Integer(driveInfo.getDrawerLocation());     
            case SLOT_COLUMN:
                return new Integer(driveInfo.getPositionName());
            case MEDIA_TYPE_COLUMN:
                return new String(VolumeUtils.driveMediaTypeValueToString(driveInfo.getDriveMediaType().getValue()));
            case INTERFACE_TYPE_COLUMN:
                return new String(SamUtilities.driveTypeValueToString(driveInfo.getPhyDriveType().getValue()));
            case CAPACITY_COLUMN:
                return new Capacity(driveInfo.getUsableCapacity());
            case SECTOR_SIZE_COLUMN:
                return new LogicalSectorSize(driveInfo.getBlkSize());
            case SECTOR_FORMAT_COLUMN:
                return new DriveBlockType(driveInfo);
            case SECURITY_COLUMN:
                return VolumeUtils.getDriveSecurityCapableString(driveInfo, 
                                                                 SamUtilities.containsFipsDrive(Arrays.asList(m_StorageArrayInfo.getDriveInfos()))   );
            case PI_COLUMN:
                return new String(VolumeUtils.getDriveProtectionCapableString(driveInfo));
            default:
                return new String(Resource.getString("UNKNOWN"));
        }
    }
    
    @Override
    public Class<?> getColumnClass(int col) 
    {
        switch (col) 
        {
            case TRAY_COLUMN:
            case DRAWER_COLUMN:
            case SLOT_COLUMN:
                return Integer.class;
            case MEDIA_TYPE_COLUMN:
            case INTERFACE_TYPE_COLUMN:
            case SECURITY_COLUMN:
            case PI_COLUMN:
                return String.class;
            case CAPACITY_COLUMN:
                return Capacity.class;
            case SECTOR_SIZE_COLUMN:
                return LogicalSectorSize.class;
            case SECTOR_FORMAT_COLUMN:
                return DriveBlockType.class; 
            default:
                return String.class;
        }
    }

     
    /**
     * determine if the cell in the table is editable
     * 
     * @param rowIndex of the cell in the table
     * @param columnIndex of the cell in the table
     * 
     * @return true if the cell in the table is editable.
     *         
     */
    @Override
    public boolean isCellEditable( int rowIndex, int columnIndex ) 
    {       
        return false;
    }

    /**
     * Update this table model with the drives of the hot spare candidates
     *
     * @param hotSpareList the hot spare candidate list
     */
    void updateDriveData(HotSpareCandidateList hotSpareList)
    {        
        DriveInfo drives[] = null;

        HotSpareCandidate hotSpareCandidates[] = hotSpareList.getHotSpareCandidate();
        
        drives = new DriveInfo[hotSpareCandidates.length];
        for (int i = 0; i < hotSpareCandidates.length; i++) 
        {
            drives[i] = m_StorageArrayInfo.getDriveInfoFor(hotSpareCandidates[i].getDriveRef());
        }

        this.setObjectList(Arrays.asList(drives));
    }
}
