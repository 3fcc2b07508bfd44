package zaltevo.v0970api01.sam.volume;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.v0970api01.sam.jal.StorageArrayFacade;
import zaltevo.v0970api01.sam.jal.StorageArrayInfo;
import zaltevo.v0970api01.sam.jal.VolumeInfo;
import zaltevo.v0970api01.sam.mapping.MappingTreeNode;
import zaltevo.v0970api01.sam.mapping.MappingUtil;
import zaltevo.v0970api01.sam.mapping.MappingViewPanel;
import zaltevo.v0970api01.shared.MessageBox;
import zaltevo.v0970api01.shared.SharedResource;
import zaltevo.v0970api01.shared.TextAreaNoFocus;
import zaltevo.v0970api01.shared.wizard.DialogPanel;
import zaltevo.v0970api01.shared.wizard.ModelContentPanel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;

import javax.help.HelpBroker;
import javax.swing.ButtonGroup;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

public class SelectHostContentPanel extends ModelContentPanel implements UserInterfaceConstants, 
  TreeSelectionListener, ActionListener
{    
  private MappingTreeNode m_SelectedNode;
  private MappingViewPanel m_MappingSelector;
  private int m_SelectedRow;
  private JComboBox m_LunComboBox;
  private JRadioButton m_MapLaterRadioButton,
                       m_MapNowRadioButton;  
  private TextAreaNoFocus m_IntroductionTextArea,
                          m_SelectMappingOptionText,
                          m_MapNowText, 
                          m_MapLaterText;
  private JLabel m_MappingSelectorLabel, m_NoteLabel, m_LunComboBoxLabel;
  private StorageArrayFacade m_Facade;
  private StorageArrayInfo m_StorageArrayInfo;
  private boolean m_DisplayDefaultIntroText = true;
  private VolumeInfo m_BaseVolume;
  private boolean m_SnapshotMapping = false;
  private DialogPanel m_ParentPanel;
  boolean m_ForceMapToSameElement = false;

    /**
     * This constructor creates this panel that allows the user to select a host
     * to map a volume to today, or choose the option to map the volume in a 
     * later session.
     *
     * @param parentPanel the parent panel on which the sheet is open.
     * @param facade the facade of the current storage array.
     * @param helpBroker the current helpBroker.
     * @param validateOnUpdateModel Flag used by the ModelContentPanel class to
     *                              determine whether upon updateModel() if the
     *                              class should only update if the state is valid.
     */
  public SelectHostContentPanel(DialogPanel parentPanel, StorageArrayFacade facade,
                                HelpBroker helpBroker, boolean validateOnUpdateModel)
  {   
    //---INITIALIZE VARIABLES---
    super(validateOnUpdateModel);
    GridBagConstraints constraints = new GridBagConstraints();
    m_Facade = facade;
    m_ParentPanel = parentPanel;

    //---INITIALIZE PANEL---
    setOpaque(false);
    setLayout(new GridBagLayout());

    //---INITIALIZE HOST OPTION TEXT AREA---
    m_IntroductionTextArea = new TextAreaNoFocus();
    m_IntroductionTextArea.setOpaque(false);
    m_SelectMappingOptionText =
        new TextAreaNoFocus(Resource.getString("SELECT_MAPPING_OPTION_TEXT"));
    m_SelectMappingOptionText.setOpaque(false);
    constraints.gridx = 0;
    constraints.gridy = 0;
    constraints.weightx = 0;
    constraints.weighty = 0;
    constraints.gridwidth = 2;
    constraints.gridheight = 1;
    constraints.anchor = GridBagConstraints.NORTHWEST;
    constraints.fill = GridBagConstraints.HORIZONTAL;
    constraints.insets = new Insets(0, 0, 12, 0);
    add(m_SelectMappingOptionText, constraints);

    //---INITIALIZE MAP NOW RADIO BUTTON---
    m_MapNowRadioButton = new JRadioButton(
        Resource.getString("MAP_NOW_RADIO_TEXT"));
    m_MapNowRadioButton.setOpaque(false);
    constraints.gridx = 0;
    constraints.gridy = 1;
    constraints.weightx = 0;
    constraints.weighty = 0;
    constraints.gridwidth = 2;
    constraints.gridheight = 1;
    constraints.anchor = GridBagConstraints.NORTHWEST;
    constraints.fill = GridBagConstraints.HORIZONTAL;
    constraints.insets = new Insets(0, 0, 6, 0);
    add(m_MapNowRadioButton, constraints);

    //---INITIALIZE MAP NOW TEXT---
    m_MapNowText = new TextAreaNoFocus(Resource.getString("MAP_NOW_TEXT"));
    m_MapNowText.setOpaque(false);
    constraints.gridx = 0;
    constraints.gridy = 2;
    constraints.weightx = 0;
    constraints.weighty = 0;
    constraints.gridwidth = 2;
    constraints.gridheight = 1;
    constraints.anchor = GridBagConstraints.NORTHWEST;
    constraints.fill = GridBagConstraints.HORIZONTAL;
    constraints.insets = new Insets(0, 18, 12, 0);
    add(m_MapNowText, constraints);

    //---INITIALIZE MAPPING SELECTOR COMPONENT---
    m_MappingSelectorLabel = new JLabel(Resource.getString("MAPPING_SELECTOR_LABEL"));
    m_MappingSelector = new MappingViewPanel(m_Facade, m_MappingSelectorLabel,
                                             this, (HelpBroker)null, (DialogPanel)null );
    m_MappingSelector.setOpaque(false);
    constraints.gridx = 0;
    constraints.gridy = 3;
    constraints.weightx = 1.0;
    constraints.weighty = 1.0;
    constraints.gridwidth = 1;
    constraints.gridheight = 1;
    constraints.anchor = GridBagConstraints.NORTHWEST;
    constraints.fill = GridBagConstraints.BOTH;
    constraints.insets = new Insets(0, 18, 12, 0);
    add(m_MappingSelector, constraints);

    //---INITIALIZE NOTE LABEL---
    m_NoteLabel = new JLabel(Resource.getString("MAPPING_NOTE_LABEL"));
    m_NoteLabel.setOpaque(false);
    constraints.gridx = 0;
    constraints.gridy = 4;
    constraints.weightx = 0;
    constraints.weighty = 0;
    constraints.gridwidth = 2;
    constraints.gridheight = 1;
    constraints.anchor = GridBagConstraints.NORTHWEST;
    constraints.fill = GridBagConstraints.HORIZONTAL;
    constraints.insets = new Insets(0, 18, 12, 0);
    add(m_NoteLabel, constraints);

    //---GENERATE A LIST OF NUMBERS FROM 0 TO 'NUMBER OF LUNS' - 1---
    Integer[] lunArray = new Integer[facade.getStorageArrayInfo().
        getFeatureParameters().getMappableLUNCount()];
    Object[] labelParameters = new Object[1];
    labelParameters[0] = new Integer(lunArray.length - 1);
    m_LunComboBoxLabel = new JLabel(MessageFormat.format(
        Resource.getString("LUN_COMBOBOX_LABEL"), labelParameters));
    m_LunComboBoxLabel.setOpaque(false);
    constraints.gridx = 0;
    constraints.gridy = 5;
    constraints.weightx = 0;
    constraints.weighty = 0;
    constraints.gridwidth = 2;
    constraints.gridheight = 1;
    constraints.anchor = GridBagConstraints.NORTHWEST;
    constraints.fill = GridBagConstraints.NONE;
    constraints.insets = new Insets(0, 18, 6, 0);
    add(m_LunComboBoxLabel, constraints);

    //---CREATE ARRAY/COMBOBOX TO POPULATE LUN COMBOBOX---
    for(int i = 0; i < lunArray.length; i++)
    {
      lunArray[i] = new Integer(i);
    }

    //---INITIALIZE LUN COMOBOBOX---
    m_LunComboBox = new JComboBox(lunArray);
    m_LunComboBox.setOpaque(false);
    constraints.gridx = 0;
    constraints.gridy = 6;
    constraints.weightx = 0;
    constraints.weighty = 0;
    constraints.gridwidth = 2;
    constraints.gridheight = 1;
    constraints.anchor = GridBagConstraints.NORTHWEST;
    constraints.fill = GridBagConstraints.NONE;
    constraints.insets = new Insets(0, 18, 12, 0);
    add(m_LunComboBox, constraints);

    //---INTIALIZE MAP LATER RADIO BUTTON---
    m_MapLaterRadioButton = new JRadioButton(
        Resource.getString("MAP_LATER_RADIO_TEXT"));
    m_MapLaterRadioButton.setOpaque(false);
    constraints.gridx = 0;
    constraints.gridy = 7;
    constraints.weightx = 0;
    constraints.weighty = 0;
    constraints.gridwidth = 2;
    constraints.gridheight = 1;
    constraints.anchor = GridBagConstraints.NORTHWEST;
    constraints.fill = GridBagConstraints.HORIZONTAL;
    constraints.insets = new Insets(0, 0, 6, 0);
    add(m_MapLaterRadioButton, constraints);

    //---INTIALIZE MAP LATER TEXT---
    m_MapLaterText = new TextAreaNoFocus(Resource.getString("MAP_LATER_TEXT"));
    m_MapLaterText.setOpaque(false);
    constraints.gridx = 0;
    constraints.gridy = 8;
    constraints.weightx = 1.0;
    constraints.weighty = 0;
    constraints.gridwidth = 2;
    constraints.gridheight = 1;
    constraints.anchor = GridBagConstraints.NORTHWEST;
    constraints.fill = GridBagConstraints.HORIZONTAL;
    constraints.insets = new Insets(0, 18, 12, 0);
    add(m_MapLaterText, constraints);

    //---CREATE BUTTON GROUP FOR RADIO BUTTONS---
    ButtonGroup radioGroup = new ButtonGroup();
    radioGroup.add(m_MapLaterRadioButton);
    radioGroup.add(m_MapNowRadioButton);

    //---SEE IF THERE ARE AVAILABLE HOSTS OR NOT---
    if(m_Facade.getStorageArrayInfo().getHostInfos().length <= 0)
    {
      m_MapLaterRadioButton.setSelected(true);
    }
    else
    {
      m_MapNowRadioButton.setSelected(true);
    }

    //---SET THE DEFAULT COMPONENTS---
    m_MappingSelector.setEnabled(true);
    m_LunComboBox.setEnabled(true);
    m_MapLaterRadioButton.addActionListener(this);
    m_MapNowRadioButton.addActionListener(this);

    //---SET FOCUSED COMPONENT---
    setFocusedComponent(m_MappingSelector);
  }

  /**
   * This method determines whether the data on this page is valid; that is, if
   * the radio button is selected and a mapping is selected or if the radio 
   * button is not selected. This isDataValid should be called.
   * 
   * @return true if either the radio button is not selected or if a good 
   *         mapping is selected.  
   *         false otherwise.
   */
  public boolean isDataValid()
  {
    boolean isDescendentAllLUN = false;

    int partitionCount = m_Facade.getStorageArrayInfo().getDefinedPartitionCount();
    int maxPartitionCount = m_Facade.getStorageArrayInfo().getFeatureParameters().
        getMaxPartitionCount();

    //---SEE IF RADIO BUTTON IS SELECTED OR NOT---
    if(m_MapLaterRadioButton.isSelected())
    {
      return true;
    }

    //---MAPPING IS SELECTED---
    if((m_SelectedNode != null) && (m_SelectedNode.getType() == 2 ||
         m_SelectedNode.getType() == 1))
    {
      //---SEE IF UNDER PARTITIONS LIMIT---
      if(partitionCount >= maxPartitionCount)
      {
        if(m_SelectedNode.isPartitionNode() == true)
        {
          isDescendentAllLUN = true;
        }
      }
      else
      {
        isDescendentAllLUN = true;
      }
      
      //---MAKE SURE THE MAPPING WONT CONFLICT WITH ANOTHER SNAPSHOT MAPPING---
      boolean nodeIsMapped = isMapped(((MappingTreeNode)m_SelectedNode).getInfoObject());

      //---VALID IF WITHIN THE PARTITION LIMIT AND NO UNCONFIRMED CONFLICT---
      if(isDescendentAllLUN == true && 
          (!nodeIsMapped || (nodeIsMapped && m_ForceMapToSameElement) ) )
      {
        return true;
      }
    }
    return false;
  }

  /**
   * This method updates the model with user selections.
   *
   * @param validate flag set to true if model wants a check on data validity. 
   *
   * @return true if the model is validated and updated. 
   *        false if model couldn't be updated.
   */
  public boolean updateModel(boolean validate)
  {
    boolean returnStatus = true;
    int partitionCount = 0;

    //---SEE IF NOT SUPPOSE TO VALIDATE---
    if(!validate)
    {
      getModel().put("Client Info", null);
      getModel().put("Map Now", null);
      getModel().put("LUN", m_LunComboBox.getSelectedItem());
    }

    //---VALIDATE---
    else
    {
      //---SEE IF MAP NOW RADIO SELECTED---
      if(m_MapNowRadioButton.isSelected())
      {
        if(m_SelectedNode != null && 
            (m_SelectedNode.getType() == 2 ||
            m_SelectedNode.getType() == 1))
        {
          //---UPDATE THE MODEL---
          getModel().put("Client Info", m_SelectedNode.getInfoObject());
          getModel().put("LUN", m_LunComboBox.getSelectedItem());
          getModel().put("Map Now", new Boolean(true));
        }
        else
        {
          returnStatus = false;
        }
      }
      else // MAP LATER RADIO BUTTON---
      {
        getModel().put("Map Now", new Boolean(false));
        getModel().put("Client Info", null);
        getModel().put("LUN", null);
      }
    }
    
    getModel().put("Host Tree Selected Row", new Integer(m_SelectedRow));

    return returnStatus;
  }

  /**
   * This method extends the parent class.  It refreshes the host tree, if in 
   * the model.
   */
  public void refresh()
  {
    //---INITIALIZE VARIABLES---
    Object[] messageParameters = new Object[1];

    //---REFRESH THE HOST TREE---
    m_StorageArrayInfo = m_Facade.getStorageArrayInfo();
    m_ForceMapToSameElement = false;
    m_BaseVolume = (VolumeInfo)getModel().get("SELECTED_VOLUME");

    //---CHECK IF A HOST MAPPING WAS PREVIOUSLY CHOSEN---
    if((getModel().get("Host Tree Selected Row") != null))
    {
      m_MappingSelector.setSelectedRow(((Integer)getModel().
                                       get("Host Tree Selected Row")).intValue());
    }
    else
    {
      m_MappingSelector.setSelectedRow(-1);
    }
    if((getModel().get("LUN")) != null)
    {
      m_LunComboBox.setSelectedItem(getModel().get("LUN"));
    }
    else
    {
      m_LunComboBox.setSelectedIndex(0);
    }

    //---UPDATE THE INTRODUCTION TEXT---
    if(m_DisplayDefaultIntroText)
    {
      messageParameters[0] = ((String)getModel().get("Volume Name"));
      m_IntroductionTextArea.setText(MessageFormat.format(
          Resource.getString("CREATE_VOLUME_NAME_TEXT"),
          messageParameters));
    }
  }

  /**
   * This method updates the LUN combo box when a new host is selected in the 
   * host tree.
   *
   * @param e the TreeSelectionEvent that is passed in when the host tree 
   * selection changes.
   */
  public void valueChanged(TreeSelectionEvent e)
  {
    //---INITIALIZE VARIABLE---
    Object[] messageParameters = new Object[1];

    //---UPDATE LUN COMOBOX HINT TEXT---
    m_SelectedNode = m_MappingSelector.getSelectedObject();
    if(m_MappingSelector.getSelectedRows() != null &&
       m_MappingSelector.getSelectedRows().length == 1)
    {
      m_SelectedRow = m_MappingSelector.getSelectedRows()[0];
    }
    else
    {
      m_SelectedRow = -1;
    }
    if(m_SelectedNode != null)
    {
      int maxNumberOfLUNsForNode =
          MappingUtil.findNumberOfLUNsAllowed(m_Facade.getStorageArrayInfo(), 
            m_SelectedNode.getInfoObject());
      Integer[] mappableLunsForNode =
          MappingUtil.getAvailableLUNs(m_Facade.getStorageArrayInfo(),
            m_SelectedNode.getInfoObject(), maxNumberOfLUNsForNode);

      //---UPDATE THE LABEL TO INCLUDE THE MAX NUMBER OF LUNS ALLOWED---
      messageParameters[0] = new Integer(maxNumberOfLUNsForNode - 1);
      m_LunComboBoxLabel.setText(MessageFormat.format(
          Resource.getString("LUN_COMBOBOX_LABEL"), messageParameters));


      //---REMOVE THE OLD ELEMENTS---
      m_LunComboBox.removeAllItems();

      //---ADD THE NEW ELEMENTS---
      for(int i = 0; i < mappableLunsForNode.length; i++)
      {
        m_LunComboBox.addItem(mappableLunsForNode[i]);
      }

      //---IF NODE HAS A LUN ALREADY MAPPED, SHOW A WARNING DIALOG IF NECESSARY---
      if(isMapped(m_SelectedNode.getInfoObject()))
      {
        MessageBox msgBox = new MessageBox(m_ParentPanel.getParentWindow(), SharedResource.getString( "CONFIRM_SNAPSHOT_MAPPING_TITLE" ), SharedResource.getString( "CONFIRM_SNAPSHOT_MAPPING_TEXT" ), 2, 8, 11);
        msgBox.setVisible(true);
        msgBox.addWindowListener(new WindowAdapter()
        {
          public void windowClosed(WindowEvent e)
          {
            m_ForceMapToSameElement = (((MessageBox)e.getSource()).getResponse() == 14);
            fireValidityChanged(isDataValid());
          }
        });
      }

    }
    fireValidityChanged(isDataValid());
  }

    /**
     * This method determines whether the data is valid. It gets notified
     * when a radio button on the page is initiated so that the user can move on.
     *
     * @param event the ActionEvent performed by one of the radio buttons.
     */
  public void actionPerformed(ActionEvent event)
  {
    if(event.getSource() == m_MapLaterRadioButton)
    {
      m_MappingSelector.setEnabled(false);
      m_LunComboBox.setEnabled(false);
      m_SelectedNode = null;
      m_MappingSelector.setSelectedRow(-1);
    }
    else if(event.getSource() == m_MapNowRadioButton)
    {
      m_MappingSelector.setEnabled(true);
      m_LunComboBox.setEnabled(true);
    }
    fireValidityChanged(isDataValid());
  }

    /**
     * This method sets the introduction text on the panel.
     *
     * @param introText The introduction text you want to display.
     */
  public void setIntroductionText(String introText)
  {
    if(introText == null)
    {
      remove(m_IntroductionTextArea);
    }
    else
    {
      m_IntroductionTextArea.setText(introText);
    }
    m_DisplayDefaultIntroText = false;
  }

    /**
     * This method sets the note text on the panel.
     *
     * @param noteText The note text you want to display.
     */
  public void setNoteText(String noteText)
  {
    m_NoteLabel.setText(noteText);
  }

  /**
   * Set the snapshot flag. While it is set, no check for conflicting lun mappings is made.
   *
   * @param value True to set the flag, false to clear the flag.
   */
  public void setSnapshotFlag(boolean value)
  {
     m_SnapshotMapping = value;
  }

  /**
   * This method determines given a host/host group if the passed in model already contains
   * a conflicting mapping. The mapping is considered conflicting if either the map level
   * or the volume to be created/mapped is the same level/volume that is already mapped.
   * Note - Always returns false when there is no base volume or the snapshot
   * flag is set.
   *
   * @param info the host/host group or root to check
   *
   * @return true if the mapping will create a conflict
   */
  private boolean isMapped(Object info)
  {
    if(m_BaseVolume != null && !m_SnapshotMapping)
    {
      return MappingUtil.isMapped(m_StorageArrayInfo, info, m_BaseVolume);
    }
    else
    {
      return false;
    }
  }
}
