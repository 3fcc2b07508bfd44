package zaltevo.v1080api06.sam.logicalviewtree;

import zaltevo.trace.Trace;
import zaltevo.v1080api06.sam.configuration.physicalview.AssociatedPhysicalComponentsDialog;
import zaltevo.v1080api06.sam.jal.FreeExtentInfo;
import zaltevo.v1080api06.sam.jal.ManagementObjectReference;
import zaltevo.v1080api06.sam.jal.StorageArrayFacade;
import zaltevo.v1080api06.sam.jal.StorageArrayInfo;
import zaltevo.v1080api06.sam.jal.VolumeGroupInfo;
import zaltevo.v1080api06.sam.jal.VolumeInfo;
import zaltevo.v1080api06.sam.profile.VolumeGroupProfile;
import zaltevo.v1080api06.sam.util.FindCriteria;
import zaltevo.v1080api06.sam.util.SelectionEvent;
import zaltevo.v1080api06.sam.volume.VolumeUtils;
import zaltevo.v1080api06.shared.HTMLDocumentWrapper;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.logging.Level;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * This is a derived class of AbstractLogicalViewTreeNode. This is the component
 * placed on volume group nodes in Logical View. The Logical view tree node is
 * basically a pairing of an icon and text.
 *
 */
public class VolumeGroupNode extends AbstractLogicalViewTreeNode {
   /**
     * Stores the different types of Volume Group Icons.
     */
    private static java.util.HashMap m_VolumeGroupIcons = new java.util.HashMap();
    /**
     * Volumes on this volume group
     */
    private VolumeInfo[] m_VolumeInfos;
    /**
     * Free extents on this volume group
     */
    private FreeExtentInfo[] m_FreeExtents;
    /**
     * StorageArray facade
     */
    private StorageArrayFacade m_StorageArrayFacade;
    /**
     * Volume Group State
     */
    private int m_VolumeGroupState;
    /**
     * Volume Group Security type
     */
    private int m_SecurityType;
    /**
     * Is the Volume group Pi Capable
     */
    private boolean m_IsPiCapable;


    /**
     * VolumeGroupNode constructor.
     * @param label The label of the volume group node.
     * @param volumeGroup volume group associated with the volume group node.
     * @param sFacade  StorageArrayFacade.
     */
    public VolumeGroupNode(String label, VolumeGroupInfo volumeGroup, StorageArrayFacade sFacade){
        super(label, volumeGroup, sFacade);

        // Store volumes/free extents on this volume group
        m_StorageArrayFacade = sFacade;
        m_VolumeInfos = sFacade.getStorageArrayInfo().getVolumeInfosInVolGroup(volumeGroup.getVolumeGroupRef());
        m_FreeExtents = sFacade.getStorageArrayInfo().getFreeExtentInfosInVolGroup(volumeGroup.getVolumeGroupRef());
        m_VolumeGroupState = volumeGroup.getVolumeGroupState(m_StorageArrayFacade.getStorageArrayInfo());
        m_SecurityType = volumeGroup.getSecurityType().getValue();
        // Determine if the volume group is DA capable
        m_IsPiCapable = VolumeUtils.isFeatureSupported(m_StorageArrayFacade.getStorageArrayInfo(), 22) &&
            volumeGroup.getProtectionInformationCapabilities().getProtectionInformationCapable();

        m_CurrentIcon = createIcon();
    }

    /**
     * Creates the properties document for the current node.
     * @return a properties document for the node.
     */
    public HTMLDocumentWrapper createPropertiesDocument(){
        HTMLDocumentWrapper doc = new HTMLDocumentWrapper();
        VolumeGroupProfile profile = new VolumeGroupProfile(m_Facade.getStorageArrayInfo());

        ActionListener actionListener = new ActionListener(){
            public void actionPerformed(ActionEvent evt){
                new AssociatedPhysicalComponentsDialog(m_SelectionEvent, getUserObject(), m_Parent, m_Facade, m_HelpBroker).showDialog(m_Parent, true);
            }
        };

        profile.addVolumeGroupReportWithLinkFor((VolumeGroupInfo)getUserObject(), doc, actionListener);
        return doc;
    }

    /**
     * Creates the icon for this node.
     * @return icon.
     */
    public Icon createIcon() {
        switch (m_VolumeGroupState) {
            case 1 :
                return getVolumeGroupIcon("ICON_VOLUME_GROUP_OPTIMAL", true);
            case 2 :
                return getVolumeGroupIcon("ICON_VOLUME_GROUP_CONTINGENT", false);
            case 3 :
            case 7 :
                return getVolumeGroupIcon("ICON_VOLUME_GROUP_EXPORTED", false);
            case 4 :
                return getVolumeGroupIcon("ICON_GHOST_VOLUME_GROUP", false);
            case 5 :
                return getVolumeGroupIcon("ICON_VOLUME_GROUP_DEGRADED", true);
            case 6 :
                return getVolumeGroupIcon("ICON_VOLUME_GROUP_FAILED", true);
            default :
                // Unknown volume group state!
                Trace.println(79, Level.WARNING, "Unexpected Volume Group State : " + m_VolumeGroupState);
                return getVolumeGroupIcon("ICON_VOLUME_GROUP_OFFLINE_LVIEW", false);
        }
    }

    /**
     * Creates the SelectionEvent for this node.
     * @param cause The LogicalViewTree that initiated the selection.
     * @return The SelectionEvent the node has created.
     */
    public SelectionEvent createSelectionEvent(LogicalViewTree cause) {
        setAssociated(true);
        return new SelectionEvent(cause, (VolumeGroupInfo)getUserObject());
    }

    /**
     * Get the type of popup associated with events to be fired for this node.
     * @return an Integer which identifies the type of popup.
     */
    public int getPopupEventType(){
        return 4;
    }

    /**
     * Determines if this node is a volume group node.
     * @return true; this is a volume group node.
     */
    public boolean isVolumeGroup(){
        return true;
    }

    /**
     * Returns user assigned label of the associated volume group.
     */
    public String getUserAssignedLabel(){
        return ((VolumeGroupInfo)getUserObject()).getUserAssignedLabel();
    }

    /**
     * Set volume group state for the node
     * @param state state of the volume group
     */
    public void setVolumeGroupState(int state){
        m_VolumeGroupState = state;
    }

    // See javadoc in AbstractLogicalViewTreeNode.
    public boolean matchesCriteria(FindCriteria criteria) {
        return matchesCriteria(criteria, getUserAssignedLabel().toLowerCase());
    }

    /**
     * Returns the set of objects that this node has associations with.
     */
    public Object[] getAssociationObjects() {
        if (m_VolumeInfos == null || m_VolumeInfos.length == 0)
            return m_FreeExtents;
        else
            return m_VolumeInfos;
    }

    /**
     * Get the tooltip text for the node.
     * @returns security and PI information followed by the volume group state
     */
    public String getToolTipText() {
        String tooltip = "";
        boolean showTooltip = false;
        boolean isPiSupported = false;

        if (m_VolumeGroupState == 1 ||
            m_VolumeGroupState == 5 ||
            m_VolumeGroupState == 6){
            showTooltip = true;
            isPiSupported = VolumeUtils.isPIFeatureSupported(m_StorageArrayFacade.getStorageArrayInfo());
        }

        if(showTooltip){
            if(m_SecurityType == 2)
                tooltip = tooltip + Resource.getString("TOOLTIP_VG_SECURITY_CAPABLE");
            else if(m_SecurityType == 3)
                tooltip = tooltip + Resource.getString("TOOLTIP_VG_SECURITY_ENABLED");
        }

        // Include PI information for all PI capable Volume groups
        if (isPiSupported && ((VolumeGroupInfo) getUserObject()).getProtectionInformationCapabilities().getProtectionInformationCapable()) {
            tooltip = tooltip + Resource.getString("TOOLTIP_VG_PI_CAPABLE");
        }

        tooltip = tooltip + ((VolumeGroupInfo)getUserObject()).getVolumeGroupStateString(m_VolumeGroupState);

        return tooltip;
    }

    /**
     * Checks for associated object.
     * @return true when the object is associated otherwise false.
     */
    public boolean matchesNode(AbstractLogicalViewTreeNode node){
        if(node == null || !(node instanceof VolumeGroupNode))
            return false;
        if(this == node)
            return true;

        VolumeGroupNode volumeGroupNode = (VolumeGroupNode)node;
        if(getReference().equals(volumeGroupNode.getReference()))
            return true;
        return false;
    }
    /**
     * Get the reference for the volume group node.
     * @returns Volume Group reference for the node
     */
    public ManagementObjectReference getReference(){
        return ((VolumeGroupInfo)getUserObject()).getReference();
    }
    /**
     * Does the object compare.
     * @return either a -1, 0, 1 for less, equal, greater respectively.
     */
    public int compareTo(Object o){
        VolumeGroupInfo currentObject = (VolumeGroupInfo)getUserObject();
        if(!(o instanceof VolumeGroupNode))
            return super.compareTo(o);
        VolumeGroupInfo otherObject = (VolumeGroupInfo)((VolumeGroupNode)o).getUserObject();
        return currentObject.compareTo(otherObject);
    }

    /**
     * Update the information for this node.
     * @param newNode New information for this node.
     */
    public void update(AbstractLogicalViewTreeNode newNode){
        // Update underlying tree object
        super.update(newNode);
        VolumeGroupInfo newVolumeGroupInfo = (VolumeGroupInfo)userObject;
        StorageArrayInfo sai = ((VolumeGroupNode)newNode).m_Facade.getStorageArrayInfo();
        m_VolumeInfos = ((VolumeGroupNode)newNode).m_VolumeInfos;
        m_FreeExtents = sai.getFreeExtentInfosInVolGroup(newVolumeGroupInfo.getVolumeGroupRef());
        m_VolumeGroupState = newVolumeGroupInfo.getVolumeGroupState(sai);
        m_SecurityType = newVolumeGroupInfo.getSecurityType().getValue();

        m_CurrentIcon = createIcon();
    }

    /**
     * get volume group security icon
     * @param baseName - the base of the ICON name property
     * @returns Icon of the volume group
     */
    private Icon getVolumeGroupIcon(String baseName, boolean includeSecurityIcons)
    {
        String iconName = baseName;

        if (includeSecurityIcons) {
            // Include PI information for all PI capable Volume groups
            if (m_IsPiCapable) {
                iconName = iconName.concat("_DA");
            }

            if (m_SecurityType == 3) {
                iconName = iconName.concat("_SECURITY_ENABLED");
            } else if (m_SecurityType == 2) {
                iconName = iconName.concat("_SECURITY_CAPABLE");
            }
        }

        synchronized (m_VolumeGroupIcons) {
            // Check for cached icon with the specific name
            Icon icon = (Icon) m_VolumeGroupIcons.get(iconName);
            if (icon != null) {
                return icon;
            }
        }

        ImageIcon icon = Resource.getIcon(iconName);
        if (icon != null) {
            // Should put in the hash table
            synchronized (m_VolumeGroupIcons) {
                m_VolumeGroupIcons.put(iconName, icon);
            }
        } else {
            Trace.println(79, Level.SEVERE, "Missing icon resource : " + iconName);
        }

        return icon;
    }
}
