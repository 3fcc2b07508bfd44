package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

// Provide basic details necessary for IOC chunked data retrieve 
public class IOCDumpRetrieveStartDetails implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;

	public IOCDumpRetrieveStartDetails()
	{
	}
	public IOCDumpRetrieveStartDetails(IOCDumpRetrieveStartDetails other)
	{
		iocDumpTag = other.iocDumpTag;
	}

    // _iocDumpTag_
    // The tag associated with the set of dump data chunks.
    private int iocDumpTag;
    public int getIocDumpTag()
    {
        return iocDumpTag;
    }
    public IOCDumpRetrieveStartDetails setIocDumpTag (int newIocDumpTag)
    {
        iocDumpTag = newIocDumpTag;
        return this;
    }

    // Field XDR encoding from IOCDumpRetrieveStartDetails
    public void xdrEncode(XDROutputStream _xdr_stream_) throws RPCError {
        int base = _xdr_stream_.prepareLength();
    
        _xdr_stream_.putInt(iocDumpTag);
        _xdr_stream_.setLength(base);
    }
    
    // Field XDR decoding from IOCDumpRetrieveStartDetails
    public void xdrDecode(XDRInputStream _xdr_stream_) throws RPCError 
    {
        int _length_ = _xdr_stream_.getInt();
        int lastPosition = _xdr_stream_.getPosition() + _length_;
    
        if (_xdr_stream_.getPosition() < lastPosition) {
            iocDumpTag = _xdr_stream_.getInt();
        }
        _xdr_stream_.skip(lastPosition - _xdr_stream_.getPosition());
    }
}
