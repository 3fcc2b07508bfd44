package zaltevo.v1153api1.sam.volume.consistencygroup;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.util.DisplayCapacity;
import zaltevo.v1153api1.shared.AbstractObjectsTableModel;
import zaltevo.v1153api1.shared.table.Capacity;

import java.text.MessageFormat;
import java.util.Arrays;
import java.util.logging.Level;

/**
 * Table model for a table of volume candidates to be added
 * to a consistency group
 * 
 */
public class ConsistencyGroupVolumeCandidateTableModel extends AbstractObjectsTableModel<VolumeInfo>{

    /**
     * Number of columns in the candidate table
     */
    private static final int COLUMN_COUNT = 4;

    /**
     * Column indices
     */
    protected static final int COLUMN_VOLUME_NAME = 0;    
    protected static final int COLUMN_VOLUME_STATUS = 1;
    protected static final int COLUMN_VOLUME_CAPACITY = 2;    
    protected static final int COLUMN_ELEMENT_NAME = 3; 


    /**
     * Column headings
     */
    private String[] m_ColumnHeadings 
        = new String[] {
        Resource.getString("CG_COLUMN_VOLUME_NAME"),        
        Resource.getString("CG_COLUMN_VOLUME_STATUS"),
        Resource.getString("CG_COLUMN_VOLUME_CAPACITY"),
        Resource.getString("ASSOCIATED_ELEMENT_COLUMN"),        
    };

    /**
     * Number of columns active
     */
    private int m_ColumnCount;

    /**
     * Array of volumes to display
     */
    private VolumeInfo[] m_Candidates;

    /**
     * Class constructor
     */
    public ConsistencyGroupVolumeCandidateTableModel(VolumeInfo[] c) {

        // Initialize the master list of candidates
        m_Candidates = c;
 
        // Set the visible column count
        m_ColumnCount = COLUMN_COUNT;

        Trace.getComponent(119).println(
            Level.INFO,
            "ConsistencyGroupVolumeCandidateTableModel : constructor[Exit]", new Object[0]);
        
        this.setObjectList(Arrays.asList(m_Candidates));
    }

    
    /*
     * (non-Javadoc)
     * 
     * @see
     * zaltevo.v1153api1.shared.AbstractObjectsTableModel
     * #getColumnAt(java.lang.Object, int)
     */
    @Override
    protected Object getColumnAt(VolumeInfo obj, int columnIndex) {
        
        VolumeInfo volInfo;
        if (obj == null) {
            return Resource.getString("NOT_AVAILABLE");  
        } else {
            volInfo = obj;
        }

        // Handle each column
        switch (columnIndex) {

        // the Volume Name
            case COLUMN_VOLUME_NAME:
            {
                return volInfo.getUserAssignedLabel();
            }
            case COLUMN_VOLUME_STATUS:
                   return obj.getStatusString();
            case COLUMN_VOLUME_CAPACITY:
                return DisplayCapacity.format(volInfo.getCapacity(), true).toString();
            case COLUMN_ELEMENT_NAME:
            {
                String elementName= volInfo.getVolumeGroupInfo().getUserAssignedLabel();
                if (volInfo.getVolumeGroupInfo().isDiskPool()){
                    return MessageFormat.format(Resource.getString("GLOBAL_DISKPOOL_PROP_LIST_GROUP"), elementName);
                }else {
                    return MessageFormat.format(Resource.getString("GLOBAL_VOLUME_PROP_LIST_GROUP"), elementName);
                }
            }
                
            // Return a N/A string for unknown
            default:
                return Resource.getString("NOT_AVAILABLE");
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see javax.swing.table.TableModel#getColumnClass(int)
     */
    public Class<?> getColumnClass(int columnIndex) {

        // Handle each column
        switch (columnIndex) {

            case COLUMN_VOLUME_NAME:
            {
                return String.class;
            }
            case COLUMN_VOLUME_STATUS:
                return String.class;
            case COLUMN_VOLUME_CAPACITY:
                return Capacity.class;
            case COLUMN_ELEMENT_NAME:
                return String.class;
            default:
                return String.class;

        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see javax.swing.table.TableModel#getColumnCount()
     */
    public int getColumnCount() {
        return m_ColumnCount;
    }

    /*
     * (non-Javadoc)
     * 
     * @see javax.swing.table.TableModel#getColumnName(int)
     */
    public String getColumnName(int columnIndex) {
        return m_ColumnHeadings[columnIndex];
    }


    /*
     * (non-Javadoc)
     * 
     * @see javax.swing.table.TableModel#isCellEditable(int, int)
     */
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }
    

    /**
     * Updates the data for the candidate table model
     * @param volumeCandidates Array of VolumeInfo to be displayed.
     */
    public void updateData(VolumeInfo[] volumeCandidates) {
       setObjectList(Arrays.asList(volumeCandidates));
    }

}
