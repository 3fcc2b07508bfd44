package zaltevo.api.rpc;

import zaltevo.api.runtime.ApiDefinition;
import zaltevo.api.runtime.XdrMessage;

import java.io.IOException;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.Date;
import java.util.concurrent.TimeUnit;

class RPCClientUDP extends RPCClientGeneric
{
    private static final int DEFAULT_TIMEOUT = 25;
    private long                m_Timeout = DEFAULT_TIMEOUT * 1000;
    private InetAddress         m_ServerAddress;
    private int                 m_ServerPort;
    private UDPChannel          m_Channel = null;
    
    RPCClientUDP(ApiDefinition apiDef, InetAddress server, int port) 
        throws RPCError, IOException
    {
        super(apiDef);
        m_ServerAddress = server;
        m_ServerPort = port;
        m_Channel = new UDPChannel(new DatagramSocket());
   }
    public void setTimeout(int seconds)
        throws IOException
    {
        m_Timeout = TimeUnit.SECONDS.toMillis(seconds);
        if (seconds == 0)
        {
            // we will perform a blocking read here so we
            // can get "all" of the data.
            m_Channel.setTimeout(0);
        }
    }
    public void close()
        throws IOException
    {
        m_Channel.close();
        m_Channel = null;
    }
    public InetAddress getLocalAddress()
    {
        return m_Channel.getLocalAddress();
    }
    public XdrMessage transact(XdrMessage callMsg, int xid)
        throws RPCError, IOException
    {
        boolean done = false;
        UDPMessageBundle outBundle = null;
        UDPMessageBundle inBundle = null;
        XdrMessage replyMsg = null;
        outBundle = new UDPMessageBundle(callMsg, m_ServerAddress, m_ServerPort);
        m_Channel.sendMsg(outBundle);
        Date startTime = new Date();
        while (!done)
        {
            if (m_Timeout > 0)
            {
                Date nowTime = new Date();
                long timeWaited = nowTime.getTime() - startTime.getTime();
                if (timeWaited > m_Timeout)
                {
                    throw new RPCError(RPCError.ErrorType.TIMEOUT);
                }
                
                /*
                 we do this to make sure that the read timeout on the socket
                 is definitely less than our timeout here.
                */
                m_Channel.setTimeout((int)(m_Timeout - timeWaited) + 1);
            }
            inBundle = m_Channel.receiveMsg();
            replyMsg = inBundle.getMsg();
            if (fetchXid(replyMsg) != xid)
            {
                // this means the last packet we received was
                // "repeated" from a previous attempt or somehow
                // was duplicated. Just ignore it.
                replyMsg = null;
                continue;
            }
            done = true;
        }
        return replyMsg;
    }
    private int fetchXid(XdrMessage msg)
    {
        int xid;
        // the first 4 bytes of the message contain the xid
        byte[] buf = msg.getBuffer(0);
        if (buf.length < 4)
        {
            xid = -1;
        }
        else
        {
            xid = ((buf[0] & 0xFF) << 24) |
                  ((buf[1] & 0xFF) << 16) |
                  ((buf[2] & 0xFF) <<  8) |
                  ((buf[3] & 0xFF) <<  0);
        }
        return xid;
    }
    @Override
    public InetAddress getDestinationIP()
    {
        return m_ServerAddress;
    }
}
