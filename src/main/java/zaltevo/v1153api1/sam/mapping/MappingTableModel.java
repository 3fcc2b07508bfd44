/*
 * Table model for the LUN mappings of a storage array. refreshData takes the array's mapping
 * records and hands them to the base class as its object list, and getColumnAt turns one record
 * into the value for a column: volume name, scope, LUN, capacity and, optionally, mapped volume
 * type. The heading array sets the column count, so the type column exists only when the boolean
 * constructor adds its heading. The mapping type code of each record picks which volume object
 * supplies the name and the capacity.
 */
package zaltevo.v1153api1.sam.mapping;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.ClusterInfo;
import zaltevo.v1153api1.sam.jal.HostInfo;
import zaltevo.v1153api1.sam.jal.LunMappingInfo;
import zaltevo.v1153api1.sam.jal.PITInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.TopologyElement;
import zaltevo.v1153api1.shared.AbstractObjectsTableModel;
import zaltevo.v1153api1.shared.table.Capacity;

import java.text.MessageFormat;
import java.util.Arrays;
import java.util.logging.Level;

public class MappingTableModel extends AbstractObjectsTableModel
{
	// Column indices.
	public static final int VOLUME_NAME_COLUMN = 0;
	public static final int SCOPE_COLUMN = 1;
	public static final int LUN_COLUMN = 2;
	public static final int VOLUME_CAPACITY_COLUMN = 3;
	public static final int VOLUME_TYPE = 4;

	/**
	 * Holds four headings by default, so index VOLUME_TYPE (4) is only reachable once a fifth
	 * heading is appended.
	 */
	public String[] m_ColumnHeadings =
	{
		Resource.getString("MAPPING_HEADER_VOLUMENAME"),
		Resource.getString("MAPPING_HEADER_SCOPE"),
		Resource.getString("MAPPING_HEADER_LUN"),
		Resource.getString("MAPPING_HEADER_VOLUMECAPACITY")
	};

	public MappingTableModel()
	{
	}

	public MappingTableModel(boolean showTypeColumn)
	{
		if (showTypeColumn)
		{
			// Copies the headings into an array one longer and puts the type heading last, so its
			// index is 4 and matches VOLUME_TYPE.
			String tempHeadings[] = new String[m_ColumnHeadings.length + 1];

			for (int i=0; i<m_ColumnHeadings.length; i++)
				tempHeadings[i] = m_ColumnHeadings[i];

			tempHeadings[m_ColumnHeadings.length] = Resource.getString("MAPPING_HEADER_TYPE");

			m_ColumnHeadings = tempHeadings;
		}
	}

	public int getColumnCount()
	{
		return m_ColumnHeadings.length;
	}

	public String getColumnName(int column)
    {
        return m_ColumnHeadings[column];
    }

	/**
	 * Columns other than LUN and capacity report String.
	 */
	public Class getColumnClass(int column)
	{
		if (column == LUN_COLUMN)
			return Integer.class;

		if (column == VOLUME_CAPACITY_COLUMN)
			return Capacity.class;

		return String.class;

	}	// end getColumnClass

	// ---------------------------------------------------------------------------------------------
	// <refreshData>
	// ---------------------------------------------------------------------------------------------
	/**
	 *	Fills in the table values.
	 */
	public void refreshData(StorageArrayInfo p_SAInfo)
	{
		LunMappingInfo[] mappings = null;

		mappings = p_SAInfo.getLunMappingInfos();
		// Arrays.asList gives a fixed-size list backed by the mappings array.
		setObjectList(Arrays.asList(mappings));

	}

	protected Object getColumnAt(Object tableEntry, int columnNumber)
	{
		LunMappingInfo entry = (LunMappingInfo) tableEntry;
		TopologyElement client = entry.getTopologyElement();
		Object oneArgument[] = new Object[1];

		switch (columnNumber)
		{
			case VOLUME_NAME_COLUMN:
				// Types 1, 3 and 4 return null when their volume object is absent. Any other code
				// is logged and also gives null.
				switch (entry.getMappingType())
				{
					case 0:
						return entry.getGhostVolumeInfo().getWorldWideNameString();

					case 1:
						if (entry.getVolumeInfo() != null)
							return entry.getVolumeInfo().getUserAssignedLabel();
						else
							return null;

					case 2:
						return entry.getAccessVolumeInfo().getDisplayLabel();

					case 3:
						if (entry.getSnapshotVolumeInfo() != null)
							return entry.getSnapshotVolumeInfo().getUserAssignedLabel();
						else
							return null;

					case 4:
						if (entry.getPiTViewInfo() != null)
							return entry.getPiTViewInfo().getUserAssignedLabel();
						else
							return null;

					default:
						Trace.println(79, Level.SEVERE, "MappingTableModel getColumnAt - Unknown type for volume column.");
						return null;
				}

			case SCOPE_COLUMN:
				// The cluster or host label is put into a MessageFormat pattern. A null client
				// means the default cluster. Any other element type breaks out of the switch and
				// ends at the final null.
				if(client instanceof ClusterInfo)
				{
					oneArgument[0] = ((ClusterInfo)client).getClusterLabel();
					return MessageFormat.format(Resource.getString("MAPPING_SCOPE_CLUSTER"), oneArgument);
				}
				else if(client instanceof HostInfo)
				{
					oneArgument[0] = ((HostInfo)client).getHostLabel();
					return MessageFormat.format(Resource.getString("MAPPING_SCOPE_HOST"), oneArgument);
				}
				else if (client == null)
					return Resource.getString("MAPPING_SCOPE_DEFAULT_CLUSTER");

				break;

			case LUN_COLUMN:
				return new Integer(entry.getLun());

			case VOLUME_CAPACITY_COLUMN:
				// The value stays at -1 for types 0 and 2, for unknown types and for a missing
				// volume. For example, type 4 with a view but no base PIT gives 0. Snapshot rows
				// use the extent size.
				long capacity = -1;
				switch (entry.getMappingType())
				{
					case 1:
						if (entry.getVolumeInfo() != null)
							capacity = entry.getVolumeInfo().getCapacity();
						break;

					case 3:
						if (entry.getSnapshotVolumeInfo() != null)
							capacity = entry.getSnapshotVolumeInfo().getExtentSize();
						break;

					case 4:
						if (entry.getPiTViewInfo() != null)
						{
							capacity = 0;
							PITInfo basePITInfo = entry.getPiTViewInfo().getBasePITInfo();
							if (basePITInfo != null)
								capacity = basePITInfo.getPitCapacity();
						}
						break;

					default:
						capacity = -1;
						break;
				}

				return new Capacity(capacity);

			case VOLUME_TYPE:
				// The value comes from MappingUtil. This column exists only when the type heading
				// was added.
				return MappingUtil.getMappedVolumeType(entry);

			default:
				Trace.println(79, Level.SEVERE, "MappingTableModel getColumnAt - Unknown column number requested");
				break;
		}

		// Reached for a scope client of another element type or for an unknown column number.
		return null;

	}	// end getColumnAt

}
