/*
 * Carries the start options for a check retrieve, three flags saying which consistency checks to
 * perform plus a source location, and converts them to and from an XDR stream. xdrEncode frames
 * the fields with a length, writing the three flags and then the location. xdrDecode reads the
 * length first, works out where the frame ends, reads fields in the same order only while inside
 * the frame, and then jumps to its end. A fresh object has every flag false and a location of
 * value 0.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class DbmCheckRetrieveStartDetails implements XDRType, SYMbolAPIConstants
{
  
  private static final long serialVersionUID = 1L;


  
  
  public DbmCheckRetrieveStartDetails()
  {  
  }
  /**
   * The flags are copied as values, but the location object is shared with the original rather
   * than duplicated.
   */
  public DbmCheckRetrieveStartDetails(DbmCheckRetrieveStartDetails original)
  {
    this.performLogicalConsistencyCheck = original.performLogicalConsistencyCheck;
    this.performBlockConsistencyCheck = original.performBlockConsistencyCheck;
    this.performClientConsistencyCheck = original.performClientConsistencyCheck;
    this.sourceLocation = original.sourceLocation;
  }
  


private boolean performLogicalConsistencyCheck;


  public boolean getPerformLogicalConsistencyCheck()
  {
    return performLogicalConsistencyCheck;
  }

  public DbmCheckRetrieveStartDetails setPerformLogicalConsistencyCheck(boolean newValue)
  {
    this.performLogicalConsistencyCheck = newValue;
    return this;
  }


private boolean performBlockConsistencyCheck;     


  public boolean getPerformBlockConsistencyCheck()
  {
    return performBlockConsistencyCheck;
  }

  public DbmCheckRetrieveStartDetails setPerformBlockConsistencyCheck(boolean newValue)
  {
    this.performBlockConsistencyCheck = newValue;
    return this;
  }


private boolean performClientConsistencyCheck;


  public boolean getPerformClientConsistencyCheck()
  {
    return performClientConsistencyCheck;
  }

  public DbmCheckRetrieveStartDetails setPerformClientConsistencyCheck(boolean newValue)
  {
    this.performClientConsistencyCheck = newValue;
    return this;
  }


/**
 * Must be non-null when encoding or decoding, since both call methods on it directly.
 */
private DbmDatabaseLocation sourceLocation = new DbmDatabaseLocation(); //This is an enum


  public DbmDatabaseLocation getSourceLocation()
  {
    return sourceLocation;
  }

  public DbmCheckRetrieveStartDetails setSourceLocation(DbmDatabaseLocation newValue)
  {
    this.sourceLocation = newValue;
    return this;
  }

  public void xdrEncode(XDROutputStream xdrs) throws RPCError
  {
    // The length reserved here is the one xdrDecode reads first to find where this struct ends.
    int base = xdrs.prepareLength();
        

    // The three flags go out in this fixed order, and xdrDecode reads them back in the same order.
    xdrs.putBoolean(performLogicalConsistencyCheck);
    

    xdrs.putBoolean(performBlockConsistencyCheck);
    

    xdrs.putBoolean(performClientConsistencyCheck);
    

    sourceLocation.xdrEncode(xdrs);
    


  xdrs.setLength(base);
  }

  public void xdrDecode(XDRInputStream xdrs) throws RPCError
  {
    int lenOfStruct = xdrs.getInt();
    // Example: length 12 read at a point where the position is 40 gives pos 52; fields are then
    // read only while the position stays below 52.
    int pos = lenOfStruct + xdrs.getPosition();
    

      // If the sender wrote fewer fields, the check fails once the position reaches pos and the
      // remaining flags keep their current values.
      if(xdrs.getPosition() < pos) { 
      performLogicalConsistencyCheck = xdrs.getBoolean();
      }
    

      if(xdrs.getPosition() < pos) { 
      performBlockConsistencyCheck = xdrs.getBoolean();
      }
    

      if(xdrs.getPosition() < pos) { 
      performClientConsistencyCheck = xdrs.getBoolean();
      }
    

      if(xdrs.getPosition() < pos) {  
        sourceLocation.xdrDecode(xdrs); 
      }

    // The difference is the count of unread bytes in the frame: zero when every field fitted
    // exactly, positive when the sender sent extra fields.
    xdrs.skip(pos - xdrs.getPosition());
  }
}
