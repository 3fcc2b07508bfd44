package zaltevo.v1153api1.sam.eventviewer;

import zaltevo.v1153api1.symbol.MelEntry;

import javax.swing.JTextPane;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.Position;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyleContext;

/**
 * This class is responsible for display of the event detail information.
 * It populates the detail pane with the user-friendly text names, and
 * displays the event's raw data.
 */
class DetailManager
{
   private static final int FONT_SIZE = 12;

   private static final String m_HeaderStyleName = "headers";

   private static final String m_DataStyleName = "data items";

   private static final String m_RawDataStyleName = "raw data";

   private StyleContext    m_StyleContext;

   private DefaultStyledDocument  m_Doc;

   private Style           m_HeaderStyle;

   private Style           m_DataItemStyle;

   private Style           m_RawDataStyle;

   private Position        m_StartPos;

   private Position        m_EndPos;

   private JTextPane       m_DetailArea;

   private EventDecoder    m_Decoder;

   /**
    * Constructor for DetailManager.
    *
    * @param   decoder       the EventDecoder used to format the event fields
    * @param   displayArea   the JTextPane to be populated with detail info
    */
   public DetailManager(EventDecoder decoder, JTextPane displayArea)
   {
      m_Decoder = decoder;
      m_DetailArea = displayArea;
      m_StyleContext = new StyleContext();
      loadStyles();
      // load default styles into a JTextPane and save some relevant portion
      // Positions in the document for later use
      m_Doc = new DefaultStyledDocument(m_StyleContext);
      displayArea.setStyledDocument(m_Doc);
      m_StartPos = m_Doc.getStartPosition();
      m_EndPos = m_Doc.getEndPosition();
   }

   /**
    * Load the styles used to display event detail information.
    */
   public void loadStyles()
   {
      // Style for the headers
      m_HeaderStyle = m_StyleContext.addStyle(m_HeaderStyleName, null);
      StyleConstants.setFontFamily(m_HeaderStyle,Resource.getString("FONT_FAMILY_NAME_DIALOG"));
      StyleConstants.setFontSize(m_HeaderStyle, FONT_SIZE);
      StyleConstants.setBold(m_HeaderStyle, true);
      // Style for the data items
      m_DataItemStyle = m_StyleContext.addStyle(m_DataStyleName, m_HeaderStyle);
      StyleConstants.setBold(m_DataItemStyle, false);
      // Style for the raw data.
      m_RawDataStyle = m_StyleContext.addStyle(m_RawDataStyleName, null);
      StyleConstants.setFontSize(m_RawDataStyle, FONT_SIZE);
   }

   /**
    * Displays the specified MelEntry.
    *
    * @param   event   the MelEntry to be displayed
    */
   public void display(MelEntry event)
   {
      try
      {
         if(m_StartPos.getOffset() != (m_EndPos.getOffset() - 1))
         {
            m_Doc.remove(m_StartPos.getOffset(), m_EndPos.getOffset() - 1);
         }
         // if the event is null, just display a prompt to select one
         if(event == null)
         {
            m_Doc.insertString(0, Resource.getString("EV_DETAIL_DISPLAY_SELECT_ONE"), m_DataItemStyle);
         }
         else
         {
         // otherwise insert the text names and values between the start and
         // end positions of the document.
            EventDate date = m_Decoder.getDate(event, null);
            m_Doc.insertString(0, Resource.getString("EV_DETAIL_HEADER_DATE_TIME"), m_HeaderStyle);
            m_Doc.insertString(m_EndPos.getOffset() - 1, date.toString(), m_DataItemStyle);
            m_Doc.insertString(m_EndPos.getOffset() - 1, "\n" + Resource.getString("EV_DETAIL_HEADER_SEQ_NUM"), m_HeaderStyle);
            m_Doc.insertString(m_EndPos.getOffset() - 1, m_Decoder.getSequenceNumber(event), m_DataItemStyle);
            m_Doc.insertString(m_EndPos.getOffset() - 1, "\n" + Resource.getString("EV_DETAIL_HEADER_EVENT_TYPE"), m_HeaderStyle);
            m_Doc.insertString(m_EndPos.getOffset() - 1, m_Decoder.getEventType(event), m_DataItemStyle);
            m_Doc.insertString(m_EndPos.getOffset() - 1, "\n" + Resource.getString("EV_DETAIL_HEADER_EVENT_PRIORITY"), m_HeaderStyle);
            m_Doc.insertString(m_EndPos.getOffset() - 1, m_Decoder.getEventPriority(event), m_DataItemStyle);
            m_Doc.insertString(m_EndPos.getOffset() - 1, "\n" + Resource.getString("EV_DETAIL_HEADER_DESCRIPTION"), m_HeaderStyle);
            m_Doc.insertString(m_EndPos.getOffset() - 1, m_Decoder.getDescription(event), m_DataItemStyle);
            m_Doc.insertString(m_EndPos.getOffset() - 1, "\n" + Resource.getString("EV_DETAIL_HEADER_ASC_ASCQ"), m_HeaderStyle);
            m_Doc.insertString(m_EndPos.getOffset() - 1, m_Decoder.getAscAscq(event), m_DataItemStyle);
            m_Doc.insertString(m_EndPos.getOffset() - 1, "\n" + Resource.getString("EV_DETAIL_HEADER_CATEGORY"), m_HeaderStyle);
            m_Doc.insertString(m_EndPos.getOffset() - 1, m_Decoder.getEventCategory(event), m_DataItemStyle);
            m_Doc.insertString(m_EndPos.getOffset() - 1, "\n" + Resource.getString("EV_DETAIL_HEADER_COMP_TYPE"), m_HeaderStyle);
            m_Doc.insertString(m_EndPos.getOffset() - 1, m_Decoder.getComponentType(event), m_DataItemStyle);
            m_Doc.insertString(m_EndPos.getOffset() - 1, "\n" + Resource.getString("EV_DETAIL_HEADER_COMP_LOCATION"), m_HeaderStyle);
            m_Doc.insertString(m_EndPos.getOffset() - 1, m_Decoder.getComponentLocation(event), m_DataItemStyle);
            m_Doc.insertString(m_EndPos.getOffset() - 1, "\n" + Resource.getString("EV_DETAIL_HEADER_CONTROLLER"), m_HeaderStyle);
            m_Doc.insertString(m_EndPos.getOffset() - 1, m_Decoder.getEventSourceController(event), m_DataItemStyle);
            // now insert the raw data and position the pane for viewing
            // the beginning of the detail info.
            m_Doc.insertString(m_EndPos.getOffset() - 1, "\n\n" + Resource.getString("EV_DETAIL_HEADER_RAW_DATA") + "\n", m_HeaderStyle);
            m_Doc.insertString(m_EndPos.getOffset() - 1, m_Decoder.getRawData(event), m_RawDataStyle);
            m_DetailArea.setCaretPosition(0);
         }
      }
      catch (BadLocationException ble)
      {
      }

   }
}
