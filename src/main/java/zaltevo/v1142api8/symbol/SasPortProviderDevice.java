/*
 * Holds a tagged choice, selected by a SasPortProviderDeviceType, among a controller, a drive, an
 * expander and a host-board reference, and moves it over the XDR streams. Encoding and decoding
 * both handle the type first and then only the field its value names, inside a length-prefixed
 * body. The other three fields are neither written nor read. Decoding writes into the existing
 * field objects, so references shared through the copy constructor or the setters change as well.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class SasPortProviderDevice implements XDRType, SYMbolAPIConstants {

  private static final long serialVersionUID = 1L;
  

  public SasPortProviderDevice(){
    super();
  }
  
  /**
  * Copy constructor; the fields are copied by reference.
  */
  public SasPortProviderDevice(SasPortProviderDevice copyThis){
    this.type = copyThis.type;
    this.controller = copyThis.controller;
    this.drive = copyThis.drive;
    this.expander = copyThis.expander;
    this.hostBoardRef = copyThis.hostBoardRef;
  }  

  /**
   * This starts with value 0, which matches none of the four cases, so a freshly built object
   * encodes as the type alone.
   */
  private SasPortProviderDeviceType type = new SasPortProviderDeviceType();
  
  /**
   * @return the value of type
   */
  public SasPortProviderDeviceType getType() {
    return type;
  }

  /**
   * @param type the type to set
   */
  public void setType(SasPortProviderDeviceType type) {
    this.type = type;
  }



  private ControllerRef controller = new ControllerRef();
  
  /**
   * @return the value of controller
   */
  public ControllerRef getController() {
    return controller;
  }

  /**
   * @param controller the controller to set
   */
  public void setController(ControllerRef controller) {
    this.controller = controller;
  }



  private DriveRef drive = new DriveRef();
  
  /**
   * @return the value of drive
   */
  public DriveRef getDrive() {
    return drive;
  }

  /**
   * @param drive the drive to set
   */
  public void setDrive(DriveRef drive) {
    this.drive = drive;
  }



  private ComponentRef expander = new ComponentRef();
  
  /**
   * @return the value of expander
   */
  public ComponentRef getExpander() {
    return expander;
  }

  /**
   * @param expander the expander to set
   */
  public void setExpander(ComponentRef expander) {
    this.expander = expander;
  }



  private ComponentRef hostBoardRef = new ComponentRef();
  
  /**
   * @return the value of hostBoardRef
   */
  public ComponentRef getHostBoardRef() {
    return hostBoardRef;
  }

  /**
   * @param hostBoardRef the hostBoardRef to set
   */
  public void setHostBoardRef(ComponentRef hostBoardRef) {
    this.hostBoardRef = hostBoardRef;
  }




  public void xdrEncode(XDROutputStream out) throws RPCError {
    int origPos = out.prepareLength();
    this.type.xdrEncode(out);
    // Example: type 2 writes the type int and then the drive reference. A value outside 1 to 4
    // writes only the type.
    switch (this.type.getValue()) {
    	case SasPortProviderDeviceType.SAS_PORT_PROVIDER_CONTROLLER:
    		this.controller.xdrEncode(out);
    	break;
    	case SasPortProviderDeviceType.SAS_PORT_PROVIDER_DRIVE:
    		this.drive.xdrEncode(out);
    	break;
    	case SasPortProviderDeviceType.SAS_PORT_PROVIDER_EXPANDER:
    		this.expander.xdrEncode(out);
    	break;
    	case SasPortProviderDeviceType.SAS_PORT_PROVIDER_HOSTBOARD:
    		this.hostBoardRef.xdrEncode(out);
    	break;
    }
    out.setLength(origPos);
  }
  
  public void xdrDecode(XDRInputStream in) throws RPCError {
    // The end offset is the body length plus the position just after the length int. Unlike the
    // array records, the type is read with no check against that end.
    int origPos = in.getInt();
    origPos += in.getPosition();
    this.type.xdrDecode(in);
    // Fields that are not selected keep whatever they held before this call, so a reused object
    // can still carry earlier values in them.
    switch (this.type.getValue()) {
    	case SasPortProviderDeviceType.SAS_PORT_PROVIDER_CONTROLLER:
    		this.controller.xdrDecode(in);
    	break;
    	case SasPortProviderDeviceType.SAS_PORT_PROVIDER_DRIVE:
    		this.drive.xdrDecode(in);
    	break;
    	case SasPortProviderDeviceType.SAS_PORT_PROVIDER_EXPANDER:
    		this.expander.xdrDecode(in);
    	break;
    	case SasPortProviderDeviceType.SAS_PORT_PROVIDER_HOSTBOARD:
    		this.hostBoardRef.xdrDecode(in);
    	break;
    }
    // For an unknown type, nothing past the type is read, and this skip passes over the whole rest
    // of the body.
    in.skip(origPos - in.getPosition());
  }
  
}
