/*
 * Listens for a watched window closing and then sends a closing event to the parent window held by
 * the given upgrade task.
 */
package zaltevo.v0970api01.sam.volume;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class UpgradeMirrorRepositoriesWizard$2 extends WindowAdapter {
    private final UpgradeMirrorRepositoriesWizard.UpgradeMirrorRepositoryTask task;
    UpgradeMirrorRepositoriesWizard$2(UpgradeMirrorRepositoriesWizard.UpgradeMirrorRepositoryTask task)
    {
        this.task = task;
    }

    public void windowClosed( WindowEvent e )
    {
        // m_Parent is read when the event arrives, not when the listener is built.
        task.m_Parent.dispatchEvent( new WindowEvent( task.m_Parent, WindowEvent.WINDOW_CLOSING ) );
    }
}
