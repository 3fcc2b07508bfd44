/*
 * Pairs an InfiniBand service name with a service ID and serializes both as one length-prefixed
 * XDR record, name first and ID second. xdrDecode follows that order, reads each part only while
 * bytes remain before the declared end, and then skips anything left over.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

/**
 * An entry pairing an InfiniBand service name with its service ID.
 */
public class IbServiceEntry implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;

    /** Constructs a new object. */
    public IbServiceEntry() {}

    /**
    * Copy constructor.
    *
    * @param original Object from which to make a copy.
    */
    public IbServiceEntry(IbServiceEntry original) {
        // Both references are shared with the original rather than duplicated.
        serviceName = original.serviceName;
        serviceId = original.serviceId;
    }

    private IbServiceName serviceName = new IbServiceName();

    public IbServiceName getServiceName() {
        return serviceName;
    }

    public void setServiceName(IbServiceName _x) {
        this.serviceName = _x;
    }

    private IbServiceId serviceId = new IbServiceId();

    public IbServiceId getServiceId() {
        return serviceId;
    }

    public void setServiceId(IbServiceId _x) {
        this.serviceId = _x;
    }

    /** @see zaltevo.v1142api8.jrpc.XDRType#xdrEncode(zaltevo.v1142api8.jrpc.XDROutputStream) */
    @Override
    public void xdrEncode(XDROutputStream xdrs) throws RPCError {
        final int _base = xdrs.prepareLength();
        serviceName.xdrEncode(xdrs);
        serviceId.xdrEncode(xdrs);
        xdrs.setLength(_base);
    }

    /** @see zaltevo.v1142api8.jrpc.XDRType#xdrDecode(zaltevo.v1142api8.jrpc.XDRInputStream) */
    @Override
    public void xdrDecode(XDRInputStream xdrs) throws RPCError {
        final int _last = xdrs.getInt() + xdrs.getPosition();
        if (xdrs.getPosition() < _last) {
                // If the record's length covers only the name, serviceId is not read and keeps its
                // current value, such as the instance created at construction.
                serviceName.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < _last) {
                serviceId.xdrDecode(xdrs);
        }
        // Leaves the cursor exactly at the record's end, so the caller's next read lines up.
        xdrs.skip(_last - xdrs.getPosition());
    }
}
