/*
 * Holds nine object arrays and moves them through the XDR streams as one length-prefixed record.
 * xdrEncode writes each array as a count followed by its elements, and xdrDecode reads them back
 * in the same fixed order: saPortGroup, saPort, cluster, host, hostPort, lunMapping, initiator,
 * target, remoteTarget. Decoding stops reading once the record's byte length is used up, so a
 * shorter record leaves the later arrays at their previous values. Decoding also skips whatever
 * bytes remain after the last array it knows, so a longer record is still accepted. Getters,
 * setters and the copy constructor pass array references through without copying them.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * Information about the storage pool.
 */
public class StoragePoolBundle
    implements XDRType, SYMbolAPIConstants {

    private static final long serialVersionUID = 1L;

    /**
     * A pool for enclosing the context and information related to MagnifiedStorageGroupRef referenced objects .
     */
    private SAPortGroup[] saPortGroup;

    /**
     * A pool for enclosing the context and information related to SAPortRef referenced objects.
     */
    private SAPort[] saPort;

    /**
     * A pool for enclosing the context and information related to ClusterRef referenced objects .
     */
    private Cluster[] cluster;

    /**
     * A pool for enclosing the context and information related to HostRef referenced objects .
     */
    private Host[] host;

    /**
     * A pool for enclosing the context and information related to HostPortRef referenced objects .
     */
    private HostPort[] hostPort;

    /**
     * A pool for enclosing the context and information related to LunMappingRef referenced objects .
     */
    private LUNMapping[] lunMapping;

    /**
     * A pool for enclosing the context and information related to InitiatorRef referenced objects .
     */
    private Initiator[] initiator;

    /**
     * A pool for enclosing the context and information related to TargetRef referenced objects .
     */
    private Target[] target;

    /**
     * A pool for enclosing the context and information related to RemoteTargetRef referenced objects .
     */
    private RemoteTarget[] remoteTarget;

    /**
     * Constructs an empty object.
     */
    public StoragePoolBundle() {
    }

    /**
     * Clones another object.
     * 
     * @param other
     *                The other object to be cloned.
     */
    public StoragePoolBundle(StoragePoolBundle other) {
        // The fields are assigned by reference, so the copy and the original share the same nine
        // arrays and the same elements in them.
        this.saPortGroup = other.saPortGroup;
        this.saPort = other.saPort;
        this.cluster = other.cluster;
        this.host = other.host;
        this.hostPort = other.hostPort;
        this.lunMapping = other.lunMapping;
        this.initiator = other.initiator;
        this.target = other.target;
        this.remoteTarget = other.remoteTarget;
    }

    /**
     * Returns the stored array itself, so changing its slots changes what xdrEncode writes; the
     * same holds for every getter here.
     */
    public SAPortGroup[] getSaPortGroup() {
        return this.saPortGroup;
    }

    /**
     * Stores the caller's array without copying it and returns this so that setters can be
     * chained; null is allowed and is written as an empty array.
     */
    public StoragePoolBundle setSaPortGroup(SAPortGroup[] newValue) {
        this.saPortGroup = newValue;
        return this;
    }

    public SAPort[] getSaPort() {
        return this.saPort;
    }

    public StoragePoolBundle setSaPort(SAPort[] newValue) {
        this.saPort = newValue;
        return this;
    }

    public Cluster[] getCluster() {
        return this.cluster;
    }

    public StoragePoolBundle setCluster(Cluster[] newValue) {
        this.cluster = newValue;
        return this;
    }

    public Host[] getHost() {
        return this.host;
    }

    public StoragePoolBundle setHost(Host[] newValue) {
        this.host = newValue;
        return this;
    }

    public HostPort[] getHostPort() {
        return this.hostPort;
    }

    public StoragePoolBundle setHostPort(HostPort[] newValue) {
        this.hostPort = newValue;
        return this;
    }

    public LUNMapping[] getLunMapping() {
        return this.lunMapping;
    }

    public StoragePoolBundle setLunMapping(LUNMapping[] newValue) {
        this.lunMapping = newValue;
        return this;
    }

    public Initiator[] getInitiator() {
        return this.initiator;
    }

    public StoragePoolBundle setInitiator(Initiator[] newValue) {
        this.initiator = newValue;
        return this;
    }

    public Target[] getTarget() {
        return this.target;
    }

    public StoragePoolBundle setTarget(Target[] newValue) {
        this.target = newValue;
        return this;
    }

    public RemoteTarget[] getRemoteTarget() {
        return this.remoteTarget;
    }

    public StoragePoolBundle setRemoteTarget(RemoteTarget[] newValue) {
        this.remoteTarget = newValue;
        return this;
    }

    @Override
    public void xdrEncode(final XDROutputStream xdrs)
        throws RPCError {
        // The value kept in _base is handed back to setLength at the end, so that the leading
        // length word that xdrDecode reads covers exactly the bytes written between these two
        // calls.
        final int _base = xdrs.prepareLength();

        int _cnt, _i;
        // A null array is written with a count of 0, so null and empty look the same on the wire;
        // after decoding, such a field holds a zero-length array rather than null.
        _cnt = (this.saPortGroup == null) ? 0 : this.saPortGroup.length;
        xdrs.putInt(_cnt);
        // Each element writes its own encoding right after the count, so the number of bytes an
        // array takes depends on its elements, not only on the count.
        for (_i = 0; _i < _cnt; _i++) {
            this.saPortGroup[_i].xdrEncode(xdrs);
        }

        // The order of these blocks must match the order in xdrDecode, because the stream has no
        // field tags and only position tells the arrays apart.
        _cnt = (this.saPort == null) ? 0 : this.saPort.length;
        xdrs.putInt(_cnt);
        for (_i = 0; _i < _cnt; _i++) {
            this.saPort[_i].xdrEncode(xdrs);
        }

        _cnt = (this.cluster == null) ? 0 : this.cluster.length;
        xdrs.putInt(_cnt);
        for (_i = 0; _i < _cnt; _i++) {
            this.cluster[_i].xdrEncode(xdrs);
        }

        _cnt = (this.host == null) ? 0 : this.host.length;
        xdrs.putInt(_cnt);
        for (_i = 0; _i < _cnt; _i++) {
            this.host[_i].xdrEncode(xdrs);
        }

        _cnt = (this.hostPort == null) ? 0 : this.hostPort.length;
        xdrs.putInt(_cnt);
        for (_i = 0; _i < _cnt; _i++) {
            this.hostPort[_i].xdrEncode(xdrs);
        }

        _cnt = (this.lunMapping == null) ? 0 : this.lunMapping.length;
        xdrs.putInt(_cnt);
        for (_i = 0; _i < _cnt; _i++) {
            this.lunMapping[_i].xdrEncode(xdrs);
        }

        _cnt = (this.initiator == null) ? 0 : this.initiator.length;
        xdrs.putInt(_cnt);
        for (_i = 0; _i < _cnt; _i++) {
            this.initiator[_i].xdrEncode(xdrs);
        }

        _cnt = (this.target == null) ? 0 : this.target.length;
        xdrs.putInt(_cnt);
        for (_i = 0; _i < _cnt; _i++) {
            this.target[_i].xdrEncode(xdrs);
        }

        _cnt = (this.remoteTarget == null) ? 0 : this.remoteTarget.length;
        xdrs.putInt(_cnt);
        for (_i = 0; _i < _cnt; _i++) {
            this.remoteTarget[_i].xdrEncode(xdrs);
        }

        // This must come after every field has been written, so that the recorded length includes
        // all nine arrays.
        xdrs.setLength(_base);
    }

    @Override
    public void xdrDecode(final XDRInputStream xdrs)
        throws RPCError {
        // _last is the position just past this record. For example, if the length word reads 8 and
        // the position after reading it is 100, then _last is 108; two empty arrays at 4 bytes per
        // XDR int reach 108, and the seven arrays after them are left unchanged.
        final int _last = xdrs.getInt() + xdrs.getPosition();

        int _cnt, _i;

        // Each array is read only while bytes of this record remain, which lets a record written
        // with fewer fields be read without running into the next record.
        if (xdrs.getPosition() < _last) {
            _cnt = xdrs.getInt();
            // The array is sized by the count taken directly from the stream, and it replaces
            // whatever array the field held before.
            this.saPortGroup = new SAPortGroup[_cnt];
            for (_i = 0; _i < _cnt; _i++) {
                // Each slot gets a new element before decoding, because xdrDecode fills an
                // existing object in place.
                this.saPortGroup[_i] = new SAPortGroup();
                this.saPortGroup[_i].xdrDecode(xdrs);
            }
        }

        if (xdrs.getPosition() < _last) {
            _cnt = xdrs.getInt();
            this.saPort = new SAPort[_cnt];
            for (_i = 0; _i < _cnt; _i++) {
                this.saPort[_i] = new SAPort();
                this.saPort[_i].xdrDecode(xdrs);
            }
        }

        if (xdrs.getPosition() < _last) {
            _cnt = xdrs.getInt();
            this.cluster = new Cluster[_cnt];
            for (_i = 0; _i < _cnt; _i++) {
                this.cluster[_i] = new Cluster();
                this.cluster[_i].xdrDecode(xdrs);
            }
        }

        if (xdrs.getPosition() < _last) {
            _cnt = xdrs.getInt();
            this.host = new Host[_cnt];
            for (_i = 0; _i < _cnt; _i++) {
                this.host[_i] = new Host();
                this.host[_i].xdrDecode(xdrs);
            }
        }

        if (xdrs.getPosition() < _last) {
            _cnt = xdrs.getInt();
            this.hostPort = new HostPort[_cnt];
            for (_i = 0; _i < _cnt; _i++) {
                this.hostPort[_i] = new HostPort();
                this.hostPort[_i].xdrDecode(xdrs);
            }
        }

        if (xdrs.getPosition() < _last) {
            _cnt = xdrs.getInt();
            this.lunMapping = new LUNMapping[_cnt];
            for (_i = 0; _i < _cnt; _i++) {
                this.lunMapping[_i] = new LUNMapping();
                this.lunMapping[_i].xdrDecode(xdrs);
            }
        }

        if (xdrs.getPosition() < _last) {
            _cnt = xdrs.getInt();
            this.initiator = new Initiator[_cnt];
            for (_i = 0; _i < _cnt; _i++) {
                this.initiator[_i] = new Initiator();
                this.initiator[_i].xdrDecode(xdrs);
            }
        }

        if (xdrs.getPosition() < _last) {
            _cnt = xdrs.getInt();
            this.target = new Target[_cnt];
            for (_i = 0; _i < _cnt; _i++) {
                this.target[_i] = new Target();
                this.target[_i].xdrDecode(xdrs);
            }
        }

        if (xdrs.getPosition() < _last) {
            _cnt = xdrs.getInt();
            this.remoteTarget = new RemoteTarget[_cnt];
            for (_i = 0; _i < _cnt; _i++) {
                this.remoteTarget[_i] = new RemoteTarget();
                this.remoteTarget[_i].xdrDecode(xdrs);
            }
        }

        // Moves past any trailing bytes this class does not read, so that the next read starts at
        // the following record; if every byte was consumed, the skip is zero.
        xdrs.skip(_last - xdrs.getPosition());
    }
}
