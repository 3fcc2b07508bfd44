/*
 * Shows a table of the storage array's mirror relationships, preselects the row that matches the
 * volume passed in, and suspends the chosen mirrors after the user confirms. The confirmation
 * dialog warns about consistency when needed. The selected rows are turned into a work list with
 * one entry per standalone mirror and one entry per consistency group. A SuspendMirrorTask then
 * runs through that list in the background while a progress dialog shows its progress.
 */
package zaltevo.v0912api02.sam.configuration;

import zaltevo.services.sa.ServiceBroker;
import zaltevo.shared.DeviceCoupler;
import zaltevo.v0912api02.sam.jal.MirrorConsistencyGroupInfo;
import zaltevo.v0912api02.sam.jal.MirrorProxyVolumeInfo;
import zaltevo.v0912api02.sam.jal.StorageArrayFacade;
import zaltevo.v0912api02.sam.jal.StorageArrayInfo;
import zaltevo.v0912api02.sam.jal.VolumeInterface;
import zaltevo.v0912api02.sam.util.AMWGuiTaskSequencer;
import zaltevo.v0912api02.sam.util.ConfirmationDialog;
import zaltevo.v0912api02.sam.util.MirrorRelationship;
import zaltevo.v0912api02.sam.util.MirrorTableModel;
import zaltevo.v0912api02.sam.util.ObjectSelectionDialog;
import zaltevo.v0912api02.sam.util.SequencerVolumeProgressDialog;
import zaltevo.v0912api02.shared.ParentModalDialog;
import zaltevo.v0912api02.shared.QuickHelpButton;

import java.awt.Container;
import java.awt.Window;
import java.text.MessageFormat;
import java.util.ArrayList;

import javax.help.HelpBroker;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.UIManager;

/**
 * This is the class that implements the functionality of the "Suspend Mirror Relationship"
 * dialog.
 */
public class SuspendMirrorRelationshipDialog extends ObjectSelectionDialog {

    private StorageArrayFacade m_Facade;
    /**
     * Volume whose table row setVisible selects when the dialog is shown.
     */
    private MirrorProxyVolumeInfo m_SelectedVolume;
    private Window m_Parent;
    private HelpBroker m_HelpBroker;

    /**
     * Builds the mirror table model from the array info with mode 3. The same model is built again
     * in setVisible to match the selected volume.
     */
    public static MirrorTableModel constructTableModle(Object obj) {
        return new MirrorTableModel((StorageArrayInfo)obj, 3);
    }

    /**
     * Class constructor.
     */
    public SuspendMirrorRelationshipDialog(Window w, StorageArrayFacade saf,
                                           HelpBroker hb, MirrorProxyVolumeInfo selectedVol) {
        // The facade is read before any field is set, so saf must not be null.
        super(w, constructTableModle(saf.getStorageArrayInfo()));

        m_Facade = saf;
        m_Parent = w;
        m_HelpBroker = hb;
        m_SelectedVolume = selectedVol;

        setButtonLabel(Resource.getString("RVM_SUSPEND_BUTTON"),
                       Resource.getChar("RVM_SUSPEND_BUTTON_MNEMONIC"));
        setTableTitle(Resource.getString("RVM_MIRROR_TABLE_TITLE"),
                      Resource.getChar("RVM_MIRROR_TABLE_TITLE_MNEMONIC"));
        setBorderTitle(Resource.getString("RVM_MIRROR_PANEL_BORDER_TITLE"));
        setHelpTopic(hb, "suspend_mirror_pair");
        setTitle(Resource.getString("SUSPEND_TITLE"));
    }


    protected ParentModalDialog getConfirmationDialog() {
        Object[] selections = getSelections();

        String title = Resource.getString("SUSPEND_CONFIRMATION_TITLE");
        String message1 = Resource.getString("SUSPEND_CONFIRMATION_MSG_PART1");
        ConfirmationDialog cd = new ConfirmationDialog(this,
                                                       title,
                                                       message1,
                                                       UIManager.getIcon("OptionPane.warningIcon"));

        // add the consistency note once if any selected mirror has local write mode 2
        for (int i=0; i < selections.length; i++) {
            // This labeled block lets "break runAlgorithm" skip to the next selection. The plain
            // break after the note leaves the whole for loop, so the note and its quick-help panel
            // are added at most once.
            runAlgorithm:
            {
                MirrorRelationship mr = (MirrorRelationship)selections[i];
                // For example, with three selections where only the second has local write mode 2,
                // the first is skipped, the note is added for the second, and the third is never
                // examined.
                if ((mr.getMirrorProxy().getLocalWriteMode()).getValue() != 2)
                    break runAlgorithm;

                cd.addMessage(Resource.getString("SUSPEND_CONFIRMATION_MSG_CONSISTENT"));
                Container qhPanel = new JPanel();
                qhPanel.setLayout(new BoxLayout(qhPanel, BoxLayout.X_AXIS));
                qhPanel.add(Box.createHorizontalStrut(10));
                qhPanel.add(new QuickHelpButton(Resource.getString("QUICKHELP_TEXT_WHAT_IS_CONSISTENCY_GROUP"),
                                                "fa_write_consistency_grp",m_HelpBroker));
                cd.addMessageComponent(qhPanel);
                break;

            }
        }

        // This is added after the optional consistency note, so the closing text always comes
        // last.
        cd.addMessage(Resource.getString("SUSPEND_CONFIRMATION_MSG_PART2"));

        return cd;
    }


    /**
     * Mirrors that belong to a consistency group are collapsed to their group, so each group is
     * suspended by one group call rather than once per member.
     */
    protected void operateOnSelectedObjects(Object[] selections) {
        ArrayList list = new ArrayList();
        ArrayList cglist = new ArrayList();
        for (int i=0; i < selections.length; i++) {
            MirrorProxyVolumeInfo mirror = ((MirrorRelationship)selections[i]).getMirrorProxy();

            if (mirror.getConsistencyGroupInfo() != null) {
                // contains() relies on the group object's equals. For example, two selected
                // mirrors in group G plus a standalone mirror M give list [M] and cglist [G].
                if (!cglist.contains(mirror.getConsistencyGroupInfo()))
                    cglist.add(mirror.getConsistencyGroupInfo());
            } else
                list.add(((MirrorRelationship)selections[i]).getMirrorProxy());
        }

        // Standalone mirrors come first and groups after them, so the example yields [M, G] as the
        // task's work list.
        list.addAll(cglist);
        SuspendMirrorTask suspendMirrorTask =
            new SuspendMirrorTask(m_Facade, list.toArray());

        // The progress dialog is built around the task before start() is called.
        new SequencerVolumeProgressDialog(m_Parent, suspendMirrorTask, Resource.getString("SUSPEND_TITLE"));

        suspendMirrorTask.start();
    }


    public void setVisible(boolean state) {

        MirrorRelationship[] modelData =
            new MirrorRelationship[m_ObjectTableModel.getData().length];

        for (int i=0; i < modelData.length; i++)
            modelData[i] = (MirrorRelationship)m_ObjectTableModel.getData()[i];

        MirrorRelationship[] selectedData = new MirrorRelationship[1];

        // The matching entry is looked up even when the dialog is being hidden. The result fills
        // the only slot of the selection array.
        selectedData[0] =
            constructTableModle(m_Facade.getStorageArrayInfo()).getMatchedTableEntry(modelData, m_SelectedVolume);

        // The selection is only pushed into the table when the dialog is being shown.
        if (state && selectedData != null)
            m_ObjectTable.setSelectedObjects(selectedData);

        super.setVisible(state);
    }


    class SuspendMirrorTask extends AMWGuiTaskSequencer {
        public SuspendMirrorTask(StorageArrayFacade saf,
                                 Object[] mirrors) {
            super(saf, mirrors);
        }

        /**
         * Any object that is not a MirrorProxyVolumeInfo is cast to MirrorConsistencyGroupInfo, so
         * the work list may hold only these two types. The method returns null because a suspend
         * produces no result.
         */
        public Object performOp(Object suspendObj) throws Exception {
            if (suspendObj instanceof MirrorProxyVolumeInfo)
                m_Facade.suspendMirror((MirrorProxyVolumeInfo)suspendObj);
            else
                m_Facade.suspendMirrorConsistencyGroup((MirrorConsistencyGroupInfo)suspendObj);
            return null;
        }

        /**
         * For a single mirror, the message is filled with the local base volume's label, the
         * remote volume's label, and the name of the remote array. The remote array is found
         * through the broker by its WWN. Any other object gets the fixed consistency-group text.
         */
        public String getOperationStringForError(Exception e, Object retValue) {

            if (retValue instanceof MirrorProxyVolumeInfo) {
                MirrorProxyVolumeInfo validateObj = (MirrorProxyVolumeInfo)retValue;

                VolumeInterface localBase = (VolumeInterface)validateObj.getBaseVolumeInfo();

                ServiceBroker broker = m_Facade.getServiceBroker();
                DeviceCoupler dCoupler =
                    broker.getDeviceWithWWN(validateObj.getRemoteSAID());

                Object[] msgVars = new Object[3];
                msgVars[0] = localBase.getDisplayLabel();
                msgVars[1] = validateObj.getRemoteUserLabel();
                msgVars[2] = broker.getDeviceName(dCoupler);

                return MessageFormat.format(Resource.getString("SUSPENDMIRROR_FAIL_OPERATION_STRING"), msgVars);
            } else
                return Resource.getString("SUSPEND_CONSISTENCY_GROUP_OPERATION_STRING");
        }
    }
}
