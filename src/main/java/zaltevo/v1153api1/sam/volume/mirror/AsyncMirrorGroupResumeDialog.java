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
import java.text.MessageFormat;
import java.util.logging.Level;

import javax.help.HelpBroker;

/**
 * <p>Prompts the user for confirmation before resuming a Remote Mirror Group.</p>
 *
 */
public class AsyncMirrorGroupResumeDialog extends ParentModalDialogV2
{
    //---------------------------------------------------------------------------------------------
    // Member data

    private StorageArrayFacade m_Facade;
    private AsyncMirrorGroupInfo m_AsyncMirrorGroupInfo;
    private Window m_Parent;

    //---------------------------------------------------------------------------------------------
    /**
     * <p>Creates a new <code>AsyncMirrorGroupResumeDialog</code> instance.</p>
     *
     * @param parent The parent window, used to position the dialog box.
     * @param facade The <code>StorageArrayFacade</code> instance.
     * @param mirrorGroupInfo The info object relating to the asynchronous mirror group affected.
     */
    //---------------------------------------------------------------------------------------------
    public AsyncMirrorGroupResumeDialog(Window parent,
                                        StorageArrayFacade facade,
                                        AsyncMirrorGroupInfo mirrorGroupInfo,
                                        HelpBroker helpBroker)
    {
        super(parent, DialogPanel.ButtonOption.YES_NO, null);

        m_AsyncMirrorGroupInfo = mirrorGroupInfo;
        m_Facade = facade;
        m_Parent = parent ;

        initializeComponents();
    }

    //---------------------------------------------------------------------------------------------
    /**
     * <p>Initializes all of the GUI controls and validation routines.</p>
     */
    //---------------------------------------------------------------------------------------------
    private void initializeComponents()
    {
        int mirrorPairsCount = m_AsyncMirrorGroupInfo.getAssociatedIncompleteMembers().length +
                               m_AsyncMirrorGroupInfo.getAssociatedMembers().length;

        String cautionMessage = MessageFormat.format(Resource.getString("ASYNC_MIRROR_GROUP_RESUME_DLG_CAUTION_MESSAGE"),
                                                     m_AsyncMirrorGroupInfo.getUserAssignedLabel(), Integer.valueOf(mirrorPairsCount));

        MessageContentPanel messagePanel = new MessageContentPanel(cautionMessage, MessageContentPanel.IconOption.INFORMATION);

        setTitle(Resource.getString("ASYNC_MIRROR_GROUP_RESUME_DLG_TITLE"));
        setContentPanel(new ContentPanel(messagePanel));

        setDefaultButton(DialogPanel.OK_LABEL);

        setCommitTaskAction(TaskFactory.createBackgroundBusyTask(new ResumeTask(false), this));

        setVisible(true);
    }

    //*********************************************************************************************
    //*
    //* inner class
    //*
    //*********************************************************************************************

    //*********************************************************************************************
    /**
     * <p>This inner class exists to create a background task that resumes a
     *    async mirror group.</p>
     */
    //*********************************************************************************************
    private class ResumeTask extends AbstractTask<Void>
    {
        private boolean mi_DeleteRecoveryPointIfNecessary;
        private boolean mi_ShowConfirmationDialog;

        //-----------------------------------------------------------------------------------------
        /**
         * <p>Creates a new <code>ResumeTask</code> instance.</p>
         */
        //-----------------------------------------------------------------------------------------
        ResumeTask(boolean deleteRecoveryPoints)
        {
            // Allow super class to do its default processing.
            super();

            mi_ShowConfirmationDialog = false ;
            mi_DeleteRecoveryPointIfNecessary = deleteRecoveryPoints;
        }

        //-----------------------------------------------------------------------------------------
        /**
         * <p>This method is called by a background thread to asynchronously
         *    perform a remote mirror group resume operation.</p>
         *
         * @return <code>Void</code> - unused value.
         *
         * @throws Exception Any exception that occurs that we don't handle ourselves.
         */
        //-----------------------------------------------------------------------------------------
        protected Void doTask (boolean isCanceled, boolean isRollingback)
                throws Exception
        {
            Trace.getComponent(122).println(Level.INFO, "Issuing the SYMbol call to resumeasync mirror group.");

            try
            {
                m_Facade.resumeAsyncMirrorGroup(m_AsyncMirrorGroupInfo.getGroupRef(), mi_DeleteRecoveryPointIfNecessary);
            }
            catch (ManagementOperationFailedException exception)
            {
                int rc = exception.getJALReturnCode().getValue();
                // Recovery point deletion required: ask the user before retrying
                if(rc == 665)
                {
                    Trace.getComponent(79).println(Level.WARNING,
                                   "resume mirror group operation failed as firmware returned RETCODE_ARVM_RECOVERY_POINT_DELETION_REQUIRED.");

                    mi_ShowConfirmationDialog = true;
                    return null;
                }
                else
                {
                    Trace.getComponent(79).println(Level.SEVERE, "resume mirror group operation failed.");
                    throw exception;
                }
            }

            Trace.getComponent(122).println(Level.INFO, "Resumed the async mirror group successfully.");

            return null;
        }

        /**
         * <p>
         * Asks the user whether recovery points may be deleted, and if so
         * retries the resume operation.
         * </p>
         */
        @Override
        protected void done() {
             // ask user for confirmation

            if (mi_ShowConfirmationDialog)
            {
                String title = Resource.getString("ASYNC_MIRROR_GROUP_RESUME_DLG_TITLE");
                int mirrorPairsCount = m_AsyncMirrorGroupInfo.getAssociatedIncompleteMembers().length +
                m_AsyncMirrorGroupInfo.getAssociatedMembers().length;
                String cautionMessage =
                    MessageFormat.format(Resource.getString("ASYNC_MIRROR_GROUP_RESTORE_POINT_DLG_CAUTION_MESSAGE"),
                        m_AsyncMirrorGroupInfo.getUserAssignedLabel(), Integer.valueOf(mirrorPairsCount));

                AsyncMirrorGroupConfirmationDialog confirmationDialog =
                        new AsyncMirrorGroupConfirmationDialog(m_Parent, title, cautionMessage);
                confirmationDialog.addDialogPanelListener (
                                new DialogPanelListener()
                                {
                                    public void panelClosed (DialogPanelEvent evt)
                                    {
                                        DialogPanel panel = (DialogPanel)evt.getSource();

                                        if (panel.getResponse().equals (DialogPanel.YES_LABEL))
                                        {
                                            ( TaskFactory.createBackgroundBusyTask(new ResumeTask(true), confirmationDialog)).run();
                                        }
                                    } // end of method panelClosed ()
                                } // end of inner class DialogPanelListener
                            );
            }
     }
    }
}
