package zaltevo.v1015api00.sam.volume.common;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.v1015api00.sam.jal.DriveInfo;
import zaltevo.v1015api00.sam.jal.StorageArrayFacade;
import zaltevo.v1015api00.sam.jal.StorageArrayInfo;
import zaltevo.v1015api00.shared.TextAreaNoFocus;
import zaltevo.v1015api00.symbol.RAIDLevel;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Hashtable;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**<b>Summary:</b> The RAIDSelectionPanel class creates a panel that is used to
 * identify RAID levels for volumes and disk pools.  It is designed to be a
 * component that is used within larger panels.
 * <br /><b>Implements:</b>
 * <ul> <li>RAIDLevelChangeListener	</ul>
 * <br /><b>Extends:</b>
 * <ul> <li>JPanel	</ul>
 */

public class RAIDSelectionPanel extends JPanel
    implements RAIDLevelChangeListener, UserInterfaceConstants
{
    /** Displays a RAID icon and explanation next to a simple RAID level combo box.
     */

    public static final int TYPE_SELECT_VOLUME_CANDIDATE = 1;

    /** Displays a RAID explanation next to a simple RAID level combo box.
     */

    public static final int TYPE_SELECT_DRIVE = 2;

    /** Displays a RAID icon and explanation next to a simple RAID level combo box.
     */

    public static final int TYPE_AUTO_CONFIG = 3;

    public static final int MIN_DRIVE_COUNT_R0 = 1;
    public static final int MIN_DRIVE_COUNT_R1 = 2;
    public static final int MIN_DRIVE_COUNT_R3 = 3;
    public static final int MIN_DRIVE_COUNT_R5 = 3;
    public static final int MIN_DRIVE_COUNT_R6 = 5;

    public static final int MIN_DRIVE_COUNT_R0_SATA = 2;
    public static final int MIN_DRIVE_COUNT_R1_SATA = 4;
    public static final int MIN_DRIVE_COUNT_R3_SATA = 5;
    public static final int MIN_DRIVE_COUNT_R5_SATA = 5;
    public static final int MIN_DRIVE_COUNT_R6_SATA = 6;

    private static final Hashtable m_MinDriveCount;
    private static final Hashtable m_VolumeCandidateStrings;
    private static final Hashtable m_ManualSelectionStringsForSATA;
    private static final Hashtable m_ManualSelectionStringsForNONSATA;
    private static final Hashtable m_VolumeCandidateIcons;


    // Tables are keyed by RAID level value; 1000 is the default RAID level.
    static
    {
        m_MinDriveCount = new Hashtable();
        m_VolumeCandidateStrings = new Hashtable();
        m_ManualSelectionStringsForSATA = new Hashtable();
        m_ManualSelectionStringsForNONSATA = new Hashtable();
        m_VolumeCandidateIcons = new Hashtable();

        m_VolumeCandidateIcons.put(new Integer(0),
            Resource.getIcon("RAID_PANEL_AUTO_RAID0_ICON"));

        m_VolumeCandidateIcons.put(new Integer(1),
            Resource.getIcon("RAID_PANEL_AUTO_RAID1_ICON"));

        m_VolumeCandidateIcons.put(new Integer(3),
            Resource.getIcon("RAID_PANEL_AUTO_RAID3_ICON"));

        m_VolumeCandidateIcons.put(new Integer(5),
            Resource.getIcon("RAID_PANEL_AUTO_RAID5_ICON"));

        m_VolumeCandidateIcons.put(new Integer(6),
            Resource.getIcon("RAID_PANEL_AUTO_RAID6_ICON"));

        m_VolumeCandidateStrings.put(new Integer(0),
            Resource.getString( "RAID_PANEL_AUTO_RAID0_DESCRIPTION"));

        m_VolumeCandidateStrings.put(new Integer(1),
            Resource.getString( "RAID_PANEL_AUTO_RAID1_DESCRIPTION"));

        m_VolumeCandidateStrings.put(new Integer(3),
            Resource.getString( "RAID_PANEL_AUTO_RAID3_DESCRIPTION"));

        m_VolumeCandidateStrings.put(new Integer(5),
            Resource.getString( "RAID_PANEL_AUTO_RAID5_DESCRIPTION"));

        m_VolumeCandidateStrings.put(new Integer(6),
            Resource.getString( "RAID_PANEL_AUTO_RAID6_DESCRIPTION"));

        m_VolumeCandidateStrings.put(new Integer(1000),
            Resource.getString( "RAID_PANEL_AUTO_DEFAULT_DESCRIPTION"));

        m_MinDriveCount.put(new Integer(0), new Integer(MIN_DRIVE_COUNT_R0));
        m_MinDriveCount.put(new Integer(1), new Integer(MIN_DRIVE_COUNT_R1));
        m_MinDriveCount.put(new Integer(3), new Integer(MIN_DRIVE_COUNT_R3));
        m_MinDriveCount.put(new Integer(5), new Integer(MIN_DRIVE_COUNT_R5));
        m_MinDriveCount.put(new Integer(6), new Integer(MIN_DRIVE_COUNT_R6));

    }

    /** Label holding the RAID icon that is placed next to the RAID level combo box.
     */

    private JLabel m_RaidIcon = new JLabel();

    /** List of RAID levels that are selectable from this panel.
     */

    private RAIDLevel[] m_SupportedRAIDLevels;

    /** Reference to the RAID level combo box that is part of this panel.
     */

    private RAIDLevelJComboBox m_RaidLevelComboBox;

    /** Explanation of the selected RAID level.
     */

    private TextAreaNoFocus m_ExplanationText;

    /** The specified display type defined by the constructor.
     */

    private int m_DisplayType;

    /** The default RAID level (<code>null</code> means not-set).
     */

    private RAIDLevel m_DefaultRaidLevel;

    /** Type of the drives the RAID level is chosen for.
     */

    private int m_DriveType;

    /** Create a RAID level panel and define the supported RAID levels and
     * the type of volume this panel is associated with.
     * @param raidLevels    RAID levels supported by this panel.
     * @param displayType   Display type for GUI components. Defined as part
     *                      of larger list.  Pick the best one that you can.
     */

    public RAIDSelectionPanel(RAIDLevel[] raidLevels, int displayType)
    {
        this(raidLevels, displayType, 0);
    }


    /** Create a RAID level panel and define the supported RAID levels and
     * the type of volume this panel is associated with.
     * @param raidLevels    RAID levels supported by this panel.
     * @param displayType   Display type for GUI components. Defined as part
     *                      of larger list.  Pick the best one that you can.
     * @param driveType     Type of the drives the RAID level is chosen for.
     */

    public RAIDSelectionPanel(RAIDLevel[] raidLevels, int displayType, int driveType)
    {
        m_DisplayType = displayType;

        m_DriveType = driveType;

        m_SupportedRAIDLevels = raidLevels;

        initComponents();

        if (m_DisplayType == TYPE_SELECT_DRIVE)
            setManualDisplayString();

        m_RaidLevelComboBox.addRAIDLevelChangeListener(this);
    }

    /** Add a listener that needs to be notified when the RAID level
     * selection changes.
     * @see     RAIDLevelJComboBox#addRAIDLevelChangeListener
     */

    public void addRAIDLevelChangeListener(RAIDLevelChangeListener listener)
    {
        m_RaidLevelComboBox.addRAIDLevelChangeListener(listener);
    }

    /** Take the default actions when the RAID Level selection changes.
     * <br /><b>Implements:</b>
     * <ul> <li>RAIDLevelChangeListener#raidLevelChanged	</ul>
     */

    public void raidLevelChanged(RAIDLevelChangedEvent e)
    {
        Hashtable icons = null;

        if (m_DisplayType == TYPE_SELECT_DRIVE)
        {
			setMinimumDrivesDisplayText(e.getRAIDLevel().getValue(), m_DriveType);
        }
        else
        {
			setMinimumDrivesDisplayText(e.getRAIDLevel().getValue(), m_DriveType);

            icons = m_VolumeCandidateIcons;
		}

        if (icons != null)
        {
            Icon icon = (Icon) icons.get(new Integer(e.getRAIDLevel().getValue()));

            m_RaidIcon.setIcon(icon);
        }

        revalidate();
        repaint();
    }

    public void setManualDisplayString()
    {
        // Create all the instructions

        Object[] args = new Object[1];

        args[0] = new Integer(1000);

        m_ManualSelectionStringsForSATA.put(new Integer(1000),
                java.text.MessageFormat.format( Resource.getString( "RAID_PANEL_MANUAL_DEFAULT_DESCRIPTION"), args ));

        args[0] = new Integer(MIN_DRIVE_COUNT_R0_SATA);

        m_ManualSelectionStringsForSATA.put(new Integer(0),
                java.text.MessageFormat.format( Resource.getString( "RAID_PANEL_MANUAL_RAID0_FOR_SATA_DESCRIPTION"), args ));

        args[0] = new Integer(MIN_DRIVE_COUNT_R1_SATA);

        m_ManualSelectionStringsForSATA.put(new Integer(1),
                java.text.MessageFormat.format( Resource.getString( "RAID_PANEL_MANUAL_RAID1_DESCRIPTION"), args ));

        args[0] = new Integer(MIN_DRIVE_COUNT_R3_SATA);

        m_ManualSelectionStringsForSATA.put(new Integer(3),
                java.text.MessageFormat.format( Resource.getString( "RAID_PANEL_MANUAL_RAID3_DESCRIPTION"), args ));

        args[0] = new Integer(MIN_DRIVE_COUNT_R5_SATA);

        m_ManualSelectionStringsForSATA.put(new Integer(5),
                java.text.MessageFormat.format( Resource.getString( "RAID_PANEL_MANUAL_RAID5_DESCRIPTION"), args ));

        args[0] = new Integer(MIN_DRIVE_COUNT_R6_SATA);

        m_ManualSelectionStringsForSATA.put(new Integer(6),
                java.text.MessageFormat.format( Resource.getString( "RAID_PANEL_MANUAL_RAID6_DESCRIPTION"), args ));

        args[0] = new Integer(1000);

        m_ManualSelectionStringsForNONSATA.put(new Integer(1000),
                java.text.MessageFormat.format( Resource.getString( "RAID_PANEL_MANUAL_DEFAULT_DESCRIPTION"), args ));

        args[0] = new Integer(MIN_DRIVE_COUNT_R0);

        m_ManualSelectionStringsForNONSATA.put(new Integer(0),
                java.text.MessageFormat.format( Resource.getString( "RAID_PANEL_MANUAL_RAID0_FOR_NONSATA_DESCRIPTION"), args ));

        args[0] = new Integer(MIN_DRIVE_COUNT_R1);

        m_ManualSelectionStringsForNONSATA.put(new Integer(1),
                java.text.MessageFormat.format( Resource.getString( "RAID_PANEL_MANUAL_RAID1_DESCRIPTION"), args ));

        args[0] = new Integer(MIN_DRIVE_COUNT_R3);

        m_ManualSelectionStringsForNONSATA.put(new Integer(3),
                java.text.MessageFormat.format( Resource.getString( "RAID_PANEL_MANUAL_RAID3_DESCRIPTION"), args ));

        args[0] = new Integer(MIN_DRIVE_COUNT_R5);

        m_ManualSelectionStringsForNONSATA.put(new Integer(5),
                java.text.MessageFormat.format( Resource.getString( "RAID_PANEL_MANUAL_RAID5_DESCRIPTION"), args ));

        args[0] = new Integer(MIN_DRIVE_COUNT_R6);

        m_ManualSelectionStringsForNONSATA.put(new Integer(6),
                java.text.MessageFormat.format( Resource.getString( "RAID_PANEL_MANUAL_RAID6_DESCRIPTION"), args ));

    }

    /** Get the RAID level value that is selected in the RAID level drop
     * down combo box.
     */

    public RAIDLevel getRaidLevel()
    {
        RAIDLevel level = m_RaidLevelComboBox.getSelectedRAIDLevel();

        if (level == null)
            level = m_DefaultRaidLevel;

        return level;
    }

    /** Force select a RAID level value in the RAID level drop
     * down combo box.  This RAID level is used unless the dropdown is
     * changed by the user.
     * @param level RAID level to select in drop down list
     * @see         RAIDLevelJComboBox#setStartupRAIDLevel
     */

    public void setForceRaidLevel(RAIDLevel level)
    {
        m_RaidLevelComboBox.setStartupRAIDLevel(level);

        m_DefaultRaidLevel = level;
    }

    /** Select the default RAID level in the RAID level drop
     * down combo box; the given level is not used.
     * @see         RAIDLevelJComboBox#setStartupRAIDLevel
     */

    public void setRaidLevel(RAIDLevel level)
    {
        RAIDLevel defaultLevel = new RAIDLevel(1000);

        m_RaidLevelComboBox.setStartupRAIDLevel(defaultLevel);
    }

    /** Assign the keyboard focus to the component that should have
     * the focus when a user enters the panel.
     */

    public void setInitialFocus()
    {
        m_RaidLevelComboBox.requestFocus();
    }

    /** Set the supported RAID levels (must match the RAIDLevelJComboBox
     * array contents).
     * @see     RAIDLevelJComboBox#populateRAIDLevelJComboBox
     */

    public void setSupportedRAIDLevels(RAIDLevel[] levels)
    {
        m_SupportedRAIDLevels = levels;

        if (m_RaidLevelComboBox != null)
            m_RaidLevelComboBox.populateRAIDLevelJComboBox(levels);
    }

    public void setDisplayedRAIDLevels(int unboundUnconfiguredDrives, StorageArrayFacade storageArrayFacade)
    {
        ArrayList raidLevelsList = new ArrayList();
        int raidLevelsInt = unboundUnconfiguredDrives;
        // Feature 18 enables RAID 6
        if ((raidLevelsInt >= 5) && (storageArrayFacade.getStorageArrayInfo().getFeatureView(18) != null)
            && ((storageArrayFacade.getStorageArrayInfo().getFeatureView(18)).isEnabled()))
            raidLevelsList.add(new RAIDLevel(6));
        if (raidLevelsInt >= 3)
        {
            raidLevelsList.add(new RAIDLevel(5));
            raidLevelsList.add(new RAIDLevel(3));
        }
        if (raidLevelsInt >= 2)
            raidLevelsList.add(new RAIDLevel(1));
        if (raidLevelsInt >= 1)
            raidLevelsList.add(new RAIDLevel(0));

        RAIDLevel[] raidLevelsArray = new RAIDLevel[raidLevelsList.size()];
        raidLevelsList.toArray(raidLevelsArray);
        setSupportedRAIDLevels(raidLevelsArray);
        setDefaultRaidLevel(raidLevelsInt);

    }

    /** Get the component that has the initial focus.
     */

    public Component getInitialFocusComponent()
    {
        return m_RaidLevelComboBox;
    }

    /** Use the default RAID selection algorithm to compute the default RAID level
     * for the selected drives.
     */

    public RAIDLevel getDefaultRaidLevel(StorageArrayInfo storageArrayInfo,
    		DriveInfo[] driveInfos)
    {
        DriveInfo[] sourceDrives = driveInfos;

        // Without selected drives, use all drives of the storage array.

        if (sourceDrives == null || sourceDrives.length <= 0)
            sourceDrives = storageArrayInfo.getDriveInfos();

        return getDefaultRaidLevel( sourceDrives.length );
	}

    /** Use the default RAID selection algorithm to compute the default RAID level
     * for the selected drives.
     */

    public RAIDLevel getDefaultRaidLevel( int driveCount )
    {
		RAIDLevel level = null;

        if( driveCount >= 3 )
		{
			 level = new RAIDLevel(5);
		}
        else if( driveCount%2 == 0 )
		{
			level = new RAIDLevel(1);
		}
        else
		{
			level = new RAIDLevel(0);
		}

		m_DefaultRaidLevel = level;

		return level;
    }

    /** Set the default RAID level by applying the default algorithm to the
     * selected drives.
     */

    public void setDefaultRaidLevel(StorageArrayInfo storageArrayInfo)
    {
        setForceRaidLevel( getDefaultRaidLevel( storageArrayInfo, null ));
    }

    /** Set the default RAID level by applying the default algorithm to the
     * selected drives.
     */

    public void setDefaultRaidLevel(int driveCount)
    {
        setForceRaidLevel( getDefaultRaidLevel( driveCount ));
    }

    /** Create the components and lay out the panel.
     */

    private void initComponents()
    {
        JLabel raidLevelLabel = new JLabel();

        m_RaidLevelComboBox = new RAIDLevelJComboBox(m_SupportedRAIDLevels);
        m_ExplanationText = new TextAreaNoFocus();
        m_ExplanationText.setOpaque(false);

        setLayout(new GridBagLayout());

        setOpaque(false);

		if (m_DisplayType == TYPE_SELECT_DRIVE)
		{
        	raidLevelLabel.setText(Resource.getString( "VOLUME_CANDIDATE_PANEL_RAID_LEVEL_MANUAL" ));
			raidLevelLabel.setDisplayedMnemonic(Resource.getChar( "VOLUME_CANDIDATE_PANEL_RAID_LEVEL_MANUAL_MNEMONIC" ));
		}
		else
		{
            raidLevelLabel.setText(Resource.getString( "VOLUME_CANDIDATE_PANEL_RAID_LEVEL" ));
			raidLevelLabel.setDisplayedMnemonic(Resource.getChar( "VOLUME_CANDIDATE_PANEL_RAID_LEVEL_MNEMONIC" ));
		}

        raidLevelLabel.setOpaque(false);

        GridBagConstraints gbc = new GridBagConstraints();

        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        add(raidLevelLabel, gbc);

        gbc.gridy = 1;
        gbc.gridheight = GridBagConstraints.RELATIVE;
        gbc.gridwidth = 2;
        gbc.weightx = 0.5;
        gbc.insets = new Insets(6,0,0,0);
        gbc.anchor = GridBagConstraints.NORTHWEST;
        add( m_RaidLevelComboBox, gbc );
        raidLevelLabel.setLabelFor(m_RaidLevelComboBox);

        if ( m_DisplayType == RAIDSelectionPanel.TYPE_SELECT_VOLUME_CANDIDATE ||
        	 m_DisplayType == RAIDSelectionPanel.TYPE_AUTO_CONFIG )
        {
            gbc.gridx = 2;
            gbc.gridy = 1;
            gbc.gridwidth = 1;
            gbc.weightx = 0.0;
            gbc.fill = GridBagConstraints.BOTH;
            gbc.insets = new Insets(0, 12, 0, 0);
            add( m_RaidIcon, gbc);

            gbc.gridx = 3;
            gbc.gridy = 1;

            gbc.gridwidth = GridBagConstraints.REMAINDER;
            gbc.gridheight = 2;
            gbc.fill = GridBagConstraints.HORIZONTAL;
            gbc.insets = new Insets(0, 12, 0, 0);
            gbc.anchor = GridBagConstraints.WEST;
            gbc.weightx = 1;

            add(m_ExplanationText, gbc);
        }
        else // RAIDSelectionPanel.TYPE_SELECT_DRIVE
        {
        	GridBagConstraints gbc2 = new GridBagConstraints();

            gbc2.gridx = 2;
            gbc2.gridy = 1;
            gbc2.gridwidth = GridBagConstraints.REMAINDER;
            gbc2.gridheight = 2;
            gbc2.fill = GridBagConstraints.BOTH;
            gbc2.anchor = GridBagConstraints.NORTHWEST;
            gbc2.insets = new Insets(0, 12, 0, 0);
            gbc2.weightx = 1.0;

            add(m_ExplanationText, gbc2);
		}
    }

    /** Show the explanation text for the given RAID level value and drive type.
     */

    public void setMinimumDrivesDisplayText(int raidLevelValue, int driveType)
    {
        Hashtable lookup = null;

        if (m_DisplayType == TYPE_SELECT_DRIVE)
        {
			// Drive type 3 is SATA
			if (driveType == 3)
				lookup = m_ManualSelectionStringsForSATA;
			else
				lookup = m_ManualSelectionStringsForNONSATA;
        }
        else
        	lookup = m_VolumeCandidateStrings;

        m_ExplanationText.setText((String) lookup.get(new Integer(raidLevelValue)));
    }

    /** Enable or disable the RAID level combo box.
     */

    public void setEnabled(boolean enabled)
    {
    	m_RaidLevelComboBox.setEnabled(enabled);
    }
}
