/*
 * Builds a read-only properties dialog for a mirror repository volume. The constructor lays out
 * the dialog, registers it as a listener on the array facade, and attaches context help when a
 * help broker is given. The base panel shows the volume's user-assigned label, then one label for
 * each entry the profile returns for this volume and array. Any button action closes the dialog.
 */
package zaltevo.v0912api04.sam.configuration;

import zaltevo.v0912api04.sam.jal.StorageArrayFacade;
import zaltevo.v0912api04.sam.jal.VolumeInfo;
import zaltevo.v0912api04.sam.profile.Profile;

import java.awt.BorderLayout;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.help.HelpBroker;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;

public class MirrorRepositoryVolumeProperties extends VolumeProperties
{
  /**
   * Grid-bag panel holding the volume name label and one label per profile property; it is
   * assigned in buildBasePanel.
   */
  JPanel m_BaseProperties;
  JPanel m_LabelPanel;
  Insets m_Insets = new Insets(1,20,1,20);

  public MirrorRepositoryVolumeProperties
  (Window parent, StorageArrayFacade array, VolumeInfo volume, HelpBroker broker) 
  {
    super(parent, array, volume);
    
    // The layout is built inside the constructor, so m_Volume and m_Array must already be set by
    // the superclass constructor before buildBasePanel reads them.
    buildDialog();

    // Registration happens after the layout exists, so array events never reach a half-built
    // dialog.
    m_Array.addStorageArrayListener(this);
    
    // Help is optional: with a null broker the dialog opens with neither the help key nor the help
    // button wired to a topic.
    if (broker != null)
    {
      broker.enableHelpKey(getRootPane(), "mirror_rep_properties", null);
      broker.enableHelpOnButton(m_HelpButton, "mirror_rep_properties", null);
    }

  }
  
  /**
   * Closes the dialog on any action.
   */
  public void actionPerformed
  (ActionEvent event) 
  {
    // Closing goes through a WINDOW_CLOSING event rather than a direct dispose, so the window's
    // close handling and any window listeners run as they would for the title-bar close.
    dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
  }


  protected void buildDialog() 
  {
    setTitle(Resource.getString("MIRROR_REPOSITORY_VOLUME_PROPERTIES_TITLE")); 
    getContentPane().setLayout(new BorderLayout());

    JPanel main_panel = buildBasePanel();
    getContentPane().add("Center", main_panel);
 
    // Create the button panel
    JPanel button_panel = buildButtonPanel();
    getContentPane().add("South", button_panel);

    // Sizing is done last, once both the center and south panels have been added.
    adjustDialogSize();
  } 
 

  protected JPanel buildBasePanel() 
  {
    GridBagLayout gb = new GridBagLayout();
    Object[] label_parms = new Object[1];
    
    JPanel parent_panel = new JPanel();
    parent_panel.setLayout(new BoxLayout(parent_panel, BoxLayout.Y_AXIS));
    parent_panel.add(Box.createVerticalStrut(PROPERTIES_TOP_MARGIN));

    m_BaseProperties = new JPanel();
    m_BaseProperties.setLayout(gb);
    
    // The single parameter is substituted into the VOLUME_BASE_VOLUME_NAME resource string.
    label_parms[0] = m_Volume.getUserAssignedLabel();
    
    addJLabel(m_BaseProperties, "VOLUME_BASE_VOLUME_NAME", label_parms);

    Vector properties = Profile.getVolumeBasePropertiesFor(m_Volume, m_Array.getStorageArrayInfo());
    for (int i=0, numItems = properties.size(); i<numItems; i++)
    {
      Object aLabel = properties.elementAt(i);    
      // Each profile entry's toString() is used as a resource key with no parameters, so the panel
      // gets one label per vector element, or only the name label if the vector is empty.
      addJLabel(m_BaseProperties, aLabel.toString(), null);
    }
    parent_panel.add(m_BaseProperties);
 
    return parent_panel;
  }

}
