package zaltevo.v1084api04.shared;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.configuration.ActionProgressPanel;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.util.SamUtilities;
import zaltevo.v1084api04.symbol.AbstractVolRef;
import zaltevo.v1084api04.symbol.MirrorProxyRef;
import zaltevo.v1084api04.symbol.VolumeCopyRef;

import java.awt.Color;
import java.awt.Window;
import java.awt.event.ActionListener;
import java.net.URL;
import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;

import javax.swing.UIManager;
import javax.swing.text.DefaultCaret;
import javax.swing.text.html.HTMLDocument;

/**
 * Wraps an HTMLDocument, as well as providing convenient "add" methods for adding content or
 * other elements to the document.
 *
 */
public class HTMLDocumentWrapper extends DocumentWrapper {

  /**
   * A component name for identifying the type of component when a progress bar is added
   * to a document.
   */
  protected static final String SANTRICITY_PROGRESS_BAR = "santricityprogressbar";

  /**
   * A component name for identifying the type of component when a button is added
   * to a document.
   */
  protected static final String SANTRICITY_BUTTON = "santricitybutton";

  /**
   * A component name for identifying the type of component when a link button is added
   * to a document.
   */
  protected static final String SANTRICITY_LINK_BUTTON = "santricitylinkbutton";

  /**
   * A component name for identifying the type of component when a checkbox is added
   * to a document.
   */
  protected static final String SANTRICITY_CHECKBOX = "santricitycheckbox";

  // strings for html format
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
  private static final String FONT_TYPE_TAG = "<FONT face=\"{0}\">";
  private static final String FONT_SIZE_TAG = "<FONT size=+{0}>";
  private static final String END_FONT_TAG = "</FONT>";
  private static final String INDENT_TAG = "<P CLASS={0}>";
  private static final String ICON_TAG = "<IMG SRC=\"{0}\">";
  private static final String TABLE_TAG = "<TABLE CLASS={0} CELLPADDING='1' CELLSPACING='0' WIDTH='100%'>";
  private static final String END_TABLE_TAG = "</TABLE>";
  private static final String TABLE_ROW_TAG = "<TR>";
  private static final String TABLE_ROW_COLOR_TAG = "<TR bgcolor=\"{0}\">";
  private static final String END_TABLE_ROW_TAG = "</TR>";
  private static final String TABLE_HEADER_WIDTH_TAG = "<TH NOWRAP WIDTH=\"{0}\" ALIGN=\"{1}\">";
  private static final String END_TABLE_HEADER_TAG = "</TH>";
  private static final String TABLE_DATA_WIDTH_TAG = "<TD NOWRAP WIDTH=\"{0}\" ALIGN=\"{1}\">";
  private static final String TABLE_DATA_EXTRA_WIDTH_TAG = "<TD NOWRAP WIDTH=\"100%\" ALIGN=\"{0}\">";
  private static final String END_TABLE_DATA_TAG = "</TD>";
  private static final String ORDERED_LIST_TAG = "<OL TYPE=\"{0}\" STYLE=\"{1}\">";
  private static final String END_ORDERED_LIST_TAG = "</OL>";
  private static final String UNORDERED_LIST_TAG = "<UL STYLE=\"{0}\">";
  private static final String END_UNORDERED_LIST_TAG = "</UL>";
  private static final String LIST_ITEM_TAG = "<LI>";
  private static final String BLANK_TAG = "&nbsp;"; // for blank table cells
  private static final String LEFT_ANGLE_BRACE = "&lt;";
  private static final String RIGHT_ANGLE_BRACE = "&gt;";
  private static final String CSS_LIST_STYLE_IMAGE = "list-style-image: url({0}); ";
  private static final String CSS_MARGIN_LEFT = "margin-left: {0}px; ";
  private static final String SINGLE_QUOTE = "'";
  private static final String ALIGN_LEFT = "LEFT";
  private static final String ALIGN_RIGHT = "RIGHT";
  private static final String ALIGN_CENTER = "CENTER";

  /**
   * The string representation of the look and feel class name
   */
  private static final String MOTIF_LAF_CLASS_NAME = "com.sun.java.swing.plaf.motif.MotifLookAndFeel";

  /**
   * The String representation of the Stealth storage manager revision number
   */
  private static final String STEALTH_STORAGE_MANAGER = "8";

  /**
   * The RGB color value representation of the Motif gray value
   */
  private static final String MOTIF_GRAY_COLOR = "0xAEB2C3";

  private static final int MOTIF_RED = 174;
  private static final int MOTIF_GREEN = 178;
  private static final int MOTIF_BLUE = 195;

  /**
   * A constant used to create a CopyTypeProgressBar instance when
   * the AbstractVolRef parameter is a VolumeCopyRef
   */
  protected static final int COPY_TYPE_PROGRESS_BAR = 0;

  /**
   * A constant used to create a MirrorProxyRef instance when
   * the AbstractVolRef parameter is a MirrorProxyRef
   */
  protected static final int MIRROR_TYPE_PROGRESS_BAR = 1;

  // constant strings
  private static final String PROGRESS_TAGS =
    "<div class=\"{0}\"><input type="+ SANTRICITY_PROGRESS_BAR
    +" value=\"{1}\" id=\"{2}\"></div>";
  
  private static final String BUTTON_TAGS =
    "<form><input type="+ SANTRICITY_BUTTON
    +" value=\"{0}\" id=\"{1}\"></form>";
  
  private static final String LINK_TAGS =
    "<div class=\"{0}\"><input type="+ SANTRICITY_LINK_BUTTON
    +" value=\"{1}\" id=\"{2}\"></div>";

  private static final String BUTTON_WITH_MNEMONIC_TAGS =
    "<form><input type="+ SANTRICITY_BUTTON
    +" value=\"{0}\" id=\"{1}\" n=\"{2}\"></form>";

  
  private static final String CHECKBOX_TAGS =
    "<form><input type="+SANTRICITY_CHECKBOX+" value=\"{0}\" "+
    "name=\"{1}\" id=\"{2}\" valign=\"{3}\"></form>";

  private static final String CHECKBOX_WITH_MNEMONIC_TAGS =
    "<form><input type="+ SANTRICITY_CHECKBOX
    +" value=\"{0}\" name=\"{1}\" id=\"{2}\" n=\"{3}\" valign=\"{4}\"></form>";

  private static final String SINGLE_SPACE = " ";
  
  private static final String TWO_ITEMS_TABLE =
    "<TABLE ALIGN=\"left\" BORDER=0 CELLSPACING=4 CELLPADDING=0 \">"
    +"<TR ALIGN=\"left\" VALIGN=\"middle\"><TD>{0}</TD><TD NOWRAP>{1}</TD></TR></TABLE>";
  
  // number of indents allowed.
  private static final int MAXIMUM_ALLOWED_INDENTS = 6;
  private static final String m_IndentLevels[] = {
    "indent0", "indent1", "indent2", "indent3", "indent4",
    "indent5", "indent6"
  };

  // maps the numbering style to the HTML numbering format indicator
  private static final Map m_NumberingStyleIndicators = new HashMap();

  // add mappings for numbering style to HTML numbering style indicators
  static {
    m_NumberingStyleIndicators.put(new Integer(0), "1");
    m_NumberingStyleIndicators.put(new Integer(1), "a");
    m_NumberingStyleIndicators.put(new Integer(2), "A");
    m_NumberingStyleIndicators.put(new Integer(3), "i");
    m_NumberingStyleIndicators.put(new Integer(4), "I");
  }

  // the editor pane displaying the HTML
  protected EditorPaneForHTMLWithButtons m_EditorPane;

  // first part of the contents
  protected String m_Header;

  // last part of the contents
  protected String m_Trailer;

  // the string containing all of the contents of the document
  protected StringBuffer m_Contents = new StringBuffer();

  // the HTML document
  private HTMLDocument m_HTMLDocument;
  
  /**
   * The background color for even rows in a table that has zebra stripes 
   */
  private static String m_DarkZebraStripe;

  /**
   * The background color for odd rows in a table that has zebra stripes 
   */
  private static String m_LightZebraStripe;
  
  private StorageArrayFacade m_Facade;

  /**
   * Calls DocumentWrapper's default constructor and initializes itself and the 
   * contents. 
   */
  public HTMLDocumentWrapper() {
    super();
    m_EditorPane = new EditorPaneForHTMLWithButtons();
    initialize();
  }

  /**
   * Constructor.  Takes the instance of StorageArrayFacade needed in order to add
   * progress bars, and the parent Window of the editor pane.
   *
   * @param facade The instance of StorageArrayFacade to be used to pull volume
   * information from the array.
   * @param parent The parent Window of the editor pane.
   */
  public HTMLDocumentWrapper(final StorageArrayFacade facade,Window parent){
    super();
    m_Facade = facade;
    m_EditorPane = new EditorPaneForHTMLWithButtons(m_Facade,parent);
    initialize();
  }

  /**
   * Initializes the instance variables.
   */
  private void initialize() {
    m_EditorPane.setEditable(false);
    m_EditorPane.setFocusCycleRoot(false);
    m_HTMLDocument = (HTMLDocument) m_EditorPane.getEditorKit().createDefaultDocument();

    // set headers
    m_Header = HTML_TAG + createHeadTag() + BODY_TAG;
    m_Trailer = END_BODY_TAG + END_HTML_TAG;
    m_FontSizeIncrement = 0;

      m_DarkZebraStripe = Resource.getString("ROW_DARK_STRIPE");
      m_LightZebraStripe = Resource.getString("ROW_LIGHT_STRIPE");
  }

  /**
   * Renders a table to the document.
   *
   * @param header The header of the table.
   * @param contents The contents of the table.
   */
  @Override
  public void addTable(DocumentTableCell [] header,
                       DocumentTableCell [][] contents,
                       int [] columnWidthPercentages) {
    addTable(header,contents,columnWidthPercentages,false);
  }
  
  /**
   * Renders a table to the document.
   *
   * @param header The header of the table.
   * @param contents The contents of the table.
   * @param columnWidthPercentages The width of each column in percentage format
   * @param striped Whether the table rows are rendered with zebra stripes.
   */
  @Override
  public void addTable(DocumentTableCell [] header,
                       DocumentTableCell [][] contents,
                       int [] columnWidthPercentages ,
                       boolean striped) {

    boolean reindent = false;
    
    if(contents.length <= 0) {
        // to prevent exception from calling contents[0].length
        return;
    }

    if(m_Contents.toString().endsWith(getIndentTag())) {
      m_Contents.delete(m_Contents.toString().lastIndexOf(getIndentTag()),
                        m_Contents.length());
      reindent = true;
    } else if(m_Contents.toString().endsWith(getIndentTag() + BR_TAG)) {
      m_Contents.replace(m_Contents.toString().lastIndexOf(getIndentTag()),
                         m_Contents.length(),BR_TAG);
      reindent = true;
    } else if(m_Contents.toString().endsWith(END_TABLE_TAG + BR_TAG)) {
      m_Contents.replace(m_Contents.toString().lastIndexOf(BR_TAG),
                         m_Contents.length(),BLANK_TAG);
    }

    addTableToBuffer(header,contents,columnWidthPercentages,m_Contents,striped);

    if(reindent) {
      m_Contents.append(getIndentTag());
    }
  }

  /**
   * Renders a table to the document.
   *
   * @param contents The contents of the table.
   * @param columnWidthPercentages The width of each column in percentage format
   */
  @Override
  public void addTable(DocumentTableCell [][] contents,int []
                       columnWidthPercentages) {

    addTable(null,contents,columnWidthPercentages,false);
  }

  /**
   * Renders a table to the document.
   *
   * @param contents The contents of the table.
   * @param columnWidthPercentages The width of each column in percentage format
   * @param striped Whether the table rows are rendered with zebra stripes.
   */
  @Override
  public void addTable(DocumentTableCell [][] contents,
                       int [] columnWidthPercentages,
                       boolean striped) {

    addTable(null,contents,columnWidthPercentages,striped);
  }

  /**
   * Sets the indentation level to one greater than the current indentation
   * level, unless the current indentation level is at the maximum allowed.
   */
  @Override
  public void indent() {
    if(m_IndentationLevel < MAXIMUM_ALLOWED_INDENTS) {
      setIndentationLevel(m_IndentationLevel+1);
    }
  }

  /**
   * Sets the indentation level to one less than the current indentation
   * level, unless the current indentation level is at zero.
   */
  @Override
  public void unindent() {
    if(m_IndentationLevel > 0) {
      setIndentationLevel(m_IndentationLevel-1);
    }
  }

  /**
   * Increments the font size.  The subsequent additions to the document will be
   * the specified font size increased by one.
   */
  @Override
  public void incrementFontSize() {
    m_FontSizeIncrement++;
    addFontTag();
  }

  /**
   * Sets the indentation level.  If the value is outside the allowed range or
   * equal to the current level, nothing is changed.
   *
   * @param level The indentation level value.
   */
  @Override
  public void setIndentationLevel(int level) {

    if(level < 0 || level == this.m_IndentationLevel ||
       level > MAXIMUM_ALLOWED_INDENTS) {

      return;
    }
  
    // change last indent tag if nothing has been added under the last indent tag
    if(m_Contents.toString().endsWith(getIndentTag())) {
      m_Contents.delete(m_Contents.toString().lastIndexOf(getIndentTag()),
                        m_Contents.length());
    } else if(m_Contents.toString().endsWith(BR_TAG) &&
              !m_Contents.toString().endsWith(END_TABLE_TAG + BR_TAG)) {
      m_Contents.delete(m_Contents.toString().lastIndexOf(BR_TAG),
                        m_Contents.length());
    }

    this.m_IndentationLevel = level;
    m_Contents.append(getIndentTag());
    
  }


  /**
   * Decrements the font size, unless the font size is already at the minimum
   * allowable value.  The minimum allowable font size is a value of -2.  If the
   * font size is already equal to -2, the font size is not decremented.
   * Subsequent additions to the document will be rendered using the
   * decremented font size.
   */
  @Override
  public void decrementFontSize() {
    if(m_FontSizeIncrement > -2) {
      m_FontSizeIncrement--;
      addFontTag();
    }
  }

  /**
   * Resets the font sized value back to the default.  All subsequent additions
   * to the document will be rendered against the default font size.
   */
  @Override
  public void setFontSizeToDefault() {
    m_FontSizeIncrement = 0;

    // add tag with new font size
    addFontTag();
  }

  /**
   * Adds text to the document.  The text will be rendered to exactly match the
   * parameter contents.  If your text contains HTML tags, they will be displayed
   * literally as part of the text.
   *
   * @param contents The content to add to the document.
   */
  @Override
  public void addText(String contents)
  {
    addText(contents, 0);
  }

  /**
   * Adds text to the document using the specified attributes.  The text will be
   * rendered to exactly match the parameter contents.  If your text contains
   * HTML tags, they will be displayed literally as part of the text.
   *
   * @param contents The content to add to the document.
   * @param attributes The font attributes for the font of the contents.
   * Possible options include FONT_ATTRIBUTE_NORMAL,
   * FONT_ATTRIBUTE_ITALIC, FONT_ATTRIBUTE_UNDERLINE,
   * FONT_ATTRIBUTE_BOLD, etc.
   */
  @Override
  public void addText(String contents,int attributes) {
    addTextToBuffer(contents,attributes,null,m_Contents);
  }

  /**
   * Adds text to the document with the specified font.  The text will be
   * rendered to exactly match the parameter contents.  If your text contains
   * HTML tags, they will be displayed literally as part of the text.  If the
   * specified font is not available, the text will be rendered using the default
   * font.
   *
   * @param contents The content to add to the document.
   * @param attributes The font attributes for the font of the contents.
   * Possible options include FONT_ATTRIBUTE_NORMAL,
   * FONT_ATTRIBUTE_ITALIC, FONT_ATTRIBUTE_UNDERLINE,
   * FONT_ATTRIBUTE_BOLD, etc.
   * @param fontName The name of the font to use for the parameter text.
   */
  @Override
  public void addText(String contents,int attributes,String fontName) {
    addTextToBuffer(contents,attributes,fontName,m_Contents);
  }

  /**
   * Adds a new line to the document.  Do not add new line characters ("\n") to
   * the text as part of an addText(...) call.  There must be one, and only one,
   * call to addNewLine() for each new line on the page.
   */
  @Override
  public void addNewLine() {
    m_Contents.append(BR_TAG);
  }

  /**
   * Adds the icon at the specified URL location to the document.  If
   * the URL is null, nothing is added.
   * @param iconURL The URL pointing to the location of the icon.
   */
  @Override
  public void addIcon(URL iconURL) {
    addIconToBuffer(iconURL,m_Contents);
  }
  
  /**
   * Adds the specified link to the document.  The given listener
   * is added to the editor pane returned by the <code>getEditorPane</code>
   * method of this class.
   * @param listener The action listener to add
   * @param label The text of the link.
   */
  @Override
  public void addLink(ActionListener listener,String label) {
    Object [] args = new Object[2];
    
    args[0] = m_IndentLevels[m_IndentationLevel];
    args[1] = label;
    m_Contents.append(MessageFormat.format(LINK_TAGS,args));

    getEditorPane().addActionListener(listener);
  }
  
  /**
   * Adds the specified link to the document.  The given listener
   * is added to the editor pane returned by the <code>getEditorPane</code>
   * method of this class.
   * @param listener The action listener to add
   * @param label The text of the link.
   * @param id The id of this link.
   */
  @Override
  public void addLink(ActionListener listener,String label,String id) {
    Object [] args = new Object[3];
    
    args[0] = m_IndentLevels[m_IndentationLevel];
    args[1] = label;
    args[2] = id;
    m_Contents.append(MessageFormat.format(LINK_TAGS,args));

    getEditorPane().addActionListener(listener);
  }
   
  /**
   * Adds a progress bar for the volume represented by the given
   * volume ref.  The progress panels to display are restored into the
   * editor pane with the <code>getEditorPane(Map)</code> method.
   * No action listeners need to be added for a progress bar to work.
   *
   * @param volume An instance of AbstractVolRef that can either be a MirrorProxyRef or
   * VolumeCopyRef.
   */
  @Override
  public void addProgressBar(AbstractVolRef volume) {
    Object [] args = new Object[3];
    boolean reindent = false;
    String contents = m_Contents.toString();

    // make sure the facade is set and the instanceof check works
    if(m_Facade == null) {
      Trace.println(
          79,Level.ALL,
              "HTMLDocumentWrapper: cannot add progress bar.  StorageArrayFacade must be set.");
      return;
    }

    args[0] = m_IndentLevels[m_IndentationLevel];
    args[1] = SamUtilities.volumeRefToFormattedString(volume.getRefToken());
    
    if(volume instanceof MirrorProxyRef) {
      args[2] = Integer.toString(MIRROR_TYPE_PROGRESS_BAR);
    } else if(volume instanceof VolumeCopyRef) {
      args[2] = Integer.toString(COPY_TYPE_PROGRESS_BAR);
    } else {
      Trace.println(
          79,Level.ALL,
              "HTMLDocumentWrapper: cannot add progress bar.  Invalid volume type " +
              volume.getClass().toString());
      return;
    }

    if(contents.endsWith(getIndentTag())) {
      m_Contents.delete(contents.lastIndexOf(getIndentTag()),
                        m_Contents.length());
      reindent = true;
    } else if(contents.endsWith(getIndentTag() + BR_TAG)) {
      m_Contents.replace(contents.lastIndexOf(getIndentTag()),
                        m_Contents.length(),BR_TAG);
      reindent = true;
    }
    
    m_Contents.append(MessageFormat.format(PROGRESS_TAGS,args));
    if(reindent) {
      m_Contents.append(getIndentTag());
    }
  }

  /**
   * Adds the specified button to the document.  The given listener
   * is added to the editor pane returned by the <code>getEditorPane</code>
   * method of this class.
   * @param listener The action listener to add
   * @param id The button id
   * @param label The label of the button.
   */
  @Override
  public void addButton(ActionListener listener,String label,String id) {
    Object [] args = new Object[2];
    
    args[0] = label;
    args[1] = id;
    m_Contents.append(MessageFormat.format(BUTTON_TAGS,args));

    getEditorPane().addActionListener(listener);
  }    

  /**
   * Adds the specified button to the document with a mnemonic.  The given listener
   * is added to the editor pane returned by the <code>getEditorPane</code>
   * method of this class.
   * @param listener The action listener to add
   * @param id The button id
   * @param label The label of the button.
   * @param mnemonic The char mnemonic (case insensitive).
   */
  @Override
  public void addButton(ActionListener listener, String label, char mnemonic, String id) {
    Object [] args = new Object[3];
    
    args[0] = label;
    args[1] = id;
    args[2] = String.valueOf(mnemonic);

    m_Contents.append(MessageFormat.format(BUTTON_WITH_MNEMONIC_TAGS,args));

    getEditorPane().addActionListener(listener);
  }
  
  /**
   * Adds a button to a DocumentTableCell.
   * @param listener The listener for the button
   * @param id The id of the button
   * @param label The label for the button.
   * @param cell The table cell to add this button to.
   */
  @Override
  public void addButtonToTableCell(ActionListener listener,String label,
      String id,DocumentTableCell cell) {
    
    Object [] args = new Object[2];
    
    args[0] = label;
    args[1] = id;
    
    cell.setButton(MessageFormat.format(BUTTON_TAGS,args));
    getEditorPane().addActionListener(listener);
  }
  
  /**
   * Adds a link to a DocumentTableCell.
   * @param listener The listener for the link
   * @param id The id of the link
   * @param label The label for the link.
   * @param cell The table cell to add this link to.
   */
  @Override
  public void addLinkToTableCell(ActionListener listener,String label,
      String id,DocumentTableCell cell) {
    
    Object [] args = new Object[3];
    
    args[0] = m_IndentLevels[m_IndentationLevel];
    args[1] = label;
    args[2] = id;
    
    cell.setLink(MessageFormat.format(LINK_TAGS,args));
    getEditorPane().addActionListener(listener);
  }

  /**
   * Adds a button to a DocumentTableCell.
   * @param listener The listener for the button
   * @param id The id of the button
   * @param label The label for the button.
   * @param cell The table cell to add this button to.
   */
  @Override
  public void addButtonToTableCell(ActionListener listener, String label, char mnemonic,
      String id,DocumentTableCell cell) {

    Object [] args = new Object[3];

    args[0] = label;
    args[1] = id;
    args[2] = String.valueOf(mnemonic);
    
    cell.setButton(MessageFormat.format(BUTTON_WITH_MNEMONIC_TAGS,args));
    getEditorPane().addActionListener(listener);
  }
  
  /**
   * Adds a check box to a DocumentTableCell.
   * @param listener The listener for the button
   * @param value The value of the checkbox
   * @param id The id of the button
   * @param name The name of the checkbox
   * @param cell The table cell to add this button to.
   */
  @Override
  public void addCheckboxToTableCell(ActionListener listener, String value, 
      String name, String id,int valign, DocumentTableCell cell) {
    Object [] args = new Object[4];
    
    args[0] = value;
    args[1] = name;
    args[2] = id;
    args[3] = new Integer(valign);
    
    cell.setButton(MessageFormat.format(CHECKBOX_TAGS,args));
    getEditorPane().addActionListener(listener);
  }

  /**
   * Adds a check box to a DocumentTableCell.
   * @param listener The listener for the button
   * @param value The value of the checkbox
   * @param id The id of the button
   * @param name The name of the checkbox
   * @param cell The table cell to add this button to.
   */
  @Override
  public void addCheckboxToTableCell(ActionListener listener,
                                     String value,
                                     String name, String id, char mnemonic,int valign,
                                     DocumentTableCell cell) {
    Object [] args = new Object[5];

    args[0] = value;
    args[1] = name;
    args[2] = id;
    args[3] = String.valueOf(mnemonic);
    args[4] = new Integer(valign);

    cell.setButton(MessageFormat.format(CHECKBOX_WITH_MNEMONIC_TAGS,args));
    getEditorPane().addActionListener(listener);
  }
  
  /**
   * Appends the given document to the end of this document.  The
   * original contents of both documents are preserved.  The given
   * document must be an HTMLDocumentWrapper object.  That is, attempt to
   * append any other types of documents will result in no changes to the
   * target document.
   * @param document The HTMLDocumentWrapper to append.
   */
  @Override
  public void appendDocument(DocumentWrapper document) {
    if(document instanceof HTMLDocumentWrapper) {
      m_Contents.append(
          ((HTMLDocumentWrapper)document).m_Contents.toString());
      addNewLine();
    }
  }
  
  /**
   * Restores the given progress panels into the editor pane and returns
   * the editor pane displaying the HTML document.
   */
  public EditorPaneForHTMLWithButtons getEditorPane(Map<String, ActionProgressPanel> progressPanels) {
      m_EditorPane.restoreProgressPanels(progressPanels);
    return getEditorPane();
  }
  
  /**
   * Returns a JEditorPane capable of displaying the HTML document.
   *
   * @return A JEditorPane representing the HTML content.
   */
  public EditorPaneForHTMLWithButtons getEditorPane() {
    try
    {
      m_HTMLDocument.remove(0, m_HTMLDocument.getLength());
      m_HTMLDocument.insertBeforeStart(
          m_HTMLDocument.getParagraphElement(0),
          m_Header + m_Contents.toString() + m_Trailer);
    }
    catch(Exception e)
    {
      Trace.println(
          79,
          "Failed to create HTML for :" +
          m_Contents.toString());
      Trace.println(79,
          "Exception :" + e.toString());
    }    
    m_EditorPane.setDocument(m_HTMLDocument);
    m_EditorPane.setCaret(new DefaultCaret());
    return m_EditorPane;  
  }

  /**
   * {@inheritDoc}
   */
  @Override
  protected void beginList(DocumentList list) {
    Object [] args = new Object[1];
    Object [] alignArgs = new Object[2];
    String listTag;
    StringBuffer listStyle = new StringBuffer();
    String numberingFormat;

    if(list.getLeftMargin() != null) {
      args[0] = list.getLeftMargin();
      listStyle.append(MessageFormat.format(CSS_MARGIN_LEFT,args));
    }

    if(list.isOrdered()) {

      // get the h/r representation of the numbering scheme
      numberingFormat = (String)m_NumberingStyleIndicators.get(
          new Integer(list.getNumberingStyle()));

      if(numberingFormat == null) {
        if(Trace.isTracing(79))
          Trace.println(79,
                        "HTMLDocumentWrapper.beginList() - invalid numbering " +
                        "style (" + list.getNumberingStyle() + ") passed in. " +
                        "Defaulting to " +
                        "arabic numbers instead.");

        // retrieve the numbering format for arabic numbers
        numberingFormat = (String)m_NumberingStyleIndicators.get(new Integer(0));
        
      }

      alignArgs[0] = numberingFormat;
      alignArgs[1] = listStyle.toString();
      listTag = MessageFormat.format(ORDERED_LIST_TAG,alignArgs);
    } else {

      if(list.getBulletIcon() != null) {

        // pass in the bullet icon string
        args[0] = SINGLE_QUOTE + list.getBulletIcon().toString() + SINGLE_QUOTE;
        listStyle.append(MessageFormat.format(CSS_LIST_STYLE_IMAGE,args));
      }

      args[0] = listStyle.toString();
      listTag = MessageFormat.format(UNORDERED_LIST_TAG,args);
    }

    m_Contents.append(listTag);
    m_Contents.append(NEWLINE);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  protected void endList(DocumentList list) {
    if(list.isOrdered()) {
      m_Contents.append(END_ORDERED_LIST_TAG);
    } else {
      m_Contents.append(END_UNORDERED_LIST_TAG);
    }

    m_Contents.append(NEWLINE);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  protected void beginListItem() {
    m_Contents.append(LIST_ITEM_TAG);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  protected void endListItem() {
    m_Contents.append(NEWLINE);
  }

  /**
   * Formats the specified string to conform to HTML.
   *
   * @param contents The string to format.
   * @param attributes The font attributes for the contents.  Possible options
   * include FONT_ATTRIBUTE_NORMAL, FONT_ATTRIBUTE_ITALIC,
   * FONT_ATTRIBUTE_UNDERLINE, FONT_ATTRIBUTE_BOLD, etc.
   * @param fontName The name of the font to use for the parameter text.
   * @return A String adhering to the HTML format.
   */
  private String getTaggedText(String contents, int attributes,String fontName,
                               int fontSizeIncrement) {

    StringBuffer buffer = new StringBuffer();
    Object [] args = new Object[1];
    char [] chars = contents.toCharArray();
    int precedingSpaces = 0,trailingSpaces = 0;

    for(int i=0;i<chars.length;i++) {
      if(chars[i] == '<') {
        // angle brackets confuse the HTML viewer --- replace the character with
        // an equivalent
        buffer.append(LEFT_ANGLE_BRACE);
      } else if(chars[i] == '>') {
        buffer.append(RIGHT_ANGLE_BRACE);
      } else {
        buffer.append(chars[i]);
      }
    }


    if(buffer.toString().indexOf(" ") == 0 ||
       buffer.toString().lastIndexOf(" ") == buffer.length()-1) {

      // count the leading and trailing spaces
      String trimmed = buffer.toString().trim();

      precedingSpaces = buffer.toString().indexOf(trimmed);
      trailingSpaces = buffer.substring(precedingSpaces+trimmed.length()).length();
    }

    if(fontName != null) {
      args[0] = fontName;
      buffer.insert(0,MessageFormat.format(FONT_TYPE_TAG,args));
      buffer.append(END_FONT_TAG);
    }

    if(fontSizeIncrement != 0) {
      args[0] = new Integer(fontSizeIncrement);
      buffer.insert(0,MessageFormat.format(FONT_SIZE_TAG,args));
      buffer.append(END_FONT_TAG);
    }

    // bold or bold italic
    if((attributes & 1) != 0 ||
       (attributes & 8) != 0) {

      buffer.insert(0,BOLD_TAG);
      buffer.append(END_BOLD_TAG);
    }

    // underline
    if((attributes & 4) != 0) {
      buffer.insert(0,UNDERLINE_TAG);
      buffer.append(END_UNDERLINE_TAG);
    }

    // italic
    if((attributes & 2) != 0) {
      buffer.insert(0,ITALIC_TAG);
      buffer.append(END_ITALIC_TAG);
    }

    // add a blank for each leading and trailing space
    for(int i=0;i<precedingSpaces;i++) {
      buffer.insert(0,BLANK_TAG);
    }

    for(int i=0;i<trailingSpaces;i++) {
      buffer.append(BLANK_TAG);
    }

    return buffer.toString();
  }

  /**
   * Adds a font tag to the contents buffer which prescribes a font size.
   */
  private void addFontTag() {
    Object [] args = new Object[1];

    args[0] = new Integer(m_FontSizeIncrement);

    // create the font tag and append to existing contents
     String fontTag = MessageFormat.format(FONT_SIZE_TAG,args);

    m_Contents.append(fontTag);
  }

  /**
   * Appends the specified table cell to the specified string buffer.
   */
  private void addTableCell(DocumentTableCell cell,StringBuffer buffer) {
    if(cell == null) {
      // nothing to do except to indicate it is empty
      addText(DocumentTableCell.EMPTY_STRING);
    } else if(cell.getHeaderContents() != null && cell.getCellContents() != null) {
      // add a nested table
      addTable(cell.getHeaderContents(),cell.getCellContents(),cell.getColumnWidths());
    } else if(cell.getCellContents() != null){
      // add a nested table without headers
      addTable(cell.getCellContents(),cell.getColumnWidths());
    } else if(cell.getButton() != null) {

      // the button tag has already been set --- use it
      buffer.append(cell.getButton());
    } else if(cell.getIconURL() != null) {
      // attempt to render the icon
      addIconCellToBuffer(cell,buffer);
    } else if (cell.getLink() != null) {
      // the link tag has already been set --- use it
      buffer.append(cell.getLink());
    } else {
      // add text to the table
      addTextToBuffer(cell.getText(),cell.getAttributes(),null,buffer);
    }
  }

  /**
   * Adds a row to the HTML table.
   */
  private void addTableRow(DocumentTableCell [] row,StringBuffer buffer,
                           int [] columnWidthPercentages,boolean header,
                           int index) {
    Object [] args = new Object[2];
    Object [] alignArgs = new Object[1];
    String tag;
    String [] percentages = convertColumnWidthsToStrings(columnWidthPercentages);
    String endTag;



    // Using Motif look and feel and Stealth revision only
    String laf = UIManager.getLookAndFeel().getClass().toString();
    String rev = System.getProperty("storageManager");

    if (index == -1)
    {
        tag = TABLE_ROW_TAG;
    }
    else if ((laf.contains(MOTIF_LAF_CLASS_NAME)) &&
             (rev != null) &&
             (rev.equals(STEALTH_STORAGE_MANAGER)))
    {
        m_EditorPane.setBackground(new java.awt.Color(MOTIF_RED,MOTIF_GREEN,MOTIF_BLUE));
        tag = MessageFormat.format(TABLE_ROW_COLOR_TAG,MOTIF_GRAY_COLOR);
    }
    else
    {
        String color;
        if ((index % 2) == 0) {
            color = m_DarkZebraStripe;
        }
        else {
            color = m_LightZebraStripe;
        }


        tag = MessageFormat.format(TABLE_ROW_COLOR_TAG,color);
    }
    buffer.append(tag);
    endTag = (header ? END_TABLE_HEADER_TAG : END_TABLE_DATA_TAG);

    for(int i=0;i<row.length;i++) {
      args[0] = new String(percentages[i]);

      if(row[i] != null) {
        switch(row[i].getCellAlignment()) {
          case 0: // left
            alignArgs[0] = ALIGN_LEFT;
            args[1] = ALIGN_LEFT;
            break;
          case 1: // right
            alignArgs[0] = ALIGN_RIGHT;
            args[1] = ALIGN_RIGHT;
            break;
          case 2: // center
            alignArgs[0] = ALIGN_CENTER;
            args[1] = ALIGN_CENTER;
            break;
        }
      }

      if(header) {
        tag = MessageFormat.format(TABLE_HEADER_WIDTH_TAG,args);
      } else {
        if(i == (columnWidthPercentages.length -1)) {
          tag = MessageFormat.format(TABLE_DATA_EXTRA_WIDTH_TAG,alignArgs);
        } else {
          tag = MessageFormat.format(TABLE_DATA_WIDTH_TAG,args);
        }
      }


      // let the buffer hold the cell contents
      buffer.append(tag);
      addTableCell(row[i],buffer);
      buffer.append(endTag);
    }
    buffer.append(END_TABLE_ROW_TAG);
  }

  /**
   * Returns the indentation tag, as a string, to use as an idenitifying
   * indentation tag for the current indentation level.
   *
   * @return The current indentation level tag.
   */
  private String getIndentTag() {
    Object [] args = new Object[1];

    args[0] = m_IndentLevels[m_IndentationLevel];

    return MessageFormat.format(INDENT_TAG,args);
  }

  /**
   * Returns an array of strings representing the specified integer array.
   *
   * @param widths The column width percentages in integer format.
   * @return An array of strings representing the column width percentages.
   */
  private String [] convertColumnWidthsToStrings(int [] widths) {
    String [] percentages = new String[widths.length];
    for(int i=0;i<widths.length;i++) {
      percentages[i] = Integer.toString(widths[i]);
    }
    return percentages;
  }

  /**
   * Adds the specified text to the specified string buffer using the specified
   * string and attributes.
   */
  private void addTextToBuffer(String contents,int attributes,String fontName,
                               StringBuffer buffer) {

    buffer.append(getTaggedText(contents,attributes,fontName,0));
  }

  /**
   * Adds the specified URL of an icon to the specified string buffer.
   */
  private void addIconToBuffer(URL iconURL,StringBuffer buffer) {
      
    Object [] args = new Object[1];

    if(iconURL != null) {
      args[0] = iconURL.toExternalForm();
      String iconText =
          MessageFormat.format(ICON_TAG,args);

      buffer.append(BLANK_TAG + iconText + BLANK_TAG);
    }
  }

  /**
   * Adds the specified DocumentTableCell to the specified string buffer.
   */
  private void addIconCellToBuffer(DocumentTableCell cell,StringBuffer buffer) {
    Object [] args = new Object[1];
    URL url = cell.getIconURL();
    String taggedText = getTaggedText(cell.getText(),cell.getAttributes(),cell.getFontName(),
                                      cell.getFontSizeIncrement());

    if(url != null) {
      args[0] = url.toExternalForm();
      String iconText = MessageFormat.format(ICON_TAG,args);

      /*
       * The <table> tag is used to let the icon be on the same line as
       * the text, otherwise there is a carriage return between the icon
       * and the text
       */
      if(cell.getHorizontalAlignment() == 1) {
        buffer.append(MessageFormat.format(TWO_ITEMS_TABLE,new Object[] { iconText,taggedText }));
       } else {
        buffer.append(MessageFormat.format(TWO_ITEMS_TABLE,new Object[] { taggedText,iconText }));
       }

    } else {
      buffer.append(taggedText);
    }
  }

  /**
   * Adds an extra column to the header table which is needed to put stripes to the table.
   * After adding stripes, percentages are slightly changed but that should not matter
   * much.
   * 
   * @param headers Headers array where extra column is to be added
   * @return New array which is copy of the parameter array but with extra column
   */
  private DocumentTableCell[] addExtraHeaderColumnForStripes( DocumentTableCell[] headers)
  {
     DocumentTableCell[] copy = null; 
     if(headers != null) {
         copy = new DocumentTableCell[headers.length + 1];
         for(int i=0;i<copy.length;i++) {
             if(i == copy.length - 1) {
                 copy[i] = new  DocumentTableCell();
                 copy[i].setText("");
             } else {
                 copy[i] = headers[i];
             }
         }
     }
     return copy; 
  }

  /**
   * Adds an extra column to the table which is needed to put stripes to the table.
   * After adding stripes, percentages are slightly changed but that should not matter
   * much.
   * 
   * @param cells Cells array where extra column is to be added
   * @return New array which is copy of the parameter array but with extra column
   */
  private DocumentTableCell[][] addExtraTableColumnForStripes( DocumentTableCell[][] cells)
  {
      Object [] args = new Object[1];
      
      DocumentTableCell[][] copy = new DocumentTableCell[cells.length][cells[0].length + 1]; 
      for(int i = 0; i < copy.length; i ++) {
          for ( int j = 0; j < copy[i].length; j++) {

              if(j == copy[i].length - 1) {
                  copy[i][j] = new  DocumentTableCell();
                  copy[i][j].setText("");
              } else {
                  copy[i][j] = cells[i][j];
              } 
          }
      }
      return copy; 
  }

  /**
   * The call for adding a new column to the table and shrinking stripes
   * for the table
   * @param cols Parameter table array where new column is to be added
   * @return New array of column widths with the extra column
   */

  private int[] addExtraColumnWidthForStripes ( int[] cols )
    {
      int[] copy = new int[cols.length + 1];
      
      for (int i = 0; i < copy.length; i++) {
          if(i == copy.length - 1)
          {
              copy[i] = Integer.MAX_VALUE;
          }
          else {
                copy[i] = cols[i];
              }
  
       }
      
      return copy;
    }
  
  
  /**
   * Adds a table to the specified string buffer.
   */
  private void addTableToBuffer(DocumentTableCell [] headers,
                                DocumentTableCell [][] rows,
                                int [] columnWidthPercentages,
                                StringBuffer buffer  ,boolean striped) {
    Object [] args = new Object[1];
    
    int rowIndex = striped ? 0 : -1 ;// starting row index
      
    if(striped){
        rows = addExtraTableColumnForStripes( rows);
        columnWidthPercentages = addExtraColumnWidthForStripes( columnWidthPercentages);
        headers = addExtraHeaderColumnForStripes( headers);
    }

    args[0] = m_IndentLevels[m_IndentationLevel];
    buffer.append(MessageFormat.format(TABLE_TAG,args));

    // add the headers
    if(headers != null) {
      addTableRow(headers,buffer,columnWidthPercentages,true,rowIndex);
      if(striped)
        rowIndex++;
    }

    // now add the rows and their respective cells
    for(int i=0;i<rows.length;i++) {
      addTableRow(rows[i],buffer,columnWidthPercentages,false,rowIndex);
      if(striped)
          rowIndex++;
    }

    buffer.append(END_TABLE_TAG);
  }

  /**
   * Create the head tag for the document.  The head tag includes all of the
   * styles used in this document, including styles for the indentation tabs
   *
   * @return A HEAD tag for this document.
   */
  private String createHeadTag() {

    StringBuffer buffer = new StringBuffer();

    buffer.append(HEAD_TAG);
    buffer.append(STYLE_TAG);

    buffer.append('.' + m_IndentLevels[0] + " {margin-top: 0in; margin-bottom: 0in} ");

    buffer.append('.' + m_IndentLevels[1] +
                  " {margin-top: 0in; margin-bottom: 0in; margin-left : .2in} ");

    buffer.append('.' + m_IndentLevels[2] +
                  " {margin-top: 0in; margin-bottom: 0in; margin-left : .4in} ");

    buffer.append('.' + m_IndentLevels[3] +
                  " {margin-top: 0in; margin-bottom: 0in; margin-left : .8in} ");

    buffer.append('.' + m_IndentLevels[4] +
                  " {margin-top: 0in; margin-bottom: 0in; margin-left : 1in} ");

    buffer.append('.' + m_IndentLevels[5] +
                  " {margin-top: 0in; margin-bottom: 0in; margin-left : 1.2in} ");

    buffer.append('.' + m_IndentLevels[6] +
                  " {margin-top: 0in; margin-bottom: 0in; margin-left : 1.4in} ");

    // add the style for table headers
    buffer.append("TH { text-align: left; text-decoration: underline; font-style: bold; } ");

    buffer.append(END_STYLE_TAG);
    buffer.append(END_HEAD_TAG);

    return buffer.toString();
  }
}
