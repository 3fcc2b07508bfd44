/*
 * Pairs a service name with a service id and serializes them as a length-prefixed XDR record, name
 * first. Decoding reads each part only while the record has bytes left, then skips to the recorded
 * end.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class IbServiceEntry implements XDRType, SYMbolAPIConstants  {
    private static final long serialVersionUID = 1L;
    
    public IbServiceEntry() {}
    
    /**
     * Shallow copy: the name and id objects are shared with other.
     */
    public IbServiceEntry(IbServiceEntry other) {
        this.serviceName = other.serviceName;
        this.serviceId = other.serviceId;
    }
    
    private IbServiceName serviceName = new IbServiceName();
    public IbServiceName getServiceName() { return serviceName; }
    public void setServiceName(IbServiceName v) { serviceName = v; }
    
    private IbServiceId serviceId = new IbServiceId();
    public IbServiceId getServiceId() { return serviceId; }
    public void setServiceId(IbServiceId v) { serviceId = v; }
    
    public void xdrEncode(XDROutputStream xdr) throws RPCError {
        final int end = xdr.prepareLength();  // length placeholder
        serviceName.xdrEncode(xdr);
        serviceId.xdrEncode(xdr);
        xdr.setLength(end);               // fill in the length
    }
    
    public void xdrDecode(XDRInputStream xdr) throws RPCError {
        final int end = xdr.getInt() + xdr.getPosition();  // length
        if (xdr.getPosition() < end)
            serviceName.xdrDecode(xdr);
        // If the record ends after the name, the id keeps its current value; on a new object that
        // id holds a null byte array.
        if (xdr.getPosition() < end)
            serviceId.xdrDecode(xdr);
        xdr.skip(end - xdr.getPosition());
    }
}
