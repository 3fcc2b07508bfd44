/*
 * Shows a point-in-time consistency group in the logical view tree, with a PITConsistencyGroupInfo
 * as the user object. createIcon shows ICON_CG_LRO when any associated PIT group reports action
 * 20, and the plain consistency group icon otherwise. matchesNode identifies the group by its
 * ManagementObjectReference, find matching uses its lower-cased user label, and the tooltip shows
 * its status string.
 */
package zaltevo.v1084api04.sam.logicalviewtree;

import zaltevo.v1084api04.sam.jal.ManagementObjectReference;
import zaltevo.v1084api04.sam.jal.PITConsistencyGroupInfo;
import zaltevo.v1084api04.sam.jal.PITGroupInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.profile.ConsistencyGroupProfile;
import zaltevo.v1084api04.sam.util.FindCriteria;
import zaltevo.v1084api04.sam.util.SelectionEvent;
import zaltevo.v1084api04.shared.HTMLDocumentWrapper;

import java.text.MessageFormat;

import javax.swing.Icon;

public class PiTConsistencyGroupNode extends AbstractLogicalViewTreeNode
{

    /**
     * Per-instance icon: loaded when the node is constructed and replaced on every createIcon
     * call.
     */
    private Icon m_ConsistencyGroupNodeIcon = Resource.getIcon("ICON_CONSISTENCY_GROUP");

    public PiTConsistencyGroupNode(String s, PITConsistencyGroupInfo piconsistencygroupinfo, StorageArrayFacade storagearrayfacade)
    {
        super(s, piconsistencygroupinfo, storagearrayfacade);
    }

    public HTMLDocumentWrapper createPropertiesDocument()
    {
        HTMLDocumentWrapper htmldocumentwrapper = new HTMLDocumentWrapper();
        ConsistencyGroupProfile consistencygroupprofile = new ConsistencyGroupProfile(m_Facade);
        consistencygroupprofile.addConsistencyGroupProfileReportFor(htmldocumentwrapper, (PITConsistencyGroupInfo)getUserObject());
        return htmldocumentwrapper;
    }

    public SelectionEvent createSelectionEvent(LogicalViewTree logicalviewtree)
    {
        setAssociated(false);
        // The selection carries the group info with codes 28 and 101 and no volume type or role,
        // unlike the mirror nodes.
        return new SelectionEvent(logicalviewtree, (PITConsistencyGroupInfo)getUserObject(), 28, 101);
    }

    /**
     * Resets to the default icon first, so an icon set by an earlier call does not persist once no
     * group has action 20. The scan stops at the first associated PIT group with action value 20
     * and switches to ICON_CG_LRO. An empty array leaves the default icon.
     */
    protected Icon createIcon()
    {
        PITConsistencyGroupInfo piconsistencygroupinfo = (PITConsistencyGroupInfo)getUserObject();
        PITGroupInfo apitgroupinfo[] = piconsistencygroupinfo.getAssociatedConsistencyGroupPITGroupInfos();
        m_ConsistencyGroupNodeIcon = Resource.getIcon("ICON_CONSISTENCY_GROUP");
        PITGroupInfo apitgroupinfo1[] = apitgroupinfo;
        int i = apitgroupinfo1.length;
        for(int j = 0; j < i; j++)
        {
            PITGroupInfo pitgroupinfo = apitgroupinfo1[j];
            if(pitgroupinfo.getAction().getValue() != 20)
            {
                continue;
            }
            m_ConsistencyGroupNodeIcon = Resource.getIcon("ICON_CG_LRO");
            break;
        }

        return m_ConsistencyGroupNodeIcon;
    }

    public boolean matchesNode(AbstractLogicalViewTreeNode abstractlogicalviewtreenode)
    {
        if(abstractlogicalviewtreenode == null || !(abstractlogicalviewtreenode instanceof PiTConsistencyGroupNode))
        {
            return false;
        }
        // The same instance matches at once; otherwise two nodes match when their group references
        // are equal, whatever their labels.
        if(this == abstractlogicalviewtreenode)
        {
            return true;
        }
        PiTConsistencyGroupNode pitconsistencygroupnode = (PiTConsistencyGroupNode)abstractlogicalviewtreenode;
        return getReference().equals(pitconsistencygroupnode.getReference());
    }

    public ManagementObjectReference getReference()
    {
        return ((PITConsistencyGroupInfo)getUserObject()).getReference();
    }

    public boolean matchesCriteria(FindCriteria findcriteria)
    {
        // Find matching passes only the lower-cased user label, with no capacity argument.
        return matchesCriteria(findcriteria, ((PITConsistencyGroupInfo)getUserObject()).getUserAssignedLabel().toLowerCase());
    }

    /**
     * Fills the PIT_CONSISTENCY_GROUP template with the group's current status string.
     */
    public String getToolTipText()
    {
        return MessageFormat.format(Resource.getString("PIT_CONSISTENCY_GROUP"), new Object[] {
            ((PITConsistencyGroupInfo)getUserObject()).getStatusString()
        });
    }

    public int getPopupEventType()
    {
        return 38;
    }

}
