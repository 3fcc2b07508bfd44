/*
 * Carries a tagged choice between a fixed pattern word and a random-number seed: the type tag
 * decides which one of the two ints is written after it and read back. Tag and value share one
 * length-prefixed body, and decode uses that length to find the body's end and skip whatever it
 * did not consume. The field the tag does not select is never sent and keeps its old value on
 * decode.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class ChannelDiagDataPatternTypeData implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;
    
    public ChannelDiagDataPatternTypeData()
    {
    }
    
    /**
     * Shares the source's type object rather than copying it, so a later setValue on either
     * object's type changes both.
     */
    public ChannelDiagDataPatternTypeData( ChannelDiagDataPatternTypeData data )
    {
        this.type = data.type;
        this.pattern = data.pattern;
        this.randomNumberSeed = data.randomNumberSeed;
	}

    private ChannelDiagDataPatternType type = new ChannelDiagDataPatternType();    
    public ChannelDiagDataPatternType getType()
    {
        return type;
    }
    
    public void setType(ChannelDiagDataPatternType type)
    {
        this.type = type;
    }
    
    private int pattern;
    public int getPattern()
    {
        return pattern;
    }
    
    public void setPattern(int pattern)
    {
        this.pattern = pattern;
    }
    
    private int randomNumberSeed;
    public int getRandomNumberSeed()
    {
        return randomNumberSeed;
    }
    
    public void setRandomNumberSeed(int randomNumberSeed)
    {
        this.randomNumberSeed = randomNumberSeed;
    }
    
    
    
    public void xdrEncode(XDROutputStream xdrs)
        throws RPCError
    {
        int i_length = xdrs.prepareLength();
        
        type.xdrEncode(xdrs);
        switch (type.getValue())  
        {
        case ChannelDiagDataPatternType.CHANNEL_DIAG_DATA_PATTERN_FIXED:
            xdrs.putInt(pattern);
            break;
        case ChannelDiagDataPatternType.CHANNEL_DIAG_DATA_PATTERN_RANDOM:
            xdrs.putInt(randomNumberSeed);
            break;
        }
        xdrs.setLength(i_length);
    }
    
    public void xdrDecode(XDRInputStream xdrs)
        throws RPCError
    {
        int i_end = xdrs.getInt() + xdrs.getPosition();
        type.xdrDecode(xdrs);
        switch (type.getValue())  
        {
        case ChannelDiagDataPatternType.CHANNEL_DIAG_DATA_PATTERN_FIXED:
            pattern = xdrs.getInt();
            break;
        case ChannelDiagDataPatternType.CHANNEL_DIAG_DATA_PATTERN_RANDOM:
            randomNumberSeed = xdrs.getInt();
            break;
        }
        // Skips bytes left before the end: a body of length 12 where tag and value used only 8
        // skips 4. With a tag matching neither case, only the tag is read and the rest is skipped.
        xdrs.skip(i_end - xdrs.getPosition());
    }
}
