/*
 * Supplies a sortable table of performance data with one RowData per row and eight fixed columns,
 * from device name to maximum IOs per second. getColumnAt returns raw values: a String for the
 * name, a Long for total IOs and a Double for each percentage or rate. getFormattedValueAt and
 * getFormattedValueWithoutCommaAt turn the same fields into text using DecimalFormat patterns read
 * from resources. An integer pattern is used for total IOs and a float pattern for every other
 * numeric column. Column classes come from the first row's values, with String used when there is
 * no data.
 */
package zaltevo.v0912api02.sam.performancemonitor;

import zaltevo.v0912api02.shared.SortEnabledTableModel;

import java.text.DecimalFormat;

class PerfMonTableModel extends SortEnabledTableModel {

    /**
     * These indices must match the order of m_ColumnHeadings and the case labels in all three
     * switch methods. Adding a column means updating all four places.
     */
    public static final int COLUMN_DEVICENAME = 0;
    public static final int COLUMN_TOTALIOS = 1;
    public static final int COLUMN_READPERCENT = 2;
    public static final int COLUMN_CACHEHITS = 3;
    public static final int COLUMN_KBPERSECOND = 4;
    public static final int COLUMN_MAXKBPERSECOND = 5;
    public static final int COLUMN_IOSPERSECOND = 6;
    public static final int COLUMN_MAXIOSPERSECOND = 7;

    /**
     * Indexed by the COLUMN_ constants, and its length is the column count, so this array fixes
     * the table's width at eight.
     */
    private final String[] m_ColumnHeadings = new String[]{
        Resource.getString("PERF_DATA_TABLE_COLUMN_DEVICENAME_HEADER"),
        Resource.getString("PERF_DATA_TABLE_COLUMN_TOTALIOS_HEADER"),
        Resource.getString("PERF_DATA_TABLE_COLUMN_READPERCENT_HEADER"),
        Resource.getString("PERF_DATA_TABLE_COLUMN_CACHEHITS_HEADER"),
        Resource.getString("PERF_DATA_TABLE_COLUMN_KBPERSECOND_HEADER"),
        Resource.getString("PERF_DATA_TABLE_COLUMN_MAXKBPERSECOND_HEADER"),
        Resource.getString("PERF_DATA_TABLE_COLUMN_IOSPERSECOND_HEADER"),
        Resource.getString("PERF_DATA_TABLE_COLUMN_MAXIOSPERSECOND_HEADER")
    };
    /**
     * Set only in the constructor and used by getColumnClass to decide whether a first row exists.
     */
    private RowData[] m_TableData = null;
    private DecimalFormat m_FloatNumberFormatter;
    private DecimalFormat m_IntNumberFormatter;
    private DecimalFormat m_FloatNumberFormatterWithoutComma;
    private DecimalFormat m_IntNumberFormatterWithoutComma;

    /**
     * The four DecimalFormat instances are built once from resource patterns and reused for every
     * cell. A malformed pattern makes the DecimalFormat constructor throw IllegalArgumentException
     * here.
     */
    public PerfMonTableModel(RowData[] data) {
        m_TableData = data;
        m_FloatNumberFormatter = new DecimalFormat(Resource.getString("FLOAT_FORMATTER_STRING"));
        m_IntNumberFormatter = new DecimalFormat(Resource.getString("INTEGER_FORMATTER_STRING"));
        m_FloatNumberFormatterWithoutComma =
            new DecimalFormat(Resource.getString("FLOAT_FORMATTER_STRING_WITHOUT_COMMA"));
        m_IntNumberFormatterWithoutComma =
            new DecimalFormat(Resource.getString("INTEGER_FORMATTER_STRING_WITHOUT_COMMA"));

        setData(data);
    }

    /**
     * With at least one row, the class is the runtime class of the value getValueAt returns for
     * row 0 in this column, so it follows the data rather than a fixed table. With null or empty
     * data, every column reports String, whose Class object is looked up once and cached in
     * stringClass.
     */
    public Class getColumnClass(int col) {
        final int row = 0;
        Object element = null;
        Class returnClass;

        if (m_TableData != null && m_TableData.length > 0) {
            returnClass = getValueAt(row, col).getClass();
        } else {
            if (stringClass == null) {
                returnClass = (stringClass = classForName("java.lang.String"));
            } else {
                returnClass = stringClass;
            }
        }
        return returnClass;
    }

    public int getColumnCount() {
        return m_ColumnHeadings.length;
    }

    /**
     * Boxes each field so the value carries its numeric type, for example a Long for total IOs and
     * a Double for read percentage. An index outside 0 to 7 falls to default and returns null.
     */
    public Object getColumnAt(Object record, int colIdx) {
        Object column = null;
        RowData row = (RowData)record;

        switch(colIdx) {
            case COLUMN_DEVICENAME: {
                column = new String(row.getDeviceName());
                break;
            }
            case COLUMN_TOTALIOS: {
                column = new Long(row.getTotalIOs());
                break;
            }
            case COLUMN_READPERCENT: {
                column = new Double(row.getReadPercentage());
                break;
            }
            case COLUMN_CACHEHITS: {
                column = new Double(row.getCacheHitPercentage());
                break;
            }
            case COLUMN_KBPERSECOND: {
                column = new Double(row.getCurrentKBperSecond());
                break;
            }
            case COLUMN_MAXKBPERSECOND: {
                column = new Double(row.getMaximumKBperSecond());
                break;
            }
            case COLUMN_IOSPERSECOND: {
                column = new Double(row.getCurrentIOsPerSecond());
                break;
            }
            case COLUMN_MAXIOSPERSECOND: {
                column = new Double(row.getMaximumIOsPerSecond());
                break;
            }
            default: {
                break;
            }
        }
        return column;
    }

    /**
     * Total IOs uses the integer pattern and the six percentage and rate columns use the float
     * pattern. The device name is returned unformatted, and an unknown column index returns null.
     */
    public String getFormattedValueAt(Object record, int colIdx) {
        String column = null;
        RowData row = (RowData)record;

        switch(colIdx) {
            case COLUMN_DEVICENAME: {
                column = new String(row.getDeviceName());
                break;
            }
            case COLUMN_TOTALIOS: {
                column = m_IntNumberFormatter.format(row.getTotalIOs());
                break;
            }
            case COLUMN_READPERCENT: {
                column = m_FloatNumberFormatter.format(row.getReadPercentage());
                break;
            }
            case COLUMN_CACHEHITS: {
                column = m_FloatNumberFormatter.format(row.getCacheHitPercentage());
                break;
            }
            case COLUMN_KBPERSECOND: {
                column = m_FloatNumberFormatter.format(row.getCurrentKBperSecond());
                break;
            }
            case COLUMN_MAXKBPERSECOND: {
                column = m_FloatNumberFormatter.format(row.getMaximumKBperSecond());
                break;
            }
            case COLUMN_IOSPERSECOND: {
                column = m_FloatNumberFormatter.format(row.getCurrentIOsPerSecond());
                break;
            }
            case COLUMN_MAXIOSPERSECOND: {
                column = m_FloatNumberFormatter.format(row.getMaximumIOsPerSecond());
                break;
            }
            default: {
                break;
            }
        }
        return column;
    }

    /**
     * Same column mapping as getFormattedValueAt, but it uses the two formatters built from the
     * *_WITHOUT_COMMA resource patterns.
     */
    public String getFormattedValueWithoutCommaAt(Object record, int colIdx) {
        String column = null;
        RowData row = (RowData) record;

        switch (colIdx) {
            case COLUMN_DEVICENAME: {
                column = new String(row.getDeviceName());
                break;
            }
            case COLUMN_TOTALIOS: {
                column = m_IntNumberFormatterWithoutComma.format(row.getTotalIOs());
                break;
            }
            case COLUMN_READPERCENT: {
                column = m_FloatNumberFormatterWithoutComma.format(row.getReadPercentage());
                break;
            }
            case COLUMN_CACHEHITS: {
                column = m_FloatNumberFormatterWithoutComma.format(row.getCacheHitPercentage());
                break;
            }
            case COLUMN_KBPERSECOND: {
                column = m_FloatNumberFormatterWithoutComma.format(row.getCurrentKBperSecond());
                break;
            }
            case COLUMN_MAXKBPERSECOND: {
                column = m_FloatNumberFormatterWithoutComma.format(row.getMaximumKBperSecond());
                break;
            }
            case COLUMN_IOSPERSECOND: {
                column = m_FloatNumberFormatterWithoutComma.format(row.getCurrentIOsPerSecond());
                break;
            }
            case COLUMN_MAXIOSPERSECOND: {
                column = m_FloatNumberFormatterWithoutComma.format(row.getMaximumIOsPerSecond());
                break;
            }
            default: {
                break;
            }
        }
        return column;
    }

    /**
     * A column index outside 0 to 7 throws ArrayIndexOutOfBoundsException.
     */
    public String getColumnName(int column) {
        return m_ColumnHeadings[column];
    }

    /**
     * Lazily filled by getColumnClass on the first lookup with no rows, then reused.
     */
    static private Class stringClass;
    /**
     * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError, so callers
     * such as getColumnClass need no try block.
     */
    static Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException exception) {
            throw new NoClassDefFoundError(exception.getMessage());
        }
    }

}
