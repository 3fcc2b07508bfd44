package zaltevo.v0912api04.shared;

import javax.swing.SwingUtilities;

public abstract class BackgroundTask extends Thread
{
    BackgroundTaskComplete m_Caller;

    Exception m_Exception = null;

    /**
     * Constructs a background thread.
     * @param caller    The instance signature of the caller that implements
     *                  the BackgroundTaskComplete interface.
     */
    public BackgroundTask(BackgroundTaskComplete caller)
    {
        m_Caller = caller;
        if (m_Caller != null)
        {
            setName(m_Caller.getClass().getName());
        }
    }

    /**
     * Performs the operation and reports the outcome to the caller on the event thread.
     */
    public void run()
    {
        try
        {
            /* If represented by a subclass, call the performOp method. */
            performOp();

            /* If a caller was specified. callback when performOp is complete. */
            if (m_Caller != null)
            {
                SwingUtilities.invokeLater(
                        new Runnable()
                        {
                            public void run()
                            {
                                m_Caller.done();
                            }
                        }
                        );
            }
        }
        catch (Exception e)
        {
            if (m_Caller != null)
            {
                // keep a reference to the exception for the deferred callback
                m_Exception = e;
                SwingUtilities.invokeLater(
                        new Runnable()
                        {
                            public void run()
                            {
                                m_Caller.handleException(m_Exception);
                            }
                        }
                        );
            }
        }
    }

    /**
     * Abstract method: performOp.
     * Extended in the actual op(s) implementation.
     * @throws java.lang.Exception
     */
    abstract public void performOp() throws Exception;
}
