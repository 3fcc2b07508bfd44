/*
 * Builds a Swing panel for choosing a volume's segment size from the storage array's supported
 * sizes. At construction it fills a combo box with the array's standard sizes, shown in K, and
 * preselects the entry equal to the volume's current size. It then lays out a label, the combo
 * box, an icon and an explanation area with GridBagLayout. getSegmentSize maps the combo box's
 * selected index back into the supported-sizes array, so combo indices must match that array's
 * leading entries.
 */
package zaltevo.v1084api04.sam.main.lic;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.sam.jal.VolumeInfo;
import zaltevo.v1084api04.shared.TextAreaNoFocus;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.text.MessageFormat;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

public class ChangeSegmentSizePanel extends JPanel implements UserInterfaceConstants
{

  // The number of bytes in a K.
  private final static int SEGMENT_SIZE_DIVISOR = 1024;

  // Storage array information
  private StorageArrayInfo  m_StorageArrayInfo;
  private VolumeInfo m_Volume;
  /**
   * Supported sizes in bytes; the combo box shows only the first numStandardSegSizes of them, in
   * the same order.
   */
  private int[] m_SegmentSizes;

  private JLabel        m_RaidIcon                = new JLabel();
  private TextAreaNoFocus m_ExplanationText;

  private JLabel        m_SegmentSizeLabel;
  public  JComboBox    m_SegmentSizeComboBox = new JComboBox();

  public int            m_CharacteristicType = 0;
  public JRadioButton   m_FileSystemRadioButton = new JRadioButton();
  public JRadioButton   m_DatabaseRadioButton = new JRadioButton();
  public JRadioButton   m_MultimediaRadioButton = new JRadioButton();
  public JRadioButton   m_CustomRadioButton = new JRadioButton();
  
  public JCheckBox     m_ReadAheadCheckBox = new JCheckBox();


  /**
   * Both fields must be set before populateSegmentSizesComboBox runs, because it reads the
   * volume's current size and the array's feature parameters.
   */
  public ChangeSegmentSizePanel(StorageArrayFacade facade, VolumeInfo volume)
  {
    m_StorageArrayInfo = facade.getStorageArrayInfo();
    m_Volume = volume;
    populateSegmentSizesComboBox();
    initComponents();
  }
  
  private void initComponents()
  {
    m_ExplanationText = new TextAreaNoFocus();
    m_ExplanationText.setOpaque(false);
    
    //Set the layout.
    setLayout(new GridBagLayout());
    setOpaque(false);

    m_SegmentSizeLabel = new JLabel();
    m_SegmentSizeLabel.setText(Resource.getString("VOLUME_PANEL_SEGMENT_SIZE"));
    m_SegmentSizeLabel.setDisplayedMnemonic(Resource.getChar("VOLUME_PANEL_SEGMENT_SIZE_MNEMONIC"));
    m_SegmentSizeLabel.setOpaque(false);
    
    GridBagConstraints gbc = new GridBagConstraints();
    gbc.gridx       = 0;
    gbc.gridy       = 0;
    gbc.anchor      = GridBagConstraints.NORTHWEST;

    add(m_SegmentSizeLabel,gbc);

    gbc.gridy       = 1;
    
    // RELATIVE makes the combo box the next-to-last cell in its column.
    gbc.gridheight  = GridBagConstraints.RELATIVE;
    gbc.gridwidth   = 2;
    gbc.weightx     = 0.5;
    gbc.insets      = new Insets(6,0,0,0);
    gbc.anchor      = GridBagConstraints.NORTHWEST;
    
    add(m_SegmentSizeComboBox,gbc);
    
    // Linking the label lets its mnemonic move focus to the combo box.
    m_SegmentSizeLabel.setLabelFor(m_SegmentSizeComboBox);
    // Add the RAID Icon
    gbc.gridx       = 2;
    gbc.gridy       = 1;
    gbc.gridwidth   = 1;
    gbc.weightx     = 0.0;
    gbc.fill        = GridBagConstraints.BOTH;
    gbc.insets      = new Insets(0,12,0,0);

    add(m_RaidIcon,gbc);

    gbc.gridx       = 3;
    gbc.gridy       = 1;
    // A width of 0 equals REMAINDER, so the explanation text fills the rest of the row and spans
    // two rows.
    gbc.gridwidth   = 0;
    gbc.gridheight  = 2;
    gbc.fill        = GridBagConstraints.HORIZONTAL;
    gbc.insets      = new Insets(0,12,0,0);
    gbc.anchor      = GridBagConstraints.WEST;
    gbc.weightx     = 1.0;

    add(m_ExplanationText,gbc);
  }

  public int getSegmentSize()
  {
    int selectedIndex = m_SegmentSizeComboBox.getSelectedIndex();
    // With no selection (-1) or an index past the array, the first supported size is returned as
    // the default.
    if( selectedIndex == -1 || selectedIndex >= m_SegmentSizes.length )
    {
      return m_SegmentSizes[0];
    }
    else
    {
      return m_SegmentSizes[selectedIndex];
    }
  }

  private void populateSegmentSizesComboBox()
  {
    Object[] args = new Object[1];
    int segmentSize = m_Volume.getSegmentSize();
    m_SegmentSizeComboBox.removeAllItems();
    m_SegmentSizes = m_StorageArrayInfo.getFeatureParameters().getSupportedSegSizes();
    int numStandardSegSizes = m_StorageArrayInfo.getFeatureParameters().getNumStandardSegSizes();
    // Combo index i holds entry i of the sizes array, which is the one-to-one mapping
    // getSegmentSize depends on.
    for( int i=0; i<numStandardSegSizes; i++ )
    {
      // Integer division truncates, so 65536 bytes shows as "64" in the formatted item text.
      args[0] = Integer.toString(
        m_SegmentSizes[i]/ChangeSegmentSizePanel.SEGMENT_SIZE_DIVISOR);
      m_SegmentSizeComboBox.addItem( MessageFormat.format(
        Resource.getString("VOLUME_USAGE_SEGMENT_SIZE_BOX"),
        args ) );
      // If the current size matches none of the standard sizes, no index is set here.
      if( m_SegmentSizes[i] == segmentSize )
      {
        m_SegmentSizeComboBox.setSelectedIndex(i);
      }
    }
  }
}
