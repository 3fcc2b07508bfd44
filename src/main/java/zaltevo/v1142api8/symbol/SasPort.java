/*
 * Describes one SAS port as a set of sub-records, counters and a variable-length array of SasPhy
 * entries, and converts it to and from XDR as a single length-prefixed record. xdrEncode writes
 * every field in a fixed order between prepareLength and setLength. xdrDecode reads the fields
 * back in that same order, stopping at the end offset given by the prefix. Any change to field
 * order or type must be made in both methods at once.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class SasPort implements XDRType, SYMbolAPIConstants {

  private static final long serialVersionUID = 1L;
  

  public SasPort(){
    super();
  }
  
  /**
  * Copy constructor; the fields are copied by reference.
  */
  public SasPort(SasPort copyThis){
    this.parent = copyThis.parent;
    this.attachedDevice = copyThis.attachedDevice;
    this.state = copyThis.state;
    this.miswireType = copyThis.miswireType;
    this.channelPortRef = copyThis.channelPortRef;
    this.sasPhys = copyThis.sasPhys;
    this.portTypeData = copyThis.portTypeData;
    this.portMode = copyThis.portMode;
    this.domainNumber = copyThis.domainNumber;
    this.attachedChannelPortRef = copyThis.attachedChannelPortRef;
    this.discoveryStatus = copyThis.discoveryStatus;
  }  

  /**
   * Sub-record fields start as empty objects so xdrEncode and xdrDecode can call into them without
   * null checks; only sasPhys is left null.
   */
  private SasPortProviderDevice parent = new SasPortProviderDevice();
  
  /**
   * @return the value of parent
   */
  public SasPortProviderDevice getParent() {
    return parent;
  }

  /**
   * @param parent the parent to set
   */
  public void setParent(SasPortProviderDevice parent) {
    this.parent = parent;
  }



  private SasAttachedDevice attachedDevice = new SasAttachedDevice();
  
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



  private SasPortState state = new SasPortState();
  
  /**
   * @return the value of state
   */
  public SasPortState getState() {
    return state;
  }

  /**
   * @param state the state to set
   */
  public void setState(SasPortState state) {
    this.state = state;
  }



  private SasMiswireType miswireType = new SasMiswireType();
  
  /**
   * @return the value of miswireType
   */
  public SasMiswireType getMiswireType() {
    return miswireType;
  }

  /**
   * @param miswireType the miswireType to set
   */
  public void setMiswireType(SasMiswireType miswireType) {
    this.miswireType = miswireType;
  }



  private ChannelPortRef channelPortRef = new ChannelPortRef();
  /**
   * Starts null; xdrEncode writes a null array as a count of 0, so a decoded copy holds an empty
   * SasPhy[0] instead of null.
   */
  private SasPhy[] sasPhys;
  
  /**
   * @return the value of channelPortRef
   */
  public ChannelPortRef getChannelPortRef() {
    return channelPortRef;
  }

  /**
   * @param channelPortRef the channelPortRef to set
   */
  public void setChannelPortRef(ChannelPortRef channelPortRef) {
    this.channelPortRef = channelPortRef;
  }



  /**
   * @return the sasPhys
   */
  public SasPhy[] getSasPhys() {
    return sasPhys;
  }

  /**
   * @param sasPhys the sasPhys to set
   */
  public void setSasPhys(SasPhy[] sasPhys) {
    this.sasPhys = sasPhys;
  }



  private SasPortTypeData portTypeData = new SasPortTypeData();
  
  /**
   * @return the value of portTypeData
   */
  public SasPortTypeData getPortTypeData() {
    return portTypeData;
  }

  /**
   * @param portTypeData the portTypeData to set
   */
  public void setPortTypeData(SasPortTypeData portTypeData) {
    this.portTypeData = portTypeData;
  }



  private SASPortMode portMode = new SASPortMode();
  private int domainNumber;
  
  /**
   * @return the value of portMode
   */
  public SASPortMode getPortMode() {
    return portMode;
  }

  /**
   * @param portMode the portMode to set
   */
  public void setPortMode(SASPortMode portMode) {
    this.portMode = portMode;
  }



  /**
   * @return the domainNumber
   */
  public int getDomainNumber() {
    return domainNumber;
  }

  /**
   * @param domainNumber the domainNumber to set
   */
  public void setDomainNumber(int domainNumber) {
    this.domainNumber = domainNumber;
  }



  private ChannelPortRef attachedChannelPortRef = new ChannelPortRef();
  private int discoveryStatus;
  
  /**
   * @return the value of attachedChannelPortRef
   */
  public ChannelPortRef getAttachedChannelPortRef() {
    return attachedChannelPortRef;
  }

  /**
   * @param attachedChannelPortRef the attachedChannelPortRef to set
   */
  public void setAttachedChannelPortRef(ChannelPortRef attachedChannelPortRef) {
    this.attachedChannelPortRef = attachedChannelPortRef;
  }



  /**
   * @return the discoveryStatus
   */
  public int getDiscoveryStatus() {
    return discoveryStatus;
  }

  /**
   * @param discoveryStatus the discoveryStatus to set
   */
  public void setDiscoveryStatus(int discoveryStatus) {
    this.discoveryStatus = discoveryStatus;
  }




  public void xdrEncode(XDROutputStream out) throws RPCError {
    // The returned position is handed to setLength after the last field, so the prefix spans every
    // field written in between; xdrDecode reads that prefix as the byte count of the record body.
    int origPos = out.prepareLength();
    this.parent.xdrEncode(out);
    this.attachedDevice.xdrEncode(out);
    this.state.xdrEncode(out);
    this.miswireType.xdrEncode(out);
    this.channelPortRef.xdrEncode(out);
    // The array goes out as an int count followed by the elements, e.g. three phys give putInt(3)
    // and then three SasPhy encodings.
    int sasPhysLen = 0;
      if(this.sasPhys != null){
        sasPhysLen = this.sasPhys.length;
      }
      out.putInt(sasPhysLen);
      for(int i = 0; i < sasPhysLen; i++){
        // Every element is encoded without a null check, so each slot of a non-null array must
        // hold a SasPhy.
        this.sasPhys[i].xdrEncode(out);
      }
    this.portTypeData.xdrEncode(out);
    this.portMode.xdrEncode(out);
    out.putInt(this.domainNumber);
    this.attachedChannelPortRef.xdrEncode(out);
    out.putInt(this.discoveryStatus);
    out.setLength(origPos);
  }
  
  public void xdrDecode(XDRInputStream in) throws RPCError {
    // Turns the prefix into an absolute end offset: a prefix of 40 read when the stream then sits
    // at position 8 gives an end of 48.
    int origPos = in.getInt();
    origPos += in.getPosition();
    // Each field is read only while bytes remain before the end, so a shorter record still decodes
    // and the missing trailing fields keep their current values.
    if(in.getPosition() < origPos){
        this.parent.xdrDecode(in);
    }
    if(in.getPosition() < origPos){
        this.attachedDevice.xdrDecode(in);
    }
    if(in.getPosition() < origPos){
        this.state.xdrDecode(in);
    }
    if(in.getPosition() < origPos){
        this.miswireType.xdrDecode(in);
    }
    if(in.getPosition() < origPos){
        this.channelPortRef.xdrDecode(in);
    }
    if(in.getPosition() < origPos){
      // The count can come from a record whose length prefix left no room for the array, in which
      // case the array keeps its previous value.
      int sasPhysLen = in.getInt();
      // Rejects a negative count, or one larger than the bytes left in the record, before the
      // array is allocated; e.g. a count of 20 with 12 bytes remaining throws
      // IllegalArgumentException rather than RPCError.
      if(sasPhysLen < 0 || sasPhysLen > origPos - in.getPosition()){
        throw new IllegalArgumentException("Invalid sasPhys length: " + sasPhysLen);
      }
    	this.sasPhys = new SasPhy[sasPhysLen];
      for(int i = 0; i < sasPhysLen; i++){
      	// Each slot gets a fresh SasPhy, because the array was just replaced and has no objects to
      	// decode into.
      	this.sasPhys[i] = new SasPhy();
      	this.sasPhys[i].xdrDecode(in);
      }
    }
    if(in.getPosition() < origPos){
        this.portTypeData.xdrDecode(in);
    }
    if(in.getPosition() < origPos){
        this.portMode.xdrDecode(in);
    }
    if(in.getPosition() < origPos){
        this.domainNumber = in.getInt();
    }
    if(in.getPosition() < origPos){
        this.attachedChannelPortRef.xdrDecode(in);
    }
    if(in.getPosition() < origPos){
        this.discoveryStatus = in.getInt();
    }

    // Skips any bytes left before the end offset, such as trailing fields this class does not
    // read, so the stream sits at the start of the next record.
    in.skip(origPos - in.getPosition());
  }
  
}
