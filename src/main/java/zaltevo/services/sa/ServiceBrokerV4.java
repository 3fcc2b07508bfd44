package zaltevo.services.sa;

public interface ServiceBrokerV4 extends ServiceBrokerV3 {

  /**
   * Register a service that is global to the SMclient. Services registered this
   * way are not attached to any particular DeviceCoupler
   *
   * @param serviceName used to identify one service from another
   * @param service the Object implementation of the service
   */
  public void defineService(String serviceName, Object service);

  /**
   * Get an SMclient global service identified by a service name
   *
   * @param serviceName used to identify one service from another
   * @return Object implementation of the service
   */
  public Object getServiceByName(String serviceName);
}
