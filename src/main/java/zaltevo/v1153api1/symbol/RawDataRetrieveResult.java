/*
 * Holds the outcome of a raw data retrieval call and converts it to and from XDR. The return code
 * goes first and selects what follows: value 1 is followed by the info block, and any other value
 * is followed by the sequence number. Both directions frame the body with a length, so xdrDecode
 * can skip bytes it did not read.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class RawDataRetrieveResult implements ReturnCodeType,XDRType,SYMbolAPIConstants {


private static final long serialVersionUID = 1L;

    public RawDataRetrieveResult() {

    }


    /**
     * Copy constructor for RawDataRetrieveResult.
     *
     **/
    public RawDataRetrieveResult(RawDataRetrieveResult original) {

        // Assigns references only, so the copy shares its ReturnCode and RawDataRetrieveInfo
        // objects with the original.
        returnCode = original.returnCode;
        info = original.info;
        thisSequenceNumber = original.thisSequenceNumber;
    }


    /* Response or error code if raw data retrieval command was successful */
    private ReturnCode returnCode = new ReturnCode();

    @Override
	public ReturnCode getReturnCode() {
        return returnCode;
    };
    public RawDataRetrieveResult setReturnCode(ReturnCode _x) {
            this.returnCode = _x;

    	return this;
    }


    /* Information used when request for raw data retrieval was successful */
    private RawDataRetrieveInfo info = new RawDataRetrieveInfo();
    public RawDataRetrieveInfo getInfo() {
        return info;
    };
    public RawDataRetrieveResult setInfo(RawDataRetrieveInfo _x) {
            this.info = _x;

    	return this;
    }


    /**
     * Written and read only when the return code is not 1; when it is 1, decoding leaves this
     * field unchanged.
     */
    private int thisSequenceNumber;
    public int getThisSequenceNumber() {
        return thisSequenceNumber;
    };
    public RawDataRetrieveResult setThisSequenceNumber(int _x) {
            this.thisSequenceNumber = _x;

    	return this;
    }



	@Override
	public void xdrEncode(XDROutputStream xdrs) throws RPCError {

        int _base;

        _base = xdrs.prepareLength();



        returnCode.xdrEncode(xdrs);
        // This branch must match the one in xdrDecode exactly, or the reader takes the wrong field
        // after the return code.
        switch (returnCode.getValue()) {
            case 1:
                info.xdrEncode(xdrs);
                break;
            default:
                xdrs.putInt(thisSequenceNumber);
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
                info.xdrDecode(xdrs);
                break;
            default:
                this.thisSequenceNumber = xdrs.getInt();
        }






        // Moves to the end given by the length prefix. For example, length 20 read at position 100
        // gives _last 120, and if decoding stopped at 112, 8 bytes are skipped.
        xdrs.skip(_last - xdrs.getPosition());
	}


}
