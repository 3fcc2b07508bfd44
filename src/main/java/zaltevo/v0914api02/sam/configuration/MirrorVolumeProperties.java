/*
 * Shows a tabbed properties dialog for a mirrored volume: a base tab, a mirror tab, and a volume
 * copy tab when the volume has copies and is not a remote placeholder. The mirror tab starts as an
 * empty panel and is filled lazily: the first time it is selected, a background task computes the
 * unsynchronized percentage and then replaces the tab with a newly built report panel.
 * updateProgressBar decides from the mirror's current action whether synchronization is running,
 * sets m_SynchronizationInProgress and starts a ProgressChecker. checkProgressForVolume polls the
 * array for percent complete and time remaining and posts the results, on the Swing event thread,
 * to the one shared synchronization progress panel that every rebuilt mirror panel embeds.
 */
package zaltevo.v0914api02.sam.configuration;

import zaltevo.v0914api02.sam.jal.ManagementOperationFailedException;
import zaltevo.v0914api02.sam.jal.MirrorProxyVolumeInfo;
import zaltevo.v0914api02.sam.jal.RemoteVolumeInfo;
import zaltevo.v0914api02.sam.jal.StorageArrayFacade;
import zaltevo.v0914api02.sam.jal.StorageArrayInfo;
import zaltevo.v0914api02.sam.jal.VolumeCopyInfo;
import zaltevo.v0914api02.sam.jal.VolumeInfo;
import zaltevo.v0914api02.sam.profile.MirrorProfile;
import zaltevo.v0914api02.sam.util.BackgroundTaskAdapter;
import zaltevo.v0914api02.shared.HTMLDocumentWrapper;
import zaltevo.v0914api02.shared.TextAreaNoFocus;
import zaltevo.v0914api02.symbol.MirrorProxyVolume;
import zaltevo.v0914api02.symbol.VolumeActionProgress;
import zaltevo.v0914api02.symbol.VolumeRef;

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
 * Builds on VolumeProperties, whose m_Volume, m_Array, m_ProgressChecker, m_PercentComplete and
 * base progress checks this dialog reuses and falls back to.
 */
public class MirrorVolumeProperties extends VolumeProperties
{
    private final static String BASE_TAB_TITLE = Resource.getString("VOLUME_PROP_BASE_TITLE");
	  /**
	   * Fixed tab positions: the mirror tab is always removed and reinserted at index 1, and index
	   * 2 is filled only when buildDialog adds the copy tab.
	   */
	  private final static int BASE_TAB_INDEX = 0;
    private final static String MIRROR_TAB_TITLE = Resource.getString("MIRROR_VOLUME_PROPERTIES_TAB_TITLE");
    private final static int MIRROR_TAB_INDEX = 1;
    private final static String COPY_TAB_TITLE = Resource.getString("VOL_COPY_COPYING");
    private final static int COPY_TAB_INDEX = 2;
    private final static String EMPTY_TOOLTIP = new String();
    /**
     * Floor for the displayed percent of a running synchronization, so a reported 0 or 1 shows as
     * 3.
     */
    private final static int MIN_PERCENT_COMPLETE = 3;

	  // Private
    private boolean m_IsRemoteVolumePlaceholder = false;
    private HelpBroker m_HelpBroker;
    private MirrorProxyVolumeInfo m_MirrorVolumeInfo;
    private Window m_Parent;
    private RemoteVolumeInfo m_RemoteVolumeInfo;
    private StorageArrayFacade m_Facade;
    private JPanel m_SynchronizationProgressPanel;
    private JPanel m_MirrorPropertiesPanel = new JPanel();
    private JProgressBar m_SynchronizationProgressBar;
    private JLabel m_ProgressLabel;
    /**
     * Last percent given to the bar. checkProgressForVolume clamps it to 100 when the sync is
     * finished or the value is negative, and otherwise to at least MIN_PERCENT_COMPLETE.
     */
    private int m_SynchronizationPercentComplete = DEFAULT_PROGRESS;
    private int m_TimeToCompletion;
    private String m_TimeToCompletionText;
    private VolumeActionProgress m_SynchronizationProgress;
    private String m_SynchronizationProgressText;
    /**
     * Set by updateProgressBar when the mirror's action value is 14. Cleared by
     * checkProgressForVolume once polling finds the sync done, failed or on a placeholder; while
     * it is false, checkProgressForVolume only delegates to the base class.
     */
    private boolean m_SynchronizationInProgress = false;
    /**
     * Written by MirrorReportGenerator and read by createMirrorPropertiesPanel; it stays 0 unless
     * the local mirror status value is 1.
     */
    private int m_PercentageUnsynchronized;
    private StorageArrayInfo m_StorageArrayInfo;
    /**
     * False until the mirror tab is first selected. updateProgressBar resets it so that the next
     * selection regenerates the report.
     */
    private boolean m_IsMirrorTabInitialized = false;
    private MirrorTabChangeListener m_MirrorTabChangeListener =
                new MirrorTabChangeListener();
    /**
     * Field initializers run after the superclass constructor returns, so this is set before
     * buildDialog uses it.
     */
    private JTabbedPane m_TabbedPane = getTabbedPane();
    private final static int MINUTES_PER_HOUR = 60;     // No.of minutes in an hour
    /**
     * Read by buildSynchronizationProgressPanel to decide whether the progress bar and its label
     * are shown.
     */
    private boolean m_IsPrimary = false;
	
	  /**
	   * Opens the dialog for a local mirrored volume. The superclass gets the base volume, so
	   * m_Volume is available for the role check below. isRemoteVolumePlaceHolder switches the
	   * base and mirror tabs to remote-side reports.
	   */
	  public MirrorVolumeProperties(
            Window parent, 
            StorageArrayFacade facade,
            MirrorProxyVolumeInfo volume,
            HelpBroker helpbroker,
            boolean isRemoteVolumePlaceHolder)
	  {
	  	  super(parent,facade,(VolumeInfo) volume.getBaseVolumeInfo());
        
        m_Facade = facade;
        m_StorageArrayInfo = m_Facade.getStorageArrayInfo();
				m_Parent = parent;
        m_HelpBroker = helpbroker;
				
        // Must run before buildDialog, because buildSynchronizationProgressPanel reads
        // m_IsPrimary. The test uses hasRole(0) on the volume's current info fetched from the
        // array.
        if (m_StorageArrayInfo.getVolumeInfoFor(m_Volume.getVolumeRef()).getVolumeRole().hasRole(0))
        {
          m_IsPrimary = true;
        }
        else
        {
          m_IsPrimary = false;
        }
				
				m_MirrorVolumeInfo = volume;
        m_IsRemoteVolumePlaceholder = isRemoteVolumePlaceHolder;
        
				buildDialog();
        
        // Registers this dialog for array updates only after all of its components exist.
        m_Array.addStorageArrayListener(this);
        
        // The help key and help button are wired only when a broker is given; a null broker leaves
        // help off.
        if (m_HelpBroker != null)
        {
            m_HelpBroker.enableHelpKey(getRootPane(),"volume_properties", null);
            m_HelpBroker.enableHelpOnButton(m_HelpButton, "volume_properties", null);
        }
    }
	  
	  /**
	   * Opens the dialog for a remote placeholder with no local volume. The superclass gets null,
	   * so m_Volume stays null: no copy tab is built, updateProgressBar skips its volume section,
	   * and m_IsPrimary stays false, which hides the progress bar.
	   */
	  public MirrorVolumeProperties(
            Window parent, 
            StorageArrayFacade facade,
            MirrorProxyVolumeInfo volume,
            HelpBroker helpbroker)
	  {
        super(parent,facade,null);
        
        m_Facade = facade;
        m_StorageArrayInfo = m_Facade.getStorageArrayInfo();
        m_Parent = parent;
        m_HelpBroker = helpbroker;
        m_MirrorVolumeInfo = volume;
        m_IsRemoteVolumePlaceholder = true;
        
        buildDialog();
        
        m_Array.addStorageArrayListener(this);
        
        if (m_HelpBroker != null)
        {
            m_HelpBroker.enableHelpKey(getRootPane(),"volume_properties", null);
            m_HelpBroker.enableHelpOnButton(m_HelpButton, "volume_properties", null);
        }
      
    }

    /**
     * Build the dialog
     * This method will load in the dialog box
     *
     * @param none
     * @return void
     */
    protected void buildDialog()
    {
        // get the volume copies for the volume
        VolumeCopyInfo[] volumeCopy = (m_Volume == null) ? new VolumeCopyInfo[0] : m_Array.getStorageArrayInfo().getVolumeCopyInfosFor(m_Volume.getVolumeRef());
     
        setTitle(Resource.getString("MIRROR_VOLUME_PROPERTIES_DIALOG_TITLE"));

        // Add base panel
        getContentPane().setLayout(new BorderLayout());
            
        // A single-cell GridBag with REMAINDER width and both weights at 1.0 lets the tabbed pane
        // fill the dialog inside an even margin.
        JPanel panel = new JPanel();
        panel.setLayout(new GridBagLayout());
        GridBagConstraints constraints = new GridBagConstraints();
        constraints.gridx = GridBagConstraints.RELATIVE;
        constraints.weightx = 1.0;
        constraints.weighty = 1.0;
        constraints.fill = GridBagConstraints.BOTH;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.insets = new Insets(MARGIN_RIGHT_LEFT,MARGIN_RIGHT_LEFT,MARGIN_RIGHT_LEFT,MARGIN_RIGHT_LEFT);
        ((GridBagLayout)panel.getLayout()).setConstraints(m_TabbedPane,constraints);
        panel.add(m_TabbedPane);
        
        m_TabbedPane.insertTab(BASE_TAB_TITLE,null,buildBasePanel(), EMPTY_TOOLTIP, BASE_TAB_INDEX);
        // The mirror tab starts with an empty panel; MirrorTabChangeListener replaces it when the
        // tab is first selected.
        m_TabbedPane.insertTab(MIRROR_TAB_TITLE,null, m_MirrorPropertiesPanel, EMPTY_TOOLTIP, MIRROR_TAB_INDEX);
        m_TabbedPane.addChangeListener(m_MirrorTabChangeListener);
        
        // Always add this progress panel because we'll need it some time.
        m_SynchronizationProgressPanel = buildSynchronizationProgressPanel();
        // Built even before the mirror tab has content, because updateProgressBar and
        // checkProgressForVolume write to its bar, label and border, and each rebuilt mirror panel
        // embeds it.
        m_SynchronizationProgressPanel.setVisible(true);
        
        getContentPane().add(BorderLayout.CENTER, panel);
        
        JPanel buttonPanel = buildButtonPanel();

        getContentPane().add(BorderLayout.SOUTH, buttonPanel);

        // create the volume copy panels
        if (volumeCopy.length > 0 && ! m_IsRemoteVolumePlaceholder)
        {
            // Reached only when copies exist and this is not a placeholder. With m_Volume null the
            // earlier lookup yields an empty array, so a placeholder built by the second
            // constructor never gets this tab.
            VolumeCopyPropertiesPanel volumeCopyPanel = new VolumeCopyPropertiesPanel(this,m_Array,m_Volume);
            JScrollPane scroller = new JScrollPane(volumeCopyPanel, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
            scroller.setBorder(BorderFactory.createEmptyBorder());
            // Scrolls 9 pixels per arrow or wheel step.
            scroller.getVerticalScrollBar().setUnitIncrement(9);
            m_TabbedPane.insertTab(COPY_TAB_TITLE, null, scroller, EMPTY_TOOLTIP, COPY_TAB_INDEX);
        }

        // Runs after the progress panel exists, so the bar is non-null here. adjustDialogSize
        // comes last so the sizing sees every tab.
        updateProgressBar();
        adjustDialogSize();
    }
	
    /**
     * Build the base panel
     * This method will return the base panel for the mirror UI
     *
     *@param none
     *@return a panel for the mirror UI
     */  
    protected JPanel buildBasePanel()
    {
        // A placeholder has no local volume to describe, so its base tab shows an HTML report of
        // the remote secondary instead, and m_BaseProperties is set to the scroll pane that holds
        // that report.
        if (! m_IsRemoteVolumePlaceholder)
        {
            return super.buildBasePanel();
        }
        else
        {
            JPanel panel = new JPanel();
            panel.setLayout(new BoxLayout(panel,BoxLayout.Y_AXIS));
            panel.add(Box.createVerticalStrut(PROPERTIES_TOP_MARGIN));
            HTMLDocumentWrapper document = new HTMLDocumentWrapper();
            MirrorProfile report = new MirrorProfile(m_Array,m_StorageArrayInfo);
            report.addRemoteSecondaryReportFor(document,m_MirrorVolumeInfo);
            m_BaseProperties = new JScrollPane(document.getEditorPane());
            panel.add(m_BaseProperties);
            return panel;
        }
    }
	
    /**
     * Update progress bar
     * Update the progress bar (percentage complete
     * for the adding and removal of mirrors)
     *
     *@param none
     *@return void
     */ 
	  protected void updateProgressBar()
	  {
        // titleString stays empty when there is no volume. Comparing it with the stored text below
        // decides whether the rest of the method does anything.
        String titleString = "";
        Object[] args = new Object[1];

        // Update synchronization progress panel
        int newMode = 0;

        if (m_Volume != null)
        {
            // Update it just in case.  Some other code depends on it.
            m_Volume = m_Array.getStorageArrayInfo().getVolumeInfoFor(m_Volume.getVolumeRef());

            MirrorProxyVolume mirror = m_Array.getStorageArrayInfo().getMirrorProxyVolumeInfoFor(m_Volume);

            titleString = Resource.getString("MIRROR_VOLUME_SYNCHRONIZATION_PROGRESS_BAR_TITLE");

            // An action value of 14 marks synchronization as running. Any other value gives mode
            // 0, which takes the completion branch below.
            if (mirror.getAction().getValue() == 14)
            {
                newMode = 1;
                m_SynchronizationInProgress = true;
				      
                // The bar exists only after buildSynchronizationProgressPanel has run; returning
                // here also skips the base progress update.
                if (m_SynchronizationProgressBar == null)
                {
                    return;
                }
            }
            else
            {
                newMode = 0;
            }
		
            super.updateProgressBar();
        }
       
        // Placeholders never show synchronization progress, so nothing below applies to them.
        if ( m_IsRemoteVolumePlaceholder )
            return;
 
        // Only go through this elaborate procedure if the title has changed.
        if (! titleString.equals(m_SynchronizationProgressText))
        {
            // m_SynchronizationProgressText starts as null, so the first call with a volume always
            // gets here.
            m_SynchronizationProgressText = titleString; 
       
            // Running: reset the bar, title the panel with the progress message and start a
            // ProgressChecker to poll.
            if (newMode != 0)
            {
                m_SynchronizationProgressBar.setValue(DEFAULT_PROGRESS);
                args[0] = m_SynchronizationProgressText;
                
                m_SynchronizationProgressPanel.setBorder
                (
                    new TitledBorder
                    (
                        MessageFormat.format
                        (
                            Resource.getString("VOLUME_PROP_PROGRESS"),
                            args
                        )
                    )
                );
       
                m_ProgressChecker = new ProgressChecker(this);
                m_ProgressChecker.start();
            }
            else
            { 
                // Not running: the stored text becomes the completion string, so a later call with
                // the same title differs from it and passes the check again.
                m_SynchronizationProgressText =
                    Resource.getString("MIRROR_VOLUME_SYNCHRONIZATION_PROGRESS_COMPLETE_ARG");
                
                m_TimeToCompletionText = "MIRROR_VOLUME_SYNCHRONIZATION_PROGRESS_COMPLETE_ARG";
            
                // Remove & Reinsert to cause label to correctly update.
                
                if ( m_TabbedPane.getSelectedIndex() == MIRROR_TAB_INDEX )
                {
                    // The mirror tab is showing, so it is rebuilt in place and reselected, and
                    // reselecting finds the init flag already true, so the report task does not
                    // restart. If another tab is showing, the flag is cleared instead, so the next
                    // selection regenerates the tab.
                    m_TabbedPane.remove(MIRROR_TAB_INDEX);
                    
                    m_TabbedPane.insertTab
                    (
                        MIRROR_TAB_TITLE,
                        null,
                        createMirrorPropertiesPanel(),
                        EMPTY_TOOLTIP,
                        MIRROR_TAB_INDEX
                    );
                    
                    m_TabbedPane.setSelectedIndex(MIRROR_TAB_INDEX);
                }
                else
                     m_IsMirrorTabInitialized = false;

            }
        }
    }

    /**
     * Check progress for volume
     * Check the percentage complete for the currently selected volume
     *
     *@param none
     *@return true if there was percent complete for the volume or false if not
     */ 
    protected boolean checkProgressForVolume()
    {
        // Polls action progress using the mirror's own reference, not the base volume's. Returns
        // whether synchronization is still running.
        VolumeRef ref = new VolumeRef();
        Object[] args = new Object[2];

        ref.setRefToken(m_MirrorVolumeInfo.getReference().getRawRef());

        // No synchronization is running, so only the base class progress is checked.
        if (!m_SynchronizationInProgress)
        {
			      return super.checkProgressForVolume();
        }
		
        // A placeholder has no local progress to poll, so the flag is cleared and polling reports
        // it done.
        if ( m_IsRemoteVolumePlaceholder )
        {   
            m_SynchronizationInProgress = false;
            return false;
        }

        boolean inProgress;

        try
        {
            m_SynchronizationProgress = 
                 m_Array.getVolumeActionPercentComplete(ref);

            m_SynchronizationPercentComplete = m_SynchronizationProgress.getPercentComplete();
            m_TimeToCompletion = m_SynchronizationProgress.getTimeToCompletion();	
        
            // A negative value or exactly 100 counts as finished. For example, -1 becomes 100 and
            // gets the sync-complete text.
            if (m_SynchronizationPercentComplete < 0 || m_SynchronizationPercentComplete == 100)
            {
                m_SynchronizationPercentComplete = 100;
                m_TimeToCompletionText = Resource.getString("SYNC_COMPLETE");
                inProgress = false;
            }
            else
            {
                // Floors a running value, for example 1 shows as 3, so the bar does not look empty
                // while syncing.
                if ( m_SynchronizationPercentComplete < MIN_PERCENT_COMPLETE )
                    m_SynchronizationPercentComplete = MIN_PERCENT_COMPLETE;
                inProgress = true;
            }
            
            // After the clamps above, this is true exactly when inProgress is true.
            if ( m_SynchronizationPercentComplete < 100 && m_SynchronizationPercentComplete >= 0 ) 
            {   
                // Time is in minutes. Zero or less shows the unknown text; otherwise, for example,
                // 135 splits into 2 hours and 15 minutes.
                if ( m_TimeToCompletion <= 0 )
                    m_TimeToCompletionText = Resource.getString("MIRROR_VOLUME_SYNCHRONIZATION_TIME_TO_COMPLETION_UNKNOWN");
                else
                {
                    int hours = m_TimeToCompletion / MINUTES_PER_HOUR;
                    int minutes = m_TimeToCompletion % MINUTES_PER_HOUR;
                    args[0] = Integer.toString(hours);
                    args[1] = Integer.toString(minutes);

                    m_TimeToCompletionText = MessageFormat.format(
                        Resource.getString("MIRROR_VOLUME_SYNCHRONIZATION_TIME_TO_COMPLETION"),
                        args);
                }
            }

            // Components are updated on the Swing event thread. The runnable reads the fields when
            // it runs, not when it is posted.
            SwingUtilities.invokeLater(new Runnable()
                {
                    Object[] args = new Object[1];
                
                    public void run()
                    { 
                        m_ProgressLabel.setText(m_TimeToCompletionText);
                            
                        m_SynchronizationProgressBar.setValue(m_SynchronizationPercentComplete);
                        
                        // At 100 the panel border switches to the complete message.
                        if ( m_SynchronizationPercentComplete == 100 )
                        {
                            args[0] = m_SynchronizationProgressText;
                            
                            m_SynchronizationProgressPanel.setBorder(new TitledBorder(MessageFormat.format
                            (
                                Resource.getString("VOLUME_PROP_COMPLETE"),
                                args
                  	        )));
                        }
                    }
                });

        }
		    catch (Exception e)
        {
            
            // Any exception from the array shows the no-progress message, built from the inherited
            // m_ProgressText, and empties the bar.
            SwingUtilities.invokeLater(new Runnable()
            {  
                public void run()
                {
                    Object[] args = new Object[1];
                    args[0] = m_ProgressText;
                    
                    m_SynchronizationProgressPanel.setBorder(new TitledBorder
                    (
                        MessageFormat.format
                        (
                            Resource.getString("VOLUME_PROP_NO_PROGRESS"),
                            args
                        )
                    ));
				    
                    m_SynchronizationProgressBar.setValue(0);
                }
            });
            
            inProgress = false;
        }

        // Stored so that later calls delegate to the base class once synchronization stops.
        m_SynchronizationInProgress = inProgress;

        // The base volume's own progress is also polled while the inherited m_PercentComplete is
        // not 100. Its result is ignored, and the method returns the mirror state.
        if ( m_PercentComplete != 100 )
            super.checkProgressForVolume();
      
        return inProgress;
    }


    /**
     * Build synchronization progress panel
     * Build the synch. progress panel and its dependents
     */
    private JPanel buildSynchronizationProgressPanel()
    {
        // Creates the bar and label that updateProgressBar and checkProgressForVolume later write
        // to. Both are hidden unless the volume is primary.
        JPanel panel = new JPanel();
        Box progressLabelPanel = Box.createHorizontalBox();
        m_ProgressLabel = new JLabel();
        progressLabelPanel.add(m_ProgressLabel);
        progressLabelPanel.add(Box.createGlue());
        panel.setLayout(new BoxLayout(panel,BoxLayout.Y_AXIS));
        
        panel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(),Resource.getString("MIRROR_VOLUME_SYNCHRONIZATION_PROGRESS_BAR_TITLE")));
        

        m_SynchronizationProgressBar = new JProgressBar();
        m_SynchronizationProgressBar.setMinimum(0);
        // The range 0 to 100 matches the percent values set in checkProgressForVolume.
        m_SynchronizationProgressBar.setMaximum(100);

        m_ProgressLabel.setText(Resource.getString("NO_SYNC_IN_PROGRESS"));

        if (m_IsPrimary)
        {
          m_SynchronizationProgressBar.setVisible(true);
          m_ProgressLabel.setVisible(true);
        }
        else
        {
          m_SynchronizationProgressBar.setVisible(false);
          m_ProgressLabel.setVisible(false);
        }

        panel.add(m_SynchronizationProgressBar);
        panel.add(progressLabelPanel);
        panel.add(Box.createVerticalStrut(PROPERTIES_PROGRESS_BAR_SPACER));
        TextAreaNoFocus text = new TextAreaNoFocus
						(
							panel.getBackground(), Resource.getString("MIRROR_VOLUME_SYNCHRONIZATION_PROGRESS_BAR_DESCRIPTION")
						);

        text.setSize(getPreferredSize());

        panel.add(text);

        return panel;
        
    }
    
    /**
     * Background task that computes the unsynchronized percentage
     * and rebuilds the mirror tab.
     */
    private static class MirrorReportGenerator extends BackgroundTaskAdapter
    {
        /**
         * The dialog whose fields this task reads and writes directly.
         */
        private final MirrorVolumeProperties owner;
        
        private MirrorReportGenerator(MirrorVolumeProperties inOwner, Window inWindow)
        {
            // The dialog serves as the window for the base task, which also receives the dialog's
            // facade.
            super(inWindow, inOwner.m_Facade);
            this.owner = inOwner;
        }

        // As a BackgroundTask
        public void performOp() throws ManagementOperationFailedException
        { 
            VolumeRef lRef = new VolumeRef();
            
            // The array is queried only when the local mirror status value is 1. For example, 40
            // percent complete gives 60 unsynchronized, while a negative percent such as -5 would
            // give 105, which is reset to 0.
            if
            ( 
                owner.m_MirrorVolumeInfo.getLocalMirrorStatus().getValue() 
                    == 1 
            )
            {
                lRef.setRefToken(owner.m_MirrorVolumeInfo.getReference().getRawRef());
                owner.m_PercentageUnsynchronized = 100 - owner.m_Array.getVolumeActionPercentComplete(lRef).getPercentComplete();
             
                if ( owner.m_PercentageUnsynchronized > 100 )
                    owner.m_PercentageUnsynchronized = 0;
            }
            else
                owner.m_PercentageUnsynchronized = 0;
        }   

        // Not used.
        public void passwordCancel() { }
        
        // As a BackgroundTask
        public void success()
        {
            // Replaces the mirror tab with a panel built from the new percentage and selects it.
            // The resulting selection event finds the init flag set, so no new task starts.
            owner.m_TabbedPane.remove(MIRROR_TAB_INDEX);
        
            owner.m_TabbedPane.insertTab
            (
                MIRROR_TAB_TITLE,
                null,
                owner.createMirrorPropertiesPanel(), // Now that we have 
                                               // calculated percentaged unsync.
                EMPTY_TOOLTIP,
                MIRROR_TAB_INDEX
            );

            owner.m_TabbedPane.setSelectedIndex(MIRROR_TAB_INDEX);
        }

        /**
         * Handles exceptions for this background task.
         */
        public void handleException(Exception e)
        {
            // On failure the percentage is zeroed, so the panel shows status without a percentage,
            // and the tab is rebuilt the same way as on success.
            owner.m_PercentageUnsynchronized = 0;
            
            owner.m_TabbedPane.remove(MIRROR_TAB_INDEX);
            
            owner.m_TabbedPane.insertTab
            (
                MIRROR_TAB_TITLE,
                null,
                owner.createMirrorPropertiesPanel(),
                EMPTY_TOOLTIP,
                MIRROR_TAB_INDEX
            );

            owner.m_TabbedPane.setSelectedIndex(MIRROR_TAB_INDEX);
        }
    }
    
    /*
     * Create remote mirrors report panel
     *
     *@param none
     *@return the mirror properties panel
     */ 
    private JPanel createMirrorPropertiesPanel()
    {
        // Builds a new report panel on each call; the callers remove the old tab before inserting
        // this one.
        HTMLDocumentWrapper document = new HTMLDocumentWrapper();
	  	MirrorProfile report = new MirrorProfile(m_Array,m_StorageArrayInfo);
        Object[] args = new Object[1];
        JPanel panel = new JPanel();
        m_RemoteVolumeInfo = m_MirrorVolumeInfo.getRemoteVolumeInfo();
        
        panel.setLayout(new BoxLayout(panel,BoxLayout.Y_AXIS));
    
        panel.add(Box.createVerticalStrut(PROPERTIES_TOP_MARGIN));
    
        // The role line uses the remote role string for a placeholder and the local role string
        // otherwise.
        if ( m_IsRemoteVolumePlaceholder )
            args[0] = m_MirrorVolumeInfo.getRemoteRoleString();
        else
            args[0] = m_MirrorVolumeInfo.getLocalRoleString();
        
        document.addTextLine(MessageFormat.format(Resource.getString("MIRROR_VOLUME_ROLE"),args));
        
        document.addNewLine();
	  	
        // The percentage is passed only when it is strictly between 0 and 100. A 0, which
        // MirrorReportGenerator sets when the status value is not 1 or the task fails, uses the
        // report without it.
        if ( m_PercentageUnsynchronized > 0 && m_PercentageUnsynchronized < 100 )
            report.addMirrorStatusReportFor(document,m_MirrorVolumeInfo,m_IsRemoteVolumePlaceholder,m_PercentageUnsynchronized);
        else
            report.addMirrorStatusReportFor(document,m_MirrorVolumeInfo,m_IsRemoteVolumePlaceholder);

        document.addNewLine();
        
        // The detail section describes the opposite side: local details for a placeholder, remote
        // details otherwise.
        if (m_IsRemoteVolumePlaceholder)
        {
            report.addLocalDetailReportFor(document,m_MirrorVolumeInfo);
        } 
        else 
        {
            report.addRemoteDetailReportFor(document,m_MirrorVolumeInfo);
        }

        JScrollPane scrollPane = new JScrollPane(document.getEditorPane());
        panel.add(scrollPane);
       
        // A Swing component has one parent, so adding the shared progress panel here moves it out
        // of any earlier mirror panel.
        if ( m_SynchronizationProgressPanel != null )
            panel.add(m_SynchronizationProgressPanel);
        
        return panel;
	}
    
    /**
     * Starts the report task on the first selection of the mirror tab, and again only after
     * updateProgressBar clears the flag.
     */
    private class MirrorTabChangeListener implements ChangeListener
    {
        public void stateChanged(ChangeEvent event)
        {
            JTabbedPane pane = (JTabbedPane) event.getSource();

            int index = pane.getSelectedIndex();

            if ( index == MIRROR_TAB_INDEX )
            {
				if ( ! m_IsMirrorTabInitialized )
				{
					// The flag is set before the task starts, so repeated selection events do not
					// start a second task.
					m_IsMirrorTabInitialized = true;
					new MirrorReportGenerator(MirrorVolumeProperties.this, MirrorVolumeProperties.this).start();
				}
            }
        }
    }
 }
