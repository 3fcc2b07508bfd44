package zaltevo.v0912api02.sam.mapping;

import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.v0912api02.sam.hostwizard.CreateHostWizard;
import zaltevo.v0912api02.sam.jal.ClusterInfo;
import zaltevo.v0912api02.sam.jal.Convert;
import zaltevo.v0912api02.sam.jal.HostInfo;
import zaltevo.v0912api02.sam.jal.HostPortInfo;
import zaltevo.v0912api02.sam.jal.LunMappingInfo;
import zaltevo.v0912api02.sam.jal.StorageArrayFacade;
import zaltevo.v0912api02.sam.util.AMWConfirmationBox;
import zaltevo.v0912api02.sam.util.SelectionEvent;
import zaltevo.v0912api02.shared.MessageBox;
import zaltevo.v0912api02.symbol.Cluster;
import zaltevo.v0912api02.symbol.Host;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;

import javax.help.HelpBroker;
import javax.swing.JTree;

///////////////////////////////////////////////////////////////////////////
///
/// Class:	MappingsMenuHandler
///
/// Description:
///   The MappingsMenuHandler class is a AbstractActionMenuHandler
///
///////////////////////////////////////////////////////////////////////////
public class MappingsMenuHandler  extends AbstractActionMenuHandler
{
    private HelpBroker m_HelpBroker;
    private Window m_Parent;
    private StorageArrayFacade m_Facade;
    private JTree m_ClientTree;

    /* Action commands associated with menus for MappingsMenuHandler*/
    public static final String CREATE_CLUSTER = 					"displayCreateClusterDialog";
    public static final String CREATE_HOST = 					"displayCreateHostDialog";
    public static final String CREATE_HOST_PORT =				"displayCreateHostPortDialog";
    public static final String DELETE_NODE =						"deleteSelectedNode";
    public static final String MOVE_HOST_OR_HOST_PORT = 			"moveHostOrHostPort";
    public static final String CHANGE_MAPPING =					"changeMapping";
    public static final String DEFINE_MAPPING = 					"displayCreateMappingDialog";
    public static final String STORAGE_PARTITIONING_WIZARD = 	"displayCreateSANPartitionWiz";
    public static final String REPLACE_HOST_PORT = 				"replaceHostPort";
    public static final String SHOW_HOST_PORT_INFO = 				"showHostPortInfo";
    public static final String RENAME_NODE = 						"renameSelectedNode";
    public static final String CHANGE_HOST_PORT_TYPE =			"changeHostPortType";

    public static boolean 	m_UndefinedMappingsSelected = false;


    public MappingsMenuHandler(StorageArrayFacade facade,
                               Window			parent,
                               HelpBroker       helpBroker,
                               JTree            clientTree)
    {
        m_HelpBroker = helpBroker;
        m_Parent	    = parent;
        m_Facade     = facade;
        m_ClientTree = clientTree;
    }

    public void displayCreateClusterDialog()
    {
        CreateClusterDialog dialog = new CreateClusterDialog(m_Parent, m_Facade, m_HelpBroker);
        dialog.setVisible(true);
    }

    /** This is the handler for the SAM menu item to launch the Create Host Wizard */
    public void displayCreateHostDialog()
    {
        //	Selection Handler saves the most recent event that caused a menu to be updated
        ClusterInfo cluster = ((SelectionEvent)getSavedSelectionEvent()).getHostGroup();

        // Instantiate the CreateHostWizard with the Selected cluster
        CreateHostWizard wizard = new CreateHostWizard(m_Parent, m_HelpBroker, m_Facade, cluster);
        wizard.setVisible(true);
    }

    public void displayCreateHostPortDialog()
    {
        //	Selection Handler saves the most recent event that caused a menu to be updated
        HostInfo host = ((SelectionEvent)getSavedSelectionEvent()).getHost();

        //	Launch Create Host Port Dialog
        HostPortCreateDialog dialog =  new HostPortCreateDialog(m_Parent,
                m_Facade,
                m_Facade.getStorageArrayInfo(),
                host,
                m_HelpBroker);
        dialog.setVisible(true);
    }

    public void deleteSelectedNode()
    {
        SelectionEvent selection = (SelectionEvent)getSavedSelectionEvent();

        //	15: mapping selected
        if (selection.getSelectionType() == 15)
        {
            LunMappingInfo mapping = selection.getMapping();

            //	Mapping deletion
            MappingDeleteHandler confirmation = new MappingDeleteHandler(m_Parent, m_Facade, m_HelpBroker, m_Facade.getStorageArrayInfo(), m_ClientTree);

            confirmation.confirmDeleteMapping(mapping);
        }
        else
        {
            //	Other selection deletion
            MappingDeleteHandler  confirmDelete = new MappingDeleteHandler(m_Parent, m_Facade, m_HelpBroker, m_Facade.getStorageArrayInfo(), m_ClientTree);

            confirmDelete.confirmDeleteClient(selection);
        }
    }

    public void moveHostOrHostPort()
    {
        SelectionEvent selection = (SelectionEvent)getSavedSelectionEvent();
        //	12: host, 14: host port
        if (selection.getSelectionType() == 12)
        {
            MoveHostDialog dialog = new MoveHostDialog(m_Parent,
                    m_Facade,
                    m_Facade.getStorageArrayInfo(),
                    m_ClientTree,
                    selection.getHost(),
                    m_HelpBroker);
            dialog.setVisible(true);
        }
        else if (selection.getSelectionType() == 14)
        {
            MoveHostPortDialog dialog = new MoveHostPortDialog(m_Parent,
                    m_Facade,
                    m_Facade.getStorageArrayInfo(),
                    m_ClientTree,
                    selection.getHostPort(),
                    m_HelpBroker);
            dialog.setVisible(true);
        }
    }

    public void changeMapping()
    {
        SelectionEvent selection = (SelectionEvent)getSavedSelectionEvent();

        ChangeMappingDialog dialog = new ChangeMappingDialog(m_Parent,
                m_Facade,
                m_Facade.getStorageArrayInfo(),
                m_ClientTree,
                (LunMappingInfo)selection.getMapping(),
                m_HelpBroker);
        dialog.setVisible(true);

        //	If the problem is unrelated to LUN Mappings, we display an error dialog

        if (dialog.m_LunErrorMessageBox != null)
        {
            dialog.m_LunErrorMessageBox.setVisible(true);
        }
    }

    public void displayCreateMappingDialog()
    {
        SelectionEvent selection = (SelectionEvent)getSavedSelectionEvent();

        //	Verify the object type to decide how to treat the selected object
        switch(selection.getSelectionType())
        {
            case 8:
            case 11:
            case 12:
            case 13:
            case 20:
                displayDefineMappingDialog(selection);
                break;

            case 17:
            case 18:
            case 19:
                displayCreateVolumeMappingDialog(selection);
                break;
        }
    }

    public void displayDefineMappingDialog(SelectionEvent selection)
    {
        Object selObject = null;
        boolean bUserConfirmation = false;

        switch (selection.getSelectionType())
        {
            case 11:
                Cluster cluster  = selection.getHostGroup();
                selObject = cluster;
                bUserConfirmation = cluster.getConfirmLUNMappingCreation();
                break;

            case 12:
                Host host = selection.getHost();
                selObject = host;
                bUserConfirmation = host.getConfirmLUNMappingCreation();
                break;

            case 13:
                DefineMappingDialog defineMappingDialog = new DefineMappingDialog(m_Parent,
                        m_Facade,
                        m_Facade.getStorageArrayInfo(),
                        null,
                        null,
                        m_HelpBroker);
                defineMappingDialog.setVisible(true);

                //	If the problem is unrelated to LUN Mappings, we display an error dialog
                if (defineMappingDialog.m_LunErrorMessageBox != null)
                {
                    defineMappingDialog.m_LunErrorMessageBox.setVisible(true);
                }

                //	If the problem is unrelated to Volumes, we display an error dialog
                if (defineMappingDialog.m_VolumeErrorMessageBox != null)
                {
                    defineMappingDialog.m_VolumeErrorMessageBox.setVisible(true);
                }
                return;

            default:
                break;
        }

        //	If the selection is not UnassignedHostPorts, user confirmation may be necessary
        if (bUserConfirmation)
        {
            AMWConfirmationBox confirmation = new AMWConfirmationBox(m_Parent,
                    Resource.getString("DEFINE_MAPPING_DIALOG_TITLE"),
                    Resource.getString("DEFINE_MAPPING_CONFIRMATION"),
                    2,
                    7,
                    11,
                    m_Facade);
            confirmation.setActionListener(new DefineMappingConfirmation(selObject, confirmation));
            confirmation.setVisible(true);
        }
        else
        {
            DefineMappingDialog defineMappingDialog = new DefineMappingDialog(m_Parent,
                    m_Facade,
                    m_Facade.getStorageArrayInfo(),
                    selObject,
                    null,
                    m_HelpBroker);
            defineMappingDialog.setVisible(true);

            //	If the problem is unrelated to LUN Mappings, we display an error dialog
            if (defineMappingDialog.m_LunErrorMessageBox != null)
            {
                defineMappingDialog.m_LunErrorMessageBox.setVisible(true);
            }

            //	If the problem is unrelated to Volumes, we display an error dialog
            if (defineMappingDialog.m_VolumeErrorMessageBox != null)
            {
                defineMappingDialog.m_VolumeErrorMessageBox.setVisible(true);
            }
        }
    }

    public void displayCreateVolumeMappingDialog(SelectionEvent selection)
    {
        //	If the selection is an Access Volume
        if (selection.getSelectionType() == 18)
        {
            DefineMappingDialog defineMappingDialog = new DefineMappingDialog(m_Parent,
                    m_Facade,
                    m_Facade.getStorageArrayInfo(),
                    null,
                    selection.getAccessVolume(),
                    m_HelpBroker);
            defineMappingDialog.setVisible(true);

            //	If the problem is unrelated to LUN Mappings, we display an error dialog
            if (defineMappingDialog.m_LunErrorMessageBox != null)
            {
                defineMappingDialog.m_LunErrorMessageBox.setVisible(true);
            }

            //	If the problem is unrelated to Volumes, we display an error dialog
            if (defineMappingDialog.m_VolumeErrorMessageBox != null)
            {
                defineMappingDialog.m_VolumeErrorMessageBox.setVisible(true);
            }
        }
        else if (selection.getSelectionType() == 17)
        {
            DefineMappingDialog defineMappingDialog = new DefineMappingDialog(m_Parent,
                    m_Facade,
                    m_Facade.getStorageArrayInfo(),
                    null,
                    selection.getVolume(),
                    m_HelpBroker);
            defineMappingDialog.setVisible(true);

            //	If the problem is unrelated to LUN Mappings, we display an error dialog
            if (defineMappingDialog.m_LunErrorMessageBox != null)
            {
                defineMappingDialog.m_LunErrorMessageBox.setVisible(true);
            }

            //	If the problem is unrelated to Volumes, we display an error dialog
            if (defineMappingDialog.m_VolumeErrorMessageBox != null)
            {
                defineMappingDialog.m_VolumeErrorMessageBox.setVisible(true);
            }
        }
        else if (selection.getSelectionType() == 19)
        {
            DefineMappingDialog defineMappingDialog = new DefineMappingDialog(m_Parent,
                    m_Facade,
                    m_Facade.getStorageArrayInfo(),
                    null,
                    selection.getSnapshot(),
                    m_HelpBroker);
            defineMappingDialog.setVisible(true);

            //	If the problem is unrelated to LUN Mappings, we display an error dialog
            if (defineMappingDialog.m_LunErrorMessageBox != null)
            {
                defineMappingDialog.m_LunErrorMessageBox.setVisible(true);
            }

            //	If the problem is unrelated to Volumes, we display an error dialog
            if (defineMappingDialog.m_VolumeErrorMessageBox != null)
            {
                defineMappingDialog.m_VolumeErrorMessageBox.setVisible(true);
            }
        }
    }

    public void displayCreateSANPartitionWiz()
    {
        SelectionEvent selection = (SelectionEvent)getSavedSelectionEvent();

        Object hitText[] = new Object[1];

        if ( m_Facade.getStorageArrayInfo().getDefinedPartitionCount() >=
                m_Facade.getStorageArrayInfo().getFeatureParameters().getMaxPartitionCount()
                )
        {
            hitText[0] = Convert.toHexNoSpaces(m_Facade.getStorageArrayInfo().getSafeId().getWorldWideName());
            MessageBox msgB =
                    new MessageBox(m_Parent,
                            Resource.getString ("MB_MAXIMUM_PARTITIONS_TITLE"),
                            MessageFormat.format (Resource.getString ("PARTITION_WIZARD_SP_ERROR"), hitText),
                            18,
                            4,
                            10);
            msgB.setVisible(true);
            return;
        }

        StoragePartitionWizard storageWizard;

        storageWizard = new StoragePartitionWizard(m_Parent, m_Facade, m_HelpBroker);

        if (selection.getHost() != null)
        {
            storageWizard.setSelectedElement(selection.getHost());
        }
        else
        {
            storageWizard.setSelectedElement(selection.getHostGroup());
        }

        storageWizard.setVisible(true);
    }

    public void replaceHostPort()
    {
        SelectionEvent selection = (SelectionEvent)getSavedSelectionEvent();

        ReplaceHostPortDialog dialog = new ReplaceHostPortDialog(m_Parent,
                m_Facade,
                selection.getHostPort(),
                m_HelpBroker);
        dialog.setVisible(true);
    }

    public void showHostPortInfo()
    {
        HostPortInfoDialog dialog = new HostPortInfoDialog(m_Parent,
                m_Facade,
                m_HelpBroker);
        dialog.setVisible(true);
    }

    public void renameSelectedNode()
    {
        SelectionEvent selection = (SelectionEvent)getSavedSelectionEvent();

        Object rename = null;

        switch (selection.getSelectionType())
        {
            case 11:
                rename = selection.getHostGroup();
                break;

            case 12:
                rename = selection.getHost();
                break;

            case 14:
                rename = selection.getHostPort();
                break;
        }

        //	Display the modal dialog to perform the rename
        if(rename != null)
        {
            RenameDialog dialog = new RenameDialog(m_Parent, m_Facade, rename, m_HelpBroker);
            dialog.setVisible(true);
        }
    }

    public void changeHostPortType()
    {
        SelectionEvent selection = (SelectionEvent)getSavedSelectionEvent();

        //	if the appropriate premium features are enabled, a dialog for selecting
        //	the HostPortType is displayed.  Otherwise, a MessageBox appears saying
        //	that the premium feature must be enabled
        if (!m_Facade.getStorageArrayInfo().isAnyPartitionsFeatureEnabled())
        {
            MessageBox msgB = new MessageBox(m_Parent,
                    Resource.getString("DEFAULT_HOST_PORT_TYPE_NOT_ALLOWED_TITLE"),
                    Resource.getString("HOST_PORT_TYPE_CHANGE_NOT_ALLOWED_MESSAGE"),
                    18,
                    4,
                    10);

            msgB.setVisible(true);
            return;
        }

        ChangeHostPortTypeDialog dialog = new ChangeHostPortTypeDialog(m_Parent,
                m_Facade,
                m_Facade.getStorageArrayInfo(),
                m_ClientTree,
                (HostPortInfo)selection.getHostPort(),
                m_HelpBroker);

        dialog.setVisible(true);
    }

    ///////////////////////////////////////////////////////////////////////////
    //
    //	 Class:		DefineMappingConfirmation
    //
    //	 Description:
    //			This inner-class is used as a callback for the OK button of the
    //			AMWConfirmationBox, in order to default the event and the
    //			message box in the constructor.
    //
    ///////////////////////////////////////////////////////////////////////////
    class DefineMappingConfirmation implements ActionListener
    {
        Object				 m_SelectedObject;
        AMWConfirmationBox   m_MessageBox;

        public DefineMappingConfirmation(Object selectedObject, AMWConfirmationBox messageBox)
        {
            m_SelectedObject = selectedObject;
            m_MessageBox     = messageBox;
        }

        public void actionPerformed(ActionEvent e)
        {
            m_MessageBox.done();
            DefineMappingDialog defineMappingDialog = new DefineMappingDialog(m_Parent,
                    m_Facade,
                    m_Facade.getStorageArrayInfo(),
                    m_SelectedObject,
                    null,
                    m_HelpBroker);
            defineMappingDialog.setVisible(true);

            //	If the problem is unrelated to LUN Mappings, we display an error dialog
            if (defineMappingDialog.m_LunErrorMessageBox != null)
            {
                defineMappingDialog.m_LunErrorMessageBox.setVisible(true);
            }

            //	If the problem is unrelated to Volumes, we display an error dialog
            if (defineMappingDialog.m_VolumeErrorMessageBox != null)
            {
                defineMappingDialog.m_VolumeErrorMessageBox.setVisible(true);
            }
        }
    }

}
