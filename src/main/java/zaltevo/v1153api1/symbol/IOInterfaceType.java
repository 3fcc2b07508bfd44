package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class IOInterfaceType implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;

	// Creates an un-initialized IOinterfaceType
	public IOInterfaceType()
	{
	}
	public IOInterfaceType(IOInterfaceType other)
	{
		value = other.value;
	}
	// Initialize a IOinterfaceType instance with a initial value
	public IOInterfaceType(int initialValue)
	{
		value = initialValue;
	}

    // This enumeration represents all the possible I/O interface types.
    public static final int IO_IF_NOT_IMPLEMENTED = 0;
    public static final int IO_IF_SCSI = 1;
    public static final int IO_IF_FC = 2;
    public static final int IO_IF_SATA = 3;
    public static final int IO_IF_SAS = 4;
    public static final int IO_IF_ISCSI = 5;
    public static final int IO_IF_IB = 6;
    public static final int IO_IF_FCOE = 7;
    public static final int IO_IF_NVMEOF = 8;
    public static final int IO_IF_ETHERNET = 9;
    public static final int IO_IF_NVME_COUPLING_DRIVER = 10;
    // ENUM IOINTERFACE TYPE
    private int value;
    public int getValue() { return this.value; }
    public IOInterfaceType setValue(int newValue)
    { 
        this.value = newValue;
        return this;
    }
    // Field XDR encoding from IOInterfaceType
    @Override
    public void xdrEncode(XDROutputStream _xdr_stream_) throws RPCError
    {
        _xdr_stream_.putInt(value);
    }

    // Field XDR decoding from IOInterfaceType
    @Override
    public void xdrDecode(XDRInputStream _xdr_stream_) throws RPCError
    {
        value = _xdr_stream_.getInt();
    }
}
