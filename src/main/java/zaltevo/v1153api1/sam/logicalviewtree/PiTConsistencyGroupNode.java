/*
 * Tree node for a point-in-time consistency group, whose user object is a PITConsistencyGroupInfo
 * that each method casts and reads. The properties report is delegated to ConsistencyGroupProfile,
 * the tooltip formats the group's status string, and search matching hands the lowercased user
 * label to the inherited matcher. The icon depends on the member PIT groups: createIcon switches
 * it when one of them carries a rollback action. Two nodes are the same when their groups share a
 * management reference.
 */
package zaltevo.v1153api1.sam.logicalviewtree;

import zaltevo.v1153api1.sam.jal.ManagementObjectReference;
import zaltevo.v1153api1.sam.jal.PITConsistencyGroupInfo;
import zaltevo.v1153api1.sam.jal.PITGroupInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.profile.ConsistencyGroupProfile;
import zaltevo.v1153api1.sam.util.FindCriteria;
import zaltevo.v1153api1.sam.util.SelectionEvent;
import zaltevo.v1153api1.shared.HTMLDocumentWrapper;

import java.text.MessageFormat;

import javax.swing.Icon;
import zaltevo.v1153api1.symbol.VolumeAction;

public class PiTConsistencyGroupNode extends AbstractLogicalViewTreeNode
{
	private  Icon m_ConsistencyGroupNodeIcon;

	public PiTConsistencyGroupNode(String label, PITConsistencyGroupInfo  userObject, StorageArrayFacade facade)
	{
		super(label, userObject, facade);
		m_ConsistencyGroupNodeIcon = Resource.getIcon("ICON_CONSISTENCY_GROUP");
	}

	public HTMLDocumentWrapper createPropertiesDocument()
	{
		HTMLDocumentWrapper document = new HTMLDocumentWrapper();
		ConsistencyGroupProfile cgProfile = new ConsistencyGroupProfile(m_Facade);
		cgProfile.addConsistencyGroupProfileReportFor(document, (PITConsistencyGroupInfo)getUserObject());
		return document;
	}

	public SelectionEvent createSelectionEvent(LogicalViewTree source)
	{
		// Clears the inherited associated flag before the event is built, as the snapshot and PIT
		// group nodes do; PiTsNode sets it instead.
		setAssociated(false);
		return new SelectionEvent(source, (PITConsistencyGroupInfo)getUserObject(),
								28,
								101);
	}

	protected Icon createIcon()
	{
		PITConsistencyGroupInfo cgInfo = (PITConsistencyGroupInfo)getUserObject();
		// The default icon is restored on every call, so once no member group has a rollback
		// action the node goes back to the plain consistency-group icon.
		PITGroupInfo cgpgInfo[] = cgInfo.getAssociatedConsistencyGroupPITGroupInfos();
		m_ConsistencyGroupNodeIcon = Resource.getIcon("ICON_CONSISTENCY_GROUP");

		// The first member with a rollback action selects ICON_CG_LRO and ends the loop; an empty
		// member array leaves the default icon.
		for(PITGroupInfo pitGroup : cgpgInfo )
		{
			if(pitGroup.getAction().getValue() ==  VolumeAction.VOL_ACTION_PIT_ROLLBACK)
			{
				m_ConsistencyGroupNodeIcon = Resource.getIcon("ICON_CG_LRO");
				break;
			}
		}
		return m_ConsistencyGroupNodeIcon;
	}

	public boolean matchesNode(AbstractLogicalViewTreeNode otherNode)
	{
		if ((otherNode == null) || !(otherNode instanceof PiTConsistencyGroupNode))
			return false;
		if (this == otherNode)
			return true;
		PiTConsistencyGroupNode otherPitCgNode = (PiTConsistencyGroupNode) otherNode;

		// Identity rests on the reference alone; unlike the volume-based nodes, neither label nor
		// sector offset is compared.
		if (getReference().equals(otherPitCgNode.getReference()))
			return true;

		return false;
	}


	public ManagementObjectReference getReference()
	{
		return ((PITConsistencyGroupInfo) getUserObject()).getReference();
	}

	public boolean matchesCriteria(FindCriteria criteria)
	{
		String nodeUserLabel = ((PITConsistencyGroupInfo)getUserObject()).getUserAssignedLabel().toLowerCase();
		return matchesCriteria(criteria, nodeUserLabel);
	}

	public String getToolTipText()
	{
		// The single status string fills argument {0} of the PIT_CONSISTENCY_GROUP pattern.
		Object[] twoArguments = new Object[1];
		twoArguments[0] = ((PITConsistencyGroupInfo) getUserObject()).getStatusString();

		return MessageFormat.format(Resource.getString("PIT_CONSISTENCY_GROUP"), twoArguments);

	}
	public int getPopupEventType()
	{
		return 38;
	}
}
