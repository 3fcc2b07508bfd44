/*
 * Lets the user view and edit the NTP server setup of each active controller of a storage array,
 * then applies every controller's setup in one background task. The constructor reads the sorted
 * active controllers from the facade, builds one NtpSettingDataModel per controller from its
 * current NTP acquisition type, and loads the selected controller's model into the UI. Switching
 * controllers in the combo box first validates and stores the visible values into the current
 * controller's model through updateModel, then loads the new one; if validation fails, the old
 * selection is restored. On commit, UpdateNTPSettingTask turns each model into an acquisition
 * descriptor and sends it to the facade, then offers to open the DNS dialog if any address was a
 * domain name. The controller-to-model map is the shared state, and loadData needs both the
 * components and the map, so initComponents and initModels must run before it.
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
import zaltevo.v1153api1.shared.wizard.MessageContentPanel;
import zaltevo.v1153api1.shared.wizard.MessageDialog;
import zaltevo.v1153api1.shared.wizard.ParentModalDialogV2;
import zaltevo.v1153api1.symbol.AsciiTranslator;
import zaltevo.v1153api1.symbol.ControllerNTPProperties;
import zaltevo.v1153api1.symbol.IpVxAddress;
import zaltevo.v1153api1.symbol.NetworkAddress;
import zaltevo.v1153api1.symbol.NetworkAddressType;
import zaltevo.v1153api1.symbol.NtpAcquisitionDescriptor;
import zaltevo.v1153api1.symbol.NtpAcquisitionMethod;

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
import javax.swing.JCheckBox;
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
 *
 *  This dialog is used to update NTP settings for both side controllers
 *
 */
public class UpdateControllerNTPServerSettingDialog extends ParentModalDialogV2
{
    /**
     * Row count of the read-only text area that lists DHCP-acquired server addresses.
     */
    private static final int MAX_ROWS_TO_DISPLAY = 2;       // Meet for the minimum preference
    /**
     * Column width shared by the DHCP address area and both manual address fields.
     */
    private static final int MAX_COLUMN_NUMBER = 40;        // Meet for the minimum preference
    /**
     * CardLayout card name for the DHCP address area; it must match the name used both when the
     * card is added and when it is shown.
     */
    private static final String AUTO_SERVERS_FROM_DHCP = "automatic server address from DHCP";
    /**
     * CardLayout card name for the label shown when no DHCP addresses are available; it is used
     * both in add and in show.
     */
    private static final String NO_AUTO_SERVERS_FROM_DHCP = "no automatic server address";
    /**
     * Applied with String.matches, so it is treated as a regular expression against the whole
     * rendered address; DHCP entries that match are left out of the list.
     */
    private static final String INVALID_IP_PATTERN = "0.0.0.0";

    /**
     * Supplies the active controllers and receives the new NTP properties in the commit task.
     */
    private StorageArrayFacade m_Facade;

    private JComboBox<ControllerInfo> m_ControllerCombobox;
    private JCheckBox m_ConfigureNTPServerCheckBox;
    /**
     * Holds both radio buttons, the DHCP overlay and both address fields; it is enabled or
     * disabled as a whole according to the configure checkbox.
     */
    private JPanel m_ServerAddressInputPanel;
    private JRadioButton m_AutoNTPServersRadioButton;
    private JRadioButton m_NTPServersRadioButton;
    private JLabel m_AutoServerAdressLabel;
    private JTextArea m_AutoServerAdressArea;
    private JLabel m_NoServersDetectedLabel;
    /**
     * CardLayout panel that shows either the DHCP address list or the no-servers message.
     */
    private JPanel m_OverlayPanel;
    private JLabel m_PrimaryServerLabel;
    private JTextField m_PrimaryServerField;
    private JLabel m_SecondaryServerLabel;
    private JTextField m_SecondaryServerField;
    /**
     * One listener shared by the DHCP area and both address fields; each edit re-runs field
     * enabling and the OK-button validity check.
     */
    private DocumentChangeListener m_DocumentChangeListener;

    /**
     * Active controllers in sorted order; this list also sets the order of the combo box items.
     */
    private List<ControllerInfo> m_Controllers;
    /**
     * One model per controller. UI edits are written into the entry for m_CurrentController, and
     * the commit task reads every entry.
     */
    private Map<ControllerInfo, NtpSettingDataModel> m_ControllersDataModelMap;
    /**
     * Controller named in the completion message and passed to the DNS dialog: the caller's
     * selection if one was given, otherwise the controller first shown.
     */
    private ControllerInfo m_DefaultController;
    /**
     * Controller whose model the UI currently shows; updateModel writes to its entry and loadData
     * resets it from the combo selection.
     */
    private ControllerInfo m_CurrentController;


    public UpdateControllerNTPServerSettingDialog(Window parent, StorageArrayFacade facade, ControllerInfo selectedController) {
        super(parent, Dialog.ModalityType.DOCUMENT_MODAL, DialogPanel.ButtonOption.OK_CANCEL, null);

        this.m_Facade = facade;
        // Arrays.asList gives a fixed-size list backed by the returned array, so the sort below
        // reorders that array in place; it relies on ControllerInfo being Comparable.
        this.m_Controllers = Arrays.asList(m_Facade.getStorageArrayInfo().getActiveControllers());
        Collections.sort(m_Controllers);

        // The combo box built here selects its first item, so loadData shows the first controller
        // in sorted order until a caller selection overrides it.
        initComponents();
        initModels();
        loadData();
        // The default is captured before any override, so with a null selectedController it stays
        // the first sorted controller.
        this.m_DefaultController = m_CurrentController;

        if (selectedController != null) {
            this.m_DefaultController = selectedController;
            // When this differs from the current item, the combo fires a SELECTED event, and
            // itemStateChanged later stores the first controller's values and loads this one.
            this.m_ControllerCombobox.setSelectedItem(selectedController);
        }

        // The commit runs UpdateNTPSettingTask as a background task tied to this dialog.
        setCommitTaskAction(TaskFactory.createBackgroundBusyTask(new UpdateNTPSettingTask(), this));
        setInitialFocusTo(m_ControllerCombobox);
    }


    private void initComponents() {
        setTitle(Resource.getString("NTP_SETTING_UPDATE_DIALOG_TITLE"));
        setContentPanel(new UpdateNTPSettingContentPanel());
    }


    /**
     * Maps each controller's acquisition type to model flags: DISABLED sets disabled, STAT keeps
     * the configured addresses, DHCP sets auto-config. Any other value logs a warning, fails an
     * enabled assertion, and leaves the model at its defaults (disabled, no addresses).
     */
    private void initModels() {
        this.m_ControllersDataModelMap = new HashMap<>();
        for (ControllerInfo controllerInfo : m_Controllers) {
            NtpSettingDataModel dataModel = new NtpSettingDataModel();
            ControllerNTPProperties ntpProperty = controllerInfo.getNetworkSettings().getNtpProperties();
            if (ntpProperty.getAcquisitionProperties().getNtpAcquisitionType().getValue() == NtpAcquisitionMethod.NTP_ACQUISITION_METHOD_DISABLED) {
                dataModel.setServerDisable(true);
                dataModel.setServerAutoConfig(false);
                dataModel.setPrimaryServerAddress(null);
                dataModel.setPrimaryServerAddress(null);
            } else if (ntpProperty.getAcquisitionProperties().getNtpAcquisitionType().getValue() == NtpAcquisitionMethod.NTP_ACQUISITION_METHOD_STAT) {
                dataModel.setServerDisable(false);
                dataModel.setServerAutoConfig(false);
                // A null server array leaves both addresses null. Only the first two entries are
                // kept: with three servers, the third is dropped.
                if (ntpProperty.getAcquisitionProperties().getNtpServers() != null) {
                    NetworkAddress[] addresses = ntpProperty.getAcquisitionProperties().getNtpServers();
                    if (addresses.length > 0) {
                        dataModel.setPrimaryServerAddress(addresses[0]);
                    }
                    if (addresses.length > 1) {
                        dataModel.setSecondaryServerAddress(addresses[1]);
                    }
                }
            } else if (ntpProperty.getAcquisitionProperties().getNtpAcquisitionType().getValue() == NtpAcquisitionMethod.NTP_ACQUISITION_METHOD_DHCP) {
                dataModel.setServerDisable(false);
                dataModel.setServerAutoConfig(true);
                dataModel.setPrimaryServerAddress(null);
                dataModel.setPrimaryServerAddress(null);
            } else {
                // for unknown status
                Trace.getComponent(65).println(Level.WARNING, "NTP address in unknown");
                assert(false) : ntpProperty.getAcquisitionProperties().getNtpAcquisitionType().getValue();
            }
            // Every controller gets an entry, including one with an unknown type, so later map
            // lookups for these controllers find a model.
            this.m_ControllersDataModelMap.put(controllerInfo, dataModel);
        }
    }


    /**
     * This method is to load the data from the data model to UI.
     */
    private void loadData() {
        // The current controller is taken from the combo selection, so this must run after any
        // change to that selection.
        m_CurrentController = (ControllerInfo) m_ControllerCombobox.getSelectedItem();
        NtpSettingDataModel currentControllerDataModel = m_ControllersDataModelMap.get(m_CurrentController);
        // The checkbox shows the inverse of the disabled flag: a controller loaded as DISABLED
        // shows it unchecked.
        m_ConfigureNTPServerCheckBox.setSelected(!currentControllerDataModel.m_IsServerDsiabled);
        // Enables or disables the whole input panel; the finer per-field enabling below is applied
        // afterwards so that it wins.
        SamUtilities.setEnabled(m_ServerAddressInputPanel, m_ConfigureNTPServerCheckBox.isSelected());
        // Exactly one radio button ends up selected, because both are set from the same
        // auto-config flag.
        m_AutoNTPServersRadioButton.setSelected(currentControllerDataModel.isServerAutoConfig());
        m_NTPServersRadioButton.setSelected(!currentControllerDataModel.isServerAutoConfig());
        m_PrimaryServerField.setText(ControllerProfileUtils.convertNetworkAddressToString(
                                                    currentControllerDataModel.getPrimaryServerAddress()));
        m_SecondaryServerField.setText(ControllerProfileUtils.convertNetworkAddressToString(
                                                    currentControllerDataModel.getSecondaryServerAddress()));
        // Refreshes the DHCP address overlay for the newly selected controller.
        setAutomaticServerAdresses((ControllerInfo) m_ControllerCombobox.getSelectedItem());
        // Must follow the field text updates, because enabling the secondary field depends on the
        // primary field's text.
        enableServerAddressInputField();
    }


    /**
     * Builds a newline-separated list of the controller's DHCP-acquired addresses and shows either
     * that list or a message card. If the DHCP list is null, the method returns before touching
     * the overlay, so it keeps whatever it last showed.
     */
    private void setAutomaticServerAdresses(ControllerInfo controllerInfo) {
        ControllerNTPProperties ntpProperties = controllerInfo.getNetworkSettings().getNtpProperties();
        StringBuilder builder = new StringBuilder();
        if (ntpProperties.getDhcpAcquiredNtpServers() != null) {
            for (IpVxAddress autoAddress : ntpProperties.getDhcpAcquiredNtpServers()) {
                if (builder.length() != 0) {
                    builder.append(System.lineSeparator());
                }
                if (!SamUtilities.ipVxAddressToString(autoAddress).matches(INVALID_IP_PATTERN)) {
                    builder.append(SamUtilities.ipVxAddressToString(autoAddress));
                }
            }
        } else {
            return;
        }

        CardLayout overlayLayout = (CardLayout) m_OverlayPanel.getLayout();
        // An empty builder covers both an empty DHCP list and a list whose every entry matched the
        // pattern.
        if (builder.length() == 0) {
            // The message depends on the configured method: DHCP means addresses were sought but
            // none came back; any other method means none were requested.
            if (ntpProperties.getAcquisitionProperties().getNtpAcquisitionType().getValue() == NtpAcquisitionMethod.NTP_ACQUISITION_METHOD_DHCP) {
                // If type is DHCP, it means no auto servers detected.
                m_NoServersDetectedLabel.setText(Resource.getString("NO_AUTOMATIC_NTP_SERVERS_DETECTED"));
            } else {
                // If type is not DHCP, it means no auto servers queried.
                m_NoServersDetectedLabel.setText(Resource.getString("NO_AUTOMATIC_SERVERS_QUERIED"));
            }

            // For no auto server configured, both disabled and failed situation will go here.
            overlayLayout.show(m_OverlayPanel, NO_AUTO_SERVERS_FROM_DHCP);
            // Clearing the hidden area also fires the shared document listener, which re-runs
            // enabling and validity.
            m_AutoServerAdressArea.setText("");
        } else {
            // Show the auto retrieved servers
            overlayLayout.show(m_OverlayPanel, AUTO_SERVERS_FROM_DHCP);
            m_AutoServerAdressArea.setText(builder.toString());
        }
    }


    /**
     * The primary field is usable only when NTP is configured and manual servers are chosen. The
     * secondary field also needs non-empty primary text; for example, with the box checked, manual
     * selected and an empty primary, the secondary label and field are disabled. The text is not
     * trimmed, so a single space counts as non-empty.
     */
    private void enableServerAddressInputField() {
        m_PrimaryServerField.setEnabled(m_ConfigureNTPServerCheckBox.isSelected() && m_NTPServersRadioButton.isSelected());

        boolean isSecondaryServerEnabled = m_ConfigureNTPServerCheckBox.isSelected() && m_NTPServersRadioButton.isSelected()
                                            && !m_PrimaryServerField.getText().isEmpty();
        m_SecondaryServerLabel.setEnabled(isSecondaryServerEnabled);
        m_SecondaryServerField.setEnabled(isSecondaryServerEnabled);
    }


    /**
     * Builds the dialog body and acts as the item listener for the checkbox, both radio buttons
     * and the controller combo box.
     */
    private class UpdateNTPSettingContentPanel extends ContentPanel implements ItemListener {

        UpdateNTPSettingContentPanel() {
            // Created first because buildServerAddressInputPanel registers this listener on the
            // text documents it creates.
            m_DocumentChangeListener = new DocumentChangeListener() {
                @Override
                protected void documentUpdate(DocumentEvent event) {
                    enableServerAddressInputField();
                    setDataValid(isDataValid());
                }
            };

            m_ConfigureNTPServerCheckBox = new JCheckBox();
            m_ConfigureNTPServerCheckBox.setText(Resource.getString("CONFIGURE_NTP_CHECKBOX_LABEL"));
            m_ConfigureNTPServerCheckBox.setMnemonic(Resource.getChar("CONFIGURE_NTP_CHECKBOX_MNEMONIC"));
            // Toggling the checkbox enables or disables the whole address panel through
            // itemStateChanged.
            m_ConfigureNTPServerCheckBox.addItemListener(this);

            // Also creates the radio buttons, overlay and address fields that the outer class's
            // fields point to.
            m_ServerAddressInputPanel = buildServerAddressInputPanel();

            JLabel configureNTPMessage = new JLabel(Resource.getString("CONFIGURE_NTP_MESSAGE"));

            JPanel ntpSettingPanel = new JPanel();
            GroupLayout ntpSettingPanelLayout = new GroupLayout(ntpSettingPanel);
            ntpSettingPanelLayout.setAutoCreateGaps(true);
            ntpSettingPanel.setLayout(ntpSettingPanelLayout);
            // The address panel is indented by the checkbox's text offset, so it lines up under
            // the checkbox label.
            ntpSettingPanelLayout.setHorizontalGroup(
                    ntpSettingPanelLayout.createParallelGroup()
                            .addComponent(m_ConfigureNTPServerCheckBox)
                            .addGroup(ntpSettingPanelLayout.createSequentialGroup()
                                    .addGap(SamUtilities.getCheckboxTextIndent(m_ConfigureNTPServerCheckBox))
                                    .addComponent(m_ServerAddressInputPanel)
                            )
            );
            ntpSettingPanelLayout.setVerticalGroup(
                    ntpSettingPanelLayout.createSequentialGroup()
                            .addComponent(m_ConfigureNTPServerCheckBox)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                            .addComponent(m_ServerAddressInputPanel)
            );

            // Items come from the sorted controller list, so the first item is the lowest-sorted
            // controller.
            m_ControllerCombobox = new JComboBox<>(m_Controllers.toArray(new ControllerInfo[m_Controllers.size()]));
            m_ControllerCombobox.setRenderer(new SamUtilities.ControllerInfoCellRenderer());
            // Registered only after the combo is filled, so filling it does not trigger a model
            // update.
            m_ControllerCombobox.addItemListener(this);
            JLabel controllerComboboxLabel = new JLabel(Resource.getString("CONTROLLER_COMBOBOX_LABEL"));
            controllerComboboxLabel.setDisplayedMnemonic(Resource.getChar("CONTROLLER_COMBOBOX_MNEMONIC"));
            controllerComboboxLabel.setLabelFor(m_ControllerCombobox);

            GroupBox ntpGroupBox = new GroupBox(Resource.getString("NTP_SETTING_ADDRESS_PANEL_TITLE"), ntpSettingPanel);

            GroupLayout layout = new GroupLayout(this);
            layout.setAutoCreateGaps(true);
            setLayout(layout);
            layout.setHorizontalGroup(
                    layout.createParallelGroup()
                            .addComponent(configureNTPMessage, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, Short.MAX_VALUE)
                            .addGroup(layout.createSequentialGroup()
                                    .addComponent(controllerComboboxLabel)
                                    .addComponent(m_ControllerCombobox, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)
                            )
                            .addComponent(ntpGroupBox)
            );

            layout.setVerticalGroup(
                    layout.createSequentialGroup()
                            .addComponent(configureNTPMessage)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                                    .addComponent(controllerComboboxLabel)
                                    .addComponent(m_ControllerCombobox, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)
                            )
                            .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                            .addComponent(ntpGroupBox)
            );

            // Lets the panel grow without limit when the dialog is resized.
            setMaximumSize(new Dimension(Short.MAX_VALUE, Short.MAX_VALUE));
        }


        @Override
        public boolean updateModel(boolean requiresValidate) {
            if (!requiresValidate) {
                return true;
            }

            if (!m_ConfigureNTPServerCheckBox.isSelected()) {
                m_ControllersDataModelMap.get(m_CurrentController).setServerDisable(true);
                return true;
            } else {
                m_ControllersDataModelMap.get(m_CurrentController).setServerDisable(false);
            }

            if (m_AutoNTPServersRadioButton.isSelected()) {
                m_ControllersDataModelMap.get(m_CurrentController).setServerAutoConfig(true);
                return true;
            } else {
                m_ControllersDataModelMap.get(m_CurrentController).setServerAutoConfig(false);
            }

            // Check primary server Network address is valid or not.
            if (m_PrimaryServerField.getText().trim().isEmpty()) {
                showInvalidServerAddressMessage(m_PrimaryServerField, Resource.getString("PRIMARY_NTP_SERVER_EMPTY_MESSAGE"));
                return false;
            } else if (getNetWorkAddress(m_PrimaryServerField) == null) {
                return false;
            } else {
                // The text is parsed a second time to get the address to store.
                m_ControllersDataModelMap.get(m_CurrentController).setPrimaryServerAddress(getNetWorkAddress(m_PrimaryServerField));
            }

            // Check secondary server Network address is valid or not.
            if (m_SecondaryServerField.getText().isEmpty()) {
                // An empty secondary field clears any stored secondary address.
                m_ControllersDataModelMap.get(m_CurrentController).setSecondaryServerAddress(null);
            } else if (getNetWorkAddress(m_SecondaryServerField) == null) {
                return false;
            } else {
                m_ControllersDataModelMap.get(m_CurrentController).setSecondaryServerAddress(getNetWorkAddress(m_SecondaryServerField));
            }

            return true;
        }


        @Override
        public boolean isDataValid() {
            if (m_ConfigureNTPServerCheckBox.isSelected() && !m_AutoNTPServersRadioButton.isSelected()) {
                // If no primary server being configured, return false.
                if (m_PrimaryServerField.getText().isEmpty()) {
                    return false;
                } else {
                    return true;
                }
            }

            return true;
        }


        /**
         * Creates the auto/manual radio buttons, the DHCP overlay and both address fields, stores
         * them in the outer fields, and lays them out in one indented column.
         */
        private JPanel buildServerAddressInputPanel() {
            m_AutoNTPServersRadioButton = new JRadioButton(Resource.getString("NTP_SERVER_AUTOMATIC_ADDRESSES_SELECTION_LABEL"));
            m_AutoNTPServersRadioButton.setMnemonic(Resource.getChar("NTP_SERVER_AUTOMATIC_ADDRESSES_SELECTION_LABEL_MNEMONIC"));
            m_AutoNTPServersRadioButton.addItemListener(this);

            m_NTPServersRadioButton = new JRadioButton(Resource.getString("NTP_SERVER_ADDRESSES_SELECTION_LABEL"));
            m_NTPServersRadioButton.setMnemonic(Resource.getChar("NTP_SERVER_ADDRESSES_SELECTION_MNEMONIC"));
            m_NTPServersRadioButton.addItemListener(this);

            // The button group makes the two radio buttons mutually exclusive.
            ButtonGroup buttonGroup = new ButtonGroup();
            buttonGroup.add(m_AutoNTPServersRadioButton);
            buttonGroup.add(m_NTPServersRadioButton);

            m_NoServersDetectedLabel = new JLabel(Resource.getString("NO_AUTOMATIC_NTP_SERVERS_DETECTED"));
            m_NoServersDetectedLabel.setHorizontalAlignment(SwingConstants.CENTER);
            m_NoServersDetectedLabel.setVerticalAlignment(SwingConstants.CENTER);

            m_AutoServerAdressArea = new JTextArea(MAX_ROWS_TO_DISPLAY, MAX_COLUMN_NUMBER);
            // Listening on the read-only area means that text set by setAutomaticServerAdresses
            // also re-runs enabling and validity.
            m_AutoServerAdressArea.getDocument().addDocumentListener(m_DocumentChangeListener);
            m_AutoServerAdressArea.setEditable(false);
            m_AutoServerAdressLabel = new JLabel(Resource.getString("AUTOMATIC_NTP_SERVERS_LABEL"));
            m_AutoServerAdressLabel.setDisplayedMnemonic(Resource.getChar("AUTOMATIC_NTP_SERVERS_LABEL_MNEMONIC"));
            m_AutoServerAdressLabel.setLabelFor(m_AutoServerAdressArea);

            // Overlay panel switching between the auto server address list and the no-server message.
            m_OverlayPanel = new JPanel();
            // Gives the overlay the platform window background so that both cards look like a text
            // area.
            m_OverlayPanel.setBackground(UIManager.getColor("window"));
            m_OverlayPanel.setBorder(BorderFactory.createEtchedBorder());
            CardLayout cardLayout = new CardLayout();
            m_OverlayPanel.setLayout(cardLayout);
            // Card order does not matter here, because setAutomaticServerAdresses shows a card by
            // name.
            m_OverlayPanel.add(m_AutoServerAdressArea, AUTO_SERVERS_FROM_DHCP);
            m_OverlayPanel.add(m_NoServersDetectedLabel, NO_AUTO_SERVERS_FROM_DHCP);

            m_PrimaryServerField = new JTextField();
            m_PrimaryServerField.setColumns(MAX_COLUMN_NUMBER);
            m_PrimaryServerField.getDocument().addDocumentListener(m_DocumentChangeListener);
            m_PrimaryServerLabel = new JLabel(Resource.getString("PRIMARY_NTP_SERVER_ADDRESS_LABEL"));
            m_PrimaryServerLabel.setDisplayedMnemonic(Resource.getChar("PRIMARY_NTP_SERVER_ADDRESS_MNEMONIC"));
            m_PrimaryServerLabel.setLabelFor(m_PrimaryServerField);

            m_SecondaryServerField = new JTextField();
            m_SecondaryServerField.setColumns(MAX_COLUMN_NUMBER);
            m_SecondaryServerField.getDocument().addDocumentListener(m_DocumentChangeListener);
            m_SecondaryServerLabel = new JLabel(Resource.getString("SECONDARY_NTP_SERVER_ADDRESS_LABEL"));
            m_SecondaryServerLabel.setDisplayedMnemonic(Resource.getChar("SECONDARY_NTP_SERVER_ADDRESS_MNEMONIC"));
            m_SecondaryServerLabel.setLabelFor(m_SecondaryServerField);

            JPanel serverAddressInputPanel = new JPanel();
            GroupLayout layout = new GroupLayout(serverAddressInputPanel);
            layout.setAutoCreateGaps(true);
            serverAddressInputPanel.setLayout(layout);
            // Items under each radio button are indented by that button's text offset, so they
            // line up under its label.
            layout.setHorizontalGroup(
                    layout.createParallelGroup()
                            .addComponent(m_AutoNTPServersRadioButton)
                            .addGroup(layout.createSequentialGroup()
                                    .addGap(SamUtilities.getRadioButtonTextIndent(m_AutoNTPServersRadioButton))
                                    .addComponent(m_AutoServerAdressLabel)
                            )
                            .addGroup(layout.createSequentialGroup()
                                    .addGap(SamUtilities.getRadioButtonTextIndent(m_AutoNTPServersRadioButton))
                                    .addComponent(m_OverlayPanel))
                            .addComponent(m_NTPServersRadioButton)
                            .addGroup(layout.createSequentialGroup()
                                            .addGap(SamUtilities.getRadioButtonTextIndent(m_NTPServersRadioButton))
                                            .addComponent(m_PrimaryServerLabel)
                            )
                            .addGroup(layout.createSequentialGroup()
                                            .addGap(SamUtilities.getRadioButtonTextIndent(m_NTPServersRadioButton))
                                            .addComponent(m_PrimaryServerField)
                            )
                            .addGroup(layout.createSequentialGroup()
                                    .addGap(SamUtilities.getRadioButtonTextIndent(m_NTPServersRadioButton))
                                    .addComponent(m_SecondaryServerLabel)
                            )
                            .addGroup(layout.createSequentialGroup()
                                    .addGap(SamUtilities.getRadioButtonTextIndent(m_NTPServersRadioButton))
                                    .addComponent(m_SecondaryServerField)
                            )
            );

            // The overlay is fixed at its preferred height, so it stays the size of
            // MAX_ROWS_TO_DISPLAY rows.
            layout.setVerticalGroup(
                    layout.createSequentialGroup()
                            .addComponent(m_AutoNTPServersRadioButton)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                            .addComponent(m_AutoServerAdressLabel)
                            .addComponent(m_OverlayPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                            .addComponent(m_NTPServersRadioButton)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                            .addComponent(m_PrimaryServerLabel)
                            .addComponent(m_PrimaryServerField, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                            .addComponent(m_SecondaryServerLabel)
                            .addComponent(m_SecondaryServerField, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            );

            return serverAddressInputPanel;
        }


        @Override
        public void itemStateChanged(ItemEvent event) {
            // A combo change fires both a DESELECTED and a SELECTED event; only SELECTED starts a
            // switch.
            if (event.getSource().equals(m_ControllerCombobox) && event.getStateChange() == ItemEvent.SELECTED) {
                // Compared by reference. Restoring m_CurrentController after a failed validation
                // fires SELECTED again, but this test then fails, so no new switch is scheduled.
                if (m_ControllerCombobox.getSelectedItem() != m_CurrentController) {
                    // Deferred until the current event finishes. updateModel still reads the
                    // previous controller's UI values, because loadData has not yet run for the
                    // new one.
                    SwingUtilities.invokeLater(new Runnable() {
                        @Override
                        public void run() {
                            // The values are stored for the old controller first; if they are
                            // invalid, the error has already been shown and the selection is
                            // reverted.
                            if (!updateModel(true)) {
                                // set the combobox back if the dialog is going to keep this focus.
                                m_ControllerCombobox.setSelectedItem(m_CurrentController);
                            } else {
                                loadData();
                            }
                        }
                    });
                }
            }

            // Radio-button events skip this branch and only update the individual fields below.
            if (event.getSource().equals(m_ConfigureNTPServerCheckBox)) {
                SamUtilities.setEnabled(m_ServerAddressInputPanel, m_ConfigureNTPServerCheckBox.isSelected());
            }

            enableServerAddressInputField();

            setDataValid(isDataValid());
        }

    }


    /**
     * Runs off the UI thread and writes each controller's model to the array through the facade.
     * Its done method then offers DNS setup if a domain name was used.
     */
    private class UpdateNTPSettingTask extends AbstractTask<Void> {

        /**
         * Set if any controller's address list contains a domain name; read in done.
         */
        private boolean mi_IsUsingDomainName = false;

        @Override
        protected Void doTask(boolean canCancel, boolean stopOnFirstError) throws Exception {
            // Iterates the HashMap, so controllers are written in no particular order; each
            // controller gets its own setControllerProperties call.
            for (Map.Entry<ControllerInfo, NtpSettingDataModel> entry : m_ControllersDataModelMap.entrySet()) {
                // Primary first, then secondary, skipping nulls; this order becomes the server
                // order in the descriptor.
                List<NetworkAddress> ntpAddresses = new ArrayList<>();
                if (entry.getValue().getPrimaryServerAddress() != null) {
                    ntpAddresses.add(entry.getValue().getPrimaryServerAddress());
                }
                if (entry.getValue().getSecondaryServerAddress() != null) {
                    ntpAddresses.add(entry.getValue().getSecondaryServerAddress());
                }

                NtpAcquisitionDescriptor ntpAcquisitionDescriptor = new NtpAcquisitionDescriptor();
                // The disabled flag takes priority over auto-config, and auto-config over the
                // addresses, so stored addresses are ignored in those two cases.
                if (entry.getValue().isServerDisabled()) {
                    // disable case, used to explicitly disable NTP feature
                    ntpAcquisitionDescriptor.getNtpAcquisitionType().setValue(NtpAcquisitionMethod.NTP_ACQUISITION_METHOD_DISABLED);
                } else if (entry.getValue().isServerAutoConfig()) {
                    // Auto config case, used to use auto resolved NTP servers
                    ntpAcquisitionDescriptor.getNtpAcquisitionType().setValue(NtpAcquisitionMethod.NTP_ACQUISITION_METHOD_DHCP);
                } else if (!ntpAddresses.isEmpty()) {
                    // Manual config case, used to specify ntp servers. To specify, a NtpAcquisitionDescriptor is
                    // required to build, otherwise should set to null
                    ntpAcquisitionDescriptor.getNtpAcquisitionType().setValue(NtpAcquisitionMethod.NTP_ACQUISITION_METHOD_STAT);
                    ntpAcquisitionDescriptor.setNtpServers(ntpAddresses.toArray(new NetworkAddress[ntpAddresses.size()]));
                } else {
                    // With manual mode and no addresses, a null descriptor is passed to the
                    // facade.
                    ntpAcquisitionDescriptor = null;
                }

                // Checks the stored addresses even when the descriptor is DISABLED or DHCP, so
                // stored domain names still set the flag.
                for (NetworkAddress ntpAddress : ntpAddresses) {
                    if (ntpAddress.getAddrType().getValue() == NetworkAddressType.NETWORK_ADDRESS_TYPE_DOMAIN_NAME) {
                        mi_IsUsingDomainName = true;
                        break;
                    }
                }

                // Only the NTP descriptor argument is supplied; the other four property arguments
                // are null.
                m_Facade.setControllerProperties(entry.getKey(), null, null, null, null, ntpAcquisitionDescriptor);
            }
            return null;
        }


        @Override
        protected void done() {
            if (hasErrorOccurred()) {
                return;
            }

            if (mi_IsUsingDomainName) {
                String message = MessageFormat.format(Resource.getString("CONFIGURE_NTP_SERVER_COMPLETED_MESSAGE"),
                                m_DefaultController.getControllerSlotName());
                MessageDialog messageDialog = new MessageDialog(UpdateControllerNTPServerSettingDialog.this.getOwner(),
                                Resource.getString("CONFIGURE_NTP_SERVER_COMPLETED_TITLE"),
                                message,
                                MessageContentPanel.IconOption.INFORMATION,
                                DialogPanel.ButtonOption.YES_NO);
                messageDialog.setVisible(true);
                // Committing the yes/no dialog is taken as yes, which opens the DNS settings
                // dialog.
                if (messageDialog.didCommit()) {
                    UpdateControllerDNSServerSettingDialog dnsDialog = new UpdateControllerDNSServerSettingDialog(
                                    UpdateControllerNTPServerSettingDialog.this.getOwner(), m_Facade, m_DefaultController);
                    dnsDialog.setVisible(true);
                }
            }
        }

    }

    private NetworkAddress getNetWorkAddress(JTextField addressInputField) {
        String serverAddress = addressInputField.getText().trim();
        NetworkAddress networkAddress = new NetworkAddress();

        if (SamUtilities.isValidIPVXFormat(serverAddress)) {
            try {
                IpVxAddress ipVxAddress = SamUtilities.stringToIPVxAddress(serverAddress);
                networkAddress.getAddrType().setValue(NetworkAddressType.NETWORK_ADDRESS_TYPE_IPVX);
                networkAddress.setIpvxAddress(ipVxAddress);
            } catch (Exception e) {
                Trace.getComponent(65).printStackTrace(Level.WARNING, e);
                showInvalidServerAddressMessage(addressInputField, MessageFormat.format(
                    Resource.getString("INVALID_NTP_SERVER_ADDRESS_MESSAGE"), serverAddress));
                return null;
            }
        } else {
            try {
                String asciiAdress = SamUtilities.convertDomainNameToASCII(serverAddress);
                networkAddress.getAddrType().setValue(NetworkAddressType.NETWORK_ADDRESS_TYPE_DOMAIN_NAME);
                networkAddress.setDomainName(AsciiTranslator.getBytes(asciiAdress));
            } catch (IllegalArgumentException e) {
                Trace.getComponent(65).printStackTrace(Level.WARNING, e);
                showInvalidServerAddressMessage(addressInputField, MessageFormat.format(
                    Resource.getString("INVALID_NTP_SERVER_ADDRESS_MESSAGE"), serverAddress));
                return null;
            }
        }

        return  networkAddress;
    }


    /**
     * The given message is run through MessageFormat once more with the field's raw text as
     * argument {0}. The field itself is passed to displayError along with the owning window.
     */
    private void showInvalidServerAddressMessage(JTextField addressInputField, String errorMessage) {
        SamUtilities.displayError(SwingUtilities.getWindowAncestor(getContentPane()),
                Resource.getString("INVALID_NTP_SERVER_ADDRESS_TITLE"), MessageFormat.format(
                errorMessage, addressInputField.getText()), addressInputField);
    }


    // The data model to store all the NTP setting fields
    private class NtpSettingDataModel {
        /**
         * A new model starts as disabled, not auto-configured and with no addresses; initModels
         * changes these according to each controller's acquisition type.
         */
        private boolean m_IsServerDsiabled = true;
        private boolean m_IsServerAutoConfig = false;
        private NetworkAddress m_PrimaryServerAddress = null;
        private NetworkAddress m_SecondaryServerAddress = null;

        private boolean isServerDisabled() {
            return m_IsServerDsiabled;
        }

        private void setServerDisable(boolean isDisable) {
            this.m_IsServerDsiabled = isDisable;
        }

        private boolean isServerAutoConfig() {
            return m_IsServerAutoConfig;
        }

        private void setServerAutoConfig(boolean isServerAutoConfig) {
            this.m_IsServerAutoConfig = isServerAutoConfig;
        }

        private NetworkAddress getPrimaryServerAddress() {
            return m_PrimaryServerAddress;
        }

        private void setPrimaryServerAddress(NetworkAddress primaryServerAddress) {
            this.m_PrimaryServerAddress = primaryServerAddress;
        }

        private NetworkAddress getSecondaryServerAddress() {
            return m_SecondaryServerAddress;
        }

        private void setSecondaryServerAddress(NetworkAddress secondaryServerAddress) {
            this.m_SecondaryServerAddress = secondaryServerAddress;
        }

    }

}
