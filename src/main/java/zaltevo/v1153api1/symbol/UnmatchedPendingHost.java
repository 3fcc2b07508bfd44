/*
 * Bundles a PendingHost with three lists: unconfigured SCSI initiator port ids, conflicting host
 * port refs and conflicting SCSI node refs. Encoding writes the host and then each list as a count
 * and its elements, in that fixed order, inside one length frame. Decoding reads the same sequence
 * and stops taking fields once the frame end is reached, so trailing lists may stay unset.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.XDRType;

public class UnmatchedPendingHost implements XDRType, SYMbolAPIConstants
{

  private static final long serialVersionUID = 1L;


  /**
   * Default constructor.
   */
  public UnmatchedPendingHost()
  {
  }

  /**
   * Copy constructor.
   * @param original value of UnmatchedPendingHost to copy.
   */
  public UnmatchedPendingHost(final UnmatchedPendingHost original)
  {
    // Shallow copy: the arrays and the PendingHost object are shared with the original, not
    // duplicated.
    pendingHost = original.pendingHost;
    unconfiguredPorts = original.unconfiguredPorts;
    conflictingPorts = original.conflictingPorts;
    conflictingInitiators = original.conflictingInitiators;
  }

  /**
   * Only pendingHost starts non-null, and the three arrays stay null until they are set or
   * decoded.
   */
  private PendingHost pendingHost = new PendingHost();

  public PendingHost getPendingHost() { return pendingHost; }
  public UnmatchedPendingHost setPendingHost(final PendingHost _x) { pendingHost = _x; return this; }

  private SCSIInitiatorPortId[] unconfiguredPorts;

  public SCSIInitiatorPortId[] getUnconfiguredPorts() { return unconfiguredPorts; }
  public UnmatchedPendingHost setUnconfiguredPorts(final SCSIInitiatorPortId[] _x) { unconfiguredPorts = _x; return this; }

  private HostPortRef[] conflictingPorts;

  public HostPortRef[] getConflictingPorts() { return conflictingPorts; }
  public UnmatchedPendingHost setConflictingPorts(final HostPortRef[] _x) { conflictingPorts = _x; return this; }

  private ScsiNodeRef[] conflictingInitiators;

  public ScsiNodeRef[] getConflictingInitiators() { return conflictingInitiators; }
  public UnmatchedPendingHost setConflictingInitiators(final ScsiNodeRef[] _x) { conflictingInitiators = _x; return this; }

  @Override
  public void xdrEncode(final zaltevo.v1153api1.jrpc.XDROutputStream xdrs)
    throws zaltevo.v1153api1.jrpc.RPCError
  {
    int _base = xdrs.prepareLength();
    pendingHost.xdrEncode(xdrs);
    // _cnt is reused for all three lists. It is recomputed before each count is written, and a
    // null list is written as zero.
    int _cnt;
    _cnt = unconfiguredPorts == null ? 0 : unconfiguredPorts.length;
    xdrs.putInt(_cnt);
    for (int _i = 0 ; _i < _cnt; _i++) {
      unconfiguredPorts[_i].xdrEncode(xdrs);
    }
    _cnt = conflictingPorts == null ? 0 : conflictingPorts.length;
    xdrs.putInt(_cnt);
    for (int _i = 0 ; _i < _cnt; _i++) {
      conflictingPorts[_i].xdrEncode(xdrs);
    }
    _cnt = conflictingInitiators == null ? 0 : conflictingInitiators.length;
    xdrs.putInt(_cnt);
    for (int _i = 0 ; _i < _cnt; _i++) {
      conflictingInitiators[_i].xdrEncode(xdrs);
    }
    xdrs.setLength(_base);
  }

  @Override
  public void xdrDecode(final zaltevo.v1153api1.jrpc.XDRInputStream xdrs)
    throws zaltevo.v1153api1.jrpc.RPCError
  {
    // _last is the position just past this record: a length of 20 read at position 100 gives 120.
    int _last = xdrs.getInt() + xdrs.getPosition();
    if (xdrs.getPosition() < _last) {
      pendingHost.xdrDecode(xdrs);
    }
    // Each list block is entered only if bytes remain. If the frame ends right after pendingHost,
    // all three arrays keep their previous values, which for a new object is null.
    if (xdrs.getPosition() < _last) {
      int _cnt = xdrs.getInt();
      unconfiguredPorts = new SCSIInitiatorPortId[_cnt];
      for (int _i = 0; _i < _cnt; _i++) {
        unconfiguredPorts[_i] = new SCSIInitiatorPortId();
        unconfiguredPorts[_i].xdrDecode(xdrs);
      }
    }
    if (xdrs.getPosition() < _last) {
      int _cnt = xdrs.getInt();
      conflictingPorts = new HostPortRef[_cnt];
      for (int _i = 0; _i < _cnt; _i++) {
        conflictingPorts[_i] = new HostPortRef();
        conflictingPorts[_i].xdrDecode(xdrs);
      }
    }
    if (xdrs.getPosition() < _last) {
      int _cnt = xdrs.getInt();
      conflictingInitiators = new ScsiNodeRef[_cnt];
      for (int _i = 0; _i < _cnt; _i++) {
        conflictingInitiators[_i] = new ScsiNodeRef();
        conflictingInitiators[_i].xdrDecode(xdrs);
      }
    }
    // Skips any bytes the frame holds beyond the last list, and the skip is zero when the frame
    // exactly fits the fields.
    xdrs.skip(_last - xdrs.getPosition());
  }
}
