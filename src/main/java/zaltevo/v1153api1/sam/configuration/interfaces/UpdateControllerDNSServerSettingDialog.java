/*
 * Lets the user edit the DNS server settings of each active controller in a storage array, and
 * writes them back through the facade on commit. The constructor sorts the active controllers and
 * builds the Swing panel. It then seeds one DnsSettingDataModel per controller from that
 * controller's current acquisition properties, and loads the selected controller's model into the
 * fields. Switching controllers in the combo box first validates the visible fields into the
 * previous controller's model and only then loads the new one, so the map holds pending edits for
 * several controllers at once. On commit, a background task turns each model into a DNS
 * acquisition descriptor and sends it for its controller.
 */
package zaltevo.v1153api1.sam.configuration.interfaces;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.ControllerInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.profile.ControllerProfileUtils;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.shared.DocumentChangeListener;
import zaltevo.v1153api1.shared.GroupBox;
import zaltevo.v1153api1.shared.task.AbstractTask;
import zaltevo.v1153api1.shared.task.TaskFactory;
import zaltevo.v1153api1.shared.wizard.ContentPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.ParentModalDialogV2;
import zaltevo.v1153api1.symbol.ControllerDNSProperties;
import zaltevo.v1153api1.symbol.DnsAcquisitionDescriptor;
import zaltevo.v1153api1.symbol.DnsAcquisitionMethod;
import zaltevo.v1153api1.symbol.IpVxAddress;

import java.awt.CardLayout;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.DocumentEvent;

/**
 * This dialog is to retrieve controller DNS information from storage array
 * and provide user interface to change manual provided DNS server addresses.
 */
public class UpdateControllerDNSServerSettingDialog extends ParentModalDialogV2
{
    private static final int MAX_ROWS_TO_DISPLAY = 2;    // constant for row number of auto acquired DNS server addresses TextArea.
    private static final int MAX_COLUMN_NUMBER = 40;     // constant of column number for addresses input field, address area.
    /**
     * Card name for the text area listing DHCP-acquired addresses; the same constant is used when
     * adding the card and when showing it.
     */
    private static final String AUTO_SERVERS_FROM_DHCP = "automatic server address from DHCP";
    /**
     * Card name for the label shown instead of the address list when no usable DHCP address
     * exists.
     */
    private static final String NO_AUTO_SERVERS_FROM_DHCP = "no automatic server address";
    /**
     * Compared with String.matches against each converted DHCP address, so addresses whose text
     * matches it are left out of the list.
     */
    private static final String INVALID_IP_PATTERN = "0.0.0.0";
    /**
     * Source of the controller list in the constructor and target of the property writes in
     * doTask.
     */
    private StorageArrayFacade m_Facade;
    private JComboBox<ControllerInfo> m_ControllerCombobox;
    private JRadioButton m_AutoDNSServersRadioButton;
    private JRadioButton m_DNSServersRadioButton;
    private JLabel m_AutoServerAdressLabel;
    private JTextArea m_AutoServerAdressArea;
    private JLabel m_PrimaryServerLabel;
    private JTextField m_PrimaryServerField;
    private JLabel m_SecondaryServerLabel;
    private JTextField m_SecondaryServerField;
    private JLabel m_NoServersDetectedLabel;
    private JPanel m_OverlayPanel;
    private DocumentChangeListener m_DocumentChangeListener;
    /**
     * Sorted active controllers; the combo box is built from this list, so its items are these
     * same instances, which also serve as map keys.
     */
    private List<ControllerInfo> m_Controllers;
    /**
     * Pending DNS settings per controller, keyed by the instances in m_Controllers; filled by
     * initModels before loadData first reads it.
     */
    private Map<ControllerInfo, DnsSettingDataModel> m_ControllersDataModelMap;
    /**
     * Controller whose data the fields currently show; updateModel writes into this controller's
     * model. It stays on the old controller until the deferred switch in itemStateChanged has
     * stored that controller's data.
     */
    private ControllerInfo m_CurrentController;

    /**
     * Constructs a new <code>UpdateControllerDNSServerSettingDialog</code>.
     * @param parent Owner of the dialog.
     * @param facade StorageArrayFacade instance to access array information.
     * @param selectedController controller selected from DNS server setting panel.
     */
    public UpdateControllerDNSServerSettingDialog(Window parent, StorageArrayFacade facade, ControllerInfo selectedController)
    {
        // DOCUMENT_MODAL blocks the other windows of the same document while the dialog is open;
        // the dialog offers OK and Cancel buttons.
        super(parent, Dialog.ModalityType.DOCUMENT_MODAL, DialogPanel.ButtonOption.OK_CANCEL, null);

        m_Facade = facade;
        // Get all active controllers available.
        m_Controllers = Arrays.asList(m_Facade.getStorageArrayInfo().getActiveControllers());
        // Sorting the list view returned by Arrays.asList writes through to its backing array,
        // which fixes the order of the combo box entries built later.
        Collections.sort(m_Controllers);

        // The content panel builds the combo box from m_Controllers, so the list must be set
        // first; loadData below needs both the components and the models.
        initComponents();
        initModels();
        // initialize controller selection.
        if (selectedController != null && m_Controllers.contains(selectedController))
        {
           // Takes the list's own instance found by equals, because itemStateChanged compares
           // selections by identity. Setting the field before the combo box means the SELECTED
           // event fired by the next line sees selection equal to current and schedules no switch.
           // Without a match, the combo box keeps the first item it selected when it was built
           // from the array.
           m_CurrentController = m_Controllers.get(m_Controllers.indexOf(selectedController));
           m_ControllerCombobox.setSelectedItem(m_CurrentController);
        }
        loadData();
        // On commit, UpdateDNSSettingTask runs as a background busy task tied to this dialog.
        setCommitTaskAction(TaskFactory.createBackgroundBusyTask(new UpdateDNSSettingTask(), this));
        setInitialFocusTo(m_ControllerCombobox);
    }

    private void initComponents()
    {
        setTitle(Resource.getString("DNS_SETTING_UPDATE_DIALOG_TITLE"));
        setContentPanel(new UpdateDNSSettingContentPanel());
    }

    /**
     * Builds one model per controller. The static method copies at most the first two configured
     * addresses; for example, three servers give primary and secondary, and the third is dropped.
     * DHCP only sets the auto flag. Any other method is logged and asserted, and the controller
     * still gets a model with the defaults: manual mode and no addresses.
     */
    private void initModels()
    {
        m_ControllersDataModelMap = new HashMap<ControllerInfo, DnsSettingDataModel>();
        for (ControllerInfo controllerInfo : m_Controllers)
        {
            DnsSettingDataModel dataModel = new DnsSettingDataModel();
            ControllerDNSProperties dnsProperty = controllerInfo.getNetworkSettings().getDnsProperties();
            // manually configured servers.
            if (dnsProperty.getAcquisitionProperties().getDnsAcquisitionType().getValue() == DnsAcquisitionMethod.DNS_ACQUISITION_METHOD_STAT)
            {
                // A null server array leaves both addresses null, so a static controller with no
                // servers starts with empty fields.
                if (dnsProperty.getAcquisitionProperties().getDnsServers() != null)
                {
                    IpVxAddress[] addresses = dnsProperty.getAcquisitionProperties().getDnsServers();
                    if (addresses.length > 0)
                    {
                        dataModel.setPrimaryServerAddress(addresses[0]);
                    }
                    if (addresses.length > 1)
                    {
                        dataModel.setSecondaryServerAddress(addresses[1]);
                    }
                }
            }
            // servers acquired automatically via DHCP.
            else if (dnsProperty.getAcquisitionProperties().getDnsAcquisitionType().getValue() == DnsAcquisitionMethod.DNS_ACQUISITION_METHOD_DHCP)
            {
                dataModel.setServerAutoConfig(true);
                dataModel.setPrimaryServerAddress(null);
                dataModel.setPrimaryServerAddress(null);
            }
            else
            {
                Trace.getComponent(65).println(Level.WARNING,
                        "DNS address in unknown");
                // With assertions enabled this fails with the unknown method value as the message;
                // otherwise execution continues and the default model is stored.
                assert (false) : dnsProperty.getAcquisitionProperties().getDnsAcquisitionType().getValue();
            }
            m_ControllersDataModelMap.put(controllerInfo, dataModel);
        }
    }

    /**
     * Copies the selected controller's model into the radio buttons and text fields. The
     * setSelected and setText calls fire item and document events that already re-run the
     * enablement and validity checks. The final call makes the secondary field's state agree with
     * the loaded values.
     */
    private void loadData()
    {
        m_CurrentController = (ControllerInfo) m_ControllerCombobox.getSelectedItem();
        DnsSettingDataModel currentControllerDataModel = m_ControllersDataModelMap.get(m_CurrentController);
        m_AutoDNSServersRadioButton.setSelected(currentControllerDataModel.isServerAutoConfig());
        m_DNSServersRadioButton.setSelected(!currentControllerDataModel.isServerAutoConfig());
        m_PrimaryServerField.setText(ControllerProfileUtils.convertIPVXAddressToString(currentControllerDataModel
                .getPrimaryServerAddress()));
        m_SecondaryServerField.setText(ControllerProfileUtils.convertIPVXAddressToString(currentControllerDataModel
                .getSecondaryServerAddress()));

        setAutomaticServerAdresses((ControllerInfo) m_ControllerCombobox.getSelectedItem());
        enableSecondaryServerInputField();
    }

    /**
     * Fills the read-only area with the controller's DHCP-acquired addresses, one per line, and
     * picks which card of the overlay panel is visible. When the controller reports no DHCP list
     * at all, neither the card nor the area text is changed.
     */
    private void setAutomaticServerAdresses(ControllerInfo controllerInfo)
    {
        ControllerDNSProperties dnsProperties = controllerInfo.getNetworkSettings().getDnsProperties();
        StringBuilder builder = new StringBuilder();

        if (dnsProperties.getDhcpAcquiredDnsServers() != null)
        {
            for (IpVxAddress autoAddress : dnsProperties.getDhcpAcquiredDnsServers())
            {
                // The separator goes in before an address only once the builder already holds
                // text, so no line break leads the list.
                if (builder.length() != 0)
                {
                    // one DNS server address per line.
                    builder.append(System.lineSeparator());
                }
                // Skip the invalid IP pattern.
                if (!ControllerProfileUtils.convertIPVXAddressToString(autoAddress).matches(INVALID_IP_PATTERN))
                {
                    builder.append(ControllerProfileUtils.convertIPVXAddressToString(autoAddress));
                }
            }
            CardLayout overlayLayout = (CardLayout) m_OverlayPanel.getLayout();
            // An empty builder means no usable address remained, either because the list was empty
            // or because every entry was skipped.
            if (builder.length() == 0)
            {
                // The label text tells apart a controller set to DHCP that reported no servers
                // from one in another mode.
                if (dnsProperties.getAcquisitionProperties().getDnsAcquisitionType().getValue() == DnsAcquisitionMethod.DNS_ACQUISITION_METHOD_DHCP)
                {
                    m_NoServersDetectedLabel.setText(Resource.getString("NO_AUTOMATIC_DNS_SERVERS_DETECTED"));
                }
                else
                {
                    m_NoServersDetectedLabel.setText(Resource.getString("NO_AUTOMATIC_SERVERS_QUERIED"));
                }
                // Clearing the area also fires the document listener, which re-runs validity
                // checking.
                overlayLayout.show(m_OverlayPanel, NO_AUTO_SERVERS_FROM_DHCP);
                m_AutoServerAdressArea.setText("");
            }
            else
            {
                overlayLayout.show(m_OverlayPanel, AUTO_SERVERS_FROM_DHCP);
                m_AutoServerAdressArea.setText(builder.toString());
            }
        }
    }

    /**
     * The secondary field is usable only in manual mode with a non-blank primary. For example, a
     * primary of three spaces trims to empty and disables it, although any text already in the
     * secondary field is kept.
     */
    private void enableSecondaryServerInputField()
    {
        boolean isEnabled = (m_DNSServersRadioButton.isSelected() && !m_PrimaryServerField.getText().trim().isEmpty());
        m_SecondaryServerLabel.setEnabled(isEnabled);
        m_SecondaryServerField.setEnabled(isEnabled);
    }

    /**
     * Converts the trimmed field text into an address, or returns null after showing an error
     * dialog. Callers treat null purely as "invalid, already reported" and stop validating. Both a
     * failed format check and a conversion exception lead to the same message.
     */
    private IpVxAddress getIPVXAddress(JTextField addressInputField)
    {
        String serverAddress = addressInputField.getText().trim();
        if (SamUtilities.isValidIPVXFormat(serverAddress))
        {
            try
            {
                return SamUtilities.stringToIPVxAddress(serverAddress);
            }
            catch (Exception e)
            {
                // conversion failed, log it and report the address as invalid.
                Trace.getComponent(65).printStackTrace(Level.WARNING, e);
                showInvalidServerAddressMessage(addressInputField, Resource.getString("INVALID_DNS_SERVER_ADDRESS_MESSAGE"));
                return null;
            }
        }
        else
        {
            Trace.getComponent(65).println(Level.WARNING,
                    "Invalid IPVX Server address {0}.", serverAddress);
            showInvalidServerAddressMessage(addressInputField, Resource.getString("INVALID_DNS_SERVER_ADDRESS_MESSAGE"));
             return null;
        }
    }

    private void showInvalidServerAddressMessage(JTextField addressInputField, String errorMessage)
    {
        // The dialog is parented to the window containing this dialog's content pane. The field's
        // untrimmed text is passed as the first MessageFormat argument, and the field itself is
        // handed to displayError.
        SamUtilities.displayError(SwingUtilities.getWindowAncestor(getContentPane()),
                Resource.getString("INVALID_DNS_SERVER_ADDRESS_TITLE"),
                MessageFormat.format(errorMessage, addressInputField.getText()), addressInputField);
    }

    /**
     * AbstractTask for performing DNS server address update.
     */
    private class UpdateDNSSettingTask extends AbstractTask<Void>
    {
        /**
         * Runs for every controller in the map, not only the ones the user edited, in HashMap
         * iteration order. Unedited controllers resend the settings read in initModels.
         */
        @Override
        protected Void doTask(boolean canCancel, boolean stopOnFirstError) throws Exception
        {
            for (Map.Entry<ControllerInfo, DnsSettingDataModel> entry : m_ControllersDataModelMap.entrySet())
            {
                // collect the configured server addresses of this controller.
                List<IpVxAddress> dnsAddresses = new ArrayList<IpVxAddress>();
                if (entry.getValue().getPrimaryServerAddress() != null)
                {
                    dnsAddresses.add(entry.getValue().getPrimaryServerAddress());
                }
                if (entry.getValue().getSecondaryServerAddress() != null)
                {
                    dnsAddresses.add(entry.getValue().getSecondaryServerAddress());
                }

                DnsAcquisitionDescriptor dnsAcquisitionDescriptor = new DnsAcquisitionDescriptor();
                // Auto mode takes precedence: any stored addresses are not sent, and only the DHCP
                // method is set.
                if (entry.getValue().isServerAutoConfig())
                {
                    dnsAcquisitionDescriptor.getDnsAcquisitionType().setValue(DnsAcquisitionMethod.DNS_ACQUISITION_METHOD_DHCP);
                }
                else if (!dnsAddresses.isEmpty())
                {
                    // Example: manual mode with primary set and secondary null gives a STAT
                    // descriptor holding a one-element server array.
                    dnsAcquisitionDescriptor.getDnsAcquisitionType().setValue(DnsAcquisitionMethod.DNS_ACQUISITION_METHOD_STAT);
                    dnsAcquisitionDescriptor.setDnsServers(dnsAddresses.toArray(new IpVxAddress[dnsAddresses.size()]));
                }
                else
                {
                    // no update for this controller.
                    dnsAcquisitionDescriptor = null;
                }
                // The descriptor, possibly null, is the fifth argument; every other property
                // argument is passed as null.
                m_Facade.setControllerProperties(entry.getKey(), null, null, null, dnsAcquisitionDescriptor, null);
            }
            return null;
        }
    }

    /**
     * UI component for UpdateControllerDNSServerSettingDialog.
     */
    private class UpdateDNSSettingContentPanel extends ContentPanel implements ItemListener
    {
        /**
         * The document listener is created before the fields are built, because
         * buildServerAddressDefinitionPanel registers it on their documents.
         */
        UpdateDNSSettingContentPanel()
        {
            m_DocumentChangeListener = new DocumentChangeListener()
            {
                @Override
                protected void documentUpdate(DocumentEvent event)
                {
                    // Runs on every edit of the primary, secondary or auto-address text, so the
                    // secondary field and the OK state follow typing.
                    enableSecondaryServerInputField();
                    setDataValid(isDataValid());
                }
            };

            m_ControllerCombobox = new JComboBox<ControllerInfo>(m_Controllers.toArray(new ControllerInfo[m_Controllers
                    .size()]));
            m_ControllerCombobox.setRenderer(new SamUtilities.ControllerInfoCellRenderer());
            // This panel handles the combo box and both radio buttons through the one
            // itemStateChanged method.
            m_ControllerCombobox.addItemListener(this);
            JLabel controllerComboboxLabel = new JLabel(Resource.getString("CONTROLLER_COMBOBOX_LABEL"));
            controllerComboboxLabel.setDisplayedMnemonic(Resource.getChar("CONTROLLER_COMBOBOX_MNEMONIC"));
            controllerComboboxLabel.setLabelFor(m_ControllerCombobox);

            JPanel serverAddressPanel = new GroupBox(Resource.getString("DNS_SETTING_ADDRESS_PANEL_TITLE"),
                    buildServerAddressDefinitionPanel());

            GroupLayout layout = new GroupLayout(this);
            layout.setAutoCreateGaps(true);
            setLayout(layout);
            layout.setHorizontalGroup(layout.createParallelGroup().addGroup(
                    layout.createSequentialGroup().addComponent(controllerComboboxLabel)
                            .addComponent(m_ControllerCombobox, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addComponent(serverAddressPanel));
            layout.setVerticalGroup(layout.createSequentialGroup().addGroup(
                    layout.createParallelGroup(GroupLayout.Alignment.CENTER).addComponent(controllerComboboxLabel)
                            .addComponent(m_ControllerCombobox, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(serverAddressPanel));

            // Lets the panel stretch without limit when the dialog is resized.
            setMaximumSize(new Dimension(Short.MAX_VALUE, Short.MAX_VALUE));
        }

        /**
         * Builds the grouped area with the two exclusive modes. Under "automatic" sit the label
         * and the overlay panel listing DHCP addresses; under "manual" sit the primary and
         * secondary address fields.
         */
        private JPanel buildServerAddressDefinitionPanel()
        {
            JPanel serverAddressDefinitionPanel = new JPanel();
            m_AutoDNSServersRadioButton = new JRadioButton(Resource.getString("DNS_SERVER_AUTOMATIC_ADDRESSES_SELECTION_LABEL"));
            m_AutoDNSServersRadioButton.setMnemonic(Resource.getChar("DNS_SERVER_AUTOMATIC_ADDRESSES_SELECTION_LABEL_MNEMONIC"));
            m_AutoDNSServersRadioButton.addItemListener(this);
            m_DNSServersRadioButton = new JRadioButton(Resource.getString("DNS_SERVER_ADDRESSES_SELECTION_LABEL"));
            m_DNSServersRadioButton.setMnemonic(Resource.getChar("DNS_SERVER_ADDRESSES_SELECTION_MNEMONIC"));
            m_DNSServersRadioButton.addItemListener(this);
            // The button group keeps exactly one mode selected once either button is set, which
            // isDataValid and updateModel rely on.
            ButtonGroup buttonGroup = new ButtonGroup();
            buttonGroup.add(m_AutoDNSServersRadioButton);
            buttonGroup.add(m_DNSServersRadioButton);

            m_NoServersDetectedLabel = new JLabel(Resource.getString("NO_AUTOMATIC_DNS_SERVERS_DETECTED"));
            m_NoServersDetectedLabel.setHorizontalAlignment(SwingConstants.CENTER);
            m_NoServersDetectedLabel.setVerticalAlignment(SwingConstants.CENTER);
            // set the JTextArea with 2 rows and 40 columns.
            m_AutoServerAdressArea = new JTextArea(MAX_ROWS_TO_DISPLAY, MAX_COLUMN_NUMBER);
            // Listening on the read-only area means that text set by setAutomaticServerAdresses
            // also triggers a validity refresh.
            m_AutoServerAdressArea.getDocument().addDocumentListener(m_DocumentChangeListener);
            m_AutoServerAdressArea.setEditable(false);
            m_AutoServerAdressLabel = new JLabel(Resource.getString("AUTOMATIC_DNS_SERVERS_LABEL"));
            m_AutoServerAdressLabel.setDisplayedMnemonic(Resource.getChar("AUTOMATIC_DNS_SERVERS_LABEL_MNEMONIC"));
            m_AutoServerAdressLabel.setLabelFor(m_AutoServerAdressArea);

            // Build a Jpanel which will be overlaid on auto acquired server address area. For this to work properly,
            // use a CardLayout with both Label and TextArea added to the panel with the same size.
            m_OverlayPanel = new JPanel();
            m_OverlayPanel.setBackground(UIManager.getColor("window"));
            m_OverlayPanel.setBorder(BorderFactory.createEtchedBorder());
            CardLayout cardLayout = new CardLayout();
            m_OverlayPanel.setLayout(cardLayout);
            // CardLayout shows the first added card until show is called and sizes the panel to
            // the largest card, so switching cards does not move the fields below.
            m_OverlayPanel.add(m_AutoServerAdressArea, AUTO_SERVERS_FROM_DHCP);
            m_OverlayPanel.add(m_NoServersDetectedLabel, NO_AUTO_SERVERS_FROM_DHCP);

            m_PrimaryServerField = new JTextField();
            // set primary server field with max 40 columns.
            m_PrimaryServerField.setColumns(MAX_COLUMN_NUMBER);
            m_PrimaryServerField.getDocument().addDocumentListener(m_DocumentChangeListener);
            m_PrimaryServerLabel = new JLabel(Resource.getString("PRIMARY_DNS_SERVER_ADDRESS_LABEL"));
            m_PrimaryServerLabel.setDisplayedMnemonic(Resource.getChar("PRIMARY_DNS_SERVER_ADDRESS_MNEMONIC"));
            m_PrimaryServerLabel.setLabelFor(m_PrimaryServerField);
            m_SecondaryServerField = new JTextField();
            // set secondary server field with max 40 columns.
            m_SecondaryServerField.setColumns(MAX_COLUMN_NUMBER);
            m_SecondaryServerField.getDocument().addDocumentListener(m_DocumentChangeListener);
            m_SecondaryServerLabel = new JLabel(Resource.getString("SECONDARY_DNS_SERVER_ADDRESS_LABEL"));
            m_SecondaryServerLabel.setDisplayedMnemonic(Resource.getChar("SECONDARY_DNS_SERVER_ADDRESS_MNEMONIC"));
            m_SecondaryServerLabel.setLabelFor(m_SecondaryServerField);

            GroupLayout layout = new GroupLayout(serverAddressDefinitionPanel);
            layout.setAutoCreateGaps(true);
            serverAddressDefinitionPanel.setLayout(layout);
            // Each indented row starts with a gap equal to the radio button's text indent, so
            // sub-components line up under the button label instead of under the button icon.
            layout.setHorizontalGroup(layout
                    .createParallelGroup()
                    .addComponent(m_AutoDNSServersRadioButton)
                    .addGroup(
                            layout.createSequentialGroup().addGap(SamUtilities.getRadioButtonTextIndent(m_AutoDNSServersRadioButton))
                                    .addComponent(m_AutoServerAdressLabel))
                    .addGroup(
                            layout.createSequentialGroup().addGap(SamUtilities.getRadioButtonTextIndent(m_AutoDNSServersRadioButton))
                                    .addComponent(m_OverlayPanel)).addComponent(m_DNSServersRadioButton)
                    .addGroup(
                            layout.createSequentialGroup()
                                    .addGap(SamUtilities.getRadioButtonTextIndent(m_DNSServersRadioButton))
                                    .addComponent(m_PrimaryServerLabel))
                    .addGroup(
                            layout.createSequentialGroup()
                                    .addGap(SamUtilities.getRadioButtonTextIndent(m_DNSServersRadioButton))
                                    .addComponent(m_PrimaryServerField))
                    .addGroup(
                            layout.createSequentialGroup()
                                    .addGap(SamUtilities.getRadioButtonTextIndent(m_DNSServersRadioButton))
                                    .addComponent(m_SecondaryServerLabel))
                    .addGroup(
                            layout.createSequentialGroup()
                                    .addGap(SamUtilities.getRadioButtonTextIndent(m_DNSServersRadioButton))
                                    .addComponent(m_SecondaryServerField)));
            // The text fields get PREFERRED_SIZE as their maximum height, so they do not grow
            // vertically when the dialog gets taller.
            layout.setVerticalGroup(layout.createSequentialGroup()
                    .addComponent(m_AutoDNSServersRadioButton)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                    .addComponent(m_AutoServerAdressLabel)
                    .addComponent(m_OverlayPanel)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                    .addComponent(m_DNSServersRadioButton)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                    .addComponent(m_PrimaryServerLabel)
                    .addComponent(m_PrimaryServerField, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                    .addComponent(m_SecondaryServerLabel)
                    .addComponent(m_SecondaryServerField, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE));

            return serverAddressDefinitionPanel;
        }

        @Override
        public boolean updateModel(boolean validate)
        {
            if (!validate)
            {
                // If we do not need to validate, always return data is valid.
                return true;
            }
            else if (m_AutoDNSServersRadioButton.isSelected())
            {
               m_ControllersDataModelMap.get(m_CurrentController).setServerAutoConfig(true);
               return true; // data is valid.
            }
            else
            {
                // User manual DNS server. primary server address is required if this option is selected.
                m_ControllersDataModelMap.get(m_CurrentController).setServerAutoConfig(false);
                if (m_PrimaryServerField.getText().trim().isEmpty())
                {
                    showInvalidServerAddressMessage(m_PrimaryServerField, Resource.getString("PRIMARY_DNS_SERVER_EMPTY_MESSAGE"));
                    return false;
                }
                // getIPVXAddress has already shown its error dialog when it returns null, so only
                // the result is passed up.
                if (getIPVXAddress(m_PrimaryServerField) == null)
                {
                    // invalid address entered for primary server.
                    return false;
                }
                else
                {
                    m_ControllersDataModelMap.get(m_CurrentController).setPrimaryServerAddress(getIPVXAddress(m_PrimaryServerField));
                }

                // secondary server is optional.
                if (m_SecondaryServerField.getText().trim().isEmpty())
                {
                    // Clearing the secondary text removes a previously stored secondary, so it is
                    // not sent on commit.
                    m_ControllersDataModelMap.get(m_CurrentController).setSecondaryServerAddress(null);
                }
                else
                {
                    if (getIPVXAddress(m_SecondaryServerField) == null)
                    {
                        // invalid address entered for secondary server.
                        return false;
                    }
                    else
                    {
                        m_ControllersDataModelMap.get(m_CurrentController).setSecondaryServerAddress
                                (getIPVXAddress(m_SecondaryServerField));
                    }
                }
                // data is valid.
                return true;
            }
        }

        /**
         * Only checks that data is present, for enabling OK while typing. For example, a primary
         * of "abc" counts as valid here; its format is checked later in updateModel.
         */
        @Override
        public boolean isDataValid()
        {
            if (m_AutoDNSServersRadioButton.isSelected())
            {
                return true;
            }
            if (!m_PrimaryServerField.getText().trim().isEmpty())
            {
                return true;
            }
            return false;
        }

        @Override
        public void itemStateChanged(ItemEvent e)
        {
            // Only a real change to another controller schedules a switch. Both the restore at the
            // selection reset and the initial selection in the constructor fire SELECTED with the
            // selection equal to m_CurrentController, which prevents a loop.
            if (e.getSource().equals(m_ControllerCombobox) && e.getStateChange() == ItemEvent.SELECTED &&
                   m_ControllerCombobox.getSelectedItem() != m_CurrentController)
            {
                // Defer the controller switch to the back of the event queue, so the data of the
                // previously selected controller is validated and stored first.
                SwingUtilities.invokeLater(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        // update the current controller's model data.
                        if (!updateModel(true))
                        {
                            // invalid data, restore the previous selection without loading data.
                            m_ControllerCombobox.setSelectedItem(m_CurrentController);
                        }
                        else
                        {
                            // loadData also moves m_CurrentController to the newly selected
                            // controller.
                            loadData();
                        }
                    }
                });
            }
            // Runs for every item event from all three sources, including DESELECTED events, so
            // the primary field is enabled only in manual mode.
            m_PrimaryServerField.setEnabled(m_DNSServersRadioButton.isSelected());
            enableSecondaryServerInputField();
            setDataValid(isDataValid());
        }
    }

    /**
     * Pending DNS settings of one controller, written by initModels and updateModel and read by
     * loadData and doTask.
     */
    private class DnsSettingDataModel
    {
        /**
         * Defaults mean manual mode with no addresses, which is what a controller with an
         * unrecognised acquisition method keeps.
         */
        private boolean m_IsServerAutoConfig = false;
        private IpVxAddress m_PrimaryServerAddress = null;
        private IpVxAddress m_SecondaryServerAddress = null;

        private boolean isServerAutoConfig()
        {
            return m_IsServerAutoConfig;
        }

        private void setServerAutoConfig(boolean isServerAutoConfig)
        {
            this.m_IsServerAutoConfig = isServerAutoConfig;
        }

        private IpVxAddress getPrimaryServerAddress()
        {
            return m_PrimaryServerAddress;
        }

        private void setPrimaryServerAddress(IpVxAddress primaryServerAddress)
        {
            this.m_PrimaryServerAddress = primaryServerAddress;
        }

        private IpVxAddress getSecondaryServerAddress()
        {
            return m_SecondaryServerAddress;
        }

        private void setSecondaryServerAddress(IpVxAddress secondaryServerAddress)
        {
            this.m_SecondaryServerAddress = secondaryServerAddress;
        }
    }
}
