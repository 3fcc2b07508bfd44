/*
 * Holds one link-speed detection error reported for a controller channel port: the port's
 * identifiers, connector type, supported and current speeds, and two flags. Chainable setters fill
 * it in, and xdrEncode and xdrDecode move it across an XDR stream as a length-prefixed structure.
 * Decoding reads only as many members as the stated length covers, so a shorter or longer payload
 * still leaves the stream positioned right after this structure.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * Implementing SYMbolAPIConstants lets the class use that interface's constants without
 * qualification.
 */
public class LinkSpeedDetectionError implements XDRType, SYMbolAPIConstants {

        private static final long serialVersionUID = 1L;


    /**
     * null ctor
     */
    public LinkSpeedDetectionError() {}

    /**
     * copy ctor
     */
    public LinkSpeedDetectionError(LinkSpeedDetectionError original) {

       // copy assignments
        parentRef = original.parentRef;
        // Together with parentRef above, the object-typed fields (connector, supportedLinkSpeeds,
        // channelPortRef) are assigned by reference, so the copy shares those instances with the
        // original and changing one through either object shows in both; only the int and boolean
        // fields are independent.
        channel = original.channel;
        channelPort = original.channelPort;
        connector = original.connector;
        supportedLinkSpeeds = original.supportedLinkSpeeds;
        currentLinkSpeed = original.currentLinkSpeed;
        manuallyBypassed = original.manuallyBypassed;
        supportsSpeed = original.supportsSpeed;
        channelPortRef = original.channelPortRef;
    }

        /**
         * parentRef
         */

        private ControllerRef  parentRef = new ControllerRef();

        /**
         * Getter for parentRef
         */
        public ControllerRef getParentRef() { return parentRef; }
        /**
         * Setter for parentRef
         */
        public LinkSpeedDetectionError setParentRef(ControllerRef _x) { parentRef = _x; return this; }


        /**
         * channel
         */

        private int  channel;

        /**
         * Getter for channel
         */
        public int getChannel() { return channel; }
        /**
         * Setter for channel
         */
        public LinkSpeedDetectionError setChannel(int _x) { channel = _x; return this; }


        /**
         * channelPort
         */

        private int  channelPort;

        /**
         * Getter for channelPort
         */
        public int getChannelPort() { return channelPort; }
        /**
         * Setter for channelPort
         */
        public LinkSpeedDetectionError setChannelPort(int _x) { channelPort = _x; return this; }


        /**
         * connector
         */

        private SFP_CONNECT_TYPE  connector = new SFP_CONNECT_TYPE();

        /**
         * Getter for connector
         */
        public SFP_CONNECT_TYPE getConnector() { return connector; }
        /**
         * Setter for connector
         */
        public LinkSpeedDetectionError setConnector(SFP_CONNECT_TYPE _x) { connector = _x; return this; }


        /**
         * supportedLinkSpeeds
         */

        private SFP_SPEED  supportedLinkSpeeds = new SFP_SPEED();

        /**
         * Getter for supportedLinkSpeeds
         */
        public SFP_SPEED getSupportedLinkSpeeds() { return supportedLinkSpeeds; }
        /**
         * Setter for supportedLinkSpeeds
         */
        public LinkSpeedDetectionError setSupportedLinkSpeeds(SFP_SPEED _x) { supportedLinkSpeeds = _x; return this; }


        /**
         * currentLinkSpeed
         */

        private int  currentLinkSpeed;

        /**
         * Getter for currentLinkSpeed
         */
        public int getCurrentLinkSpeed() { return currentLinkSpeed; }
        /**
         * Setter for currentLinkSpeed
         */
        public LinkSpeedDetectionError setCurrentLinkSpeed(int _x) { currentLinkSpeed = _x; return this; }


        /**
         * manuallyBypassed
         */

        private boolean  manuallyBypassed;

        /**
         * Getter for manuallyBypassed
         */
        public boolean getManuallyBypassed() { return manuallyBypassed; }
        /**
         * Setter for manuallyBypassed
         */
        public LinkSpeedDetectionError setManuallyBypassed(boolean _x) { manuallyBypassed = _x; return this; }


        /**
         * supportsSpeed
         */

        private boolean  supportsSpeed;

        /**
         * Getter for supportsSpeed
         */
        public boolean getSupportsSpeed() { return supportsSpeed; }
        /**
         * Setter for supportsSpeed
         */
        public LinkSpeedDetectionError setSupportsSpeed(boolean _x) { supportsSpeed = _x; return this; }


        /**
         * channelPortRef
         */

        private ChannelPortRef  channelPortRef = new ChannelPortRef();

        /**
         * Getter for channelPortRef
         */
        public ChannelPortRef getChannelPortRef() { return channelPortRef; }
        /**
         * Setter for channelPortRef
         */
        public LinkSpeedDetectionError setChannelPortRef(ChannelPortRef _x) { channelPortRef = _x; return this; }

    
    /**
     * Encode members.
     *
     * @param xdrs The stream to encode to.
     * @exception RPCError On XDR errors
     */
    public void xdrEncode(XDROutputStream xdrs) throws RPCError {
        // The position from prepareLength is passed to setLength once every member is written,
        // producing the leading length int that xdrDecode reads before any member.
        int _base = xdrs.prepareLength();

        // Members are written in a fixed order that must match xdrDecode exactly, since the stream
        // carries no field names; a member added here must be appended after channelPortRef in
        // both methods.
        parentRef.xdrEncode(xdrs);
        xdrs.putInt(channel);
        xdrs.putInt(channelPort);
        connector.xdrEncode(xdrs);
        supportedLinkSpeeds.xdrEncode(xdrs);
        xdrs.putInt(currentLinkSpeed);
        xdrs.putBoolean(manuallyBypassed);
        xdrs.putBoolean(supportsSpeed);
        channelPortRef.xdrEncode(xdrs);
        xdrs.setLength(_base);
    }

    /**
     * Decode members.
     * @param xdrs The stream to decode from.
     * @exception RPCError On XDR errors
     */
    public void xdrDecode(XDRInputStream xdrs) throws RPCError {
        // getInt runs before getPosition, so _last is the end offset counted from just after the
        // length prefix; for example, a prefix read at offset 100 leaves position 104, and a
        // length of 40 gives _last = 144.
        int _last = xdrs.getInt() + xdrs.getPosition();

        // Each member is read only while the position is still before _last, so a payload that
        // ends early leaves the remaining fields at their current values, such as the initial
        // objects or zeros from construction.
        if(xdrs.getPosition() < _last) {
            parentRef.xdrDecode(xdrs);
        }
        if(xdrs.getPosition() < _last) {
            // channel and channelPort are plain ints here; channelPortRef at the end is decoded as
            // its own structure.
            channel = xdrs.getInt();
        }
        if(xdrs.getPosition() < _last) {
            channelPort = xdrs.getInt();
        }
        if(xdrs.getPosition() < _last) {
            connector.xdrDecode(xdrs);
        }
        if(xdrs.getPosition() < _last) {
            supportedLinkSpeeds.xdrDecode(xdrs);
        }
        if(xdrs.getPosition() < _last) {
            currentLinkSpeed = xdrs.getInt();
        }
        if(xdrs.getPosition() < _last) {
            // The two flags are read as XDR booleans in the same order encode writes them,
            // manuallyBypassed first, so swapping them would silently exchange their values.
            manuallyBypassed = xdrs.getBoolean();
        }
        if(xdrs.getPosition() < _last) {
            supportsSpeed = xdrs.getBoolean();
        }
        if(xdrs.getPosition() < _last) {
            channelPortRef.xdrDecode(xdrs);
        }

        // Any bytes left before _last, for example trailing members written by a sender with more
        // fields, are skipped so the next read starts at the byte after this structure.
        xdrs.skip(_last - xdrs.getPosition());
    }
} // LinkSpeedDetectionError
