/*
 * Holds six byte-array name fields used to build a client certificate signing request, each sent
 * as a bounded variable-length XDR opaque. Encoding writes them in a fixed order inside a
 * length-prefixed record. Decoding reads the same order, stops once the declared length is used
 * up, and skips any extra bytes. Setters store the given arrays directly and return this for
 * chaining.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class KMSClientCSRDescriptor implements XDRType, SYMbolAPIConstants {
  private static final long serialVersionUID = 1L;

  public KMSClientCSRDescriptor() { }

  /**
   * Only the array references are copied, so the copy and the original share the same six arrays.
   */
  public KMSClientCSRDescriptor(final KMSClientCSRDescriptor original) {
    this.commonName = original.commonName;
    this.organizationName = original.organizationName;
    this.organizationalUnitName = original.organizationalUnitName;
    this.localityName = original.localityName;
    this.stateProvinceName = original.stateProvinceName;
    this.countryName = original.countryName;
  }



  private byte[] commonName;
  private byte[] organizationName;
  private byte[] organizationalUnitName;
  private byte[] localityName;
  private byte[] stateProvinceName;
  private byte[] countryName;


  public byte[] getCommonName()
  {
    return this.commonName;
  }

  public KMSClientCSRDescriptor setCommonName(final byte[] _x)
  {
    this.commonName = _x;
    return this;
  }

  public byte[] getOrganizationName()
  {
    return this.organizationName;
  }

  public KMSClientCSRDescriptor setOrganizationName(final byte[] _x)
  {
    this.organizationName = _x;
    return this;
  }

  public byte[] getOrganizationalUnitName()
  {
    return this.organizationalUnitName;
  }

  public KMSClientCSRDescriptor setOrganizationalUnitName(final byte[] _x)
  {
    this.organizationalUnitName = _x;
    return this;
  }

  public byte[] getLocalityName()
  {
    return this.localityName;
  }

  public KMSClientCSRDescriptor setLocalityName(final byte[] _x)
  {
    this.localityName = _x;
    return this;
  }

  public byte[] getStateProvinceName()
  {
    return this.stateProvinceName;
  }

  public KMSClientCSRDescriptor setStateProvinceName(final byte[] _x)
  {
    this.stateProvinceName = _x;
    return this;
  }

  public byte[] getCountryName()
  {
    return this.countryName;
  }

  public KMSClientCSRDescriptor setCountryName(final byte[] _x)
  {
    this.countryName = _x;
    return this;
  }

  @Override
  public void xdrEncode(final XDROutputStream xdrs) throws RPCError
  {
    final int _base = xdrs.prepareLength();

    // Each call passes its own size bound: 128 for the first two names, 64 for the unit name, 256
    // for locality and state, and 2 for the country. The bounds in xdrDecode must match these
    // exactly.
    xdrs.putVariableOpaque(this.commonName, 128);
    xdrs.putVariableOpaque(this.organizationName, 128);
    xdrs.putVariableOpaque(this.organizationalUnitName, 64);
    xdrs.putVariableOpaque(this.localityName, 256);
    xdrs.putVariableOpaque(this.stateProvinceName, 256);
    xdrs.putVariableOpaque(this.countryName, 2);

    xdrs.setLength(_base);
  }

  @Override
  public void xdrDecode(final XDRInputStream xdrs) throws RPCError
  {
    final int _last = xdrs.getInt() + xdrs.getPosition();

    // If the record ends after, say, the first three names, localityName, stateProvinceName and
    // countryName keep their prior values, which are null on a freshly constructed object.
    if (xdrs.getPosition() < _last)
      this.commonName = xdrs.getVariableOpaque(128);
    if (xdrs.getPosition() < _last)
      this.organizationName = xdrs.getVariableOpaque(128);
    if (xdrs.getPosition() < _last)
      this.organizationalUnitName = xdrs.getVariableOpaque(64);
    if (xdrs.getPosition() < _last)
      this.localityName = xdrs.getVariableOpaque(256);
    if (xdrs.getPosition() < _last)
      this.stateProvinceName = xdrs.getVariableOpaque(256);
    if (xdrs.getPosition() < _last)
      this.countryName = xdrs.getVariableOpaque(2);

    // Any fields appended after countryName in a longer record are passed over here.
    xdrs.skip(_last - xdrs.getPosition());
  }
}
