/*
 * Holds one IB service's name and ID and moves them to and from an XDR stream as one record with a
 * length prefix. Encoding writes the name and then the ID inside a reserved length slot. Decoding
 * reads that length, then reads each field in the same order while bytes of the record remain, so
 * both methods must keep the same field order.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * Contains information about one IB service.
 */
public class IbServiceEntry implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;

    public IbServiceEntry() {
    }

    /**
     * Copies references, so the new entry shares its name and ID objects with the original.
     */
    public IbServiceEntry(IbServiceEntry original) {
        serviceName = original.serviceName;
        serviceId = original.serviceId;
    }

    //
    // serviceName
    //

    private IbServiceName serviceName = new IbServiceName();

    public IbServiceName getServiceName() {
        return serviceName;
    }

    public IbServiceEntry setServiceName(IbServiceName _x) {
        serviceName = _x;
        return this;
    }

    //
    // serviceId
    //

    private IbServiceId serviceId = new IbServiceId();

    public IbServiceId getServiceId() {
        return serviceId;
    }

    public IbServiceEntry setServiceId(IbServiceId _x) {
        serviceId = _x;
        return this;
    }

    public void xdrEncode(XDROutputStream xdrs)
        throws RPCError
    {
        // The returned slot is filled by setLength once both fields are written, giving the body
        // size that xdrDecode reads back.
        int _base = xdrs.prepareLength();
        serviceName.xdrEncode(xdrs);
        serviceId.xdrEncode(xdrs);
        xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream xdrs)
        throws RPCError
    {
        // _last is the stream position just past this record's body.
        int _last = xdrs.getInt() + xdrs.getPosition();
        if( xdrs.getPosition() < _last ) {
            serviceName.xdrDecode(xdrs);
        }
        if( xdrs.getPosition() < _last ) {
            serviceId.xdrDecode(xdrs);
        }
        // Skips any bytes left in the record past the fields read here; with a length of 0 neither
        // field is read and the skip is 0.
        xdrs.skip(_last - xdrs.getPosition());
    }
}
