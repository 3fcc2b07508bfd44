/*
 * Tree node listing the PIT images of one base volume, backed by a VolumeInfo. The tooltip counts
 * the volume's PIT images and the non-optimal ones, the details view is a PiTsPanel, and the
 * properties document shows the NO_PITS_FOR_THE_VOLUME message with the volume's label. Selection
 * marks the node as associated, unlike the other nodes here. When SamUtilities finds a PIT group
 * of the volume with a rollback action whose rollback status is not NONE, createProgressBarPanel
 * supplies a rollback progress panel; otherwise it returns null.
 */
package zaltevo.v1153api1.sam.logicalviewtree;

import zaltevo.v1153api1.sam.configuration.ActionProgressPanel;
import zaltevo.v1153api1.sam.configuration.LogicalView;
import zaltevo.v1153api1.sam.configuration.PiTRollbackProgressPanel;
import zaltevo.v1153api1.sam.configuration.PiTsPanel;
import zaltevo.v1153api1.sam.jal.PITGroupInfo;
import zaltevo.v1153api1.sam.jal.PITInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.jal.VolumeRole;
import zaltevo.v1153api1.sam.jal.VolumeType;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.sam.util.SelectionEvent;
import zaltevo.v1153api1.shared.HTMLDocumentWrapper;

import java.text.MessageFormat;

import javax.swing.Icon;
import zaltevo.v1153api1.symbol.PITRollbackStatus;

public class PiTsNode extends AbstractLogicalViewTreeNode
{ 
	private Icon m_PiTsNodeIcon = null;
	
	public PiTsNode(String label, VolumeInfo userObject, StorageArrayFacade facade)
	{
		super(label, userObject, facade);
	}

	public HTMLDocumentWrapper createPropertiesDocument()
	{
        HTMLDocumentWrapper document = new HTMLDocumentWrapper();
        document.incrementFontSize();
        // The volume's user-assigned label is the only argument to the message pattern.
        document.addTextLine(MessageFormat.format(Resource.getString("NO_PITS_FOR_THE_VOLUME"), 
        					 ((VolumeInfo) getUserObject()).getUserAssignedLabel()));
        document.decrementFontSize();
        
        return document;
	}	

	public SelectionEvent createSelectionEvent(LogicalViewTree source)
	{
		VolumeInfo selectedVolume = (VolumeInfo)getUserObject();
		VolumeRole volumeRole = selectedVolume.getVolumeRole();
		VolumeType volumeType = new VolumeType();
		// The associated flag is set to true here, while the sibling PIT and snapshot nodes clear
		// it.
		setAssociated(true);
		return new SelectionEvent(source, volumeType, volumeRole, selectedVolume,
								23,101);
	}

	public Icon createIcon() 
	{
		// Loaded lazily on the first call and reused for every later call.
		if (m_PiTsNodeIcon == null) 
			m_PiTsNodeIcon = Resource.getIcon("ICON_PIT");	
		return m_PiTsNodeIcon;	
	}
	
	public String getToolTipText()
	{		
		Object[] twoArguments = new Object[2];
		PITInfo[] pits = ((VolumeInfo) getUserObject()).getAssociatedPITInfos();
		// With 4 images of which 1 is non-optimal, the pattern receives 4 and 1.
		twoArguments[0] = Integer.valueOf(pits.length);
		twoArguments[1] = Integer.valueOf(SamUtilities.getNonOptimalPitImages(pits));
		
		return  MessageFormat.format(Resource.getString("TOOLTIP_ALL_PIT_IMAGES_NODE"), twoArguments);
	} 
	
	public LogicalViewDetailsPane createDetailsPanel(LogicalView logicalview)
    {
        VolumeInfo volume = (VolumeInfo) getUserObject();
        if(volume == null)
            return null;
        else
            return new PiTsPanel(this, volume, logicalview, m_Facade);
    }

	public boolean matchesNode(AbstractLogicalViewTreeNode node)
	{
		if ((node == null) || !(node instanceof PiTsNode))
			return false;
		
		if (this == node) return true;

		Object infoObject =  getUserObject();
		Object otherInfoObject =  node.getUserObject();
		if ((infoObject instanceof VolumeInfo) &&
			(otherInfoObject instanceof VolumeInfo))
		{
			VolumeInfo info = (VolumeInfo)infoObject;
			VolumeInfo otherInfo = (VolumeInfo)otherInfoObject; 
			// Same three-part identity as PiTGroupNode: reference, sector offset and label must
			// all match.
			if (info.getReference().equals(otherInfo.getReference()) &&
				(info.getSectorOffset() == otherInfo.getSectorOffset()) &&
				(getLabel().equals(node.getLabel())))
			{
				return true;
			}
		}
		return false;									
	}
	
	// create PiT progress bar Panel
	public ActionProgressPanel createProgressBarPanel()
	{

	    ActionProgressPanel progressPanel = null;
	    VolumeInfo baseVolume = (VolumeInfo) getUserObject();
	    // The lookup may return null when no PIT group of the volume has a rollback action.
	    PITGroupInfo pitGroupInfo = SamUtilities.getPitGroupWithRollbackAction(baseVolume);
	    
	    // The null check comes first so getRollbackStatus is read only when a group was found;
	    // with status NONE no panel is built and null is returned.
	    if (pitGroupInfo != null && pitGroupInfo.getRollbackStatus().getValue() != PITRollbackStatus.PIT_ROLLBACK_STATUS_NONE )
	    {
	        progressPanel = new PiTRollbackProgressPanel(m_Parent, m_Facade, pitGroupInfo);
	    }
	    
	    return progressPanel;
	}
	
	public int getPopupEventType()
	{
		return 26;	   
	}
}
