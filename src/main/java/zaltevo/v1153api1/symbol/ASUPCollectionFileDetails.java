/*
 * Describes one ASUP archive file by name, content type, priority and compression flag. Chained
 * setters build an instance, and the XDR methods write those four values in order behind a length
 * prefix and read them back. A value missing from a short payload is left unchanged, and bytes
 * past the known ones are skipped.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
* Defines details about an ASUP archive file collected by the storage array.
*/
public class ASUPCollectionFileDetails implements XDRType, SYMbolAPIConstants {
  public ASUPCollectionFileDetails() {
  }

  /**
   * The filename string is immutable, so sharing it is harmless, but asupFileType is the very same
   * object in both copies.
   */
  public ASUPCollectionFileDetails(ASUPCollectionFileDetails original) {
    filename = original.filename;
    asupFileType = original.asupFileType;
    priority = original.priority;
    isCompressed = original.isCompressed;
  }

  private static final long serialVersionUID = 0x01L;

  /** File name of the ASUP archive. */
  private String filename;

  /** Type of content in ASUP archive. */
  private ASUPFileType asupFileType = new ASUPFileType();

  /** Relative priority of the ASUP archive. */
  private int priority;

  /** Flag indicating whether or not ASUP archive is compressed. */
  private boolean isCompressed;

  public String getFilename() {
    return filename;
  }

  public ASUPCollectionFileDetails setFilename(final String _x) {
    this.filename = _x;
    return this;
  }

  public ASUPFileType getAsupFileType() {
    return asupFileType;
  }

  public ASUPCollectionFileDetails setAsupFileType(final ASUPFileType _x) {
    this.asupFileType = _x;
    return this;
  }

  public int getPriority() {
    return priority;
  }

  public ASUPCollectionFileDetails setPriority(final int _x) {
    this.priority = _x;
    return this;
  }

  public boolean getIsCompressed() {
    return isCompressed;
  }

  public ASUPCollectionFileDetails setIsCompressed(final boolean _x) {
    this.isCompressed = _x;
    return this;
  }

  @Override
  public void xdrEncode(final XDROutputStream xdrs)
    throws RPCError {
    int _base = xdrs.prepareLength();
    xdrs.putString(this.filename);
    // The type is both encoded and decoded in place on this object, so it must be non-null before
    // either call.
    this.asupFileType.xdrEncode(xdrs);
    xdrs.putInt(this.priority);
    // XDR sends a boolean as a four-byte integer, the same size as the priority int before it.
    xdrs.putBoolean(this.isCompressed);
    xdrs.setLength(_base);
  }

  @Override
  public void xdrDecode(final XDRInputStream xdrs)
    throws RPCError {
    int _last = xdrs.getInt();
    _last += xdrs.getPosition();
    // Each field is read only while bytes of the declared length remain, so a payload that stops
    // after the filename leaves the type, priority and flag as they were.
    if (xdrs.getPosition() < _last)
      this.filename = xdrs.getString();
    if (xdrs.getPosition() < _last)
      this.asupFileType.xdrDecode(xdrs);
    if (xdrs.getPosition() < _last)
      this.priority = xdrs.getInt();
    if (xdrs.getPosition() < _last)
      this.isCompressed = xdrs.getBoolean();
    // Skips anything after the four known fields so the stream ends up exactly at the declared
    // end.
    xdrs.skip(_last - xdrs.getPosition());
  }
}
