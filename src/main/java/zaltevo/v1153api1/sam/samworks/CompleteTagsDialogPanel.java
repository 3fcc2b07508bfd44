/*
 * Acts as the completion step after tray tags are written. On NO it hides itself. On OK or YES it
 * runs a RefreshTagsTask that refreshes the array and rebuilds the tag form of the owning
 * SetTrayTagsDialog, reached through the package-visible tagsDialog field.
 */
package zaltevo.v1153api1.sam.samworks;

import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.shared.wizard.DialogPanel;

import java.awt.event.ActionEvent;

import javax.swing.JPanel;

class CompleteTagsDialogPanel extends DialogPanel 
{
	/**
	 * Read by RefreshTagsTask to reach the owning dialog's facade, buildDialog and close.
	 */
	final SetTrayTagsDialog tagsDialog;

	CompleteTagsDialogPanel(SetTrayTagsDialog tagsDialog, int buttons, JPanel newPanel, boolean isEmbedded)
	throws ManagementOperationFailedException
	{
		super(buttons, newPanel, isEmbedded);
		this.tagsDialog = tagsDialog;
	}

   public void actionPerformed( ActionEvent cmd )
   {
      String actionCommand = cmd.getActionCommand();

      if( actionCommand == NO_LABEL )
      {
         showChild( this, false );
      }

      super.actionPerformed( cmd );

      // Runs after the superclass has handled the event. A failure while creating or starting the
      // task is rethrown unchecked through rethrow.
      if( actionCommand == OK_LABEL || actionCommand == YES_LABEL )
      {
         // Refresh tray tags
         try
         {
            final RefreshTagsTask refreshTagsTask = new RefreshTagsTask( this, getParentWindow() );
            refreshTagsTask.start();
         }
         catch( Throwable t )
         {
            throw rethrow( t );
         }
      }
   }

   // Rethrows a checked exception from a method that cannot declare it
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow( Throwable thrown ) throws T
   {
      throw (T) thrown;
   }

}
