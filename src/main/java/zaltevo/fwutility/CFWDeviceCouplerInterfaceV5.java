package zaltevo.fwutility;

import zaltevo.services.sa.ServiceBroker;

/**
 * CFWDeviceCouplerInterfaceV5 extends the previous version of the coupler interface.
 */
public interface CFWDeviceCouplerInterfaceV5 extends CFWDeviceCouplerInterfaceV4 {
	
	public void setServiceBroker(ServiceBroker serviceBroker);

}
