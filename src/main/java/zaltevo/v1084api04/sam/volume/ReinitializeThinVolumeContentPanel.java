package zaltevo.v1084api04.sam.volume;

import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.sam.jal.ThinVolumeInfo;
import zaltevo.v1084api04.sam.jal.VolumeGroupInfo;
import zaltevo.v1084api04.sam.jal.VolumeInfo;
import zaltevo.v1084api04.sam.util.SamUtilities;
import zaltevo.v1084api04.shared.QuickHelpButton;
import zaltevo.v1084api04.shared.wizard.ModelContentPanel;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Collection;

import javax.help.HelpBroker;
import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.LayoutStyle;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Presents a panel with options the user can select on how to re-initialize
 * the thin provisioned volume.
 */

public class ReinitializeThinVolumeContentPanel extends ModelContentPanel
{
  private HelpBroker m_HelpBroker;
  private ReinitializeThinVolumeModel m_Model;

  private ChangeListener m_ChangeListener;

  public ReinitializeThinVolumeContentPanel( ReinitializeThinVolumeModel model,
                                             HelpBroker helpBroker )
  {
    super( null, false );

    this.m_Model = model;
    this.m_HelpBroker = helpBroker;
    setHelpString( "thin_init_about" );
    initializeComponents();
  }

  /**
   * Sets a <code>ChangeListener</code> that will be informed of changes when types of
   * re-initialize options (new repository selection or reuse current repository) is
   * selected.
   * @param cl the <code>ChangeListener</code>
   */
  public void setChangeListener( ChangeListener cl )
  {
    this.m_ChangeListener = cl;
  }

  // see overview in class javadoc...
  private void initializeComponents()
  {
    JLabel iconLabel = new JLabel( Resource.getIcon( "REINITIALIZE_THIN_ICON" ) );

    QuickHelpButton faqHelpButton = new QuickHelpButton( Resource.getString( "REINIT_THIN_FAQ" ),
                                                         "faq_thin_init",
                                                         m_HelpBroker );

    // Here we create the appropriate main layout to display.
    ReinitializeThinVolumeAttributesPanel attributesPanel =
      new ReinitializeThinVolumeAttributesPanel( m_Model.getThinVolume(),
                                                 m_Model.getCurrentRepositoryMember(),
                                                 m_Model.getStorageArrayInfo() );

    JLabel selectTypeLabel = new JLabel( Resource.getString( "REINIT_THIN_SELECT_TYPE" ) );

    // Just the no-repository-change radio button.  The other one depends on the presence
    // of disk pools to size a repository.
    JRadioButton keepRepository = new JRadioButton( Resource.getString( "REINIT_THIN_TYPE_KEEP_LABEL" ) );
    keepRepository.setMnemonic( Resource.getChar( "REINIT_THIN_TYPE_KEEP_MNEMONIC" ) );
    keepRepository.setSelected( true );
    ButtonGroup group = new ButtonGroup();
    group.add( keepRepository );

    JPanel changeRepositoryPanel = buildChangeRepositoryPanel( group );

    GroupLayout contentLayout = new GroupLayout(this);
    setLayout(contentLayout);
    contentLayout.setHorizontalGroup(contentLayout.createSequentialGroup()
        .addComponent( iconLabel )
        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
        .addGroup(contentLayout.createParallelGroup()
            .addComponent( faqHelpButton )
            .addComponent( attributesPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE )
            .addComponent( selectTypeLabel )
            .addComponent( keepRepository )
            .addComponent( changeRepositoryPanel )));
    contentLayout.setVerticalGroup(contentLayout.createParallelGroup()
        .addComponent( iconLabel )
        .addGroup(contentLayout.createSequentialGroup()
            .addComponent( faqHelpButton )
            .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
            .addComponent( attributesPanel )
            .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
            .addComponent( selectTypeLabel )
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addComponent( keepRepository )
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addComponent( changeRepositoryPanel )));
  }

  /**
   * Builds the panel with a radio button to select a new repository and also an (initially
   * unselected) checkbox so if the user chooses a new repository then the old one will be
   * deleted.  The radio button is disabled if there are no disk pools available to host a
   * repository.  The delete old repository checkbox is disabled until the repository
   * change option is selected, and is then selected by default.
   *
   * @param group ButtonGroup to add new button to
   * @return a <code>JPanel</code>
   */
  private JPanel buildChangeRepositoryPanel( ButtonGroup group )
  {
    final JRadioButton changeRepository = new JRadioButton( Resource.getString( "REINIT_THIN_TYPE_CHANGE_LABEL" ) );
    changeRepository.setMnemonic( Resource.getChar( "REINIT_THIN_TYPE_CHANGE_MNEMONIC" ) );
    group.add( changeRepository );

    // disable change option if there are no pools
    if ( m_Model.getAvailableDiskPools().size() == 0 )
      changeRepository.setEnabled( false );

    // Retain/delete old repository
    final JCheckBox deleteOldRepository = new JCheckBox( Resource.getString( "REINIT_THIN_DELETE_REPOS_LABEL" ) );
    deleteOldRepository.setMnemonic( Resource.getChar( "REINIT_THIN_DELETE_REPOS_MNEMONIC" ) );
    deleteOldRepository.setSelected( false );
    deleteOldRepository.setEnabled( false );

    JPanel panel = new JPanel();
    GroupLayout panelLayout = new GroupLayout(panel);
    panel.setLayout(panelLayout);
    panelLayout.setHorizontalGroup(panelLayout.createParallelGroup()
        .addComponent( changeRepository )
        .addGroup(panelLayout.createSequentialGroup()
            .addGap( SamUtilities.getRadioButtonTextIndent( changeRepository ) )
            .addComponent( deleteOldRepository )));
    panelLayout.setVerticalGroup(panelLayout.createSequentialGroup()
        .addComponent( changeRepository )
        .addComponent( deleteOldRepository ));

    // update model based on state of checkbox
    deleteOldRepository.addChangeListener( new ChangeListener()
      { public void stateChanged( ChangeEvent ce )
        { // set opposite of keep to delete old repos
          m_Model.setRetainOldRepository( ! deleteOldRepository.isSelected() );
        } // stateChanged method
      } ); // ChangeListener

    // If the user selects the change repository field we make the model say as much. We also
    // enable/disable and select/deselect the delete-old-repos checkbox accordingly, and
    // notify the change listener.
    changeRepository.addItemListener( new ItemListener()
      { public void itemStateChanged( ItemEvent ie )
        {
          if ( ie.getID() != ItemEvent.ITEM_STATE_CHANGED )
            return;

          deleteOldRepository.setEnabled( changeRepository.isSelected() );

          // defaults to selecting the delete old repository option...
          deleteOldRepository.setSelected( changeRepository.isSelected() );
          m_Model.setKeepRepository( ! changeRepository.isSelected() );
          if ( m_ChangeListener != null )
            m_ChangeListener.stateChanged( new ChangeEvent( this ) );
        } // ItemStateChanged
      } ); // ItemListener

    return panel;
  }

  public static interface ReinitializeThinVolumeModel
  {
    /**
     * Returns a StorageArrayInfo that represents the current state of
     * the storage array we're talking to.
     */
    public StorageArrayInfo getStorageArrayInfo();

    /**
     * Returns the thin volume used in the re-initialize actions.
     */
    public ThinVolumeInfo getThinVolume();

    /**
     * Returns the currently selected repository member vol info.
     */
    public VolumeInfo getCurrentRepositoryMember();

    /**
     * Set the keep-repository flag in the model so we know what repository method we want.
     * We set the flag iff the option to keep the current repository is selected.
     */
    public void setKeepRepository( boolean keep );

    /**
     * Gets whether the keepRepository option is set.
     */
    public boolean isKeepRepository();

    /**
     * Returns a list of the available disk pools.  If there are no disk pools we'll
     * disable the change-repository button.
     */
    public Collection<VolumeGroupInfo> getAvailableDiskPools();

    /**
     * Sets whether or not the old repository for this thin volume is to be retained
     * when the repository is changed to a new one.
     * @param retainOldRepository If true the old repository is kept, otherwise it is deleted.
     */
    public void setRetainOldRepository( boolean retainOldRepository );

    /**
     * Returns the value of the retainOldRepository flag.
     */
    public boolean isRetainOldRepository();
  } // ReinitializeThinVolumeModel interface
}
