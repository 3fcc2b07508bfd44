/*
 * Holds an IB global-id as a byte array and moves it to and from an XDR stream as a fixed-size
 * opaque value of 16 bytes, unlike the length-framed records nearby.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

// An IB global-id, encoded as a fixed 16-byte opaque value
public class IbGlobalId implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;

	public IbGlobalId()
	{
	}
	public IbGlobalId(IbGlobalId other)
	{
		// Copies the array reference, so both instances share one array.
		value = other.value;
	}

    private byte[] value;
    public byte[] getValue()
    {
        return value;
    }
    public IbGlobalId setValue (byte[] newValue)
    {
        value = newValue;
        return this;
    }
    // Field XDR encoding from IbGlobalId
    public void xdrEncode(XDROutputStream _xdr_stream_) throws RPCError {
        // The size is fixed at 16 on both sides, so encode and decode must stay in step.
        int _value_length = 16;
        _xdr_stream_.putFixedOpaque(value, _value_length);
    }
    
    // Field XDR decoding from IbGlobalId
    public void xdrDecode(XDRInputStream _xdr_stream_) throws RPCError 
    {
        int _value_length = 16;
        value = _xdr_stream_.getFixedOpaque(_value_length);
    }
}
