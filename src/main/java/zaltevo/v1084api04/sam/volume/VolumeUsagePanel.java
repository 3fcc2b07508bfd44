package zaltevo.v1084api04.sam.volume;

import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.shared.QuickHelpLabel;
import zaltevo.v1084api04.symbol.VolumeUsageHint;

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
 * VolumeUsagePanel provides an interface for creating a Volume usage
 * <br>
 * The Volume usage determines what segment size and read ahead
 * to use when creating the Volume.
 */
public class VolumeUsagePanel
    extends JPanel {

    /**
     * Characteristic type for a File system
     */
    public final static int FILE_SYSTEM     = 1;

    /**
     * Characteristic type for a database.
     */
    public final static int DATABASE        = 2;

    /**
     * Characteristic type for multimedia.
     */
    public final static int MULTIMEDIA      = 3;

    /**
     * Characteristic type for a custom.
     */
    public final static int CUSTOM          = 4;

    /**
     * Used to divide a segment size in bytes to KB
     */
    private final static int SEGMENT_SIZE_DIVISOR = 1024;

    /**
     * Volume Characteristic Type;
     * one of FILE_SYSTEM, DATABASE, MULTIMEDIA
     * or CUSTOM.
     */
    private int m_CharacteristicType;

    /**
     * The combo box that indicates which type of Volume characteristic to
     * use when creating a Volume.
     */
    private JComboBox m_CharacteristicTypeComboBox;

    /**
     * Declare the segment size box.
     */
    private JComboBox m_SegmentSizeComboBox = new JComboBox();

    /**
     * Declare the read ahead check box.
     */
    private JCheckBox m_ReadAheadCheckBox = new JCheckBox();

    /**
     * The StorageArray information queried for segment sizes
     * and usage hints.
     */
    private StorageArrayInfo m_StorageArrayInfo;

    /**
     * The values of the segment sizes to use.
     */
    private int[] m_SegmentSizes;

    /**
     * Volume characteristics panel.
     *
     * @param   StorageArrayFacade  StorageArrayFacade for this storage array.
     */
    public VolumeUsagePanel(StorageArrayFacade StorageArrayFacade) {
        super();

        // lookup different segment sizes and read ahead
        this.m_StorageArrayInfo = StorageArrayFacade.getStorageArrayInfo();

        // Build Volume characteristic combo box.
        m_CharacteristicTypeComboBox =
            buildCharacteristicTypeComboBox();

        JLabel volumeCharacteristicsLabel = new JLabel(Resource.getString("VOLUME_USAGE_USAGE_LABEL"));
        volumeCharacteristicsLabel.setDisplayedMnemonic( Resource.getChar("VOLUME_USAGE_USAGE_MNEMONIC"));
        volumeCharacteristicsLabel.setLabelFor(m_CharacteristicTypeComboBox);

        m_ReadAheadCheckBox.setText(Resource.getString("CREATE_VOLUME_VOLUME_USAGE_READ_AHEAD_PREFETCH"));
        m_ReadAheadCheckBox.setMnemonic(Resource.getChar("CREATE_VOLUME_VOLUME_USAGE_READ_AHEAD_PREFETCH_MNEMONIC"));
        // Read ahead starts checked and disabled.
        m_ReadAheadCheckBox.setSelected(true);
        m_ReadAheadCheckBox.setEnabled(false);
        m_ReadAheadCheckBox.setBorder(null);

        QuickHelpLabel prefetchHelpLabel =
                              new QuickHelpLabel(
            Resource.getString("VOLUME_PARAMETERS_PREFETCH_QUICK_HELP"));

        JLabel segmentSizeLabel =
            new JLabel(Resource.getString("VOLUME_USAGE_SEGMENT_SIZE"));
        segmentSizeLabel.setDisplayedMnemonic(
                           Resource.getChar("VOLUME_USAGE_SEGMENT_SIZE_MNEMONIC"));
        segmentSizeLabel.setLabelFor(m_SegmentSizeComboBox);

        //
        // Layout the panel.
        //
        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(
           layout.createParallelGroup()
           .addComponent(volumeCharacteristicsLabel)
           .addComponent(m_CharacteristicTypeComboBox, GroupLayout.DEFAULT_SIZE,
                         GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
           .addGroup(layout.createSequentialGroup()
                     .addGap(12)
                     .addGroup(layout.createParallelGroup()
                               .addGroup(layout.createSequentialGroup()
                                         .addComponent(m_ReadAheadCheckBox)
                                         .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                         .addComponent(prefetchHelpLabel))
                               .addComponent(segmentSizeLabel)
                               .addComponent(m_SegmentSizeComboBox, GroupLayout.DEFAULT_SIZE,
                                             GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))));
        layout.linkSize(SwingConstants.HORIZONTAL, new Component[] {volumeCharacteristicsLabel,
                                                               m_CharacteristicTypeComboBox});
        layout.linkSize(SwingConstants.HORIZONTAL, new Component[] {segmentSizeLabel,
                                                               m_SegmentSizeComboBox});
        layout.setVerticalGroup(
           layout.createSequentialGroup()
           .addComponent(volumeCharacteristicsLabel)
           .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
           .addComponent(m_CharacteristicTypeComboBox)
           .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
           .addGroup(layout.createParallelGroup()
                     .addComponent(m_ReadAheadCheckBox)
                     .addComponent(prefetchHelpLabel, GroupLayout.Alignment.CENTER))
           .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
           .addComponent(segmentSizeLabel)
           .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
           .addComponent(m_SegmentSizeComboBox));

        // Show the segment sizes from the feature bundle.
        populateSegmentSizesComboBox();

        m_CharacteristicTypeComboBox.setSelectedItem(
            new Integer(FILE_SYSTEM));
        m_CharacteristicType = FILE_SYSTEM;
        // usage hint 3 corresponds to FILE_SYSTEM (see getUsageType)
        setSegmentSizeAndReadAhead(3);
    }

    /**
     * Provide the means to reset the Volume characteristics.
     * @param characteristicType - the characteristic type to use.
     */
    public void resetValue(int characteristicType) {
        // Always set the Volume characteristics combo box, even
        // if no change in value from current state.
        if ( characteristicType == MULTIMEDIA ) {
            m_CharacteristicTypeComboBox.setSelectedItem(
                new Integer(MULTIMEDIA));
        } else {
            m_CharacteristicTypeComboBox.setSelectedItem(
                new Integer(FILE_SYSTEM));
        }
    }

    /**
     * Get the selected segment size.
     * @return Segment size in bytes.
     */
    public int getSegmentSize() {
        int index = m_SegmentSizeComboBox.getSelectedIndex();

        if ( index < 0 || index >=  m_SegmentSizes.length ) {
            return m_SegmentSizes[0];
        } else {
            return m_SegmentSizes[index];
        }
    }


    /**
     * Sets the appropriate segment size according to the
     * selected characteristics type
     * @param segSize the appropriate segment size
     */
    public void setSegmentSize(int segSize) {
        assert m_CharacteristicType == CUSTOM :
                    m_CharacteristicType;
        setSegmentSizeComboBox(segSize);
    }

    /**
     * Return the read ahead value of the Volume usage panel.
     * @return boolean representing the check box.
     */
    public boolean getReadAheadValue() {
        return m_ReadAheadCheckBox.isSelected();
    }

    /**
     * Get the volume characteristic type.
     * @return Volume type as either one of <code>FILE_SYSTEM</code>,
     *         <code>DATABASE</code>, <code>MULTIMEDIA</code>, <code>CUSTOM</code>.
     */
    public int getCharacteristicType() {
        return m_CharacteristicType;
    }

    /**
     * Update panel to reflect selected Volume type,
     * if Volume type is custom then Segment size and
     * read ahead settings may be tweaked.
     * @param characteristicType the selected Volume characteristic
     */
    public void setCharacteristicType(int characteristicType) {
        m_CharacteristicTypeComboBox.setSelectedItem(
            new Integer(characteristicType));
    }


    /**
     * Change the segment size and read-ahead check box
     * to match the correct usage hint.
     * @param usageHint This Volume Usage should have the segment size information
     *                  the segment size needs to be set to match.
     */
    private void setSegmentSizeAndReadAhead(int usageHint) {
        VolumeUsageHint[] usageHints = // get list
            m_StorageArrayInfo.getUsageHints();
        // default
        int segmentSize = 0;

        // find the correct usage hint to determine
        // the segment size and read-ahead.
        for (int index = 0; index < usageHints.length; index++) {
            if (usageHints[index].getUsageHint().getValue() //the hint
                    == usageHint) {
                if (usageHints[index].getReadAhead() > 0) {
                    m_ReadAheadCheckBox.setSelected(true);
                } else {
                    m_ReadAheadCheckBox.setSelected(false);
                }
                segmentSize = usageHints[index].getSegmentSize();
                break;
            }
        }

        // update segment size combo box.
        setSegmentSizeComboBox(segmentSize);
    }

    /**
     * Select the segment size in the combo box if it
     * is one of the listed sizes.
     * @param segmentSize the new segment size
     */
    private void setSegmentSizeComboBox(int segmentSize) {
        // try to find a value that matches the selected
        // segment size.
        for ( int index = 0; index < m_SegmentSizes.length; index++ ) {
            if ( segmentSize ==  m_SegmentSizes[index] ) {
                m_SegmentSizeComboBox.setSelectedIndex(index);
                break;
            }
        }
    }

    /**
     * Populate  the segment size combo box with the standard segment sizes
     * supported by the selected storage array.
     */
    private void populateSegmentSizesComboBox() {
        Object[] formatArgs;            // arguments to MessageFormat.format
        int numberOfStandardSegSizes;   // number of standard segment sizes

        formatArgs = new Object[1];

        m_SegmentSizeComboBox.removeAllItems();

        // get the list of segments sizes.
        m_SegmentSizes = m_StorageArrayInfo.
            getFeatureParameters().
            getSupportedSegSizes();

        // List the standard segment sizes.
        numberOfStandardSegSizes = m_StorageArrayInfo.
            getFeatureParameters().
            getNumStandardSegSizes();
        for (int i = 0; i < numberOfStandardSegSizes; i++) {
            formatArgs[0] =
                Integer.toString(m_SegmentSizes[i] / SEGMENT_SIZE_DIVISOR);
            m_SegmentSizeComboBox.addItem(
                (Object)MessageFormat.format(Resource.getString("VOLUME_USAGE_SEGMENT_SIZE_BOX"), formatArgs));
        }

        // disable the combo box so that only custom's characteristic can
        // choose different segment size
            m_SegmentSizeComboBox.setEnabled(false);
    }

    /**
     * Build a Volume characteristic combo box.
     * List custom at the bottom.
     * @return Volume characteristic combo box.
     */
    private JComboBox buildCharacteristicTypeComboBox() {
        final JComboBox comboBox;
        Integer         fileSystem;
        Integer         database;
        Integer         multimedia;
        Integer         custom;

        comboBox = new JComboBox();
        fileSystem = new Integer(FILE_SYSTEM);
        database = new Integer(DATABASE);
        multimedia = new Integer(MULTIMEDIA);
        custom = new Integer(CUSTOM);

        // Add Volume characteristic items.
        comboBox.addItem(fileSystem);
        comboBox.addItem(database);
        comboBox.addItem(multimedia);
        comboBox.addItem(custom);

        // Save the Volume characteristic and update the segment size
        // and read ahead controls when it changes.
        comboBox.addItemListener(new ItemListener() {
            // Save Volume characteristic.
            public void itemStateChanged(ItemEvent e) {
                if (e.getStateChange() != ItemEvent.SELECTED) {
                    return;
                }

                m_CharacteristicType = ((Integer) comboBox.getSelectedItem()).intValue();

                // Custom is the only way the segment size box
                // can be changed.
                boolean enableSegmentSizeBox = m_CharacteristicType == CUSTOM;
                m_SegmentSizeComboBox.setEnabled(enableSegmentSizeBox);
                // read ahead enable and checked by default
                m_ReadAheadCheckBox.setEnabled(enableSegmentSizeBox);
                if (enableSegmentSizeBox) {
                    m_ReadAheadCheckBox.setSelected(true);
                } else {
                    setSegmentSizeAndReadAhead(
                        getUsageType(m_CharacteristicType));
                }
            }
        });

        // Set cell renderer for localization of the Volume characteristic items.
        comboBox.setRenderer(new DefaultListCellRenderer() {
            // Get list cell renderer component according to localized string
            public Component getListCellRendererComponent(JList   list,
                                                          Object  value,
                                                          int     index,
                                                          boolean isSelected,
                                                          boolean cellHasFocus) {
                String descString;
                int    intValue;

                intValue = ((Integer) value).intValue();
                switch (intValue) {
                    case FILE_SYSTEM:
                        descString = Resource.getString("VOLUME_USAGE_FILE_SYSTEM");
                        break;
                    case DATABASE:
                        descString = Resource.getString("VOLUME_USAGE_DATABASE");
                        break;
                    case MULTIMEDIA:
                        descString = Resource.getString("VOLUME_USAGE_MULTIMEDIA");
                        break;
                    case CUSTOM:
                        descString = Resource.getString("VOLUME_USAGE_CUSTOM");
                        break;
                    default:
                        assert false : intValue;
                        descString = "";
                        break;
                }
                return super.getListCellRendererComponent(list,
                                                          descString,
                                                          index,
                                                          isSelected,
                                                          cellHasFocus);
            }
        });

        return comboBox;
    }

    /**
     * Get usage hint value based on a user chosen
     * Volume characteristic.
     *
     * @param characteristicType - one of FILE_SYSTEM, DATABASE or MULTIMEDIA.
     * @return a usage hint.
     */
    private int getUsageType(int characteristicType) {
        int usageHint;

        switch (characteristicType) {
            case FILE_SYSTEM:
                usageHint = 3;
                break;
            case DATABASE:
                usageHint = 2;
                break;
            case MULTIMEDIA:
                usageHint = 1;
                break;
            default:
                assert false : characteristicType;
                usageHint = 0;
                break;
        }

        return usageHint;
    }

}
