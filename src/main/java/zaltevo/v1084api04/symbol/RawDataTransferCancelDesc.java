/*
 * Carries the two values used to cancel a raw-data transfer, a transfer type and a controller
 * reference, and converts them to and from XDR by delegating to each field's own encoder in a
 * fixed order. No length prefix is written or read, so the encoded bytes are just the two fields
 * back to back.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class RawDataTransferCancelDesc implements XDRType, SYMbolAPIConstants {

    private static final long serialVersionUID = 1L;

    /**
     * <p>Default Constructor.</p>
     */
    public RawDataTransferCancelDesc() {
    }

    /**
     * <p>Copy Constructor.</p>
     */
    public RawDataTransferCancelDesc( RawDataTransferCancelDesc original ) {
        // Shares the same nested objects with original rather than duplicating them.
        this.transferType = original.transferType;
        this.controllerRef = original.controllerRef;
    }

    private RawDataTransferType transferType = new RawDataTransferType();

    /**
     * <p>Gets the {@link RawDataTransferType transferType }.</p>
     */
    public RawDataTransferType getTransferType() {
            return transferType;
    }

    /**
     * <p>Sets the RawDataTransferType.</p>
     */
    public void setTransferType( RawDataTransferType parameter ) {
            this.transferType = parameter;
    }

    private ControllerRef controllerRef = new ControllerRef();

    /**
     * <p>Gets the {@link ControllerRef controllerRef }.</p>
     */
    public ControllerRef getControllerRef() {
            return controllerRef;
    }

    /**
     * <p>Sets the ControllerRef.</p>
     */
    public void setControllerRef( ControllerRef parameter ) {
            this.controllerRef = parameter;
    }

// Begin Methods

    /* (non-Javadoc)
    * @see zaltevo.v1084api04.jrpc.XDRType#xdrEncode(zaltevo.v1084api04.jrpc.XDROutputStream)
    */
    @Override
     public void xdrEncode(XDROutputStream stream) throws RPCError
     {
	    transferType.xdrEncode(stream);

	    controllerRef.xdrEncode(stream);
	}


    @Override
    public void xdrDecode(XDRInputStream stream) throws RPCError  {
		// Reads in the same order xdrEncode writes; swapping the two calls would misread both
		// fields.
		transferType.xdrDecode(stream);

		controllerRef.xdrDecode(stream);
	}


}  // end of class
