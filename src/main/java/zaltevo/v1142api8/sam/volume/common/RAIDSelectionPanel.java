/*
 * Builds a Swing panel with a label, a RAID level combo box and an explanation text area, plus an
 * icon label for some display types, and keeps the text and icon in step with the selected level.
 * Construction and setSupportedRAIDLevels drop any level whose value is 3 before the combo box
 * sees the list. The panel registers itself as a listener on the combo box, so each level change
 * runs raidLevelChanged, which looks up the explanation and icon in static tables keyed by level
 * value. setDisplayedRAIDLevels derives the offered levels from a drive count, then either keeps
 * the caller's level or picks a default from that count. m_DefaultRaidLevel backs getRaidLevel
 * when the combo box has no selection.
 */
package zaltevo.v1142api8.sam.volume.common;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.v1142api8.factory.SoftwareComponentID;
import zaltevo.v1142api8.factory.VariationFactory;
import zaltevo.v1142api8.sam.jal.DriveInfo;
import zaltevo.v1142api8.sam.jal.StorageArrayFacade;
import zaltevo.v1142api8.sam.jal.StorageArrayInfo;
import zaltevo.v1142api8.shared.TextAreaNoFocus;
import zaltevo.v1142api8.symbol.RAIDLevel;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Hashtable;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Panel that lets the user choose one of the supported RAID levels and shows an
 * explanation (and, depending on the display type, an icon) for the selected level.
 */
public class RAIDSelectionPanel extends JPanel implements RAIDLevelChangeListener, UserInterfaceConstants
{   
    /**
     * Display types passed to the constructor; they choose the label text, the layout in
     * initComponents and which table raidLevelChanged and setMinimumDrivesDisplayText read. Any
     * other value gets the final else branch in each place.
     */
    public static final int TYPE_SELECT_VOLUME_CANDIDATE = 1;
    public static final int TYPE_SELECT_DRIVE = 2;
    public static final int TYPE_AUTO_CONFIG = 3;
    public static final int TYPE_SELECT_LIC_VOLUME_CANDIDATE = 4;
    
    /**
     * Minimums substituted into the manual-selection text when the drive type is anything other
     * than 3.
     */
    public static final int MIN_DRIVE_COUNT_R0 = 1;
    public static final int MIN_DRIVE_COUNT_R1 = 2;
    public static final int MIN_DRIVE_COUNT_R5 = 3;
    public static final int MIN_DRIVE_COUNT_R6 = 5; 
    
    /**
     * Minimums substituted into the manual-selection text when the drive type is 3.
     */
    public static final int MIN_DRIVE_COUNT_R0_SATA = 2;
    public static final int MIN_DRIVE_COUNT_R1_SATA = 4;
    public static final int MIN_DRIVE_COUNT_R5_SATA = 5;
    public static final int MIN_DRIVE_COUNT_R6_SATA = 6; 
    
    /**
     * All tables are keyed by the RAID level value as an Integer and are static, so every panel
     * instance shares them.
     */
    private static final Hashtable m_MinDriveCount = new Hashtable();
    private static final Hashtable m_VolumeCandidateStrings = new Hashtable();   
    /**
     * Filled by setManualDisplayString, not by the static block, so until some instance calls it,
     * lookups in these two tables return null.
     */
    private static final Hashtable m_ManualSelectionStringsForSATA = new Hashtable();
    private static final Hashtable m_ManualSelectionStringsForNONSATA = new Hashtable();
    
    /**
     * Holds icons for levels 0, 1, 5 and 6 only; any other level looks up to null.
     */
    private static final Hashtable m_VolumeCandidateIcons = new Hashtable();
    private JLabel m_RaidIcon = new JLabel();
    
    static 
    {             
        m_VolumeCandidateIcons.put(new Integer(0), Resource.getIcon("RAID_PANEL_AUTO_RAID0_ICON"));
        m_VolumeCandidateIcons.put(new Integer(1), Resource.getIcon("RAID_PANEL_AUTO_RAID1_ICON"));
        m_VolumeCandidateIcons.put(new Integer(5), Resource.getIcon("RAID_PANEL_AUTO_RAID5_ICON"));
        m_VolumeCandidateIcons.put(new Integer(6), Resource.getIcon("RAID_PANEL_AUTO_RAID6_ICON"));
         
        // The following code sets the minimum drive counts for the different RAID levels
        // as well as how the default fill in text for creating volume candidates for those different
        // RAID levels.
        m_VolumeCandidateStrings.put(new Integer(0), Resource.getString("RAID_PANEL_AUTO_RAID0_DESCRIPTION"));
        m_VolumeCandidateStrings.put(new Integer(1), Resource.getString("RAID_PANEL_AUTO_RAID1_DESCRIPTION"));
        m_VolumeCandidateStrings.put(new Integer(5), Resource.getString("RAID_PANEL_AUTO_RAID5_DESCRIPTION"));
        m_VolumeCandidateStrings.put(new Integer(6), Resource.getString("RAID_PANEL_AUTO_RAID6_DESCRIPTION"));    
        // Key 1000 matches the RAIDLevel(1000) that setSelectRaidLevel and setRaidLevel hand to
        // the combo box.
        m_VolumeCandidateStrings.put(new Integer(1000), Resource.getString("RAID_PANEL_AUTO_DEFAULT_DESCRIPTION"));               
              
        
        m_MinDriveCount.put(new Integer(0), new Integer(MIN_DRIVE_COUNT_R0));       
        m_MinDriveCount.put(new Integer(1), new Integer(MIN_DRIVE_COUNT_R1));       
        m_MinDriveCount.put(new Integer(5), new Integer(MIN_DRIVE_COUNT_R5));       
        m_MinDriveCount.put(new Integer(6), new Integer(MIN_DRIVE_COUNT_R6));      
        
    }
    
    /**
     * Never contains a level whose value is 3, because both writers filter it out.
     */
    private RAIDLevel[] m_SupportedRAIDLevels;
    private RAIDLevelJComboBox m_RaidLevelComboBox;
    private TextAreaNoFocus m_ExplanationText;
    private int m_DisplayType;
    /**
     * Fallback for getRaidLevel; written by setForceRaidLevel and getDefaultRaidLevel, and null
     * until one of them runs.
     */
    private RAIDLevel m_DefaultRaidLevel;
    /**
     * Only the value 3 is tested for, in setMinimumDrivesDisplayText, where it selects the SATA
     * table.
     */
    private int m_DriveType;
    private JLabel m_RaidLabel;
    
    public RAIDSelectionPanel(RAIDLevel[] supportedRaidLevels, int displayType)
    {
        // Drive type 0 makes setMinimumDrivesDisplayText use the non-SATA manual table.
        this(supportedRaidLevels, displayType, 0);
    }
    
    public RAIDSelectionPanel(RAIDLevel[] supportedRaidLevels, int displayType, int driveType)
    {
        m_DisplayType = displayType;
        m_DriveType = driveType;
        // Filters the input, e.g. levels {0, 1, 3, 5} become {0, 1, 5}.
        ArrayList actualSupportedRAIDLevels = new ArrayList();
        for(int i = 0; i < supportedRaidLevels.length; i++)
        {
            RAIDLevel raidLevel = supportedRaidLevels[i];
            if(raidLevel.getValue() != 3)
                actualSupportedRAIDLevels.add(raidLevel);
        }        
        m_SupportedRAIDLevels = (RAIDLevel[])actualSupportedRAIDLevels.toArray(new RAIDLevel[actualSupportedRAIDLevels.size()]);
        // Must run after filtering because the combo box is built from m_SupportedRAIDLevels, and
        // before the listener registration below, which needs the combo box to exist.
        initComponents();
        if (m_DisplayType == TYPE_SELECT_DRIVE)
        {
            // TYPE_SELECT_DRIVE is the only type whose text lookups read the manual tables.
            setManualDisplayString();
        }
        // From here on every selection change in the combo box calls raidLevelChanged.
        m_RaidLevelComboBox.addRAIDLevelChangeListener(this);
    }
    
    public void addRAIDLevelChangeListener(RAIDLevelChangeListener listener)
    {
      // Listeners are attached straight to the combo box, so they receive its events directly
      // rather than through this panel.
      m_RaidLevelComboBox.addRAIDLevelChangeListener(listener);
    }
    
    public void raidLevelChanged(RAIDLevelChangedEvent e)
    {
        Hashtable iconList = null;
        Icon newIcon = null;
        // TYPE_SELECT_DRIVE updates only the text, TYPE_SELECT_LIC_VOLUME_CANDIDATE updates
        // nothing, and every other type updates both text and icon.
        if (m_DisplayType == TYPE_SELECT_DRIVE)
        {
            setMinimumDrivesDisplayText(e.getRAIDLevel().getValue(), m_DriveType);     
        }
        else if (m_DisplayType == TYPE_SELECT_LIC_VOLUME_CANDIDATE)
        {
            // nothing to be displayed...
            iconList = null;
        }
        else
        {
            setMinimumDrivesDisplayText(e.getRAIDLevel().getValue(), m_DriveType);        
            iconList = m_VolumeCandidateIcons;
        }
        if (iconList != null)
        {      
            // For a level with no icon, such as 1000, get returns null, so setIcon clears the
            // previous icon instead of keeping it.
            newIcon = (Icon)iconList.get(new Integer(e.getRAIDLevel().getValue()));
            m_RaidIcon.setIcon(newIcon);
        }
        // New explanation text can change the panel's preferred size, so layout is redone before
        // repainting.
        revalidate();
        repaint();
    }

    /**
     * Fills both manual tables by formatting each template with its minimum count, e.g. the RAID 5
     * entry gets 5 in the SATA table and 3 in the non-SATA one. Reusing objects works because each
     * format call reads objects[0] before it is reassigned; repeated calls replace the same five
     * keys.
     */
    public void setManualDisplayString()
    {
      Object[] objects = new Object[1];
      objects[0] = new Integer(1000);
      m_ManualSelectionStringsForSATA.put(new Integer(1000),
      						 MessageFormat.format(Resource.getString("RAID_PANEL_MANUAL_DEFAULT_DESCRIPTION"), objects));	
      objects[0] = new Integer(MIN_DRIVE_COUNT_R0_SATA);
      // RAID 0 has separate SATA and non-SATA templates; the other levels share one template per
      // level and differ only in the count.
      m_ManualSelectionStringsForSATA.put(new Integer(0),
								 MessageFormat.format(Resource.getString("RAID_PANEL_MANUAL_RAID0_FOR_SATA_DESCRIPTION"), objects));
	  objects[0] = new Integer(MIN_DRIVE_COUNT_R1_SATA);
	  m_ManualSelectionStringsForSATA.put(new Integer(1),
								 MessageFormat.format(Resource.getString("RAID_PANEL_MANUAL_RAID1_DESCRIPTION"), objects));
 	  objects[0] = new Integer(MIN_DRIVE_COUNT_R5_SATA);
	  m_ManualSelectionStringsForSATA.put(new Integer(5),
								 MessageFormat.format(Resource.getString("RAID_PANEL_MANUAL_RAID5_DESCRIPTION"), objects));	
 	  objects[0] = new Integer(MIN_DRIVE_COUNT_R6_SATA);
	  m_ManualSelectionStringsForSATA.put(new Integer(6),
								 MessageFormat.format(Resource.getString("RAID_PANEL_MANUAL_RAID6_DESCRIPTION"), objects));	  
	  objects[0] = new Integer(1000);
	  m_ManualSelectionStringsForNONSATA.put(new Integer(1000),
	  						 MessageFormat.format(Resource.getString("RAID_PANEL_MANUAL_DEFAULT_DESCRIPTION"), objects));	
	  objects[0] = new Integer(MIN_DRIVE_COUNT_R0);
	  m_ManualSelectionStringsForNONSATA.put(new Integer(0),
             					 MessageFormat.format(Resource.getString("RAID_PANEL_MANUAL_RAID0_FOR_NONSATA_DESCRIPTION"), objects));	
	  objects[0] = new Integer(MIN_DRIVE_COUNT_R1);
	  m_ManualSelectionStringsForNONSATA.put(new Integer(1),
									 MessageFormat.format(Resource.getString("RAID_PANEL_MANUAL_RAID1_DESCRIPTION"), objects));
	  objects[0] = new Integer(MIN_DRIVE_COUNT_R5);
	  m_ManualSelectionStringsForNONSATA.put(new Integer(5),
								 MessageFormat.format(Resource.getString("RAID_PANEL_MANUAL_RAID5_DESCRIPTION"), objects));	
	  objects[0] = new Integer(MIN_DRIVE_COUNT_R6);
	  m_ManualSelectionStringsForNONSATA.put(new Integer(6),
								 MessageFormat.format(Resource.getString("RAID_PANEL_MANUAL_RAID6_DESCRIPTION"), objects));		
    }
    
    public RAIDLevel getRaidLevel()
    {
        RAIDLevel currentLevel = m_RaidLevelComboBox.getSelectedRAIDLevel();
        // With no selection in the combo box, the level recorded by setForceRaidLevel or
        // getDefaultRaidLevel is returned, which may be null if neither has run.
        if(currentLevel == null) currentLevel = m_DefaultRaidLevel;
        return currentLevel;
    }
    
    public void setForceRaidLevel(RAIDLevel level)
    {
        // Recording the level as the default as well keeps getRaidLevel answering with it even
        // when the combo box has no selection.
        m_RaidLevelComboBox.setStartupRAIDLevel(level);
        m_DefaultRaidLevel = level;
    }
    
    public void setRaidLevel(RAIDLevel level)
    {
        // Behaves like setSelectRaidLevel: the combo box is given RAIDLevel(1000) whatever level
        // is passed, and m_DefaultRaidLevel is left unchanged.
        level = new RAIDLevel(1000);
        m_RaidLevelComboBox.setStartupRAIDLevel(level);
    }
    
    public void setSelectRaidLevel()
    {
        RAIDLevel raidLevel = new RAIDLevel(1000);
        m_RaidLevelComboBox.setStartupRAIDLevel(raidLevel);
    }
    
    public void setInitialFocus()
    {
        m_RaidLevelComboBox.requestFocus();
    }
    
    public void setSupportedRAIDLevels(RAIDLevel[] raidLevels)
    {
        ArrayList actualSupportedRAIDLevels = new ArrayList();
        for(int i = 0; i < raidLevels.length; i++)
        {
            RAIDLevel raidLevel = raidLevels[i];
            if(raidLevel.getValue() != 3)
              actualSupportedRAIDLevels.add(raidLevel);
        }        
        m_SupportedRAIDLevels = (RAIDLevel[])actualSupportedRAIDLevels.toArray(new RAIDLevel[actualSupportedRAIDLevels.size()]);
        // The null check covers a call made before initComponents has built the combo box.
        if (m_RaidLevelComboBox != null)
            m_RaidLevelComboBox.populateRAIDLevelJComboBox(m_SupportedRAIDLevels);
    }

    /**
     * Example: 4 drives and feature view 18 absent give [5, 3, 1, 0], or [5, 1, 0] if RAID 3 is
     * excluded; setSupportedRAIDLevels then drops 3, so the combo box offers 5, 1 and 0.
     */
    public void setDisplayedRAIDLevels(int availableDrives, StorageArrayFacade m_Facade, RAIDLevel currentRAIDLevel)
    {
        ArrayList raidLevelsArray = new ArrayList();

        // determine what raid levels are possible with the number of available drives
        if (availableDrives >= 5 && 
        		m_Facade.getStorageArrayInfo().getFeatureView(18) != null &&
        		m_Facade.getStorageArrayInfo().getFeatureView(18).isEnabled())
            raidLevelsArray.add(new RAIDLevel(6));
        // Checks run from the highest level down, so the list is built in descending order.
        if (availableDrives >= 3)              
        {
            raidLevelsArray.add(new RAIDLevel(5));
        	if(!VariationFactory.isComponentPresent(SoftwareComponentID.SW_FEATURE_EXCLUDE_RAID3))
        		raidLevelsArray.add(new RAIDLevel(3));
        }
        if(availableDrives >= 2)
            raidLevelsArray.add(new RAIDLevel(1));
        if(availableDrives >= 1)
          raidLevelsArray.add(new RAIDLevel(0));
        RAIDLevel[] raidLevels = new RAIDLevel[raidLevelsArray.size()];
        raidLevelsArray.toArray(raidLevels);
        setSupportedRAIDLevels(raidLevels);
        
        // keep the current RAID level if it is still supported, otherwise use the default
        if (currentRAIDLevel != null && isRAIDLevelSupported(raidLevels, currentRAIDLevel))
        {
          setForceRaidLevel(currentRAIDLevel);
        }
        else
        {        
          // Example: 2 drives with current level 5 gives offered levels [1, 0]; 5 is not among
          // them, so the default for 2 drives, RAID 1, is forced.
          setDefaultRaidLevel(availableDrives);
        }
        // Runs after the startup level has been set by either branch.
        m_RaidLevelComboBox.resetSelectedIndex();
    }
    
    public Component getInitialFocusComponent()
    {
        return m_RaidLevelComboBox;
    }
    
    public RAIDLevel getDefaultRaidLevel(StorageArrayInfo saInfo, DriveInfo[] drives)
    {
        DriveInfo[] availableDrives = drives;
        // A null or empty drive list falls back to every drive of the array, so saInfo must then
        // be non-null.
        if(drives == null || drives.length <= 0)
            availableDrives = saInfo.getDriveInfos();
        return getDefaultRaidLevel(availableDrives.length);                 
    }
    
    public RAIDLevel getDefaultRaidLevel(int numberDrives)
    {  
        RAIDLevel newLevel;
        // Traces: 4 drives give RAID 5, 2 give RAID 1, 1 gives RAID 0, and 0 gives RAID 1 because
        // 0 % 2 is 0.
        if(numberDrives >= 3)
          newLevel = new RAIDLevel(5);
        else if(numberDrives % 2 == 0 )
            newLevel = new RAIDLevel(1);
        else
        	newLevel = new RAIDLevel(0);
        // Besides returning the level, this records it as the fallback used by getRaidLevel.
        m_DefaultRaidLevel = newLevel;
        return newLevel;
    }
    
    public void setDefaultRaidLevel(StorageArrayInfo saInfo)
    {
       // Passing null drives makes the count that of all drives in the array.
       setForceRaidLevel(getDefaultRaidLevel(saInfo, null));
    }   
   
    public void setDefaultRaidLevel(int numberDrives)
    {
        setForceRaidLevel(getDefaultRaidLevel(numberDrives));
    }
    
    public boolean isRAIDLevelSupported(RAIDLevel[] supportedRAIDLevls, RAIDLevel currentRAIDLevel)
    {
      for(int i = 0; i < supportedRAIDLevls.length; i++)
      {
        // Compares by value, so distinct RAIDLevel instances with the same value match;
        // currentRAIDLevel must be non-null.
        if(supportedRAIDLevls[i].getValue() == currentRAIDLevel.getValue())
        {
          return true;
        }
      }
      return false;
    }
    
    private void initComponents()
    {
        m_RaidLevelComboBox = new RAIDLevelJComboBox(m_SupportedRAIDLevels);
        m_ExplanationText = new TextAreaNoFocus();
        m_ExplanationText.setOpaque(false);
        setLayout(new GridBagLayout());
        setOpaque(false);
        m_RaidLabel = new JLabel();
        // TYPE_SELECT_DRIVE and TYPE_SELECT_LIC_VOLUME_CANDIDATE share the manual label text and
        // mnemonic.
        if (m_DisplayType == TYPE_SELECT_DRIVE)
        {
            m_RaidLabel.setText(Resource.getString("VOLUME_CANDIDATE_PANEL_RAID_LEVEL_MANUAL"));
            m_RaidLabel.setDisplayedMnemonic(Resource.getChar("VOLUME_CANDIDATE_PANEL_RAID_LEVEL_MANUAL_MNEMONIC"));

        }
        else if (m_DisplayType == TYPE_SELECT_LIC_VOLUME_CANDIDATE)
        {
            m_RaidLabel.setText(Resource.getString("VOLUME_CANDIDATE_PANEL_RAID_LEVEL_MANUAL"));
            m_RaidLabel.setDisplayedMnemonic(Resource.getChar("VOLUME_CANDIDATE_PANEL_RAID_LEVEL_MANUAL_MNEMONIC"));

        }
        else
        {
            m_RaidLabel.setText(Resource.getString("VOLUME_CANDIDATE_PANEL_RAID_LEVEL"));
            m_RaidLabel.setDisplayedMnemonic(Resource.getChar("VOLUME_CANDIDATE_PANEL_RAID_LEVEL_MNEMONIC"));
        }
        m_RaidLabel.setOpaque(false);     
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.anchor = GridBagConstraints.NORTHWEST;        
        add(m_RaidLabel, gbc);
        // The combo box sits below the label and spans columns 0 and 1; the same constraints
        // object is reused, so later cells inherit these settings unless overridden.
        gbc.gridy = 1;
        gbc.gridheight = GridBagConstraints.RELATIVE;
        gbc.gridwidth = 2;
        gbc.weightx = 0.5;
        gbc.insets = new Insets(6, 0, 0, 0);
        gbc.anchor = GridBagConstraints.NORTHWEST;
        add(m_RaidLevelComboBox, gbc);
        m_RaidLabel.setLabelFor(m_RaidLevelComboBox);
        // The icon goes in column 2 and keeps the NORTHWEST anchor and RELATIVE height set for the
        // combo box; the explanation takes the rest of the row and all extra width through weightx
        // 1.0.
        if (m_DisplayType == TYPE_SELECT_VOLUME_CANDIDATE || m_DisplayType == TYPE_AUTO_CONFIG)
        {
            gbc.gridx = 2;
            gbc.gridy = 1;
            gbc.gridwidth = 1;
            gbc.weightx = 0.0;
            gbc.fill = GridBagConstraints.BOTH;
            gbc.insets = new Insets(0, 12, 0, 0);
            add(m_RaidIcon, gbc);
            gbc.gridx = 3;
            gbc.gridy = 1;
            gbc.gridwidth = GridBagConstraints.REMAINDER;
            gbc.gridheight = 2;
            gbc.fill = GridBagConstraints.HORIZONTAL;
            gbc.insets = new Insets(0, 12, 0, 0);
            gbc.anchor = GridBagConstraints.WEST;
            gbc.weightx = 1.0;
            add(m_ExplanationText, gbc);
        }
        else if (m_DisplayType == TYPE_SELECT_LIC_VOLUME_CANDIDATE)
        {
            gbc.gridx = 2;
            gbc.gridy = 1;
            gbc.gridwidth = 1;
            gbc.weightx = 0.0;
            gbc.fill = GridBagConstraints.BOTH;
            gbc.insets = new Insets(0, 12, 0, 0);
            add(m_RaidIcon, gbc);
            gbc.gridx = 3;
            gbc.gridy = 1;
            gbc.gridwidth = GridBagConstraints.REMAINDER;
            gbc.gridheight = 2;
            gbc.fill = GridBagConstraints.HORIZONTAL;
            gbc.insets = new Insets(0, 12, 0, 0);
            gbc.anchor = GridBagConstraints.WEST;
            gbc.weightx = 1.0;
            add(m_ExplanationText, gbc);  
        }
        else
        {
            // Fresh constraints stop the combo box settings carrying over; the explanation moves
            // into column 2 and no icon label is added.
            gbc = new GridBagConstraints();
            gbc.gridx = 2;
            gbc.gridy = 1;
            gbc.gridwidth = GridBagConstraints.REMAINDER;
            gbc.gridheight = 2;
            gbc.fill = GridBagConstraints.BOTH;
            gbc.anchor = GridBagConstraints.NORTHWEST;
            gbc.insets = new Insets(0, 12, 0, 0);
            gbc.weightx = 1.0;
            add(m_ExplanationText, gbc);
        }
        
    }
    
    public void setSelectorLabel(String selectorLabel)
    {
        m_RaidLabel.setText(selectorLabel);
    }

    public void setSelectorMnemonic(char selectorMnemonic)
    {
        m_RaidLabel.setDisplayedMnemonic(selectorMnemonic);
    }
    
    public void setMinimumDrivesDisplayText(int raidLevel, int driveType)
    {
        Hashtable messageList;
        String newDisplayString = null;
        // For TYPE_SELECT_DRIVE the table depends on the drive type; every other type reads the
        // volume candidate descriptions.
        if (m_DisplayType == TYPE_SELECT_DRIVE)
        {
            if (driveType == 3)
                messageList = m_ManualSelectionStringsForSATA;
            else
                messageList = m_ManualSelectionStringsForNONSATA;
        }
        else 
        {
            messageList = m_VolumeCandidateStrings;
        }
        
        // For TYPE_SELECT_LIC_VOLUME_CANDIDATE the text is set to null; a level missing from the
        // chosen table also yields null.
        if (m_DisplayType != TYPE_SELECT_LIC_VOLUME_CANDIDATE)
        {
            newDisplayString = (String)messageList.get(new Integer(raidLevel));
        }
        m_ExplanationText.setText(newDisplayString);
    }

    // Only the RAID level selector is enabled or disabled.
    @Override
    public void setEnabled(boolean enabled)
    {
        // super.setEnabled is not called, so the panel's own enabled flag keeps its previous
        // value.
        m_RaidLevelComboBox.setEnabled(enabled);
    }

}
