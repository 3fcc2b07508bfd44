/*
 * Supplies the rows and cell values of the copy manager table, one row per volume copy. Each row
 * is held in two places: a Vector kept here for lookup by VolumeCopyInfo equality, and the
 * sortable base model, whose getRowForObject turns a found row into its displayed index. addCopy,
 * updateCopy and removeCopy keep both lists in step and fire the matching table changes.
 * getColumnAt and getColumnClass turn each row's copy info into label, status, timestamp and
 * priority cells. Progress updates for a row are passed on to the frame set through
 * setCopyManagerFrame.
 */
package zaltevo.v0912api01.sam.volumecopy;

import zaltevo.trace.Trace;
import zaltevo.v0912api01.sam.SamResource;
import zaltevo.v0912api01.sam.jal.ComparableUserLabel;
import zaltevo.v0912api01.sam.jal.VolumeCopyInfo;
import zaltevo.v0912api01.sam.jal.VolumeInterface;
import zaltevo.v0912api01.sam.util.SamUtilities;
import zaltevo.v0912api01.sam.util.UtilDate;
import zaltevo.v0912api01.shared.SortEnabledTableModel;
import zaltevo.v0912api01.symbol.VolumeActionProgress;

import java.util.Vector;

import javax.swing.JLabel;

final class CopyManagerJTableModel extends SortEnabledTableModel
{
	/**
	 * Column indexes, in the same order as the headings array and the cases in getColumnAt and
	 * getColumnClass.
	 */
	public static final int COLUMN_SOURCE_LABEL        = 0;
	public static final int COLUMN_TARGET_LABEL        = 1;
	public static final int COLUMN_STATUS              = 2;
	public static final int COLUMN_TIMESTAMP           = 3;
	public static final int COLUMN_PRIORITY            = 4;

	/**
	 * The heading texts are looked up once, when the class loads. The number of headings, five, is
	 * also the column count.
	 */
	private static final String m_ColumnHeadings[]  =
	{
		Resource.getString("COPY_MANAGER_TABLE_COLUMN_SOURCE_LABEL"),
		Resource.getString("COPY_MANAGER_TABLE_COLUMN_TARGET_LABEL"),
		Resource.getString("COPY_MANAGER_TABLE_COLUMN_STATUS"),
		Resource.getString("COPY_MANAGER_TABLE_COLUMN_TIMESTAMP"),
		Resource.getString("COPY_MANAGER_TABLE_COLUMN_PRIORITY")
	};

	/**
	 * List searched by updateCopy and removeCopy. It keeps insertion order, which need not match
	 * the sorted display order.
	 */
	private Vector                   m_VolumeCopyRowData                = new Vector();
	private CopyManagerJFrame        m_CopyManagerFrame;

    /**
     * The Vector and the base model get the same initial rows. An empty array gives an empty
     * table, and a null array throws NullPointerException.
     */
    public CopyManagerJTableModel(VolumeCopyJTableRow[] initRows)
    {
		for (int row = 0; row < initRows.length; row++)
		{
			m_VolumeCopyRowData.addElement(initRows[row]);
		}

		super.setData(initRows);
    }


    /**
    * Pass in reference to the CopyManagerJFrame instance for use in this class.
    */
    public void setCopyManagerFrame(CopyManagerJFrame copyManagerJFrame)
    {
	    m_CopyManagerFrame = copyManagerJFrame;
    }


    /**
    * Add a volume copy record for display in the table.
    */
	VolumeCopyJTableRow addCopy(VolumeCopyInfo copyInfo, VolumeActionProgress copyProgress)
	{
		VolumeCopyJTableRow volumeCopyJTableRow = new VolumeCopyJTableRow(copyInfo, copyProgress);
		volumeCopyJTableRow.setTableModel(this);

		m_VolumeCopyRowData.addElement(volumeCopyJTableRow);
		// Adding the row to both the Vector and the base model keeps the two lists in step;
		// removeCopy undoes both steps.
		addRow(volumeCopyJTableRow);

		return volumeCopyJTableRow; 
	}


	/** 
	* Update the information in a row of the model for an existing volume copy.
	*/
	VolumeCopyJTableRow updateCopy(VolumeCopyInfo copyInfo)
	{
		int                    row                      = -1;
		VolumeCopyJTableRow    volumeCopyJTableRow      = null;

		// This is a linear search using VolumeCopyInfo.equals, so the info passed in need not be
		// the stored object itself. The first match wins.
		for (int i = 0; i < m_VolumeCopyRowData.size(); i++)
		{
			if (((VolumeCopyJTableRow)m_VolumeCopyRowData.elementAt(i)).getVolumeCopyInfo().equals(copyInfo))
			{
				volumeCopyJTableRow = (VolumeCopyJTableRow)m_VolumeCopyRowData.elementAt(i);
				// getRowForObject gives the row's index in the current, possibly sorted, order,
				// which is the index the table event needs.
				row                 = this.getRowForObject(volumeCopyJTableRow);
				break;
			}
		}

		if (volumeCopyJTableRow != null)
		{
			if (Trace.isTracing(72))
			{
				Trace.println(72, "Updating row: " + ((VolumeInterface)copyInfo.getSourceObjectInfo()).getDisplayLabel() + 
					      " - " + ((VolumeInterface)copyInfo.getTargetObjectInfo()).getDisplayLabel());
			}

			// The stored row takes the new info object, and then only that one row is reported as
			// changed.
			volumeCopyJTableRow.setVolumeCopyInfo(copyInfo);
			fireTableRowsUpdated(row,row);

			return volumeCopyJTableRow; 
		}
		else
		{
			// Reached only when no stored row matches. Here row is still -1 and null is returned,
			// so callers must check for null.
			Trace.println(72, "Index for update of row is not correct: " + row);
			return null;
		}
	}


    /**
    * Remove a volume copy record from the table.
    */
	void removeCopy(VolumeCopyInfo copyInfo)
	{
		int                    row                      = -1;
		VolumeCopyJTableRow    volumeCopyJTableRow      = null;

		for (int i = 0; i < m_VolumeCopyRowData.size(); i++)
		{
			if (((VolumeCopyJTableRow)m_VolumeCopyRowData.elementAt(i)).getVolumeCopyInfo().equals(copyInfo))
			{
				volumeCopyJTableRow = (VolumeCopyJTableRow)m_VolumeCopyRowData.elementAt(i);
				row                 = this.getRowForObject(volumeCopyJTableRow);
				break;
			}
		}

		// A copy with no matching row is ignored, with no trace and no error.
		if (volumeCopyJTableRow != null)
		{
			if (Trace.isTracing(72))
			{
				Trace.println(72, "Removing row: " + ((VolumeInterface)copyInfo.getSourceObjectInfo()).getDisplayLabel() + 
					      " - " + ((VolumeInterface)copyInfo.getTargetObjectInfo()).getDisplayLabel());
			}

			// Vector.remove drops the first equal element, which is the row found above.
			m_VolumeCopyRowData.remove(volumeCopyJTableRow);
			removeRow(row);
		}
	}


	  /**
	  * This method is necessary to be overridden from SortEnabledTableModel
	  * in the case where specific data types need to be handled.
	  */
	  public Object getColumnAt(Object obj, int col)
	  {
		  String           volumeLabel        = SamResource.getGlobalString("UNNAMED");
		  VolumeCopyJTableRow  vreMainJTableRow   = (VolumeCopyJTableRow)obj;
		  VolumeCopyInfo       vci                = vreMainJTableRow.getVolumeCopyInfo();
		  VolumeInterface      volume             = null;
		  int                  volumeType;

		  switch (col)
		  {
			case COLUMN_SOURCE_LABEL:
				volume         = (VolumeInterface)vci.getSourceObjectInfo();
				volumeType     = volume.getVolumeType();

				// Source labels are shown only for volume types 0, 3 and 4. Any other type shows
				// the global UNNAMED text.
				if (volumeType == 0 || 
				    volumeType == 3 ||
				    volumeType == 4)
				{
					volumeLabel    = volume.getDisplayLabel();
				}

				// Wrapping the text in a ComparableJLabel makes the column sort in
				// ComparableUserLabel order.
				return new ComparableJLabel(this, volumeLabel);

			case COLUMN_TARGET_LABEL:
				volume         = (VolumeInterface)vci.getTargetObjectInfo();
				volumeType     = volume.getVolumeType();
				// Unlike the source column, this column does not accept type 3.
				if (volumeType == 0 || volumeType == 4)
				{
					volumeLabel    = volume.getDisplayLabel();
				}

				return new ComparableJLabel(this, volumeLabel);

			case COLUMN_STATUS:
				return SamUtilities.getVolumeCopyManagerCopyStatus(vci.getStatus().getValue());

			case COLUMN_TIMESTAMP:
                // A completion time of zero or less becomes UtilDate(-1L), so every copy without a
                // positive time gets the same cell value.
                if (vci.getCopyCompleteTime() > 0)
                    return new UtilDate(vci.getCopyCompleteTime());
                else
                    return new UtilDate(-1L);

			case COLUMN_PRIORITY:
				return SamUtilities.getVolumeCopyPriority(vci.getCopyPriority().getValue());

			default:
				// Any column index outside 0 to 4 gives an empty string.
				return "";

	      }
	  }


	public Class getColumnClass(int col)
	{
		switch(col)
		{
		  case COLUMN_SOURCE_LABEL    :
		  case COLUMN_TARGET_LABEL    :
                // Class objects are loaded by name on the first request and kept in the static
                // fields below for later calls.
                if (comparableJLabelClass == null) {
                    comparableJLabelClass = loadClass("zaltevo.v0912api01.sam.volumecopy.CopyManagerJTableModel$ComparableJLabel");
                }
		  		return comparableJLabelClass;
		  case COLUMN_TIMESTAMP       :
                if (utilDateClass == null) {
                    utilDateClass = loadClass("zaltevo.v0912api01.sam.util.UtilDate");
                }
		  		return utilDateClass;
		  // Every other column, including status and priority, reports String.
		  default                     : 
                if (stringClass == null) {
                    stringClass = loadClass("java.lang.String");
                }
		  		return stringClass;
		}
	}


	public int getColumnCount()
	{
	   return m_ColumnHeadings.length;
	}


	public String getColumnName(int columnIndex)
	{
	   // An index outside 0 to 4 throws ArrayIndexOutOfBoundsException.
	   return m_ColumnHeadings[columnIndex];
	}


	/**
	 * Forwards a progress update for the given row to the copy manager frame.
	 */
	void updateProgressForCopy(VolumeCopyJTableRow copyRow)
	{
		if (Trace.isTracing(72))
			Trace.println(72, "Calling update progress on row: " + 
				      ((VolumeInterface)copyRow.getVolumeCopyInfo().getSourceObjectInfo()).getDisplayLabel() + " ======= " + 
				      ((VolumeInterface)copyRow.getVolumeCopyInfo().getTargetObjectInfo()).getDisplayLabel());

		// setCopyManagerFrame must have been called first, or this line throws
		// NullPointerException.
		m_CopyManagerFrame.updateProgress(copyRow);
	}


	static Class comparableJLabelClass;
	static Class utilDateClass;
	static Class stringClass;

	  static Class loadClass(String className) 
	  {
	    try {
	      return Class.forName(className);
	    } catch (ClassNotFoundException e) {
	      // A missing class is rethrown as an Error, so callers of getColumnClass need no
	      // checked-exception handling.
	      throw new NoClassDefFoundError(e.getMessage());
	    }
	  }
	

	  static class ComparableJLabel extends JLabel implements Comparable
	  {
	    private ComparableUserLabel m_UserLabel;
		private final CopyManagerJTableModel owner;
	
	    public ComparableJLabel(final CopyManagerJTableModel owner, String text)
		{
	      super(text);
		  this.owner = owner;
	      m_UserLabel = new ComparableUserLabel(text);
	    } 
	    
	    /**
	     * Compares the two labels by their ComparableUserLabel. The other object must be a
	     * ComparableJLabel, or the cast throws ClassCastException.
	     */
	    public int compareTo(Object o)
		{
	      return m_UserLabel.compareTo(((ComparableJLabel)o).getComparableUserLabel());
	    }
	    
	    public ComparableUserLabel getComparableUserLabel()
		{
	      return m_UserLabel;
	    }
	  }
	}
