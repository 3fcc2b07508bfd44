package zaltevo.v1120api13.sam.mapping;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.v1120api13.sam.jal.ClusterInfo;
import zaltevo.v1120api13.sam.jal.HostInfo;
import zaltevo.v1120api13.sam.jal.ManagementOperationFailedException;
import zaltevo.v1120api13.sam.jal.StorageArrayFacade;
import zaltevo.v1120api13.sam.jal.StorageArrayInfo;
import zaltevo.v1120api13.sam.jal.TopologyElement;
import zaltevo.v1120api13.sam.util.AMWConfirmationBox;
import zaltevo.v1120api13.shared.BackgroundTask;
import zaltevo.v1120api13.shared.WorkaroundJLabel;
import zaltevo.v1120api13.shared.wizard.MessagePanel;
import zaltevo.v1120api13.symbol.Cluster;
import zaltevo.v1120api13.symbol.UnicodeTranslator;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Comparator;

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

/**
 * General usage dialog allowing the caller to indicate which Cluster they
 * wish to move the host to.
 */
class MoveHostDialog extends MappingModalDialog
    implements ActionListener, UserInterfaceConstants
{
    /**
     * Handle to the object facade that executes all our commands.
     */
    private StorageArrayFacade  m_Facade;

    /**
     * Combo box to select the Cluster we're moving to.
     */
    private JComboBox<Object>   m_ClusterCombo;

    // Makes special entry so that the combo box can fetch the name correctly
    private ClusterComboRenderer m_ClusterRenderer;

    /**
     * Label containing which host is being moved.
     */
    private JLabel              m_HostLabel;

    /**
     * Perform the move.
     */
    private JButton             m_OkButton;

    /**
     * Cancel this dialog.
     */
    private JButton             m_CancelButton;

    /**
     * Get help for this dialog.
     */
    private JButton             m_HelpButton;

    /**
     * The host that we're going to be moving.
     */
    private HostInfo            m_SelectedHost;

    /**
     * Special combo box entry signifying that we want to remove the Host
     * from its Cluster.
     */
    private ClusterInfo         m_NullCluster;

    /**
     * List of all possible Clusters we can move to.
     */
    private ClusterInfo[]       m_ClusterChoices;

    /**
     * Handle to the tree that holds the host, so we can adjust its selection
     * when the dialog is complete.
     */
    private JTree               m_OwningTree;

    /**
     * The tree selection at the time the dialog was opened.
     */
    private TreePath            m_CurrentSelectionPath;

    /**
     * Normal creation
     */
    public MoveHostDialog( Window parent, StorageArrayFacade facade, StorageArrayInfo saInfo,
                           JTree clientTree, HostInfo host, HelpBroker broker )
    {
        super( parent, facade );
        m_Facade        = facade;
        m_SelectedHost  = host;

        m_OwningTree = clientTree;
        if( m_OwningTree != null )
            m_CurrentSelectionPath = m_OwningTree.getSelectionPath();

        ClusterInfo[]   clusterArray = saInfo.getClusterInfos();
        Arrays.sort( clusterArray, new Comparator()
            {
                public int compare( Object objectA, Object objectB )
                {
                    return ((ClusterInfo)objectA).getClusterLabel().compareTo(((ClusterInfo)objectB).getClusterLabel());
                }
            } );
        int             numEntries = clusterArray.length;
        int             i, x = 0;

        /*
         *  In the special case where the host currently belongs to a cluster, we'll
         *  add in an extra entry that represents a Null Cluster.
         */
        if( host.getClusterInfo() != null )
        {
            Cluster     nullHostCluster = new Cluster();
            nullHostCluster.getClusterRef().setRefToken( new byte[ 20 ] );
            nullHostCluster.getLabel().setValue( UnicodeTranslator.getBytes( "Null Group" ) );
            m_NullCluster = new ClusterInfo( nullHostCluster );

            m_ClusterChoices = new ClusterInfo[ numEntries + 1 ];
            m_ClusterChoices[ x++ ] = m_NullCluster;
        }
        else
            m_ClusterChoices = new ClusterInfo[ numEntries ];

        for( i = 0; i < numEntries; i++, x++ )
            m_ClusterChoices[ x ] = clusterArray[ i ];

        setTitle( Resource.getString( "MOVE_HOST_TITLE" ) );
        getContentPane().setLayout( new BoxLayout( getContentPane(), BoxLayout.X_AXIS ) );
        getContentPane().add( Box.createHorizontalStrut( 12 ) );
        Box         gbox = Box.createVerticalBox();

        // Add among the components belonging to this dialog
        gbox.add( Box.createVerticalStrut( 15 ) );

        Box         innerBox = Box.createHorizontalBox();
        Object[]    oneArgument = new Object[ 1 ];
        oneArgument[0] = host.getHostLabel();
        m_HostLabel = new WorkaroundJLabel( MessageFormat.format( Resource.getString( "MOVE_HOST_HOST_LABEL" ), oneArgument ) );
        innerBox.add( m_HostLabel );
        innerBox.add( Box.createHorizontalGlue() );
        gbox.add( innerBox );

        gbox.add( Box.createVerticalStrut( 12 ) );
                                                                                                                                                         
        innerBox = Box.createHorizontalBox();
        JLabel      label = new WorkaroundJLabel( Resource.getString( "MOVE_HOST_CLUSTER_LABEL" ) );
        label.setDisplayedMnemonic( Resource.getChar( "MOVE_HOST_CLUSTER_LABEL_MNEMONIC" ) );
        innerBox.add( label );
        innerBox.add( Box.createHorizontalGlue() );
        gbox.add( innerBox );

        gbox.add( Box.createVerticalStrut( 6 ) );
                                                                                                                                                         
        innerBox = Box.createHorizontalBox();
        m_ClusterCombo = new JComboBox<Object>( m_ClusterChoices );
        m_ClusterRenderer = new ClusterComboRenderer();
        m_ClusterCombo.setRenderer( m_ClusterRenderer );
        label.setLabelFor( m_ClusterCombo );
        setInitialFocus( m_ClusterCombo );
        m_ClusterCombo.setMaximumRowCount( 3 );
        innerBox.add( m_ClusterCombo );
        gbox.add( innerBox );

        gbox.add( Box.createVerticalStrut( 18 ) );

        innerBox = Box.createHorizontalBox();
        m_OkButton = new JButton( Resource.getString( "OK" ) );
        m_OkButton.setEnabled( false );
        m_OkButton.addActionListener( this );
        innerBox.add( m_OkButton );
        innerBox.add( Box.createHorizontalStrut( 6 ) );

        m_CancelButton = new JButton( Resource.getString( "CANCEL" ) );
        m_CancelButton.addActionListener( this );
        innerBox.add( m_CancelButton );
        innerBox.add( Box.createHorizontalStrut( 6 ) );

        m_HelpButton = new JButton( Resource.getString( "HELP" ) );
        m_HelpButton.setMnemonic( Resource.getChar( "HELP_MNEMONIC" ) );
        innerBox.add( m_HelpButton );
        if( broker != null )
        {
           broker.enableHelpKey( getRootPane(), "spool_move_host", null );
           broker.enableHelpOnButton( m_HelpButton, "spool_move_host", null );
        }

        gbox.add( innerBox );

        gbox.add( Box.createVerticalStrut( 12 ) );

        // Add to this contentPane
        getContentPane().add( gbox );
        getContentPane().add( Box.createHorizontalStrut( 12 ) );

        createEscapeListener( m_ClusterCombo );
        enableDisableButtons();

        // Enter in the combo box confirms the move
        m_ClusterCombo.addKeyListener(  new KeyAdapter()
            {
                public void keyReleased(KeyEvent ke )
                {
                    if( KeyEvent.VK_ENTER == ke.getKeyCode() )
                        confirmMove();
                }
            } );
        m_ClusterCombo.addItemListener( new ItemListener()
            {
                public void itemStateChanged( ItemEvent e )
                {
                    enableDisableButtons();
                }
            } );

        /*
         * Select the current cluster.  If not, then try to provide a useful
         * cluster, such as the first in the list.
         */
        if( host.getClusterInfo() != null )
            m_ClusterCombo.setSelectedItem( host.getClusterInfo() );
        else if( m_ClusterCombo.getItemCount() > 0 )
            m_ClusterCombo.setSelectedIndex( 0 );


        setSize( getPreferredSize() );
        setResizable( false );
        getRootPane().setDefaultButton( m_OkButton );
    }

    /**
     * Moves the host in a background task.
     */
    public void moveHost()
    {
        new BackgroundTask( this )
            {
                public void performOp() throws ManagementOperationFailedException
                {
                    if( m_ClusterCombo.getSelectedItem() != m_NullCluster )
                        m_Facade.moveHost( m_SelectedHost,
                                           (ClusterInfo)m_ClusterCombo.getSelectedItem() );
                    else
                        m_Facade.moveHost( m_SelectedHost, null );
                }
            }.start();
    }

    /**
     * Actions to perform when the execute button is hit.
     */
    public void actionPerformed( ActionEvent ae )
    {
        Object      object = ae.getSource();
        if( object == m_OkButton )
            confirmMove();
        else if( object == m_CancelButton )
            dispatchEvent( new WindowEvent( this, WindowEvent.WINDOW_CLOSING ) );
    }

    /**
     * When the operation is complete, select the parent of the node that
     * was selected when the dialog was opened.
     */
    public void done()
    {
        Object[]    selectedNodeParentPath = null;
                                                                                                                                    

        if( m_CurrentSelectionPath != null )
        {
            Object[]    selectedNodePath = m_CurrentSelectionPath.getPath();

            selectedNodeParentPath = new Object[ selectedNodePath.length - 1 ];

            for( int i = 0; i < selectedNodePath.length - 1; i++ )
                selectedNodeParentPath[ i ] = selectedNodePath[ i ];
        }

        super.done();

        if(  m_OwningTree != null )
            if( selectedNodeParentPath != null )
                m_OwningTree.setSelectionPath( new TreePath( selectedNodeParentPath ) );
    }

    /**
     * @inheritDoc
     */
    protected String getOperationString()
    {
        return( Resource.getString( "MOVE_HOST_OP_MESG" ) );
    }

    /**
     * Prompt the user for confirmation of the move.
     */
    private void confirmMove()
    {
        if( !m_OkButton.isEnabled() )
            return;

        m_CloseAfterOperation = true;
        String                  confirm;

        if( m_ClusterCombo.getSelectedItem() == m_NullCluster )
            confirm = Resource.getString( "MOVE_HOST_CONFIRMATION_OUT" );
        else
            confirm = Resource.getString( "MOVE_HOST_CONFIRMATION_IN" );

        if( hasConflictedOS() )
        {
            MessagePanel panel = new MessagePanel( Resource.getString( "MOVE_HOST_ERROR_TITLE" ),
                                                   Resource.getString( "MOVE_HOST_ERROR_MESG" ),
                                                   4,
                                                   1, false );
            panel.showDialog( this, true );

            return;
        }

        AMWConfirmationBox      messageBox = new AMWConfirmationBox( this, Resource.getString( "MOVE_HOST_TITLE" ),
                                                                 confirm, 3,
                                                                 8,
                                                                 11,
                                                                 m_Facade );
        messageBox.setActionListener( new MoveHostConfirmation( messageBox ) );
        messageBox.setVisible( true );
    }

    /**
     * Checks if the source or destination host/cluster already occupy lun 0 with an
     * IBM-i OS while the other host/cluster has lun 0 with an non IBM-i OS
     * or the IBM-i doesn't support a complaible lun0
     *
     *@return  true if an impending move would have OS types conflict, false otherwise.
     */
    private boolean hasConflictedOS()
    {
        boolean     hasIBMi = false;
        boolean     hasNonIBMi = false;
        ClusterInfo clusterInfo = null;
        StorageArrayInfo saInfo = m_Facade.getStorageArrayInfo();

        if( MappingUtil.isRestrictedLun0( saInfo, m_SelectedHost ) )
            hasIBMi = true;
        else
            hasNonIBMi = true;

        clusterInfo = (ClusterInfo)m_ClusterCombo.getSelectedItem();
        if( clusterInfo != null && clusterInfo != m_NullCluster )
        {
            if( hasIBMi && !MappingUtil.isIBMiCompliable( saInfo, clusterInfo ) )
                return true;

            TopologyElement currElem = null;
            TopologyElement[] list = clusterInfo.getChildren();
            for( int x = 0; x < list.length; x++ )
            {
                currElem = list[x];

                /* Interested in only host hierarchy each time */
                if( currElem.getType() == 1 )
                {
                     if( MappingUtil.isRestrictedLun0( saInfo, (HostInfo)currElem ) )
                         hasIBMi = true;
                     else
                         hasNonIBMi = true;
                }
            }
        }

        return hasIBMi && hasNonIBMi;
    }

    /**
     * They're not going to do anything to this dialog, unless something
     * actually changes on their end.
     */
    private void enableDisableButtons()
    {  
        ClusterInfo     current = m_SelectedHost.getClusterInfo();
        ClusterInfo     selected = (ClusterInfo)m_ClusterCombo.getSelectedItem();
                                                                                                                                        
        if( current != null && current.getClusterLabel().equals( selected.getClusterLabel() ) )
            m_OkButton.setEnabled( false );
        else
            m_OkButton.setEnabled( true );
    }

    /**
     * If they want to move the Host, then they're gonna do it right.
     */
    class MoveHostConfirmation implements ActionListener
    {
        /**
         * The confirmation box this listener belongs to.
         */
        AMWConfirmationBox      m_MessageBox;

        /**
         * Create the confirmation.
         */
        public MoveHostConfirmation( AMWConfirmationBox messageBox )
        {
            m_MessageBox = messageBox;
        }

        /**
         * Actions to perform
         */
        public void actionPerformed( ActionEvent ae )
        {
            m_MessageBox.done();
            showBusyWindow();
            moveHost();
        }
    }

    /**
     * Customize the combo box to have some special entries mixed in.
     */
    class ClusterComboRenderer extends DefaultListCellRenderer
    {
        /**
         * Render an entry, giving the Null Cluster its special text.
         */
        public Component getListCellRendererComponent( JList list, Object value, int index,
                                                       boolean isSelected, boolean cellHasFocus )
        {
            super.getListCellRendererComponent( list, value, index, isSelected, cellHasFocus );
            if( value == m_NullCluster )
                setText( Resource.getString( "MOVE_HOST_NULL_CLUSTER" ) );

            else
                setText( ((ClusterInfo)value).getClusterLabel() );

            return( this );
        }
    }
}
