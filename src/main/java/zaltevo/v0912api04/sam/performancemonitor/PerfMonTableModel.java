package zaltevo.v0912api04.sam.performancemonitor;

import zaltevo.v0912api04.shared.SortEnabledTableModel;

import java.text.DecimalFormat;

/**
 * Used by the table to get / set data from the table.
 */
class PerfMonTableModel
    extends SortEnabledTableModel
{
    // Column indices of the data table.
    public static final int COLUMN_DEVICENAME = 0;
    public static final int COLUMN_TOTALIOS = 1;
    public static final int COLUMN_READPERCENT = 2;
    public static final int COLUMN_CACHEHITS = 3;
    public static final int COLUMN_KBPERSECOND = 4;
    public static final int COLUMN_MAXKBPERSECOND = 5;
    public static final int COLUMN_IOSPERSECOND = 6;
    public static final int COLUMN_MAXIOSPERSECOND = 7;

    // Headers for the data table.
    private final String[] m_ColumnHeadings = { Resource.getString( "PERF_DATA_TABLE_COLUMN_DEVICENAME_HEADER" ),
                                                Resource.getString( "PERF_DATA_TABLE_COLUMN_TOTALIOS_HEADER" ),
                                                Resource.getString( "PERF_DATA_TABLE_COLUMN_READPERCENT_HEADER" ),
                                                Resource.getString( "PERF_DATA_TABLE_COLUMN_CACHEHITS_HEADER" ),
                                                Resource.getString( "PERF_DATA_TABLE_COLUMN_KBPERSECOND_HEADER" ),
                                                Resource.getString( "PERF_DATA_TABLE_COLUMN_MAXKBPERSECOND_HEADER" ),
                                                Resource.getString( "PERF_DATA_TABLE_COLUMN_IOSPERSECOND_HEADER" ),
                                                Resource.getString( "PERF_DATA_TABLE_COLUMN_MAXIOSPERSECOND_HEADER" ) };

    private RowData[] m_TableData = null;

    // These are for correctly formatting numbers.
    private DecimalFormat m_FloatNumberFormatter;
    private DecimalFormat m_IntNumberFormatter;
    private DecimalFormat m_FloatNumberFormatterWithoutComma;
    private DecimalFormat m_IntNumberFormatterWithoutComma;

    /**
     * Base class constructor.
     */
    public PerfMonTableModel( RowData[] rowData )
    {
        super();
        m_TableData = rowData;
        m_FloatNumberFormatter = new DecimalFormat( Resource.getString( "FLOAT_FORMATTER_STRING" ) );
        m_IntNumberFormatter = new DecimalFormat( Resource.getString( "INTEGER_FORMATTER_STRING" ) );
        m_FloatNumberFormatterWithoutComma = new DecimalFormat( Resource.getString( "FLOAT_FORMATTER_STRING_WITHOUT_COMMA" ) );
        m_IntNumberFormatterWithoutComma = new DecimalFormat( Resource.getString( "INTEGER_FORMATTER_STRING_WITHOUT_COMMA" ) );
        setData( m_TableData );
    }

    /**
     * TableModel requires this for the class type for each of the columns.
     * @param columnIndex  The column index into the table that is being
     * queried.
     */
    public Class getColumnClass( int columnIndex )
    {
        Class returnedClass = null;
        if( m_TableData != null &&
            m_TableData.length > 0 )
        {
            returnedClass = getValueAt( 0, columnIndex ).getClass();
        }
        else
        {
            returnedClass = String.class;
        }

        return returnedClass;
    }

    /**
     * TableModel requires this to determine the number of columns that are
     * present in the array.
     * @return  The number of columns present in the array.
     */
    public int getColumnCount()
    {
        return( m_ColumnHeadings.length );
    }

    /**
     * Used when a column needs to be sorted, this returns the appropriate
     * column data based upon the column index passed in.
     * @param row  The RowData object of the row.
     * @param column  The column index into the array.
     * @return  A object which represents the data in the array at the specified
     * column index, or null for an invalid column index.
     */
    public Object getColumnAt( Object row, int column )
    {
        Object returnedValue = null;
        RowData currentRow = ( RowData )row;
        switch( column )
        {
            case COLUMN_DEVICENAME:
                returnedValue = new String( currentRow.getDeviceName() );
                break;
            case COLUMN_TOTALIOS:
                returnedValue = new Long( currentRow.getTotalIOs() );
                break;
            case COLUMN_READPERCENT:
                returnedValue = new Double( currentRow.getReadPercentage() );
                break;
            case COLUMN_CACHEHITS:
                returnedValue = new Double( currentRow.getCacheHitPercentage() );
                break;
            case COLUMN_KBPERSECOND:
                returnedValue = new Double( currentRow.getCurrentKBperSecond() );
                break;
            case COLUMN_MAXKBPERSECOND:
                returnedValue = new Double( currentRow.getMaximumKBperSecond() );
                break;
            case COLUMN_IOSPERSECOND:
                returnedValue = new Double( currentRow.getCurrentIOsPerSecond() );
                break;
            case COLUMN_MAXIOSPERSECOND:
                returnedValue = new Double( currentRow.getMaximumIOsPerSecond() );
                break;
            default:;
        }

        return returnedValue;
    }

    /**
     * Returns the formatted property value of the RowData object at the
     * specified column.
     * @param row  The RowData object to get the value from.
     * @param column  Specifies which column to get the value for.
     * @return  The String representation of the property column.
     */
    public String getFormattedValueAt( Object row, int column )
    {
        String returnedValue = null;
        RowData currentRow = ( RowData )row;
        switch( column )
        {
            case COLUMN_DEVICENAME:
                returnedValue = new String( currentRow.getDeviceName() );
                break;
            case COLUMN_TOTALIOS:
                returnedValue = m_IntNumberFormatter.format( currentRow.getTotalIOs() );
                break;
            case COLUMN_READPERCENT:
                returnedValue = m_FloatNumberFormatter.format( currentRow.getReadPercentage() );
                break;
            case COLUMN_CACHEHITS:
                returnedValue = m_FloatNumberFormatter.format( currentRow.getCacheHitPercentage() );
                break;
            case COLUMN_KBPERSECOND:
                returnedValue = m_FloatNumberFormatter.format( currentRow.getCurrentKBperSecond() );
                break;
            case COLUMN_MAXKBPERSECOND:
                returnedValue = m_FloatNumberFormatter.format( currentRow.getMaximumKBperSecond() );
                break;
            case COLUMN_IOSPERSECOND:
                returnedValue = m_FloatNumberFormatter.format( currentRow.getCurrentIOsPerSecond() );
                break;
            case COLUMN_MAXIOSPERSECOND:
                returnedValue = m_FloatNumberFormatter.format( currentRow.getMaximumIOsPerSecond() );
                break;
            default:;
        }

        return returnedValue;
    }

    /**
     * Returns the property value of the RowData object at the specified
     * column, formatted with the formatters that use no grouping commas.
     * @param row  The RowData object to get the value from.
     * @param column  The column index.
     * @return  A String representation of the object specified.
     */
    public String getFormattedValueWithoutCommaAt( Object row, int column )
    {
        String returnedValue = null;
        RowData currentRow = ( RowData )row;
        switch( column )
        {
            case COLUMN_DEVICENAME:
                returnedValue = new String( currentRow.getDeviceName() );
                break;
            case COLUMN_TOTALIOS:
                returnedValue = m_IntNumberFormatterWithoutComma.format( currentRow.getTotalIOs() );
                break;
            case COLUMN_READPERCENT:
                returnedValue = m_FloatNumberFormatterWithoutComma.format( currentRow.getReadPercentage() );
                break;
            case COLUMN_CACHEHITS:
                returnedValue = m_FloatNumberFormatterWithoutComma.format( currentRow.getCacheHitPercentage() );
                break;
            case COLUMN_KBPERSECOND:
                returnedValue = m_FloatNumberFormatterWithoutComma.format( currentRow.getCurrentKBperSecond() );
                break;
            case COLUMN_MAXKBPERSECOND:
                returnedValue = m_FloatNumberFormatterWithoutComma.format( currentRow.getMaximumKBperSecond() );
                break;
            case COLUMN_IOSPERSECOND:
                returnedValue = m_FloatNumberFormatterWithoutComma.format( currentRow.getCurrentIOsPerSecond() );
                break;
            case COLUMN_MAXIOSPERSECOND:
                returnedValue = m_FloatNumberFormatterWithoutComma.format( currentRow.getMaximumIOsPerSecond() );
                break;
            default:;
        }

        return returnedValue;
    }

    /**
     * TableModel requires this to get the names of each of the columns.
     * @param column  The column index into the table that is for retrieving
     * the text from.
     * @return  The header text from the table.
     */
    public String getColumnName( int column )
    {
        return( m_ColumnHeadings[column] );
    }
}
