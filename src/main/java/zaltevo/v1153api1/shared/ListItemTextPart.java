package zaltevo.v1153api1.shared;

/**
 * Instances of this class represent text parts of a list item.
 */

class ListItemTextPart implements ListItemPart
{
    private String m_Text;                  // String of text
    private int m_FontAttributes;           // Font attributes to set
    private String m_FontName;              // Font name to set

    ListItemTextPart(String text, int fontAttributes, String fontName)
    {   // Just save the text and font settings
        m_Text = text;
        m_FontAttributes = fontAttributes;
        m_FontName = fontName;
    }

    String getText()
    {   // Just return the text
        return m_Text;
    }

    int getFontAttributes()
    {   // Just return the font attributes to set
        return m_FontAttributes;
    }

    String getFontName()
    {   // Just return the font name to set
        return m_FontName;
    }

    public void accept(ListItemPartVisitor visitor)
    {   // Just call back to the visitor
        visitor.visit(this);
    }

}
