/*
 * Holds a summary of one volume group: capacities, volume count, protection flags, spindle-speed
 * values and four nested security, media and block-format objects. It moves the summary to and
 * from an XDR stream. xdrEncode writes all twelve fields in a fixed order inside a length-prefixed
 * body. xdrDecode reads them back in the same order and stops early once the declared length runs
 * out. Setters return the instance so calls can be chained.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class VolumeGroupSummary implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;
    private long volumeGroupCapacity;
    private int volumeCount;
    private long volumeCapacity;
    private boolean trayLossProtection;
    private boolean spindleSpeedMatch;
    private int spindleSpeed;

    public VolumeGroupSummary( )
    {
    }

    /**
     * Copies field by field, but the four nested objects are assigned by reference. The copy and
     * the original therefore share the same SecurityType, DriveMediaType, DriveBlockFormat and
     * SecurityLevel instances, and a change made through one is seen through the other.
     */
    public VolumeGroupSummary(VolumeGroupSummary orig)
    {
                volumeGroupCapacity = orig.volumeGroupCapacity;
                volumeCount = orig.volumeCount;
                volumeCapacity = orig.volumeCapacity;
                trayLossProtection = orig.trayLossProtection;
                spindleSpeedMatch = orig.spindleSpeedMatch;
                spindleSpeed = orig.spindleSpeed;
                volumeGroupSecurityType = orig.volumeGroupSecurityType;
                drawerLossProtection = orig.drawerLossProtection;
                driveMediaType = orig.driveMediaType;
                protectionInformationCapable = orig.protectionInformationCapable;
                driveBlockFormat = orig.driveBlockFormat;
                volumeGroupSecurityLevel = orig.volumeGroupSecurityLevel;
    }

    public long getVolumeGroupCapacity( )
    {
        return volumeGroupCapacity;
    }

    /**
     * Setters store the value with no range check and return this, so calls chain, as in new
     * VolumeGroupSummary().setVolumeCount(3).setTrayLossProtection(true).
     */
    public VolumeGroupSummary setVolumeGroupCapacity(long _x)
    {
        this.volumeGroupCapacity = _x;
        return this;
    }

    public int getVolumeCount( )
    {
        return volumeCount;
    }

    public VolumeGroupSummary setVolumeCount(int _x)
    {
        this.volumeCount = _x;
        return this;
    }

    public long getVolumeCapacity( )
    {
        return volumeCapacity;
    }

    public VolumeGroupSummary setVolumeCapacity(long _x)
    {
        this.volumeCapacity = _x;
        return this;
    }

    public boolean getTrayLossProtection( )
    {
        return trayLossProtection;
    }

    public VolumeGroupSummary setTrayLossProtection(boolean _x)
    {
        this.trayLossProtection = _x;
        return this;
    }

    public boolean getSpindleSpeedMatch( )
    {
        return spindleSpeedMatch;
    }

    public VolumeGroupSummary setSpindleSpeedMatch(boolean _x)
    {
        this.spindleSpeedMatch = _x;
        return this;
    }

    public int getSpindleSpeed( )
    {
        return spindleSpeed;
    }

    public VolumeGroupSummary setSpindleSpeed(int _x)
    {
        this.spindleSpeed = _x;
        return this;
    }


    /**
     * Nested fields start as default instances rather than null, so xdrEncode and xdrDecode can
     * call them directly, and decoding fills the existing object in place.
     */
    private SecurityType volumeGroupSecurityType = new SecurityType( );

    public SecurityType getVolumeGroupSecurityType( )
    {
        return volumeGroupSecurityType;
    }

    public VolumeGroupSummary setVolumeGroupSecurityType(SecurityType _x)
    {
        this.volumeGroupSecurityType = _x;
        return this;
    }

    private boolean drawerLossProtection;

    public boolean getDrawerLossProtection( )
    {
        return drawerLossProtection;
    }

    public VolumeGroupSummary setDrawerLossProtection(boolean _x)
    {
        this.drawerLossProtection = _x;
        return this;
    }

    private DriveMediaType driveMediaType = new DriveMediaType( );

    public DriveMediaType getDriveMediaType( )
    {
        return driveMediaType;
    }

    public VolumeGroupSummary setDriveMediaType(DriveMediaType _x)
    {
        this.driveMediaType = _x;
        return this;
    }

    private boolean protectionInformationCapable;

    public boolean getProtectionInformationCapable( )
    {
        return protectionInformationCapable;
    }

    public VolumeGroupSummary setProtectionInformationCapable(boolean _x)
    {
        this.protectionInformationCapable = _x;
        return this;
    }

    private DriveBlockFormat driveBlockFormat = new DriveBlockFormat( );

    public DriveBlockFormat getDriveBlockFormat( )
    {
        return driveBlockFormat;
    }

    public VolumeGroupSummary setDriveBlockFormat(DriveBlockFormat _x)
    {
        this.driveBlockFormat = _x;
        return this;
    }

    private SecurityLevel volumeGroupSecurityLevel = new SecurityLevel( );

    public SecurityLevel getVolumeGroupSecurityLevel( )
    {
        return volumeGroupSecurityLevel;
    }

    public VolumeGroupSummary setVolumeGroupSecurityLevel(SecurityLevel _x)
    {
        this.volumeGroupSecurityLevel = _x;
        return this;
    }

    /**
     * The order of these writes is the wire layout and must match xdrDecode exactly. A new field
     * has to go at the end on both sides, so that a reader knowing fewer fields still decodes the
     * ones it knows and skips the rest.
     */
    public void xdrEncode(XDROutputStream xdrs)
        throws RPCError
    {
        // The value from prepareLength is passed back to setLength once the whole body is written.
        // This ties the body to the leading length that xdrDecode reads first.
        int _base = xdrs.prepareLength( );

        xdrs.putLong(volumeGroupCapacity);
        xdrs.putInt(volumeCount);
        xdrs.putLong(volumeCapacity);
        xdrs.putBoolean(trayLossProtection);
        xdrs.putBoolean(spindleSpeedMatch);
        xdrs.putInt(spindleSpeed);
        volumeGroupSecurityType.xdrEncode(xdrs);
        xdrs.putBoolean(drawerLossProtection);
        driveMediaType.xdrEncode(xdrs);
        xdrs.putBoolean(protectionInformationCapable);
        driveBlockFormat.xdrEncode(xdrs);
        volumeGroupSecurityLevel.xdrEncode(xdrs);

        xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream xdrs)
        throws RPCError
    {
        // _last is the stream position where this structure's body ends: the leading int is taken
        // as the body length and added to the position just after it.
        int _last = xdrs.getInt( ) + xdrs.getPosition( );

        // Each field is read only while the position is still before _last, so a shorter body
        // leaves the remaining fields untouched. For example, if the body holds only
        // volumeGroupCapacity and volumeCount, the position reaches _last after those two and the
        // other ten fields keep the values they had before the call.
        if (xdrs.getPosition( ) < _last)
            volumeGroupCapacity = xdrs.getLong( );
        if (xdrs.getPosition( ) < _last)
            volumeCount = xdrs.getInt( );
        if (xdrs.getPosition( ) < _last)
            volumeCapacity = xdrs.getLong( );
        if (xdrs.getPosition( ) < _last)
            trayLossProtection = xdrs.getBoolean( );
        if (xdrs.getPosition( ) < _last)
            spindleSpeedMatch = xdrs.getBoolean( );
        if (xdrs.getPosition( ) < _last)
            spindleSpeed = xdrs.getInt( );
        if (xdrs.getPosition( ) < _last)
            volumeGroupSecurityType.xdrDecode(xdrs);
        if (xdrs.getPosition( ) < _last)
            drawerLossProtection = xdrs.getBoolean( );
        if (xdrs.getPosition( ) < _last)
            driveMediaType.xdrDecode(xdrs);
        if (xdrs.getPosition( ) < _last)
            protectionInformationCapable = xdrs.getBoolean( );
        if (xdrs.getPosition( ) < _last)
            driveBlockFormat.xdrDecode(xdrs);
        if (xdrs.getPosition( ) < _last)
            volumeGroupSecurityLevel.xdrDecode(xdrs);


        // Moves past any bytes still left in the body, such as fields from a sender that knows
        // more fields than this class, so the next read starts right after this structure.
        xdrs.skip(_last - xdrs.getPosition( ));
    }

}
