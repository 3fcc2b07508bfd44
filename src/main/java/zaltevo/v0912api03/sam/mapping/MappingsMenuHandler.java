/*
 * Dispatches mapping-menu actions to dialogs and wizards. Each public no-argument action method
 * reads the selection event saved by the base handler, casts it to SelectionEvent, and opens a
 * dialog on the host group, host, host port, mapping, volume or snapshot that the event carries.
 * The constructor stores a facade, parent window, help broker and client tree, and every dialog
 * opened here receives some of them. Several methods branch on the event's selection type. Each
 * method that opens a DefineMappingDialog shows that dialog's LUN and volume error boxes, when
 * they are set, after its setVisible call returns.
 */
package zaltevo.v0912api03.sam.mapping;

import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.v0912api03.sam.jal.ClusterInfo;
import zaltevo.v0912api03.sam.jal.Convert;
import zaltevo.v0912api03.sam.jal.HostInfo;
import zaltevo.v0912api03.sam.jal.HostPortInfo;
import zaltevo.v0912api03.sam.jal.LunMappingInfo;
import zaltevo.v0912api03.sam.jal.StorageArrayFacade;
import zaltevo.v0912api03.sam.util.AMWConfirmationBox;
import zaltevo.v0912api03.sam.util.SelectionEvent;
import zaltevo.v0912api03.shared.MessageBox;
import zaltevo.v0912api03.symbol.Cluster;
import zaltevo.v0912api03.symbol.Host;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;

import javax.help.HelpBroker;
import javax.swing.JTree;

/*
 *
 * The handler for mapping menu actions.
 *
 */

public class MappingsMenuHandler extends AbstractActionMenuHandler {

    /**
     * Each of these values equals the name of one public action method of this class.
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

    private HelpBroker m_HelpBroker;
    private Window m_Parent;
    private StorageArrayFacade m_Facade;
    /**
     * Tree of clients handed to the delete, move, change-mapping and host-port-type dialogs, not
     * read by this class itself.
     */
    private JTree m_ClientTree;
    public static boolean m_UndefinedMappingsSelected = false;

    /**
     * Only stores the shared objects; no dialog is built until an action method runs.
     */
    public MappingsMenuHandler(StorageArrayFacade facade, Window parent, HelpBroker hb, JTree clientTree) {
        super();
        m_HelpBroker = hb;
        m_Parent = parent;
        m_Facade = facade;
        m_ClientTree = clientTree;
    }



    public void displayCreateClusterDialog() {

        final CreateClusterDialog createCluster = new CreateClusterDialog(m_Parent, m_Facade, m_HelpBroker);
        createCluster.setVisible(true);

    }

    public void displayCreateHostDialog() {
        // Needs a selection event to have been saved by the base handler first; the event's host
        // group is passed to the wizard as the starting group.
        final SelectionEvent evt= (SelectionEvent)getSavedSelectionEvent();
        ClusterInfo cInfo = evt.getHostGroup();
        final zaltevo.v0912api03.sam.hostwizard.CreateHostWizard createHost =
                                                new zaltevo.v0912api03.sam.hostwizard.CreateHostWizard(m_Parent, m_HelpBroker, m_Facade, cInfo);
        createHost.setVisible(true);

    }

    public void displayCreateHostPortDialog() {
        final SelectionEvent evt= (SelectionEvent)getSavedSelectionEvent();
        HostInfo hInfo = evt.getHost();
        final HostPortCreateDialog createHost = new HostPortCreateDialog(m_Parent, m_Facade,
                                                        m_Facade.getStorageArrayInfo(), hInfo, m_HelpBroker);
        createHost.setVisible(true);
    }


    public void deleteSelectedNode() {
        final SelectionEvent evt= (SelectionEvent)getSavedSelectionEvent();
        // Type 15 is deleted as a mapping by passing only the event's mapping; every other type
        // passes the whole event to confirmDeleteClient, which decides what to delete.
        if (evt.getSelectionType() == 15)
        {
            LunMappingInfo mappingInfo = evt.getMapping();
            MappingDeleteHandler deleteMapping = new MappingDeleteHandler(m_Parent, m_Facade, m_HelpBroker,
                                                                          m_Facade.getStorageArrayInfo(), m_ClientTree);
            deleteMapping.confirmDeleteMapping(mappingInfo);
        }
        else
        {
            MappingDeleteHandler deleteHandler = new MappingDeleteHandler(m_Parent, m_Facade, m_HelpBroker,
                                                                          m_Facade.getStorageArrayInfo(), m_ClientTree);
            deleteHandler.confirmDeleteClient(evt);
        }
    }


    public void moveHostOrHostPort() {
        final SelectionEvent evt= (SelectionEvent)getSavedSelectionEvent();
        // Type 12 opens the host move dialog and type 14 the host-port move dialog; any other type
        // does nothing.
        if (evt.getSelectionType()==12)
            new MoveHostDialog(m_Parent, m_Facade, m_Facade.getStorageArrayInfo(), m_ClientTree, evt.getHost(), m_HelpBroker).setVisible(true);
        else if (evt.getSelectionType()==14) //move host port
            new MoveHostPortDialog(m_Parent, m_Facade, m_Facade.getStorageArrayInfo(), m_ClientTree, evt.getHostPort(), m_HelpBroker).setVisible(true);
    }

    public void changeMapping() {
        final SelectionEvent evt= (SelectionEvent)getSavedSelectionEvent();
        ChangeMappingDialog changeMapping = new ChangeMappingDialog(m_Parent, m_Facade,
                                                           m_Facade.getStorageArrayInfo(), m_ClientTree,
                                                           evt.getMapping(), m_HelpBroker);
        changeMapping.setVisible(true);
        // The dialog may leave an error box in its field; it is shown only after setVisible has
        // returned.
        if (changeMapping.m_LunErrorMessageBox != null)
            changeMapping.m_LunErrorMessageBox.setVisible(true);
    }


    public void displayCreateMappingDialog()
    {
        SelectionEvent evt = (SelectionEvent)getSavedSelectionEvent();
        // Types 8, 11, 12, 13 and 20 go to displayDefineMappingDialog, types 17 to 19 go to
        // displayCreateVolumeMappingDialog, and any other type opens nothing.
        switch (evt.getSelectionType())
        {
            case 8:
            case 11:
            case 12:
            case 13:
            case 20:
                displayDefineMappingDialog(evt);
                break;
            case 17:
            case 18:
            case 19:
                displayCreateVolumeMappingDialog(evt);
            default:
                break;
        }

    }


    /**
     * Types 11 and 12 store the selected Cluster or Host and read its confirm flag. When the flag
     * is set, a confirmation box appears and the DefineMappingDialog opens only from that box's
     * listener. Type 13 opens the dialog at once with nothing preselected. Types 8 and 20 reach
     * the default branch, where sObj stays null and the flag stays false, so they open the dialog
     * with nothing preselected.
     */
    public void displayDefineMappingDialog(SelectionEvent evt)
    {
        boolean lcConfirm = false;
        Object sObj = null;

        switch (evt.getSelectionType())
        {
            case 11:
                Cluster cluster = evt.getHostGroup();
                sObj = cluster;
                lcConfirm = cluster.getConfirmLUNMappingCreation();
                break;
            case 12:
                Host host = evt.getHost();
                sObj = host;
                lcConfirm = host.getConfirmLUNMappingCreation();
                break;
            case 13:
                DefineMappingDialog defMap = new DefineMappingDialog(m_Parent, m_Facade,
                                                        m_Facade.getStorageArrayInfo(), null, null, m_HelpBroker);
                defMap.setVisible(true);
                if (defMap.m_LunErrorMessageBox != null)
                    defMap.m_LunErrorMessageBox.setVisible(true);
                if (defMap.m_VolumeErrorMessageBox != null)
                    defMap.m_VolumeErrorMessageBox.setVisible(true);
                // Returns here so the confirmation logic below is skipped for this type.
                return;
            default:
                break;
        }

        if (lcConfirm)
        {
            AMWConfirmationBox defMap = new AMWConfirmationBox( m_Parent,
                                                    Resource.getString("DEFINE_MAPPING_DIALOG_TITLE"),
                                                    Resource.getString("DEFINE_MAPPING_CONFIRMATION"),
                                                    2,
                                                    7,
                                                    11,
                                                    m_Facade);
            // The listener keeps sObj so that, after confirmation, the dialog opens on the same
            // group or host.
            DefineMappingConfirmation defMapConfirm = new DefineMappingConfirmation(sObj, defMap);
            defMap.setActionListener(defMapConfirm);
            defMap.setVisible(true);
        }
        else
        {
            // Reached when no confirmation is asked; sObj may be null for types 8 and 20.
            DefineMappingDialog defmap = new DefineMappingDialog( m_Parent, m_Facade,
                                                m_Facade.getStorageArrayInfo(), sObj, null, m_HelpBroker );
            defmap.setVisible(true);
            if (defmap.m_LunErrorMessageBox != null)
                defmap.m_LunErrorMessageBox.setVisible(true);
            if (defmap.m_VolumeErrorMessageBox != null)
                defmap.m_VolumeErrorMessageBox.setVisible(true);
        }
    }


    /**
     * Each branch passes a null object and puts the access volume, volume or snapshot in the fifth
     * argument; types other than 17, 18 and 19 open nothing.
     */
    public void displayCreateVolumeMappingDialog(SelectionEvent evt)
    {
        if (evt.getSelectionType() == 18)
        {
            DefineMappingDialog defmap = new DefineMappingDialog( m_Parent, m_Facade,
                    m_Facade.getStorageArrayInfo(), null, evt.getAccessVolume(), m_HelpBroker );
            defmap.setVisible(true);
            if (defmap.m_LunErrorMessageBox != null)
                defmap.m_LunErrorMessageBox.setVisible(true);
            if (defmap.m_VolumeErrorMessageBox != null)
                defmap.m_VolumeErrorMessageBox.setVisible(true);
        }
        else if (evt.getSelectionType() == 17)
        {
            DefineMappingDialog defmap = new DefineMappingDialog( m_Parent, m_Facade,
                    m_Facade.getStorageArrayInfo(), null, evt.getVolume(), m_HelpBroker );
            defmap.setVisible(true);
            if (defmap.m_LunErrorMessageBox != null)
                defmap.m_LunErrorMessageBox.setVisible(true);
            if (defmap.m_VolumeErrorMessageBox != null)
                defmap.m_VolumeErrorMessageBox.setVisible(true);
        }
        else if (evt.getSelectionType() == 19)
        {
            DefineMappingDialog defmap = new DefineMappingDialog( m_Parent, m_Facade,
                    m_Facade.getStorageArrayInfo(), null, evt.getSnapshot(), m_HelpBroker );
            defmap.setVisible(true);
            if (defmap.m_LunErrorMessageBox != null)
                defmap.m_LunErrorMessageBox.setVisible(true);
            if (defmap.m_VolumeErrorMessageBox != null)
                defmap.m_VolumeErrorMessageBox.setVisible(true);
        }
    }


    public void displayCreateSANPartitionWiz()
    {
        final SelectionEvent evt= (SelectionEvent)getSavedSelectionEvent();
        final Object[] parms = new Object[1];
        // Blocks the wizard once the defined partitions reach the feature maximum, e.g. with a
        // maximum of 4, a count of 4 shows the error and a count of 3 opens the wizard.
        if (m_Facade.getStorageArrayInfo().getDefinedPartitionCount() >= m_Facade.getStorageArrayInfo().getFeatureParameters().getMaxPartitionCount())
        {
            // The array's world wide name, as hex without spaces, fills the single placeholder of
            // the error message.
            parms[0] = Convert.toHexNoSpaces(m_Facade.getStorageArrayInfo().getSafeId().getWorldWideName());
            MessageBox errMsg = new MessageBox( m_Parent,
                                    Resource.getString("MB_MAXIMUM_PARTITIONS_TITLE"),
                                    MessageFormat.format(Resource.getString("PARTITION_WIZARD_SP_ERROR"), parms),
                                    18,
                                    4,
                                    10);
            errMsg.setVisible(true);
        }
        else
        {
            StoragePartitionWizard spWiz = new StoragePartitionWizard(m_Parent, m_Facade, m_HelpBroker);
            // The host is preferred; without one, the host group is passed as is.
            if (evt.getHost() != null)
                spWiz.setSelectedElement(evt.getHost());
            else
                spWiz.setSelectedElement(evt.getHostGroup());
            spWiz.setVisible(true);
        }
    }


    public void replaceHostPort() {
        final SelectionEvent evt= (SelectionEvent)getSavedSelectionEvent();
        final ReplaceHostPortDialog replaceHostPort = new ReplaceHostPortDialog(m_Parent, m_Facade,
                                                                  evt.getHostPort(), m_HelpBroker);
        replaceHostPort.setVisible(true);
    }


    public void showHostPortInfo() {
        // The only action that reads no selection event.
        HostPortInfoDialog hostPortInfo = new HostPortInfoDialog (m_Parent, m_Facade, m_HelpBroker );
        hostPortInfo.setVisible(true);
    }


    public void renameSelectedNode() {
        final SelectionEvent evt= (SelectionEvent)getSavedSelectionEvent();
        // Types 11, 12 and 14 pick the group, host or host port; any other type leaves obj null,
        // so no rename dialog opens.
        Object obj = null;
        switch (evt.getSelectionType())
        {
            case 11:
                obj = evt.getHostGroup();
                break;
            case 12:
                obj = evt.getHost();
                break;
            case 14:
                obj = evt.getHostPort();
                break;
        }
        if (obj!=null)
        {
            RenameDialog renameNode  = new RenameDialog(m_Parent, m_Facade, obj, m_HelpBroker);
            renameNode.setVisible(true);
        }
    }


    public void changeHostPortType() {
        final SelectionEvent evt= (SelectionEvent)getSavedSelectionEvent();
        HostPortInfo hInfo = evt.getHostPort();
        // The type change is refused with a message box unless some partitions feature is enabled
        // on the array.
        if (!m_Facade.getStorageArrayInfo().isAnyPartitionsFeatureEnabled())
        {
            MessageBox m = new MessageBox(m_Parent, Resource.getString("DEFAULT_HOST_PORT_TYPE_NOT_ALLOWED_TITLE"),
                                 Resource.getString("HOST_PORT_TYPE_CHANGE_NOT_ALLOWED_MESSAGE"),
                                 18, 4, 10);
            m.setVisible(true);
        }
        else
        {
            final ChangeHostPortTypeDialog changeHPType = new ChangeHostPortTypeDialog(m_Parent, m_Facade,
                                                  m_Facade.getStorageArrayInfo(), m_ClientTree, hInfo, m_HelpBroker);
            changeHPType.setVisible(true);
        }
    }


    /**
     * Non-static inner class, so it reads the enclosing handler's parent, facade and help broker
     * when it builds the dialog.
     */
    class DefineMappingConfirmation implements ActionListener {
        Object m_SelectedObject;
        AMWConfirmationBox m_MessageBox;

        public DefineMappingConfirmation( Object selObj,
                                          AMWConfirmationBox box )
        {
            m_SelectedObject = selObj;
            m_MessageBox = box;
        }

        public void actionPerformed( ActionEvent evt )
        {
            // The confirmation box is closed before the mapping dialog is built and shown.
            m_MessageBox.done();
            DefineMappingDialog defmap = new DefineMappingDialog( m_Parent, m_Facade,
                                                m_Facade.getStorageArrayInfo(), m_SelectedObject, null,
                                                m_HelpBroker  );
            defmap.setVisible(true);
            if (defmap.m_LunErrorMessageBox != null)
                defmap.m_LunErrorMessageBox.setVisible(true);
            if (defmap.m_VolumeErrorMessageBox != null)
                defmap.m_VolumeErrorMessageBox.setVisible(true);
        }
    }

}
