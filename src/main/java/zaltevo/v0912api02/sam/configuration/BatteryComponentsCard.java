/*
 * Builds a card with one titled panel per battery in the component list, each holding a text area
 * of that battery's properties and a reset button. While the panels are built, battery statuses
 * are tallied into the inherited counters, which then pick the tray label's icon. Pressing a reset
 * button records its slot in m_ResetBatteryOffset and opens a confirmation box. The confirmation
 * box's listener starts a background task that resets the battery age, refreshes the facade and
 * rewrites that slot's text. The battery, button and text-area arrays are indexed by the same slot
 * number.
 */
package zaltevo.v0912api02.sam.configuration;

import zaltevo.v0912api02.sam.jal.BatteryInfo;
import zaltevo.v0912api02.sam.jal.ControllerInfo;
import zaltevo.v0912api02.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api02.sam.jal.StorageArrayFacade;
import zaltevo.v0912api02.sam.jal.StorageArrayInfo;
import zaltevo.v0912api02.sam.profile.Profile;
import zaltevo.v0912api02.sam.util.AMWConfirmationBox;
import zaltevo.v0912api02.shared.BackgroundTask;
import zaltevo.v0912api02.shared.TextAreaNoFocus;
import zaltevo.v0912api02.shared.WorkaroundJLabel;
import zaltevo.v0912api02.symbol.BatteryParamsUpdateDescriptor;
import zaltevo.v0912api02.symbol.ComponentRef;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.border.TitledBorder;

public class BatteryComponentsCard extends ComponentsCard implements ActionListener {
    AMWConfirmationBox m_ResetMessageBox;
    Window m_Parent;
    StorageArrayFacade m_StorageArrayFacade;
    StorageArrayInfo m_StorageArrayInfo;
    BatteryInfo[] m_BatteryInfos;

    JButton[] m_ResetButtons;

    TextAreaNoFocus[] m_BatteryTextAreas;

    int m_BatteryCounter = 0;
    /**
     * Slot of the battery whose reset was last requested; it stays -1 until a reset button is
     * pressed, and the background task reads it later.
     */
    int m_ResetBatteryOffset = -1;

    /***********************************************************
     *  BatteryComponentsCard
     */
    public BatteryComponentsCard(Object[] componentListData,
                                 StorageArrayFacade storageArrayFacade,
                                 Window parent) {
        super(componentListData);

        m_StorageArrayFacade = storageArrayFacade;

        m_StorageArrayInfo = m_StorageArrayFacade.getStorageArrayInfo();

        m_Parent = parent;

        // All three arrays get one slot per component entry and are allocated before
        // buildComponentCard is called, so each entry built afterwards has a slot to write into.
        m_BatteryInfos = new BatteryInfo[componentListData.length];

        m_ResetButtons = new JButton[componentListData.length];

        m_BatteryTextAreas = new TextAreaNoFocus[componentListData.length];

        buildComponentCard();
    }

    /****************************************************************
     *  BuildComponentPanelLabel
     */
    protected JLabel buildComponentPanelLabel() {
        // Returning null gives this card no panel label.
        return null;
    }

    /****************************************************************
     *  BuildComponentEntry
     */
    protected JComponent buildComponentEntry(Object componentData) {
        JPanel componentPanel = new JPanel(new GridBagLayout());

        JLabel batteryInfoLabel = null;

        batteryInfoLabel = new WorkaroundJLabel();

        // m_BatteryCounter is the slot for this entry, so more entries than the component list
        // holds would overrun the arrays.
        m_BatteryInfos[m_BatteryCounter] = (BatteryInfo) componentData;

        JPanel dataPanel = new JPanel(new GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = GridBagConstraints.RELATIVE;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = .1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        // The data panel fills the whole row horizontally, with a 15-pixel gap above it and on
        // each side.
        gridBagConstraints.insets = new Insets(15, 15, 0, 15);

        ((GridBagLayout) componentPanel.getLayout()).setConstraints(dataPanel,
                                                                    gridBagConstraints);

        componentPanel.add(dataPanel);

        m_ResetButtons[m_BatteryCounter] = new JButton();
        m_ResetButtons[m_BatteryCounter].setText(Resource.getString("TRAY_COMPONENTS_RESET"));
        // Only the first battery's button gets the plain reset mnemonic; every later button shares
        // the second mnemonic, so a card with two batteries has two distinct shortcuts.
        if (m_BatteryCounter == 0) {
            m_ResetButtons[m_BatteryCounter].setMnemonic(Resource.getChar("TRAY_COMPONENTS_RESET_MNEMONIC"));
        }
        else {
            m_ResetButtons[m_BatteryCounter].setMnemonic(Resource.getChar("TRAY_COMPONENTS_RESET_B_MNEMONIC"));
        }

        m_ResetButtons[m_BatteryCounter].addActionListener(this);

        // The text area takes the data panel's background, and its text comes from buildStatusText
        // for the same battery.
        m_BatteryTextAreas[ m_BatteryCounter ] = new TextAreaNoFocus( dataPanel.getBackground(), buildStatusText( (BatteryInfo) componentData ) );

        m_BatteryTextAreas[ m_BatteryCounter ].revalidate();

        // Each entry adds its status to the counters exactly once, so the totals cover every
        // battery built on this card.
        updateStatusCounters( m_BatteryInfos[ m_BatteryCounter ] );

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        // The text area stretches both ways and takes the remaining width.
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.insets = new Insets(0, 15, 0, 15);

        ((GridBagLayout) dataPanel.getLayout()).setConstraints(m_BatteryTextAreas[ m_BatteryCounter ],
                                                               gridBagConstraints);

        dataPanel.add(m_BatteryTextAreas[ m_BatteryCounter ]);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = GridBagConstraints.RELATIVE;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.fill = GridBagConstraints.NONE;
        // The reset button keeps its own size and sits at the right edge of the row below the
        // text.
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.insets = new Insets(5, 15, 5, 15);

        ((GridBagLayout) dataPanel.getLayout()).setConstraints(m_ResetButtons[ m_BatteryCounter ],
                                                               gridBagConstraints);

        dataPanel.add(m_ResetButtons[ m_BatteryCounter ]);

        // The counter is advanced only after every array write for this entry, so the next entry
        // uses the next slot.
        m_BatteryCounter++;

        TitledBorder border =
            new TitledBorder(" " + Resource.getString("TRAY_COMPONENTS_BORDER_BATTERY") + " ");

        border.setTitlePosition(TitledBorder.TOP);
        border.setTitleJustification(TitledBorder.LEFT);
        border.setTitleColor(UIManager.getColor("textText"));
        dataPanel.setBorder(border);

        return componentPanel;
    }

    /****************************************************************
     *  BuildTrayComponentsListLabel
     */
    protected JLabel buildTrayComponentsListLabel() {
        JLabel trayComponentText;

        trayComponentText = new WorkaroundJLabel();

        // Failure takes priority over attention, so with one battery near expiration and another
        // failed, the counts are 1 and 1 and the failed icon is shown.
        if ((m_FailedCount > 0) || (m_RemovedCount > 0))
        //Use the failure icon
        {
            trayComponentText.setIcon(Resource.getIcon(getClass(),
                                                       "ICON_BATTERY_FAILED"));
        } else if ((m_UnknownCount > 0) || (m_NearExpirationCount > 0)) {
            //else not failure.  See if any non optimal use the non optimal icon
            trayComponentText.setIcon(Resource.getIcon(getClass(),
                                                       "ICON_BATTERY_NEEDS_ATTENTION"));
        } else {
            //All optimal icon
            trayComponentText.setIcon(Resource.getIcon(getClass(),
                                                       "ICON_BATTERY_OPTIMAL"));
        }

        trayComponentText.setText(Resource.getString("TRAY_COMPONENTS_BATTERY"));
        trayComponentText.setDisplayedMnemonic(Resource.getChar("TRAY_COMPONENTS_BATTERY_MNEMONIC"));

        return trayComponentText;
    }

    /****************************************************************
     *  BuildStatusText
     */
    final String buildStatusText(BatteryInfo batteryInfo) {
        // An empty property list leaves the text as an empty string.
        String statusText =  "";

        //Get the properties for the particular battery
        Vector batteryProperties =
            Profile.getBatteryPropertiesFor(batteryInfo, m_StorageArrayInfo);


        //Run through each property and add it as a line of text
        for (int k = 0; k < batteryProperties.size(); k++) {
            // Each property's toString becomes its own line with a trailing newline, so two
            // properties give "a\nb\n".
            statusText += batteryProperties.elementAt(k).toString() + "\n";
        }

        //Clear the vector
        batteryProperties.removeAllElements();

        // The vector is emptied before returning, and only the built string leaves this method.
        return statusText;
    }

    /**********************************************************
     *  UpdateStatusCounters
     */
    private void updateStatusCounters(BatteryInfo batteryInfo) {
        //Increment the appropriate counter for the battery status value
        switch (batteryInfo.getStatus().getValue()) {
        // Status 3 counts toward near expiration, 4 toward failed, 5 toward removed and 6 toward
        // unknown; any other value changes no counter and so leaves the icon unaffected.
        case 3:
            m_NearExpirationCount++;

            break;

        case 4:
            m_FailedCount++;

            break;

        case 5:
            m_RemovedCount++;

            break;

        case 6:
            m_UnknownCount++;

            break;

        default:
            break;
        }
    }

    /**
     * Runs when the confirmation box reports an action, and hands the reset to a BackgroundTask
     * tied to that same box.
     */
    class ResetBatteryListener implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            BackgroundTask task;

            //Tell the thread what to do
            task = new BackgroundTask(m_ResetMessageBox) {
                    // The command targets the battery reference in the slot named by
                    // m_ResetBatteryOffset. After the reset-age command the whole array info is
                    // fetched again, and that slot's entry is replaced with the info looked up for
                    // the same reference.
                    public void performOp() throws
                        ManagementOperationFailedException {
                        ComponentRef component;

                        //Get the battery ID
                        component =
                            m_BatteryInfos[ m_ResetBatteryOffset ].getBatteryRef();

                        //Build the battery parameter update
                        BatteryParamsUpdateDescriptor batteryParamsUpdateDescriptor =
                            new BatteryParamsUpdateDescriptor();

                        //Set the battery reset age flag
                        batteryParamsUpdateDescriptor.setResetBatteryAge(true);

                        //Set the component value
                        batteryParamsUpdateDescriptor.setComponent(component);

                        //Send the command
                        m_StorageArrayFacade.setBatteryParams(batteryParamsUpdateDescriptor);

                        // Refreshing before getStorageArrayInfo means the info read next is taken
                        // after the reset command was sent.
                        m_StorageArrayFacade.refresh();

                        //Get a new storage array info from the facade
                        m_StorageArrayInfo = m_StorageArrayFacade.getStorageArrayInfo();

                        //Get the new battery info from the storage array info
                        m_BatteryInfos[ m_ResetBatteryOffset ] =
                            m_StorageArrayInfo.getBatteryInfoFor(component);

                        // Only the text area of the reset slot is rewritten. The status counters
                        // and the tray icon are not recomputed here.
                        m_BatteryTextAreas[ m_ResetBatteryOffset ].setText(buildStatusText(m_BatteryInfos[ m_ResetBatteryOffset ]));
                    }
                };

            //Start the thread going
            task.start();
        }
    }

    /**
     * Finds which reset button fired, builds the confirmation text and shows the box; the reset
     * itself runs only through ResetBatteryListener.
     */
    public void actionPerformed(ActionEvent actionEvent) {
        String message;

        //Bring up a confirm dlg
        Object[] messageParameters = new Object[1];
        //Get the index of the button pressed and assign it
        //to m_ResetBatteryOffset
        for ( int i = 0; i < m_BatteryInfos.length; i++ ) {
            // Buttons are matched by identity against the stored array, so the index found equals
            // the battery's slot.
            if ( actionEvent.getSource() == m_ResetButtons[i] ) {
                m_ResetBatteryOffset = i;
                break;
            }
        }

        // With more than one battery, the message names the controller that owns the battery so
        // the user can tell them apart. With a single battery, the plain text is used.
        if (m_BatteryInfos.length > 1) {
            ControllerInfo controllerInfo = m_StorageArrayInfo.getControllerInfoFor(m_BatteryInfos[ m_ResetBatteryOffset ].getBatteryTypeData().getParentController());

            //Name the controller that owns the battery
            if (controllerInfo != null) {
                // If no controller info is found, the placeholder argument is left null.
                messageParameters[ 0 ] = controllerInfo.getControllerSlotName();
            }

            message = MessageFormat.format(Resource.getString("TRAY_COMPONENTS_CONFIRM_DUAL_RESET_TEXT"),
                                           messageParameters);
        } else {
            message = Resource.getString("TRAY_COMPONENTS_CONFIRM_RESET_TEXT");
        }

        //Pop up a confirmation box
        m_ResetMessageBox =
            new AMWConfirmationBox(m_Parent,
                                   Resource.getString("TRAY_COMPONENTS_CONFIRM_RESET_TITLE"),
                                   message,
                                   3,
                                   8,
                                   11,
                                   m_StorageArrayFacade);

        // A new listener is attached to each new box, so every confirmation starts its own
        // background task.
        m_ResetMessageBox.setActionListener(new ResetBatteryListener());

        m_ResetMessageBox.setVisible(true);
    }
}
