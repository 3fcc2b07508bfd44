/*
 * Deletes a selected host, host group, host port or LUN mapping from a storage array after the
 * user confirms it, then fixes up the tree selection. A confirm method records the target in
 * m_SelectedClient or m_SelectedMapping, clearing the other, and opens either an
 * AMWConfirmationBox, which calls actionPerformed, or a ConfirmationDialog, whose
 * ConfirmDialogListener dispatches on m_CurrentTask. Both routes start a BackgroundTask that calls
 * the facade, with this handler as the completion callback. done() and handleException() branch on
 * m_IsConfBox to pick which dialog reports the outcome, so that flag must still match the dialog
 * that started the task.
 */
package zaltevo.v0912api03.sam.mapping;

import zaltevo.v0912api03.sam.jal.ClusterInfo;
import zaltevo.v0912api03.sam.jal.GhostVolumeInfo;
import zaltevo.v0912api03.sam.jal.HostInfo;
import zaltevo.v0912api03.sam.jal.HostPortInfo;
import zaltevo.v0912api03.sam.jal.LunMappingInfo;
import zaltevo.v0912api03.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api03.sam.jal.StorageArrayFacade;
import zaltevo.v0912api03.sam.jal.StorageArrayInfo;
import zaltevo.v0912api03.sam.jal.TopologyElement;
import zaltevo.v0912api03.sam.util.AMWConfirmationBox;
import zaltevo.v0912api03.sam.util.ConfirmationDialog;
import zaltevo.v0912api03.sam.util.ExceptionHandler;
import zaltevo.v0912api03.sam.util.SelectionEvent;
import zaltevo.v0912api03.shared.AbstractExceptionHandler;
import zaltevo.v0912api03.shared.BackgroundTask;
import zaltevo.v0912api03.shared.BackgroundTaskComplete;
import zaltevo.v0912api03.shared.MessageBox;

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

class MappingDeleteHandler implements ActionListener, BackgroundTaskComplete
{
    /**
     * Task codes read by ConfirmDialogListener; UNKNOWN_TASK matches no case there, so a confirmed
     * dialog with it deletes nothing.
     */
    final static int  UNKNOWN_TASK   = -1;
    final static int  DELETE_HOSTPORT_HOSTCONTROLLED = 0;
    final static int  DELETE_ACCESS_MAPPING = 1;

    StorageArrayFacade m_Facade = null;
    private StorageArrayInfo m_SaInfo = null;
    /**
     * Exactly one of m_SelectedClient and m_SelectedMapping is set by each confirm method that
     * reaches a dialog, and actionPerformed and done() use that to choose between client and
     * mapping handling.
     */
    Object                  m_SelectedClient = null;
    LunMappingInfo          m_SelectedMapping = null;
    private AMWConfirmationBox      m_ConfBox = null;
    private Window            m_Window;
    private String           m_SpecialMessage;
    JTree                   m_OwningTree;
    /**
     * Captured once in the constructor rather than at delete time, so done() works from the
     * selection that was current when this handler was built.
     */
    private TreePath         m_CurrentSelectionPath;
    private ConfirmationDialog      m_ConfDialog = null;
    /**
     * True when the pending delete was confirmed through m_ConfBox and false for a
     * ConfirmationDialog; done() and handleException() route their feedback by it.
     */
    private boolean                 m_IsConfBox = true;
    private HelpBroker              m_HelpBroker = null;
    /**
     * Set only on the ConfirmationDialog routes, where the window listener must know which delete
     * to run.
     */
    private int m_CurrentTask = UNKNOWN_TASK;

    public  MappingDeleteHandler(Window parent, StorageArrayFacade facade, HelpBroker helpBroker, StorageArrayInfo saInfo, JTree owningTree)
    {
        super();
        m_Facade = facade;
        m_SaInfo = saInfo;
        m_Window = parent;
        m_HelpBroker = helpBroker;
        m_SpecialMessage = null;
        m_OwningTree = owningTree;
        m_CurrentSelectionPath = m_OwningTree.getSelectionPath();
    }


    /**
     * Types 12, 11 and 14 pick host, host group and host port; each has its own message for
     * array-controlled versus host-controlled clients. Any other type returns before a dialog is
     * built, leaving m_SelectedClient as it was.
     */
    public void confirmDeleteClient(SelectionEvent evt)
    {
        m_SelectedMapping = null;
        switch ( evt.getSelectionType() )
        {
           case 12:   // host
              {
              m_SelectedClient = evt.getHost();
              String s;
              if (((HostInfo)m_SelectedClient).getIsSAControlled() )
              {
                  s = ( Resource.getString("DELETE_CONFIRM_HOST_SACONTROLLED"));
              }
              else
              {
                  s = ( Resource.getString("DELETE_CONFIRM_HOST_HOSTCONTROLLED"));
              }
              // The box reports a confirmed choice through actionPerformed, registered after the
              // switch.
              m_ConfBox = new AMWConfirmationBox(m_Window,
                                        Resource.getString("DELETE_CONFIRM_TITLE"),
                                        s,
                                        3,
                                        8,
                                        11,
                                        m_Facade );
              }
              break;
           case 11:   // host group
              {
              m_SelectedClient = evt.getHostGroup();
              String s;
              if (((ClusterInfo)m_SelectedClient).getIsSAControlled() )
              {
                  s = ( Resource.getString("DELETE_CONFIRM_CLUSTER_SACONTROLLED"));
              }
              else
              {
                  s = ( Resource.getString("DELETE_CONFIRM_CLUSTER_HOSTCONTROLLED"));
              }
              m_ConfBox = new AMWConfirmationBox(m_Window,
                                        Resource.getString("DELETE_CONFIRM_TITLE"),
                                        s,
                                        3,
                                        8,
                                        11,
                                        m_Facade );
              }
              break;
           case 14:   // host port
              {
              m_SelectedClient = evt.getHostPort();
              if (((HostPortInfo)m_SelectedClient).getIsSAControlled() )
              {
                  String s = ( Resource.getString("DELETE_CONFIRM_HOSTPORT_SACONTROLLED"));
                  m_ConfBox = new AMWConfirmationBox(m_Window,
                                        Resource.getString("DELETE_CONFIRM_TITLE"),
                                        s,
                                        3,
                                        8,
                                        11,
                                        m_Facade );
              }
              else
              {
                  // A host-controlled host port is the only client case using a
                  // ConfirmationDialog, so its delete runs from ConfirmDialogListener and not from
                  // actionPerformed.
                  m_CurrentTask = DELETE_HOSTPORT_HOSTCONTROLLED;
                  String s = ( Resource.getString("DELETE_CONFIRM_HOSTPORT_HOSTCONTROLLED"));
                  m_IsConfBox = false;
                  m_ConfDialog = new ConfirmationDialog(m_Window,
                                        Resource.getString("DELETE_CONFIRM_TITLE"),
                                        s,
                                        UIManager.getIcon("OptionPane.warningIcon") );
                  // The listener acts when the dialog window closes, and deletes only if
                  // wasConfirmed() is true.
                  m_ConfDialog.addWindowListener( new ConfirmDialogListener(this) );
                  m_ConfDialog.setVisible(true);
              }
              }
              break;
           default:
              return;   // ignore
        }
        // False after the host-port dialog branch, so m_ConfBox is not touched in that case.
        if ( m_IsConfBox )
        {
          m_ConfBox.setActionListener(this);
          m_ConfBox.setVisible(true);
        }   
    }


 /**
  * Picks one of seven confirmation texts from three facts: whether the mapped client is
  * array-controlled, whether it has at most one mapping, and whether this is the last mapping of a
  * ghost volume. Access mappings (type 2) bypass this and use a ConfirmationDialog with a help
  * topic.
  */
 public void confirmDeleteMapping(LunMappingInfo mappingToDelete)
 {
    // determine which message to show - is mapping to SA or host controlled client
    // is this the last mapping for a host or cluster
    // then show the correct message
    String           confString = null;
    boolean          saControlled = false;
    // Passed unchanged to the AMWConfirmationBox below; nothing in this method alters it.
    int              confType = 3;
    boolean          lastGhost = false;


    m_SelectedMapping = mappingToDelete;
    m_SelectedClient = null;
    // A null topology element stands for the default host, treated as array-controlled; an element
    // that is neither ClusterInfo nor HostInfo leaves saControlled false.
    TopologyElement clientHost = m_SelectedMapping.getTopologyElement();
    if (clientHost instanceof ClusterInfo )
    {
        saControlled = ((ClusterInfo) clientHost).getIsSAControlled();
    }
    else
    {
        if (clientHost instanceof HostInfo )
        {
            saControlled = ((HostInfo) clientHost).getIsSAControlled();
        }
        else
        {
            //client is default host
            if ( clientHost == null )
            {
                saControlled = true;
            }
        }
    }
    // Last ghost mapping means type 0, no snapshot volumes in the ghost's volume, and exactly one
    // LUN mapping on that volume, i.e. the one about to go.
    if ( m_SelectedMapping.getMappingType() == 0 &&
        m_SaInfo.getSnapshotVolumeInfosInVolume(m_SelectedMapping.getGhostVolumeInfo().getVolumeRef()).length==0 &&
       (m_SaInfo.getLunMappingInfoFor(m_SelectedMapping.getGhostVolumeInfo().getVolumeRef()).length==1) )
    {
        //if this is the last mapping for a ghost, give special message
        lastGhost = true;
    }
    if( m_SelectedMapping.getMappingType() == 2 )
    {
        //delete access mapping needs special confirmation.
        m_IsConfBox = false;
        m_CurrentTask = DELETE_ACCESS_MAPPING;
        m_ConfDialog = new ConfirmationDialog(m_Window,
                              Resource.getString("DELETE_CONFIRM_TITLE"),
                              Resource.getString("DELETE_CONFIRM_ACCESS_MAPPING"),
                              UIManager.getIcon("OptionPane.warningIcon"), "delete_access_mapping", m_HelpBroker);
        m_ConfDialog.addWindowListener( new ConfirmDialogListener(this) );
        m_ConfDialog.setVisible(true);
    }
    else
    {
        // Example: a host that is not array-controlled with one mapping of type 1 gets
        // DELETE_CONFIRM_MAPPING_SACONTROLLED; the same mapping on an array-controlled host gets
        // DELETE_CONFIRM_MAPPING_NOCHANGE.
        if ( !saControlled && ( clientHost == null ||
           (clientHost.getMappings(m_SaInfo).length <= 1 )))
        {
           m_IsConfBox = true;
           if ( !lastGhost )
           {
             // A type 3 mapping gets the ghost wording when either the base or the repository
             // volume of its snapshot is a GhostVolumeInfo.
             if ((m_SelectedMapping.getMappingType() == 0) ||
                (m_SelectedMapping.getMappingType() == 3 &&
                 (m_SelectedMapping.getSnapshotVolumeInfo().getBaseVolumeInfo() instanceof GhostVolumeInfo ||
                  m_SelectedMapping.getSnapshotVolumeInfo().getRepositoryVolumeInfo() instanceof GhostVolumeInfo )
                 )
               )
             {
               confString = Resource.getString("DELETE_CONFIRM_GHOST_MAPPING_SACONTROLLED");
             }
             else
             {
               confString = Resource.getString("DELETE_CONFIRM_MAPPING_SACONTROLLED");
             }
           }
           else
           {
              Object[] args = new Object[1];
              // The ghost's world wide name fills the single placeholder of the formatted message.
              args[0] = m_SelectedMapping.getGhostVolumeInfo().getWorldWideNameString();
              confString = MessageFormat.format(Resource.getString("DELETE_CONFIRM_LAST_GHOST_ASSOCIATION_SACONTROLLED"), args);
           }
        }
        else
        {
          m_IsConfBox = true;
          if (!lastGhost)
          {
            if ((m_SelectedMapping.getMappingType() == 0) ||
                (m_SelectedMapping.getMappingType() == 3 &&
                 (m_SelectedMapping.getSnapshotVolumeInfo().getBaseVolumeInfo() instanceof GhostVolumeInfo ||
                  m_SelectedMapping.getSnapshotVolumeInfo().getRepositoryVolumeInfo() instanceof GhostVolumeInfo )
                 )
               )
            {
              confString = Resource.getString("DELETE_CONFIRM_GHOST_MAPPING_NOCHANGE");
            }
            else
            {
              confString = Resource.getString("DELETE_CONFIRM_MAPPING_NOCHANGE");
            }
          }
          else
          {
            Object[] args = new Object[1];
            args[0] = m_SelectedMapping.getGhostVolumeInfo().getWorldWideNameString();
            confString = MessageFormat.format(Resource.getString("DELETE_CONFIRM_LAST_GHOST_ASSOCIATION_NO_CHANGE"), args);
          }
        }
    }


    // False only after the access-mapping branch, which already showed its own dialog.
    if ( m_IsConfBox )
    {
       m_ConfBox = new AMWConfirmationBox(m_Window,
                                         Resource.getString("DELETE_CONFIRM_TITLE"),
                                         confString,
                                         confType,
                                         8,
                                         11,
                                         m_Facade );
       m_ConfBox.setActionListener(this);
       m_ConfBox.setVisible(true);
    }
 }



    /**
      * Delete the selected cluster.
      * This needs to be done in a background thread.
      */
     public void deleteCluster()
     {
         // The facade call runs off the calling thread; the outcome comes back through done() or
         // handleException() on this handler.
         new BackgroundTask(this) {
             public void performOp() throws ManagementOperationFailedException
             {
                 m_Facade.deleteCluster((ClusterInfo)m_SelectedClient);
             }
         }.start();
     }

    public void deleteHost()
     {
         new BackgroundTask(this) {
             public void performOp() throws ManagementOperationFailedException
             {
                 m_Facade.deleteHost((HostInfo)m_SelectedClient);
             }
         }.start();
     }

    public void deleteHostPort()
     {
         new BackgroundTask(this) {
             public void performOp() throws ManagementOperationFailedException
             {
                 m_Facade.deleteHostPort((HostPortInfo)m_SelectedClient);
             }
         }.start();
     }

     /**
      * Refreshes after deleting so that done() reads the updated array state through
      * getStorageArrayInfo().
      */
     public void deleteMapping()
     {
         new BackgroundTask(this) {
             public void performOp() throws ManagementOperationFailedException
             {
                 m_Facade.deleteLUNMapping(m_SelectedMapping);
                 // Refresh must follow the delete in the same task, or the controlled-state
                 // comparison in done() would see stale data.
                 m_Facade.refresh();
             }
         }.start();
     }


    /**
     * Runs when the AMWConfirmationBox is confirmed. At most one branch fires because each confirm
     * method clears the field it does not use.
     */
    public void actionPerformed(ActionEvent e)
    {
       if (m_SelectedClient != null )
       {
           if (m_SelectedClient instanceof ClusterInfo)
           {
              deleteCluster();
           }
           else if (m_SelectedClient instanceof HostInfo)
           {
              deleteHost();
           }
           else if (m_SelectedClient instanceof HostPortInfo)
           {
              deleteHostPort();
           }
       }
       if (m_SelectedMapping != null)
       {
          deleteMapping();
       }
    }

    /**
      * Implementation of BackgroundTaskComplete.  Update the selection after the operation is done.
      */
    public void done()
    {
        boolean oldIsSAControlled = false;
        boolean otherIsSAControlled = false;

        // Lets the confirmation box finish its own display before the tree selection changes.
        if ( m_IsConfBox )
        {
           m_ConfBox.done();
        }
        // Need to select the parent node in selection path.
        if ( m_SelectedClient != null )
        {
            // Drops the last path element to land on the parent; for example [root, group, host]
            // becomes [root, group].
            Object[] path = m_CurrentSelectionPath.getPath();
            Object[] newPath = new Object[path.length - 1];
            for (int i = 0; i < path.length - 1; i++)
            {
                newPath[i] = path[i];
            }
            m_OwningTree.setSelectionPath(new TreePath(newPath));
        }
        if ( m_SelectedMapping != null )
        {
           // Taken from the mapping before the refresh below, so theClient holds the client's
           // state from before the delete.
           TopologyElement theClient = m_SelectedMapping.getTopologyElement();
           // This count uses m_SaInfo before it is replaced a few lines down.
           if ((theClient != null) && (theClient.getMappings(m_SaInfo).length == 1 ))
           {
               //now single mapping
               m_OwningTree.requestFocus();
           }
           m_SaInfo = m_Facade.getStorageArrayInfo();
           // compare the refreshed client state with the state before the delete
           if ( theClient instanceof ClusterInfo )
           {
               // Despite its name, oldIsSAControlled is read from the refreshed array info, and
               // otherIsSAControlled from the pre-delete client object.
               oldIsSAControlled = (((ClusterInfo)m_SaInfo.getClusterInfoFor(((ClusterInfo)theClient).getClusterRef())).getIsSAControlled());
               otherIsSAControlled = ((ClusterInfo)theClient).getIsSAControlled();
           }
           else
           {
              if ( theClient instanceof HostInfo )
              {
                 oldIsSAControlled = (((HostInfo)m_SaInfo.getHostInfoFor(((HostInfo)theClient).getHostRef())).getIsSAControlled());
                 otherIsSAControlled = ((HostInfo)theClient).getIsSAControlled();
              }
           }
           // Fires only when the client was not array-controlled before the delete and is
           // array-controlled afterwards, and tells the user about that change.
           if (!otherIsSAControlled && oldIsSAControlled )
            {
               final MessageBox msgBox = new MessageBox(m_Window,
                                Resource.getString("DELETE_MAPPING_MSG_TITLE"),
                                Resource.getString("CHANGE_MAPPING_MOVE_TO_DEFAULT_MESSAGE"),
                                3, 4, 10);

                  msgBox.addWindowListener(( new WindowAdapter () {
                  public void windowClosed( WindowEvent e)
                  {
                     // Row 1 is selected only after the user closes the message box.
                     m_OwningTree.setSelectionRow(1);
                  }
                 }));
                  msgBox.setVisible(true);
            }
        }
    }


    /**
     * Errors from a confirmation-box task are shown by that box. Otherwise a
     * ManagementOperationFailedException with return code 14 is dropped silently, other such
     * failures get the standard dialog, and any other exception is shown with its toString text.
     */
    public void handleException(Exception e)
    {
        if (m_IsConfBox)
        {
            m_ConfBox.handleException(e);
        }
        else
        {
            if (e instanceof ManagementOperationFailedException)
            {
                ManagementOperationFailedException mofe = (ManagementOperationFailedException)e;
                if ( mofe.getJALReturnCode().getValue() == 14 )
                {
                      return;    // return code 14 is not reported here
                }
                else
                {
                   ExceptionHandler.showDialog(m_Window, mofe, m_Facade);
                }
           }
           else
           {
                ExceptionHandler.showDialog(m_Window, e, e.toString(), AbstractExceptionHandler.EMPTY_STRING, m_Facade );
           }
        }
    }




    /**
     * Static nested listener that reaches the handler through an explicit owner reference, reading
     * its package-private m_CurrentTask when the dialog closes.
     */
    static class ConfirmDialogListener extends WindowAdapter
    {
        private final MappingDeleteHandler owner;

        ConfirmDialogListener(MappingDeleteHandler owner)
        {
            this.owner = owner;
        }
        /**
         * Closing the dialog without confirming, or with m_CurrentTask still UNKNOWN_TASK, deletes
         * nothing.
         */
        public void windowClosed(WindowEvent e)
        {
            if ( ((ConfirmationDialog)e.getSource()).wasConfirmed() )
            {
                switch (owner.m_CurrentTask)
                {
                case DELETE_HOSTPORT_HOSTCONTROLLED:
                     owner.deleteHostPort();
                     break;
                case DELETE_ACCESS_MAPPING:
                     owner.deleteMapping();
                     break;
                }
            }
        }
    }
}
