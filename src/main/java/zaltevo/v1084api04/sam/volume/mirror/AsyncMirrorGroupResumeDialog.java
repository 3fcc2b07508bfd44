package zaltevo.v1084api04.sam.volume.mirror;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.jal.AsyncMirrorGroupInfo;
import zaltevo.v1084api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.shared.task.AbstractTask;
import zaltevo.v1084api04.shared.task.TaskFactory;
import zaltevo.v1084api04.shared.wizard.ContentPanel;
import zaltevo.v1084api04.shared.wizard.DialogPanel;
import zaltevo.v1084api04.shared.wizard.DialogPanelEvent;
import zaltevo.v1084api04.shared.wizard.DialogPanelListener;
import zaltevo.v1084api04.shared.wizard.MessageContentPanel;
import zaltevo.v1084api04.shared.wizard.ParentModalDialogV2;

import java.awt.Window;
import java.text.MessageFormat;
import java.util.logging.Level;

import javax.help.HelpBroker;

/**
 * This dialog is used to resume an async mirror group.
 * <p>
 * If the firmware reports that a recovery point has to be deleted to resume the group, the user is asked
 * for confirmation and, if confirmed, the resume is retried with recovery point deletion allowed.
 */
@SuppressWarnings("serial")
public class AsyncMirrorGroupResumeDialog extends ParentModalDialogV2 {

    private StorageArrayFacade m_Facade;

    private AsyncMirrorGroupInfo m_AsyncMirrorGroupInfo;

    private Window m_Parent;

    /**
     * Constructs an instance of this class.
     *
     * @param parent the dialog parent
     * @param facade The storage array facade
     * @param asyncMirrorGroupInfo the object representing the ASYNC Mirror Group info
     * @param helpBroker the help broker to use
     */
    public AsyncMirrorGroupResumeDialog(Window parent, StorageArrayFacade facade,
        AsyncMirrorGroupInfo asyncMirrorGroupInfo, HelpBroker helpBroker) {
        super(parent, DialogPanel.ButtonOption.YES_NO, null);
        m_AsyncMirrorGroupInfo = asyncMirrorGroupInfo;
        m_Facade = facade;
        m_Parent = parent;
        initializeComponents();

    }

    /**
     * Initializes the dialog's components.
     */
    private void initializeComponents() {
        // The caution message.
        int memberCount =
            m_AsyncMirrorGroupInfo.getAssociatedIncompleteMembers().length
                + m_AsyncMirrorGroupInfo.getAssociatedMembers().length;
        String message;

        message = MessageFormat.format(Resource.getString("ASYNC_MIRROR_GROUP_RESUME_DLG_CAUTION_MESSAGE"),
            m_AsyncMirrorGroupInfo.getUserAssignedLabel(), memberCount);

        MessageContentPanel panel = new MessageContentPanel(message, MessageContentPanel.IconOption.INFORMATION);

        // Set the title for the dialog.
        setTitle(Resource.getString("ASYNC_MIRROR_GROUP_RESUME_DLG_TITLE"));

        setContentPanel(new ContentPanel(panel));
        setDefaultButton(DialogPanel.OK_LABEL);
        setCommitTaskAction(TaskFactory.createBackgroundBusyTask(new ResumeTask(false), this));
        setVisible(true);
    }

    /**
     * This class is responsible for resuming the async mirror group.
     */
    private class ResumeTask extends AbstractTask<Void> {
        // specifies if a recovery point may be deleted to resume the group.
        private boolean mi_DeleteRecoveryPointIfNecessary;

        // Flag used to indicate whether or not the user should be asked to confirm the recovery point deletion.
        private boolean mi_ShowConfirmationDialog = false;

        /**
         * Constructor to create this object.
         *
         * @param deleteRecoveryPoint If set to true, a recovery point could be deleted to create the new recovery
         *            point. If set to false, no recovery point will be deleted.
         */
        ResumeTask(boolean deleteRecoveryPoint) {
            mi_DeleteRecoveryPointIfNecessary = deleteRecoveryPoint;
        }

        @Override
        protected Void doTask(boolean interrupted, boolean cancelled) throws Exception {
            Trace.getComponent(122).println(Level.INFO, "Issuing the SYMbol call to resume" + "async mirror group.");
            try {
                m_Facade.resumeAsyncMirrorGroup(m_AsyncMirrorGroupInfo.getGroupRef(), mi_DeleteRecoveryPointIfNecessary);
            } catch (ManagementOperationFailedException ex) {
                // 665: the firmware requires a recovery point to be deleted
                if (ex.getJALReturnCode().getValue() == 665) {
                    Trace.getComponent(79)
                        .println(
                            Level.WARNING,
                            "resume mirror group operation failed as "
                                + "firmware returned RETCODE_ARVM_RECOVERY_POINT_DELETION_REQUIRED.");
                    mi_ShowConfirmationDialog = true;
                    return null;
                } else {
                    Trace.getComponent(79).println(Level.SEVERE, "resume mirror group operation failed.");
                    throw ex;
                }
            }

            Trace.getComponent(122).println(Level.INFO, "Resumed the async mirror group successfully.");
            return null;
        }

        @Override
        protected void done() {
            if (mi_ShowConfirmationDialog) {
                String title = Resource.getString("ASYNC_MIRROR_GROUP_RESUME_DLG_TITLE");
                String message;
                int memberCount =
                    m_AsyncMirrorGroupInfo.getAssociatedIncompleteMembers().length
                        + m_AsyncMirrorGroupInfo.getAssociatedMembers().length;
                message =
                    MessageFormat.format(
                        Resource.getString("ASYNC_MIRROR_GROUP_RESTORE_POINT_DLG_CAUTION_MESSAGE"),
                        m_AsyncMirrorGroupInfo.getUserAssignedLabel(), memberCount);
                final AsyncMirrorGroupConfirmationDialog confirmationDialog =
                    new AsyncMirrorGroupConfirmationDialog(m_Parent, title, message);
                confirmationDialog.addDialogPanelListener(new DialogPanelListener() {

                    public void panelClosed(DialogPanelEvent e) {
                        DialogPanel dpe = ((DialogPanel) e.getSource());
                        if (dpe.getResponse().equals(DialogPanel.YES_LABEL)) {
                            ResumeTask task = new ResumeTask(true);
                            TaskFactory.createBackgroundBusyTask(task, confirmationDialog).run();
                        }
                    }
                });
            }
        }

    }// End of the ResumeTask class.

}
