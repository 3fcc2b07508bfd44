package zaltevo.v0912api04.sam.recoveryguru;

import zaltevo.trace.Trace;
import zaltevo.v0912api04.sam.jal.StorageArrayFacade;
import zaltevo.v0912api04.symbol.FailureTypeEntry;

import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyleContext;

/**
 * The class <code>StyledDetailedInfo</code> implements a DetailedInfo object
 * that uses the StyleContext/DefaultStyledDocument to bold text.
 *
 *
 * @see DetailedInfo
 *
 */
public class StyledDetailedInfo extends DetailedInfo
{

    /** The normal style for the document */
    private Style m_NormalStyle;

    /** The bold style for the document */
    private Style m_BoldStyle;

    /** The the styled document for the DetailedInfo text */
    private DefaultStyledDocument m_StyleDocument;

    /**
     * Create a StyledDetailedInfo object.
     *
     */
    public StyledDetailedInfo()
    {
        m_StyleDocument = new DefaultStyledDocument();
        createDocumentStyles();
    }

    /**
     * Create the styles for the detailed info document.
     *
     *
     */
    protected void createDocumentStyles()
    {
        Style defaultStyle = StyleContext.getDefaultStyleContext().getStyle(StyleContext.DEFAULT_STYLE);

        m_NormalStyle = m_StyleDocument.addStyle("normal", defaultStyle);
        m_BoldStyle = m_StyleDocument.addStyle("bold", m_NormalStyle);

        StyleConstants.setBold(m_BoldStyle, true);
    }


    /**
     * Builds the detailed information text for this
     * <code>StyledDetailedInfo</code>.
     *
     * @param   FailureType                     The Failure to display information for.
     *
     * @param   StorageArrayFacade              The StorageArrayFacade used for
     *                                          client communication with the SAM Engine.
     */
    public void buildInfo(FailureTypeEntry failureType,
                          StorageArrayFacade storageArrayFacade)
    {

        // Clear the detailed info
        try
        {
            m_StyleDocument.remove(0, m_StyleDocument.getLength());
        }
        catch (BadLocationException e)
        {
            Trace.println(79, "Unable to delete detailed info document");
        }

        super.buildInfo(failureType, storageArrayFacade);
    }

    /**
     * Appends a string of text to the detailed information text for this
     * <code>StyledDetailedInfo</code>.
     *
     * @param   String    text                   A string of text to insert.
     *
     * @param   String    style                  The style of the text.
     *
     * @param   int       indentationLevel       The number of indents to place
     *                                           before the text.
     */
    void insert(String text, String style, int indent, boolean newLine)
    {
        try
        {
            // indent the text and bold it, if style equals "BoldStyle"
            // Indent
            for (int i = 0; i < indent; i++)
            {
                m_StyleDocument.insertString(m_StyleDocument.getLength(),
                                             RecGuruResource.getString("DETAILED_INFO_INDENT"),
                                             m_NormalStyle);
            } // end for

            // Style the text
            Style styleToUse = m_NormalStyle;

            if (style == "BoldStyle")
                styleToUse = m_BoldStyle;
            m_StyleDocument.insertString(m_StyleDocument.getLength(), text, styleToUse);

            if(newLine)
                m_StyleDocument.insertString(m_StyleDocument.getLength(),
                                             System.getProperty("line.separator"), m_NormalStyle);
        }
        catch (BadLocationException e)
        {
            Trace.println(14, "Cannot insert text into the detailed info document");
        }

        super.insert(text, style, indent, newLine);
    }

    /**
     * Builds the detailed information text for this
     * <code>StyledDetailedInfo</code> used for HTML .
     */
    public String buildHTMLDetailedInfo()
    {
        String currentLine;

        String strippedDetails = RecGuruResource.getString("HTML_DETAILS_HEADER");

        String detailsInfo;

        try
        {
            // Dump the detailed info to a string
            detailsInfo = m_StyleDocument.getText(0, m_StyleDocument.getLength());
        }
        catch (BadLocationException e)
        {
            Trace.println(79,"getText method failed. Cannot build HTML formatted detailed info");
            return (RecGuruResource.getString("DETAILED_INFO_ERROR") + "</P>");
        }

        // The string is in a <P> </P> block
        // Remove the line separator and add a <BR>
        int offSet1 = 0;

        int offSet2 = 0;

        while ((offSet1 = detailsInfo.indexOf(System.getProperty("line.separator"), offSet2)) != -1)
        {
            strippedDetails = strippedDetails + detailsInfo.substring(offSet2, offSet1);

            strippedDetails = strippedDetails + "<BR>";

            offSet2 = offSet1 + 1;
        } // end while

        strippedDetails = strippedDetails + "</P>";

        return (strippedDetails);
    }

    /**
     * Returns the detailed info document.
     */
    public DefaultStyledDocument getStyleDocument()
    {
        return m_StyleDocument;
    }
}
