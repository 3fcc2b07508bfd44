/*
 * Keeps the volume copy table: each row is a VolumeCopyJTableRow, held both in the
 * SortEnabledTableModel base and in a private Vector that is searched by VolumeCopyInfo.equals.
 * addCopy, updateCopy and removeCopy change both stores together and fire the table events. A row
 * whose copy is in progress is registered with the shared CopyProgressActionThread, which then
 * pushes progress into that row. getColumnAt turns a row into the value for each of the six
 * columns, and getColumnClass gives the class the table expects for each column.
 */
package zaltevo.v1153api1.sam.volumecopy;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.PITViewInfo;
import zaltevo.v1153api1.sam.jal.SnapshotVolumeInfo;
import zaltevo.v1153api1.sam.jal.VolumeCopyInfo;
import zaltevo.v1153api1.sam.jal.VolumeInterface;
import zaltevo.v1153api1.sam.jal.VolumeType;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.sam.util.UtilDate;
import zaltevo.v1153api1.shared.SortEnabledTableModel;
import zaltevo.v1153api1.symbol.VolumeActionProgress;
import zaltevo.v1153api1.symbol.VolumeCopyStatus;

import java.util.Arrays;
import java.util.Vector;

class CopyManagerSortEnabledTableModel extends SortEnabledTableModel
{
	/**
	 * Column indices; each one is also the position of its heading in COLUMN_HEADINGS, so the
	 * constants and the array must change together.
	 */
	public static final int COLUMN_SOURCE = 0;
	public static final int COLUMN_TARGET = 1;
	public static final int COLUMN_STATUS = 2;
	public static final int COLUMN_TIMESTAMP = 3;
	public static final int COLUMN_PRIORITY = 4;
	public static final int COLUMN_COPY_TYPE = 5;

	/**
	 * Headings come from Resource; getColumnCount returns this array's length, so the table has
	 * six columns.
	 */
	public static final String[] COLUMN_HEADINGS = {Resource.getString("COPY_MANAGER_TABLE_COLUMN_SOURCE_LABEL"),
											 		Resource.getString("COPY_MANAGER_TABLE_COLUMN_TARGET_LABEL"),
											 		Resource.getString("COPY_MANAGER_TABLE_COLUMN_STATUS"),
											 		Resource.getString("COPY_MANAGER_TABLE_COLUMN_TIMESTAMP"),
											 		Resource.getString("COPY_MANAGER_TABLE_COLUMN_PRIORITY"),
											 		Resource.getString("COPY_MANAGER_TABLE_COLUMN_COPY_TYPE")};
											 		
	/**
	 * A second list of the same rows, used to find a row by its VolumeCopyInfo; rows join it in
	 * the constructor and addCopy and leave it in removeCopy.
	 */
	private Vector m_VolumeCopyRowData = new Vector();
	/**
	 * Shared poller; its first addProgressListener call starts the thread.
	 */
	private CopyProgressActionThread m_CopyProgressThread;

	public CopyManagerSortEnabledTableModel(final VolumeCopyJTableRow[] tableRows, final CopyProgressActionThread copyProgressActionThread) 
	{
		m_CopyProgressThread = copyProgressActionThread;
		// The initial rows are copied into the lookup Vector and also handed to the base model as
		// a list view of the same array.
		for(int i = 0; i < tableRows.length; i++)
		{
			m_VolumeCopyRowData.addElement(tableRows[i]);
		}
		setData(Arrays.asList(tableRows));
	}

	/**
	 * Add a new volume copy to the table.
	 * <p>
	 */
	VolumeCopyJTableRow addCopy(VolumeCopyInfo volumeCopyInfo, VolumeActionProgress volumeActionProgress)
	{
		final VolumeCopyJTableRow newVolumeCopyTableRow = new VolumeCopyJTableRow(volumeCopyInfo, volumeActionProgress);
		
		// Gives the row a reference back to this model.
		newVolumeCopyTableRow.setTableModel(this);
		
		m_VolumeCopyRowData.addElement(newVolumeCopyTableRow);
		
		// Status value 1: copy in progress
		if(volumeCopyInfo.getStatus().getValue() == VolumeCopyStatus.COPY_IN_PROGRESS)
		{
			// The row is cast to VolumeProgressListener; the thread polls this copy and calls
			// updateProgress on the row until the copy finishes or fails.
			m_CopyProgressThread.addProgressListener(
						(VolumeProgressListener) newVolumeCopyTableRow, volumeCopyInfo);
		}
		
		// The row goes into the lookup Vector first and then into the base model, so both stores
		// hold it when addRow fires its event.
		addRow(newVolumeCopyTableRow);
		return newVolumeCopyTableRow;
	}
	
	/**
	 * Update an existing volume copy in the table.
	 * <p>
	 */
	VolumeCopyJTableRow updateCopy(final VolumeCopyInfo volumeCopyInfo)
	{
		// Stays -1 if no row matches, but it is only used after a match is found.
		int row = -1;
		VolumeCopyJTableRow volumeCopyJTableRow = null;
		
	    // Linear search that takes the first row whose VolumeCopyInfo equals the argument. The
	    // loop index is a position in the lookup Vector, not in the model, so getRowForObject
	    // supplies the model row.
	    for(int i = 0; i < m_VolumeCopyRowData.size(); i++)
		{
			if (((VolumeCopyJTableRow)
						(m_VolumeCopyRowData.elementAt(i))).getVolumeCopyInfo().equals((Object)(volumeCopyInfo)))
			{
				volumeCopyJTableRow = (VolumeCopyJTableRow)
							(m_VolumeCopyRowData.elementAt(i));
				row = getRowForObject(volumeCopyJTableRow);
				break;
			}
		}
		if (volumeCopyJTableRow != null)
		{
			if(Trace.isTracing(72))
			{
				Trace.println(72,
					"Updating row: " + 
					((VolumeInterface) volumeCopyInfo.getSourceObjectInfo()).getDisplayLabel() +
					" - " + 
					((VolumeInterface) volumeCopyInfo.getTargetObjectInfo()).getDisplayLabel());
			}
			VolumeCopyInfo existingVolumeCopyInfo = volumeCopyJTableRow.getVolumeCopyInfo();
			// The row is registered only when the copy moves into the in-progress status from
			// another status, so repeated updates of a running copy do not register the same row
			// twice.
			if((volumeCopyInfo.getStatus().getValue() == VolumeCopyStatus.COPY_IN_PROGRESS) && 
				(existingVolumeCopyInfo.getStatus().getValue() != VolumeCopyStatus.COPY_IN_PROGRESS))
			{
				if(Trace.isTracing(72))
				{
					Trace.println(72,
						"Adding volume copy as progress listener: " + 
						((VolumeInterface) volumeCopyInfo.getSourceObjectInfo()).getDisplayLabel() +
						" - " + 
						((VolumeInterface) volumeCopyInfo.getTargetObjectInfo()).getDisplayLabel());
				}
				m_CopyProgressThread.addProgressListener(
							(VolumeProgressListener) volumeCopyJTableRow, volumeCopyInfo);
			}
			// The new info replaces the old one only after the status check above, because that
			// check reads the old status from the row.
			volumeCopyJTableRow.setVolumeCopyInfo(volumeCopyInfo);

			// Notify row changed
			fireTableRowsUpdated(row, row);
			return volumeCopyJTableRow;
		}
		else
		{
			if(Trace.isTracing(79))
			{
				Trace.println(79, 
					"CopyManagerSortEnabledTableModel.updateCopy - could not update a copy " +
					"because a row matching the provided VolumeCopyInfo was not found.");
			}
			// Returns null when no row matches; the caller in this package ignores the result.
			return null;
		}
	}
	
	/**
	 * Remove a volume copy from the table.
	 * <p>
	 */
	void removeCopy(final VolumeCopyInfo volumeCopyInfo)
	{
		int modelRow = -1;
		VolumeCopyJTableRow volumeCopyJTableRow = null;

	    // Same search as in updateCopy; the model row index is taken before anything is removed.
	    for(int i = 0; i < m_VolumeCopyRowData.size(); i++)
		{
			if (((VolumeCopyJTableRow)
						(m_VolumeCopyRowData.elementAt(i))).getVolumeCopyInfo().equals((Object)(volumeCopyInfo)))
			{
				volumeCopyJTableRow = (VolumeCopyJTableRow)
							(m_VolumeCopyRowData.elementAt(i));
				modelRow = getRowForObject(volumeCopyJTableRow);
				break;
			}
		}
		if (volumeCopyJTableRow != null)
		{
			if(Trace.isTracing(72))
			{
				Trace.println(72,
					"Removing row: " + 
					((VolumeInterface) volumeCopyInfo.getSourceObjectInfo()).getDisplayLabel() +
					" - " + 
					((VolumeInterface) volumeCopyInfo.getTargetObjectInfo()).getDisplayLabel());
			}
			// The lookup Vector entry is removed first, then the base model row at the index found
			// above.
			m_VolumeCopyRowData.remove((Object) volumeCopyJTableRow);
			removeRow(modelRow);
		}
	}
	
	/**
	 * Gets the data at specified column in the tableEntry.
	 * <p>
	 * @param tableEntry the object that will be accessed for a particular
	 * column value
	 * @param column the index of the column to retrieve
	 * @return the volume Copy JTable value
	 */
	public Object getColumnAt(final Object tableEntry, final int column)
	{
		// Every entry is assumed to be a VolumeCopyJTableRow.
		final VolumeCopyJTableRow currentRow = (VolumeCopyJTableRow) tableEntry;
		final VolumeCopyInfo volumeCopyInfo = currentRow.getVolumeCopyInfo();

		switch (column)
		{
			case COLUMN_SOURCE:
				// For a clone copy whose source is a snapshot or a PIT view, the source column
				// shows that volume's base volume rather than the source itself.
				if(volumeCopyInfo.getCloneCopy())
				{
					// Clone copies show the base volume of a snapshot or PIT view source;
					// any other source type falls through to the target column
					if(((VolumeInterface) volumeCopyInfo.getSourceObjectInfo()).getVolumeType() == VolumeType.VOLTYPE_HIGH_LEVEL_SNAP)
					{
						return ((SnapshotVolumeInfo) (volumeCopyInfo.getSourceObjectInfo())).getBaseVolumeInfo();
					}
					else if(((VolumeInterface) volumeCopyInfo.getSourceObjectInfo()).getVolumeType() == VolumeType.VOLTYPE_HIGH_LEVEL_PIT_VIEW)
					{
						return ((PITViewInfo) (volumeCopyInfo.getSourceObjectInfo())).getBaseVolumeInfo();
					}
				}
				else
				{
					return ((VolumeInterface) volumeCopyInfo.getSourceObjectInfo());
				}
			case COLUMN_TARGET:
				return ((VolumeInterface) volumeCopyInfo.getTargetObjectInfo());
			case COLUMN_STATUS:
				return volumeCopyInfo.getStatus();
			case COLUMN_TIMESTAMP:
				// A completion time above zero is wrapped in UtilDate. A time of zero or less, for
				// example 0 for a copy not yet finished, becomes UtilDate(-1L).
				if(volumeCopyInfo.getCopyCompleteTime() > 0)
				{
					return new UtilDate(volumeCopyInfo.getCopyCompleteTime());
				}
				else
				{
					return new UtilDate(-1L);
				}
			case COLUMN_PRIORITY:
				// The numeric priority value is converted for display by SamUtilities;
				// getColumnClass reports this column as String.
				return SamUtilities.getVolumeCopyPriority(volumeCopyInfo.getCopyPriority().getValue());
			case COLUMN_COPY_TYPE:
			{
				if(volumeCopyInfo.getCloneCopy())
				{
					return Resource.getString("COPY_TYPE_CLONE");
				}
				else
				{
					return Resource.getString("COPY_TYPE_REGULAR");
				}
			}
			// Reached only for an index outside 0 to 5, and it returns an empty string.
			default:
			{
				//shouldn't get here
				return "";
			}
		}
	}

	public Class getColumnClass(int columnIndex) 
	{
		// Source and target are VolumeInterface, timestamp is UtilDate and status is
		// VolumeCopyStatus. Priority, copy type and any other index are String.
		if ((columnIndex == COLUMN_SOURCE) || (columnIndex == COLUMN_TARGET))
		{
			return VolumeInterface.class;
		}
		else if (columnIndex == COLUMN_TIMESTAMP)
		{
			return UtilDate.class;
		}
		else if (columnIndex == COLUMN_STATUS)
		{
			return VolumeCopyStatus.class;
		}
		else
		{
			return String.class;
		}
	}

	/**
	 * Gets the number of columns.
	 * @return the number of columns
	 */
	public int getColumnCount()
	{
		return COLUMN_HEADINGS.length;
	}


	/**
	 * Gets the column's name.
	 * @param column the column index
	 * @return the name of the column at <code>index</code>
	 */
	public String getColumnName(int column) 
	{
		// An index outside 0 to 5 throws ArrayIndexOutOfBoundsException.
		return COLUMN_HEADINGS[column];
	}
}
