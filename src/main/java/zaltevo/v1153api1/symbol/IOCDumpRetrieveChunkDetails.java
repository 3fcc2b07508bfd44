/*
 * Holds one chunk of controller dump data as a byte array and moves it to and from an XDR stream.
 * xdrEncode writes the array inside a length-framed body, and xdrDecode reads it back only if that
 * body is non-empty.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

// Provides a chunk of data for a controller dump tag
public class IOCDumpRetrieveChunkDetails implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;

	public IOCDumpRetrieveChunkDetails()
	{
	}
	/**
	 * Copies the reference, so the copy and the original share the same byte array.
	 */
	public IOCDumpRetrieveChunkDetails(IOCDumpRetrieveChunkDetails other)
	{
		iocDumpData = other.iocDumpData;
	}

    private byte[] iocDumpData;
    public byte[] getIocDumpData()
    {
        return iocDumpData;
    }
    public IOCDumpRetrieveChunkDetails setIocDumpData (byte[] newIocDumpData)
    {
        iocDumpData = newIocDumpData;
        return this;
    }

    // Field XDR encoding from IOCDumpRetrieveChunkDetails
    public void xdrEncode(XDROutputStream _xdr_stream_) throws RPCError {
        int base = _xdr_stream_.prepareLength();
    
        _xdr_stream_.putVariableOpaque(iocDumpData);
        _xdr_stream_.setLength(base);
    }
    
    // Field XDR decoding from IOCDumpRetrieveChunkDetails
    public void xdrDecode(XDRInputStream _xdr_stream_) throws RPCError 
    {
        int _length_ = _xdr_stream_.getInt();
        // lastPosition marks the end of this body. With a declared length of zero the array is not
        // read and keeps its previous value, and the skip passes over any bytes left unread.
        int lastPosition = _xdr_stream_.getPosition() + _length_;
    
        if (_xdr_stream_.getPosition() < lastPosition) {
            iocDumpData = _xdr_stream_.getVariableOpaque();
        }
        _xdr_stream_.skip(lastPosition - _xdr_stream_.getPosition());
    }
}
