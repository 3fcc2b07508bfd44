/*
 * Opens a SYMbolAPIClientV1 connection on its own thread so the caller can bound how long it
 * waits. The caller starts the thread, then calls waitForConnection, which waits on this object's
 * monitor in WAIT_TIME steps until run has finished, an error is recorded or time runs out.
 * Connect errors are stored in fields and rethrown to the waiting caller. If the caller gives up
 * first, m_TimeoutOccurred is set, and the later connectionComplete closes the new client instead
 * of marking completion.
 */
package zaltevo.dmv.internal;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.symbol.SYMbolAPIClientV1;
import zaltevo.v1153api1.symbol.SYMbolAPIConstants;

import java.io.IOException;
import java.net.InetAddress;
import java.util.Date;

public class SYMbolConnectThread extends Thread
{
    /**
     * Written by run on this thread and read by the caller in waitForConnection.
     */
    InetAddress m_InetAddress            = null;
    SYMbolAPIClientV1 m_SYMbolClient     = null;
    IOException m_IOException    = null;
    RPCError m_RPCError          = null;
    boolean m_TimeoutOccurred    = false;
    boolean m_ConnectionIsComplete  = false;
    
    Thread m_ParentThread        = null;
    
    /**
     * Length of each poll in milliseconds. A whole step is always waited, so the total wait can
     * exceed the requested timeout.
     */
    public static final int WAIT_TIME = 500;
    
    public SYMbolConnectThread(InetAddress inetAddress, Thread parentThread)
    {
        m_InetAddress = inetAddress;
        m_ParentThread = parentThread;
    }
    /**
     * The constructor call blocks until connected. An IOException or RPCError is stored rather
     * than thrown, and connectionComplete runs after either outcome. The client type comes from
     * the zaltevo.http.client.type property, defaulting to an empty string.
     */
    public void run()
    {
        try
        {
            m_SYMbolClient = new SYMbolAPIClientV1(m_InetAddress, SYMbolAPIConstants.PORT, true,
                            System.getProperty("zaltevo.http.client.type", ""));
        }
        catch(IOException e)
        {
            Trace.println(79, "SYMbolConnectThread  run() caught IOException");
            Trace.printStackTrace(79, e);
            m_IOException = e;
        }
        catch(RPCError e)
        {
            Trace.println(79, "SYMbolConnectThread  run() caught RPCError");
            Trace.printStackTrace(79, e);
            m_RPCError = e;
        }
        connectionComplete();
    }
    
    /**
     * wait releases the monitor, which lets connectionComplete run between polls. Example with
     * timeout 1200: polls end at 500, 1000 and 1500 ms, so the wait can last up to 1500 ms. A
     * timeout of 0 or less skips the loop entirely.
     */
    public synchronized SYMbolAPIClientV1 waitForConnection(long timeout) throws RPCError, IOException
    {
        long startTime = new Date().getTime();
        long endTime = startTime + timeout;
        long currentTime = startTime;
        while( currentTime < endTime && !m_ConnectionIsComplete)
        {
            Trace.println(19, "SYMbolConnectThread   - parent waiting for connection");
            try
            {
                wait(WAIT_TIME);
            }
            catch(InterruptedException e)
            {
                Trace.println(19, "SYMbolConnectThread   - waitForConnection was interrupted and an InterruptedException was caught");
                // no problem
            }
            if(m_ConnectionIsComplete)
            {
                Trace.println(19, "SYMbolConnectThread   - breaking out of waitForConnection - connectionComplete() completed");
                break;
            }
            if(m_IOException != null)
            {
                throw m_IOException;
            }
            if(m_RPCError != null)
            {
                throw m_RPCError;
            }
            currentTime = new Date().getTime();
            // Recomputed only so the trace message below reports the remaining time.
            timeout = endTime - currentTime;
        }
        if(m_IOException != null)
        {
            throw m_IOException;
        }
        if(m_RPCError != null)
        {
            throw m_RPCError;
        }
        // Setting the flag while holding the monitor means connectionComplete has either already
        // run, so this branch is skipped, or will run later, see the flag and close the client.
        if(!m_ConnectionIsComplete)
        {
            Trace.println(19, "SYMbolConnectThread   - wait exceeded timeout value without connection. timeout value was : " +  timeout);
            // nothing returned
            m_TimeoutOccurred = true;
            return null;
        }
        return m_SYMbolClient;
    }
    
    /**
     * Synchronized with waitForConnection, so deciding between marking completion and closing a
     * late client cannot interleave with the timeout decision. An IOException from close is
     * ignored.
     */
    private synchronized void connectionComplete()
    {
        // check to see if timeout occurred. If so, close the client connection
        if(m_TimeoutOccurred)
        {
            Trace.println(19, "SYMbolConnectThread   - connectionComplete saw timeoutOccurred.");
            if(m_SYMbolClient != null)
            {
                Trace.println(19, "SYMbolConnectThread   - connectionComplete closing SYMbolClient.");
                try
                {
                    m_SYMbolClient.close();
                }
                catch(IOException e)
                {
                    // ignored
                }
            }
        }
        else
            m_ConnectionIsComplete = true;
    }
    
    
}
