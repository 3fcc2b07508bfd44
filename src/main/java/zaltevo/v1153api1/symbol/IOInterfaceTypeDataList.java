/*
 * Wraps an array of IOInterfaceTypeData and serializes it inside one length-framed body, as a
 * count followed by each element's own framed encoding. On decode the count is checked against the
 * bytes left in the body before the array is allocated, and each element is then built fresh and
 * decoded in turn.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

// This structure provides a list of IO interface types.
public class IOInterfaceTypeDataList implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;

	public IOInterfaceTypeDataList()
	{
	}
	public IOInterfaceTypeDataList(IOInterfaceTypeDataList other)
	{
		interfaces = other.interfaces;
	}

    // Contains a list of interface types
    private IOInterfaceTypeData[] interfaces;
    public IOInterfaceTypeData[] getInterfaces()
    {
        return interfaces;
    }
    public IOInterfaceTypeDataList setInterfaces (IOInterfaceTypeData[] newInterfaces)
    {
        interfaces = newInterfaces;
        return this;
    }

    // Field XDR encoding from IOInterfaceTypeDataList
    public void xdrEncode(XDROutputStream _xdr_stream_) throws RPCError {
        int base = _xdr_stream_.prepareLength();
    
        // A null array is written as an empty list with count 0. Every element that is present
        // must be non-null, because its xdrEncode is called directly.
        int _interfaces_length = interfaces == null ? 0 : interfaces.length;
        _xdr_stream_.putInt(_interfaces_length);
        for (int _interfaces_ix = 0; _interfaces_ix < _interfaces_length ; _interfaces_ix++) 
        {
            interfaces[_interfaces_ix].xdrEncode(_xdr_stream_);
        }
        _xdr_stream_.setLength(base);
    }
    
    // Field XDR decoding from IOInterfaceTypeDataList
    public void xdrDecode(XDRInputStream _xdr_stream_) throws RPCError 
    {
        int _length_ = _xdr_stream_.getInt();
        int lastPosition = _xdr_stream_.getPosition() + _length_;
    
        if (_xdr_stream_.getPosition() < lastPosition) {
            // The remaining-byte figure is taken after the count has been read. For example, with
            // lastPosition 200 and the position at 120, any count above 80 is rejected.
            int _interfaces_length = checkArrayLength(_xdr_stream_.getInt(), lastPosition - _xdr_stream_.getPosition());
            interfaces = new IOInterfaceTypeData[_interfaces_length];
            for (int _interfaces_ix = 0; _interfaces_ix < _interfaces_length ; _interfaces_ix++) 
            {
                interfaces[_interfaces_ix] = new IOInterfaceTypeData();
                interfaces[_interfaces_ix].xdrDecode(_xdr_stream_);
            }
        }
        _xdr_stream_.skip(lastPosition - _xdr_stream_.getPosition());
    }

    /**
     * Accepts counts from 0 up to and including remaining. Any other count throws an unchecked
     * IllegalArgumentException, which falls outside the RPCError that xdrDecode declares.
     */
    private static int checkArrayLength(int length, int remaining)
    {
        if (length < 0 || length > remaining) {
            throw new IllegalArgumentException("Invalid array length: " + length);
        }
        return length;
    }
}
