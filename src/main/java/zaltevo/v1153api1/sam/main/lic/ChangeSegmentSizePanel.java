/*
 * Builds the segment-size chooser used by the change-segment-size dialog. It holds a labelled
 * combo box of sizes shown in KiB, plus an explanation text area and an icon label, all laid out
 * with GridBagLayout. The constructor checks whether the volume's group is on SSD media, fills the
 * combo from the array's standard segment sizes, and then lays out the widgets. getSegmentSize
 * maps the selected combo index back into the supported-size array, so combo positions must stay
 * aligned with array positions.
 */
package zaltevo.v1153api1.sam.main.lic;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.v1153api1.sam.jal.DriveInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.VolumeGroupInfo;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.volume.VolumeUtils;
import zaltevo.v1153api1.shared.TextAreaNoFocus;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.text.MessageFormat;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import zaltevo.v1153api1.symbol.DriveMediaType;

public class ChangeSegmentSizePanel extends JPanel implements UserInterfaceConstants
{
  /**
   * Turns a stored segment size into the KiB figure shown in the combo, e.g. 131072 / 1024 = 128.
   */
  private static final int SEGMENT_SIZE_DIVISOR = 1024;
  public int m_CharacteristicType;

  public JRadioButton m_FileSystemRadioButton  = new JRadioButton();
  public JRadioButton m_DatabaseRadioButton    = new JRadioButton();
  public JRadioButton m_MultimediaRadioButton  = new JRadioButton();
  public JRadioButton m_CustomRadioButton      = new JRadioButton();

  public JComboBox m_SegmentSizeComboBox = new JComboBox();
  public JCheckBox m_ReadAheadCheckBox = new JCheckBox();
  private StorageArrayInfo m_StorageArrayInfo;
  private VolumeInfo m_Volume;
  /**
   * The full supported-size array; combo item i always stands for element i because filling stops
   * at a size rather than skipping it.
   */
  private int[] m_SegmentSizes;

  // Private widgets
  private JLabel m_RaidIcon = new JLabel();
  private TextAreaNoFocus m_ExplanationText;         // the text on the right side of the panel
  private JLabel m_SegmentSizeLabel;

  public ChangeSegmentSizePanel(StorageArrayFacade facade, VolumeInfo volInfo)
  {
    m_StorageArrayInfo = facade.getStorageArrayInfo();
    m_Volume = volInfo;
    VolumeGroupInfo volGroup = m_Volume.getVolumeGroupInfo();
    DriveInfo[] driveInfos = m_StorageArrayInfo.getDriveInfosInVolGroup(volGroup.getVolumeGroupRef());
    // media type 3 marks an SSD
    boolean isVolGroupSSD = (driveInfos[0].getDriveMediaType().getValue() == DriveMediaType.DRIVE_MEDIA_SSD);
    // Must follow the assignments above, since filling reads m_Volume and m_StorageArrayInfo; the
    // combo box itself already exists from its field initializer.
    populateSegmentSizesComboBox(isVolGroupSSD);
    initComponents();
  }

  /**
   * This method is called from within the constructor to
   * initialize the form.
   */
  private void initComponents()
  {
    // empty fill
    m_ExplanationText = new TextAreaNoFocus();

    m_ExplanationText.setOpaque( false );

    // set up our layout
    GridBagConstraints constraints;
    setLayout( new GridBagLayout() );
    setOpaque( false );

    // segment size
    m_SegmentSizeLabel = new JLabel();
    m_SegmentSizeLabel.setText( Resource.getString("VOLUME_PANEL_SEGMENT_SIZE") );
    m_SegmentSizeLabel.setDisplayedMnemonic( Resource.getChar("VOLUME_PANEL_SEGMENT_SIZE_MNEMONIC") );

    m_SegmentSizeLabel.setOpaque( false );

    constraints = new GridBagConstraints();
    constraints.gridx = 0;
    constraints.gridy = 0;
    constraints.anchor = GridBagConstraints.NORTHWEST;

    add( m_SegmentSizeLabel, constraints );

    // The same constraints object is reused for each widget, so values not reset here carry over:
    // gridx stays 0, and later widgets inherit settings such as this RELATIVE gridheight.
    constraints.gridy = 1;
    constraints.gridheight = GridBagConstraints.RELATIVE;
    constraints.gridwidth = 2;
    constraints.weightx = 0.5;
    constraints.insets = new Insets(6, 0, 0, 0);
    constraints.anchor = GridBagConstraints.NORTHWEST;

    add( m_SegmentSizeComboBox, constraints );
    // Links the label's mnemonic to the combo, so pressing the mnemonic key moves focus to the
    // combo box.
    m_SegmentSizeLabel.setLabelFor( m_SegmentSizeComboBox );

    // RAID icon
    constraints.gridx = 2;
    // The icon keeps the NORTHWEST anchor and RELATIVE height set for the combo box, while fill
    // BOTH and the new insets apply from here on.
    constraints.gridy = 1;
    constraints.gridwidth = 1;
    constraints.weightx = 0.0;
    constraints.fill = GridBagConstraints.BOTH;
    constraints.insets = new Insets(0, 12, 0, 0);

    add( m_RaidIcon, constraints );

    // add the explanation text
    constraints.gridx = 3;
    constraints.gridy = 1;
    constraints.gridwidth = GridBagConstraints.REMAINDER;
    // Spans rows 1 and 2 and takes all remaining columns; weightx 1.0 gives it all the extra
    // width.
    constraints.gridheight = 2;
    constraints.fill = GridBagConstraints.HORIZONTAL;
    constraints.insets = new Insets(0, 12, 0, 0);
    constraints.anchor = GridBagConstraints.WEST;
    constraints.weightx = 1.0;
    add( m_ExplanationText, constraints );
  }

  public int getSegmentSize()
  {
    int selectedIndex = m_SegmentSizeComboBox.getSelectedIndex();
    // An empty combo reports -1; both that and an out-of-range index fall back to the first
    // supported size, and an empty array would throw here.
    if (selectedIndex == -1 || selectedIndex >= m_SegmentSizes.length)
      return m_SegmentSizes[0];
    else
      return m_SegmentSizes[selectedIndex];
  }

  private void populateSegmentSizesComboBox(boolean volGroupIsSSD)
  {
    Object[] oneArg = new Object[1];
    int currentSegmentSize = m_Volume.getSegmentSize();

    m_SegmentSizeComboBox.removeAllItems();
    // The loop below reads the first getNumStandardSegSizes entries of this array, so that count
    // is taken as no larger than its length.
    m_SegmentSizes = m_StorageArrayInfo.getFeatureParameters().getSupportedSegSizes();
    int numberOfStandardSegmentSizes = m_StorageArrayInfo.getFeatureParameters().getNumStandardSegSizes();
    for (int i = 0; i < numberOfStandardSegmentSizes; i++)
    {
      int segmentSize = m_SegmentSizes[i];
      // Groups without SSDs stop at the first SSD-only segment size
      if ( volGroupIsSSD || false == VolumeUtils.isSSDOnlySupportedSegmentSize(segmentSize))
      {
        int segmentSizeKiB = segmentSize / SEGMENT_SIZE_DIVISOR;
        oneArg[0] = Integer.toString(segmentSizeKiB);
        m_SegmentSizeComboBox.addItem(MessageFormat.format(Resource.getString("VOLUME_USAGE_SEGMENT_SIZE_BOX"), oneArg));
        // Index i is valid for the combo because every earlier entry was added; if no entry
        // matches the current size, the first added item stays selected, as JComboBox does by
        // default.
        if (segmentSize == currentSegmentSize )
          m_SegmentSizeComboBox.setSelectedIndex( i );
      }
      else
      {
        break;
      }
    }
  }
}
