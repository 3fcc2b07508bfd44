package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class IOCDumpReason implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;

	// Creates an un-initialized IOCDumpReason
	public IOCDumpReason()
	{
	}
	public IOCDumpReason(IOCDumpReason other)
	{
		value = other.value;
	}
	// Initialize a IOCDumpReason instance with a initial value
	public IOCDumpReason(int initialValue)
	{
		value = initialValue;
	}

	public static final int IOC_DUMP_REASON_UNKNOWN = 0;
	public static final int IOC_DUMP_REASON_USER_INITIATED = 1;
	public static final int IOC_DUMP_REASON_REBOOT = 2;
	public static final int IOC_DUMP_REASON_OTHER = 3;
	// ENUM IOCDUMP REASON
	private int value;
	
	public int getValue() { return this.value; }
	public IOCDumpReason setValue(int newValue)
	{ 
		this.value = newValue;
		return this;
	}
	// Field XDR encoding from IOCDumpReason
	@Override
	public void xdrEncode(XDROutputStream _xdr_stream_) throws RPCError
	{
		_xdr_stream_.putInt(value);
	}

	// Field XDR decoding from IOCDumpReason
	@Override
	public void xdrDecode(XDRInputStream _xdr_stream_) throws RPCError
	{
		value = _xdr_stream_.getInt();
	}

}
