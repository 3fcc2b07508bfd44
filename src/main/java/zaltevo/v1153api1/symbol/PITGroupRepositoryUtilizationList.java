/*
 * Holds an array of PITGroupRepositoryUtilization entries and converts it to and from an XDR
 * stream. Encoding writes a length-prefixed block: an element count, then each element's own
 * encoding. Decoding reads that block back and rebuilds the array one element at a time. The
 * length prefix lets the decoder find the end of the block whatever it contains.
 */
package zaltevo.v1153api1.symbol;

import java.util.ArrayList;
import java.util.List;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * PIT group repository utilization list.
 *
 */
public class PITGroupRepositoryUtilizationList
    implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;
    
    /**
     * Default constructor.
     */
    public PITGroupRepositoryUtilizationList()
    {
    }
    
    /**
     * Copy constructor.
     *
     * @param src source instance.
     */
    public PITGroupRepositoryUtilizationList(PITGroupRepositoryUtilizationList src)
    {
        // Copies only the array reference, so both instances share the same array and its
        // elements.
        repositoryUtilization = src.repositoryUtilization;
    }
    
    /**
     * Group PIT repository utilization.
     */
    private PITGroupRepositoryUtilization repositoryUtilization[];
    
    /**
     * Get the value of <code>repositoryUtilization</code> property.
     *
     * @return value of <code>repositoryUtilization</code>
     */
    public PITGroupRepositoryUtilization[] getRepositoryUtilization()
    {
        return repositoryUtilization;
    }
    
    /**
     * Set the value of <code>repositoryUtilization</code> property.
     *
     * @param repositoryUtilization new value for <code>repositoryUtilization</code>
     * @return object on which method is called
     */
    public PITGroupRepositoryUtilizationList setRepositoryUtilization(PITGroupRepositoryUtilization repositoryUtilization[])
    {
        this.repositoryUtilization = repositoryUtilization;
        // Returning this lets setter calls be chained.
        return this;
    }
    
    //
    // Inherited methods
    //
    public void xdrEncode(XDROutputStream xdrs)
                  throws RPCError
    {
        // Reserves the length prefix before the body, so it can be completed once every element is
        // written.
        int xdrs_offset = xdrs.prepareLength();
        // A null array is written as a count of zero, so it decodes as an empty array rather than
        // null.
        int xdrs_sizeRepositoryUtilization = (repositoryUtilization == null) ? 0 : repositoryUtilization.length;
        xdrs.putInt(xdrs_sizeRepositoryUtilization);
        for (int xdrs_i = 0; xdrs_i < xdrs_sizeRepositoryUtilization; ++xdrs_i)
            repositoryUtilization[xdrs_i].xdrEncode(xdrs);
        // Completes the length prefix reserved at the start, now that the body is written.
        xdrs.setLength(xdrs_offset);
    }
    
    public void xdrDecode(XDRInputStream xdrs)
                  throws RPCError
    {
        // The prefix gives the block size, and adding the current position turns it into the
        // absolute offset where the block ends.
        int xdrs_next_offset = xdrs.getInt();
        xdrs_next_offset += xdrs.getPosition();
        // An empty block, such as one with a prefix of 0, skips the body and leaves the current
        // array unchanged.
        if (xdrs.getPosition() < xdrs_next_offset)
        {
            int xdrs_sizeRepositoryUtilization = xdrs.getInt();
            List<PITGroupRepositoryUtilization> xdrs_listRepositoryUtilization = new ArrayList<PITGroupRepositoryUtilization>();
            for (int xdrs_i = 0; xdrs_i < xdrs_sizeRepositoryUtilization; ++xdrs_i)
            {
                PITGroupRepositoryUtilization xdrs_elem = new PITGroupRepositoryUtilization();
                xdrs_elem.xdrDecode(xdrs);
                xdrs_listRepositoryUtilization.add(xdrs_elem);
            }
            repositoryUtilization = xdrs_listRepositoryUtilization.toArray(new PITGroupRepositoryUtilization[xdrs_sizeRepositoryUtilization]);
        }
        // Moving to the computed end passes over any bytes in the block that were not read, so the
        // stream stays aligned for the next value.
        xdrs.skip(xdrs_next_offset - xdrs.getPosition());
    }
    
} // class
