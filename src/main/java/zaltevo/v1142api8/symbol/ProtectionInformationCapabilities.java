/*
 * Pairs a protection-information capable flag with a ProtectionType and sends both in one
 * length-framed XDR body. Decoding reads the fields in order and only while bytes remain in the
 * body, so a shorter body leaves the later fields unchanged, and any extra trailing bytes are
 * skipped.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class ProtectionInformationCapabilities
    implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    public ProtectionInformationCapabilities() {   
    }

    /**
     * The protectionType reference is shared, not copied, so a setValue or decode through one
     * object's ProtectionType changes the other's too.
     */
    public ProtectionInformationCapabilities(ProtectionInformationCapabilities _o) {
        this.protectionInformationCapable = _o.protectionInformationCapable;
        protectionType = _o.protectionType;
    }

    private boolean protectionInformationCapable;
    public boolean getProtectionInformationCapable() {
        return protectionInformationCapable;
    }

    public void setProtectionInformationCapable(boolean _x) {
        this.protectionInformationCapable = _x;
    }

    private ProtectionType protectionType = new ProtectionType();
    public ProtectionType getProtectionType() {
        return protectionType;
    }

    public void setProtectionType(ProtectionType _x) {
        this.protectionType = _x;
    }

    public void xdrEncode(XDROutputStream _xdr) throws RPCError {
        int _base = _xdr.prepareLength();
        _xdr.putBoolean(protectionInformationCapable);
        protectionType.xdrEncode(_xdr);
        _xdr.setLength(_base);
    }

    public void xdrDecode(XDRInputStream _xdr) throws RPCError {
        int _len = _xdr.getInt();
        int _pos = _xdr.getPosition();
        int _last = _len + _pos;

        if (_xdr.getPosition() < _last) {
            protectionInformationCapable = _xdr.getBoolean();
        }

        if (_xdr.getPosition() < _last) {
            // Decodes in place into the existing ProtectionType instance rather than replacing it.
            protectionType.xdrDecode(_xdr);
        }

        _xdr.skip(_last - _xdr.getPosition());
    }

}
