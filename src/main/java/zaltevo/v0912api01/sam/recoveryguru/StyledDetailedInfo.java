package zaltevo.v0912api01.sam.recoveryguru;

import zaltevo.trace.Trace;
import zaltevo.v0912api01.sam.jal.StorageArrayFacade;
import zaltevo.v0912api01.symbol.FailureTypeEntry;

import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyleContext;

/**
 * <p>
 * The <code>StyledDetailedInfo</code> class is an extended version of the
 * <code>DetailedInfo</code> class. In addition to building the
 * <code>StringBuffer</code> similar to the <code>DetailedInfo</code> class,
 * styles are used by this object and will be part of the data.
 * </p>
 * <h3>Text Styles</h3>
 * <p>
 * This object uses a <code>StyledDocument</code> implementation of
 * <code>DefaultStyledDocument</code> to build the detailed info text. In
 * addition this class defines a two styles. A style named normal which is the
 * default style defined by <code>StyleContext.getDefaultStyleContext()</code>
 * and a style name bold which is just the normal style with bold enabled.
 * </p>
 *
 */
public class StyledDetailedInfo extends DetailedInfo {

    /**
     * The normal style for the document.
     */
    private Style              m_NormalStyle;

    /**
     * The style that is normal except bold.
     */
    private Style              m_BoldStyle;

    /**
     * Provides an empty instance of a default styled document. The styles are
     * added to the document in the method, <code>createDocumentStyles()</code>.
     * Use the <code>buildInfo()</code> method to format and set the contents
     * of this document.
     */
    private DefaultStyledDocument m_StyleDocument;

    /**
     * Create a <code>StyledDetailedInfo</code> class. No arguments required.
     */
    public StyledDetailedInfo() {
        super();

        m_StyleDocument = new DefaultStyledDocument();
        createDocumentStyles();
    } // constructor

    /**
     * Create a normal and bold style for the document. The normal style is the
     * default style for the default style context. The bold style is the same
     * as the normal style except bold.
     */
    protected void createDocumentStyles() {
        Style def = StyleContext.getDefaultStyleContext().getStyle(StyleContext.DEFAULT_STYLE);

        m_NormalStyle = m_StyleDocument.addStyle("normal", def);
        m_BoldStyle = m_StyleDocument.addStyle("bold", m_NormalStyle);
        StyleConstants.setBold(m_BoldStyle, true);
    } // createDocumentStyles()

    /**
     * Build the detailed info. The results will be inserted as styled text in
     * the <code>STyledDocument</code>.
     * 
     * @param failureInfo the <code>FailureTypeEntry</code> object.
     * @param storageArrayFacade the <code>StorageArrayFacade</code> object.
     */
    public void buildInfo(FailureTypeEntry failureInfo, StorageArrayFacade storageArrayFacade) {
        try {
            // clear any existing formatted detailed text
            m_StyleDocument.remove(0, m_StyleDocument.getLength());
        } catch (BadLocationException ble) {
            Trace.println(79, "Unable to delete detailed info document");
        } // try-catch

        // call the parent to do the real work
        super.buildInfo(failureInfo, storageArrayFacade);

    } // buildInfo(FailureTypeEntry, StorageArrayFacade)

    /**
     * Override the parent method to append the text to the styled document,
     * indented and in the requested style, then let the parent add it as well.
     * 
     * @param text the text to insert.
     * @param style "BoldStyle" for bold text; any other string gives the
     *            normal style.
     * @param indent the number of indentations.
     * @param newLine <code>true</code> if the text should be followed by a
     *            new line, <code>false</code> otherwise.
     */
    void insert(String text, String style, int indent, boolean newLine) {

        try {
            for (int i = 0; i < indent; i++) {
                m_StyleDocument.insertString(m_StyleDocument.getLength(), RecGuruResource.getString("DETAILED_INFO_INDENT"),
                        m_NormalStyle);
            } // for

            Style insertStyle = (style == "BoldStyle") ? m_BoldStyle : m_NormalStyle;
            m_StyleDocument.insertString(m_StyleDocument.getLength(), text, insertStyle);

            if (newLine) {
                m_StyleDocument.insertString(m_StyleDocument.getLength(), System.getProperty("line.separator"), m_NormalStyle);
            } // if
        } catch (BadLocationException ble) {
            Trace.println(14, "Cannot insert text into the detailed info document");
        }

        super.insert(text, style, indent, newLine);
    } // insert(String, String, int, boolean)

    /**
     * Build the HTML version of the 'detailed info' section of
     * "Failure Data -" area from the given failure. All strings of the value
     * will be separated by a line break in the form &lt;BR&gt;.
     * 
     * @return a string that when displayed shall display the same text as found
     *         in the <code>StyledDocument</code>, but additionally will not
     *         break lines within the component.
     */
    public String buildHTMLDetailedInfo() {

        int index = 0;
        int nextIndex = 0;
        String header = RecGuruResource.getString("HTML_DETAILS_HEADER");
        String contents;

        try {
            contents = m_StyleDocument.getText(0, m_StyleDocument.getLength());
        } catch (BadLocationException e) {
            Trace.println(79, "getText method failed. Cannot build HTML formatted detailed info");
            return RecGuruResource.getString("DETAILED_INFO_ERROR") + "</P>";
        } // catch

        while ((index = contents.indexOf(System.getProperty("line.separator"), nextIndex)) != -1) {
            header += contents.substring(nextIndex, index);
            header += "<BR>";
            nextIndex = index + 1;
        } // while

        return header + "</P>";
    } // buildHTMLDetailedInfo()

    /**
     * Return the styled document for this object. <b>Do not</b> make any
     * modifications to the returned document, any changes to this document may
     * cause unexpected behavior.
     * 
     * @return the document.
     */
    public DefaultStyledDocument getStyleDocument() {
        return m_StyleDocument;
    } // getStyleDocument()

} // class StyledDetailedInfo
