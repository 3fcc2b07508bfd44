/*
 * Carries a device's parent reference, two mode flags and an integer elapsed-time value, written
 * in that order as one length-prefixed body. Decoding reads each field only while the position is
 * still short of the body's end, so a body that stops early leaves later fields unchanged. The
 * final skip passes over any bytes it did not read.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class
SocDeviceData
    implements
        XDRType,
        SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    //-- default constructor
    public SocDeviceData() {
    }

    //-- copy constructor
    public SocDeviceData(SocDeviceData o) {
        parent = o.parent; 
        hubMode = o.hubMode; 
        managedMode = o.managedMode; 
        collectionElapsedTime = o.collectionElapsedTime; 
    }

    private SocParent parent = new SocParent();
    public SocParent getParent() { return parent; }
    public SocDeviceData setParent(SocParent v) { parent = v; return this; }

    private boolean hubMode;
    public boolean getHubMode() { return hubMode; }
    public SocDeviceData setHubMode(boolean v) { hubMode = v; return this; }

    private boolean managedMode;
    public boolean getManagedMode() { return managedMode; }
    public SocDeviceData setManagedMode(boolean v) { managedMode = v; return this; }

    private int collectionElapsedTime;
    public int getCollectionElapsedTime() { return collectionElapsedTime; }
    public SocDeviceData setCollectionElapsedTime(int v) { collectionElapsedTime = v; return this; }

    //-- XDRType interface method
    @Override
    public void xdrEncode(XDROutputStream xdrs) throws RPCError  {
        int lengthOffset = xdrs.prepareLength();
        // parent goes first because xdrDecode reads it first; reordering these writes without
        // matching the decoder would misread every field.
        parent.xdrEncode(xdrs);
        xdrs.putBoolean(hubMode);
        xdrs.putBoolean(managedMode);
        xdrs.putInt(collectionElapsedTime);
        xdrs.setLength(lengthOffset);
    }

    //-- XDRType interface method
    @Override
    public void xdrDecode(XDRInputStream xdrs) throws RPCError  {
        // termOffset marks the end of this body: the length is read first, and the position after
        // that read is added to it.
        int termOffset = xdrs.getInt() + xdrs.getPosition();
        if (xdrs.getPosition() < termOffset) {
            parent.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < termOffset) {
            hubMode = xdrs.getBoolean();
        }
        if (xdrs.getPosition() < termOffset) {
            managedMode = xdrs.getBoolean();
        }
        if (xdrs.getPosition() < termOffset) {
            collectionElapsedTime = xdrs.getInt();
        }
        xdrs.skip(termOffset - xdrs.getPosition());
    }
}
