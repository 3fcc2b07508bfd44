/*
 * Waits for a confirmation dialog to close and starts the volume expansion on the owning
 * increase-capacity dialog, but only if the user confirmed.
 */
package zaltevo.v1153api1.sam.volume;

import zaltevo.v1153api1.sam.util.ConfirmationDialog;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class ConfirmDialogListener extends WindowAdapter
{
	private final IncreaseCapacityDialog m_Dialog;
 	
	ConfirmDialogListener (IncreaseCapacityDialog freshBlood)
	{
		m_Dialog = freshBlood;
		
	}

	public void windowClosed(WindowEvent e)
	{
 		// The cast requires this listener to be attached to a ConfirmationDialog; any other window
 		// source throws ClassCastException.
 		ConfirmationDialog confirmDialog = (ConfirmationDialog)e.getSource();
 		if(confirmDialog.wasConfirmed())
		{
	 		m_Dialog.expandVolume ();	 		
		}
	}
}
