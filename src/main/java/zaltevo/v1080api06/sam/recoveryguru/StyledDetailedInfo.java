package zaltevo.v1080api06.sam.recoveryguru;

import zaltevo.trace.Trace;
import zaltevo.v1080api06.sam.jal.StorageArrayFacade;
import zaltevo.v1080api06.shared.HTMLDocumentWrapper;
import zaltevo.v1080api06.shared.TextDocumentWrapper;
import zaltevo.v1080api06.symbol.FailureTypeEntry;

import java.net.URL;

public class StyledDetailedInfo extends DetailedInfo {

	private HTMLDocumentWrapper m_HTMLDocument;

	private TextDocumentWrapper m_DocumentWrapper;

	/**
	 * Creates detailed info that is written to an HTML document.
	 */
	public StyledDetailedInfo() {

		m_HTMLDocument = new HTMLDocumentWrapper();

	}

	public StyledDetailedInfo(TextDocumentWrapper document) {

		this.m_DocumentWrapper = document;

		Trace.println(79,
				"Constructor StyledDetailedInfo(TextDocumentWrapper document)");
	}

	/**
	 * Sets the initial indentation and font size of m_HTMLDocument.
	 */
	protected void createDocumentStyles() {

		m_HTMLDocument.setIndentationLevel(0);
		m_HTMLDocument.decrementFontSize();

	}

	@Override
	public void buildInfo(FailureTypeEntry failureData,
			StorageArrayFacade handle) {

		// Must build an entirely new document for every buildInfo call!
		m_HTMLDocument = new HTMLDocumentWrapper();
		createDocumentStyles();
		super.buildInfo(failureData, handle);
	}

	public void buildInfoWithDocumentWrapper(FailureTypeEntry failureData,
			StorageArrayFacade handle) {
		super.buildInfo(failureData, handle);
	}

	/**
	 * <p>
	 * Overridden from the superclass to allow the string to be inserted as
	 * styled text.</p>
	 * 
	 * @param text
	 *            The string to be inserted.
	 * 
	 * @param style
	 *            The style to be applied to this new string.
	 * 
	 * @param indentLevel
	 *            The indentation level for this new string.
	 * 
	 * @param newLine
	 *            flag to tell if new line char has to be appended
	 */
	@Override
	void insert(String text, String style, int indentLevel, boolean newLine) {
		insert(text, style, indentLevel, newLine, false);
	}

	/**
	 * <p>
	 * Overridden from the superclass to allow the string to be inserted as
	 * styled text.</p>
	 * 
	 * @param text
	 *            The string to be inserted.
	 * 
	 * @param style
	 *            The style to be applied to this new string.
	 * 
	 * @param indentLevel
	 *            The indentation level for this new string.
	 * 
	 * @param newLine
	 *            flag to tell if new line char has to be appended
	 * 
	 * @param saaIcon
	 *            flag to tell if an icon has to be inserted
	 */
	@Override
	void insert(String text, String style, int indentLevel, boolean newLine,
			boolean saaIcon) {

		if (null != m_HTMLDocument) {
			for (int i = 0; i < indentLevel; i++) {
				m_HTMLDocument.addText(
						Resource.getString("DETAILED_INFO_INDENT"),
						0);
			}

			if (newLine) {
				if (saaIcon) {
					addSaaIcon(text, style);
					m_HTMLDocument.addNewLine();
					m_HTMLDocument.addText(Resource.getString("SPACE"),
							0);
				} else {
					if (style == "BoldStyle") {
						m_HTMLDocument.addText(text,
								1);
					} else {
						m_HTMLDocument.addText(text,
								0);
					}
					m_HTMLDocument.addNewLine();
				}
			} else {
				if (saaIcon) {
					addSaaIcon(text, style);
				} else if (style == "BoldStyle") {
					m_HTMLDocument.addText(text, 1);
				} else {
					m_HTMLDocument.addText(text, 0);
				}
			}
		} else {
			for (int i = 0; i < indentLevel; i++) {
				m_DocumentWrapper.addText(
						Resource.getString("DETAILED_INFO_INDENT"),
						0);
			}

			if (newLine) {
				if (saaIcon) {
					addSaaIcon(text, style);
					m_DocumentWrapper.addText(Resource.getString("SPACE"),
							0);
				} else {
					if (style == "BoldStyle") {
						m_DocumentWrapper.addText(text,
								1);
					} else {
						m_DocumentWrapper.addText(text,
								0);
					}
					m_DocumentWrapper.addText("<br>");
				}
			} else {
				if (saaIcon) {
					addSaaIcon(text, style);
				} else if (style == "BoldStyle") {
					m_DocumentWrapper.addText(text, 1);
				} else {
					m_DocumentWrapper.addText(text, 0);
				}
			}
		}
		super.insert(text, style, indentLevel, newLine);
	}

	private void addSaaIcon(String text, String style) {
		URL icon = null;

		if (null != m_HTMLDocument) {
			if (style == "BoldStyle") {
				m_HTMLDocument.addText(text, 1);
			} else {
				m_HTMLDocument.addText(text, 0);
			}

			if (text.equalsIgnoreCase(Resource.getString("YES")))
				icon = getClass().getResource("rguru_SAA_yes.gif");
			else
				icon = getClass().getResource("rguru_SAA_no.gif");

			m_HTMLDocument.addIcon(icon);
		} else {
			if (style == "BoldStyle") {
				m_DocumentWrapper.addText(text, 1);
			} else {
				m_DocumentWrapper.addText(text, 0);
			}

			if (text.equalsIgnoreCase(Resource.getString("YES")))
				icon = getClass().getResource("rguru_SAA_yes.gif");
			else
				icon = getClass().getResource("rguru_SAA_no.gif");

			m_DocumentWrapper.addIcon(icon);
		}
	}

	/**
	 * Return HTML Document that hosts the document
	 */
	public HTMLDocumentWrapper getHTMLDocument() {
		return m_HTMLDocument;
	}

	public TextDocumentWrapper getTextDocumentWrapper() {
		return m_DocumentWrapper;
	}

}
