package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * 
 * This enumeration describes the possible
 * states of iSns registration:
 * 
 * ISNS_REGISTRATION_DISABLED:
 * The iSns Initiator Configuration is empty.
 * 
 * ISNS_REGISTRATION_LOCATING_SERVER:
 * Initiator has enabled iSns, but not
 * established TCP connection to iSns server.
 * 
 * ISNS_REGISTRATION_CONNECTING_TO_SERVER:
 * Initiator has established TCP connection to
 * iSns server.
 * 
 * ISNS_REGISTRATION_COMPLETED:
 * Initiator has sent iSns registration
 * messages and has received successful responses.
 * The iSns server is now aware of the presence
 * of the initiator.
 * 
 * 
 */
public class IsnsRegistrationState implements XDRType, SYMbolAPIConstants {
  private static final long serialVersionUID = 1L;

  public static final int ISNS_REGISTRATION_DISABLED = 1;
  public static final int ISNS_REGISTRATION_LOCATING_SERVER = 2;
  public static final int ISNS_REGISTRATION_CONNECTING_TO_SERVER = 3;
  public static final int ISNS_REGISTRATION_COMPLETED = 4;

  public IsnsRegistrationState() { }

  public IsnsRegistrationState(final IsnsRegistrationState original) {
    this.value = original.value;
  }

  public IsnsRegistrationState(final int initialValue) {
    this.value = initialValue;
  }

  private int value;

  public int getValue() {
    return this.value;
  }

  public IsnsRegistrationState setValue(final int _x) {
    this.value = _x;
    return this;
  }

  @Override
  public void xdrEncode(final XDROutputStream xdrs) throws RPCError
  {
    xdrs.putInt(this.value);
  }

  @Override
  public void xdrDecode(final XDRInputStream xdrs) throws RPCError
  {
    this.value = xdrs.getInt();
  }
}
