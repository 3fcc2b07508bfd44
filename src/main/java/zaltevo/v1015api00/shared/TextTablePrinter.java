package zaltevo.v1015api00.shared;

import zaltevo.trace.Trace;

import java.util.Enumeration;
import java.util.Vector;

/*
 * This class repesents a formatting utility to create properly formatted
 * text tables.
 *
 * NOTE: This class is not thread save. If thread saftey is required, the
 * programmer must provide the thread saftey through the use of
 * synchronization.
 */
public class TextTablePrinter {
    // Width of column head and column data will exceed this colum widths. If
    // data exceeds this value, this much space will be left before the next
    // column is drawn.
    private int m_InterColumnSpaces;

    // Vector to store the data for the columns, each element is a row array
    // containing column data. This data is stored as it is added and this
    // prevents the caller from having to make both getColHeader() and
    // getRowData() calls in the correct order
    private Vector m_ColumnData;

    // The head for each column. The index of this array represents which
    // column the head is for.
    private String[] m_ColumnHeads;

    // The size that all rows of the table should be indented. To allow nesting
    // of tables.
    private int m_Indentation = 0;

    // Each entries value repesents the width of column at index N. The entries
    // do not include the value in m_InterColumnSpaces. The entries exclude
    // the indentation. These values need to set manually. If these values are
    // not set, the width for each column will be set based on the space
    // needed for each row. This may cause large gaps in the table
    private int[] m_MaxColumnWidths;

    // The width of the column head text. This simplifies our calculations for
    // adding columns. This values are set by calcColHeadWidths()
    private int[] m_ColumnHeadWidths;

    // Has getColHeader() been run?
    private boolean m_IsHeaderRendered;

    // Is data allowed to be trucated by addRowData?
    private boolean m_AllowTruncation = false;

    // The line separator used in the column heads and table data.
    private static final String m_NewLine = System.getProperty("line.separator");

    // Default width multiplier for column widths. Column heads will have
    // this size times the length of the string.
    static final float DEFAULT_COLUMN_WIDTH_PERCENT = 1.15f;

    // Character used for indentation and padding.
    private static final String SPACE = " ";

    /**
     * This constructor takes in a array of strings which are the tables column
     * headers.
     * 
     * @param s1 - An array of Strings which represent the column headers
     */
    public TextTablePrinter(String[] s1) {
        String[] s2 = new String[s1.length];

        clear();
        System.arraycopy(s1, 0, s2, 0, s1.length);

        this.m_ColumnHeads = s2;
    }

    /**
     * This constructor takes in the number of columns in the table.
     *
     * @param i - The number of columns in the table.
     */
    public TextTablePrinter(int i) {
        String[] strings = new String[i];
        for (int j = 0; j < i; j++) {
            strings[j] = new String(SPACE);
        }

        clear();

        this.m_ColumnHeads = strings;
    }

    /**
     * This method sets the minimum number of spaces between two columns that
     * will be printed. If passed in a negativ number the value will not be
     * set.
     * 
     * @param i The number of spaces between columns.
     */
    public void setInterColSpaces(int i) {
        if (i > -1) {
            m_InterColumnSpaces = i;
        }
    }
    // end setInterColSpaces();

    /**
     * This method allows you to add a column to this table.
     * 
     * @param columnHead - A string that represents a field to print straight
     * above the next column to add.
     */
    public void addColHead(String columnHead) {
        String[] strings;

        strings = new String[m_ColumnHeads.length + 1];

        int i;

        int n = m_ColumnHeads.length;
        for (i = 0; i < n; i++) {
            strings[i] = m_ColumnHeads[i];
        }

        // Since loop exited i = m_ColumnHead.length the below is the last
        // element
        strings[i] = columnHead;

        // Set the new array to our colmn head array.
        m_ColumnHeads = strings;
    }

    /**
     * This method sets maxuimm widths that each column may be when checking
     * additional values. The initial calculation that are produced by
     * constructor of this class and column values of each added column are
     * calculated based on the values of this method, but the size of the table
     * will be determined by the number of columns and the values set here.
     * 
     * @param maxColumnWidths - A int array that represents the number of
     * spaces that each column we allow to be printed
     */
    public void setMaxColWidths(int[] maxColumnWidths) {
        m_MaxColumnWidths = maxColumnWidths;
    }

    /**
     * This method returns the current column headers in a well formated String.
     * NOTE: After this method is ran ALL added column heads MUST correspond
     * what is returned by getColHeader(), other wise your data will be skewed.
     * If you would like to add a column and you already ran this method you
     * will need to set a new TextTablePrinter for this table.
     * 
     * @return A Sting that has all its columnheaeds and spacing set.
     */
    public String getColHeader() {
        int i;

        int z;

        StringBuffer s = null;
        StringBuffer t = null;

        calcColHeadWidths();

        s = new StringBuffer(256);
        t = new StringBuffer(50);

        // Print a number of spaces = to the tables indent value
        for (z = 0; z < m_Indentation; z++) {
            s.append(SPACE);
        }

        // Contruct and add the table column heads on to the table.
        for (i = 0; i < m_ColumnHeads.length; i++) {
            // Check max length
            if (m_AllowTruncation && ((m_ColumnHeads[i].length()) > (m_MaxColumnWidths[i]))) {
                t.append(m_ColumnHeads[i]);
                t.setLength(m_MaxColumnWidths[i]);
                s.append(t.toString());
                t.setLength(0);
            } else {
                s.append(m_ColumnHeads[i]);
            }
            s.append(spaceFillForColumn(i, m_ColumnHeads[i].length()));
        }

        // Once this method is run column widths chage things due to data
        m_IsHeaderRendered = true;

        return s.toString();
    }

    /**
     * This method returns the data of the table.
     * 
     * @return Returns the table data.
     */
    public String getTableData() {
        int columnIndex;

        Enumeration enumeration;

        StringBuffer s = null;
        String[] currentRow = null;

        s = new StringBuffer(2048);

        // Iterate through the table.
        for (enumeration = m_ColumnData.elements(); enumeration.hasMoreElements();) {
            // Print a number of spaces = to the tables indent value
            for (columnIndex = 0; columnIndex < m_Indentation; columnIndex++) {
                s.append(SPACE);
            }

            currentRow = (String[]) enumeration.nextElement();

            // Add column values.
            for (columnIndex = 0; columnIndex < currentRow.length; columnIndex++) {
                s.append(currentRow[columnIndex]);
                s.append(spaceFillForColumn(columnIndex, currentRow[columnIndex].length()));
            }
            s.append(m_NewLine);
        }
        return s.toString();
    }

    /**
     * This method will add a row of data to the table's array of rows.
     * 
     * @param rowData - A string of the table data to add to the table. The
     * data.length() must be the same length as the columnHead array.
     * 
     * @throws IndexOutOfBoundsException if the column length is different from
     * the row data length.
     */
    public void addRowData(String[] rowData) throws IndexOutOfBoundsException {
        int i;

        int currentFieldLen;

        // Make sure that the rowData refs match other objs.
        String rowDataCopy[] = new String[rowData.length];

        // New fields may increase col widths.
        calcColHeadWidths();

        // Do a length check,
        if (rowData.length != m_ColumnHeads.length) {
            Trace.println(79, "Error occured in addRowData, columns length "
                    + "different from column headers length");
            throw new IndexOutOfBoundsException(SharedResource.getString("ERROR_INVALID_COLUMN_HEADER_ARRAY_LENGTH"));
        } else if (rowData.length != m_MaxColumnWidths.length) {
            Trace.println(79, "Error occured in addRowData, columns length "
                    + "different from max column widths length");
            throw new IndexOutOfBoundsException(SharedResource.getString("ERROR_INVALID_MAX_COLUMN_ARRAY_LENGTH"));
        }

        // Copy the data so we don't have references to a table that can
        // change. This is not the best solution, but it is fast.
        System.arraycopy(rowData, 0, rowDataCopy, 0, rowData.length);

        // Calc what effect adding the additional row has on the table
        for (i = 0; i < rowDataCopy.length; i++) {
            currentFieldLen = rowDataCopy[i].length();

            // If the length is longer and we don't truncation Ignore the
            // max width.
            if (currentFieldLen > m_ColumnHeadWidths[i]) {
                // If length < max or max has not been set.
                if ((currentFieldLen < m_MaxColumnWidths[i] && !m_IsHeaderRendered) || !m_AllowTruncation) {
                    m_ColumnHeadWidths[i] = currentFieldLen;
                }
            }
            // If we allow the data to be truncated, go ahead and set
            // it
            if (m_AllowTruncation && (currentFieldLen > m_MaxColumnWidths[i])) {
                StringBuffer s = new StringBuffer(rowDataCopy[i]);
                s.setLength(m_MaxColumnWidths[i]);
                rowDataCopy[i] = s.toString();
                m_ColumnHeadWidths[i] = m_MaxColumnWidths[i];
            }
        }

        m_ColumnData.addElement(rowDataCopy);
    }

    /**
     * This method clears all the current data in this table and resets the
     * table to its default values. Basicly to use this table again you have to
     * reset each value for the column headers, and max values. After this can
     * run addRowData();
     */
    public void clear() {
        m_ColumnHeads = new String[0];
        m_InterColumnSpaces = 2;
        m_MaxColumnWidths = new int[0];
        m_ColumnHeadWidths = new int[0];
        m_IsHeaderRendered = false;
        m_ColumnData = new Vector();
    }

    /**
     * This method sets the number of spaces to preceed the side of the table
     * with when printing getTableData() and getColHeader().
     * 
     * @param i The number of columns that the table should be indented, or
     * inset from the left.
     */
    public void setIndentation(int i) {
        m_Indentation = i;
    }

    /**
     * This method calculates the initial width of each column from the length
     * of its column head.
     */
    private void calcColHeadWidths() {
        int i;

        // once this is set it can't be changed
        if (m_ColumnHeadWidths.length > 0) {
            return;
        }

        // Do we already have column widths set, make sure we have that many
        if (m_MaxColumnWidths.length == 0 || m_MaxColumnWidths.length < m_ColumnHeads.length) {
            calcDefaultMaxColWidths();
        }

        m_ColumnHeadWidths = new int[m_ColumnHeads.length];
        // Set the defaults
        for (i = 0; i < m_ColumnHeads.length; i++) {
            m_ColumnHeadWidths[i] = (m_AllowTruncation && ((m_ColumnHeads[i].length()) > (m_MaxColumnWidths[i]))) ? m_MaxColumnWidths[i]
                    : m_ColumnHeads[i].length();
        }
    }
    // end calcColHeadWidths();

    /**
     * This method determines if a field length is greter or equal to the column
     * heads column length and returns the string with right side padded as
     * needed
     * 
     * @param fieldLength The length of the field to pad
     * @param fieldIndex The field index of the the column we are running
     * currently
     * 
     * @return A string of spaces that pads the field to the column width
     * followed by the inter column spaces
     */
    private String spaceFillForColumn(int fieldIndex, int fieldLength) {
        int a;

        StringBuffer s = new StringBuffer(35);

        if (fieldIndex >= m_ColumnHeadWidths.length) {
            return "";
        }

        a = m_ColumnHeadWidths[fieldIndex] - fieldLength;

        a = (a > 0) ? (a + m_InterColumnSpaces) : m_InterColumnSpaces;

        for (int z = 0; z < a; z++) {
            s.append(SPACE);
        }

        return s.toString();
    }

    /**
     * This method calculates the default m_MaxColumnWidths[] values. The method
     * extrapolates the max width from the m_ColumnHeads widget String length
     */
    private void calcDefaultMaxColWidths() {
        int i = 0;

        boolean retainVals;

        int maxColWidths[];

        maxColWidths = new int[m_ColumnHeads.length];
        retainVals = true;

        if (m_MaxColumnWidths.length == 0) {
            m_MaxColumnWidths = new int[m_ColumnHeads.length];
            retainVals = false;
        }

        // Retain values previously set for widths
        if (retainVals) {
            for (i = 0; i < m_MaxColumnWidths.length; i++) {
                maxColWidths[i] = m_MaxColumnWidths[i];
            }
        }
        // Set the rest of the max col widths, no effect second time.
        for (; i < m_ColumnHeads.length; i++) {
            maxColWidths[i] = (int) (m_ColumnHeads[i].length() * DEFAULT_COLUMN_WIDTH_PERCENT);
        }
        // Set as mem but
        m_MaxColumnWidths = maxColWidths;
    }

}
// end class TextTablePrinter();
