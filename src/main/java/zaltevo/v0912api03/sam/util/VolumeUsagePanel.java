package zaltevo.v0912api03.sam.util;

import zaltevo.v0912api03.sam.SpinBox;
import zaltevo.v0912api03.sam.jal.StorageArrayFacade;
import zaltevo.v0912api03.sam.jal.StorageArrayInfo;
import zaltevo.v0912api03.shared.WorkaroundJLabel;
import zaltevo.v0912api03.symbol.VolumeUsageHint;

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
 * Volume Usage panel. Allows the user to select the volume
 * characteristic to be used when creating a volume.  The characteristic is
 * one of four types: File system, database, multimedia, and custom. This
 * panel will allow a user to select the proper preset for a volume,
 * and it will allow the user to configure custom settings for read ahead
 * multiplier and segment size. "File System" is selected by default.
 *
 */
public class VolumeUsagePanel extends JPanel
                              implements ActionListener
{

/******************************************************************************
                                     Constants
******************************************************************************/

  /**
   * The identifier for determining if the file system volume characteristic
   * has been selected.
   */
  static public final int FILE_SYSTEM = 1;
  /**
   * The identifier for determining if the data base volume characteristic
   * has been selected.
   */
  static public final int DATABASE = 2;
  /**
   * The identifier for determining if the multimedia volume characteristic
   * has been selected.
   */
  static public final int MULTIMEDIA = 3;
  /**
   * The identifier for determining if the custom volume characteristic
   * has been selected.
   */
  static public final int CUSTOM = 4;

  /**
   * The error value if the data contained in the read-ahead spin box is
   * invalid.  The range of this box is from 0 to 65535.
   */
  static public final int READ_AHEAD_ERROR = -1;

  /**
   * The lower bound of the range of the read-ahead spin box.
   */
  static private final int READ_AHEAD_MINIMUM = 0;

  /**
   * The upper bound of the range of the read-ahead spin box.
   */
  static private final int READ_AHEAD_MAXIMUM = 65535;

  /**
   * The divisor used to convert segment size integers to KBs.
   */
  static private final int SEGMENT_SIZE_DIVISOR = 1024;

/******************************************************************************
                                Instance Variables
******************************************************************************/

  /**
   * The file system radio button.  The default selection for volume
   * characteristic type is the file system radio button. This radio button will 
   * be automatically deselected by selecting one of the other radio buttons.
   */
  public JRadioButton m_FileSystemRadioButton = new JRadioButton();

  /**
   * The data base radio button.
   */
  public JRadioButton m_DatabaseRadioButton = new JRadioButton();

  /**
   * The multimedia radio button.
   */
  public JRadioButton m_MultimediaRadioButton = new JRadioButton();

  /**
   * The custom radio button.
   */
  public JRadioButton m_CustomRadioButton = new JRadioButton();

  /**
   * The combo box for the segment size presets.
   */
  public JComboBox m_SegmentSizeComboBox = new JComboBox();

  /**
   * The spin box that the user specifies a custom read-ahead multiplier
   * in.
   */
  public SpinBox m_ReadAheadSpinBox = new SpinBox();

  /**
   * A reference to the facade object used to connect to a storage array.
   */
  private StorageArrayFacade m_Facade;

  /**
   * A reference to a copy of the storage array info object that contains
   * information about the storage array connected.
   */
  private StorageArrayInfo m_StorageArrayInfo;

  /**
   * The segment sizes supported by the storage array. The entries of the
   * combo box are in the same order as this array.
   */
  private int [] m_SegmentSizes;

  /**
   * The current volume characteristic type.
   */
  public int m_CharacteristicType;

/******************************************************************************
                                    Methods
******************************************************************************/

/**************************************************************
                           VolumeUsagePanel
**************************************************************/
  /**
   * Constructs the volume usage panel with default selected
   * radio button being "File System", and sets the read-ahead
   * multiplier and segment size to the defaults that correspond
   * with that volume usage characteristic.
   *
   * @param facade The facade used to connect to a storage array.
   */
  public VolumeUsagePanel ( StorageArrayFacade facade )
  {

    JLabel readLabel = new WorkaroundJLabel(); 
    JLabel segLabel = new WorkaroundJLabel(); 
    GridBagConstraints gbc = new GridBagConstraints();
    ButtonGroup group = new ButtonGroup(); 

    m_Facade = facade;
    m_StorageArrayInfo = m_Facade.getStorageArrayInfo();

    setLayout(new GridBagLayout());

    setBorder( new TitledBorder( BorderFactory.createEtchedBorder(), 
               Resource.getString("VOLUME_USAGE_BORDER") ) );

    /*******************************************************
                     File system radio button
    *******************************************************/

    m_FileSystemRadioButton.setText
    ( Resource.getString("VOLUME_USAGE_FILE_SYSTEM_BUTTON") );

    m_FileSystemRadioButton.setMnemonic
    (Resource.getChar("VOLUME_USAGE_FILE_SYSTEM_MNEMONIC"));

    gbc.gridx = 0;
    gbc.gridy = 0;
    gbc.weightx = 0.0;
    gbc.weighty = 1.0;
    gbc.fill = gbc.BOTH;
    gbc.gridwidth = 1;
    gbc.anchor = gbc.WEST;
    gbc.insets = new Insets(0, 15, 0, 10);
    ((GridBagLayout)this.getLayout()).setConstraints(m_FileSystemRadioButton, gbc);
    add(m_FileSystemRadioButton);

    /*******************************************************
                        Data base radio button
    *******************************************************/

    m_DatabaseRadioButton.setText
    ( Resource.getString("VOLUME_USAGE_DATABASE_BUTTON") );

    m_DatabaseRadioButton.setMnemonic
    ( Resource.getChar("VOLUME_USAGE_DATABASE_MNEMONIC") );

    gbc.gridx = 0;
    gbc.gridy = 1;
    gbc.weightx = 0.0;
    gbc.weighty = 1.0;
    gbc.fill = gbc.BOTH;
    gbc.gridwidth = 1;
    gbc.insets = new Insets(0, 15, 0, 10);
    ((GridBagLayout)this.getLayout()).setConstraints(m_DatabaseRadioButton, gbc);
    add(m_DatabaseRadioButton);

    /*******************************************************
                      Multimedia radio button
    *******************************************************/

    m_MultimediaRadioButton.setText
    ( Resource.getString("VOLUME_USAGE_MULTIMEDIA_BUTTON") );

    m_MultimediaRadioButton.setMnemonic
    ( Resource.getChar("VOLUME_USAGE_MULTIMEDIA_MNEMONIC") );

    gbc.gridx = 0;
    gbc.gridy = 2;
    gbc.weightx = 0.0;
    gbc.weighty = 1.0;
    gbc.fill = gbc.BOTH;
    gbc.gridwidth = 1;
    gbc.anchor = gbc.WEST;
    gbc.insets = new Insets(0, 15, 0, 10);
    ((GridBagLayout)this.getLayout()).setConstraints(m_MultimediaRadioButton, gbc);
    add(m_MultimediaRadioButton);

    /*******************************************************
                        Custom radio button
    *******************************************************/

    m_CustomRadioButton.setText
    (Resource.getString("VOLUME_USAGE_CUSTOM_BUTTON"));

    m_CustomRadioButton.setMnemonic
    ( Resource.getChar("VOLUME_USAGE_CUSTOM_MNEMONIC") );

    gbc.gridx = 0;
    gbc.gridy = 3;
    gbc.weightx = 0.0;
    gbc.weighty = 1.0;
    gbc.fill = gbc.BOTH;
    gbc.gridwidth = 1;
    gbc.anchor = gbc.WEST;
    gbc.insets = new Insets(0, 15, 0, 10);
    ((GridBagLayout)this.getLayout()).setConstraints(m_CustomRadioButton, gbc);
    add(m_CustomRadioButton);

    /*******************************************************
                     Read-ahead multiplier label
    *******************************************************/

    readLabel.setText ( Resource.getString
                        ("VOLUME_USAGE_READ_AHEAD_MULTIPLIER") );

    readLabel.setDisplayedMnemonic
    ( Resource.getChar("VOLUME_USAGE_READ_AHEAD_MULTIPLIER_MNEMONIC") );

    readLabel.setLabelFor(m_ReadAheadSpinBox);

    gbc.gridx = 0;
    gbc.gridy = 4;
    gbc.weightx = 0.0;
    gbc.weighty = 1.0;
    gbc.fill = gbc.BOTH;
    gbc.gridwidth = 1;
    gbc.insets = new Insets(0, 35, 0, 10);
    ((GridBagLayout)this.getLayout()).setConstraints(readLabel, gbc);
    add(readLabel);

    /*******************************************************
                   Read-ahead multiplier text field
    *******************************************************/

    m_ReadAheadSpinBox.setPreferredSize(new Dimension(100, 23));
    m_ReadAheadSpinBox.setMinimum(READ_AHEAD_MINIMUM);
    m_ReadAheadSpinBox.setMaximum(READ_AHEAD_MAXIMUM);
    m_ReadAheadSpinBox.setPosition(READ_AHEAD_MINIMUM);
    m_ReadAheadSpinBox.setEnabled(false);

    gbc.gridx = 0;
    gbc.gridy = 5;
    gbc.weightx = 1.0;
    gbc.weighty = 0.0;
    gbc.fill = gbc.NONE;
    gbc.gridwidth = 1;
    gbc.insets = new Insets(0, 35, 5, 200);
    ((GridBagLayout)this.getLayout()).setConstraints(m_ReadAheadSpinBox, gbc);
    m_ReadAheadSpinBox.removeFocusListener();
    m_ReadAheadSpinBox.setWatchEnterKey(false);
    add(m_ReadAheadSpinBox);

    /*******************************************************
                   Segment size label
    *******************************************************/

    segLabel.setText ( Resource.getString("VOLUME_USAGE_SEGMENT_SIZE") );

    segLabel.setDisplayedMnemonic
    ( Resource.getChar("VOLUME_USAGE_SEGMENT_SIZE_MNEMONIC") );

    segLabel.setLabelFor(m_SegmentSizeComboBox);

    gbc.gridx = 0;
    gbc.gridy = 6;
    gbc.weightx = 1.0;
    gbc.weighty = 1.0;
    gbc.fill = gbc.BOTH;
    gbc.gridwidth = 1;
    gbc.insets = new Insets(0, 35, 0, 10);
    ((GridBagLayout)this.getLayout()).setConstraints(segLabel, gbc);
    add(segLabel);

    /*******************************************************
                    Segment size combo box
    *******************************************************/

    populateSegmentSizesComboBox();

    m_SegmentSizeComboBox.setPreferredSize(new Dimension(100, 23));

    gbc.gridx = 0;
    gbc.gridy = 7;
    gbc.weightx = 0.5;
    gbc.weighty = 0.0;
    gbc.fill = gbc.NONE;
    gbc.gridwidth = 1;
    gbc.insets = new Insets(0, 35, 5, 200);
    ((GridBagLayout)this.getLayout()).setConstraints(m_SegmentSizeComboBox, gbc);
    add(m_SegmentSizeComboBox);

    /*********************************************************
                          Default selection
    *********************************************************/

    m_FileSystemRadioButton.setSelected(true);
    m_DatabaseRadioButton.setSelected(false);
    m_MultimediaRadioButton.setSelected(false);
    m_CustomRadioButton.setSelected(false);
    m_CharacteristicType = FILE_SYSTEM;

    /*******************************************************
           Set default segment size and read-ahead
    *******************************************************/

    setSegmentSizeAndReadAhead(3);

    /*******************************************************
               Add the radio buttons to a group
    *******************************************************/

    group.add(m_FileSystemRadioButton);
    group.add(m_DatabaseRadioButton);
    group.add(m_MultimediaRadioButton);
    group.add(m_CustomRadioButton);

    /*******************************************************
                      Add action listeners
    *******************************************************/

    m_FileSystemRadioButton.addActionListener(this);
    m_DatabaseRadioButton.addActionListener(this);
    m_MultimediaRadioButton.addActionListener(this);
    m_CustomRadioButton.addActionListener(this);

    }

/**************************************************************
                             resetValue
**************************************************************/
  /**
   * A public method that can be called in order to allow the current
   * selection to be changed by another dialog.
   *
   * @param volCharacteristicType The type of volume characteristic.
   */
  public void resetValue ( int volCharacteristicType )
  {

    m_DatabaseRadioButton.setSelected(false);
    m_CustomRadioButton.setSelected(false);
    m_ReadAheadSpinBox.setEnabled(false);

    populateSegmentSizesComboBox();

    if ( volCharacteristicType == MULTIMEDIA )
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

/**************************************************************
                          getSegmentSize
**************************************************************/
  /**
   * Returns the currently selected segment size as an integer. 
   */
  public int getSegmentSize()
  {

    int segSize = 0;
    int index = m_SegmentSizeComboBox.getSelectedIndex();

    if ( index != -1 && index < m_SegmentSizes.length )
      segSize = m_SegmentSizes[index];
    else
      //Falling back to the first supported segment size.
      segSize = m_SegmentSizes[0];

    return segSize;

    }

/**************************************************************
                   getSegmentSizeComboBoxIndex
**************************************************************/
  /**
   * Returns the index of the segment size combo box.
   *
   * @return The index of the segment size JCombobox.
   */
  public int getSegmentSizeComboBoxIndex()
  {

    return m_SegmentSizeComboBox.getSelectedIndex();

    }

/**************************************************************
                         getReadAheadValue
**************************************************************/
  /**
   * Returns the currently selected value of the read ahead
   * spin box, or READ_AHEAD_ERROR if the value is out of range.
   */
  public int getReadAheadValue()
  {

    int readAhead;

    readAhead = Integer.parseInt( m_ReadAheadSpinBox.getTextValue() );

    if ( readAhead < READ_AHEAD_MINIMUM || readAhead > READ_AHEAD_MAXIMUM )
      readAhead = READ_AHEAD_ERROR;

    return readAhead;

    }


/**************************************************************
                     getCharacteristicType
**************************************************************/
  /**
   * Returns the currently selected volume characteristic.
   */
  public int getCharacteristicType()
  {

    return m_CharacteristicType;

    }


/**************************************************************
                       actionPerformed
**************************************************************/

  /**
   * A method used to implement an Action Listener.  Applies the
   * presets of the selected radio button.
   *
   * @param event The event that occurred.
   */
  public void actionPerformed(ActionEvent event)
  {

    Object source = event.getSource();

    if ( source == m_FileSystemRadioButton )
    {

      //Sets the read-ahead and segment size from usage hint 3.

      setSegmentSizeAndReadAhead(3);
      m_SegmentSizeComboBox.setEnabled(false);
      m_ReadAheadSpinBox.setEnabled(false);

      m_CharacteristicType = FILE_SYSTEM;

    }

    else
    {
      if ( source == m_DatabaseRadioButton )
      {
        //Sets the read-ahead and segment size from usage hint 2.
        setSegmentSizeAndReadAhead(2);
        m_SegmentSizeComboBox.setEnabled(false);
        m_ReadAheadSpinBox.setEnabled(false);

        m_CharacteristicType = DATABASE;

      }

      else
      {
        if ( source == m_MultimediaRadioButton )
        {
          //Sets the read-ahead and segment size from usage hint 1.
          setSegmentSizeAndReadAhead(1);
          m_SegmentSizeComboBox.setEnabled(false);
          m_ReadAheadSpinBox.setEnabled(false);

          m_CharacteristicType = MULTIMEDIA;

        }
        else
        {
          if ( source == m_CustomRadioButton )
          {
            m_SegmentSizeComboBox.setEnabled(true);
            m_ReadAheadSpinBox.setEnabled(true);
            m_CharacteristicType = CUSTOM;

      }
    }
  }
}

    }

/**************************************************************
                  setSegmentSizeAndReadAhead
**************************************************************/
  /**
   * Sets the segment size and read ahead combo boxes to the appropriate
   * value.
   *
   * @param hint The usage hint value that is used to get the read-ahead
   *             multiplier and segment size for the volume characteristic
   *             this method is called for.
   */
  public void setSegmentSizeAndReadAhead ( int hint )
  {

    VolumeUsageHint VUHint [] = m_StorageArrayInfo.getUsageHints();
    int segSize = 0;

    //Set the read-ahead value.
    for ( int i = 0; i < VUHint.length; i++ )
      if ( VUHint[i].getUsageHint().getValue() == hint )
      {
        m_ReadAheadSpinBox.setPosition(VUHint[i].getReadAhead());
        segSize = VUHint[i].getSegmentSize();
        break;
      } 

    /*****************************************************
               Set the segment size combo box.
         If the segment size is not found, the
         selection is left unchanged.
    *****************************************************/

    for ( int i = 0; i < m_SegmentSizes.length; i++ )
      if ( segSize == m_SegmentSizes[i] )
      {
        m_SegmentSizeComboBox.setSelectedIndex(i);
        break;
      }

    }


/**************************************************************
                 populateSegmentSizesComboBox
**************************************************************/
 /**
  * Re-populates segment sizes in combo box.
  */  
  private void populateSegmentSizesComboBox()
  {
  
    int value;
    Object arg[] = new Object[1];
    
    m_SegmentSizeComboBox.removeAllItems();
   
    m_SegmentSizes = m_StorageArrayInfo.getFeatureParameters().getSupportedSegSizes();

    int numStdSegSizes = m_StorageArrayInfo.getFeatureParameters().getNumStandardSegSizes();

    for ( int i = 0; i < numStdSegSizes; i++ )
    {
      value = m_SegmentSizes[i];
      arg[0] = Integer.toString(value/SEGMENT_SIZE_DIVISOR);
      m_SegmentSizeComboBox.addItem(
        MessageFormat.format(Resource.getString("VOLUME_USAGE_SEGMENT_SIZE_BOX"), arg)
      );
    }

    m_SegmentSizeComboBox.setEnabled(false);
    }

  }
