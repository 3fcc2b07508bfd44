/*
 * Turns a released Escape key into a WINDOW_CLOSING event on the parent dialog, so Escape goes
 * through the same window listeners as the close control.
 */
package zaltevo.v1153api1.sam.toolsbroker;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;

class ESMDownloadDialogEscapeListener
	extends KeyAdapter
{
	private final ESMDownloadDialog m_Parent;

	ESMDownloadDialogEscapeListener( ESMDownloadDialog parent )
	{
		m_Parent = parent;
	}

	public void keyReleased( KeyEvent e )
	{
		if( e.getKeyCode() == KeyEvent.VK_ESCAPE )
		{
			m_Parent.dispatchEvent(
				new WindowEvent(
					m_Parent,
            WindowEvent.WINDOW_CLOSING ) );
		}
	}

};
