/*
 * Holds the reply to a raw-data retrieve start request: a return code and, depending on it, a
 * transfer type. xdrEncode writes a length-prefixed block with the return code, then the type only
 * when the code's value is 1. xdrDecode reads the same layout, uses the code it has just decoded
 * to decide whether a type follows, and skips any bytes left inside the block.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class RawDataRetrieveStartResult implements ReturnCodeType, XDRType, SYMbolAPIConstants {

    private static final long serialVersionUID = 1L;

    /**
     * <p>Default Constructor.</p>
     */
    public RawDataRetrieveStartResult() {
    }

    /**
     * <p>Copy Constructor.</p>
     */
    public RawDataRetrieveStartResult( RawDataRetrieveStartResult original ) {
        // Copies references, so the new instance and original share the same ReturnCode and
        // RawDataTransferType objects, and a change made inside one nested object is seen by both.
        this.returnCode = original.returnCode;
        this.type = original.type;
    }

    private ReturnCode returnCode = new ReturnCode();

    /**
     * <p>Gets the {@link ReturnCode ReturnCode }.</p>
     */
    @Override
    public ReturnCode getReturnCode() {
            return returnCode;
    }

    /**
     * <p>Sets the {@link ReturnCode ReturnCode }.</p>
     */
    public void setReturnCode( ReturnCode parameter ) {
            this.returnCode = parameter;
    }

    private RawDataTransferType type = new RawDataTransferType();

    /**
     * <p>Gets the {@link RawDataTransferType type }.</p>
     */
    public RawDataTransferType getType() {
            return type;
    }

    /**
     * <p>Sets the RawDataTransferType.</p>
     */
    public void setType( RawDataTransferType parameter ) {
            this.type = parameter;
    }

// Begin Methods

    /* (non-Javadoc)
    * @see zaltevo.v1084api04.jrpc.XDRType#xdrEncode(zaltevo.v1084api04.jrpc.XDROutputStream)
    */
    @Override
     public void xdrEncode(XDROutputStream stream) throws RPCError
     {
	    int xdrSaveLength = 0;

		// The value from prepareLength is kept and handed to setLength once every field is
		// written, giving the leading length that xdrDecode reads.
		xdrSaveLength = stream.prepareLength();
	    returnCode.xdrEncode(stream);
		// the transfer type is only present on success
		switch ((int)returnCode.getValue()){
	
		case 1:
		    type.xdrEncode(stream);
		break;
		default:
		break;
		}
	    stream.setLength(xdrSaveLength);
	}


    @Override
    public void xdrDecode(XDRInputStream stream) throws RPCError  {
		int unionLength = 0;
		int xdrSaveLength = 0;

	    // The length prefix becomes an absolute end position: if the position is 104 after reading
	    // a prefix of 12, the block ends at 116.
	    xdrSaveLength = stream.getInt();
	    xdrSaveLength+=stream.getPosition();
		returnCode.xdrDecode(stream);
		// When the value is not 1, type is not read and keeps whatever it held before decoding.
		switch ((int)returnCode.getValue()){
	
		case 1:
		    type.xdrDecode(stream);
		break;
		default:
		break;
		}
		// Moves past whatever the block holds beyond the decoded fields; stopping at 112 in the
		// example above gives skip(4), so the next read starts at 116.
		unionLength = xdrSaveLength - stream.getPosition();
		stream.skip(unionLength);
	}


}  // end of class
