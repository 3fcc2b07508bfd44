package zaltevo.v1084api04.sam.logicalviewtree;

import zaltevo.v1084api04.sam.configuration.ActionProgressPanel;
import zaltevo.v1084api04.sam.configuration.LogicalView;
import zaltevo.v1084api04.sam.configuration.PiTRollbackProgressPanel;
import zaltevo.v1084api04.sam.configuration.PiTsPanel;
import zaltevo.v1084api04.sam.jal.PITGroupInfo;
import zaltevo.v1084api04.sam.jal.PITInfo;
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
 * PiTsNode
 */
public class PiTsNode extends AbstractLogicalViewTreeNode {

	private Icon m_PiTsNodeIcon = null;

	/**
	 * Creates a PiTsNode with the specified label, ownerVolume and facade.
	 * 
	 * @param label String
	 * @param ownerVolume VolumeInfo
	 * @param facade JAL
	 */
	public PiTsNode(String label, VolumeInfo ownerVolume, StorageArrayFacade facade) {
		super(label, ownerVolume, facade);
	}
	
	/**
	 * Creates the properties document for this node, naming the volume that has no PiTs.
	 *
	 * @return the HTMLDocumentWrapper properties document
	 */
	public HTMLDocumentWrapper createPropertiesDocument() {
		
		HTMLDocumentWrapper propertyDocument = new HTMLDocumentWrapper();
		propertyDocument.incrementFontSize();
		
		VolumeInfo 		parentVolume = (VolumeInfo)getUserObject();

		Object[] args	= new Object[] { parentVolume.getUserAssignedLabel() };
		String message	= MessageFormat.format(Resource.getString("NO_PITS_FOR_THE_VOLUME"), args); 	

		propertyDocument.addTextLine(message);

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
		
		setAssociated(true);

		return new SelectionEvent(tree, volumeType, volumeRole, volume, 23, 101);
	}
	
	/**
	 * Gets the icon for this node.
	 * @return the node's icon
	 */
	public Icon createIcon() {
		
		if (m_PiTsNodeIcon == null) {
			m_PiTsNodeIcon = Resource.getIcon("ICON_PIT");
		}
		return this.m_PiTsNodeIcon;
	}

	/**
	 * Get the tool tip text for this node
	 */
	public String getToolTipText() {
		
		VolumeInfo volume = (VolumeInfo)getUserObject();		
		PITInfo[] pits = volume.getAssociatedPITInfos();
		int length = pits.length;
		int nonOptimal = SamUtilities.getNonOptimalPitImages(pits);

		// arguments: total number of PiT images, number of non-optimal PiT images
		Object[] args =
			new Object[] {
				new Integer(length),
				new Integer(nonOptimal),
			};
		
		String toolTip = MessageFormat.format(Resource.getString("TOOLTIP_ALL_PIT_IMAGES_NODE"), args);
		return toolTip;
	}


	/**
	 * @return LogicalViewDetailsPane
	 */
	public LogicalViewDetailsPane createDetailsPanel(LogicalView parentView) {

		VolumeInfo volumeInfo = (VolumeInfo)getUserObject();
		if (volumeInfo == null)
			return null;
			
		return new PiTsPanel(this, volumeInfo, parentView, m_Facade);
	}
	
	/**
	 * Determines if the specified node matches this node.
	 * 
	 * @param node LogicalViewTreeNode
	 * @return true if this node matches the specified node; false otherwise.
	 */
	public boolean matchesNode(AbstractLogicalViewTreeNode node) {
		if (node == null || !(node instanceof PiTsNode))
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
	 * Create a custom progress bar panel
	 */
	public ActionProgressPanel createProgressBarPanel() { 
		PiTRollbackProgressPanel apPanel = null;
		VolumeInfo volume	= (VolumeInfo)getUserObject();
				
		PITGroupInfo pitGroup = SamUtilities.getPitGroupWithRollbackAction(volume);
		// no panel is created while the rollback status value is 1
		if (pitGroup.getRollbackStatus().getValue() != 1)
			apPanel = new PiTRollbackProgressPanel(this.m_Parent, this.m_Facade, pitGroup);
		
		return apPanel;
	}


	/**
	 * @return int
	 */
	public int getPopupEventType() {
		return 26;
	}
	
	
}
