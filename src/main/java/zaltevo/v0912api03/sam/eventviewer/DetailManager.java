/*
 * Renders one event entry's decoded fields into a styled Swing text pane, as label and value lines
 * followed by a raw data block. The constructor registers three styles in a private style context,
 * builds a document on that context, attaches it to the pane and records the document's start and
 * end positions. Each display call clears the document. It then writes either a selection prompt
 * for null or each header and value pair, appended at the current end, with the text produced by
 * static decoder methods.
 */
package zaltevo.v0912api03.sam.eventviewer;

import zaltevo.v0912api03.sam.SamResource;
import zaltevo.v0912api03.sam.util.EventResource;
import zaltevo.v0912api03.symbol.MelEntry;

import javax.swing.JTextPane;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.Position;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyleContext;

/**
* DetailManager is a class which shows detailed event information in a
* text pane of the EventViewer.
*/
class DetailManager {

    private StyleContext m_StyleContext;
    private DefaultStyledDocument m_Doc;

    private Style m_HeaderStyle;
    private Style m_DataItemStyle;
    private Style m_RawDataStyle;

    private static final String m_HeaderStyleName = "headers";
    private static final String m_DataStyleName = "data items";
    private static final String m_RawDataStyleName = "raw data";

    private static final int FONT_SIZE = 12;

    /**
     * Positions move with edits, so the start stays at 0 and the end's offset stays one past the
     * document length, since the document keeps an implicit trailing newline.
     */
    private Position m_StartPos;
    private Position m_EndPos;

    private JTextPane m_DetailArea;
    private EventDecoder m_Decoder;

    public DetailManager( EventDecoder decoder, JTextPane detailArea ) {
        m_Decoder = decoder;
        m_DetailArea = detailArea;

        // The styles must be in this context before the document is built on it.
        m_StyleContext = new StyleContext();
        loadStyles();
        m_Doc = new DefaultStyledDocument( m_StyleContext );
        m_DetailArea.setStyledDocument( m_Doc );

        m_StartPos = m_Doc.getStartPosition();
        m_EndPos = m_Doc.getEndPosition();
    }

    // Loads the styles that are used in the detail window
    public void loadStyles() {
    Style rootStyle;
    Style s1;

        // The header style is the root, carrying font family, size and bold for the data style
        // below.
        rootStyle = m_StyleContext.addStyle( m_HeaderStyleName, null );

        StyleConstants.setFontFamily( rootStyle, SamResource.getGlobalString( "FONT_FAMILY_NAME_DIALOG" ) );
        StyleConstants.setFontSize( rootStyle, FONT_SIZE );
        StyleConstants.setBold( rootStyle, true );

        m_HeaderStyle = rootStyle;

        // The data style inherits the header's family and size and only turns bold off.
        s1 = m_StyleContext.addStyle( m_DataStyleName, rootStyle );
        StyleConstants.setBold( s1, false );

        m_DataItemStyle = s1;

        // Raw data has no parent, so it sets only the size and keeps the context's default font
        // family.
        s1 = m_StyleContext.addStyle( m_RawDataStyleName, null );
        StyleConstants.setFontSize( s1, FONT_SIZE );

        m_RawDataStyle = s1;
    }

    public void display( MelEntry mel ) {
        try {
            // End offset minus one is the current length, so this is true only when the document
            // holds text.
            if ( m_StartPos.getOffset() != (m_EndPos.getOffset()-1) )
            {
                // The second argument is a length, so the whole text is removed: with "abc", the
                // end offset is 4 and this calls remove(0, 3).
                m_Doc.remove( m_StartPos.getOffset(), (m_EndPos.getOffset()-1) );
            }

            if ( mel == null )
            {
                m_Doc.insertString( 0, EventResource.getString( "EV_DETAIL_DISPLAY_SELECT_ONE" ), m_DataItemStyle );
            }
            else
            {
                EventDate formattedDate = EventDecoder.getDate( mel );

                m_Doc.insertString( 0, EventResource.getString( "EV_DETAIL_HEADER_DATE_TIME" ), m_HeaderStyle );
                // Inserting at end offset minus one appends, because the end position shifts after
                // every insert.
                m_Doc.insertString( m_EndPos.getOffset()-1, formattedDate.toString(), m_DataItemStyle );

                m_Doc.insertString( m_EndPos.getOffset()-1, "\n" + EventResource.getString( "EV_DETAIL_HEADER_SEQ_NUM" ), m_HeaderStyle );
                m_Doc.insertString( m_EndPos.getOffset()-1, EventDecoder.getSequenceNumber( mel ), m_DataItemStyle );

                m_Doc.insertString( m_EndPos.getOffset()-1, "\n" + EventResource.getString( "EV_DETAIL_HEADER_EVENT_TYPE" ), m_HeaderStyle );
                m_Doc.insertString( m_EndPos.getOffset()-1, EventDecoder.getEventType( mel ), m_DataItemStyle );

                m_Doc.insertString( m_EndPos.getOffset()-1, "\n" + EventResource.getString( "EV_DETAIL_HEADER_DESCRIPTION" ), m_HeaderStyle );
                m_Doc.insertString( m_EndPos.getOffset()-1, EventDecoder.getDescription( mel ), m_DataItemStyle );

                m_Doc.insertString( m_EndPos.getOffset()-1, "\n" + EventResource.getString( "EV_DETAIL_HEADER_ASC_ASCQ" ), m_HeaderStyle );
                m_Doc.insertString( m_EndPos.getOffset()-1, EventDecoder.getAscAscq( mel ), m_DataItemStyle );

                m_Doc.insertString( m_EndPos.getOffset()-1, "\n" + EventResource.getString( "EV_DETAIL_HEADER_CATEGORY" ), m_HeaderStyle );
                m_Doc.insertString( m_EndPos.getOffset()-1, EventDecoder.getEventCategory( mel ), m_DataItemStyle );

                m_Doc.insertString( m_EndPos.getOffset()-1, "\n" + EventResource.getString( "EV_DETAIL_HEADER_COMP_TYPE" ), m_HeaderStyle );
                m_Doc.insertString( m_EndPos.getOffset()-1, EventDecoder.getComponentType( mel ), m_DataItemStyle );

                m_Doc.insertString( m_EndPos.getOffset()-1, "\n" + EventResource.getString( "EV_DETAIL_HEADER_COMP_LOCATION" ), m_HeaderStyle );
                m_Doc.insertString( m_EndPos.getOffset()-1, EventDecoder.getComponentLocation( mel ), m_DataItemStyle );

                m_Doc.insertString( m_EndPos.getOffset()-1, "\n" + EventResource.getString( "EV_DETAIL_HEADER_CONTROLLER" ), m_HeaderStyle );
                m_Doc.insertString( m_EndPos.getOffset()-1, EventDecoder.getEventSourceController( mel ), m_DataItemStyle );

                // A blank line sets the raw data heading apart, and its trailing newline puts the
                // raw bytes on their own lines below it.
                m_Doc.insertString( m_EndPos.getOffset()-1, "\n\n" + EventResource.getString( "EV_DETAIL_HEADER_RAW_DATA" ) + "\n", m_HeaderStyle );
                m_Doc.insertString( m_EndPos.getOffset()-1, EventDecoder.getRawData( mel ), m_RawDataStyle );

                // Appending leaves the caret at the bottom, so it is reset to scroll the pane back
                // to the first header.
                m_DetailArea.setCaretPosition( 0 );
            }
            

        } catch( BadLocationException ble ) {
        }
    }
}
