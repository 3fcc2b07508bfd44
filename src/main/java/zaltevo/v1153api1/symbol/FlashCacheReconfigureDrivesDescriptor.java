/*
 * Holds a flash cache reference and a variable-length list of drive references, and writes and
 * reads them as one length-prefixed XDR record. xdrEncode writes the cache reference, then a drive
 * count, then each drive. xdrDecode reads them back in the same order and stops at the record's
 * end, so a shorter record leaves later fields unchanged and extra bytes in a longer one are
 * skipped.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

import java.util.ArrayList;
import java.util.List;

/**
 * Flash Cache Update Operations
 * 
 * <pre>
 * struct	FlashCacheReconfigureDrivesDescriptor
 * {
 * 	FlashCacheRef					flashCacheRef;
 * 	DriveRef						driveRef<>;
 * };
 * </pre>
 */
public class FlashCacheReconfigureDrivesDescriptor implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;

    /**
     * 
     * Default Constructor.
     */
    public FlashCacheReconfigureDrivesDescriptor()
    {
    }

    /**
     * 
     * Copy constructor.
     */
    public FlashCacheReconfigureDrivesDescriptor(FlashCacheReconfigureDrivesDescriptor original)
    {
        // Assigns the same references, so the copy and the original share one FlashCacheRef object
        // and one array.
        this.flashCacheRef = original.flashCacheRef;
        this.driveRef = original.driveRef;
    }

    private FlashCacheRef flashCacheRef = new FlashCacheRef();

    /**
     * Accessor for Flash Cache's struct flashCacheRef.
     */
    public FlashCacheRef getFlashCacheRef()
    {
        return this.flashCacheRef;
    }

    /**
     * Modifier for Flash Cache's struct flashCacheRef.
     */
    public FlashCacheReconfigureDrivesDescriptor setFlashCacheRef(FlashCacheRef _x)
    {
        this.flashCacheRef = _x;
        return this;
    }

    /**
     * Starts null; xdrEncode writes a null array as a count of 0.
     */
    private DriveRef[] driveRef;

    /**
     * Accessor for Flash Cache's struct driveRef<>.
     */
    public DriveRef[] getDriveRef()
    {
        return this.driveRef;
    }

    /**
     * Modifier for Flash Cache's struct driveRef<>.
     */
    public FlashCacheReconfigureDrivesDescriptor setDriveRef(DriveRef[] _x)
    {
        this.driveRef = _x;
        return this;
    }

    public void xdrEncode(XDROutputStream _xdrs)
            throws RPCError
    {
        // The returned base goes to setLength after all fields are written, so the length prefix
        // covers exactly the bytes in between; xdrDecode reads that prefix as its first int.
        int _base = _xdrs.prepareLength();
        flashCacheRef.xdrEncode(_xdrs);
        int _cnt = (this.driveRef == null) ? 0 : driveRef.length;
        _xdrs.putInt(_cnt);
        for (int _i = 0; _i < _cnt; _i++) {
            driveRef[_i].xdrEncode(_xdrs);
        }
        _xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream _xdrs)
            throws RPCError
    {
        // End offset of this record: a prefix of 20, with the position at 4 after reading it,
        // gives 24, and each field is read only while the position is before it.
        int _last = _xdrs.getInt() + _xdrs.getPosition();
        if (_xdrs.getPosition() < _last) {
            flashCacheRef.xdrDecode(_xdrs);
        }
        if (_xdrs.getPosition() < _last) {
            int _cnt = _xdrs.getInt();
            List<DriveRef> _list = new ArrayList<DriveRef>();
            // Stops early if the record ends before _cnt entries, so the array can hold fewer
            // drives than the count says.
            for (int _i = 0; _i < _cnt && _xdrs.getPosition() < _last; _i++) {
                DriveRef _ref = new DriveRef();
                _ref.xdrDecode(_xdrs);
                _list.add(_ref);
            }
            this.driveRef = _list.toArray(new DriveRef[_list.size()]);
        }
        // Skips any trailing bytes this class does not read, so the next record starts at the
        // right offset.
        _xdrs.skip(_last - _xdrs.getPosition());
    }

}

// End of FlashCacheReconfigureDrivesDescriptor.java
