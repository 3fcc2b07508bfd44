/*
 * Shows a tabbed properties dialog for a mirrored volume: a base tab, a mirror tab that is filled
 * in only when first viewed, and a copy tab when the volume has copies and is not a remote
 * placeholder. Selecting the mirror tab for the first time starts MirrorReportGenerator, which
 * reads the unsynchronized percentage in the background and then rebuilds the tab through
 * createMirrorPropertiesPanel. updateProgressBar decides whether a synchronization is running and,
 * if so, starts a ProgressChecker, while checkProgressForVolume writes progress into shared fields
 * and posts the label, bar and border updates to the event dispatch thread.
 * m_IsMirrorTabInitialized, m_SynchronizationInProgress and m_PercentageUnsynchronized are the
 * state these paths share.
 */
package zaltevo.v0914api00.sam.configuration;

import zaltevo.v0914api00.sam.jal.ManagementOperationFailedException;
import zaltevo.v0914api00.sam.jal.MirrorProxyVolumeInfo;
import zaltevo.v0914api00.sam.jal.RemoteVolumeInfo;
import zaltevo.v0914api00.sam.jal.StorageArrayFacade;
import zaltevo.v0914api00.sam.jal.StorageArrayInfo;
import zaltevo.v0914api00.sam.jal.VolumeCopyInfo;
import zaltevo.v0914api00.sam.jal.VolumeInfo;
import zaltevo.v0914api00.sam.profile.MirrorProfile;
import zaltevo.v0914api00.sam.util.BackgroundTaskAdapter;
import zaltevo.v0914api00.shared.HTMLDocumentWrapper;
import zaltevo.v0914api00.shared.TextAreaNoFocus;
import zaltevo.v0914api00.symbol.MirrorProxyVolume;
import zaltevo.v0914api00.symbol.VolumeActionProgress;
import zaltevo.v0914api00.symbol.VolumeRef;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.text.MessageFormat;

import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class MirrorVolumeProperties extends VolumeProperties
{
	private static final String BASE_TAB_TITLE = Resource.getString("VOLUME_PROP_BASE_TITLE");
	private static final int BASE_TAB_INDEX = 0;

	private static final String MIRROR_TAB_TITLE = Resource.getString("MIRROR_VOLUME_PROPERTIES_TAB_TITLE");
	private static final int MIRROR_TAB_INDEX = 1;

	private static final String COPY_TAB_TITLE = Resource.getString("VOL_COPY_COPYING");
	private static final int COPY_TAB_INDEX = 2;
	/**
	 * Passed as the tip for every inserted tab, so each tab gets an empty tooltip string.
	 */
	private static final String EMPTY_TOOLTIP = new String();

	/**
	 * True when the dialog describes the far side of a mirror; it selects the remote role string,
	 * the local detail report and the HTML base tab, keeps out the copy tab, and stops mirror
	 * progress polling.
	 */
	private boolean m_IsRemoteVolumePlaceholder = false;
	private HelpBroker m_HelpBroker;
	private MirrorProxyVolumeInfo m_MirrorVolumeInfo;
	private Window m_Parent;
	private RemoteVolumeInfo m_RemoteVolumeInfo;
	private StorageArrayFacade m_Facade;
	/**
	 * Starts empty as the mirror tab's content; each rebuild of the tab inserts a newly built
	 * panel in its place.
	 */
	private JPanel m_MirrorPropertiesPanel = new JPanel();

	private JPanel m_SynchronizationProgressPanel;
	private JProgressBar m_SynchronizationProgressBar;
	private JLabel m_ProgressLabel;

	/**
	 * checkProgressForVolume sets this to 100 when the sync is finished or reported negative, and
	 * otherwise raises it to at least MIN_PERCENT_COMPLETE, so a running sync shows a sliver of
	 * bar.
	 */
	private int m_SynchronizationPercentComplete = DEFAULT_PROGRESS;
	private static final int MIN_PERCENT_COMPLETE = 3;
	/**
	 * Split by MINUTES_PER_HOUR into a quotient and a remainder for display; a value of 0 or below
	 * is shown as unknown.
	 */
	private int m_TimeToCompletion;
	private static final int MINUTES_PER_HOUR = 60;
	private String m_TimeToCompletionText;
	private VolumeActionProgress m_SynchronizationProgress;
	private String m_SynchronizationProgressText;
	/**
	 * Set by updateProgressBar in the in-progress action case and overwritten by
	 * checkProgressForVolume with whether polling should go on; while false,
	 * checkProgressForVolume only delegates to the base class.
	 */
	private boolean m_SynchronizationInProgress = false;

	/**
	 * Computed by MirrorReportGenerator as 100 minus the reported percent complete; only values
	 * strictly between 0 and 100 are passed on to the status report.
	 */
	private int m_PercentageUnsynchronized;

	private StorageArrayInfo m_StorageArrayInfo;

	/**
	 * Guards the tab listener so the background report runs once per view cycle; updateProgressBar
	 * clears it after synchronization ends so the next selection of the tab reloads the report.
	 */
	private boolean m_IsMirrorTabInitialized = false;

	private MirrorVolumeProperties.MirrorTabChangeListener m_MirrorTabChangeListener = new MirrorVolumeProperties.MirrorTabChangeListener();

	private class MirrorTabChangeListener implements ChangeListener
	{
		// This method is called whenever a tab is changed.
		// When the user views the Mirror tab, we need to retrieve the correct
		// percent synchronized to display in the Synchronized To: field.
		public void stateChanged(ChangeEvent e)
		{
			JTabbedPane source = (JTabbedPane) e.getSource();
			if (source.getSelectedIndex() == MIRROR_TAB_INDEX)
			{
				// Setting the flag before starting the task keeps repeated tab switches from
				// starting a second generator while the first is still running.
				if ( ! m_IsMirrorTabInitialized ) {
					m_IsMirrorTabInitialized = true;
					// The dialog serves both as the owner whose fields the task fills and as the
					// parent window of the task.
					new MirrorReportGenerator(MirrorVolumeProperties.this, MirrorVolumeProperties.this).start();
				}
			}
		}
	}

	/**
	 * Field initializers run after the superclass constructor returns, so this tab pane is in
	 * place before either constructor body calls buildDialog.
	 */
	private JTabbedPane m_TabbedPane = getTabbedPane();
	private boolean m_IsPrimary = false;

/**
 *  Creates a new mirror volume properties dialog.
 *
 * @param  parent    the Window that owns this Dialog.
 * @param  facade    an interface to the array
 * @param  mirror    a reference to the mirror <code>MirrorProxyVolumeInfo</code>
 *      for the properties being displayed.
 * @param  broker    a help broker for user assistance.
 * @param  isRemotePlaceholder    whether the volume is a remote volume placeholder.
 */
	public MirrorVolumeProperties(Window parent, StorageArrayFacade facade,
			MirrorProxyVolumeInfo mirror, HelpBroker broker, boolean isRemotePlaceholder)
	{
		// The base class receives the underlying base volume, which becomes m_Volume and drives
		// the base tab, the progress checks and the copy lookup.
		super(parent, facade, mirror.getBaseVolumeInfo());

		m_Facade = facade;

		m_StorageArrayInfo = m_Facade.getStorageArrayInfo();

		m_Parent = parent;

		m_HelpBroker = broker;

		// The role is read from the array's current volume info rather than from the mirror
		// argument; only this constructor sets m_IsPrimary, which decides whether the sync bar and
		// label are shown.
		if (m_StorageArrayInfo.getVolumeInfoFor(
				m_Volume.getVolumeRef()).getVolumeRole().hasRole(0)) {
			m_IsPrimary = true;
		} else {
			m_IsPrimary = false;
		}

		m_MirrorVolumeInfo = mirror;
		m_IsRemoteVolumePlaceholder = isRemotePlaceholder;

		// Called only after m_MirrorVolumeInfo and the placeholder flag are set, because the base
		// and mirror panels read them.
		buildDialog();

		m_Array.addStorageArrayListener(this);
		if (m_HelpBroker != null) {
			m_HelpBroker.enableHelpKey(getRootPane(), "volume_properties", null);
			m_HelpBroker.enableHelpOnButton(m_HelpButton, "volume_properties", null);
		}
	}

/**
 *  Creates a new remote mirror volume properties dialog.
 *
 * @param  parent    the Window that owns this Dialog.
 * @param  facade    an interface to the array
 * @param  mirror    a reference to the mirror <code>MirrorProxyVolumeInfo</code>
 *      for the properties being displayed.
 * @param  broker    a help broker for user assistance.
 */
	public MirrorVolumeProperties(Window parent, StorageArrayFacade facade,
			MirrorProxyVolumeInfo mirror, HelpBroker broker)
	{
		// Passing null leaves m_Volume null, so buildDialog skips the copy lookup and
		// updateProgressBar skips the mirror action check.
		super(parent, facade, null);

		m_Parent = parent;

		m_HelpBroker = broker;

		m_MirrorVolumeInfo = mirror;
		m_IsRemoteVolumePlaceholder = true;

		buildDialog();

		m_Array.addStorageArrayListener(this);
		if (m_HelpBroker != null) {
			m_HelpBroker.enableHelpKey(getRootPane(), "volume_properties", null);
			m_HelpBroker.enableHelpOnButton(m_HelpButton, "volume_properties", null);
		}
	}

	protected void buildDialog()
	{
		// Without a local volume there are no copies to list, and the empty array keeps the copy
		// tab out.
		VolumeCopyInfo[] copies = (m_Volume != null)
				? m_Array.getStorageArrayInfo().getVolumeCopyInfosFor(m_Volume.getVolumeRef())
				: new VolumeCopyInfo[0];

		setTitle(Resource.getString("MIRROR_VOLUME_PROPERTIES_DIALOG_TITLE"));

		getContentPane().setLayout(new BorderLayout());

		//Add the tabbedPane.
		JPanel contentPanel = new JPanel();
		contentPanel.setLayout(new GridBagLayout());

		GridBagConstraints constraints = new GridBagConstraints();
		constraints.gridx = GridBagConstraints.RELATIVE;
		constraints.weightx = 1;
		constraints.weighty = 1;
		constraints.fill = GridBagConstraints.BOTH;
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		constraints.insets = new Insets(
				MARGIN_RIGHT_LEFT, MARGIN_RIGHT_LEFT,
				MARGIN_RIGHT_LEFT, MARGIN_RIGHT_LEFT);
		((GridBagLayout)contentPanel.getLayout()).setConstraints(m_TabbedPane, constraints);
		contentPanel.add(m_TabbedPane);

		// Tabs go in in index order 0, 1, 2, so each fixed index constant matches its tab's
		// position.
		m_TabbedPane.insertTab( BASE_TAB_TITLE, null, buildBasePanel(), EMPTY_TOOLTIP, BASE_TAB_INDEX);

		// The mirror tab starts as an empty panel; its report is built only when the user first
		// selects it.
		m_TabbedPane.insertTab( MIRROR_TAB_TITLE, null, m_MirrorPropertiesPanel, EMPTY_TOOLTIP, MIRROR_TAB_INDEX);

		//Insert a change listener that will update the percent complete.
		m_TabbedPane.addChangeListener(m_MirrorTabChangeListener);

		//Build the Synchronization Progress Panel.
		m_SynchronizationProgressPanel = buildSynchronizationProgressPanel();
		// The progress panel is not placed in any tab here; createMirrorPropertiesPanel adds it to
		// the mirror tab content when that is built.
		m_SynchronizationProgressPanel.setVisible(true);


		getContentPane().add("Center", contentPanel);


		//Add the button panel.
		JPanel buttonPanel = buildButtonPanel();
		getContentPane().add("South", buttonPanel);

		//Now build the copy panel, if the volume has any associated copies
		//and is not a remote volume placeholder.
		if ((copies.length > 0) && ! m_IsRemoteVolumePlaceholder )
		{
			VolumeCopyPropertiesPanel copyPanel = new VolumeCopyPropertiesPanel(this, m_Array, m_Volume);
			JScrollPane scrollPane = new JScrollPane(copyPanel, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
			scrollPane.setBorder(BorderFactory.createEmptyBorder());
			scrollPane.getVerticalScrollBar().setUnitIncrement(9);

			m_TabbedPane.insertTab( COPY_TAB_TITLE, null, scrollPane, EMPTY_TOOLTIP, COPY_TAB_INDEX);
		}

		// Runs after the progress panel exists, so the in-progress case finds a progress bar and
		// can start polling.
		updateProgressBar();
		//Now that the contentPanel has been fully populated, let's compute the preferred size for the dialog.
		adjustDialogSize();
	}

	protected JPanel buildBasePanel()
	{
		// A remote placeholder has no local volume to describe, so its base tab shows a scrollable
		// HTML report of the remote secondary instead.
		if ( ! m_IsRemoteVolumePlaceholder )
		{
			return super.buildBasePanel();
		}

		JPanel panel = new JPanel();
		panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
		panel.add(Box.createVerticalStrut(PROPERTIES_TOP_MARGIN));

		HTMLDocumentWrapper summaryText = new HTMLDocumentWrapper();
		MirrorProfile mirrorProf = new MirrorProfile(m_Array, m_StorageArrayInfo);

		mirrorProf.addRemoteSecondaryReportFor(summaryText, m_MirrorVolumeInfo);

		m_BaseProperties = new JScrollPane(summaryText.getEditorPane());
		panel.add(m_BaseProperties);
		return panel;
	}

	protected void updateProgressBar()
	{
		boolean inProgress = false;
		Object[] args = new Object[1];
		String progressText = "";

		if ( m_Volume != null ) {

			// Refreshes m_Volume from the array before looking up its mirror proxy, so the action
			// read reflects current state.
			m_Volume = m_Array.getStorageArrayInfo().getVolumeInfoFor(m_Volume.getVolumeRef());

			MirrorProxyVolume mirror;

			mirror = m_Array.getStorageArrayInfo().getMirrorProxyVolumeInfoFor(m_Volume);

			progressText = Resource.getString("MIRROR_VOLUME_SYNCHRONIZATION_PROGRESS_BAR_TITLE");

			switch ( mirror.getAction().getValue() )
			{
				// Synchronization in progress
				case 14:
					inProgress = true;
					m_SynchronizationInProgress = inProgress;

					// When the bar is not built yet, the method returns here without calling the
					// base class update or starting a checker.
					if ( m_SynchronizationProgressBar == null ) {
						return;
					}

					break;
				default:
					inProgress = false;
					break;
			}

			super.updateProgressBar();
		}

		if ( m_IsRemoteVolumePlaceholder )
		{
			return;
		}

		// The first call always passes, since the stored text starts null; after the in-progress
		// branch the stored text equals the title, so later in-progress calls skip, while after
		// the other branch it holds the completion text, so each later call passes again.
		if ( ! progressText.equals( m_SynchronizationProgressText ) )
		{
			m_SynchronizationProgressText = progressText;

			if ( inProgress )
			{

				m_SynchronizationProgressBar.setValue(DEFAULT_PROGRESS);
				args[0] = m_SynchronizationProgressText;
				m_SynchronizationProgressPanel.setBorder(new TitledBorder(
					MessageFormat.format( Resource.getString("VOLUME_PROP_PROGRESS"),
					args)));

				// A new checker is started only on this transition into the in-progress state.
				m_ProgressChecker = new ProgressChecker(this);
				m_ProgressChecker.start();

			}
			else
			{
				m_SynchronizationProgressText = Resource.getString("MIRROR_VOLUME_SYNCHRONIZATION_PROGRESS_COMPLETE_ARG");
				m_TimeToCompletionText = "MIRROR_VOLUME_SYNCHRONIZATION_PROGRESS_COMPLETE_ARG";
				//Reinitialize the Mirror tab but only if we have completed synchronization.
				//Check to see if the tab is being viewed.  If so, just reinitialize it.
				//Otherwise, set it's initialized member to false so that it performs the
				//synchronization check the next time it's viewed.
				if ( m_TabbedPane.getSelectedIndex() == MIRROR_TAB_INDEX )
				{
					// Removing and reinserting at the same index swaps in a freshly built report,
					// and reselecting keeps the user on the mirror tab.
					m_TabbedPane.remove(MIRROR_TAB_INDEX);
					m_TabbedPane.insertTab( MIRROR_TAB_TITLE, null, createMirrorPropertiesPanel(), EMPTY_TOOLTIP, MIRROR_TAB_INDEX);
					m_TabbedPane.setSelectedIndex(MIRROR_TAB_INDEX);
				}
				else
				{
					m_IsMirrorTabInitialized = false;
				}

			}
		}
	}

	/**
	 * Returns whether polling should continue: true only while the mirror sync is still below 100
	 * percent and the query did not throw.
	 */
	protected boolean checkProgressForVolume()
	{
		VolumeRef volume = new VolumeRef();
		Object[] args = new Object[2];

		// The progress query uses the mirror proxy's own reference, not that of the base volume.
		volume.setRefToken(m_MirrorVolumeInfo.getReference().getRawRef());
		boolean moreCheckingNeeded = false;

		if ( ! m_SynchronizationInProgress ) {

			// With no mirror synchronization running, progress reporting falls back entirely to
			// the base volume.
			return super.checkProgressForVolume();

		}

		if ( m_IsRemoteVolumePlaceholder )
		{
			// Clearing the flag sends later calls down the base class path.
			m_SynchronizationInProgress = false;
			return false;
		}

		try
		{
			m_SynchronizationProgress = m_Array.getVolumeActionPercentComplete(volume);
			m_SynchronizationPercentComplete = m_SynchronizationProgress.getPercentComplete();
			m_TimeToCompletion = m_SynchronizationProgress.getTimeToCompletion();
			// Example: a reported -1 or 100 both become 100 with the completed text and stop
			// polling; a reported 1 is raised to 3 and polling continues.
			if ( m_SynchronizationPercentComplete < 0 || m_SynchronizationPercentComplete == 100 )
			{
				m_SynchronizationPercentComplete = 100;
				m_TimeToCompletionText = Resource.getString("SYNC_COMPLETE");
				moreCheckingNeeded = false;
			}
			else
			{
				if ( m_SynchronizationPercentComplete < MIN_PERCENT_COMPLETE )
				{
					m_SynchronizationPercentComplete = MIN_PERCENT_COMPLETE;
				}
				moreCheckingNeeded = true;
			}

			// After the clamping above this holds only in the still-running case, so a finished
			// sync keeps its completed text.
			if ( m_SynchronizationPercentComplete < 100 && m_SynchronizationPercentComplete >= 0 )
			{
				if ( m_TimeToCompletion <= 0 )
				{
					m_TimeToCompletionText = Resource.getString("MIRROR_VOLUME_SYNCHRONIZATION_TIME_TO_COMPLETION_UNKNOWN");
				}
				else
				{
					// Example: a value of 135 splits into 2 and 15, which fill the two
					// placeholders of the formatted text.
					int minutesToCompletion = (m_TimeToCompletion / MINUTES_PER_HOUR);
					int secondsToCompletion = (m_TimeToCompletion % MINUTES_PER_HOUR);

					args[0] = Integer.toString(minutesToCompletion);
					args[1] = Integer.toString(secondsToCompletion);

					m_TimeToCompletionText = MessageFormat.format(Resource.getString("MIRROR_VOLUME_SYNCHRONIZATION_TIME_TO_COMPLETION"),
						args);
				}
			}

			// The runnable reads the fields when it runs, not when it is posted, so it may show
			// values from a later poll.
			SwingUtilities.invokeLater(new Runnable() {
				Object[] args = new Object[1];

				// This is the code that only the event dispatch thread can execute.
				public void run() {
					m_ProgressLabel.setText(m_TimeToCompletionText);

					m_SynchronizationProgressBar.setValue(m_SynchronizationPercentComplete);

					// Only at 100 is the border retitled with the completed form of the progress
					// text.
					if (m_SynchronizationPercentComplete == 100) {

						args[0] = m_SynchronizationProgressText;
						m_SynchronizationProgressPanel.setBorder(new TitledBorder(
							MessageFormat.format( Resource.getString("VOLUME_PROP_COMPLETE"),
							args)));
					}
				}
			});
		}
		catch (Exception ex)
		{
			// Any failure of the query shows the no-progress title built from the base class's
			// progress text, zeroes the bar and stops polling.
			SwingUtilities.invokeLater(new Runnable() {
				// This is the code that only the event dispatch thread can execute.
				public void run() {
					Object[] args = new Object[1];
					args[0] = m_ProgressText;
					m_SynchronizationProgressPanel.setBorder(
						new TitledBorder(
							MessageFormat.format( Resource.getString("VOLUME_PROP_NO_PROGRESS"),
							args)));

					m_SynchronizationProgressBar.setValue(0);
				}
			});
			moreCheckingNeeded = false;
		}

		m_SynchronizationInProgress = moreCheckingNeeded;

		// The base volume's own progress keeps being polled alongside the mirror progress until it
		// reaches 100, but its result does not change the value returned here.
		if ( m_PercentComplete != 100 ) {
			super.checkProgressForVolume();
		}
		return moreCheckingNeeded;
	}

	/**
	 * The bar spans 0 to 100, and the bar and label are visible only for a primary volume, while
	 * the title and the description text are shown in every case.
	 */
	private JPanel buildSynchronizationProgressPanel()
	{
		JPanel panel = new JPanel();
		Box progressBox = Box.createHorizontalBox();

		m_ProgressLabel = new JLabel();

		progressBox.add(m_ProgressLabel);
		progressBox.add(Box.createGlue());

		panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
		panel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), Resource.getString("MIRROR_VOLUME_SYNCHRONIZATION_PROGRESS_BAR_TITLE")));

		//Create the progress bar now.
		m_SynchronizationProgressBar = new JProgressBar();

		m_SynchronizationProgressBar.setMinimum(0);
		m_SynchronizationProgressBar.setMaximum(100);

		m_ProgressLabel.setText(Resource.getString("NO_SYNC_IN_PROGRESS"));

		if ( m_IsPrimary ) {
			m_SynchronizationProgressBar.setVisible(true);
			m_ProgressLabel.setVisible(true);
		} else {
			m_SynchronizationProgressBar.setVisible(false);
			m_ProgressLabel.setVisible(false);
		}

		panel.add(m_SynchronizationProgressBar);
		panel.add(progressBox);

		panel.add( Box.createVerticalStrut(PROPERTIES_PROGRESS_BAR_SPACER) );

		Component descText = new TextAreaNoFocus(panel.getBackground(), Resource.getString("MIRROR_VOLUME_SYNCHRONIZATION_PROGRESS_BAR_DESCRIPTION"));
		descText.setSize(getPreferredSize());

		panel.add(descText);

		return  panel;
	}

	/**
	 * Each call builds a new report from the current field values, so the partial figure appears
	 * only once MirrorReportGenerator has set m_PercentageUnsynchronized.
	 */
	private JPanel createMirrorPropertiesPanel()

	{
		HTMLDocumentWrapper summaryText = new HTMLDocumentWrapper();
		MirrorProfile mirrorProf = new MirrorProfile(m_Array, m_StorageArrayInfo);
		Object[] args = new Object[1];

		JPanel panel = new JPanel();

		m_RemoteVolumeInfo = m_MirrorVolumeInfo.getRemoteVolumeInfo();

		panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
		panel.add(Box.createVerticalStrut(PROPERTIES_TOP_MARGIN));
		// The role shown is that of the side this dialog describes: remote for a placeholder,
		// local otherwise.
		if ( m_IsRemoteVolumePlaceholder )
		{
			args[0] = m_MirrorVolumeInfo.getRemoteRoleString();
		}
		else
		{
			args[0] = m_MirrorVolumeInfo.getLocalRoleString();
		}

		summaryText.addTextLine(MessageFormat.format(Resource.getString("MIRROR_VOLUME_ROLE"),
						args));
		summaryText.addNewLine();

		// Example: a reported 40 percent complete gives 60 unsynchronized, which is added to the
		// report; 0 or 100 use the report without the figure.
		if ( (m_PercentageUnsynchronized > 0) && (m_PercentageUnsynchronized < 100) ) {
			// Include the unsynchronized percentage while partially synchronized
			mirrorProf.addMirrorStatusReportFor(summaryText, m_MirrorVolumeInfo, m_IsRemoteVolumePlaceholder, m_PercentageUnsynchronized);
		} else {
			mirrorProf.addMirrorStatusReportFor(summaryText, m_MirrorVolumeInfo, m_IsRemoteVolumePlaceholder);
		}

		summaryText.addNewLine();
		//Now add the mirror volume specific information
		if ( m_IsRemoteVolumePlaceholder ) {
			mirrorProf.addLocalDetailReportFor(summaryText, m_MirrorVolumeInfo);
		} else {
			mirrorProf.addRemoteDetailReportFor(summaryText, m_MirrorVolumeInfo);
		}

		panel.add(new JScrollPane(summaryText.getEditorPane()));

		// A Swing component has a single parent, so adding the shared progress panel moves it out
		// of any earlier mirror tab panel.
		if ( m_SynchronizationProgressPanel != null ) {
			panel.add(m_SynchronizationProgressPanel);
		}

		return panel;

	}

	/**
	 * MirrorReportGenerator fetches the synchronization state in the background
	 * and then rebuilds the mirror tab.
	 */
	private static class MirrorReportGenerator extends BackgroundTaskAdapter {

		private final MirrorVolumeProperties owner;

		private MirrorReportGenerator(MirrorVolumeProperties owner_, Window parent) {
			super(parent, owner_.m_Facade);
			owner = owner_;
		}

		/**
		 * Example: a reported 40 percent complete stores 60; a reported -1 gives 101, which is
		 * reset to 0; any other mirror status stores 0.
		 */
		public void performOp() throws ManagementOperationFailedException {

			VolumeRef volume = new VolumeRef();

			// Only query the progress while the local mirror is unsynchronized
			if (owner.m_MirrorVolumeInfo.getLocalMirrorStatus().getValue() == 1) {

				volume.setRefToken(owner.m_MirrorVolumeInfo.getReference().getRawRef());

				owner.m_PercentageUnsynchronized = (100 - owner.m_Array.getVolumeActionPercentComplete(volume).getPercentComplete());

				if (owner.m_PercentageUnsynchronized > 100 ) {
					owner.m_PercentageUnsynchronized = 0;
				}
			}
			else
			{
				owner.m_PercentageUnsynchronized = 0;

			}
		}

		public void passwordCancel() {
		}

		/**
		 * Rebuilds the mirror tab from the value set in performOp and selects it again, since
		 * removing the selected tab moves the selection.
		 */
		public void success() {
			owner.m_TabbedPane.remove(MIRROR_TAB_INDEX);
			owner.m_TabbedPane.insertTab( MIRROR_TAB_TITLE, null, owner.createMirrorPropertiesPanel(), EMPTY_TOOLTIP, MIRROR_TAB_INDEX);
			owner.m_TabbedPane.setSelectedIndex(MIRROR_TAB_INDEX);
		}

		public void handleException(Exception ex) {

			// A failed query falls back to 0, so the rebuilt tab shows the status report without a
			// partial figure.
			owner.m_PercentageUnsynchronized = 0;
			owner.m_TabbedPane.remove(MIRROR_TAB_INDEX);
			owner.m_TabbedPane.insertTab( MIRROR_TAB_TITLE, null, owner.createMirrorPropertiesPanel(), EMPTY_TOOLTIP, MIRROR_TAB_INDEX);
			owner.m_TabbedPane.setSelectedIndex(MIRROR_TAB_INDEX);
		}

	}

}
