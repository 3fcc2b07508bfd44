/*
 * Tree node for one VolumeGroupInfo that is either a disk pool or a legacy volume group. It
 * branches on isDiskPool to choose its properties report, child ordering, icon set, popup type and
 * progress panel. The constructor takes a snapshot of three values: PI feature support, the group
 * state code and the security type. createIcon, getIcon and getToolTipText read that snapshot, and
 * update copies it from a freshly built node. Icons are looked up by a composed resource name and
 * cached in a static map shared by every instance. The disk pool report asks the array for
 * thin-volume consumed capacity and is expected to run off the event dispatch thread.
 */
package zaltevo.v1153api1.sam.logicalviewtree;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1153api1.sam.configuration.DiskPoolActionPanel;
import zaltevo.v1153api1.sam.configuration.physicalview.AssociatedPhysicalComponentsDialog;
import zaltevo.v1153api1.sam.jal.ManagementObjectReference;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.VolumeGroupInfo;
import zaltevo.v1153api1.sam.profile.ProfileUtil;
import zaltevo.v1153api1.sam.profile.VolumeGroupProfile;
import zaltevo.v1153api1.sam.storage.AssociatedDrivesDialog;
import zaltevo.v1153api1.sam.storage.AssociatedVolumesDialog;
import zaltevo.v1153api1.sam.util.FindCriteria;
import zaltevo.v1153api1.sam.util.SelectionEvent;
import zaltevo.v1153api1.sam.volume.VolumeUtils;
import zaltevo.v1153api1.shared.HTMLDocumentWrapper;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.logging.Level;

import javax.swing.Icon;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * 
 * This class represents a disk pool or a legacy volume group 
 *
 */

public class VolumeGroupNode extends AbstractLogicalViewTreeNode {
    private static final TraceComponent TRACE_COMPONENT = Trace.getComponent(8);
    
    
    /**
     * Cache keyed by the full composed icon name, including any "_DA" or security suffix, shared
     * by all instances; each access synchronizes on the map itself.
     */
    private static HashMap<String, Icon> m_Icons = new HashMap<String, Icon>();
    /**
     * State code snapshot from VolumeGroupInfo that selects the icon and tooltip; it changes only
     * through update.
     */
    private int m_VolumeGroupState;
    private int m_SecurityType;
    private boolean m_IsPiSupported;
    
    public VolumeGroupNode(String label, VolumeGroupInfo volumeGroup, StorageArrayFacade facade) {
        super(label, volumeGroup, facade);
        // Taken once here; getIcon and getToolTipText consult the group's PI capability only when
        // this is true.
        m_IsPiSupported = VolumeUtils.isFeatureSupported(facade.getStorageArrayInfo(), 22);
        m_VolumeGroupState = volumeGroup.getVolumeGroupState(facade.getStorageArrayInfo());
        m_SecurityType = volumeGroup.getSecurityType().getValue();
        
        // Must come after the three fields are set because createIcon and getIcon read them;
        // earlier, the state would still be 0 and fall to the default icon branch.
        m_CurrentIcon = createIcon();
    }
    
    public HTMLDocumentWrapper createPropertiesDocument() {
        if (!((VolumeGroupInfo)getUserObject()).isDiskPool()) {
            return createVolumeGroupProperties();
        } else {
            return createDiskPoolProperties();
        }
    }
    
    @Override
    public int findInsertLocationFor(AbstractLogicalViewTreeNode newChild) {
        if (!((VolumeGroupInfo)getUserObject()).isDiskPool()) {
            return super.findInsertLocationFor(newChild);
        } else {
            // Disk pools put free extent nodes at index 0 and every other child in label order,
            // skipping free extents while scanning. Example: children [FreeExtent, "A", "C"] and
            // new label "B": i=0 is skipped, "A" is not greater, "C" is greater, so the loop
            // breaks and returns 2. If no label is greater, i ends at getChildCount() and the
            // child is appended.
            if (newChild instanceof FreeExtentNode) {
                return 0;  // disk pool free extents always go first
            } else {
                int i = 0;
                for (i = 0; i < getChildCount(); i++) {
                    AbstractLogicalViewTreeNode existingChild = (AbstractLogicalViewTreeNode)getChildAt(i);
                    if (!(existingChild instanceof FreeExtentNode)) {
                        if (existingChild.getLabel().compareTo(newChild.getLabel())>0) {
                            break;
                        }
                    }
                }
                return i;
            }
        }
    } 
    
    
    private HTMLDocumentWrapper createVolumeGroupProperties(){
        final HTMLDocumentWrapper document = new HTMLDocumentWrapper(); 

        VolumeGroupProfile volumeProfile = new VolumeGroupProfile(m_Facade);
        
        // A legacy group report has one kind of link, so the listener ignores the action command
        // and always opens the physical components dialog.
        ActionListener linkListener = new ActionListener(){
           public void actionPerformed(ActionEvent actionEvent){
               new AssociatedPhysicalComponentsDialog(m_SelectionEvent, getUserObject(), m_Parent, m_Facade, m_HelpBroker).showDialog(m_Parent, true);
           }
        };
        volumeProfile.addVolumeGroupReportWithLinkFor((VolumeGroupInfo)getUserObject(), document, linkListener);   
          
        return document;
 
    }
    
    private HTMLDocumentWrapper createDiskPoolProperties(){
        final HTMLDocumentWrapper document = new HTMLDocumentWrapper(); 
        
        VolumeGroupProfile diskPoolProfile = new VolumeGroupProfile(m_Facade);
        
        // The capacity lookup below can throw ManagementOperationFailedException, and this method
        // is expected to run off the Swing event dispatch thread. The check only fires when
        // assertions are enabled.
        assert !SwingUtilities.isEventDispatchThread();
        
        try {
            diskPoolProfile.setConsumedCapacityMap(ProfileUtil.buildThinVolumeConsumedCapacityMap(m_Facade, ProfileUtil.getThinVolumesFor((VolumeGroupInfo)getUserObject(), m_Facade.getStorageArrayInfo())));
        } catch (ManagementOperationFailedException e) {
            // On failure the warning is logged and the report is still built, just without a
            // consumed-capacity map being set.
            Trace.getComponent(120).printStackTrace(Level.WARNING, e);
        }
        
        ActionListener linkListener = new ActionListener(){
            public void actionPerformed(ActionEvent actionEvent){
                // Links are dispatched by action command. The first test ignores case, the other
                // two are exact, and an unrecognised command does nothing.
                if (actionEvent.getActionCommand().equalsIgnoreCase("AssociatedVolumes")){
                    new AssociatedVolumesDialog(m_Parent, m_Facade, (VolumeGroupInfo)getUserObject()).setVisible(true);
                } else if (actionEvent.getActionCommand().equals("AssociatedDrives")) {
                    new AssociatedDrivesDialog(m_Parent, m_Facade, (VolumeGroupInfo)getUserObject()).setVisible(true);
                } else if (actionEvent.getActionCommand().equals("ViewPhysicalComponents")) {
                    new AssociatedPhysicalComponentsDialog(m_SelectionEvent, getUserObject(), m_Parent, m_Facade, m_HelpBroker).showDialog(m_Parent, true);
                }    
            }
         };
         diskPoolProfile.addDiskPoolReportWithLinkFor((VolumeGroupInfo)getUserObject(), document,  linkListener);
        
        return document;
    } 
    
    public Icon createIcon() {
        if (getUserObject() != null && ((VolumeGroupInfo)getUserObject()).isDiskPool()){
            // Disk pools know states 1, 4, 5 and 6, and any other code logs a warning and shows
            // the missing icon. Only the optimal, degraded and failed names pass true, so only
            // they get the PI and security suffixes.
            switch (m_VolumeGroupState) {
            case 1:
                return getIcon("ICON_DISK_POOL_OPTIMAL", true); 
            case 4:
                return getIcon("ICON_DISK_POOL_MISSING", false);
            case 5:
                return getIcon("ICON_DISK_POOL_DEGRADED", true);
            case 6:
                return getIcon("ICON_DISK_POOL_FAILED", true);
            default:
                TRACE_COMPONENT.println(Level.WARNING, "Unexpected Disk Pool State: {0}", new Object[] { m_VolumeGroupState });
                return getIcon("ICON_DISK_POOL_MISSING", false);
            } 
        } else {
            switch (m_VolumeGroupState) {
            case 1:
                return getIcon("ICON_VOLUME_GROUP_OPTIMAL", true); 
            case 2:
                return getIcon("ICON_VOLUME_GROUP_CONTINGENT", false);
            case 3:
            // States 3 and 7 share the exported icon.
            case 7:
                return getIcon("ICON_VOLUME_GROUP_EXPORTED", false);
            case 4:
                return getIcon("ICON_GHOST_VOLUME_GROUP", false);
            case 5:
                return getIcon("ICON_VOLUME_GROUP_DEGRADED", true);
            case 6:
                return getIcon("ICON_VOLUME_GROUP_FAILED", true);
            default:
                TRACE_COMPONENT.println(Level.WARNING, "Unexpected Volume Group State: {0}", new Object[] { m_VolumeGroupState });
                return getIcon("ICON_VOLUME_GROUP_OFFLINE_LVIEW", false);
            }    
        }
    }

    @Override
    public SelectionEvent createSelectionEvent(LogicalViewTree source) {
        // Marks this node associated before building an event that carries its VolumeGroupInfo.
        setAssociated(true);
        return new SelectionEvent(source, (VolumeGroupInfo)getUserObject());
    }
    
    public int getPopupEventType() {
        if (((VolumeGroupInfo)getUserObject()).isDiskPool()){
            // Disk pools and legacy groups return different popup types, 23 and 4.
            return 23;
        }
        return 4;
    }
    
    public boolean isVolumeGroup() {
        return true;
    }
    
    public String getUserAssignedLabel(){
        return ((VolumeGroupInfo)this.getUserObject()).getUserAssignedLabel();
    }
    

    public boolean matchesCriteria(FindCriteria criteria) {
        // The user label is lowercased before the superclass two-argument overload does the
        // matching.
        String nodeUserLabel = getUserAssignedLabel().toLowerCase();
        return matchesCriteria(criteria, nodeUserLabel); // super class method   
    }
    
    public String getToolTipText() {
        String vgState = new String();
        boolean checkSecurity = false;
        boolean checkPiCapable = false;
        
        // Security and PI prefixes are added only for states 1, 5 and 6, the same states whose
        // icons take suffixes. Example: state 5, security type 3, PI supported and capable gives
        // the SECURITY_ENABLED text, then PI_CAPABLE, then the state string. Security types other
        // than 2 or 3 add nothing.
        if ((m_VolumeGroupState == 1) 
                || (m_VolumeGroupState == 5)
                || (m_VolumeGroupState == 6)) { 
            checkSecurity = true;
            if (m_IsPiSupported) 
                checkPiCapable = true;
        }
        
        if (checkSecurity) {
            if (m_SecurityType == 2) 
                vgState = vgState + Resource.getString("TOOLTIP_VG_SECURITY_CAPABLE");
            else if (m_SecurityType == 3)
                vgState = vgState + Resource.getString("TOOLTIP_VG_SECURITY_ENABLED");
        } 
        
        if ((checkPiCapable) 
                && (((VolumeGroupInfo)getUserObject()).getProtectionInformationCapabilities().getProtectionInformationCapable()))
            vgState = vgState + Resource.getString("TOOLTIP_VG_PI_CAPABLE");
        
        vgState =  vgState + ((VolumeGroupInfo)getUserObject()).getVolumeGroupStateString(m_VolumeGroupState);
        
        return vgState;
    }
    
    public boolean matchesNode(AbstractLogicalViewTreeNode otherNode) {
        if ((otherNode == null) || !(otherNode instanceof VolumeGroupNode)){
            return false;
        }
        
        if (this == otherNode) {
            return true;
        }
        
        VolumeGroupNode otherVolumeGroupNode = (VolumeGroupNode)otherNode;
        
        // Nodes built separately for the same array object match because the comparison uses the
        // management object reference, not node identity.
        if (getReference().equals(otherVolumeGroupNode.getReference())){
            return true;
        }
        
        return false;
    }  
    
    private ManagementObjectReference getReference() {
        return ((VolumeGroupInfo)getUserObject()).getReference();
    }
    
    public int compareTo(Object otherObject) {
        VolumeGroupInfo otherGroup = null;
        VolumeGroupInfo thisGroup = (VolumeGroupInfo)this.getUserObject();
        // Two volume group nodes are ordered by VolumeGroupInfo.compareTo, and any other object
        // falls back to the superclass ordering.
        if (otherObject instanceof VolumeGroupNode) {
            VolumeGroupNode otherNode = (VolumeGroupNode)otherObject;
            otherGroup = (VolumeGroupInfo)otherNode.getUserObject();
            return thisGroup.compareTo(otherGroup);
        } 
        return super.compareTo(otherObject);
    }
    
    public void update(AbstractLogicalViewTreeNode newNode) {
        super.update(newNode);    
        // newNode must be a VolumeGroupNode, otherwise this cast throws ClassCastException. The
        // snapshot fields are copied so that later tooltip and icon calls reflect the new node.
        VolumeGroupNode newVolumeGroupNode = (VolumeGroupNode)newNode;
        
        m_IsPiSupported = newVolumeGroupNode.m_IsPiSupported; 
        m_VolumeGroupState = newVolumeGroupNode.m_VolumeGroupState;
        m_SecurityType = newVolumeGroupNode.m_SecurityType;
    }
    
    public JPanel createProgressBarPanel(){
         VolumeGroupInfo volumeGroupInfo = (VolumeGroupInfo)getUserObject();
        // Only disk pools get an action panel, and legacy groups yield null.
        if (!volumeGroupInfo.isDiskPool()) {return null;}

        return new DiskPoolActionPanel(m_Parent, m_Facade, volumeGroupInfo);

    }
    
    private Icon getIcon(String iconName, boolean checkSecurity) {
        String fullIconName = iconName;
        
        // Example name: "ICON_DISK_POOL_DEGRADED" with PI supported and capable and security type
        // 3 becomes "ICON_DISK_POOL_DEGRADED_DA_SECURITY_ENABLED". "_DA" is always appended before
        // the security suffix.
        if (checkSecurity) {
            if ((m_IsPiSupported) 
                    && (((VolumeGroupInfo)getUserObject()).getProtectionInformationCapabilities().getProtectionInformationCapable()))
                fullIconName = fullIconName.concat("_DA");
            
            if (m_SecurityType == 3) 
                fullIconName = fullIconName.concat("_SECURITY_ENABLED");
            else if (m_SecurityType == 2) 
                fullIconName = fullIconName.concat("_SECURITY_CAPABLE");
        }
           
        Icon icon = null;
        synchronized (m_Icons) {
            icon = m_Icons.get(fullIconName);
            if (icon != null) return icon;
        }
        // The resource is loaded outside the lock, so concurrent misses for one name may each load
        // it, and the last put wins.
        icon = Resource.getIcon(fullIconName);
        if (icon != null) {
            synchronized (m_Icons) {
                m_Icons.put(fullIconName, icon);
            }
        } else {
            // A missing resource is not cached, so every later call retries the load, logs again
            // and returns null.
            TRACE_COMPONENT.println(Level.SEVERE, "Missing icon resource : {0}", new Object[] { fullIconName });
        }
        return icon;
    }
}
