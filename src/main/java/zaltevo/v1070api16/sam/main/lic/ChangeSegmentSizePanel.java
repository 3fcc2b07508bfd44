package zaltevo.v1070api16.sam.main.lic;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.v1070api16.sam.jal.StorageArrayFacade;
import zaltevo.v1070api16.sam.jal.StorageArrayInfo;
import zaltevo.v1070api16.sam.jal.VolumeInfo;
import zaltevo.v1070api16.shared.TextAreaNoFocus;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.text.MessageFormat;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

//
//ChangeSegmentSizePanel displays a JLabel and a JComboBox that can be used to
//select the segment size of an existing volume.  The combo box is filled with
//the standard segment sizes supported by the storage array, and the volume's
//current segment size is preselected.
//
public class ChangeSegmentSizePanel
	extends JPanel 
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
    
    private StorageArrayInfo m_StorageArrayInfo;
    private VolumeInfo m_Volume;  
    private int[] m_SegmentSizes;
	private JLabel m_RaidIcon = new JLabel();
	private TextAreaNoFocus m_ExplanationText;
	private JLabel m_SegmentSizeLabel;

	
	//	Constructor
	//
    public ChangeSegmentSizePanel(
        StorageArrayFacade  facade,
		VolumeInfo			volume)
    {
    	m_StorageArrayInfo = facade.getStorageArrayInfo();
    	m_Volume = volume;
    	populateSegmentSizesComboBox();

        initComponents();

    }
    
    //
    //	Initializes the panel and the widgetry that goes along with it.
    //
    private void initComponents()
    {		
		m_ExplanationText = new TextAreaNoFocus();
		m_ExplanationText.setOpaque(false);
		setLayout(new GridBagLayout());
        setOpaque(false);
        
        m_SegmentSizeLabel = new JLabel();
        m_SegmentSizeLabel.setText(Resource.getString(
            "VOLUME_PANEL_SEGMENT_SIZE"));
        m_SegmentSizeLabel.setDisplayedMnemonic(Resource.getChar(
            "VOLUME_PANEL_SEGMENT_SIZE_MNEMONIC"));
        m_SegmentSizeLabel.setOpaque(false);
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;            
        add(m_SegmentSizeLabel, gridBagConstraints);
        
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;    
        gridBagConstraints.gridheight = GridBagConstraints.RELATIVE;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.weightx = 0.5;
		gridBagConstraints.insets = new Insets(6, 0, 0, 0);
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;            
        add(m_SegmentSizeComboBox, gridBagConstraints);
        m_SegmentSizeLabel.setLabelFor(m_SegmentSizeComboBox);
        
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;    
        gridBagConstraints.gridwidth = 1;
        gridBagConstraints.weightx = 0;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.insets = new Insets(0, 12, 0, 0);
        add(m_RaidIcon, gridBagConstraints);
        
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
     * Retrieves the user selected segment size from the Segment Size combo box.
     * If no valid item is selected, the first supported segment size is
     * returned.
     *
     * @return  Segment size corresponding to the selected item
     */
    public int getSegmentSize()
    {
        int selectedIndex = m_SegmentSizeComboBox.getSelectedIndex();
        if((selectedIndex == -1) || (selectedIndex >= m_SegmentSizes.length))
        {
            return m_SegmentSizes[0];
        }
            
        return m_SegmentSizes[selectedIndex];
	}
	
    //
    //  Fills the segment size combo box and selects the volume's current
    //  segment size.
    //
    private void populateSegmentSizesComboBox()
    {
        Object args[] = new Object[1];

        int volSegSize = m_Volume.getSegmentSize();
                    
        m_SegmentSizeComboBox.removeAllItems();
        
        m_SegmentSizes = m_StorageArrayInfo.getFeatureParameters().
            getSupportedSegSizes();
        int numStandardSegSizes = m_StorageArrayInfo.getFeatureParameters().
            getNumStandardSegSizes();
        
        /* Populate the segment size UI with the standard segment sizes. */
        for (int ii = 0; 
            ii < numStandardSegSizes; 
            ii++)
        {
            args[0] = Integer.toString(m_SegmentSizes[ii]/SEGMENT_SIZE_DIVISOR);
            m_SegmentSizeComboBox.addItem(
                MessageFormat.format(
                    Resource.getString("VOLUME_USAGE_SEGMENT_SIZE_BOX"), args));
            if(m_SegmentSizes[ii] == (volSegSize))
            {
                m_SegmentSizeComboBox.setSelectedIndex(ii);
            }
        }
    }
}
