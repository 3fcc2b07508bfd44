package zaltevo.v1084api04.shared;

import zaltevo.trace.Trace;

import java.util.Enumeration;
import java.util.Vector;

/*******************************************************************************
 * TextTablePrinter
 *
 * This class provides a set of methods and functionality for printing table
 * text with an equal number of columns in ASCII format.
 */
public class TextTablePrinter
{
   private String[] m_ColumnHeads;         // column headings
   private int m_InterColumnSpaces;        // spaces between columns
   private int m_Indentation = 0;          // Render number of spaces as indentation here
   private int[] m_MaxColumnWidths;        // max width for each column
   private int[] m_ColumnHeadWidths;       // column width for each column, determined by length of column title
   private Vector m_ColumnData;            // Vector of String[], one for each row
   private boolean m_IsHeaderRendered;      // Set to true once you render the header to disable updating the column widths
   private boolean m_AllowTruncation = false;             // set to true if we need to truncate column data

   /**
    * 115% of width we'll use the default setting unless it's set.
    *
    */
   final static float DEFAULT_COLUMN_WIDTH_PERCENT = 1.15f;

   //  Class initialized static data members
   private static final String m_NewLine = System.getProperty("line.separator");
   
   private static final String SPACE = " ";

   /***************************************************************************
    * public TextTablePrinter(String[] pColheads)
    *
    *     This constructor instantiates the TextTablePrinter class with an array of column
    *     head titles.
    *
    * @param pColheads String[] array of strings with N title entries, one for each column for N columns
    */   
   public TextTablePrinter (String[] pColheads)
   {
      String[] column_heads=new String[pColheads.length];
      clear();
      System.arraycopy (pColheads,0,column_heads,0,pColheads.length);
      m_ColumnHeads = column_heads;
   }
   
   /***************************************************************************
    * public TextTablePrinter(int columns)
    *
    *     This constructor instantiates the TextTablePrinter class with a desired number
    *     of columns, but without column titles or data.  These will have to be added
    *     later.
    *
    * @param columns int with the number of columns to be created
    */   
  public TextTablePrinter(int columns)
  {
      String[] column_heads=new String[columns];
      for (int i=0; i<columns; i++)
        column_heads[i] = new String(" ");
      clear();
      m_ColumnHeads = column_heads;
  }
  
  /**
   * Method to set the number of spaces between columns. The default is
   * 2 spaces.
   *
   * @param nInterColumnSpaces number of spaces between each column.
   */
  public void setInterColSpaces(int nInterColumnSpaces)
  {
     if(nInterColumnSpaces>-1)
       m_InterColumnSpaces = nInterColumnSpaces;
  }
  
  /***************************************************************************
   * add a column head to the end of the column heads
   *
   * @param pColHead the name of the column head to add.
   */
  public void addColHead (String pColHead)
  {
     String tempColheads[]=new String[m_ColumnHeads.length+1];
     /*
      * now copy the previous ones
      */
     int i;
     for (i=0;i<m_ColumnHeads.length;i++)
     {
        tempColheads[i] = m_ColumnHeads[i];
     }
     tempColheads[i]=pColHead;
     m_ColumnHeads=tempColheads;
  }
  
  /***************************************************************************
   * set the maximum column widths
   *
   * @param nColumnWidths an int array with a width entry for each column.
   */
  public void setMaxColWidths (int[] nColumnWidths)
  {
     m_MaxColumnWidths = nColumnWidths;
  }
  
  /***************************************************************************
   * Get the column heads as a string
   *
   * @return String with formatted column head line
   */
   public String getColHeader()
   {
      StringBuffer oFormatStr=null;
      StringBuffer rtnBufferStr=null;
      // Section needed in the event that the Size of a column is greater than
      // the size of the Maximum allowed items.
      calcColHeadWidths();
      oFormatStr   = new StringBuffer(256);
      rtnBufferStr = new StringBuffer(50);
    
      for (int c=0; c<m_Indentation; c++)
         oFormatStr.append(SPACE);

      for (int i=0; i<m_ColumnHeads.length; i++)
      {
         if (m_AllowTruncation
             && m_ColumnHeads[i].length() > m_MaxColumnWidths[i])
         {
            // Create a new String Object.
            rtnBufferStr.append(m_ColumnHeads[i]);
            rtnBufferStr.setLength(m_MaxColumnWidths[i]);
            oFormatStr.append(rtnBufferStr.toString());
            rtnBufferStr.setLength(0);
         }
         else
         {
          oFormatStr.append (m_ColumnHeads[i]);
         }
        oFormatStr.append (spaceFillForColumn (i,m_ColumnHeads[i].length()));
      }
      
      m_IsHeaderRendered = true;
      return oFormatStr.toString();
   }
   
   /***************************************************************************
    * Get all the column data as a formatted string
    *
    * @return String with all the formatted column data.
    */
   public String getTableData()
   {
      StringBuffer retStr = null;
      Object[] currObj = null;
      Enumeration elements = null;

      retStr= new StringBuffer(2048);
      elements  = m_ColumnData.elements();
      
      while (elements.hasMoreElements())
      {
         // Add indentation to the beginning of each row
         for (int c=0; c<m_Indentation; c++)
            retStr.append(SPACE);
         
         currObj = (String[])(String[])elements.nextElement();
         for (int i=0; i<currObj.length; i++)
         {
           retStr.append((String)currObj[i]);
           retStr.append(spaceFillForColumn (i, currObj[i].toString().length()));
         }
         retStr.append(m_NewLine);
      }
      return retStr.toString();
   }
   
   /***************************************************************************
    * Method to add formatted column data to the table
    *
    * @param pColData a String array with the column data, one entry per column.
    *
    * @exception IndexOutOfBoundsException to be thrown in case the length of the pColData is different
    * to the length of the column heads array.
    */
  public void addRowData(String[] pColData) throws IndexOutOfBoundsException
  {
    String[] coldata=new String[pColData.length];
    // Section needed in the event that the Size of a column is greater than
    // the size of the Maximum allowed items.
    calcColHeadWidths();
    
    //first ensure the size matches the others
    if (pColData.length != m_ColumnHeads.length)
    {
      Trace.println(79,
        "Error occured in addRowData, columns length different from column " +
        "headers length");
      throw (new IndexOutOfBoundsException (
        SharedResource.getString("ERROR_INVALID_COLUMN_HEADER_ARRAY_LENGTH")));
    }
    else if (pColData.length != m_MaxColumnWidths.length)
    {
      Trace.println(79,
        "Error occured in addRowData, columns length different from max " +
        "column widths length");
      throw (new IndexOutOfBoundsException (
        SharedResource.getString("ERROR_INVALID_MAX_COLUMN_ARRAY_LENGTH")));
    }
    System.arraycopy (pColData,0,coldata,0,pColData.length);
    // now see if any of the entries needs to be resized for the pad
    for (int i = 0; i < coldata.length; i++)
    {
      int entryLength = coldata[i].length();
      // if the length is over the current size and we're not truncating, then grow the column to be larger.
      if (entryLength > m_ColumnHeadWidths[i])
      {
         // If the Header has not been rendered or we aren't in truncation mode,
         // then grow the size of the column header to the larger size.
         if ((entryLength < m_MaxColumnWidths[i]&& !m_IsHeaderRendered)     // Header hasn't been rendered.
             || !m_AllowTruncation)    // No column truncation.
         {
            m_ColumnHeadWidths[i] = entryLength;
         }
      }
      // Cut the column data if it is > than the size of Max Array Value.
      if (m_AllowTruncation && entryLength > m_MaxColumnWidths[i])
      {
          // Make a new entry of the String Object, and truncate as needed for
          // display purposes.
          StringBuffer entryBuffer = new StringBuffer(coldata[i]);
          entryBuffer.setLength(m_MaxColumnWidths[i]);
          coldata[i] = entryBuffer.toString();
          m_ColumnHeadWidths[i] = m_MaxColumnWidths[i];
      }
    }
    m_ColumnData.addElement (coldata);
  }
  
  /***************************************************************************
   * Clear the 'entire' table, columns and data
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
  
  /**************************************************************************
   * Method to set indent level of displayed text.
   * 
   * @param indentLevel - The indentation level for the table text.
   */
  public void setIndentation(int indentLevel)
  {
    m_Indentation = indentLevel;
  }
  
   /***************************************************************************
    * private void calcColHeadWidths()
    *        This method calculates the column head widths, this method will
    *        verify the maximum entries against the columns count and fill in where appropriate
    */
   private void calcColHeadWidths()
   {
      if (m_ColumnHeadWidths.length > 0)
         return;
      
      // If our column head length is greater than the max column array, then fill in the missing widths.
      // Otherwise keep the supplied max column widths.
      if (m_MaxColumnWidths.length == 0    // Max column widths not specifically set.
          || m_ColumnHeads.length > m_MaxColumnWidths.length) // We have more headers than column widths.
      {
         // Calculate the default column widths, if possible.
         calcDefaultMaxColWidths();
      }
      m_ColumnHeadWidths = new int[m_ColumnHeads.length];
      for (int i=0; i<m_ColumnHeads.length; i++)
      {
         m_ColumnHeadWidths[i] = (m_AllowTruncation
                                 && m_ColumnHeads[i].length() > m_MaxColumnWidths[i]) ?
                                 m_MaxColumnWidths[i] : m_ColumnHeads[i].length();
      }
   }
   
   /***************************************************************************
    * private String spaceFillForColumn(int pColumnNum, int pColumnStrLength)
    *
    *        This method calculates the space fill for a given column number and
    *        the actual column string length.
    *
    * @param pColumnNum int, specified column number
    * @param pColumnStrLength int, length of the specified column
    *
    * @return String, space fill string for the specified column and length.
    */
   private String spaceFillForColumn (int pColumnNum, int pColumnStrLength)
   {
      int numspaces,i,curcolwidth;
      StringBuffer oFormatStr=new StringBuffer(35);

        if (pColumnNum >= m_ColumnHeadWidths.length)
         return "";
      curcolwidth = m_ColumnHeadWidths[pColumnNum];
      numspaces=curcolwidth - pColumnStrLength;
      // we only need to add the column head spaces if their not padded
      if (numspaces > 0)
        numspaces += m_InterColumnSpaces;
      else
        numspaces = m_InterColumnSpaces;
      for (i=0;i<numspaces;i++)
        oFormatStr.append (SPACE);
      return oFormatStr.toString ();
   }
   
   /**************************************************************************
    * private void calcDefaultMaxColWidths()
    * 
    *        This method calculates the default max column widths for size of
    *        column headers.
    * 
    *        if we're missing an entry we'll calculate the size by a scale of
    *        DEFAULT_COLUMN_WIDTH_PERCENT
    */
   private void calcDefaultMaxColWidths()
   {
      int i = 0;
      boolean useSuppliedWidths = true;
      int newColWidths[] = new int[m_ColumnHeads.length];
      int entryLength;
      
      if (m_MaxColumnWidths.length == 0)
      {
         useSuppliedWidths = false;
         m_MaxColumnWidths = new int[m_ColumnHeads.length];
      }

      // Keep the widths that were supplied.
      if (useSuppliedWidths)
      {
         for (i=0;i<m_MaxColumnWidths.length;i++)
            newColWidths[i] = m_MaxColumnWidths[i];
      }
      
      // Scale the remaining columns from their header length.
      for ( ;i<m_ColumnHeads.length;i++)
      {
         entryLength = m_ColumnHeads[i].length ();
         entryLength = (int)((float)entryLength * DEFAULT_COLUMN_WIDTH_PERCENT);
         newColWidths[i] = entryLength;
      }
      m_MaxColumnWidths = newColWidths;
   }
}// end of TextTablePrinter class
