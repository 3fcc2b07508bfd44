/*
 * Describes the device attached to a port as a tagged union, where a SocConnectedDeviceType code
 * chooses which one of seven references is meaningful. The no-arg constructor builds all seven
 * reference objects up front, and encoding and decoding touch only the one picked by the code,
 * leaving the rest as they are. The code is written first and read first, so the switch in
 * xdrDecode sees the freshly read value. Both switches must map each code to the same field.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class SocConnectedDeviceTypeData implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;

    /**
     * Every field is filled here because xdrEncode and xdrDecode use type and the chosen reference
     * without null checks, so they must stay non-null for any code that selects them.
     */
    public SocConnectedDeviceTypeData(){
      type = new SocConnectedDeviceType();
      alternateController = new  ControllerRef();
      localController = new   ControllerRef();
      drive = new   DriveRef();
      esm = new ComponentRef();
      sfp = new ComponentRef();
      physicalLocation = new Location();
      drawer = new ComponentRef();
    }
    
    /**
     * Shallow copy: the new object shares the type and all seven references with the original, so
     * a change made through one object's getter shows in the other.
     */
    public SocConnectedDeviceTypeData(SocConnectedDeviceTypeData original){
        type = original.type ;
        alternateController = original.alternateController;
        localController = original.localController;
        drive = original.drive;
        esm = original.esm;
        sfp = original.sfp;
        physicalLocation = original.physicalLocation;
        drawer = original.drawer;
    }
    
    /**
     * Type of the currently connected device.
     */
    private SocConnectedDeviceType type;
    
    public SocConnectedDeviceType getType(){
      return type;
    }
    public void setType(SocConnectedDeviceType _x){
      type = _x;
    }
        
    private ControllerRef alternateController;
    /**
     * Reference to the alternate controller.
     * Valid if ''type'' is SOC_PORT_CONTROLLER_ALTERNATE.
     */
    public ControllerRef getAlternateController(){
        return alternateController;
      }
      public void setAlternateController(ControllerRef _x){
        alternateController = _x ;
      }
    
    private ControllerRef localController;
    /**
     * Reference to the local controller.
     * Valid if ''type'' is SOC_PORT_CONTROLLER_LOCAL.
     */
    public ControllerRef getLocalController(){
        return localController;
      }
      public void setLocalController(ControllerRef _x){
        localController = _x ;
      }

    private DriveRef drive;
    /**
     * Reference to the drive presently connected.
     * Valid if ''type'' is SOC_PORT_DRIVE.
     */
    public DriveRef getDrive(){
        return drive;
      }
      public void setDrive(DriveRef _x){
        drive = _x ;
      }
    
    private ComponentRef esm;
    /**
     * Reference to the presently connected ESM.
     * Valid if ''type'' is SOC_PORT_ESM.
     */
    public ComponentRef getEsm(){
        return esm;
      }
      public void setEsm(ComponentRef _x){
        esm = _x ;
      }

    private ComponentRef sfp;
    /**
     * Reference to the presently connected SFP.
     * Valid if ''type'' is SOC_PORT_SFP.
     */
    public ComponentRef getSfp(){
        return sfp;
      }
      public void setSfp(ComponentRef _x){
        sfp = _x ;
      }
    
    private Location physicalLocation;
    /**
     * The physical location of the unknown device.
     * Valid if ''type'' is SOC_PORT_UNKNOWN_DEVICE.
     */
    public Location getPhysicalLocation(){
        return physicalLocation;
      }
      public void setPhysicalLocation(Location _x){
          physicalLocation = _x ;
      }
    
    private ComponentRef drawer;
    /**
     * Reference to the drawer presently connected.
     * Valid if ''type'' is SOC_PORT_DRAWER.
     */
    public ComponentRef getDrawer(){
        return drawer;
      }
      public void setDrawer(ComponentRef _x){
        drawer = _x ;
      }
    
    public void xdrEncode(XDROutputStream xdrs) throws RPCError {
      // The marker from prepareLength goes back to setLength once the body is written, so the
      // record carries the length that xdrDecode reads as its first int.
      int _base = xdrs.prepareLength();
      
      type.xdrEncode(xdrs);
        // Only the reference for the current code is written. A new instance has code 0 and writes
        // localController, code 2 writes drive, and code 5 writes physicalLocation. A code outside
        // 0 to 6 matches no case, and the record holds just the type int.
        switch (type.getValue()){
            case SocConnectedDeviceType.SOC_PORT_CONTROLLER_ALTERNATE:
                alternateController.xdrEncode(xdrs);
                break;
            case SocConnectedDeviceType.SOC_PORT_CONTROLLER_LOCAL:
                localController.xdrEncode(xdrs);
                break;
            case SocConnectedDeviceType.SOC_PORT_DRAWER:
                drawer.xdrEncode(xdrs);
                break;
            case SocConnectedDeviceType.SOC_PORT_DRIVE:
                drive.xdrEncode(xdrs);
                break;
            case SocConnectedDeviceType.SOC_PORT_ESM:
                esm.xdrEncode(xdrs);
                break;
            case SocConnectedDeviceType.SOC_PORT_SFP:
                sfp.xdrEncode(xdrs);
                break;
            case SocConnectedDeviceType.SOC_PORT_UNKNOWN_DEVICE:
                physicalLocation.xdrEncode(xdrs);
                break;

        }
      xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream xdrs) throws RPCError {
      // _last is the end of this record: the length int plus the position just after it.
      int _last = xdrs.getInt() + xdrs.getPosition();
      
      // The type and its reference are read without the position checks the other record types
      // use, and the switch relies on the freshly decoded code to pick which reference to fill.
      type.xdrDecode(xdrs);
      switch (type.getValue()){
        case SocConnectedDeviceType.SOC_PORT_CONTROLLER_ALTERNATE:
            alternateController.xdrDecode(xdrs);
            break;
        case SocConnectedDeviceType.SOC_PORT_CONTROLLER_LOCAL:
            localController.xdrDecode(xdrs);
            break;
        case SocConnectedDeviceType.SOC_PORT_DRAWER:
            drawer.xdrDecode(xdrs);
            break;
        case SocConnectedDeviceType.SOC_PORT_DRIVE:
            drive.xdrDecode(xdrs);
            break;
        case SocConnectedDeviceType.SOC_PORT_ESM:
            esm.xdrDecode(xdrs);
            break;
        case SocConnectedDeviceType.SOC_PORT_SFP:
            sfp.xdrDecode(xdrs);
            break;
        case SocConnectedDeviceType.SOC_PORT_UNKNOWN_DEVICE:
            physicalLocation.xdrDecode(xdrs);
            break;
      }

      // Skips any bytes left before _last so the stream sits at the next item. With length 16 read
      // at position 100 and the union ending at 108, 8 bytes are skipped.
      xdrs.skip(_last - xdrs.getPosition());
    }
}
