/*
 * Builds, alongside the DetailedInfo output, an HTML document of the inserted detail text in
 * Arial, bold or plain by style name, with indents and SAA yes or no icons. buildInfo replaces the
 * document and applies its base styles before DetailedInfo runs. Each insert call writes into the
 * document and then forwards to DetailedInfo's insert. getHTMLDocument returns the document from
 * the last build.
 */
package zaltevo.v1036api01.sam.recoveryguru;

import zaltevo.v1036api01.sam.jal.StorageArrayFacade;
import zaltevo.v1036api01.shared.HTMLDocumentWrapper;
import zaltevo.v1036api01.symbol.FailureTypeEntry;

import java.awt.Font;
import java.net.URL;

import javax.swing.ImageIcon;

/**
 * StyledDetailedInfo is a DetailedInfo. It implements
 * appropriate interfaces to enable automatic styling
 * of all of the detailed info elements for the recovery
 * guru.
 *
 */
public class StyledDetailedInfo extends DetailedInfo
{
	private HTMLDocumentWrapper m_HTMLDocument = new HTMLDocumentWrapper();
	private static final String ARIAL_FONT = "arial";

	protected void createDocumentStyles()
	{
		m_HTMLDocument.setIndentationLevel(0);
		m_HTMLDocument.decrementFontSize();
	}

	public void buildInfo(FailureTypeEntry failureTypeEntry, StorageArrayFacade facade)
	{
		// A new wrapper for each build keeps text from an earlier entry out of this one, and the
		// base styles must be set on it before any text is added.
		m_HTMLDocument = new HTMLDocumentWrapper();
		createDocumentStyles();
		super.buildInfo(failureTypeEntry, facade);
	}
		
	void insert(String text, String nonBoldStyle, int indentLevel, boolean newLine)
	{
		insert(text, nonBoldStyle, indentLevel, newLine, false);
	}
	
	void insert(String text, String nonBoldStyle, int indentLevel, boolean newLine, boolean addIcon)
	{
		// Each indent level adds one DETAILED_INFO_INDENT string, so level 2 writes it twice
		// before the text.
		for (int ndx=0; ndx<indentLevel; ++ndx)
		{
			m_HTMLDocument.addText(Resource.getString("DETAILED_INFO_INDENT"), Font.PLAIN, ARIAL_FONT);
		}
		
		if (newLine)
		{
			// With an icon, the text and icon come first, then a line break, and a SPACE string
			// begins the next line.
			if (addIcon)
			{
				addSaaIcon(text, nonBoldStyle);
				m_HTMLDocument.addNewLine();
				m_HTMLDocument.addText(Resource.getString("SPACE"), Font.PLAIN, ARIAL_FONT);
			}
			else
			{
				if (nonBoldStyle == "BoldStyle")
				{
					 m_HTMLDocument.addText(text, Font.BOLD, ARIAL_FONT);
				}
				else
				{
					 m_HTMLDocument.addText(text, Font.PLAIN, ARIAL_FONT);
				}
				m_HTMLDocument.addNewLine();
			}
		}
		else
		{
			if (addIcon)
			{
				addSaaIcon(text, nonBoldStyle);
			}
			else
			{
				if (nonBoldStyle == "BoldStyle")
				{
					 m_HTMLDocument.addText(text, Font.BOLD, ARIAL_FONT);
				}
				else
				{
					 m_HTMLDocument.addText(text, Font.PLAIN, ARIAL_FONT);
				}
			}
		}
		
		// The base class receives the same arguments except addIcon.
		super.insert(text, nonBoldStyle, indentLevel, newLine);				
	}

	private void addSaaIcon(String value, String nonBoldStyle)
	{
		ImageIcon icon = null;
		if (nonBoldStyle == "BoldStyle")
		{
			m_HTMLDocument.addText(value, Font.BOLD, ARIAL_FONT);
		}
		else
		{
			m_HTMLDocument.addText(value, Font.PLAIN, ARIAL_FONT);
		}
		
		URL resource;
		// A value equal to the localized YES, ignoring case, gets the yes icon, and every other
		// value gets the no icon.
		if (value.equalsIgnoreCase(Resource.getString("YES")))
		{
			resource = getClass().getResource("rguru_SAA_yes.gif");
		}
		else
		{
			resource = getClass().getResource("rguru_SAA_no.gif");
		}
		m_HTMLDocument.addIcon(resource);
	}

	public HTMLDocumentWrapper getHTMLDocument()
	{
		return m_HTMLDocument;
	}
}
