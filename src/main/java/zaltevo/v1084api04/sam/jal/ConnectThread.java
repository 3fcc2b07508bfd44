/*
 * Opens a SYMbol API client connection on a separate thread so a caller can wait for it with a
 * time limit. The caller starts the thread and then calls waitForConnection, which polls a
 * completion flag every WAIT_TIME milliseconds under the object's lock. run stores any IOException
 * or RPCError for the waiter to rethrow, then calls connectionComplete. connectionComplete either
 * marks the connection complete or, if the waiter already timed out, closes the late connection.
 */
package zaltevo.v1084api04.sam.jal;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.symbol.SYMbolAPIClientV1;

import java.io.IOException;
import java.net.InetAddress;
import java.util.Date;

public class ConnectThread extends Thread {
    SYMbolServerAddress m_ServerAddress = null;
    SYMbolAPIClientV1 m_ManagementPath = null;
    /**
     * Poll interval in milliseconds; connectionComplete issues no notify, so the waiter sees
     * completion on its next wake-up, which comes after at most this long.
     */
    public static final int WAIT_TIME = 500;
    IOException m_IOException = null;
    RPCError m_RPCError = null;
    boolean m_TimeoutOccurred = false;
    boolean m_ConnectionIsComplete = false;
    Thread m_ParentThread = null;

    public ConnectThread(InetAddress addr, Thread parent){
        this(new SYMbolServerAddress(addr),parent);
    }

    public ConnectThread(SYMbolServerAddress serverAddr, Thread parent){
        m_ServerAddress = serverAddr;
        m_ParentThread = parent;
    }

    public void run() {
        try {
            m_ManagementPath = new SYMbolAPIClientV1(
                    m_ServerAddress.getInetAddress(),m_ServerAddress.getPort(),true);
        } catch (IOException ex){
            Trace.println(79, "ConnectThread run() caught IOException");
            m_IOException = ex;
        }
        catch(RPCError ex){
            Trace.println(79, "ConnectThread run() caught RPCError");
            m_RPCError = ex;
        }
        // This runs after success and after failure alike, so the waiter's loop also ends when an
        // error occurred.
        connectionComplete();
    }

    public synchronized SYMbolAPIClientV1 waitForConnection(long timeoutValue)
            throws RPCError, IOException{
        long currentDate = new Date().getTime();
        // For example, a timeoutValue of 2000 allows about four 500 ms waits before giving up, and
        // a zero or negative value skips the loop.
        long endDate = currentDate + timeoutValue;

        while(currentDate < endDate && m_ConnectionIsComplete == false){
            Trace.println(1,"ConnectThread - parent waiting for connection");
            try{
                wait(WAIT_TIME);
            } catch(InterruptedException ex){
                // An interrupt is only traced, and waiting continues until the deadline.
                Trace.println(1,"ConnectThread - waitForConnection was interrupted and an InterruptedException was caught");
            }
            if(m_ConnectionIsComplete == true){
                Trace.println(1,"ConnectThread - breaking out of waitForConnection - connectionComplete() completed");
                break;
            }
            else if(m_IOException != null){
                throw m_IOException;
            }
            else if(m_RPCError != null){
                throw m_RPCError;
            }

            currentDate = new Date().getTime();
        }

        // Errors are checked before the completion flag, so a failed connect is rethrown even
        // though connectionComplete set the flag.
        if(m_IOException != null){
            throw m_IOException;
        }
        if(m_RPCError != null){
            throw m_RPCError;
        }
        if(m_ConnectionIsComplete == false){
            Trace.println(1,"ConnectThread - wait exceeded timeout value without connection. timeout value was : "+timeoutValue);
            // This flag makes a connection that finishes later close itself instead of being
            // handed over.
            m_TimeoutOccurred = true;
            return null;
        }
        return m_ManagementPath;
    }

    private synchronized void connectionComplete(){
        if(m_TimeoutOccurred == true){
            Trace.println(1,"ConnectThread - connectionComplete saw timeoutOccurred.");
            if(m_ManagementPath != null){
                Trace.println(1,"ConnectThread - connectionComplete closing ManagementPath.");
                try{
                    m_ManagementPath.close();
                } catch(IOException ex){
                    // ignored, the connection is abandoned anyway
                }
            }
        }
        else{
            m_ConnectionIsComplete = true;
        }
    }
}
