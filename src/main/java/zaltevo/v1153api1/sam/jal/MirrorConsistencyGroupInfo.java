package zaltevo.v1153api1.sam.jal;

import zaltevo.v1153api1.symbol.ConsistencyGroup;

public class MirrorConsistencyGroupInfo extends ConsistencyGroup implements ManagementObjectVersion {
  private ManagementObjectReference m_Ref;

  //
  // Ctor - Create a view of the basic object. Note that the getReference() function is backed by
  // the object reference field rather than super's group ref.
  //
  public MirrorConsistencyGroupInfo(ConsistencyGroup MirrorConsistencyGroup) {
    super(MirrorConsistencyGroup);
    m_Ref = new ManagementObjectReference(MirrorConsistencyGroup.getGroupRef().getRefToken());
  }

  public String toString() {
    return "MirrorConsistencyGroupInfo | " + m_Ref;
  }

  public ManagementObjectReference getReference() {
    return m_Ref;
  }

  //
  // ManagementObject interface
  //
  public boolean isRoot() {
    return false;
  }

  //
  // ManagementObject interface
  //
  public void swizzleReferences(ObjectGraph objectGraph) {
    // No references in this wrapper
  }
}
