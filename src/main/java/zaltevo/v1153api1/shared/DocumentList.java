package zaltevo.v1153api1.shared;

import zaltevo.trace.Trace;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * A <code>DocumentList</code> represents an abstract view of a future list of
 * items to be added to a <code>DocumentWrapper</code>. Lists represented by
 * instances of this class can be ordered or unordered. Ordered lists may 
 * number each item in a variety of styles (see {@link DocumentWrapper} for 
 * the styles supported). 
 *
 */
public class DocumentList
{
    private List m_Items;

    private boolean m_Ordered = false;
    private URL m_BulletIconURL = null;
    private int m_NumberingStyle = DocumentWrapper.NUMBERING_STYLE_ARABIC_NUMBERS;
    private Integer m_LeftMargin = null;

    /**
     * Instantiates a new list, which by default will be created unordered. See
     * {@link #setOrdered(boolean)}.
     * 
     */
    public DocumentList()
    {
        m_Items = new ArrayList();
    }
    
    /**
     * Adds the item specified to this list.
     * 
     * @param item   The item to be added to this list 
     */
    public void add(ListItem item)
    {
        m_Items.add(item);
    }

    /**
     * Convenience method matching {@link #add(ListItem)} which simply adds the
     * string specified to this list and handles the work of wrapping the string
     * in a {@link ListItem}.
     * 
     * @param  text   The text of the item to be added to this list
     */
    public void add(String text)
    {
        ListItem item = new ListItem();
        item.addText(text);
        add(item);
    }

    /**
     * Convenience method matching {@link #add(ListItem)}, {@link ListItem#addText(String, int)}
     * and {@link #add(String)} which simply adds the
     * string specified to this list and handles the work of wrapping the string
     * in a {@link ListItem} as well as configuring the text attributes when the
     * string is added.
     * 
     * @param  text   The text of the item to be added to this list
     * @param  attributes the attributes that apply to this string when it is rendered
     *         as part of the document (these may be combined using
     *         the '|' operator)
     */
    public void add(String text, int attributes)
    {
        ListItem item = new ListItem();
        item.addText(text, attributes);
        add(item);
    }

    /**
     * Convenience method matching {@link #add(ListItem)}, {@link ListItem#addText(String, int, String)}
     * and {@link #add(String)} which simply adds the
     * string specified to this list and handles the work of wrapping the string
     * in a {@link ListItem} as well as configuring the text attributes when the
     * string is added.
     * 
     * @param  text   The text of the item to be added to this list
     * @param  attributes the attributes that apply to this string when it is rendered
     *         as part of the document (these may be combined using
     *         the '|' operator)
     * @param  fontName  the name of the font that applies to this string when it is rendered
     */
    public void add(String text, int attributes, String fontName)
    {
        ListItem item = new ListItem();
        item.addText(text, attributes, fontName);
        add(item);
    }

    /**
     * Sets the icon that is used as the bullet for each item in an unordered list.
     * 
     * @param   bulletIconURL
     *          The URL of the image to use as the bullet icon.
     */
    public void setBulletIcon(URL bulletIconURL)
    {
        m_BulletIconURL = bulletIconURL;
    }
    
    /**
     * Returns the icon that is used as the bullet for each item in an unordered list.
     * 
     * @return  The URL of the image to use as the bullet icon or <code>null</code>
     *          if one has not been set.
     */
    public URL getBulletIcon()
    {
        return m_BulletIconURL;
    }
    
    /**
     * Sets the style to be used to number elements in this ordered list. The
     * default is to use arabic numbers.
     * <p>
     * Note that invalid numbering style constants will be interpreted to mean
     * {@link DocumentWrapper#NUMBERING_STYLE_ARABIC_NUMBERS}.
     * 
     * @param   numberingStyle
     *          The new numbering style to use for ordered lists. 
     * @see     #getNumberingStyle()
     * @see     DocumentWrapper#NUMBERING_STYLE_ARABIC_NUMBERS
     * @see     DocumentWrapper#NUMBERING_STYLE_LOWER_ALPHA
     * @see     DocumentWrapper#NUMBERING_STYLE_UPPER_ALPHA
     * @see     DocumentWrapper#NUMBERING_STYLE_LOWER_ROMAN
     * @see     DocumentWrapper#NUMBERING_STYLE_UPPER_ROMAN
     */
    public void setNumberingStyle(int numberingStyle)
    {
        if ((numberingStyle >= 0) &&
            (numberingStyle <= DocumentWrapper.MAX_NUMBERING_STYLE_VALUE))
        {
            m_NumberingStyle = numberingStyle;
        }
        else
        {
        	if (Trace.isTracing(79))
        	{
            	Trace.println(79, "DocumentList.setNumberingStyle() - invalid numbering style constant ("
        								+ numberingStyle + "). Using default of "
        								+ "NUMBERING_STYLE_ARABIC_NUMBERS instead.");
        	}
        	m_NumberingStyle = DocumentWrapper.NUMBERING_STYLE_ARABIC_NUMBERS;
        }
    }
    
    /**
     * Gets the style used to number elements in this ordered list. The default
     * is to use arabic numbers.
     * 
     * @return  the numbering style to use for ordered lists. 
     * @see     #setNumberingStyle(int)
     */
    public int getNumberingStyle()
    {
        return m_NumberingStyle;
    }

    /**
     * Sets whether the lines in the list are prepended with a number or a bullet.
     * 
     * @param  isOrdered  <code>true</code> if an ordered list is being
     *                    represented by this list.
     */
    public void setOrdered(boolean isOrdered)
    {
        m_Ordered = isOrdered;
    }
    
    /**
     * Returns whether the lines in the list are prepended with a number or a bullet.
     * 
     * @return   <code>true</code> for an ordered list, <code>false</code> for 
     *           unordered (the default).
     */
    public boolean isOrdered()
    {
        return m_Ordered;
    }
    
    /**
     * Sets the left margin for the list.
     */
    public void setLeftMargin(Integer leftMargin)
    {
        m_LeftMargin = leftMargin;
    }
    
    /**
     * Gets the left margin for the list, or <code>null</code> if none has been set.
     */
    public Integer getLeftMargin()
    {
        return m_LeftMargin;
    }
    
    /**
     * Gets the contents of this list as an array for iteration purposes
     * 
     * @return  an array of this list's <code>ListItem</code>s
     */
    public ListItem[] getItems()
    {
        return (ListItem[])m_Items.toArray(new ListItem[m_Items.size()]);
    }

}
