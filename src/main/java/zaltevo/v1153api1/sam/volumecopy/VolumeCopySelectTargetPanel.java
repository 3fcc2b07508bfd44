/*
 * Builds a wizard page on which the user picks the target of a volume copy: either an existing
 * candidate volume from a sortable, single-selection table, or a new volume named in a text field.
 * refresh() reads the shared model map and fills the widgets, selects one radio button and reports
 * validity. Radio clicks and table selection changes all end in isDataValid() and
 * fireValidityChanged(), while radioButtonSelectionChanged() enables only the controls of the
 * chosen option. updateModel() writes the choice back, checking a new name before accepting it,
 * and the inner TargetTableModel turns each VolumeInterface row into the four shown columns.
 */
package zaltevo.v1153api1.sam.volumecopy;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.VolumeCandidateInfo;
import zaltevo.v1153api1.sam.jal.VolumeInterface;
import zaltevo.v1153api1.sam.util.DisplayCapacity;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.sam.volume.common.VolumeCellRenderer;
import zaltevo.v1153api1.shared.FixedLengthDocument;
import zaltevo.v1153api1.shared.SharedResource;
import zaltevo.v1153api1.shared.SortEnabledJTable;
import zaltevo.v1153api1.shared.SortEnabledTableModel;
import zaltevo.v1153api1.shared.Utilities;
import zaltevo.v1153api1.shared.wizard.MessagePanel;
import zaltevo.v1153api1.shared.wizard.ModelContentPanel;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;
import java.util.Map;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

// Wizard panel that allows user to select a copy target.
// This target can be either a pre-existing volume or a new volume to be created.
public class VolumeCopySelectTargetPanel extends ModelContentPanel
        implements UserInterfaceConstants, ActionListener,
                   ListSelectionListener
{
    /**
     * Header texts, indexed by the column constants below; getColumnCount() returns this array's
     * length, so its order must match the switch in getColumnAt() and the checks in
     * getColumnClass().
     */
    private static final String[] TARGET_TABLE_COLUMN_NAMES = {
        Resource.getString( "EMBEDDED_TARGET_VOLUME_NAME_COLUMN" ),
        Resource.getString( "EMBEDDED_TARGET_CAPACITY_COLUMN" ),
        Resource.getString( "EMBEDDED_TARGET_VOLUME_GROUP_COLUMN" ),
        Resource.getString( "EMBEDDED_TARGET_RAID_LEVEL_COLUMN" )
    };

    /**
     * The name column holds the VolumeInterface object itself rather than a string, so the
     * registered VolumeCellRenderer receives the volume to draw.
     */
    private static final int VOLUME_NAME_COLUMN = 0;
    private static final int CAPACITY_COLUMN = 1;
    private static final int VOLUME_GROUP_COLUMN = 2;
    private static final int RAID_LEVEL_COLUMN = 3;

    /**
     * Rows of space the scroll pane always reserves; with a row height of 16 the pane's minimum
     * height is 16 * 5 = 80 pixels.
     */
    private static final int MINIMUM_TABLE_ROW_COUNT = 5;

    /**
     * Both radio buttons join one ButtonGroup in the constructor, so selecting one clears the
     * other; which one is selected drives isDataValid(), updateModel() and which controls are
     * enabled.
     */
    private JRadioButton m_ExistingRadioButton;
    private JRadioButton m_NewRadioButton;
    private JTextField m_NewVolumeTextField;
    private SortEnabledJTable m_TargetTable;
    private TargetTableModel m_TargetTableModel;
    /**
     * Used only as the owner window of the error dialog shown by updateModel().
     */
    private Window m_Parent;
    private JLabel m_NewVolumeFieldLabel;
    private JLabel m_TargetTableLabel;
    private JScrollPane m_TargetScrollPane;
    /**
     * Message label that shares grid row 4 with the table's scroll pane; it starts hidden and
     * refresh() shows it when there are no candidates.
     */
    private JLabel m_NoTargetCandidatesText;

    /**
     * Lays the components out in a single GridBagLayout column, rows 0 to 7. Neither radio button
     * is selected and the table is empty when this returns, so refresh() must run before the page
     * is used.
     */
    public VolumeCopySelectTargetPanel( Window parent, Map model, boolean editable )
    {
        super( model, editable );

        ButtonGroup group = new ButtonGroup();
        // Default sort keys, capacity and then volume name, each ascending; they are set at the
        // end of this constructor and applied by performSort() in refresh().
        int[] sortColumns = { CAPACITY_COLUMN, VOLUME_NAME_COLUMN };
        boolean[] sortAscending = { true, true };
        m_Parent = parent;

        setLayout( new GridBagLayout() );
        setOpaque( false );

        // Create the introductory text.
        JLabel introLabel = new JLabel( Resource.getString( "EMBEDDED_TARGET_INTRO_TEXT" ) );

        // Only this row has weightx 1.0, which lets the single column take the panel's full width.
        GridBagConstraints introConstraints = new GridBagConstraints();
        introConstraints.fill = GridBagConstraints.HORIZONTAL;
        introConstraints.weightx = 1.0;
        introConstraints.weighty = 0.0;
        introConstraints.gridx = 0;
        introConstraints.gridy = 0;
        introConstraints.anchor = GridBagConstraints.NORTHWEST;
        introConstraints.insets = new Insets( 0, 0, 0, 0 );

        add( introLabel, introConstraints );

        // Create the label for the option buttons.
        JLabel buttonsLabel = new JLabel( Resource.getString( "EMBEDDED_TARGET_BUTTONS_LABEL" ) );

        GridBagConstraints buttonsLabelConstraints = new GridBagConstraints();
        buttonsLabelConstraints.fill = GridBagConstraints.HORIZONTAL;
        buttonsLabelConstraints.weightx = 0.0;
        buttonsLabelConstraints.weighty = 0.0;
        buttonsLabelConstraints.gridx = 0;
        buttonsLabelConstraints.gridy = 1;
        buttonsLabelConstraints.anchor = GridBagConstraints.NORTHWEST;
        // Top insets of 12 separate option groups and 6 space items within a group; a left inset
        // of 12 indents the controls that belong to a radio button.
        buttonsLabelConstraints.insets = new Insets( 12, 0, 0, 0 );

        add( buttonsLabel, buttonsLabelConstraints );

        // Create the buttons that represent available options.
        m_ExistingRadioButton = new JRadioButton( Resource.getString( "EMBEDDED_TARGET_EXISTING_BUTTON" ) );
        m_ExistingRadioButton.setMnemonic( Resource.getChar( "EMBEDDED_TARGET_EXISTING_BUTTON" ) );
        m_ExistingRadioButton.setOpaque( false );
        group.add( m_ExistingRadioButton );

        GridBagConstraints existingButtonConstraints = new GridBagConstraints();
        existingButtonConstraints.fill = GridBagConstraints.HORIZONTAL;
        existingButtonConstraints.weightx = 0.0;
        existingButtonConstraints.weighty = 0.0;
        existingButtonConstraints.gridx = 0;
        existingButtonConstraints.gridy = 2;
        existingButtonConstraints.anchor = GridBagConstraints.NORTHWEST;
        existingButtonConstraints.insets = new Insets( 6, 0, 0, 0 );

        add( m_ExistingRadioButton, existingButtonConstraints );

        // Create the label for the target candidate table.
        m_TargetTableLabel = new JLabel( Resource.getString( "EMBEDDED_TARGET_TABLE_LABEL" ) );
        m_TargetTableLabel.setDisplayedMnemonic( Resource.getChar( "EMBEDDED_TARGET_TABLE_LABEL_MNEMONIC" ) );

        GridBagConstraints targetLabelConstraints = new GridBagConstraints();
        targetLabelConstraints.fill = GridBagConstraints.HORIZONTAL;
        targetLabelConstraints.weightx = 0.0;
        targetLabelConstraints.weighty = 0.0;
        targetLabelConstraints.gridx = 0;
        targetLabelConstraints.gridy = 3;
        targetLabelConstraints.anchor = GridBagConstraints.NORTHWEST;
        targetLabelConstraints.insets = new Insets( 12, 12, 0, 0 );

        add( m_TargetTableLabel, targetLabelConstraints );

        // Create the table of existing candidates for the target volume.
        m_TargetTableModel = new TargetTableModel();
        m_TargetTable = new SortEnabledJTable( m_TargetTableModel );

        // Create a scroll pane override that has a minimum height based on the table row height.
        m_TargetScrollPane =
            new JScrollPane( m_TargetTable )
                {
                    // One Dimension is reused by every call, so each call overwrites the object
                    // returned by the previous one.
                    Dimension size = new Dimension();
                    public Dimension getMinimumSize()
                    {
                        // Height comes from the current row height times MINIMUM_TABLE_ROW_COUNT,
                        // so the layout cannot squeeze the table below five rows; the width still
                        // comes from the default minimum.
                        size.height = m_TargetTable.getRowHeight() * MINIMUM_TABLE_ROW_COUNT;
                        size.width = super.getMinimumSize().width;
                        return size;                   
                    }
                };

        m_TargetTable.setOpaque( false );
        m_TargetScrollPane.getViewport().setOpaque( false );
        m_TargetScrollPane.setOpaque( false );

        m_TargetTableLabel.setLabelFor( m_TargetTable );
        m_TargetTable.setSelectionMode( ListSelectionModel.SINGLE_SELECTION );
        m_TargetTable.setShowGrid( false );
        // The same renderer class is registered for Object, VolumeInterface and DisplayCapacity,
        // the classes that getColumnClass() reports, so every column is drawn by
        // VolumeCellRenderer.
        m_TargetTable.setDefaultRenderer( Object.class, new VolumeCellRenderer( false ) );
        m_TargetTable.setDefaultRenderer( VolumeInterface.class, new VolumeCellRenderer( false ) );
        m_TargetTable.setDefaultRenderer( DisplayCapacity.class, new VolumeCellRenderer( false ) );

        m_TargetTableLabel.setLabelFor( m_TargetTable );

        m_NoTargetCandidatesText = new JLabel();
        m_NoTargetCandidatesText.setOpaque( false );
        m_NoTargetCandidatesText.setVisible( false );

        GridBagConstraints noCandidatesConstraints = new GridBagConstraints();
        noCandidatesConstraints.fill = GridBagConstraints.NONE;
        noCandidatesConstraints.weightx = 0.0;
        noCandidatesConstraints.weighty = 1.0;
        noCandidatesConstraints.gridx = 0;
        noCandidatesConstraints.gridy = 4;
        noCandidatesConstraints.anchor = GridBagConstraints.CENTER;
        // This label sits in the same cell as the scroll pane; the extra row height in the top
        // inset pushes the message below the table header, over the area where rows would be.
        noCandidatesConstraints.insets = new Insets( 6+m_TargetTable.getRowHeight(), 18, 0, 6 );

        add( m_NoTargetCandidatesText, noCandidatesConstraints );

        GridBagConstraints scrollConstraints = new GridBagConstraints();
        scrollConstraints.fill = GridBagConstraints.BOTH;
        scrollConstraints.weightx = 0.0;
        scrollConstraints.weighty = 1.0;
        scrollConstraints.gridx = 0;
        scrollConstraints.gridy = 4;
        scrollConstraints.anchor = GridBagConstraints.NORTHWEST;
        scrollConstraints.insets = new Insets( 6, 12, 0, 0 );

        // The table, viewport and scroll pane are set non-opaque above, so the message label
        // sharing this cell stays visible over an empty table.
        add( m_TargetScrollPane, scrollConstraints );

        // Create the button that represents the new volume option.
        m_NewRadioButton = new JRadioButton( Resource.getString( "EMBEDDED_TARGET_NEW_BUTTON_UNCONFIGURED" ) );
        m_NewRadioButton.setMnemonic( Resource.getChar( "EMBEDDED_TARGET_NEW_BUTTON_MNEMONIC" ) );
        m_NewRadioButton.setOpaque( false );
        group.add( m_NewRadioButton );

        GridBagConstraints newButtonConstraints = new GridBagConstraints();
        newButtonConstraints.fill = GridBagConstraints.HORIZONTAL;
        newButtonConstraints.weightx = 0.0;
        newButtonConstraints.weighty = 0.0;
        newButtonConstraints.gridx = 0;
        newButtonConstraints.gridy = 5;
        newButtonConstraints.anchor = GridBagConstraints.NORTHWEST;
        newButtonConstraints.insets = new Insets( 12, 0, 0, 0 );

        add( m_NewRadioButton, newButtonConstraints );

        // Create the label for the new volume name text field.
        m_NewVolumeFieldLabel = new JLabel( Resource.getString( "EMBEDDED_TARGET_NEW_FIELD_LABEL" ) );
        m_NewVolumeFieldLabel.setDisplayedMnemonic( Resource.getChar( "EMBEDDED_TARGET_NEW_FIELD_LABEL_MNEMONIC" ) );

        GridBagConstraints newFieldLabelConstraints = new GridBagConstraints();
        newFieldLabelConstraints.fill = GridBagConstraints.HORIZONTAL;
        newFieldLabelConstraints.weightx = 0.0;
        newFieldLabelConstraints.weighty = 0.0;
        newFieldLabelConstraints.gridx = 0;
        newFieldLabelConstraints.gridy = 6;
        newFieldLabelConstraints.anchor = GridBagConstraints.NORTHWEST;
        newFieldLabelConstraints.insets = new Insets( 12, 12, 0, 0 );

        add( m_NewVolumeFieldLabel, newFieldLabelConstraints );

        // Create the text field for the new volume name.
        m_NewVolumeTextField =
            new JTextField( new FixedLengthDocument( 30 ), "", 39 );

        m_NewVolumeFieldLabel.setLabelFor( m_NewVolumeTextField );
        // Setting the minimum to the preferred size stops GridBagLayout from collapsing this
        // unfilled field when the panel is short of space.
        m_NewVolumeTextField.setMinimumSize( m_NewVolumeTextField.getPreferredSize() );

        GridBagConstraints newFieldConstraints = new GridBagConstraints();
        newFieldConstraints.fill = GridBagConstraints.NONE;
        newFieldConstraints.weightx = 0.0;
        newFieldConstraints.weighty = 0.0;
        newFieldConstraints.gridx = 0;
        newFieldConstraints.gridy = 7;
        newFieldConstraints.anchor = GridBagConstraints.NORTHWEST;
        newFieldConstraints.insets = new Insets( 6, 12, 0, 0 );

        add( m_NewVolumeTextField, newFieldConstraints );

        // Attach the button listeners.
        m_ExistingRadioButton.addActionListener( this );
        m_NewRadioButton.addActionListener( this );

        // Add the target table listener.
        m_TargetTable.getSelectionModel().addListSelectionListener( this );

        // Enable default sorting.
        m_TargetTable.setSortColumns( sortColumns, sortAscending );
    }

    // Reload the values in the panel to match what is in the model.
    public void refresh()
    {
        // One argument array, reused for the free-capacity button text and for the default volume
        // name.
        Object[] args = new Object[1];

        // Any of these model entries may be absent; a null new volume name means a default name
        // must be built.
        String newVolumeName = (String)getModel().get( "VOL_COPY_NEW_VOLUME_NAME" );
        VolumeInterface sourceVolume = (VolumeInterface)getModel().get( "VOL_COPY_SOURCE_VOLUME" );
        VolumeInterface[] targetCandidates =
            (VolumeInterface[])getModel().get( "VOL_COPY_TARGET_CANDIDATES" );
        VolumeCandidateInfo newVolumeCandidate =
            (VolumeCandidateInfo)getModel().get( "VOL_COPY_NEW_VOLUME_CANDIDATE" );
        VolumeInterface targetVolume = (VolumeInterface)getModel().get( "VOL_COPY_TARGET_VOLUME" );
        Boolean createNewVolume = (Boolean)getModel().get( "VOL_COPY_CREATE_NEW_VOLUME" );

        // Initialize the existing target table.
        m_TargetTableModel.clear();
        if( targetCandidates != null && targetCandidates.length > 0 )
        {
            m_NoTargetCandidatesText.setVisible( false );
            m_NoTargetCandidatesText.setText( null );
            m_ExistingRadioButton.setEnabled( true );
            setFocusedComponent( m_ExistingRadioButton );

            for( int i = 0; i < targetCandidates.length; i++ )
            {
                m_TargetTableModel.addRow( targetCandidates[i] );
                // The earlier target is matched by reference, so it is reselected only if the
                // model holds the very object found in the candidate array; the selection is made
                // at the unsorted index, before performSort().
                if( targetVolume == targetCandidates[i] )
                {
                    m_TargetTable.getSelectionModel().setSelectionInterval( i, i );
                }
            }

            m_TargetTable.performSort();

            // When no earlier target was matched, the first row after sorting is selected, so the
            // existing-volume option starts out valid.
            if( m_TargetTable.getSelectedObjects().length < 1 &&
                    m_TargetTableModel.getRowCount() > 0 )
            {
                m_TargetTable.setRowSelectionInterval( 0, 0 );
            }
        }
        else
        {
            // With a null or empty candidate array the existing option is disabled and focus moves
            // to the name field.
            m_ExistingRadioButton.setEnabled( false );
            setFocusedComponent( m_NewVolumeTextField );

            // No valid candidates exist.
            m_NoTargetCandidatesText.setText( Resource.getString( "EMBEDDED_NO_TARGETS_MESSAGE" ) );
            m_NoTargetCandidatesText.setVisible( true );
        }

        // Initialize the new volume name.
        if( newVolumeCandidate != null )
        {
            m_NewRadioButton.setEnabled( true );

            // When free extent information exists, the button text shows the sequence number of
            // its volume group.
            if( newVolumeCandidate.getFreeExtentInfo() != null )
            {
                args[0] = new Integer( newVolumeCandidate.getFreeExtentInfo().
                                       getVolumeGroupInfo().getSequenceNum() );
                m_NewRadioButton.setText( MessageFormat.format(
                                              Resource.getString( "EMBEDDED_TARGET_NEW_BUTTON_FREE_CAPACITY" ),
                                              args ) );
            }

            // A default name is built from the source volume's label through a resource pattern
            // and cut to 30 characters, so a 35-character result keeps its first 30. The source
            // volume is read only on this path, so the model must hold it whenever no name is
            // stored.
            if( newVolumeName == null )
            {
                // There is no new volume name, so use the source volume name to generate a default.
                args[0] = sourceVolume.getDisplayLabel();
                newVolumeName = MessageFormat.format(
                                    Resource.getString( "EMBEDDED_TARGET_DEFAULT_NEW_NAME" ),
                                    args );
                if( newVolumeName.length() > 30 )
                {
                    newVolumeName = newVolumeName.substring( 0, 30 );
                }
            }

            m_NewVolumeTextField.setText( newVolumeName );
        }
        else
        {
            // Without a new-volume candidate the button is disabled, and the text field keeps
            // whatever text it already had.
            m_NewRadioButton.setEnabled( false );
        }

        // Existing stays the default unless it is disabled, or the model's create-new flag is true
        // and the new button is enabled. For example, candidates present with a null flag selects
        // existing, while no candidates selects new even if the new button is disabled.
        JRadioButton defaultButton = m_ExistingRadioButton;
        if( !m_ExistingRadioButton.isEnabled() ||
                (createNewVolume != null && createNewVolume.booleanValue() == true &&
                     m_NewRadioButton.isEnabled()) )
        {
            defaultButton = m_NewRadioButton;
        }

        defaultButton.setSelected( true );
        // setSelected() fires no ActionEvent, so the enabling that actionPerformed() would trigger
        // is applied here directly.
        radioButtonSelectionChanged();

        fireValidityChanged( isDataValid() );
    }

    // Validate the current set of values.
    public boolean isDataValid()
    {
        // The only invalid state is the existing option selected with no table row; the new volume
        // name is not checked here but in updateModel().
        boolean valid = true;

        // If the "Use an existing volume" option is selected, there must be
        // a row in the table selected.
        if( m_ExistingRadioButton.isSelected() &&
                m_TargetTable.getSelectedRow() == -1 )
        {
            valid = false;
        }

        return valid;
    }

    // Update the model with values from the panel.
    // Return false if the entered values were rejected, true otherwise.
    public boolean updateModel( boolean commitChanges )
    {
        // With commitChanges false the stored new name is cleared and true is returned, so the
        // next refresh() builds a fresh default name.
        boolean modelUpdated = false;
        String errorTitle = "";
        String errorMessage = "";

        if( commitChanges )
        {
            StorageArrayInfo storageArrayInfo = (StorageArrayInfo)getModel().get( "STORAGE_ARRAY_INFO" );

            // The create-new flag is stored before the name checks, so it is saved even when the
            // name is then rejected.
            getModel().put( "VOL_COPY_CREATE_NEW_VOLUME", new Boolean( m_NewRadioButton.isSelected() ) );

            if( m_ExistingRadioButton.isSelected() )
            {
                // getVolumeInterface() returns null for an out-of-range index such as -1 (no
                // selected row), and that null is stored as the target.
                VolumeInterface targetVolume = m_TargetTableModel.getVolumeInterface( m_TargetTable.getSelectedRow() );
                getModel().put( "VOL_COPY_TARGET_VOLUME", targetVolume );
                modelUpdated = true;
            }
            else
            {
                // The trimmed name must pass the general name check first and then must not match
                // a volume name already in the storage array information.
                String newVolName = m_NewVolumeTextField.getText().trim();
                boolean nameError = false;

                if( !Utilities.isNameValid( newVolName ) )
                {
                    errorTitle = Resource.getString( "ERROR" );
                    errorMessage = SharedResource.getString( "INVALID_NAME" );
                    nameError = true;
                }
                else if( SamUtilities.isDuplicateVolumeName( storageArrayInfo, newVolName, true ) )
                {
                    errorTitle = Resource.getString( "ERROR" );
                    errorMessage = Resource.getString( "EMBEDDED_TARGET_DUP_VOL_NAME" );
                    nameError = true;
                }

                if( nameError )
                {
                    // The error dialog uses m_Parent as its owner; updateModel() then returns
                    // false, so the rejected name is not written to the model.
                    MessagePanel errorPanel =
                        new MessagePanel(
                            errorTitle, errorMessage, 2,
                            3, false );
                    errorPanel.setDefaultButton( MessagePanel.OK_LABEL );
                    errorPanel.showDialog( m_Parent, true );
                    errorPanel.setVisible( true );
                }
                else
                {
                    getModel().put( "VOL_COPY_NEW_VOLUME_NAME", newVolName );
                    modelUpdated = true;
                }
            }
        }
        else
        {
            getModel().put( "VOL_COPY_NEW_VOLUME_NAME", null );
        }

        // True when not committing; otherwise true only if a target volume or an accepted new name
        // was stored.
        return !commitChanges || modelUpdated;
    }

    // Checks to see which button was clicked and raises the validity changed event.
    public void actionPerformed( ActionEvent event )
    {
        // Only the radio buttons change which controls are enabled, but validity is reported for
        // any event this listener receives.
        if( event.getSource() == m_ExistingRadioButton ||
                event.getSource() == m_NewRadioButton )
        {
            radioButtonSelectionChanged();
        }

        fireValidityChanged( isDataValid() );
    }

    // Enable and disable the components for the existing volume table and the new volume
    // field based on which option is selected.
    private void radioButtonSelectionChanged()
    {
        // With existing selected the table, its label, header and scroll bars are enabled and the
        // name field is disabled, and the reverse otherwise.
        boolean existingVolSelected = m_ExistingRadioButton.isSelected();
        m_TargetTableLabel.setEnabled( existingVolSelected );
        m_TargetTable.setEnabled( existingVolSelected );
        // Disabling a Swing component does not disable its children, so the header and both scroll
        // bars are disabled one by one.
        m_TargetTable.getTableHeader().setEnabled( existingVolSelected );
        m_TargetScrollPane.setEnabled( existingVolSelected );
        m_TargetScrollPane.getHorizontalScrollBar().setEnabled( existingVolSelected );
        m_TargetScrollPane.getVerticalScrollBar().setEnabled( existingVolSelected );

        m_NewVolumeFieldLabel.setEnabled( !existingVolSelected );
        m_NewVolumeTextField.setEnabled( !existingVolSelected );
    }

    // Invoked when a row is selected in the candidate table.
    public void valueChanged( ListSelectionEvent event )
    {
        // Runs for every selection event, including those raised while refresh() fills and selects
        // rows.
        fireValidityChanged( isDataValid() );
    }

    // Table model for the candidate targets.
    private class TargetTableModel extends SortEnabledTableModel
    {
        /**
         * The column index goes straight into the header array, so an index outside 0 to 3 throws.
         */
        public String getColumnName( int col )
        {
            return TARGET_TABLE_COLUMN_NAMES[col];
        }

        // Return a specific VolumeInterface object from the table.
        public VolumeInterface getVolumeInterface( int row )
        {
            // Any row outside 0 to getRowCount() - 1, including -1 for no selection, gives null
            // instead of an exception.
            VolumeInterface vi = null;
            if( row >= 0 && row < getRowCount() )
            {
                vi = (VolumeInterface)getObjectAtRow( row );
            }

            return vi;
        }

        // From SortEnabledTableModel.
        protected Object getColumnAt( Object object, int column )
        {
            // Each row object must be a VolumeInterface. The group and RAID columns become strings
            // built from a resource pattern and a number, and an unknown column is traced and
            // gives null.
            VolumeInterface vi = (VolumeInterface)object;
            Object retObject = null;
            Object[] args = new Object[1];

            switch( column )
            {
                case VOLUME_NAME_COLUMN:
                    retObject = vi;
                    break;
                case CAPACITY_COLUMN:
                    retObject = vi.getVolumeCapacity();
                    break;
                case VOLUME_GROUP_COLUMN:
                    args[0] = new Integer( vi.getVolumeGroupInfo().getSequenceNum() );
                    retObject = MessageFormat.format(
                                    Resource.getString( "EMBEDDED_TARGET_VOLUME_GROUP_CELL" ),
                                    args );
                    break;
                case RAID_LEVEL_COLUMN:
                    args[0] = new Integer( vi.getRaidLevel().getValue() );
                    retObject = MessageFormat.format(
                                    Resource.getString( "EMBEDDED_TARGET_RAID_LEVEL_CELL" ),
                                    args );
                    break;
                default:
                    Trace.println( 79, "VolCopyTargetTable: Invalid column number to get object." );
                    break;
            }

            return retObject;
        }

        // From SortEnabledTableModel.
        public int getColumnCount()
        {
            return TARGET_TABLE_COLUMN_NAMES.length;
        }

        // From SortEnabledTableModel.
        public Class getColumnClass( int columnIndex )
        {
            // The name and capacity columns report their own classes so that the renderers
            // registered in the constructor apply; the other columns use the base class's answer.
            if( columnIndex == VOLUME_NAME_COLUMN )
            {
                return VolumeInterface.class;
            }
            else if( columnIndex == CAPACITY_COLUMN )
            {
                return DisplayCapacity.class;
            }
            else
            {
                return super.getColumnClass( columnIndex );
            }
        }
    }
}
