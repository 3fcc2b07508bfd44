/*
 * Lets the user pick a tray and one of its removable components, then sends a ready-to-remove
 * request for that component through the storage array facade. During construction every tray in
 * the array is scanned and given a sorted component list built from its batteries, controllers,
 * ESMs, support CRUs, interconnect CRUs, drives and drawers; only trays with at least one
 * component are kept. The tray combo box drives the component combo box: each change of tray
 * refills the components from that tray's prebuilt list, with no further facade calls. The remove
 * button hands the selected component's RTRObject to a background task, and closing its success
 * message box closes the dialog. If no tray qualifies, a warning box is shown instead and closing
 * it closes the dialog.
 */
package zaltevo.v1060api09.sam.advanced;

import zaltevo.trace.Trace;
import zaltevo.v1060api09.sam.jal.BatteryInfo;
import zaltevo.v1060api09.sam.jal.ControllerInfo;
import zaltevo.v1060api09.sam.jal.DrawerInfo;
import zaltevo.v1060api09.sam.jal.DriveInfo;
import zaltevo.v1060api09.sam.jal.EsmInfo;
import zaltevo.v1060api09.sam.jal.InterconnectCRUInfo;
import zaltevo.v1060api09.sam.jal.ManagementOperationFailedException;
import zaltevo.v1060api09.sam.jal.StorageArrayFacade;
import zaltevo.v1060api09.sam.jal.StorageArrayInfo;
import zaltevo.v1060api09.sam.jal.SupportCRUInfo;
import zaltevo.v1060api09.sam.jal.TrayInfo;
import zaltevo.v1060api09.sam.util.BackgroundTaskAdapter;
import zaltevo.v1060api09.shared.MessageBox;
import zaltevo.v1060api09.shared.ParentModalDialog;
import zaltevo.v1060api09.shared.TextAreaNoFocus;
import zaltevo.v1060api09.symbol.RTRObject;
import zaltevo.v1060api09.symbol.RTRType;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.logging.Level;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * The dialog is its own listener for both buttons (actionPerformed) and for the tray combo box
 * (itemStateChanged).
 */
public class PrepareForRemovalDialog extends ParentModalDialog implements ActionListener, ItemListener
{
    //Member variables.
    private JComboBox m_TrayComboBox;
    /**
     * Holds the ComponentObject entries of the currently selected tray; it is refilled on every
     * tray change.
     */
    private JComboBox m_ComponentComboBox;
    private JButton m_OkButton;
    private JButton m_CancelButton;

    /**
     * Facade used both to read the array snapshot at construction and to send the ready-to-remove
     * request.
     */
    private StorageArrayFacade m_Facade;
    /**
     * Array snapshot taken once in the constructor; every tray and component list is built from
     * it, so later changes on the array are not seen while the dialog is open.
     */
    private StorageArrayInfo   m_SAInfo;

    /**
     * Only trays that ended up with at least one component, in the order getTrayInfos returned
     * them; an empty array triggers the no-trays warning.
     */
    private TrayObject[] m_TrayObjects;

    /**
     * Created only when no tray qualifies; stays null otherwise.
     */
    private MessageBox m_NoTraysMessageBox;

    //Sizes
    private static int DIALOG_WIDTH  = 375;
    /**
     * Both sizes are applied once by setSize at the end of the constructor.
     */
    private static int DIALOG_HEIGHT = 525;

    /**
     * Constructor for the Prepare for Removal Dialog.
     * @param parent The parent window that created this dialog.
     */
    public PrepareForRemovalDialog(Window parent, StorageArrayFacade _facade)
    {
        // The facade must be non-null, since it is dereferenced right away to fetch the array
        // info.
        super(parent);

        m_Facade = _facade;
        m_SAInfo = m_Facade.getStorageArrayInfo();

        setTitle(Resource.getString("RTR_TITLE"));

        // The layout is a single GridBag panel in the center: intro text, then a label and combo
        // box for trays, then for components, then the button row.
        Container contentPane = getContentPane();
        contentPane.setLayout(new BorderLayout());

        //Create main panel.
        JPanel mainPanel = new JPanel(new GridBagLayout());
        mainPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

        //text field
        TextAreaNoFocus introTextArea = new TextAreaNoFocus(Resource.getString("RTR_INTRO_TEXT"));
        introTextArea.setOpaque(false);

        GridBagConstraints textAreaConstraints = new GridBagConstraints();
        textAreaConstraints.fill      = GridBagConstraints.BOTH;
        textAreaConstraints.anchor    = GridBagConstraints.NORTH;
        // REMAINDER makes the intro text take a whole row, so each later component with gridx 0
        // starts on its own row below it.
        textAreaConstraints.gridwidth = GridBagConstraints.REMAINDER;
        textAreaConstraints.weightx   = 1.0;
        // The intro text takes most of the spare vertical space (weight 1.0 against 0.1 for the
        // labels and button row).
        textAreaConstraints.weighty   = 1.0;
        textAreaConstraints.insets    = new Insets(10, 10, 10, 10);

        mainPanel.add(introTextArea, textAreaConstraints);

        //JLabel
        JLabel trayComboBoxLabel = new JLabel(Resource.getString("RTR_TRAY_LABEL"));
        trayComboBoxLabel.setDisplayedMnemonic(Resource.getChar("RTR_TRAY_MNEMONIC"));

        GridBagConstraints labelConstraints = new GridBagConstraints();
        labelConstraints.gridx   = 0;
        labelConstraints.anchor  = GridBagConstraints.SOUTHWEST;
        labelConstraints.weighty = 0.1;
        labelConstraints.insets  = new Insets(10, 10, 3, 0);

        mainPanel.add(trayComboBoxLabel, labelConstraints);

        //Tray combo box
        m_TrayComboBox = new JComboBox();
        // Linking the label to the combo box lets the label's mnemonic move focus to the tray
        // list.
        trayComboBoxLabel.setLabelFor(m_TrayComboBox);
        GridBagConstraints comboBoxConstraints = new GridBagConstraints();
        comboBoxConstraints.gridx = 0;
        comboBoxConstraints.anchor = GridBagConstraints.WEST;
        comboBoxConstraints.insets = new Insets(0, 10, 0, 0);

        mainPanel.add(m_TrayComboBox, comboBoxConstraints);

        //Component label
        JLabel componentComboBoxLabel = new JLabel(Resource.getString("RTR_COMPONENT_LABEL"));
        componentComboBoxLabel.setDisplayedMnemonic(Resource.getChar("RTR_COMPONENT_MNEMONIC"));

        GridBagConstraints compLabelConstraints = new GridBagConstraints();
        compLabelConstraints.gridx   = 0;
        compLabelConstraints.anchor  = GridBagConstraints.SOUTHWEST;
        compLabelConstraints.weighty = 0.1;
        compLabelConstraints.insets  = new Insets(20, 10, 3, 0);

        mainPanel.add(componentComboBoxLabel, compLabelConstraints);

        //Component combo box
        m_ComponentComboBox = new JComboBox();
        componentComboBoxLabel.setLabelFor(m_ComponentComboBox);
        GridBagConstraints compComboBoxConstraints = new GridBagConstraints();
        compComboBoxConstraints.gridx = 0;
        compComboBoxConstraints.anchor = GridBagConstraints.WEST;
        compComboBoxConstraints.insets = new Insets(0, 10, 0, 0);

        mainPanel.add(m_ComponentComboBox, compComboBoxConstraints);

        //Ok and Cancel Button Panel
        JPanel buttonPanel = new JPanel(new FlowLayout());

        //Ok Button
        m_OkButton = new JButton(Resource.getString("RTR_REMOVE_BUTTON"));
        m_OkButton.setMnemonic(Resource.getChar("RTR_REMOVE_BUTTON_MNEMONIC"));
        componentComboBoxLabel.setLabelFor(m_ComponentComboBox);

        buttonPanel.add(m_OkButton, compComboBoxConstraints);

        //Cancel Button
        m_CancelButton = new JButton(Resource.getGlobalString("CANCEL"));

        componentComboBoxLabel.setLabelFor(m_ComponentComboBox);

        buttonPanel.add(m_CancelButton, compComboBoxConstraints);

        //Button panel constraints
        GridBagConstraints buttonPanelConstraints = new GridBagConstraints();
        buttonPanelConstraints.gridx      = 0;
        // gridy 5 puts the button row below the five earlier rows (intro, two labels, two combo
        // boxes).
        buttonPanelConstraints.gridy      = 5;
        buttonPanelConstraints.gridwidth  = GridBagConstraints.REMAINDER;
        buttonPanelConstraints.anchor     = GridBagConstraints.SOUTH;
        buttonPanelConstraints.weighty    = 0.1;
        buttonPanelConstraints.insets     = new Insets(15, 0, 0, 0);

        mainPanel.add(buttonPanel, buttonPanelConstraints);

        //Add main panel to Dialog.
        contentPane.add(mainPanel, BorderLayout.CENTER);

        //Build the list of Trays and Components
        buildTrayList();

        //Display the tray list in the combo box
        for (int i = 0; i < m_TrayObjects.length; i++) {
            // Adding the first item to an empty JComboBox selects it, so a tray is selected here
            // whenever any exist; no ItemEvent reaches this dialog yet because its listener is
            // added later.
            m_TrayComboBox.addItem(m_TrayObjects[i]);
        }

        // Fills the components for the first tray; with no trays the selection is null and the
        // call returns without doing anything.
        populateComponentComboBox();

        if (m_TrayObjects.length == 0) {
            // The warning box is built with the dialog as its owner so closing it can close the
            // dialog through the listener below.
            m_NoTraysMessageBox = new MessageBox(this, Resource.getString("RTR_NO_TRAYS_TITLE"),
                                                       Resource.getString("RTR_NO_TRAYS_TEXT"),
                                                       3, 4, 10);

            // close the dialog if the warning message box is dismissed
            m_NoTraysMessageBox.addWindowListener(new WindowAdapter() {
                public void windowClosed(WindowEvent evt) {
                    // Once the user dismisses the warning the dialog has nothing to offer, so it
                    // closes itself.
                    closeWindow();
                }
            });

            // use invokeLater to show the warning message box after the dialog is fully displayed
            SwingUtilities.invokeLater(new Runnable()
            {
                public void run()
                {
                    // Deferring setVisible lets the constructor finish and the dialog appear
                    // before the warning shows on top of it.
                    m_NoTraysMessageBox.setVisible(true);
                }
            });
        }

        //Add the action listeners
        m_OkButton.addActionListener(this);
        m_CancelButton.addActionListener(this);

        // Listeners are registered only after the combo boxes are filled, so the initial addItem
        // calls do not trigger an extra repopulation.
        m_TrayComboBox.addItemListener(this);

        //Set this dimensions of this dialog.
        setSize(DIALOG_WIDTH, DIALOG_HEIGHT);
    }

    /**
     * Handle the user pressing an UI button in the dialog.
     */
    public void actionPerformed(ActionEvent evt)
    {
        Object source = evt.getSource();
        if (source == m_CancelButton)  {
            // Dispatching WINDOW_CLOSING routes Cancel through the same window-closing handling as
            // the title bar close button; success and password cancel use the same path.
            this.dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
        }
        else if (source == m_OkButton) {
            //Send the ready to remove command.
            if (m_ComponentComboBox.getSelectedItem() != null) {
                // The control value 1 is passed unchanged to setReadyToRemoveIndicator together
                // with the selected component's RTRObject.
                sendRTRCommand(((ComponentObject)m_ComponentComboBox.getSelectedItem()).getRTRObject(),
                                1);
            }
            else {
                // Reached only when the selected tray has no components in the combo box; nothing
                // is sent and the dialog stays open.
                Trace.println(79, "RTR Dialog - No Component object in Component combobox.  Selected Tray: " + m_TrayComboBox.getSelectedItem());
            }
        }
    }

    /**
     * Handle an item change in the tray list.
     */
    public void itemStateChanged(ItemEvent event)
    {
        // Any item event on the tray box, including the deselect event that accompanies a
        // selection change, refills the component list from the currently selected tray.
        populateComponentComboBox();
    }

    /**
     * Send the Ready to Remove Message.
     * @param _objRef The objRef to be sent with the Ready to Remove message.
     */
    private void sendRTRCommand(final RTRObject _objRef, final int _rtrControl)
    {
        // The facade call runs in performOp and its outcome is delivered through the success,
        // getErrorText and passwordCancel callbacks; start launches the task.
        new BackgroundTaskAdapter(this)
        {
            public void performOp() throws ManagementOperationFailedException
            {
                m_Facade.setReadyToRemoveIndicator(_objRef, _rtrControl);
            }

            public void success()
            {
                // Index 0 is the tray name and index 1 the component name in the success message
                // pattern; a slot stays null if its combo box has no selection.
                Object[] messageData = new Object[2];
                if (m_TrayComboBox.getSelectedItem() != null) {
                    messageData[0] = ((TrayObject)m_TrayComboBox.getSelectedItem()).toString();
                }
                if (m_ComponentComboBox.getSelectedItem() != null) {
                    messageData[1] = ((ComponentObject)m_ComponentComboBox.getSelectedItem()).toString();
                }

                MessageBox msgBox = new MessageBox(PrepareForRemovalDialog.this, Resource.getString("RTR_SUCCESS_TITLE"),
                                                                                 MessageFormat.format(Resource.getString("RTR_SUCCESS_MESSAGE"), messageData),
                                                                                 3, 4, 10);
                msgBox.addWindowListener(new WindowAdapter() {
                    public void windowClosed(WindowEvent evt) {
                        // Closing the success message closes the dialog as well, so each
                        // successful request ends the dialog.
                        PrepareForRemovalDialog.this.dispatchEvent(new WindowEvent(PrepareForRemovalDialog.this, WindowEvent.WINDOW_CLOSING));
                    }
                });
                msgBox.setVisible(true);
            }

            public String getErrorText(Exception e)
            {
                // Only ManagementOperationFailedException carries a JAL return code; other
                // exceptions keep maofe null and fall through to the default text.
                ManagementOperationFailedException maofe = null;
                if (e instanceof ManagementOperationFailedException) {
                    maofe = (ManagementOperationFailedException)e;
                }
                // Only return code 276 gets the dialog's own message, formatted with the code at
                // index 0, tray name at 1 and component name at 2; any other code or exception
                // type uses the adapter's default error text.
                if (maofe != null && maofe.getJALReturnCode().getValue() == 276) {
                    Object[] messageData = new Object[3];
                    messageData[0] = new Integer(maofe.getJALReturnCode().getValue());
                    if (m_TrayComboBox.getSelectedItem() != null) {
                        messageData[1] = ((TrayObject)m_TrayComboBox.getSelectedItem()).toString();
                    }
                    if (m_ComponentComboBox.getSelectedItem() != null) {
                        messageData[2] = ((ComponentObject)m_ComponentComboBox.getSelectedItem()).toString();
                    }
                    return MessageFormat.format(Resource.getString("RTR_FAIL_MESSAGE"), messageData);
                }
                else {
                    return super.getErrorText(e);
                }
            }

            public void passwordCancel()
            {
                // If the password prompt is cancelled the dialog closes without sending anything.
                PrepareForRemovalDialog.this.dispatchEvent(new WindowEvent(PrepareForRemovalDialog.this, WindowEvent.WINDOW_CLOSING));
            }

        }.start();
    }

    /**
     * Populate the Component Combobox with a new component list based
     * on the current tray.
     */
    private void populateComponentComboBox()
    {
        // With no tray selected the component list is left as it was.
        if (m_TrayComboBox.getSelectedItem() == null) {
            return;
        }

        //Reset the component list, and populate the component combo box.
        m_ComponentComboBox.removeAllItems();

        TrayObject selectedTray = (TrayObject)m_TrayComboBox.getSelectedItem();
        for (int i = 0; i < selectedTray.componentCount(); i++) {
            // Items come from the tray's list, which buildComponentListForTray has already sorted.
            m_ComponentComboBox.addItem(selectedTray.getComponentAt(i));
        }
    }

    /**
     * Build the Tray and Components list from the current storage arrays trays.
     */
    private void buildTrayList()
    {
        // Raw ArrayList of TrayObject; it is copied into the typed m_TrayObjects array at the end.
        ArrayList trays = new ArrayList();

        TrayInfo[] trayInfo = m_SAInfo.getTrayInfos();
        for (int i = 0; i < trayInfo.length; i++) {
            TrayObject trayObject = new TrayObject(trayInfo[i]);
            // Components must be collected before the count check, since the count decides whether
            // the tray is kept.
            buildComponentListForTray(trayObject);

            //Only add trays that have components
            if (trayObject.componentCount() > 0) {
                trays.add(trayObject);
            }
        }

        m_TrayObjects = new TrayObject[trays.size()];
        // Passing a presized array makes toArray fill and return that same array, typed as
        // TrayObject[].
        m_TrayObjects = (TrayObject[])trays.toArray(m_TrayObjects);
    }

    /**
     * Build the component list for a given tray.
     *
     * @param trayObject The tray object to build the component list for.
     */
    private void buildComponentListForTray(TrayObject trayObject)
    {
        // Each component kind below is added only when its info carries RTR attributes; each
        // becomes a ComponentObject wrapping a new RTRObject whose RTRType value and reference
        // field identify the kind, with a display string from the resource bundle.
        TrayInfo trayInfo = trayObject.getTrayInfo();

        //First check the batteries
        BatteryInfo[] batteryInfo = m_SAInfo.getBatteryInfosForTray(trayInfo);

        for (int i = 0; i < batteryInfo.length; i++) {
            // Batteries whose battery type value is 3 or 1 are skipped even if they have RTR
            // attributes; the RTRType value for batteries is 4.
            if ((batteryInfo[i].getBatteryTypeData().getBatteryType().getValue() != 3) &&
                (batteryInfo[i].getBatteryTypeData().getBatteryType().getValue() != 1) &&
                (batteryInfo[i].getRtrAttributes() != null)) {
                RTRObject rtr = new RTRObject();
                RTRType rtrType = new RTRType();
                rtrType.setValue(4);
                rtr.setRtrType(rtrType);
                rtr.setBatteryRef(batteryInfo[i].getBatteryRef());
                ComponentObject compObject =
                       new ComponentObject(rtr,
                                           MessageFormat.format(Resource.getString("RTR_COMPONENT_BATTERY"), batteryInfo[i].getLocationString()));

                trayObject.addComponentObject(compObject);
            }
        }

        //Then check the controllers
        if (trayInfo.getNumControllerSlots() > 0) {
            // The controller list comes from the whole array, not from this tray, so every tray
            // reporting at least one controller slot gets each non-null controller that has RTR
            // attributes.
            ControllerInfo[] controllerInfo = m_SAInfo.getControllerInfos();
            for (int i = 0; i < controllerInfo.length; i++) {
                if ((controllerInfo[i] != null) && controllerInfo[i].getRtrAttributes() != null) {
                    RTRObject rtr = new RTRObject();
                    RTRType rtrType = new RTRType();
                    rtrType.setValue(3);
                    rtr.setRtrType(rtrType);
                    rtr.setControllerRef(controllerInfo[i].getControllerRef());
                    ComponentObject compObject =
                         new ComponentObject(rtr,
                                             MessageFormat.format(Resource.getString("RTR_COMPONENT_CONTROLLER"),
                                                                  controllerInfo[i].getControllerSlotName()));

                    trayObject.addComponentObject(compObject);
                }
            }
        }

        //Then check the ESMs
        EsmInfo[] esmInfo = m_SAInfo.getEsmInfosForTray(trayInfo);
        for (int i = 0; i < esmInfo.length; i++) {
            if (esmInfo[i].getRtrAttributes() != null) {
                RTRObject rtr = new RTRObject();
                RTRType rtrType = new RTRType();
                // ESMs use RTRType value 6 and are labelled by position name.
                rtrType.setValue(6);
                rtr.setRtrType(rtrType);
                rtr.setEsmRef(esmInfo[i].getEsmRef());
                ComponentObject compObject =
                          new ComponentObject(rtr, MessageFormat.format(Resource.getString("RTR_COMPONENT_ESM"), esmInfo[i].getPositionName()));

                trayObject.addComponentObject(compObject);
            }
        }

        //Then check the other supportCRUs
        SupportCRUInfo[] supportCRUInfo = m_SAInfo.getSupportCRUInfosForTray(trayInfo);

        for (int i = 0; i < supportCRUInfo.length; i++) {
            if (supportCRUInfo[i].getRtrAttributes() != null) {
                RTRObject rtr = new RTRObject();
                RTRType rtrType = new RTRType();
                // Support CRUs use RTRType value 2 and are labelled by supportCRUStrings.
                rtrType.setValue(2);
                rtr.setRtrType(rtrType);
                rtr.setSupportCruRef(supportCRUInfo[i].getSupportCRURef());

                ComponentObject compObject = new ComponentObject(rtr, supportCRUStrings(supportCRUInfo[i]));

                // A support CRU whose location string comes back empty is left out even though it
                // has RTR attributes; with tray type 16 that happens for any CRU that is not CRU
                // type 2 with type 3 or 4.
                if (supportCRUStrings(supportCRUInfo[i]).length() > 0) {
                    trayObject.addComponentObject(compObject);
                }
            }
        }

        //Then check the interconnect CRUs
        InterconnectCRUInfo[] interCruInfo = m_SAInfo.getInterconnectCRUInfosForTray(trayInfo);

        for (int i = 0; i < interCruInfo.length; i++) {
            if (interCruInfo[i].getRtrAttributes() != null) {
                RTRObject rtr = new RTRObject();
                RTRType rtrType = new RTRType();
                // Interconnect CRUs use RTRType value 1 and all share one fixed label.
                rtrType.setValue(1);
                rtr.setRtrType(rtrType);
                rtr.setInterconnectRef(interCruInfo[i].getInterconnectCRURef());
                ComponentObject compObject =
                       new ComponentObject(rtr, Resource.getString("RTR_COMPONENT_INTERCONNECT"));

                trayObject.addComponentObject(compObject);
            }
        }

        //Then check the Drives
        DriveInfo[] driveInfo = m_SAInfo.getDriveInfosForTray(trayInfo);

        // Shared across all drives of this tray: index 0 is always the tray id, while indexes 1
        // and 2 are overwritten for each drive before formatting.
        Object[] driveMessageData = new Object[3];
        driveMessageData[0] = new Integer(trayInfo.getTrayId());
        for (int i = 0; i < driveInfo.length; i++) {
            if (driveInfo[i].getRtrAttributes() != null) {
                RTRObject rtr = new RTRObject();
                RTRType rtrType = new RTRType();
                rtrType.setValue(5);
                rtr.setRtrType(rtrType);
                rtr.setDriveRef(driveInfo[i].getDriveRef());

                ComponentObject compObject;

                //Get the tray object and handle Wembley's properly.
                TrayInfo trayInfoSlot = m_SAInfo.getTrayInfoFor(driveInfo[i].getPhysicalLocation().getTrayRef());
                if (trayInfoSlot.getType().getValue() == 16) {
                    driveMessageData[1] = driveInfo[i].getDrawerLocation();
                    // The position name is converted to an Integer both for the message and for
                    // the slot number used in sorting, so it must parse as an integer or
                    // construction fails here.
                    driveMessageData[2] = new Integer(driveInfo[i].getPositionName());
                    compObject = new ComponentObject(rtr, MessageFormat.format(Resource.getString("RTR_COMPONENT_DRIVE_WEMBLEY"), driveMessageData),
                                                     new Integer(driveInfo[i].getPositionName()).intValue(),
                                                     Resource.getString("RTR_COMPONENT_DRIVE"));
                }
                else {
                    // For other tray types index 1 is the position; index 2 is not rewritten for
                    // these drives.
                    driveMessageData[1] = new Integer(driveInfo[i].getPositionName());
                    compObject = new ComponentObject(rtr, MessageFormat.format(Resource.getString("RTR_COMPONENT_DRIVE"), driveMessageData),
                                                     new Integer(driveInfo[i].getPositionName()).intValue(),
                                                     Resource.getString("RTR_COMPONENT_DRIVE"));
                }
                trayObject.addComponentObject(compObject);
            }
        }//end for driveInfo.length

        //Get drawer info here for the Wembley.
        DrawerInfo[] drawerInfo = m_SAInfo.getDrawerInfosForParent(trayInfo);
        for (int i = 0; i < drawerInfo.length; i++) {
            // the drawer removal repair policy is checked here
            if ((drawerInfo[i].getStatus().getValue() != 2) &&
                (drawerInfo[i].getRepairPolicy().getRemovalData().getRtrAttributes() != null))
            {
                RTRObject rtr = new RTRObject();
                RTRType rtrType = new RTRType();
                rtrType.setValue(12);
                rtr.setRtrType(rtrType);
                rtr.setDrawerRef(drawerInfo[i].getDrawerRef());

                ComponentObject compObject =
                      new ComponentObject(rtr, MessageFormat.format(Resource.getString("RTR_COMPONENT_DRAWER"), new Integer(drawerInfo[i].getLocationInfo().getSlot())));

                trayObject.addComponentObject(compObject);
            }//end if status is okay
        }//end for DrawerInfo.length

        //Sort the component list for this tray
        trayObject.sortComponentList();
    }

    /**
     * Returns the type/slot numbers or physical position info of a support CRU
     * (most likely a fan or power supply) as a string.
     *
     * @param _crit the support CRU info on the component to get the location info for.
     * @return the string containing the location information.
     */
    private String supportCRUStrings(SupportCRUInfo _crit)
    {
        // Stays empty for a type 16 tray unless the CRU type value is 2 and the CRU type value is
        // 3 or 4, which the caller treats as not listable.
        String supportString = "";
        Trace.println(79, Level.INFO, "Inside supportCRUStrings.");
        if(_crit.getLocationInfo().getTrayInfo().getType().getValue() == 16){
            //Put together the position data.
            if(_crit.getRtrAttributes().getCruType().getValue() == 2){
                if(_crit.getType().getValue() == 3){
                    Object [] infoArray = { _crit.getPositionName() };
                    supportString = MessageFormat.format(Resource.getString("RTR_COMPONENT_FAN"),infoArray);
                }
                else if(_crit.getType().getValue() == 4){
                    Object [] infoArray = { _crit.getPositionName() };
                    supportString = MessageFormat.format(Resource.getString("RTR_POWERSUPPLY_CANISTER"),infoArray);
                }
            }
        }
        else{
            // Trays of any type other than 16 use the physical location string as is.
            supportString = _crit.getPhysicalLocationString();
        }
        return supportString;
    }

    /**
     * Component Object contains a String to display and the corresponding RTR Object.
     */
    private class ComponentObject implements Comparable
    {
        /**
         * The reference sent to the facade when this component is chosen.
         */
        private RTRObject mi_RTRObject;

        private String mi_DisplayName;
        /**
         * Null for components built with the two-argument constructor; only drives set it, which
         * changes how compareTo orders them.
         */
        private String mi_BaseName = null;
        /**
         * Meaningful only when a base name is set; it is compared only inside that group.
         */
        private int mi_Slot;

        public ComponentObject(RTRObject aRTRObject, String aDisplayName)
        {
            mi_DisplayName = aDisplayName;
            mi_RTRObject = aRTRObject;
        }

        /**
         * Constructor used for object which need to be group together and 
         * need to have the ability to be sorted within the group.
         * @param aRTRObject
         * @param aDisplayName
         * @param aSlotNumber
         * @param aBaseString
         */
        public ComponentObject(RTRObject aRTRObject, String aDisplayName, int aSlotNumber, String aBaseString)
        {
            this(aRTRObject, aDisplayName);
            mi_BaseName = aBaseString;
            mi_Slot = aSlotNumber;
        }

        public RTRObject getRTRObject()
        {
            return mi_RTRObject;
        }

        public String toString()
        {
            // The combo box displays this text for the item.
            return mi_DisplayName;
        }

        /**
         * Comparable interface when sorting the component list.
         * @param obj The component object to compare with this component object.
         */
        public int compareTo(Object obj)
        {
           ComponentObject comp = (ComponentObject)obj;

           // If either side has no base name, ordering falls back to plain string order of the
           // display names.
           if ((mi_BaseName == null) || (comp.mi_BaseName == null))
           {
              return this.toString().compareTo(comp.toString());
           }

           // compare base strings
           int compResp = mi_BaseName.compareTo(comp.mi_BaseName);
           // Different base names order by the base name strings; only equal base names reach the
           // slot comparison.
           if (compResp != 0)
           {
              return compResp;
           }

           // same base strings, return based on slot number
           return mi_Slot - comp.mi_Slot;
        }
    }//end class ComponentObject

    /**
     * Tray object contains a String to display and the corresponding JAL TrayInfo.
     */
    private class TrayObject
    {
        private TrayInfo mi_TrayInfo;
        /**
         * Raw list of ComponentObject; sortComponentList relies on ComponentObject being
         * Comparable.
         */
        private ArrayList mi_ComponentList;
        private String mi_DisplayName;

        public TrayObject(TrayInfo aTrayInfo)
        {
            mi_TrayInfo = aTrayInfo;
            mi_ComponentList = new ArrayList();
            // The tray's type string becomes its combo box label, so two trays of the same type
            // show the same text.
            mi_DisplayName = mi_TrayInfo.getTypeString();
        }

        public void addComponentObject(ComponentObject anObj)
        {
            mi_ComponentList.add(anObj);
        }

        public int componentCount()
        {
            return mi_ComponentList.size();
        }

        public ComponentObject getComponentAt(int anIndex)
        {
            // The index must be within 0 to componentCount minus 1, or ArrayList.get throws.
            return (ComponentObject)mi_ComponentList.get(anIndex);
        }

        public void sortComponentList()
        {
            Collections.sort(mi_ComponentList);
        }

        public TrayInfo getTrayInfo()
        {
            return mi_TrayInfo;
        }

        public String toString()
        {
            // The combo box shows this text, and the success and failure messages insert it as the
            // tray name.
            return mi_DisplayName;
        }
    }//end class TrayObject
}//end class PrepareforRemoval Dialog
