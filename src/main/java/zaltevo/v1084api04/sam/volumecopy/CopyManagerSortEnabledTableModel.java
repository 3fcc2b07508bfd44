/*
 * Keeps a table of volume copies, with one VolumeCopyJTableRow per VolumeCopyInfo, and maps each
 * row onto six displayed columns. Rows live both in a local Vector used for lookups and in the
 * sortable parent model used for display, and addCopy and removeCopy change both together. Updates
 * and removals find the stored row by VolumeCopyInfo equality, then use getRowForObject to get the
 * row number that the table events need. A copy in progress (status value 1) is handed to the
 * shared CopyProgressActionThread when it is added, or when an update first moves it into that
 * state.
 */
package zaltevo.v1084api04.sam.volumecopy;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.jal.PITViewInfo;
import zaltevo.v1084api04.sam.jal.SnapshotVolumeInfo;
import zaltevo.v1084api04.sam.jal.VolumeCopyInfo;
import zaltevo.v1084api04.sam.jal.VolumeInterface;
import zaltevo.v1084api04.sam.util.SamUtilities;
import zaltevo.v1084api04.sam.util.UtilDate;
import zaltevo.v1084api04.shared.SortEnabledTableModel;
import zaltevo.v1084api04.symbol.VolumeActionProgress;
import zaltevo.v1084api04.symbol.VolumeCopyStatus;

import java.util.Arrays;
import java.util.Vector;

class CopyManagerSortEnabledTableModel extends SortEnabledTableModel
{
	/**
	 * Column indices. getColumnAt, getColumnClass and COLUMN_HEADINGS all index by these, so their
	 * order must match the headings array.
	 */
	public static final int COLUMN_SOURCE = 0;
	public static final int COLUMN_TARGET = 1;
	public static final int COLUMN_STATUS = 2;
	public static final int COLUMN_TIMESTAMP = 3;
	public static final int COLUMN_PRIORITY = 4;
    public static final int COLUMN_COPY_TYPE = 5;

	/**
	 * Localized headings in column order; the array length sets getColumnCount.
	 */
	public static final String[] COLUMN_HEADINGS = {
        Resource.getString("COPY_MANAGER_TABLE_COLUMN_SOURCE_LABEL"),
		Resource.getString("COPY_MANAGER_TABLE_COLUMN_TARGET_LABEL"),
		Resource.getString("COPY_MANAGER_TABLE_COLUMN_STATUS"),
		Resource.getString("COPY_MANAGER_TABLE_COLUMN_TIMESTAMP"),
		Resource.getString("COPY_MANAGER_TABLE_COLUMN_PRIORITY"),
        Resource.getString("COPY_MANAGER_TABLE_COLUMN_COPY_TYPE")};

	/**
	 * Row objects searched by updateCopy and removeCopy; it holds the same rows that are given to
	 * the sortable model.
	 */
	private Vector m_VolumeCopyRowData = new Vector();
	private CopyProgressActionThread m_CopyProgressThread;

	/**
	 * Copies the given rows into the lookup Vector and passes the same array, wrapped as a list,
	 * to the sortable model.
	 */
	public CopyManagerSortEnabledTableModel(VolumeCopyJTableRow[] rowData, CopyProgressActionThread copyProgressThread)
	{
		m_CopyProgressThread = copyProgressThread;
		for(int i=0; i<rowData.length; i++)
		{
			m_VolumeCopyRowData.addElement(rowData[i]);
		}
		setData(Arrays.asList(rowData));
	}

	/**
	 * Builds a row for a new copy, stores it in both lists and returns it so the caller keeps a
	 * handle on it.
	 */
	VolumeCopyJTableRow addCopy(VolumeCopyInfo volumeCopyInfo, VolumeActionProgress volumeCopyActionProgress)
	{
		VolumeCopyJTableRow newRow = new VolumeCopyJTableRow(volumeCopyInfo, volumeCopyActionProgress);
		// The row keeps a reference back to this model.
		newRow.setTableModel(this);
		m_VolumeCopyRowData.addElement(newRow);

		//If the copy is in progress, add the copy to the list of copy
		//progress listeners
		if ((volumeCopyInfo.getStatus().getValue() == 1))
		{
			m_CopyProgressThread.addProgressListener(newRow,volumeCopyInfo);
		}
		addRow(newRow);
		return newRow;
	}

	VolumeCopyJTableRow updateCopy(VolumeCopyInfo volumeCopyInfo)
	{
		// If no stored copy equals the given one, this stays -1 and row stays null, so nothing is
		// fired and null is returned.
		int rowNumber = -1;
		VolumeCopyJTableRow row = null;

		for (int i=0; i<m_VolumeCopyRowData.size(); i++)
		{
			// Linear search with VolumeCopyInfo.equals; the first match wins, so a later equal
			// copy is never updated.
			if (((VolumeCopyJTableRow)m_VolumeCopyRowData.elementAt(i)).getVolumeCopyInfo().equals(volumeCopyInfo))
			{
				row = (VolumeCopyJTableRow)m_VolumeCopyRowData.elementAt(i);
				// getRowForObject gives the row number in the sortable model, which is the index
				// fireTableRowsUpdated and removeRow take.
				rowNumber = getRowForObject(row);
				break;
			}
		}

		if (row != null)
		{
			if (Trace.isTracing(72))
			{
				Trace.println(72, "Updating row: "
							  + ((VolumeInterface)volumeCopyInfo.getSourceObjectInfo()).getDisplayLabel() + " - "
							  + ((VolumeInterface)volumeCopyInfo.getTargetObjectInfo()).getDisplayLabel());
			}
			// The previous info is held here because setVolumeCopyInfo below replaces it, and the
			// transition check needs the old status.
			VolumeCopyInfo currentCopy = row.getVolumeCopyInfo();
			//If the copy has reached a progress status and the
			// the previous status was not progress then add
			// the row to be monitored by the progress thread
			if((volumeCopyInfo.getStatus().getValue()
				== 1) &&
			   (currentCopy.getStatus().getValue()
			   	!= 1))
			{
				if (Trace.isTracing(72))
				{
					Trace.println(72, "Adding volume copy as progress listener: "
						+ ((VolumeInterface)volumeCopyInfo.getSourceObjectInfo()).getDisplayLabel() + " - "
						+ ((VolumeInterface)volumeCopyInfo.getTargetObjectInfo()).getDisplayLabel());
				}

				// Registration happens only on the change into progress, so a row that is already
				// tracked is not added again on every update.
				m_CopyProgressThread.addProgressListener(row, volumeCopyInfo);
			}

			// Replaces the row's info and repaints only that row; for a copy at row 3, rows 3 to 3
			// are reported as updated.
			row.setVolumeCopyInfo(volumeCopyInfo);
			fireTableRowsUpdated(rowNumber, rowNumber);

			return row;
		}
		else
		{
			if (Trace.isTracing(79))
			{
				Trace.println(79, "CopyManagerSortEnabledTableModel.updateCopy - could " +
                                  "not update a copy because a row matching the provided " +
                                  "VolumeCopyInfo was not found.");
			}
			// An unknown copy yields null, and the failure is only traced.
			return null;
		}
	}

	/**
	 * Remove a copy.
	 */
	void removeCopy (VolumeCopyInfo volumeCopyInfo)
	{
		int rowNumber = -1;
		VolumeCopyJTableRow row = null;

		// Same first-match search as updateCopy.
		for (int i=0; i<m_VolumeCopyRowData.size(); i++)
		{
			if (((VolumeCopyJTableRow)m_VolumeCopyRowData.elementAt(i)).getVolumeCopyInfo().equals(volumeCopyInfo))
			{
				row = (VolumeCopyJTableRow)m_VolumeCopyRowData.elementAt(i);
				rowNumber = getRowForObject(row);
				break;
			}
		}

		if (row != null)
		{
			if (Trace.isTracing(72))
			{
				Trace.println(72, "Removing row: "
							  + ((VolumeInterface)volumeCopyInfo.getSourceObjectInfo()).getDisplayLabel() + " - "
							  + ((VolumeInterface)volumeCopyInfo.getTargetObjectInfo()).getDisplayLabel());
			}

			// Removed from the lookup Vector and from the sortable model together; a copy that is
			// not found leaves both untouched.
			m_VolumeCopyRowData.remove(row);
			removeRow(rowNumber);
		}
	}

	/**
	 * Turns a row object into one column's value; the object must be a VolumeCopyJTableRow.
	 */
	public Object getColumnAt(Object object, int column)
	{
		VolumeCopyJTableRow row = (VolumeCopyJTableRow)object;
		VolumeCopyInfo volumeCopyInfo = row.getVolumeCopyInfo();

		switch (column)
		{
			case COLUMN_SOURCE:
				if (volumeCopyInfo.getCloneCopy())
				{
					//If a clone copy, show the base volume of the snapshot
					//or PIT view source; other source types fall through
					//to the target column
					if(((VolumeInterface)volumeCopyInfo.getSourceObjectInfo()).getVolumeType()
					== 1)
					{
						return ((SnapshotVolumeInfo)
								  volumeCopyInfo.getSourceObjectInfo()).getBaseVolumeInfo();
					}
					else if (((VolumeInterface)volumeCopyInfo.getSourceObjectInfo()).getVolumeType()
				    	== 2)
				    {
				    	return ((PITViewInfo)volumeCopyInfo.getSourceObjectInfo()).getBaseVolumeInfo();
				    }
				}
				else
				{
					//Return the source object as usual
					return (VolumeInterface)volumeCopyInfo.getSourceObjectInfo();
				}

			case COLUMN_TARGET:
				return (VolumeInterface)volumeCopyInfo.getTargetObjectInfo();

			case COLUMN_STATUS:
				return volumeCopyInfo.getStatus();

			case COLUMN_TIMESTAMP:
				// A completion time of zero or less becomes UtilDate(-1L), so this column always
				// yields a UtilDate, as getColumnClass declares.
				if( volumeCopyInfo.getCopyCompleteTime() > 0 )
				{
					return new UtilDate(volumeCopyInfo.getCopyCompleteTime());
				}
				else
				{
					return new UtilDate(-1L);
				}

			case COLUMN_PRIORITY:
				// SamUtilities turns the priority's numeric value into display text.
				return SamUtilities.getVolumeCopyPriority(
				volumeCopyInfo.getCopyPriority().getValue());

            case COLUMN_COPY_TYPE:
                if(volumeCopyInfo.getCloneCopy())
                {
                    return Resource.getString("COPY_TYPE_CLONE");
                }
                else
                {
                    return Resource.getString("COPY_TYPE_REGULAR");
                }

			default:
                // Any column index outside 0 to 5 yields an empty string.
                return "";
		}
	}

	/**
	 * Declares the value types the table uses to choose renderers and sorting; priority and copy
	 * type fall through to String.
	 */
	public Class getColumnClass(int column)
	{
		if ((column == COLUMN_SOURCE) ||
				(column == COLUMN_TARGET))
		{
			return VolumeInterface.class;
		}
		else if (column == COLUMN_TIMESTAMP)
		{
			return UtilDate.class;
		}
		else if (column == COLUMN_STATUS)
		{
			return VolumeCopyStatus.class;
		}
		else
		{
			return String.class;
		}
	}

	public int getColumnCount()
	{
		return COLUMN_HEADINGS.length;
	}

	public String getColumnName(int column)
	{
		// A column outside 0 to 5 throws ArrayIndexOutOfBoundsException.
		return COLUMN_HEADINGS[column];
	}
}
