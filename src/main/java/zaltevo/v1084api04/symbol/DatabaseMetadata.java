/*
 * Holds an array of SpecificDatabaseMetadata entries and sends it as a count followed by each
 * entry's own encoding, all inside a length-prefixed body. Decoding rebuilds the array from the
 * count and creates a fresh entry for each slot before decoding into it.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class DatabaseMetadata implements XDRType, SYMbolAPIConstants
{
  private static final long serialVersionUID = 1L;
  
  public DatabaseMetadata() {}
  
  /**
   * The copy shares the same array, and so the same entry objects, as the source.
   */
  public DatabaseMetadata(DatabaseMetadata other)
  {
    metaDataList = other.metaDataList;
  }
  
  
  private SpecificDatabaseMetadata[] metaDataList;
  
  public SpecificDatabaseMetadata[] getMetaDataList() { return metaDataList; }
  
  public void setMetaDataList(SpecificDatabaseMetadata[] aValue) { metaDataList = aValue;
  }
  
  public void xdrEncode(XDROutputStream xdr) throws RPCError
  {
    int seq = xdr.prepareLength();
    // A null list is written as count 0, which decodes to an empty array, not null. Every element
    // must be non-null, or its xdrEncode call fails.
    int lenmetaDataList = metaDataList == null ? 0 : metaDataList.length;
    xdr.putInt(lenmetaDataList);
    for (int iter = 0; iter < lenmetaDataList; iter++) {
      metaDataList[iter].xdrEncode(xdr);
    }
    xdr.setLength(seq);
  }
  
  public void xdrDecode(XDRInputStream xdr) throws RPCError
  {
    int varend = xdr.getInt();
    varend += xdr.getPosition();
    
    if (xdr.getPosition() < varend) {
      int lenmetaDataList = xdr.getInt();
      // A negative count read from the stream makes this allocation throw
      // NegativeArraySizeException.
      metaDataList = new SpecificDatabaseMetadata[lenmetaDataList];
      for (int iter = 0; iter < lenmetaDataList; iter++) {
        metaDataList[iter] = new SpecificDatabaseMetadata();
        metaDataList[iter].xdrDecode(xdr);
      }
    }
    xdr.skip(varend - xdr.getPosition());
  }
}
