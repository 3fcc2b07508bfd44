package zaltevo.v0912api02.shared;

import zaltevo.trace.Trace;

import java.util.Enumeration;
import java.util.Vector;

/**
 * <code>TextTablePrinter</code>, a text printing tool that renders
 * column headers and rows of data as aligned plain text.
 * <P>
 * The only required parameter to set in a <code>TextTablePrinter</code>
 * of this class is the header column.  Once a header is set, row data 
 * can be added to this class.
 */
public class TextTablePrinter
{
    
    /**
     * Constructor for this class.
     * @param columnHeads is the array that holds the column headers 
     */
    public TextTablePrinter( String[] columnHeads )
    {
        String[] newColArray = new String[columnHeads.length];
        
        clear();
        System.arraycopy( columnHeads, 0, newColArray, 0, columnHeads.length  );
        m_ColumnHeads = newColArray;
    }
    
    
    /**
     * Assign the space between each column.
     * @param spaces the space desired between columns
     */
    public void setInterColSpaces( int spaces )
    {
        if ( spaces > -1 )
        {
            m_InterColumnSpaces = spaces;
        }
    }

    
    /**
     * Add a column head to the current set.
     * @param head the String to be appended to the list of headers
     */
    public void addColHead( String head )
    {
        //increase the size of the array
        String[] newArray = new String[ m_ColumnHeads.length + 1 ];
        int index = m_ColumnHeads.length;
        
        for ( int i = 0; i < index; i++ )
        {
            newArray[ i ] = m_ColumnHeads[ i ];
        }
        
        //copy the new into the array
        newArray[ index ] = head;
        
        m_ColumnHeads = newArray;
    }
    
    
    /**
     * Set the maximum allowed output length for each column.
     * @param maxWidths the maximum length for each column
     */
    public void setMaxColWidths(int[] maxWidths)
    {
        m_MaxColumnWidths = maxWidths;
    }
    
    
    /**
     * Render the column header to a string buffer.
     * @return a string that displays the column header
     */
    public String getColHeader()
    {
        StringBuffer retHeader = null;
        StringBuffer buf;
        
        retHeader = null;
        buf = null;
        
        calcColHeadWidths();
        
        retHeader = new StringBuffer( 256 );
        buf = new StringBuffer( 50 );
        
        for( int i = 0; i < m_Indentation; i++ )
        {
            retHeader.append( SPACE );
        }
        
        for ( int i = 0; i < m_ColumnHeads.length; i++ )
        {
            //force output to not be larger than max widths
            if ( m_ColumnHeads[ i ].length() > m_MaxColumnWidths[ i ] )
            {
                buf.append( m_ColumnHeads[ i ] );
                buf.setLength( m_MaxColumnWidths[ i ] );
                retHeader.append( buf.toString() );
                buf.setLength( 0 );
            }
            else
            {
                retHeader.append( m_ColumnHeads[ i ] );
            }
            
            //add in the space needed per column
            retHeader.append( spaceFillForColumn( i, m_ColumnHeads[ i ].length() ) );
        }
        
        m_IsHeaderRendered = true;
        return retHeader.toString();
    }

    
    /**
     * Render the table data.
     * @return a sting that displays the table data 
     */
    public String getTableData()
    {
        StringBuffer retData = null;
        Enumeration loop;
        
        loop = null;
        retData = null;
        
        retData = new StringBuffer(2048);
        loop = m_ColumnData.elements();
        
        while( loop.hasMoreElements() )
        {
            //add in the indentation
            for( int i = 0; i < m_Indentation; i++ )
            {
                retData.append( SPACE );
            }
            
            String[] data = ( String[] ) loop.nextElement();
            
            for ( int i = 0; i < data.length; i++ )
            {
                retData.append( data[ i ] );
                retData.append( spaceFillForColumn( i, data[ i ].length() ) );
                
            }
            
            retData.append( m_NewLine );
        }
        
        return retData.toString();
    }
    
    
    /**
     * Add a new row to the text output.
     * @param rowData the row of data to add
     * @throws IndexOutOfBoundsException if insufficent data to match the header
     */
    public void addRowData( String[] rowData ) throws IndexOutOfBoundsException
    {
        String[] newRowArray = new String[ rowData.length ];
        
        calcColHeadWidths();
        
        if ( rowData.length != m_ColumnHeads.length )
        {
            Trace.println( 79, 
                           "Error occured in addRowData, columns length" +
                           " different from column headers length" );
            
            throw new IndexOutOfBoundsException( 
                    SharedResource.getString( 
                                 "ERROR_INVALID_COLUMN_HEADER_ARRAY_LENGTH" ) );
        }
        
        if ( rowData.length != m_MaxColumnWidths.length )
        {
            Trace.println( 79, 
                           "Error occured in addRowData, columns length" +
                           " different from max column widths length" );
            
            throw new IndexOutOfBoundsException( 
                    SharedResource.getString( 
                                "ERROR_INVALID_MAX_COLUMN_ARRAY_LENGTH" ) );
        }
        
        System.arraycopy( rowData, 0, newRowArray, 0, rowData.length );
        
        for ( int i = 0; i < newRowArray.length; i++ )
        {
            int length = ( newRowArray[ i ].length());
            
            if ( ( length > m_ColumnHeadWidths[ i ]) && 
                 ( length <= m_MaxColumnWidths[ i ]) && ( !m_IsHeaderRendered ) )
            {
                m_ColumnHeadWidths[ i ] = length;
            }
            
            if ( length > m_MaxColumnWidths[ i ] )
            {
                StringBuffer buf = new StringBuffer( newRowArray[ i ] );
                
                buf.setLength( m_MaxColumnWidths[ i ] );
                
                newRowArray[ i ] = buf.toString();
                
                m_ColumnHeadWidths[ i ] = m_MaxColumnWidths[ i ];
            }
        }
        
        m_ColumnData.addElement( newRowArray );
    }
    
    
    /**
     * Clear the <code>TextTablePrinter</code> of all data.
     */
    public void clear()
    {
        m_ColumnHeads = new String[ 0 ];
        m_InterColumnSpaces = 2;
        m_MaxColumnWidths = new int[ 0 ];
        m_ColumnHeadWidths = new int[ 0 ];
        m_IsHeaderRendered = false;
        m_ColumnData = new Vector();
    }
    
    
    /**
     * Set the indentation to be used for the text table 
     * @param value is number of spaces to inent
     */
    public void setIndentation( int value )
    {
        m_Indentation = value;
    }
    
    
    /**
     * Determine the column widths from the column headers and the
     * max column widths.
     */
    private void calcColHeadWidths()
    {
        //only calc the info once
        if ( m_ColumnHeadWidths.length > 0 )
        {
            return;
        }
            
        //cover the cases where either there are no max widths, or 
        //there are more columns than there were proviced widths
        if ( ( m_MaxColumnWidths.length == 0 ) || 
             ( m_ColumnHeads.length > m_MaxColumnWidths.length ) )
        {
            calcDefaultMaxColWidths();
        }
        
        //determine how much space a column needs
        m_ColumnHeadWidths = new int[ m_ColumnHeads.length ];
        
        for ( int i = 0; i < m_ColumnHeads.length; i++ )
        {
            m_ColumnHeadWidths[ i ] = ( m_ColumnHeads[ i ].length() > m_MaxColumnWidths[ i ] ) ? 
                                      m_MaxColumnWidths[ i ] : m_ColumnHeads[ i ].length();
        }
    }
    
    
    /**
     * Take a column and return the space needed, including
     * user settings for padding
     */
    private String spaceFillForColumn( int columnNumber, int contentsLength )

    {
        StringBuffer space = new StringBuffer(35);
        
        //this is a safety check to prevent index out of bounds, need
        //this if user skip calling the add column header
        if ( columnNumber >= m_ColumnHeadWidths.length )
        {
            return "";
        }
        
        //fill with the extra needed spaces
        int difference = m_ColumnHeadWidths[ columnNumber ] - contentsLength;
        int spaces = 0;
        spaces = ( difference > 0 ) ? difference + m_InterColumnSpaces :
                                      m_InterColumnSpaces;
        
        for( int index = 0; index < spaces; index++ )
        {
            space.append( SPACE );
        }
        
        return space.toString();
    }
    
    
    /**
     * Compute the default max columns from what the length of the 
     * column header multiplied by a number that is currently 
     * DEFAULT_COLUMN_WIDTH_PERCENT.
     */
    private void calcDefaultMaxColWidths()
    {
        int[] newWidth = new int[ m_ColumnHeads.length ];
        int index = 0;
        boolean pad = true;
        
        //catch the case if there is no provided column width
        if ( m_MaxColumnWidths.length == 0 )
        {
            m_MaxColumnWidths = new int[ m_ColumnHeads.length ];
            
            pad = false;
        }
        
        //this covers the case when the number of columns is grown,
        //it will recalculate the default for added columns
        if ( pad )
        {
            for ( index = 0; index < m_MaxColumnWidths.length; index++ )
            {
                newWidth[ index ] = m_MaxColumnWidths[ index ];
            }
        }
        
        for ( ; index < m_ColumnHeads.length; index++ )
        {
            newWidth[ index ] = 
                 ( int ) ( m_ColumnHeads[ index ].length() * DEFAULT_COLUMN_WIDTH_PERCENT ); 
        }
        
        m_MaxColumnWidths = newWidth;
    }
    
    
    /**
     * times the column header's length by this and this
     * is the calculate default max column width.
     */
    static final float DEFAULT_COLUMN_WIDTH_PERCENT = 1.15f;
    
    /**
     * Holds the new line sequence for the specific OS running 
     * this will be used when rendering the information.
     */
    private static final String m_NewLine = System.getProperty( "line.separator" );
    
    /**
     * one space inline, used for spacing out information between 
     * columns
     */
    private static final String SPACE = " ";
    
    /**
     * The actual data that will be display in the column.  This
     * has the one-to-one correspondance to the elements in the 
     * column header.
     */
    private Vector m_ColumnData;
    
    /**
     * Holds the actual column header information
     */
    private String[] m_ColumnHeads;
    
    /**
     * The number of needed spaces desired between the columns
     * in the text output.
     */
    private int m_InterColumnSpaces;
    
    /**
     * The number of spaces to indent each rendered line
     */
    private int m_Indentation = 0;
    
    /**
     * Max allowed widths for the columns, this may be supplied 
     * by a client or calculated by using a default width
     */
    private int[] m_MaxColumnWidths;
    
    /**
     * the real widths for the columns for this table, this will
     * be based on m_MaxColumnWidths and the content of m_ColumnHeads
     */
    private int[] m_ColumnHeadWidths;
    
    /**
     * Set when getColHeader() is called and reset by clear().  Once
     * set, added rows no longer widen the columns.
     */
    private boolean m_IsHeaderRendered;
}
