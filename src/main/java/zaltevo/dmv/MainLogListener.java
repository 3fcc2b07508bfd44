package zaltevo.dmv;

import zaltevo.dmv.internal.NodeProvider;
import zaltevo.v1153api1.shared.BackgroundTask;
import zaltevo.v1153api1.shared.ConfirmationBox;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.help.HelpBroker;
import javax.swing.SwingUtilities;

/**
 *  Listens for logging events from the NodeProvider and AlertManager that
 *  indicate problems, and displays a message indicating the problem.  If there
 *  is an existing message being displayed, the new messages are queued up and
 *  displayed once the current message is acknowledged.
 */
public class MainLogListener implements DMVLogListener
{
    Window          m_Parent;               // Window to which the message boxes
                                            // are parented.
    LogMessageThread m_MsgThread;           // message thread

    Vector          m_EventQueue;           // queue of events when a message box
                                            // is being displayed, they are
                                            // processed when the current message
                                            // is cleared.
    NodeProvider    m_NodeProvider;         // reference to node provider for flush
    AlertManager    m_AlertManager;         // reference to alert manager
    HelpBroker      m_HelpBroker;           // the help broker

    boolean         m_IsShutdownRequested = false; // true if shutdown requested




    // ======================================================================
    // Construction/initialization methods
    // ======================================================================
    /**
     *  Construct the MainLogListener and register this as a DMVLogListener with
     *  the NodeProvider and AlertManager.
     *
     *  @parm       parent          - parent window for message boxes
     *  @parm       nodeProvider    - reference to node provider for flush actions
     *  @parm       alertMgr        - reference to alert manager
     *  @parm       theBroker       - reference to help broker for help accesses
     */
    public MainLogListener(Window parent, NodeProvider nodeProvider, AlertManager alertMgr,
                           HelpBroker theBroker)
    {
        m_Parent = parent;
        m_NodeProvider = nodeProvider;
        m_AlertManager = alertMgr;
        m_HelpBroker = theBroker;

        m_EventQueue = new Vector(0);
        m_MsgThread = new LogMessageThread();
        m_MsgThread.start();

        m_NodeProvider.addDMVLogListener(this);
        m_AlertManager.addDMVLogListener(this);
    }




    // ======================================================================
    // NodeProvider and AlertManager interface methods
    // ======================================================================
    /**
     *  Receiver for DMVLogEvents from the NodeProvider.  The events are added
     *  to the event queue, and are processed by the LogMessageThread, which
     *  displays the event info.
     *
     *  @parm       event                   - the event to be processed
     */
    public void doDMVLog(DMVLogEvent event)
    {
        synchronized (m_EventQueue) {
            // only put the event in queue for processing if it is an error.
            // all other events are ignored.
            if (event.getErrorCode() != 0) {
                m_EventQueue.addElement(event);
                m_EventQueue.notify();
            }
        }
    }




    // ======================================================================
    // Shutdown method
    // ======================================================================
    /**
     *  Unregister with NodeProvider and AlertManager and stop the message
     *  thread.  Once stopped, the listener cannot be "restarted".
     */
    public void shutdown()
    {
        m_NodeProvider.removeDMVLogListener(this);
        m_AlertManager.removeDMVLogListener(this);

        // notify the message thread to force it to exit.
        synchronized (m_EventQueue)
            {
                m_IsShutdownRequested = true;
                m_EventQueue.notify();
            }
    }




    // ======================================================================
    // Internal class
    // ======================================================================
    /**
     *  Internal thread class that is used to process the events in the queue
     */
    private class LogMessageThread extends Thread
    {
        private final int EVENT_CHECK_DELAY = 500; // time delay for checking existance
                                                   // of more events.
        protected int m_MsgResponse;               // response for message
        protected boolean m_LogListenerBusy;       // true if the log listener
                                                   // is displaying messages

        // --------------------------------------------------------------------
        // Construction/initialization methods
        // --------------------------------------------------------------------
        /**
         *  Called to construct the thread
         */
        public LogMessageThread()
        {
            super("LogMsgThread");
        }

        // --------------------------------------------------------------------
        // Process methods
        // --------------------------------------------------------------------
        /**
         *  Process events in the event queue.  While the queue has events and
         *  we are not displaying messages, take one off the queue and pass
         *  a Runnable to the Swing thread to display it.  When shutdown is
         *  requested and no events are queued, return.
         */
        public void run()
        {
            DMVLogEvent event = null;   // event being processed

            while (true) {
                // if no events or busy, wait for a notification.
                synchronized (m_EventQueue) {
                    while (m_EventQueue.isEmpty() || m_LogListenerBusy)
                        {
                            try {   m_EventQueue.wait();   }
                            catch (InterruptedException e) {}

                            // if shutdown is requested, we need to exit.
                            if (m_IsShutdownRequested)
                                break;
                        }

                    // if we are shutting down and still not queued events, exit
                    if (m_EventQueue.isEmpty())
                        return;

                    // Remove the next event from the queue.
                    event = (DMVLogEvent)m_EventQueue.firstElement();
                    m_EventQueue.removeElementAt(0);
                    m_EventQueue.trimToSize();

                    // while the event is processed, other events may
                    // be added.  This flag prevents the next event from
                    // being taken off the queue while this event is being processed.
                    m_LogListenerBusy = true;
                }

                // dispatch the event to the Swing thread.
                LogDisplayTask displayTask = new LogDisplayTask(event);
                SwingUtilities.invokeLater(displayTask);
            }
        }

        // --------------------------------------------------------------------
        // Internal class
        // --------------------------------------------------------------------
        /**
         *  Internal class used to display messages on the Swing thread.
         */
        private class LogDisplayTask implements Runnable
        {
            DMVLogEvent m_Event;                    // the log event to be displayed
            boolean m_HelpButtonRequired;           // if true, we need a help button
            String m_HelpID;                        // the help id
            ConfirmationBox m_ConfBox;              // the confirmation box to display

            // ----------------------------------------------------------------
            // Construction/initialization methods
            // ----------------------------------------------------------------
            /**
             *  Called to construct the Runnable.
             *
             *  @param  event                       - the associated event
             */
            public LogDisplayTask(DMVLogEvent event)
            {
                m_Event = event;
            }
            
            // ----------------------------------------------------------------
            // Runnable methods
            // ----------------------------------------------------------------
            /**
             *  Called on the Swing thread to display the message.  The message
             *  type determines the title and help id.  The message is displayed
             *  in a confirmation box.
             */
            public void run() {
                String      titleStr;
 
                // define the title and help id, which are based on the message type.
                m_HelpButtonRequired = false;
                switch (m_Event.getErrorCode()) {
                case 1:
                    m_HelpID = "GUID-29036AC3-3048-402C-BC77-475370272B70";
                    m_HelpButtonRequired = true;
                    titleStr = Resource.getString("TITLE_LOG_MGMT_CLASS");
                    break;

                case 2:
                case 9:
                    titleStr = Resource.getString("TITLE_LOG_ALERT_ERROR");
                    break;

                case 3:
                case 6:
                case 10:
                case 11:
                case 12:
                case 13:
                case 14:
                    titleStr = Resource.getString("TITLE_LOG_EMAIL_ERROR");
                    break;

                case 4:
                case 5:
                case 8:
                    titleStr = Resource.getString("TITLE_LOG_SNMP_ERROR");
                    break;

                case 15:
                    titleStr = Resource.getString("TITLE_LOG_STATUS_MON_ERROR");
                    break;

                case 16:
                    titleStr = Resource.getString("TITLE_LOG_AUTO_DISCOV_ERROR");
                    break;

                case 7:
                case 20:
                    titleStr = Resource.getString("TITLE_DATASTORE_WRITE_ERROR");
                    break;

                default:
                    titleStr = Resource.getString("TITLE_UNEXPECTED_DMV_LOG_EVENT_ERROR");
                }

                // create the dispatch action listener for the confirmation box
                ActionListener defaultListener = new ActionListener() {
                        public void actionPerformed(ActionEvent e)
                        {
                            m_ConfBox.done();
                            notifyThread(false); // allow the next message to be taken off the queue.
                        }
                    };

                // for errors w/ help ID's, put in a help button, otherwise, just an ok button.
                if (m_HelpButtonRequired) {
                    m_ConfBox = new ConfirmationBox(m_Parent, titleStr,
                                                    m_Event.getDescription(),
                                                    18,
                                                    5, 10);
                    m_ConfBox.setHelpID(m_HelpBroker, m_HelpID);
                    m_ConfBox.setActionListener(defaultListener);
                    m_ConfBox.setVisible(true);
                }
                else {
                    m_ConfBox = new ConfirmationBox(m_Parent, titleStr,
                                                    m_Event.getDescription(),
                                                    18,
                                                    4, 10);
                    m_ConfBox.setActionListener(defaultListener);
                    m_ConfBox.setVisible(true);
                }
            }
        }

        // --------------------------------------------------------------------
        // Process methods
        // --------------------------------------------------------------------
        void notifyThread(boolean busy)
        {
            synchronized(m_EventQueue) {
                m_LogListenerBusy = busy;
                m_EventQueue.notifyAll();
            }
        }
    }

    // ======================================================================
    // Internal class
    // ======================================================================
    /**
     *  Internal class used to perform a retry action.  If the user selects
     *  the retry option in a message box, this class attempts to perform the
     *  flush() operation in the background, and puts the event back in the
     *  event queue if it fails.
     */
    class RetryActionDispatch implements ActionListener
    {
        ConfirmationBox m_ConfBox;
        DMVLogEvent m_Event;

        /**
         *  Constructor for the action dispatch.
         *
         *  @param  box                     - the confirmation box
         *  @param  event                   - the event being processed
         */
        public RetryActionDispatch(ConfirmationBox box, DMVLogEvent event)
        {
            m_ConfBox = box;
            m_Event = event;
        }

        /**
         *  Called if retry is selected.  Issue a flush to the node provider
         *  in a background thread.
         *
         *  @param  e                       - action event
         */
        public void actionPerformed(ActionEvent e)
        {
            new BackgroundTask(m_ConfBox) {
                    public void performOp()
                    {
                        try {   m_NodeProvider.flush();   }
                        
                        // if the flush failed, then put the original
                        // event in the queue again, so the user can retry.
                        catch (Exception exception) {
                            doDMVLog(m_Event);
                        }
                    }
                }.start();
        }
    }

}

// end MainLogListener.java
//
// --------------------------- End-of-File --------------------------
