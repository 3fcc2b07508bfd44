/*
 * Builds a Swing panel that lets the user pick a new segment size for one volume and reports the
 * choice in bytes. The constructor gets the array info, checks whether the volume's group uses SSD
 * media, fills the combo box and the sizes array together, then lays out the components.
 * getSegmentSize maps the combo selection back to the sizes array by position. For that mapping to
 * work, the combo entries must stay in the same order as the array entries.
 */
package zaltevo.v1152api2.sam.main.lic;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.v1152api2.sam.jal.DriveInfo;
import zaltevo.v1152api2.sam.jal.StorageArrayFacade;
import zaltevo.v1152api2.sam.jal.StorageArrayInfo;
import zaltevo.v1152api2.sam.jal.VolumeGroupInfo;
import zaltevo.v1152api2.sam.jal.VolumeInfo;
import zaltevo.v1152api2.sam.volume.VolumeUtils;
import zaltevo.v1152api2.shared.TextAreaNoFocus;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.text.MessageFormat;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/***********************************************************************
 * Panel for choosing a new segment size for a volume.
 ***********************************************************************/
public class ChangeSegmentSizePanel extends JPanel
    implements UserInterfaceConstants
{

    public int m_CharacteristicType;
    
    public JRadioButton m_FileSystemRadioButton = new JRadioButton();
    public JRadioButton m_DatabaseRadioButton = new JRadioButton();
    public JRadioButton m_MultimediaRadioButton = new JRadioButton();
    public JRadioButton m_CustomRadioButton = new JRadioButton();
    
    public JComboBox    m_SegmentSizeComboBox = new JComboBox();
    public JCheckBox    m_ReadAheadCheckBox  = new JCheckBox();
    
    private StorageArrayInfo m_StorageArrayInfo;
    private VolumeInfo       m_Volume;

    /**
     * Supported sizes in bytes from the feature parameters. Combo entry i shows element i, and
     * getSegmentSize relies on that alignment.
     */
    private int[]   m_SegmentSizes;
        
    private JLabel m_RaidIcon = new JLabel();
    private TextAreaNoFocus m_ExplanationText;
    private JLabel m_SegmentSizeLabel;
    /**
     * Each byte size is divided by this before display, so 131072 shows as 128.
     */
    private static final int SEGMENT_SIZE_DIVISOR = 1024; // Segment size
    // factor

/***********************************************************************
 * Creates the panel.
 ***********************************************************************/
    public ChangeSegmentSizePanel(StorageArrayFacade facade, VolumeInfo volume)
    {
        m_StorageArrayInfo  = facade.getStorageArrayInfo();
        m_Volume            = volume;
        
        VolumeGroupInfo group      = m_Volume.getVolumeGroupInfo();
        
        // Only the first drive's media type is checked, so the group must contain at least one
        // drive or the index below throws.
        DriveInfo[] drives = m_StorageArrayInfo.getDriveInfosInVolGroup (
                group.getVolumeGroupRef() );

        // Media type 3 marks an SSD drive.
        boolean isVolGroupSSD = drives[0].getDriveMediaType().getValue() == 3;

        // Runs after both fields above are assigned, because it reads the volume's current size
        // and the array's feature parameters.
        populateSegmentSizesComboBox(isVolGroupSSD);

        initComponents ();
    } // Constructor

    
/***********************************************************************
 * Lays out the panel components.
 ***********************************************************************/
    private void initComponents()
    {    

                
        // Set up the explanation text area.
        m_ExplanationText = new TextAreaNoFocus();
        m_ExplanationText.setOpaque(false);
                
        // Set up the panel.
        setLayout( new GridBagLayout() );
        setOpaque(false);
        
        //Create the segment size label
        m_SegmentSizeLabel    = new JLabel();
        m_SegmentSizeLabel.setText( Resource.getString ("VOLUME_PANEL_SEGMENT_SIZE" ));
        m_SegmentSizeLabel.setDisplayedMnemonic( 
                Resource.getChar("VOLUME_PANEL_SEGMENT_SIZE_MNEMONIC"));
        m_SegmentSizeLabel.setOpaque(false);
        
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        add(m_SegmentSizeLabel, gbc);
        
        /***************************/
        // Segment Size ComboBox
        gbc.gridy = 1;
        // The same constraints object is reused for every component, so values set here carry over
        // unless reassigned. For example, this gridheight and the NORTHWEST anchor also apply to
        // the RAID icon.
        gbc.gridheight = GridBagConstraints.RELATIVE;
        gbc.gridwidth = 2;
        gbc.weightx = 0.5;        
        gbc.insets = new Insets(6, 0, 0, 0);
        gbc.anchor = GridBagConstraints.NORTHWEST;
        add(m_SegmentSizeComboBox, gbc);
        
        // Links the label's mnemonic to the combo box, so pressing the mnemonic key moves focus to
        // the combo.
        m_SegmentSizeLabel.setLabelFor( m_SegmentSizeComboBox );
        
        /***************************/
        // RAID Icon
        gbc.gridx = 2;
        gbc.gridy = 1;
        gbc.gridwidth = 1;
        gbc.weightx = 0.0;        
        gbc.fill = GridBagConstraints.BOTH;
        gbc.insets = new Insets( 0, 12, 0, 0 );
        add(m_RaidIcon, gbc);
        
        /***************************/
        // Explanation Text
        gbc.gridx = 3;
        gbc.gridy = 1;
        // The explanation fills the remaining columns and spans two rows to the right of the icon.
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.gridheight = 2;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets = new Insets( 0, 12, 0, 0 );
        gbc.anchor = GridBagConstraints.WEST;
        gbc.weightx = 1.0;
        add(m_ExplanationText, gbc);
       
        
    }
    
        
/***********************************************************************
 * Returns the segment size for the volume
 ***********************************************************************/ 
    public int getSegmentSize()
   {
       // JComboBox reports -1 when nothing is selected. In that case, or if the index is past the
       // array, the first supported size is returned. Otherwise index 2 returns m_SegmentSizes[2].
       int index = m_SegmentSizeComboBox.getSelectedIndex();
       if( (index == -1) || (index >= m_SegmentSizes.length)  )
           return m_SegmentSizes[0];
       else
           return m_SegmentSizes[index];

   }



/***********************************************************************
 * Populates the segment sizes combo box.
 ***********************************************************************/
    private void populateSegmentSizesComboBox(boolean volGroupIsSSD)
    {
        int segmentSize;
        Object [] oneArg = new Object [1];
        int currentSegmentSize = m_Volume.getSegmentSize();
        
        // Clears old entries so that entry positions restart at zero and match array indices.
        m_SegmentSizeComboBox.removeAllItems();
        
        // Get the segment sizes info from the feature parameters.
        m_SegmentSizes = 
                m_StorageArrayInfo.getFeatureParameters().getSupportedSegSizes();
        int numberOfStandardSegmentSizes =
                m_StorageArrayInfo.getFeatureParameters().getNumStandardSegSizes();

        // Only the first numberOfStandardSegmentSizes entries of the array are offered.
        for( int i = 0; i < numberOfStandardSegmentSizes; i++ )
        {
            segmentSize = m_SegmentSizes[i];

            // For a non-SSD group, the loop stops at the first SSD-only size, so every later size
            // is dropped as well. Because the loop stops instead of skipping, each item added so
            // far still sits at the same index as its array element.
            if( !volGroupIsSSD && VolumeUtils.isSSDOnlySupportedSegmentSize(segmentSize) )
            {
                break;
            }

            segmentSize = segmentSize / SEGMENT_SIZE_DIVISOR;
                
            oneArg[0] = Integer.toString (segmentSize);
            m_SegmentSizeComboBox.addItem (MessageFormat.format(
                Resource.getString ("VOLUME_USAGE_SEGMENT_SIZE_BOX"),
                    oneArg));
            
            // Compares the raw byte value, not the divided one. Entry i was just added, so
            // selecting index i is valid. If no size matches, the combo keeps its default
            // selection of the first added item.
            if (m_SegmentSizes[i] == currentSegmentSize)
            {
                m_SegmentSizeComboBox.setSelectedIndex(i);
            }
        }
    }

}
