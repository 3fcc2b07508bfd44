package zaltevo.v1153api1.sam.volume.mirror;

import zaltevo.services.sa.RemoteTargetService;
import zaltevo.v1153api1.symbol.IOInterfaceType;

/**
 *
 * Wrapper for TargetInterfaceType that users can understand. Used to display
 * textual information about the target interface type to users.
 *
 */
class TargetInterfaceTypeWrapper {

  /**
   * Target Interface type
   */
  private RemoteTargetService.TargetInterfaceType m_InterfaceType;

  /**
   *
   * Constructor
   *
   * @param interfaceType an interface type
   *
   */
  TargetInterfaceTypeWrapper(RemoteTargetService.TargetInterfaceType interfaceType) {
    m_InterfaceType = interfaceType;
  }

  RemoteTargetService.TargetInterfaceType getInterfaceType() {
    return m_InterfaceType;
  }

  int getIOInterfaceTypeValue() {
    if (m_InterfaceType == RemoteTargetService.TargetInterfaceType.FC) {
      return IOInterfaceType.IO_IF_FC;
    } else if (m_InterfaceType == RemoteTargetService.TargetInterfaceType.ISCSI) {
      return IOInterfaceType.IO_IF_ISCSI;
    } else {
      return IOInterfaceType.IO_IF_NOT_IMPLEMENTED;
    }
  }

  @Override
  public String toString() {
    if (m_InterfaceType == RemoteTargetService.TargetInterfaceType.FC) {
      return Resource.getString("INTERFACE_TYPE_FIBRE");
    }
    else if (m_InterfaceType == RemoteTargetService.TargetInterfaceType.ISCSI) {
      return Resource.getString("INTERFACE_TYPE_ISCSI");
    }
    else {
      return Resource.getString("INTERFACE_TYPE_UNKNOWN");
    }
  }

}
