/*
 * Abstract tree node for ghost volumes, built with or without a GhostVolumeInfo, and both are
 * forwarded to the base node. It supplies a properties document holding only the tooltip text, a
 * fixed popup event type and the inherited ghost-volume icon.
 */
package zaltevo.v1084api04.sam.logicalviewtree;

import zaltevo.v1084api04.sam.jal.GhostVolumeInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.shared.HTMLDocumentWrapper;

import javax.swing.Icon;

public abstract class AbstractGhostNode extends AbstractLogicalViewTreeNode
{
	public AbstractGhostNode(String name, GhostVolumeInfo ghostVolumeInformation, StorageArrayFacade facade)
	{
		super( name, ghostVolumeInformation, facade);
	}
	
	public AbstractGhostNode(String name, StorageArrayFacade facade)
	{
		super( name, facade);
	}

   /**
	 * @see zaltevo.v1084api04.sam.logicalviewtree.AbstractLogicalViewTreeNode#createPropertiesDocument()
	 */
	public HTMLDocumentWrapper createPropertiesDocument()
	{
		HTMLDocumentWrapper document = new HTMLDocumentWrapper();
		// Enlarges the font only for the tooltip line, then restores it.
		document.incrementFontSize();
		document.addTextLine( this.getToolTipText(), 1 );
		document.decrementFontSize();
		return document;
	}

	public int getPopupEventType() 
	{
		return 12;
	}

	public Icon createIcon() 
	{
		return getGhostVolumeIcon();
	}


	
}
