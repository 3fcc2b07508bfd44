/*
 * Carries one chunk of a retrieve, with an integrity check, image size, timestamp, configuration
 * generation, chunk bytes, source location and configuration type, and converts it to and from an
 * XDR stream. xdrEncode writes all seven fields inside a length-prefixed frame in a fixed order;
 * xdrDecode reads them back in that order, each only while the frame still has bytes, then skips
 * any bytes left in the frame. The order of accessors and declarations below differs from the wire
 * order, which is set only by the two XDR methods. The nested DataCheck, location and config type
 * are encoded by their own xdrEncode and xdrDecode.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class DbmRecRetrieveChunkDetails implements XDRType, SYMbolAPIConstants
{
  
  private static final long serialVersionUID = 1L;


  
  
  public DbmRecRetrieveChunkDetails()
  {  
  }
  /**
   * Copies the three number fields by value; the DataCheck, the chunk array and both wrapper
   * objects are shared with the original.
   */
  public DbmRecRetrieveChunkDetails(DbmRecRetrieveChunkDetails original)
  {
    this.structureIntegrityCheck = original.structureIntegrityCheck;
    this.totalImageSize = original.totalImageSize;
    this.timestamp = original.timestamp;
    this.configGen = original.configGen;
    this.chunkData = original.chunkData;
    this.sourceLocation = original.sourceLocation;
    this.configType = original.configType;
  }
  


/**
 * Starts as a new DataCheck so encoding has an object to call; the setter must not leave it null
 * before encoding or decoding.
 */
private DataCheck structureIntegrityCheck = new DataCheck(); 


  public DataCheck getStructureIntegrityCheck()
  {
    return structureIntegrityCheck;
  }

  public DbmRecRetrieveChunkDetails setStructureIntegrityCheck(DataCheck newValue)
  {
    this.structureIntegrityCheck = newValue;
    return this;
  }


private int totalImageSize;


  public int getTotalImageSize()
  {
    return totalImageSize;
  }

  public DbmRecRetrieveChunkDetails setTotalImageSize(int newValue)
  {
    this.totalImageSize = newValue;
    return this;
  }


private int timestamp;


  public int getTimestamp()
  {
    return timestamp;
  }

  public DbmRecRetrieveChunkDetails setTimestamp(int newValue)
  {
    this.timestamp = newValue;
    return this;
  }


/**
 * The only long field, written with putLong and read with getLong, so both sides must agree on its
 * place in the order.
 */
private long configGen;


  public long getConfigGen()
  {
    return configGen;
  }

  public DbmRecRetrieveChunkDetails setConfigGen(long newValue)
  {
    this.configGen = newValue;
    return this;
  }


/**
 * Declared here but encoded fifth, after configGen; its position in xdrEncode is what the receiver
 * depends on.
 */
private byte[] chunkData;


private DbmDatabaseLocation sourceLocation = new DbmDatabaseLocation(); //This is an enum


private DbmRecConfigType configType = new DbmRecConfigType(); //This is an enum


  public DbmDatabaseLocation getSourceLocation()
  {
    return sourceLocation;
  }

  public DbmRecRetrieveChunkDetails setSourceLocation(DbmDatabaseLocation newValue)
  {
    this.sourceLocation = newValue;
    return this;
  }


  public DbmRecConfigType getConfigType()
  {
    return configType;
  }

  public DbmRecRetrieveChunkDetails setConfigType(DbmRecConfigType newValue)
  {
    this.configType = newValue;
    return this;
  }


  public byte[] getChunkData()
  {
    return chunkData;
  }

  public DbmRecRetrieveChunkDetails setChunkData(byte[] newValue)
  {
    this.chunkData = newValue;
    return this;
  }

  public void xdrEncode(XDROutputStream xdrs) throws RPCError
  {
    // The length reserved here is read back first by xdrDecode to find the end of this struct.
    int base = xdrs.prepareLength();
        

    // Wire order: integrity check, image size, timestamp, config generation, chunk data, location,
    // config type.
    structureIntegrityCheck.xdrEncode(xdrs);  
    

    xdrs.putInt(totalImageSize);
    

    xdrs.putInt(timestamp);
    

    xdrs.putLong(configGen);
    

    xdrs.putVariableOpaque(chunkData);     
    

    sourceLocation.xdrEncode(xdrs);  
    


    // Written last, so it is the first field dropped when a sender's frame is shorter and
    // xdrDecode then leaves it unchanged.
    configType.xdrEncode(xdrs);


  xdrs.setLength(base);
  }

  public void xdrDecode(XDRInputStream xdrs) throws RPCError
  {
    int lenOfStruct = xdrs.getInt();
    // Example: length 40 read when the position is then 1000 gives pos 1040; each field below is
    // read only if the position is still under 1040 when its turn comes.
    int pos = lenOfStruct + xdrs.getPosition();
    

      if(xdrs.getPosition() < pos) {  
        structureIntegrityCheck.xdrDecode(xdrs);  
      }
    

      if(xdrs.getPosition() < pos) { 
      totalImageSize = xdrs.getInt();
      }
    

      if(xdrs.getPosition() < pos) { 
      timestamp = xdrs.getInt();
      }
    

      if(xdrs.getPosition() < pos) { 
      // Read only if the earlier fields left bytes in the frame; otherwise configGen keeps its
      // current value, 0 on a fresh object.
      configGen = xdrs.getLong();
      }
    

      if(xdrs.getPosition() < pos) { 
      chunkData = xdrs.getVariableOpaque();  
      }
    

      if(xdrs.getPosition() < pos) {  
        sourceLocation.xdrDecode(xdrs); 
      }
    

      if(xdrs.getPosition() < pos) {  
        configType.xdrDecode(xdrs); 
      }

    // Skips the bytes of any fields this class does not read, leaving the stream just past this
    // struct.
    xdrs.skip(pos - xdrs.getPosition());
  }
}
