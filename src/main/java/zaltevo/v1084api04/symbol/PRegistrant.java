package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class PRegistrant implements XDRType, SYMbolAPIConstants { 
	private static final long serialVersionUID = 1L;

	public PRegistrant() { 
	}
	public PRegistrant(PRegistrant arg) { 
		itNexus = arg.itNexus;
		registrationKey = arg.registrationKey;
		reserved = arg.reserved;
	}
	/**
	 * IT Nexus identifying the host and target membership.
	 */
	private ITNexus itNexus = new ITNexus(); 
	public ITNexus getItNexus(){
		return itNexus;
	}
	public void setItNexus(ITNexus arg){
		itNexus = arg;
	}

	/**
	 * 8-byte registration key.
	 */
	private byte[] registrationKey;  
	public byte[] getRegistrationKey(){
		return registrationKey;
	}
	public void setRegistrationKey(byte[] arg){
		registrationKey = arg;
	}

	/**
	 * Unused placeholder.
	 */
	private byte[] reserved;  
	public byte[] getReserved(){
		return reserved;
	}
	public void setReserved(byte[] arg){
		reserved = arg;
	}

	@Override
	public void xdrEncode(XDROutputStream stream) throws RPCError {
		int lastPosition = stream.prepareLength();

		/* Encode all the fields in order*/
		itNexus.xdrEncode(stream);

		/* Standard fixed opaque                                              */
		stream.putFixedOpaque(registrationKey, 8);


		/* Standard variable length opaque                                  */
		stream.putVariableOpaque(reserved);

		/* Go back and encode the message length*/
		stream.setLength( lastPosition );
	}

	@Override
	public void xdrDecode(XDRInputStream stream) throws RPCError {
		int stopPosition = stream.getInt();
		stopPosition += stream.getPosition();

		/* If there isn't any data left, the field keeps its default value.*/
		if (stream.getPosition() < stopPosition) itNexus.xdrDecode(stream);

		/* If there isn't any data left, the field keeps its default value.*/
		if (stream.getPosition() < stopPosition) this.registrationKey = stream.getFixedOpaque(8);

		/* If there isn't any data left, the field keeps its default value.*/
		if (stream.getPosition() < stopPosition) this.reserved = stream.getVariableOpaque();

		stream.skip(stopPosition - stream.getPosition());
	}
}
