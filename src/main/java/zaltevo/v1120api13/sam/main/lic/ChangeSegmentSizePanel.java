package zaltevo.v1120api13.sam.main.lic;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.v1120api13.sam.jal.DriveInfo;
import zaltevo.v1120api13.sam.jal.StorageArrayFacade;
import zaltevo.v1120api13.sam.jal.StorageArrayInfo;
import zaltevo.v1120api13.sam.jal.VolumeGroupInfo;
import zaltevo.v1120api13.sam.jal.VolumeInfo;
import zaltevo.v1120api13.sam.volume.VolumeUtils;
import zaltevo.v1120api13.shared.TextAreaNoFocus;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.text.MessageFormat;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * Panel used to configure segment size.  Preselects the current segment size
 * of the volume.
 */
public class ChangeSegmentSizePanel extends JPanel implements UserInterfaceConstants {
    private static final int SEGMENT_SIZE_DIVISOR = 1024;           // divisor used to compute displayed segment size

    // Radio buttons
    public int m_CharacteristicType;                                // the characteristic type
    public JRadioButton m_FileSystemRadioButton = new JRadioButton();
    public JRadioButton m_DatabaseRadioButton = new JRadioButton();
    public JRadioButton m_MultimediaRadioButton = new JRadioButton();
    public JRadioButton m_CustomRadioButton = new JRadioButton();

    // Combo boxes
    public JComboBox m_SegmentSizeComboBox = new JComboBox();       // Combo box to select segment size

    // Check boxes
    public JCheckBox m_ReadAheadCheckBox = new JCheckBox();         // Check box that determines whether read ahead is active

    private StorageArrayInfo m_StorageArrayInfo;
    private VolumeInfo m_Volume;
    private int[] m_SegmentSizes;

    // icons
    private JLabel m_RaidIcon = new JLabel();
    private TextAreaNoFocus m_ExplanationText;

    private JLabel m_SegmentSizeLabel;

    /**
     * Creates a panel for selecting the segment size of a volume.
     *
     * @param facade the currently selected profile's facade
     * @param volume the volume whose segment size is being configured
     */
    public ChangeSegmentSizePanel(StorageArrayFacade facade, VolumeInfo volume) {
        m_StorageArrayInfo = facade.getStorageArrayInfo();
        m_Volume = volume;

        VolumeGroupInfo group = m_Volume.getVolumeGroupInfo();
        DriveInfo[] drives = m_StorageArrayInfo.getDriveInfosInVolGroup(group.getVolumeGroupRef());
        // media type 3 marks an SSD drive
        boolean isVolGroupSSD = (drives[0].getDriveMediaType().getValue() == 3);

        populateSegmentSizesComboBox(isVolGroupSSD);

        initComponents();
    }


    /**
     * Initialize the segment size panel.
     */
    private void initComponents() {
        m_ExplanationText = new TextAreaNoFocus();
        m_ExplanationText.setOpaque(false);

        // Initialize layout
        setLayout(new GridBagLayout());
        setOpaque(false);   // make transparent

        // segment size label and combo box
        //
        m_SegmentSizeLabel = new JLabel();
        m_SegmentSizeLabel.setText(Resource.getString("VOLUME_PANEL_SEGMENT_SIZE")); // NOTRANS
        m_SegmentSizeLabel.setDisplayedMnemonic(Resource.getChar("VOLUME_PANEL_SEGMENT_SIZE_MNEMONIC"));
        m_SegmentSizeLabel.setOpaque(false);

        GridBagConstraints gridBagConstraints;
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(m_SegmentSizeLabel, gridBagConstraints);

        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridheight = GridBagConstraints.RELATIVE;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.weightx = .5;
        gridBagConstraints.insets = new Insets(6, 0, 0, 0);
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(m_SegmentSizeComboBox, gridBagConstraints);
        m_SegmentSizeLabel.setLabelFor(m_SegmentSizeComboBox);

        // raid icon
        //
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 1;
        gridBagConstraints.weightx = 0.0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.insets = new Insets(0, 12, 0, 0);
        add(m_RaidIcon, gridBagConstraints);

        // explanation text
        //
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(0, 12, 0, 0);
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        add(m_ExplanationText, gridBagConstraints);
    }

    /**
     * Returns the segment size selected in the combo box, or the first
     * supported segment size if no valid entry is selected.
     *
     * @return the segment size in bytes.
     */
    public int getSegmentSize() {
        // grab the currently selected segment size in the combo
        int index = m_SegmentSizeComboBox.getSelectedIndex();
        if (index != -1 && index < m_SegmentSizes.length) {
            return m_SegmentSizes[index];
        }

        return m_SegmentSizes[0];
    }

    private void populateSegmentSizesComboBox(boolean volGroupIsSSD) {
        Object[] messageArgs = new Object[1];
        int currentSegmentSize = m_Volume.getSegmentSize();

        // Fill the combo box with segment sizes
        m_SegmentSizeComboBox.removeAllItems();
        m_SegmentSizes = m_StorageArrayInfo.getFeatureParameters().getSupportedSegSizes();
        int numberOfStandardSegmentSizes = m_StorageArrayInfo.getFeatureParameters().getNumStandardSegSizes();
        for (int i = 0; i < numberOfStandardSegmentSizes; i++) {
            int segmentSize = m_SegmentSizes[i];

            // Stop at the first SSD-only segment size unless the volume group is SSD
            if (!volGroupIsSSD && VolumeUtils.isSSDOnlySupportedSegmentSize(segmentSize)) {
                break;
            }

            segmentSize = segmentSize / SEGMENT_SIZE_DIVISOR;
            messageArgs[0] = Integer.toString(segmentSize);
            m_SegmentSizeComboBox.addItem(MessageFormat.format(Resource.getString("VOLUME_USAGE_SEGMENT_SIZE_BOX"), messageArgs));

            if (m_SegmentSizes[i] == currentSegmentSize) {
                m_SegmentSizeComboBox.setSelectedIndex(i);
            }
        }
    }

}
