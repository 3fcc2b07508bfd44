/*
 * Builds the battery section of a tray components card. Each battery gets a bordered panel showing
 * its status text and a Reset button, and a list label gets an icon chosen from status counters
 * gathered as the entries are built. The constructor takes one array-info snapshot and allocates
 * the per-battery arrays before building the card. A Reset click records which battery was clicked
 * and opens a confirmation box. On confirmation, a background task resets that battery's age,
 * refreshes the array and rewrites only that battery's text.
 */
package zaltevo.v0912api01.sam.configuration;

import zaltevo.v0912api01.sam.jal.BatteryInfo;
import zaltevo.v0912api01.sam.jal.ControllerInfo;
import zaltevo.v0912api01.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api01.sam.jal.StorageArrayFacade;
import zaltevo.v0912api01.sam.jal.StorageArrayInfo;
import zaltevo.v0912api01.sam.profile.Profile;
import zaltevo.v0912api01.sam.util.AMWConfirmationBox;
import zaltevo.v0912api01.shared.BackgroundTask;
import zaltevo.v0912api01.shared.TextAreaNoFocus;
import zaltevo.v0912api01.shared.WorkaroundJLabel;
import zaltevo.v0912api01.symbol.BatteryParamsUpdateDescriptor;
import zaltevo.v0912api01.symbol.ComponentRef;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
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
    /**
     * Parallel arrays indexed by battery position: entry i of m_BatteryInfos, m_ResetButtons and
     * m_BatteryTextAreas belongs to the same battery, and each is sized to the number of component
     * infos passed to the constructor.
     */
    BatteryInfo[] m_BatteryInfos;
    JButton[] m_ResetButtons;
    TextAreaNoFocus[] m_BatteryTextAreas;
    /**
     * Next free slot in the parallel arrays; each buildComponentEntry call fills this slot and
     * then increments it, so more calls than component infos would overrun the arrays.
     */
    int m_BatteryCounter = 0;
    /**
     * Index of the battery whose Reset button was last clicked; it is -1 until the first click and
     * is read later by the background reset task.
     */
    int m_ResetBatteryOffset = -1;


    public BatteryComponentsCard(Object[] componentInfos, StorageArrayFacade storageArrayFacade, Window parent) {
        super(componentInfos);
        m_StorageArrayFacade = storageArrayFacade;
        // Taken once here and replaced only after a reset refresh; buildStatusText passes it to
        // the profile lookup.
        m_StorageArrayInfo = m_StorageArrayFacade.getStorageArrayInfo();
        m_Parent = parent;
        // Allocated before buildComponentCard runs, since buildComponentEntry writes into these
        // arrays at m_BatteryCounter.
        m_BatteryInfos = new BatteryInfo[componentInfos.length];
        m_ResetButtons = new JButton[componentInfos.length];
        m_BatteryTextAreas = new TextAreaNoFocus[componentInfos.length];

        buildComponentCard();
    }


    protected JLabel buildComponentPanelLabel() {
        return null;
    }


    protected JComponent buildComponentEntry(Object component) {
        JPanel componentEntryPanel = new JPanel(new GridBagLayout());
        JLabel componentLabel = new WorkaroundJLabel();

        // The cast requires every component passed in to be a BatteryInfo; the slot is filled
        // before the counter advances at the end of this method.
        m_BatteryInfos[m_BatteryCounter] = (BatteryInfo)component;

        JPanel innerPanel = new JPanel(new GridBagLayout());
        // add inner panel
        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        // The inner panel takes the whole row and stretches horizontally, with a 15-pixel margin
        // on every side except the bottom.
        gridBagConstraints1.gridx = GridBagConstraints.RELATIVE;
        gridBagConstraints1.weightx = 1;
        gridBagConstraints1.weighty = 0.1;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints1.insets = new Insets(15, 15, 0, 15);
        ((GridBagLayout)componentEntryPanel.getLayout()).setConstraints(innerPanel, gridBagConstraints1);
        componentEntryPanel.add(innerPanel);
        m_ResetButtons[m_BatteryCounter] = new JButton();
        m_ResetButtons[m_BatteryCounter].setText(Resource.getString("TRAY_COMPONENTS_RESET"));
        // Only the first battery's button gets the primary mnemonic; every later battery shares
        // the second one.
        if (m_BatteryCounter == 0)
        {
        m_ResetButtons[m_BatteryCounter].setMnemonic(Resource.getChar("TRAY_COMPONENTS_RESET_MNEMONIC"));
        }
        else
        {
        m_ResetButtons[m_BatteryCounter].setMnemonic(Resource.getChar("TRAY_COMPONENTS_RESET_B_MNEMONIC"));
        }
        m_ResetButtons[m_BatteryCounter].addActionListener(this);
        // The text area uses the inner panel's background so the status text blends into the
        // entry.
        m_BatteryTextAreas[m_BatteryCounter] = new TextAreaNoFocus(innerPanel.getBackground(), buildStatusText((BatteryInfo)component));
        m_BatteryTextAreas[m_BatteryCounter].revalidate();
        // Feeds the counters that buildTrayComponentsListLabel reads to pick its icon.
        updateStatusCounters(m_BatteryInfos[m_BatteryCounter]);
        GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 1;
        gridBagConstraints2.weightx = 1;
        gridBagConstraints2.weighty = 1.0;
        gridBagConstraints2.fill = GridBagConstraints.BOTH;
        gridBagConstraints2.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints2.insets = new Insets(0, 15, 0, 15);
        ((GridBagLayout)innerPanel.getLayout()).setConstraints(m_BatteryTextAreas[m_BatteryCounter], gridBagConstraints2);
        innerPanel.add(m_BatteryTextAreas[m_BatteryCounter]);

        GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
        gridBagConstraints3.gridx = GridBagConstraints.RELATIVE;
        gridBagConstraints3.weightx = 1;
        gridBagConstraints3.weighty = 1.0;
        gridBagConstraints3.fill = GridBagConstraints.NONE;
        // The button is anchored to the right below the status text and keeps its preferred size.
        gridBagConstraints3.anchor = GridBagConstraints.EAST;
        gridBagConstraints3.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints3.insets = new Insets(5, 15, 5, 15);
        ((GridBagLayout)innerPanel.getLayout()).setConstraints(m_ResetButtons[m_BatteryCounter], gridBagConstraints3);
        innerPanel.add(m_ResetButtons[m_BatteryCounter]);
        // Advanced only after every use of the current index, so the next call fills the next
        // slot.
        m_BatteryCounter++;
        TitledBorder border = new TitledBorder(" " + Resource.getString("TRAY_COMPONENTS_BORDER_BATTERY") + " ");
        border.setTitlePosition(TitledBorder.TOP);
        border.setTitleJustification(TitledBorder.LEFT);
        border.setTitleColor(UIManager.getColor("textText"));
        innerPanel.setBorder(border);

        return componentEntryPanel;
    }


    protected JLabel buildTrayComponentsListLabel() {
        JLabel labelComponent = new WorkaroundJLabel();
        // Failed or removed outranks everything else. For example, one near-expiration battery and
        // one removed battery give the failed icon, because this test comes first.
        if (m_FailedCount > 0 || m_RemovedCount > 0) {
            labelComponent.setIcon(Resource.getIcon(getClass(), "ICON_BATTERY_FAILED"));
        }
        else {
            // Reached only with no failed or removed batteries, so an unknown or near-expiration
            // status gives the attention icon.
            if (m_UnknownCount > 0 || m_NearExpirationCount > 0) {
                labelComponent.setIcon(Resource.getIcon(getClass(), "ICON_BATTERY_NEEDS_ATTENTION"));
            }
            else {
                labelComponent.setIcon(Resource.getIcon(getClass(), "ICON_BATTERY_OPTIMAL"));
            }
        }
        labelComponent.setText(Resource.getString("TRAY_COMPONENTS_BATTERY"));
        labelComponent.setDisplayedMnemonic(Resource.getChar("TRAY_COMPONENTS_BATTERY_MNEMONIC"));
        return labelComponent;
    }


    final String buildStatusText(BatteryInfo batteryInfo) {
        String statusText = "";

        // Each profile property for this battery becomes one line ending in a newline. For
        // example, properties A and B give A, newline, B, newline, and an empty vector gives an
        // empty string.
        Vector v = Profile.getBatteryPropertiesFor(batteryInfo, m_StorageArrayInfo);
        for (int i = 0; i < v.size(); i++) {
            statusText = statusText + v.elementAt(i).toString() + "\n";
        }
        v.removeAllElements();
        return statusText;
    }

    /**
     * Counts the battery's status so the list label can pick its icon.
     */
    private void updateStatusCounters(BatteryInfo batteryInfo) {
        // Status codes 3 to 6 each increment one counter. Any other code counts nowhere and leaves
        // the icon at optimal unless another battery raises it.
        switch (batteryInfo.getStatus().getValue()) {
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
        }

    }


    public void actionPerformed(ActionEvent evt) {
          Object[] data = new Object[1];
          String confirmMessageText;

          // Compares the event source with each Reset button by identity to find which battery was
          // clicked.
          for (int i = 0; i < m_BatteryInfos.length; i++)
          {
            if (evt.getSource() == m_ResetButtons[i])
            {
              m_ResetBatteryOffset = i;
              break;
            }
          }

          // With more than one battery, the message names the slot of the controller that holds
          // this battery. If no controller info matches, data[0] stays null when formatted.
          if (m_BatteryInfos.length > 1)
          {
            ControllerInfo controllerInfo = m_StorageArrayInfo.getControllerInfoFor(m_BatteryInfos[m_ResetBatteryOffset].getBatteryTypeData().getParentController());
            if (controllerInfo != null)
              data[0] = controllerInfo.getControllerSlotName();
            confirmMessageText = java.text.MessageFormat.format(Resource.getString("TRAY_COMPONENTS_CONFIRM_DUAL_RESET_TEXT"), data);
          }
          else
            confirmMessageText = Resource.getString("TRAY_COMPONENTS_CONFIRM_RESET_TEXT");

          // Show confirmation dialog
          m_ResetMessageBox = new AMWConfirmationBox(m_Parent, Resource.getString("TRAY_COMPONENTS_CONFIRM_RESET_TITLE"), confirmMessageText, 3, 8, 11, m_StorageArrayFacade);
          // Add action listener
          m_ResetMessageBox.setActionListener(new ResetBatteryListener());
          // Only the confirmation box is shown here; the reset itself runs in ResetBatteryListener
          // when the box fires its action.
          m_ResetMessageBox.setVisible(true);
    }


    /**
     * Handles the confirmation box's action and uses m_ResetBatteryOffset as set by the latest
     * Reset click.
     */
    class ResetBatteryListener implements ActionListener
    {
      public void actionPerformed(ActionEvent evt)
      {
        // Reset the battery age in the background, then refresh the shown status.
        new BackgroundTask(m_ResetMessageBox)
        {
          // Runs off the event thread; a ManagementOperationFailedException from the update or the
          // refresh is passed to BackgroundTask.
          public void performOp() throws ManagementOperationFailedException
          {
            ComponentRef batteryRef;
            BatteryParamsUpdateDescriptor batteryParams;

            // Do the battery reset
            batteryRef = m_BatteryInfos[m_ResetBatteryOffset].getBatteryRef();
            batteryParams = new BatteryParamsUpdateDescriptor();
            batteryParams.setResetBatteryAge(true);
            batteryParams.setComponent(batteryRef);
            // Sends a descriptor that asks for an age reset on this one battery only.
            m_StorageArrayFacade.setBatteryParams(batteryParams);

            // Update the status
            m_StorageArrayFacade.refresh();
            // The refresh must come after the update so that the re-read array info reflects the
            // reset age.
            m_StorageArrayInfo = m_StorageArrayFacade.getStorageArrayInfo();
            m_BatteryInfos[m_ResetBatteryOffset] = m_StorageArrayInfo.getBatteryInfoFor(batteryRef);
            // Only this battery's entry is rebuilt, from the new array info.
            m_BatteryTextAreas[m_ResetBatteryOffset].setText(buildStatusText(m_BatteryInfos[m_ResetBatteryOffset]));
          }

        }.start();
      }
    }
}
