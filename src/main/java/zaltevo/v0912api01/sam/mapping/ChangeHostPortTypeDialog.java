/*
 * Modal dialog that lets the user pick a new host type for one host port and applies it through
 * the storage array facade in a background task. The constructor translates the array's host port
 * type values into labels and keeps them in two orders: array order and alphabetical. The combo
 * box is filled from the sorted copy, with the port's current type preselected. On OK,
 * actionPerformed checks the choice against the array's default host port type and the partitions
 * feature. If the change is allowed, it shows the busy window, and changeHostPortType maps the
 * sorted combo position back to the original array index before calling the facade.
 */
package zaltevo.v0912api01.sam.mapping;

import zaltevo.v0912api01.sam.jal.HostPortInfo;
import zaltevo.v0912api01.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api01.sam.jal.StorageArrayFacade;
import zaltevo.v0912api01.sam.jal.StorageArrayInfo;
import zaltevo.v0912api01.sam.util.HostTypeLabelTranslator;
import zaltevo.v0912api01.shared.BackgroundTask;
import zaltevo.v0912api01.shared.MessageBox;
import zaltevo.v0912api01.shared.WorkaroundJLabel;
import zaltevo.v0912api01.symbol.UserAssignedLabel;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;

import javax.help.CSH;
import javax.help.HelpBroker;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JTree;
import javax.swing.tree.TreePath;

class ChangeHostPortTypeDialog
    extends MappingModalDialog
    implements ActionListener
{
    StorageArrayFacade m_Facade;
    private JButton m_OkButton;
    private JButton m_CancelButton;
    HostPortInfo m_SelectedPort;
    private JTree m_OwningTree;
    private TreePath m_CurrentSelectionPath;
    JComboBox m_HostTypeCombo;
    /**
     * Translated labels in the same order as sa.getHostPortType(), so a position here is the type
     * index the facade works with.
     */
    String []m_HostTypeChoices;
    private Window m_ParentWindow;
    /**
     * The same labels sorted alphabetically; when any label is non-empty, combo positions match
     * positions in this array.
     */
    String []m_SortedHostTypeArray;
    /**
     * Label of the port's current type; stays null when the port's type index is outside the
     * array.
     */
    private String m_HostPortType;
    

    public ChangeHostPortTypeDialog(Window parent,
                                    StorageArrayFacade facade,
                                    StorageArrayInfo sa,
                                    JTree tree,
                                    HostPortInfo hostPort,
                                    HelpBroker mapHelpBroker)
    {
        super(parent, facade);

        final int WIDTH = 370;
        final int HEIGHT = 200;
        Container dialogPane;
        Container boxH;             //main horizontal box
        Container boxV;             //main vertical box

        Object []args = new Object[1];
        // Stays true only if every translated label is empty, including when the array reports no
        // host port types; any non-empty label clears it.
        boolean anyHostPortTypes = true;

        m_ParentWindow = parent;

        // Initialize local cache of host port type array
        m_HostTypeChoices = new String[ sa.getHostPortType().length ];
        m_SortedHostTypeArray = new String[ sa.getHostPortType().length ];
        for ( int i = 0; i < sa.getHostPortType().length; i ++ )
        {
            m_HostTypeChoices[ i ] =
                HostTypeLabelTranslator.getTranslatedLabel(sa.getHostPortType()[ i ].getValue());
            m_SortedHostTypeArray[ i ] = new String (m_HostTypeChoices[ i ]);
            if ( i == hostPort.getHostPortTypeIndex() )
            {
                m_HostPortType = m_HostTypeChoices[ i ];
            }
            
            if ( m_HostTypeChoices[ i ].length() > 0 )
            {
                anyHostPortTypes = false;
            }
        }

        // Sort list of host port types alphabetically
        StringSorter.sortStringArray( m_SortedHostTypeArray );
        
        dialogPane = getContentPane();
        setTitle(Resource.getString("CHANGE_HOST_PORT_TYPE_TITLE"));

        dialogPane.setLayout(new BoxLayout(dialogPane, BoxLayout.X_AXIS));
        dialogPane.add(Box.createHorizontalStrut(20));

        // enable help system
        if (null != mapHelpBroker)
        {
            // Binds the help key on the root pane to the same help topic used by the Help button
            // below.
            mapHelpBroker.enableHelpKey(getRootPane(), "change_hostport_type", null);
        }

        boxV = Box.createVerticalBox();
        boxV.add(Box.createVerticalStrut(15));

        boxH = Box.createHorizontalBox();
        args[ 0 ] = hostPort.getHostPortLabel();
        boxH.add(new WorkaroundJLabel(MessageFormat.format(
            Resource.getString("CHANGE_HOST_PORT_TYPE_PORT_LABEL"), 
            args) ) );
        boxH.add(Box.createHorizontalGlue());
        boxV.add(boxH);
        boxV.add(Box.createVerticalStrut(2));

        boxH = Box.createHorizontalBox();
        args[ 0 ] = hostPort.getHostPortIdentifier();
        boxH.add(new WorkaroundJLabel(MessageFormat.format(
            Resource.getString("CHANGE_HOST_PORT_TYPE_PORT_ID"), 
            args) ) );
        boxH.add(Box.createHorizontalGlue());
        boxV.add(boxH);
        boxV.add(Box.createVerticalStrut(2));

        boxH = Box.createHorizontalBox();
        if ( anyHostPortTypes )
        {
            // No host port type has a translated label
            args[ 0 ] = "";
        }
        else if (    ( hostPort.getHostPortTypeIndex() >= 0 )
                  && ( hostPort.getHostPortTypeIndex() < m_HostTypeChoices.length ) )
        {
            // Get and show current host type from the host port info
            args[ 0 ] = m_HostTypeChoices[ hostPort.getHostPortTypeIndex() ];
        }
        else
        {
            // Index is not currently available - show default text
            args[ 0 ] = Resource.getString("CHANGE_HOST_PORT_TYPE_NOT_AVAILABLE");
        }
        boxH.add(new WorkaroundJLabel(MessageFormat.format(
            Resource.getString("CHANGE_HOST_PORT_TYPE_CURRENT_PORT_TYPE"), 
            args) ) );
        boxH.add(Box.createHorizontalGlue());
        boxV.add(boxH);
        boxV.add(Box.createVerticalStrut(10));
        
        JLabel label = new WorkaroundJLabel(Resource.getString("CHANGE_HOST_PORT_TYPE_PORT_TYPE"));
        label.setDisplayedMnemonic(Resource.getChar("CHANGE_HOST_PORT_TYPE_PORT_TYPE_MNEMONIC"));
        boxH = Box.createHorizontalBox();
        boxH.add(label);
        boxH.add(Box.createHorizontalGlue());
        boxV.add(boxH);
        boxV.add(Box.createVerticalStrut(2));

        boxH = Box.createHorizontalBox();
        m_HostTypeCombo = new JComboBox();
        m_HostTypeCombo.setMaximumSize( new Dimension( m_HostTypeCombo.getPreferredSize() ) );
        label.setLabelFor(m_HostTypeCombo);
        if ( anyHostPortTypes )
        {
            // No host port type has a translated label
            m_HostTypeCombo.addItem( Resource.getString("CREATE_HOST_PORT_DEFAULT_HOST_TYPE") );
        }
        else
        {
            for ( int i = 0; i < m_SortedHostTypeArray.length; i ++ )
            {
                m_HostTypeCombo.addItem( m_SortedHostTypeArray[ i ] );
                // Preselects the current type by matching its label; if labels repeat, the last
                // match stays selected because setSelectedIndex runs on every match.
                if ( m_SortedHostTypeArray[ i ].equals( m_HostPortType ) )
                {
                    m_HostTypeCombo.setSelectedIndex( i );
                }
            }
            m_HostTypeCombo.setMaximumRowCount(3);
        }
        boxH.add(m_HostTypeCombo);
        setInitialFocus( m_HostTypeCombo );
        
        boxH.add(Box.createHorizontalStrut(100));
        boxH.add(Box.createHorizontalGlue());
        boxV.add(boxH);
        boxV.add(Box.createVerticalStrut(10));

        boxH = Box.createHorizontalBox();
        m_OkButton = new JButton(Resource.getString("OK"));
        m_OkButton.addActionListener(this);
        boxH.add(m_OkButton);
        boxH.add(Box.createHorizontalStrut(10));
        m_CancelButton = new JButton(Resource.getString("CANCEL"));
        m_CancelButton.addActionListener(this);
        boxH.add(m_CancelButton);
        boxH.add(Box.createHorizontalStrut(10));
        
        JButton helpButton = new JButton(Resource.getString("HELP"));
        helpButton.setMnemonic(Resource.getChar("HELP_MNEMONIC"));
        boxH.add( helpButton ); 
        if (null != mapHelpBroker)
        {
            mapHelpBroker.enableHelpOnButton(helpButton, "change_hostport_type", null);
        }
        CSH.setHelpIDString( helpButton, "change_hostport_type");

        boxV.add(boxH);
        boxV.add(Box.createVerticalStrut(10));

        dialogPane.add(boxV);
        dialogPane.add(Box.createHorizontalStrut(20));
        createEscapeListener( m_HostTypeCombo );

        this.setSize(WIDTH,HEIGHT);
        this.setResizable(false);

        // store and cache parameters
        m_Facade = facade;
        m_SelectedPort = hostPort;
        m_OwningTree = tree;
        // Captures the tree selection as it was when the dialog was built.
        m_CurrentSelectionPath = m_OwningTree.getSelectionPath();
    }

    /**
     * Wraps the facade update in a BackgroundTask started right away; the combo's selection is
     * read inside performOp, not when this method is called.
     */
    public void changeHostPortType()
    {
        BackgroundTask backgroundTask = new BackgroundTask(this)
        {
            public void performOp() throws ManagementOperationFailedException
            {
                // Translates the combo position back to array order. With choices [C, A, B], the
                // sorted array is [A, B, C]; picking position 1 (B) gives indexInArray(B, choices)
                // = 2, which is passed to setHostPortType.
                m_Facade.setHostPortType( m_SelectedPort,
                    indexInArray (m_SortedHostTypeArray[m_HostTypeCombo.getSelectedIndex()], m_HostTypeChoices) );
            }
        };

        backgroundTask.start();
    }

    public void actionPerformed(ActionEvent e)
    {
        Object source = e.getSource();

        if (source == m_OkButton)
        {
            // Compared against the array's default host port type index, not against this port's
            // current index.
            int existingIndex = m_Facade.getStorageArrayInfo().getDefaultHostPortTypeIndex();
            
            // Label lookup in array order; gives -1 if the selected item is not one of the
            // translated labels, such as the default text shown when no label exists.
            int newIndex = indexInArray (m_HostTypeCombo.getSelectedItem(), m_HostTypeChoices );
                
            // A type that differs from the default is refused while no partitions feature is
            // enabled; the user sees the message and the combo is set back to the default type's
            // label.
            if (    ( newIndex != existingIndex )
                 && ( ! m_Facade.getStorageArrayInfo().isAnyPartitionsFeatureEnabled() ) )
            {                         
                new MessageBox( this, Resource.getString("OPERATION_NOT_ALLOWED"), 
                                Resource.getString("CHANGE_HOST_PORT_HET_HOSTS_DISABLED"),
                                18,
                                4,
                                10 ).setVisible( true );
                
                m_HostTypeCombo.setSelectedItem(m_HostTypeChoices[existingIndex]);
            }
            else 
            {
                // Flag is set before the busy window and the background task, so it is already in
                // place when the operation finishes.
                m_CloseAfterOperation = true;                

                showBusyWindow();
                changeHostPortType();
            }
        }
        else if (source == m_CancelButton)
        {
            // Posts a window-closing event so Cancel goes through the same close handling as the
            // window's close control.
            dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
        }
    }
    

    /**
     * Only defers to the inherited completion handling.
     */
    public void done()
    {
        super.done();
    }

    /**
     * Linear scan using equals; returns the last matching position, or -1 when nothing matches (a
     * null element never matches).
     */
    final int indexInArray( Object element, Object []list )
    {
        int i, index = -1;

        for ( i = 0; i < list.length; i ++ )
        {
            if ( list[ i ].equals( element ) )
            {
                index = i;
            }
        }
        return index;
    }


    /**
     * Message text describing this operation, supplied to the inherited dialog code.
     */
    protected String getOperationString()
    {
        return Resource.getString("CHANGE_HOST_PORT_TYPE_OP_MESG");
    }


    /**
     * Renders combo entries whose values are UserAssignedLabel objects, showing their translated
     * label instead of their default text.
     */
    static class HostTypeComboRenderer extends DefaultListCellRenderer
    {
		private final ChangeHostPortTypeDialog dialog;

		HostTypeComboRenderer(ChangeHostPortTypeDialog dialog)
		{
			this.dialog = dialog;
		}

		public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected,
			boolean cellHasFocus)
        {
            // Lets the default renderer set colours and selection state first, then replaces only
            // the text.
            super.getListCellRendererComponent( list, value, index, isSelected, cellHasFocus );
            setText(HostTypeLabelTranslator.getTranslatedLabel(((UserAssignedLabel) value).getValue()));
            return this;
        }
    }
}
