/*
 * Describes a request to cancel a raw data transfer, naming the transfer type and the controller.
 * Unlike the other descriptors, it has no length frame: the two fields are written and read back
 * to back. The order in both methods must therefore stay the same, and the reader consumes exactly
 * what the fields themselves decode.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class RawDataTransferCancelDesc implements XDRType,SYMbolAPIConstants {

private static final long serialVersionUID = 1L;

    public RawDataTransferCancelDesc() {

    }


    /**
     * Copy constructor for RawDataTransferCancelDesc.
     *
     **/
    public RawDataTransferCancelDesc(RawDataTransferCancelDesc original) {

        // Both fields are assigned by reference, so changes to either object show through both
        // instances.
        transferType = original.transferType;
        controllerRef = original.controllerRef;
    }


    /* raw data retrieval type */
    private RawDataTransferType transferType = new RawDataTransferType();
    public RawDataTransferType getTransferType() {
        return transferType;
    };
    public RawDataTransferCancelDesc setTransferType(RawDataTransferType _x) {
            this.transferType = _x;

    	return this;
    }


    private ControllerRef controllerRef = new ControllerRef();
    public ControllerRef getControllerRef() {
        return controllerRef;
    };
    public RawDataTransferCancelDesc setControllerRef(ControllerRef _x) {
            this.controllerRef = _x;

    	return this;
    }



	@Override
	public void xdrEncode(XDROutputStream xdrs) throws RPCError {

        transferType.xdrEncode(xdrs);
        controllerRef.xdrEncode(xdrs);

	}

	@Override
	public void xdrDecode(XDRInputStream xdrs) throws RPCError {

        transferType.xdrDecode(xdrs);
        controllerRef.xdrDecode(xdrs);

	}


}
