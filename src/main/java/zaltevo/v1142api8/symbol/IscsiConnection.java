/*
 * Describes one active iSCSI connection: its id, the interface it uses, the maximum transmit data
 * segment length, flags for markers and mutual authentication, the active iSCSI version, the
 * negotiated settings and the endpoints. Encoding reserves a length slot, writes each field in
 * declared order and fills in the length. Decoding reads the same fields in the same order, each
 * only if the struct end has not yet been reached, then skips to the end. That order is the wire
 * layout, so any change must be made the same way in both methods.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

/**
 * Describes the status of an active iSCSI Connection<br>
 * NOTE: Structure version byte length must be the first 4 bytes for encoding/decoding.
 */
public class IscsiConnection implements XDRType, SYMbolAPIConstants {

    private static final long serialVersionUID = 1L;

    
     /**
      * Default constructor
      */
    public IscsiConnection() {
    }

    /**
     * Copy constructor
     */
    public IscsiConnection(IscsiConnection other) {
        // A shallow copy: object fields such as connectionId, negotiatedSettings and endpoints are
        // shared with other, while the int, boolean and char fields are copied by value.
        this.connectionId = other.connectionId;
        this.iscsiInterface = other.iscsiInterface;
        this.maxTransmitDataSegmentLength = other.maxTransmitDataSegmentLength;
        this.sendingMarkers = other.sendingMarkers;
        this.activeIscsiVersion = other.activeIscsiVersion;
        this.mutualAuthentication = other.mutualAuthentication;
        this.negotiatedSettings = other.negotiatedSettings;
        this.endpoints = other.endpoints;
    }
        
    
                /** Storage field.*/
        private ConnectionId connectionId = new ConnectionId();
        /**
         * Accessor method
         */
        public ConnectionId getConnectionId() { return connectionId; }
        /**
         * assignment method
         */
        public void setConnectionId(ConnectionId val) { this.connectionId = val; }
                /** Storage field.*/
        private InterfaceRef iscsiInterface = new InterfaceRef();
        /**
         * Accessor method
         */
        public InterfaceRef getIscsiInterface() { return iscsiInterface; }
        /**
         * assignment method
         */
        public void setIscsiInterface(InterfaceRef val) { this.iscsiInterface = val; }
                /** Storage field.*/
        private int maxTransmitDataSegmentLength;
        /**
         * Accessor method
         */
        public int getMaxTransmitDataSegmentLength() { return maxTransmitDataSegmentLength; }
        /**
         * assignment method
         */
        public void setMaxTransmitDataSegmentLength(int val) { this.maxTransmitDataSegmentLength = val; }
                /** Storage field.*/
        private boolean sendingMarkers;
        /**
         * Accessor method
         */
        public boolean getSendingMarkers() { return sendingMarkers; }
        /**
         * assignment method
         */
        public void setSendingMarkers(boolean val) { this.sendingMarkers = val; }
                /** Storage field.*/
        private char activeIscsiVersion;
        /**
         * Accessor method
         */
        public char getActiveIscsiVersion() { return activeIscsiVersion; }
        /**
         * assignment method
         */
        public void setActiveIscsiVersion(char val) { this.activeIscsiVersion = val; }
                /** Storage field.*/
        private boolean mutualAuthentication;
        /**
         * Accessor method
         */
        public boolean getMutualAuthentication() { return mutualAuthentication; }
        /**
         * assignment method
         */
        public void setMutualAuthentication(boolean val) { this.mutualAuthentication = val; }
                /** Storage field.*/
        private IscsiNegotiableConnectionSettings negotiatedSettings = new IscsiNegotiableConnectionSettings();
        /**
         * Accessor method
         */
        public IscsiNegotiableConnectionSettings getNegotiatedSettings() { return negotiatedSettings; }
        /**
         * assignment method
         */
        public void setNegotiatedSettings(IscsiNegotiableConnectionSettings val) { this.negotiatedSettings = val; }
                /** Storage field.*/
        private IscsiConnectionEndpoints endpoints = new IscsiConnectionEndpoints();
        /**
         * Accessor method
         */
        public IscsiConnectionEndpoints getEndpoints() { return endpoints; }
        /**
         * assignment method
         */
        public void setEndpoints(IscsiConnectionEndpoints val) { this.endpoints = val; }
             
    /**
     * XDR encode this datatype
     */
    public void xdrEncode(XDROutputStream out) throws RPCError {
        int lengthPosition = out.prepareLength();
        connectionId.xdrEncode(out);
        iscsiInterface.xdrEncode(out);
        out.putInt(maxTransmitDataSegmentLength);
        out.putBoolean(sendingMarkers);
        // Written with putChar and read back with getChar. Both sides must keep the char type, or
        // the fields after it would be read from the wrong offset.
        out.putChar(activeIscsiVersion);
        out.putBoolean(mutualAuthentication);
        negotiatedSettings.xdrEncode(out);
        endpoints.xdrEncode(out);
        out.setLength(lengthPosition);
    }
    
    /**
     * XDR decode this datatype
     */
    public void xdrDecode(XDRInputStream in) throws RPCError {
        // Turns the length prefix into an absolute end offset. For example, a length of 60 read
        // ending at position 8 gives 68, and each guard below compares the current position with
        // that value.
        int structSize = in.getInt() + in.getPosition();
        if(in.getPosition() < structSize) {
            connectionId.xdrDecode(in);
        }
        // The guards check only that a field starts before the end. Once the position reaches
        // structSize, every later field keeps its current value, which is its default on a new
        // object. A struct written with fewer trailing fields therefore still decodes.
        if(in.getPosition() < structSize) {
            iscsiInterface.xdrDecode(in);
        }
        if(in.getPosition() < structSize) {
            maxTransmitDataSegmentLength = in.getInt();
        }
        if(in.getPosition() < structSize) {
            sendingMarkers = in.getBoolean();
        }
        if(in.getPosition() < structSize) {
            activeIscsiVersion = in.getChar();
        }
        if(in.getPosition() < structSize) {
            mutualAuthentication = in.getBoolean();
        }
        if(in.getPosition() < structSize) {
            negotiatedSettings.xdrDecode(in);
        }
        if(in.getPosition() < structSize) {
            endpoints.xdrDecode(in);
        }
        // Skips trailing bytes this class does not read, so the next item in the stream starts at
        // the right position.
        in.skip(structSize - in.getPosition());
    }
}
