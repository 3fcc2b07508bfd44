/*
 * Pairs a tray reference with a firmware update descriptor holding the tray's factory defaults
 * data, and converts both to and from a length-framed XDR record. Fields go in the fixed order
 * tray then data, and decoding reads them in that same order. A body that ends early leaves the
 * later field as it was.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class FactoryDefaultsDescriptor implements XDRType, SYMbolAPIConstants
{
  private static final long serialVersionUID = 1L;

  public FactoryDefaultsDescriptor () { }
  public FactoryDefaultsDescriptor (FactoryDefaultsDescriptor original) {
    tray = original.tray;
    factoryDefaultsData = original.factoryDefaultsData;
  }

  private TrayRef tray = new TrayRef ();
  public TrayRef getTray () { return tray; }
  public void setTray (TrayRef newValue) { tray = newValue; }

  private FirmwareUpdateDescriptor factoryDefaultsData = new FirmwareUpdateDescriptor ();
  public FirmwareUpdateDescriptor getFactoryDefaultsData () { return factoryDefaultsData; }
  public void setFactoryDefaultsData (FirmwareUpdateDescriptor newValue) { factoryDefaultsData = newValue; }

  public void xdrEncode (XDROutputStream xdrs) throws RPCError
  {
    int _len = xdrs.prepareLength ();
    // This write order must match the read order in xdrDecode.
    tray.xdrEncode (xdrs);
    factoryDefaultsData.xdrEncode (xdrs);
    xdrs.setLength (_len);
  }
  public void xdrDecode (XDRInputStream xdrs) throws RPCError
  {
    int _len = xdrs.getInt () + xdrs.getPosition ();
    // Each guard compares the position with the record end, so a record holding only the tray
    // leaves factoryDefaultsData untouched.
    if (xdrs.getPosition () < _len)
      tray.xdrDecode (xdrs);
    if (xdrs.getPosition () < _len)
      factoryDefaultsData.xdrDecode (xdrs);
    xdrs.skip (_len - xdrs.getPosition ());
  }
}
