package zaltevo.samworks.gui;

import zaltevo.shared.SALinkPath;
import zaltevo.v1153api1.shared.HyperlinkButton;
import zaltevo.v1153api1.shared.TextAreaNoFocus;
import zaltevo.v1153api1.shared.wizard.ContentPanel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.text.MessageFormat;

import javax.help.HelpBroker;
import javax.swing.JLabel;

/**
 * Content panel that comes up when the we are unable to communicate
 * with the controller if a user tries to perform an operation besides a refresh.
 *
 * Shows troubleshooting information.
 */
public class FrameworkEngineUnresponsiveContentPanel extends ContentPanel
{
  /**
   * Constructor for this content panel.
   * @param helpBroker the broker that was setup to provide the help.
   * @param saLinkPaths the array of linkpaths for the storage array.
   * @param isEmbedded true if the content panel is embedded into another panel
   */
  public FrameworkEngineUnresponsiveContentPanel(HelpBroker helpBroker, SALinkPath[] saLinkPaths, boolean isEmbedded)
  {
    super(isEmbedded);
    m_HelpBroker = helpBroker;
    m_SALinkPaths = saLinkPaths; 
    setHelpString("GUID-29036AC3-3048-402C-BC77-475370272B70");

    setLayout(new GridBagLayout());
    setOpaque(false);
    
    JLabel label;
    GridBagConstraints c = new GridBagConstraints();

    label = new JLabel(Resource.getString("TEXT_SUMMARY_UNRESPONSIVE"));
    c.gridx = 0;
    c.gridy = 0;
    c.weightx = 0.0;
    c.weighty = 0.0;
    c.anchor = GridBagConstraints.NORTHWEST;
    c.fill = GridBagConstraints.NONE;  
    add(label, c);

    TextAreaNoFocus textArea = new TextAreaNoFocus();
    textArea.setEnabled(false);
    textArea.setOpaque(false);
    textArea.setColumns(60);
    textArea.setText(Resource.getString("TEXT_SUMMARY_USE_REFRESH_LINK"));
    c = new GridBagConstraints();
    c.gridx = 0;
    c.gridy = 1;
    c.weightx = 1.0;
    c.weighty = 1.0;
    c.anchor = GridBagConstraints.NORTHWEST;
    c.fill = GridBagConstraints.NONE;
    c.gridwidth = GridBagConstraints.REMAINDER;
    c.insets = new Insets(12, 0, 0, 0);
    add(textArea, c);

    m_HelpButton = new HyperlinkButton(Resource.getString("UNRESPONSIVE_BUTTON_LABEL"));
    c = new GridBagConstraints();
    c.gridx = 0;
    c.gridy = 2;
    c.weightx = 0.0;
    c.weighty = 0.0;
    c.anchor = GridBagConstraints.NORTHWEST;
    c.fill = GridBagConstraints.NONE;  
    c.insets = new Insets(12, 0, 12, 0);
    add(m_HelpButton, c);

    // Add this button to the help broker.
    m_HelpBroker.enableHelpOnButton(m_HelpButton, getHelpString(), null);

    // Okay now we build the rest of the panel based on the types of
    // Paths we have.
    boolean haveDirectConnect = false;
    boolean haveHostManagement = false;
    for (int i=0; i<m_SALinkPaths.length; i++)
    {
      if (m_SALinkPaths[i].isServerLink())
      {
        haveHostManagement = true;
      }
      else
      {
        haveDirectConnect = true;
      }
    }
  
    if (haveDirectConnect)
    {
      addIPInformation(Resource.getString("OUT_OF_BAND_HEADER"), false);
    }
    
    if (haveHostManagement)
    {
      addIPInformation(Resource.getString("IN_BAND_HEADER"), true);
    }
  }    

  /**
   * Helper method to add IP information to the lower part of the content panel.
   * @param title The information about what type of management we have.
   * @param isServer true if we have host-managed IP addreses.
   */
  private void addIPInformation(String title, boolean isServer)
  {
    JLabel label;
    GridBagConstraints theConstraints;
    Object[] arguments = new Object[2];
    String theText;

    // We add a header for the IP addresses we have.
    label = new JLabel(title);
    theConstraints = new GridBagConstraints();
    theConstraints.gridx = 0;
    theConstraints.gridy = GridBagConstraints.RELATIVE;
    theConstraints.weightx = 0.0;
    theConstraints.weighty = 0.0;
    theConstraints.anchor = GridBagConstraints.NORTHWEST;
    theConstraints.fill = GridBagConstraints.NONE;
    theConstraints.insets = new Insets(0, 0, 0, 0);
    add(label, theConstraints);
    
    // Now we go through and list every link path based on whether we
    // need the server section of the table or not.
    for (int i=0; i<m_SALinkPaths.length; i++)
    {
      SALinkPath thePath = m_SALinkPaths[i];
      if (thePath.isServerLink() == isServer)
      {
        String hostAddress = thePath.getIPAddress().getHostAddress();
        String hostName = thePath.getIPAddress().getHostName();

        if (hostAddress.equals(hostName))
        {
          theText = hostAddress;
        }
        else
        {
          arguments[0] = hostName;
          arguments[1] = hostAddress;
          theText = MessageFormat.format(Resource.getString("IP_HOST_ADDRESS"), arguments);
        }
        label = new JLabel(theText);
        theConstraints = new GridBagConstraints();
        theConstraints.gridx = 0;
        theConstraints.gridy = GridBagConstraints.RELATIVE;
        theConstraints.weightx = 0.0;
        theConstraints.weighty = 0.0;
        theConstraints.anchor = GridBagConstraints.NORTHWEST;
        theConstraints.fill = GridBagConstraints.NONE;  
        theConstraints.insets = new Insets(0, 0, 0, 0);
        add(label, theConstraints);
      } 
    }
  }
  
  /*
   * Member variables.
   */
  private HelpBroker m_HelpBroker;
  private HyperlinkButton m_HelpButton;
  private SALinkPath[] m_SALinkPaths;
}
