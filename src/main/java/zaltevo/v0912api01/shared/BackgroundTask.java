/*
 * Runs a subclass's performOp on its own thread once start() is called, then reports the outcome
 * on the Swing event thread: done() after a normal return, or handleException with the caught
 * exception after a throw. With a null caller, both outcomes are dropped.
 */
package zaltevo.v0912api01.shared;

import javax.swing.SwingUtilities;

public abstract class BackgroundTask extends Thread {

    BackgroundTaskComplete m_Caller = null;
    Exception m_Exception = null;

    public abstract void performOp () throws Exception;

    public BackgroundTask (BackgroundTaskComplete caller)
    {
        m_Caller = caller;
        // The thread takes the completion handler's class name, so a null caller keeps the default
        // thread name.
        if (m_Caller != null) setName(caller.getClass().getName());
    }

    public void run()
    {
        try {

            // Go perform the task.
            performOp();

            if (m_Caller != null) {
                // Let the caller know that we are done.
                SwingUtilities.invokeLater( new Runnable() {
                    public void run() { m_Caller.done(); }
                } );
            }
        }
        catch (final Exception ex) {
            // Some failure above.

            if (m_Caller != null) {
                m_Exception = ex;

                // Report the error to the caller.
                SwingUtilities.invokeLater( new Runnable() {
                    public void run() { m_Caller.handleException(m_Exception); }
                } );
            }
        }
    }
}
