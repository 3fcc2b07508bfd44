/*
 * Opens the dialogs and wizards behind the host, host group and mapping menu actions. Each public
 * action reads the selection event saved by the base class, takes the host, host group, mapping or
 * volume it carries, and passes that element to a dialog. Every dialog gets the same facade,
 * parent window and help broker from the constructor. Creating a mapping, changing a mapping and
 * starting the partition wizard first look for hosts with invalid host types and show only
 * InvalidHostOSDialog when any exist. The numeric selection type and volume role choose which
 * dialog, if any, opens.
 */
package zaltevo.v1030api12.sam.mapping;

import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.v1030api12.sam.hostwizard.CreateHostWizard;
import zaltevo.v1030api12.sam.jal.ClusterInfo;
import zaltevo.v1030api12.sam.jal.FeatureView;
import zaltevo.v1030api12.sam.jal.HostInfo;
import zaltevo.v1030api12.sam.jal.JALUtil;
import zaltevo.v1030api12.sam.jal.LunMappingInfo;
import zaltevo.v1030api12.sam.jal.StorageArrayFacade;
import zaltevo.v1030api12.sam.util.AMWConfirmationBox;
import zaltevo.v1030api12.sam.util.SelectionEvent;
import zaltevo.v1030api12.shared.MessageBox;
import zaltevo.v1030api12.symbol.Convert;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;
import java.util.ArrayList;

import javax.help.HelpBroker;
import javax.swing.JTree;

public class MappingsMenuHandler extends AbstractActionMenuHandler
{
  /**
   * Action names; each string is exactly the name of a public no-argument method below, so a
   * renamed method must get a matching change here.
   */
  public static final String CREATE_CLUSTER = "displayCreateClusterDialog";
  public static final String CREATE_HOST = "displayCreateHostDialog";
  public static final String DELETE_NODE = "deleteSelectedNode";
  public static final String MOVE_HOST = "moveHost";
  public static final String CHANGE_MAPPING = "changeMapping";
  public static final String DEFINE_MAPPING = "displayCreateMappingDialog";
  public static final String STORAGE_PARTITIONING_WIZARD = "displayCreateSANPartitionWiz";
  public static final String RENAME_NODE = "renameSelectedNode";
  public static final String CHANGE_HOST_OS = "changeHostOS";
  public static final String RENAME_HOST_IDENTIFIER = "renameHostIdentifier";
  public static final String REPLACE_HOST_IDENTIFIER = "replaceHostIdentifier";
  public static final String MOVE_HOST_IDENTIFIERS = "moveHostIdentifiers";
  public static final String REMOVE_HOST_IDENTIFIERS = "removeHostIdentifiers";
  public static final String ADD_HOST_IDENTIFIER = "addHostIdentifier";
  public static final String SHOW_HOST_IDENTIFIERS = "showHostIdentifiers";
  public static final String SHOW_HOST_PROPERTIES = "showHostProperties";
  
  /**
   * Shared by every dialog this handler opens, including those from the inner confirmation
   * listener; all four are set once in the constructor.
   */
  private HelpBroker m_HelpBroker;
  private Window m_Parent;
  private StorageArrayFacade m_Facade;
  private JTree m_ClientTree;
  
  public static boolean m_UndefinedMappingsSelected = false;
  
  public MappingsMenuHandler(StorageArrayFacade facade, Window parent, HelpBroker helpBroker, JTree clientTree)
  {
    super();    
    m_HelpBroker = helpBroker;
    m_Parent = parent;
    m_Facade = facade;
    m_ClientTree = clientTree;
  }

  public void displayCreateClusterDialog() 
  {
    CreateClusterDialog newClusterDialog = new CreateClusterDialog(m_Parent, m_Facade, m_HelpBroker);
    newClusterDialog.setVisible(true);
  }

  public void displayCreateHostDialog() 
  {
    // The saved event is cast to SelectionEvent, so the base class must have stored one before
    // this action runs; otherwise the cast throws ClassCastException.
    SelectionEvent selectionEvent = (SelectionEvent)getSavedSelectionEvent();
    ClusterInfo cluster = selectionEvent.getHostGroup();    
    CreateHostWizard hostWizard = new zaltevo.v1030api12.sam.hostwizard.CreateHostWizard(m_Parent, m_HelpBroker, m_Facade, cluster);
    hostWizard.setVisible(true);
  }

  public void addHostIdentifier() 
  {
    SelectionEvent selectionEvent = (SelectionEvent)getSavedSelectionEvent();
    HostInfo host = selectionEvent.getHost();
    AddHostIdentifierDialog addHostDialog = new AddHostIdentifierDialog(m_Parent, m_Facade, m_HelpBroker, host);
    addHostDialog.setVisible(true);
  }

  public void moveHostIdentifiers() 
  {
    SelectionEvent selectionEvent = (SelectionEvent)getSavedSelectionEvent();
    HostInfo host = selectionEvent.getHost();
    MoveHostIdentifierDialog moveDialog = new MoveHostIdentifierDialog(m_Parent, m_Facade, m_HelpBroker, host);
    moveDialog.setVisible(true);
  }
  
  public void removeHostIdentifiers() 
  {
    SelectionEvent selectionEvent = (SelectionEvent)getSavedSelectionEvent();
    HostInfo host = selectionEvent.getHost();
    RemoveHostIdentifierDialog removeIOIDialog = new RemoveHostIdentifierDialog(m_Parent, m_Facade, m_HelpBroker, host);
    removeIOIDialog.setVisible(true);
  }

  public void deleteSelectedNode() 
  {
    SelectionEvent selectionEvent = (SelectionEvent)getSavedSelectionEvent();
    // a mapped volume deletes its mapping, anything else deletes the client
    if(selectionEvent.getSelectionType() == 1 && selectionEvent.getSelectedVolumeRole().hasRole(11)==true)
    {
      // The mapping branch needs both selection type 1 and volume role 11; type 1 without role 11
      // falls through to deleting the client.
      LunMappingInfo mapping = selectionEvent.getMapping();
      // Both branches build the same delete handler and differ only in the confirm call and its
      // argument.
      MappingDeleteHandler deleteHandler = new MappingDeleteHandler(m_Parent, m_Facade, m_HelpBroker, m_Facade.getStorageArrayInfo(),m_ClientTree);
      deleteHandler.confirmDeleteMapping(mapping);
    }
    
    else      
    {
      MappingDeleteHandler deleteHandler = new MappingDeleteHandler(m_Parent, m_Facade, m_HelpBroker, m_Facade.getStorageArrayInfo(),m_ClientTree);
      deleteHandler.confirmDeleteClient(selectionEvent);
    }
  }

  public void moveHost() 
  {
    SelectionEvent selectionEvent = (SelectionEvent)getSavedSelectionEvent();

    // Any selection type other than 10 returns without opening anything, because only that type
    // supplies the host to move.
    if(selectionEvent.getSelectionType() == 10)
    {
      MoveHostDialog dialog = new MoveHostDialog(m_Parent, m_Facade, m_Facade.getStorageArrayInfo(), m_ClientTree, selectionEvent.getHost(), m_HelpBroker);
      dialog.setVisible(true);
    }
  }
  
  public void showHostProperties()
  {
    SelectionEvent selectionEvent = (SelectionEvent)getSavedSelectionEvent();
   
    // The false flag and the showDialog(m_Parent, true) call are passed through unchanged; their
    // meaning lives in ShowHostPropertiesDialog.
    ShowHostPropertiesDialog properties = new ShowHostPropertiesDialog(selectionEvent.getHost(), m_Facade, false, m_HelpBroker);
    properties.showDialog(m_Parent, true);
  }

  public void changeMapping() 
  {
    SelectionEvent selectionEvent = (SelectionEvent)getSavedSelectionEvent();
    
    // One or more hosts with invalid types anywhere on the array block the change, whatever
    // mapping is selected; the list goes to the dialog so it can name them.
    ArrayList hostsWithInvalidOS = JALUtil.getHostsWithInvalidHostTypes(m_Facade.getStorageArrayInfo());
    if(hostsWithInvalidOS.size() > 0)
    {
      InvalidHostOSDialog invalidDialog = new InvalidHostOSDialog(hostsWithInvalidOS);
      invalidDialog.showDialog(m_Parent, true);
      return;
    }
    
    ChangeMappingDialog dialog = new ChangeMappingDialog(m_Parent, m_Facade, m_ClientTree, selectionEvent.getMapping(), m_HelpBroker);
    dialog.setVisible(true);
    // The dialog may leave a LUN error box behind; it is shown once setVisible returns, so it
    // appears after the mapping dialog instead of alongside it.
    if(dialog.m_LunErrorMessageBox != null)
      dialog.m_LunErrorMessageBox.setVisible(true);
  }

  public void displayCreateMappingDialog() 
  {
    SelectionEvent selectionEvent = (SelectionEvent)getSavedSelectionEvent();
    // Same invalid host type check as changeMapping, run before the selection type is looked at.
    ArrayList hostsWithInvalidOS = JALUtil.getHostsWithInvalidHostTypes(m_Facade.getStorageArrayInfo());
    if(hostsWithInvalidOS.size() > 0)
    {
      InvalidHostOSDialog invalidDialog = new InvalidHostOSDialog(hostsWithInvalidOS);
      invalidDialog.showDialog(m_Parent, true);
      return;
    }
    
    // Selection types outside 1 and 8 to 12 fall out of the switch and open nothing.
    switch(selectionEvent.getSelectionType())
    {
      case 1:
      {
        // A type 1 selection opens a dialog only with volume role 10; other roles return quietly.
        if(selectionEvent.getSelectedVolumeRole().hasRole(10)) {
          displayCreateVolumeMappingDialog(selectionEvent);
        }
        return;
      }
      case 8:
      case 9:
      case 10:
      case 11:
      case 12:
      {
        // displayDefineMappingDialog switches on the selection type again to choose which client
        // element to preselect.
        displayDefineMappingDialog(selectionEvent);
        return;
      }
    }
  }
  
  /**
   * Public, so a caller can pass a selection event directly without going through the saved one.
   */
  public void displayDefineMappingDialog(SelectionEvent selectionEvent)
  {
    DefineMappingDialog dialog = null;
    Object clientElement = null;

    // Only types 10 and 9 preselect a client; types 8 and 12 leave clientElement null and reach
    // the shared call below, so they open the same dialog as type 11.
    switch (selectionEvent.getSelectionType()) 
    {
      case 10:
        clientElement = selectionEvent.getHost();
        break;
      case 9:
        clientElement = selectionEvent.getHostGroup();
        break;
      case 11:
        // Type 11 passes null for both the client and the volume, so the dialog opens with nothing
        // preselected.
        dialog = new DefineMappingDialog(m_Parent, m_Facade, m_Facade.getStorageArrayInfo(), null, null, m_HelpBroker);
        dialog.setVisible(true);
        if(dialog.m_LunErrorMessageBox != null)
          dialog.m_LunErrorMessageBox.setVisible(true);
        if(dialog.m_VolumeErrorMessageBox != null)
          dialog.m_VolumeErrorMessageBox.setVisible(true);
        return;
    }
    
    // Example: a type 9 selection reaches here with the host group as clientElement and null as
    // the volume.
    dialog = new DefineMappingDialog(m_Parent, m_Facade, m_Facade.getStorageArrayInfo(), clientElement, null, m_HelpBroker);
    dialog.setVisible(true);
    // Error boxes are shown after the dialog, LUN first and then volume, the same order used after
    // every DefineMappingDialog in this class.
    if(dialog.m_LunErrorMessageBox != null)
      dialog.m_LunErrorMessageBox.setVisible(true);
    if(dialog.m_VolumeErrorMessageBox != null)
      dialog.m_VolumeErrorMessageBox.setVisible(true);
  }
  
  public void displayCreateVolumeMappingDialog(SelectionEvent selectionEvent) 
  {
    DefineMappingDialog dialog = null;
    
   
    // The volume type decides which getter supplies the preselected volume: type 2 uses the access
    // volume, 0 the plain volume and 1 the snapshot. Every branch also needs role 10, and any
    // other type opens nothing.
    if(selectionEvent.getSelectedVolumeType().getType() == 2 && selectionEvent.getSelectedVolumeRole().hasRole(10))
    {
      dialog = new DefineMappingDialog(m_Parent, m_Facade, m_Facade.getStorageArrayInfo(), null, selectionEvent.getAccessVolume(), m_HelpBroker);
      dialog.setVisible(true);
      if(dialog.m_LunErrorMessageBox != null)
        dialog.m_LunErrorMessageBox.setVisible(true);
      if(dialog.m_VolumeErrorMessageBox != null)
        dialog.m_VolumeErrorMessageBox.setVisible(true);
    }
    else if(selectionEvent.getSelectedVolumeType().getType() == 0 && selectionEvent.getSelectedVolumeRole().hasRole(10))
    {
      dialog = new DefineMappingDialog(m_Parent, m_Facade, m_Facade.getStorageArrayInfo(), null, selectionEvent.getVolume(), m_HelpBroker);
      dialog.setVisible(true);
      if(dialog.m_LunErrorMessageBox != null)
        dialog.m_LunErrorMessageBox.setVisible(true);
      if(dialog.m_VolumeErrorMessageBox != null)
        dialog.m_VolumeErrorMessageBox.setVisible(true);
    }
    else if(selectionEvent.getSelectedVolumeType().getType() == 1 && selectionEvent.getSelectedVolumeRole().hasRole(10))
    {
      dialog = new DefineMappingDialog(m_Parent, m_Facade, m_Facade.getStorageArrayInfo(), null, selectionEvent.getSnapshot(), m_HelpBroker);
      dialog.setVisible(true);
      if(dialog.m_LunErrorMessageBox != null)
        dialog.m_LunErrorMessageBox.setVisible(true);
      if(dialog.m_VolumeErrorMessageBox != null)
        dialog.m_VolumeErrorMessageBox.setVisible(true);
    }     
  }

  public void displayCreateSANPartitionWiz() 
  {
    SelectionEvent selectionEvent = (SelectionEvent)getSavedSelectionEvent();
        
    // Starts as null and is created only when the partition limit has been reached.
    MessageBox box = null;
    Object [] args = new Object[1];
 
    // Reaching the limit stops the wizard; for example, with a maximum of 8 partitions and 8
    // already defined, only the error box appears. The invalid host type check runs only below the
    // limit.
    if (m_Facade.getStorageArrayInfo().getDefinedPartitionCount() >= m_Facade.getStorageArrayInfo().getFeatureParameters().getMaxPartitionCount())
    {
      // The array's world wide name, converted to hex without spaces, fills the single placeholder
      // in the error text.
      args[0] = Convert.toHexNoSpaces(m_Facade.getStorageArrayInfo().getSafeId().getWorldWideName());
      box = new MessageBox(m_Parent, Resource.getString("MB_MAXIMUM_PARTITIONS_TITLE"),
          MessageFormat.format(Resource.getString("PARTITION_WIZARD_SP_ERROR"), args),
          18, 4, 10);
      box.setVisible(true);    
    }
    else
    {
      // Runs after the limit check, so an array at its limit reports the limit even when some
      // hosts also have invalid types.
      ArrayList hostsWithInvalidOS = JALUtil.getHostsWithInvalidHostTypes(m_Facade.getStorageArrayInfo());
      if(hostsWithInvalidOS.size() > 0)
      {
        InvalidHostOSDialog invalidDialog = new InvalidHostOSDialog(hostsWithInvalidOS);
        invalidDialog.showDialog(m_Parent, true);
        return;
      }
      StoragePartitionWizard dialog = new StoragePartitionWizard(m_Parent, m_Facade, m_HelpBroker);
      // A selected host takes precedence; otherwise the host group is passed, which may itself be
      // null when neither is selected.
      if(selectionEvent.getHost() != null) {
        dialog.setSelectedElement(selectionEvent.getHost()); 
      }
      else {
        dialog.setSelectedElement(selectionEvent.getHostGroup());
      }

      dialog.setVisible(true);
    }
  }

  public void replaceHostIdentifier()
  {
    SelectionEvent selectionEvent = (SelectionEvent)getSavedSelectionEvent();
    // Passes mode 1 to ReplaceHostIdentifierDialog; renameHostIdentifier builds the same dialog
    // with mode 2, and that number is the only difference between the two actions.
    ReplaceHostIdentifierDialog replaceHostIDDialog = new ReplaceHostIdentifierDialog(m_Parent, m_Facade, m_HelpBroker, 1, selectionEvent.getHost());
    replaceHostIDDialog.setVisible(true);
  }
  
  public void showHostIdentifiers()
  {
    SelectionEvent selectionEvent = (SelectionEvent)getSavedSelectionEvent();
    ShowHostIdentifiersDialog showDialog = new ShowHostIdentifiersDialog(m_Parent, selectionEvent, m_Facade);
    showDialog.setVisible(true);
  }

  public void renameSelectedNode() 
  {
    Object gui_element = null;
    
    SelectionEvent selectionEvent = (SelectionEvent)getSavedSelectionEvent();

    // Only host (10) and host group (9) selections can be renamed; any other type leaves
    // gui_element null.
    switch(selectionEvent.getSelectionType())
    {
      case 10:
        gui_element = selectionEvent.getHost();
        break;
      case 9:
        gui_element = selectionEvent.getHostGroup();
        break;
    }
    
    // With a null element the action does nothing, so no dialog opens for other selection types.
    if(gui_element != null)
    {
      RenameDialog renameDialog = new RenameDialog(m_Parent, m_Facade, gui_element, m_HelpBroker);
      renameDialog.setVisible(true);
    }
  }
  
  public void renameHostIdentifier()
  {
    SelectionEvent selectionEvent = (SelectionEvent)getSavedSelectionEvent();
    ReplaceHostIdentifierDialog replaceHostIDDialog = new ReplaceHostIdentifierDialog(m_Parent, m_Facade, m_HelpBroker, 2, selectionEvent.getHost());
    replaceHostIDDialog.setVisible(true);
  }
  
  public void changeHostOS()
  {
    SelectionEvent selectionEvent = (SelectionEvent)getSavedSelectionEvent();
    HostInfo host = selectionEvent.getHost();

    // Feature view 3 controls this action; when the array returns null for it, neither the error
    // box nor the dialog is shown.
    FeatureView f = m_Facade.getStorageArrayInfo().getFeatureView(3);
    if(f != null)
    {
      if(f.isEnabled() == false)
      {
        // While the feature is disabled, only this error box is shown and the host's OS stays as
        // it is.
        MessageBox errorBox = new MessageBox(
            m_Parent,
            Resource.getString("OPERATION_NOT_ALLOWED"),
            Resource.getString("CHANGE_HOST_PORT_HET_HOSTS_DISABLED"),
            18, 4, 10);
        errorBox.setVisible(true);
      }
      else
      {
        ChangeHostOSDialog changeHostOSDialog = new ChangeHostOSDialog(m_Parent, m_Facade, m_HelpBroker, host);
        changeHostOSDialog.setVisible(true);
      }
    }
  }

  /**
   * Inner class, not static, so it can reach the outer handler's parent window, facade and help
   * broker when building the dialog.
   */
  class DefineMappingConfirmation implements ActionListener
  {
    Object m_SelectedObject;
    AMWConfirmationBox m_MessageBox;
    
    public DefineMappingConfirmation(Object selectedObject, AMWConfirmationBox messageBox)
    {
      m_SelectedObject = selectedObject;
      m_MessageBox = messageBox;
    }
    
    public void actionPerformed(ActionEvent e) 
    {
      // Closes the confirmation box first, then opens the mapping dialog with the stored object
      // preselected and no volume.
      m_MessageBox.done();
      DefineMappingDialog dialog = new DefineMappingDialog(m_Parent, m_Facade, m_Facade.getStorageArrayInfo(), m_SelectedObject, null, m_HelpBroker);
      dialog.setVisible(true);
      if(dialog.m_LunErrorMessageBox != null)
        dialog.m_LunErrorMessageBox.setVisible(true);
      if(dialog.m_VolumeErrorMessageBox != null)
        dialog.m_VolumeErrorMessageBox.setVisible(true);
    }
  }
}
