/*
 * Yes/No dialog that asks the user to confirm creating a snapshot of a volume. It includes a check
 * box whose state is copied into m_DoNotDisplayAgain and can be read back through
 * getDoNotDisplayValue. initializeComponents builds the layout and help wiring and ends by making
 * the dialog visible, so this happens inside the constructor.
 */
package zaltevo.v1153api1.sam.volume;

import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.shared.wizard.ContentPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.ParentModalDialogV2;

import java.awt.Window;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.text.MessageFormat;

import javax.help.HelpBroker;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;
import javax.swing.UIManager;

public class ConfirmCreateSnapshotDialog extends ParentModalDialogV2 {
  private static final long serialVersionUID = 1L;
  /**
   * Starts false, which also sets the check box's starting state; after that only the item
   * listener changes it.
   */
  private boolean m_DoNotDisplayAgain = false;
  private HelpBroker m_HelpBroker;
  private VolumeInfo m_VolumeInfo;

  /**
   * Create a dialog asking the user to confirm the creation of a snapshot,
   * with an option not to display it again.
   * 
   * @param parent
   *          Parent Window.
   * @param facade
   *          StorageArrayFacade to perform commands on.
   * @param volumeInfo
   *          the volume to operate on.
   * @param helpBroker
   *          the help broker
   */
  public ConfirmCreateSnapshotDialog(Window parent, StorageArrayFacade facade,
      VolumeInfo volumeInfo, HelpBroker helpBroker) {
    super(parent, DialogPanel.ButtonOption.YES_NO, null);
    m_VolumeInfo = volumeInfo;
    m_HelpBroker = helpBroker;
    initializeComponents();
    setSize(getPreferredSize());
  }

  /**
   * Returns the check box state as of the last selection change.
   */
  public boolean getDoNotDisplayValue() {
    return m_DoNotDisplayAgain;
  }

  /**
   * Add the components to the dialog
   */
  private void initializeComponents() {
    JPanel inputPanel = new JPanel();

    JLabel graphicsLabel = new JLabel("");
    // The resource string is used as a UIManager key to look up the icon.
    graphicsLabel.setIcon(UIManager.getIcon(Resource
        .getString("CONFIRM_CREATE_SNAPSHOT_ICON")));

    JCheckBox doNotDisplayCheckBox = new JCheckBox();
    // The help button is kept so help can be attached to it below.
    JButton helpButton = addHelpButton(m_HelpBroker);
    JLabel confirmText = new JLabel(MessageFormat.format(Resource
        .getString("CONFIRM_CREATE_SNAPSHOT_TEXT"), m_VolumeInfo
        .getUserAssignedLabel()));
    confirmText.setOpaque(false);

    doNotDisplayCheckBox.setText(Resource
        .getString("SNAPSHOT_DO_NOT_DISPLAY_LABEL"));
    doNotDisplayCheckBox.setSelected(m_DoNotDisplayAgain);
    doNotDisplayCheckBox.setMnemonic(Resource
        .getChar("SNAPSHOT_DO_NOT_DISPLAY_MNEMONIC"));

    // assemble the layout
    GroupLayout layout = null;
    layout = new GroupLayout(inputPanel);
    inputPanel.setLayout(layout);

    // Icon on the left; the confirmation text and the check box are stacked in a column to its
    // right.
    layout.setHorizontalGroup(layout.createParallelGroup().addGroup(
        layout.createSequentialGroup().addComponent(graphicsLabel)
            .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addGroup(
                layout.createParallelGroup().addComponent(confirmText)
                    .addComponent(doNotDisplayCheckBox))));

    layout.setVerticalGroup(layout.createParallelGroup().addComponent(
        graphicsLabel).addGroup(
        layout.createSequentialGroup().addComponent(confirmText).addComponent(
            doNotDisplayCheckBox)));

    // Keeps m_DoNotDisplayAgain equal to the check box selection on every toggle.
    doNotDisplayCheckBox.addItemListener(new ItemListener() {
      public void itemStateChanged(ItemEvent e) {
        if (e.getStateChange() == ItemEvent.SELECTED) {
          m_DoNotDisplayAgain = true;
        } else {
          m_DoNotDisplayAgain = false;
        }
      }
    });
    // layout the dialog
    setTitle(Resource.getString("CONFIRM_CREATE_SNAPSHOT_TITLE"));
    setContentPanel(new ContentPanel(inputPanel));
    // The help key and help button are only wired when a broker was given; the content panel's
    // help string is set in either case.
    if (m_HelpBroker != null) {
      m_HelpBroker.enableHelpKey(this, "GUID-28283F16-DD1E-4511-B65F-F6AD5912954F", null);
      m_HelpBroker.enableHelpOnButton(helpButton, "GUID-28283F16-DD1E-4511-B65F-F6AD5912954F",
          null);
    }
    getContentPanel().setHelpString("GUID-28283F16-DD1E-4511-B65F-F6AD5912954F");
    setVisible(true);
  }
}
