/*
 * Pairs a reference with a used-bytes count and moves both through one length-prefixed XDR body.
 * The reference comes first and the count second, in both directions.
 */
package zaltevo.v1084api04.symbol;

public class PITRepositoryUtilization implements zaltevo.v1084api04.jrpc.XDRType, SYMbolAPIConstants {
  private static final long serialVersionUID = 1L;

  private zaltevo.v1084api04.symbol.PITRef pitRef;

  private long bytesUsed;

  public PITRepositoryUtilization() {
    // pitRef is created here because both xdrEncode and xdrDecode call it without a null check.
    pitRef = new zaltevo.v1084api04.symbol.PITRef();
  }

  public PITRepositoryUtilization(PITRepositoryUtilization from) {
    
    // The copy shares the source's pitRef object.
    this.pitRef = from.pitRef;
    
    this.bytesUsed = from.bytesUsed;
    
  }

  public zaltevo.v1084api04.symbol.PITRef getPitRef() {
    return pitRef;
  }

  public void setPitRef(zaltevo.v1084api04.symbol.PITRef pitRef) {
    this.pitRef = pitRef;
  }
  public long getBytesUsed() {
    return bytesUsed;
  }

  public void setBytesUsed(long bytesUsed) {
    this.bytesUsed = bytesUsed;
  }
  
  public void xdrEncode(zaltevo.v1084api04.jrpc.XDROutputStream xdr) throws zaltevo.v1084api04.jrpc.RPCError {
    int marker = xdr.prepareLength();
    {
        pitRef.xdrEncode(xdr);
    }
    {
        xdr.putLong(bytesUsed);
    }
    xdr.setLength(marker);
  }

  public void xdrDecode(zaltevo.v1084api04.jrpc.XDRInputStream xdr) throws zaltevo.v1084api04.jrpc.RPCError {
    int length = xdr.getInt();
    int pos = xdr.getPosition() + length;
    // Each part is read only while the position is before pos. If the body holds only the
    // reference, bytesUsed keeps its previous value.
    if (xdr.getPosition() < pos) {
        pitRef.xdrDecode(xdr);
    }
    if (xdr.getPosition() < pos) {
        bytesUsed = xdr.getLong();
    }
    // Skips any trailing bytes in the body, so enclosing decoders such as an array loop resume at
    // the next element.
    xdr.skip(pos - xdr.getPosition());
  }
}
