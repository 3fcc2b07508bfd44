/*
 * Builds and refreshes a summary panel for one storage array. The panel has a status row, a
 * long-running-operations row, a flash cache analytics row, management and controller version
 * rows, and links that open the profile, firmware inventory, event log and support data windows.
 * The constructor stores the facade and its collaborators, then builds the layout and fills it
 * once from the facade; later, callers push a refreshed facade and an unresponsive flag through
 * update, which re-applies status, analytics visibility and controller version. The operations
 * count is handled apart from that, by a background timer that polls the facade every 15 seconds
 * while the panel is showing and hands label changes to the Swing event thread. Two boolean flags
 * record which widget of each label/link pair is on display, so widgets are swapped only on a
 * change of state, and every link click arrives at one action handler that dispatches on the event
 * source.
 */
package zaltevo.v1153api1.sam.summary;

import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.VersionStamp;
import zaltevo.v1153api1.sam.advanced.gathersupportdata.GatherSupportDataUI;
import zaltevo.v1153api1.sam.eventviewer.EventViewerJDialog;
import zaltevo.v1153api1.sam.jal.FlashCacheInfo;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.main.MainFrame;
import zaltevo.v1153api1.sam.profile.FirmwareInventoryDialog;
import zaltevo.v1153api1.sam.profile.ProfileDialog;
import zaltevo.v1153api1.sam.storage.flashcache.FlashCachePerformanceModelingJFrame;
import zaltevo.v1153api1.sam.storage.flashcache.GatherFlashCacheAnalyticsTask;
import zaltevo.v1153api1.sam.util.ProgressIndicatorProvider;
import zaltevo.v1153api1.sam.util.RecoveryGuruProvider;
import zaltevo.v1153api1.shared.BottomBorder;
import zaltevo.v1153api1.shared.HyperlinkButton;
import zaltevo.v1153api1.shared.MessageBox;
import zaltevo.v1153api1.shared.ThemedPortletPanel;
import zaltevo.v1153api1.shared.WindowsManagement;
import zaltevo.v1153api1.shared.task.Task;
import zaltevo.v1153api1.shared.task.TaskFactory;
import zaltevo.v1153api1.shared.wizard.ContentPanel;
import zaltevo.v1153api1.symbol.Convert;
import zaltevo.v1153api1.symbol.FlashCacheAnalyticsStatus;
import zaltevo.v1153api1.symbol.LongLivedOpsProgressReturn;
import zaltevo.v1153api1.symbol.ReturnCode;

import java.awt.Dimension;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.HierarchyEvent;
import java.awt.event.HierarchyListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Timer;
import java.util.TimerTask;
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.GroupLayout;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

/**
 * Summary portlet showing the storage array status, long-running operations,
 * flash cache analytics status, version information and related links.
 */
public class StatusPortlet extends ThemedPortletPanel implements ActionListener,HierarchyListener {

    /**
     * Time to pause between performing checks to see if there are any long-live ops
     */
    private static final int POLLING_INTERVAL    = 15000;

    // The backing data object of this portlet
    private StorageArrayFacade m_StorageArrayFacade;

    // Panel that will contain all the info elements in this portlet
    private JPanel             m_ContentPanel;

    // StorageArray status label
    private JLabel             m_StorageArrayStatusLabel;

    // Operations in progress label
    private JLabel             m_OperationsCountLabel;
    
    // No operations is progress label
    private JLabel             m_NoOperationsInProgressLabel;

    // Status label for analytics in progress
    private JLabel             m_AnalyticsStatusLabel;

    // Hyperlink button to show data and initiate analytics operation in a dialog
    private HyperlinkButton    m_AnalyticsStatusHyperLink;

    // Hyperlink button to fire Recover Guru
    private HyperlinkButton    m_ArrayNeedsAttentionHyperlink;

    // Link to progress info dialog
    private HyperlinkButton    m_OperationsInProgressHyperlink;

    // Refresh error (unresponsive) link
    private HyperlinkButton    m_UnresponsiveHyperlink;

    // Firmware inventory link.
    private HyperlinkButton    m_FirmwareInventoryHyperlink;
    
    // View event log link
    private HyperlinkButton    m_ViewEventLogHyperlink;
    
    // Collect support data link
    private HyperlinkButton    m_CollectSupportDataHyperlink;
    
    // Recovery Guru manager
    private RecoveryGuruProvider m_RecoveryGuruManager;

    // Progress indicator provider
    private ProgressIndicatorProvider m_ProgressIndicator;

    // Managing the status of which label is currently on display
    private boolean            m_UsingStatusHyperlink;

    // Hyperlink button to profile
    private HyperlinkButton    m_StorageArrayProfileHyperlink;

    // Managing the status of which label is currently on display
    private boolean            m_UsingOperationsHyperlink;
    
    // if we have a refresh error on this instance the array's unresponsive
    private boolean            m_IsUnresponsive;

    // Parent frame of the dialogs opened from this portlet
    private MainFrame          m_Parent;

    // Management of the windows opened from this portlet: the parent frame's, or the portlet's own on the
    // framework window's summary page, which has no Array Management Window behind it
    private WindowsManagement  m_WindowsManagement;

    // Help broker ref
    private HelpBroker         m_HelpBroker;

    // Icons
    private Icon               m_OptimalIcon                        = Resource.getIcon("SUMMARY_STATUS_PORTLET_ICON_STORAGE_ARRAY_OPTIMAL_SA_TITLE");
    /**
     * Like the other icons, these are loaded by field initializers, which run before the
     * constructor body, so they already exist when constructPanel builds labels and links from
     * them; the needs-attention icon is shared by the status label and the needs-attention link.
     */
    private Icon               m_FixingIcon                         = Resource.getIcon("SUMMARY_STATUS_PORTLET_ICON_STORAGE_ARRAY_FIXING");
    private Icon               m_NeedsAttentionIcon                 = Resource.getIcon("SUMMARY_STATUS_PORTLET_ICON_STORAGE_ARRAY_NEEDS_ATTENTION");
    private Icon               m_UnresponsiveIcon                   = Resource.getIcon("ICON_WARNING_SMALL");
    private Icon               m_LongRunningOperationsInProgressIcon = Resource.getIcon("SUMMARY_STATUS_PORTLET_ICON_VOLUME_LONG_OPERATION");
    private Icon               m_AnalyticsRunningProgressIcon        = Resource.getIcon("ICON_PERFMODELING_RUNNING");
    
    // The number of operations
    private int                m_OperationsCount                    = 0;
    
    // The controller version
    private JLabel             m_ControllerVersionValue                = new JLabel();
    
    /**
     * Drives UpdateLongLivedOperationsTask; it is non-null only while polling, and stopPolling
     * sets it back to null because a cancelled java.util.Timer cannot schedule again, so each new
     * showing needs a fresh timer.
     */
    private Timer              m_Timer;
    
    // The main content panel for this portlet
    private ContentPanel       m_ParentContentPanel;
    
    // Flash Cache Performance Modeling Frame
    private FlashCachePerformanceModelingJFrame m_PerformanceModelingFrame = null;

    /**
     * The facade and the parent content panel must be assigned before constructPanel runs, since
     * its closing updatePanel call reads the facade and validates the parent content panel; a null
     * parent is accepted and switches window tracking to a private WindowsManagement.
     */
    public StatusPortlet(StorageArrayFacade storageArrayFacade,
                         MainFrame          parent,
                         HelpBroker         helpBroker,
                         RecoveryGuruProvider guruManager,
                         ContentPanel parentContentPanel,
                         ProgressIndicatorProvider progressIndicator)
    {
        // Hands the gradient start and end colours, the localized title and the title colour from
        // the look-and-feel defaults to the themed portlet frame.
        super(UIManager.getColor("summary.portletStartColor"), 
        	  UIManager.getColor("summary.portletEndColor"), 
          Resource.getString("SUMMARY_STATUS_PORTLET_TITLE"),
          UIManager.getColor("summary.portletTitleColor"));

        // Both providers are used only from actionPerformed, one to open the recovery guru and the
        // other to show the progress view.
        m_RecoveryGuruManager = guruManager;
        m_ProgressIndicator   = progressIndicator;

        m_HelpBroker          = helpBroker;
        m_StorageArrayFacade  = storageArrayFacade;
        m_Parent              = parent;
        m_WindowsManagement   = (parent != null) ? parent.getWindowsManagement() : new WindowsManagement();
        m_ParentContentPanel  = parentContentPanel; 
        
        // Construct panel
        constructPanel();
        // Polling starts only once a hierarchy event reports the panel as showing, so nothing is
        // fetched for operations during construction.
        addHierarchyListener(this); 
    }

    /**
     *  Updates portlet
     *
     *  @param storageArrayFacade Refreshed base object.
     */
    public void update(StorageArrayFacade storageArrayFacade, boolean isUnresponsive) {
        // Only the facade and the flag are replaced here; the operations count is not refreshed by
        // this call but by the next timer poll.
        m_StorageArrayFacade = storageArrayFacade;
        m_IsUnresponsive  = isUnresponsive;
        
        // Changes component text and visibility directly, so like any Swing update it belongs on
        // the event thread.
        updatePanel();
   }

   /**
    * Perform action for button clicks which are registered to this
    * container
    */
    public void actionPerformed(ActionEvent e) {
        // Every hyperlink in the portlet reports here; the source reference selects the action,
        // and a source that matches none of the branches is ignored.
        if (e.getSource() == m_OperationsInProgressHyperlink)
            m_ProgressIndicator.loadProgressIndicator();
        else if (e.getSource() == m_StorageArrayProfileHyperlink) {
            // A new profile dialog is built on every click, with no check for one already open,
            // unlike the event viewer branch below.
            ProfileDialog profile = new ProfileDialog(m_Parent,m_StorageArrayFacade, m_HelpBroker);            
            profile.setVisible(true);
        }                
        else if (e.getSource() == m_ArrayNeedsAttentionHyperlink)
            m_RecoveryGuruManager.loadRecGuru(false);
        else if (e.getSource() == m_UnresponsiveHyperlink) {
            MessageBox messageBox = new MessageBox(
                m_Parent,
                Resource.getString("TITLE_REFRESH_ERROR"),
                Resource.getString("TEXT_REFRESH_ERROR_CACHED"),
                3,
                5,
                10);
            
            // Provide the spiffy help link to this error
            messageBox.setHelpID(m_HelpBroker, "GUID-F3A3A1D8-21D8-4F28-B6F5-3BB33E08EC39");
            messageBox.setVisible(true);
        }            
        else if(e.getSource() == m_AnalyticsStatusHyperLink) {
        	// Reads the current array info from the facade at click time instead of relying on
        	// what the last update showed, and opens the analytics window for each flash cache
        	// whose analytics status is started; an empty list does nothing.
        	StorageArrayInfo saInfo = m_StorageArrayFacade.getStorageArrayInfo();
            FlashCacheInfo[] frcInfoList = saInfo.getFlashCacheInfo();
            if (frcInfoList.length > 0){
            	for (FlashCacheInfo frcInfo : frcInfoList) {
                    // 2 = analytics in progress
                    if(frcInfo.getFlashCacheBase().getAnalyticsStatus().getValue() == FlashCacheAnalyticsStatus.FC_ANALYTICS_STARTED){
                    	showFlashCacheAnalytics(frcInfo);
                    }
                }      	
            }    
        }
        else if (e.getSource() == m_FirmwareInventoryHyperlink) {
            new FirmwareInventoryDialog(m_Parent, m_StorageArrayFacade, m_HelpBroker);
        }
        else if (e.getSource() == m_ViewEventLogHyperlink) {
            WindowsManagement winMgmt = m_WindowsManagement;
            
            // The event viewer is tracked by class: when toFront reports false, a new dialog is
            // built with this panel's window ancestor as owner, centred over the main frame, shown
            // and then registered, so a later click takes the toFront path instead of opening a
            // second viewer.
            if(!winMgmt.toFront(EventViewerJDialog.class)) {            
            	EventViewerJDialog eventViewerJDialog = new EventViewerJDialog(SwingUtilities.getWindowAncestor(this), m_StorageArrayFacade, m_HelpBroker);
            	AbstractActionMenuHandler.centerComponentOverMain(m_Parent, eventViewerJDialog);
            	eventViewerJDialog.setVisible(true);
            	winMgmt.addWindow(eventViewerJDialog);
            }
        }
        else if (e.getSource() == m_CollectSupportDataHyperlink) {
            new GatherSupportDataUI(m_Parent,m_StorageArrayFacade, m_HelpBroker, false);
        }
    }

    /**
     * Does nothing; this portlet has no child windows to close.
     */
    public void closeChildWindows() {
    }
    
    /**
     * Reacts only to SHOWING_CHANGED; other hierarchy changes, such as reparenting with no change
     * in showing state, are ignored.
     */
    public void hierarchyChanged(HierarchyEvent hierarchyEvent) {
    	if((hierarchyEvent.getChangeFlags() & HierarchyEvent.SHOWING_CHANGED)!=0){        
    		if (isShowing()) {
    			// The null check keeps a repeated showing event from starting a second timer; the
    			// first poll runs at once with delay 0, and later runs follow java.util.Timer
    			// fixed-delay scheduling, each POLLING_INTERVAL ms after the previous run actually
    			// started.
    			if (m_Timer == null) {
    				m_Timer = new Timer();
    				m_Timer.schedule(new UpdateLongLivedOperationsTask(), 0, POLLING_INTERVAL);
    			}
    		}
    		else {
    			// Hiding the panel cancels the timer, so no facade calls are made while it is off
    			// screen; m_OperationsCount keeps its value, so after the panel is shown again the
    			// labels are touched only if the count has changed.
    			stopPolling(); 
    		}
    	} 
    }
    
    /** Launches the Flash Cache Analytics dialog.
     * 
     * @param flashCache - used to create the frame
     */
    public void showFlashCacheAnalytics(FlashCacheInfo flashCache) {
        WindowsManagement winMgmt = m_WindowsManagement;
        
        // If an analytics frame is already registered it is brought forward and no gathering task
        // runs; otherwise the data is gathered in the background, and the frame is built only when
        // the task reports DONE.
        if (!winMgmt.toFront(FlashCachePerformanceModelingJFrame.class)) {
        
    		// Declared final because the anonymous listener reads it to fetch the gathered result.
    		final GatherFlashCacheAnalyticsTask task = new GatherFlashCacheAnalyticsTask(m_StorageArrayFacade, flashCache, false);   
    		task.addPropertyChangeListener(new PropertyChangeListener(){
    			public void propertyChange(PropertyChangeEvent event) {
    				// Only a change of the state property to DONE acts; every other property
    				// change passes through untouched.
    				if (event.getPropertyName()=="state" && event.getNewValue()==Task.State.DONE) {
    					try {  
    						// task.get() supplies the gathered analytics; if it or the frame
    						// construction throws, the exception is logged at SEVERE and no frame
    						// is shown or registered.
    						m_PerformanceModelingFrame = new FlashCachePerformanceModelingJFrame(m_Parent, m_StorageArrayFacade, flashCache,  task.get(), m_HelpBroker);
    						AbstractActionMenuHandler.centerComponentOverMain(m_Parent, m_PerformanceModelingFrame);
    						m_PerformanceModelingFrame.setVisible(true);
    						// Registering after showing lets the toFront check above find this
    						// frame on later clicks.
    						winMgmt.addWindow(m_PerformanceModelingFrame);
    					} 
                        catch (Exception e) {
                            Trace.getComponent(117)
                                .printStackTrace(Level.SEVERE, e);
                        }
    				}
    			}
    		});

    		// Runs the task as a busy background task parented to this panel's window; the frame
    		// itself is created in the listener above.
    		TaskFactory.createBackgroundBusyTask(task, SwingUtilities.getWindowAncestor(this)).run();
        }
}

    /**
     * Called when the UI config changes
     */
    public void updateUI() {
        // The null check covers calls made before constructPanel has created the content panel;
        // once it exists, the portlet copies its background so the two still match after a
        // look-and-feel change.
        if(m_ContentPanel != null) {
            m_ContentPanel.setBackground(UIManager.getColor("tabpane.selectedColor"));
            setBackground(m_ContentPanel.getBackground());
        }

        super.updateUI();
    }

    /**
     * Creates the panel and labels
     * 
     */
    private void constructPanel() {
        // Starts in the optimal state; the updatePanel call at the end of this method overwrites
        // it from the backing object.
        m_StorageArrayStatusLabel         = new JLabel(Resource.getString("SUMMARY_STATUS_PORTLET_OPTIMAL_TEXT"), m_OptimalIcon, JLabel.TRAILING);
        m_ArrayNeedsAttentionHyperlink    = new HyperlinkButton(Resource.getString("SUMMARY_STATUS_PORTLET_NEEDS_ATTENTION_TEXT"),m_NeedsAttentionIcon);
        m_UnresponsiveHyperlink           = new HyperlinkButton(Resource.getString("SUMMARY_STATUS_PORTLET_UNRESPONSIVE_TEXT"), m_UnresponsiveIcon);
        m_OperationsInProgressHyperlink   = new HyperlinkButton(Resource.getString("SUMMARY_STATUS_PORTLET_LONG_OPERATIONS_TEXT"), m_LongRunningOperationsInProgressIcon );
        m_OperationsCountLabel            = new JLabel();
        m_AnalyticsStatusLabel            = new JLabel(Resource.getString("SUMMARY_STATUS_PORTLET_PERF_MODELING_TEXT"), m_AnalyticsRunningProgressIcon, JLabel.TRAILING);
        m_AnalyticsStatusHyperLink        = new HyperlinkButton(Resource.getString("SUMMARY_STATUS_PORTLET_PERF_MODELING_STATUS"));
        m_NoOperationsInProgressLabel     = new JLabel(Resource.getString("SUMMARY_STATUS_PORTLET_NO_OPERATIONS_TEXT"),m_LongRunningOperationsInProgressIcon,JLabel.TRAILING);
        
        // Both flags start false to match the visibility set further down: status label and
        // no-operations label shown, needs-attention link, operations link and count hidden.
        m_UsingStatusHyperlink            = false;
        m_UsingOperationsHyperlink        = false;
        m_IsUnresponsive               = false;
        
        m_ContentPanel                    = new JPanel(new GridBagLayout());
        m_StorageArrayProfileHyperlink    = new HyperlinkButton(Resource.getString("SUMMARY_HARDWARE_PORTLET_PROFILE_TEXT"));
        m_FirmwareInventoryHyperlink      = new HyperlinkButton(Resource.getString("SUMMARY_STATUS_PORTLET_FIRMWARE_INVENTORY_BUTTON"));
        m_ViewEventLogHyperlink           = new HyperlinkButton(Resource.getString("SUMMARY_STATUS_PORTLET_EVENT_LOG_BUTTON"));
        m_CollectSupportDataHyperlink     = new HyperlinkButton(Resource.getString("SUMMARY_STATUS_PORTLET_COLLECT_SUPPORT_DATA_BUTTON"));
 
        m_ContentPanel.setBackground(UIManager.getColor("tabpane.selectedColor"));
        
        // The divider
        JPanel line = new JPanel();
        // A 1x1 panel whose bottom border draws the divider; the horizontal group stretches it up
        // to Short.MAX_VALUE, while the vertical group pins it at its preferred height.
        line.setPreferredSize(new Dimension(1,1));
        line.setMinimumSize(line.getPreferredSize());
        line.setMaximumSize(line.getPreferredSize());
        line.setBorder(new BottomBorder(UIManager.getColor("summary.portletDividerColor")));
        line.setOpaque(false);
        
        // Management version field
        JLabel versionLabel = new JLabel(Resource.getString("SUMMARY_STATUS_PORTLET_MANAGEMENT_VERSION"));
        // The management version comes from the build stamp and is set once; only the controller
        // version value is refreshed, in setArrayStatusInformation.
        JLabel value = new JLabel(VersionStamp.getVersion());        

        // Controller version field
        JLabel controllerVersionLabel = new JLabel(Resource.getString("SUMMARY_STATUS_PORTLET_CONTROLLER_VERSION"));
        
        // All components sit in one leading-aligned column, and rows that pair a label with a
        // value put a growable gap between them so the value is pushed to the right edge.
        // GroupLayout leaves invisible components out of the layout by default, so the rows
        // toggled below take no space while hidden.
        GroupLayout layout = new GroupLayout (m_ContentPanel);
        m_ContentPanel.setLayout (layout);
        
        layout.setHorizontalGroup (
                layout.createSequentialGroup()
                .addContainerGap ()
                .addGroup (layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                           .addComponent(line, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                           .addGroup (layout.createSequentialGroup()
                                      .addComponent (m_StorageArrayStatusLabel)
                                      .addComponent (m_ArrayNeedsAttentionHyperlink))
                           .addComponent (m_UnresponsiveHyperlink)
                           .addComponent (m_NoOperationsInProgressLabel)
                           .addGroup (layout.createSequentialGroup()
                                      .addComponent (m_OperationsInProgressHyperlink)
                                      .addPreferredGap (LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                      .addComponent (m_OperationsCountLabel))
                           .addGroup (layout.createSequentialGroup ()
                                      .addComponent (m_AnalyticsStatusLabel)
                                      .addPreferredGap (LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                      .addComponent (m_AnalyticsStatusHyperLink))
                           .addGroup (layout.createSequentialGroup ()
                                      .addComponent (versionLabel)
                                      .addPreferredGap (LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                      .addComponent (value))
                           .addGroup (layout.createSequentialGroup ()
                                      .addComponent (controllerVersionLabel)
                                      .addPreferredGap (LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                      .addComponent (m_ControllerVersionValue))
                           .addComponent (m_FirmwareInventoryHyperlink)
                           .addComponent (m_StorageArrayProfileHyperlink)
                           .addComponent (m_ViewEventLogHyperlink)
                           .addComponent (m_CollectSupportDataHyperlink))
                .addContainerGap ()
            );
        // Vertical order is status, unresponsive link, operations rows, analytics row, divider,
        // the two version rows, then the four action links; each paired row aligns its two
        // components on their baseline.
        layout.setVerticalGroup (
                layout.createSequentialGroup ()
                .addContainerGap ()
                .addGroup (layout.createParallelGroup (GroupLayout.Alignment.BASELINE)
                        .addComponent (m_StorageArrayStatusLabel)
                        .addComponent (m_ArrayNeedsAttentionHyperlink))
                .addPreferredGap (LayoutStyle.ComponentPlacement.RELATED)
                .addComponent (m_UnresponsiveHyperlink)
                .addPreferredGap (LayoutStyle.ComponentPlacement.RELATED)
                .addComponent (m_NoOperationsInProgressLabel)
                .addGroup (layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    		.addComponent(m_OperationsInProgressHyperlink)
                    		.addComponent(m_OperationsCountLabel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                		.addComponent(m_AnalyticsStatusLabel)
                		.addComponent(m_AnalyticsStatusHyperLink))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent (line, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,  GroupLayout.PREFERRED_SIZE)
                .addPreferredGap (LayoutStyle.ComponentPlacement.RELATED)
                .addGroup (layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                		.addComponent(versionLabel)
                		.addComponent(value))
                .addPreferredGap (LayoutStyle.ComponentPlacement.RELATED)
                .addGroup (layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                		.addComponent(controllerVersionLabel)
                		.addComponent(m_ControllerVersionValue))
                .addPreferredGap (LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(m_FirmwareInventoryHyperlink)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(m_StorageArrayProfileHyperlink)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(m_ViewEventLogHyperlink)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(m_CollectSupportDataHyperlink)
                .addContainerGap()
            );
    

        // JLabels are not focusable by default; making this one and the count label focusable lets
        // keyboard traversal reach them.
        m_StorageArrayStatusLabel.setFocusable(true);
             
        // Widgets toggled by setArrayStatusInformation or the polling task start hidden and are
        // revealed only on a change of state.
        m_ArrayNeedsAttentionHyperlink.setVisible( false );
        m_UnresponsiveHyperlink.setVisible(false);
        m_OperationsInProgressHyperlink.setVisible(false);
        m_AnalyticsStatusLabel.setVisible(false);
        m_AnalyticsStatusHyperLink.setVisible(false);
        
        m_OperationsCountLabel.setFocusable(true);
        m_OperationsCountLabel.setVisible(false);
            
        // All eight links share this portlet as their listener, and actionPerformed tells them
        // apart by source.
        m_StorageArrayProfileHyperlink.addActionListener(this);
        m_OperationsInProgressHyperlink.addActionListener(this);
        m_AnalyticsStatusHyperLink.addActionListener(this);
        m_ArrayNeedsAttentionHyperlink.addActionListener(this);
        m_UnresponsiveHyperlink.addActionListener(this);
        m_FirmwareInventoryHyperlink.addActionListener(this);
        m_ViewEventLogHyperlink.addActionListener(this);
        m_CollectSupportDataHyperlink.addActionListener(this);

        // Update with information from the backing object
        updatePanel();

        // The content panel is installed only after updatePanel has filled it from the backing
        // object.
        setPanel(m_ContentPanel);
    }

    /**
     * Updates the panel and refreshes it with information from the backing
     * storage array object.
     *
     */
    private void updatePanel() {
        setArrayStatusInformation();
        
        // Visibility changes made just above alter the layout, so both the enclosing content panel
        // and this portlet are revalidated.
        m_ParentContentPanel.validate();
        revalidate();
    }
    
    /**
     * Re-derives the visible status from the facade on each call, so running it twice with the
     * same data leaves the widgets unchanged.
     */
    private void setArrayStatusInformation() {
    	StorageArrayInfo saInfo = m_StorageArrayFacade.getStorageArrayInfo();
        
        FlashCacheInfo[] frcInfoList = saInfo.getFlashCacheInfo();
        // Each flash cache overwrites the analytics visibility set by the one before it, so the
        // row ends up following the last entry in the list; with an empty list, the visibility
        // from the previous call is kept.
        if (frcInfoList.length > 0){
        	for (FlashCacheInfo frcInfo : frcInfoList) {
                // 2 = analytics in progress
                if(frcInfo.getFlashCacheBase().getAnalyticsStatus().getValue() == FlashCacheAnalyticsStatus.FC_ANALYTICS_STARTED){
                	m_AnalyticsStatusLabel.setVisible(true);
        			m_AnalyticsStatusHyperLink.setVisible(true);
                }
                else {
        			m_AnalyticsStatusLabel.setVisible(false);
        			m_AnalyticsStatusHyperLink.setVisible(false);
        		}
            }      	
        }
        
    	// Text and icon follow a fixed priority: needs attention, then fixing, then unresponsive,
    	// then optimal. For example, an array that needs attention and is also unresponsive shows
    	// the needs-attention icon and text, with the unresponsive link below shown as well; an
    	// unresponsive array with no other flag gets a blank label, and the warning link carries
    	// the state.
    	if( saInfo.getSaData().getNeedsAttention())
        {
            m_StorageArrayStatusLabel.setIcon(m_NeedsAttentionIcon);
            m_StorageArrayStatusLabel.setText(Resource.getString("SUMMARY_STATUS_PORTLET_NEEDS_ATTENTION_TEXT"));
        }
        else if ( saInfo.getSaData().getFixing())
        {
            m_StorageArrayStatusLabel.setIcon(m_FixingIcon);
            m_StorageArrayStatusLabel.setText(Resource.getString("SUMMARY_STATUS_PORTLET_FIXING_TEXT"));
        }
        else if ( m_IsUnresponsive)
        {
        	m_StorageArrayStatusLabel.setIcon(null);
        	m_StorageArrayStatusLabel.setText("");
        }
        else
        {
        	m_StorageArrayStatusLabel.setIcon(m_OptimalIcon);
        	m_StorageArrayStatusLabel.setText(Resource.getString("SUMMARY_STATUS_PORTLET_OPTIMAL_TEXT"));
        }

        // Do proper showing of either Status or ArrayNeedsAttention hyperlinks
        // based on  State
        if(!m_UsingStatusHyperlink && saInfo.getSaData().getNeedsAttention())
        {
            // The label is swapped for the needs-attention link, and back again, only when the
            // condition changes, as tracked by m_UsingStatusHyperlink; while attention is needed,
            // the link, which has the same text and icon, stands in for the label and opens the
            // recovery guru.
            m_StorageArrayStatusLabel.setVisible(false);
            m_ArrayNeedsAttentionHyperlink.setVisible(true);
            m_UsingStatusHyperlink = true;
        }
        else if(m_UsingStatusHyperlink && !saInfo.getSaData().getNeedsAttention())
        {
            m_ArrayNeedsAttentionHyperlink.setVisible(false);
            m_StorageArrayStatusLabel.setVisible(true);
            m_UsingStatusHyperlink = false;
        }

        // If our manageable array is unresponsive, show the unresponsive link
        m_UnresponsiveHyperlink.setVisible( m_IsUnresponsive );
        
        // Reads the firmware version through a fresh getStorageArrayInfo call instead of saInfo,
        // and formats it with Convert.toVersionString on every refresh.
        m_ControllerVersionValue.setText(Convert.toVersionString(m_StorageArrayFacade.getStorageArrayInfo().getSaData().getFwVersion()));
    }
    
    /**
     * Does nothing when no timer is running, so repeated hide events change nothing further.
     */
    private void stopPolling() {
        if (m_Timer != null) {
            m_Timer.cancel();
            m_Timer = null;
        }
    }
    
    /**
     * Runs on the timer's background thread, not the Swing event thread: the facade call is made
     * here, and only widget changes are posted to the event thread through invokeLater.
     */
    private class UpdateLongLivedOperationsTask extends TimerTask {
        public void run() {
            LongLivedOpsProgressReturn ret;
            
            try {
                ret = m_StorageArrayFacade.getLongLivedOpsProgress();
             } catch (ManagementOperationFailedException mofe) {
                 // Wait until the next polling period to try again (don't print a stack trace
                 // since we might be offline!)
                 return;
             }
                
             // A non-OK return code is logged as a warning together with its value, and the count
             // and labels are left as they were.
             if (ret.getReturnCode().getValue() != ReturnCode.RETCODE_OK) {
                 Trace.getComponent(8).println(
                     Level.WARNING, "getLongLivedOpsProgress call returned "       , ret.getReturnCode().getValue());
                
                 // Wait until the next polling period to try again
                 return;
             }
             
             // Only the number of entries is used; the per-operation progress data is not shown
             // here.
             int currentCount = ret.getLongLivedOpsProgress().length;
             
            // The event thread is involved only when the count differs from the last one seen.
            // m_OperationsCount starts at 0, so a first poll that finds no operations changes
            // nothing, and the no-operations label stays as built. The field is written here on
            // the timer thread and read again inside the runnable on the event thread.
            if(currentCount != m_OperationsCount) {
                m_OperationsCount = currentCount;
                SwingUtilities.invokeLater(
                   new Runnable() {
                       public void run() {
                           // The text changes on every new count, while visibility flips only at
                           // zero: for polls of 0, 2, 3, 0 the link and a count of 2 appear, the
                           // text then becomes 3 with no visibility change, and the last step
                           // restores the no-operations label.
                           m_OperationsCountLabel.setText(Integer.toString(m_OperationsCount));
                           
                           if (!m_UsingOperationsHyperlink && m_OperationsCount > 0) {
                            m_NoOperationsInProgressLabel.setVisible(false);
                            m_OperationsInProgressHyperlink.setVisible(true);
                            m_OperationsCountLabel.setVisible(true);
                            m_UsingOperationsHyperlink = true;
                           } else if (m_UsingOperationsHyperlink && m_OperationsCount == 0) {
                               m_NoOperationsInProgressLabel.setVisible(true);
                               m_OperationsInProgressHyperlink.setVisible(false);
                               m_OperationsCountLabel.setVisible(false);
                               m_UsingOperationsHyperlink = false;
                           }
                           // Revalidated as in updatePanel, since showing or hiding the operations
                           // row changes the layout.
                           m_ParentContentPanel.validate();
                           revalidate();
                       }
                   });
            }
        }
    }
}
