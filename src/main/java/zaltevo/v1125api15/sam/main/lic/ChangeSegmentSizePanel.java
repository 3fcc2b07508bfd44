package zaltevo.v1125api15.sam.main.lic;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.v1125api15.sam.jal.DriveInfo;
import zaltevo.v1125api15.sam.jal.StorageArrayFacade;
import zaltevo.v1125api15.sam.jal.StorageArrayInfo;
import zaltevo.v1125api15.sam.jal.VolumeGroupInfo;
import zaltevo.v1125api15.sam.jal.VolumeInfo;
import zaltevo.v1125api15.sam.volume.VolumeUtils;
import zaltevo.v1125api15.shared.TextAreaNoFocus;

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
private static final int SEGMENT_SIZE_DIVISOR = 1024;

    // Segment size option selected by the user.
    public int m_CharacteristicType;


    // Segment size characteristic choice.
    public JRadioButton m_FileSystemRadioButton = new JRadioButton();

    // Segment size characteristic choice.
    public JRadioButton m_DatabaseRadioButton = new JRadioButton();

    // Segment size characteristic choice.
    public JRadioButton m_MultimediaRadioButton = new JRadioButton();

    // Segment size characteristic choice.
    public JRadioButton m_CustomRadioButton = new JRadioButton();

    public JComboBox m_SegmentSizeComboBox = new JComboBox();

    // Segment-specific Read Ahead
    public JCheckBox m_ReadAheadCheckBox = new JCheckBox();

    private StorageArrayInfo m_StorageArrayInfo;
    private VolumeInfo m_Volume;
    private int []m_SegmentSizes;
    // Icon shown beside the segment size box.
    private JLabel m_RaidIcon = new JLabel();

    // Text explaining the panel.
    private TextAreaNoFocus m_ExplanationText;

    // Standard JLabel for displaying the Segment Size ComboBox
    private JLabel m_SegmentSizeLabel;

    public ChangeSegmentSizePanel(StorageArrayFacade facade, VolumeInfo volume)
    {
        m_StorageArrayInfo = facade.getStorageArrayInfo();
        m_Volume = volume;

        VolumeGroupInfo group = m_Volume.getVolumeGroupInfo();
        DriveInfo[] drives = m_StorageArrayInfo.getDriveInfosInVolGroup(group.getVolumeGroupRef());
        // Media type 3 marks a solid state disk
        boolean isVolGroupSSD = drives[0].getDriveMediaType().getValue() == 3;
        populateSegmentSizesComboBox(isVolGroupSSD);
       
        initComponents();
    
    }

    private void initComponents()
    {
        m_ExplanationText = new TextAreaNoFocus();
        m_ExplanationText.setOpaque(false);

        setLayout(new GridBagLayout());
        setOpaque(false);

        m_SegmentSizeLabel = new JLabel();
        m_SegmentSizeLabel.setText(Resource.getString("VOLUME_PANEL_SEGMENT_SIZE"));
        m_SegmentSizeLabel.setDisplayedMnemonic(Resource.getChar("VOLUME_PANEL_SEGMENT_SIZE_MNEMONIC"));
        m_SegmentSizeLabel.setOpaque(false);

        GridBagConstraints gbc = new GridBagConstraints();

        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        add(m_SegmentSizeLabel, gbc);

        gbc.gridy = 1;
        gbc.gridheight = GridBagConstraints.RELATIVE;
        gbc.gridwidth = 2;
        gbc.weightx = .5;
        gbc.insets = new Insets(6, 0, 0, 0);
        gbc.anchor = GridBagConstraints.NORTHWEST;
        add(m_SegmentSizeComboBox, gbc);

        m_SegmentSizeLabel.setLabelFor(m_SegmentSizeComboBox);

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

    /**
        * @return The Segment Size Chosen by the User, or the first
        *         supported size if nothing valid is selected.
        */
    public int getSegmentSize()
    {
        int index = m_SegmentSizeComboBox.getSelectedIndex();
        if (index == -1 || index >= m_SegmentSizes.length)
            return m_SegmentSizes[0];
        return m_SegmentSizes[index];
    }

    /**
        * Populates the Segment Sizes ComboBox with the standard
        * segment sizes supported by the storage array.
        */
    private void populateSegmentSizesComboBox(final boolean volGroupIsSSD)
    {
        
        Object[] oneArg = new Object[1];
        int currentSegmentSize= m_Volume.getSegmentSize();

        int numberOfStandardSegmentSizes;

        // First remove any preexisting items on the comboBox
        m_SegmentSizeComboBox.removeAllItems();

        m_SegmentSizes = m_StorageArrayInfo.getFeatureParameters().
            getSupportedSegSizes();

        numberOfStandardSegmentSizes = m_StorageArrayInfo.
            getFeatureParameters().getNumStandardSegSizes();

        // Only the standard segment sizes are listed
        for (int i = 0; i < numberOfStandardSegmentSizes; i++)
        {
            int segmentSize = m_SegmentSizes[i];
            
            // Stop at Segment Sizes only meant for Solid State Disk volumes
            if( !volGroupIsSSD && VolumeUtils.isSSDOnlySupportedSegmentSize(segmentSize))
            {
                break;
            }

            segmentSize/= SEGMENT_SIZE_DIVISOR;
            
            oneArg[0]= Integer.toString(segmentSize);

            m_SegmentSizeComboBox.addItem(MessageFormat.format(Resource.
                getString("VOLUME_USAGE_SEGMENT_SIZE_BOX"),
                    oneArg));

            if (m_SegmentSizes[i] == currentSegmentSize)
            {
                m_SegmentSizeComboBox.setSelectedIndex(i);
            }

        }

    }
 
}
