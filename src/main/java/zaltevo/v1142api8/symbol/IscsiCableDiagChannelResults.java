/*
 * Carries one channel's status and cable length over XDR inside a length-prefixed envelope.
 * Encoding brackets both int writes between reserving and filling a length slot. Decoding reads
 * that length, reads each field only while still inside the struct, then skips any remainder, so
 * shorter or longer peer versions still parse.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

/**
 * Channel result<br>
 * NOTE: Structure version byte length must be the first 4 bytes for encoding/decoding.
 */
public class IscsiCableDiagChannelResults implements XDRType, SYMbolAPIConstants {

    private static final long serialVersionUID = 1L;

    
     /**
      * Default constructor
      */
    public IscsiCableDiagChannelResults() {
    }

    /**
     * Copy constructor
     */
    public IscsiCableDiagChannelResults(IscsiCableDiagChannelResults other) {
        this.channelStatus = other.channelStatus;
        this.cableLength = other.cableLength;
    }
        
    
                /** Storage field.*/
        private int channelStatus;
        /**
         * Accessor method
         */
        public int getChannelStatus() { return channelStatus; }
        /**
         * assignment method
         */
        public void setChannelStatus(int val) { this.channelStatus = val; }
                /** Storage field.*/
        private int cableLength;
        /**
         * Accessor method
         */
        public int getCableLength() { return cableLength; }
        /**
         * assignment method
         */
        public void setCableLength(int val) { this.cableLength = val; }
             
    /**
     * XDR encode this datatype
     */
    public void xdrEncode(XDROutputStream out) throws RPCError {
        // The slot reserved here must precede the fields so that setLength can back-fill it after
        // they are written.
        int lengthPosition = out.prepareLength();
        out.putInt(channelStatus);
        out.putInt(cableLength);
        out.setLength(lengthPosition);
    }
    
    /**
     * XDR decode this datatype
     */
    public void xdrDecode(XDRInputStream in) throws RPCError {
        // getInt runs first, so this is the absolute end: a length of 8 read at position 0 leaves
        // position 4, giving end 12.
        int structSize = in.getInt() + in.getPosition();
        if(in.getPosition() < structSize) {
            channelStatus = in.getInt();
        }
        // A 4-byte payload stops here and leaves cableLength unchanged.
        if(in.getPosition() < structSize) {
            cableLength = in.getInt();
        }
        // Skips fields beyond the two known ones so the next item starts at structSize.
        in.skip(structSize - in.getPosition());
    }
}
