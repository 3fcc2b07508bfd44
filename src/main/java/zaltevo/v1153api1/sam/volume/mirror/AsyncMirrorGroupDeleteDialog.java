/*
 * Builds a confirmation dialog for deleting one async mirror group and runs the deletion in a
 * background task when the user commits. The constructor stores the group and facade before
 * calling initializeComponents, which reads both to build the message, the buttons and the commit
 * action. The commit task always asks the facade for a forced deletion. A failure where only the
 * local group was deleted is kept and reported afterwards against the dialog's owner; any other
 * failure is rethrown to the task framework.
 */
package zaltevo.v1153api1.sam.volume.mirror;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1153api1.sam.jal.AsyncMirrorGroupInfo;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.shared.GenericExceptionHandler;
import zaltevo.v1153api1.shared.task.AbstractTask;
import zaltevo.v1153api1.shared.task.TaskFactory;
import zaltevo.v1153api1.shared.wizard.ContentPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.MessageContentPanel;
import zaltevo.v1153api1.shared.wizard.ParentModalDialogV2;
import zaltevo.v1153api1.symbol.ReturnCode;
import zaltevo.v1153api1.symbol.UnicodeTranslator;

import java.awt.Window;
import java.text.MessageFormat;
import java.util.logging.Level;

import javax.swing.JButton;

public class AsyncMirrorGroupDeleteDialog extends ParentModalDialogV2 {

    private static final String DELETE_BUTTON_CAPTION = Resource.getString("ASYNC_MIRROR_GROUP_DELETE_BUTTON");
    private static final TraceComponent TRACE_COMPONENT = Trace.getComponent(122);

    private AsyncMirrorGroupInfo m_AsyncMirrorGroupInfo;
    private StorageArrayFacade m_Facade;

    public AsyncMirrorGroupDeleteDialog(Window parent, StorageArrayFacade facade, AsyncMirrorGroupInfo info) {
        // No stock buttons are requested because createButtons supplies the delete and cancel
        // buttons itself.
        super(parent, DialogPanel.ButtonOption.NO_BUTTONS, null);
        m_AsyncMirrorGroupInfo = info;
        m_Facade = facade;
        initializeComponents();
    }

    private void initializeComponents() {

        // The group's label value goes through UnicodeTranslator to get a display string, and
        // MessageFormat puts that string into the message pattern's first argument.
        String mirroGroupName = UnicodeTranslator.getString(m_AsyncMirrorGroupInfo.getLabel().getValue());
        String cautionMessage = MessageFormat.format(Resource.getString("ASYNC_MIRROR_GROUP_DELETE_DlG_MESSAGE"), mirroGroupName);
        MessageContentPanel messagePanel = new MessageContentPanel(cautionMessage, MessageContentPanel.IconOption.INFORMATION);

        setTitle(Resource.getString("ASYNC_MIRROR_GROUP_DELETE_DLG_TITLE"));

        createButtons();
        setContentPanel(new ContentPanel(messagePanel));
        // The only task created here passes true, so deletion from this dialog is always forced.
        setCommitTaskAction(TaskFactory.createBackgroundBusyTask(new DeleteTask(true), this));
    }

    private void createButtons() {
        JButton deleteButton = createButton(DELETE_BUTTON_CAPTION, Resource.getChar("ASYNC_MIRROR_GROUP_DELETE_BUTTON_MNEMONIC"));
        // Giving the delete button the OK command lets setDefaultButton(OK_LABEL) on the next line
        // pick it out as the default.
        deleteButton.setActionCommand(DialogPanel.OK_LABEL);
        setDefaultButton(DialogPanel.OK_LABEL);
        addButton(deleteButton);
        addCancelButton();
    }

    private class DeleteTask extends AbstractTask<Void> {

        private boolean mi_IsForcedMode;
        private ManagementOperationFailedException mi_Exception;

        DeleteTask(boolean isForcedDeletion) {
            mi_IsForcedMode = isForcedDeletion;
        }

        @Override
        protected Void doTask(boolean canCancel,
                boolean stopOnFirstError) throws Exception {

            TRACE_COMPONENT.println(Level.INFO, "Issuing the SYMbol call to delete the async mirror group.");
            try {
                m_Facade.deleteAsyncMirrorGroup(m_AsyncMirrorGroupInfo, mi_IsForcedMode);

                TRACE_COMPONENT.println(Level.INFO, "Deleted the mirror group successfully.");

            } catch (ManagementOperationFailedException e) {
                // This return code marks a partial result, so it is stored for done() instead of
                // being thrown; every other facade failure propagates out of doTask.
                if (e.getSymbolReturnCodeValue() == ReturnCode.RETCODE_ARVM_ONLY_LOCAL_AMG_DELETED) {
                    mi_Exception = e;

                } else {
                    throw e;
                }
            }
            return null;
        }

        @Override
        protected void done() {
            if (mi_Exception != null) {

                // The error dialog is parented to this dialog's owner, not to the dialog itself,
                // and its text is the stored exception's own error string.
                GenericExceptionHandler.showDialog(AsyncMirrorGroupDeleteDialog.this.getOwner(),
                        mi_Exception,
                        mi_Exception.getErrorString(),
                        Resource.getString("ASYNC_MIRROR_GROUP_DELETE_DLG_TITLE"));
            }
        }
    }
}
