/*
 * Builds a modal dialog that lists the components in each tray of a storage array that have a
 * ready-to-remove LED, and asks the facade to set that indicator for the one the user picks. At
 * construction, buildTrayList walks the array snapshot read from the facade. It wraps each tray in
 * a TrayObject and fills it with ComponentObjects through buildComponentListForTray, keeping only
 * trays with at least one entry. The tray combo box holds those TrayObjects, and each tray
 * selection change re-runs populateComponentComboBox to refill the component combo box. The remove
 * button hands the selected component's RTRObject to sendRTRCommand, which runs the facade call
 * through a BackgroundTaskAdapter and shows a result message box.
 */
package zaltevo.v0970api01.sam.advanced;

import zaltevo.trace.Trace;
import zaltevo.v0970api01.sam.jal.BatteryInfo;
import zaltevo.v0970api01.sam.jal.ControllerInfo;
import zaltevo.v0970api01.sam.jal.DriveInfo;
import zaltevo.v0970api01.sam.jal.EsmInfo;
import zaltevo.v0970api01.sam.jal.InterconnectCRUInfo;
import zaltevo.v0970api01.sam.jal.JALUtil;
import zaltevo.v0970api01.sam.jal.ManagementOperationFailedException;
import zaltevo.v0970api01.sam.jal.PowerSupplyInfo;
import zaltevo.v0970api01.sam.jal.StorageArrayFacade;
import zaltevo.v0970api01.sam.jal.StorageArrayInfo;
import zaltevo.v0970api01.sam.jal.SupportCRUInfo;
import zaltevo.v0970api01.sam.jal.TrayInfo;
import zaltevo.v0970api01.sam.util.BackgroundTaskAdapter;
import zaltevo.v0970api01.shared.MessageBox;
import zaltevo.v0970api01.shared.ParentModalDialog;
import zaltevo.v0970api01.shared.TextAreaNoFocus;
import zaltevo.v0970api01.symbol.RTRObject;
import zaltevo.v0970api01.symbol.RTRType;

import java.awt.Container;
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

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public class PrepareForRemovalDialog extends ParentModalDialog implements ActionListener, ItemListener {
    /**
     * Pairs the RTRObject sent to the facade with the text shown in the component combo box; drive
     * entries also carry a base name and slot so that drives sort by slot number instead of by
     * text.
     */
    class ComponentObject implements Comparable {
        private RTRObject mi_RTRObject;
        private String mi_DisplayName;
        /**
         * Stays null for entries built with the two-argument constructor, which makes compareTo
         * fall back to display-name order for them.
         */
        private String mi_BaseName = null;
        private int mi_Slot;

        public ComponentObject(RTRObject ai_RTRObject, String ai_Name) {
            mi_DisplayName = ai_Name;
            mi_RTRObject = ai_RTRObject;
        }

        /**
         * Used only for drives, where the base name passed in is the drive resource pattern
         * itself, so every drive in a tray shares one base name and differs only by slot.
         */
        public ComponentObject(RTRObject ai_RTRObject, String ai_Name, int ai_Slot, String ai_BaseName) {
            this(ai_RTRObject, ai_Name);
            mi_BaseName = ai_BaseName;
            mi_Slot = ai_Slot;
        }

        public RTRObject getRTRObject() {
            return mi_RTRObject;
        }

        public String toString() {
            return mi_DisplayName;
        }

        public int compareTo(Object ai_Object) {
            // If both objects have a base name, sort by base name, then by slot number
            // (so drives come out in numeric slot order).  Otherwise sort by display name.
            ComponentObject l_Object = (ComponentObject)ai_Object;
            if(mi_BaseName != null && l_Object.mi_BaseName != null) {
                int ll_Rv = mi_BaseName.compareTo(l_Object.mi_BaseName);
                if(ll_Rv != 0) {
                    return ll_Rv;
                } else {
                    // For two drives in slots 2 and 10 this returns 2 - 10 = -8, so slot 2 sorts
                    // first, whereas comparing display texts that end in the slot number would put
                    // "10" before "2".
                    return mi_Slot - l_Object.mi_Slot;
                }
            } else {
                // Used whenever either side lacks a base name, so a drive compared with a battery
                // or controller is ordered by display text.
                return toString().compareTo(l_Object.toString());
            }
        }
    }

    /**
     * Holds one tray and the removable components found in it; the label shown in the tray combo
     * box is the tray's type string, so two trays of the same type show the same text.
     */
    class TrayObject {
        private TrayInfo mi_TrayInfo;
        private ArrayList mi_ComponentList;
        private String mi_DisplayName;

        public TrayObject(TrayInfo ai_TrayInfo) {
            mi_TrayInfo = ai_TrayInfo;
            mi_ComponentList = new ArrayList();
            mi_DisplayName = mi_TrayInfo.getTypeString();
        }

        public void addComponentObject(ComponentObject ai_ComponentObject) {
            mi_ComponentList.add(ai_ComponentObject);
        }

        public int componentCount() {
            return mi_ComponentList.size();
        }

        public ComponentObject getComponentAt(int ai_Index) {
            return (ComponentObject)mi_ComponentList.get(ai_Index);
        }

        /**
         * Called once after all groups are added; the order comes from ComponentObject.compareTo,
         * so the final combo box order does not follow the order in which groups were gathered.
         */
        public void sortComponentList() {
            Collections.sort(mi_ComponentList);
        }

        public TrayInfo getTrayInfo() {
            return mi_TrayInfo;
        }

        public String toString() {
            return mi_DisplayName;
        }
    }

    /**
     * Applied by setSize at the end of the constructor.
     */
    private static int DIALOG_WIDTH = 375;
    private static int DIALOG_HEIGHT = 475;

    StorageArrayFacade m_Facade;

    /**
     * Read once in the constructor; the tray and component lists are built from this snapshot and
     * are not rebuilt while the dialog is open.
     */
    private StorageArrayInfo m_SAInfo;

    /**
     * Holds only trays that yielded at least one component, in the order getTrayInfos returned
     * them; an empty array triggers the no-trays message box.
     */
    private TrayObject[] m_TrayObjects;

    // GUI components for the dialog
    private JButton m_OkButton, m_CancelButton;
    /**
     * Only the tray combo box gets an item listener; the component combo box is read only when the
     * remove button or a result message needs its selection.
     */
    JComboBox m_TrayComboBox, m_ComponentComboBox;
    private MessageBox m_NoTraysMessageBox;

    /**
     * Lays out one column of rows (intro text, tray label, tray box, component label, component
     * box, button panel), fills both combo boxes from the facade snapshot, and only then attaches
     * listeners.
     */
    public PrepareForRemovalDialog(Window ai_Parent, StorageArrayFacade ai_Facade) {
        super(ai_Parent);

        m_Facade = ai_Facade;
        m_SAInfo = m_Facade.getStorageArrayInfo();

        // set the dialog title
        setTitle(Resource.getString("RTR_TITLE"));

        // lay out the dialog contents
        Container l_Content = getContentPane();
        l_Content.setLayout(new GridBagLayout());

        TextAreaNoFocus l_Text = new TextAreaNoFocus(Resource.getString("RTR_INTRO_TEXT"));
        l_Text.setOpaque(false);
        GridBagConstraints l_Constraints = new GridBagConstraints();
        // Only the intro text gets weightx 1 and horizontal fill, so it stretches to the dialog
        // width while the labels and combo boxes keep their preferred size.
        l_Constraints.weightx = 1.0; l_Constraints.weighty = 0.0;
        l_Constraints.fill = GridBagConstraints.HORIZONTAL; l_Constraints.gridx = 0;
        // gridx 0 with gridy RELATIVE places each added component on the next row of the single
        // column.
        l_Constraints.gridy = GridBagConstraints.RELATIVE; l_Constraints.anchor = GridBagConstraints.NORTHWEST;
        l_Constraints.insets = new Insets(12,12,0,12);
        l_Content.add(l_Text, l_Constraints);

        JLabel l_TrayLabel = new JLabel(Resource.getString("RTR_TRAY_LABEL"));
        l_TrayLabel.setDisplayedMnemonic(Resource.getChar("RTR_TRAY_MNEMONIC"));
        l_Constraints = new GridBagConstraints();
        l_Constraints.weightx = 0.0; l_Constraints.weighty = 0.0;
        l_Constraints.fill = GridBagConstraints.NONE; l_Constraints.gridx = 0;
        l_Constraints.gridy = GridBagConstraints.RELATIVE; l_Constraints.anchor = GridBagConstraints.NORTHWEST;
        l_Constraints.insets = new Insets(12,12,0,12);
        l_Content.add(l_TrayLabel, l_Constraints);

        m_TrayComboBox = new JComboBox();
        l_TrayLabel.setLabelFor(m_TrayComboBox);
        l_Constraints = new GridBagConstraints();
        l_Constraints.weightx = 0.0; l_Constraints.weighty = 0.0;
        l_Constraints.fill = GridBagConstraints.NONE; l_Constraints.gridx = 0;
        l_Constraints.gridy = GridBagConstraints.RELATIVE; l_Constraints.anchor = GridBagConstraints.NORTHWEST;
        // The 6-pixel top gap keeps each combo box close to its label, while the 12-pixel gaps
        // separate the label groups.
        l_Constraints.insets = new Insets(6,12,0,12);
        l_Content.add(m_TrayComboBox, l_Constraints);

        JLabel l_ComponentLabel = new JLabel(Resource.getString("RTR_COMPONENT_LABEL"));
        l_ComponentLabel.setDisplayedMnemonic(Resource.getChar("RTR_COMPONENT_MNEMONIC"));
        l_Constraints = new GridBagConstraints();
        l_Constraints.weightx = 0.0; l_Constraints.weighty = 0.0;
        l_Constraints.fill = GridBagConstraints.NONE; l_Constraints.gridx = 0;
        l_Constraints.gridy = GridBagConstraints.RELATIVE; l_Constraints.anchor = GridBagConstraints.NORTHWEST;
        l_Constraints.insets = new Insets(12,12,0,12);
        l_Content.add(l_ComponentLabel, l_Constraints);

        m_ComponentComboBox = new JComboBox();
        l_ComponentLabel.setLabelFor(m_ComponentComboBox);
        l_Constraints = new GridBagConstraints();
        l_Constraints.weightx = 0.0; l_Constraints.weighty = 0.0;
        l_Constraints.fill = GridBagConstraints.NONE; l_Constraints.gridx = 0;
        l_Constraints.gridy = GridBagConstraints.RELATIVE; l_Constraints.anchor = GridBagConstraints.NORTHWEST;
        l_Constraints.insets = new Insets(6,12,0,12);
        l_Content.add(m_ComponentComboBox, l_Constraints);

        // Create the ok/cancel panel
        JPanel l_OkCancelPanel = new JPanel();
        l_OkCancelPanel.setLayout(new GridBagLayout());

        m_OkButton = new JButton(Resource.getString("RTR_REMOVE_BUTTON"));
        m_OkButton.setMnemonic(Resource.getChar("RTR_REMOVE_BUTTON_MNEMONIC"));
        l_ComponentLabel.setLabelFor(m_ComponentComboBox);
        l_Constraints = new GridBagConstraints();
        l_Constraints.weightx = 0.0; l_Constraints.weighty = 0.0;
        // gridx RELATIVE puts the two buttons side by side in one row of the inner panel, with the
        // cancel button offset 6 pixels to the right.
        l_Constraints.fill = GridBagConstraints.NONE; l_Constraints.gridx = GridBagConstraints.RELATIVE;
        l_Constraints.gridy = GridBagConstraints.RELATIVE; l_Constraints.anchor = GridBagConstraints.NORTHWEST;
        l_Constraints.insets = new Insets(0,0,0,0);
        l_OkCancelPanel.add(m_OkButton, l_Constraints);

        m_CancelButton = new JButton(Resource.getGlobalString("CANCEL"));
        l_ComponentLabel.setLabelFor(m_ComponentComboBox);
        l_Constraints = new GridBagConstraints();
        l_Constraints.weightx = 0.0; l_Constraints.weighty = 0.0;
        l_Constraints.fill = GridBagConstraints.NONE; l_Constraints.gridx = GridBagConstraints.RELATIVE;
        l_Constraints.gridy = GridBagConstraints.RELATIVE; l_Constraints.anchor = GridBagConstraints.NORTHWEST;
        l_Constraints.insets = new Insets(0,6,0,0);
        l_OkCancelPanel.add(m_CancelButton, l_Constraints);

        // lay out the ok/cancel panel on the dialog
        l_Constraints = new GridBagConstraints();
        l_Constraints.weightx = 0.0; l_Constraints.weighty = 0.0;
        l_Constraints.fill = GridBagConstraints.HORIZONTAL; l_Constraints.gridx = 0;
        l_Constraints.gridy = GridBagConstraints.RELATIVE; l_Constraints.anchor = GridBagConstraints.NORTHWEST;
        // The 18-pixel top inset sets the button row apart from the component box, and the
        // 12-pixel bottom inset pads it from the dialog edge.
        l_Constraints.insets = new Insets(18,12,12,12);
        l_Content.add(l_OkCancelPanel, l_Constraints);

        // lay out the content within the components
        buildTrayList();
        // Adding to an empty JComboBox selects the first item, so the first tray is already
        // selected when populateComponentComboBox runs on the next line and fills the components
        // for it.
        for(int ll_I = 0; ll_I < m_TrayObjects.length; ll_I++) {
            m_TrayComboBox.addItem(m_TrayObjects[ll_I]);
        }
        populateComponentComboBox();

        // show the warning dialog if no trays are present
        if(m_TrayObjects.length == 0) {
            // Reached when the array reports no trays or every tray was dropped for having no
            // component with a ready-to-remove LED.
            m_NoTraysMessageBox = new MessageBox(this, Resource.getString("RTR_NO_TRAYS_TITLE"),
                                                       Resource.getString("RTR_NO_TRAYS_TEXT"),
                                                       3,
                                                       4,
                                                       10);

            // Ties the dialog's lifetime to the message box: once the user closes the message,
            // closeWindow is invoked on this dialog.
            m_NoTraysMessageBox.addWindowListener(new WindowAdapter() {
                public void windowClosed(WindowEvent ai_WindowEvent) {
                    closeWindow();
                }
            });

            // invokeLater defers showing the message box until events already queued are handled,
            // which is after this constructor has returned.
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    m_NoTraysMessageBox.setVisible(true);
                }
            });
        }

        // add listeners, but only after all of the adding is done above or they get called.
        m_OkButton.addActionListener(this);
        m_CancelButton.addActionListener(this);
        m_TrayComboBox.addItemListener(this);

        // set the size of the dialog
        setSize(DIALOG_WIDTH, DIALOG_HEIGHT);
    }

    /**
     * Only the cancel and remove buttons are registered, so any other source is ignored.
     */
    public void actionPerformed(ActionEvent ai_ActionEvent) {
        Object l_Source = ai_ActionEvent.getSource();
        if(l_Source == m_CancelButton) {
            // Posts WINDOW_CLOSING instead of disposing directly, so the same closing handling
            // runs as when the window's close control is used.
            dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
        } else if(l_Source == m_OkButton) {
            // The selection is null only when the component combo box is empty; in that case no
            // command is sent and only a trace line is written.
            if(m_ComponentComboBox.getSelectedItem() != null) {
                // 1 turns the ready-to-remove indicator on
                sendRTRCommand(((ComponentObject)m_ComponentComboBox.getSelectedItem()).getRTRObject(), 1);
            } else {
                // Records the tray that was selected so an empty component list can be traced back
                // to it.
                Trace.println(79, new StringBuffer("RTR Dialog - No Component object in Component combobox.  Selected Tray: ").append(m_TrayComboBox.getSelectedItem()).toString());
            }
        }
    }

    /**
     * Swing fires this for both the deselected and the newly selected item; each call rebuilds
     * from the current selection, so running twice gives the same list.
     */
    public void itemStateChanged(ItemEvent ai_ItemEvent) {
        populateComponentComboBox();
    }

    /**
     * Wraps the facade call in a BackgroundTaskAdapter subclass and starts it; the overrides
     * supply the operation, the success dialog, the closing on password cancel and the error text.
     */
    private void sendRTRCommand(final RTRObject ai_RTRObject, final int ai_RTRIndicatorSetting) {
        new BackgroundTaskAdapter(PrepareForRemovalDialog.this) {
            public String getErrorText(Exception ai_Exception) {
                // for return code 276, build the message from the return code, tray and component
                ManagementOperationFailedException l_MOFException = null;
                Object[] l_Arguments = new Object[3];
                if(ai_Exception instanceof ManagementOperationFailedException){
                    l_MOFException = (ManagementOperationFailedException)ai_Exception;
                }

                // Only a ManagementOperationFailedException whose return code is 276 gets the
                // custom message; any other exception or code uses the superclass text.
                if(l_MOFException != null && l_MOFException.getJALReturnCode().getValue() == 276){
                    // hook up the return code
                    l_Arguments[0] = new Integer(l_MOFException.getJALReturnCode().getValue());

                    // hook up the tray and component
                    if(m_TrayComboBox.getSelectedItem() != null) {
                        // An entry left unset stays null, which MessageFormat renders as the text
                        // "null" in the failure message.
                        l_Arguments[1] = ((TrayObject)m_TrayComboBox.getSelectedItem()).toString();
                    }
                    if(m_ComponentComboBox.getSelectedItem() != null) {
                        l_Arguments[2] = ((ComponentObject)m_ComponentComboBox.getSelectedItem()).toString();
                    }

                    return MessageFormat.format(Resource.getString("RTR_FAIL_MESSAGE"), l_Arguments);
                } else {
                    return super.getErrorText(ai_Exception);
                }
            }

            // Closes the dialog through the same WINDOW_CLOSING path as the cancel button.
            public void passwordCancel() {
                PrepareForRemovalDialog.this.dispatchEvent(new WindowEvent(PrepareForRemovalDialog.this, WindowEvent.WINDOW_CLOSING));
            }

            public void performOp() throws ManagementOperationFailedException {
                // Passes the prepared RTRObject and the indicator setting through unchanged; a
                // failure surfaces as ManagementOperationFailedException and reaches getErrorText.
                m_Facade.setReadyToRemoveIndicator(ai_RTRObject, ai_RTRIndicatorSetting);
            }

            public void success() {
                // String Index Messages:
                // 0 -> tray
                // 1 -> component
                String[] l_SuccessMessage = new String[2];
                // The names come from the combo boxes as they are when success runs, not from when
                // the command was sent.
                if(m_TrayComboBox.getSelectedItem() != null) {
                    l_SuccessMessage[0] = ((TrayObject)m_TrayComboBox.getSelectedItem()).toString();
                }
                if(m_ComponentComboBox.getSelectedItem() != null) {
                    l_SuccessMessage[1] = ((ComponentObject)m_ComponentComboBox.getSelectedItem()).toString();
                }

                // show a message box explaining the successful RTR operation
                MessageBox l_Box = new MessageBox(PrepareForRemovalDialog.this, Resource.getString("RTR_SUCCESS_TITLE"),
                                                                                MessageFormat.format(Resource.getString("RTR_SUCCESS_MESSAGE"), l_SuccessMessage),
                                                                                3,
                                                                                4,
                                                                                10);

                // This dispatch will close the RTR Dialog so hook it up after the message box closes, not before.
                l_Box.addWindowListener(new WindowAdapter() {
                    public void windowClosed(WindowEvent ai_Event) {
                        PrepareForRemovalDialog.this.dispatchEvent(new WindowEvent(PrepareForRemovalDialog.this, WindowEvent.WINDOW_CLOSING));
                    }
                });

                l_Box.setVisible(true);
            }
        }.start();
    }

    /**
     * Leaves the component box untouched when no tray is selected; otherwise it clears the box and
     * refills it with the tray's already sorted entries, and adding to the emptied box selects the
     * first component.
     */
    private void populateComponentComboBox() {
        if(m_TrayComboBox.getSelectedItem() == null) {
            return;
        }

        m_ComponentComboBox.removeAllItems();
        TrayObject l_TrayObject = (TrayObject)m_TrayComboBox.getSelectedItem();
        for(int ll_K = 0; ll_K < l_TrayObject.componentCount(); ll_K++) {
            m_ComponentComboBox.addItem(l_TrayObject.getComponentAt(ll_K));
        }
    }

    /**
     * Builds a TrayObject for every tray reported by the snapshot and fills its components, then
     * stores only the non-empty ones in m_TrayObjects.
     */
    private void buildTrayList() {
        ArrayList l_TrayList = new ArrayList();

        TrayInfo[] l_TrayInfos = m_SAInfo.getTrayInfos();
        for(int ll_I = 0; ll_I < l_TrayInfos.length; ll_I++) {
            TrayObject l_TrayListEntry = new TrayObject(l_TrayInfos[ll_I]);
            buildComponentListForTray(l_TrayListEntry);
            // A tray with zero offered components is dropped, so it never shows up in the tray
            // combo box.
            if(l_TrayListEntry.componentCount() > 0) {
                l_TrayList.add(l_TrayListEntry);
            }
        }

        m_TrayObjects = new TrayObject[l_TrayList.size()];
        // The target array is already the exact list size, so toArray fills it and its contents
        // become m_TrayObjects.
        m_TrayObjects = (TrayObject[])l_TrayList.toArray(m_TrayObjects);
    }

    /**
     * Collects batteries, controllers, ESMs, support CRUs, interconnects, power supplies and
     * drives for one tray; each offered entry gets a fresh RTRObject carrying a type code and the
     * one reference that matches its kind.
     */
    private void buildComponentListForTray(TrayObject ai_TrayListEntry) {
        TrayInfo l_TrayInfo = ai_TrayListEntry.getTrayInfo();

        // component strings
        Object[] l_ComponentString = new Object[1];
        // Index 0 is set to the tray id once per tray and index 1 to each drive's slot, giving the
        // two arguments of the drive display pattern.
        Object[] l_DriveComponentString = new Object[2];

        // batteries (battery types 3 and 1 are skipped)
        BatteryInfo[] l_BatteryInfos = m_SAInfo.getBatteryInfosForTray(l_TrayInfo);
        for(int ll_J = 0; ll_J < l_BatteryInfos.length; ll_J++) {
            if(l_BatteryInfos[ll_J].getBatteryTypeData().getBatteryType().getValue() == 3) {
                continue;
            }

            if(l_BatteryInfos[ll_J].getBatteryTypeData().getBatteryType().getValue() == 1) {
                continue;
            }

            // Across every group, only components whose RTR attributes report an LED, checked with
            // JALUtil.hasRtrLED, are offered.
            if(JALUtil.hasRtrLED(l_BatteryInfos[ll_J].getRtrAttributes())) {
                RTRObject l_RTRObject = new RTRObject();
                RTRType l_RTRType = new RTRType();
                l_RTRType.setValue(4);
                l_RTRObject.setRtrType(l_RTRType);
                l_RTRObject.setBatteryRef(l_BatteryInfos[ll_J].getBatteryRef());

                // The one-slot argument array is reused for each formatted name; each
                // MessageFormat.format call reads it before the next overwrite.
                l_ComponentString[0] = l_BatteryInfos[ll_J].getLocationString();
                ai_TrayListEntry.addComponentObject(new ComponentObject(l_RTRObject, MessageFormat.format(Resource.getString("RTR_COMPONENT_BATTERY"), l_ComponentString)));
            }
        }


        // controllers
        if(l_TrayInfo.getNumControllerSlots() > 0) {
            // Controllers are read from the whole-array list rather than a per-tray lookup, so
            // each non-null controller with an LED is added to every tray that reports at least
            // one controller slot.
            ControllerInfo[] l_ControllerInfos = m_SAInfo.getControllerInfos();
            for(int ll_H = 0; ll_H < l_ControllerInfos.length; ll_H++) {
                if(l_ControllerInfos[ll_H] != null && JALUtil.hasRtrLED(l_ControllerInfos[ll_H].getRtrAttributes())) {
                    RTRObject l_RTRObject = new RTRObject();
                    RTRType l_RTRType = new RTRType();
                    l_RTRType.setValue(3);
                    l_RTRObject.setRtrType(l_RTRType);
                    l_RTRObject.setControllerRef(l_ControllerInfos[ll_H].getControllerRef());

                    l_ComponentString[0] = l_ControllerInfos[ll_H].getControllerSlotName();
                    ai_TrayListEntry.addComponentObject(new ComponentObject(l_RTRObject, MessageFormat.format(Resource.getString("RTR_COMPONENT_CONTROLLER"), l_ComponentString)));
                }
            }
        }


        // esms
        EsmInfo[] l_EsmInfos = m_SAInfo.getEsmInfosForTray(l_TrayInfo);
        for(int ll_K = 0; ll_K < l_EsmInfos.length; ll_K++) {
            if(JALUtil.hasRtrLED(l_EsmInfos[ll_K].getRtrAttributes())) {
                RTRObject l_RTRObject = new RTRObject();
                RTRType l_RTRType = new RTRType();
                l_RTRType.setValue(6);
                l_RTRObject.setRtrType(l_RTRType);
                l_RTRObject.setEsmRef(l_EsmInfos[ll_K].getEsmRef());

                // ESM names are built from the physical location string through a resource
                // pattern, unlike support CRUs and power supplies, which use that string as is.
                l_ComponentString[0] = l_EsmInfos[ll_K].getPhysicalLocationString();
                ai_TrayListEntry.addComponentObject(new ComponentObject(l_RTRObject, MessageFormat.format(Resource.getString("RTR_COMPONENT_ESM"), l_ComponentString)));
            }
        }


        // support cru's
        SupportCRUInfo[] l_SupportCRUInfos = m_SAInfo.getSupportCRUInfosForTray(l_TrayInfo);
        for(int ll_L = 0; ll_L < l_SupportCRUInfos.length; ll_L++) {
            if(JALUtil.hasRtrLED(l_SupportCRUInfos[ll_L].getRtrAttributes())) {
                RTRObject l_RTRObject = new RTRObject();
                RTRType l_RTRType = new RTRType();
                l_RTRType.setValue(2);
                l_RTRObject.setRtrType(l_RTRType);
                l_RTRObject.setSupportCruRef(l_SupportCRUInfos[ll_L].getSupportCRURef());

                // The display text is the support CRU's physical location string with no resource
                // pattern applied.
                ai_TrayListEntry.addComponentObject(new ComponentObject(l_RTRObject, l_SupportCRUInfos[ll_L].getPhysicalLocationString()));
            }
        }


        // interconnects
        InterconnectCRUInfo[] l_InterconnectCRUInfos = m_SAInfo.getInterconnectCRUInfosForTray(l_TrayInfo);
        for(int ll_M = 0; ll_M < l_InterconnectCRUInfos.length; ll_M++) {
            if(JALUtil.hasRtrLED(l_InterconnectCRUInfos[ll_M].getRtrAttributes())) {
                RTRObject l_RTRObject = new RTRObject();
                RTRType l_RTRType = new RTRType();
                l_RTRType.setValue(1);
                l_RTRObject.setRtrType(l_RTRType);
                l_RTRObject.setInterconnectRef(l_InterconnectCRUInfos[ll_M].getInterconnectCRURef());

                // Every interconnect entry shows the same resource string, so several
                // interconnects in one tray cannot be told apart by their text.
                ai_TrayListEntry.addComponentObject(new ComponentObject(l_RTRObject, Resource.getString("RTR_COMPONENT_INTERCONNECT")));
            }
        }


        // power supplies
        PowerSupplyInfo[] l_PowerSupplyInfos = m_SAInfo.getPowerSupplyInfosForTray(l_TrayInfo);
        for(int ll_N = 0; ll_N < l_PowerSupplyInfos.length; ll_N++) {
            if(JALUtil.hasRtrLED(l_PowerSupplyInfos[ll_N].getRtrAttributes())) {
                RTRObject l_RTRObject = new RTRObject();
                RTRType l_RTRType = new RTRType();
                l_RTRType.setValue(8);
                l_RTRObject.setRtrType(l_RTRType);
                l_RTRObject.setPowerSupplyRef(l_PowerSupplyInfos[ll_N].getPowerSupplyRef());

                // As with support CRUs, the power supply's physical location string is the display
                // text.
                ai_TrayListEntry.addComponentObject(new ComponentObject(l_RTRObject, l_PowerSupplyInfos[ll_N].getPhysicalLocationString()));
            }
        }


        // drives
        DriveInfo[] l_DriveInfos = m_SAInfo.getDriveInfosForTray(l_TrayInfo);
        // Set once per tray, before the loop, because every drive in this tray shares the tray id
        // argument.
        l_DriveComponentString[0] = new Integer(l_TrayInfo.getTrayId());
        for(int ll_J = 0; ll_J < l_DriveInfos.length; ll_J++) {
            if(JALUtil.hasRtrLED(l_DriveInfos[ll_J].getRtrAttributes())) {
                RTRObject l_RTRObject = new RTRObject();
                RTRType l_RTRType = new RTRType();
                l_RTRType.setValue(5);
                l_RTRObject.setRtrType(l_RTRType);
                l_RTRObject.setDriveRef(l_DriveInfos[ll_J].getDriveRef());

                l_DriveComponentString[1] = new Integer(l_DriveInfos[ll_J].getLocationInfo().getSlot());
                // The base name passed is the unformatted pattern string, which only has to match
                // between drives so that compareTo can order them by slot.
                ai_TrayListEntry.addComponentObject(new ComponentObject(l_RTRObject, MessageFormat.format(Resource.getString("RTR_COMPONENT_DRIVE"), l_DriveComponentString),
                                                                      l_DriveInfos[ll_J].getLocationInfo().getSlot(), Resource.getString("RTR_COMPONENT_DRIVE")));
            }
        }

        // finally, sort the component list for this tray
        ai_TrayListEntry.sortComponentList();
    }
}
