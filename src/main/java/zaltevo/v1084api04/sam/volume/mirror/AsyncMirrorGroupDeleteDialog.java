/*
 * Shows a modal confirmation dialog for deleting an async mirror group and, on commit, runs the
 * deletion as a background busy task. The constructor stores the facade and group, then builds the
 * message from the group's translated label, adds a Delete and a Cancel button, and installs
 * DeleteTask as the commit action. DeleteTask calls the facade in forced mode. A failure carrying
 * return code 779 is held in the task and shown in an error dialog from done(), while any other
 * failure is rethrown from doTask.
 */
package zaltevo.v1084api04.sam.volume.mirror;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1084api04.sam.jal.AsyncMirrorGroupInfo;
import zaltevo.v1084api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.shared.GenericExceptionHandler;
import zaltevo.v1084api04.shared.task.AbstractTask;
import zaltevo.v1084api04.shared.task.TaskFactory;
import zaltevo.v1084api04.shared.wizard.ContentPanel;
import zaltevo.v1084api04.shared.wizard.DialogPanel;
import zaltevo.v1084api04.shared.wizard.MessageContentPanel;
import zaltevo.v1084api04.shared.wizard.ParentModalDialogV2;
import zaltevo.v1084api04.symbol.UnicodeTranslator;

import java.awt.Window;
import java.text.MessageFormat;
import java.util.logging.Level;

import javax.swing.JButton;

public class AsyncMirrorGroupDeleteDialog extends ParentModalDialogV2
{
    /**************        Statics                              **************/

    private static final String DELETE_BUTTON_CAPTION = Resource.getString("ASYNC_MIRROR_GROUP_DELETE_BUTTON");

    /**
     * Trace channel for the INFO messages written by DeleteTask.
     */
    private static final TraceComponent TRACE_COMPONENT = Trace.getComponent(122);

    /**************        Private Members                             **************/

    private AsyncMirrorGroupInfo m_AsyncMirrorGroupInfo;

    /**
     * Facade that DeleteTask calls to perform the deletion; like the group info, it is set once in
     * the constructor.
     */
    private StorageArrayFacade m_Facade;

    /**************        Constructors                             **************/

    public  AsyncMirrorGroupDeleteDialog( Window parent,
                                          StorageArrayFacade facade,
                                          AsyncMirrorGroupInfo asyncMirrorGroupInfo)
    {
        // NO_BUTTONS leaves the button bar empty so createButtons can supply a custom Delete
        // button plus Cancel.
        super( parent, DialogPanel.ButtonOption.NO_BUTTONS, null );
        this.m_AsyncMirrorGroupInfo = asyncMirrorGroupInfo;
        this.m_Facade = facade;
        // Must run after both fields are set, because it reads the group label and builds a task
        // that uses the facade.
        initializeComponents();
    }

    /**************        Private Methods                             **************/

    private void initializeComponents()
    {
        // The label value is passed through UnicodeTranslator before it is substituted into the
        // message pattern.
        String asyncMirrorGroupName = UnicodeTranslator.getString( m_AsyncMirrorGroupInfo.getLabel().getValue() );
        String messageCaption = MessageFormat.format(Resource.getString("ASYNC_MIRROR_GROUP_DELETE_DlG_MESSAGE"),
                asyncMirrorGroupName);
        MessageContentPanel contentPanel = new MessageContentPanel(messageCaption,
                                                                    MessageContentPanel.IconOption.INFORMATION);
        setTitle(Resource.getString("ASYNC_MIRROR_GROUP_DELETE_DLG_TITLE"));
        createButtons();
        setContentPanel( new ContentPanel( contentPanel ) );

        // The only DeleteTask built here passes true, so the delete is always requested in forced
        // mode.
        setCommitTaskAction(TaskFactory.createBackgroundBusyTask(new DeleteTask(true), this));

    }

    private void createButtons()
    {
        JButton deleteButton = createButton(DELETE_BUTTON_CAPTION, Resource.getChar("ASYNC_MIRROR_GROUP_DELETE_BUTTON_MNEMONIC"));

        // Tagging the button with the OK label ties it to the same label passed to
        // setDefaultButton on the next line.
        deleteButton.setActionCommand(DialogPanel.OK_LABEL);
        setDefaultButton(DialogPanel.OK_LABEL);
        addButton(deleteButton);
        addCancelButton();
    }

    /**************        Inner Classes                            **************/

    private class DeleteTask extends AbstractTask<Void>
    {
        /**
         * Forced-mode flag handed straight to deleteAsyncMirrorGroup.
         */
        private boolean mi_IsForcedMode;
        private ManagementOperationFailedException mi_Exception;

        DeleteTask(boolean isForcedMode)
        {
            this.mi_IsForcedMode = isForcedMode;
        }

        /**
         * Deletes the async mirror group. Failures with return code 779 are
         * kept and reported in a dialog when the task is done.
         *
         * @param longRunTaskCanceledFlag
         * @param uiBusyTaskCanceledFlag
         * @return null
         * @throws Exception Any other failure of the delete operation
         */
        @Override
        protected Void doTask(boolean longRunTaskCanceledFlag,
                              boolean uiBusyTaskCanceledFlag)
        throws Exception
        {
            TRACE_COMPONENT.println(Level.INFO, "Issuing the SYMbol call to delete the async mirror group.");

            try
            {
                m_Facade.deleteAsyncMirrorGroup(m_AsyncMirrorGroupInfo, mi_IsForcedMode);
                TRACE_COMPONENT.println(Level.INFO, "Deleted the mirror group successfully.");
            }
            catch (ManagementOperationFailedException e)
            {
                if (e.getSymbolReturnCodeValue() != 779)
                {
                    throw e;
                }

                // Code 779 is kept instead of thrown, so doTask returns normally and done()
                // reports it to the user.
                mi_Exception = e;
            }
            return null;
        }

        @Override
        protected void done()
        {
            // mi_Exception is only set for code 779, so a successful delete shows nothing here.
            if (mi_Exception != null)
            {
                // The error dialog is parented to this dialog's owner window and reuses the delete
                // dialog's title.
                GenericExceptionHandler.showDialog(AsyncMirrorGroupDeleteDialog.this.getOwner(), mi_Exception, mi_Exception.getErrorString(),
                                                   Resource.getString("ASYNC_MIRROR_GROUP_DELETE_DLG_TITLE"));
            }
        }

    }

}
