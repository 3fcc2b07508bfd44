package zaltevo.v1084api04.sam.summary;

import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.VersionStamp;
import zaltevo.v1084api04.sam.advanced.gathersupportdata.GatherSupportDataUI;
import zaltevo.v1084api04.sam.eventviewer.EventViewerJDialog;
import zaltevo.v1084api04.sam.jal.FlashCacheInfo;
import zaltevo.v1084api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.sam.main.MainFrame;
import zaltevo.v1084api04.sam.profile.FirmwareInventoryDialog;
import zaltevo.v1084api04.sam.profile.ProfileDialog;
import zaltevo.v1084api04.sam.storage.flashcache.FlashCachePerformanceModelingJFrame;
import zaltevo.v1084api04.sam.storage.flashcache.GatherFlashCacheAnalyticsTask;
import zaltevo.v1084api04.sam.util.ProgressIndicatorProvider;
import zaltevo.v1084api04.sam.util.RecoveryGuruProvider;
import zaltevo.v1084api04.shared.BottomBorder;
import zaltevo.v1084api04.shared.HyperlinkButton;
import zaltevo.v1084api04.shared.MessageBox;
import zaltevo.v1084api04.shared.ThemedPortletPanel;
import zaltevo.v1084api04.shared.WindowsManagement;
import zaltevo.v1084api04.shared.task.Task;
import zaltevo.v1084api04.shared.task.TaskFactory;
import zaltevo.v1084api04.shared.wizard.ContentPanel;
import zaltevo.v1084api04.symbol.Convert;
import zaltevo.v1084api04.symbol.FlashCacheAnalyticsData;
import zaltevo.v1084api04.symbol.LongLivedOpsProgressReturn;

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
 * This class is responsible for showing the storage array status information.
 */
public class StatusPortlet extends ThemedPortletPanel
	implements ActionListener, HierarchyListener
{
	
	/**
	 * Fixed gap between related components.
	 */
	private static final int RELATED_FIXED_GAP = 5;
	
	/**
	 * This is the timer interval to update the operations value.
	 */
	private final static int POLLING_INTERVAL = 15000;
	
	
	/**
	 * Width of a separator.
	 */
	private static final int SEPARATOR_WIDTH = 1;
	
	
	/**
	 * Height of a separator.
	 */
	private static final int SEPARATOR_HEIGHT = 1;
	
	
	/**
	 * The facade object which provides access to information for this storage array.
	 */
	private StorageArrayFacade m_StorageArrayFacade;
	
   /**
    * The JPanel for the content.
    */
	private JPanel m_ContentPanel;
   
	/**
	 * The JLabel for the text describing the storage array status.
	 */
	private JLabel m_StorageArrayStatusLabel;
	
	/**
	 * The JLabel for the text describing the number of long running operations.
	 */
   private JLabel m_OperationsCountLabel;

   /**
    * The last known number of long running operations.
    */
   private int m_OperationsCount;

	/**
	 * The JLabel for the "No operations in progress.".
	 */
	private JLabel m_NoOperationsInProgressLabel;
	
	/**
	 * The JLabel for the text describing the performance modeling status.
	 */
	private JLabel m_AnalyticsStatusLabel;
	
	/**
	 * Used to show the flash cache analytics in progress.
	 */
	private HyperlinkButton m_AnalyticsStatusHyperLink;
	
	/**
	 * Used to launch the Recovery Guru when the array needs attention.
	 */
	private HyperlinkButton m_ArrayNeedsAttentionHyperlink;
	
	/**
	 * Used to launch application to view progress information.
	 */
	private HyperlinkButton m_OperationsInProgressHyperlink; 

   /**
    * Shows the refresh error message when the storage array is unresponsive.
    */
   private HyperlinkButton m_UnresponsiveHyperlink;
   
	/**
	 * Launches the profile dialog.
	 */
	private HyperlinkButton m_StorageArrayProfileHyperlink;

	/**
	 * Launches the firmware inventory dialog.
	 */
	private HyperlinkButton m_FirmwareInventoryHyperlink;
	
	/**
	 * Launches the event log dialog.
	 */
	private HyperlinkButton m_ViewEventLogHyperlink;
	
	/**
	 * Launches the collect support data dialog.
	 */
	private HyperlinkButton m_CollectSupportDataHyperlink;
	
	/**
	 * Handles interactions with the RecGuru sys.
	 */
	private RecoveryGuruProvider m_RecoveryGuruManager;
	
	/**
	 * Handles interactions with the ProgressIndicator.
	 */
	private ProgressIndicatorProvider m_ProgressIndicator;
	
	/**
	 * Indicates if m_ArrayNeedsAttentionHyperlink is currently in use.
	 */
   private boolean m_UsingStatusHyperlink;
	
	/**
    * Indicates if m_OperationsInProgressHyperlink is currently in use.
    */
   private boolean m_UsingOperationsHyperlink;
   
   /**
    * Indicates if the storage array is currently unresponsive.
    */
   private boolean m_IsUnresponsive;
   
	/**
	 * Handle to the main panel.
	 */
	private MainFrame m_Parent;
	
	/**
	 * Handle to the help broker.
	 */
	private HelpBroker m_HelpBroker;
	
	/**
	 * Icon when array is in optimal status.
	 */
	private Icon m_OptimalIcon = Resource.getIcon("SUMMARY_STATUS_PORTLET_ICON_STORAGE_ARRAY_OPTIMAL");
   
	/**
	 * Icon when array is in fixing status.
	 */
	private Icon m_FixingIcon = Resource.getIcon("SUMMARY_STATUS_PORTLET_ICON_STORAGE_ARRAY_FIXING");
   
	/**
	 * Icon when array is in needs attention status.
	 */
	private Icon m_NeedsAttentionIcon = Resource.getIcon("SUMMARY_STATUS_PORTLET_ICON_STORAGE_ARRAY_NEEDS_ATTENTION");
   
	/**
	 * Icon when GUI is unresponsive and we are showing information using a device cache.
	 */
	private Icon m_UnresponsiveIcon = Resource.getIcon("ICON_WARNING_SMALL");
   
	/**
	 * Icon when a long running operation is in progress.
	 */
	private Icon m_LongRunningOperationsInProgressIcon = Resource.getIcon("SUMMARY_STATUS_PORTLET_ICON_VOLUME_LONG_OPERATION");
   
	/**
	 * Icon when a performance modeling is in progress.
	 */
	private Icon m_AnalyticsRunningProgressIcon = Resource.getIcon("ICON_PERFMODELING_RUNNING");
   
	
	/**
	 * Timer for polling the progress of long running operations on the storage array.
	 */
	private Timer m_Timer;
	
	/**
	 * This is the ContentPanel that this content panel is being added to.
	 */
	private ContentPanel m_ParentContentPanel;

   /**
    * JLabel to show the arrays firmware version.
    */
   private JLabel m_ControllerVersionValue;
   
   /**
    * FlashCachePerformance modelling frame
    */
   private FlashCachePerformanceModelingJFrame m_PerformanceModelingFrame = null;
   
   /**
    * Constructor.
    * 
    * @param facade Facade to access information about the storage system.
	 * @param parent The parent frame of this portlet.
	 * @param helpBroker The help broker for the application.
	 * @param recoveryGuruManager The Recovery Guru manager that controls how the "Needs Attention"
	 *        option is applied.
	 * @param parentContentPanel The ContentPanel that this panel is part of.
	 * @param progressIndicator Handles interactions with the ProgressIndicator.
    */
	public StatusPortlet(StorageArrayFacade facade, MainFrame parent, HelpBroker helpBroker,
	      RecoveryGuruProvider recoveryGuruManager, ContentPanel parentContentPanel,
	      ProgressIndicatorProvider progressIndicator)
	{
		super(UIManager.getColor("summary.portletStartColor"), UIManager.getColor("summary.portletEndColor"), 
		      Resource.getString("SUMMARY_STATUS_PORTLET_TITLE"), UIManager.getColor("summary.portletTitleColor"));
      
		m_OperationsCount = 0;
        
        m_ControllerVersionValue = new JLabel();
		
		m_RecoveryGuruManager = recoveryGuruManager;
		m_ProgressIndicator = progressIndicator;
		m_HelpBroker = helpBroker;
		m_StorageArrayFacade = facade;
		m_Parent = parent;
		m_ParentContentPanel = parentContentPanel;
		constructPanel();
		addHierarchyListener(this);
	}

	/**
	 * This function updates the storage array object. After this operation it will refresh all of its
	 * data.
	 * 
	 * @param facade The StorageArrayFacade object to use to access information about the storage system.
    * @param isUnresponsive If true, the storage array UI is currently unresponsive.
	 */
	public void update(StorageArrayFacade facade, boolean isUnresponsive)
	{
		m_StorageArrayFacade = facade;
      m_IsUnresponsive = isUnresponsive;
		
		updatePanel();
	}

	/**
	 * The action performed for this panel.
	 * 
	 * @param event An ActionEvent that performed the action.
	 */
	public void actionPerformed(ActionEvent event)
	{
		if (event.getSource() == m_OperationsInProgressHyperlink)
		{
			m_ProgressIndicator.loadProgressIndicator();
		}
		else if (event.getSource() == m_StorageArrayProfileHyperlink)
		{
			new ProfileDialog(m_Parent, m_StorageArrayFacade, m_HelpBroker).setVisible(true);
		}
		else if (event.getSource() == m_ArrayNeedsAttentionHyperlink)
		{
			m_RecoveryGuruManager.loadRecGuru(false);
		}
      else if (event.getSource() == m_UnresponsiveHyperlink)
		{
			MessageBox mb = new MessageBox(m_Parent, Resource.getString("TITLE_REFRESH_ERROR"),
                Resource.getString("TEXT_REFRESH_ERROR_CACHED"),
                3,
                5,
                10);
         mb.setHelpID(m_HelpBroker, "sa_unresponsive");
         mb.setVisible(true);
		}
		else if (event.getSource() == m_AnalyticsStatusHyperLink)
		{
		   FlashCacheInfo[] flashCacheInfos = m_StorageArrayFacade.getStorageArrayInfo().getFlashCacheInfo();
		   if (flashCacheInfos.length > 0)
		   {
		      for (FlashCacheInfo flashCacheInfo : flashCacheInfos)
		      {
		         // 2 marks analytics in progress
		         if (flashCacheInfo.getFlashCacheBase().getAnalyticsStatus().getValue() == 2) {
		            showFlashCacheAnalytics(flashCacheInfo);
		         }
		      }
		   }
		}
		else if (event.getSource() == m_FirmwareInventoryHyperlink)
		{
		   new FirmwareInventoryDialog(m_Parent, m_StorageArrayFacade, m_HelpBroker);
		}
		else if (event.getSource() == m_ViewEventLogHyperlink)
		{
         WindowsManagement windows = m_Parent.getWindowsManagement();
         if (!windows.toFront(EventViewerJDialog.class))
         {
            EventViewerJDialog eventViewer = new EventViewerJDialog(m_Parent, m_StorageArrayFacade, m_HelpBroker);
            AbstractActionMenuHandler.centerComponentOverMain(m_Parent, eventViewer);
            eventViewer.setVisible(true);
            windows.addWindow(eventViewer);
         }
		}
		else if (event.getSource() == m_CollectSupportDataHyperlink)
		{
			new GatherSupportDataUI(m_Parent, m_StorageArrayFacade, m_HelpBroker, false);
		}
	}
	
	public void closeChildWindows()
	{

	}
	
	/**
	 * The HierarchyListener used to listen for hierarchy changes that occur
	 * when the panel is displayed.
	 * 
	 * @param event The hierarchy change event.
	 */
	public void hierarchyChanged(HierarchyEvent event)
	{
	   if ((event.getChangeFlags() & HierarchyEvent.SHOWING_CHANGED) != 0)
	   {
		   if (isShowing())
		   {
		      if (m_Timer == null)
		      {
			      m_Timer = new Timer();
			      m_Timer.schedule(new UpdateLongLivedOperationsTask(), 0, POLLING_INTERVAL);
		      }
		   }
		   else
		   {
		      stopPolling();
		   }
	   }
	}
   
   /**
    * Method to show the FlashCache Analytics dialog
    * @param flashCache For whom the dialog should be shown
    */
   public void showFlashCacheAnalytics(FlashCacheInfo flashCache)
   {      
      WindowsManagement windows = m_Parent.getWindowsManagement();
      if (!windows.toFront(FlashCachePerformanceModelingJFrame.class))
      {
        final GatherFlashCacheAnalyticsTask task = new GatherFlashCacheAnalyticsTask(m_StorageArrayFacade, flashCache, false);
      
        task.addPropertyChangeListener(new PropertyChangeListener()
        {
          /**
           * Implementation of the <code>PropertyChangeListener</code> interface.
           * 
           * @param evt  Details of the property change.
           */
           public void propertyChange(PropertyChangeEvent evt)
           {
              if (evt.getPropertyName() == "state" && evt.getNewValue() == Task.State.DONE)
              {
                 try
                 {
                    m_PerformanceModelingFrame = new FlashCachePerformanceModelingJFrame(m_Parent, m_StorageArrayFacade, flashCache, 
                                             (FlashCacheAnalyticsData) task.get(), m_HelpBroker);
                    AbstractActionMenuHandler.centerComponentOverMain(m_Parent, m_PerformanceModelingFrame);
                    m_PerformanceModelingFrame.setVisible( true );
                    windows.addWindow(m_PerformanceModelingFrame);
                 }
                 catch(Exception exc) 
                 {
                    Trace.getComponent(117).printStackTrace(Level.SEVERE, exc);
                 }
              }
           }
        });
        
        Task busyTask = TaskFactory.createBackgroundBusyTask(task, m_Parent);
        busyTask.run();
      }
   }
   
   /**
    * Updates the UI due to a look and feel change.
    */
   public void updateUI()
   {
      if (m_ContentPanel != null)
      {
         m_ContentPanel.setBackground(UIManager.getColor("tabpane.selectedColor"));
         setBackground(m_ContentPanel.getBackground());
      }
      
      super.updateUI();
   }

	/**
	 * This sets up the construction for the panel.
	 */
	private void constructPanel()
	{
		m_StorageArrayStatusLabel = new JLabel(Resource.getString("SUMMARY_STATUS_PORTLET_OPTIMAL_TEXT"), m_OptimalIcon, JLabel.TRAILING);
		m_ArrayNeedsAttentionHyperlink = new HyperlinkButton(Resource.getString("SUMMARY_STATUS_PORTLET_NEEDS_ATTENTION_TEXT"), m_NeedsAttentionIcon);
		m_UnresponsiveHyperlink = new HyperlinkButton(Resource.getString("SUMMARY_STATUS_PORTLET_UNRESPONSIVE_TEXT"), m_UnresponsiveIcon);
		m_OperationsInProgressHyperlink = new HyperlinkButton(Resource.getString("SUMMARY_STATUS_PORTLET_LONG_OPERATIONS_TEXT"), m_LongRunningOperationsInProgressIcon);
		m_OperationsCountLabel = new JLabel();
		m_AnalyticsStatusLabel = new JLabel(Resource.getString("SUMMARY_STATUS_PORTLET_PERF_MODELING_TEXT"), m_AnalyticsRunningProgressIcon, JLabel.TRAILING);
		m_AnalyticsStatusHyperLink = new HyperlinkButton(Resource.getString("SUMMARY_STATUS_PORTLET_PERF_MODELING_STATUS"));
		m_NoOperationsInProgressLabel = new JLabel(Resource.getString("SUMMARY_STATUS_PORTLET_NO_OPERATIONS_TEXT"), m_LongRunningOperationsInProgressIcon, JLabel.TRAILING);
		
		m_UsingStatusHyperlink = false;
		m_UsingOperationsHyperlink = false;
		m_IsUnresponsive = false;
		m_ContentPanel = new JPanel(new GridBagLayout());
		m_StorageArrayProfileHyperlink = new HyperlinkButton(Resource.getString("SUMMARY_HARDWARE_PORTLET_PROFILE_TEXT"));
		m_FirmwareInventoryHyperlink = new HyperlinkButton(Resource.getString("SUMMARY_STATUS_PORTLET_FIRMWARE_INVENTORY_BUTTON"));
		m_ViewEventLogHyperlink = new HyperlinkButton(Resource.getString("SUMMARY_STATUS_PORTLET_EVENT_LOG_BUTTON"));
		m_CollectSupportDataHyperlink = new HyperlinkButton(Resource.getString("SUMMARY_STATUS_PORTLET_COLLECT_SUPPORT_DATA_BUTTON"));
		
		m_ContentPanel.setBackground(UIManager.getColor("tabpane.selectedColor"));
		
		JPanel lineSeparator = new JPanel();
      lineSeparator.setPreferredSize(new Dimension(SEPARATOR_WIDTH, SEPARATOR_HEIGHT));
      lineSeparator.setMinimumSize(lineSeparator.getPreferredSize());
      lineSeparator.setMaximumSize(lineSeparator.getPreferredSize());
      lineSeparator.setBorder(new BottomBorder(UIManager.getColor("summary.portletDividerColor")));
      lineSeparator.setOpaque(false);
		
		JLabel managementVersionLabel = new JLabel(Resource.getString("SUMMARY_STATUS_PORTLET_MANAGEMENT_VERSION"));
		JLabel managementVersionValue = new JLabel(VersionStamp.getVersion());
		JLabel controllerVersionLabel = new JLabel(Resource.getString("SUMMARY_STATUS_PORTLET_CONTROLLER_VERSION"));		
		
		GroupLayout layout = new GroupLayout(m_ContentPanel);
		m_ContentPanel.setLayout(layout);
		
		layout.setHorizontalGroup(
		   layout.createSequentialGroup()
		         .addContainerGap()
		         .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                   		 .addComponent(lineSeparator, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                         .addGroup(layout.createSequentialGroup()
                        		         .addComponent(m_StorageArrayStatusLabel)
                        		         .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        		         .addComponent(m_ArrayNeedsAttentionHyperlink))
                         .addComponent(m_UnresponsiveHyperlink)        		         
                         .addGroup(layout.createSequentialGroup()
                        		         .addComponent(m_OperationsInProgressHyperlink)
                        		         .addComponent(m_NoOperationsInProgressLabel)
                        		         .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        		         .addComponent(m_OperationsCountLabel))
                        		 .addGroup(layout.createSequentialGroup()
                        				         .addComponent(m_AnalyticsStatusLabel)
                        				         .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        				         .addComponent(m_AnalyticsStatusHyperLink))
                         .addGroup(layout.createSequentialGroup()
                        		         .addComponent(managementVersionLabel)
                        		         .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        		         .addComponent(managementVersionValue))
                         .addGroup(layout.createSequentialGroup()
                        		         .addComponent(controllerVersionLabel)
                        		         .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        		         .addComponent(m_ControllerVersionValue))
                        		 .addComponent(m_FirmwareInventoryHyperlink)
                         .addComponent(m_StorageArrayProfileHyperlink)
                         .addComponent(m_ViewEventLogHyperlink)
                         .addComponent(m_CollectSupportDataHyperlink))
                  .addContainerGap());
	  
		layout.setVerticalGroup(
		   layout.createSequentialGroup()
		         .addContainerGap()
		         .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                   		 .addComponent(m_StorageArrayStatusLabel)
           		         .addComponent(m_ArrayNeedsAttentionHyperlink))
		         .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
		         .addComponent(m_UnresponsiveHyperlink)
		         .addGap(5)
		         .addComponent(m_NoOperationsInProgressLabel)      
		         .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                  		 .addComponent(m_OperationsInProgressHyperlink)
                         .addComponent(m_OperationsCountLabel))
                 .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                 .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                		 .addComponent(m_AnalyticsStatusLabel)
                         .addComponent(m_AnalyticsStatusHyperLink))
                 .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                 .addComponent(lineSeparator, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                 .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                 .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                		 .addComponent(managementVersionLabel)
                         .addComponent(managementVersionValue))                		 
                 .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                 .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                		 .addComponent(controllerVersionLabel)
                		 .addComponent(m_ControllerVersionValue))                		 
                		 .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
           	             .addComponent(m_FirmwareInventoryHyperlink)
           	             .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
           	             .addComponent(m_StorageArrayProfileHyperlink)
           	             .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
		                 .addComponent(m_ViewEventLogHyperlink)         
           	             .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
           	             .addComponent(m_CollectSupportDataHyperlink)
		                 .addContainerGap());
           	             
		
		m_StorageArrayStatusLabel.setFocusable(true);
		
		m_ArrayNeedsAttentionHyperlink.setVisible(false);
		m_UnresponsiveHyperlink.setVisible(false);
		m_OperationsInProgressHyperlink.setVisible(false);
		m_AnalyticsStatusLabel.setVisible(false);
		m_AnalyticsStatusHyperLink.setVisible(false);
		m_OperationsCountLabel.setFocusable(true);
		m_OperationsCountLabel.setVisible(false);
		
		
		m_StorageArrayProfileHyperlink.addActionListener(this);
		m_OperationsInProgressHyperlink.addActionListener(this);
		m_AnalyticsStatusHyperLink.addActionListener(this);
		m_ArrayNeedsAttentionHyperlink.addActionListener(this);
		m_UnresponsiveHyperlink.addActionListener(this);
		m_FirmwareInventoryHyperlink.addActionListener(this);
		m_ViewEventLogHyperlink.addActionListener(this);
		m_CollectSupportDataHyperlink.addActionListener(this);
		
		updatePanel();
		setPanel(m_ContentPanel);
	}
	
	/*
	 * This update all of the containers in the panel.
	 */
	private void updatePanel()
	{
		setArrayStatusInformation();
		
		m_ParentContentPanel.validate();
		revalidate();
	}
	
	/**
	 * This will set the array information.
	 */
	private void setArrayStatusInformation()
	{
		StorageArrayInfo array = m_StorageArrayFacade.getStorageArrayInfo();
      FlashCacheInfo [] flashCache = array.getFlashCacheInfo();
      if (flashCache.length > 0) {
        for (FlashCacheInfo flashCacheInfo : flashCache)
        {
           if (flashCacheInfo.getFlashCacheBase().getAnalyticsStatus().getValue() == 2) {
              m_AnalyticsStatusLabel.setVisible(true);
              m_AnalyticsStatusHyperLink.setVisible(true);
           } else {
              m_AnalyticsStatusLabel.setVisible(false);
              m_AnalyticsStatusHyperLink.setVisible(false);
           }

        }
		}
		// Set the label information.
		if (array.getSaData().getNeedsAttention())
		{
			m_StorageArrayStatusLabel.setIcon(m_NeedsAttentionIcon);
			m_StorageArrayStatusLabel.setText(Resource.getString("SUMMARY_STATUS_PORTLET_NEEDS_ATTENTION_TEXT"));
			
		}
		else if (array.getSaData().getFixing())
		{
			m_StorageArrayStatusLabel.setIcon(m_FixingIcon);
			m_StorageArrayStatusLabel.setText(Resource.getString("SUMMARY_STATUS_PORTLET_FIXING_TEXT"));
		}
      else if (m_IsUnresponsive)
      {
         m_StorageArrayStatusLabel.setIcon(null);
         m_StorageArrayStatusLabel.setText("");
      }
		else 
		{
			m_StorageArrayStatusLabel.setIcon(m_OptimalIcon);
			m_StorageArrayStatusLabel.setText(Resource.getString("SUMMARY_STATUS_PORTLET_OPTIMAL_TEXT"));
		}
		
		
		if (!m_UsingStatusHyperlink && array.getSaData().getNeedsAttention())
		{
			m_StorageArrayStatusLabel.setVisible(false);
			m_ArrayNeedsAttentionHyperlink.setVisible(true);
			m_UsingStatusHyperlink = true;
		}
		else if (m_UsingStatusHyperlink && !array.getSaData().getNeedsAttention())
		{
			m_ArrayNeedsAttentionHyperlink.setVisible(false);
			m_StorageArrayStatusLabel.setVisible(true);
			m_UsingStatusHyperlink = false;
		}
		
      m_UnresponsiveHyperlink.setVisible(m_IsUnresponsive);

      m_ControllerVersionValue.setText(Convert.toVersionString(m_StorageArrayFacade.getStorageArrayInfo().getSaData().getFwVersion()));        
	}

	/**
	 * Stops refreshing data on a timer.  If no polling is registered nothing
	 * happens.
	 */
	private void stopPolling()
	{
		if (m_Timer != null)
		{
			m_Timer.cancel();
			m_Timer = null;
		}
	}
	
   private class UpdateLongLivedOperationsTask extends TimerTask
   {
      public void run()
      {
         LongLivedOpsProgressReturn returnValue = null;

         try
         {
            returnValue = m_StorageArrayFacade.getLongLivedOpsProgress();
         }
         catch (ManagementOperationFailedException e)
         {
            return;
         }
         
         // 1 is the success return code
         if (returnValue.getReturnCode().getValue() != 1)
         {
            Trace.getComponent(8).println(Level.WARNING, "getLongLivedOpsProgress call returned ", new Object[] {returnValue.getReturnCode().getValue()});
            return;
         }
         
         int count = returnValue.getLongLivedOpsProgress().length;
         if (count != m_OperationsCount)
         {
            m_OperationsCount = count;
            SwingUtilities.invokeLater(new Runnable()
            {
               public void run()
               {                     
                  m_OperationsCountLabel.setText(Integer.toString(m_OperationsCount));
                  
                  if (!m_UsingOperationsHyperlink && m_OperationsCount > 0)
                  {
                     m_NoOperationsInProgressLabel.setVisible(false);
                     m_OperationsInProgressHyperlink.setVisible(true);
                     m_OperationsCountLabel.setVisible(true);
                     m_UsingOperationsHyperlink = true;
                  }
                  else if (m_UsingOperationsHyperlink && m_OperationsCount == 0)
                  {
                     m_NoOperationsInProgressLabel.setVisible(true);
                     m_OperationsInProgressHyperlink.setVisible(false);
                     m_OperationsCountLabel.setVisible(false);
                     m_UsingOperationsHyperlink = false;
                  }
                  
                  m_ParentContentPanel.validate();
                  revalidate();
               }
            });
         }
      }
   }
}
