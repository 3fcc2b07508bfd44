package zaltevo.v1153api1.symbol;

import java.util.ArrayList;
import java.util.List;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * List of PIT group references.
 *
 */
public class PITGroupRefList
    implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;
    
    /**
     * Default constructor.
     */
    public PITGroupRefList()
    {
    }
    
    /**
     * Copy constructor.
     *
     * @param src source instance.
     */
    public PITGroupRefList(PITGroupRefList src)
    {
        pitGroupRef = src.pitGroupRef;
    }
    
    /**
     * PIT group reference array.
     */
    private PITGroupRef pitGroupRef[];
    
    /**
     * Get the value of <code>pitGroupRef</code> property.
     *
     * @return value of <code>pitGroupRef</code>
     */
    public PITGroupRef[] getPitGroupRef()
    {
        return pitGroupRef;
    }
    
    /**
     * Set the value of <code>pitGroupRef</code> property.
     *
     * @param pitGroupRef new value for <code>pitGroupRef</code>
     * @return object on which method is called
     */
    public PITGroupRefList setPitGroupRef(PITGroupRef pitGroupRef[])
    {
        this.pitGroupRef = pitGroupRef;
        return this;
    }
    
    //
    // Inherited methods
    //
    public void xdrEncode(XDROutputStream xdrs)
                  throws RPCError
    {
        int xdrs_offset = xdrs.prepareLength();
        int xdrs_sizePitGroupRef = (pitGroupRef == null) ? 0 : pitGroupRef.length;
        xdrs.putInt(xdrs_sizePitGroupRef);
        for (int xdrs_i = 0; xdrs_i < xdrs_sizePitGroupRef; ++xdrs_i)
            pitGroupRef[xdrs_i].xdrEncode(xdrs);
        xdrs.setLength(xdrs_offset);
    }
    
    public void xdrDecode(XDRInputStream xdrs)
                  throws RPCError
    {
        int xdrs_next_offset = xdrs.getInt();
        xdrs_next_offset += xdrs.getPosition();
        if (xdrs.getPosition() < xdrs_next_offset)
        {
            int xdrs_sizePitGroupRef = xdrs.getInt();
            List<PITGroupRef> xdrs_listPitGroupRef = new ArrayList<PITGroupRef>();
            for (int xdrs_i = 0; xdrs_i < xdrs_sizePitGroupRef; ++xdrs_i)
            {
                PITGroupRef xdrs_elem = new PITGroupRef();
                xdrs_elem.xdrDecode(xdrs);
                xdrs_listPitGroupRef.add(xdrs_elem);
            }
            pitGroupRef = xdrs_listPitGroupRef.toArray(new PITGroupRef[xdrs_sizePitGroupRef]);
        }
        xdrs.skip(xdrs_next_offset - xdrs.getPosition());
    }
    
} // class
