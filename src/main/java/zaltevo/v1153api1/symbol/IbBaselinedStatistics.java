/*
 * Carries a time data block plus two arrays of Ib interface statistics, one raw and one held in
 * the Rel field, serialized in that order inside one length-framed body. Each array is written as
 * a count followed by each element's own encoding, and a null array is written as count 0.
 * Decoding reads each of the three parts only while bytes remain in the body and checks each count
 * against those bytes before allocating. It builds every element fresh and finally skips any
 * unread tail.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

// Infiniband interface statistics for baselined collection (all data is kept in a single structure)
public class IbBaselinedStatistics implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;

	public IbBaselinedStatistics()
	{
	}
	/**
	 * Shallow copy: the copy shares the timeData object and both arrays, so changes to elements
	 * made through one instance show in the other.
	 */
	public IbBaselinedStatistics(IbBaselinedStatistics other)
	{
		timeData = other.timeData;
		ibInterfaceStatisticsRaw = other.ibInterfaceStatisticsRaw;
		ibInterfaceStatisticsRel = other.ibInterfaceStatisticsRel;
	}

    // time based values for the data encapsulated in this operation
    private StatisticalTimeData timeData = new StatisticalTimeData();
    public StatisticalTimeData getTimeData()
    {
        return timeData;
    }
    public IbBaselinedStatistics setTimeData (StatisticalTimeData newTimeData)
    {
        timeData = newTimeData;
        return this;
    }

    // Raw interface statistics
    private IbInterfaceStatistics[] ibInterfaceStatisticsRaw;
    public IbInterfaceStatistics[] getIbInterfaceStatisticsRaw()
    {
        return ibInterfaceStatisticsRaw;
    }
    public IbBaselinedStatistics setIbInterfaceStatisticsRaw (IbInterfaceStatistics[] newIbInterfaceStatisticsRaw)
    {
        ibInterfaceStatisticsRaw = newIbInterfaceStatisticsRaw;
        return this;
    }

    /**
     * Second statistics array, encoded and decoded right after ibInterfaceStatisticsRaw with the
     * same count-then-elements layout.
     */
    private IbInterfaceStatistics[] ibInterfaceStatisticsRel;
    public IbInterfaceStatistics[] getIbInterfaceStatisticsRel()
    {
        return ibInterfaceStatisticsRel;
    }
    public IbBaselinedStatistics setIbInterfaceStatisticsRel (IbInterfaceStatistics[] newIbInterfaceStatisticsRel)
    {
        ibInterfaceStatisticsRel = newIbInterfaceStatisticsRel;
        return this;
    }

    // Field XDR encoding from IbBaselinedStatistics
    public void xdrEncode(XDROutputStream _xdr_stream_) throws RPCError {
        int base = _xdr_stream_.prepareLength();

        timeData.xdrEncode(_xdr_stream_);
        // A null array becomes count 0, so the decoder still finds a count. Non-null arrays must
        // contain no null elements, because each element's xdrEncode is called.
        int _ibInterfaceStatisticsRaw_length = ibInterfaceStatisticsRaw == null ? 0 : ibInterfaceStatisticsRaw.length;
        _xdr_stream_.putInt(_ibInterfaceStatisticsRaw_length);
        for (int _ibInterfaceStatisticsRaw_ix = 0; _ibInterfaceStatisticsRaw_ix < _ibInterfaceStatisticsRaw_length ; _ibInterfaceStatisticsRaw_ix++)
        {
            ibInterfaceStatisticsRaw[_ibInterfaceStatisticsRaw_ix].xdrEncode(_xdr_stream_);
        }
        // The Rel count follows the last Raw element directly, so the decoder can locate it only
        // after fully decoding the Raw elements.
        int _ibInterfaceStatisticsRel_length = ibInterfaceStatisticsRel == null ? 0 : ibInterfaceStatisticsRel.length;
        _xdr_stream_.putInt(_ibInterfaceStatisticsRel_length);
        for (int _ibInterfaceStatisticsRel_ix = 0; _ibInterfaceStatisticsRel_ix < _ibInterfaceStatisticsRel_length ; _ibInterfaceStatisticsRel_ix++)
        {
            ibInterfaceStatisticsRel[_ibInterfaceStatisticsRel_ix].xdrEncode(_xdr_stream_);
        }
        _xdr_stream_.setLength(base);
    }

    // Field XDR decoding from IbBaselinedStatistics
    public void xdrDecode(XDRInputStream _xdr_stream_) throws RPCError
    {
        int _length_ = _xdr_stream_.getInt();
        // For example, if the position is 100 after the length int and the length is 60,
        // lastPosition is 160. Every later guard and the final skip measure against 160.
        int lastPosition = _xdr_stream_.getPosition() + _length_;

        if (_xdr_stream_.getPosition() < lastPosition)
        {
            timeData.xdrDecode(_xdr_stream_);
        }
        if (_xdr_stream_.getPosition() < lastPosition)
        {
            // If the body ended after timeData, this block is skipped and ibInterfaceStatisticsRaw
            // keeps its previous array, which is null for a new instance.
            int _ibInterfaceStatisticsRaw_length = checkArrayLength(_xdr_stream_.getInt(), lastPosition - _xdr_stream_.getPosition());
            ibInterfaceStatisticsRaw = new IbInterfaceStatistics[_ibInterfaceStatisticsRaw_length];
            for (int _ibInterfaceStatisticsRaw_ix = 0; _ibInterfaceStatisticsRaw_ix < _ibInterfaceStatisticsRaw_length ; _ibInterfaceStatisticsRaw_ix++)
            {
                ibInterfaceStatisticsRaw[_ibInterfaceStatisticsRaw_ix] = new IbInterfaceStatistics();
                ibInterfaceStatisticsRaw[_ibInterfaceStatisticsRaw_ix].xdrDecode(_xdr_stream_);
            }
        }
        if (_xdr_stream_.getPosition() < lastPosition)
        {
            // Remaining bytes are recomputed here, so the Rel count is limited by what is left
            // after the Raw elements were decoded.
            int _ibInterfaceStatisticsRel_length = checkArrayLength(_xdr_stream_.getInt(), lastPosition - _xdr_stream_.getPosition());
            ibInterfaceStatisticsRel = new IbInterfaceStatistics[_ibInterfaceStatisticsRel_length];
            for (int _ibInterfaceStatisticsRel_ix = 0; _ibInterfaceStatisticsRel_ix < _ibInterfaceStatisticsRel_length ; _ibInterfaceStatisticsRel_ix++)
            {
                ibInterfaceStatisticsRel[_ibInterfaceStatisticsRel_ix] = new IbInterfaceStatistics();
                ibInterfaceStatisticsRel[_ibInterfaceStatisticsRel_ix].xdrDecode(_xdr_stream_);
            }
        }
        _xdr_stream_.skip(lastPosition - _xdr_stream_.getPosition());
    }

    /**
     * Rejects a negative count, or one larger than the bytes left, with an unchecked
     * IllegalArgumentException rather than an RPCError. A count equal to the remaining bytes
     * passes.
     */
    private static int checkArrayLength(int length, int remaining)
    {
        if (length < 0 || length > remaining) {
            throw new IllegalArgumentException("Invalid array length: " + length);
        }
        return length;
    }
}
