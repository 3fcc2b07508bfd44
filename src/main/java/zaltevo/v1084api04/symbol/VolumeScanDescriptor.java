/*
 * Describes a scan over a range of a volume's logical blocks: the volume, start and end block
 * addresses, whether to repair media and parity, a priority and a timeout. xdrEncode writes the
 * seven fields in declaration order inside a length-prefixed record. xdrDecode reads them back in
 * the same order, checking before each one that the recorded length has not been reached. Any
 * reordering must be made in both methods at once, or fields would be read into the wrong members.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class VolumeScanDescriptor implements XDRType, SYMbolAPIConstants {

    private static final long serialVersionUID = 1L;

    public VolumeScanDescriptor() {
    }

    /**
     * Primitives are copied by value, while volumeRef and priority are shared with that rather
     * than duplicated.
     */
    public VolumeScanDescriptor(VolumeScanDescriptor that) {
        this.volumeRef = that.volumeRef;
        this.startingLBA = that.startingLBA;
        this.endingLBA = that.endingLBA;
        this.repairMedia = that.repairMedia;
        this.repairParity = that.repairParity;
        this.priority = that.priority;
        this.timeout = that.timeout;
    }

    private AbstractVolRef volumeRef = new AbstractVolRef();
    
    public AbstractVolRef getVolumeRef() {
        return volumeRef;
    }
    
    public void setVolumeRef(AbstractVolRef volumeRef) {
        this.volumeRef = volumeRef;
    }
    
    /**
     * No check ties startingLBA to endingLBA, so any pair of longs is encoded as given.
     */
    private long startingLBA;
    
    public long getStartingLBA() {
        return startingLBA;
    }
    
    public void setStartingLBA(long startingLBA) {
        this.startingLBA = startingLBA;
    }
    
    private long endingLBA;
    
    public long getEndingLBA() {
        return endingLBA;
    }
    
    public void setEndingLBA(long endingLBA) {
        this.endingLBA = endingLBA;
    }
    
    private boolean repairMedia;
    
    public boolean getRepairMedia() {
        return repairMedia;
    }
    
    public void setRepairMedia(boolean repairMedia) {
        this.repairMedia = repairMedia;
    }
    
    private boolean repairParity;
    
    public boolean getRepairParity() {
        return repairParity;
    }
    
    public void setRepairParity(boolean repairParity) {
        this.repairParity = repairParity;
    }
    
    private VolumeScanPriority priority = new VolumeScanPriority();
    
    public VolumeScanPriority getPriority() {
        return priority;
    }
    
    public void setPriority(VolumeScanPriority priority) {
        this.priority = priority;
    }
    
    /**
     * Sent as a plain int, with no unit attached by this code.
     */
    private int timeout;
    
    public int getTimeout() {
        return timeout;
    }
    
    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }
    
    public void xdrEncode(XDROutputStream out)
        throws RPCError
    {
        // The length written at pos covers everything from volumeRef through timeout.
        int pos = out.prepareLength();
        // encode volumeRef
        volumeRef.xdrEncode( out );
        // encode startingLBA
        out.putLong( startingLBA );
        // encode endingLBA
        out.putLong( endingLBA );
        // encode repairMedia
        out.putBoolean( repairMedia );
        // encode repairParity
        out.putBoolean( repairParity );
        // encode priority
        priority.xdrEncode( out );
        // encode timeout
        out.putInt( timeout );
        out.setLength(pos);
    }
    public void xdrDecode(XDRInputStream in)
        throws RPCError
    {
        int vlen = in.getInt();
        int startPos = in.getPosition();
        // For example, vlen 0 gives endPos equal to the current position, so no field is read and
        // every member keeps its prior value.
        int endPos = vlen + startPos;
        // decode volumeRef
        if (in.getPosition() < endPos) {
        volumeRef.xdrDecode( in );
        }
        // decode startingLBA
        if (in.getPosition() < endPos) {
        startingLBA = in.getLong();
        }
        // decode endingLBA
        if (in.getPosition() < endPos) {
        endingLBA = in.getLong();
        }
        // decode repairMedia
        if (in.getPosition() < endPos) {
        repairMedia = in.getBoolean();
        }
        // decode repairParity
        if (in.getPosition() < endPos) {
        repairParity = in.getBoolean();
        }
        // decode priority
        if (in.getPosition() < endPos) {
        priority.xdrDecode( in );
        }
        // decode timeout
        if (in.getPosition() < endPos) {
        timeout = in.getInt();
        }
        // Skip any other variables not defined in this version of the code
        in.skip( endPos - in.getPosition());
    }
}
