/*
 * Holds a run of list-item text together with its font attributes and font name, and hands itself
 * to visitors through accept.
 */
package zaltevo.v1084api04.shared;

class ListItemTextPart
   implements ListItemPart
{
	private String m_Text;
	private int m_FontAttributes;
	private String m_FontName;


	
	ListItemTextPart(String text, int fontAttributes, String fontName)
	{
		m_Text = text;
		m_FontAttributes = fontAttributes;
		m_FontName = fontName;
	}

	
	String getText()
	{
		return m_Text;
	}
	
	
	int getFontAttributes()
	{
		return m_FontAttributes;
	}


	String getFontName()
	{
		return m_FontName;
	}

	
	/**
	 * The compile-time type of this selects which visit overload runs.
	 */
	public void accept(ListItemPartVisitor visitor)
	{
		visitor.visit(this);
	}
}
