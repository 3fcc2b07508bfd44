/*
 * Names the target of a channel diagnostic as a tagged choice: a device type followed by a
 * controller, drive or esm reference, all in one length-prefixed XDR element. Encode and decode
 * switch on the same device type value, so both sides depend on 1, 2 and 3 mapping to controller,
 * drive and esm.
 */
package zaltevo.v1142api8.symbol;

public class ChannelDiagDevice implements zaltevo.v1142api8.jrpc.XDRType, SYMbolAPIConstants
{
  private static final long serialVersionUID = 1L;
  
  public ChannelDiagDevice() {}
  
  /**
   * Shares the four field objects with the original instead of copying them.
   */
  public ChannelDiagDevice(ChannelDiagDevice original)
  {
    this.deviceType = original.deviceType;
    this.controller = original.controller;
    this.drive = original.drive;
    this.esm = original.esm;
  }
  
  private ChannelDiagDeviceType deviceType = new ChannelDiagDeviceType();
  
  public ChannelDiagDeviceType getDeviceType()
  {
    return this.deviceType;
  }
  
  public void setDeviceType(ChannelDiagDeviceType _x) { this.deviceType = _x; }
  
  private ControllerRef controller = new ControllerRef();
  
  public ControllerRef getController()
  {
    return this.controller;
  }
  
  public void setController(ControllerRef _x) { this.controller = _x; }
  
  private DriveRef drive = new DriveRef();
  
  public DriveRef getDrive()
  {
    return this.drive;
  }
  
  public void setDrive(DriveRef _x) { this.drive = _x; }
  
  private ComponentRef esm = new ComponentRef();
  
  public ComponentRef getEsm()
  {
    return this.esm;
  }
  
  public void setEsm(ComponentRef _x) { this.esm = _x; }
  
  
  public void xdrEncode(zaltevo.v1142api8.jrpc.XDROutputStream _xdrs) throws zaltevo.v1142api8.jrpc.RPCError
  {
    int _base = _xdrs.prepareLength();
    this.deviceType.xdrEncode(_xdrs);
    // Value 0 and any value outside 1 to 3 match no case, so only the type is written. Case 3 is
    // last, so its missing break has no effect.
    switch (this.deviceType.getValue())
    {
    case 1: 
      this.controller.xdrEncode(_xdrs);
      break;
    case 2: 
      this.drive.xdrEncode(_xdrs);
      break;
    case 3: 
      this.esm.xdrEncode(_xdrs);
    }
    
    
    _xdrs.setLength(_base);
  }
  

  public void xdrDecode(zaltevo.v1142api8.jrpc.XDRInputStream _xdrs)
    throws zaltevo.v1142api8.jrpc.RPCError
  {
    int _xdrElementLength = _xdrs.getInt();
    int _xdrStart = _xdrs.getPosition();
    this.deviceType.xdrDecode(_xdrs);
    
    // References that the type does not select are left as they were before decoding.
    switch (this.deviceType.getValue())
    {
    case 1: 
      this.controller.xdrDecode(_xdrs);
      break;
    case 2: 
      this.drive.xdrDecode(_xdrs);
      break;
    case 3: 
      this.esm.xdrDecode(_xdrs);
    }
    
    
    // Skips bytes the selected reference did not read, so an element with extra trailing data
    // still leaves the stream at its end.
    _xdrs.skip(_xdrStart + _xdrElementLength - _xdrs.getPosition());
  }
}
