package zaltevo.v1060api09.shared;

import javax.swing.SwingUtilities;

public abstract class BackgroundTask extends Thread
{
    BackgroundTaskComplete m_Caller;
    Exception              m_Exception = null;

    public BackgroundTask(BackgroundTaskComplete caller)
    {
        m_Caller = caller;

        if (m_Caller != null)
        {
            setName(m_Caller.getClass().getName());
        }
    }


    /**
     * The work to run in this worker thread.
     *
     * @exception Exception if anything bad happens
     */
    abstract public void performOp() throws Exception;

    /**
     * Runs the performOp() method on a thread other than the AWT event queue thread.
     */
    public void run()
    {
        try
        {
            performOp();
            if (m_Caller != null)
            {
                SwingUtilities.invokeLater(new Runnable()
                {
                    public void run()
                    {
                        m_Caller.done();
                    }
                });
            }
        }
        catch (Exception ex)
        {
            if(m_Caller != null)
            {
                m_Exception = ex;
                SwingUtilities.invokeLater(new Runnable()
                {
                    public void run()
                    {
                        m_Caller.handleException(m_Exception);
                    }
                });
            }
        }
    }

}
