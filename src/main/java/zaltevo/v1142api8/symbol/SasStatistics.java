/*
 * Serializes an elapsed-time int together with a variable-length array of SasData over the XDR
 * streams. Encoding writes the int, then a count, then each element, inside a length-prefixed
 * body. Decoding derives the body end from the leading length, reads each field only while bytes
 * remain before that end, and skips to it afterwards.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class SasStatistics implements XDRType, SYMbolAPIConstants {

  private static final long serialVersionUID = 1L;
  

  public SasStatistics(){
    super();
  }
  
  /**
  * Copy constructor; the fields are copied by reference.
  */
  public SasStatistics(SasStatistics copyThis){
    this.collectionElapsedTime = copyThis.collectionElapsedTime;
    this.sasData = copyThis.sasData;
  }  

  private int collectionElapsedTime;
  private SasData[] sasData;
  
  /**
   * @return the collectionElapsedTime
   */
  public int getCollectionElapsedTime() {
    return collectionElapsedTime;
  }

  /**
   * @param collectionElapsedTime the collectionElapsedTime to set
   */
  public void setCollectionElapsedTime(int collectionElapsedTime) {
    this.collectionElapsedTime = collectionElapsedTime;
  }



  /**
   * @return the sasData
   */
  public SasData[] getSasData() {
    return sasData;
  }

  /**
   * @param sasData the sasData to set
   */
  public void setSasData(SasData[] sasData) {
    this.sasData = sasData;
  }




  public void xdrEncode(XDROutputStream out) throws RPCError {
    int origPos = out.prepareLength();
    out.putInt(this.collectionElapsedTime);
    int sasDataLen = 0;
      // A null array goes out as count 0 and comes back as an empty array; all elements of a
      // non-null array must be non-null.
      if(this.sasData != null){
        sasDataLen = this.sasData.length;
      }
      out.putInt(sasDataLen);
      for(int i = 0; i < sasDataLen; i++){
        this.sasData[i].xdrEncode(out);
      }
    out.setLength(origPos);
  }
  
  public void xdrDecode(XDRInputStream in) throws RPCError {
    int origPos = in.getInt();
    origPos += in.getPosition();
    // A body too short to hold this int leaves collectionElapsedTime unchanged.
    if(in.getPosition() < origPos){
        this.collectionElapsedTime = in.getInt();
    }
    if(in.getPosition() < origPos){
      int sasDataLen = in.getInt();
      // This rejects a count larger than the bytes left: with the end at 48 and the position at
      // 44, a count of 5 throws IllegalArgumentException.
      if(sasDataLen < 0 || sasDataLen > origPos - in.getPosition()){
        throw new IllegalArgumentException("Invalid sasData length: " + sasDataLen);
      }
    	this.sasData = new SasData[sasDataLen];
      for(int i = 0; i < sasDataLen; i++){
      	this.sasData[i] = new SasData();
      	this.sasData[i].xdrDecode(in);
      }
    }

    in.skip(origPos - in.getPosition());
  }
  
}
