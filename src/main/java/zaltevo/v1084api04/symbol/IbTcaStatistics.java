/*
 * Holds six long counters and a host board reference, and converts them to and from an XDR stream
 * as one length-prefixed record. Encoding writes the fields in a fixed order between prepareLength
 * and setLength. Decoding reads the length first and then reads fields only while still inside
 * that record. It then skips any bytes that remain, so records with fewer or more fields than this
 * class still decode.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class IbTcaStatistics  extends Object  implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID =  1L;

    public IbTcaStatistics()
    {
    }

    /**
     * The longs are copied by value, but hostBoardRef is assigned directly, so both objects share
     * one ComponentRef and a change made through either one shows in the other.
     */
    public IbTcaStatistics(IbTcaStatistics from)
    {
        hostBoardRef = from.hostBoardRef;
        maximumQpairsUsedSimultaneously = from.maximumQpairsUsedSimultaneously;
        minimumQpairsUsedSimultaneously = from.minimumQpairsUsedSimultaneously;
        averageQpairsUsedSimultaneously = from.averageQpairsUsedSimultaneously;
        maximumDepthOfAnyQpair = from.maximumDepthOfAnyQpair;
        minimumDepthOfAnyQpair = from.minimumDepthOfAnyQpair;
        averageDepthOfAnyQpair = from.averageDepthOfAnyQpair;
    }

    /**
     * Starts as an empty ComponentRef so that xdrDecode can decode into it straight away; if it is
     * set to null, both xdrEncode and xdrDecode throw NullPointerException.
     */
    private ComponentRef hostBoardRef = new ComponentRef();
    private long  maximumQpairsUsedSimultaneously;
    private long  minimumQpairsUsedSimultaneously;
    private long  averageQpairsUsedSimultaneously;
    private long  maximumDepthOfAnyQpair;
    private long  minimumDepthOfAnyQpair;
    private long  averageDepthOfAnyQpair;

    public ComponentRef getHostBoardRef()
    {
        return hostBoardRef;
    }

    public void setHostBoardRef( ComponentRef value)
    {
        hostBoardRef = value;
    }

    public long getMaximumQpairsUsedSimultaneously()
    {
        return maximumQpairsUsedSimultaneously;
    }

    public void setMaximumQpairsUsedSimultaneously( long value)
    {
        maximumQpairsUsedSimultaneously = value;
    }

    public long getMinimumQpairsUsedSimultaneously()
    {
        return minimumQpairsUsedSimultaneously;
    }

    public void setMinimumQpairsUsedSimultaneously( long value)
    {
        minimumQpairsUsedSimultaneously = value;
    }

    public long getAverageQpairsUsedSimultaneously()
    {
        return averageQpairsUsedSimultaneously;
    }

    public void setAverageQpairsUsedSimultaneously( long value)
    {
        averageQpairsUsedSimultaneously = value;
    }

    public long getMaximumDepthOfAnyQpair()
    {
        return maximumDepthOfAnyQpair;
    }

    public void setMaximumDepthOfAnyQpair( long value)
    {
        maximumDepthOfAnyQpair = value;
    }

    public long getMinimumDepthOfAnyQpair()
    {
        return minimumDepthOfAnyQpair;
    }

    public void setMinimumDepthOfAnyQpair( long value)
    {
        minimumDepthOfAnyQpair = value;
    }

    public long getAverageDepthOfAnyQpair()
    {
        return averageDepthOfAnyQpair;
    }

    public void setAverageDepthOfAnyQpair( long value)
    {
        averageDepthOfAnyQpair = value;
    }

    public void xdrEncode( XDROutputStream out) throws RPCError
    {
         // The marker from prepareLength goes to setLength after the last field, so the written
         // length covers exactly the fields in between; their order must match xdrDecode.
         int __endOfIbTcaStatistics = out.prepareLength();
         hostBoardRef.xdrEncode( out);
         out.putLong( maximumQpairsUsedSimultaneously);
         out.putLong( minimumQpairsUsedSimultaneously);
         out.putLong( averageQpairsUsedSimultaneously);
         out.putLong( maximumDepthOfAnyQpair);
         out.putLong( minimumDepthOfAnyQpair);
         out.putLong( averageDepthOfAnyQpair);
         out.setLength( __endOfIbTcaStatistics);
    }

    public void xdrDecode( XDRInputStream in) throws RPCError
    {
        // getInt runs before getPosition, so the sum is the offset just past the record: a length
        // of 60 read with the position then at 100 gives an end of 160.
        int __lengthOfIbTcaStatistics = in.getInt() + in.getPosition();
        // Each read is guarded, so when a record ends early the remaining fields keep their
        // current values, which are zero on a new object.
        if( in.getPosition() < __lengthOfIbTcaStatistics)
            this.hostBoardRef.xdrDecode( in);
        if( in.getPosition() < __lengthOfIbTcaStatistics)
            this.maximumQpairsUsedSimultaneously = in.getLong();
        if( in.getPosition() < __lengthOfIbTcaStatistics)
            this.minimumQpairsUsedSimultaneously = in.getLong();
        if( in.getPosition() < __lengthOfIbTcaStatistics)
            this.averageQpairsUsedSimultaneously = in.getLong();
        if( in.getPosition() < __lengthOfIbTcaStatistics)
            this.maximumDepthOfAnyQpair = in.getLong();
        if( in.getPosition() < __lengthOfIbTcaStatistics)
            this.minimumDepthOfAnyQpair = in.getLong();
        if( in.getPosition() < __lengthOfIbTcaStatistics)
            this.averageDepthOfAnyQpair = in.getLong();
        // Moves past any trailing fields from a longer record so the next item starts at the right
        // offset; this skips zero bytes when every field was read.
        in.skip( __lengthOfIbTcaStatistics - in.getPosition());
    }
}
