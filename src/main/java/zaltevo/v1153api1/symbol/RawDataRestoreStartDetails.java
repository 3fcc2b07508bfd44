/*
 * Carries the settings for starting a raw-data restore as a tagged union. A RawDataTransferType
 * value picks whether dbmBlk, dbmRec or neither goes on the wire. Encoding writes the type and
 * then only the chosen part inside one length-prefixed body. Decoding reads the type first and
 * uses the same value to pick which part to read.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class RawDataRestoreStartDetails
implements XDRType, SYMbolAPIConstants
{
  private static final long serialVersionUID = 1L;
  public RawDataRestoreStartDetails()
  {
  }

  /**
   * Shares the type object and both part objects with the original.
   */
  public RawDataRestoreStartDetails(RawDataRestoreStartDetails original)
  {
    rawDataTransferType = original.rawDataTransferType;
    dbmBlk = original.dbmBlk;
    dbmRec = original.dbmRec;
  }

  private RawDataTransferType rawDataTransferType = new RawDataTransferType();
  public RawDataTransferType getRawDataTransferType()
  {
    return rawDataTransferType;
  }

  public RawDataRestoreStartDetails setRawDataTransferType(RawDataTransferType _x)
  {
    rawDataTransferType = _x;
    return this;
  }

  private DbmBlkRestoreStartDetails dbmBlk = new DbmBlkRestoreStartDetails();
  public DbmBlkRestoreStartDetails getDbmBlk()
  {
    return dbmBlk;
  }

  public RawDataRestoreStartDetails setDbmBlk(DbmBlkRestoreStartDetails _x)
  {
    dbmBlk = _x;
    return this;
  }

  private DbmRecRestoreStartDetails dbmRec = new DbmRecRestoreStartDetails();
  public DbmRecRestoreStartDetails getDbmRec()
  {
    return dbmRec;
  }

  public RawDataRestoreStartDetails setDbmRec(DbmRecRestoreStartDetails _x)
  {
    dbmRec = _x;
    return this;
  }

  public void xdrEncode(XDROutputStream xdrs)
    throws RPCError
  {
    int _base = xdrs.prepareLength();
    rawDataTransferType.xdrEncode(xdrs);
    // Value 2 writes dbmBlk and value 3 writes dbmRec. Any other value writes only the type, so
    // the body then holds just the discriminator.
    switch (rawDataTransferType.getValue()) {
    case 2:
      dbmBlk.xdrEncode(xdrs);
      break;
    case 3:
      dbmRec.xdrEncode(xdrs);
    }
    xdrs.setLength(_base);
  }

  public void xdrDecode(XDRInputStream xdrs)
    throws RPCError
  {
    // The type and the chosen part are read without checking against _last, unlike the guarded
    // reads in the other descriptors. The part that is not selected keeps its earlier contents.
    int _last = xdrs.getInt() + xdrs.getPosition();
    rawDataTransferType.xdrDecode(xdrs);
    switch (rawDataTransferType.getValue()) {
    case 2:
      dbmBlk.xdrDecode(xdrs);
      break;
    case 3:
      dbmRec.xdrDecode(xdrs);
    }
    xdrs.skip(_last - xdrs.getPosition());
  }
}
