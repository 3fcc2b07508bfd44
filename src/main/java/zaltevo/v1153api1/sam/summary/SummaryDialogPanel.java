package zaltevo.v1153api1.sam.summary;

import zaltevo.shared.LinkPath;
import zaltevo.shared.SummaryPanelInterface;
import zaltevo.shared.UserInterfaceConstants;
import zaltevo.v1153api1.sam.advanced.SelectDownloadTaskDialog;
import zaltevo.v1153api1.sam.advanced.resetcontroller.ResetCntrlProgressDialog;
import zaltevo.v1153api1.sam.configuration.controller.SynchronizeClocksDialogPanel;
import zaltevo.v1153api1.sam.jal.ControllerInfo;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayEvent;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayListener;
import zaltevo.v1153api1.sam.main.MainFrame;
import zaltevo.v1153api1.sam.util.BackgroundTaskAdapter;
import zaltevo.v1153api1.sam.util.ProgressIndicatorProvider;
import zaltevo.v1153api1.sam.util.RecoveryGuruProvider;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.shared.HyperlinkButton;
import zaltevo.v1153api1.shared.wizard.ContentPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.symbol.ControllerTime;
import zaltevo.v1153api1.symbol.FailureTypeEntry;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.net.InetAddress;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.help.HelpBroker;
import javax.swing.GroupLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.KeyStroke;
import javax.swing.LayoutStyle;
import javax.swing.SpringLayout;
import javax.swing.SwingUtilities;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

/**
 * A summary panel for the Storage Array.
 *  
 * The summary panel has the following portlets:
 *
 * <ul>
 * <li><code>StatusPortlet</code> A panel that contains the overall status of the storage array.</li>
 * <li><code>HardwareComponentsPortlet</code> A panel that contains hardware component information.</li>
 * <li><code>VolumesAndVolumeGroupsPortletPanel</code> A panel that contains the volumes and volume groups</li>
 * <li><code>MappingsPortlet</code> A panel that contains mapping information.</li>
 * <li><code>CapacityPortletPanel</code> A panel that contains capacity information about the storage array.</li>
 * <li><code>PremiumFeaturePortlet</code> A panel that contains the premium features of the storage array.</li>
 * <li><code>InformationCenterPortletPanel</code> A panel that contains links to help content.</li>
 * </ul>
 * 
 * When the storage array is locked down a lockdown panel is shown instead of the portlets.
 * The <code>StorageArrayListener</code> interface is implemented to refresh the portlets
 * when the storage array changes.
 */
public class SummaryDialogPanel extends DialogPanel implements UserInterfaceConstants,
                                                               StorageArrayListener,
                                                               SummaryPanelInterface {
    // contants used for the portlet panel
    private static final int PORTLET_Y_PADDING       = 3;
    private static final int PORTLET_X_PADDING       = 8;

    private static final float ARRAY_NAME_FONT_SIZE  = 16.0f;
    private static final String CLOSE_ACTION         = "close";

    private static final int   LOCKDOWN_PANEL_WIDTH  = 400;
    private static final int   LOCKDOWN_PANEL_HEIGHT = 300;

    // portlets
    private StatusPortlet                   m_StatusPortlet;
    private HardwareComponentsPortlet       m_HardwarePortlet;
    private MappingsPortlet                 m_MappingsPortlet;
    private VolumesAndVolumeGroupsPortletPanel m_VolumesPortlet;
    private CapacityPortletPanel            m_CapacityPortlet;
    private InformationCenterPortletPanel   m_InformationPortlet;
    private PremiumFeaturePortlet           m_PremiumFeaturesPortlet;

    // object references/members
    private StorageArrayFacade m_Facade;
    
    private JLabel             m_OutOfBandText;
    private HyperlinkButton    m_MoreInBandHyperlink;
    private HyperlinkButton    m_ArrayNeedsAttentionHyperlink;
    private HyperlinkButton    m_ActionFirmwareLink;
    
    private MainFrame          m_Parent;
    private String[]           m_Hosts;            // distinct host names of the link paths
    private String[]           m_IpAddresses;      // distinct IP addresses of the link paths
    private JLabel             m_ArrayName;        // component that has the name of the array

    /** Used to launch help */
    private HelpBroker m_HelpBroker;
    
    private RecoveryGuruProvider     m_RecoveryGuruManager; /** Used to launch the recoveryguru */
    private ProgressIndicatorProvider m_ProgressIndicator;   /** Used for when the recoveryguru is launching */
    
    private boolean m_ClockSynchronizationChecked = false; /** Did we already do the check? */
    private boolean m_IsPartiallyManaged          = false; /** Is this array partially managed through alerts */
    private boolean m_IsMissingDriveLockdown      = false; /** Are we missing drives and need to reset the controllers */
    
    /**
     * The top-level window
     */
    Window m_Window;

    /**
     * Constructor.  Creates either the lockdown panel or the portlets panel.
     * 
     * @param facade         - A <code>StorageArrayFacade</code> object
     * @param parent         - The main UI application frame
     * @param helpBroker     - reference to interface for loading help content
     */
    public SummaryDialogPanel(StorageArrayFacade            facade,
                              MainFrame                     parent,
                              HelpBroker                    helpBroker,
                              RecoveryGuruProvider          recoveryGuruManger,
                              ProgressIndicatorProvider     progressIndicator) {
        super(DialogPanel.ButtonOption.NO_BUTTONS);

        // escape must not close the panel
        getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).remove(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, false));
        getActionMap().remove("close");
        
        // keep these
        m_Parent         = parent;
        m_Facade         = facade;
        m_HelpBroker     = helpBroker;
        m_RecoveryGuruManager = recoveryGuruManger;
        m_ProgressIndicator = progressIndicator;

        // empty until link paths are set
        m_Hosts = new String[0];
        m_IpAddresses = new String[0];

        // create the component defaults 
        m_ArrayName              = new JLabel();
        m_OutOfBandText          = new JLabel();
        m_MoreInBandHyperlink    = new HyperlinkButton(Resource.getString("SUMMARY_MAIN_MORE_TEXT"));

        // toggle bold and enlarge the array name font
        Font font = m_ArrayName.getFont();
        m_ArrayName.setFont(font.deriveFont(font.getStyle() ^ Font.BOLD,
                                            ARRAY_NAME_FONT_SIZE));

        // empty until the array name is set
        m_ArrayName.setText("");

        // add the listener
        m_MoreInBandHyperlink.addActionListener(this);

        // set the array name label
        setArrayName();
        
        // create the initial ui
        if( m_Facade.isLockedDown())
            setContentPanel( createContentPanel( true ) );
        else
            setContentPanel( createContentPanel( false ) );
        
        // register interest in storage array event notification
        m_Facade.addStorageArrayListener( this );
    }

    /**
     * This is a no-op.
     * 
     * @param areAlertsOn
     */
    public void setMonitoredByAlerts(boolean areAlertsOn) {
        // no-op
    }

    /**
     * Store the distinct IP addresses and host names of the given link paths.
     */
    public void setLinkPaths(LinkPath[] linkPaths) {
        HashMap hostIPMap = new HashMap();
        ArrayList ipList = new ArrayList();
        ArrayList hostList = new ArrayList();
        m_Hosts = new String[linkPaths.length];
        m_IpAddresses = new String[linkPaths.length];
        
        // make the ip address and host name maps so all the duplicates 
        // are removed
        for (int i = 0; i < linkPaths.length; i++) {
            hostIPMap.put(linkPaths[i].getIPAddress().getHostAddress(),
                          linkPaths[i].getIPAddress().getHostName());
       }
        
       Iterator iter = hostIPMap.entrySet().iterator();
       while (iter.hasNext()) {
           Map.Entry entry = (Map.Entry) iter.next();
           ipList.add(entry.getKey());
           hostList.add(entry.getValue());
       }
       
       m_IpAddresses = new String[ipList.size()];
       m_Hosts = new String[ hostList.size() ];
       ipList.toArray( m_IpAddresses );
       hostList.toArray( m_Hosts );
    }

    /**
     * Set the OOB info in the text above the components panel.
     *  
     * @param ipList IP addresses for the controllers
     * @param slotList Which controller the IP address is for
     */
    public void setOutOfBandInfo( ArrayList ipList, ArrayList slotList ) {
        // Check for no link paths
        if( ipList == null || 0 == ipList.size() || slotList == null || 0 == slotList.size()
                || ipList.size() != slotList.size() ) {
            m_OutOfBandText.setText(Resource.getString("SUMMARY_MAIN_NO_LINK_PATHS_TEXT"));
            return;
        }
        
        if( m_Facade.isLockedDown() )
            setOutOfBandInfoLockdown( ipList, slotList );
        else
            setOutOfBandInfoNormal( ipList, slotList );
    }

    /**
     * Handles the lockdown panel links: the needs attention link opens the
     * Recovery Guru, the action link either resets the controllers or starts
     * a firmware download.
     * 
     * @param e
     */
    public void actionPerformed(ActionEvent e ) {
        if (e.getSource() == m_ArrayNeedsAttentionHyperlink) {
        	// open the recovery guru
        	m_RecoveryGuruManager.loadRecGuru(false);
        }
        else if (e.getSource() == m_ActionFirmwareLink) {

            if( m_IsMissingDriveLockdown ) {
                new ResetCntrlProgressDialog( m_Parent, m_Facade, true, true ).setVisible( true );
            } else {
                new SelectDownloadTaskDialog( m_Parent, m_Facade, m_HelpBroker, false).showDialog(m_Parent, true);
            }
            
        }
            
            
    }

    /**
     * Just ensure we are cleaning up our event listener
     */
    public void dispose() {
        m_Facade.removeStorageArrayListener( this );
    }

    /**
     * Listen to events coming from the facade.  A topology change refreshes
     * the array name and all portlets; the other two handled events refresh
     * the status portlet.  The updates are done on the EDT.
     * 
     * @param event - A <code>StorageArrayEvent</code> object
     */
    public void notify( final StorageArrayEvent event) {       

        // do not handle events where our facade is locked down
        if( m_Facade.isLockedDown() )
            return;
        
        // the portlets have not been created
        if( m_StatusPortlet == null )
            return;
             
        if(0 == event.getEventType()) {
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    setArrayName();
                    m_StatusPortlet.update(m_Facade, false);
                    m_HardwarePortlet.update(m_Facade.getStorageArrayInfo());
                    m_MappingsPortlet.update();
                    m_VolumesPortlet.update(m_Facade);
                    m_CapacityPortlet.update();
                    m_PremiumFeaturesPortlet.update();
                    repaint();
                }
            });
        } else if( 4 == event.getEventType() ) {
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    m_StatusPortlet.update(m_Facade, true);
                    repaint();
                }
            });            
        } else if( 3 == event.getEventType() ) {
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    m_StatusPortlet.update(m_Facade, false );
                    repaint();
                }
            });            
        }
    }

    /**
     * Check if the array is configured to perform an NTP synchronization.  If it is not and 
     * the clocks are out of sync, pop up a dialog to warn them about this.
     */
    public void checkClockSynchronization() {
        
        // Don't do anything about the clocks if the array is ntp enabled
		if( SamUtilities.isNTPEnabled( m_Facade.getStorageArrayInfo() ) )
			return;

        // Don't do anything for lockdown mode
        if( m_Facade.isLockedDown() )
            return;

        new BackgroundTaskAdapter(m_Parent) {
            private ControllerTime mi_ControllerTime;
            
            public void performOp() throws Exception {
            	/* If there is at least one symbol client.  Try to get the controller times. */
            	if( m_Facade.hasSymbolClients() )
            		mi_ControllerTime = m_Facade.getControllerTime();
            }
            public void passwordCancel() {}
            public void success() 				{
            	// no controller time was read
            	if( mi_ControllerTime == null ) return;
            	
            	// skip if the panel is no longer showing
            	if( !SummaryDialogPanel.this.isShowing()) return;
            	
            	// remember that the check was done
            	m_ClockSynchronizationChecked = true;
            	
            	if( !SamUtilities.areClocksSynchronized( m_Facade.getStorageArrayInfo(), mi_ControllerTime ) ) {
                      // If the clocks aren't in sync, pop up the dialog
                      new SynchronizeClocksDialogPanel( m_Parent, m_Facade, mi_ControllerTime, m_HelpBroker ).setVisible(true);
            	 }
            }
        }.start();
    }

    public void closeChildWindows() {
        if( m_StatusPortlet != null )
            m_StatusPortlet.closeChildWindows();
    }

    /**
     * Allow us to display that this array is partially
     * managed (i.e. we are still attached via alerts)
     * @param isPartiallyManaged
     */
    public void setPartiallyManaged( boolean isPartiallyManaged ) {
        m_IsPartiallyManaged = isPartiallyManaged;
        setArrayName();         // perform the update
    }

    /**
     * Handle setting the Out of band text in the normal mode
     * @param ipList
     * @param slotList
     */
    private void setOutOfBandInfoNormal( ArrayList ipList, ArrayList slotList ) {
        /* Setup structures to generate text */
        final StringBuffer outOfBandBuffer = new StringBuffer(Resource.getString("SUMMARY_MAIN_OUT_OF_BAND_TEXT"));
        final Object[] oneArgument = new Object[1];
        final Object[] twoArguments = new Object[2];
        final ControllerInfo[] controllers = m_Facade.getStorageArrayInfo().getControllerInfos();
        ArrayList subList = new ArrayList();
        
        for (int i = 0; i < controllers.length; i++) {
            subList.clear();
            
            // Setup sublist for this controller
            for( int j=0; j < slotList.size(); j++ )
                if( ((Integer)slotList.get( j )).intValue() == controllers[i].getLocationInfo().getSlot() )
                    subList.add( ipList.get( j ) );
    
            if (subList.size() > 0) {
                oneArgument[0] = controllers[i].getControllerSlotName();
                outOfBandBuffer.append(MessageFormat.format(Resource.getString("SUMMARY_MAIN_CONTROLLER_IP_TEXT"), oneArgument));
                for (int j = 0; j < subList.size(); j++) {
                    // show host name and address when the host name is known
                    InetAddress inetAddress = (InetAddress) subList.get(j);
                    if (! inetAddress.getHostName().equals(inetAddress.getHostAddress()) && 
                                inetAddress.getHostName().length() > 0) {
                        twoArguments[0] = inetAddress.getHostName();
                        twoArguments[1] = inetAddress.getHostAddress();
                        outOfBandBuffer.append(MessageFormat.format(Resource.getString("SUMMARY_MAIN_HOST_AND_IP"), twoArguments));
                    }
                    else {
                        outOfBandBuffer.append(inetAddress.getHostAddress());
                    }
                    if (j < subList.size() - 1) {
                        outOfBandBuffer.append(Resource.getString("SUMMARY_MAIN_COMMA_AND_SPACE"));
                    } else {
                        outOfBandBuffer.append(Resource.getString("SUMMARY_MAIN_SPACE"));
                    }
                } // end for loop thru sublist
            } // end if more then 0 sublist
            
            m_OutOfBandText.setText(outOfBandBuffer.toString());
        } // end for loop thru controller
    }

    /**
     * Handle setting the Out of band text in the lockdown mode.  We do not
     * have controller information, so the addresses are grouped by slot.
     *   
     * @param ipList
     * @param slotList
     */
    private void setOutOfBandInfoLockdown( ArrayList ipList, ArrayList slotList ) {
        final Object[] oneArgument = new Object[1];
        final Object[] twoArguments = new Object[2];
        final StringBuffer outOfBandBuffer = new StringBuffer(Resource.getString("SUMMARY_MAIN_OUT_OF_BAND_TEXT"));
        ArrayList<InetAddress> subList = new ArrayList<InetAddress>();
        Integer previousSlot = null;
        
        for (int i = 0; i < ipList.size(); i++) {
              
              int currentSlot = ((Integer) slotList.get( i )).intValue();
              
              if( previousSlot == null || previousSlot != currentSlot ) {
                  subList.clear();
                  
                  // collect all addresses of this slot
                  for( int j=0; j < slotList.size(); j++ )
                      if( ((Integer)slotList.get( j )).intValue() == currentSlot )
                          subList.add( (InetAddress) ipList.get( j ) );
                  
                  oneArgument[0] = ControllerInfo.getControllerSlotName( currentSlot );
                    outOfBandBuffer.append(MessageFormat.format(Resource.getString("SUMMARY_MAIN_CONTROLLER_IP_TEXT"), oneArgument));
                    for (int j = 0; j < subList.size(); j++) {
                  
                        final InetAddress inetAddress = subList.get(j);
                  
                  // show host name and address when the host name is known,
                  // otherwise only the address
                        if (! inetAddress.getHostName().equals(inetAddress.getHostAddress()) && 
                                    inetAddress.getHostName().length() > 0) {
                            twoArguments[0] = inetAddress.getHostName();
                            twoArguments[1] = inetAddress.getHostAddress();
                            outOfBandBuffer.append(MessageFormat.format(Resource.getString("SUMMARY_MAIN_HOST_AND_IP"), twoArguments));
                        }
                        else {
                            outOfBandBuffer.append(inetAddress.getHostAddress());
                        }
                  
              
                      if (j < subList.size() - 1) 
                          outOfBandBuffer.append(Resource.getString("SUMMARY_MAIN_COMMA_AND_SPACE"));
                       else 
                          outOfBandBuffer.append(Resource.getString("SUMMARY_MAIN_SPACE"));
                      
                    } // end for loop thru sublist
                    
                    previousSlot = currentSlot;
              }// end of doing the slot for the controller
        } // end for loop thru addresses
        
        m_OutOfBandText.setText(outOfBandBuffer.toString());
    }

    //-------------------------------------------------------------------
    // helper methods used by the constructor
    //-------------------------------------------------------------------

    /**
     * Update the name of the array as well as add a partially managed
     * note if necessary
     */
    private void setArrayName() {
        String tmpString;
        if( m_Facade.isLockedDown() )
            tmpString = Resource.getString( "UNKNOWN" );
        else
            tmpString = m_Facade.getStorageArrayInfo().getUserAssignedLabel();

        if( m_IsPartiallyManaged )
            tmpString += Resource.getString( "SUMMARY_MAIN_PARTIALLY_MANAGED_TEXT" );
            
        m_ArrayName.setText( tmpString );
    }
    
    /**
     * Method when passed in true creates a lockdown panel.  Otherwise
     * the portlets panel is returned.
     * 
     * @param isLockdownPanel
     */
    private ContentPanel createContentPanel( boolean isLockdownPanel ) {
        final ContentPanel panel = new ContentPanel();
        final GridBagConstraints gbc = new GridBagConstraints();
        
        panel.setLayout(new GridBagLayout());
        panel.setOpaque(false);
        panel.setMaximumSize(new Dimension(Integer.MAX_VALUE,
                                           Integer.MAX_VALUE));
        panel.addAncestorListener(new AncestorListener(){
            public void ancestorAdded(AncestorEvent arg0)   {            }
            public void ancestorMoved(AncestorEvent arg0) {            }
            public void ancestorRemoved(AncestorEvent arg0) {            }
        } );

        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.gridheight = GridBagConstraints.REMAINDER;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.insets = new Insets(0, 0, 0, 0);
                
        if( isLockdownPanel ) {
            gbc.fill = GridBagConstraints.HORIZONTAL;
            panel.add( createLockdownPanel(), gbc );
        }
        else {
            gbc.fill = GridBagConstraints.NONE;
            panel.add( createPortletsPanel(), gbc );
        }
        
        return panel;
    }

    private ContentPanel createLockdownPanel() {
        
        // look to see if the problem is a missing drive problem
        m_IsMissingDriveLockdown = false;
        try {
            final FailureTypeEntry[] failureList = m_Facade.getRecoveryFailureList();
            for( FailureTypeEntry entry : failureList )
                if( entry.getRecFailureType().getValue() == 455 ) // missing drives failure type
                    m_IsMissingDriveLockdown = true;
        } catch (ManagementOperationFailedException e) { }
        
        final ContentPanel panel = new ContentPanel();
        panel.setMaximumSize(new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
        panel.setPreferredSize(new Dimension( LOCKDOWN_PANEL_WIDTH, LOCKDOWN_PANEL_HEIGHT ) );
        
        // create the labels and links for the panel
        final JLabel lockdownLabel = new JLabel();
        final JLabel actionLabel = new JLabel( Resource.getString( "DOWNLOAD_FIRMWARE_TEXT" ) );
        m_ActionFirmwareLink = new HyperlinkButton(Resource.getString( "DOWNLOAD_FIRMWARE_TITLE" ), 
                        Resource.getIcon( "ICON_DOWNLOAD_FIRMWARE" ) );
        
        /* Change the panel text if in recovery mode */
        if( m_Facade.isInRecoveryMode() ) {
            lockdownLabel.setText( Resource.getString( "SUMMARY_LOCKDOWN_RECOVERY_MODE_TEXT" ));
        } else if( m_IsMissingDriveLockdown ) {
            actionLabel.setText(Resource.getString("REBOOT_CONTROLLERS_TEXT"));
            lockdownLabel.setText( Resource.getString( "SUMMARY_LOCKDOWN_MISSING_DRIVES" ));
            m_ActionFirmwareLink = new HyperlinkButton(Resource.getString( "REBOOT_CONTROLLERS_TITLE" ), 
                    Resource.getIcon( "SUMMARY_REBOOT_CONTROLLERS_ICON" ) );
        } else {
            lockdownLabel.setText( Resource.getString( "SUMMARY_LOCKDOWN_TEXT" ));
            actionLabel.setText(Resource.getString("REBOOT_CONTROLLERS_TEXT"));
        }
        
        panel.setLayout(new GridBagLayout());
        panel.setOpaque(false);
        
        // create the recovery link and manual link
        m_ArrayNeedsAttentionHyperlink = new HyperlinkButton(Resource.getString("SUMMARY_STATUS_PORTLET_NEEDS_ATTENTION_TEXT"),
                                                             Resource.getIcon("SUMMARY_STATUS_PORTLET_ICON_STORAGE_ARRAY_NEEDS_ATTENTION"));
        m_ArrayNeedsAttentionHyperlink.setOpaque(false);
        m_ArrayNeedsAttentionHyperlink.addActionListener(this);

        m_ActionFirmwareLink.setOpaque(false);
        m_ActionFirmwareLink.addActionListener(this);

        final GroupLayout layout = new GroupLayout(panel);
        panel.setLayout( layout );
        
        layout.setHorizontalGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(m_ArrayNeedsAttentionHyperlink )
                        .addGroup(layout.createSequentialGroup()
                            .addGap(21)
                            .addComponent(lockdownLabel))
                        .addComponent(m_ActionFirmwareLink)
                        .addGroup(layout.createSequentialGroup()
                            .addGap(21)
                            .addComponent(actionLabel))
                    )
                .addContainerGap()
        );
        
        layout.setVerticalGroup(layout.createSequentialGroup()
            .addContainerGap()
            .addComponent(m_ArrayNeedsAttentionHyperlink )
            .addGap(PORTLET_Y_PADDING )
            .addComponent(lockdownLabel )
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
            .addComponent( m_ActionFirmwareLink )
            .addGap(PORTLET_Y_PADDING )
            .addComponent(actionLabel)
            .addContainerGap());
        
        return panel;
    }
    
    private ContentPanel createPortletsPanel() {
        final ContentPanel panel = new ContentPanel();

        panel.setLayout(new SpringLayout());
        panel.setOpaque(false);
        
        m_StatusPortlet        = new StatusPortlet(m_Facade, m_Parent, m_HelpBroker, m_RecoveryGuruManager, panel, m_ProgressIndicator );
        m_HardwarePortlet      = new HardwareComponentsPortlet(m_Facade);
        m_MappingsPortlet      = new MappingsPortlet(m_Facade, m_Parent);
        m_VolumesPortlet       = new VolumesAndVolumeGroupsPortletPanel(m_Facade);
        m_CapacityPortlet      = new CapacityPortletPanel(m_Facade, m_Parent, m_HelpBroker);
        m_InformationPortlet   = new InformationCenterPortletPanel(m_HelpBroker);
        m_PremiumFeaturesPortlet = new PremiumFeaturePortlet(m_Facade, m_Parent, m_HelpBroker); 

        final GroupLayout layout = new GroupLayout(panel );
        panel.setLayout( layout );
        
        layout.setHorizontalGroup(layout.createSequentialGroup()
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(m_StatusPortlet, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(m_CapacityPortlet, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
            .addGap(PORTLET_X_PADDING )
            .addComponent(m_VolumesPortlet, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addGap(PORTLET_X_PADDING )
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(m_MappingsPortlet, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(m_PremiumFeaturesPortlet, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
            .addGap(PORTLET_X_PADDING )
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(m_HardwarePortlet, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(m_InformationPortlet, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        
        layout.setVerticalGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(m_VolumesPortlet, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(m_StatusPortlet, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addGap(PORTLET_Y_PADDING )
                        .addComponent(m_CapacityPortlet, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(m_MappingsPortlet, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addGap(PORTLET_Y_PADDING )
                        .addComponent(m_PremiumFeaturesPortlet, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(m_HardwarePortlet, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addGap(PORTLET_Y_PADDING )
                        .addComponent(m_InformationPortlet, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                ));
        
        return panel;
    }
}
