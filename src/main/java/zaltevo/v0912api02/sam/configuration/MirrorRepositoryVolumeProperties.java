package zaltevo.v0912api02.sam.configuration;

import zaltevo.v0912api02.sam.jal.StorageArrayFacade;
import zaltevo.v0912api02.sam.jal.VolumeInfo;
import zaltevo.v0912api02.sam.profile.Profile;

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

/**
 * This class presents a brief description of a mirror repository volume at a site.
 **/
public class MirrorRepositoryVolumeProperties extends VolumeProperties
{
  JPanel m_BaseProperties;

  JPanel m_LabelPanel;

  Insets m_Insets = new Insets(1, 20, 1, 20);

/**
   * Construct the MirrorRepositoryVolumeProperties dialog.
   * @param pWindow    The frame which owns this dialog.
   * @param pProxy    The storage array for which this dialog is being constructed.
   * @param pVolume    The volume whose properties we are showing.
   * @param pHelpBroker    The HelpBroker instance.
   */
  public MirrorRepositoryVolumeProperties(Window pWindow, StorageArrayFacade pProxy, VolumeInfo pVolume, HelpBroker pHelpBroker)
  {
    super(pWindow, pProxy, pVolume);

    buildDialog();

    m_Array.addStorageArrayListener(this);

    if (pHelpBroker != null)
    {
      pHelpBroker.enableHelpKey(getRootPane(), "mirror_rep_properties", null);
      pHelpBroker.enableHelpOnButton(m_HelpButton, "mirror_rep_properties", null);
    }
  }

  /**
   * Closes the dialog when one of its buttons is pressed.
   * @param pEvent     an ActionEvent occurred from the button
   */
  public void actionPerformed(ActionEvent pEvent)
  {
    dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
  }

  /**
   * Builds this dialog.  Override this method to add more panels to this dialog and then call super.buildDialog();
   */
  protected void buildDialog()
  {
    setTitle(Resource.getString("MIRROR_REPOSITORY_VOLUME_PROPERTIES_TITLE"));

    JPanel basePanel;
    JPanel buttonPanel;

    getContentPane().setLayout(new java.awt.BorderLayout());

    basePanel = buildBasePanel();
    getContentPane().add("Center", basePanel);

    buttonPanel = buildButtonPanel();
    getContentPane().add("South", buttonPanel);

    adjustDialogSize();
  }

/**
   * Builds the base properties panel with the volume name and the common volume properties.
   */
  protected JPanel buildBasePanel()
  {
    Vector list;
    int index = 0;
    int size;
    GridBagLayout layout = new GridBagLayout();

    JPanel basePanel;

    basePanel = new JPanel();
    basePanel.setLayout(new BoxLayout(basePanel, BoxLayout.Y_AXIS));

    basePanel.add(Box.createVerticalStrut(PROPERTIES_TOP_MARGIN));

    m_BaseProperties = new JPanel();
    m_BaseProperties.setLayout(layout);

    Object[] arguments = new Object[1];

    arguments[0] = m_Volume.getUserAssignedLabel();

    addJLabel(m_BaseProperties, "VOLUME_BASE_VOLUME_NAME", arguments);

    list = Profile.getVolumeBasePropertiesFor(m_Volume, m_Array.getStorageArrayInfo());

    size = list.size();

    for(index = 0 ; index < size ; index++)
    {
      addJLabel(m_BaseProperties, list.elementAt(index).toString(), null);
    }

    basePanel.add(m_BaseProperties);

    return basePanel;
  }
}
