package zaltevo.v1075api14.symbol;

import zaltevo.v1075api14.jrpc.RPCError;
import zaltevo.v1075api14.jrpc.XDRInputStream;
import zaltevo.v1075api14.jrpc.XDROutputStream;
import zaltevo.v1075api14.jrpc.XDRType;

/**
 * Contains additional authentication information for a remote mirror.
 */
public class RemoteMirrorAuthenticator implements XDRType, SYMbolAPIConstants {
	private static final long	serialVersionUID	= 1L;

	// The configuration generation number.
	private long				cfgGen;

	// The 20-byte digest computed over the mirror authentication information.
	private byte[]				digest;

	/**
	 * Constructs a new instance of the <code>RemoteMirrorAuthenticator</code> object with the default values.
	 */
	public RemoteMirrorAuthenticator() {
	}

	/**
	 * Constructs a new instance of the <code>RemoteMirrorAuthenticator</code> object with the specified values.
	 * 
	 * @param newInstance specifies the <code>RemoteMirrorAuthenticator</code> object from which the values are copied.
	 */
	public RemoteMirrorAuthenticator(RemoteMirrorAuthenticator newInstance) {
		cfgGen = newInstance.cfgGen;
		digest = newInstance.digest;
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
	 * Retrieves the digest computed over the mirror authentication information.
	 * 
	 * @return the digest.
	 */
	public byte[] getDigest() {
		return digest;
	}

	/**
	 * Sets the digest computed over the mirror authentication information.
	 * 
	 * @param digest the new digest.
	 */
	public void setDigest(byte[] digest) {
		this.digest = digest;
	}

	@Override
	public void xdrEncode(XDROutputStream stream) throws RPCError {
		stream.putLong(cfgGen);
		stream.putFixedOpaque(digest, 20);
	}

	@Override
	public void xdrDecode(XDRInputStream stream) throws RPCError {
		cfgGen = stream.getLong();
		digest = stream.getFixedOpaque(20);
	}
}
