/*
 * Turns a Vector of Maps keyed by column name into Object[] rows in column order and hands them to
 * SortEnabledTableModel, which reads cells back through getColumnAt. The column name strings serve
 * as both the map keys and the displayed headers. Tooltips are only stored and returned here.
 */
package zaltevo.v1050api07.sam.advanced.iscsistatistics;

import zaltevo.trace.Trace;
import zaltevo.v1050api07.shared.SortEnabledTableModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;
import java.util.Vector;

class StatisticsSortEnabledTableModel extends SortEnabledTableModel
{
    private String[] m_columns;
    private String[] m_tooltips;

    /**
     * The same list instance is refilled on every setData call and passed to the superclass each
     * time.
     */
    private ArrayList m_rowList = new ArrayList();

    public StatisticsSortEnabledTableModel( String[] columns, String[] tooltips )
    {
        super();

        m_columns = columns;
        m_tooltips = tooltips;

        if ( Trace.isTracing( 94 ) )
        {
            Trace.println( 94, "columns = " + Arrays.asList( columns ) );
            Trace.println( 94, "tooltips = " + Arrays.asList( tooltips ) );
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

    public void setData( Vector data )
    {
        Trace.println( 94, "setting table model data" );

        // Cleared first so rows from an earlier data set don't pile up with the new ones.
        m_rowList.clear();

        for ( int r = 0; r < data.size(); r++ )
        {
            Map rawRow = (Map) data.get( r );
            Object[] processedRow = new Object[ m_columns.length ];

            for ( int c = 0; c < m_columns.length; c++ )
            {
                // A row missing a column's key gets null in that cell; for columns {"Name","Rx"}
                // and a map holding only "Name"="a", the row is ["a", null].
                processedRow[c] = rawRow.get( m_columns[c] );
            }
            m_rowList.add( processedRow );
        }

        if ( Trace.isTracing( 94 ) )
        {
            Trace.println( 94, "rows = " + m_rowList );
        }

        super.setData( m_rowList );

        Trace.println( 94, "set table model data" );
    }

    // TableModel Methods

    public String getColumnName( int column )
    {
        return m_columns[ column ];
    }

    public Class getColumnClass( int column )
    {
        // Column 0 is text and every other column is reported as Number, which JTable uses to pick
        // numeric renderers.
        return ( column == 0 ) ? String.class : Number.class;
    }

    public int getColumnCount()
    {
        return m_columns.length;
    }
    // SortEnabledTableModel Method

    protected Object getColumnAt( Object row, int column )
    {
        // The row is expected to be an Object[] built by setData; a null row yields a null cell.
        return row != null ? ( (Object[]) row )[column] : null;
    }
}
