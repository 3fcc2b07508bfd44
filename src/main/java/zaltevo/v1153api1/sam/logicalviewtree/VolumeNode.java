package zaltevo.v1153api1.sam.logicalviewtree;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1153api1.sam.configuration.ActionProgressPanel;
import zaltevo.v1153api1.sam.configuration.PiTRollbackProgressPanel;
import zaltevo.v1153api1.sam.configuration.RollbackProgressPanel;
import zaltevo.v1153api1.sam.configuration.VolumeActionProgressPanel;
import zaltevo.v1153api1.sam.configuration.physicalview.AssociatedPhysicalComponentsDialog;
import zaltevo.v1153api1.sam.jal.ManagementObjectReference;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.PITGroupInfo;
import zaltevo.v1153api1.sam.jal.SnapshotVolumeInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.ThinVolumeInfo;
import zaltevo.v1153api1.sam.jal.VolumeCopyInfo;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.jal.VolumeInterface;
import zaltevo.v1153api1.sam.jal.VolumeModification;
import zaltevo.v1153api1.sam.jal.VolumeRole;
import zaltevo.v1153api1.sam.jal.VolumeType;
import zaltevo.v1153api1.sam.profile.ProfileUtil;
import zaltevo.v1153api1.sam.profile.VolumeCopyProfile;
import zaltevo.v1153api1.sam.profile.VolumeProfile;
import zaltevo.v1153api1.sam.util.FindCriteria;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.sam.util.SelectionEvent;
import zaltevo.v1153api1.shared.HTMLDocumentWrapper;
import zaltevo.v1153api1.symbol.AbstractVolRef;
import zaltevo.v1153api1.symbol.RAIDLevel;
import zaltevo.v1153api1.symbol.VolumeAction;
import zaltevo.v1153api1.symbol.VolumeRef;
import zaltevo.v1153api1.symbol.VolumeStatus;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Vector;
import java.util.logging.Level;

import javax.swing.Icon;
import javax.swing.SwingUtilities;

/** 
 * A class which represents a Volume node  
 */
public class VolumeNode extends AbstractLogicalViewTreeNode {
  /**     
   *  The volume icon to display when it's in a optimal state.
   *  The volume icon to display when it's in an offline state.  
   *  The volume icon to display when it's in an degraded state.  
   *  The volume icon to display when it's in an failed state.  
   *  The volume icon to display when it's in an impaired state.
   *  The volume icon to display when it's in creating state.
   *  The volume icon to display when it's in deleting state.
   */

  private static Icon m_VolumeOptimal = 
    Resource.getIcon("ICON_VOLUME_OPTIMAL");
  private static Icon m_VolumeOffline = 
    Resource.getIcon("ICON_VOLUME_OFFLINE");
  private static Icon m_VolumeDegraded = 
    Resource.getIcon("ICON_VOLUME_DEGRADED");
  private static Icon m_VolumeFailed = 
    Resource.getIcon("ICON_VOLUME_FAILED");
  private static Icon m_VolumeImpaired = 
    Resource.getIcon("ICON_VOLUME_IMPAIRED");
  private static Icon m_VolumeCreating = 
    Resource.getIcon("ICON_VOLUME_CREATING");
  private static Icon m_VolumeDeleting = 
    Resource.getIcon("ICON_VOLUME_DELETING");
  /**
   * Class trace instance
   */
  private static final TraceComponent
    TRACE_COMPONENT = Trace.getComponent(8);

  /**
   * Indicates whether a volume copy involving this volume is in progress.
   */
  private boolean m_IsCopyActive = false;
  
  /**
   * Indicates whether a rollback on this volume is in progress.
   */
  private boolean m_IsRollbackActive = false;
  
  /**
   * Indicates if a PiT rollback on the volume is in progress
   */
  private boolean m_IsPiTRollbackActive = false;
  
  /**
   * The volume copies associated with this volume.
   */
  private VolumeCopyInfo[] m_VolumeCopies;
  
  /**
   * Constructor the VolumeNode object.
   * @param name The name to display on the VolumeNode in the tree
   * @param volume The volume to represent on the VolumeNode
   * @param facade The facade from which additional information can be retrieved
   */
  public VolumeNode(String name, VolumeInfo volume, StorageArrayFacade facade)
  {
    super(name, volume, facade);
    updateVolumeCopies(volume);
    m_CurrentIcon = createIcon();    
  }
  
  /**
   * Helper method to update the volume copies associated
   * with this volume and to test for active copies.
   * @param volume
   */
  private void
    updateVolumeCopies(VolumeInfo volume)
  {
    StorageArrayInfo saInfo = m_Facade.getStorageArrayInfo();

    Vector<VolumeCopyInfo> volumeCopyVector = new Vector<VolumeCopyInfo>();
    VolumeCopyInfo [] volumeCopyInfos = new VolumeCopyInfo[0];
    VolumeCopyInfo [] cloneVolumeCopies = null;
    
    VolumeCopyInfo [] regularVolumeCopies = 
      saInfo.getVolumeCopyInfosFor(volume.getVolumeRef());
    
    if(volume.hasClones())
    {
      cloneVolumeCopies = saInfo.getCloneCopyInfosFor(volume);
    }
    
    if(regularVolumeCopies != null)
    {
      for(int i = 0; i < regularVolumeCopies.length; i++)
      {
        volumeCopyVector.addElement(regularVolumeCopies[i]);
      }
    }    

    if(cloneVolumeCopies != null)
    {
      for(int i = 0; i < cloneVolumeCopies.length; i++)
      {
        volumeCopyVector.addElement(cloneVolumeCopies[i]);
      }
    }
    
    if(!volumeCopyVector.isEmpty())
    {
      volumeCopyInfos = new VolumeCopyInfo[volumeCopyVector.size()];
      volumeCopyVector.copyInto(volumeCopyInfos);    
    }
    
    m_VolumeCopies = volumeCopyInfos;
    
    m_IsCopyActive = testForActiveCopy(volumeCopyInfos);
    
    SnapshotVolumeInfo[] snapShotInfos = 
      saInfo.getSnapshotVolumeInfosInVolume(volume.getVolumeRef());
    
    m_IsRollbackActive = testForActiveRollback(snapShotInfos);
    
    m_IsPiTRollbackActive = testForActivePiTRollback(volume);
  }
  
  

  /**
   * Creates the volume properties document
   * @return HTMLDocumentWrapper  The volume properties document
   */
  public HTMLDocumentWrapper createPropertiesDocument()
  {
    HTMLDocumentWrapper document = new HTMLDocumentWrapper(m_Facade, m_Parent);
    VolumeProfile volumeProfile = new VolumeProfile(m_Facade);
    
    if( (getUserObject() instanceof ThinVolumeInfo) )
    {
      assert !SwingUtilities.isEventDispatchThread();
      try
      {
        volumeProfile.setConsumedCapacityMap(
          ProfileUtil.buildThinVolumeConsumedCapacityMap(m_Facade, 
                        (ThinVolumeInfo)getUserObject()));
      }
      catch(ManagementOperationFailedException e)
      {
        TRACE_COMPONENT.printStackTrace(Level.WARNING, e);
      }
    }
    
    VolumeCopyProfile volumeCopyProfile = new VolumeCopyProfile(m_Facade);
    
    ActionListener linkListener = new ActionListener() {      
      public void actionPerformed( ActionEvent event )
      {
        new AssociatedPhysicalComponentsDialog(m_SelectionEvent,
                                getUserObject(),m_Parent,m_Facade,m_HelpBroker).showDialog(m_Parent, true);
      }
    };
    
    volumeProfile.addVolumeReportWithLinkFor(document, (VolumeInfo)getUserObject(), linkListener, false);
        
    if (m_VolumeCopies != null && m_VolumeCopies.length > 0)
    {
      Arrays.sort(m_VolumeCopies,
                  new Comparator<VolumeCopyInfo>()
                  {
                    public int compare(VolumeCopyInfo volumeCopyA,
                                       VolumeCopyInfo volumeCopyB)
                    {
                      if (volumeCopyA.getStatus().getValue() <
                          volumeCopyB.getStatus().getValue())
                      {
                        return -1;
                      }
                      else if (volumeCopyA.getStatus().getValue() >
                               volumeCopyB.getStatus().getValue())
                      {
                        return 1;
                      }
                      else if (volumeCopyA.getCopyPriority().getValue() <
                               volumeCopyB.getCopyPriority().getValue())
                      {
                        return 1;
                      }
                      else if (volumeCopyA.getCopyPriority().getValue() >
                               volumeCopyB.getCopyPriority().getValue())
                      {
                        return -1;
                      }
                      else
                      {
                        return 0;
                      }
                    }
      });
      document.addNewLine();
      volumeCopyProfile.addVolumeCopyReportPropertiesFor(document, 
                                                     (VolumeInfo)getUserObject(), 
                                                     m_VolumeCopies);
    }
    return document;
  }
  
  /**
   * Creates a progress popup bar panel that displays the status of operations  
   * on the volume. The volume progress bar panel is used as a mechanism to
   * display the rollback progress and long running operation on the volume.
   * @return ActionProgressPanel A panel displaying rollback and operation   
   * progress information for the volume, or null if nothing is in progress.
   */
  public ActionProgressPanel createProgressBarPanel()
  {
    ActionProgressPanel progressPanel = null;
    VolumeInfo volume = (VolumeInfo)getUserObject();
    SnapshotVolumeInfo snapshotInfo = SamUtilities.getSnapshotWithRollbackAction
                                            (volume, m_Facade);
    PITGroupInfo pitGroupInfo = SamUtilities.getPitGroupWithRollbackAction(volume);
    
    if(null != snapshotInfo)
    {
      progressPanel = new RollbackProgressPanel(m_Parent, m_Facade, snapshotInfo);
    }
    else if (null != pitGroupInfo)
    {
      progressPanel = new PiTRollbackProgressPanel(m_Parent, m_Facade, pitGroupInfo);
    }
    else if (volume.getAction().getValue() != VolumeAction.VOL_ACTION_NONE)
    {
      progressPanel = new VolumeActionProgressPanel(m_Parent, m_Facade,volume);
    }
    return progressPanel;  
  }

  /**
   * Creates the icon for this node based on the volume status.
   * @return Icon The icon for this node based on the volume status
   */
  public Icon createIcon()
  {
    VolumeInfo volume = (VolumeInfo)getUserObject();
    Icon retIcon = null;
    if(volume.getOffline())
    {
      //offline icon
      retIcon = m_VolumeOffline;
    }
    else
    {
      // check to see if there is a long running operation on the volume .
      // The failed volume icon should be computed ahead of volume media scan/init icon.
      //failed volume can not be init/reconstructed/vol copy destination...
      if  ( ( volume.getStatus().getValue() != VolumeStatus.VOL_STATUS_FAILED ) && 
         ( ( volume.getAction().getValue() != VolumeAction.VOL_ACTION_NONE ) || 
         ( m_IsCopyActive || m_IsRollbackActive || m_IsPiTRollbackActive) ))
      {
        retIcon = getVolumeLongOperationIcon(); 
      }
      else
      {        
        switch(volume.getStatus().getValue())
        {
          case VolumeStatus.VOL_STATUS_OPTIMAL:
            //optimal icon
            retIcon = m_VolumeOptimal;
            break;          
          case VolumeStatus.VOL_STATUS_DEGRADED:
            //degraded icon
            retIcon = m_VolumeDegraded;
            break;
          case VolumeStatus.VOL_STATUS_FAILED:
            //failed icon
            retIcon = m_VolumeFailed;
            break;
          case VolumeStatus.VOL_STATUS_IMPAIRED:
            //impaired icon
            retIcon = m_VolumeImpaired;
            break;
          case VolumeStatus.VOL_STATUS_CREATING:
            //creating icon
            retIcon = m_VolumeCreating;
            break;
          case VolumeStatus.VOL_STATUS_DELETING:
            //deleting icon
            retIcon = m_VolumeDeleting;
            break;
          default:
            //unexpected icon
            TRACE_COMPONENT.println(Level.WARNING,
                                    "Unexpected volume status encountered : {0}",
                                    Integer.valueOf(volume.getStatus().getValue()));                                            
            // Return optimal state if there are issue with status. 
            retIcon = m_VolumeOptimal;
            break;
        }
      } 
    }
    return retIcon;
  }

  /**
   * This nodes's selection event (related to volume)
   * @param source The source tree of the selection event
   * @return SelectionEvent The Volume selection event
   */
  public SelectionEvent createSelectionEvent(LogicalViewTree source)
  {
    VolumeInfo selectedVolume = (VolumeInfo)getUserObject();
    VolumeRole volumeRole =  selectedVolume.getVolumeRole();
    VolumeType volumeType = new VolumeType();

    setAssociated(true);

    return new SelectionEvent(source, volumeType, volumeRole, selectedVolume, 101);
  }  
  
  /**
   * Sets the node to be inactive if its volume is among the modified volumes
   * or no longer exists. Used for distinguising active/inactive volumes as
   * well as disabling the selection of active volumes.
   * @param storageArrayInfo The storage array information used to look up the volume
   * @param volumeModifications The volumes that are being modified
   */
  public void setChildNodesInactive(StorageArrayInfo storageArrayInfo,
                                    VolumeModification[] volumeModifications)
  {
    boolean match = false;
    AbstractVolRef selectedRef;
        
    VolumeInterface selectedVolume = (VolumeInterface)getUserObject();
            
    selectedRef = selectedVolume.getSymbolReference();
    
    VolumeInterface associatedVolume;
        
    if(selectedRef != null && volumeModifications != null) 
    {        
      associatedVolume = storageArrayInfo.getVolumeInterfaceFor(selectedRef);               
    
      if (associatedVolume != null)
      {
        // Find out if the current selected volume should be modified
        for(int i = 0; i < volumeModifications.length && !match; i++)
        {
          if(volumeModifications[i].getVolume().getReference().equals(associatedVolume.getReference()))
          {
            setActive(false);
       
            for(int j=0; j < getChildCount(); j++)
            {
              ((AbstractLogicalViewTreeNode)getChildAt(j)).setChildNodesInactive();
            }
            match = true;
          }
        } 
      }
      else
      //a deleted volume ?
      {
        setActive(false);
        
        match = true;
      }
    }
       
    if(!match)
    {
      setActive(true);
    }    
  }

  /**
   * Gets the popup event type for this node.
   * @return The popup event type of this node
   */
  public int getPopupEventType()
  {
    return 1;
  }

  /**
   * Gets the "sector offset" for the volume
   * @return The "sector offset" for the volume
   */
  public long getSectorOffset()
  {
    return ((VolumeInfo)getUserObject()).getSectorOffset();
  }

  /**
   * Tests this node against the given find criteria to see whether it matches.
   * @param criteria The criteria to match this node to.
   * @return Whether this tree node matched the find criteria
   */
  public boolean matchesCriteria(FindCriteria criteria)
  {
    long nodeCapacity = ((VolumeInfo)getUserObject()).getCapacity();
    RAIDLevel nodeRaidLevel = ((VolumeInfo)getUserObject()).getRaidLevel();
    String nodeUserLabel = ((VolumeInfo)getUserObject()).getUserAssignedLabel().toLowerCase();
    VolumeRef nodeVolRef = ((VolumeInfo)getUserObject()).getVolumeRef();

    return matchesCriteria(criteria, nodeVolRef, nodeRaidLevel,
      nodeUserLabel, nodeCapacity);
  }
  
  /**
   * Overrides the super method to get the tooltip text for a volume node. 
   * @return The tooltip text for a volume node
   */
  public String getToolTipText()
  {
    VolumeInfo volume = (VolumeInfo)getUserObject();
    // Snapshot Rollback in progress
    Object[] threeArguments = new Object[3];
    threeArguments[0] = getToolTipVolumeTypeText();
    if (null != SamUtilities.getSnapshotWithRollbackAction(volume, m_Facade))
    {
      // append the rollback progress to the volume's status.
      threeArguments[1] = getVolumeStatusForToolTips(volume, false);
      threeArguments[2] = getRollbackProgressTooltip(volume);
      return MessageFormat.format(Resource.getString("TOOLTIP_VOLUME_THREE_ARGUMENTS"), 
                                  threeArguments);
    }
    // Snapshot Group Rollback in progress
    else if (m_IsPiTRollbackActive)
    {
      // append the rollback progress to the volume's status.
      threeArguments[1] = getVolumeStatusForToolTips(volume, false);
      threeArguments[2] = getPiTRollbackProgressTooltip(volume);
      return MessageFormat.format(Resource.getString("TOOLTIP_VOLUME_THREE_ARGUMENTS"), 
                                  threeArguments);
    }
    // Action is not none and volume is not failed
    else if((VolumeAction.VOL_ACTION_NONE != volume.getAction().getValue()) && 
        (volume.getStatus().getValue() != VolumeStatus.VOL_STATUS_FAILED))
    {
      // append the volume action progress to the volume's status.
      threeArguments[1] = getVolumeStatusForToolTips(volume, m_IsCopyActive);
      threeArguments[2] = getVolumeActionForToolTips(volume);
      return MessageFormat.format(Resource.getString("TOOLTIP_VOLUME_THREE_ARGUMENTS"), 
                                  threeArguments);
    }
    // No action running,just show volume status
    else
    {
      // append the active copy state to the volume's status.
      threeArguments[1] = getVolumeStatusForToolTips(volume, m_IsCopyActive);
      return MessageFormat.format(Resource.getString("TOOLTIP_VOLUME_TWO_ARGUMENTS"), 
                                  threeArguments);
    }
  }


  /**
   * Overrides the super method to update the volume node. Note, subclasses implementing correct
   * behavior should call super.update(newNode) pasing off the e responsibility for the additional 
   * field data. The node object should be left intact due to a matches(newNode) won't accept a 
   * node object ...instead it should delegate to the contained object
   * @param newNode The node that contains the updated information
   */
  public void update(AbstractLogicalViewTreeNode newNode)
  {
    super.update(newNode);  
    
    VolumeNode newVolumeNode = (VolumeNode)newNode;
    
    m_IsCopyActive = newVolumeNode.m_IsCopyActive;
    m_IsRollbackActive = newVolumeNode.m_IsRollbackActive;
    m_IsPiTRollbackActive = newVolumeNode.m_IsPiTRollbackActive;
    m_VolumeCopies = newVolumeNode.m_VolumeCopies;
  }
 
  public ManagementObjectReference getReference()
  {
    return ((VolumeInfo)getUserObject()).getReference();
  }
       
  /**
   * Overrides the superclass behavior to let the contained object determine if the specified node
   * matches. 
   * @param otherNode The other node to determin match
   * @return True if the node matches, false otherwise
   */  
  public boolean matchesNode(AbstractLogicalViewTreeNode otherNode)
  {
     // Do not perform unneeded work if send node is equal
    if (otherNode != null && otherNode instanceof VolumeNode)
    {
      if (this == otherNode)
      {
        return true;
      }
      else
      {
        VolumeNode otherVolumeNode = (VolumeNode)otherNode;


        if (getReference().equals(otherVolumeNode.getReference()) &&
                getSectorOffset() == otherVolumeNode.getSectorOffset() &&
                getLabel().equals(otherVolumeNode.getLabel()))
        {
          return true;
        }
        else
        {
          return false;
        }
      }
    }
    else
    {
      return false;
    }
  }  
  
  /**
   * Get the text for this volume for the tool tip, by reading
   * the volume type. 
   * @return text for this volume for the tool tip
   */

  protected String getToolTipVolumeTypeText()
  {
	 VolumeInfo volume = (VolumeInfo)getUserObject();
	 
	  if(volume.isRepository())
	  {
	    return Resource.getString("REPOSITORY_VOLUME");
	  }	 
	  else
	  {
		return Resource.getString("STANDARD_VOLUME");  
	  }
  
  }

  /**
   * Helper method to test to see if a point in time rollback operation is in
   * progress with any PiT Group belonging to this volume.
   * @param volume
   */
  private boolean testForActivePiTRollback(VolumeInfo volume)
  {
    PITGroupInfo[] tempPiTGroups = 
      volume.getAssociatedPITGroupInfos();
     
    for(PITGroupInfo pigrp : tempPiTGroups)
    {
      if (isPitRollbackActive(pigrp)) 
      {
        return true;
      }
    }
    
    tempPiTGroups = 
      volume.getAssociatedCGPITGroupInfos();
     
    for(PITGroupInfo pigrp : tempPiTGroups)
    {
      if (isPitRollbackActive(pigrp)) 
      {
        return true;
      }
    }
    return false;
  }

  private boolean isPitRollbackActive(PITGroupInfo pigrp)
  {
    // action value 20 denotes a rollback in progress
    return VolumeAction.VOL_ACTION_PIT_ROLLBACK == pigrp.getAction().getValue();
  }
}
