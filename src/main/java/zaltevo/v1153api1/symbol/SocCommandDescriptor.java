/*
 * Encodes a Soc command as an XDR discriminated union: the SocCommand value comes first and
 * decides whether a ControllerRef follows it. Both directions frame the body with a length, and
 * decoding skips to the end of the frame afterwards.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class SocCommandDescriptor implements XDRType, SYMbolAPIConstants
{
  private static final long serialVersionUID = 1L;
  public SocCommandDescriptor() { }
  public SocCommandDescriptor(SocCommandDescriptor original)
  {
    command = original.command;
    localController = original.localController;
  }

  private SocCommand command = new SocCommand();
  public SocCommand getCommand()
  {
    return command;
  }

  public SocCommandDescriptor setCommand(SocCommand _x)
  {
    command = _x;
    return this;
  }

  private ControllerRef localController = new ControllerRef();
  public ControllerRef getLocalController()
  {
    return localController;
  }

  public SocCommandDescriptor setLocalController(ControllerRef _x)
  {
    localController = _x;
    return this;
  }


  public void xdrEncode(XDROutputStream xdrs)
              throws RPCError
  {
    int _base = xdrs.prepareLength();
    command.xdrEncode(xdrs);
    // Only SOC_GET_CONTROLLER_TRAY (1) adds localController; SOC_GET_EXPANSION_TRAYS and any other
    // value send the command alone.
    switch (command.getValue())
    {
      case SocCommand.SOC_GET_CONTROLLER_TRAY: localController.xdrEncode(xdrs);
              break;
      default: break;
    }
    xdrs.setLength(_base);
  }

  public void xdrDecode(XDRInputStream xdrs)
              throws RPCError
  {
    int _last = xdrs.getInt() + xdrs.getPosition();
    // The command is read unconditionally, with no check against _last, because the branch below
    // depends on it.
    command.xdrDecode(xdrs);
    // For any command other than 1, localController is left untouched and keeps whatever it held
    // before decoding.
    switch (command.getValue())
    {
      case SocCommand.SOC_GET_CONTROLLER_TRAY: localController.xdrDecode(xdrs);
              break;
      default: break;
    }
    xdrs.skip(_last - xdrs.getPosition());
  }
}
