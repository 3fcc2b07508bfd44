/*
 * Holds one attached InfiniBand I/O controller's host board reference, IOC profile and service
 * entries, and converts them to and from XDR. Encoding writes a length prefix followed by the
 * three fields in that order. Decoding reads the prefix to find where the struct ends, fills
 * fields only while bytes remain, and then skips any leftover bytes, so a shorter or longer struct
 * from the peer still decodes.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

/**
 * Attached InfiniBand I/O (IB-IO) controller configuration
 */

public class IbIocAttributes implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    public IbIocAttributes()
    {
    }

    /**
     * Copies references only, so the new object shares the same board reference, profile and array
     * with v.
     */
    public IbIocAttributes(IbIocAttributes v)
    {
        hostBoardRef = v.hostBoardRef;
        iocProfile = v.iocProfile;
        serviceEntries = v.serviceEntries;
    }
    private ComponentRef hostBoardRef = new ComponentRef();
    /**
     * Get:
     * Host board reference for this interface.

     */
    public ComponentRef getHostBoardRef()
    {
        return hostBoardRef;
    }
    /**
     * Set:
     * Host board reference for this interface.

     */
    public void setHostBoardRef(ComponentRef hostBoardRef)
    {
        this.hostBoardRef = hostBoardRef;
    }
    private IbIocProfile iocProfile = new IbIocProfile();
    /**
     * Get:
     * I/O controller (IOC) profile.

     */
    public IbIocProfile getIocProfile()
    {
        return iocProfile;
    }
    /**
     * Set:
     * I/O controller (IOC) profile.

     */
    public void setIocProfile(IbIocProfile iocProfile)
    {
        this.iocProfile = iocProfile;
    }
    private IbServiceEntry[] serviceEntries;
    /**
     * Get:
     * Service entries.

     */
    public IbServiceEntry[] getServiceEntries()
    {
        return serviceEntries;
    }
    /**
     * Set:
     * Service entries.

     */
    public void setServiceEntries(IbServiceEntry[] serviceEntries)
    {
        this.serviceEntries = serviceEntries;
    }
    @Override
    public void xdrEncode(XDROutputStream _os)
        throws RPCError
    {
        // Reserves the length prefix, which setLength fills in once the body has been written.
        int _sizeMark = _os.prepareLength();

        // hostBoardRef
        hostBoardRef.xdrEncode(_os);
        // iocProfile
        iocProfile.xdrEncode(_os);
        {
            // A null array is written as count 0, so after a round trip it decodes as an empty
            // array rather than null.
            int _c = serviceEntries == null ? 0 : serviceEntries.length;

            _os.putInt(_c);
            for (int _i = 0; _i < _c; _i++) {
                serviceEntries[_i].xdrEncode(_os);
            }
        }

        _os.setLength(_sizeMark);
    }

    @Override
    public void xdrDecode(XDRInputStream _is)
        throws RPCError
    {
        // The prefix counts the body bytes that follow it, so adding the current position gives
        // the struct's end offset, e.g. prefix 40 read at position 8 gives 48.
        int _size = _is.getInt() + _is.getPosition();

        // hostBoardRef
        if (_is.getPosition() < _size)
            hostBoardRef.xdrDecode(_is);
        // iocProfile
        if (_is.getPosition() < _size)
            iocProfile.xdrDecode(_is);
        // If the struct ends before this field, serviceEntries keeps its previous value, which is
        // null on a fresh object.
        if (_is.getPosition() < _size) {
            int _c = _is.getInt();
            // Rejects a negative count or one larger than the bytes left in the struct, e.g. end
            // 48, position 44 and count 5 throws because 5 > 4.
            if (_c < 0 || _c > _size - _is.getPosition())
                throw new IllegalStateException("Invalid array count: " + _c);
            serviceEntries = new IbServiceEntry[_c];
            for (int _i = 0; _i < _c; _i++) {
                serviceEntries[_i] = new IbServiceEntry();
                serviceEntries[_i].xdrDecode(_is);
            }
        }
        // Skip unknown remainder of struct
        _is.skip(_size - _is.getPosition());

    }
}
