/*
 * Logs device-management events to the system log as errors, one at a time and off the caller's
 * thread. doDMVLog appends each event to a shared queue and wakes the PMLogAgent thread. The agent
 * takes the oldest event, marks itself busy and hands the event to a new PMLogTask thread. That
 * task turns the event's error code into a message, writes it at LOG_ERR and then clears the busy
 * flag, which lets the agent take the next event. shutdown detaches the listener from both of its
 * sources and wakes the agent so it can exit.
 */
package zaltevo.dmv.pm;

import zaltevo.dmv.AlertManager;
import zaltevo.dmv.DMVLogEvent;
import zaltevo.dmv.DMVLogListener;
import zaltevo.dmv.internal.NodeProvider;
import zaltevo.shared.SystemLogger;

import java.util.Vector;

public class PMLogListener implements DMVLogListener {

    private PMLogAgent      m_PMLogAgent;
    /**
     * Holds events in arrival order; its monitor also guards the busy and shutdown flags, and it
     * is the object every thread here waits on or notifies.
     */
    private Vector          m_EventQueue;
    private NodeProvider    m_NodeProvider;
    private AlertManager    m_AlertManager;
    private SystemLogger    m_SystemLogger;
    private boolean         m_IsShutdownRequested = false;

    public PMLogListener(NodeProvider nodeProvider, 
                         AlertManager alertMgr,
                         SystemLogger sysLogger)
    {
        m_NodeProvider  = nodeProvider;
        m_AlertManager  = alertMgr;
        m_SystemLogger  = sysLogger;
        m_EventQueue    = new Vector(0);
        m_PMLogAgent    = new PMLogAgent();

        // The agent runs from construction on, so events delivered right after the constructor
        // returns are still picked up.
        m_PMLogAgent.start();
    }

    // DMVLogListener interface
    @Override
    public void doDMVLog(DMVLogEvent event)
    {
        // notify must be called while holding the queue's monitor; it lets the agent leave its
        // wait once the event is in.
        synchronized (m_EventQueue)
        {
            m_EventQueue.addElement(event);
            m_EventQueue.notify();
        }
    }

    /**
     * Cleanly shutdown the PMLogListener.  Clean up all data
     * structures and return.
     */
    public void shutdown()
    {
        // Remove PMLogListener from listener lists
        m_NodeProvider.removeDMVLogListener(this);
        m_AlertManager.removeDMVLogListener(this);

        synchronized (m_EventQueue)
        {
            // The flag is set under the monitor and followed by notify because the agent checks it
            // only after a wait returns.
            m_IsShutdownRequested = true;
            m_EventQueue.notify();
        }
    }

    private class PMLogAgent extends Thread
    {
        /**
         * True from the moment an event is taken until its task calls notifyThread(false), so at
         * most one task logs at a time.
         */
        private boolean    m_LogListenerBusy = false;

        public PMLogAgent ()
        {
            super("PMLogAgent");
        }

        @Override
        public void run()
        {
            DMVLogEvent event = null;
            while (true)
            {
                PMLogTask logTask = null;
                synchronized (m_EventQueue)
                {
                    // Interrupts are ignored and the condition is checked again, so only a queued
                    // event with no task running, or shutdown, ends the wait.
                    while (m_EventQueue.isEmpty() || m_LogListenerBusy)
                    {
                        try
                        {
                            m_EventQueue.wait();
                        }
                        catch (InterruptedException e) 
                        {
                        }

                        if (m_IsShutdownRequested)
                        {
                            break;
                        }
                    }

                    // After a shutdown break the agent exits only if the queue is empty; otherwise
                    // it goes on to take the next event.
                    if (m_EventQueue.isEmpty())
                    {
                        return;
                    }

                    // pop off the first event ...
                    event = (DMVLogEvent)m_EventQueue.firstElement();
                    m_EventQueue.removeElementAt(0);
                    // trimToSize lowers the capacity to the current size, so the queue's storage
                    // shrinks again as it drains.
                    m_EventQueue.trimToSize();

                    m_LogListenerBusy = true;
                }

                // The task thread starts after the monitor is released, so callers of doDMVLog are
                // not held up while it starts.
                logTask = new PMLogTask(event);
                logTask.start();
            }
        }

        private class PMLogTask extends Thread
        {
            DMVLogEvent m_Event;

            public PMLogTask(DMVLogEvent event)
            {
                m_Event = event;
            }

            @Override
            public void run()
            {
                String              errStr  = new String();

                // Only code 0 logs the event's own description; a code with no case, such as 7,
                // falls to default and logs the unexpected-event message.
                switch (m_Event.getErrorCode())
                {
                    case 0:
                        errStr = m_Event.getDescription();
                        break;
                    case 3:
                        errStr = Resource.getString("PM_MAIL_SERVER_ERROR");
                        break;
                    case 4:
                        errStr = Resource.getString("PM_SNMP_SOCKET_ERROR");
                        break;
                    case 5:
                        errStr = Resource.getString("PM_SNMP_SEND_IOERROR");
                        break;
                    case 6:
                        errStr = Resource.getString("PM_SMTP_TRANSPORT_ERROR");
                        break;
                    case 8:
                        errStr = Resource.getString("PM_SNMP_UNKNOWNHOST_ERROR");
                        break;
                    case 9:
                        errStr = Resource.getString("PM_ALERT_CONVERSION_ENCODE_ERROR");
                        break;
                    case 10:
                        errStr = Resource.getString("PM_SMTP_SOCKET_ERROR");
                        break;
                    case 11:
                        errStr = Resource.getString("PM_SMTP_STREAM_ERROR");
                        break;
                    case 12:
                        errStr = Resource.getString("PM_SMTP_NOSENDER_ERROR");
                        break;
                    case 13:
                        errStr = Resource.getString("PM_SMTP_TIMEOUT_ERROR");
                        break;
                    case 14:
                        errStr = Resource.getString("PM_SMTP_UNKNOWNCMD_ERROR");
                        break;
                    default:
                        errStr = Resource.getString("PM_UNEXPECTED_LOG_EVENT_ERROR");
                        break;
                }

                m_SystemLogger.log(errStr, SystemLogger.LOG_ERR);
                // Clearing busy only after the message is written keeps messages in queue order;
                // notifyAll wakes the agent waiting on the queue.
                notifyThread(false);
            }

            void notifyThread(boolean busy)
            {
                synchronized (m_EventQueue)
                {
                    m_LogListenerBusy = busy;
                    m_EventQueue.notifyAll();
                }
            }
        }
    }
}
