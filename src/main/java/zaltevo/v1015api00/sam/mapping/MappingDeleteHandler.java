/*
 * Asks the user to confirm deleting a host group, a host, a set of host ports or a LUN mapping,
 * then runs that deletion inside a BackgroundTask and updates the owning tree afterwards. A
 * confirm method records the target and a task code in m_CurrentTask, then opens either an
 * AMWConfirmationBox, whose action reaches actionPerformed, or a ConfirmationDialog, whose close
 * reaches ConfirmListener. Both paths dispatch on m_CurrentTask to a delete method. Each delete
 * method hands this handler to its BackgroundTask as the BackgroundTaskComplete, and done and
 * handleException use m_IsConfBox to choose which confirmation UI to report through. The delete
 * methods read fields that a confirm call sets, so that confirm call has to come first.
 */
package zaltevo.v1015api00.sam.mapping;

import zaltevo.v1015api00.sam.jal.ClusterInfo;
import zaltevo.v1015api00.sam.jal.HostInfo;
import zaltevo.v1015api00.sam.jal.HostPortInfo;
import zaltevo.v1015api00.sam.jal.JALUtil;
import zaltevo.v1015api00.sam.jal.LunMappingInfo;
import zaltevo.v1015api00.sam.jal.ManagementOperationFailedException;
import zaltevo.v1015api00.sam.jal.StorageArrayFacade;
import zaltevo.v1015api00.sam.jal.StorageArrayInfo;
import zaltevo.v1015api00.sam.jal.TopologyElement;
import zaltevo.v1015api00.sam.util.AMWConfirmationBox;
import zaltevo.v1015api00.sam.util.ConfirmationDialog;
import zaltevo.v1015api00.sam.util.ExceptionHandler;
import zaltevo.v1015api00.sam.util.SelectionEvent;
import zaltevo.v1015api00.shared.BackgroundTask;
import zaltevo.v1015api00.shared.BackgroundTaskComplete;
import zaltevo.v1015api00.shared.MessageBox;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.text.MessageFormat;

import javax.help.HelpBroker;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.tree.TreePath;

class MappingDeleteHandler implements ActionListener, BackgroundTaskComplete
{
  /**
   * Task codes stored in m_CurrentTask; actionPerformed acts on DELETE_HOST_GROUP and
   * DELETE_MAPPING, while ConfirmListener acts on DELETE_HOST, DELETE_HOSTPORT and
   * DELETE_ACCESS_MAPPING.
   */
  static final int UNKNOWN_TASK = -1;
  static final int DELETE_HOSTPORT = 0;
  static final int DELETE_ACCESS_MAPPING = 1;
  static final int DELETE_HOST = 2;
  static final int DELETE_HOST_GROUP = 3;
  static final int DELETE_MAPPING = 4;
  
  
  StorageArrayFacade m_Facade = null;
  private StorageArrayInfo m_SaInfo = null;
  /**
   * Host group or host chosen in confirmDeleteClient; confirmDeleteMapping sets it to null, and
   * done selects the tree parent only when it is non-null.
   */
  Object m_SelectedClient = null;
  /**
   * confirmDeleteClient clears this and confirmDeleteMapping clears m_SelectedClient, so after
   * either call only one of the two follow-up branches in done can run.
   */
  LunMappingInfo m_SelectedMapping = null;
  private AMWConfirmationBox m_ConfBox = null;
  private Window m_Window = null;

  JTree m_OwningTree = null;
  /**
   * Tree selection captured when the tree constructor runs; done trims its last element to select
   * the parent of the deleted client.
   */
  private TreePath m_CurrentSelectionPath;
  private ConfirmationDialog m_ConfirmationDialog = null;
  /**
   * True routes done and handleException to m_ConfBox, false routes them to m_ConfirmationDialog;
   * it starts true and only the host, host-port and access-mapping paths set it false.
   */
  private boolean m_IsConfBox = true;
  private HelpBroker m_HelpBroker = null;
  
  private int m_CurrentTask = UNKNOWN_TASK;
  
  /**
   * Ports given to the host-port constructor; confirmDeleteHostPorts and deleteHostPorts both read
   * its length, so it must be non-null on that path.
   */
  HostPortInfo[] m_HostPortsToDelete = null;
  
  /**
   * Parent listener notified by fireDeletionComplete; only the host-port constructor sets it.
   */
  private WindowListener m_WindowParentListener = null;
  
  /**
   * Host-port constructor: leaves m_OwningTree and m_CurrentSelectionPath null and reads the array
   * info from the facade.
   */
  public MappingDeleteHandler(Window window, WindowListener windowParentListener, StorageArrayFacade facade, HelpBroker helpBroker, 
                              HostPortInfo[] hostPortsToDelete)
  {
    m_Facade = facade;
    m_SaInfo = facade.getStorageArrayInfo();
    m_Window = window;
    m_HelpBroker = helpBroker;
    m_HostPortsToDelete = hostPortsToDelete;
    m_WindowParentListener = windowParentListener;
  }
  
  /**
   * Tree constructor: takes the array info from the caller and captures the tree's selection now,
   * so a later change of selection does not change which parent done selects; owningTree must be
   * non-null.
   */
  public MappingDeleteHandler(Window window, StorageArrayFacade facade, HelpBroker helpBroker, StorageArrayInfo saInfo, JTree owningTree)
  {
    m_Facade = facade;
    m_SaInfo = saInfo;
    m_Window = window;
    m_HelpBroker = helpBroker;
    m_OwningTree = owningTree;
    m_CurrentSelectionPath = m_OwningTree.getSelectionPath();
  }
  
  /**
   * Sends a synthetic WINDOW_CLOSING event, with the given window as its source, straight to the
   * parent listener's windowClosing; without a parent listener it does nothing.
   */
  public void fireDeletionComplete(Window window) 
  {
    if(m_WindowParentListener != null)
    {
      WindowEvent ev = new WindowEvent(window, WindowEvent.WINDOW_CLOSING);
      m_WindowParentListener.windowClosing(ev);
    }
  }
  
  /**
   * Any selection type other than 9 or 10 returns before a dialog opens and leaves m_CurrentTask
   * unchanged.
   */
  public void confirmDeleteClient(SelectionEvent sel)
  {
    String msgText = null;
    Object[] parms = new Object[3];
    m_SelectedMapping = null;
    
    switch(sel.getSelectionType())
    {
      // Host group path: the message depends on whether the group is storage array controlled, and
      // the box opened after the switch later calls actionPerformed.
      case 9 :
        m_SelectedClient = sel.getHostGroup();
        if(((ClusterInfo)m_SelectedClient).getIsSAControlled())
          msgText = Resource.getString("DELETE_CONFIRM_CLUSTER_SACONTROLLED");
        else
          msgText = Resource.getString("DELETE_CONFIRM_CLUSTER_HOSTCONTROLLED");
        
        m_CurrentTask = DELETE_HOST_GROUP;
        // After the switch the box gets this handler as its action listener; done and
        // handleException later forward to it.
        m_ConfBox = new AMWConfirmationBox(m_Window, 
                                           Resource.getString("DELETE_CONFIRM_TITLE"),
                                           msgText,
                                           3,
                                           8,
                                           11,
                                           m_Facade);
        break;
      
      case 10 :
        m_SelectedClient = sel.getHost();
        HostInfo host = (HostInfo)m_SelectedClient;
        parms[0] = new String(host.getHostLabel());
        // The three parameters fill DELETE_CONFIRM_HOST_COMMON: the host label, then a blank and
        // REMAIN for a storage array controlled host, or the not-default text and BECOME
        // otherwise.
        if(host.getIsSAControlled())
        {
          parms[1] = new String(" ");
          parms[2] = new String(Resource.getString("REMAIN"));
        }
        else
        {
          parms[1] = new String(Resource.getString("DELETE_CONFIRM_HOST_NOTDEFAULT"));
          parms[2] = new String(Resource.getString("BECOME"));
        }
        
        msgText = MessageFormat.format(Resource.getString("DELETE_CONFIRM_HOST_COMMON"), parms);
        m_CurrentTask = DELETE_HOST;
        // ConfirmListener handles this dialog when it closes, so the check after the switch must
        // skip the confirmation box.
        m_IsConfBox = false;
        m_ConfirmationDialog = new ConfirmationDialog(m_Window, 
                                                      Resource.getString("DELETE_CONFIRM_TITLE"),
                                                      msgText,
                                                      UIManager.getIcon("OptionPane.warningIcon"));
                                                      
        // Each dialog gets its own ConfirmListener bound to this handler, which starts the
        // deletion only if the dialog was confirmed.
        m_ConfirmationDialog.addWindowListener(new ConfirmListener(this));
        m_ConfirmationDialog.setVisible(true);
        break;
      
      default :
        return;
    }
    
    if(m_IsConfBox)
    {
      m_ConfBox.setActionListener(this);
      m_ConfBox.setVisible(true);
    }
  }
  
  /**
   * The message is the before-list text, then the HBA_PORT_NAME_ALIAS header with one formatted
   * line per port, a blank line and the after-list text. For example, two ports give the header,
   * two port lines, then REMAIN or BECOME depending on hostSAControlled. An empty array leaves
   * only the header in the list.
   */
  public void confirmDeleteHostPorts(boolean hostSAControlled)
  {
    StringBuffer hostPorts = new StringBuffer(Resource.getString("HBA_PORT_NAME_ALIAS"));
    Object[] parms = new Object[2];
    String msgText = new String();
    String msgText2 = new String();
    Object[] parms2 = new Object[1];
    
    // Create confirmation message
    for(int i = 0; i < m_HostPortsToDelete.length; i++)
    {
      parms[0] = new String(m_HostPortsToDelete[i].getHostPortIdentifier());
      parms[1] = new String(m_HostPortsToDelete[i].getHostPortLabel());
      hostPorts.append(MessageFormat.format(Resource.getString("MOVE_HOST_PORT_CONFIRM_HOST_TEXT"), parms));
    }
    
    hostPorts.append("\n\n");
    
    if(hostSAControlled)
      parms2[0] = Resource.getString("REMAIN");
    else
      parms2[0] = Resource.getString("BECOME");
    
    msgText2 = MessageFormat.format(Resource.getString("DELETE_CONFIRM_HOSTPORT_AFTER_LIST"), parms2);
    
    // ConfirmListener reads this code when the dialog closes and calls deleteHostPorts.
    m_CurrentTask = DELETE_HOSTPORT;
    msgText = new StringBuffer().append(Resource.getString("DELETE_CONFIRM_HOSTPORT_BEFORE_LIST")).append(hostPorts.toString()).append(msgText2).toString();
    m_IsConfBox = false;
    m_ConfirmationDialog = new ConfirmationDialog(m_Window,
                                                  Resource.getString("DELETE_CONFIRM_TITLE"),
                                                  msgText,
                                                  UIManager.getIcon("OptionPane.warningIcon"));
    
    m_ConfirmationDialog.addWindowListener(new ConfirmListener(this));
    m_ConfirmationDialog.setVisible(true);
  }
  
  public void confirmDeleteMapping(LunMappingInfo mappingInfo)
  {
    boolean isHostSAControlled = false;
    // Passed to AMWConfirmationBox as its message type for every mapping that is not an access
    // mapping.
    int msgType = 3;
    String msgText = null;
    TopologyElement topElem = null;
    
    m_SelectedMapping = mappingInfo;
    m_SelectedClient = null;
    
    topElem = mappingInfo.getTopologyElement();
    
    if(topElem instanceof ClusterInfo)
      isHostSAControlled = ((ClusterInfo)topElem).getIsSAControlled();
    
    else if(topElem instanceof HostInfo)
    {
      isHostSAControlled = ((HostInfo)topElem).getIsSAControlled();
    }
    
    // A mapping without a topology element is treated as storage array controlled.
    else if(topElem == null)
      isHostSAControlled = true;
    
    // True only for a type 0 mapping whose ghost volume has no snapshot volumes and exactly one
    // LUN mapping; short-circuiting means getGhostVolumeInfo is read only for type 0.
    boolean isLastGhostAssociation = (mappingInfo.getMappingType() == 0) && 
                                     (m_SaInfo.getSnapshotVolumeInfosInVolume(mappingInfo.getGhostVolumeInfo().getVolumeRef()).length == 0) && 
                                     (m_SaInfo.getLunMappingInfoFor(mappingInfo.getGhostVolumeInfo().getVolumeRef()).length == 1);
    
    // Access volume mappings are confirmed with a dialog that links to the online help.
    if(mappingInfo.getMappingType() == 2)
    {
      m_IsConfBox = false;
      m_CurrentTask = DELETE_ACCESS_MAPPING;
      m_ConfirmationDialog = new ConfirmationDialog(m_Window, 
                                                    Resource.getString("DELETE_CONFIRM_TITLE"),
                                                    Resource.getString("DELETE_CONFIRM_ACCESS_MAPPING"),
                                                    UIManager.getIcon("OptionPane.warningIcon"),
                                                    "delete_access_mapping",
                                                    m_HelpBroker);
                                                    
      m_ConfirmationDialog.addWindowListener(new ConfirmListener(this));
      m_ConfirmationDialog.setVisible(true);
    }
    else if(!isHostSAControlled && (topElem == null || topElem.getMappings(m_SaInfo).length <= 1))
    {
      m_IsConfBox = true;
      
      // Worked cases for the inner test: type 1 gives the plain message, while type 0, or type 3
      // with a ghost base or repository volume, gives the ghost message.
      if(!isLastGhostAssociation)
      {
        // Mappings of ghost volumes, or of snapshots built on ghost volumes, get a different message.
        if(mappingInfo.getMappingType() != 0 && 
           (mappingInfo.getMappingType() != 3 || 
            !(JALUtil.isGhostVolumeInfo(mappingInfo.getSnapshotVolumeInfo().getBaseVolumeInfo()) || 
              JALUtil.isGhostVolumeInfo(mappingInfo.getSnapshotVolumeInfo().getRepositoryVolumeInfo()))))
          msgText = Resource.getString("DELETE_CONFIRM_MAPPING_SACONTROLLED");
        else
          msgText = Resource.getString("DELETE_CONFIRM_GHOST_MAPPING_SACONTROLLED");
          
      }
      else
      {
        // The ghost volume's world wide name is the only parameter of the last-association
        // message.
        Object[] parms = new Object[1];
        parms[0] = mappingInfo.getGhostVolumeInfo().getWorldWideNameString();
        msgText = MessageFormat.format(Resource.getString("DELETE_CONFIRM_LAST_GHOST_ASSOCIATION_SACONTROLLED"), parms);
      }
    }
    else
    {
      m_IsConfBox = true;
      
      if(!isLastGhostAssociation)
      {
        // Mappings of ghost volumes, or of snapshots built on ghost volumes, get a different message.
        if(mappingInfo.getMappingType() != 0 && 
         (mappingInfo.getMappingType() != 3 || 
          !(JALUtil.isGhostVolumeInfo(mappingInfo.getSnapshotVolumeInfo().getBaseVolumeInfo()) || 
            JALUtil.isGhostVolumeInfo(mappingInfo.getSnapshotVolumeInfo().getRepositoryVolumeInfo()))))
          msgText = Resource.getString("DELETE_CONFIRM_MAPPING_NOCHANGE");
        else
          msgText = Resource.getString("DELETE_CONFIRM_GHOST_MAPPING_NOCHANGE");
          
      }
      else
      {
        Object[] parms = new Object[1];
        parms[0] = mappingInfo.getGhostVolumeInfo().getWorldWideNameString();
        msgText = MessageFormat.format(Resource.getString("DELETE_CONFIRM_LAST_GHOST_ASSOCIATION_NO_CHANGE"), parms);
      }
    }
    
    // Access mappings were already confirmed through the dialog above.
    if(m_IsConfBox)
    {
      m_CurrentTask = DELETE_MAPPING;
      m_ConfBox = new AMWConfirmationBox(m_Window, 
                                         Resource.getString("DELETE_CONFIRM_TITLE"),
                                         msgText,
                                         msgType,
                                         8,
                                         11,
                                         m_Facade);
    
      m_ConfBox.setActionListener(this);
      m_ConfBox.setVisible(true);
    }
  }
  
  /**
   * m_SelectedClient must hold a ClusterInfo, which the type 9 branch of confirmDeleteClient
   * provides; any throwable raised while creating or starting the task is rethrown unchanged.
   */
  public void deleteCluster()
  {
    try
    {
      BackgroundTask task = new BackgroundTask(this)
      {
        public void performOp() throws ManagementOperationFailedException
        {
          m_Facade.deleteCluster((ClusterInfo)m_SelectedClient);
        }
      };
      task.start();
    }
    catch(Throwable t)
    {
      throw rethrow(t);
    }
  }
  
  public void deleteHost()
  {
    try
    {
      BackgroundTask task = new BackgroundTask(this)
      {
        public void performOp() throws ManagementOperationFailedException
        {
          m_Facade.deleteHost((HostInfo)m_SelectedClient);
        }
      };
      
      task.start();
    }
    catch(Throwable t)
    {
      throw rethrow(t);
    }
  }
  
  /**
   * Ports are deleted one at a time in array order; an exception from one port ends performOp, so
   * the ports after it are not deleted.
   */
  public void deleteHostPorts()
  {
    try
    {
      BackgroundTask task = new BackgroundTask(this)
      {
        public void performOp() throws ManagementOperationFailedException
        {
          for(int i = 0; i < m_HostPortsToDelete.length; i++)
            m_Facade.deleteHostPort(m_HostPortsToDelete[i]);
        }
      };
      
      task.start();
    }
    catch(Throwable t)
    {
      throw rethrow(t);
    }
  }
  
  public void deleteMapping()
  {
    try
    {
      BackgroundTask task = new BackgroundTask(this)
      {
        // The refresh runs only after the delete succeeds; done then re-reads getStorageArrayInfo
        // to compare the client's storage array control.
        public void performOp() throws ManagementOperationFailedException
        {
          m_Facade.deleteLUNMapping(m_SelectedMapping);
          m_Facade.refresh();
        }
      };
      
      task.start();
    }
    catch(Throwable t)
    {
      throw rethrow(t);
    }
  }
  
  /**
   * Reached from AMWConfirmationBox; other task codes are ignored here because ConfirmListener
   * handles their dialogs.
   */
  public void actionPerformed(ActionEvent ev)
  {
    switch(m_CurrentTask)
    {
      case DELETE_HOST_GROUP :
        deleteCluster();
        break;
      
      case DELETE_MAPPING :
        deleteMapping();
        break;
    }
  }
  
  /**
   * Reports completion through the box, or for a confirmed host-port dialog notifies the parent,
   * then updates the tree for whichever of client or mapping is set.
   */
  public void done()
  {
    boolean oldIsClientStorageArrayControlled = false;
    boolean newIsClientStorageArrayControlled = false;
    
    if(m_IsConfBox)
      m_ConfBox.done();
    
    else if(m_ConfirmationDialog != null)
    {
      // Notify the parent that the host port deletion is complete.
      if(m_CurrentTask == DELETE_HOSTPORT && m_ConfirmationDialog.wasConfirmed())
        fireDeletionComplete(m_ConfirmationDialog);
    }
      
    // Select the parent of the deleted client.
    if(m_SelectedClient != null)
    {
      // Drops the last path element, so [root, group, host] becomes [root, group]; this needs
      // m_CurrentSelectionPath from the tree constructor.
      Object [] selectionArray  = m_CurrentSelectionPath.getPath();
      Object [] selectionArray2 = new Object[selectionArray.length - 1];
      
      for(int i = 0; i < selectionArray.length - 1; i++)
        selectionArray2[i] = selectionArray[i];
      
     m_OwningTree.setSelectionPath(new TreePath(selectionArray2));
    }
    
    // Give the tree the focus when the client's only mapping was deleted.
    if(m_SelectedMapping != null)
    {
      TopologyElement clientOfMapping = m_SelectedMapping.getTopologyElement(); // May be null.
      
      // This check uses the array info captured before m_SaInfo is reassigned just below.
      if(clientOfMapping != null && clientOfMapping.getMappings(m_SaInfo).length == 1)
        m_OwningTree.requestFocus();
      
      // Find out if the client has switched to storage array controlled.
      m_SaInfo = m_Facade.getStorageArrayInfo();
      
      // Compares the client as found in the re-read array info with the instance held by the
      // mapping, which was captured before the deletion.
      if(clientOfMapping instanceof ClusterInfo)
      {
        ClusterInfo originalCluster = (ClusterInfo)m_SaInfo.getClusterInfoFor(((ClusterInfo)clientOfMapping).getClusterRef());
        oldIsClientStorageArrayControlled = originalCluster.getIsSAControlled();
        newIsClientStorageArrayControlled = ((ClusterInfo)clientOfMapping).getIsSAControlled();
      }
      else if(clientOfMapping instanceof HostInfo)
      {
        HostInfo originalHost = (HostInfo)m_SaInfo.getHostInfoFor(((HostInfo)clientOfMapping).getHostRef());
        oldIsClientStorageArrayControlled = originalHost.getIsSAControlled();
        newIsClientStorageArrayControlled = ((HostInfo)clientOfMapping).getIsSAControlled();
      }
      
      // The notice appears when the re-read info reports storage array control and the held
      // instance does not; closing it selects row 1 of the tree.
      if(!newIsClientStorageArrayControlled && oldIsClientStorageArrayControlled)
      {
        MessageBox mb = new MessageBox(m_Window, 
                                       Resource.getString("DELETE_MAPPING_MSG_TITLE"), 
                                       Resource.getString("CHANGE_MAPPING_MOVE_TO_DEFAULT_MESSAGE"), 
                                       3, 
                                       4, 
                                       10);
        
        mb.addWindowListener(new WindowAdapter()
        {
          public void windowClosed(WindowEvent ev)
          {
            m_OwningTree.setSelectionRow(1);
          }
        });
        
        mb.setVisible(true);
      }
    }
  }
  
  /**
   * Sends failures to the confirmation box when one is in use; otherwise it shows an
   * ExceptionHandler dialog, built from toString for exceptions that are not
   * ManagementOperationFailedException.
   */
  public void handleException(Exception e)
  {
    if(m_IsConfBox)
      m_ConfBox.handleException(e);
    else
    {
      if(e instanceof ManagementOperationFailedException)
      {
        ManagementOperationFailedException moe = (ManagementOperationFailedException)e;
        int jalVal = moe.getJALReturnCode().getValue();
        int setVal = moe.getSymbolReturnCodeValue();
        // Return code 14 and symbol return code 30 are not shown to the user.
        if(jalVal != 14 && setVal != 30)
        {
          // Both codes have to differ from the suppressed values; for example, return code 14 with
          // any symbol value shows nothing.
          ExceptionHandler.showDialog(m_Window, moe, m_Facade);
        }
      }
      else
        ExceptionHandler.showDialog(m_Window, e, e.toString(), ExceptionHandler.EMPTY_STRING, m_Facade);
    }
  }
  
  // Rethrows any throwable unchanged without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
  {
    // The cast to T is unchecked and erased, so the original throwable propagates unchanged; the
    // RuntimeException return type lets callers write throw rethrow(t).
    throw (T)thrown;
  }
  
  
  /**
   * Acts on windowClosed, after the dialog is gone, and only when the user confirmed.
   */
  static class ConfirmListener extends WindowAdapter
  {
    private final MappingDeleteHandler owner;

    ConfirmListener(MappingDeleteHandler mappingDeleteHandler)
    {
      owner = mappingDeleteHandler;
    }

    public void windowClosed(WindowEvent evt)
    {
      // Run the deletion the confirmed dialog was opened for.
      if(evt.getSource() instanceof ConfirmationDialog)
      {
        if(((ConfirmationDialog)evt.getSource()).wasConfirmed())
        {
          // Reads the owner's task code at close time, so no other confirmation may start on the
          // owner while this dialog is open.
          switch(owner.m_CurrentTask)
          {
            case DELETE_HOST:
              owner.deleteHost();
              break;
              
            case DELETE_HOSTPORT:
              owner.deleteHostPorts();
              break;
              
            case DELETE_ACCESS_MAPPING:
              owner.deleteMapping();
              break;
          }
        }
      }
    }
  }
  
}
