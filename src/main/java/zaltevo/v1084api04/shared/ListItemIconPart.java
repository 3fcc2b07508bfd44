/*
 * Holds one icon URL as a list-item part and hands itself to visitors through accept.
 */
package zaltevo.v1084api04.shared;

import java.net.URL;

class ListItemIconPart
    implements ListItemPart
{
	private URL m_IconURL;
	
	
	ListItemIconPart(URL iconURL)
	{
		m_IconURL = iconURL;
	}
	
	
	URL getIconURL()
	{
		return m_IconURL;
	}
	
	
	public void accept(ListItemPartVisitor visitor)
	{
		visitor.visit(this);
	}
}
