/*
 * Groups a controller reference, a database location, revision, ID, a generation number, a disk
 * pool ID, a status and an accessibility value. xdrEncode writes these eight fields in that order
 * inside a length-framed block, using variable-length opaque data for the three byte arrays and an
 * eight-byte long for the generation number. xdrDecode reads them in the same order while the
 * position is inside the block, then skips the rest, so a record that lacks trailing fields leaves
 * those fields at their prior values.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

// structure definition for SpecificDatabaseMetadata
public class SpecificDatabaseMetadata implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;

    public SpecificDatabaseMetadata() {}

    /**
     * Copies references only: the nested objects and the three byte arrays are shared with the
     * original.
     */
    public SpecificDatabaseMetadata(SpecificDatabaseMetadata original) {
        this.controllerRef = original.controllerRef;
        this.dbLocation = original.dbLocation;
        this.dbRevision = original.dbRevision;
        this.dbID = original.dbID;
        this.dbGenNumber = original.dbGenNumber;
        this.diskPoolID = original.diskPoolID;
        this.dbStatus = original.dbStatus;
        this.dbAccess = original.dbAccess;
    }

    private ControllerRef        controllerRef = new ControllerRef();

    public ControllerRef getControllerRef() {
        return controllerRef;
    }

    public void setControllerRef(ControllerRef _x) {
        controllerRef = _x;
    }

    /**
     * The three byte arrays start as null, while the object-typed fields start as fresh instances
     * so that encode and decode can call into them directly.
     */
    private DbmDatabaseLocation  dbLocation = new DbmDatabaseLocation();
    private byte[]               dbRevision;
    private byte[]               dbID;
    private long                 dbGenNumber;
    private byte[]               diskPoolID;

    public DbmDatabaseLocation getDbLocation() {
        return dbLocation;
    }

    public void setDbLocation(DbmDatabaseLocation _x) {
        dbLocation = _x;
    }

    public byte[] getDbRevision() {
        return dbRevision;
    }

    public void setDbRevision(byte[] _x) {
        dbRevision = _x;
    }

    public byte[] getDbID() {
        return dbID;
    }

    public void setDbID(byte[] _x) {
        dbID = _x;
    }

    public long getDbGenNumber() {
        return dbGenNumber;
    }

    public void setDbGenNumber(long _x) {
        dbGenNumber = _x;
    }

    public byte[] getDiskPoolID() {
        return diskPoolID;
    }

    public void setDiskPoolID(byte[] _x) {
        diskPoolID = _x;
    }

    private DatabaseStatus       dbStatus = new DatabaseStatus();

    public DatabaseStatus getDbStatus() {
        return dbStatus;
    }

    public void setDbStatus(DatabaseStatus _x) {
        dbStatus = _x;
    }

    private DatabaseAccessibility dbAccess = new DatabaseAccessibility();

    public DatabaseAccessibility getDbAccess() {
        return dbAccess;
    }

    public void setDbAccess(DatabaseAccessibility _x) {
        dbAccess = _x;
    }

    public void xdrEncode(XDROutputStream xdrs) throws RPCError {
        int _base = xdrs.prepareLength();
        controllerRef.xdrEncode(xdrs);
        dbLocation.xdrEncode(xdrs);
        // Variable-length opaque, so each array carries its own length on the wire and can be any
        // size; the decoder needs no size argument for it.
        xdrs.putVariableOpaque(dbRevision);
        xdrs.putVariableOpaque(dbID);
        // Written with putLong as eight bytes, between the ID and the disk pool ID; the decoder
        // reads it with getLong at the same point.
        xdrs.putLong(dbGenNumber);
        xdrs.putVariableOpaque(diskPoolID);
        dbStatus.xdrEncode(xdrs);
        dbAccess.xdrEncode(xdrs);
        xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream xdrs) throws RPCError {
        int _last = xdrs.getInt() + xdrs.getPosition();
        if (xdrs.getPosition() < _last)
            controllerRef.xdrDecode(xdrs);
        if (xdrs.getPosition() < _last)
            dbLocation.xdrDecode(xdrs);
        // The array from getVariableOpaque replaces the field. If the block ends before this
        // point, the previous array is kept, which is null on a new instance.
        if (xdrs.getPosition() < _last)
            dbRevision = xdrs.getVariableOpaque();
        if (xdrs.getPosition() < _last)
            dbID = xdrs.getVariableOpaque();
        if (xdrs.getPosition() < _last)
            dbGenNumber = xdrs.getLong();
        if (xdrs.getPosition() < _last)
            diskPoolID = xdrs.getVariableOpaque();
        if (xdrs.getPosition() < _last)
            dbStatus.xdrDecode(xdrs);
        if (xdrs.getPosition() < _last)
            dbAccess.xdrDecode(xdrs);
        // Skips any bytes left in the block, including fields written after dbAccess that this
        // class does not read.
        xdrs.skip(_last - xdrs.getPosition());
    }
}
