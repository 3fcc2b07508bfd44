package zaltevo.v1140api12.sam.volume.migration;

import zaltevo.trace.Trace;
import zaltevo.v1140api12.sam.jal.StorageArrayFacade;
import zaltevo.v1140api12.sam.jal.VolumeGroupInfo;
import zaltevo.v1140api12.sam.util.SelectVolumeGroupPanel;
import zaltevo.v1140api12.shared.TextAreaNoFocus;
import zaltevo.v1140api12.shared.WorkaroundJLabel;
import zaltevo.v1140api12.shared.wizard.ModelContentPanel;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Map;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * This class provides the Select Volume Groups content panel of the PVG Tool.
 */
public class SelectVolumeGroupContentPanel extends ModelContentPanel
{
  /**
   * The introductory text
   */
  private TextAreaNoFocus m_IntroductoryText = null;

  /**
   * The informational text shown for the export operation
   */
  private TextAreaNoFocus m_VolumeGroupInfo = null;

  /**
   * The volume group selection panel
   */
  private SelectVolumeGroupPanel m_LogicalViewPanel = null;

  /**
   * The storage array facade for this class
   */
  private StorageArrayFacade m_Facade = null;

  /**
   * The embedded flag
   */
  private boolean m_Embedded = false;

  /**
   * The icon label in the upper left corner of the wizard panel.
   */
  private JLabel m_IconLabel;

  /**
   * The label for the volume group selector
   */
  private JLabel m_SelectorLabel = null;

  /**
   * Constructs a SelectVolumeGroupContentPanel for use on the Wizard.
   *
   * @param aFacade the storage array facade
   * @param theModel The model
   * @param requestingOperation the operation requesting this panel
   * @param embedded the embedded flag
   */
  public SelectVolumeGroupContentPanel(StorageArrayFacade aFacade, Map theModel,
      int requestingOperation, boolean embedded)
  {
    super(theModel, embedded);
    Trace.println(96, "[Enter]:SelectVolumeGroupContentPanel");
    m_Facade = aFacade;
    m_Embedded = embedded;

    setLayout(new GridBagLayout());

    setOpaque(false);

    // Create the wizard icon panel and icon label
    JPanel iconPanel = new JPanel(new GridBagLayout());
    m_IconLabel = new WorkaroundJLabel();
    GridBagConstraints constraints = new GridBagConstraints();
    iconPanel.add(m_IconLabel, constraints);
    constraints = new GridBagConstraints();
    constraints.gridx = 0;
    constraints.gridy = 0;
    constraints.gridheight = 4;
    constraints.weightx = 1.0;
    constraints.weighty = 1.0;
    constraints.anchor = GridBagConstraints.NORTHWEST;
    add(iconPanel, constraints);

    m_IntroductoryText = new TextAreaNoFocus();
    m_IntroductoryText.setOpaque(false);

    constraints = new GridBagConstraints();
    constraints.gridx = 1;
    constraints.gridy = 0;
    constraints.weightx = 1.0;
    constraints.anchor = GridBagConstraints.NORTHWEST;
    constraints.fill = GridBagConstraints.HORIZONTAL;
    constraints.insets = new Insets(6,6,0,0);
    add(m_IntroductoryText, constraints);

    // Only build the selector if no volume group has been selected yet
    if(getModel().get(SelectVolumeGroupPanel.SELECTED_VOLUME_GROUPS) == null)
    {
      if(requestingOperation == 13)
      {
        m_VolumeGroupInfo = new TextAreaNoFocus();
        m_VolumeGroupInfo.setText(Resource.getString("EXPORT_VG_SELECTOR_INTRO"));
        m_VolumeGroupInfo.setOpaque(false);

        constraints = new GridBagConstraints();
        constraints.gridx = 1;
        constraints.gridy = 1;
        constraints.weightx = 1.0;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.insets = new Insets(6,6,0,0);
        add(m_VolumeGroupInfo, constraints);
      }

      m_SelectorLabel = new JLabel();

      constraints = new GridBagConstraints();
      constraints.gridx = 1;
      constraints.gridy = 2;
      constraints.weightx = 1.0;
      constraints.anchor = GridBagConstraints.NORTHWEST;
      constraints.insets = new Insets(6,6,0,0);
      add(m_SelectorLabel, constraints);

      // Set up and add the volume group select panel
      getModel().put(SelectVolumeGroupPanel.STORAGE_ARRAY_INFO,
        m_Facade.getStorageArrayInfo());
      m_LogicalViewPanel = new SelectVolumeGroupPanel( getModel(), m_Embedded);

      // We don't want multiple Volume Group selection
      m_LogicalViewPanel.enableMultipleSelection(false);

      m_LogicalViewPanel.setOpaque(false);
      constraints = new GridBagConstraints();
      constraints.gridx = 1;
      constraints.gridy = 3;
      constraints.weightx = 1.0;
      constraints.weighty = 1.0;
      constraints.anchor = GridBagConstraints.NORTHWEST;
      constraints.fill = GridBagConstraints.BOTH;
      constraints.insets = new Insets(6,6,0,0);
      add(m_LogicalViewPanel, constraints);
    }

    setPreferredSize(new Dimension(500, 350));

    setDataValid( isDataValid() );

    Trace.println( 96, "[Exit]:SelectVolumeGroupContentPanel");
  }

  /**
   * Set the introductory text for this panel
   * @param text the text String
   */
  public void setIntroductionText(String text)
  {
    if(text != null)
    {
      m_IntroductoryText.setText(text);
    }
  }

  /**
   * Set the selector label for this panel. Used when a drive selector
   * is needed.
   * @param selectorLabel the label String
   */
  public void setSelectorLabel(String selectorLabel)
  {
    if ( m_SelectorLabel != null && selectorLabel != null )
    {
      m_SelectorLabel.setText( selectorLabel );
    }
  }

  /**
   * Set the mnemonic of the selector label for this panel.
   * @param mnemonic the mnemonic character
   */
  public void setSelectorMnemonic(char mnemonic)
  {
    if ( m_SelectorLabel != null )
    {
      m_SelectorLabel.setDisplayedMnemonic(mnemonic);
    }
  }

  /**
   * Set the wizard icon for this module.
   * @param iconName the name of the icon.
   */
  public void setWizardIcon(String iconName)
  {
    if(iconName != null)
    {
      m_IconLabel.setIcon(Resource.getIcon(iconName));
    }
  }

  /**
   * Refresh the data in the volume group selector.
   */
  public void refresh()
  {
    if(m_LogicalViewPanel != null)
    {
      m_LogicalViewPanel.refresh();
      setDataValid(isDataValid());
    }
  }

  /**
   * Update the model with the new volume groups selected.
   */
  public boolean updateModel( boolean getUserConfirmation )
  {
    boolean modelUpdated = true;
    if(m_LogicalViewPanel != null)
    {
      modelUpdated = m_LogicalViewPanel.updateModel(getUserConfirmation);
    }
    return modelUpdated;
  }

  /**
   * Find out if the data is valid.
   *
   * @return true if the data is valid.
   */
  public boolean isDataValid()
  {
    boolean dataValid = true;
    if(m_LogicalViewPanel != null)
    {
      VolumeGroupInfo[] volumeGroupInfos = (VolumeGroupInfo[])
        getModel().get(SelectVolumeGroupPanel.VOLUME_GROUPS);

      if	(volumeGroupInfos == null || volumeGroupInfos.length == 0)
      {
        dataValid = false;
      }
    }
    return dataValid;
  }

}
