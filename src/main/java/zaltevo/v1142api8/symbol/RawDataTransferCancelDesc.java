/*
 * Names a raw-data transfer to cancel by its transfer type and controller reference, and converts
 * it to and from XDR. There is no length word around the two fields, unlike the length-prefixed
 * result and descriptor types. xdrDecode must therefore read them in exactly the order xdrEncode
 * writes them, and has no way to skip extra or missing data.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class RawDataTransferCancelDesc implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;
	
	public RawDataTransferCancelDesc()
	{
	}
	
	/**
	 * Both copies share the same member objects.
	 */
	public RawDataTransferCancelDesc(
		RawDataTransferCancelDesc that
	) {
		this.transferType = that.transferType;
		this.controllerRef = that.controllerRef;
	}

	private RawDataTransferType transferType = new RawDataTransferType();
	
	public RawDataTransferType getTransferType() { return this.transferType; }
	
	public void setTransferType(RawDataTransferType newTransferType) { this.transferType = newTransferType; }
	
	private ControllerRef controllerRef = new ControllerRef();
	
	public ControllerRef getControllerRef() { return this.controllerRef; }
	
	public void setControllerRef(ControllerRef newControllerRef) { this.controllerRef = newControllerRef; }

    public void xdrEncode(
        XDROutputStream xdrs
    )
        throws RPCError
    {
        this.transferType.xdrEncode(xdrs);
        this.controllerRef.xdrEncode(xdrs);
    }

    public void xdrDecode(
        XDRInputStream xdrs
    )
        throws RPCError
    {
        this.transferType.xdrDecode(xdrs);
        this.controllerRef.xdrDecode(xdrs);
    }
}
