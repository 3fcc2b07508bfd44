/*
 * Shows a tabbed properties dialog for one side of a mirrored volume pair: a base tab, a mirror
 * tab that is filled in lazily, and a volume-copy tab when copies exist and the volume is local.
 * Construction sets the fields and then calls buildDialog, which inserts the tabs, builds the
 * synchronization progress panel and calls updateProgressBar. Selecting the mirror tab for the
 * first time starts MirrorReportGenerator, whose background step computes
 * m_PercentageUnsynchronized; on success or failure it rebuilds tab 1 through
 * createMirrorPropertiesPanel. When the mirror action is the synchronization case,
 * updateProgressBar starts a ProgressChecker. checkProgressForVolume polls percent complete and
 * time to completion and posts label and bar changes to the Swing event thread through
 * invokeLater, so several fields are written on one thread and read on another.
 */
package zaltevo.v1015api00.sam.configuration;

import zaltevo.v1015api00.sam.jal.ManagementOperationFailedException;
import zaltevo.v1015api00.sam.jal.MirrorProxyVolumeInfo;
import zaltevo.v1015api00.sam.jal.RemoteVolumeInfo;
import zaltevo.v1015api00.sam.jal.StorageArrayFacade;
import zaltevo.v1015api00.sam.jal.StorageArrayInfo;
import zaltevo.v1015api00.sam.jal.VolumeCopyInfo;
import zaltevo.v1015api00.sam.jal.VolumeInfo;
import zaltevo.v1015api00.sam.profile.MirrorProfile;
import zaltevo.v1015api00.sam.util.BackgroundTaskAdapter;
import zaltevo.v1015api00.shared.HTMLDocumentWrapper;
import zaltevo.v1015api00.shared.TextAreaNoFocus;
import zaltevo.v1015api00.symbol.VolumeActionProgress;
import zaltevo.v1015api00.symbol.VolumeRef;

import java.awt.BorderLayout;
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

/**
 * Provides a dialog that describes the Volumes that comprise a Mirror.
 */
public class MirrorVolumeProperties extends VolumeProperties {
    /**
     * Titles and indexes fix the tab order as base at 0, mirror at 1 and copy at 2; the copy index
     * is only valid because buildDialog inserts the first two tabs before it.
     */
    private final static String   BASE_TAB_TITLE = Resource.getString("VOLUME_PROP_BASE_TITLE");
    private final static int      BASE_TAB_INDEX = 0;
    private final static String   MIRROR_TAB_TITLE = Resource.getString("MIRROR_VOLUME_PROPERTIES_TAB_TITLE");
    private final static int      MIRROR_TAB_INDEX = 1;
    private final static String   COPY_TAB_TITLE = Resource.getString("VOL_COPY_COPYING");
    private final static int      COPY_TAB_INDEX = 2;
    private final static String   EMPTY_TOOLTIP = new String(); // no tooltips
    private final static int      MIN_PERCENT_COMPLETE = 3; // the smallest value for percent complete in the mirror sync statistics
    /**
     * m_TimeToCompletion is divided by this to split it into hours and minutes, so 135 becomes 2
     * hours and 15 minutes.
     */
    private final static int      MINUTES_PER_HOUR = 60;

    /**
     * When true, the base tab shows a remote-secondary report, the mirror tab uses the remote role
     * string and the local detail report, the copy tab is never added, and the superclass progress
     * check is skipped after polling.
     */
    private boolean               m_IsRemoteVolumePlaceholder = false;
    private HelpBroker            m_HelpBroker;
    private MirrorProxyVolumeInfo m_MirrorVolumeInfo;
    private Window                m_Parent;
    private RemoteVolumeInfo      m_RemoteVolumeInfo;
    private StorageArrayFacade    m_Facade;

    private JPanel                  m_SynchronizationProgressPanel;
    private JPanel                  m_MirrorPropertiesPanel = new JPanel();
    private JProgressBar            m_SynchronizationProgressBar;
    private JLabel                  m_ProgressLabel;
    /**
     * Written by the polling code and read inside invokeLater runnables; while synchronization is
     * active it is clamped to between MIN_PERCENT_COMPLETE and 99, and it is set to 100 once done.
     */
    private int                     m_SynchronizationPercentComplete = DEFAULT_PROGRESS;
    private int                     m_TimeToCompletion;
    private String                  m_TimeToCompletionText;
    private VolumeActionProgress    m_SynchronizationProgress;
    private String                  m_SynchronizationProgressText;
    /**
     * Set by updateProgressBar in the synchronization case and replaced by the active result of
     * each poll; while it is false, checkProgressForVolume only delegates to the superclass.
     */
    private boolean                 m_SynchronizationInProgress = false;
    /**
     * Filled by MirrorReportGenerator before createMirrorPropertiesPanel reads it; 0 is used when
     * there is no activity, the query fails, or the computed value exceeds 100.
     */
    private int                     m_PercentageUnsynchronized;

    private StorageArrayInfo        m_StorageArrayInfo;
    /**
     * The tab listener starts a report only while this is false; updateProgressBar clears it when
     * synchronization ends while another tab is showing, so the next visit to the mirror tab
     * rebuilds the report.
     */
    private boolean                 m_IsMirrorTabInitialized = false;
    private MirrorTabChangeListener m_MirrorTabChangeListener = new MirrorTabChangeListener();
    /**
     * Fetched from the superclass during field initialization, which runs before the constructor
     * body, so buildDialog can insert tabs into it.
     */
    private JTabbedPane             m_TabbedPane = getTabbedPane();
    /**
     * Controls whether the progress bar and its label are visible; it stays false in the
     * placeholder constructor.
     */
    private boolean                 m_IsPrimary = false;

    /**
     * Constructor   Requires references to parent Frame, HelpBroker
     * and StorageArray so we can 1) position dialog relative to Frame
     * and 2) register with StorageArray to get notified if Volume
     * changes or goes away.
     */
    public MirrorVolumeProperties(
        Window                m_Parent,
        StorageArrayFacade    facade,
        MirrorProxyVolumeInfo mirrorVolumeInfo,
        HelpBroker            helpBroker,
        boolean               isRemoteVolumePlaceholder
    ) {
        // The superclass receives the mirror's base volume, and the role lookup below reads
        // m_Volume, so this constructor needs a local base volume.
        super(m_Parent, facade, ((VolumeInfo) mirrorVolumeInfo.getBaseVolumeInfo()));
        m_Facade                    = facade;
        m_StorageArrayInfo          = m_Facade.getStorageArrayInfo();
        this.m_Parent               = m_Parent;
        m_HelpBroker                = helpBroker;
        
        // role 0 marks the primary side of the mirror
        if (m_StorageArrayInfo.getVolumeInfoFor(m_Volume.getVolumeRef()).getVolumeRole().hasRole(0)) {
            m_IsPrimary = true;
        }
        else {
            m_IsPrimary = false;
        }   
        // These two fields must be set before buildDialog, because buildBasePanel and
        // createMirrorPropertiesPanel both read them.
        m_MirrorVolumeInfo          = mirrorVolumeInfo;
        m_IsRemoteVolumePlaceholder = isRemoteVolumePlaceholder;

        buildDialog();
        // Registration follows the build, so the listener is added only once the tabs and progress
        // components exist.
        m_Array.addStorageArrayListener(this);

        // Help is optional; with a null broker the dialog has no help key or help-button binding.
        if ( m_HelpBroker != null ) {
            m_HelpBroker.enableHelpKey(getRootPane(), "volume_properties", null);
            m_HelpBroker.enableHelpOnButton(m_HelpButton, "volume_properties", null);
        }
    }

    /**
     * Constructor   Requires references to parent Frame, HelpBroker
     * and StorageArray so we can 1) position dialog relative to Frame
     * and 2) register with StorageArray to get notified if Volume
     * changes or goes away.
     */
    public MirrorVolumeProperties(
        Window                m_Parent,
        StorageArrayFacade    facade,
        MirrorProxyVolumeInfo mirrorVolumeInfo,
        HelpBroker            helpBroker
    ) {
        // Because no volume is passed, the copy-info lookup in buildDialog yields an empty array,
        // the volume branch of updateProgressBar is skipped, and m_IsPrimary stays false, which
        // hides the progress bar.
        super(m_Parent, facade, null);
        m_Facade                    = facade;
        m_StorageArrayInfo          = m_Facade.getStorageArrayInfo();
        this.m_Parent               = m_Parent;
        m_HelpBroker                = helpBroker;
        m_MirrorVolumeInfo          = mirrorVolumeInfo;
        // This constructor always describes the remote side of the pair.
        m_IsRemoteVolumePlaceholder = true;

        buildDialog();
        m_Array.addStorageArrayListener(this);
        if ( m_HelpBroker != null ) {
            m_HelpBroker.enableHelpKey(getRootPane(), "volume_properties", null);
            m_HelpBroker.enableHelpOnButton(m_HelpButton, "volume_properties", null);
        }
    }

    protected void buildDialog() {

	// Without a local volume an empty array stands in for the copies, so the copy tab is never
	// inserted.
	VolumeCopyInfo[] volcopyinfo = (m_Volume == null) ? new VolumeCopyInfo[0] : m_Array.getStorageArrayInfo().getVolumeCopyInfosFor(m_Volume.getVolumeRef());

        setTitle(Resource.getString("MIRROR_VOLUME_PROPERTIES_DIALOG_TITLE"));

        /* content pane consists of tabbed pane of base and
           mirror property panels, plus button panel */

        getContentPane().setLayout(new BorderLayout());
        JPanel  panel = new JPanel();
        GridBagConstraints constraints;
        panel.setLayout(new GridBagLayout());
        constraints = new GridBagConstraints();
        constraints.gridx = GridBagConstraints.RELATIVE;
        constraints.weightx = 1.0;
        constraints.weighty = 1.0;
        constraints.fill = GridBagConstraints.BOTH;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        // One cell with full weights and BOTH fill lets the tabbed pane take all of the panel's
        // space inside an equal margin.
        constraints.insets = new Insets(MARGIN_RIGHT_LEFT, MARGIN_RIGHT_LEFT, MARGIN_RIGHT_LEFT, MARGIN_RIGHT_LEFT);
        ((GridBagLayout)panel.getLayout()).setConstraints(m_TabbedPane, constraints);
        panel.add(m_TabbedPane);
        m_TabbedPane.insertTab(BASE_TAB_TITLE, null, this.buildBasePanel(), EMPTY_TOOLTIP, BASE_TAB_INDEX);
        // The mirror tab starts as an empty panel; its content is produced when the tab is first
        // selected.
        m_TabbedPane.insertTab(MIRROR_TAB_TITLE, null, m_MirrorPropertiesPanel,    EMPTY_TOOLTIP, MIRROR_TAB_INDEX);
        m_TabbedPane.addChangeListener(m_MirrorTabChangeListener);
        // Built before updateProgressBar runs, because that method uses the bar and the panel; the
        // panel only appears once createMirrorPropertiesPanel adds it to a mirror tab.
        m_SynchronizationProgressPanel = buildSynchronizationProgressPanel();
        m_SynchronizationProgressPanel.setVisible(true);
        getContentPane().add("Center", panel);

        JPanel myButtonPanel = buildButtonPanel();
        getContentPane().add("South", myButtonPanel);
	// Volume Copies exist, lets build the volume copies tab.
	if( volcopyinfo.length > 0 )
	{
		// Copies are shown only for a local volume; a remote placeholder never gets the copy tab,
		// even when copy infos exist.
		if ( m_IsRemoteVolumePlaceholder == false ) {
            VolumeCopyPropertiesPanel vcppanel = new VolumeCopyPropertiesPanel( this, m_Array, m_Volume );
            JScrollPane scpPane = new JScrollPane( vcppanel, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
                               JScrollPane.HORIZONTAL_SCROLLBAR_NEVER );
            scpPane.setBorder( BorderFactory.createEmptyBorder() );
            scpPane.getVerticalScrollBar().setUnitIncrement( 9 );

            m_TabbedPane.insertTab(COPY_TAB_TITLE, null, scpPane, EMPTY_TOOLTIP, COPY_TAB_INDEX);
        }
    }	

        // This first call records the initial synchronization text and may start a
        // ProgressChecker.
        updateProgressBar();
        adjustDialogSize();
    }

    /**
     * Creates panel introducing information about this Volume, advising that this Volume is not mapped
     */
    protected JPanel buildBasePanel() {
        // A local volume uses the superclass panel; a placeholder instead gets an HTML report of
        // the remote secondary inside the inherited m_BaseProperties scroll pane.
        if ( ! m_IsRemoteVolumePlaceholder )
            return super.buildBasePanel();
            // normal display
        JPanel propertiesPanel = new JPanel();
        propertiesPanel.setLayout(new BoxLayout(propertiesPanel, BoxLayout.Y_AXIS));
        propertiesPanel.add(Box.createVerticalStrut(PROPERTIES_TOP_MARGIN));

        HTMLDocumentWrapper docWrapper = new HTMLDocumentWrapper();
        MirrorProfile       mirrorProfile  = new MirrorProfile(m_Array, m_StorageArrayInfo);

        mirrorProfile.addRemoteSecondaryReportFor(docWrapper, m_MirrorVolumeInfo);

        m_BaseProperties = new JScrollPane(docWrapper.getEditorPane());
        propertiesPanel.add(m_BaseProperties);

        return propertiesPanel;
    }

    protected void updateProgressBar() {
        boolean         active = false;
        Object[]        args = new Object[1];
        String          progressMessage = "";

        // progressMessage is either an empty string or one fixed title, and the text field starts
        // as null, so the block at the end runs on the first call and afterwards only when this
        // volume branch starts or stops being taken.
        if ( m_Volume != null ) {
            /* get updated info about Volume */

            m_Volume = m_Array.getStorageArrayInfo().getVolumeInfoFor(m_Volume.getVolumeRef());
			// m_Volume is refreshed first, so the mirror proxy lookup uses the array's current
			// volume info.
			MirrorProxyVolumeInfo mvi = m_Array.getStorageArrayInfo().getMirrorProxyVolumeInfoFor( m_Volume );

            /* what is progress of the mirror operation? */

            progressMessage = Resource.getString("MIRROR_VOLUME_SYNCHRONIZATION_PROGRESS_BAR_TITLE");

            switch(mvi.getAction().getValue()) {
                case 14: // synchronization in progress
                    {
                        active = true;
                        m_SynchronizationInProgress = true;
                        // Returning here leaves the in-progress flag set but skips the superclass
                        // refresh and the text update below.
                        if (m_SynchronizationProgressBar == null) return;
                    }
                    break;
                default:
                    active = false;
                    break;
            }

            // The superclass refreshes its own action progress only when it has built a progress
            // panel.
            if (m_ProgressPanel != null) {
                super.updateProgressBar();
                    // restore normal progress bar operation, if it is there
            }
        }
        if (!progressMessage.equals(m_SynchronizationProgressText)) {
            /* mirror synchronization actions changed */
            m_SynchronizationProgressText = progressMessage;
            if (active) {
                /* might be a new action, reset progress bar */
                m_SynchronizationProgressBar.setValue(DEFAULT_PROGRESS);
                args[0] = m_SynchronizationProgressText;
                m_SynchronizationProgressPanel.setBorder(new TitledBorder(MessageFormat.format(
                            Resource.getString("VOLUME_PROP_PROGRESS"),
                            (Object[])args)));

                /* start a thread to check for progress to next action step */
                m_ProgressChecker = new ProgressChecker(this);
                m_ProgressChecker.start();
            }
            else {
                // If the mirror tab is showing it is rebuilt at once; otherwise it is marked stale
                // so the listener regenerates it on the next selection.
                m_SynchronizationProgressText = Resource.getString("MIRROR_VOLUME_SYNCHRONIZATION_PROGRESS_COMPLETE_ARG");
                m_TimeToCompletionText = "MIRROR_VOLUME_SYNCHRONIZATION_PROGRESS_COMPLETE_ARG";
                if ( m_TabbedPane.getSelectedIndex() == MIRROR_TAB_INDEX ) {
                    m_TabbedPane.remove( 1 );
                    m_TabbedPane.insertTab(MIRROR_TAB_TITLE, null, createMirrorPropertiesPanel(),
                        EMPTY_TOOLTIP, MIRROR_TAB_INDEX);
                    m_TabbedPane.setSelectedIndex( 1 );
                }
                else {
                    m_IsMirrorTabInitialized = false;
                }
            }
        }
    }

    /**
     * Polls the mirror synchronization and returns whether it is still running; if no
     * synchronization is flagged, the superclass result is returned instead.
     */
    protected boolean checkProgressForVolume() {
        boolean active;
        VolumeRef volref = new VolumeRef(  );
        Object[]        args = new Object[2];
        // The token comes from the mirror proxy's reference rather than m_Volume, so polling also
        // works when m_Volume is null.
        volref.setRefToken( m_MirrorVolumeInfo.getReference() .getRawRef() );

        if (!m_SynchronizationInProgress) {
            return super.checkProgressForVolume();
        }

        try {
            // A failure here or in the lines below goes to the catch block, which ends the
            // polling.
            m_SynchronizationProgress = m_Array.getVolumeActionPercentComplete(volref);
            m_SynchronizationPercentComplete = m_SynchronizationProgress.getPercentComplete();
            m_TimeToCompletion               = m_SynchronizationProgress.getTimeToCompletion();

            /* check value of percent complete:

               -1, 100     ->  transfer is complete
                0,  2      ->  transfer is initializing, use lower limit of
                               what we would normally display
               >=3         ->  use value returned
            */

            if (m_SynchronizationPercentComplete < 0 || m_SynchronizationPercentComplete == 100) {
                /* mirror transfer is done */
                active = false;
                m_SynchronizationPercentComplete = 100;
                m_TimeToCompletionText = Resource.getString("SYNC_COMPLETE");
            }
            else {
                active = true;
                if (m_SynchronizationPercentComplete < MIN_PERCENT_COMPLETE) {
                    m_SynchronizationPercentComplete = MIN_PERCENT_COMPLETE;
                }
            }

            // After clamping, a running transfer lies between 3 and 99, so this branch is always
            // taken for it; a finished one is 100 and keeps the completion text.
            if (m_SynchronizationPercentComplete < 100  && m_SynchronizationPercentComplete >= 0) {
                /* mirror transfer is still working */
                if ( m_TimeToCompletion <= 0 ) {
                    m_TimeToCompletionText = Resource.getString("MIRROR_VOLUME_SYNCHRONIZATION_TIME_TO_COMPLETION_UNKNOWN");
                }
                else {
                    // For example, 125 minutes gives 2 hours and 5 minutes for the two message
                    // arguments.
                    int hoursToCompletion = m_TimeToCompletion / MINUTES_PER_HOUR;
                    int minutesToCompletion = m_TimeToCompletion % MINUTES_PER_HOUR;
                    args[0] = java.lang.Integer.toString(hoursToCompletion);
                    args[1] = java.lang.Integer.toString(minutesToCompletion);
                    m_TimeToCompletionText = MessageFormat.format(
                        Resource.getString("MIRROR_VOLUME_SYNCHRONIZATION_TIME_TO_COMPLETION"),
                        (Object[])args);
                }
            }

            // Swing components are changed only on the event thread; the runnable reads the fields
            // when it runs, not when it is queued.
            SwingUtilities.invokeLater( new Runnable() {

                Object[] args = new Object[1];
                public void run()
                {
                    m_ProgressLabel.setText( m_TimeToCompletionText )  ;
                    m_SynchronizationProgressBar.setValue( m_SynchronizationPercentComplete );

                    // 100 is reached only on the completion path above, which is the only case
                    // that switches the border to the completed title.
                    if ( m_SynchronizationPercentComplete == 100 ) {
                        args[0] = m_SynchronizationProgressText;
                        m_SynchronizationProgressPanel.setBorder( new TitledBorder( MessageFormat.format(
                         Resource.getString("VOLUME_PROP_COMPLETE"), (Object[])args )  )  );
                    }
                }
            } );
        }
        catch( Exception e ) {
            // Any exception shows the no-progress border, resets the bar to 0 and marks
            // synchronization inactive.
            SwingUtilities.invokeLater( new Runnable() {

                public void run()
                {
                    Object[]        args = new Object[1];
                    args[0] = m_ProgressText;
                    m_SynchronizationProgressPanel.setBorder( new TitledBorder( MessageFormat.format(
                       Resource.getString("VOLUME_PROP_NO_PROGRESS"), (Object[])args)  ) );
                    m_SynchronizationProgressBar.setValue( 0 );
                }
            } );
            active = false;
        }
        // Once this is false, later calls skip the mirror query and delegate to the superclass.
        m_SynchronizationInProgress = active;
        // For local volumes, the superclass check also runs while its own action is below 100; its
        // return value is ignored here.
        if(m_PercentComplete != 100 && m_IsRemoteVolumePlaceholder == false )
            super.checkProgressForVolume();
        return active;
    }


    /**
     * Builds one shared panel with a 0 to 100 bar, a time label initially saying no sync is
     * running, and a description text; the bar and label are visible only on the primary side.
     */
    private JPanel buildSynchronizationProgressPanel() {
        JPanel             mirrorSynchronizationPanel;
        mirrorSynchronizationPanel = new JPanel();
        Box row = Box.createHorizontalBox();
        m_ProgressLabel = new JLabel();
        row.add(m_ProgressLabel);
        row.add(Box.createGlue());
        mirrorSynchronizationPanel.setLayout(new BoxLayout(mirrorSynchronizationPanel, BoxLayout.Y_AXIS));
        mirrorSynchronizationPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(),
            Resource.getString("MIRROR_VOLUME_SYNCHRONIZATION_PROGRESS_BAR_TITLE")));
        m_SynchronizationProgressBar = new JProgressBar();
        m_SynchronizationProgressBar.setMinimum(0);
        m_SynchronizationProgressBar.setMaximum(100);
        m_ProgressLabel.setText(Resource.getString("NO_SYNC_IN_PROGRESS"));
        if (m_IsPrimary) {
            m_SynchronizationProgressBar.setVisible( true );
            m_ProgressLabel.setVisible(true);
        }
        else {
            m_SynchronizationProgressBar.setVisible( false );
            m_ProgressLabel.setVisible( false );
        }
        mirrorSynchronizationPanel.add(m_SynchronizationProgressBar);
        mirrorSynchronizationPanel.add(row);
        mirrorSynchronizationPanel.add(Box.createVerticalStrut(PROPERTIES_PROGRESS_BAR_SPACER));
        TextAreaNoFocus noFocusTextArea;
        noFocusTextArea = new TextAreaNoFocus(mirrorSynchronizationPanel.getBackground(), Resource.getString("MIRROR_VOLUME_SYNCHRONIZATION_PROGRESS_BAR_DESCRIPTION"));
        // The description is sized to the dialog's preferred size at build time.
        noFocusTextArea.setSize(this.getPreferredSize());
        mirrorSynchronizationPanel.add(noFocusTextArea);
        return mirrorSynchronizationPanel;
    }

    /**
     * Builds a fresh HTML report for the mirror tab on each call and appends the one shared
     * synchronization panel; because a Swing component has a single parent, adding it here moves
     * it out of any earlier mirror panel.
     */
    private JPanel createMirrorPropertiesPanel() {
        JPanel propertiesPanel;
        HTMLDocumentWrapper docWrapper = new HTMLDocumentWrapper();
        MirrorProfile       mirrorProfile  = new MirrorProfile(m_Array, m_StorageArrayInfo);
        Object[]            args = new Object[1];

        propertiesPanel = new JPanel();
        // The remote info is cached in a field from the proxy each time the tab is rebuilt.
        this.m_RemoteVolumeInfo = this.m_MirrorVolumeInfo.getRemoteVolumeInfo();
        propertiesPanel.setLayout(new BoxLayout(propertiesPanel, BoxLayout.Y_AXIS));
        propertiesPanel.add(Box.createVerticalStrut(PROPERTIES_TOP_MARGIN));

        /* add role of this Volume */

        if (m_IsRemoteVolumePlaceholder) {
            /* role is declared from other side of mirror pair */
            args[0] = m_MirrorVolumeInfo.getRemoteRoleString();
        }
        else {
            args[0] = m_MirrorVolumeInfo.getLocalRoleString();
        }
        docWrapper.addTextLine(MessageFormat.format(Resource.getString("MIRROR_VOLUME_ROLE"), (Object[])args));
        docWrapper.addNewLine();

        /* add overall status of mirror relationship with other self Volume */

        if ( ( m_PercentageUnsynchronized > 0 ) && (m_PercentageUnsynchronized < 100 ) ) {
            mirrorProfile.addMirrorStatusReportFor(docWrapper, m_MirrorVolumeInfo, m_IsRemoteVolumePlaceholder, m_PercentageUnsynchronized );
        }
        else {
            mirrorProfile.addMirrorStatusReportFor(docWrapper, m_MirrorVolumeInfo, m_IsRemoteVolumePlaceholder);
        }
        docWrapper.addNewLine();

        /* status of each volume in pair */

        if (m_IsRemoteVolumePlaceholder) {
            mirrorProfile.addLocalDetailReportFor(docWrapper, m_MirrorVolumeInfo);
        }
        else {
            mirrorProfile.addRemoteDetailReportFor(docWrapper, m_MirrorVolumeInfo);
        }

        propertiesPanel.add(new JScrollPane(docWrapper.getEditorPane()));

        if (m_SynchronizationProgressPanel != null) {
            propertiesPanel.add(m_SynchronizationProgressPanel);
        }

        return (propertiesPanel);
    }

    /**
     * Asynchronously gets mirror activity info from the storage array, and then generates a page of mirror info
     */
    private static class MirrorReportGenerator extends BackgroundTaskAdapter {
        /**
         * The class is static, so every piece of dialog state is reached through this reference.
         */
        private final MirrorVolumeProperties owner;

        private MirrorReportGenerator(MirrorVolumeProperties owner, Window parent) {
            super(parent, owner.m_Facade);
            this.owner = owner;
        }

        /**
         * Runs the array query away from the event thread; for example, a reported 40 percent
         * complete gives 60 percent unsynchronized, while a reported -1 gives 101, which is reset
         * to 0.
         */
        public void performOp() throws ManagementOperationFailedException {
            VolumeRef volref = new VolumeRef(  );
            // local mirror status 1: synchronization activity to query
            if (owner.m_MirrorVolumeInfo.getLocalMirrorStatus().getValue() == 1) {
                volref.setRefToken(owner.m_MirrorVolumeInfo.getReference() .getRawRef() );
                owner.m_PercentageUnsynchronized =
                    (100 - owner.m_Array.getVolumeActionPercentComplete(volref).getPercentComplete());
                if ( owner.m_PercentageUnsynchronized > 100 ) owner.m_PercentageUnsynchronized = 0;
            }
            else {
                owner.m_PercentageUnsynchronized = 0;
            }
        }

        /**
         * Does nothing, so the mirror tab keeps its current content.
         */
        public void passwordCancel() {
        }

        /**
         * Replaces tab 1 with a freshly built report and selects it; the listener then sees the
         * mirror tab again, but the flag is already true, so no second report starts.
         */
        public void success() {
            owner.m_TabbedPane.remove( 1 );
            owner.m_TabbedPane.insertTab(MIRROR_TAB_TITLE, null, owner.createMirrorPropertiesPanel(),
                EMPTY_TOOLTIP, MIRROR_TAB_INDEX);
            owner.m_TabbedPane.setSelectedIndex( 1 );
        }

        /**
         * A failed query still rebuilds the tab, using the report variant without a percentage,
         * because the value is reset to 0.
         */
        public void handleException(Exception exception) {
            owner.m_PercentageUnsynchronized = 0;
            owner.m_TabbedPane.remove( 1 );
            owner.m_TabbedPane.insertTab(MIRROR_TAB_TITLE, null, owner.createMirrorPropertiesPanel(),
                EMPTY_TOOLTIP, MIRROR_TAB_INDEX);
            owner.m_TabbedPane.setSelectedIndex( 1 );
        }
    }

/**
 * Listens to initialize the Mirror pane as it is activated
 */
    private class MirrorTabChangeListener implements ChangeListener {
        /**
         * The flag is set before the generator starts, so repeated change events on the mirror tab
         * do not start a second report.
         */
        public void stateChanged(ChangeEvent event) {
            if ((((JTabbedPane)event.getSource()).getSelectedIndex() == MIRROR_TAB_INDEX) &&
                !m_IsMirrorTabInitialized) {
                m_IsMirrorTabInitialized = true;
                // The dialog serves both as owner and as the parent window of the background task.
                new MirrorReportGenerator(MirrorVolumeProperties.this, MirrorVolumeProperties.this).start();
            }
        }
    }
}
