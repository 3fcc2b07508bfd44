package zaltevo.services.sa;

import zaltevo.shared.DeviceCoupler;

public interface ServiceBrokerV2 extends ServiceBroker {
  /**
   * Disconnect Services from a coupler
   *
   * This call is made by the ServiceBroker when a coupler decoupling message is
   * received. This call provides a hook to allow the coupler to release the
   * services.
   *
   * @param coupler
   *
   */
  public void disconnectCouplerServices(DeviceCoupler coupler);
}
