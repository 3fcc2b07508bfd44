package zaltevo.v1153api1.sam.util;

import zaltevo.services.sa.AsyncMirrorService;
import zaltevo.services.sa.MirrorStateService;
import zaltevo.services.sa.RemoteTargetService;
import zaltevo.services.sa.ServiceBroker;
import zaltevo.services.sa.ServiceBrokerSupport;
import zaltevo.shared.BytesToHexString;
import zaltevo.shared.DeviceCoupler;
import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.trace.TraceConstants;
import zaltevo.v1153api1.sam.jal.AsyncMirrorGroupIncompleteMemberInfo;
import zaltevo.v1153api1.sam.jal.AsyncMirrorGroupInfo;
import zaltevo.v1153api1.sam.jal.AsyncMirrorGroupMemberInfo;
import zaltevo.v1153api1.sam.jal.AsyncMirrorGroupMirrorMemberInfo;
import zaltevo.v1153api1.sam.jal.ChannelPortInfo;
import zaltevo.v1153api1.sam.jal.ControllerInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.volume.VolumeUtils;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanelEvent;
import zaltevo.v1153api1.shared.wizard.DialogPanelListener;
import zaltevo.v1153api1.shared.wizard.MessageContentPanel;
import zaltevo.v1153api1.shared.wizard.MessagePanel;
import zaltevo.v1153api1.shared.wizard.ParentModalDialogV2;
import zaltevo.v1153api1.symbol.ChannelPortRef;
import zaltevo.v1153api1.symbol.CommandProtocolProperties;
import zaltevo.v1153api1.symbol.CommandProtocolPropertiesList;
import zaltevo.v1153api1.symbol.HostBoard;
import zaltevo.v1153api1.symbol.IOInterfaceType;
import zaltevo.v1153api1.symbol.IOInterfaceTypeData;
import zaltevo.v1153api1.symbol.IoInterface;
import zaltevo.v1153api1.symbol.NVMeoFProtocolProperties;
import zaltevo.v1153api1.symbol.TargetPortal;
import java.awt.Dialog;
import java.awt.Window;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import javax.swing.AbstractButton;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.UIManager;

/**
 * Storage array utility methods: lookups of mirror pairs, remote couplers,
 * host interfaces and controller types, along with dialog helpers.
 */
public class SamUtilities
{
	private static final TraceComponent ALL_ERRORS_TRACE = TraceConstants.TRACE_COMPONENTS[79];
	private static final TraceComponent TRACE_COMPONENT = Trace.getComponent("Utilities");

	/**
	 * Returns the left indent, in pixels, for text displayed on the button.
	 *
	 * @param button the button to use when determining how much to indent text
	 *
	 * @param iconResource the name of the button icon to use if one isn't
	 * assigned to the button.  If null, then a default icon isn't substituted
	 * and is assumed to be too small to matter.
	 *
	 * @return the left indent relative to the button, in pixels
	 * @see AbstractButton#getIconTextGap
	 * @see AbstractButton#getIcon
	 */
	private static int getButtonTextIndent( AbstractButton button, String iconResource)
	{
		int indent = button.getIconTextGap();
		Icon buttonIcon = button.getIcon();

		if ( buttonIcon == null && iconResource != null )
		{
			buttonIcon = UIManager.getIcon(iconResource);
		}

		if ( buttonIcon != null )
		{
			indent += buttonIcon.getIconWidth();
		}


		if ( button.getBorder() != null )
		{
			indent += button.getBorder().getBorderInsets(button).left;
		}

		return indent;
	}

	/**
	 * Get the current asynchronous mirrored pairs on the given storage array.
	 *
	 * @param storageArrayFacade the StorageArrayFacade for the appropriate storage array
	 * @return asynchronous mirrored pairs
	 */
	public static AsyncMirrorGroupMirrorMemberInfo[] getAllAsyncMirrorPairs( StorageArrayFacade storageArrayFacade )
	{
		return getAllAsyncMirrorPairs( storageArrayFacade.getStorageArrayInfo());
	}

	/**
	 * Get the current asynchronous mirrored pairs on the storage array from the given storage array info.
	 *
	 * @param saInfo the StorageArrayInfo for the appropriate storage array
	 * @return asynchronous mirrored pairs
	 */
	public static AsyncMirrorGroupMirrorMemberInfo[] getAllAsyncMirrorPairs( StorageArrayInfo saInfo )
	{
		List<AsyncMirrorGroupMirrorMemberInfo> mirrorPairList = new ArrayList<AsyncMirrorGroupMirrorMemberInfo>();
		// read in the AsyncMirror Pairs


		for (AsyncMirrorGroupInfo groupInfo : saInfo.getAllAsyncMirrorGroups())
		{
			for (AsyncMirrorGroupMemberInfo memberInfo : groupInfo.getAssociatedMembers()) {
				mirrorPairList.add(new AsyncMirrorGroupMirrorMemberInfo(memberInfo));
			}

			for (AsyncMirrorGroupIncompleteMemberInfo memberInfo : groupInfo.getAssociatedIncompleteMembers()) {
				mirrorPairList.add(new AsyncMirrorGroupMirrorMemberInfo(memberInfo));
			}
		}


		return mirrorPairList.toArray(new AsyncMirrorGroupMirrorMemberInfo[mirrorPairList.size()]);
	}

	public static DeviceCoupler[] getRemoteArrayDeviceCouplers(StorageArrayFacade facade)
	{
		Map<String, DeviceCoupler> remoteDeviceCouplers = new HashMap<String, DeviceCoupler>();
		ServiceBroker serviceBroker = facade.getServiceBroker();
		DeviceCoupler[] deviceCouplers = serviceBroker.devicesSupportingService("AddressService");
		byte[] localWWN = facade.getStorageArrayInfo().getSaData().getSaId()
				.getWorldWideName();
		byte[] remoteWWN;
		String remoteArrayWWN = null;
		for(DeviceCoupler coupler : deviceCouplers){
			 remoteWWN = serviceBroker.getDeviceIdentifier(coupler);
			 remoteArrayWWN = BytesToHexString.getHexString(remoteWWN);
			 //Remove the locally managed storage Array from the list of remote managed arrays list.
			 if(!Arrays.equals(localWWN, remoteWWN) && !remoteDeviceCouplers.containsKey(remoteArrayWWN))
				 remoteDeviceCouplers.put(remoteArrayWWN, coupler);
		}
		return remoteDeviceCouplers.values().toArray(new DeviceCoupler[remoteDeviceCouplers.size()]);
	}

	public static RemoteTargetService.TargetInterfaceType[] getRemoteArrayCompatibleIOInterfaces(StorageArrayFacade facade,
						DeviceCoupler remoteDeviceCoupler, boolean includeRVMCapability, boolean determineResponsive)
	{
		ServiceBroker serviceBroker = facade.getServiceBroker();
		boolean isLocalArrayFCCapable = isIOInterfaceAvailable(facade, new IOInterfaceType(2));
		boolean isLocalArrayISCSICapable = isIOInterfaceAvailable(facade, new IOInterfaceType(5));
		boolean localArrayFibreARVMActivated, localArrayFibreLegacyRVMActivated, localArrayMirroringEnabled;
		int fcMirroringState = facade.getStorageArrayInfo().getFcRVMState().getValue();
		localArrayFibreARVMActivated = fcMirroringState == 3 ||  fcMirroringState == 4;
		localArrayFibreLegacyRVMActivated = fcMirroringState == 2 ||  fcMirroringState == 4;
		localArrayMirroringEnabled = VolumeUtils.isFeatureEnabled(facade.getStorageArrayInfo(), 50);
		// There may not be a RemotetargetService instance for a given device,
		// we have to do the check.
		RemoteTargetService remoteTargetService = (RemoteTargetService) serviceBroker.getServiceForDevice(
				"RemoteTargetService", remoteDeviceCoupler);

		AsyncMirrorService asyncMirrorService = (AsyncMirrorService) serviceBroker.getServiceForDevice("AsyncMirrorService",remoteDeviceCoupler);
		MirrorStateService legacyMirrorService = (MirrorStateService) serviceBroker.getServiceForDevice("MirrorStateService",remoteDeviceCoupler);

		if (remoteTargetService == null || asyncMirrorService == null || (includeRVMCapability && legacyMirrorService == null))
		{
			Trace.getComponent(122).println(Level.WARNING, "RemoteTargetService or AsyncMirrorService reference is null." );
			return new RemoteTargetService.TargetInterfaceType[0];
		}
		if(determineResponsive){
			// If remote array is not responding, don't display the compatible IO
		// interface list.
			if(!remoteTargetService.isResponsive()){
				Trace.getComponent(122).println(Level.WARNING, "The remote array is unresponsive. No compatible interfaces are found." );
				return new RemoteTargetService.TargetInterfaceType[0];
			}
		}
		List<RemoteTargetService.TargetInterfaceType> filteredInterfaceList = new ArrayList<RemoteTargetService.TargetInterfaceType>();

		for (RemoteTargetService.TargetInterfaceType targetInterfaceType : remoteTargetService.getTargetInterfaceTypes())
		{
		  //If fc is selected and asyncMirror capabilities of both array and connectivity are enabled.
			if (targetInterfaceType == RemoteTargetService.TargetInterfaceType.FC)
			{
				if (isLocalArrayFCCapable){
					if(localArrayFibreARVMActivated && asyncMirrorService.isFCConnectivityEnabled() && asyncMirrorService.isMirroingCapabilityEnabled()){
						filteredInterfaceList.add(targetInterfaceType);
					}
					else if(includeRVMCapability && localArrayFibreLegacyRVMActivated && legacyMirrorService.isMirroringActive() && legacyMirrorService.isMirroringEnabled()){
						filteredInterfaceList.add(targetInterfaceType);
					}
				}
			}
			else if (targetInterfaceType == RemoteTargetService.TargetInterfaceType.ISCSI && isLocalArrayISCSICapable
				  && (localArrayMirroringEnabled && asyncMirrorService.isMirroingCapabilityEnabled()))
				filteredInterfaceList.add(targetInterfaceType);
		}

		return filteredInterfaceList.toArray(new RemoteTargetService.TargetInterfaceType[filteredInterfaceList.size()]);
	}

	/**
	 * Displays an error dialog on the given parent with the specified title and message.
	 *
	 * @param title The title of the error dialog.
	 * @param message The text of the error message.
	 *
	 * @deprecated
	 *
	 */
	@Deprecated
	public static void displayError (String title, String message, Window parent, final javax.swing.JComponent focusComponent) {
		MessagePanel messagePanel = new MessagePanel(title, message, 4, DialogPanel.ButtonOption.OK);
		messagePanel.setDefaultButton(DialogPanel.OK_LABEL);
		if (focusComponent != null){
			messagePanel.addDialogPanelListener(new DialogPanelListener()
			{
				@Override
				public void panelClosed(DialogPanelEvent dialogPanelEvent)
				{
					SamUtilities.requestFocus(focusComponent);
				}
			});
		}
		messagePanel.showDialog(parent, true);
	}

	/**
	 * Displays a warning dialog on the given parent with the specified title and message,
	 * and a Yes and No button.
	 *
	 * @param title The title of the warning dialog.
	 * @param message The text of the warning message.
	 *
	 * @return Whether or not the "Yes" button was pressed, as opposed to the "No" button.
	 */
	public static boolean displayWarningDialog (Window parent, String title, String message, final JComponent focusComponent)
	{
   		MessageContentPanel contentPanel = new MessageContentPanel(message, MessageContentPanel.IconOption.WARNING);
		ParentModalDialogV2 dialog = new ParentModalDialogV2(parent, Dialog.ModalityType.DOCUMENT_MODAL, DialogPanel.ButtonOption.YES_NO, contentPanel);
		dialog.setDefaultButton(DialogPanel.YES_LABEL);
		dialog.setTitle(title);
		dialog.setVisible(true);
		requestFocus(focusComponent);

		return dialog.getResponse().equals(DialogPanel.YES_LABEL);
	}

	/**
	 * Displays a document-modal error dialog on the given parent
	 *
	 * @param parent The parent of the dialog.
	 * @param title The title of the error dialog.
	 * @param message The content of the error dialog.
	 * @param focusComponent The component that should receive focus when the dialog is hidden.
	 */
	public static void displayError(java.awt.Window parent, java.lang.String title, java.lang.String message, final javax.swing.JComponent focusComponent){
		MessageContentPanel contentPanel = new MessageContentPanel(message, MessageContentPanel.IconOption.ERROR);
		contentPanel.setFocusedComponent(focusComponent);
		ParentModalDialogV2 dialog = new ParentModalDialogV2(parent, Dialog.ModalityType.DOCUMENT_MODAL, DialogPanel.ButtonOption.OK, contentPanel);
		dialog.setDefaultButton(DialogPanel.OK_LABEL);
		dialog.setTitle(title);
		dialog.setVisible(true);
		requestFocus(focusComponent);
	}


	/**
	 * For a given storage array name, get the world wide number from the RemoteTargetService.
	 *
	 * @param facade The StorageArrayFacade that holds connectivity to storage array.
	 * @param arrayName the remote storage array name to be matched.
	 *
	 * @return The remote storage array world wide number.  Returns <b>null</b>
	 * in case match is not found.
	 */
	public static byte[] getStorageArrayWorldWideNumber(StorageArrayFacade facade, String arrayName)
	{
		byte[] wwn = null;
		if (null != arrayName)
		{
		    // Find the device with the given name, then query its RemoteTargetService for the array WWN.
		    ServiceBroker serviceBroker = facade.getServiceBroker();
		    DeviceCoupler[] deviceCouplers = serviceBroker.devicesSupportingService("AddressService");
		    for (DeviceCoupler deviceCoupler : deviceCouplers)
		    {
			if (arrayName.equals(((ServiceBrokerSupport) deviceCoupler).getDeviceName()))
	            {
                            RemoteTargetService service = (RemoteTargetService) serviceBroker.getServiceForDevice(
                                "RemoteTargetService", deviceCoupler);
                            if (service == null)
                            {
                            	Trace.getComponent(122).println(Level.WARNING, "RemoteTargetService is null" );
                                return null;
                            }
                            wwn = service.getStorageArrayWWN();
        			return wwn;
                  }
            }
        }
		return wwn;
   	}



	/**
	 * For a given storage array wwn, find the device coupler of that storage array.
	 *
	 * @param facade The StorageArrayFacade that holds connectivity to storage array.
	 * @param wwn the remote storage array world wide number to be matched.
	 *
	 * @return The device coupler whose storage array world wide number equals the one passed as argument.  Returns <b>null</b>
	 * in case match is not found.
	 */
	public static DeviceCoupler getStorageArrayDeviceCoupler(StorageArrayFacade facade, String wwn)
	{
		if (null == wwn || wwn.isEmpty())
		{
			return null;
		}

	    ServiceBroker serviceBroker = facade.getServiceBroker();
	    DeviceCoupler[] deviceCouplers = serviceBroker.devicesSupportingService("AddressService");
	    for (DeviceCoupler coupler : deviceCouplers)
	    {
				RemoteTargetService service = (RemoteTargetService) serviceBroker.getServiceForDevice( "RemoteTargetService", coupler);
				if (service == null)
				{
						Trace.getComponent(122).println(Level.WARNING, "RemoteTargetService is null" );
				     return null;
				}
				byte[] arrayWWN = service.getStorageArrayWWN();
				if (wwn.equals(byteToString(arrayWWN, false)))
				{
					return coupler;
                  }

    }
		return null;
   	}

	/**
	 * Builds the target portals of both controllers of the remote array.
	 */
	public static List<TargetPortal> createTargetPortalList(RemoteTargetService remoteTargetService)
	{
		List<InetSocketAddress> controllerAPorts = remoteTargetService.getISCSITargetIPData(1);
		List<InetSocketAddress> controllerBPorts = remoteTargetService.getISCSITargetIPData(2);
		List<TargetPortal> targetPortalList = new ArrayList<TargetPortal>(controllerAPorts.size() + controllerBPorts.size());
		targetPortalList.addAll(createTargetPortals(controllerAPorts, (short) 1));
		targetPortalList.addAll(createTargetPortals(controllerBPorts, (short) 2));
		return targetPortalList;
	}

	public static String getControllerType(HostBoard hostBoard)
	{
		String typeString = null;
		int hostBoardType = hostBoard.getType().getValue();
		switch (hostBoardType)
		{
			case 2:
			case 3:
			case 5:
			case 9:
			case 13:
			case 19:
			case 20:
			case 26:
				typeString = Resource.getString("CONTROLLER_TYPE_FC");
				break;

			case 4:
			case 7:
			case 11:
			case 12:
			case 16:
			case 17:
			case 23:
				typeString = Resource.getString("CONTROLLER_TYPE_SAS");
				break;

			case 6:
			case 10:
			case 15:
			case 21:
			case 22:
			case 25:
				typeString = Resource.getString("CONTROLLER_TYPE_ISCSI");
				break;

			case 8:
			case 18:
			case 24:
				typeString = Resource.getString("CONTROLLER_TYPE_IB");
				break;

			case 14:
				typeString = Resource.getString("CONTROLLER_TYPE_ISCSI_FC");
				break;

			case 27:
				typeString = Resource.getString("CONTROLLER_TYPE_ETHERNET");
				break;

			default:
				TRACE_COMPONENT.println(Level.WARNING, "Unhandled hostBoardType: {0}", hostBoardType);
				assert false : hostBoardType;
				typeString = Resource.getString("UNKNOWN");
				break;
		}
		return typeString;
	}

	/**
	 * Returns the host interface type data of all controllers, one entry per interface type.
	 */
	public static Collection<IOInterfaceTypeData> getHostInterfaceTypeData(StorageArrayInfo saInfo)
	{
		ControllerInfo[] controllers = saInfo.getControllerInfos();
		Map<Integer, IOInterfaceTypeData> interfaceTypes = new HashMap<Integer, IOInterfaceTypeData>();
		for (ControllerInfo controller : controllers)
		{
			for (IOInterfaceTypeData ioInterfaceTypeData : controller.getHostInterfaces())
			{
				interfaceTypes.put(ioInterfaceTypeData.getInterfaceType().getValue(), ioInterfaceTypeData);
			}
		}
		return interfaceTypes.values();
	}

	public static List<IOInterfaceTypeData> getAllHostInterfaces(StorageArrayFacade facade)
	{
		IOInterfaceTypeData[] hostInterfaceArray = null;
		List<IOInterfaceTypeData> hostInterfaceList = new ArrayList<IOInterfaceTypeData>();
		ControllerInfo[] controllers = facade.getStorageArrayInfo().getControllerInfos();
		for (ControllerInfo controller : controllers)
		{
			if (controller.getLocationInfo() != null)
			{
				try
				{
					hostInterfaceArray = facade.getControllerHostInterfaces(controller);
					if (hostInterfaceArray != null)
					{
						hostInterfaceList.addAll(Arrays.asList(hostInterfaceArray));
					}
				}
				catch (Exception e)
				{
					// controllers whose host interfaces can't be read are skipped
				}
			}
		}
		return hostInterfaceList;
	}

	/**
	 * Returns the host IO interfaces of the controller that belong to the channel port with the given label.
	 */
	public static ArrayList<IoInterface> getControllerIoInterfaceFor(StorageArrayInfo storageArrayInfo,
						ControllerInfo controller, ChannelPortInfo[] channelPorts, String portLabel)
	{
		IoInterface[] ioInterfaces = storageArrayInfo.getHostIoInterfacesForController(controller.getControllerRef());
		ChannelPortInfo matchedChannelPort = null;
		boolean isPortNumber = isPortNumber(portLabel);
		for (ChannelPortInfo channelPort : channelPorts)
		{
			String channelPortLabel = channelPort.getPortLabel();
			if (channelPort.getChannelType().getValue() == 0 && portLabel.equalsIgnoreCase(channelPortLabel))
			{
				ControllerInfo parentController = channelPort.getController();
				if (parentController != null && Arrays.equals(controller.getControllerRef().getRefToken(),
						parentController.getControllerRef().getRefToken()))
				{
					matchedChannelPort = channelPort;
					break;
				}
			}
		}

		ArrayList<IoInterface> matchedHostInterfaces = new ArrayList<IoInterface>();
		for (IoInterface ioInterface : ioInterfaces)
		{
			int hostInterfacePortNumber = getChannelForIoInterface(ioInterface);
			ChannelPortRef channelPortRef = getChannelPortRef(ioInterface);
			if (isPortNumber && hostInterfacePortNumber != -1 && matchedChannelPort != null
					&& matchedChannelPort.isChannel(hostInterfacePortNumber))
			{
				matchedHostInterfaces.add(ioInterface);
			}
			else if (channelPortRef != null && matchedChannelPort != null
					&& Arrays.equals(channelPortRef.getRefToken(), matchedChannelPort.getPortRef().getRefToken()))
			{
				matchedHostInterfaces.add(ioInterface);
			}
			else if (!isPortNumber && hostInterfacePortNumber != -1 && matchedChannelPort != null
					&& matchedChannelPort.isChannel(hostInterfacePortNumber))
			{
				matchedHostInterfaces.add(ioInterface);
			}
		}
		return matchedHostInterfaces;
	}

	/**
	 * Returns the host interface types that are not capable of protection information.
	 */
	public static Collection<IOInterfaceType> getNonDASupportedHostInterfaceTypes(StorageArrayInfo saInfo)
	{
		boolean protectionCapable = false;
		Map<Integer, IOInterfaceType> nonDACapableInterfaces = new HashMap<Integer, IOInterfaceType>();
		Collection<IOInterfaceTypeData> hostInterfaces = getHostInterfaceTypeData(saInfo);
		for (IOInterfaceTypeData hostInterface : hostInterfaces)
		{
			protectionCapable = false;
			if (hostInterface != null && hostInterface.getInterfaceType() != null)
			{
				switch (hostInterface.getInterfaceType().getValue())
				{
					case 2:
						protectionCapable = hostInterface.getFibre().getProtectionInformationCapable();
						break;

					case 4:
						protectionCapable = hostInterface.getSas().getProtectionInformationCapable();
						break;

					case 5:
						protectionCapable = hostInterface.getIscsi().getProtectionInformationCapable();
						break;

					case 6:
						// iSER without SRP is always capable
						if (hostInterface.getIb().getIsISERSupported() && !hostInterface.getIb().getIsSRPSupported())
						{
							protectionCapable = true;
							break;
						}
						if (hostInterface.getIb().getIsSRPSupported())
						{
							protectionCapable = hostInterface.getIb().getProtectionInformationCapable();
						}
						break;

					default:
						ALL_ERRORS_TRACE.println(Level.WARNING,
								"Not able to determine the protection capability of interface type ({0}).",
								hostInterface.getInterfaceType().getValue());
						break;
				}
				if (!protectionCapable)
				{
					nonDACapableInterfaces.put(hostInterface.getInterfaceType().getValue(),
							hostInterface.getInterfaceType());
				}
			}
		}
		return nonDACapableInterfaces.values();
	}

	public static boolean isDASupportedHostPortExists(StorageArrayInfo saInfo)
	{
		Collection<IOInterfaceType> nonDASupportHostInterfaceTypes = getNonDASupportedHostInterfaceTypes(saInfo);
		Collection<IOInterfaceTypeData> allHostInterfaceTypes = getHostInterfaceTypeData(saInfo);
		if (allHostInterfaceTypes.size() > 0 && nonDASupportHostInterfaceTypes.size() == allHostInterfaceTypes.size())
		{
			return false;
		}
		return true;
	}

	public static String getHostInterfaceType(IOInterfaceType hostInterfaceType)
	{
		String interfaceType = null;
		switch (hostInterfaceType.getValue())
		{
			case 1:
				interfaceType = Resource.getString("SCSI");
				break;

			case 2:
				interfaceType = Resource.getString("FIBRE");
				break;

			case 3:
				interfaceType = Resource.getString("SATA");
				break;

			case 4:
				interfaceType = Resource.getString("SAS");
				break;

			case 5:
				interfaceType = Resource.getString("ISCSI");
				break;

			case 6:
				interfaceType = Resource.getString("INFINIBAND");
				break;

			default:
				ALL_ERRORS_TRACE.println(Level.INFO,
						"SamUtilities: This Interface type " + hostInterfaceType.getValue()
						+ " interface type string is not defined");
				break;
		}
		return interfaceType;
	}

	/**
	 * Returns the NVMe over Fabrics properties of the interface, or null if it has none.
	 */
	public static NVMeoFProtocolProperties getNvmeofProtocolProperties(IoInterface portIoInterface)
	{
		CommandProtocolPropertiesList commandProtocolPropertiesList = portIoInterface.getCommandProtocolPropertiesList();
		CommandProtocolProperties[] commandProtocolProperties = commandProtocolPropertiesList.getCommandProtocolProperties();
		for (CommandProtocolProperties properties : commandProtocolProperties)
		{
			if (properties.getCommandProtocol().getValue() == 2)
			{
				return properties.getNvmeProperties().getNvmeofProperties();
			}
		}
		return null;
	}
}
