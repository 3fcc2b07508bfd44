/*
 * Serializes one attached-device record plus a variable-length SasPhyData array over the XDR
 * streams. Encoding writes the device, then a count, then each element, all inside a
 * length-prefixed body. Decoding takes the end offset from the leading length, reads each field
 * only while bytes remain, and then skips to that end.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class SasPortData implements XDRType, SYMbolAPIConstants {

  private static final long serialVersionUID = 1L;
  

  public SasPortData(){
    super();
  }
  
  /**
  * Copy constructor; the fields are copied by reference.
  */
  public SasPortData(SasPortData copyThis){
    // Both objects then share one device and one array, so an xdrDecode on either object rewrites
    // the device the other holds.
    this.attachedDevice = copyThis.attachedDevice;
    this.sasPhyData = copyThis.sasPhyData;
  }  

  private SasAttachedDevice attachedDevice = new SasAttachedDevice();
  private SasPhyData[] sasPhyData;
  
  /**
   * @return the value of attachedDevice
   */
  public SasAttachedDevice getAttachedDevice() {
    return attachedDevice;
  }

  /**
   * @param attachedDevice the attachedDevice to set
   */
  public void setAttachedDevice(SasAttachedDevice attachedDevice) {
    this.attachedDevice = attachedDevice;
  }



  /**
   * @return the sasPhyData
   */
  public SasPhyData[] getSasPhyData() {
    return sasPhyData;
  }

  /**
   * @param sasPhyData the sasPhyData to set
   */
  public void setSasPhyData(SasPhyData[] sasPhyData) {
    this.sasPhyData = sasPhyData;
  }




  public void xdrEncode(XDROutputStream out) throws RPCError {
    int origPos = out.prepareLength();
    this.attachedDevice.xdrEncode(out);
    int sasPhyDataLen = 0;
      // A null array goes out as count 0 and decodes as an empty array, not null; every element of
      // a non-null array must be non-null.
      if(this.sasPhyData != null){
        sasPhyDataLen = this.sasPhyData.length;
      }
      out.putInt(sasPhyDataLen);
      for(int i = 0; i < sasPhyDataLen; i++){
        this.sasPhyData[i].xdrEncode(out);
      }
    out.setLength(origPos);
  }
  
  public void xdrDecode(XDRInputStream in) throws RPCError {
    int origPos = in.getInt();
    origPos += in.getPosition();
    // A body shorter than expected leaves the later fields as they were.
    if(in.getPosition() < origPos){
        this.attachedDevice.xdrDecode(in);
    }
    if(in.getPosition() < origPos){
      int sasPhyDataLen = in.getInt();
      // With the end at 40 and the position at 20, a count of 25 throws before any array is
      // allocated.
      if(sasPhyDataLen < 0 || sasPhyDataLen > origPos - in.getPosition()){
        throw new IllegalArgumentException("Invalid sasPhyData length: " + sasPhyDataLen);
      }
    	this.sasPhyData = new SasPhyData[sasPhyDataLen];
      for(int i = 0; i < sasPhyDataLen; i++){
      	this.sasPhyData[i] = new SasPhyData();
      	this.sasPhyData[i].xdrDecode(in);
      }
    }

    in.skip(origPos - in.getPosition());
  }
  
}
