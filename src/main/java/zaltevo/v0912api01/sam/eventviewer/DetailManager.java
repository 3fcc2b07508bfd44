/*
 * Renders one event entry into a styled text pane as labelled fields followed by raw data. The
 * constructor adds three named styles to a private StyleContext, builds a document over that
 * context, attaches it to the pane and records the document's start and end positions. display
 * empties the document, then writes either a selection prompt for a null entry or each localized
 * header followed by the matching decoder value. Because positions move with edits, every append
 * goes at the end position's current offset minus one.
 */
package zaltevo.v0912api01.sam.eventviewer;

import zaltevo.v0912api01.sam.SamResource;
import zaltevo.v0912api01.sam.util.EventResource;
import zaltevo.v0912api01.symbol.MelEntry;

import javax.swing.JTextPane;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.Position;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyleContext;

/**
 Controls what is displayed in the detail area.
 */
class DetailManager
 {

   /**
    * Names under which the styles are registered in the StyleContext.
    */
   private static final String m_HeaderStyleName  = "headers";
   private static final String m_DataStyleName    = "data items";
   private static final String m_RawDataStyleName = "raw data";

   /**
    * Used for headers and, through inheritance, data items; raw data sets its own size.
    */
   private static final int FONT_SIZE = 12;

   private StyleContext           m_StyleContext    ;
   private DefaultStyledDocument  m_Doc             ;
   private Style                  m_HeaderStyle     ;
   private Style                  m_DataItemStyle   ;
   private Style                  m_RawDataStyle    ;
   /**
    * Document positions follow insertions and removals, so these stay valid without being
    * recomputed.
    */
   private Position               m_StartPos        ;
   /**
    * A Swing document's end position sits one past its content, so its offset minus one is the
    * current text length and the place to append.
    */
   private Position               m_EndPos          ;

   private JTextPane m_DetailArea;
   /**
    * Supplies every displayed value as text, except the date, which comes back as an EventDate.
    */
   private EventDecoder m_Decoder;

  /**
   Constructor
   @param m_Decoder - an EventDecoder
   @param m_DetailArea - the JTextPane in which the details are displayed.
   */
  public DetailManager( EventDecoder m_Decoder
                      , JTextPane    m_DetailArea
                      )
    {

       // The parameters shadow the fields of the same name, so this. is needed to assign them.
       this.m_Decoder    = m_Decoder;
       this.m_DetailArea = m_DetailArea;
       m_StyleContext    = new StyleContext();
       loadStyles();

       // The document shares the StyleContext holding the styles added by loadStyles.
       m_Doc = new DefaultStyledDocument( m_StyleContext );
       // Replaces whatever document the pane had, so all of its text comes from display.
       m_DetailArea.setStyledDocument( m_Doc );
       m_StartPos        = m_Doc.getStartPosition();
       m_EndPos          = m_Doc.getEndPosition();

    } // DetailManager( ... )

   /**
    * Headers are bold 12 point in the font family named by the resource. Data items take the
    * header style as parent and only turn bold off, so they share its family and size. Raw data
    * has no parent and sets only its size, so its family is left unset.
    */
   public void loadStyles()
    {
       m_HeaderStyle = m_StyleContext.addStyle( m_HeaderStyleName
                                              , null
                                              );
       StyleConstants.setFontFamily( m_HeaderStyle
                                   , SamResource.getGlobalString
                                           ( "FONT_FAMILY_NAME_DIALOG" )
                                   );
       StyleConstants.setFontSize( m_HeaderStyle, FONT_SIZE );
       StyleConstants.setBold( m_HeaderStyle, true );
       m_DataItemStyle =  m_StyleContext.addStyle( m_DataStyleName
                                                 , m_HeaderStyle
                                                 );
       StyleConstants.setBold( m_DataItemStyle, false );

       m_RawDataStyle = m_StyleContext.addStyle( m_RawDataStyleName
                                               , null
                                               );
       StyleConstants.setFontSize( m_RawDataStyle, 12  );
    }

   /**
    Display the definition document section based on the event
    @param m_SelectedEntry - the MelEntry to display the details for
    */
   public void display( MelEntry m_SelectedEntry )
   {
      // The catch ignores any failed insert, so the remaining fields are skipped and text already
      // written stays in place.
      try
       {
        // The offsets match only when the document is empty, so removal is skipped then. Otherwise
        // everything from offset 0 up to the text length is removed.
        if( m_StartPos.getOffset() != (m_EndPos.getOffset()-1) )
          m_Doc.remove( m_StartPos.getOffset(), m_EndPos.getOffset()-1 );

        // If the entry is null, write the prompt to select an event
        if( m_SelectedEntry == null )
         {
            // The prompt is the only text shown, and the caret is not moved for it.
            m_Doc.insertString( 0
                              , EventResource.getString
                                      ("EV_DETAIL_DISPLAY_SELECT_ONE")
                              , m_DataItemStyle
                              );
         }
       else
        {
            EventDate eventDate;

            eventDate =  m_Decoder.getDate( m_SelectedEntry );

            m_Doc.insertString( 0
                              , EventResource.getString
                                        ( "EV_DETAIL_HEADER_DATE_TIME" )
                              , m_HeaderStyle
                              );

            // Each later insert appends, so fields appear in the order written. For example, after
            // a 10-character date header the end offset is 11, so the date value goes in at 10.
            m_Doc.insertString( m_EndPos.getOffset()-1
                              , eventDate.toString()
                              , m_DataItemStyle
                              );

            // Each label after the first starts with a newline, so every label begins its own line
            // and its value follows on that line.
            m_Doc.insertString( m_EndPos.getOffset()-1
                              ,"\n" + EventResource.getString
                                        ( "EV_DETAIL_HEADER_SEQ_NUM" )
                              , m_HeaderStyle
                              );

            m_Doc.insertString( m_EndPos.getOffset()-1
                              , m_Decoder.getSequenceNumber( m_SelectedEntry )
                              , m_DataItemStyle
                              );

            m_Doc.insertString( m_EndPos.getOffset()-1
                              ,"\n" + EventResource.getString
                                        ( "EV_DETAIL_HEADER_EVENT_TYPE" )
                              , m_HeaderStyle
                              );

            m_Doc.insertString( m_EndPos.getOffset()-1
                              , m_Decoder.getEventType( m_SelectedEntry )
                              , m_DataItemStyle
                              );

            m_Doc.insertString( m_EndPos.getOffset()-1
                              ,"\n" + EventResource.getString
                                   ( "EV_DETAIL_HEADER_DESCRIPTION" )
                              , m_HeaderStyle
                              );

            m_Doc.insertString( m_EndPos.getOffset()-1
                              , m_Decoder.getDescription(m_SelectedEntry)
                              , m_DataItemStyle
                              );

            m_Doc.insertString( m_EndPos.getOffset()-1
                              , "\n" + EventResource.getString
                                     ( "EV_DETAIL_HEADER_ASC_ASCQ" )
                              , m_HeaderStyle
                              );

            m_Doc.insertString( m_EndPos.getOffset()-1
                              , m_Decoder.getAscAscq( m_SelectedEntry )
                              , m_DataItemStyle
                              );

            m_Doc.insertString( m_EndPos.getOffset() - 1
                              , "\n" + EventResource.getString
                                       ( "EV_DETAIL_HEADER_CATEGORY" )
                              , m_HeaderStyle
                              );

            m_Doc.insertString( m_EndPos.getOffset()-1
                              , m_Decoder.getEventCategory( m_SelectedEntry )
                              , m_DataItemStyle
                              );

            m_Doc.insertString( m_EndPos.getOffset()-1
                              , "\n" + EventResource.getString
                                       ( "EV_DETAIL_HEADER_COMP_TYPE" )
                              , m_HeaderStyle
                              );

            m_Doc.insertString( m_EndPos.getOffset() - 1
                              , m_Decoder.getComponentType( m_SelectedEntry )
                              , m_DataItemStyle
                              );

            m_Doc.insertString( m_EndPos.getOffset() - 1
                              , "\n" + EventResource.getString
                                       ( "EV_DETAIL_HEADER_COMP_LOCATION" )
                              , m_HeaderStyle
                              );

            m_Doc.insertString( m_EndPos.getOffset() - 1
                            , m_Decoder.getComponentLocation( m_SelectedEntry )
                            , m_DataItemStyle
                            );
            m_Doc.insertString( m_EndPos.getOffset() - 1
                            , "\n"+ EventResource.getString
                                       ( "EV_DETAIL_HEADER_CONTROLLER" )
                            , m_HeaderStyle
                            );
            m_Doc.insertString( m_EndPos.getOffset() - 1
                       , m_Decoder.getEventSourceController( m_SelectedEntry )
                       , m_DataItemStyle
                       );

            // The two leading newlines leave a blank line before the raw data label, and the
            // trailing one puts the raw data below it.
            m_Doc.insertString( m_EndPos.getOffset() - 1
                           , "\n\n" + EventResource.getString
                               ( "EV_DETAIL_HEADER_RAW_DATA" )
                           + "\n"
                           , m_HeaderStyle
                           );

            // Raw data uses its own unbolded style, not the header font family.
            m_Doc.insertString( m_EndPos.getOffset() - 1
                          , m_Decoder.getRawData( m_SelectedEntry )
                          , m_RawDataStyle
                          );
            // Returns the caret to the top so the pane does not stay scrolled to the end after the
            // appends.
            m_DetailArea.setCaretPosition( 0 );
        } // else

      } // try
    catch (BadLocationException e)
      {
         // ignore this exception, as the text shall not be fully displayed.
      }

   } // display( ... )

 } // class DetailManager
