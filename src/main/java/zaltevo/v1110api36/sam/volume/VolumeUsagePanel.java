package zaltevo.v1110api36.sam.volume;

import zaltevo.v1110api36.sam.jal.StorageArrayFacade;
import zaltevo.v1110api36.sam.jal.StorageArrayInfo;
import zaltevo.v1110api36.shared.QuickHelpLabel;
import zaltevo.v1110api36.symbol.VolumeUsageHint;

import java.awt.Component;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.text.MessageFormat;

import javax.swing.DefaultListCellRenderer;
import javax.swing.GroupLayout;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

/**
 * This panel is used by the user to specify the expected usage of a volume.
 */
public class VolumeUsagePanel extends JPanel
{
    /**
     * The file system usage type.
     */
    public final static int FILE_SYSTEM = 1;

    /**
     * The database usage type.
     */
    public final static int DATABASE = 2;

    /**
     * The multimedia usage type.
     */
    public final static int MULTIMEDIA = 3;

    /**
     * The custom usage type.
     */
    public final static int CUSTOM = 4;

    /**
     * This constant is used to divide the segment size value when it is being presented to the user.
     */
    private final static int SEGMENT_SIZE_DIVISOR = 1024;

    /**
     * This stores the value of characteristic type.
     */
    private int m_CharacteristicType;

    // Interface Components
    private JComboBox m_CharacteristicTypeComboBox;
    private JComboBox m_SegmentSizeComboBox = new JComboBox();
    private JCheckBox m_ReadAheadCheckBox = new JCheckBox();

    // Non UI components
    /**
     * The storage array information object.
     */
    private StorageArrayInfo m_StorageArrayInfo;

    /**
     * The array of segment sizes.
     */
    private int[] m_SegmentSizes;

/**********************************
     Public methods/constructors start
  **********************************/

    /**
     * Creates a new VolumeUsagePanel.
     *
     * @param aFacade the <code>StorageArrayFacade</code> instance containing the relevant information
     */
    public VolumeUsagePanel(StorageArrayFacade aFacade)
    {
        m_StorageArrayInfo = aFacade.getStorageArrayInfo();

        m_CharacteristicTypeComboBox = buildCharacteristicTypeComboBox();

        JLabel usageLabel = new JLabel(Resource.getString("VOLUME_USAGE_USAGE_LABEL"));
        usageLabel.setDisplayedMnemonic(Resource.getChar("VOLUME_USAGE_USAGE_MNEMONIC"));
        usageLabel.setLabelFor(m_CharacteristicTypeComboBox);

        m_ReadAheadCheckBox.setText(Resource.getString("CREATE_VOLUME_VOLUME_USAGE_READ_AHEAD_PREFETCH"));
        m_ReadAheadCheckBox.setMnemonic(Resource.getChar("CREATE_VOLUME_VOLUME_USAGE_READ_AHEAD_PREFETCH_MNEMONIC"));
        m_ReadAheadCheckBox.setSelected(true);
        m_ReadAheadCheckBox.setEnabled(false);
        m_ReadAheadCheckBox.setBorder(null);

        QuickHelpLabel readAheadQuickHelp = new QuickHelpLabel(Resource.getString("VOLUME_PARAMETERS_PREFETCH_QUICK_HELP"));

        JLabel segmentSizeLabel = new JLabel(Resource.getString("VOLUME_USAGE_SEGMENT_SIZE"));
        segmentSizeLabel.setDisplayedMnemonic(Resource.getChar("VOLUME_USAGE_SEGMENT_SIZE_MNEMONIC"));
        segmentSizeLabel.setLabelFor(m_SegmentSizeComboBox);

        // Using Group Layout
        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);

        // Indent the read ahead and segment size controls by a fixed gap
        layout.setHorizontalGroup(
                layout.createParallelGroup()
                        .addComponent(usageLabel)
                        .addComponent(m_CharacteristicTypeComboBox,
                                GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addGroup(layout.createSequentialGroup()
                                .addGap(12)
                                .addGroup(layout.createParallelGroup()
                                        .addGroup(layout.createSequentialGroup()
                                                .addComponent(m_ReadAheadCheckBox)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(readAheadQuickHelp))
                                        .addComponent(segmentSizeLabel)
                                        .addComponent(m_SegmentSizeComboBox,
                                                GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))));

        // Give each label and its combo box the same width
        layout.linkSize(SwingConstants.HORIZONTAL, new Component[]{usageLabel, m_CharacteristicTypeComboBox});
        layout.linkSize(SwingConstants.HORIZONTAL, new Component[]{segmentSizeLabel, m_SegmentSizeComboBox});

        layout.setVerticalGroup(
            layout.createSequentialGroup()
                .addComponent(usageLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(m_CharacteristicTypeComboBox)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup()
                        .addComponent(m_ReadAheadCheckBox)
                        .addComponent(readAheadQuickHelp, GroupLayout.Alignment.CENTER))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(segmentSizeLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(m_SegmentSizeComboBox));

        populateSegmentSizesComboBox();

        // set defaults
        m_CharacteristicTypeComboBox.setSelectedItem(new Integer(FILE_SYSTEM));
        m_CharacteristicType = FILE_SYSTEM;
        // Set segment number and read ahead value to the file system usage hint
        setSegmentSizeAndReadAhead(3);

    }


    /**
     * Resets the value of CharacteristicTypeComboBox depending upon whether the RAID level is 3 or not.
     *
     * @param level     raid level of the volume.
     */
    public void resetValue(int level)
    {
        if (level == 3)
        {
            m_CharacteristicTypeComboBox.setSelectedItem(new Integer(MULTIMEDIA));
        }
        else
        {
            m_CharacteristicTypeComboBox.setSelectedItem(new Integer(FILE_SYSTEM));
        }
    }


    /**
     * Gets the segment size selected by this panel.
     *
     * @return  the segment size selected by this panel.
     */
    public int getSegmentSize()
    {
        int selectedIndex = m_SegmentSizeComboBox.getSelectedIndex();
        if ((selectedIndex >= 0) && (selectedIndex < m_SegmentSizes.length))
        {
            return m_SegmentSizes[selectedIndex];
        }
        else
        {
            return m_SegmentSizes[0];
        }
    }


    /**
     * Sets the segment size of this panel.
     *
     * @param segmentSize   the segment size to set.
     */
    public void setSegmentSize(int segmentSize)
    {
        // Ensure the currently selected usage is set to custom.
        assert (m_CharacteristicType == VolumeUsagePanel.CUSTOM) : m_CharacteristicType;

        setSegmentSizeComboBox(segmentSize);
    }


    /**
     * Gets the value of the read ahead check box.
     *
     * @return  true if the read ahead check box is selected and false otherwise.
     */
    public boolean getReadAheadValue()
    {
        return m_ReadAheadCheckBox.isSelected();
    }


    /**
     * Returns the current characteristic type.
     *
     * @return  the current characteristic type.
     */
    public int getCharacteristicType()
    {
        return m_CharacteristicType;
    }


    /**
     * Sets the characteristic type of the volume creation/expansion.
     *
     * @param characteristicType    form of usage.
     */
    public void setCharacteristicType(int characteristicType)
    {
        m_CharacteristicTypeComboBox.setSelectedItem(new Integer(characteristicType));
    }

/**********************************
     Public methods/constructors end
  **********************************/

/**********************************
     Private methods/constructors start
  **********************************/

    /**
     * Helper method to set the segment size and read ahead value.
     *
     * @param usageType the usage hint to set the segment size and read ahead value from.
     */
    private void setSegmentSizeAndReadAhead(int usageType)
    {
        // Get the usage hints
        VolumeUsageHint[] usageHintList = m_StorageArrayInfo.getUsageHints();
        int initialSegmentSize = 0;

        // Check to see if the require usage type is supported
        for (int i = 0; i < usageHintList.length; i++)
        {
            if (usageHintList[i].getUsageHint().getValue() == usageType)
            {
                // Set the read ahead value and the segment size
                if (usageHintList[i].getReadAhead() > 0)
                {
                    m_ReadAheadCheckBox.setSelected(true);
                }
                else
                {
                    m_ReadAheadCheckBox.setSelected(false);
                }
                initialSegmentSize = usageHintList[i].getSegmentSize();
                break;
            }
        }

        // Set the segment size combo box value
        setSegmentSizeComboBox(initialSegmentSize);
    }


    /**
     * Helper method to set the segment size of the combo box.
     *
     * @param segmentSize the segment size of the combo box.
     */
    private void setSegmentSizeComboBox(int segmentSize)
    {
        for (int i = 0; i < m_SegmentSizeComboBox.getItemCount(); i++)
        {
            if (segmentSize == m_SegmentSizes[i])
            {
                m_SegmentSizeComboBox.setSelectedIndex(i);
                break;
            }
        }
    }

    /**
     * Helper method to populate the segment size combo box.
     */
    private void populateSegmentSizesComboBox()
    {
        int numberOfStandardSegmentSizes;
        MessageFormat mf;
        Object[] oneArg = new Object[1];

        m_SegmentSizeComboBox.removeAllItems();

        // Get the standard segment sizes
        m_SegmentSizes = m_StorageArrayInfo.getFeatureParameters().getSupportedSegSizes();
        numberOfStandardSegmentSizes = m_StorageArrayInfo.getFeatureParameters().getNumStandardSegSizes();

        // Populate the segment size list box with the standard segment sizes
        mf = new MessageFormat(Resource.getString("VOLUME_USAGE_SEGMENT_SIZE_BOX"));
        for (int i = 0; i < numberOfStandardSegmentSizes; i++)
        {
            int segmentSize = m_SegmentSizes[i];
            // Divide by the segment size divisor so it will have less digits
            segmentSize = segmentSize / SEGMENT_SIZE_DIVISOR;
            oneArg[0] = Integer.toString(segmentSize);
            m_SegmentSizeComboBox.addItem(mf.format(oneArg));
        }

        // The combo box starts out disabled
        m_SegmentSizeComboBox.setEnabled(false);
    }


    /**
     * Helper method to build the Characteristic Type combo box.
     *
     * @return  Characteristics of volume.
     */
    private JComboBox buildCharacteristicTypeComboBox()
    {
        final JComboBox comboBox = new JComboBox();

        // Create new Integer objects for the combo box
        Integer fileSystem = new Integer(FILE_SYSTEM);
        Integer database = new Integer(DATABASE);
        Integer multimedia = new Integer(MULTIMEDIA);
        Integer custom = new Integer(CUSTOM);

        // Add each one of the types to the combo box
        comboBox.addItem(fileSystem);
        comboBox.addItem(database);
        comboBox.addItem(multimedia);
        comboBox.addItem(custom);

        // Add an item listener
        comboBox.addItemListener(new ItemListener()
        {
            @Override
            public void itemStateChanged(ItemEvent e)
            {
                if (e.getStateChange() != ItemEvent.SELECTED)
                {
                    return;
                }
                m_CharacteristicType = ((Integer)comboBox.getSelectedItem()).intValue();

                boolean enabled = (m_CharacteristicType == CUSTOM);
                m_SegmentSizeComboBox.setEnabled(enabled);
                m_ReadAheadCheckBox.setEnabled(enabled);

                if (enabled)
                {
                    // Custom so set read ahead to true.
                    m_ReadAheadCheckBox.setSelected(true);
                }
                else
                {
                    // Need to get the usage type
                    int usageType = getUsageType(m_CharacteristicType);

                    // Set the segment size and read ahead value
                    setSegmentSizeAndReadAhead(usageType);
                }
            }
        });

        // Set the renderer
        comboBox.setRenderer(new DefaultListCellRenderer()
        {
            @Override
            public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus)
            {
                String readValue;
                switch(((Integer)value).intValue())
                {
                    case FILE_SYSTEM:
                        readValue = Resource.getString("VOLUME_USAGE_FILE_SYSTEM");
                        break;

                    case DATABASE:
                        readValue = Resource.getString("VOLUME_USAGE_DATABASE");
                        break;

                    case MULTIMEDIA:
                        readValue = Resource.getString("VOLUME_USAGE_MULTIMEDIA");
                        break;

                    case CUSTOM:
                        readValue = Resource.getString("VOLUME_USAGE_CUSTOM");
                        break;

                    default:
                        assert false : ((Integer)value);
                        readValue = "";
                }
                return super.getListCellRendererComponent(list, readValue, index, isSelected, cellHasFocus);
            }
        });

        return comboBox;
    }

    /**
     * Helper method to get the usage hint for a characteristic type.
     *
     * @param   characteristicType  The characteristic type.
     *
     * @return  The matching usage hint value.
     */
    private int getUsageType(int characteristicType)
    {
        int usageType;

        switch(characteristicType)
        {
            case FILE_SYSTEM:
                usageType = 3;
                break;

            case DATABASE:
                usageType = 2;
                break;

            case MULTIMEDIA:
                usageType = 1;
                break;

            default:
                assert false : characteristicType;
                usageType = 0;
        }

        return usageType;
    }
/**********************************
     Private methods/constructors end
  **********************************/
}
