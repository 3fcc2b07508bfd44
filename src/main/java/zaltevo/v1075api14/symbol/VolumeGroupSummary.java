/*
 * Holds one summary record for a volume group: capacities, volume count, spindle values,
 * loss-protection flags, a security type and a drive media type. It converts the record to and
 * from an XDR stream. The getters and setters only read or replace fields. xdrEncode writes the
 * ten fields in a fixed order inside a length-prefixed body, and xdrDecode reads them back in that
 * same order until the body ends. The two orders must match, because the stream carries no field
 * names.
 */
package zaltevo.v1075api14.symbol;

import zaltevo.v1075api14.jrpc.RPCError;
import zaltevo.v1075api14.jrpc.XDRInputStream;
import zaltevo.v1075api14.jrpc.XDROutputStream;
import zaltevo.v1075api14.jrpc.XDRType;

public class VolumeGroupSummary implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    private long           volumeGroupCapacity;
    private int            volumeCount;
    private long           volumeCapacity;
    private boolean        trayLossProtection;
    private boolean        spindleSpeedMatch;
    private int            spindleSpeed;
    /**
     * Created up front because xdrEncode and xdrDecode call into this object with no null check;
     * setting it to null makes both methods throw NullPointerException.
     */
    private SecurityType   volumeGroupSecurityType = new SecurityType();
    private boolean        drawerLossProtection;
    /**
     * Created eagerly for the same reason as volumeGroupSecurityType; xdrDecode fills this
     * existing instance in place rather than replacing it.
     */
    private DriveMediaType driveMediaType = new DriveMediaType();
    private boolean        protectionInformationCapable;
    public VolumeGroupSummary()
    {
    }
    /**
     * Primitives are copied by value, but the two nested type fields are copied by reference, so
     * the copy and pArg share one SecurityType and one DriveMediaType and a change or decode into
     * either shows in both.
     */
    public VolumeGroupSummary(VolumeGroupSummary pArg)
    {
        volumeGroupCapacity = pArg.volumeGroupCapacity;
        volumeCount = pArg.volumeCount;
        volumeCapacity = pArg.volumeCapacity;
        trayLossProtection = pArg.trayLossProtection;
        spindleSpeedMatch = pArg.spindleSpeedMatch;
        spindleSpeed = pArg.spindleSpeed;
        volumeGroupSecurityType = pArg.volumeGroupSecurityType;
        drawerLossProtection = pArg.drawerLossProtection;
        driveMediaType = pArg.driveMediaType;
        protectionInformationCapable = pArg.protectionInformationCapable;
    }
    public long getVolumeGroupCapacity()
    {
        return volumeGroupCapacity;
    }
    public void setVolumeGroupCapacity(long pArg)
    {
        volumeGroupCapacity = pArg;
    }
    public int getVolumeCount()
    {
        return volumeCount;
    }
    public void setVolumeCount(int pArg)
    {
        volumeCount = pArg;
    }
    public long getVolumeCapacity()
    {
        return volumeCapacity;
    }
    public void setVolumeCapacity(long pArg)
    {
        volumeCapacity = pArg;
    }
    public boolean getTrayLossProtection()
    {
        return trayLossProtection;
    }
    public void setTrayLossProtection(boolean pArg)
    {
        trayLossProtection = pArg;
    }
    public boolean getSpindleSpeedMatch()
    {
        return spindleSpeedMatch;
    }
    public void setSpindleSpeedMatch(boolean pArg)
    {
        spindleSpeedMatch = pArg;
    }
    public int getSpindleSpeed()
    {
        return spindleSpeed;
    }
    public void setSpindleSpeed(int pArg)
    {
        spindleSpeed = pArg;
    }
    public SecurityType getVolumeGroupSecurityType()
    {
        return volumeGroupSecurityType;
    }
    public void setVolumeGroupSecurityType(SecurityType pArg)
    {
        volumeGroupSecurityType = pArg;
    }
    public boolean getDrawerLossProtection()
    {
        return drawerLossProtection;
    }
    public void setDrawerLossProtection(boolean pArg)
    {
        drawerLossProtection = pArg;
    }
    public DriveMediaType getDriveMediaType()
    {
        return driveMediaType;
    }
    public void setDriveMediaType(DriveMediaType pArg)
    {
        driveMediaType = pArg;
    }
    public boolean getProtectionInformationCapable()
    {
        return protectionInformationCapable;
    }
    public void setProtectionInformationCapable(boolean pArg)
    {
        protectionInformationCapable = pArg;
    }
    public void xdrEncode(XDROutputStream pXdrOutputStream) throws RPCError
    {
        // The marker from prepareLength is handed to setLength only after every field below is
        // written, so the length ahead of the body covers everything encoded between the two
        // calls.
        int _marker = pXdrOutputStream.prepareLength();
        {
            pXdrOutputStream.putLong(volumeGroupCapacity);
            pXdrOutputStream.putInt(volumeCount);
            pXdrOutputStream.putLong(volumeCapacity);
            pXdrOutputStream.putBoolean(trayLossProtection);
            pXdrOutputStream.putBoolean(spindleSpeedMatch);
            pXdrOutputStream.putInt(spindleSpeed);
            // Nested types encode themselves at this point in the sequence; their place here must
            // match their place in xdrDecode exactly.
            volumeGroupSecurityType.xdrEncode(pXdrOutputStream);
            pXdrOutputStream.putBoolean(drawerLossProtection);
            driveMediaType.xdrEncode(pXdrOutputStream);
            pXdrOutputStream.putBoolean(protectionInformationCapable);
        }
        pXdrOutputStream.setLength(_marker);
    }
    public void xdrDecode(XDRInputStream pXdrInputStream) throws RPCError
    {
        // The length word is read first and added to the position just after it, giving the
        // absolute end of this body; for example a length of 60 with the position then at 100
        // gives _endPos 160.
        int _endPos = pXdrInputStream.getInt() + pXdrInputStream.getPosition();
        {
            // Each field is read only while the position is before _endPos, so a shorter body
            // stops early and leaves the remaining fields as they were, which on a new object
            // means zero, false or the eagerly created nested object.
            if (pXdrInputStream.getPosition() < _endPos)
            {
                volumeGroupCapacity = pXdrInputStream.getLong();
            }
            if (pXdrInputStream.getPosition() < _endPos)
            {
                volumeCount = pXdrInputStream.getInt();
            }
            if (pXdrInputStream.getPosition() < _endPos)
            {
                volumeCapacity = pXdrInputStream.getLong();
            }
            if (pXdrInputStream.getPosition() < _endPos)
            {
                trayLossProtection = pXdrInputStream.getBoolean();
            }
            if (pXdrInputStream.getPosition() < _endPos)
            {
                spindleSpeedMatch = pXdrInputStream.getBoolean();
            }
            if (pXdrInputStream.getPosition() < _endPos)
            {
                spindleSpeed = pXdrInputStream.getInt();
            }
            if (pXdrInputStream.getPosition() < _endPos)
            {
                volumeGroupSecurityType.xdrDecode(pXdrInputStream);
            }
            if (pXdrInputStream.getPosition() < _endPos)
            {
                drawerLossProtection = pXdrInputStream.getBoolean();
            }
            if (pXdrInputStream.getPosition() < _endPos)
            {
                driveMediaType.xdrDecode(pXdrInputStream);
            }
            if (pXdrInputStream.getPosition() < _endPos)
            {
                protectionInformationCapable = pXdrInputStream.getBoolean();
            }
        }
        // Skips whatever lies between the position and _endPos, so bytes of fields this class does
        // not read are consumed and the stream is left at _endPos; when the body held exactly the
        // known fields the skip count is zero.
        pXdrInputStream.skip(_endPos - pXdrInputStream.getPosition());
    }
}
