/*
 * A base for blocking clients. call takes the next xid, encodes the request through the protocol
 * helper, hands it to the subclass's transact to send and fetch the reply, and decodes that reply
 * against the same proc and xid. Because call is synchronized, each instance runs one request at a
 * time. The xid sequence starts at the current epoch seconds.
 */
package zaltevo.api.rpc;

import zaltevo.api.runtime.ApiDefinition;
import zaltevo.api.runtime.DecodeException;
import zaltevo.api.runtime.Decoder;
import zaltevo.api.runtime.EncodeException;
import zaltevo.api.runtime.XdrMessage;

import java.io.IOException;
import java.net.InetAddress;
import java.util.Date;

public abstract class RPCClientGeneric
{
    private ApiDefinition       m_ApiDef;
    private XdrProtocolHelper         m_protocolHelper;
    private int                 m_NextXid;
    
    public RPCClientGeneric(ApiDefinition apiDef)
    {
        m_ApiDef = apiDef;
        m_protocolHelper = new XdrProtocolHelper(apiDef);
        m_NextXid = (int)(new Date().getTime() / 1000L);
    }
 
    public synchronized Object call(int proc, Object arg)
        throws RPCError, IOException, EncodeException, DecodeException
    {
        // The same xid must reach transact and processReplyMsg so that the reply is matched to
        // this request.
        int xid = getNextXid();
        XdrMessage callMsg = m_protocolHelper.buildRequestMsg(proc, xid, arg);
        XdrMessage replyMsg = transact(callMsg, xid);
        return m_protocolHelper.processReplyMsg(proc, replyMsg, xid);
    }
    
    public synchronized void setTypeOverrides(Decoder.TypeOverrideTable table)
    {
        m_protocolHelper.setTypeOverrides(table);
    }
    
    synchronized void setAuthGenerator(RPCAuthGenerator generator)
    {
        m_protocolHelper.setAuthGenerator(generator);
    }
    
    public abstract void close()
        throws IOException;
    public abstract void setTimeout(int seconds)
        throws IOException;
    public abstract InetAddress getLocalAddress();
    public abstract InetAddress getDestinationIP();
    /**
     * Sends the encoded request and returns the reply message; the base class decodes it.
     */
    public abstract XdrMessage transact(XdrMessage callMsg, int xid)
        throws RPCError, IOException;
    
    protected synchronized int getNextXid()
    {
        // Post-increment, so the first call uses the seed value itself.
        return m_NextXid ++;
    }
}
