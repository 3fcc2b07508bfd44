/*
 * Opens the topology and mapping dialogs and wizards from the selection event saved by
 * AbstractActionMenuHandler. Each public no-argument method reads that event, checks the selection
 * type, the selected volume's role or type, or the array state, and then shows the matching dialog
 * or wizard. Every dialog gets the same parent window, facade and help broker. The delete, move
 * and change-mapping dialogs also get the client tree. The mapping and partition actions first
 * look for hosts with invalid host types and show InvalidHostOSDialog instead when any are found.
 * The only state is the four fields set by the constructor.
 */
package zaltevo.v1153api1.sam.mapping;

import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.v1153api1.sam.hostwizard.CreateHostWizard;
import zaltevo.v1153api1.sam.jal.ClusterInfo;
import zaltevo.v1153api1.sam.jal.FeatureView;
import zaltevo.v1153api1.sam.jal.HostInfo;
import zaltevo.v1153api1.sam.jal.JALUtil;
import zaltevo.v1153api1.sam.jal.LunMappingInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.sam.util.SelectionEvent;
import zaltevo.v1153api1.shared.GlobalFeatureState;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.MessagePanel;
import zaltevo.v1153api1.symbol.Convert;

import java.awt.Window;
import java.text.MessageFormat;
import java.util.ArrayList;

import javax.help.HelpBroker;
import javax.swing.JTree;

/**
 * <p>
 * Title: MappingsMenuHandler
 * </p>
 *
 */
public class MappingsMenuHandler extends AbstractActionMenuHandler
{   
    /**
     * Each constant's value is exactly the name of a public method in this class, so renaming
     * either one breaks the action.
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

    public static final String VIEW_UNASSOCIATED_HOST_PORT_IDENTIFIERS = "viewUnassociatedHostPortIdentifiers";
    
    /**
     * Help broker passed to every dialog and wizard opened here.
     */
    private HelpBroker m_HelpBroker;

    /**
     * Owner window for every dialog; also the argument to showDialog.
     */
    private Window m_Parent;

    /**
     * Source of the current storage array info, which is read again on each action rather than
     * cached.
     */
    private StorageArrayFacade m_Facade;

    /**
     * Passed to the delete, move and change-mapping dialogs.
     */
    private JTree m_ClientTree;

    public MappingsMenuHandler(StorageArrayFacade facade, Window parent, HelpBroker helpBroker, JTree tree)
    {
        m_HelpBroker = helpBroker;

        m_Parent = parent;
        m_Facade = facade;
        m_ClientTree = tree;
    }


    /**
     * Display the {@link CreateClusterDialog}. This method is invoked by
     * reflection through its action name.
     */
    public void displayCreateClusterDialog()
    {
        new CreateClusterDialog(m_Parent, m_Facade, m_HelpBroker).setVisible(true);
    }

    /**
     * Display the {@link CreateHostWizard}. This method is invoked by
     * reflection through its action name.
     */
    public void displayCreateHostDialog()
    {
        // Casts the saved event, so it must be a SelectionEvent; the wizard receives whatever host
        // group the event carries.
        SelectionEvent event = (SelectionEvent) getSavedSelectionEvent();
        ClusterInfo cluster = event.getHostGroup();
        new CreateHostWizard(m_Parent, m_HelpBroker, m_Facade, cluster).setVisible(true);
    }

    /**
     * Deletes the selected node. If the current selection is a LUN with the
     * required volume role, the {@link MappingDeleteHandler#confirmDeleteMapping}
     * method deletes the LUN mapping. Otherwise the
     * {@link MappingDeleteHandler#confirmDeleteClient} method is called.
     */
    public void deleteSelectedNode()
    {
        // A volume selection whose role passes hasRole(11) deletes that mapping; every other
        // selection, including other volumes, passes the whole event to confirmDeleteClient. A new
        // MappingDeleteHandler is built per call with the current storage array info.
        SelectionEvent event = (SelectionEvent) getSavedSelectionEvent();
        if (event.getSelectionType() == SelectionEvent.SELECTION_VOLUME && event.getSelectedVolumeRole().hasRole(11))
        {
            LunMappingInfo selectedMapping = event.getMapping();
            new MappingDeleteHandler(m_Parent, m_Facade, m_HelpBroker, m_Facade.getStorageArrayInfo(), m_ClientTree).confirmDeleteMapping(selectedMapping);
        }
        else
        {
            new MappingDeleteHandler(m_Parent, m_Facade, m_HelpBroker, m_Facade.getStorageArrayInfo(), m_ClientTree).confirmDeleteClient(event);
        }
    }

    /**
     * Display the {@link MoveHostDialog}. This method is invoked by
     * reflection through its action name.
     */
    public void moveHost()
    {
        SelectionEvent event = (SelectionEvent) getSavedSelectionEvent();
        // Selections other than a host do nothing.
        if (event.getSelectionType() == SelectionEvent.SELECTION_HOST)
        {
            new MoveHostDialog(m_Parent, m_Facade, m_Facade.getStorageArrayInfo(), m_ClientTree, event.getHost(), m_HelpBroker).setVisible(true);
        }
    }

    /**
     * Display the {@link ShowHostPropertiesDialog}. This method is invoked by
     * reflection through its action name.
     */
    public void showHostProperties()
    {
        SelectionEvent event = (SelectionEvent) getSavedSelectionEvent();
        // The dialog is shown through showDialog with the parent window rather than through
        // setVisible.
        new ShowHostPropertiesDialog(event.getHost(), m_Facade, false, m_HelpBroker).showDialog(m_Parent, true);
    }

    /**
     * Display the {@link ChangeMappingDialog}. This method is invoked by
     * reflection through its action name.
     */
    public void changeMapping()
    {
        SelectionEvent event = (SelectionEvent) getSavedSelectionEvent();
        // Any host with an invalid host type blocks the change, even a host unrelated to the
        // selected mapping; the dialog lists those hosts.
        ArrayList<String> invalidOSHostList = JALUtil.getHostsWithInvalidHostTypes(m_Facade.getStorageArrayInfo());
        if (invalidOSHostList.size() > 0)
        {
            new InvalidHostOSDialog(invalidOSHostList).showDialog(m_Parent, true);
        }
        else
        {
            ChangeMappingDialog changeMapDialog = new ChangeMappingDialog(m_Parent, m_Facade, m_ClientTree, event.getMapping(), m_HelpBroker);
            changeMapDialog.setVisible(true);
            // Checked after setVisible returns; an error box left on the dialog is shown then.
            if (changeMapDialog.m_LunErrorMessageBox != null)
            {
                changeMapDialog.m_LunErrorMessageBox.setVisible(true);
            }
        }
    }

    /**
     * Display the {@link DefineMappingDialog}. This method is invoked by
     * reflection through its action name.
     */
    public void displayCreateMappingDialog()
    {
        SelectionEvent event = (SelectionEvent) getSavedSelectionEvent();
        ArrayList<String> invalidOSHostList = JALUtil.getHostsWithInvalidHostTypes(m_Facade.getStorageArrayInfo());
        if (invalidOSHostList.size() > 0)
        {
            new InvalidHostOSDialog(invalidOSHostList).showDialog(m_Parent, true);
        }
        else
        {
            // Array, host group, host, default group and mappable-volume selections all go to
            // displayDefineMappingDialog; a volume goes on only if its role passes hasRole(10);
            // any other type does nothing.
            switch (event.getSelectionType())
            {
                case SelectionEvent.SELECTION_MAPPING_STORAGE_ARRAY:
                case SelectionEvent.SELECTION_HOST_GROUP:
                case SelectionEvent.SELECTION_HOST:
                case SelectionEvent.SELECTION_DEFAULT_HOST_GROUP:
                case SelectionEvent.SELECTION_MAPPABLE_VOLUMES:

                    displayDefineMappingDialog(event);
                    break;
                case SelectionEvent.SELECTION_VOLUME:
                    
                    if ( event.getSelectedVolumeRole().hasRole(10) )
                    {
                        displayCreateVolumeMappingDialog(event);
                    }
                    
                    break;                     
                
                default:
                    break;
            }
        }
    }

    /**
     * Display the {@link DefineMappingDialog} for the selected host group,
     * host or default group.
     */
    public void displayDefineMappingDialog(SelectionEvent event)
    {
        Object selectedObject = null;
        boolean undefinedMapping = false;
        // Picks the arguments for DefineMappingDialog: the default group opens its own dialog with
        // no selected object and returns; mappable volumes pass a null object with
        // undefinedMapping true; a host group or host passes itself with false. Any other type
        // falls through with null and false.
        switch (event.getSelectionType())
        {
            case SelectionEvent.SELECTION_DEFAULT_HOST_GROUP:
                DefineMappingDialog defineMappingDialog = new DefineMappingDialog(m_Parent, m_Facade, m_Facade.getStorageArrayInfo(), null, null, false, m_HelpBroker);
                defineMappingDialog.setVisible(true);
                return;
            case SelectionEvent.SELECTION_MAPPABLE_VOLUMES:
                undefinedMapping = true;
                break;
            case SelectionEvent.SELECTION_HOST_GROUP:
                ClusterInfo cluster = event.getHostGroup();
                selectedObject = cluster;
                break;
            case SelectionEvent.SELECTION_HOST:
                HostInfo host = event.getHost();
                selectedObject = host;
                break;
        }

        // Reached for every case except the default group.
        DefineMappingDialog defineMappingDialog = new DefineMappingDialog(m_Parent, m_Facade, m_Facade.getStorageArrayInfo(), selectedObject, null, undefinedMapping, m_HelpBroker);
        defineMappingDialog.setVisible(true);
    }


    /**
     * Display the {@link DefineMappingDialog} for the selected volume,
     * depending on its volume type.
     *
     * @param event
     */
    public void displayCreateVolumeMappingDialog(SelectionEvent event)
    {
        DefineMappingDialog defineMappingDialog = null;
        
        // The volume type number decides which event getter supplies the volume argument: 3 uses
        // getAccessVolume, 0 getVolume, 2 getPITView and 1 getSnapshot. Each branch also requires
        // hasRole(10), and any other type opens nothing.
        if ( event.getSelectedVolumeType().getType() == 3 &&
                        event.getSelectedVolumeRole().hasRole(10))
        {
            defineMappingDialog = new DefineMappingDialog(m_Parent, m_Facade,
                    m_Facade.getStorageArrayInfo(), null, event.getAccessVolume(), false, m_HelpBroker);
            
            defineMappingDialog.setVisible(true);
        }
        else if ( event.getSelectedVolumeType().getType() == 0 &&
                        event.getSelectedVolumeRole().hasRole(10))
        {
            defineMappingDialog = new DefineMappingDialog(m_Parent, m_Facade,
                    m_Facade.getStorageArrayInfo(), null, event.getVolume(), false, m_HelpBroker);
            
            defineMappingDialog.setVisible(true);
        }
        else if ( event.getSelectedVolumeType().getType() == 2 &&
                        event.getSelectedVolumeRole().hasRole(10) )
        {
            defineMappingDialog = new DefineMappingDialog(m_Parent, m_Facade,
                    m_Facade.getStorageArrayInfo(), null, event.getPITView(), false, m_HelpBroker);
            
            defineMappingDialog.setVisible(true);
        }
        else if ( event.getSelectedVolumeType().getType() == 1 &&
                        event.getSelectedVolumeRole().hasRole(10))
        {
            defineMappingDialog = new DefineMappingDialog(m_Parent, m_Facade,
                    m_Facade.getStorageArrayInfo(), null, event.getSnapshot(), false, m_HelpBroker);
            
            defineMappingDialog.setVisible(true);
        }                     
    }


    /**
     * Display the {@link StoragePartitionWizard}. This method is invoked by
     * reflection through its action name.
     */
    public void displayCreateSANPartitionWiz()
    {
        SelectionEvent event = (SelectionEvent) getSavedSelectionEvent();
        StoragePartitionWizard spWizard;
        Object[] oneArgument = new Object[1];
        // Blocked only when both hold: the defined partitions have reached the maximum, and no
        // host or cluster is available for mapping; either condition alone lets the wizard go on.
        if (m_Facade.getStorageArrayInfo().getDefinedPartitionCount() >= m_Facade.getStorageArrayInfo().getFeatureParameters().getMaxPartitionCount()
                && !SamUtilities.isHostOrClusterAvailableForMapping(m_Facade))
        {
            // The array's world wide name, as hex with no spaces, is the only argument to the
            // error message.
            oneArgument[0] = Convert.toHexNoSpaces(m_Facade.getStorageArrayInfo().getSafeId().getWorldWideName());
            new MessagePanel(Resource.getString("MB_MAXIMUM_PARTITIONS_TITLE"),
                    MessageFormat.format(Resource.getString("PARTITION_WIZARD_SP_ERROR"), oneArgument), 4,
                    DialogPanel.ButtonOption.OK).showDialog(m_Parent, true);
        }
        else
        {
            // The invalid host type check runs only after the partition limit check has passed.
            ArrayList<String> invalidOSHostList = JALUtil.getHostsWithInvalidHostTypes(m_Facade.getStorageArrayInfo());
            if (invalidOSHostList.size() > 0)
            {
                new InvalidHostOSDialog(invalidOSHostList).showDialog(m_Parent, true);
            }
            else
            {
                spWizard = new StoragePartitionWizard(m_Parent, m_Facade, m_HelpBroker);
                // A selected host takes precedence; otherwise the event's host group is passed,
                // whatever it holds.
                if (event.getHost() != null)
                {
                    spWizard.setSelectedElement( event.getHost());
                }
                else
                {
                    spWizard.setSelectedElement( event.getHostGroup());
                }
                spWizard.setVisible(true);
            }
        }
    }

    /**
     * Display the {@link RenameDialog}. This method is invoked by
     * reflection through its action name.
     */
    public void renameSelectedNode()
    {
        SelectionEvent event = (SelectionEvent) getSavedSelectionEvent();
        Object selectedObject = null;
        // Only host group and host selections can be renamed; other types leave selectedObject
        // null and open nothing.
        switch (event.getSelectionType())
        {
            case SelectionEvent.SELECTION_HOST_GROUP:
                selectedObject = event.getHostGroup();
                break;
            case SelectionEvent.SELECTION_HOST:
                selectedObject = event.getHost();
                break;
        }
        if (selectedObject != null)
        {
            new RenameDialog(m_Parent, m_Facade, selectedObject, m_HelpBroker).setVisible(true);
        }
    }

    /**
     * Display the {@link ChangeHostOSDialog}. This method is invoked by
     * reflection through its action name.
     */
    public void changeHostOS()
    {
        SelectionEvent event = (SelectionEvent) getSavedSelectionEvent();
        HostInfo host = event.getHost();
        // The dialog opens only when the storage array info returns a feature view for 3;
        // otherwise the action does nothing.
        FeatureView featureView = m_Facade.getStorageArrayInfo().getFeatureView(3);
        if (featureView != null)
        {
            ChangeHostOSDialog changeHostOSDlg = new ChangeHostOSDialog(m_Parent, m_Facade, m_HelpBroker, host);
            changeHostOSDlg.setVisible(true);
        }
    }

    /**
     * Display the host port identifiers dialog. This method is invoked by
     * reflection through its action name.
     */
    public void changeHostPortIdentifiers()
    {
        SelectionEvent event = (SelectionEvent) getSavedSelectionEvent();
        HostInfo host = event.getHost();
        // The feature flag chooses the per-host ports panel, which is the only use of host here,
        // or the older dialog, which takes no host.
        if (GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.TOPOLOGY_DIALOG_UI_REFACTOR))
            new ManageHostPortsDialogPanel(host, m_Facade, m_HelpBroker).showDialog(m_Parent, true);
        else
            new ChangeHostPortIdentifiersDialog(m_Parent, m_Facade, m_HelpBroker).showDialog(m_Parent, true);
    }

    /**
     * Presents the dialog which displays the unassociated host port
     * identifiers.
     */
    public void viewUnassociatedHostPortIdentifiers()
    {
        // Does not depend on the saved selection; it always opens the same dialog.
        new UnassociatedHostPortDialogPanel(m_HelpBroker, m_Facade).showDialog(m_Parent, true);
    }

}
