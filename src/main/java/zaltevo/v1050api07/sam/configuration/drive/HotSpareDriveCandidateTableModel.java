package zaltevo.v1050api07.sam.configuration.drive;

import zaltevo.v1050api07.sam.jal.DriveInfo;
import zaltevo.v1050api07.sam.jal.JALUtil;
import zaltevo.v1050api07.sam.jal.StorageArrayFacade;
import zaltevo.v1050api07.sam.jal.StorageArrayInfo;
import zaltevo.v1050api07.sam.util.DisplayCapacity;
import zaltevo.v1050api07.sam.util.SamUtilities;
import zaltevo.v1050api07.shared.AbstractObjectsTableModel;
import zaltevo.v1050api07.symbol.HotSpareCandidate;
import zaltevo.v1050api07.symbol.HotSpareCandidateList;

import java.util.Arrays;

public class HotSpareDriveCandidateTableModel extends AbstractObjectsTableModel
{
    // Column count excludes the optional DRAWER_COLUMN and SECURITY_COLUMN.
    private static final int COLUMN_COUNT = 4;
    
    static final int TRAY_COLUMN = 0;
    static final int DRAWER_COLUMN = TRAY_COLUMN + 1;
    static final int SLOT_COLUMN = DRAWER_COLUMN + 1;
    static final int TYPE_COLUMN = SLOT_COLUMN + 1;
    static final int CAPACITY_COLUMN = TYPE_COLUMN + 1;
    static final int SECURITY_COLUMN = CAPACITY_COLUMN + 1;
    
    public static final int NO_DRIVE_FOUND = -1;

    private int m_ColumnCount;
    private String[] m_ColumnHeadings = null;
    private int[] m_ColumnIndices = null;
    private StorageArrayFacade m_StorageArrayFacade = null;

    HotSpareDriveCandidateTableModel(StorageArrayFacade i_StorageArrayFacade, boolean i_ShowDrawersColumn, boolean i_ShowSecurityColumn)
    {
        super();
        
        String[] headings = {
            Resource.getString("HOT_SPARE_DRIVE_TRAY_COLUMN_HEADING"),
            Resource.getString("HOT_SPARE_DRIVE_DRAWER_COLUMN_HEADING"),
            Resource.getString("HOT_SPARE_DRIVE_SLOT_COLUMN_HEADING"),
            Resource.getString("HOT_SPARE_DRIVE_TYPE_COLUMN_HEADING"),
            Resource.getString("HOT_SPARE_DRIVE_CAPACITY_COLUMN_HEADING"),
            Resource.getString("HOT_SPARE_DRIVE_SECURITY_COLUMN_HEADING")};

        m_ColumnCount = COLUMN_COUNT;
        
        if (i_ShowDrawersColumn == true)
        {
            ++m_ColumnCount;
        }
        
        if (i_ShowSecurityColumn == true)
        {
            ++m_ColumnCount;
        }
        
        // This array maps each shown table column to its column id, skipping optional columns not shown.
        m_ColumnIndices = new int[m_ColumnCount];
        int indexCounter = 0;
        m_ColumnIndices[indexCounter++] = TRAY_COLUMN;
        if (i_ShowDrawersColumn == true)
        {
            m_ColumnIndices[indexCounter++] = DRAWER_COLUMN;
        }
        m_ColumnIndices[indexCounter++] = SLOT_COLUMN;
        m_ColumnIndices[indexCounter++] = TYPE_COLUMN;
        m_ColumnIndices[indexCounter++] = CAPACITY_COLUMN;
        if (i_ShowSecurityColumn == true)
        {
            m_ColumnIndices[indexCounter++] = SECURITY_COLUMN;
        }

        m_ColumnHeadings = headings;
        m_StorageArrayFacade = i_StorageArrayFacade;
    }
    

    public int getColumnCount()
    {
        return (m_ColumnCount);
    }


    protected Object getColumnAt(Object io_Row, int i_ColumnIndex)
    {
        DriveInfo driveInfo = (DriveInfo) io_Row;
        
        Object object;
        switch(m_ColumnIndices[i_ColumnIndex])
        {
        case TRAY_COLUMN:
            // Table data is a tray id.
            int trayID = driveInfo.getLocationInfo().getTrayInfo().getTrayId();
            object = Integer.toString(trayID);
            break;
            
        case DRAWER_COLUMN:
            // Table data is either a drawer position enum to be translated, or
            // this drive is not mounted in a drawer.
            int drawerPosition = driveInfo.getDrawerLocation();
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
            object = new HotSpareDisplayCapacity(driveInfo.getUsableCapacity());
            break;
            
        case SECURITY_COLUMN:
            object = driveInfo.getFdeCapable() ? Resource.getString("YES") : Resource.getString("NO");
            break;
           
        default:
            // Nothing to display, since we don't recognize the column index.
            object = Resource.getString("UNKNOWN");
            break;
        }
        
        return (object);
    }

    
    /**
     * Looks up the drive info of each hot spare candidate to set up the table model.
     */
    void updateDriveData(HotSpareCandidateList i_HotSpareCandidateList)
    {
        DriveInfo driveInfo = null;
        
        HotSpareCandidate[] hotSpareCandidates = i_HotSpareCandidateList.getHotSpareCandidate();
        DriveInfo[] driveInfos = new DriveInfo[hotSpareCandidates.length];
        StorageArrayInfo arrayInfo = m_StorageArrayFacade.getStorageArrayInfo();
        
        for (int counter = 0; counter < hotSpareCandidates.length; counter++)
        {
            driveInfos[counter] = arrayInfo.getDriveInfoFor(hotSpareCandidates[counter].getDriveRef());
        }
       setObjectList(Arrays.asList(driveInfos));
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
        for (int counter = 0; counter < m_ColumnIndices.length; counter++)
        {
            if (m_ColumnIndices[counter] == index)
            {
                return (counter);
            }
        }
        
        return (TRAY_COLUMN);
    }

    
    private class HotSpareDisplayCapacity implements Comparable
    {
        private long mi_Capacity;
        
        HotSpareDisplayCapacity(long i_Capacity)
        {
            mi_Capacity = i_Capacity;
        }        
        
        public long getCapacity()
        {
            return (mi_Capacity);
        }
        
        
        /**
         * @param io_CandidateCapacity The candidate capacity object to compare.
         * @return 0 if equal, -1 if the capacity of this object is less than the candidate capacity,
         * and 1 if the capacity of this object is greater than the candidate object. 
         * 
         * @see compareTo (java.lang.Object)
         */
        public int compareTo(Object io_CandidateCapacity)
        {
            long candidateCapacity = ((HotSpareDisplayCapacity)io_CandidateCapacity).getCapacity();
            
            if (mi_Capacity == candidateCapacity)
            {
                return (0);
            }
            
            return ((mi_Capacity < candidateCapacity) ? -1 : 1);
        }

    public String toString()
    {
        DisplayCapacity dispCap = new DisplayCapacity(DisplayCapacity.Unit.GB, true);
        dispCap.setMinimumFractionDigits(0);
        return dispCap.format(mi_Capacity);
    }
    }
}
