/*
 * Adapts a storage array facade to the EmbeddedSNMPAgentService interface. Reads turn the facade's
 * current StorageArrayInfo (communities, trap destinations, system variables, limits, controller
 * network ports) into the service's own objects. changeConfiguration first builds community-name
 * and destination-address lookup maps of ref tokens from that info. It then applies each change
 * request in order through facade register, update and unregister calls, and keeps the maps
 * current so that later requests in the same batch can find objects created or renamed earlier.
 * Facade failures are wrapped into SNMPOperationException by createException, which copies the
 * failure's diagnostic fields and the array label.
 */
package zaltevo.v1153api1.sam.util;

import zaltevo.services.sa.EmbeddedSNMPAgentService;
import zaltevo.shared.SharedUtilities;
import zaltevo.v1153api1.sam.jal.ControllerInfo;
import zaltevo.v1153api1.sam.jal.JALReturnCode;
import zaltevo.v1153api1.sam.jal.JALUtil;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.SNMPCommunityInfo;
import zaltevo.v1153api1.sam.jal.SNMPTrapDestinationInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.shared.Utilities;
import zaltevo.v1153api1.symbol.ControllerStatus;
import zaltevo.v1153api1.symbol.EmbeddedSNMPAgentDefaultAttributes;
import zaltevo.v1153api1.symbol.IpV4Address;
import zaltevo.v1153api1.symbol.IpV4ConfigMethod;
import zaltevo.v1153api1.symbol.IpVxAddress;
import zaltevo.v1153api1.symbol.LinkStatus;
import zaltevo.v1153api1.symbol.NetInterfaceType;
import zaltevo.v1153api1.symbol.NetInterfaceTypeData;
import zaltevo.v1153api1.symbol.ReturnCodeWithRefList;
import zaltevo.v1153api1.symbol.SNMPCommunityPermissions;
import zaltevo.v1153api1.symbol.SNMPCommunityRef;
import zaltevo.v1153api1.symbol.SNMPSystemVariableID;
import zaltevo.v1153api1.symbol.SNMPSystemVariableValue;
import zaltevo.v1153api1.symbol.SNMPSystemVariables;
import zaltevo.v1153api1.symbol.SNMPTrapDestinationRef;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * This class supports monitoring of a Storage Array's Embedded SNMP Agent features.
 */
public class SAEmbeddedSNMPAgentService implements EmbeddedSNMPAgentService
    {
    /**
     * The facade is the only state held; every method reads array info through it on each call and
     * caches nothing here.
     */
    public SAEmbeddedSNMPAgentService(StorageArrayFacade facade)
        {
        m_Facade = facade;
        }
    
    public boolean isEmbeddedSNMPAgentCapable()
        {
        // Checking for missing array info first keeps the later getStorageArrayInfo() calls from
        // dereferencing null; with no info the array counts as not capable.
        if (m_Facade.getStorageArrayInfo() == null)
            return false;
        if (!SharedUtilities.isMonitoringSupported(Utilities.isVeosArray(m_Facade.getSaData().getArrayAttributes())))
            return false;
        // 64 is the SNMP agent product capability
        return m_Facade.getStorageArrayInfo().isProductCapabilitySupported (64);
        }

    /* (non-Javadoc)
     * @see zaltevo.services.sa.EmbeddedSNMPAgentService#getCommunities()
     */
    public java.util.Set<zaltevo.services.sa.EmbeddedSNMPAgentService.Community> getCommunities()
        {
        StorageArrayInfo saInfo = m_Facade.getStorageArrayInfo();
        Set<EmbeddedSNMPAgentService.Community> communities = new HashSet<EmbeddedSNMPAgentService.Community>();
        // Builds one Community for each native community, carrying its ref token, name and
        // converted permission; with no communities an empty set is returned.
        for (SNMPCommunityInfo nativeCommunity : saInfo.getAllSNMPCommunityInfos())
            {
            EmbeddedSNMPAgentService.Community community = new EmbeddedSNMPAgentService.Community (nativeCommunity.getCommunityRef().getRefToken(),
                                                                                                  nativeCommunity.getCommunityName(),
                                                                                                  convertPermissions (nativeCommunity.getCommunityPermissions()));
            communities.add (community);
            }
        return communities;
        }

    /* (non-Javadoc)
     * @see zaltevo.services.sa.EmbeddedSNMPAgentService#getTrapDestinations()
     */
    public java.util.Set<zaltevo.services.sa.EmbeddedSNMPAgentService.TrapDestination> getTrapDestinations()
        {
        StorageArrayInfo saInfo = m_Facade.getStorageArrayInfo();
        Set<EmbeddedSNMPAgentService.TrapDestination> destinations = new HashSet<EmbeddedSNMPAgentService.TrapDestination>();
        for (SNMPTrapDestinationInfo nativeTrapDestination : saInfo.getAllSNMPTrapDestinationInfos())
            {
            // Each destination joins its own ref token, its receiver address converted to a Java
            // InetAddress, the ref token and name of its linked community, and its
            // authentication-failure flag.
            EmbeddedSNMPAgentService.TrapDestination trapDestination = new EmbeddedSNMPAgentService.TrapDestination (nativeTrapDestination.getTrapDestinationRef().getRefToken(),
                                                                                                                     JALUtil.getJavaIPAddress (nativeTrapDestination.getTrapReceiverIpAddress()),
                                                                                                                     nativeTrapDestination.getCommunityRef().getRefToken(),
                                                                                                                     nativeTrapDestination.getCommunity().getCommunityName(),
                                                                                                                     nativeTrapDestination.getSendAuthenticationFailureTraps());
            destinations.add (trapDestination);
            }
        return destinations;
        }

    /* (non-Javadoc)
     * @see zaltevo.services.sa.EmbeddedSNMPAgentService#getSystemVariables()
     */
    public java.util.Set<zaltevo.services.sa.EmbeddedSNMPAgentService.SystemVariable> getSystemVariables()
        {
        // Adds one entry for each of name, contact and location, all taken from the single
        // SNMPSystemVariables object of the array.
        Set<EmbeddedSNMPAgentService.SystemVariable> systemVariables = new HashSet<EmbeddedSNMPAgentService.SystemVariable>();
        SNMPSystemVariables nativeSystemVariables = m_Facade.getStorageArrayInfo().getSNMPSystemVariables();
        systemVariables.add (new EmbeddedSNMPAgentService.SystemVariable (EmbeddedSNMPAgentService.SystemVariableType.NAME,
                                                                          nativeSystemVariables.getSysName()));
        systemVariables.add (new EmbeddedSNMPAgentService.SystemVariable (EmbeddedSNMPAgentService.SystemVariableType.CONTACT,
                                                                          nativeSystemVariables.getSysContact()));
        systemVariables.add (new EmbeddedSNMPAgentService.SystemVariable (EmbeddedSNMPAgentService.SystemVariableType.LOCATION,
                                                                          nativeSystemVariables.getSysLocation()));
        return systemVariables;
        }

    /* (non-Javadoc)
     * @see zaltevo.services.sa.EmbeddedSNMPAgentService#testTrapDestination(java.net.InetAddress, java.lang.String)
     */
    public void testTrapDestination(InetAddress destinationAddress, String communityName) throws SNMPOperationException
        {
        // The address is converted before the try, so only ManagementOperationFailedException from
        // the facade call below is translated into SNMPOperationException.
        IpVxAddress address = JALUtil.getSYMbolIPAddress (destinationAddress);
        try 
            {
            // The facade takes parallel arrays of addresses and community names; passing one
            // element in each tests a single destination.
            m_Facade.testSNMPTrapDestinations (new IpVxAddress[]{address},
                                               new String[]{communityName});
            }
        catch (ManagementOperationFailedException e)
            {
            throw createException (e);
            }
        }

    /* (non-Javadoc)
     * @see zaltevo.services.sa.EmbeddedSNMPAgentService#changeConfiguration(java.util.List)
     */
    public void changeConfiguration(List<ChangeRequest> changes) throws SNMPOperationException
        {
        try
            {
            StorageArrayInfo saInfo = m_Facade.getStorageArrayInfo();
            Set<EmbeddedSNMPAgentService.SystemVariable> systemVariables = new HashSet<EmbeddedSNMPAgentService.SystemVariable>();
            // Maps community name to ref token, so requests that carry no token can still be
            // resolved by name; if two communities share a name, the one put last wins.
            Map<String, byte[]> communityRefMap = new HashMap<String, byte[]>();
            for (SNMPCommunityInfo community : saInfo.getAllSNMPCommunityInfos())
                {
                communityRefMap.put (community.getCommunityName(),
                                     community.getCommunityRef().getRefToken());
                }
            // Same lookup for trap destinations, keyed by the receiver's Java InetAddress.
            Map<InetAddress, byte[]> destinationRefMap = new HashMap<InetAddress, byte[]>();
            for (SNMPTrapDestinationInfo destination : saInfo.getAllSNMPTrapDestinationInfos())
                {
                destinationRefMap.put (JALUtil.getJavaIPAddress (destination.getTrapReceiverIpAddress()),
                                       destination.getTrapDestinationRef().getRefToken());
                }
            // Requests run in list order and each facade call is made at once. A trap destination
            // request can therefore name a community created earlier in the same list, because
            // createCommunity adds it to communityRefMap. A failure stops the loop, and the
            // requests already applied stay applied.
            for (ChangeRequest changeRequest : changes)
                {
                switch (changeRequest.getObjectType())
                    {
                    case SYSTEM_VARIABLES:
                        {
                        // System variables are only collected here; they are sent together after
                        // the loop.
                        systemVariables.add (changeRequest.getSystemVariable());
                        break;
                        }
                    case COMMUNITY:
                        {
                        changeCommunityConfiguration (changeRequest.getCommunity(), changeRequest.getChangeType(), communityRefMap);
                        break;
                        }
                    case TRAP_DESTINATION:
                        {
                        changeTrapDestinationConfiguration (changeRequest.getTrapDestination(), changeRequest.getChangeType(), 
                                                            destinationRefMap, communityRefMap);
                        break;
                        }
                    default:
                        // An unexpected object type fails only when assertions are enabled;
                        // otherwise the request is silently skipped.
                        assert (false) : changeRequest.getObjectType();
                    }
                }
            
            // System variables are handled as a single action since
            // there are only 3 entries and they are not created/deleted
            if (!systemVariables.isEmpty())
                updateSystemVariables (systemVariables);

            // Refreshing after success makes the facade's cached array info reflect the changes
            // just made.
            m_Facade.refresh();
            }
        catch (ManagementOperationFailedException e)
            {
            // On failure, the cache is refreshed anyway because earlier requests in the batch may
            // already have changed the array. The refresh is skipped when the server is
            // unreachable.
            if (e.getJALReturnCode().getValue() != JALReturnCode.RETCODE_SYMBOL_SERVER_UNREACHABLE)
                {
                try {
                    // A failure of this refresh is swallowed so that the original exception is the
                    // one reported.
                    m_Facade.refresh();
                } catch (ManagementOperationFailedException e1) {
                    // ignore
                }
                }
            throw createException (e);
            }
        }
    
    public void resetSNMPConfiguration() throws SNMPOperationException
        {
        // Collects the ref of every current community so that all are unregistered in one facade
        // call; with none, an empty array is still passed. No refresh follows.
        StorageArrayInfo saInfo = m_Facade.getStorageArrayInfo();
        SNMPCommunityInfo[] communities = saInfo.getAllSNMPCommunityInfos();
        SNMPCommunityRef[] communityRefs = new SNMPCommunityRef[communities.length];
        for (int i = 0; i < communities.length; i++)
            communityRefs[i] = communities[i].getCommunityRef();

        try
            {
            m_Facade.unregisterSNMPCommunities (communityRefs);
            }
        catch (ManagementOperationFailedException e)
            {
            throw createException (e);
            }
        }

    
    public SNMPLimitsAndDefaults getSNMPLimits()
        {
        // Limits and defaults come from the array's system attribute defaults, read fresh on each
        // call.
        EmbeddedSNMPAgentDefaultAttributes embeddedAttributes = m_Facade.getStorageArrayInfo().getSystemAttributeDefaults().getSnmpAgentDefaultAttributes();
        return new SNMPLimitsAndDefaults (embeddedAttributes.getMaxCommunities(), 
                                                                    embeddedAttributes.getMaxTrapDestinations(),
                                                                    embeddedAttributes.getMaxCommunityNameStringLength(), 
                                                                    embeddedAttributes.getMaxSystemVariableStringLength(), 
                                                                    embeddedAttributes.getDefaultSystemVariableValue());
        }
    
    public TrapDestinationValidationResult validateTrapDestinationAddress (InetAddress address)
        {
        // Each controller that is not removed must accept the address, and the first failing
        // result is returned. If there are no controllers, or all are removed, the result is
        // SUCCESS.
        ControllerInfo[] controllers = m_Facade.getStorageArrayInfo().getControllerInfos();
        for (ControllerInfo controller : controllers)
            {
            if (controller.getStatus().getValue() != ControllerStatus.CONT_STAT_REMOVED)
                {
                // Found a controller that hasn't failed so we can use that controller to
                // validate the new network interface and IP address.
                TrapDestinationValidationResult result;
                // IPv4 addresses take the subnet-aware check. Any other address is cast to
                // Inet6Address and gets the port-only check.
                if (address instanceof Inet4Address)
                    result = validateTrapDestinationAddress (controller, (Inet4Address)address);
                else
                    result = validateTrapDestinationAddress (controller, (Inet6Address)address);
                if (!(result == TrapDestinationValidationResult.SUCCESS))
                    return result;
                }
            }
        return TrapDestinationValidationResult.SUCCESS;
        }

    public Set<CommunityPermissions> getSupportedCommunityPermissions()
        {
        // Only READ_ONLY is offered, although both permission converters below also map
        // READ_WRITE.
        Set<CommunityPermissions> permissions = new HashSet<CommunityPermissions>();

        permissions.add (CommunityPermissions.READ_ONLY);
        return permissions;
        }

    /**
     * Scans the controller's Ethernet ports with IPv4 enabled and returns SUCCESS at the first
     * port that passes. The two flags track how far the best port got, and the final return
     * reports that.
     */
    private TrapDestinationValidationResult validateTrapDestinationAddress (ControllerInfo controller, Inet4Address address)
        {
        boolean validIPAddress = false;
        boolean activePort = false;
        for (NetInterfaceTypeData interfaceData : controller.getNetInterfaces())
            {
            // Non-Ethernet ports and Ethernet ports with IPv4 disabled are not counted at all, so
            // they cannot set either flag.
            if (interfaceData.getInterfaceType().getValue() != NetInterfaceType.NET_IF_ETHERNET || 
                    !interfaceData.getEthernet().getIpv4Enabled())
                continue;

            IpV4Address controllerAddress = interfaceData.getEthernet().getIpv4Address();
            try 
                {
                // InetAddress.getByAddress throws UnknownHostException only for a byte array whose
                // length is not 4 or 16. Any 4-byte value, including all zeros, therefore counts
                // as configured.
                InetAddress.getByAddress (controllerAddress.getValue());
                // Controller port has a valid IP address configured
                validIPAddress = true;
                // A port whose link is down has still set validIPAddress, so it moves the failure
                // reason from not configured to not active.
                if (interfaceData.getEthernet().getLinkStatus().getValue() != LinkStatus.LINK_STATUS_UP)
                    continue;
                // Controller port has an active link
                activePort = true;
                // A port whose configuration method equals the DHCP constant returns SUCCESS here
                // without any gateway or subnet check.
                if (interfaceData.getEthernet().getIpv4AddressConfigMethod().getValue() == IpV4ConfigMethod.IPV4_CONFIG_DHCP)
                    {
                    // Static IP address assigned so this port should route to the new address.
                    return TrapDestinationValidationResult.SUCCESS;
                    }
                // Port uses DHCP so if a gateway is configured, the IP address configuration could work
                if (interfaceData.getEthernet().getGatewayIp() != 0)
                    return TrapDestinationValidationResult.SUCCESS;

                // A mask with every byte zero is treated as unusable and the port is skipped, so
                // it can never match by subnet.
                byte[] subnetMask = interfaceData.getEthernet().getIpv4SubnetMask().getValue();
                if (!isValidSubnetMask (subnetMask))
                    continue;
                if (isOnSameSubnet (address.getAddress(), controllerAddress.getValue(), subnetMask))
                    return TrapDestinationValidationResult.SUCCESS;
                }
            catch (UnknownHostException e)
                {
                // Not a valid IP address.  So continue looping to check all of the interfaces.
                }
            }
        // Reasons are chosen in this priority. No usable IPv4 port gives PORTS_NOT_CONFIGURED. If
        // ports were configured but none had link up, the result is PORTS_NOT_ACTIVE. Otherwise a
        // linked port existed but none passed the gateway or subnet tests, giving
        // NO_GATEWAY_DIFFERENT_SUBNET.
        if (!validIPAddress)
            return TrapDestinationValidationResult.IPV4_PORTS_NOT_CONFIGURED;
        else if (!activePort)
            return TrapDestinationValidationResult.IPV4_PORTS_NOT_ACTIVE;
        else
            return TrapDestinationValidationResult.IPV4_NO_GATEWAY_DIFFERENT_SUBNET;
        }

    /**
     * The IPv6 address itself is not examined; SUCCESS needs only one Ethernet port with IPv6
     * enabled and link up.
     */
    private TrapDestinationValidationResult validateTrapDestinationAddress (ControllerInfo controller, Inet6Address address)
        {
        boolean validIPAddress = false;
        for (NetInterfaceTypeData interfaceData : controller.getNetInterfaces())
            {
            if (interfaceData.getInterfaceType().getValue() != NetInterfaceType.NET_IF_ETHERNET ||
                    !interfaceData.getEthernet().getIpv6Enabled())
                continue;

            // Have a valid ipv6 enabled interface
            validIPAddress = true;
            if (interfaceData.getEthernet().getLinkStatus().getValue() != LinkStatus.LINK_STATUS_UP)
                continue;
            // Controller port has an active link
            return TrapDestinationValidationResult.SUCCESS;
            }
        // No IPv6-enabled Ethernet port gives NOT_CONFIGURED; if such ports exist but all have
        // link down, the result is NOT_ACTIVE.
        if (!validIPAddress)
            return TrapDestinationValidationResult.IPV6_PORTS_NOT_CONFIGURED;
        return TrapDestinationValidationResult.IPV6_PORTS_NOT_ACTIVE;
        }

    
    /**
     * Decompose a community change into its native Jal commands.
     */
    private void changeCommunityConfiguration (Community community, ChangeType changeType, Map<String, byte[]> communityRefMap) throws ManagementOperationFailedException
        {
        // Each branch calls the facade once and then updates communityRefMap, so later requests in
        // the batch see the result.
        switch (changeType)
            {
            case CREATE:
                {
                createCommunity (community, communityRefMap);
                break;
                }
            case UPDATE:
                {
                updateCommunity (community, communityRefMap);
                break;
                }
            case DELETE:
                {
                deleteCommunity (community, communityRefMap);
                break;
                }
            default:
                {
                assert (false) : changeType;
                break;
                }
            }
        }
    
    private void deleteCommunity (Community community, Map<String, byte[]> communityRefMap) throws ManagementOperationFailedException
        {
        SNMPCommunityRef ref = new SNMPCommunityRef();
        // The token carried by the request is used when present; otherwise the community is looked
        // up by its current name, which throws if the name is not in the map.
        ref.setRefToken (getCommunityRefToken (community.getRefToken(), community.getName(), communityRefMap));
        m_Facade.unregisterSNMPCommunities (new SNMPCommunityRef[]{ref});
        // Removes every map entry holding this token, so later requests in the batch can no longer
        // resolve the deleted community by name.
        removeRefToken (communityRefMap, ref.getRefToken());
        }

    private void updateCommunity (Community community, Map<String, byte[]> communityRefMap) throws ManagementOperationFailedException
        {
        SNMPCommunityRef ref = new SNMPCommunityRef();
        // The lookup uses the original name because the request may be renaming the community, and
        // the map is still keyed by the old name.
        ref.setRefToken (getCommunityRefToken (community.getRefToken(), community.getOriginalName(), communityRefMap));

        String name = community.getName();

        SNMPCommunityPermissions permissions = createNativePermissions (community.getPermissions());
        m_Facade.updateSNMPCommunities (new SNMPCommunityRef[]{ref}, new String[]{name}, new SNMPCommunityPermissions[]{permissions});
            
        // Dropping the old entry and adding the new name means later requests resolve the
        // community by its new name only. Example: renaming "public" to "ops" leaves only "ops" in
        // the map, pointing at the same token.
        removeRefToken (communityRefMap, ref.getRefToken());
        communityRefMap.put (name, ref.getRefToken());
        }

    private void createCommunity (Community community, Map<String, byte[]> communityRefMap) throws ManagementOperationFailedException
        {
        String name = community.getName();
        SNMPCommunityPermissions permissions = createNativePermissions (community.getPermissions());
        ReturnCodeWithRefList returnWithRefList = m_Facade.registerSNMPCommunities (new String[]{name}, new SNMPCommunityPermissions[]{permissions});
        // Exactly one name is registered, so the first ref in the returned list is the new
        // community's.
        byte[] refToken = returnWithRefList.getRefList()[0].getRefToken();
        // Recording the new token lets a trap destination created later in the same batch refer to
        // this community by name alone.
        communityRefMap.put (name, refToken);
        }

    
    /**
     * Decompose trap destination change into the native Jal commands.
     */
    private void changeTrapDestinationConfiguration (TrapDestination destination, ChangeType changeType,
                                                         Map<InetAddress, byte[]> destinationRefMap, Map<String, byte[]> communityRefMap) throws ManagementOperationFailedException
        {
        // Create and update also need communityRefMap to resolve the destination's community;
        // delete needs only the destination map.
        switch (changeType)
            {
            case CREATE:
                {
                createTrapDestination (destination, destinationRefMap, communityRefMap);
                break;
                }
            case UPDATE:
                {
                updateTrapDestination (destination, destinationRefMap, communityRefMap);
                break;
                }
            case DELETE:
                {
                deleteTrapDestination (destination, destinationRefMap);
                break;
                }
            default:
                {
                assert (false) : changeType;
                break;
                }
            }
        }

    /**
     * Delete the specified trap destination.
     */
    private void deleteTrapDestination (TrapDestination destination, Map<InetAddress, byte[]> destinationRefMap) throws ManagementOperationFailedException
        {
        SNMPTrapDestinationRef ref = new SNMPTrapDestinationRef();
        // The destination is resolved by its request token, or else by its address.
        ref.setRefToken (getDestinationRefToken (destination.getRefToken(), destination.getDestinationAddress(), destinationRefMap));
        m_Facade.unregisterSNMPTrapDestinations (new SNMPTrapDestinationRef[]{ref});
        // Clears every address whose token matches, so a later request for the same address in
        // this batch fails lookup instead of reusing a stale ref.
        removeRefToken (destinationRefMap, ref.getRefToken());
        }

    /**
     * Update an existing trap destination.
     */
    private void updateTrapDestination (TrapDestination destination, Map<InetAddress, byte[]> destinationRefMap, Map<String, byte[]> communityRefMap) throws ManagementOperationFailedException
        {
        SNMPTrapDestinationRef destinationRef = new SNMPTrapDestinationRef();
        // Only the community and the authentication-failure flag are sent. The address and token
        // stay the same, so destinationRefMap needs no change here.
        destinationRef.setRefToken (getDestinationRefToken (destination.getRefToken(), destination.getDestinationAddress(), destinationRefMap));

        boolean sendAuthenticationFailureTraps = destination.isSendTrapOnAuthenticationFailure();
        SNMPCommunityRef communityRef = new SNMPCommunityRef();
        communityRef.setRefToken (getCommunityRefToken (destination.getCommunityRefToken(), destination.getCommunityName(), communityRefMap));
        
        m_Facade.updateSNMPTrapDestinations (new SNMPTrapDestinationRef[]{destinationRef}, new SNMPCommunityRef[]{communityRef}, new boolean[]{sendAuthenticationFailureTraps});
        }

    /**
     * Create a new trap destination.
     */
    private void createTrapDestination (TrapDestination destination, Map<InetAddress, byte[]> destinationRefMap,
                                          Map<String, byte[]> communityRefMap) throws ManagementOperationFailedException
        {
        // The receiver address is converted to the facade's address type. The community may be one
        // created earlier in this batch, found by name through communityRefMap.
        IpVxAddress address = JALUtil.getSYMbolIPAddress (destination.getDestinationAddress());
        SNMPCommunityRef communityRef = new SNMPCommunityRef();
        communityRef.setRefToken (getCommunityRefToken (destination.getCommunityRefToken(), destination.getCommunityName(), communityRefMap));
        boolean sendAuthenticationFailureTraps = destination.isSendTrapOnAuthenticationFailure();
        ReturnCodeWithRefList returnWithRefList = m_Facade.registerSNMPTrapDestinations (new SNMPCommunityRef[]{communityRef},
                                                                                          new IpVxAddress[]{address}, new boolean[]{sendAuthenticationFailureTraps});
        // One destination is registered, so its ref is the first entry in the returned list; it is
        // then mapped by address for later requests.
        byte[] refToken = returnWithRefList.getRefList()[0].getRefToken();
        destinationRefMap.put (destination.getDestinationAddress(), refToken);
        }

    /**
     * Perform the Jal commands required to update the SNMP system variables.
     */
    private boolean updateSystemVariables (Set<EmbeddedSNMPAgentService.SystemVariable> systemVariables) throws ManagementOperationFailedException
        {
        // The array is sized to the set and filled in the set's iteration order, so all collected
        // variables go out in one facade call.
        SNMPSystemVariableValue[] nativeVariables = new SNMPSystemVariableValue[systemVariables.size()];
        int i = 0;
        Iterator<EmbeddedSNMPAgentService.SystemVariable> changeIterator = systemVariables.iterator();
        while (changeIterator.hasNext())
            {
            SNMPSystemVariableValue nativeVariable = createNativeSystemVariable (changeIterator.next());
            nativeVariables[i] = nativeVariable;
            i++;
            }
        m_Facade.updateSNMPSystemGroupVariables (nativeVariables);
        return true;
        }

    /** Convert native community permissions into their equivalents as defined in <code>EmbeddedSNMPAgentService.CommunityPermissions</code>. */
    private static EmbeddedSNMPAgentService.CommunityPermissions convertPermissions (SNMPCommunityPermissions nativePermissions)
        {
        EmbeddedSNMPAgentService.CommunityPermissions permissions;
        // The native value is mapped by its integer constant. An unmatched value trips the
        // assertion when assertions are enabled, and otherwise yields UNKNOWN.
        switch (nativePermissions.getValue())
            {
            case SNMPCommunityPermissions.SNMP_COMMUNITY_PERMISSION_READ_ONLY:
                {
                permissions = EmbeddedSNMPAgentService.CommunityPermissions.READ_ONLY;
                break;
                }
            case SNMPCommunityPermissions.SNMP_COMMUNITY_PERMISSION_READ_WRITE:
                {
                permissions = EmbeddedSNMPAgentService.CommunityPermissions.READ_WRITE;
                break;
                }
            default:
                {
                assert (false) : nativePermissions.getValue();
                permissions = EmbeddedSNMPAgentService.CommunityPermissions.UNKNOWN;
                break;
                }
            }
        return permissions;
        }

    /**
     * Create a native system variable from the service's system variable object.
     */
    private SNMPSystemVariableValue createNativeSystemVariable (EmbeddedSNMPAgentService.SystemVariable systemVariable)
        {
        SNMPSystemVariableValue nativeSystemVariable = new SNMPSystemVariableValue();
        
        // Sets the variable ID and only the matching new-value field. The facade learns from the
        // ID which of the three fields to apply.
        switch (systemVariable.getType())
            {
            case NAME:
                {
                nativeSystemVariable.getVariable().setValue (SNMPSystemVariableID.SNMP_SYSTEM_VARIABLE_SYSNAME);
                nativeSystemVariable.setNewSysName (systemVariable.getValue());
                break;
                }
            case CONTACT:
                {
                nativeSystemVariable.getVariable().setValue (SNMPSystemVariableID.SNMP_SYSTEM_VARIABLE_SYSCONTACT);
                nativeSystemVariable.setNewSysContact (systemVariable.getValue());
                break;
                }
            case LOCATION:
                {
                nativeSystemVariable.getVariable().setValue (SNMPSystemVariableID.SNMP_SYSTEM_VARIABLE_SYSLOCATION);
                nativeSystemVariable.setNewSysLocation (systemVariable.getValue());
                break;
                }
            default:
                {
                assert (false) : systemVariable.getType();
                // An unexpected type is sent with the UNKNOWN ID and no new value when assertions
                // are disabled.
                nativeSystemVariable.getVariable().setValue (SNMPSystemVariableID.SNMP_SYSTEM_VARIABLE_UNKNOWN);
                break;
                }
            }
        return nativeSystemVariable;
        }

    /**
     * Convert community permissions defined in <code>EmbeddedSNMPAgentService.CommunityPermissions</code>
     * to their native JAL equivalent.
     */
    private SNMPCommunityPermissions createNativePermissions (CommunityPermissions permissions)
        {
        SNMPCommunityPermissions nativePermissions = new SNMPCommunityPermissions();
        // Inverse of convertPermissions. An unmatched enum falls back to the native UNKNOWN
        // constant when assertions are disabled.
        switch (permissions)
            {
            case READ_ONLY:
                {
                nativePermissions.setValue (SNMPCommunityPermissions.SNMP_COMMUNITY_PERMISSION_READ_ONLY);
                break;
                }
            case READ_WRITE:
                {
                nativePermissions.setValue (SNMPCommunityPermissions.SNMP_COMMUNITY_PERMISSION_READ_WRITE);
                break;
                }
            default:
                {
                assert (false) : permissions;
                nativePermissions.setValue (SNMPCommunityPermissions.SNMP_COMMUNITY_PERMISSION_UNKNOWN);
                break;
                }
            }
        return nativePermissions;
        }

    private byte[] getDestinationRefToken (byte[] destinationRefToken, InetAddress address, Map<InetAddress, byte[]> destinationRefMap) throws ManagementOperationFailedException
        {
        byte[] refToken;
        // An explicit token in the request always wins; the address map is only a fallback.
        if (destinationRefToken != null)
            refToken = destinationRefToken;
        else
            {
            refToken = destinationRefMap.get (address);
            if (refToken == null)
                {
                // A missing ref is raised as a ManagementOperationFailedException with return code
                // 10001. changeConfiguration then handles it like a facade failure: it refreshes
                // and wraps the exception.
                throw new ManagementOperationFailedException (new JALReturnCode (10001),
                                                              m_Facade.getStorageArrayInfo().getSaData(), 
                                                              "Unable to find ref for Trap Destination " + address);
                }
            }
        return refToken;
        }

    private byte[] getCommunityRefToken (byte[] communityRefToken, String communityName,
                                                          Map<String, byte[]> communityRefMap) throws ManagementOperationFailedException
        {
        byte[] refToken;
        // Same precedence as getDestinationRefToken: the request's token first, then a lookup by
        // community name.
        if (communityRefToken != null)
            refToken = communityRefToken;
        else
            {
            refToken = communityRefMap.get (communityName);
            if (refToken == null)
                {
                throw new ManagementOperationFailedException (new JALReturnCode (10001),
                                                              m_Facade.getStorageArrayInfo().getSaData(), "Unable to find ref for SNMP community " + communityName);
                }
            }
        return refToken;
        }

    private <T> void removeRefToken (Map<T, byte[]> map, byte[] refToken)
        {
        // Scans the whole map because the key for a given token is not known. Entries are removed
        // through the iterator, which avoids ConcurrentModificationException during the scan.
        Iterator<Map.Entry<T, byte[]>> mapIterator = map.entrySet().iterator();
        while (mapIterator.hasNext())
            {
            Map.Entry<T, byte[]> entrySet = mapIterator.next();
            // Arrays.equals compares array contents; a plain equals on byte[] would compare
            // identity and would never match a token taken from another source.
            if (Arrays.equals (refToken, entrySet.getValue()))
                mapIterator.remove();
            }
        }
    
    private EmbeddedSNMPAgentService.SNMPOperationException createException (ManagementOperationFailedException managementException)
        {
        // Copies all diagnostic fields from the management exception and keeps it as the cause.
        // The array name is the facade's current user-assigned label.
        EmbeddedSNMPAgentService.SNMPOperationException snmpException = new EmbeddedSNMPAgentService.SNMPOperationException (managementException.getErrorString(), managementException);
        snmpException.setControllerSlot (managementException.getControllerSlot());
        snmpException.setDestinationAddress (managementException.getDestinationAddress());
        snmpException.setFirmwareVersion (managementException.getFirmwareVersion());
        snmpException.setJALReturnCode (managementException.getJALReturnCode().getValue());
        snmpException.setManagementClass (managementException.getManagementClass());
        snmpException.setStorageArrayName (m_Facade.getStorageArrayInfo().getUserAssignedLabel());
        snmpException.setSymbolOperation (managementException.getSYMbolOperation());
        snmpException.setSymbolReturnCode (managementException.getSymbolReturnCodeValue());
        return snmpException;
        }

    private boolean isOnSameSubnet (byte[] address1, byte[] address2, byte[] subnetMask)
        {
        // Addresses or masks of differing lengths never match; for example, a 4-byte address
        // against a 16-byte one gives false.
        if (address1.length != address2.length)
            return false;
        if (address1.length != subnetMask.length)
            return false;
        for (int i = 0; i < address1.length; i++)
            {
            int one = (int)address1[i] & (int)subnetMask[i];
            int two = (int)address2[i] & (int)subnetMask[i];
            if (one != two)
                return false;
            }
        return true;
        }

    private boolean isValidSubnetMask (byte[] subnetMask)
        {
        // Returns true as soon as any byte is non-zero. An all-zero or empty mask returns false,
        // and the IPv4 check then skips that port.
        for (int i = 0; i < subnetMask.length; i++)
            {
            if (subnetMask[i] != 0)
                return true;
            }
        return false;
        }

    /**
     * Set once in the constructor and used by every method for reads, changes and refreshes.
     */
    private final StorageArrayFacade m_Facade;
    }
