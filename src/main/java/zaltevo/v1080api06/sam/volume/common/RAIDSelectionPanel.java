/*
 * Presents a RAID-level combo box under a label and, for most display types, an icon and a text
 * area describing the chosen level. The display type fixed in the constructor decides the label
 * text, the layout, and which static string table feeds the description. For drive-selection
 * panels, the drive type picks between SATA and non-SATA minimum-drive texts. The panel listens to
 * its own combo box, so each level change refreshes the description and icon through
 * raidLevelChanged. Callers narrow the offered levels from a drive count with
 * setDisplayedRAIDLevels and read the choice back with getRaidLevel, which falls back to the last
 * default level recorded.
 */
package zaltevo.v1080api06.sam.volume.common;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.v1080api06.factory.SoftwareComponentID;
import zaltevo.v1080api06.factory.VariationFactory;
import zaltevo.v1080api06.sam.jal.DriveInfo;
import zaltevo.v1080api06.sam.jal.StorageArrayFacade;
import zaltevo.v1080api06.sam.jal.StorageArrayInfo;
import zaltevo.v1080api06.shared.TextAreaNoFocus;
import zaltevo.v1080api06.symbol.RAIDLevel;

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

public class RAIDSelectionPanel extends JPanel implements RAIDLevelChangeListener,UserInterfaceConstants
{

	/**
	 * Display type values passed to the constructor; they pick the label text, the layout and the
	 * description source in initComponents, raidLevelChanged and setMinimumDrivesDisplayText.
	 */
	public static final int TYPE_SELECT_VOLUME_CANDIDATE = 1;				//Select from Volume Candidate
	public static final int TYPE_SELECT_DRIVE            = 2;				//Select from Drive
	public static final int TYPE_AUTO_CONFIG             = 3;				//Select from Automatic configuration
	public static final int TYPE_SELECT_LIC_VOLUME_CANDIDATE = 4;           //Select from Volumegroup when license check

	//The number of minimum driveCount must have to construct RAID
	public static final int MIN_DRIVE_COUNT_R0 = 1;
	public static final int MIN_DRIVE_COUNT_R1 = 2;
	public static final int MIN_DRIVE_COUNT_R3 = 3;
	public static final int MIN_DRIVE_COUNT_R5 = 3;
	public static final int MIN_DRIVE_COUNT_R6 = 5;
	/**
	 * The SATA minimums are higher at every level, e.g. RAID 0 needs 2 instead of 1; they are used
	 * only as the numbers inside the manual SATA description texts.
	 */
	public static final int MIN_DRIVE_COUNT_R0_SATA = 2;
	public static final int MIN_DRIVE_COUNT_R1_SATA = 4;
	public static final int MIN_DRIVE_COUNT_R3_SATA = 5;
	public static final int MIN_DRIVE_COUNT_R5_SATA = 5;
	public static final int MIN_DRIVE_COUNT_R6_SATA = 6;

	/**
	 * Keyed by Integer RAID level value 0, 1, 3, 5 or 6, mapping to the non-SATA minimum drive
	 * counts; filled once in the static block.
	 */
	private static final Hashtable m_MinDriveCount = new Hashtable();
	private static final Hashtable m_VolumeCandidateStrings = new Hashtable();								//String for "Automatic" options
	/**
	 * All these tables are static, so every panel instance shares them; the two manual tables
	 * start empty and are filled only by setManualDisplayString.
	 */
	private static final Hashtable m_ManualSelectionStringsForSATA = new Hashtable();							//String for "Manual" options for SATA Drives
	private static final Hashtable m_ManualSelectionStringsForNONSATA = new Hashtable();								//String for "Manual" options for NON SATA Drives
	private static final Hashtable m_VolumeCandidateIcons = new Hashtable();

  /**
   * Added to the layout only for TYPE_SELECT_VOLUME_CANDIDATE, TYPE_AUTO_CONFIG and
   * TYPE_SELECT_LIC_VOLUME_CANDIDATE panels; raidLevelChanged never sets it for the license type.
   */
  private JLabel m_RaidIcon = new JLabel();

	private RAIDLevel[] m_SupportedRAIDLevels;
	private RAIDLevelJComboBox m_RaidLevelComboBox;

	private TextAreaNoFocus m_ExplanationText;
	private int m_DisplayType;
	/**
	 * Fallback returned by getRaidLevel when the combo has no selection; null until
	 * setForceRaidLevel or either getDefaultRaidLevel method runs.
	 */
	private RAIDLevel m_DefaultRaidLevel;
	/**
	 * Passed as the second argument of setMinimumDrivesDisplayText, where the value 3 selects the
	 * SATA texts.
	 */
	private int m_DriveType;
	private JLabel m_RaidLabel;


  /**
   * RAIDSelectionPanel
   *
   * @param supportedRAIDLevels RAIDLevel[]
   * @param displayType int
   */
  public RAIDSelectionPanel(RAIDLevel[] supportedRAIDLevels, int displayType)
  {
    // Drive type 0 is not 3, so a TYPE_SELECT_DRIVE panel built this way shows the non-SATA texts.
    this(supportedRAIDLevels, displayType, 0);
  }

  static {
    // Runs once at class load; the keys are Integer RAID level values, matching
    // RAIDLevel.getValue() as looked up in raidLevelChanged.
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
    // Key 1000 has a description but no icon, so selecting that level clears the icon while still
    // showing text.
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
  }

  //Constructor
  public RAIDSelectionPanel(
      RAIDLevel[] raidLevels,
      int displayType,
      int driveType)
  {
    // These fields must be set before initComponents, which reads the display type and supported
    // levels to build the combo and choose the layout.
    m_DisplayType = displayType;
    m_DriveType = driveType;
    m_SupportedRAIDLevels = raidLevels;
    initComponents();
    if (m_DisplayType == TYPE_SELECT_DRIVE)
    {
      // Fills the shared manual tables before the listener is attached, so level changes on a
      // drive-selection panel find their texts.
      setManualDisplayString();
    }
    // Attached after initComponents, because the combo box is created there.
    m_RaidLevelComboBox.addRAIDLevelChangeListener(this);
  }

  /**
   * addRAIDLevelChangeListener
   *
   * @param listener RAIDLevelChangeListener
   */
  public void addRAIDLevelChangeListener(RAIDLevelChangeListener listener)
  {
    // Other listeners are registered on the combo box itself, alongside this panel, so they
    // receive the same level-change events.
    m_RaidLevelComboBox.addRAIDLevelChangeListener(listener);
  }

  /**
   * raidLevelChanged
   *
   * @param event RAIDLevelChangedEvent
   */
  public void raidLevelChanged(RAIDLevelChangedEvent event)
  {
    //Update description text
    Hashtable selectedIcons = null;

    // Drive-selection and the default branch set the description; the license type gets neither
    // text nor icon here, so both keep whatever they last showed.
    if (m_DisplayType == TYPE_SELECT_DRIVE)
    {
      setMinimumDrivesDisplayText(event.getRAIDLevel().getValue(), m_DriveType);
    }
    else
    {
      if (m_DisplayType == TYPE_SELECT_LIC_VOLUME_CANDIDATE)
      {
        // No description and no icon for the license check selection
        selectedIcons = null;
      }
      else
      {
        setMinimumDrivesDisplayText(event.getRAIDLevel().getValue(), m_DriveType);
        selectedIcons = m_VolumeCandidateIcons;
      }
    }

    if (selectedIcons != null)
    {
      // Hashtable.get returns null for a level with no icon entry, such as 1000, and setIcon(null)
      // then removes the icon.
      Icon icon = (Icon)selectedIcons.get(new Integer(event.getRAIDLevel().getValue()));
      m_RaidIcon.setIcon(icon);
    }

    // The new text and icon may change preferred sizes, so the layout is redone before repainting.
    revalidate();
    repaint();
  }

	public void setManualDisplayString(){
		// One argument array is reused: arg[0] is overwritten before each format call and supplies
		// argument 0 of that pattern.
		Object[] arg = new Object[1];
		arg[0] = new Integer(1000);
      // Because the tables are static, each TYPE_SELECT_DRIVE panel rewrites the same keys with
      // the same values for all instances.
      m_ManualSelectionStringsForSATA.put(
          new Integer(1000),
          MessageFormat.format(Resource.getString(
          "RAID_PANEL_MANUAL_DEFAULT_DESCRIPTION"), arg));

		// SATA RAID 0 has its own template and uses MIN_DRIVE_COUNT_R0_SATA, so its text receives
		// 2.
		arg[0] = new Integer(MIN_DRIVE_COUNT_R0_SATA);
      m_ManualSelectionStringsForSATA.put(
          new Integer(0),
          MessageFormat.format(Resource.getString(
          "RAID_PANEL_MANUAL_RAID0_FOR_SATA_DESCRIPTION"), arg)
                                          );

		// RAID 1, 3, 5 and 6 use one template each for both tables, and only the count differs,
		// e.g. RAID 6 receives 6 here and 5 in the non-SATA table.
		arg[0] = new Integer(MIN_DRIVE_COUNT_R1_SATA);
      m_ManualSelectionStringsForSATA.put(
          new Integer(1),
          MessageFormat.format(Resource.getString(
          "RAID_PANEL_MANUAL_RAID1_DESCRIPTION"), arg));


		arg[0] = new Integer(MIN_DRIVE_COUNT_R3_SATA);
      m_ManualSelectionStringsForSATA.put(
          new Integer(3),
          MessageFormat.format(Resource.getString(
          "RAID_PANEL_MANUAL_RAID3_DESCRIPTION"), arg));

		arg[0] = new Integer(MIN_DRIVE_COUNT_R5_SATA);
      m_ManualSelectionStringsForSATA.put(
          new Integer(5),
          MessageFormat.format(Resource.getString(
          "RAID_PANEL_MANUAL_RAID5_DESCRIPTION"), arg));

		arg[0] = new Integer(MIN_DRIVE_COUNT_R6_SATA);
      m_ManualSelectionStringsForSATA.put(
          new Integer(6),
          MessageFormat.format(Resource.getString(
          "RAID_PANEL_MANUAL_RAID6_DESCRIPTION"), arg));

		// The non-SATA table repeats the same keys with the plain minimum counts, e.g. RAID 0
		// receives 1.
		arg[0] = new Integer(1000);
      m_ManualSelectionStringsForNONSATA.put(
          new Integer(1000),
          MessageFormat.format(Resource.getString(
          "RAID_PANEL_MANUAL_DEFAULT_DESCRIPTION"), arg));

		arg[0] = new Integer(MIN_DRIVE_COUNT_R0);
      m_ManualSelectionStringsForNONSATA.put(
          new Integer(0),
          MessageFormat.format(Resource.getString(
          "RAID_PANEL_MANUAL_RAID0_FOR_NONSATA_DESCRIPTION"), arg)
                                          );

		arg[0] = new Integer(MIN_DRIVE_COUNT_R1);
		m_ManualSelectionStringsForNONSATA.put(
          new Integer(1),
          MessageFormat.format(Resource.getString(
          "RAID_PANEL_MANUAL_RAID1_DESCRIPTION"), arg));


		arg[0] = new Integer(MIN_DRIVE_COUNT_R3);
      m_ManualSelectionStringsForNONSATA.put(
          new Integer(3),
          MessageFormat.format(Resource.getString(
          "RAID_PANEL_MANUAL_RAID3_DESCRIPTION"), arg));

    arg[0] = new Integer(MIN_DRIVE_COUNT_R5);
    m_ManualSelectionStringsForNONSATA.put(
        new Integer(5),
        MessageFormat.format(Resource.getString(
        "RAID_PANEL_MANUAL_RAID5_DESCRIPTION"), arg));

		arg[0] = new Integer(MIN_DRIVE_COUNT_R6);
      m_ManualSelectionStringsForNONSATA.put(
          new Integer(6),
          MessageFormat.format(Resource.getString(
          "RAID_PANEL_MANUAL_RAID6_DESCRIPTION"), arg));
	}

	/**
	 * getRaidLevel
	 *
	 * @return RAIDLevel
	 */
	public RAIDLevel getRaidLevel(){
    // The combo reports null when nothing is selected.
    RAIDLevel result = m_RaidLevelComboBox.getSelectedRAIDLevel();
		if (result == null){
			result = m_DefaultRaidLevel;
		}
		return result;
	}

	/**
	 * setForceRaidLevel
	 *
	 * @param raidLevel RAIDLevel
	 */
  public void setForceRaidLevel(RAIDLevel raidLevel) {
    // Also recorded as the default, so getRaidLevel returns it while the combo has no selection.
    m_RaidLevelComboBox.setStartupRAIDLevel(raidLevel);
    m_DefaultRaidLevel = raidLevel;
  }

	public void setRaidLevel(RAIDLevel rLevel){
    RAIDLevel raidLevel = new RAIDLevel(1000);

		m_RaidLevelComboBox.setStartupRAIDLevel(raidLevel);
	}

	public void setInitialFocus(){
		m_RaidLevelComboBox.requestFocus();
	}

	public void setSupportedRAIDLevels(RAIDLevel[] raidLevels)
	{
		// The array is stored even when the combo is absent; when the combo exists, its items are
		// rebuilt from the new array.
		m_SupportedRAIDLevels = raidLevels;
    if (m_RaidLevelComboBox != null)
    {
      m_RaidLevelComboBox.populateRAIDLevelJComboBox(raidLevels);
    }
  }

  public void setDisplayedRAIDLevels(int capableDrives,
                                     StorageArrayFacade sa,
                                     RAIDLevel defaultRaidLevel)
  {
    // Levels are added from highest to lowest, and the feature view is null-checked before
    // isEnabled is called; e.g. 4 capable drives give 5, 3, 1, 0 (3 only without the
    // RAID3-exclusion component), since RAID 6 needs at least 5.
    ArrayList raidLevelList = new ArrayList();
    // RAID 6 needs enough drives and the enabled feature 18
    if (capableDrives >= MIN_DRIVE_COUNT_R6 &&
        sa.getStorageArrayInfo().
            getFeatureView(18) != null &&
        sa.getStorageArrayInfo().
        getFeatureView(18).isEnabled()) {
      raidLevelList.add(new RAIDLevel(6));
    }
    // RAID 5 is gated by the RAID 3 minimum, which has the same value of 3 as MIN_DRIVE_COUNT_R5.
    if (capableDrives >= MIN_DRIVE_COUNT_R3) {
      raidLevelList.add(new RAIDLevel(5));
      //exclude RAID3
      if (!VariationFactory.isComponentPresent(SoftwareComponentID.
                                               SW_FEATURE_EXCLUDE_RAID3)) {
        raidLevelList.add(new RAIDLevel(3));
      }
    }
    if (capableDrives >= MIN_DRIVE_COUNT_R1) {
      raidLevelList.add(new RAIDLevel(1));
    }
    // Any count of 1 or more offers RAID 0, while 0 or fewer drives leave the array empty.
    if (capableDrives >= MIN_DRIVE_COUNT_R0) {
      raidLevelList.add(new RAIDLevel(0));
    }
    RAIDLevel[] raidLevels = new RAIDLevel[raidLevelList.size()];
    raidLevelList.toArray(raidLevels);
    setSupportedRAIDLevels(raidLevels);
    // A caller's default is kept only if it appears in the list just built; otherwise one is
    // computed from the drive count, e.g. 2 drives give RAID 1.
    if (defaultRaidLevel != null &&
        isRAIDLevelSupported(raidLevels, defaultRaidLevel)) {
      setForceRaidLevel(defaultRaidLevel);
    }
    else {
      setDefaultRaidLevel(capableDrives);
    }
    m_RaidLevelComboBox.resetSelectedIndex();
  }

	/**
	 * Get the component 1st focused after its display.
	 * @return Component
	 */
	public Component getInitialFocusComponent() {
		return m_RaidLevelComboBox;
	}

  /**
   * Return the defaultRaidLevel
   *
   * @param sa           information of storage array
   * @param driveCountTmp drives to count; the array's drives are used when null or empty
   * @return RAIDLEVEL
   */
  public RAIDLevel getDefaultRaidLevel(StorageArrayInfo sa,
                                       DriveInfo[] driveCountTmp) {
    // Only the number of drives matters; a null or empty array falls back to every drive of the
    // storage array.
    DriveInfo[] driveCount = driveCountTmp;
    if (driveCount == null || driveCount.length <= 0) {
      driveCount = sa.getDriveInfos();
    }
    return (getDefaultRaidLevel(driveCount.length));
  }

  //Calculate RAID Level
  public RAIDLevel getDefaultRaidLevel(int driveCount) {
    RAIDLevel raidLevel = null;
    // 3 or more drives give RAID 5; below that, an even count gives RAID 1 and an odd one RAID 0,
    // e.g. 2 gives RAID 1, 1 gives RAID 0 and 0 gives RAID 1.
    if (driveCount >= MIN_DRIVE_COUNT_R3) {
      //RAID-5
      raidLevel = new RAIDLevel(5);
    }
    else if (driveCount % 2 == 0) { //if even itemsNumber
      //RAID-1
      raidLevel = new RAIDLevel(1);
    }
    else {
      //RAID-0
      raidLevel = new RAIDLevel(0);
    }
    // The result also becomes the fallback for getRaidLevel, but the combo is untouched here; the
    // setDefaultRaidLevel methods push it to the combo.
    m_DefaultRaidLevel = raidLevel;

    return raidLevel;
  }

	public void setDefaultRaidLevel(StorageArrayInfo sa){
  	// Passing null makes the count cover all drives of the array.
  	RAIDLevel raidLevel = getDefaultRaidLevel(sa,null);
  	setForceRaidLevel(raidLevel);
  }

  public void setDefaultRaidLevel(int driveCount) {
    RAIDLevel raidLevel = getDefaultRaidLevel(driveCount);
    setForceRaidLevel(raidLevel);
  }

  public boolean isRAIDLevelSupported(RAIDLevel[] raidLevels,
                                      RAIDLevel raidLevel)
  {
    boolean result = false;
    for (int count = 0; count < raidLevels.length; count++)
    {
      // Compares values rather than references, because setDisplayedRAIDLevels creates fresh
      // RAIDLevel objects that are never the same instances as a caller's.
      if (raidLevels[count].getValue() == raidLevel.getValue())
      {
        result = true;
        break;
      }
    }
    return result;
  }

  private void initComponents() {

    // The combo is built from m_SupportedRAIDLevels, so the constructor must set that field first.
    m_RaidLevelComboBox = new RAIDLevelJComboBox(m_SupportedRAIDLevels);
    m_ExplanationText = new TextAreaNoFocus();
    m_ExplanationText.setOpaque(false);

    java.awt.GridBagConstraints gridBagConstraints24;

    setLayout(new java.awt.GridBagLayout());

    setOpaque(false);
    m_RaidLabel = new JLabel();
    // The drive and license types share the manual label and mnemonic; every other type gets the
    // general one.
    if (m_DisplayType == TYPE_SELECT_DRIVE)
    {
      m_RaidLabel.setText(Resource.getString(
          "VOLUME_CANDIDATE_PANEL_RAID_LEVEL_MANUAL"));
      m_RaidLabel.setDisplayedMnemonic(
          Resource.getChar(
          "VOLUME_CANDIDATE_PANEL_RAID_LEVEL_MANUAL_MNEMONIC"));
    }
    else if (m_DisplayType == TYPE_SELECT_LIC_VOLUME_CANDIDATE)
    {
      m_RaidLabel.setText(Resource.getString(
          "VOLUME_CANDIDATE_PANEL_RAID_LEVEL_MANUAL"));
      m_RaidLabel.setDisplayedMnemonic(
          Resource.getChar(
          "VOLUME_CANDIDATE_PANEL_RAID_LEVEL_MANUAL_MNEMONIC"));
    }
    else
    {
      m_RaidLabel.setText(Resource.getString(
          "VOLUME_CANDIDATE_PANEL_RAID_LEVEL"));
      m_RaidLabel.setDisplayedMnemonic(Resource.getChar(
          "VOLUME_CANDIDATE_PANEL_RAID_LEVEL_MNEMONIC"));
    }
    m_RaidLabel.setOpaque(false);
    // One constraints object is reused for several components. GridBagLayout copies it on each
    // add, so later changes affect only later components, but values not reset carry over, such as
    // the RELATIVE gridheight the icon inherits.
    gridBagConstraints24 = new java.awt.GridBagConstraints();
    gridBagConstraints24.gridx = 0;
    gridBagConstraints24.gridy = 0;
    gridBagConstraints24.anchor = java.awt.GridBagConstraints.NORTHWEST;

    add(m_RaidLabel, gridBagConstraints24);

    // Row 1 holds the combo across columns 0 and 1, below the label in row 0.
    gridBagConstraints24.gridy = 1;
    gridBagConstraints24.gridheight = java.awt.GridBagConstraints.RELATIVE;
    gridBagConstraints24.gridwidth = 2;
    gridBagConstraints24.weightx = 0.5;
    gridBagConstraints24.insets = new Insets(6, 0, 0, 0);
    gridBagConstraints24.anchor = java.awt.GridBagConstraints.NORTHWEST;

    add(m_RaidLevelComboBox, gridBagConstraints24);
    m_RaidLabel.setLabelFor(m_RaidLevelComboBox);

    // Reached by TYPE_SELECT_DRIVE, TYPE_SELECT_LIC_VOLUME_CANDIDATE and any other display value;
    // only the license type gets an icon column here.
    if (m_DisplayType != TYPE_SELECT_VOLUME_CANDIDATE &&
        m_DisplayType != TYPE_AUTO_CONFIG)
    {
      if (m_DisplayType == TYPE_SELECT_LIC_VOLUME_CANDIDATE)
      {
        gridBagConstraints24.gridx = 2;
        gridBagConstraints24.gridy = 1;
        gridBagConstraints24.gridwidth = 1;
        gridBagConstraints24.weightx = 0.0D;
        gridBagConstraints24.fill = GridBagConstraints.BOTH;
        gridBagConstraints24.insets = new Insets(0, 12, 0, 0);
        add(m_RaidIcon, gridBagConstraints24);

        gridBagConstraints24.gridx = 3;
        gridBagConstraints24.gridy = 1;
        gridBagConstraints24.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints24.gridheight = 2;
        gridBagConstraints24.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints24.insets = new Insets(0, 12, 0, 0);
        gridBagConstraints24.anchor = GridBagConstraints.WEST;
        gridBagConstraints24.weightx = 1.0D;
        add(m_ExplanationText, gridBagConstraints24);
      }
      else
      {
        // A fresh constraints object, so none of the combo's settings carry over; the text fills
        // column 2 to the end of the row with no icon.
        java.awt.GridBagConstraints gridBagConstraints25 = new java.awt.
            GridBagConstraints();
        gridBagConstraints25.gridx = 2;
        gridBagConstraints25.gridy = 1;
        gridBagConstraints25.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints25.gridheight = 2;
        gridBagConstraints25.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints25.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints25.insets = new Insets(0, 12, 0, 0);
        gridBagConstraints25.weightx = 1.0D;
        add(m_ExplanationText, gridBagConstraints25);
      }
	    }
	    else
	    {

		// Icon next to the combo box, the text takes up the remaining space.
		gridBagConstraints24.gridx = 2;
		gridBagConstraints24.gridy = 1;
		gridBagConstraints24.gridwidth = 1;
		gridBagConstraints24.weightx = 0.0D;
		gridBagConstraints24.fill = GridBagConstraints.BOTH;
		gridBagConstraints24.insets = new Insets(0, 12, 0, 0);
		add(m_RaidIcon, gridBagConstraints24);

		gridBagConstraints24.gridx = 3;
		gridBagConstraints24.gridy = 1;
		gridBagConstraints24.gridwidth = GridBagConstraints.REMAINDER;
		gridBagConstraints24.gridheight = 2;
		gridBagConstraints24.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints24.insets = new Insets(0, 12, 0, 0);
		gridBagConstraints24.anchor = GridBagConstraints.WEST;
		gridBagConstraints24.weightx = 1.0D;
		add(m_ExplanationText, gridBagConstraints24);
      }
  }

	/**
	 *
	 *	Set the label text from outside.
	 *
	 */
	public void	setSelectorLabel(String label){
		// Replaces the text that initComponents chose from the display type.
		m_RaidLabel.setText(label);
	}
	/**
	 * Set the mnemonic of the selection.
	 * @param mnemonic char
	 */
	public void	setSelectorMnemonic(char mnemonic){
		m_RaidLabel.setDisplayedMnemonic(mnemonic);
	}

  /**
   * Changes the display string for DRIVE_SELECTION page depend on fc/sata.
   *
   * @param raidLevel int
   * @param type      int
   */
  public void setMinimumDrivesDisplayText(int raidLevel, int type) {
    Hashtable selectedStrings = null;
    // Drive-selection panels read the manual tables, which stay empty unless
    // setManualDisplayString has run, with the drive type choosing SATA or non-SATA; every other
    // type reads the automatic table.
    if (m_DisplayType == TYPE_SELECT_DRIVE) {
      // drive type 3 is SATA
      if (type == 3) {
        selectedStrings = m_ManualSelectionStringsForSATA;
      }
      else {
        selectedStrings = m_ManualSelectionStringsForNONSATA;
      }
    }
    else {
      if (m_DisplayType == TYPE_SELECT_LIC_VOLUME_CANDIDATE)
      {
        selectedStrings = m_VolumeCandidateStrings;
      }
      else
      {
    		selectedStrings = m_VolumeCandidateStrings;
      }
    }

    String displayAdvice = null;
    // The license type always passes null text to the text area.
    if (m_DisplayType != TYPE_SELECT_LIC_VOLUME_CANDIDATE)
    {
      // A level with no key in the chosen table also yields null text.
      displayAdvice = (String) selectedStrings.
          get(new Integer(raidLevel));
    }
    m_ExplanationText.setText(displayAdvice);
  }

	/**
	 * Enable/disable the panel.
	 * Only the JComboBox is enabled or disabled.
	 * @param isEnable
	 */
	public void setEnabled(boolean isEnable){
    // JPanel's own setEnabled is not called, so the label, icon and text keep their state, and the
    // panel's isEnabled() stays unchanged.
    m_RaidLevelComboBox.setEnabled(isEnable);
  }


}
