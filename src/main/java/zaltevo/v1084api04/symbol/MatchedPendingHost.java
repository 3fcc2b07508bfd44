package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class MatchedPendingHost implements XDRType, SYMbolAPIConstants {

    private static final long serialVersionUID = 1L;

    public MatchedPendingHost() {
    }

    public MatchedPendingHost(MatchedPendingHost other) {
        this.pendingHost = other.pendingHost;
        this.matchingConfiguredHost = other.matchingConfiguredHost;
        this.matchType = other.matchType;
        this.hostNameChange = other.hostNameChange;
        this.hostTypeChange = other.hostTypeChange;
        this.unconfiguredPorts = other.unconfiguredPorts;
        this.matchingPorts = other.matchingPorts;
        this.conflictingPorts = other.conflictingPorts;
        this.missingPorts = other.missingPorts;
        this.matchingInitiators = other.matchingInitiators;
        this.conflictingInitiators = other.conflictingInitiators;
        this.missingInitiators = other.missingInitiators;
    }

    private PendingHost pendingHost = new PendingHost();

    /**
     * Pending host being matched.
     */
    public PendingHost getPendingHost() {
        return this.pendingHost;
    }

    /**
     * Pending host being matched.
     */
    public void setPendingHost(PendingHost value) {
        this.pendingHost = value;
    }

    private HostRef matchingConfiguredHost = new HostRef();

    /**
     * Matching configured host.
     */
    public HostRef getMatchingConfiguredHost() {
        return this.matchingConfiguredHost;
    }

    /**
     * Matching configured host.
     */
    public void setMatchingConfiguredHost(HostRef value) {
        this.matchingConfiguredHost = value;
    }

    private PendingHostMatchType matchType = new PendingHostMatchType();

    /**
     * Type of host match.
     */
    public PendingHostMatchType getMatchType() {
        return this.matchType;
    }

    /**
     * Type of host match.
     */
    public void setMatchType(PendingHostMatchType value) {
        this.matchType = value;
    }

    private boolean hostNameChange;

    /**
     * Host name is changing from existing configured host.
     */
    public boolean getHostNameChange() {
        return this.hostNameChange;
    }

    /**
     * Host name is changing from existing configured host.
     */
    public void setHostNameChange(boolean value) {
        this.hostNameChange = value;
    }

    private boolean hostTypeChange;

    /**
     * Host's OS type is changing from existing configured host.
     */
    public boolean getHostTypeChange() {
        return this.hostTypeChange;
    }

    /**
     * Host's OS type is changing from existing configured host.
     */
    public void setHostTypeChange(boolean value) {
        this.hostTypeChange = value;
    }

    private SCSIInitiatorPortId unconfiguredPorts[];

    /**
     * Initiator Port Ids that are not in a configured host.
     */
    public SCSIInitiatorPortId[] getUnconfiguredPorts() {
        return this.unconfiguredPorts;
    }

    /**
     * Initiator Port Ids that are not in a configured host.
     */
    public void setUnconfiguredPorts(SCSIInitiatorPortId value[]) {
        this.unconfiguredPorts = value;
    }

    private HostPortRef matchingPorts[];

    /**
     * Host ports that match with repositories and initiators in the controller and match with this pending host.
     */
    public HostPortRef[] getMatchingPorts() {
        return this.matchingPorts;
    }

    /**
     * Host ports that match with repositories and initiators in the controller and match with this pending host.
     */
    public void setMatchingPorts(HostPortRef value[]) {
        this.matchingPorts = value;
    }

    private HostPortRef conflictingPorts[];

    /**
     * Host ports that match with existing host ports, repositories, and initiators in the controller with conflicting initiators.
     */
    public HostPortRef[] getConflictingPorts() {
        return this.conflictingPorts;
    }

    /**
     * Host ports that match with existing host ports, repositories, and initiators in the controller with conflicting initiators.
     */
    public void setConflictingPorts(HostPortRef value[]) {
        this.conflictingPorts = value;
    }

    private HostPortRef missingPorts[];

    /**
     * Host ports that should exist but were not found.
     */
    public HostPortRef[] getMissingPorts() {
        return this.missingPorts;
    }

    /**
     * Host ports that should exist but were not found.
     */
    public void setMissingPorts(HostPortRef value[]) {
        this.missingPorts = value;
    }

    private ScsiNodeRef matchingInitiators[];

    /**
     * Initiators that match with host ports, repositories and existing initiators on the controller.
     */
    public ScsiNodeRef[] getMatchingInitiators() {
        return this.matchingInitiators;
    }

    /**
     * Initiators that match with host ports, repositories and existing initiators on the controller.
     */
    public void setMatchingInitiators(ScsiNodeRef value[]) {
        this.matchingInitiators = value;
    }

    private ScsiNodeRef conflictingInitiators[];

    /**
     * Initiators that match with existing initiators on the controller, but do not match the host port/repository information.
     */
    public ScsiNodeRef[] getConflictingInitiators() {
        return this.conflictingInitiators;
    }

    /**
     * Initiators that match with existing initiators on the controller, but do not match the host port/repository information.
     */
    public void setConflictingInitiators(ScsiNodeRef value[]) {
        this.conflictingInitiators = value;
    }

    private ScsiNodeRef missingInitiators[];

    /**
     * Initiators that should exist but were not found.
     */
    public ScsiNodeRef[] getMissingInitiators() {
        return this.missingInitiators;
    }

    /**
     * Initiators that should exist but were not found.
     */
    public void setMissingInitiators(ScsiNodeRef value[]) {
        this.missingInitiators = value;
    }

    public void xdrEncode(XDROutputStream out) throws RPCError {
        int savedLength = out.prepareLength();
        this.pendingHost.xdrEncode(out);
        this.matchingConfiguredHost.xdrEncode(out);
        this.matchType.xdrEncode(out);
        out.putBoolean(this.hostNameChange);
        out.putBoolean(this.hostTypeChange);
        int _unconfiguredPorts = this.unconfiguredPorts == null ? 0 : this.unconfiguredPorts.length;
        out.putInt(_unconfiguredPorts);
        for (int _i = 0; _i < _unconfiguredPorts; ++_i) {
            this.unconfiguredPorts[_i].xdrEncode(out);
        }
        int _matchingPorts = this.matchingPorts == null ? 0 : this.matchingPorts.length;
        out.putInt(_matchingPorts);
        for (int _i = 0; _i < _matchingPorts; ++_i) {
            this.matchingPorts[_i].xdrEncode(out);
        }
        int _conflictingPorts = this.conflictingPorts == null ? 0 : this.conflictingPorts.length;
        out.putInt(_conflictingPorts);
        for (int _i = 0; _i < _conflictingPorts; ++_i) {
            this.conflictingPorts[_i].xdrEncode(out);
        }
        int _missingPorts = this.missingPorts == null ? 0 : this.missingPorts.length;
        out.putInt(_missingPorts);
        for (int _i = 0; _i < _missingPorts; ++_i) {
            this.missingPorts[_i].xdrEncode(out);
        }
        int _matchingInitiators = this.matchingInitiators == null ? 0 : this.matchingInitiators.length;
        out.putInt(_matchingInitiators);
        for (int _i = 0; _i < _matchingInitiators; ++_i) {
            this.matchingInitiators[_i].xdrEncode(out);
        }
        int _conflictingInitiators = this.conflictingInitiators == null ? 0 : this.conflictingInitiators.length;
        out.putInt(_conflictingInitiators);
        for (int _i = 0; _i < _conflictingInitiators; ++_i) {
            this.conflictingInitiators[_i].xdrEncode(out);
        }
        int _missingInitiators = this.missingInitiators == null ? 0 : this.missingInitiators.length;
        out.putInt(_missingInitiators);
        for (int _i = 0; _i < _missingInitiators; ++_i) {
            this.missingInitiators[_i].xdrEncode(out);
        }
        out.setLength(savedLength);
    }

    public void xdrDecode(XDRInputStream xdr) throws RPCError {
        int length = xdr.getInt() + xdr.getPosition();
        if (xdr.getPosition() < length) {
            this.pendingHost.xdrDecode(xdr);
        }
        if (xdr.getPosition() < length) {
            this.matchingConfiguredHost.xdrDecode(xdr);
        }
        if (xdr.getPosition() < length) {
            this.matchType.xdrDecode(xdr);
        }
        if (xdr.getPosition() < length) {
            this.hostNameChange = xdr.getBoolean();
        }
        if (xdr.getPosition() < length) {
            this.hostTypeChange = xdr.getBoolean();
        }
        if (xdr.getPosition() < length) {
            int len111 = xdr.getInt();
            this.unconfiguredPorts = new SCSIInitiatorPortId[len111];
            for (int _i = 0; _i < len111; ++_i) {
                this.unconfiguredPorts[_i] = new SCSIInitiatorPortId();
                this.unconfiguredPorts[_i].xdrDecode(xdr);
            }
        }
        if (xdr.getPosition() < length) {
            int len112 = xdr.getInt();
            this.matchingPorts = new HostPortRef[len112];
            for (int _i = 0; _i < len112; ++_i) {
                this.matchingPorts[_i] = new HostPortRef();
                this.matchingPorts[_i].xdrDecode(xdr);
            }
        }
        if (xdr.getPosition() < length) {
            int len113 = xdr.getInt();
            this.conflictingPorts = new HostPortRef[len113];
            for (int _i = 0; _i < len113; ++_i) {
                this.conflictingPorts[_i] = new HostPortRef();
                this.conflictingPorts[_i].xdrDecode(xdr);
            }
        }
        if (xdr.getPosition() < length) {
            int len114 = xdr.getInt();
            this.missingPorts = new HostPortRef[len114];
            for (int _i = 0; _i < len114; ++_i) {
                this.missingPorts[_i] = new HostPortRef();
                this.missingPorts[_i].xdrDecode(xdr);
            }
        }
        if (xdr.getPosition() < length) {
            int len115 = xdr.getInt();
            this.matchingInitiators = new ScsiNodeRef[len115];
            for (int _i = 0; _i < len115; ++_i) {
                this.matchingInitiators[_i] = new ScsiNodeRef();
                this.matchingInitiators[_i].xdrDecode(xdr);
            }
        }
        if (xdr.getPosition() < length) {
            int len116 = xdr.getInt();
            this.conflictingInitiators = new ScsiNodeRef[len116];
            for (int _i = 0; _i < len116; ++_i) {
                this.conflictingInitiators[_i] = new ScsiNodeRef();
                this.conflictingInitiators[_i].xdrDecode(xdr);
            }
        }
        if (xdr.getPosition() < length) {
            int len117 = xdr.getInt();
            this.missingInitiators = new ScsiNodeRef[len117];
            for (int _i = 0; _i < len117; ++_i) {
                this.missingInitiators[_i] = new ScsiNodeRef();
                this.missingInitiators[_i].xdrDecode(xdr);
            }
        }
        xdr.skip(length - xdr.getPosition());
    }
}
