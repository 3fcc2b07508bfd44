package zaltevo.v1084api04.sam.logicalviewtree;

import zaltevo.v1084api04.sam.configuration.LogicalView;
import zaltevo.v1084api04.sam.configuration.PiTGroupDetailsPane;
import zaltevo.v1084api04.sam.jal.PITGroupInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.VolumeInfo;
import zaltevo.v1084api04.sam.jal.VolumeRole;
import zaltevo.v1084api04.sam.jal.VolumeType;
import zaltevo.v1084api04.sam.util.SamUtilities;
import zaltevo.v1084api04.sam.util.SelectionEvent;
import zaltevo.v1084api04.shared.HTMLDocumentWrapper;

import java.text.MessageFormat;

import javax.swing.Icon;

/**
 * PiTGroupNode
 */
public class PiTGroupNode extends AbstractLogicalViewTreeNode {

	private Icon m_PiTGroupNodeIcon;

	/**
	 * Creates a PiTGroupNode with the specified label, ownerVolume and facade.
	 * 
	 * @param label String
	 * @param ownerVolume VolumeInfo
	 * @param facade JAL
	 */
	public PiTGroupNode(String label, VolumeInfo ownerVolume, StorageArrayFacade facade) {
		super(label, ownerVolume, facade);
	}
	
	/**
	 * Creates the properties document for this node, showing its tool tip text.
	 *
	 * @return the HTMLDocumentWrapper properties document
	 */
	public HTMLDocumentWrapper createPropertiesDocument() {
		
		HTMLDocumentWrapper propertyDocument = new HTMLDocumentWrapper();
		propertyDocument.incrementFontSize();
		
		propertyDocument.addTextLine(getToolTipText());

		propertyDocument.decrementFontSize();
	
		return propertyDocument;
	}
	
	
	/**
	 * Creates a node selection event for this node.
	 * 
	 * @param tree LogicalViewTree
	 * @return The new SelectionEvent.
	 */
	public SelectionEvent createSelectionEvent(LogicalViewTree tree) {
		
		VolumeInfo volume		= (VolumeInfo)getUserObject();
		VolumeRole volumeRole	= volume.getVolumeRole();
		VolumeType volumeType	= new VolumeType();
		
		setAssociated(false);

		return new SelectionEvent(tree, volumeType, volumeRole, volume, 32, 101);
	}
	
	/**
	 * Gets the icon for this node.
	 * @return the node's icon
	 */
	protected Icon createIcon() {
		
		if (m_PiTGroupNodeIcon == null) {
			m_PiTGroupNodeIcon = Resource.getIcon("ICON_PIT_GROUPS");
		}
		return this.m_PiTGroupNodeIcon;
	}
	
	/**
	 * Determines if the specified node matches this node.
	 * 
	 * @param node LogicalViewTreeNode
	 * @return true if this node matches the specified node; false otherwise.
	 */
	public boolean matchesNode(AbstractLogicalViewTreeNode node) {
		if (node == null || !(node instanceof PiTGroupNode))
			return false;
			
		if (this == node) 
			return true;
			
		Object newValue = node.getUserObject();
		Object oldValue = this.getUserObject();

		if (((oldValue instanceof VolumeInfo) && (newValue instanceof VolumeInfo))){
		
			VolumeInfo 	newVol	= (VolumeInfo)newValue; 
			VolumeInfo	oldVol 	= (VolumeInfo)oldValue;		
	
			if (oldVol.getReference().equals(newVol.getReference())
				&& (oldVol.getSectorOffset() == newVol.getSectorOffset())  
				&& (this.getLabel().equals(node.getLabel()))){
				return true;
			}
		}	
		return false;
	}

	/**
	 * Get the tool tip text for this node
	 */
	public String getToolTipText() {
		
		VolumeInfo volume = (VolumeInfo)getUserObject();		
		PITGroupInfo[] pitGroups = volume.getAssociatedPITGroupInfos(); 
		int length = pitGroups.length;
		int nonOptimal = SamUtilities.getNonOptimalPitGroups(pitGroups);

		// arguments: total number of PiT groups, number of non-optimal PiT groups
		Object[] args =
			new Object[] {
				new Integer(length),
				new Integer(nonOptimal),
			};
		
		String toolTip = MessageFormat.format(Resource.getString("TOOLTIP_ALL_PIT_GROUPS_NODE"), args);
		return toolTip;
	}

	/**
	 * @return LogicalViewDetailsPane
	 */
	public LogicalViewDetailsPane createDetailsPanel(LogicalView parentView) {

		VolumeInfo volumeInfo = (VolumeInfo)getUserObject();
		if (volumeInfo == null)
			return null;
			
		return new PiTGroupDetailsPane(this, volumeInfo, parentView, m_Facade, m_HelpBroker);
	}

	/**
	 * @return int
	 */
	public int getPopupEventType() {
		return 24;
	}
	
	
}
