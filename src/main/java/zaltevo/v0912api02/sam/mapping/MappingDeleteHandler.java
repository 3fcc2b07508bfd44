/*
 * Asks the user to confirm deleting a cluster, host, host port or LUN mapping, then runs the
 * deletion in a BackgroundTask and updates the tree when it finishes. A confirm method records the
 * target in m_SelectedClient or m_SelectedMapping and opens one of two prompts: an
 * AMWConfirmationBox, which has this handler as its action listener and so leads to
 * actionPerformed, or a ConfirmationDialog, whose ConfirmDialogListener reads m_CurrentTask when
 * the dialog closes. Both paths end in a delete method that passes this handler to a
 * BackgroundTask as its BackgroundTaskComplete. m_IsConfBox records which prompt was used, because
 * done and handleException go through the confirmation box only in that case.
 */
package zaltevo.v0912api02.sam.mapping;

import zaltevo.v0912api02.sam.jal.ClusterInfo;
import zaltevo.v0912api02.sam.jal.GhostVolumeInfo;
import zaltevo.v0912api02.sam.jal.HostInfo;
import zaltevo.v0912api02.sam.jal.HostPortInfo;
import zaltevo.v0912api02.sam.jal.LunMappingInfo;
import zaltevo.v0912api02.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api02.sam.jal.StorageArrayFacade;
import zaltevo.v0912api02.sam.jal.StorageArrayInfo;
import zaltevo.v0912api02.sam.jal.TopologyElement;
import zaltevo.v0912api02.sam.util.AMWConfirmationBox;
import zaltevo.v0912api02.sam.util.ConfirmationDialog;
import zaltevo.v0912api02.sam.util.ExceptionHandler;
import zaltevo.v0912api02.sam.util.SelectionEvent;
import zaltevo.v0912api02.shared.AbstractExceptionHandler;
import zaltevo.v0912api02.shared.BackgroundTask;
import zaltevo.v0912api02.shared.BackgroundTaskComplete;
import zaltevo.v0912api02.shared.MessageBox;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;

import javax.help.HelpBroker;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.tree.TreePath;

// This class performs deletion of Mappings and topology elements
//
class MappingDeleteHandler implements ActionListener, BackgroundTaskComplete
  {
  /**
   * Used for the deletions, for the refresh after a mapping deletion and, in done, for reading the
   * updated array info.
   */
  StorageArrayFacade m_Facade = null;
  /**
   * Array snapshot used to count mappings and snapshot volumes; done replaces it with the facade's
   * current info after a mapping is deleted.
   */
  private StorageArrayInfo m_SaInfo = null;
  /**
   * confirmDeleteMapping nulls this and confirmDeleteClient nulls m_SelectedMapping, so
   * actionPerformed and done normally act on only one target.
   */
  Object m_SelectedClient = null;
  LunMappingInfo m_SelectedMapping = null;
  private AMWConfirmationBox m_ConfBox = null;
  private Window m_Window;
  private String m_SpecialMessage;  
  JTree m_OwningTree;
  private TreePath m_CurrentSelectionPath;
  private ConfirmationDialog m_ConfDialog = null;
  /**
   * True when the current prompt is an AMWConfirmationBox; set false whenever a ConfirmationDialog
   * is shown instead.
   */
  private boolean m_IsConfBox = true;
  private HelpBroker m_HelpBroker = null;
  /**
   * Set before a ConfirmationDialog is shown, so that ConfirmDialogListener knows which delete
   * method to call when the dialog closes.
   */
  private int m_CurrentTask = UNKNOWN_TASK;
  final static int UNKNOWN_TASK = -1;
  final static int DELETE_HOSTPORT_HOSTCONTROLLED = 0;
  final static int DELETE_ACCESS_MAPPING = 1;


  /**
   * Runs the deletion that m_CurrentTask names once its ConfirmationDialog closes, because that
   * dialog does not call actionPerformed.
   */
  static class ConfirmDialogListener extends WindowAdapter
  {
    
    private final MappingDeleteHandler owner;
    
    ConfirmDialogListener(final MappingDeleteHandler owner_1)
      {
      
      
      owner = owner_1;
      
    }

    public void windowClosed(  WindowEvent we)
      {
      // Only a confirmed dialog triggers work. Closing it any other way deletes nothing, and
      // UNKNOWN_TASK reaches the empty default case.
      if ((((ConfirmationDialog)we.getSource()).wasConfirmed()))
        {
        final int currentTask = owner.m_CurrentTask;
        switch (currentTask)
        {
        case DELETE_HOSTPORT_HOSTCONTROLLED:
          owner.deleteHostPort();
          break;
        case DELETE_ACCESS_MAPPING:
          owner.deleteMapping();
          break;
        default:
          break;

        }
        }

    }


  }
    
    public MappingDeleteHandler(final Window owner, 
                                StorageArrayFacade arrayFacade, 
                                HelpBroker helpBroker,
                                StorageArrayInfo saInfo,
                                JTree owningTree)
    {
  
    m_Facade = arrayFacade;
    m_SaInfo = saInfo;
    m_Window = owner;
    m_HelpBroker = helpBroker;
    m_SpecialMessage = null;
    m_OwningTree = owningTree;
    // The path is captured now, not at deletion time, so done moves up from the element that was
    // selected when this handler was built.
    m_CurrentSelectionPath = m_OwningTree.getSelectionPath();
  }

  // Verify client (topology element) deletion
  //
  public void confirmDeleteClient(SelectionEvent e)
  {
    // Clears any earlier mapping so that actionPerformed and done do not also delete or inspect
    // it.
    m_SelectedMapping = null;
    String msg;
    // Selection types other than 11, 12 and 14 return without opening any prompt.
    switch (e.getSelectionType())
    {
      // Case for clusters
        case 11:
        {
            m_SelectedClient = e.getHostGroup();
            // The SA-controlled flag only chooses the message text; the box is built the same way
            // in both cases.
            if (((ClusterInfo)m_SelectedClient).getIsSAControlled())
            {
                msg = Resource.getString("DELETE_CONFIRM_CLUSTER_SACONTROLLED");
            }
            else
            {
                msg = Resource.getString("DELETE_CONFIRM_CLUSTER_HOSTCONTROLLED");
            }
            m_ConfBox = new AMWConfirmationBox(m_Window, 
                                               Resource.getString("DELETE_CONFIRM_TITLE"),
                                               msg,
                                               3,
                                               8, 
                                               11, 
                                               m_Facade);
            break;
        }
        // Case for hosts
        case 12:
        {
            m_SelectedClient = e.getHost();
            if (((HostInfo)m_SelectedClient).getIsSAControlled())
            {
                msg = Resource.getString("DELETE_CONFIRM_HOST_SACONTROLLED");
            }
            else
            {
                msg = Resource.getString("DELETE_CONFIRM_HOST_HOSTCONTROLLED");
            }
            m_ConfBox = new AMWConfirmationBox(m_Window, 
                                               Resource.getString("DELETE_CONFIRM_TITLE"),
                                               msg,
                                               3,
                                               8, 
                                               11, 
                                               m_Facade);
            break;
        }
        // Case for host ports
        case 14:
        {
            m_SelectedClient = e.getHostPort();
            if (((HostPortInfo) m_SelectedClient).getIsSAControlled())
            {
                msg = Resource.getString("DELETE_CONFIRM_HOSTPORT_SACONTROLLED");
                m_ConfBox = new AMWConfirmationBox(m_Window, 
                                                   Resource.getString("DELETE_CONFIRM_TITLE"),
                                                   msg,
                                                   3,
                                                   8, 
                                                   11, 
                                                   m_Facade);
            }
            else
            {
              // A host-controlled host port is confirmed with a separate warning dialog
              m_CurrentTask = DELETE_HOSTPORT_HOSTCONTROLLED;
              msg = Resource.getString("DELETE_CONFIRM_HOSTPORT_HOSTCONTROLLED");
              m_IsConfBox = false;
              // The ConfirmationDialog is shown instead of the confirmation box. The deletion then
              // runs from ConfirmDialogListener, not from actionPerformed.
              m_ConfDialog = new ConfirmationDialog(m_Window,
                                                    Resource.getString("DELETE_CONFIRM_TITLE"),
                                                    msg,
                                                    UIManager.getIcon("OptionPane.warningIcon"));
              m_ConfDialog.addWindowListener(new ConfirmDialogListener(this));
              m_ConfDialog.setVisible(true); 
              // Returning here skips the m_ConfBox block below, which would otherwise use a box
              // that was not built on this path.
              return;
            }
            break;
        }
        default:
        {
            return;
        }
    }
    // Registering this handler before showing the box lets its action reach actionPerformed, which
    // dispatches on the type of m_SelectedClient.
    if (m_IsConfBox)
      {
      m_ConfBox.setActionListener(this);
      m_ConfBox.setVisible(true);
      }
  }

  // Verify mapping for deletion (or activation of default host)
  //
  public void confirmDeleteMapping(LunMappingInfo mappingToDelete)
  {
    String msg = null;
    boolean bIsSAControlled = false;
    // The same option value goes to the box on every branch of this method.
    int iOption = 3;
    m_SelectedMapping = mappingToDelete;
    m_SelectedClient = null;
    // A null topology element counts as SA-controlled, so it never takes the host-controlled
    // branch below.
    TopologyElement te = mappingToDelete.getTopologyElement();
    if (te instanceof ClusterInfo) {
      bIsSAControlled = ((ClusterInfo)te).getIsSAControlled();
    } else if (te instanceof HostInfo) {
      bIsSAControlled = ((HostInfo)te).getIsSAControlled();
    } else if (te == null) {
      bIsSAControlled = true;
    }

    // See if this is a standard mapping for a ghost volume without snapshots
    // and this is the only mapping of that volume
    boolean isLastAssociation = mappingToDelete.getMappingType() == 0
                                && m_SaInfo.getSnapshotVolumeInfosInVolume(mappingToDelete.getGhostVolumeInfo().getVolumeRef()).length == 0
                                && m_SaInfo.getLunMappingInfoFor(mappingToDelete.getGhostVolumeInfo().getVolumeRef()).length == 1;
    
    // The chain above stops at the first false term, so getGhostVolumeInfo is called only for type
    // 0 mappings. Type 2 mappings get a warning dialog with the "delete_access_mapping" help topic
    // and are deleted through ConfirmDialogListener.
    if (mappingToDelete.getMappingType() == 2)
    {
      m_IsConfBox = false;
      m_CurrentTask = DELETE_ACCESS_MAPPING;
      m_ConfDialog = new ConfirmationDialog(m_Window,
                                            Resource.getString("DELETE_CONFIRM_TITLE"),
                                            Resource.getString("DELETE_CONFIRM_ACCESS_MAPPING"),
                                            UIManager.getIcon("OptionPane.warningIcon"),
                                            "delete_access_mapping",
                                            m_HelpBroker);
      m_ConfDialog.addWindowListener(new ConfirmDialogListener(this));
      m_ConfDialog.setVisible(true);     
    }
    // Host-controlled element whose only mapping is being deleted
    else if (!bIsSAControlled && ((te == null) || (te.getMappings(m_SaInfo).length <= 1) ) )
    {
      // Example: a host-controlled host whose getMappings returns one entry takes this branch.
      // That is the case in which done later checks whether the host switched to SA-controlled
      // mode.
      m_IsConfBox = true; 
      if (isLastAssociation == false)
      {
        // Ghost wording applies to type 0 mappings and to type 3 mappings whose snapshot has a
        // GhostVolumeInfo as its base or repository volume.
        if (mappingToDelete.getMappingType() == 0 ||
            (mappingToDelete.getMappingType() == 3 &&
             (mappingToDelete.getSnapshotVolumeInfo().getBaseVolumeInfo() instanceof GhostVolumeInfo ||
              mappingToDelete.getSnapshotVolumeInfo().getRepositoryVolumeInfo() instanceof GhostVolumeInfo)))
        {
          msg = Resource.getString("DELETE_CONFIRM_GHOST_MAPPING_SACONTROLLED");
        }
        else
        {
          msg = Resource.getString("DELETE_CONFIRM_MAPPING_SACONTROLLED");
        }
      }
      else
      {
        // Last association for the ghost volume
        Object[] messageArguments = { new String("") };
        // The volume's world wide name string replaces {0} in the resource pattern before the box
        // shows the message.
        messageArguments[0] = mappingToDelete.getGhostVolumeInfo().getWorldWideNameString();
        msg = MessageFormat.format(Resource.getString("DELETE_CONFIRM_LAST_GHOST_ASSOCIATION_SACONTROLLED"), messageArguments);
      }
    }            
    else
    {
      // This branch covers SA-controlled elements, null elements and host-controlled elements that
      // still have other mappings. It uses the NOCHANGE messages.
      m_IsConfBox = true;   
      if (isLastAssociation == false)
      {
        if (mappingToDelete.getMappingType() == 0 ||
            (mappingToDelete.getMappingType() == 3 &&
             (mappingToDelete.getSnapshotVolumeInfo().getBaseVolumeInfo() instanceof GhostVolumeInfo ||
              mappingToDelete.getSnapshotVolumeInfo().getRepositoryVolumeInfo() instanceof GhostVolumeInfo)))
        {
          msg = Resource.getString("DELETE_CONFIRM_GHOST_MAPPING_NOCHANGE");
        }
        else
        {
          msg = Resource.getString("DELETE_CONFIRM_MAPPING_NOCHANGE");
        }
      }
      else
      {
        // Last association for the ghost volume
        Object[] messageArguments = { new String("") };
        messageArguments[0] = mappingToDelete.getGhostVolumeInfo().getWorldWideNameString();
        msg = MessageFormat.format(Resource.getString("DELETE_CONFIRM_LAST_GHOST_ASSOCIATION_NO_CHANGE"), messageArguments);
      }
    }
    // Every branch except mapping type 2 sets m_IsConfBox to true, so msg has been assigned
    // whenever the box is built here.
    if (m_IsConfBox)
      {
      m_ConfBox = new AMWConfirmationBox(m_Window, 
                                         Resource.getString("DELETE_CONFIRM_TITLE"),
                                         msg, 
                                         iOption, 
                                         8, 
                                         11, 
                                         m_Facade);
      m_ConfBox.setActionListener(this);
      m_ConfBox.setVisible(true);
      }
  }

  // Delete cluster
  //
  public void deleteCluster() {
      // The cast relies on m_SelectedClient being a ClusterInfo; actionPerformed checks this
      // before calling.
      new BackgroundTask(this){
              public void performOp()
                  throws ManagementOperationFailedException {
                  m_Facade.deleteCluster((ClusterInfo)m_SelectedClient);
                                   
                  }
              }.start();
  }

  // Delete host
  //
  public void deleteHost() {
      new BackgroundTask(this){
              public void performOp()
                  throws ManagementOperationFailedException {
                  m_Facade.deleteHost((HostInfo)m_SelectedClient);
                                   
                  }
              }.start();
  }
  
  // Delete hostport
  //
  public void deleteHostPort() {
      // Called both from actionPerformed, for SA-controlled ports, and from ConfirmDialogListener,
      // for host-controlled ports.
      new BackgroundTask(this) {
              public void performOp()
                  throws ManagementOperationFailedException {
                  m_Facade.deleteHostPort((HostPortInfo)m_SelectedClient);
                                   
                  }
              }.start();
  }
    
  // Delete mapping
  //
  public void deleteMapping() {
      new BackgroundTask(this) {
              public void performOp()
                  throws ManagementOperationFailedException {
                  // The refresh runs in the same background operation so that done can read
                  // post-deletion state through getStorageArrayInfo.
                  m_Facade.deleteLUNMapping(m_SelectedMapping);
                  m_Facade.refresh();
                                   
                  }
              }.start();    
  }

  //
  // Actions
  //

  // Delete client or mapping
  //
  public void actionPerformed(ActionEvent ae)
  {
    // The instanceof checks pick the delete call; a client of any other type is ignored.
    if (m_SelectedClient != null)
    {
            if (m_SelectedClient instanceof ClusterInfo)
            {
                deleteCluster();
            }
            else if(m_SelectedClient instanceof HostInfo)
            {
                deleteHost();
            }
            else if(m_SelectedClient instanceof HostPortInfo)
            {
                deleteHostPort();
            }

    } // If client selected
    // Checked separately from the client. The confirm methods null the other target, so both
    // deletions do not normally run together.
    if (m_SelectedMapping != null)
    {
      deleteMapping();
    } // If mapping selected
    return;
  } // actionPerformed()

  public void done() {
      boolean fGotToSAControllerMode = false;/* was the mapping deleted resulting in host going to SA controller mode? */
      boolean fAlreadyControllerControlled = false;
      // The box gets its done notification only if it was the prompt used; ConfirmationDialog
      // paths skip it.
      if (m_IsConfBox) {
          m_ConfBox.done();
      }
      if (m_SelectedClient != null) {
          // select the parent of the deleted element
          Object[] oldPath=m_CurrentSelectionPath.getPath();
          Object[] newPath=new Object[oldPath.length-1];
          for (int i=0;i<oldPath.length-1;i++) {
              newPath[i]=oldPath[i];
          }
          m_OwningTree.setSelectionPath(new TreePath(newPath));
      }
      if (m_SelectedMapping != null) {
          TopologyElement te = m_SelectedMapping.getTopologyElement();
          // getMappings is asked with the pre-deletion snapshot still in m_SaInfo, so a length of
          // 1 means the deleted mapping was the element's only one.
          if (te!=null && te.getMappings(m_SaInfo).length==1) {
              //if the deleted mapping was the last one for this element, move focus to the tree
              m_OwningTree.requestFocus();
          }
          m_SaInfo = m_Facade.getStorageArrayInfo(); // refresh() is done inside deleteMapping()
          // Only look at host and cluster mappings
          if (te instanceof ClusterInfo) {
              fGotToSAControllerMode = (((ClusterInfo)m_SaInfo.getClusterInfoFor(((ClusterInfo)te).getClusterRef()))).getIsSAControlled();
              fAlreadyControllerControlled = ((ClusterInfo) te).getIsSAControlled();
          }
          else if (te instanceof HostInfo) {
              fGotToSAControllerMode = (((HostInfo)m_SaInfo.getHostInfoFor(((HostInfo)te).getHostRef()))).getIsSAControlled();
              fAlreadyControllerControlled = ((HostInfo) te).getIsSAControlled();
          }

          // Check if controller controlled mode
          if (!fAlreadyControllerControlled && fGotToSAControllerMode) {
              MessageBox msgBox = new MessageBox(m_Window,
                                                 Resource.getString("DELETE_MAPPING_MSG_TITLE"),
                                                 Resource.getString("CHANGE_MAPPING_MOVE_TO_DEFAULT_MESSAGE"),
                                                 3,
                                                 4,
                                                 10);
              msgBox.addWindowListener(new WindowAdapter() {
                  
                  public void windowClosed(final WindowEvent we) {
                      // Row 1 is selected only after the user closes the notice.
                      m_OwningTree.setSelectionRow(1);
                  }

              });
              msgBox.setVisible(true);
          }
      }
    
  }

  public void handleException(Exception e)
      {
      if (m_IsConfBox)
        {
        // When a confirmation box was used it reports the failure, which keeps error display tied
        // to the box that started the operation.
        m_ConfBox.handleException(e);
        }
      else
        {
        if (e instanceof ManagementOperationFailedException)
          {
          ManagementOperationFailedException me = (ManagementOperationFailedException)e;
          // Without a box, a ManagementOperationFailedException whose return code value is 14 is
          // dropped silently; every other failure opens an error dialog.
          if (me.getJALReturnCode().getValue() != 14)
            {
            ExceptionHandler.showDialog(m_Window, me, m_Facade);
            }
          //otherwise, just ignore the exception
          }
        else
          {
          ExceptionHandler.showDialog(m_Window, e, e.toString(),AbstractExceptionHandler.EMPTY_STRING, m_Facade);
          }
        }
}
}
