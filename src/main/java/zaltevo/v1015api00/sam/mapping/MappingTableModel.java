/*
 * Supplies the rows and columns of the mappings table from a storage array's LUN mapping records,
 * on top of SortEnabledTableModel. refreshData hands the array's LunMappingInfo entries to
 * setData, and the base class then calls getColumnAt with one row object and a column index per
 * cell. The heading array decides how many columns exist: four by default, five when the volume
 * type column is requested.
 */
package zaltevo.v1015api00.sam.mapping;

import zaltevo.trace.Trace;
import zaltevo.v1015api00.sam.jal.ClusterInfo;
import zaltevo.v1015api00.sam.jal.HostInfo;
import zaltevo.v1015api00.sam.jal.LunMappingInfo;
import zaltevo.v1015api00.sam.jal.StorageArrayInfo;
import zaltevo.v1015api00.sam.jal.TopologyElement;
import zaltevo.v1015api00.sam.util.DisplayCapacity;
import zaltevo.v1015api00.shared.SortEnabledTableModel;

import java.text.MessageFormat;
import java.util.Arrays;

public class MappingTableModel extends SortEnabledTableModel
{
	//Constants for columns
	public static final int VOLUME_NAME_COLUMN = 0; 
	public static final int SCOPE_COLUMN = 1; 
	public static final int LUN_COLUMN = 2;
	public static final int VOLUME_CAPACITY_COLUMN = 3;
	/**
	 * Index 4 is the slot the type heading takes when the boolean constructor appends it; with
	 * only four headings this column is not part of the table.
	 */
	public static final int VOLUME_TYPE = 4;
	
    //The ColumnHeadings 
    public String[] m_ColumnHeadings  = new String[] {
        		Resource.getString("MAPPING_HEADER_VOLUMENAME"),         	    	
        		Resource.getString("MAPPING_HEADER_SCOPE"), 
        		Resource.getString("MAPPING_HEADER_LUN"), 
				Resource.getString("MAPPING_HEADER_VOLUMECAPACITY") }; 

	/** TableModel for the Mappings table.  Does not show volume type. */
	public MappingTableModel()
	{	
		//Does nothing
	}
	
	/** TableModel for the Mappings table. Depending upon the value of showVolumeType, this
	  * method could show volume type.
	  */
	public MappingTableModel( boolean showVolumeType )
	{
		if( showVolumeType )
		{
			// Copies the four shared headings into an array one longer, so the type heading lands
			// at index 4, which getColumnAt answers with the volume type name.
			String columnHeadings[] = new String[m_ColumnHeadings.length + 1];
			for( int i = 0; i < m_ColumnHeadings.length; i++ )
			{
				columnHeadings[i] = m_ColumnHeadings[i];
			}
			columnHeadings[m_ColumnHeadings.length] = Resource.getString("MAPPING_HEADER_TYPE");
			m_ColumnHeadings = columnHeadings;
		}
	}
	
	public int getColumnCount()
	{
		// Gives 4 after the default constructor and 5 when showVolumeType was true.
		return m_ColumnHeadings.length;
	}

	public String getColumnName (int column)
	{
		return m_ColumnHeadings [column];
	}

	public Class getColumnClass(int columnIndex)
	{
		Class c;

		// Only the LUN column reports Integer, matching the Integer boxed in getColumnAt, so it
		// can be treated as a number. Every other column, capacity included, reports String. Each
		// Class object is looked up on first use and cached in the static fields below.
		if(columnIndex == LUN_COLUMN)
		{
			c = integerClass;
			if(c == null)
			{
				String className = "java.lang.Integer";
				integerClass = c = classForName( className );
			}
		}
		else
		{
			c = stringClass;
			if(c == null)
			{
				String className = "java.lang.String";
				stringClass = c = classForName( className );
			}
		}
		return (c);
	}

	public void refreshData(StorageArrayInfo saInfo)
	{		
		LunMappingInfo [] mappingInfo = null;
		// Each LunMappingInfo becomes one row object, and getColumnAt casts it back. setData
		// receives the array wrapped as a list.
		mappingInfo = saInfo.getLunMappingInfos();				
		setData( Arrays.asList( mappingInfo ) );
	}

	protected Object getColumnAt(Object rowValue, int col_idx)
	{
		LunMappingInfo mappingInfo = (LunMappingInfo) rowValue;
		TopologyElement topologyElement = mappingInfo.getTopologyElement();
		Object arguments[] = new Object[1];
		
		switch(col_idx)
		{
			case 0:		// name of volume
				{
					switch( mappingInfo.getMappingType() )
					{
						case 0:		// ghost volume
							return mappingInfo.getGhostVolumeInfo().getWorldWideNameString();
						case 1:		// standard volume
							// A missing standard or snapshot volume record gives a null cell
							// rather than a label.
							if(mappingInfo.getVolumeInfo() != null)
								return mappingInfo.getVolumeInfo().getUserAssignedLabel();
							else
								return null;								
						case 2:		// access volume
							return mappingInfo.getAccessVolumeInfo().getDisplayLabel();
						case 3:		// snapshot volume
							if(mappingInfo.getSnapshotVolumeInfo() != null)
								return mappingInfo.getSnapshotVolumeInfo().getUserAssignedLabel();
							else
								return null;
							
						default:
							Trace.println(79, "MappingTableModel " + "getColumnAt - Unknown type for volume column.");
							return null;
					}
				}

			case 1:		// scope of volume
				// The scope text depends on the topology element's class. A cluster or host label
				// is put into the matching message pattern, no element at all means the default
				// cluster, and any other element type gives null.
				if (topologyElement instanceof ClusterInfo)
                {
                    arguments[0] = ((ClusterInfo) topologyElement).getClusterLabel();
                    return  MessageFormat.format( Resource.getString( "MAPPING_SCOPE_CLUSTER" ), arguments );
                }                
				else if (topologyElement instanceof HostInfo)
                {
                    arguments[0] = ((HostInfo)topologyElement).getHostLabel();
                    return MessageFormat.format( Resource.getString( "MAPPING_SCOPE_HOST" ), arguments );
                }                      
				else if (topologyElement == null)
					return Resource.getString("MAPPING_SCOPE_DEFAULT_CLUSTER");
				else
					return null;

			case 2:		// volumes mapped to LUN
				// Boxed to match the Integer class that getColumnClass reports for this column.
				return new Integer(mappingInfo.getLun());

			case 3:		// total capacity of volume
			{
				// Capacities are formatted in GB with no forced fraction digits. Snapshot volumes
				// show their extent size and ghost volumes show the unknown text. Access volumes
				// and any other type reach the default and show an empty string instead of null.
				DisplayCapacity dispCap = new DisplayCapacity(DisplayCapacity.Unit.GB, true);
				dispCap.setMinimumFractionDigits(0);				
				switch(mappingInfo.getMappingType())
				{
					case 0:		// ghost volume
						if(mappingInfo.getGhostVolumeInfo() != null)
						{							
							return Resource.getString("UNKNOWN");
						}
						return null;					
						
					case 1:		// standard volume
						if(mappingInfo.getVolumeInfo() != null)
						{							
							return dispCap.format(mappingInfo.getVolumeInfo().getCapacity());
						}
						return null;

					case 3:		// snapshot volume
						if(mappingInfo.getSnapshotVolumeInfo() != null)
						{							
							return dispCap.format(mappingInfo.getSnapshotVolumeInfo().getExtentSize());
						}
						return null;
					default:
						return "";
				}
			}
			case 4:
				switch( mappingInfo.getMappingType() )
				{
					case 0:
						return Resource.getString( "GHOST_VOLUME" );
					case 1:
						return Resource.getString( "STANDARD_VOLUME" );
					case 2:
						return Resource.getString( "ACCESS_VOLUME" );
					case 3:
						return Resource.getString( "SNAPSHOT_VOLUME" );
					default:
						Trace.println(79, "MappingTableModel " + "getColumnAt - Unknown Volume Type");
				}
			default:
				Trace.println(79, "MappingTableModel " + "getColumnAt - Unknown column number requested");
		}
		return null;
	}
	/**
	 * Filled on first use by getColumnClass and shared by every model instance.
	 */
	static Class integerClass;
	static Class stringClass;
	
	static Class classForName(String name)
	{
		try
		{
			return Class.forName(name);
		}
		catch (ClassNotFoundException ex)
		{
			// A missing core class is rethrown as an error, so callers of getColumnClass need not
			// handle a checked exception.
			throw new NoClassDefFoundError(ex.getMessage());
		}
	}	
}
