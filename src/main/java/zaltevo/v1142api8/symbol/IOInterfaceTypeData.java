/*
 * Holds one I/O interface description as a tagged union, where interfaceType is the discriminant
 * and one of six per-protocol objects is the active arm. xdrEncode writes a length-prefixed body
 * made of the discriminant followed by the arm it selects. xdrDecode reads the same layout back,
 * then skips to the end of the body. The other arms are kept as objects but are never written or
 * read, so changing one has no effect on the wire unless the discriminant selects it.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class IOInterfaceTypeData implements XDRType, SYMbolAPIConstants {
  private static final long serialVersionUID = 1L;

  public IOInterfaceTypeData() {
  }

  /**
   * Copies field references, not the nested objects, so the copy and the original share the same
   * discriminant and arm instances, and a change made through one is seen through the other.
   */
  public IOInterfaceTypeData(IOInterfaceTypeData original) {
    interfaceType = original.interfaceType;
    fibre = original.fibre;
    ib = original.ib;
    iscsi = original.iscsi;
    sas = original.sas;
    sata = original.sata;
    scsi = original.scsi;
  }

  private IOInterfaceType interfaceType = new IOInterfaceType();

  public IOInterfaceType getInterfaceType() {
    return interfaceType;
  }

  public void setInterfaceType(IOInterfaceType _x) {
    interfaceType = _x;
  }

  private FibreInterface fibre = new FibreInterface();

  public FibreInterface getFibre() {
    return fibre;
  }

  public void setFibre(FibreInterface _x) {
    fibre = _x;
  }

  private IbInterface ib = new IbInterface();

  public IbInterface getIb() {
    return ib;
  }

  public void setIb(IbInterface _x) {
    ib = _x;
  }

  private IscsiInterface iscsi = new IscsiInterface();

  public IscsiInterface getIscsi() {
    return iscsi;
  }

  public void setIscsi(IscsiInterface _x) {
    iscsi = _x;
  }

  private SasInterface sas = new SasInterface();

  public SasInterface getSas() {
    return sas;
  }

  public void setSas(SasInterface _x) {
    sas = _x;
  }

  private SATAInterface sata = new SATAInterface();

  public SATAInterface getSata() {
    return sata;
  }

  public void setSata(SATAInterface _x) {
    sata = _x;
  }

  private SCSIInterface scsi = new SCSIInterface();

  public SCSIInterface getScsi() {
    return scsi;
  }

  public void setScsi(SCSIInterface _x) {
    scsi = _x;
  }

  public void xdrEncode(XDROutputStream xdrs) throws RPCError {
    int _base = xdrs.prepareLength();
    interfaceType.xdrEncode(xdrs);
    // union arm selected by the interface type discriminant
    switch (interfaceType.getValue()) {
      case 1 :
        scsi.xdrEncode(xdrs);
        break;
      case 2 :
        fibre.xdrEncode(xdrs);
        break;
      case 3 :
        sata.xdrEncode(xdrs);
        break;
      case 4 :
        sas.xdrEncode(xdrs);
        break;
      case 5 :
        iscsi.xdrEncode(xdrs);
        break;
      case 6 :
        ib.xdrEncode(xdrs);
        break;
      // A discriminant outside 1 to 6 writes the discriminant alone, with no arm bytes after it.
      default :
    }
    xdrs.setLength(_base);
  }

  public void xdrDecode(XDRInputStream xdrs) throws RPCError {
    // The leading int is the body's byte length, and adding the position just after it gives the
    // offset where this value ends, which the final skip relies on.
    int _last = xdrs.getInt()+xdrs.getPosition();
    interfaceType.xdrDecode(xdrs);
    // union arm selected by the interface type discriminant
    switch (interfaceType.getValue()) {
      case 1 :
        scsi.xdrDecode(xdrs);
        break;
      case 2 :
        fibre.xdrDecode(xdrs);
        break;
      case 3 :
        sata.xdrDecode(xdrs);
        break;
      case 4 :
        sas.xdrDecode(xdrs);
        break;
      case 5 :
        iscsi.xdrDecode(xdrs);
        break;
      case 6 :
        ib.xdrDecode(xdrs);
        break;
      // An unknown discriminant reads no arm, and the skip below steps over whatever the body
      // still holds. For example, if the body is 24 bytes and only the 4-byte discriminant was
      // read, skip(20) lands on the next value.
      default :
    }
    xdrs.skip(_last-xdrs.getPosition());
  }

}
