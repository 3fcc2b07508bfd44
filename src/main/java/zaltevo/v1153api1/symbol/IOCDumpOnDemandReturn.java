package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

// Contains the possible return values when issuing an On Demand Ioc Dump request
public class IOCDumpOnDemandReturn implements ReturnCodeType, XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;

	public IOCDumpOnDemandReturn()
	{
	}
	public IOCDumpOnDemandReturn(IOCDumpOnDemandReturn other)
	{
		returnCode = other.returnCode;
		iocDumpTag = other.iocDumpTag;
	}

    // _returnCode_
    // A return code indicating the status of the call.
    // The iocDumpTag is only present when the return code value is 1.
    private ReturnCode returnCode = new ReturnCode();
    public ReturnCode getReturnCode()
    {
        return returnCode;
    }
    public IOCDumpOnDemandReturn setReturnCode (ReturnCode newReturnCode)
    {
        returnCode = newReturnCode;
        return this;
    }
    
    private int iocDumpTag;
    public int getIocDumpTag()
    {
        return iocDumpTag;
    }
    public IOCDumpOnDemandReturn setIocDumpTag (int newIocDumpTag)
    {
        iocDumpTag = newIocDumpTag;
        return this;
    }

    // Field XDR encoding from IOCDumpOnDemandReturn
    public void xdrEncode(XDROutputStream _xdr_stream_) throws RPCError {
        int base = _xdr_stream_.prepareLength();
    
        returnCode.xdrEncode(_xdr_stream_);
        // Multi-section specification: controlled by 'returnCode' variable
        switch (returnCode.getValue())
        {
            case 1 :
                _xdr_stream_.putInt(iocDumpTag);
                break;
        }
        _xdr_stream_.setLength(base);
    }
    
    // Field XDR decoding from IOCDumpOnDemandReturn
    public void xdrDecode(XDRInputStream _xdr_stream_) throws RPCError 
    {
        int _length_ = _xdr_stream_.getInt();
        int lastPosition = _xdr_stream_.getPosition() + _length_;
    
        returnCode.xdrDecode(_xdr_stream_);
        // Multi-section specification: controlled by 'returnCode' variable
        switch (returnCode.getValue())
        {
            case 1 :
                iocDumpTag = _xdr_stream_.getInt();
                break;
        }
        _xdr_stream_.skip(lastPosition - _xdr_stream_.getPosition());
    }
}
