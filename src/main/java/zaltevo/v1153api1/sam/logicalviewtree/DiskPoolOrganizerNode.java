/*
 * Gathers the array's disk pools under one organizer node that carries no user object. The tooltip
 * takes only the volume groups of type DISK_POOL from the facade's storage array info and reports
 * how many there are and how many are not optimal. createPropertiesDocument shows that same text.
 * The details pane reuses the volume group summary model, with true as its second argument.
 * Matching compares only the class.
 */
package zaltevo.v1153api1.sam.logicalviewtree;

import zaltevo.v1153api1.sam.configuration.LogicalView;
import zaltevo.v1153api1.sam.configuration.OrganizerNodeSummaryPane;
import zaltevo.v1153api1.sam.configuration.VolumeGroupSummaryPaneModel;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.VolumeGroupInfo;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.sam.util.SelectionEvent;
import zaltevo.v1153api1.shared.HTMLDocumentWrapper;

import java.text.MessageFormat;

import javax.swing.Icon;

public class DiskPoolOrganizerNode extends AbstractLogicalViewTreeNode
{

    /**
     * Static, so all instances share one icon that is loaded on the first createIcon call.
     */
    private static Icon m_DiskPoolOrganizerNodeIcon;

    public DiskPoolOrganizerNode(String label, StorageArrayFacade facade)
    {
        super(label, facade);
    }

    public SelectionEvent createSelectionEvent(LogicalViewTree source)
    {
        // Category node, so no single object is associated and the event holds only the fixed
        // codes 27 and 101.
        setAssociated(false);
        return new SelectionEvent(source, 27, 101);
    }

    public int getPopupEventType()
    {
        return 22;
    }

    public boolean matchesNode(AbstractLogicalViewTreeNode otherNode)
    {
        // No per-node data is compared, so every instance of this class matches every other.
        if (otherNode != null && (otherNode instanceof DiskPoolOrganizerNode))
            return true;
        else
            return false;
    }

    protected Icon createIcon()
    {
        if (m_DiskPoolOrganizerNodeIcon == null)
            m_DiskPoolOrganizerNodeIcon = Resource.getIcon("ICON_DISK_POOL_ORGANIZER_NODE");
        return m_DiskPoolOrganizerNodeIcon;
    }


    @Override
    public HTMLDocumentWrapper createPropertiesDocument()
    {
        HTMLDocumentWrapper document = new HTMLDocumentWrapper();
        // The font is raised for the one line and lowered afterwards, so the document ends at its
        // base size.
        document.incrementFontSize();
        document.addTextLine((getToolTipText()));
        document.decrementFontSize();
        return document;
    }

    @Override
    public LogicalViewDetailsPane createDetailsPanel(LogicalView logicalview)
    {
        // The same summary model class serves volume groups in general; here it is built with true
        // as its second argument.
        return new OrganizerNodeSummaryPane(this, logicalview, new VolumeGroupSummaryPaneModel(m_Facade, true));
    }

    @Override
    public String getToolTipText()
    {

        // Only disk-pool volume groups are counted, so other volume group types do not appear in
        // these totals.
        VolumeGroupInfo[] diskPoolArr = m_Facade.getStorageArrayInfo().getVolumeGroupInfos(StorageArrayInfo.VOLUME_GROUP_TYPE.DISK_POOL);
        // Example: three disk pools, one of them not optimal, give 3 and 1; the non-optimal check
        // also receives the storage array info.
        return MessageFormat.format(Resource.getString("TOOLTIP_DISK_POOLS"), new Object[]
                {
                        Integer.valueOf(diskPoolArr.length),
                        Integer.valueOf(SamUtilities.getNonOptimalVolumeGroups(diskPoolArr, m_Facade.getStorageArrayInfo()))
                });
    }
}
