/*
 * Builds a bordered panel where the user picks how a new volume will be used: four mutually
 * exclusive presets (file system, database, multimedia, custom), a read-ahead check box and a
 * segment-size combo box. The storage array info fetched once in the constructor supplies both the
 * combo entries and the per-preset usage hints. setSegmentSizeAndReadAhead looks a hint up by its
 * numeric value and copies its read-ahead flag and segment size into the controls. Radio clicks
 * arrive through actionPerformed, which applies a preset and records the choice in
 * m_CharacteristicType; callers read the result back through getSegmentSize, getReadAheadValue and
 * getCharacteristicType. populateSegmentSizesComboBox must run before any hint is applied, since
 * the lookup searches m_SegmentSizes.
 */
package zaltevo.v1080api06.sam.volume;

import zaltevo.v1080api06.sam.jal.StorageArrayFacade;
import zaltevo.v1080api06.sam.jal.StorageArrayInfo;
import zaltevo.v1080api06.shared.WorkaroundJLabel;
import zaltevo.v1080api06.symbol.VolumeUsageHint;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.TitledBorder;

public class VolumeUsagePanel
        extends JPanel
        implements ActionListener
{
    /**
     * The constructor puts the four radio buttons in one ButtonGroup, so selecting one clears the
     * others.
     */
    public JRadioButton m_FileSystemRadioButton;
    public JRadioButton m_DatabaseRadioButton;
    public JRadioButton m_MultimediaRadioButton;
    public JRadioButton m_CustomRadioButton;
    public JComboBox m_SegmentSizeComboBox;
    public JCheckBox m_ReadAheadCheckBox;
    /**
     * These are the values stored in m_CharacteristicType. actionPerformed assigns the same
     * numbers as literals 1 to 4, so changing a constant here does not change what a click
     * records.
     */
    public static final int FILE_SYSTEM = 1;
    public static final int DATABASE = 2;
    public static final int MULTIMEDIA = 3;
    public static final int CUSTOM = 4;
    /**
     * Holds the current preset, one of the four constants. It starts as FILE_SYSTEM, and within
     * this class only the constructor, resetValue and actionPerformed change it.
     */
    public int m_CharacteristicType;
    /**
     * Each stored segment size is divided by this for display, so 65536 is listed as 64.
     */
    private static final int SEGMENT_SIZE_DIVISOR = 1024;
    /**
     * Fetched once from the facade in the constructor, so usage hints and segment sizes always
     * come from that same object.
     */
    private StorageArrayInfo m_StorageArrayInfo;
    /**
     * Full list of supported sizes. Combo index i corresponds to m_SegmentSizes[i], but only the
     * first getNumStandardSegSizes entries are shown, so the array can be longer than the combo.
     */
    private int[] m_SegmentSizes;

    /**
     * Creates all controls and lays them out in one column of seven rows: radio buttons in rows 0
     * to 3, then the indented read-ahead box, label and combo in rows 4 to 6. It then selects the
     * file-system preset before wiring the buttons into the group and to their listeners.
     */
    public VolumeUsagePanel(StorageArrayFacade storageArrayFacade)
    {
        m_FileSystemRadioButton = new JRadioButton();
        m_DatabaseRadioButton = new JRadioButton();
        m_MultimediaRadioButton = new JRadioButton();
        m_CustomRadioButton = new JRadioButton();
        m_SegmentSizeComboBox = new JComboBox();
        m_ReadAheadCheckBox = new JCheckBox();
        // One constraints object is reused for every component. GridBagLayout.setConstraints
        // stores a copy, so each field keeps its last value unless reassigned, which is how anchor
        // WEST carries over to rows that don't set it.
        GridBagConstraints gbc = new GridBagConstraints();
        JLabel segmentSizeLabel = new WorkaroundJLabel();
        ButtonGroup radioButtonGroup = new ButtonGroup();
        m_StorageArrayInfo = storageArrayFacade.getStorageArrayInfo();
        setLayout(new GridBagLayout());
        setBorder(new TitledBorder(BorderFactory.createEtchedBorder(), Resource.getString("VOLUME_USAGE_BORDER")));

        m_FileSystemRadioButton.setText(Resource.getString("VOLUME_USAGE_FILE_SYSTEM_BUTTON"));
        m_FileSystemRadioButton.setMnemonic(Resource.getChar("VOLUME_USAGE_FILE_SYSTEM_MNEMONIC"));
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.weightx = 0.0;
        gbc.weighty = 1.0;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.gridwidth = 1;
        gbc.anchor = GridBagConstraints.WEST;
        // A left inset of 15 places the radio buttons; the dependent controls further down use 35
        // so they sit indented under them.
        gbc.insets = new Insets(0, 15, 0, 10);
        ((GridBagLayout) getLayout()).setConstraints(m_FileSystemRadioButton, gbc);
        add(m_FileSystemRadioButton);

        m_DatabaseRadioButton.setText(Resource.getString("VOLUME_USAGE_DATABASE_BUTTON"));
        m_DatabaseRadioButton.setMnemonic(Resource.getChar("VOLUME_USAGE_DATABASE_MNEMONIC"));
        gbc.gridx = 0;
        gbc.gridy = 1;
        gbc.weightx = 0.0;
        gbc.weighty = 1.0;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.gridwidth = 1;
        gbc.insets = new Insets(0, 15, 0, 10);
        ((GridBagLayout) getLayout()).setConstraints(m_DatabaseRadioButton, gbc);
        add(m_DatabaseRadioButton);

        m_MultimediaRadioButton.setText(Resource.getString("VOLUME_USAGE_MULTIMEDIA_BUTTON"));
        m_MultimediaRadioButton.setMnemonic(Resource.getChar("VOLUME_USAGE_MULTIMEDIA_MNEMONIC"));
        gbc.gridx = 0;
        gbc.gridy = 2;
        gbc.weightx = 0.0;
        gbc.weighty = 1.0;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.gridwidth = 1;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.insets = new Insets(0, 15, 0, 10);
        ((GridBagLayout) getLayout()).setConstraints(m_MultimediaRadioButton, gbc);
        add(m_MultimediaRadioButton);

        m_CustomRadioButton.setText(Resource.getString("VOLUME_USAGE_CUSTOM_BUTTON"));
        m_CustomRadioButton.setMnemonic(Resource.getChar("VOLUME_USAGE_CUSTOM_MNEMONIC"));
        gbc.gridx = 0;
        gbc.gridy = 3;
        gbc.weightx = 0.0;
        gbc.weighty = 1.0;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.gridwidth = 1;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.insets = new Insets(0, 15, 0, 10);
        ((GridBagLayout) getLayout()).setConstraints(m_CustomRadioButton, gbc);
        add(m_CustomRadioButton);

        m_ReadAheadCheckBox.setText(Resource.getString("CREATE_VOLUME_VOLUME_USAGE_READ_AHEAD_PREFETCH"));
        m_ReadAheadCheckBox.setMnemonic(Resource.getChar("CREATE_VOLUME_VOLUME_USAGE_READ_AHEAD_PREFETCH_MNEMONIC"));
        m_ReadAheadCheckBox.setPreferredSize(new Dimension(100, 23));
        // Starts checked and disabled. The user can change it only after choosing Custom, and
        // setSegmentSizeAndReadAhead may uncheck it from a hint.
        m_ReadAheadCheckBox.setSelected(true);
        m_ReadAheadCheckBox.setEnabled(false);
        gbc.gridx = 0;
        gbc.gridy = 4;
        gbc.weightx = 0.0;
        gbc.weighty = 1.0;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.gridwidth = 1;
        gbc.insets = new Insets(0, 35, 0, 10);
        ((GridBagLayout) getLayout()).setConstraints(m_ReadAheadCheckBox, gbc);
        add(m_ReadAheadCheckBox);

        segmentSizeLabel.setText(Resource.getString("VOLUME_USAGE_SEGMENT_SIZE"));
        segmentSizeLabel.setDisplayedMnemonic(Resource.getChar("VOLUME_USAGE_SEGMENT_SIZE_MNEMONIC"));
        segmentSizeLabel.setLabelFor(m_SegmentSizeComboBox);
        gbc.gridx = 0;
        gbc.gridy = 5;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.gridwidth = 1;
        gbc.insets = new Insets(0, 35, 0, 10);
        ((GridBagLayout) getLayout()).setConstraints(segmentSizeLabel, gbc);
        add(segmentSizeLabel);

        // Must run before setSegmentSizeAndReadAhead below, which needs m_SegmentSizes and the
        // combo items this creates. It also leaves the combo disabled.
        populateSegmentSizesComboBox();
        m_SegmentSizeComboBox.setMinimumSize(new Dimension(100, 23));
        gbc.gridx = 0;
        gbc.gridy = 6;
        gbc.weightx = 0.2;
        gbc.weighty = 0.0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.gridwidth = 1;
        // A right inset of 280 keeps the combo narrow even though weightx lets its cell grow;
        // weighty 0 stops this row taking extra vertical space.
        gbc.insets = new Insets(0, 35, 5, 280);
        ((GridBagLayout) getLayout()).setConstraints(m_SegmentSizeComboBox, gbc);
        add(m_SegmentSizeComboBox);

        m_FileSystemRadioButton.setSelected(true);
        m_DatabaseRadioButton.setSelected(false);
        m_MultimediaRadioButton.setSelected(false);
        m_CustomRadioButton.setSelected(false);
        m_CharacteristicType = FILE_SYSTEM;
        // Usage hint 3 is the one applied for the file-system preset, the same value
        // actionPerformed uses when that button is clicked.
        setSegmentSizeAndReadAhead(3);

        radioButtonGroup.add(m_FileSystemRadioButton);
        radioButtonGroup.add(m_DatabaseRadioButton);
        radioButtonGroup.add(m_MultimediaRadioButton);
        radioButtonGroup.add(m_CustomRadioButton);
        // All four buttons report to actionPerformed, which tells them apart by event source.
        m_FileSystemRadioButton.addActionListener(this);
        m_DatabaseRadioButton.addActionListener(this);
        m_MultimediaRadioButton.addActionListener(this);
        m_CustomRadioButton.addActionListener(this);
    }

    /**
     * Restores a preset. MULTIMEDIA selects the multimedia button and applies hint 1; any other
     * value, including DATABASE or CUSTOM, falls back to the file-system preset with hint 3.
     * Read-ahead ends up disabled and the combo is rebuilt and left disabled, as for any
     * non-custom preset.
     */
    public void resetValue(int userSelectedCharacteristic)
    {
        m_DatabaseRadioButton.setSelected(false);
        m_CustomRadioButton.setSelected(false);
        m_ReadAheadCheckBox.setEnabled(false);
        // Repopulating clears the combo, so a size picked under Custom is lost and the preset's
        // size is selected again below.
        populateSegmentSizesComboBox();
        if (userSelectedCharacteristic == MULTIMEDIA)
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
     * Maps the selected combo index to the stored size. With no selection (-1), or an index past
     * the array, it falls back to the first entry. For example, with sizes {16384, 32768, 65536}
     * and index 1 it returns 32768.
     */
    public int getSegmentSize()
    {
        int index = m_SegmentSizeComboBox.getSelectedIndex();
        if ((index == -1) || (index >= m_SegmentSizes.length))
        {
            return m_SegmentSizes[0];
        }
        return m_SegmentSizes[index];
    }

    /**
     * Raw selected index, -1 when nothing is selected; unlike getSegmentSize it is not clamped.
     */
    public int getSegmentSizeComboBoxIndex()
    {
        return m_SegmentSizeComboBox.getSelectedIndex();
    }

    public boolean getReadAheadValue()
    {
        if (m_ReadAheadCheckBox.isSelected())
        {
            return true;
        }
        return false;
    }

    public int getCharacteristicType()
    {
        return m_CharacteristicType;
    }

    /**
     * Each preset applies its usage hint (file system 3, database 2, multimedia 1) and locks both
     * dependent controls. Custom unlocks them and forces read-ahead on, but keeps whatever segment
     * size the previous preset selected.
     */
    public void actionPerformed(ActionEvent actionEvent)
    {
        Object source = actionEvent.getSource();
        if (source == m_FileSystemRadioButton)
        {
            setSegmentSizeAndReadAhead(3);
            m_SegmentSizeComboBox.setEnabled(false);
            m_ReadAheadCheckBox.setEnabled(false);
            m_CharacteristicType = 1;
        }
        else if (source == m_DatabaseRadioButton)
        {
            setSegmentSizeAndReadAhead(2);
            m_SegmentSizeComboBox.setEnabled(false);
            m_ReadAheadCheckBox.setEnabled(false);
            m_CharacteristicType = 2;
        }
        else if (source == m_MultimediaRadioButton)
        {
            setSegmentSizeAndReadAhead(1);
            m_SegmentSizeComboBox.setEnabled(false);
            m_ReadAheadCheckBox.setEnabled(false);
            m_CharacteristicType = 3;
        }
        else if (source == m_CustomRadioButton)
        {
            m_SegmentSizeComboBox.setEnabled(true);
            m_ReadAheadCheckBox.setEnabled(true);
            m_ReadAheadCheckBox.setSelected(true);
            m_CharacteristicType = 4;
        }
    }

    /**
     * Finds the first usage hint whose value equals usageHintValue and checks read-ahead when that
     * hint's read-ahead amount is above zero. It then selects the combo entry whose size equals
     * the hint's segment size. If no hint matches, size stays 0 and read-ahead is left as it was;
     * normally no entry equals 0 either, so the combo keeps its current selection.
     */
    public void setSegmentSizeAndReadAhead(int usageHintValue)
    {
        int size = 0;

        VolumeUsageHint[] usageHints = m_StorageArrayInfo.getUsageHints();
        for (int i = 0; i < usageHints.length; i++)
        {

            if (usageHints[i].getUsageHint().getValue() == usageHintValue)
            {
                if (usageHints[i].getReadAhead() > 0)
                    m_ReadAheadCheckBox.setSelected(true);
                else
                    m_ReadAheadCheckBox.setSelected(false);
                size = usageHints[i].getSegmentSize();
                break;
            }
        }

        // Searches the whole m_SegmentSizes array, not just the entries added to the combo; the
        // first equal size wins.
        for (int i = 0; i < m_SegmentSizes.length; i++)
        {
            if (size == m_SegmentSizes[i])
            {
                m_SegmentSizeComboBox.setSelectedIndex(i);
                break;
            }
        }
    }

    /**
     * Rebuilds the combo from the array's feature parameters, replacing m_SegmentSizes. Each shown
     * size goes through a resource message whose single argument is the size divided by
     * SEGMENT_SIZE_DIVISOR. Integer division drops any remainder, so 1536 would show as 1.
     */
    private void populateSegmentSizesComboBox()
    {
        Object params[] = new Object[1];

        m_SegmentSizeComboBox.removeAllItems();

        m_SegmentSizes = m_StorageArrayInfo.getFeatureParameters().getSupportedSegSizes();

        int numSegmentSizes = m_StorageArrayInfo.getFeatureParameters().getNumStandardSegSizes();
        for (int i = 0; i < numSegmentSizes; i++)
        {
            params[0] = Integer.toString(m_SegmentSizes[i] / SEGMENT_SIZE_DIVISOR);
            m_SegmentSizeComboBox.addItem(MessageFormat.format(Resource.getString("VOLUME_USAGE_SEGMENT_SIZE_BOX"), params));
        }

        // Callers that need the combo editable enable it afterwards, as actionPerformed does for
        // Custom.
        m_SegmentSizeComboBox.setEnabled(false); // keep the combo box disabled here
    }
}
