/*
 * Wraps a sequence number and a variable-length reserved byte block in a length-prefixed XDR
 * record, so readers can skip fields they do not know and tolerate records that end early.
 */
package zaltevo.v1153api1.shared;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * Contains the sequence number and reserved space.
 */
public class ASUPXHeaderSequenceNumber implements XDRType
{
  private byte[] m_Reserved;
  private long m_SequenceNumber;

  public byte[] getReserved()
  {
    return m_Reserved;
  }

  public long getSequenceNumber()
  {
    return m_SequenceNumber;
  }

  public void setReserved( byte[] data )
  {
    m_Reserved = data;
  }

  public void setSequenceNumber( long data )
  {
    m_SequenceNumber = data;
  }

  public void xdrDecode(XDRInputStream xdrs)
    throws RPCError
  {
    // The record's end is the declared length plus the current position; each field is read only
    // while bytes remain, so a record ending right after the sequence number leaves m_Reserved at
    // its prior value, and any trailing unknown bytes are skipped.
    int l = xdrs.getInt() + xdrs.getPosition();
    if (xdrs.getPosition() < l)
    {
      m_SequenceNumber = xdrs.getLong();
    }
    if (xdrs.getPosition() < l)
    {
      m_Reserved = xdrs.getVariableOpaque();
    }
    xdrs.skip(l - xdrs.getPosition());
  }

  public void xdrEncode(XDROutputStream xdrs)
    throws RPCError
  {
    // The length slot is reserved before the fields are written and filled in afterwards, so
    // setLength must follow every put.
    int l = xdrs.prepareLength();

    xdrs.putLong(m_SequenceNumber);
    xdrs.putVariableOpaque(m_Reserved);

    xdrs.setLength(l);
  }
}
