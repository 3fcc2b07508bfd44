package zaltevo.v1153api1.sam.hostwizard;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.ClusterInfo;
import zaltevo.v1153api1.sam.jal.HostInfo;
import zaltevo.v1153api1.sam.jal.HostValuesIndex;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.TopologyElement;
import zaltevo.v1153api1.sam.mapping.MappingUtil;
import zaltevo.v1153api1.sam.util.AbstractContentCard;
import zaltevo.v1153api1.sam.util.CardChangedListener;
import zaltevo.v1153api1.shared.TextAreaNoFocus;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.help.HelpBroker;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * This class creates and manages the display of the card that allows the user to specify
 * which operating system is running on the new host.
 */
public class HostTypeCard  extends AbstractContentCard implements ActionListener
{

  private CardChangedListener m_ChangeListener;
  private JComboBox           m_OSComboBox;
  private ClusterInfo         m_ClusterInfo;

  /**
   * Constructor for the HostTypeCard object
   *
   * @param changeListener
   *            listens for card changes
     * @param cluster if not null any existing host index/type will be
     * selected within the combo
   * @param helpBroker for help integration
   *
   */
  public HostTypeCard( CardChangedListener changeListener,
                       ClusterInfo cluster,
                       HelpBroker helpBroker)
  {
      m_ChangeListener = changeListener;
      m_ClusterInfo = cluster;

      addListener( changeListener );

      initComponents();
      loadCombo();

      fireCardChanged();
    }

  /**
   * Whether the user has entered valid data on this card. This method is used by the
   * layered pane to determine whether to enable the "Next" button.
   *
   * @return the isDataValid value
   */
  public boolean isDataValid()
  {
      // Verify that an operating system was selected. The combo contains a
      // "select" entry in index 0 so we will do all of our evaluation starting at
      // index 1.
      return ( m_OSComboBox.getSelectedIndex() > 0 ? true : false );
    }

    /**
     * Returns the index value of the selected object
     * @return int the index of the selected HostValueIndex
     *
     */
    public int getHostTypeIndex()
  {
        return ( (HostValuesIndex) m_OSComboBox.getSelectedItem()).getIndex();
    }

    /**
     * Returns the host type name of the selected object
     * @return String host type name
     */
    public String getHostTypeName()
    {
        return ( (HostValuesIndex) m_OSComboBox.getSelectedItem()).getHostTypeName();
    }

  /**
   * Has the combo box set the focus initially.
   */
  public void setInitialFocus()
  {
    m_OSComboBox.requestFocus();
  }


/**
 * Calling fireCardChanged when the value of the operating system combo changes.
 *
 * @param e
 *            the action event
 */
  public void actionPerformed(ActionEvent e)
  {
    fireCardChanged();
  }



  /**
     * Load the combo with the host types and preselect the type of an existing host.
 */
    private void loadCombo()
    {
        int defaultHostIndex = -1;      // - 1 means non was found in the initial set
        int defaultComboIndex = -1;

        // Load the combo box with the valid operating systems
        StorageArrayInfo saInfo = this.m_ChangeListener.getStorageArrayFacade().getStorageArrayInfo();
        HostValuesIndex[] hostValuesIndexes = saInfo.getHostValuesIndexes();
        if ( hostValuesIndexes == null )
    {
            Trace.println(79, "getHostValuesIndexes() returned null");
            return;
        }

        if ( m_ClusterInfo != null )
        {
            // Should be a cluster of one host
            TopologyElement[] hosts = m_ClusterInfo.getChildren();
            // type 1 is a host
            if (hosts.length > 0 && hosts[0].getType() == 1)
            {
                defaultHostIndex = ((HostInfo)(hosts[0])).getHostTypeIndex();
            }
        }

        m_OSComboBox.addItem(Resource.getString("SELECT_HOST_COMBO_INDEX_ZERO"));

        for ( int i = 0; i < hostValuesIndexes.length; i++ )
    {
            if (hostValuesIndexes[i].getHostSpecificValues().getRestrictedLun0())
            {
                // Not ibmi
                if (!MappingUtil.isIBMiCompliable(saInfo, m_ClusterInfo))
                    continue;
            }

          m_OSComboBox.addItem(hostValuesIndexes[i]);
            if (defaultHostIndex != -1 && defaultComboIndex == -1 &&
                (hostValuesIndexes[i]).getIndex() == defaultHostIndex)
      {
                defaultComboIndex = m_OSComboBox.getItemCount() - 1;
            }
        }

        if (defaultComboIndex != -1)
        {
            m_OSComboBox.setSelectedIndex(defaultComboIndex);
        }
    }


  /**
   * This method creates the card panel for selecting the operating system.
   */
    private void initComponents()
  {
    TextAreaNoFocus introTextArea = new TextAreaNoFocus();
    JLabel osSelectionLabel = new JLabel();
    m_OSComboBox = new JComboBox();
    JPanel spacerPanel = new JPanel();

    setLayout( new GridBagLayout() );

    //
    // TextArea
    //

    introTextArea.setText( Resource.getString("SELECT_HOST_INTRO_TEXT") );
    introTextArea.setBackground( getBackground() );
    GridBagConstraints gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.insets = new Insets(12, 6, 6, 6);
    gridBagConstraints.weightx = 1.0D;
    add(introTextArea, gridBagConstraints);

    //
    // JLabel
    //

    osSelectionLabel.setDisplayedMnemonic(Resource.getChar("SELECT_HOST_COMBO_LABEL_MNEMONIC"));
    osSelectionLabel.setLabelFor( m_OSComboBox );
    osSelectionLabel.setText(  Resource.getString( "SELECT_HOST_COMBO_LABEL" ) );
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.insets = new Insets(12, 6, 6, 6);
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    add(osSelectionLabel, gridBagConstraints);

    //
    // JComboBox
    //

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.insets = new Insets(0, 6, 6, 6);
    gridBagConstraints.anchor = GridBagConstraints.WEST;

    m_OSComboBox.addActionListener( this );
    m_OSComboBox.setEditable( false );
    m_OSComboBox.setMaximumRowCount(6);

    add(m_OSComboBox, gridBagConstraints);

    // Spacer panel
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.weightx = 1.0D;
    gridBagConstraints.weighty = 1.0D;
    add(spacerPanel, gridBagConstraints);

  }

}
