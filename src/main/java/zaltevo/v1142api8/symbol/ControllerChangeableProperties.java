/*
 * Holds five optional array-valued controller settings (IPv4 and IPv6 default routers,
 * remote-access flags, NTP and DNS acquisition descriptors) and moves them to and from an XDR
 * stream. Encoding writes a length-bracketed body in which each array appears as an int count
 * followed by its elements. Decoding reads the leading length, then fills each array in the same
 * fixed order only while the position is still inside that body, and finally skips whatever it did
 * not read. The field order in xdrEncode and xdrDecode must stay identical for the two to agree.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class ControllerChangeableProperties implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    public ControllerChangeableProperties()
    {
    };

    /**
     * Copies array references, not contents, so the copy and the original share the same arrays
     * and elements, and a change to an element through either is seen by both.
     */
    public ControllerChangeableProperties(ControllerChangeableProperties original)
    {
        this.ipv4DefaultRouterAddress = original.ipv4DefaultRouterAddress;
        this.ipv6DefaultRouterAddress = original.ipv6DefaultRouterAddress;
        this.remoteAccessEnabled = original.remoteAccessEnabled;
        this.ntpAcquisitionProperties = original.ntpAcquisitionProperties;
        this.dnsAcquisitionProperties = original.dnsAcquisitionProperties;
    };

    private IpV4Address[] ipv4DefaultRouterAddress;
    private IpV6AddressData[] ipv6DefaultRouterAddress;
    private boolean[] remoteAccessEnabled;
    private NtpAcquisitionDescriptor[] ntpAcquisitionProperties;
    private DnsAcquisitionDescriptor[] dnsAcquisitionProperties;

    public IpV4Address[] getIpv4DefaultRouterAddress()
    {
        return this.ipv4DefaultRouterAddress;
    }

    public void setIpv4DefaultRouterAddress(IpV4Address[] value)
    {
        this.ipv4DefaultRouterAddress = value;
    }

    public IpV6AddressData[] getIpv6DefaultRouterAddress()
    {
        return this.ipv6DefaultRouterAddress;
    }

    public void setIpv6DefaultRouterAddress(IpV6AddressData[] value)
    {
        this.ipv6DefaultRouterAddress = value;
    }

    public boolean[] getRemoteAccessEnabled()
    {
        return this.remoteAccessEnabled;
    }

    public void setRemoteAccessEnabled(boolean[] value)
    {
        this.remoteAccessEnabled = value;
    }

    public NtpAcquisitionDescriptor[] getNtpAcquisitionProperties()
    {
        return this.ntpAcquisitionProperties;
    }

    public void setNtpAcquisitionProperties(NtpAcquisitionDescriptor[] value)
    {
        this.ntpAcquisitionProperties = value;
    }

    public DnsAcquisitionDescriptor[] getDnsAcquisitionProperties()
    {
        return this.dnsAcquisitionProperties;
    }

    public void setDnsAcquisitionProperties(DnsAcquisitionDescriptor[] value)
    {
        this.dnsAcquisitionProperties = value;
    }

    @Override
    public void xdrEncode(XDROutputStream xdrs) throws RPCError
    {
        // The marker from prepareLength is handed to setLength after the last field, so the two
        // calls bracket the whole body; xdrDecode reads the leading int as the number of bytes
        // that follow it.
        int _base = xdrs.prepareLength();

        // A null array is written as count 0, so after a round trip it comes back as an empty
        // array rather than null. Elements are not null-checked, so every entry must be non-null
        // or the loop throws a NullPointerException.
        int ipv4Count = this.ipv4DefaultRouterAddress == null ? 0 : this.ipv4DefaultRouterAddress.length;
        xdrs.putInt(ipv4Count);
        for (int _i = 0; _i < ipv4Count; _i++)
        {
            this.ipv4DefaultRouterAddress[_i].xdrEncode(xdrs);
        }

        int ipv6Count = this.ipv6DefaultRouterAddress == null ? 0 : this.ipv6DefaultRouterAddress.length;
        xdrs.putInt(ipv6Count);
        for (int _i = 0; _i < ipv6Count; _i++)
        {
            this.ipv6DefaultRouterAddress[_i].xdrEncode(xdrs);
        }

        // Each flag is written with its own putBoolean call, in array order after the count.
        int remoteCount = this.remoteAccessEnabled == null ? 0 : this.remoteAccessEnabled.length;
        xdrs.putInt(remoteCount);
        for (int _i = 0; _i < remoteCount; _i++)
        {
            xdrs.putBoolean(this.remoteAccessEnabled[_i]);
        }

        int ntpCount = this.ntpAcquisitionProperties == null ? 0 : this.ntpAcquisitionProperties.length;
        xdrs.putInt(ntpCount);
        for (int _i = 0; _i < ntpCount; _i++)
        {
            this.ntpAcquisitionProperties[_i].xdrEncode(xdrs);
        }

        int dnsCount = this.dnsAcquisitionProperties == null ? 0 : this.dnsAcquisitionProperties.length;
        xdrs.putInt(dnsCount);
        for (int _i = 0; _i < dnsCount; _i++)
        {
            this.dnsAcquisitionProperties[_i].xdrEncode(xdrs);
        }

        // Must stay after the last field so the recorded length covers everything written since
        // prepareLength.
        xdrs.setLength(_base);
    }

    @Override
    public void xdrDecode(XDRInputStream xdrs) throws RPCError
    {
        // Java evaluates getInt before getPosition, so _last is measured from just after the
        // length word; for example, a length of 40 read leaving the position at 104 gives _last
        // 144.
        int _last = xdrs.getInt() + xdrs.getPosition();

        // Each field is read only if the body has not yet ended, so a shorter body leaves the
        // later fields with their previous values. The check runs once per field, so an array,
        // once its count is read, is read in full.
        if (xdrs.getPosition() < _last)
        {
            // The count is used directly as the array size, and each element is a fresh object
            // that decodes itself from the stream.
            int _cnt = xdrs.getInt();
            this.ipv4DefaultRouterAddress = new IpV4Address[_cnt];
            for (int _i = 0; _i < _cnt; _i++)
            {
                this.ipv4DefaultRouterAddress[_i] = new IpV4Address();
                this.ipv4DefaultRouterAddress[_i].xdrDecode(xdrs);
            }
        }
        if (xdrs.getPosition() < _last)
        {
            int _cnt = xdrs.getInt();
            this.ipv6DefaultRouterAddress = new IpV6AddressData[_cnt];
            for (int _i = 0; _i < _cnt; _i++)
            {
                this.ipv6DefaultRouterAddress[_i] = new IpV6AddressData();
                this.ipv6DefaultRouterAddress[_i].xdrDecode(xdrs);
            }
        }
        if (xdrs.getPosition() < _last)
        {
            int _cnt = xdrs.getInt();
            this.remoteAccessEnabled = new boolean[_cnt];
            for (int _i = 0; _i < _cnt; _i++)
            {
                this.remoteAccessEnabled[_i] = xdrs.getBoolean();
            }
        }
        if (xdrs.getPosition() < _last)
        {
            int _cnt = xdrs.getInt();
            this.ntpAcquisitionProperties = new NtpAcquisitionDescriptor[_cnt];
            for (int _i = 0; _i < _cnt; _i++)
            {
                this.ntpAcquisitionProperties[_i] = new NtpAcquisitionDescriptor();
                this.ntpAcquisitionProperties[_i].xdrDecode(xdrs);
            }
        }
        if (xdrs.getPosition() < _last)
        {
            int _cnt = xdrs.getInt();
            this.dnsAcquisitionProperties = new DnsAcquisitionDescriptor[_cnt];
            for (int _i = 0; _i < _cnt; _i++)
            {
                this.dnsAcquisitionProperties[_i] = new DnsAcquisitionDescriptor();
                this.dnsAcquisitionProperties[_i].xdrDecode(xdrs);
            }
        }

        // Moves the position to _last so the next reader starts after this body, even when the
        // body held bytes beyond the five known fields.
        xdrs.skip(_last - xdrs.getPosition());
    }
}
