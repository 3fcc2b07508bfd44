/*
 * Adds an initialize variant that takes a ServiceBroker along with the SDK bundle data source.
 */
package zaltevo.shared;

import zaltevo.services.sa.ServiceBroker;

public interface SDKSupportCouplerV2 extends SDKSupportCoupler {
    public void initialize(SDKBundleDataSource bundleDataSource, ServiceBroker serviceBroker) throws DeviceCouplerCreationException;
}
