/*
 * Holds one boolean and two nested XDR values and converts them to and from a stream as a
 * length-prefixed structure. xdrEncode writes the fields in a fixed order and then fills in the
 * item's length. xdrDecode reads that length first and decodes only the fields that lie inside it,
 * so both methods must keep the same field order.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class DbmRecRetrieveStartDetails implements XDRType, SYMbolAPIConstants {
  private static final long serialVersionUID = 1L;
  private boolean skipStructureIntegrityCheck;

  public DbmRecRetrieveStartDetails() {
  }

  /**
   * Shallow copy: the nested location and config objects are shared with the source, so a change
   * made through either instance shows in both.
   */
  public DbmRecRetrieveStartDetails(DbmRecRetrieveStartDetails components) {
    this.skipStructureIntegrityCheck = components.skipStructureIntegrityCheck;
    this.sourceLocation = components.sourceLocation;
    this.configType = components.configType;
  }

  public boolean getSkipStructureIntegrityCheck() {
    return skipStructureIntegrityCheck;
  }

  public void setSkipStructureIntegrityCheck(boolean skipStructureIntegrityCheck) {
    this.skipStructureIntegrityCheck = skipStructureIntegrityCheck;
  }
  private DbmDatabaseLocation sourceLocation = new DbmDatabaseLocation();

  public DbmDatabaseLocation getSourceLocation() {
    return sourceLocation;
  }

  public void setSourceLocation(DbmDatabaseLocation sourceLocation) {
    this.sourceLocation = sourceLocation;
  }
  private DbmRecConfigType configType = new DbmRecConfigType();

  public DbmRecConfigType getConfigType() {
    return configType;
  }

  public void setConfigType(DbmRecConfigType configType) {
    this.configType = configType;
  }

  @Override
  public void xdrEncode(XDROutputStream xdrs) throws RPCError {
    // Keeps the position of the length slot so that setLength can fill in the byte count once the
    // fields below have been written.
    int i__LengthPos = xdrs.prepareLength();
    xdrs.putBoolean(skipStructureIntegrityCheck);
    sourceLocation.xdrEncode(xdrs);
    configType.xdrEncode(xdrs);
    xdrs.setLength(i__LengthPos);
  }

  @Override
  public void xdrDecode(XDRInputStream xdrs) throws RPCError {
    // End of this item is the stored length plus the position just after the length int; each
    // field below is read only while the stream is before that end.
    int i__ItemLength = xdrs.getInt() + xdrs.getPosition();
    if (xdrs.getPosition() < i__ItemLength) {
      skipStructureIntegrityCheck = xdrs.getBoolean();
    }
    if (xdrs.getPosition() < i__ItemLength) {
      sourceLocation.xdrDecode(xdrs);
    }
    if (xdrs.getPosition() < i__ItemLength) {
      configType.xdrDecode(xdrs);
    }
    // Moves past any bytes left in the item, such as fields from a longer encoding, so the next
    // read starts just after this structure.
    xdrs.skip(i__ItemLength - xdrs.getPosition());
  }

}
