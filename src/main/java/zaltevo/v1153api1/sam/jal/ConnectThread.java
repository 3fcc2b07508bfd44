package zaltevo.v1153api1.sam.jal;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.symbol.SYMbolAPIClientV1;

import java.io.IOException;
import java.net.InetAddress;
import java.util.Date;

/**
 * Used to make SYMbolAPIClientV1 connections. If the connect operation does not
 * complete in a specified timeout interval, waitForConnection returns null.
 */
public class ConnectThread extends Thread
{
    public static final int WAIT_TIME = 500;

    // The server address of the controller we are trying to connect to.
    SYMbolServerAddress m_ServerAddress = null;

    // The ManagementPath that we are trying to create
    SYMbolAPIClientV1 m_ManagementPath = null;

    // If set, an IOException occurred while we were trying to connect.
    IOException m_IOException = null;
    
    // If set, an RPCError occurred while we were trying to connect
    RPCError m_RPCError = null;

    // If set, the application doesn't care if this connect succeeds. After
    // the timeout expires, we will close the ManagementPath when this
    // connect completes
    boolean m_TimeoutOccurred = false;

    // Set to true when the connect thread is complete. This is either after we successfully
    // connect or an exception occurs.
    boolean m_ConnectionIsComplete = false;

    // The thread that started this connect.
    Thread m_ParentThread = null;

    public ConnectThread(InetAddress inetAddress, Thread parentThread)
    {
        this(new SYMbolServerAddress(inetAddress), parentThread);
    }

    public ConnectThread(SYMbolServerAddress serverAddress, Thread parentThread)
    {
        m_ServerAddress = serverAddress;
        m_ParentThread = parentThread;
    }

    @Override
    public void run()
    {        
        try {
            m_ManagementPath = new SYMbolAPIClientV1(
                    m_ServerAddress.getInetAddress(), m_ServerAddress.getPort(), true,
                    System.getProperty("zaltevo.http.client.type", ""));
        }
        catch(IOException e)
        {
            Trace.println(79, "ConnectThread run() caught IOException");
            m_IOException = e;
        }
        catch(RPCError e)
        {
	    	Trace.println(79, "ConnectThread run() caught RPCError");
            m_RPCError = e;
        }
        connectionComplete();
    }

    // Waits until we have an open ManagementPath object or a timeout occurs.
    //
    public synchronized SYMbolAPIClientV1 waitForConnection(long timeout) throws RPCError, IOException
    {                      
        long connectStartTime = new Date().getTime();
        long connectEndTime = connectStartTime + timeout;
        long currentTime = connectStartTime;
        long originalTimeOut = timeout;

        // Wait in steps of WAIT_TIME until we are timed out or the method
        // connectionComplete() has been completed by the thread.
        //
        while ((currentTime < connectEndTime) && ! m_ConnectionIsComplete)
        {
            Trace.println(1, "ConnectThread - parent waiting for connection");

            try
            {
                wait(WAIT_TIME);
            }
            catch(java.lang.InterruptedException ex)
            {
                Trace.println(1, "ConnectThread - waitForConnection was interrupted and an InterruptedException was caught");
            }
            if(m_ConnectionIsComplete)
            {
                Trace.println(1, "ConnectThread - breaking out of waitForConnection - connectionComplete() completed");
                break;
            }
            // run() can set these objects so be sure to see them after a wake up
            if(m_IOException != null)
            {
                throw m_IOException;
            }
            if(m_RPCError != null)
            {
                throw m_RPCError;
            }
            currentTime = new Date().getTime();
            timeout = connectEndTime - currentTime;
        }

        // It is possible that the connection was establish
        // or an error occured just as the wake up occured.
        //
        if(m_IOException != null)
        {
            throw m_IOException;
        }
        if(m_RPCError != null)
        {
            throw m_RPCError;
        }

        if (!m_ConnectionIsComplete)
        {
            Trace.println(1, "ConnectThread - wait exceeded timeout value without connection. timeout value was : " + originalTimeOut);
            m_TimeoutOccurred = true;
            // Current connection attempt failed
            return null;
        }

        return m_ManagementPath;
    }

    // Sets a state variable indicating that the connection is either successful
    // or a failure has occurred. This also allows cleanup in the case of the connector's
    // timeout expiring.
    //
    private synchronized void connectionComplete()
    {
        if (m_TimeoutOccurred)
        {
            Trace.println(1, "ConnectThread - connectionComplete saw timeoutOccurred.");
            if (m_ManagementPath != null)
            {
                Trace.println(1, "ConnectThread - connectionComplete closing ManagementPath.");
                try {m_ManagementPath.close();} catch(IOException e) {}
            }
        }
        else
        {
            m_ConnectionIsComplete = true;
        }
    }
}
