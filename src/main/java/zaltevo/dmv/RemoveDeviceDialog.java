package zaltevo.dmv;

import zaltevo.dmv.internal.DomainNode;
import zaltevo.dmv.internal.NodeProviderException;
import zaltevo.dmv.internal.SADeviceNode;
import zaltevo.dmv.scriptframe.ScriptEngineJFrame;
import zaltevo.dmv.util.DmvUtilities;
import zaltevo.services.sa.EmbeddedSNMPAgentService;
import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1153api1.shared.task.AbstractTask;
import zaltevo.v1153api1.shared.task.TaskFactory;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.MessageContentPanel;
import zaltevo.v1153api1.shared.wizard.ParentModalDialogV2;

import java.awt.Dialog;
import java.awt.Window;
import java.text.MessageFormat;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;

import javax.swing.JCheckBox;
import javax.swing.JLabel;

/**
 * The <code>RemoveDeviceDialog</code> class is a dialog for removing a 
 * network, or hosts, from the DMV tree.
 */
@SuppressWarnings("serial")
class RemoveDeviceDialog extends ParentModalDialogV2
{
	/** Trace component for this class. */
	private static final TraceComponent DMV_REMOVE = Trace.getComponent(36);

	/** Holds onto the device model so it can be used to remove the device from the device tree. */
	private final DeviceModel m_DeviceModel;

	/** Holds onto the main view to update progress messages. */
	private final MainView m_MainView;

	/** Set of removable nodes. */
	private final Set<DeviceNode> m_RemovableNodes;

	/** A set of embedded snmp services configured for the device node to be removed. */
	private final Set<EmbeddedSNMPAgentService> m_EmbeddedSNMPServices;
	
	/**
	 * A checkbox that will determine if the embedded SNMP configuration
	 * should be reset when devices are removed from DMV.
	 */
	private final JCheckBox m_ClearEmbeddedSNMPConfigurationCheckbox = new JCheckBox();

	/**
	 * Constructor
	 * 
	 * @param owningWindow the owner of this modal dialog
	 * @param deviceModel the device model
	 * @param mainView the parent top level dialog
	 * @param removableNodes a <code>Set<DeviceNode></code> containing the nodes to remove
	 * @param removalsBlocked a <code>Boolean</code> value denoting if devices will be prevented
	 * from being removed
	 * @param performanceMonitorRunning a <code>Boolean</code> value denoting whether or not an
	 * array performance monitor is running for any of the nodes being removed
	 * @param embeddedSNMPServices a {@linkplain Set} of embedded snmp services for devices being removed
	 */
	private RemoveDeviceDialog(Window owningWindow, DeviceModel deviceModel, MainView mainView, Set<DeviceNode> 
		removableNodes, boolean removalsBlocked, boolean performanceMonitorRunning, 
		Set<EmbeddedSNMPAgentService> embeddedSNMPServices)
	{
		super(owningWindow, Dialog.ModalityType.DOCUMENT_MODAL, DialogPanel.ButtonOption.YES_NO, null);

		// By default, focus on the No button
		this.setDefaultButton(DialogPanel.NO_LABEL);

		m_DeviceModel = deviceModel;
		m_MainView = mainView;
		m_RemovableNodes = removableNodes;
		m_EmbeddedSNMPServices = embeddedSNMPServices;

		// Only 1 host was selected, get the name to ask if it should really be removed
		if(removableNodes.size() == 1 && !removalsBlocked)
		{ 
			DeviceNode node = removableNodes.iterator().next();

			initializeComponents(node, performanceMonitorRunning);
		}
		// Several nodes were selected, or some of them cannot be removed
		else
		{
			initializeComponents(removalsBlocked, performanceMonitorRunning);
		}
		
		this.setCommitTaskAction(TaskFactory.createBackgroundBusyTask(new RemoveTask(), this));
	}

	/**
	 * Initializes and displays this dialog with the provided parameters.
	 * This is the only way to show the dialog (because of the privacy of the constructor).
	 * 
	 * @param owningWindow the owner window
	 * @param deviceModel the device model
	 * @param mainView the main view
	 * @param requestedNodes the set of <code>DeviceNode</code>s of the selected 
	 * hosts.
	 */
	@SuppressWarnings("deprecation")
	static void displayDialog(Window owningWindow, DeviceModel deviceModel, MainView mainView, Set<DeviceNode> 
		requestedNodes)
	{
		if(requestedNodes.size() == 0)
		{
			return;
		}

		Set<DeviceNode> removeableNodes = new HashSet<>();
		Set<EmbeddedSNMPAgentService> embeddedSNMPServices = new HashSet<>();

		boolean amwOpen = false;
		boolean scriptEngineOpen = false;
		boolean performanceMonitorRunning = false;

		for (DeviceNode node : requestedNodes)
		{
			// Check if this is a node that can't be accessed
			if(node.getType() == 3)
			{
				removeableNodes.add(node);
			}
			else if(node.getType() == 2)
			{
				// Cannot remove this host. AMW is open for it
				if(node.getDomainNode().isManagementAppRunning())
				{
					amwOpen = true;
				}
				// Cannot remove this host. Someone is viewing a script engine for it
				else if(deviceModel.getOpenScriptEngineList(node).size() > 0)
				{
					scriptEngineOpen = true;
				}
				// The host can be removed; note whether a performance monitor is running for it
				else
				{
					if (DmvUtilities.isPerformanceMonitorRunningForDevice(
						(SADeviceNode)node.getDomainNode(), deviceModel.getNodeProvider()))
					{
						performanceMonitorRunning = true;
					}
					EmbeddedSNMPAgentService snmpAgentService = EmbeddedSNMPUtilities.getService(node.getDomainNode());
					
					// If the node has been configured for alerting,
					// keep track of the service for later decision whether or not
					// to reset the configuration upon removal.
					if (snmpAgentService != null && snmpAgentService.getTrapDestinations().size() > 0)
					{
						embeddedSNMPServices.add(snmpAgentService);
					}

					removeableNodes.add(node);
				}
			}
		}

		// Only try to remove one node, but some are blocked
		if(requestedNodes.size() == 1 && removeableNodes.size() == 0)
		{
			DeviceNode node =  requestedNodes.iterator().next(); 

			if(amwOpen)
			{
				informOpenAMWs(node, deviceModel, owningWindow);
			}
			else if(scriptEngineOpen)
			{
				informOpenScriptEngines(node, deviceModel, owningWindow);
			}
			else
			{
				String getDisplayName = node.getDisplayName();
				DMV_REMOVE.println(Level.WARNING, 
					"Cannot remove {0}, no amw or scriptengine", getDisplayName);

				// This should not happen
				assert false;
			}

			return;
		}

		// There were removable nodes selected, but none could be removed.
		if(removeableNodes.size() == 0)
		{
			informNoDevicesRemoveable(owningWindow);
			return;
		}

		RemoveDeviceDialog dialog = new RemoveDeviceDialog(
			owningWindow, deviceModel, mainView, removeableNodes, 
			amwOpen | scriptEngineOpen, performanceMonitorRunning, embeddedSNMPServices);
		dialog.setVisible(true);
	}

	/**
	 * Initializes the panel in the dialog for a given <code>DeviceNode</code>.
	 * The dialog presents a message asking if an unidentified device or an array should really
	 * be removed from DMV.
	 * 
	 * @param node <code>DeviceNode</code> to remove
	 * @param performanceMonitorRunning a <code>Boolean</code> value denoting whether or not an
	 * array performance monitor is running for any of the nodes being removed
	 */
	private void initializeComponents(DeviceNode node, boolean performanceMonitorRunning)
	{
		MessageContentPanel contentPanel = new MessageContentPanel(MessageContentPanel.IconOption.NONE);
		contentPanel.setIcon(Resource.getIcon("ICON_REMOVE_CONFIRM"));
		this.setContentPanel(contentPanel);
		this.setTitle(Resource.getString("TITLE_REMOVE_CONFIRM"));

		// An unidentified device gets its own confirmation message
		if(node.getType() == 3)
		{
			contentPanel.addMessage(MessageFormat.format(Resource.getString
				("MESSAGE_REMOVE_CONFIRM_UNIDENTIFIED"), node.getDisplayName()));
		}
		else
		{
			if (m_EmbeddedSNMPServices.size() > 0)
			{			
				String messageResource;
				if (performanceMonitorRunning)
				{
					messageResource = Resource.getString("MESSAGE_REMOVE_CONFIRM_ARRAY_MONITOR_CLEAR_ALERTS_FORMAT");
				}
				else
				{
					messageResource = Resource.getString("MESSAGE_REMOVE_CONFIRM_ARRAY_CLEAR_ALERTS_FORMAT");
				}

				contentPanel.addMessage(MessageFormat.format(messageResource, node.getDisplayName()));
				m_ClearEmbeddedSNMPConfigurationCheckbox.setText(Resource.getString("CLEAR_ALERT_CONFIGURATION_LABEL"));
				m_ClearEmbeddedSNMPConfigurationCheckbox.setMnemonic(Resource.getChar("CLEAR_ALERT_CONFIGURATION_MNEMONIC"));
				contentPanel.addMessageComponent(new JLabel()); // buffer
				contentPanel.addMessageComponent(m_ClearEmbeddedSNMPConfigurationCheckbox);
				contentPanel.addMessageComponent(new JLabel());
				contentPanel.addMessage(MessageFormat.format(Resource.getString
					("MESSAGE_REMOVE_CONFIRM_ARRAY"), node.getDisplayName()));
			}
			else
			{
				String messageResource;

				if(performanceMonitorRunning)
				{
					messageResource = Resource.getString("MESSAGE_REMOVE_CONFIRM_ARRAY_MONITOR");
				}
				else
				{
					messageResource = Resource.getString("MESSAGE_REMOVE_CONFIRM_ARRAY");
				}
	
				contentPanel.addMessage(MessageFormat.format(messageResource,
					node.getDisplayName()));
			}
		}
	}

	/**
	 * Initializes the panel with appropriate messages.<br> 
	 * The panel will present a message asking to remove multiple devices (network).
	 *   
	 * @param removalsBlocked a <code>Boolean</code> value denoting if devices will be prevented from
	 * being removed
	 * @param performanceMonitorRunning a <code>Boolean</code> value denoting whether or not an
	 * array performance monitor is running for any of the nodes being removed
	 */
	private void initializeComponents(boolean removalsBlocked, boolean performanceMonitorRunning)
	{
		MessageContentPanel contentPanel = new MessageContentPanel(MessageContentPanel.IconOption.NONE);
		contentPanel.setIcon(Resource.getIcon("ICON_REMOVE_CONFIRM"));
		this.setContentPanel(contentPanel);
		this.setTitle(Resource.getString("TITLE_REMOVE_CONFIRM_MULTIPLE"));

		// Some of the devices have an alert configuration that may be cleared
		if (m_EmbeddedSNMPServices.size() > 0)
		{
			String headerResource; // should reset alert configuration
			String footerResource; // remove the selected devices
			
			if (removalsBlocked)
			{
				if (performanceMonitorRunning)
				{					
					headerResource = Resource.getString("MESSAGE_REMOVE_CONFIRM_MULTI_OPEN_APP_MONITOR_CLEAR_ALERTS");
				}
				else
				{
					headerResource = Resource.getString("MESSAGE_REMOVE_CONFIRM_MULTI_OPEN_APP_CLEAR_ALERTS");
				}
				
				footerResource = Resource.getString("MESSAGE_REMOVE_CONFIRM_MULTI_NODES_OPEN_APP_FOOTER");
			}
			else
			{
				if (performanceMonitorRunning)
				{
					headerResource = Resource.getString("MESSAGE_REMOVE_CONFIRM_MULTI_MONITOR_CLEAR_ALERTS");
				}
				else
				{
					headerResource = Resource.getString("MESSAGE_REMOVE_CONFIRM_MULTI_CLEAR_ALERTS");
				}
	
				footerResource = Resource.getString("MESSAGE_REMOVE_CONFIRM_MULTI_NODES");
			}

			contentPanel.addMessage(headerResource);
			
			m_ClearEmbeddedSNMPConfigurationCheckbox.setText(Resource.getString("CLEAR_ALERT_CONFIGURATION_MULTIPLE_LABEL"));
			m_ClearEmbeddedSNMPConfigurationCheckbox.setMnemonic(Resource.getChar("CLEAR_ALERT_CONFIGURATION_MULTIPLE_MNEMONIC"));
			contentPanel.addMessageComponent(new JLabel()); // buffer
			contentPanel.addMessageComponent(m_ClearEmbeddedSNMPConfigurationCheckbox);
			contentPanel.addMessageComponent(new JLabel());
			
			contentPanel.addMessage(footerResource);
		}
		else
		{
			String message; // for remove confirm
			
			if(removalsBlocked)
			{
				if (performanceMonitorRunning)
				{
					message = Resource.getString("MESSAGE_REMOVE_CONFIRM_MULTI_NODES_OPEN_APP_WITH_MONITOR");
				}
				else
				{
					message = Resource.getString("MESSAGE_REMOVE_CONFIRM_MULTI_NODES_OPEN_APP");
				}
			}
			else
			{
				if (performanceMonitorRunning)
				{
					message = Resource.getString("MESSAGE_REMOVE_CONFIRM_MULTI_NODES_WITH_MONITOR");
				}
				else
				{
					message = Resource.getString("MESSAGE_REMOVE_CONFIRM_MULTI_NODES");
				}
			}
			
			contentPanel.addMessage(message);
		}
	}

	/**
	 * Alert the user that there is a SAM running against the device/host being removed.  The Single Array 
	 * Manager must be closed before removing the node.
	 * 
	 * @param node the device node
	 * @param owningWindow the parent window
	 */
	private static void informOpenAMWs(DeviceNode node, final DeviceModel deviceModel, Window owningWindow)
	{
		// Create the dialog
		String message = MessageFormat.format(Resource.getString(
			"MESSAGE_CLOSE_SAM_BEFORE_REMOVAL"), node.getDisplayName());

		MessageContentPanel contentPanel = 
			new MessageContentPanel(message, MessageContentPanel.IconOption.INFORMATION);

		ParentModalDialogV2 dialog = 
			new ParentModalDialogV2(owningWindow, Dialog.ModalityType.DOCUMENT_MODAL, DialogPanel.ButtonOption.OK, contentPanel);
		dialog.setTitle(Resource.getString("TITLE_HOST_REMOVAL_SAM_OPEN_ERROR"));
		dialog.setVisible(true);

		// Bring up the corresponding AMW
		final DeviceNode finalNode = node;

		AbstractTask<Void> task = new AbstractTask<Void>()
		{
			@Override
			protected Void doTask(boolean canCancel, boolean stopOnFirstError) throws Exception
			{
				try
				{
					List<DomainNode> domainNodes = deviceModel.getOpenManagementAppList(finalNode);

					for (DomainNode domainNode : domainNodes)
					{
						domainNode.invokeManagementApp();
					}
				}
				catch (NodeProviderException npe)
				{
					DMV_REMOVE.printStackTrace(Level.WARNING, npe);
				}
				return null;
			}
		};
		TaskFactory.createBackgroundBusyTask(task, owningWindow).run();
	}

	/**
	 * Alert the user that there is a ScriptEngine running against the device/host being removed.  The ScriptEngine must 
	 * be closed before removing the node.
	 * 
	 * @param node <code>DeviceNode</code> of a device
	 * @param owningWindow the parent window
	 */
	private static void informOpenScriptEngines(DeviceNode node, DeviceModel deviceModel, Window owningWindow)
	{
		// Create the dialog
		String message = MessageFormat.format(Resource.getString(
			"MESSAGE_CLOSE_SCRIPT_ENGINE_BEFORE_REMOVAL"), node.getDisplayName());

		MessageContentPanel contentPanel = 
			new MessageContentPanel(message, MessageContentPanel.IconOption.INFORMATION);

		ParentModalDialogV2 dialog = 
			new ParentModalDialogV2(owningWindow, Dialog.ModalityType.DOCUMENT_MODAL, DialogPanel.ButtonOption.OK, contentPanel);
		dialog.setTitle(Resource.getString("TITLE_HOST_REMOVAL_SCRIPT_ENGINE_OPEN_ERROR"));
		dialog.setVisible(true);

		// Bring up each of the corresponding ScriptEngines
		List<DomainNode> domainNodes = deviceModel.getOpenScriptEngineList(node);

		for (DomainNode domainNode : domainNodes)
		{
			ScriptEngineJFrame scriptEngine = (ScriptEngineJFrame)deviceModel.getOpenScriptEngineMap().get(domainNode);
			scriptEngine.toFront();
		}
	}

	/**
	 * Alert the user that the devices cannot be removed, because they are all blocked
	 * (AMW/ScriptEngine running).
	 * 
	 * @param owningWindow the parent window
	 */
	private static void informNoDevicesRemoveable(Window owningWindow)
	{
		// Create the dialog
		MessageContentPanel contentPanel = 
			new MessageContentPanel(Resource.getString("MESSAGE_NO_ARRAYS_REMOVABLE"),
				MessageContentPanel.IconOption.INFORMATION);

		ParentModalDialogV2 dialog = 
			new ParentModalDialogV2(owningWindow, Dialog.ModalityType.DOCUMENT_MODAL, DialogPanel.ButtonOption.OK, contentPanel);
		dialog.setTitle(Resource.getString("TITLE_HOST_REMOVAL_SAM_OPEN_ERROR"));
		dialog.setVisible(true);
	}

	/**
	 * Private class to remove device nodes in the background and update the
	 * progress message of the main view.
	 */
	private class RemoveTask extends AbstractTask<Void>
	{
		@Override
		protected Void doTask(boolean canCancel, boolean stopOnFirstError) throws Exception
		{
			if(m_ClearEmbeddedSNMPConfigurationCheckbox.isSelected())
			{
				// reset the trap destinations and alert configuration for each service
				for(EmbeddedSNMPAgentService snmpAgentService : m_EmbeddedSNMPServices)
				{
					snmpAgentService.resetSNMPConfiguration();
				}
			}

			m_DeviceModel.removeDomainNodes(m_DeviceModel.getDeviceTreeModel(), getNodesToRemove());

			// Update the progress message
			String progressLabel;
			if(m_RemovableNodes.size() == 1)
			{
				// Only 1 node was removed (array), so update progress of it
				progressLabel = MessageFormat.format(Resource.getString(
					"GUI_DISCOVERY_REMOVED_DEVICE_FMT"), 
					m_RemovableNodes.iterator().next().getDomainNode().getName());
			}
			else
			{
				progressLabel = Resource.getString("GUI_DISCOVERY_REMOVED_DEVICES");
			}

			m_MainView.getProgressLabel().setMessage(progressLabel);

			return null;
		}

		/**
		 * Always remove the device.  Remove a parent of node type 1 as well, if all of its
		 * children are being removed.
		 * 
		 * @return the DomainNode[] of nodes to remove
		 */
		private DomainNode[] getNodesToRemove()
		{
			Set<DomainNode> nodesToRemove = new HashSet<DomainNode>();
			Map<DomainNode, Integer> removedChildrenMap = new HashMap<DomainNode, Integer>();
			for(DeviceNode deviceNode : m_RemovableNodes)
			{
				DomainNode domainNode = deviceNode.getDomainNode();
				nodesToRemove.add(domainNode);
				for(DomainNode parentNode : domainNode.getDirectParentNodes())
				{
					if(parentNode.getNodeType() == DomainNode.NODE_TYPE_SERVER_NODE)
					{
						Integer previousCount = removedChildrenMap.get(parentNode);
						int currentCount = 1;
						if(previousCount != null)
						{
							currentCount += previousCount.intValue();
						}
						removedChildrenMap.put(parentNode, Integer.valueOf(currentCount));
					}
				}
			}
			for(DomainNode parentNode : removedChildrenMap.keySet())
			{
				Integer removedChildCount = removedChildrenMap.get(parentNode);
				if(parentNode.getChildCount() == removedChildCount.intValue())
				{
					nodesToRemove.add(parentNode);
				}
			}

			return nodesToRemove.toArray(new DomainNode[nodesToRemove.size()]);
		}
	}
}
