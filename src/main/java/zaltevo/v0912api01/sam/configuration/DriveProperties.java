/*
 * Builds a fixed-size modal dialog that lists one text label for each profile property of a drive.
 * The constructor puts a Close and Help button row along the bottom and a scrollable one-column
 * label panel in the centre. It then fills the labels through addDriveProfileData and resizes the
 * dialog to fit them. Closing is done by ButtonListener, which sends the dialog a window-closing
 * event.
 */
package zaltevo.v0912api01.sam.configuration;

import zaltevo.v0912api01.sam.jal.DriveInfo;
import zaltevo.v0912api01.sam.profile.Profile;
import zaltevo.v0912api01.shared.ParentModalDialog;
import zaltevo.v0912api01.shared.WorkaroundJLabel;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.help.CSH;
import javax.help.HelpBroker;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * This is the dialog which displays the profile information for 
 * a drive in the array.
 */

public class DriveProperties extends ParentModalDialog {
  /**
   * Holds one label per drive property; its GridLayout row count is reset to the label count once
   * they are added.
   */
  JPanel m_LabelsPanel;
  JPanel m_ButtonsPanel;
  JButton m_CloseButton;
  JButton m_HelpButton;
  JPanel m_GridBagPanel;

    /**
     *  This constructor displays the profile information for the specified
     *  drive.
     */
  public DriveProperties(Window parent, 
                         DriveInfo driveInfo,
                         HelpBroker helpBroker) {
    super(parent);
    getContentPane().setLayout(new BorderLayout());

    setVisible(false);
    setSize(360,320);
    setResizable(false);

    // Build the panel, frame, title.
    m_ButtonsPanel = new JPanel();
    m_ButtonsPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 20, 12));
    getContentPane().add("South", m_ButtonsPanel);

    // The help is optional
    if (helpBroker != null) {
      // Binds the help key on the root pane to the drive_properties topic; skipped without a
      // broker so the dialog still opens.
      helpBroker.enableHelpKey(getRootPane(), "drive_properties", null);
    }

    m_CloseButton = new JButton();
    m_CloseButton.setText(Resource.getString("CLOSE"));
    m_CloseButton.setMnemonic(Resource.getChar("CLOSE_MNEMONIC"));
    m_ButtonsPanel.add(m_CloseButton);

    m_HelpButton = new JButton();
    m_HelpButton.setText(Resource.getString("HELP"));
    m_HelpButton.setMnemonic(Resource.getChar("HELP_MNEMONIC"));
    m_ButtonsPanel.add(m_HelpButton);

    if (helpBroker != null) {
      helpBroker.enableHelpOnButton(m_HelpButton, "drive_properties", null);
    }
    CSH.setHelpIDString(m_HelpButton, "drive_properties");

    // Only Close gets this listener; the Help button relies on the broker binding above.
    m_CloseButton.addActionListener(new ButtonListener());

    m_GridBagPanel = new JPanel();
    m_GridBagPanel.setLayout(new GridBagLayout());
    getContentPane().add("Center", m_GridBagPanel);

    m_LabelsPanel = new JPanel();
    m_LabelsPanel.setLayout(new GridLayout(1,1));
    m_GridBagPanel.add(m_LabelsPanel);

    // There could be a lot of labels so let them scroll ...
    GridBagConstraints c = new GridBagConstraints();
    c.gridx = GridBagConstraints.RELATIVE;
    // A gridwidth of 0 is GridBagConstraints.REMAINDER, so the scroll pane ends its row, and full
    // weights with BOTH fill let it take all spare space.
    c.gridwidth = 0;
    c.fill = GridBagConstraints.BOTH;
    c.weightx = 1;
    c.weighty = 1;
    c.insets = new Insets(20, 20, 5, 20);
    JScrollPane scrollPane = new JScrollPane();
    m_GridBagPanel.add(scrollPane, c);
    // Adding the labels panel to the viewport moves it out of the grid panel it joined above,
    // since a component has only one parent.
    scrollPane.getViewport().add(m_LabelsPanel);

    setTitle(Resource.getString("DRIVE_PROPERTIES_TITLE"));

    addDriveProfileData(driveInfo);

    // Set the dialog size.
    if (getPreferredSize().width < getSize().width) {
      // Width never drops below the 360 set earlier: a preferred size of 300 by 200 gives 360 by
      // 250, while 400 by 200 gives 400 by 250.
      setSize(getSize().width, getPreferredSize().height + 50);
    } else {
      setSize(getPreferredSize().width, getPreferredSize().height + 50);
    }

    super.setInitialFocusTo(m_CloseButton);
  }
  
  /**
   * Add one label per drive profile property to the labels
   * panel in the scroll pane.
   */
  private void addDriveProfileData(DriveInfo driveInfo) {
    int labelCount = 0;
    Vector profileProperties = Profile.getDrivePropertiesFor(driveInfo);
    String indent = "   ";

    for (int i = 0; i < profileProperties.size(); i++) {
      m_LabelsPanel.add(new WorkaroundJLabel(indent +
                                       profileProperties.elementAt(i).toString() + 
                                       indent));
      // With no properties the rows become 0, which GridLayout accepts because the column count
      // stays 1.
      labelCount++;
    }
    ((GridLayout)m_LabelsPanel.getLayout()).setRows(labelCount);
  }

  class ButtonListener implements ActionListener {
    public void actionPerformed(ActionEvent ev) {
      if (ev.getSource() == m_CloseButton) {
        // Routes Close through the dialog's own window-closing handling, like the title-bar close
        // control.
        dispatchEvent(new WindowEvent(DriveProperties.this, WindowEvent.WINDOW_CLOSING));
      }
    }
  }
}
