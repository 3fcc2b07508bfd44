package zaltevo.v1015api00.sam.volume;

import zaltevo.services.sa.ServiceBroker;
import zaltevo.shared.DeviceCoupler;
import zaltevo.v1015api00.sam.jal.MirrorConsistencyGroupInfo;
import zaltevo.v1015api00.sam.jal.MirrorProxyVolumeInfo;
import zaltevo.v1015api00.sam.jal.StorageArrayFacade;
import zaltevo.v1015api00.sam.jal.StorageArrayInfo;
import zaltevo.v1015api00.sam.jal.VolumeInterface;
import zaltevo.v1015api00.sam.util.AMWGuiTaskSequencer;
import zaltevo.v1015api00.sam.util.ConfirmationDialog;
import zaltevo.v1015api00.sam.util.ObjectSelectionDialog;
import zaltevo.v1015api00.sam.util.SequencerVolumeProgressDialog;
import zaltevo.v1015api00.shared.QuickHelpButton;

import java.awt.Window;
import java.text.MessageFormat;
import java.util.ArrayList;

import javax.help.HelpBroker;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.UIManager;

/**
 * Handles the suspension of mirror relationships.
 */
public class SuspendMirrorRelationshipDialog extends ObjectSelectionDialog {
    /** The service broker facade reference */
    private StorageArrayFacade m_Facade;

    private MirrorProxyVolumeInfo m_SelectedVolume;

    /** The parent frame */
    private Window m_Parent;

    /** The help broker this dialog uses. */
    private HelpBroker m_HelpBroker;

    /**
     * Constructs a SuspendMirrorRelationshipDialog instance.
     * 
     * @param window
     *            The parent window of this dialog.
     * @param newFacade
     *            Facade to the service broker for this window
     * @param newHelpBroker
     *            the help broker to handle help links
     * @param selectedVolume
     *            the currently selected volume, if there is one
     */
    public SuspendMirrorRelationshipDialog(Window window, StorageArrayFacade newFacade, HelpBroker newHelpBroker,
            MirrorProxyVolumeInfo selectedVolume) {
        super(window, constructTableModle(newFacade.getStorageArrayInfo()));

        m_Facade = newFacade;
        m_Parent = window;
        m_HelpBroker = newHelpBroker;
        m_SelectedVolume = selectedVolume;

        // Customize the dialog
        setButtonLabel(Resource.getString("RVM_SUSPEND_BUTTON"), Resource.getChar("RVM_SUSPEND_BUTTON_MNEMONIC"));
        setTableTitle(Resource.getString("RVM_MIRROR_TABLE_TITLE"), Resource.getChar("RVM_MIRROR_TABLE_TITLE_MNEMONIC"));
        setBorderTitle(Resource.getString("RVM_MIRROR_PANEL_BORDER_TITLE"));
        setHelpTopic(newHelpBroker, "suspend_mirror_pair");
        setTitle(Resource.getString("SUSPEND_TITLE"));

    }

    /**
     * Creates the MirrorTableModel for the given storage array.
     * 
     * @param info
     *            StorageArrayInfo to generate table from
     * @return The MirrorTableModel
     */
    public static MirrorTableModel constructTableModle(Object info) {
        return new MirrorTableModel((StorageArrayInfo) info, 3);
    }

    /**
     * Constructs the warning dialog that should appear when someone attempts to
     * use this operation.
     */
    protected JDialog getConfirmationDialog() {
        Object[] selections = getSelections();
        ConfirmationDialog confirm;
        String title = Resource.getString("SUSPEND_CONFIRMATION_TITLE");

        confirm = new ConfirmationDialog(this, title, Resource.getString("SUSPEND_CONFIRMATION_MSG_PART1"), UIManager
                .getIcon("OptionPane.warningIcon"));

        for (int i = 0; i < selections.length; i++) {
            // write mode 2: add the consistency group note once
            if (((MirrorRelationship) selections[i]).getMirrorProxy().getLocalWriteMode().getValue() == 2) {
                confirm.addMessage(Resource.getString("SUSPEND_CONFIRMATION_MSG_CONSISTENT"));
                JPanel helpPanel = new JPanel();
                helpPanel.setLayout(new BoxLayout(helpPanel, BoxLayout.X_AXIS));
                helpPanel.add(Box.createHorizontalStrut(10));
                helpPanel.add(new QuickHelpButton(Resource.getString("QUICKHELP_TEXT_WHAT_IS_CONSISTENCY_GROUP"), "fa_write_consistency_grp", m_HelpBroker));
                confirm.addMessageComponent(helpPanel);
                break;
            }
        }

        confirm.addMessage(Resource.getString("SUSPEND_CONFIRMATION_MSG_PART2"));
        return confirm;
    }

    /**
     * Suspends the selected mirror pairs.
     * 
     * @param selections
     *            the selected mirror relationships
     */
    protected void operateOnSelectedObjects(Object[] selections) {
        ArrayList grouplessRelationships = new ArrayList();
        ArrayList groups = new ArrayList();
        MirrorProxyVolumeInfo mirrorProxy;

        for (int i = 0; i < selections.length; i++) {

            mirrorProxy = ((MirrorRelationship) selections[i]).getMirrorProxy();

            if (mirrorProxy.getConsistencyGroupInfo() != null) {
                if (groups.contains(mirrorProxy.getConsistencyGroupInfo())) {
                    continue;
                } else {
                    groups.add(mirrorProxy.getConsistencyGroupInfo());
                }
            } else {
                grouplessRelationships.add(((MirrorRelationship) selections[i]).getMirrorProxy());
            }
        }

        grouplessRelationships.addAll(groups);

        SuspendMirrorTask suspendTask = new SuspendMirrorTask(m_Facade, grouplessRelationships.toArray());
        new SequencerVolumeProgressDialog(m_Parent, suspendTask, Resource.getString("SUSPEND_TITLE"));

        suspendTask.start();
    }

    /**
     * Set the visibility on or off
     * 
     * @param visible
     *            True when visible
     */
    public void setVisible(boolean visible) {
        MirrorRelationship[] mirrorRelationshipArray = new MirrorRelationship[m_ObjectTableModel.getRowCount()];
        MirrorRelationship selectedMirrorRelationship[] = new MirrorRelationship[1];

        for (int i = 0; i < mirrorRelationshipArray.length; i++) {
            mirrorRelationshipArray[i] = (MirrorRelationship) m_ObjectTableModel.getObjectAtRow(i);

        }

        selectedMirrorRelationship[0] = constructTableModle(m_Facade.getStorageArrayInfo()).getMatchedTableEntry(
                mirrorRelationshipArray, m_SelectedVolume);

        if (visible && selectedMirrorRelationship != null) {
            m_ObjectTable.setSelectedObjects(selectedMirrorRelationship);
        }

        super.setVisible(visible);
    }

    /**
     * Contains all of the suspension logic for suspending mirror
     * relationships. It overrides performOp for each of the selected
     * mirror relationships.
     */
    class SuspendMirrorTask extends AMWGuiTaskSequencer {
        /**
         * Starts the suspension of one or more mirror relationships.
         * 
         * @param facade
         *            A reference to the facade
         * @param targets
         *            the volumes/groups to suspend
         */
        public SuspendMirrorTask(StorageArrayFacade facade, Object[] targets) {
            super(facade, targets);
        }

        /**
         * Suspends a single mirror or consistency group.
         * 
         * @return An object returned from the hardware call
         * @exception Exception
         *                If this calls fails.
         */
        public Object performOp(Object pair) throws Exception {
            if (pair instanceof MirrorProxyVolumeInfo) {
                m_Facade.suspendMirror((MirrorProxyVolumeInfo) pair);
            } else {
                m_Facade.suspendMirrorConsistencyGroup((MirrorConsistencyGroupInfo) pair);
            }
            return null;
        }

        /**
         * @see AMWGuiTaskSequencer#getOperationStringForError
         */
        public String getOperationStringForError(Exception e, Object pair) {
            if (pair instanceof MirrorProxyVolumeInfo) {
                MirrorProxyVolumeInfo mpv = (MirrorProxyVolumeInfo) pair;
                VolumeInterface vi = (VolumeInterface) mpv.getBaseVolumeInfo();
                ServiceBroker sb = m_Facade.getServiceBroker();
                DeviceCoupler d = sb.getDeviceWithWWN(mpv.getRemoteSAID());

                Object[] args = new Object[3];
                args[0] = vi.getDisplayLabel();
                args[1] = mpv.getRemoteUserLabel();
                args[2] = sb.getDeviceName(d);
                return MessageFormat.format(Resource.getString("SUSPENDMIRROR_FAIL_OPERATION_STRING"), args);
            }

            return Resource.getString("SUSPEND_CONSISTENCY_GROUP_OPERATION_STRING");
        }
    }
}
