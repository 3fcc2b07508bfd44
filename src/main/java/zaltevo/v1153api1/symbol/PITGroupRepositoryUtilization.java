package zaltevo.v1153api1.symbol;

import java.util.ArrayList;
import java.util.List;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * PIT group repository utilization.
 *
 */
public class PITGroupRepositoryUtilization
    implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;
    
    /**
     * Default constructor.
     */
    public PITGroupRepositoryUtilization()
    {
    }
    
    /**
     * Copy constructor.
     *
     * @param src source instance.
     */
    public PITGroupRepositoryUtilization(PITGroupRepositoryUtilization src)
    {
        pitGroupBytesUsed = src.pitGroupBytesUsed;
        pitGroupBytesAvailable = src.pitGroupBytesAvailable;
        groupRef = src.groupRef;
        pitUtilization = src.pitUtilization;
    }
    
    /**
     * PIT group bytes used.
     */
    private long pitGroupBytesUsed;
    
    /**
     * PIT group bytes available.
     */
    private long pitGroupBytesAvailable;
    
    /**
     * Group reference.
     */
    private PITGroupRef groupRef = new PITGroupRef();
    
    /**
     * Group PIT utilization.
     */
    private PITRepositoryUtilization pitUtilization[];
    
    /**
     * Get the value of <code>pitGroupBytesUsed</code> property.
     *
     * @return value of <code>pitGroupBytesUsed</code>
     */
    public long getPitGroupBytesUsed()
    {
        return pitGroupBytesUsed;
    }
    
    /**
     * Set the value of <code>pitGroupBytesUsed</code> property.
     *
     * @param pitGroupBytesUsed new value for <code>pitGroupBytesUsed</code>
     * @return object on which method is called
     */
    public PITGroupRepositoryUtilization setPitGroupBytesUsed(long pitGroupBytesUsed)
    {
        this.pitGroupBytesUsed = pitGroupBytesUsed;
        return this;
    }
    
    /**
     * Get the value of <code>pitGroupBytesAvailable</code> property.
     *
     * @return value of <code>pitGroupBytesAvailable</code>
     */
    public long getPitGroupBytesAvailable()
    {
        return pitGroupBytesAvailable;
    }
    
    /**
     * Set the value of <code>pitGroupBytesAvailable</code> property.
     *
     * @param pitGroupBytesAvailable new value for <code>pitGroupBytesAvailable</code>
     * @return object on which method is called
     */
    public PITGroupRepositoryUtilization setPitGroupBytesAvailable(long pitGroupBytesAvailable)
    {
        this.pitGroupBytesAvailable = pitGroupBytesAvailable;
        return this;
    }
    
    /**
     * Get the value of <code>groupRef</code> property.
     *
     * @return value of <code>groupRef</code>
     */
    public PITGroupRef getGroupRef()
    {
        return groupRef;
    }
    
    /**
     * Set the value of <code>groupRef</code> property.
     *
     * @param groupRef new value for <code>groupRef</code>
     * @return object on which method is called
     */
    public PITGroupRepositoryUtilization setGroupRef(PITGroupRef groupRef)
    {
        this.groupRef = groupRef;
        return this;
    }
    
    /**
     * Get the value of <code>pitUtilization</code> property.
     *
     * @return value of <code>pitUtilization</code>
     */
    public PITRepositoryUtilization[] getPitUtilization()
    {
        return pitUtilization;
    }
    
    /**
     * Set the value of <code>pitUtilization</code> property.
     *
     * @param pitUtilization new value for <code>pitUtilization</code>
     * @return object on which method is called
     */
    public PITGroupRepositoryUtilization setPitUtilization(PITRepositoryUtilization pitUtilization[])
    {
        this.pitUtilization = pitUtilization;
        return this;
    }
    
    //
    // Inherited methods
    //
    public void xdrEncode(XDROutputStream xdrs)
                  throws RPCError
    {
        int xdrs_offset = xdrs.prepareLength();
        xdrs.putLong(pitGroupBytesUsed);
        xdrs.putLong(pitGroupBytesAvailable);
        groupRef.xdrEncode(xdrs);
        int xdrs_sizePitUtilization = (pitUtilization == null) ? 0 : pitUtilization.length;
        xdrs.putInt(xdrs_sizePitUtilization);
        for (int xdrs_i = 0; xdrs_i < xdrs_sizePitUtilization; ++xdrs_i)
            pitUtilization[xdrs_i].xdrEncode(xdrs);
        xdrs.setLength(xdrs_offset);
    }
    
    public void xdrDecode(XDRInputStream xdrs)
                  throws RPCError
    {
        int xdrs_next_offset = xdrs.getInt();
        xdrs_next_offset += xdrs.getPosition();
        if (xdrs.getPosition() < xdrs_next_offset)
            pitGroupBytesUsed = xdrs.getLong();
        if (xdrs.getPosition() < xdrs_next_offset)
            pitGroupBytesAvailable = xdrs.getLong();
        if (xdrs.getPosition() < xdrs_next_offset)
            groupRef.xdrDecode(xdrs);
        if (xdrs.getPosition() < xdrs_next_offset)
        {
            int xdrs_sizePitUtilization = xdrs.getInt();
            List<PITRepositoryUtilization> xdrs_listPitUtilization = new ArrayList<PITRepositoryUtilization>();
            for (int xdrs_i = 0; xdrs_i < xdrs_sizePitUtilization; ++xdrs_i)
            {
                PITRepositoryUtilization xdrs_elem = new PITRepositoryUtilization();
                xdrs_elem.xdrDecode(xdrs);
                xdrs_listPitUtilization.add(xdrs_elem);
            }
            pitUtilization = xdrs_listPitUtilization.toArray(new PITRepositoryUtilization[xdrs_sizePitUtilization]);
        }
        xdrs.skip(xdrs_next_offset - xdrs.getPosition());
    }
    
} // class
