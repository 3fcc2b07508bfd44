/*
 * Shows a storage-array summary portlet with a profile link, a status line, an unresponsive
 * warning link, a count of outstanding volume operations and a topology-conflict link. The
 * constructor or update() supplies a StorageArrayFacade, and updatePanel reads it to set label
 * text, icons and which components are visible, then revalidates this portlet and the parent
 * content panel. Clicks on the hyperlinks all reach actionPerformed, which opens the matching
 * dialog or provider. While the portlet is showing, a java.util.Timer runs TopologyConflictTask
 * off the event thread and posts any change in the conflict link's visibility back through
 * invokeLater. Hiding the portlet cancels the timer, and closing the resolution dialog triggers
 * one immediate check.
 */
package zaltevo.v1080api06.sam.summary;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.v1080api06.sam.jal.StorageArrayFacade;
import zaltevo.v1080api06.sam.jal.StorageArrayInfo;
import zaltevo.v1080api06.sam.jal.VolumeInfo;
import zaltevo.v1080api06.sam.pendingtopology.TopologyResolutionDialogPanel;
import zaltevo.v1080api06.sam.profile.ProfileDialog;
import zaltevo.v1080api06.sam.util.ProgressIndicatorProvider;
import zaltevo.v1080api06.sam.util.RecoveryGuruProvider;
import zaltevo.v1080api06.sam.util.SamUtilities;
import zaltevo.v1080api06.shared.HyperlinkButton;
import zaltevo.v1080api06.shared.MessageBox;
import zaltevo.v1080api06.shared.SharedResource;
import zaltevo.v1080api06.shared.ThemedPortletPanel;
import zaltevo.v1080api06.shared.wizard.ContentPanel;
import zaltevo.v1080api06.shared.wizard.DialogPanel;
import zaltevo.v1080api06.shared.wizard.DialogPanelEvent;
import zaltevo.v1080api06.shared.wizard.DialogPanelListener;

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
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

public class StatusPortlet extends ThemedPortletPanel
    implements UserInterfaceConstants, ActionListener, HierarchyListener, DialogPanelListener
{
    /**
     * Polling period in milliseconds for TopologyConflictTask, so 30000 means a check every 30
     * seconds while the portlet is showing.
     */
    private static final int CONFLICT_POLLING_INTERVAL = 30000;

    private StorageArrayFacade     m_StorageArrayFacade;
    private JPanel                 m_ContentPanel;
    private JLabel                 m_StorageArrayStatusLabel;
    private JLabel                 m_OperationsCountLabel;
    private JLabel                 m_NoOperationsInProgressLabel; 
    private HyperlinkButton        m_ArrayNeedsAttentionHyperlink;
    private HyperlinkButton        m_TopologyConflictHyperlink;
    private HyperlinkButton        m_OperationsInProgressHyperlink;
    private HyperlinkButton        m_UnresponsiveHyperlink;
    private RecoveryGuruProvider   m_RecoveryGuruManager;
    private ProgressIndicatorProvider m_ProgressIndicator;
    /**
     * True while the needs-attention hyperlink is shown in place of the plain status label;
     * setArrayStatusInformation changes visibility only when this flag and the array state
     * disagree.
     */
    private boolean				   m_UsingStatusHyperlink;
    private HyperlinkButton        m_StorageArrayProfileHyperlink;
    /**
     * Tracks whether the operations count has been switched on, so
     * setVolumeOperationStatusInformation changes visibility only when the count crosses zero.
     */
    private boolean				   m_UsingOperationsHyperlink;
    /**
     * Set only by update(); it selects the blank status text and the visibility of the
     * unresponsive link.
     */
    private boolean				   m_IsUnresponsive;
    private Window                 m_Parent;
    private HelpBroker             m_HelpBroker;
    private Icon                   m_OptimalIcon                        = Resource.getIcon( getClass(), "SUMMARY_STATUS_PORTLET_ICON_STORAGE_ARRAY_OPTIMAL" );
    private Icon                   m_FixingIcon                         = Resource.getIcon( getClass(), "SUMMARY_STATUS_PORTLET_ICON_STORAGE_ARRAY_FIXING" );
    private Icon                   m_NeedsAttentionIcon                 = Resource.getIcon( getClass(), "SUMMARY_STATUS_PORTLET_ICON_STORAGE_ARRAY_NEEDS_ATTENTION" );
    private Icon                   m_UnresponsiveIcon                   = Resource.getIcon(             "ICON_WARNING_SMALL" );
    private Icon                   m_LongRunningOperationsInProgressIcon= Resource.getIcon( getClass(), "SUMMARY_STATUS_PORTLET_ICON_VOLUME_LONG_OPERATION" );
    private Icon                   m_NoOperationsInProgressIcon         = Resource.getIcon( getClass(), "SUMMARY_STATUS_PORTLET_ICON_VOLUME_GROUP_OPTIMAL" );
    private Icon                   m_TopologyConflictIcon               = Resource.getIcon(             "ICON_WARNING_SMALL" );
    /**
     * Created lazily in hierarchyChanged or panelClosed and set back to null when stopped, because
     * a cancelled Timer cannot schedule further tasks.
     */
    private Timer                  m_PendingTopologyTimer;
    private ContentPanel           m_ParentContentPanel;
    /**
     * Non-null while a topology resolution dialog is open; this blocks a second dialog and is
     * cleared again in panelClosed.
     */
    private DialogPanel            m_TopologyResolutionDialogPanel      = null;


    /**
     * Constructor.
     */
    public StatusPortlet(StorageArrayFacade storageArrayFacade,
                         Window parent,
                         HelpBroker helpBroker,
                         RecoveryGuruProvider recoveryGuruManager,
                         ContentPanel parentContentPanel,
    					 ProgressIndicatorProvider progressIndicator)
    {
        super(UIManager.getColor( "summary.portletStartColor" ),
              UIManager.getColor( "summary.portletEndColor" ), 
              Resource.getString( "SUMMARY_STATUS_PORTLET_TITLE" ),
              UIManager.getColor( "summary.portletTitleColor" ));

        m_RecoveryGuruManager = recoveryGuruManager;
        m_ProgressIndicator = progressIndicator;
        m_HelpBroker = helpBroker;	
        m_StorageArrayFacade = storageArrayFacade;
        m_Parent = parent;
        m_ParentContentPanel = parentContentPanel;
        // constructPanel ends by calling updatePanel, which reads the facade and
        // m_ParentContentPanel, so both fields must be assigned before this call.
        constructPanel();
    }     

    /**
     * Forces the status and volume group information to be updated.
     */
    public void update(StorageArrayFacade storageArrayFacade, boolean isUnresponsive)
    {
        // Replaces the facade before refreshing, so both the status line and the operation count
        // are recomputed from the new data.
        m_StorageArrayFacade = storageArrayFacade;
        m_IsUnresponsive = isUnresponsive;
        updatePanel();
    }

    /**
     * ActionPerformed.
     */
    public void actionPerformed( ActionEvent event )
    {
        // Dispatches on the identity of the source; each hyperlink registers this object as its
        // listener in constructPanel.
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
        else if (event.getSource() == m_TopologyConflictHyperlink)
        {
            // Opens at most one resolution dialog; further clicks do nothing until panelClosed
            // clears the field.
            if(m_TopologyResolutionDialogPanel == null)
            {
                m_TopologyResolutionDialogPanel = TopologyResolutionDialogPanel.show(SwingUtilities.getWindowAncestor(this), m_StorageArrayFacade, m_HelpBroker);
                // If show returns null, no listener is attached and the field stays null, so the
                // next click tries again.
                if(m_TopologyResolutionDialogPanel != null)
                {
                    m_TopologyResolutionDialogPanel.addDialogPanelListener(this);
                }
            }
        }
        else if (event.getSource() == m_UnresponsiveHyperlink)
        {
            MessageBox warning = new MessageBox(m_Parent,
                    						SharedResource.getString( "TITLE_REFRESH_ERROR" ), 
                                            SharedResource.getString(  "TEXT_REFRESH_ERROR_CACHED" ),
                                            3, 5, 10 );
            // Attaches the "sa_unresponsive" help topic to the warning before it is shown.
            warning.setHelpID( m_HelpBroker, "sa_unresponsive");
            warning.setVisible(true);
        }
        else if (event.getSource() == m_StorageArrayProfileHyperlink)
        {
            new ProfileDialog(m_Parent, m_StorageArrayFacade, m_HelpBroker).setVisible(true);
        }
    }
    
    public void hierarchyChanged(HierarchyEvent e)
    {
        // Reacts only to changes in showing state; other hierarchy events such as reparenting pass
        // through untouched.
        if ((e.getChangeFlags() & HierarchyEvent.SHOWING_CHANGED) != 0)
        {
            //  Enabled/disable check for changes in pending topology with change in visibility
            if(isShowing())
            {
                if(m_PendingTopologyTimer == null)
                {
                    m_PendingTopologyTimer = new Timer();
                }
                // The first check runs at once (delay 0) and then repeats every
                // CONFLICT_POLLING_INTERVAL milliseconds.
                m_PendingTopologyTimer.schedule(new TopologyConflictTask(), 0, CONFLICT_POLLING_INTERVAL);
            }
            else
            {
                // Polling stops whenever the portlet stops showing, so no pending-host queries run
                // while it is off screen.
                stopCheckingForTopologyConflicts();
            }
        }
    }
    
    public void panelClosed(DialogPanelEvent e)
    {
        if(m_PendingTopologyTimer == null)
        {
            m_PendingTopologyTimer = new Timer();
        }
        // A one-shot check with no period brings the conflict link up to date right after the
        // dialog closes, without waiting for the next poll.
        m_PendingTopologyTimer.schedule(new TopologyConflictTask(), 0);
        // Clearing the reference lets the next click on the conflict link open a new dialog.
        m_TopologyResolutionDialogPanel = null;
    }


    /**
     * Updates the ui.
     */
    public void updateUI()
    {
        // Swing calls updateUI from the superclass constructor before fields are set, so
        // m_ContentPanel can still be null here.
        if ( m_ContentPanel != null )
        {
            m_ContentPanel.setBackground(UIManager.getColor( "content.bkgColor" ));
            // Keeps the portlet's background matched to the content panel after a look-and-feel
            // change.
            setBackground(m_ContentPanel.getBackground());
        }
        super.updateUI();
    }
    
    /**
     * Make sure all child windows are closed
     */
    public void closeChildWindows()
    {
        // Closes the resolution dialog only if one is open; its panelClosed callback then clears
        // the reference.
        if(m_TopologyResolutionDialogPanel != null)
        {
            m_TopologyResolutionDialogPanel.close();
        }
    }


    /**
     * Handles construction of the main panel.
     */
    private void constructPanel( )
    {
        // One constraints object is reused for every row, so each section sets every field it
        // depends on, because values carry over from the previous add.
        GridBagConstraints gbc = new GridBagConstraints();

        // build the components used in each panel section
        m_StorageArrayStatusLabel    = new JLabel(Resource.getString("SUMMARY_STATUS_PORTLET_OPTIMAL_TEXT"),               m_OptimalIcon,SwingConstants.LEADING);
        m_ArrayNeedsAttentionHyperlink = new HyperlinkButton(Resource.getString("SUMMARY_STATUS_PORTLET_NEEDS_ATTENTION_TEXT"), m_NeedsAttentionIcon);
        m_TopologyConflictHyperlink  = new HyperlinkButton(Resource.getString("SUMMARY_STATUS_PORTLET_RESOLVE_ISSUES_BUTTON"), m_TopologyConflictIcon);
        m_UnresponsiveHyperlink      = new HyperlinkButton(Resource.getString("SUMMARY_STATUS_PORTLET_UNRESPONSIVE_TEXT"), m_UnresponsiveIcon);
        m_OperationsInProgressHyperlink  = new HyperlinkButton(Resource.getString("SUMMARY_STATUS_PORTLET_LONG_OPERATIONS_TEXT"), m_LongRunningOperationsInProgressIcon);
        m_OperationsCountLabel = new JLabel();
        m_NoOperationsInProgressLabel = new JLabel(Resource.getString("SUMMARY_STATUS_PORTLET_LONG_OPERATIONS_TEXT"),               m_NoOperationsInProgressIcon,SwingConstants.LEADING);
        m_UsingStatusHyperlink = false;
        m_UsingOperationsHyperlink = false;
        m_IsUnresponsive = false;
        m_ContentPanel = new JPanel( new GridBagLayout( ) );
        m_StorageArrayProfileHyperlink = new HyperlinkButton(Resource.getString("SUMMARY_HARDWARE_PORTLET_PROFILE_TEXT"));

        m_ContentPanel.setBackground( UIManager.getColor( "content.bkgColor" ));

        // the Storage Array Profile section constraints
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.weightx = 0.0;
        gbc.weighty = 0.0;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.gridheight = 1;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.NONE;
        gbc.insets = new Insets(0, 12, 6, 12);
        // Row 0 holds the profile link. Row 1 holds the status label and needs-attention link, row
        // 2 the unresponsive link, row 3 the operations link and count, and row 4 the conflict
        // link.
        m_ContentPanel.add(m_StorageArrayProfileHyperlink, gbc);

        // the status section constraints and panel creation
        gbc.gridx = 0;
        gbc.gridy = 1;
        gbc.weightx = 1.0;
        gbc.weighty = 0.0;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.gridheight = 1;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.fill = GridBagConstraints.NONE;
        gbc.insets = new Insets(0, 12, 6, 12);

        m_StorageArrayStatusLabel.setFocusable(true);
        m_ContentPanel.add(m_StorageArrayStatusLabel, gbc);
        
        // Added with the same constraints as the status label, so it occupies the same cell; it
        // stays hidden until setArrayStatusInformation swaps the two.
        m_ContentPanel.add(m_ArrayNeedsAttentionHyperlink, gbc);
        m_ArrayNeedsAttentionHyperlink.setVisible(false);
                        
        // the unresponsive section constraints
        gbc.gridx = 0;
        gbc.gridy = 2;
        gbc.weightx = 0.0;
        gbc.weighty = 0.0;
        gbc.gridwidth = 2;
        gbc.gridheight = 1;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.fill = GridBagConstraints.NONE;
        gbc.insets = new Insets(0, 12, 6, 12);
        m_ContentPanel.add(m_UnresponsiveHyperlink, gbc);
        m_UnresponsiveHyperlink.setVisible(false);
            
        // the volume group section constraints and panel creation
        gbc.gridx = 0;
        gbc.gridy = 3;
        gbc.weightx = 0.0;
        gbc.weighty = 0.0;
        gbc.gridwidth = 2;
        gbc.gridheight = 1;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.fill = GridBagConstraints.NONE;
        gbc.insets = new Insets(0, 12, 6, 6);
        
        m_ContentPanel.add(m_OperationsInProgressHyperlink, gbc);
        
        // Starts at "0" and stays hidden until a positive count is found.
        m_OperationsCountLabel.setText(Integer.toString(0));
        gbc.gridx = 2;
        gbc.gridy = 3;
        gbc.weightx = 0.0;
        gbc.weighty = 0.0;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.gridheight = 1;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.fill = GridBagConstraints.NONE;
        gbc.insets = new Insets(0, 0, 6, 12);
        m_OperationsCountLabel.setFocusable(true);
        m_OperationsCountLabel.setVisible(false);
        m_ContentPanel.add(m_OperationsCountLabel, gbc);
        
        gbc.gridx = 0;
        gbc.gridy = 4;
        gbc.weightx = 0.0;
        gbc.weighty = 0.0;
        gbc.gridwidth = 2;
        gbc.gridheight = 1;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.fill = GridBagConstraints.NONE;
        gbc.insets = new Insets(0, 12, 12, 12);
        m_ContentPanel.add(m_TopologyConflictHyperlink, gbc);
        // Hidden at first; only TopologyConflictTask shows it, once polling begins.
        m_TopologyConflictHyperlink.setVisible(false);

        // Add action listeners
        m_StorageArrayProfileHyperlink.addActionListener(this);
        m_OperationsInProgressHyperlink.addActionListener(this);
        m_ArrayNeedsAttentionHyperlink.addActionListener(this);
        m_TopologyConflictHyperlink.addActionListener(this);
        m_UnresponsiveHyperlink.addActionListener(this);
        
        // Fills the labels from the facade before the panel is installed; this needs
        // m_ParentContentPanel to be set already.
        updatePanel();

        // Set the panel
        setPanel( m_ContentPanel );
    } // constructPanel


    /**
     * Method which handles updating the portlet.
     */
    private void updatePanel( )
    {
        setArrayStatusInformation();
        setVolumeOperationStatusInformation();
        // Validates the parent as well, so rows that appear or disappear here resize the
        // surrounding layout.
        m_ParentContentPanel.validate();
        revalidate();
    }
    
    
    /**
     * Method which handles the updating of the storage array status information and icons.
     */
    private void setArrayStatusInformation()
    {
        String statusString;
        Icon statusIcon;
        StorageArrayInfo storageArrayInfo;
        
        // Precedence is needs attention, then fixing, then unresponsive, then optimal. For
        // example, when needs attention and unresponsiveness are both true, the needs-attention
        // text is chosen and the unresponsive link is still shown below.
        storageArrayInfo = m_StorageArrayFacade.getStorageArrayInfo();
        
        if ( storageArrayInfo.getSaData().getNeedsAttention())
        {
            statusIcon = m_NeedsAttentionIcon;
            statusString = Resource.getString("SUMMARY_STATUS_PORTLET_NEEDS_ATTENTION_TEXT");
            m_StorageArrayStatusLabel.setIcon( statusIcon );
            m_StorageArrayStatusLabel.setText( statusString );
        }
        else if (storageArrayInfo.getSaData().getFixing())
        {
            statusIcon = m_FixingIcon;
            statusString = Resource.getString("SUMMARY_STATUS_PORTLET_FIXING_TEXT");
            m_StorageArrayStatusLabel.setIcon( statusIcon );
            m_StorageArrayStatusLabel.setText( statusString );
        }
        else if ( m_IsUnresponsive)
        {
            // Reached only when the array is unresponsive with neither flag set; the label is
            // blanked and the unresponsive link carries the state.
            statusIcon = null;
            statusString = "";
            m_StorageArrayStatusLabel.setIcon( statusIcon );
            m_StorageArrayStatusLabel.setText( statusString );
        }
        else
        {
            statusIcon = m_OptimalIcon;
            statusString = Resource.getString("SUMMARY_STATUS_PORTLET_OPTIMAL_TEXT");
            m_StorageArrayStatusLabel.setIcon( statusIcon );
            m_StorageArrayStatusLabel.setText( statusString );
        }
        
        // Swaps the label and the link only on a transition. If the flag already matches the array
        // state, neither branch runs and visibility is left alone.
        if(!m_UsingStatusHyperlink && storageArrayInfo.getSaData().getNeedsAttention())
        {
            m_StorageArrayStatusLabel.setVisible(false);
            m_ArrayNeedsAttentionHyperlink.setVisible(true);
            m_UsingStatusHyperlink = true;
        }
        else if (m_UsingStatusHyperlink && !storageArrayInfo.getSaData().getNeedsAttention())
        {
            m_ArrayNeedsAttentionHyperlink.setVisible(false);
            m_StorageArrayStatusLabel.setVisible(true);
            m_UsingStatusHyperlink = false;
        }
        // Set on every update regardless of the branches above.
        m_UnresponsiveHyperlink.setVisible(m_IsUnresponsive);
        
    }


    /**
     * Method which handles the updating of the volume group information and icons.
     */
    private void setVolumeOperationStatusInformation()
    {
        VolumeInfo[] volumes;
        int outstandingCount = 0;
        
        // Re-reads the volume list on each update, and the count starts again from zero each time.
        volumes = (m_StorageArrayFacade.getStorageArrayInfo( )).getVolumeInfos();
        for (int idx = 0; idx < volumes.length; idx++)
        {
        	// count volumes whose status and action (or pending rollback) mark an outstanding operation
        	if( (volumes[idx].getStatus().getValue() != 3 ) &&
        	   ((volumes[idx].getAction().getValue() != 1) ||
        	   (SamUtilities.getSnapshotWithRollbackAction(volumes[idx], m_StorageArrayFacade) != null)))
        	{
        		outstandingCount++;
        	}
        }
        
        // The text is refreshed on every update, even while the label is hidden.
        m_OperationsCountLabel.setText(Integer.toString(outstandingCount));
        // When the count first becomes positive, the count label is shown, the no-operations label
        // is hidden and the flag is recorded.
        if (!m_UsingOperationsHyperlink && outstandingCount > 0)
        {
            m_NoOperationsInProgressLabel.setVisible(false);
            m_OperationsCountLabel.setVisible(true);
            m_UsingOperationsHyperlink = true;
        }
        else if (m_UsingOperationsHyperlink && outstandingCount == 0)
        {
            m_NoOperationsInProgressLabel.setVisible(false);
            m_OperationsCountLabel.setVisible(false);
            m_UsingOperationsHyperlink = false;
        }
    }

    /**
     * Stop checking for conflics.
     */
    private void stopCheckingForTopologyConflicts()
    {
        // Does nothing if no timer exists, so repeated calls are harmless.
        if(m_PendingTopologyTimer != null)
        {
            m_PendingTopologyTimer.cancel();
            // A fresh Timer is created on the next showing event or dialog close.
            m_PendingTopologyTimer = null;
        }
    }

    /**
     * Runs on the Timer's background thread; the pending-host query happens there, and only the
     * visibility change is posted to the Swing event thread.
     */
    private class TopologyConflictTask extends TimerTask
    {
        public void run()
        {
            final boolean visible = m_TopologyConflictHyperlink.isVisible();
            // Both values are final so the Runnable below can capture them.
            final boolean conflictsPending = TopologyResolutionDialogPanel.isExistingPendingHostAvailable(m_StorageArrayFacade);
            // Posts work only when the link's visibility disagrees with the query. For example, a
            // hidden link with conflicts now pending schedules a show, and matching states
            // schedule nothing.
            if(visible != conflictsPending)
            {
                SwingUtilities.invokeLater(new Runnable()
                {
                    public void run()
                    {
                        m_TopologyConflictHyperlink.setVisible(conflictsPending);
                        // Revalidates both the parent and this portlet so the row's appearance or
                        // removal changes the layout.
                        m_ParentContentPanel.validate();
                        StatusPortlet.this.revalidate();
                    }
                });
            }
        }
    }
} // StatusPortlet
