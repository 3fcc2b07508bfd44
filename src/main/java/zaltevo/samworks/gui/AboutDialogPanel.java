package zaltevo.samworks.gui;

import zaltevo.dmv.VersionStamp;
import zaltevo.services.sa.FrameworkService;
import zaltevo.trace.prefs.LoggingPreferences;
import zaltevo.v1153api1.shared.wizard.ContentPanel;

import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.text.MessageFormat;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.KeyStroke;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLEditorKit;
import javax.swing.text.html.StyleSheet;

/**
 * This class represents a custom "About" dialog box. It has everything the generic DMV "About" dialog box has
 * plus Simplicity Framework version information.
 */
public class AboutDialogPanel extends SamworksDialogPanel implements ActionListener
{
  /**
   * @param isEmbedded if the panel is embedded into another panel
   * @param parent the parent frame.
   * @param frameworkService a representation of the Simplicity Framework that has the Version attributes for the
   *                         window.
   */
  public AboutDialogPanel(boolean isEmbedded, Window parent, FrameworkService frameworkService)
  {
    super(3, isEmbedded);

    Object[] versionArguments = new Object[3];
    Object[] frameworkArguments = new Object[3];
    ContentPanel contentPanel = new ContentPanel(isEmbedded);
    JEditorPane aboutText = new JEditorPane();
    GridBagConstraints constraints = new GridBagConstraints();

    m_Parent = parent;

    // Set Look and Feel of window
    aboutText.setEditorKit(new HTMLEditorKit());
    StyleSheet styleSheet = ((HTMLDocument)aboutText.getDocument()).getStyleSheet();
    Font font = aboutText.getFont();
    styleSheet.addRule(MessageFormat.format(FONT_STYLE_SHEET, font.getFamily(), new Integer(font.getSize())));
    styleSheet.addRule(LABEL_MARGINS_STYLE_SHEET);
    aboutText.setEditable(false);

    // Set up data for arguments
    versionArguments[0] = VersionStamp.getVersion();
    versionArguments[1] = VersionStamp.getBuildTime();
    versionArguments[2] = "";
    if (frameworkService != null)
    {
      frameworkArguments[0] = frameworkService.performFrameworkAction(50);
      frameworkArguments[1] = frameworkService.performFrameworkAction(48);
      frameworkArguments[2] = frameworkService.performFrameworkAction(49);
      String arrayStringArray =  MessageFormat.format(
                                                       Resource.getString("SAMWORKS_ABOUT_TEXT_ARRAY_STRING"), 
                                                       frameworkArguments);
      
      versionArguments[2] = arrayStringArray;
    }
    aboutText.setText(MessageFormat.format(Resource.getString("INTEGRATED_SAMWORKS_ABOUT_TEXT"),
                                           versionArguments));

    // Register shortcut key to bring up the logging preferences dialog
    this.registerKeyboardAction(this, KeyStroke.getKeyStroke(KeyEvent.VK_T, InputEvent.CTRL_MASK, false),
                                JComponent.WHEN_IN_FOCUSED_WINDOW);

    // Paint contentPanel
    contentPanel.setLayout(new GridBagLayout());
    contentPanel.setOpaque(false);

    constraints.anchor = GridBagConstraints.NORTHWEST;
    constraints.fill = GridBagConstraints.HORIZONTAL;
    constraints.weightx = 1.0;
    constraints.weighty = 1.0;
    contentPanel.add(aboutText, constraints);

    setContentPanel(contentPanel);
  }

  /**
   * Bring up the logging preferences dialog
   *
   * @param event the event triggering the display of the dialog
   */
  public void actionPerformed(ActionEvent event)
  {
    super.actionPerformed(event);

    if (event.getSource() == this)
    {
      LoggingPreferences loggingPreferences = new LoggingPreferences();
      JDialog dialog = loggingPreferences.showDialog(m_Parent, false);
      dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
      dialog.setLocationRelativeTo(null); // place newly created dialog at center of screen
      dialog.setVisible(true);
      dialog.pack();
    }
  }

  Window m_Parent;

  private static final String LABEL_MARGINS_STYLE_SHEET =
    "p { margin-top: 0; margin-bottom: 0; margin-left: 0; margin-right: 0 } " +
    "body { margin-top: 0; margin-bottom: 0; margin-left: 0; margin-right: 0 } " +
    "ol {margin-top: 10; margin-bottom: 10; margin-left: 16; list-style-type: decimal}";
  private static final String FONT_STYLE_SHEET = "body '{' font-family: {0}; font-size: {1}pt }";
}
