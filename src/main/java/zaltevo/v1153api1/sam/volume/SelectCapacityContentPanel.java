package zaltevo.v1153api1.sam.volume;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.FreeExtentInfo;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.TrayInfo;
import zaltevo.v1153api1.sam.jal.VolumeCandidateInfo;
import zaltevo.v1153api1.sam.jal.VolumeGroupInfo;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.logicalviewtree.AbstractLogicalViewTreeNode;
import zaltevo.v1153api1.sam.logicalviewtree.FreeExtentNode;
import zaltevo.v1153api1.sam.logicalviewtree.LogicalViewPanel;
import zaltevo.v1153api1.sam.util.BackgroundTaskAdapter;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.shared.wizard.ModelContentPanel;
import zaltevo.v1153api1.symbol.PhysicalDriveType;
import zaltevo.v1153api1.symbol.RAIDLevel;
import zaltevo.v1153api1.symbol.Tray;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Map;

import javax.swing.ButtonGroup;
import javax.swing.DefaultListCellRenderer;
import javax.swing.GrayFilter;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JRadioButton;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

public class SelectCapacityContentPanel extends ModelContentPanel implements TreeSelectionListener,
                                                                             UserInterfaceConstants, ActionListener
{
  // GUI components
  private LogicalViewPanel        m_LogicalViewPanel = null;
  private JLabel                  m_CreateVolumeLabel = new JLabel();
  private AbstractLogicalViewTreeNode m_SelectedNode = null;
  private int                     m_SelectedRow = 0;
  private Window                  m_Parent = null;
  private static final int        COMBOBOX_HEIGHT = 20;
  private static final int        COMBOBOX_WIDTH = 80;
  private JRadioButton            m_UnconfiguredCapacityRadioButton;
  private JRadioButton            m_FreeCapacityRadioButton;
  private JComboBox               m_DriveTypeComboBox;
  private JLabel                  m_DriveTypeComboBoxLabel = new JLabel();
  private ArrayList               m_PhysicalDriveTypeArray = new ArrayList();
  private PhysicalDriveType[]     m_PhysicalDriveTypeList;
  private JLabel                  m_SelectorLabel;
  private JLabel                  m_NoVolumeGroupMessage;
  private float                   m_TotalUnconfiguredCapacity = (float) 0.0;
  private ImageIcon               m_GrayUnconfiguredCapacityIcon = null;

  // Data members
  private StorageArrayFacade            m_Facade;
  private VolumeCandidateInfo[]         m_FreeExtentVolumeCandidateInfos = null;


  /**
   * Constructor
   * @param facade
   */
  public SelectCapacityContentPanel(StorageArrayFacade facade, Window parent, boolean introductionVolumeTextNeeded, Map model)
  {
    super(model, introductionVolumeTextNeeded);
    GridBagConstraints c = new GridBagConstraints();
    Trace.println(89, "[Enter]:SelectCapacityContentPanel:constructor");
    m_Parent = parent;
    m_Facade = facade;
    setLayout(new GridBagLayout());
    setOpaque(false);
    if(Resource.getIcon("ICON_UNCONFIGURED_CAPACITY") != null)
    {
      m_GrayUnconfiguredCapacityIcon = new ImageIcon(GrayFilter.createDisabledImage(Resource.getIcon("ICON_UNCONFIGURED_CAPACITY").getImage()));        
    }

    // create the introdution text
    m_CreateVolumeLabel.setOpaque(false);
    c = new GridBagConstraints();
    c.gridx = 0;
    c.gridy = 0;
    c.weightx = 0.0;
    c.weighty = 0.0;
    c.gridwidth = 2;
    c.gridheight = 1;
    c.anchor = GridBagConstraints.NORTHWEST;
    c.fill = GridBagConstraints.BOTH;
    c.insets = new Insets(0, // top
                          0, // left
                          12,  // bottom
                          0); // right
    add(m_CreateVolumeLabel, c);

    // the  volume unconfigured-capacity button
    m_UnconfiguredCapacityRadioButton = new JRadioButton(Resource.getString("CREATE_VOLUME_UNCONFIGURED_CAPACITY"));
    m_UnconfiguredCapacityRadioButton.setMnemonic(Resource.getChar("SELECT_CAPACITY_UNCONFIGURED_RADIO_BUTTON_MNEMONIC"));
    m_UnconfiguredCapacityRadioButton.setOpaque(false);
    c = new GridBagConstraints();
    c.gridx = 0;
    c.gridy = 1;
    c.weightx = 0.0;
    c.weighty = 0.0;
    c.gridwidth = 2;
    c.gridheight = 1;
    c.anchor = GridBagConstraints.NORTHWEST;
    c.fill = GridBagConstraints.HORIZONTAL;
    c.insets = new Insets(0, // top
                          0, // left
                          6,  // bottom
                          0); // right
    add(m_UnconfiguredCapacityRadioButton, c);

    // the drive type combo box and label
    getDriveTypeInfo();
    // Do not display the label/combo box if there is no Unconfigured Capacity for any Drive Type
    if(m_TotalUnconfiguredCapacity != 0.0)
    {
      m_DriveTypeComboBox = new JComboBox(m_PhysicalDriveTypeList);
      m_DriveTypeComboBox.setSelectedIndex(0);
      m_DriveTypeComboBox.setMinimumSize(new Dimension(COMBOBOX_WIDTH, COMBOBOX_HEIGHT));

      // If there is only one Physical Drive Type used in the system, don't show the combo-box or label.
      if(m_PhysicalDriveTypeArray.size() > 1)
      {
        m_DriveTypeComboBox.setRenderer(new DriveTypeRenderer());
        m_DriveTypeComboBox.setOpaque(true);
        m_DriveTypeComboBoxLabel.setText(Resource.getString("CREATE_VOLUME_SELECT_DRIVE_TYPE_LABEL"));
        m_DriveTypeComboBoxLabel.setOpaque(false);

        c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 2;
        c.weightx = 0.0;
        c.weighty = 0.0;
        c.gridwidth = 2;
        c.gridheight = 1;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.fill = GridBagConstraints.NONE;
        c.insets = new Insets(0, // top
                              18, // left
                              6,  // bottom
                              0); // right
        add(m_DriveTypeComboBoxLabel, c);

        c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 3;
        c.weightx = 0.0;
        c.weighty = 0.0;
        c.gridwidth = 1;
        c.gridheight = 1;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.fill = GridBagConstraints.NONE;
        c.insets = new Insets(0, // top
                              18, // left
                              6,  // bottom
                              0); // right
        add(m_DriveTypeComboBox, c);
      }
    }

    // the volume free-capacity button
    m_FreeCapacityRadioButton = new JRadioButton(Resource.getString("CREATE_VOLUME_FREE_CAPACITY"));
    m_FreeCapacityRadioButton.setMnemonic(Resource.getChar("SELECT_CAPACITY_FREE_RADIO_BUTTON_MNEMONIC"));
    m_FreeCapacityRadioButton.setOpaque(false);
    c = new GridBagConstraints();
    c.gridx = 0;
    c.gridy = 4;
    c.weightx = 0.0;
    c.weighty = 0.0;
    c.gridwidth = 1;
    c.gridheight = 1;
    c.anchor = GridBagConstraints.NORTHWEST;
    c.fill = GridBagConstraints.HORIZONTAL;
    c.insets = new Insets(0, // top
                          0, // left
                          6,  // bottom
                          0); // right
    add(m_FreeCapacityRadioButton, c);

    // the message shown when there is no free capacity to select
    m_NoVolumeGroupMessage = new JLabel("",JLabel.CENTER);
    c = new GridBagConstraints();
    c.gridx = 0;
    c.gridy = 5;
    c.weightx = 1.0;
    c.weighty = 1.0;
    c.gridwidth = 1;
    c.gridheight = 1;
    c.anchor = GridBagConstraints.NORTHWEST;
    c.fill = GridBagConstraints.BOTH;
    c.insets = new Insets(0, // top
                          18, // left
                          6,  // bottom
                          0); // right
    add(m_NoVolumeGroupMessage, c);
    m_NoVolumeGroupMessage.setVisible(false);

    // the volume candidate list
    m_SelectorLabel = new JLabel(Resource.getString("SELECT_CAPACITY_CARD_SELECTOR_LABEL_TEXT"));
    m_SelectorLabel.setOpaque(false);
    m_SelectorLabel.setDisplayedMnemonic(Resource.getChar("SELECT_CAPACITY_SELECTOR_LABEL_MNEMONIC"));
    m_LogicalViewPanel = LogicalViewPanel.createLogicalViewPanelNoUnconfiguredNodes(facade, this, null, null, m_SelectorLabel, false);
    m_SelectorLabel.setLabelFor(m_LogicalViewPanel);
    c = new GridBagConstraints();
    c.gridx = 0;
    c.gridy = 5;
    c.weightx = 1.0;
    c.weighty = 1.0;
    c.gridwidth = 1;
    c.gridheight = 1;
    c.anchor = GridBagConstraints.NORTHWEST;
    c.fill = GridBagConstraints.BOTH;
    c.insets = new Insets(0, // top
                          18, // left
                          6,  // bottom
                          0); // right
    add(m_LogicalViewPanel, c);

    // create the button group and place the buttons in it.
    ButtonGroup grp = new ButtonGroup();
    grp.add(m_UnconfiguredCapacityRadioButton);
    m_UnconfiguredCapacityRadioButton.addActionListener(this);
    if(m_TotalUnconfiguredCapacity <= 0.0)
    {
      m_UnconfiguredCapacityRadioButton.setEnabled(false);
      if(m_DriveTypeComboBoxLabel!=null && m_DriveTypeComboBox!=null)
      {
        m_DriveTypeComboBoxLabel.setEnabled(false);
        m_DriveTypeComboBox.setEnabled(false);
      }
    }
    else
    {
      m_UnconfiguredCapacityRadioButton.setSelected(true);
      m_UnconfiguredCapacityRadioButton.setEnabled(true);
      m_FreeCapacityRadioButton.setSelected(false);
      m_FreeCapacityRadioButton.setEnabled(false);
      m_LogicalViewPanel.setEnabled(false);
    }

    grp.add(m_FreeCapacityRadioButton);
    m_FreeCapacityRadioButton.addActionListener(this);

    // If no volume groups have free capacity disable free capacity button.
    VolumeGroupInfo[] volumeGroupInfos = m_Facade.getStorageArrayInfo().getVolumeGroupInfos();
    for(int i=0;i<volumeGroupInfos.length;i++)
    {
      if(!(volumeGroupInfos[i].getContainsFreeExtents()))
      {
        m_FreeCapacityRadioButton.setSelected(false);
        m_FreeCapacityRadioButton.setEnabled(false);
        m_LogicalViewPanel.setEnabled(false);
      }
      else
      {
        m_FreeCapacityRadioButton.setEnabled(true);

        // Select free capacity by default if unconfigured is unavailable
        if(!(m_UnconfiguredCapacityRadioButton.isSelected()))
        {
          m_FreeCapacityRadioButton.setSelected(true);
          m_LogicalViewPanel.setEnabled(true);
        }
        else
        {
          m_LogicalViewPanel.setEnabled(false);
        }

        // We need to break out of the for loop here because once we hit
        // a volume group with free storage then we can enable the free button
        break;
      }
    }

    // focus the appropriate user interface widgits
    if(m_LogicalViewPanel.isEnabled())
    {
      // Focus on the logical view panel
      setFocusedComponent(m_LogicalViewPanel);
    }
    else
    {
      // Focus on the combo box
      setFocusedComponent(m_DriveTypeComboBox);
    }

    Trace.println(89, "[Exit]:SelectCapacityContentPanel:constructor");
  }


  /*
   * Get the unconfigured capacity per Physical Drive Type
   *
   * @param int traytype - tray type
   * @return float - unconfigured capacity
   */
  private float getUnconfiguredCapacity(int traytype)
  {
    float unconfiguredCapacity;
    Trace.println(89, "[Enter]:SelectCapacityContentPanel:getUnconfiguredCapacity");
      unconfiguredCapacity = (float) SamUtilities.getUnconfiguredBytes(m_Facade.getStorageArrayInfo().getDriveInfos(),traytype);
    Trace.println(89, "[Exit]:SelectCapacityContentPanel:getUnconfiguredCapacity");
    return(unconfiguredCapacity);
  }

  /*
   * Get the Drive Technology list to be added to the combo box
   */
  private void getDriveTypeInfo()
  {
    TrayInfo[] trayInfos = m_Facade.getStorageArrayInfo().getTrayInfos();
    Tray temptray = new Tray();
    boolean SCSIDriveExists = false;
    boolean FibreDriveExists = false;
    boolean SATADriveExists = false;
    boolean PATADriveExists = false;
    boolean Fibre520BDriveExists = false;
    boolean SASDriveExists = false;
    float scsiUnconfiguredCapacity = (float) 0.0;
    float fibreUnconfiguredCapacity = (float) 0.0;
    float sataUnconfiguredCapacity = (float) 0.0;
    float pataUnconfiguredCapacity = (float) 0.0;
    float fibre520bUnconfiguredCapacity = (float) 0.0;
    float sasUnconfiguredCapacity = (float) 0.0;

    Trace.println(89, "[Enter]:SelectCapacityContentPanel:getDriveTypeInfo");

    // For each tray
    for (int i = 0; i < trayInfos.length; i++)
    {
      PhysicalDriveType[] tempDriveTechnologies  = trayInfos[i].getDriveTechnologies();
      // just check if there is atleast one drive.... if not stop there! 
      if(tempDriveTechnologies!=null && tempDriveTechnologies.length!=0)
      {
        // Check on the drive types in the tray
        for(int j=0;j<tempDriveTechnologies.length;j++)
        {
          // Preliminary array to determine which drive types exist on a device
          switch(tempDriveTechnologies[j].getValue())
          {
            case PhysicalDriveType.PHY_DRIVE_TYPE_SCSI:
            {
              // First check if any unconfigured capacity available for this interface
              float unconfigCapacity = getUnconfiguredCapacity(PhysicalDriveType.PHY_DRIVE_TYPE_SCSI);
              m_TotalUnconfiguredCapacity += unconfigCapacity;
              if (SCSIDriveExists == false && unconfigCapacity > 0){
                m_PhysicalDriveTypeArray.add(tempDriveTechnologies[j]);
              }
              SCSIDriveExists = true;
              break;
            }
            case PhysicalDriveType.PHY_DRIVE_TYPE_FIBRE:
            {
              float unconfigCapacity = getUnconfiguredCapacity(PhysicalDriveType.PHY_DRIVE_TYPE_FIBRE);
              m_TotalUnconfiguredCapacity += unconfigCapacity;
              if (FibreDriveExists == false && unconfigCapacity > 0){
                m_PhysicalDriveTypeArray.add(tempDriveTechnologies[j]);
              }
              FibreDriveExists = true;
              break;
            }
            case PhysicalDriveType.PHY_DRIVE_TYPE_SATA:
            {
              float unconfigCapacity = getUnconfiguredCapacity(PhysicalDriveType.PHY_DRIVE_TYPE_SATA);
              m_TotalUnconfiguredCapacity += unconfigCapacity;
              if (SATADriveExists == false && unconfigCapacity > 0){
                m_PhysicalDriveTypeArray.add(tempDriveTechnologies[j]);
              }
              SATADriveExists = true;
              break;
            }
            case PhysicalDriveType.PHY_DRIVE_TYPE_PATA:
            {
              float unconfigCapacity = getUnconfiguredCapacity(PhysicalDriveType.PHY_DRIVE_TYPE_PATA);
              m_TotalUnconfiguredCapacity += unconfigCapacity;
              if (PATADriveExists == false && unconfigCapacity > 0){
                m_PhysicalDriveTypeArray.add(tempDriveTechnologies[j]);
              }
              PATADriveExists = true;
              break;
            }
            case PhysicalDriveType.PHY_DRIVE_TYPE_FIBRE520B:
            {
              float unconfigCapacity = getUnconfiguredCapacity(PhysicalDriveType.PHY_DRIVE_TYPE_FIBRE520B);
              m_TotalUnconfiguredCapacity += unconfigCapacity;
              if (Fibre520BDriveExists == false && unconfigCapacity > 0){
                m_PhysicalDriveTypeArray.add(tempDriveTechnologies[j]);
              }
              Fibre520BDriveExists = true;
              break;
            }
            case PhysicalDriveType.PHY_DRIVE_TYPE_SAS:
            {
              float unconfigCapacity = getUnconfiguredCapacity(PhysicalDriveType.PHY_DRIVE_TYPE_SAS);
              m_TotalUnconfiguredCapacity += unconfigCapacity;
              if (SASDriveExists == false && unconfigCapacity > 0){
                m_PhysicalDriveTypeArray.add(tempDriveTechnologies[j]);
              }
              SASDriveExists = true;
              break;
            }
          } // switch
        } // for
      } // if
    } // for
    //add items to list
    m_PhysicalDriveTypeList=new PhysicalDriveType[m_PhysicalDriveTypeArray.size()];
    for(int i=0;i<m_PhysicalDriveTypeArray.size();i++)
      m_PhysicalDriveTypeList[i]=(PhysicalDriveType)m_PhysicalDriveTypeArray.get(i);

    Trace.println(89, "[Exit]:SelectCapacityContentPanel:getDriveTypeInfo");
  }

  /**
   * commit changes to the model
   * @see zaltevo.v1153api1.shared.wizard.ModelContentPanel#updateModel(boolean)
   */
  @Override
  public boolean updateModel(boolean touchValidationPending)
  {
    boolean retVal = false;     // Did the panel successfully update the model
    Trace.println(89, "[Enter]:SelectCapacityContentPanel:updateModel");
    if(touchValidationPending && (m_SelectedNode!=null || (m_DriveTypeComboBox!=null && m_DriveTypeComboBox.getSelectedItem()!=null)))
    {
      if(m_UnconfiguredCapacityRadioButton.isSelected())
      {
        getModel().put("Physical Drive Type", m_PhysicalDriveTypeArray.get(m_DriveTypeComboBox.getSelectedIndex()));
        getModel().put("Volume Candidate", null);
        getModel().put("Selected Capacity", "UNCONFIGURED_CAPACITY");
        retVal = true;
      }
      else if(m_SelectedNode instanceof FreeExtentNode && m_FreeCapacityRadioButton.isSelected())
      {
        // add the selected volume candidate to the model
        FreeExtentInfo nodeFreeExtentInfo = (FreeExtentInfo)m_SelectedNode.getUserObject();

        // look for this FreeExtentInfo in the volume candidate array.  once it is found add
        // this volume candidate to the model.
        for(int i=0;i<m_FreeExtentVolumeCandidateInfos.length;i++)
        {
          if(nodeFreeExtentInfo.equals(m_FreeExtentVolumeCandidateInfos[i].getFreeExtentInfo()))
          {
            getModel().put("Volume Candidate", m_FreeExtentVolumeCandidateInfos[i]);
            getModel().put("Physical Drive Type", null);
            retVal = true;
            getModel().put("Volume Group Name", nodeFreeExtentInfo.getVolumeGroupInfo().getUserAssignedLabel());
            getModel().put("Selected Capacity", "FREE_EXTEND_CAPACITY");
            getModel().put("Effected Volume Group", nodeFreeExtentInfo.getVolumeGroupInfo());
            break;
          }
          else
          {
            retVal = false;
          }
        }
      }
    }
    else
    {
      getModel().put("Physical Drive Type", null);
      getModel().put("Volume Candidate", null);
      getModel().put("Selected Capacity", "UNCONFIGURED_CAPACITY");
      retVal = true;
    }

    getModel().put("Logical View Tree Selected Row", new Integer(m_SelectedRow));
    Trace.println(89, "[Exit]:SelectCapacityContentPanel:updateModel");

    return retVal;
  }
  /**
   * Is the selection is this dialog valid
   * @see zaltevo.v1153api1.shared.wizard.ModelContentPanel#isDataValid()
   */
  @Override
  public boolean isDataValid()
  {
    Trace.println(89, "[Enter]:SelectCapacityContentPanel:isDataValid");
    if(m_DriveTypeComboBox!=null && m_UnconfiguredCapacityRadioButton.isSelected() && m_DriveTypeComboBox.getSelectedIndex()>=0)
    {
      return true;
    }
    else if(m_SelectedNode!=null && m_FreeCapacityRadioButton.isSelected())
    {
       if(m_SelectedNode instanceof FreeExtentNode)
       {
         FreeExtentInfo nodeFreeExtentInfo = (FreeExtentInfo)m_SelectedNode.getUserObject();
         VolumeGroupInfo volGrpInfo = nodeFreeExtentInfo.getVolumeGroupInfo();
         // only volume groups in state 1 are accepted
         if(volGrpInfo.getVolumeGroupState(m_Facade.getStorageArrayInfo()) != 1)
         {
         	return false;
         }
    
         // Reject volume groups with a hot spare or an offline drive
         if(VolumeUtils.volumeGroupForFreeExtentHasAHotSpare(nodeFreeExtentInfo, m_Facade.getStorageArrayInfo()) ||
            VolumeUtils.volumeGroupForFreeExtentHasAnOfflineDrive(nodeFreeExtentInfo, m_Facade.getStorageArrayInfo()))
         {
           return false;
         }
    
         // Check if the volume group is in reconfiguration or copyback operation.
         VolumeInfo[] volInfoArray = m_Facade.getStorageArrayInfo().getVolumeInfosInVolGroup(nodeFreeExtentInfo.getVolumeGroupRef());
         for(int i=0; i<volInfoArray.length; i++)
         {
           if(VolumeUtils.isVolumeInAReconfigurationOperation(volInfoArray[i]) ||
              VolumeUtils.isVolumeInACopyBackReconstructOperation(volInfoArray[i]))
           {
             return false;
           }
         }
         return true;
      }
    }

    Trace.println(89, "[Exit]:SelectCapacityContentPanel:isDataValid");
    return false;
  }
  /**
   * @see zaltevo.v1153api1.shared.wizard.ModelContentPanel#refresh()
   */
  @Override
  public void refresh()
  {
    Trace.println(89, "[Enter]:SelectCapacityContentPanel:refresh");
    // select the row in the logical view tree if there is one selected
    if(getModel().get("Logical View Tree Selected Row")!=null)
    {
      m_LogicalViewPanel.setSelectedRow(((Integer)(getModel().get("Logical View Tree Selected Row"))).intValue());
    }
    else
    {
      m_LogicalViewPanel.setSelectedRow(0);
    }
    Trace.println(89, "[Exit]:SelectCapacityContentPanel:refresh");
  }
  //-----------------------------------------------------------------------------
  // setup the ActionListeners, ItemListeners and events
  //-----------------------------------------------------------------------------
  /**
   * This is called when the user presses one of the radio-buttons
   */
  public void actionPerformed(ActionEvent e)
  {
    Trace.println(89, "[Enter]:SelectCapacityContentPanel:actionPerformed");
    if(e.getSource() == m_UnconfiguredCapacityRadioButton)
    {
      m_LogicalViewPanel.setEnabled(false);
      if(m_DriveTypeComboBox != null){
      m_DriveTypeComboBoxLabel.setEnabled(true);
      m_DriveTypeComboBox.setEnabled(true);
      }
    }
    else if(e.getSource() == m_FreeCapacityRadioButton)
    {
      m_LogicalViewPanel.setEnabled(true);
      if(m_DriveTypeComboBox != null){
      m_DriveTypeComboBoxLabel.setEnabled(false);
      m_DriveTypeComboBox.setEnabled(false);
      }
    }

    this.fireValidityChanged(isDataValid());
    Trace.println(89, "[Exit]:SelectCapacityContentPanel:actionPerformed");
  }

  /**
   * This is called when the user selects something in the logical-view tree panel
   * @param tse
   */
  public void valueChanged(TreeSelectionEvent tse)
  {
    Trace.println(89, "[Enter]:SelectCapacityContentPanel:valueChanged");
    m_SelectedNode = m_LogicalViewPanel.getSelectedObject();
    int[] rows = m_LogicalViewPanel.getSelectedRows();
    if(rows==null || rows.length!=1)
    {
      // there is not exactly one selected row
      m_SelectedRow = -1;
    }
    else
    {
      // there is only one selected row
      m_SelectedRow = rows[0];
    }
    this.fireValidityChanged(isDataValid());
    Trace.println(89, "[Exit]:SelectCapacityContentPanel:valueChanged");
  }

  //ACCESSOR methods
  /**
   * Accessors for the introduction text label
   * @param s
   */
  public void setIntroductionText(String s)
  {
    if(s==null)
    {
      remove(m_CreateVolumeLabel);
    }
    else
    {
      m_CreateVolumeLabel.setText(s);
    }
  }


  /**
   * accessor for the unconfigured-capacity radio button text
   * @param text
   */
  public void setUnconfiguredRadioButtonText(String text)
  {
    if(text!=null)
    {
      m_UnconfiguredCapacityRadioButton.setText(text);
    }
  }

  public void setUnconfiguredRadioButtonMnemonic(char mnemonic)
  {
    if(mnemonic!=' ')
    {
      m_UnconfiguredCapacityRadioButton.setMnemonic(mnemonic);
    }
  }

  /**
   * Accessor for the free-capacity radio button text
   * @param text
   */
  public void setFreeCapacityRadioButtonText(String text)
  {
    if(text!=null)
    {
      m_FreeCapacityRadioButton.setText(text);
    }
  }
  
  public void setFreeCapacityRadioButtonMnemonic(char mnemonic)
  {
    if(mnemonic!=' ')
    {
      m_FreeCapacityRadioButton.setMnemonic(mnemonic);
    }
  }

  /**
   * Set the volume candidate list text
   * @param text
   */
  public void setSelectorLabelText(String text)
  {
    if(m_SelectorLabel!=null)
    {
      m_SelectorLabel.setText(text);
    }
  }
  
  public void setSelectorLabelMnemonic(char mnemonic)
  {
    if(mnemonic!=' ')
    {
      m_SelectorLabel.setDisplayedMnemonic(mnemonic);
    }
  }
  /**
   * Refresh the logical view panel
   * @param facade
   */
  public void refreshLogicalViewPanel(StorageArrayFacade facade)
  {
    Trace.println(89, "[Enter]:SelectCapacityContentPanel:refreshLogicalViewPanel");
    m_LogicalViewPanel.setClearAllInactiveNodes(true);
    m_LogicalViewPanel.notify(facade.getStorageArrayInfo());

    if(getModel().get("Free Extent Volume Candidates")!=null)
    {
      m_FreeExtentVolumeCandidateInfos = (VolumeCandidateInfo[])(getModel().get("Free Extent Volume Candidates"));
    }
    else
    {
      updateFreeExtentCandidates(facade);
    }

    if(m_NoVolumeGroupMessage.getText() != null){
      showNoVolumeGroupsMessage();
    }
    Trace.println(89, "[Exit]:SelectCapacityContentPanel:refreshLogicalViewPanel");
   }
  /**
   * Show the no-volume-group message when there are no free extent volume candidates
   */
  private void showNoVolumeGroupsMessage()
  {
    if(m_FreeExtentVolumeCandidateInfos == null || m_FreeExtentVolumeCandidateInfos.length == 0)
    {
        m_LogicalViewPanel.setVisible(false);
        m_NoVolumeGroupMessage.setVisible(true);
        m_LogicalViewPanel.setVisible(true);
    }
  }

  /**
   * This method will set the visible label with the query text, to inform user as to
   * why he is not able to specify free capacity for volume group creation.
   * @param reason
   */
  public void setNoVolumeGroupMessage(String reason){
    m_NoVolumeGroupMessage.setText(reason);
  }
  
  /**
   * This method is used to refresh the free extent volume candidate list.
   * @param facade - storage array facade
   */
  private void updateFreeExtentCandidates(final StorageArrayFacade facade)
  {
    Trace.println(89, "[Enter]:SelectCapacityContentPanel:updateFreeExtentCandidates");
    BackgroundTaskAdapter task = new BackgroundTaskAdapter(m_Parent)
    {
      @Override
      public void performOp() throws ManagementOperationFailedException
      {
        // Ask the software for an array of available free-extent volume candidates
        m_FreeExtentVolumeCandidateInfos=facade.getFreeExtentVolumeCandidates(new RAIDLevel(-1),facade.getStorageArrayInfo());
      }
      
      @Override
      public void passwordCancel()
      {
      }
    };
    task.start();
    Trace.println(89, "[Exit]:SelectCapacityContentPanel:updateFreeExtentCandidates");
  }

  /**
   * Set the renderer for the drive type combo box
   */
  private class DriveTypeRenderer extends DefaultListCellRenderer
  {
      @Override
      public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus)
      {
        super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
        if (value instanceof PhysicalDriveType)
        {
          if(m_DriveTypeComboBox.isEnabled()){
          setIcon(Resource.getIcon("ICON_UNCONFIGURED_CAPACITY"));
          }
          else{
            setIcon(m_GrayUnconfiguredCapacityIcon);
          }
          switch(((PhysicalDriveType)value).getValue())
          {
           case PhysicalDriveType.PHY_DRIVE_TYPE_FIBRE:
           {
           setText(Resource.getString("DRIVE_TYPE_FIBRE"));
           break;
           }
           case PhysicalDriveType.PHY_DRIVE_TYPE_SCSI:
           {
           setText(Resource.getString("DRIVE_TYPE_SCSI"));
           break;
           }
           case PhysicalDriveType.PHY_DRIVE_TYPE_SATA:
             {
             setText(Resource.getString("DRIVE_TYPE_SATA"));
             break;
             }
           case PhysicalDriveType.PHY_DRIVE_TYPE_PATA:
             {
             setText(Resource.getString("DRIVE_TYPE_PATA"));
             break;
             }
           case PhysicalDriveType.PHY_DRIVE_TYPE_FIBRE520B:
             {
             setText(Resource.getString("DRIVE_TYPE_FIBRE520B"));
             break;
             }
           case PhysicalDriveType.PHY_DRIVE_TYPE_SAS:
             {
             setText(Resource.getString("DRIVE_TYPE_SAS"));
             break;
             }
          }
        }
        return this;
      }
  }

}
