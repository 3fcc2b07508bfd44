/*
 * Carries one controller's histogram: a controller reference, three summaries for samples below,
 * within and above the range, and a table of counts. Everything goes inside one length-prefixed
 * block. Decode reads the fields in the same order, each only while bytes remain, and reads the
 * table as an int count followed by that many longs.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

/*
 * SYMbol XDR Structure
*/
public class Histogram implements XDRType, SYMbolAPIConstants
{

    private static final long serialVersionUID = 1L;

    public Histogram() 

    {
        super();
    }

    public Histogram(Histogram original)

    {
        super();
        // Shallow copy: the nested summaries, the controller reference and the frequency table
        // array are all shared, so a change made to an element through one object shows in the
        // other.
        this.controllerRef = original.controllerRef;
        this.belowRange = original.belowRange;
        this.inRange = original.inRange;
        this.aboveRange = original.aboveRange;
        this.frequencyTable = original.frequencyTable;
    }

/*
 * ControllerRef
 */
    private ControllerRef controllerRef = new ControllerRef();
    public ControllerRef getControllerRef() {return controllerRef;}
    public void setControllerRef(ControllerRef _x) {this.controllerRef = _x;}

/*
 * HistogramSummary
 */
    private HistogramSummary belowRange = new HistogramSummary();
    public HistogramSummary getBelowRange() {return belowRange;}
    public void setBelowRange(HistogramSummary _x) {this.belowRange = _x;}

/*
 * HistogramSummary
 */
    private HistogramSummary inRange = new HistogramSummary();
    public HistogramSummary getInRange() {return inRange;}
    public void setInRange(HistogramSummary _x) {this.inRange = _x;}

/*
 * HistogramSummary
 */
    private HistogramSummary aboveRange = new HistogramSummary();
    public HistogramSummary getAboveRange() {return aboveRange;}
    public void setAboveRange(HistogramSummary _x) {this.aboveRange = _x;}

/*
 * long[]
 */
    private long[] frequencyTable;
    public long[] getFrequencyTable() {return frequencyTable;}
    public void setFrequencyTable(long[] _x) {this.frequencyTable = _x;}

    @Override
    public void xdrEncode(XDROutputStream xdrs)
         throws RPCError
    {
        int _base = xdrs.prepareLength();
        int _cnt;
        this.controllerRef.xdrEncode(xdrs);
        this.belowRange.xdrEncode(xdrs);
        this.inRange.xdrEncode(xdrs);
        this.aboveRange.xdrEncode(xdrs);
        // A null table is sent as count 0 and therefore decodes as an empty array, not null.
        _cnt = this.frequencyTable == null ? 0 : this.frequencyTable.length;
        xdrs.putInt(_cnt);
        for (int _i = 0; _i < _cnt; _i++)
        {
            xdrs.putLong(this.frequencyTable[_i]);
        }
        xdrs.setLength(_base);
    }
 
    @Override
    public void xdrDecode(XDRInputStream xdrs)
        throws RPCError
    {
        int _cnt;
        int _last = xdrs.getInt() + xdrs.getPosition();

        // The guards let a shorter block stop after any field. Fields not reached keep their
        // current values, and frequencyTable stays null on a new object.
        if (xdrs.getPosition() < _last)
        {
            this.controllerRef.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < _last)
        {
            this.belowRange.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < _last)
        {
            this.inRange.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < _last)
        {
            this.aboveRange.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < _last)
        {
            _cnt = xdrs.getInt();
            // Each long takes 8 bytes, so the count cannot exceed the bytes left divided by 8. For
            // example, with 40 bytes left a count of 5 is accepted, while 6 throws before the
            // array is allocated, as does any negative count.
            if (_cnt < 0 || _cnt > (_last - xdrs.getPosition()) / 8)
            {
                throw new IllegalArgumentException("frequencyTable count out of range: " + _cnt);
            }
            this.frequencyTable = new long[_cnt];
            for (int _i = 0; _i < _cnt; _i++)
            {
                this.frequencyTable[_i] = xdrs.getLong();
            }
        }
        // skip to the end of the next update encoding boundary
        xdrs.skip(_last - xdrs.getPosition());
    }

}
