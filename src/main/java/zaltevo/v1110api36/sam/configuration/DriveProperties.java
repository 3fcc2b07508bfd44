/*
 * Builds a dialog panel that shows one drive's properties as an HTML document inside a scroll
 * pane. The constructor fills a vertical box panel, places it in a grid-bag content panel, adds a
 * help button only when a help broker is given, then fixes the dialog's preferred size.
 */
package zaltevo.v1110api36.sam.configuration;

import zaltevo.v1110api36.sam.jal.DriveInfo;
import zaltevo.v1110api36.sam.profile.DriveProfile;
import zaltevo.v1110api36.shared.HTMLDocumentWrapper;
import zaltevo.v1110api36.shared.wizard.ContentPanel;
import zaltevo.v1110api36.shared.wizard.DialogPanel;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.help.HelpBroker;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class DriveProperties extends DialogPanel
{

  private static final int DIALOG_MINIMUM_WIDTH = 450;
  private static final int DIALOG_HEIGHT = 450;

  private JPanel m_LabelsPanel;

  public DriveProperties(DriveInfo drive, HelpBroker helpBroker)
  {
    super(1, false);

    ContentPanel dialogPanel = new ContentPanel(false);
    dialogPanel.setLayout(new GridBagLayout());
    dialogPanel.setOpaque(false);

    setTitle(Resource.getString("DRIVE_PROPERTIES_TITLE"));

    GridBagConstraints gbc = new GridBagConstraints();

    gbc.gridx = GridBagConstraints.RELATIVE;
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    // Fill BOTH with weights of 1.0 lets the labels panel take all spare space in the grid.
    gbc.fill = GridBagConstraints.BOTH;
    gbc.weightx = 1.0;
    gbc.weighty = 1.0;


    m_LabelsPanel = new JPanel();
    m_LabelsPanel.setLayout(new BoxLayout(m_LabelsPanel, BoxLayout.Y_AXIS));

    // This must follow the creation of m_LabelsPanel, since the method adds its scroller to that
    // panel.
    addDriveProfileData(drive);

    dialogPanel.add(m_LabelsPanel, gbc);
 
    setContentPanel(dialogPanel);
    
    if(helpBroker != null)
    {
      dialogPanel.setHelpString("drive_properties");
      addHelpButton(helpBroker);
    }
    
    // The width is read after the content and help button are added, so 380 becomes 450 while 520
    // stays 520.
    int preferredWidth = this.getPreferredSize().width > DIALOG_MINIMUM_WIDTH ? this.getPreferredSize().width : DIALOG_MINIMUM_WIDTH;
    
    // This overrides the preferred size: a fixed height and at least the minimum width
    
    this.setPreferredSize(new Dimension(preferredWidth, DIALOG_HEIGHT));
    
  }

  private void addDriveProfileData(DriveInfo drive)
  {
    DriveProfile driveProfile = new DriveProfile();
    HTMLDocumentWrapper document = new HTMLDocumentWrapper();

    driveProfile.addDrivePropertiesFor(drive, document);
    JScrollPane scroller = new JScrollPane();
    // The scroller lets long property lists scroll within the fixed 450-pixel height.
    scroller.getViewport().add(document.getEditorPane());
    m_LabelsPanel.add(scroller);
  }

}
