/*
 * Shows the array's mirror relationships in a selectable table and resumes the ones chosen. When
 * shown, setVisible preselects the row that matches the volume given to the constructor.
 * getConfirmationDialog builds a yes/no box, adding a consistency-group warning and a help button
 * if any selected relationship is in consistent asynchronous write mode. operateOnSelectedObjects
 * turns the selection into targets made of ungrouped mirror proxies plus each consistency group
 * once, and ResumeMirrorTask resumes every target through the facade while a progress dialog
 * follows it.
 */
package zaltevo.v1153api1.sam.configuration;

import zaltevo.services.sa.ServiceBroker;
import zaltevo.shared.DeviceCoupler;
import zaltevo.v1153api1.sam.jal.MirrorConsistencyGroupInfo;
import zaltevo.v1153api1.sam.jal.MirrorProxyVolumeInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.VolumeInterface;
import zaltevo.v1153api1.sam.util.AMWGuiTaskSequencer;
import zaltevo.v1153api1.sam.volume.MirrorRelationship;
import zaltevo.v1153api1.sam.volume.MirrorTableModel;
import zaltevo.v1153api1.sam.util.ObjectSelectionDialog;
import zaltevo.v1153api1.sam.util.SequencerVolumeProgressDialog;
import zaltevo.v1153api1.shared.MessageBox;
import zaltevo.v1153api1.shared.MessageBoxWithMixedContents;
import zaltevo.v1153api1.shared.ParentModalDialog;
import zaltevo.v1153api1.shared.QuickHelpButton;

import java.awt.Window;
import java.text.MessageFormat;
import java.util.ArrayList;

import javax.help.HelpBroker;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import zaltevo.v1153api1.symbol.MirrorProxyWriteMode;

public class ResumeMirrorRelationshipDialog extends ObjectSelectionDialog
{
    private StorageArrayFacade m_Facade;
    private MirrorProxyVolumeInfo m_SelectedVolume;
    private Window m_Parent;
    private HelpBroker m_HelpBroker;
    /**
     * Static so it can build the table model inside the super call, before any field is set;
     * setVisible also builds one here for matching. The argument must be a StorageArrayInfo, or
     * the cast throws ClassCastException.
     */
    public static MirrorTableModel constructTableModel(Object facade)
    {
        StorageArrayInfo s = (StorageArrayInfo) facade;
        return new MirrorTableModel(s, 4);
    }
    
    public ResumeMirrorRelationshipDialog(Window parent, StorageArrayFacade facade, HelpBroker helpBroker, MirrorProxyVolumeInfo selectedVolume)
    {
        super(parent, constructTableModel(facade.getStorageArrayInfo()));
      
        m_Facade = facade;
        m_Parent = parent;
        m_HelpBroker = helpBroker;
        m_SelectedVolume = selectedVolume;
        // The one empty string fills any {0} placeholder in the RESUME_TITLE text.
        Object[] args = { "" };
        
        setButtonLabel(Resource.getString("RVM_RESUME_BUTTON"), Resource.getChar("RVM_RESUME_BUTTON_MNEMONIC"));
        setTableTitle(Resource.getString("RVM_MIRROR_TABLE_TITLE"), Resource.getChar("RVM_MIRROR_TABLE_TITLE_MNEMONIC"));
        setBorderTitle(Resource.getString("RVM_MIRROR_PANEL_BORDER_TITLE"));
        setHelpTopic(helpBroker, "resume_mirror_pair");
        
        setTitle(java.text.MessageFormat.format(Resource.getString(("RESUME_TITLE")), args));
    }
    
    protected ParentModalDialog getConfirmationDialog()
    {
        Object[] selectedObjects = getSelections();
        
        MessageBoxWithMixedContents messageBox = new MessageBoxWithMixedContents(this,
            Resource.getString("RESUME_CONFIRMATION_TITLE"), null, MessageBox.ICON_INFORMATION, 
            MessageBox.MB_YESNO, MessageBox.DEF_BUTTON2);
        
        // Returns at the first consistent asynchronous relationship, so the warning and help
        // button appear once however many such rows are selected, followed by the plain
        // confirmation text.
        for(int i=0;i<selectedObjects.length;i++)
        {
            MirrorRelationship deviceObject = (MirrorRelationship) selectedObjects[i];
            if (deviceObject.getMirrorProxy().getLocalWriteMode().getValue() == MirrorProxyWriteMode.MIRROR_CONSISTENT_ASYNC_MODE)
            {
                // Warn about the implications of resuming in a consistency group relationship
                messageBox.addMessage(Resource.getString("RESUME_CONFIRMATION_MSG_CONSISTENT"));
                JPanel panel = new JPanel();
                panel.setLayout(new BoxLayout(panel, BoxLayout.X_AXIS));
                panel.add(Box.createHorizontalStrut(10));
                panel.add(new QuickHelpButton(Resource.getString("QUICKHELP_TEXT_WHAT_IS_CONSISTENCY_GROUP"), "fa_write_consistency_grp", m_HelpBroker));
                messageBox.addMessageComponent(panel);
                // The line separator puts the plain confirmation text on its own line below the
                // help panel.
                messageBox.addMessage(System.getProperty("line.separator") + Resource.getString("RESUME_CONFIRMATION_MSG"));
                
                return messageBox;
            }
        }
        
        // if we are here, we have no consistency issues
        messageBox.addMessage(Resource.getString("RESUME_CONFIRMATION_MSG"));
        return messageBox;
    }
    
    /**
     * A relationship whose proxy has a consistency group is replaced by that group, deduplicated
     * with contains (equals); every other relationship goes in as its proxy. Example: rows A and C
     * in group G plus ungrouped B give targets [B's proxy, G], so G is resumed once as a group.
     */
    protected void operateOnSelectedObjects(Object[] selectedObjects)
    {
        // separate into volumes and consistency groups
        ArrayList mirrorProxyArray = new ArrayList();
        ArrayList consistencyGroupArray = new ArrayList();
        
        for(int i=0;i<selectedObjects.length;i++)
        {
            MirrorProxyVolumeInfo mirrorProxy = ((MirrorRelationship) selectedObjects[i]).getMirrorProxy();
            if ( mirrorProxy.getConsistencyGroupInfo() != null)
            {
                if ( !consistencyGroupArray.contains(mirrorProxy.getConsistencyGroupInfo()))
                    consistencyGroupArray.add(mirrorProxy.getConsistencyGroupInfo());
            }
            else
                mirrorProxyArray.add(((MirrorRelationship)(selectedObjects[i])).getMirrorProxy());
        }
        mirrorProxyArray.addAll(consistencyGroupArray);
        
        ResumeMirrorTask resumeMirrorTask =
            new ResumeMirrorTask(m_Facade, mirrorProxyArray.toArray());
        
        // The progress dialog receives the task before start() is called, and neither object is
        // kept in a field.
        new SequencerVolumeProgressDialog(m_Parent, resumeMirrorTask, Resource.getString("RESUME_TITLE"));
        resumeMirrorTask.start();
    }
    
        public void setVisible(boolean visible)
        {
            // Copies the model rows into a MirrorRelationship array and asks a freshly built table
            // model for the entry matching m_SelectedVolume. The match is computed even when
            // hiding, but it is applied only when showing and non-null, before the base setVisible
            // runs.
            Object[] _data = m_ObjectTableModel.getData();
            
            MirrorRelationship[] relationships = new MirrorRelationship[_data.length];
            MirrorRelationship[] selectedRelationship = new MirrorRelationship[1];
            
            for(int i=0; i<relationships.length; i++)
            {
                relationships[i] = ((MirrorRelationship)_data[i]);
            }
            
            selectedRelationship[0] = constructTableModel(m_Facade.getStorageArrayInfo())
                .getMatchedTableEntry(relationships, m_SelectedVolume);
            // select the row if we're showing
            if ( visible && selectedRelationship[0] != null)
            {
                m_ObjectTable.setSelectedObjects(selectedRelationship);
            }

            super.setVisible(visible);
        }
    
    /**
     * As an inner class it reads the dialog's m_Facade, the same facade that
     * operateOnSelectedObjects passes to its constructor.
     */
    class ResumeMirrorTask extends AMWGuiTaskSequencer
    {
        public ResumeMirrorTask(StorageArrayFacade facade, Object[] targets)
        {
            super(facade, targets);
        }
        
        /**
         * Targets come from operateOnSelectedObjects, so anything that is not a
         * MirrorProxyVolumeInfo is cast to MirrorConsistencyGroupInfo; the result is always null.
         */
        public Object performOp(Object target) throws Exception
        {
            if ( target instanceof MirrorProxyVolumeInfo)
                m_Facade.resumeMirror((MirrorProxyVolumeInfo)target);
            else
                m_Facade.resumeMirrorConsistencyGroup((MirrorConsistencyGroupInfo) target);
            return null;
        }
        
        /**
         * For a proxy, the three format arguments are the base volume's display label, the remote
         * mirror's user label and the name of the remote array, found through the broker by the
         * proxy's remote array WWN; consistency groups get one fixed message.
         */
        public String getOperationStringForError(Exception e, Object target)
        {
            if ( target instanceof MirrorProxyVolumeInfo)
            {
                MirrorProxyVolumeInfo mirrorProxy = (MirrorProxyVolumeInfo)target;
                VolumeInterface vol = (VolumeInterface) mirrorProxy.getBaseVolumeInfo();
                
                ServiceBroker broker = m_Facade.getServiceBroker();
                DeviceCoupler remoteDevice = broker.getDeviceWithWWN(mirrorProxy.getRemoteSAID());
                
                
                Object [] args = { vol.getDisplayLabel(), mirrorProxy.getRemoteUserLabel(), broker.getDeviceName(remoteDevice) };
                return MessageFormat.format(Resource.getString("RESUMEMIRROR_FAIL_OPERATION_STRING"), args);
            }
            else
                return Resource.getString("RESUME_CONSISTENCY_GROUP_OPERATION_STRING");
        }
    }
}
