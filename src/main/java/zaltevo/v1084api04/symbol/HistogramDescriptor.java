/*
 * Carries seven histogram parameters (object reference, stream type, duration, lowest value,
 * lowest range, scale type, category count) and moves them to and from XDR as one length-prefixed
 * body. xdrEncode and xdrDecode walk the fields in the same fixed order. The nested
 * ObjectReference, StatStreamType and HistogramScaleType each encode their own bytes inside that
 * body.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class HistogramDescriptor
implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;
    
    public HistogramDescriptor()
    {
    }

    /**
     * Copies field by field, but the three object-valued fields are shared rather than cloned.
     * Calling getScaleType().setValue(...) on the copy, or decoding into the copy, therefore also
     * changes what the source's scaleType holds.
     */
    public HistogramDescriptor(HistogramDescriptor other)
    {
        objectRef = other.objectRef;
        streamType = other.streamType;
        duration = other.duration;
        lowestValue = other.lowestValue;
        lowestRange = other.lowestRange;
        scaleType = other.scaleType;
        numCategories = other.numCategories;
    }

    private ObjectReference objectRef = new ObjectReference();
    public ObjectReference getObjectRef()
    {
        return this.objectRef;
    }
    public void setObjectRef(ObjectReference objectRef)
    {
        this.objectRef = objectRef;
    }
    private StatStreamType streamType = new StatStreamType();
    private int duration;
    private long lowestValue;
    private long lowestRange;
    public StatStreamType getStreamType()
    {
        return this.streamType;
    }
    public void setStreamType(StatStreamType streamType)
    {
        this.streamType = streamType;
    }

    public int getDuration()
    {
        return this.duration;
    }
    public void setDuration(int duration)
    {
        this.duration = duration;
    }

    public long getLowestValue()
    {
        return this.lowestValue;
    }
    public void setLowestValue(long lowestValue)
    {
        this.lowestValue = lowestValue;
    }

    public long getLowestRange()
    {
        return this.lowestRange;
    }
    public void setLowestRange(long lowestRange)
    {
        this.lowestRange = lowestRange;
    }
    private HistogramScaleType scaleType = new HistogramScaleType();
    private int numCategories;
    public HistogramScaleType getScaleType()
    {
        return this.scaleType;
    }
    public void setScaleType(HistogramScaleType scaleType)
    {
        this.scaleType = scaleType;
    }

    public int getNumCategories()
    {
        return this.numCategories;
    }
    public void setNumCategories(int numCategories)
    {
        this.numCategories = numCategories;
    }
    
    @Override
    public void xdrEncode(XDROutputStream out)
    throws RPCError
    {
        // The offset from prepareLength goes to setLength after the last field, so the prefix
        // covers exactly this body. Nested objects must be non-null here, or their xdrEncode calls
        // throw NullPointerException.
        int xdrOffset = out.prepareLength();
        objectRef.xdrEncode(out);
        streamType.xdrEncode(out);
        out.putInt(duration);
        out.putLong(lowestValue);
        out.putLong(lowestRange);
        scaleType.xdrEncode(out);
        out.putInt(numCategories);
        out.setLength(xdrOffset);
    }

    @Override
    public void xdrDecode(XDRInputStream in)
    throws RPCError
    {
        // The prefix is the body's byte count, so adding the position just after it gives the end
        // offset: a prefix of 40 read ending at position 100 yields limit 140. Each field is read
        // only while position is below limit, so a shorter body leaves later fields at their
        // current values.
        int limit = in.getInt() + in.getPosition();
        if(in.getPosition() < limit)
            objectRef.xdrDecode(in);
        if(in.getPosition() < limit)
            streamType.xdrDecode(in);
        if(in.getPosition() < limit)
            duration = in.getInt();
        if(in.getPosition() < limit)
            lowestValue = in.getLong();
        if(in.getPosition() < limit)
            lowestRange = in.getLong();
        if(in.getPosition() < limit)
            scaleType.xdrDecode(in);
        if(in.getPosition() < limit)
            numCategories = in.getInt();
        // Discards the bytes between where decoding stopped and limit, such as trailing fields
        // this class does not read, so the stream lands at the start of the next item.
        in.skip(limit - in.getPosition());
    }

}
