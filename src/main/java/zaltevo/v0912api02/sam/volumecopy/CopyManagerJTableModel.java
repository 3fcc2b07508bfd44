/*
 * Table model for the copy manager that shows one row per volume copy, with source label, target
 * label, status, completion time and priority columns. It keeps its own Vector of
 * VolumeCopyJTableRow objects beside the rows held by the sort-enabled superclass. addCopy,
 * updateCopy and removeCopy change both, and they find a copy by equals on its VolumeCopyInfo.
 * getColumnAt turns a row's VolumeCopyInfo into cell values, and it wraps labels in
 * ComparableJLabel so that label columns sort in ComparableUserLabel order. Rows made by addCopy
 * point back at this model, and their progress calls reach the frame given to setCopyManagerFrame,
 * so that frame must be set first.
 */
package zaltevo.v0912api02.sam.volumecopy;

import zaltevo.trace.Trace;
import zaltevo.v0912api02.sam.SamResource;
import zaltevo.v0912api02.sam.jal.ComparableUserLabel;
import zaltevo.v0912api02.sam.jal.VolumeCopyInfo;
import zaltevo.v0912api02.sam.jal.VolumeInterface;
import zaltevo.v0912api02.sam.util.SamUtilities;
import zaltevo.v0912api02.sam.util.UtilDate;
import zaltevo.v0912api02.shared.SortEnabledTableModel;
import zaltevo.v0912api02.symbol.VolumeActionProgress;

import java.util.Vector;

import javax.swing.JLabel;

final class CopyManagerJTableModel extends SortEnabledTableModel
{
    /**
     * Column indexes used by getColumnAt and getColumnClass; they follow the order of
     * m_ColumnHeadings, so a new column needs an entry in each.
     */
    public static final int COLUMN_SOURCE_LABEL = 0;
    public static final int COLUMN_TARGET_LABEL = 1;
    public static final int COLUMN_STATUS = 2;
    public static final int COLUMN_TIMESTAMP = 3;
    public static final int COLUMN_PRIORITY = 4;
    
    /**
     * Localized headings indexed by column number; the length of this array sets getColumnCount.
     */
    private static final String [] m_ColumnHeadings =
    {
        Resource.getString("COPY_MANAGER_TABLE_COLUMN_SOURCE_LABEL"),
        Resource.getString("COPY_MANAGER_TABLE_COLUMN_TARGET_LABEL"),
        Resource.getString("COPY_MANAGER_TABLE_COLUMN_STATUS"),
        Resource.getString("COPY_MANAGER_TABLE_COLUMN_TIMESTAMP"),
        Resource.getString("COPY_MANAGER_TABLE_COLUMN_PRIORITY")
    };
    
    /**
     * Search list for updateCopy and removeCopy; its order is never used as a table row index.
     */
    private Vector m_VolumeCopyRowData = new Vector();
    /**
     * Receives progress updates; it stays null until setCopyManagerFrame is called.
     */
    private CopyManagerJFrame m_CopyManagerFrame;
    
    /**
     * Fills both the search list and the superclass data from the same array, in the same order.
     */
    public CopyManagerJTableModel(VolumeCopyJTableRow [] volumeCopyJTableRows)
    {
        for (int index = 0; index < volumeCopyJTableRows.length; index++)
        {
            m_VolumeCopyRowData.addElement(volumeCopyJTableRows[index]);
        }
        
        setData(volumeCopyJTableRows);
    }         
    
    public void setCopyManagerFrame(CopyManagerJFrame frame)
    {
        m_CopyManagerFrame = frame;
    }
    
    VolumeCopyJTableRow addCopy(VolumeCopyInfo volumeCopyInfo, 
        VolumeActionProgress volumeActionProgress)
    {
        // The row is linked to this model so that it can later call updateProgressForCopy.
        VolumeCopyJTableRow newRow = new VolumeCopyJTableRow(volumeCopyInfo, volumeActionProgress);
        newRow.setTableModel(this);
        // The row goes into both the search list and the table data, which must stay in step.
        m_VolumeCopyRowData.addElement(newRow);
        addRow(newRow);
        
        return newRow;
    }
    
    VolumeCopyJTableRow updateCopy(VolumeCopyInfo volumeCopyInfo)
    {
        int index = -1;
        VolumeCopyJTableRow replaceRow = null;
        
        // Linear search by equals on VolumeCopyInfo; it stops at the first match, so a later
        // duplicate is never touched.
        for (int subscript = 0; subscript < m_VolumeCopyRowData.size(); subscript++)
        {
            if (((VolumeCopyJTableRow) m_VolumeCopyRowData.elementAt(subscript)).
                getVolumeCopyInfo().equals(volumeCopyInfo))
            {
                replaceRow = (VolumeCopyJTableRow) m_VolumeCopyRowData.elementAt(subscript);
                // The table index comes from getRowForObject rather than from subscript, because
                // the table rows are held apart from m_VolumeCopyRowData.
                index = getRowForObject(replaceRow);
                
                break;
            }
        }
        
        if (replaceRow != null)
        {
            if (Trace.isTracing(72))
            {
                Trace.println(72, "Updating row: " +
                    ((VolumeInterface) volumeCopyInfo.getSourceObjectInfo()).getDisplayLabel() + 
                    " - " + ((VolumeInterface) volumeCopyInfo.getTargetObjectInfo()).
                    getDisplayLabel());
            }
            
            // The row object stays the same and only its info is swapped, so only that one row is
            // reported as updated.
            replaceRow.setVolumeCopyInfo(volumeCopyInfo);
            fireTableRowsUpdated(index, index);
            
            return replaceRow;
        }
        else
        {
            // With no match, nothing changes and the caller gets null.
            Trace.println(72,
                "Index for update of row is not correct: " + index);
                
            return null;
        }
    }
    
    void removeCopy(VolumeCopyInfo volumeCopyInfo)
    {
        int index = -1;
        VolumeCopyJTableRow removeRow = null;
        
        for (int subscript = 0; subscript < m_VolumeCopyRowData.size(); subscript++)
        {
            if (((VolumeCopyJTableRow) m_VolumeCopyRowData.elementAt(subscript)).
                getVolumeCopyInfo().equals(volumeCopyInfo))
            {
                removeRow = (VolumeCopyJTableRow) m_VolumeCopyRowData.elementAt(subscript);
                index = getRowForObject(removeRow);
                
                break;
            }
        }
        
        if (removeRow != null)
        {
            if (Trace.isTracing(72))
            {
                Trace.println(72, "Removing row: " + 
                    ((VolumeInterface) volumeCopyInfo.getSourceObjectInfo()).getDisplayLabel() +
                    " - " + ((VolumeInterface) volumeCopyInfo.getTargetObjectInfo()).
                    getDisplayLabel());
            }
            
            // The row is taken out of the search list first and then out of the table at the index
            // found above.
            m_VolumeCopyRowData.remove(removeRow);
            removeRow(index);
        }           
    }
    
    public Object getColumnAt(Object rowObject, int columIndex)
    {
        // Default text for label cells; it is kept unless the volume type below lets the real
        // display label through.
        String unnamedDisplayLabel = SamResource.getGlobalString("UNNAMED");
        
        VolumeCopyJTableRow volumeCopyJTableRow = (VolumeCopyJTableRow) rowObject;
        VolumeCopyInfo volumeCopyInfo = volumeCopyJTableRow.getVolumeCopyInfo();
        
        switch (columIndex)
        {
            case COLUMN_SOURCE_LABEL:
            {
                VolumeInterface source = (VolumeInterface) volumeCopyInfo.getSourceObjectInfo();
                int volumeType = source.getVolumeType();
                
                // Source labels are shown for types 0, 3 and 4. For example, a source of type 3
                // shows its display label, while a target of type 3 shows the unnamed text.
                if ((volumeType == 0) || (volumeType == 3) ||
                    (volumeType == 4))
                {
                    unnamedDisplayLabel = source.getDisplayLabel();
                }
                    
                return new ComparableJLabel(this, unnamedDisplayLabel);
            }
                
            case COLUMN_TARGET_LABEL:
            {
                VolumeInterface target = (VolumeInterface) volumeCopyInfo.getTargetObjectInfo();
                int volumeType = target.getVolumeType();
                
                // Target labels are shown only for types 0 and 4, so type 3 is excluded here.
                if ((volumeType == 0) || (volumeType == 4))
                {
                    unnamedDisplayLabel = target.getDisplayLabel();
                }
                    
                return new ComparableJLabel(this, unnamedDisplayLabel);
            }
               
            case COLUMN_STATUS:
                // Status and priority are turned into display values through the number from
                // getValue().
                return SamUtilities.getVolumeCopyManagerCopyStatus(
                    volumeCopyInfo.getStatus().getValue());
         
            case COLUMN_TIMESTAMP:
                 // A completion time of 0 or less, for example 0, is not passed through and
                 // becomes UtilDate(-1L) instead.
                 if (volumeCopyInfo.getCopyCompleteTime() > 0L)
                     return new UtilDate(volumeCopyInfo.getCopyCompleteTime());
                 else return new UtilDate(-1L);
                     
            case COLUMN_PRIORITY:
                return SamUtilities.getVolumeCopyPriority(volumeCopyInfo.getCopyPriority().
                    getValue());
                        
            default:
            {
                // Any column index outside 0 to 4 gives an empty string.
                return "";
            }
        }
    }
     
    /**
     * Each of these is filled on first use by getColumnClass and reused after that.
     */
    static Class comparableJLabelClass;
    static Class utilDateClass;
    static Class stringClass;

    public Class getColumnClass(int column)
    {
        // Label columns report ComparableJLabel and column 3 reports UtilDate; every other column,
        // status and priority included, reports String.
        if (column == 0 || column == 1)
        {
            return comparableJLabelClass == null ? 
                (comparableJLabelClass = classForName("zaltevo.v0912api02.sam.volumecopy.CopyManagerJTableModel$ComparableJLabel")) :
                comparableJLabelClass;
        }
        
        if (column == 3)
        {
            return utilDateClass == null ? 
                   (utilDateClass = classForName("zaltevo.v0912api02.sam.util.UtilDate")) :
                   utilDateClass;
        }
        
        return stringClass == null ?
                (stringClass = classForName("java.lang.String")):
                stringClass;
    }                



                     
    public int getColumnCount()
    {
        return m_ColumnHeadings.length;
    }
    
    public String getColumnName(int columIndex)
    {
        // An index outside 0 to 4 throws ArrayIndexOutOfBoundsException.
        return m_ColumnHeadings[columIndex];
    }
    
    void updateProgressForCopy(VolumeCopyJTableRow row)
    {
        if (Trace.isTracing(72))
        {
            Trace.println(72, "Calling update progress on row: " +
                ((VolumeInterface) row.getVolumeCopyInfo().getSourceObjectInfo()).getDisplayLabel() + " ======= " +
                ((VolumeInterface) row.getVolumeCopyInfo().getTargetObjectInfo()).getDisplayLabel());
        }
        
        // Throws NullPointerException if setCopyManagerFrame has not been called.
        m_CopyManagerFrame.updateProgress(row);
    }               
    
    /**
     * Loads a class by name and turns a ClassNotFoundException into a NoClassDefFoundError, so
     * callers need no checked exception handling.
     */
    static Class classForName(String name)
    {
        try
        {
            return Class.forName(name);
        }
    
        catch (ClassNotFoundException e)
        {
            throw new NoClassDefFoundError(e.getMessage());
        }    
    }
    
    /**
     * Label cell that sorts by a ComparableUserLabel built from the same text it displays.
     */
    static class ComparableJLabel extends JLabel implements Comparable
    {
        private ComparableUserLabel m_UserLabel;
        private final CopyManagerJTableModel m_TableModel;
        
        public ComparableJLabel(CopyManagerJTableModel tableModel, String displayLabel)
        {
            super(displayLabel);
            m_TableModel = tableModel;
            m_UserLabel = new ComparableUserLabel(displayLabel);
        }
        
        public int compareTo(Object jLabel)
        {
            // The argument must be a ComparableJLabel; any other type throws ClassCastException.
            return m_UserLabel.compareTo(((ComparableJLabel) jLabel).
                getComparableUserLabel());
        }
        
        public ComparableUserLabel getComparableUserLabel()
        {
            return m_UserLabel;
        }
    }
}
