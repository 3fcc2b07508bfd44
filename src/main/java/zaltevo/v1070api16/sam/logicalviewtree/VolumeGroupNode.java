package zaltevo.v1070api16.sam.logicalviewtree;

import zaltevo.trace.Trace;
import zaltevo.v1070api16.sam.configuration.physicalview.AssociatedPhysicalComponentsDialog;
import zaltevo.v1070api16.sam.jal.FreeExtentInfo;
import zaltevo.v1070api16.sam.jal.ManagementObjectReference;
import zaltevo.v1070api16.sam.jal.StorageArrayFacade;
import zaltevo.v1070api16.sam.jal.StorageArrayInfo;
import zaltevo.v1070api16.sam.jal.VolumeGroupInfo;
import zaltevo.v1070api16.sam.jal.VolumeInfo;
import zaltevo.v1070api16.sam.profile.VolumeGroupProfile;
import zaltevo.v1070api16.sam.util.FindCriteria;
import zaltevo.v1070api16.sam.util.SelectionEvent;
import zaltevo.v1070api16.shared.HTMLDocumentWrapper;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;
import java.util.HashMap;
import java.util.logging.Level;

import javax.swing.Icon;

/** 
 * The node definition for storage array logical view tree.
 *  <b>Objects of this type should NOT be created by a Developer.</b> 
 *  See <code>LogicalViewTreeNode</code>
 */
public class VolumeGroupNode extends AbstractLogicalViewTreeNode {

    private static HashMap<String, Icon> m_VolumeGroupIcons = new HashMap<String, Icon>();

    private VolumeInfo[] m_VolumeInfos;
    private FreeExtentInfo[] m_FreeExtents;
    private int m_VolumeGroupState;
    private int m_SecurityType;

/** 
 * VolumeGroupNode default constructor.
 * @param newUniqueID String.
 * @param newObject Object to be associated with the node.
 * @param facade StorageArrayFacade with the configuration information to be applied.
 */
    public VolumeGroupNode(String newUniqueID, VolumeGroupInfo newObject, StorageArrayFacade facade) {
        super(newUniqueID, newObject, facade);
        
        //assign temporary volume list 
        m_VolumeInfos = facade.getStorageArrayInfo().getVolumeInfosInVolGroup(
            newObject.getVolumeGroupRef());

        m_FreeExtents = facade.getStorageArrayInfo().getFreeExtentInfosInVolGroup(
        newObject.getVolumeGroupRef());
        
        m_VolumeGroupState = newObject.getVolumeGroupState(facade.getStorageArrayInfo());
        
        m_SecurityType = newObject.getSecurityType().getValue();
        
        m_CurrentIcon = createIcon();
    }

/** 
 * Implementation of superclass method.
 * See superclass method for more info.
 */
    public HTMLDocumentWrapper createPropertiesDocument() {
        
        HTMLDocumentWrapper volumeGroupPropertiesDocument = new HTMLDocumentWrapper();

        VolumeGroupProfile volumeGroupProfile =
            new VolumeGroupProfile(m_Facade.getStorageArrayInfo());
        
        ActionListener listener = new ActionListener () {
            public void actionPerformed(ActionEvent e) {
                //invoke the Associated Physical Components Dialog for the parent
                // object and make the list appear
                AssociatedPhysicalComponentsDialog associatedComponentsDialog = new AssociatedPhysicalComponentsDialog(
                    m_SelectionEvent, getUserObject(), m_Parent, m_Facade, m_HelpBroker);
                associatedComponentsDialog.showDialog(m_Parent, true);
            }
        };
        volumeGroupProfile.addVolumeGroupReportWithLinkFor((VolumeGroupInfo)getUserObject(),
            volumeGroupPropertiesDocument, listener);
        
        return volumeGroupPropertiesDocument;
    }

    /** Creates the appropriate volume group icon for the node.
     *	@return The appropriate icon.
     */
    public Icon createIcon() {
        switch (m_VolumeGroupState) {
            case 1: {        
                return getVolumeGroupIcon("ICON_VOLUME_GROUP_OPTIMAL", true);
        }
            case 2: {        
                return getVolumeGroupIcon("ICON_VOLUME_GROUP_CONTINGENT", false);
        }
            case 3:
        case 7: {
                return getVolumeGroupIcon("ICON_VOLUME_GROUP_EXPORTED", false);
        }
            case 4: {
            return getVolumeGroupIcon("ICON_GHOST_VOLUME_GROUP", false);
        }
            case 5: {
            return getVolumeGroupIcon("ICON_VOLUME_GROUP_DEGRADED", true);
        }
            case 6: {
            return getVolumeGroupIcon("ICON_VOLUME_GROUP_FAILED", true);
        }
            default: {
                if (Trace.isTracing(79))
                    Trace.println(79,
                        Level.WARNING,
                        "Unexpected Volume Group State : "+ m_VolumeGroupState);

            return getVolumeGroupIcon("ICON_VOLUME_GROUP_OFFLINE_LVIEW", false);
        }
        }
    }

/** 
 * Implementation of superclass method.
 * See superclass method for more info.
 */
    public SelectionEvent createSelectionEvent(LogicalViewTree logicalViewTree) {
        // Set this node's association status to true.
        setAssociated(true);
        return new SelectionEvent(logicalViewTree, (VolumeGroupInfo)getUserObject());
    }

/** 
 * Implementation of superclass method.
 * See superclass method for more info.
 */
    public int getPopupEventType() {
        return 4;
    }
    
    /**
     * Return whether or not the object represented by the node is a
     * volume group. 
     *	@return boolean always true for this node.
     */
    public boolean isVolumeGroup() {
        return true;
    }

    /**
     * Used to return the user assigned name of the Object
     * associated with this node.
     *	@return The user assigned label of the associated object.
     */
    public String getUserAssignedLabel() {
        return((VolumeGroupInfo)getUserObject()).getUserAssignedLabel();
    }

    /**
      * This is installed for dynamic updates
      * @param volumeGroupState  The new State 
     */
    public void setVolumeGroupState (
        int volumeGroupState) {
        m_VolumeGroupState = volumeGroupState;
    }

/**
  * Attempts to match the given find criteria to this node
  *	@param findCriteria FindCriteria to be used for matching.
  *	@return Boolean to indicate success or failure to find a match.
  */
    public boolean matchesCriteria(FindCriteria findCriteria) {
        return matchesCriteria(findCriteria, getUserAssignedLabel().toLowerCase());
    }

/**
  * Ask the volume group for a collection of objects that can be associated in some way to its usage.
  *	@return Object Any object that can be associated with this node.
  */
    public Object[] getAssociationObjects() {


        // Return the temporary volume info list for the collection of objects
        if ( m_VolumeInfos == null || m_VolumeInfos.length == 0 )
            return m_FreeExtents;

        return m_VolumeInfos;
    }

/** 
 * Implementation of superclass method.
 * See superclass method for more info.
 */
    public String getToolTipText() {
        String volumeGroupStateString = null;
        
        boolean volumeGroupOffline = false;
        
        if (m_VolumeGroupState == 1 ||
            m_VolumeGroupState == 5 ||
            m_VolumeGroupState == 6)
            volumeGroupOffline = true;
        volumeGroupStateString = ((VolumeGroupInfo)getUserObject()).getVolumeGroupStateString(m_VolumeGroupState);
        
        if (volumeGroupOffline) {        
            if (m_SecurityType == 2)
                volumeGroupStateString = MessageFormat.format(Resource.getString("TOOLTIP_VG_SECURITY_CAPABLE"), volumeGroupStateString);
            else if (m_SecurityType == 3)
                volumeGroupStateString = MessageFormat.format(Resource.getString("TOOLTIP_VG_SECURITY_ENABLED"), volumeGroupStateString);
        }
        
        return volumeGroupStateString;
    }

/** 
 * Implementation of superclass method.
 * See superclass method for more info.
 */
    public boolean matchesNode(AbstractLogicalViewTreeNode node) {
        if(node == null || !(node instanceof VolumeGroupNode))
            return false;

        // Shortcut: They are the same object
        if(this == node)
            return true;

        VolumeGroupNode cnode = (VolumeGroupNode)node;
        if(getReference().equals(cnode.getReference()))
            return true;
        else
            return false;
    }
/** 
 * Returns the reference of the <code>VolumeGroup</code>
 *	associated with the node.
 * @return ManagementObjectReference
 */
    public ManagementObjectReference getReference() {
        VolumeGroupInfo volumeGroup = (VolumeGroupInfo)getUserObject();
        return volumeGroup.getReference();
    }

/** 
 * Implementation of superclass method.
 * See superclass method for more info.
 */
     public int compareTo(Object o) {
        VolumeGroupInfo volumeGroupInfo2 = null;
        VolumeGroupInfo volumeGroupInfo1 = (VolumeGroupInfo)getUserObject();
        if(!(o instanceof VolumeGroupNode))
            return super.compareTo(o);
        volumeGroupInfo2 = (VolumeGroupInfo)((VolumeGroupNode)o).getUserObject();
        return volumeGroupInfo1.compareTo(volumeGroupInfo2);
    }

/** 
 * Implementation of superclass method.
 * See superclass method for more info.
 */
    public void update(AbstractLogicalViewTreeNode node) {
        super.update(node);

        VolumeGroupInfo volumeGroupInfo1 = (VolumeGroupInfo)this.userObject;
        VolumeGroupNode volumeGroupNode1 = (VolumeGroupNode)node;
        StorageArrayInfo storageArrayInfo2 = volumeGroupNode1.m_Facade.getStorageArrayInfo();
        
        // assign temporary volume list
        m_VolumeInfos = volumeGroupNode1.m_VolumeInfos;
        
        m_FreeExtents = storageArrayInfo2.getFreeExtentInfosInVolGroup (volumeGroupInfo1.getVolumeGroupRef());
        
        m_VolumeGroupState = volumeGroupInfo1.getVolumeGroupState(storageArrayInfo2);
        
        m_SecurityType = volumeGroupInfo1.getSecurityType().getValue();
        
        m_CurrentIcon = createIcon(); 
    }
    
    private Icon getVolumeGroupIcon(String iconString, boolean secure) {        
        
        if (secure) {
            if (m_SecurityType == 3)
                iconString = iconString.concat("_SECURITY_ENABLED");
            else if (m_SecurityType == 2)
                iconString = iconString.concat("_SECURITY_CAPABLE");
        }
        
        Icon icon;
        
        // First attempt to get the icon from the cache
        synchronized (m_VolumeGroupIcons) {            
            icon = m_VolumeGroupIcons.get(iconString);
            if (icon != null)
                return icon; 
        }
        
        // Icon was not found in cache.  Attempt to get it from resource file
        icon = Resource.getIcon(iconString);
        if (icon != null) {
            // add icon to cache
            synchronized (m_VolumeGroupIcons) {                
                m_VolumeGroupIcons.put(iconString, icon);
            }
        }
        else {
            if (Trace.isTracing(79)) 
                Trace.println(79, "Missing icon resource : " + iconString);            
        }
                        
        return icon;
    }
    
}
