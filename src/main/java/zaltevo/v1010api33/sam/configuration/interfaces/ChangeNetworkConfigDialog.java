/*
 * Shows and edits the network settings of a storage array's controllers: for each controller tab
 * and port it offers DHCP or a fixed IPv4 address, subnet mask and gateway, plus a remote-login
 * flag, and sends changed values through the StorageArrayFacade. The public constructor's call to
 * setupDialog chooses the controllers and port channels. initialize then loads one
 * NetConfigurationDataModel per controller and port, and createMainPanel builds the tabs. One set
 * of widgets is shared by all tabs and ports; m_CurrentControllerIndex and m_CurrentPortIndex say
 * which model it shows, and updateDataModelFromVisual must copy the widgets back before those
 * indices move. OK validates the input, checks gateways, asks for confirmation and starts a
 * background task; done and handleException end it by removing the busy window and then closing
 * the dialog or reporting the error.
 */
package zaltevo.v1010api33.sam.configuration.interfaces;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.trace.Trace;
import zaltevo.v1010api33.sam.SamResource;
import zaltevo.v1010api33.sam.jal.ControllerInfo;
import zaltevo.v1010api33.sam.jal.ManagementOperationFailedException;
import zaltevo.v1010api33.sam.jal.StorageArrayFacade;
import zaltevo.v1010api33.sam.jal.StorageArrayInfo;
import zaltevo.v1010api33.sam.util.ExceptionHandler;
import zaltevo.v1010api33.sam.util.SamUtilities;
import zaltevo.v1010api33.shared.BackgroundTaskComplete;
import zaltevo.v1010api33.shared.BusyWindow;
import zaltevo.v1010api33.shared.FixedLengthDocument;
import zaltevo.v1010api33.shared.MessageBox;
import zaltevo.v1010api33.shared.wizard.ContentPanel;
import zaltevo.v1010api33.shared.wizard.DialogPanel;
import zaltevo.v1010api33.shared.wizard.DialogPanelEvent;
import zaltevo.v1010api33.shared.wizard.DialogPanelListener;
import zaltevo.v1010api33.symbol.EthernetInterface;
import zaltevo.v1010api33.symbol.NetInterfaceTypeData;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * This class creates the child dialog that is used to change the network settings of a controller.
 *
 */
public class ChangeNetworkConfigDialog
        extends DialogPanel
    implements ActionListener, BackgroundTaskComplete, UserInterfaceConstants
{
    /**
     * Selects the behaviour set: actionPerformed reacts to widgets only for the Ethernet value,
     * buildInnerControllerPanel chooses label texts and shows the refresh-DHCP button only for the
     * iSCSI value, and updateDataModelFromVisual treats DHCP differently between the two.
     */
    public static final int DIALOG_MANAGE_ISCSI_PORTS = 1;
    public static final int DIALOG_MANAGE_ETHERNET_PORTS = 2;

    /**
     * Controllers shown as tabs, in tab order. setupDialog builds it from the array info, skipping
     * null entries and entries with status value 2 or 3, and puts the slot-1 controller first when
     * there are two. Every controller index used in this class is a position in this array.
     */
    protected ControllerInfo[] m_ControllerInfos;
    /**
     * Indexed by controller tab position; actionPerformed writes the combo index chosen for that
     * controller. Its length is PORTS, which equals CONTROLLERS (both 2).
     */
    protected int[] m_Ports = new int[PORTS];          // stores the currently selected ports
    /**
     * Maps a combo-box position to a port channel number. findPortsPerSlot fills it from the first
     * controller only, and the same channel numbers are then looked up on every other controller
     * by populateCurrentModel and sent to the facade by
     * changeEthernetManagementPortsConfiguration.
     */
    protected int[] m_PortChannels = new int[PORTS];   // stores the channel number
    /**
     * Combo entries: the decimal text of each channel in m_PortChannels, so channel 1 appears as
     * "1".
     */
    protected String[] m_PortNames = new String[PORTS];
    protected String[] m_ControllerNetworkNames = new String[CONTROLLERS];
    /**
     * One model per [controller][port], created in initialize through populateCurrentModel. Each
     * keeps the values read from the array beside the edited ones, which
     * validateConfigurationChangePerPort compares to decide whether anything changed.
     */
    protected NetConfigurationDataModel[][] m_PanelData = new NetConfigurationDataModel[CONTROLLERS][PORTS];
    /**
     * Resource key of the confirmation text shown by confirmAndSave; the public constructor sets
     * it to the network caution message.
     */
    protected String m_ConfirmationTextKey = "";
    /**
     * Together with m_CurrentControllerIndex, names the model whose values the shared widgets
     * currently show. Only populateCurrentPanelSettings writes these two, so
     * updateDataModelFromVisual must be called with them before they change, or edits in the
     * widgets are lost or land in the wrong model.
     */
    protected int m_CurrentPortIndex;          // the selected port
    protected int m_CurrentControllerIndex;    // the selected controller

    // Widgets
    protected JButton m_OKButton;
    /**
     * These widgets exist once per dialog and are shared by all controller tabs and ports:
     * switching tab or port refills them from m_PanelData instead of creating new ones.
     */
    protected JButton m_CancelButton;
    protected JPanel m_IpPanel;
    protected JButton m_AdvButton;
    protected JButton m_RefreshDHCPButton;
    protected JRadioButton m_BootpRadioButton;
    protected JRadioButton m_SpecifyIpRadioButton;
    protected JLabel m_HostName;
    protected JLabel m_MacAddress;
    /**
     * Loop bound for the three text-field arrays, one field per IPv4 octet.
     */
    protected int m_NumberFields = IP_V4_FIELDS;
    protected JTextField[] m_IpAddressTextFields = new JTextField[IP_V4_FIELDS];
    protected JTextField[] m_GatewayTextFields = new JTextField[IP_V4_FIELDS];
    protected JTextField[] m_SubnetTextFields = new JTextField[IP_V4_FIELDS];
    protected ContentPanel m_ContentPanel;

    /**
     * Created only when findPortsPerSlot found at least one port; its selected index is the port
     * index into m_PanelData and m_PortChannels.
     */
    protected JComboBox m_PortComboBox;
    /**
     * Count of matching interfaces found on the first controller by findPortsPerSlot; every
     * controller-by-port loop runs to this bound.
     */
    protected int m_PortsPerSlot = 0;


    /**
     * Defaults to Ethernet; setupDialogManagementPortsType changes it, which has to happen before
     * initializeCommonGUIComponents runs, because that method chooses widgets by this value.
     */
    protected int m_DialogManagementPortsType = DIALOG_MANAGE_ETHERNET_PORTS;

    /**
     * When true, done removes only the busy window and leaves the dialog open; it starts false.
     */
    protected boolean m_IsRefreshDHCPClicked = false;


        // Common for IP and ISCSI
        protected JPanel m_ControllerPanel;                                 // The main configuration displayed in the tabs
        /**
         * One panel per controller tab; updateControllerGUIPanel empties the selected one and
         * moves the single m_ControllerPanel into it.
         */
        protected JPanel[] m_ControllerTabsPanel = new JPanel[CONTROLLERS]; // Tabs for the controllers

        protected static final int IP_V4_FIELDS = 4;
        protected static final int CONTROLLERS = 2;
        protected static final int IP_PROTOCOLS = 2;
        protected static final int PORTS = 2;
        /**
         * Regular-expression form of a literal dot.
         */
        protected static final String DOT_EX = "\\.";
        /**
         * Passed to FixedLengthDocument and used as the column width of each octet field.
         */
        private static final int IPv4_ADDRESS_FIELD_NUMBERS = 3;


        protected StorageArrayFacade m_StorageArrayFacade;                  // Storage Array Connection Interface
        protected StorageArrayInfo m_StorageArrayInfo;                      // Storage Array information

        protected JLabel m_HostNameLabel;                                   // Host Name label


        protected JLabel m_MacAddressLabel;                  // Mac Address label
        protected JLabel m_IpAddressLabel;                   // IP Address label
        protected JLabel m_GatewayLabel;                     // Gateway label
        protected JLabel m_SubnetMaskLabel;                  // Subnet Mask label

        protected JLabel m_ControllerLinkStatusLabel;        // Link Status label

        protected HelpBroker m_HelpBroker;                                          // JavaHelp Helpbroker

        protected static final int TAB_PANEL_LEFT_INSET = 5;
        protected static final int TAB_PANEL_RIGHT_INSET = 5;
        protected static final int TAB_PANEL_TOP_INSET = 5;
        protected static final int TAB_PANEL_BOTTOM_INSET = 0;

        protected static final int SMALL_RELATED_SPACER = 3;

        protected static final int MAIN_PANEL_LEFT_INSET = 12;
        protected static final int MAIN_PANEL_RIGHT_INSET = 12;
        protected static final int MAIN_PANEL_TOP_INSET = 12;
        protected static final int MAIN_PANEL_BOTTOM_INSET = 12;

        protected static final int IP_PANEL_LEFT_INSET = 12;
        protected static final int IP_PANEL_RIGHT_INSET = 12;
        protected static final int IP_PANEL_TOP_INSET = 12;
        protected static final int IP_PANEL_BOTTOM_INSET = 12;

        /**
         * Maximum size given to the port combo so the horizontal Box does not stretch it across
         * the row.
         */
        private static final Dimension BOX_DIMENSION = new Dimension(100, 50);

        /**
         * Controller the caller wants preselected; createMainPanel uses its slot number to choose
         * the starting tab. May be null.
         */
        private ControllerInfo m_SelectedController;
        /**
         * Created lazily by showBusyWindow and reset to null by disposeBusyWindow, so the next
         * showBusyWindow builds a new one.
         */
        private BusyWindow m_BusyWindow;

        /**
         * Creates ChangeNetworkConfigDialog.
         */
        public ChangeNetworkConfigDialog (StorageArrayFacade storageArrayFacade, ControllerInfo selectedController, HelpBroker helpBroker) {
            // Order matters: m_ContentPanel must exist before setupDialog sets its layout,
            // setupDialog fills m_ControllerInfos and the port tables that initialize later reads,
            // and the buttons are added before the content panel is installed. The widgets are not
            // built here; initialize builds them through createMainPanel once the models are
            // loaded.
            super(6, false);
            m_HelpBroker = helpBroker;
            m_SelectedController = selectedController;
            m_ContentPanel = new ContentPanel(false);
            m_StorageArrayFacade =storageArrayFacade;
            m_StorageArrayInfo = m_StorageArrayFacade.getStorageArrayInfo();
            setupDialog();
            m_ConfirmationTextKey = "NET_CONFIRMATION_CAUTION_MSG";
            createButtonPanel();
            m_ContentPanel.setHelpString("change_network_config");
            addHelpButton(m_HelpBroker);
            setContentPanel(m_ContentPanel);
        }

        /**
         * Leaves m_ContentPanel, setupDialog, the button panel and the help string unset; code
         * using this constructor has to supply them before initialize runs, because initialize
         * reads m_ControllerInfos and m_PortsPerSlot.
         */
        protected ChangeNetworkConfigDialog(boolean modal, HelpBroker helpBroker, StorageArrayFacade storageArrayFacade) {
            super(6,modal);
            m_StorageArrayFacade = storageArrayFacade;
            m_StorageArrayInfo = m_StorageArrayFacade.getStorageArrayInfo();
            m_HelpBroker = helpBroker;
        }

        /**
         * Action listener that responds to button presses to this dialog.
         *
         * @param theEvent the event.
         */
        public void actionPerformed (ActionEvent theEvent) {
            // Cancel closes at once and discards every edit held in m_PanelData. In Ethernet mode
            // every other event first copies the visible widgets into the current model, so an
            // edit survives a port or tab change; if a text field does not parse, that call shows
            // the error and throws NumberFormatException, which leaves this method before any
            // switch, save or advanced dialog happens.
            Object source = theEvent.getSource();

            if (source == m_CancelButton) {
                close();
                return;
            }
            if (m_DialogManagementPortsType == DIALOG_MANAGE_ETHERNET_PORTS) {
                int currentControllerChange = getSelectedControllerIndex();
                // Combo position of the port shown on the selected tab; it indexes both
                // m_PanelData and m_PortChannels.
                int currentTabLocalChange = m_PortComboBox.getSelectedIndex();

                updateDataModelFromVisual(m_CurrentControllerIndex, m_CurrentPortIndex);

                // Reached when the user picks a port and also when code calls setSelectedIndex on
                // the combo, since JComboBox fires an action event on programmatic selection too.
                // The tab listener relies on this: resetting the combo after a tab switch arrives
                // here with a new controller index, so the new tab is rebuilt. The index
                // comparison keeps a repeat event for the same controller and port from rebuilding
                // again.
                if (source == m_PortComboBox) {
                    int newPortIndex = m_PortComboBox.getSelectedIndex();

                    if ((newPortIndex != m_CurrentPortIndex) || (currentControllerChange != m_CurrentControllerIndex)) {
                        // Records the port chosen for this controller before the panel is rebuilt.
                        m_Ports[currentControllerChange] = newPortIndex;
                        changeSelectedPort(newPortIndex);
                    }
                    // Port changes return without passing the event to the base handler.
                    return;
                } else if (source == m_OKButton) {
                    confirmAndSave();
                } else if (source == m_BootpRadioButton || source == m_SpecifyIpRadioButton) {
                    // The model already holds the new DHCP flag from the call above; redisplaying
                    // it selects the matching radio and enables or disables the address fields.
                    // Example: choosing DHCP in Ethernet mode zeroes the numeric address, mask and
                    // gateway in the model but leaves their strings, so the fields keep their text
                    // and are only greyed out.
                    populateCurrentPanelSettings(currentControllerChange, currentTabLocalChange);
                } else if (source == m_AdvButton) {
                    // The advanced dialog receives the channel number of the selected combo entry,
                    // not the combo index.
                    showAdvancedConfig(m_PortChannels[currentTabLocalChange], false);
                }
            }

            // Reached for OK, the radio buttons and the advanced button, and for every non-Cancel
            // event when the type is not Ethernet.
            super.actionPerformed(theEvent);
        }

        /*
         * Called when the background task has completed.
         */
        public void done() {
            // We need to close the busy window, and fire an event to close it.
            if (m_BusyWindow != null) {
                // Delivering WINDOW_CLOSING lets the busy window's listeners react before
                // disposeBusyWindow hides, disposes and forgets it.
                m_BusyWindow.dispatchEvent(new WindowEvent(m_BusyWindow, WindowEvent.WINDOW_CLOSING));
                disposeBusyWindow();
            }

            if (!m_IsRefreshDHCPClicked) {
                // Here showSuccessScreenAndClose only closes the dialog; the true argument changes
                // nothing in this class.
                showSuccessScreenAndClose(true);
            }
        }

        /*
         * Override the default behavior so we can report back any exceptions.
         */
        public void handleException(Exception ex) {
            // The busy window was brought to the front by showBusyWindow, so it is hidden before
            // the error dialog appears and disposed only after that dialog returns.
            hideBusyWindow();
            if (ex instanceof ManagementOperationFailedException) {
                ManagementOperationFailedException moEx = (ManagementOperationFailedException) ex;

                // A management failure with return code 30 closes the dialog without any message;
                // every other code goes to the shared exception dialog. Exceptions of other types
                // are reported with their toString text and the change-network operation name.
                if (moEx.getSymbolReturnCodeValue() != 30) {
                    ExceptionHandler.showDialog (getParentWindow(), moEx, m_StorageArrayFacade);
                } else {
                    close();
                }
            } else {
                ExceptionHandler.showDialog(getParentWindow(), ex, ex.toString(),
                                                Resource.getString("OPERATION_CHANGE_NETWORK_CONFIG"), m_StorageArrayFacade);
            }
            disposeBusyWindow();
        }

        /**
         * Must be called before initializeCommonGUIComponents and buildInnerControllerPanel run,
         * because both choose widgets and labels from this value; actionPerformed also reads it on
         * every event.
         */
        protected void setupDialogManagementPortsType(int dialogManagementPortsType) {
            m_DialogManagementPortsType = dialogManagementPortsType;
        }

        /**
         * Creates the entire dialog for the device.
         */
        protected final void setupDialog() {
            // Fills m_ControllerInfos and, through findPortsPerSlot, the port tables; both must be
            // ready before initialize builds the models.
            setTitle(Resource.getString ("NET_TITLE"));

            ControllerInfo[] controllerInfos = m_StorageArrayInfo.getControllerInfos();

            Vector controllerVector = new Vector();

            for (int ii = 0; ii < controllerInfos.length; ii++) {
                // Null entries and controllers whose status value is 3 or 2 get no tab.
                if ((controllerInfos[ii] != null) &&
                        (controllerInfos[ii].getStatus().getValue() != 3) &&
                        (controllerInfos[ii].getStatus().getValue() != 2)) {
                    controllerVector.addElement(controllerInfos[ii]);
                }
            }

            // To make sure slot 1 is always first
            if (controllerVector.size() > 1) {
                ControllerInfo firstController = (ControllerInfo) controllerVector.elementAt(0);
                // Only the first element is checked: with two usable controllers in the order slot
                // 2, slot 1, the slot-2 one moves to the end, giving slot 1, slot 2.
                // createMainPanel depends on this order when it maps a slot number to a tab index.
                if (firstController.getLocationInfo().getSlot() == 2) {
                    controllerVector.removeElementAt(0);
                    controllerVector.addElement(firstController);
                }
            }

            m_ControllerInfos = new ControllerInfo[controllerVector.size()];
            controllerVector.copyInto(m_ControllerInfos);


            m_ContentPanel.setLayout(new BorderLayout());

            // Requires at least one controller in m_ControllerInfos, since findPortsPerSlot reads
            // element 0.
            findPortsPerSlot();
        }


        /**
         * Creates the main panel contents of the dialog.
         */
        protected void createMainPanel () {
            // Called from initialize only after every model in m_PanelData loaded, because
            // building each tab reads m_PanelData[ii][0].
            JPanel tabPanel;

            int ii;
            String[] titles = new String[CONTROLLERS];
            int currentSelectedTab = -1;


            tabPanel = new JPanel();
            tabPanel.setBorder(BorderFactory.createEmptyBorder(TAB_PANEL_TOP_INSET, TAB_PANEL_LEFT_INSET, TAB_PANEL_BOTTOM_INSET, TAB_PANEL_RIGHT_INSET));

            // Setup Tabbed Pane
            m_TabbedPane = new JTabbedPane();
            tabPanel.add(m_TabbedPane);

            // Must run before the loop: buildControllerGUIPanel fills and lays out the shared
            // widgets created here.
            initializeCommonGUIComponents();


            for (ii=0; ii < m_ControllerInfos.length; ii++) {

                m_ControllerTabsPanel[ii] = new JPanel();
                m_ControllerTabsPanel[ii].setOpaque(false);
                m_ControllerTabsPanel[ii].setBorder(BorderFactory.createEmptyBorder(MAIN_PANEL_TOP_INSET, MAIN_PANEL_LEFT_INSET, MAIN_PANEL_BOTTOM_INSET, MAIN_PANEL_RIGHT_INSET));

                // Each pass creates a new m_ControllerPanel holding the same shared widgets. A
                // Swing component has only one parent, so after the loop the widgets sit in the
                // last built panel; the selected tab receives that panel later through
                // updateControllerGUIPanel.
                buildControllerGUIPanel(ii, 0);      // Just fills the structures with data to populate the Ethernet or iSCSI components
                m_ControllerTabsPanel[ii].add(m_ControllerPanel,BorderLayout.CENTER);

                Object[] tabbedObject = new Object[1];
                tabbedObject[0] = m_PanelData[ii][0].getControllerName();

                // The title is the NET_TAB_LABEL pattern with the port-0 controller name filled in
                // as argument 0.
                titles[ii] = MessageFormat.format(Resource.getString("NET_TAB_LABEL"), tabbedObject);

                m_TabbedPane.add(m_ControllerTabsPanel[ii], ii);
                m_TabbedPane.setTitleAt(ii, titles[ii]);

            }

            // Re-add the first controller's tab at the first position
            m_TabbedPane.removeTabAt(0);
            m_TabbedPane.add(m_ControllerTabsPanel[0], 0);
            m_TabbedPane.setTitleAt(0, titles[0]);

            // When the user moves to another controller tab, resetting the combo to index 0 fires
            // the combo's action event; actionPerformed then saves the old tab's widgets and
            // rebuilds the new tab for its first port. A selection change that stays on the
            // current controller does nothing here.
            m_TabbedPane.getModel().addChangeListener(new ChangeListener() {
                public void stateChanged(ChangeEvent theEvent) {
                    // Select the first port when another controller is selected
                    if (getSelectedControllerIndex() != m_CurrentControllerIndex) {
                        m_PortComboBox.setSelectedIndex(0);
                    }
                }
            });



            // Tab index is slot minus one, which holds because setupDialog puts slot 1 first: a
            // preselected controller in slot 2 opens tab 1. With one controller, or without a
            // preselection, tab 0 is used.
            if (m_SelectedController != null && m_ControllerInfos.length == 2) {
                m_TabbedPane.setSelectedIndex(m_SelectedController.getLocationInfo().getSlot() - 1);
            } else {
                m_TabbedPane.setSelectedIndex(0);
            }

            currentSelectedTab = m_TabbedPane.getSelectedIndex();
            
            // Fills the shared widgets for port 0 of the selected tab and moves the panel into it;
            // the -1 branch falls back to tab 0.
            if (currentSelectedTab != -1) {
                updateControllerGUIPanel(currentSelectedTab, 0);
            } else {
                updateControllerGUIPanel(0, 0);      // Just fills the structures with data to populate the Ethernet or iSCSI components
            }

            m_ContentPanel.add(BorderLayout.WEST, tabPanel);
            m_ContentPanel.setFocusedComponent(m_TabbedPane);
        }


        /**
         * Initializes the common GUI components.
         */
        protected void initializeCommonGUIComponents() {

            // Creates the single set of widgets used by every tab; m_DialogManagementPortsType and
            // m_PortsPerSlot must already be set.
            m_HostName = new JLabel();

            if (m_PortsPerSlot > 0) {
                m_PortComboBox = new JComboBox(m_PortNames);
                // Selection is made before this dialog is registered as listener, so no action
                // event reaches actionPerformed during construction.
                m_PortComboBox.setSelectedIndex(0);
                m_PortComboBox.addActionListener(this);
                m_PortComboBox.setMaximumSize(BOX_DIMENSION);
            }

            m_MacAddress = new JLabel();

            m_BootpRadioButton = new JRadioButton(Resource.getString("NET_RADIO_DHCP"));
            m_BootpRadioButton.setOpaque(false);
            m_BootpRadioButton.addActionListener(this);
            m_BootpRadioButton.setMnemonic(Resource.getChar("NET_RADIO_BOOTP_MNEMONIC"));

            m_SpecifyIpRadioButton = new JRadioButton(Resource.getString("NET_RADIO_SPECIFY_IP"));
            m_SpecifyIpRadioButton.setOpaque(false);
            m_SpecifyIpRadioButton.addActionListener(this);
            m_SpecifyIpRadioButton.setMnemonic(Resource.getChar("NET_RADIO_SPECIFY_IP_MNEMONIC"));

            // Only the Ethernet type builds the address panel and its labels here, and its
            // advanced button opens remote-login settings; the other type gets a button labelled
            // as advanced settings.
            if (m_DialogManagementPortsType == DIALOG_MANAGE_ETHERNET_PORTS) {
                createIpPanel();

                m_AdvButton = new JButton(Resource.getString("NET_BUTTON_REMOTE_LOGIN"));
                m_AdvButton.addActionListener(this);
                m_AdvButton.setMnemonic(Resource.getChar("NET_BUTTON_REMOTE_LOGIN_MNEMONIC"));

            } else {
                m_AdvButton = new JButton(Resource.getString("NET_ISCSI_BUTTON_ADVANCED"));
                m_AdvButton.addActionListener(this);
                m_AdvButton.setMnemonic(Resource.getChar("NET_ISCSI_BUTTON_ADVANCED_MNEMONIC"));
            }

            // Created for both types, but buildInnerControllerPanel places it in the layout only
            // for the iSCSI type.
            m_RefreshDHCPButton = new JButton(Resource.getString("NET_BUTTON_REFRDHCP"));
            m_RefreshDHCPButton.addActionListener(this);
            m_RefreshDHCPButton.setMnemonic(Resource.getChar("NET_BUTTON_REFRDHCP_MNEMONIC"));
        }


        /**
         * Creates the button panel and adds it to Content panel.
         */
        protected void createButtonPanel() {
            // OK starts enabled and later code only enables it again, so the user can press OK
            // without edits; confirmAndSave then either applies remote-login changes or just
            // closes.
            m_OKButton = new JButton();
            m_OKButton.setText(Resource.getGlobalString("OK"));
            m_OKButton.addActionListener(this);
            m_OKButton.setEnabled(true);
            addButton(m_OKButton);

            m_CancelButton = new JButton();
            m_CancelButton.setText(Resource.getGlobalString("CANCEL"));
            m_CancelButton.addActionListener(this);
            addButton(m_CancelButton);
        }


        /**
         * Helper function to return read the selected controller index in the tabbed pane
         * @return int return the selected controller index
         */
        protected int getSelectedControllerIndex() {
            // Tab index equals the index into m_ControllerInfos and m_PanelData. m_TabbedPane
            // exists only after createMainPanel, so this must not be called earlier.
            return m_TabbedPane.getSelectedIndex();
        }

        /**
         * Initialization.
         */
        protected void initialize() {
            // Loads a model for every controller and port before any panel is built.
            // finalPopulated turns false at the first failure and stays false, yet the loops still
            // try every remaining port, so each failing port shows its own error box.
            super.initialize();

            boolean populated = true;
            boolean finalPopulated = true;

            for (int ii = 0; ii < m_ControllerInfos.length; ii++) {
                for (int jj = 0; jj < m_PortsPerSlot; jj++) {
                    populated = populateCurrentModel(ii, jj);

                    if (finalPopulated) {
                        finalPopulated = populated;
                    }
                }
            }

            // On any failure no main panel is built, and invokeLater runs close on a later
            // event-dispatch pass instead of inside initialize.
            if (!finalPopulated) {
                if (Trace.isTracing(79)) {
                    if (m_DialogManagementPortsType ==  DIALOG_MANAGE_ISCSI_PORTS) {
                        Trace.println(79, "There was an error populating the data or no iSCSI ports are available in the ChangeISCSIConfigDialog.  Dialog closing.");
                    } else {
                        Trace.println(79, "There was an error populating the data in the ChangeNetworkConfigDialog.  Dialog closing.");
                    }
                }
                // Close the dialog if the network settings of any port could not be read
                SwingUtilities.invokeLater (
                    new Runnable() {
                        public void run()
                        {
                            close();
                        }
                    }
                );
            } else {
                createMainPanel();
                return;
            }
        }

        /**
         * Rebuilds the selected tab for another port: updateControllerGUIPanel refills the shared
         * widgets and moves the current indices first, then the tab is removed and re-inserted at
         * the same position with its saved title so the pane shows the refreshed panel.
         */
        protected void changeSelectedPort(int newPortIndex) {
            String tabTitle;

            int selectedTabIndex = getSelectedControllerIndex();

            // Get current name
            tabTitle = m_TabbedPane.getTitleAt(selectedTabIndex);

            try {
                updateControllerGUIPanel(selectedTabIndex, newPortIndex);      // Just fills the structures with data and recreates the panel

                m_TabbedPane.removeTabAt(selectedTabIndex);                      // Remove Current Tab
                m_TabbedPane.add(m_ControllerTabsPanel[selectedTabIndex], selectedTabIndex); // Replace Tab
                m_TabbedPane.setTitleAt(selectedTabIndex, tabTitle);          // Set New Title
                m_TabbedPane.updateUI();

                m_TabbedPane.validate();
                m_ContentPanel.validate();
                m_TabbedPane.setSelectedIndex(selectedTabIndex);
                // Keeps the combo in step with the port shown; if this delivers another action
                // event, the indices now match and actionPerformed does nothing more.
                m_PortComboBox.setSelectedIndex(newPortIndex);

            } catch (Exception ee) {
                // Any failure during the rebuild is traced and not rethrown.
                Trace.println(79, "Change Tab Pane to port " + newPortIndex + "\nException: " + ee.toString());
            }


        }

        /**
         * Closes the dialog whether the flag is true or false.
         */
        protected void showSuccessScreenAndClose(boolean showSuccessScreen) {
            close();
        }

        /**  This builds the controller panels in the tab panes
         * @param portID The index of port channel
         */
        protected void buildControllerGUIPanel(int tabID, int portID) {
            // Order matters: populateCurrentPanelSettings sets the current indices that
            // buildInnerControllerPanel reads for the host and MAC label texts.
            populateCurrentPanelSettings(tabID, portID);          // Stores all data in the class storage variables and structure.
            buildInnerControllerPanel();
        }

        /** This builds the controller panels in the tab panes
         *
         *  A simple wrapper to enable saved settings to show if panel is reloaded
         * @param portID The index of port channel
         *
         */
        protected void updateControllerGUIPanel(int tabID, int portID) {
            // Unlike buildControllerGUIPanel it keeps the existing m_ControllerPanel and only
            // rewrites its data and labels; adding it to this tab takes it out of whichever tab
            // held it before.
            m_ControllerTabsPanel[tabID].removeAll();
            populateCurrentPanelSettings(tabID, portID);          //Stores all data in the class storage variables and structure.
            updateControllerPanel(tabID, portID);                 // Updates the panel's header and footer data used to signal controller change

            m_ControllerTabsPanel[tabID].add(m_ControllerPanel, BorderLayout.CENTER);
        }

        /** This method fills the secondary inner panel in the tabs that has the appropriate info for this controller/port
         */
        protected void buildInnerControllerPanel() {
            JPanel ipInfoPanel;

            // Each call replaces m_ControllerPanel and the host, MAC and address-configuration
            // labels with new instances while reusing the shared widgets. m_PortComboBox is added
            // without a check, so it must exist.
            m_ControllerPanel = new JPanel();
            m_ControllerPanel.setOpaque(false);
            m_ControllerPanel.setBorder(BorderFactory.createEmptyBorder(MAIN_PANEL_TOP_INSET, MAIN_PANEL_LEFT_INSET, MAIN_PANEL_BOTTOM_INSET, MAIN_PANEL_RIGHT_INSET));
            m_ControllerPanel.setLayout( new BoxLayout(m_ControllerPanel, BoxLayout.Y_AXIS));

            // Host Name
            m_HostNameLabel = new JLabel ();

            Object[] tabbedObject = new Object[1];
            // Uses the current indices that populateCurrentPanelSettings set just before.
            tabbedObject[0] = m_PanelData[m_CurrentControllerIndex][m_CurrentPortIndex].getControllerName();

            m_HostNameLabel.setText (MessageFormat.format(Resource.getString("NET_NETWORK_HOST_NAME_LABEL"), tabbedObject));

            Box labeledHost = new Box(BoxLayout.X_AXIS);

            labeledHost.add(Box.createHorizontalStrut(SMALL_RELATED_SPACER));
            labeledHost.add(m_HostNameLabel);
            labeledHost.add(Box.createHorizontalStrut(SMALL_RELATED_SPACER * 2));
            labeledHost.add(m_HostName);
            labeledHost.add(Box.createHorizontalGlue());
            m_ControllerPanel.add(labeledHost);

            Box spaceBox = new Box(BoxLayout.X_AXIS);
            spaceBox.add(Box.createVerticalStrut(SMALL_RELATED_SPACER));
            m_ControllerPanel.add(spaceBox);                                // Add some empty space

            // Ethernet Port
            JLabel labelHostCtrl = new JLabel();

            if (m_DialogManagementPortsType == DIALOG_MANAGE_ETHERNET_PORTS) {
                labelHostCtrl.setText(Resource.getString("NET_ETHERNET_CONTROLLER_LABEL"));
                labelHostCtrl.setDisplayedMnemonic(Resource.getChar("NET_ETHERNET_CONTROLLER_LABEL_MNEMONIC"));
            } else if (m_DialogManagementPortsType == DIALOG_MANAGE_ISCSI_PORTS) {
                labelHostCtrl.setText(Resource.getString("NET_ISCSI_PORT_LABEL"));
                labelHostCtrl.setDisplayedMnemonic(Resource.getChar("NET_ISCSI_PORT_MNEMONIC"));

            }

            Box labeledCtrl = new Box(BoxLayout.X_AXIS);

            labeledCtrl.add(Box.createHorizontalStrut(SMALL_RELATED_SPACER));
            labeledCtrl.add(labelHostCtrl);
            labeledCtrl.add(Box.createHorizontalStrut(SMALL_RELATED_SPACER * 2));
            labeledCtrl.add(m_PortComboBox);

            // With one port the combo is still shown but cannot be changed.
            if (m_PortsPerSlot > 1){
                m_PortComboBox.setEnabled(true);
            } else {
                m_PortComboBox.setEnabled(false);
            }
            labeledCtrl.add(Box.createHorizontalGlue());


            m_ControllerPanel.add(labeledCtrl);

            labelHostCtrl.setLabelFor(m_PortComboBox);

            m_ControllerPanel.add(Box.createRigidArea(new Dimension(0, SMALL_RELATED_SPACER * 2)));              // Add some empty space

            ipInfoPanel = new JPanel();
            ipInfoPanel.setOpaque(false);
            ipInfoPanel.setLayout( new BoxLayout(ipInfoPanel, BoxLayout.Y_AXIS));

            // Mac address label
            Object[] tabbedObjectPort = new Object[1];
            // The MAC label is the NET_MAC_ADDRESS_LABEL pattern with the port name, the channel
            // number text, as argument 0.
            tabbedObjectPort[0] = m_PanelData[m_CurrentControllerIndex][m_CurrentPortIndex].getPortName();

            m_MacAddressLabel = new JLabel();
            m_MacAddressLabel.setText(MessageFormat.format(Resource.getString("NET_MAC_ADDRESS_LABEL"), tabbedObjectPort));

            Box labeledMac = new Box(BoxLayout.X_AXIS);

            labeledMac.add(Box.createHorizontalStrut(SMALL_RELATED_SPACER));
            labeledMac.add(m_MacAddressLabel);
            labeledMac.add(Box.createHorizontalStrut(SMALL_RELATED_SPACER * 2));
            labeledMac.add(m_MacAddress);
            labeledMac.add(Box.createHorizontalGlue());

            ipInfoPanel.add(labeledMac);

            ipInfoPanel.add(Box.createRigidArea(new Dimension(0, SMALL_RELATED_SPACER)));              // Add some empty space

            // IP Configuration label
            JLabel ipLabel = new JLabel();
            ipLabel.setText(Resource.getString("NET_IP_CONFIGURATION_LABEL"));

            Box labeledIpConfig = new Box(BoxLayout.X_AXIS);

            // Indent
            labeledIpConfig.add(Box.createHorizontalStrut(SMALL_RELATED_SPACER));
            labeledIpConfig.add(ipLabel);
            labeledIpConfig.add(Box.createHorizontalGlue());

            ipInfoPanel.add(labeledIpConfig);


            // DHCP Radio Button
            Box labeledDHCPRadio = new Box(BoxLayout.X_AXIS);
            labeledDHCPRadio.add(Box.createHorizontalStrut(SMALL_RELATED_SPACER));
            labeledDHCPRadio.add(m_BootpRadioButton);

            if (m_DialogManagementPortsType == DIALOG_MANAGE_ISCSI_PORTS) {
                labeledDHCPRadio.add(Box.createHorizontalStrut(IP_PANEL_LEFT_INSET));
                labeledDHCPRadio.add(m_RefreshDHCPButton);
            }

            labeledDHCPRadio.add(Box.createHorizontalGlue());

            ipInfoPanel.add(labeledDHCPRadio);


            // Specify IP Radio Button
            Box labeledSpecifyRadio = new Box(BoxLayout.X_AXIS);

            labeledSpecifyRadio.add(Box.createHorizontalStrut(SMALL_RELATED_SPACER));
            labeledSpecifyRadio.add(m_SpecifyIpRadioButton);
            labeledSpecifyRadio.add(Box.createHorizontalGlue());

            ipInfoPanel.add(labeledSpecifyRadio);



            // Button Group
            ButtonGroup bgroup = new ButtonGroup();
            // A fresh group is made on every build so the two radios stay mutually exclusive in
            // the newly built panel; selecting one deselects the other.
            bgroup.add(m_BootpRadioButton);
            bgroup.add(m_SpecifyIpRadioButton);


            // IP Panel item

            Box labeledIpCompPanel = new Box(BoxLayout.X_AXIS);

            labeledIpCompPanel.add(Box.createHorizontalStrut(IP_PANEL_LEFT_INSET));      // Indent
            labeledIpCompPanel.add(m_IpPanel);
            labeledIpCompPanel.add(Box.createGlue());

            ipInfoPanel.add(labeledIpCompPanel);


            ipInfoPanel.add(Box.createHorizontalGlue());          // Add some empty horizontal spacer


            // Advanced Option Push Button
            Box labeledAdvance = new Box(BoxLayout.X_AXIS);

            labeledAdvance.add(Box.createHorizontalStrut(SMALL_RELATED_SPACER));
            labeledAdvance.add(m_AdvButton);
            labeledAdvance.add(Box.createGlue());

            ipInfoPanel.add(labeledAdvance);

            m_ControllerPanel.add(ipInfoPanel);
        }

        /**
         * Splits the string at the separator resource and writes each token into the next field in
         * order. StringTokenizer skips empty tokens, so adjacent separators leave no blank field,
         * and fields beyond the last token keep their previous text: a three-token string leaves
         * the fourth field unchanged.
         */
        protected void populateIpText(String theIpString, JTextField[] textFields) {
            StringTokenizer theSt  = new StringTokenizer(theIpString, SamResource.getString("IP_ADDRESS_SEPARATOR"));

            String currentIpToken = "";

            int i = 0;
            while (theSt.hasMoreTokens() ) {
                currentIpToken = theSt.nextToken();

                textFields[i].setText(currentIpToken);

                i++;
            }
        }

        /**
         * Shows the busy window before starting the task so it is up while the task runs; done or
         * handleException take it down. A Throwable from creating or starting the task propagates
         * unchanged through rethrow.
         */
        protected void startBackgroundTask() {
            // Start the background task that applies the changes.
            try {
                showBusyWindow();
                new ChangeNetworkConfigDialogClosure3(this, this).start();
            }
            catch (Throwable t) {
                throw rethrow(t);
            }

        }

        /**
         * Joins the trimmed text of every field with the separator resource, with no separator
         * after the last one. With four fields holding " 10", "0", "0 " and "1" and a separator S,
         * the result is 10S0S0S1. Callers pass the four-element octet arrays.
         */
        protected String createIPformatString(JTextField[] IpTextFields) {
            StringBuffer stringBuff = new StringBuffer();

            String lineFeed =  SamResource.getString("IP_ADDRESS_SEPARATOR");

            for (int i = 0; i < (IpTextFields.length - 1); i++) {                      // Construct the IP string
                stringBuff.append(IpTextFields[i].getText().trim());
                stringBuff.append(lineFeed);
            }
            stringBuff.append(IpTextFields[IpTextFields.length - 1].getText().trim());        // The last one without a separator appended to it

            return stringBuff.toString();

        }

        /**
         * Copies the shared widgets into m_PanelData[theCtrlChange][theTabChange]; callers pass
         * the current indices. The DHCP flag always comes from the radio button.
         */
        protected void updateDataModelFromVisual(int theCtrlChange, int theTabChange) throws NumberFormatException{
            m_PanelData[theCtrlChange][theTabChange].setBootpEnabledFlag(m_BootpRadioButton.isSelected());

            // The address values are zeroed when DHCP is chosen in Ethernet mode, or in the other
            // mode when the port was not on DHCP before. In the other mode a port that was on DHCP
            // and stays on it takes the else branch, so its displayed address, mask and gateway
            // are parsed and kept.
            if ( (m_PanelData[theCtrlChange][theTabChange].isBootpEnabledFlag() == true) &&
                 ((m_DialogManagementPortsType == DIALOG_MANAGE_ETHERNET_PORTS) || (!m_PanelData[theCtrlChange][theTabChange].isOrigBootpEnabledFlag()))
                ) {
                m_PanelData[theCtrlChange][theTabChange].setIpAddress(0);
                m_PanelData[theCtrlChange][theTabChange].setSubnetMask(0);
                m_PanelData[theCtrlChange][theTabChange].setGateway(0);

            } else {
                try {
                    // m_CurrentTextField is set before each parse so showError can tell which of
                    // the three groups failed. If the address fails, mask and gateway are not
                    // stored, and the exception is rethrown after the error box so callers stop.
                    m_CurrentTextField = m_IpAddressTextFields[0];
                    String theIpString = createIPformatString(m_IpAddressTextFields);       // Construct the IP string

                    m_PanelData[theCtrlChange][theTabChange].setIpAddress(SamUtilities.ipAddressToInt(theIpString));
                    m_PanelData[theCtrlChange][theTabChange].setIpAddressString(theIpString);

                    m_CurrentTextField = m_SubnetTextFields[0];
                    String theSubnetMaskStr = createIPformatString(m_SubnetTextFields);

                    m_PanelData[theCtrlChange][theTabChange].setSubnetMask(SamUtilities.ipAddressToInt(theSubnetMaskStr));
                    m_PanelData[theCtrlChange][theTabChange].setSubnetMaskString(theSubnetMaskStr);

                    m_CurrentTextField = m_GatewayTextFields[0];
                    String theGatewayString = createIPformatString(m_GatewayTextFields);

                    m_PanelData[theCtrlChange][theTabChange].setGateway(SamUtilities.ipAddressToInt(theGatewayString));
                    m_PanelData[theCtrlChange][theTabChange].setGatewayString(theGatewayString);

                } catch (NumberFormatException nfe) {
                    showError(nfe.toString());
                    throw nfe;
                }
            }

            // Enables OK when this port now differs from its original values; it never disables
            // it.
            if (validateConfigurationChangePerPort(theCtrlChange, theTabChange)) {
                m_OKButton.setEnabled(true);
            }
        }

        /**
         * This fuction help in finds total number if ports per slot.
         *
         */
        protected void findPortsPerSlot() {
            // Counts the interfaces of type value 1 on the first controller and records their
            // channels and names in discovery order; that count becomes m_PortsPerSlot.
            // m_PortChannels and m_PortNames have room for PORTS entries.
            NetInterfaceTypeData[] netIFaceTypes = null;
            EthernetInterface netIFace = null;

            m_PortsPerSlot = 0;

            netIFaceTypes = m_ControllerInfos[0].getNetInterfaces();
            for (int ii = 0; ii < netIFaceTypes.length; ii++) {
                if ((netIFaceTypes[ii].getInterfaceType().getValue()) == 1) {
                    netIFace = netIFaceTypes[ii].getEthernet();
                    m_PortChannels[m_PortsPerSlot] = netIFace.getChannel();
                    m_PortNames[m_PortsPerSlot] = Integer.toString(m_PortChannels[m_PortsPerSlot]);
                    m_PortsPerSlot++;
                }
            }

            // Controller 0's network name is the alias of the last matching interface seen in the
            // loop above, while the last controller's name below comes from its first matching
            // one; with one controller the second lookup overwrites index 0.
            if (netIFace != null) {
                m_ControllerNetworkNames[0] = new String();
                m_ControllerNetworkNames[0] = netIFace.getAlias();
            }

            netIFaceTypes = m_ControllerInfos[m_ControllerInfos.length - 1].getNetInterfaces();

            for (int ii = 0; ii < netIFaceTypes.length; ii++) {
                if ((netIFaceTypes[ii].getInterfaceType().getValue()) == 1) {
                    netIFace = netIFaceTypes[ii].getEthernet();

                    if (netIFace != null) {
                        m_ControllerNetworkNames[m_ControllerInfos.length - 1] = new String();
                        m_ControllerNetworkNames[m_ControllerInfos.length - 1] = netIFace.getAlias();
                    }
                    break;
                }
            }
        }

        /**
         * Reuses the existing busy window if there is one and brings it in front.
         */
        protected void showBusyWindow() {
            if (m_BusyWindow == null) {
                m_BusyWindow = new BusyWindow (getParentWindow ());
            }
            m_BusyWindow.setVisible (true);
            m_BusyWindow.toFront();
        }


        /**
         * This fuction help in validating values set by user.
         *
         * @param theTabChange
         * @param theCtrlChange
         */
        protected boolean validateConfigurationChangePerPort(int theCtrlChange, int theTabChange) {
            // True when any numeric address value or the DHCP flag differs from what was read from
            // the array; remote-login changes are not counted here. Example: a port read with a
            // fixed address that the user switches to DHCP returns true through the flag alone.
            boolean originalChange = false;

            //See if any of the original values changed
            if ( (m_PanelData[theCtrlChange][theTabChange].getOrigIpAddress() != m_PanelData[theCtrlChange][theTabChange].getIpAddress()) ||
                 (m_PanelData[theCtrlChange][theTabChange].getOrigSubnetMask() != m_PanelData[theCtrlChange][theTabChange].getSubnetMask()) ||
                 (m_PanelData[theCtrlChange][theTabChange].getOrigGateway() != m_PanelData[theCtrlChange][theTabChange].getGateway()) ||
                 (m_PanelData[theCtrlChange][theTabChange].isOrigBootpEnabledFlag() != m_PanelData[theCtrlChange][theTabChange].isBootpEnabledFlag())
                ) {
                 originalChange = true;
            }

            return(originalChange);
        }

        /**
         * This fuction put the ethernet interface information for <b>ith</b> controller, <b>jth</b> port in
         * <b>ith</b> controller, <b>jth</b> port number of m_PanelData structure.
         *
         * @param controllerNo
         * @param jth
         */
        protected boolean populateCurrentModel(int controllerNo, int jth ){
             // Finds the interface of type value 1 on this controller whose channel matches the
             // channel for combo position jth, which came from the first controller, and wraps it
             // in a new model with the controller's slot name and the port name. When none matches
             // it traces, shows an error box naming controller and channel, and returns false,
             // which makes initialize close the dialog.
             NetInterfaceTypeData[] netIFaceTypes = null;
             EthernetInterface netIFace = null;

             netIFaceTypes = m_ControllerInfos[controllerNo].getNetInterfaces();
             for (int ii = 0; ii < netIFaceTypes.length; ii ++) {
                 if ((netIFaceTypes[ii].getInterfaceType().getValue()) == 1) {
                     netIFace = netIFaceTypes[ii].getEthernet();

                     if (netIFace.getChannel() == m_PortChannels[jth]) {
                         m_PanelData[controllerNo][jth] = new NetConfigurationDataModel(m_ControllerInfos[controllerNo].getControllerSlotName(), m_PortNames[jth], netIFace);
                         return true;
                     }
                 }
             }

             if (Trace.isTracing(79)) {
                 Trace.printf(79, "Cannot retrieve network settings from object graph for controller %s, port %d", m_ControllerInfos[controllerNo].getControllerSlotName(), String.valueOf(m_PortChannels[jth]));
             }

             Object[] tabbedObject = new Object[2];
             tabbedObject[0] = m_ControllerInfos[controllerNo].getControllerSlotName();
             tabbedObject[1] = String.valueOf(m_PortChannels[jth]);
                 MessageBox message = new MessageBox(getParentWindow(), Resource.getString("NET_ERROR_TITLE"),
                                                     MessageFormat.format(Resource.getString("NET_ERROR_GETTING_SETTINGS"), tabbedObject),
                                                     18,
                                                     4,
                                                     10);
                 message.setVisible(true);

             return false;
         }

        /**
         * This fuction shows the stored settings of the given controller and port in the panel.
         *
         * @param theCtrlChange
         * @param theTabChange
         */
        protected void populateCurrentPanelSettings(int theCtrlChange, int theTabChange) {

            // The only place the current indices are set; from here on updateDataModelFromVisual
            // writes to this controller and port. The models, the address labels and the
            // text-field arrays must exist, so initialize and createIpPanel have to run first.
            m_CurrentControllerIndex = theCtrlChange;
            m_CurrentPortIndex = theTabChange;

            // Host Name
            m_HostName.setText(m_PanelData[m_CurrentControllerIndex][m_CurrentPortIndex].getDNSNetworkHostName());

            // MAC Address label
            m_MacAddress.setText(m_PanelData[m_CurrentControllerIndex][m_CurrentPortIndex].getMacAddress());

            // IP in panel
            populateIpText(m_PanelData[m_CurrentControllerIndex][m_CurrentPortIndex].getIpAddressString(), m_IpAddressTextFields);
            populateIpText(m_PanelData[m_CurrentControllerIndex][m_CurrentPortIndex].getSubnetMaskString(), m_SubnetTextFields);
            populateIpText(m_PanelData[m_CurrentControllerIndex][m_CurrentPortIndex].getGatewayString(), m_GatewayTextFields);

            // DHCP at bottom
            if (m_PanelData[m_CurrentControllerIndex][m_CurrentPortIndex].isBootpEnabledFlag() == true) {
                m_BootpRadioButton.setSelected(true);
                m_IpAddressLabel.setEnabled(false);
                m_GatewayLabel.setEnabled(false);
                m_SubnetMaskLabel.setEnabled(false);
                
                for (int i = 0 ; i < m_NumberFields ; i++)
                {
                        m_IpAddressTextFields[i].setEnabled(false);
                        m_GatewayTextFields[i].setEnabled(false);
                        m_SubnetTextFields[i].setEnabled(false);
                }
            } else {
                m_SpecifyIpRadioButton.setSelected(true);
                m_IpAddressLabel.setEnabled(true);
                m_GatewayLabel.setEnabled(true);
                m_SubnetMaskLabel.setEnabled(true);
                
                for (int i = 0 ; i < m_NumberFields ; i++)
                {
                        m_IpAddressTextFields[i].setEnabled(true);
                        m_GatewayTextFields[i].setEnabled(true);
                        m_SubnetTextFields[i].setEnabled(true);
                }
            }
        }


        /**
         * This fuction create's the panel which holds IP addresses.
         *
         */
        protected void createIpPanel() {
            // Builds twelve octet fields, four each for address, subnet mask and gateway, all
            // sharing one focus listener object, and lays them out through addToPanel.
            m_IpPanel = new JPanel(new GridBagLayout());
            m_IpPanel.setOpaque(false);
            m_IpPanel.setBorder(BorderFactory. createEmptyBorder(IP_PANEL_TOP_INSET, IP_PANEL_LEFT_INSET, IP_PANEL_BOTTOM_INSET, IP_PANEL_RIGHT_INSET));

            ChangeNetworkConfigDialogClosure4 focusListener = new ChangeNetworkConfigDialogClosure4(this);

            // Create tiny text boxes
            for (int ii = 0; ii < m_NumberFields; ii++)  {
                m_IpAddressTextFields[ii] = new JTextField(new FixedLengthDocument(IPv4_ADDRESS_FIELD_NUMBERS), "", 0);            // 3 corresponds to the number of digits in IP
                m_IpAddressTextFields[ii].setColumns(IPv4_ADDRESS_FIELD_NUMBERS);
                m_IpAddressTextFields[ii].setMinimumSize(m_IpAddressTextFields[ii].getPreferredSize());
                m_IpAddressTextFields[ii].addFocusListener(focusListener);
                
                m_SubnetTextFields[ii] = new JTextField(new FixedLengthDocument(IPv4_ADDRESS_FIELD_NUMBERS), "", 0);
                m_SubnetTextFields[ii].setColumns(IPv4_ADDRESS_FIELD_NUMBERS);
                m_SubnetTextFields[ii].setMinimumSize(m_SubnetTextFields[ii].getPreferredSize());
                m_SubnetTextFields[ii].addFocusListener(focusListener);

                m_GatewayTextFields[ii] = new JTextField(new FixedLengthDocument(IPv4_ADDRESS_FIELD_NUMBERS), "", 0);
                m_GatewayTextFields[ii].setColumns(IPv4_ADDRESS_FIELD_NUMBERS);
                m_GatewayTextFields[ii].setMinimumSize(m_IpAddressTextFields[ii].getPreferredSize());
                m_GatewayTextFields[ii].addFocusListener(focusListener);
            }

            m_IpAddressLabel = new JLabel ();
            m_IpAddressLabel.setText(Resource.getString("NET_IP_ADDRESS_LABEL"));
            m_IpAddressLabel.setDisplayedMnemonic(Resource.getChar("NET_IP_ADDRESS_MNEMONIC"));

            // The y values 0, 2 and 4 leave room because addToPanel puts the label on row y and
            // the fields on row y+1: address rows 0 and 1, subnet mask rows 2 and 3, gateway rows
            // 4 and 5.
            addToPanel(m_IpAddressLabel, m_IpAddressTextFields, 0, m_IpPanel);          // y = 0, length = 1

            m_SubnetMaskLabel = new JLabel ();
            m_SubnetMaskLabel.setText(Resource.getString("NET_SUBNET_MASK_LABEL"));
            m_SubnetMaskLabel.setDisplayedMnemonic(Resource.getChar("NET_SUBNET_MASK_MNEMONIC"));

            addToPanel(m_SubnetMaskLabel, m_SubnetTextFields, 2, m_IpPanel);            // y = 2, length = 1

            m_GatewayLabel = new JLabel ();
            m_GatewayLabel.setText(Resource.getString("NET_GATEWAY_LABEL"));
            m_GatewayLabel.setDisplayedMnemonic(Resource.getChar("NET_GATEWAY_MNEMONIC"));

            addToPanel(m_GatewayLabel, m_GatewayTextFields, 4, m_IpPanel);              // y = 4, length = 1
        }

        /**
         * This fuction adds to panel.
         *
         * @param theLabel
         * @param textFields
         * @param y
         * @param thePanel
         */
        private void addToPanel(JLabel theLabel, JTextField[] textFields, int y, JPanel thePanel) {
            // Puts the label in column 0 of row y and, on row y+1, an inner panel with the fields
            // and a separator label between neighbours. Inner columns advance by one per
            // component, so four fields give field, separator, field, separator, field, separator,
            // field in columns 0 to 6. thePanel's layout is cast, so it must be a GridBagLayout.
            GridBagConstraints gbc = new GridBagConstraints();

            JPanel m_extraPanel = new JPanel();
            JLabel m_separatorLabel = new JLabel(Resource.getString("ISCSI_DISC_IPADDRESS_SEPARATOR"));

            JPanel m_innerPanel = new JPanel();
            m_innerPanel.setLayout(new GridBagLayout());
            m_innerPanel.setOpaque(false);

            // Ties the label's mnemonic to the first field of the group.
            theLabel.setLabelFor(textFields[0]);

            GridBagLayout gbLayout = (GridBagLayout)thePanel.getLayout();

            gbc.gridy = y;
            gbc.gridx = 0;
            gbc.fill = GridBagConstraints.NONE;
            gbc.weightx = 1;
            gbc.weighty = 0;
            gbc.gridwidth = 1;
            gbc.insets = new Insets(3, 0, 0, 0);
            gbc.anchor = GridBagConstraints.NORTHWEST;

            gbLayout.setConstraints(theLabel, gbc);
            thePanel.add(theLabel);

            y = y + 1;

            int currentIndex = 0;
            int currentComponent = 0;

            for (currentComponent = 0; currentComponent < textFields.length; currentComponent++) {
                textFields[currentComponent].setEditable(true);

                if (currentComponent != 0) {
                    m_separatorLabel = new JLabel(Resource.getString("ISCSI_DISC_IPADDRESS_SEPARATOR"));

                    gbc = new GridBagConstraints();

                    gbc.fill = GridBagConstraints.NONE;
                    gbc.gridx = currentIndex++;
                    gbc.gridy = y;
                    gbc.weightx = 0;
                    gbc.weighty = 0;
                    gbc.anchor = GridBagConstraints.SOUTH;
                    gbc.insets = new Insets(0, 0, 0, 0);

                    m_innerPanel.add(m_separatorLabel, gbc);
                }

                gbc = new GridBagConstraints();

                gbc.fill = GridBagConstraints.NONE;
                gbc.gridx = currentIndex++;
                gbc.gridy = y;
                gbc.weightx = 1;
                gbc.weighty = 0;
                gbc.anchor = GridBagConstraints.NORTH;
                gbc.insets = new Insets(3, 0, 0, 0);

                m_innerPanel.add(textFields[currentComponent], gbc);
            }

            gbc = new GridBagConstraints();

            gbc.gridy = y;
            gbc.gridx = 0;
            gbc.fill = GridBagConstraints.NONE;
            gbc.weightx = 0;
            gbc.weighty = 0;
            gbc.gridwidth = 1;
            gbc.insets = new Insets(3, 0, 0, 0);
            gbc.anchor = GridBagConstraints.WEST;

            gbLayout.setConstraints(m_innerPanel, gbc);
            thePanel.add(m_innerPanel);
        }

        protected void showAdvancedConfig(final int thePortNumber,final boolean isEnabled) {
            // Hands the current controller and the current port's remote-login flag to the
            // advanced dialog.
            final AdvancedNetworkConfigDialog advancedConfigDialog = new AdvancedNetworkConfigDialog(getParentWindow(), m_ControllerInfos[m_CurrentControllerIndex], m_HelpBroker, m_PanelData[m_CurrentControllerIndex][m_CurrentPortIndex].isRloginEnabledFlag(), thePortNumber, isEnabled);

            // If the user hits OK, save the changed setting.
            advancedConfigDialog.addDialogPanelListener
            (
                new DialogPanelListener()
                {
                    public void panelClosed( DialogPanelEvent theEvent )
                    {
                        // Runs when the advanced dialog closes and reads the indices current at
                        // that moment; only a changed remote-login value is written back, and then
                        // OK is enabled.
                        AdvancedNetworkConfigDialog srcDialog = (AdvancedNetworkConfigDialog)theEvent.getSource();
                        if ((m_PanelData[m_CurrentControllerIndex][m_CurrentPortIndex].isRloginEnabledFlag() != srcDialog.getRemoteLoginEnabled())) {
                            m_PanelData[m_CurrentControllerIndex][m_CurrentPortIndex].setRloginEnabledFlag(srcDialog.getRemoteLoginEnabled());
                            m_OKButton.setEnabled(true);
                        }
                    }
                }
            );

            advancedConfigDialog.showDialog (getParentWindow(), true);
        }


        /**
         * Stores the shown widgets, looks for any address or DHCP change across all ports and
         * rejects gateway mismatches. It then asks for confirmation when something changed, starts
         * the task directly when only remote-login flags changed, or just closes when nothing
         * changed.
         */
        protected void confirmAndSave() {
            boolean originalChange = false;

            try {
                updateDataModelFromVisual(m_CurrentControllerIndex,m_CurrentPortIndex);

                for (int ii = 0 ; ii < m_ControllerInfos.length ; ii++) {
                    for (int jj = 0 ; jj < m_PortsPerSlot ; jj++){
                        originalChange = validateConfigurationChangePerPort(ii, jj);

                        if (originalChange) {
                            // Setting ii to the length and breaking ends both loops at the first
                            // changed port, leaving originalChange true.
                            ii = m_ControllerInfos.length;          // exit two for loops
                            break;
                        }
                    }
                }
            } catch (NumberFormatException nfe) {
                // updateDataModelFromVisual already showed the error box, so the dialog stays open
                // for correction.
                return;
            }

            // Verify that the gateways are set to the same values
            if (checkIfGatewayMismatch()) {
                return;
            }

            // If they click OK after making changes, there are changes that they have made.
            if (originalChange) {
                MessageBox confirmationMessageBox = new MessageBox (getParentWindow(),
                        Resource.getString("NET_CONFIRMATION_TITLE"),
                        Resource.getString(m_ConfirmationTextKey),
                        2,
                        8,
                        11);
                // This method only shows the box; what follows the user's answer is up to the
                // window listener attached here.
                confirmationMessageBox.addWindowListener(new ChangeNetworkConfigDialogClosure6(this));

                confirmationMessageBox.setVisible (true);
            } else {

                // Remote-login changes alone skip the confirmation box and go straight to the
                // background task.
                for (int ii = 0 ; ii < m_ControllerInfos.length ; ii++) {
                    for (int jj = 0 ; jj < m_PortsPerSlot ; jj++){
                        if (m_PanelData[ii][jj].isRloginEnabledFlag() != m_PanelData[ii][jj].isOrigRloginEnabledFlag()) {
                            startBackgroundTask();
                            return;
                        }
                    }

                }

                showSuccessScreenAndClose(false);
            }
        }


        /**
         * Rewrites the host-name label (Ethernet type only) and the MAC label for the given
         * controller and port. These labels belong to the last built m_ControllerPanel, so
         * buildInnerControllerPanel must have run first.
         */
        protected void updateControllerPanel(int theCtrlChange, int theTabChange){

            Object[] tabbedObject = new Object[1];
            tabbedObject[0] = m_PanelData[theCtrlChange][theTabChange].getControllerName();

            if (m_DialogManagementPortsType == DIALOG_MANAGE_ETHERNET_PORTS) {
                m_HostNameLabel.setText(MessageFormat.format(Resource.getString("NET_NETWORK_HOST_NAME_LABEL"), tabbedObject));
            }

            tabbedObject[0] = m_PanelData[theCtrlChange][theTabChange].getPortName();

            m_MacAddressLabel.setText(MessageFormat.format(Resource.getString("NET_MAC_ADDRESS_LABEL"), tabbedObject));
        }


        /**
         * This fuction help in finds whether there is a gateway mismatch on same slot.
         *
         * @return true if a mismatch was found and reported
         */
        private boolean checkIfGatewayMismatch() {

            // Controllers with any port on DHCP are skipped. For every other controller each
            // port's gateway must equal that controller's port-0 gateway; the first controller
            // that breaks this gets an error box naming its slot, and the method returns true.
            // Example: two ports on one controller whose stored gateway values differ block the
            // save.
            boolean gatewayIssue[] = new boolean[m_ControllerInfos.length];
            Object[] tabbedObject = new Object[1];
            boolean currentCtrlyHasDHCP[] = new boolean[m_ControllerInfos.length];

            for (int ii = 0; ii < m_ControllerInfos.length; ii ++) {
                gatewayIssue[ii] = false;
                currentCtrlyHasDHCP[ii] = false;

                for (int jj = 0; jj < m_PortsPerSlot; jj ++) {

                    // Check if we find any controller with DCHP already enabled
                    if (m_PanelData[ii][jj].isBootpEnabledFlag()) {
                        currentCtrlyHasDHCP[ii] = true;
                    }
                }
            }

            int currCtrlr = 0;
            int gatewayAddr = m_PanelData[0][0].getGateway();

            for (int ii = 0; ii < m_ControllerInfos.length; ii ++) {                     // For all controllers

                if (!currentCtrlyHasDHCP[ii]) {
                    // gatewayAddr starts at controller 0's port 0 and switches to port 0 of each
                    // later controller checked, so gateways are compared only within one
                    // controller, never across controllers.
                    if (currCtrlr != ii) {
                        currCtrlr = ii;
                        gatewayAddr = m_PanelData[ii][0].getGateway();
                    }

                    for (int jj = 0; jj < m_PortsPerSlot; jj ++) {               // For all ports on a controller
                        if ((gatewayAddr != m_PanelData[currCtrlr][jj].getGateway())) {
                            gatewayIssue[ii] = true;
                        }
                    }

                    if (gatewayIssue[ii]) {
                        tabbedObject[0] = m_ControllerInfos[ii].getControllerSlotName();

                        String errorHeader = Resource.getString("NET_GATEWAY_MISMATCH_TITLE");

                        MessageBox message = new MessageBox(getParentWindow(), errorHeader,
                                                            MessageFormat.format(Resource.getString("NET_GATEWAY_MISMATCH"), tabbedObject),
                                                            18,
                                                            4,
                                                            10);
                        message.setVisible(true);

                        return true;
                    }
                }
            }
            return false;
        }

    /**
     * Set by updateDataModelFromVisual to the first field of the group being parsed and narrowed
     * by showError to the field holding the rejected text; showError finds the group by identity
     * with element 0.
     */
    JTextField m_CurrentTextField;

    /**
     * This fuction display error message on the screen.
     *
     * @param exceptionMessage
     */
    private void showError(String exceptionMessage) {
        // Chooses the message by the group m_CurrentTextField points at; anything other than the
        // address or subnet group gets the gateway message.
        String message;
        String subMessage = null;

        // When the exception text holds the number-format resource text after position 0 and not
        // the extra-dots text, the part between its first and last double quote is taken as the
        // rejected token. If the text quotes x1 and the second address field holds x1,
        // m_CurrentTextField becomes that field; with several equal fields the last one wins.
        if ((exceptionMessage.indexOf(Resource.getString("NET_NUMBER_FORMAT_INPUT"))) > 0) {
            if ((exceptionMessage.indexOf(SamResource.getString("EXTRA_DOTS_EXCEPTION"))) < 0) {
                subMessage = exceptionMessage.substring(exceptionMessage.indexOf(34) + 1, exceptionMessage.lastIndexOf(34));         // get text between \" chars
            }
        }

        if (m_CurrentTextField == m_IpAddressTextFields[0]) {
            message = Resource.getString("NET_INVALID_IP_ADDRESS");

            if (subMessage != null) {
                for (int ii = 0; ii < m_NumberFields; ii ++) {
                    if (subMessage.equals(m_IpAddressTextFields[ii].getText())) {
                        m_CurrentTextField = m_IpAddressTextFields[ii];
                    }
                }
            }
        } else if (m_CurrentTextField == m_SubnetTextFields[0]) {
            message = Resource.getString("NET_INVALID_SUBNET_MASK");

            if (subMessage != null) {
                for (int ii = 0; ii < m_NumberFields; ii ++) {
                    if (subMessage.equals(m_SubnetTextFields[ii].getText())) {
                        m_CurrentTextField = m_SubnetTextFields[ii];
                    }
                }
            }
        } else {
            message = Resource.getString("NET_INVALID_GATEWAY");

            if (subMessage != null) {
                for (int ii = 0; ii < m_NumberFields; ii ++) {
                    if (subMessage.equals(m_GatewayTextFields[ii].getText())) {
                        m_CurrentTextField = m_GatewayTextFields[ii];
                    }
                }
            }
        }

        MessageBox messageBox = new MessageBox(getParentWindow(),
                                                 Resource.getString("NET_ERROR_TITLE"),
                                                 message,
                                                 18,
                                                 4,
                                                 10);
        // The window listener added here gets the box's window events; by then m_CurrentTextField
        // names the offending field.
        messageBox.addWindowListener(new ChangeNetworkConfigDialogClosure7(this));
        messageBox.setVisible(true);
    }


    /**
     * This fuction set configuration of ethernet management port.
     *
     * @exception ManagementOperationFailedException
     */
    final void changeEthernetManagementPortsConfiguration() throws ManagementOperationFailedException{
        // Two passes over all controllers and ports: each changed remote-login flag is sent first,
        // then address, gateway and mask for each port that validateConfigurationChangePerPort
        // reports as changed. Port ii on every controller is addressed by the first controller's
        // channel from m_PortChannels. A facade failure propagates at once and later ports are not
        // sent.
        for (int jj = 0; jj < m_ControllerInfos.length; jj++) {                     // For all controllers
            for (int ii = 0; ii < m_PortsPerSlot; ii++) {               // For all ports on a controller
                if ((m_PanelData[jj][ii].isRloginEnabledFlag() != m_PanelData[jj][ii].isOrigRloginEnabledFlag())) {
                    m_StorageArrayFacade.setRloginCapability(
                                                        m_ControllerInfos[jj],
                                                        m_PanelData[jj][ii].getInterfaceName(),
                                                        m_PortChannels[ii],
                                                        m_PanelData[jj][ii].isRloginEnabledFlag());
                }
            }
        }

        for (int jj = 0; jj < m_ControllerInfos.length; jj++) {                     // For all controllers
            for (int ii = 0; ii < m_PortsPerSlot; ii++) {               // For all ports on a controller
                if (validateConfigurationChangePerPort(jj, ii)) {
                    m_StorageArrayFacade.setNetworkParameters(
                                                        m_ControllerInfos[jj],
                                                        m_PanelData[jj][ii].getInterfaceName(),
                                                        m_PortChannels[ii],
                                                        m_PanelData[jj][ii].getIpAddress(),
                                                        m_PanelData[jj][ii].getGateway(),
                                                        m_PanelData[jj][ii].getSubnetMask());
                }

            }
        }
    }

    /**
     * Only hides and keeps the instance, so handleException can still dispose it afterwards.
     */
    private void hideBusyWindow() {
        if (m_BusyWindow != null) {
            m_BusyWindow.setVisible (false);
        }
    }

    private void disposeBusyWindow() {
        // Does nothing when no busy window exists, so done and handleException may both reach it.
        if (m_BusyWindow != null) {
            m_BusyWindow.setVisible (false);
            m_BusyWindow.dispose ();
            m_BusyWindow = null;
        }
    }

    // Rethrows the given throwable without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at run time, so the original Throwable, checked or
        // not, is thrown as it is; the RuntimeException return type only lets callers write throw
        // rethrow(t).
        throw (T) thrown;
    }

    /**
     * Null until createMainPanel creates it; getSelectedControllerIndex and all tab handling
     * depend on it.
     */
    private JTabbedPane m_TabbedPane;
};
