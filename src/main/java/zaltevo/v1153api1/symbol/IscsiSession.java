/*
 * Describes one session through its type, handle, endpoints, negotiated settings and connection
 * list, sent as a single length-framed XDR body. The four nested values come first, then the
 * connection count and connections. Decoding fills the fields in that same fixed order and checks
 * the bytes left in the body before each one. A body that ends early therefore leaves the later
 * fields at their constructor defaults, and connections stays null.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class IscsiSession implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    public IscsiSession()
    {
    }

    /**
     * Shallow copy: the nested objects and the connections array are shared, so a later xdrDecode
     * into either instance changes what the other one sees.
     */
    public IscsiSession(IscsiSession original)
    {
        type = original.type;
        tsih = original.tsih;
        endpoints = original.endpoints;
        negotiatedSettings = original.negotiatedSettings;
        connections = original.connections;
    }
    
    /**
     * The four nested fields start as fresh instances so that encode and decode can call into them
     * directly; setting one to null makes xdrEncode throw NullPointerException.
     */
    private IscsiSessionType type = new IscsiSessionType();
    
    public IscsiSessionType getType()
    {
        return type;
    }
    
    public IscsiSession setType(IscsiSessionType _x)
    {
        type = _x;
        return this;
    }
    
    private TargetSessionIdentifyingHandle tsih = new TargetSessionIdentifyingHandle();
    
    public TargetSessionIdentifyingHandle getTsih()
    {
        return tsih;
    }
    
    public IscsiSession setTsih(TargetSessionIdentifyingHandle _x)
    {
        tsih = _x;
        return this;
    }
    
    private IscsiSessionEndpoints endpoints = new IscsiSessionEndpoints();
    
    public IscsiSessionEndpoints getEndpoints()
    {
        return endpoints;
    }
    
    public IscsiSession setEndpoints(IscsiSessionEndpoints _x)
    {
        endpoints = _x;
        return this;
    }
    
    private IscsiNegotiableSessionSettings negotiatedSettings = new IscsiNegotiableSessionSettings();
    
    public IscsiNegotiableSessionSettings getNegotiatedSettings()
    {
        return negotiatedSettings;
    }
    
    public IscsiSession setNegotiatedSettings(IscsiNegotiableSessionSettings _x)
    {
        negotiatedSettings = _x;
        return this;
    }
    
    private IscsiConnection connections[];
    
    public IscsiConnection[] getConnections()
    {
        return connections;
    }
    
    public IscsiSession setConnections(IscsiConnection[] _x)
    {
        connections = _x;
        return this;
    }
    
    public void xdrEncode(XDROutputStream xdrs) throws RPCError
    {
        // Fields carry no tags on the wire, so these writes must stay in the same order as the
        // reads in xdrDecode.
        int _base = xdrs.prepareLength();
        
        type.xdrEncode(xdrs);
        tsih.xdrEncode(xdrs);
        endpoints.xdrEncode(xdrs);
        negotiatedSettings.xdrEncode(xdrs);
        int _cnt;
        // A null connections array is sent as count 0 and decodes back as an empty array; each
        // element present must be non-null.
        _cnt = connections == null ? 0 : connections.length;
        xdrs.putInt(_cnt);
        for (int _i = 0; _i < _cnt; _i++)
            connections[_i].xdrEncode(xdrs);
        
        xdrs.setLength(_base);
    }
    
    public void xdrDecode(XDRInputStream xdrs) throws RPCError
    {
        int _last = xdrs.getInt() + xdrs.getPosition();

        // Each field is read only while the position is still before _last; if the body ends right
        // after tsih, then endpoints, negotiatedSettings and connections keep their current
        // values.
        if (xdrs.getPosition() < _last)
        {
            type.xdrDecode(xdrs);
        }            
        if (xdrs.getPosition() < _last)
        {
            tsih.xdrDecode(xdrs);
        }            
        if (xdrs.getPosition() < _last)
        {
            endpoints.xdrDecode(xdrs);
        }            
        if (xdrs.getPosition() < _last)
        {
            negotiatedSettings.xdrDecode(xdrs);
        }            
        if (xdrs.getPosition() < _last)
        {
            int _cnt;
            _cnt = xdrs.getInt();
            // The count must be non-negative and no larger than the bytes remaining in the body,
            // which stops a bad count from allocating a huge array.
            if (_cnt < 0 || _cnt > _last - xdrs.getPosition())
                throw new IllegalArgumentException("invalid array count: " + _cnt);
            connections = new IscsiConnection[_cnt];
            for (int _i = 0; _i < _cnt; _i++)
            {
                connections[_i] = new IscsiConnection();
                connections[_i].xdrDecode(xdrs);
            }
        }
        
        // Discards body bytes beyond the known fields, leaving the stream at _last.
        xdrs.skip(_last - xdrs.getPosition());
    }
}
