/*
 * Carries the start options for a restore (an image size, a validator byte array, a configuration
 * type, a source location and a flag to skip a mismatch check) and converts them to and from an
 * XDR stream. The order of the fields on the wire is the order xdrEncode writes them, which
 * differs from the order of the declarations below. xdrDecode reads the frame length, then each
 * field in that same order while the frame has bytes left, then skips to the frame's end.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class DbmRecRestoreStartDetails implements XDRType, SYMbolAPIConstants
{
  
  private static final long serialVersionUID = 1L;


  
  
  public DbmRecRestoreStartDetails()
  {  
  }
  /**
   * Copies values for the int and the flag, but the validator array and both wrapper objects are
   * shared with the original, not duplicated.
   */
  public DbmRecRestoreStartDetails(DbmRecRestoreStartDetails original)
  {
    this.totalImageSize = original.totalImageSize;
    this.validator = original.validator;
    this.configType = original.configType;
    this.sourceLocation = original.sourceLocation;
    this.skipMismatchCheck = original.skipMismatchCheck;
  }
  


private int totalImageSize;


  public int getTotalImageSize()
  {
    return totalImageSize;
  }

  public DbmRecRestoreStartDetails setTotalImageSize(int newValue)
  {
    this.totalImageSize = newValue;
    return this;
  }


private byte[] validator;


  public byte[] getValidator()
  {
    return validator;
  }

  public DbmRecRestoreStartDetails setValidator(byte[] newValue)
  {
    this.validator = newValue;
    return this;
  }


/**
 * Starts at value 0; must stay non-null, since encoding and decoding call it directly.
 */
private DbmRecConfigType configType = new DbmRecConfigType(); //This is an enum


  public DbmRecConfigType getConfigType()
  {
    return configType;
  }

  public DbmRecRestoreStartDetails setConfigType(DbmRecConfigType newValue)
  {
    this.configType = newValue;
    return this;
  }


private DbmDatabaseLocation sourceLocation = new DbmDatabaseLocation(); //This is an enum


/**
 * Declared here but sent last, after the location; its place in xdrEncode is what counts on the
 * wire.
 */
private boolean skipMismatchCheck;     


  public DbmDatabaseLocation getSourceLocation()
  {
    return sourceLocation;
  }

  public DbmRecRestoreStartDetails setSourceLocation(DbmDatabaseLocation newValue)
  {
    this.sourceLocation = newValue;
    return this;
  }


  public boolean getSkipMismatchCheck()
  {
    return skipMismatchCheck;
  }

  public DbmRecRestoreStartDetails setSkipMismatchCheck(boolean newValue)
  {
    this.skipMismatchCheck = newValue;
    return this;
  }

  public void xdrEncode(XDROutputStream xdrs) throws RPCError
  {
    // The frame length reserved here lets xdrDecode on the other side skip fields it does not
    // know.
    int base = xdrs.prepareLength();
        

    // Wire order: image size, validator, config type, location, then the flag; xdrDecode must read
    // in exactly this order.
    xdrs.putInt(totalImageSize);
    

    xdrs.putVariableOpaque(validator);     
    

    configType.xdrEncode(xdrs);
    
 
    sourceLocation.xdrEncode(xdrs);   
    

    xdrs.putBoolean(skipMismatchCheck);
    


  xdrs.setLength(base);
  }

  public void xdrDecode(XDRInputStream xdrs) throws RPCError
  {
    int lenOfStruct = xdrs.getInt();
    // Example: length 24 read when the position is then 300 gives pos 324, the end of this struct.
    int pos = lenOfStruct + xdrs.getPosition();
    

      if(xdrs.getPosition() < pos) { 
      totalImageSize = xdrs.getInt();
      }
    

      if(xdrs.getPosition() < pos) { 
      validator = xdrs.getVariableOpaque();  
      }
    

      if(xdrs.getPosition() < pos) {  
        configType.xdrDecode(xdrs); 
      }
    

      if(xdrs.getPosition() < pos) {  
        sourceLocation.xdrDecode(xdrs); 
      }
    

      // Being last, this flag is the first one left unread when a sender's frame is shorter, so on
      // a fresh object it then stays false.
      if(xdrs.getPosition() < pos) { 
      skipMismatchCheck = xdrs.getBoolean();
      }

    // Passes over any bytes after the last field known here.
    xdrs.skip(pos - xdrs.getPosition());
  }
}
