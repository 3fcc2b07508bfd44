/*
 * Shows a properties dialog for a snapshot repository volume, where the user can change the
 * repository full-warning threshold and full policy. Opening first looks for the snapshot matching
 * the volume. If none exists, an error box is shown and the window closes itself; otherwise
 * repository utilization is fetched on a background task behind a busy window. The dialog is built
 * only in done(), because the capacity tab needs the first utilization entry. OK runs
 * modifyVolumes on another background task, and done() closes the dialog once it is already
 * showing.
 */
package zaltevo.v0912api02.sam.configuration;

import zaltevo.v0912api02.sam.SamResource;
import zaltevo.v0912api02.sam.jal.GhostVolumeInfo;
import zaltevo.v0912api02.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api02.sam.jal.SnapshotVolumeInfo;
import zaltevo.v0912api02.sam.jal.StorageArrayFacade;
import zaltevo.v0912api02.sam.jal.StorageArrayInfo;
import zaltevo.v0912api02.sam.jal.VolumeInfo;
import zaltevo.v0912api02.sam.profile.Profile;
import zaltevo.v0912api02.sam.util.ExceptionHandler;
import zaltevo.v0912api02.shared.BackgroundTask;
import zaltevo.v0912api02.shared.BackgroundTaskComplete;
import zaltevo.v0912api02.shared.BusyWindow;
import zaltevo.v0912api02.shared.MessageBox;
import zaltevo.v0912api02.shared.TextAreaNoFocus;
import zaltevo.v0912api02.symbol.RepositoryFullPolicy;
import zaltevo.v0912api02.symbol.RepositoryUtilization;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.help.CSH;
import javax.help.HelpBroker;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

public class RepositoryVolumeProperties extends VolumeProperties
implements ActionListener, BackgroundTaskComplete
{

	/**
	 * Minimum dialog height, used by buildDialog when the progress panel is visible.
	 */
	private static final int INIT_HEIGHT = 610;
	/**
	 * Also used as the top spacer and strut height in the base panel and as the vertical gap in
	 * the button panel.
	 */
	private static final int MARGIN_RIGHT_LEFT = 15;
	private static final int PROPERTIES_TOP_MARGIN = 15;
	private static final int PROPERTIES_BOTTOM_MARGIN = 30;

	/**
	 * Reset at the start of each modifyVolumes and set true only after setSnapshotParams returns,
	 * so handleException can add extra text for non-management failures.
	 */
	private boolean m_ModifiedAParameter = false;
	private int m_PercentComplete = VolumeProperties.DEFAULT_PROGRESS;
	private BusyWindow m_BusyWindow = null;

	private CapacitySettingsPanel m_CapacitySettingsPanel;

	private HelpBroker m_HelpBroker;
	private JButton	m_OKButton;
	private JButton	m_CancelButton;

	/**
	 * Filled by retrieveRepositoryUtilization for the one-element snapshot array; buildDialog
	 * reads index 0.
	 */
	private RepositoryUtilization[] m_RepositoryUtilList;
	private SnapshotVolumeInfo m_Snapshot;

	private java.awt.Window m_Parent;

	private StorageArrayInfo m_StorageArrayInfo;

	public RepositoryVolumeProperties(java.awt.Window Parent, StorageArrayFacade Array, VolumeInfo Volume, HelpBroker HelpBroker)
	{
		super(Parent, Array, Volume);
		m_Parent = Parent;
		m_HelpBroker = HelpBroker;
		m_StorageArrayInfo = Array.getStorageArrayInfo();
		// May be null when no snapshot matches the volume; setVisible checks this before any
		// background work starts.
		m_Snapshot = m_StorageArrayInfo.getSnapshotVolumeInfoFor(m_Volume.getVolumeRef());
	}

	public void setVisible(boolean trueFalse)
	{
		if (trueFalse)
		{
			if (null == m_Snapshot)
			{
				// Without a snapshot there is nothing to edit, so the error is reported and the
				// dialog closes instead of opening.
				MessageBox messageBox = new MessageBox(m_Parent,
					Resource.getString("MISSING_ERROR"),
					Resource.getString("SNAPSHOT_FIND_ERROR"),
					18,
					4,
					10);
				messageBox.setVisible(true);

				// We're done here, so put up an WindowClosing event so
				// we get freed from memory.
				dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
			}
			else
			{
				m_BusyWindow = new BusyWindow(m_Parent);
				m_BusyWindow.setVisible(true);
				m_BusyWindow.toFront();

				// The dialog is passed as the task's completion target (it implements
				// BackgroundTaskComplete) and stays hidden while utilization is fetched.
				BackgroundTask repositoryUtilizationTask = new BackgroundTask(this)
				{
					public void performOp() throws ManagementOperationFailedException
					{
						retrieveRepositoryUtilization();
					}
				};

				repositoryUtilizationTask.start();
			}
		}
		else
		{
			super.setVisible(false);
		}
	}

	/**
	 * Serves both phases. While the dialog is still hidden, it builds, wires and shows it. Once
	 * the dialog is visible, whether this is reached after the OK task or straight from Cancel, it
	 * closes the dialog.
	 */
	public void done()
	{
		closeBusyWindow();

		if (!isVisible())
		{
			buildDialog();
			// The storage array listener and the close handler are added only here, so they are
			// registered once, on the build that shows the dialog.
			m_Array.addStorageArrayListener(this);
			addWindowListener(new WindowCloseListener(this));

			if (null != m_HelpBroker)
			{
				m_HelpBroker.enableHelpKey(getRootPane(), "rep_vol_properties", null);
				m_HelpBroker.enableHelpOnButton(m_HelpButton, "rep_vol_properties", null);
			}
			// The help ID is set on the button even with no broker, but the help key and help
			// button are activated only when a broker was supplied.
			CSH.setHelpIDString(m_HelpButton, "rep_vol_properties");

			super.setInitialFocusTo(m_OKButton); // do this just before we show the dialog
			super.setVisible(true);
		}
		else
		{
			// We're done here, so put up an WindowClosing event so
			// we get freed from memory.
			dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
		}
	}

	/**
	 * Management failures get the array-specific dialog. Any other exception shows its toString
	 * text, with extra text appended when a parameter had already been sent to the array.
	 */
	public void handleException(Exception e)
	{
		String errorMessage = e.toString();

		closeBusyWindow();

		if (e instanceof ManagementOperationFailedException)
		{
			ExceptionHandler.showDialog(this, (ManagementOperationFailedException) e, m_Array);
		}
		else
		{
			if (m_ModifiedAParameter)
			{
				errorMessage += Resource.getString("VOLUME_MB_ERROR_TEXT");
			}

			ExceptionHandler.showDialog(
			this,
			e,
			errorMessage,
			Resource.getString("OPERATION_MODIFY_VOLUME_PARAMETERS"),
			m_Array);
		}
	}

	public void actionPerformed(ActionEvent e)
	{
		// Only OK and Cancel register this listener, so any other source is treated as Cancel.
		if (e.getSource() == m_OKButton)
		{
			m_BusyWindow = new BusyWindow(this);

			m_BusyWindow.setVisible(true);
			m_BusyWindow.toFront();

			BackgroundTask modifyParametersTask = new BackgroundTask(this)
			{
				public void performOp() throws ManagementOperationFailedException
				{
					modifyVolumes();
				}
			};

			modifyParametersTask.start();
		}
		else // user clicked Cancel
		{
			done();
		}
	}

	/**
	 * Must run after retrieveRepositoryUtilization has filled m_RepositoryUtilList with at least
	 * one entry, since the capacity panel reads index 0.
	 */
	protected void buildDialog()
	{
		int maxWidth = 0;
		int maxHeight = 0;
		int totalWidth = 0;
		int totalHeight = 0;

		setTitle(Resource.getString("REPOSITORY_VOLUME_TITLE"));

		Container container = getContentPane();
		container.setLayout(new BorderLayout());

		GridBagConstraints gbc = null;
		GridBagLayout gbl = null;

		JPanel mainPanel = new JPanel();
		mainPanel.setLayout(new GridBagLayout());
		gbl = (GridBagLayout) mainPanel.getLayout();
		gbc = new GridBagConstraints();
		gbc.gridx = GridBagConstraints.RELATIVE;
		gbc.weightx = 1.0;
		gbc.weighty = 1.0;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.insets = new Insets(PROPERTIES_TOP_MARGIN, MARGIN_RIGHT_LEFT, PROPERTIES_TOP_MARGIN, MARGIN_RIGHT_LEFT);
		// The tabbed pane fills the whole row with margins on all sides; tabs are added to it
		// after it is placed.
		gbl.setConstraints(getTabbedPane(), gbc);
		mainPanel.add(getTabbedPane());

		// Add base panel
		JPanel basePanel = buildBasePanel();
		getTabbedPane().addTab(Resource.getString("VOLUME_PROP_BASE_TITLE"), basePanel);

		m_CapacitySettingsPanel = new CapacitySettingsPanel(
		m_Volume.getCapacity(),
		m_RepositoryUtilList[0].getRepositoryUsage(),
		m_Snapshot.getFullWarnThreshold(),
		m_Snapshot.getRepFullPolicy());

		// add capacity panel.
		getTabbedPane().addTab(Resource.getString("CAPACITY_CAPACITY"), m_CapacitySettingsPanel);

		container.add("North", mainPanel);

		JPanel buttonPanel = buildButtonPanel();
		container.add("South", buttonPanel);

		// The largest preferred width and height across all tabs decide the dialog size.
		for (int ii = 0, count = getTabbedPane().getTabCount(); ii < count; ++ii)
		{
			java.awt.Component component;
			component = getTabbedPane().getComponentAt(ii);

			maxWidth = Math.max(component.getPreferredSize().width, maxWidth);
			maxHeight = Math.max(component.getPreferredSize().height, maxHeight);
		}

		totalWidth = getPreferredSize().width;

		// While the progress panel shows, height is at least INIT_HEIGHT and the tab height comes
		// from the base properties panel alone.
		if ((m_ProgressPanel != null) && m_ProgressPanel.isVisible())
		{
			totalHeight = Math.max(getPreferredSize().height, INIT_HEIGHT);
			maxHeight = m_BaseProperties.getPreferredSize().height;
		}
		else
		{
			totalHeight = getPreferredSize().height;
		}

		// For example, a tallest tab of 400 needs 400 + 15 + 30 = 445; with a preferred height of
		// 500, the larger 500 is kept. Width follows the same rule, so a tab 350 wide needs 350 +
		// 15 + 15 = 380 against the preferred width.
		totalHeight = Math.max(maxHeight
				+ PROPERTIES_TOP_MARGIN
				+ PROPERTIES_BOTTOM_MARGIN, totalHeight);

		// The dialog sizes itself to the largest tab panel
		setSize(
		Math.max(maxWidth
				+ MARGIN_RIGHT_LEFT
				+ MARGIN_RIGHT_LEFT, totalWidth),
		totalHeight);
		return;
	}

	final void modifyVolumes() throws ManagementOperationFailedException
	{
		// Only the threshold and full policy come from the panel; extent start, extent size and
		// rollback priority are resent unchanged from the current snapshot.
		RepositoryFullPolicy fullPolicy = m_Snapshot.getRepFullPolicy();

		m_ModifiedAParameter = false;

		// Policies are compared by getValue rather than as objects. When both values are
		// unchanged, no call reaches the array and m_ModifiedAParameter stays false.
		if (m_Snapshot.getFullWarnThreshold() != m_CapacitySettingsPanel.getRepositoryPercentFull()
			|| fullPolicy.getValue() != m_CapacitySettingsPanel.getRepositoryFullPolicy().getValue())
		{
			m_Array.setSnapshotParams(m_Snapshot,
			m_CapacitySettingsPanel.getRepositoryPercentFull(),
			m_Snapshot.getExtentStart(),
			m_Snapshot.getExtentSize(),
			m_CapacitySettingsPanel.getRepositoryFullPolicy(),
							m_Snapshot.getRollbackPriority());
			m_ModifiedAParameter = true;
		}
	}

	/**
	 * Closing through a posted event lets the busy window's own close handling run; the null check
	 * covers paths where no busy window was created.
	 */
	private void closeBusyWindow()
	{
		if (m_BusyWindow != null)
		{
			m_BusyWindow.dispatchEvent(new WindowEvent(m_BusyWindow, WindowEvent.WINDOW_CLOSING));
		}
	}

	final void retrieveRepositoryUtilization() throws ManagementOperationFailedException
	{
		// The utilization query takes an array, so the single snapshot is wrapped in a one-element
		// array.
		SnapshotVolumeInfo[] repList = new SnapshotVolumeInfo[1];
		repList[0] = m_Snapshot;
		m_RepositoryUtilList = m_Array.getRepositoryUtilization(repList).getUtilization();
	}

	protected JPanel buildBasePanel()
	{
		int y = 0;
		String message;
		Vector volumeProperties;
		GridBagLayout gbl;
		GridBagConstraints gbc;
		// A single reused slot for addJLabel's format arguments; each use overwrites it before the
		// call.
		Object[] arguments = new Object[1];

		JPanel basePanel = new JPanel();

		basePanel.setLayout(new BoxLayout(basePanel, BoxLayout.Y_AXIS));

		// add some spacing at the top of the base panel
		basePanel.add(Box.createVerticalStrut(MARGIN_RIGHT_LEFT));

		m_BaseProperties = new JPanel();
		gbl = new GridBagLayout();
		m_BaseProperties.setLayout(gbl);

		// Fill in the base properties
		arguments[0] = m_Volume.getUserAssignedLabel();
		addJLabel(m_BaseProperties, "VOLUME_BASE_VOLUME_NAME", arguments);

		// Property lines from Profile are already text, so they are added with null arguments.
		volumeProperties = Profile.getVolumeBasePropertiesFor(m_Volume, m_StorageArrayInfo);

		for (int ii = 0, count = volumeProperties.size(); ii < count; ++ii)
		{
			message = volumeProperties.elementAt(ii).toString();
			addJLabel(m_BaseProperties, message, null);
		}

		volumeProperties = Profile.getAdditionalVolumePropertiesFor(m_Volume, m_StorageArrayInfo);
		for (int ii = 0, count = volumeProperties.size(); ii < count; ++ii)
		{
			message = volumeProperties.elementAt(ii).toString();
			addJLabel(m_BaseProperties, message, null);
		}

		Object baseVolume = m_Snapshot.getBaseVolumeInfo();
		// instanceof is false for null, so a missing base volume also falls through to the unknown
		// text.
		if (baseVolume instanceof VolumeInfo)
		{
			arguments[0] = ((VolumeInfo)baseVolume).getUserAssignedLabel();
		}
		else if (baseVolume instanceof GhostVolumeInfo)
		{
			arguments[0] = SamResource.getGlobalString("GHOST_VOLUME");
		}
		else
		{
			arguments[0] = Resource.getString("UNKNOWN");
		}
		addJLabel(m_BaseProperties, "REPOSITORY_VOLUME_BASE_VOLUME", arguments);

		arguments[0] = m_Snapshot.getUserAssignedLabel();
		addJLabel(m_BaseProperties, "REPOSITORY_VOLUME_SNAPSHOT_VOLUME", arguments);

		// The progress panel is built and placed but left hidden, and buildDialog sizes the dialog
		// differently when it is visible.
		m_ProgressPanel = new JPanel();
		m_ProgressPanel.setLayout(new BorderLayout());

		m_ProgressBar = new JProgressBar();
		m_ProgressBar.setMinimum(0);
		m_ProgressBar.setMaximum(100);
		m_ProgressPanel.add("North", m_ProgressBar);

		Container centerPanel = new Box(BoxLayout.Y_AXIS);
		centerPanel.add(Box.createVerticalStrut(MARGIN_RIGHT_LEFT));
		m_ProgressPanel.add("Center", centerPanel);

		// Build the note
		java.awt.Component noteTextArea = new TextAreaNoFocus(
		m_ProgressPanel.getBackground(),
		Resource.getString("VOLUME_PROP_PROGRESS_NOTE"));

		noteTextArea.setSize(getPreferredSize());
		m_ProgressPanel.add("South", noteTextArea);

		// Set Constraints
		gbc = new GridBagConstraints();
		gbc.gridx = GridBagConstraints.RELATIVE;
		gbc.weightx = 1.0;
		gbc.weighty = 0.0;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.insets = m_Insets;
		gbl.setConstraints(m_ProgressPanel, gbc);

		m_BaseProperties.add(m_ProgressPanel);
		m_ProgressPanel.setVisible(false);

		// Runs only once both m_ProgressBar and m_ProgressPanel have been created.
		updateProgressBar();

		basePanel.add(m_BaseProperties);
		return basePanel;
	}

	protected JPanel buildButtonPanel()
	{
		JPanel buttonPanel = new JPanel();
		buttonPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 20, MARGIN_RIGHT_LEFT));

		m_OKButton = new JButton(Resource.getString("OK"));
		m_OKButton.addActionListener(this);
		buttonPanel.add(m_OKButton);

		m_CancelButton = new JButton(Resource.getString("CANCEL"));
		m_CancelButton.addActionListener(this);
		buttonPanel.add(m_CancelButton);

		// The Help button gets no action listener here; done() attaches help through the broker
		// and the help ID.
		m_HelpButton = new JButton(Resource.getString("HELP"));
		m_HelpButton.setMnemonic(Resource.getChar("HELP_MNEMONIC"));
		buttonPanel.add(m_HelpButton);

		return(buttonPanel);
	}
}
