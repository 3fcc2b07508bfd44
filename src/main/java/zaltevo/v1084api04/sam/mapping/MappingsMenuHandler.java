/*
 * Handles mapping-view menu actions by opening dialogs and wizards based on the selection event
 * saved by the base class. Each public action method casts that saved event to SelectionEvent,
 * reads its selection type and, for volumes, the volume type and role, then opens the matching
 * dialog with the shared facade, parent window, help broker and client tree given at construction.
 * changeMapping, displayCreateMappingDialog and displayCreateSANPartitionWiz first check for hosts
 * with invalid host types and show InvalidHostOSDialog in their place. The partition wizard is
 * also refused with an error message when the partition limit is reached and no host or cluster is
 * available.
 */
package zaltevo.v1084api04.sam.mapping;

import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.v1084api04.sam.hostwizard.CreateHostWizard;
import zaltevo.v1084api04.sam.jal.ClusterInfo;
import zaltevo.v1084api04.sam.jal.HostInfo;
import zaltevo.v1084api04.sam.jal.JALUtil;
import zaltevo.v1084api04.sam.jal.LunMappingInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.util.SamUtilities;
import zaltevo.v1084api04.sam.util.SelectionEvent;
import zaltevo.v1084api04.shared.GlobalFeatureState;
import zaltevo.v1084api04.shared.wizard.DialogPanel;
import zaltevo.v1084api04.shared.wizard.MessagePanel;
import zaltevo.v1084api04.symbol.Convert;

import java.awt.Window;
import java.text.MessageFormat;
import java.util.ArrayList;

import javax.help.HelpBroker;
import javax.swing.JTree;

public class MappingsMenuHandler extends AbstractActionMenuHandler {

  /**
   * Each constant's value is the exact name of a public no-argument method in this class.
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
  public static final String SHOW_HOST_PROPERTIES = "showHostProperties";
  public static final String HOST_PORT_IDENTIFIERS = "changeHostPortIdentifiers";
  public static final String VIEW_UNASSOCIATED_HOST_PORT_IDENTIFIERS=  "viewUnassociatedHostPortIdentifiers";

  private HelpBroker m_HelpBroker;
  private Window m_Parent;
  private StorageArrayFacade m_Facade;
  /**
   * Passed on to the delete, move and change-mapping dialogs.
   */
  private JTree m_ClientTree;

  public MappingsMenuHandler(StorageArrayFacade facade, Window window,
      HelpBroker helpBroker, JTree clientTree) {
    m_HelpBroker = helpBroker;
    m_Parent = window;
    m_Facade = facade;
    m_ClientTree = clientTree;
  }

  /**
   * Needs no saved selection.
   */
  public void displayCreateClusterDialog() {
    new CreateClusterDialog(m_Parent, m_Facade, m_HelpBroker).setVisible(true);
  }

  public void displayCreateHostDialog() {
    // The cast throws ClassCastException if the saved event is not a SelectionEvent; the other
    // action methods make the same cast.
    SelectionEvent event = (SelectionEvent)getSavedSelectionEvent();
    ClusterInfo hostGroup = event.getHostGroup();

    new CreateHostWizard(m_Parent, m_HelpBroker, m_Facade, hostGroup).setVisible(true);
  }

  public void deleteSelectedNode() {
    SelectionEvent event = (SelectionEvent)getSavedSelectionEvent();
    // Selection type 1 whose volume role includes 11 deletes that mapping; every other selection
    // hands the whole event to confirmDeleteClient.
    if ((event.getSelectionType() == 1) &&
        (event.getSelectedVolumeRole().hasRole(11))) {
      LunMappingInfo mappingInfo = event.getMapping();
      new MappingDeleteHandler(
          m_Parent,
          m_Facade,
          m_HelpBroker,
          m_Facade.getStorageArrayInfo(),
          m_ClientTree)
      .confirmDeleteMapping(mappingInfo);
    } else {
      new MappingDeleteHandler(
          m_Parent,
          m_Facade,
          m_HelpBroker,
          m_Facade.getStorageArrayInfo(),
          m_ClientTree)
      .confirmDeleteClient(event);
    }
  }

  public void moveHost() {
    SelectionEvent event = (SelectionEvent)getSavedSelectionEvent();
    // Any selection type other than 10 does nothing.
    if (event.getSelectionType() == 10) {
      new MoveHostDialog(
          m_Parent,
          m_Facade,
          m_Facade.getStorageArrayInfo(),
          m_ClientTree,
          event.getHost(),
          m_HelpBroker)
      .setVisible(true);
    }
  }

  public void showHostProperties() {
    SelectionEvent event = (SelectionEvent)getSavedSelectionEvent();
    new ShowHostPropertiesDialog(event.getHost(), m_Facade, false, m_HelpBroker).showDialog(m_Parent, true);
  }

  public void changeMapping() {
    SelectionEvent event = (SelectionEvent)getSavedSelectionEvent();
    ArrayList<HostInfo> invalidHosts = JALUtil.getHostsWithInvalidHostTypes(m_Facade.getStorageArrayInfo());
 
    // Any host with an invalid host type blocks the change and lists those hosts instead.
    if (invalidHosts.size() > 0) {
      new InvalidHostOSDialog(invalidHosts).showDialog(m_Parent, true);
    } else {
      ChangeMappingDialog changeDialog;
      changeDialog = new ChangeMappingDialog(
          m_Parent,
          m_Facade,
          m_ClientTree,
          event.getMapping(),
          m_HelpBroker);

      changeDialog.setVisible(true);
      // The dialog's LUN error box, if it created one, is shown only after setVisible has
      // returned.
      if (changeDialog.m_LunErrorMessageBox != null) {
        changeDialog.m_LunErrorMessageBox.setVisible(true);
      }
    }
  }

  public void displayCreateMappingDialog() {
    SelectionEvent event = (SelectionEvent)getSavedSelectionEvent();

    ArrayList<HostInfo> invalidHosts = JALUtil.getHostsWithInvalidHostTypes(m_Facade.getStorageArrayInfo());

    if (invalidHosts.size() > 0) {
      new InvalidHostOSDialog(invalidHosts).showDialog(m_Parent, true);
    } else {
      // Types 8, 9, 10, 11 and 12 go to displayDefineMappingDialog; type 1 goes to the volume
      // version only when its role includes 10; any other type does nothing.
      switch(event.getSelectionType()) {
      case 11:
        displayDefineMappingDialog(event);
        break;
      case 8:
        displayDefineMappingDialog(event);
        break;
      case 1:
        if (event.getSelectedVolumeRole().hasRole(10)) {
          displayCreateVolumeMappingDialog(event);
        }
        break;
      case 9:
        displayDefineMappingDialog(event);
        break;
      case 10:
        displayDefineMappingDialog(event);
        break;
      case 12:
        displayDefineMappingDialog(event);
        break;
      default:
        break;
      }
    }
  }

  public void displayDefineMappingDialog(SelectionEvent event) {
    Object source = null;
    boolean allHosts = false;

    // The source is the host group for type 9 and the host for type 10, and null otherwise;
    // allHosts is true only for type 12. For example, type 8 leaves the source null and allHosts
    // false, the same as type 11.
    switch(event.getSelectionType()) {
    case 9:
      source = event.getHostGroup();
    break;
    case 10:
      source = event.getHost();
      break;
    case 11:
      allHosts = false;
      break;
    case 12:
      allHosts = true;
      break;
    }

    new DefineMappingDialog(
        m_Parent,
        m_Facade,
        m_Facade.getStorageArrayInfo(),
        source,
        null,
        allHosts,
        m_HelpBroker).setVisible(true);
  }

  public void displayCreateVolumeMappingDialog(SelectionEvent event) {
    // Every branch needs role 10. Volume type 3 passes the access volume, 0 the volume, 2 the PIT
    // view and 1 the snapshot, always as the fifth argument with a null source; any other type
    // opens nothing.
    if ((event.getSelectedVolumeType().getType() == 3) &&
        (event.getSelectedVolumeRole().hasRole(10))) {
      new DefineMappingDialog(
          m_Parent,
          m_Facade,
          m_Facade.getStorageArrayInfo(),
          null,
          event.getAccessVolume(),
          false,
          m_HelpBroker).setVisible(true);
    } else if ((event.getSelectedVolumeType().getType() == 0) &&
        (event.getSelectedVolumeRole().hasRole(10))) {
      new DefineMappingDialog(
          m_Parent,
          m_Facade,
          m_Facade.getStorageArrayInfo(),
          null,
          event.getVolume(),
          false,
          m_HelpBroker).setVisible(true);
    } else if ((event.getSelectedVolumeType().getType() == 2) &&
        (event.getSelectedVolumeRole().hasRole(10))) {
      new DefineMappingDialog(
          m_Parent,
          m_Facade,
          m_Facade.getStorageArrayInfo(),
          null,
          event.getPITView(),
          false,
          m_HelpBroker).setVisible(true);
    } else if ((event.getSelectedVolumeType().getType() == 1) &&
        (event.getSelectedVolumeRole().hasRole(10))) {
      new DefineMappingDialog(
          m_Parent,
          m_Facade,
          m_Facade.getStorageArrayInfo(),
          null,
          event.getSnapshot(),
          false,
          m_HelpBroker).setVisible(true);
    }
  }

  public void displayCreateSANPartitionWiz() {
    SelectionEvent event = (SelectionEvent)getSavedSelectionEvent();
    Object[] arguments = new Object[1];

    // Both conditions must hold to block. With a maximum of 8 and 8 defined, the wizard still
    // opens if a host or cluster is available for mapping.
    if ((m_Facade.getStorageArrayInfo().getDefinedPartitionCount() >= 
        m_Facade.getStorageArrayInfo().getFeatureParameters().getMaxPartitionCount()) &&
        !SamUtilities.isHostOrClusterAvailableForMapping(m_Facade)) {

      // The array's world-wide name, as hex without spaces, is the only message argument, {0}.
      arguments[0] = Convert.toHexNoSpaces(
          m_Facade.getStorageArrayInfo().getSafeId().getWorldWideName());

      new MessagePanel(Resource.getString("MB_MAXIMUM_PARTITIONS_TITLE"), 
          MessageFormat.format(Resource.getString("PARTITION_WIZARD_SP_ERROR"), arguments), 
          4, 
          DialogPanel.ButtonOption.OK).showDialog(m_Parent, true);

    } else {
      ArrayList<HostInfo> invalidHosts = JALUtil.getHostsWithInvalidHostTypes(m_Facade.getStorageArrayInfo());

      if (invalidHosts.size() > 0) {
        new InvalidHostOSDialog(invalidHosts).showDialog(m_Parent, true);
      } else {
        StoragePartitionWizard partitionWizard =
          new StoragePartitionWizard(m_Parent, m_Facade, m_HelpBroker);

        // Preselects the event's host when there is one, otherwise its host group.
        if (event.getHost() != null) {
          partitionWizard.setSelectedElement(event.getHost());
        } else {
          partitionWizard.setSelectedElement(event.getHostGroup());
        }

        partitionWizard.setVisible(true);
      }
    }
  }

  public void renameSelectedNode() {
    SelectionEvent event = (SelectionEvent)getSavedSelectionEvent();
    Object target = null;

    // Only types 9 and 10 yield a target; for any other type no dialog opens.
    switch(event.getSelectionType()) {
    case 9:
      target = event.getHostGroup();
      break;
    case 10:
      target = event.getHost();
      break;
    }

    if (target != null) {
      new RenameDialog(m_Parent, m_Facade, target, m_HelpBroker).setVisible(true);
    }
  }

  public void changeHostOS() {
    SelectionEvent event = (SelectionEvent)getSavedSelectionEvent();
    HostInfo hostInfo = event.getHost();
    // Nothing opens when feature view 3 is absent.
    if (m_Facade.getStorageArrayInfo().getFeatureView(3) != null) {
      new ChangeHostOSDialog(m_Parent, m_Facade, m_HelpBroker, hostInfo).setVisible(true);
    }
  }

  public void changeHostPortIdentifiers() {
    SelectionEvent event = (SelectionEvent)getSavedSelectionEvent();
    HostInfo host =event.getHost();
    
    // The feature flag chooses between a host-port panel for the selected host and a dialog that
    // is not given the host.
    if (GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.TOPOLOGY_DIALOG_UI_REFACTOR)){
     new ManageHostPortsDialogPanel(host, m_Facade, m_HelpBroker).showDialog(m_Parent,true);
    } else {
      new ChangeHostPortIdentifiersDialog(m_Parent, m_Facade, m_HelpBroker).showDialog(m_Parent,true);
    }
  }
  
  public void viewUnassociatedHostPortIdentifiers() {
    // Needs no saved selection.
    new UnassociatedHostPortDialogPanel(m_HelpBroker, m_Facade).showDialog(m_Parent,true);
  }

}
