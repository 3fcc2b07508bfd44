/*
 * Once the watched window has closed, it asks the panel's parent window to close by posting that
 * parent a WINDOW_CLOSING event.
 */
package zaltevo.v0912api01.sam.volume;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class SelectFreeSpacePanelClosure2 extends WindowAdapter {
	private final SelectFreeSpacePanel panel;

	SelectFreeSpacePanelClosure2(SelectFreeSpacePanel panel) {
		this.panel = panel;
	}

	public void windowClosed(WindowEvent windowEvent) {
		panel.m_Parent.dispatchEvent(new WindowEvent(panel.m_Parent, WindowEvent.WINDOW_CLOSING));
	}
}
