/*
 * Turns host-tree menu actions into dialogs and wizards for clusters, hosts, host ports and LUN
 * mappings on one storage array. Each public action-name constant holds the exact name of a public
 * no-argument method in this class, so renaming a method means changing its constant too. Each
 * action method, except the two that open dialogs needing no selection, reads the selection event
 * saved by the base handler and branches on its numeric selection type. It then opens a dialog
 * built from the parent window, facade, help broker and, where needed, client tree passed in at
 * construction. Defining a mapping may first show a confirmation box whose listener, an inner
 * class, opens the mapping dialog when fired.
 */
package zaltevo.v0912api01.sam.mapping;

import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.v0912api01.sam.hostwizard.CreateHostWizard;
import zaltevo.v0912api01.sam.jal.ClusterInfo;
import zaltevo.v0912api01.sam.jal.Convert;
import zaltevo.v0912api01.sam.jal.HostInfo;
import zaltevo.v0912api01.sam.jal.HostPortInfo;
import zaltevo.v0912api01.sam.jal.LunMappingInfo;
import zaltevo.v0912api01.sam.jal.StorageArrayFacade;
import zaltevo.v0912api01.sam.util.AMWConfirmationBox;
import zaltevo.v0912api01.sam.util.SelectionEvent;
import zaltevo.v0912api01.shared.MessageBox;
import zaltevo.v0912api01.symbol.Cluster;
import zaltevo.v0912api01.symbol.Host;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;

import javax.help.HelpBroker;
import javax.swing.JTree;

/**
 * Handles all action menu driven actions for the host tree panel
 */
public class MappingsMenuHandler extends AbstractActionMenuHandler
{
    /** Creates a cluster */
    public static final String CREATE_CLUSTER = "displayCreateClusterDialog";
    /** Creates a host */
    public static final String CREATE_HOST = "displayCreateHostDialog";
    /** Creates a host port */
    public static final String CREATE_HOST_PORT = "displayCreateHostPortDialog";
    /** Deletes selected node */
    public static final String DELETE_NODE = "deleteSelectedNode";
    /** Moves host or host port */
    public static final String MOVE_HOST_OR_HOST_PORT  = "moveHostOrHostPort";
    /** Changes a mapping */
    public static final String CHANGE_MAPPING = "changeMapping";
    /** Defines a mapping */
    public static final String DEFINE_MAPPING = "displayCreateMappingDialog";
    /** Create storage partition wizard */
    public static final String STORAGE_PARTITIONING_WIZARD = "displayCreateSANPartitionWiz";
    /** Replace host port */
    public static final String REPLACE_HOST_PORT = "replaceHostPort";
    /** Host port info */
    public static final String SHOW_HOST_PORT_INFO = "showHostPortInfo";
    /** Rename node */
    public static final String RENAME_NODE = "renameSelectedNode";
    /** Change host port type */
    public static final String CHANGE_HOST_PORT_TYPE = "changeHostPortType";

    /** Help Broker */
    private HelpBroker m_HelpBroker;
    /** Owning window */
    private Window m_Parent;
    /** Storage array facade */
    private StorageArrayFacade m_Facade;
    /** Client tree used for selection info */
    private JTree m_ClientTree;

    /**
     * Static, so one value is shared by every handler and any other class that touches it; it
     * starts false.
     */
    public static boolean m_UndefinedMappingsSelected = false;

    /**
     * Simple constructor
     * @param facade Facade to perform storage array operations against specific controller
     * @param parent - owning window
     * @param hb - Help broker
     * @param tree - client tree used for selection info
     */
    public MappingsMenuHandler(StorageArrayFacade facade, Window parent, HelpBroker hb,
                               JTree tree)
    {
        // All four references are stored as given and reused by every dialog this handler opens;
        // none is checked for null here.
        m_HelpBroker = hb;
        m_Parent = parent;
        m_Facade = facade;
        m_ClientTree = tree;
    }

    /**
     * Displays create cluster dialog
     */
    public void displayCreateClusterDialog()
    {
        // Needs no selection: the dialog is built only from the parent window, facade and help
        // broker.
        CreateClusterDialog dialog = new CreateClusterDialog(m_Parent, m_Facade,
                m_HelpBroker);
        dialog.setVisible(true);
    }

    /**
     * Displays create host dialog
     */
    public void displayCreateHostDialog()
    {
        ClusterInfo selectedHostGroup = null;
        // The cast assumes the base handler saved a SelectionEvent; a null saved event would throw
        // on the next line.
        SelectionEvent savedSelEvent = (SelectionEvent) getSavedSelectionEvent();

        // Whatever host group the selection carries, null included, is handed to the wizard
        // unchanged.
        selectedHostGroup = savedSelEvent.getHostGroup();
        CreateHostWizard dialog = new CreateHostWizard(m_Parent, m_HelpBroker,
                                                       m_Facade, selectedHostGroup);
        dialog.setVisible(true);
    }

    /**
     * Displays create host port dialog
     */
    public void displayCreateHostPortDialog()
    {
        HostInfo selectedHost = null;
        SelectionEvent savedSelEvent = (SelectionEvent) getSavedSelectionEvent();

        selectedHost = savedSelEvent.getHost();
        // Storage array info is fetched from the facade at the moment the dialog is built,
        // alongside the host taken from the selection.
        HostPortCreateDialog dialog = new HostPortCreateDialog(m_Parent, m_Facade,
                                             m_Facade.getStorageArrayInfo(), selectedHost,
                                             m_HelpBroker);
        dialog.setVisible(true);
    }

    /**
     * Displays dialog to delete a mapping or a client
     */
    public void deleteSelectedNode()
    {
        SelectionEvent savedSelEvent = (SelectionEvent) getSavedSelectionEvent();

        // Type 15 is the only branch that reads a mapping; every other selection type is treated
        // as a client and the whole event is passed on.
        if (savedSelEvent.getSelectionType() == 15)
        {
            LunMappingInfo mappingInfo = savedSelEvent.getMapping();
            MappingDeleteHandler delHandler = new MappingDeleteHandler(m_Parent, m_Facade,
                                              m_HelpBroker, m_Facade.getStorageArrayInfo(), m_ClientTree);

            delHandler.confirmDeleteMapping(mappingInfo);
        }
        else
        {
            // Built with exactly the same arguments as the mapping branch; only the confirm call
            // that follows differs.
            MappingDeleteHandler delHandler = new MappingDeleteHandler(m_Parent, m_Facade,
            m_HelpBroker, m_Facade.getStorageArrayInfo(), m_ClientTree);

            delHandler.confirmDeleteClient(savedSelEvent);
        }
    }

    /**
     * Displays dialog to move host or host port
     */
    public void moveHostOrHostPort()
    {
        SelectionEvent savedSelEvent = (SelectionEvent) getSavedSelectionEvent();

        // Only types 12 and 14 open a dialog, reading the host and the host port respectively; any
        // other type returns without showing anything.
        if (savedSelEvent.getSelectionType() == 12)
        {
            MoveHostDialog dialog = new MoveHostDialog(m_Parent, m_Facade, m_Facade.getStorageArrayInfo(),
                                                       m_ClientTree, savedSelEvent.getHost(),
                                                       m_HelpBroker);

            dialog.setVisible(true);
        }
        else if (savedSelEvent.getSelectionType() == 14)
        {
            MoveHostPortDialog dialog = new MoveHostPortDialog(m_Parent, m_Facade, m_Facade.getStorageArrayInfo(),
                                                               m_ClientTree, savedSelEvent.getHostPort(),
                                                               m_HelpBroker);

            dialog.setVisible(true);
        }
    }

    /**
     * Displays change mapping dialog
     */
    public void changeMapping()
    {
        SelectionEvent savedSelEvent = (SelectionEvent) getSavedSelectionEvent();

        ChangeMappingDialog dialog = new ChangeMappingDialog(m_Parent, m_Facade, m_Facade.getStorageArrayInfo(),
                m_ClientTree, savedSelEvent.getMapping(), m_HelpBroker);
        dialog.setVisible(true);
        // The error box field is read after setVisible returns, so any LUN error box the dialog
        // has set by then is shown afterwards; null means there is nothing to show.
        if (dialog.m_LunErrorMessageBox != null)
        {
            dialog.m_LunErrorMessageBox.setVisible(true);
        }
    }

    /**
     * Displays define mapping dialog
     */
    public void displayCreateMappingDialog()
    {

        SelectionEvent savedSelEvent = (SelectionEvent) getSavedSelectionEvent();

        // Types 8, 11, 12, 13 and 20 go to displayDefineMappingDialog, types 17, 18 and 19 go to
        // displayCreateVolumeMappingDialog, and any other type does nothing.
        switch(savedSelEvent.getSelectionType())
        {
            case 8:
            case 11:
            case 12:
            case 13:
            case 20:
                displayDefineMappingDialog(savedSelEvent);
                break;

            case 17:
            case 18:
            case 19:
                displayCreateVolumeMappingDialog(savedSelEvent);
                break;
        };
    }

    /**
     * Determines if we need to display a confirmation box
     */
    public void displayDefineMappingDialog(SelectionEvent savedSelectionEvent)
    {
        // Both keep these defaults for types with no case below, such as 8 and 20 routed here, so
        // those open the mapping dialog straight away with a null selected object.
        boolean needsConfirmation = false;
        Object selectedObj = null;

        switch (savedSelectionEvent.getSelectionType())
        {
            case 11:
                Cluster hostgroup = savedSelectionEvent.getHostGroup();
                selectedObj = hostgroup;
                // The host group object itself decides whether the user must confirm before the
                // mapping dialog opens.
                needsConfirmation = hostgroup.getConfirmLUNMappingCreation();
                break;

            case 12:
                Host host = savedSelectionEvent.getHost();
                selectedObj = host;
                // Same rule as for a group: the host object says whether confirmation is needed.
                needsConfirmation = host.getConfirmLUNMappingCreation();
                break;

            case 13:

                // Type 13 skips any confirmation and opens the dialog with neither a selected
                // object nor a volume.
                DefineMappingDialog dmDialog = new DefineMappingDialog(m_Parent, m_Facade,
                                                                       m_Facade.getStorageArrayInfo(), null,
                                                                       null,  m_HelpBroker);
                dmDialog.setVisible(true);

                if( dmDialog.m_LunErrorMessageBox != null )
                {
                    dmDialog.m_LunErrorMessageBox.setVisible(true);
                }
                if( dmDialog.m_VolumeErrorMessageBox != null )
                {
                    dmDialog.m_VolumeErrorMessageBox.setVisible(true);
                }
                // Returning here keeps type 13 out of the confirmation and direct-open code below,
                // which would otherwise open a second dialog.
                return;
        }



        if (needsConfirmation)
        {
            AMWConfirmationBox amwBox = new AMWConfirmationBox(m_Parent,
                                            Resource.getString("DEFINE_MAPPING_DIALOG_TITLE"),
                                            Resource.getString("DEFINE_MAPPING_CONFIRMATION"),
                                            2,
                                            7,
                                            11,
                                            m_Facade);

            // The listener must be set before the box is shown so that firing it opens the mapping
            // dialog for selectedObj; the dialog is not opened in this branch at all.
            amwBox.setActionListener(new DefineMappingConfirmation(selectedObj, amwBox));
            amwBox.setVisible(true);

        }
        else
        {
            // No confirmation needed: open the dialog now with the group or host as the selected
            // object and no volume.
            DefineMappingDialog dmDialog = new DefineMappingDialog(m_Parent, m_Facade,
                                                                   m_Facade.getStorageArrayInfo(), selectedObj,
                                                                   null, m_HelpBroker);
            dmDialog.setVisible(true);

            // The LUN error box is checked before the volume one, so when both are set they appear
            // one after the other.
            if( dmDialog.m_LunErrorMessageBox != null )
            {
                dmDialog.m_LunErrorMessageBox.setVisible(true);
            }
            if( dmDialog.m_VolumeErrorMessageBox != null )
            {
                dmDialog.m_VolumeErrorMessageBox.setVisible(true);
            }
        }
    }

    /**
     * Displays define volume mapping dialog
     */
    public void displayCreateVolumeMappingDialog(SelectionEvent savedSelectionEvent)
    {

        // Types 18, 17 and 19 each open the same dialog with a null selected object, differing
        // only in which object fills the volume argument: access volume, volume or snapshot; any
        // other type shows nothing.
        if(savedSelectionEvent.getSelectionType() == 18)
        {
            // Since this is an access volume, we have no storage array object but
            // do have a volume.  Call the dialog with the volume parameter instead.
            DefineMappingDialog dmDialog = new DefineMappingDialog(m_Parent, m_Facade,
                                                                   m_Facade.getStorageArrayInfo(), null,
                                                                   savedSelectionEvent.getAccessVolume(),
                                                                   m_HelpBroker);
            dmDialog.setVisible(true);

            if( dmDialog.m_LunErrorMessageBox != null )
            {
                dmDialog.m_LunErrorMessageBox.setVisible(true);
            }
            if( dmDialog.m_VolumeErrorMessageBox != null )
            {
                dmDialog.m_VolumeErrorMessageBox.setVisible(true);
            }
        }
        else if (savedSelectionEvent.getSelectionType() == 17)
        {
            // A plain volume from the selection goes in the volume argument.
            DefineMappingDialog dmDialog = new DefineMappingDialog(m_Parent, m_Facade,
                                                                   m_Facade.getStorageArrayInfo(), null,
                                                                   savedSelectionEvent.getVolume(),
                                                                   m_HelpBroker);
            dmDialog.setVisible(true);

            if( dmDialog.m_LunErrorMessageBox != null )
            {
                dmDialog.m_LunErrorMessageBox.setVisible(true);
            }
            if( dmDialog.m_VolumeErrorMessageBox != null )
            {
                dmDialog.m_VolumeErrorMessageBox.setVisible(true);
            }
        }
        else if (savedSelectionEvent.getSelectionType() == 19)
        {
            // A snapshot from the selection goes in the same volume argument.
            DefineMappingDialog dmDialog = new DefineMappingDialog(m_Parent, m_Facade,
                                                                   m_Facade.getStorageArrayInfo(), null,
                                                                   savedSelectionEvent.getSnapshot(),
                                                                   m_HelpBroker);
            dmDialog.setVisible(true);

            if( dmDialog.m_LunErrorMessageBox != null )
            {
                dmDialog.m_LunErrorMessageBox.setVisible(true);
            }
            if( dmDialog.m_VolumeErrorMessageBox != null )
            {
                dmDialog.m_VolumeErrorMessageBox.setVisible(true);
            }
        }

    }

    /**
     * Displays storage partitioning wizard, or an error if the maximum
     * partition count has been reached
     */
    public void displayCreateSANPartitionWiz()
    {
        // Read before the limit check even though only the wizard branch uses it.
        SelectionEvent savedSelEvent = (SelectionEvent) getSavedSelectionEvent();
        Object messageBoxArgs[] = new Object[1];


       // With a maximum of 8 and 8 partitions already defined, 8 >= 8 shows the error box instead
       // of the wizard; with 7 defined the wizard opens.
       if( (m_Facade.getStorageArrayInfo().getDefinedPartitionCount() >=
             m_Facade.getStorageArrayInfo().getFeatureParameters().getMaxPartitionCount()) )
        {
            // The array's world wide name, formatted as hex with no spaces, becomes the single
            // argument formatted into the error text.
            messageBoxArgs[0] = Convert.toHexNoSpaces(
                            m_Facade.getStorageArrayInfo().getSafeId().getWorldWideName() );

            MessageBox partitionMessageBox = new MessageBox(m_Parent,
                                                     Resource.getString("MB_MAXIMUM_PARTITIONS_TITLE"),
                                                     MessageFormat.format(Resource.getString("PARTITION_WIZARD_SP_ERROR"),
                                                     messageBoxArgs),
                                                     18,
                                                     4,
                                                     10);

            partitionMessageBox.setVisible(true);
       }
       else
       {


            StoragePartitionWizard wiz = new StoragePartitionWizard(m_Parent, m_Facade, m_HelpBroker);

            // A selected host takes precedence; otherwise the host group is passed, which may
            // itself be null.
            if (savedSelEvent.getHost() != null)
            {
                wiz.setSelectedElement(savedSelEvent.getHost());
            }
            else
            {
                wiz.setSelectedElement(savedSelEvent.getHostGroup());
            }

            wiz.setVisible(true);
        }


    }

    /**
     * Displays replace host port dialog
     */
    public void replaceHostPort()
    {
        SelectionEvent savedSelEvent = (SelectionEvent) getSavedSelectionEvent();

        // Works on the host port from the selection; unlike the move and change-type dialogs it
        // gets no storage array info or client tree.
        ReplaceHostPortDialog replaceHostPortDialog = new ReplaceHostPortDialog(m_Parent, m_Facade,
                            savedSelEvent.getHostPort(), m_HelpBroker);

        replaceHostPortDialog.setVisible(true);
    }

    /**
     * Displays host port info dialog
     */
    public void showHostPortInfo()
    {
        // Opens without reading the saved selection at all.
        HostPortInfoDialog hostPortIdDialog = new HostPortInfoDialog(m_Parent, m_Facade, m_HelpBroker);

        hostPortIdDialog.setVisible(true);
    }

    /**
     * Displays rename node dialog
     */
    public void renameSelectedNode()
    {
        SelectionEvent savedSelEvent = (SelectionEvent) getSavedSelectionEvent();
        Object selObj = null;

        // Only types 12, 14 and 11 pick an object; for any other type, or a null returned by the
        // getter, selObj stays null and no dialog opens.
        switch (savedSelEvent.getSelectionType())
        {
            case 12:
                selObj = savedSelEvent.getHost();
                break;
            case 14:
                selObj = savedSelEvent.getHostPort();
                break;
            case 11:
                selObj = savedSelEvent.getHostGroup();
                break;
        };

        if (selObj != null)
        {
            // The dialog receives the host, host port or group as a plain Object.
            RenameDialog rnmDialog = new RenameDialog(m_Parent, m_Facade, selObj, m_HelpBroker);
            rnmDialog.setVisible(true);
        }
    }

    /**
     * Displays change host port type dialog
     */
    public void changeHostPortType()
    {
        SelectionEvent savedSelEvent = (SelectionEvent) getSavedSelectionEvent();
        // Read before the feature check, though only the dialog branch uses it.
        HostPortInfo hostPortInfo = savedSelEvent.getHostPort();

        // When no partitions feature is enabled, the change is refused with a message box and the
        // change dialog is never built.
        if (m_Facade.getStorageArrayInfo().isAnyPartitionsFeatureEnabled() == false)
        {
            MessageBox hptMessageBox = new MessageBox(m_Parent,
                                                 Resource.getString("DEFAULT_HOST_PORT_TYPE_NOT_ALLOWED_TITLE"),
                                                 Resource.getString("HOST_PORT_TYPE_CHANGE_NOT_ALLOWED_MESSAGE"),
                                                 18,
                                                 4,
                                                 10);
        hptMessageBox.setVisible(true);

        }
        else
        {
            ChangeHostPortTypeDialog hpDialog = new ChangeHostPortTypeDialog(m_Parent,
                                                                           m_Facade,
                                                                           m_Facade.getStorageArrayInfo(),
                                                                           m_ClientTree,
                                                                           hostPortInfo,
                                                                           m_HelpBroker);
            hpDialog.setVisible(true);
        }
    }


    /**
     * Inner class to handle the confirmation window settings.
     */
    class DefineMappingConfirmation implements ActionListener
    {
        /**
         * The group or host chosen when the box was created, handed to the mapping dialog
         * unchanged.
         */
        Object m_SelectedObject;
        /**
         * The confirmation box this listener is attached to, kept so it can be finished when the
         * listener fires.
         */
        AMWConfirmationBox m_MessageBox;

        /**
         * Both values are captured now because the listener runs later, only when the box fires
         * it.
         */
        public DefineMappingConfirmation(Object selectedObject, AMWConfirmationBox messageBox)
        {
            m_SelectedObject = selectedObject;
            m_MessageBox = messageBox;
        }

        /**
         * Calls done() on the box first, then opens the mapping dialog for the saved object and
         * shows any LUN or volume error box left set, as the unconfirmed path does. As a
         * non-static inner class it uses the enclosing handler's parent, facade and help broker at
         * the time it fires.
         */
        public void actionPerformed(ActionEvent e)
        {
            m_MessageBox.done();

            DefineMappingDialog dmDialog = new DefineMappingDialog(m_Parent, m_Facade,
                                                                   m_Facade.getStorageArrayInfo(), m_SelectedObject,
                                                                   null,  m_HelpBroker);
            dmDialog.setVisible(true);

            if( dmDialog.m_LunErrorMessageBox != null )
            {
                dmDialog.m_LunErrorMessageBox.setVisible(true);
            }
            if( dmDialog.m_VolumeErrorMessageBox != null )
            {
                dmDialog.m_VolumeErrorMessageBox.setVisible(true);
            }
        }
    }
}
