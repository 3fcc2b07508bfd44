package zaltevo.v1075api14.symbol;

import zaltevo.v1075api14.jrpc.RPCError;
import zaltevo.v1075api14.jrpc.XDRInputStream;
import zaltevo.v1075api14.jrpc.XDROutputStream;
import zaltevo.v1075api14.jrpc.XDRType;

/**
 * Contains authentication information for a remote mirror.
 */
public class RemoteMirrorAuthentication implements XDRType, SYMbolAPIConstants {
	private static final long	serialVersionUID	= 1L;

	// Specifies the globally-unique SA identifier.
	private SAIdentifier		arrayId;

	// The configuration generation number.
	private long				cfgGen;

	// The WWN of the volume.
	private byte[]				volWwn;

	/**
	 * Constructs a new instance of the <code>RemoteMirrorAuthentication</code> object with the default values.
	 */
	public RemoteMirrorAuthentication() {
		arrayId = new SAIdentifier();
	}

	/**
	 * Constructs a new instance of the <code>RemoteMirrorAuthentication</code> object with the specified values.
	 * 
	 * @param newInstance specifies the <code>RemoteMirrorAuthentication</code> object from which the values are copied.
	 */
	public RemoteMirrorAuthentication(RemoteMirrorAuthentication newInstance) {
		arrayId = newInstance.arrayId;
		cfgGen = newInstance.cfgGen;
		volWwn = newInstance.volWwn;
	}

	/**
	 * Retrieves the globally-unique SA identifier.
	 * 
	 * @return the SA identifier.
	 */
	public SAIdentifier getArrayId() {
		return arrayId;
	}

	/**
	 * Sets the globally-unique SA identifier.
	 * 
	 * @param arrayId the new SA identifier.
	 */
	public void setArrayId(SAIdentifier arrayId) {
		this.arrayId = arrayId;
	}

	/**
	 * Retrieves the configuration generation number.
	 * 
	 * @return the configuration generation number.
	 */
	public long getCfgGen() {
		return cfgGen;
	}

	/**
	 * Sets the configuration generation number.
	 * 
	 * @param cfgGen the new configuration generation number.
	 */
	public void setCfgGen(long cfgGen) {
		this.cfgGen = cfgGen;
	}

	/**
	 * Retrieves the WWN of the volume.
	 * 
	 * @return the WWN of the volume.
	 */
	public byte[] getVolWwn() {
		return volWwn;
	}

	/**
	 * Sets the WWN of the volume.
	 * 
	 * @param volWwn the new WWN value for the volume.
	 */
	public void setVolWwn(byte[] volWwn) {
		this.volWwn = volWwn;
	}

	@Override
	public void xdrEncode(XDROutputStream stream) throws RPCError {
		arrayId.xdrEncode(stream);
		stream.putLong(cfgGen);
		stream.putVariableOpaque(volWwn);
	}

	@Override
	public void xdrDecode(XDRInputStream stream) throws RPCError {
		arrayId.xdrDecode(stream);
		cfgGen = stream.getLong();
		volWwn = stream.getVariableOpaque();
	}
}
