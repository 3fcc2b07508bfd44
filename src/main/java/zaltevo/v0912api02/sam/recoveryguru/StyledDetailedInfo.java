package zaltevo.v0912api02.sam.recoveryguru;

import zaltevo.trace.Trace;
import zaltevo.v0912api02.sam.jal.StorageArrayFacade;
import zaltevo.v0912api02.symbol.FailureTypeEntry;

import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyleContext;

/** 
 *
 * StyledDetailedInfo.java: Builds a DefaultStyledDocument to display
 * failure descriptions and recoverys for failures selected from the summary
 * list. Overrides DetailedInfo methods with document logic.
 *
 */

public class StyledDetailedInfo extends DetailedInfo
{
    private Style m_NormalStyle;
    private Style m_BoldStyle;

    private DefaultStyledDocument m_StyleDocument;

    /*
     *  Constructor
     */
    public StyledDetailedInfo()
    {
        m_StyleDocument = new DefaultStyledDocument();

        createDocumentStyles();
    }

    /*
     *  Creates the normal and bold styles for document insertions
     */
    protected void createDocumentStyles()
    {
        Style def = StyleContext.getDefaultStyleContext().
            getStyle( StyleContext.DEFAULT_STYLE );
        
		m_NormalStyle = m_StyleDocument.addStyle( "normal" , def );
        
        m_BoldStyle = m_StyleDocument.addStyle( "bold" , m_NormalStyle );
        StyleConstants.setBold( m_BoldStyle, true );
    }

    /*
     *  Builds information about the failure selected from the summary list.
     *  Information is stored in a StyleDocument for display.
     */
    public void buildInfo( FailureTypeEntry failure,
                                  StorageArrayFacade array)
    {
        // first delete the old info in the document
        try
        {
            m_StyleDocument.remove( 0, m_StyleDocument.getLength() );
        }
        catch( BadLocationException e )
        {
            Trace.println(79, "Unable to delete detailed info document");
        }

        // call the DetailedInfo buildInfo method to insert details
        super.buildInfo( failure, array );
    }

    /*
     *  Override DetailedInfo insert function.
     */
    void insert( String text, String style, int indentationLevel, boolean newLine )
    {
        try
        {
            for( int i = 0; i < indentationLevel; i++ )
                m_StyleDocument.insertString( m_StyleDocument.getLength(),
                    RecGuruResource.getString( "DETAILED_INFO_INDENT" ),
                    m_NormalStyle );

            Style insertStyle;
            if ( style == "BoldStyle" )
                insertStyle = m_BoldStyle;
            else
                insertStyle = m_NormalStyle;
            
            m_StyleDocument.insertString( m_StyleDocument.getLength(),
                                          text, insertStyle );

            // insert new line if requested
            if ( newLine )
                m_StyleDocument.insertString( m_StyleDocument.getLength(),
                    System.getProperty( "line.separator" ), m_NormalStyle );

        }
		catch( BadLocationException e )
		{
            Trace.println(14, "Cannot insert text into the detailed info document");
		}

        super.insert( text, style, indentationLevel, newLine );
    }

    /*
     *  Builds HTML text from a styled document. Accomplishes this by parsing
     *  out newline strings and replacing them with HTML line breaks. All other
     *  words and strings are maintained the same.
     */
    public String buildHTMLDetailedInfo()
    {
        // Local variables
        String html = RecGuruResource.getString( "HTML_DETAILS_HEADER" );  // html text to build
        String text;
        int offset, newLinePos = 0;

        // get the text from the document
        try
        {
            text = m_StyleDocument.getText( 0, m_StyleDocument.getLength() );
        }
        catch( BadLocationException e )
        {
            Trace.println(79, "getText method failed. Cannot build HTML formatted detailed info");
            return RecGuruResource.getString( "DETAILED_INFO_ERROR" ) + "</P>";
        }

        // start building the string by copying each line. Break at line/newline
        // and insert a break tag.
        while (true)
        {
            offset = text.indexOf( System.getProperty( "line.separator" ), newLinePos );
            if ( offset == -1 ) break;

            html += text.substring( newLinePos, offset );
            html += "<BR>";

            // increment pos to point after the newline
            newLinePos = offset + 1;
        }

        html += text.substring( newLinePos );

        // add the closing paragraph tag and return
        html += "</P>";
        return html;
    }

    /*
     *  Returns the Document created for this object
     */
    public DefaultStyledDocument getStyleDocument()
    {
        return m_StyleDocument;
    }
}
