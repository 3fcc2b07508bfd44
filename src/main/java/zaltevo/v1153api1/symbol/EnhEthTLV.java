/*
 * Represents one enhanced Ethernet TLV as a discriminated union. The enhEthTLVType value selects
 * which of three bodies is meaningful: chassis ID, port ID or time to live. xdrEncode writes the
 * type and then only the selected body, inside a length frame. xdrDecode reads the frame length,
 * then the type, then only the matching body. It then skips to the frame end, so an unrecognised
 * type's body is stepped over rather than misread. The two bodies that are not selected are
 * neither written nor read.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * One enhanced Ethernet (LLDP) TLV: a chassis ID, port ID or time to live TLV, selected by its type.
 */
public class EnhEthTLV implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;
    public EnhEthTLV() {}
    /**
     * Shallow copy: the type and all three bodies are shared by reference with the original.
     */
    public EnhEthTLV(EnhEthTLV original) {
        enhEthTLVType = original.enhEthTLVType;
        chassisIDTLV = original.chassisIDTLV;
        portIDTLV = original.portIDTLV;
        timeToLiveTLV = original.timeToLiveTLV;
    }
    private EnhEthTLVType enhEthTLVType = new EnhEthTLVType();
    public EnhEthTLVType getEnhEthTLVType() {return enhEthTLVType;}
    public EnhEthTLV setEnhEthTLVType(EnhEthTLVType _x) {enhEthTLVType = _x; return this;}
    private ChassisIDTLV chassisIDTLV = new ChassisIDTLV();
    public ChassisIDTLV getChassisIDTLV() {return chassisIDTLV;}
    public EnhEthTLV setChassisIDTLV(ChassisIDTLV _x) {chassisIDTLV = _x; return this;}
    private PortIDTLV portIDTLV = new PortIDTLV();
    public PortIDTLV getPortIDTLV() {return portIDTLV;}
    public EnhEthTLV setPortIDTLV(PortIDTLV _x) {portIDTLV = _x; return this;}
    private TimeToLiveTLV timeToLiveTLV = new TimeToLiveTLV();
    public TimeToLiveTLV getTimeToLiveTLV() {return timeToLiveTLV;}
    public EnhEthTLV setTimeToLiveTLV(TimeToLiveTLV _x) {timeToLiveTLV = _x; return this;}
    
    public void xdrEncode(XDROutputStream xdrs) throws RPCError {
        int _base = xdrs.prepareLength();
        enhEthTLVType.xdrEncode(xdrs);
        // With an unrecognised type value, the default branch writes no body, so the frame holds
        // only the type.
        switch(enhEthTLVType.getValue()) {
        case EnhEthTLVType.ENH_ETH_TLV_CHASSISID:
            chassisIDTLV.xdrEncode(xdrs);
            break;
        case EnhEthTLVType.ENH_ETH_TLV_PORTID:
            portIDTLV.xdrEncode(xdrs);
            break;
        case EnhEthTLVType.ENH_ETH_TLV_TIMETOLIVE:
            timeToLiveTLV.xdrEncode(xdrs);
            break;
        default:
            break;
        }
        xdrs.setLength(_base);
    }
    
    public void xdrDecode(XDRInputStream xdrs) throws RPCError {
        // Unlike the struct-style classes, the type is read without a position check. The bodies
        // that are not chosen keep whatever values they held before decoding.
        int _last = xdrs.getInt() + xdrs.getPosition();
        enhEthTLVType.xdrDecode(xdrs);
        switch(enhEthTLVType.getValue()) {
        case EnhEthTLVType.ENH_ETH_TLV_CHASSISID:
            chassisIDTLV.xdrDecode(xdrs);
            break;
        case EnhEthTLVType.ENH_ETH_TLV_PORTID:
            portIDTLV.xdrDecode(xdrs);
            break;
        case EnhEthTLVType.ENH_ETH_TLV_TIMETOLIVE:
            timeToLiveTLV.xdrDecode(xdrs);
            break;
        default:
            break;
        }
        // For a type that the switch does not match, this skip consumes the sender's whole body,
        // so the next TLV starts at the right place.
        xdrs.skip(_last - xdrs.getPosition());
    }

}
