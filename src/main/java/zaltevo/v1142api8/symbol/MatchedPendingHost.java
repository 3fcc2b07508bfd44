/*
 * Carries one pending host together with the configured host it was matched to, the kind of match,
 * two change flags, and seven arrays that sort ports and initiators into unconfigured, matching,
 * conflicting and missing sets. It moves this data over the jrpc XDR streams. xdrEncode writes a
 * length-framed record in a fixed field order, and xdrDecode reads the same order back. xdrDecode
 * stops at the framed end, so a shorter record leaves later fields untouched and a longer one is
 * skipped past. The two methods must stay matched field for field.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

import java.util.ArrayList;
import java.util.List;

public class MatchedPendingHost implements XDRType, SYMbolAPIConstants 
{
    private static final long serialVersionUID = 1L;
    public MatchedPendingHost() {}
    /**
     * Copies references only, so original and the copy share every nested object and array.
     * Because xdrDecode decodes into the existing pendingHost, matchingConfiguredHost and
     * matchType instances, decoding into either object changes those three for both. The arrays
     * are replaced rather than written into.
     */
    public MatchedPendingHost(MatchedPendingHost original) {
        pendingHost = original.pendingHost;
        matchingConfiguredHost = original.matchingConfiguredHost;
        matchType = original.matchType;
        hostNameChange = original.hostNameChange;
        hostTypeChange = original.hostTypeChange;
        unconfiguredPorts = original.unconfiguredPorts;
        matchingPorts = original.matchingPorts;
        conflictingPorts = original.conflictingPorts;
        missingPorts = original.missingPorts;
        matchingInitiators = original.matchingInitiators;
        conflictingInitiators = original.conflictingInitiators;
        missingInitiators = original.missingInitiators;
    }
    /**
     * This field and the two nested fields below start as empty instances because xdrDecode
     * decodes into them in place rather than creating new ones. Passing null to any of their
     * setters makes both xdrEncode and xdrDecode throw NullPointerException.
     */
    private PendingHost pendingHost = new PendingHost();
    public PendingHost getPendingHost() { return pendingHost; }
    public void setPendingHost(PendingHost value) { pendingHost = value; }

    private HostRef matchingConfiguredHost = new HostRef();
    public HostRef getMatchingConfiguredHost() { return matchingConfiguredHost; }
    public void setMatchingConfiguredHost(HostRef value) { matchingConfiguredHost = value; }

    private PendingHostMatchType matchType = new PendingHostMatchType();
    private boolean hostNameChange;
    private boolean hostTypeChange;
    /**
     * The seven arrays start null. xdrEncode writes null as a zero count, and xdrDecode replaces
     * an array only when the record still has bytes left at its count, so trailing arrays absent
     * from the record stay null on a fresh object.
     */
    private SCSIInitiatorPortId[] unconfiguredPorts;
    private HostPortRef[] matchingPorts;
    private HostPortRef[] conflictingPorts;
    private HostPortRef[] missingPorts;
    private ScsiNodeRef[] matchingInitiators;
    private ScsiNodeRef[] conflictingInitiators;
    private ScsiNodeRef[] missingInitiators;
    public PendingHostMatchType getMatchType() { return matchType; }
    public void setMatchType(PendingHostMatchType value) { matchType = value; }
    public boolean getHostNameChange() { return hostNameChange; }
    public void setHostNameChange(boolean value) { hostNameChange = value; }
    public boolean getHostTypeChange() { return hostTypeChange; }
    public void setHostTypeChange(boolean value) { hostTypeChange = value; }
    public SCSIInitiatorPortId[] getUnconfiguredPorts() { return unconfiguredPorts; }
    public void setUnconfiguredPorts(SCSIInitiatorPortId[] value) { unconfiguredPorts = value; }
    public HostPortRef[] getMatchingPorts() { return matchingPorts; }
    public void setMatchingPorts(HostPortRef[] value) { matchingPorts = value; }
    public HostPortRef[] getConflictingPorts() { return conflictingPorts; }
    public void setConflictingPorts(HostPortRef[] value) { conflictingPorts = value; }
    public HostPortRef[] getMissingPorts() { return missingPorts; }
    public void setMissingPorts(HostPortRef[] value) { missingPorts = value; }
    public ScsiNodeRef[] getMatchingInitiators() { return matchingInitiators; }
    public void setMatchingInitiators(ScsiNodeRef[] value) { matchingInitiators = value; }
    public ScsiNodeRef[] getConflictingInitiators() { return conflictingInitiators; }
    public void setConflictingInitiators(ScsiNodeRef[] value) { conflictingInitiators = value; }
    public ScsiNodeRef[] getMissingInitiators() { return missingInitiators; }
    public void setMissingInitiators(ScsiNodeRef[] value) { missingInitiators = value; }


    public void xdrEncode (XDROutputStream xdrs) throws RPCError 
    {
        // The value from prepareLength is handed back to setLength after every field is written,
        // which is what lets xdrDecode find the record's end from the leading int. Any field added
        // to this method must go between those two calls.
        int _base = xdrs.prepareLength();
        pendingHost.xdrEncode(xdrs);
        matchingConfiguredHost.xdrEncode(xdrs);
        matchType.xdrEncode(xdrs);
        xdrs.putBoolean(hostNameChange);
        xdrs.putBoolean(hostTypeChange);
        {
            // A null array and an empty one produce the same bytes: a count of 0 and no entries. A
            // null element inside a non-null array throws NullPointerException when its xdrEncode
            // is called. The same holds for each array section below.
            int _cnt = (unconfiguredPorts == null) ? 0 : unconfiguredPorts.length;
            xdrs.putInt(_cnt);
            for(int _i=0;_i<_cnt; _i++)
                unconfiguredPorts[_i].xdrEncode(xdrs);
        }
        {
            int _cnt = (matchingPorts == null) ? 0 : matchingPorts.length;
            xdrs.putInt(_cnt);
            for(int _i=0;_i<_cnt; _i++)
                matchingPorts[_i].xdrEncode(xdrs);
        }
        {
            int _cnt = (conflictingPorts == null) ? 0 : conflictingPorts.length;
            xdrs.putInt(_cnt);
            for(int _i=0;_i<_cnt; _i++)
                conflictingPorts[_i].xdrEncode(xdrs);
        }
        {
            int _cnt = (missingPorts == null) ? 0 : missingPorts.length;
            xdrs.putInt(_cnt);
            for(int _i=0;_i<_cnt; _i++)
                missingPorts[_i].xdrEncode(xdrs);
        }
        {
            int _cnt = (matchingInitiators == null) ? 0 : matchingInitiators.length;
            xdrs.putInt(_cnt);
            for(int _i=0;_i<_cnt; _i++)
                matchingInitiators[_i].xdrEncode(xdrs);
        }
        {
            int _cnt = (conflictingInitiators == null) ? 0 : conflictingInitiators.length;
            xdrs.putInt(_cnt);
            for(int _i=0;_i<_cnt; _i++)
                conflictingInitiators[_i].xdrEncode(xdrs);
        }
        {
            int _cnt = (missingInitiators == null) ? 0 : missingInitiators.length;
            xdrs.putInt(_cnt);
            for(int _i=0;_i<_cnt; _i++)
                missingInitiators[_i].xdrEncode(xdrs);
        }
        xdrs.setLength(_base);
    }
    public void xdrDecode (XDRInputStream xdrs) throws RPCError 
    {
        // The leading int is the byte length of the rest of the record, so _last is the absolute
        // stream position where the record ends. For example, a length of 40 read with the
        // position then at 100 gives _last 140.
        int _last = xdrs.getInt() + xdrs.getPosition();
        // Each field is read only while the position is still before _last. A record that ends
        // early therefore leaves this and every later field with the value it had before the call.
        if (xdrs.getPosition() < _last) { {
            pendingHost.xdrDecode(xdrs);
        } }
        if (xdrs.getPosition() < _last) { {
            matchingConfiguredHost.xdrDecode(xdrs);
        } }
        if (xdrs.getPosition() < _last) { {
            matchType.xdrDecode(xdrs);
        } }
        if (xdrs.getPosition() < _last) { {
            hostNameChange = xdrs.getBoolean();
        } }
        if (xdrs.getPosition() < _last) { {
            hostTypeChange = xdrs.getBoolean();
        } }
        if (xdrs.getPosition() < _last) { {
            // Each array section reads its count and then up to that many entries, but the loop
            // also stops at _last. A count of 5 with the record ending after the second entry
            // gives a two-element array rather than reading past the record.
            int _cnt = xdrs.getInt();
            List<SCSIInitiatorPortId> _list = new ArrayList<SCSIInitiatorPortId>();
            for(int _i = 0; _i < _cnt && xdrs.getPosition() < _last; _i++) { 
                SCSIInitiatorPortId _e = new SCSIInitiatorPortId();
                _e.xdrDecode(xdrs);
                _list.add(_e);
            }
            // Once the count was read, the field is replaced with a new array even for a count of
            // 0 or a negative count, which both give an empty array rather than null.
            unconfiguredPorts = _list.toArray(new SCSIInitiatorPortId[_list.size()]);
        } }
        if (xdrs.getPosition() < _last) { {
            int _cnt = xdrs.getInt();
            List<HostPortRef> _list = new ArrayList<HostPortRef>();
            for(int _i = 0; _i < _cnt && xdrs.getPosition() < _last; _i++) { 
                HostPortRef _e = new HostPortRef();
                _e.xdrDecode(xdrs);
                _list.add(_e);
            }
            matchingPorts = _list.toArray(new HostPortRef[_list.size()]);
        } }
        if (xdrs.getPosition() < _last) { {
            int _cnt = xdrs.getInt();
            List<HostPortRef> _list = new ArrayList<HostPortRef>();
            for(int _i = 0; _i < _cnt && xdrs.getPosition() < _last; _i++) { 
                HostPortRef _e = new HostPortRef();
                _e.xdrDecode(xdrs);
                _list.add(_e);
            }
            conflictingPorts = _list.toArray(new HostPortRef[_list.size()]);
        } }
        if (xdrs.getPosition() < _last) { {
            int _cnt = xdrs.getInt();
            List<HostPortRef> _list = new ArrayList<HostPortRef>();
            for(int _i = 0; _i < _cnt && xdrs.getPosition() < _last; _i++) { 
                HostPortRef _e = new HostPortRef();
                _e.xdrDecode(xdrs);
                _list.add(_e);
            }
            missingPorts = _list.toArray(new HostPortRef[_list.size()]);
        } }
        if (xdrs.getPosition() < _last) { {
            int _cnt = xdrs.getInt();
            List<ScsiNodeRef> _list = new ArrayList<ScsiNodeRef>();
            for(int _i = 0; _i < _cnt && xdrs.getPosition() < _last; _i++) { 
                ScsiNodeRef _e = new ScsiNodeRef();
                _e.xdrDecode(xdrs);
                _list.add(_e);
            }
            matchingInitiators = _list.toArray(new ScsiNodeRef[_list.size()]);
        } }
        if (xdrs.getPosition() < _last) { {
            int _cnt = xdrs.getInt();
            List<ScsiNodeRef> _list = new ArrayList<ScsiNodeRef>();
            for(int _i = 0; _i < _cnt && xdrs.getPosition() < _last; _i++) { 
                ScsiNodeRef _e = new ScsiNodeRef();
                _e.xdrDecode(xdrs);
                _list.add(_e);
            }
            conflictingInitiators = _list.toArray(new ScsiNodeRef[_list.size()]);
        } }
        if (xdrs.getPosition() < _last) { {
            int _cnt = xdrs.getInt();
            List<ScsiNodeRef> _list = new ArrayList<ScsiNodeRef>();
            for(int _i = 0; _i < _cnt && xdrs.getPosition() < _last; _i++) { 
                ScsiNodeRef _e = new ScsiNodeRef();
                _e.xdrDecode(xdrs);
                _list.add(_e);
            }
            missingInitiators = _list.toArray(new ScsiNodeRef[_list.size()]);
        } }
        // Moves the stream to the record end, passing over any trailing fields this class does not
        // read, so the next value in the enclosing stream starts at the right place.
        xdrs.skip(_last - xdrs.getPosition());
    }
}
