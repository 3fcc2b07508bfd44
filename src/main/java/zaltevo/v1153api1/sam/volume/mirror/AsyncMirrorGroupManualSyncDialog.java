/*
 * Asks the user to confirm a manual resynchronization of an async mirror group and, on commit,
 * issues it in a background task. The first attempt passes false, so recovery points are not
 * deleted. If the facade fails with the recovery-point case tested in doTask, the task sets a flag
 * instead of failing. done() then builds a confirmation dialog on the stored parent window, and
 * its listener runs a second task passing true on a Yes response. Any other failure is logged and
 * rethrown.
 */
package zaltevo.v1153api1.sam.volume.mirror;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.AsyncMirrorGroupInfo;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.shared.task.AbstractTask;
import zaltevo.v1153api1.shared.task.TaskFactory;
import zaltevo.v1153api1.shared.wizard.ContentPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanelEvent;
import zaltevo.v1153api1.shared.wizard.DialogPanelListener;
import zaltevo.v1153api1.shared.wizard.MessageContentPanel;
import zaltevo.v1153api1.shared.wizard.ParentModalDialogV2;

import java.awt.Window;
import java.util.logging.Level;

public class AsyncMirrorGroupManualSyncDialog extends ParentModalDialogV2 {

    private StorageArrayFacade m_Facade;
    private AsyncMirrorGroupInfo m_AsyncMirrorGroupInfo;
    /**
     * Kept only to parent the confirmation dialog that done() may create.
     */
    private Window m_Parent;

    public AsyncMirrorGroupManualSyncDialog(Window parent, StorageArrayFacade facade, AsyncMirrorGroupInfo mirrorGroupInfo) {
        super(parent, DialogPanel.ButtonOption.YES_NO, null);
        m_Facade = facade;
        m_AsyncMirrorGroupInfo = mirrorGroupInfo;
        m_Parent = parent;
    }

    @Override
    public void initialize() {
        setTitle(Resource.getString("RESYNC_MIRROR_GROUP_DIALOG_TITLE"));
        MessageContentPanel messagePanel = new MessageContentPanel(Resource.getString("RESYNC_MIRROR_GROUP_DIALOG_MESSAGE"),
                MessageContentPanel.IconOption.INFORMATION);
        setContentPanel(new ContentPanel(messagePanel));
        // The first attempt passes false, so the array is not yet allowed to delete recovery
        // points.
        setCommitTaskAction(TaskFactory.createBackgroundBusyTask(new ReSyncTask(false), this));
    }

    private class ReSyncTask extends AbstractTask<Void> {

        boolean mi_DeleteRecoveryPointIfNecessary;
        /**
         * Set only in doTask's recovery-point branch and read in done(); each ReSyncTask starts
         * with it false, so a task that succeeded or rethrew shows no confirmation.
         */
        boolean mi_ShowConfirmationDialog = false;

        ReSyncTask(boolean deleteRecoveryPoints) {
            mi_DeleteRecoveryPointIfNecessary = deleteRecoveryPoints;
        }

        @Override
        protected Void doTask(boolean canCancel, boolean stopOnFirstError) throws Exception {
            Trace.getComponent(122).println(Level.INFO, "Manual synchronization SYMbol call for the mirror group has"
                    + " been submitted.");
            try {
                m_Facade.synchronizeAsyncMirrorGroup(m_AsyncMirrorGroupInfo.getGroupRef(), mi_DeleteRecoveryPointIfNecessary);
            } catch (ManagementOperationFailedException exception) {
                // Presence of RECOVERY_POINT_DELETION_REQUIRED error means the recovery snapshot needs to be deleted
                // if they want to proceed. Ask the user if it is alright to delete the recovery point images.
                if (exception.getJALReturnCode().getValue() == 665) {
                    Trace.getComponent(122).println(Level.INFO, "Manual synchronization SYMbol  call returned "
                            + "RETCODE_ARVM_RECOVERY_POINT_DELETION_REQUIRED. Hence show user confirmation dialog.");
                    mi_ShowConfirmationDialog = true;
                    // Returning normally treats this case as handled, skips the success trace and
                    // leaves the decision to done().
                    return null;
                } else {
                    // Uses a different trace component from the other messages, then rethrows the
                    // original exception unchanged.
                    Trace.getComponent(79).println(Level.SEVERE, "Mirror group manual synchronization request failed.");
                    throw exception;
                }
            }
            Trace.getComponent(122).println(Level.INFO, "Manual synchronization command  has been executed successfully.");
            return null;
        }

        @Override
        protected void done() {

            if (mi_ShowConfirmationDialog) {

                String title = Resource.getString("RESYNC_MIRROR_GROUP_DIALOG_TITLE");
                String cautionMessage = Resource.getString("RESYNC_MIRROR_GROUP_CONFIRMATION_DIALOG_MESSAGE");
                // Declared final so the anonymous listener below can use it as the owner of the
                // retry task.
                final AsyncMirrorGroupConfirmationDialog confirmationDialog =
                        new AsyncMirrorGroupConfirmationDialog(m_Parent, title, cautionMessage);

                confirmationDialog.addDialogPanelListener(new DialogPanelListener() {
                    @Override
                    public void panelClosed(DialogPanelEvent event) {
                        DialogPanel panel = (DialogPanel) event.getSource();
                        // Any response other than Yes, such as No, starts nothing and leaves the
                        // group unsynchronized.
                        if (panel.getResponse().equals(DialogPanel.YES_LABEL)) {
                            // User confirmed that they are fine with deleting the recovery point images.
                            // Launch the sync task again but this time set the deleteRecoveryPoint to true.
                            TaskFactory.createBackgroundBusyTask(new ReSyncTask(true), confirmationDialog).run();
                        }
                    }
                });
            }
        }
    }
}
