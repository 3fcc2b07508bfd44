package zaltevo.services.sa;

import zaltevo.shared.DeviceCoupler;

public interface ServiceBrokerV3 extends ServiceBrokerV2 {

  /**
   * Get a DeviceCoupler handle for a storage array identified by name
   *
   * @param storageArrayName String identifier of a storage array
   * @return DeviceCoupler handle
   */
  public DeviceCoupler getDeviceCouplerForArrayName(String storageArrayName)
    throws ServiceException;

  /**
   * Get a DeviceCoupler handle for a storage array identified by WWN
   *
   * @param storageArrayWWN String identifier containing the WWN for a storage
   *          array
   * @return DeviceCoupler handle
   */
  public DeviceCoupler getDeviceCouplerForArrayWwn(String storageArrayWWN)
    throws ServiceException;
}
