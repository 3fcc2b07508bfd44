/*
 * Tree node that stands for all PIT groups of one base volume, with a VolumeInfo user object. The
 * tooltip counts the volume's PIT groups and, through SamUtilities, the non-optimal ones; the
 * properties document reuses that tooltip text as its only line. Selection builds a volume event
 * carrying the volume's role, and the details view is a PiTGroupDetailsPane. Nodes match only when
 * reference, sector offset and label all agree.
 */
package zaltevo.v1153api1.sam.logicalviewtree;

import zaltevo.v1153api1.sam.configuration.LogicalView;
import zaltevo.v1153api1.sam.configuration.PiTGroupDetailsPane;
import zaltevo.v1153api1.sam.jal.PITGroupInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.jal.VolumeRole;
import zaltevo.v1153api1.sam.jal.VolumeType;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.sam.util.SelectionEvent;
import zaltevo.v1153api1.shared.HTMLDocumentWrapper;

import java.text.MessageFormat;

import javax.swing.Icon;

public class PiTGroupNode extends AbstractLogicalViewTreeNode
{
	private Icon m_PiTGroupNodeIcon;
	
	public PiTGroupNode(String label, VolumeInfo  userObject, StorageArrayFacade facade)
	{
		super(label, userObject, facade);
	}
	
	public HTMLDocumentWrapper createPropertiesDocument()
	{
	    HTMLDocumentWrapper document = new HTMLDocumentWrapper();
	    // The size is raised only around this one line; the decrement afterwards returns the
	    // document to its prior size.
	    document.incrementFontSize();
        document.addTextLine(getToolTipText());
        document.decrementFontSize();
        return document;
	}	

	public SelectionEvent createSelectionEvent(LogicalViewTree source)
	{
		VolumeInfo selectedVolume = (VolumeInfo)getUserObject();
		VolumeRole volumeRole = selectedVolume.getVolumeRole();
		// A fresh VolumeType is passed without setting a type, whereas SnapshotNode sets one
		// explicitly.
		VolumeType volumeType = new VolumeType();
		setAssociated(false);
		return new SelectionEvent(source, volumeType, volumeRole, selectedVolume,
								32,
								101);
	}

	protected Icon createIcon()
	{
		// The icon is looked up on the first call and the cached instance is returned on every
		// later call.
		if (m_PiTGroupNodeIcon == null) {
			m_PiTGroupNodeIcon = Resource.getIcon("ICON_PIT_GROUPS");
		}
			
		return m_PiTGroupNodeIcon;
	}

	public boolean matchesNode(AbstractLogicalViewTreeNode otherNode)
	{
		if ((otherNode == null) || !(otherNode instanceof PiTGroupNode))
			return false;
		
		if (this == otherNode) return true;

		Object infoObject =  getUserObject();
		Object otherInfoObject =  otherNode.getUserObject();
		if ((infoObject instanceof VolumeInfo) &&
			(otherInfoObject instanceof VolumeInfo))
		{
			VolumeInfo info = (VolumeInfo)infoObject;
			VolumeInfo otherInfo = (VolumeInfo)otherInfoObject;
			// The label is part of identity, so two nodes over the same volume reference and
			// sector offset but with different labels do not match.
			if (info.getReference().equals(otherInfo.getReference()) &&
				(info.getSectorOffset() == otherInfo.getSectorOffset()) &&
				(getLabel().equals(otherNode.getLabel())))
			{
				return true;
			}
		}
		return false;
	}

	public String getToolTipText()
	{
		Object[] twoArguments = new Object[2];
		PITGroupInfo[] pitGroups = ((VolumeInfo) getUserObject()).getAssociatedPITGroupInfos();
		// For a volume with 5 PIT groups of which 2 are non-optimal, the arguments are 5 and 2,
		// filling {0} and {1}.
		twoArguments[0] = Integer.valueOf(pitGroups.length);
		twoArguments[1] = Integer.valueOf(SamUtilities.getNonOptimalPitGroups(pitGroups));
		
		return  MessageFormat.format(Resource.getString("TOOLTIP_ALL_PIT_GROUPS_NODE"), twoArguments); 
	}
	
	public LogicalViewDetailsPane createDetailsPanel(LogicalView logicalview)
    {
        VolumeInfo volume = (VolumeInfo) getUserObject();
        // A missing user object yields no details pane rather than a pane built over null.
        if(volume == null)
            return null;
        else
            return new PiTGroupDetailsPane(this, volume, logicalview, m_Facade, m_HelpBroker);
    }	
	
	public int getPopupEventType()
	{
		return 24;
	}
}
