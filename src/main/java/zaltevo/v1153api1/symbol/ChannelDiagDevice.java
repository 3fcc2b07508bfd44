package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class ChannelDiagDevice implements XDRType, SYMbolAPIConstants
{
  private ChannelDiagDeviceType deviceType;
  {deviceType = new ChannelDiagDeviceType();}

  /**
   * Returns a reference to the type of device being diagnosed.
   */
  public ChannelDiagDeviceType getDeviceType()
  {
    return deviceType;
  }

  /**
   * Sets the type of device being diagnosed.
   * @param deviceType_ the new value for the type of device being diagnosed
   */
  public ChannelDiagDevice setDeviceType(ChannelDiagDeviceType deviceType_)
  {
    deviceType = deviceType_;
    return this;
  }

  private ControllerRef controller;
  {controller = new ControllerRef();}

  /**
   * Returns a reference to a controller.
   */
  public ControllerRef getController()
  {
    return controller;
  }

  /**
   * Sets a controller.
   * @param controller_ the new value for a controller
   */
  public ChannelDiagDevice setController(ControllerRef controller_)
  {
    controller = controller_;
    return this;
  }

  private DriveRef drive;
  {drive = new DriveRef();}

  /**
   * Returns a reference to a drive.
   */
  public DriveRef getDrive()
  {
    return drive;
  }

  /**
   * Sets a drive.
   * @param drive_ the new value for a drive
   */
  public ChannelDiagDevice setDrive(DriveRef drive_)
  {
    drive = drive_;
    return this;
  }

  private ComponentRef esm;
  {esm = new ComponentRef();}

  /**
   * Returns a reference to an ESM.
   */
  public ComponentRef getEsm()
  {
    return esm;
  }

  /**
   * Sets an ESM.
   * @param esm_ the new value for an ESM
   */
  public ChannelDiagDevice setEsm(ComponentRef esm_)
  {
    esm = esm_;
    return this;
  }

  public ChannelDiagDevice() {}

  public ChannelDiagDevice(ChannelDiagDevice original)
  {
    deviceType = original.deviceType;
    controller = original.controller;
    drive = original.drive;
    esm = original.esm;
  }

  public void xdrEncode(XDROutputStream xdrs)
    throws RPCError
  {
    int _base = xdrs.prepareLength();
    deviceType.xdrEncode(xdrs);
    switch(deviceType.getValue())
    {
      case ChannelDiagDeviceType.CHANNEL_DIAG_DEVICE_CONTROLLER:
        controller.xdrEncode(xdrs);
        break;
      case ChannelDiagDeviceType.CHANNEL_DIAG_DEVICE_DRIVE:
        drive.xdrEncode(xdrs);
        break;
      case ChannelDiagDeviceType.CHANNEL_DIAG_DEVICE_ESM:
        esm.xdrEncode(xdrs);
        break;
      default:
    }
    xdrs.setLength(_base);
  }

  public void xdrDecode(XDRInputStream xdrs)
    throws RPCError
  {
    int _last = xdrs.getInt() + xdrs.getPosition();
    deviceType.xdrDecode(xdrs);
    switch(deviceType.getValue())
    {
      case ChannelDiagDeviceType.CHANNEL_DIAG_DEVICE_CONTROLLER:
        controller.xdrDecode(xdrs);
        break;
      case ChannelDiagDeviceType.CHANNEL_DIAG_DEVICE_DRIVE:
        drive.xdrDecode(xdrs);
        break;
      case ChannelDiagDeviceType.CHANNEL_DIAG_DEVICE_ESM:
        esm.xdrDecode(xdrs);
        break;
      default:
    }
    xdrs.skip(_last - xdrs.getPosition());
  }

  private static final long serialVersionUID = 1L;
}
