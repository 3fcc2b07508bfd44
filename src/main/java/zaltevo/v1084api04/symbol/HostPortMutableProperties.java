package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

/**
 * Host port properties which may be changed by the user.
 */
public class HostPortMutableProperties implements XDRType, SYMbolAPIConstants {
	private static final long				serialVersionUID	= 1L;
	private zaltevo.v1084api04.symbol.UserAssignedLabel						label[];
	private zaltevo.v1084api04.symbol.HostRef								hostRef[];
	private zaltevo.v1084api04.symbol.SCSIInitiatorPortId					portId[];

	public HostPortMutableProperties() {}

	public HostPortMutableProperties( HostPortMutableProperties source ) {
		this.label = source.label;
		this.hostRef = source.hostRef;
		this.portId = source.portId;
	}

	/**
	 * User assigned label identifying host port.
	 *
	 * @return user assigned label identifying host port
	 */
	public zaltevo.v1084api04.symbol.UserAssignedLabel[] getLabel() {
		return label;
	}

	/**
	 * User assigned label identifying host port.
	 *
	 * @param label
	 *            user assigned label identifying host port
	 */
	public void setLabel( zaltevo.v1084api04.symbol.UserAssignedLabel[] label ) {
		this.label = label;
	}

	/**
	 * Reference to host this port is connected to.
	 *
	 * @return reference to host this port is connected to
	 */
	public zaltevo.v1084api04.symbol.HostRef[] getHostRef() {
		return hostRef;
	}

	/**
	 * Reference to host this port is connected to.
	 *
	 * @param hostRef
	 *            reference to host this port is connected to
	 */
	public void setHostRef( zaltevo.v1084api04.symbol.HostRef[] hostRef ) {
		this.hostRef = hostRef;
	}

	/**
	 * Identifier of initiator port.
	 *
	 * @return identifier of initiator port
	 */
	public SCSIInitiatorPortId[] getPortId() {
		return portId;
	}

	/**
	 * Identifier of initiator port.
	 *
	 * @param portId
	 *            identifier of initiator port
	 */
	public void setPortId( SCSIInitiatorPortId[] portId ) {
		this.portId = portId;
	}

	public void xdrEncode( XDROutputStream _xdrOut ) throws RPCError {
		int _xdrLastLength = _xdrOut.prepareLength();

		int _arraySize0 = ( label == null ) ? 0 : label.length;
		_xdrOut.putInt( _arraySize0 );

		for( int _index0 = 0; _index0 < _arraySize0; _index0++ ) {
			label[_index0].xdrEncode( _xdrOut );
		}

		int _arraySize1 = ( hostRef == null ) ? 0 : hostRef.length;
		_xdrOut.putInt( _arraySize1 );

		for( int _index1 = 0; _index1 < _arraySize1; _index1++ ) {
			hostRef[_index1].xdrEncode( _xdrOut );
		}

		int _arraySize2 = ( portId == null ) ? 0 : portId.length;
		_xdrOut.putInt( _arraySize2 );

		for( int _index2 = 0; _index2 < _arraySize2; _index2++ ) {
			portId[_index2].xdrEncode( _xdrOut );
		}

		_xdrOut.setLength( _xdrLastLength );
	}

	public void xdrDecode( XDRInputStream _xdrIn ) throws RPCError {
		int _xdrEnd0 = _xdrIn.getInt() + _xdrIn.getPosition();

		if( _xdrIn.getPosition() < _xdrEnd0 ) {
			int _arraySize0 = checkArraySize( _xdrIn.getInt(), _xdrEnd0 - _xdrIn.getPosition() );
			label = new zaltevo.v1084api04.symbol.UserAssignedLabel[_arraySize0];

			for( int _index0 = 0; _index0 < _arraySize0; _index0++ ) {
				label[_index0] = new zaltevo.v1084api04.symbol.UserAssignedLabel();
				label[_index0].xdrDecode( _xdrIn );
			}
		}

		if( _xdrIn.getPosition() < _xdrEnd0 ) {
			int _arraySize1 = checkArraySize( _xdrIn.getInt(), _xdrEnd0 - _xdrIn.getPosition() );
			hostRef = new zaltevo.v1084api04.symbol.HostRef[_arraySize1];

			for( int _index1 = 0; _index1 < _arraySize1; _index1++ ) {
				hostRef[_index1] = new zaltevo.v1084api04.symbol.HostRef();
				hostRef[_index1].xdrDecode( _xdrIn );
			}
		}

		if( _xdrIn.getPosition() < _xdrEnd0 ) {
			int _arraySize2 = checkArraySize( _xdrIn.getInt(), _xdrEnd0 - _xdrIn.getPosition() );
			portId = new SCSIInitiatorPortId[_arraySize2];

			for( int _index2 = 0; _index2 < _arraySize2; _index2++ ) {
				portId[_index2] = new SCSIInitiatorPortId();
				portId[_index2].xdrDecode( _xdrIn );
			}
		}

		_xdrIn.skip( _xdrEnd0 - _xdrIn.getPosition() );
	}

	private static int checkArraySize( int size, int available ) {
		if( size < 0 || size > available ) {
			throw new IllegalStateException( "XDR array size out of range: " + size );
		}
		return size;
	}
}
