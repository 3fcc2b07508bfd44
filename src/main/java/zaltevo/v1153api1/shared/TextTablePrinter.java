package zaltevo.v1153api1.shared;

import zaltevo.trace.Trace;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Class that handles transforming a multicolumn table into a textual representation
 * for display in a text widget, file, etc.
 *
 */
public class TextTablePrinter 
    {
        private String[]  m_ColumnHeads;
        private int       m_InterColumnSpaces;
        private int       m_Indentation = 0;      
        private int[]     m_MaxColumnWidths; 
        private int[]     m_ColumnHeadWidths;
        private Vector    m_ColumnData;
        private boolean   m_IsHeaderRendered;
        private boolean   m_AllowTruncation = false;

        /**
         * This field represents the default column width as a multiple of the
         * header length.
         */
        static final float DEFAULT_COLUMN_WIDTH_PERCENT = 1.15F; 

        private static final String m_NewLine = System.getProperty("line.separator");        
        
        private static final String SPACE = " ";
        
     
        /**
         * Constructor.
         *
         * @param heads The columns heads to use for this table. The number of columns is decided
         *              by the number of strings in array. All of these columns heads will be 
         *              printed as headers on their various columns when the table is "rendered".
         */
        public  TextTablePrinter(String[] heads)
            {
            String[] tempHeads = new String[heads.length];
            
            clear();
            System.arraycopy(heads, 0, tempHeads, 0, heads.length);

            m_ColumnHeads = tempHeads;
            }


        /**
         * Constructor which allows the caller to specify number of columns in this table as the
         * single argument.
         * 
         * @param columnCount The number of columns to make for this table. The column headings 
         *                    will all default to a single space.
         */
        public  TextTablePrinter(int columnCount)
            {
            String[] tempHeads = new String[columnCount];

            for (int i = 0; i < columnCount; i++)
                tempHeads[i] = new String(" ");
            
            clear();
            m_ColumnHeads = tempHeads;
            }
   
        
        /**
         * This method sets the amount of horizontal space to place between each column when 
         * printed to the output stream.  The default is 2.
         *
         * @param spaces The number of spaces this table should have between each column when it
         *               is printed. Negative values are ignored.
         */
        public  void setInterColSpaces(int spaces)
            {
            if (spaces > -1)
                m_InterColumnSpaces = spaces;

            return;
            }

        
        /**
         * Method to add specified column head to the table.
         * 
         * @param name Name of additional column head to add to the table.
         */
        public  void addColHead(String name)
            {
            String[] stringTemp = new String[m_ColumnHeads.length + 1];
            int      i =0;
            int      numberHeads = m_ColumnHeads.length;
            
            for (i = 0; i < numberHeads; i++)
                stringTemp[i] = m_ColumnHeads[i];

            stringTemp[i] = name;
            m_ColumnHeads = stringTemp;
            }

        
        /**
         * This method sets the space in terms of characters, available for each column.
         * 
         * @param widths The widths to use as the upper maximum width of the columns in this table.
         *               Cells are only clipped at these widths when truncation is allowed.
         */
        public  void setMaxColWidths(int[] widths)
            {
            m_MaxColumnWidths = widths;        
            }
        

        /**
         * This method prints out to a string representations of all these column headers that
         * are entered into the table including all of the spacing appropriate for the column
         * space.
         *
         * @return A string representing the column header output.
         */
        public  String getColHeader()
            {
                                 
            StringBuffer      stringBuffer = null;            
            StringBuffer      tmpBuffer    = null;
            
            calcColHeadWidths();
            stringBuffer = new StringBuffer(256);
            tmpBuffer = new StringBuffer(50);
                         
            // Add any specified indentation.
            for (int i = 0; i < m_Indentation; i++)
                stringBuffer.append(SPACE);

            for (int i = 0; i < m_ColumnHeads.length; i++)
                {
                // Truncate this header if it is too long to fit in its column
                // and truncation is allowed.
                if(m_AllowTruncation && (m_ColumnHeads[i].length() > m_MaxColumnWidths[i]))
                    {
                    tmpBuffer.append(m_ColumnHeads[i]);
                    tmpBuffer.setLength(m_MaxColumnWidths[i]);
                    stringBuffer.append(tmpBuffer.toString());
                    tmpBuffer.setLength(0);
                    }
                    
                else
                    {
                    stringBuffer.append(m_ColumnHeads[i]);
                    }

                stringBuffer.append(spaceFillForColumn(i, m_ColumnHeads[i].length()));
                }

            m_IsHeaderRendered = true;
            return stringBuffer.toString();
            }

        
        /**
         * This method returns all the data as it was added into table, one line per row,
         * with each cell padded to the width of its column.
         *
         * @return A string representation of all data in table. This data does not include 
         *         column headings.
         */
        public  String getTableData()
            {
                                 
            StringBuffer stringBuffer = null;
            int          i = 0;           
            Enumeration  enumeration = null;

            stringBuffer = new StringBuffer(2048);
            enumeration = m_ColumnData.elements();         
         
            while (enumeration.hasMoreElements())
                {
                for (i = 0; i < m_Indentation; i++)
                    stringBuffer.append(SPACE);
                
                // Obtain a row of table cells to be formatted.
                String rowData[] = (String[])enumeration.nextElement();         

                // Get the formatted values for each cell and add a nice cell spacer.
                for (i = 0; i < rowData.length; i++)                
                    {
                    stringBuffer.append(rowData[i]);
                    stringBuffer.append(spaceFillForColumn(i, rowData[i].length()));
                    }

                stringBuffer.append(m_NewLine);
                }

            return stringBuffer.toString();
            }


        /**
         * This method adds a single row of data to the table. If the number of elements
         * in the columns array differs from the number of column headings or from the
         * number of max column widths, an exception is thrown. The column widths are
         * expanded to match the space required by the column data added to the table.
         *
         * @param columns The individual columns of data for the current row being appended at
         *                the end of the table.
         */
        public  void addRowData(String[] columns) throws IndexOutOfBoundsException
            {
            String[] tmpColumns = new String[columns.length];
            int      rowSize = 0;
            
            calcColHeadWidths();
            if (columns.length != m_ColumnHeads.length)
                {
                Trace.println(79,
                              "Error occured in addRowData, columns length different from column headers length");
                throw (new IndexOutOfBoundsException
                            (SharedResource.getString("ERROR_INVALID_COLUMN_HEADER_ARRAY_LENGTH")));
                }

            if (columns.length != m_MaxColumnWidths.length)
                {
                Trace.println(79,
                              "Error occured in addRowData, columns length different from max column widths length");                
                throw (new IndexOutOfBoundsException(SharedResource.getString("ERROR_INVALID_MAX_COLUMN_ARRAY_LENGTH")));
                }

            System.arraycopy(columns, 0, tmpColumns, 0, columns.length);

            for (int i = 0; i < tmpColumns.length; i++)
                {
                rowSize = tmpColumns[i].length();
                if ((rowSize > m_ColumnHeadWidths[i]) && ((rowSize <= m_MaxColumnWidths[i] 
                                                          && !m_IsHeaderRendered) || (!m_AllowTruncation)))
                    m_ColumnHeadWidths[i] = rowSize;

                if (m_AllowTruncation && rowSize > m_MaxColumnWidths[i])
                    {
                    StringBuffer stringBuffer = new StringBuffer(tmpColumns[i]);
                    stringBuffer.setLength(m_MaxColumnWidths[i]);
                    tmpColumns[i] = stringBuffer.toString();
                    m_ColumnHeadWidths[i] = m_MaxColumnWidths[i];
                    }
                }  

            m_ColumnData.addElement(tmpColumns);
            }


        /**
         * This method clears the column heads and column data from the column table allowing for
         * the reuse of this table for one or more other tables with different numbers of columns 
         * and sizes.
         */
        public  void clear()
            {             
            m_ColumnHeads = new String[0];
            m_InterColumnSpaces = 2;
            
            m_MaxColumnWidths = new int[0];
            m_ColumnHeadWidths = new int[0];
            
            m_IsHeaderRendered = false;
            m_ColumnData = new Vector();
            }


        /**
         * This method is used to set the indentation of the table when printed to the
         * output stream.  This value is nominally set to 0.
         *
         * @param spaces  the number of spaces to indent this table
         */
        public void setIndentation(int spaces)
            {
            m_Indentation = spaces;
            }


        /**
         * This method is used to calculate the initial column widths from the column heads.
         * If truncation is allowed, a header longer than its max column width is limited
         * to that width. The result is stored internally in the array m_ColumnHeadWidths.
         */
        private void calcColHeadWidths()
            {

            // If widths were previously calculated, then leave them alone.
            if (m_ColumnHeadWidths.length > 0 &&
                m_ColumnHeadWidths.length == m_ColumnHeads.length)
                return;

            if (m_MaxColumnWidths.length == 0 ||
                m_ColumnHeads.length > m_MaxColumnWidths.length)
                calcDefaultMaxColWidths();

            int[] oldWidths = m_ColumnHeadWidths;
            m_ColumnHeadWidths = new int[m_ColumnHeads.length];
            System.arraycopy(oldWidths, 0, m_ColumnHeadWidths, 0, oldWidths.length);

            for (int i = oldWidths.length; i < m_ColumnHeads.length; i++)
                {
                if (!m_AllowTruncation || m_ColumnHeads[i].length() <= m_MaxColumnWidths[i])
                    m_ColumnHeadWidths[i] = m_ColumnHeads[i].length();
                else
                    m_ColumnHeadWidths[i] = m_MaxColumnWidths[i];
                }
            }


        /**
         * This method returns a string containing the number of spaces needed to pad
         * a cell up to the width of its column, plus the inter-column spacing. For an
         * index beyond the known columns an empty string is returned.
         *
         * @param index           The index of the column for which we are spacing.
         * @param columnDataWidth The width of the data currently being spaced.
         *
         * @return A string set with the number of spaces required to fill the 
         *         current cell up to the width of the column plus the inter-column spacing.
         */
        private  String spaceFillForColumn(int index, int columnDataWidth)
            {
            StringBuffer stringBuffer = new StringBuffer(35);
            int appendSpaces = 0;
            
            if (index >= m_ColumnHeadWidths.length)
                return "";
            
            appendSpaces = m_ColumnHeadWidths[index] - columnDataWidth;                 
            appendSpaces = (appendSpaces > 0) ? (appendSpaces + m_InterColumnSpaces) :
                                                m_InterColumnSpaces;

            for (int i = 0; i < appendSpaces; i++)
                stringBuffer.append(SPACE);

            return stringBuffer.toString();
            }
        

        /**
         * This method calculates default max column widths for columns that have none,
         * keeping any widths already set, and stores them internally.
         */
        private void calcDefaultMaxColWidths()
            {
            int[]   tmpMaxColumns = new int[m_ColumnHeads.length];
            int     i = 0;
            boolean isMaxColumnWidthsExist = true;
            
            if (m_MaxColumnWidths.length == 0)
                {
                m_MaxColumnWidths = new int[m_ColumnHeads.length];
                isMaxColumnWidthsExist = false;
                }
            
            if (isMaxColumnWidthsExist)
                {
                for (i = 0; i < m_MaxColumnWidths.length; i++)
                    tmpMaxColumns[i] = m_MaxColumnWidths[i];
                }

            for (; i < m_ColumnHeads.length; i++)                
                tmpMaxColumns[i] = (int)((m_ColumnHeads[i].length() * DEFAULT_COLUMN_WIDTH_PERCENT));

            m_MaxColumnWidths = tmpMaxColumns;
            }
    }
