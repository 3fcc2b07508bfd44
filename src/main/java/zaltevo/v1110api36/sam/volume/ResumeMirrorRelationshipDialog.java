/*
 * Dialog that lists mirror relationships in a table and resumes the ones the user picks. The
 * constructor builds the table model from the facade's array info and sets labels, title and help
 * topic. setVisible preselects the row that matches the volume passed in. On confirmation,
 * getConfirmationDialog builds m_MessagePanel, which getReponse later reads.
 * operateOnSelectedObjects then turns the selection into ungrouped mirror proxies plus distinct
 * consistency groups and hands them to ResumeMirrorTask. That task calls the facade once per item
 * and builds the error text for failures.
 */
package zaltevo.v1110api36.sam.volume;

import zaltevo.services.sa.ServiceBroker;
import zaltevo.shared.DeviceCoupler;
import zaltevo.v1110api36.sam.jal.MirrorConsistencyGroupInfo;
import zaltevo.v1110api36.sam.jal.MirrorProxyVolumeInfo;
import zaltevo.v1110api36.sam.jal.StorageArrayFacade;
import zaltevo.v1110api36.sam.jal.StorageArrayInfo;
import zaltevo.v1110api36.sam.jal.VolumeInterface;
import zaltevo.v1110api36.sam.util.AMWGuiTaskSequencer;
import zaltevo.v1110api36.sam.util.ObjectSelectionDialog;
import zaltevo.v1110api36.shared.QuickHelpButton;
import zaltevo.v1110api36.shared.wizard.MessagePanelWithMixedContents;

import java.awt.Window;
import java.text.MessageFormat;
import java.util.ArrayList;

import javax.help.HelpBroker;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JDialog;
import javax.swing.JPanel;

/**
* Resume Mirror relationship dialog.
*/
public class ResumeMirrorRelationshipDialog extends ObjectSelectionDialog
{
    private StorageArrayFacade m_Facade;
    private MirrorProxyVolumeInfo m_SelectedVolume;
    private Window m_Parent;
    private HelpBroker m_HelpBroker;
    private MessagePanelWithMixedContents m_MessagePanel;

    /**
     * Static so that it can run inside the super(...) call, before any field is set; setVisible
     * also calls it to get a model used only for matching.
     */
    public static MirrorTableModel constructTableModel(Object arrayInfo)
    {
    	return(new MirrorTableModel((StorageArrayInfo)arrayInfo, 4));
    }
    
    public ResumeMirrorRelationshipDialog(Window parent, StorageArrayFacade facade, HelpBroker helpBroker, MirrorProxyVolumeInfo selectedVolume)
    {
        // facade must be non-null, because its array info is read before the fields below are
        // assigned.
        super(parent, constructTableModel(facade.getStorageArrayInfo()));
        Object[] args = new Object[1];
        
        m_Facade = facade;
        m_Parent = parent;
        m_HelpBroker = helpBroker;
        m_SelectedVolume = selectedVolume;

		// RESUME_TITLE is formatted with this single empty argument.
		args[0] = ""; 
		        
        setButtonLabel(Resource.getString("RVM_RESUME_BUTTON"), Resource.getChar("RVM_RESUME_BUTTON_MNEMONIC"));
        setTableTitle(Resource.getString("RVM_MIRROR_TABLE_TITLE"), Resource.getChar("RVM_MIRROR_TABLE_TITLE_MNEMONIC"));
        setBorderTitle(Resource.getString("RVM_MIRROR_PANEL_BORDER_TITLE"));
        setHelpTopic(helpBroker, "resume_mirror_pair");
        setTitle(MessageFormat.format(Resource.getString("RESUME_TITLE"), args));
    }

    //overriden from ObjectSelectionDialog
    protected JDialog getConfirmationDialog()
    {
        Object[] selectedMirrors = getSelections();
        MirrorProxyVolumeInfo mirror;

        // Stored in a field so that getReponse can read the user's answer from the same panel
        // later.
        m_MessagePanel = new MessagePanelWithMixedContents(Resource.getString("RESUME_CONFIRMATION_TITLE"), "", 3,
        	5, false);

        //check if any mirror uses consistency group write mode
        for (int i=0; i<selectedMirrors.length; i++)
        {
        	mirror = (( MirrorRelationship)selectedMirrors[i]).getMirrorProxy();
        	// The loop stops at the first selected mirror whose local write mode value is 2. For
        	// that case it shows the consistency message, a help-link row and the standard
        	// message, and it does not examine the remaining selections.
        	if(mirror.getLocalWriteMode().getValue() ==  2)
        	{
				m_MessagePanel.addMessage(Resource.getString("RESUME_CONFIRMATION_MSG_CONSISTENT"));
				JPanel helpPanel = new JPanel();
				helpPanel.setLayout(new BoxLayout(helpPanel, BoxLayout.X_AXIS));
				// The 10-pixel strut indents the quick-help link under the message.
				helpPanel.add(Box.createHorizontalStrut(10));
				// Add the quick help link
	    		helpPanel.add(new QuickHelpButton(
        								Resource.getString("QUICKHELP_TEXT_WHAT_IS_CONSISTENCY_GROUP"),
        								"fa_write_consistency_grp", m_HelpBroker ));
				m_MessagePanel.addMessageComponent(helpPanel);
        		// The line separator puts the standard message on its own line below the
        		// consistency text and the help link.
        		m_MessagePanel.addMessage(System.getProperty("line.separator") + Resource.getString("RESUME_CONFIRMATION_MSG"));
        		// This branch parents the dialog on m_Parent, while the plain branch below parents
        		// it on this dialog.
        		JDialog jDialog = m_MessagePanel.showDialog(m_Parent,false);
        		return jDialog;
        	}
        }

        m_MessagePanel.addMessage(Resource.getString("RESUME_CONFIRMATION_MSG"));
        JDialog jDialog = m_MessagePanel.showDialog(this,false);
        return jDialog;
    }

    public String getReponse()
    {
        // Only usable after getConfirmationDialog has assigned m_MessagePanel; before that the
        // field is null.
        return m_MessagePanel.getResponse();
    }

    //overriden from ObjectSelectionDialog
    protected void operateOnSelectedObjects(Object[] selectedObjects)
    {
    	ArrayList mirrorList = new ArrayList();
        ArrayList consistencyGroups = new ArrayList();
    	MirrorProxyVolumeInfo proxy;
        
        // Grouped mirrors are resumed through their group, and the contains check adds each group
        // only once. For example, mirrors A and B in group G plus an ungrouped mirror C produce
        // [C, G].
        for(int i= 0; i < selectedObjects.length; i++)
        {
            proxy = (( MirrorRelationship)selectedObjects[i]).getMirrorProxy();

            if(proxy.getConsistencyGroupInfo() != null)
            {
                if(!consistencyGroups.contains(proxy.getConsistencyGroupInfo()))
                consistencyGroups.add(proxy.getConsistencyGroupInfo());
            }
            else
            {
                mirrorList.add((( MirrorRelationship)selectedObjects[i]).getMirrorProxy());
            }
        }
    	
    	// Ungrouped mirrors come first, then groups in the order they were first seen.
    	mirrorList.addAll(consistencyGroups);

    	ResumeMirrorTask task = new ResumeMirrorTask(m_Facade, mirrorList.toArray());
    	task.start();
    }

    public void setVisible(boolean b)
    {
		// Initialize this dialog before showing it.
        MirrorRelationship[] tableData = new  MirrorRelationship[m_ObjectTableModel.getRowCount()];
        MirrorRelationship[] selectedObject = new  MirrorRelationship[1];

        // Collects every row object so that the matcher can search the rows currently shown.
        for ( int i = 0; i < tableData.length; i++ )
        tableData[i] = (( MirrorRelationship)m_ObjectTableModel.getObjectAtRow( i ));

        // A fresh model is built only to call getMatchedTableEntry against these rows and
        // m_SelectedVolume.
        selectedObject[0] = constructTableModel(m_Facade.getStorageArrayInfo()).getMatchedTableEntry(tableData, m_SelectedVolume);

        if(b && (selectedObject != null))
        m_ObjectTable.setSelectedObjects(selectedObject);

        super.setVisible(b);
    }

    class ResumeMirrorTask extends AMWGuiTaskSequencer
    {
    	public ResumeMirrorTask(StorageArrayFacade facade, Object[] objects)
    	{
    		super(facade, objects);
    	}
        
        public Object performOp(Object mirrorOrGroup)throws Exception
    	{
            // Items arrive in the mixed list built by operateOnSelectedObjects, so anything that
            // is not a MirrorProxyVolumeInfo is cast to a consistency group.
            if(mirrorOrGroup instanceof MirrorProxyVolumeInfo)
                m_Facade.resumeMirror((MirrorProxyVolumeInfo)mirrorOrGroup);
            else
                m_Facade.resumeMirrorConsistencyGroup((MirrorConsistencyGroupInfo)mirrorOrGroup);

    		return(null);
    	}

    	//overriden
    	public String getOperationStringForError(Exception e, Object argument)
    	{
			MirrorProxyVolumeInfo mirror;
			VolumeInterface volume;
			DeviceCoupler remoteArrayCoupler;
			ServiceBroker broker;
			Object[] arguments = new Object[3];

            // A mirror failure names the local volume label, the remote volume label and the
            // remote array's name, which the service broker resolves from getRemoteSAID. A group
            // failure gets a fixed string.
            if(argument instanceof MirrorProxyVolumeInfo)
            {
                mirror =  (MirrorProxyVolumeInfo)argument;
                volume = (VolumeInterface)mirror.getBaseVolumeInfo();
                broker = m_Facade.getServiceBroker();
                remoteArrayCoupler = broker.getDeviceWithWWN(mirror.getRemoteSAID());

                arguments[0] = volume.getDisplayLabel();
                arguments[1] = mirror.getRemoteUserLabel();
                arguments[2] = broker.getDeviceName(remoteArrayCoupler);

                return MessageFormat.format(Resource.getString("RESUMEMIRROR_FAIL_OPERATION_STRING"), arguments);
            }
            else
                return (Resource.getString("RESUME_CONSISTENCY_GROUP_OPERATION_STRING"));

    	}
    }
}
