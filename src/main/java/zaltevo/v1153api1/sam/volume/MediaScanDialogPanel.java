package zaltevo.v1153api1.sam.volume;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.trace.Trace;
import zaltevo.v1153api1.factory.SoftwareComponentID;
import zaltevo.v1153api1.factory.VariationFactory;
import zaltevo.v1153api1.sam.jal.DriveInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.VolumeGroupInfo;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.jal.VolumeInterface;
import zaltevo.v1153api1.sam.util.AMWGuiTaskSequencer;
import zaltevo.v1153api1.sam.util.SequencerVolumeProgressDialog;
import zaltevo.v1153api1.sam.volume.common.EnabledTableCellRenderer;
import zaltevo.v1153api1.sam.volume.common.VolumeCellRenderer;
import zaltevo.v1153api1.sam.volume.common.VolumeGroupTableCellRenderer;
import zaltevo.v1153api1.sam.volume.common.YesNoTableCellRenderer;
import zaltevo.v1153api1.shared.QuickHelpLabel;
import zaltevo.v1153api1.shared.SortEnabledJTable;
import zaltevo.v1153api1.shared.SortEnabledTableModel;
import zaltevo.v1153api1.shared.wizard.ContentPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.ModelContentPanel;
import zaltevo.v1153api1.symbol.DriveMediaType;
import zaltevo.v1153api1.symbol.VolumeMediaScanParams;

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
 * Dialog to suspend the storage array media scan, set its duration and change the
 * media scan settings of the selected volumes.
 */
public class MediaScanDialogPanel extends DialogPanel
{
    /** Used to suspend the media scan. **/
    private final int SCAN_DISABLED = 0;

    /** The minimum number of rows to show in the properties list. **/
    private final int MINIMUM_TABLE_ROW_COUNT = 5;

    /** Width of the media scan dialog. **/
    private final int DIALOG_WIDTH = 700;

    /** Height of the media scan dialog. **/
    private final int DIALOG_HEIGHT = 550;

    /** Button to display help contents. **/
    private JButton m_HelpButton;

    /** Help broker to bring up the contents dialog. **/
    private HelpBroker m_HelpBroker;

    /** StorageArrayFacade interface for the array we are associated with. **/
    private StorageArrayFacade  m_Facade;

    /** StorageArrayInfo to avoid multiple looks ups for the same information **/

    private StorageArrayInfo m_ArrayInfo;

    /** Hash map used to contain the value for the dialog when commit is invoked. **/
    private HashMap m_Model = new HashMap();

    /**
     * Create and initialize sub-components of the Media Scan dialog.
     *
     * @param   facade          StorageArrayFacade interface used to execute proxy commands.
     * @param   initVolume      Volume to select initially, may be null.
     * @param   helpBroker      Help broker used for the help button.
     * @param   embedded        Are we embedded in the SBOM
     */
    public MediaScanDialogPanel( StorageArrayFacade facade,
                          VolumeInfo initVolume,
                          HelpBroker  helpBroker,
                          boolean embedded )
    {
        /* Make a new wizard. */
        super (2, embedded );

        m_Facade = facade;
        m_HelpBroker = helpBroker;
        m_ArrayInfo = facade.getStorageArrayInfo();
        
        ContentPanel mediaScanContentPanel = new MediaScanContentPanel( embedded,
                                                                        initVolume);
        mediaScanContentPanel.setHelpString("GUID-280A005C-A7D4-466A-B722-91AAA9F6BC80");
        m_HelpButton = addHelpButton( m_HelpBroker );
        getHelpBroker().enableHelpOnButton(m_HelpButton, mediaScanContentPanel.getHelpString(), null);
        getHelpBroker().enableHelpKey(this, mediaScanContentPanel.getHelpString(), null);
        
        /* Set the title for the media scan dialog. */
        setTitle(Resource.getString( "GLOABL_VOLUME_PROP_MEDIA_SCAN_TITLE" ));
        setPreferredSize(new Dimension(DIALOG_WIDTH,DIALOG_HEIGHT));
        
        setContentPanel(mediaScanContentPanel);
    }
    /**
     * Apply the media scan period of the storage array and the media scan settings of the selected volumes.
     *
     */
    public void performCommitAction() throws Exception
    {
        if (((Boolean)m_Model.get("Suspend Media Scan")).booleanValue()) {
                    // Disable the media scan by setting the wait time to zero
                    m_Facade.setSAMediaScanPeriod(SCAN_DISABLED);
                    SwingUtilities.invokeLater(new Runnable(){
                            public void run() {
                                MediaScanDialogPanel.super.success();
                            }
                        });
        } else {
                    // Set the storage array media scan period
                    m_Facade.setSAMediaScanPeriod(((Integer)m_Model.get("Media Scan Duration")).intValue());
                    ArrayList volumesToUpdate = (ArrayList)m_Model.get("Volumes to update");

                    boolean scan = ((Boolean)m_Model.get("Enable Media Scan")).booleanValue();
                    boolean redundancy = ((Boolean)m_Model.get("Redundancy Check")).booleanValue();
            
                    if (volumesToUpdate.size() > 0) {
                        ChangeMediaScanTaskSequencer changeMediaScanTaskSequencer = new ChangeMediaScanTaskSequencer(m_Facade,
                                                                        volumesToUpdate.toArray(),
                                                                        scan, redundancy);
                        SequencerVolumeProgressDialog progressDialog =
                                        new SequencerVolumeProgressDialog(getParentWindow(),
                                                            changeMediaScanTaskSequencer,
                                                            Resource.getString( "MEDIA_SCAN_PROGRESS_TITLE" ) );

                        progressDialog.addWindowListener(new WindowAdapter(){
                                public void windowClosed(WindowEvent evt) {
                                    MediaScanDialogPanel.super.success();
                                }
                        });
                        setCloseOnSuccess(true);
                        changeMediaScanTaskSequencer.start();
                    } else {
                                    SwingUtilities.invokeLater(new Runnable(){
                                        public void run() {
                                            MediaScanDialogPanel.super.success();
                                        }
                                    });
                 	Trace.println(106, Level.INFO,
                              "MediaScanDialogPanel:performCommitAction(): Zero volumes");

                    }
        }

    }// performCommitAction

    public void success(){
        // Success is reported from performCommitAction, after the progress dialog if one is shown.
    }
    /**
     * Create the media scan dialog without an initially selected volume and without help.
     *
     * @param   parent          Window to use as the parent for any dialog shown.
     * @param   facade          StorageArrayFacade interface of the storage array.
     * @param   embedded        Are we embedded in the SBOM
     */
    public static DialogPanel show( Window parent, StorageArrayFacade facade, boolean embedded )
    {
        Trace.println(106, Level.INFO,
                      "MediaScanDialogPanel:show():Deprecated method");

        return new MediaScanDialogPanel( facade,
                                               null ,
                                               null,
                                               embedded);
    }

    /**
     * Create the media scan dialog.
     *
     * @param   parent          Window to use as the parent for any dialog shown.
     * @param   facade          StorageArrayFacade interface of the storage array.
     * @param   initVolume      Volume to highlight in the table, may be null.
     * @param   helpBroker      Help broker used for the help button.
     * @param   embedded        Are we embedded in the SBOM
     */
    public static DialogPanel show( Window parent, StorageArrayFacade facade,
                                    VolumeInfo initVolume, HelpBroker helpBroker,
                                    boolean embedded )
    {
        Trace.println(106, Level.INFO,
                      "MediaScanDialogPanel:show()");

        return new MediaScanDialogPanel( facade, initVolume,
                                               helpBroker,
                                               embedded );

    }
    /**  Inner panel containing the media scan settings of the storage array
     * and of its volumes.
     */
    class MediaScanContentPanel extends ModelContentPanel implements UserInterfaceConstants
    {
        /** HashMap key used to store a users volume selection. */
        static final String VOLUMES_TO_UPDATE = "Volumes to update";

        /** HashMap key used to store a user command to enable media scanning for particular volumes. */
        static final String ENABLE_MEDIA_SCAN = "Enable Media Scan";

        /** HashMap key used to store a user command to perform a redundancy check. */
        static final String REDUNDANCY_CHECK = "Redundancy Check";

        /** HashMap key used to store a user command to suspend media scanning for the storage array. */
        static final String SUSPEND_MEDIA_SCAN = "Suspend Media Scan";

        /** HashMap key used to store a user command to specify the scan duration for the array. */
        static final String SCAN_DURATION = "Media Scan Duration";

        /** Suspend the media scan for the storage array. **/
        private JCheckBox   m_DisableMediaScan = new JCheckBox();

        /** Get/Set the scan duration time for the storage array. **/
        JSpinner m_ScanDuration = new JSpinner();

        /** The list of volumes & their associated volume groups. **/
        SortEnabledJTable   m_VolumeTable  = new SortEnabledJTable();

        /**  Model for the volume list. */
        SortEnabledTableModel m_TableModel = new MediaScanTableModel();

        /**  Enable the media scan for the selected volumes. */
        JCheckBox   m_EnableBackgroundScan = new JCheckBox();

        /**  Scan with redundancy check. */
        JRadioButton m_WithRedundancyCheck = new JRadioButton();

        /**  Scan without redundancy check. */
        JRadioButton m_WithoutRedundancyCheck  = new JRadioButton();

        /**  Select all the volumes in the table. */
        JButton     m_SelectAll = new JButton();
        /**
         * Create the panel. Set the layout and use the
         * preformatted labels to construct the dialog.
         *
         * @param   embedded        Used when embedding this dialog in another.
         * @param   initVolume      Initially selected volume.
         */
        MediaScanContentPanel(boolean embedded, VolumeInfo initVolume)
        {
            /* Call the super for Wizard Panel Group. */
            super(embedded);

            JPanel mediaScanPanel = new JPanel();
            JLabel note = new JLabel();
            JLabel scanDurationLabel = new JLabel();

            JPanel volumeScanPanel = new JPanel();
            JLabel tableLabel = new JLabel();
            JLabel noteLabel = new JLabel();

        VolumeInfo[] volumes = null;
        VolumeGroupInfo[] groups = m_ArrayInfo.getVolumeGroupInfos(StorageArrayInfo.VOLUME_GROUP_TYPE.ALL);
        Object[]      initObj    = new Object[1];
        
        ButtonGroup   m_ScanGroup = new ButtonGroup();
        int scanDuration = m_ArrayInfo.getMediaScanPeriod();
            int[] sortColumns = new int[2];
            boolean[] sortAscending = new boolean[2];
            boolean ssdVolExistFlag =false;

            sortAscending[0] = true;
            sortAscending[1] = true;


            /* Set the layout and create the components. */
            setLayout( new GridBagLayout() );
            setOpaque(false);

            mediaScanPanel.setLayout( new GridBagLayout() );
            mediaScanPanel.setOpaque(false);
            mediaScanPanel.setBorder( BorderFactory.createTitledBorder( Resource.getString( "MEDIA_SCAN_SETTINGS_GROUP_TITLE" ) ) );

            volumeScanPanel.setLayout( new GridBagLayout() );
            volumeScanPanel.setOpaque(false);
            volumeScanPanel.setBorder( BorderFactory.createTitledBorder( Resource.getString( "MEDIA_SCAN_VOLUME_SETTINGS_TITLE" ) ) );

            /* Create and set the text information. */
            note.setText( Resource.getString( "MEDIA_SCAN_ARRAY_NOTE" ) );

            m_DisableMediaScan.setText( Resource.getString( "MEDIA_SCAN_ARRAY_DISABLE" ) );
            m_DisableMediaScan.setMnemonic( Resource.getChar( "MEDIA_SCAN_ARRAY_DISABLE_MNEMONIC" ) );
            m_DisableMediaScan.setOpaque(false);

            scanDurationLabel.setText( Resource.getString( "MEDIA_SCAN_DURATION_LABEL" ) );
            scanDurationLabel.setDisplayedMnemonic( Resource.getChar( "MEDIA_SCAN_DURATION_LABEL_MNEMONIC" ) );
            scanDurationLabel.setLabelFor( m_ScanDuration );

            int minimumMediaScan = m_ArrayInfo.getFeatureParameters().getMinMediaScanPeriod();
            int maximumMediaScan = m_ArrayInfo.getFeatureParameters().getMaxMediaScanPeriod();
		    int defaultVal = m_ArrayInfo.getFeatureParameters().getDefaultMediaScanPeriod();

            if( scanDuration == SCAN_DISABLED )
                m_ScanDuration.setModel( new SpinnerNumberModel( defaultVal, minimumMediaScan, maximumMediaScan, 1 ) );
            else
                m_ScanDuration.setModel( new SpinnerNumberModel( scanDuration, minimumMediaScan, maximumMediaScan , 1 ) );

            QuickHelpLabel durationHelp =
                new QuickHelpLabel( Resource.getString( "MEDIA_SCAN_QUICK_HELP_DURATION_TEXT" ) );

            ((JSpinner.NumberEditor)m_ScanDuration.getEditor()).getTextField().setFocusLostBehavior( JFormattedTextField.PERSIST );

            /* Add the item listener to the media scan check box (disable scan). */
            m_DisableMediaScan.addItemListener( new ItemListener(){
                    /**
                     *  Item state changed.
                     *
                     *  @param  event   Item event instance.
                     */
                    public void itemStateChanged( ItemEvent event )
                    {
                        if( event.getStateChange() == ItemEvent.SELECTED )
                        {
                            m_WithRedundancyCheck.setEnabled( false );
                            m_WithoutRedundancyCheck.setEnabled( false );
                            m_EnableBackgroundScan.setEnabled( false );
                            m_VolumeTable.setEnabled( false  );
                            m_SelectAll.setEnabled( false   );
                            m_ScanDuration.setEnabled( false );
                        }
                        else
                        if(event.getStateChange() == ItemEvent.DESELECTED)
                        {
                            //Restore the default scan duration if it is 0.
                            if ( ((Integer)m_ScanDuration.getValue()).intValue() == 0 )
                                m_ScanDuration.setValue(new Integer(defaultVal) ) ;

                            if( m_TableModel.getRowCount() > 0)
                            {
                                if (m_EnableBackgroundScan.isSelected())
                                {
                                    m_WithRedundancyCheck.setEnabled( true );
                                    m_WithoutRedundancyCheck.setEnabled( true );
                                }
                                else
                                {
                                    m_WithRedundancyCheck.setEnabled( false );
                                    m_WithoutRedundancyCheck.setEnabled( false );
                                }

                                m_EnableBackgroundScan.setEnabled( true );
                                m_VolumeTable.setEnabled( true  );
                                m_SelectAll.setEnabled( true   );
                                m_VolumeTable.setSelectedObjects(
                                            m_VolumeTable.getSelectedObjects());
                            }
                            m_ScanDuration.setEnabled( true );
                        }

                    }
                } );
            
            /* Get the volume data and populate the table. */
			List volsToShow;
            if (VariationFactory.isComponentPresent(SoftwareComponentID.SW_FEATURE_SSD_MEDIA_SCAN_CAPABILITY))
                volsToShow= Arrays.asList(m_ArrayInfo.getVolumeInfos(true)); // show all volumes
            else
            {
                volsToShow= new ArrayList();
                for( int i=0; i<groups.length; i++ )
                {
                    DriveInfo[] volDrv = m_Facade.getStorageArrayInfo().getDriveInfosInVolGroup(groups[i].getVolumeGroupRef());
                    if(!(volDrv[0].getDriveMediaType().getValue() == DriveMediaType.DRIVE_MEDIA_SSD))
                    {
                        volumes = m_Facade.getStorageArrayInfo().getVolumeInfosInVolGroup(groups[i].getVolumeGroupRef(), true);
                        for(int j=0;j<volumes.length;j++)
                        {
                            volsToShow.add(volumes[j]);
                        }
                    }
                    else
                    {
                        /* this flag is being used to display this note only if we have ssd vol group */
                        ssdVolExistFlag =true;
                    }
                }
            }
            List resultList = new ArrayList(volsToShow.size());
				for (Iterator it = volsToShow.iterator(); it.hasNext();)
				{
					VolumeInfo vInfo = (VolumeInfo) it.next();
					if (!vInfo.isRepositoryVolume()&&!vInfo.isRepositoryVolumeInUse())
						resultList.add(vInfo);
				}
            if( resultList.size() > 0 )
                m_TableModel.setObjectList( resultList );

        // Style the panel, disable controls,  and select volumes, if necessary.
            if (scanDuration == SCAN_DISABLED)
            {
                m_DisableMediaScan.setSelected(true);
                setFocusedComponent(m_DisableMediaScan);
            }
            else
            {
                    m_DisableMediaScan.setSelected(false);
                    if (m_TableModel.getRowCount() > 0) {
                        setFocusedComponent(m_VolumeTable);
                    } else {

                        // Initially disable all scan options if no volumes to scan.
                        setFocusedComponent(m_DisableMediaScan);
                        m_VolumeTable.setEnabled( false );
                        m_SelectAll.setEnabled( false );
                        m_EnableBackgroundScan.setEnabled( false );
                        m_WithRedundancyCheck.setEnabled( false );
                        m_WithoutRedundancyCheck.setEnabled(false);
                    }
            }

            m_VolumeTable.setModel( m_TableModel );
            m_VolumeTable.setShowVerticalLines( false );
            m_VolumeTable.setShowHorizontalLines( false );
            sortColumns[0] = 2;
            sortColumns[1] = 0;
            m_VolumeTable.setSortColumns( sortColumns, sortAscending );
            m_VolumeTable.setDefaultRenderer( VolumeInterface.class, new VolumeCellRenderer( false, m_Facade ) );
            m_VolumeTable.setDefaultRenderer( VolumeGroupInfo.class, new VolumeGroupTableCellRenderer() );
            m_VolumeTable.getColumn( m_TableModel.getColumnName( MediaScanTableModel.SCAN_COLUMN ) ).
                                                    setCellRenderer( new EnabledTableCellRenderer() );
            m_VolumeTable.getColumn( m_TableModel.getColumnName( MediaScanTableModel.REDUNDANCY_COLUMN ) ).
                                                         setCellRenderer( new YesNoTableCellRenderer() );
            m_VolumeTable.setRowHeight( VolumeGroupTableCellRenderer.getRendererHeight() );

            /* Add a list listener so that the scan settings can be
             * updated as the selected objects within the table change.
             */
            m_VolumeTable.getSelectionModel().addListSelectionListener( new ListSelectionListener(){
                /** Process selection changes for the table. If a single item
                 *  is selected then show its media scan settings.
                 *
                 *  @param  event   List selection event message.
                 */
                public void valueChanged( ListSelectionEvent event )
                {
                    if( !event.getValueIsAdjusting() )
                    {
                        Object[] selected = m_VolumeTable.getSelectedObjects();
                        if( selected.length != 1 )
                        {
                            m_EnableBackgroundScan.setSelected(false);
                        }
                        else
                        {
                            m_EnableBackgroundScan.setSelected(((VolumeInfo)selected[0]).getMediaScan().getEnable());
                            m_WithRedundancyCheck.setSelected(((VolumeInfo)selected[0]).getMediaScan().getParityValidationEnable());
                            m_WithoutRedundancyCheck.setSelected(!((VolumeInfo)selected[0]).getMediaScan().getParityValidationEnable());

                        }
                    }
                }
            } );

            tableLabel.setText( Resource.getString( "MEDIA_SCAN_VOLUME_TABLE" ) );
            tableLabel.setDisplayedMnemonic( Resource.getChar( "MEDIA_SCAN_VOLUME_TABLE_MNEMONIC" ) );
            tableLabel.setLabelFor( m_VolumeTable );

            QuickHelpLabel tableHelpLabel = new QuickHelpLabel( Resource.getString( "MEDIA_SCAN_QUICK_HELP_VOLUMES_TEXT" ) );

            JScrollPane tableScrollPane = new JScrollPane( m_VolumeTable )
            {
                Dimension size = new Dimension();

                public Dimension getMinimumSize()
                {
                    size.height = MINIMUM_TABLE_ROW_COUNT * m_VolumeTable.getRowHeight();
                    size.width  = super.getMinimumSize().width;
                    return size;
                }
            };
            /* The scroll pane and its viewport have to be made transparent separately. */
            tableScrollPane.setOpaque(false);
            tableScrollPane.getViewport().setOpaque(false);
            m_SelectAll.setText( Resource.getString( "MEDIA_SCAN_SELECT_ALL" ) );
            m_SelectAll.setMnemonic( Resource.getChar( "MEDIA_SCAN_SELECT_ALL_MNEMONIC" ) );

            m_EnableBackgroundScan.setText( Resource.getString( "MEDIA_SCAN_ENABLE_VOLUME_SCAN" ) );
            m_EnableBackgroundScan.setMnemonic( Resource.getChar( "MEDIA_SCAN_ENABLE_VOLUME_SCAN_MNEMONIC" ) );
            m_EnableBackgroundScan.setOpaque(false);
            m_WithRedundancyCheck.setText( Resource.getString( "MEDIA_SCAN_RED_CHECK" ) );
            m_WithRedundancyCheck.setMnemonic( Resource.getChar( "MEDIA_SCAN_RED_CHECK_MNEMONIC" ) );
            m_WithRedundancyCheck.setOpaque(false);
            m_WithRedundancyCheck.setEnabled( false );

            m_WithoutRedundancyCheck.setText( Resource.getString( "MEDIA_SCAN_NO_RED_CHECK" ) );
            m_WithoutRedundancyCheck.setMnemonic( Resource.getChar( "MEDIA_SCAN_NO_RED_CHECK_MNEMONIC" ) );
            m_WithoutRedundancyCheck.setOpaque(false);
            m_WithoutRedundancyCheck.setEnabled( false );

            m_ScanGroup.add( m_WithRedundancyCheck );
            m_ScanGroup.add( m_WithoutRedundancyCheck );

            m_EnableBackgroundScan.addItemListener( new ItemListener(){
                /** Item state changed for the enable media scan check box.
                 *
                 *  @param  event   Item event instance.
                 */
                public void itemStateChanged( ItemEvent event )
                {
                    if( event.getStateChange() == ItemEvent.SELECTED)
                    {
                        boolean onlyRaid0 = allRaid0Volumes(m_VolumeTable.getSelectedObjects());
                        if(!onlyRaid0)
                        {
                            /* We can only enable the radio buttons
                               if the disable media scan check box is not
                               selected. */
                            if( !m_DisableMediaScan.isSelected() )
                            {
                                m_WithRedundancyCheck.setEnabled( true );
                                m_WithoutRedundancyCheck.setEnabled( true );
                            }
                            if (m_WithRedundancyCheck.isSelected() == false &&
                                    m_WithoutRedundancyCheck.isSelected() == true)
                            {
                                m_WithRedundancyCheck.setSelected(true);
                            }
                        }

                    }
                    else
                    if( event.getStateChange() == ItemEvent.DESELECTED)
                    {
                        m_WithRedundancyCheck.setEnabled( false );
                        m_WithoutRedundancyCheck.setEnabled( false );
                    }
                }

                private boolean allRaid0Volumes(Object[] objects)
                {
                    for(int i=0; i < objects.length; i++)
                        if((objects[i] instanceof VolumeInfo &&
                            ((VolumeInfo)objects[i]).getRaidLevel().getValue()!= 0 ))
                            return false;
                    return true;
                }
            } );

            m_SelectAll.addActionListener( new ActionListener() {
                /** Simple select all action.
                 *
                 *  @param  event   Action event.
                 */
                public void actionPerformed( ActionEvent event )
                {
                    m_VolumeTable.selectAll();
                }
            } );


            /* Create a temporary grid bag constraint. */
            GridBagConstraints cst = new GridBagConstraints();

            /* Add the media scan settings. */
            cst.weightx    = 1F;  cst.weighty    = 0F;
            cst.fill       = GridBagConstraints.NONE;
            cst.anchor     = GridBagConstraints.NORTHWEST;
            cst.gridx      = GridBagConstraints.RELATIVE; cst.gridy      = GridBagConstraints.RELATIVE;
            cst.gridwidth  = GridBagConstraints.REMAINDER;
            cst.insets     = new Insets( 0, 12, 6, 12 );

            mediaScanPanel.add( note, cst );

            cst = new GridBagConstraints();
            cst.weightx    = 1F;  cst.weighty    = 0F;
            cst.fill       = GridBagConstraints.NONE;
            cst.anchor     = GridBagConstraints.NORTHWEST;
            cst.gridx      = GridBagConstraints.RELATIVE; cst.gridy      = GridBagConstraints.RELATIVE;
            cst.gridwidth  = GridBagConstraints.REMAINDER;
            cst.insets     = new Insets( 0, 9, 6, 12 );

            mediaScanPanel.add( m_DisableMediaScan, cst );

            cst = new GridBagConstraints();
            cst.weightx    = 0F;  cst.weighty    = 0F;
            cst.fill       = GridBagConstraints.NONE;
            cst.anchor     = GridBagConstraints.WEST;
            cst.gridx      = GridBagConstraints.RELATIVE; cst.gridy      = GridBagConstraints.RELATIVE;
            cst.gridwidth  = 1;
            cst.insets     = new Insets( 0, 12, 12, 0 );

            mediaScanPanel.add( scanDurationLabel, cst );

            cst = new GridBagConstraints();
            cst.weightx    = 0F;  cst.weighty    = 0F;
            cst.fill       = GridBagConstraints.NONE;
            cst.anchor     = GridBagConstraints.WEST;
            cst.gridx      = GridBagConstraints.RELATIVE; cst.gridy      = GridBagConstraints.RELATIVE;
            cst.gridwidth  = 1;
            cst.insets     = new Insets( 0, 0, 12, 6 );

            mediaScanPanel.add( durationHelp, cst );

            cst = new GridBagConstraints();
            cst.weightx    = 0F; cst.weighty    = 0F;
            cst.fill       = GridBagConstraints.NONE;
            cst.anchor     = GridBagConstraints.NORTHWEST;
            cst.gridx      = GridBagConstraints.RELATIVE; cst.gridy      = GridBagConstraints.RELATIVE;
            cst.gridwidth  = GridBagConstraints.REMAINDER;
            cst.insets     = new Insets( 0, 0, 12, 12 );

            mediaScanPanel.add( m_ScanDuration, cst );

            /* Add the panel with the media scan settings of the array. */
            cst = new GridBagConstraints();
            cst.weightx    = 1F; cst.weighty    = 0F;
            cst.fill       = GridBagConstraints.HORIZONTAL;
            cst.anchor     = GridBagConstraints.NORTHWEST;
            cst.gridx      = GridBagConstraints.RELATIVE; cst.gridy      = GridBagConstraints.RELATIVE;
            cst.gridwidth  = GridBagConstraints.REMAINDER;  cst.gridheight = GridBagConstraints.RELATIVE;
            cst.insets     = new Insets( 0, 0, 12, 0 );

            add( mediaScanPanel, cst );

            if(ssdVolExistFlag && (!VariationFactory.isComponentPresent(SoftwareComponentID.SW_FEATURE_SSD_MEDIA_SCAN_CAPABILITY)))
            {
                noteLabel.setText( Resource.getString( "MEDIA_SCAN_NOTE_FOR_SSD" ) );
                cst = new GridBagConstraints();
                cst.weightx    = 1F; cst.weighty    = 0F;
                cst.fill       = GridBagConstraints.HORIZONTAL;
                cst.anchor     = GridBagConstraints.NORTHWEST;
                cst.gridx      = GridBagConstraints.RELATIVE; cst.gridy      = GridBagConstraints.RELATIVE;
                cst.gridwidth  = GridBagConstraints.REMAINDER; cst.insets     = new Insets( 0, 12, 6, 0 );
                volumeScanPanel.add( noteLabel, cst );
            }

            /* Fill the volumeScanPanel panel. */
            cst = new GridBagConstraints();
            cst.weightx    = 0F; cst.weighty    = 0F;
            cst.fill       = GridBagConstraints.NONE;
            cst.anchor     = GridBagConstraints.NORTHWEST;
            cst.gridx      = GridBagConstraints.RELATIVE; cst.gridy      = GridBagConstraints.RELATIVE;
            cst.gridwidth  = GridBagConstraints.RELATIVE;
            cst.insets     = new Insets( 0, 6, 6, 6 );

            volumeScanPanel.add( tableLabel, cst );

            cst = new GridBagConstraints();
            cst.weightx    = 1F; cst.weighty    = 0F;
            cst.fill       = GridBagConstraints.NONE;
            cst.anchor     = GridBagConstraints.WEST;
            cst.gridx      = GridBagConstraints.RELATIVE; cst.gridy      = GridBagConstraints.RELATIVE;
            cst.gridwidth  = GridBagConstraints.REMAINDER;
            cst.insets     = new Insets( 0, 0, 6, 0 );

            volumeScanPanel.add( tableHelpLabel, cst );

            cst = new GridBagConstraints();
            cst.weightx    = 1F; cst.weighty    = 1F;
            cst.fill       = GridBagConstraints.BOTH;
            cst.anchor     = GridBagConstraints.NORTHWEST;
            cst.gridx      = GridBagConstraints.RELATIVE; cst.gridy      = GridBagConstraints.RELATIVE;
            cst.gridwidth  = GridBagConstraints.REMAINDER;
            cst.insets     = new Insets( 0, 12, 12, 12 );

            volumeScanPanel.add( tableScrollPane, cst );

            cst = new GridBagConstraints();
            cst.weightx    = 0F; cst.weighty    = 0F;
            cst.fill       = GridBagConstraints.NONE;
            cst.anchor     = GridBagConstraints.NORTHWEST;
            cst.gridx      = GridBagConstraints.RELATIVE; cst.gridy      = GridBagConstraints.RELATIVE;
            cst.insets     = new Insets( 0, 12, 0, 12 );

            volumeScanPanel.add( m_SelectAll, cst );

            cst = new GridBagConstraints();
            cst.weightx    = 1F; cst.weighty    = 0F;
            cst.fill       = GridBagConstraints.NONE;
            cst.anchor     = GridBagConstraints.NORTHWEST;
            cst.gridx      = GridBagConstraints.RELATIVE; cst.gridy      = GridBagConstraints.RELATIVE;
            cst.gridwidth  = GridBagConstraints.REMAINDER;
            cst.insets     = new Insets( 0, 0, 0, 0 );

            volumeScanPanel.add( m_EnableBackgroundScan, cst );

            cst = new GridBagConstraints();
            cst.weightx    = 0F; cst.weighty    = 0F;
            cst.fill       = GridBagConstraints.NONE;
            cst.anchor     = GridBagConstraints.NORTHWEST;
            cst.gridx      = GridBagConstraints.RELATIVE; cst.gridy      = GridBagConstraints.RELATIVE;

            volumeScanPanel.add( Box.createHorizontalStrut( 0 ), cst );

            cst = new GridBagConstraints();
            cst.weightx    = 1F; cst.weighty    = 0F;
            cst.fill       = GridBagConstraints.NONE;
            cst.anchor     = GridBagConstraints.NORTHWEST;
            cst.gridx      = GridBagConstraints.RELATIVE; cst.gridy      = GridBagConstraints.RELATIVE;
            cst.gridwidth  = GridBagConstraints.REMAINDER;
            cst.insets     = new Insets( 0, 24, 0, 0 );

            volumeScanPanel.add( m_WithRedundancyCheck, cst );

            cst = new GridBagConstraints();
            cst.weightx    = 0F; cst.weighty    = 0F;
            cst.fill       = GridBagConstraints.NONE;
            cst.anchor     = GridBagConstraints.NORTHWEST;
            cst.gridx      = GridBagConstraints.RELATIVE; cst.gridy      = GridBagConstraints.RELATIVE;

            volumeScanPanel.add( Box.createHorizontalStrut( 0 ), cst );

            cst = new GridBagConstraints();
            cst.weightx    = 1F;  cst.weighty    = 0F;
            cst.fill       = GridBagConstraints.NONE;
            cst.anchor     = GridBagConstraints.NORTHWEST;
            cst.gridx      = GridBagConstraints.RELATIVE; cst.gridy      = GridBagConstraints.RELATIVE;
            cst.gridwidth  = GridBagConstraints.REMAINDER;
            cst.insets     = new Insets( 0, 24, 12, 0 );

            volumeScanPanel.add( m_WithoutRedundancyCheck, cst );

            cst = new GridBagConstraints();
            cst.weightx    = 1F;  cst.weighty    = 1F;
            cst.fill       = GridBagConstraints.BOTH;
            cst.anchor     = GridBagConstraints.NORTHWEST;
            cst.gridx      = GridBagConstraints.RELATIVE; cst.gridy      = GridBagConstraints.RELATIVE;
            cst.gridwidth  = GridBagConstraints.REMAINDER;  cst.gridheight = GridBagConstraints.RELATIVE;
            cst.insets     = new Insets( 0, 0, 18, 0 );

            add( volumeScanPanel, cst );

            /* Select the initially given volume in the table. */

            if(initVolume != null)
            {
                List volumeList = m_TableModel.getObjectList();
                for(int i = 0; i < volumeList.size(); i++)
                {
                    VolumeInfo tempVol = (VolumeInfo) volumeList.get(i);

                    if((tempVol.getReference()).equals(initVolume.getReference()))
                    {

                        /* Put the refrence volume in initObj */
                        initObj[0] = volumeList.get(i);
                        /* Select the calculated volume in the initObj */
                        m_VolumeTable.setSelectedObjects( initObj );
                        m_VolumeTable.requestFocus();

                        Trace.println(106, Level.INFO,
                                      "Media Scan: MediaScanContentPanel():" + initVolume);
                        break;
                    }
                }
            }
            Trace.println(106, Level.INFO,
                                      "MediaScan: MediaScanContentPanel():" + initVolume);


        }// MediaScanContentPanel

        /** Copy local field values into the model. We need to
         *  manually add the volume selection data.
         *
         *  @return True if the operation was successful otherwise false.
         */
         public boolean updateModel(
                boolean requiresValidate )
        {
            /* Create a new list to contain the selected volumes. */
            ArrayList selected = new ArrayList();

            MediaScanDialogPanel.this.m_Model.put( SUSPEND_MEDIA_SCAN, new Boolean( m_DisableMediaScan.isSelected() ) );
            try
            {
                m_ScanDuration.commitEdit();
            }
            catch(ParseException exception) {}
            MediaScanDialogPanel.this.m_Model.put( SCAN_DURATION, m_ScanDuration.getValue() );
            MediaScanDialogPanel.this.m_Model.put( ENABLE_MEDIA_SCAN, new Boolean( m_EnableBackgroundScan.isSelected() ) );
            MediaScanDialogPanel.this.m_Model.put( REDUNDANCY_CHECK, new Boolean( m_WithRedundancyCheck.isSelected() ) );

            /* Fill out the list with the selected volumes. */
            Object[] objects = m_VolumeTable.getSelectedObjects();

            for( int i=0; i<objects.length; i++ ){
                selected.add( objects[i] );
            }

            /* Put the selection list in to the model map. */
            MediaScanDialogPanel.this.m_Model.put( VOLUMES_TO_UPDATE, selected );

            return super.updateModel( requiresValidate );
        }// updateModel

       /** Check the data (text field) the user has manually entered.
         *
         *  @return True if the text entered is legal false if not.
         */
        public boolean isDataValid()
        {
            /*  Get the text field associated with the scan duration spinner. */
            JFormattedTextField textField = ((JSpinner.NumberEditor)m_ScanDuration.getEditor()).getTextField();

            /*  isEditValid returns false if it cannot be converted to an Integer. */
            boolean isEditValid = textField.isEditValid();
            textField.selectAll();
            textField.requestFocus();

            return isEditValid;
        }// isDataValid

    }

    /** Table model for the scan information. */
    private class MediaScanTableModel extends SortEnabledTableModel
    {
        /** Model column indices. */
        final static int     NAME_COLUMN = 0;
        final static int   STATUS_COLUMN = 1;
        final static int    GROUP_COLUMN = 2;
        final static int     SCAN_COLUMN = 3;
        final static int REDUNDANCY_COLUMN = 4;

        /** Model column's names. */
        final String[] COLUMN_NAMES =
        {
            Resource.getString( "MEDIA_SCAN_COL_TITLE_VOLUME" ),
            Resource.getString( "MEDIA_SCAN_COL_TITLE_STATUS" ),
            Resource.getString( "MEDIA_SCAN_COL_TITLE_GROUP" ),
            Resource.getString( "MEDIA_SCAN_COL_TITLE_SCAN" ),
            Resource.getString( "MEDIA_SCAN_COL_TITLE_REDUNDANCY" )
        };

        /**
         *  Get the column's data.
         *
         *  @param  entry   Volume placed in the table.
         *  @param  column  Column number to return.
         */
        protected Object getColumnAt( Object entry, int column )
        {
            switch( column )
            {
                case NAME_COLUMN:
                {
                    return entry;
                }

                case STATUS_COLUMN:
                {
                    return ((VolumeInfo)entry).getStatusString();
                }

                case GROUP_COLUMN:
                {
                    return ((VolumeInfo)entry).getVolumeGroupInfo();
                }

                case SCAN_COLUMN:
                {
                    return new Boolean( ((VolumeInfo)entry).getMediaScan().getEnable());
                }

                case REDUNDANCY_COLUMN:
                {
                    return new Boolean( ((VolumeInfo)entry).getMediaScan().getParityValidationEnable());
                }

                default:
                {
                    Trace.println(106, Level.INFO,
                                    "MediaScanDialogPanel:getColumnAt():Invalid column");
                    return null;
                }
            }
        }

        /**
         *  Get the class of the data for the column.
         *
         *  @param  column  Column class to return.
         */
        public Class getColumnClass( int column )
        {
            switch( column )
            {
                case NAME_COLUMN:
                {
                    return VolumeInterface.class;
                }

                case STATUS_COLUMN:
                {
                    return String.class;
                }

                case GROUP_COLUMN:
                {
                    return VolumeGroupInfo.class;
                }

                case SCAN_COLUMN:
                {
                    return Boolean.class;
                }

                case REDUNDANCY_COLUMN:
                {
                    return Boolean.class;
                }

                default:
                {
                    Trace.println(106, Level.INFO,
                                    "MediaScanDialogPanel:getColumnClass():Invalid column");
                    return null;
                }
            }
        }

        /**
         *  Get the number of columns in the model.
         */
        public int getColumnCount()
        {
            return COLUMN_NAMES.length;
        }

        /**
         *  Get column's name.
         *
         *  @param  column  Column of the model.
         */
        public String getColumnName( int column )
        {
            return COLUMN_NAMES[ column ];
        }
    }

 /** This class sequences a group of worker tasks to modify media scan
 *  parameters.
 */
class ChangeMediaScanTaskSequencer extends AMWGuiTaskSequencer {
    private boolean mi_MediaScan = true;
    private boolean mi_RedundancyCheck = true;

      // The same settings are applied to all volumes in the sequence
    public ChangeMediaScanTaskSequencer(StorageArrayFacade pi_Facade,
				              Object[] pi_TargetList,
                      	          boolean enable,
                                  boolean redundancyCheck) {
        super(pi_Facade, pi_TargetList);
        mi_MediaScan = enable;
        mi_RedundancyCheck = redundancyCheck;
    }

    public Object performOp(Object target) throws Exception {
        //Cast to base object type
        VolumeInfo volInfo = (VolumeInfo) target;

        VolumeMediaScanParams mediaScanParams = new VolumeMediaScanParams();

        mediaScanParams.setEnable(mi_MediaScan);
        //Redundancy check only applies to volumes other than RAID 0
        if (mi_MediaScan && volInfo.getRaidLevel().getValue() != 0)
            mediaScanParams.setParityValidationEnable(mi_RedundancyCheck);
        else
            mediaScanParams.setParityValidationEnable(false);
        if ( ( volInfo.getMediaScan().getEnable() != mi_MediaScan ) ||
                (volInfo.getMediaScan().getParityValidationEnable() !=
                        mediaScanParams.getParityValidationEnable()))
        {
        // If the params match, then no need to set them.
            MediaScanDialogPanel.this.m_Facade.setVolumeMediaScanParams(volInfo, mediaScanParams);
        }

        return null;
    }

    public void start() {
        // Execute workloop function
        workLoop();
    }
 }
}
