/*
 * Wraps a host-group Cluster record as a node in the storage topology tree. The node is identified
 * by the ref token taken from the cluster's ref. Host children are collected through addChild and
 * frozen into an array on the first getChildren call, so every addChild has to happen before the
 * tree is first walked. LUN mappings are fetched through MappingUtil once and cached, and the
 * mapping checks scan mappings for a matching volume or access volume. Equality and hashing use
 * only the reference, while sorting follows the label rules of ComparableUserLabel.
 */
package zaltevo.v1084api04.sam.jal;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.mapping.MappingUtil;
import zaltevo.v1084api04.symbol.AbstractVolRef;
import zaltevo.v1084api04.symbol.Cluster;
import zaltevo.v1084api04.symbol.UnicodeTranslator;

import java.util.ArrayList;
import java.util.List;

public class ClusterInfo extends Cluster
        implements TopologyElement, ManagementObjectVersion, Comparable<ClusterInfo> {
    /**
     * Identity of this host group; equals and hashCode depend on it alone, so two wrappers of the
     * same cluster compare equal.
     */
    private ManagementObjectReference m_Ref;
    private TopologyElement[] m_Children = null;
    private List m_ChildList;
    private LunMappingInfo[] m_Mappings;
    /**
     * Built once from the label at construction, and compareTo orders by this snapshot.
     */
    private ComparableUserLabel m_ComparableUserLabel;

    public ClusterInfo(Cluster cluster) {
        super(cluster);
        m_Ref = new ManagementObjectReference(cluster.getClusterRef().getRefToken());
        m_ChildList = new ArrayList();
        m_ComparableUserLabel = new ComparableUserLabel(getClusterLabel());
    }

    public ManagementObjectReference getReference() {
        return m_Ref;
    }

    public boolean isRoot() {
        return false;
    }

    public String getClusterLabel() {
        // The stored label value is turned into a String by UnicodeTranslator on each call.
        return UnicodeTranslator.getString(getLabel().getValue());
    }

    // TopologyElement

    public TopologyElement getChild(StorageArrayInfo array, int index) {
        // The array parameter is not consulted, and the index is checked only by the bounds of the
        // children array.
        return getChildren()[index];
    }

    public int getChildCount(StorageArrayInfo array) {
        return getChildren().length;
    }

    public int getType() {
        return 0;
    }

    public TopologyElement[] getChildren() {
        // The list is converted only once, so children added after this point do not reach the
        // cached array.
        if (m_Children == null) {
            m_Children =
                (TopologyElement[])m_ChildList.toArray(new TopologyElement[m_ChildList.size()]);
        }
        return m_Children;
    }

    public LunMappingInfo[] getMappings(StorageArrayInfo array) {
        // Computed on the first call and then reused, so the array passed to later calls is not
        // consulted.
        if (m_Mappings == null) {
            m_Mappings = MappingUtil.getLunMappings(this, array);
        }
        return m_Mappings;
    }

    public boolean isLeaf() {
        return false;
    }

    public boolean hasUTMMapping(StorageArrayInfo array) {
        boolean found = false;
        // Unlike hasVolumeMapping, this scans every mapping of the whole array for one that has an
        // access volume and whose topology element carries this cluster's reference.
        LunMappingInfo[] mappings = array.getLunMappingInfos();
        for (int i = 0; i < mappings.length; i++) {
            if (mappings[i].getAccessVolumeInfo() != null && mappings[i].getTopologyElement() != null
                && mappings[i].getTopologyElement().getReference().equals(getReference())) {
                found = true;
                break;
            }
        }
        return found;
    }

    public boolean hasVolumeMapping(StorageArrayInfo array, AbstractVolRef volRef) {
        boolean found = false;
        LunMappingInfo[] mappings = getMappings(array);
        // Stops at the first mapping whose volume reference equals volRef; the mapping type picks
        // which volume of the mapping is compared, so type 1 compares the reference of
        // getVolumeInfo.
        for (int i = 0; i < mappings.length && !found; i++) {
            switch (mappings[i].getMappingType()) {
                case 0:
                    found = mappings[i].getGhostVolumeInfo().getReference().equals(volRef);
                    break;
                case 1:
                    found = mappings[i].getVolumeInfo().getReference().equals(volRef);
                    break;
                case 2:
                    found = mappings[i].getAccessVolumeInfo().getReference().equals(volRef);
                    break;
                case 3:
                    found = mappings[i].getSnapshotVolumeInfo().getReference().equals(volRef);
                    break;
                default:
                    // An unknown type leaves found false and is only reported when tracing level
                    // 79 is on.
                    if (Trace.isTracing(79)) {
                        Trace.println(79, "ClusterInfo.hasVolumeMapping does not "
                            + "recognize mapping type " + mappings[i].getMappingType());
                    }
            }
        }
        return found;
    }

    public String toString() {
        return "Host Group " + getClusterLabel();
    }


    // ObjectVersion
    public void swizzleReferences(ObjectGraph og) {

    }

    // package access routines
    void addChild(HostInfo host) {
        m_ChildList.add(host);
    }

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ClusterInfo)) {
            return false;
        }
        return m_Ref.equals(((ClusterInfo)obj).m_Ref);
    }

    public final int hashCode() {
        return m_Ref.hashCode();
    }

    /**
     * Numeric labels sort before text labels and compare by value, so "9" orders before "10".
     */
    public int compareTo(ClusterInfo host) {
        return m_ComparableUserLabel.compareTo(host.m_ComparableUserLabel);
    }
}
