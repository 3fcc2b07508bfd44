package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

// Contains the possible return values for retrieving the Controller infoormation
public class IOCDumpInfoReturn implements ReturnCodeType, XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;

	public IOCDumpInfoReturn()
	{
	}
	public IOCDumpInfoReturn(IOCDumpInfoReturn other)
	{
		returnCode = other.returnCode;
		info = other.info;
	}

    // _returnCode_
    // A return code indicating the status of the call.
    // The info section is only present when the return code value is 1.
    private ReturnCode returnCode = new ReturnCode();
    public ReturnCode getReturnCode()
    {
        return returnCode;
    }
    public IOCDumpInfoReturn setReturnCode (ReturnCode newReturnCode)
    {
        returnCode = newReturnCode;
        return this;
    }
    
    // _info_
    private IOCDumpInfo info = new IOCDumpInfo();
    public IOCDumpInfo getInfo()
    {
        return this.info;
    }
    public IOCDumpInfoReturn setInfo (IOCDumpInfo newInfo)
    {
        this.info = newInfo;
        return this;
    }

    // Field XDR encoding from IOCDumpInfoReturn
    public void xdrEncode(XDROutputStream _xdr_stream_) throws RPCError {
        int base = _xdr_stream_.prepareLength();
    
        returnCode.xdrEncode(_xdr_stream_);
        // Multi-section specification: controlled by 'returnCode' variable
        switch (returnCode.getValue())
        {
            case 1 :
                info.xdrEncode(_xdr_stream_);
                break;
        }
        _xdr_stream_.setLength(base);
    }
    
    // Field XDR decoding from IOCDumpInfoReturn
    public void xdrDecode(XDRInputStream _xdr_stream_) throws RPCError 
    {
        int _length_ = _xdr_stream_.getInt();
        int lastPosition = _xdr_stream_.getPosition() + _length_;
    
        returnCode.xdrDecode(_xdr_stream_);
        // Multi-section specification: controlled by 'returnCode' variable
        switch (returnCode.getValue())
        {
            case 1 :
                info.xdrDecode(_xdr_stream_);
                break;
        }
        _xdr_stream_.skip(lastPosition - _xdr_stream_.getPosition());
    }
}
