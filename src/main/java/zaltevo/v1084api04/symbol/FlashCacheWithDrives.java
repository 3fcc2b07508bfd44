package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

/**
 * Information comprising drive parameters associated with the
 * flash cache parameters retrieved through the GET flash cache request and
 * information obtained from querying the drives.
 *
 */
public class FlashCacheWithDrives implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    /**
     * Allocate a default instance.
     */
    public FlashCacheWithDrives() {}

    /**
     * Allocate a copy instance.
     *
     * @param that - data to copy.
     */
    public FlashCacheWithDrives(FlashCacheWithDrives that)
    {
        securityType = that.securityType;
        protectionInformationCapabilities = that.protectionInformationCapabilities;
        usedCapacity = that.usedCapacity;
    }

    /**
     * Drive security type.
     */
    private SecurityType securityType = new SecurityType();
    public SecurityType getSecurityType()
    {
        return this.securityType;
    }
    public void setSecurityType(SecurityType securityType)
    {
        this.securityType = securityType;
    }

    /**
     * Protection information capabilities of a
     * drive.
     */
    private ProtectionInformationCapabilities protectionInformationCapabilities = new ProtectionInformationCapabilities();
    public ProtectionInformationCapabilities getProtectionInformationCapabilities()
    {
        return this.protectionInformationCapabilities;
    }
    public void setProtectionInformationCapabilities(ProtectionInformationCapabilities protectionInformationCapabilities)
    {
        this.protectionInformationCapabilities = protectionInformationCapabilities;
    }

    /**
     * Usable capacity currently in use by
     * virtual disks on the drive.
     */
    private long usedCapacity;
    public long getUsedCapacity()
    {
        return this.usedCapacity;
    }
    public void setUsedCapacity(long usedCapacity)
    {
        this.usedCapacity = usedCapacity;
    }

    /**
     * Write to output stream.
     *
     * @param out - N/A
     * @throws RPCError
     */
    @Override
    public void xdrEncode(XDROutputStream out) throws RPCError
    {
        int base = out.prepareLength();

        this.securityType.xdrEncode(out);
        this.protectionInformationCapabilities.xdrEncode(out);
        out.putLong(this.usedCapacity);

        out.setLength(base);
    }


    /**
     * Read from input stream.
     *
     * @param in - N/A
     * @throws RPCError
     */
    @Override
    public void xdrDecode(XDRInputStream in) throws RPCError
    {
        int offset = in.getInt() + in.getPosition();
        if (in.getPosition() < offset) {
            this.securityType.xdrDecode(in);
        }
        if (in.getPosition() < offset) {
            this.protectionInformationCapabilities.xdrDecode(in);
        }
        if (in.getPosition() < offset) {
            this.usedCapacity = in.getLong();
        }

        in.skip(offset - in.getPosition());
    }
}
