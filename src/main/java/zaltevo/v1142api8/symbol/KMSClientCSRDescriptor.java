/*
 * Bundles six distinguished-name parts, each a byte array, for a client certificate signing
 * request and serializes them as a length-framed XDR record. Each part is written as a
 * variable-length opaque with its own bound. The order is fixed: common name, organization, unit,
 * locality, state or province, country. Decoding reads the parts in that order only while the
 * frame has bytes left, so parts missing from the end of a short record keep their prior values.
 * Extra bytes are skipped.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class KMSClientCSRDescriptor implements XDRType, SYMbolAPIConstants {
	private static final long serialVersionUID = 1L;
	private byte commonName[];
	private byte organizationName[];
	private byte organizationalUnitName[];
	private byte localityName[];
	private byte stateProvinceName[];
	private byte countryName[];

	public KMSClientCSRDescriptor() {
	}

	/**
	 * The copy shares all six byte arrays with original, so writing into an array through one
	 * instance changes the other.
	 */
	public KMSClientCSRDescriptor(KMSClientCSRDescriptor original) {
		commonName = original.commonName;
		organizationName = original.organizationName;
		organizationalUnitName = original.organizationalUnitName;
		localityName = original.localityName;
		stateProvinceName = original.stateProvinceName;
		countryName = original.countryName;
	}

	public byte[] getCommonName() {
		return commonName;
	}

	public void setCommonName(byte[] _x) {
		commonName = _x;
	}

	public byte[] getOrganizationName() {
		return organizationName;
	}

	public void setOrganizationName(byte[] _x) {
		organizationName = _x;
	}

	public byte[] getOrganizationalUnitName() {
		return organizationalUnitName;
	}

	public void setOrganizationalUnitName(byte[] _x) {
		organizationalUnitName = _x;
	}

	public byte[] getLocalityName() {
		return localityName;
	}

	public void setLocalityName(byte[] _x) {
		localityName = _x;
	}

	public byte[] getStateProvinceName() {
		return stateProvinceName;
	}

	public void setStateProvinceName(byte[] _x) {
		stateProvinceName = _x;
	}

	public byte[] getCountryName() {
		return countryName;
	}

	public void setCountryName(byte[] _x) {
		countryName = _x;
	}

	@Override
	public void xdrEncode(XDROutputStream xdrs) throws RPCError {
		int _base = xdrs.prepareLength();
		// The bounds are 128, 128, 64, 256, 256 and 2 in field order, and xdrDecode passes the
		// same six values. A change to one side needs the matching change on the other.
		xdrs.putVariableOpaque(commonName, 128);
		xdrs.putVariableOpaque(organizationName, 128);
		xdrs.putVariableOpaque(organizationalUnitName, 64);
		xdrs.putVariableOpaque(localityName, 256);
		xdrs.putVariableOpaque(stateProvinceName, 256);
		xdrs.putVariableOpaque(countryName, 2);
		xdrs.setLength(_base);
	}

	@Override
	public void xdrDecode(XDRInputStream xdrs) throws RPCError {
		int _last = xdrs.getInt() + xdrs.getPosition();
		if (xdrs.getPosition() < _last)
			commonName = xdrs.getVariableOpaque(128);
		if (xdrs.getPosition() < _last)
			organizationName = xdrs.getVariableOpaque(128);
		if (xdrs.getPosition() < _last)
			organizationalUnitName = xdrs.getVariableOpaque(64);
		if (xdrs.getPosition() < _last)
			localityName = xdrs.getVariableOpaque(256);
		if (xdrs.getPosition() < _last)
			stateProvinceName = xdrs.getVariableOpaque(256);
		if (xdrs.getPosition() < _last)
			countryName = xdrs.getVariableOpaque(2);
		xdrs.skip(_last - xdrs.getPosition());
	}
}
