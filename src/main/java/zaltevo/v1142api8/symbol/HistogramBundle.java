/*
 * Groups histograms taken at one observation time for one referenced object. The block holds the
 * time as a long, then the object reference, then an int count and that many Histogram blocks,
 * each with its own length prefix. Decoding follows the same order while bytes remain and builds a
 * fresh Histogram for each element.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

/*
 * SYMbol XDR Structure
*/
public class HistogramBundle implements XDRType, SYMbolAPIConstants
{

    private static final long serialVersionUID = 1L;

    public HistogramBundle() 

    {
        super();
    }

    public HistogramBundle(HistogramBundle original)

    {
        super();
        // Shallow copy: the object reference and the histogram array, including its elements, are
        // shared with the original.
        this.observationTime = original.observationTime;
        this.objectRef = original.objectRef;
        this.histogram = original.histogram;
    }

/*
 * Long
 */
    private long observationTime;
    public long getObservationTime() {return observationTime;}
    public void setObservationTime(long _x) {this.observationTime = _x;}

/*
 * ObjectReference
 */
    private ObjectReference objectRef = new ObjectReference();
    public ObjectReference getObjectRef() {return objectRef;}
    public void setObjectRef(ObjectReference _x) {this.objectRef = _x;}

/*
 * Histogram[]
 */
    private Histogram[] histogram;
    public Histogram[] getHistogram() {return histogram;}
    public void setHistogram(Histogram[] _x) {this.histogram = _x;}

    @Override
    public void xdrEncode(XDROutputStream xdrs)
         throws RPCError
    {
        int _base = xdrs.prepareLength();
        int _cnt;
        xdrs.putLong(this.observationTime);
        this.objectRef.xdrEncode(xdrs);
        // A null array is sent as count 0 and comes back as an empty array.
        _cnt = this.histogram == null ? 0 : this.histogram.length;
        xdrs.putInt(_cnt);
        for (int _i = 0; _i < _cnt; _i++)
        {
            this.histogram[_i].xdrEncode(xdrs);
        }
        xdrs.setLength(_base);
    }
 
    @Override
    public void xdrDecode(XDRInputStream xdrs)
        throws RPCError
    {
        int _cnt;
        int _last = xdrs.getInt() + xdrs.getPosition();

        if (xdrs.getPosition() < _last)
        {
            this.observationTime = xdrs.getLong();
        }
        if (xdrs.getPosition() < _last)
        {
            this.objectRef.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < _last)
        {
            _cnt = xdrs.getInt();
            // Each Histogram needs at least its 4-byte length prefix, so the count is capped at
            // the remaining bytes divided by 4. For example, 20 bytes left allow at most 5; a
            // count of 6, or any negative count, throws.
            if (_cnt < 0 || _cnt > (_last - xdrs.getPosition()) / 4)
            {
                throw new IllegalArgumentException("histogram count out of range: " + _cnt);
            }
            this.histogram = new Histogram[_cnt];
            for (int _i = 0; _i < _cnt; _i++)
            {
                // A new object per slot keeps elements from sharing state and gives default values
                // to any fields that a short nested block omits.
                this.histogram[_i] = new Histogram();
                this.histogram[_i].xdrDecode(xdrs);
            }
        }
        // skip to the end of the next update encoding boundary
        xdrs.skip(_last - xdrs.getPosition());
    }

}
