package zaltevo.v1153api1.sam.volumecopy;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.SamResource;
import zaltevo.v1153api1.sam.jal.ComparableUserLabel;
import zaltevo.v1153api1.sam.jal.VolumeCopyInfo;
import zaltevo.v1153api1.sam.jal.VolumeInterface;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.sam.util.UtilDate;
import zaltevo.v1153api1.shared.SortEnabledTableModel;
import zaltevo.v1153api1.symbol.VolumeActionProgress;

import java.util.Vector;

import javax.swing.JLabel;

/**
 * This class defines the format of the data that will be displayed
 * in the Volume Copy section.
 */
final class CopyManagerJTableModel extends SortEnabledTableModel
{
    // These variables identify specific columns in the table.
    public final static int COLUMN_SOURCE_LABEL = 0;
    public final static int COLUMN_TARGET_LABEL = 1;
    public final static int COLUMN_STATUS = 2;
    public final static int COLUMN_TIMESTAMP = 3;
    public final static int COLUMN_PRIORITY = 4;

    // The column headings.
    private static final String[] m_ColumnHeadings =
        {   Resource.getString("COPY_MANAGER_TABLE_COLUMN_SOURCE_LABEL"),
            Resource.getString("COPY_MANAGER_TABLE_COLUMN_TARGET_LABEL"),
            Resource.getString("COPY_MANAGER_TABLE_COLUMN_STATUS"),
            Resource.getString("COPY_MANAGER_TABLE_COLUMN_TIMESTAMP"),
            Resource.getString("COPY_MANAGER_TABLE_COLUMN_PRIORITY")
        };

    // Holds onto references of VolumeCopyJTableRow objects.
    private Vector m_VolumeCopyRowData = new Vector();

    // The CopyManager frame.
    private CopyManagerJFrame m_CopyManagerFrame;

    /**  This class' data is dependent upon the contents of the array parameter.
     * @param mirrorsArray - Array of VolumeCopyJTableRow objects
     */
    public CopyManagerJTableModel(VolumeCopyJTableRow[] mirrorsArray)
    {
        // add each one to the vector
        for (int i = 0; i < mirrorsArray.length; i++)
           m_VolumeCopyRowData.addElement(mirrorsArray[i]);

        setData(m_VolumeCopyRowData);
    } /* constructor */

    /**
     * Set the copy manager frame for this model.
     * @param aFrame The copy manager frame.
     */
    public void setCopyManagerFrame(CopyManagerJFrame aFrame)
    {
        m_CopyManagerFrame = aFrame;
    }

    /**
     * Handle the add copy event.  A new row is added to the table.
     * @param aVolumeCopyInfo The volume copy to add.
     * @param aProgressObject The volume progress object associated with the copy.
     * @return VolumeCopyJTableRow
     */
    VolumeCopyJTableRow addCopy(VolumeCopyInfo aVolumeCopyInfo, VolumeActionProgress aProgressObject)
    {
        // construct a row from the given VolumeCopyInfo.
        VolumeCopyJTableRow newVCRow = new VolumeCopyJTableRow(aVolumeCopyInfo,
            aProgressObject);
        newVCRow.setTableModel(this);
        m_VolumeCopyRowData.addElement(newVCRow); // Add row to vector that keeps track of them

        addRow(newVCRow);

        return newVCRow;
    }

    /**
     * Handle the update copy event.  This will cause the changes in the object
     * to be reflected in the table.
     * @param aVolumeCopyInfo The volume copy to update.
     * @return The updated row, or null if the copy was not found.
     */
    VolumeCopyJTableRow updateCopy(VolumeCopyInfo aVolumeCopyInfo)
    {
        int index = -1;
        VolumeCopyJTableRow rowToBeUpdated = null;

        for (int i = 0; i < m_VolumeCopyRowData.size(); i++)
        {
        	// If we found the row to be updated in the vector containing all copies...
            if (((VolumeCopyJTableRow)m_VolumeCopyRowData.elementAt(i)).getVolumeCopyInfo().equals(aVolumeCopyInfo))
            {
                // ...get a reference to the row object and get its index into the table.
                rowToBeUpdated = (VolumeCopyJTableRow)m_VolumeCopyRowData.elementAt(i);
                index = getRowForObject(rowToBeUpdated);
                break;
            }
        }

        // if we found the object
        if (rowToBeUpdated != null)
        {
            if (Trace.isTracing(72))
            {
                Trace.println(72,
                    "Updating row: " + ((VolumeInterface)aVolumeCopyInfo.getSourceObjectInfo()).getDisplayLabel()
                    + " - " + ((VolumeInterface)aVolumeCopyInfo.getTargetObjectInfo()).getDisplayLabel());

            }

            rowToBeUpdated.setVolumeCopyInfo(aVolumeCopyInfo);//set the new information on the table row

            fireTableRowsUpdated(index, index);
            return rowToBeUpdated;
        }
        else /* index is not correct log this information */
        {
            Trace.println(72,
                "Index for update of row is not correct: " + index);
        }

        return null;
    }

    /**
     * Handle the remove copy event.  This will cause the copy object to be removed
     * from the table.
     * @param aVolumeCopyInfo The volume copy to remove.
     */
    void removeCopy(VolumeCopyInfo aVolumeCopyInfo)
    {
        int index = -1;
        VolumeCopyJTableRow rowToBeRemoved = null;

        for (int i = 0; i < m_VolumeCopyRowData.size(); i++)
        {
        	// If we found the row to be removed in the vector containing all copies...
            if (((VolumeCopyJTableRow)m_VolumeCopyRowData.elementAt(i)).getVolumeCopyInfo().equals(aVolumeCopyInfo))
            {
                // ...get a reference to the row object and get its index into the table.
                rowToBeRemoved = (VolumeCopyJTableRow)m_VolumeCopyRowData.elementAt(i);
                index = getRowForObject(rowToBeRemoved);
                break;
            }
        }

        // if we found the object
        if (rowToBeRemoved != null)
        {
            if (Trace.isTracing(72))
            {
                Trace.println(72,
                    "Removing row: " + ((VolumeInterface)aVolumeCopyInfo.getSourceObjectInfo()).getDisplayLabel()
                    + " - " + ((VolumeInterface)aVolumeCopyInfo.getTargetObjectInfo()).getDisplayLabel());
            }

            m_VolumeCopyRowData.remove(rowToBeRemoved);
            removeRow(index); // Remove Object row
        }
    }

    /**
     * Method to return the Object for a given column for the table model.
     * This is the object that will become the table cell text.
     * @param aRow An object that represents a row in the table.
     * @param column The column for which to return the object.
     * @return Object the object to be displayed as text.
     */
    public Object getColumnAt(Object aRow, int column)
    {
        String name = SamResource.getGlobalString("UNNAMED");
        VolumeCopyInfo volumeCopyInfo = ((VolumeCopyJTableRow)aRow).getVolumeCopyInfo();
        Object returnValue = "";

        switch (column)
        {
            // column 0 - return the source volume label
            case COLUMN_SOURCE_LABEL:
            {
                VolumeInterface v = (VolumeInterface)volumeCopyInfo.getSourceObjectInfo();
                int aType = v.getVolumeType();

                if (aType == 0
                    || aType == 3
                    || aType == 4)
                {
                    name = v.getDisplayLabel();
                }

                returnValue = new ComparableJLabel(this, name);

                break;
            }

            // column 1 - return the target volume label
            case COLUMN_TARGET_LABEL:
            {
                VolumeInterface v = (VolumeInterface)volumeCopyInfo.getTargetObjectInfo();
                int aType = v.getVolumeType();

                if (aType == 0
                    || aType == 4)
                {
                    name = v.getDisplayLabel();
                }

                returnValue = new ComparableJLabel(this, name);

                break;
            }

            // column 2 - return the status or progress into the second column
            case COLUMN_STATUS:
            {
                // return status as text
                returnValue = SamUtilities.getVolumeCopyManagerCopyStatus(volumeCopyInfo.getStatus().getValue());
                break;
            }
            case COLUMN_TIMESTAMP:
            {
                if (volumeCopyInfo.getCopyCompleteTime() > 0)
                {
                    returnValue = new UtilDate(volumeCopyInfo.getCopyCompleteTime());
                }
                else
                {
                    returnValue = new UtilDate(-1L);
                }

                break;
            }
            case COLUMN_PRIORITY:
            {
                returnValue = SamUtilities.getVolumeCopyPriority(volumeCopyInfo.getCopyPriority().getValue());
                break;
            }
            default:
                break;
        }

    	return returnValue;
    }

    //----------------------------------------------------------------------------

    // cached column classes, looked up on first use
    static Class comparableJLabelClass, utilDateClass, stringClass;

    /**
     * Method that determines what class of data is stored in the given column.
     * @param col The column number from left to right starting with zero.
     * @return Class The class type object.
     */
    public Class getColumnClass(int col)
    {
        Class retVal = null;

        switch (col)
        {
            case COLUMN_SOURCE_LABEL:
            case COLUMN_TARGET_LABEL:
            {
                if (comparableJLabelClass == null)
                {
                    comparableJLabelClass =
                        classForName("zaltevo.v1153api1.sam.volumecopy.CopyManagerJTableModel$ComparableJLabel");
                }
                retVal = comparableJLabelClass;
                break;
            }
            case COLUMN_TIMESTAMP:
            {
                if (utilDateClass == null)
                {
                    utilDateClass = classForName("zaltevo.v1153api1.sam.util.UtilDate");
                }
                retVal = utilDateClass;
                break;
            }
            default:
            {
                if (stringClass == null)
                {
                    stringClass = classForName("java.lang.String");
                }
                retVal = stringClass;
            }
        }

        return retVal;
    }

    /**
     * @return The number of columns in the table.
     */
    public int getColumnCount()
    {
        return(m_ColumnHeadings.length);
    }

    /**
     * Method that returns the string heading for the column
     * @param col The column number from left to right starting with zero.
     * @return String- The column headers.
     */
     public String getColumnName(int col)
     {
        return m_ColumnHeadings[col];
    }

    //---------------------------------------------------------------------------------------

    /**
     * Update the progress for a particular row.
     * @param aRow The row to be updated.
     */
    void updateProgressForCopy(VolumeCopyJTableRow aRow)
    {
        if (Trace.isTracing(72))
        {
            Trace.println(72,
                "Calling update progress on row: " +
                ((VolumeInterface)aRow.getVolumeCopyInfo().getSourceObjectInfo()).getDisplayLabel()
                + " ======= "
                + ((VolumeInterface)aRow.getVolumeCopyInfo().getTargetObjectInfo()).getDisplayLabel());
        }

        m_CopyManagerFrame.updateProgress(aRow);
    }

    // Utility method to make sure the class name gets translated into a class.
    static Class classForName(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e)
        {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    // This inner class defines the data that will go into the cells
    // of the SortEnabledJTable
    static class ComparableJLabel extends JLabel implements Comparable
    {
        // a kind of javax.swing.JLabel with a ComparableUserLabel property
        private ComparableUserLabel m_UserLabel;
        private final CopyManagerJTableModel owner;

        /** Constructor, matches superclass.
         * @param owner The table model that created this label.
         * @param text String- the labels text
         */
        public ComparableJLabel(CopyManagerJTableModel owner, String text)
        {
            super( text );
            this.owner = owner;
            m_UserLabel = new ComparableUserLabel( text );
        }

        /** Method needed to implement the Comparable interface.
         * @param otherObject Object- the object with which to compare
         * @return int- positive, zero, or negative as it is greater,
         *              equal, or less than the passed in object.
         */
        public int compareTo(Object otherObject)
        {
            ComparableUserLabel thisLabel = m_UserLabel;

            ComparableUserLabel otherLabel =
                ((ComparableJLabel)otherObject).getComparableUserLabel();

            return thisLabel.compareTo( otherLabel );
        }

        /**
         * @return The comparable user label.
         */
        public ComparableUserLabel getComparableUserLabel()
        {
            return m_UserLabel;
        }
    }
}
