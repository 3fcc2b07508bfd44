/*
 * Shows a modal dialog that moves an existing PiT view either onto one of its base volume's
 * existing PiT images or onto a new PiT image taken in a chosen PiT group. The constructor builds
 * two single-selection tables and a pair of radio buttons. Radio clicks and selection events in
 * either table all lead to isDataAvailable, which enables Recreate only when the table for the
 * chosen option has exactly one selected row. Pressing Recreate runs a background task that may
 * create the new image, stops the view unless it is already stopped, and restarts it on the chosen
 * image through the StorageArrayFacade. A property listener on that task closes the dialog on
 * success or shows a pending message, using m_IsPendingState, which the task sets and the listener
 * reads.
 */
package zaltevo.v1153api1.sam.volume.pitgroup;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.PITGroupInfo;
import zaltevo.v1153api1.sam.jal.PITInfo;
import zaltevo.v1153api1.sam.jal.PITViewInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.shared.ObjectJTable;
import zaltevo.v1153api1.shared.table.StatusCellRenderer;
import zaltevo.v1153api1.shared.table.Timestamp;
import zaltevo.v1153api1.shared.task.AbstractTask;
import zaltevo.v1153api1.shared.task.Task;
import zaltevo.v1153api1.shared.task.TaskFactory;
import zaltevo.v1153api1.shared.wizard.ContentPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.MessagePanel;
import zaltevo.v1153api1.shared.wizard.ParentModalDialogV2;
import zaltevo.v1153api1.symbol.PITRef;
import zaltevo.v1153api1.symbol.PITStatus;
import zaltevo.v1153api1.symbol.PITViewStatus;
import zaltevo.v1153api1.symbol.ReturnCode;
import zaltevo.v1153api1.symbol.ReturnCodeWithRefList;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.LayoutStyle;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * One instance listens to the selection models of both tables and to the Recreate button, so
 * valueChanged and actionPerformed receive events from several sources.
 */
public class RecreatePiTVolumeDialog extends ParentModalDialogV2
implements ListSelectionListener, ActionListener
{
    /**
     * Both tables size their viewport to this many rows, so with 16-pixel rows the scroll area is
     * 5 × 16 = 80 pixels tall whatever the number of entries.
     */
    private static final int VISIBLE_ROW_COUNT  = 5;

    private VolumeInfo          m_VolumeInfo;
    private HelpBroker          m_HelpBroker;

    private JButton             m_RecreateButton;
    private ObjectJTable        m_PitGroupTable;
    private PiTGroupTableModel  m_PitGroupTableModel;
    private ObjectJTable        m_PitTable;
    private PiTImageTableModel  m_PitTableModel;

    /**
     * Created when the field is initialized so they already exist when createContentPanel
     * configures them and when isDataAvailable reads their state.
     */
    private JRadioButton        m_ExistingPitRadio  = new JRadioButton();
    private JRadioButton        m_NewPitRadio       = new JRadioButton();

    private StorageArrayFacade  m_Facade;
    private PITViewInfo         m_PitViewInfo;

    /**
     * A copy-on-write list, so createPitGroupTable can remove entries while iterating over it: the
     * iterator works on a snapshot and does not throw ConcurrentModificationException.
     */
    private List<PITGroupInfo>  m_PitGroupList;
    /**
     * Passed unchanged to the PiT group table model together with the filtered group list.
     */
    private List<Long>          m_AvailableCapacityList;

    /**
     * Written by the background task when new-image creation comes back as pending, and read by
     * the task's state listener once the task is DONE to decide whether to show the pending
     * message.
     */
    private boolean             m_IsPendingState = false;

    //--------------------------------------------------------------------
    /**
     * Constructor for the dialog that recreates a PiT volume either on an
     * existing PiT image or on a new PiT image of a selected PiT group.
     *
     * @param parent                The parent panel we'll show ourselves over.
     * @param facade                Interface to the array we're working with.
     * @param view                  PiT view to recreate
     * @param helpBroker            Help system
     * @param pitGrpInfoList        List of available PiTGroups
     * @param availableCapacityList List of available Capacities
     */
    //--------------------------------------------------------------------
    public RecreatePiTVolumeDialog( Window                parent,
                                    StorageArrayFacade    facade,
                                    PITViewInfo           view,
                                    HelpBroker            helpBroker,
                                    List<PITGroupInfo>    pitGrpInfoList,
                                    List<Long>            availableCapacityList )
    {
        // NO_BUTTONS because createContentPanel adds its own Recreate, Cancel and Help buttons.
        super(parent, DialogPanel.ButtonOption.NO_BUTTONS, null);
        m_Facade    = facade;
        m_HelpBroker = helpBroker;
        m_PitViewInfo   = view;
        // The base volume supplies the list of PiT images and the label shown in the table
        // captions, so it must be set before createContentPanel runs.
        m_VolumeInfo = view.getBaseVolumeInfo();

        // The caller's list is copied into a list owned by the dialog, so the filtering in
        // createPitGroupTable removes entries only from this copy.
        m_PitGroupList = new CopyOnWriteArrayList<PITGroupInfo>();
        m_PitGroupList.addAll( pitGrpInfoList );
        m_AvailableCapacityList = availableCapacityList;

        // Must come last, because building the panel reads every field assigned above.
        setContentPanel( createContentPanel() );
        setTitle(Resource.getString("RECREATE_DIALOG_TITLE"));
        getContentPanel().setHelpString("GUID-25B52645-DDBC-40AF-9E13-990505734141");
    }

    //--------------------------------------------------------------------
    /**
     * Create the GUI for the select PiT panel
     */
    //--------------------------------------------------------------------
    private ContentPanel createContentPanel()
    {
        ContentPanel contentPanel = new ContentPanel();
        contentPanel.setMaximumSize( new Dimension( Short.MAX_VALUE,
                                                    Short.MAX_VALUE ) );

        JLabel noteTextArea     = new JLabel();
        JLabel recreateLabel    = new JLabel();
        JLabel existingPitLabel = new JLabel();
        JLabel existingPGLabel  = new JLabel();

        ButtonGroup radioGroup  = new ButtonGroup();
        // Starts as a plain placeholder object and is replaced by the base volume's label, which
        // is then filled into both table captions through MessageFormat.
        Object volumeName       = new Object();

        JLabel introText = new JLabel(Resource.getString("RECREATE_DIALOG_TEXT"));
        introText.setOpaque(false);

        noteTextArea.setText( Resource.getString("RECREATE_DIALOG_NOTE") );
        noteTextArea.setOpaque(false);

        // The caption names the view being recreated by its user-assigned label.
        recreateLabel.setText( MessageFormat.format( Resource.getString("RECREATE_LABEL"),
                                                     m_PitViewInfo.getUserAssignedLabel() ));

        volumeName = m_VolumeInfo.getUserAssignedLabel();
        existingPitLabel.setText( MessageFormat.format( Resource.getString("EXIST_PIT_LABEL"),
                                                        volumeName ));
        existingPitLabel.setDisplayedMnemonic( Resource.getChar("EXIST_PIT_LABEL_MNEMONIC") );

        existingPGLabel.setText( MessageFormat.format( Resource.getString("EXIST_PIT_GROUP_LABEL"),
                                                       volumeName ));
        existingPGLabel.setDisplayedMnemonic( Resource.getChar("EXIST_PIT_GROUP_LABEL_MNEMONIC") );

        m_ExistingPitRadio.setText( Resource.getString("EXISTING_RADIO_BUTTON") );
        m_ExistingPitRadio.setMnemonic( Resource.getChar("EXISTING_RADIO_BUTTON_MNEMONIC"));

        m_NewPitRadio.setText( Resource.getString("NEW_RADIO_BUTTON") );
        m_NewPitRadio.setMnemonic( Resource.getChar("NEW_RADIO_BUTTON_MNEMONIC"));

        radioGroup.add( m_ExistingPitRadio );
        radioGroup.add( m_NewPitRadio );

        // The tables are built before the listeners are attached, so the initial row-0 selection
        // made inside createPitTable and createPitGroupTable fires no valueChanged here.
        m_PitTable = createPitTable();
        m_PitTable.getSelectionModel().addListSelectionListener( this );
        m_PitTable.getSelectionModel().setSelectionMode( ListSelectionModel.SINGLE_SELECTION );
        m_PitGroupTable = createPitGroupTable();
        m_PitGroupTable.getSelectionModel().addListSelectionListener( this );
        m_PitGroupTable.getSelectionModel().setSelectionMode( ListSelectionModel.SINGLE_SELECTION );

        JScrollPane pitTable = new JScrollPane(m_PitTable);
        JScrollPane pitGroupTable = new JScrollPane(m_PitGroupTable);
        existingPitLabel.setLabelFor( m_PitTable );
        existingPGLabel.setLabelFor( m_PitGroupTable );

        // The note is shown only for a view that is not stopped; the task stops such a view before
        // restarting it.
        if( m_PitViewInfo.getStatus().getValue() == PITViewStatus.PIT_VIEW_STATUS_STOPPED)
        {
            noteTextArea.setVisible(false);
        }
		else
		{
            noteTextArea.setVisible(true);
		}

        // The button has to exist before the clearSelection calls below, because they fire
        // valueChanged, and isDataAvailable then calls setEnabled on this button.
        m_RecreateButton = createButton(Resource.getString("BUTTON_RECREATE"), Resource.getChar("BUTTON_RECREATE_MNEMONIC"));
        m_RecreateButton.addActionListener(this);

        addCancelButton();
        addHelpButton( m_HelpBroker );

        // The image list is built again here; the existing-image option is offered only when at
        // least one image qualifies. Otherwise that radio is disabled and the user can only create
        // a new image in a group.
        if( getAvailablePitList().size() > 0 )
        {
            m_ExistingPitRadio.setSelected(true);
            m_PitTable.setEnabled(true);
            m_PitGroupTable.setEnabled(false);
            m_PitGroupTable.clearSelection();
        }
        else
        {
            m_ExistingPitRadio.setEnabled(false);
            m_NewPitRadio.setSelected(true);
            m_PitTable.setEnabled(false);
            m_PitGroupTable.setEnabled(true);
            m_PitTable.clearSelection();
        }

        // Sets the initial button state; for example, with no qualifying images and an empty group
        // table neither table has a selected row, so Recreate starts disabled.
        isDataAvailable();

        // add action listeners for radio buttons
        m_ExistingPitRadio.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                // The check guards against action events that leave the radio unselected.
                if( m_ExistingPitRadio.isSelected() )
                {
                    // This call can briefly disable the button while the image table is still
                    // cleared; the selection event from setRowSelectionInterval below runs
                    // isDataAvailable again and enables it.
                    isDataAvailable();
                    m_PitGroupTable.setEnabled(false);
                    m_PitGroupTable.clearSelection();
                    m_PitTable.setEnabled(true);
                    // Row 0 exists here because this radio is enabled only when the image list was
                    // non-empty when the dialog was built.
                    m_PitTable.setRowSelectionInterval(0, 0);
                }
            }
        });
        m_NewPitRadio.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                if( m_NewPitRadio.isSelected() )
                {
                    isDataAvailable();
                    m_PitTable.setEnabled(false);
                    m_PitTable.clearSelection();
                    m_PitGroupTable.setEnabled(true);
                    // After filtering, the group table may be empty; then no row is selected and
                    // Recreate stays disabled.
                    if( m_PitGroupTable.getRowCount() > 0 )
                    {
                        m_PitGroupTable.setRowSelectionInterval(0, 0);
                    }
                }
            }
        });


        // The horizontal group left-aligns every component and indents each caption and table pair
        // under its radio button; the vertical group stacks everything in reading order.
        GroupLayout selectPitPanel = new javax.swing.GroupLayout(contentPanel);
        contentPanel.setLayout(selectPitPanel);
        selectPitPanel.setAutoCreateGaps(true);
        selectPitPanel.setAutoCreateContainerGaps(true);

        selectPitPanel.setHorizontalGroup(
            selectPitPanel.createParallelGroup()
                .addComponent( introText )
                .addComponent( noteTextArea )
                .addComponent( recreateLabel )
                .addComponent( m_ExistingPitRadio )
                .addGroup( selectPitPanel.createSequentialGroup()
                    .addPreferredGap( m_ExistingPitRadio, existingPitLabel, LayoutStyle.ComponentPlacement.INDENT)
                    .addPreferredGap( m_ExistingPitRadio, existingPitLabel, LayoutStyle.ComponentPlacement.INDENT)
                    .addGroup( selectPitPanel.createParallelGroup()
                        .addComponent( existingPitLabel )
                        .addComponent( pitTable )
                    )
                )
                .addComponent( m_NewPitRadio )
                .addGroup( selectPitPanel.createSequentialGroup()
                    .addPreferredGap( m_NewPitRadio, existingPGLabel, LayoutStyle.ComponentPlacement.INDENT)
                    .addPreferredGap( m_NewPitRadio, existingPGLabel, LayoutStyle.ComponentPlacement.INDENT)
                    .addGroup( selectPitPanel.createParallelGroup()
                        .addComponent( existingPGLabel )
                        .addComponent( pitGroupTable )
                    )
                )


        );

        selectPitPanel.setVerticalGroup(
            selectPitPanel.createSequentialGroup()
                .addComponent( introText )
                .addComponent( noteTextArea )
                .addComponent( recreateLabel )
                .addComponent( m_ExistingPitRadio )
                .addComponent( existingPitLabel )
                .addComponent( pitTable )
                .addComponent( m_NewPitRadio )
                .addComponent( existingPGLabel )
                .addComponent( pitGroupTable)
        );

        return contentPanel;
    }

    //--------------------------------------------------------------------
    /**
     * Used to get the currently selected PiTImage.
     */
    //--------------------------------------------------------------------
    private PITInfo getSelectedPit()
    {
        // Returns the first selected row object, or null when nothing is selected; the cast relies
        // on the image table holding PITInfo rows.
        Object[] obj = null;
        PITInfo pitInfo = null;

        obj = m_PitTable.getSelectedObjects();
        if( obj.length > 0 )
        {
            pitInfo = (PITInfo)obj[0];
        }
        return pitInfo;
    }

    //--------------------------------------------------------------------
    /**
     * Used to get the currently selected PiTGroup.
     */
    //--------------------------------------------------------------------
    private PITGroupInfo getSelectedPitGroup()
    {
        Object[] obj = null;
        PITGroupInfo pitGroupInfo = null;

        // Same pattern as getSelectedPit: the first selected group, or null when the group table
        // has no selection.
        obj = m_PitGroupTable.getSelectedObjects();

        if( obj.length > 0 )
        {
            pitGroupInfo = (PITGroupInfo) obj[0];
        }
        return pitGroupInfo;
    }

    //--------------------------------------------------------------------
    /**
     * Method to provide notification that the source of the event
     *  <code>ListSelectionListener</code> has changed its selection.
     */
    //--------------------------------------------------------------------
    public void valueChanged( ListSelectionEvent event)
    {
        // Both tables register this listener and it does not check the source, so any selection
        // change in either table recomputes the button state.
        isDataAvailable();
    }

    //--------------------------------------------------------------------
    /**
     * Enables or disables the Recreate button based on the data state.
     */
    //--------------------------------------------------------------------
    private boolean isDataAvailable()
    {
        // If neither radio is selected the result stays false and Recreate is disabled.
        boolean isDataAvailable = false;

        if( m_ExistingPitRadio.isSelected() )
        {
            if ( m_PitTable.getSelectedRowCount() == 1 )
            {
                isDataAvailable = true;
            }
        }
        else if( m_NewPitRadio.isSelected() )
        {
            if( m_PitGroupTable.getSelectedRowCount() == 1 )
            {
                isDataAvailable = true;
            }
        }
        // The button update is the main effect; the callers shown here ignore the returned value.
        m_RecreateButton.setEnabled(isDataAvailable);

        return isDataAvailable;
    }

    //--------------------------------------------------------------------
    /**
     * ActionPerformed on the Recreate button
     * @param event
     * 			the event
     */
    //--------------------------------------------------------------------
    public void actionPerformed( ActionEvent event )
    {
//      If the user pushed the recreate button...
        if( event.getSource() == m_RecreateButton )
        {
            if( m_PitViewInfo != null)
            {
                recreatePiTVolume();
            }
        }
    }

    //--------------------------------------------------------------------
    /**
     * Create a JTable for the PiT groups.
     */
    //--------------------------------------------------------------------
    private ObjectJTable createPitGroupTable()
    {
        // The model is created here and also stored in a field, next to the table that
        // createContentPanel assigns again from the return value.
        m_PitGroupTableModel = new PiTGroupTableModel();

        // Remove the PITGroups that are used for PiT based volume copies
        for( PITGroupInfo pitGrpInfo : m_PitGroupList )
        {
            // Groups used for PiT-based volume copies are dropped; the removal changes
            // m_PitGroupList itself, so the size check and model below see only the remaining
            // groups.
            if(pitGrpInfo.isPitBasedVolumeCopy())
            {
                m_PitGroupList.remove(pitGrpInfo);
            }
        }

        m_PitGroupTableModel.setObjectList(m_PitGroupList, m_AvailableCapacityList);
        m_PitGroupTable = new ObjectJTable(m_PitGroupTableModel);
        m_PitGroupTable.setAutoCreateRowSorter(true);
        m_PitGroupTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // Row 0 is selected only when a group remains, since setRowSelectionInterval(0, 0) on an
        // empty table throws IllegalArgumentException.
        if(m_PitGroupList.size() > 0)
        {
            m_PitGroupTable.setRowSelectionInterval(0, 0);
        }
        m_PitGroupTable.setTableRowAndColumnSizes();
        // Keeps the table's preferred width but fixes its height to VISIBLE_ROW_COUNT rows.
        m_PitGroupTable.setPreferredScrollableViewportSize( new Dimension (
                                                                    m_PitGroupTable.getPreferredSize().width,
        		                                                VISIBLE_ROW_COUNT *
        		                                                      m_PitGroupTable.getRowHeight()) );
        return m_PitGroupTable;
    }

    //--------------------------------------------------------------------
    /**
     * Create a List of the base volume's PiTImages that can take another
     * PiT volume, newest first. The PiTImage the view is currently based
     * on is put at the top unless the view is in status 2 or 3.
     */
    //--------------------------------------------------------------------
    private List<PITInfo> getAvailablePitList()
    {
        List<PITInfo> pitList;
        pitList = new ArrayList<PITInfo>();
        // These are all PiT images of the base volume, before filtering.
        PITInfo[] associatedPITInfos = m_VolumeInfo.getAssociatedPITInfos();
        PITInfo pitInfo;

        // Arrays.asList is backed by the array, so reversing the list reorders the array in place
        // and the sorted natural order is turned around, giving newest first.
        if(associatedPITInfos.length > 1)
        {
            Arrays.sort( associatedPITInfos );
            Collections.reverse(Arrays.asList(associatedPITInfos));
        }

        // skip purged or failed PiTImages and those with the maximum number of PiT volumes
        for( int i = 0; i < associatedPITInfos.length; i++)
        {
            pitInfo = associatedPITInfos[i];

            // An image is kept only if it is neither purged nor failed and has fewer views than
            // the array's per-image maximum; for example, with a maximum of 4 an image with 3
            // views is kept and one with 4 is skipped.
            if( ( pitInfo.getStatus().getValue() != PITStatus.PIT_STATUS_PURGED ) &&
                ( pitInfo.getStatus().getValue() != PITStatus.PIT_STATUS_FAILED ) &&
                ( pitInfo.getAssociatedPITViewInfos().length < PiTUtils.getMaxPiTVolumesPerPiT(m_Facade.getStorageArrayInfo())) )
            {
                // if deactivated PiTView, show list w/o base image
                if((m_PitViewInfo.getStatus().getValue() == PITViewStatus.PIT_VIEW_STATUS_STOPPED) ||
                    (m_PitViewInfo.getStatus().getValue() == PITViewStatus.PIT_VIEW_STATUS_FAILED))
                {
                    pitList.add( pitInfo );
                }
                else if( pitInfo.getPitTimestamp() == m_PitViewInfo.getBasePITInfo().getPitTimestamp() )
                {
                    pitList.add( 0, pitInfo );
                }
                else
                {
                    pitList.add( pitInfo );
                }
            }
        }
        return pitList;
    }

    //--------------------------------------------------------------------
    /**
     * Create a GUI for the table of PiTimages that user can pick from.
     */
    //--------------------------------------------------------------------
    private ObjectJTable createPitTable()
    {
        // The same list the constructor checks to decide whether the existing-image option is
        // enabled.
        List<PITInfo> pitList = getAvailablePitList();

        m_PitTableModel = new PiTImageTableModel( pitList );
        m_PitTable = new ObjectJTable( m_PitTableModel );
        m_PitTable.setAutoCreateRowSorter(true);
        m_PitTable.setSelectionMode( ListSelectionModel.SINGLE_SELECTION );
        // Selects the top row, which is the view's current base image when that image qualified
        // and the view is neither stopped nor failed.
        if(pitList.size() > 0)
        {
            m_PitTable.setRowSelectionInterval(0, 0);
        }

        // Model column 0 holds timestamps and gets the renderer that bolds the view's current base
        // image; model column 1 shows status.
        TableColumn tm = m_PitTable.getColumnForModelIndex(0);
        TimeStampCellRenderer renderer = new TimeStampCellRenderer();
        tm.setCellRenderer( renderer );

        tm = m_PitTable.getColumnForModelIndex(1);
        tm.setCellRenderer( new StatusCellRenderer() );
        m_PitTable.setPreferredScrollableViewportSize(
            new Dimension ( m_PitTable.getPreferredSize().width,
            			    VISIBLE_ROW_COUNT * m_PitTable.getRowHeight()) );

        return m_PitTable;
    }

    //--------------------------------------------------------------------
    /**
     * Recreates the PiT volume in a background task, either on the selected
     * existing PiTImage or on a new PiTImage created in the selected PiTGroup.
     */
    //--------------------------------------------------------------------
    private void recreatePiTVolume( )
    {
        // The task body reads the radio and table selections when it runs, not when Recreate was
        // pressed.
        final AbstractTask<Void> recreateTask =
            new AbstractTask<Void>()
            {
                @Override
                protected Void doTask( boolean canCancel, boolean stopOnFirstError ) throws Exception
                {
                    PITInfo                 pitInfo = null;
                    // Cleared at the start of each run, so a pending result from an earlier
                    // attempt does not bring up the message again.
                    m_IsPendingState = false;
                    Trace.getComponent(119).println(Level.INFO,"Convert the read only view command sent.");

                    if(m_ExistingPitRadio.isSelected())
                    {
                        pitInfo = getSelectedPit();
                        Trace.getComponent(119).println(Level.INFO, "RecreatePiTVolumeDialog : doTask() : Re-Creating a PIT Volume on an existing Pit Image");
                    }
                    else
                    {
                        ReturnCodeWithRefList  pitRefList = null;

                        try
                        {
                            // Creates a new image in the selected group; the refresh lets the
                            // later getPITInfoFor lookup find the image just created.
                            pitRefList = m_Facade.createPIT( getSelectedPitGroup() );
//                          Refresh the storage array info now that we've made a new PiTImage.
                            m_Facade.refresh();
                        }
                        catch(ManagementOperationFailedException exception)
                        {
//                            If RAID Controller PI is pending, create a msg box warning
//                            the SAM User that it is in a ‘pending’ state.
                              if (exception.getSymbolReturnCodeValue()==ReturnCode.RETCODE_PIT_CREATE_PENDING)
                              {
                                   m_IsPendingState = true;
                              }
                            else
                            {
                           	   throw exception;
                            }
                        }
                        if( pitRefList != null )
                        {
                            PITRef           ref;
                            ref = new PITRef();
                            // Only the first reference from the create call is used; a fresh
                            // PITRef carrying just its token serves as the lookup key.
                            ref.setRefToken(pitRefList.getRefList()[0].getRefToken());
                            pitInfo = m_Facade.getStorageArrayInfo().getPITInfoFor( ref );
                        }
                    }

                    // pitInfo is null when no image row was selected or when creation was pending;
                    // in either case the view is left as it is.
                    if( m_PitViewInfo != null && pitInfo != null )
                    {
                        // if PiTView is not deactivated, then have to stop and re-start
                        if( m_PitViewInfo.getStatus().getValue() != PITViewStatus.PIT_VIEW_STATUS_STOPPED )
                        {
                            m_Facade.stopPITView( m_PitViewInfo );

//                          Refresh the Storage array info so the m_PitViewInfo is no longer
//                          stopped when we restart it.
                            m_Facade.refresh();
                        }
                        if( pitInfo != null )
                        {
                            // Bases the view on the chosen existing image or on the new image and
                            // restarts it.
                            m_Facade.restartPITView( m_PitViewInfo, pitInfo );
                        }
                    }
                    return null;
                }
            };

        recreateTask.addPropertyChangeListener
        (
            new PropertyChangeListener()
            {
                public void propertyChange( PropertyChangeEvent event )
                {
                    // Only the transition of the state property to DONE is handled; other property
                    // changes are ignored.
                    if ( ( event.getPropertyName() == "state" ) &&
                         ( event.getNewValue() == Task.State.DONE) )
                    {
                        // On an error or a pending result the dialog stays open; this listener
                        // shows a message only for the pending case.
                        if( recreateTask.hasErrorOccurred() ||
                            m_IsPendingState )
                        {
                            if(m_IsPendingState)
                            {
                            	// raid controller pending, show special error message
                            	MessagePanel errorMessage;
                            	errorMessage = new MessagePanel(Resource.getString("PIT_PENDING_ERROR_TITLE"),
                                                            Resource.getString("PIT_PENDING_ERROR_TEXT"),
                                                            4,
                                                            DialogPanel.ButtonOption.OK);
                                errorMessage.setDefaultButton(MessagePanel.OK_LABEL);
                                errorMessage.showDialog(RecreatePiTVolumeDialog.this, true);
                            }
                        }
                        else
                        {
                        	// On success, posting WINDOW_CLOSING closes the dialog through its
                        	// normal window-closing handling.
                        	RecreatePiTVolumeDialog.this.dispatchEvent(new WindowEvent(
                                                 RecreatePiTVolumeDialog.this, WindowEvent.WINDOW_CLOSING));
                        }
                    }
                }
            }
        );

        // Wraps the task in a background busy task tied to this dialog and starts it.
        TaskFactory.createBackgroundBusyTask(recreateTask, this).run();
    }

    //--------------------------------------------------------------------
    /**
     * A cell renderer class for rendering a timestamp column. This
    * class is used to bold the PiTImage the PiT view is currently
    * based on.
    */
    //--------------------------------------------------------------------
   public class TimeStampCellRenderer extends DefaultTableCellRenderer
   {
        //------------------------------------------------------------------
        /*
         * (non-Javadoc)
         * @see javax.swing.table.DefaultTableCellRenderer#getTableCellRendererComponent(javax.swing.JTable, java.lang.Object, boolean, boolean, int, int)
         */
        //------------------------------------------------------------------
        public Component getTableCellRendererComponent( JTable table,
                                                    Object value,
                                                    boolean isSelected,
                                                    boolean hasFocus,
                                                    int row,
                                                    int column )
        {
            // We're expecting a timestamp for value, so make sure that
            // we have one.
            if( !( value instanceof Timestamp ) )
            {
                // A value that is not a Timestamp fails the assertion when assertions are enabled;
                // otherwise the cell is drawn as an empty label.
                assert(false):value;
                return new JLabel("");
            }

            Timestamp time = (Timestamp) value;
            // When the view has no base image, no row is marked.
            if( m_PitViewInfo.getBasePITInfo() != null )
            {
                Timestamp    currentTime = new Timestamp(m_PitViewInfo.getBasePITInfo().getPitTimestamp());
                // The row whose timestamp equals the view's base image is shown in bold with a
                // leading asterisk, using HTML that the default label renderer displays.
                if(time.compareTo( currentTime ) == 0)
                    value = "<html><b>*" + currentTime + "</b></html>";
            }

            JLabel label = (JLabel) super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
            // Timestamps are right-aligned, whether or not the row is the marked one.
            label.setHorizontalAlignment(SwingConstants.RIGHT);
            return label;
       }
   }// TimeStampCellRenderer
}// RecreatePiTVolumeDialog
