/*
 * Asks the user to confirm, then clears the array's DPL core dump needs-retrieved flag through the
 * storage array facade, running the call as a busy task from TaskFactory. showDialog opens a modal
 * yes/no message, and only a Yes response leads to executeTask. executeTask wraps the facade call
 * in AllowOverwriteTask and attaches AllowOverwriteExceptionHandler, so a failure is reported in a
 * modal error message over the same parent window.
 */
package zaltevo.v1084api04.sam.advanced.dplcoredump;

import zaltevo.v1084api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.shared.task.AbstractTask;
import zaltevo.v1084api04.shared.task.TaskExceptionHandler;
import zaltevo.v1084api04.shared.task.TaskFactory;
import zaltevo.v1084api04.shared.wizard.DialogPanel;
import zaltevo.v1084api04.shared.wizard.DialogPanelEvent;
import zaltevo.v1084api04.shared.wizard.DialogPanelListener;
import zaltevo.v1084api04.shared.wizard.MessagePanel;

import java.awt.Window;
import java.text.MessageFormat;

public class AllowOverwriteDialog
{
   public static void showDialog(final Window parent, final StorageArrayFacade saFacade)
   {
      //
      // Show overwrite confirmation message.
      //
      final MessagePanel messagePanel = new MessagePanel(Resource.getString("ALLOW_OVERWRITE_TITLE"),
         Resource.getString("ALLOW_OVERWRITE_MESSAGE"),
         2, DialogPanel.ButtonOption.YES_NO);
      
      // The response is compared only after the panel closes. Any other response, including No,
      // ends the flow with the flag left as it was.
      messagePanel.addDialogPanelListener(new DialogPanelListener()
      {
         public void panelClosed(DialogPanelEvent event) 
         {
            //
            // If yes was selected, do the overwrite.
            //
            if (messagePanel.getResponse().equals(MessagePanel.YES_LABEL))
            {
               executeTask(parent, saFacade);
            }
         }
      });
      
      messagePanel.showDialog(parent, true);
   }
   
   private static void executeTask(final Window parent, final StorageArrayFacade saFacade)
   {
      AllowOverwriteTask task = new AllowOverwriteTask(saFacade);
      // The handler is attached before the task is run, so an exception thrown while clearing the
      // flag has somewhere to be reported.
      task.setExceptionHandler(new AllowOverwriteExceptionHandler(parent));      
      TaskFactory.createBackgroundBusyTask(task, parent).run();
   }
   
   //--------------------------------------------------------------------------
   // 
   // AllowOverwriteTask
   //
   private static class AllowOverwriteTask extends AbstractTask<Void> 
   {
      private StorageArrayFacade mi_SAFacade;
      
      public AllowOverwriteTask(StorageArrayFacade saFacade) 
      {
         mi_SAFacade = saFacade;
      }  

      @Override
      protected Void doTask(boolean isCanceled, boolean isInterrupted) throws Exception 
      {
         // The cancel and interrupt flags are not consulted. The single facade call either
         // completes or throws, and any exception leaves doTask unchanged.
         mi_SAFacade.clearDPLCoreDumpNeedsRetrieved();
         
         return null;
      }
   }
   
   //--------------------------------------------------------------------------
   // 
   // AllowOverwriteExceptionHandler
   //
   private static class AllowOverwriteExceptionHandler implements TaskExceptionHandler
   {
      private Window mi_Parent;
            
      AllowOverwriteExceptionHandler(final Window parent)
      {
         mi_Parent = parent;
      }
      
      /**
       * Only exception produces user feedback; show and finish do nothing.
       */
      public void show() {}
      public void finish() {}
      
      /**
       * A ManagementOperationFailedException supplies its own error string, which is used instead
       * of the generic exception message. That text fills the placeholder of the failure message.
       */
      public void exception(Exception e)
      {
         String message = null;
         
         if (e instanceof ManagementOperationFailedException)
         {
            ManagementOperationFailedException ex = (ManagementOperationFailedException) e;
            message = ex.getErrorString();
         }
         else
         {
            message = e.getMessage();
         }
         
         MessagePanel messagePanel = new MessagePanel(Resource.getString("ALLOW_OVERWRITE_FAILED_TITLE"),
            MessageFormat.format(Resource.getString("ALLOW_OVERWRITE_FAILED_MESSAGE"), message),
            4, DialogPanel.ButtonOption.OK);
         
         messagePanel.showDialog(mi_Parent, true);
      }
   }
}
