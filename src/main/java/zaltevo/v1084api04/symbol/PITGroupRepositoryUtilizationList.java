/*
 * Wraps an array of group utilization records as one length-prefixed XDR body. The body holds a
 * count followed by each record's own encoding, and decoding rebuilds the array in the same order.
 */
package zaltevo.v1084api04.symbol;

public class PITGroupRepositoryUtilizationList implements zaltevo.v1084api04.jrpc.XDRType, SYMbolAPIConstants {
  private static final long serialVersionUID = 1L;

  private zaltevo.v1084api04.symbol.PITGroupRepositoryUtilization[] repositoryUtilization;

  public PITGroupRepositoryUtilizationList() {
  }

  public PITGroupRepositoryUtilizationList(PITGroupRepositoryUtilizationList from) {
    
    // Shares the source's array instead of copying it.
    this.repositoryUtilization = from.repositoryUtilization;
    
  }

  public zaltevo.v1084api04.symbol.PITGroupRepositoryUtilization[] getRepositoryUtilization() {
    return repositoryUtilization;
  }

  public void setRepositoryUtilization(zaltevo.v1084api04.symbol.PITGroupRepositoryUtilization[] repositoryUtilization) {
    this.repositoryUtilization = repositoryUtilization;
  }
  
  public void xdrEncode(zaltevo.v1084api04.jrpc.XDROutputStream xdr) throws zaltevo.v1084api04.jrpc.RPCError {
    int marker = xdr.prepareLength();
    {
        int length;
        // A null array is encoded as a count of zero. Decoding that gives an empty array, so null
        // does not survive a round trip.
        length = (repositoryUtilization == null) ? 0 : repositoryUtilization.length;
        xdr.putInt(length);
        for (int i = 0; i < length; i++) {
            {
                // Every element up to length is encoded in turn, so none of them may be null.
                repositoryUtilization[i].xdrEncode(xdr);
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
        // Rejects a negative count, or one larger than the bytes left before pos, before
        // allocating the array.
        if (size < 0 || size > pos - xdr.getPosition()) {
            throw new IllegalArgumentException("Invalid array size: " + size);
        }
        repositoryUtilization = new PITGroupRepositoryUtilization[size];
        for (int i = 0; i < size; i++) {
            repositoryUtilization[i] = new PITGroupRepositoryUtilization();
            repositoryUtilization[i].xdrDecode(xdr);
        }
    }
    // Moves the stream to the end of the body even when the body holds nothing, or holds bytes
    // this decoder does not read.
    xdr.skip(pos - xdr.getPosition());
  }
}
