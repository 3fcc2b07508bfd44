/*
 * Builds the body of a dialog that shows one host's label and current host type and lets the user
 * pick a new type from every host type the storage array reports. The constructor takes the
 * facade, reads the array info once, lays out the rows and fills the combo box, and then marks the
 * data invalid. While the user changes the selection, itemStateChanged marks the data valid only
 * when the chosen type differs from the current one. getAsDialogPanel wraps the panel in a
 * DialogPanel whose commit action calls changeHostType, which passes the selected type index to
 * the facade.
 */
package zaltevo.v1015api00.sam.mapping;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.trace.Trace;
import zaltevo.v1015api00.sam.jal.HostInfo;
import zaltevo.v1015api00.sam.jal.HostValuesIndex;
import zaltevo.v1015api00.sam.jal.ManagementOperationFailedException;
import zaltevo.v1015api00.sam.jal.StorageArrayFacade;
import zaltevo.v1015api00.sam.jal.StorageArrayInfo;
import zaltevo.v1015api00.shared.Utilities;
import zaltevo.v1015api00.shared.wizard.ContentPanel;
import zaltevo.v1015api00.shared.wizard.DialogPanel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.help.HelpBroker;
import javax.swing.JComboBox;
import javax.swing.JLabel;

/**
 * User can select a host type into which the host will be changed if the OK button is clicked in the containing Dialog.
 */
public class ChangeHostTypeContentPanel extends ContentPanel implements UserInterfaceConstants, ItemListener
{
  private StorageArrayFacade  m_Facade;
  private StorageArrayInfo    m_StorageArrayInfo;
  /**
   * Set in setupContentPanel before the combo box is filled, because both the initial selection
   * and every later validity check compare against it.
   */
  private HostValuesIndex     m_CurrentHostType; 
  private HostInfo            m_HostInfo;

  private javax.swing.JComboBox m_HostTypeComboBox;

/******************************************************* Constructors *******************************************************/
  public ChangeHostTypeContentPanel(final StorageArrayFacade StorageArrayFacade,
                                    final HostInfo           hostInfo,
                                    final boolean            isEmbedded)
  {
    super( isEmbedded );
    m_Facade          = StorageArrayFacade;
    // Fetched once here, so the current type and the list of choices both come from the same array
    // info.
    m_StorageArrayInfo = m_Facade.getStorageArrayInfo();
    m_HostInfo         = hostInfo;

    setupContentPanel();
    // Runs after setup, so the panel starts invalid until the user picks a type other than the
    // current one.
    setDataValid( false );
  }

  public static DialogPanel getAsDialogPanel( final StorageArrayFacade storageArrayFacade,
                                              final HelpBroker           helpBroker,
                                              final HostInfo             hostInfo,
                                              final boolean              isEmbedded )
  {
    final ChangeHostTypeContentPanel cp = new ChangeHostTypeContentPanel( storageArrayFacade, hostInfo, isEmbedded );
    cp.setHelpString( "change_hostport_type" );
    // The anonymous subclass supplies the commit step. It casts its content panel back to this
    // class to reach the private changeHostType method.
    final DialogPanel dlg = new DialogPanel( 2,
                                             cp,
                                             isEmbedded )
    {
      public void performCommitAction() throws ManagementOperationFailedException
      {
        ChangeHostTypeContentPanel contentPanel = (ChangeHostTypeContentPanel)getContentPanel();
        contentPanel.changeHostType();
      }
    };

    dlg.setTitle( Resource.getString("CHANGE_HOST_TYPE_TITLE") );
    dlg.addHelpButton(helpBroker);
    return dlg;
  }


  /********************************************************* Methods ***********************************************************/
  public void itemStateChanged(ItemEvent event)
  {
    // The cast relies on the combo box holding only HostValuesIndex items. Types are compared by
    // index, not by object: with a current index of 3, picking index 3 gives invalid and picking
    // index 5 gives valid. Item events arrive for both deselection and selection, but each one
    // reads the current selection, so both give the same result.
    final int index = ((HostValuesIndex)m_HostTypeComboBox.getSelectedItem()).getIndex();
    setDataValid( index != m_CurrentHostType.getIndex() );
  }

  private void changeHostType() throws ManagementOperationFailedException
  {
    final int index = (((HostValuesIndex)m_HostTypeComboBox.getSelectedItem()).getIndex());
    // Only the numeric index of the selection is sent, not the HostValuesIndex object.
    m_Facade.setHostType( m_HostInfo, index );
  }

  private void setupContentPanel()
  {
    setOpaque( false );
    setLayout( new GridBagLayout() );

    // host label in row 0
    GridBagConstraints gbc = new GridBagConstraints();
    gbc.gridx       = 0;
    gbc.gridy       = 0;
    gbc.anchor      = GridBagConstraints.NORTHWEST;
    gbc.insets      = new Insets( 0, 0, 0, 0 );
    gbc.gridwidth   = 1;
    add( new JLabel(Resource.getString("CHANGE_HOST_TYPE_HOST_LABEL")), gbc );

    gbc = new GridBagConstraints();
    gbc.gridx       = 1;
    gbc.gridy       = 0;
    gbc.weightx     = 1.0;
    gbc.anchor      = GridBagConstraints.NORTHWEST;
    gbc.insets      = new Insets( 0, 6, 0, 0 );
    gbc.gridwidth   = 1;
    add( new JLabel(m_HostInfo.getHostLabel()), gbc );

    // current host type in row 1
    gbc = new GridBagConstraints();
    gbc.gridx       = 0;
    gbc.gridy       = 1;
    gbc.anchor      = GridBagConstraints.NORTHWEST;
    gbc.insets      = new Insets( 12, 0, 0, 0 );
    gbc.gridwidth   = 1;
    add( new JLabel(Resource.getString("CURRENT_HOST_TYPE")), gbc );

    // Must run before populateHostTypeComboBox, which selects this value as the starting item.
    m_CurrentHostType = m_StorageArrayInfo.getHostValuesByIndex( m_HostInfo.getHostTypeIndex() );
    gbc             = new GridBagConstraints();
    gbc.gridx       = 1;
    gbc.gridy       = 1;
    gbc.anchor      = GridBagConstraints.NORTHWEST;
    gbc.insets      = new Insets( 12, 6, 0, 0 );
    gbc.gridwidth   = 1;
    add( new JLabel(m_CurrentHostType.getHostTypeName()), gbc );

    // host type label in row 2, combobox in row 3
    final JLabel hostTypeLabel = new JLabel( Resource.getString("SELECT_HOST_TYPE_LABEL") );
    hostTypeLabel.setDisplayedMnemonic( Resource.getChar("SELECT_HOST_TYPE_MNEMONIC") );

    gbc             = new GridBagConstraints();
    gbc.gridx       = 0;
    gbc.gridy       = 2;
    gbc.anchor      = GridBagConstraints.NORTHWEST;
    gbc.insets      = new Insets( 12, 0, 0, 0 );
    // A width of 2 lets the label span both the caption and value columns above the combo box.
    gbc.gridwidth   = 2;
    add( hostTypeLabel, gbc );

    m_HostTypeComboBox = new JComboBox();
    // Three rows are shown before the drop-down list scrolls.
    m_HostTypeComboBox.setMaximumRowCount( 3 );
    // Together with the mnemonic above, this makes the label's key move focus to the combo box.
    hostTypeLabel.setLabelFor( m_HostTypeComboBox );
    populateHostTypeComboBox();
    Utilities.setComboBoxSize( m_HostTypeComboBox );

    gbc             = new GridBagConstraints();
    gbc.gridx       = 0;
    gbc.gridy       = 3;
    gbc.anchor      = GridBagConstraints.NORTHWEST;
    gbc.insets      = new Insets( 6, 0, 0, 0 );
    gbc.gridwidth   = 2;
    add( m_HostTypeComboBox, gbc );
  }

  private void populateHostTypeComboBox()
  {
    m_HostTypeComboBox.removeAllItems();

    final HostValuesIndex[] hostIndexes = m_StorageArrayInfo.getHostValuesIndexes();
    // On an empty list the method returns before the listener is attached, so itemStateChanged
    // never runs and the data stays invalid.
    if ( hostIndexes.length == 0 )
    {
      Trace.println( 79, "ChangeHostTypeContentPanel - getHostValuesIndexes() returned null" );
      return;
    } 

    for ( int iNdx = 0; iNdx < hostIndexes.length; iNdx++ )
    {
      m_HostTypeComboBox.addItem( hostIndexes[iNdx] );
    }  

    // The selection is set before the listener is added, so the starting value does not fire
    // itemStateChanged. The first item added is selected by default, and it stays selected when
    // the current type matches no item.
    m_HostTypeComboBox.setSelectedItem( m_CurrentHostType );
    m_HostTypeComboBox.addItemListener( this );
    return;
  }
}
