/*
 * Shows and edits a storage array's iSNS server registration settings (on or off, DHCP or manual
 * IPv4 address, IPv6 address, TCP port) and its unnamed discovery session flag, as one tab of an
 * iSCSI settings dialog. initComponents rebuilds every control from the StorageArrayInfo model
 * after copying the stored values into the Orig fields. Edits come back through actionPerformed
 * and the address components' key handlers, which update the pending fields and call dataChanged
 * on the owning dialog. hasDataChanged and isDataValid compare and check those edits, and
 * performCommitAction sends them through the facade. A commit then blocks on this object's monitor
 * until the inner ISNSRegistrationListener reports a registration outcome or the timeout passes,
 * and then rebuilds the tab from the model as it then stands.
 */
package zaltevo.v1153api1.sam.configuration.interfaces;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.trace.Trace;
import zaltevo.v1153api1.factory.SoftwareComponentID;
import zaltevo.v1153api1.factory.VariationFactory;
import zaltevo.v1153api1.sam.jal.JALUtil;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayEvent;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayListener;
import zaltevo.v1153api1.sam.util.BackgroundTaskAdapter;
import zaltevo.v1153api1.shared.IPV4AddressComponent;
import zaltevo.v1153api1.shared.IPV6AddressComponent;
import zaltevo.v1153api1.shared.QuickHelpButton;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanelEvent;
import zaltevo.v1153api1.shared.wizard.DialogPanelListener;
import zaltevo.v1153api1.shared.wizard.MessagePanel;
import zaltevo.v1153api1.symbol.IpV4ConfigMethod;
import zaltevo.v1153api1.symbol.IscsiEntityData;
import zaltevo.v1153api1.symbol.IsnsRegistrationState;

import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.net.Inet4Address;
import java.net.Inet6Address;
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSeparator;
import javax.swing.border.EmptyBorder;

/**
 * The panel is its own action listener for all six controls. Its monitor is also the lock that the
 * commit path waits on and that ISNSRegistrationListener signals.
 */
public class ISCSITargetDiscoveryDialog extends JPanel 
    implements ActionListener, UserInterfaceConstants,
    ISCSISettingsTab
{
    private static final int LEVEL1_INDENT          = 18;                   // Set the default indent of our buttons
    private static final int LEVEL2_INDENT          = 36;                   // Set the default indent of our buttons
    private static final int LEVEL3_INDENT          = 54;                   // Set the default indent of our buttons
    private static final int SEPARATOR_WIDTH        = 400;                  // Set the width of separator lines
    private static final int STANDARD_ISNS_PORT     = 3205;                 // The standard TCP port associated with iSNS
    /**
     * 3000 ms, so the background refresh pauses three seconds between asking for the new server
     * location and re-reading the array state.
     */
    private static final int SLEEP_TIME             = 3000;                 // Time to wait after refreshIsnsServerLocation()
    /**
     * 300000 ms is five minutes. performCommitAction stops waiting for a registration outcome
     * after this and carries on to remove its listener and rebuild.
     */
    private static final int ISNS_REGISTRATION_WAIT_TIME     = 300000;      // How long to wait before timing out for iSNS server registration

    // Base Components for ISCSI Target Discovery dialog
    private JCheckBox                   m_ISNSCheckBox;                 // The iSNS check box
    private JRadioButton                m_DHCPRadioButton;              // The DHCP radio button
    private JRadioButton                m_ManualRadioButton;            // The Manual radio button
    private IPV4AddressComponent        m_IPv4AddressComponent;         // The IPv4 Address Component
    private IPV6AddressComponent        m_IPv6AddressComponent;         // The IPv6 Address Component
    /**
     * Inverted: selected means unnamed discovery sessions are off, so it is set from
     * !m_OrigUnnamedEnabled and read back negated.
     */
    private JCheckBox                   m_UnnamedDiscoveryCheckBox;     // The Unnamed Discovery check box
    private JButton                     m_RefreshDHCPButton;            // The Refresh DHCP button
    private JButton                     m_AdvancedButton;               // The Advanced button
    private StorageArrayFacade          m_Facade;                       // The facade providing the interface to the storage array.
    private StorageArrayInfo            m_SAInfo;                       // The data model.
    /**
     * Reset to m_OrigiSNSPort on every rebuild, so an Advanced port edit that has not been
     * committed is lost by resetDialog.
     */
    private int                         m_NewiSNSPort;                  // Holds the value of the new iSNS port. Either the
                                                                        //   standard or what is set in Advanced iSCSI Config

    private Inet4Address                m_NewIPv4Address = null;        //The current ipv4 address that the user has entered
    private Inet6Address                m_NewIPv6Address = null;        //The current ipv6 address the user has entered
    private HelpBroker                  m_HelpBroker;                   // For bringing up help
    /**
     * Created once with empty text and kept across rebuilds. initComponents sets its text only
     * when the host ports are not configured for DHCP.
     */
    private JLabel                      m_DHCPNotSupportedLabel = new JLabel("");     // The DHCP not supported label
    private JLabel                      m_IPv4iSNSAddressLabel;         // The iSNS IPv4 Address Label
    private JLabel                      m_IPv4SeparatorLabel;           // IPv4 Separator label
    private JLabel                      m_IPv6SeparatorLabel;           // IPv6 Separator label
    private JLabel                      m_IPv6iSNSAddressLabel;         // The iSNS IPv6 Address Label


    // Information Holding variables
    private boolean                     m_OrigUseISNS;                  // Original UseISNS Value (read from JAL)
    private boolean                     m_OrigIPv4UseDHCP;              // Original ipv4UseDHCP (read from JAL)
    private boolean                     m_OrigUnnamedEnabled;           // Original Unnamed Enabled Flag (read from JAL)
    private boolean                     m_IsClientShowingIpv6 = true;   // If we are showing ipv6 at all
    private int                         m_OrigiSNSPort;                 // Original iSNS Port Value (read from JAL)
    private Inet4Address                m_OrigIPv4Address = null;       // The current ip address that I read from the JAL
    private Inet6Address                m_OrigIPv6Address = null;       // The current ip address that I read from the JAL
    /**
     * Owning dialog: it supplies the parent window for child dialogs and receives dataChanged()
     * after each edit. Its close-on-success is turned off when registration fails.
     */
    private ManageISCSISettingsDialog   m_DialogPanel;
    private ManagementOperationFailedException  m_IsnsRegistrationException;
    /**
     * Guarded by this object's monitor. It is cleared before a commit and set by
     * ISNSRegistrationListener just before notifyAll, so the commit can tell a signal already
     * delivered from one still pending.
     */
    private boolean                     m_IsnsRegistrationDone;         // Set when the registration outcome has been reported
    /**
      * Constructor
      */
    public ISCSITargetDiscoveryDialog(StorageArrayFacade facade, HelpBroker helpBroker, ManageISCSISettingsDialog dialogPanel)
    {
        m_Facade                = facade;
        m_HelpBroker = helpBroker;
        m_DialogPanel = dialogPanel;
        // Cached model. The refresh task's success and ISNSRegistrationListener both replace it,
        // and every rebuild reads whichever copy is current.
        m_SAInfo           = facade.getStorageArrayInfo();
        // Must be set before initComponents, which adds the IPv6 rows only when this feature
        // component is present.
        m_IsClientShowingIpv6 = VariationFactory.isComponentPresent(SoftwareComponentID.SW_FEATURE_ISCSI_IPV6);

        initComponents();
    }

    /**
     * Returns a fixed help topic key for this tab.
     */
    public String getHelpString() {
        return "GUID-3F721E38-89EE-4564-8531-26A330AD49B7";
    }

    /**
     * Reads the live checkbox rather than m_OrigUseISNS, so it reflects edits that are not yet
     * saved.
     */
    public boolean isISNSCheckBoxSelected() {
        return m_ISNSCheckBox.isSelected();
    }

    /**
     * @inheritDoc
     */
    public boolean hasDataChanged() {
        // Compares each live control with the value read from the array and returns at the first
        // difference. A null address from either component is skipped rather than counted, and the
        // IPv4 field is compared even when DHCP is selected.
        if (m_ISNSCheckBox.isSelected() != m_OrigUseISNS)
            return(true);
        if ( m_OrigIPv4UseDHCP != m_DHCPRadioButton.isSelected() )
            return(true);
        if (m_IPv4AddressComponent.getAddress() != null)
        {
            if (!m_IPv4AddressComponent.getAddress().equals(m_OrigIPv4Address))
                return(true);
        }
        if (m_IPv6AddressComponent.getAddress() != null)
        {
            if (!m_IPv6AddressComponent.getAddress().equals( m_OrigIPv6Address))
                return(true);
        }
        // The checkbox holds the inverse of the enabled flag, so equal booleans here mean a
        // change. For example, stored enabled true with the box now selected gives true != false,
        // which returns true.
        if (m_OrigUnnamedEnabled != !m_UnnamedDiscoveryCheckBox.isSelected() )
            return(true);
        // m_NewiSNSPort changes only through the Advanced dialog's close handler, so this catches
        // a port edit made without any other change.
        if ( m_OrigiSNSPort != m_NewiSNSPort)
            return(true);
        return(false);
    }

    /**
     * @inheritDoc
     */
    public boolean isDataValid(boolean displayErrors) {
        boolean     dataValid = true;
        String      title = "";
        String      errorMessage = "";

        // Manual IPv4 entry is validated only when iSNS is on and DHCP is off. In every other case
        // the address read from the array is carried forward unchanged.
        if (m_ISNSCheckBox.isSelected() && !m_DHCPRadioButton.isSelected())
        {
            if (m_IPv4AddressComponent.isAddressValid())
            {
                // Captures the validated address for performCommitAction, which reads
                // m_NewIPv4Address and not the component.
                m_NewIPv4Address = m_IPv4AddressComponent.getAddress();
            }
            else
            {
                title = Resource.getString("ISCSI_DISC_ERROR_IPV4_TITLE");
                errorMessage = (Resource.getString("ISCSI_DISC_ERROR_IPV4_ADDRESS"));
                dataValid = false;
            }
        }
        else
        {
            //If it's set to DHCP there's no need to validate the entry.
            m_NewIPv4Address = m_OrigIPv4Address;
        }
        // The IPv6 address is checked whenever iSNS is on, even when the IPv6 rows are hidden. If
        // both addresses fail, this block replaces the IPv4 title and message, so only the IPv6
        // error is shown.
        if (m_ISNSCheckBox.isSelected())
        {
            if ( m_IPv6AddressComponent.isAddressValid())
            {
                m_NewIPv6Address = m_IPv6AddressComponent.getAddress();
            }
            else
            {
                title = Resource.getString("ISCSI_DISC_ERROR_IPV6_TITLE");
                errorMessage = (Resource.getString("ISCSI_DISC_ERROR_IPV6_ADDRESS"));
                dataValid = false;
            }
        }
        else
        {
            m_NewIPv6Address = m_OrigIPv6Address;
        }

        // At most one message is shown, and only when the caller asks for it. The result is false
        // either way, though any address that did pass has already been stored in its m_New field.
        if (!dataValid)
        {
            if(displayErrors)
            {
                new MessagePanel(title, errorMessage, 4, 3,
                    false).showDialog(m_DialogPanel.getParentWindow(), true);
            }
            return(false);
        }
        return(true);
    }

    /**
     * @inheritDoc
     */
    public void performCommitAction() throws ManagementOperationFailedException
    {
        boolean             updateEntity = false;
        boolean             useDHCP = m_DHCPRadioButton.isSelected();
        IpV4ConfigMethod    ipConfigMethod = new IpV4ConfigMethod();
        Inet4Address        newIPv4Address=null;
        Inet6Address        newIPv6Address=null;
        // Only the ICMP ping setting is taken from the stored entity data. It is resent unchanged
        // together with the new values.
        IscsiEntityData     entityData = m_SAInfo.getIscsiEntityData();
        int                 newiSNSPort;
        boolean             unnamedDiscoveryEnabled;
        boolean             iSNSSelected = m_ISNSCheckBox.isSelected();
        ISNSRegistrationListener    iSNSRegistrationListener;

        // Undoes the checkbox inversion to get the enabled flag that the array call expects.
        unnamedDiscoveryEnabled = !m_UnnamedDiscoveryCheckBox.isSelected();
        // updateEntity gathers every reason to write. If none is found, the method returns without
        // touching the array or adding a listener.
        if (iSNSSelected != m_OrigUseISNS)
        {
            updateEntity = true;
        }
        // With iSNS on, the edited values are sent. Under DHCP the array's own IPv4 address is
        // resent in place of the edited one.
        if (iSNSSelected)
        {
            ipConfigMethod.setValue(useDHCP ? 0 : 1);
            //If it's DHCP then there's no need to send an ipaddress
            newIPv4Address = useDHCP ? m_OrigIPv4Address : m_NewIPv4Address;
            newIPv6Address = m_NewIPv6Address;
            newiSNSPort = m_NewiSNSPort;

            // A change of mode forces a write on its own. Otherwise, in manual mode, an edited
            // address that differs from the stored one does; a null edited address never does.
            if (useDHCP != m_OrigIPv4UseDHCP)
            {
                updateEntity = true;
            }
            else
            {
                //if it's set to DHCP there's no need to do this check
                if (!useDHCP && ((m_NewIPv4Address != null) && !m_NewIPv4Address.equals(m_OrigIPv4Address)))
                    updateEntity = true;
            }
            if ((m_NewIPv6Address != null) && !m_NewIPv6Address.equals(m_OrigIPv6Address))
                updateEntity = true;
            if (m_OrigiSNSPort != newiSNSPort)
                updateEntity = true;
        }
        else
        {
            // With iSNS off, everything except the two flags is resent exactly as read from the
            // array, so turning iSNS off leaves the stored mode, addresses and port as they were.
            ipConfigMethod.setValue(m_OrigIPv4UseDHCP ? 0 : 1);
            newIPv4Address = m_OrigIPv4Address;
            newIPv6Address = m_OrigIPv6Address;
            newiSNSPort = m_OrigiSNSPort;
        }
        if (m_OrigUnnamedEnabled != unnamedDiscoveryEnabled)
            updateEntity = true;
        if (updateEntity)
        {
            // The listener is registered before the write so that an event raised by the write
            // cannot be missed. It is removed on both exit paths below.
            iSNSRegistrationListener = new ISNSRegistrationListener(iSNSSelected);
            m_IsnsRegistrationException = null;
            // The flag is reset under the same monitor the listener holds when it sets the flag.
            synchronized(this)
            {
                m_IsnsRegistrationDone = false;
            }
            m_Facade.addStorageArrayListener(iSNSRegistrationListener);
            try
            {
                // All settings travel in one call, so unchanged ones are resent as read. The last
                // argument is the new iSNS on/off choice.
                m_Facade.setIscsiEntityProperties(entityData.getIcmpPingResponseEnabled(),
                    ipConfigMethod,
                    newIPv4Address,
                    newIPv6Address,
                    newiSNSPort,
                    unnamedDiscoveryEnabled,
                    iSNSSelected);
            }
            catch (ManagementOperationFailedException e)
            {
                // A failed write produces no registration outcome to wait for, so the listener is
                // dropped before the exception is rethrown.
                m_Facade.removeStorageArrayListener(iSNSRegistrationListener);
                throw e;
            }
            try
            {
                // Testing the flag inside the lock avoids waiting after the listener has already
                // signalled. Only one wait is made, and it ends at notifyAll, an interrupt or the
                // 300000 ms limit, whichever comes first.
                synchronized(this)
                {
                    if (!m_IsnsRegistrationDone)
                        wait(ISNS_REGISTRATION_WAIT_TIME); // time it out in case registration takes a
                                                       // unreasonably long time.
                }
            }
            catch(Exception e)
            {
                // An interrupted wait is logged, and the commit goes on as though the wait had
                // ended normally.
                Trace.getComponent(8).printStackTrace(Level.WARNING, e);
            }
            // Removed after a timeout as well, so a late event no longer replaces m_SAInfo or
            // signals.
            m_Facade.removeStorageArrayListener(iSNSRegistrationListener);
            if (m_IsnsRegistrationException != null)
                throw m_IsnsRegistrationException;
            // Rebuilds from m_SAInfo, which the listener may have replaced with fresh array state,
            // so the controls and Orig fields start from that state.
            resetDialog();
        }
    }

    /**
     * @inheritDoc
     */
    public void resetDialog()
    {
        // Discards every edit, including a pending Advanced port, by rebuilding all controls from
        // m_SAInfo. repaint then shows the new set.
        initComponents();
        repaint();
    }
    /**
     * @param e the action event
     */
    public void actionPerformed(ActionEvent e)
    {
        AdvancedISCSIConfigDialog   iscsiConfig;

        // Runs for every event before the dispatch below, so enabled states follow the toggle just
        // made; for example, unchecking iSNS greys out both address fields at once.
        enableDisableButtons();
        if (e.getSource() == m_RefreshDHCPButton)
        {
            refreshEntityDHCP();
        }
        else
        if (e.getSource() == m_AdvancedButton)
        {
            // show us the advanced iSCSI config dialog
            iscsiConfig = new AdvancedISCSIConfigDialog(m_HelpBroker, false, STANDARD_ISNS_PORT,
                m_NewiSNSPort, Resource.getString("ISCSI_ADV_TCP_TITLE"));
            // The port is read back when the Advanced dialog closes and is kept only in
            // m_NewiSNSPort until commit.
            iscsiConfig.addDialogPanelListener(new DialogPanelListener(){
                public void panelClosed(DialogPanelEvent e){
                    AdvancedISCSIConfigDialog configDialog = (AdvancedISCSIConfigDialog)e.getSource();
                    // Stores the port for hasDataChanged and performCommitAction, then reports a
                    // change to the owner.
                    m_NewiSNSPort = configDialog.getTcpPort();
                    m_DialogPanel.dataChanged();
                }});
            iscsiConfig.showDialog(m_DialogPanel.getParentWindow(), true);
        }
        else
        if (e.getSource() == m_ISNSCheckBox || e.getSource() == m_UnnamedDiscoveryCheckBox ||
            e.getSource() == m_ManualRadioButton || e.getSource() == m_DHCPRadioButton)
        {
            // Only these four controls mark the tab as changed here. The address fields report
            // through their own keyReleased overrides, and Refresh acts on the array directly.
            m_DialogPanel.dataChanged();
        }
    }

    /**
     * When DHCP is selected, the user is allowed to call into the
     * controller and request that the controller refresh its DHCP
     * ip address.
     *
     */
    private void refreshEntityDHCP()
    {
        // Tested against the stored config method, not the radio buttons, because the refresh
        // works on the array's current setting. A mismatch is only traced.
        if (m_SAInfo.getIscsiEntityData().getIpv4IsnsServerAddressConfigMethod().getValue() != IpV4ConfigMethod.IPV4_CONFIG_DHCP)
        {
            Trace.println(79, "IscsiDiscoveryDialog: DHCP was not the " +
                "ConfigMethod when trying to do a refresh.");
            return;
        }

        String  title = Resource.getString("ISCSI_DISC_REFRESH_WARNING_TITLE");
        String  message =   Resource.getString("ISCSI_DISC_REFRESH_WARNING");
        MessagePanel    messagePanel;

        // The refresh runs only after the user confirms in this message.
        messagePanel = new MessagePanel(title, message, 2,
            5, false);
        messagePanel.addDialogPanelListener(new DialogPanelListener()
            {
                public void panelClosed(DialogPanelEvent e)
                {
                    MessagePanel    mp = (MessagePanel) e.getSource();

                    // Any other answer closes the message and does nothing.
                    if (mp.getResponse() == MessagePanel.YES_LABEL)
                    {
                        BackgroundTaskAdapter   bta = new BackgroundTaskAdapter(m_DialogPanel.getParentWindow())
                            {
                                public void passwordCancel(){}
                                public void performOp() throws ManagementOperationFailedException
                                {
                                    // Order matters: ask for the new server location, wait
                                    // SLEEP_TIME (3000 ms), then refresh the facade so that
                                    // success reads updated info. An interrupted sleep only
                                    // shortens the wait.
                                    m_Facade.refreshIsnsServerLocation();
                                    try
                                    {
                                        Thread.sleep(SLEEP_TIME);
                                    }
                                    catch(InterruptedException ex)
                                    {
                                        //Nothing
                                    }
                                    m_Facade.refresh();
                                }
                                public void success()
                                {
                                    // Reloads the model before rebuilding, because initComponents
                                    // reads every Orig value from m_SAInfo. Any edits on the tab
                                    // that were not saved are dropped.
                                    m_SAInfo     = m_Facade.getStorageArrayInfo();
                                    initComponents();
                                }

                                public void handleException(Exception e){}
                            };
                        bta.start();
                    }
                }
            });
        messagePanel.showDialog(m_DialogPanel.getParentWindow(), true);
    }

    /**
     * Enable/Disable buttons and line up the enabled buttons based on the current
     * settings.
     */
    private void enableDisableButtons()
    {
        // The controls form tiers. Tier one needs the iSNS checkbox and covers the DHCP/Manual
        // choice, Advanced and IPv6. Tier two also needs Manual chosen and covers the manual IPv4
        // entry.
        boolean     levelOneEnabled = false;
        boolean     levelTwoEnabled = false;
        // Read from the stored entity data, not from a control, so whether DHCP can be offered
        // changes only when the model is reloaded.
        boolean     hostPortsConfiguredDHCP = m_SAInfo.getIscsiEntityData().getHostPortsConfiguredDHCP();

        //Find out which level of the hierarchy is currently enabled.
        if (m_ISNSCheckBox.isSelected())
        {
            levelOneEnabled = true;
        }
        if (m_ManualRadioButton.isSelected() && levelOneEnabled)
        {
            levelTwoEnabled = true;
        }

        //Now enable the components of the level we've established.
        m_DHCPRadioButton.setEnabled(levelOneEnabled && hostPortsConfiguredDHCP);
        m_ManualRadioButton.setEnabled(levelOneEnabled);
        m_AdvancedButton.setEnabled(levelOneEnabled);
        // Refresh needs DHCP chosen now, and also DHCP and iSNS both stored on the array, because
        // refreshEntityDHCP works on the stored setting. For example, switching from stored Manual
        // to DHCP leaves it disabled until that is committed.
        m_RefreshDHCPButton.setEnabled(levelOneEnabled && !levelTwoEnabled &&
            m_OrigIPv4UseDHCP && m_OrigUseISNS && hostPortsConfiguredDHCP);
        m_IPv4iSNSAddressLabel.setEnabled(levelTwoEnabled);
        m_IPv4SeparatorLabel.setEnabled(levelOneEnabled);
        m_IPv6SeparatorLabel.setEnabled(levelOneEnabled);
        m_IPv6iSNSAddressLabel.setEnabled(levelOneEnabled);
        // The manual IPv4 field and its label are editable only at tier two, while the IPv6 field
        // and its label need only iSNS on.
        m_IPv4AddressComponent.setEnabled(levelTwoEnabled);
        m_IPv6AddressComponent.setEnabled(levelOneEnabled);
    }

    /**
     * Sets the Initial values of the Target Discovery dialog
     * components.
     */
    private void setInitialValues()
    {
        // Copies the array's stored settings into the Orig fields that hasDataChanged and
        // performCommitAction compare against. It also restarts the pending port from the stored
        // one.
        m_OrigUseISNS = m_SAInfo.getIscsiEntityData().getIsnsServerRegistrationEnabled();
        m_OrigIPv4UseDHCP = (m_SAInfo.getIscsiEntityData().getIpv4IsnsServerAddressConfigMethod().getValue()
            == IpV4ConfigMethod.IPV4_CONFIG_DHCP);
        m_OrigUnnamedEnabled = m_SAInfo.getIscsiEntityData().getUnnamedDiscoverySessionsEnabled();
        m_OrigiSNSPort = m_SAInfo.getIscsiEntityData().getIsnsServerTcpListenPort();
        m_NewiSNSPort = m_OrigiSNSPort;
        // JALUtil converts the array's address values to java.net types. These become the
        // baselines that the address components start with and are compared against.
        m_OrigIPv4Address = JALUtil.getJavaIPv4Address(m_SAInfo.getIscsiEntityData().getIpv4IsnsServerAddress());
        m_OrigIPv6Address = JALUtil.getJavaIPv6Address(m_SAInfo.getIscsiEntityData().getIpv6IsnsServerAddress());
    }

    /**
      * private helper method which contains code necessary to initial ISCSI Target Discovery
      * Dialog components.
      *
      */
    private void initComponents()
    {
        GridBagConstraints      constraints;
        QuickHelpButton         thisButton;
        int                     yLocation = 0;
        JSeparator              separator;

        // Rebuilds the whole panel on each call. The constructor, resetDialog and the refresh
        // task's success all depend on this.
        removeAll();
        // These are null on the first call from the constructor. Later, the old controls are
        // detached from this listener before they are replaced.
        if ((m_ISNSCheckBox != null) && (m_DHCPRadioButton != null) && (m_ManualRadioButton != null) &&
            (m_AdvancedButton != null))
        {
            m_ISNSCheckBox.removeActionListener(this);
            m_DHCPRadioButton.removeActionListener(this);
            m_ManualRadioButton.removeActionListener(this);
            m_AdvancedButton.removeActionListener(this);
        }

        // Layout, opacity and border are reapplied on each rebuild. The 12-pixel left border
        // shifts every row.
        setLayout(new GridBagLayout());
        setOpaque(false);
        setBorder(new EmptyBorder(0, 12, 0, 0));

        // Must run before the controls are built, because their starting states and
        // enableDisableButtons read the Orig fields it sets.
        setInitialValues();

        //
        // iSNS Tips link button
        //

        thisButton = new QuickHelpButton(Resource.getString("ISNS_SERVER_TIP_LINK"), "GUID-22044766-08B6-43D5-9B8E-447EACE78AE6", m_HelpBroker);
        // The grid has two columns: section labels go in column 0 and their divider lines in
        // column 1, and full-width items span both.
        constraints = new GridBagConstraints();
        constraints.fill = GridBagConstraints.NONE;
        constraints.gridx = 0;
        constraints.gridy = yLocation++;
        constraints.gridwidth = 2;
        constraints.weightx = 1.0;
        constraints.weighty = 0.0;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.insets = new Insets(0, 0, 0, 0);
        add(thisButton, constraints);

        //
        // Discovery methods tips link button
        //

        thisButton = new QuickHelpButton(Resource.getString("DISCOVERY_METHODS_TIP_LINK"),"GUID-17C137D5-2E2F-4202-9B54-D6428149360D",m_HelpBroker);
        constraints = new GridBagConstraints();
        constraints.fill = GridBagConstraints.NONE;
        constraints.gridx = 0;
        constraints.gridy = yLocation++;
        constraints.gridwidth = 2;
        constraints.weightx = 1.0;
        constraints.weighty = 0.0;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.insets = new Insets(0, 0, 0, 0);
        add(thisButton, constraints);

        //iSNS checkbox
        m_ISNSCheckBox = new JCheckBox(Resource.getString("ISCSI_DISC_ISNS_ENABLED"));
        m_ISNSCheckBox.setMnemonic(Resource.getChar("ISCSI_DISC_ISNS_ENABLED_MNEMONIC"));
        m_ISNSCheckBox.setOpaque(false);
        constraints = new GridBagConstraints();
        constraints.fill = GridBagConstraints.NONE;
        constraints.gridx = 0;
        constraints.gridy = yLocation++;
        constraints.weightx = 0.0;
        constraints.weighty = 0.0;
        constraints.gridwidth = 2;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.insets = new Insets(0, 0, 6, 0);
        add(m_ISNSCheckBox, constraints);

        // IPv4 divider starting off by defining a divider component
        // Set up the separator label.
        m_IPv4SeparatorLabel = new JLabel(Resource.getString(
            "ISCSI_DISC_IPV4_DIVIDER_TEXT"));
        constraints = new GridBagConstraints();
        constraints.fill = GridBagConstraints.NONE;
        constraints.gridx = 0;
        // The label takes column 0 without advancing yLocation, so the separator added next shares
        // this row in column 1.
        constraints.gridy = yLocation;
        constraints.weightx = 0.0;
        constraints.weighty = 0.0;
        constraints.gridwidth = 1;
        constraints.anchor = GridBagConstraints.WEST;
        constraints.insets = new Insets(0, LEVEL1_INDENT, 6, 0);
        add(m_IPv4SeparatorLabel, constraints);

        // Now add the divider line
        separator = new JSeparator();
        // Sizes the line so that label plus line fill SEPARATOR_WIDTH. For a 100-pixel label this
        // gives 400 - 100 - 6 - 18 = 276 pixels, where 6 is the separator's left inset and 18 is
        // LEVEL1_INDENT.
        separator.setMinimumSize(new Dimension(SEPARATOR_WIDTH - m_IPv4SeparatorLabel.getPreferredSize().width -
            6 - LEVEL1_INDENT, separator.getPreferredSize().height));
        // Setting maximum and preferred to the minimum keeps the line at this fixed width.
        separator.setMaximumSize(separator.getMinimumSize());
        separator.setPreferredSize(separator.getMinimumSize());

        // Create the ipv4 subpanel
        JPanel ipv4Panel = new JPanel();
        ipv4Panel.setOpaque(false);
        ipv4Panel.getAccessibleContext().setAccessibleName(Resource.getString("ISCSI_DISC_IPV4_DIVIDER_TEXT"));

        constraints = new GridBagConstraints();
        constraints.fill = GridBagConstraints.NONE;
        constraints.gridx = 1;
        constraints.gridy = yLocation++;
        constraints.weightx = 0.0;
        constraints.weighty = 0.0;
        constraints.gridwidth = 1;
        constraints.anchor = GridBagConstraints.WEST;
        constraints.insets = new Insets(0, 6, 6, 0);
        add(separator, constraints);

        // Set up the ipv4 widgets.  All the non-label widgets here are put in the
        // new ipv4Panel.

        //DHCP
        m_DHCPRadioButton = new JRadioButton(Resource.getString("ISCSI_DISC_DHCP"));
        m_DHCPRadioButton.setMnemonic(Resource.getChar(
            "ISCSI_DISC_DHCP_MNEMONIC"));
        m_DHCPRadioButton.setOpaque(false);
            //Refresh DHCP
        m_RefreshDHCPButton = new JButton(Resource.getString("ISCSI_DISC_REFRESH_DHCP"));
        m_RefreshDHCPButton.setMnemonic(Resource.getChar(
            "ISCSI_DISC_REFRESH_DHCP_MNEMONIC"));
        // Figure out whether dhcp is supported on this controller.  Use a blank text label for
        // displaying this message to preserve the visual integrity of the code
        if(!m_SAInfo.getIscsiEntityData().getHostPortsConfiguredDHCP())
        {
            m_DHCPNotSupportedLabel.setText(
                Resource.getString("ISCSI_DISC_DHCP_NOT_SUPPORTED_TEXT"));
        }

        // Manual
        m_ManualRadioButton = new JRadioButton(Resource.getString("ISCSI_DISC_MANUAL"));
        m_ManualRadioButton.setMnemonic(Resource.getChar(
            "ISCSI_DISC_MANUAL_MNEMONIC"));
        m_ManualRadioButton.setOpaque(false);
            //Set the values for the radio buttons
        ButtonGroup radioButtonGroup = new ButtonGroup();
        radioButtonGroup.add(m_DHCPRadioButton);
        radioButtonGroup.add(m_ManualRadioButton);
            //The following two labels are used to conditionalize The
            //editing of the IPAddress components.
        m_IPv4iSNSAddressLabel = new JLabel(Resource.getString(
            "ISCSI_DISC_IPV4ADDRESS_LABEL"));
        // The accessible name joins the section heading and the field label, so the field is
        // announced with its address family.
        m_IPv4iSNSAddressLabel.getAccessibleContext().setAccessibleName(Resource.getString(
            "ISCSI_DISC_IPV4_DIVIDER_TEXT") +  Resource.getString("ISCSI_DISC_IPV4ADDRESS_LABEL"));
        m_IPv4iSNSAddressLabel.setDisplayedMnemonic(Resource.getChar(
            "ISCSI_DISC_IPV4ADDRESS_LABEL_MNEMONIC"));
            //IPv4 Component
        m_OrigIPv4Address = JALUtil.getJavaIPv4Address(m_SAInfo.getIscsiEntityData().getIpv4IsnsServerAddress());
        // The override records the address after each keystroke and notifies the owner, so typing
        // counts as a change without any action event.
        m_IPv4AddressComponent = new IPV4AddressComponent(m_OrigIPv4Address)
            {
                public void keyReleased(KeyEvent e)
                {
                    m_NewIPv4Address = m_IPv4AddressComponent.getAddress();
                    m_DialogPanel.dataChanged();
                }
            };
        m_IPv4AddressComponent.setLabel(m_IPv4iSNSAddressLabel);

        // The DHCP sub-rows and the IPv4 address rows sit 18 pixels in from the radio buttons. The
        // vertical group stacks all six components in one column.
        GroupLayout layout = new GroupLayout(ipv4Panel);
        ipv4Panel.setLayout(layout);
        layout.setAutoCreateGaps(true);
        layout.setHorizontalGroup(layout.createParallelGroup(Alignment.LEADING)
                .addComponent(m_DHCPRadioButton)
                .addGroup(layout.createSequentialGroup().addGap(18)
                .addComponent(m_RefreshDHCPButton))
                .addGroup(layout.createSequentialGroup().addGap(18)
                .addComponent(m_DHCPNotSupportedLabel))
                .addComponent(m_ManualRadioButton)
                .addGroup(layout.createSequentialGroup().addGap(18)
                .addComponent(m_IPv4iSNSAddressLabel))
                .addGroup(layout.createSequentialGroup().addGap(18)
                .addComponent(m_IPv4AddressComponent)));
        layout.setVerticalGroup(layout.createParallelGroup(Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addComponent(m_DHCPRadioButton)
                .addComponent(m_RefreshDHCPButton)
                .addComponent(m_DHCPNotSupportedLabel)
                .addComponent(m_ManualRadioButton)
                .addGap(6)
                .addComponent(m_IPv4iSNSAddressLabel)
                .addComponent(m_IPv4AddressComponent)
                .addGap(12)));
        
        
        constraints = new GridBagConstraints();
        constraints.fill = GridBagConstraints.NONE;
        constraints.gridx = 0;
        constraints.gridy = yLocation++;
        constraints.weightx = 0.0;
        constraints.weighty = 0.0;
        constraints.gridwidth = 2;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        // LEVEL2_INDENT (36) puts the IPv4 subpanel one step deeper than its heading at
        // LEVEL1_INDENT (18).
        constraints.insets = new Insets(0, LEVEL2_INDENT, 0, 0);
        add(ipv4Panel, constraints);

        // Only display the IPv6 address reconfiguration widgets if the variation
        // supports it

        // IPv6 address reconfiguration

        //Set up the ipv6 divider
        m_IPv6SeparatorLabel = new JLabel(Resource.getString(
            "ISCSI_DISC_IPV6_DIVIDER_TEXT"));
        m_IPv6iSNSAddressLabel = new JLabel(Resource.getString(
            "ISCSI_DISC_IPV6ADDRESS_LABEL"));
        m_IPv6iSNSAddressLabel.getAccessibleContext().setAccessibleName(Resource.getString(
            "ISCSI_DISC_IPV6_DIVIDER_TEXT") +  Resource.getString("ISCSI_DISC_IPV6ADDRESS_LABEL"));
        m_IPv6iSNSAddressLabel.setDisplayedMnemonic(Resource.getChar(
            "ISCSI_DISC_IPV6ADDRESS_LABEL_MNEMONIC"));
        m_OrigIPv6Address = JALUtil.getJavaIPv6Address(m_SAInfo.getIscsiEntityData().getIpv6IsnsServerAddress());
        // The IPv6 controls are created even when hidden, because hasDataChanged, isDataValid and
        // enableDisableButtons use them without a check.
        m_IPv6AddressComponent = new IPV6AddressComponent(m_OrigIPv6Address)
            {
                public void keyReleased(KeyEvent e)
                {
                    m_NewIPv6Address = m_IPv6AddressComponent.getAddress();
                    m_DialogPanel.dataChanged();
                }
            };
        m_IPv6AddressComponent.setLabel(m_IPv6iSNSAddressLabel);

        // When this is false, no IPv6 label, line or subpanel takes a grid row.
        if (m_IsClientShowingIpv6)
        {
            constraints = new GridBagConstraints();
            constraints.fill = GridBagConstraints.NONE;
            constraints.gridx = 0;
            constraints.gridy = yLocation;
            constraints.weightx = 0.0;
            constraints.weighty = 0.0;
            constraints.gridwidth = 1;
            constraints.anchor = GridBagConstraints.WEST;
            constraints.insets = new Insets(0, LEVEL1_INDENT, 6, 0);
            add(m_IPv6SeparatorLabel, constraints);

            // Now add the divider line
            separator = new JSeparator();
            // Same sizing as the IPv4 divider, worked out from the IPv6 label's width.
            separator.setMinimumSize(new Dimension(SEPARATOR_WIDTH - m_IPv6SeparatorLabel.getPreferredSize().width -
                6 - LEVEL1_INDENT, separator.getPreferredSize().height));
            separator.setMaximumSize(separator.getMinimumSize());
            separator.setPreferredSize(separator.getMinimumSize());
            constraints = new GridBagConstraints();
            constraints.fill = GridBagConstraints.NONE;
            constraints.gridx = 1;
            constraints.gridy = yLocation++;
            constraints.weightx = 0.0;
            constraints.weighty = 0.0;
            constraints.gridwidth = 1;
            constraints.anchor = GridBagConstraints.WEST;
            constraints.insets = new Insets(0, 6, 6, 0);
            add(separator, constraints);


            JPanel ipv6Panel = new JPanel();
            ipv6Panel.setOpaque(false);
            ipv6Panel.getAccessibleContext().setAccessibleName(Resource.getString("ISCSI_DISC_IPV6_DIVIDER_TEXT"));

            GroupLayout ipv6layout = new GroupLayout(ipv6Panel);
            ipv6Panel.setLayout(ipv6layout);
            ipv6layout.setAutoCreateGaps(true);
            ipv6layout.setHorizontalGroup(ipv6layout.createParallelGroup(Alignment.LEADING)
                    .addComponent(m_IPv6iSNSAddressLabel)
                    .addComponent(m_IPv6AddressComponent));
            ipv6layout.setVerticalGroup(ipv6layout.createParallelGroup(Alignment.LEADING)
                    .addGroup(ipv6layout.createSequentialGroup()
                    .addComponent(m_IPv6iSNSAddressLabel)
                    .addComponent(m_IPv6AddressComponent)
                    .addGap(12)));


            constraints = new GridBagConstraints();
            constraints.fill = GridBagConstraints.NONE;
            constraints.gridx = 0;
            constraints.gridy = yLocation++;
            constraints.weightx = 0.0;
            constraints.weighty = 0.0;
            constraints.gridwidth = 2;
            constraints.anchor = GridBagConstraints.NORTHWEST;
            constraints.insets = new Insets(0, LEVEL2_INDENT, 0, 0);
            add(ipv6Panel, constraints);

        }

        // Advanced...
        m_AdvancedButton = new JButton(Resource.getString("ISCSI_DISC_ADVANCED_BUTTON"));
        m_AdvancedButton.setMnemonic(Resource.getChar(
            "ISCSI_DISC_ADVANCED_BUTTON_MNEMONIC"));
        constraints = new GridBagConstraints();
        constraints.fill = GridBagConstraints.NONE;
        constraints.gridx = 0;
        constraints.gridy = yLocation++;
        constraints.gridwidth = 2;
        constraints.weightx = 0.0;
        constraints.weighty = 0.0;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        // Indented to the heading level, with 12 pixels below before the full-width line.
        constraints.insets = new Insets(0, LEVEL1_INDENT, 12, 0);
        add(m_AdvancedButton, constraints);

        //Line over the unnamed discovery session
        separator = new JSeparator();
        // This line spans both columns at the full SEPARATOR_WIDTH, unlike the labelled dividers
        // above.
        separator.setMinimumSize(new Dimension(SEPARATOR_WIDTH, separator.getPreferredSize().height));
        separator.setMaximumSize(separator.getMinimumSize());
        separator.setPreferredSize(separator.getMinimumSize());
        constraints = new GridBagConstraints();
        constraints.fill = GridBagConstraints.NONE;
        constraints.gridx = 0;
        constraints.gridy = yLocation++;
        constraints.gridwidth = 2;
        constraints.weightx = 0.0;
        constraints.weighty = 0.0;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.insets = new Insets(0, 0, 0, 0);
        add(separator, constraints);

        //Allow unnamed discovery session
        m_UnnamedDiscoveryCheckBox = new JCheckBox(Resource.getString(
            "ISCSI_DISC_UNNAMED"));
        m_UnnamedDiscoveryCheckBox.setMnemonic(Resource.getChar(
            "ISCSI_DISC_UNNAMED_MNEMONIC"));
        m_UnnamedDiscoveryCheckBox.setOpaque(false);
        constraints = new GridBagConstraints();
        constraints.fill = GridBagConstraints.NONE;
        constraints.gridx = 0;
        constraints.gridy = yLocation++;
        constraints.gridwidth = 2;
        constraints.weightx = 0.0;
        constraints.weighty = 0.0;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.insets = new Insets(0, 0, 0, 0);
        add(m_UnnamedDiscoveryCheckBox, constraints);

        //Set up the initial settings of the components
        m_ISNSCheckBox.setSelected(m_OrigUseISNS);
        m_DHCPRadioButton.setSelected(m_OrigIPv4UseDHCP);
        m_ManualRadioButton.setSelected(!m_OrigIPv4UseDHCP);
        m_UnnamedDiscoveryCheckBox.setSelected(!m_OrigUnnamedEnabled);
        //Reset the iSNS port to the original value
        m_NewiSNSPort = m_OrigiSNSPort;
        enableDisableButtons();

        //
        // Add the Action listeners
        //
        m_ISNSCheckBox.addActionListener(this);
        m_DHCPRadioButton.addActionListener(this);
        m_ManualRadioButton.addActionListener(this);
        m_AdvancedButton.addActionListener(this);
        m_RefreshDHCPButton.addActionListener(this);
        // Refresh and the unnamed discovery box are attached as well, so actionPerformed receives
        // events from all six controls.
        m_UnnamedDiscoveryCheckBox.addActionListener(this);
    }

    /**
     * Links array events to the commit that is waiting. It releases the waiter once the
     * registration state matches the iSNS choice that was committed.
     */
    private class ISNSRegistrationListener implements StorageArrayListener
    {
        /**
         * Fixed at creation to the iSNS choice being committed, so later checkbox edits do not
         * change which outcome ends the wait.
         */
        private boolean mi_ISNSSelected;

        public ISNSRegistrationListener(boolean i_ISNSSelected)
        {
            mi_ISNSSelected = i_ISNSSelected;
        }
        public void notify(StorageArrayEvent e)
        {
            // Only events of this one type are examined; all others are ignored.
            if (e.getEventType() == 0)
            {
                // Update what we know
                m_SAInfo = m_Facade.getStorageArrayInfo();
                // Check to see if the iSNS Server registered or registration
                //  failed
                if (mi_ISNSSelected && (m_SAInfo.getIscsiEntityData().getIsnsRegistrationState().getValue() == IsnsRegistrationState.ISNS_REGISTRATION_COMPLETED))
                {
                    synchronized(ISCSITargetDiscoveryDialog.this)
                    {
                        // Set while holding the lock and before notifyAll, so a commit that has
                        // not reached wait yet sees the flag and does not wait.
                        m_IsnsRegistrationDone = true;
                        ISCSITargetDiscoveryDialog.this.notifyAll();
                    }
                }
                else if (mi_ISNSSelected && (m_SAInfo.getIscsiEntityData().getIsnsRegistrationState().getValue() == IsnsRegistrationState.ISNS_REGISTRATION_DISABLED))
                {
                    // On failure the owner is told not to close, and the failure message is shown
                    // before the waiter is released.
                    m_DialogPanel.setCloseOnSuccess(false);
                    MessagePanel messagePanel = new MessagePanel(
                        Resource.getString("ISCSI_ISNS_REGISTRATION_FAILURE_TITLE"),
                        Resource.getString("ISCSI_ISNS_REGISTRATION_FAILURE_MESSAGE_FORMAT"),
                        2, DialogPanel.ButtonOption.CLOSE);
                    messagePanel.showDialog(m_DialogPanel.getParentWindow(), Dialog.ModalityType.DOCUMENT_MODAL, true);
                    synchronized (ISCSITargetDiscoveryDialog.this)
                    {
                        m_IsnsRegistrationDone = true;
                        ISCSITargetDiscoveryDialog.this.notifyAll();
                    }
                }
                else if (!mi_ISNSSelected && (m_SAInfo.getIscsiEntityData().getIsnsRegistrationState().getValue() == IsnsRegistrationState.ISNS_REGISTRATION_DISABLED))
                {
                    // Disabling reached the expected state, so the waiter is released without any
                    // message.
                    synchronized(ISCSITargetDiscoveryDialog.this)
                    {
                        m_IsnsRegistrationDone = true;
                        ISCSITargetDiscoveryDialog.this.notifyAll();
                    }
                }
            }
        }
    }
}
