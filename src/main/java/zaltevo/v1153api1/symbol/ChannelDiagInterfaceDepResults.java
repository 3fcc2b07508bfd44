package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * Contains Fibre Channel (FC) and SAS devices' diagnostic test data.
 */
public class ChannelDiagInterfaceDepResults implements XDRType, SYMbolAPIConstants
{
/**
 * The type of interface.
 */
  private IOInterfaceType interfaceType;
  {interfaceType = new IOInterfaceType();}

  /**
   * Returns a reference to the type of interface.
   */
  public IOInterfaceType getInterfaceType()
  {
    return interfaceType;
  }

  /**
   * Sets the type of interface.
   * @param interfaceType_ the new value for the type of interface
   */
  public ChannelDiagInterfaceDepResults setInterfaceType(IOInterfaceType interfaceType_)
  {
    interfaceType = interfaceType_;
    return this;
  }
  /**
   * The FC diagnostic test data.
   */
  private ChannelDiagFcDependentResults fcResults;
  {fcResults = new ChannelDiagFcDependentResults();}

  /**
   * Returns a reference to the FC diagnostic test data.
   */
  public ChannelDiagFcDependentResults getFcResults()
  {
    return fcResults;
  }

  /**
   * Sets the FC diagnostic test data.
   * @param fcResults_ the new value for the FC diagnostic test data
   */
  public ChannelDiagInterfaceDepResults setFcResults(ChannelDiagFcDependentResults fcResults_)
  {
    fcResults = fcResults_;
    return this;
  }
  /**
   * The SAS diagnostic test data.
   */
  private ChannelDiagSasDependentResults sasResults;
  {sasResults = new ChannelDiagSasDependentResults();}

  /**
   * Returns a reference to the SAS diagnostic test data.
   */
  public ChannelDiagSasDependentResults getSasResults()
  {
    return sasResults;
  }

  /**
   * Sets the SAS diagnostic test data.
   * @param sasResults_ the new value for the SAS diagnostic test data
   */
  public ChannelDiagInterfaceDepResults setSasResults(ChannelDiagSasDependentResults sasResults_)
  {
    sasResults = sasResults_;
    return this;
  }

  public ChannelDiagInterfaceDepResults() {}

  public ChannelDiagInterfaceDepResults(ChannelDiagInterfaceDepResults original)
  {
    interfaceType = original.interfaceType;
    fcResults = original.fcResults;
    sasResults = original.sasResults;
  }

  public void xdrEncode(XDROutputStream xdrs)
    throws RPCError
  {
    int _base = xdrs.prepareLength();
    interfaceType.xdrEncode(xdrs);
    switch(interfaceType.getValue())
    {
      case 2:
        fcResults.xdrEncode(xdrs);
        break;
      case 4:
        sasResults.xdrEncode(xdrs);
        break;
      default:
    }
    xdrs.setLength(_base);
  }

  public void xdrDecode(XDRInputStream xdrs)
    throws RPCError
  {
    int _last = xdrs.getInt() + xdrs.getPosition();
    interfaceType.xdrDecode(xdrs);
    switch(interfaceType.getValue())
    {
      case 2:
        fcResults.xdrDecode(xdrs);
        break;
      case 4:
        sasResults.xdrDecode(xdrs);
        break;
      default:
    }
    xdrs.skip(_last - xdrs.getPosition());
  }

  private static final long serialVersionUID = 1L;
}
