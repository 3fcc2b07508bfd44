/*
 * Exposes a storage array's identity and remote-target details through the RemoteTargetService
 * interface: world wide names, the iSCSI IQN and portal addresses, supported target interface
 * types, and per-controller Fibre Channel mirroring ports and link states. Every method reads a
 * fresh StorageArrayInfo from the facade passed to the constructor, and no other state is held.
 * Controller-keyed results are built in EnumMaps, with each controller mapped to A or B by its
 * slot number. A private helper copies the fields of a ManagementOperationFailedException into a
 * RemoteTargetServiceException.
 */
package zaltevo.v1153api1.sam.volume.mirror;

import zaltevo.services.sa.RemoteTargetService;
import zaltevo.v1153api1.sam.jal.ControllerInfo;
import zaltevo.v1153api1.sam.jal.JALUtil;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.TargetInfo;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.symbol.FibreInterface;
import zaltevo.v1153api1.symbol.IOInterfaceType;
import zaltevo.v1153api1.symbol.IOInterfaceTypeData;
import zaltevo.v1153api1.symbol.IpAddressType;
import zaltevo.v1153api1.symbol.LinkStatus;
import zaltevo.v1153api1.symbol.TargetPortal;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Implementation of the RemoteTargetService interface for WebSAM
 *
 */
public class SARemoteTargetService implements RemoteTargetService {
  /**
   * I/O interface type values (FC, iSCSI) that can be reported as target interface types
   */
  private static final int[] SUPPORTED_INTERFACE_TYPES = {2, 5};

  /**
   * the storage array facade instance
   */
  private StorageArrayFacade m_Facade;

  /**
   * Constructor
   * @param facade the storage array facade
   */
  public SARemoteTargetService(StorageArrayFacade facade) {
    m_Facade = facade;
  }

  @Override
  public byte[] getArrayNodeWWN() {
    StorageArrayInfo saInfo = m_Facade.getStorageArrayInfo();
    // Returns the remote access ID from the array info, which is a different field from the
    // array's own world wide name returned by getStorageArrayWWN.
    return saInfo.getRemoteAccessID();
  }

  @Override
  public byte[] getStorageArrayWWN() {
    return m_Facade.getStorageArrayInfo().getSaData().getSaId().getWorldWideName();
  }

  @Override
  public boolean isResponsive() {
    return m_Facade.isResponsive();
  }

  @Override
  public TargetInterfaceType[] getTargetInterfaceTypes() {
    // No interface types are reported when iSER host interfaces are present
    if (m_Facade.getStorageArrayInfo().hasIserHostIoInterfaces()) {
      // An empty array, not null, is returned in that case.
      return new TargetInterfaceType[] {};
    }

    // Each reported type is kept only if it appears in SUPPORTED_INTERFACE_TYPES and is then
    // converted to its enum value; order follows the array info and duplicates are kept. Example:
    // reported types {1, 2, 5} yield {FC, ISCSI}.
    Integer[] targetTypes = SamUtilities.getTargetInterfaceTypes(m_Facade.getStorageArrayInfo());
    List<TargetInterfaceType> supportedTypes = new ArrayList<TargetInterfaceType>();
    for (int i = 0; i < targetTypes.length; i++) {
      boolean isSupported = false;
      for (int type : SUPPORTED_INTERFACE_TYPES) {
        if (targetTypes[i] == type) {
          isSupported = true;
          break;
        }
      }
      if (isSupported) {
        switch (targetTypes[i]) {
          case 4:
            supportedTypes.add(TargetInterfaceType.SAS);
            break;
          case 2:
            supportedTypes.add(TargetInterfaceType.FC);
            break;
          case 6:
            supportedTypes.add(TargetInterfaceType.IB);
            break;
          case 5:
            supportedTypes.add(TargetInterfaceType.ISCSI);
            break;
          case 1:
            supportedTypes.add(TargetInterfaceType.SCSI);
            break;
          case 3:
            supportedTypes.add(TargetInterfaceType.SATA);
            break;
        }
      }
    }
    // Sizing the array exactly lets toArray fill and return it directly.
    TargetInterfaceType[] types = new TargetInterfaceType[supportedTypes.size()];
    return supportedTypes.toArray(types);
  }

  @Override
  public List<InetSocketAddress> getISCSITargetIPData(int groupTag) {
    TargetInfo[] targets = m_Facade.getStorageArrayInfo().getTargetInfos();
    TargetInfo target = null;
    // Only the first non-null target whose node name reports the iSCSI interface type is used;
    // later iSCSI targets are ignored.
    for (TargetInfo info : targets) {
      if (info != null && info.getNodeName().getIoInterfaceType().getValue() == IOInterfaceType.IO_IF_ISCSI) {
        target = info;
        break;
      }
    }

    if (target == null) {
      // Null, not an empty list, signals that the array has no iSCSI target.
      return null;
    }

    // The list stays empty when the iSCSI target has no portal with the requested group tag.
    List<InetSocketAddress> addresses = new ArrayList<InetSocketAddress>();
    for (TargetPortal portal : target.getPortals()) {
      if (portal.getGroupTag() == groupTag) {
        InetAddress javaIPv4Address;
        // Example: group tag 1 with portals tagged 1 (IPv4), 1 (IPv6) and 2 yields two addresses,
        // each paired with its own portal's TCP listen port.
        if (portal.getIpAddress().getAddressType().getValue() == IpAddressType.IPV4) {
          javaIPv4Address = JALUtil.getJavaIPv4Address(portal.getIpAddress()
                                                             .getIpv4Address());
        } else if (portal.getIpAddress().getAddressType().getValue() == IpAddressType.IPV6) {
          javaIPv4Address = JALUtil.getJavaIPv6Address(portal.getIpAddress()
                                                             .getIpv6Address());
        } else {
          // Portals whose address type is neither IPv4 nor IPv6 are skipped rather than failing
          // the call.
          continue;
        }
        addresses.add(new InetSocketAddress(javaIPv4Address, portal.getTcpListenPort()));
      }
    }

    return addresses;
  }

  @Override
  public byte[] getISCSIIQN() {
    // Returns the raw node-name bytes of the first non-null iSCSI target, or null if there is
    // none.
    TargetInfo[] targetInfos = m_Facade.getStorageArrayInfo().getTargetInfos();
    for (TargetInfo targetInfo : targetInfos) {
      if (targetInfo != null) {
        if (targetInfo.getNodeName().getIoInterfaceType().getValue() == IOInterfaceType.IO_IF_ISCSI) {
          return targetInfo.getNodeName().getIscsiNodeName().getValue();
        }
      }
    }
    return null;
  }

  @Override
  public Map<ControllerIdentifier, String> getFibreChannelRVMPortNumbers() {
    // EnumMap keeps entries in ControllerIdentifier order; if two controllers map to the same
    // identifier, the later one overwrites the earlier entry.
    Map<ControllerIdentifier, String> portNameMap = new EnumMap<ControllerIdentifier, String>(ControllerIdentifier.class);
    StorageArrayInfo storageArrayInfo = m_Facade.getStorageArrayInfo();
    ControllerInfo[] controllers = storageArrayInfo.getControllerInfos();
    for (ControllerInfo controller : controllers) {
      ControllerIdentifier controllerID = convertControllerToControllerIdentifer(controller);
      // Controllers without a mirroring Fibre Channel interface are left out of the map.
      FibreInterface fibreInterface = JALUtil.getRVMFibreInterface(controller, storageArrayInfo);

      if (fibreInterface != null) {
        // The interface is wrapped in an IOInterfaceTypeData tagged as FC so it can be passed to
        // getHostChannelPortsString, which takes that wrapper type.
        IOInterfaceTypeData fibreData = new IOInterfaceTypeData();
        fibreData.setFibre(fibreInterface);
        fibreData.getInterfaceType().setValue(IOInterfaceType.IO_IF_FC);
        portNameMap.put(controllerID, JALUtil.getHostChannelPortsString(fibreData, storageArrayInfo));
      }
    }
    return portNameMap;
  }

  @Override
  public Map<ControllerIdentifier, Boolean> getFibreChannelRVMPortConnectionStates() {
    Map<ControllerIdentifier, Boolean> linkStatusMap = new EnumMap<ControllerIdentifier, Boolean>(ControllerIdentifier.class);
    StorageArrayInfo storageArrayInfo = m_Facade.getStorageArrayInfo();
    ControllerInfo[] controllers = storageArrayInfo.getControllerInfos();
    for (ControllerInfo controller : controllers) {
      ControllerIdentifier controllerID = convertControllerToControllerIdentifer(controller);
      FibreInterface fibreInterface = JALUtil.getRVMFibreInterface(controller, storageArrayInfo);

      if (fibreInterface != null) {
        // True only when the link status is LINK_STATUS_UP; any other status maps to false, and
        // controllers without the interface get no entry.
        linkStatusMap.put(controllerID, fibreInterface.getLinkStatus().getValue() == LinkStatus.LINK_STATUS_UP);
      }
    }
    return linkStatusMap;
  }

  /**
   * Converts a ControllerInfo in a ControllerIdentifier
   *
   * @param controller
   *          the controller to convert
   * @return the controller identifier
   */
  private ControllerIdentifier convertControllerToControllerIdentifer(ControllerInfo controller) {
    // Slot 1 maps to A; every other slot value, such as 0 or 2, maps to B.
    if (controller.getLocationInfo().getSlot() == 1) {
      return ControllerIdentifier.A;
    }

    return ControllerIdentifier.B;
  }

  /**
   * Create a RemoteTargetServiceException from the given
   * ManagementOperationFailedException
   *
   * @param ex
   *          the ManagementOperationFailedException that occurred
   * @return the new created exception with the data of the originating
   *         exception
   */
  private RemoteTargetServiceException createException(ManagementOperationFailedException ex) {
    // The original exception becomes the cause, and its JAL and SYMbol return codes, operation,
    // destination, firmware version, management class, array name and controller slot are copied
    // over.
    RemoteTargetServiceException serviceException = new RemoteTargetServiceException();
    serviceException.initCause(ex);
    serviceException.setJALReturnCode(ex.getJALReturnCode().getValue());
    serviceException.setJALReturnCodeDescription(ex.getErrorString());
    serviceException.setSymbolOperation(ex.getSYMbolOperation());
    serviceException.setDestinationAddress(ex.getDestinationAddress());
    serviceException.setFirmwareVersion(ex.getFirmwareVersion());
    serviceException.setManagementClass(ex.getManagementClass());
    serviceException.setStorageArrayName(ex.getStorageArrayName());
    serviceException.setControllerSlot(ex.getControllerSlot());
    serviceException.setSymbolReturnCode(ex.getSymbolReturnCodeValue());

    // A null or empty array name from the exception is replaced by the array's user-assigned label
    // from the facade.
    if (serviceException.getStorageArrayName() == null
        || serviceException.getStorageArrayName().isEmpty()) {
      StorageArrayInfo saInfo = m_Facade.getStorageArrayInfo();
      serviceException.setStorageArrayName(saInfo.getUserAssignedLabel());
    }

    return serviceException;
  }
}
