/*
 * Serves a Swing table model straight from a list of row lists and a list of headings, both held
 * by reference, so rows and headings added to those lists after construction show up once the
 * table reads the model again.
 */
package zaltevo.v1153api1.sam.configuration;

import zaltevo.trace.Trace;

import java.util.ArrayList;
import java.util.logging.Level;

import javax.swing.table.AbstractTableModel;

/**
 * A table model backed by a list of row lists and a list of column headings.
 *
 */
class ControllerPropertiesTableModel extends AbstractTableModel
{

    private ArrayList m_Data;
    private ArrayList m_ColumnHeadings;
    
    public ControllerPropertiesTableModel(ArrayList data, ArrayList columns)
    {
        m_Data = data;
        m_ColumnHeadings = columns;
    }

    public int getRowCount()
    {
        return m_Data.size();
    }

    public int getColumnCount()
    {
        // The column count comes from the headings alone, not from the row lengths.
        return m_ColumnHeadings.size();
    }

    public Object getValueAt(int row, int column)
    {
        // A bad row or column index, or a row shorter than the headings, is logged, and the error
        // text is shown in that cell instead of throwing.
        try
        {
            ArrayList rowData = (ArrayList)(m_Data.get(row));
            return rowData.get(column);
        }
        catch(Exception e)
        {
            Trace.println(79, Level.WARNING,
                "FibreHostInterfaceDialog:getValueAt" + 
                Resource.getString("ERROR_HOST_INTERFACE_EMPTY"));
            return Resource.getString("ERROR_HOST_INTERFACE_EMPTY");
        }
        
    }
    
    /**
     * Set the value of a cell and notify listeners that the row changed.
     */
    public void setValueAt(Object newValue,
        int row, int column)
    {
        ArrayList rowData = (ArrayList)(m_Data.get(row));
        rowData.set(column, newValue);
        // Listeners such as the JTable repaint only this row.
        fireTableRowsUpdated(row, row);
    }

    public String getColumnName(int column)
    {
        return (String)m_ColumnHeadings.get(column);
    }
}
