package zaltevo.v1084api04.shared;

import zaltevo.trace.Trace;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/*
 * Represents a list of items in a wrapped document.
 *  
 */
public class DocumentList {
    private List m_Items;
    private boolean m_Ordered = false;
    private URL m_BulletIconURL = null;
    private int m_NumberingStyle = DocumentWrapper.NUMBERING_STYLE_ARABIC_NUMBERS;
    private Integer m_LeftMargin = null;
    

    /**
     * Constructs a new DocumentList object.
     *  
     */
    public DocumentList() {
        m_Items = new ArrayList();
    }

    /**
     * Adds an item to the list.
     * 
     * @param item
     *            The item to add.
     */
    public void add(ListItem item) {
        m_Items.add(item);
    }

    /**
     * Adds a plain-text item to the list.
     * 
     * @param text
     *            The text of the item.
     */
    public void add(String text) {
        ListItem item = new ListItem();

        item.addText(text);
        add(item);
    }
    
    /**
     * Adds a plain-text item to the list with the specified attributes.
     * 
     * @param text
     *            The text of the item.
     * @param attributes
     *            The attributes to apply to each chunk of text.
     */
    public void add(String text, int attributes) {
        ListItem item = new ListItem();

        item.addText(text, attributes);
        add(item);
    }

    /**
     * Adds a plain-text item to the list with the specified attributes and font
     * name.
     * 
     * @param text
     *            The text of the item.
     * @param attributes
     *            The attributes to apply to each chunk of text.
     * @param fontName
     *		   The name of the font to use.
     */
    public void add(String text, int attributes, String fontName) {
        ListItem item = new ListItem();

        item.addText(text, attributes, fontName);
        add(item);
    }

    /**
     * Sets the URL for the bullet icon that is graphically distinctive of the list
     * member.
     * 
     * @param bulletIconURL
     *            The URL for the bullet icon.
     */
    public void setBulletIcon(URL bulletIconURL) {
        m_BulletIconURL = bulletIconURL;
    }
    
    /**
     * Returns the URL for the bullet icon.
     * 
     * @return The URL for the bullet icon.
     */
    public URL getBulletIcon() {
        return m_BulletIconURL;
    }

    /**
     * Sets the numbering style for the ordered list as specified by the
     * NUMBERING_STYLE constants. This setting only applies to ordered lists.
     * 
     * @param numberingStyle
     *           The style of numbering for this list.
     */
    public void setNumberingStyle(int numberingStyle) {
        if ((numberingStyle >= DocumentWrapper.NUMBERING_STYLE_ARABIC_NUMBERS) &&
        		(numberingStyle <= DocumentWrapper.MAX_NUMBERING_STYLE_VALUE)) {
            m_NumberingStyle = numberingStyle;
        }
        else {
            if (Trace.isTracing(79)) {
                Trace.println(79, 
                		"DocumentList.setNumberingStyle() - invalid numbering style constant (" + numberingStyle + "). " +
                		"Using default of NUMBERING_STYLE_ARABIC_NUMBERS instead.");
            }
            m_NumberingStyle = DocumentWrapper.NUMBERING_STYLE_ARABIC_NUMBERS;
        }
    }
    
    /**
     * Returns the numbering style for this ordered list.
     * 
     * @return The desired numbering style of an ordered list.
     */
    public int getNumberingStyle() {
        return m_NumberingStyle;
    }
    
    /**
     * Based on the supplied boolean value, this method will specify whether the
     * list items are bulleted or numbered.
     * 
     * @param ordered
     *            True if the list items are numbered, false if the list items
     *            are bulleted.
     */
    public void setOrdered(boolean ordered) {
        m_Ordered = ordered;
    }
    
    /**
     * Returns true if the list items are numbered or false if the list items
     * are bulleted.
     * 
     * @return True if the list items are numbered or false if the list items
     *         are bulleted.
     */
    public boolean isOrdered() {
        return m_Ordered;
    }
    
    /**
     * Sets the left margin offset for the list.
     * 
     * @param leftMargin	The left margin offset as an Integer.
     */
    public void setLeftMargin(Integer leftMargin) {
    	m_LeftMargin = leftMargin;
    }
    
    /**
     * Returns the left margin offset for the list.
     * 
     * @return	The left margin offset as an Integer.
     */
    public Integer getLeftMargin() {
    	return m_LeftMargin;
    }
    
    /**
     * Returns an array of the ListItem objects that comprise this list.
     * @return	An array of the ListItem objects.
     */
    public ListItem[] getItems() {
        return (ListItem[]) m_Items.toArray(new ListItem[m_Items.size()]);
    }
}
