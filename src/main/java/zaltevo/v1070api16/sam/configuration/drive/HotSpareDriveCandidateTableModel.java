package zaltevo.v1070api16.sam.configuration.drive;

import zaltevo.v1070api16.sam.jal.DriveInfo;
import zaltevo.v1070api16.sam.jal.JALUtil;
import zaltevo.v1070api16.sam.jal.StorageArrayFacade;
import zaltevo.v1070api16.sam.jal.StorageArrayInfo;
import zaltevo.v1070api16.sam.util.DisplayCapacity;
import zaltevo.v1070api16.sam.util.SamUtilities;
import zaltevo.v1070api16.sam.volume.VolumeUtils;
import zaltevo.v1070api16.shared.AbstractObjectsTableModel;
import zaltevo.v1070api16.symbol.HotSpareCandidate;
import zaltevo.v1070api16.symbol.HotSpareCandidateList;

import java.util.Arrays;

/**
 * Table model class for a hot spare candidate drive table.
 */
public class HotSpareDriveCandidateTableModel extends AbstractObjectsTableModel {
    
    // Constant to indicate that no drive was found.
    public final static int NO_DRIVE_FOUND = -1;
    
    // The number of columns in the table model. 
    private int m_ColumnCount;

    // Column headings contains the headings that should appear in the table's columns, 
    // columnIndices specifies which headings should be displayed.
    private String[] m_ColumnHeadings = null;
    private int[] m_ColumnIndices = null;
    
    // Member variables
    private StorageArrayFacade m_StorageArrayFacade = null;
    
    // Private constants    
    // Constants which define columns within the table. 
    static final int TRAY_COLUMN = 0;
    static final int DRAWER_COLUMN = 1;
    static final int SLOT_COLUMN = 2;
    static final int MEDIA_TYPE_COLUMN = 3;
    static final int INTERFACE_TYPE_COLUMN = 4;
    static final int CAPACITY_COLUMN = 5;
    static final int SECURITY_COLUMN = 6;
    private static final int COLUMN_COUNT = 5;
    

    /**
     * Constructs an empty <code>HotSpareDriveCandidateTableModel</code> with the headings on the columns 
     * according to the arrays passed in.
     * @param storageArrayFacade interface to the engine.
     * @param showDrawers TRUE indicates drawers are present.
     * @param showSecurity TRUE indicates the security column is shown in the table.
     */
    HotSpareDriveCandidateTableModel(StorageArrayFacade storageArrayFacade, boolean showDrawers,  boolean showSecurity) {
        
        String[] columnHeadings = new String[] {
                Resource.getString("HOT_SPARE_DRIVE_TRAY_COLUMN_HEADING"),  
                Resource.getString("HOT_SPARE_DRIVE_DRAWER_COLUMN_HEADING"),  
                Resource.getString("HOT_SPARE_DRIVE_SLOT_COLUMN_HEADING"),
                Resource.getString("HOT_SPARE_DRIVE_MEDIA_TYPE_COLUMN_HEADING"), 
                Resource.getString("HOT_SPARE_DRIVE_INTERFACE_TYPE_COLUMN_HEADING"),
                Resource.getString("HOT_SPARE_DRIVE_CAPACITY_COLUMN_HEADING"),
                Resource.getString("HOT_SPARE_DRIVE_SECURITY_COLUMN_HEADING")};
        

        int columnIdx = 0;
        m_ColumnCount = COLUMN_COUNT;
        if (showDrawers) {
            
            m_ColumnCount = m_ColumnCount + 1;
        }
        
        if (showSecurity) {
            
            m_ColumnCount = m_ColumnCount + 1;
        }
        
        // Load column heading and corresponding column index.
        m_ColumnIndices = new int[m_ColumnCount];
        m_ColumnIndices[columnIdx++] = TRAY_COLUMN;
        
        if (showDrawers) {
            
            m_ColumnIndices[columnIdx++] = DRAWER_COLUMN;    
        }
        m_ColumnIndices[columnIdx++] = SLOT_COLUMN;
        m_ColumnIndices[columnIdx++] = MEDIA_TYPE_COLUMN;
        m_ColumnIndices[columnIdx++] = INTERFACE_TYPE_COLUMN;
        m_ColumnIndices[columnIdx++] = CAPACITY_COLUMN;
        
        if (showSecurity) {
            
            m_ColumnIndices[columnIdx++] = SECURITY_COLUMN;
        }
        
        m_ColumnHeadings = columnHeadings;

        // Save off the storage array facade.
        m_StorageArrayFacade = storageArrayFacade;
    }
    
    /**
     * Gets the number of columns in the table.
     * @return The number of columns in the table.
     */
    public int getColumnCount() {
        return m_ColumnCount;
    }
        
    /**
     * Gets the data for a specific column.
     * @param object  The object that contains data mapped to the given column.
     * @param columnIndex  The column data that is being retrieved.
     * @return The data for the specified column. 
     */
    protected Object getColumnAt(Object object, int columnIndex)
    {
      DriveInfo driveInfo = (DriveInfo)object;
      // Index into column indices array to correct column.
      switch (m_ColumnIndices[columnIndex])
      {
          case TRAY_COLUMN:
              return Integer.toString(driveInfo.getLocationInfo().getTrayInfo().getTrayId());
          case DRAWER_COLUMN:
              int drawerLocation = driveInfo.getDrawerLocation();
              // -1 means the drive is not in a drawer.
              if (drawerLocation != -1)
              {
                  return JALUtil.getPositionName(drawerLocation, "DRAWER_LOCATION", new String[0]);    
              }
              else
              {
                  return Resource.getString("HOT_SPARE_DRIVE_NO_DRAWER");
              }
          case SLOT_COLUMN:
              return driveInfo.getPositionName();
          case MEDIA_TYPE_COLUMN:
              return VolumeUtils.driveMediaTypeValueToString(driveInfo.getDriveMediaType().getValue());
          case INTERFACE_TYPE_COLUMN:
              return SamUtilities.driveTypeValueToString(driveInfo.getPhyDriveType().getValue());
          case CAPACITY_COLUMN:
              return new HotSpareDisplayCapacity(driveInfo.getUsableCapacity());
          case SECURITY_COLUMN: // Is this an FDE-capable drive?
              return driveInfo.getFdeCapable() ? Resource.getString("YES") : Resource.getString("NO");
          default:
              return Resource.getString("UNKNOWN");
       }
    } 

    /**
     * Updates the drive data based on the hot spare candidate list that was passed in.
     * @param hotSpareCandidateList contains the candidate drives displayed in the table.
     */
    void updateDriveData(HotSpareCandidateList hotSpareCandidateList) {
        
        HotSpareCandidate[] hotSpareCandidates = hotSpareCandidateList.getHotSpareCandidate();
        DriveInfo[] driveInfoArray = new DriveInfo[hotSpareCandidates.length];

        StorageArrayInfo saInfo = m_StorageArrayFacade.getStorageArrayInfo();
        for (int i = 0; i < hotSpareCandidates.length; i++)
        {
        	driveInfoArray[i] = saInfo.getDriveInfoFor(hotSpareCandidates[i].getDriveRef());
        }
        
        // Update the data in the table model.
        setObjectList(Arrays.asList(driveInfoArray));
    }
                
    /** The column heading corresponding to the values in m_ColumnIndices[] is returned.
     * @param colIndex  The internal column index value.
     * @return The column heading associated with this index.
     */
    public String getColumnName(int colIndex) {
        return m_ColumnHeadings[m_ColumnIndices[colIndex]];
    }
    
    /**
     * Gets the index of the column that hold the passed in index value.
     * @param index Is an index value used in the model for a column (i.e. CAPACITY_COLUMN).
     * @return The column index holding values defined by the constants passed (i.e. MEDIA_TYPE_COLUMN is used as parameter).
     */
    public int getColumnIndex(int index) {
    
        for (int i=0; i < m_ColumnIndices.length; i++) {
            
            if (m_ColumnIndices[i] == index) {
                return i;
            }
        }
        
        return 0;
    }
    
    /**
     * Holds a capacity value used for sorting and displays it in GB units.
     */
    private class HotSpareDisplayCapacity implements Comparable {
        
        private long mi_Capacity;
        
        /**
         * Constructs a <code>HotSpareDisplayCapacity</code> object set to capacity passed.
         * @param capacity used for sorting.
         */       
        HotSpareDisplayCapacity(long capacity) { 
            
            mi_Capacity = capacity;
        }
        
        /**
         * Gets the capacity value.
         */       
        public long getCapacity() {
            
            return mi_Capacity;
        }

        /**
         * Compares this <code>HotSpareDisplayCapacity</code> object with the other specified 
         * capacity value and indicates whether the former is less than, equal to, 
         * or greater than the other specified capacity.
         * @param otherCapacity object to be compared with this <code>HotSpareDisplayCapacity</code> object.
         */
        public int compareTo(Object otherCapacity) {

            long compareToCapacity = ((HotSpareDisplayCapacity) otherCapacity).getCapacity();
            
            if (mi_Capacity == compareToCapacity) {
                
                return 0;
            } else if (mi_Capacity < compareToCapacity) {
                
                return -1;
            } else {
                
                return 1;
            }
        }
        
        /**
         * Returns display capacity as a string. Formats the capacity value to the unit (GB) indicated.
         * @return a string representation of this <code>HotSpareDisplayCapacity</code> object.
         */
        public String toString() {

            DisplayCapacity displayCapacity = new DisplayCapacity(DisplayCapacity.Unit.GB, true);
            displayCapacity.setMinimumFractionDigits(0);
            return displayCapacity.format(mi_Capacity);
        }         
    }
}
