package zaltevo.v0912api01.sam.volumecopy;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
* By extending WindowAdapter we can handle specific window
* events rather than window events in general.  In this case
* we are only interested in Window Closing events.
*/
class CopyManagerJFrameClosure2 extends WindowAdapter
{
	private final CopyManagerJFrame frame;

	CopyManagerJFrameClosure2(final CopyManagerJFrame frame)
	{
		this.frame = frame;
	}

	public void windowClosing(WindowEvent e)
	{
		frame.dispose();
	}
}
