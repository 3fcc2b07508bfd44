/*
 * Builds an HTML version of the detailed failure information while passing every insert on to the
 * parent DetailedInfo. Each insert writes indentation, text at weight 1 or 0 and an optional line
 * break into an HTMLDocumentWrapper. buildInfo swaps in a new document before delegating, so each
 * build starts empty. getHTMLDocument returns whichever document is current.
 */
package zaltevo.v1015api00.sam.recoveryguru;

import zaltevo.v1015api00.sam.jal.StorageArrayFacade;
import zaltevo.v1015api00.shared.HTMLDocumentWrapper;
import zaltevo.v1015api00.symbol.FailureTypeEntry;

import java.net.URL;

public class StyledDetailedInfo extends DetailedInfo {
    
    /**
     * Replaced on every buildInfo call, so a reference obtained earlier still points at the
     * previous document.
     */
    private HTMLDocumentWrapper m_HTMLDocument = new HTMLDocumentWrapper();
    private static final String ARIAL_FONT = "arial";
    
    protected void createDocumentStyles() {
        m_HTMLDocument.setIndentationLevel(0);
        m_HTMLDocument.decrementFontSize();
    }      
    
    public void buildInfo(FailureTypeEntry failure, StorageArrayFacade facade) {
        
        // reset the document first
        m_HTMLDocument = new HTMLDocumentWrapper();           
        // Styles are applied before super.buildInfo runs, so any text inserted during the build
        // goes into a document already set to indentation 0 with the reduced font.
        createDocumentStyles();
        super.buildInfo(failure, facade);
    }  
    
    void insert(String text, String style, int indentCnt, boolean addReturn) {
        insert(text, style, indentCnt, addReturn, false);
    }
    
    /**
     * First adds indentCnt copies of DETAILED_INFO_INDENT; a count of zero or less adds none.
     * Because == compares identity, weight 1 is used only when style is the same String object as
     * the literal BoldStyle. The final super call forwards the original arguments but leaves out
     * isSAA.
     */
    void insert(String text, String style, int indentCnt, boolean addReturn, boolean isSAA) {
        for (int i = 0; i < indentCnt; i++)
        {
            m_HTMLDocument.addText(Resource.getString("DETAILED_INFO_INDENT"), 
                                   0,
                                   ARIAL_FONT);
        }
        
        if (addReturn)
        {
            // For SAA entries, the text and its icon are followed by a line break and then the
            // bundle's SPACE string.
            if (isSAA) {
                addSaaIcon(text, style);  
                m_HTMLDocument.addNewLine();
                // add spacing after the new line for formatting.
                m_HTMLDocument.addText(Resource.getString("SPACE"), 
                                        0,
                                        ARIAL_FONT);                
                
            } else {
                
                if (style == "BoldStyle") {
                    m_HTMLDocument.addText(text, 1, ARIAL_FONT);
                } else {
                    m_HTMLDocument.addText(text, 0, ARIAL_FONT);
                }
                m_HTMLDocument.addNewLine();
            }
        }
        else
        {
            if (isSAA) {
                addSaaIcon(text, style);   
            } else {
                if (style == "BoldStyle") {
                    m_HTMLDocument.addText(text, 1, ARIAL_FONT);
                } else {
                    m_HTMLDocument.addText(text, 0, ARIAL_FONT);
                }    
            }
        }
        
        super.insert(text, style, indentCnt, addReturn);
    }
    
    private void addSaaIcon(String text, String style) {
        
        URL retImageURL = null;
        
        if (style == "BoldStyle") {
            m_HTMLDocument.addText(text, 1, ARIAL_FONT);
        } else {
            m_HTMLDocument.addText(text, 0, ARIAL_FONT);
        }
        
        // Note - we expect to be displaying only yes or no icons right now
        if (text.equalsIgnoreCase(Resource.getString("YES"))) {
            retImageURL = this.getClass().getResource("rguru_SAA_yes.gif");
        } else {
            retImageURL = this.getClass().getResource("rguru_SAA_no.gif");
        }
        m_HTMLDocument.addIcon(retImageURL);
    }
    
    public HTMLDocumentWrapper getHTMLDocument() {
        return m_HTMLDocument;
    }      
    
}
