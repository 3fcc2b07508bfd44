/*
 * Handles the close of a message box raised over the file chooser. OK lets the chooser set its
 * members and close; any other response reshows, repaints, raises and focuses the chooser.
 */
package zaltevo.v1153api1.sam.toolsbroker;

import zaltevo.v1153api1.shared.MessageBox;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class ESMDownloadDialogFileChooserCloseListener
	extends WindowAdapter
{
	private final ESMDownloadDialog.FileChooserJDialog m_Parent;

	ESMDownloadDialogFileChooserCloseListener( ESMDownloadDialog.FileChooserJDialog parent )
	{
		m_Parent = parent;
	}

	public void windowClosed( WindowEvent e )
	{
		if( ( (MessageBox)e.getSource() ).getResponse() == MessageBox.ID_OK )
		{
			m_Parent.setMembersAndCloseFileChooser();
		}
		else
		{
			m_Parent.setVisible( true );
			m_Parent.repaint();
			m_Parent.toFront();
			m_Parent.requestFocus();
		}
	}

}
