package zaltevo.v0914api02.sam.configuration;

import zaltevo.services.sa.ServiceBroker;
import zaltevo.shared.DeviceCoupler;
import zaltevo.v0914api02.sam.jal.MirrorConsistencyGroupInfo;
import zaltevo.v0914api02.sam.jal.MirrorProxyVolumeInfo;
import zaltevo.v0914api02.sam.jal.StorageArrayFacade;
import zaltevo.v0914api02.sam.jal.StorageArrayInfo;
import zaltevo.v0914api02.sam.jal.VolumeInterface;
import zaltevo.v0914api02.sam.util.AMWGuiTaskSequencer;
import zaltevo.v0914api02.sam.util.MirrorRelationship;
import zaltevo.v0914api02.sam.util.MirrorTableModel;
import zaltevo.v0914api02.sam.util.ObjectSelectionDialog;
import zaltevo.v0914api02.sam.util.SequencerVolumeProgressDialog;
import zaltevo.v0914api02.shared.MessageBoxWithMixedContents;
import zaltevo.v0914api02.shared.ParentModalDialog;
import zaltevo.v0914api02.shared.QuickHelpButton;

import java.awt.Container;
import java.awt.Window;
import java.text.MessageFormat;
import java.util.ArrayList;

import javax.help.HelpBroker;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;

/**
   This class provides the user interface for resuming mirror relationships.
   This dialog handles the autonomous aspect of driving the logic for
   collecting the changes.

   @see    MirrorRelationship
   @see    ObjectSelectionDialog
 */
public class ResumeMirrorRelationshipDialog extends ObjectSelectionDialog {

    /** The underlying facade used by this class. */
    private StorageArrayFacade m_Facade;

    /**
     * The mirror to be selected.
     **/
    private MirrorProxyVolumeInfo m_SelectedVolume;

    /** The parent for this dialog and its progress dialog. */
    private Window m_Parent;

    /** The help broker to use for the Help buttons. */
    private HelpBroker m_HelpBroker;

    /**
     * Constructor for the UI component to resume mirror relationships.
     * 
     * @param parent
     *            The parent for this dialog.
     * @param facade
     *            The StorageArrayFacade to use for this dialog.
     **/
    public ResumeMirrorRelationshipDialog(Window parent,
            StorageArrayFacade facade, HelpBroker helpBroker,
            MirrorProxyVolumeInfo mirrorVol) {

        super(parent, constructTableModel(facade.getStorageArrayInfo()));
        m_Facade = facade;
        m_Parent = parent;
        m_HelpBroker = helpBroker;
        m_SelectedVolume = mirrorVol;
        Object[] args = new Object[] { "" };
        // Setup the button label, table title and table border title
        // specific to this use of the dialog.
        setButtonLabel(Resource.getString("RVM_RESUME_BUTTON"), Resource
                .getChar("RVM_RESUME_BUTTON_MNEMONIC"));
        setTableTitle(Resource.getString("RVM_MIRROR_TABLE_TITLE"), Resource
                .getChar("RVM_MIRROR_TABLE_TITLE_MNEMONIC"));
        setBorderTitle(Resource.getString("RVM_MIRROR_PANEL_BORDER_TITLE"));

        setHelpTopic(m_HelpBroker, "resume_mirror_pair");
        setTitle(MessageFormat.format(Resource.getString("RESUME_TITLE"), args));
    }

    /**
     * Gets a table model set up to handle mirror relationships for resuming.
     *
     * @param info
     *            The storage array information to use.
     * @return Returns a table model for working with tables of
     *         mirror relationships.
     **/
    public static MirrorTableModel constructTableModel(Object info) {
        return new MirrorTableModel((StorageArrayInfo) info,
                4);
    }

    /**
     * Overrides parent method to build the confirmation dialog, with an
     * additional consistency group note if any selected mirror is in write
     * consistent mode.
     *
     * @return Returns the confirmation dialog.
     **/
    protected ParentModalDialog getConfirmationDialog() {
        Object[] selectedObjects = getSelections();

        // If any selected mirror is write consistent, show the dialog with
        // the consistency group note.
        MessageBoxWithMixedContents mb = new MessageBoxWithMixedContents(this,
                Resource.getString("RESUME_CONFIRMATION_TITLE"), null,
                3, 8,
                11);

        for (int i = 0; i < selectedObjects.length; i++) {
            if (((MirrorRelationship) selectedObjects[i]).getMirrorProxy()
                    .getLocalWriteMode().getValue() == 2) {
                mb.
                        addMessage(Resource
                                .getString("RESUME_CONFIRMATION_MSG_CONSISTENT"));
                Container box = new JPanel();
                box.setLayout(new BoxLayout(box, BoxLayout.X_AXIS));
                box.add(Box.createHorizontalStrut(10));
                QuickHelpButton b = new QuickHelpButton(
                        Resource.getString("QUICKHELP_TEXT_WHAT_IS_CONSISTENCY_GROUP"),
                        "fa_write_consistency_grp", m_HelpBroker);
                box.add(b);
                mb.addMessageComponent(box);
                mb.addMessage(System.getProperty("line.separator")
                        + Resource.getString("RESUME_CONFIRMATION_MSG"));
                return mb;
            }
        }

        mb.addMessage(Resource.getString("RESUME_CONFIRMATION_MSG"));
        return mb;
    }

    /**
     * Overrides parent method to make sure resume mirror pairs within mirror
     * consistency groups are done as a group, rather than individual volumes.
     *
     * @param selectedObjects
     *            the objects to operate on
     **/
    protected void operateOnSelectedObjects(Object[] selectedObjects) {
        ArrayList mirrorPairs = new ArrayList();
        ArrayList consistencyGroups = new ArrayList();

        for (int i = 0; i < selectedObjects.length; i++) {
            MirrorProxyVolumeInfo mirrorProxy = ((MirrorRelationship) selectedObjects[i])
                    .getMirrorProxy();

            if (mirrorProxy.getConsistencyGroupInfo() != null) {
                if (!consistencyGroups.contains(mirrorProxy
                        .getConsistencyGroupInfo())) {
                    consistencyGroups.add(mirrorProxy
                            .getConsistencyGroupInfo());
                }
            } else {
                mirrorPairs.add(((MirrorRelationship) selectedObjects[i])
                        .getMirrorProxy());
            }

        }

        // The consistency groups follow the individual mirror pairs.
        mirrorPairs.addAll(consistencyGroups);

        ResumeMirrorTask tsk = new ResumeMirrorTask(m_Facade, mirrorPairs
                .toArray());
        new SequencerVolumeProgressDialog(m_Parent, tsk, Resource
                .getString("RESUME_TITLE"));
        tsk.start();
    }

    /**
     * Overrides the "ObjectSelectionDialog" method so we can select the current
     * mirror pair in the table.
     * 
     * @param yesNo
     *            boolean; true if the dialog is to be shown.
     */
    public void setVisible(boolean yesNo) {
        MirrorRelationship[] mirrorsRelationships = new MirrorRelationship[m_ObjectTableModel
                .getData().length];
        MirrorRelationship[] matchedItem = new MirrorRelationship[1];
        for (int i = 0; i < mirrorsRelationships.length; i++) {
            mirrorsRelationships[i] = (MirrorRelationship) m_ObjectTableModel
                    .getData()[i];
        }

        // Get the item for the secondary volume's pair only in the table.
        // This relationship will be selected in the table.
        MirrorTableModel model = ResumeMirrorRelationshipDialog
                .constructTableModel(m_Facade.getStorageArrayInfo());
        matchedItem[0] = model.getMatchedTableEntry(
                mirrorsRelationships, m_SelectedVolume);

        // Select the matched item, then call parent method.
        if (yesNo && matchedItem != null) {
            m_ObjectTable.setSelectedObjects(matchedItem);
        }
        super.setVisible(yesNo);
    }

    /**
     * This class is a GuiTaskSequencer specially made to sequence collection
     * resume operations.
     **/
    class ResumeMirrorTask extends AMWGuiTaskSequencer {
        public ResumeMirrorTask(StorageArrayFacade facade, Object[] objects) {
            super(facade, objects);
        }

        public Object performOp(Object o) throws Exception {
            if (o instanceof MirrorProxyVolumeInfo) {
                m_Facade.resumeMirror((MirrorProxyVolumeInfo) o);
            } else {
                m_Facade.resumeMirrorConsistencyGroup((MirrorConsistencyGroupInfo) o);
            }
            return null;
        }

        public String getOperationStringForError(Exception e, Object o) {
            String operation = null;
            if (o instanceof MirrorProxyVolumeInfo) {
                MirrorProxyVolumeInfo m = (MirrorProxyVolumeInfo) o;
                VolumeInterface baseVolume = (VolumeInterface)m.getBaseVolumeInfo();
                ServiceBroker broker = m_Facade.getServiceBroker();
                DeviceCoupler dc = broker.getDeviceWithWWN(m.getRemoteSAID());
                Object[] args = new Object[] { baseVolume.getDisplayLabel(),
                        m.getRemoteUserLabel(), broker.getDeviceName(dc) };

                operation = MessageFormat.format(Resource.getString(
                        "RESUMEMIRROR_FAIL_OPERATION_STRING"), args);
            } else {
                operation = Resource
                        .getString("RESUME_CONSISTENCY_GROUP_OPERATION_STRING");
            }
            return operation;
        }
    }
}
