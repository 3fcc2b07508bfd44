/*
 * Table model that turns a list of statistic maps into rows of Object arrays. setData reads each
 * map by the column names given to the constructor, so a map key must equal a column name exactly.
 * It then passes the rows to SortEnabledTableModel, which hands each row back through getColumnAt.
 * Column 0 is reported as String and every other column as Number.
 */
package zaltevo.v1036api01.sam.advanced.iscsistatistics;

import zaltevo.trace.Trace;
import zaltevo.v1036api01.shared.SortEnabledTableModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;
import java.util.Vector;

class StatisticsSortEnabledTableModel extends SortEnabledTableModel
{
    private String[] m_columns;
    private String[] m_tooltips;
    /**
     * Reused across setData calls: it is cleared rather than replaced, so the same list object
     * goes to the superclass each time.
     */
    private ArrayList m_rowList;
    
    public StatisticsSortEnabledTableModel(String[] columns,
            String[] tooltips)
    {
        m_rowList = new ArrayList();
        m_columns = columns;
        m_tooltips = tooltips;
        
        // Arrays.asList throws on a null array, so columns and tooltips must be non-null while
        // trace level 94 is on.
        if (Trace.isTracing(94))
        {
            Trace.println(94, 
                    "columns = " + Arrays.asList(columns)); 
            Trace.println(94, 
                    "tooltips = " + Arrays.asList(tooltips));
        }
    }
    
    public String[] getTooltips()
    {
        return m_tooltips;
    }
    
    public String[] getColumns()
    {
        return m_columns;
    }
    
    public void setData(Vector iscsiStatistics)
    {
        //${AT-:Trace.STATISTICS:setting table model data}
        Trace.println(94, "setting table model data");
        
        m_rowList.clear();
        
        for (int i = 0; i < iscsiStatistics.size(); i++)
        {
            // Each element must be a Map. A column name missing from it leaves null in that cell:
            // columns {Name, Rx} and map {Name=eth0} give the row [eth0, null].
            Map statMap = (Map) iscsiStatistics.get(i);
            
            Object[] row = new Object[m_columns.length];
            for(int col = 0; col < m_columns.length; ++col)
            {
                row[col] = statMap.get(m_columns[col]);
            }
            
            m_rowList.add(row);
        }
        
        if (Trace.isTracing(94))
        {
            //${AT-:Trace.STATISTICS:rows = <List>}
            Trace.println(94, "rows = " + m_rowList); 
        }
        
        super.setData(m_rowList);
        
        //${AT-:Trace.STATISTICS:set table model data}
        Trace.println(94, "set table model data");
    }
        
    public String getColumnName(int column)
    {
        return m_columns[column];
    }
    
    public Class getColumnClass(int column)
    {
        // Assumes the first column holds a label and every later column a numeric value.
        return (column == 0 ? String.class : Number.class);
    }
    
    public int getColumnCount()
    {
        return m_columns.length;
    }
    
    protected Object getColumnAt(Object row, int column)
    {
        return (row != null ? ((Object[]) row)[column] : null);
    }
}
