package zaltevo.v1153api1.sam.configuration.interfaces;

import zaltevo.shared.ScreenReaderSupport;
import zaltevo.shared.UserInterfaceConstants;
import zaltevo.trace.Trace;
import zaltevo.v1153api1.factory.SoftwareComponentID;
import zaltevo.v1153api1.factory.VariationFactory;
import zaltevo.v1153api1.sam.jal.ControllerInfo;
import zaltevo.v1153api1.sam.jal.IscsiInterfaceInfo;
import zaltevo.v1153api1.sam.jal.JALUtil;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.util.BackgroundTaskAdapter;
import zaltevo.v1153api1.sam.util.ConfirmationDialog;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.shared.IPV4AddressComponent;
import zaltevo.v1153api1.shared.IPV6AddressComponent;
import zaltevo.v1153api1.shared.task.Task;
import zaltevo.v1153api1.shared.task.TaskAction;
import zaltevo.v1153api1.shared.task.TaskFactory;
import zaltevo.v1153api1.shared.wizard.DialogPanelEvent;
import zaltevo.v1153api1.shared.wizard.DialogPanelListener;
import zaltevo.v1153api1.shared.wizard.MessagePanel;
import zaltevo.v1153api1.symbol.IOInterfaceType;
import zaltevo.v1153api1.symbol.IOInterfaceTypeData;
import zaltevo.v1153api1.symbol.IbInterface;
import zaltevo.v1153api1.symbol.IpV4Address;
import zaltevo.v1153api1.symbol.IpV4ConfigMethod;
import zaltevo.v1153api1.symbol.IpV6Address;
import zaltevo.v1153api1.symbol.IscsiEntityData;
import zaltevo.v1153api1.symbol.IscsiInterface;
import zaltevo.v1153api1.symbol.PhysicalInterfaceType;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.net.Inet4Address;
import java.net.Inet6Address;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 *  Invoked when the user presses the button for a iSCSI host port that is
 *  located on a controller. 
 *  The input data specify the controller, the port and
 *  current settings values.  There are two versions depending on the
 *  installed software.  The dialog sets the button visuals according to
 *  the settings
 */
public class ChangeISCSIConfigDialog extends ChangeNetworkConfigDialog
                        implements ActionListener, UserInterfaceConstants, PropertyChangeListener
{

    /*************  Instance data ******************/
    /**
     * These variables are part of the "glue" that holds the dialog
     * together.  Most are determined/initialized when the dialog first starts,
     * and then applied as appropriate.
     */
    private JLabel m_Ipv4GatewayLabel;
    /**
     * Gateway address field of the IPv4 section. It is editable only while the shown port has IPv4
     * enabled and set to static, and updateDataModelFromVisual copies it into the model under
     * those same conditions.
     */
    private IPV4AddressComponent m_Ipv4GatewayPanel = null;
    /**
     * Working value of the array-wide ICMP ping setting. It is read back from
     * m_EnableICMPPingCheckBox only when OK is pressed, and it is compared with
     * m_OrigPingEnabledFlag to decide whether entity-level properties must be sent.
     */
    private boolean m_PingEnabledFlag = true;
    private JCheckBox m_EnableICMPPingCheckBox;

    private JLabel m_Ipv6Routable2Label;
    private IPV6AddressComponent m_Ipv6Routable2Panel = null;

    /**
     * Status labels shown beside the IPv4 address, the IPv6 local address and the two IPv6
     * routable addresses. populateCurrentPanelSettings fills them with the configuration state
     * strings of the selected port's model.
     */
    private JLabel m_Ipv4AddressStatus;
    private JLabel m_Ipv6AddressStatus;
    private JLabel m_Routable1Status;
    private JLabel m_Routable2Status;

    /**
     * Shows the link status of the selected port. The text is built from the
     * NET_ISCSI_CONTROLLER_LINK_STATUS pattern with the model's connection status as its only
     * argument.
     */
    private JLabel m_ControllerLinkStatusLabel;
    private JButton m_AdvIpv4Button;
    private JButton m_AdvIpv6Button;
    private JButton m_RefreshDHCPButton;
    private JButton m_AdvButton;

    /**
     * Ping setting as read from the array in the constructor. It is kept unchanged so that OK can
     * tell whether the user toggled the checkbox.
     */
    private boolean m_OrigPingEnabledFlag = true;
    /**
     * This first instance is replaced in buildInnerControllerPanel. populateCurrentPanelSettings
     * changes the text of whatever label the field holds at that moment, so the field must point
     * to the label that was added to the layout.
     */
    private JLabel m_SupportedSpeedStaticText = new JLabel();
    /**
     * Cached from the selected port's model by populateCurrentPanelSettings. When true, the speed
     * is shown through the negotiated-speed pattern instead of as a bare label.
     */
    private boolean m_AutoConfigSupport;
    /**
     * Maximum speed value of the selected port, cached from its model. enableDisableOkButton and
     * buildInnerControllerPanel both build a Speed object from it.
     */
    private int m_currentPortSpeed;

    /**
     * Kept in a field so that close() can detach the listener from the tabbed pane and drop the
     * reference.
     */
    private ChangeListener m_TabbedPaneChangeListener;

    /**
     * Background task that applies the changes. It is created anew in startBackgroundTask and
     * queried by propertyChange and by the progress panel's close listener.
     */
    private ISCSIConfigurationTask m_ISCSIConfigurationTask;
    private ISCSIConfigurationProgressDialogPanel  m_ISCSIConfigurationProgressDialogPanel;

    private TaskAction m_Action;
    /**
     * Accumulates one formatted message and a newline for each port whose settings could not be
     * found. It is only appended to, and displayModelPopulationErrors shows the whole text in a
     * single message panel.
     */
    private String m_InitializationErrorStrings = "";

    /**
     * Set only by the constructor that receives a JFrame. When it is present, error messages are
     * shown over this frame instead of over getParentWindow().
     */
    private JFrame m_Parent = null;

    /**
     * Remembers whether the confirmation in progress is for a DHCP refresh. The commit listener in
     * confirmRefreshOrSave and done() both read it, so it must be set before the warning panel is
     * shown.
     */
    protected boolean m_IsRefreshDHCPClicked = false;

    /**
     * Null until getHostInterfaces runs. After that it holds the interfaces of the controller
     * processed most recently, and populateCurrentModel prefers it over the controller's cached
     * list.
     */
    private IOInterfaceTypeData[] m_HostInterfaces = null;

    /**
     * Delegates to the two-argument constructor first, so m_Parent is still null during all of
     * that construction. Only code that runs later, such as displayModelPopulationErrors, sees the
     * frame.
     */
    public ChangeISCSIConfigDialog(JFrame parent, StorageArrayFacade storageArrayFacade, HelpBroker helpBroker)
    {
        this(storageArrayFacade, helpBroker);
        m_Parent = parent;
    }

    /**
     * Passes false as the third argument to the superclass constructor, then decides whether the
     * IPv6 controls are shown. IPv6 stays hidden when the iSCSI IPv6 software feature is absent or
     * the array has any iSER host interfaces.
     */
    public ChangeISCSIConfigDialog(final StorageArrayFacade storageArrayFacade, HelpBroker helpBroker)
    {
        super(storageArrayFacade, helpBroker, false);
        // Does the user have permission to see ipv6 settings?

        if ( !VariationFactory.isComponentPresent(SoftwareComponentID.SW_FEATURE_ISCSI_IPV6) 
        		|| m_StorageArrayInfo.hasIserHostIoInterfaces())
        {
            m_IsClientShowingIpv6 = false;
        }

        // Both copies of the ping flag start from the array's iSCSI entity data. They differ only
        // after OK reads the checkbox into m_PingEnabledFlag.
        m_OrigPingEnabledFlag = m_StorageArrayInfo.getIscsiEntityData().getIcmpPingResponseEnabled();
        m_PingEnabledFlag = m_OrigPingEnabledFlag;

        // The complete title is kept for later use by the base dialog. The visible title is set
        // here, after the superclass constructor has run.
        m_CompleteTitle = Resource.getString("NET_ISCSI_COMPLETE_TITLE");
        m_ContentPanel.setHelpString("GUID-DDAF297F-577E-4B64-A601-5E4B024EF804");
        setTitle( Resource.getString("NET_CONFIGURE_ISCSI_HOST_PORTS_TITLE") );

    }

    /**
     * Central dispatcher for every button, radio, checkbox and the port combo box. It saves the
     * edited fields, then branches on the event source; sources not matched here go to the
     * superclass.
     */
    public void actionPerformed(ActionEvent event)
    {
        Object object = event.getSource( );
        // Reads the pair selected in the combo box. The data copy below instead uses
        // m_CurrentControllerIndex and m_CurrentPortIndex, the pair whose values the fields
        // currently show.
        int index = getSelectedControllerIndex( );
        int port = getSelectedControllerPortPair().getPortIndex();

        /* Retrieve all host interfaces */
        if ( m_HostInterfaces == null)
        {
            // Fetches the live host interface data the first time any action arrives. After that,
            // m_HostInterfaces is no longer null and the fetch is skipped.
            getHostInterfaces();
        }
        /*
         * All buttons requires: update data from visual if available
         */
        if ( !( object == m_CancelButton || object == m_HelpButton ||
                object == m_ControllerPortComboBox ) )
        {
            try
            {
                // Copies the on-screen fields into the shown port's model before anything else
                // runs. Without this, OK, the advanced dialogs and panel repaints would work from
                // stale model data.
                updateDataModelFromVisual(m_CurrentControllerIndex, m_CurrentPortIndex);
            }
            catch(NumberFormatException e)
            {
                // updateDataModelFromVisual has already shown an invalid-data message for the bad
                // field. Returning here drops the event, so the user stays on the same port with
                // their edits intact.
                Trace.println(79, "Unable to update data model due to invalid IP data");

                // Do not update the visual.
                return;
            }
        }

        if ( object == m_ControllerPortComboBox )
        {
            // The superclass handles the switch to the newly selected pair. The OK and advanced
            // buttons are then re-evaluated against that pair's model.
            super.actionPerformed(event);
            enableDisableOkButton();
            enableDisableAdvancedSettingsButtons( m_CurrentControllerIndex, m_CurrentPortIndex );
        }
        else if ( object == m_OKButton )
        {
            // Checks for a conflict before saving: iSNS registration is on, the iSNS server
            // address is obtained by DHCP, and the user has picked a static IPv4 address for this
            // port. Only in that case a confirmation dialog appears first.
            if (    m_StorageArrayInfo.getIscsiEntityData().getIsnsServerRegistrationEnabled()
                &&  m_SpecifyIpv4Radio.isSelected()
                &&  m_StorageArrayInfo.getIscsiEntityData().getIpv4IsnsServerAddressConfigMethod().getValue() == IpV4ConfigMethod.IPV4_CONFIG_DHCP )
            {
                ConfirmationDialog confirmationDialog = new ConfirmationDialog(getParentWindow(),
                    Resource.getString("ISCSI_PORT_AND_ISNS_CONFLICT_WARNING_TITLE"),
                    Resource.getString("ISCSI_PORT_AND_ISNS_CONFLICT_WARNING_TEXT"), null, null );

                // work around to ensure that dialog does not grow beyond
                //  the screen, regardless of the text size.
                confirmationDialog.getContentPane().setMaximumSize( new Dimension( 32767, 32767 ));
                confirmationDialog.setVisible( true );
                // Declining the conflict warning leaves the dialog open with nothing saved.
                // Confirming continues with the normal save path.
                if ( confirmationDialog.wasConfirmed( ) )
                {
                    confirmRefreshOrSave(false);
                }
            }
            else
            {
                confirmRefreshOrSave(false);
            }
        }
        else if ( object == m_AdvIpv4Button )
        {
            showAdvancedIscsiIpv4( index, port);
        }
        else if ( object == m_AdvIpv6Button )
        {
            showAdvancedIscsiIpv6( index, port);
        }
        else if ( object == m_RefreshDHCPButton )
        {
            // Passing true sends confirmRefreshOrSave down the refresh path, which skips the
            // change scan and shows only the refresh warning.
            confirmRefreshOrSave(true);
        }
        else if ( object == m_Ipv4BootRadio || object == m_SpecifyIpv4Radio
            || object == m_Ipv6BootRadio || object == m_SpecifyIpv6Radio
            || object == m_EnabledIPv4CheckBox || object == m_EnabledIPv6CheckBox )
        {
            // Toggling an IP method radio or an IP-version checkbox changes which fields may be
            // edited. The panel is therefore repainted from the model, re-laid out, read to screen
            // readers, and the advanced buttons are re-evaluated.
            populateCurrentPanelSettings( index, port );
            m_ContentPanel.validate();
            ScreenReaderSupport.readContainer(m_ContentPanel, false);
            enableDisableAdvancedSettingsButtons( index, port );
        }
        else if ( object == m_AdvButton )
        {
            showAdvancedConfig( index, port);
        }
        else
        {
            // Cancel, Help and any other source not named above fall through to the superclass.
            super.actionPerformed(event);
        }
    }

    /**
     * Runs once the configuration task has ended. An embedded dialog shows its success screen
     * before closing, while a standalone one just closes. After a DHCP refresh neither happens, so
     * the dialog stays open.
     */
    public void done()
    {
        // If the user has clicked the refresh DHCP button then don't close the dialog.
        if(m_Embedded && !m_IsRefreshDHCPClicked)
        {
            showSuccessScreenAndClose(true);
        }
        else if(!m_IsRefreshDHCPClicked)
        {
            close();
        }
    }

    protected void getHostInterfaces()
    {
        Trace.println(79, Level.INFO, "Entering the getHostInterfaces() method.");
        // The fetch runs inside performOp of a BackgroundTaskAdapter bound to the parent window
        // and started at the end of this method.
        new BackgroundTaskAdapter(getParentWindow())
        {
            public void performOp()
            {
                boolean returnPopulate = true;
                boolean isPopulateCorrect = true;
                // Visits only controllers that report at least one iSCSI interface. The live list
                // for controller i is stored in m_HostInterfaces before populateCurrentModel(i, j)
                // runs, because that method reads the field rather than taking the list as an
                // argument.
                for (int i = 0; i < m_ControllerInfos.length; i++)
                {
                    if ( hasHostInterface( m_ControllerInfos[i] ) )
                    {

                        try
                        {
                             // Do a SYMbol call to get the current data instead of using Object Graph so that any
                             // change in ports will be reflected in the data that is returned
                             m_HostInterfaces = m_StorageArrayFacade.getControllerHostInterfaces(m_ControllerInfos[i]);
                             // If the live query returns null, the cached list from the controller
                             // object is used instead, so population can still go ahead.
                             if(m_HostInterfaces == null)
                             {
                                m_HostInterfaces = m_ControllerInfos[i].getHostInterfaces();
                                 // Best effort attempt.
                                Trace.println(79, Level.SEVERE, " The SYMbol call resulted in the host " +
                                    "interface list to be NULL so setting the m_HostInterfaces to the data from Object Bundle");
                             }		
                             for (int j = 0; j < m_PortsPerSlot ; j++ )
                             {
                                // isPopulateCorrect latches: once any port fails it stays false,
                                // while later ports are still populated. For example, results
                                // true, false, true leave it false.
                                returnPopulate = ChangeISCSIConfigDialog.this.populateCurrentModel(i, j);
                                if(isPopulateCorrect)
                                {
                                    isPopulateCorrect = returnPopulate;
                                }
                             }		
                        }
                        catch (ManagementOperationFailedException e)
                        {
                            // On a failed query the cached list is stored, but the loop that
                            // populates this controller's ports is skipped. Its models therefore
                            // keep whatever they held before.
                            Trace.println(79, Level.SEVERE, " A MOF exception occurred when trying to get the host interface " +
                                "so setting the m_HostInterfaces to the data from Object Bundle");
                             m_HostInterfaces = m_ControllerInfos[i].getHostInterfaces();
                        }		 
                    }
                }
                // If any port could not be populated, the accumulated errors are shown and the
                // dialog is closed. The close is posted with SwingUtilities.invokeLater so that it
                // runs on the Swing event thread.
                if(!isPopulateCorrect)
                {
                    Trace.println(79, Level.INFO, "There was an error populating the data in the ChangeISCSIConfigDialog.  Dialog closing.");
                    displayModelPopulationErrors();
                    SwingUtilities.invokeLater(new Runnable()
                    {
                        public void run()
                        {
                            ChangeISCSIConfigDialog.this.close();
                        }
                    });
                    return;
                }

            }
            public void passwordCancel(){}
        }.start();
    }

    /**
     * Enable or disable OK button.
     */
    protected void enableDisableOkButton()
    {
        // Builds a Speed from the cached port speed and disables OK when its value equals 1. The
        // superclass check then runs after this setting.
        boolean speedSelection = true;
        ChangeISCSIConfigDialog.Speed speedObject = new ChangeISCSIConfigDialog.Speed( m_currentPortSpeed,
                    SamUtilities.getInterfaceSpeedString( m_currentPortSpeed));

        if(speedObject.mi_Value == 1)
        {
            speedSelection  = false;
        }
        m_OKButton.setEnabled(speedSelection);
        super.enableDisableOkButton();
    }

    /**
     * This panel is created when the parent panel is first invoked.
     * It builds the geometry (arrangement) of the GUI, adds all graphical objects,
     * sets any of the constant-based labels, and any special functionality as required.
     * All other methods depend on this method being run first.
     */
    protected void createMainPanel( )
    {
        // Builds the top-level layout. Row 0 of the grid holds the port label, the port combo box
        // and the link status; row 1 holds the controller panel across three columns; rows 2 and 3
        // hold a separator and the ping checkbox, but only on arrays without iSER interfaces.
        Object[] argument = new Object[1];
        JSeparator aLine = new JSeparator( );

        m_MainPanel = new JPanel( );
        m_MainPanel.setOpaque(false);
        m_MainPanel.setBorder( BorderFactory.createEmptyBorder( 12, 12, 0 , 12) );

        // set up the controller section of the GUI components of top half of panel
        initializeCommonGUIComponents();
        // initialize these with the first port of the first controller.
        buildControllerGUIPanel( 0, 0 );

        m_MainPanel.setLayout( new GridBagLayout( ) );

        JLabel selectControllerLabel = new JLabel();
        selectControllerLabel.setText( Resource.getString("NET_ISCSI_PORT_LABEL"));
        selectControllerLabel.setDisplayedMnemonic(Resource.getChar("NET_ISCSI_PORT_MNEMONIC"));
        selectControllerLabel.setLabelFor(m_ControllerPortComboBox);

        GridBagConstraints constraints = new GridBagConstraints();
        constraints.fill = GridBagConstraints.NONE;
        constraints.weightx = 0;
        constraints.weighty = 0;
        constraints.gridx = 0;
        constraints.gridy = 0;
        constraints.anchor = GridBagConstraints.NORTHWEST;

        constraints.insets = new Insets( 0, 18, 0, 0);
        m_MainPanel.add( selectControllerLabel, constraints );
        changeSelectedControllerPort();

        constraints = new GridBagConstraints();
        constraints.fill = GridBagConstraints.NONE;
        constraints.weightx = 0;
        constraints.weighty = 0;
        constraints.gridx = 1;
        constraints.gridy = 0;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.insets =  new Insets( 0, 12, 0, 0);
        m_MainPanel.add( m_ControllerPortComboBox, constraints );

        // Reads the pair now selected in the combo box, then casts that pair's model to read its
        // connection status for the link status label.
        int index = getSelectedControllerIndex( );
        int port = getSelectedControllerPortPair().getPortIndex();
        IscsiConfigurationDataModel confModel = (IscsiConfigurationDataModel)m_PanelData[index][port];
        argument[0] = confModel.getConnectionStatusString( );
        m_ControllerLinkStatusLabel.setText(MessageFormat.format
                (Resource.getString("NET_ISCSI_CONTROLLER_LINK_STATUS"), argument));

        constraints = new GridBagConstraints();
        constraints.fill = GridBagConstraints.NONE;
        constraints.weightx = 0;
        constraints.weighty = 0;
        constraints.gridx = 2;
        constraints.gridy = 0;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.insets = new Insets( 0, 6, 0, 0);
        m_MainPanel.add( m_ControllerLinkStatusLabel, constraints );

        m_MainPanelConstraints = new GridBagConstraints();
        m_MainPanelConstraints.fill = GridBagConstraints.NONE;
        m_MainPanelConstraints.weightx = 1;
        m_MainPanelConstraints.weighty = 0;
        m_MainPanelConstraints.gridx = 0;
        m_MainPanelConstraints.gridwidth = 3;
        m_MainPanelConstraints.gridy = 1;
        m_MainPanelConstraints.anchor = GridBagConstraints.NORTHWEST;

        // The controller panel sits 12 pixels below row 0 on arrays with iSER interfaces and 6
        // pixels below it otherwise.
        if ( m_StorageArrayInfo.hasIserHostIoInterfaces() )
        {
            m_MainPanelConstraints.insets = new Insets( 12, 0, 0, 0);
        }
        else
        {
            m_MainPanelConstraints.insets = new Insets( 6, 0, 0, 0);
        }
        m_MainPanel.add(m_ControllerPanel, m_MainPanelConstraints);

        constraints = new GridBagConstraints();
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.weightx = 1;
        constraints.weighty = 0;
        constraints.gridx = 0;
        constraints.gridy = 2;
        constraints.gridwidth = 3;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.insets = new Insets( 6, 12, 6, 6);

        // The separator and the ping checkbox appear only when the array has no iSER interfaces.
        // The checkbox starts from the ping flag read in the constructor.
        if ( !m_StorageArrayInfo.hasIserHostIoInterfaces())
        {
            m_MainPanel.add(aLine, constraints);

            m_EnableICMPPingCheckBox.setOpaque(false);
            m_EnableICMPPingCheckBox.setSelected( m_PingEnabledFlag );
            constraints = new GridBagConstraints();
            constraints.fill = GridBagConstraints.NONE;
            constraints.weightx = 0;
            constraints.weighty = 0;
            constraints.gridx = 0;
            constraints.gridy = 3;
            constraints.gridwidth = 3;
            constraints.anchor = GridBagConstraints.NORTHWEST;
            constraints.insets = new Insets( 0, 0, 0, 0 );
            m_MainPanel.add(m_EnableICMPPingCheckBox, constraints);
        }

        // Horizontal glue after the main panel keeps it at its preferred width on the left. The
        // pair is then wrapped in a scroll pane so that the dialog stays usable when its content
        // is taller than the window.
        JPanel mainBoxPanel = new JPanel();
        mainBoxPanel.setOpaque(false);

        mainBoxPanel.setLayout(new BoxLayout(mainBoxPanel, BoxLayout.X_AXIS));
        mainBoxPanel.add(m_MainPanel);
        mainBoxPanel.add(Box.createHorizontalGlue());
        JScrollPane scp = new JScrollPane();
        scp.getViewport().add(mainBoxPanel);
        m_ContentPanel.add("Center", scp);

        m_ContentPanel.setFocusedComponent(m_ControllerPortComboBox);

        setDefaultButton(m_OKButton);

        // The listener is attached before the initial selection is set. Because JComboBox fires an
        // action event from setSelectedIndex, the port at m_InitialIndex is loaded through
        // actionPerformed.
        m_ControllerPortComboBox.addActionListener( this );
        m_ControllerPortComboBox.setSelectedIndex( m_InitialIndex );
    }

    //-------------------------------------------------------------//
    //------- START Construction of Main Panel       -----//
    //-------------------------------------------------------------//

    /**
     * Calculate the number of ports per slot.  This is the column
     *  dimension of the table that contains the panel data for
     *  each controller and port.
     */
    protected void findPortsPerSlot()
    {
        // Holds the interface list of the last controller seen with an iSCSI interface. The second
        // loop below reads port names and channels from this list alone.
        IOInterfaceTypeData[] hostInterfaces = null;
        m_PortsPerSlot = 0;

        // The first pass counts iSCSI interfaces over every controller. For example, two
        // controllers with 4 iSCSI ports each give a count of 8.
        for (int i = 0; i < m_ControllerInfos.length; i++)
        {
            if ( hasHostInterface( m_ControllerInfos[i] ) )
            {
               hostInterfaces = m_ControllerInfos[i].getHostInterfaces();

                for (int j =0; j < hostInterfaces.length; j++)
                {
                    if ( hostInterfaces[j].getInterfaceType().getValue() == IOInterfaceType.IO_IF_ISCSI )
                    {
                        m_PortsPerSlot++;
                    }
                }
            }
        }

        // The data tables are reallocated only when the count is above 2; they then get 2 rows and
        // one column per counted port. With a count of 8, both tables become 2 by 8, and the name
        // and channel arrays get 8 slots.
        if (m_PortsPerSlot > 2)
        {
            m_PanelData = new NetConfigurationDataModel[2][m_PortsPerSlot];
            m_OriginalPanelData = new NetConfigurationDataModel[2][m_PortsPerSlot];
        }

        m_PortNames = new String[m_PortsPerSlot];
        m_PortChannels = new int[m_PortsPerSlot];
        // The count is reset and rebuilt from the last controller's list. With 4 iSCSI ports on
        // that controller, m_PortsPerSlot ends at 4, and only the first 4 name and channel slots
        // are filled.
        m_PortsPerSlot = 0;

        for(int i =0; hostInterfaces !=null && i < hostInterfaces.length; i++)
        {
            if ( hostInterfaces[i].getInterfaceType().getValue() == IOInterfaceType.IO_IF_ISCSI )
            {
                // Each port's channel number is stored by position. populateCurrentModel later
                // matches interfaces to port columns through these channels, not through list
                // order.
                IscsiInterfaceInfo iSCSI = m_StorageArrayInfo.getIscsiInterfaceInfoFor( hostInterfaces[i].getIscsi().getInterfaceRef() );
                m_PortChannels[m_PortsPerSlot] = iSCSI.getChannel();
                m_PortNames[m_PortsPerSlot] =m_StorageArrayInfo.getChannelPortInfoFor( iSCSI.getChannelPortRef() ).getPortName();
                m_PortsPerSlot++;

                // An iSCSI interface that is neither Ethernet nor InfiniBand is only traced here.
                // populateCurrentModel is where such a type makes population fail.
                if(iSCSI.getInterfaceData().getType().getValue() != PhysicalInterfaceType.PHYSICAL_INTERFACE_ETHERNET &&
                    iSCSI.getInterfaceData().getType().getValue() != PhysicalInterfaceType.PHYSICAL_INTERFACE_INFINIBAND)
                {
                    Trace.println(79, " From Configure iSCSI embedded, findPortsPerSlot wrong iSCSI interface type");
                }
            }
        }
    }

    /**
     * This method is called for each controller and port.  It populates the model with the correct values
     * and creates the original copy of m_PanelData.
     *
     * @param index the index of the controller
     * @param port the index of the port
     * @return true if it was able to populate the model, false if it encountered an error
     * when populating the model.
     */
    protected boolean populateCurrentModel( int index, int port)
    {
        IOInterfaceTypeData[] hostInterfaces = null;

        List<IOInterfaceTypeData> iscsiHostInterfaces = new ArrayList<IOInterfaceTypeData>();

        // Prefers the live list stored by getHostInterfaces. Without it, the controller's cached
        // interface list is used.
        if(m_HostInterfaces == null)
        {
            hostInterfaces = m_ControllerInfos[index].getHostInterfaces();
        }
        else
        {
            hostInterfaces = m_HostInterfaces;
        }
        // Retrieve the iSCSI interface objects
        for(int i = 0; i < hostInterfaces.length; i++)
        {
            if (hostInterfaces[i].getInterfaceType().getValue() == IOInterfaceType.IO_IF_ISCSI)
            {
                iscsiHostInterfaces.add(hostInterfaces[i]);
            }
        }  

        /** initialize m_PanelData for each controller and port pair.
        used to show values in GUI and used to determine which ports have been modified.  Also used
        on OK to determine which ones to update. **/
        for (int i = port; i < iscsiHostInterfaces.size(); i++)
        {
            // The scan starts at the port's own position in the iSCSI-only list and moves forward.
            // It stops at the first interface whose channel equals the channel recorded for this
            // port column.
            IscsiInterface iSCSI = iscsiHostInterfaces.get(i).getIscsi();
            IbInterface ibInterface = m_StorageArrayInfo.getIbInterfaceInfoFor(iSCSI.getChannelPortRef());

            if (iSCSI.getChannel()== m_PortChannels[port])
            {
                // A matching interface of any physical type other than Ethernet or InfiniBand ends
                // population with false, and no model is stored for this pair.
                if(iSCSI.getInterfaceData().getType().getValue() != PhysicalInterfaceType.PHYSICAL_INTERFACE_ETHERNET &&
                    iSCSI.getInterfaceData().getType().getValue() != PhysicalInterfaceType.PHYSICAL_INTERFACE_INFINIBAND)
                {
                    Trace.println(79, " From Configure iSCSI embedded, wrong iSCSI interface type");
                    return false;
                }
                // Two separate models are built from the same interface data. The original stays
                // untouched while the current one takes edits, so comparing them with equals later
                // shows whether the port changed.
                m_OriginalPanelData[index][port] = new IscsiConfigurationDataModel(
                    m_ControllerInfos[index].getControllerSlotName(), m_PortNames[port],
                    iSCSI, ibInterface, m_StorageArrayInfo);

                m_PanelData[index][port] = new IscsiConfigurationDataModel(
                    m_ControllerInfos[index].getControllerSlotName(), m_PortNames[port],
                    iSCSI, ibInterface, m_StorageArrayInfo);

                return true;
            }
        }
        // Reached when no interface from the starting position onward has the wanted channel. The
        // failure is traced, then recorded for the user.
        if ( Trace.isTracing( 79 ) )
        {
            Trace.printf( 79, "Cannot retrieve iSCSI settings from object graph for controller %s, port %s",
                m_ControllerInfos[index].getControllerSlotName(), m_PortNames[port] );
        }

        Object[] arguments = new Object[2];
        arguments[0] = m_ControllerInfos[index].getControllerSlotName();
        arguments[1] = m_PortNames[port];
        // Appends one formatted line naming the controller slot and port, followed by a newline,
        // so that several failures are listed together.
        m_InitializationErrorStrings = m_InitializationErrorStrings.concat(
            MessageFormat.format( Resource.getString("NET_ISCSI_ERROR_GETTING_SETTINGS"),arguments));

        m_InitializationErrorStrings = m_InitializationErrorStrings.concat(Resource.getString("STRING_NEW_LINE"));
        return false;
    }

    /**
     * Displays any error messages that are accumulated during the process of retrieving and setting data model
     * values in populateCurrentModel().
     */
    protected void displayModelPopulationErrors()
    {
        // Shows all accumulated errors in one modal message panel. It is shown over m_Parent when
        // the dialog was built with a frame, and over getParentWindow() otherwise.
        MessagePanel messagePanel = new MessagePanel( Resource.getString( "NET_ISCSI_ERROR_TITLE" ), m_InitializationErrorStrings,
           4, 3, isEmbedded() );
        if (m_Parent != null)
        {
            messagePanel.showDialog( m_Parent, true );
        }
        else
         {
            messagePanel.showDialog( getParentWindow(), true );
        }
    }

  /**
     * Creates the GUI components that are common to both cases of IPv6 or non-IPv6
     * And populates combo box for the controller and ports
     */
    protected void initializeCommonGUIComponents( )
    {
        // Builds one combo entry per port of each controller that has an iSCSI interface, and
        // remembers the matching table coordinates in m_ComboBoxPairs at the same index.
        int numOfControllersWithISCSIInterface = 0;
        Object[] args = new Object[3];
        int count = 0;

        for(int i = 0; i < m_ControllerInfos.length; i++)
        {
            if(hasHostInterface(m_ControllerInfos[i]))
            {
                numOfControllersWithISCSIInterface ++ ;
            }
        }

        // Sized as controllers-with-iSCSI times ports per slot. For example, 2 such controllers
        // with 2 ports each give 4 entries: (0,0), (0,1), (1,0), (1,1).
        m_ComboBoxPairs = new ChangeNetworkConfigDialog.Pair[ numOfControllersWithISCSIInterface * m_PortsPerSlot];


        for( int i = 0; i < m_ControllerInfos.length; i++ )
        {
            if(hasHostInterface(m_ControllerInfos[i]))
            {
                for( int j = 0; j < m_PortsPerSlot; j++ )
                {
                    args[0] = m_PanelData[i][j].getControllerName();
                    args[1] = SamUtilities.getHICSlotFor(
                            ((IscsiConfigurationDataModel)m_PanelData[i][j]).getIscsiInfo().getInterfaceRef(), m_StorageArrayFacade);
                    args[2] = m_PanelData[i][j].getPortName();
                    // When the HIC slot lookup returns an empty string, the NO_HIC pattern is
                    // used; otherwise the pattern with a HIC slot. Both take the controller name,
                    // the slot and the port name.
                    m_ControllerPortComboBox.addItem( MessageFormat.format(
                            Resource.getString("".equals(args[1]) ? "ISCSI_CONTROLLER_PORT_COMBO_NO_HIC" : "ISCSI_CONTROLLER_PORT_COMBO"), args) );
                    m_ComboBoxPairs[count] = new ChangeNetworkConfigDialog.Pair( i, j );
                    count++;

                    // The initial selection points at the first port of the requested controller.
                    // In the example above, with the second controller requested, count is 3 after
                    // its first port, so m_InitialIndex becomes 2.
                    if( j == 0  && m_InitialController != null
                            && m_ControllerInfos[i] == m_InitialController)
                    {
                        m_InitialIndex = count - 1;
                    }
                }
            }

        }

        // The superclass creates its shared fields after the combo box is filled and before the
        // iSCSI-specific fields below.
        super.initializeCommonGUIComponents( );

        m_ControllerLinkStatusLabel = new JLabel( );
        m_Ipv4AddressStatus = new JLabel();
        m_Ipv6AddressStatus = new JLabel();
        m_Routable1Status = new JLabel();
        m_Routable2Status = new JLabel();
        m_Ipv4GatewayLabel = new JLabel();
        m_Ipv4GatewayLabel.setOpaque(false);
        m_Ipv4GatewayLabel.setText( Resource.getString("NET_GATEWAY_LABEL"));
        m_Ipv4GatewayLabel.setDisplayedMnemonic(Resource.getChar("NET_GATEWAY_MNEMONIC"));
        // The gateway and the extra IPv6 fields start with the zero address and are overwritten
        // when a port's settings are shown.
        m_Ipv4GatewayPanel = new IPV4AddressComponent(JALUtil.getJavaIPv4Address(m_ZeroIpv4));
        m_Ipv4GatewayPanel.setOpaque(false);

        m_EnableICMPPingCheckBox = new JCheckBox( Resource.getString("NET_ISCSI_ENABLE_ICMP_PING"));
        m_EnableICMPPingCheckBox.setMnemonic(Resource.getChar("NET_ISCSI_ENABLE_ICMP_PING_MNEMONIC"));
        m_EnableICMPPingCheckBox.setOpaque(false);
        // Ipv6
        m_Ipv6RoutableLabel = new JLabel();
        m_Ipv6RoutableLabel.setOpaque(false);
        m_Ipv6RoutableLabel.setText( Resource.getString("NET_ISCSI_IPV6_ROUTABLE1_LABEL"));
        m_Ipv6RoutableLabel.setDisplayedMnemonic(Resource.getChar("NET_ISCSI_IPV6_ROUTABLE1_LABEL_MNEMONIC"));

        m_Ipv6Routable2Label = new JLabel();
        m_Ipv6Routable2Label.setOpaque(false);
        m_Ipv6Routable2Label.setText( Resource.getString("NET_ISCSI_IPV6_ROUTABLE2_LABEL"));
        m_Ipv6Routable2Label.setDisplayedMnemonic(Resource.getChar("NET_ISCSI_IPV6_ROUTABLE2_LABEL_MNEMONIC"));

        m_Ipv6RouterLabel = new JLabel();
        m_Ipv6RouterLabel.setOpaque(false);
        m_Ipv6RouterLabel.setText( Resource.getString("NET_ISCSI_IPV6_ROUTER_LABEL"));
        m_Ipv6RouterLabel.setDisplayedMnemonic(Resource.getChar("NET_ISCSI_IPV6_ROUTER_LABEL_MNEMONIC"));

        m_RefreshDHCPButton = new JButton( Resource.getString("NET_BUTTON_REFRDHCP"));
        m_RefreshDHCPButton.addActionListener( this );
        m_RefreshDHCPButton.setMnemonic(Resource.getChar("NET_BUTTON_REFRDHCP_MNEMONIC"));

        m_AdvIpv4Button = new JButton( Resource.getString("NET_ISCSI_IPV4_BUTTON_ADVANCED"));
        m_AdvIpv4Button.addActionListener( this );
        m_AdvIpv4Button.setMnemonic(Resource.getChar("NET_ISCSI_ADVANCED_PORT_BUTTON_MNEMONIC"));

        m_AdvIpv6Button = new JButton( Resource.getString("NET_ISCSI_IPV6_BUTTON_ADVANCED") );
        m_AdvIpv6Button.addActionListener( this );
        m_AdvIpv6Button.setMnemonic(Resource.getChar("NET_ISCSI_ADVANCED_PORT_BUTTON_MNEMONIC"));

        m_Ipv6Routable2Panel = new IPV6AddressComponent(JALUtil.getJavaIPv6Address(m_ZeroIpv6));
        m_Ipv6Routable2Panel.setOpaque(false);
        m_Ipv6RouterPanel = new IPV6AddressComponent(JALUtil.getJavaIPv6Address(m_ZeroIpv6));
        m_Ipv6RouterPanel.setOpaque(false);

        // The IP panels are built only after every label and field they place has been created
        // above. Moving this call earlier would add null components.
        createPanels( m_IsClientShowingIpv6 );

        // always init for non-ipv6 case
        m_AdvButton = new JButton( Resource.getString("NET_ISCSI_BUTTON_ADVANCED"));
        m_AdvButton.addActionListener( this );
        m_AdvButton.setMnemonic(
                Resource.getChar("NET_ISCSI_BUTTON_ADVANCED_CONTROLLER_SETTINGS_MNEMONIC"));

    }

    /**
     * Updates the panel with the current settings for that controller and port
     * Called by actioPerformed and when first creating the menu
     * @param index index for the controller
     * @param port index for the port
     */
    protected void populateCurrentPanelSettings( int index, int port )
    {
        // Repaints the iSCSI-specific fields from the selected pair's model and then lets the
        // superclass repaint the shared ones. A null model leaves every field unchanged.
        IscsiConfigurationDataModel currentModel = (IscsiConfigurationDataModel)
            m_PanelData[index][port];

        Object[] arguments = new Object[1];
        IOInterfaceTypeData[] hostInterfaces = null;
        // Stays at -1 when no iSCSI interface on the controller has this port's channel. Because
        // the refresh rule below needs the value 0, the Refresh DHCP button then stays disabled.
        int configMethod = -1;

        if( currentModel != null )
        {
            // Update the connection status message
            arguments[0] = currentModel.getConnectionStatusString();
            m_ControllerLinkStatusLabel.setText(
                MessageFormat.format( Resource.getString("NET_ISCSI_CONTROLLER_LINK_STATUS"), arguments ) );
            // Update refresh button
            boolean iPv4Auto = currentModel.isAutomaticIpv4();
            boolean iPv4Enabled = currentModel.isIpv4Enabled();

            // The IPv4 configuration method comes from the controller's cached interface list, not
            // from m_HostInterfaces or from the model.
            hostInterfaces = m_ControllerInfos[index].getHostInterfaces();

            for ( int i =0; i < hostInterfaces.length; i++ )
            {
                if ( hostInterfaces[i].getInterfaceType().getValue() == IOInterfaceType.IO_IF_ISCSI )
                {
                    IscsiInterface  iSCSI = hostInterfaces[i].getIscsi();
                    if(iSCSI.getChannel() == m_PortChannels[port])
                    {
                        configMethod = iSCSI.getIpv4Data().getIpv4AddressConfigMethod().getValue();
                        break;
                    }
                }
            }

            // Refresh is enabled only if IPv4 is enabled, automatic, and the port's
            // IPv4 config method is 0.
            if (!iPv4Enabled)
            {
                m_RefreshDHCPButton.setEnabled( false );
            }
            else if (configMethod == 0 && iPv4Auto)
            {
                m_RefreshDHCPButton.setEnabled(true);
            }
            else
            {
                m_RefreshDHCPButton.setEnabled(false);
            }

            // update gateway
            m_Ipv4GatewayPanel.setAddress(currentModel.getIpv4Router());
            // The gateway field is editable only when IPv4 is enabled and not automatic, which
            // matches the condition under which updateDataModelFromVisual reads it back.
            m_Ipv4GatewayPanel.setEnabled( !iPv4Auto && iPv4Enabled );

            // update status
            m_Ipv4AddressStatus.setText(currentModel.getIpv4ConfigState());

            // second tab
            boolean iPv6Auto = currentModel.isAutomaticIpv6();
            boolean iPv6Enabled = currentModel.isIpv6Enabled();

            m_Ipv6Routable2Panel.setAddress( currentModel.getIpv6Routable2() );
            m_Ipv6RouterPanel.setAddress( currentModel.getIpv6Router() );

            // update status
            m_Ipv6AddressStatus.setText( currentModel.getIpv6LocalConfigState() );
            m_Routable1Status.setText( currentModel.getIpv6Routable1ConfigState() );
            m_Routable2Status.setText( currentModel.getIpv6Routable2ConfigState() );
            // The IPv6 radios and the IPv6 advanced button follow the IPv6 enabled flag. The
            // second routable address and the router address are editable only for enabled, static
            // IPv6.
            m_Ipv6BootRadio.setEnabled(iPv6Enabled);
            m_SpecifyIpv6Radio.setEnabled(iPv6Enabled);
            m_Ipv6Routable2Panel.setEnabled(!iPv6Auto && iPv6Enabled);
            m_Ipv6RouterPanel.setEnabled(!iPv6Auto && iPv6Enabled);
            m_AdvIpv6Button.setEnabled(iPv6Enabled);

            // update the supported port speed
            m_AutoConfigSupport = currentModel.isAutoConfigSupport();
            // Caches the port's maximum speed and auto-configuration flag for
            // enableDisableOkButton and for the speed label, then shows the speed label, wrapped
            // in the negotiated-speed pattern when auto-configuration is supported.
            m_currentPortSpeed = currentModel.getMaxPortSpeed();
            Speed speedObject = new Speed( m_currentPortSpeed,
                        SamUtilities.getInterfaceSpeedString( m_currentPortSpeed ));
            if(m_AutoConfigSupport)
            {
                m_SupportedSpeedStaticText.setText(
                    MessageFormat.format(Resource.getString("NET_ISCSI_HOST_PORT_NEGOTIATED_SPEED"), speedObject.mi_Label));
            }
            else
            {
                m_SupportedSpeedStaticText.setText(speedObject.mi_Label);
            }

            // The superclass repaint runs last, after the iSCSI-specific fields have been set.
            super.populateCurrentPanelSettings(index, port);
        }
    }

    /**
     * Creates the panels for version of SAM that does not include IPV6.
     * Called by createPanels
     */
    protected void createPanelNoIpv6()
    {
        // Arrays with iSER interfaces get an IPv4-only panel with a titled border, filled by
        // createInnerPartIpv4Panel. All others use the superclass layout.
        ButtonGroup ipButtonGroup = new ButtonGroup( );

        if(m_StorageArrayInfo.hasIserHostIoInterfaces())
        {
            m_Ipv4Panel = new JPanel( new GridBagLayout( ) );
            m_Ipv4Panel.setOpaque(false);

            m_Ipv4Panel.setBorder( new CompoundBorder( new TitledBorder(Resource.getString("NET_ISCSI_ONLY_IPV4_TITLE_LABEL")),
                new EmptyBorder( 12, 12, 12, 12 ) ) );
            createInnerPartIpv4Panel(ipButtonGroup);
            m_IpPanel.add(m_Ipv4Panel);
        }
        else
        {
            super.createPanelNoIpv6();
        }
    }
    /**
    * Changes the label for the MAC because for iSER, the MAC Address label should
    * say GUID Address
    */
    protected void updateControllerPanel(int controllerIndex, int portIndex)
    {
        // Reformats the address label for the given port. Arrays with iSER interfaces use the GUID
        // pattern, all others the MAC pattern, each with the port name as its argument.
        Object[] arguments = new Object[1];
        arguments[0] = m_PanelData[controllerIndex][portIndex].getPortName();
        if(m_StorageArrayInfo.hasIserHostIoInterfaces())
        {
            m_MacAddressLabel.setText(MessageFormat.format( Resource.getString("NET_GUID_ADDRESS_LABEL"), arguments));
        }
        else
        {
            m_MacAddressLabel.setText(MessageFormat.format( Resource.getString("NET_MAC_ADDRESS_LABEL"), arguments));
        }
    }

    protected void updateDataModelFromVisual(int controllerIndex, int portIndex)
    throws NumberFormatException
    {
        // Copies the edited fields of one pair into its model. A field with an invalid address
        // shows its own invalid-data message and throws NumberFormatException, which
        // actionPerformed catches to drop the event.
        IscsiConfigurationDataModel currentModel = (IscsiConfigurationDataModel)
            m_PanelData[controllerIndex][portIndex];
        ChangeISCSIConfigDialog.Speed speed = null;

        // The superclass copy runs first. The enabled and automatic flags tested below are then
        // read from the model after that copy.
        super.updateDataModelFromVisual(controllerIndex, portIndex);
        if (currentModel != null)
        {
            // The gateway is taken only for enabled, static IPv4. Automatic or disabled IPv4
            // leaves the model's gateway as it was.
            if( currentModel.isIpv4Enabled() && !currentModel.isAutomaticIpv4() )
            {
                if( m_Ipv4GatewayPanel.isAddressValid())
                {
                    currentModel.setIpv4Router( m_Ipv4GatewayPanel.getAddress() );
                }
                else
                {
                    m_Ipv4GatewayPanel.displayDataInvalidMessage(getParentWindow());
                    throw new NumberFormatException();
                }
            }
            // Update the IPv6 addresses from the visual to the data model.
            if( currentModel.isIpv6Enabled() && !currentModel.isAutomaticIpv6() )
            {
                // The second routable address is checked before the router address, and both must
                // be valid before either is stored. A bad router address therefore leaves both
                // model values unchanged.
                if( m_Ipv6Routable2Panel.isAddressValid() )
                {
                    if( m_Ipv6RouterPanel.isAddressValid() )
                    {
                        currentModel.setIpv6Routable2( m_Ipv6Routable2Panel.getAddress() );
                        currentModel.setIpv6Router( m_Ipv6RouterPanel.getAddress() );
                    }
                    else
                    {
                        m_Ipv6RouterPanel.displayDataInvalidMessage(getParentWindow());
                        throw new NumberFormatException();
                    }
                }
                else
                {
                    m_Ipv6Routable2Panel.displayDataInvalidMessage(getParentWindow());
                    throw new NumberFormatException();
                }
            }

        }
    }

    /**
     * Creates the tabbed IPv4 and IPv6 panels for the version of SAM that includes IPV6.
     */
    protected void createPanelWithIpv6()
    {
        // Builds the IPv4 and IPv6 tabs used when the client shows IPv6. The IPv4 tab reuses
        // createInnerPartIpv4Panel for its grid rows 1 to 6.
        GridBagConstraints constraints = new GridBagConstraints( );

        String [] titles = new String[2];
        JLabel[] titleLabels = new JLabel[2];
        ButtonGroup ipButtonGroup[] = new ButtonGroup[2];

        // Layout IPv4 and IPv6 panels from IpPanel.
        m_IpPanel.setBorder( BorderFactory.createEmptyBorder(12, 12, 12, 12) );
        m_IpPanel.setOpaque(false);

        m_TabbedPane = new JTabbedPane( );
        m_TabbedPane.setBackground(UIManager.getColor("content.bkgColor"));

        // When the user switches tabs, the advanced buttons are re-evaluated, because their
        // enabled state depends on which tab is selected.
        m_TabbedPaneChangeListener = new ChangeListener()
        {
            public void stateChanged(ChangeEvent event)
            {
                int index = getSelectedControllerIndex( );
                int port = getSelectedControllerPortPair().getPortIndex();

                enableDisableAdvancedSettingsButtons( index, port );

            }
        };

        m_TabbedPane.addChangeListener(m_TabbedPaneChangeListener);

        // first tab IPv4 host port configuration.
        m_Ipv4Panel = new JPanel( new GridBagLayout( ) );
        m_Ipv4Panel.setBorder( BorderFactory.createCompoundBorder(
                BorderFactory.createEtchedBorder( ),
                BorderFactory.createEmptyBorder( 12, 12, 12, 12 ) ) );
        m_Ipv4Panel.setOpaque(false);

        titleLabels[0] = new JLabel( Resource.getString("NET_ISCSI_IPV4_TITLE_LABEL") );
        titleLabels[0].setOpaque(false);

        constraints = new GridBagConstraints( );
        constraints.gridy = 0;
        constraints.gridx = 0;
        constraints.fill = GridBagConstraints.NONE;
        constraints.weightx = 0;
        constraints.weighty = 0;
        constraints.gridwidth = 1;
        constraints.insets = new Insets( 0, 3, 0, 0 );
        constraints.anchor = GridBagConstraints.NORTHWEST;
        m_Ipv4Panel.add( titleLabels[0], constraints );

        // Each tab gets its own ButtonGroup, so the IPv4 and IPv6 method radios are exclusive only
        // within their own tab.
        ipButtonGroup[0] = new ButtonGroup( );
        createInnerPartIpv4Panel(ipButtonGroup[0]);

        // add the iScsi IPV4 Advanced Ipv4 Button

        constraints = new GridBagConstraints( );
        // Row 7 sits below rows 1 to 6 filled by createInnerPartIpv4Panel, so the advanced button
        // comes last on the IPv4 tab.
        constraints.gridy = 7;
        constraints.gridx = 0;
        constraints.fill = GridBagConstraints.NONE;
        constraints.weightx = 0;
        constraints.weighty = 0;
        constraints.gridwidth = 1;
        constraints.insets = new Insets( 12, 3, 0, 0 );
        constraints.anchor = GridBagConstraints.WEST;
        m_Ipv4Panel.add( m_AdvIpv4Button, constraints );
        // second tab version 6

        m_Ipv6Panel = new JPanel( new GridBagLayout( ) );
        m_Ipv6Panel.setOpaque(false);
        m_Ipv6Panel.setBorder( BorderFactory.createCompoundBorder(
                BorderFactory.createEtchedBorder( ),
                BorderFactory.createEmptyBorder( 12, 12, 12, 12 ) ) );
        m_Ipv6Panel.setOpaque(false);

        titleLabels[1] = new JLabel( Resource.getString(
            "NET_ISCSI_IPV6_TITLE_LABEL") );
        titleLabels[1].setOpaque(false);

        constraints = new GridBagConstraints( );
        constraints.gridy = 0;
        constraints.gridx = 0;
        constraints.fill = GridBagConstraints.NONE;
        constraints.weightx = 0;
        constraints.weighty = 0;
        constraints.gridwidth = 1;
        constraints.insets = new Insets( 0, 3, 0, 0 );
        constraints.anchor = GridBagConstraints.NORTHWEST;
        m_Ipv6Panel.add( titleLabels[1], constraints );

        constraints = new GridBagConstraints( );
        constraints.gridy = 1;
        constraints.gridx = 0;
        constraints.fill = GridBagConstraints.NONE;
        constraints.weightx = 0;
        constraints.weighty = 0;
        constraints.gridwidth = 1;
        constraints.insets = new Insets( 0, 3, 0, 0 );
        constraints.anchor = GridBagConstraints.WEST;
        m_Ipv6Panel.add( m_Ipv6BootRadio, constraints );

        constraints = new GridBagConstraints( );
        constraints.gridy = 2;
        constraints.gridx = 0;
        constraints.fill = GridBagConstraints.NONE;
        constraints.weightx = 0;
        constraints.weighty = 0;
        constraints.gridwidth = 1;
        constraints.insets = new Insets( 0, 3, 0, 0 );
        constraints.anchor = GridBagConstraints.WEST;
        m_Ipv6Panel.add( m_SpecifyIpv6Radio, constraints );

        ipButtonGroup[1] = new ButtonGroup( );
        ipButtonGroup[1].add( m_Ipv6BootRadio );
        ipButtonGroup[1].add( m_SpecifyIpv6Radio );

        constraints = new GridBagConstraints( );
        constraints.gridy = 3;
        constraints.gridx = 0;
        constraints.fill = GridBagConstraints.NONE;
        constraints.weightx = 0;
        constraints.weighty = 0;
        constraints.gridwidth = 1;
        constraints.insets = new Insets( 0, 3, 0, 0 );

        constraints.anchor = GridBagConstraints.WEST;
        m_Ipv6Panel.add( createFullIpPanel(m_Ipv6AddressLabel, m_Ipv6AddressPanel, m_Ipv6AddressStatus), constraints );

        constraints = new GridBagConstraints( );
        constraints.gridy = 4;
        constraints.gridx = 0;
        constraints.fill = GridBagConstraints.NONE;
        constraints.weightx = 0;
        constraints.weighty = 0;
        constraints.gridwidth = 1;
        constraints.insets = new Insets( 0, 3, 0, 0 );
        constraints.anchor = GridBagConstraints.WEST;
        m_Ipv6Panel.add( createFullIpPanel(m_Ipv6RoutableLabel,  m_Ipv6RoutablePanel, m_Routable1Status), constraints );

        constraints = new GridBagConstraints( );
        constraints.gridy = 5;
        constraints.gridx = 0;
        constraints.fill = GridBagConstraints.NONE;
        constraints.weightx = 0;
        constraints.weighty = 0;
        constraints.gridwidth = 1;
        constraints.insets = new Insets( 0, 3, 0, 0 );
        constraints.anchor = GridBagConstraints.WEST;
        m_Ipv6Panel.add( createFullIpPanel(m_Ipv6Routable2Label, m_Ipv6Routable2Panel, m_Routable2Status), constraints );

        constraints = new GridBagConstraints( );
        constraints.gridy = 6;
        constraints.gridx = 0;
        constraints.fill = GridBagConstraints.NONE;
        constraints.weightx = 0;
        constraints.weighty = 0;
        constraints.gridwidth = 1;
        constraints.insets = new Insets( 0, 3, 0, 0 );
        constraints.anchor = GridBagConstraints.WEST;
        // The router row passes null in place of a status label, so it is the only IPv6 address
        // row without a status.
        m_Ipv6Panel.add( createFullIpPanel(m_Ipv6RouterLabel, m_Ipv6RouterPanel, null), constraints);

        constraints = new GridBagConstraints( );
        constraints.gridy = 7;
        constraints.gridx = 0;
        constraints.fill = GridBagConstraints.NONE;
        constraints.weightx = 0;
        constraints.weighty = 0;
        constraints.gridwidth = 1;
        constraints.insets = new Insets( 12, 0, 0, 0 );
        constraints.anchor = GridBagConstraints.WEST;
        m_Ipv6Panel.add( m_AdvIpv6Button, constraints );

        titles[0] = Resource.getString("NET_ISCSI_IPV4_TAB");
        titles[1] = Resource.getString("NET_ISCSI_IPV6_TAB");

        // IPv4 must stay at tab index 0. enableDisableAdvancedSettingsButtons treats index 0 as
        // IPv4 and every other index as IPv6.
        m_TabbedPane.insertTab( titles[0], null, m_Ipv4Panel, null, 0 );
        m_TabbedPane.insertTab( titles[1], null, m_Ipv6Panel, null, 1 );
        m_TabbedPane.setSelectedIndex( 0 );

        m_IpPanel.add( m_TabbedPane );
        m_IpPanel.setOpaque(false);
    }

    //--------------------------------------------------------------//
    //                 End of Construction of Main Panel            //
    //--------------------------------------------------------------//

    //--------------------------------------------------------------//
    //                   Common to both IPv4 and IPv6               //
    //--------------------------------------------------------------//

    /**
     * This method is called after the user has clicked the okay button and is responsible
     * for creating the necessary InterfaceProperties objects and executing the method call
     * to set the interface properties.
     */
    protected void changePortsConfiguration( ) throws ManagementOperationFailedException
    {
        // Applies the edits to the array. Entity-level settings are sent first, and only if the
        // ping flag changed; then each pair whose model differs from its original is sent.
        Inet4Address ipV4isnsServerIpAddress = null;
        Inet6Address ipV6isnsServerIpAddress = null;

        // The entity setter takes every iSCSI entity setting at once, so the current iSNS server
        // addresses, listen port and flags are read back and resent unchanged next to the new ping
        // value.
        if (m_PingEnabledFlag != m_OrigPingEnabledFlag)
        {
            // Must include all settings in case some have changed as well
            IscsiEntityData entityData = m_StorageArrayFacade.getStorageArrayInfo().getIscsiEntityData();
            IpV4Address ipv4ServerAddress = entityData.getIpv4IsnsServerAddress();
            // An absent IPv4 or IPv6 iSNS address is passed on as null rather than converted.
            if (ipv4ServerAddress != null)
            {
                ipV4isnsServerIpAddress = JALUtil.getJavaIPv4Address(ipv4ServerAddress);
            }
            IpV6Address ipv6ServerAddress = entityData.getIpv6IsnsServerAddress();
            if (ipv6ServerAddress != null)
            {
                ipV6isnsServerIpAddress = JALUtil.getJavaIPv6Address(ipv6ServerAddress);
            }
            int isnsServerTcpListenPort = entityData.getIsnsServerTcpListenPort();

            m_StorageArrayFacade.setIscsiEntityProperties(m_PingEnabledFlag,
                entityData.getIpv4IsnsServerAddressConfigMethod(),
                ipV4isnsServerIpAddress, ipV6isnsServerIpAddress,
                isnsServerTcpListenPort, entityData.getUnnamedDiscoverySessionsEnabled(),
                entityData.getIsnsServerRegistrationEnabled());
        }

        for( int i = 0; i < m_ControllerInfos.length; i++ )
        {
            for( int j = 0; j < m_PortsPerSlot; j++ )
            {

                IscsiConfigurationDataModel currentModel = (IscsiConfigurationDataModel)m_PanelData[i][j];
                IscsiConfigurationDataModel originalModel = (IscsiConfigurationDataModel)m_OriginalPanelData[i][j];

                // Only differing pairs produce a call, and the request is built as the difference
                // between the current and original models.
                if( !currentModel.equals(originalModel))
                {
                        m_StorageArrayFacade.setIscsiInterfaceProperties(
                        currentModel.getIscsiInfo(), currentModel.createIscsiChangeProperties(originalModel) );
                }
             }
          }
     }

    /**
     * Builds the controller panel and it is invoked by the createMainPanel method.  This is
     * the section at the top of the dialog where you can select the controller/port combination
     * and a detailed view of that port appears
     */
    protected void buildInnerControllerPanel( )
    {
        // Builds the controller panel as a vertical stack: a spacer, the MAC or GUID row, a
        // spacer, the speed row, a spacer, and then a group holding the optional IP-version
        // checkboxes, the IP panel and, on non-iSER arrays, the controller-level advanced button.
        Object[] args = new Object[1];
        int numOfSupportedSpeed = 0;
        JPanel boxGroupPanel;
        Speed speedObject = null;

        m_ControllerPanel = new JPanel( );
        m_ControllerPanel.setOpaque(false);
        m_ControllerPanel.setBorder( BorderFactory.createEmptyBorder( 0, 12, 0, 12 ) );
        m_ControllerPanel.setLayout( new BoxLayout(m_ControllerPanel, BoxLayout.Y_AXIS) );

        boxGroupPanel = new JPanel();
        boxGroupPanel.setOpaque(false);
        boxGroupPanel.setLayout( new BoxLayout(boxGroupPanel, BoxLayout.Y_AXIS) );

        Box box = new Box( BoxLayout.X_AXIS );
        box.add( Box.createVerticalStrut( 3 ) );
        m_ControllerPanel.add( box );

        // Without a model for the current pair, args[0] stays null when the address label pattern
        // is formatted.
        if( m_PanelData[m_CurrentControllerIndex][m_CurrentPortIndex] != null )
        {
            args[0] = m_PanelData[m_CurrentControllerIndex][m_CurrentPortIndex].getPortName();
        }

        m_MacAddressLabel = new JLabel();

        if(m_StorageArrayInfo.hasIserHostIoInterfaces())
        {
            m_MacAddressLabel.setText(MessageFormat.format( Resource.getString("NET_GUID_ADDRESS_LABEL"), args));
        }
        else
        {
            m_MacAddressLabel.setText(MessageFormat.format( Resource.getString("NET_MAC_ADDRESS_LABEL"), args));
        }

        m_MacAddressLabel.setFocusable( true );
        m_MacAddress.setFocusable( true );

        box = new Box( BoxLayout.X_AXIS );
        box.add( Box.createHorizontalStrut( 3 ) );
        box.add( m_MacAddressLabel );
        box.add( Box.createHorizontalStrut( 6 ) );
        box.add( m_MacAddress );
        box.add( Box.createHorizontalGlue() );
        m_ControllerPanel.add( box );

        box = new Box( BoxLayout.X_AXIS );
        // Arrays with iSER interfaces get a 12-pixel gap before the speed row, all others 3
        // pixels.
        if(m_StorageArrayInfo.hasIserHostIoInterfaces())
        {
            box.add( Box.createVerticalStrut(12));
        }
        else
        {
            box.add( Box.createVerticalStrut( 3 ) );
        }
        m_ControllerPanel.add( box );

        JLabel controllerPort;

        if(m_StorageArrayInfo.hasIserHostIoInterfaces())
        {
            controllerPort = new JLabel(Resource.getString("NET_CONFIGURE_ISER_HOST_PORT_SPEED_LABEL"));
        }
        else
        {
            controllerPort = new JLabel(Resource.getString("NET_CONFIGURE_ISCSI_HOST_PORT_SPEED_LABEL"));
        }

        // Both the iSER and the iSCSI speed labels use the iSCSI mnemonic key.
        controllerPort.setDisplayedMnemonic(
                Resource.getChar("NET_CONFIGURE_ISCSI_HOST_PORT_SPEED_LABEL_MNEMONIC"));
        box = new Box( BoxLayout.X_AXIS );
        box.add( Box.createHorizontalStrut( 3 ) );
        box.add( controllerPort );
        box.add( Box.createHorizontalStrut( 6 ) );

        // Get the static labels information
        speedObject = new Speed( m_currentPortSpeed,
                SamUtilities.getInterfaceSpeedString( m_currentPortSpeed));

        // A new label replaces m_SupportedSpeedStaticText here, so later text updates reach the
        // label that is actually placed in this row.
        if(m_AutoConfigSupport)
        {
            m_SupportedSpeedStaticText =
                new JLabel ( MessageFormat.format(Resource.getString("NET_ISCSI_HOST_PORT_NEGOTIATED_SPEED"), speedObject.mi_Label) );
        }
        else
        {
            m_SupportedSpeedStaticText = new JLabel (speedObject.mi_Label);
        }
        box.add( m_SupportedSpeedStaticText );
        box.add( Box.createHorizontalGlue( ) );
        m_ControllerPanel.add( box );

        box = new Box( BoxLayout.X_AXIS );
        box.add( Box.createVerticalStrut( 3 ) );
        m_ControllerPanel.add( box );

        // The same spacer box is added again to boxGroupPanel. A Swing component has only one
        // parent, so the box moves to the top of the group, followed by a 3-pixel rigid area and
        // the IPv4 and IPv6 enable checkboxes.
        if( m_IsClientShowingIpv6 )
        {
            boxGroupPanel.add( box );
            //Need a bit of vertical space before the IP version check boxes
            boxGroupPanel.add( Box.createRigidArea( new Dimension( 0, 3 ) ) );

            box = new Box( BoxLayout.X_AXIS );
            box.add( Box.createHorizontalStrut( 3 ) );
            box.add( m_EnabledIPv4CheckBox );
            box.add( Box.createHorizontalGlue( ) );
            boxGroupPanel.add( box );

            box = new Box( BoxLayout.X_AXIS );
            box.add( Box.createHorizontalStrut( 3 ) );
            box.add( m_EnabledIPv6CheckBox );
            box.add( Box.createHorizontalGlue( ) );
            boxGroupPanel.add( box );
        }

        box = new Box( BoxLayout.X_AXIS );
        box.add( Box.createHorizontalStrut( 6 ) );
        box.add( m_IpPanel );
        box.add( Box.createGlue() );

        boxGroupPanel.add( box );
        // The controller-level advanced button is placed only for arrays without iSER interfaces.
        if(!m_StorageArrayInfo.hasIserHostIoInterfaces())
        {
            boxGroupPanel.add( Box.createHorizontalGlue() );
            box = new Box( BoxLayout.X_AXIS );
            box.add( Box.createHorizontalStrut( 3 ) );
            box.add( m_AdvButton );
            box.add( Box.createGlue() );
            boxGroupPanel.add( box );
        }
        m_ControllerPanel.add( boxGroupPanel );
    }

    /*
     * IPv4 specific code.
     */


    /**
     * Fills out the IPv4 panel.  Called by createPanelNoIpv6 and
     * createPanelWithIpv6.
     * @param group button group for the IPv4 radio buttons
     */
    protected void createInnerPartIpv4Panel(ButtonGroup group)
    {
        // Fills m_Ipv4Panel with grid rows: 1 the automatic radio, 2 the Refresh DHCP button
        // indented 18 pixels, 3 the static radio, 4 the address, 5 the subnet and 6 the gateway.
        // Arrays with iSER interfaces get only the address row.
        GridBagConstraints constraints = new GridBagConstraints( );

        constraints.gridy = 1;
        constraints.gridx = 0;
        constraints.fill = GridBagConstraints.NONE;
        constraints.weightx = 0;
        constraints.weighty = 0;
        constraints.gridwidth = 1;
        constraints.insets = new Insets( 0, 3, 0, 0 );
        constraints.anchor = GridBagConstraints.NORTHWEST;

        if ( ! m_StorageArrayInfo.hasIserHostIoInterfaces() )
        {
            m_Ipv4Panel.add( m_Ipv4BootRadio, constraints );

            constraints = new GridBagConstraints( );
            constraints.gridy = 2;
            constraints.gridx = 0;
            constraints.fill = GridBagConstraints.NONE;
            constraints.weightx = 0;
            constraints.weighty = 0;
            constraints.gridwidth = 1;
            constraints.insets = new Insets( 0, 18, 0, 0 );
            constraints.anchor = GridBagConstraints.NORTHWEST;
            m_Ipv4Panel.add( m_RefreshDHCPButton, constraints );

            constraints = new GridBagConstraints( );
            constraints.gridy = 3;
            constraints.gridx = 0;
            constraints.fill = GridBagConstraints.NONE;
            constraints.weightx = 0;
            constraints.weighty = 0;
            constraints.gridwidth = 1;
            constraints.insets = new Insets( 0, 3, 0, 0 );
            constraints.anchor = GridBagConstraints.NORTHWEST;
            m_Ipv4Panel.add( m_SpecifyIpv4Radio, constraints );

            // The caller's group makes the automatic and static radios mutually exclusive.
            group.add( m_Ipv4BootRadio );
            group.add( m_SpecifyIpv4Radio );

            constraints = new GridBagConstraints( );
            constraints.gridy = 4;
            constraints.gridx = 0;
            constraints.fill = GridBagConstraints.NONE;
            constraints.weightx = 1.0;
            constraints.weighty = 0;
            constraints.gridwidth = 1;
            constraints.insets = new Insets( 0, 6, 0, 0 );
            constraints.anchor = GridBagConstraints.WEST;
        }
        // On arrays with iSER interfaces no other row has been added, so the address row is placed
        // with the row-1 constraints and without a status label.
        if ( m_StorageArrayInfo.hasIserHostIoInterfaces() )
        {
            m_Ipv4Panel.add(createFullIpPanel(m_IpAddressLabel, m_Ipv4AddressPanel, null), constraints );
        }
        else
        {
           m_Ipv4Panel.add(createFullIpPanel(m_IpAddressLabel, m_Ipv4AddressPanel, m_Ipv4AddressStatus), constraints );
        }

        constraints = new GridBagConstraints( );
        constraints.gridy = 5;
        constraints.gridx = 0;
        constraints.fill = GridBagConstraints.NONE;
        constraints.weightx = 0;
        constraints.weighty = 0;
        constraints.gridwidth = 1;
        constraints.insets = new Insets( 0, 6, 0, 0 );
        constraints.anchor = GridBagConstraints.WEST;

        // The subnet and gateway rows exist only on arrays without iSER interfaces and carry no
        // status label.
        if ( ! m_StorageArrayInfo.hasIserHostIoInterfaces() )
        {
            m_Ipv4Panel.add( createFullIpPanel(m_SubnetMaskLabel, m_Ipv4SubnetPanel, null), constraints );

            constraints = new GridBagConstraints( );
            constraints.gridy = 6;
            constraints.gridx = 0;
            constraints.fill = GridBagConstraints.NONE;
            constraints.weightx = 0;
            constraints.weighty = 0;
            constraints.gridwidth = 1;
            constraints.insets = new Insets( 0, 6, 0, 0 );
            constraints.anchor = GridBagConstraints.WEST;
            m_Ipv4Panel.add(createFullIpPanel(m_Ipv4GatewayLabel,   m_Ipv4GatewayPanel, null), constraints );
        }
    }
    
    /**
     *  Launches a dialog where the user can view or modify
     *  the TCP listening port and MTU size.
     *  @param controllerIndex Index of controller
     *  @param port Index of port.  Data will be fetched from this port and updated when OK is clicked.
     */
    protected void showAdvancedConfig( final int controllerIndex, final int port)
    {
        // Chooses between the two advanced dialogs. Clients that do not show IPv6 get the combined
        // dialog from showAdvancedIscsiNoIpv6; the others get one limited to the TCP listening
        // port and the MTU size.
        IscsiConfigurationDataModel panelData =
                (IscsiConfigurationDataModel)m_PanelData[controllerIndex][port];
                // If the user does not have permission to view adv IPv6
                // settings, show the non-IPv6 version of the dialog.
        if ( !m_IsClientShowingIpv6)
        {
            showAdvancedIscsiNoIpv6(controllerIndex, port);
            return;
        }

        AdvancedISCSIConfigDialog advIscsiConfig =
            new AdvancedISCSIConfigDialog(
                panelData.getTcpListeningPort(),
                panelData.getMtuSize(),
                m_HelpBroker, isEmbedded() );

        advIscsiConfig.addDialogPanelListener( new DialogPanelListener()
        {
            public void panelClosed(DialogPanelEvent panelEvent)
            {
                // On close, the listener looks up the pair selected at that moment instead of
                // using the method's arguments, and copies the TCP port and MTU size into that
                // pair's model.
                int controllerIndex = getSelectedControllerIndex( );
                int port = getSelectedControllerPortPair().getPortIndex();
                IscsiConfigurationDataModel panelData =
                    (IscsiConfigurationDataModel)m_PanelData[ controllerIndex ][ port  ];

                AdvancedISCSIConfigDialog configDialog = (AdvancedISCSIConfigDialog)panelEvent.getSource();
                panelData.setTcpListeningPort( configDialog.getTcpPort() );
                panelData.setMtuSize( configDialog.getMtuSize() );
            }
        });
        advIscsiConfig.showDialog( getParentWindow(), true );
    }
    
    /**
     * Used after a successful DHCP refresh. The model reloads its IPv4 values through the facade,
     * and the address, subnet and gateway fields are then rewritten from it.
     */
    void updateCurrentPanelSettings( int index, int port )
    {
        IscsiConfigurationDataModel currentModel = (IscsiConfigurationDataModel)
            m_PanelData[index][port];
        currentModel.updateIPv4Addresses(m_StorageArrayFacade);

        m_Ipv4AddressPanel.setAddress( currentModel.getIpv4Address() );
        m_Ipv4SubnetPanel.setAddress( currentModel.getIpv4Subnet() );
        m_Ipv4GatewayPanel.setAddress( currentModel.getIpv4Router() );
    }

    /**
     * Called by actionPerformed when the user clicks
     * on the iSCSI Advanced button.
     *  Launches a dialog where the user can view or modify
     *  additional iSCSI settings.
     *  @param controllerIndex Index of controller
     *  @param port Index of port.  Data will be fetched from this port and updated when OK is clicked.
     */
    private void showAdvancedIscsiIpv4(final int controllerIndex, final int port)
    {
        // Opens the advanced dialog with the IPv4 VLAN and Ethernet priority values and their
        // control flags. The selector argument here differs from the one passed by the IPv6
        // variant.
        IscsiConfigurationDataModel panelData =
                (IscsiConfigurationDataModel)m_PanelData[controllerIndex][port];
        AdvancedISCSIConfigDialog advIscsiConfig =
            new AdvancedISCSIConfigDialog( m_HelpBroker, isEmbedded(), 1,
                    panelData.isIpv4VlanIdControlled(), panelData.getIpv4VlanId(),
                    panelData.isIpv4EthernetPriorityControlled(), panelData.getIpv4EthernetPriority() );

        advIscsiConfig.addDialogPanelListener( new DialogPanelListener()
        {
            public void panelClosed(DialogPanelEvent panelEvent)
            {
                // The pair is looked up again when the panel closes, and its IPv4 VLAN id,
                // priority and both control flags are overwritten from the dialog.
                int controllerIndex = getSelectedControllerIndex( );
                int port = getSelectedControllerPortPair().getPortIndex();
                IscsiConfigurationDataModel panelData =
                    (IscsiConfigurationDataModel)m_PanelData[ controllerIndex ][ port  ];

                AdvancedISCSIConfigDialog configDialog = (AdvancedISCSIConfigDialog)panelEvent.getSource();
                panelData.setIpv4VlanId( configDialog.getVlanId() );
                panelData.setIpv4EthernetPriority( configDialog.getPriority() );
                panelData.setIpv4VlanIdControlled( configDialog.getVlanIdEnabled() );
                panelData.setIpv4EthernetPriorityControlled( configDialog.getEthernetPriorityEnabled() );
           }
        });
        advIscsiConfig.showDialog( getParentWindow(), true );
    }
    /**
     * Called by actionPerformed when the user clicks
     * on the iSCSI Advanced button.
     *  Launches a dialog where the user can view or modify
     *  additional iSCSI IPv6 settings.
     *  @param controllerIndex Index of controller
     *  @param port Index of port.  Data will be fetched from this port and updated when OK is clicked.
     */
    private void showAdvancedIscsiIpv6( final int controllerIndex, final int port)
    {
        // Mirrors showAdvancedIscsiIpv4 but reads and writes the IPv6 VLAN and Ethernet priority
        // values of the model.
        IscsiConfigurationDataModel panelData =
                (IscsiConfigurationDataModel)m_PanelData[controllerIndex][port];
        AdvancedISCSIConfigDialog advIscsiConfig =
            new AdvancedISCSIConfigDialog( m_HelpBroker, isEmbedded(), 2,
                    panelData.isIpv6VlanIdControlled(), panelData.getIpv6VlanId(),
                    panelData.isIpv6EthernetPriorityControlled(), panelData.getIpv6EthernetPriority() );
        advIscsiConfig.addDialogPanelListener( new DialogPanelListener()
        {
            public void panelClosed(DialogPanelEvent panelEvent)
            {
                int controllerIndex = getSelectedControllerIndex( );
                int port = getSelectedControllerPortPair().getPortIndex();
                IscsiConfigurationDataModel panelData =
                    (IscsiConfigurationDataModel)m_PanelData[ controllerIndex ][ port  ];

                AdvancedISCSIConfigDialog configDialog = (AdvancedISCSIConfigDialog)panelEvent.getSource();
                panelData.setIpv6VlanId( configDialog.getVlanId() );
                panelData.setIpv6EthernetPriority( configDialog.getPriority() );
                panelData.setIpv6VlanIdControlled( configDialog.getVlanIdEnabled() );
                panelData.setIpv6EthernetPriorityControlled( configDialog.getEthernetPriorityEnabled() );
            }
        });
        advIscsiConfig.showDialog( getParentWindow(), true );
    }

    /**
     * Launches the advanced settings dialog for the version without IPv6.
     * @param controllerIndex Index of controller
     * @param port Index of port
     */
    private void showAdvancedIscsiNoIpv6(final int controllerIndex, final int port)
    {
        IscsiConfigurationDataModel panelData =
                (IscsiConfigurationDataModel)m_PanelData[controllerIndex][port];
        // The combined dialog receives the IPv4 VLAN and priority values together with the TCP
        // listening port and MTU size.
        AdvancedISCSIConfigDialog advIscsiConfig =
            new AdvancedISCSIConfigDialog( m_HelpBroker, isEmbedded(),
                    panelData.isIpv4VlanIdControlled(), panelData.getIpv4VlanId(),
                    panelData.isIpv4EthernetPriorityControlled(), panelData.getIpv4EthernetPriority(),
                    panelData.getTcpListeningPort(), panelData.getMtuSize());

        advIscsiConfig.addDialogPanelListener( new DialogPanelListener()
        {
            public void panelClosed(DialogPanelEvent panelEvent)
            {
                int controllerIndex = getSelectedControllerIndex( );
                int port = getSelectedControllerPortPair().getPortIndex();
                IscsiConfigurationDataModel panelData =
                    (IscsiConfigurationDataModel)m_PanelData[ controllerIndex ][ port  ];


                AdvancedISCSIConfigDialog configDialog = (AdvancedISCSIConfigDialog)panelEvent.getSource();

                // On close, arrays with iSER interfaces take back only the TCP listening port. All
                // others take back the VLAN and priority values, their flags, the TCP port and the
                // MTU size.
                if(m_StorageArrayInfo.hasIserHostIoInterfaces())
                {
                    panelData.setTcpListeningPort( configDialog.getTcpPort() );
                }
                else
                {
                    panelData.setIpv4VlanId( configDialog.getVlanId() );
                    panelData.setIpv4EthernetPriority( configDialog.getPriority() );
                    panelData.setIpv4VlanIdControlled( configDialog.getVlanIdEnabled() );
                    panelData.setIpv4EthernetPriorityControlled( configDialog.getEthernetPriorityEnabled() );
                    panelData.setTcpListeningPort( configDialog.getTcpPort() );
                    panelData.setMtuSize( configDialog.getMtuSize() );
                }
            }

        });
        advIscsiConfig.showDialog( getParentWindow(), true );
    }

    /**
     *  This method brings up a confirmation dialog if there are changes to
     *  any of the ports.  The user can either
     *  go back to the dialog and he can accept the changes.
     *  @param isRefreshDHCP  if it is true, it will take the refresh path,
     *    if it is false, it will take regular OK path
     */
    private void confirmRefreshOrSave( boolean isRefreshDHCP )
    {
        // Either prepares a DHCP refresh or prepares a save. The save path validates each changed
        // port, sorts the changed ports into those being reset and those being disabled, and shows
        // one warning; committing it starts the matching background work.
        Object[] args = new Object[3];
        StringBuffer resetStringBuffer = new StringBuffer();
        StringBuffer disabledStringBuffer = new StringBuffer();
        String iscsiInfo = "";
        int countChanges = 0;

        if (isRefreshDHCP)
        {
            // The refresh path skips the change scan entirely and goes straight to the refresh
            // warning below.
            m_IsRefreshDHCPClicked = true;
        }
        else
        {
            m_IsRefreshDHCPClicked = false;

            // The checkbox is read only here, so the ping flag that the task receives reflects the
            // state at the moment OK was pressed.
            m_PingEnabledFlag = m_EnableICMPPingCheckBox.isSelected();

            /* Compare each port's current model with the original model and collect
             * the ports that changed.
            */
            for( int i = 0; i < m_ControllerInfos.length; i++ )
            {
                if(hasHostInterface(m_ControllerInfos[i]))
                {

                    for( int j = 0; j < m_PortsPerSlot; j++ )
                    {
                        IscsiConfigurationDataModel currentModel = (IscsiConfigurationDataModel)m_PanelData[i][j];
                        IscsiConfigurationDataModel originalModel =
                            (IscsiConfigurationDataModel)m_OriginalPanelData[i][j];
                        // Pairs without a model are skipped, and only pairs whose model differs
                        // from its original are validated and listed.
                        if( currentModel != null )
                        {
                            if(!currentModel.equals(originalModel) )
                            {
                                // Any changed port with duplicate IP addresses stops the whole
                                // save with a warning. Ports already checked are not saved either.
                                if (areDuplicateIPAddresses( i, j ))
                                {
                                    MessagePanel warningDialog =
                                        new MessagePanel( Resource.getString(
                                            "NET_ISCSI_DUPLICATE_ADDRESS_TITLE" ),
                                            Resource.getString("NET_ISCSI_DUPLICATE_ADDRESS_TEXT"),
                                            2,
                                            3, isEmbedded() );
                                    warningDialog.showDialog( getParentWindow(), true );
                                    return;
                                }
                                // Check the validity of the IPv6 addresses.
                                else if( currentModel.isIpv6Enabled()
                                    && !currentModel.isAutomaticIpv6() &&
                                    ( !SamUtilities.isIpv6AddressValid( currentModel.getIpv6Routable() )
                                    || !SamUtilities.isIpv6AddressValid( currentModel.getIpv6Routable2() )
                                    || !SamUtilities.isIpv6AddressValid( currentModel.getIpv6Router() ) ))
                                {
                                    MessagePanel warningDialog =
                                        new MessagePanel( Resource.getString(
                                            "NET_INVALID_IPV6_ADDRESS_TITLE" ),
                                            Resource.getString("NET_INVALID_IPV6_ADDRESS_TEXT"),
                                            2,
                                            3, isEmbedded() );
                                    warningDialog.showDialog( getParentWindow(), true );
                                    return;
                                }

                                // Each changed port adds one formatted line naming its controller
                                // slot, HIC slot and port, using the NO_HIC pattern when the slot
                                // string is empty.
                                countChanges++;
                                args[0] = m_ControllerInfos[i].getControllerSlotName();
                                args[1] = SamUtilities.getHICSlotFor(
                                    currentModel.getInterfaceRef(), m_StorageArrayFacade);
                                args[2] = m_PortNames[j];

                                iscsiInfo = MessageFormat.format(
                                    Resource.getString("".equals(args[1]) ? "NET_ISCSI_CONFIRMATION_INFO_NO_HIC" : "NET_ISCSI_CONFIRMATION_INFO"), args);

                                // A port with both IPv4 and IPv6 turned off goes to the disabled
                                // list; any other changed port goes to the reset list.
                                if(!currentModel.isIpv6Enabled() && !currentModel.isIpv4Enabled())
                                {
                                    disabledStringBuffer.append( iscsiInfo );
                                }
                                else
                                {
                                    resetStringBuffer.append( iscsiInfo );
                                }
                            }
                        }
                    }
                }
            }
            // No port changed. If the ping flag changed, the lists are rebuilt to name every port
            // that has a model; otherwise the dialog closes at once without sending anything.
            if (countChanges <= 0)
            {

                if (m_PingEnabledFlag != m_OrigPingEnabledFlag)
                {
                    resetStringBuffer = new StringBuffer();
                    disabledStringBuffer = new StringBuffer();
                    countChanges = 0;
                    /* Nothing else changed but the Enable Ping checkbox, so generate the confirmation dialog */
                    for (int  i = 0; i < m_ControllerInfos.length; i++ )
                    {
                          // This rebuild visits every controller, without the host-interface check
                          // used in the scan above, and sorts ports into disabled or reset by the
                          // same rule.
                          for (int j = 0; j < m_PortsPerSlot; j++ )
                          {
                                IscsiConfigurationDataModel currentModel = (IscsiConfigurationDataModel)m_PanelData[i][j];
                                if( currentModel == null )
                                {
                                    continue;
                                }
                                args[0] = m_ControllerInfos[i].getControllerSlotName();
                                args[1] = SamUtilities.getHICSlotFor(
                                    currentModel.getInterfaceRef(), m_StorageArrayFacade);
                                args[2] = m_PortNames[j];
                                iscsiInfo = MessageFormat.format(
                                    Resource.getString("".equals(args[1]) ? "NET_ISCSI_CONFIRMATION_INFO_NO_HIC" : "NET_ISCSI_CONFIRMATION_INFO"), args);
                                if(!currentModel.isIpv6Enabled() && !currentModel.isIpv4Enabled())
                                {
                                    disabledStringBuffer.append( iscsiInfo );
                                }
                                else
                                {
                                    resetStringBuffer.append( iscsiInfo );
                                }

                          }
                    }
                }
                else if (m_PingEnabledFlag == m_OrigPingEnabledFlag)
                {
                    // Nothing changed at all: an embedded dialog shows its success screen without
                    // closing it, a standalone one closes.
                    if(m_Embedded)
                    {
                        showSuccessScreenAndClose(false);
                    }
                    else
                    {
                        close();
                    }
                    // no changes made by user
                    return;
                }
            }
        }

        MessagePanel warningDialog;

        /** Refresh DHCP version */
        if(m_IsRefreshDHCPClicked)
        {
            // The refresh warning uses fixed text because no per-port list was collected on this
            // path.
            warningDialog = new MessagePanel( Resource.getString( "ISCSI_DISC_REFRESH_WARNING_TITLE"),
            Resource.getString("NET_ISCSI_REFRESH_WARNING"), 2,
            5, isEmbedded() );
        }
        else
        {
            // Covers the case where both lists are empty even after the scan, which ends the
            // dialog just as when nothing changed.
            boolean portsReset = resetStringBuffer.length() > 0;
            boolean portsDisabled = disabledStringBuffer.length() > 0;
            if(!portsReset && !portsDisabled)
            {
                // no changes made by user
                if(m_Embedded)
                {
                    showSuccessScreenAndClose(false);
                }
                else
                {
                    close();
                }
                return;
            }
            else if(portsReset && portsDisabled)
            {
                // Both lists non-empty, for example one port with both IP versions off and another
                // with only its address changed: the combined pattern receives the reset list and
                // then the disabled list.
                String dialogTitle = Resource.getString("NET_ISCSI_WILL_DISABLE_RESET_TITLE");
                String wholeMessage = MessageFormat.format(
                        Resource.getString("NET_ISCSI_CONFIRMATION_DISABLE_RESET_CAUTION_MSG"),
                    resetStringBuffer, disabledStringBuffer);
                warningDialog =  new MessagePanel( dialogTitle, wholeMessage,
                        2, 5, isEmbedded() );
            }
            else if(portsReset)
            {
                String dialogTitle = Resource.getString ("NET_ISCSI_WILL_RESET_TITLE");
                String wholeMessage = MessageFormat.format(
                        Resource.getString("NET_ISCSI_CONFIRMATION_CAUTION_MSG"), resetStringBuffer);
                warningDialog =  new MessagePanel( dialogTitle, wholeMessage,
                        2, 5, isEmbedded() );

            }
            else
            {
                String dialogTitle = Resource.getString ("NET_ISCSI_WILL_DISABLE_TITLE");
                String wholeMessage = MessageFormat.format(
                        Resource.getString("NET_ISCSI_CONFIRMATION_DISABLE_CAUTION_MSG"), disabledStringBuffer);
                warningDialog =  new MessagePanel( dialogTitle, wholeMessage,
                        2, 5, isEmbedded() );
            }
        }

        // Work starts only if the user commits the warning. The refresh flag chooses between the
        // DHCP refresh and the configuration task; declining leaves the dialog open.
        warningDialog.addDialogPanelListener( new DialogPanelListener( )
        {
            public void panelClosed( DialogPanelEvent e )
            {
                MessagePanel mp = (MessagePanel)e.getSource( );
                if( mp.didCommit( ) )
                {
                    if(m_IsRefreshDHCPClicked)
                    {
                        refreshISCSIHostPortsConfiguration();
                    }
                    else
                    {
                        startBackgroundTask();
                    }
                }
            }
        });
        warningDialog.showDialog( getParentWindow(), true );
    }

     /**
     * Refreshes the DHCP parameters of the currently selected iSCSI port in the
     * background and updates the IPv4 fields on success.
     */
    private void refreshISCSIHostPortsConfiguration()
    {
        // Runs the refresh as a BackgroundTaskAdapter. performOp does the work, success updates
        // the fields, and a failure either closes the dialog or shows the embedded success screen.
        new BackgroundTaskAdapter(getParentWindow())
        {
            // Return code compared with the code carried by the exception; only that code produces
            // a specific error text.
            private final int JAL_RETCODE_ERROR = 2;
            private String m_ErrorText;

            public void passwordCancel() {}

            public void performOp() throws ManagementOperationFailedException
            {
                // The pair shown in the fields is refreshed, addressed through its model's
                // interface reference.
                IscsiConfigurationDataModel currentModel  = (IscsiConfigurationDataModel)m_PanelData[m_CurrentControllerIndex][m_CurrentPortIndex];
                try
                {
                    m_StorageArrayFacade.refreshIscsiDhcpParameters(currentModel.getInterfaceRef());
                }
                catch(ManagementOperationFailedException e)
                {
                    // A matching return code yields the DHCP error text with the code as its
                    // argument; any other code leaves the text null. The exception is rethrown in
                    // both cases so that the adapter treats the operation as failed.
                    if((e.getJALReturnCode().getValue() == JAL_RETCODE_ERROR))
                    {
                        m_ErrorText = MessageFormat.format( Resource.getString("JAL_NETWORK_DHCP_ERROR"), e.getJALReturnCode().getValue());
                    }
                    else
                    {
                        m_ErrorText = null;
                    }
                    throw e;
                }
                // Reloads the facade's data after the refresh so that updateIPv4Addresses in
                // success can read the renewed values.
                m_StorageArrayFacade.refresh();
            }

            public void success()
            {
                updateCurrentPanelSettings( m_CurrentControllerIndex, m_CurrentPortIndex );
            }

            // Returns the text prepared in performOp, or null when the return code did not match.
            public String getErrorText(Exception e)
            {
                return m_ErrorText;
            }

            public void handleException(Exception e)
            {
                // After a failed refresh the dialog does not stay open: an embedded dialog shows
                // its success screen without closing it, a standalone one closes.
                if(m_Embedded)
                {
                    showSuccessScreenAndClose(false);
                }
                else
                {
                    ChangeISCSIConfigDialog.this.close();
                }
            }

        }.start();
    }


     /**
     * Start the Configuration Progress Bar.  It will allow the user to cancel the
     * configuration and will report any failures with any ports.
     */
    protected void startBackgroundTask()
    {
        // The task receives both ping flags and the current and original tables by reference, so
        // it works from the models as they stand when OK was committed.
        m_ISCSIConfigurationTask = new ISCSIConfigurationTask(m_StorageArrayFacade, m_PingEnabledFlag, m_OrigPingEnabledFlag,
        		m_ControllerInfos, m_PortsPerSlot, m_PanelData, m_OriginalPanelData);
        // This dialog listens to the task's property changes so that propertyChange can tell the
        // progress panel how the task ended.
        m_ISCSIConfigurationTask.addPropertyChangeListener(this);
        m_Action = TaskFactory.createBackgroundProgressTask(m_ISCSIConfigurationTask,
                getParentWindow(),
                Resource.getString("ISCSI_CONFIG_PROGRESS_DESCRIPTION_FORMAT"),
                Resource.getString("ISCSI_CONFIG_PROGRESS_BAR_TITLE"), false );
        m_ISCSIConfigurationProgressDialogPanel = new ISCSIConfigurationProgressDialogPanel(m_Action);
        // The progress action is run before the close listener is attached and before the panel is
        // shown.
        m_Action.run();
        
        Trace.println(79, Level.INFO, "Start the iSCSI configuration task");
        m_ISCSIConfigurationProgressDialogPanel.addDialogPanelListener( new DialogPanelListener( )
        {
            public void panelClosed(DialogPanelEvent event)
            {
                // Closing the progress panel after a failed task returns without calling done(),
                // so the configuration dialog stays open with the user's edits.
                if (m_ISCSIConfigurationTask.hasErrorOccurred())
                {
                    return;
                }

                if (m_ISCSIConfigurationTask.isDone())
                {
                    done();
                }
                else
                {
                    // If the task is neither failed nor finished when the panel closes, the
                    // panel's cancel handling runs first, and then done() closes the dialog.
                    m_ISCSIConfigurationProgressDialogPanel.handleCancel();
                    done();
                }
            }
        });
        // The progress panel is shown modally over the parent window.
        m_ISCSIConfigurationProgressDialogPanel.showDialog(getParentWindow(), true);
    }

    public void propertyChange(PropertyChangeEvent event)
    {
        // Acts only when the task's state property changes to DONE. A failure closes the progress
        // panel; a cancelled or successful run marks the panel complete so that the user can
        // dismiss it.
        if (event.getPropertyName() == "state" && event.getNewValue() == Task.State.DONE)
        {
            if (m_ISCSIConfigurationTask.hasErrorOccurred())
            {
                Trace.println(79, Level.SEVERE, "An exception has ocurred during iSCSI host port configuration.");
                //We have an error message already, so we don't need to display the dismiss button
                m_ISCSIConfigurationProgressDialogPanel.close();
            }
            else if(m_ISCSIConfigurationTask.isCancelled())
            {
                Trace.println(79, Level.INFO, "iSCSI host port configuration cancelled.");
                m_ISCSIConfigurationProgressDialogPanel.taskComplete();
            }
            else if(!m_ISCSIConfigurationTask.hasErrorOccurred())
            {
                Trace.println(79, Level.INFO, "iSCSI host port configuration complete.");
                m_ISCSIConfigurationProgressDialogPanel.taskComplete();
            }
            else
            {
                done();
            }
        }
    }

   /**
     * Determine if this controller has an iSCSI host interface.  Used
     *  to skip over offline controllers, whose HostInterfaces data
     *  can be null, though it shouldn't be.
     * @param controller Controller object containing the method getHostInterfaces(  );
     * @return  true if this controller has at least one iSCSI host interface,
     *   false if none can be found.
     */
    public boolean hasHostInterface( ControllerInfo controller  )
    {
        // Returns true at the first interface of iSCSI type. A null interface list, as an offline
        // controller may report, gives false instead of an exception.
        boolean hasISCSIInterface = false;
        IOInterfaceTypeData[] hostInterfaces = null;
 
        hostInterfaces = controller.getHostInterfaces( );
        for (int i =0; hostInterfaces !=null && i < hostInterfaces.length; i++ )
        {
            if ( hostInterfaces[i].getInterfaceType().getValue() == IOInterfaceType.IO_IF_ISCSI )
            {
                hasISCSIInterface = true;
                break;
            }
        }
        return hasISCSIInterface;
    }

    public void close()
    {
        // Detaches the tab listener before closing so that no tab change can reach the dialog once
        // it is closed, then clears the field so that a second close skips this step.
        if (m_TabbedPane != null && m_TabbedPaneChangeListener != null)
        {
            m_TabbedPane.removeChangeListener(m_TabbedPaneChangeListener);
            m_TabbedPaneChangeListener = null;
        }

        super.close();
    }

    //--------------------------------------------------------------//
    //            iSCSI version                             //
    //--------------------------------------------------------------//

   /**
     * Enable/Disable Advanced buttons based on the IP version enabled state
     * according to the selected tab.
     * @param controller index of the controller
     * @param port index of the port
     */
    protected void enableDisableAdvancedSettingsButtons( int controller, int port )
    {
        // Sets the advanced buttons from the model of the given pair. Without tabs, only the
        // controller-level button exists and it is always enabled; with tabs, the selected tab's
        // IP version decides.
        NetConfigurationDataModel currentModel =
            m_PanelData[controller][port];

        // If these buttons don't exist yet, don't try to set their state.
        if( m_TabbedPane == null )
        {
            // The null checks allow calls before the buttons are created.
            if( m_AdvButton != null )
            {
                m_AdvButton.setEnabled( true );
            }
        }
        else
        {
            // Tab 0 is IPv4: its enabled flag drives both the controller-level and IPv4 advanced
            // buttons. Any other tab uses the IPv6 flag and drives the IPv6 button instead.
            if( m_TabbedPane.getSelectedIndex( ) == 0 )
            {
                if( !currentModel.isIpv4Enabled() )
                {
                    if( m_AdvButton != null )
                    {
                        m_AdvButton.setEnabled( false );
                    }
                    if( m_AdvIpv4Button != null )
                    {
                        m_AdvIpv4Button.setEnabled( false );
                    }
                }
                else
                {
                    if( m_AdvButton != null )
                    {
                        m_AdvButton.setEnabled( true );
                    }
                    if( m_AdvIpv4Button != null )
                    {
                        m_AdvIpv4Button.setEnabled( true );
                    }
                }
            }
            else
            {

                if( !currentModel.isIpv6Enabled() )
                {
                    if( m_AdvButton != null )
                    {
                        m_AdvButton.setEnabled( false );
                    }
                    if( m_AdvIpv6Button != null )
                    {
                        m_AdvIpv6Button.setEnabled( false );
                    }
                }
                else
                {
                    if( m_AdvButton != null )
                    {
                        m_AdvButton.setEnabled( true );
                    }
                    if( m_AdvIpv6Button != null )
                    {
                        m_AdvIpv6Button.setEnabled( true );
                    }
                }
            }
        }
    }

    /**
     * Pairs a raw speed value with its display label. The dialog reads the value to decide whether
     * OK is enabled and the label to show the speed; the ordering sorts faster speeds first by
     * reading the label.
     */
    private class Speed implements Comparable<Speed>
    {
            private int mi_Value;
            private String mi_Label;
            /**
             * Split token and unit used by getValueinMbps to read labels of the form number,
             * space, unit.
             */
            private static final String ONE_SPACE = " ";
            private static final String GIGA_BYTE = "Gbps";
            /**
             * @param value speed value
             * @param label speed label
             */
            public Speed( int value, String label )
            {
                mi_Value = value;
                mi_Label = label;
            }
            /**
             * @return Returns the value.
             */
            public int getValue( )
            {
                return mi_Value;
            }
            /**
             * @return Returns the label.
             */
            public String toString( )
            {
                return mi_Label;
            }

            /**
             * Parses the label as number, space, unit. "10 Gbps" gives 10000 and "100 Mbps" gives
             * 100. A label with no space leaves no second element and the lookup throws, and a
             * non-numeric first part makes Integer.valueOf throw.
             */
            private long getValueinMbps()
            {
                String[] arr = mi_Label.split(ONE_SPACE);
                if (arr[1].equals(GIGA_BYTE))
                {
                    return Integer.valueOf(arr[0])*1000;
                }
                else
                {
                    return Integer.valueOf(arr[0]);
                }
            }

            /**
             * Largest is first
             */
            public int compareTo( ChangeISCSIConfigDialog.Speed o )
            {
                // A value of 0 compares as equal to anything.
                if (this.mi_Value == 0)
                {
                    return 0;
                }
                else
                {
                    // Faster speeds sort first. For example, "10 Gbps" against "1 Gbps" compares
                    // 10000 with 1000 and returns -1; equal speeds return 0.
                    if (this.getValueinMbps() > o.getValueinMbps())
                    {
                        return -1;
                    }
                    else if (this.getValueinMbps() < o.getValueinMbps())
                    {
                        return 1;
                    }
                    else
                    {
                        return 0;
                    }
                }
            }
     }

}
