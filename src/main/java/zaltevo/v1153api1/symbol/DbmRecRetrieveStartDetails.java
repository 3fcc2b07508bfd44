/*
 * Carries the start options for a retrieve (a flag to skip a structure integrity check, a source
 * location and a configuration type) and converts them to and from an XDR stream. xdrEncode writes
 * the three fields in a length-prefixed frame; xdrDecode reads them back in the same order while
 * the frame has bytes left and then moves to its end.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class DbmRecRetrieveStartDetails implements XDRType, SYMbolAPIConstants
{
  
  private static final long serialVersionUID = 1L;


  
  
  public DbmRecRetrieveStartDetails()
  {  
  }
  /**
   * The flag is copied by value; the location and config type objects are shared with the
   * original.
   */
  public DbmRecRetrieveStartDetails(DbmRecRetrieveStartDetails original)
  {
    this.skipStructureIntegrityCheck = original.skipStructureIntegrityCheck;
    this.sourceLocation = original.sourceLocation;
    this.configType = original.configType;
  }
  


private boolean skipStructureIntegrityCheck;


  public boolean getSkipStructureIntegrityCheck()
  {
    return skipStructureIntegrityCheck;
  }

  public DbmRecRetrieveStartDetails setSkipStructureIntegrityCheck(boolean newValue)
  {
    this.skipStructureIntegrityCheck = newValue;
    return this;
  }


private DbmDatabaseLocation sourceLocation = new DbmDatabaseLocation(); //This is an enum


/**
 * Starts at value 0 so a new object can be encoded without calling the setter; a null set here
 * makes encoding and decoding fail on this field.
 */
private DbmRecConfigType configType = new DbmRecConfigType(); //This is an enum


  public DbmDatabaseLocation getSourceLocation()
  {
    return sourceLocation;
  }

  public DbmRecRetrieveStartDetails setSourceLocation(DbmDatabaseLocation newValue)
  {
    this.sourceLocation = newValue;
    return this;
  }


  public DbmRecConfigType getConfigType()
  {
    return configType;
  }

  public DbmRecRetrieveStartDetails setConfigType(DbmRecConfigType newValue)
  {
    this.configType = newValue;
    return this;
  }

  public void xdrEncode(XDROutputStream xdrs) throws RPCError
  {
    // The frame length reserved here is what xdrDecode reads first.
    int base = xdrs.prepareLength();
        

    // Sent first, then the location, then the config type; xdrDecode reads in that same order.
    xdrs.putBoolean(skipStructureIntegrityCheck);
    

    sourceLocation.xdrEncode(xdrs);
    


    configType.xdrEncode(xdrs);


  xdrs.setLength(base);
  }

  public void xdrDecode(XDRInputStream xdrs) throws RPCError
  {
    int lenOfStruct = xdrs.getInt();
    // pos is the length just read added to the position after it, the end of this struct's bytes.
    int pos = lenOfStruct + xdrs.getPosition();
    

      if(xdrs.getPosition() < pos) { 
      skipStructureIntegrityCheck = xdrs.getBoolean();
      }
    

      if(xdrs.getPosition() < pos) {  
        sourceLocation.xdrDecode(xdrs); 
      }
    

      // Read only while bytes remain, so a shorter frame leaves the config type at its previous
      // value.
      if(xdrs.getPosition() < pos) {  
        configType.xdrDecode(xdrs); 
      }

    // Skips any trailing bytes of the frame so the next read starts after this struct.
    xdrs.skip(pos - xdrs.getPosition());
  }
}
