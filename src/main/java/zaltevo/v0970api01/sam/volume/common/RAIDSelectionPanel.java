package zaltevo.v0970api01.sam.volume.common;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.v0970api01.sam.jal.DriveInfo;
import zaltevo.v0970api01.sam.jal.StorageArrayInfo;
import zaltevo.v0970api01.shared.TextAreaNoFocus;
import zaltevo.v0970api01.symbol.RAIDLevel;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Hashtable;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;

//======================================================================================================================
/**
 * <p>
 * This panel holds the base class for the RAID panels which allow the user to select a RAID level for a storage
 * array.</p>
 * <p>
 * This panel has a RAIDLevelJComboBox control which populates all the supported RAID levels for a storage array,
 * or all supported RAID levels for a given set of drive ids. It also includes a description
 * of the selected RAID level.</p>
 */
//======================================================================================================================
public class RAIDSelectionPanel extends JPanel implements RAIDLevelChangeListener, UserInterfaceConstants
{
  //--------------------------------------------------------------------------------
  // Class data members
  //--------------------------------------------------------------------------------

  // Display types of this panel.
  public static final int TYPE_SELECT_VOLUME_CANDIDATE  = 1;
  public static final int TYPE_SELECT_DRIVE             = 2;
  public static final int TYPE_AUTO_CONFIG              = 3;

  // The min number of drives required to create a given RAID level.
  public static final int MIN_DRIVE_COUNT_R0 = 1;
  public static final int MIN_DRIVE_COUNT_R1 = 2;
  public static final int MIN_DRIVE_COUNT_R3 = 3;
  public static final int MIN_DRIVE_COUNT_R5 = 3;

  private static final Hashtable m_MinDriveCount = new Hashtable();

  //------------------------------------------------------------------------------------------------------------------
  // Distributed strings and icons
  //------------------------------------------------------------------------------------------------------------------
  private static final Hashtable m_VolumeCandidateStrings = new Hashtable();
  private static final Hashtable m_ManualSelectionStrings = new Hashtable();
  private static final Hashtable m_VolumeCandidateIcons   = new Hashtable();

  private JLabel m_RaidIcon = new JLabel();
  private RAIDLevel[] m_SupportedRAIDLevels;

  static
  {
    m_VolumeCandidateIcons.put ( new Integer(0), Resource.getIcon ( Resource.class,  "RAID_PANEL_AUTO_RAID0_ICON" ) );
    m_VolumeCandidateIcons.put ( new Integer(1), Resource.getIcon ( Resource.class,  "RAID_PANEL_AUTO_RAID1_ICON" ) );
    m_VolumeCandidateIcons.put ( new Integer(3), Resource.getIcon ( Resource.class,  "RAID_PANEL_AUTO_RAID3_ICON" ) );
    m_VolumeCandidateIcons.put ( new Integer(5), Resource.getIcon ( Resource.class,  "RAID_PANEL_AUTO_RAID5_ICON" ) );

    m_ManualSelectionStrings.put ( new Integer(0), Resource.getString ( "RAID_PANEL_MANUAL_RAID0_DESCRIPTION" ) );
    m_ManualSelectionStrings.put ( new Integer(1), Resource.getString ( "RAID_PANEL_MANUAL_RAID1_DESCRIPTION" ) );
    m_ManualSelectionStrings.put ( new Integer(3), Resource.getString ( "RAID_PANEL_MANUAL_RAID3_DESCRIPTION" ) );
    m_ManualSelectionStrings.put ( new Integer(5), Resource.getString ( "RAID_PANEL_MANUAL_RAID5_DESCRIPTION" ) );

    m_VolumeCandidateStrings.put ( new Integer(0), Resource.getString ( "RAID_PANEL_AUTO_RAID0_DESCRIPTION" ) );
    m_VolumeCandidateStrings.put ( new Integer(1), Resource.getString ( "RAID_PANEL_AUTO_RAID1_DESCRIPTION" ) );
    m_VolumeCandidateStrings.put ( new Integer(3), Resource.getString ( "RAID_PANEL_AUTO_RAID3_DESCRIPTION" ) );
    m_VolumeCandidateStrings.put ( new Integer(5), Resource.getString ( "RAID_PANEL_AUTO_RAID5_DESCRIPTION" ) );

    m_MinDriveCount.put ( new Integer(0), new Integer ( MIN_DRIVE_COUNT_R0 ) );
    m_MinDriveCount.put ( new Integer(1), new Integer ( MIN_DRIVE_COUNT_R1 ) );
    m_MinDriveCount.put ( new Integer(3), new Integer ( MIN_DRIVE_COUNT_R3 ) );
    m_MinDriveCount.put ( new Integer(5), new Integer ( MIN_DRIVE_COUNT_R5 ) );
  }

  //--------------------------------------------------------------------------------
  // Class Data members
  //--------------------------------------------------------------------------------
  private RAIDLevelJComboBox m_RaidLevelComboBox;
  private TextAreaNoFocus m_ExplanationText;

  private int m_DisplayType;

  //------------------------------------------------------------------------------------------------------------------
  //
  /**
   * The constructor is called to creates a RAID selection panel to fit inside another panel.
   *
   * @param supportedRAIDLevels  an array containing all supported RAID levels for this panel.
   * @param displayType          an integer which represents the type of panel to display. This is used
   *                             to select private icon and string resources.
   */
  //------------------------------------------------------------------------------------------------------------------
  public RAIDSelectionPanel ( RAIDLevel[] supportedRAIDLevels, int displayType )
  {
    m_DisplayType = displayType;
    m_SupportedRAIDLevels = supportedRAIDLevels;

    initComponents();

    // Add the raid selection changed listener into the combo box so that only one listener is needed.
    m_RaidLevelComboBox.addRAIDLevelChangeListener ( this );
  }


  //------------------------------------------------------------------------------------------------------------------
  // Mutators and Accessors
  //------------------------------------------------------------------------------------------------------------------

  //------------------------------------------------------------------------------------------------------------------
  /**
   * This function is called to add RAID selection changed listeners. The events fire when the user
   * selects a different RAID level in the RAID level JComboBox.
   */
  //------------------------------------------------------------------------------------------------------------------
  public void addRAIDLevelChangeListener ( RAIDLevelChangeListener listener )
  {
    // Add listener to the RAIDLevelJComboBox, not this panel.
    m_RaidLevelComboBox.addRAIDLevelChangeListener ( listener );
  }


  //------------------------------------------------------------------------------------------------------------------
  // RAID selection change event handlers.
  //------------------------------------------------------------------------------------------------------------------

  //------------------------------------------------------------------------------------------------------------------
  /**
   * This function is called whenever the user changes to a different RAID level in the RAID level JComboBox.
   * It updates the explanation text and, for the non-manual display types, the RAID icon.
   */
  //------------------------------------------------------------------------------------------------------------------
  public void raidLevelChanged ( RAIDLevelChangedEvent event )
  {
    Hashtable rtc = null;
    String raidLevelDescriptionStr;
    Hashtable strings;
    Hashtable icons = null;

    // first set the explanation text for the new RAID level
    if ( ( m_DisplayType == TYPE_SELECT_DRIVE ) )
    {
      strings = m_ManualSelectionStrings;
    }
    else
    {
      strings = m_VolumeCandidateStrings;
      icons   = m_VolumeCandidateIcons;
    }

    raidLevelDescriptionStr = (String)strings.get ( new Integer ( event.getRAIDLevel().getValue() ) );
    m_ExplanationText.setText ( raidLevelDescriptionStr );

    // In the VOLUME_CANDIDATE and TYPE_AUTO_CONFIG case only, we need to display the raid icon.
    if ( icons != null )
    {
      Icon icon = (Icon)icons.get ( new Integer ( event.getRAIDLevel().getValue() ) );
      m_RaidIcon.setIcon ( icon );
    }

    this.revalidate();
    this.repaint();
  }


  //------------------------------------------------------------------------------------------------------------------
  //
  /**
   * It will get the current selected RAID level object from combo box.
   *
   * @return the raid level selected by user
   */
  //------------------------------------------------------------------------------------------------------------------
  public RAIDLevel getRaidLevel()
  {
    return m_RaidLevelComboBox.getSelectedRAIDLevel();
  }


  //------------------------------------------------------------------------------------------------------------------
  /**
   * This function is called when the RAID level is selected based on supported redundancies for the array.
   * <br><br>
   * <b>NOTE:</b> The explanation for the RAID level is automatically displayed and the forced RAID level
   * is set in the combo box.
   *
   * @param raidLevel the raid level object forced
   */
  //------------------------------------------------------------------------------------------------------------------
  public void setForceRaidLevel ( RAIDLevel raidLevel )
  {
    // We have to update the manual selection text area
    m_RaidLevelComboBox.setStartupRAIDLevel ( raidLevel );
  }


  //------------------------------------------------------------------------------------------------------------------
  //
  /**
   * Displays the explanation for the determined raid level.
   * <br><br> <b>NOTE:</b> The explanation for the RAID level is automatically displayed
   * and the supplied RAID level is set in the combo box.
   *
   * @param raidLevel the raid level to be set in the combo box
   */
  //------------------------------------------------------------------------------------------------------------------
  public void setRaidLevel ( RAIDLevel raidLevel )
  {
    // Update the manual selection text area
    m_RaidLevelComboBox.setStartupRAIDLevel ( raidLevel );
  }


  //------------------------------------------------------------------------------------------------------------------
  //
  /**
   * This is used to reset the initial focus component to be the RAID level selection combo box.
   */
  //------------------------------------------------------------------------------------------------------------------
  public void setInitialFocus()
  {
    m_RaidLevelComboBox.requestFocus();
  }


  //------------------------------------------------------------------------------------------------------------------
  /**
   * This function is called to set the supported RAID levels in this panel.
   */
  //------------------------------------------------------------------------------------------------------------------
  public void setSupportedRAIDLevels ( RAIDLevel[] raidLevels )
  {
    m_SupportedRAIDLevels = raidLevels;
    if ( m_RaidLevelComboBox != null )
    {
      m_RaidLevelComboBox.populateRAIDLevelJComboBox ( raidLevels );
    }
  }


  //------------------------------------------------------------------------------------------------------------------
  /**
   * This method returns the component that should get the initial focus.
   *
   * @return              The RAID level combo box component.
   */
  //------------------------------------------------------------------------------------------------------------------
  public Component getInitialFocusComponent()
  {
    return m_RaidLevelComboBox;
  }


  //------------------------------------------------------------------------------------------------------------------
  /**
   * This method gets the default RAID level based on the drive count.
   *
   * @param arrayInfo      The device whose RAID level needs to be determined.
   * @param selectedDrives The selected drives; if null or empty, all drives of the array are used.
   * @return               The default RAID level for this number of drives.
   */
  //------------------------------------------------------------------------------------------------------------------
  public RAIDLevel getDefaultRaidLevel ( StorageArrayInfo arrayInfo, DriveInfo[] selectedDrives )
  {
    RAIDLevel rtc = null;
    DriveInfo[] driveInfos = selectedDrives;

    if ( selectedDrives == null || selectedDrives.length <= 0 )
    {
       // use all drives of the array.
       driveInfos = arrayInfo.getDriveInfos();
    }

    //
    // Determine the default raid level based on the drive count.
    //

    if ( driveInfos.length >= MIN_DRIVE_COUNT_R5 )
    {
      rtc = new RAIDLevel( 5 );
    }
    else
    {
      // RAID 1
      if ( driveInfos.length % 2 == 0 )
      {
        rtc = new RAIDLevel( 1 );
      }

      else // RAID 0
      {
        rtc = new RAIDLevel( 0 );
      }
    }

    return rtc;
  }



  //--------------------------------------------------------------------------------
  // Private initialization methods
  //--------------------------------------------------------------------------------

  //
  // initComponents
  //
  private void initComponents()
  {
    // Create components
    JLabel raidLevelLabel = new JLabel();
    m_RaidLevelComboBox = new RAIDLevelJComboBox( m_SupportedRAIDLevels );
    GridBagConstraints gridBagConstraints;

    m_ExplanationText = new TextAreaNoFocus();
    m_ExplanationText.setOpaque(false);

    // Set the default layout for this
    this.setLayout( new GridBagLayout() );
    this.setOpaque(false);

    // DEFAULT RAID level For Manual Volume Create
    if ( m_DisplayType == TYPE_SELECT_DRIVE )
    {
      raidLevelLabel.setDisplayedMnemonic( Resource.getChar ("VOLUME_CANDIDATE_PANEL_RAID_LEVEL_MANUAL_MNEMONIC") );
      raidLevelLabel.setText ( Resource.getString ("VOLUME_CANDIDATE_PANEL_RAID_LEVEL_MANUAL") );
    }
    // DEFAULT RAID level For Auto Volume Create
    else
    {
      raidLevelLabel.setDisplayedMnemonic( Resource.getChar ("VOLUME_CANDIDATE_PANEL_RAID_LEVEL_MNEMONIC") );
      raidLevelLabel.setText ( Resource.getString ("VOLUME_CANDIDATE_PANEL_RAID_LEVEL") );
    }
      raidLevelLabel.setOpaque(false);

    // Place Raid Level Label into the panel first
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;

    this.add( raidLevelLabel, gridBagConstraints );

    gridBagConstraints.gridy = 1;
    gridBagConstraints.gridheight = GridBagConstraints.RELATIVE;
    gridBagConstraints.gridwidth  = 2;
    gridBagConstraints.weightx = 0.5;
    gridBagConstraints.insets = new Insets( 6, 0, 0, 0 );
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;

    this.add( m_RaidLevelComboBox, gridBagConstraints );

    // Set the label so that mnemonics work as expected.
    raidLevelLabel.setLabelFor( m_RaidLevelComboBox );

    // If in the TYPE_AUTO_CONFIG or VOLUME_CANDIDATE mode, we have to show the icons
    if ( m_DisplayType == TYPE_SELECT_VOLUME_CANDIDATE || m_DisplayType == TYPE_AUTO_CONFIG )
    {
      gridBagConstraints.gridx = 2;
      gridBagConstraints.gridy = 1;
      gridBagConstraints.gridwidth = 1;
      gridBagConstraints.weightx = 0.0;
      gridBagConstraints.fill = GridBagConstraints.BOTH;
      gridBagConstraints.insets = new Insets( 0, 12, 0, 0 );
      this.add ( m_RaidIcon, gridBagConstraints );

      gridBagConstraints.gridx = 3;
      gridBagConstraints.gridy = 1;
      gridBagConstraints.gridwidth  = GridBagConstraints.REMAINDER;
      gridBagConstraints.gridheight = 2;
      gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
      gridBagConstraints.insets = new Insets( 0, 12, 0, 0 );
      gridBagConstraints.anchor = GridBagConstraints.WEST;
      gridBagConstraints.weightx = 1.0;

      this.add( m_ExplanationText, gridBagConstraints );
    }
    else
    {
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 2;
      gridBagConstraints.gridy = 1;
      gridBagConstraints.gridwidth  = GridBagConstraints.REMAINDER;
      gridBagConstraints.gridheight = 2;
      gridBagConstraints.fill = GridBagConstraints.BOTH;
      gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
      gridBagConstraints.insets = new Insets( 0, 12, 0, 0 );
      gridBagConstraints.weightx = 1.0;

      // Text Area
      this.add( m_ExplanationText, gridBagConstraints );
    }
  }
}
