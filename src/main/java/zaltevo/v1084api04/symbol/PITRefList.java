/*
 * Carries an array of references as one length-prefixed XDR body. The body is a count followed by
 * each reference's own encoding, and decoding rebuilds the array in that order.
 */
package zaltevo.v1084api04.symbol;

public class PITRefList implements zaltevo.v1084api04.jrpc.XDRType, SYMbolAPIConstants {
  private static final long serialVersionUID = 1L;

  private zaltevo.v1084api04.symbol.PITRef[] pitRef;

  public PITRefList() {
  }

  public PITRefList(PITRefList from) {
    
    // The copy shares the source's array, not a duplicate of it.
    this.pitRef = from.pitRef;
    
  }

  public zaltevo.v1084api04.symbol.PITRef[] getPitRef() {
    return pitRef;
  }

  public void setPitRef(zaltevo.v1084api04.symbol.PITRef[] pitRef) {
    this.pitRef = pitRef;
  }
  
  public void xdrEncode(zaltevo.v1084api04.jrpc.XDROutputStream xdr) throws zaltevo.v1084api04.jrpc.RPCError {
    int marker = xdr.prepareLength();
    {
        int length;
        // A null array is written as a count of zero and decodes back as an empty array.
        length = (pitRef == null) ? 0 : pitRef.length;
        xdr.putInt(length);
        for (int i = 0; i < length; i++) {
            {
                pitRef[i].xdrEncode(xdr);
            }
        }
    }
    xdr.setLength(marker);
  }

  public void xdrDecode(zaltevo.v1084api04.jrpc.XDRInputStream xdr) throws zaltevo.v1084api04.jrpc.RPCError {
    int length = xdr.getInt();
    int pos = xdr.getPosition() + length;
    if (xdr.getPosition() < pos) {
        int size = xdr.getInt();
        // A negative count, or one larger than the bytes remaining before pos, throws before the
        // array is allocated.
        if (size < 0 || size > pos - xdr.getPosition()) {
            throw new IllegalArgumentException("Invalid array size: " + size);
        }
        pitRef = new PITRef[size];
        for (int i = 0; i < size; i++) {
            pitRef[i] = new PITRef();
            pitRef[i].xdrDecode(xdr);
        }
    }
    // Leaves the stream at the end of the body even if nothing was read.
    xdr.skip(pos - xdr.getPosition());
  }
}
