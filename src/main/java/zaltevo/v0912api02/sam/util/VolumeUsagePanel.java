package zaltevo.v0912api02.sam.util;

import zaltevo.v0912api02.sam.SpinBox;
import zaltevo.v0912api02.sam.jal.StorageArrayFacade;
import zaltevo.v0912api02.sam.jal.StorageArrayInfo;
import zaltevo.v0912api02.shared.WorkaroundJLabel;
import zaltevo.v0912api02.symbol.VolumeUsageHint;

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

public class VolumeUsagePanel extends JPanel implements ActionListener
{

    /**
     * Characteristic types selectable with the radio buttons on this panel.
     */
    public static final int FILE_SYSTEM             = 1;
    public static final int DATABASE                = 2;
    public static final int MULTIMEDIA              = 3;
    public static final int CUSTOM                  = 4;
    public static final int READ_AHEAD_ERROR        = -1;

    /**
     * Use these private static final int to constrain the read ahead spin box
     * from accepting inputs outside of this range.
     */
    private static final int READ_AHEAD_MINIMUM     = 0;
    private static final int READ_AHEAD_MAXIMUM     = 65535;

    /**
     * This private static final int can be used to divide a segment size
     * in bytes by 1024 to get the string to be displayed as a segment
     * size in KB.
     */
    private static final int SEGMENT_SIZE_DIVISOR   = 1024;

    /* the following 4 variables should be private, and an accessor method
       like getFileSystemButton, getDatabaseButton, etc should be provided,
       otherwise this class can change internally (instead of the 4 individual
       buttons, you might have only 1 array that contains the buttons or a table
       or anything else) without changing the external behavior, and then the
       code that uses this class will break.
    */
    public JRadioButton m_FileSystemRadioButton = new JRadioButton();
    public JRadioButton m_DatabaseRadioButton = new JRadioButton();
    public JRadioButton m_MultimediaRadioButton = new JRadioButton();
    public JRadioButton m_CustomRadioButton = new JRadioButton();


    public JComboBox m_SegmentSizeComboBox = new JComboBox();
    public SpinBox m_ReadAheadSpinBox = new SpinBox();


    private StorageArrayFacade m_Facade;
    private StorageArrayInfo m_StorageArrayInfo;
    private int[] m_SegmentSizes;
    public int m_CharacteristicType;

    public VolumeUsagePanel(StorageArrayFacade facade)
    {
        GridBagConstraints constraints = new GridBagConstraints();
        JLabel readAheadLabel = new WorkaroundJLabel();
        JLabel segmentSizeLabel = new WorkaroundJLabel();
        ButtonGroup buttonGroup = new ButtonGroup();

        m_Facade = facade;
        m_StorageArrayInfo = m_Facade.getStorageArrayInfo();

        setLayout(new GridBagLayout());
        setBorder(new TitledBorder(BorderFactory.createEtchedBorder(), Resource.getString("VOLUME_USAGE_BORDER")));

        // This puts the File System Radio Button on screen.
        m_FileSystemRadioButton.setText(Resource.getString("VOLUME_USAGE_FILE_SYSTEM_BUTTON"));
        m_FileSystemRadioButton.setMnemonic(Resource.getChar("VOLUME_USAGE_FILE_SYSTEM_MNEMONIC"));
        constraints.gridx = 0;
        constraints.gridy = 0;
        constraints.weightx = 0;
        constraints.weighty = 1;
        constraints.fill = GridBagConstraints.BOTH;
        constraints.gridwidth = 1;
        constraints.anchor = GridBagConstraints.WEST;
        constraints.insets = new Insets(0, 15, 0, 10);
        ((GridBagLayout) getLayout()).setConstraints(m_FileSystemRadioButton, constraints);
        add(m_FileSystemRadioButton);

        // This puts the Database Radio Button on screen.
        m_DatabaseRadioButton.setText(Resource.getString("VOLUME_USAGE_DATABASE_BUTTON"));
        m_DatabaseRadioButton.setMnemonic(Resource.getChar("VOLUME_USAGE_DATABASE_MNEMONIC"));
        constraints.gridx = 0;
        constraints.gridy = 1;
        constraints.weightx = 0;
        constraints.weighty = 1;
        constraints.fill = GridBagConstraints.BOTH;
        constraints.gridwidth = 1;
        constraints.insets = new Insets(0, 15, 0, 10);
        ((GridBagLayout) getLayout()).setConstraints(m_DatabaseRadioButton, constraints);
        add(m_DatabaseRadioButton);

        // This puts the Multimedia Radio Button on screen.
        m_MultimediaRadioButton.setText(Resource.getString("VOLUME_USAGE_MULTIMEDIA_BUTTON"));
        m_MultimediaRadioButton.setMnemonic(Resource.getChar("VOLUME_USAGE_MULTIMEDIA_MNEMONIC"));
        constraints.gridx = 0;
        constraints.gridy = 2;
        constraints.weightx = 0;
        constraints.weighty = 1;
        constraints.fill = GridBagConstraints.BOTH;
        constraints.gridwidth = 1;
        constraints.anchor = GridBagConstraints.WEST;
        constraints.insets = new Insets(0, 15, 0, 10);
        ((GridBagLayout) getLayout()).setConstraints(m_MultimediaRadioButton, constraints);
        add(m_MultimediaRadioButton);

        // This puts the Custom Radio Button on screen.
        m_CustomRadioButton.setText(Resource.getString("VOLUME_USAGE_CUSTOM_BUTTON"));
        m_CustomRadioButton.setMnemonic(Resource.getChar("VOLUME_USAGE_CUSTOM_MNEMONIC"));
        constraints.gridx = 0;
        constraints.gridy = 3;
        constraints.weightx = 0;
        constraints.weighty = 1;
        constraints.fill = GridBagConstraints.BOTH;
        constraints.gridwidth = 1;
        constraints.anchor = GridBagConstraints.WEST;
        constraints.insets = new Insets(0, 15, 0, 10);
        ((GridBagLayout) getLayout()).setConstraints(m_CustomRadioButton, constraints);
        add(m_CustomRadioButton);

        // This puts the Read Ahead Multiplier Label onto the panel.
        readAheadLabel.setText(Resource.getString("VOLUME_USAGE_READ_AHEAD_MULTIPLIER"));
        readAheadLabel.setDisplayedMnemonic(Resource.getChar("VOLUME_USAGE_READ_AHEAD_MULTIPLIER_MNEMONIC"));
        readAheadLabel.setLabelFor(m_ReadAheadSpinBox);
        constraints.gridx = 0;
        constraints.gridy = 4;
        constraints.weightx = 0;
        constraints.weighty = 1;
        constraints.fill = GridBagConstraints.BOTH;
        constraints.gridwidth = 1;
        constraints.insets = new Insets(0, 35, 0, 10);
        ((GridBagLayout) getLayout()).setConstraints(readAheadLabel, constraints);
        add(readAheadLabel);

        // This puts the Read Ahead SpinBox on screen.
        m_ReadAheadSpinBox.setPreferredSize(new Dimension(100, 23));
        m_ReadAheadSpinBox.setMinimum(READ_AHEAD_MINIMUM);
        m_ReadAheadSpinBox.setMaximum(READ_AHEAD_MAXIMUM);
        m_ReadAheadSpinBox.setPosition(READ_AHEAD_MINIMUM);
        m_ReadAheadSpinBox.setEnabled(false);
        constraints.gridx = 0;
        constraints.gridy = 5;
        constraints.weightx = 1;
        constraints.weighty = 0;
        constraints.fill = GridBagConstraints.NONE;
        constraints.gridwidth = 1;
        constraints.insets = new Insets(0, 35, 5, 200);
        ((GridBagLayout) getLayout()).setConstraints(m_ReadAheadSpinBox, constraints);
		m_ReadAheadSpinBox.removeFocusListener();
		m_ReadAheadSpinBox.setWatchEnterKey(false);
        add(m_ReadAheadSpinBox);

        // This puts the Segment Size Label onto the panel.
        segmentSizeLabel.setText(Resource.getString("VOLUME_USAGE_SEGMENT_SIZE"));
        segmentSizeLabel.setDisplayedMnemonic(Resource.getChar("VOLUME_USAGE_SEGMENT_SIZE_MNEMONIC"));
        segmentSizeLabel.setLabelFor(m_SegmentSizeComboBox);
        constraints.gridx = 0;
        constraints.gridy = 6;
        constraints.weightx = 1;
        constraints.weighty = 1;
        constraints.fill = GridBagConstraints.BOTH;
        constraints.gridwidth = 1;
        constraints.insets = new Insets(0, 35, 0, 10);
        ((GridBagLayout) getLayout()).setConstraints(segmentSizeLabel, constraints);
        add(segmentSizeLabel);

        // This puts the Segment Size ComboBox onto the panel.
        populateSegmentSizesComboBox();
        m_SegmentSizeComboBox.setPreferredSize(new Dimension(100, 23));

        constraints.gridx = 0;
        constraints.gridy = 7;
        constraints.weightx = 0.5;
        constraints.weighty = 0;
        constraints.fill = GridBagConstraints.NONE;
        constraints.gridwidth = 1;
        constraints.insets = new Insets(0, 35, 5, 200);
        ((GridBagLayout) getLayout()).setConstraints(m_SegmentSizeComboBox, constraints);
        add(m_SegmentSizeComboBox);

        // Select the File System button by default.
        m_FileSystemRadioButton.setSelected(true);
        m_DatabaseRadioButton.setSelected(false);
        m_MultimediaRadioButton.setSelected(false);
        m_CustomRadioButton.setSelected(false);
        m_CharacteristicType = FILE_SYSTEM;

        setSegmentSizeAndReadAhead(3);

        // Add the buttons to a group, and add a listener to.
        buttonGroup.add(m_FileSystemRadioButton);
        buttonGroup.add(m_DatabaseRadioButton);
        buttonGroup.add(m_MultimediaRadioButton);
        buttonGroup.add(m_CustomRadioButton);
        m_FileSystemRadioButton.addActionListener(this);
        m_DatabaseRadioButton.addActionListener(this);
        m_MultimediaRadioButton.addActionListener(this);
        m_CustomRadioButton.addActionListener(this);

    }

    /**
     * Resets the radio buttons, segment sizes and read ahead value; selects
     * Multimedia for type 3, otherwise File System.
     */
    public void resetValue(int characteristicType)
    {
        m_DatabaseRadioButton.setSelected(false);
        m_CustomRadioButton.setSelected(false);

        m_ReadAheadSpinBox.setEnabled(false);

        populateSegmentSizesComboBox();

        if (characteristicType == 3)
        {
            m_FileSystemRadioButton.setSelected(false);
            m_MultimediaRadioButton.setSelected(true);
            setSegmentSizeAndReadAhead(1);
            m_CharacteristicType = MULTIMEDIA;
        }
        else
        {
            m_FileSystemRadioButton.setSelected(true);
            m_MultimediaRadioButton.setSelected(false);
            setSegmentSizeAndReadAhead(3);
            m_CharacteristicType = FILE_SYSTEM;
        }
    }

    /**
     * Return the segment size
     * specified by the user in the Segment
     * Size ComboBox.
     */
    public int getSegmentSize()
    {
        int selectedIndex = m_SegmentSizeComboBox.getSelectedIndex();

        if ( (selectedIndex == -1) || (selectedIndex >= m_SegmentSizes.length) )
            return m_SegmentSizes[0]; // return default segment size.
        else
            return m_SegmentSizes[selectedIndex];
    }

    /**
     * Return the index selected in the Segment
     * Size ComboBox.
     */
    public int getSegmentSizeComboBoxIndex()
    {
        int selectedIndex = m_SegmentSizeComboBox.getSelectedIndex();
        return selectedIndex;
    }

    /**
     * Return a integer that is the
     * value entered in the read ahead spin box.
     * If an invalid Read Ahead Number is entered, you get back -1.
     */
    public int getReadAheadValue()
    {
        int readAhead = Integer.parseInt(m_ReadAheadSpinBox.getTextValue());

        if ( (readAhead < READ_AHEAD_MINIMUM) || (readAhead > READ_AHEAD_MAXIMUM) )
            return READ_AHEAD_ERROR; // Entered an invalid Read Ahead Number
        else
            return readAhead;
    }

    /**
     * Return the Characteristic Config State (FILE SYSTEM, DATABASE, MULTIMEDIA or CUSTOM)
     * which is set by the
     * user using the Radio Buttons provided on this panel.
     */
    public int getCharacteristicType()
    {
        return m_CharacteristicType;
    }

    /**
     * This is the ActionListener for the radio buttons on this panel.
     */
    public void actionPerformed(ActionEvent event)
    {
        Object source = event.getSource();

        if ( source == m_FileSystemRadioButton )
        {
            setSegmentSizeAndReadAhead(3);
            m_SegmentSizeComboBox.setEnabled(false);
            m_ReadAheadSpinBox.setEnabled(false);
            m_CharacteristicType = FILE_SYSTEM;
        }
        else if ( source == m_DatabaseRadioButton )
        {
            setSegmentSizeAndReadAhead(2);
            m_SegmentSizeComboBox.setEnabled(false);
            m_ReadAheadSpinBox.setEnabled(false);
            m_CharacteristicType = DATABASE;
        }
        else if ( source == m_MultimediaRadioButton )
        {
            setSegmentSizeAndReadAhead(1);
            m_SegmentSizeComboBox.setEnabled(false);
            m_ReadAheadSpinBox.setEnabled(false);
            m_CharacteristicType = MULTIMEDIA;
        }
        else if ( source == m_CustomRadioButton )
        {
            m_SegmentSizeComboBox.setEnabled(true);
            m_ReadAheadSpinBox.setEnabled(true);
            m_CharacteristicType = CUSTOM;
        }
    }

    /**
     * Sets the segment size and read ahead multiplier based on this entered
     * characteristic state.  This basically means that the more configs
     * you add to the volume usage hints array, the slower this method
     * will go.  It is called every time you change characteristic
     * types.
     */
    public void setSegmentSizeAndReadAhead(int characteristicState)
    {
        int returnedSegmentSize = 0;

        VolumeUsageHint[] usageHint = m_StorageArrayInfo.getUsageHints();

        for (int i = 0; i < usageHint.length; i++)
        {
            if (usageHint[i].getUsageHint().getValue() == characteristicState)
            {
                m_ReadAheadSpinBox.setPosition(usageHint[i].getReadAhead());

                returnedSegmentSize = usageHint[i].getSegmentSize();
                break;
            }
        }

        for (int i = 0; i < m_SegmentSizes.length; i++)
        {
            if (returnedSegmentSize == m_SegmentSizes[i])
            {
                m_SegmentSizeComboBox.setSelectedIndex(i);
                break;
            }
        }
    }

    /**
     * Populates the Segment Size ComboBox with displayable values for all of
     * the integer values read from the firmware.
     */
    private void populateSegmentSizesComboBox()
    {
        Object[] messageArgs = new Object[1];
        m_SegmentSizeComboBox.removeAllItems();
        
        m_SegmentSizes = m_StorageArrayInfo.getFeatureParameters().getSupportedSegSizes();
        int numSegmentSizes = m_StorageArrayInfo.getFeatureParameters().getNumStandardSegSizes();

        for (int i = 0; i < numSegmentSizes; i++)
        {
            messageArgs[0] = Integer.toString(m_SegmentSizes[i] / SEGMENT_SIZE_DIVISOR);
            m_SegmentSizeComboBox.addItem(MessageFormat.format(Resource.getString("VOLUME_USAGE_SEGMENT_SIZE_BOX"), messageArgs));
        }
        m_SegmentSizeComboBox.setEnabled(false);
    }
}
