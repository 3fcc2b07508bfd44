/*
 * Holds three byte counts (metadata required, copy data required and currently available) and
 * moves them through a length-prefixed XDR body. The values are written in a fixed order and read
 * back in that order. The class does no arithmetic between them.
 */
package zaltevo.v1084api04.symbol;

public class PITGroupRollbackUtilizationEstimate implements zaltevo.v1084api04.jrpc.XDRType, SYMbolAPIConstants {
  private static final long serialVersionUID = 1L;

  private long metadataBytesRequired;

  private long cowDataBytesRequired;

  private long currentBytesAvailable;

  public PITGroupRollbackUtilizationEstimate() {
  }

  /**
   * Copies all three long values, so the new object is independent of the source.
   */
  public PITGroupRollbackUtilizationEstimate(PITGroupRollbackUtilizationEstimate from) {
    
    this.metadataBytesRequired = from.metadataBytesRequired;
    
    this.cowDataBytesRequired = from.cowDataBytesRequired;
    
    this.currentBytesAvailable = from.currentBytesAvailable;
    
  }

  public long getMetadataBytesRequired() {
    return metadataBytesRequired;
  }

  public void setMetadataBytesRequired(long metadataBytesRequired) {
    this.metadataBytesRequired = metadataBytesRequired;
  }
  public long getCowDataBytesRequired() {
    return cowDataBytesRequired;
  }

  public void setCowDataBytesRequired(long cowDataBytesRequired) {
    this.cowDataBytesRequired = cowDataBytesRequired;
  }
  public long getCurrentBytesAvailable() {
    return currentBytesAvailable;
  }

  public void setCurrentBytesAvailable(long currentBytesAvailable) {
    this.currentBytesAvailable = currentBytesAvailable;
  }
  
  public void xdrEncode(zaltevo.v1084api04.jrpc.XDROutputStream xdr) throws zaltevo.v1084api04.jrpc.RPCError {
    int marker = xdr.prepareLength();
    {
        // The three values are written in this order, and xdrDecode depends on that order.
        xdr.putLong(metadataBytesRequired);
    }
    {
        xdr.putLong(cowDataBytesRequired);
    }
    {
        xdr.putLong(currentBytesAvailable);
    }
    xdr.setLength(marker);
  }

  public void xdrDecode(zaltevo.v1084api04.jrpc.XDRInputStream xdr) throws zaltevo.v1084api04.jrpc.RPCError {
    int length = xdr.getInt();
    int pos = xdr.getPosition() + length;
    // Each value is read only while the position is before pos. If the body ends after the first
    // value, the other two keep their previous values, which are zero on a new object.
    if (xdr.getPosition() < pos) {
        metadataBytesRequired = xdr.getLong();
    }
    if (xdr.getPosition() < pos) {
        cowDataBytesRequired = xdr.getLong();
    }
    if (xdr.getPosition() < pos) {
        currentBytesAvailable = xdr.getLong();
    }
    // Skips any bytes after the three known values and leaves the stream at pos.
    xdr.skip(pos - xdr.getPosition());
  }
}
