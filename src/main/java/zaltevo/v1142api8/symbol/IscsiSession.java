/*
 * Holds one iSCSI session record (type, handle, endpoints, negotiated settings and connection
 * list) and converts it to and from a length-prefixed XDR record. xdrEncode writes the four nested
 * records in declaration order, then a connection count and each connection. It ends by calling
 * setLength with the base it got from prepareLength. xdrDecode reads the same order back and stops
 * at the record end given by the leading length. A shorter record therefore leaves the later
 * fields at their current values, and a longer one has its extra bytes skipped.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;
import java.util.ArrayList;
import java.util.List;

public class IscsiSession implements XDRType, SYMbolAPIConstants {
    public IscsiSession() {}

    /**
     * Copies references only, so the new instance shares the source's nested objects and array,
     * and a change made through one shows in the other.
     */
    public IscsiSession(IscsiSession source) {
        this.type = source.type;
        this.tsih = source.tsih;
        this.endpoints = source.endpoints;
        this.negotiatedSettings = source.negotiatedSettings;
        this.connections = source.connections;
    }

    private IscsiSessionType type = new IscsiSessionType();

    public IscsiSessionType getType() {
        return type;
    }

    public void setType(IscsiSessionType type) {
        this.type = type;
    }

    private TargetSessionIdentifyingHandle tsih = new TargetSessionIdentifyingHandle();

    public TargetSessionIdentifyingHandle getTsih() {
        return tsih;
    }

    public void setTsih(TargetSessionIdentifyingHandle tsih) {
        this.tsih = tsih;
    }

    private IscsiSessionEndpoints endpoints = new IscsiSessionEndpoints();

    public IscsiSessionEndpoints getEndpoints() {
        return endpoints;
    }

    public void setEndpoints(IscsiSessionEndpoints endpoints) {
        this.endpoints = endpoints;
    }

    private IscsiNegotiableSessionSettings negotiatedSettings = new IscsiNegotiableSessionSettings();
    /**
     * Starts null, unlike the other fields. Encoding treats null as zero connections, and decoding
     * leaves it unchanged when the record ends before the count.
     */
    private IscsiConnection[] connections;

    public IscsiNegotiableSessionSettings getNegotiatedSettings() {
        return negotiatedSettings;
    }

    public void setNegotiatedSettings(IscsiNegotiableSessionSettings negotiatedSettings) {
        this.negotiatedSettings = negotiatedSettings;
    }

    public IscsiConnection[] getConnections() {
        return connections;
    }

    public void setConnections(IscsiConnection[] connections) {
        this.connections = connections;
    }

    public void xdrEncode(XDROutputStream _xdrs) throws RPCError {
        // The base returned here is handed to setLength after every field is written, matching the
        // length word xdrDecode reads first.
        int _base = _xdrs.prepareLength();
        type.xdrEncode(_xdrs);
        tsih.xdrEncode(_xdrs);
        endpoints.xdrEncode(_xdrs);
        negotiatedSettings.xdrEncode(_xdrs);
        int _cnt = (connections == null) ? 0 : connections.length;
        _xdrs.putInt(_cnt);
        for (int _i = 0; _i < _cnt; _i++) {
            connections[_i].xdrEncode(_xdrs);
        }
        _xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream _xdrs) throws RPCError {
        // _last is the byte position just past this record: the length value plus the position
        // after reading it. For example, a length of 40 read ending at position 8 gives 48.
        int _last = _xdrs.getInt() + _xdrs.getPosition();
        if (_xdrs.getPosition() < _last) {
            type.xdrDecode(_xdrs);
        }
        if (_xdrs.getPosition() < _last) {
            tsih.xdrDecode(_xdrs);
        }
        if (_xdrs.getPosition() < _last) {
            endpoints.xdrDecode(_xdrs);
        }
        if (_xdrs.getPosition() < _last) {
            negotiatedSettings.xdrDecode(_xdrs);
        }
        {
            if (_xdrs.getPosition() < _last) {
                int _cnt = readCount(_xdrs, _last);
                List<IscsiConnection> _list = new ArrayList<IscsiConnection>();
                for (int _i = 0; _i < _cnt; _i++) {
                    IscsiConnection _elem = new IscsiConnection();
                    _elem.xdrDecode(_xdrs);
                    _list.add(_elem);
                }
                connections = _list.toArray(new IscsiConnection[_list.size()]);
            }
        }
        // Discards any bytes still before _last, such as fields from a longer record this code
        // does not read. The amount is zero when decoding consumed exactly the record.
        _xdrs.skip(_last - _xdrs.getPosition());
    }

    private static int readCount(XDRInputStream _xdrs, int _last) throws RPCError {
        int _cnt = _xdrs.getInt();
        // Each element takes at least four bytes, so a count above the remaining bytes divided by
        // four cannot fit. With 20 bytes left, 5 passes and 6 throws, as does any negative count.
        if (_cnt < 0 || _cnt > (_last - _xdrs.getPosition()) / 4) {
            throw new IllegalArgumentException("element count " + _cnt + " exceeds encoded length");
        }
        return _cnt;
    }

    private static final long serialVersionUID = 1L;
}
