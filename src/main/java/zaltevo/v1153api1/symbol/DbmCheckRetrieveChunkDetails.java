/*
 * Carries one chunk of a check retrieve (a validation status, the block bytes and a source
 * location) and converts it to and from an XDR stream. Encoding writes the three fields in a
 * length-prefixed frame. Decoding reads them in the same order, reading each only while the frame
 * has bytes left and then skipping to the frame's end.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class DbmCheckRetrieveChunkDetails implements XDRType, SYMbolAPIConstants
{
  
  private static final long serialVersionUID = 1L;


  
  
  public DbmCheckRetrieveChunkDetails()
  {  
  }
  /**
   * The copy shares the original's status object, byte array and location object; none of them is
   * duplicated, so changing one through either object changes both.
   */
  public DbmCheckRetrieveChunkDetails(DbmCheckRetrieveChunkDetails original)
  {
    this.validationStatus = original.validationStatus;
    this.blockData = original.blockData;
    this.sourceLocation = original.sourceLocation;
  }
  


private DbmValidationStatus validationStatus = new DbmValidationStatus(); 


  public DbmValidationStatus getValidationStatus()
  {
    return validationStatus;
  }

  public DbmCheckRetrieveChunkDetails setValidationStatus(DbmValidationStatus newValue)
  {
    this.validationStatus = newValue;
    return this;
  }


private byte[] blockData;


  public byte[] getBlockData()
  {
    return blockData;
  }

  public DbmCheckRetrieveChunkDetails setBlockData(byte[] newValue)
  {
    this.blockData = newValue;
    return this;
  }


private DbmDatabaseLocation sourceLocation = new DbmDatabaseLocation(); //This is an enum


  public DbmDatabaseLocation getSourceLocation()
  {
    return sourceLocation;
  }

  public DbmCheckRetrieveChunkDetails setSourceLocation(DbmDatabaseLocation newValue)
  {
    this.sourceLocation = newValue;
    return this;
  }

  public void xdrEncode(XDROutputStream xdrs) throws RPCError
  {
    int base = xdrs.prepareLength();
        

    validationStatus.xdrEncode(xdrs);  
    

    // Written as variable-length opaque data, so the receiver learns the array's length from the
    // stream and not from a fixed size.
    xdrs.putVariableOpaque(blockData);     
    

    sourceLocation.xdrEncode(xdrs);  


  xdrs.setLength(base);
  }

  public void xdrDecode(XDRInputStream xdrs) throws RPCError
  {
    int lenOfStruct = xdrs.getInt();
    // pos marks the end of the struct: the length just read plus the position right after it.
    int pos = lenOfStruct + xdrs.getPosition();
    

      if(xdrs.getPosition() < pos) {  
        validationStatus.xdrDecode(xdrs);  
      }
    

      if(xdrs.getPosition() < pos) { 
      // Assigns the array returned by the stream in place of any earlier one.
      blockData = xdrs.getVariableOpaque();  
      }
    

      if(xdrs.getPosition() < pos) {  
        sourceLocation.xdrDecode(xdrs); 
      }

    // Skips whatever the frame holds past the last field read, keeping the stream aligned for the
    // next item.
    xdrs.skip(pos - xdrs.getPosition());
  }
}
