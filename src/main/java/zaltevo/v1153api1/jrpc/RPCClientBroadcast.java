/*
 * Sends one RPC call over UDP from every usable local address and passes each reply to a caller's
 * handler until a timeout runs out. The constructor opens one UDPChannel per non-loopback IPv4
 * address and per non-loopback link-local IPv6 address. When exactly one such address exists, it
 * opens a single unbound socket instead. The default target is 255.255.255.255. broadcast runs one
 * BroadcastOnSocket task per channel: inline for a single channel, otherwise on threads started
 * 1.5 s apart. All tasks share m_Xid, m_ServerAddresses, m_Timeout and m_Exceptions, and broadcast
 * rethrows the first recorded failure after they finish. transact always throws, so calls go only
 * through broadcast.
 */
package zaltevo.v1153api1.jrpc;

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

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RPCClientBroadcast extends RPCClientGeneric {
    private static final Logger logger = LoggerFactory.getLogger(RPCClientBroadcast.class);
    /**
     * Seconds; multiplied by 1000 for m_Timeout.
     */
    private static final int DEFAULT_TIMEOUT          = 25;  /* seconds */
    /**
     * Pause between starting successive per-channel threads in broadcast.
     */
    private static final long DELAY_BETWEEN_BROADCAST  = 1500; /* in milliseconds */
    /**
     * IPv6 link-local all-nodes multicast group, used for the first send of an IPv6 channel.
     */
    private static final String LINK_LOCAL_ALL_NODES = "FF02::1";

    /**
     * Shared by all instances; only gives each broadcast thread a distinct name suffix.
     */
    private static int m_ThreadCounter = 0;
    /**
     * Milliseconds, 25 * 1000 = 25000 by default; the receive loop measures its deadline against
     * it, and zero skips the deadline check.
     */
    private long m_Timeout            = DEFAULT_TIMEOUT * 1000;
    private InetAddress[] m_ServerAddresses;
    private int m_ServerPort;
    private UDPChannel[] m_AllChannels = null;
    /**
     * Taken once here and reused by every broadcast of this instance, both to build the request
     * and to check each reply.
     */
    private int m_Xid;
    /**
     * Replaced at the start of each broadcast; Vector's methods are synchronized, so tasks on
     * several threads can add to it.
     */
    private Vector<Exception> m_Exceptions = null;
    public RPCClientBroadcast(int prog, int vers, int port) throws IOException {
        super(prog, vers);

        Enumeration<NetworkInterface> allNetWorkInterfaces = null;
        Enumeration<InetAddress> inetAddressEnumeration = null;
        NetworkInterface nif;
        InetAddress inetAddress;
        Vector<InetAddress> localInetAddress = new Vector<InetAddress>();
        ArrayList<UDPChannel> channelArray = new ArrayList<UDPChannel>();
        InetAddress[] hostAddresses;
        try {
            allNetWorkInterfaces = NetworkInterface.getNetworkInterfaces();
        } catch (SocketException exception) {
            logger.error("Error fetching network interfaces", exception);
            // Rethrown so construction fails when interfaces cannot be listed.
            throw exception;
        }
        while (allNetWorkInterfaces.hasMoreElements()) {
            nif = allNetWorkInterfaces.nextElement();
            inetAddressEnumeration = nif.getInetAddresses();
            while (inetAddressEnumeration.hasMoreElements()) {
                inetAddress = inetAddressEnumeration.nextElement();
                if (inetAddress instanceof Inet6Address) {
                    logger.info("Inet6Address, {}", inetAddress.toString());
                    // Only link-local IPv6 addresses are kept, and loopback is excluded.
                    if (((Inet6Address) inetAddress).isLinkLocalAddress() && !((Inet6Address) inetAddress).isLoopbackAddress())
                        localInetAddress.add(inetAddress);
                } else if (inetAddress instanceof Inet4Address) {
                    if (!inetAddress.isLoopbackAddress()) {
                        logger.info("Inet4Address, {}", inetAddress.toString());
                        localInetAddress.add(inetAddress);
                    }
                } else {
                    logger.error("There is an unknown inetAddress format. {}", inetAddress.toString());
                }
            }

        }
        hostAddresses = new InetAddress[localInetAddress.size()];
        localInetAddress.copyInto(hostAddresses);

        m_Xid = getNextXid();
        m_ServerPort = port;
        // With one local address, the socket uses the wildcard address and any port. With more,
        // each socket binds to its own address on an ephemeral port (0), so each send leaves
        // through that address.
        if (hostAddresses.length == 1) {
            m_AllChannels = new UDPChannel[hostAddresses.length];
            m_AllChannels[0] = new UDPChannel(new DatagramSocket());

        } else {
            for (int i = 0; i < hostAddresses.length; i++) {
                try {
                    channelArray.add(new UDPChannel(new DatagramSocket(0, hostAddresses[i])));
                } catch (BindException e) {
                    logger.error("Can not construct DatagramSocket with host: {}", hostAddresses[i], e);
                }
            }
            m_AllChannels = channelArray.toArray(new UDPChannel[channelArray.size()]);
        }
        // Default target until setAddress or setAddresses replaces it.
        m_ServerAddresses = new InetAddress[1];
        m_ServerAddresses[0] = InetAddress.getByName("255.255.255.255");
    }

    /**
     * Closes any channels still open if close was never called before collection.
     */
    protected void finalize() throws Throwable {
        try  {
            //Destructor
            if (m_AllChannels != null) {
                for (int i = 0; i < m_AllChannels.length; i++) {
                    if (m_AllChannels[i] != null) {
                        m_AllChannels[i].close();
                    }
                }
            }

        }
        finally {
            super.finalize();
        }
    }

    public void setAddress(InetAddress address) {
        m_ServerAddresses = new InetAddress[1];
        m_ServerAddresses[0] = address;
    }

    /**
     * The array is stored without copying; each task sends one message per entry.
     */
    public void setAddresses(InetAddress[] addresses) {
        m_ServerAddresses = addresses;
    }

    /**
     * Only zero is pushed to the channels at once; other values just update m_Timeout, which the
     * receive loop turns into per-receive channel timeouts.
     */
    public void setTimeout(int seconds) throws IOException {
        m_Timeout = seconds*1000;

        if (seconds==0){
            for (int i = 0; i < m_AllChannels.length; i++) {
            m_AllChannels[i].setTimeout(0);
            }
        }
    }

    /**
     * A failing channel is logged and the rest are still closed; afterwards m_AllChannels is null,
     * so broadcast, setTimeout and getLocalAddress throw NullPointerException.
     */
    public void close() throws IOException {
        for (int i = 0; i < m_AllChannels.length; i++) {
            try {
                m_AllChannels[i].close();
                m_AllChannels[i]=null;
            } catch (Exception e) {
                logger.warn("Error closing channel", e);
            }
        }

        m_AllChannels = null;
    }

    public InetAddress getLocalAddress() {
        // Uses the first channel, so this throws ArrayIndexOutOfBoundsException when no channel
        // could be opened.
        return m_AllChannels[0].getLocalAddress();
    }

    public XDRMessageIOV transact(XDRMessageIOV callMsg, int xid) throws RPCError, IOException {
            // Always throws; this client only supports the multi-reply path in broadcast.
            throw new RPCError("INTERNAL_ERROR");
    }

    /**
     * synchronized, so an overlapping broadcast on the same instance cannot replace m_Exceptions
     * while tasks still write to it. Only the first recorded exception is rethrown, and only if it
     * is an IOException or RPCError; any other type ends the call quietly.
     */
    public synchronized void broadcast(int proc, XDRType arg, XDRType result, RPCBroadcastReplyHandler handler)
            throws RPCError, IOException
    {
        BroadcastOnSocket[] broadcastTasks = null;
        Thread[] broadcastThreads = null;
        String threadName=null;
        m_Exceptions = new Vector<Exception>();

        // A single channel runs on the caller's thread, with no extra thread and no start delay.
        if (m_AllChannels.length == 1) {
            broadcastTasks = new BroadcastOnSocket[1];
            broadcastTasks[0] = new BroadcastOnSocket(m_AllChannels[0], proc, arg, result, handler);
            broadcastTasks[0].run();
            if (!m_Exceptions.isEmpty()) {
                if (m_Exceptions.firstElement() instanceof IOException) {
                    throw (IOException) m_Exceptions.firstElement();
                } else if (m_Exceptions.firstElement() instanceof RPCError) {
                    throw (RPCError) m_Exceptions.firstElement();
                }
            }
        } else {
            broadcastTasks = new BroadcastOnSocket[m_AllChannels.length];
            broadcastThreads = new Thread[m_AllChannels.length];
            for (int i = 0; i < m_AllChannels.length; i++) {
                broadcastTasks[i] = new BroadcastOnSocket(m_AllChannels[i], proc, arg, result, handler);
                threadName = this.getClass().getName() + "_" + m_ThreadCounter;
                broadcastThreads[i] = new Thread(broadcastTasks[i], threadName);
                m_ThreadCounter++;
                broadcastThreads[i].start();
                // Sleeps only between starts: with three channels, the threads start at about 0,
                // 1.5 and 3 s.
                if (i < (m_AllChannels.length - 1)) {
                    try {
                        Thread.sleep(DELAY_BETWEEN_BROADCAST);
                    } catch (InterruptedException ite) {
                        // The interrupt is logged and the next thread is still started.
                        logger.warn("Interrupted Exception on broadcast", ite);
                    }
                }
            }
            // Every thread is joined before m_Exceptions is read, so failures from all tasks are
            // in the list.
            for (int i = 0; i < m_AllChannels.length; i++) {
                try {
                    broadcastThreads[i].join();
                } catch (InterruptedException ire) {
                    logger.warn("Interrupted Exception on broadcast", ire);
                }
            }
            if (!m_Exceptions.isEmpty()) {
                if (m_Exceptions.firstElement() instanceof IOException) {
                    throw (IOException) m_Exceptions.firstElement();
                } else if (m_Exceptions.firstElement() instanceof RPCError) {
                    throw (RPCError) m_Exceptions.firstElement();
                }
            }
        }
    }


    @Override
    public InetAddress getDestinationIP() {
        // A broadcast has no single destination.
        return null;
    }

    /**
     * One task per channel; as an inner class, it reads the outer instance's xid, targets, port
     * and timeout directly.
     */
    private class BroadcastOnSocket implements Runnable {
        private UDPChannel m_UdpChannel;
        private RPCBroadcastReplyHandler m_Handler;
        private XDRType m_Arg, m_Result;
        private int m_Proc;

        BroadcastOnSocket(UDPChannel udpChannel, int proc, XDRType arg, XDRType result, RPCBroadcastReplyHandler handler) {
            m_UdpChannel = udpChannel;
            m_Handler = handler;
            m_Arg = arg;
            m_Result = result;
            m_Proc = proc;
        }

        public void run() {

            boolean done = false;
            XDRMessageIOV callMsg = null;
            UDPMessageBundle outBundle = null;
            UDPMessageBundle inBundle = null;

            try {
                // Built once and reused for every target address; a build failure is recorded and
                // nothing is sent.
                callMsg = buildRequestMsg(m_Proc, m_Xid, m_Arg);
            } catch (RPCError e) {
                RPCClientBroadcast.this.m_Exceptions.addElement(e);
                return;
            }

            // Any send failure records the exception and ends this task without waiting for
            // replies.
            for (int i = 0; i < m_ServerAddresses.length; i++) {
                logger.info("Sending RPC broadcast to {}", m_ServerAddresses[i]);

                try {
                    // An IPv6 socket sends its first request to the link-local all-nodes multicast address
                    if (m_UdpChannel.getLocalAddress() instanceof Inet6Address && (i == 0)) {
                        logger.info(" Send through Inet6Address, {}", m_UdpChannel.getLocalAddress().toString());
                        outBundle = new UDPMessageBundle(callMsg, InetAddress.getByName(LINK_LOCAL_ALL_NODES), m_ServerPort);
                        m_UdpChannel.sendMsg(outBundle);
                    } else {
                        logger.info(" Send through Inet4Address, {}", m_UdpChannel.getLocalAddress().toString());
                        outBundle = new UDPMessageBundle(callMsg, m_ServerAddresses[i], m_ServerPort);
                        m_UdpChannel.sendMsg(outBundle);
                    }
                } catch (Exception ioe) {
                    RPCClientBroadcast.this.m_Exceptions.addElement(ioe);
                    return;
                }
            }


            // Look for, and process every reply message received
            Date startTime = new Date();
            while (!done) {
                if (m_Timeout > 0) {
                    Date nowTime = new Date();
                    long timeWaited = nowTime.getTime() - startTime.getTime();

                    if (timeWaited > m_Timeout) {
                        done = true;
                    } else {
                        try {
                            // Example: with m_Timeout 25000 and 10000 ms already waited, the
                            // channel gets 25000 - 10000 + 1 = 15001; when waited equals m_Timeout
                            // exactly, the +1 still passes 1.
                            m_UdpChannel.setTimeout((int) (m_Timeout - timeWaited) + 1);
                        } catch (IOException ioe) {
                            // Ignore, but log
                            logger.error("Failed to set UDP channel timeout", ioe);
                        }
                    }
                }

                if (!done) {
                    try {
                        // A receive timeout or a bad reply is only logged; the loop then rechecks
                        // the deadline and keeps listening.
                        inBundle = m_UdpChannel.receiveMsg();
                        logger.info("Broadcast reply from {}", inBundle.getAddress());
                        // Every task shares the same m_Result and handler. Locking on the handler
                        // makes decoding into m_Result and handing it over one step, so another
                        // thread cannot overwrite the result in between.
                        synchronized (m_Handler) {
                            processReplyMsg(inBundle.getMsg(), m_Xid, m_Result);
                            m_Handler.processReply(inBundle.getAddress(), m_Result);
                        }
                    } catch (Exception ex) {
                        logger.error("Exception processing", ex);
                    }
                }
            }
        }
    }
}
