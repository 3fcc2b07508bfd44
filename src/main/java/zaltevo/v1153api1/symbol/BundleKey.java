/*
 * Holds a key version, two submodel id strings, an SAIdentifier and a digest byte array,
 * serialized as one length-prefixed XDR struct. Fields go out in a fixed order and are read back
 * in that order, each only while bytes of the struct remain. A field left unread keeps its current
 * value. Bytes past the last known field are skipped, so a longer struct still decodes.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class BundleKey implements XDRType, SYMbolAPIConstants {
	private static final long serialVersionUID = 1L;

	public BundleKey() {
	}

	/**
	 * Shallow copy: the saId object and the digest array are shared with the original, not
	 * duplicated.
	 */
	public BundleKey(BundleKey original) {
		this.keyVersion = original.keyVersion;
		this.sourceSubmodelId = original.sourceSubmodelId;
		this.targetSubmodelId = original.targetSubmodelId;
		this.saId = original.saId;
		this.digest = original.digest;
	}

	private int keyVersion;

	public int getKeyVersion() {
		return keyVersion;
	}

	public BundleKey setKeyVersion(int _x) {
		this.keyVersion = _x;
		return this;
	}

	private String sourceSubmodelId;

	public String getSourceSubmodelId() {
		return sourceSubmodelId;
	}

	public BundleKey setSourceSubmodelId(String _x) {
		this.sourceSubmodelId = _x;
		return this;
	}

	private String targetSubmodelId;

	public String getTargetSubmodelId() {
		return targetSubmodelId;
	}

	public BundleKey setTargetSubmodelId(String _x) {
		this.targetSubmodelId = _x;
		return this;
	}

	private SAIdentifier saId = new SAIdentifier();
	/**
	 * Sent as variable-length opaque data, so its length travels with it.
	 */
	private byte digest[];

	public SAIdentifier getSaId() {
		return saId;
	}

	public BundleKey setSaId(SAIdentifier _x) {
		this.saId = _x;
		return this;
	}

	public byte[] getDigest() {
		return digest;
	}

	public BundleKey setDigest(byte[] _x) {
		digest = _x;
		return this;
	}

	@Override
	public void xdrEncode(XDROutputStream xdrs) throws RPCError {
		int _base = xdrs.prepareLength();
		xdrs.putInt(keyVersion);
		xdrs.putString(sourceSubmodelId);
		xdrs.putString(targetSubmodelId);
		saId.xdrEncode(xdrs);
		xdrs.putVariableOpaque(digest);
		xdrs.setLength(_base);
	}

	@Override
	public void xdrDecode(XDRInputStream xdrs) throws RPCError {
		int _last = xdrs.getInt() + xdrs.getPosition();
		if (xdrs.getPosition() < _last) {
			keyVersion = xdrs.getInt();
		}
		if (xdrs.getPosition() < _last) {
			sourceSubmodelId = xdrs.getString();
		}
		if (xdrs.getPosition() < _last) {
			targetSubmodelId = xdrs.getString();
		}
		if (xdrs.getPosition() < _last) {
			// Decodes into the existing saId instance, so any copy sharing it sees the new values.
			saId.xdrDecode(xdrs);
		}
		if (xdrs.getPosition() < _last) {
			digest = xdrs.getVariableOpaque();
		}
		xdrs.skip(_last - xdrs.getPosition());
	}

}
