package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

//
// Defines the connection (x-connection) port pairs for the represented fibre trunk.
// Instances of this structure represent enunciated fibre trunk miswire issues.
//
public class FibreTrunkMiswire implements XDRType, SYMbolAPIConstants {
	
	private static final long serialVersionUID = 1L;
	
	//
	// Array of logically connected channel port pairs for a given fibre trunk.
	//
	private ChannelPortPair  connectedPorts[];
	
	//
	// Array of physically connected channel port pairs for the fibre trunk.
	//
	private ChannelPortPair requiredPorts[];
	
	public FibreTrunkMiswire() {
		super();
	}
	
	//
	// copy constructor
	//
	public FibreTrunkMiswire( FibreTrunkMiswire other ) {
		super();
		this.connectedPorts = other.connectedPorts;
		this.requiredPorts  = other.requiredPorts;
	}
	
	//
	// get connectedPorts
	//
	public ChannelPortPair[] getConnectedPorts() {
		return this.connectedPorts;
	}
	
	//
	// set connectedPorts
	//
	public void setConnectedPorts( ChannelPortPair connectedPorts[] ) {
		this.connectedPorts = connectedPorts;
	}
	
	//
	// get requiredPorts
	//
	public ChannelPortPair[] getRequiredPorts() {
		return this.requiredPorts;
	}
	
	//
	// set requiredPorts
	//
	public void setRequiredPorts( ChannelPortPair requiredPorts[] ) {
		this.requiredPorts = requiredPorts;
	}
	
	//
	// encode
	//
	public void xdrEncode( XDROutputStream xdr ) throws RPCError {
		
		int length = xdr.prepareLength();
		
		int numConnectedPorts = this.connectedPorts == null ? 0 : this.connectedPorts.length;
		xdr.putInt( numConnectedPorts );
		for( int i = 0; i < numConnectedPorts; i++ ) {
			this.connectedPorts[i].xdrEncode( xdr );
		}
		
		int numRequiredPorts = this.requiredPorts == null ? 0 : this.requiredPorts.length;
		xdr.putInt( numRequiredPorts );
		for( int i = 0; i < numRequiredPorts; i++ ) {
			this.requiredPorts[i].xdrEncode( xdr );
		}
		
		xdr.setLength( length );
	}
	
	//
	// decode
	//
	public void xdrDecode( XDRInputStream xdr ) throws RPCError {
		
		int end = xdr.getInt() + xdr.getPosition();
		
		// decode connectedPorts
		if( xdr.getPosition() < end ) {
			
			int numConnectedPorts = xdr.getInt();
			if( numConnectedPorts < 0 || numConnectedPorts > end - xdr.getPosition() ) {
				throw new IllegalStateException( "invalid connectedPorts length: " + numConnectedPorts );
			}
			this.connectedPorts = new ChannelPortPair[ numConnectedPorts ];
			
			for( int i = 0; i < numConnectedPorts; i++ ) {
				this.connectedPorts[i] = new ChannelPortPair();
				this.connectedPorts[i].xdrDecode( xdr );
			}
		}
		
		// decode requiredPorts
		if( xdr.getPosition() < end ) {
			int numRequiredPorts = xdr.getInt();
			if( numRequiredPorts < 0 || numRequiredPorts > end - xdr.getPosition() ) {
				throw new IllegalStateException( "invalid requiredPorts length: " + numRequiredPorts );
			}
			this.requiredPorts = new ChannelPortPair[ numRequiredPorts ];
			
			for( int i = 0; i < numRequiredPorts; i++ ) {
				this.requiredPorts[i] = new ChannelPortPair();
				this.requiredPorts[i].xdrDecode( xdr );
			}
		}
		
		xdr.skip( end - xdr.getPosition() );
	}
}
