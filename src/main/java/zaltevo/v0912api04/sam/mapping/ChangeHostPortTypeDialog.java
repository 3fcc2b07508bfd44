/*
 * Builds and runs a modal dialog that lets the user pick a new host type for one host port, then
 * applies it through the storage array facade on a background task. The constructor turns the
 * array's host type values into display labels and keeps them twice. One copy is in array order,
 * whose positions are the indexes the facade uses, and one is sorted for the combo box. On OK, the
 * chosen label is mapped back to its array-order position with indexInArray and checked against
 * the default type when no partitions feature is enabled, then sent to the facade. Cancel posts a
 * window-closing event instead of closing directly.
 */
package zaltevo.v0912api04.sam.mapping;

import zaltevo.v0912api04.sam.jal.HostPortInfo;
import zaltevo.v0912api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api04.sam.jal.StorageArrayFacade;
import zaltevo.v0912api04.sam.jal.StorageArrayInfo;
import zaltevo.v0912api04.sam.util.HostTypeLabelTranslator;
import zaltevo.v0912api04.shared.BackgroundTask;
import zaltevo.v0912api04.shared.MessageBox;
import zaltevo.v0912api04.shared.WorkaroundJLabel;
import zaltevo.v0912api04.symbol.UserAssignedLabel;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;

import javax.help.CSH;
import javax.help.HelpBroker;
import javax.swing.AbstractButton;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JTree;
import javax.swing.tree.TreePath;

class ChangeHostPortTypeDialog extends MappingModalDialog
        implements ActionListener
{
    /**
     * Used to read the default host type and partition state and to apply the change; assigned
     * near the end of the constructor.
     */
    StorageArrayFacade m_Facade;
    private JButton m_OkButton;
    private JButton m_CancelButton;

    /* the currently selected host port */
    HostPortInfo m_SelectedPort;

    /* A handle to the instance of the host tree */
    private JTree m_OwningTree;
    /**
     * Tree selection captured when the dialog is built, so it reflects the node selected at open
     * time rather than any later change.
     */
    private TreePath m_CurrentSelectionPath;

    //handle to combo boxes used for host types
    JComboBox m_HostTypeCombo;

    /* String array of host types */
    String[] m_HostTypeChoices;
    /**
     * Same labels as m_HostTypeChoices but sorted; the combo box index points into this array, not
     * into m_HostTypeChoices.
     */
    String[] m_SortedHostTypeArray;
    private Window m_ParentWindow;

    /**
     * Label of the port's current host type, or null when the port's index matches no entry; used
     * to preselect the combo box.
     */
    private String m_HostPortType;

    public ChangeHostPortTypeDialog(
            Window parentWindow, StorageArrayFacade facade, StorageArrayInfo saInfo,
            JTree owningTree, HostPortInfo mi, HelpBroker hb )
    {
        super( parentWindow, facade );

        final int DIALOG_WIDTH = 370;
        final int DIALOG_HEIGHT = 200;
        JLabel hostTypeLabel;
        Box hbox;
        // Also stays true when the array reports no host types at all, since the loop below never
        // runs.
        boolean disabled = true;   // stays true when every host type label is empty
        Object[] substringArgs = new Object[1];
        m_ParentWindow = parentWindow;

        //Setup the array for host port types that will be used in populating combo boxes
        m_HostTypeChoices = new String[saInfo.getHostPortType().length];
        m_SortedHostTypeArray = new String[saInfo.getHostPortType().length];


        for ( int i = 0; i < saInfo.getHostPortType().length; i++ )
        {
            // Position i here matches position i of the array's host type list, which is what lets
            // a label be turned back into the index the facade expects.
            m_HostTypeChoices[ i ] = HostTypeLabelTranslator.getTranslatedLabel(saInfo.getHostPortType()[ i ].getValue());
            // Copied into its own array so the sort below reorders only the display list and
            // leaves m_HostTypeChoices in array order.
            m_SortedHostTypeArray[ i ] = new String( m_HostTypeChoices[ i ] );

            if ( i == mi.getHostPortTypeIndex() )
                m_HostPortType = m_HostTypeChoices[ i ];

            if ( m_HostTypeChoices[ i ].length() > 0 )
                disabled = false;
        }
        /* Sort the host type array */
        StringSorter.sortStringArray( m_SortedHostTypeArray );
        setTitle( Resource.getString( "CHANGE_HOST_PORT_TYPE_TITLE" ) );

        getContentPane().setLayout(new BoxLayout(getContentPane(), BoxLayout.X_AXIS));

        getContentPane().add(Box.createHorizontalStrut(20));

        // The help key is enabled only when a broker is given; a null broker leaves it off.
        if ( null != hb )
            hb.enableHelpKey( getRootPane(), "change_hostport_type", null );

        Box vbox = Box.createVerticalBox();
        vbox.add( Box.createVerticalStrut( 15 ) );
        hbox = Box.createHorizontalBox();
        // substringArgs is reused for each formatted label, so its single slot is overwritten just
        // before each MessageFormat call.
        substringArgs[ 0 ] = mi.getHostPortLabel();
        hbox.add( new WorkaroundJLabel(
                MessageFormat.format( Resource.getString(
                        "CHANGE_HOST_PORT_TYPE_PORT_LABEL" ),
                        substringArgs ) ) );
        hbox.add(Box.createHorizontalGlue());
        vbox.add( hbox );
        vbox.add( Box.createVerticalStrut( 2 ) );

        hbox = Box.createHorizontalBox();
        substringArgs[ 0 ] = mi.getHostPortIdentifier();
        hbox.add(new WorkaroundJLabel(MessageFormat.format(Resource.getString(
                "CHANGE_HOST_PORT_TYPE_PORT_ID"), substringArgs)));
        hbox.add(Box.createHorizontalGlue());
        vbox.add( hbox );
        vbox.add( Box.createVerticalStrut( 2 ) );

        hbox = Box.createHorizontalBox();
        // With no usable label the current type is shown blank; otherwise an index outside the
        // choices, such as -1, shows the not-available text instead of failing on the array
        // lookup.
        if ( disabled )
        {
            substringArgs[ 0 ] = "";
        }
        else
        {
            if ( mi.getHostPortTypeIndex() < 0 ||
                    mi.getHostPortTypeIndex() >= m_HostTypeChoices.length )
            {
                substringArgs[ 0 ] =
                        Resource.getString( "CHANGE_HOST_PORT_TYPE_NOT_AVAILABLE" );
            }
            else
            {
                substringArgs[ 0 ] =
                        m_HostTypeChoices[ mi.getHostPortTypeIndex() ];
            }
        }
        hbox.add( new WorkaroundJLabel(
                MessageFormat.format(
                        Resource.getString(
                                "CHANGE_HOST_PORT_TYPE_CURRENT_PORT_TYPE" ),
                        substringArgs ) ) );
        hbox.add(Box.createHorizontalGlue());
        vbox.add( hbox );
        vbox.add( Box.createVerticalStrut( 10 ) );

        hbox = Box.createHorizontalBox();
        hostTypeLabel = new WorkaroundJLabel(
                Resource.getString( "CHANGE_HOST_PORT_TYPE_PORT_TYPE" ) );
        hostTypeLabel.setDisplayedMnemonic(
                Resource.getChar( "CHANGE_HOST_PORT_TYPE_PORT_TYPE_MNEMONIC" ) );
        hbox.add( hostTypeLabel );
        hbox.add(Box.createHorizontalGlue());
        vbox.add( hbox );
        vbox.add( Box.createVerticalStrut( 2 ) );

        hbox = Box.createHorizontalBox();
        m_HostTypeCombo = new JComboBox();

        hostTypeLabel.setLabelFor( m_HostTypeCombo );
        if ( !disabled )
        {
            // Items go in sorted order and the one equal to the current type label is preselected;
            // if two labels are equal, the later one stays selected.
            for ( int i = 0; i < m_SortedHostTypeArray.length; i++ )
            {
                m_HostTypeCombo.addItem( m_SortedHostTypeArray[ i ] );
                if ( m_SortedHostTypeArray[ i ].equals( m_HostPortType ) )
                {
                    m_HostTypeCombo.setSelectedIndex( i );
                }
            }
            // Caps the popup at three visible rows; longer lists scroll.
            m_HostTypeCombo.setMaximumRowCount( 3 );
        }
        else
        {
            // With no usable labels the combo holds only the default host type text.
            m_HostTypeCombo.addItem( Resource.getString(
                    "CREATE_HOST_PORT_DEFAULT_HOST_TYPE" ) );


        }
        // Fixing the maximum size at the preferred size keeps BoxLayout from stretching the combo
        // across the row.
        m_HostTypeCombo.setMaximumSize(
                new Dimension( m_HostTypeCombo.getPreferredSize() ) );

        hbox.add( m_HostTypeCombo );
        setInitialFocus( m_HostTypeCombo );
        hbox.add(Box.createHorizontalStrut(100));
        hbox.add(Box.createHorizontalGlue());
        vbox.add( hbox );
        vbox.add( Box.createVerticalStrut( 10 ) );

        hbox = Box.createHorizontalBox();
        m_OkButton = new JButton( Resource.getString( "OK" ) );
        m_OkButton.addActionListener( this );
        hbox.add( m_OkButton );
        hbox.add(Box.createHorizontalStrut(10));
        m_CancelButton = new JButton( Resource.getString( "CANCEL" ) );
        m_CancelButton.addActionListener( this );
        hbox.add( m_CancelButton );
        hbox.add(Box.createHorizontalStrut(10));
        AbstractButton helpButton = new JButton( Resource.getString( "HELP" ) );
        helpButton.setMnemonic( Resource.getChar( "HELP_MNEMONIC" ) );
        hbox.add( helpButton );
        if ( null != hb )
        {
            hb.enableHelpOnButton(
                    helpButton, "change_hostport_type", null );
        }
        // The help ID is set on the button even when no broker is supplied.
        CSH.setHelpIDString(helpButton, "change_hostport_type" );
        vbox.add( hbox );
        vbox.add( Box.createVerticalStrut( 10 ) );

        getContentPane().add( vbox );
        getContentPane().add(Box.createHorizontalStrut(20));
        createEscapeListener( m_HostTypeCombo );
        setSize(DIALOG_WIDTH, DIALOG_HEIGHT);
        setResizable(false);
        /* remember the facade, the port and the current tree selection */
        m_Facade = facade;
        m_SelectedPort = mi;
        m_OwningTree = owningTree;
        // m_OwningTree must not be null here; the path it returns is null when nothing is
        // selected.
        m_CurrentSelectionPath = m_OwningTree.getSelectionPath();
    }

    /**
     * Change the host type of the selected host port in the background
     */

    public void changeHostPortType()
    {
        // Wraps the facade call in a BackgroundTask started at once. The combo's selected index
        // picks a label from the sorted array, and indexInArray turns that label into its
        // array-order position. Example: choices {"Linux","AIX","Windows"} sort to
        // {"AIX","Linux","Windows"}; selecting index 0 gives "AIX", which maps to position 1, so 1
        // is passed to setHostPortType.
        BackgroundTask bt =
                new BackgroundTask( this )
                {
                    public void performOp() throws ManagementOperationFailedException
                    {

                        m_Facade.setHostPortType( m_SelectedPort,
                                indexInArray( m_SortedHostTypeArray[ m_HostTypeCombo.getSelectedIndex() ],
                                        m_HostTypeChoices ) );
                    }
                };
        bt.start( );
    }


    /**
     * Method to handle various button presses on this panel.
     *
     * @param  evt                         the button press
     */
    public void actionPerformed( ActionEvent evt )
    {
        Object src = evt.getSource();


        if (src == m_OkButton)
        {
            // Default host type index as the array reports it, in array order, the same order
            // indexInArray returns.
            int defaultHostType = m_Facade.getStorageArrayInfo().getDefaultHostPortTypeIndex();
            int nonDefaultHostType = m_HostTypeCombo.getSelectedIndex();

            // A non-default type is refused when no partitions feature is enabled: the user is
            // told so and the combo is reset to the default label, leaving the dialog open.
            // Example: default index 0, selected label maps to 2, no partitions enabled, so the
            // change is blocked.
            if((indexInArray(m_HostTypeCombo.getSelectedItem(), m_HostTypeChoices) != defaultHostType) && !(m_Facade.getStorageArrayInfo().isAnyPartitionsFeatureEnabled()))
            {
                String title = Resource.getString("OPERATION_NOT_ALLOWED");
                String message = Resource.getString("CHANGE_HOST_PORT_HET_HOSTS_DISABLED");
                new MessageBox(this, title, message, 18, 4, 10).setVisible(true);
                m_HostTypeCombo.setSelectedItem(m_HostTypeChoices[defaultHostType]);
            }
            else
            {
                m_CloseAfterOperation = true;
                showBusyWindow();
                changeHostPortType();
            }

        }

        else if (src == m_CancelButton)
        {
            // start an event to close us
            WindowEvent newEvent =
                    new WindowEvent( this, WindowEvent.WINDOW_CLOSING );
            // Dispatching WINDOW_CLOSING sends Cancel through the same window-listener path as the
            // title-bar close button.
            dispatchEvent(newEvent);
        }
    }

    public void done()
    {

        // Only delegates to the superclass.
        super.done();

    }

    /**
     * Indicates where in an array a specified Object is in the array.
     *
     * @param  lunNumber                   the object to look for
     * @param  lunNumbers                  Object array containing an element
     * that matches a specified object
     * @return                             the index of the last matching
     * element in the specified object array, or -1 if there is none
     */
    final int indexInArray( Object lunNumber, Object[] lunNumbers )
    {
        // Scans the whole array and keeps the last match, so for {"A","B","A"} and "A" the result
        // is 2; each element must be non-null because equals is called on it.
        int result = -1;
        for ( int i = 0; i < lunNumbers.length; i++ )
        {
            if ( lunNumbers[ i ].equals( lunNumber ) )
                result = i;
        }
        return ( result );
    }


    protected String getOperationString()
    {
        return ( Resource.getString( "CHANGE_HOST_PORT_TYPE_OP_MESG" ) );
    }

    /**
     * renderer for the host type combo boxes
     *
     */
    static class HostTypeComboRenderer extends DefaultListCellRenderer
    {
        private final ChangeHostPortTypeDialog dialog;

        HostTypeComboRenderer(ChangeHostPortTypeDialog dialog)
        {
            this.dialog = dialog;
        }

        /**
         * Each value must be a UserAssignedLabel; its raw value is translated the same way the
         * constructor translates host types, replacing the text set by the superclass call.
         */
        public Component getListCellRendererComponent( JList list, Object value,
                int index, boolean isSelected, boolean cellHasFocus )
        {
            super.getListCellRendererComponent( list, value, index, isSelected,
                    cellHasFocus );

            /* Set the text for the combo box label */
            setText( HostTypeLabelTranslator.getTranslatedLabel(((UserAssignedLabel)value).getValue()));
            return this;
        }
    }





}
