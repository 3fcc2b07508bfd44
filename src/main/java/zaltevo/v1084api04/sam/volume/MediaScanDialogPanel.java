/*
 * Lets the user set the storage array's media scan period and each volume's background media scan
 * and redundancy check, then writes the changes through the storage array facade. The inner
 * content panel fills a sortable volume table from the array info and wires listeners that keep
 * the checkbox, radio buttons, table and spinner enabled or disabled in step with each other. Its
 * updateModel copies the control state into the shared m_Model map under string keys.
 * performCommitAction reads those keys back, so updateModel must run first. It then sets the array
 * period and, unless scanning is suspended or no volume is selected, runs
 * ChangeMediaScanTaskSequencer over the selected volumes under a progress dialog.
 */
package zaltevo.v1084api04.sam.volume;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.trace.Trace;
import zaltevo.v1084api04.factory.SoftwareComponentID;
import zaltevo.v1084api04.factory.VariationFactory;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.sam.jal.VolumeGroupInfo;
import zaltevo.v1084api04.sam.jal.VolumeInfo;
import zaltevo.v1084api04.sam.jal.VolumeInterface;
import zaltevo.v1084api04.sam.util.AMWGuiTaskSequencer;
import zaltevo.v1084api04.sam.util.SequencerVolumeProgressDialog;
import zaltevo.v1084api04.sam.volume.common.EnabledTableCellRenderer;
import zaltevo.v1084api04.sam.volume.common.VolumeCellRenderer;
import zaltevo.v1084api04.sam.volume.common.VolumeGroupTableCellRenderer;
import zaltevo.v1084api04.sam.volume.common.YesNoTableCellRenderer;
import zaltevo.v1084api04.shared.QuickHelpLabel;
import zaltevo.v1084api04.shared.SortEnabledJTable;
import zaltevo.v1084api04.shared.SortEnabledTableModel;
import zaltevo.v1084api04.shared.wizard.ContentPanel;
import zaltevo.v1084api04.shared.wizard.DialogPanel;
import zaltevo.v1084api04.shared.wizard.ModelContentPanel;
import zaltevo.v1084api04.symbol.VolumeMediaScanParams;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 *
 * This class is responsible for managing, acquiring, and showing all UI
 * information pertaining to the media scan.
 *
 */
public class MediaScanDialogPanel extends DialogPanel
{
  //--------------------------------------------------------------------------
  // BEGIN: Private Constants
  //--------------------------------------------------------------------------

  private final int    SUGGESTED_DURATION    = 15;

  /**
   * Period value that means scanning is off. The constructor turns it into a checked suspend box,
   * and performCommitAction sends it to the array when that box is checked.
   */
  private final int    SCAN_DISABLED         = 0;

  /**
   * Together with MIN_DURATION this bounds the spinner to 1 through 30, stepping by MIN_DURATION.
   * Because 0 lies outside that range, the spinner itself can never hold SCAN_DISABLED; suspension
   * is expressed only through the checkbox.
   */
  private final int    MAX_DURATION          = 30;

  private final int    MIN_DURATION          = 1;

  /**
   * Used by the table scroll pane's getMinimumSize, so the table always keeps room for at least
   * this many rows of the renderer's row height.
   */
  private final int    MINIMUM_TABLE_ROW_COUNT = 5;
  
  /**
   * Preferred dialog size in pixels, applied in the constructor before the content panel is set.
   */
  private final int    DIALOG_WIDTH  = 700;
  private final int    DIALOG_HEIGHT = 550;

  //--------------------------------------------------------------------------
  // BEGIN: Private Data Members
  //--------------------------------------------------------------------------

  /**
   * Help broker used for context-sensitive help.
   */
  private HelpBroker  m_HelpBroker;

  /**
   * Button used to launch context-sensitive help.
   */
  private JButton     m_HelpButton;

  /**
   * Facade used both to read array state and to write the array period and each volume's scan
   * parameters; the task sequencer's performOp also writes through this field.
   */
  private StorageArrayFacade m_Facade;
  /**
   * Snapshot of array information taken once in the constructor; the content panel reads the
   * current period, volume groups and volumes from it.
   */
  private StorageArrayInfo   m_ArrayInfo;

  /**
   * A map to pass data from the ContentPanel to the commit action.
   */
  private HashMap m_Model = new HashMap();

  //--------------------------------------------------------------------------
  // BEGIN: Constructors
  //--------------------------------------------------------------------------

  public MediaScanDialogPanel( StorageArrayFacade facade, VolumeInfo navVolInfo, HelpBroker helpBroker, boolean isLocked )
  {
    // The content panel's constructor runs later, inside this constructor, and reads m_ArrayInfo
    // and m_Facade, so both are assigned before the panel is created below.
    super( 2, isLocked );

    // Keep a reference to the storage array facade for use later.

    m_Facade    = facade;
    m_HelpBroker = helpBroker;


    // Get a reference to the storage array information.

    m_ArrayInfo = facade.getStorageArrayInfo();

    // Associate the context-sensitive help topic with the content panel.

    ContentPanel mediascanPanel = new MediaScanContentPanel(isLocked, navVolInfo);
    // The help button and the help key below are both bound to whatever getHelpString returns, so
    // the setHelpString calls have to come before those bindings.
    String mediscanHelpID = "vol_media_scan";

    mediascanPanel.setHelpString("faq_tools_changemediascan");
    mediascanPanel.setHelpString(mediscanHelpID);

    // Add the help button and turn on context-sensitive help.

    m_HelpButton = addHelpButton(m_HelpBroker);

    // Enable help for the dialogbox help button
    getHelpBroker().enableHelpOnButton( m_HelpButton, mediascanPanel.getHelpString(), null );
    // Enable help key for the dialogbox
    getHelpBroker().enableHelpKey( this, mediascanPanel.getHelpString(), null );

    // Set some GUI container properties.

    setTitle( Resource.getString( "GLOABL_VOLUME_PROP_MEDIA_SCAN_TITLE" ) );

    // The size is set before setContentPanel, so the content panel is added to a container that
    // already has its preferred size.
    setPreferredSize( new Dimension( DIALOG_WIDTH, DIALOG_HEIGHT ) );   
    
    // The content panel is installed last, after the title, size and help bindings are in place.
    setContentPanel( mediascanPanel );
  }

  //--------------------------------------------------------------------------
  // BEGIN: Implementation of abstract methods from DialogPanel
  //--------------------------------------------------------------------------

  /**
   * Applies the array scan period and, if needed, the per-volume media scan settings.
   */
  public void performCommitAction() throws Exception
  {
    // Attempt to set the new media scan duration.

    if( ( ( Boolean )m_Model.get( "Suspend Media Scan" ) ).booleanValue() )
    {
      // Set the media scan duration to DISABLED.

      m_Facade.setSAMediaScanPeriod( SCAN_DISABLED );
      
      // When scanning is suspended, no volume is touched and only the array period is written.
      // success() on this class is a no-op, so DialogPanel's own success is reached directly and
      // deferred to the event dispatch thread until the current event has finished.
      SwingUtilities.invokeLater(new Runnable() {
        public void run() {
          MediaScanDialogPanel.super.success();
        }
      });                                     
    }
    else
    {
      // The spinner value is stored as an Integer by updateModel. For example, a spinner showing
      // 20 sends a period of 20 before any volume is processed.
      m_Facade.setSAMediaScanPeriod( ( ( Integer )m_Model.get( "Media Scan Duration" ) ).intValue() );
      
      // These keys are written as literals here but as constants in MediaScanContentPanel; the two
      // spellings have to stay identical, or the map lookup returns null and the cast and unboxing
      // fail.
      ArrayList volumes = (ArrayList)m_Model.get( "Volumes to update" );
      boolean enableMediaScan = (( Boolean )m_Model.get( "Enable Media Scan" )).booleanValue(); 
      boolean redundancyCheck = (( Boolean )m_Model.get( "Redundancy Check" )).booleanValue();
      
      // With no volumes selected, only the array period changes. Completion is signalled right
      // away on the event thread, and the method returns before any sequencer or progress dialog
      // is built.
      if (volumes.size() <= 0) {
        SwingUtilities.invokeLater(new Runnable() {
          public void run() {
            MediaScanDialogPanel.super.success();
          }
        });                                     
        Trace.println( 106, Level.INFO, "MediaScanDialogPanel:performCommitAction(): Zero volumes" );
        return;
      }

      // Create the media scan task sequencer to commit the changes.
      ChangeMediaScanTaskSequencer mediaScanTaskSequencer = 
        new ChangeMediaScanTaskSequencer(m_Facade, volumes.toArray(), enableMediaScan, redundancyCheck);
       
      // Launch the task sequencer
      SequencerVolumeProgressDialog progressDialog =
          new SequencerVolumeProgressDialog(
              getParentWindow(), 
              mediaScanTaskSequencer,
              Resource.getString( "MEDIA_SCAN_PROGRESS_TITLE" ));
      
      // Listen for when the window closes
      progressDialog.addWindowListener(
         new WindowAdapter() {
           // Completion for the per-volume path is tied to the progress dialog closing, so
           // DialogPanel's success runs only after the user or the sequencer closes that window.
           public void windowClosed(WindowEvent e) {
             MediaScanDialogPanel.super.success();
           }
         });

      // Close-on-success is switched on before the sequencer starts, so the setting is already in
      // effect when the work loop begins.
      setCloseOnSuccess(true);
      // Runs the inherited work loop, which hands each selected volume to performOp in turn.
      mediaScanTaskSequencer.start();
          
    }
  }


  /**
   * Left empty so that calls to success() on this panel do nothing. The commit paths above instead
   * reach DialogPanel's implementation explicitly through MediaScanDialogPanel.super.success().
   */
  public void success() {}

  //--------------------------------------------------------------------------
  // BEGIN: Methods
  //--------------------------------------------------------------------------

  /**
   * Creates the media scan dialog panel. It is deprecated.
   *
   * @param parent        A window instance critical to the UI.
   * @param facade        A storage array facade instance critical to Jal.
   * @param isLocked      A boolean indicating whether or not the panel should
   *                      be read-only.
   */
  static public DialogPanel show( Window parent, StorageArrayFacade facade, boolean isLocked )
  {
    // The parent window is not used. No volume is preselected and the help broker passed on is
    // null.
    Trace.println( 106, Level.INFO, "MediaScanDialogPanel:show():Deprecated method" );
    
    return new MediaScanDialogPanel(facade, null, null, isLocked);
  }

  /**
   * Same as the older overload, but it passes the volume to preselect and the help broker; the
   * parent window is still not used.
   */
  static public DialogPanel show(Window parent, StorageArrayFacade facade, VolumeInfo volInfo, HelpBroker helpBroker, boolean isLocked)
  {
    Trace.println(106, Level.INFO, "MediaScanDialogPanel:show()");
    
    return new MediaScanDialogPanel(facade, volInfo, helpBroker, isLocked);
  }

  //--------------------------------------------------------------------------
  // BEGIN: ContentPanel Class Definition
  //--------------------------------------------------------------------------

  private class MediaScanContentPanel extends ModelContentPanel implements UserInterfaceConstants
  {
    //------------------------------------------------------------------------
    // BEGIN: Public Constants
    //------------------------------------------------------------------------

    static final String VOLUMES_TO_UPDATE = "Volumes to update";
    
    static final String ENABLE_MEDIA_SCAN = "Enable Media Scan";
    
    static final String REDUNDANCY_CHECK = "Redundancy Check";
    
    static final String SUSPEND_MEDIA_SCAN = "Suspend Media Scan";

    static final String SCAN_DURATION = "Media Scan Duration";

    //------------------------------------------------------------------------
    // BEGIN: Private Data Members
    //------------------------------------------------------------------------

    /* Array level options */

    /**
     * A checkbox located in the Settings Panel that suspends the media scan.
     */
    private JCheckBox m_DisableMediaScan            = new JCheckBox();

    /**
     * A spinner located in the Settings Panel, limited by its
     * 'SpinnerNumberModel'. It is initialized to the existing value IF one is
     * available.
     */
    private JSpinner  m_ScanDuration     = new JSpinner();

    /* Volume level options */
    /**
     * A table that allows the user to select one or more volumes in order to
     * selectively enable/disable the media scan capabilities on them.
     */
    private SortEnabledJTable m_VolumeTable           = new SortEnabledJTable();

    /**
     * The model backing the volume table.
     */
    private SortEnabledTableModel m_TableModel            = new MediaScanTableModel();

    /**
     * A checkbox located in the Background Media Scan Panel.
     */
    private JCheckBox m_EnableBackgroundScan        = new JCheckBox();

    /**
     * A radio button located in the Background Media Scan Panel.
     */
    private JRadioButton m_WithRedundancyCheck      = new JRadioButton();

    /**
     * A radio button located in the Background Media Scan Panel.
     */
    private JRadioButton m_WithoutRedundancyCheck   = new JRadioButton();


    /**
     * A button located in the Background Media Scan Panel.
     */
    private JButton       m_SelectAll                = new JButton();
    
    //------------------------------------------------------------------------
    // BEGIN: Contructor(s)
    //------------------------------------------------------------------------

    /**
     * Builds the array settings and volume settings panels.
     */
    MediaScanContentPanel( boolean isLocked, VolumeInfo navVolInfo )
    {
      super( isLocked );

      // The panels.

      JPanel gloablSettingPanel     = new JPanel();
      JPanel volumeSettingsPanel    = new JPanel();

      // Labels.

      JLabel arrayNoteLabel   = new JLabel();
      JLabel durationLabel    = new JLabel();
      JLabel volumesLabel     = new JLabel();
      
      JLabel noteForSSDLabel  = new JLabel();

      // Panel sub-components

      JScrollPane           m_VolumeScrollPane;

      // Various data

      // Get all volumes groups on the storage array.
      VolumeGroupInfo[ ]  volumeGroups      = m_ArrayInfo.getVolumeGroupInfos( StorageArrayInfo.VOLUME_GROUP_TYPE.ALL );
      // Reused for each volume group in the non-SSD branch, receiving that group's volumes.
      VolumeInfo[ ]       volumesInVolGroup = null;

      // One-element holder used to preselect the navigation volume, since setSelectedObjects takes
      // an array.
      Object[]            tempVolumeInfo  = new Object[ 1 ];

      // Radio group

      ButtonGroup m_RedundancyRadioGroup = new ButtonGroup();

      // Initialize.

      int initialMediaScanPeriod = m_ArrayInfo.getMediaScanPeriod();
      // Filled after the model is set, so the table sorts by volume group first and then by volume
      // name, both ascending.
      int[] sort = new int[2];
      boolean[] ascending = {true, true};

      // Set only in the branch without the SSD scan feature, when a volume group is skipped. It
      // controls whether the SSD note label is given text and added to the layout.
      boolean containSSD = false;

      // Set properties.

      setLayout( new GridBagLayout() );
      setOpaque( false );

      gloablSettingPanel.setLayout( new GridBagLayout() );
      gloablSettingPanel.setOpaque( false );
      gloablSettingPanel.setBorder( BorderFactory.createTitledBorder( Resource.getString( "MEDIA_SCAN_SETTINGS_GROUP_TITLE" ) ) );

      volumeSettingsPanel.setLayout( new GridBagLayout() );
      volumeSettingsPanel.setOpaque( false );
      volumeSettingsPanel.setBorder( BorderFactory.createTitledBorder( Resource.getString( "MEDIA_SCAN_VOLUME_SETTINGS_TITLE" ) ) );

      arrayNoteLabel.setText( Resource.getString( "MEDIA_SCAN_ARRAY_NOTE" ) );

      m_DisableMediaScan.setText( Resource.getString( "MEDIA_SCAN_ARRAY_DISABLE" ) );
      m_DisableMediaScan.setMnemonic( Resource.getChar( "MEDIA_SCAN_ARRAY_DISABLE_MNEMONIC" ) );
      m_DisableMediaScan.setOpaque( false );

      durationLabel.setText( Resource.getString( "MEDIA_SCAN_DURATION_LABEL" ) );
      durationLabel.setDisplayedMnemonic( Resource.getChar( "MEDIA_SCAN_DURATION_LABEL_MNEMONIC" ) );
      durationLabel.setLabelFor( m_ScanDuration );

      // The spinner starts at the array's current period, or at SUGGESTED_DURATION when scanning
      // is disabled. For example, a period of 0 shows 15, and a period of 10 shows 10.
      // SpinnerNumberModel throws IllegalArgumentException if its start value lies outside 1 to
      // 30.
      if( initialMediaScanPeriod != SCAN_DISABLED )
      {
        m_ScanDuration.setModel
          ( new SpinnerNumberModel( initialMediaScanPeriod, MIN_DURATION, MAX_DURATION, MIN_DURATION ) );
      }
      else
      {
        m_ScanDuration.setModel
          ( new SpinnerNumberModel( SUGGESTED_DURATION, MIN_DURATION, MAX_DURATION, MIN_DURATION ) );
      }

      QuickHelpLabel quickHelpDuration = new QuickHelpLabel( Resource.getString( "MEDIA_SCAN_QUICK_HELP_DURATION_TEXT" ) );

      ( ( JSpinner.NumberEditor )m_ScanDuration.getEditor() ).getTextField().setFocusLostBehavior( JFormattedTextField.PERSIST );

      // Add listener
      m_DisableMediaScan.addItemListener(new ItemListener() {
        // The listener is registered before the initial checkbox state is set further down, so
        // that setSelected(true) on a disabled array already runs this code and greys out every
        // volume control and the spinner.
        public void itemStateChanged(ItemEvent e){
          if(e.getStateChange() == ItemEvent.SELECTED){
            m_WithRedundancyCheck.setEnabled(false);
            m_WithoutRedundancyCheck.setEnabled(false);
            m_EnableBackgroundScan.setEnabled(false);
            m_VolumeTable.setEnabled(false);
            m_SelectAll.setEnabled(false);
            m_ScanDuration.setEnabled(false);
          }else if(e.getStateChange() == ItemEvent.DESELECTED){
            // When scanning is resumed, the spinner is enabled again in every case. The volume
            // controls are enabled only if the table has rows, and the radio buttons only if the
            // background scan checkbox is already checked.
            if(((Integer)m_ScanDuration.getValue()).intValue()==0)
              m_ScanDuration.setValue(new Integer(SUGGESTED_DURATION));
            if (m_TableModel.getRowCount() > 0){
              if(m_EnableBackgroundScan.isSelected()){
                m_WithRedundancyCheck.setEnabled(true);
                m_WithoutRedundancyCheck.setEnabled(true);
              }
              else{
                m_WithRedundancyCheck.setEnabled(false);
                m_WithoutRedundancyCheck.setEnabled(false);
              }
              m_EnableBackgroundScan.setEnabled(true);
              m_VolumeTable.setEnabled(true);
              m_SelectAll.setEnabled(true);
              // Re-applies the table's current selection to itself after the table becomes
              // enabled.
              m_VolumeTable.setSelectedObjects(m_VolumeTable.getSelectedObjects());
            }
            m_ScanDuration.setEnabled(true);
          }
        }
      });
      
      // With the SSD scan feature present, every volume on the array is a candidate, SSD groups
      // included, and the volume groups fetched above go unused.
      if( VariationFactory.isComponentPresent( SoftwareComponentID.SW_FEATURE_SSD_MEDIA_SCAN_CAPABILITY ) ){
        // Get all volumes on the storage array.
        List allVolumes = Arrays.asList(m_ArrayInfo.getVolumeInfos(true));
        // References to potential candidates.
        List volumes = new ArrayList( allVolumes.size( ) );

        for( Iterator iter = allVolumes.iterator(); iter.hasNext(); )
        {
          VolumeInfo candidateVolume = (VolumeInfo)iter.next();

          // Filter out repository volumes candidates.

          if( !candidateVolume.isRepositoryVolume() )
          {
            // A volume is kept only if it is neither a repository volume nor reports its
            // repository as in use.
            if( !candidateVolume.isRepositoryVolumeInUse() )
              volumes.add( candidateVolume );
          }
        }
            
        // The model is loaded only when at least one volume passed the filter; otherwise the table
        // keeps its initial contents.
        if( volumes.size() > 0 )
          m_TableModel.setObjectList(volumes);
      }
      else{
        // References to potential candidates.

        List volumes = new ArrayList();

        // The first drive of each volume group decides that group's media type; the whole group is
        // either taken or skipped, and containSSD records any skip.
        for( int index = 0; index < volumeGroups.length; index++ )
        {
          // Skip volume groups whose drives are SSDs.

          if(m_Facade.getStorageArrayInfo().getDriveInfosInVolGroup(volumeGroups[ index ].getVolumeGroupRef())[0].getDriveMediaType().getValue() != 3)
          { // Get all volumes in a volume group.

            volumesInVolGroup = m_Facade.getStorageArrayInfo().getVolumeInfosInVolGroup( volumeGroups[ index ].getVolumeGroupRef(), true );

            for( int innerIndex = 0; innerIndex < volumesInVolGroup.length; innerIndex++ )
            {
              volumes.add( volumesInVolGroup[ innerIndex ] );
            }
          }else{
            containSSD = true;
          }                	  
        }

        // Filter out potential candidates.

        List validVolumes = new ArrayList( volumes.size() );

        // The same repository filter as in the SSD-feature branch, applied to the volumes
        // collected group by group.
        for( Iterator iter = volumes.iterator(); iter.hasNext(); )
        {
          VolumeInfo candidateVolume = (VolumeInfo)iter.next();

          // Filter out repository volumes candidates.

          if( !candidateVolume.isRepositoryVolume() )
          {
            if( !candidateVolume.isRepositoryVolumeInUse() )
              validVolumes.add( candidateVolume );
          }
        }

        // Load the table

        if( validVolumes.size() > 0 )
          m_TableModel.setObjectList( validVolumes );
      }

      // The checkbox starts unchecked, so setSelected(true) here is a real change. It fires the
      // item listener above, which disables the volume controls and the spinner.
      if( initialMediaScanPeriod == SCAN_DISABLED )
      {
        m_DisableMediaScan.setSelected( true );

        setFocusedComponent( m_DisableMediaScan );
      }
      else
      {
        // This is no change from the initial state and fires no event, so when the table is empty
        // the volume controls are disabled by hand below.
        m_DisableMediaScan.setSelected( false );

        if (m_TableModel.getRowCount() > 0)
          setFocusedComponent(m_VolumeTable);
        else{
          setFocusedComponent( m_DisableMediaScan );
          m_VolumeTable.setEnabled(false);
          m_SelectAll.setEnabled(false);
          m_EnableBackgroundScan.setEnabled(false);
          m_WithRedundancyCheck.setEnabled(false);
          m_WithoutRedundancyCheck.setEnabled(false);
        }
      }

      //------------------------------------------------------------------------
      // The media scan table properties.
      //------------------------------------------------------------------------

      m_VolumeTable.setModel( m_TableModel );
      m_VolumeTable.setShowVerticalLines( false );
      m_VolumeTable.setShowHorizontalLines( false );
      // The model's column indices, not the display names, select the sort keys.
      sort[0] = MediaScanTableModel.GROUP_COLUMN;
      sort[1] = MediaScanTableModel.NAME_COLUMN;
      m_VolumeTable.setSortColumns(sort, ascending);

      // These class-based renderers match what getColumnClass reports for the name and group
      // columns. The scan and redundancy columns get their own renderers by column, because both
      // report Boolean.class.
      m_VolumeTable.setDefaultRenderer( VolumeInterface.class, new VolumeCellRenderer( false, m_Facade ) );
      m_VolumeTable.setDefaultRenderer( VolumeGroupInfo.class, new VolumeGroupTableCellRenderer() );
      // getColumn looks a column up by its header text, so the resource strings in COLUMN_NAMES
      // have to be distinct for the right column to be found.
      m_VolumeTable.getColumn( m_TableModel.getColumnName( MediaScanTableModel.SCAN_COLUMN ) ).setCellRenderer( new EnabledTableCellRenderer() );
      m_VolumeTable.getColumn( m_TableModel.getColumnName( MediaScanTableModel.REDUNDANCY_COLUMN ) ).setCellRenderer( new YesNoTableCellRenderer() );
      // The row height comes from the group renderer, and the scroll pane's minimum height is
      // derived from it.
      m_VolumeTable.setRowHeight( VolumeGroupTableCellRenderer.getRendererHeight() );

      m_VolumeTable.getSelectionModel().addListSelectionListener( new ListSelectionListener()
        {
          public void valueChanged( ListSelectionEvent event )
          {
            // Only the final event of a selection gesture is handled, so dragging across rows
            // updates the controls once.
            if( !event.getValueIsAdjusting() )
            {
              Object[] selectedVolumes = m_VolumeTable.getSelectedObjects();

              // Unless exactly one volume is selected, clear the background media scan
              // check box. If just one volume is selected, show its background media
              // scan properties.
              
              if( selectedVolumes.length != 1 )
              {
                // With zero or two or more volumes selected, the checkbox is cleared. If it was
                // checked, this fires the background scan listener's DESELECTED branch, which
                // disables both radio buttons.
                m_EnableBackgroundScan.setSelected( false );
              }
              else
              {
                // The checkbox is set before the radio buttons. Its listener may switch the radio
                // to "with" on SELECTED, and the next two lines then overwrite that with the
                // volume's actual parity setting.
                m_EnableBackgroundScan.setSelected( ( ( VolumeInfo )selectedVolumes[ 0 ] ).getMediaScan().getEnable() );
                m_WithRedundancyCheck.setSelected(( ( VolumeInfo )selectedVolumes[ 0 ] ).getMediaScan().getParityValidationEnable() );
                m_WithoutRedundancyCheck.setSelected( ! (( ( VolumeInfo )selectedVolumes[ 0 ] ).getMediaScan().getParityValidationEnable() ));
              }
            }
          }
        });

      //------------------------------------------------------------------------
      // The media scan table components.
      //------------------------------------------------------------------------
   
      volumesLabel.setText( Resource.getString( "MEDIA_SCAN_VOLUME_TABLE" ) );
      volumesLabel.setDisplayedMnemonic( Resource.getChar( "MEDIA_SCAN_VOLUME_TABLE_MNEMONIC" ) );
      volumesLabel.setLabelFor( m_VolumeTable );

      QuickHelpLabel volumesQuickHelp = new QuickHelpLabel( Resource.getString( "MEDIA_SCAN_QUICK_HELP_VOLUMES_TEXT" ) );

      m_VolumeScrollPane = new JScrollPane( m_VolumeTable )
      {
        Dimension size = new Dimension();

        public Dimension getMinimumSize()
        {
          // One Dimension object is reused on every call. For example, a 20-pixel row height gives
          // a minimum height of 100, while the width is kept from JScrollPane's own minimum.
          size.height = m_VolumeTable.getRowHeight() * MINIMUM_TABLE_ROW_COUNT;
          size.width = super.getMinimumSize().width;
          return size;
        }
      };

      m_VolumeScrollPane.setOpaque( false );
      m_VolumeScrollPane.getViewport().setOpaque( false );

      //------------------------------------------------------------------------
      // The background media scan table components.
      //------------------------------------------------------------------------

      m_SelectAll.setText( Resource.getString( "MEDIA_SCAN_SELECT_ALL" ) );
      m_SelectAll.setMnemonic( Resource.getChar( "MEDIA_SCAN_SELECT_ALL_MNEMONIC" ) );

      m_EnableBackgroundScan.setText( Resource.getString( "MEDIA_SCAN_ENABLE_VOLUME_SCAN" ) );
      m_EnableBackgroundScan.setMnemonic( Resource.getChar( "MEDIA_SCAN_ENABLE_VOLUME_SCAN_MNEMONIC" ) );
      m_EnableBackgroundScan.setOpaque( false );

      //------------------------------------------------------------------------
      // The background media scan radio components.
      //------------------------------------------------------------------------

      m_WithRedundancyCheck.setText( Resource.getString( "MEDIA_SCAN_RED_CHECK" ) );
      m_WithRedundancyCheck.setMnemonic( Resource.getChar( "MEDIA_SCAN_RED_CHECK_MNEMONIC" ) );
      m_WithRedundancyCheck.setOpaque( false );
      // Both radio buttons start disabled; only the background scan listener and the suspend
      // listener turn them on.
      m_WithRedundancyCheck.setEnabled( false );

      m_WithoutRedundancyCheck.setText( Resource.getString( "MEDIA_SCAN_NO_RED_CHECK" ) );
      m_WithoutRedundancyCheck.setMnemonic( Resource.getChar( "MEDIA_SCAN_NO_RED_CHECK_MNEMONIC" ) );
      m_WithoutRedundancyCheck.setOpaque( false );
      m_WithoutRedundancyCheck.setEnabled( false );

      // The group makes the two radio buttons mutually exclusive, so updateModel can record only
      // whether "with" is selected.
      m_RedundancyRadioGroup.add( m_WithRedundancyCheck );
      m_RedundancyRadioGroup.add( m_WithoutRedundancyCheck );

      //------------------------------------------------------------------------
      // The SSD note.
      //------------------------------------------------------------------------

      // Show a note if volume groups made of SSDs were left out of the table.
      if (containSSD && !VariationFactory.isComponentPresent( SoftwareComponentID.SW_FEATURE_SSD_MEDIA_SCAN_CAPABILITY ))
      {
        // The label gets text, and below is added to the layout, only under this same condition;
        // otherwise it stays empty and is never added.
        noteForSSDLabel.setText( Resource.getString( "MEDIA_SCAN_NOTE_FOR_SSD" ) );          
      }

      //------------------------------------------------------------------------
      // Add the array setting information.
      //------------------------------------------------------------------------

      GridBagConstraints arrayNoteLabelConstraints = new GridBagConstraints();

      // In the settings panel, the note and the suspend checkbox each fill a row by themselves
      // through REMAINDER. The duration label, its quick help and the spinner then share the third
      // row, which the spinner ends.
      arrayNoteLabelConstraints.weightx = 1.0;
      arrayNoteLabelConstraints.weighty = 0.0;
      arrayNoteLabelConstraints.fill    = arrayNoteLabelConstraints.NONE;
      arrayNoteLabelConstraints.anchor  = arrayNoteLabelConstraints.NORTHWEST;
      arrayNoteLabelConstraints.gridx   = arrayNoteLabelConstraints.RELATIVE;
      arrayNoteLabelConstraints.gridy   = arrayNoteLabelConstraints.RELATIVE;
      arrayNoteLabelConstraints.gridwidth = arrayNoteLabelConstraints.REMAINDER;
      arrayNoteLabelConstraints.insets = new Insets( 0, 12, 6, 12 );

      gloablSettingPanel.add( arrayNoteLabel, arrayNoteLabelConstraints );

      GridBagConstraints disableMediaScanConstraints = new GridBagConstraints();

      disableMediaScanConstraints.weightx = 1.0;
      disableMediaScanConstraints.weighty = 0.0;
      disableMediaScanConstraints.fill    = disableMediaScanConstraints.NONE;
      disableMediaScanConstraints.anchor  = disableMediaScanConstraints.NORTHWEST;
      disableMediaScanConstraints.gridx   = disableMediaScanConstraints.RELATIVE;
      disableMediaScanConstraints.gridy   = disableMediaScanConstraints.RELATIVE;
      disableMediaScanConstraints.gridwidth = disableMediaScanConstraints.REMAINDER;
      disableMediaScanConstraints.insets = new Insets( 0, 9, 6, 12 );

      gloablSettingPanel.add( m_DisableMediaScan, disableMediaScanConstraints );

      GridBagConstraints durationLabelConstraints = new GridBagConstraints();

      durationLabelConstraints.weightx = 0.0;
      durationLabelConstraints.weighty = 0.0;
      durationLabelConstraints.fill    = durationLabelConstraints.NONE;
      durationLabelConstraints.anchor  = durationLabelConstraints.WEST;
      durationLabelConstraints.gridx   = durationLabelConstraints.RELATIVE;
      durationLabelConstraints.gridy   = durationLabelConstraints.RELATIVE;
      durationLabelConstraints.gridwidth = 1;
      durationLabelConstraints.insets = new Insets( 0, 12, 12, 0 );    

      gloablSettingPanel.add( durationLabel, durationLabelConstraints );

      GridBagConstraints durationQuickHelpConstraints = new GridBagConstraints();

      durationQuickHelpConstraints.weightx   = 0.0;
      durationQuickHelpConstraints.weighty   = 0.0;
      durationQuickHelpConstraints.fill      = durationQuickHelpConstraints.NONE;
      durationQuickHelpConstraints.anchor    = durationQuickHelpConstraints.WEST;
      durationQuickHelpConstraints.gridx     = durationQuickHelpConstraints.RELATIVE;
      durationQuickHelpConstraints.gridy     = durationQuickHelpConstraints.RELATIVE;
      durationQuickHelpConstraints.gridwidth = 1;
      durationQuickHelpConstraints.insets    = new Insets( 0, 0, 12, 6 );

      gloablSettingPanel.add( quickHelpDuration, durationQuickHelpConstraints );

      GridBagConstraints tempDurationConstraints = new GridBagConstraints();

      tempDurationConstraints.weightx = 0.0;
      tempDurationConstraints.weighty = 0.0;
      tempDurationConstraints.fill    = tempDurationConstraints.NONE;
      tempDurationConstraints.anchor  = tempDurationConstraints.NORTHWEST;
      tempDurationConstraints.gridx   = tempDurationConstraints.RELATIVE;
      tempDurationConstraints.gridy   = tempDurationConstraints.RELATIVE;
      tempDurationConstraints.gridwidth = tempDurationConstraints.REMAINDER;
      tempDurationConstraints.insets = new Insets( 0, 0, 12, 12 );

      gloablSettingPanel.add( m_ScanDuration, tempDurationConstraints );

      GridBagConstraints arrayProperties = new GridBagConstraints();

      arrayProperties.weightx = 1.0;
      arrayProperties.weighty = 0.0;
      arrayProperties.fill    = arrayProperties.HORIZONTAL;
      arrayProperties.anchor  = arrayProperties.NORTHWEST;
      arrayProperties.gridx   = arrayProperties.RELATIVE;
      arrayProperties.gridy   = arrayProperties.RELATIVE;
      arrayProperties.gridwidth = arrayProperties.REMAINDER;
      // A RELATIVE gridheight makes the settings panel the next-to-last row of the content panel,
      // leaving the volume panel to take the remaining vertical space.
      arrayProperties.gridheight = arrayProperties.RELATIVE;
      arrayProperties.insets = new Insets( 0, 0, 12, 0 );

      add( gloablSettingPanel, arrayProperties );

      //------------------------------------------------------------------------
      // Add the volume setting information.
      //------------------------------------------------------------------------

      if (containSSD && !VariationFactory.isComponentPresent( SoftwareComponentID.SW_FEATURE_SSD_MEDIA_SCAN_CAPABILITY ))
      {
        // The SSD note row exists only when the label was given text above.
        GridBagConstraints noteForSSDConstraints = new GridBagConstraints();

        noteForSSDConstraints.weightx = 1.0;
        noteForSSDConstraints.weighty = 0.0;
        noteForSSDConstraints.fill    = noteForSSDConstraints.HORIZONTAL;
        noteForSSDConstraints.anchor  = noteForSSDConstraints.NORTHWEST;
        noteForSSDConstraints.gridx   = noteForSSDConstraints.RELATIVE;
        noteForSSDConstraints.gridy   = noteForSSDConstraints.RELATIVE;
        noteForSSDConstraints.gridwidth = noteForSSDConstraints.REMAINDER;
        noteForSSDConstraints.insets = new Insets( 0, 12, 6, 0 );

        volumeSettingsPanel.add( noteForSSDLabel, noteForSSDConstraints );
      }

      GridBagConstraints volumeLabelConstraints = new GridBagConstraints();

      volumeLabelConstraints.weightx = 0.0;
      volumeLabelConstraints.weighty = 0.0;
      volumeLabelConstraints.fill    = volumeLabelConstraints.NONE;
      volumeLabelConstraints.anchor  = volumeLabelConstraints.NORTHWEST;
      volumeLabelConstraints.gridx   = volumeLabelConstraints.RELATIVE;
      volumeLabelConstraints.gridy   = volumeLabelConstraints.RELATIVE;
      // A RELATIVE gridwidth makes the label next-to-last in its row, so the quick-help label that
      // follows with REMAINDER sits beside it.
      volumeLabelConstraints.gridwidth = volumeLabelConstraints.RELATIVE;
      volumeLabelConstraints.insets = new Insets( 0, 6, 6, 6 );

      volumeSettingsPanel.add( volumesLabel, volumeLabelConstraints );

      GridBagConstraints volumeQuickHelpConstraints = new GridBagConstraints();

      volumeQuickHelpConstraints.weightx   = 1.0;
      volumeQuickHelpConstraints.weighty   = 0.0;
      volumeQuickHelpConstraints.fill      = volumeQuickHelpConstraints.NONE;
      volumeQuickHelpConstraints.anchor    = volumeQuickHelpConstraints.WEST;
      volumeQuickHelpConstraints.gridx     = volumeQuickHelpConstraints.RELATIVE;
      volumeQuickHelpConstraints.gridy     = volumeQuickHelpConstraints.RELATIVE;
      volumeQuickHelpConstraints.gridwidth = volumeQuickHelpConstraints.REMAINDER;
      volumeQuickHelpConstraints.insets    = new Insets( 0, 0, 6, 0 );

      volumeSettingsPanel.add( volumesQuickHelp, volumeQuickHelpConstraints );

      GridBagConstraints mediaScanVolTableConstraints = new GridBagConstraints();

      mediaScanVolTableConstraints.weightx = 1.0;
      mediaScanVolTableConstraints.weighty = 1.0;
      mediaScanVolTableConstraints.fill    = mediaScanVolTableConstraints.BOTH;
      mediaScanVolTableConstraints.anchor  = mediaScanVolTableConstraints.NORTHWEST;
      mediaScanVolTableConstraints.gridx   = mediaScanVolTableConstraints.RELATIVE;
      mediaScanVolTableConstraints.gridy   = mediaScanVolTableConstraints.RELATIVE;
      mediaScanVolTableConstraints.gridwidth = mediaScanVolTableConstraints.REMAINDER;
      mediaScanVolTableConstraints.insets = new Insets( 0, 12, 12, 12 );

      volumeSettingsPanel.add( m_VolumeScrollPane, mediaScanVolTableConstraints );

      GridBagConstraints selectAllConstraints = new GridBagConstraints();

      selectAllConstraints.weightx = 0.0;
      selectAllConstraints.weighty = 0.0;
      selectAllConstraints.fill    = selectAllConstraints.NONE;
      selectAllConstraints.anchor  = selectAllConstraints.NORTHWEST;
      selectAllConstraints.gridx   = selectAllConstraints.RELATIVE;
      selectAllConstraints.gridy   = selectAllConstraints.RELATIVE;
      // With the default gridwidth of 1, Select All takes the first column, and the background
      // scan checkbox ends that row beside it.
      selectAllConstraints.insets = new Insets( 0, 12, 0, 12 );

      volumeSettingsPanel.add( m_SelectAll, selectAllConstraints );

      GridBagConstraints enableBackgroundScan = new GridBagConstraints();

      enableBackgroundScan.weightx = 1.0;
      enableBackgroundScan.weighty = 0.0;
      enableBackgroundScan.fill    = enableBackgroundScan.NONE;
      enableBackgroundScan.anchor  = enableBackgroundScan.NORTHWEST;
      enableBackgroundScan.gridx   = enableBackgroundScan.RELATIVE;
      enableBackgroundScan.gridy   = enableBackgroundScan.RELATIVE;
      enableBackgroundScan.gridwidth = enableBackgroundScan.REMAINDER;
      enableBackgroundScan.insets = new Insets( 0, 0, 0, 0 );

      volumeSettingsPanel.add( m_EnableBackgroundScan, enableBackgroundScan );

      GridBagConstraints tempGridbagConstraints = new GridBagConstraints();

      tempGridbagConstraints.weightx = 0.0;
      tempGridbagConstraints.weighty = 0.0;
      tempGridbagConstraints.fill    = tempGridbagConstraints.NONE;
      tempGridbagConstraints.anchor  = tempGridbagConstraints.NORTHWEST;
      tempGridbagConstraints.gridx   = tempGridbagConstraints.RELATIVE;
      tempGridbagConstraints.gridy   = tempGridbagConstraints.RELATIVE;

      // A zero-width strut fills the first column, so the radio button that follows starts in the
      // second column under the checkbox, with a further 24-pixel inset.
      volumeSettingsPanel.add( Box.createHorizontalStrut( 0 ), tempGridbagConstraints );

      GridBagConstraints withRedundancyCheck = new GridBagConstraints();

      withRedundancyCheck.weightx = 1.0;
      withRedundancyCheck.weighty = 0.0;
      withRedundancyCheck.fill    = withRedundancyCheck.NONE;
      withRedundancyCheck.anchor  = withRedundancyCheck.NORTHWEST;
      withRedundancyCheck.gridx   = withRedundancyCheck.RELATIVE;
      withRedundancyCheck.gridy   = withRedundancyCheck.RELATIVE;
      withRedundancyCheck.gridwidth = withRedundancyCheck.REMAINDER;
      withRedundancyCheck.insets = new Insets( 0, 24, 0, 0 );

      volumeSettingsPanel.add( m_WithRedundancyCheck, withRedundancyCheck );

      GridBagConstraints tempFlipbackConstraints = new GridBagConstraints();

      tempFlipbackConstraints.weightx = 0.0;
      tempFlipbackConstraints.weighty = 0.0;
      tempFlipbackConstraints.fill    = tempFlipbackConstraints.NONE;
      tempFlipbackConstraints.anchor  = tempFlipbackConstraints.NORTHWEST;
      tempFlipbackConstraints.gridx   = tempFlipbackConstraints.RELATIVE;
      tempFlipbackConstraints.gridy   = tempFlipbackConstraints.RELATIVE;

      volumeSettingsPanel.add( Box.createHorizontalStrut( 0 ), tempFlipbackConstraints );

      GridBagConstraints withoutRedundancyCheck = new GridBagConstraints();

      withoutRedundancyCheck.weightx = 1.0;
      withoutRedundancyCheck.weighty = 0.0;
      withoutRedundancyCheck.fill    = withoutRedundancyCheck.NONE;
      withoutRedundancyCheck.anchor  = withoutRedundancyCheck.NORTHWEST;
      withoutRedundancyCheck.gridx   = withoutRedundancyCheck.RELATIVE;
      withoutRedundancyCheck.gridy   = withoutRedundancyCheck.RELATIVE;
      withoutRedundancyCheck.gridwidth = withoutRedundancyCheck.REMAINDER;
      withoutRedundancyCheck.insets = new Insets( 0, 24, 12, 0 );

      volumeSettingsPanel.add( m_WithoutRedundancyCheck, withoutRedundancyCheck );

      m_EnableBackgroundScan.addItemListener( new ItemListener()
        {
          public void itemStateChanged( ItemEvent event )
          {
            // Checking the box enables the radio buttons only when the selection holds at least
            // one non-RAID 0 volume and array scanning is not suspended.
            if( event.getStateChange() == event.SELECTED )
            {
              // The redundancy check options do not apply when only RAID 0 volumes are selected.
              
              if( !allRaid0Volumes( m_VolumeTable.getSelectedObjects() ) )
              {
                if(! m_DisableMediaScan.isSelected() ){
                  m_WithRedundancyCheck.setEnabled( true ); 
                  m_WithoutRedundancyCheck.setEnabled( true );
                }     
                
                // If "without" is the current choice, checking the box switches it to "with"; if
                // neither is selected, both stay unselected.
                if (!m_WithRedundancyCheck.isSelected() && m_WithoutRedundancyCheck.isSelected())
                  m_WithRedundancyCheck.setSelected(true);
              }
            }
            else if( event.getStateChange() == event.DESELECTED )
            {
              // Unchecking disables the radio buttons but keeps their selection, which updateModel
              // still records.
              m_WithRedundancyCheck.setEnabled( false );
              m_WithoutRedundancyCheck.setEnabled( false );
            }
          }

          // Returns true on an empty array and ignores entries that are not VolumeInfo. For
          // example, RAID levels {0, 0} give true, and {0, 5} give false at the second entry.
          private boolean allRaid0Volumes( Object[] volumes )
          {
            for( int i = 0; i < volumes.length; i++ )
            {
              if( volumes[ i ] instanceof VolumeInfo ){
                if( ( ( VolumeInfo )volumes[ i ] ).getRaidLevel().getValue() != 0 )
                  return false;
              }
            }
            return true;
          }
        });

      m_SelectAll.addActionListener( new ActionListener()
        {
          public void actionPerformed( ActionEvent event )
          {
            // With two or more rows, selecting all makes the selection listener clear the
            // background scan checkbox, since more than one volume is now selected.
            m_VolumeTable.selectAll();
          }
        });

      GridBagConstraints volumePropertiesConstraints = new GridBagConstraints();

      volumePropertiesConstraints.weightx = 1.0;
      volumePropertiesConstraints.weighty = 1.0;
      volumePropertiesConstraints.fill    = volumePropertiesConstraints.BOTH;
      volumePropertiesConstraints.anchor  = volumePropertiesConstraints.NORTHWEST;
      volumePropertiesConstraints.gridx   = volumePropertiesConstraints.RELATIVE;
      volumePropertiesConstraints.gridy   = volumePropertiesConstraints.RELATIVE;
      volumePropertiesConstraints.gridwidth = volumePropertiesConstraints.REMAINDER;
      volumePropertiesConstraints.gridheight = volumePropertiesConstraints.RELATIVE;
      volumePropertiesConstraints.insets = new Insets( 0, 0, 18, 0 );

      add( volumeSettingsPanel, volumePropertiesConstraints );
      
      // Preselect the volume passed in, if it is in the table
      if (navVolInfo != null) 
      {
        List volumeInfoList = m_TableModel.getObjectList();
        for (int k = 0; k < volumeInfoList.size(); k++)
        {
          // Volumes are matched by getReference().equals, not by object identity, so a VolumeInfo
          // from another snapshot of the same volume is still found.
          if ( (( VolumeInfo )volumeInfoList.get( k )).getReference().equals(navVolInfo.getReference()) )
          {
            tempVolumeInfo[ 0 ] = volumeInfoList.get( k );
            // After a match, the loop breaks, so at most one volume is preselected. If nothing
            // matches, the table is left with no selection and focus is not moved.
            m_VolumeTable.setSelectedObjects( tempVolumeInfo );
            
            // Set the focus to volume table
            m_VolumeTable.requestFocus();
            Trace.println( 106, Level.INFO, "Media Scan: MediaScanContentPanel():" + navVolInfo );
            break;
          }
        }
      }
      
      // Logged whether or not a volume was preselected; the trace inside the loop marks the
      // matched case.
      Trace.println( 106, Level.INFO, "MediaScan: MediaScanContentPanel():" + navVolInfo );
    }

    //------------------------------------------------------------------------
    // BEGIN: ModelContentPanel overrides.
    //------------------------------------------------------------------------

    /**
     * Update data in the model. 
     */
    public boolean updateModel( boolean verifyExistence )
    {
      // The method rebuilds every key in m_Model on each call, so performCommitAction sees a
      // consistent snapshot of the controls as they were at that moment.
      ArrayList volumes = new ArrayList();

      m_Model.put( SUSPEND_MEDIA_SCAN, new Boolean( m_DisableMediaScan.isSelected() ) );

      try
      {
        // Pushes typed text into the spinner's value. This matters because the editor is set to
        // PERSIST, so text that was never committed would otherwise be ignored by getValue.
        m_ScanDuration.commitEdit();
      }
      catch( ParseException exception )
      {
        // Keep the last valid value.
      }

      m_Model.put( SCAN_DURATION, m_ScanDuration.getValue() );

      m_Model.put( ENABLE_MEDIA_SCAN, new Boolean( m_EnableBackgroundScan.isSelected() ) );
      // Only the "with" button is recorded. If neither button was ever selected, this is false,
      // which performOp then sends as the parity setting for volumes being enabled.
      m_Model.put( REDUNDANCY_CHECK, new Boolean( m_WithRedundancyCheck.isSelected() ) );
      
      // Now get list of selected volumes and add to the model
      Object[] selectedVolumeInfos = m_VolumeTable.getSelectedObjects();
      
      for ( int i = 0; i < selectedVolumeInfos.length; i++)
        volumes.add(selectedVolumeInfos[i]);
      
      // The list holds the table's selected objects at this moment, and the sequencer later walks
      // exactly these.
      m_Model.put(VOLUMES_TO_UPDATE, volumes);
      
      // The superclass result is returned after m_Model has been filled, so the map is populated
      // even if that result is false.
      return super.updateModel( verifyExistence );
    }

    /**
     * Because the editor persists invalid text on focus loss, isEditValid can still report text
     * such as "abc" as invalid here. For example, "45" fails because it is outside 1 to 30.
     */
    public boolean isDataValid()
    {
      JFormattedTextField tempField = ( ( JSpinner.NumberEditor )m_ScanDuration.getEditor() ).getTextField();

      boolean isTextValid = tempField.isEditValid();

      // The text is selected and focused even when it is valid, so each validation call also moves
      // focus to the spinner.
      tempField.selectAll();

      tempField.requestFocus();

      return isTextValid;
    }
  }

  /**
   * Maps each VolumeInfo row to five columns; the column index constants are the positions in
   * COLUMN_NAMES.
   */
  private class MediaScanTableModel extends SortEnabledTableModel
  {
    //------------------------------------------------------------------------
    // BEGIN: Public Constants
    //------------------------------------------------------------------------

    // Column index

    static final int NAME_COLUMN = 0;
    static final int STATUS_COLUMN = 1;
    static final int GROUP_COLUMN = 2;
    static final int SCAN_COLUMN = 3;
    static final int REDUNDANCY_COLUMN = 4;
    final String[] COLUMN_NAMES =
    {
        Resource.getString( "MEDIA_SCAN_COL_TITLE_VOLUME" ),
        Resource.getString( "MEDIA_SCAN_COL_TITLE_STATUS" ),
        Resource.getString( "MEDIA_SCAN_COL_TITLE_GROUP" ),
        Resource.getString( "MEDIA_SCAN_COL_TITLE_SCAN" ),
        Resource.getString( "MEDIA_SCAN_COL_TITLE_REDUNDANCY" ),
    };
     
    /**
     * The name column returns the row object itself so the VolumeInterface renderer can draw it.
     * The scan and redundancy columns read the volume's current media scan settings, not the
     * dialog's pending choices.
     */
    protected Object getColumnAt( Object object, int columnIndex )
    {
      switch( columnIndex )
      {
        case NAME_COLUMN:
           return object;                   
        case STATUS_COLUMN:
           return ((VolumeInfo)object).getStatusString();
        case GROUP_COLUMN:
           return ((VolumeInfo)object).getVolumeGroupInfo();
        case SCAN_COLUMN:
           return new Boolean(((VolumeInfo)object).getMediaScan().getEnable());
        case REDUNDANCY_COLUMN:
           return new Boolean(((VolumeInfo)object).getMediaScan().getParityValidationEnable());
        default:
          // Any index outside 0 to 4 is traced and yields null instead of throwing.
          Trace.println( 106, Level.INFO, "MediaScanDialogPanel:getColumnAt():Invalid column" );
          return null;
      }
    }

    /**
     * These classes drive the renderers registered by class in the content panel's constructor.
     */
    public Class getColumnClass( int column )
    {
      switch( column )
      {
        case NAME_COLUMN:
          return VolumeInterface.class;
        case STATUS_COLUMN:
          return String.class;
        case GROUP_COLUMN:
          return VolumeGroupInfo.class;
        case SCAN_COLUMN:
          return Boolean.class;
        case REDUNDANCY_COLUMN:
          return Boolean.class;
        default:
          Trace.println( 106, Level.INFO, "MediaScanDialogPanel:getColumnClass():Invalid column" );
          return null;
      }
    }

    public int getColumnCount()
    {
      // The column count follows the array, which holds five titles for indices 0 to 4.
      return COLUMN_NAMES.length;
    }

    public String getColumnName( int index )
    {
      return COLUMN_NAMES[ index ];
    }
  }

  /**
   * Change Media Scan Task Sequencer. Visits each volume to enable/disable its media scan.
   */

  class ChangeMediaScanTaskSequencer extends AMWGuiTaskSequencer
  {
    //------------------------------------------------------------------------
    // BEGIN: Private Data Members
    //------------------------------------------------------------------------

    // What the volume will be, enable or disable scan
    private boolean  mi_MediaScan        = true;
    /**
     * Both defaults are overwritten by the constructor, and every volume the sequencer visits gets
     * the same pair of settings.
     */
    private boolean  mi_RedundancyCheck  = true;

    public ChangeMediaScanTaskSequencer( StorageArrayFacade facade, Object[] objects,
                                         boolean mediaScan, boolean redundancyCheck )
    {
        // The object array goes to the superclass, which presumably hands each element to
        // performOp. The facade passed here is the same one performOp reaches through m_Facade,
        // because performCommitAction passes m_Facade.
        super( facade, objects );
        mi_MediaScan       = mediaScan;
        mi_RedundancyCheck = redundancyCheck;
    }

    public Object performOp( Object op ) throws Exception
    {
       VolumeInfo         volumeInfo = (VolumeInfo)op;
       VolumeMediaScanParams mediaScanParams = new VolumeMediaScanParams();

       // For example, enabling with the redundancy check on a RAID 5 volume sends parity true,
       // while the same request for a RAID 0 volume sends parity false.
       mediaScanParams.setEnable( mi_MediaScan );
       // Set the redundancy check for non_raid0 volumes only
       if( mi_MediaScan && volumeInfo.getRaidLevel().getValue() != 0) 
       {
         mediaScanParams.setParityValidationEnable( mi_RedundancyCheck );
       }
       else  // for raid 0 volumes
       {
         // This branch is also taken whenever scanning is being disabled, whatever the RAID level,
         // so a disabled volume always has parity validation sent as false.
         mediaScanParams.setParityValidationEnable( false );
       }   
       
       // Only set volumes if the parameters changed.
       if (volumeInfo.getMediaScan().getEnable() != mi_MediaScan
           || volumeInfo.getMediaScan().getParityValidationEnable() != mediaScanParams.getParityValidationEnable())
       {
         // Set one volume's media scan parameters.
         m_Facade.setVolumeMediaScanParams(volumeInfo, mediaScanParams);
       }
       
       // For example, a volume already enabled with parity true, asked for enable with the
       // redundancy check, matches on both fields and is not written. The method returns null in
       // every case.
       return null;
    }
    
    /**
     * performCommitAction calls this after the progress dialog and its close listener are in
     * place, so the loop's progress is visible from the first volume.
     */
    public void start()
    {
      workLoop();
    }
  }
}
