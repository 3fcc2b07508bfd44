/*
 * Holds the reply to a raw data retrieve start request and converts it to and from XDR inside a
 * length frame. The return code comes first. Only when its value is 1 does the transfer type
 * follow; otherwise the body ends after the code.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class RawDataRetrieveStartResult implements ReturnCodeType,XDRType,SYMbolAPIConstants {

private static final long serialVersionUID = 1L;

    public RawDataRetrieveStartResult() {

    }


    /**
     * Copy constructor for RawDataRetrieveStartResult.
     *
     **/
    public RawDataRetrieveStartResult(RawDataRetrieveStartResult original) {

        // Shares the ReturnCode and RawDataTransferType objects with the original rather than
        // duplicating them.
        returnCode = original.returnCode;
        type = original.type;
    }


    /* Response for raw data retrieve start */
    private ReturnCode returnCode = new ReturnCode();
    @Override
    public ReturnCode getReturnCode() {
        return returnCode;
    };
    public RawDataRetrieveStartResult setReturnCode(ReturnCode _x) {
            this.returnCode = _x;

    	return this;
    }


    /* raw data transfer type */
    private RawDataTransferType type = new RawDataTransferType();
    public RawDataTransferType getType() {
        return type;
    };
    public RawDataRetrieveStartResult setType(RawDataTransferType _x) {
            this.type = _x;

    	return this;
    }



	@Override
	public void xdrEncode(XDROutputStream xdrs) throws RPCError {

        int _base;

        _base = xdrs.prepareLength();



        returnCode.xdrEncode(xdrs);
        // For any value other than 1 nothing more is written, and decoding then leaves type as it
        // was.
        switch (returnCode.getValue()) {
            case 1:
                type.xdrEncode(xdrs);
                break;
            default:
                break;
        }





        xdrs.setLength(_base);
	}

	@Override
	public void xdrDecode(XDRInputStream xdrs) throws RPCError {

        int _length;
        int _last;

        _length = xdrs.getInt();
        _last = _length + xdrs.getPosition();


        returnCode.xdrDecode(xdrs);
        switch (returnCode.getValue()) {
            case 1:
                type.xdrDecode(xdrs);
                break;
            default:
                break;
        }






        // Skips whatever part of the framed body was not consumed, so the stream is positioned
        // after this result even when the body is longer than what was read.
        xdrs.skip(_last - xdrs.getPosition());
	}


}
