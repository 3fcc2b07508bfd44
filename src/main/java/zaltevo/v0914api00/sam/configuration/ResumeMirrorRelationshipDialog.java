package zaltevo.v0914api00.sam.configuration;

import zaltevo.services.sa.ServiceBroker;
import zaltevo.shared.DeviceCoupler;
import zaltevo.v0914api00.sam.jal.MirrorConsistencyGroupInfo;
import zaltevo.v0914api00.sam.jal.MirrorProxyVolumeInfo;
import zaltevo.v0914api00.sam.jal.StorageArrayFacade;
import zaltevo.v0914api00.sam.jal.StorageArrayInfo;
import zaltevo.v0914api00.sam.jal.VolumeInterface;
import zaltevo.v0914api00.sam.util.AMWGuiTaskSequencer;
import zaltevo.v0914api00.sam.util.MirrorRelationship;
import zaltevo.v0914api00.sam.util.MirrorTableModel;
import zaltevo.v0914api00.sam.util.ObjectSelectionDialog;
import zaltevo.v0914api00.sam.util.SequencerVolumeProgressDialog;
import zaltevo.v0914api00.shared.MessageBoxWithMixedContents;
import zaltevo.v0914api00.shared.ParentModalDialog;
import zaltevo.v0914api00.shared.QuickHelpButton;

import java.awt.Window;
import java.text.MessageFormat;
import java.util.ArrayList;

import javax.help.HelpBroker;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;

/**
 * This class encapsulates the process of displaying a dialog box for the user
 * to select a mirror relationship to be resumed.
 */

public class ResumeMirrorRelationshipDialog extends
    ObjectSelectionDialog
{
    private StorageArrayFacade m_Facade;
    private MirrorProxyVolumeInfo m_SelectedVolume;
    private Window m_Parent;
    private HelpBroker m_HelpBroker;

    /**
     * Construct the table model for the currently suspended mirror
     * relationships list.
     * @param obj should be the StorageArrayInfo associated with this facade.
     */
    public static MirrorTableModel constructTableModel(Object obj)
    {
        return new MirrorTableModel((StorageArrayInfo)obj, 4);
    }

    /**
     * Constructor for the dialog
     * @param parent The parent window for this dialog.
     * @param facade The facade to the currently selected array.
     * @param selectedVolume The volume which is currently selected in the mirror
     *        wizard.
     */

    public ResumeMirrorRelationshipDialog(
        Window parent,
        StorageArrayFacade facade,
        HelpBroker helpBroker,
        MirrorProxyVolumeInfo selectedVolume)
    {
        super(parent, constructTableModel(facade.getStorageArrayInfo()) );

        m_Facade = facade;
        m_Parent = parent;
        m_HelpBroker = helpBroker;
        m_SelectedVolume = selectedVolume;

        setButtonLabel(Resource.getString("RVM_RESUME_BUTTON"),
            Resource.getChar("RVM_RESUME_BUTTON_MNEMONIC"));

        setTableTitle(Resource.getString("RVM_MIRROR_TABLE_TITLE"),
            Resource.getChar("RVM_MIRROR_TABLE_TITLE_MNEMONIC"));

        setBorderTitle(Resource.getString("RVM_MIRROR_PANEL_BORDER_TITLE"));

        setHelpTopic(helpBroker,"resume_mirror_pair");

        Object[] msgParms = { "" };
        setTitle(
            java.text.MessageFormat.format(Resource.getString("RESUME_TITLE"),
                msgParms));
    }

    /**
     * Here we need to do a little extra work. Depending on whether any of
     * the selected mirrors is in consistent write mode, we need to insert a
     * different confirmation message into the standard confirmation text.
     * We do that here.
     */

    protected ParentModalDialog getConfirmationDialog()
    {
        MessageBoxWithMixedContents confirmationDialog;
        Object[] list = getSelections();

        confirmationDialog =
            new MessageBoxWithMixedContents(
                this,  // parent window
                Resource.getString("RESUME_CONFIRMATION_TITLE"),
               null,  // no text message
               3, 8, 11);

        for (int i = 0; i < list.length; i++)
        {
            MirrorProxyVolumeInfo mirror = ((MirrorRelationship)list[i]).getMirrorProxy();
            if (mirror.getLocalWriteMode().getValue() == 2)
            {
                // At least one selected mirror uses consistent write mode, generate messages.
                confirmationDialog.addMessage(Resource.getString("RESUME_CONFIRMATION_MSG_CONSISTENT"));
                JPanel helpButtonPanel = new JPanel();
                helpButtonPanel.setLayout(new BoxLayout(helpButtonPanel, BoxLayout.X_AXIS));
                helpButtonPanel.add(Box.createHorizontalStrut(10));

                QuickHelpButton help =
                        new QuickHelpButton(
                            Resource.getString("QUICKHELP_TEXT_WHAT_IS_CONSISTENCY_GROUP"),"fa_write_consistency_grp",
                            m_HelpBroker);
                helpButtonPanel.add(help);

                confirmationDialog.addMessageComponent(helpButtonPanel);
                confirmationDialog.addMessage(System.getProperty("line.separator")
                    + Resource.getString("RESUME_CONFIRMATION_MSG"));
                return confirmationDialog;
            }
        }
        // Normal mirror case: only the standard message.
        confirmationDialog.addMessage(Resource.getString("RESUME_CONFIRMATION_MSG"));
        return confirmationDialog;
    }

    /**
     * This is where the selected objects are operated on.
     * @param list The Object[] list of selected rows on the MirrorRelationship
     *        object.
     */

    protected void
    operateOnSelectedObjects(Object[] list)
    {
        ArrayList collatedWork = new ArrayList();
        ArrayList consistencyGroups = new ArrayList();

        for (int i = 0; i < list.length; i++)
        {
            MirrorProxyVolumeInfo mirror = ((MirrorRelationship)list[i]).getMirrorProxy();
            if (mirror.getConsistencyGroupInfo() != null)
            {
                // This mirror is part of a consistency group.
                // Add its group to the work arraylist only once.
                if (!consistencyGroups.contains(mirror.getConsistencyGroupInfo()))
                    consistencyGroups.add(mirror.getConsistencyGroupInfo());
            }
            else
                collatedWork.add(((MirrorRelationship)list[i]).getMirrorProxy());
        }
        collatedWork.addAll(consistencyGroups);

        AMWGuiTaskSequencer resumeTask = new ResumeMirrorTask(m_Facade, collatedWork.toArray());
        new
            SequencerVolumeProgressDialog(
                m_Parent,
                resumeTask,
                Resource.getString("RESUME_TITLE"));
        resumeTask.start();
    }

    public void setVisible(boolean show)
    {
        MirrorRelationship[] candidateRelationships =
                new MirrorRelationship[m_ObjectTableModel.getData().length];
        MirrorRelationship[] matchedRelationships = new MirrorRelationship[1];

        for (int i = 0; i < candidateRelationships.length; i++)
            candidateRelationships[i] = (MirrorRelationship)m_ObjectTableModel.getData()[i];

        MirrorTableModel mirrorTableModel =
                constructTableModel(m_Facade.getStorageArrayInfo());
        matchedRelationships[0] = mirrorTableModel.
            getMatchedTableEntry(candidateRelationships, m_SelectedVolume);

        if (show && matchedRelationships != null)
        {
            m_ObjectTable.setSelectedObjects(matchedRelationships);
        }

        super.setVisible(show);
    }
    // Here we define our own tasksequencer so we can put the consistency
    // group processing into it.
    class ResumeMirrorTask extends AMWGuiTaskSequencer
    {
        public ResumeMirrorTask(StorageArrayFacade facade, Object[] workIteratables)
        {
            super(facade, workIteratables);
        }

       /**
         * Resumes a single mirror or a whole consistency group.
         * @param arg a MirrorProxyVolumeInfo or a MirrorConsistencyGroupInfo.
         * @return null
         */
        public Object performOp(Object arg) throws Exception
        {
            if (arg instanceof MirrorProxyVolumeInfo)
                m_Facade.resumeMirror((MirrorProxyVolumeInfo)arg);
            else
                m_Facade.resumeMirrorConsistencyGroup((MirrorConsistencyGroupInfo)arg);
            return null;
        }

        /**
         *  This is what this task operation intends to accomplish.
         *  @return a String describing this operation from this Task's
         *  perspective.
         */
        public String getOperationStringForError(Exception e, Object arg)
        {
            Object[] parameters = new Object[3];
            if (arg instanceof MirrorProxyVolumeInfo)
            {
                MirrorProxyVolumeInfo singleMirror = (MirrorProxyVolumeInfo)arg;
                VolumeInterface baseVolume = (VolumeInterface)singleMirror.getBaseVolumeInfo();
                ServiceBroker serviceBroker = m_Facade.getServiceBroker();
                DeviceCoupler remoteCoupler =
                        serviceBroker.getDeviceWithWWN(singleMirror.getRemoteSAID());
                parameters[0] = baseVolume.getDisplayLabel();
                parameters[1] = singleMirror.getRemoteUserLabel();
                parameters[2] = serviceBroker.getDeviceName(remoteCoupler);
                return MessageFormat.format(Resource.getString("RESUMEMIRROR_FAIL_OPERATION_STRING"), parameters);
            }
            else
                return Resource.getString("RESUME_CONSISTENCY_GROUP_OPERATION_STRING");
        }
    }
}
