/*
 * Asks the user to confirm a manual synchronization of an async mirror group and submits it as a
 * background busy task. initialize sets the title, the message and a commit action that runs
 * ReSyncTask without permission to delete a recovery point. If the array answers with JAL return
 * code 665, doTask returns normally and sets a flag. done() then builds a confirmation dialog
 * whose YES response starts a second ReSyncTask that allows the deletion. Any other failure is
 * traced at SEVERE and rethrown.
 */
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
import java.util.logging.Level;

/**
 * This class defines the dialog for manual synchronization for an Asynchronous Mirror Group
 * It displays an initial confirmation dialog for manual synchronization and
 * in case RECOVERY_POINT_DELETION_REQUIRED is returned , it displays a secondary dialog asking permission to
 * delete recovery point.
 */
public class AsyncMirrorGroupManualSyncDialog  extends ParentModalDialogV2
{
   /**************               Private Members                  ********************/

      private StorageArrayFacade m_Facade;
      private AsyncMirrorGroupInfo m_AsyncMirrorGroupInfo;
      /**
       * Kept so the follow-up confirmation dialog in ReSyncTask.done() can be created with the
       * same parent window.
       */
      private Window m_Parent;

    /**************               Constructor                  ********************/

      public AsyncMirrorGroupManualSyncDialog( Window parent,
                                               StorageArrayFacade facade,
                                               AsyncMirrorGroupInfo asyncMirrorGroupInfo)
    {
        // YES_NO gives this dialog the base class's Yes/No buttons instead of custom ones.
        super(parent, DialogPanel.ButtonOption.YES_NO, null);
        m_Facade = facade;
        m_AsyncMirrorGroupInfo = asyncMirrorGroupInfo;
        m_Parent = parent;
    }

    /**
     * Initialize the dialog.
     */
    @Override
    public void initialize()
    {
        setTitle(Resource.getString("RESYNC_MIRROR_GROUP_DIALOG_TITLE"));
        MessageContentPanel contentPanel = new MessageContentPanel(Resource.getString("RESYNC_MIRROR_GROUP_DIALOG_MESSAGE"),
                                                                   MessageContentPanel.IconOption.INFORMATION);
        setContentPanel(new ContentPanel(contentPanel));
        // The first attempt passes false, so the facade is not told it may delete a recovery
        // point.
        setCommitTaskAction(TaskFactory.createBackgroundBusyTask(new ReSyncTask(false), this));
    }

    /**************               Inner Class                  ********************/

    private class ReSyncTask extends AbstractTask<Void>
       {
           /**
            * Passed unchanged as the second argument of synchronizeAsyncMirrorGroup.
            */
           boolean mi_DeleteRecoveryPointIfNecessary;
           /**
            * Set only by doTask when code 665 comes back; done() reads it to decide whether to ask
            * the user.
            */
           boolean mi_ShowConfirmationDialog = false;

           ReSyncTask(boolean deleteRecoveryPointIfNecessary)
           {
               this.mi_DeleteRecoveryPointIfNecessary = deleteRecoveryPointIfNecessary;
           }

           /**
            * Submits the manual synchronization of the mirror group. If the array
            * returns code 665, the user is asked for confirmation when the task is done.
            *
            * @param longRunTaskCanceledFlag
            * @param uiBusyTaskCanceledFlag
            * @return null
            * @throws Exception Any other failure of the synchronization request
            */
           @Override
           protected Void doTask(boolean longRunTaskCanceledFlag, boolean uiBusyTaskCanceledFlag)
           throws Exception
           {
               Trace.getComponent(122).println(Level.INFO, "Manual synchronization SYMbol call for the mirror group has been submitted.");


               try
               {
                   // The call targets the group by its reference rather than by the whole info
                   // object.
                   m_Facade.synchronizeAsyncMirrorGroup(m_AsyncMirrorGroupInfo.getGroupRef(),mi_DeleteRecoveryPointIfNecessary );
               }
               catch ( ManagementOperationFailedException e )
               {
                   // The check uses the JAL return code, and the trace message below names 665 as
                   // the case where recovery point deletion is required.
                   if (e.getJALReturnCode().getValue() == 665)
                   {
                       Trace.getComponent(122).println(Level.INFO, "Manual synchronization SYMbol  call returned RETCODE_ARVM_RECOVERY_POINT_DELETION_REQUIRED. Hence show user confirmation dialog.");
                       mi_ShowConfirmationDialog = true;
                       return null;
                   }
                   else
                   {
                       // Other failures go to a different trace component (79) at SEVERE before
                       // being rethrown.
                       Trace.getComponent(79).println( Level.SEVERE, "Mirror group manual synchronization request failed.");
                       throw e;
                   }

               }
               Trace.getComponent(122).println(Level.INFO, "Manual synchronization command  has been executed successfully."); 

               return null;
           }

           @Override
           protected void done()
           {

               // Stays false unless code 665 was seen, so a normal success ends here.
               if (mi_ShowConfirmationDialog)
               {

                    String asyncGroupSyncDlgTitle = Resource.getString( "RESYNC_MIRROR_GROUP_DIALOG_TITLE" );
                    String asyncGroupSyncDlg_Confirmation_Msg = Resource.getString("RESYNC_MIRROR_GROUP_CONFIRMATION_DIALOG_MESSAGE");
                    // The confirmation dialog reuses this dialog's title and is parented to the
                    // original parent window, not to this dialog.
                    final AsyncMirrorGroupConfirmationDialog confirmationDialog = new AsyncMirrorGroupConfirmationDialog(m_Parent, asyncGroupSyncDlgTitle, asyncGroupSyncDlg_Confirmation_Msg);
                    confirmationDialog.addDialogPanelListener( new DialogPanelListener()
                    {
                        @Override
                        public void panelClosed(DialogPanelEvent e)
                        {
                            DialogPanel dlgPanel = (DialogPanel) e.getSource();
                            // Only a YES response retries; any other response ends the flow
                            // without a second request.
                            if ( dlgPanel.getResponse().equals( DialogPanel.YES_LABEL ) )
                            {
                                // The retry passes true, letting the facade delete the recovery
                                // point, and its busy indicator is tied to the confirmation
                                // dialog.
                                ReSyncTask reSyncTask = new ReSyncTask( true );
                                TaskFactory.createBackgroundBusyTask( reSyncTask, confirmationDialog ).run();
                            }
                        }
                    } );
               }

            }

       }

}
