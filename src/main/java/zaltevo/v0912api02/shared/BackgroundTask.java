package zaltevo.v0912api02.shared;

import javax.swing.SwingUtilities;

//==========================================================================================
// If an operation may take a significant amount of time, it should be performed in a
// separate thread - instead of the main event thread, so that the UI may remain responsive
// to user events and the event dispatching thread can continue processing repaint requests.
// In these circumstances, a background thread may be used. Extend this class and override
// the performOp() method with your own code. Pass a BackgroundTaskComplete to the
// constructor to be notified on the event thread when the operation completes or fails,
// and call start() to begin execution of the thread.
//==========================================================================================
public abstract class BackgroundTask extends Thread
{
 BackgroundTaskComplete     m_Caller;
 Exception                  m_Exception = null;

 public BackgroundTask(BackgroundTaskComplete caller)
       {
       m_Caller = caller;
       if (m_Caller != null)
          setName(m_Caller.getClass().getName());


       }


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

       catch (Exception exception)
          {
          if (m_Caller != null)
             {
             m_Exception = exception;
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


 public abstract void performOp() throws Exception;



}
