/*
 * Builds an HTML page as markup in a string buffer and shows it in a read-only editor pane. The
 * public add methods append escaped and styled text, line breaks, icons, buttons, font-size
 * changes and tables to m_Contents. Indentation is written as an opening paragraph tag whose class
 * takes its margin from the stylesheet built in the constructor. Tables are written row by row,
 * with column widths turned into percentages and each cell's markup picked by what the cell holds.
 * getEditorPane wraps the buffer in the fixed header and trailer and replaces the whole document
 * on every call, so the pane shows everything added up to that call.
 */
package zaltevo.v0914api00.shared;

import zaltevo.trace.Trace;

import java.awt.event.ActionListener;
import java.net.URL;
import java.text.MessageFormat;

import javax.swing.text.DefaultCaret;
import javax.swing.text.html.HTMLDocument;

/**
 * HTMLDocumentWrapper is used to build up an HTML document which can be 
 * added to the editor pane.
 */
public class HTMLDocumentWrapper extends DocumentWrapper
{            
    /**
     * Written as the type attribute of every button input this class emits; protected so
     * subclasses can use the same value.
     */
    protected static final String SANTRICITY_BUTTON = "santricitybutton";

    private static final String HTML_TAG             = "<HTML>";
    private static final String END_HTML_TAG         = "</HTML>";

    private static final String HEAD_TAG = "<HEAD>";
    private static final String END_HEAD_TAG = "</HEAD>";
    private static final String STYLE_TAG = "<STYLE type='text/css'>";
    private static final String END_STYLE_TAG = "</STYLE>";

    private static final String BODY_TAG             = "<BODY>";
    private static final String END_BODY_TAG         = "</BODY>";

    private static final String BR_TAG               = "<BR>";
    private static final String BOLD_TAG             = "<B>";
    private static final String END_BOLD_TAG         = "</B>";
    private static final String ITALIC_TAG           = "<I>";
    private static final String END_ITALIC_TAG       = "</I>";
    private static final String UNDERLINE_TAG        = "<U>";
    private static final String END_UNDERLINE_TAG    = "</U>";
    /**
     * {0} is filled with m_FontSizeIncrement, so an increment of 2 gives <FONT size=+2> and the
     * default gives <FONT size=+0>.
     */
    private static final String FONT_TAG             = "<FONT size=+{0}>";
    /**
     * {0} is one of the class names in m_IndentLevels, which createHeadTag gives a left margin.
     */
    private static final String INDENT_TAG           = "<P CLASS={0}>";
    private static final String ICON_TAG             = "<IMG SRC=\"{0}\">";


    /**
     * {0} is the current indent class, so a table takes the same left margin as the text around
     * it.
     */
    private static final String TABLE_TAG            = "<TABLE CLASS={0} CELLPADDING='1' CELLSPACING='0'>";
    private static final String END_TABLE_TAG        = "</TABLE>";
  

    private static final String TABLE_ROW_TAG        = "<TR>";
    private static final String END_TABLE_ROW_TAG    = "</TR>";
  

    private static final String TABLE_HEADER_TAG     = "<TH>";
    /**
     * {0} is a percent string from convertColumnWidthsToPercentStrings, for example "25".
     */
    private static final String TABLE_HEADER_WIDTH_TAG = "<TH NOWRAP WIDTH=\"{0}%\">";
    private static final String END_TABLE_HEADER_TAG = "</TH>";
  

    private static final String TABLE_DATA_WIDTH_TAG = "<TD NOWRAP WIDTH=\"{0}%\">";
    private static final String END_TABLE_DATA_TAG   = "</TD>";
  
    private static final String BLANK_TAG            = "&nbsp;";
    private static final String LEFT_ANGLE_BRACE     = "&lt;";
    private static final String RIGHT_ANGLE_BRACE    = "&gt;";
    /**
     * {0} is the label and {1} the action id; both are inserted as given, with no angle-brace
     * escaping such as addText applies.
     */
    private static final String BUTTON_TAGS          = 
                          "<form><input type=" + SANTRICITY_BUTTON + 
                          " value=\"{0}\" id=\"{1}\"></form>";
    /**
     * Same as BUTTON_TAGS plus an n attribute holding the mnemonic character as a one-character
     * string.
     */
    private static final String BUTTON_WITH_MNEMONIC_TAGS = 
                          "<form><input type=" + SANTRICITY_BUTTON + 
                          " value=\"{0}\" id=\"{1}\" n=\"{2}\"></form>";
    
    
    private static final String SINGLE_SPACE = " ";
     
    /**
     * Highest level accepted by indent and setIndentationLevel; it must equal the last index of
     * m_IndentLevels.
     */
    private static final int MAXIMUM_ALLOWED_INDENTS = 6;
    /**
     * Indexed by indentation level 0 to 6; createHeadTag defines a CSS class for each entry, so
     * the array and the stylesheet must stay in step.
     */
    private static final String m_IndentLevels[]     = { "indent0",  "indent1",  "indent2",  
                                                         "indent3",  "indent4",  "indent5",  
                                                         "indent6" };


          
    /**
     * Created once and reused; getEditorPane refills it and button methods register listeners on
     * it.
     */
    protected EditorPaneForHTMLWithButtons m_EditorPane;
    protected String            m_Header;
    protected String            m_Trailer;
    /**
     * Body markup only; m_Header and m_Trailer are added around it when the pane is rendered.
     */
    protected StringBuffer      m_Contents;
    
    /**
     * Reused on every render: its content is removed and rebuilt from the buffers each time
     * getEditorPane runs.
     */
    private HTMLDocument        m_HTMLDocument;          
    
    
    public HTMLDocumentWrapper()
    {                
        super();

        m_Contents = new StringBuffer();
        m_EditorPane = new EditorPaneForHTMLWithButtons();
        m_EditorPane.setEditable( false );
        
        // Taken from the pane's own editor kit so the document type matches what the pane renders.
        m_HTMLDocument = (HTMLDocument) m_EditorPane.getEditorKit().createDefaultDocument();                
        
        // Header is <HTML>, the head with the stylesheet, then <BODY>; it is built once and never
        // changes.
        m_Header = new StringBuffer( HTML_TAG ).append( createHeadTag() ).append( BODY_TAG ).toString();

        m_Trailer = END_BODY_TAG + END_HTML_TAG;
        m_FontSizeIncrement        = 0;
    }


    /**
     * Add a table represented by the supplied table cells.
     */
    public void addTable( DocumentTableCell[] headers, DocumentTableCell[][] tableCells, int columnWidths[] )
    {
        // Records whether an open indent paragraph was taken off the end so it can be reopened
        // after the table.
        boolean indentTagRemoved = false;
        
        // An empty row array adds nothing, not even an empty table tag.
        if (tableCells.length <= 0 )
            return;
            
        // A buffer ending in a freshly opened indent paragraph would leave an empty paragraph
        // before the table, so the tag is removed.
        if (m_Contents.toString().endsWith(getIndentTag()))
        {
            // Strip off any indent tags.
            m_Contents.delete( m_Contents.toString().lastIndexOf(getIndentTag()), m_Contents.length() );
            indentTagRemoved = true;
        }
        else if ( m_Contents.toString().endsWith(getIndentTag() + BR_TAG) )
        {
            // For example "...<P CLASS=indent1><BR>" at level 1 becomes "...<BR>", keeping the
            // break but dropping the empty paragraph.
            m_Contents.replace( m_Contents.toString().lastIndexOf(getIndentTag()), m_Contents.length(), BR_TAG );
            indentTagRemoved = true;
        }
        else if ( m_Contents.toString().endsWith(END_TABLE_TAG + BR_TAG) )
        {
            // Replace the break after a preceding table with a blank.
            m_Contents.replace( m_Contents.toString().lastIndexOf(BR_TAG), m_Contents.length(), BLANK_TAG );
        }
        
        // The table tag itself carries the indent class, so the margin still applies without the
        // paragraph.
        addTableToBuffer( headers, tableCells, columnWidths, m_Contents );
        
        // Reopens the paragraph so text added after the table keeps the current indentation.
        if ( indentTagRemoved )
            m_Contents.append( getIndentTag() );
            
    }


    /**
     * Method addTable
     *
     * @param tableCells an array of table cell data
     * @param columnWidths widths of the columns, used to calculate percent
     * width of columns for HTML
     */
    public void addTable( DocumentTableCell[][] tableCells, int columnWidths[] )
    {
        // Passing null headers means no header row is written.
        addTable( null, tableCells, columnWidths );
    }
  

    /**
     * Causes any content added after this point to be indented one more level.
     */
    public void indent()
    {
        // Calls beyond level 6 are ignored instead of raising an error.
        if ( m_IndentationLevel < MAXIMUM_ALLOWED_INDENTS )
            setIndentationLevel( m_IndentationLevel + 1 );
    }


    /**
     * Causes any content added after this point to be outdented one more level.
     */
    public void unindent()
    {
        if ( m_IndentationLevel > 0 )
            setIndentationLevel( m_IndentationLevel - 1 );
    }


    /**
     * Causes any content added after this point to have a larger font size.
     */
    public void incrementFontSize()
    {
        // No upper bound is applied; each call appends another FONT tag with the new size.
        m_FontSizeIncrement += 1;

        addFontTag();
    }


    /**
     * setIndentationLevel Set indentation level. 
     */
    public void setIndentationLevel( int indentationLevel )
    {
        // make sure the level is >= 0 and not beyond the last index
        // in the m_IndentLevels string array
        if ( ( indentationLevel >= 0 ) &&
             ( indentationLevel != this.m_IndentationLevel ) &&
             ( indentationLevel <= MAXIMUM_ALLOWED_INDENTS ) )
        {
            // getIndentTag still returns the old level's tag here because the level is only
            // changed below; this order is what lets an empty paragraph of the old level be found
            // and removed.
            if (m_Contents.toString().endsWith(getIndentTag()))
            {
                // Strip off any indent tag at the end of the buffer.
                m_Contents.delete( m_Contents.toString().lastIndexOf(getIndentTag()), m_Contents.length() );
            }    
            else if ( m_Contents.toString().endsWith( BR_TAG )&&                                  
                      !m_Contents.toString().endsWith(END_TABLE_TAG + BR_TAG) )                                  
            {    
                // A trailing break is dropped because the new paragraph tag starts a new line
                // itself; a break after a table is kept so tables stay apart.
                m_Contents.delete( m_Contents.toString().lastIndexOf(BR_TAG), m_Contents.length() );
            }
            // For example level 1 with contents ending "<P CLASS=indent1>" and a new level of 2
            // ends with "<P CLASS=indent2>" and no empty paragraph.
            this.m_IndentationLevel = indentationLevel;
            m_Contents.append( getIndentTag() );
        }
    }


    /**
     * Causes any content added after this point to have a smaller font size.
     */
    public void decrementFontSize()
    {
        // The size never goes below the default of +0.
        if ( m_FontSizeIncrement > 0 )
        {
            m_FontSizeIncrement -= 1;

            addFontTag();
        }
    }


    /**
     * Resets the font size to the default
     */
    public void setFontSizeToDefault()
    {
        m_FontSizeIncrement = 0;
        addFontTag();
    }


    /**
     * Add a label to the HTML document.
     */
    public void addText( String text )
    {
        // Style 0 sets no style bits, so the text is only escaped and its edge spaces kept.
        addText( text, 0 );
    }


    /**
     * Add styled text to the contents to be rendered in the editor pane.
     */
    public void addText( String text, int style )
    {
        addTextToBuffer( text, style, m_Contents );
    }


    /**
     * Add an HTML break tag to the contents.
     */
    public void addNewLine()
    {
        // A raw break tag; setIndentationLevel may later remove it if it is the last thing in the
        // buffer.
        m_Contents.append( BR_TAG );
    }

    /**
     * Add an icon to the contents
     */
    public void addIcon( URL iconURL )
    {
        addIconToBuffer( iconURL, m_Contents );
    }


    /**
     * Add a button to the contents
     */
    public void addButton( ActionListener listener, String text, String action )
    {
        Object[] arguments = new Object[2];
        
        arguments[0] = text;
        arguments[1] = action;
        
        // MessageFormat fills {0} and {1}; the pattern holds no single quotes, so all its
        // characters come through literally.
        m_Contents.append( MessageFormat.format( BUTTON_TAGS, arguments ) );

        // getEditorPane re-renders the whole document as a side effect before the listener is
        // registered on the pane.
        getEditorPane().addActionListener( listener);
    }

    /**
     * Add a button to the contents
     */
    public void addButton( ActionListener listener, String text, char mnemonic, String action )
    {
        Object[] arguments = new Object[3];
        
        arguments[0] = text;
        arguments[1] = action;
        arguments[2] = String.valueOf( mnemonic );
        
        m_Contents.append( MessageFormat.format( BUTTON_WITH_MNEMONIC_TAGS, arguments ) );

        getEditorPane().addActionListener( listener);
    }


    /**
     * Add a button to a table cell
     */
    public void addButtonToTableCell( ActionListener listener, String text, String action, DocumentTableCell cell )
    {
        Object[] arguments = new Object[2];
        
        arguments[0] = text;
        arguments[1] = action;
        
        // The markup is only stored in the cell; addTableCell writes it out when the cell holds no
        // nested table.
        cell.setButton( MessageFormat.format( BUTTON_TAGS, arguments ) );
        
        getEditorPane().addActionListener( listener);
    }

    /**
     * Add a button to a table cell
     */
    public void addButtonToTableCell( ActionListener listener, String text, char mnemonic, String action, DocumentTableCell cell )
    {
        Object[] arguments = new Object[3];
        
        arguments[0] = text;
        arguments[1] = action;
        arguments[2] = String.valueOf( mnemonic );
        
        cell.setButton( MessageFormat.format( BUTTON_WITH_MNEMONIC_TAGS, arguments ) );

        getEditorPane().addActionListener( listener);
    }




    /**
     * Append this documents contents to the contents for document being
     * built. 
     */
    public void appendDocument( DocumentWrapper doc )
    {
        // Any other kind of DocumentWrapper is ignored and nothing is appended.
        if ( doc instanceof HTMLDocumentWrapper )
        {
            // add a break to separate the two documents.
            m_Contents.append( (( HTMLDocumentWrapper ) doc).m_Contents.toString() );
            addNewLine();
        }
    }


    
    /**
     * getEditorPane
     */
    public EditorPaneForHTMLWithButtons getEditorPane()
    {
        // Runs on every call, so content added after an earlier call shows up the next time this
        // is called.
        try
        {                       
            // Delete contents from document                
            m_HTMLDocument.remove( 0, m_HTMLDocument.getLength() );
           
            // The whole page is inserted as HTML before the first paragraph of the now-empty
            // document.
            m_HTMLDocument.insertBeforeStart( m_HTMLDocument.getParagraphElement ( 0 ), 
                                              m_Header + m_Contents.toString() + m_Trailer );
            
        }
        catch (Exception e)
        {
            // A failure is only traced under category 79; the pane is still returned with whatever
            // the document holds.
            Trace.println( 79, "Failed to create HTML for :" + m_Contents.toString() );
            Trace.println( 79, "Exception :" + e.toString() );
        }
        
        // Sets the document and a new DefaultCaret on every call, even when the insert failed.
        m_EditorPane.setDocument( m_HTMLDocument ); 
        m_EditorPane.setCaret( new DefaultCaret() );
        
        return m_EditorPane;
    }



    //------------------------------------------------------------------
    // Private methods
    //------------------------------------------------------------------


    /**
     * Returns the text with angle braces escaped, wrapped in the tags for the
     * given style, and with leading and trailing spaces kept as blanks.
     */
    private String getTaggedText( String text, int style )
    {
        StringBuffer textBuffer = new StringBuffer();
        // Only < and > are replaced with entities; every other character is copied as is.
        char[] characters = text.toCharArray();
        String trimmedText;
        int firstNonSpaceIndex = 0;
        int lastNonSpaceIndex = 0;
        
        for ( int i = 0; i < characters.length; i++ )
        {
            if ( characters[i] == '<' )
                textBuffer.append( LEFT_ANGLE_BRACE );
            else if ( characters[i] == '>' )
                textBuffer.append( RIGHT_ANGLE_BRACE );
            else
                textBuffer.append( characters[i] );
        }

        
        // Only a literal space at either end triggers this; empty text also enters because both
        // indexes are -1, but then both counts come out 0.
        if ( ( textBuffer.toString().indexOf( SINGLE_SPACE ) == 0 ) ||
             ( textBuffer.toString().lastIndexOf( SINGLE_SPACE ) == textBuffer.length()-1 ) )
        {
            trimmedText = textBuffer.toString().trim();
            // trim also strips tabs and other control characters, so those count too; for "  hi "
            // the trimmed text is "hi" and the leading count is 2.
            firstNonSpaceIndex = textBuffer.toString().indexOf( trimmedText );
            lastNonSpaceIndex = firstNonSpaceIndex + trimmedText.length();
            // Reused to hold the trailing count: for "  hi " the text after index 4 is one
            // character long, giving 1; all-space text "  " gives 0 leading and 2 trailing.
            lastNonSpaceIndex = textBuffer.substring( lastNonSpaceIndex ).length();
        }
        
        // bold or subheader
        if ( ( style & 1 ) != 0 ||
            (  style & 8 ) != 0 )
        {  
            // Bold goes innermost, then underline, then italic, so style 7 gives
            // <I><U><B>text</B></U></I>; style 8 is bold like 1.
            textBuffer.insert( 0, BOLD_TAG ); 
            textBuffer.append( END_BOLD_TAG );
        } 
        
        // underline
        if ( ( style & 4 ) != 0)
        {
            textBuffer.insert( 0, UNDERLINE_TAG );
            textBuffer.append( END_UNDERLINE_TAG );
        } 
        // italic
        if ( ( style & 2 ) != 0)
        {
            textBuffer.insert( 0, ITALIC_TAG );
            textBuffer.append( END_ITALIC_TAG );
        } 

        // The counted spaces stay inside the style tags and the blanks are added outside them, so
        // "  hi" with style 1 becomes &nbsp;&nbsp;<B>  hi</B>.
        for ( int i = 0; i < firstNonSpaceIndex; i++ )
            textBuffer.insert( 0, BLANK_TAG );  // leading spaces
            
        for ( int i = 0; i < lastNonSpaceIndex ; i++ )
            textBuffer.append( BLANK_TAG );  // trailing spaces    
        
        return textBuffer.toString();                                  
    }
    

    /**
     * Method addFontTag
     */
    private void addFontTag()
    {
        Object[]  arguments   = new Object[1];        
        String    fontTag;                                      
        
        // Wrapped as an Integer so MessageFormat formats it as a number in the size attribute.
        arguments[0] = new Integer( m_FontSizeIncrement );        
        fontTag = MessageFormat.format(FONT_TAG, arguments);
        
        m_Contents.append( fontTag );
    }  

    
    /**
     * addTableCell
     */
    private void addTableCell( DocumentTableCell cell, StringBuffer buffer )
    {
        // Branches are tried in order, so a cell with both a button and text writes only the
        // button.
        if ( cell == null )
        {
            // This branch and the two nested-table branches write to m_Contents, not to buffer;
            // every call in this class passes m_Contents, so the output lands in the same place.
            addText( DocumentTableCell.EMPTY_STRING );
        }                
        else if ( ( cell.getHeaderContents() != null ) &&
                  ( cell.getCellContents() != null ) )
        {
            // Goes through the public addTable; the buffer ends with a cell tag here, so none of
            // its trailing-tag checks match.
            addTable( cell.getHeaderContents(), cell.getCellContents(), cell.getColumnWidths() );
        }
        else if ( cell.getCellContents() != null )
        {
            addTable( cell.getCellContents(), cell.getColumnWidths() );
        }
        else if ( cell.getButton() != null)
        {
            buffer.append( cell.getButton() );
            
        }
        else if ( cell.getIconURL() != null )
        {
            // Place the icon before or after the text according to the cell's horizontal alignment.
            if ( cell.getHorizontalAlignment() == 1 )
            {
                // With alignment 1 the icon comes first; any other value puts it after the text.
                addIconToBuffer( cell.getIconURL(), buffer );
                addTextToBuffer(cell.getText(), cell.getAttributes(), buffer);
            }
            else
            {
                addTextToBuffer(cell.getText(), cell.getAttributes(), buffer);
                addIconToBuffer(cell.getIconURL(), buffer);
            }

        }
        else
        { 
            // Plain cells are escaped and styled with the cell's attributes as their style bits.
            addTextToBuffer( cell.getText(), cell.getAttributes(), buffer );
        }
    }


    /**
     * addTableRow
     */
    private void addTableRow( DocumentTableCell[] tableCells, StringBuffer tableBuffer, int columnWidths[], boolean isHeaderRow )
    {
        String tableCellTag;
        String percentColumnWidths[];
        String columnStartTag = TABLE_DATA_WIDTH_TAG;
        String columnEndTag   = END_TABLE_DATA_TAG;

        Object arguments[] = new Object[1];
        
        // convert the column widths to percents of the overall table width for HTML rendering
        percentColumnWidths = convertColumnWidthsToPercentStrings( columnWidths );
        
        if ( isHeaderRow )
        {
            columnStartTag = TABLE_HEADER_TAG;
            columnEndTag   = END_TABLE_HEADER_TAG;
        }

        tableBuffer.append( TABLE_ROW_TAG );        
        
        for (int i = 0; i < tableCells.length; i++)
        {
            // Widths are recomputed for each row, and columnWidths must have at least as many
            // entries as the row has cells or the index fails.
            arguments[0] = new String( percentColumnWidths[i] );                                
            
            if ( isHeaderRow )
            {
                // Header cells use TH, which the stylesheet aligns left and underlines; data cells
                // use TD.
                tableCellTag = MessageFormat.format( TABLE_HEADER_WIDTH_TAG, arguments );
            }
            else
            {
                tableCellTag = MessageFormat.format( TABLE_DATA_WIDTH_TAG, arguments );
            }

            tableBuffer.append( tableCellTag );
                            
            // Cell markup is written between the cell's start and end tags.
            addTableCell( tableCells[i], tableBuffer );
                            
            tableBuffer.append( columnEndTag );                
        }
                
        tableBuffer.append( END_TABLE_ROW_TAG );
    }


    /**
     * Returns the indent tag for the current indentation level
     */
    private String getIndentTag()
    {
        Object[] arguments = new Object[1];  
        String indentTag;
        
        // Valid only while the level is 0 to 6; indent, unindent and setIndentationLevel keep it
        // there.
        arguments[0] = m_IndentLevels[m_IndentationLevel];
        indentTag = MessageFormat.format( INDENT_TAG, arguments );
        
        return indentTag;
    }
      
      
    /**
     * convertColumnWidthsToPercentStrings
     */
    private String[] convertColumnWidthsToPercentStrings( int[] columnWidths )
    {
        String[] percentColumnWidths;
        int totalWidths = 0;
        int numberOfColumns = columnWidths.length;
        
        percentColumnWidths = new String[numberOfColumns];

        // determine the width of the table to calculate percent width of columns
        for ( int i = 0; i < numberOfColumns; i++ )
            totalWidths += columnWidths[i];
            
            
        // Integer division truncates: widths {1,1,2} give 25, 25 and 50, and {1,1,1} gives 33 each
        // for 99 in all.
        if ( totalWidths > 0 )
        {
            for ( int i = 0; i < numberOfColumns; i++ )               
                percentColumnWidths[i] = Integer.toString( (100 * columnWidths[i] ) / totalWidths );
        }
        else
        {
            // All-zero widths share equally, for example 4 columns give 25 each; an empty array
            // skips the loop, so no division by zero happens.
            for ( int i = 0; i < numberOfColumns; i++ )               
                percentColumnWidths[i] = Integer.toString( 100 / numberOfColumns );        
        }
        
        return  percentColumnWidths;
    }
        
    private void addTextToBuffer( String text, int style, StringBuffer buffer )
    {
        // Shared by addText and table cells so both get the same escaping and style tags.
        buffer.append( getTaggedText( text, style ) );
    }


    /*
     * Appends an image tag for the icon, surrounded by blanks.
     */
    private void addIconToBuffer( URL iconURL, StringBuffer buffer )
    {
        Object[] arguments = new Object[1];
        String iconTag;
        
        // A null URL adds nothing, not even the surrounding blanks.
        if ( iconURL != null )
        {
            // The external form of the URL becomes the image source.
            arguments[0] = iconURL.toExternalForm();        
            iconTag      = MessageFormat.format( ICON_TAG, arguments );
            buffer.append( BLANK_TAG + iconTag + BLANK_TAG );
        }
    }


    /**
     * Method addTable
     */
    private void addTableToBuffer( DocumentTableCell[] headers, DocumentTableCell[][] tableCells, int columnWidths[], StringBuffer buffer )
    {
        Object arguments[] = new Object[1];  
        
        
        // Uses the level in force when the table is added, not when it is rendered.
        arguments[0] = m_IndentLevels[m_IndentationLevel];
        
        buffer.append( MessageFormat.format( TABLE_TAG, arguments ) );
        
        // The header row, if given, always comes before the data rows.
        if ( headers != null )
            addTableRow( headers, buffer, columnWidths, true );

        for (int i = 0; i < tableCells.length; i++)                 
            addTableRow( tableCells[i], buffer, columnWidths, false );        

        buffer.append( END_TABLE_TAG );
    }


    /**
     * create HEAD tag for HTML document.  Contains style sheet settings.
     */
    private String createHeadTag()
    {
        StringBuffer tempBuffer = new StringBuffer();

        // The stylesheet goes in the head so the indent classes and TH rule apply to the whole
        // body.
        tempBuffer.append( HEAD_TAG + STYLE_TAG );

        // append indent info
        tempBuffer.append( "." + m_IndentLevels[0] + " {margin-top: 0in; margin-bottom: 0in} " );
        // Left margins grow .2in, .4in, .8in, 1in, 1.2in, 1.4in for levels 1 to 6; every level has
        // zero top and bottom margins so paragraphs don't add vertical space.
        tempBuffer.append( "." + m_IndentLevels[1] + " {margin-top: 0in; margin-bottom: 0in; margin-left : .2in} " );
        tempBuffer.append( "." + m_IndentLevels[2] + " {margin-top: 0in; margin-bottom: 0in; margin-left : .4in} " );
        tempBuffer.append( "." + m_IndentLevels[3] + " {margin-top: 0in; margin-bottom: 0in; margin-left : .8in} " );
        tempBuffer.append( "." + m_IndentLevels[4] + " {margin-top: 0in; margin-bottom: 0in; margin-left : 1in} " );
        tempBuffer.append( "." + m_IndentLevels[5] + " {margin-top: 0in; margin-bottom: 0in; margin-left : 1.2in} " );
        tempBuffer.append( "." + m_IndentLevels[6] + " {margin-top: 0in; margin-bottom: 0in; margin-left : 1.4in} " );

        // Table headers are left aligned, underlined and bold.
        tempBuffer.append( "TH { text-align: left; text-decoration: underline; font-style: bold; } " );

        
        // end style tags and head tag
        tempBuffer.append( END_STYLE_TAG + END_HEAD_TAG);        
        
        // Called once from the constructor, so changes to the stylesheet take effect only for new
        // wrappers.
        return tempBuffer.toString();
    }
}
