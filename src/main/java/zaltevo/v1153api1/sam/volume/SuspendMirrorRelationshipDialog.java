/*
 * Lets the user pick mirror relationships from a table and suspend them. The constructor fills the
 * table from the array's mirror model, and setVisible preselects the row that matches the volume
 * passed in. getConfirmationDialog supplies the warning shown before the operation.
 * operateOnSelectedObjects then turns the selections into ungrouped mirror proxies followed by
 * distinct consistency groups, and hands that list to an inner task sequencer. The sequencer
 * suspends each item through the shared facade while a progress dialog tracks it, and it builds an
 * error text for any item that fails.
 */
package zaltevo.v1153api1.sam.volume;

import zaltevo.services.sa.ServiceBroker;
import zaltevo.shared.DeviceCoupler;
import zaltevo.v1153api1.sam.jal.MirrorConsistencyGroupInfo;
import zaltevo.v1153api1.sam.jal.MirrorProxyVolumeInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.VolumeInterface;
import zaltevo.v1153api1.sam.util.AMWGuiTaskSequencer;
import zaltevo.v1153api1.sam.util.ConfirmationDialog;
import zaltevo.v1153api1.sam.util.ObjectSelectionDialog;
import zaltevo.v1153api1.sam.util.SequencerVolumeProgressDialog;
import zaltevo.v1153api1.shared.QuickHelpButton;

import java.awt.Window;
import java.text.MessageFormat;
import java.util.ArrayList;

import javax.help.HelpBroker;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.UIManager;
import zaltevo.v1153api1.symbol.MirrorProxyWriteMode;

public class SuspendMirrorRelationshipDialog extends ObjectSelectionDialog {

    private StorageArrayFacade  m_Facade;
    /**
     * Volume whose row setVisible preselects when the dialog is shown.
     */
    private MirrorProxyVolumeInfo m_SelectedVolume;
    /**
     * Kept so the progress dialog opened in operateOnSelectedObjects has this dialog's parent as
     * its owner, not this dialog.
     */
    private Window m_Parent;
    private HelpBroker m_HelpBroker;
      
    public SuspendMirrorRelationshipDialog(Window parent, 
                                          StorageArrayFacade facade, HelpBroker helpBroker,
                                          MirrorProxyVolumeInfo selectedVolume) {
        super(parent, constructTableModle(facade.getStorageArrayInfo()));
        m_Facade = facade;
        m_Parent = parent;
        m_HelpBroker = helpBroker;
        m_SelectedVolume = selectedVolume;
        setButtonLabel(Resource.getString("RVM_SUSPEND_BUTTON"),
                    Resource.getChar("RVM_SUSPEND_BUTTON_MNEMONIC"));
        setTableTitle(Resource.getString("RVM_MIRROR_TABLE_TITLE"),
                Resource.getChar("RVM_MIRROR_TABLE_TITLE_MNEMONIC"));
        setBorderTitle(Resource.getString("RVM_MIRROR_PANEL_BORDER_TITLE"));
        setHelpTopic(helpBroker, "GUID-F4D4C189-CC34-41E5-9CE3-21D253654B6B");
        this.setTitle(Resource.getString("SUSPEND_TITLE"));
    } 

    /**
     * Static because the constructor calls it inside super(...), where instance members cannot be
     * used yet; setVisible also calls it to build a fresh model for matching.
     */
    public static MirrorTableModel constructTableModle(Object array){    
        return new MirrorTableModel((StorageArrayInfo)array, 3);
    }

    // confirmation dialog   
    protected JDialog getConfirmationDialog() {
        Object[] selectedMirrors = getSelections();
        String title = Resource.getString("SUSPEND_CONFIRMATION_TITLE");
        ConfirmationDialog dlg = new ConfirmationDialog(this, title,
                   Resource.getString("SUSPEND_CONFIRMATION_MSG_PART1"), UIManager.getIcon("OptionPane.warningIcon"));
        
        // Scans the selection only to decide whether the consistency-group note is needed.
        for (int i = 0; i < selectedMirrors.length; i++) {
            MirrorProxyVolumeInfo mirror = 
                               ((MirrorRelationship)selectedMirrors[i]).getMirrorProxy(); 
            // Only a mirror in consistent asynchronous mode triggers the note; the break below
            // keeps it to a single note however many such mirrors are selected.
            if (mirror.getLocalWriteMode().getValue() != MirrorProxyWriteMode.MIRROR_CONSISTENT_ASYNC_MODE) continue;
            dlg.addMessage(Resource.getString("SUSPEND_CONFIRMATION_MSG_CONSISTENT"));
                       
            // The 10-pixel strut indents the quick-help button under the note text.
            JPanel pnl = new JPanel();
            pnl.setLayout(new BoxLayout(pnl, BoxLayout.X_AXIS));
            pnl.add(Box.createHorizontalStrut(10));
                                      
            QuickHelpButton qHelp = new QuickHelpButton(
                    Resource.getString("QUICKHELP_TEXT_WHAT_IS_CONSISTENCY_GROUP"),
                    "GUID-411D8737-9E09-41B8-9A71-217CDCD1D3DB",
                    m_HelpBroker);
                       
            pnl.add(qHelp);
            dlg.addMessageComponent(pnl);
           
            break; // break right after one member displays the message
        }

        // Always appended, so the dialog reads part 1, then the optional consistency note, then
        // part 2.
        dlg.addMessage(Resource.getString("SUSPEND_CONFIRMATION_MSG_PART2"));
        
        return dlg;
    } 

    // implement abstract method
    protected void operateOnSelectedObjects(Object[] selections) {
        ArrayList allGroupsAndUnGroupedMirrors = new ArrayList();
        // Relies on contains() using equals(), so two mirrors in the same group add that group
        // once.
        ArrayList groupList = new ArrayList(); // used to avoid add one group multiple time
        for (int i = 0; i < selections.length; i++) {
            MirrorProxyVolumeInfo mirrorProxyInfo = 
                                ((MirrorRelationship)selections[i]).getMirrorProxy();

            // A grouped mirror is not suspended on its own; its whole group is suspended instead.
            if (mirrorProxyInfo.getConsistencyGroupInfo() != null) {
                if (! groupList.contains(mirrorProxyInfo.getConsistencyGroupInfo())) {
                    groupList.add(mirrorProxyInfo.getConsistencyGroupInfo());
                }
            } else allGroupsAndUnGroupedMirrors.add(((MirrorRelationship)selections[i]).getMirrorProxy());
        }

        // Ungrouped mirrors come first and groups after them. For example, selecting A and B in
        // group G and an ungrouped C gives [C, G].
        allGroupsAndUnGroupedMirrors.addAll(groupList);
    
        SuspendMirrorTask task = 
             new SuspendMirrorTask(m_Facade, allGroupsAndUnGroupedMirrors.toArray());
       
        new SequencerVolumeProgressDialog(m_Parent,
                                                   task, Resource.getString("SUSPEND_TITLE")); 
        task.start();
    }
   
    public void setVisible(boolean vis) {
        // Snapshot of every row so the matching entry can be looked up among the table's own
        // objects.
        MirrorRelationship[] mirrorList = new MirrorRelationship[m_ObjectTableModel.getRowCount()];
        MirrorRelationship[] object =  new  MirrorRelationship[1];
        
        for(int i = 0; i < mirrorList.length; i++) {
            mirrorList[i] = (MirrorRelationship)
                m_ObjectTableModel.getObjectAtRow(i);
        }
       
        // A new model is built from the current array info only to find the table entry matching
        // m_SelectedVolume.
        object[0] = constructTableModle((m_Facade.getStorageArrayInfo())).getMatchedTableEntry(mirrorList,m_SelectedVolume);
        
        // Preselection happens only when showing; hiding just passes through to the superclass.
        if (vis && (object != null)) {
            m_ObjectTable.setSelectedObjects(object);
        }
        super.setVisible(vis);
    }
    
    class SuspendMirrorTask extends AMWGuiTaskSequencer {
        
        public SuspendMirrorTask(StorageArrayFacade facade,
                                 Object[] items){
            super(facade, items);
        }
        
        // Perform the actual operation on one element of the items[] array
        public Object performOp(Object item) throws Exception {
            // Any item that is not a proxy is treated as a consistency group, which matches the
            // two kinds operateOnSelectedObjects puts into the list.
            if (item instanceof MirrorProxyVolumeInfo) 
               m_Facade.suspendMirror((MirrorProxyVolumeInfo)item);
            else 
               m_Facade.suspendMirrorConsistencyGroup((MirrorConsistencyGroupInfo)item);
            return null;
       }
       
        // Return a String representing an operation on one element of the items[] array
        public String getOperationStringForError(Exception e, Object item) {
            if (item instanceof MirrorProxyVolumeInfo) {
                MirrorProxyVolumeInfo mirror = (MirrorProxyVolumeInfo)item;             
                VolumeInterface vol = (VolumeInterface)mirror.getBaseVolumeInfo();   
                ServiceBroker sb = m_Facade.getServiceBroker();            
                // The remote array is looked up by the mirror's remote ID so that the message can
                // name it alongside the local and remote volume labels.
                DeviceCoupler arr = sb.getDeviceWithWWN(mirror.getRemoteSAID());
                Object[] arrayName = {vol.getDisplayLabel(),
                                          mirror.getRemoteUserLabel(),
                                          sb.getDeviceName(arr)};
                return MessageFormat.format(Resource.getString("SUSPENDMIRROR_FAIL_OPERATION_STRING"),
                                        arrayName); 
            }else {     
                // Group failures get a fixed text that does not name the group.
                return Resource.getString("SUSPEND_CONSISTENCY_GROUP_OPERATION_STRING");          
            }
        }    
    } 
}
