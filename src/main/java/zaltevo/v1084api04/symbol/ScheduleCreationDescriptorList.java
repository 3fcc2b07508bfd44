/*
 * Holds a variable-length array of ScheduleCreationDescriptor and moves it to and from XDR
 * streams. Encoding writes an element count and each element between prepareLength and setLength.
 * Decoding reads a length prefix to find where the body ends, reads the count and elements only if
 * the body is non-empty, then skips to that end.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

/**
 * The data of the xdr-struct ScheduleCreationDescriptorList.
 *
 * XDR definition:
 *      
 *      
 *      struct ScheduleCreationDescriptorList
 *      {
 *          ScheduleCreationDescriptor scheduleCreationDescriptor<>;
 *      };
 *  
 *
 */
public class ScheduleCreationDescriptorList implements XDRType, SYMbolAPIConstants{
    
    private static final long serialVersionUID = 1; 

    /**
     * Default constructor.
     */
    public ScheduleCreationDescriptorList() { /* nothing */ }

    /**
     * Copy constructor.
     */
    public ScheduleCreationDescriptorList(ScheduleCreationDescriptorList other)
    {
        // Shares the same array reference, so changes to its elements show through both objects.
        this.scheduleCreationDescriptor = other.scheduleCreationDescriptor;
    }

    /** Member <code>scheduleCreationDescriptor</code>. */
    private ScheduleCreationDescriptor[] scheduleCreationDescriptor;

    /**
     * Getter for member <code>scheduleCreationDescriptor</code>.
     * @return Value of member <code>scheduleCreationDescriptor</code> 
     */
    public ScheduleCreationDescriptor[] getScheduleCreationDescriptor() {
        return scheduleCreationDescriptor;
    }

    /**
     * Setter for member <code>scheduleCreationDescriptor</code>.
     * @param scheduleCreationDescriptor New value for member <code>scheduleCreationDescriptor</code> 
     */
    public void setScheduleCreationDescriptor(ScheduleCreationDescriptor[] scheduleCreationDescriptor) {
         this.scheduleCreationDescriptor = scheduleCreationDescriptor;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void xdrEncode(XDROutputStream xdros) throws RPCError {
        int prevLength = xdros.prepareLength();
        // A null array is encoded the same as an empty one, as count 0.
        int num = (null == this.scheduleCreationDescriptor) ? 0 : this.scheduleCreationDescriptor.length;
        xdros.putInt(num);
        for (int i = 0; i < num; i++)
        {
            this.scheduleCreationDescriptor[i].xdrEncode(xdros);
        }
        xdros.setLength(prevLength);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void xdrDecode(XDRInputStream xdris) throws RPCError {
        // The prefix is read before getPosition runs, so this is the absolute end offset: a prefix
        // of 12 read at offset 0 leaves position 4, giving end 16.
        int length = xdris.getInt() + xdris.getPosition();
        // With a zero prefix the array field keeps whatever value it already had.
        if ( xdris.getPosition() < length )
        {
            int num = xdris.getInt();
            this.scheduleCreationDescriptor = new ScheduleCreationDescriptor[num];
            for (int i=0; i<num; i++)
            {
                this.scheduleCreationDescriptor[i] = new ScheduleCreationDescriptor();
                this.scheduleCreationDescriptor[i].xdrDecode(xdris);
            }
        }
        // Skipping past any bytes the elements left unread puts the stream at the end of the body
        // for whatever is decoded next.
        xdris.skip(length - xdris.getPosition());
    }

    


    
}
