/*
 * A Swing panel where the user picks a volume usage characteristic (file system, database,
 * multimedia or custom), which in turn sets the segment-size and read-ahead controls beneath it.
 * The constructor reads the storage array info once, builds the characteristic combo box and the
 * segment-size combo box, and lays them out. Choosing a non-custom characteristic maps it to a
 * usage code, looks up the matching usage hint from the array, and applies that hint's read-ahead
 * and segment size. Choosing custom enables both controls for manual editing. Changing the segment
 * size can raise a warning dialog. The array info must be set before either combo box is built,
 * because both builders and their listeners read it.
 */
package zaltevo.v1153api1.sam.volume;

import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.shared.QuickHelpLabel;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.MessageContentPanel;
import zaltevo.v1153api1.shared.wizard.MessageDialog;
import zaltevo.v1153api1.symbol.VolumeUsageHint;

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
import javax.swing.SwingUtilities;

/**
 * A panel that lets a user choose the volume usage settings:
 *      - dynamic volume characteristics
 *              - file system (default)
 *              - database
 *              - multimedia
 *              - custom  
 *      - segment size
 *      - read ahead
 */
public class VolumeUsagePanel extends JPanel
{
    // constants for the characteristic types
    public final static int FILE_SYSTEM = 1;
    public final static int DATABASE = 2;
    public final static int MULTIMEDIA = 3;
    /**
     * CUSTOM has no usage code: getUsageType asserts on it, and the characteristic listener never
     * asks for one when CUSTOM is chosen.
     */
    public final static int CUSTOM = 4;

    /**
     * Divisor for turning a segment's byte count into whole kilobytes in VolumeSegmentSize.
     */
    private static final int ONE_KILOBYTE = 1024;
    /**
     * On SSD volumes, a segment size of exactly this many KB triggers a warning dialog.
     */
    private static final int SEGMENT_SIZE_4_KB = 4;
    /**
     * On non-SSD volumes, a segment size at or below this many KB triggers a warning dialog.
     */
    private static final int SEGMENT_SIZE_64_KB = 64;

    //--- Member variables ----------------------------------------------------
    private int m_CharacteristicType;
    /**
     * Holds Integer characteristic constants, not strings; the custom renderer turns each one into
     * a localized label.
     */
    private JComboBox m_CharacteristicTypeComboBox;
    /**
     * Lists only the array's standard segment sizes, with SSD-only sizes left out unless an SSD
     * volume is being created.
     */
    private JComboBox<VolumeSegmentSize> m_SegmentSizeComboBox;
    /**
     * Built by the field initializer, so it already exists when the constructor and the
     * characteristic listener configure it.
     */
    private JCheckBox m_ReadAheadCheckBox = new JCheckBox();
    private StorageArrayInfo m_StorageArrayInfo;
    
    //--- Constructor ---------------------------------------------------------
    /**
     * The subsequence volume configuration page to be shown in the "Select dynamic volume
     * characteristics" wizard step.
     * These parameters apply to all volumes created in the selected free capacity area.
     */
    public VolumeUsagePanel( StorageArrayFacade storageArrayFacade, 
                            boolean   isCreatingSSDVolume )
    {
        // Must be set first, because both combo-box builders and setSegmentSizeAndReadAhead read
        // from it.
        m_StorageArrayInfo = storageArrayFacade.getStorageArrayInfo();
        m_CharacteristicTypeComboBox = buildCharacteristicTypeComboBox();
        
        // we need this to be initialized
        populateSegmentSizesComboBox(isCreatingSSDVolume);
        
        // Usage label
        JLabel usageLabel = new JLabel( Resource.getString( "VOLUME_USAGE_USAGE_LABEL") );
        usageLabel.setDisplayedMnemonic( Resource.getChar( "VOLUME_USAGE_USAGE_MNEMONIC") );
        // Pressing the usage mnemonic moves focus to the characteristic combo box.
        usageLabel.setLabelFor( m_CharacteristicTypeComboBox );
        
        // Controller Prefetch checkbox
        m_ReadAheadCheckBox.setText( Resource.getString("CREATE_VOLUME_VOLUME_USAGE_READ_AHEAD_PREFETCH"));
        m_ReadAheadCheckBox.setMnemonic( Resource.getChar("CREATE_VOLUME_VOLUME_USAGE_READ_AHEAD_PREFETCH_MNEMONIC"));
        // Read-ahead starts checked and disabled; only the custom characteristic enables it.
        m_ReadAheadCheckBox.setSelected(true);
        m_ReadAheadCheckBox.setEnabled( false );
        m_ReadAheadCheckBox.setBorder( null );

        QuickHelpLabel readAheadQuickHelp =
            new QuickHelpLabel( Resource.getString( "VOLUME_PARAMETERS_PREFETCH_QUICK_HELP" ) );

        // Segment size label
        JLabel segmentSizeLabel = new JLabel( Resource.getString( "VOLUME_USAGE_SEGMENT_SIZE") );
        segmentSizeLabel.setDisplayedMnemonic( Resource.getChar( "VOLUME_USAGE_SEGMENT_SIZE_MNEMONIC") );
        segmentSizeLabel.setLabelFor( m_SegmentSizeComboBox );
        
        //---Layout - horizontal alignment ---
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);    //apply the layout to this panel
        
        // Usage label and combo stack at the left edge, and the read-ahead row and segment-size
        // controls are indented 12 pixels beneath them; both combos may stretch to the panel
        // width.
        layout.setHorizontalGroup(
            layout.createParallelGroup()
                .addComponent(usageLabel)
                .addComponent(m_CharacteristicTypeComboBox, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup( 
                    layout.createSequentialGroup()
                        .addGap(12)
                        .addGroup( 
                            layout.createParallelGroup()
                                .addGroup(
                                    layout.createSequentialGroup()
                                        .addComponent( m_ReadAheadCheckBox )
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent( readAheadQuickHelp ) )
                                .addComponent(segmentSizeLabel)
                                .addComponent(m_SegmentSizeComboBox, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            )
                    )
            );

        //link sizes
        layout.linkSize(SwingConstants.HORIZONTAL,
                        new Component[]{usageLabel, m_CharacteristicTypeComboBox});
        
        // Each label is given the same width as its combo box, so the two line up horizontally.
        layout.linkSize(SwingConstants.HORIZONTAL,
                new Component[]{segmentSizeLabel, m_SegmentSizeComboBox});

        //---Layout - vertical alignment ---
        layout.setVerticalGroup(
            layout.createSequentialGroup()
                .addComponent(usageLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(m_CharacteristicTypeComboBox)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(
                    layout.createParallelGroup()
                        .addComponent( m_ReadAheadCheckBox ) 
                        .addComponent( readAheadQuickHelp, GroupLayout.Alignment.CENTER ) )
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(segmentSizeLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(m_SegmentSizeComboBox)
            );

        // FILE_SYSTEM is already selected as the first item added, so this call changes nothing
        // and fires no item event; the next two lines therefore apply the defaults by hand.
        m_CharacteristicTypeComboBox.setSelectedItem(new Integer( FILE_SYSTEM ));
        m_CharacteristicType = FILE_SYSTEM;
        // 3 is the usage code getUsageType returns for FILE_SYSTEM, so the file-system hint's
        // read-ahead and segment size become the starting values.
        this.setSegmentSizeAndReadAhead(3);
    }
    
    /**
     * RAID level 3 selects MULTIMEDIA and any other level selects FILE_SYSTEM. Only a real change
     * of selection fires the listener; e.g. from CUSTOM with level 5, the controls are disabled
     * and hint code 3 is applied.
     */
    public void resetValue(int raidLevel)
    {
       if(raidLevel == 3)
       m_CharacteristicTypeComboBox.setSelectedItem(new Integer( MULTIMEDIA ));
       else
       m_CharacteristicTypeComboBox.setSelectedItem(new Integer( FILE_SYSTEM ));
    }
    
    /**
     * Returns the chosen segment size in bytes, taken from the VolumeSegmentSize wrapper rather
     * than the displayed KB text.
     */
    public int getSegmentSize()
    {
        // Fall back to the first segment size when nothing is selected
        int selectedIndex = m_SegmentSizeComboBox.getSelectedIndex();
        if(selectedIndex >=  0)
        {
            return m_SegmentSizeComboBox.getItemAt(selectedIndex).getVolumeSegmentSizeInBytes();
        }
        else
        {
            return (m_SegmentSizeComboBox.getItemAt(0)).getVolumeSegmentSizeInBytes();
        }
        
    }

    /**
     * Meant only for the custom characteristic, which the assertion checks. If no listed size
     * matches the byte count exactly, the current selection is kept.
     */
    public void setSegmentSize( int segmentSizeInBytes )
    {
        assert m_CharacteristicType == CUSTOM : m_CharacteristicType;
        this.setSegmentSizeComboBox( segmentSizeInBytes );
    }

    /**
     * Returns whether the read ahead checkbox is selected or not
     * @return boolean Return true if the read ahead checkbox is selected
     */
    public boolean getReadAheadValue()
    {
         return m_ReadAheadCheckBox.isSelected();
    }
    
    /**
     * Updated only by the characteristic combo's listener and the constructor, never directly by
     * setCharacteristicType.
     */
    public int getCharacteristicType()
    {
        return m_CharacteristicType;
    }

    public void setCharacteristicType( int characteristicType )
    {
        // A value not in the list leaves the non-editable combo's selection unchanged; a value
        // different from the current one fires the listener, which updates m_CharacteristicType
        // and the dependent controls.
        m_CharacteristicTypeComboBox.setSelectedItem( new Integer( characteristicType ) );
    }
    
    //--- Private methods -----------------------------------------------------
    /**
     * From information retrieved from the controller, set the prefetch and the segment size
     * defaults for the volume.
     */
    private void setSegmentSizeAndReadAhead( int usageType )
    {
        // Stays 0 when no usage hint matches, so the segment-size selection is normally left as it
        // is, and read-ahead is left untouched too.
        int segmentSize = 0;
        VolumeUsageHint[] usageHints = m_StorageArrayInfo.getUsageHints();
        for ( int i = 0; i < usageHints.length; i++)
        {
            // The first hint whose value equals the usage code wins; any later duplicates are
            // ignored.
            if ( usageHints[i].getUsageHint().getValue() == usageType)
            {
                // Any positive read-ahead count in the hint checks the box; zero or less clears
                // it.
                this.m_ReadAheadCheckBox.setSelected(usageHints[i].getReadAhead() > 0);
                segmentSize = usageHints[i].getSegmentSize();
                break;
            }
        }        
        
       this.setSegmentSizeComboBox( segmentSize );

    }
    
    /**
     * Linear search for an exact byte match; e.g. 131072 selects the entry shown as 128 KB. With
     * no match, the selection is unchanged.
     */
    private void setSegmentSizeComboBox( int segmentSize )
    {
        for (int i = 0; i < m_SegmentSizeComboBox.getItemCount(); i++)
        {
            // Selecting an entry here fires the segment-size item listener, so a programmatic
            // default at or below the warning threshold can also raise the dialog.
            if ( segmentSize == (m_SegmentSizeComboBox.getItemAt(i)).getVolumeSegmentSizeInBytes())
            {
                m_SegmentSizeComboBox.setSelectedIndex(i);
                break;
            }
        }       
        
    }
    
    
    private void populateSegmentSizesComboBox(final boolean isCreatingSSDVolume)
    {
        m_SegmentSizeComboBox = new JComboBox<VolumeSegmentSize>();
        int[] segSizes = m_StorageArrayInfo.getFeatureParameters().getSupportedSegSizes();
        // Only the first numOfElements entries of the supported sizes are offered, so that array
        // must hold at least that many.
        int numOfElements = m_StorageArrayInfo.getFeatureParameters().getNumStandardSegSizes();
        
        for(int i = 0; i < numOfElements; i++)
        {
            int segmentSize = segSizes[i];
            // SSD-only sizes are listed only when creating an SSD volume; every other size is
            // always listed.
            if (isCreatingSSDVolume || 
                !VolumeUtils.isSSDOnlySupportedSegmentSize(segmentSize))
            {
                m_SegmentSizeComboBox.addItem(new VolumeSegmentSize(segSizes[i]));
            }
        }
        
        // Added after the items, so the automatic selection of the first added item raises no
        // warning.
        m_SegmentSizeComboBox.addItemListener
        (new ItemListener()
            {
                public void itemStateChanged(final ItemEvent event)
                {
                    // Check to make sure we have the item selected
                    if (event.getStateChange() == ItemEvent.SELECTED)
                    {
                        VolumeSegmentSize selectedComboBoxItem = (VolumeSegmentSize)
                            m_SegmentSizeComboBox.getSelectedItem();
                        // Closes the drop-down before the modal warning opens, so the list does
                        // not stay open behind the dialog.
                        m_SegmentSizeComboBox.setPopupVisible(false);
                        if (isCreatingSSDVolume)
                        {
                            // SSD volumes warn only at exactly 4 KB, so larger sizes pass
                            // silently.
                            if (selectedComboBoxItem.getVolumeSegmentSizeInKB() == 
                                SEGMENT_SIZE_4_KB)
                            {
                                MessageDialog messageDialog = new MessageDialog(
                                    SwingUtilities.getWindowAncestor(VolumeUsagePanel.this),
                                    Resource.getString("VOLUME_USAGE_SEGMENT_SIZE_WARNING_TITLE"),
                                    Resource.getString("VOLUME_USAGE_SEGMENT_SIZE_4KB_WARNING"),
                                    MessageContentPanel.IconOption.WARNING, DialogPanel.ButtonOption.OK);
                                messageDialog.setVisible(true);
                               
                            }
                        }
                        else
                        {
                            // Non-SSD volumes warn at 64 KB or below; e.g. 32768 bytes is 32 KB,
                            // and the message is formatted with 32.
                            if (selectedComboBoxItem.getVolumeSegmentSizeInKB() <= 
                                SEGMENT_SIZE_64_KB)

                            {
                                String message = MessageFormat.format(
                                    Resource.getString("VOLUME_USAGE_SEGMENT_SIZE_AT_BELOW_64KB_WARNING"),
                                    selectedComboBoxItem.getVolumeSegmentSizeInKB());
                                MessageDialog messageDialog = new MessageDialog(
                                    SwingUtilities.getWindowAncestor(VolumeUsagePanel.this),
                                    Resource.getString("VOLUME_USAGE_SEGMENT_SIZE_WARNING_TITLE"),
                                    message, MessageContentPanel.IconOption.WARNING, DialogPanel.ButtonOption.OK);
                                messageDialog.setVisible(true);
                            }
                        }
                    }
                
                }
            });
            
            // Kept disabled until the custom characteristic is chosen.
            m_SegmentSizeComboBox.setEnabled(false);

    }
    
    /**
     * Returns an appropriate combo box with the volume usage handling already integrated.
     */
    private JComboBox buildCharacteristicTypeComboBox()
    {
        // A raw combo box that receives the four characteristic constants as Integers, in display
        // order.
        final JComboBox comboBox = new JComboBox<Integer>();
        Integer fileSystem = new Integer( FILE_SYSTEM );
        Integer database = new Integer( DATABASE );
        Integer multimedia = new Integer( MULTIMEDIA );
        Integer custom = new Integer( CUSTOM );
        
        comboBox.addItem( fileSystem );
        comboBox.addItem( database );
        comboBox.addItem( multimedia );
        comboBox.addItem( custom );
             
        // The listener is attached only after the items are added, so adding the first item does
        // not run it while m_SegmentSizeComboBox is still unset.
        comboBox.addItemListener( 
            new ItemListener()
            {
                public void itemStateChanged( final ItemEvent event )
                {
                    if ( event.getStateChange() == ItemEvent.SELECTED )
                    {
                        // The selected Integer is the characteristic constant itself, so it is
                        // stored without any translation.
                        m_CharacteristicType = ((Integer) comboBox.getSelectedItem()).intValue();
                        boolean custom = ( m_CharacteristicType == CUSTOM );
                        m_SegmentSizeComboBox.setEnabled( custom );
                        m_ReadAheadCheckBox.setEnabled( custom );
                        if ( custom )
                        {
                            // Custom forces read-ahead on but keeps whatever segment size is
                            // currently selected.
                            m_ReadAheadCheckBox.setSelected( true );
                        }
                        else
                        {
                            // Non-custom choices are translated into the array's usage code before
                            // the hint lookup.
                            int usageType = getUsageType(m_CharacteristicType);
                            setSegmentSizeAndReadAhead(usageType);
                            
                        }
                    }
                }
            }
        );
        
        comboBox.setRenderer(
            new DefaultListCellRenderer()
            {
                public Component getListCellRendererComponent
                (
                    final JList list, 
                    final Object value, 
                    final int index, 
                    final boolean isSelected, 
                    final boolean cellHasFocus
                )
                {
                    String label = "";
                    // The switch uses the same constants as the stored items; any other value
                    // fails the assertion when assertions are enabled.
                    switch ( ((Integer) value).intValue() )
                    {
                        case FILE_SYSTEM:
                            label = Resource.getString( "VOLUME_USAGE_FILE_SYSTEM" );
                            break;

                        case DATABASE:
                            label = Resource.getString( "VOLUME_USAGE_DATABASE" );
                            break;
                            
                        case MULTIMEDIA:
                            label = Resource.getString( "VOLUME_USAGE_MULTIMEDIA" );
                            break;
                            
                        case CUSTOM:
                            label = Resource.getString( "VOLUME_USAGE_CUSTOM" );
                            break;  
                                              
                        default:
                            assert false : value;
                    }
                    // The localized label, not the Integer, is handed to the default renderer, so
                    // only the label text is displayed.
                    return super.getListCellRendererComponent( list, label, index, isSelected, cellHasFocus );
                }
            }
        );

        return comboBox;
    }
    
    /*
     * Determine wether the controller is using the Default, Multimedia, File System or Database settings.
     */
    private int getUsageType( int characteristicType )
    {
        // Stays 0 for CUSTOM or any unknown value; callers pass CUSTOM only through the assertion
        // path.
        int usageType = 0;
        
        switch ( characteristicType )
        {
            case FILE_SYSTEM:
            {
                // FILE_SYSTEM maps to 3, DATABASE to 2 and MULTIMEDIA to 1; these codes are
                // compared against the usage hint values in setSegmentSizeAndReadAhead.
                usageType = 3;
                break;
            }
            case DATABASE:
            {
                usageType = 2;
                break;
            }
            case MULTIMEDIA:
            {
                usageType = 1;
                break;
            }
            default:
            assert false : characteristicType;
        }
    
        return usageType;
    }
    
    /**
     * The class that wraps the segment sizes for the JComboBox to provide over-ridden
     * toString functionality
     */
    private class VolumeSegmentSize
    {
        /**
         * Constructor for a VolumeSegmentSize object with a required size in bytes
         * @param segmentSizeInBytes The size of the segment in bytes
         */
        VolumeSegmentSize(int segmentSizeInBytes)
        {
            mi_SegmentSizeInBytes = segmentSizeInBytes;
        }
        
        /**
         * Method to return the size of the segment in bytes
         * @return integer value of the segment size in bytes
         */
        public int getVolumeSegmentSizeInBytes()
        {
            return mi_SegmentSizeInBytes;
        }
        
        
        /**
         * Method to return the size of the segment in Kilobytes
         * @return integer value of the segment size in KB
         */
        public int getVolumeSegmentSizeInKB()
        {
            // Integer division truncates; e.g. 1536 bytes gives 1 KB, and the 4 KB and 64 KB
            // warning checks compare against this truncated value.
            return mi_SegmentSizeInBytes / ONE_KILOBYTE;
        }
        
        /**
         * Method used to get the string description of an object of this class
         * @return The segment size in a more readable form of KB. 
         */
        public String toString()
        {
            Integer segSizeKB = new Integer(getVolumeSegmentSizeInKB());
           
            // The combo box shows this text, so entries appear in KB while getSegmentSize still
            // returns bytes.
            return MessageFormat.format( Resource.getString("VOLUME_USAGE_SEGMENT_SIZE_BOX"), 
                                          segSizeKB);
        }
        
        /**
         * Set once in the constructor and never changed afterwards.
         */
        private int mi_SegmentSizeInBytes;
    }
}

// end of class VolumeUsagePanel
