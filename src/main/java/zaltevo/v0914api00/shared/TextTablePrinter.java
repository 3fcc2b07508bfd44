package zaltevo.v0914api00.shared;

import zaltevo.trace.Trace;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Create a basic table used to hold text. This table allows
 * for definitition Column headers and column widths.
 * 
 */
public class TextTablePrinter
{
    //Instance Variables
    private String[] m_ColumnHeads;     //One header per column
    private int m_InterColumnSpaces;    //Space inserted between each column in addition
                                        //to the remaining of the text.
    private int m_Indentation = 0;
    private int[] m_MaxColumnWidths;    //Maximum column widths expressed in a table of integers. 
                                        //Note that if a cell text exceeds this width, the cell
                                        //text will be truncated (anything more than the maximum
                                        //width will be lost).
    private int[] m_ColumnHeadWidths;   //This array holds on to the widths for the columns. This 
                                        //array will be used for printing purpose only and is updated
                                        //on a iterative basis when new column values are added to the table.
    private Vector m_ColumnData;        //Vector of String arrays. Each String array in this vector holds on to the row text data.
                                        //For example, the column header could say Columns, Letters and Numbers and the
                                        //table data in this vector could say:
                                        //{
                                        //  {1, A, 2},
                                        //  {3, C, 4},
                                        //  {5, E, 6}
                                        //}
    private boolean   m_IsHeaderRendered; //Set once the header has been requested through getColHeader.
             
    //Static Variables
    static final float DEFAULT_COLUMN_WIDTH_PERCENT = 1.15f;
    private static final String m_NewLine = System.getProperty("line.separator");
    private static final String SPACE = " ";

    /**
     * Pass in the column heads for the text table. The column heads set the
     * width of the table columns.
     */
    public TextTablePrinter(String[] columnHeads)
    {
        String[] text = new String[columnHeads.length];
        clear();
        
        System.arraycopy(columnHeads, 0, text, 0, columnHeads.length);
        m_ColumnHeads = text;
    }

    /**
     * Pass in the column size for the text table. Each column head
     * is filled with a single space.
     * 
     * @param columnSize - Column size in the table.
     */
    public TextTablePrinter(int columnSize)
    {
        String[] columnHeads = new String[columnSize];

        //Fill with " ". Simple column data substitute when column data is not provided.
        for(int index = 0; index < columnHeads.length; index++)
        {
            columnHeads[index] = new String(SPACE);
        }
        
        clear();
        m_ColumnHeads = columnHeads;
    }
    
    /**
     * Adds whitespace between the columns defined in textTablePrinter. The default value of
     * this is 2 unless overrode by this function. 
     */
    public void setInterColSpaces(int interColSpaces)
    {
        if(interColSpaces > -1)
            m_InterColumnSpaces = interColSpaces;
    }

    /**
     * Append a column head.
     */
    public void addColHead(String stringData)
    {
        String[] buffer = new String[m_ColumnHeads.length + 1];

        //Copy the existing column heads
        int counter;

        for(counter = 0; counter < m_ColumnHeads.length; counter++)
            buffer[counter] = m_ColumnHeads[counter];

        buffer[counter] = stringData;
        m_ColumnHeads = buffer;
    }

    /**
     * Defines the max column widths being sent in here. This must be an integer array.
     * The column maxes will hold on to the table size.
     */
    public void setMaxColWidths(int[] maxColumnWidths)
    {
        m_MaxColumnWidths = maxColumnWidths;
    }

    /**
     * Provide the table header
     * @return - A String containing the column headers, each truncated to its
     * maximum width and padded to the column width.
     */
    public String getColHeader()
    {
        String result = null;
        calcColHeadWidths();
        StringBuffer strBuffer = new StringBuffer(256);
        StringBuffer substring = new StringBuffer(50);  //Each time append to this string, the set length to 0.


        //Append the pre-indentation to the table.
        for(int indentCounter = 0; indentCounter < m_Indentation; 
            indentCounter++)
            strBuffer.append(SPACE);

        for( int counter = 0; counter < m_ColumnHeads.length; counter++)
        {
            if(m_ColumnHeads[counter].length() > m_MaxColumnWidths[counter])
            {
                substring.append(m_ColumnHeads[counter]);
                substring.setLength(m_MaxColumnWidths[counter]);
                strBuffer.append(substring.toString());
                substring.setLength(0);
            }
            else
            {
                strBuffer.append(m_ColumnHeads[counter]);
            }
            
           strBuffer.append(spaceFillForColumn(counter, m_ColumnHeads[counter].length()));
        }
        m_IsHeaderRendered = true;
        result = strBuffer.toString();
        return result;
    }
   
    /**
     * Packs each row of m_ColumnData into a line of text, padding every
     * cell so that each column keeps a constant width. 
     */
    public String getTableData()
    {
        String result = null;
        int lineCount = 0;
        String[] rowData = null;
        StringBuffer strBuffer = new StringBuffer(2048);

        Enumeration enumeration = m_ColumnData.elements();

        while(enumeration.hasMoreElements())
        {
            //Add indentation before the row data is outputted.
            for(int indentCounter = 0; indentCounter < m_Indentation; 
                indentCounter++)
                strBuffer.append(SPACE);

            rowData = (String[])enumeration.nextElement();

            for( int counter = 0; counter < rowData.length; counter++)
            {
              strBuffer.append(rowData[counter]);
              strBuffer.append(spaceFillForColumn(counter, rowData[counter].length()));
            }
            strBuffer.append(m_NewLine);
        }
        result = strBuffer.toString();
        return result;
    }

    /**
     * Add row data to the table.
     * If the row length does not equal the column heads, an exception is thrown.
     */
    public void addRowData(String[] colData) throws IndexOutOfBoundsException
    {
        String[] text = new String[colData.length];

        //Make sure the column head widths are calculated.
        calcColHeadWidths();
        if(colData.length != m_ColumnHeads.length)
        {
            Trace.println(79, "Error occured in addRowData, " +
                    "columns length different from column headers length");
            throw new IndexOutOfBoundsException(SharedResource.getString("ERROR_INVALID_COLUMN_HEADER_ARRAY_LENGTH"));
        }

        if(colData.length != m_MaxColumnWidths.length)
        {
            Trace.println(79, "Error occured in addRowData, " +
                    "columns length different from max column widths length"); 
            throw new IndexOutOfBoundsException(SharedResource.getString("ERROR_INVALID_MAX_COLUMN_ARRAY_LENGTH"));
        }

        System.arraycopy(colData, 0, text, 0, colData.length);

        for(int counter = 0; counter < text.length; counter++)
        {
            int currentLength = text[counter].length();
            //Anything larger than the max column width may cause mess to the column arrangements.
            if(currentLength > m_ColumnHeadWidths[counter]
               && currentLength < m_MaxColumnWidths[counter] && !m_IsHeaderRendered) 
            {
                m_ColumnHeadWidths[counter] = currentLength; //Reset the column header lengths.
            }
            
            //Not suppose to go over the max column widths. Please truncate the column width.
            if(currentLength > m_MaxColumnWidths[counter])
            {
                StringBuffer substring = new StringBuffer(text[counter]);
                substring.setLength(m_MaxColumnWidths[counter]);
                text[counter] = substring.toString();
                m_ColumnHeadWidths[counter] = m_MaxColumnWidths[counter];
            }
        }

        m_ColumnData.addElement(text);
    }

    /**
     * Clear out the array of columns.
     */
    public void clear()
    {
        m_ColumnHeads = new String[0];
        m_InterColumnSpaces = 2;
        m_MaxColumnWidths = new int[0];
        m_ColumnHeadWidths = new int[0];
        m_IsHeaderRendered = false;
        m_ColumnData = new Vector();
    }
    
    /**
     * Allow the table to be indented with a default spacing.
     * @param indentation - Numbes of spaces pre-ceding the table.
     * 
     */
    public void setIndentation(int indentation)
    {
        m_Indentation = indentation;
    }
    
    /**
     * Calculates the column head widths once. Missing maximum column widths
     * are filled with defaults first; each head width is the head's length,
     * capped at the column's maximum width.
     */
    private void calcColHeadWidths()
    {
      //If already calculated, just stay with what you have.
      if(m_ColumnHeadWidths.length > 0)
          return;
      
      if(m_MaxColumnWidths.length == 0
         || m_ColumnHeads.length > m_MaxColumnWidths.length)
         calcDefaultMaxColWidths();
      
      m_ColumnHeadWidths = new int[m_ColumnHeads.length];

      for(int counter = 0; counter < m_ColumnHeads.length; counter++)
      {
          m_ColumnHeadWidths[counter] = (m_ColumnHeads[counter].length()  > m_MaxColumnWidths[counter]) ? 
                  m_MaxColumnWidths[counter] : m_ColumnHeads[counter].length();
      }
    }

    /**
     * Calculates the "whitespace" for the printer column, based on the
     * column head width and the inter-column spacing.
     */
    private String spaceFillForColumn(int column, int currentLength)
    {
      StringBuffer stringBuffer = new StringBuffer(35);

      if(column >= m_ColumnHeadWidths.length)
          return "";

      int columnWidth = m_ColumnHeadWidths[column] - currentLength;

      //Add inter-column spaces here if columnWidth > 0. Add to column width logic
      columnWidth = (columnWidth > 0) ? columnWidth + m_InterColumnSpaces : m_InterColumnSpaces;
      
      for(int i = 0; i < columnWidth; i++)
          stringBuffer.append(SPACE);

      return stringBuffer.toString();
    }

    private void calcDefaultMaxColWidths()
    {
        int[] defaultValues = new int[m_ColumnHeads.length];
        int counter = 0;
        boolean isTrue = true;
        
        if(m_MaxColumnWidths.length == 0)
        {
            m_MaxColumnWidths = new int[m_ColumnHeads.length];
            isTrue = false;
        }
        
        //Copy over the all original values
        if(isTrue)
        {
            for(counter = 0; counter < m_MaxColumnWidths.length; counter++)
                defaultValues[counter] = m_MaxColumnWidths[counter];
        }
        
        for(; counter < m_ColumnHeads.length; counter++)
            defaultValues[counter] = (int)(m_ColumnHeads[counter].length()
                                           * DEFAULT_COLUMN_WIDTH_PERCENT);
        
        m_MaxColumnWidths = defaultValues;    
    }    
}
