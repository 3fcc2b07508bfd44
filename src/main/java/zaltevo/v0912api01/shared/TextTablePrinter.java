package zaltevo.v0912api01.shared;

import zaltevo.trace.Trace;

import java.util.Enumeration;
import java.util.Vector;

/**
 * TextTablePrinter is a class that can take a set of column headers and
 * a matrix of 1 or more columns of data, and will format it into a text
 * based table rendered as a string.  The layout can be adjusted by setting
 * the number of inter column spaces, the indentation, or the max
 * column widths.
 *
 */
public class TextTablePrinter
{
    private String[] m_ColumnHeads;
    private int      m_InterColumnSpaces;
    private int      m_Indentation = 0;
    private int[]    m_MaxColumnWidths;
    private int[]    m_ColumnHeadWidths;
    private Vector   m_ColumnData;
    private boolean  m_IsHeaderRendered;

    final static float DEFAULT_COLUMN_WIDTH_PERCENT = 1.15f;

    private static final String m_NewLine ;

    private static final String SPACE = " ";

    static
    {
        m_NewLine = System.getProperty("line.separator");
    }

    /**
     * TextTablePrinter is public constructor for creating a TextTablePrinter
     * object.
     * @param  columnHeads is required data set each column names for this
     * TextTablePrinter.  This data must be set at instantiation time.
     */
    public TextTablePrinter(String[] columnHeads)
    {
        String[] localColumnHeads = new String[columnHeads.length];

        clear();

        // Copy the local columns headers
        System.arraycopy(columnHeads, 0, localColumnHeads, 0, columnHeads.length);
        m_ColumnHeads = localColumnHeads;
    }

    /**
     * setIntercolumnspaces let the user designate how may spaces will
     * lie between columns on a given line.
     * @param intercolumnspaces must be > -1
     */
    public void setInterColSpaces(int intercolumnspaces)
    {
        if (intercolumnspaces > -1) m_InterColumnSpaces = intercolumnspaces;
    }

    /**
     * addColumnsHead will add new column head to the end of the column head set
     * @return  none
     */
    public void addColHead(String newSColumnHead)
    {
        String[] newColumnHeads = new String[m_ColumnHeads.length + 1];
        int i;

        for (i = 0; i < m_ColumnHeads.length; i++) {
            newColumnHeads[i] = m_ColumnHeads[i];
        }

        newColumnHeads[i] = newSColumnHead;

        m_ColumnHeads = newColumnHeads;
    }

    /**
     * setMaxColWidths designates the maximum number of characters
     *   for a given class
     * @param  nMaxColWidths is the number of values to set as the
     *   as maximum column widths
     * @return none
     */
    public void setMaxColWidths(int[] nMaxColWidths)
    {
        m_MaxColumnWidths = (int[])nMaxColWidths;
    }

    /**
     * Return the header line.  If {@code m_MaxColumnWidths} is
     *   empty then use default or arthimetic to create the column sizes, but the
     *   designated lengths will always be the greater length or no more then the
     *   m_MaxColumnWidths value indicates.
     * default width will be 1.15 * larger then the STring length of the column
     * text string size.
     *
     * @return java.lang.String returns the header session to be formated.
     */
    public String getColHeader()
    {
        StringBuffer sbHeader = null;
        StringBuffer sbHeaderLine = null;

        // Generate all of the header column widths
        calcColHeadWidths();

        sbHeader =  new StringBuffer(256);
        sbHeaderLine = new StringBuffer(50);

        for (int i =0; i < m_Indentation; i++) {
            sbHeader.append(SPACE);
        }

        for (int i = 0; i < m_ColumnHeads.length; i++) {
            if (m_ColumnHeads[i].length() > m_MaxColumnWidths[i]) {
                sbHeaderLine.append(m_ColumnHeads[i]);

                sbHeaderLine.setLength(m_MaxColumnWidths[i]);

                sbHeader.append(sbHeaderLine.toString());
                // now reset to length of 0;
                sbHeaderLine.setLength(0);
            } else {
                // Append Header String data
                sbHeader.append(m_ColumnHeads[i]);
            }
            sbHeader.append(spaceFillForColumn(i, m_ColumnHeads[i].length()));

        }

        // finally the columns have been rendered
        m_IsHeaderRendered = true;

        return sbHeader.toString();
    }

    /**
     * This method return all of the table data set using the column heads and
     *   m_ColumnData which contains the rows of table data that will be
     *   seperated by newline characters and column data will adhere to column
     *   size designated by getColHeader method.
     *
     * @return java.lang.String returns the columns data as a set of lines.
     */
    public String getTableData()
    {
        StringBuffer sbColumnValue = null;
        StringBuffer sbColumns  = null;
        String[] strings =  null;
        int m_slots = 0;
        String  columnValue = null;

        sbColumns =  new StringBuffer(2048);

        Enumeration columnsValues = m_ColumnData.elements();
        while(columnsValues.hasMoreElements())
        {
            for (int x =0; x < m_Indentation; x++) {
                sbColumns.append(SPACE);
            }

            strings = (String[])columnsValues.nextElement();

            for (int x =0; x < strings.length; x++)
            {
                sbColumns.append(strings[x]);

                sbColumns.append(spaceFillForColumn(x, strings[x].length()));
            }

            sbColumns.append(m_NewLine);
        }

        return sbColumns.toString();
    }

    /**
     * addRowData  adds new row data to the text table.  The number of elements
     *   must equal the same number pf elements as m_ColumnHeads array size.
     *   Column widths are only widened while the header has not been rendered.
     *
     * @param  newRowData contains the new dataRow table data to be entered
     * @return none.
     * @throw IndexOutOfBoundsException if the number of elements differs from
     *   the column head count or the max column width count.
     */
    public void addRowData(String[] newRowData)throws IndexOutOfBoundsException
    {
        String[] newRowValues = new String[newRowData.length];
        int columnValueLength;

        // need to ensure that there is a valid array length first
        calcColHeadWidths();

        // check size of array
        if (newRowData.length != m_ColumnHeads.length) {

            Trace.println(79, "Error occured in addRowData, " +
                "columns length different from column headers length");

            throw new IndexOutOfBoundsException(SharedResource.getString("ERROR_INVALID_COLUMN_HEADER_ARRAY_LENGTH"));
        }

        // now check the max column array length size as well
        if (newRowData.length != m_MaxColumnWidths.length) {

            Trace.println(79, "Error occured in addRowData, " +
                "columns length different from max column widths length");

            throw new IndexOutOfBoundsException(SharedResource.getString("ERROR_INVALID_MAX_COLUMN_ARRAY_LENGTH"));
        }

        // Copy and prepare the local columns headers
        System.arraycopy(newRowData, 0, newRowValues, 0, newRowData.length);

        for (int i = 0; i < newRowValues.length; i++)
        {
            // Compare the field length
            columnValueLength = newRowValues[i].length();

            // widen the column if the value is longer than the current width,
            // still within the max width, and the header is not rendered yet
            if (columnValueLength > m_ColumnHeadWidths[i] &&
                columnValueLength < m_MaxColumnWidths[i] &&
                m_IsHeaderRendered == false)
            {
                m_ColumnHeadWidths[i] = columnValueLength;
            }

            if (columnValueLength > m_MaxColumnWidths[i])
            {
                StringBuffer sbValue = new StringBuffer(newRowValues[i]);
                sbValue.setLength(m_MaxColumnWidths[i]);
                newRowValues[i] = sbValue.toString();

                //adjust column value to be less
                m_ColumnHeadWidths[i] = m_MaxColumnWidths[i];
            }
        }

        m_ColumnData.addElement(newRowValues);
    }

    /**
     * clear() resets the column heads, widths, row data and header state,
     *   and sets m_InterColumnSpaces to its default value of 2.
     */
    public void clear()
    {
        m_ColumnHeads = new String[0];
        m_InterColumnSpaces = 2;
        m_MaxColumnWidths = new int[0];
        m_ColumnHeadWidths = new int[0];
        m_IsHeaderRendered = false;

        // recreate new vector
        m_ColumnData = new Vector();
    }

    /**
     * setIndentation sets the number of spaces each line starts with.
     */
    public void setIndentation(int setTheIndentationTo)
    {
        m_Indentation = setTheIndentationTo;
    }

    private void calcColHeadWidths()
    {
        if (m_ColumnHeadWidths.length > 0 &&
            m_ColumnHeadWidths.length == m_ColumnHeads.length) return;

        if (m_MaxColumnWidths.length == 0 ||
            m_ColumnHeads.length > m_MaxColumnWidths.length)
        {
            calcDefaultMaxColWidths();
        }

        // copy the first figures
        int[] oldWidths = m_ColumnHeadWidths;
        m_ColumnHeadWidths = new int[m_ColumnHeads.length];
        System.arraycopy(oldWidths, 0, m_ColumnHeadWidths, 0, oldWidths.length);

        for (int i = oldWidths.length; i < m_ColumnHeads.length; i++)
        {
            m_ColumnHeadWidths[i] = (m_ColumnHeads[i].length() > m_MaxColumnWidths[i])?
                m_MaxColumnWidths[i]: m_ColumnHeads[i].length();
        }
    }

    private String spaceFillForColumn(int index, int length)
    {
        StringBuffer sbSpaces = new StringBuffer(35);
        int charCount = 0;

        if (index >= m_ColumnHeadWidths.length) return "";

        // recalc  extra spaces
        charCount = m_ColumnHeadWidths[index] - length;

        // determine space count
        charCount = (charCount > 0) ? charCount + m_InterColumnSpaces
            : m_InterColumnSpaces;


        // prepare space buffer
        for (int i = 0; i < charCount; i++)
        {
            sbSpaces.append(SPACE);
        }

        return sbSpaces.toString();
    }

    private void calcDefaultMaxColWidths()
    {
        int[] columnLength = new int[m_ColumnHeads.length];

        int position = 0;
        boolean IsMaxWidthsInitialized = false;

        // if Column max widths does not exist then initialize
        if (m_MaxColumnWidths.length == 0)
        {
            m_MaxColumnWidths = new int[m_ColumnHeads.length];
        }
        else
        {
            IsMaxWidthsInitialized = true;
        }

        if (IsMaxWidthsInitialized)
        {
            for (int i = 0; i < m_MaxColumnWidths.length; i++)
            {
                columnLength[i] = m_MaxColumnWidths[i];
            }

            position = m_MaxColumnWidths.length;
        }

        // now for the rest
        for (int i = position; i < m_ColumnHeads.length; i++)
        {
            columnLength[i] = (int)(m_ColumnHeads[i].length() * DEFAULT_COLUMN_WIDTH_PERCENT);
        }

        // now assign the local column data to global handle
        m_MaxColumnWidths = columnLength;
    }
}
