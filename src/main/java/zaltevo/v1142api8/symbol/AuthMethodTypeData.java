/*
 * Pairs an authentication method with method-specific data as an XDR union inside a
 * length-bracketed body. The method's int value decides the arm. Value 4, which
 * AuthenticationMethod names AUTH_METHOD_CHAP, adds a counted array of EncryptedPassword entries;
 * any other value carries only the method. Decoding reads the method, fills chapSecret only for
 * value 4, and skips leftover body bytes.
 */
package zaltevo.v1142api8.symbol;

import java.util.ArrayList;
import java.util.List;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class AuthMethodTypeData implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;

    public AuthMethodTypeData() {
    }

    public AuthMethodTypeData(AuthMethodTypeData _xdrCopyInstance) {
        authMethod = _xdrCopyInstance.authMethod;
        chapSecret = _xdrCopyInstance.chapSecret;
    }

    private AuthenticationMethod authMethod = new AuthenticationMethod();
    /**
     * Stays null until set or until a value-4 body is decoded; it is ignored for any other method.
     */
    private EncryptedPassword chapSecret[];

    public AuthenticationMethod getAuthMethod() {
        return this.authMethod;
    }

    public void setAuthMethod(AuthenticationMethod _xdrVar) {
        this.authMethod = _xdrVar;
    }

    public EncryptedPassword[] getChapSecret() {
        return this.chapSecret;
    }

    public void setChapSecret(EncryptedPassword _xdrVar[]) {
        this.chapSecret = _xdrVar;
    }

    public void xdrEncode(XDROutputStream _xdrs) throws RPCError {
        int _xdrSize = _xdrs.prepareLength();
        authMethod.xdrEncode(_xdrs);
        switch (authMethod.getValue()) {
        case 4: {
            // A null array is sent as a count of 0, so the receiver decodes an empty array rather
            // than null.
            int _xdrOldlist4 = chapSecret==null ? 0 : chapSecret.length;
            _xdrs.putInt(_xdrOldlist4);
            for (int _idx = 0; _idx < _xdrOldlist4; _idx++)
                chapSecret[_idx].xdrEncode(_xdrs);
            break;
        }
        default:
            // Unknown or null disc value -
            // No action needed for null or void arms.
            break;
        }
        _xdrs.setLength(_xdrSize);
    }

    public void xdrDecode(XDRInputStream _xdrs) throws RPCError {
        int _xdrSize = _xdrs.getInt() + _xdrs.getPosition();
        authMethod.xdrDecode(_xdrs);
        switch (authMethod.getValue()) {
        case 4: {
            // Entries are decoded in turn: a count of 2 reads two EncryptedPassword bodies back to
            // back, and a count of 0 leaves an empty, non-null array.
            int _xdrOldlist4 = _xdrs.getInt();
            List<EncryptedPassword> _xdrItems = new ArrayList<EncryptedPassword>();
            for (int _idx = 0; _idx < _xdrOldlist4; _idx++) {
                EncryptedPassword _xdrItem = new EncryptedPassword();
                _xdrItem.xdrDecode(_xdrs);
                _xdrItems.add(_xdrItem);
            }
            this.chapSecret = _xdrItems.toArray(new EncryptedPassword[_xdrItems.size()]);
            break;
        }
        default:
            // Unknown or null discriminator value -
            // No action needed for null or void arms.
            break;
        }
        _xdrs.skip(_xdrSize - _xdrs.getPosition());
    }
}
