/*
 * Describes one connection: its id, an interface reference, an int segment length, two flags, a
 * version char, negotiated settings and the local and remote endpoints. xdrEncode writes these
 * eight fields in a fixed order inside a length-prefixed body, and xdrDecode reads them back in
 * that same order, so the two lists must change together. Decoding stops once the body is
 * exhausted, so fields missing from a shorter body keep the values already in this object.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class IscsiConnection implements XDRType, SYMbolAPIConstants {

	private static final long serialVersionUID = 1L;
    
    
        public IscsiConnection() {}
        
        /** copy constructor */
        public IscsiConnection(IscsiConnection other)
        {
            // Nested objects are shared with the original, not duplicated; only the int, boolean
            // and char fields become independent copies.
            connectionId = other.connectionId;
            iscsiInterface = other.iscsiInterface;
            maxTransmitDataSegmentLength = other.maxTransmitDataSegmentLength;
            sendingMarkers = other.sendingMarkers;
            activeIscsiVersion = other.activeIscsiVersion;
            mutualAuthentication = other.mutualAuthentication;
            negotiatedSettings = other.negotiatedSettings;
            endpoints = other.endpoints;
        }
    

	private ConnectionId connectionId = new ConnectionId();

    

        public ConnectionId getConnectionId() {
		return connectionId;
	}

	public void  setConnectionId(ConnectionId connectionId) {
		this.connectionId = connectionId;
	}

        
	/**
	 * The scalar fields below sit in the same order they take on the wire, between iscsiInterface
	 * and negotiatedSettings.
	 */
	private InterfaceRef iscsiInterface = new InterfaceRef();
    
		
		private int maxTransmitDataSegmentLength;
    
		
		private boolean sendingMarkers;
    
		
		/**
		 * A single char, written with putChar and read back with getChar as the fifth field in the
		 * wire order.
		 */
		private char activeIscsiVersion;
    
		
		private boolean mutualAuthentication;
    
        public InterfaceRef getIscsiInterface()
        {
                return iscsiInterface;
        }
        public void setIscsiInterface(InterfaceRef iscsiInterface) 
        {
        	this.iscsiInterface = iscsiInterface;
        }
		
        public int getMaxTransmitDataSegmentLength()
        {
                return maxTransmitDataSegmentLength;
        }
        public void setMaxTransmitDataSegmentLength(int maxTransmitDataSegmentLength) 
        {
        	this.maxTransmitDataSegmentLength = maxTransmitDataSegmentLength;
        }
		
        public boolean getSendingMarkers()
        {
                return sendingMarkers;
        }
        public void setSendingMarkers(boolean sendingMarkers) 
        {
        	this.sendingMarkers = sendingMarkers;
        }
		
        public char getActiveIscsiVersion()
        {
                return activeIscsiVersion;
        }
        public void setActiveIscsiVersion(char activeIscsiVersion) 
        {
        	this.activeIscsiVersion = activeIscsiVersion;
        }
		
        public boolean getMutualAuthentication()
        {
                return mutualAuthentication;
        }
        public void setMutualAuthentication(boolean mutualAuthentication) 
        {
        	this.mutualAuthentication = mutualAuthentication;
        }
		
	private IscsiNegotiableConnectionSettings negotiatedSettings = new IscsiNegotiableConnectionSettings();

    

        public IscsiNegotiableConnectionSettings getNegotiatedSettings() {
		return negotiatedSettings;
	}

	public void  setNegotiatedSettings(IscsiNegotiableConnectionSettings negotiatedSettings) {
		this.negotiatedSettings = negotiatedSettings;
	}

        
	private IscsiConnectionEndpoints endpoints = new IscsiConnectionEndpoints();

    

        public IscsiConnectionEndpoints getEndpoints() {
		return endpoints;
	}

	public void  setEndpoints(IscsiConnectionEndpoints endpoints) {
		this.endpoints = endpoints;
	}

        
    
  
	
	public void xdrEncode(XDROutputStream out) throws RPCError {
		// The order here defines the wire layout: id, interface, segment length, markers flag,
		// version, authentication flag, settings, endpoints.
		int startPos = out.prepareLength();
		
			 	connectionId.xdrEncode(out);
			 	iscsiInterface.xdrEncode(out);
			 	out.putInt(maxTransmitDataSegmentLength); 
			 	out.putBoolean(sendingMarkers); 
			 	out.putChar(activeIscsiVersion); 
			 	out.putBoolean(mutualAuthentication); 
			 	negotiatedSettings.xdrEncode(out);
			 	endpoints.xdrEncode(out);
			
		out.setLength(startPos);
	}

	public void xdrDecode(XDRInputStream in) throws RPCError {
		int length = in.getInt();
		int startPos = in.getPosition();
		int endPos = startPos + length;

			// Every read is guarded by the body's end, so a body holding only the first two
			// structs leaves the six later fields untouched.
			if (in.getPosition() < endPos) {
			 	connectionId.xdrDecode(in);
			}
			if (in.getPosition() < endPos) {
			 	iscsiInterface.xdrDecode(in);
			}
			if (in.getPosition() < endPos) {
                maxTransmitDataSegmentLength = in.getInt(); 
			}
			if (in.getPosition() < endPos) {
                sendingMarkers = in.getBoolean(); 
			}
			if (in.getPosition() < endPos) {
                activeIscsiVersion = in.getChar(); 
			}
			if (in.getPosition() < endPos) {
                mutualAuthentication = in.getBoolean(); 
			}
			if (in.getPosition() < endPos) {
			 	negotiatedSettings.xdrDecode(in);
			}
			if (in.getPosition() < endPos) {
			 	endpoints.xdrDecode(in);
			}
		
		// Whatever the guards left unread, including any trailing bytes past the eight known
		// fields, is skipped so the next item starts at endPos.
		in.skip(endPos - in.getPosition());
	}

}
