package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * Information about a dependency type used with the Export operation.
 */
public class ExportDependencyTypeData implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;

    /**
     * No-arg constructor.
     */
    public ExportDependencyTypeData() {
    }

    /**
     * Copy constructor.
     */
    public ExportDependencyTypeData(ExportDependencyTypeData original) {
        type = original.type;
        metadataRef = original.metadataRef;
        mirrorRef = original.mirrorRef;
        snapshotRef = original.snapshotRef;
        volcopyRef = original.volcopyRef;
        amgMember = original.amgMember;
        concatVol = original.concatVol;
        pitGroup = original.pitGroup;
        pitView = original.pitView;
    }

    private ExportDependencyType type = new ExportDependencyType();

    /**
     * Retrieve field [export-dependency-type{0}] <br>
     * The type of the dependency.
     * Possible dependency types are specified by ExportDependencyType.
     * 
     */
    public ExportDependencyType getType() {
        return type;
    }

    /**
     * Sets the field [export-dependency-type{0}].
     * @see #getType()
     */
    public void setType(ExportDependencyType _x) {
        type = _x;
    }

    private MetadataVolRef metadataRef = new MetadataVolRef();

    /**
     * Retrieve field [metadata-vol-ref{0}] <br>
     * Metadata Volume dependency data.  This is valid only if the dependency type
     * is METADATA.
     * 
     */
    public MetadataVolRef getMetadataRef() {
        return metadataRef;
    }

    /**
     * Sets the field [metadata-vol-ref{0}].
     * @see #getMetadataRef()
     */
    public void setMetadataRef(MetadataVolRef _x) {
        metadataRef = _x;
    }

    private MirrorProxyRef mirrorRef = new MirrorProxyRef();

    /**
     * Retrieve field [mirror-proxy-ref{0}] <br>
     * Mirror Proxy Reference.  This is valid only if the dependency type is
     * MIRROR_PAIR.
     * 
     */
    public MirrorProxyRef getMirrorRef() {
        return mirrorRef;
    }

    /**
     * Sets the field [mirror-proxy-ref{0}].
     * @see #getMirrorRef()
     */
    public void setMirrorRef(MirrorProxyRef _x) {
        mirrorRef = _x;
    }

    private SnapshotRef snapshotRef = new SnapshotRef();

    /**
     * Retrieve field [snapshot-ref{0}] <br>
     * Snapshot Reference.  This is valid only if the dependency type is
     * SNAPSHOT.
     * 
     */
    public SnapshotRef getSnapshotRef() {
        return snapshotRef;
    }

    /**
     * Sets the field [snapshot-ref{0}].
     * @see #getSnapshotRef()
     */
    public void setSnapshotRef(SnapshotRef _x) {
        snapshotRef = _x;
    }

    private VolumeCopyRef volcopyRef = new VolumeCopyRef();

    /**
     * Retrieve field [volume-copy-ref{0}] <br>
     * Volume Copy Reference.  This is valid only if the dependency type is
     * VOLUME_COPY.
     * 
     */
    public VolumeCopyRef getVolcopyRef() {
        return volcopyRef;
    }

    /**
     * Sets the field [volume-copy-ref{0}].
     * @see #getVolcopyRef()
     */
    public void setVolcopyRef(VolumeCopyRef _x) {
        volcopyRef = _x;
    }

    private AsyncMirrorGroupMemberRef amgMember = new AsyncMirrorGroupMemberRef();

    /**
     * Retrieve field [asynchronous-mirror-group-member-ref{0}] <br>
     * Asynchronous Mirror Group Member.  This is valid only if the dependency type is
     * ASYNC_MIRROR_GROUP_MEMBER.
     * 
     */
    public AsyncMirrorGroupMemberRef getAmgMember() {
        return amgMember;
    }

    /**
     * Sets the field [asynchronous-mirror-group-member-ref{0}].
     * @see #getAmgMember()
     */
    public void setAmgMember(AsyncMirrorGroupMemberRef _x) {
        amgMember = _x;
    }

    private ConcatVolumeRef concatVol = new ConcatVolumeRef();

    /**
     * Retrieve field [concat-volume-ref{0}] <br>
     * Concatenated volume.  This is valid only if the dependency type is
     * CONCAT_MEMBER.
     * 
     */
    public ConcatVolumeRef getConcatVol() {
        return concatVol;
    }

    /**
     * Sets the field [concat-volume-ref{0}].
     * @see #getConcatVol()
     */
    public void setConcatVol(ConcatVolumeRef _x) {
        concatVol = _x;
    }

    private PITGroupRef pitGroup = new PITGroupRef();

    /**
     * Retrieve field [pit-group-ref{0}] <br>
     * PIT Group.  This is valid only if the dependency type is
     * PIT_GROUP.
     * 
     */
    public PITGroupRef getPitGroup() {
        return pitGroup;
    }

    /**
     * Sets the field [pit-group-ref{0}].
     * @see #getPitGroup()
     */
    public void setPitGroup(PITGroupRef _x) {
        pitGroup = _x;
    }

    private PITViewRef pitView = new PITViewRef();

    /**
     * Retrieve field [pit-view-ref{0}] <br>
     * PIT View.  This is valid only if the dependency type is
     * PIT_VIEW.
     * 
     */
    public PITViewRef getPitView() {
        return pitView;
    }

    /**
     * Sets the field [pit-view-ref{0}].
     * @see #getPitView()
     */
    public void setPitView(PITViewRef _x) {
        pitView = _x;
    }

    /**
     * Serialize this instance.
     */
    public void xdrEncode(XDROutputStream xdrs) throws RPCError {
        int _base = xdrs.prepareLength();
        type.xdrEncode(xdrs);
        switch (type.getValue()) {
        case ExportDependencyType.EXPORT_DEPENDENCY_METADATA:
            metadataRef.xdrEncode(xdrs);
            break;
        case ExportDependencyType.EXPORT_DEPENDENCY_MIRROR_PAIR:
            mirrorRef.xdrEncode(xdrs);
            break;
        case ExportDependencyType.EXPORT_DEPENDENCY_SNAPSHOT:
            snapshotRef.xdrEncode(xdrs);
            break;
        case ExportDependencyType.EXPORT_DEPENDENCY_VOLUME_COPY:
            volcopyRef.xdrEncode(xdrs);
            break;
        case ExportDependencyType.EXPORT_DEPENDENCY_CONCAT_MEMBER:
            concatVol.xdrEncode(xdrs);
            break;
        case ExportDependencyType.EXPORT_DEPENDENCY_ASYNC_MIRROR_GROUP_MEMBER:
            amgMember.xdrEncode(xdrs);
            break;
        case ExportDependencyType.EXPORT_DEPENDENCY_PIT_GROUP:
            pitGroup.xdrEncode(xdrs);
            break;
        case ExportDependencyType.EXPORT_DEPENDENCY_PIT_VIEW:
            pitView.xdrEncode(xdrs);
            break;
        }
        xdrs.setLength(_base);

    }

    /**
     * Deserialize this instance.
     */
    public void xdrDecode(XDRInputStream xdrs) throws RPCError {
        int _len = xdrs.getInt();
        int _last = _len + xdrs.getPosition();
        type.xdrDecode(xdrs);
        switch (type.getValue()) {
        case ExportDependencyType.EXPORT_DEPENDENCY_METADATA:
            metadataRef.xdrDecode(xdrs);
            break;
        case ExportDependencyType.EXPORT_DEPENDENCY_MIRROR_PAIR:
            mirrorRef.xdrDecode(xdrs);
            break;
        case ExportDependencyType.EXPORT_DEPENDENCY_SNAPSHOT:
            snapshotRef.xdrDecode(xdrs);
            break;
        case ExportDependencyType.EXPORT_DEPENDENCY_VOLUME_COPY:
            volcopyRef.xdrDecode(xdrs);
            break;
        case ExportDependencyType.EXPORT_DEPENDENCY_CONCAT_MEMBER:
            concatVol.xdrDecode(xdrs);
            break;
        case ExportDependencyType.EXPORT_DEPENDENCY_ASYNC_MIRROR_GROUP_MEMBER:
            amgMember.xdrDecode(xdrs);
            break;
        case ExportDependencyType.EXPORT_DEPENDENCY_PIT_GROUP:
            pitGroup.xdrDecode(xdrs);
            break;
        case ExportDependencyType.EXPORT_DEPENDENCY_PIT_VIEW:
            pitView.xdrDecode(xdrs);
            break;
        }
        xdrs.skip(_last - xdrs.getPosition());
    }

}

// End of ExportDependencyTypeData.java
