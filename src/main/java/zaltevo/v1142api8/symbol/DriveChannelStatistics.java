/*
 * Gathers per-channel statistics for a time span: two long timestamps, total I/O and error counts,
 * a LinkStatus and a DriveChannelErrorCounts. xdrEncode writes them as one length-prefixed record
 * in a fixed order, and xdrDecode reads them in the same order. Each field is taken only while the
 * declared body still has bytes left. The nested errorCounts carries its own length prefix, so its
 * fields are decoded with the same tolerance inside this record.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class DriveChannelStatistics implements XDRType, SYMbolAPIConstants 
{

    private static final long serialVersionUID = 1L;

    public DriveChannelStatistics()
    {
    }

    /**
     * Shallow copy: linkStatus and errorCounts are the same objects as in o, while the four
     * numeric fields are copied by value.
     */
    public DriveChannelStatistics(DriveChannelStatistics o)
    {
        startTimeStamp = o.startTimeStamp;
        endTimeStamp = o.endTimeStamp;
        totalIoCount = o.totalIoCount;
        totalIoErrorCount = o.totalIoErrorCount;
        linkStatus = o.linkStatus;
        errorCounts = o.errorCounts;
    }

    private long startTimeStamp;
    public long getStartTimeStamp()
    {
        return startTimeStamp;
    }
    public void setStartTimeStamp(long _startTimeStamp)
    {
        startTimeStamp = _startTimeStamp;
    }

    private long endTimeStamp;
    public long getEndTimeStamp()
    {
        return endTimeStamp;
    }
    public void setEndTimeStamp(long _endTimeStamp)
    {
        endTimeStamp = _endTimeStamp;
    }

    private int totalIoCount;
    public int getTotalIoCount()
    {
        return totalIoCount;
    }
    public void setTotalIoCount(int _totalIoCount)
    {
        totalIoCount = _totalIoCount;
    }

    private int totalIoErrorCount;
    public int getTotalIoErrorCount()
    {
        return totalIoErrorCount;
    }
    public void setTotalIoErrorCount(int _totalIoErrorCount)
    {
        totalIoErrorCount = _totalIoErrorCount;
    }

    private LinkStatus linkStatus = new LinkStatus();
    public LinkStatus getLinkStatus()
    {
        return linkStatus;
    }
    public void setLinkStatus(LinkStatus _linkStatus)
    {
        linkStatus = _linkStatus;
    }

    private DriveChannelErrorCounts errorCounts = new DriveChannelErrorCounts();
    public DriveChannelErrorCounts getErrorCounts()
    {
        return errorCounts;
    }
    public void setErrorCounts(DriveChannelErrorCounts _errorCounts)
    {
        errorCounts = _errorCounts;
    }


    public void xdrEncode(XDROutputStream xdrs)
        throws RPCError
    {
        int _base = xdrs.prepareLength();

        // The timestamps go first as longs, then the two int counts; xdrDecode depends on this
        // order.
        xdrs.putLong(startTimeStamp);
        xdrs.putLong(endTimeStamp);
        xdrs.putInt(totalIoCount);
        xdrs.putInt(totalIoErrorCount);
        linkStatus.xdrEncode(xdrs);
        errorCounts.xdrEncode(xdrs);
        xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream xdrs)
        throws RPCError
    {
        // A record ending after endTimeStamp leaves both counts, linkStatus and errorCounts at
        // their prior values.
        int _last = xdrs.getInt() + xdrs.getPosition();

        if (xdrs.getPosition() < _last) {
            startTimeStamp = xdrs.getLong();
        }
        if (xdrs.getPosition() < _last) {
            endTimeStamp = xdrs.getLong();
        }
        if (xdrs.getPosition() < _last) {
            totalIoCount = xdrs.getInt();
        }
        if (xdrs.getPosition() < _last) {
            totalIoErrorCount = xdrs.getInt();
        }
        if (xdrs.getPosition() < _last) {
            linkStatus.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < _last) {
            // This is the last known field; anything after it belongs to a longer record and is
            // skipped below.
            errorCounts.xdrDecode(xdrs);
        }
        xdrs.skip(_last - xdrs.getPosition());
    }
}
