/*
 * Builds a bordered panel in which four mutually exclusive radio buttons pick a volume usage
 * preset or a custom setting, with a read-ahead spin box and a segment size combo box beneath
 * them. The storage array info, fetched once from the facade, supplies both the list of supported
 * segment sizes and the per-usage hints for read-ahead and segment size. Choosing a preset loads
 * values from the matching hint and locks both controls, while choosing Custom unlocks them and
 * keeps whatever values they already show. Callers read the result back through
 * getCharacteristicType, getSegmentSize and getReadAheadValue, and resetValue returns the panel to
 * a preset.
 */
package zaltevo.v0912api01.sam.util;

import zaltevo.v0912api01.sam.SpinBox;
import zaltevo.v0912api01.sam.jal.StorageArrayFacade;
import zaltevo.v0912api01.sam.jal.StorageArrayInfo;
import zaltevo.v0912api01.shared.WorkaroundJLabel;
import zaltevo.v0912api01.symbol.VolumeUsageHint;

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
	/* Panel for volume creation dialogs
		that enables the user to select usage characteristics
		like segment size and read-ahead.
	 */
	{

	/**
	 * Characteristic codes stored in m_CharacteristicType; setSegmentSizeAndReadAhead also
	 * compares them against the value of each usage hint.
	 */
	public static final int FILE_SYSTEM = 1;
	public static final int DATABASE = 2;
	public static final int MULTIMEDIA = 3;
	public static final int CUSTOM = 4;

	// Returned by getReadAheadValue() when the entered value is out of range
	public static final int READ_AHEAD_ERROR = -1;

	// Read-ahead range; both bounds are inclusive.
	private static final int READ_AHEAD_MINIMUM = 0;
	private static final int READ_AHEAD_MAXIMUM = 65535;
	/**
	 * Supported sizes are divided by this only to build combo box labels, so an entry of 65536 is
	 * shown as 64, while getSegmentSize still returns 65536.
	 */
	private static final int SEGMENT_SIZE_DIVISOR = 1024;
	/**
	 * Holds one of FILE_SYSTEM, DATABASE, MULTIMEDIA or CUSTOM, kept in step with the selected
	 * radio button by actionPerformed and resetValue.
	 */
	public int m_CharacteristicType;

	public JRadioButton m_FileSystemRadioButton = new JRadioButton();
	public JRadioButton m_DatabaseRadioButton = new JRadioButton();
	public JRadioButton m_MultimediaRadioButton = new JRadioButton();
	public JRadioButton m_CustomRadioButton = new JRadioButton();
	public JComboBox m_SegmentSizeComboBox = new JComboBox();
	public SpinBox m_ReadAheadSpinBox = new SpinBox();
	private StorageArrayFacade m_Facade;
	private StorageArrayInfo m_StorageArrayInfo;
	/**
	 * Supported segment sizes from the array; the entries from 0 up to the standard count minus
	 * one line up with the combo box items by index, which getSegmentSize relies on.
	 */
	private int[] m_SegmentSizes;

	public VolumeUsagePanel(StorageArrayFacade fac)
		{
		m_Facade = fac;
		// Fetched once here; every later lookup of hints and segment sizes goes through this
		// cached object.
		m_StorageArrayInfo = m_Facade.getStorageArrayInfo();

		GridBagConstraints constraints = new GridBagConstraints();
		JLabel readAheadLabel = new WorkaroundJLabel();
		JLabel segSizeLabel = new WorkaroundJLabel();
		ButtonGroup buttonGroup = new ButtonGroup();

		setLayout( new GridBagLayout() );

		setBorder( new TitledBorder(
				BorderFactory.createEtchedBorder(), Resource.getString("VOLUME_USAGE_BORDER") ) );

		m_FileSystemRadioButton.setText( Resource.getString("VOLUME_USAGE_FILE_SYSTEM_BUTTON") );
		m_FileSystemRadioButton.setMnemonic(
				Resource.getChar("VOLUME_USAGE_FILE_SYSTEM_MNEMONIC") );
		constraints.gridx = 0;
		constraints.gridy = 0;
		constraints.weightx = 0;
		constraints.weighty = 1;
		constraints.fill = GridBagConstraints.BOTH;
		constraints.gridwidth = 1;
		// The same constraints object is reused for every component, so fields not reassigned
		// below, such as this WEST anchor, carry over to later rows.
		constraints.anchor = GridBagConstraints.WEST;
		// All components sit in column 0, rows 0 to 7; the radios are indented 15 pixels and the
		// controls beneath them 35.
		constraints.insets = new Insets( 0, 15, 0, 10 );
		( (GridBagLayout) getLayout() ).setConstraints( m_FileSystemRadioButton, constraints );
		add( m_FileSystemRadioButton );

		m_DatabaseRadioButton.setText( Resource.getString("VOLUME_USAGE_DATABASE_BUTTON") );
		m_DatabaseRadioButton.setMnemonic( Resource.getChar("VOLUME_USAGE_DATABASE_MNEMONIC") );
		constraints.gridx = 0;
		constraints.gridy = 1;
		constraints.weightx = 0;
		constraints.weighty = 1;
		constraints.fill = GridBagConstraints.BOTH;
		constraints.gridwidth = 1;
		constraints.insets = new Insets( 0, 15, 0, 10 );
		( (GridBagLayout) getLayout() ).setConstraints( m_DatabaseRadioButton, constraints );
		add( m_DatabaseRadioButton );

		m_MultimediaRadioButton.setText( Resource.getString("VOLUME_USAGE_MULTIMEDIA_BUTTON") );
		m_MultimediaRadioButton.setMnemonic(
				Resource.getChar("VOLUME_USAGE_MULTIMEDIA_MNEMONIC") );
		constraints.gridx = 0;
		constraints.gridy = 2;
		constraints.weightx = 0;
		constraints.weighty = 1;
		constraints.fill = GridBagConstraints.BOTH;
		constraints.gridwidth = 1;
		constraints.anchor = GridBagConstraints.WEST;
		constraints.insets = new Insets( 0, 15, 0, 10 );
		( (GridBagLayout) getLayout() ).setConstraints( m_MultimediaRadioButton, constraints );
		add( m_MultimediaRadioButton );

		m_CustomRadioButton.setText( Resource.getString("VOLUME_USAGE_CUSTOM_BUTTON") );
		m_CustomRadioButton.setMnemonic( Resource.getChar("VOLUME_USAGE_CUSTOM_MNEMONIC") );
		constraints.gridx = 0;
		constraints.gridy = 3;
		constraints.weightx = 0;
		constraints.weighty = 1;
		constraints.fill = GridBagConstraints.BOTH;
		constraints.gridwidth = 1;
		constraints.anchor = GridBagConstraints.WEST;
		constraints.insets = new Insets( 0, 15, 0, 10 );
		( (GridBagLayout) getLayout() ).setConstraints( m_CustomRadioButton, constraints );
		add( m_CustomRadioButton );

		readAheadLabel.setText( Resource.getString("VOLUME_USAGE_READ_AHEAD_MULTIPLIER") );
		readAheadLabel.setDisplayedMnemonic(
				Resource.getChar("VOLUME_USAGE_READ_AHEAD_MULTIPLIER_MNEMONIC") );
		readAheadLabel.setLabelFor( m_ReadAheadSpinBox );
		constraints.gridx = 0;
		constraints.gridy = 4;
		constraints.weightx = 0;
		constraints.weighty = 1;
		constraints.fill = GridBagConstraints.BOTH;
		constraints.gridwidth = 1;
		constraints.insets = new Insets( 0, 35, 0, 10 );
		( (GridBagLayout) getLayout() ).setConstraints( readAheadLabel, constraints );
		add( readAheadLabel );

		m_ReadAheadSpinBox.setPreferredSize( new Dimension( 100, 23 ) );
		// Restrict the read-ahead spin box to its valid range
		m_ReadAheadSpinBox.setMinimum( READ_AHEAD_MINIMUM );
		m_ReadAheadSpinBox.setMaximum( READ_AHEAD_MAXIMUM );
		m_ReadAheadSpinBox.setPosition( 0 );
		// Disabled until the Custom radio button is chosen, because the presets supply the
		// read-ahead value.
		m_ReadAheadSpinBox.setEnabled( false );
		constraints.gridx = 0;
		constraints.gridy = 5;
		constraints.weightx = 1;
		constraints.weighty = 0;
		constraints.fill = GridBagConstraints.NONE;
		constraints.gridwidth = 1;
		// The large right inset, together with fill NONE, keeps the spin box at its 100 by 23
		// preferred size instead of stretching it across the panel.
		constraints.insets = new Insets( 0, 35, 5, 200 );
		( (GridBagLayout) getLayout() ).setConstraints( m_ReadAheadSpinBox, constraints );

		m_ReadAheadSpinBox.removeFocusListener();
		m_ReadAheadSpinBox.setWatchEnterKey( false );

		add( m_ReadAheadSpinBox );

		segSizeLabel.setText( Resource.getString("VOLUME_USAGE_SEGMENT_SIZE") );
		segSizeLabel.setDisplayedMnemonic( Resource.getChar("VOLUME_USAGE_SEGMENT_SIZE_MNEMONIC") );
		segSizeLabel.setLabelFor( m_SegmentSizeComboBox );
		constraints.gridx = 0;
		constraints.gridy = 6;
		constraints.weightx = 1;
		constraints.weighty = 1;
		constraints.fill = GridBagConstraints.BOTH;
		constraints.gridwidth = 1;
		constraints.insets = new Insets( 0, 35, 0, 10 );
		( (GridBagLayout) getLayout() ).setConstraints( segSizeLabel, constraints );
		add( segSizeLabel );

		// Must run before setSegmentSizeAndReadAhead below, which reads m_SegmentSizes and would
		// otherwise find it null.
		populateSegmentSizesComboBox();
		m_SegmentSizeComboBox.setPreferredSize( new Dimension( 100, 23 ) );

		constraints.gridx = 0;
		constraints.gridy = 7;
		constraints.weightx = 0.5;
		constraints.weighty = 0;
		constraints.fill = GridBagConstraints.NONE;
		constraints.gridwidth = 1;
		constraints.insets = new Insets( 0, 35, 5, 200 );
		( (GridBagLayout) getLayout() ).setConstraints( m_SegmentSizeComboBox, constraints );
		add( m_SegmentSizeComboBox );

		// Starts on the file system button with both controls disabled; setSelected fires no
		// action event, so m_CharacteristicType is set by hand.
		m_FileSystemRadioButton.setSelected( true );
		m_DatabaseRadioButton.setSelected( false );
		m_MultimediaRadioButton.setSelected( false );
		m_CustomRadioButton.setSelected( false );
		m_CharacteristicType = FILE_SYSTEM;
		setSegmentSizeAndReadAhead( MULTIMEDIA );

		// Grouping makes the four buttons mutually exclusive when the user clicks them.
		buttonGroup.add( m_FileSystemRadioButton );
		buttonGroup.add( m_DatabaseRadioButton );
		buttonGroup.add( m_MultimediaRadioButton );
		buttonGroup.add( m_CustomRadioButton );

		m_FileSystemRadioButton.addActionListener( this );
		m_DatabaseRadioButton.addActionListener( this );
		m_MultimediaRadioButton.addActionListener( this );
		m_CustomRadioButton.addActionListener( this );
		}//VolumeUsagePanel()

	/**
	 * MULTIMEDIA selects the multimedia button, and any other value, including DATABASE or CUSTOM,
	 * selects file system. Repopulating the combo box also disables it, and the spin box is
	 * disabled here, so both controls stay locked until Custom is clicked again.
	 */
	public void resetValue( int characteristic )
		{
		m_DatabaseRadioButton.setSelected( false );
		m_CustomRadioButton.setSelected( false );
		m_ReadAheadSpinBox.setEnabled( false );
		populateSegmentSizesComboBox();
		if ( characteristic == MULTIMEDIA )
			{
			m_FileSystemRadioButton.setSelected( false );
			m_MultimediaRadioButton.setSelected( true );
			m_CharacteristicType = MULTIMEDIA;
			setSegmentSizeAndReadAhead( FILE_SYSTEM );
			}
		else
			{
			m_FileSystemRadioButton.setSelected( true );
			m_MultimediaRadioButton.setSelected( false );
			setSegmentSizeAndReadAhead( MULTIMEDIA );
			m_CharacteristicType = FILE_SYSTEM;
			}
		}//resetValue()

	/**
	 * Maps the selected combo index back to the raw size in m_SegmentSizes; with no selection
	 * (index -1) or an index past the array, the first supported size is returned instead.
	 */
	public int getSegmentSize()
		{
		int index = m_SegmentSizeComboBox.getSelectedIndex();
		return ( index == -1 || index >= m_SegmentSizes.length )
				? m_SegmentSizes[0]
				: m_SegmentSizes[index];
		}//getSegmentSize()

	public int getSegmentSizeComboBoxIndex()
		{
		return m_SegmentSizeComboBox.getSelectedIndex();
		}//getSegmentSizeComboBoxIndex()

	/**
	 * Parses the spin box text rather than its position, so typed input is checked as well: "128"
	 * gives 128, while "abc" or "70000" gives READ_AHEAD_ERROR.
	 */
	public int getReadAheadValue()
		{
		int textval;
		try
			{
			textval = Integer.parseInt( m_ReadAheadSpinBox.getTextValue() );
			}
		catch ( NumberFormatException e )
			{
			return READ_AHEAD_ERROR;
			}
		if ( textval < READ_AHEAD_MINIMUM || textval > READ_AHEAD_MAXIMUM )
			{
			textval = READ_AHEAD_ERROR;
			}
		return textval;
		}//getReadAheadValue()

	public int getCharacteristicType()
		{ return m_CharacteristicType; }//getCharacteristicType()

	/**
	 * Each preset loads hint values and locks both controls; Custom only unlocks them, so it
	 * starts from whatever the last preset or reset loaded.
	 */
	public void actionPerformed( ActionEvent ae )
		{
		Object eventSource = ae.getSource();
		if ( eventSource == m_FileSystemRadioButton )
			{
			setSegmentSizeAndReadAhead( MULTIMEDIA );
			m_SegmentSizeComboBox.setEnabled( false );
			m_ReadAheadSpinBox.setEnabled( false );
			m_CharacteristicType = FILE_SYSTEM;
			} else if ( eventSource == m_DatabaseRadioButton )
			{
			setSegmentSizeAndReadAhead( DATABASE );
			m_SegmentSizeComboBox.setEnabled( false );
			m_ReadAheadSpinBox.setEnabled( false );
			m_CharacteristicType = DATABASE;
			} else if ( eventSource == m_MultimediaRadioButton )
			{
			setSegmentSizeAndReadAhead( FILE_SYSTEM );
			m_SegmentSizeComboBox.setEnabled( false );
			m_ReadAheadSpinBox.setEnabled( false );
			m_CharacteristicType = MULTIMEDIA;
			} else if ( eventSource == m_CustomRadioButton )
			{
			m_SegmentSizeComboBox.setEnabled( true );
			m_ReadAheadSpinBox.setEnabled( true );
			m_CharacteristicType = CUSTOM;
			}
		}//actionPerformed()

	/**
	 * Takes the read-ahead and segment size from the first usage hint whose value equals option.
	 * If no hint matches, the read-ahead is left alone and the target stays 0, so the combo
	 * selection is kept unless a supported size equals 0.
	 */
	public void setSegmentSizeAndReadAhead( int option )
		{
		// If the segment size for the appropriate type is in the combobox, then select it.
		int targetSegmentSize = 0;
		VolumeUsageHint[] volumeUsage = m_StorageArrayInfo.getUsageHints();
		for ( int x = 0 ; x < volumeUsage.length ; x++ )
			{
			if ( ( volumeUsage[x].getUsageHint() ).getValue() == option )
				{
				m_ReadAheadSpinBox.setPosition( volumeUsage[x].getReadAhead() );
				targetSegmentSize = volumeUsage[x].getSegmentSize();
				break;
				}
			}
		// Selects the first index whose supported size equals the hint's size; a size that is not
		// in the list leaves the current selection unchanged.
		for ( int x = 0 ; x < m_SegmentSizes.length ; x++ )
			{
			if ( targetSegmentSize == m_SegmentSizes[x] )
				{
				m_SegmentSizeComboBox.setSelectedIndex( x );
				break;
				}
			}//for( int x = 0; x < m_SegmentSizes.length; x++ )
		}//setSegmentSizeAndReadAhead()

	/**
	 * Clears the combo box and refills it from the array's supported sizes, adding only the first
	 * getNumStandardSegSizes entries, each divided by 1024 and formatted into a resource message.
	 * It ends with the box disabled, and actionPerformed enables it only for Custom.
	 */
	private void populateSegmentSizesComboBox()
		{
		Object[] args = new Object[1];
		m_SegmentSizeComboBox.removeAllItems();
		m_SegmentSizes = m_StorageArrayInfo.getFeatureParameters().getSupportedSegSizes();
		int standardNum = m_StorageArrayInfo.getFeatureParameters().getNumStandardSegSizes();
		for ( int baseCntr = 0 ; baseCntr < standardNum ; baseCntr++ )
			{
			args[0] = Integer.toString( m_SegmentSizes[baseCntr] / SEGMENT_SIZE_DIVISOR );
			m_SegmentSizeComboBox.addItem( MessageFormat.format(
					Resource.getString("VOLUME_USAGE_SEGMENT_SIZE_BOX"), args ) );
			}
		m_SegmentSizeComboBox.setEnabled( false );
		}//populateSegmentSizesComboBox()
	}//VolumeUsagePanel
