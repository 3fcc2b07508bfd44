package zaltevo.v1070api16.sam.logicalviewtree;

import zaltevo.trace.Trace;
import zaltevo.v1070api16.sam.configuration.ActionProgressPanel;
import zaltevo.v1070api16.sam.configuration.VolumeActionProgressPanel;
import zaltevo.v1070api16.sam.configuration.physicalview.AssociatedPhysicalComponentsDialog;
import zaltevo.v1070api16.sam.jal.ManagementObjectReference;
import zaltevo.v1070api16.sam.jal.StorageArrayFacade;
import zaltevo.v1070api16.sam.jal.StorageArrayInfo;
import zaltevo.v1070api16.sam.jal.VolumeCopyInfo;
import zaltevo.v1070api16.sam.jal.VolumeInfo;
import zaltevo.v1070api16.sam.jal.VolumeInterface;
import zaltevo.v1070api16.sam.jal.VolumeModification;
import zaltevo.v1070api16.sam.jal.VolumeRole;
import zaltevo.v1070api16.sam.jal.VolumeType;
import zaltevo.v1070api16.sam.profile.VolumeCopyProfile;
import zaltevo.v1070api16.sam.profile.VolumeProfile;
import zaltevo.v1070api16.sam.util.FindCriteria;
import zaltevo.v1070api16.sam.util.SelectionEvent;
import zaltevo.v1070api16.shared.HTMLDocumentWrapper;
import zaltevo.v1070api16.symbol.RAIDLevel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.logging.Level;

import javax.swing.Icon;

/** 
 * The node definition for storage array logical view tree.
 *  <b>Objects of this type should NOT be created by a Developer.</b> 
 *  See <code>LogicalViewTreeNode</code>
 */
public class VolumeNode extends AbstractLogicalViewTreeNode {

    // static icons shared by all volume nodes
    private static Icon m_VolumeOptimal = Resource.getIcon("ICON_VOLUME_OPTIMAL");
    private static Icon m_VolumeOffline = Resource.getIcon("ICON_VOLUME_OFFLINE");
    private static Icon m_VolumeDegraded = Resource.getIcon("ICON_VOLUME_DEGRADED");
    private static Icon m_VolumeFailed = Resource.getIcon("ICON_VOLUME_FAILED");
    private static Icon m_VolumeImpaired = Resource.getIcon("ICON_VOLUME_IMPAIRED");
    
    private boolean m_IsCopyActive;
    private StorageArrayFacade m_StorageArrayFacade;
    private VolumeCopyInfo[] m_VolumeCopies;
    
    /** 
     * VolumeNode default constructor.
     * @param newUniqueID String.
     * @param newVolumeInfo VolumeInfo to be associated with the node.
     * @param newFacade StorageArrayFacade where the vol resides
     */
    public VolumeNode(String newUniqueID, VolumeInfo newVolumeInfo, StorageArrayFacade newFacade) {
        super(newUniqueID, newVolumeInfo, newFacade);
    
        m_IsCopyActive = false;
        m_StorageArrayFacade = newFacade;
        m_VolumeCopies = m_StorageArrayFacade.getStorageArrayInfo().getVolumeCopyInfosFor(newVolumeInfo.getVolumeRef());
        if (true == testForActiveCopy(m_VolumeCopies)) {
            m_IsCopyActive = true;        
        }
        m_CurrentIcon = createIcon();
    }
    
    /** 
     * Implementation of superclass method.
     * See superclass method for more info.
     */
    public HTMLDocumentWrapper createPropertiesDocument() {
        
        HTMLDocumentWrapper propertiesDocument = new HTMLDocumentWrapper(m_Facade, m_Parent);
        
        // get the volume properties report and put on the document      
        VolumeProfile volumeProfile = new VolumeProfile(m_StorageArrayFacade.getStorageArrayInfo());

        VolumeCopyProfile volumeCopyProfile = new VolumeCopyProfile(m_Facade);

        ActionListener listener = new ActionListener () {
            public void actionPerformed(ActionEvent e) {
                //invoke the Associated Physical Components Dialog for the parent
                // object and make the list appear
                AssociatedPhysicalComponentsDialog associatedComponentsDialog = new AssociatedPhysicalComponentsDialog(
                    m_SelectionEvent, getUserObject(), m_Parent, m_Facade, m_HelpBroker);
                associatedComponentsDialog.showDialog(m_Parent, true);
            }
        };

        volumeProfile.addVolumeReportWithLinkFor(propertiesDocument, (VolumeInfo)getUserObject(), listener, false);
       
        if(m_VolumeCopies != null && m_VolumeCopies.length > 0) {

            Arrays.sort (m_VolumeCopies, new Comparator<VolumeCopyInfo> () {
                public int compare(VolumeCopyInfo copy1, VolumeCopyInfo copy2) {
                    if (copy1.getStatus().getValue() < copy2.getStatus().getValue())
                        return -1;
                    else if (copy1.getStatus().getValue() > copy2.getStatus().getValue())
                        return 1;
                    // Then sort on priority
                    else if (copy1.getCopyPriority().getValue() < copy2.getCopyPriority().getValue())
                        return 1;
                    else if (copy1.getCopyPriority().getValue() > copy2.getCopyPriority().getValue())
                        return -1;
                    else
                        return 0;
                }
            });
        
            propertiesDocument.addNewLine();
            volumeCopyProfile.addVolumeCopyReportPropertiesFor(propertiesDocument, (VolumeInfo)getUserObject(), m_VolumeCopies);
        }
        return propertiesDocument;

    }

    /** Creates the appropriate Volume Progress Bar Panel for the node.
     *	@return The appropriate Volume Progress Bar Panel.
     */
    public ActionProgressPanel createProgressBarPanel() {
        
        // get the VolumeInfo for this node.
        VolumeInfo volumeInfo = (VolumeInfo)getUserObject();

        VolumeActionProgressPanel actionProgressPanel = null;
        
        if (volumeInfo.getAction().getValue() != 1)
        {
            actionProgressPanel = new VolumeActionProgressPanel(m_Parent, m_Facade, volumeInfo);
        }
        
        return actionProgressPanel;
    }

   /** Creates the appropriate icon for the node. (i.e. Optimal, Degraded, Failed)
   *  @return The appropriate icon for the node.
   */
    public Icon createIcon() {

        // Step 1: Get a copy of VolumeInfo object corresponding to this node
        VolumeInfo volume = (VolumeInfo)getUserObject();

        // Step 2: Check if Volume is offline and return appropriate icon
        if (volume.getOffline())
        {
            return m_VolumeOffline;
        }

        // Step 3: Check if Volume is in an opt/failed state or undergoing
        //         an action or copy
        if (((1 != volume.getAction().getValue() ) &&
            (3 != volume.getStatus().getValue())) ||
            m_IsCopyActive == true)
        {
            // Volume action code != NONE and status != FAILED
            // OR
            // Volume is undergoing a volume copy 
            return getVolumeLongOperationIcon();
        }

        switch(volume.getStatus().getValue())
        {
            case 1:
            {
                // Status is Optimal. Return corresponding icon.
                return m_VolumeOptimal;
            }
            case 2:
            {
                // Status is Degraded. Return corresponding icon.
                return m_VolumeDegraded;
            }
            case 3:
            {
                // Status is Failed. Return corresponding icon.
                return m_VolumeFailed;
            }
            case 4:
            {
                return m_VolumeImpaired;
            }
            default:
            {
                Trace.println(79,
                    Level.ALL,
                    "Unexpected volume status encountered : " +
                        volume.getStatus().getValue());
                return m_VolumeOptimal;
            }
        }
    }
  

/** 
 * Implementation of superclass method.
 * See superclass method for more info.
 */
    public SelectionEvent createSelectionEvent(LogicalViewTree logicalViewTree) {

        // Get the VolumeInfo object associated with this node
        VolumeInfo volumeInfo = (VolumeInfo)getUserObject();
        
        // Get the volume role of this volume
        VolumeRole volumeRole = volumeInfo.getVolumeRole();
        
        // Create VolumeType that corresponds to this node
        VolumeType volumeType = new VolumeType();
            
        // Set this node's association status to true.
        setAssociated(true);
        // create SelectionEvent for this node
        return new SelectionEvent(logicalViewTree,
                                volumeType,
                                volumeRole,
                                volumeInfo,
                                101);
    }

/** 
 * Implementation of superclass method.
 * See superclass method for more info.
 */
    public void setChildNodesInactive(StorageArrayInfo newSAO,
                                      VolumeModification[] volumeModifications) {
        // Step 1: Get Volume Reference for this node from user object
        ManagementObjectReference nodeVolumeReference
            = ((VolumeInterface)getUserObject()).getReference();
        
        // Get the volume table from the passed StorageArrayInfo
        HashMap volumeTable = newSAO.getVolumeReferenceHashMap();

        // Flag that tells whether the parent volume was active
        boolean parentVolumeWasActive = true;
        
        // Step 2: Check if volume node is in fact a Volume
        // (Only if the volume reference is not null)
        if (nodeVolumeReference != null)
        {
            // obtain target VolumeInfo using volume reference
            VolumeInterface volumeInfo
                = (VolumeInterface)volumeTable.get(nodeVolumeReference);
            
            if (volumeInfo != null)
            {
                // look through all the volume modifications and match the volume
                for (int i=0; i<volumeModifications.length; i++)
                {
                    ManagementObjectReference volumeReference
                        = volumeInfo.getReference();
                    
                    // match the modified volume's reference against this volume
                    if (volumeModifications[i].getVolume().getReference().equals(volumeReference))
                    {
                        parentVolumeWasActive = false;

                        // set ruling volume icon
                        setActive(parentVolumeWasActive);

                        // notify child nodes at depth + 1, that this node is
                        // inactive
                        for (int j=0; j<getChildCount(); j++)
                        {
                            ((AbstractLogicalViewTreeNode)getChildAt(j)).setChildNodesInactive();
                        }
                        // found volume match, stop searching
                        break;
                    }
                }
            }
            else
            {
                // volume was deleted
                parentVolumeWasActive = false;
                setActive(false);
            }
        }
        
        // if parentVolumeWasActive is still true, set the parent node
        // to active.
        if (parentVolumeWasActive == true)
        {
            setActive(true);
        }
    }
    
    public int getPopupEventType() {
        return 1;
    }

   /** Return the sector offset of the volume.
    *  @return long
    */
    public long getSectorOffset() {
       return((VolumeInfo)getUserObject()).getSectorOffset(); 
       
   }

/**
* Attempts to match the given find criteria to this node
*	@param findCriteria FindCriteria to be used for matching.
*	@return Boolean to indicate success or failure to find a match.
*/
    public boolean matchesCriteria(FindCriteria findCriteria) {
        long    capacity  = ((VolumeInfo)getUserObject()).getCapacity();
        RAIDLevel raidLevel = ((VolumeInfo)getUserObject()).getRaidLevel();
        String  label        = ((VolumeInfo)getUserObject()).getUserAssignedLabel().toLowerCase();
    
        return matchesCriteria(findCriteria, 
                               ((VolumeInfo)getUserObject()).getVolumeRef(), 
                               raidLevel, label,  capacity);
    }

/**
* Ask the Volume for a collection of objects that can be associated in some way to its usage.
* @return Object Any object that can be associated with this node.
*/
    public Object[] getAssociationObjects() {
        Object[] objects = new Object[1];
        objects[0] = getUserObject();
        return objects;
    }
    
/** 
 * Implementation of superclass method.
 * See superclass method for more info.
 */
    public String getToolTipText () {
        VolumeInfo volumeInfo = (VolumeInfo)getUserObject();
        Object[] args = new Object[3];

        /* args[0] passes the volume TYPE */
        if (volumeInfo.isRepository()) {
            args[0] = Resource.getString("REPOSITORY_VOLUME");
        } else {
            args[0] = Resource.getString("STANDARD_VOLUME");
        }

        if (1 != volumeInfo.getAction().getValue() &&
                3 != volumeInfo.getStatus().getValue()) {
            String toolTipPattern = Resource.getString("TOOLTIP_VOLUME_THREE_ARGUMENTS");

            /* args[1] passes the volume STATUS (fully spelled) */
            args[1] = getVolumeStatusForToolTips (volumeInfo, m_IsCopyActive);

            /* args[2] passes the volume ACTION */
            args[2] = getVolumeActionForToolTips (volumeInfo);
            
            return MessageFormat.format (toolTipPattern, args);
        } else {
            String toolTipPattern = Resource.getString("TOOLTIP_VOLUME_TWO_ARGUMENTS");
            args[1] = getVolumeStatusForToolTips (volumeInfo, m_IsCopyActive);

            return MessageFormat.format (toolTipPattern, args);
        }
    }

/** 
 * Implementation of superclass method.
 * See superclass method for more info.
 */
    public void update(AbstractLogicalViewTreeNode node) {
        super.update(node);
        
        m_VolumeCopies = m_StorageArrayFacade.getStorageArrayInfo().getVolumeCopyInfosFor(((VolumeInfo)getUserObject()).getVolumeRef());
        m_IsCopyActive = false;
        
        if (true == testForActiveCopy(m_VolumeCopies)) {
            m_IsCopyActive = true;        
        }
    }

/** 
 * Implementation of superclass method.
 * See superclass method for more info.
 */
    public boolean matchesNode(AbstractLogicalViewTreeNode node) {
        if(node == null || !(node instanceof VolumeNode))
            return false;

        // Shortcut: They are the same object.
        if(this == node) {
            return true;
        }

        VolumeNode cnode = (VolumeNode)node;

        if(getReference().equals(cnode.getReference()) &&
           getSectorOffset() == cnode.getSectorOffset() &&
           getLabel().equals(cnode.getLabel()))
            return true;
        else
            return false;
    }

/** 
 * Uniquely identifies a node.
 * Each node should have a unique reference. <br><br>
 * Example: VolumeNode return vold ref.
 * @return ManagementObjectReference of the associated Object.
 */    
    public ManagementObjectReference getReference() {
        VolumeInfo volume = (VolumeInfo)getUserObject();
        return volume.getReference();
    }
}
