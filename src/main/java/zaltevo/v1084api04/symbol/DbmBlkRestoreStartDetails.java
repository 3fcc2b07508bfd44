package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

/**
 * The DbmBlkRestoreStartDetails is a mapping object for XDR encoding and decoding
 * of the DbmBlkRestoreStartDetails data type.
 */
public class DbmBlkRestoreStartDetails
  implements XDRType, SYMbolAPIConstants
{
  private static final long serialVersionUID = 1L;



  /**
  * Identifies the database image.
  */
    private byte[] validator;


/**
 * Create a new instance of the <code>DbmBlkRestoreStartDetails</code> object.
 */
  public DbmBlkRestoreStartDetails()
  {
  }


/**
 * Create a new instance of the <code>DbmBlkRestoreStartDetails</code> object.
 * @param source DbmBlkRestoreStartDetails object to copy
 */
  public DbmBlkRestoreStartDetails(DbmBlkRestoreStartDetails source)
  {
    this.validator = source.validator;
  }


/**
 * Get the Identifies the database image.
 * @return array Identifies the database image.
 */
  public byte[] getValidator()
  {
    return validator;
  }


/**
 * Set the Identifies the database image.
 * @param validator Identifies the database image.
 */
        public void setValidator(byte[] validator)
  {
    this.validator = validator;
  }


/**
 * XDR Encode the DbmBlkRestoreStartDetails object.
 * @throws RPCError
 * @param xdr The XDR stream to encode to.
 */
  @Override
  public void xdrEncode(XDROutputStream xdr)
    throws RPCError
  {
    int startPos = xdr.prepareLength();

    xdr.putVariableOpaque(validator);

    xdr.setLength(startPos);
  }


/**
 * XDR Decode the DbmBlkRestoreStartDetails object.
 * @throws RPCError
 * @param xdr The XDR stream to decode from.
 */
  @Override
  public void xdrDecode(XDRInputStream xdr)
    throws RPCError
  {
    int startPos = xdr.getInt() + xdr.getPosition();

    if (xdr.getPosition() < startPos)
    {
      validator = xdr.getVariableOpaque();
    }

    xdr.skip(startPos - xdr.getPosition());
  }

}
