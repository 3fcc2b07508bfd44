package zaltevo.v0912api03.shared;

import zaltevo.trace.Trace;

import java.util.Enumeration;
import java.util.Vector;

public class TextTablePrinter 
{
    //--------------------------------------------------------------------------------------------
    // Member variables
    /**
     * m_ColumnHeads contain text data for the column headers.  These must not
     * contain null elements.  The length of this array defines the number
     * of columns in the table.
     */
    private String []       m_ColumnHeads;

    /**
     * This is the number of spaces between columns.
     */
    private int             m_InterColumnSpaces;

    /**
     * Indentation spaces.
     */
    private int             m_Indentation = 0;

    /**
     * This array contains the max number of characters to display in a column
     */
    private int []          m_MaxColumnWidths;

    /**
     * Number of characters in a column heading.  This can be less than the max
     * column width.
     */
    private int []          m_ColumnHeadWidths;

    /**
     * A Vector of rows which contain a String array for each row element.
     */
    private Vector          m_ColumnData;

    /**
     * True once the column headers have been rendered.  Column widths are
     * no longer widened by new row data after that.
     */
    private boolean         m_IsHeaderRendered;

    private static final String     m_NewLine = System.getProperty("line.separator");
    private static final String     SPACE = " ";

    /**
     * This percentage value is used when no limit has been set on a headers
     * maximum column width length.
     */
    static final float              DEFAULT_COLUMN_WIDTH_PERCENT = 1.15f;


    //--------------------------------------------------------------------------------------------
    // Constructor

    /**
     * Create a simple Table (no borders) for printing basic columnar data.
     */

    public TextTablePrinter( String[] columnHeads )
    {
            // Protect the internals by copying the caller's array.
        String []       aColumnHead = new String [columnHeads.length];

            // initialize
        clear();
        
        System.arraycopy (columnHeads, 0, aColumnHead, 0, columnHeads.length);

        m_ColumnHeads = aColumnHead;
    }

    //--------------------------------------------------------------------------------------------
    // Accessors/Mutators

    /**
     * This value represents the number of spaces between columns.  This value
     * must be greater than -1.
     * 
     * @param spaces
     */
    public void setInterColSpaces (int spaces) 
    {
        if (spaces > -1)
            m_InterColumnSpaces = spaces;
    }

    /**
     * Add a single column header.
     */
    public void addColHead (String head) 
    {
            // Create a temporary structure.
        String []   temp = new String [m_ColumnHeads.length + 1];
        int         i = 0;

            // Save the structure.
        for (i = 0; i < m_ColumnHeads.length; i++)
            temp [i] = m_ColumnHeads[i];

            // Add the new element and update the array variable.
        temp [i] = head;
        m_ColumnHeads = temp;
    }

    /**
     * Set the max number of characters to display in a column.  Values are
     * set by array order.
     */
    public void setMaxColWidths (int[] array) 
    {
        m_MaxColumnWidths = array;
    }

    public String getColHeader()
    {
        //--------------------------------------------------------------------------------------------
        // Local member variables.

        String          row = null;

        StringBuffer    line = null;
        StringBuffer    tempBuffer = null;

        int             i = 0;

        //--------------------------------------------------------------------------------------------
        // Functional implementation.

            // Make sure that all column widths have already been calculated.
        calcColHeadWidths();
       
        line = new StringBuffer (256);
        tempBuffer = new StringBuffer (50);

            // Prefix the line with any desired spaces (indentation).
        for (i = 0; i < m_Indentation; i++)
        {
            line.append (" ");
        }

            // Append each header, truncated to its max column width.
        for (i = 0; i < m_ColumnHeads.length; i++)
        {
            if (m_ColumnHeads[i].length() > m_MaxColumnWidths[i])
            {
                tempBuffer.append (m_ColumnHeads[i]);
                tempBuffer.setLength (m_MaxColumnWidths[i]);
                line.append (tempBuffer.toString());

                tempBuffer.setLength (0);
            }
            else
                line.append (m_ColumnHeads[i]);

            line.append (spaceFillForColumn (i, m_ColumnHeads[i].length()));
        }

            // The header row has been rendered.
        m_IsHeaderRendered = true;
        
        return line.toString();
    }

    public String getTableData()
    {
        //--------------------------------------------------------------------------------------------
        // Local member variables.

        int             i = 0;
        int             j = 0;

        String[]        row = null;
        StringBuffer    buffer = null;
        Enumeration     rowEnum = null;

        //--------------------------------------------------------------------------------------------
        // Initialization

        buffer = new StringBuffer (2048);

            // Get an enumeration of the row data.
        rowEnum = m_ColumnData.elements();

        while (rowEnum.hasMoreElements())
        {
                // Indent as required.
            for (j = 0; j < m_Indentation; j++)
                buffer.append (SPACE);

            row = (String[])rowEnum.nextElement();

            for (i = 0; i < row.length; i++)
            {
                buffer.append (row [i]);

                    // Add any space for alignment.
                buffer.append (spaceFillForColumn (i, row[i].length()));
            }

                // Append a new line.
            buffer.append (m_NewLine);
        }

        return buffer.toString();
    }

    /**
     * Add the column data for this row.  The number of columns must match
     * the number of column headers and the number of max column widths,
     * otherwise an IndexOutOfBoundsException is thrown.
     */
    public void addRowData (String[] columns)
        throws IndexOutOfBoundsException
    {
            // Protect the internals by copying the caller's array.
        String []       cloneColumns = new String [columns.length];

            // Length of the current cell.
        int             currentWidth = 0;
        
        //--------------------------------------------------------------------------------------------
        // Initialization.

        calcColHeadWidths();

        // ---
        // Validate the input.

            // Check the array sizes.
        if (columns.length != m_ColumnHeads.length)
        {
            Trace.println( 79,
                "Error occured in addRowData, columns length different from column headers length" );
            throw new IndexOutOfBoundsException( SharedResource.getString( "ERROR_INVALID_COLUMN_HEADER_ARRAY_LENGTH" ) );
        }

            // Check the array sizes.
        if (columns.length != m_MaxColumnWidths.length)
        {
            Trace.println( 79,
                "Error occured in addRowData, columns length different from max column widths length" );
            throw new IndexOutOfBoundsException( SharedResource.getString( "ERROR_INVALID_MAX_COLUMN_ARRAY_LENGTH" ) );
        }

            // Make a local copy of the array.
        System.arraycopy (columns, 0, cloneColumns, 0, columns.length);
        
            // Widen columns as needed (limited to the max width) and
            // truncate cells that exceed the max width.
        for (int i = 0; i < cloneColumns.length; i++)
        {
            currentWidth = cloneColumns[i].length();
            
            if ((currentWidth > m_ColumnHeadWidths[i])
                 && (currentWidth <= m_MaxColumnWidths[i])
                 && !m_IsHeaderRendered)
                m_ColumnHeadWidths[i] = currentWidth;

            if (currentWidth > m_MaxColumnWidths[i])
           {
                StringBuffer    temp = new StringBuffer (cloneColumns[i]);
                temp.setLength (m_MaxColumnWidths [i]);
                cloneColumns[i] = temp.toString();
                m_ColumnHeadWidths [i] = m_MaxColumnWidths[i];
            }
        }

            // Save the values.
        m_ColumnData.addElement (cloneColumns);
    }

    /**
     * Reset the state vector by invalidating it.  User's must resubmit all of the
     * column header data to rebuild a table.
     */
    public void clear()
    {
        m_ColumnHeads = new String [0];
        m_InterColumnSpaces = 2;    // Default is two spaces.
        m_MaxColumnWidths = new int [0];
        m_ColumnHeadWidths = new int [0];
        m_IsHeaderRendered = false;

        m_ColumnData = new Vector();
    }

    public void setIndentation(int indentation)
    {
        m_Indentation = indentation;
    }
    
    //--------------------------------------------------------------------------------------------
    // Private methods.

    private void calcColHeadWidths()
    {
        //--------------------------------------------------------------------------------------------
        // Initialization.

            // Since this needs only to be called once, check to see if this task
            // was already taken care of.
        if (m_ColumnHeadWidths.length > 0)
        {
                // Already set up, just return.
            return;
        }

        //--------------------------------------------------------------------------------------------
        // Functional implemenation.

            // Fill in default max widths for any columns that have none.
        if ((m_MaxColumnWidths.length == 0)
            || (m_ColumnHeads.length > m_MaxColumnWidths.length))
        {
            calcDefaultMaxColWidths();
        }
        
            // Create the correct sized arrays.
        m_ColumnHeadWidths = new int [m_ColumnHeads.length];

            // Now loop through all of the column headers.
        for (int i = 0; i < m_ColumnHeads.length; i++)
        {
                // Use the smaller of the header's text length and the max
                // column width.
            m_ColumnHeadWidths [i] = (m_ColumnHeads[i].length() > m_MaxColumnWidths[i])
                                        ? m_MaxColumnWidths[i] : m_ColumnHeads[i].length();
        }
    }

    /**
     * This method calculates the amount of space (characters) needed to independently
     * pad a column for space and alignment.
     */
    private String spaceFillForColumn (int column, int length)
    {
        //--------------------------------------------------------------------------------------------
        // Local variables..
        
        StringBuffer        line = null;
        
        //--------------------------------------------------------------------------------------------
        // Initialization.

        line = new StringBuffer (35);

        // ---
        // Prevent bad data.

        if (column >= m_ColumnHeadWidths.length)
            return "";
        
        //--------------------------------------------------------------------------------------------
        // Local variables..
        
        int                 extraSpaces = 0;
        
        //--------------------------------------------------------------------------------------------
        // Initialization
        
        extraSpaces = m_ColumnHeadWidths[column] - length;

        if (extraSpaces > 0)
            extraSpaces += m_InterColumnSpaces;
        else
            extraSpaces = m_InterColumnSpaces;
        
            // Append the padding.
        for (int i = 0; i < extraSpaces; i++)
            line.append (SPACE);

        return line.toString();
    }

    private void calcDefaultMaxColWidths()
    {
        //--------------------------------------------------------------------------------------------
        // Local member variables.

        int []      maxWidths = null;
        
        //--------------------------------------------------------------------------------------------
        // Initialization.

        maxWidths = new int [m_ColumnHeads.length];

        int     j = 0;
        boolean addMax = false;
        
            // Configure the first array.
        if (m_MaxColumnWidths.length == 0)
        {
            m_MaxColumnWidths = new int [m_ColumnHeads.length];
            addMax = false;
        }
        else 
            addMax = true;

            // Keep the max widths that were already set.
        if (addMax)
        {
            for (j = 0; j < m_MaxColumnWidths.length; j++)
                maxWidths [j] = m_MaxColumnWidths [j];
        }
        else
            j = 0;

            // Default the remaining columns from the header length.
        for (; j < m_ColumnHeads.length; j++)
            maxWidths [j] = (int)(m_ColumnHeads[j].length() * DEFAULT_COLUMN_WIDTH_PERCENT);

        // ---
        // Done.

        m_MaxColumnWidths = maxWidths;
    }
}
