/*
 * Builds the segment-size picker used by the change segment size dialog: a combo box of the
 * array's standard segment sizes shown in KB, with the volume's current size preselected, next to
 * a RAID icon and explanation text. The constructor fills the combo from the array's feature
 * parameters before laying out the components. getSegmentSize maps the selected combo index back
 * to its byte value, which depends on combo index i matching m_SegmentSizes[i].
 */
package zaltevo.v1110api36.sam.main.lic;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.v1110api36.sam.jal.StorageArrayFacade;
import zaltevo.v1110api36.sam.jal.StorageArrayInfo;
import zaltevo.v1110api36.sam.jal.VolumeInfo;
import zaltevo.v1110api36.shared.TextAreaNoFocus;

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
    private static final int				SEGMENT_SIZE_DIVISOR         		= 1024;
						// used to translate storage array segment size (in bytes) 
						// to user-friendly segment size (in KBytes) 

    public  int                             m_CharacteristicType;
    public  JRadioButton	                m_FileSystemRadioButton	     		= new JRadioButton();
    public  JRadioButton                    m_DatabaseRadioButton 		        = new JRadioButton();
    public  JRadioButton	                m_MultimediaRadioButton				= new JRadioButton();
    public  JRadioButton	                m_CustomRadioButton					= new JRadioButton();
    public  JComboBox		                m_SegmentSizeComboBox				= new JComboBox();  // KB
    public  JCheckBox		                m_ReadAheadCheckBox					= new JCheckBox();
    private StorageArrayInfo 				m_StorageArrayInfo; 
    private VolumeInfo						m_Volume;
    /**
     * Byte values from the array; entries at and past the standard count are kept here but never
     * shown in the combo.
     */
    private int[]							m_SegmentSizes;
	private JLabel 							m_RaidIcon	               			= new JLabel();
	private TextAreaNoFocus	   				m_ExplanationText;
	private JLabel 							m_SegmentSizeLabel;    


    public ChangeSegmentSizePanel(StorageArrayFacade facade, VolumeInfo vol )
    {
        super();
		m_StorageArrayInfo = facade.getStorageArrayInfo();
        m_Volume = vol;
        // Works before initComponents because the combo already exists from its field initializer;
        // it is only placed on the panel afterwards.
        populateSegmentSizesComboBox();

	    initComponents(); // GUI init
    }
    
    private void initComponents()
    {
		m_ExplanationText = new TextAreaNoFocus();
		m_ExplanationText.setOpaque(false);
        setLayout(new GridBagLayout());
		setOpaque(false);
 		// setup segment size label and combo
		m_SegmentSizeLabel = new JLabel();
		m_SegmentSizeLabel.setText(Resource.getString("VOLUME_PANEL_SEGMENT_SIZE"));
		m_SegmentSizeLabel.setDisplayedMnemonic(Resource.getChar("VOLUME_PANEL_SEGMENT_SIZE_MNEMONIC"));
		m_SegmentSizeLabel.setOpaque(false);
		// One constraints object is reused for every add, so each setting carries into later
		// components until it is overwritten; for example, the icon keeps gridheight RELATIVE and
		// anchor NORTHWEST from the combo.
		GridBagConstraints cons = new GridBagConstraints();
		cons.gridx = 0; cons.gridy = 0;
		cons.anchor = GridBagConstraints.NORTHWEST;
		add(m_SegmentSizeLabel, cons);
		cons.gridy = 1;
		cons.gridheight = GridBagConstraints.RELATIVE;
		cons.gridwidth = 2;
		cons.weightx = 0.5f;
		cons.insets = new Insets(6,0,0,0);
		cons.anchor = GridBagConstraints.NORTHWEST;
		add(m_SegmentSizeComboBox, cons);
		// Lets the label's mnemonic move focus to the combo box.
		m_SegmentSizeLabel.setLabelFor(m_SegmentSizeComboBox);
		// setup RAID icon
		cons.gridx = 2; cons.gridy = 1;
		cons.gridwidth = 1;
		cons.weightx = 0.0f;
		cons.fill = GridBagConstraints.BOTH;
		cons.insets = new Insets(0,12,0,0);
		add(m_RaidIcon, cons);
		// setup explanation text to the right of the RAID icon
		cons.gridx = 3; cons.gridy = 1;
		cons.gridwidth = GridBagConstraints.REMAINDER;
		cons.gridheight = 2;
		cons.fill = GridBagConstraints.HORIZONTAL;
		cons.insets = new Insets(0,12,0,0);
		cons.anchor = GridBagConstraints.WEST;
		cons.weightx = 1.0f;
		// Takes the remaining columns and all spare horizontal width (weightx 1.0), while the
		// icon, with weightx 0, keeps its natural width.
		add(m_ExplanationText, cons);    
  	}

	// returns segment size in bytes
    public int getSegmentSize()
	{
		// remember that user-friendly segment size is KBytes
		int segmentSizeIndex = m_SegmentSizeComboBox.getSelectedIndex();
		// No selection (-1) or an index past the array falls back to the first supported size;
		// otherwise, for example, index 2 returns m_SegmentSizes[2] in bytes.
		if ((segmentSizeIndex != -1) && (segmentSizeIndex < m_SegmentSizes.length))
			return m_SegmentSizes[segmentSizeIndex];
		else
			return m_SegmentSizes[0];
	}    
    
    // -------------- private stuff ---------------------------------------------
    
    private void populateSegmentSizesComboBox()
    {
        Object[] oneArg = new Object[1]; 
        
        int currentSegSize = m_Volume.getSegmentSize();
        m_SegmentSizeComboBox.removeAllItems();
        // get the supported segment sizes
        m_SegmentSizes = m_StorageArrayInfo.getFeatureParameters().getSupportedSegSizes();
        
        // we only display standard sizes in the combo box
        int numberOfStandardSegmentSizes = m_StorageArrayInfo.getFeatureParameters().getNumStandardSegSizes();
        for (int i = 0; i < numberOfStandardSegmentSizes; i++)
        {
            int segmentSize = m_SegmentSizes[i];
            // Integer division turns bytes into KB for display only, e.g. 65536 becomes 64;
            // m_SegmentSizes keeps the byte values.
            segmentSize /= SEGMENT_SIZE_DIVISOR;
            
            // format the size with the resource pattern
            oneArg[0] = Integer.toString(segmentSize);
            m_SegmentSizeComboBox.addItem( MessageFormat.format( Resource.getString( "VOLUME_USAGE_SEGMENT_SIZE_BOX" ), oneArg ) );
            // Matching is on bytes; if the current size is not among the standard sizes, no index
            // is set here.
            if ( m_SegmentSizes[i] == currentSegSize )
                m_SegmentSizeComboBox.setSelectedIndex( i );
        }
    }
}
