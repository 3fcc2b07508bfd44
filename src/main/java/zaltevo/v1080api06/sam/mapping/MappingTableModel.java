/*
 * Supplies table cells for the LUN mappings of one storage array, with one row per LunMappingInfo.
 * refreshData replaces the row list from the array info, and getColumnAt turns a row object and a
 * column index into a cell value. Four columns always exist; the boolean constructor can append a
 * fifth type column, and the column count follows the length of the heading array. Most cells
 * depend on the mapping type code, where 0, 1, 2 and 3 are handled and any other code is logged or
 * left blank.
 */
package zaltevo.v1080api06.sam.mapping;

import zaltevo.trace.Trace;
import zaltevo.v1080api06.sam.jal.ClusterInfo;
import zaltevo.v1080api06.sam.jal.HostInfo;
import zaltevo.v1080api06.sam.jal.LunMappingInfo;
import zaltevo.v1080api06.sam.jal.StorageArrayInfo;
import zaltevo.v1080api06.sam.jal.TopologyElement;
import zaltevo.v1080api06.sam.util.DisplayCapacity;
import zaltevo.v1080api06.shared.AbstractObjectsTableModel;

import java.text.MessageFormat;
import java.util.Arrays;

/**
 * Table model listing the LUN mappings of a storage array
 */
public class MappingTableModel extends AbstractObjectsTableModel
{
    /**
     * These indexes match positions in m_ColumnHeadings. VOLUME_TYPE (4) only has a heading when
     * the type column was appended.
     */
    public static final int VOLUME_NAME_COLUMN = 0;
    public static final int SCOPE_COLUMN = 1;
    public static final int LUN_COLUMN = 2;
    public static final int VOLUME_CAPACITY_COLUMN = 3;
    public static final int VOLUME_TYPE = 4;
      
    /**
     * Not final, because the boolean constructor replaces it with a longer copy.
     */
    public String [] m_ColumnHeadings =
    {
        Resource.getString("MAPPING_HEADER_VOLUMENAME"),
        Resource.getString("MAPPING_HEADER_SCOPE"),
        Resource.getString("MAPPING_HEADER_LUN"),
        Resource.getString("MAPPING_HEADER_VOLUMECAPACITY")
    };

    /**
     * Constructor (default)
     */
    public MappingTableModel()
    {
        super();
    }
    
    /**
     * Overloaded Constructor
     */
    public MappingTableModel(boolean includeType)
    {
        super();
        
        // Passing false leaves the same four headings as the default constructor.
        if( includeType )
        {
            //append the type column heading
            String[] newColumnHeadings = new String[m_ColumnHeadings.length+1];
            
            for( int i = 0; i < m_ColumnHeadings.length; i++ )
            {
                newColumnHeadings[i] = m_ColumnHeadings[i];
            }
            
            // The new heading lands at index 4, which is VOLUME_TYPE.
            newColumnHeadings[m_ColumnHeadings.length] = Resource.getString("MAPPING_HEADER_TYPE");
            
            m_ColumnHeadings = newColumnHeadings;
        }
    }

    /**
     * Return the number of columns
     * @return columns
     */
    public int getColumnCount()
    {
        // Returns 4, or 5 when the type column was added.
        return m_ColumnHeadings.length;
    }

    /**
     * Get the name of the column
     * @param column int
     * @return column name
     */
    public String getColumnName(int column)
    {
        return m_ColumnHeadings[column];
    }

    /**
     * Get the class of the column values
     * @param column int
     * @return class
     */
    public Class getColumnClass(int column)
    {
        // Only the LUN column reports Integer, matching the Integer built in getColumnAt. Capacity
        // is reported as String because it is returned as formatted text.
        if (column == LUN_COLUMN)
        {
            return java.lang.Integer.class;
        }
        else
        {
            return java.lang.String.class;
        }
    }
    
    /**
     * Set the list
     * @param info StorageArrayInfo
     */
    public void refreshData(StorageArrayInfo info)
    {
        Object vmList = null;
        // A null info throws NullPointerException here. The rows are a fixed-size list view over
        // the returned array.
        setObjectList(Arrays.asList(info.getLunMappingInfos()));
    }
    
    /**
     * Get the column object
     * @param obj Object
     * @param column int
     * @return info
     */
    protected Object getColumnAt(Object obj, int column)
    {
        // Every row object must be a LunMappingInfo, or this cast throws ClassCastException.
        LunMappingInfo info = (LunMappingInfo)obj;
        TopologyElement topologyElement = info.getTopologyElement();
        // This one-element array fills the {0} placeholder in the scope resource patterns.
        Object [] params = new Object [1];

        switch(column)
        {
            case VOLUME_NAME_COLUMN:
	            // Only the standard and snapshot branches check their info for null and return
	            // null for a missing volume. The access and ghost branches dereference their info
	            // directly.
	            switch(info.getMappingType())
	            {
	                case 2: // access volume
	                    return info.getAccessVolumeInfo().getDisplayLabel();
	                case 0: // ghost volume
                        return info.getGhostVolumeInfo().getWorldWideNameString();
	                case 1: // standard volume
	                    if( info.getVolumeInfo() != null )
	                    {
	                        return info.getVolumeInfo().getUserAssignedLabel();
	                    }
	                    else
	                    {
	                        return null;
	                    }
                    case 3: // snapshot volume
                        if(info.getSnapshotVolumeInfo() != null)
                        {
                            return info.getSnapshotVolumeInfo().getUserAssignedLabel();
                        }
                        else
                        {
                            return null;
                        }
	                default:
	                    // A mapping type outside 0 to 3 is traced and gives an empty name cell.
	                    Trace.println(79, "MappingTableModel getColumnAt - Unknown type for volume column.");
	                    return null;
	            }
	                
            case SCOPE_COLUMN :                
                // A cluster or host scope inserts its label into a resource pattern. A null
                // element means the default cluster, and any other element type yields null.
                if( topologyElement instanceof ClusterInfo )
                {
                    params[0] = ((ClusterInfo)topologyElement).getClusterLabel();
                    return MessageFormat.format(Resource.getString("MAPPING_SCOPE_CLUSTER"),params);
                }
                else if (topologyElement instanceof HostInfo)
                {
                    params[0] = ((HostInfo)topologyElement).getHostLabel();
                    return  MessageFormat.format(Resource.getString("MAPPING_SCOPE_HOST"),params);
                }
                else if( topologyElement == null )
                {
                    return Resource.getString("MAPPING_SCOPE_DEFAULT_CLUSTER");
                }
                else
                {
                    return null;
                }
            case LUN_COLUMN:
                // The LUN is wrapped in an Integer so that it matches getColumnClass.
                return new Integer(info.getLun());
            case VOLUME_CAPACITY_COLUMN:
	            switch(info.getMappingType())
	            {
	                case 2: // access volume
                        // Access volumes show a blank capacity.
                        return "";
	                case 0: // ghost volume
	                    if( info.getGhostVolumeInfo() != null )
	                    {
	                        // A ghost volume with info shows the resource text for UNKNOWN rather
	                        // than a number.
	                        return Resource.getString("UNKNOWN");
	                    }
	                    else
	                    {
	                        return null;
	                    }
	                case 1: // standard volume
	                    if( info.getVolumeInfo() != null )
	                    {
	                        // Standard volumes format their capacity, while snapshots below format
	                        // their extent size with the same DisplayCapacity arguments.
	                        return DisplayCapacity.format(info.getVolumeInfo().getCapacity(),true,0).toString();
	                    }
	                    else
	                    {
	                        return null;
	                    }
                    case 3: // snapshot volume
	                    if( info.getSnapshotVolumeInfo() != null )
	                    {
	                        return DisplayCapacity.format(info.getSnapshotVolumeInfo().getExtentSize(),true,0).toString();
	                    }
	                    else
	                    {
	                        return null;
	                    }
	                default:
	                    // An unknown type gives an empty string here, whereas the name column
	                    // returns null.
	                    return "";
	            }
            case VOLUME_TYPE:
	            switch(info.getMappingType())
	            {
	                case 2: // access volume
	                    return Resource.getString("ACCESS_VOLUME");
	                case 0: // ghost volume
	                    return Resource.getString("GHOST_VOLUME");
	                case 1: // standard volume
	                    return Resource.getString("STANDARD_VOLUME");
	                case 3: // snapshot volume
	                    return Resource.getString("SNAPSHOT_VOLUME");
	                default:
	                    // After tracing, control leaves both switches and reaches the final trace
	                    // and the null return.
	                    Trace.println(79, "MappingTableModel getColumnAt - Unknown Volume Type");
	            }
        }
        
        // This is reached for a column index outside 0 to 4, and also for an unknown type in the
        // type column.
        Trace.println(79, "MappingTableModel getColumnAt - Unknown column number requested");
        return null;
    }//getColumnAt
 }//class MappingTableModel
