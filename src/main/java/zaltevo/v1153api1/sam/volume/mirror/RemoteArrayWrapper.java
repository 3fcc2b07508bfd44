/*
 * Wraps one remote storage array's coupler for the mirroring code. At construction it resolves the
 * array's name and its RemoteTargetService from the local facade's service broker. Each query that
 * goes through that service checks for a missing service; if there is none, it logs a warning and
 * returns a neutral value: the bare name, false, an empty list, null or an empty map. toString
 * builds the display name, adding a suffix for the FC and iSCSI interface types that the remote
 * service reports. The two getters hand the stored coupler and service to other classes in the
 * package.
 */
package zaltevo.v1153api1.sam.volume.mirror;

import zaltevo.services.sa.RemoteTargetService;
import zaltevo.services.sa.ServiceBrokerSupport;
import zaltevo.shared.DeviceCoupler;
import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.symbol.TargetPortal;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

public class RemoteArrayWrapper
{
    private static final TraceComponent TRACE_COMPONENT = Trace.getComponent(122);
    /**
     * These localized suffixes are appended after the array name by toString. At most one is
     * chosen, and none is added when neither FC nor iSCSI is reported.
     */
    private static final String FC_CONNECTIVITY_SUFFIX = Resource.getString("INTERFACE_TYPE_DECORATED_FIBRE");
    private static final String ISCSI_CONNECTIVITY_SUFFIX = Resource.getString("INTERFACE_TYPE_DECORATED_ISCSI");
    private static final String FC_ISCSI_CONNECTIVITY_SUFFIX = Resource.getString("INTERFACE_TYPE_DECORATED_FC_ISCSI");
    private static final String SPACE = " ";

    private DeviceCoupler m_RemoteDeviceCoupler;
    private RemoteTargetService m_RemoteTargetService;
    private String m_StorageArrayName;
    /**
     * Kept for getCompatibleTargetInterfaceTypes, which needs the local facade alongside the
     * remote coupler.
     */
    private StorageArrayFacade m_Facade;

    public RemoteArrayWrapper(DeviceCoupler couplerIn, StorageArrayFacade facadeIn)        
    {
        m_RemoteDeviceCoupler = couplerIn;
       
        // The coupler must also implement ServiceBrokerSupport; otherwise this cast throws
        // ClassCastException and no wrapper is built.
        m_StorageArrayName = ((ServiceBrokerSupport)couplerIn).getDeviceName();
                
        m_Facade = facadeIn;
       
        // The service is looked up once, by its name, for this device. It may come back null, and
        // each method below that uses it checks for that.
        m_RemoteTargetService = (RemoteTargetService)m_Facade.getServiceBroker().getServiceForDevice(
            "RemoteTargetService", couplerIn);
    }

    public String toString()
    {
        String stringDecorator = null;
        RemoteTargetService.TargetInterfaceType[] supportedInterfaceTypes = null;
        if (m_RemoteTargetService != null) {
            supportedInterfaceTypes = m_RemoteTargetService.getTargetInterfaceTypes();
            
            boolean isFCConnectivitySupported = false;
            boolean isISCSIConnectivitySupported = false;
            StringBuilder builder = new StringBuilder(m_StorageArrayName);
            
            // Types other than FC and iSCSI are ignored, and a repeated type only sets its flag
            // again.
            for (RemoteTargetService.TargetInterfaceType targetInterfaceType : supportedInterfaceTypes) {
                
                if (targetInterfaceType == RemoteTargetService.TargetInterfaceType.FC) {
                    isFCConnectivitySupported = true;
                }
                else if (targetInterfaceType == RemoteTargetService.TargetInterfaceType.ISCSI) {
                    isISCSIConnectivitySupported = true;
                }
            }
            
            // Both flags set means both types were reported. For example, {FC, ISCSI} yields the
            // name, a space and the FC/iSCSI suffix, while {FC} alone gives the FC suffix.
            if (isFCConnectivitySupported && isISCSIConnectivitySupported) {
                builder.append(SPACE);
                builder.append(FC_ISCSI_CONNECTIVITY_SUFFIX);
            }
            else if (isFCConnectivitySupported) {
                builder.append(SPACE);
                builder.append(FC_CONNECTIVITY_SUFFIX);
            }
            else if (isISCSIConnectivitySupported) {
                builder.append(SPACE);
                builder.append(ISCSI_CONNECTIVITY_SUFFIX);
            }
            
            stringDecorator = builder.toString();
        }
        else {
            TRACE_COMPONENT.println(Level.WARNING, "Remote target service is null");
            // Without a service the name is returned undecorated, so callers still get a usable
            // label.
            stringDecorator = m_StorageArrayName;
        }       
        return stringDecorator;
    }

    boolean isResponsive()
    {
        // Defaults to false, so an array without a remote service counts as unresponsive.
        boolean isResponsive = false;
        if (m_RemoteTargetService != null) {
            isResponsive = m_RemoteTargetService.isResponsive();
        }
        else {
            TRACE_COMPONENT.println(Level.WARNING, "Remote target service is null");
        }        
        return isResponsive;
    }

    List<TargetPortal> getTargetPortalsForIscsiPorts()
    {
        // Starts as the shared immutable empty list, which is what callers get when no service is
        // available.
        List<TargetPortal> targetPortals = Collections.emptyList();
        if (m_RemoteTargetService != null) {
            targetPortals = SamUtilities.createTargetPortalList(m_RemoteTargetService);
        }
        else {
            TRACE_COMPONENT.println(Level.WARNING, "Remote target service is null");            
        }
        return targetPortals;
    }

    /**
     * Picks the identifier by the requested interface: the array node WWN for FC and the iSCSI IQN
     * for iSCSI. Any other type, or a missing service, yields null, so callers must handle null.
     */
    byte[] getRemoteAccessID(TargetInterfaceTypeWrapper targetInterfaceType)
    {
        byte accessID[] = null;
        if (m_RemoteTargetService != null) {
            if (RemoteTargetService.TargetInterfaceType.FC == targetInterfaceType.getInterfaceType()) {
                accessID = m_RemoteTargetService.getArrayNodeWWN();
            } else if (RemoteTargetService.TargetInterfaceType.ISCSI == targetInterfaceType.getInterfaceType()) {
                accessID = m_RemoteTargetService.getISCSIIQN();
            }
        }
        else {
            TRACE_COMPONENT.println(Level.WARNING, "Remote target service is null");
        }            
        return accessID;
    }

    DeviceCoupler getRemoteDeviceCoupler()
    {
        return m_RemoteDeviceCoupler;
    }

    /**
     * Unlike the other queries, this one does not use the resolved service. It passes the facade
     * and coupler straight to SamUtilities with a fixed false as the last argument.
     */
    RemoteTargetService.TargetInterfaceType[] getCompatibleTargetInterfaceTypes(boolean includeLegacyRVM)
    {   
        return SamUtilities.getRemoteArrayCompatibleIOInterfaces(m_Facade, m_RemoteDeviceCoupler, includeLegacyRVM, false);
    }

    Map<RemoteTargetService.ControllerIdentifier, Boolean> getFibreChannelRVMPortConnectedStates()
    {
        // Immutable empty map returned when no service exists.
        Map<RemoteTargetService.ControllerIdentifier, Boolean> controllerToPortStateMap = Collections.emptyMap();
        if (m_RemoteTargetService != null) {
            controllerToPortStateMap = m_RemoteTargetService.getFibreChannelRVMPortConnectionStates();
        }
        else {
            TRACE_COMPONENT.println(Level.WARNING, "Remote target service is null");            
        }
        return controllerToPortStateMap;
    }
    
    RemoteTargetService getRemoteTargetService() {
        return m_RemoteTargetService;
    }
}
