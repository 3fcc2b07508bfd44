/*
 * Builds HTML markup for a read-only editor pane by appending tag strings to the m_Contents buffer
 * as callers add text, font-size changes, indentation, tables, lists, icons, buttons and
 * checkboxes. The current indentation is kept as a trailing <P CLASS=indentN> paragraph tag, which
 * later calls remove, replace or move so that such tags do not pile up. getEditorPane wraps the
 * buffer between a header holding the indent-class style sheet and a fixed trailer, then reloads
 * the whole HTMLDocument from that text. Every getEditorPane call therefore rebuilds the display
 * from the buffer as it stands at that moment.
 */
package zaltevo.v1030api12.shared;

import zaltevo.trace.Trace;

import java.awt.Font;
import java.awt.event.ActionListener;
import java.net.URL;
import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;

import javax.swing.text.DefaultCaret;
import javax.swing.text.html.HTMLDocument;

public class HTMLDocumentWrapper extends DocumentWrapper
{
	/**
	 * Custom input type values written into the form tags built by the button and checkbox
	 * methods.
	 */
	protected static final String SANTRICITY_BUTTON = "santricitybutton";
	protected static final String SANTRICITY_CHECKBOX = "santricitycheckbox";

	private static final String HTML_TAG = "<HTML>";
	private static final String END_HTML_TAG = "</HTML>";

	private static final String HEAD_TAG = "<HEAD>";
	private static final String END_HEAD_TAG = "</HEAD>";

	private static final String STYLE_TAG = "<STYLE type='text/css'>";
	private static final String END_STYLE_TAG = "</STYLE>";

	private static final String BODY_TAG = "<BODY>";
	private static final String END_BODY_TAG = "</BODY>";

	private static final String BR_TAG = "<BR>";

	private static final String BOLD_TAG = "<B>";
	private static final String END_BOLD_TAG = "</B>";

	private static final String ITALIC_TAG = "<I>";
	private static final String END_ITALIC_TAG = "</I>";

	private static final String UNDERLINE_TAG = "<U>";
	private static final String END_UNDERLINE_TAG = "</U>";

	/**
	 * The patterns from here on are filled by MessageFormat, which replaces {0}, {1} and so on
	 * with the given arguments in order.
	 */
	private static final String FONT_TYPE_TAG = "<FONT face=\"{0}\">";
	/**
	 * addFontTag writes no matching end tag, so each size change applies to everything appended
	 * after it.
	 */
	private static final String FONT_SIZE_TAG = "<FONT size=+{0}>";
	private static final String END_FONT_TAG = "</FONT>";

  	private static final String INDENT_TAG = "<P CLASS={0}>";
	private static final String ICON_TAG = "<IMG SRC=\"{0}\">";

	/**
	 * MessageFormat treats single quotes as quoting, so once formatted this tag reads
	 * CELLPADDING=1 CELLSPACING=0, without the quotes.
	 */
	private static final String TABLE_TAG =
		"<TABLE CLASS={0} CELLPADDING='1' CELLSPACING='0'>";
	private static final String END_TABLE_TAG = "</TABLE>";

	private static final String TABLE_ROW_TAG = "<TR>";
	private static final String END_TABLE_ROW_TAG = "</TR>";

	private static final String TABLE_HEADER_WIDTH_TAG =
			"<TH NOWRAP WIDTH=\"{0}%\" ALIGN=\"{1}\">";
	private static final String END_TABLE_HEADER_TAG = "</TH>";

	private static final String TABLE_DATA_WIDTH_TAG =
		"<TD NOWRAP WIDTH=\"{0}%\" ALIGN=\"{1}\">";
	private static final String END_TABLE_DATA_TAG = "</TD>";

	private static final String ORDERED_LIST_TAG = "<OL TYPE=\"{0}\" STYLE=\"{1}\">";
	private static final String END_ORDERED_LIST_TAG = "</OL>";

	private static final String UNORDERED_LIST_TAG = "<UL STYLE=\"{0}\">";	
	private static final String END_UNORDERED_LIST_TAG = "</UL>";

	private static final String LIST_ITEM_TAG = "<LI>";

	private static final String BLANK_TAG = "&nbsp;";
	private static final String LEFT_ANGLE_BRACE = "&lt;";
	private static final String RIGHT_ANGLE_BRACE = "&gt;";

	private static final String CSS_LIST_STYLE_IMAGE = "list-style-image: url({0}); ";
	private static final String CSS_MARGIN_LEFT = "margin-left: {0}px; ";
	private static final String SINGLE_QUOTE = "'";

	private static final String ALIGN_LEFT = "LEFT";
	private static final String ALIGN_RIGHT = "RIGHT";
	private static final String ALIGN_CENTER = "CENTER";

	/**
	 * In the button and checkbox forms, value carries the label, id the caller's id, n the
	 * mnemonic character and valign the caller's integer.
	 */
	private static final String BUTTON_TAGS = "<form><input type=" + SANTRICITY_BUTTON + 
		" value=\"{0}\" id=\"{1}\"></form>";
	private static final String BUTTON_WITH_MNEMONIC_TAGS = "<form><input type=" + SANTRICITY_BUTTON + 
		" value=\"{0}\" id=\"{1}\" n=\"{2}\"></form>";  // button w/ mnemonic
	private static final String CHECKBOX_TAGS = "<form><input type=" + SANTRICITY_CHECKBOX + 
		" value=\"{0}\" name=\"{1}\" id=\"{2}\" valign=\"{3}\"></form>";
        private static final String CHECKBOX_WITH_MNEMONIC_TAGS = "<form><input type=" + SANTRICITY_CHECKBOX + 
		" value=\"{0}\" name=\"{1}\" id=\"{2}\" n=\"{3}\" valign=\"{4}\"></form>";

	private static final String SINGLE_SPACE = " ";

	/**
	 * Highest level that indent and setIndentationLevel accept; it is the last index of
	 * m_IndentLevels, whose names match the classes defined in createHeadTag.
	 */
	private static final int MAXIMUM_ALLOWED_INDENTS = 6;

	private static final String[] m_IndentLevels =
		{ "indent0", "indent1", "indent2", "indent3", "indent4", "indent5", "indent6" };

	/**
	 * Maps DocumentList numbering styles 0 to 4 to HTML ordered-list TYPE codes; beginList falls
	 * back to key 0 for any other value.
	 */
	private static final Map m_NumberingStyleIndicators = new HashMap();

	static
	{
			// initialize the hash map that maps the styles from the DocumentList class
			// to the appropriate HTML style code

			m_NumberingStyleIndicators.put(new Integer(0), "1");
			m_NumberingStyleIndicators.put(new Integer(1), "a");
			m_NumberingStyleIndicators.put(new Integer(2), "A");
			m_NumberingStyleIndicators.put(new Integer(3), "i");
			m_NumberingStyleIndicators.put(new Integer(4), "I");
	}

	protected EditorPaneForHTMLWithButtons m_EditorPane;
	protected String m_Header;
	protected String m_Trailer;

	/**
	 * Body markup accumulated by all add methods; getEditorPane only reads it and never clears it.
	 */
	protected StringBuffer m_Contents = new StringBuffer();

	private HTMLDocument m_HTMLDocument;

	public HTMLDocumentWrapper()
	{
		m_EditorPane = new EditorPaneForHTMLWithButtons();
		m_EditorPane.setEditable(false);

		// Taken from the pane's own editor kit so the pane can display it; the same instance is
		// emptied and refilled on each getEditorPane call.
		m_HTMLDocument = (HTMLDocument) m_EditorPane.getEditorKit().createDefaultDocument();

		// The header is built once here, so the style sheet from createHeadTag is fixed for the
		// life of the wrapper.
		m_Header = HTML_TAG + createHeadTag() + BODY_TAG;
		m_Trailer = END_BODY_TAG + END_HTML_TAG;

		// m_FontSizeIncrement is inherited from DocumentWrapper; 0 is the default size.
		m_FontSizeIncrement = 0;
	}

        @Override
        public void addTable(DocumentTableCell[] headerCells, DocumentTableCell[][] cells, int[] columnWidths)
        {
		boolean hadIndent= false; // set when a trailing indent tag was removed and must be restored
		// Returns before any change to m_Contents, so an empty table leaves a trailing indent tag
		// in place.
		if (cells.length <= 0) return;   // can't build a table without cells

		// The table carries the indent class itself, so a trailing paragraph tag for the current
		// level is taken off, the table is written, and the tag is put back after it. Only a tag
		// for the current m_IndentationLevel is matched.
		if (m_Contents.toString().endsWith(getIndentTag()) == true) {  // need to remove the indent tag before we insert the table
			m_Contents.delete(m_Contents.toString().lastIndexOf(getIndentTag()),m_Contents.length());
			hadIndent = true;
		} else if (m_Contents.toString().endsWith(getIndentTag()+BR_TAG) == true) {  // remove the indent tag but keep the <BR>
			m_Contents.replace(m_Contents.toString().lastIndexOf(getIndentTag()),m_Contents.length(),BR_TAG);
			hadIndent = true;
		} else if (m_Contents.toString().endsWith(END_TABLE_TAG+BR_TAG) == true) {
			// A break right after an earlier table is replaced by a non-breaking space before the
			// next table is appended.
			m_Contents.replace(m_Contents.toString().lastIndexOf(BR_TAG),m_Contents.length(),BLANK_TAG);
		}

		addTableToBuffer(headerCells, cells, columnWidths, m_Contents);
		// Restoring the tag leaves the buffer ending with it again, so a following
		// setIndentationLevel can still find and replace it.
		if (hadIndent) m_Contents.append(getIndentTag());  // restore the indent tag removed above
        }

	@Override
	public void addTable(DocumentTableCell[][] cells, int[] columnWidths)
	{
		addTable(null, cells, columnWidths);
	}

	@Override
	public void indent()
	{
		// Stops at MAXIMUM_ALLOWED_INDENTS; setIndentationLevel applies the same bound.
		if (m_IndentationLevel < MAXIMUM_ALLOWED_INDENTS)
			setIndentationLevel(m_IndentationLevel + 1);
	}

	@Override
	public void unindent()
	{
		if (m_IndentationLevel > 0)
			setIndentationLevel(m_IndentationLevel - 1);
	}

	@Override
	public void incrementFontSize()
	{
		// There is no upper bound here, unlike decrementFontSize.
		m_FontSizeIncrement++;
		addFontTag();
	}

	@Override
	public void setIndentationLevel(int indentationLevel)
	{
		// Out-of-range and unchanged levels are ignored, which keeps m_IndentationLevel a valid
		// index into m_IndentLevels for getIndentTag.
		if (indentationLevel < 0 || indentationLevel == m_IndentationLevel ||
		indentationLevel > MAXIMUM_ALLOWED_INDENTS)
		 	return;

		// Removing the old tag first means consecutive level changes leave just one paragraph tag.
		// For example, a buffer ending in <P CLASS=indent1> followed by indent() ends in <P
		// CLASS=indent2>. A trailing break is also dropped, unless it follows a table.
		if (m_Contents.toString().endsWith(getIndentTag()) == true)  // remove existing indentation tag
     			m_Contents.delete(m_Contents.toString().lastIndexOf(getIndentTag()),m_Contents.length());
		else if (m_Contents.toString().endsWith(BR_TAG) == true && m_Contents.toString().endsWith(END_TABLE_TAG+BR_TAG) != true)
			m_Contents.delete(m_Contents.toString().lastIndexOf(BR_TAG),m_Contents.length());
		m_IndentationLevel = indentationLevel;
		m_Contents.append(getIndentTag());
	}

	@Override
	public void decrementFontSize()
	{
		// decrementFontSize never takes the offset below -2.
		if (m_FontSizeIncrement > -2)
		{
			m_FontSizeIncrement--;
			addFontTag();
		}
	}

	@Override
	public void setFontSizeToDefault()
	{
		// Appends a tag with offset 0 instead of closing earlier FONT tags.
		m_FontSizeIncrement = 0;
		addFontTag();
	}

	@Override
	public void addText(String text)
	{
		addText(text, Font.PLAIN);
	}

	@Override
	public void addText(String text, int style)
	{
		addTextToBuffer(text, style, null, m_Contents);
	}

	@Override
	public void addText(String text, int style, String fontType)
	{
		addTextToBuffer(text, style, fontType, m_Contents);
	}

	@Override
	public void addNewLine()
	{
		m_Contents.append(BR_TAG);
	}

	@Override
	public void addIcon(URL url)
	{
		addIconToBuffer(url, m_Contents);
	}

	@Override
	public void addButton(ActionListener listener, String label, String id) {
		// For label "OK" and id "ok1" the tag is <form><input type=santricitybutton value="OK"
		// id="ok1"></form>.
		Object[] messageArgs = new Object[2];
    		messageArgs[0] = label;
    		messageArgs[1] = id;
    		String tag = MessageFormat.format(BUTTON_TAGS, messageArgs);
      	m_Contents.append(tag);
		// getEditorPane rebuilds the HTMLDocument from the buffer before returning the pane, so
		// each button added also triggers a full reload.
		getEditorPane().addActionListener(listener);
	}

        @Override
        public void addButton(ActionListener listener, String label, char mnemonic, String id) {
		Object[] messageArgs = new Object[3];
    		messageArgs[0] = label;
    		messageArgs[1] = id;
    		messageArgs[2] = String.valueOf(mnemonic);
    		String tag = MessageFormat.format(BUTTON_WITH_MNEMONIC_TAGS, messageArgs);
      	m_Contents.append(tag);
		getEditorPane().addActionListener(listener);
	}

	@Override
	public void addButtonToTableCell(ActionListener listener, String label, String id, DocumentTableCell cell) {
		Object[] messageArgs = new Object[2];
    		messageArgs[0] = label;
    		messageArgs[1] = id;
    		String tag = MessageFormat.format(BUTTON_TAGS, messageArgs);
		// The tag is stored in the cell and only reaches the buffer when addTableRow renders that
		// cell through addTableCell.
		cell.setButton(tag);
		getEditorPane().addActionListener(listener);
	}

        @Override
        public void addButtonToTableCell(ActionListener listener, String label, char mnemonic, String id, DocumentTableCell cell) {
		Object[] messageArgs = new Object[3];
    		messageArgs[0] = label;
    		messageArgs[1] = id;
    		messageArgs[2] = String.valueOf(mnemonic);
    		String tag = MessageFormat.format(BUTTON_WITH_MNEMONIC_TAGS, messageArgs);
		cell.setButton(tag);
		getEditorPane().addActionListener(listener);
	}

        @Override
        public void addCheckboxToTableCell(ActionListener listener, String label, String name, String id, int valign, DocumentTableCell cell) {
		Object[] messageArgs = new Object[4];
    		messageArgs[0] = label;
			messageArgs[1] = name;
    		messageArgs[2] = id;
    		// The valign integer is formatted with MessageFormat's number format for the default
    		// locale.
    		messageArgs[3] = new Integer(valign);
    		String tag = MessageFormat.format(CHECKBOX_TAGS, messageArgs);
		cell.setButton(tag);
		getEditorPane().addActionListener(listener);
	}

        @Override
        public void addCheckboxToTableCell(ActionListener listener, String label, String name, String id, char mnemonic, int valign, DocumentTableCell cell) {
		Object[] messageArgs = new Object[5];
    		messageArgs[0] = label;
			messageArgs[1] = name;
    		messageArgs[2] = id;
    		messageArgs[3] = String.valueOf(mnemonic);
    		messageArgs[4] = new Integer(valign);
    		String tag = MessageFormat.format(CHECKBOX_WITH_MNEMONIC_TAGS, messageArgs);
		cell.setButton(tag);
		getEditorPane().addActionListener(listener);
	}

       @Override
       public void appendDocument(DocumentWrapper document)
       {
	       // Only contents of another HTMLDocumentWrapper are copied, as raw body markup without
	       // its header or trailer; any other wrapper type is ignored.
	       if (document instanceof HTMLDocumentWrapper)
	       {
		       m_Contents.append(((HTMLDocumentWrapper)document).m_Contents.toString());
		       addNewLine();
	       }
       }

       public EditorPaneForHTMLWithButtons getEditorPane()
       {
            // flush the old Document, and renew with fresh content
          try
          {
             // The old content is removed and the complete page is inserted before the first
             // paragraph element. Any failure is only traced at level 79, and the pane is still
             // given the document in whatever state it is left.
             m_HTMLDocument.remove(0, m_HTMLDocument.getLength());
       	     m_HTMLDocument.insertBeforeStart(m_HTMLDocument.getParagraphElement(0),
    			m_Header + m_Contents.toString() + m_Trailer);
          }

          catch (Exception exception)
          {
             Trace.println(79, "Failed to create HTML for :" + m_Contents.toString());
             Trace.println(79, "Exception :" + exception.toString());
          }

          m_EditorPane.setDocument(m_HTMLDocument);
          // A new caret is installed on every call.
          m_EditorPane.setCaret(new DefaultCaret());

          return m_EditorPane;
        }

	@Override
	protected void beginList(DocumentList list)
	{
		Object[] singleMessageArg = new Object[1];
		Object[] doubleMessageArg = new Object[2];

		String cssRule;

		StringBuffer stylesBuffer = new StringBuffer();

		// The margin rule goes into the list's STYLE attribute; for example, an ordered list with
		// numbering style 2 and a left margin of 10 becomes <OL TYPE="A" STYLE="margin-left: 10px;
		// ">.
		if (list.getLeftMargin() != null)
		{
			singleMessageArg[0] = list.getLeftMargin();
			stylesBuffer.append(MessageFormat.format(CSS_MARGIN_LEFT, singleMessageArg));
		}


		// create the opening ordered or unordered list tags

		if (list.isOrdered())
		{
			String listType = (String) m_NumberingStyleIndicators.get(new Integer(list.getNumberingStyle()));

			if (listType == null)  // user passed in an invalid numbering style
			{
				if (Trace.isTracing(79))
					Trace.println(79,
					"HTMLDocumentWrapper.beginList() - invalid numbering style (" +
					list.getNumberingStyle() + ") passed in. " +
					"Defaulting to arabic numbers instead.");

				// An unknown numbering style is traced at level 79 and rendered as TYPE "1".
				listType = (String) m_NumberingStyleIndicators.get(new Integer(0));
			}

			doubleMessageArg[0] = listType;
			doubleMessageArg[1] = stylesBuffer.toString();

			cssRule = MessageFormat.format(ORDERED_LIST_TAG, doubleMessageArg);
		}
		else
		{
			if (list.getBulletIcon() != null)
			{
				// The bullet icon URL is wrapped in single quotes inside the CSS url() value.
				singleMessageArg[0] = SINGLE_QUOTE + list.getBulletIcon().toString() + SINGLE_QUOTE; 
				stylesBuffer.append(MessageFormat.format(CSS_LIST_STYLE_IMAGE, singleMessageArg));
			}

			singleMessageArg[0] = stylesBuffer.toString();
			cssRule = MessageFormat.format(UNORDERED_LIST_TAG, singleMessageArg);
		}

		// add the opening CSS tag

		m_Contents.append(cssRule);

		// add a new line

		m_Contents.append(NEWLINE);
	}

	@Override
	protected void endList(DocumentList list)
	{
		// add the closing tag [ordered or unordered list]
		// based on the DocumentList obtained

		if (list.isOrdered())
			m_Contents.append(END_ORDERED_LIST_TAG);
		else
			m_Contents.append(END_UNORDERED_LIST_TAG);

		// add a new line

		m_Contents.append(NEWLINE);
	}

	@Override
	protected void beginListItem()
	{
		// endListItem writes only NEWLINE, so items carry no closing tag.
		m_Contents.append(LIST_ITEM_TAG);
	}

	@Override
	protected void endListItem()
	{
		m_Contents.append(NEWLINE);
	}

	// private methods

	private String getTaggedText(String text, int style, String fontType)
	{
		StringBuffer buffer = new StringBuffer();
		// The text is copied character by character, with < and > escaped so that text cannot open
		// tags.
		char[] characters = text.toCharArray();
		int nLeadingBlanks = 0;  // number of leading blank spaces
		int nTrailingBlanks = 0;  // number of trailing blanks spaces
		Object[] messageArg = { fontType };

		for (int i = 0; i < characters.length; i++)
		{
			if (characters[i] == '<')  // swap <> characters with angle brackets for HTML rendering
				buffer.append(LEFT_ANGLE_BRACE);
			else
				if (characters[i] == '>')
					buffer.append(RIGHT_ANGLE_BRACE);
				else
					buffer.append(characters[i]);

		}

		// Blanks are counted only when the text starts or ends with a space. For "  ab " with bold
		// style, trim gives "ab", leading = 2 and trailing = 1, and the result is &nbsp;&nbsp;<B>
		// ab </B>&nbsp;. The spaces stay inside the tags, and the &nbsp; entities keep the width
		// that HTML would otherwise collapse.
		if (buffer.toString().indexOf(SINGLE_SPACE) == 0 ||
			buffer.toString().lastIndexOf(SINGLE_SPACE) == (buffer.length() - 1))
		{
			String trimmedString = buffer.toString().trim();

			nLeadingBlanks = buffer.toString().indexOf(trimmedString);
			nTrailingBlanks = buffer.substring(nLeadingBlanks + trimmedString.length()).length();
		}

		// Each wrapper goes around everything built so far, so the nesting from innermost to
		// outermost is font face, bold, underline, italic.
		if (fontType != null)
		{
			buffer.insert(0, MessageFormat.format(FONT_TYPE_TAG, messageArg));
			buffer.append(END_FONT_TAG);
		}

		// Font.BOLD or bit 8 gives bold, bit 4 gives underline and Font.ITALIC gives italic.
		if ((style & Font.BOLD) != 0 || (style & 8) != 0)
		{
			buffer.insert(0, BOLD_TAG);
			buffer.append(END_BOLD_TAG);
		}

		if ((style & 4) != 0)  // underline
		{
			buffer.insert(0, UNDERLINE_TAG);
			buffer.append(END_UNDERLINE_TAG);
		}

		if ((style & Font.ITALIC) != 0)
		{
			buffer.insert(0, ITALIC_TAG);
			buffer.append(END_ITALIC_TAG);
		}

		// add a "blank space" tag if you have any leading blank spaces

		for (int i = 0; i < nLeadingBlanks; i++)
			buffer.insert(0, BLANK_TAG);

		// add a "blank space" tag if you have any trailing blank spaces

		for (int i = 0; i < nTrailingBlanks; i++)
			buffer.append(BLANK_TAG);

		return buffer.toString();
	}

	private void addFontTag()
	{
		String tag;

		Object[] messageArg =
		{
			new Integer(m_FontSizeIncrement)
		};
		// For an offset of 2 the tag is <FONT size=+2>.
		tag = MessageFormat.format(FONT_SIZE_TAG, messageArg);
		m_Contents.append(tag);
	}

       /**
        * Appends the contents of a single table cell.
        *
        * @param documentTableCell   the <code>DocumentTableCell</code> to be processed
	* @param buffer              the <code>StringBuffer</code> to be appended to
	*/

	private void addTableCell(DocumentTableCell documentTableCell, StringBuffer buffer)
	{
		// Null cells and nested tables are written through addText and addTable, which append to
		// m_Contents rather than to buffer; they land in the right place because addTableToBuffer
		// is only called with m_Contents.
		if (documentTableCell == null)
			addText(DocumentTableCell.EMPTY_STRING);

		else
			if (documentTableCell.getHeaderContents() != null &&
				documentTableCell.getCellContents() != null)  // have a nested table (with column headers)
			{
				DocumentTableCell[][] cells = documentTableCell.getCellContents();
				DocumentTableCell[] headerCells = documentTableCell.getHeaderContents();
				int[] columnWidths = documentTableCell.getColumnWidths();
				addTable(headerCells, cells, columnWidths);
			}
			else
				if (documentTableCell.getCellContents() != null)  // have a nested table (without column headers)
				{
					DocumentTableCell[][] cells = documentTableCell.getCellContents();
					int[] columnWidths = documentTableCell.getColumnWidths();
					addTable(cells, columnWidths);
				}
                        else
                                if (documentTableCell.getButton() != null)
                                {
                                        // A stored button or checkbox tag takes precedence over
                                        // any icon or text in the cell.
                                        buffer.append(documentTableCell.getButton());
                                }
				else
					if (documentTableCell.getIconURL() != null)  // have an icon cell
					{
						// Horizontal alignment 1 puts the icon before the text; any other value
						// puts it after.
						if (documentTableCell.getHorizontalAlignment() == 1)  // icon before the text
						{
							addIconToBuffer(documentTableCell.getIconURL(), buffer);
							addTextToBuffer(documentTableCell.getText(), documentTableCell.getAttributes(), null, buffer);
						}
						else
						{
							addTextToBuffer(documentTableCell.getText(), documentTableCell.getAttributes(), null, buffer);
							addIconToBuffer(documentTableCell.getIconURL(), buffer);
						}
					}
					else
						addTextToBuffer(documentTableCell.getText(), documentTableCell.getAttributes(), null, buffer);
	}

       /**
        * Appends one table row, as header cells or data cells.
        *
        * @param documentTableCells  the array of <code>DocumentTableCells</code> to be processed
	* @param buffer              the <code>StringBuffer</code> to be appended to
	*/

        private void addTableRow(DocumentTableCell[] documentTableCells, StringBuffer buffer,
		int[] columnWidths, boolean isHeader)
        {
		Object[] messageArg = new Object[2];
		// The percentages are recomputed for every row, and columnWidths must have at least as
		// many entries as the longest row has cells.
		String[] columnWidthsInPercentages = convertColumnWidthsToPercentStrings(columnWidths);

		buffer.append(TABLE_ROW_TAG);

		// Holds the closing tag for each cell, TH for header rows and TD for data rows.
		String tagType = (isHeader) ? END_TABLE_HEADER_TAG : END_TABLE_DATA_TAG;

		for (int i = 0; i < documentTableCells.length; i++)
		{
			messageArg[0] = new String(columnWidthsInPercentages[i]);

			// messageArg is reused across cells, so a null cell or an alignment outside 0 to 2
			// keeps the alignment of the previous cell in the row.
			if (documentTableCells[i] != null)
				switch (documentTableCells[i].getCellAlignment())
				{
					case 0:
						messageArg[1] = ALIGN_LEFT;
						break;
					case 1:
						messageArg[1] = ALIGN_RIGHT;
						break;
					case 2:
						messageArg[1] = ALIGN_CENTER;
						break;
				}

			String fullTag = (isHeader) ?
					MessageFormat.format(TABLE_HEADER_WIDTH_TAG, messageArg) :
						MessageFormat.format(TABLE_DATA_WIDTH_TAG, messageArg);

			buffer.append(fullTag);
			addTableCell(documentTableCells[i], buffer);
			buffer.append(tagType);
		}

		buffer.append(END_TABLE_ROW_TAG);
        }

	private String getIndentTag()
	{
		Object[] messageArg = new Object[1];

		// m_IndentationLevel selects one of the class names defined in createHeadTag.
		messageArg[0] = m_IndentLevels[m_IndentationLevel];
		return MessageFormat.format(INDENT_TAG, messageArg);
	}

	private String[] convertColumnWidthsToPercentStrings(int[] columnWidths)
	{
		String[] columnWidthsInPercentages;
		int nColumnWidths;

		nColumnWidths = columnWidths.length;
		columnWidthsInPercentages = new String[nColumnWidths];

		int totalWidth = 0;

		for (int i = 0; i < nColumnWidths; i++)
			totalWidth = totalWidth + columnWidths[i];

		// Widths are scaled to whole percentages with truncation: {1, 1, 1} totals 3 and gives
		// "33" for each column. A zero total splits 100 evenly, and an empty array gives an empty
		// result.
		if (totalWidth > 0)
			for (int i = 0; i < nColumnWidths; i++)
				columnWidthsInPercentages[i] =
					Integer.toString((int) ((100 * columnWidths[i]) / totalWidth));
		else
		   for (int i = 0; i < nColumnWidths; i++)
			columnWidthsInPercentages[i] = Integer.toString(100 / nColumnWidths);

		return columnWidthsInPercentages;
	}

	private void addTextToBuffer(String text, int style, String fontType, StringBuffer buffer)
	{
		buffer.append(getTaggedText(text, style, fontType));
	}

	private void addIconToBuffer(URL iconURL, StringBuffer buffer)
	{
		String tag;
		Object[] messageArg = new Object[1];

		if (iconURL != null)
		{
			messageArg[0] = iconURL.toExternalForm();
			tag = MessageFormat.format(ICON_TAG, messageArg);
			// Non-breaking spaces on both sides separate the image from adjacent text; a null URL
			// adds nothing.
			buffer.append(BLANK_TAG + tag + BLANK_TAG);
		}
	}

	private void addTableToBuffer(DocumentTableCell[] headerCells, DocumentTableCell[][] cells,
		int[] columnWidths, StringBuffer buffer)
	{
		Object[] messageArg = new Object[1];

		// The table uses the current indent class, so it lines up with the surrounding indented
		// paragraphs.
		messageArg[0] = m_IndentLevels[m_IndentationLevel];
		buffer.append(MessageFormat.format(TABLE_TAG, messageArg));

		if (headerCells != null) addTableRow(headerCells, buffer, columnWidths, true);

		for (int i = 0; i < cells.length; i++)
			addTableRow(cells[i], buffer, columnWidths, false);

		buffer.append(END_TABLE_TAG);
	}

	private String createHeadTag()
	{
		StringBuffer headTagBuffer = new StringBuffer();

		headTagBuffer.append(HEAD_TAG);

		headTagBuffer.append(STYLE_TAG);

		// Margins grow with the level, from none at indent0 to 1.4in at indent6; top and bottom
		// margins are zero so paragraph tags add no vertical gaps.
		headTagBuffer.append("." + m_IndentLevels[0] + " {margin-top: 0in; margin-bottom: 0in} ");
		headTagBuffer.append("." + m_IndentLevels[1] + " {margin-top: 0in; margin-bottom: 0in; margin-left : .2in} ");
		headTagBuffer.append("." + m_IndentLevels[2] + " {margin-top: 0in; margin-bottom: 0in; margin-left : .4in} ");
		headTagBuffer.append("." + m_IndentLevels[3] + " {margin-top: 0in; margin-bottom: 0in; margin-left : .8in} ");
		headTagBuffer.append("." + m_IndentLevels[4] + " {margin-top: 0in; margin-bottom: 0in; margin-left : 1in} ");
		headTagBuffer.append("." + m_IndentLevels[5] + " {margin-top: 0in; margin-bottom: 0in; margin-left : 1.2in} ");
		headTagBuffer.append("." + m_IndentLevels[6] + " {margin-top: 0in; margin-bottom: 0in; margin-left : 1.4in} ");
		headTagBuffer.append("TH { text-align: left; text-decoration: underline; font-style: bold; } ");
		headTagBuffer.append(END_STYLE_TAG);

		headTagBuffer.append(END_HEAD_TAG);

		return headTagBuffer.toString();
	}
}
