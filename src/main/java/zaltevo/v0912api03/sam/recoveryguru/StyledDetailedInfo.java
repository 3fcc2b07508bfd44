/*
 * Builds the failure detail text as a Swing styled document alongside what DetailedInfo keeps, and
 * can render that document's text as simple HTML. buildInfo empties the document and delegates to
 * the base class. Each insert call appends indentation, styled text and an optional line break to
 * the document, then passes the same arguments to the base insert. getStyleDocument exposes the
 * live document for display.
 */
package zaltevo.v0912api03.sam.recoveryguru;

import zaltevo.trace.Trace;
import zaltevo.v0912api03.sam.jal.StorageArrayFacade;
import zaltevo.v0912api03.symbol.FailureTypeEntry;

import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyleContext;

public class StyledDetailedInfo
  extends DetailedInfo
{
  private Style m_NormalStyle;
  private Style m_BoldStyle;
  private DefaultStyledDocument m_StyleDocument = new DefaultStyledDocument();
  
  public StyledDetailedInfo()
  {
    createDocumentStyles();
  }
  
  /**
   * Normal inherits from the shared default style and bold inherits from normal, so bold differs
   * only by its bold attribute; the constructor calls this before any insert can run.
   */
  protected void createDocumentStyles()
  {
    Style defaultStyle = StyleContext.getDefaultStyleContext().getStyle("default");
    this.m_NormalStyle = this.m_StyleDocument.addStyle("normal", defaultStyle);
    this.m_BoldStyle = this.m_StyleDocument.addStyle("bold", this.m_NormalStyle);
    StyleConstants.setBold(this.m_BoldStyle, true);
  }
  
  public void buildInfo(FailureTypeEntry entry, StorageArrayFacade facade)
  {
    try
    {
      // Emptying the document first keeps text from an earlier build out of the new one.
      this.m_StyleDocument.remove(0, this.m_StyleDocument.getLength());
    }
    catch (BadLocationException e)
    {
      Trace.println(79, "Unable to delete detailed info document");
    }
    super.buildInfo(entry, facade);
  }
  
  void insert(String text, String styleName, int indent, boolean newLine)
  {
    try
    {
      int i = 0;
      // Appends one DETAILED_INFO_INDENT string per indent level in normal style, so indent 2 adds
      // it twice.
      while (i < indent)
      {
        this.m_StyleDocument.insertString(this.m_StyleDocument.getLength(), RecGuruResource.getString("DETAILED_INFO_INDENT"), this.m_NormalStyle);
        i++;
      }
      Style style = this.m_NormalStyle;
      // A style name matching "BoldStyle" selects bold; every other name falls back to normal.
      if (styleName == "BoldStyle") {
        style = this.m_BoldStyle;
      }
      this.m_StyleDocument.insertString(this.m_StyleDocument.getLength(), text, style);
      if (newLine) {
        this.m_StyleDocument.insertString(this.m_StyleDocument.getLength(), System.getProperty("line.separator"), this.m_NormalStyle);
      }
    }
    catch (BadLocationException e)
    {
      Trace.println(14, "Cannot insert text into the detailed info document");
    }
    super.insert(text, styleName, indent, newLine);
  }
  
  public String buildHTMLDetailedInfo()
  {
    String html = RecGuruResource.getString("HTML_DETAILS_HEADER");
    String text;
    try
    {
      text = this.m_StyleDocument.getText(0, this.m_StyleDocument.getLength());
    }
    catch (BadLocationException e)
    {
      Trace.println(79, "getText method failed. Cannot build HTML formatted detailed info");
      return RecGuruResource.getString("DETAILED_INFO_ERROR") + "</P>";
    }
    int start = 0;
    int end;
    // Each line separator becomes <BR>; with a "\n" separator, text "A\nB\n" yields the header,
    // then "A<BR>B<BR></P>".
    while ((end = text.indexOf(System.getProperty("line.separator"), start)) != -1)
    {
      html = html + text.substring(start, end);
      html = html + "<BR>";
      start = end + 1;
    }
    return html + "</P>";
  }
  
  public DefaultStyledDocument getStyleDocument()
  {
    return this.m_StyleDocument;
  }
}
