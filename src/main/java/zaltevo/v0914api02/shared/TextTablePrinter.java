package zaltevo.v0914api02.shared;

import zaltevo.trace.Trace;

import java.util.Enumeration;
import java.util.Vector;

public class TextTablePrinter {
    private String[] m_ColumnHeads;
    private int      m_InterColumnSpaces;
    private int      m_Indentation = 0;
    private int[]    m_MaxColumnWidths;
    private int[]    m_ColumnHeadWidths;
    private Vector   m_ColumnData;
    private boolean  m_IsHeaderRendered;

    final static float DEFAULT_COLUMN_WIDTH_PERCENT = 1.15f;
    private static final String m_NewLine = System.getProperty("line.separator");
    private static final String SPACE = " ";



    //**********************CONSTRUCTORS**************************
    public TextTablePrinter(String[] columnHeadings){

        super();
        String[] myArray = new String[ columnHeadings.length ];
        this.clear();
        System.arraycopy(columnHeadings, 0, myArray,
                                 0, columnHeadings.length);
        m_ColumnHeads = myArray;

    }

    public TextTablePrinter(int numberOfColumns)
    {
        super();
        String[] myArray = new String[numberOfColumns];
        for (int i = 0; i < numberOfColumns; i++)
        {
            myArray[i] = new String(SPACE);
        }
        this.clear();
        m_ColumnHeads = myArray;

    }


    //*****************************METHODS*********************
    //**********PUBLIC METHODS************
    public void setInterColSpaces(int interColSpaces){

        if (interColSpaces > -1){  //set new interspaces if valid

        m_InterColumnSpaces = interColSpaces;

        }
    }

    public void addColHead( String newColHead )
    {
        String myHeads[] = new String[m_ColumnHeads.length + 1];
        int index;
        for (index = 0; index < m_ColumnHeads.length; index++)
        {
            myHeads[index] = m_ColumnHeads[index];
        }

        myHeads[index] = newColHead;

        m_ColumnHeads = myHeads;
    }

    public void setMaxColWidths(int[] maxColWidthArray){

        m_MaxColumnWidths = maxColWidthArray;

    }


    public String getColHeader(){

        StringBuffer buf = null;
        StringBuffer chBuf = null; // for forming a header that is too large
        //   build one at a time and set available lengths

        calcColHeadWidths();    //figure out column widths

        //fill buffer with column heads
        //allocate memory to contain column headings
        buf = new StringBuffer(256);
        chBuf = new StringBuffer(50);

        //set up initial indentation buffer
        for (int i = 0; i < m_Indentation; i++)
        {
            buf.append(SPACE);
        }

        for (int i = 0; i < m_ColumnHeads.length; i++){

            //if head is bigger than it should be, truncate to max
            if ( m_ColumnHeads[i].length() > m_MaxColumnWidths[i] ){

                chBuf.append( m_ColumnHeads[i] );
                chBuf.setLength( m_MaxColumnWidths[i] );
                buf.append( chBuf.toString() );
                chBuf.setLength(0);   //reset for next pass

            } else {   //appaend column head as normal

                buf.append(m_ColumnHeads[i]);

            }

            buf.append( spaceFillForColumn(i, m_ColumnHeads[i].length() ) );

        }

        m_IsHeaderRendered = true;

        return buf.toString();

    }

    public String getTableData(){

        StringBuffer buf = null;
        Enumeration en = null;
        int i = 0;
        String[] currentRow = null;

        //make sure it starts blank
        buf = new StringBuffer(2048);   //give this some room

        en = m_ColumnData.elements();

        while (en.hasMoreElements()){

            //insert indentation
            for (int j = 0; j < m_Indentation; j++)
            {
                buf.append(SPACE);
            }

            currentRow = (String[])en.nextElement();

                    //print out fields for each row
                    for (i = 0; i < currentRow.length; i++){

                        //add cell contents
                        buf.append( currentRow[i] );

                        //then space fill (as needed) to next column
                        buf.append( spaceFillForColumn(i,
                                     currentRow[i].length()) );

                    }

                    //add newline after each row
                    buf.append( m_NewLine);

        }

        return buf.toString();

    }

    public void addRowData(String[] newRow) throws IndexOutOfBoundsException
    {

        int rowLength = 0;
        String[] myArray = new String[newRow.length];

        calcColHeadWidths();

        if (newRow.length != m_ColumnHeads.length)
        {
            Trace.println(79,"Error occured in addRowData, columns length different from column headers length");

            throw new IndexOutOfBoundsException(
                           SharedResource.getString("ERROR_INVALID_COLUMN_HEADER_ARRAY_LENGTH"));
        }

        if (newRow.length != m_MaxColumnWidths.length)
        {
            Trace.println(79,"Error occured in addRowData, columns length different from max column widths length");

            throw new IndexOutOfBoundsException(
                           SharedResource.getString("ERROR_INVALID_MAX_COLUMN_ARRAY_LENGTH"));
        }

        System.arraycopy(newRow, 0, myArray, 0, newRow.length);

        //loop through cells added and truncate as needed
        // and increase column head widths if possible
        for (int i = 0; i < myArray.length; i++)
        {

            rowLength = myArray[i].length();

            //see if there's room to update column headwidth
            // and only bother if haven't already printed headings
            if ( rowLength > m_ColumnHeadWidths[i] &&
                     rowLength <= m_MaxColumnWidths[i] &&
                     !m_IsHeaderRendered){

                //set headwidth to row length on the fly
                m_ColumnHeadWidths[i] = rowLength;

            }

            //truncate large cells to max column width
            if ( rowLength > m_MaxColumnWidths[i] ){

                StringBuffer buf = new StringBuffer(myArray[i]);
                buf.setLength(m_MaxColumnWidths[i]);
                myArray[i] = buf.toString();

                //and set head width to max, as needed
                m_ColumnHeadWidths[i] = m_MaxColumnWidths[i];

            }

        }


        m_ColumnData.addElement(myArray);



    }

    //clears entire table
    public void clear(){

        m_ColumnHeads = new String[0];
        m_InterColumnSpaces = 2;
        m_MaxColumnWidths = new int[0];
        m_ColumnHeadWidths = new int[0];
        m_IsHeaderRendered = false;

        //reinitialize vector data
        m_ColumnData = new Vector();

    }

    public void setIndentation(int spaces){

        m_Indentation = spaces;

    }



    //*****************PRIVATE METHODS*******************
    private void calcColHeadWidths(){

        //if already calcuated, just return
        if (m_ColumnHeadWidths.length > 0)
        {
            return;
        }

        //if no calculated array of column widths,
        // calculate using heuristic or unused user input
        if (m_MaxColumnWidths.length == 0
             || m_ColumnHeads.length > m_MaxColumnWidths.length){

            //calc default max col widths for unused ones
            calcDefaultMaxColWidths();
        }


        //create a new array and match to header length
        m_ColumnHeadWidths = new int[m_ColumnHeads.length];

        //fill in each elements with either header size or max width
        for (int i = 0; i < m_ColumnHeads.length; i++){

            if ( m_ColumnHeads[i].length() > m_MaxColumnWidths[i] ){

                m_ColumnHeadWidths[i] = m_MaxColumnWidths[i];

            } else {  //just use header length

                m_ColumnHeadWidths[i] = m_ColumnHeads[i].length();

            }

        }

    }

    private String spaceFillForColumn(int index, int usedSpace){

        StringBuffer spaceBuf = new StringBuffer(35);
        int totalSpaces = 0;

        //first check if index is valid
        if (index >= m_ColumnHeadWidths.length){

            return "";

        } else {  //then continue to compute as needed

            //calc initial spaces required (if width > usedSpaces)
            totalSpaces = m_ColumnHeadWidths[index] - usedSpace;

            //if totalSpaces less than one space, swap it out
            // just adding interspaces to totalSpaces
            if (totalSpaces > 0){

                totalSpaces += m_InterColumnSpaces;

            } else {

                totalSpaces =  m_InterColumnSpaces;

            }

            //now append spaces to buf
            for (int j = 0; j < totalSpaces; j++){

                spaceBuf.append(SPACE);

            }

        }

        //return string rep
        return spaceBuf.toString();

    }

    private void calcDefaultMaxColWidths() {

        int currentLength = 0;
        int passIndex = 0;
        boolean useInputElements = true;

        //create new array to hold stuff
        int[] maxColArray = new int[m_ColumnHeads.length];

        //start by copying any valid max column widths
        // defined by user and save the rest for later
        if (m_MaxColumnWidths.length == 0){   //invalid

            m_MaxColumnWidths = new int[m_ColumnHeads.length];
            useInputElements = false;

        };

        if (useInputElements == true){

            //pass over valid usable elements
            for (passIndex = 0; passIndex < m_MaxColumnWidths.length;
                    passIndex++){

                maxColArray[passIndex] = m_MaxColumnWidths[passIndex];

            }

        }

        //otherwise, use the heuristic for length calc
        for (int i = passIndex; i<m_ColumnHeads.length; i++){

            currentLength = m_ColumnHeads[i].length();

            //multiply out column head length by 1.15
            maxColArray[i] = (int)( (float)currentLength *
                                         DEFAULT_COLUMN_WIDTH_PERCENT);

        }

        m_MaxColumnWidths = maxColArray;

    }


}
