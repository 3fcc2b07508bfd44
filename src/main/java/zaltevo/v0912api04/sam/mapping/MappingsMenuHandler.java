/*
 * Turns each menu command of the host-mapping tree into the dialog or wizard that carries it out.
 * Most command methods read the saved selection from the base handler and cast it to
 * SelectionEvent. They then branch on its integer selection type, or on which accessor is
 * non-null, to choose the dialog and the object it works on. The facade, parent window, help
 * broker and client tree given to the constructor are passed to the dialogs created here. After a
 * mapping dialog returns, any LUN or volume error box it left in a field is shown in turn.
 */
package zaltevo.v0912api04.sam.mapping;

import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.v0912api04.sam.hostwizard.CreateHostWizard;
import zaltevo.v0912api04.sam.jal.ClusterInfo;
import zaltevo.v0912api04.sam.jal.Convert;
import zaltevo.v0912api04.sam.jal.HostInfo;
import zaltevo.v0912api04.sam.jal.HostPortInfo;
import zaltevo.v0912api04.sam.jal.LunMappingInfo;
import zaltevo.v0912api04.sam.jal.StorageArrayFacade;
import zaltevo.v0912api04.sam.util.AMWConfirmationBox;
import zaltevo.v0912api04.sam.util.SelectionEvent;
import zaltevo.v0912api04.shared.MessageBox;
import zaltevo.v0912api04.symbol.Cluster;
import zaltevo.v0912api04.symbol.Host;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;

import javax.help.HelpBroker;
import javax.swing.JTree;

public class MappingsMenuHandler extends AbstractActionMenuHandler
{
    /**
     * Each value spells the exact name of one of the twelve public no-argument command methods
     * below, one constant per method.
     */
    public static final String CREATE_CLUSTER = "displayCreateClusterDialog";
    public static final String CREATE_HOST = "displayCreateHostDialog";
    public static final String CREATE_HOST_PORT = "displayCreateHostPortDialog";
    public static final String DELETE_NODE = "deleteSelectedNode";
    public static final String MOVE_HOST_OR_HOST_PORT = "moveHostOrHostPort";
    public static final String CHANGE_MAPPING = "changeMapping";
    public static final String DEFINE_MAPPING = "displayCreateMappingDialog";
    public static final String STORAGE_PARTITIONING_WIZARD = "displayCreateSANPartitionWiz";
    public static final String REPLACE_HOST_PORT = "replaceHostPort";
    public static final String SHOW_HOST_PORT_INFO = "showHostPortInfo";
    public static final String RENAME_NODE = "renameSelectedNode";
    public static final String CHANGE_HOST_PORT_TYPE = "changeHostPortType";

    private HelpBroker            m_HelpBroker;
    private Window                m_Parent;
    private StorageArrayFacade    m_Facade;
    private JTree                 m_ClientTree;

    public static boolean m_UndefinedMappingsSelected = false;

    /**
     * MappingsMenuHandler Constructor: Fill in all the local variables with
     * passed in values for later use.
     */
    public MappingsMenuHandler(StorageArrayFacade facade, Window parent, HelpBroker helpBroker, JTree clientTree)
    {
        m_HelpBroker = helpBroker;
        m_Parent = parent;
        m_Facade = facade;
        m_ClientTree = clientTree;
    }


    /**
     * Display the dialog to create a Cluster.
     */
    public void displayCreateClusterDialog()
    {
        new CreateClusterDialog(m_Parent, m_Facade, m_HelpBroker).setVisible(true);
    }

    /**
     * Display dialog to create a host
     */
    public void displayCreateHostDialog()
    {
        // The saved selection is cast to SelectionEvent, and its host group, which may be whatever
        // the event holds, is passed to the wizard unchanged.
        SelectionEvent selectionEvent = (SelectionEvent)getSavedSelectionEvent();

        ClusterInfo clusterInfo = selectionEvent.getHostGroup();

        CreateHostWizard createHostWizard = new CreateHostWizard(m_Parent, m_HelpBroker, m_Facade, clusterInfo);
        createHostWizard.setVisible(true);
    }


    /**
     * Display the dialog to create a hostport.
     */
    public void displayCreateHostPortDialog()
    {
        SelectionEvent selectionEvent = (SelectionEvent)getSavedSelectionEvent();
        HostInfo hostInfo = selectionEvent.getHost();
        // The dialog gets the selected host together with the array info fetched fresh from the
        // facade.
        new HostPortCreateDialog(m_Parent, m_Facade, m_Facade.getStorageArrayInfo(), hostInfo, m_HelpBroker).setVisible(true);
    }

    /**
     * Delete the selected node in the tree.  This could be a mapping that we
     * want to delete or this could be a Cluster or Host type node.
     */
    public void deleteSelectedNode()
    {
        SelectionEvent selectionEvent = (SelectionEvent)getSavedSelectionEvent();

        //Based on the selected Type, display the appropriate delete dialog
        if(selectionEvent.getSelectionType() == 15)
        {
            LunMappingInfo lunMappingInfo = selectionEvent.getMapping();
            MappingDeleteHandler visual = new MappingDeleteHandler(m_Parent, m_Facade, m_HelpBroker, m_Facade.getStorageArrayInfo(), m_ClientTree);
            visual.confirmDeleteMapping(lunMappingInfo);
        }
        else
        {
            MappingDeleteHandler visual = new MappingDeleteHandler(m_Parent, m_Facade, m_HelpBroker, m_Facade.getStorageArrayInfo(), m_ClientTree);
            visual.confirmDeleteClient(selectionEvent);
        }
    }

    /**
     * Move the selected host or hostport into a new cluster or
     * standalone host.
     */
    public void moveHostOrHostPort()
    {
        SelectionEvent selectionEvent = (SelectionEvent)getSavedSelectionEvent();

        // Only types 12 and 14 open a dialog: type 12 builds MoveHostDialog around getHost(), and
        // type 14 builds MoveHostPortDialog around getHostPort(). Any other type returns without
        // showing anything.
        if(selectionEvent.getSelectionType() == 12)
        {
            MoveHostDialog visual = new MoveHostDialog(m_Parent, m_Facade, m_Facade.getStorageArrayInfo(), m_ClientTree, selectionEvent.getHost(), m_HelpBroker);
            visual.setVisible(true);
        }
        else if(selectionEvent.getSelectionType() == 14)
        {
            MoveHostPortDialog visual = new MoveHostPortDialog(m_Parent, m_Facade, m_Facade.getStorageArrayInfo(), m_ClientTree, selectionEvent.getHostPort(), m_HelpBroker);
            visual.setVisible(true);
        }
    }

    /**
     * Change the volume mapped to the selected lun.
     */
    public void changeMapping()
    {
        SelectionEvent selectionEvent = (SelectionEvent)getSavedSelectionEvent();
        ChangeMappingDialog changeMappingDlg = new ChangeMappingDialog(m_Parent, m_Facade, m_Facade.getStorageArrayInfo(), m_ClientTree, selectionEvent.getMapping(), m_HelpBroker);
        changeMappingDlg.setVisible(true);
        // This check runs only after setVisible(true) returns, so an error box the dialog left in
        // m_LunErrorMessageBox is shown after the dialog. A null field means there is nothing to
        // show.
        if(changeMappingDlg.m_LunErrorMessageBox != null)
        {
            changeMappingDlg.m_LunErrorMessageBox.setVisible(true);
        }
    }

    /**
     * Determine which Create Mapping dialog to display based on the currect selection.
     */
    public void displayCreateMappingDialog()
    {
        SelectionEvent selectionEvent = (SelectionEvent)getSavedSelectionEvent();

        // Types 8, 11, 12, 13 and 20 take the client-side path, and types 17, 18 and 19 take the
        // volume-side path; any other type is ignored. Types 8 and 20 match no case in
        // displayDefineMappingDialog, so s stays null there and no confirmation is asked, which
        // yields a DefineMappingDialog with no preselected client.
        switch(selectionEvent.getSelectionType())
        {
            case 8 :
            case 11 :
            case 12 :
            case 13 :
            case 20 :
                displayDefineMappingDialog(selectionEvent);
                break;
            case 17 :
            case 18 :
            case 19 :
                displayCreateVolumeMappingDialog(selectionEvent);
                break;
        }
    }

    /**
     * Displays the Define Mapping Dialog, passing the selected host group or
     * host.  If the selected object requires it, the user is asked to confirm
     * before the dialog is shown.
     */
    public void displayDefineMappingDialog(SelectionEvent selectionEvent)
    {
        // s holds the preselected client handed to DefineMappingDialog, or null when no case
        // supplies one.
        Object s = null;
        boolean objectNeedsMappingConfirmation = false;

        switch(selectionEvent.getSelectionType())
        {
            case 11 :
                // getHostGroup() returns a ClusterInfo that is assigned to a Cluster variable
                // here, so the confirmation flag is read through the Cluster type.
                Cluster clusterInfo = selectionEvent.getHostGroup();
                s = clusterInfo;
                objectNeedsMappingConfirmation = clusterInfo.getConfirmLUNMappingCreation();
                break;
            case 12 :
                Host hostInfo = selectionEvent.getHost();
                s = hostInfo;
                objectNeedsMappingConfirmation = hostInfo.getConfirmLUNMappingCreation();
                break;
            case 13 :
                //No object to select, can map any client, any lun, any volume
                DefineMappingDialog dmd = new DefineMappingDialog(m_Parent, m_Facade, m_Facade.getStorageArrayInfo(), null, null, m_HelpBroker);
                dmd.setVisible(true);
                if(dmd.m_LunErrorMessageBox != null)
                {
                    dmd.m_LunErrorMessageBox.setVisible(true);
                }

                if(dmd.m_VolumeErrorMessageBox != null)
                {
                    dmd.m_VolumeErrorMessageBox.setVisible(true);
                }

                return;
        }

        // On this path the method only shows the box and returns. The DefineMappingConfirmation
        // listener, which captured s and the box, is what later opens the mapping dialog.
        if(objectNeedsMappingConfirmation)
        {
            //Ask the user to confirm before defining the mapping.
            AMWConfirmationBox msgBox = new AMWConfirmationBox(m_Parent, Resource.getString("DEFINE_MAPPING_DIALOG_TITLE"), Resource.getString("DEFINE_MAPPING_CONFIRMATION"), 2, 7, 11, m_Facade);
            msgBox.setActionListener(new DefineMappingConfirmation(s, msgBox));
            msgBox.setVisible(true);
        }
        else
        {
            // Without confirmation, s is used directly as the preselected client: a cluster, a
            // host, or null for types 8 and 20. The volume slot stays null.
            DefineMappingDialog dmd = new DefineMappingDialog(m_Parent, m_Facade, m_Facade.getStorageArrayInfo(), s, null, m_HelpBroker);
            dmd.setVisible(true);
            if(dmd.m_LunErrorMessageBox != null)
            {
                dmd.m_LunErrorMessageBox.setVisible(true);
            }

            if(dmd.m_VolumeErrorMessageBox != null)
            {
                dmd.m_VolumeErrorMessageBox.setVisible(true);
            }
        }
    }

    /**
     * If an Access Volume, Volume, or Snapshot Volume is selected, then it must be the volume
     * used in the new mapping.  Determine which dialog to show and pass the displayed volume
     * as the locked Volume.
     */
    public void displayCreateVolumeMappingDialog(SelectionEvent selectionEvent)
    {
        // Each branch passes a null client and puts the selected object in the volume slot:
        // getAccessVolume() for type 18, getVolume() for 17 and getSnapshot() for 19. Any other
        // type opens nothing.
        if(selectionEvent.getSelectionType() == 18)
        {
            DefineMappingDialog dmd = new DefineMappingDialog(m_Parent, m_Facade, m_Facade.getStorageArrayInfo(), null, selectionEvent.getAccessVolume(), m_HelpBroker);
            dmd.setVisible(true);
            if(dmd.m_LunErrorMessageBox != null)
            {
                dmd.m_LunErrorMessageBox.setVisible(true);
            }

            if(dmd.m_VolumeErrorMessageBox != null)
            {
                dmd.m_VolumeErrorMessageBox.setVisible(true);
            }
        }
        else if(selectionEvent.getSelectionType() == 17)
        {
            DefineMappingDialog dmd = new DefineMappingDialog(m_Parent, m_Facade, m_Facade.getStorageArrayInfo(), null, selectionEvent.getVolume(), m_HelpBroker);
            dmd.setVisible(true);
            if(dmd.m_LunErrorMessageBox != null)
            {
                dmd.m_LunErrorMessageBox.setVisible(true);
            }

            if(dmd.m_VolumeErrorMessageBox != null)
            {
                dmd.m_VolumeErrorMessageBox.setVisible(true);
            }
        }
        else if(selectionEvent.getSelectionType() == 19)
        {
            DefineMappingDialog dmd = new DefineMappingDialog(m_Parent, m_Facade, m_Facade.getStorageArrayInfo(), null, selectionEvent.getSnapshot(), m_HelpBroker);
            dmd.setVisible(true);
            if(dmd.m_LunErrorMessageBox != null)
            {
                dmd.m_LunErrorMessageBox.setVisible(true);
            }

            if(dmd.m_VolumeErrorMessageBox != null)
            {
                dmd.m_VolumeErrorMessageBox.setVisible(true);
            }
        }
    }

    /**
     * Create a new partition by starting the Storage Partitioning Wizard
     */
    public void displayCreateSANPartitionWiz()
    {
        SelectionEvent selectionEvent = (SelectionEvent)getSavedSelectionEvent();

        // The wizard is blocked once the defined partition count reaches the feature's maximum.
        // For example, with a maximum of 4 and 4 partitions already defined, 4 >= 4 is true, so
        // the error box is shown instead of the wizard.
        if(m_Facade.getStorageArrayInfo().getDefinedPartitionCount() >= m_Facade.getStorageArrayInfo().getFeatureParameters().getMaxPartitionCount())
        {
            // The array's world wide name, formatted as hex with no spaces, is the single {0}
            // argument of the error message.
            Object tmpArgs[] = {Convert.toHexNoSpaces(m_Facade.getStorageArrayInfo().getSafeId().getWorldWideName())};
            MessageFormat msgFormat = new MessageFormat(Resource.getString("PARTITION_WIZARD_SP_ERROR"));
            new MessageBox(m_Parent, Resource.getString("MB_MAXIMUM_PARTITIONS_TITLE"),
                           msgFormat.format(tmpArgs), 18, 4, 10).setVisible(true);
        }
        else
        {
            StoragePartitionWizard spWiz = new StoragePartitionWizard(m_Parent, m_Facade, m_HelpBroker);

            // A selected host takes priority over a host group. If getHost() is null, the host
            // group is passed even when it is null as well.
            if(selectionEvent.getHost() != null)
            {
                spWiz.setSelectedElement(selectionEvent.getHost());
            }
            else
            {
                spWiz.setSelectedElement(selectionEvent.getHostGroup());
            }

            spWiz.setVisible(true);
        }
    }

    /**
     * Display dialog to replace a hostport.
     */
    public void replaceHostPort()
    {
        SelectionEvent selectionEvent = (SelectionEvent)getSavedSelectionEvent();

        new ReplaceHostPortDialog(m_Parent, m_Facade, selectionEvent.getHostPort(), m_HelpBroker).setVisible(true);
    }

    /**
     * Display dialog that shows information about all of the known
     * host ports.
     */
    public void showHostPortInfo()
    {
        new HostPortInfoDialog(m_Parent, m_Facade, m_HelpBroker).setVisible(true);
    }

    /**
     * Display dialog to rename the selected host group, host or hostport.
     */
    public void renameSelectedNode()
    {
        SelectionEvent selectionEvent = (SelectionEvent)getSavedSelectionEvent();

        // Only types 11, 12 and 14 supply a node; for any other type nodeToRename stays null and
        // no dialog is shown.
        Object nodeToRename = null;
        switch(selectionEvent.getSelectionType())
        {
            case 11 :
                nodeToRename = selectionEvent.getHostGroup();
                break;
            case 12 :
                nodeToRename = selectionEvent.getHost();
                break;
            case 14 :
                nodeToRename = selectionEvent.getHostPort();
                break;
        }

        if(nodeToRename != null)
        {
            RenameDialog visual = new RenameDialog(m_Parent, m_Facade, nodeToRename, m_HelpBroker);
            visual.setVisible(true);
        }
    }

    /**
     * Change the type of host port for the selected host port.
     */
    public void changeHostPortType()
    {
        SelectionEvent selectionEvent = (SelectionEvent)getSavedSelectionEvent();
        // The host port is read before the feature check but is used only when the dialog is
        // opened.
        HostPortInfo hostPortInfo = selectionEvent.getHostPort();

        //If no sp feature enabled, cannot set host port type.
        if(!m_Facade.getStorageArrayInfo().isAnyPartitionsFeatureEnabled())
        {
            new MessageBox(m_Parent, Resource.getString("DEFAULT_HOST_PORT_TYPE_NOT_ALLOWED_TITLE"),
                           Resource.getString("HOST_PORT_TYPE_CHANGE_NOT_ALLOWED_MESSAGE"), 18, 4, 10).setVisible(true);

        }
        else
        {
            ChangeHostPortTypeDialog changeHostPortTypeDialog = new ChangeHostPortTypeDialog(m_Parent, m_Facade, m_Facade.getStorageArrayInfo(), m_ClientTree, hostPortInfo, m_HelpBroker);
            changeHostPortTypeDialog.setVisible(true);
        }
    }

    /**
     * Listener attached to the confirmation box in displayDefineMappingDialog. It keeps the
     * preselected cluster or host and the box itself, so it can close the box and then open the
     * mapping dialog with that selection.
     */
    class DefineMappingConfirmation implements ActionListener
    {
        Object m_SelectedObject;
        AMWConfirmationBox m_MessageBox;

        public DefineMappingConfirmation(Object o, AMWConfirmationBox mb)
        {
            m_SelectedObject = o;
            m_MessageBox = mb;
        }

        public void actionPerformed(ActionEvent ae)
        {
            // The box's done() runs before the mapping dialog is created, so the dialog opens only
            // after the box has been dismissed.
            m_MessageBox.done();
            DefineMappingDialog dmd = new DefineMappingDialog(m_Parent,
                                                              m_Facade,
                                                              m_Facade.getStorageArrayInfo(),
                                                              m_SelectedObject,
                                                              null,
                                                              m_HelpBroker);
            dmd.setVisible(true);
            // This follows the same steps as the direct path: pending LUN and then volume error
            // boxes are shown after the dialog returns.
            if(dmd.m_LunErrorMessageBox != null)
            {
                dmd.m_LunErrorMessageBox.setVisible(true);
            }

            if(dmd.m_VolumeErrorMessageBox != null)
            {
                dmd.m_VolumeErrorMessageBox.setVisible(true);
            }
        }
    }
}
