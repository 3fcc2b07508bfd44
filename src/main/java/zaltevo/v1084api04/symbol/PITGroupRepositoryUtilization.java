/*
 * Carries one group's repository usage (bytes used, bytes available, a group reference and an
 * array of per-entry utilization records) and converts it to and from an XDR stream. xdrEncode
 * writes the four parts in a fixed order inside a length-prefixed body. xdrDecode reads them back
 * in the same order and stops at the end of that body, so any change to one method has to be
 * matched in the other.
 */
package zaltevo.v1084api04.symbol;

public class PITGroupRepositoryUtilization implements zaltevo.v1084api04.jrpc.XDRType, SYMbolAPIConstants {
  private static final long serialVersionUID = 1L;

  private long pitGroupBytesUsed;

  private long pitGroupBytesAvailable;

  private zaltevo.v1084api04.symbol.PITGroupRef groupRef;

  private zaltevo.v1084api04.symbol.PITRepositoryUtilization[] pitUtilization;

  public PITGroupRepositoryUtilization() {
    // groupRef is created here because xdrEncode and xdrDecode call methods on it directly.
    // pitUtilization stays null until it is set or decoded.
    groupRef = new zaltevo.v1084api04.symbol.PITGroupRef();
  }

  /**
   * Java assignment copies references here, so the new object shares groupRef and the
   * pitUtilization array with the source. Changing an element through one object shows in the
   * other.
   */
  public PITGroupRepositoryUtilization(PITGroupRepositoryUtilization from) {
    
    this.pitGroupBytesUsed = from.pitGroupBytesUsed;
    
    this.pitGroupBytesAvailable = from.pitGroupBytesAvailable;
    
    this.groupRef = from.groupRef;
    
    this.pitUtilization = from.pitUtilization;
    
  }

  public long getPitGroupBytesUsed() {
    return pitGroupBytesUsed;
  }

  public void setPitGroupBytesUsed(long pitGroupBytesUsed) {
    this.pitGroupBytesUsed = pitGroupBytesUsed;
  }
  public long getPitGroupBytesAvailable() {
    return pitGroupBytesAvailable;
  }

  public void setPitGroupBytesAvailable(long pitGroupBytesAvailable) {
    this.pitGroupBytesAvailable = pitGroupBytesAvailable;
  }
  public zaltevo.v1084api04.symbol.PITGroupRef getGroupRef() {
    return groupRef;
  }

  public void setGroupRef(zaltevo.v1084api04.symbol.PITGroupRef groupRef) {
    this.groupRef = groupRef;
  }
  public zaltevo.v1084api04.symbol.PITRepositoryUtilization[] getPitUtilization() {
    return pitUtilization;
  }

  public void setPitUtilization(zaltevo.v1084api04.symbol.PITRepositoryUtilization[] pitUtilization) {
    this.pitUtilization = pitUtilization;
  }
  
  public void xdrEncode(zaltevo.v1084api04.jrpc.XDROutputStream xdr) throws zaltevo.v1084api04.jrpc.RPCError {
    // prepareLength returns a marker, and setLength(marker) runs after the body is written.
    // Together they frame the body with the length that xdrDecode reads first.
    int marker = xdr.prepareLength();
    {
        xdr.putLong(pitGroupBytesUsed);
    }
    {
        xdr.putLong(pitGroupBytesAvailable);
    }
    {
        groupRef.xdrEncode(xdr);
    }
    {
        int length;
        // A null array is written as a count of zero, so after a round trip it comes back as an
        // empty array, not null.
        length = (pitUtilization == null) ? 0 : pitUtilization.length;
        xdr.putInt(length);
        for (int i = 0; i < length; i++) {
            {
                pitUtilization[i].xdrEncode(xdr);
            }
        }
    }
    xdr.setLength(marker);
  }

  public void xdrDecode(zaltevo.v1084api04.jrpc.XDRInputStream xdr) throws zaltevo.v1084api04.jrpc.RPCError {
    int length = xdr.getInt();
    // pos marks the end of this body. Each field is read only while the position is still before
    // pos, so a body that ends early leaves the later fields at their current values.
    int pos = xdr.getPosition() + length;
    if (xdr.getPosition() < pos) {
        pitGroupBytesUsed = xdr.getLong();
    }
    if (xdr.getPosition() < pos) {
        pitGroupBytesAvailable = xdr.getLong();
    }
    if (xdr.getPosition() < pos) {
        groupRef.xdrDecode(xdr);
    }
    if (xdr.getPosition() < pos) {
        int size = xdr.getInt();
        // The element count may not exceed the bytes left in the body. For example, with 12 bytes
        // left, a count of 13 or -1 throws before any array is allocated.
        if (size < 0 || size > pos - xdr.getPosition()) {
            throw new IllegalArgumentException("Invalid array size: " + size);
        }
        pitUtilization = new PITRepositoryUtilization[size];
        for (int i = 0; i < size; i++) {
            pitUtilization[i] = new PITRepositoryUtilization();
            pitUtilization[i].xdrDecode(xdr);
        }
    }
    // Skips any bytes left after the known fields, so the stream sits exactly at pos for whatever
    // is decoded next.
    xdr.skip(pos - xdr.getPosition());
  }
}
