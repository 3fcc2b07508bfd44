/*
 * Shows a panel listing each battery in the tray of the array's first controller, with its
 * location, status, age, remaining life and a reset button. Selecting a battery resets its age
 * through the facade. The constructor calls buildDialog, which fills two lists side by side: the
 * buttons and the batteries they stand for. Each button's action command is its battery's
 * toString, which is how the two are linked. actionPerformed uses that link to set
 * m_BatteryToReset and then calls performOk; createConfirmationDialog and performCommitAction both
 * read that field. After a commit the facade is refreshed and success rebuilds the content from
 * the new data.
 */
package zaltevo.v1010api33.sam.configuration;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.v1010api33.sam.jal.BatteryInfo;
import zaltevo.v1010api33.sam.jal.ControllerInfo;
import zaltevo.v1010api33.sam.jal.StorageArrayFacade;
import zaltevo.v1010api33.sam.jal.StorageArrayInfo;
import zaltevo.v1010api33.sam.util.SamUtilities;
import zaltevo.v1010api33.shared.MessageBox;
import zaltevo.v1010api33.shared.ParentModalDialog;
import zaltevo.v1010api33.shared.wizard.AbstractDialogPanelWithCompletePanel;
import zaltevo.v1010api33.shared.wizard.ContentPanel;
import zaltevo.v1010api33.symbol.BatteryParamsUpdateDescriptor;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.text.MessageFormat;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;

public class ResetBatteryAge extends AbstractDialogPanelWithCompletePanel implements UserInterfaceConstants {


  /**
   * Reset buttons in the order the batteries were read; index i here matches index i of
   * m_AllBatteryInfos, since buildDialog appends to both lists together and only for non-null
   * batteries.
   */
  private ArrayList m_ResetButtons;
  private StorageArrayFacade m_Facade;
  private ArrayList m_AllBatteryInfos;
  /**
   * Set only by actionPerformed when a reset button is pressed; until then it is null, and
   * createConfirmationDialog and performCommitAction use it without a null check.
   */
  private BatteryInfo m_BatteryToReset = null;
  private Window m_Parent;
  private boolean m_IsEmbedded;

  /**
   * The lists, the facade and the embedded flag are assigned before buildDialog runs, because it
   * reads m_Facade and m_IsEmbedded and appends to both lists.
   */
  public ResetBatteryAge(boolean isEmbedded, StorageArrayFacade facadeToUse, Window parent) {
    super(6, isEmbedded);
    addCloseButton();
    m_IsEmbedded = isEmbedded;
    m_Parent = parent;
    m_AllBatteryInfos = new ArrayList();
    m_ResetButtons = new ArrayList();
    m_Facade = facadeToUse;
    buildDialog();
    useBackgroundCommitAction(true, true);
  }

  public void actionPerformed(ActionEvent evt) {
    boolean foundIt = false;
    // The base class handles its own buttons first; the search below only acts when the source is
    // one of the reset buttons.
    super.actionPerformed(evt);
    for (int i = 0; i < m_ResetButtons.size(); i++) {
      if (evt.getSource() == m_ResetButtons.get(i)) {
        for (int j = 0; j < m_AllBatteryInfos.size(); j++) {
          // A button is tied to its battery only through the battery's toString; if two batteries
          // gave the same string, the break keeps the first one in list order.
          if (((JButton) m_ResetButtons.get(i)).getActionCommand().equals(((BatteryInfo) m_AllBatteryInfos.get(j)).toString())) {
            m_BatteryToReset = (BatteryInfo) m_AllBatteryInfos.get(j);
            foundIt = true;
            break;
          }
        }
      }
    }
    // Events from any other source leave foundIt false, so performOk runs only after a reset
    // button has chosen m_BatteryToReset.
    if (foundIt) {
      performOk();
    }
  }

  /**
   * Builds an update descriptor that targets the battery by its reference and sets only the
   * reset-age flag, then sends it through the facade and refreshes, so the next buildDialog reads
   * the new values.
   */
  public void performCommitAction() throws Exception {
    BatteryParamsUpdateDescriptor batteryTransformer = new BatteryParamsUpdateDescriptor();
    batteryTransformer.setComponent(m_BatteryToReset.getBatteryRef());
    batteryTransformer.setResetBatteryAge(true);
    m_Facade.setBatteryParams(batteryTransformer);
    m_Facade.refresh();
  }

  /**
   * After a successful commit the content panel is built again from the facade state that
   * performCommitAction refreshed.
   */
  protected void success() {
    buildDialog();
  }

  /**
   * The message text fills its first placeholder with the chosen battery's location, so
   * m_BatteryToReset must already be set when this is called.
   */
  protected ParentModalDialog createConfirmationDialog() {
    return new MessageBox(m_Parent, Resource.getString("RESET_BATTERY_MESSAGE_BOX_TITLE"),
                                            MessageFormat.format(Resource.getString("RESET_BATTERY_MESSAGE_BOX_TEXT"), 
                                            new Object [] {m_BatteryToReset.getLocationString()}),
                                            3, 8, 11);
  }

  private void buildDialog() {
    StorageArrayInfo info = m_Facade.getStorageArrayInfo();
    ContentPanel contentPanel =  new ContentPanel(m_IsEmbedded);
    GridBagConstraints gbc = new GridBagConstraints();
    info.getControllerInfos();
    ArrayList statusPanels = new ArrayList();
    JLabel introLabel;
    boolean triedA = false;
    boolean triedB = false;
    int maxPanelWidth = 0;
    ControllerInfo controllerInfos[] = info.getControllerInfos();

    contentPanel.setLayout(new GridBagLayout());
    contentPanel.setOpaque(false);
    contentPanel.setHelpString("faq_tools_reset_battery");

    introLabel = new JLabel(Resource.getString("RESET_BATTERY_INTRO_TEXT"));
    gbc.gridx = 0;
    gbc.gridy = 0;
    gbc.weightx = 1.0;
    gbc.weighty = 1.0;
    gbc.gridwidth = 1;
    gbc.gridheight = 1;
    gbc.anchor = gbc.NORTHWEST;
    gbc.fill = gbc.BOTH;
    gbc.insets = new Insets(0, 0, 12, 12);
    contentPanel.add(introLabel, gbc);
    gbc.anchor = gbc.NORTHWEST;
    gbc.fill = gbc.NONE;
    gbc.gridy = 1;
    // Only the first controller's tray is examined; with no controllers, or a null first entry, no
    // buttons are made and the panel holds just the intro text.
    if (controllerInfos.length > 0 && controllerInfos[0] != null) {
      BatteryInfo[] batteries = info.getBatteryInfosForTray(controllerInfos[0].getLocationInfo().getTrayInfo());
      for (int i = 0; i < batteries.length; i++) {
        if (batteries[i] != null) {
          m_AllBatteryInfos.add(batteries[i]);
          JButton resetButton = new JButton(Resource.getString("RESET_BUTTON_TEXT"));
          resetButton.setActionCommand(batteries[i].toString());
          resetButton.addActionListener(this);
          // Only the first two buttons get mnemonics, primary then secondary; any further buttons
          // have none.
          if (triedA == false) {
            triedA = true;
            resetButton.setMnemonic(Resource.getChar("RESET_BATTERY_AGE_RESET_PRIMARY_MNEMONIC"));
          } else if (triedB == false) {
            triedB = true;
            resetButton.setMnemonic(Resource.getChar("RESET_BATTERY_AGE_RESET_SECONDARY_MNEMONIC"));
          }
          m_ResetButtons.add(resetButton);
          JPanel subPanel = buildBatteryStatusPanel(batteries[i], resetButton);
          // Tracks the widest panel so all can share one width below; for example, panels 300 and
          // 340 pixels wide both end up 340 wide.
          if (subPanel.getPreferredSize().width > maxPanelWidth) {
            maxPanelWidth =  subPanel.getPreferredSize().width;
          }
          statusPanels.add(subPanel);
          // A separator sized to this panel's width is added for every battery except the last
          // array entry. Each separator goes into contentPanel at once and takes the next row,
          // while the status panels wait in statusPanels for the loop below.
          if (batteries.length > 1) {
            if (i !=  batteries.length - 1) {
              JSeparator batSep = new JSeparator();
              batSep.setPreferredSize(new Dimension(subPanel.getPreferredSize().width, batSep.getPreferredSize().height));
              batSep.setMinimumSize(batSep.getPreferredSize());
              contentPanel.add(batSep, gbc);
              gbc.gridy++;
            }
          }
        }
      }
      // Each panel gets the common width as both its minimum and preferred size, keeping its own
      // height, and then takes the next grid row.
      for (int i = 0; i < statusPanels.size(); i++) {
        JPanel showMe = (JPanel) statusPanels.get(i);
        showMe.setMinimumSize(new Dimension(maxPanelWidth, showMe.getPreferredSize().height));
        showMe.setPreferredSize(showMe.getMinimumSize());
        contentPanel.add(showMe, gbc);
        gbc.gridy++;
      }
    }    
    // Focus goes to the first reset button when one exists.
    if (m_ResetButtons.size() > 0) {
      contentPanel.setFocusedComponent((Component)m_ResetButtons.get(0));
    }
    setContentPanel(contentPanel);
  }

  /**
   * Lays out one battery on a grid. Row 0 holds the bold location heading across five columns, and
   * column 0 holds the battery icon across rows 1 to 3. Rows 1 to 3 hold the status, age and
   * remaining-life label and value pairs, and the given button sits in column 4.
   */
  private JPanel buildBatteryStatusPanel(BatteryInfo batteryToReset, JButton resetAction) {
    GridBagConstraints gbc =  new GridBagConstraints();
    JPanel statusPanel;
    Object[] args = new Object[1];
    Font boldFont;
    JLabel batteryLabel, imageLabel, statusLabelLabel, statusLabel;
    JLabel ageLabelLabel, ageLabel, replaceLabel, replaceLabelLabel;
    ImageIcon batteryImage = null;
    ImageIcon statusImage = null;
    statusPanel = new JPanel(new GridBagLayout());
    statusPanel.setOpaque(false);

    args[0] = batteryToReset.getLocationString();
    batteryLabel = new JLabel(MessageFormat.format(Resource.getString("RESET_BATTERY_BATTERY_STRING"), args));
    boldFont = batteryLabel.getFont();
    boldFont = new Font(boldFont.getName(), Font.BOLD, boldFont.getSize());
    batteryLabel.setFont(boldFont);
    gbc.gridx = 0;
    gbc.gridy = 0;
    gbc.weightx = 0;
    gbc.weighty = 0;
    gbc.gridwidth = 5;
    gbc.gridheight = 1;
    gbc.anchor = gbc.NORTHWEST;
    gbc.fill = gbc.NONE;
    gbc.insets = new Insets(0, 0, 12, 0);
    statusPanel.add(batteryLabel, gbc);

    // When no icon URL is found, the label gets a null icon, so the cell stays in the grid with
    // nothing drawn.
    if (SamUtilities.getBatteryIconURLFor(batteryToReset) != null) {
      batteryImage = new ImageIcon(SamUtilities.getBatteryIconURLFor(batteryToReset));
    }
    imageLabel = new JLabel(batteryImage);
    gbc.gridx = 0;
    gbc.gridy = 1;
    gbc.weightx = 0;
    gbc.weighty = 0;
    gbc.gridwidth = 1;
    gbc.gridheight = 3;
    gbc.anchor = gbc.NORTHWEST;
    gbc.fill = gbc.NONE;
    gbc.insets = new Insets(0, 0, 0, 12);
    statusPanel.add(imageLabel, gbc);

    statusLabelLabel = new JLabel(Resource.getString("RESET_BATTERY_BATTERY_STATUS_LABEL"));
    gbc.gridx = 1;
    gbc.gridy = 1;
    gbc.weightx = 0;
    gbc.weighty = 0;
    gbc.gridwidth = 1;
    gbc.gridheight = 1;
    gbc.anchor = gbc.NORTHWEST;
    gbc.fill = gbc.NONE;
    gbc.insets = new Insets(0, 0, 12, 12);
    statusPanel.add(statusLabelLabel, gbc);

    if (SamUtilities.getBatteryStatusIconURLFor(batteryToReset) != null) {
      statusImage = new ImageIcon(SamUtilities.getBatteryStatusIconURLFor(batteryToReset));
    }
    statusLabel = new JLabel(statusImage);
    gbc.gridx = 2;
    gbc.gridy = 1;
    gbc.weightx = 0;
    gbc.weighty = 0;
    gbc.gridwidth = 1;
    gbc.gridheight = 1;
    gbc.anchor = gbc.NORTHWEST;
    gbc.fill = gbc.NONE;
    gbc.insets = new Insets(0, 0, 12, 12);
    statusPanel.add(statusLabel, gbc);

    // statusLabel is reused: the icon label is already added, so this new label for the status
    // text takes a cell of its own.
    statusLabel = new JLabel(batteryToReset.getStatusString());
    gbc.gridx = 3;
    gbc.gridy = 1;
    gbc.weightx = 0;
    gbc.weighty = 0;
    gbc.gridwidth = 2;
    gbc.gridheight = 1;
    gbc.anchor = gbc.NORTHWEST;
    gbc.fill = gbc.NONE;
    gbc.insets = new Insets(0, 0, 12, 12);
    statusPanel.add(statusLabel, gbc);

    ageLabelLabel = new JLabel(Resource.getString("RESET_BATTERY_BATTERY_AGE_LABEL"));
    gbc.gridx = 1;
    gbc.gridy = 2;
    gbc.weightx = 0;
    gbc.weighty = 0;
    gbc.gridwidth = 1;
    gbc.gridheight = 1;
    gbc.anchor = gbc.NORTHWEST;
    gbc.fill = gbc.NONE;
    gbc.insets = new Insets(0, 0, 12, 12);
    statusPanel.add(ageLabelLabel, gbc);

    ageLabel = new JLabel(batteryToReset.getBatteryAgeString());
    gbc.gridx = 2;
    gbc.gridy = 2;
    gbc.weightx = 0;
    gbc.weighty = 0;
    gbc.gridwidth = 2;
    gbc.gridheight = 1;
    gbc.anchor = gbc.NORTHWEST;
    gbc.fill = gbc.NONE;
    gbc.insets = new Insets(0, 0, 12, 12);
    statusPanel.add(ageLabel, gbc);

    replaceLabelLabel = new JLabel(Resource.getString("RESET_BATTERY_BATTERY_REPLACEMENT_LABEL"));
    gbc.gridx = 1;
    gbc.gridy = 3;
    gbc.weightx = 0;
    gbc.weighty = 0;
    gbc.gridwidth = 1;
    gbc.gridheight = 1;
    gbc.anchor = gbc.NORTHWEST;
    gbc.fill = gbc.NONE;
    gbc.insets = new Insets(0, 0, 12, 12);
    statusPanel.add(replaceLabelLabel, gbc);

    replaceLabel = new JLabel(batteryToReset.getBatteryLifeRemainingString());
    gbc.gridx = 2;
    gbc.gridy = 3;
    gbc.weightx = 0;
    gbc.weighty = 0;
    gbc.gridwidth = 2;
    gbc.gridheight = 1;
    gbc.anchor = gbc.NORTHWEST;
    gbc.fill = gbc.NONE;
    gbc.insets = new Insets(0, 0, 12, 12);
    statusPanel.add(replaceLabel, gbc);

    // The button spans rows 2 and 3 and is the only cell with horizontal weight, so extra width
    // goes to column 4 and NORTHEAST keeps the button at the right edge.
    gbc.gridx = 4;
    gbc.gridy = 2;
    gbc.weightx = 1.0;
    gbc.weighty = 0;
    gbc.gridwidth = 1;
    gbc.gridheight = 2;
    gbc.anchor = gbc.NORTHEAST;
    gbc.fill = gbc.NONE;
    gbc.insets = new Insets(0, 0, 0, 0);
    statusPanel.add(resetAction, gbc);
    return statusPanel;
  }
}
