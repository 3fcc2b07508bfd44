package zaltevo.v1130api31.jrpc;

import zaltevo.trace.Trace;

import java.io.IOException;
import java.net.BindException;
import java.net.DatagramSocket;
import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Creates a Broadcast client that send RPC calls to server address contained in
 * m_ServerAddresses. These addresses can be set using the setAddresses or
 * setAddress functions. If neither of these is called, the default will be to
 * call 255.255.255.255. Call functions are not available for broadcast
 * client. RPC Replies are handled with an RPCBroadcastReplyHandler
 * 
 * Channels bound to an IPv6 address send their first call to the link-local
 * all nodes multicast group (FF02::1).
 */

public class RPCClientBroadcast extends RPCClientGeneric
{
    private static final int DEFAULT_TIMEOUT = 25;

    private static final long DELAY_BETWEEN_BROADCAST = 1500L;

    private static final String LINK_LOCAL_ALL_NODES = "FF02::1";

    private static int m_ThreadCounter = 0;

    private long m_Timeout = DEFAULT_TIMEOUT * 1000L;

    private InetAddress[] m_ServerAddresses;

    private int m_ServerPort;

    private UDPChannel[] m_AllChannels = null;

    private int m_Xid;

    private Vector m_Exceptions = null;

    /**
     * Creates an ONC/RPC broadcast client on the UDP transport. Broadcast calls
     * are sent on all network interfaces.
     * 
     * @param prog
     *            ONC/RPC program number to use in broadcasts
     * @param vers
     *            ONC/RPC program version to use in broadcasts
     * @param port
     *            UDP port to broadcast to
     */

    public RPCClientBroadcast(int prog, int vers, int port) throws RPCError, java.io.IOException
    {
        super(prog, vers);

        Enumeration allNetWorkInterfaces = null;
        Enumeration inetAddressEnumeration = null;
        Vector localInetAddress = new Vector();
        ArrayList channelArray = new ArrayList();

        try
        {
            allNetWorkInterfaces = NetworkInterface.getNetworkInterfaces();
        }
        catch (SocketException exception)
        {
            Trace.printStackTrace(79, exception);
            throw (exception);
        }

        while (allNetWorkInterfaces.hasMoreElements())
        {
            inetAddressEnumeration = ((NetworkInterface)allNetWorkInterfaces.nextElement()).getInetAddresses();
            while (inetAddressEnumeration.hasMoreElements())
            {
                InetAddress inetAddress = (InetAddress)inetAddressEnumeration.nextElement();
                if (inetAddress instanceof Inet6Address )
                {
                    if (Trace.isTracing(38))
                        Trace.println(38, " Inet6Address, " + inetAddress.toString());
                    if( ((Inet6Address)inetAddress).isLinkLocalAddress() 
                            && !((Inet6Address)inetAddress).isLoopbackAddress() )
                    {
                        localInetAddress.add(inetAddress);
                    }
                }
                else if (inetAddress instanceof Inet4Address )
                {
                    if(!inetAddress.isLoopbackAddress())
                    {
                        if (Trace.isTracing(38))
                            Trace.println(38, " Inet4Address, " + inetAddress.toString());
                        localInetAddress.add(inetAddress);
                    }
                }
                else
                {
                    if (Trace.isTracing(79))
                        Trace.println(79, " There is an unknown inetAddress format."  + inetAddress.toString());
                }
            }
        }

        InetAddress[] hostAddresses = new InetAddress[localInetAddress.size()];
        localInetAddress.copyInto(hostAddresses);
        m_Xid = getNextXid();
        m_ServerPort = port;

        if (hostAddresses.length == 1)
        {
            m_AllChannels = new UDPChannel[hostAddresses.length];
            m_AllChannels[0] = new UDPChannel(new DatagramSocket());
        }
        else
        {
            for (int i = 0; i < hostAddresses.length; i++)
            {
                try
                {
                    channelArray.add(new UDPChannel(new DatagramSocket(0, hostAddresses[i])));
                }
                catch (BindException e)
                {
                    // Addresses that cannot be bound are skipped
                    if (Trace.isTracing(38))
                    {
                        Trace.printStackTrace(38, e);
                        Trace.println(38,
                                " Can not construct DatagramSocket with host: " + hostAddresses[i]);
                    }
                }
            }
            m_AllChannels = (UDPChannel[])channelArray.toArray(new UDPChannel[channelArray.size()]);
        }

        m_ServerAddresses = new InetAddress[1];
        m_ServerAddresses[0] = InetAddress.getByName("255.255.255.255");
    }

    protected void finalize() throws Throwable
    {
        if (m_AllChannels != null)
        {
            for (int i = 0; i < m_AllChannels.length; i++)
            {
                if (m_AllChannels[i] != null)
                {
                    m_AllChannels[i].close();
                }
            }
        }
    }

    /**
     * Sets the address that calls will be sent to
     */
    public void setAddress(InetAddress address)
    {
        m_ServerAddresses = new InetAddress[1];
        m_ServerAddresses[0] = address;
    }

    /**
     * Sets the addresses that calls will be sent to
     */
    public void setAddresses(InetAddress[] addresses)
    {
        m_ServerAddresses = addresses;
    }

    /**
     * Sets the number of seconds calls will block before timing out
     */
    public void setTimeout(int seconds) throws java.io.IOException
    {
        m_Timeout = seconds * 1000;
        if (seconds == 0)
        {
            for (int i = 0; i < m_AllChannels.length; i++)
                m_AllChannels[i].setTimeout(0);
        }
    }

    /**
     * @throws java.io.IOException
     */
    public void close() throws java.io.IOException
    {
        for (int i = 0; i < m_AllChannels.length; i++)
        {
            try
            {
                m_AllChannels[i].close();
                m_AllChannels[i] = null;
            }
            catch (Exception e)
            {
                Trace.printStackTrace(79, e);
            }
        }
        m_AllChannels = null;
    }

    /**
     * Reports the raw socket's local address.
     * 
     * @return the raw socket's local address.
     */
    @Override
    public InetAddress getLocalAddress()
    {
        return m_AllChannels[0].getLocalAddress();
    }

    /*
     * Not supported by the broadcast client
     */
    public XDRMessageIOV transact(XDRMessageIOV callMsg, int xid) throws RPCError, java.io.IOException
    {
        throw new RPCError("INTERNAL_ERROR");
    }

    /*
     * Sends broadcast requests
     */
    public synchronized void broadcast(int proc, XDRType arg, XDRType result, RPCBroadcastReplyHandler handler)
            throws RPCError, java.io.IOException
    {

        BroadcastOnSocket[] broadcastTasks = null;
        Thread[] broadcastThreads = null;
        String threadName = null;

        m_Exceptions = new Vector();

        /*
         * With a single channel the broadcast runs on the calling thread and
         * its first send error is rethrown; otherwise each channel gets its
         * own thread.
         */
        if (m_AllChannels.length == 1)
        {
            broadcastTasks = new BroadcastOnSocket[1];
            broadcastTasks[0] = new BroadcastOnSocket(m_AllChannels[0], proc, arg, result, handler);
            broadcastTasks[0].run();

            if (!m_Exceptions.isEmpty())
            {
                if (m_Exceptions.firstElement() instanceof java.io.IOException)
                    throw (java.io.IOException)m_Exceptions.firstElement();
                else if (m_Exceptions.firstElement() instanceof RPCError)
                    throw (RPCError)m_Exceptions.firstElement();
            }
        }
        else
        {
            broadcastTasks = new BroadcastOnSocket[m_AllChannels.length];
            broadcastThreads = new Thread[m_AllChannels.length];

            for (int i = 0; i < m_AllChannels.length; i++)
            {
                broadcastTasks[i] = new BroadcastOnSocket(m_AllChannels[i], proc, arg, result, handler);
                threadName = this.getClass().getName() + "_" + m_ThreadCounter;
                broadcastThreads[i] = new Thread((Runnable)broadcastTasks[i], threadName);
                m_ThreadCounter++;
                broadcastThreads[i].start();

                if (i < (m_AllChannels.length - 1))
                {
                    try
                    {
                        Thread.currentThread();
                        Thread.sleep(DELAY_BETWEEN_BROADCAST);
                    }
                    catch (InterruptedException ite)
                    {
                        Trace.printStackTrace(79, ite);
                    }
                }
            }

            for (int i = 0; i < m_AllChannels.length; i++)
            {
                try
                {
                    broadcastThreads[i].join();
                }
                catch (InterruptedException ire)
                {
                    Trace.printStackTrace(79, ire);
                }
            }
        }
    }

    /**
     * Broadcasts the call and catches all the replies.
     * Each instance of this class executes a broadcast over one UdpChannel.
     */
    class BroadcastOnSocket implements Runnable
    {
        private UDPChannel m_UdpChannel;

        private RPCBroadcastReplyHandler m_Handler;

        private XDRType m_Arg;

        private XDRType m_Result;

        private int m_Proc;

        /**
         * Constructor to create a broadcast task
         * 
         * @param udpChannel socket to send on
         * @param proc procedure number to call
         * @param arg that will be sent to remote host
         * @param result storage location for reply that will be sent from
         *            remote host
         * @param handler object that will process the results when the reply
         *            comes from each remote host
         */
        BroadcastOnSocket(UDPChannel udpChannel, int proc, XDRType arg, XDRType result,
                RPCBroadcastReplyHandler handler)
        {
            this.m_UdpChannel = udpChannel;
            this.m_Handler = handler;
            this.m_Arg = arg;
            this.m_Result = result;
            this.m_Proc = proc;
        }

        public void run()
        {
            boolean done = false;
            XDRMessageIOV callMsg = null;
            UDPMessageBundle outBundle = null;
            UDPMessageBundle inBundle = null;

            try
            {
                callMsg = buildRequestMsg(m_Proc, m_Xid, m_Arg);
            }
            catch (RPCError e)
            {
                m_Exceptions.addElement(e);
                return;
            }

            for (int i = 0; i < m_ServerAddresses.length; i++)
            {
                Trace.printf(4, "Sending RPC broadcast to %o\n", m_ServerAddresses[i]);
                try
                {
                    if ((m_UdpChannel.getLocalAddress() instanceof java.net.Inet6Address) && (i == 0))
                    {
                        if (Trace.isTracing(38))
                            Trace.println(38, " Send through Inet6Address, " + m_UdpChannel.getLocalAddress().toString());
                        outBundle = new UDPMessageBundle(callMsg, (Inet6Address.getByName(LINK_LOCAL_ALL_NODES)),
                                m_ServerPort);
                        m_UdpChannel.sendMsg(outBundle);
                    }
                    else
                    {
                        if (Trace.isTracing(38))
                            Trace.println(38, " Send through Inet4Address, " + m_UdpChannel.getLocalAddress().toString());
                        outBundle = new UDPMessageBundle(callMsg, m_ServerAddresses[i], m_ServerPort);
                        m_UdpChannel.sendMsg(outBundle);
                    }
                }
                catch (java.lang.Exception ioe)
                {
                    m_Exceptions.addElement(ioe);
                    return;
                }
            }

            Date startTime = new Date();
            while (!done)
            {
                if (m_Timeout > 0)
                {
                    Date nowTime = new Date();
                    long timeWaited = nowTime.getTime() - startTime.getTime();
                    if (timeWaited > m_Timeout)
                    {
                        done = true;
                    }
                    else
                    {
                        try
                        {
                            m_UdpChannel.setTimeout((int)(m_Timeout - timeWaited) + 1);
                        }
                        catch (java.io.IOException ioe)
                        {
                            Trace.printStackTrace(79, ioe);
                        }
                    }
                }

                if (!done)
                {
                    try
                    {
                        inBundle = m_UdpChannel.receiveMsg();
                        Trace.printf(4, "Broadcast reply from %o\n", inBundle.getAddress());

                        synchronized (m_Result)
                        {
                            processReplyMsg(inBundle.getMsg(), m_Xid, m_Result);
                            m_Handler.processReply(inBundle.getAddress(), m_Result);
                        }
                    }
                    catch (Exception ex)
                    {
                        Trace.printStackTrace(79, ex);
                    }
                }
            }
        }

    }

    /**
     * @see zaltevo.v1130api31.jrpc.RPCClientGeneric#getDestinationIP()
     */
    public InetAddress getDestinationIP()
    {
        return null;
    }
}
