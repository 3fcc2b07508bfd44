package zaltevo.v1153api1.shared;

import java.net.URL;

/**
 * Instances of this class represents icon parts of a list item.
 */

class ListItemIconPart implements ListItemPart
{
    private URL m_IconURL;

    ListItemIconPart(URL iconURL)
    {   // Just save the icon URL
        m_IconURL = iconURL;
    }

    URL getIconURL()
    {   // Just return the icon URL
        return m_IconURL;
    }

    public void accept(ListItemPartVisitor visitor)
    {   // Just call back to the visitor
        visitor.visit(this);
    }

}
