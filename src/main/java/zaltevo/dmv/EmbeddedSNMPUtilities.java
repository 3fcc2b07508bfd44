package zaltevo.dmv;

import zaltevo.dmv.internal.DomainNode;
import zaltevo.dmv.internal.SADeviceNode;
import zaltevo.services.sa.EmbeddedSNMPAgentService;
import zaltevo.services.sa.ServiceBroker;
import zaltevo.services.sa.ServiceOperationException;
import zaltevo.shared.DeviceCoupler;
import zaltevo.v1153api1.sam.jal.JALReturnCode;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;

/**
 * Helpers of the EMW's configuration of the SNMP agents embedded in the storage arrays.
 */
public final class EmbeddedSNMPUtilities
{
    /** Name under which the arrays' couplers define the embedded SNMP agent service. */
    private static final String SERVICE_NAME = "EmbeddedSNMPAgentService";

    private EmbeddedSNMPUtilities()
    {
    }

    /**
     * @return the embedded SNMP agent service of the node if it is a storage array whose agent
     *         the client can configure, else null
     */
    public static EmbeddedSNMPAgentService getService(DomainNode node)
    {
        if (!(node instanceof SADeviceNode))
        {
            return null;
        }
        Object service = ((SADeviceNode) node).getService(SERVICE_NAME);
        if (service instanceof EmbeddedSNMPAgentService
            && ((EmbeddedSNMPAgentService) service).isEmbeddedSNMPAgentCapable())
        {
            return (EmbeddedSNMPAgentService) service;
        }
        return null;
    }

    /**
     * @return true if at least one managed array has an embedded SNMP agent the client can configure
     */
    public static boolean isEmbeddedAgentSupported(ServiceBroker serviceBroker)
    {
        if (serviceBroker == null)
        {
            return false;
        }
        DeviceCoupler[] couplers = serviceBroker.devicesSupportingService(SERVICE_NAME);
        if (couplers == null)
        {
            return false;
        }
        for (DeviceCoupler coupler : couplers)
        {
            Object service = serviceBroker.getServiceForDevice(SERVICE_NAME, coupler);
            if (service instanceof EmbeddedSNMPAgentService
                && ((EmbeddedSNMPAgentService) service).isEmbeddedSNMPAgentCapable())
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Turns the failure of a service operation into the management exception the task error handling
     * reports, with the return codes, operation, controller and array of the failure.
     */
    public static ManagementOperationFailedException getManagementException(ServiceOperationException exception)
    {
        String message = exception.getMessage() == null ? "" : exception.getMessage();
        ManagementOperationFailedException managementException =
            new ManagementOperationFailedException(new JALReturnCode(exception.getJALReturnCode()), message);
        managementException.setSymbolReturnCodeValue(exception.getSymbolReturnCode());
        managementException.setSYMbolOperation(exception.getSymbolOperation());
        managementException.setDestinationAddress(exception.getDestinationAddress());
        managementException.setFirmwareVersion(exception.getFirmwareVersion());
        managementException.setManagementClass(exception.getManagementClass());
        managementException.setStorageArrayName(exception.getStorageArrayName());
        managementException.setControllerSlotString(exception.getControllerSlot());
        managementException.initCause(exception);
        return managementException;
    }

    /**
     * @return true if the text holds only printable ASCII characters (as SNMP community names must)
     */
    public static boolean isASCIIPrintable(String text)
    {
        if (text == null)
        {
            return false;
        }
        for (int i = 0; i < text.length(); i++)
        {
            char character = text.charAt(i);
            if (character < 0x20 || character > 0x7E)
            {
                return false;
            }
        }
        return true;
    }
}
