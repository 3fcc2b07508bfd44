/*
 * Listens for a message box to close; on an OK response it builds a confirmation dialog with a
 * warning icon and stores it in the parent's field. It then attaches the parent's
 * ConfirmDialogListener and shows it. Any other response leaves nothing open.
 */
package zaltevo.v1153api1.sam.toolsbroker;

import zaltevo.v1153api1.sam.util.ConfirmationDialog;
import zaltevo.v1153api1.shared.MessageBox;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.UIManager;

class ESMDownloadDialogConfirmOpener
	extends WindowAdapter
{
	private final ESMDownloadDialog m_Parent;

	ESMDownloadDialogConfirmOpener( ESMDownloadDialog parent )
	{
		m_Parent = parent;
	}

	public void windowClosed( WindowEvent e )
	{
		// The event source is cast to MessageBox, so this listener only suits windows of that
		// type.
		if( ( (MessageBox)e.getSource() ).getResponse() == MessageBox.ID_OK )
		{
			m_Parent.m_StartDownloadConfirmDialog =
				new ConfirmationDialog(
					m_Parent,
					Resource.getString( "CONFIRM_DOWNLOAD_TITLE" ),
					Resource.getString( "CONFIRM_ESM_DOWNLOAD_MESSAGE" ),
					UIManager.getIcon( "OptionPane.warningIcon" ) );
			m_Parent.m_StartDownloadConfirmDialog.addWindowListener( new ESMDownloadDialog.ConfirmDialogListener( m_Parent ) );
			m_Parent.m_StartDownloadConfirmDialog.setVisible( true );
		}
	}

}
