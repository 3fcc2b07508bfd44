package zaltevo.v0912api03.sam.performancemonitor;

import zaltevo.v0912api03.shared.SortEnabledTableModel;

import java.text.DecimalFormat;

class PerfMonTableModel
    extends SortEnabledTableModel
{
    public static final int         COLUMN_DEVICENAME       = 0;
    public static final int         COLUMN_TOTALIOS         = 1;
    public static final int         COLUMN_READPERCENT      = 2;
    public static final int         COLUMN_CACHEHITS        = 3;
    public static final int         COLUMN_KBPERSECOND      = 4;
    public static final int         COLUMN_MAXKBPERSECOND   = 5;
    public static final int         COLUMN_IOSPERSECOND     = 6;
    public static final int         COLUMN_MAXIOSPERSECOND  = 7;

    /* Array containing the name of each table column heading. */     
    private final String[]      m_ColumnHeadings =
    {
        Resource.getString("PERF_DATA_TABLE_COLUMN_DEVICENAME_HEADER"),        
        Resource.getString("PERF_DATA_TABLE_COLUMN_TOTALIOS_HEADER"),          
        Resource.getString("PERF_DATA_TABLE_COLUMN_READPERCENT_HEADER"),       
        Resource.getString("PERF_DATA_TABLE_COLUMN_CACHEHITS_HEADER"),         
        Resource.getString("PERF_DATA_TABLE_COLUMN_KBPERSECOND_HEADER"),       
        Resource.getString("PERF_DATA_TABLE_COLUMN_MAXKBPERSECOND_HEADER"),    
        Resource.getString("PERF_DATA_TABLE_COLUMN_IOSPERSECOND_HEADER"),      
        Resource.getString("PERF_DATA_TABLE_COLUMN_MAXIOSPERSECOND_HEADER"),
    };

    /* This class is merely a modified wrapper for the RowData structure
    with support for display formatting and sorting. */
    private RowData[]           m_TableData       = null;

    /* Number formatters used for the formatted column values. */
    private DecimalFormat   m_FloatNumberFormatter;
    private DecimalFormat   m_IntNumberFormatter;
    private DecimalFormat   m_FloatNumberFormatterWithoutComma;
    private DecimalFormat   m_IntNumberFormatterWithoutComma;

    /**
     * This class provides some necessary table model methods.
     * @param tableData An array of RowData objects representing each entry in the table.
     */

    public PerfMonTableModel(
        RowData[]   tableData)
    {
        // Save the table data.
        m_TableData = tableData;

        // Setup number formatters that we will use for this data model.
        m_FloatNumberFormatter = new DecimalFormat(Resource.getString("FLOAT_FORMATTER_STRING"));
        m_IntNumberFormatter = new DecimalFormat(Resource.getString("INTEGER_FORMATTER_STRING"));
        m_FloatNumberFormatterWithoutComma = new DecimalFormat(Resource.getString("FLOAT_FORMATTER_STRING_WITHOUT_COMMA"));
        m_IntNumberFormatterWithoutComma = new DecimalFormat(Resource.getString("INTEGER_FORMATTER_STRING_WITHOUT_COMMA"));

        /* Sets the table data. */
        setData(tableData);
    }

    /**
     * Returns the class of the given column.
     */

    public Class getColumnClass(
        int columnIndex )
    {
        Object      columnObject;
        Class       columnClass;
        int         row = 0; /* All rows share the same column class, so just pick the
        first for simplicity. */

        // Setup the class for string to return when no data yet exists.
        if (stringClass == null)
        {
            // Class not found - get it for the first time.
            stringClass = classForName("java.lang.String");
        }

        // We need to run the get values method on the value that appears in row zero.
        if (m_TableData != null && m_TableData.length > 0)
        {
            // Get the class of the object in column, row zero.
            columnClass = getValueAt(row, columnIndex).getClass();
        }
        else
        {
            // Set the class to string by default.
            columnClass = (Class)stringClass;
        }
        return( columnClass );
    }

    /**
     * Returns the number of columns in the table model.
     */

    public int getColumnCount()
    {
        return m_ColumnHeadings.length;
    }

    /**
     * Returns the object in the specified column position.  At this level,
     * we are dealing strictly with objects that may be sorted!
     */

    public java.lang.Object getColumnAt(
        java.lang.Object rowObject,
        int columnIndex)
    {
        java.lang.Object    rtnValue = null;
        RowData rowData;

        // Cast the row object pointer to a RowData pointer.
        rowData = (RowData) rowObject;

        switch ( columnIndex ) {

            case COLUMN_DEVICENAME:
                // Set column zero string value.
                rtnValue = new String(rowData.getDeviceName());
                break;

            case COLUMN_TOTALIOS:
                // Set column one long value.
                rtnValue = new Long(rowData.getTotalIOs());
                break;

            case COLUMN_READPERCENT:
                // Set column two value.
                rtnValue = new Double(rowData.getReadPercentage());
                break;

            case COLUMN_CACHEHITS:
                // Set column three value.
                rtnValue = new Double(rowData.getCacheHitPercentage());
                break;

            case COLUMN_KBPERSECOND:
                // Set column four value.
                rtnValue = new Double(rowData.getCurrentKBperSecond());
                break;

            case COLUMN_MAXKBPERSECOND:
                // Set column five value.
                rtnValue = new Double(rowData.getMaximumKBperSecond());
                break;

            case COLUMN_IOSPERSECOND:
                // Set column six value.
                rtnValue = new Double(rowData.getCurrentIOsPerSecond());
                break;

            case COLUMN_MAXIOSPERSECOND:
                // Set column seven value.
                rtnValue = new Double(rowData.getMaximumIOsPerSecond());
                break;

        }

        return ( rtnValue );
    }

    /**
     * Returns a formatted display string of the object in the specified column position.
     */

    public java.lang.String getFormattedValueAt(
        java.lang.Object rowObject,
        int columnIndex)
    {
        java.lang.String    rtnValue = null;
        RowData             rowData;

        // Cast the row object pointer to a RowData pointer.
        rowData = (RowData) rowObject;

        switch ( columnIndex ) {

            case COLUMN_DEVICENAME:
                // Set column zero string value.
                rtnValue = new String(rowData.getDeviceName());
                break;

            case COLUMN_TOTALIOS:
                // Set column one long value.
                rtnValue = m_IntNumberFormatter.format(rowData.getTotalIOs());
                break;

            case COLUMN_READPERCENT:
                // Set column two value.
                rtnValue = m_FloatNumberFormatter.format(rowData.getReadPercentage());
                break;

            case COLUMN_CACHEHITS:
                // Set column three value.
                rtnValue = m_FloatNumberFormatter.format(rowData.getCacheHitPercentage());
                break;

            case COLUMN_KBPERSECOND:
                // Set column four value.
                rtnValue = m_FloatNumberFormatter.format(rowData.getCurrentKBperSecond());
                break;

            case COLUMN_MAXKBPERSECOND:
                // Set column five value.
                rtnValue = m_FloatNumberFormatter.format(rowData.getMaximumKBperSecond());
                break;

            case COLUMN_IOSPERSECOND:
                // Set column six value.
                rtnValue = m_FloatNumberFormatter.format(rowData.getCurrentIOsPerSecond());
                break;

            case COLUMN_MAXIOSPERSECOND:
                // Set column seven value.
                rtnValue = m_FloatNumberFormatter.format(rowData.getMaximumIOsPerSecond());
                break;

        }

        return ( rtnValue );
    }

    /**
     * Returns a formatted display string, without the comma, of the object in the specified column position.
     */

    public java.lang.String getFormattedValueWithoutCommaAt(
        java.lang.Object rowObject,
        int columnIndex)
    {
        java.lang.String    rtnValue = null;
        RowData             rowData;

        // Cast the row object pointer to a RowData pointer.
        rowData = (RowData) rowObject;

        switch ( columnIndex ) {

            case COLUMN_DEVICENAME:
                // Set column zero string value.
                rtnValue = new String(rowData.getDeviceName());
                break;

            case COLUMN_TOTALIOS:
                // Set column one long value.
                rtnValue = m_IntNumberFormatterWithoutComma.format(rowData.getTotalIOs());
                break;

            case COLUMN_READPERCENT:
                // Set column two value.
                rtnValue = m_FloatNumberFormatterWithoutComma.format(rowData.getReadPercentage());
                break;

            case COLUMN_CACHEHITS:
                // Set column three value.
                rtnValue = m_FloatNumberFormatterWithoutComma.format(rowData.getCacheHitPercentage());
                break;

            case COLUMN_KBPERSECOND:
                // Set column four value.
                rtnValue = m_FloatNumberFormatterWithoutComma.format(rowData.getCurrentKBperSecond());
                break;

            case COLUMN_MAXKBPERSECOND:
                // Set column five value.
                rtnValue = m_FloatNumberFormatterWithoutComma.format(rowData.getMaximumKBperSecond());
                break;

            case COLUMN_IOSPERSECOND:
                // Set column six value.
                rtnValue = m_FloatNumberFormatterWithoutComma.format(rowData.getCurrentIOsPerSecond());
                break;

            case COLUMN_MAXIOSPERSECOND:
                // Set column seven value.
                rtnValue = m_FloatNumberFormatterWithoutComma.format(rowData.getMaximumIOsPerSecond());
                break;

        }

        return ( rtnValue );
    }

    /**
     * This method is called to return the name of the specified column
     * position.
     */

    public String getColumnName(
        int column)
    {
        return m_ColumnHeadings[column];
    }

    /**
     * Cached String class, looked up by name once and reused.
     */

    static Class stringClass;
    static Class classForName(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch (ClassNotFoundException cnfe)
        {
            // The named class is expected to always be present.
            throw new NoClassDefFoundError(cnfe.getMessage());
        }
    }
}
