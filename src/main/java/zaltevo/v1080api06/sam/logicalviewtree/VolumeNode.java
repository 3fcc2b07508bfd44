package zaltevo.v1080api06.sam.logicalviewtree;

import zaltevo.trace.Trace;
import zaltevo.v1080api06.sam.configuration.ActionProgressPanel;
import zaltevo.v1080api06.sam.configuration.RollbackProgressPanel;
import zaltevo.v1080api06.sam.configuration.VolumeActionProgressPanel;
import zaltevo.v1080api06.sam.configuration.physicalview.AssociatedPhysicalComponentsDialog;
import zaltevo.v1080api06.sam.jal.ManagementObjectReference;
import zaltevo.v1080api06.sam.jal.SnapshotVolumeInfo;
import zaltevo.v1080api06.sam.jal.StorageArrayFacade;
import zaltevo.v1080api06.sam.jal.StorageArrayInfo;
import zaltevo.v1080api06.sam.jal.VolumeCopyInfo;
import zaltevo.v1080api06.sam.jal.VolumeInfo;
import zaltevo.v1080api06.sam.jal.VolumeInterface;
import zaltevo.v1080api06.sam.jal.VolumeModification;
import zaltevo.v1080api06.sam.jal.VolumeRole;
import zaltevo.v1080api06.sam.jal.VolumeType;
import zaltevo.v1080api06.sam.profile.VolumeCopyProfile;
import zaltevo.v1080api06.sam.profile.VolumeProfile;
import zaltevo.v1080api06.sam.util.FindCriteria;
import zaltevo.v1080api06.sam.util.SamUtilities;
import zaltevo.v1080api06.sam.util.SelectionEvent;
import zaltevo.v1080api06.shared.HTMLDocumentWrapper;
import zaltevo.v1080api06.symbol.RAIDLevel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Vector;
import java.util.logging.Level;

import javax.swing.Icon;

/**
 * Logical View Tree Node for a volume. The Logical View Tree node is basically a pairing of an icon and text.
 *
 */
public class VolumeNode extends AbstractLogicalViewTreeNode {
    /**
     * Static references to the icons for Volume nodes.
     */
    private static Icon m_VolumeOptimal = Resource.getIcon("ICON_VOLUME_OPTIMAL");
    private static Icon m_VolumeOffline = Resource.getIcon("ICON_VOLUME_OFFLINE");
    private static Icon m_VolumeDegraded = Resource.getIcon("ICON_VOLUME_DEGRADED");
    private static Icon m_VolumeFailed = Resource.getIcon("ICON_VOLUME_FAILED");
    private static Icon m_VolumeImpaired = Resource.getIcon("ICON_VOLUME_IMPAIRED");

    /**
     * Flag to show if copy is active for the volume.
     */
    private boolean m_IsCopyActive;
    /**
     * Flag to show if rollback is active for the volume.
     */
    private boolean m_IsRollbackActive;
    /**
    * Storage Array Facade.
    */
    private StorageArrayFacade m_StorageArrayFacade;
    /**
     * Stores all the volume copy information for volumes.
     */
    private VolumeCopyInfo[] m_VolumeCopies;
    /**
     * Stores volume copies for clones.
     */
    private VolumeCopyInfo[] m_CloneVolumeCopies;
    /**
     * Stores volume copies for regular volumes.
     */
    private VolumeCopyInfo[] m_RegularVolumeCopies;

    /**
     * Creates a node for the given volume.
     */
    public VolumeNode(String name, VolumeInfo userObject, StorageArrayFacade sFacade){
        super(name, userObject, sFacade);
        //Loads the volume copy list
        Vector requestedVolumeCopies = new Vector();
        m_IsCopyActive = false;
        m_IsRollbackActive = false;

        m_StorageArrayFacade = sFacade;
        m_RegularVolumeCopies = m_StorageArrayFacade.getStorageArrayInfo().getVolumeCopyInfosFor(
                        userObject.getVolumeRef());

        if (userObject.hasCloneSnapshots()) {
            m_CloneVolumeCopies = m_StorageArrayFacade.getStorageArrayInfo().getCloneCopyInfosFor(userObject);
        }

        if (m_RegularVolumeCopies != null) {
            for (int i = 0; i < m_RegularVolumeCopies.length; i++) {
                requestedVolumeCopies.addElement(m_RegularVolumeCopies[i]);
            }
        }

        if (m_CloneVolumeCopies != null) {
            for (int i = 0; i < m_CloneVolumeCopies.length; i++) {
                requestedVolumeCopies.addElement(m_CloneVolumeCopies[i]);
            }
        }

        if (!requestedVolumeCopies.isEmpty()) {
            m_VolumeCopies = new VolumeCopyInfo[requestedVolumeCopies.size()];
            requestedVolumeCopies.copyInto(m_VolumeCopies);
        } else {
            m_VolumeCopies = new VolumeCopyInfo[0];
        }

        // Test for  active volume copies initially
        if (testForActiveCopy(m_VolumeCopies)) {
            m_IsCopyActive = true;
        }

        // Test for active rollback for this volume initially
        if (testForActiveRollback(m_StorageArrayFacade.getStorageArrayInfo().getSnapshotVolumeInfosInVolume(userObject.getVolumeRef()))) {
            m_IsRollbackActive = true;
        }

        m_CurrentIcon = createIcon();
    }
    /**
     * Creates the properties document for the current node.
     * @return a properties document for the node.
     */
    public HTMLDocumentWrapper createPropertiesDocument(){
        HTMLDocumentWrapper doc = new HTMLDocumentWrapper(m_Facade, m_Parent);
        VolumeProfile profile = new VolumeProfile(m_StorageArrayFacade.getStorageArrayInfo());
        VolumeCopyProfile copyProfile = new VolumeCopyProfile(m_Facade);

        // Create action listener for the link to show the associated physical components dialog.
        ActionListener actionListener = new ActionListener(){
            public void actionPerformed(ActionEvent evt){
                new AssociatedPhysicalComponentsDialog(m_SelectionEvent, getUserObject(), m_Parent, m_Facade, m_HelpBroker).showDialog(m_Parent, true);
            }
        };

        // Create the report for the volume.
        profile.addVolumeReportWithLinkFor(doc, (VolumeInfo)getUserObject(), actionListener, false);

        //Create document for the volume copies and display
        if (m_VolumeCopies != null && m_VolumeCopies.length > 0) {

            //sorting volume copies based on status and copy priority.
            Arrays.sort(m_VolumeCopies, new Comparator<VolumeCopyInfo>(){
                public int compare(VolumeCopyInfo t, VolumeCopyInfo t1) {
                    if (t.getStatus().getValue() < t1.getStatus().getValue())
                        return -1;
                    if (t.getStatus().getValue() > t1.getStatus().getValue())
                        return 1;
                    if (t.getCopyPriority().getValue() < t1.getCopyPriority().getValue())
                        return 1;
                    if (t.getCopyPriority().getValue() > t1.getCopyPriority().getValue())
                        return -1;
                    return 0;
                }
            });
            doc.addNewLine();
            copyProfile.addVolumeCopyReportPropertiesFor(doc, (VolumeInfo)getUserObject(), m_VolumeCopies);
        }

        return doc;
    }

    /**
     * Creates the progress bar panel.
     * @return a progress bar panel for the node.
     */
    public ActionProgressPanel createProgressBarPanel(){
        ActionProgressPanel panel = null;
        VolumeInfo v = (VolumeInfo)getUserObject();

        SnapshotVolumeInfo ssRolling = SamUtilities.getSnapshotWithRollbackAction(v, m_Facade);
        if(ssRolling != null){
            panel = new RollbackProgressPanel(m_Parent, m_Facade, ssRolling);
        } else {
            if(v.getAction().getValue() != 1){
                panel = new VolumeActionProgressPanel(m_Parent, m_Facade, v);
            }
        }
        return panel;
    }

    /**
     * Creates the icon based on the volume status and running operations.
     */
    public Icon createIcon() {
        VolumeInfo volumeInfo = (VolumeInfo)getUserObject();

        // Determine correct icon to use based on volume status
        if (volumeInfo.getOffline()) {
              return m_VolumeOffline;
        }
        else if ( (volumeInfo.getStatus().getValue() != 3) &&
                    (volumeInfo.getAction().getValue() != 1 || m_IsCopyActive || m_IsRollbackActive)) {
            return getVolumeLongOperationIcon();
        }
        else {
            switch(volumeInfo.getStatus().getValue()) {
                case 1 :
                    return m_VolumeOptimal;
                case 2 :
                    return m_VolumeDegraded;
                case 3 :
                    return m_VolumeFailed;
                case 4 :
                    return m_VolumeImpaired;
                default :
                    Trace.println(79, Level.ALL, "Unexpected volume status encountered : " +
                                        volumeInfo.getStatus().getValue());
                    return m_VolumeOptimal;
            }
        }
    }

    /**
     * Creates the SelectionEvent for this node.
     * @param cause The LogicalViewTree that initiated the selection.
     * @return The SelectionEvent the node has created.
     */
    public SelectionEvent createSelectionEvent(LogicalViewTree cause) {
        VolumeInfo volumeInfo =(VolumeInfo) getUserObject();
        VolumeRole volRole = volumeInfo.getVolumeRole();
        VolumeType volumeType = new VolumeType();

        setAssociated(true);
        return new SelectionEvent(cause, volumeType, volRole, volumeInfo, 101);
    }

    /**
     * Set the childnodes to inactive.
     */
    public void setChildNodesInactive(StorageArrayInfo sai, VolumeModification[] modification){

      ManagementObjectReference vref = ((VolumeInterface)this.getUserObject()).getReference();
      HashMap volRefHash = sai.getVolumeReferenceHashMap();
      boolean status = false;

      if ( (vref!= null) && (modification!=null) ) {
          VolumeInterface volI;
          volI= (VolumeInterface)volRefHash.get(vref);
          if (volI != null){
          for (int k = 0; k < modification.length; k++){
              if ( modification[k].getVolume().getReference().equals(volI.getReference()))
                {

                  setActive(false);

                  for (int j = 0; j < getChildCount(); j++) {
                      ((AbstractLogicalViewTreeNode) getChildAt(j)).
                      setChildNodesInactive();
                  }

                  status =true;
                  break;
              }
          }
          }
          else {
              setActive(false);
              status = true;
          }
      }

      if(!status)
          setActive(true);

  }


    /**
     * Get the type of popup associated with events to be fired for this node.
     * @return an Integer which identifies the type of popup.
     */
    public int getPopupEventType(){
        return 1;
    }

    /**
     * Get the offset for this node.
     * @return The offset in sectors where the volume is located.
     */
    public long getSectorOffset(){
        return ((VolumeInfo)getUserObject()).getSectorOffset();
    }

    /**
     * Determine if this node matches a specified set of criteria.
     * @param criteria The criteria to match.
     * @return boolean true if this node matches the criteria.
     */
    public boolean matchesCriteria(FindCriteria criteria){
        long capacity = ((VolumeInfo)getUserObject()).getCapacity();

        RAIDLevel raid = ((VolumeInfo)getUserObject()).getRaidLevel();
        String name = ((VolumeInfo)getUserObject()).getUserAssignedLabel().toLowerCase();
        ManagementObjectReference reference = ((VolumeInfo)getUserObject()).getVolumeRef();

        return matchesCriteria(criteria, reference, raid, name, capacity);
    }

    public ManagementObjectReference getReference() {
        return ((VolumeInfo)getUserObject()).getReference();
    }

    // See javadoc in AbstractLogicalViewTreeNode.
    public Object[] getAssociationObjects() {
        return new Object[]{getUserObject()};
    }

    /**
     * Returns the tooltip for the node.
     */
    public String getToolTipText(){
        VolumeInfo v = (VolumeInfo) getUserObject();
        String toolTipText = Resource.getString("TOOLTIP_VOLUME_THREE_ARGUMENTS");
        Object[] args = new Object[3];

        if(v.isRepository())
            args[0] = Resource.getString("REPOSITORY_VOLUME");
        else
            args[0] = Resource.getString("STANDARD_VOLUME");

        m_IsCopyActive = testForActiveCopy(m_VolumeCopies);

        //Get active rollback
        SnapshotVolumeInfo ssRolling = SamUtilities.getSnapshotWithRollbackAction(v, m_Facade);
        if(ssRolling != null){
            args[1] = getVolumeStatusForToolTips(v, false);
            args[2] = getRollbackProgressTooltip(v);
        }else if(1 != v.getAction().getValue() && v.getStatus().getValue() != 3){
            args[1] = getVolumeStatusForToolTips(v, m_IsCopyActive);
            args[2] = getVolumeActionForToolTips(v);
        }else{
            toolTipText = Resource.getString("TOOLTIP_VOLUME_TWO_ARGUMENTS");
            args[1] = getVolumeStatusForToolTips(v, m_IsCopyActive);
        }
        MessageFormat format = new MessageFormat(toolTipText);

        return format.format(args);
    }

    /**
     * Update the information for this node.
     * @param newNode New information for this node.
     */
    public void update(AbstractLogicalViewTreeNode newNode){
        // Update underlying tree object
        super.update(newNode);

        Vector requestedVolumeCopies = new Vector();
        VolumeInfo newVolumeInfo = (VolumeInfo)newNode.getUserObject();

        m_RegularVolumeCopies = m_StorageArrayFacade.getStorageArrayInfo().getVolumeCopyInfosFor(
                newVolumeInfo.getVolumeRef());
        if (newVolumeInfo.hasCloneSnapshots()) {
            m_CloneVolumeCopies = m_StorageArrayFacade.getStorageArrayInfo().getCloneCopyInfosFor(newVolumeInfo);
        } else {
            m_CloneVolumeCopies = null;
        }

        if (m_RegularVolumeCopies != null) {
            for (int i = 0; i < m_RegularVolumeCopies.length; i++) {
                requestedVolumeCopies.addElement(m_RegularVolumeCopies[i]);
            }
        }
        if (m_CloneVolumeCopies != null) {
            for (int i = 0; i < m_CloneVolumeCopies.length; i++) {
                requestedVolumeCopies.addElement(m_CloneVolumeCopies[i]);
            }
        }

        if (!requestedVolumeCopies.isEmpty()) {
            m_VolumeCopies = new VolumeCopyInfo[requestedVolumeCopies.size()];
            requestedVolumeCopies.copyInto(m_VolumeCopies);
        } else {
            m_VolumeCopies = new VolumeCopyInfo[0];
        }

        // Test for active volume copies
        if (testForActiveCopy(m_VolumeCopies)) {
            m_IsCopyActive = true;
        }
        m_IsRollbackActive = testForActiveRollback(m_StorageArrayFacade
                .getStorageArrayInfo().getSnapshotVolumeInfosInVolume(
                        ((VolumeInfo) getUserObject()).getVolumeRef()));

    }


    /**
     * Checks for associated object.
     * @return true when the object is associated otherwise false.
     */
    public boolean matchesNode(AbstractLogicalViewTreeNode node){
        if(node == null || !(node instanceof VolumeNode))
            return false;
        if(this == node)
            return true;

        VolumeNode volumeNode = (VolumeNode)node;
        if(getReference().equals(volumeNode.getReference()) &&
                (getSectorOffset() == volumeNode.getSectorOffset()) &&
                (getLabel().equals(volumeNode.getLabel())))
            return true;
        return false;
    }
}
