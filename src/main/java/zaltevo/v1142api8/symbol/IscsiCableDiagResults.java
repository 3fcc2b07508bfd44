/*
 * Carries the result of an iSCSI cable diagnostic run: a timestamp, the interface it ran on, a
 * completion status and an array of per-channel results. Encoding reserves a length slot, writes
 * the fields in declared order, then writes a count followed by each channel result, and finally
 * fills in the length. Decoding turns the length into an end offset and reads each field only
 * while bytes remain before it. A shorter struct therefore leaves later fields at their current
 * values. Any unread trailing bytes are then skipped.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

import java.util.ArrayList;
import java.util.List;

/**
 * Results<br>
 * NOTE: Structure version byte length must be the first 4 bytes for encoding/decoding.
 */
public class IscsiCableDiagResults implements XDRType, SYMbolAPIConstants {

    private static final long serialVersionUID = 1L;

    
     /**
      * Default constructor
      */
    public IscsiCableDiagResults() {
    }

    /**
     * Copy constructor
     */
    public IscsiCableDiagResults(IscsiCableDiagResults other) {
        // A shallow copy: the interface reference, the status object and the channelResults array
        // itself are shared with other.
        this.timeStamp = other.timeStamp;
        this.interfaceRef = other.interfaceRef;
        this.completionStatus = other.completionStatus;
        this.channelResults = other.channelResults;
    }
        
    
                /** Storage field.*/
        private long timeStamp;
        /**
         * Accessor method
         */
        public long getTimeStamp() { return timeStamp; }
        /**
         * assignment method
         */
        public void setTimeStamp(long val) { this.timeStamp = val; }
                /** Storage field.*/
        private InterfaceRef interfaceRef = new InterfaceRef();
        /**
         * Accessor method
         */
        public InterfaceRef getInterfaceRef() { return interfaceRef; }
        /**
         * assignment method
         */
        public void setInterfaceRef(InterfaceRef val) { this.interfaceRef = val; }
                /** Storage field.*/
        private IscsiCableDiagCompletionStatus completionStatus = new IscsiCableDiagCompletionStatus();
        /**
         * Accessor method
         */
        public IscsiCableDiagCompletionStatus getCompletionStatus() { return completionStatus; }
        /**
         * assignment method
         */
        public void setCompletionStatus(IscsiCableDiagCompletionStatus val) { this.completionStatus = val; }
                /** Storage field.*/
        private IscsiCableDiagChannelResults[] channelResults;
        /**
         * Accessor method
         */
        public IscsiCableDiagChannelResults[] getChannelResults() { return channelResults; }
        /**
         * assignment method
         */
        public void setChannelResults(IscsiCableDiagChannelResults[] val) { this.channelResults = val; }
             
    /**
     * XDR encode this datatype
     */
    public void xdrEncode(XDROutputStream out) throws RPCError {
        int lengthPosition = out.prepareLength();
        out.putLong(timeStamp);
        interfaceRef.xdrEncode(out);
        completionStatus.xdrEncode(out);
        // A null array is written as a count of 0, so it decodes back as an empty array rather
        // than null.
        int channelResultsCount = channelResults == null ? 0 : channelResults.length;
        out.putInt(channelResultsCount);
        for(int channelResultsCountPosition = 0; channelResultsCountPosition < channelResultsCount; channelResultsCountPosition++) {
            // Every element must be non-null, because each one is encoded by calling its own
            // xdrEncode.
            channelResults[channelResultsCountPosition].xdrEncode(out);
        }
        out.setLength(lengthPosition);
    }
    
    /**
     * XDR decode this datatype
     */
    public void xdrDecode(XDRInputStream in) throws RPCError {
        int structSize = in.getInt() + in.getPosition();
        if(in.getPosition() < structSize) {
            timeStamp = in.getLong();
        }
        if(in.getPosition() < structSize) {
            interfaceRef.xdrDecode(in);
        }
        if(in.getPosition() < structSize) {
            completionStatus.xdrDecode(in);
        }
        if(in.getPosition() < structSize) {
            int channelResultsCount = in.getInt();
            // Rejects a negative count, or one larger than the remaining bytes divided by 4, on
            // the basis that each channel result takes at least 4 bytes. For example, with 40
            // bytes left the count can be at most 10. The failure is an IllegalArgumentException,
            // not an RPCError.
            if(channelResultsCount < 0 || channelResultsCount > (structSize - in.getPosition()) / 4) {
                throw new IllegalArgumentException("Invalid channelResults count: " + channelResultsCount);
            }
            List<IscsiCableDiagChannelResults> channelResultsList = new ArrayList<IscsiCableDiagChannelResults>();
            for(int channelResultsCountPosition = 0; channelResultsCountPosition < channelResultsCount; channelResultsCountPosition++) {
                IscsiCableDiagChannelResults channelResult = new IscsiCableDiagChannelResults();
                channelResult.xdrDecode(in);
                channelResultsList.add(channelResult);
            }
            // When the struct ends before this block, channelResults keeps its previous value,
            // which is null on a freshly built object.
            channelResults = channelResultsList.toArray(new IscsiCableDiagChannelResults[channelResultsList.size()]);
        }
        // Moves the stream to the struct end past any trailing fields this class does not read, so
        // whatever follows is read from its true start.
        in.skip(structSize - in.getPosition());
    }
}
