package zaltevo.v1080api06.shared;

import javax.swing.SwingUtilities;

/**
 * This class instantiates a thread that runs performOp and then reports the result to the caller
 * on the AWT thread.
 * <br>Abstract class.  The following methods will need to be overridden by subclasses:<br>
 * performOp - the main operation that is run.
 */
public abstract class BackgroundTask extends Thread {
    BackgroundTaskComplete m_Caller;
    //if an exception occurs, this variable will get set to it
    Exception m_Exception = null;
    
    /**
     * Constructor to allow overriding method/execution.
     */
    public BackgroundTask(BackgroundTaskComplete caller) {
        m_Caller = caller;
        if(m_Caller != null){
            setName(m_Caller.getClass().getName());
        }
    }

    /**
     * On the thread this calls the performOp method, and then once completed, it executes the done() method on the AWT thread.
     * Any exception thrown is passed to the caller's handleException() on the AWT thread.
     */
    public void run() {
        try {
            performOp();
            if(m_Caller != null){
                SwingUtilities.invokeLater(
                        new Runnable() {
                            public void run() { 
                                m_Caller.done();
                            }
                        }
                );
            }
        } catch (Exception e) {
            if(m_Caller != null){
                m_Exception = e;
                SwingUtilities.invokeLater(
                        new Runnable() {
                            public void run() { 
                                m_Caller.handleException(m_Exception);
                            }
                        }
                );
            }
        }
    }


    /**
     * This is the function that would normally do the work
     * @throws Exception any failure, which is passed to the caller's handleException()
     */
    public abstract void performOp() throws Exception;

}
