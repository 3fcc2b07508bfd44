/*
 * Describes a histogram: the object and statistics stream it covers, a duration, a lowest value
 * and lowest range, a scale type and a number of categories. All seven fields are written in that
 * order inside one length-prefixed block. Decoding reads them in the same order, each only while
 * bytes remain, and skips any unread tail.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

/*
 * SYMbol XDR Structure
*/
public class HistogramDescriptor implements XDRType, SYMbolAPIConstants
{

    private static final long serialVersionUID = 1L;

    public HistogramDescriptor() 

    {
        super();
    }

    public HistogramDescriptor(HistogramDescriptor original)

    {
        super();
        // Shallow copy: the object reference, stream type and scale type objects are shared, while
        // the numeric fields are copied by value.
        this.objectRef = original.objectRef;
        this.streamType = original.streamType;
        this.duration = original.duration;
        this.lowestValue = original.lowestValue;
        this.lowestRange = original.lowestRange;
        this.scaleType = original.scaleType;
        this.numCategories = original.numCategories;
    }

/*
 * ObjectReference
 */
    private ObjectReference objectRef = new ObjectReference();
    public ObjectReference getObjectRef() {return objectRef;}
    public void setObjectRef(ObjectReference _x) {this.objectRef = _x;}

/*
 * StatStreamType
 */
    private StatStreamType streamType = new StatStreamType();
    public StatStreamType getStreamType() {return streamType;}
    public void setStreamType(StatStreamType _x) {this.streamType = _x;}

/*
 * Integer
 */
    private int duration;
    public int getDuration() {return duration;}
    public void setDuration(int _x) {this.duration = _x;}

/*
 * Long
 */
    private long lowestValue;
    public long getLowestValue() {return lowestValue;}
    public void setLowestValue(long _x) {this.lowestValue = _x;}

/*
 * Long
 */
    private long lowestRange;
    public long getLowestRange() {return lowestRange;}
    public void setLowestRange(long _x) {this.lowestRange = _x;}

/*
 * HistogramScaleType
 */
    private HistogramScaleType scaleType = new HistogramScaleType();
    public HistogramScaleType getScaleType() {return scaleType;}
    public void setScaleType(HistogramScaleType _x) {this.scaleType = _x;}

/*
 * Integer
 */
    private int numCategories;
    public int getNumCategories() {return numCategories;}
    public void setNumCategories(int _x) {this.numCategories = _x;}

    @Override
    public void xdrEncode(XDROutputStream xdrs)
         throws RPCError
    {
        // In XDR an int takes 4 bytes and a long 8, so the fixed numeric part of the body is
        // 4+8+8+4 = 24 bytes, plus the three nested encodings.
        int _base = xdrs.prepareLength();
        this.objectRef.xdrEncode(xdrs);
        this.streamType.xdrEncode(xdrs);
        xdrs.putInt(this.duration);
        xdrs.putLong(this.lowestValue);
        xdrs.putLong(this.lowestRange);
        // scaleType is written as a bare int with no length prefix of its own, unlike the
        // structures around it.
        this.scaleType.xdrEncode(xdrs);
        xdrs.putInt(this.numCategories);
        xdrs.setLength(_base);
    }
 
    @Override
    public void xdrDecode(XDRInputStream xdrs)
        throws RPCError
    {
        // Adding the position after the length int gives the block end, and every guard below
        // compares against it.
        int _last = xdrs.getInt() + xdrs.getPosition();

        // The guards let a shorter block stop early. For example, a block ending after duration
        // leaves lowestValue, lowestRange, scaleType and numCategories at their current values.
        if (xdrs.getPosition() < _last)
        {
            this.objectRef.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < _last)
        {
            this.streamType.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < _last)
        {
            this.duration = xdrs.getInt();
        }
        if (xdrs.getPosition() < _last)
        {
            this.lowestValue = xdrs.getLong();
        }
        if (xdrs.getPosition() < _last)
        {
            this.lowestRange = xdrs.getLong();
        }
        if (xdrs.getPosition() < _last)
        {
            this.scaleType.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < _last)
        {
            this.numCategories = xdrs.getInt();
        }
        // skip to the end of the next update encoding boundary
        xdrs.skip(_last - xdrs.getPosition());
    }

}
