/*
 * Describes a request to start raw data retrieval, carrying start details and a controller
 * reference, and converts it to and from XDR. Encoding writes both fields in order inside a length
 * frame. Decoding reads them in the same order, but only while the frame still has bytes left.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * Description of the raw data retrieve start
 */

public class RawDataRetrieveStartDesc implements XDRType,SYMbolAPIConstants {


    private static final long serialVersionUID = 1L;

    public RawDataRetrieveStartDesc() {

    }


    /**
     * Copy constructor for RawDataRetrieveStartDesc.
     *
     **/
    public RawDataRetrieveStartDesc(RawDataRetrieveStartDesc original) {

        // Copies references only, so both instances share the same details and controller
        // reference objects.
        details = original.details;
        controllerRef = original.controllerRef;
    }


    /* Raw data retrieve start details */
    private RawDataRetrieveStartDetails details = new RawDataRetrieveStartDetails();
    public RawDataRetrieveStartDetails getDetails() {
        return details;
    };
    public RawDataRetrieveStartDesc setDetails(RawDataRetrieveStartDetails _x) {
            this.details = _x;

    	return this;
    }


    /* reference for controller */
    private ControllerRef controllerRef = new ControllerRef();
    public ControllerRef getControllerRef() {
        return controllerRef;
    };
    public RawDataRetrieveStartDesc setControllerRef(ControllerRef _x) {
            this.controllerRef = _x;

    	return this;
    }



	@Override
	public void xdrEncode(XDROutputStream xdrs) throws RPCError {

        int _base;

        _base = xdrs.prepareLength();

        details.xdrEncode(xdrs);
        controllerRef.xdrEncode(xdrs);

        xdrs.setLength(_base);
	}

	@Override
	public void xdrDecode(XDRInputStream xdrs) throws RPCError {

        int _length;
        int _last;

        _length = xdrs.getInt();
        _last = _length + xdrs.getPosition();


        // Each field is read only if the frame is not yet used up. With a length of 0, both fields
        // keep their default objects, so shorter bodies are accepted.
        if (xdrs.getPosition() < _last)
            details.xdrDecode(xdrs);
        if (xdrs.getPosition() < _last)
            controllerRef.xdrDecode(xdrs);

        // Skips any bytes beyond the last field read, so the next data in the stream starts at the
        // right place.
        xdrs.skip(_last - xdrs.getPosition());
	}


}
