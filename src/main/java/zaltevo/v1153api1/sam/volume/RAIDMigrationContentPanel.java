/*
 * Wizard page for changing a volume group's RAID level: the user selects a volume group, sees its
 * current level and picks a new one. Selection events from the volume group panel call refresh,
 * which records the first selected group, updates the current-level label and revalidates. Level
 * changes from the selector revalidate and store the level in the shared wizard model. The page is
 * valid only when a level other than 1000 is chosen and it differs from the group's current level;
 * updateModel then writes both the old and new levels into the model.
 */
package zaltevo.v1153api1.sam.volume;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.VolumeGroupInfo;
import zaltevo.v1153api1.sam.util.SelectVolumeGroupPanel;
import zaltevo.v1153api1.sam.volume.common.RAIDLevelChangeListener;
import zaltevo.v1153api1.sam.volume.common.RAIDLevelChangedEvent;
import zaltevo.v1153api1.sam.volume.common.RAIDSelectionPanel;
import zaltevo.v1153api1.shared.wizard.ModelContentPanel;
import zaltevo.v1153api1.symbol.RAIDLevel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.text.MessageFormat;
import java.util.Map;

import javax.swing.JLabel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

// RAID migration content panel

public class RAIDMigrationContentPanel extends ModelContentPanel implements RAIDLevelChangeListener,
                                                                            ListSelectionListener
{
  /**
   * Keys under which the old and new levels are put into the shared wizard model.
   */
  static final String OLD_RAIDLEVEL = "OLD_RAIDLEVEL";
  static final String NEW_RAIDLEVEL = "NEW_RAIDLEVEL";
   
  private StorageArrayFacade m_Facade;
  /**
   * First selected group. It stays null until a selection exists, and keeps its last value if the
   * selection later becomes empty.
   */
  private VolumeGroupInfo m_SelectedVolumeGroup;
  private SelectVolumeGroupPanel m_VolumeGroupPanel;
  private JLabel m_CurrentRAIDLabel;
  private RAIDSelectionPanel m_RaidSelectionPanel;

  /**
   * The facade is stored before createComponents, which reads the supported RAID levels from it.
   */
  public RAIDMigrationContentPanel(StorageArrayFacade facade, Map model, 
                                   boolean canEditDisplayForm)
  {
    super(model, canEditDisplayForm);
    
    Trace.println(103, "[Enter]:RAIDMigrationContentPanel:constructor");
    m_Facade = facade;    
    createComponents();
    Trace.println(103, "[Exit]:RAIDMigrationContentPanel:constructor");
  }  
  
  private void createComponents()
  {
    Trace.println(103, "[Enter]:RAIDMigrationContentPanel:createComponents");  
    GridBagConstraints constraints;
    JLabel label;    
    
    // One column with four rows: group label, group panel, current-level label and RAID selector.
    this.setLayout(new GridBagLayout());
    this.setOpaque(false);
    
    // Create select volume group label
    label = new JLabel(Resource.getString("RAID_MIGRATION_SELECT_VOLUME_GROUP"));
    label.setDisplayedMnemonic(Resource.getChar("RAID_MIGRATION_SELECT_VOLUME_GROUP_MNEMONIC"));
    
    constraints = new GridBagConstraints();
    constraints.gridx = 0;
    constraints.gridy = 0;
    constraints.anchor = GridBagConstraints.NORTHWEST;
    constraints.weightx = 0.0; 
    constraints.weighty = 0.0;
    
    add(label, constraints);
            
    // Create select volume group panel
    m_VolumeGroupPanel = new SelectVolumeGroupPanel(getModel(), true);
    // Every selection change in the group panel runs valueChanged and so refresh.
    m_VolumeGroupPanel.addListSelectionListener(this);
    m_VolumeGroupPanel.setOpaque(false);
 
    constraints = new GridBagConstraints();
    constraints.gridx = 0;
    constraints.gridy = 1;
    constraints.anchor = GridBagConstraints.NORTHWEST;
    constraints.weightx = 1.0; 
    // Only the group panel has vertical weight, so it takes all extra height.
    constraints.weighty = 1.0;
    constraints.fill = GridBagConstraints.BOTH;
    constraints.insets = new Insets(6, 0, 0, 0);
    
    add(m_VolumeGroupPanel, constraints);
    
    // current RAID label
    m_CurrentRAIDLabel = new JLabel();
       
    constraints = new GridBagConstraints();
    constraints.gridx = 0;
    constraints.gridy = 2;
    constraints.anchor = GridBagConstraints.NORTHWEST;
    constraints.weightx = 0.0; 
    constraints.weighty = 0.0;
    constraints.insets = new Insets(6, 0, 0, 0);
    
    add(m_CurrentRAIDLabel, constraints);
    
    // RAID selection panel      
    m_RaidSelectionPanel = new RAIDSelectionPanel(m_Facade.getStorageArrayInfo().getSupportedRAIDLevels(), 
                                                  1);
    m_RaidSelectionPanel.setSelectorLabel(Resource.getString("RAID_MIGRATION_RAID_SELECTOR_TEXT"));
    m_RaidSelectionPanel.setSelectorMnemonic(Resource.getChar("RAID_MIGRATION_RAID_SELECTOR_MNEMONIC"));
    // Forces the value 1000, which isDataValid rejects, so the page starts invalid until the user
    // picks another level.
    m_RaidSelectionPanel.setForceRaidLevel(new RAIDLevel(1000));
    m_RaidSelectionPanel.addRAIDLevelChangeListener(this);
    
    constraints = new GridBagConstraints();
    constraints.gridx = 0;
    constraints.gridy = 3;
    constraints.anchor = GridBagConstraints.NORTHWEST;
    constraints.weightx = 1.0; 
    constraints.weighty = 0.0;
    constraints.fill = GridBagConstraints.HORIZONTAL;
    constraints.insets = new Insets(6, 0, 0, 0);
    
    add(m_RaidSelectionPanel, constraints);
    
    Trace.println(103, "[Exit]:RAIDMigrationContentPanel:createComponents");
  }

  public void refresh()
  {
    Trace.println(103, "[Enter]:RAIDMigrationContentPanel:refresh");
    
    // Only the first selected group is used.
    VolumeGroupInfo[] volumeGroups = m_VolumeGroupPanel.getSeletedVolumeGroupInfos();
    
    // update the current RAID level
    if(volumeGroups.length > 0)
    {
      Trace.println(103, "RAIDMigrationContentPanel:refresh:updating current RAID level");
      
      // With an empty selection this is skipped, so the previous group and label remain.
      m_SelectedVolumeGroup = volumeGroups[0];
      
      // update the current RAID level text
      m_CurrentRAIDLabel.setText(MessageFormat.format(Resource.getString("RAID_MIGRATION_CURRENT_RAID_LEVEL"), 
                                                      new Object[] {
                                                          new Integer(m_SelectedVolumeGroup.getRaidLevel().getValue())}));
    }
            
    // Validity depends on the selected group, so it is recomputed after the group changes.
    setDataValid(isDataValid());
    
    Trace.println(103, "[Exit]:RAIDMigrationContentPanel:refresh");
  }
  
  public void raidLevelChanged(RAIDLevelChangedEvent event)
  {
    Trace.println(103, "[Enter]:RAIDMigrationContentPanel:raidLevelChanged");
    
    // Validity is recomputed before the new level is stored, and the level is stored even when the
    // page is invalid.
    setDataValid(isDataValid());

    getModel().put(NEW_RAIDLEVEL,event.getRAIDLevel());

    Trace.println(103, "[Exit]:RAIDMigrationContentPanel:raidLevelChanged");
  }
  
  public void valueChanged(ListSelectionEvent event)
  {  
    refresh();
  }

  public boolean isDataValid()
  {
    Trace.println(103, "[Enter]:RAIDMigrationContentPanel:isDataValid");
    boolean retValue = true;
    
    // if the RAID selection panel has default RAID level
    // then validation fails
    RAIDLevel selectedRaidLevel = m_RaidSelectionPanel.getRaidLevel();
    
    // If the group's current level is 5, choosing 5 is invalid, choosing 1 is valid, and 1000 is
    // invalid whatever the group.
    if(selectedRaidLevel.getValue() == 1000)
    {
      // incorrect state, next button should be disabled
      Trace.println(103, "RAIDMigrationContentPanel:isDataValid:" +
                               "DEFAULT_RAID_LEVEL");
    
      retValue = false;
    }
    else if(m_SelectedVolumeGroup == null || selectedRaidLevel.getValue() == m_SelectedVolumeGroup.getRaidLevel().getValue())
    {
      // incorrect state, next button should be disabled
      Trace.println(103, "RAIDMigrationContentPanel:isDataValid:" +
                              "new and current RAID levels are same");
    
      retValue = false;
    }
    
    Trace.println(103, "[Exit]:RAIDMigrationContentPanel:isDataValid");
    return retValue;
  }
  
  public boolean updateModel(boolean finish)
  {
    // Dereferences m_SelectedVolumeGroup, so it relies on a group having been selected, as a valid
    // page guarantees.
    Trace.println(103, "[Enter]:RAIDMigrationContentPanel:updateModel");
    // Update model
    m_VolumeGroupPanel.updateModel(finish);
    
    // RAID migration task needs the old and new RAID levels
    getModel().put(OLD_RAIDLEVEL, m_SelectedVolumeGroup.getRaidLevel());
    // The level is read again from the selector, overwriting what raidLevelChanged stored.
    getModel().put(NEW_RAIDLEVEL, m_RaidSelectionPanel.getRaidLevel());

    Trace.println(103, "[Exit]:RAIDMigrationContentPanel:updateModel");
    // Always reports success.
    return true;
  }
}
