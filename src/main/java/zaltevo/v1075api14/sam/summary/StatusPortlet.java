package zaltevo.v1075api14.sam.summary;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.v1075api14.sam.jal.StorageArrayFacade;
import zaltevo.v1075api14.sam.jal.StorageArrayInfo;
import zaltevo.v1075api14.sam.jal.VolumeInfo;
import zaltevo.v1075api14.sam.pendingtopology.TopologyResolutionDialogPanel;
import zaltevo.v1075api14.sam.profile.ProfileDialog;
import zaltevo.v1075api14.sam.util.RecoveryGuruProvider;
import zaltevo.v1075api14.shared.HyperlinkButton;
import zaltevo.v1075api14.shared.MessageBox;
import zaltevo.v1075api14.shared.SharedResource;
import zaltevo.v1075api14.shared.ThemedPortletPanel;
import zaltevo.v1075api14.shared.wizard.ContentPanel;
import zaltevo.v1075api14.shared.wizard.DialogPanel;
import zaltevo.v1075api14.shared.wizard.DialogPanelEvent;
import zaltevo.v1075api14.shared.wizard.DialogPanelListener;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.HierarchyEvent;
import java.awt.event.HierarchyListener;
import java.util.Timer;
import java.util.TimerTask;

import javax.help.HelpBroker;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

/**
 * This panel describes the current status of the array, any operations that are currently running,
 * and whether the array needs attention from the administrator.
 */
public class StatusPortlet
    extends ThemedPortletPanel
    implements UserInterfaceConstants, ActionListener, HierarchyListener, DialogPanelListener
{
    /** This defines the polling interval for topology conflicts while this panel is showing. */
    private static final int CONFLICT_POLLING_INTERVAL = 30000;   // 30 seconds
    
    /** Facade for the storage array being displayed. */
    private StorageArrayFacade m_StorageArrayFacade;
    
    /** Container panel. */
    private JPanel m_ContentPanel;
    
    /** Status hardware label. */
    private JLabel m_StorageArrayStatusLabel;
    
    /** Operations in progress count. */
    private JLabel m_OperationsCountLabel;
    
    /** No operations in progress. */
    private JLabel m_NoOperationsInProgressLabel;
    
    /** Storage Array needs attention.  Shows recovery guru. */
    private HyperlinkButton m_ArrayNeedsAttentionHyperlink;
    
    /** Storage Array has topology conflict. Shows repair wizard. */
    private HyperlinkButton m_TopologyConflictHyperlink;
    
    /** Operations in progress.  Shows operation in prog dialog. */
    private HyperlinkButton m_OperationsInProgressHyperlink;
    
    /** Storage Array is unresponsive.  Shows unresponsive popup. */
    private HyperlinkButton m_UnresponsiveHyperlink;
    
    /** Recovery guru provider. */
    private RecoveryGuruProvider m_RecoveryGuruManager;
    
    /** Needs attention hyperlink is shown in place of the status label. */
    private boolean m_UsingStatusHyperlink;
    
    /** Show the profile dialog. */
    private HyperlinkButton m_StorageArrayProfileHyperlink;
    
    /** Operations in progress hyperlink is attached. */
    private boolean m_UsingOperationsHyperlink;
    
    /** Storage Array is unresponsive. */
    private boolean m_IsUnresponsive;
    
    /** Parent window. */
    private Window m_Parent;
    
     /** Help broker for showing operation specific help */
    private HelpBroker m_HelpBroker;
    
    /* Local constants */
    private Icon m_OptimalIcon =
                Resource.getIcon( getClass(), "SUMMARY_STATUS_PORTLET_ICON_STORAGE_ARRAY_OPTIMAL" );
    private Icon m_FixingIcon =
         Resource.getIcon( getClass(), "SUMMARY_STATUS_PORTLET_ICON_STORAGE_ARRAY_FIXING" );
    private Icon m_NeedsAttentionIcon =
         Resource.getIcon( getClass(), "SUMMARY_STATUS_PORTLET_ICON_STORAGE_ARRAY_NEEDS_ATTENTION" );
    private Icon m_UnresponsiveIcon = Resource.getIcon( "ICON_WARNING_SMALL" );
    private Icon m_LongRunningOperationsInProgressIcon =
                Resource.getIcon( getClass(), "SUMMARY_STATUS_PORTLET_ICON_VOLUME_LONG_OPERATION" );
    private Icon m_NoOperationsInProgressIcon =
                Resource.getIcon( getClass(), "SUMMARY_STATUS_PORTLET_ICON_VOLUME_GROUP_OPTIMAL" );
    private Icon m_TopologyConflictIcon = Resource.getIcon( "ICON_WARNING_SMALL" );

    /** This is started to monitor the pending topology and display the conflict UI if conflicts exist. */
    private Timer m_PendingTopologyTimer;

    /** This is the parent ContentPanel. */
    private ContentPanel m_ParentContentPanel;

    /** Panel for resolving configuration conflicts. */
    private DialogPanel m_TopologyResolutionDialogPanel = null;
    

    /**
     * constructor
     * @param saFacade - facade containing storage array and volume information
     * @param window - parent window
     * @param helpBroker - help system for operation specific help
     * @param manager - object responsible for displaying and 
     *                  maintaining recovery guru messages.
     * @param parentContentPanel - the parent ContentPanel
     */
    public StatusPortlet( StorageArrayFacade saFacade,
                          Window window,
                          HelpBroker helpBroker,
                          RecoveryGuruProvider manager,
                          ContentPanel parentContentPanel )
    {
        super(
              UIManager.getColor( "summary.portletStartColor" ),
              UIManager.getColor( "summary.portletEndColor" ),
              Resource.getString( "SUMMARY_STATUS_PORTLET_TITLE" ),
              UIManager.getColor( "summary.portletTitleColor" ) );
              
        m_RecoveryGuruManager = manager;
        m_HelpBroker = helpBroker;
        m_StorageArrayFacade = saFacade;
        m_Parent = window;
        m_ParentContentPanel = parentContentPanel;

        constructPanel();
    }
    
    
    /**
     * Update portlet components including storage array status and volume operations.
     * @param saFacade    Storage array to display.
     * @param isCached        Whether the storage array is unresponsive.
     */
    public void update( StorageArrayFacade saFacade, boolean isCached )
    {
        m_StorageArrayFacade = saFacade;
        m_IsUnresponsive = isCached;
        updatePanel();
    }

    
    /*************************
     * ActionListener methods
     *************************/
    
    /**
     * Handles clicks on the portlet's hyperlinks.
     */
    public void actionPerformed( ActionEvent event )
    {
        if ( event.getSource() == m_OperationsInProgressHyperlink )
        {   
            OperationInProgDialog volOpDialog = new OperationInProgDialog( m_Parent, m_StorageArrayFacade );
            volOpDialog.setVisible( true );
        }
        else if ( event.getSource() == m_StorageArrayProfileHyperlink )
        {
            ProfileDialog profileDialog = new ProfileDialog( m_Parent, m_StorageArrayFacade, m_HelpBroker );
            profileDialog.setVisible( true );
        }
        else if ( event.getSource() == m_ArrayNeedsAttentionHyperlink )
        {
            m_RecoveryGuruManager.loadRecGuru( false );
        }
        else if ( (event.getSource() == m_TopologyConflictHyperlink) && (m_TopologyResolutionDialogPanel == null) )
        {
            m_TopologyResolutionDialogPanel =
                TopologyResolutionDialogPanel.show( SwingUtilities.getWindowAncestor( this ), m_StorageArrayFacade, 
                                                    m_HelpBroker );
            if (m_TopologyResolutionDialogPanel != null)
            {
                m_TopologyResolutionDialogPanel.addDialogPanelListener( this );
            }
        }
        else if ( event.getSource() == m_UnresponsiveHyperlink )
        {
            MessageBox errorDialog =
                new MessageBox( m_Parent,
                                SharedResource.getString( "TITLE_REFRESH_ERROR" ),
                                SharedResource.getString( "TEXT_REFRESH_ERROR_CACHED" ),
                                3,
                                5,
                                10 );
            errorDialog.setHelpID( m_HelpBroker, "sa_unresponsive" );
            errorDialog.setVisible( true );
        }
        else if ( event.getSource() == m_StorageArrayProfileHyperlink )
        {
            ProfileDialog profileDialog = new ProfileDialog( m_Parent, m_StorageArrayFacade, m_HelpBroker );
            profileDialog.setVisible( true );
        }
    }


    /****************************
     * HierarchyListener methods
     ****************************/
    /**
     * Once this panel is visible, a timer is created to identify topology conflicts
     * that need user action.  A local timer is used so that conflicts can be polled
     * at this panel's own interval.  The timer is stopped when the panel is hidden.
     */
    public void hierarchyChanged( HierarchyEvent event )
    {
        if ( (event.getChangeFlags() & HierarchyEvent.SHOWING_CHANGED) != 0 )
        {
            if ( this.isShowing() )
            {
                if (m_PendingTopologyTimer == null )
                {
                    m_PendingTopologyTimer = new Timer();
                }
                m_PendingTopologyTimer.schedule(
                    new TopologyConflictTask(), 0, CONFLICT_POLLING_INTERVAL );
            }
            else
            {
                stopCheckingForTopologyConflicts();
            }
        }
    }


    /************************************************
     * Methods required by the DialogPanelListener. *
     ************************************************/
    /**
     * This is invoked when the pending topology conflict resolution dialog exits.
     */
     public void panelClosed( DialogPanelEvent event )
     {
        // check for pending topology once more.
        if (m_PendingTopologyTimer == null)
        {
            m_PendingTopologyTimer = new Timer();
        }
        m_PendingTopologyTimer.schedule(
            new TopologyConflictTask(), 0 );
        m_TopologyResolutionDialogPanel = null;
     }

    /*********************************
     * Other overrides and methods.
     *********************************/
    /** 
     * This method overrides JComponent.updateUI. It is called by the UIManager 
     * when the look and feel changes.  
     */
    public void updateUI()
    {
        if ( m_ContentPanel != null )
        {
            m_ContentPanel.setBackground( UIManager.getColor("content.bkgColor") );
            setBackground( m_ContentPanel.getBackground() );
        }

        super.updateUI();
    }
    
    
    /**
     * Closes any child windows.
     */
    public void closeChildWindows()
    {
        if (m_TopologyResolutionDialogPanel != null)
        {
            m_TopologyResolutionDialogPanel.close();
        }
    }
    

    /****************************
     * Supporting Private Methods
     ****************************/
    
    /**
     * Constructs the panel components.
     */
    private void constructPanel()
    {
        GridBagConstraints constraints = new GridBagConstraints();
        
        // Initialize the components.
        m_StorageArrayStatusLabel = new JLabel( Resource.getString("SUMMARY_STATUS_PORTLET_OPTIMAL_TEXT"),
                                                m_OptimalIcon,
                                                JLabel.LEADING );
        m_ArrayNeedsAttentionHyperlink = new HyperlinkButton(Resource.getString("SUMMARY_STATUS_PORTLET_NEEDS_ATTENTION_TEXT"),
                                                   m_NeedsAttentionIcon );
        m_TopologyConflictHyperlink = new HyperlinkButton( Resource.getString("SUMMARY_STATUS_PORTLET_RESOLVE_ISSUES_BUTTON"),
                                                                 m_TopologyConflictIcon) ;
        m_UnresponsiveHyperlink = new HyperlinkButton( Resource.getString("SUMMARY_STATUS_PORTLET_UNRESPONSIVE_TEXT"),
                                                             m_UnresponsiveIcon);
        m_OperationsInProgressHyperlink = new HyperlinkButton( Resource.getString("SUMMARY_STATUS_PORTLET_LONG_OPERATIONS_TEXT"),
                                                               m_LongRunningOperationsInProgressIcon );
        m_OperationsCountLabel = new JLabel();
        m_NoOperationsInProgressLabel = new JLabel(  Resource.getString("SUMMARY_STATUS_PORTLET_LONG_OPERATIONS_TEXT"),
                                                                        m_NoOperationsInProgressIcon,
                                                                        JLabel.LEADING );
                                                    
        m_UsingStatusHyperlink = false;
        m_UsingOperationsHyperlink = false;
        m_IsUnresponsive = false;
        m_ContentPanel = new JPanel( new GridBagLayout() );
        m_StorageArrayProfileHyperlink = new HyperlinkButton( Resource.getString("SUMMARY_HARDWARE_PORTLET_PROFILE_TEXT" ) );

        // Lay them out.
        m_ContentPanel.setBackground( UIManager.getColor( "content.bkgColor" ) );

        // Grid 0,0 - Add the storage array profile hyperlink button to the content panel.
        constraints.gridx = 0;
        constraints.gridy = 0;
        constraints.weightx = 0;
        constraints.weighty = 0;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.gridheight = 1;
        constraints.anchor = GridBagConstraints.WEST;
        constraints.fill = GridBagConstraints.NONE;
        constraints.insets = new Insets( 0, 12, 6, 12 );
        m_ContentPanel.add( m_StorageArrayProfileHyperlink, constraints );

        // Grid 0,1 - Add the storage array status icon and text to the content panel.
        constraints.gridx = 0;
        constraints.gridy = 1;
        constraints.weightx = 1;
        constraints.weighty = 0;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.gridheight = 1;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.fill = GridBagConstraints.NONE;
        constraints.insets = new Insets( 0, 12, 6, 12 );
        m_StorageArrayStatusLabel.setFocusable( true );
        m_ContentPanel.add( m_StorageArrayStatusLabel, constraints );

        // Grid 0,1 - Add the needs attention hyperlink button to the content panel.
        m_ContentPanel.add( m_ArrayNeedsAttentionHyperlink, constraints );
        m_ArrayNeedsAttentionHyperlink.setVisible( false );
        
        // Grid 0,2 - Add the unresponsive hyperlink button to the content panel.
        constraints.gridx = 0;
        constraints.gridy = 2;
        constraints.weightx = 0;
        constraints.weighty = 0;
        constraints.gridwidth = 2;
        constraints.gridheight = 1;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.fill = GridBagConstraints.NONE;
        constraints.insets = new Insets( 0, 12, 6, 12 );
        m_ContentPanel.add( m_UnresponsiveHyperlink, constraints );
        m_UnresponsiveHyperlink.setVisible( false );
        
        // Grid 0,3 - Add the operations in progress icon and hyperlink button to the content panel.
        constraints.gridx = 0;
        constraints.gridy = 3;
        constraints.weightx = 0;
        constraints.weighty = 0;
        constraints.gridwidth = 2;
        constraints.gridheight = 1;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.fill = GridBagConstraints.NONE;
        constraints.insets = new Insets( 0, 12, 6, 6 );
        m_NoOperationsInProgressLabel.setFocusable( true );
        m_ContentPanel.add( m_NoOperationsInProgressLabel, constraints );
        m_ContentPanel.add( m_OperationsInProgressHyperlink, constraints );
        m_OperationsInProgressHyperlink.setVisible( false );

        // Grid 2,3 - Add the operations in progress count to the content panel.
        m_OperationsCountLabel.setText( Integer.toString(0) );
        constraints.gridx = 2;
        constraints.gridy = 3;
        constraints.weightx = 0;
        constraints.weighty = 0;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.gridheight = 1;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.fill = GridBagConstraints.NONE;
        constraints.insets = new Insets( 0, 0, 6, 12 );
        m_OperationsCountLabel.setFocusable( true );
        m_ContentPanel.add( m_OperationsCountLabel, constraints );
        
        // Grid 0,4 - Add the pending changes hyperlink button to the content panel.
        constraints.gridx = 0;
        constraints.gridy = 4;
        constraints.weightx = 0;
        constraints.weighty = 0;
        constraints.gridwidth = 2;
        constraints.gridheight = 1;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.fill = GridBagConstraints.NONE;
        constraints.insets = new Insets( 0, 12, 12, 12 );
        m_ContentPanel.add( m_TopologyConflictHyperlink, constraints );
        m_TopologyConflictHyperlink.setVisible( false );
        
        // Add our action listeners.
        m_StorageArrayProfileHyperlink.addActionListener(this);
        m_OperationsInProgressHyperlink.addActionListener(this);
        m_ArrayNeedsAttentionHyperlink.addActionListener(this);
        m_TopologyConflictHyperlink.addActionListener(this);
        m_UnresponsiveHyperlink.addActionListener(this);
        
        updatePanel();
        setPanel( m_ContentPanel );
    }
    
    
    /**
     * Update portlet components including storage array status and volume operations.
     */
    private void updatePanel()
    {
       setArrayStatusInformation();
       setVolumeOperationStatusInformation();

       // Widths might have shifted.
       m_ParentContentPanel.validate();
       revalidate();
    }
    
    
    /**
     *  Displays the storage array status information.
     */
    private void setArrayStatusInformation()
    {
        StorageArrayInfo saInfo = m_StorageArrayFacade.getStorageArrayInfo();
        
        // Set the storage array status.
        if ( saInfo.getSaData().getNeedsAttention() == true )
        {
            m_StorageArrayStatusLabel.setIcon( m_NeedsAttentionIcon );
            m_StorageArrayStatusLabel.setText( Resource.getString( "SUMMARY_STATUS_PORTLET_NEEDS_ATTENTION_TEXT" ) );
        }
        else if ( saInfo.getSaData().getFixing() == true )
        {
            m_StorageArrayStatusLabel.setIcon( m_FixingIcon );
            m_StorageArrayStatusLabel.setText( Resource.getString( "SUMMARY_STATUS_PORTLET_FIXING_TEXT" ) );
        }
        else if ( m_IsUnresponsive )
        {
            m_StorageArrayStatusLabel.setIcon( null );
            m_StorageArrayStatusLabel.setText( "" );
        }
        else
        {
            m_StorageArrayStatusLabel.setIcon( m_OptimalIcon );
            m_StorageArrayStatusLabel.setText( Resource.getString( "SUMMARY_STATUS_PORTLET_OPTIMAL_TEXT" ) );
        }

        // Update the visible components based on the current status of the storage array.
        if ( !m_UsingStatusHyperlink && saInfo.getSaData().getNeedsAttention() )
        {
            m_StorageArrayStatusLabel.setVisible(false);
            m_ArrayNeedsAttentionHyperlink.setVisible(true);
            m_UsingStatusHyperlink = true;
        }
        else if ( m_UsingStatusHyperlink && !saInfo.getSaData().getNeedsAttention() )
        {
            m_ArrayNeedsAttentionHyperlink.setVisible(false);
            m_StorageArrayStatusLabel.setVisible(true);
            m_UsingStatusHyperlink = false;
        }
        
        m_UnresponsiveHyperlink.setVisible( m_IsUnresponsive );
    }
    
    
    /**
     * Displays the volume operation status information.
     */
    private void setVolumeOperationStatusInformation()
    {
        StorageArrayInfo saInfo = m_StorageArrayFacade.getStorageArrayInfo();
        VolumeInfo[] volumeInfo = saInfo.getVolumeInfos();
        
        // Get the number of currently running operations (action value 1 and status value 3 don't count).
        int numOperations = 0;
        for ( int i = 0; i < volumeInfo.length; i++ )
        {
            if ( ((volumeInfo[i].getAction().getValue()) != 1) &&
                 ((volumeInfo[i].getStatus().getValue()) != 3) )
            {
                numOperations++;
            }
        }
        m_OperationsCountLabel.setText( Integer.toString(numOperations) );
        
        // Update the visible components based on the current number of operations.
        if ( !m_UsingOperationsHyperlink && numOperations > 0 )
        {
            m_NoOperationsInProgressLabel.setVisible(false);
            m_OperationsInProgressHyperlink.setVisible(true);
            m_UsingOperationsHyperlink = true;
        }
        else if ( m_UsingOperationsHyperlink && numOperations == 0 )
        {
            m_NoOperationsInProgressLabel.setVisible(true);
            m_OperationsInProgressHyperlink.setVisible(false);
            m_UsingOperationsHyperlink = false;
        }
    }
    
    
    /**
     * Stops the timer task that is monitoring the pending topology.
     */
    private void stopCheckingForTopologyConflicts()
    {
        if (m_PendingTopologyTimer != null)
        {
            m_PendingTopologyTimer.cancel();
            m_PendingTopologyTimer = null;
        }
    }
    

    /**
     * This works in the background and informs the user that volumes exist that
     * are pending on configuration changes that can be fixed and finished.
     */
    private class TopologyConflictTask
        extends TimerTask
    {
        /**
         * Each time this is invoked, we must make sure that a pending
         * topology operation does not exist that needs action from 
         * the user.  
         *
         * If a change occurs, schedule the visibility change to occur
         * in the UI thread.
         */
        public void run()
        {
            boolean conflictUINeeded =
                m_TopologyConflictHyperlink.isVisible();
                
            final boolean conflictsPending =
                TopologyResolutionDialogPanel.isExistingPendingHostAvailable( m_StorageArrayFacade );
                
            if ( conflictUINeeded != conflictsPending )
            {
                SwingUtilities.invokeLater( 
                    new Runnable ()
                    {
                        public void run()
                        {
                             // The parent content panel is validated as well, since widths might have shifted.
                             m_TopologyConflictHyperlink.setVisible( conflictsPending );
                             m_ParentContentPanel.validate();
                             revalidate();
                             
                        }
                    }
                );
            }
        }
    }

}
