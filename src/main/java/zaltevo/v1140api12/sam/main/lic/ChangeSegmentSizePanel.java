/*
 * Builds a panel with a combo box of segment sizes for one volume and maps the selected entry back
 * to a size in bytes. The constructor checks the first drive of the volume's group to decide
 * whether SSD-only sizes may be listed, fills the combo, and only then lays out the components.
 * populateSegmentSizesComboBox must run first because it also fills m_SegmentSizes, which
 * getSegmentSize indexes. Combo entries are added in array order with no gaps, so combo index i
 * always names m_SegmentSizes[i].
 */
package zaltevo.v1140api12.sam.main.lic;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.v1140api12.sam.jal.DriveInfo;
import zaltevo.v1140api12.sam.jal.StorageArrayFacade;
import zaltevo.v1140api12.sam.jal.StorageArrayInfo;
import zaltevo.v1140api12.sam.jal.VolumeGroupInfo;
import zaltevo.v1140api12.sam.jal.VolumeInfo;
import zaltevo.v1140api12.sam.volume.VolumeUtils;
import zaltevo.v1140api12.shared.TextAreaNoFocus;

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
 * A panel for selecting a volume's segment size.
 */
public class ChangeSegmentSizePanel
extends JPanel
implements UserInterfaceConstants
{
	// Local final and constant variables.
    private static final int    SEGMENT_SIZE_DIVISOR = 1024;
    
    
    /*
     * Member Variables
     */
    public int m_CharacteristicType;
    public JRadioButton m_FileSystemRadioButton = new JRadioButton();
    public JRadioButton m_DatabaseRadioButton = new JRadioButton();
    public JRadioButton m_MultimediaRadioButton = new JRadioButton();
    public JRadioButton m_CustomRadioButton = new JRadioButton();
    public JComboBox m_SegmentSizeComboBox = new JComboBox();
    public JCheckBox m_ReadAheadCheckBox = new JCheckBox();
    
    /*
     * Private Variables
     */
    private StorageArrayInfo m_StorageArrayInfo;
    private VolumeInfo m_Volume;
    /**
     * Byte values straight from the array's feature parameters; combo positions index into this
     * array, so it must not be reordered after filling.
     */
    private int[]       m_SegmentSizes;
    private JLabel      m_RaidIcon = new JLabel();
    private TextAreaNoFocus m_ExplanationText;
    private JLabel      m_SegmentSizeLabel;
 
    public ChangeSegmentSizePanel( StorageArrayFacade storageArrayFacade, VolumeInfo volumeInfo )
    {
        m_StorageArrayInfo = storageArrayFacade.getStorageArrayInfo();
        m_Volume = volumeInfo;
        
        // determine from the first drive whether the group is SSD
        final VolumeGroupInfo group = m_Volume.getVolumeGroupInfo();
        final DriveInfo[] drives = m_StorageArrayInfo.getDriveInfosInVolGroup( group.getVolumeGroupRef() );
        // Compares the first drive's media type value with 3; this flag alone decides whether
        // SSD-only sizes are offered.
        final boolean isVolGroupSSD = drives[0].getDriveMediaType().getValue() == 3;

        // Runs before initComponents so m_SegmentSizes is set before any caller can ask for the
        // selected size.
        populateSegmentSizesComboBox(isVolGroupSSD);
        
        initComponents();     
    }

    /**
     * Initialize the components.
     */
    private void initComponents()
    {
        m_ExplanationText = new TextAreaNoFocus();
        m_ExplanationText.setOpaque( false );
        
        setLayout( new GridBagLayout() );
        setOpaque ( false );
        
        // m_SegmentSizeLabel
        // -----------------
        m_SegmentSizeLabel = new JLabel ();
        m_SegmentSizeLabel.setText( Resource.getString( "VOLUME_PANEL_SEGMENT_SIZE" ) );
        m_SegmentSizeLabel.setDisplayedMnemonic( Resource.getChar( "VOLUME_PANEL_SEGMENT_SIZE_MNEMONIC" ) );
        m_SegmentSizeLabel.setOpaque( false );
        GridBagConstraints gbc = new GridBagConstraints ();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        add( m_SegmentSizeLabel, gbc );

        // m_SegmentSizeComboBox
        // -----------------
        gbc.gridy = 1;
        // RELATIVE height with a two-column span places the combo under the label and beside the
        // icon in column 2.
        gbc.gridheight = GridBagConstraints.RELATIVE;
        gbc.gridwidth = 2;
        gbc.weightx = 0.5;
        gbc.insets = new Insets( 6, 0, 0, 0 );
        gbc.anchor = GridBagConstraints.NORTHWEST;
        add( m_SegmentSizeComboBox, gbc );
        // Links the label's mnemonic to the combo, so the mnemonic key moves focus to the size
        // list.
        m_SegmentSizeLabel.setLabelFor( m_SegmentSizeComboBox );

        // m_RaidIcon
        // ----------
        gbc.gridx = 2;
        gbc.gridy = 1;
        gbc.gridwidth = 1;
        gbc.weightx = 0;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.insets = new Insets( 0, 12, 0, 0 );
        add( m_RaidIcon, gbc );

        // m_ExplanationText
        // -----------------
        gbc.gridx = 3;
        gbc.gridy = 1;
        // REMAINDER lets the explanation take every column from 3 to the right edge, spanning two
        // rows.
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.gridheight = 2;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets = new Insets( 0, 12, 0, 0 );
        gbc.anchor = GridBagConstraints.WEST;
        gbc.weightx = 1.0;        
        add( m_ExplanationText, gbc );
    }

    /**
     * Get a VolumeInfo's segment size.
     * @return the Segment Size.
     */
    public int getSegmentSize()
    {
        int index = m_SegmentSizeComboBox.getSelectedIndex();
        // Index -1 means nothing is selected; the bound is the array length, not the number of
        // combo items.
        if ( index == -1 || index >= m_SegmentSizes.length )
        {
            // Falls back to the smallest-index supported size, e.g. no selection returns
            // m_SegmentSizes[0].
            return m_SegmentSizes[0];
        }
        else
        {
            return m_SegmentSizes[index];
        }
    }
 
    /**
     * Populates the segment sizes combo box from the storage array's feature parameters.
     * @param volGroupIsSSD - true if volume group contains SSD drives
     */
    private void populateSegmentSizesComboBox( final boolean volGroupIsSSD )
    {
        final Object[] oneArg = new Object[1];
        final int currentSegmentSize = m_Volume.getSegmentSize();

        // Clears old entries so repeated filling cannot leave combo indexes out of step with
        // m_SegmentSizes.
        m_SegmentSizeComboBox.removeAllItems();

        // Populate segment sizes array in bytes
        m_SegmentSizes = m_StorageArrayInfo.getFeatureParameters().getSupportedSegSizes();
        
        // Only this many leading entries of the supported list are offered, even if the array
        // holds more.
        final int numberOfStandardSegmentSizes = m_StorageArrayInfo.getFeatureParameters().getNumStandardSegSizes();

        // Populate the combo box with the segment sizes in K bytes
        for ( int i = 0; i < numberOfStandardSegmentSizes; ++i )
		{
        	// don't use SSD only segment size unless the group is SSD
        	int segmentSizeInBytes =  m_SegmentSizes[i];
        	// For a non-SSD group the first SSD-only size stops the loop, dropping it and every
        	// later standard size.
        	if ( !volGroupIsSSD && VolumeUtils.isSSDOnlySupportedSegmentSize( segmentSizeInBytes ) )
    		{
    			// break rather than continue keeps the items contiguous from index 0, which
    			// preserves the combo-to-array index match.
    			break;
    		}
        	
        	// Converts bytes to kilobytes for display, e.g. 131072 / 1024 = 128, which is
        	// formatted with the resource pattern.
        	segmentSizeInBytes /= SEGMENT_SIZE_DIVISOR;
            oneArg[0] = Integer.toString( segmentSizeInBytes );
            m_SegmentSizeComboBox.addItem( 
                    MessageFormat.format( Resource.getString( "VOLUME_USAGE_SEGMENT_SIZE_BOX" ), oneArg ));
            // Compares in bytes against the original array value, since segmentSizeInBytes now
            // holds kilobytes; a current size not on the list leaves the combo's default
            // selection.
            if (m_SegmentSizes[i] == currentSegmentSize)
                m_SegmentSizeComboBox.setSelectedIndex(i);
        }
    }
}
