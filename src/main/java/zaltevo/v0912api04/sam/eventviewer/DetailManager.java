/*
 * Fills a styled text pane with the details of one event entry, or with a prompt when no entry is
 * given. The constructor builds three styles, makes a document over them and attaches it to the
 * pane. Each display call clears the document and then appends header and value pairs in order.
 * The values are read from the decoder, and the date is inserted through its toString.
 */
package zaltevo.v0912api04.sam.eventviewer;

import zaltevo.v0912api04.sam.SamResource;
import zaltevo.v0912api04.sam.util.EventResource;
import zaltevo.v0912api04.symbol.MelEntry;

import javax.swing.JTextPane;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.Position;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyleContext;

class DetailManager
{
    private static final int FONT_SIZE = 12;
    private static final String m_HeaderStyleName = "headers";
    private static final String m_DataStyleName = "data items";
    private static final String m_RawDataStyleName = "raw data";

    private StyleContext m_StyleContext;
    private DefaultStyledDocument m_Doc;
    private Style m_HeaderStyle;
    private Style m_DataItemStyle;
    private Style m_RawDataStyle;

    /**
     * Swing positions shift as the text is edited, so they are taken once and reused. The start
     * stays at 0, while the end sits one past the document's implicit trailing newline. That makes
     * the end offset minus one the current text length.
     */
    private Position m_StartPos;
    private Position m_EndPos;
    private JTextPane m_DetailArea;

    private EventDecoder m_Decoder;

    public DetailManager( EventDecoder Decoder, JTextPane DetailArea )
    {
        m_Decoder = Decoder;
        m_DetailArea = DetailArea;

        // The styles are added to the context before the document is built on it, so the document
        // resolves the same named styles.
        m_StyleContext = new StyleContext();
        loadStyles();

        m_Doc = new DefaultStyledDocument( m_StyleContext );

        m_DetailArea.setStyledDocument( m_Doc );

        m_StartPos = m_Doc.getStartPosition();
        m_EndPos = m_Doc.getEndPosition();
    }

    public void loadStyles()
    {
        // The header style has no parent and sets the font family, the size and bold.
        m_HeaderStyle = m_StyleContext.addStyle( m_HeaderStyleName, null );
        StyleConstants.setFontFamily( m_HeaderStyle,
                        zaltevo.v0912api04.sam.SamResource.getGlobalString( "FONT_FAMILY_NAME_DIALOG" ) );
        StyleConstants.setFontSize( m_HeaderStyle, FONT_SIZE );
        StyleConstants.setBold( m_HeaderStyle, true );

        // The data style takes its font family and size from the header style and overrides only
        // bold, so a change to the header font also changes the data items.
        m_DataItemStyle = m_StyleContext.addStyle( m_DataStyleName, m_HeaderStyle );
        StyleConstants.setBold( m_DataItemStyle, false );

        // The raw data style has no parent, so only its size is set and its font family falls back
        // to the context default.
        m_RawDataStyle = m_StyleContext.addStyle( m_RawDataStyleName, null );
        StyleConstants.setFontSize( m_RawDataStyle, FONT_SIZE );
    }

    public void display( MelEntry DetailEntry )
    {
        try
        {
            // This test is true only when the document holds text. For an empty document the start
            // is 0 and the end is 1, so 0 equals 1 minus 1 and nothing is removed.
            if( m_StartPos.getOffset() != m_EndPos.getOffset() -1 )
            {
                // The second argument of remove is a length, and here it is the whole text length
                // measured from the start.
                m_Doc.remove( m_StartPos.getOffset(), m_EndPos.getOffset() -1 );
            }

            if( DetailEntry == null )
            {
                // With no entry, only the prompt is shown, and the caret is left where it was.
                m_Doc.insertString( 0, EventResource.getString( "EV_DETAIL_DISPLAY_SELECT_ONE" ),
                            m_DataItemStyle );
            }
            else
            {
                EventDate EventTime = m_Decoder.getDate( DetailEntry );

                // The document is empty at this point, so offset 0 is its end. Each later insert
                // at the end offset minus one appends. For example, after a 6-character header the
                // end offset is 7, so the next insert goes at 6.
                m_Doc.insertString( 0, EventResource.getString( "EV_DETAIL_HEADER_DATE_TIME" ), m_HeaderStyle );
                m_Doc.insertString( m_EndPos.getOffset() -1, EventTime.toString(), m_DataItemStyle );

                // Each header after the first begins with a newline, so every pair starts a new
                // line and its value follows the header on the same line.
                m_Doc.insertString( m_EndPos.getOffset() -1, ( "\n" + EventResource.getString( "EV_DETAIL_HEADER_SEQ_NUM" ) ),
                            m_HeaderStyle );
                m_Doc.insertString( m_EndPos.getOffset() -1, m_Decoder.getSequenceNumber( DetailEntry ),
                            m_DataItemStyle );

                m_Doc.insertString( m_EndPos.getOffset() -1, ( "\n" + EventResource.getString( "EV_DETAIL_HEADER_EVENT_TYPE" ) ),
                            m_HeaderStyle );
                m_Doc.insertString( m_EndPos.getOffset() -1, m_Decoder.getEventType( DetailEntry ),
                            m_DataItemStyle );

                m_Doc.insertString( m_EndPos.getOffset() -1, ( "\n" + EventResource.getString( "EV_DETAIL_HEADER_DESCRIPTION" ) ),
                            m_HeaderStyle );
                m_Doc.insertString( m_EndPos.getOffset() -1, m_Decoder.getDescription( DetailEntry ),
                            m_DataItemStyle );

                m_Doc.insertString( m_EndPos.getOffset() -1, ( "\n" + EventResource.getString( "EV_DETAIL_HEADER_ASC_ASCQ" ) ),
                            m_HeaderStyle );
                m_Doc.insertString( m_EndPos.getOffset() -1, m_Decoder.getAscAscq( DetailEntry ),
                            m_DataItemStyle );

                m_Doc.insertString( m_EndPos.getOffset() -1, ( "\n" + EventResource.getString( "EV_DETAIL_HEADER_CATEGORY" ) ),
                            m_HeaderStyle );
                m_Doc.insertString( m_EndPos.getOffset() -1, m_Decoder.getEventCategory( DetailEntry ),
                            m_DataItemStyle );

                m_Doc.insertString( m_EndPos.getOffset() -1, ( "\n" + EventResource.getString( "EV_DETAIL_HEADER_COMP_TYPE" ) ),
                            m_HeaderStyle );
                m_Doc.insertString( m_EndPos.getOffset() -1, m_Decoder.getComponentType( DetailEntry ),
                            m_DataItemStyle );

                m_Doc.insertString( m_EndPos.getOffset() -1, ( "\n" + EventResource.getString( "EV_DETAIL_HEADER_COMP_LOCATION" ) ),
                            m_HeaderStyle );
                m_Doc.insertString( m_EndPos.getOffset() -1, m_Decoder.getComponentLocation( DetailEntry ),
                            m_DataItemStyle );

                m_Doc.insertString( m_EndPos.getOffset() -1, ( "\n" + EventResource.getString( "EV_DETAIL_HEADER_CONTROLLER" ) ),
                            m_HeaderStyle );
                m_Doc.insertString( m_EndPos.getOffset() -1, m_Decoder.getEventSourceController( DetailEntry ),
                            m_DataItemStyle );

                // A blank line comes before the raw data header, and a newline follows it, so the
                // raw data starts on its own line in the raw style.
                m_Doc.insertString( m_EndPos.getOffset() -1, ( "\n\n" + EventResource.getString( "EV_DETAIL_HEADER_RAW_DATA" ) +
                            "\n" ), m_HeaderStyle );
                m_Doc.insertString( m_EndPos.getOffset() -1, m_Decoder.getRawData( DetailEntry ),
                            m_RawDataStyle );

                // Putting the caret back at offset 0 scrolls the pane to the top after a long
                // append.
                m_DetailArea.setCaretPosition( 0 );
            }
        }
        catch( BadLocationException e )
        {
            // should never be thrown
        }
    }
}
