/*
 * Shows one host's label, its current host type, and a combo box of every host type the storage
 * array offers, so the user can pick a new type. Construction caches the array info, builds the
 * layout, and fills the combo box, which also records the current type. The panel then starts out
 * invalid. Afterwards, each combo selection marks the data valid only when its index differs from
 * the current type's. getAsDialogPanel wraps the panel in a DialogPanel whose commit sends the
 * selected index to the facade through changeHostType.
 */
package zaltevo.v1032api00.sam.mapping;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.trace.Trace;
import zaltevo.v1032api00.sam.jal.HostInfo;
import zaltevo.v1032api00.sam.jal.HostValuesIndex;
import zaltevo.v1032api00.sam.jal.ManagementOperationFailedException;
import zaltevo.v1032api00.sam.jal.StorageArrayFacade;
import zaltevo.v1032api00.sam.jal.StorageArrayInfo;
import zaltevo.v1032api00.shared.Utilities;
import zaltevo.v1032api00.shared.wizard.ContentPanel;
import zaltevo.v1032api00.shared.wizard.DialogPanel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.help.HelpBroker;
import javax.swing.JComboBox;
import javax.swing.JLabel;

public class ChangeHostTypeContentPanel extends ContentPanel
                                        implements UserInterfaceConstants, ItemListener
{
    private StorageArrayFacade m_Facade;
    private StorageArrayInfo m_StorageArrayInfo;
    private HostValuesIndex m_CurrentHostType;
    private HostInfo m_HostInfo;
    private JComboBox m_HostTypeComboBox;

    public ChangeHostTypeContentPanel( StorageArrayFacade facade, HostInfo hostInfo, boolean embedded )
        {
            super( embedded );
            m_Facade = facade;
            // The array info is read once here and reused for the current-type name and the combo
            // contents.
            m_StorageArrayInfo = m_Facade.getStorageArrayInfo();
            m_HostInfo = hostInfo;
            setupContentPanel();
            // The combo box opens on the current type, so there is nothing to commit until the
            // user picks a different one.
            setDataValid( false );
        }

    /**
     * Factory that pairs the panel with a commit action, a title and a help button; selfContained
     * is passed both to the panel and to the dialog.
     */
    public static DialogPanel getAsDialogPanel( StorageArrayFacade facade, HelpBroker helpBroker,
                                                HostInfo hostInfo, boolean selfContained )
        {
        ContentPanel contentPanel = new ChangeHostTypeContentPanel( facade, hostInfo, selfContained );
        contentPanel.setHelpString( "host_type_change" );        //$NON-NLS-1$

        DialogPanel dialogPanel = new DialogPanel( 2, contentPanel, selfContained )
            {
                public void performCommitAction() throws ManagementOperationFailedException
                    {
                    // The cast holds because the content panel given to this DialogPanel was
                    // created as a ChangeHostTypeContentPanel just above.
                    ChangeHostTypeContentPanel content = (ChangeHostTypeContentPanel)getContentPanel();
                    content.changeHostType();
                    }
            };
        dialogPanel.setTitle( Resource.getString( "CHANGE_HOST_TYPE_TITLE" ) );        //$NON-NLS-1$
        dialogPanel.addHelpButton( helpBroker );
        return dialogPanel;
        }

    /**
     * Validity compares host type indexes, not combo positions: with current index 5, selecting
     * the entry with index 5 leaves commit disabled, and selecting index 7 enables it.
     */
    public void itemStateChanged( ItemEvent e )
        {
        HostValuesIndex hv = (HostValuesIndex)m_HostTypeComboBox.getSelectedItem();
        int index = hv.getIndex();
        setDataValid( index != m_CurrentHostType.getIndex() );
        }

    /**
     * The selected entry's host type index, not its position in the list, is what the facade
     * receives.
     */
    private void changeHostType() throws ManagementOperationFailedException
        {
        HostValuesIndex hv = (HostValuesIndex)m_HostTypeComboBox.getSelectedItem();
        int hostType = hv.getIndex();
        m_Facade.setHostType( m_HostInfo, hostType );
        }

    /**
     * Two-column grid: rows 0 and 1 pair a caption with a value, and rows 2 and 3 hold the prompt
     * and the combo box, each spanning both columns.
     */
    private void setupContentPanel()
        {
        setOpaque( false );
        setLayout( new GridBagLayout() );

        GridBagConstraints gbc;

        //////////////////////////////////////////////////////////////////////////////

        // Label
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.insets = new Insets( 0, 0, 0, 0 );
        gbc.gridwidth = 1;
        add( new JLabel( Resource.getString( "CHANGE_HOST_TYPE_HOST_LABEL" ) ), gbc );        //$NON-NLS-1$

        // Host label
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 0;
        // Column 1 takes all extra horizontal space, so the captions in column 0 keep their
        // natural width.
        gbc.weightx = 1.0;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.insets = new Insets( 0, 6, 0, 0 );
        gbc.gridwidth = 1;
        add( new JLabel( m_HostInfo.getHostLabel() ), gbc );        //$NON-NLS-1$

        //////////////////////////////////////////////////////////////////////////////

        // Label
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 1;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        // The 12-pixel top inset separates this row from the host row above; the value in the same
        // row uses the same inset so the two stay aligned.
        gbc.insets = new Insets( 12, 0, 0, 0 );
        gbc.gridwidth = 1;
        add( new JLabel( Resource.getString( "CURRENT_HOST_TYPE" ) ), gbc );        //$NON-NLS-1$

        // Host type
        int hostIndex = m_HostInfo.getHostTypeIndex();
        // The current type's display name is looked up by the host's stored index.
        HostValuesIndex hv = m_StorageArrayInfo.getHostValuesByIndex( hostIndex );
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 1;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.insets = new Insets( 12, 6, 0, 0 );
        gbc.gridwidth = 1;
        add( new JLabel( hv.getHostTypeName() ), gbc );        //$NON-NLS-1$

        //////////////////////////////////////////////////////////////////////////////

        // Label
        JLabel label = new JLabel( Resource.getString( "SELECT_HOST_TYPE_LABEL" ) );        //$NON-NLS-1$
        // Pressing the mnemonic moves focus to the combo box, because of the setLabelFor call
        // below.
        label.setDisplayedMnemonic( Resource.getChar( "SELECT_HOST_TYPE_MNEMONIC" ) );        //$NON-NLS-1$
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 2;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.insets = new Insets( 12, 0, 0, 0 );
        gbc.gridwidth = 2;
        add( label, gbc );

        // Combo box
        m_HostTypeComboBox = new JComboBox();
        m_HostTypeComboBox.setMaximumRowCount( 16 );
        label.setLabelFor( m_HostTypeComboBox );

        // The combo box is filled before its size is set, so the sizing can account for the actual
        // entries.
        populateHostTypeComboBox();
        Utilities.setComboBoxSize( m_HostTypeComboBox );
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 3;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.insets = new Insets( 6, 0, 0, 0 );
        gbc.gridwidth = 2;
        add( m_HostTypeComboBox, gbc );
        }

    private void populateHostTypeComboBox()
        {
        // Get the currently selected host
        // type index so we can compare with
        // the ones in the combo box.
        int selectedHostTypeIndex = m_HostInfo.getHostTypeIndex();
        // Clear the combo box to prevent duplicates
        m_HostTypeComboBox.removeAllItems();

        HostValuesIndex[] values = m_StorageArrayInfo.getHostValuesIndexes();
        // With no host types the combo box stays empty, no listener is attached and the current
        // type stays unset.
        if( values.length == 0 )
            {
            Trace.println( 79, "ChangeHostTypeContentPanel - getHostValuesIndexes() returned null" );
            return;
            }
        for( int i = 0; i < values.length; ++i )
            {
            m_HostTypeComboBox.addItem( values[ i ] );
            // If more than one entry has the same index, the last one wins.
            if( values[ i ].getIndex() == selectedHostTypeIndex )
                m_CurrentHostType = values[ i ];
            }
        m_HostTypeComboBox.setSelectedItem( m_CurrentHostType );
        // The listener is added only after the initial selection is made, so that programmatic
        // selection does not trigger a validity check.
        m_HostTypeComboBox.addItemListener( this );
        }

}
