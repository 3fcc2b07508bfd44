package zaltevo.v1153api1.sam.volume.mirror;

import zaltevo.services.sa.RemoteTargetService;
import zaltevo.shared.DeviceCoupler;
import zaltevo.v1153api1.sam.jal.ControllerInfo;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.shared.HyperlinkButton;
import zaltevo.v1153api1.shared.QuickHelpLabel;
import zaltevo.v1153api1.shared.TextAreaNoEdit;
import zaltevo.v1153api1.shared.task.AbstractTask;
import zaltevo.v1153api1.shared.task.TaskFactory;
import zaltevo.v1153api1.shared.wizard.ContentPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.MessageContentPanel;
import zaltevo.v1153api1.shared.wizard.ParentModalDialogV2;
import zaltevo.v1153api1.symbol.IOInterfaceType;
import zaltevo.v1153api1.symbol.InitiatorTargetInitialProperties;
import zaltevo.v1153api1.symbol.IscsiName;
import zaltevo.v1153api1.symbol.ScsiNodeName;
import zaltevo.v1153api1.symbol.ScsiRemoteConnection;
import zaltevo.v1153api1.symbol.TargetPortal;

import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle;

/**
 * The View Port Connections dialog.
 */
@SuppressWarnings("serial")
public class ViewPortConnectionsDialog extends ParentModalDialogV2
{
	// initial size of the multi-line text area
	private static final int RESULTS_AREA_WIDTH = 450;
	private static final int RESULTS_AREA_HEIGHT = 200;

	// progress bar increments
	private static final int PROGRESS_INCREMENT = 1;

	private static final String NEW_LINE = System.getProperty("line.separator");

	// property names for events
	private static final String REMOTE_CONNECTIONS_RETURNED = "RemoteConnectionsReturned";
	private static final String GATHER_DATA_COMPLETE_OR_STOPPED = "GatherDataCompleteOrStopped";

	private StorageArrayFacade m_Facade;			 // the storage array facade
	private HelpBroker m_HelpBroker;				 // the help broker

	private JButton m_StartStopButton;                    // the Start/Stop button
	private JComboBox m_RemoteStorageArrayComboBox;       // combo box of remote storage arrays
	private JLabel m_ConnectionType;                      // shows the connection type if there is only one choice
	private JComboBox m_ConnectionTypeComboBox;           // combo box of connection types when there
											   			  // is more than one choice
	private TextAreaNoEdit m_ResultsTextArea;             // the text area where connection info is displayed
	private JScrollPane m_ResultsAreaScrollPane;          // the scroll pane for the results text area
	private TargetInterfaceTypeWrapper m_SelectedInterfaceType;  // selected interface type

	private GetRemoteConnectionsTask m_GetRemoteConnectionsTask;  // background task
       																  // responsible for refreshing data

	private JProgressBar m_ProgressBar;                   // the progress bar
	private HyperlinkButton m_FibreChannelDetailsLink;    // Link to show Fibre Channel details

	private List<RemoteArrayWrapper> m_RemoteArrayList;  // list of compatible remote storage array objects

	// special results panel for Fibre Channel
	private FibreChannelResultsSummaryPanel m_FCResultsSummaryPanel;
	private ScsiRemoteConnection[] m_ScsiRemoteConnectionsA; // temp storage of controller A results info
	private ScsiRemoteConnection[] m_ScsiRemoteConnectionsB; // temp storage of controller B results info

	// buffer used to store the detailed results.  Used to populate the Fibre Channel
	// Details dialog.
	private StringBuilder m_DetailedResultsBuffer = new StringBuilder();


	/**
	 * Constructor.
	 */
	private ViewPortConnectionsDialog(final Window parent, StorageArrayFacade facade, HelpBroker helpBroker,
									  List<RemoteArrayWrapper> remoteArrayList)
	{
		// create the dialog without default buttons; they are added in initializeComponents()
        super(parent, DialogPanel.ButtonOption.NO_BUTTONS, null);

        m_Facade = facade;
        m_HelpBroker = helpBroker;
        m_RemoteArrayList = remoteArrayList;

        setTitle(Resource.getString("VIEW_PORT_CONNECTIONS_DIALOG_TITLE"));

        // initialize the rest of the components
        initializeComponents();
	}

	/**
	 * Create and display the view port connections dialog.
	 */
	public static void showDialog(final Window parent, StorageArrayFacade facade, HelpBroker helpBroker)
	{
		// get the compatible remote storage array objects
		List<RemoteArrayWrapper> remoteArrayList = findCompatibleRemoteStorageArrays(facade);
		if(remoteArrayList.size() == 0)
		{
			ParentModalDialogV2 dialog = new ParentModalDialogV2(parent, DialogPanel.ButtonOption.OK,
					new MessageContentPanel(Resource.getString("VIEW_PORT_CONNECTIONS_CANNOT_PROCEED_TEXT"),
													 MessageContentPanel.IconOption.ERROR));
			dialog.setTitle(Resource.getString("VIEW_PORT_CONNECTIONS_CANNOT_PROCEED_TITLE"));
			dialog.setVisible(true);
			return;
		}

		// show the View Port Connections dialog
		new ViewPortConnectionsDialog(parent, facade, helpBroker, remoteArrayList).setVisible(true);
	}

	/**
	 * Process state change events from background tasks.
	 */
	@Override
	public void propertyChange(PropertyChangeEvent event)
	{
		String property = event.getPropertyName();
		if(property == REMOTE_CONNECTIONS_RETURNED)
		{
			// the first time we receive our connection data we clear the text area
			if(m_ProgressBar.getValue() == m_ProgressBar.getMinimum())
			{
				m_ResultsTextArea.setText(null);
				m_ResultsTextArea.append(Resource.getString("VIEW_PORT_CONNECTIONS_CURRENT_CONNECTIONS") + NEW_LINE + NEW_LINE);
				m_FCResultsSummaryPanel.updateHeadline(Resource.getString("VIEW_PORT_CONNECTIONS_CURRENT_CONNECTIONS"));
			}

			m_ProgressBar.setValue(m_ProgressBar.getValue() + PROGRESS_INCREMENT);

			ScsiRemoteConnection[] connections = (ScsiRemoteConnection[])event.getNewValue();
			if(connections != null && connections.length > 0)
			{
				if(connections[0].getRemoteTargetConnections().getIoInterfaceType().getValue() == IOInterfaceType.IO_IF_FC)
					updateResultsForFibreChannel(connections);
				else if(connections[0].getRemoteTargetConnections().getIoInterfaceType().getValue() == IOInterfaceType.IO_IF_ISCSI)
					updateResultsForISCSI(connections);
			}
			else
			{
				ControllerInfo controller = (ControllerInfo)event.getOldValue();

				// getting the connections for this controller failed; report which controller
				// failed along with instructions for the user
				String errorString = MessageFormat.format(Resource.getString("MIRRORING_PORT_CONNECTIONS_ONE_FAILED"), controller.getControllerSlotName());
				errorString += NEW_LINE;
				errorString += Resource.getString("MIRRORING_PORT_CONNECTIONS_USER_INSTRUCTIONS");
				m_ResultsTextArea.append(errorString);
				m_ResultsTextArea.append(NEW_LINE);
				m_DetailedResultsBuffer.append(errorString);
				m_DetailedResultsBuffer.append(NEW_LINE);
				m_FCResultsSummaryPanel.updateSummaryDataForError();
			}
			m_ResultsTextArea.append(NEW_LINE);
		}
		else if(property == GATHER_DATA_COMPLETE_OR_STOPPED)
		{
			m_ProgressBar.setValue(m_ProgressBar.getMaximum());
			stopConnectionsCheck();
		}
		else
			super.propertyChange(event);
	}

	/**
	 * Figure out if there are any compatible remote storage arrays.
	 * @param facade the storage array facade
	 * @return a list of  compatible remote storage array wrapper objects
	 */
	private static List<RemoteArrayWrapper> findCompatibleRemoteStorageArrays(StorageArrayFacade facade)
	{
		// get the device couplers of the remote storage arrays
		DeviceCoupler[] deviceCouplers = SamUtilities.getRemoteArrayDeviceCouplers(facade);

		List<RemoteArrayWrapper> remoteArrayList = new ArrayList<RemoteArrayWrapper>();
		for(DeviceCoupler coupler : deviceCouplers)
		{
			RemoteArrayWrapper remoteArray = new RemoteArrayWrapper(coupler, facade);
			RemoteTargetService.TargetInterfaceType[] remoteArrayInterfaceTypes = remoteArray.getCompatibleTargetInterfaceTypes(true);
			if(remoteArrayInterfaceTypes != null && remoteArrayInterfaceTypes.length > 0)
			{
				if(remoteArray.isResponsive())
					remoteArrayList.add(remoteArray);
			}
		}
		return remoteArrayList;
	}

	/**
	 * Create the components of this dialog and lay them out.
	 */
	private void initializeComponents()
	{
		// dialog text
		JLabel dialogText = new JLabel(Resource.getString("VIEW_PORT_CONNECTIONS_DIALOG_TEXT"));

		// remote array combo box and other associated info
		JLabel arraySelectorLabel = new JLabel(Resource.getString("VIEW_PORT_CONNECTIONS_ARRAY_SELECTOR_LABEL"));
		arraySelectorLabel.setDisplayedMnemonic(Resource.getChar("VIEW_PORT_CONNECTIONS_ARRAY_SELECTOR_LABEL_MNEMONIC"));
		m_RemoteStorageArrayComboBox = new JComboBox();
		arraySelectorLabel.setLabelFor(m_RemoteStorageArrayComboBox);
		for(RemoteArrayWrapper remoteArray : m_RemoteArrayList)
			m_RemoteStorageArrayComboBox.addItem(remoteArray);

		m_RemoteStorageArrayComboBox.addItemListener(new ItemListener()
		{
			public void itemStateChanged(ItemEvent e)
			{
				if(e.getStateChange() == ItemEvent.SELECTED)
				{
					updateConnectionType((RemoteArrayWrapper)e.getItem());
					updateResultsView();
				}
			}
		});

		QuickHelpLabel remoteArrayQuickHelp = new QuickHelpLabel(Resource.getString("VIEW_PORT_CONNECTIONS_ARRAY_SELECTOR_QUICK_HELP"));

		// results data
		JLabel resultsLabel = new JLabel(Resource.getString("VIEW_PORT_CONNECTIONS_RESULTS_LABEL"));
		resultsLabel.setDisplayedMnemonic(Resource.getChar("VIEW_PORT_CONNECTIONS_RESULTS_LABEL_MNEMONIC"));
		JLabel connectionTypeLabel = new JLabel(Resource.getString("VIEW_PORT_CONNECTIONS_CONNECTION_TYPE_LABEL"));
		connectionTypeLabel.setDisplayedMnemonic(Resource.getChar("VIEW_PORT_CONNECTIONS_CONNECTION_TYPE_LABEL_MNEMONIC"));
		m_ConnectionType = new JLabel("");
		m_ConnectionTypeComboBox = new JComboBox();
		connectionTypeLabel.setLabelFor(m_ConnectionTypeComboBox);
		if(m_RemoteStorageArrayComboBox.getItemCount() > 0)
			updateConnectionType((RemoteArrayWrapper)m_RemoteStorageArrayComboBox.getItemAt(0));


		m_ConnectionTypeComboBox.addItemListener(new ItemListener()
		{
			public void itemStateChanged(ItemEvent e)
			{
				// get the selected item
				if(e.getStateChange() == ItemEvent.SELECTED)
				{
					m_SelectedInterfaceType = (TargetInterfaceTypeWrapper)e.getItem();

					// the FC results are displayed in their own panel, while the other type
					// of results are displayed in a text area
					updateResultsView();	             // update the results view
				}
			}
		});

		// create the multi-line text area to display results
		m_ResultsTextArea = new TextAreaNoEdit();
		resultsLabel.setLabelFor(m_ResultsTextArea);
		m_ResultsAreaScrollPane = new JScrollPane(m_ResultsTextArea);

		// this one is only used for Fibre Channel results
		m_FCResultsSummaryPanel = new FibreChannelResultsSummaryPanel();
		m_FCResultsSummaryPanel.setBackground(m_ResultsTextArea.getBackground());

		// progress bar
		JLabel progressLabel = new JLabel(Resource.getString("VIEW_PORT_CONNECTIONS_PROGRESS_LABEL"));
		ControllerInfo[] controllers = m_Facade.getStorageArrayInfo().getControllerInfos();
		m_ProgressBar = new JProgressBar(0, controllers.length);

		// link to give details of Fibre Channel configuration
		m_FibreChannelDetailsLink = new HyperlinkButton(Resource.getString("VIEW_PORT_CONNECTIONS_FC_DETAILS_LINK"));
		m_FibreChannelDetailsLink.setEnabled(false);
		m_FibreChannelDetailsLink.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				String data;
				if(m_DetailedResultsBuffer.length() == 0)
					data = Resource.getString("VIEW_PORT_CONNECTIONS_NO_FC_DETAILS");
				else
					data = m_DetailedResultsBuffer.toString();

				new DetailedResultsDataDialog(data).setVisible(true);
			}
		});

		// update the results view
		updateResultsView();

		// lay out the components in the content panel
		ContentPanel contentPanel = new ContentPanel();
		GroupLayout layout = new GroupLayout(contentPanel);
		contentPanel.setLayout(layout);

		layout.setHorizontalGroup(layout.createParallelGroup()
			.addComponent(dialogText)
			.addGroup(layout.createSequentialGroup()
				.addComponent(arraySelectorLabel)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(remoteArrayQuickHelp))
			.addComponent(m_RemoteStorageArrayComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)
			.addGroup(layout.createSequentialGroup()
				.addComponent(connectionTypeLabel)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(m_ConnectionType))
			.addComponent(m_ConnectionTypeComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)
			.addComponent(resultsLabel)
			.addComponent(m_ResultsAreaScrollPane, GroupLayout.DEFAULT_SIZE, RESULTS_AREA_WIDTH, Short.MAX_VALUE)
			.addComponent(m_FibreChannelDetailsLink)
			.addComponent(progressLabel)
			.addComponent(m_ProgressBar));

		layout.setVerticalGroup(layout.createSequentialGroup()
			.addComponent(dialogText)
			.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
			.addGroup(layout.createParallelGroup()
			    .addComponent(arraySelectorLabel)
			    .addComponent(remoteArrayQuickHelp, GroupLayout.Alignment.CENTER))
			.addComponent(m_RemoteStorageArrayComboBox)
			.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
			.addGroup(layout.createParallelGroup()
				.addComponent(connectionTypeLabel)
				.addComponent(m_ConnectionType))
			.addComponent(m_ConnectionTypeComboBox)
			.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
			.addComponent(resultsLabel)
			.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
			.addComponent(m_ResultsAreaScrollPane, GroupLayout.DEFAULT_SIZE, RESULTS_AREA_HEIGHT, Short.MAX_VALUE)
			.addGap(6)
			.addComponent(m_FibreChannelDetailsLink)
			.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
			.addComponent(progressLabel)
			.addComponent(m_ProgressBar));

		// configure the dialog
		m_StartStopButton = new JButton(Resource.getString("VIEW_PORT_CONNECTIONS_START_BUTTON"));
		m_StartStopButton.setMnemonic(Resource.getChar("VIEW_PORT_CONNECTIONS_START_BUTTON_MNEMONIC"));
		m_StartStopButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				JButton button = (JButton)e.getSource();
				if(button.getText() == Resource.getString("VIEW_PORT_CONNECTIONS_START_BUTTON"))
					startConnectionsCheck();
				else
					stopConnectionsCheck();
			}
		});
		addButton(m_StartStopButton);
        addCancelButton();
		addHelpButton(m_HelpBroker);

		setHelpString("GUID-84D2C9C2-EB56-459F-A5EA-DBD64F840DBD");
		setContentPanel(contentPanel);
	}

	/**
	 * Start the connections check.
	 */
	private void startConnectionsCheck()
	{
		// reset the progress bar
		m_ProgressBar.setValue(m_ProgressBar.getMinimum());

		// change button text to stop
		m_StartStopButton.setText(Resource.getString("VIEW_PORT_CONNECTIONS_STOP_BUTTON"));
		m_StartStopButton.setMnemonic(Resource.getChar("VIEW_PORT_CONNECTIONS_STOP_BUTTON_MNEMONIC"));

		// turn off input components while the check is in progress
		m_RemoteStorageArrayComboBox.setEnabled(false);
		m_ConnectionTypeComboBox.setEnabled(false);
		m_FibreChannelDetailsLink.setEnabled(false);

		// clear the results and display a note that the operation is in progress
		clearResults();
		m_ResultsTextArea.append(Resource.getString("VIEW_PORT_CONNECTIONS_IN_PROGRESS") + NEW_LINE);
		m_FCResultsSummaryPanel.updateHeadline(Resource.getString("VIEW_PORT_CONNECTIONS_IN_PROGRESS"));

		// build the target properties of the selected remote storage array
		RemoteArrayWrapper selectedRemoteArray = (RemoteArrayWrapper)m_RemoteStorageArrayComboBox.getSelectedItem();
		InitiatorTargetInitialProperties targetProperties = new InitiatorTargetInitialProperties();

		if(m_SelectedInterfaceType.getInterfaceType() == RemoteTargetService.TargetInterfaceType.FC)
		{
			targetProperties.getSCSIInitiatorTargetBaseProperties().getIoInterfaceType().setValue(IOInterfaceType.IO_IF_FC);
			ScsiNodeName nodeName = new ScsiNodeName();
			nodeName.getIoInterfaceType().setValue(IOInterfaceType.IO_IF_FC);
			nodeName.setRemoteNodeWWN(selectedRemoteArray.getRemoteAccessID(m_SelectedInterfaceType));
			targetProperties.setNodeName(new ScsiNodeName[] {nodeName});
		}
		else if(m_SelectedInterfaceType.getInterfaceType() == RemoteTargetService.TargetInterfaceType.ISCSI)
		{
			targetProperties.getSCSIInitiatorTargetBaseProperties().getIoInterfaceType().setValue(IOInterfaceType.IO_IF_ISCSI);
			ScsiNodeName nodeName = new ScsiNodeName();
			nodeName.getIoInterfaceType().setValue(IOInterfaceType.IO_IF_ISCSI);
			IscsiName iscsiName = new IscsiName();
			iscsiName.setValue(selectedRemoteArray.getRemoteAccessID(m_SelectedInterfaceType));
			nodeName.setIscsiNodeName(iscsiName);
			targetProperties.setNodeName(new ScsiNodeName[] {nodeName});
			List<TargetPortal> portalList = selectedRemoteArray.getTargetPortalsForIscsiPorts();
			targetProperties.getSCSIInitiatorTargetBaseProperties().getISCSIInitiatorTargetBaseParameters().setPortals(portalList.toArray(new TargetPortal[portalList.size()]));
		}

		// start the task to refresh the data
        m_GetRemoteConnectionsTask = new GetRemoteConnectionsTask(targetProperties);
		m_GetRemoteConnectionsTask.addPropertyChangeListener(this);

		TaskFactory.createBackgroundTaskNoDecorator(m_GetRemoteConnectionsTask, this).run();
    }

	/**
	 * Stop check.
	 */
	private void stopConnectionsCheck()
	{
		// stop getting the port connection data
		if(m_GetRemoteConnectionsTask != null)
		{
			m_GetRemoteConnectionsTask.cancel(false);
			m_GetRemoteConnectionsTask.removePropertyChangeListener(this);
		}

		// change button text back to start
		m_StartStopButton.setText(Resource.getString("VIEW_PORT_CONNECTIONS_START_BUTTON"));
		m_StartStopButton.setMnemonic(Resource.getChar("VIEW_PORT_CONNECTIONS_START_BUTTON_MNEMONIC"));

		// turn on data gathering input components
		m_RemoteStorageArrayComboBox.setEnabled(true);
		m_ConnectionTypeComboBox.setEnabled(true);
		m_FibreChannelDetailsLink.setEnabled(m_SelectedInterfaceType.getInterfaceType() == RemoteTargetService.TargetInterfaceType.FC);
	}

	/**
	 * Updates the connection type data including whether it is fixed or variable as well as its value.
	 * @param remoteArray the remote storage array object
	 */
	private void updateConnectionType(RemoteArrayWrapper remoteArray)
	{
		RemoteTargetService.TargetInterfaceType[] targetInterfaceTypes = remoteArray.getCompatibleTargetInterfaceTypes(true);

		// if there is only one, it will show as static text
		// otherwise we show a combo box so the user can select which
		// connection type is of interest
		if(targetInterfaceTypes.length == 1)
		{
			m_SelectedInterfaceType = new TargetInterfaceTypeWrapper(targetInterfaceTypes[0]);
			m_ConnectionType.setText(m_SelectedInterfaceType.toString());
			m_ConnectionType.setVisible(true);
			m_ConnectionTypeComboBox.setVisible(false);
		}
		else
		{
			m_ConnectionTypeComboBox.removeAllItems();
			for(RemoteTargetService.TargetInterfaceType targetInterfaceType : targetInterfaceTypes)
				m_ConnectionTypeComboBox.addItem(new TargetInterfaceTypeWrapper(targetInterfaceType));

			m_ConnectionTypeComboBox.setVisible(true);
			m_ConnectionType.setVisible(false);
			m_SelectedInterfaceType = (TargetInterfaceTypeWrapper)m_ConnectionTypeComboBox.getItemAt(0);
		}
	}

	/**
	 * Updates that display of the results for Fibre Channel.
	 * @param connections the remote connections for one controller
	 */
	private void updateResultsForFibreChannel(ScsiRemoteConnection[] connections)
	{
		// get the formatted report and append it to the detailed results
		RemoteArrayWrapper selectedArray = (RemoteArrayWrapper)m_RemoteStorageArrayComboBox.getSelectedItem();
		String fcPortConnectionsReport = MirrorUtils.createRemoteConnectionsReport(
			connections, m_Facade.getStorageArrayInfo(), selectedArray.getRemoteTargetService());
		m_DetailedResultsBuffer.append(fcPortConnectionsReport);
		m_DetailedResultsBuffer.append(NEW_LINE);

		// this could be a report for controller A or for controller B
		// we don't know which, so we check
		if(m_Facade.getStorageArrayInfo().getControllerInfoFor(connections[0].getController()).getLocationInfo().getSlot() == 1)
			m_ScsiRemoteConnectionsA = connections;
		else
			m_ScsiRemoteConnectionsB = connections;

		// if we have both, generate the status information
		if(m_ScsiRemoteConnectionsA != null &&  m_ScsiRemoteConnectionsB != null)
		{
			MirrorUtils.FibreChannelMirroringConnectionsState state = MirrorUtils.checkFibreChannelMirroringConnectionsState(
				m_Facade.getStorageArrayInfo(), selectedArray, m_ScsiRemoteConnectionsA, m_ScsiRemoteConnectionsB);

			// reset these
			m_ScsiRemoteConnectionsA = null;
			m_ScsiRemoteConnectionsB = null;

			m_FCResultsSummaryPanel.updateSummaryData(state);
		}
	}

	/**
	 * Updates that display of the results for iSCSI.
	 * @param connections the remote connections for one controller
	 */
	private void updateResultsForISCSI(ScsiRemoteConnection[] connections)
	{
		// get the formatted report and append it to the text area
		RemoteArrayWrapper selectedArray = (RemoteArrayWrapper)m_RemoteStorageArrayComboBox.getSelectedItem();
		String iSCSIPortConnectionsReport = MirrorUtils.createRemoteConnectionsReport(
			connections, m_Facade.getStorageArrayInfo(), selectedArray.getRemoteTargetService());
		m_ResultsTextArea.append(iSCSIPortConnectionsReport);
	}

	/**
	 * Updates the results view - either the view panel for Fibre Channel
	 * or the text area for iSCSI.  Also shows/hides the detailed info for Fibre Channel.
	 */
	private void updateResultsView()
	{
		clearResults();
		if(m_SelectedInterfaceType.getIOInterfaceTypeValue() == IOInterfaceType.IO_IF_FC)
		{
			m_ResultsAreaScrollPane.getViewport().removeAll();
			m_ResultsAreaScrollPane.getViewport().add(m_FCResultsSummaryPanel);
			m_ResultsAreaScrollPane.revalidate();
			m_FibreChannelDetailsLink.setVisible(true);
		}
		else
		{
			m_ResultsAreaScrollPane.getViewport().removeAll();
			m_ResultsAreaScrollPane.getViewport().add(m_ResultsTextArea);
			m_ResultsAreaScrollPane.revalidate();
			m_FibreChannelDetailsLink.setVisible(false);
		}

		// if we have entries in the "Connection type" combo box then the user could
		// conceivably select Fibre Channel from that list, so the detailed link
		// should be available with the Fibre Channel only text.
		if(m_ConnectionTypeComboBox.isVisible() && m_ConnectionTypeComboBox.getItemCount() > 0)
		{
			m_FibreChannelDetailsLink.setText(Resource.getString("VIEW_PORT_CONNECTIONS_FC_DETAILS_FIBRE_ONLY_LINK"));
			m_FibreChannelDetailsLink.setVisible(true);
		}
		else
		{
			// use the default details link text
			m_FibreChannelDetailsLink.setText(Resource.getString("VIEW_PORT_CONNECTIONS_FC_DETAILS_LINK"));
		}
	}

	/**
	 * Gets the image representing the specified Fibre Channel mirroring
	 * connections state.
	 * @param state the state
	 * @return the image, or null for an unknown state
	 */
	private Icon getFibreChannelMirroringConnectionsStateImage(MirrorUtils.FibreChannelMirroringConnectionsState state)
	{
		switch(state)
		{
			case OK:
				return Resource.getIcon("MIRRORING_PORT_CONNECTIONS_NORMAL");

			case LOCAL_CONTROLLER_A_DISCONNECTED:
				return Resource.getIcon("MIRRORING_PORT_CONNECTIONS_LOCAL_A_DISCONNECTED");

			case LOCAL_CONTROLLER_B_DISCONNECTED:
				return Resource.getIcon("MIRRORING_PORT_CONNECTIONS_LOCAL_B_DISCONNECTED");

			case BOTH_LOCAL_CONTROLLERS_DISCONNECTED:
				return Resource.getIcon("MIRRORING_PORT_CONNECTIONS_LOCAL_AB_DISCONNECTED");

			case REMOTE_CONTROLLER_A_DISCONNECTED:
				return Resource.getIcon("MIRRORING_PORT_CONNECTIONS_REMOTE_A_DISCONNECTED");

			case REMOTE_CONTROLLER_B_DISCONNECTED:
				return Resource.getIcon("MIRRORING_PORT_CONNECTIONS_REMOTE_B_DISCONNECTED");

			case BOTH_REMOTE_CONTROLLERS_DISCONNECTED:
				return Resource.getIcon("MIRRORING_PORT_CONNECTIONS_REMOTE_AB_DISCONNECTED");

			case LOCAL_A_CANNOT_COMMUNICATE_WITH_REMOTE_A:
				return Resource.getIcon("MIRRORING_PORT_CONNECTIONS_LOCAL_A_TO_REMOTE_A_MISWIRE");

			case LOCAL_B_CANNOT_COMMUNICATE_WITH_REMOTE_B:
				return Resource.getIcon("MIRRORING_PORT_CONNECTIONS_LOCAL_B_TO_REMOTE_B_MISWIRE");

			case LOCAL_A_B_CANNOT_COMMUNICATE_WITH_REMOTE_A_B:
				return Resource.getIcon("MIRRORING_PORT_CONNECTIONS_LOCAL_AB_TO_REMOTE_AB_MISWIRE");

			default:
				assert(false) : state;
				return null;
		}
	}

	/**
	 * Clear the results from all components.
	 */
	private void clearResults()
	{
		m_ResultsTextArea.setText(null);
		m_FCResultsSummaryPanel.updateSummaryData(null);
		m_DetailedResultsBuffer.delete(0, m_DetailedResultsBuffer.length());
		m_FibreChannelDetailsLink.setEnabled(false);
		m_ProgressBar.setValue(0);
	}

	/**
	 * This background task does the gathering of remote connection data.  All received data is
	 * sent to anyone listening through property changes.
	 */
	private class GetRemoteConnectionsTask extends AbstractTask<Void>
	{
		private InitiatorTargetInitialProperties mi_TargetProperties;  // the properties of the target

		/**
		 * Constructor.
		 */
		public GetRemoteConnectionsTask(InitiatorTargetInitialProperties targetProperties)
		{
			mi_TargetProperties = targetProperties;
			setCanCancel(true);
		}

		protected Void doTask(boolean canCancel, boolean stopOnFirstError) throws Exception
		{
			// get connections for each controller, in sorted order
			ControllerInfo[] controllers = m_Facade.getStorageArrayInfo().getControllerInfos();
			Arrays.sort(controllers);
			for(int i = 0; i < controllers.length && !isCancelled(); i++)
			{
				try
				{
					ScsiRemoteConnection[] connections = m_Facade.getRemoteConnections(controllers[i], mi_TargetProperties);
					firePropertyChange(REMOTE_CONNECTIONS_RETURNED, controllers[i], connections);
				}
				catch(ManagementOperationFailedException e)
				{
					// the listener builds the error message for this controller
					firePropertyChange(REMOTE_CONNECTIONS_RETURNED, controllers[i], null);
					if(i == controllers.length - 1)
					{
						// the last controller failed.  throw the exception which will abort the task
						throw e;
					}
				}

			}
			return null;
		}

		/**
		 * Notifies the listeners that the task has finished or was stopped.
		 */
		protected void done()
		{
			firePropertyChange(GATHER_DATA_COMPLETE_OR_STOPPED, null, null);
		}
	}

	/**
	 * This class represents the Fibre Channel results data in a simple panel.
	 */
	private class FibreChannelResultsSummaryPanel extends JPanel
	{
		private JLabel mi_HeadlineText;          // text on top
		private JLabel mi_SummaryTextLabel;      // label with description of current state
		private JLabel mi_SummaryTextIconLabel;  // label to left with icon representing the current state
		private JLabel mi_StateImageLabel;       // the image representing the current state

		/**
		 * Constructor.
		 */
		FibreChannelResultsSummaryPanel()
		{
			GroupLayout layout = new GroupLayout(this);
			setLayout(layout);

			mi_HeadlineText = new JLabel();
			mi_SummaryTextLabel = new JLabel();
			mi_SummaryTextIconLabel = new JLabel();
			mi_StateImageLabel = new JLabel();

			layout.setHorizontalGroup(layout.createParallelGroup()
				.addComponent(mi_HeadlineText)
				.addGroup(layout.createSequentialGroup()
					.addComponent(mi_SummaryTextIconLabel)
					.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
					.addComponent(mi_SummaryTextLabel))
				.addComponent(mi_StateImageLabel));

			layout.setVerticalGroup(layout.createSequentialGroup()
				.addComponent(mi_HeadlineText)
				.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
				.addGroup(layout.createParallelGroup()
					.addComponent(mi_SummaryTextIconLabel)
					.addComponent(mi_SummaryTextLabel))
				.addComponent(mi_StateImageLabel));
			setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
		}

		/**
		 * Updates the data shown by this panel to reflect the specified state.
		 * @param state the state (if null, all components are cleared)
		 */
		void updateSummaryData(MirrorUtils.FibreChannelMirroringConnectionsState state)
		{
			if(state == null)
			{
				// clear out all components
				mi_SummaryTextIconLabel.setIcon(null);
				mi_SummaryTextLabel.setText(null);
				mi_StateImageLabel.setIcon(null);
				mi_HeadlineText.setText(null);
				return;
			}

			// update the state text
			mi_SummaryTextLabel.setText(MirrorUtils.getFibreChannelMirroringConnectionsStateText(state, true));

			// update the summary icon
			if(state == MirrorUtils.FibreChannelMirroringConnectionsState.OK)
				mi_SummaryTextIconLabel.setIcon(Resource.getIcon("MIRRORING_PORT_CONNECTIONS_SUMMARY_NORMAL"));
			else
				mi_SummaryTextIconLabel.setIcon(Resource.getIcon("MIRRORING_PORT_CONNECTIONS_SUMMARY_PROBLEM"));

			// update the state image
			Icon icon = getFibreChannelMirroringConnectionsStateImage(state);
			mi_StateImageLabel.setIcon(icon);

			// adjust the preferred size of the summary text label to be the width
			// of the state image
			if(icon != null)
			{
				mi_SummaryTextLabel.setPreferredSize(new Dimension(mi_StateImageLabel.getWidth(), mi_SummaryTextIconLabel.getHeight()));
			}
		}

		/**
		 * Updates the data shown by the panel to reflect an error condition.
		 */
		void updateSummaryDataForError()
		{
			mi_SummaryTextIconLabel.setIcon(Resource.getIcon("MIRRORING_PORT_CONNECTIONS_SUMMARY_PROBLEM"));
			mi_SummaryTextLabel.setText(Resource.getString("VIEW_PORT_CONNECTIONS_NO_FC_RESULTS_ERROR"));
		}

		/**
		 * Update the headline (top of panel) text.
		 */
		void updateHeadline(String text)
		{
			mi_HeadlineText.setText(text);
		}

	}

	/**
	 * Create and display a Detailed Results Data dialog.
	 */
	private class DetailedResultsDataDialog extends ParentModalDialogV2
	{
		private String m_ResultsData;  // result data to display

		/**
		 * Constructor.
		 */
		public DetailedResultsDataDialog(String detailedResults)
		{
			super(ViewPortConnectionsDialog.this, Dialog.ModalityType.DOCUMENT_MODAL, DialogPanel.ButtonOption.CLOSE, null);

			m_ResultsData = detailedResults;

			setTitle(Resource.getString("VIEW_PORT_CONNECTIONS_DETAILED_RESULTS_TITLE"));

			// initialize the rest of the components
			initializeComponents();
		}

		/**
		 * Initialize the components within this dialog.
		 */
		private void initializeComponents()
		{
			JLabel textAreaLabel = new JLabel(Resource.getString("VIEW_PORT_CONNECTIONS_DETAILED_RESULTS_TEXT_AREA_LABEL"));
			textAreaLabel.setDisplayedMnemonic(Resource.getChar("VIEW_PORT_CONNECTIONS_DETAILED_RESULTS_TEXT_AREA_LABEL_MNEMONIC"));
			TextAreaNoEdit textArea = new TextAreaNoEdit();
			textArea.append(m_ResultsData);
			textAreaLabel.setLabelFor(textArea);
			JScrollPane scrollPane = new JScrollPane(textArea);
			ContentPanel contentPanel = new ContentPanel();
			GroupLayout layout = new GroupLayout(contentPanel);
			contentPanel.setLayout(layout);

			layout.setHorizontalGroup(layout.createParallelGroup()
				.addComponent(textAreaLabel)
				.addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, RESULTS_AREA_WIDTH, Short.MAX_VALUE));

			layout.setVerticalGroup(layout.createSequentialGroup()
				.addComponent(textAreaLabel)
				.addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, RESULTS_AREA_HEIGHT, Short.MAX_VALUE));

			setContentPanel(contentPanel);
		}
	} // dialog
}
