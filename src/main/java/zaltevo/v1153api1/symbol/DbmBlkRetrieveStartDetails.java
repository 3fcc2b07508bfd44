/*
 * Carries the start options for a block retrieve, three flags plus a source location, and converts
 * them to and from an XDR stream. xdrEncode writes the flags and then the location inside a
 * length-prefixed frame. xdrDecode reads that length and then the same fields in the same order,
 * stopping when the frame runs out and skipping any bytes left over. The setters return the
 * object, so calls can be chained before encoding.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class DbmBlkRetrieveStartDetails implements XDRType, SYMbolAPIConstants
{
  
  private static final long serialVersionUID = 1L;


  
  
  public DbmBlkRetrieveStartDetails()
  {  
  }
  /**
   * Copies field by field, but the location is copied by reference, so the copy and the original
   * share one DbmDatabaseLocation and a setValue on it shows through both.
   */
  public DbmBlkRetrieveStartDetails(DbmBlkRetrieveStartDetails original)
  {
    this.omitUnallocatedBlocks = original.omitUnallocatedBlocks;
    this.skipBlockCoherencyCheck = original.skipBlockCoherencyCheck;
    this.skipStructureIntegrityCheck = original.skipStructureIntegrityCheck;
    this.sourceLocation = original.sourceLocation;
  }
  


private boolean omitUnallocatedBlocks;    


  public boolean getOmitUnallocatedBlocks()
  {
    return omitUnallocatedBlocks;
  }

  public DbmBlkRetrieveStartDetails setOmitUnallocatedBlocks(boolean newValue)
  {
    this.omitUnallocatedBlocks = newValue;
    return this;
  }


private boolean skipBlockCoherencyCheck;     


  public boolean getSkipBlockCoherencyCheck()
  {
    return skipBlockCoherencyCheck;
  }

  public DbmBlkRetrieveStartDetails setSkipBlockCoherencyCheck(boolean newValue)
  {
    this.skipBlockCoherencyCheck = newValue;
    return this;
  }


private boolean skipStructureIntegrityCheck;     


  public boolean getSkipStructureIntegrityCheck()
  {
    return skipStructureIntegrityCheck;
  }

  public DbmBlkRetrieveStartDetails setSkipStructureIntegrityCheck(boolean newValue)
  {
    this.skipStructureIntegrityCheck = newValue;
    return this;
  }


/**
 * Starts as a location whose value is 0, so a new object has a location to encode even if the
 * setter is never called; the setter must not be given null before xdrEncode or xdrDecode runs,
 * since both call methods on this object.
 */
private DbmDatabaseLocation sourceLocation = new DbmDatabaseLocation(); //This is an enum


  public DbmDatabaseLocation getSourceLocation()
  {
    return sourceLocation;
  }

  public DbmBlkRetrieveStartDetails setSourceLocation(DbmDatabaseLocation newValue)
  {
    this.sourceLocation = newValue;
    return this;
  }

  public void xdrEncode(XDROutputStream xdrs) throws RPCError
  {
    // The order of the writes below must match xdrDecode, which tells fields apart only by their
    // position in the frame.
    int base = xdrs.prepareLength();
        

    xdrs.putBoolean(omitUnallocatedBlocks);
    

    xdrs.putBoolean(skipBlockCoherencyCheck);
    

    xdrs.putBoolean(skipStructureIntegrityCheck);
    
 
    sourceLocation.xdrEncode(xdrs);   


  xdrs.setLength(base);
  }

  public void xdrDecode(XDRInputStream xdrs) throws RPCError
  {
    // Example: a length of 16 read when the stream position is then 200 gives pos 216, the first
    // byte after this struct.
    int lenOfStruct = xdrs.getInt();
    int pos = lenOfStruct + xdrs.getPosition();
    

      // Each field is read only while bytes of the struct remain, so a shorter struct from the
      // sender leaves the later fields at whatever they held before.
      if(xdrs.getPosition() < pos) { 
      omitUnallocatedBlocks = xdrs.getBoolean();
      }
    

      if(xdrs.getPosition() < pos) { 
      skipBlockCoherencyCheck = xdrs.getBoolean();
      }
    

      if(xdrs.getPosition() < pos) { 
      skipStructureIntegrityCheck = xdrs.getBoolean();
      }
    

      if(xdrs.getPosition() < pos) {  
        sourceLocation.xdrDecode(xdrs); 
      }

    // Moves to the end of the struct, passing over trailing fields this class does not read, so
    // the caller's next read starts at the following item.
    xdrs.skip(pos - xdrs.getPosition());
  }
}
