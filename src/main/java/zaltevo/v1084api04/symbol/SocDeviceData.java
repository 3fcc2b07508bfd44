/*
 * Encodes device-level state as a length-prefixed struct of four fields in fixed order: the
 * parent, two boolean mode flags and an int. The decoder compares its position with the body's end
 * before each field. A body that stops early leaves the remaining fields untouched, and one with
 * extra bytes has them skipped.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class SocDeviceData implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;

    private SocParent _parent;

    public SocParent getParent() {
        return _parent;
    }

    public void setParent(SocParent v) {
        _parent = v;
    }

    private boolean _hubMode;

    public boolean getHubMode() {
        return _hubMode;
    }

    public void setHubMode(boolean v) {
        _hubMode = v;
    }

    private boolean _managedMode;

    public boolean getManagedMode() {
        return _managedMode;
    }

    public void setManagedMode(boolean v) {
        _managedMode = v;
    }

    private int _collectionElapsedTime;

    public int getCollectionElapsedTime() {
        return _collectionElapsedTime;
    }

    public void setCollectionElapsedTime(int v) {
        _collectionElapsedTime = v;
    }

    /**
     * Only _parent needs allocating, since decoding calls into it; the primitives default to false
     * and 0.
     */
    public SocDeviceData() {
        super();
        _parent = new SocParent();
    }

    /**
     * The parent instance is shared with the source, not copied.
     */
    public SocDeviceData(SocDeviceData that) {
        this._parent = that._parent;
        this._hubMode = that._hubMode;
        this._managedMode = that._managedMode;
        this._collectionElapsedTime = that._collectionElapsedTime;
    }

    public void xdrEncode(XDROutputStream xdrOutputStream) throws RPCError {
        {
            int markPos = xdrOutputStream.prepareLength();
            _parent.xdrEncode(xdrOutputStream);
            xdrOutputStream.putBoolean(_hubMode);
            xdrOutputStream.putBoolean(_managedMode);
            xdrOutputStream.putInt(_collectionElapsedTime);
            xdrOutputStream.setLength(markPos);
        }
    }

    public void xdrDecode(XDRInputStream xdrInputStream) throws RPCError {
        {
            // A length of 16 read when the position moves to 204 gives markPos 220, and each guard
            // below compares against it.
            int markPos = xdrInputStream.getInt() + xdrInputStream.getPosition();
            if (xdrInputStream.getPosition() < markPos) {
                _parent.xdrDecode(xdrInputStream);
            }
            if (xdrInputStream.getPosition() < markPos) {
                _hubMode = xdrInputStream.getBoolean();
            }
            if (xdrInputStream.getPosition() < markPos) {
                _managedMode = xdrInputStream.getBoolean();
            }
            if (xdrInputStream.getPosition() < markPos) {
                _collectionElapsedTime = xdrInputStream.getInt();
            }
            // Moves to markPos whether the guards stopped early or trailing bytes remain, keeping
            // the enclosing decoder aligned.
            xdrInputStream.skip(markPos - xdrInputStream.getPosition());
        }
    }

}
