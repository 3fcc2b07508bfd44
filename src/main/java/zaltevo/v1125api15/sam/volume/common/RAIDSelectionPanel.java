package zaltevo.v1125api15.sam.volume.common;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.v1125api15.factory.SoftwareComponentID;
import zaltevo.v1125api15.factory.VariationFactory;
import zaltevo.v1125api15.sam.jal.DriveInfo;
import zaltevo.v1125api15.sam.jal.StorageArrayFacade;
import zaltevo.v1125api15.sam.jal.StorageArrayInfo;
import zaltevo.v1125api15.shared.TextAreaNoFocus;
import zaltevo.v1125api15.symbol.RAIDLevel;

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
 * A panel that encapsulates all the components necessary to allow the user to
 * select a RAID level.  Includes an icon and panel based on the selected
 * RAID level and mode.
 */
public class RAIDSelectionPanel extends JPanel implements RAIDLevelChangeListener, UserInterfaceConstants {
    // Type constants, used to tweak the layout/presentation.
    public static final int TYPE_SELECT_VOLUME_CANDIDATE = 1;
    public static final int TYPE_SELECT_DRIVE = 2;
    public static final int TYPE_AUTO_CONFIG = 3;
    public static final int TYPE_SELECT_LIC_VOLUME_CANDIDATE = 4;
    //Min Drive counts for creating volume group with selected raid level.
    public static final int MIN_DRIVE_COUNT_R0 = 1;
    public static final int MIN_DRIVE_COUNT_R1 = 2;
    public static final int MIN_DRIVE_COUNT_R3 = 3;
    public static final int MIN_DRIVE_COUNT_R5 = 3;
    public static final int MIN_DRIVE_COUNT_R6 = 5;

    // Min Drive counts for creating volume groups comprised of SATA drives with given RAID level.
    public static final int MIN_DRIVE_COUNT_R0_SATA = 2;
    public static final int MIN_DRIVE_COUNT_R1_SATA = 4;
    public static final int MIN_DRIVE_COUNT_R3_SATA = 5;
    public static final int MIN_DRIVE_COUNT_R5_SATA = 5;
    public static final int MIN_DRIVE_COUNT_R6_SATA = 6;
    private static final Hashtable m_MinDriveCount = new Hashtable();

    // Display strings
    private static final Hashtable m_VolumeCandidateStrings = new Hashtable();
    private static final Hashtable m_ManualSelectionStringsForSATA = new Hashtable();
    private static final Hashtable m_ManualSelectionStringsForNONSATA = new Hashtable();

    private static final Hashtable m_VolumeCandidateIcons = new Hashtable();

    static {
        m_VolumeCandidateIcons.put(new Integer(0), Resource.getIcon("RAID_PANEL_AUTO_RAID0_ICON"));
        m_VolumeCandidateIcons.put(new Integer(1), Resource.getIcon("RAID_PANEL_AUTO_RAID1_ICON"));
        m_VolumeCandidateIcons.put(new Integer(3), Resource.getIcon("RAID_PANEL_AUTO_RAID3_ICON"));
        m_VolumeCandidateIcons.put(new Integer(5), Resource.getIcon("RAID_PANEL_AUTO_RAID5_ICON"));
        m_VolumeCandidateIcons.put(new Integer(6), Resource.getIcon("RAID_PANEL_AUTO_RAID6_ICON"));

        m_VolumeCandidateStrings.put(new Integer(0), Resource.getString("RAID_PANEL_AUTO_RAID0_DESCRIPTION"));
        m_VolumeCandidateStrings.put(new Integer(1), Resource.getString("RAID_PANEL_AUTO_RAID1_DESCRIPTION"));
        m_VolumeCandidateStrings.put(new Integer(3), Resource.getString("RAID_PANEL_AUTO_RAID3_DESCRIPTION"));
        m_VolumeCandidateStrings.put(new Integer(5), Resource.getString("RAID_PANEL_AUTO_RAID5_DESCRIPTION"));
        m_VolumeCandidateStrings.put(new Integer(6), Resource.getString("RAID_PANEL_AUTO_RAID6_DESCRIPTION"));
        m_VolumeCandidateStrings.put(new Integer(1000), Resource.getString("RAID_PANEL_AUTO_DEFAULT_DESCRIPTION"));

        m_MinDriveCount.put(new Integer(0), new Integer(MIN_DRIVE_COUNT_R0));
        m_MinDriveCount.put(new Integer(1), new Integer(MIN_DRIVE_COUNT_R1));
        m_MinDriveCount.put(new Integer(3), new Integer(MIN_DRIVE_COUNT_R3));
        m_MinDriveCount.put(new Integer(5), new Integer(MIN_DRIVE_COUNT_R5));
        m_MinDriveCount.put(new Integer(6), new Integer(MIN_DRIVE_COUNT_R6));
    }

    private JLabel m_RaidIcon = new JLabel();

    private RAIDLevel[] m_SupportedRAIDLevels;


    /**
     * Holds the combo box control that represents the RAID levels list.
     */
    private RAIDLevelJComboBox m_RaidLevelComboBox;

    /**
     * The explanation text that explains the minimum drive count for the
     * selected RAID level.
     */
    private TextAreaNoFocus m_ExplanationText;

    /**
     * Identifies the display type set.
     */
    private int m_DisplayType;

    private RAIDLevel m_DefaultRaidLevel;

    /**
     * Identifies the drive type (SATA, etc)
     */
    private int m_DriveType;

    /**
     * Holds the RAID label
     */
    private JLabel m_RaidLabel;


    public RAIDSelectionPanel(RAIDLevel[] supportedRaidLevels, int displayType) {
        this(supportedRaidLevels, displayType, 0);
    }


    /**
     * Constructor for class.
     *
     * @param supportedRaidLevels RAID levels shown in the combo box.
     * @param displayType         one of the TYPE_ constants.
     * @param driveType           drive type used to pick the explanation text.
     */
    public RAIDSelectionPanel(RAIDLevel[] supportedRaidLevels, int displayType, int driveType) {
        // Set initial values.
        m_DisplayType = displayType;
        m_DriveType = driveType;
        m_SupportedRAIDLevels = supportedRaidLevels;

        // Create initial components.
        initComponents();
        if (m_DisplayType == TYPE_SELECT_DRIVE) {
            setManualDisplayString();
        }
        m_RaidLevelComboBox.addRAIDLevelChangeListener(this);
    } // RAIDSelectionPanel().


    /**
     * Adds a RAIDLevelChangeListener to the RAIDLevelJComboBox that will be
     * notified when the combo box value changes.
     *
     * @param listener RAIDLevelChange to be notified of changes.
     */
    public void addRAIDLevelChangeListener(RAIDLevelChangeListener listener) {
        m_RaidLevelComboBox.addRAIDLevelChangeListener(listener);
    } // addRAIDLevelChangeListener().


    /**
     * Invoked when the RAID level selected changes.
     *
     * @param e RAIDLevelChangedEvent.
     */
    @Override
    public void raidLevelChanged(RAIDLevelChangedEvent e) {
        Hashtable iconList = null;
        Icon newIcon = null;
        if (m_DisplayType == TYPE_SELECT_DRIVE) {
            setMinimumDrivesDisplayText(e.getRAIDLevel().getValue(), m_DriveType);
        } else if (m_DisplayType == TYPE_SELECT_LIC_VOLUME_CANDIDATE) {
            //Excluding the Explanation Text for TYPE_SELECT_LIC_VOLUME_CANDIDATE
            iconList = null;
        } else {
            setMinimumDrivesDisplayText(e.getRAIDLevel().getValue(), m_DriveType);
            iconList = m_VolumeCandidateIcons;
        }

        if (iconList != null) {
            newIcon = (Icon) iconList.get(new Integer(e.getRAIDLevel().getValue()));
            m_RaidIcon.setIcon(newIcon);
        }

        revalidate();
        repaint();
    } // raidLevelChanged().


    /**
     * Adds manual display strings
     */
    public void setManualDisplayString() {
        Object[] objects = new Object[1];
        objects[0] = new Integer(1000);
        m_ManualSelectionStringsForSATA.put(new Integer(1000),
                MessageFormat.format(Resource.getString("RAID_PANEL_MANUAL_DEFAULT_DESCRIPTION"), objects));

        objects[0] = new Integer(MIN_DRIVE_COUNT_R0_SATA);
        m_ManualSelectionStringsForSATA.put(new Integer(0),
                MessageFormat.format(Resource.getString("RAID_PANEL_MANUAL_RAID0_FOR_SATA_DESCRIPTION"), objects));
        objects[0] = new Integer(MIN_DRIVE_COUNT_R1_SATA);
        m_ManualSelectionStringsForSATA.put(new Integer(1),
                MessageFormat.format(Resource.getString("RAID_PANEL_MANUAL_RAID1_DESCRIPTION"), objects));
        objects[0] = new Integer(MIN_DRIVE_COUNT_R3_SATA);
        m_ManualSelectionStringsForSATA.put(new Integer(3),
                MessageFormat.format(Resource.getString("RAID_PANEL_MANUAL_RAID3_DESCRIPTION"), objects));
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
        objects[0] = new Integer(MIN_DRIVE_COUNT_R3);
        m_ManualSelectionStringsForNONSATA.put(new Integer(3),
                MessageFormat.format(Resource.getString("RAID_PANEL_MANUAL_RAID3_DESCRIPTION"), objects));
        objects[0] = new Integer(MIN_DRIVE_COUNT_R5);
        m_ManualSelectionStringsForNONSATA.put(new Integer(5),
                MessageFormat.format(Resource.getString("RAID_PANEL_MANUAL_RAID5_DESCRIPTION"), objects));
        objects[0] = new Integer(MIN_DRIVE_COUNT_R6);
        m_ManualSelectionStringsForNONSATA.put(new Integer(6),
                MessageFormat.format(Resource.getString("RAID_PANEL_MANUAL_RAID6_DESCRIPTION"), objects));
    }


    /**
     * Returns the RAID level currently selected for this create volume
     * operation.  Returns the currently selected RAID level or the default RAID
     * level if none has been selected yet.
     *
     * @return RAIDLevel the RAID level currently selected for this create
     * volume operation.
     */
    public RAIDLevel getRaidLevel() {
        RAIDLevel currentLevel = m_RaidLevelComboBox.getSelectedRAIDLevel();

        if (currentLevel == null) {
            currentLevel = m_DefaultRaidLevel;
        }

        return currentLevel;
    } // getRaidLevel().


    /**
     * Sets the provided RAID level as the current one by forcing the RAID level
     * combo box to show that RAID level value.
     *
     * @param level RAID level to set the RAID level combo box to.
     */
    public void setForceRaidLevel(RAIDLevel level) {
        // Set the RAID level combo box to the provided level.
        m_RaidLevelComboBox.setStartupRAIDLevel(level);
        m_DefaultRaidLevel = level;
    } // setForceRaidLevel().


    /**
     * Sets the RAID level shown by the combo box.  The provided level is
     * ignored; the combo box is always set to the undefined RAID level.
     *
     * @param level ignored.
     */
    public void setRaidLevel(RAIDLevel level) {
        // Force level to always undefined RAID....
        level = new RAIDLevel(1000);

        // Set the RAID level on the combo box.
        m_RaidLevelComboBox.setStartupRAIDLevel(level);
    } // setRaidLevel().


    public void setSelectRaidLevel() {
        // Set the RAID level on the combo box.
        RAIDLevel raidLevel = new RAIDLevel(1000);

        m_RaidLevelComboBox.setStartupRAIDLevel(raidLevel);
    } // setSelectRaidLevel().


    /**
     * Sets the focus on the first component to receive focus on a window that
     * contains this panel.
     */
    public void setInitialFocus() {
        m_RaidLevelComboBox.requestFocus();
    } // setInitialFocus().


    /**
     * Sets the supported RAID levels for this panel.  The RAID levels specified
     * will be shown in the combo box for initial startup and selection.
     *
     * @param raidLevels list of supported RAID levels.
     */
    public void setSupportedRAIDLevels(RAIDLevel[] raidLevels) {
        // Set the variable.
        m_SupportedRAIDLevels = raidLevels;

        // Take care of not initialized components.  This method should not be
        // called before setting up the panel controls but just in case.
        if (m_RaidLevelComboBox != null) {
            m_RaidLevelComboBox.populateRAIDLevelJComboBox(raidLevels);
        }
    } // setSupportedRAIDLevels().


    /**
     * Sets the displayed RAID levels based on the number of available drives.
     *
     * @param availableDrives The number of available drives.
     */
    public void setDisplayedRAIDLevels(int availableDrives, StorageArrayFacade m_Facade, RAIDLevel currentRAIDLevel) {
        // RAID 6 is only offered when feature 18 is available and enabled.

        ArrayList raidLevelsArray = new ArrayList();

        if (availableDrives >= 5) {
            if ((m_Facade.getStorageArrayInfo().getFeatureView(18) != null)
                    && (m_Facade.getStorageArrayInfo().getFeatureView(18).isEnabled())) {
                raidLevelsArray.add(new RAIDLevel(6));
            }
        }

        if (availableDrives >= 3) {
            raidLevelsArray.add(new RAIDLevel(5));
            if (!(VariationFactory.isComponentPresent(SoftwareComponentID.SW_FEATURE_EXCLUDE_RAID3)))
                raidLevelsArray.add(new RAIDLevel(3));
        }

        if (availableDrives >= 2) {
            raidLevelsArray.add(new RAIDLevel(1));
        }

        if (availableDrives >= 1) {
            raidLevelsArray.add(new RAIDLevel(0));
        }

        RAIDLevel[] raidLevels = new RAIDLevel[raidLevelsArray.size()];
        raidLevelsArray.toArray(raidLevels);

        //show appropriate RAID Levels
        setSupportedRAIDLevels(raidLevels);

        // Force the default RAID level indicated.
        if ((currentRAIDLevel != null) && (isRAIDLevelSupported(raidLevels, currentRAIDLevel))) {
            setForceRaidLevel(currentRAIDLevel);
        } else {
            setDefaultRaidLevel(availableDrives);
        }


        // Re-select in the combo box the RAID level that was set before.
        m_RaidLevelComboBox.resetSelectedIndex();
    } // setDisplayedRaidLevels().


    public Component getInitialFocusComponent() {
        return m_RaidLevelComboBox;
    } // getInitialFocusComponent().


    /**
     * Obtains the default RAID level based on the number of drives provided,
     * or of all drives of the storage array if none are provided.
     *
     * @param saInfo StorageArrayInfo that identifies the server
     * @param drives DriveInfo[] of drives to make up volume.
     * @see #getDefaultRaidLevel(int) For calculation of default RAID level.
     */
    public RAIDLevel getDefaultRaidLevel(StorageArrayInfo saInfo, DriveInfo[] drives) {
        DriveInfo[] availableDrives = drives;

        // If no drive list provided, use all the drives of the storage array.
        if ((drives == null) || (drives.length <= 0)) {
            availableDrives = saInfo.getDriveInfos();
        }


        return getDefaultRaidLevel(availableDrives.length);
    } // getDefaultRaidLevel().


    /**
     * Obtains the default RAID level based on what the number of drives that
     * will form the new volume.
     *
     * @param numberDrives int number of drives that will form the new volume.
     */
    public RAIDLevel getDefaultRaidLevel(int numberDrives) {
        RAIDLevel newLevel;

        // Calculate the default RAID level.  If three or more drives,
        // then RAID 5.
        if (numberDrives >= 3) {
            newLevel = new RAIDLevel(5);
        } else {
            // Even number of drives, RAID 1.
            if (numberDrives % 2 == 0) {
                newLevel = new RAIDLevel(1);
            }
            // One drive, RAID 0.
            else {
                newLevel = new RAIDLevel(0);
            }
        }

        m_DefaultRaidLevel = newLevel;
        return newLevel;
    } // getDefaultRaidLevel


    /**
     * Sets the default RAID level to be selected on this panel.
     *
     * @param saInfo StorageArrayInfo that identifies the server
     */
    public void setDefaultRaidLevel(StorageArrayInfo saInfo) {
        setForceRaidLevel(getDefaultRaidLevel(saInfo, null));
    } // setDefaultRaidLevel().


    /**
     * Sets the default RAID level to be selected on this panel.
     *
     * @param numberDrives int drives that will form the new volume.
     */
    public void setDefaultRaidLevel(int numberDrives) {
        setForceRaidLevel(getDefaultRaidLevel(numberDrives));
    } // setDefaultRaidLevel().


    /**
     * Returns whether this panel supports the provided RAID level.
     *
     * @param supportedRAIDLevls the list of RAID levels supported by this
     *                           panel.
     * @param currentRAIDLevel   The RAID level to use for this volume.
     * @return boolean true if the RAID level is supported by this panel.
     */
    public boolean isRAIDLevelSupported(RAIDLevel[] supportedRAIDLevls, RAIDLevel currentRAIDLevel) {
        for (int i = 0; i < supportedRAIDLevls.length; i++) {
            if (supportedRAIDLevls[i].getValue() == currentRAIDLevel.getValue()) {
                return true;
            }
        }

        return false;
    } // isRAIDLevelSupported().


    /**
     * Creates and initializes the UI components for this panel.
     */
    private void initComponents() {
        // Create the combo box for the supported RAID levels
        m_RaidLevelComboBox = new RAIDLevelJComboBox(m_SupportedRAIDLevels);
        m_ExplanationText = new TextAreaNoFocus();
        m_ExplanationText.setOpaque(false);
        setLayout(new GridBagLayout());
        setOpaque(false);


        m_RaidLabel = new JLabel();
        if (m_DisplayType == TYPE_SELECT_DRIVE) {
            m_RaidLabel.setText(Resource.getString("VOLUME_CANDIDATE_PANEL_RAID_LEVEL_MANUAL"));
            m_RaidLabel.setDisplayedMnemonic(Resource.getChar("VOLUME_CANDIDATE_PANEL_RAID_LEVEL_MANUAL_MNEMONIC"));
        } else if (m_DisplayType == TYPE_SELECT_LIC_VOLUME_CANDIDATE) {
            m_RaidLabel.setText(Resource.getString("VOLUME_CANDIDATE_PANEL_RAID_LEVEL_MANUAL"));
            m_RaidLabel.setDisplayedMnemonic(Resource.getChar("VOLUME_CANDIDATE_PANEL_RAID_LEVEL_MANUAL_MNEMONIC"));
        } else {
            m_RaidLabel.setText(Resource.getString("VOLUME_CANDIDATE_PANEL_RAID_LEVEL"));
            m_RaidLabel.setDisplayedMnemonic(Resource.getChar("VOLUME_CANDIDATE_PANEL_RAID_LEVEL_MNEMONIC"));
        }
        m_RaidLabel.setOpaque(false);


        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        add(m_RaidLabel, gbc);

        gbc.gridy = 1;
        gbc.gridheight = -1;
        gbc.gridwidth = 2;
        gbc.weightx = 0.5;
        gbc.insets = new Insets(6, 0, 0, 0);
        gbc.anchor = GridBagConstraints.NORTHWEST;
        add(m_RaidLevelComboBox, gbc);

        m_RaidLabel.setLabelFor(m_RaidLevelComboBox);

        if ((m_DisplayType == TYPE_SELECT_VOLUME_CANDIDATE) || (m_DisplayType == TYPE_AUTO_CONFIG)) {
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
        } else if (m_DisplayType == TYPE_SELECT_LIC_VOLUME_CANDIDATE) {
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
        } else {
            // Default display.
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
    } // initComponents().


    /**
     * Updates the main label of the RAID selector component.
     *
     * @param selectorLabel new label value.
     */
    public void setSelectorLabel(String selectorLabel) {
        m_RaidLabel.setText(selectorLabel);
    } // setSelectorLabel().


    /**
     * Updates the main label mnemonic of the RAID selector component.
     *
     * @param selectorMnemonic new label mnemonic value.
     */
    public void setSelectorMnemonic(char selectorMnemonic) {
        m_RaidLabel.setDisplayedMnemonic(selectorMnemonic);
    } // setSelectorMnemonic().


    /**
     * Sets the display text that shows the minimum number of drives and possible
     * caveats for a specific RAID level.
     *
     * @param raidLevel the raid level to display information for.
     */
    public void setMinimumDrivesDisplayText(int raidLevel, int driveType) {
        String newDisplayString = null;
        Hashtable messageList;
        if (m_DisplayType == TYPE_SELECT_DRIVE) {
            // Selection from select drives manual panel; drive type 3 uses the SATA strings.
            if (driveType == 3) {
                messageList = m_ManualSelectionStringsForSATA;
            } else {
                messageList = m_ManualSelectionStringsForNONSATA;
            }
        } else {
            messageList = m_VolumeCandidateStrings;
        }

        if (m_DisplayType != TYPE_SELECT_LIC_VOLUME_CANDIDATE) {
            newDisplayString = (String) messageList.get(new Integer(raidLevel));
        }
        m_ExplanationText.setText(newDisplayString);
    } // setMinimumDrivesDisplayText().


    /**
     * Enable/disable this component
     *
     * @param enabled true, enabled, false, disabled.
     */
    @Override
    public void setEnabled(boolean enabled) {
        m_RaidLevelComboBox.setEnabled(enabled);
    } // setEnabled()


} // RAIDSelectionPanel.
