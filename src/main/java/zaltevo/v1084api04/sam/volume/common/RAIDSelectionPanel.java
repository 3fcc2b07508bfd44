package zaltevo.v1084api04.sam.volume.common;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.v1084api04.factory.SoftwareComponentID;
import zaltevo.v1084api04.factory.VariationFactory;
import zaltevo.v1084api04.sam.jal.DriveInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.shared.TextAreaNoFocus;
import zaltevo.v1084api04.symbol.RAIDLevel;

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

//******************************************************************************
/**
 *  A panel that displays a combo box of RAID levels and a text area containing
 *  a description of the desired behaviour based on the selected RAID level.
 */
//******************************************************************************

public class RAIDSelectionPanel
extends JPanel
implements RAIDLevelChangeListener, UserInterfaceConstants
{
    /**************************************************************************
     *  These next 4 constants are used in conjunction with the display type
     *  passed into the constructor.
     */
    public static final int TYPE_SELECT_VOLUME_CANDIDATE = 1;
    public static final int TYPE_SELECT_DRIVE = 2;
    public static final int TYPE_AUTO_CONFIG = 3;
    public static final int TYPE_SELECT_LIC_VOLUME_CANDIDATE = 4;

    /**************************************************************************
     *  These next 5 constants define the absolute minimums for the different
     *  RAID levels.
     */
    public static final int MIN_DRIVE_COUNT_R0 = 1;
    public static final int MIN_DRIVE_COUNT_R1 = 2;
    public static final int MIN_DRIVE_COUNT_R3 = 3;
    public static final int MIN_DRIVE_COUNT_R5 = 3;
    public static final int MIN_DRIVE_COUNT_R6 = 5;

    /**************************************************************************
     *  These minimums are used for Sata based storage arrays.
     */
    public static final int MIN_DRIVE_COUNT_R0_SATA = 2;
    public static final int MIN_DRIVE_COUNT_R1_SATA = 4;
    public static final int MIN_DRIVE_COUNT_R3_SATA = 5;
    public static final int MIN_DRIVE_COUNT_R5_SATA = 5;
    public static final int MIN_DRIVE_COUNT_R6_SATA = 6;

    /**************************************************************************
     *  static table initializations.  
     */
    private static final Hashtable m_MinDriveCount  = new Hashtable();
    private static final Hashtable m_VolumeCandidateStrings = new Hashtable();
    private static final Hashtable m_ManualSelectionStringsForSATA = new Hashtable();
    private static final Hashtable m_ManualSelectionStringsForNONSATA = new Hashtable();
    private static final Hashtable m_VolumeCandidateIcons = new Hashtable();
    static
    {
        m_VolumeCandidateIcons.put(
            new Integer(0),
            Resource.getIcon("RAID_PANEL_AUTO_RAID0_ICON"));

        m_VolumeCandidateIcons.put(
            new Integer(1),
            Resource.getIcon("RAID_PANEL_AUTO_RAID1_ICON"));

        m_VolumeCandidateIcons.put(
            new Integer(3),
            Resource.getIcon("RAID_PANEL_AUTO_RAID3_ICON"));

        m_VolumeCandidateIcons.put(
            new Integer(5),
            Resource.getIcon("RAID_PANEL_AUTO_RAID5_ICON"));

        m_VolumeCandidateIcons.put(
            new Integer(6),
            Resource.getIcon("RAID_PANEL_AUTO_RAID6_ICON"));

        m_VolumeCandidateStrings.put(
            new Integer(0),
            Resource.getString("RAID_PANEL_AUTO_RAID0_DESCRIPTION"));

        m_VolumeCandidateStrings.put(
            new Integer(1),
            Resource.getString("RAID_PANEL_AUTO_RAID1_DESCRIPTION"));

        m_VolumeCandidateStrings.put(
            new Integer(3),
            Resource.getString("RAID_PANEL_AUTO_RAID3_DESCRIPTION"));

        m_VolumeCandidateStrings.put(
            new Integer(5),
            Resource.getString("RAID_PANEL_AUTO_RAID5_DESCRIPTION"));

        m_VolumeCandidateStrings.put(
            new Integer(6),
            Resource.getString("RAID_PANEL_AUTO_RAID6_DESCRIPTION"));

        m_VolumeCandidateStrings.put(
            new Integer(1000),
            Resource.getString("RAID_PANEL_AUTO_DEFAULT_DESCRIPTION"));

        m_MinDriveCount.put(
            new Integer(0),
            new Integer(MIN_DRIVE_COUNT_R0));

        m_MinDriveCount.put(
            new Integer(1),
            new Integer(MIN_DRIVE_COUNT_R1));

        m_MinDriveCount.put(
            new Integer(3),
            new Integer(MIN_DRIVE_COUNT_R3));

        m_MinDriveCount.put(
            new Integer(5),
            new Integer(MIN_DRIVE_COUNT_R5));

        m_MinDriveCount.put(
            new Integer(6),
            new Integer(MIN_DRIVE_COUNT_R6));

    } // static

    /**************************************************************************
     *  Private members
     */
    private JLabel m_RaidIcon = new JLabel();
    private RAIDLevel[] m_SupportedRAIDLevels;
    private RAIDLevelJComboBox m_RaidLevelComboBox;
    private TextAreaNoFocus m_ExplanationText;
    private int m_DisplayType;
    private RAIDLevel m_DefaultRaidLevel;
    private int m_DriveType;
    private JLabel m_RaidLabel;

    //**************************************************************************
      /**
     * Constructor that initializes all of its members, using drive type 0.
     *
     * @param srl The set of supported RAID levels.
     * @param displayType TYPE_SELECT_VOLUME_CANDIDATE, TYPE_SELECT_DRIVE, or TYPE_AUTO_CONFIG.
     */
    //**************************************************************************         
    public RAIDSelectionPanel( RAIDLevel[] srl,
                               int displayType )
    {
        this( srl,
              displayType,
              0 );
    } // RAIDSelectionPanel()

    //**************************************************************************
      /**
     * Constructor that initializes all of its members.
     *
     * @param srl The set of supported RAID levels.
     * @param displayType TYPE_SELECT_VOLUME_CANDIDATE, TYPE_SELECT_DRIVE, TYPE_AUTO_CONFIG or
     *                    TYPE_SELECT_LIC_VOLUME_CANDIDATE.
     * @param driveType An symbol constant indicating the type of drives to be used in the Raid configuration.
     */
    //**************************************************************************         
    public RAIDSelectionPanel( RAIDLevel[] srl,
                               int displayType,
                               int driveType )
    {
        m_DisplayType = displayType;
        m_DriveType = driveType;
        m_SupportedRAIDLevels = srl;
        this.initComponents();
        if (m_DisplayType == TYPE_SELECT_DRIVE)
        {
            setManualDisplayString();
        }
        m_RaidLevelComboBox.addRAIDLevelChangeListener(this);
    } // RAIDSelectionPanel()

    //**************************************************************************
      /**
     * Allows the caller to add its own version of the RAID level change listener
     * so that it can get notification when the user changes the raid level.
     */
    //**************************************************************************         
    public void addRAIDLevelChangeListener(
        RAIDLevelChangeListener rlcl)
    {
        m_RaidLevelComboBox.addRAIDLevelChangeListener(rlcl);
    } // addRAIDLevelChangeListener()

    //**************************************************************************
    /**
     * Implementation of RAIDLevelChangeListener.  Displays description of RAID
     * Volume Candidate that matches the changed RAID level.
     *
     * @param rce RAID level change event
     */
    //**************************************************************************
    public void raidLevelChanged(RAIDLevelChangedEvent rce)
    {
        Hashtable cellIcons = null;
        Icon cellIcon = null; 

        if (m_DisplayType == TYPE_SELECT_DRIVE)
        {
            setMinimumDrivesDisplayText(rce.getRAIDLevel().getValue(),
                                        m_DriveType);
        }
        else if (m_DisplayType != TYPE_SELECT_LIC_VOLUME_CANDIDATE)
        {
            setMinimumDrivesDisplayText(rce.getRAIDLevel().getValue(),
                                        m_DriveType);
            
            cellIcons = m_VolumeCandidateIcons;
        }

        if (cellIcons != null)
        {
            cellIcon = (Icon)cellIcons.get(
                new Integer(rce.getRAIDLevel().getValue()));

            m_RaidIcon.setIcon(cellIcon);
        }
        this.revalidate();        
        this.repaint();
    } // raidLevelChanged()

    //**************************************************************************
    /**
     * Sets the appropriate Strings in a hash table keyed by the RAID level 
     * that express the number of drives that must be selected for each level.
     */
    //**************************************************************************
    public void setManualDisplayString()
    {
        Object[] args = new Object[1];

        // SATA/FC Minimums.
        args[0] = new Integer(1000);
        m_ManualSelectionStringsForSATA.put(
            new Integer(1000),
            MessageFormat.format(
                Resource.getString("RAID_PANEL_MANUAL_DEFAULT_DESCRIPTION"),
                args));

        args[0] = new Integer(MIN_DRIVE_COUNT_R0_SATA);
        m_ManualSelectionStringsForSATA.put(
            new Integer(0),
            MessageFormat.format(
                Resource.getString("RAID_PANEL_MANUAL_RAID0_FOR_SATA_DESCRIPTION"),
                args));

        args[0] = new Integer(MIN_DRIVE_COUNT_R1_SATA);
        m_ManualSelectionStringsForSATA.put(
            new Integer(1),
            MessageFormat.format(
                Resource.getString("RAID_PANEL_MANUAL_RAID1_DESCRIPTION"),
                args));

        args[0] = new Integer(MIN_DRIVE_COUNT_R3_SATA);
        m_ManualSelectionStringsForSATA.put(
            new Integer(3),
            MessageFormat.format(
                Resource.getString("RAID_PANEL_MANUAL_RAID3_DESCRIPTION"),
                args));

        args[0] = new Integer(MIN_DRIVE_COUNT_R5_SATA);
        m_ManualSelectionStringsForSATA.put(
            new Integer(5),
            MessageFormat.format(
                Resource.getString("RAID_PANEL_MANUAL_RAID5_DESCRIPTION"),
                args));

        args[0] = new Integer(MIN_DRIVE_COUNT_R6_SATA);
        m_ManualSelectionStringsForSATA.put(
            new Integer(6),
            MessageFormat.format(
                Resource.getString("RAID_PANEL_MANUAL_RAID6_DESCRIPTION"),
                args));

        // Everything else uses non SATA minimums.
        args[0] = new Integer(1000);
        m_ManualSelectionStringsForNONSATA.put(
            new Integer(1000),
            MessageFormat.format(
                Resource.getString("RAID_PANEL_MANUAL_DEFAULT_DESCRIPTION"),
                args));

        args[0] = new Integer(MIN_DRIVE_COUNT_R0);
        m_ManualSelectionStringsForNONSATA.put(
            new Integer(0),
            MessageFormat.format(
                Resource.getString("RAID_PANEL_MANUAL_RAID0_FOR_NONSATA_DESCRIPTION"),
                args));

        args[0] = new Integer(MIN_DRIVE_COUNT_R1);
        m_ManualSelectionStringsForNONSATA.put(
            new Integer(1),
            MessageFormat.format(
                Resource.getString("RAID_PANEL_MANUAL_RAID1_DESCRIPTION"),
                args));

        args[0] = new Integer(MIN_DRIVE_COUNT_R3);
        m_ManualSelectionStringsForNONSATA.put(
            new Integer(3),
            MessageFormat.format(
                Resource.getString("RAID_PANEL_MANUAL_RAID3_DESCRIPTION"),
                args));

        args[0] = new Integer(MIN_DRIVE_COUNT_R5);
        m_ManualSelectionStringsForNONSATA.put(
            new Integer(5),
            MessageFormat.format(
                Resource.getString("RAID_PANEL_MANUAL_RAID5_DESCRIPTION"),
                args));

        args[0] = new Integer(MIN_DRIVE_COUNT_R6);
        m_ManualSelectionStringsForNONSATA.put(
            new Integer(6),
            MessageFormat.format(
                Resource.getString("RAID_PANEL_MANUAL_RAID6_DESCRIPTION"),
                args));

    } // setManualDisplayString()  

    //**************************************************************************
    /**
     * Returns the chosen RAID level.
     */
    //**************************************************************************
    public RAIDLevel getRaidLevel()
    {
        RAIDLevel rl = m_RaidLevelComboBox.getSelectedRAIDLevel();

        if (rl == null)
        {
            rl = m_DefaultRaidLevel;
        }

        return rl;
    } // getRaidLevel()

    //**************************************************************************
      /**
     * Forces the RAIDSelectionPanel to select a specific RAID level for the given situation.
     *
     * @param rl Raid Level.
     */
    //**************************************************************************         
    public void setForceRaidLevel( RAIDLevel rl )
    {
        m_RaidLevelComboBox.setStartupRAIDLevel( rl );

        m_DefaultRaidLevel = rl;

    } // setForceRaidLevel()


    //**************************************************************************
    /**
     * Resets the combo box so that no default RAID level is chosen.
     * The passed RAID level is ignored.
     *
     * @param rl RAIDLevel
     */
    //**************************************************************************
    public void setRaidLevel(RAIDLevel rl)
    {
        RAIDLevel w = new RAIDLevel(1000);

        m_RaidLevelComboBox.setStartupRAIDLevel(w);
    } // setRaidLevel()

    //**************************************************************************
    /**
     * Resets the combo box so that no default RAID level is chosen.
     */
    //**************************************************************************
    public void setSelectRaidLevel()
    {
        RAIDLevel w = new RAIDLevel(1000);

        m_RaidLevelComboBox.setStartupRAIDLevel(w);
    } // setSelectRaidLevel()

    //**************************************************************************
    /**
     * Ensures that the initial focus is placed somewhere predictable.
     */
    //**************************************************************************
    public void setInitialFocus()
    {
        m_RaidLevelComboBox.requestFocus();
    } // setInitialFocus()

    //**************************************************************************
    /**
     * Updates the panel with the RAID levels supported for the user selected capacity.
     */
    //**************************************************************************
     public void setSupportedRAIDLevels( RAIDLevel[] rl )
     {
         m_SupportedRAIDLevels = rl;
         if ( m_RaidLevelComboBox != null )
         {
            m_RaidLevelComboBox.populateRAIDLevelJComboBox( rl );
         } //if
     } // setSupportedRAIDLevels()

    //**************************************************************************
    /**
     * Updates all the raid levels that are available for the given number of
     * selected drives.
     */
    //**************************************************************************
    public void setDisplayedRAIDLevels(
        int selectedDriveCount,
        StorageArrayFacade saf,
        RAIDLevel existingRaidLevel)
    {
        ArrayList supportedRaidLevelList = new ArrayList();

        if (selectedDriveCount >= MIN_DRIVE_COUNT_R6 &&
            saf.getStorageArrayInfo().getFeatureView(18) != null &&
            saf.getStorageArrayInfo().getFeatureView(18).isEnabled())
        {
            //-- RAID 6 is possible.
            supportedRaidLevelList.add(new RAIDLevel(6));
        }

        if (selectedDriveCount >= MIN_DRIVE_COUNT_R5)
        {
            //-- RAID 5 is possible.
            supportedRaidLevelList.add(new RAIDLevel(5));

            if (!VariationFactory.isComponentPresent(SoftwareComponentID.SW_FEATURE_EXCLUDE_RAID3))
            {
                //-- RAID 3 is possible.
                supportedRaidLevelList.add(new RAIDLevel(3));
            }
        }

        if (selectedDriveCount >= MIN_DRIVE_COUNT_R1)
        {
            //-- RAID 1 is possible.
            supportedRaidLevelList.add(new RAIDLevel(1));
        }

        if (selectedDriveCount >= MIN_DRIVE_COUNT_R0)
        {
            //-- RAID 0 is possible.
            supportedRaidLevelList.add(new RAIDLevel(0));
        }

        RAIDLevel[] newSupportedRAIDLevels = new RAIDLevel[supportedRaidLevelList.size()];

        supportedRaidLevelList.toArray(newSupportedRAIDLevels);

        setSupportedRAIDLevels(newSupportedRAIDLevels);

        if (existingRaidLevel != null &&
            isRAIDLevelSupported(newSupportedRAIDLevels, existingRaidLevel))
        {
            setForceRaidLevel(existingRaidLevel);
        }
        else
        {
            setDefaultRaidLevel(selectedDriveCount);
        }

        m_RaidLevelComboBox.resetSelectedIndex();

    } // setDisplayedRAIDLevels()

    //**************************************************************************
    /**
     * Use this method to find out which component should get inital focus!
     */
    //**************************************************************************
    public Component getInitialFocusComponent()
    {
        return m_RaidLevelComboBox;
    } // getInitialFocusComponent()

    //**************************************************************************
    /**
     *  Returns the default RAID level that would be automatically selected by
     *  the specific view, given the information passed into the call.  If the
     *  set of selected drives is null or is empty, then
     *  <EM>ALL</EM> the drives of the storage array are counted!
     *  If the selected drives array is not empty, only those drives selected
     *  are counted when choosing the RAID level.
     */
    //**************************************************************************
    public RAIDLevel getDefaultRaidLevel(
        StorageArrayInfo sai,
        DriveInfo[] selectedDrives)
    {
        DriveInfo[] useDrives = selectedDrives;

        if (useDrives == null || useDrives.length <= 0)
        {
            useDrives = sai.getDriveInfos();
        }

        return getDefaultRaidLevel(useDrives.length);
    } // getDefaultRaidLevel()

    //**************************************************************************
    /**
     *  Returns the default RAID level for the given number of selected drives
     *  and remembers it as the panel's default.
     */
    //**************************************************************************
    public RAIDLevel getDefaultRaidLevel(
        int selectedDriveCount )
    {
        RAIDLevel rl;

        if (selectedDriveCount >= MIN_DRIVE_COUNT_R5)
        {
            rl = new RAIDLevel(5);
        }
        else if (selectedDriveCount % 2 == 0)
        {
            rl = new RAIDLevel(1);
        }
        else
        {
            rl = new RAIDLevel(0);
        }

        m_DefaultRaidLevel = rl;

        return rl;
    } // getDefaultRaidLevel()

    //**************************************************************************
    /**
     * Use this method to poise RAIDSelectionPanel to select the correct default
     * RAID level based on all drives of the storage array.
     */
    //**************************************************************************
    public void setDefaultRaidLevel( StorageArrayInfo sai )
    {
        RAIDLevel rlDefault = getDefaultRaidLevel(sai, null);

        this.setForceRaidLevel( rlDefault );
    } // setDefaultRaidLevel()

    //**************************************************************************
    /**
     *  Forces the default RAID level for the given number of selected drives.
     */
    //**************************************************************************
    public void setDefaultRaidLevel(
        int selectedDriveCount)
    {
        RAIDLevel rlDefault = getDefaultRaidLevel(selectedDriveCount);

        this.setForceRaidLevel(rlDefault);

    } // setDefaultRaidLevel()

    //**************************************************************************
    /**
     *  Is the displayed RAID level supported by the candidates selected?
     */
    //**************************************************************************
    public boolean isRAIDLevelSupported( RAIDLevel[] displayedRaidLevels,
                                         RAIDLevel selectedRaidLevel )
    {
        for(int i = 0; i < displayedRaidLevels.length; i++)
        {
            if (displayedRaidLevels[i].getValue() == selectedRaidLevel.getValue())
            {
                return true;
            }
        } // for

        return false;
    } // isRAIDLevelSupported()

    //**************************************************************************
    /**
     * Creates the volume candidate panel
     */
    //**************************************************************************
    private void initComponents()
    {
        m_RaidLevelComboBox = new RAIDLevelJComboBox(m_SupportedRAIDLevels);
        m_ExplanationText = new TextAreaNoFocus();

        //-- Transparent so that the text looks good on all backgrounds.
        m_ExplanationText.setOpaque(false);

        this.setLayout(new GridBagLayout());

        //-- We should match the container panel's background!
        this.setOpaque(false);

        m_RaidLabel = new JLabel();
        if (m_DisplayType == TYPE_SELECT_DRIVE)
        {
            m_RaidLabel.setText(Resource.getString(
                "VOLUME_CANDIDATE_PANEL_RAID_LEVEL_MANUAL"));
            
            m_RaidLabel.setDisplayedMnemonic(
                Resource.getChar("VOLUME_CANDIDATE_PANEL_RAID_LEVEL_MANUAL_MNEMONIC"));
        }
        else if (m_DisplayType == TYPE_SELECT_LIC_VOLUME_CANDIDATE)
        {
            m_RaidLabel.setText(Resource.getString(
                "VOLUME_CANDIDATE_PANEL_RAID_LEVEL_MANUAL"));
            
            m_RaidLabel.setDisplayedMnemonic(
                Resource.getChar("VOLUME_CANDIDATE_PANEL_RAID_LEVEL_MANUAL_MNEMONIC"));
        }
        else // We have either: TYPE_SELECT_VOLUME_CANDIDATE
        {    //              : or TYPE_AUTO_CONFIG
            m_RaidLabel.setText(Resource.getString(
                "VOLUME_CANDIDATE_PANEL_RAID_LEVEL"));

            m_RaidLabel.setDisplayedMnemonic(
                Resource.getChar("VOLUME_CANDIDATE_PANEL_RAID_LEVEL_MNEMONIC"));
        }

        m_RaidLabel.setOpaque(false);

        /**********************************************************************
        * Raid Level Label and RAID level combo box
        **********************************************************************/
        GridBagConstraints gbc = new GridBagConstraints();

        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.anchor = GridBagConstraints.NORTHWEST;

        this.add( m_RaidLabel , gbc );

        gbc.gridy = 1;
        gbc.gridheight = -1;
        gbc.gridwidth = 2;
        gbc.weightx = 0.5;
        gbc.insets = new Insets(6, 0, 0, 0);
        gbc.anchor = GridBagConstraints.NORTHWEST;

        this.add( m_RaidLevelComboBox , gbc );
        
        m_RaidLabel.setLabelFor(m_RaidLevelComboBox);

        /**********************************************************************
        * Raid Level Icon and Explanation Text
        **********************************************************************/
        if (m_DisplayType == TYPE_SELECT_VOLUME_CANDIDATE ||
            m_DisplayType == TYPE_AUTO_CONFIG)
        {
            gbc.gridx = 2;
            gbc.gridy = 1;
            gbc.gridwidth = 1;
            gbc.weightx = 0;
            gbc.fill = GridBagConstraints.BOTH;
            gbc.insets = new Insets(0, 12, 0, 0);
            this.add( m_RaidIcon , gbc );

            gbc.gridx = 3;
            gbc.gridy = 1;
            gbc.gridwidth = GridBagConstraints.REMAINDER;
            gbc.gridheight = 2;
            gbc.fill = GridBagConstraints.HORIZONTAL;
            gbc.insets = new Insets(0, 12, 0, 0);
            gbc.anchor = GridBagConstraints.WEST;
            gbc.weightx = 1.0F;

            this.add( m_ExplanationText , gbc );
        }
        else if (m_DisplayType == TYPE_SELECT_LIC_VOLUME_CANDIDATE)
        {
            gbc.gridx = 2;
            gbc.gridy = 1;
            gbc.gridwidth = 1;
            gbc.weightx = 0;
            gbc.fill = GridBagConstraints.BOTH;
            gbc.insets = new Insets(0, 12, 0, 0);
            this.add( m_RaidIcon , gbc );

            gbc.gridx = 3;
            gbc.gridy = 1;
            gbc.gridwidth = GridBagConstraints.REMAINDER;
            gbc.gridheight = 2;
            gbc.fill = GridBagConstraints.HORIZONTAL;
            gbc.insets = new Insets(0, 12, 0, 0);
            gbc.anchor = GridBagConstraints.WEST;
            gbc.weightx = 1.0F;

            this.add( m_ExplanationText , gbc );
        }
        else        
        {
            //------------------------------------------------------------------
            // display explanation text by itself.
            //------------------------------------------------------------------
            GridBagConstraints gbc1 = new GridBagConstraints();

            gbc1.gridx = 2;
            gbc1.gridy = 1;
            gbc1.gridwidth = GridBagConstraints.REMAINDER;
            gbc1.gridheight = 2;
            gbc1.fill = GridBagConstraints.BOTH;
            gbc1.anchor = GridBagConstraints.NORTHWEST;
            gbc1.insets = new Insets(0, 12, 0, 0); /* margin between combobox & text */
            gbc1.weightx = 1.0F;

            this.add( m_ExplanationText , gbc1 );
        }

    } // initComponents()

    //**************************************************************************
      /**
     * Need to be able to change the mnemonic and text on the raid selection panel.
     *
     * @param newSelectorLabel   new label text.
     */
    //**************************************************************************         
    public void setSelectorLabel( String newSelectorLabel )
    {
        m_RaidLabel.setText( newSelectorLabel );

    } // setSelectorLabel()


    //**************************************************************************
    /**
     * Need to be able to change the mnemonic and text on the raid selection panel.
     *
     * @param newSelectorMnemonic   new mnemonic.
     */
    //**************************************************************************
    public void setSelectorMnemonic( char newSelectorMnemonic )
    {
        m_RaidLabel.setDisplayedMnemonic( newSelectorMnemonic );

    } // setSelectorMnemonic()
    
    //**************************************************************************
    /**
     * Sets the text in the explanation text area to the description for the
     * given raid level.  For manual drive selection the text shows the
     * number of drives required by the raid level and drive type.
     *
     * @param raidValue Raid level whose mimimum drive count is needed
     * @param driveType Type of drives for which mimimum drive count is needed.
     */
    //**************************************************************************
    public void setMinimumDrivesDisplayText(int raidValue, int driveType)
    {
        Hashtable displayTextMapping = null;
        String stringToDisplay = null;

        //-- Determine correct texts to use based on usage context.
        if (m_DisplayType == TYPE_SELECT_DRIVE)
        {
            if (driveType == 3)
            {
                displayTextMapping = RAIDSelectionPanel.m_ManualSelectionStringsForSATA;
            }
            else
            {
                displayTextMapping = m_ManualSelectionStringsForNONSATA;
            }
        }
        else
        {
            displayTextMapping = m_VolumeCandidateStrings;
        }

        if (m_DisplayType != TYPE_SELECT_LIC_VOLUME_CANDIDATE)
        {
            stringToDisplay = (String)displayTextMapping.get(new Integer(raidValue));
        }

        m_ExplanationText.setText(stringToDisplay);

    } // setMinimumDrivesDisplayText()

    //**************************************************************************
     /**
     * Enables or disables the RAID level combo box.
     *
     * @param enabled Whether this panel should be enabled
     */
    //**************************************************************************
    public void setEnabled(boolean enabled)
    {
        m_RaidLevelComboBox.setEnabled(enabled);
    } // setEnabled()
}
