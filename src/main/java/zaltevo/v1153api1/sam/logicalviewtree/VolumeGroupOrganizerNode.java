/*
 * Organizer node that sits above the legacy volume groups in the logical view. Its tooltip, which
 * is also the body of its properties document, is rebuilt on each call from the facade's current
 * array info. It shows the number of legacy volume groups and the result of
 * getNonOptimalVolumeGroups for them. Selecting it produces an event with fixed codes and no user
 * object, and its details pane is a summary backed by VolumeGroupSummaryPaneModel.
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

public class VolumeGroupOrganizerNode extends AbstractLogicalViewTreeNode {
	
    /**
     * Loaded on the first createIcon call and then shared by all instances, with no locking around
     * the null check.
     */
    private static Icon m_VolumeGroupOrganizerNodeIcon = null;
    
    public VolumeGroupOrganizerNode(String label, StorageArrayFacade facade) {
        super(label, facade);
    }

    public SelectionEvent createSelectionEvent(LogicalViewTree source) {
        // Marked not associated, and the event carries the fixed codes 16 and 101 instead of a
        // domain object.
        setAssociated(false);
        return new SelectionEvent(source, 16, 101);
    }

    public int getPopupEventType() {
        return 5;
    }

    public boolean matchesNode(AbstractLogicalViewTreeNode otherNode) {
        if ((otherNode == null) || !(otherNode instanceof VolumeGroupOrganizerNode)){
            return false;
        }
        // Any two organizer nodes of this type match, since only the type is checked.
        return true;
    }
    protected Icon createIcon() {
        if (m_VolumeGroupOrganizerNodeIcon == null) {
            m_VolumeGroupOrganizerNodeIcon = Resource.getIcon("ICON_VOLUME_GROUP_ORG_NODE");
        }
        return m_VolumeGroupOrganizerNodeIcon;
    }

    public HTMLDocumentWrapper createPropertiesDocument() {
        HTMLDocumentWrapper document = new HTMLDocumentWrapper();
        // The font size is raised only around the single tooltip line and then restored.
        document.incrementFontSize();
        document.addTextLine(getToolTipText());
        document.decrementFontSize();
        return document;
    }

    public String getToolTipText(){
        // Only legacy-type groups are counted, and the same array is passed to the non-optimal
        // count so both numbers describe one set.
        VolumeGroupInfo[] volumeGroups = m_Facade.getStorageArrayInfo().getVolumeGroupInfos(StorageArrayInfo.VOLUME_GROUP_TYPE.LEGACY);
        return MessageFormat.format(Resource.getString("TOOLTIP_VOLUME_GROUP_NODE"), 
                new Object[] { volumeGroups.length, SamUtilities.getNonOptimalVolumeGroups(volumeGroups, m_Facade.getStorageArrayInfo()) });
    }
    
    public void update(AbstractLogicalViewTreeNode targetNode){
        super.update(targetNode);
    }
    
    public LogicalViewDetailsPane createDetailsPanel(LogicalView logicalview){
        return new OrganizerNodeSummaryPane(this, logicalview, new VolumeGroupSummaryPaneModel(m_Facade, false));
    }
}
