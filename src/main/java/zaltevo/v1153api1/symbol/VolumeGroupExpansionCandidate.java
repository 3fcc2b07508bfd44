/*
 * Holds an array of drive references, three boolean flags, two long capacity values and a
 * DriveBlockFormat, and moves them to and from an XDR stream. xdrEncode writes them as one
 * length-prefixed record in a fixed field order. xdrDecode reads the same order back and reads
 * each field only while the record's length still has bytes left, so the two methods must keep
 * identical field sequences.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class VolumeGroupExpansionCandidate implements XDRType, SYMbolAPIConstants
{
    private static final long
            serialVersionUID = 1L;

    public VolumeGroupExpansionCandidate()
    {
    }

    /**
     * The copy shares the drives array and the DriveBlockFormat instance with original instead of
     * duplicating them, so changing an array element, or decoding into either object's block
     * format, is seen by both.
     */
    public VolumeGroupExpansionCandidate( VolumeGroupExpansionCandidate original )
    {
        drives = original.drives;
        trayLossProtection = original.trayLossProtection;
        wastedCapacity = original.wastedCapacity;
        spindleSpeedMatch = original.spindleSpeedMatch;
        drawerLossProtection = original.drawerLossProtection;
        usableCapacity = original.usableCapacity;
        driveBlockFormat = original.driveBlockFormat;
    }

    /**
     * Left null by the no-argument constructor; xdrEncode writes null as a count of 0, and
     * xdrDecode then builds an empty array, so null does not survive a round trip.
     */
    private DriveRef
            drives[];

    public DriveRef[] getDrives()
    {
        return (drives);
    }

    public VolumeGroupExpansionCandidate setDrives( DriveRef _x[] )
    {
        drives = _x;
        return (this);
    }

    private boolean
            trayLossProtection;

    public boolean getTrayLossProtection()
    {
        return (trayLossProtection);
    }

    public VolumeGroupExpansionCandidate setTrayLossProtection( boolean _x )
    {
        trayLossProtection = _x;
        return (this);
    }

    private long
            wastedCapacity;

    public long getWastedCapacity()
    {
        return (wastedCapacity);
    }

    public VolumeGroupExpansionCandidate setWastedCapacity( long _x )
    {
        wastedCapacity = _x;
        return (this);
    }

    private boolean
            spindleSpeedMatch;

    public boolean getSpindleSpeedMatch()
    {
        return (spindleSpeedMatch);
    }

    public VolumeGroupExpansionCandidate setSpindleSpeedMatch( boolean _x )
    {
        spindleSpeedMatch = _x;
        return (this);
    }

    private boolean
            drawerLossProtection;

    public boolean getDrawerLossProtection()
    {
        return (drawerLossProtection);
    }

    public VolumeGroupExpansionCandidate setDrawerLossProtection( boolean _x )
    {
        drawerLossProtection = _x;
        return (this);
    }

    private long
            usableCapacity;

    public long getUsableCapacity()
    {
        return (usableCapacity);
    }

    public VolumeGroupExpansionCandidate setUsableCapacity( long _x )
    {
        usableCapacity = _x;
        return (this);
    }

    /**
     * Created eagerly because xdrEncode and xdrDecode call into it without a null check, so it
     * must be non-null whenever either runs.
     */
    private DriveBlockFormat
            driveBlockFormat =
            new DriveBlockFormat();

    public DriveBlockFormat getDriveBlockFormat()
    {
        return (driveBlockFormat);
    }

    public VolumeGroupExpansionCandidate setDriveBlockFormat( DriveBlockFormat _x )
    {
        driveBlockFormat = _x;
        return (this);
    }

    public void xdrEncode( XDROutputStream xdrs )
            throws zaltevo.v1153api1.jrpc.RPCError
    {
        // prepareLength and the closing setLength bracket the body, producing the leading length
        // word that xdrDecode reads to find where this record ends.
        int
                _base = xdrs.prepareLength();
        int
                _cnt;

        _cnt = (drives == null ? 0 : drives.length);
        xdrs.putInt( _cnt);
        // Every element must be non-null, since each one encodes itself through its own xdrEncode.
        for( int _i = 0; _i < _cnt; _i++ )
            drives[ _i].xdrEncode( xdrs );
        xdrs.putBoolean( trayLossProtection);
        xdrs.putLong( wastedCapacity);
        xdrs.putBoolean( spindleSpeedMatch);
        xdrs.putBoolean( drawerLossProtection);
        xdrs.putLong( usableCapacity);
        driveBlockFormat.xdrEncode( xdrs );
        xdrs.setLength( _base );
    }

    public void xdrDecode( XDRInputStream xdrs )
            throws zaltevo.v1153api1.jrpc.RPCError
    {
        // Fields are read only while inside the encoded length; any trailing data is skipped.
        int
                _last = xdrs.getInt() + xdrs.getPosition();

        if( xdrs.getPosition() < _last )
        {
            int _i, _cnt = xdrs.getInt();;
            // The count may not exceed the bytes left in the record, so with 12 bytes remaining a
            // count of 13, or any negative count, is rejected before any DriveRef is created.
            if( _cnt < 0 || _cnt > _last - xdrs.getPosition() )
                throw new IllegalArgumentException( "array count out of range: " + _cnt );
            java.util.List<DriveRef> _list = new java.util.ArrayList<DriveRef>();
            for( _i = 0; _i < _cnt; _i++ )
            {
                DriveRef _e = new DriveRef();
                _e.xdrDecode( xdrs );
                _list.add( _e );
            }
            drives = _list.toArray( new DriveRef[ _list.size()] );
        }
        // A shorter record stops early: one holding only the drive list leaves the flags,
        // capacities and block format at their previous values.
        if( xdrs.getPosition() < _last )
            trayLossProtection = xdrs.getBoolean();
        if( xdrs.getPosition() < _last )
            wastedCapacity = xdrs.getLong();
        if( xdrs.getPosition() < _last )
            spindleSpeedMatch = xdrs.getBoolean();
        if( xdrs.getPosition() < _last )
            drawerLossProtection = xdrs.getBoolean();
        if( xdrs.getPosition() < _last )
            usableCapacity = xdrs.getLong();
        // Decodes into the existing DriveBlockFormat object rather than a new one, which matters
        // when that object is shared through the copy constructor.
        if( xdrs.getPosition() < _last )
            driveBlockFormat.xdrDecode( xdrs );
        xdrs.skip( _last - xdrs.getPosition());
    }
}
