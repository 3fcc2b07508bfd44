/*
 * Holds a Guid and three int capacity counts for a board, serialized as a length-prefixed XDR body
 * in field order: tcaGuid, queue pairs, completion queues, shared receive queues. The counts are
 * stored as given, with no range check. Decoding fills only the fields the body's length covers.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class HostBoard2PortIbTypeData
implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;
    
    public HostBoard2PortIbTypeData()
    {
    }

    /**
     * The copy shares tcaGuid with the source, so changes made through getTcaGuid() on either show
     * in both. The three ints are copied by value.
     */
    public HostBoard2PortIbTypeData(HostBoard2PortIbTypeData other)
    {
        tcaGuid = other.tcaGuid;
        queuePairsSupported = other.queuePairsSupported;
        completionQueuesSupported = other.completionQueuesSupported;
        sharedReceiveQueuesSupported = other.sharedReceiveQueuesSupported;
    }

    private Guid tcaGuid = new Guid();
    private int queuePairsSupported;
    private int completionQueuesSupported;
    private int sharedReceiveQueuesSupported;
    public Guid getTcaGuid()
    {
        return this.tcaGuid;
    }
    public void setTcaGuid(Guid tcaGuid)
    {
        this.tcaGuid = tcaGuid;
    }
    public int getQueuePairsSupported()
    {
        return this.queuePairsSupported;
    }
    public void setQueuePairsSupported(int queuePairsSupported)
    {
        this.queuePairsSupported = queuePairsSupported;
    }

    public int getCompletionQueuesSupported()
    {
        return this.completionQueuesSupported;
    }
    public void setCompletionQueuesSupported(int completionQueuesSupported)
    {
        this.completionQueuesSupported = completionQueuesSupported;
    }

    public int getSharedReceiveQueuesSupported()
    {
        return this.sharedReceiveQueuesSupported;
    }
    public void setSharedReceiveQueuesSupported(int sharedReceiveQueuesSupported)
    {
        this.sharedReceiveQueuesSupported = sharedReceiveQueuesSupported;
    }
    
    @Override
    public void xdrEncode(XDROutputStream out)
    throws RPCError
    {
        // Places the Guid and the three ints between prepareLength and setLength so the prefix
        // covers them all.
        int xdrOffset = out.prepareLength();
        tcaGuid.xdrEncode(out);
        out.putInt(this.queuePairsSupported);
        out.putInt(this.completionQueuesSupported);
        out.putInt(this.sharedReceiveQueuesSupported);
        out.setLength(xdrOffset);
    }

    @Override
    public void xdrDecode(XDRInputStream in)
    throws RPCError
    {
        // Body length plus current position gives the end offset. If the Guid alone fills the
        // body, the three counts keep their prior values, which are 0 on a new instance.
        int limit = in.getInt() + in.getPosition();
        if(in.getPosition() < limit)
            tcaGuid.xdrDecode(in);
        if(in.getPosition() < limit)
            queuePairsSupported = in.getInt();
        if(in.getPosition() < limit)
            completionQueuesSupported = in.getInt();
        if(in.getPosition() < limit)
            sharedReceiveQueuesSupported = in.getInt();
        // Skips any trailing bytes after sharedReceiveQueuesSupported up to limit.
        in.skip(limit - in.getPosition());
    }

}
