/*
 * Holds one mirror candidate, made of a remote node world-wide name byte array, a base volume
 * reference and a remote node name, and moves it over XDR as one length-framed record. xdrEncode
 * writes the three fields in a fixed order, and xdrDecode reads them back in that same order, so
 * the two methods must change together.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class MirrorCandidateDescriptor implements XDRType, SYMbolAPIConstants {
  private static final long serialVersionUID = 1L;
  private byte[] remoteNodeWWN;

  public MirrorCandidateDescriptor() {
  }

  /**
   * This copies references only, so the new object shares the byte array and both nested objects
   * with other; decoding into one changes the other's nested values.
   */
  public MirrorCandidateDescriptor(MirrorCandidateDescriptor other) {
    this.remoteNodeWWN = other.remoteNodeWWN;
    this.baseVolume = other.baseVolume;
    this.remoteNodeName = other.remoteNodeName;
  }

  public byte[] getRemoteNodeWWN() {
    return this.remoteNodeWWN;
  }

  public void setRemoteNodeWWN(byte[] remoteNodeWWN) {
    this.remoteNodeWWN = remoteNodeWWN;
  }

  private AbstractVolRef baseVolume = new AbstractVolRef();

  public AbstractVolRef getBaseVolume() {
    return this.baseVolume;
  }

  public void setBaseVolume(AbstractVolRef baseVolume) {
    this.baseVolume = baseVolume;
  }

  private ScsiNodeName remoteNodeName = new ScsiNodeName();

  public ScsiNodeName getRemoteNodeName() {
    return this.remoteNodeName;
  }

  public void setRemoteNodeName(ScsiNodeName remoteNodeName) {
    this.remoteNodeName = remoteNodeName;
  }

  public void xdrEncode(XDROutputStream _xdr_os) throws RPCError {
    int _xdr_length = _xdr_os.prepareLength();
    _xdr_os.putVariableOpaque(this.remoteNodeWWN);
    this.baseVolume.xdrEncode(_xdr_os);
    this.remoteNodeName.xdrEncode(_xdr_os);
    _xdr_os.setLength(_xdr_length);
  }

  public void xdrDecode(XDRInputStream _xdr_is) throws RPCError {
    int _xdr_length = _xdr_is.getInt();
    int _xdr_end = _xdr_length + _xdr_is.getPosition();

    if (_xdr_is.getPosition() < _xdr_end) {
      this.remoteNodeWWN = _xdr_is.getVariableOpaque();
    }
    if (_xdr_is.getPosition() < _xdr_end) {
      this.baseVolume.xdrDecode(_xdr_is);
    }
    if (_xdr_is.getPosition() < _xdr_end) {
      this.remoteNodeName.xdrDecode(_xdr_is);
    }
    // Moves past any bytes left in the record, such as trailing fields this class does not read,
    // so the stream stops at the record's end.
    _xdr_is.skip(_xdr_end - _xdr_is.getPosition());
  }
}
