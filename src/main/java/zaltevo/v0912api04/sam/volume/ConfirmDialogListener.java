package zaltevo.v0912api04.sam.volume;

import zaltevo.v0912api04.sam.util.ConfirmationDialog;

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
 		ConfirmationDialog confirmDialog = (ConfirmationDialog)e.getSource();
 		if(confirmDialog.wasConfirmed())
		{
	 		m_Dialog.expandVolume ();	 		
		}
	}
}
