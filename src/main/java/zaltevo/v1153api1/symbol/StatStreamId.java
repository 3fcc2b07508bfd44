/*
 * Wraps a single int identifier that is encoded as a bare XDR int, with no length prefix and no
 * skipping on decode.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class StatStreamId  implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    public StatStreamId ()
    {
    }

    public StatStreamId (StatStreamId source)
    {
        value = source.value;
    }

    public int getValue () 
    {
        return this.value;
    }

    public StatStreamId setValue (int field) 
    {
        this.value = field;
        return this;
    }
    private int value;

    /**
     * Writes exactly four bytes, which xdrDecode reads back unchanged. Any record that embeds this
     * type counts it as a plain int, not as a nested length-prefixed record.
     */
    public void xdrEncode (XDROutputStream _xdrs_) throws RPCError
    {
        _xdrs_.putInt (value);
    }

    public void xdrDecode (XDRInputStream _xdrs_) throws RPCError
    {
        value = _xdrs_.getInt();
    }

}
