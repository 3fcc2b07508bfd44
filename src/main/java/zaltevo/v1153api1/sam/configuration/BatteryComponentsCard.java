/*
 * Shows one bordered panel per battery entry, each holding a read-only status text and a reset
 * button, and picks a tray icon from status tallies gathered while those panels are built. The
 * constructor fills parallel arrays through a running counter, so a battery's info, button and
 * text area share one index. Pressing a reset button records that index and opens a confirmation
 * box. Confirming starts a background task that asks the facade to reset the battery's age,
 * refreshes the array data and rewrites that battery's text in place.
 */
package zaltevo.v1153api1.sam.configuration;

import zaltevo.v1153api1.sam.jal.BatteryInfo;
import zaltevo.v1153api1.sam.jal.ControllerInfo;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.profile.Profile;
import zaltevo.v1153api1.sam.util.AMWConfirmationBox;
import zaltevo.v1153api1.shared.BackgroundTask;
import zaltevo.v1153api1.shared.TextAreaNoFocus;
import zaltevo.v1153api1.shared.WorkaroundJLabel;
import zaltevo.v1153api1.symbol.BatteryParamsUpdateDescriptor;
import zaltevo.v1153api1.symbol.BatteryStatus;
import zaltevo.v1153api1.symbol.ComponentRef;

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
    /**
     * Index of the next entry to build and the slot it uses in each parallel array, so it must
     * stay below the entry count.
     */
    int m_BatteryCounter = 0;
    /**
     * Index of the battery whose reset button was last pressed, read later by the confirmation
     * listener; -1 until a button is pressed.
     */
    int m_ResetBatteryOffset = -1;

    Window m_Parent;
    AMWConfirmationBox m_ResetMessageBox;

    StorageArrayFacade m_StorageArrayFacade;
    StorageArrayInfo m_StorageArrayInfo;
    /**
     * Parallel arrays sized to the entry count: slot i of each belongs to the i-th entry built.
     */
    BatteryInfo m_BatteryInfos[];
    JButton m_ResetButtons[];
    TextAreaNoFocus m_BatteryTextAreas[];

    public BatteryComponentsCard(Object[] EntryArray,
            StorageArrayFacade myStorageArrayFacade, Window parent) {
        super(EntryArray);
        m_StorageArrayFacade = myStorageArrayFacade;
        m_StorageArrayInfo = m_StorageArrayFacade.getStorageArrayInfo();
        m_Parent = parent;
        // The arrays must exist before buildComponentCard runs, because building each entry writes
        // into them.
        m_BatteryInfos = new BatteryInfo[EntryArray.length];
        m_ResetButtons = new JButton[EntryArray.length];
        m_BatteryTextAreas = new TextAreaNoFocus[EntryArray.length];
        buildComponentCard();
    }

    /**
     * Returns null, so no label is supplied for the component panel.
     */
    protected JLabel buildComponentPanelLabel() {
        return null;
    }

    /**
     * Casts the entry to BatteryInfo, fills the next slot of each parallel array, then advances
     * the counter; more calls than there are entries would run past the end of the arrays.
     */
    protected JComponent buildComponentEntry(Object entry) {
        JPanel componentEntry = new JPanel(new GridBagLayout());

        JLabel componentPanelLabel = new WorkaroundJLabel();

        m_BatteryInfos[m_BatteryCounter] = (BatteryInfo) entry;

        JPanel innerPanel = new JPanel(new GridBagLayout());

        GridBagConstraints cons = new GridBagConstraints();
        cons.gridx = GridBagConstraints.RELATIVE;
        cons.weightx = 1;
        cons.weighty = .1;
        // The inner panel takes the full row and stretches only horizontally, inset 15 pixels on
        // the top and sides.
        cons.fill = GridBagConstraints.HORIZONTAL;
        cons.gridwidth = GridBagConstraints.REMAINDER;
        cons.insets = new Insets(15, 15, 0, 15);
        ((GridBagLayout) componentEntry.getLayout()).setConstraints(innerPanel,
                cons);
        componentEntry.add(innerPanel);

        m_ResetButtons[m_BatteryCounter] = new JButton();
        m_ResetButtons[m_BatteryCounter].setText(Resource
                .getString("TRAY_COMPONENTS_RESET"));
        // Only the first button gets the plain reset mnemonic and every later one gets the
        // alternate, so the first two buttons differ.
        if (m_BatteryCounter == 0) {
            m_ResetButtons[m_BatteryCounter].setMnemonic(Resource
                    .getChar("TRAY_COMPONENTS_RESET_MNEMONIC"));
        } else {
            m_ResetButtons[m_BatteryCounter].setMnemonic(Resource
                    .getChar("TRAY_COMPONENTS_RESET_B_MNEMONIC"));
        }
        // All reset buttons share this card as their listener; actionPerformed tells them apart by
        // comparing the event source.
        m_ResetButtons[m_BatteryCounter].addActionListener(this);

        // The text area takes the inner panel's background colour so it blends with the panel.
        m_BatteryTextAreas[m_BatteryCounter] = new TextAreaNoFocus(innerPanel
                .getBackground(), buildStatusText((BatteryInfo) entry));
        m_BatteryTextAreas[m_BatteryCounter].revalidate();

        // Tallies this battery's status into the inherited counters that
        // buildTrayComponentsListLabel reads to choose its icon.
        updateStatusCounters(m_BatteryInfos[m_BatteryCounter]);

        cons = new GridBagConstraints();
        cons.gridx = 1;
        cons.weightx = 1;
        cons.weighty = 1;
        cons.fill = GridBagConstraints.BOTH;
        cons.gridwidth = GridBagConstraints.REMAINDER;
        cons.insets = new Insets(0, 15, 0, 15);
        ((GridBagLayout) innerPanel.getLayout()).setConstraints(
                m_BatteryTextAreas[m_BatteryCounter], cons);
        innerPanel.add(m_BatteryTextAreas[m_BatteryCounter]);

        cons = new GridBagConstraints();
        cons.gridx = GridBagConstraints.RELATIVE;
        cons.weightx = 1;
        cons.weighty = 1;
        // No fill with an east anchor keeps the button at its preferred size against the right
        // edge.
        cons.fill = GridBagConstraints.NONE;
        cons.anchor = GridBagConstraints.EAST;
        cons.gridwidth = GridBagConstraints.REMAINDER;
        cons.insets = new Insets(5, 15, 5, 15);
        ((GridBagLayout) innerPanel.getLayout()).setConstraints(
                m_ResetButtons[m_BatteryCounter], cons);
        innerPanel.add(m_ResetButtons[m_BatteryCounter]);

        // Advanced only after every array write above, so all of them use the same index.
        ++m_BatteryCounter;

        TitledBorder border = new TitledBorder(new StringBuffer().append(" ")
                .append(Resource.getString("TRAY_COMPONENTS_BORDER_BATTERY"))
                .append(" ").toString());
        border.setTitlePosition(TitledBorder.TOP);
        border.setTitleJustification(TitledBorder.LEFT);
        border.setTitleColor(UIManager.getColor("textText"));
        innerPanel.setBorder(border);

        return componentEntry;
    }

    protected JLabel buildTrayComponentsListLabel() {
        JLabel trayComponentsListLabel = new WorkaroundJLabel();

        // Failed or removed batteries take precedence over unknown or near-expiration ones; for
        // example, one failed and two unknown still yield the failed icon.
        if ((m_FailedCount > 0) || (m_RemovedCount > 0)) {
            trayComponentsListLabel.setIcon(Resource.getIcon(getClass(),
                    "ICON_BATTERY_FAILED"));
        } else if ((m_UnknownCount > 0) || (m_NearExpirationCount > 0)) {
            trayComponentsListLabel.setIcon(Resource.getIcon(getClass(),
                    "ICON_BATTERY_NEEDS_ATTENTION"));
        } else {
            trayComponentsListLabel.setIcon(Resource.getIcon(getClass(),
                    "ICON_BATTERY_OPTIMAL"));
        }

        trayComponentsListLabel.setText(Resource
                .getString("TRAY_COMPONENTS_BATTERY"));
        trayComponentsListLabel
                .setDisplayedMnemonic(Resource
                        .getChar("TRAY_COMPONENTS_BATTERY_MNEMONIC"));

        return trayComponentsListLabel;
    }

    /**
     * Joins the profile's battery properties, each followed by a newline: properties A and B give
     * "A\nB\n", and an empty vector yields no text.
     */
    final String buildStatusText(BatteryInfo batteryInfo) {
        String status = "";

        Vector BatteryProperties = Profile.getBatteryPropertiesFor(batteryInfo,
                m_StorageArrayInfo);

        for (int cnt = 0; cnt < BatteryProperties.size(); cnt++) {
            status = new StringBuffer().append(status).append(
                    BatteryProperties.elementAt(cnt).toString()).append("\n")
                    .toString();
        }

        BatteryProperties.removeAllElements();

        return status;
    }

    private void updateStatusCounters(BatteryInfo batteryInfo) {
        // Status values 3 and 4 raise the near-expiration and failed counts; a status not listed
        // here leaves every counter unchanged.
        switch (batteryInfo.getStatus().getValue()) {
        case 3:
            ++m_NearExpirationCount;
            break;
        case 4:
            ++m_FailedCount;
            break;
        case BatteryStatus.BATTERY_STAT_REMOVED:
            ++m_RemovedCount;
            break;
        case BatteryStatus.BATTERY_STAT_UNKNOWN:
            ++m_UnknownCount;
            break;
        }
    }

    public void actionPerformed(ActionEvent e) {
        String message;

        Object[] plugs = new Object[1];

        // Finds which battery's button fired by identity; the matching index is kept for the
        // confirmation listener.
        for (int cnt = 0; cnt < m_BatteryInfos.length; cnt++) {
            if (e.getSource() == m_ResetButtons[cnt]) {
                m_ResetBatteryOffset = cnt;
                break;
            }
        }

        // With more than one battery, the message names the parent controller's slot in the first
        // placeholder of the dual-reset text; if no controller is found, that argument stays null.
        if (m_BatteryInfos.length > 1) {
            ControllerInfo controller = m_StorageArrayInfo
                    .getControllerInfoFor(m_BatteryInfos[m_ResetBatteryOffset]
                            .getBatteryTypeData().getParentController());

            if (controller != null) {
                plugs[0] = controller.getControllerSlotName();
            }
            message = MessageFormat.format(Resource
                    .getString("TRAY_COMPONENTS_CONFIRM_DUAL_RESET_TEXT"),
                    plugs);
        } else {
            message = Resource
                    .getString("TRAY_COMPONENTS_CONFIRM_RESET_TEXT");
        }

        m_ResetMessageBox = new AMWConfirmationBox(m_Parent, Resource
                .getString("TRAY_COMPONENTS_CONFIRM_RESET_TITLE"), message,
                3, 8, 11, m_StorageArrayFacade);

        // The reset happens only when the box fires this listener, not here.
        m_ResetMessageBox.setActionListener(new ResetBatteryListener());

        m_ResetMessageBox.setVisible(true);
    }

    /**
     * Runs when the confirmation box fires and uses the index stored by the outer actionPerformed.
     */
    class ResetBatteryListener implements ActionListener {
        public void actionPerformed(ActionEvent evt) {
            // The work runs in a BackgroundTask tied to the confirmation box, so the facade calls
            // happen after start() rather than inline.
            BackgroundTask batteryResetTask = new BackgroundTask(
                    m_ResetMessageBox) {
                public void performOp()
                        throws ManagementOperationFailedException {

                    ComponentRef batteryRef = m_BatteryInfos[m_ResetBatteryOffset]
                            .getBatteryRef();

                    BatteryParamsUpdateDescriptor updateBatteryParamsArgs = new BatteryParamsUpdateDescriptor();
                    // Only the age-reset flag and the target component are set on the descriptor.
                    updateBatteryParamsArgs.setResetBatteryAge(true);
                    updateBatteryParamsArgs.setComponent(batteryRef);

                    m_StorageArrayFacade
                            .setBatteryParams(updateBatteryParamsArgs);
                    // Refreshing and re-reading the array info lets the rebuilt text show the
                    // state after the reset; the battery is looked up again by its ref because the
                    // stored info object reflects the earlier state.
                    m_StorageArrayFacade.refresh();
                    m_StorageArrayInfo = m_StorageArrayFacade
                            .getStorageArrayInfo();
                    m_BatteryInfos[m_ResetBatteryOffset] = m_StorageArrayInfo
                            .getBatteryInfoFor(batteryRef);
                    // Only this battery's text area is rewritten.
                    m_BatteryTextAreas[m_ResetBatteryOffset]
                            .setText(buildStatusText(m_BatteryInfos[m_ResetBatteryOffset]));
                }
            };
            batteryResetTask.start();
        }
    }
}
