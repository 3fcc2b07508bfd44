/*
 * Carries ten arrays of storage-related records and converts them to and from an XDR stream in a
 * fixed order. xdrEncode writes each array as an int count followed by its elements, bracketing
 * the body with prepareLength and setLength. xdrDecode reads a leading length, decodes the arrays
 * in the same order while the position stays below the end that length marks, then skips what is
 * left. Nothing in the stream names a field, so both methods must list the arrays identically.
 */
package zaltevo.v1075api14.symbol;

import zaltevo.v1075api14.jrpc.RPCError;
import zaltevo.v1075api14.jrpc.XDRInputStream;
import zaltevo.v1075api14.jrpc.XDROutputStream;
import zaltevo.v1075api14.jrpc.XDRType;

public class StoragePoolBundle implements XDRType, SYMbolAPIConstants {
  /**
   * Each array starts null. A null array is written with a count of 0, and decoding turns that
   * into an empty array rather than null.
   */
  private SAPortGroup[] saPortGroup;
  private SAPort[] saPort;
  private Cluster[] cluster;
  private Host[] host;
  private HostPort[] hostPort;
  private LUNMapping[] lunMapping;
  private Initiator[] initiator;
  private Target[] target;
  private LocalInitiator[] localInitiator;
  private RemoteTarget[] remoteTarget;

  private static final long serialVersionUID = 1L;

  public StoragePoolBundle() {
  }

  /**
   * Copies references only, so both bundles share the same ten arrays and an element changed
   * through one is seen through the other.
   */
  public StoragePoolBundle(StoragePoolBundle that) {
    this.saPortGroup = that.saPortGroup;
    this.saPort = that.saPort;
    this.cluster = that.cluster;
    this.host = that.host;
    this.hostPort = that.hostPort;
    this.lunMapping = that.lunMapping;
    this.initiator = that.initiator;
    this.target = that.target;
    this.localInitiator = that.localInitiator;
    this.remoteTarget = that.remoteTarget;
  }

  public SAPortGroup[] getSaPortGroup() {
    return saPortGroup;
  }

  public void setSaPortGroup(SAPortGroup[] val) {
    this.saPortGroup = val;
  }

  public SAPort[] getSaPort() {
    return saPort;
  }

  public void setSaPort(SAPort[] val) {
    this.saPort = val;
  }

  public Cluster[] getCluster() {
    return cluster;
  }

  public void setCluster(Cluster[] val) {
    this.cluster = val;
  }

  public Host[] getHost() {
    return host;
  }

  public void setHost(Host[] val) {
    this.host = val;
  }

  public HostPort[] getHostPort() {
    return hostPort;
  }

  public void setHostPort(HostPort[] val) {
    this.hostPort = val;
  }

  public LUNMapping[] getLunMapping() {
    return lunMapping;
  }

  public void setLunMapping(LUNMapping[] val) {
    this.lunMapping = val;
  }

  public Initiator[] getInitiator() {
    return initiator;
  }

  public void setInitiator(Initiator[] val) {
    this.initiator = val;
  }

  public Target[] getTarget() {
    return target;
  }

  public void setTarget(Target[] val) {
    this.target = val;
  }

  public LocalInitiator[] getLocalInitiator() {
    return localInitiator;
  }

  public void setLocalInitiator(LocalInitiator[] val) {
    this.localInitiator = val;
  }

  public RemoteTarget[] getRemoteTarget() {
    return remoteTarget;
  }

  public void setRemoteTarget(RemoteTarget[] val) {
    this.remoteTarget = val;
  }

  /**
   * Output order is saPortGroup, saPort, cluster, host, hostPort, lunMapping, initiator, target,
   * localInitiator, remoteTarget. xdrDecode reads in exactly this order, so reordering or
   * inserting a group here needs the same change there.
   */
  public void xdrEncode(XDROutputStream xdr) throws RPCError {
    // The value returned here is passed to setLength only after the last group, so every group
    // written between the two calls falls inside the bracketed body.
    int saveLength = xdr.prepareLength();

    // A null array counts as 0, so only the count is written and the loop body never runs.
    int saPortGroup_size = (saPortGroup == null) ? 0 : saPortGroup.length;
    xdr.putInt(saPortGroup_size);
    for (int i = 0; i < saPortGroup_size; i++) {
      // Elements go out in index order through their own xdrEncode. Each must be non-null because
      // the call is made on it directly.
      saPortGroup[i].xdrEncode(xdr);
    }

    int saPort_size = (saPort == null) ? 0 : saPort.length;
    xdr.putInt(saPort_size);
    for (int i = 0; i < saPort_size; i++) {
      saPort[i].xdrEncode(xdr);
    }

    int cluster_size = (cluster == null) ? 0 : cluster.length;
    xdr.putInt(cluster_size);
    for (int i = 0; i < cluster_size; i++) {
      cluster[i].xdrEncode(xdr);
    }

    int host_size = (host == null) ? 0 : host.length;
    xdr.putInt(host_size);
    for (int i = 0; i < host_size; i++) {
      host[i].xdrEncode(xdr);
    }

    int hostPort_size = (hostPort == null) ? 0 : hostPort.length;
    xdr.putInt(hostPort_size);
    for (int i = 0; i < hostPort_size; i++) {
      hostPort[i].xdrEncode(xdr);
    }

    int lunMapping_size = (lunMapping == null) ? 0 : lunMapping.length;
    xdr.putInt(lunMapping_size);
    for (int i = 0; i < lunMapping_size; i++) {
      lunMapping[i].xdrEncode(xdr);
    }

    int initiator_size = (initiator == null) ? 0 : initiator.length;
    xdr.putInt(initiator_size);
    for (int i = 0; i < initiator_size; i++) {
      initiator[i].xdrEncode(xdr);
    }

    int target_size = (target == null) ? 0 : target.length;
    xdr.putInt(target_size);
    for (int i = 0; i < target_size; i++) {
      target[i].xdrEncode(xdr);
    }

    int localInitiator_size = (localInitiator == null) ? 0 : localInitiator.length;
    xdr.putInt(localInitiator_size);
    for (int i = 0; i < localInitiator_size; i++) {
      localInitiator[i].xdrEncode(xdr);
    }

    int remoteTarget_size = (remoteTarget == null) ? 0 : remoteTarget.length;
    xdr.putInt(remoteTarget_size);
    for (int i = 0; i < remoteTarget_size; i++) {
      remoteTarget[i].xdrEncode(xdr);
    }
    xdr.setLength(saveLength);
  }

  /**
   * Reads a length first and decodes only the groups that start before the end it marks. A group
   * not reached keeps its previous value, which is null on a freshly constructed bundle.
   */
  public void xdrDecode(XDRInputStream xdr) throws RPCError {
    int length = xdr.getInt();
    // For example, a length of 48 read when the position then stands at 100 gives max_position
    // 148, and every group check below compares against 148.
    int max_position = xdr.getPosition() + length;

    // Each group is read only while the position is short of max_position, so a shorter body with
    // fewer groups still decodes and the later arrays are left untouched.
    if (xdr.getPosition() < max_position) {
      int saPortGroup_size = xdr.getInt();
      // A fresh array sized from the count just read replaces the field. A count of 0 yields an
      // empty array, not null.
      saPortGroup = new SAPortGroup[saPortGroup_size];
      for (int i = 0; i < saPortGroup_size; i++) {
        // Each slot gets a new instance before its xdrDecode runs, because decoding fills an
        // existing object instead of returning one.
        saPortGroup[i] = new SAPortGroup();
        saPortGroup[i].xdrDecode(xdr);
      }
    }

    if (xdr.getPosition() < max_position) {
      int saPort_size = xdr.getInt();
      saPort = new SAPort[saPort_size];
      for (int i = 0; i < saPort_size; i++) {
        saPort[i] = new SAPort();
        saPort[i].xdrDecode(xdr);
      }
    }

    if (xdr.getPosition() < max_position) {
      int cluster_size = xdr.getInt();
      cluster = new Cluster[cluster_size];
      for (int i = 0; i < cluster_size; i++) {
        cluster[i] = new Cluster();
        cluster[i].xdrDecode(xdr);
      }
    }

    if (xdr.getPosition() < max_position) {
      int host_size = xdr.getInt();
      host = new Host[host_size];
      for (int i = 0; i < host_size; i++) {
        host[i] = new Host();
        host[i].xdrDecode(xdr);
      }
    }

    if (xdr.getPosition() < max_position) {
      int hostPort_size = xdr.getInt();
      hostPort = new HostPort[hostPort_size];
      for (int i = 0; i < hostPort_size; i++) {
        hostPort[i] = new HostPort();
        hostPort[i].xdrDecode(xdr);
      }
    }

    if (xdr.getPosition() < max_position) {
      int lunMapping_size = xdr.getInt();
      lunMapping = new LUNMapping[lunMapping_size];
      for (int i = 0; i < lunMapping_size; i++) {
        lunMapping[i] = new LUNMapping();
        lunMapping[i].xdrDecode(xdr);
      }
    }

    if (xdr.getPosition() < max_position) {
      int initiator_size = xdr.getInt();
      initiator = new Initiator[initiator_size];
      for (int i = 0; i < initiator_size; i++) {
        initiator[i] = new Initiator();
        initiator[i].xdrDecode(xdr);
      }
    }

    if (xdr.getPosition() < max_position) {
      int target_size = xdr.getInt();
      target = new Target[target_size];
      for (int i = 0; i < target_size; i++) {
        target[i] = new Target();
        target[i].xdrDecode(xdr);
      }
    }

    if (xdr.getPosition() < max_position) {
      int localInitiator_size = xdr.getInt();
      localInitiator = new LocalInitiator[localInitiator_size];
      for (int i = 0; i < localInitiator_size; i++) {
        localInitiator[i] = new LocalInitiator();
        localInitiator[i].xdrDecode(xdr);
      }
    }

    if (xdr.getPosition() < max_position) {
      int remoteTarget_size = xdr.getInt();
      remoteTarget = new RemoteTarget[remoteTarget_size];
      for (int i = 0; i < remoteTarget_size; i++) {
        remoteTarget[i] = new RemoteTarget();
        remoteTarget[i].xdrDecode(xdr);
      }
    }
    // Moves past any bytes left before max_position so the next read starts after this body. In
    // the example above, stopping at 140 gives skip(8), and stopping at 148 gives skip(0).
    xdr.skip(max_position - xdr.getPosition());
  }
}
