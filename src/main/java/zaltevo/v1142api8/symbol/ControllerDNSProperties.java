/*
 * Pairs one DNS acquisition descriptor with an array of DHCP-acquired DNS server addresses and
 * moves both through XDR as a length-bracketed body. The descriptor is written first, then the
 * array as a count plus elements. Decoding reads them in that order only while inside the body and
 * then skips the rest.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class ControllerDNSProperties implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    public ControllerDNSProperties()
    {
    };

    /**
     * Shares the descriptor object and the array with the original; since xdrDecode decodes into
     * acquisitionProperties in place, decoding into either object changes both.
     */
    public ControllerDNSProperties(ControllerDNSProperties original)
    {
        this.acquisitionProperties = original.acquisitionProperties;
        this.dhcpAcquiredDnsServers = original.dhcpAcquiredDnsServers;
    };

    /**
     * Starts non-null because both XDR methods call it directly; a null value set here makes them
     * throw.
     */
    private DnsAcquisitionDescriptor acquisitionProperties = new DnsAcquisitionDescriptor();
    private IpVxAddress[] dhcpAcquiredDnsServers;

    public DnsAcquisitionDescriptor getAcquisitionProperties()
    {
        return this.acquisitionProperties;
    }

    public void setAcquisitionProperties(DnsAcquisitionDescriptor value)
    {
        this.acquisitionProperties = value;
    }

    public IpVxAddress[] getDhcpAcquiredDnsServers()
    {
        return this.dhcpAcquiredDnsServers;
    }

    public void setDhcpAcquiredDnsServers(IpVxAddress[] value)
    {
        this.dhcpAcquiredDnsServers = value;
    }

    @Override
    public void xdrEncode(XDROutputStream xdrs) throws RPCError
    {
        int _base = xdrs.prepareLength();

        this.acquisitionProperties.xdrEncode(xdrs);

        // A null array goes out as count 0 and comes back from xdrDecode as an empty array;
        // entries must be non-null.
        int _cnt = this.dhcpAcquiredDnsServers == null ? 0 : this.dhcpAcquiredDnsServers.length;
        xdrs.putInt(_cnt);
        for (int _i = 0; _i < _cnt; _i++)
        {
            this.dhcpAcquiredDnsServers[_i].xdrEncode(xdrs);
        }

        xdrs.setLength(_base);
    }

    @Override
    public void xdrDecode(XDRInputStream xdrs) throws RPCError
    {
        int _last = xdrs.getInt() + xdrs.getPosition();

        if (xdrs.getPosition() < _last)
        {
            this.acquisitionProperties.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < _last)
        {
            int _cnt = xdrs.getInt();
            this.dhcpAcquiredDnsServers = new IpVxAddress[_cnt];
            for (int _i = 0; _i < _cnt; _i++)
            {
                this.dhcpAcquiredDnsServers[_i] = new IpVxAddress();
                this.dhcpAcquiredDnsServers[_i].xdrDecode(xdrs);
            }
        }

        // Skips any bytes between the current position and the end of the body, leaving the stream
        // at the next item.
        xdrs.skip(_last - xdrs.getPosition());
    }
}
