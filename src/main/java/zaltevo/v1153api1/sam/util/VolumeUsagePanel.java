/*
 * Builds a titled Swing panel where the user picks how a storage volume will be used: four
 * mutually exclusive radio buttons (file system, database, multimedia, custom), a read-ahead spin
 * box and a segment-size combo box. The segment-size choices come from the array's supported
 * sizes. The preset values come from the array's usage-hint table. Both are read through the
 * StorageArrayInfo fetched once in the constructor. Picking a preset button fills the two controls
 * from the matching hint and locks them, while picking custom unlocks them for editing. Callers
 * read the outcome through the getters, and resetValue returns the panel to a preset.
 */
package zaltevo.v1153api1.sam.util;

import zaltevo.v1153api1.sam.SpinBox;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.shared.WorkaroundJLabel;
import zaltevo.v1153api1.symbol.VolumeUsageHint;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.TitledBorder;

/**
 * Registers itself as the action listener of all four radio buttons, so actionPerformed is where a
 * button click changes the controls and m_CharacteristicType.
 */
public class VolumeUsagePanel extends JPanel implements ActionListener
{
    /**
     * Characteristic-type codes held in m_CharacteristicType and returned by
     * getCharacteristicType; the hint codes passed to setSegmentSizeAndReadAhead use a different
     * numbering (3 for the file system button, 1 for multimedia).
     */
    public final static int FILE_SYSTEM = 1;
    public final static int DATABASE = 2;
    public final static int MULTIMEDIA = 3;
    public final static int CUSTOM = 4;
    /**
     * Returned by getReadAheadValue for text that cannot be parsed or is out of range; being below
     * READ_AHEAD_MINIMUM it cannot be mistaken for a valid value.
     */
    public final static int READ_AHEAD_ERROR = -1;

    /**
     * Bounds for the spin box; getReadAheadValue checks the same range again on the text.
     */
    private final static int READ_AHEAD_MINIMUM = 0;
    private final static int READ_AHEAD_MAXIMUM = 65535;
    /**
     * Supported segment sizes are divided by this before display, so a size of 65536 is shown as
     * 64.
     */
    private final static int SEGMENT_SIZE_DIVISOR = 1024;

    public JRadioButton m_FileSystemRadioButton = new JRadioButton();
    public JRadioButton m_DatabaseRadioButton = new JRadioButton();
    public JRadioButton m_MultimediaRadioButton = new JRadioButton();
    public JRadioButton m_CustomRadioButton = new JRadioButton();
    public JComboBox m_SegmentSizeComboBox = new JComboBox();
    public SpinBox m_ReadAheadSpinBox = new SpinBox();

    private StorageArrayFacade m_Facade;
    private StorageArrayInfo m_StorageArrayInfo;
    /**
     * Full list from the array's feature parameters; the combo box shows only its first
     * NumStandardSegSizes entries, so combo index i maps to m_SegmentSizes[i].
     */
    private int[] m_SegmentSizes;

    /**
     * Kept equal to the code of the selected radio button by the constructor, resetValue and
     * actionPerformed.
     */
    public int m_CharacteristicType;

    public VolumeUsagePanel(StorageArrayFacade Facade)
    {
        // One constraints object is reused for every component; GridBagLayout.setConstraints
        // stores a copy, so later field changes do not affect components already added. Fields not
        // set again, such as anchor for the database row, carry over from the previous component.
        GridBagConstraints fullCellConstraints = new GridBagConstraints();

        JLabel readAheadLabel = new WorkaroundJLabel();
        JLabel segmentSizeLabel = new WorkaroundJLabel();
        ButtonGroup rbGroup = new ButtonGroup();

        m_Facade = Facade;
        // Must be set before populateSegmentSizesComboBox and setSegmentSizeAndReadAhead below,
        // since both read it.
        m_StorageArrayInfo = m_Facade.getStorageArrayInfo();

        setLayout(new GridBagLayout());
        setBorder(new TitledBorder(BorderFactory.createEtchedBorder(), Resource.getString("VOLUME_USAGE_BORDER")));

        //File System Radio Button
        m_FileSystemRadioButton.setText(Resource.getString("VOLUME_USAGE_FILE_SYSTEM_BUTTON"));
        m_FileSystemRadioButton.setMnemonic(Resource.getChar("VOLUME_USAGE_FILE_SYSTEM_MNEMONIC"));
        fullCellConstraints.gridx = 0;
        fullCellConstraints.gridy = 0;
        fullCellConstraints.weightx = 0.0;
        fullCellConstraints.weighty = 1.0;
        fullCellConstraints.fill = GridBagConstraints.BOTH;
        fullCellConstraints.gridwidth = 1;
        fullCellConstraints.anchor = GridBagConstraints.WEST;
        fullCellConstraints.insets = new Insets(0, 15, 0, 10);
        ((GridBagLayout) getLayout()).setConstraints(m_FileSystemRadioButton, fullCellConstraints);
        add(m_FileSystemRadioButton);

        //Database Usage Radio Button
        m_DatabaseRadioButton.setText(Resource.getString("VOLUME_USAGE_DATABASE_BUTTON"));
        m_DatabaseRadioButton.setMnemonic(Resource.getChar("VOLUME_USAGE_DATABASE_MNEMONIC"));
        fullCellConstraints.gridx = 0;
        fullCellConstraints.gridy = 1;
        fullCellConstraints.weightx = 0.0;
        fullCellConstraints.weighty = 1.0;
        fullCellConstraints.fill = GridBagConstraints.BOTH;
        fullCellConstraints.gridwidth = 1;
        fullCellConstraints.insets = new Insets(0, 15, 0, 10);
        ((GridBagLayout) getLayout()).setConstraints(m_DatabaseRadioButton, fullCellConstraints);
        add(m_DatabaseRadioButton);

        //Multimedia Radio Button
        m_MultimediaRadioButton.setText(Resource.getString("VOLUME_USAGE_MULTIMEDIA_BUTTON"));
        m_MultimediaRadioButton.setMnemonic(Resource.getChar("VOLUME_USAGE_MULTIMEDIA_MNEMONIC"));
        fullCellConstraints.gridx = 0;
        fullCellConstraints.gridy = 2;
        fullCellConstraints.weightx = 0.0;
        fullCellConstraints.weighty = 1.0;
        fullCellConstraints.fill = GridBagConstraints.BOTH;
        fullCellConstraints.gridwidth = 1;
        fullCellConstraints.anchor = GridBagConstraints.WEST;
        fullCellConstraints.insets = new Insets(0, 15, 0, 10);
        ((GridBagLayout) getLayout()).setConstraints(m_MultimediaRadioButton, fullCellConstraints);
        add(m_MultimediaRadioButton);

        //Custom Radio Button
        m_CustomRadioButton.setText(Resource.getString("VOLUME_USAGE_CUSTOM_BUTTON"));
        m_CustomRadioButton.setMnemonic(Resource.getChar("VOLUME_USAGE_CUSTOM_MNEMONIC"));
        fullCellConstraints.gridx = 0;
        fullCellConstraints.gridy = 3;
        fullCellConstraints.weightx = 0.0;
        fullCellConstraints.weighty = 1.0;
        fullCellConstraints.fill = GridBagConstraints.BOTH;
        fullCellConstraints.gridwidth = 1;
        fullCellConstraints.anchor = GridBagConstraints.WEST;
        fullCellConstraints.insets = new Insets(0, 15, 0, 10);
        ((GridBagLayout) getLayout()).setConstraints(m_CustomRadioButton, fullCellConstraints);
        add(m_CustomRadioButton);

        //Read Ahead Label
        readAheadLabel.setText(Resource.getString("VOLUME_USAGE_READ_AHEAD_MULTIPLIER"));
        readAheadLabel.setDisplayedMnemonic(Resource.getChar("VOLUME_USAGE_READ_AHEAD_MULTIPLIER_MNEMONIC"));
        readAheadLabel.setLabelFor(m_ReadAheadSpinBox);
        fullCellConstraints.gridx = 0;
        fullCellConstraints.gridy = 4;
        fullCellConstraints.weightx = 0.0;
        fullCellConstraints.weighty = 1.0;
        fullCellConstraints.fill = GridBagConstraints.BOTH;
        fullCellConstraints.gridwidth = 1;
        fullCellConstraints.insets = new Insets(0, 35, 0, 10);
        ((GridBagLayout) getLayout()).setConstraints(readAheadLabel, fullCellConstraints);
        add(readAheadLabel);

        //Read Ahead Multiplier
        //Initally enable only for Custom case
        m_ReadAheadSpinBox.setPreferredSize(new Dimension(100, 23));
        m_ReadAheadSpinBox.setMinimum(READ_AHEAD_MINIMUM);
        m_ReadAheadSpinBox.setMaximum(READ_AHEAD_MAXIMUM);
        m_ReadAheadSpinBox.setPosition(READ_AHEAD_MINIMUM);
        // Stays disabled until the custom button is chosen; actionPerformed is the only place that
        // enables it.
        m_ReadAheadSpinBox.setEnabled(false);
        fullCellConstraints.gridx = 0;
        fullCellConstraints.gridy = 5;
        fullCellConstraints.weightx = 1.0;
        fullCellConstraints.weighty = 0.0;
        fullCellConstraints.fill = GridBagConstraints.NONE;
        fullCellConstraints.gridwidth = 1;
        // Fill NONE keeps the 100x23 preferred size instead of stretching the spin box into the
        // cell.
        fullCellConstraints.insets = new Insets(0, 35, 5, 200);
        ((GridBagLayout) getLayout()).setConstraints(m_ReadAheadSpinBox, fullCellConstraints);
        m_ReadAheadSpinBox.removeFocusListener();
        m_ReadAheadSpinBox.setWatchEnterKey(false);
        add(m_ReadAheadSpinBox);

        //Segment Size Label
        segmentSizeLabel.setText(Resource.getString("VOLUME_USAGE_SEGMENT_SIZE"));
        segmentSizeLabel.setDisplayedMnemonic(Resource.getChar("VOLUME_USAGE_SEGMENT_SIZE_MNEMONIC"));
        segmentSizeLabel.setLabelFor(m_SegmentSizeComboBox);
        fullCellConstraints.gridx = 0;
        fullCellConstraints.gridy = 6;
        fullCellConstraints.weightx = 1.0;
        fullCellConstraints.weighty = 1.0;
        fullCellConstraints.fill = GridBagConstraints.BOTH;
        fullCellConstraints.gridwidth = 1;
        fullCellConstraints.insets = new Insets(0, 35, 0, 10);
        ((GridBagLayout) getLayout()).setConstraints(segmentSizeLabel, fullCellConstraints);
        add(segmentSizeLabel);

        //Segment Size Combo Box
        //Initally enable only for Custom case
        populateSegmentSizesComboBox();
        m_SegmentSizeComboBox.setPreferredSize(new Dimension(100, 23));
        fullCellConstraints.gridx = 0;
        fullCellConstraints.gridy = 7;
        fullCellConstraints.weightx = 0.5;
        fullCellConstraints.weighty = 0.0;
        fullCellConstraints.fill = GridBagConstraints.NONE;
        fullCellConstraints.gridwidth = 1;
        fullCellConstraints.insets = new Insets(0, 35, 5, 200);
        ((GridBagLayout) getLayout()).setConstraints(m_SegmentSizeComboBox, fullCellConstraints);
        add(m_SegmentSizeComboBox);

        // Set default selection
        m_FileSystemRadioButton.setSelected(true);
        m_DatabaseRadioButton.setSelected(false);
        m_MultimediaRadioButton.setSelected(false);
        m_CustomRadioButton.setSelected(false);
        m_CharacteristicType = FILE_SYSTEM;
        // The hint code passed here is 3 (the value of MULTIMEDIA), the same code actionPerformed
        // passes for a file system click, so the initial values match that preset.
        setSegmentSizeAndReadAhead(MULTIMEDIA);

        // Add radio buttons to the group
        rbGroup.add(m_FileSystemRadioButton);
        rbGroup.add(m_DatabaseRadioButton);
        rbGroup.add(m_MultimediaRadioButton);
        rbGroup.add(m_CustomRadioButton);

        // Add listeners
        m_FileSystemRadioButton.addActionListener(this);
        m_DatabaseRadioButton.addActionListener(this);
        m_MultimediaRadioButton.addActionListener(this);
        m_CustomRadioButton.addActionListener(this);
    } //end of constructor

    /**
     * Rebuilds the segment-size list and reselects a preset. An ActualUsageHint equal to
     * MULTIMEDIA (3) selects multimedia and loads hint code 1. Any other value, CUSTOM included,
     * selects file system and loads hint code 3. Both controls end disabled.
     */
    public void resetValue(int ActualUsageHint)
    {
        // Set default selection
        m_DatabaseRadioButton.setSelected(false);
        m_CustomRadioButton.setSelected(false);
        m_ReadAheadSpinBox.setEnabled(false);
        // Refilling the items also disables the combo box, so a panel left in custom mode ends
        // with nothing editable.
        populateSegmentSizesComboBox();
        // If the selection is for multimedia set it to multimedia
        if (ActualUsageHint == MULTIMEDIA)
        {
            m_FileSystemRadioButton.setSelected(false);
            m_MultimediaRadioButton.setSelected(true);
            setSegmentSizeAndReadAhead(FILE_SYSTEM);
            m_CharacteristicType = MULTIMEDIA;
        }
        // Otherwise set it to File System by default
        else
        {
            m_FileSystemRadioButton.setSelected(true);
            m_MultimediaRadioButton.setSelected(false);
            setSegmentSizeAndReadAhead(MULTIMEDIA);
            m_CharacteristicType = FILE_SYSTEM;
        }
    }

    /**
     * Maps the selected combo index back to the raw size in m_SegmentSizes; with no selection (-1)
     * or an index past the array it falls back to the first supported size.
     */
    public int getSegmentSize()
    {
        int Index = m_SegmentSizeComboBox.getSelectedIndex();
        if ((Index == -1) || (Index >= m_SegmentSizes.length))
            return  m_SegmentSizes[0];

        return m_SegmentSizes[Index];
    }

    /**
     * Returns -1 when nothing is selected, unlike getSegmentSize, which substitutes the first
     * size.
     */
    public int getSegmentSizeComboBoxIndex()
    {
        return  m_SegmentSizeComboBox.getSelectedIndex();
    }

    /**
     * Parses the spin box text rather than its position, so text typed in the custom case is
     * checked here: "16" gives 16, while "abc" or "70000" give READ_AHEAD_ERROR.
     */
    public int getReadAheadValue()
    {
        int ReadAhead;
        try
        {
            ReadAhead = Integer.parseInt(m_ReadAheadSpinBox.getTextValue());
        }
        catch (NumberFormatException e)
        {
            return READ_AHEAD_ERROR;
        }
        if (ReadAhead < READ_AHEAD_MINIMUM || ReadAhead > READ_AHEAD_MAXIMUM) //should be good, but just making sure
            return READ_AHEAD_ERROR;
        return ReadAhead;
    } //end getReadAheadValue

    public int getCharacteristicType()
    {
        return m_CharacteristicType;
    }

    /**
     * Preset buttons load the matching hint's values and lock both controls. The custom button
     * only unlocks them, keeping whatever the last preset or reset loaded as the starting values.
     */
    public void actionPerformed(ActionEvent e)
    {
        Object source = e.getSource();
        // The usage hint codes passed to setSegmentSizeAndReadAhead run in the
        // reverse order of the characteristic type constants for file system and multimedia
        // Check for File System
        if(source == m_FileSystemRadioButton)
        {
            setSegmentSizeAndReadAhead(3);
            m_SegmentSizeComboBox.setEnabled(false);
            m_ReadAheadSpinBox.setEnabled(false);
            m_CharacteristicType = FILE_SYSTEM;
        }
        // Check for Database
        else if(source == m_DatabaseRadioButton)
        {
            setSegmentSizeAndReadAhead(2);
            m_SegmentSizeComboBox.setEnabled(false);
            m_ReadAheadSpinBox.setEnabled(false);
            m_CharacteristicType = DATABASE;
        }
        // Check for Multimedia
        else if(source == m_MultimediaRadioButton)
        {
            setSegmentSizeAndReadAhead(1);
            m_SegmentSizeComboBox.setEnabled(false);
            m_ReadAheadSpinBox.setEnabled(false);
            m_CharacteristicType = MULTIMEDIA;
        }
        // Check for Custom
        else if(source == m_CustomRadioButton)
        {
            m_SegmentSizeComboBox.setEnabled(true);
            m_ReadAheadSpinBox.setEnabled(true);
            m_CharacteristicType = CUSTOM;
        }
    }

    /**
     * Finds the usage-hint entry whose code equals NewUsageHint, moves the spin box to its
     * read-ahead, then selects the first combo index whose supported size equals its segment size.
     * If no hint matches, the read-ahead is left as it was and the size search runs with 0.
     */
    public void setSegmentSizeAndReadAhead(int NewUsageHint)
    {
        int SegmentSize = 0;
        //Get the default settings for the segment size and read ahead based on the usage hint
        VolumeUsageHint[] UsageHintsArray = m_StorageArrayInfo.getUsageHints();
        for (int i = 0; i < UsageHintsArray.length; i++)
        {
            // Find the usage hint user wants
            if (UsageHintsArray[i].getUsageHint().getValue() == NewUsageHint)
            {
                //Set value of read ahead for the usage hint
                m_ReadAheadSpinBox.setPosition(UsageHintsArray[i].getReadAhead());
                //Save segment size for this usage hint so we can determine which
                // combo box value to select
                SegmentSize = UsageHintsArray[i].getSegmentSize();
                break;
            }//end if
        }//end for

        //select the proper segment size
        for (int i = 0; i < m_SegmentSizes.length; i++)
        {
            // Indices line up with combo items because populateSegmentSizesComboBox added them in
            // m_SegmentSizes order starting at 0.
            if (SegmentSize == m_SegmentSizes[i])
            {
                m_SegmentSizeComboBox.setSelectedIndex(i);
                break;
            }
        } //end for i - selecting segment size
    } // End setSegmentSizeAndReadAhead

    /**
     * Replaces m_SegmentSizes with the list read from the array on each call; only the first
     * NumStandardSegSizes sizes become items.
     */
    private void populateSegmentSizesComboBox()
    {
        Object[] Args = new Object[1];

        m_SegmentSizeComboBox.removeAllItems();
        m_SegmentSizes = m_StorageArrayInfo.getFeatureParameters().getSupportedSegSizes();
        int NumStandardSegSizes = m_StorageArrayInfo.getFeatureParameters().getNumStandardSegSizes();
        for(int i = 0; i < NumStandardSegSizes; i++)
        {
            Args[0] = Integer.toString(m_SegmentSizes[i]/SEGMENT_SIZE_DIVISOR);
            // Each item is the resource pattern formatted with the size already divided by
            // SEGMENT_SIZE_DIVISOR, so 8192 is passed in as "8".
            m_SegmentSizeComboBox.addItem(MessageFormat.format(Resource.getString("VOLUME_USAGE_SEGMENT_SIZE_BOX"), Args));
        }//end for i
        // Every refill leaves the combo box disabled; only the custom branch of actionPerformed
        // enables it.
        m_SegmentSizeComboBox.setEnabled (false);
    } //end of private method populateSegmentSizesComboBox
}
