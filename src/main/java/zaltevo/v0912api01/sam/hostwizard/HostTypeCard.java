package zaltevo.v0912api01.sam.hostwizard;

import zaltevo.trace.Trace;
import zaltevo.v0912api01.sam.jal.ClusterInfo;
import zaltevo.v0912api01.sam.jal.HostInfo;
import zaltevo.v0912api01.sam.jal.HostPortInfo;
import zaltevo.v0912api01.sam.jal.StorageArrayInfo;
import zaltevo.v0912api01.sam.util.AbstractContentCard;
import zaltevo.v0912api01.sam.util.CardChangedListener;
import zaltevo.v0912api01.sam.util.HostTypeLabelTranslator;
import zaltevo.v0912api01.sam.util.NVSRamStringIndex;
import zaltevo.v0912api01.shared.TextAreaNoFocus;
import zaltevo.v0912api01.symbol.HostPort;
import zaltevo.v0912api01.symbol.UserAssignedLabel;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Arrays;

import javax.help.HelpBroker;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * this is the card the lets the user choose the operating system of the
 * host to be configured.
 */
public class HostTypeCard extends AbstractContentCard implements ActionListener
{
 //---------------------------------------------------------------------
 // data members
 //---------------------------------------------------------------------

  private CardChangedListener m_ChangeListener = null;
  private HelpBroker          m_HelpBroker     = null;

 //---------------------------------------------------------------------
 // GUI data members
 //---------------------------------------------------------------------

  private JComboBox           m_OSComboBox     = null;

  //Pointer to Cluster to find suggested Host Type
  private ClusterInfo          m_ClusterInfo    = null;

 //---------------------------------------------------------------------
 // constructors for activity
 //---------------------------------------------------------------------

  /**
   * the typical constructor
   */
  public HostTypeCard (CardChangedListener changeListener, ClusterInfo clusterInfo, HelpBroker helpBroker)
  {
    m_HelpBroker = helpBroker;
    m_ChangeListener = changeListener;
    m_ClusterInfo   = clusterInfo;
    addListener (changeListener);
    initComponents ();
    loadCombo ();
    fireCardChanged ();
  }

 //---------------------------------------------------------------------
 // public methods
 //---------------------------------------------------------------------

  /**
   * is the data in this card valid?
   */
  public boolean isDataValid ()
  {
    return m_OSComboBox.getSelectedIndex () > 0;
  }

  /**
   * return the host type index that the user selected
   */
  public int getHostTypeIndex ()
  {
    return ((NVSRamStringIndex)m_OSComboBox.getSelectedItem()).getIndex ();
  }

  /**
   * return the name of this host type
   */
  public String getHostTypeName ()
  {
    return ((NVSRamStringIndex)m_OSComboBox.getSelectedItem()).toString ();
  }

  /**
   * set the focus to the combo box
   */
  public void setInitialFocus ()
  {
    m_OSComboBox.requestFocus ();
  }

 //---------------------------------------------------------------------
 // event methods
 //---------------------------------------------------------------------

  /**
   * the combo box had its index change and we'll need
   * to set our isDataValid state
   */
  public void actionPerformed (ActionEvent e)
  {
     fireCardChanged ();
  }

 //---------------------------------------------------------------------
 // private methods
 //---------------------------------------------------------------------

  /**
   * load the combo box with the list of available host types
   */
  private void loadCombo ()
  {
    UserAssignedLabel [] hostPortTypeArray = m_ChangeListener.getStorageArrayFacade().getStorageArrayInfo().getHostPortType ();
    Object[] sortArray = null;
    ArrayList optionArray = new ArrayList();
    int preSelectIndex = -1;
    int comboSelectIndex = -1;
    StorageArrayInfo storageArrayInfo = m_ChangeListener.getStorageArrayFacade().getStorageArrayInfo ();

    //
    // check to make sure we got host port types
    //
    if (hostPortTypeArray == null)
    {
      Trace.println (79,
         "getHostPortType() returned null");
      return;
    }

    //
    // go through the array of host port types and create the options array
    //

    for (int loop=0; loop<hostPortTypeArray.length; loop++)
    {
      String translatedLabel = HostTypeLabelTranslator.getTranslatedLabel (hostPortTypeArray[loop].getValue());

      optionArray.add (new NVSRamStringIndex (translatedLabel, loop));
    }

    //
    // if there are any options, sort them
    //

    if (optionArray.size() > 0)
    {
      sortArray = optionArray.toArray ();
      Arrays.sort (sortArray);
    }

    //
    // Get Suggested OS type from Cluster Info
    //

    if (m_ClusterInfo !=null && m_ClusterInfo.getChildCount(storageArrayInfo) > 0)
    {
      HostInfo hostInfo = (HostInfo) m_ClusterInfo.getChild(storageArrayInfo, 0);
      if (hostInfo !=null)
      {
        HostPort hostPort = (HostPortInfo) hostInfo.getChild(storageArrayInfo, 0);
        if (hostPort != null)
          preSelectIndex = hostPort.getHostPortTypeIndex();
      }
    }

    //
    // Add option to select a specific host type
    //
    m_OSComboBox.addItem(Resource.getString("SELECT_HOST_COMBO_INDEX_ZERO"));
    for (int loop=0; sortArray != null && loop<sortArray.length; loop++)
    {
      m_OSComboBox.addItem (sortArray [loop]);

      /*
      * Find Pre Selected Suggested OS Type Index
      *
      */

      if (preSelectIndex!=-1)
      {
        if (comboSelectIndex==-1)
        {
          if (((NVSRamStringIndex)sortArray[loop]).getIndex()==preSelectIndex)
            comboSelectIndex = loop+1;
        }
      }
    }

    /*
    * Pre Select a OS Type if found
    */
    if (comboSelectIndex!=-1)
      m_OSComboBox.setSelectedIndex(comboSelectIndex);

  }

  /**
   * initialize all the GUI components
   */
  private void initComponents ()
  {
   //---------------------------------------------------------------------
   // objects
   //---------------------------------------------------------------------

    TextAreaNoFocus introText = new TextAreaNoFocus ();
    JLabel          comboLabel = new JLabel ();
    m_OSComboBox = new JComboBox<>();
    JPanel          uberPanel = new JPanel ();

   //---------------------------------------------------------------------
   // layout
   //---------------------------------------------------------------------

    GridBagConstraints gridBagConstraints;

    setLayout (new GridBagLayout ());

    //
    // instructions
    //

    introText.setText (Resource.getString("SELECT_HOST_INTRO_TEXT"));
    introText.setBackground (getBackground ());

    gridBagConstraints = new GridBagConstraints ();
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.insets = new Insets(12, 6, 6, 6);
    gridBagConstraints.weightx = 1.0;
    add (introText, gridBagConstraints);

    //
    // type combo label
    //

    comboLabel.setDisplayedMnemonic (Resource.getChar("SELECT_HOST_COMBO_LABEL_MNEMONIC"));
    comboLabel.setLabelFor (m_OSComboBox);
    comboLabel.setText (Resource.getString("SELECT_HOST_COMBO_LABEL"));

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.insets = new Insets (12, 6, 6, 6);
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    add (comboLabel, gridBagConstraints);

    //
    // type combo
    //

    m_OSComboBox.setPreferredSize (new Dimension (320,25));

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.insets = new Insets (0, 6, 6, 6);
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    m_OSComboBox.addActionListener (this);
    m_OSComboBox.setEditable (false);
    m_OSComboBox.setMaximumRowCount (6);
    add (m_OSComboBox, gridBagConstraints);

    //
    // ueber panel to suck up to bottom of the card
    //

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.weighty = 1.0;
    add (uberPanel, gridBagConstraints);
  }
}
