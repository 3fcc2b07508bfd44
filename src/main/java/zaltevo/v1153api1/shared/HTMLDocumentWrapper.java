package zaltevo.v1153api1.shared;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.configuration.ActionProgressPanel;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.symbol.AbstractVolRef;
import zaltevo.v1153api1.symbol.MirrorProxyRef;
import zaltevo.v1153api1.symbol.VolumeCopyRef;

import java.awt.Color;
import java.awt.Window;
import java.awt.event.ActionListener;
import java.net.URL;
import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.logging.Level;

import javax.swing.UIManager;
import javax.swing.text.DefaultCaret;
import javax.swing.text.EditorKit;
import javax.swing.text.html.HTMLDocument;

public class HTMLDocumentWrapper extends DocumentWrapper
{
   protected static final String SANTRICITY_PROGRESS_BAR = "santricityprogressbar";
   protected static final String SANTRICITY_BUTTON = "santricitybutton";
   protected static final String SANTRICITY_LINK_BUTTON = "santricitylinkbutton";
   protected static final String SANTRICITY_CHECKBOX = "santricitycheckbox";

   private final static String HTML_TAG = "<HTML>";
   private final static String END_HTML_TAG = "</HTML>";
   private final static String HEAD_TAG = "<HEAD>";
   private final static String END_HEAD_TAG = "</HEAD>";
   private final static String STYLE_TAG = "<STYLE type='text/css'>";
   private final static String END_STYLE_TAG = "</STYLE>";
   private final static String BODY_TAG = "<BODY>";
   private final static String END_BODY_TAG = "</BODY>";
   private final static String BR_TAG = "<BR>";
   private final static String BOLD_TAG = "<B>";
   private final static String END_BOLD_TAG = "</B>";
   private final static String ITALIC_TAG = "<I>";
   private final static String END_ITALIC_TAG ="</I>";
   private final static String UNDERLINE_TAG = "<U>";
   private final static String END_UNDERLINE_TAG = "</U>";
   private final static String FONT_TYPE_TAG = "<FONT face=\"{0}\">";
   private final static String FONT_SIZE_TAG = "<FONT size=+{0}>";
   private final static String END_FONT_TAG = "</FONT>";
   private final static String INDENT_TAG = "<P CLASS={0}>";
   private final static String ICON_TAG = "<IMG SRC=\"{0}\">";
   private final static String TABLE_TAG = "<TABLE CLASS={0} CELLPADDING='1' CELLSPACING='0' WIDTH='100%'>";
   private final static String END_TABLE_TAG = "</TABLE>";
   private final static String TABLE_ROW_TAG = "<TR>";
   private final static String TABLE_ROW_COLOR_TAG = "<TR bgcolor=\"{0}\">";
   private final static String END_TABLE_ROW_TAG = "</TR>";
   private final static String TABLE_HEADER_WIDTH_TAG = "<TH NOWRAP WIDTH=\"{0}\" ALIGN=\"{1}\">";
   private final static String END_TABLE_HEADER_TAG = "</TH>";
   private final static String TABLE_DATA_WIDTH_TAG = "<TD NOWRAP WIDTH=\"{0}\" ALIGN=\"{1}\">";
   private final static String TABLE_DATA_EXTRA_WIDTH_TAG = "<TD NOWRAP WIDTH=\"100%\" ALIGN=\"{0}\">";
   private final static String END_TABLE_DATA_TAG = "</TD>";
   private final static String ORDERED_LIST_TAG = "<OL TYPE=\"{0}\" STYLE=\"{1}\">";
   private final static String END_ORDERED_LIST_TAG = "</OL>";
   private final static String UNORDERED_LIST_TAG = "<UL STYLE=\"{0}\">";
   private final static String END_UNORDERED_LIST_TAG = "</UL>";
   private final static String LIST_ITEM_TAG = "<LI>";
   private final static String BLANK_TAG = "&nbsp;";
   private final static String LEFT_ANGLE_BRACE = "&lt;";
   private final static String RIGHT_ANGLE_BRACE = "&gt;";
   private final static String CSS_LIST_STYLE_IMAGE = "list-style-image: url({0}); ";
   private final static String CSS_MARGIN_LEFT = "margin-left: {0}px; ";
   private final static String SINGLE_QUOTE = "'";
   private final static String ALIGN_LEFT = "LEFT";
   private final static String ALIGN_RIGHT = "RIGHT";
   private final static String ALIGN_CENTER = "CENTER";
   private final static String MOTIF_LAF_CLASS_NAME = "com.sun.java.swing.plaf.motif.MotifLookAndFeel";
   private final static String STEALTH_STORAGE_MANAGER = "8";
   private final static String MOTIF_GRAY_COLOR = "0xAEB2C3";
   private final static int MOTIF_RED = 174;
   private final static int MOTIF_GREEN = 178;
   private final static int MOTIF_BLUE = 195;

   protected static final int COPY_TYPE_PROGRESS_BAR = 0;     // progress bar running actions on a copy
   protected static final int MIRROR_TYPE_PROGRESS_BAR = 1;   // progress bar running actions on a mirror

   // Progress bar tags.
   private final static String PROGRESS_TAGS =
      "<div class=\"{0}\"><input type=" + SANTRICITY_PROGRESS_BAR + " value=\"{1}\" id=\"{2}\"></div>";

   // Button tags.
   private final static String BUTTON_TAGS =
      "<form><input type=" + SANTRICITY_BUTTON + " value=\"{0}\" id=\"{1}\"></form>";

   // Button tags used to display the buttons as links.
   private final static String LINK_TAGS =
      "<div class=\"{0}\"><input type=" + SANTRICITY_LINK_BUTTON + " value=\"{1}\" id=\"{2}\"></div>";

   // Button tags for the button with a mnemonic.
   private final static String BUTTON_WITH_MNEMONIC_TAGS =
      "<form><input type=" + SANTRICITY_BUTTON + " value=\"{0}\" id=\"{1}\" n=\"{2}\"></form>";

   // Check box tags.
   private final static String CHECKBOX_TAGS =
      "<form><input type=" + SANTRICITY_CHECKBOX + " value=\"{0}\" name=\"{1}\" id=\"{2}\" valign=\"{3}\"></form>";

   // Check box tags for the check box with a mnemonic.
   private final static String CHECKBOX_WITH_MNEMONIC_TAGS =
      "<form><input type=" + SANTRICITY_CHECKBOX + " value=\"{0}\" name=\"{1}\" id=\"{2}\" n=\"{3}\" valign=\"{4}\"></form>";

   private final static String HORIZONTAL_SEPARATOR_TAG = "<HR>";

   // Used to find leading and trailing spaces in text.
   private final static String SINGLE_SPACE = " ";

   // Allows the cells with the text and icon to fill the page in HTML.
   private final static String TWO_ITEMS_TABLE =
      "<TABLE ALIGN=\"left\" BORDER=0 CELLSPACING=4 CELLPADDING=0 \"><TR ALIGN=\"left\" VALIGN=\"middle\"><TD>{0}</TD><TD NOWRAP>{1}</TD></TR></TABLE>";

   // Maximum indent levels allowed in this document - defines HTML style in createHeadTag() method
   private final static int MAXIMUM_ALLOWED_INDENTS = 6;

   // Prepopulated indentation levels - used to dynamically generate style sheets used by message format
   private final static String[] m_IndentLevels = {"indent0",
      "indent1",
      "indent2",
      "indent3",
      "indent4",
      "indent5",
      "indent6"};

   // Map containing the numbering style indicators mapped to an integer for easy retrieval during a list
   // creation (see DocumentList object).
   private static final Map m_NumberingStyleIndicators = new HashMap();

   static
   {
      m_NumberingStyleIndicators.put(new Integer(0), "1"); // 1, 2, 3, ...
      m_NumberingStyleIndicators.put(new Integer(1), "a"); // a,b,c,...
      m_NumberingStyleIndicators.put(new Integer(2), "A"); // A,B,C,...
      m_NumberingStyleIndicators.put(new Integer(3), "i"); // i,ii,iii,...
      m_NumberingStyleIndicators.put(new Integer(4), "I"); // I,II,III,...
   }

   // Editor pane used to display documents.
   protected EditorPaneForHTMLWithButtons m_EditorPane;

   // Used to generate HTML document to be displayed in the m_EditorPane.
   protected String m_Header;
   protected String m_Trailer;
   protected StringBuffer m_Contents = new StringBuffer();
   private HTMLDocument m_HTMLDocument;

   // These store the HTML string and contain the color for a dark and light stripe, respectively.
   private static String m_DarkZebraStripe;
   private static String m_LightZebraStripe;

   private StorageArrayFacade m_Facade;

   // Determines if the zebra stripes are always alternating or change based on the number of rows within a given table.
   private boolean m_ContinuousZebraStripe = false;

   /**
    * Thread-safe counter used for zebra stripes on a document with multiple tables.
    */
   private AtomicInteger m_StripeCounter = new AtomicInteger();

   /**
    * Default constructor - creates a document wrapper for an HTML document.
    */
   public HTMLDocumentWrapper()
   {
      m_EditorPane = new EditorPaneForHTMLWithButtons();
      initialize();
   }

   /**
    * Creates a document wrapper whose editor pane is bound to the given storage array facade and parent window.
    */
   public HTMLDocumentWrapper(StorageArrayFacade facade, Window parent)
   {
      m_Facade = facade;
      m_EditorPane = new EditorPaneForHTMLWithButtons(m_Facade, parent);
      initialize();
   }

   /**
    * Setter for <code>m_ContinuousZebraStripe</code>.
    *
    * @param enabled If {@code true}, zebra stripes will be based on the total number of rows in the entire document.
    *                Otherwise, zebra stripes will be based on each table.
    */
   public void setContinuousZebraStripe(boolean enabled)
   {
      if (m_ContinuousZebraStripe != enabled)
      {
         m_ContinuousZebraStripe = enabled;

         // Reset the counter if the property was enabled.
         if (enabled)
         {
            m_StripeCounter.set(0);
         }
      }
   }

   /**
    * Common initialization for HTML documents.
    */
   private void initialize()
   {
      // Make the pane read-only.
      m_EditorPane.setEditable(false);

      // The pane is not a focus cycle root; grab the doc from the pane.
      m_EditorPane.setFocusCycleRoot(false);
      EditorKit editorKit = m_EditorPane.getEditorKit();
      m_HTMLDocument = (HTMLDocument)editorKit.createDefaultDocument();

      m_Header = HTML_TAG + createHeadTag() + BODY_TAG;
      m_Trailer = END_BODY_TAG + END_HTML_TAG;

      // Set the default font size.
      m_FontSizeIncrement = 0;

      // Read in resource values to get the zebra stripe colors for the tables.
      m_DarkZebraStripe = Resource.getString("ROW_DARK_STRIPE");
      m_LightZebraStripe = Resource.getString("ROW_LIGHT_STRIPE");
   }

   /**
    * Adds an HTML table to the document.  Tables can contain header cells but this is optional.  Example:
    * multidimensional array like this:
    * <p/>
    * <br>
    * col1   col2
    * value1 value2
    * value3 value4
    * <p/>
    * The first array dimension holds the rows.  The second array dimension can be of any length required to
    * contain the table values.
    *
    * @param tableHeaders     The header cells to be added to the table.  This parameter is null if there are no
    *                         header cells.
    * @param cellContents     The table cells and their contents.
    * @param maxColumnWidths  An array containing the maximum width of each column.
    *
    * @param zebra    If <CODE>true</CODE>, a zebra stripe will be applied to the table.
    */
   public void addTable(DocumentTableCell[] tableHeaders,
                        DocumentTableCell[][] cellContents,
                        int[] maxColumnWidths,
                        boolean zebra)
   {
      // Do nothing if no content rows are present.
      if (cellContents.length <= 0)
      {
         return;
      }

      boolean restoreIndent = false;

      if (m_Contents.toString().endsWith(getIndentTag()))  // indents displayed
      {
         m_Contents.delete(m_Contents.toString().lastIndexOf(getIndentTag()), m_Contents.length());
         restoreIndent = true;
      }
      else if (m_Contents.toString().endsWith(getIndentTag() + BR_TAG))  // indents not displayed
      {
         m_Contents.replace(m_Contents.toString().lastIndexOf(getIndentTag()), m_Contents.length(), BR_TAG);
         restoreIndent = true;
      }
      else if (m_Contents.toString().endsWith(END_TABLE_TAG + BR_TAG))  // ends with another table and line break
      {
         // if 2 tables in a row, eliminate the <BR> and replace with a blank line
         // needed because of html reader we are using -- otherwise tables could meld together
         m_Contents.replace(m_Contents.toString().lastIndexOf(BR_TAG), m_Contents.length(), BLANK_TAG);
      }

      addTableToBuffer(tableHeaders, cellContents, maxColumnWidths, m_Contents, zebra);

      if (restoreIndent)
      {
         m_Contents.append(getIndentTag());
      }

   }

   /**
    * Adds an HTML table without header cells to the document.  Example:
    * multidimensional array like this:
    * <p/>
    * <br>
    * value1 value2
    * value3 value4
    * <p/>
    * The first array dimension holds the rows.  The second array dimension can be of any length required to
    * contain the table values.
    *
    * @param cellContents    The table cells and their contents.
    * @param maxColumnWidths An array containing the maximum width of each column.
    *
    * @param zebra    If <CODE>true</CODE>, a zebra stripe will be applied to the table.
    */
   public void addTable(DocumentTableCell[][] cellContents, int maxColumnWidths[], boolean zebra)
   {
      addTable(null, cellContents, maxColumnWidths, zebra);
   }

   /**
    * @see zaltevo.v1153api1.shared.DocumentWrapper#addTable(DocumentTableCell[], DocumentTableCell[][], int[])
    */
   public void addTable(DocumentTableCell[] tableHeaders, DocumentTableCell[][] cellContents, int maxColumnWidths[])
   {
      addTable(tableHeaders, cellContents, maxColumnWidths, false);
   }

   /**
    * @see zaltevo.v1153api1.shared.DocumentWrapper#addTable(DocumentTableCell[][], int[])
    */
   public void addTable(DocumentTableCell[][] cellContents, int maxColumnWidths[])
   {
      addTable(null, cellContents, maxColumnWidths, false);
   }

   /**
    * @see zaltevo.v1153api1.shared.DocumentWrapper#indent()
    */
   public void indent()
   {
      if (m_IndentationLevel < MAXIMUM_ALLOWED_INDENTS)
      {
         setIndentationLevel(m_IndentationLevel + 1);
      }
   }

   /**
    * @see zaltevo.v1153api1.shared.DocumentWrapper#unindent()
    */
   public void unindent()
   {
      if ( m_IndentationLevel > 0)
       {
      setIndentationLevel(m_IndentationLevel - 1);
       }
   }

   /**
    * @see zaltevo.v1153api1.shared.DocumentWrapper#incrementFontSize()
    */
   public void incrementFontSize()
   {
      m_FontSizeIncrement++;
      addFontTag();
   }

   /**
    * @see zaltevo.v1153api1.shared.DocumentWrapper#setIndentationLevel(int)
    */
   public void setIndentationLevel(final int level)
   {
      if ( level < 0 || level == m_IndentationLevel || level > MAXIMUM_ALLOWED_INDENTS )
       {
      return;
       }

      if ( m_Contents.toString().endsWith(getIndentTag()) )  // indents displayed
      {
         m_Contents.delete(m_Contents.toString().lastIndexOf(getIndentTag()),m_Contents.length() );
      }
      else if ( m_Contents.toString().endsWith(BR_TAG) && !m_Contents.toString().endsWith(END_TABLE_TAG + BR_TAG) )  // indents not displayed
      {
         m_Contents.delete(m_Contents.toString().lastIndexOf(BR_TAG),m_Contents.length() );
      }

      m_IndentationLevel = level;

      m_Contents.append(getIndentTag());
   }

   /**
    * @see zaltevo.v1153api1.shared.DocumentWrapper#decrementFontSize()
    */
   public void decrementFontSize()
   {
      // Allow a maximum of 2 decrements.
      if (m_FontSizeIncrement > -2)
      {
         m_FontSizeIncrement--;
         addFontTag();
      }
   }

   /**
    * @see zaltevo.v1153api1.shared.DocumentWrapper#setFontSizeToDefault()
    */
   public void setFontSizeToDefault()
   {
      m_FontSizeIncrement = 0;
      addFontTag();
   }

   /**
    * @see zaltevo.v1153api1.shared.DocumentWrapper#addText(String)
    */
   public void addText(String text)
   {
      addText(text, 0);
   }

   /**
    * @see zaltevo.v1153api1.shared.DocumentWrapper#addText(String, int)
    */
   public void addText(String text, int attributes)
   {
      addTextToBuffer(text, attributes, null, m_Contents);
   }

   /**
    * @see zaltevo.v1153api1.shared.DocumentWrapper#addText(String, int, String)
    */
   public void addText(String text, int attributes, String fontName)
   {
      addTextToBuffer(text, attributes, fontName, m_Contents);
   }

   /**
    * @see zaltevo.v1153api1.shared.DocumentWrapper#addNewLine()
    */
   public void addNewLine()
   {
      m_Contents.append(BR_TAG);
   }

   /**
    * @see DocumentWrapper#addIcon(java.net.URL)
    */
   public void addIcon(URL iconURL)
   {
      addIconToBuffer(iconURL, m_Contents);
   }

   /**
    * @inheritDoc
    */
   public void addLink(ActionListener listener, String linkText)
   {
      // Add the generic HTML tags for displaying a link to the document.
      Object[] arguments = new Object[2];
      arguments[0] = m_IndentLevels[m_IndentationLevel];
      arguments[1] = linkText;
      m_Contents.append(MessageFormat.format(LINK_TAGS, arguments));

      // Add the listener to the editor pane.
      getEditorPane().addActionListener(listener);
   }

   /**
    * @inheritDoc
    */
   public void addLink(ActionListener listener, String linkText, String actionCommand)
   {
      // Add the generic HTML tags for displaying a link to the document.
      Object[] arguments = new Object[3];
      arguments[0] = m_IndentLevels[m_IndentationLevel];
      arguments[1] = linkText;
      arguments[2] = actionCommand;
      m_Contents.append(MessageFormat.format(LINK_TAGS, arguments));

      // Add the listener to the editor pane.
      getEditorPane().addActionListener(listener);
   }

   /**
    * @see DocumentWrapper#addProgressBar(zaltevo.v1153api1.symbol.AbstractVolRef)
    */
   public void addProgressBar(AbstractVolRef volumeRef)
   {
      Object[] arguments = new Object[3];
      boolean restoreIndent = false;
      String currentContents = m_Contents.toString();

      if (m_Facade == null)
      {
         Trace.println(79, Level.ALL,
                       "HTMLDocumentWrapper: cannot add progress bar.  StorageArrayFacade must be set.");
         return;
      }

      // Arguments to add to the generic HTML tags for displaying a progress bar.
      arguments[0] = m_IndentLevels[m_IndentationLevel];
      arguments[1] = SamUtilities.volumeRefToFormattedString(volumeRef.getRefToken());

      // Determine if we are dealing with a mirror or a copy and set arguments[2] accordingly.
      if (volumeRef instanceof MirrorProxyRef)
      {
         arguments[2] = Integer.toString(MIRROR_TYPE_PROGRESS_BAR);
      }
      else if (volumeRef instanceof VolumeCopyRef)
      {
         arguments[2] = Integer.toString(COPY_TYPE_PROGRESS_BAR);
      }
      else
      {
         Trace.println(79, Level.ALL,
                       "HTMLDocumentWrapper: cannot add progress bar.  Invalid volume type " +
                       volumeRef.getClass().toString());
         return;
      }

      if (currentContents.endsWith(getIndentTag()))  // indents displayed
      {
         m_Contents.delete(currentContents.lastIndexOf(getIndentTag()), m_Contents.length());
         restoreIndent = true;
      }
      else if (currentContents.endsWith(getIndentTag() + BR_TAG))  // indents not displayed
      {
         m_Contents.replace(currentContents.lastIndexOf(getIndentTag()), m_Contents.length(), BR_TAG);
         restoreIndent = true;
      }

      // Add the generic HTML tags for displaying a progress bar to the document.
      m_Contents.append(MessageFormat.format(PROGRESS_TAGS, arguments));

      if (restoreIndent)
      {
         m_Contents.append(getIndentTag());
      }
   }

   /**
    * @see DocumentWrapper#addButton(java.awt.event.ActionListener, String, String)
    */
   public void addButton(ActionListener listener, String buttonText, String actionCommand)
   {
      // Add the generic HTML tags for displaying a button to the document.
      Object[] arguments = new Object[2];
      arguments[0] = buttonText;
      arguments[1] = actionCommand;
      m_Contents.append(MessageFormat.format(BUTTON_TAGS, arguments));

      // Add the listener to the editor pane.
      getEditorPane().addActionListener(listener);
   }

   /**
    * @see DocumentWrapper#addButton(java.awt.event.ActionListener, String, char, String)
    */
   public void addButton(ActionListener listener, String buttonText, char mnemonic, String actionCommand)
   {
      // Add the generic HTML tags for displaying a button to the document.
      Object[] arguments = new Object[3];
      arguments[0] = buttonText;
      arguments[1] = actionCommand;
      arguments[2] = String.valueOf(mnemonic);
      m_Contents.append(MessageFormat.format(BUTTON_WITH_MNEMONIC_TAGS, arguments));

      // Add the listener to the editor pane.
      getEditorPane().addActionListener(listener);
   }

   /**
    * @see DocumentWrapper#addButtonToTableCell(java.awt.event.ActionListener, String, String, zaltevo.v1153api1.shared.DocumentTableCell)
    */
   public void addButtonToTableCell(ActionListener listener,
                                    String buttonText,
                                    String actionCommand,
                                    DocumentTableCell cell)
   {
      // Add the generic HTML tags for displaying a button to the document.
      Object[] arguments = new Object[2];
      arguments[0] = buttonText;
      arguments[1] = actionCommand;
      cell.setButton(MessageFormat.format(BUTTON_TAGS, arguments));

      // Add the listener to the editor pane.
      getEditorPane().addActionListener(listener);
   }

   /**
    * @inheritDoc
    */
   public void addLinkToTableCell(ActionListener listener,
                                  String linkText,
                                  String actionCommand,
                                  DocumentTableCell cell)
   {
      // Add the generic HTML tags for displaying a link to the cell.
      Object[] arguments = new Object[3];
      arguments[0] = m_IndentLevels[m_IndentationLevel];
      arguments[1] = linkText;
      arguments[2] = actionCommand;
      cell.setLink(MessageFormat.format(LINK_TAGS, arguments));

      // Add the listener to the editor pane.
      getEditorPane().addActionListener(listener);
   }

   /**
    * @see DocumentWrapper#addButtonToTableCell(java.awt.event.ActionListener, String, char, String, zaltevo.v1153api1.shared.DocumentTableCell)
    */
   public void addButtonToTableCell(ActionListener listener,
                                    String buttonText,
                                    char mnemonic,
                                    String actionCommand,
                                    DocumentTableCell cell)
   {
      // Add the generic HTML tags for displaying a button to the document.
      Object[] arguments = new Object[3];
      arguments[0] = buttonText;
      arguments[1] = actionCommand;
      arguments[2] = String.valueOf(mnemonic);
      cell.setButton(MessageFormat.format(BUTTON_WITH_MNEMONIC_TAGS, arguments));

      // Add the listener to the editor pane.
      getEditorPane().addActionListener(listener);
   }

   /**
    * @see DocumentWrapper#addCheckboxToTableCell(java.awt.event.ActionListener, String, String, String, int, zaltevo.v1153api1.shared.DocumentTableCell)
    */
   public void addCheckboxToTableCell(ActionListener listener,
                                      String checkboxText,
                                      String checkboxName,
                                      String actionCommand,
                                      int verticalTextPosition,
                                      DocumentTableCell cell)
   {
      // Add the generic HTML tags for displaying a check box to the document.
      Object[] arguments = new Object[4];
      arguments[0] = checkboxText;
      arguments[1] = checkboxName;
      arguments[2] = actionCommand;
      arguments[3] = new Integer(verticalTextPosition);
      cell.setButton(MessageFormat.format(CHECKBOX_TAGS, arguments));

      // Add the listener to the editor pane.
      getEditorPane().addActionListener(listener);
   }

   /**
    * @see DocumentWrapper#addCheckboxToTableCell(java.awt.event.ActionListener, String, String, String, char, int, zaltevo.v1153api1.shared.DocumentTableCell)
    */
   public void addCheckboxToTableCell(ActionListener listener,
                                      String checkboxText,
                                      String checkboxName,
                                      String actionCommand,
                                      char mnemonic,
                                      int verticalTextPosition,
                                      DocumentTableCell cell)
   {
      // Add the generic HTML tags for displaying a check box to the document.
      Object[] arguments = new Object[5];
      arguments[0] = checkboxText;
      arguments[1] = checkboxName;
      arguments[2] = actionCommand;
      arguments[3] = String.valueOf(mnemonic);
      arguments[4] = new Integer(verticalTextPosition);
      cell.setButton(MessageFormat.format(CHECKBOX_WITH_MNEMONIC_TAGS, arguments));

      // Add the listener to the editor pane.
      getEditorPane().addActionListener(listener);
   }

   /**
    * @see DocumentWrapper#appendDocument(DocumentWrapper)
    */
   public void appendDocument(DocumentWrapper document)
   {
      if (document instanceof HTMLDocumentWrapper)
      {
         m_Contents.append(((HTMLDocumentWrapper)document).m_Contents.toString());
         addNewLine();
      }
   }

   /**
    * <P>Used to add a horizontal line.
    */
   public void addHorizontalSeparator()
   {
      m_Contents.append(HORIZONTAL_SEPARATOR_TAG);
   }

   /**
    * Returns the JEditorPane containing the HTML document.
    *
    * @param m_ProgressPanels Used to keep track of the progress panels that may be on the document.
    *
    * @return The JEditorPane containing the HTML document.
    */
   public EditorPaneForHTMLWithButtons getEditorPane(Map<String, ActionProgressPanel> m_ProgressPanels)
   {
      m_EditorPane.restoreProgressPanels(m_ProgressPanels);
      return getEditorPane();
   }

   /**
    * Returns the JEditorPane containing the HTML document.
    *
    * @return The JEditorPane containing the HTML document.
    */
   public EditorPaneForHTMLWithButtons getEditorPane()
   {
      try
      {
         // Get rid of the previous contents.
         m_HTMLDocument.remove(0, m_HTMLDocument.getLength());

         // Set the new document contents.
         m_HTMLDocument.insertBeforeStart(m_HTMLDocument.getParagraphElement(0),
                                          m_Header + m_Contents.toString() + m_Trailer);
      }
      catch (Exception e)
      {
         Trace.println(79,
                       "Failed to create HTML for :" + m_Contents.toString());
         Trace.println(79,
                       "Exception :" + e.toString());
      }

      m_EditorPane.setDocument(m_HTMLDocument);

      // Allow the first editable item on the HTML document to be set by default.
      m_EditorPane.setCaret(new DefaultCaret());

      return m_EditorPane;
   }

   /**
    * Returns the String containing the HTML document.
    *
    * @return The String containing the HTML document.
    */
   public String convertHTMLDocumentToString()
   {
      return m_Header + m_Contents.toString() + m_Trailer;
   }

   /**
    * Begins the list.
    *
    * @param list
    */
   protected void beginList(DocumentList list)
   {
      // Arguments for the following message formats.
      Object[] oneArgument = new Object[1];
      Object[] twoArguments = new Object[2];

      // If the list item is ordered, set the numbering style by looking up the indicator for the number
      // style in the m_NumberingStyleIndicators and pass it into the tag.  If the list is not ordered, set
      // the bullet style by looking for the URL in the list object and pass it in as a style in a cascaded
      // style sheet.
      String beginListTag;
      StringBuffer cssStyle = new StringBuffer();
      if (list.getLeftMargin() != null)
      {
         oneArgument[0] = list.getLeftMargin();
         cssStyle.append(MessageFormat.format(CSS_MARGIN_LEFT, oneArgument));
      }
      if (list.isOrdered())
      {
         // Get the ordered list numbering style indicator based on the number style set for this list.
         String styleIndicator;
         styleIndicator = (String)m_NumberingStyleIndicators.get(new Integer(list.getNumberingStyle()));

         // If the style indicator is null, that means an invalid value for the number style was set.  Default to
         // arabic numbers and print a message to the trace indicating a developer error.  The fix is to set a valid
         // number style in the Document List object before calling addList().
         if (styleIndicator == null)
         {
            if (Trace.isTracing(79))
            {
               Trace.println(79,
                             "HTMLDocumentWrapper.beginList() - invalid numbering style (" +
                             list.getNumberingStyle() + ") passed in. " +
                             "Defaulting to arabic numbers instead.");
            }

            styleIndicator = (String)m_NumberingStyleIndicators.get(new Integer(0));
         }

         twoArguments[0] = styleIndicator;
         twoArguments[1] = cssStyle.toString();
         beginListTag = MessageFormat.format(ORDERED_LIST_TAG, twoArguments);
      }
      else
      {
         if (list.getBulletIcon() != null)
         {
            oneArgument[0] = SINGLE_QUOTE + list.getBulletIcon().toString() + SINGLE_QUOTE;
            cssStyle.append(MessageFormat.format(CSS_LIST_STYLE_IMAGE, oneArgument));
         }
         oneArgument[0] = cssStyle.toString();
         beginListTag = MessageFormat.format(UNORDERED_LIST_TAG, oneArgument);
      }

      m_Contents.append(beginListTag);
      m_Contents.append(NEWLINE);
   }

   /**
    * Ends the list.
    *
    * @param list
    */
   protected void endList(DocumentList list)
   {
      if (list.isOrdered())
      {
         m_Contents.append(END_ORDERED_LIST_TAG);
      }
      else
      {
         m_Contents.append(END_UNORDERED_LIST_TAG);
      }

      m_Contents.append(NEWLINE);
   }

   /**
    * Adds a list item tag for an HTML list.
    */
   protected void beginListItem()
   {
      m_Contents.append(LIST_ITEM_TAG);
   }

   /**
    * Ends an HTML list item with a newline.
    */
   protected void endListItem()
   {
      m_Contents.append(NEWLINE);
   }

   /**
    * Returns the text wrapped in the HTML tags for the given attributes, font name and font size increment.
    */
   private String getTaggedText(String text, int attributes, String fontName, int fontSizeIncrement)
   {
      StringBuffer textBuffer = new StringBuffer();
      Object[] fontArgument = {fontName}; // Argument for the font tag message format

      // Substitute angle braces with an ASCII equivalent. This allows a document to display a user
      // supplied string that may contain angle braces without confusing the HTML render.
      char[] characters = text.toCharArray();
      for (int i = 0; i < characters.length; i++)
      {
         if (characters[i] == '<')
         {
            textBuffer.append(LEFT_ANGLE_BRACE);
         }
         else if (characters[i] == '>')
         {
            textBuffer.append(RIGHT_ANGLE_BRACE);
         }
         else
         {
            textBuffer.append(characters[i]);
         }
      }

      int leadingSpaces = 0;
      int trailingSpaces = 0;

      // Find leading and trailing spaces - necessary because HTML ignores the spaces.
      if (textBuffer.toString().indexOf(SINGLE_SPACE) == 0 ||
         textBuffer.toString().lastIndexOf(SINGLE_SPACE) == textBuffer.length() -1)
      {
         String trimmedText = textBuffer.toString().trim();
         leadingSpaces = textBuffer.toString().indexOf(trimmedText);
         trailingSpaces = textBuffer.substring(leadingSpaces + trimmedText.length()).length();
      }

      if (fontName != null)
      {
         textBuffer.insert(0, MessageFormat.format(FONT_TYPE_TAG, fontArgument));
         textBuffer.append(END_FONT_TAG);
      }

      if (fontSizeIncrement != 0)
      {
         textBuffer.insert(0, MessageFormat.format(FONT_SIZE_TAG, new Integer(fontSizeIncrement)));
         textBuffer.append(END_FONT_TAG);
      }

      // Either of the two bold attribute bits.
      if (((attributes & 1) != 0) || ((attributes & 8) != 0))
      {
         textBuffer.insert(0, BOLD_TAG);
         textBuffer.append(END_BOLD_TAG);
      }

      // Underline attribute bit.
      if ((attributes & 4) != 0)
      {
         textBuffer.insert(0, UNDERLINE_TAG);
         textBuffer.append(END_UNDERLINE_TAG);
      }

      // Italic attribute bit.
      if ((attributes & 2) != 0)
      {
         textBuffer.insert(0, ITALIC_TAG);
         textBuffer.append(END_ITALIC_TAG);
      }

      // Replace the leading spaces in the string.
      for (int i = 0; i < leadingSpaces; i++)
      {
         textBuffer.insert(0, BLANK_TAG);
      }

      // Replace the trailing spaces in the string.
      for (int i = 0; i < trailingSpaces; i++)
      {
         textBuffer.append(BLANK_TAG);
      }

      return textBuffer.toString();
   }

   /**
    * This method simply adds a font tag to the string.
    */
   private void addFontTag()
   {
      // Add the contents.
      Object[] arguments = new Object[1];
      arguments[0] = new Integer(m_FontSizeIncrement);
      String newFontTag = MessageFormat.format(FONT_SIZE_TAG, arguments).replace("+-", "-");
      m_Contents.append(newFontTag);
   }

   /**
    * Adds the contents of the table cell as a nested table, a button, an icon, a link or a string.
    *
    * @param cell The table cell to add to the buffer.
    */
   private void addTableCell(DocumentTableCell cell, StringBuffer buffer)
   {
      if (cell == null)
      {
         addText(DocumentTableCell.EMPTY_STRING);
      }
      else if ((cell.getHeaderContents() != null) && (cell.getCellContents() != null))
      {
         addTable(cell.getHeaderContents(), cell.getCellContents(), cell.getColumnWidths());
      }
      else if ((cell.getCellContents() != null))
      {
         addTable(cell.getCellContents(), cell.getColumnWidths());
      }
      else if (cell.getButton() != null)
      {
         buffer.append(cell.getButton());
      }
      else if (cell.getIconURL() != null)
      {
         addIconCellToBuffer(cell, buffer);
      }
      else if (cell.getLink() != null)
      {
         buffer.append(cell.getLink());
      }
      else
      {
         addTextToBuffer(cell.getText(), cell.getAttributes(), null, buffer);
      }
   }


   /**
    * This is used to either add TH or TD cells to the HTML string depending on the value of
    * the isHeader parameter.
    *
    * @param rowCells     The cells of the row.
    * @param widths The width of each cell.
    * @param isHeader
    * @param rowNumber The number of the row in the table. This parameter is used to change colors.
    */
   private void addTableRow(DocumentTableCell[] rowCells, StringBuffer buffer, int[] widths, boolean isHeader, int rowNumber)
   {
      Object[] twoArgs = new Object[2];
      Object[] oneArg = new Object[1];

      String[] columnWidthsAsStrings = convertColumnWidthsToStrings(widths);
      String systemLAF = UIManager.getLookAndFeel().getClass().toString();
      String storageManager = System.getProperty("storageManager");
      String beginTag;

      if (rowNumber == -1)
      {
         // Row numbers aren't needed. Default to the non row-specific begin table row tag.
         beginTag = TABLE_ROW_TAG;
      }
      else if (systemLAF.contains(MOTIF_LAF_CLASS_NAME) && storageManager != null &&
               storageManager.equals(STEALTH_STORAGE_MANAGER))
      {
         // Motif look and feel with the Stealth storage manager.
         // Set the background color of the text pane to the gray used by motif.
         m_EditorPane.setBackground(new Color(MOTIF_RED, MOTIF_GREEN, MOTIF_BLUE));
         beginTag = MessageFormat.format(TABLE_ROW_COLOR_TAG, MOTIF_GRAY_COLOR);

      }
      else
      {
         String colorTags;

         // Get the correct tracking number based on whether or not the stripes are continuous or not.
         int stripeRow = m_ContinuousZebraStripe ? m_StripeCounter.getAndIncrement() : rowNumber;

         // The normal case, using zebra stripes.
         if (stripeRow % 2 == 0)
         {
            colorTags = m_DarkZebraStripe;
         }
         else
         {
            colorTags = m_LightZebraStripe;
         }

         beginTag = MessageFormat.format(TABLE_ROW_COLOR_TAG, colorTags);
      }

      // Add the initial tr (table row) tag
      buffer.append(beginTag);
      String endTag;

      if (isHeader)
      {
         endTag = END_TABLE_HEADER_TAG;
      }
      else
      {
         endTag = END_TABLE_DATA_TAG;
      }

      // iterate through cells in the row and add them to the HTML string
      for (int i = 0; i < rowCells.length; i++)
      {
         twoArgs[0] = new String(columnWidthsAsStrings[i]);

         if ( rowCells[i] != null )
         {
            // Unknown alignments keep the previous cell's alignment.
            switch (rowCells[i].getCellAlignment())
            {
               case 0:
                  oneArg[0] = ALIGN_LEFT;
                  twoArgs[1] = ALIGN_LEFT;
                  break;
               case 1:
                  oneArg[0] = ALIGN_RIGHT;
                  twoArgs[1] = ALIGN_RIGHT;
                  break;
               case 2:
                  oneArg[0] = ALIGN_CENTER;
                  twoArgs[1] = ALIGN_CENTER;
                  break;
               default:
                  break;
            }
         }

         if (isHeader)
         {
            beginTag = MessageFormat.format(TABLE_HEADER_WIDTH_TAG, twoArgs);
         }
         else if (i == widths.length-1)
         {
            // this formats the last column of a table shorter than the full doc width
            // so that it is as wide as it needs to be
            beginTag = MessageFormat.format(TABLE_DATA_EXTRA_WIDTH_TAG, oneArg);
         }
         else
         {
            beginTag = MessageFormat.format(TABLE_DATA_WIDTH_TAG, twoArgs);
         }

         // add tag and table cell contents to the html string
         buffer.append(beginTag);
         addTableCell(rowCells[i], buffer);

         // append close tag for the htm row
         buffer.append(endTag);
      }

      // append closing tag for the entire html row
      buffer.append(END_TABLE_ROW_TAG);
   }

   /**
    * Returns the appropriate indentation tag based on the value of m_IndentLevel.
    * Indent tag will be concatenated with indent text and/or any other appropriate tags.
    *
    * @return Proper format tag for indentation of the current line.
    */
   private String getIndentTag()
   {
      Object[] argument = new Object[1];
      argument[0] = m_IndentLevels[m_IndentationLevel];
      return MessageFormat.format(INDENT_TAG, argument);
   }

   /**
    * Makes the intColumnWidths parameter into a string that can be used
    * in an HTML table.
    *
    * @param columnWidth
    */
   private String[] convertColumnWidthsToStrings(int[] columnWidth)
   {
      String[] widths = new String[columnWidth.length];

      for (int i = 0; i < columnWidth.length; i++)
      {
         widths[i] = Integer.toString(columnWidth[i]);
      }

      return widths;
   }

   /**
    * Adds text to the buffer parameter containing HTML tags for
    * bold, italic, underline, fonts, etc.
    *
    * @param text       The text to add to the string.
    * @param attributes Boolean ORs separated by "|"  can be used to include the
    *                   following attributes with the text:
    *                   <br>BOLD, UNDERLINE, ITALIC
    * @param fontName   The name of the font in which to display on the string.
    */
   private void addTextToBuffer(String text, int attributes, String fontName, StringBuffer buffer)
   {
      buffer.append(getTaggedText(text, attributes, fontName, 0));
   }

   /**
    * Adds the icon using the supplied URL.
    *
    * @param iconURL
    */
   private void addIconToBuffer(URL iconURL, StringBuffer buffer)
   {
      Object[] arguments = new Object[1];

      if (iconURL != null)
      {
         // Add the contents.
         arguments[0] = iconURL.toExternalForm();
         String iconTag = MessageFormat.format(ICON_TAG, arguments);
         buffer.append(BLANK_TAG + iconTag + BLANK_TAG);
      }
   }

   /**
    * Adds a cell to the buffer - displaying the text and the icon as returned
    * by getIconURL and getText in the cell parameter.  The horizontal alignment
    * of the cell decides whether the icon comes before or after the text.
    *
    * @param cell The TableCell object containing the alignment, text, and icon.
    */
   private void addIconCellToBuffer(DocumentTableCell cell, StringBuffer buffer)
   {
      Object[] arguments = new Object[1];
      URL iconURL = cell.getIconURL();
      String text = getTaggedText(cell.getText(), cell.getAttributes(), cell.getFontName(), cell.getFontSizeIncrement());

      if (iconURL != null)
      {
         // Add the contents.
         arguments[0] = iconURL.toExternalForm();
         String iconTag = MessageFormat.format(ICON_TAG, arguments);

         if (cell.getHorizontalAlignment() == 1)
         {
            buffer.append(MessageFormat.format(TWO_ITEMS_TABLE, iconTag, text));
         }
         else
         {
            buffer.append(MessageFormat.format(TWO_ITEMS_TABLE, text, iconTag));
         }
      }
      else // No icon.
      {
         buffer.append(text);
      }
   }

   /**
    * Creates a new array of DocumentTableCell objects with one extra column. This is needed for a table
    * with a zebra stripe. This method does not modify the DocumentTableCell array passed in.
    *
    * @param tableHeaders The header cells in the table.
    *
    * @return A new array of the table headers with an additional cell for formatting.
    */
   private DocumentTableCell[] addExtraHeaderColumnForStripes(DocumentTableCell[] tableHeaders)
   {
      DocumentTableCell[] tableHeadersPlusOne = null;

      // There is no reason to modify a null header cell array.
      if (tableHeaders != null)
      {
         tableHeadersPlusOne = new DocumentTableCell[tableHeaders.length+1];

         for (int i = 0; i < tableHeadersPlusOne.length; i++)
         {
            if (i == tableHeadersPlusOne.length-1)
            {
               tableHeadersPlusOne[i] = new DocumentTableCell();
               tableHeadersPlusOne[i].setText("");
            }
            else
            {
               // Retain the underlying array.
               tableHeadersPlusOne[i] = tableHeaders[i];
            }
         }
      }

      return tableHeadersPlusOne;
   }

   /**
    * Creates a new array of DocumentTableCell objects with one extra column. This is needed for a table
    * with a zebra stripe. This method does not modify the DocumentTableCell[][] array passed in.
    *
    * @param cellContents The table cells and their contents.
    *
    * @return A new array of the table cell contents with an additional column for the zebra stripes.
    */
   private DocumentTableCell[][] addExtraTableColumnForStripes(DocumentTableCell[][] cellContents)
   {
      Object[] argument = new Object[1];
      DocumentTableCell[][] cellContentsPlusOne =
         new DocumentTableCell[cellContents.length][cellContents[0].length + 1];


      for (int i = 0; i < cellContentsPlusOne.length; i++)
      {
         for (int j = 0; j < cellContentsPlusOne[i].length; j++)
         {
            if (j == cellContentsPlusOne[i].length-1)
            {
               cellContentsPlusOne[i][j] = new DocumentTableCell();
               cellContentsPlusOne[i][j].setText("");
            }
            else
            {
               // Retain the underlying array.
               cellContentsPlusOne[i][j] = cellContents[i][j];
            }
         }
      }

      return cellContentsPlusOne;
   }

   /**
    * Returns a copy of the column widths with one extra, unbounded width for the zebra stripe column.
    */
   private int[] addExtraColumnWidthForStripes(int[] maxColumnWidths)
   {
      int[] maxColumnWidthsPlusOne = new int[maxColumnWidths.length+1];

      for (int i = 0; i < maxColumnWidthsPlusOne.length; i++)
      {
         if (i == maxColumnWidthsPlusOne.length-1)
         {
            maxColumnWidthsPlusOne[i] = Integer.MAX_VALUE;
         }
         else
         {
            maxColumnWidthsPlusOne[i] = maxColumnWidths[i];
         }
      }

      return maxColumnWidthsPlusOne;
   }

   /**
    * Adds the HTML table using the specified parameters.
    *
    * @param tableHeaders    The TableCell objects to be used as headers (<TH> tags in HTML).
    * @param cellContents    The table cell tableCells and their contents.
    * @param maxColumnWidths An array containing the maximum width of each column.
    * @param zebra    If <CODE>true</CODE>, a zebra stripe will be applied to the table.
    */
   private void addTableToBuffer(DocumentTableCell[] tableHeaders,
                                 DocumentTableCell[][] cellContents,
                                 int[] maxColumnWidths,
                                 StringBuffer buffer,
                                 boolean zebra)
   {
      Object[] argument = new Object[1];

      int rowNumber = (zebra) ? 0 : -1;

      if (zebra)
      {
         cellContents = addExtraTableColumnForStripes(cellContents);
         maxColumnWidths = addExtraColumnWidthForStripes(maxColumnWidths);
         tableHeaders = addExtraHeaderColumnForStripes(tableHeaders);
      }

      // used in indentation only
      argument[0] = m_IndentLevels[m_IndentationLevel];
      buffer.append(MessageFormat.format(TABLE_TAG, argument));

      // Add the table header.
      if (tableHeaders != null)
      {
         addTableRow(tableHeaders, buffer, maxColumnWidths, true, rowNumber);
         rowNumber = (zebra) ? rowNumber + 1 : -1;
      }

      // Add the table contents.
      for (int i = 0; i < cellContents.length; i++)
      {
         addTableRow(cellContents[i], buffer, maxColumnWidths, false, rowNumber);
         rowNumber = (zebra) ? rowNumber + 1 : -1;
      }

      buffer.append(END_TABLE_TAG);
   }

   /**
    * This method creates a string with all the necessary tags related with
    * the head of the HTML document being used.
    *
    * @return A String which contains the HEAD element with the indentation and
    * table header styles.
    */
   private String createHeadTag()
   {
      StringBuffer buffer = new StringBuffer();
      buffer.append(HEAD_TAG);
      buffer.append(STYLE_TAG);

      // PLEASE NOTE, we need to update this tag structure if we ever change MAXIMUM_ALLOWED_INDENTS!!!!!!

      // first style describes margins - use mostly margins to make sure indentation CROSS renderers
      buffer.append("." + m_IndentLevels[0] + " {margin-top: 0in; margin-bottom: 0in} ");
      buffer.append("." + m_IndentLevels[1] + " {margin-top: 0in; margin-bottom: 0in; margin-left : .2in} ");
      buffer.append("." + m_IndentLevels[2] + " {margin-top: 0in; margin-bottom: 0in; margin-left : .4in} ");
      buffer.append("." + m_IndentLevels[3] + " {margin-top: 0in; margin-bottom: 0in; margin-left : .8in} ");
      buffer.append("." + m_IndentLevels[4] + " {margin-top: 0in; margin-bottom: 0in; margin-left : 1in} ");
      buffer.append("." + m_IndentLevels[5] + " {margin-top: 0in; margin-bottom: 0in; margin-left : 1.2in} ");
      buffer.append("." + m_IndentLevels[6] + " {margin-top: 0in; margin-bottom: 0in; margin-left : 1.4in} ");

      // headers MUST be underlined on all document panels
      buffer.append("TH { text-align: left; text-decoration: underline; font-style: bold; } ");

      buffer.append(END_STYLE_TAG);
      buffer.append(END_HEAD_TAG);

      return buffer.toString();
   }
}
