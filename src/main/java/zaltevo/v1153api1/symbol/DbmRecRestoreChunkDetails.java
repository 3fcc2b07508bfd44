/*
 * Carries one chunk of restore data as a byte array and converts it to and from an XDR stream
 * inside a length-prefixed frame.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class DbmRecRestoreChunkDetails implements XDRType, SYMbolAPIConstants
{
  
  private static final long serialVersionUID = 1L;


  
  
  public DbmRecRestoreChunkDetails()
  {  
  }
  public DbmRecRestoreChunkDetails(DbmRecRestoreChunkDetails original)
  {
    // The copy holds the same array as the original, so writing into its bytes changes both
    // objects.
    this.chunkData = original.chunkData;
  }
  


private byte[] chunkData;


  public byte[] getChunkData()
  {
    return chunkData;
  }

  public DbmRecRestoreChunkDetails setChunkData(byte[] newValue)
  {
    this.chunkData = newValue;
    return this;
  }

  public void xdrEncode(XDROutputStream xdrs) throws RPCError
  {
    int base = xdrs.prepareLength();
        

    // Sent as variable-length opaque data, so the array's length travels with it.
    xdrs.putVariableOpaque(chunkData);     


  xdrs.setLength(base);
  }

  public void xdrDecode(XDRInputStream xdrs) throws RPCError
  {
    int lenOfStruct = xdrs.getInt();
    // pos is where the struct ends; an empty frame (length 0) makes the check below fail and
    // leaves chunkData unchanged.
    int pos = lenOfStruct + xdrs.getPosition();
    

      if(xdrs.getPosition() < pos) { 
      chunkData = xdrs.getVariableOpaque();  
      }

    // Skips any bytes after the chunk so the next read starts after this struct.
    xdrs.skip(pos - xdrs.getPosition());
  }
}
