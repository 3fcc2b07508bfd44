/*
 * Holds four arrays of port and endpoint statistic records and converts them to and from an XDR
 * stream. Encoding writes each array as a count followed by its elements, in the fixed order
 * ethernet, TCP, IP, enhanced, inside a length-framed body. Decoding reads the frame length first
 * and takes each array only while the frame still has bytes, so a shorter body leaves later arrays
 * untouched and a longer one has its extra bytes skipped. checkCount bounds every decoded count
 * against the bytes left in the frame.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

/**
 * Structure that contains cumulative counts on the various iSCSI components.
 */
public class IscsiInterfaceStatistics
    implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    /**
     * Constructs a default IscsiInterfaceStatistics
     */
    public IscsiInterfaceStatistics()
    {
    }

    /**
     * Copy Constructor
     */
    public IscsiInterfaceStatistics(IscsiInterfaceStatistics original)
    {
        // The copy shares the same array objects with the original, so replacing an element
        // through one shows through the other.
        this.ethernetPortStats = original.ethernetPortStats;
        this.tcpStats = original.tcpStats;
        this.ipStats = original.ipStats;
        this.enhStats = original.enhStats;
    }

    private EthernetPortStatistics[] ethernetPortStats;

    public EthernetPortStatistics[] getEthernetPortStats()
    {
        return this.ethernetPortStats;
    }

    public void setEthernetPortStats(EthernetPortStatistics[] _x)
    {
        this.ethernetPortStats = _x;
    }

    private TcpStatisticalData[] tcpStats;

    public TcpStatisticalData[] getTcpStats()
    {
        return this.tcpStats;
    }

    public void setTcpStats(TcpStatisticalData[] _x)
    {
        this.tcpStats = _x;
    }

    private IpEndpointStatistics[] ipStats;

    public IpEndpointStatistics[] getIpStats()
    {
        return this.ipStats;
    }

    public void setIpStats(IpEndpointStatistics[] _x)
    {
        this.ipStats = _x;
    }

    private EnhancedEthernetStatistics[] enhStats;

    public EnhancedEthernetStatistics[] getEnhStats()
    {
        return this.enhStats;
    }

    public void setEnhStats(EnhancedEthernetStatistics[] _x)
    {
        this.enhStats = _x;
    }

    public void xdrEncode(XDROutputStream xdrs)
        throws RPCError
    {
        int _cnt;
        int _i;
        // The marker returned here is passed to setLength once every array is written, so all
        // output for this structure has to happen between these two calls.
        int _base = xdrs.prepareLength();

        // A null array is written as count 0, so after a round trip it comes back as an empty
        // array rather than null; a null element inside an array makes the loop throw.
        _cnt = (this.ethernetPortStats == null) ? 0 : this.ethernetPortStats.length;
        xdrs.putInt(_cnt);
        for (_i = 0; _i < _cnt; _i++)
        {
            this.ethernetPortStats[_i].xdrEncode(xdrs);
        }

        _cnt = (this.tcpStats == null) ? 0 : this.tcpStats.length;
        xdrs.putInt(_cnt);
        for (_i = 0; _i < _cnt; _i++)
        {
            this.tcpStats[_i].xdrEncode(xdrs);
        }

        _cnt = (this.ipStats == null) ? 0 : this.ipStats.length;
        xdrs.putInt(_cnt);
        for (_i = 0; _i < _cnt; _i++)
        {
            this.ipStats[_i].xdrEncode(xdrs);
        }

        _cnt = (this.enhStats == null) ? 0 : this.enhStats.length;
        xdrs.putInt(_cnt);
        for (_i = 0; _i < _cnt; _i++)
        {
            this.enhStats[_i].xdrEncode(xdrs);
        }

        xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream xdrs)
        throws RPCError
    {
        int _last;
        int _cnt;
        int _i;
        // _last is the stream position where this body ends: the declared length counted from just
        // after the length word.
        _last = xdrs.getInt() + xdrs.getPosition();
        // Each guard lets a body carrying fewer arrays decode cleanly; arrays the frame does not
        // reach keep whatever this object already held.
        if (xdrs.getPosition() < _last)
        {
            _cnt = checkCount(xdrs, xdrs.getInt(), _last);
            this.ethernetPortStats = new EthernetPortStatistics[_cnt];
            for (_i = 0; _i < _cnt; _i++)
            {
                this.ethernetPortStats[_i] = new EthernetPortStatistics();
                this.ethernetPortStats[_i].xdrDecode(xdrs);
            }
        }
        if (xdrs.getPosition() < _last)
        {
            _cnt = checkCount(xdrs, xdrs.getInt(), _last);
            this.tcpStats = new TcpStatisticalData[_cnt];
            for (_i = 0; _i < _cnt; _i++)
            {
                this.tcpStats[_i] = new TcpStatisticalData();
                this.tcpStats[_i].xdrDecode(xdrs);
            }
        }
        if (xdrs.getPosition() < _last)
        {
            _cnt = checkCount(xdrs, xdrs.getInt(), _last);
            this.ipStats = new IpEndpointStatistics[_cnt];
            for (_i = 0; _i < _cnt; _i++)
            {
                this.ipStats[_i] = new IpEndpointStatistics();
                this.ipStats[_i].xdrDecode(xdrs);
            }
        }
        if (xdrs.getPosition() < _last)
        {
            _cnt = checkCount(xdrs, xdrs.getInt(), _last);
            this.enhStats = new EnhancedEthernetStatistics[_cnt];
            for (_i = 0; _i < _cnt; _i++)
            {
                this.enhStats[_i] = new EnhancedEthernetStatistics();
                this.enhStats[_i].xdrDecode(xdrs);
            }
        }

        // Consumes any trailing bytes of the frame that no field here reads, leaving the stream at
        // the start of the next item.
        xdrs.skip(_last - xdrs.getPosition());
    }

    private static int checkCount(XDRInputStream xdrs, int cnt, int last)
        throws RPCError
    {
        // Treats each element as taking at least four bytes, measured from just after the count
        // word; with 40 bytes left, 10 passes and 11 throws IllegalArgumentException before any
        // array is allocated.
        if (cnt < 0 || cnt > (last - xdrs.getPosition()) / 4)
        {
            throw new IllegalArgumentException("array count out of range: " + cnt);
        }
        return cnt;
    }

}
