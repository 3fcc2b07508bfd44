/*
 * Carries a return code and, only when the code's value is 1, a DatabaseMetadata payload, both
 * inside a length-prefixed body. Encoding and decoding branch on the same value, so the code must
 * be set before encoding, and it is always read first when decoding.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class DatabaseMetadataReturned implements ReturnCodeType, XDRType, SYMbolAPIConstants
{
  private static final long serialVersionUID = 1L;
  
  public DatabaseMetadataReturned() {}
  
  /**
   * The copy shares both the ReturnCode and the DatabaseMetadata objects with the source.
   */
  public DatabaseMetadataReturned(DatabaseMetadataReturned other)
  {
    returnCode = other.returnCode;
    databaseData = other.databaseData;
  }
  
  private ReturnCode returnCode = new ReturnCode();
  
  public ReturnCode getReturnCode() { return returnCode; }
  
  public void setReturnCode(ReturnCode value) { returnCode = value; }
  
  
  private DatabaseMetadata databaseData = new DatabaseMetadata();
  
  public DatabaseMetadata getDatabaseData() { return databaseData; }
  
  public void setDatabaseData(DatabaseMetadata value) { databaseData = value;
  }
  
  public void xdrEncode(XDROutputStream xdr) throws RPCError
  {
    int seq = xdr.prepareLength();
    returnCode.xdrEncode(xdr);
    switch (returnCode.getValue()) {
    case 1: 
      databaseData.xdrEncode(xdr);
    }
    xdr.setLength(seq);
  }
  
  public void xdrDecode(XDRInputStream xdr) throws RPCError
  {
    int varend = xdr.getInt();
    varend += xdr.getPosition();
    
    returnCode.xdrDecode(xdr);
    // For any code other than 1, databaseData keeps its prior contents, and the skip below passes
    // over whatever else the body holds.
    switch (returnCode.getValue())
    {
    case 1: 
      databaseData.xdrDecode(xdr);
    }
    
    xdr.skip(varend - xdr.getPosition());
  }
}
