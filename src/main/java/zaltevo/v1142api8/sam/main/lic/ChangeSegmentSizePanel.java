package zaltevo.v1142api8.sam.main.lic;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.v1142api8.sam.jal.DriveInfo;
import zaltevo.v1142api8.sam.jal.StorageArrayFacade;
import zaltevo.v1142api8.sam.jal.StorageArrayInfo;
import zaltevo.v1142api8.sam.jal.VolumeGroupInfo;
import zaltevo.v1142api8.sam.jal.VolumeInfo;
import zaltevo.v1142api8.sam.volume.VolumeUtils;
import zaltevo.v1142api8.shared.TextAreaNoFocus;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.text.MessageFormat;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

public class ChangeSegmentSizePanel extends JPanel
                                    implements UserInterfaceConstants
{
    private static final int SEGMENT_SIZE_DIVISOR = 1024;

    public int m_CharacteristicType;
    public JRadioButton m_FileSystemRadioButton = new JRadioButton();
    public JRadioButton m_DatabaseRadioButton = new JRadioButton();
    public JRadioButton m_MultimediaRadioButton = new JRadioButton();
    public JRadioButton m_CustomRadioButton = new JRadioButton();
    public JComboBox m_SegmentSizeComboBox = new JComboBox();
    public JCheckBox m_ReadAheadCheckBox = new JCheckBox();

    // Pointers to other objects
    private StorageArrayInfo m_StorageArrayInfo;
    private VolumeInfo m_Volume;
    private int[] m_SegmentSizes;

    /**
     * The RAID icon label.
     */
    private JLabel m_RaidIcon = new JLabel();
    private TextAreaNoFocus m_ExplanationText;
    private JLabel m_SegmentSizeLabel;

    /**
     * This creates a new ChangeSegmentSizePanel instance.
     *
     * @param facade the storage array facade
     * @param volume the volume whose segment size is changed
     */
    public ChangeSegmentSizePanel(StorageArrayFacade facade, VolumeInfo volume)
    {
        m_StorageArrayInfo = facade.getStorageArrayInfo();
        m_Volume = volume;
        
        VolumeGroupInfo group = m_Volume.getVolumeGroupInfo();
        DriveInfo[] drives = m_StorageArrayInfo.getDriveInfosInVolGroup(group.getVolumeGroupRef());
        
        // media type 3 denotes an SSD
        boolean isVolGroupSSD = 
        	(drives[0].getDriveMediaType().getValue() == 3);

        populateSegmentSizesComboBox(isVolGroupSSD);

        initComponents();
    }

    /**
     * Component Initialization
     */
    private void initComponents()
    {
        m_ExplanationText = new TextAreaNoFocus(); 
        m_ExplanationText.setOpaque(false);

        // Panel creation begins here.
        // We'll lay out this panel with a GridBagLayout
        this.setLayout( new GridBagLayout() );
        this.setOpaque(false);

        //Initialize the segment size Combo Text
        m_SegmentSizeLabel = new javax.swing.JLabel() ;
        m_SegmentSizeLabel.setText(Resource.getString("VOLUME_PANEL_SEGMENT_SIZE"));
        m_SegmentSizeLabel.setDisplayedMnemonic(Resource.getChar("VOLUME_PANEL_SEGMENT_SIZE_MNEMONIC"));
        m_SegmentSizeLabel.setOpaque(false);

        // make the GridBagConstraints instance that we'll use
        GridBagConstraints gbc = new GridBagConstraints() ;

        //Place the Segment size combo
        gbc.gridx=0;
        gbc.gridy=0;
        gbc.anchor = GridBagConstraints.NORTHWEST ;
        this.add(m_SegmentSizeLabel, gbc);

        gbc.gridy=1;
        gbc.gridheight = GridBagConstraints.RELATIVE ;
        gbc.gridwidth = 2;
        gbc.weightx = 0.5;
        gbc.insets = new Insets(6,0,0,0);
        gbc.anchor = GridBagConstraints.NORTHWEST ;
        this.add(m_SegmentSizeComboBox, gbc);

        m_SegmentSizeLabel.setLabelFor(m_SegmentSizeComboBox);

        //Place the m_RaidIcon
        gbc.gridx = 2;
        gbc.gridy = 1;
        gbc.gridwidth = 1;
        gbc.weightx = 0.0;
        gbc.fill = GridBagConstraints.BOTH ;
        gbc.insets = new Insets(0,12, 0, 0);   
        this.add(m_RaidIcon, gbc);

        //Put the top explanation text at top right of panel
        gbc.gridx = 3;
        gbc.gridy = 1;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.gridheight = 2;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets = new Insets(0,12,0,0);
        gbc.anchor = GridBagConstraints.WEST;
        gbc.weightx = 1.0;
        this.add(m_ExplanationText, gbc) ;

    }

    /**
     * Returns the selected segment size.
     *
     * @return the selected segment size, or the first supported size when
     *         no valid entry is selected
     */
    public int getSegmentSize()
    {
        // Fall back to the first size when nothing valid is selected.
        int index = m_SegmentSizeComboBox.getSelectedIndex() ;
        if((index != -1) && (index < m_SegmentSizes.length))
        {
            return m_SegmentSizes[index];
        }
        else
        {
            return m_SegmentSizes[0] ;
        }
    }

    /**
     * Populate segment sizes combo box.
     *
     * @param volGroupIsSSD flag indicating whether the volume group is made of SSDs
     */
    private void populateSegmentSizesComboBox(boolean volGroupIsSSD)
    {
        int segmentSize;
        Object []oneArg = new Object[1];

        int currentSegmentSize = m_Volume.getSegmentSize();

        // Clear out old segment sizes
        m_SegmentSizeComboBox.removeAllItems();

        // Create segment size values
        m_SegmentSizes = m_StorageArrayInfo.getFeatureParameters().getSupportedSegSizes();

        // Only the standard segment sizes are offered
        int numberOfStandardSegmentSizes = m_StorageArrayInfo.getFeatureParameters().getNumStandardSegSizes();
                        
        //Create a new SegmentSize
        for ( int i = 0 ; i < numberOfStandardSegmentSizes; i++ )
        {
            segmentSize = m_SegmentSizes[i];
            
            if( volGroupIsSSD == false && VolumeUtils.isSSDOnlySupportedSegmentSize(segmentSize) )
            {
            	//if the volgroup is BOM/HDD then we should bail out
            	//once we encounter the segment size different from the regular segment size
            	break;
            }
            
            segmentSize /= SEGMENT_SIZE_DIVISOR;
            oneArg[0] = Integer.toString(segmentSize);

            m_SegmentSizeComboBox.addItem(MessageFormat.format(Resource.getString(
                                                                   "VOLUME_USAGE_SEGMENT_SIZE_BOX"), oneArg));
            if(m_SegmentSizes[i] == currentSegmentSize)
            {
                m_SegmentSizeComboBox.setSelectedIndex(i);
            }
        }
    }
}
