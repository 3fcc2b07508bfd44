/*
 * Shows the storage array's mirror relationships in a selectable table, pre-selects the entry for
 * the volume it was given, and suspends the chosen mirrors. The confirmation text gains an extra
 * consistency-group message and a quick-help button when any selection has local write mode value
 * 2. On confirm, the selections are reduced to standalone mirrors plus each distinct consistency
 * group and handed to a SuspendMirrorTask, whose performOp suspends either one mirror or a whole
 * group. A progress dialog is built around the task, and getOperationStringForError describes
 * failures item by item.
 */
package zaltevo.v0912api01.sam.configuration;

import zaltevo.services.sa.ServiceBroker;
import zaltevo.shared.DeviceCoupler;
import zaltevo.v0912api01.sam.jal.MirrorConsistencyGroupInfo;
import zaltevo.v0912api01.sam.jal.MirrorProxyVolumeInfo;
import zaltevo.v0912api01.sam.jal.StorageArrayFacade;
import zaltevo.v0912api01.sam.jal.StorageArrayInfo;
import zaltevo.v0912api01.sam.jal.VolumeInterface;
import zaltevo.v0912api01.sam.util.AMWGuiTaskSequencer;
import zaltevo.v0912api01.sam.util.ConfirmationDialog;
import zaltevo.v0912api01.sam.util.MirrorRelationship;
import zaltevo.v0912api01.sam.util.MirrorTableModel;
import zaltevo.v0912api01.sam.util.ObjectSelectionDialog;
import zaltevo.v0912api01.sam.util.SequencerVolumeProgressDialog;
import zaltevo.v0912api01.shared.ParentModalDialog;
import zaltevo.v0912api01.shared.QuickHelpButton;

import java.awt.Container;
import java.awt.Window;
import java.text.MessageFormat;
import java.util.ArrayList;

import javax.help.HelpBroker;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.UIManager;

public class SuspendMirrorRelationshipDialog extends ObjectSelectionDialog
{
    private StorageArrayFacade m_Facade; 
    private MirrorProxyVolumeInfo m_SelectedVolume;  
    private Window m_Parent;
    private HelpBroker m_HelpBroker;
    /**
     * Static because it is called inside the super(...) argument, before any fields exist; the
     * argument must be a StorageArrayInfo, which is why callers pass getStorageArrayInfo() rather
     * than the facade.
     */
    public static MirrorTableModel constructTableModle( Object facade)
    {
        return new MirrorTableModel((StorageArrayInfo)facade, 3);
    }
        
    /** Creates a new instance of SuspendMirrorRelationshipDialog */
    public SuspendMirrorRelationshipDialog(
        Window parent,
        StorageArrayFacade facade,
        HelpBroker helpBroker,
        MirrorProxyVolumeInfo selectedVolume)
    {
        super( parent, constructTableModle(facade.getStorageArrayInfo()));
        m_Facade = facade;
        m_Parent = parent;
        m_HelpBroker = helpBroker;
        m_SelectedVolume = selectedVolume;
        
        setButtonLabel(Resource.getString("RVM_SUSPEND_BUTTON"), 
            Resource.getChar("RVM_SUSPEND_BUTTON_MNEMONIC"));
        
        setTableTitle(Resource.getString("RVM_MIRROR_TABLE_TITLE"), 
            Resource.getChar("RVM_MIRROR_TABLE_TITLE_MNEMONIC"));
            
        setBorderTitle(Resource.getString("RVM_MIRROR_PANEL_BORDER_TITLE"));
        setHelpTopic(m_HelpBroker, "suspend_mirror_pair");
        setTitle(Resource.getString("SUSPEND_TITLE"));
    }
    
    protected ParentModalDialog getConfirmationDialog()
    {
        // determine if any selected mirror has local write mode 2
        Object[] selectedObjs = getSelections();
        // Set when any selection has local write mode value 2; the loop stops at the first such
        // selection.
        boolean anyVolumesInGroup = false;
        String confirmationTitle = Resource.getString("SUSPEND_CONFIRMATION_TITLE");

        ConfirmationDialog confDialog = new ConfirmationDialog(this, 
            confirmationTitle,
            Resource.getString("SUSPEND_CONFIRMATION_MSG_PART1"),        
            UIManager.getIcon("OptionPane.warningIcon"));

        for (int i = 0; i < selectedObjs.length; i++)
        {
            if(((MirrorRelationship) selectedObjs[i]).getMirrorProxy().getLocalWriteMode().getValue() 
                    == 2 )
            {
                anyVolumesInGroup = true;
                break;
            }
        }

        // The message order is part 1, then the consistency text with a quick-help button indented
        // by a 10-pixel strut, then part 2.
        if(anyVolumesInGroup)
        {
            confDialog.addMessage(
                Resource.getString("SUSPEND_CONFIRMATION_MSG_CONSISTENT"));
            JPanel qhPanel = new JPanel();
            qhPanel.setLayout(new BoxLayout(qhPanel, BoxLayout.X_AXIS));
            qhPanel.add(Box.createHorizontalStrut(10));
            qhPanel.add(new QuickHelpButton(
                Resource.getString("QUICKHELP_TEXT_WHAT_IS_CONSISTENCY_GROUP"),
                "fa_write_consistency_grp", m_HelpBroker));
            confDialog.addMessageComponent(qhPanel);
        }
        confDialog.addMessage(Resource.getString("SUSPEND_CONFIRMATION_MSG_PART2"));
        return confDialog;
    }
    
    protected void operateOnSelectedObjects(Object[] selectedObjs)
    {   
        ArrayList mirrorsAndGroups = new ArrayList();
        ArrayList groups = new ArrayList();
                              
        for( int i = 0; i < selectedObjs.length; i++)
        {
            MirrorProxyVolumeInfo mirror = 
                ((MirrorRelationship) selectedObjs[i]).getMirrorProxy();

            //verify if mirror is in group.  If yes, save the group, if not save the mirror
            if( mirror.getConsistencyGroupInfo() != null)
            {
                if( !groups.contains(mirror.getConsistencyGroupInfo()))
                {
                    groups.add(mirror.getConsistencyGroupInfo());
                }
            }
            else
            {
                mirrorsAndGroups.add(((MirrorRelationship) selectedObjs[i]).getMirrorProxy());
            }
        }
        mirrorsAndGroups.addAll(groups);
        
        // The progress dialog is constructed around the task before start() is called.
        SuspendMirrorTask task = new SuspendMirrorTask(m_Facade, mirrorsAndGroups.toArray());
        new SequencerVolumeProgressDialog(m_Parent, task, Resource.getString("SUSPEND_TITLE"));
        task.start();
    }
    
    public void setVisible(boolean vis)
    {
        // Copies the current table rows into a typed array so the entry matching m_SelectedVolume
        // can be looked up.
        MirrorRelationship[] r = 
            new MirrorRelationship[m_ObjectTableModel.getData().length];
        for(int i = 0; i < r.length; i++)
        {
            r[i] = (MirrorRelationship)m_ObjectTableModel.getData()[i]; 
        }
        MirrorRelationship[] selectedObj = new MirrorRelationship[1];
        // A fresh table model is built only to call getMatchedTableEntry on the copied rows.
        selectedObj[0] = 
            ((MirrorTableModel)constructTableModle(m_Facade.getStorageArrayInfo())).getMatchedTableEntry(r, m_SelectedVolume);
        
        // Pre-selection happens only when the dialog is being shown.
        if( vis && selectedObj != null)
        {
            m_ObjectTable.setSelectedObjects(selectedObj);
        }
        super.setVisible(vis);
    }

    
    
    class SuspendMirrorTask extends AMWGuiTaskSequencer
    {        
        public SuspendMirrorTask(StorageArrayFacade facade, Object[] mirrorRelation)
        {
            super(facade, mirrorRelation);
        }
        
        /**
         * Each item is either a standalone MirrorProxyVolumeInfo or, otherwise, a
         * MirrorConsistencyGroupInfo, matching the list built in operateOnSelectedObjects; the
         * result is always null.
         */
        public Object performOp(Object mirrors) throws Exception
        {
            if (mirrors instanceof MirrorProxyVolumeInfo)
            {
                m_Facade.suspendMirror((MirrorProxyVolumeInfo)mirrors);
            }
            else
            {
                m_Facade.suspendMirrorConsistencyGroup((MirrorConsistencyGroupInfo)mirrors);
            }
            return null;
        }
        public String getOperationStringForError(Exception e, Object mirror)
        {
            if (mirror instanceof MirrorProxyVolumeInfo)
            {
                MirrorProxyVolumeInfo mirrorInfo = (MirrorProxyVolumeInfo)mirror;
                VolumeInterface vi = (VolumeInterface)mirrorInfo.getBaseVolumeInfo();
                // The remote array's name is looked up through the service broker by the remote
                // array's WWN.
                ServiceBroker serviceBroker = m_Facade.getServiceBroker(); 
                DeviceCoupler deviceCoupler = 
                    serviceBroker.getDeviceWithWWN(mirrorInfo.getRemoteSAID());
                
                // The three values fill placeholders 0 to 2 of the resource pattern in this order:
                // local volume label, remote volume label, remote array name.
                Object[] s = new Object[3];
                s[0] = vi.getDisplayLabel();
                s[1] = mirrorInfo.getRemoteUserLabel();
                s[2] = serviceBroker.getDeviceName(deviceCoupler);
                return MessageFormat.format(Resource.getString("SUSPENDMIRROR_FAIL_OPERATION_STRING"), s);
            }
            else
            {
                // A consistency group gets one fixed string with no arguments.
                return Resource.getString("SUSPEND_CONSISTENCY_GROUP_OPERATION_STRING");
            }
        }
    }
}
