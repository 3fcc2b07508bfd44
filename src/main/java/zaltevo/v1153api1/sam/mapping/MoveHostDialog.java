/*
 * Builds a modal dialog that moves one host into another host group or, when the host already
 * belongs to a group, out of every group through a synthetic "null" entry placed first in the
 * combo box. The constructor gathers and sorts the groups, lays out the widgets and wires
 * listeners, and each new combo selection re-decides whether OK is enabled. Pressing OK, or Enter
 * in the combo, runs a protection-information check and then confirmMove. confirmMove checks for a
 * restricted-LUN-0 mix and shows a confirmation box whose listener starts moveHost on a
 * BackgroundTask. done then selects the parent of the tree node that was selected when the dialog
 * opened.
 */
package zaltevo.v1153api1.sam.mapping;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.v1153api1.sam.jal.ClusterInfo;
import zaltevo.v1153api1.sam.jal.HostInfo;
import zaltevo.v1153api1.sam.jal.LunMappingInfo;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.TopologyElement;
import zaltevo.v1153api1.sam.util.AMWConfirmationBox;
import zaltevo.v1153api1.shared.BackgroundTask;
import zaltevo.v1153api1.shared.QuickHelpButton;
import zaltevo.v1153api1.shared.WorkaroundJLabel;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.MessageContentPanel;
import zaltevo.v1153api1.shared.wizard.MessageDialog;
import zaltevo.v1153api1.shared.wizard.MessagePanel;
import zaltevo.v1153api1.symbol.Cluster;
import zaltevo.v1153api1.symbol.UnicodeTranslator;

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
 * This class contains the Move Host dialog box.
 *
 * It also contains the Move Host Confirmation listener.
 */

class MoveHostDialog extends MappingModalDialog
    implements ActionListener, UserInterfaceConstants
{
    //Constructor variables
    private StorageArrayFacade  m_Facade;
    
    //GUI instance variables
    private JComboBox           m_ClusterCombo;
    /**
     * Renderer that replaces the default toString text with cluster labels.
     */
    private ClusterComboRenderer m_ClusterRenderer;
    private JLabel              m_HostLabel;

    private JButton             m_OkButton;
    private JButton             m_CancelButton;
    private JButton             m_HelpButton;
    
     //Selection information
    private HostInfo            m_SelectedHost;
    /**
     * Synthetic "no group" entry, created only when the host is already in a group. Every check
     * compares it by identity (==), so it must be this exact instance.
     */
    private ClusterInfo         m_NullCluster;
    /**
     * Combo contents: the null entry first (if created), then the groups sorted by label.
     */
    private ClusterInfo []      m_ClusterChoices;
    
    //ActionEvent stored information
    private JTree               m_OwningTree;
    /**
     * Tree selection captured at construction, so done can later select its parent node.
     */
    private TreePath            m_CurrentSelectionPath;
    
    private HelpBroker          m_HelpBroker;

    /**
     * sel_host and saInfo are dereferenced unconditionally and must not be null; clientTree and
     * helpBroker may be null.
     */
    public MoveHostDialog( Window parent, StorageArrayFacade facade,
                           StorageArrayInfo saInfo, JTree clientTree,
                           HostInfo sel_host, HelpBroker helpBroker )
    {
        super( parent, facade);
        Object [] oneArgument   = new Object[1];
        // Index in m_ClusterChoices where the first real group goes; it is 1 when the null entry
        // takes slot 0.
        int iOffset             = 0;

        m_HelpBroker = helpBroker;
        m_Facade        = facade;
        
        m_SelectedHost  = sel_host;

        m_OwningTree    = clientTree;
        if (m_OwningTree != null)
        {
            m_CurrentSelectionPath = m_OwningTree.getSelectionPath();            
        }
                    
        // Sorts the returned array in place, ascending by label with String.compareTo, which is
        // case-sensitive, so "B" comes before "a".
        ClusterInfo[] clusterList = saInfo.getClusterInfos();

        //sort by user-visible cluster label
        Arrays.sort(clusterList, new Comparator() {
            public int compare(Object obj1, Object obj2) {
                String sCluster1 = ((ClusterInfo)obj1).getClusterLabel();
                String sCluster2 = ((ClusterInfo)obj2).getClusterLabel();
                // A null label would throw NullPointerException here.
                return sCluster1.compareTo(sCluster2);
            }
        } );


        
        // Example: a grouped host with 3 groups gets 4 choices (null entry at 0, groups at 1 to
        // 3). An ungrouped host gets just the 3 groups, because it has no group to leave.
        int clusterSize = clusterList.length;
        
        //Set up cluster information
        if( sel_host.getClusterInfo() != null)
        {
            //We are currently in an group
            Cluster virtCluster = new Cluster();
            
            //Registers the ClusterRef to a place it will never look so that it
            //will be a "null" cluster
            virtCluster.getClusterRef().setRefToken( new byte[ 20] );
            
            // This label is not what the combo shows; the renderer substitutes the
            // MOVE_HOST_NULL_CLUSTER resource for this entry.
            virtCluster.getLabel().setValue( UnicodeTranslator.getBytes( "Null Group"));
            m_NullCluster   = new ClusterInfo( virtCluster );
            
            m_ClusterChoices = new ClusterInfo[ clusterSize + 1];
            
            m_ClusterChoices[ 0] = m_NullCluster;
            iOffset = 1;
        }
        else
        {
            m_ClusterChoices = new ClusterInfo[ clusterSize];
            iOffset = 0;
        }
        
        for( int i = 0; i < clusterSize; i ++, iOffset ++)
        {
            m_ClusterChoices[ iOffset] = clusterList[ i];
        }
      
        setTitle( Resource.getString("MOVE_HOST_TITLE"));

                // Horizontal layout: a 12-pixel strut, the vertical content box, then another
                // 12-pixel strut act as side insets.
                getContentPane().setLayout( new BoxLayout( getContentPane(), BoxLayout.X_AXIS ));     
        
        //Inset panel
        getContentPane().add( Box.createHorizontalStrut( 12));

        Box vertBox = Box.createVerticalBox();
        
        vertBox.add( Box.createVerticalStrut( 15));

        Box horizBox = Box.createHorizontalBox();
        oneArgument[ 0] = sel_host.getHostLabel();            
        // The host label fills argument {0} of the localized pattern.
        m_HostLabel = new WorkaroundJLabel(MessageFormat.format(
                        Resource.getString("MOVE_HOST_HOST_LABEL"), oneArgument ) );
        horizBox.add( m_HostLabel );
        horizBox.add( Box.createHorizontalGlue());
        vertBox.add( horizBox );

        vertBox.add( Box.createVerticalStrut( 12));
        
        horizBox = Box.createHorizontalBox();
        JLabel hostGroupLabel = new WorkaroundJLabel(Resource.getString("MOVE_HOST_CLUSTER_LABEL"));
        hostGroupLabel.setDisplayedMnemonic( Resource.getChar( "MOVE_HOST_CLUSTER_LABEL_MNEMONIC"));
        horizBox.add( hostGroupLabel );
        horizBox.add( Box.createHorizontalGlue());
        vertBox.add( horizBox );

        vertBox.add( Box.createVerticalStrut( 6));
        
        horizBox = Box.createHorizontalBox();
        m_ClusterCombo = new JComboBox(m_ClusterChoices);
        m_ClusterRenderer = new ClusterComboRenderer();
        m_ClusterCombo.setRenderer(m_ClusterRenderer);
        hostGroupLabel.setLabelFor( m_ClusterCombo );
        // Focus starts on the combo, so the Enter and Escape handlers below apply immediately.
        setInitialFocus(m_ClusterCombo);
        // The popup shows at most three rows before scrolling.
        m_ClusterCombo.setMaximumRowCount( 3 );
        horizBox.add( m_ClusterCombo );
        vertBox.add( horizBox );
        
        vertBox.add( Box.createVerticalStrut( 18));
        
        horizBox = Box.createHorizontalBox();
        
        m_OkButton = new JButton( Resource.getString( "OK"));
        // Starts disabled; enableDisableButtons sets the real state once the combo exists.
        m_OkButton.setEnabled( false );
        
        m_OkButton.addActionListener( this );

        horizBox.add( m_OkButton );
        horizBox.add( Box.createHorizontalStrut( 6));        
        //Add Cancel Button
        m_CancelButton = new JButton( Resource.getString( "CANCEL"));
        m_CancelButton.addActionListener( this );
        horizBox.add( m_CancelButton );
        horizBox.add( Box.createHorizontalStrut( 6));

        m_HelpButton = new JButton( Resource.getString( "HELP"));
        m_HelpButton.setMnemonic( Resource.getChar( "HELP_MNEMONIC"));
        horizBox.add( m_HelpButton );
        if ( helpBroker != null )
        {
            // Binds both the help key on the root pane and the Help button to the same help topic;
            // without a broker, the Help button does nothing.
            helpBroker.enableHelpKey(getRootPane(), "GUID-3D97978C-68A3-4297-A563-04CE65883575", null);            
            helpBroker.enableHelpOnButton( m_HelpButton, "GUID-3D97978C-68A3-4297-A563-04CE65883575", null);
        }

        vertBox.add( horizBox );
        vertBox.add( Box.createVerticalStrut( 12));

        getContentPane().add( vertBox );
        
        //Inset panel
        getContentPane().add( Box.createHorizontalStrut( 12));

        // Escape in the combo is routed to the superclass escape handling.
        createEscapeListener( m_ClusterCombo);
        
        enableDisableButtons();
        
        //KeyListener to move host with enter
        m_ClusterCombo.addKeyListener( new KeyAdapter()
        {
            // Enter is consumed so the combo does not also act on it. The popup is closed, and
            // doClick fires actionPerformed only when OK is enabled.
            public void keyPressed( KeyEvent e )
            {
                if( KeyEvent.VK_ENTER == e.getKeyCode())
                {
                    //Move host
                    e.consume();
                    m_ClusterCombo.hidePopup();
                    m_OkButton.doClick();
                }
            }
        } );
        
        //Item listener to turn off and on OK button
        m_ClusterCombo.addItemListener( new ItemListener()
        {
            public void itemStateChanged( ItemEvent e)
            {
                // Each selection change re-evaluates OK, e.g. selecting the host's own group
                // disables it.
                enableDisableButtons();
            }
        } );
        
        // Pre-selecting the host's current group leaves OK disabled until the user picks something
        // else.
        if( sel_host.getClusterInfo() != null)
        {
            //Set the selected cluster as the cluster that the current host is in
            m_ClusterCombo.setSelectedItem( sel_host.getClusterInfo());
        }
        else if (m_ClusterCombo.getItemCount() > 0)
        {
            // An ungrouped host starts on the first sorted group, with OK enabled.
            m_ClusterCombo.setSelectedIndex(0);
        }

        setSize( getPreferredSize());
        setResizable( false );
        
        // Makes OK the default button for Enter anywhere in the dialog.
        getRootPane().setDefaultButton(m_OkButton);
    }
    
    /**
     * Runs the facade call on a BackgroundTask. The null entry is translated to a null target, so
     * the facade never receives the placeholder.
     */
    public void moveHost()
    {
        new BackgroundTask( this )
        {
            public void performOp() throws ManagementOperationFailedException
            {
                //If a real group (not the null group) was selected
                if( m_ClusterCombo.getSelectedItem() != m_NullCluster )
                {
                    m_Facade.moveHost( m_SelectedHost, (ClusterInfo)m_ClusterCombo.getSelectedItem() );
                }
                else
                {
                    m_Facade.moveHost( m_SelectedHost, null );
                }
            }
        }.start();
    }
    
    /**
     * This method handles all button presses.
     */
    public void actionPerformed( ActionEvent e )
    {
        Object source = e.getSource();

        if( source == m_OkButton )
        {
            // Only hosts without a protection-information-capable access method are checked. A
            // real target group fails if it is PI-enabled; the null entry fails if the default
            // mappings contain a PI-enabled volume.
            if( !m_SelectedHost.getProtectionInformationCapableAccessMethod() )
            {
                boolean daError = false;
                if( m_ClusterCombo.getSelectedItem() != m_NullCluster )
                {
                    if( MappingUtil.isPIEnabled( (ClusterInfo)m_ClusterCombo.getSelectedItem(), m_Facade.getStorageArrayInfo() ) )
                    {
                        daError = true;
                    }
                }
                else if( MappingUtil.doesMappingContainsPIEnabledVolume( LunMappingInfo.getDefaultMappings( m_Facade.getStorageArrayInfo() ) ) )
                {
                    daError = true;
                }

                if( daError )
                {
                    // Shows the error with a help link and returns, leaving the dialog open and
                    // nothing moved.
                    MessageDialog dialog = new MessageDialog( this, Resource.getString("ADD_NON_DA_HOST_ERROR_TITLE"),
                                                    Resource.getString("ADD_NON_DA_HOST_ERROR_NOTE"), MessageContentPanel.IconOption.ERROR, DialogPanel.ButtonOption.CLOSE );
                    QuickHelpButton link = new QuickHelpButton( Resource.getString("CREATE_VOLUME_DA_HELP"), "GUID-A7D5FAAF-66A2-4E89-B8BF-EE0CA1A7EF30", m_HelpBroker );
                    dialog.addMessageComponent( link );
                    dialog.addMessage( Resource.getString("ADD_NON_DA_HOST_ERROR_NOTE2") );
                    dialog.setVisible(true);
                    return;
                }
            }
            confirmMove();
        }
        else if( source == m_CancelButton )
        {
            // Cancel sends WINDOW_CLOSING, so it goes through the same close handling as the
            // window's close control.
            this.dispatchEvent( new WindowEvent( MoveHostDialog.this, 
                    WindowEvent.WINDOW_CLOSING));
        }
    }
    
    /**
     * Listener attached to the confirmation box. Accepting closes the box, shows the busy window
     * and starts the background move.
     */
    class MoveHostConfirmation implements ActionListener
    {     
        AMWConfirmationBox m_MessageBox;
        //Constructor
        public MoveHostConfirmation( AMWConfirmationBox messageBox )
        {
            m_MessageBox = messageBox;
        }
        
        public void actionPerformed( ActionEvent e )
        {
            m_MessageBox.done();
            MoveHostDialog.this.showBusyWindow(); 
            MoveHostDialog.this.moveHost();
        }     
    }
    
    /**
     *Calls done function to destroy the dialog, then selects the parent of the
     *previously selected node in the Logical Pane.
     */
    public void done()
    {
        // Builds the parent path by dropping the last element, e.g. [Root, Group A, Host X]
        // becomes [Root, Group A]. A one-element path yields an empty array.
        Object [] selectPath     = null;
        
        if (m_CurrentSelectionPath != null)
        {
            Object [] tempSelectPath = m_CurrentSelectionPath.getPath();
            
            selectPath = new Object [tempSelectPath.length-1];
            
            for (int i =0; i<tempSelectPath.length-1; i++)
            {
                selectPath[i] = tempSelectPath[i];
            }
        }

        // The parent selection is applied only after the superclass done has run.
        super.done();
              
        if (m_OwningTree != null && selectPath != null)
        {
            m_OwningTree.setSelectionPath( new TreePath( selectPath) );
        }
    }
    
    protected String getOperationString()
    {
        return Resource.getString( "MOVE_HOST_OP_MESG");
    }
        
    /**
     * Returns early when OK is disabled. Otherwise it marks the dialog to close after the
     * operation and picks the OUT or IN confirmation text depending on whether the null entry is
     * selected.
     */
    private void confirmMove()
    {
        if( !m_OkButton.isEnabled())
        {
            return;
        }
        
        m_CloseAfterOperation = true;
        String message = null;
        if( m_ClusterCombo.getSelectedItem() == m_NullCluster )
        {
            message = Resource.getString( "MOVE_HOST_CONFIRMATION_OUT");
        }
        else
        {
            message = Resource.getString( "MOVE_HOST_CONFIRMATION_IN");
        }
        // A restricted-LUN-0 conflict shows an error panel and stops before any confirmation or
        // move.
        if( hasConflictedOS() )
        {
            MessagePanel   messagePanel         = new MessagePanel( Resource.getString( "MOVE_HOST_ERROR_TITLE" ),
                                                                    Resource.getString( "MOVE_HOST_ERROR_MESG" ),
                                                                    4,
                                                                    1,
                                                                    false );

            messagePanel.showDialog( this, true );

            return;
        }
        //Create Confirmation Dialog
        AMWConfirmationBox  messageBox      = new  AMWConfirmationBox(
                this,
                Resource.getString( "MOVE_HOST_TITLE"),
                message,
                3,
                8,
                11,
                m_Facade );
        
        // The move starts only from this listener, once the user accepts the box.
        MoveHostConfirmation moveHostConfirmation = new MoveHostConfirmation( messageBox );
        messageBox.setActionListener( moveHostConfirmation );
        messageBox.setVisible( true );
    }

    /**
     * Returns true when the move would mix hosts with and without a restricted LUN 0. Example:
     * moving a restricted host into a group whose only type-1 child is unrestricted sets both
     * flags. Moving to the null entry only classifies the moved host, so it never conflicts.
     */
    private boolean hasConflictedOS()
    {
        boolean hasIBMi = false;
        boolean hasNonIBMi = false;

        boolean conflicted = false;

        ClusterInfo hg = null;

        StorageArrayInfo saInfo = m_Facade.getStorageArrayInfo();

        /*
         * The move conflicts when the target group would then hold both hosts
         * with a restricted LUN 0 and hosts without one.
         */
        /** check the host being moved */
        if( MappingUtil.isRestrictedLun0(saInfo, m_SelectedHost))
        {
            hasIBMi = true;
        }
        else
        {
            hasNonIBMi = true;
        }

        hg = (ClusterInfo)m_ClusterCombo.getSelectedItem();

        if( hg != null && hg != m_NullCluster)
        {
            /* Check hosts in cluster that will be moved into */

            if( hasIBMi && !MappingUtil.isIBMiCompliable(saInfo, hg))
            {
                return true;
            }
            
            for( TopologyElement host: hg.getChildren() )
            {
                // Only children of type 1 are classified; other children leave both flags
                // unchanged.
                if( host.getType() == 1 )
                {
                    if( MappingUtil.isRestrictedLun0(saInfo, (HostInfo)host) )
                    {
                        hasIBMi = true;
                    }
                    else
                    {
                        hasNonIBMi = true;
                    }
                }
            }
        }

        conflicted = hasIBMi && hasNonIBMi;

        return conflicted;
    }
    
    //Disables the OK button when the selected group is the host's current group
    private void enableDisableButtons()
    {
        // Compares the host's group with the selection by label, not identity. For a host in "G1",
        // selecting "G1" disables OK, while the null entry or any other label enables it. An
        // ungrouped host always has OK enabled.
        ClusterInfo selectedCluster, sourceCluster;
        sourceCluster = m_SelectedHost.getClusterInfo();
        selectedCluster = (ClusterInfo)m_ClusterCombo.getSelectedItem();
        if( sourceCluster != null && sourceCluster.getClusterLabel().equals(selectedCluster.getClusterLabel()))
        {
            m_OkButton.setEnabled( false );
        }
        else
        {
            m_OkButton.setEnabled( true );
        }
    }
    
    //Shows each cluster by its label, and the null group by its display name
    class ClusterComboRenderer extends DefaultListCellRenderer 
    {
        /**
         * Calls super first so the selection colors and font are applied, then overrides only the
         * text.
         */
        public Component getListCellRendererComponent(  JList list,
                                                        Object value,
                                                        int index,
                                                        boolean isSelected,
                                                        boolean cellHasFocus) 
        {
            super.getListCellRendererComponent( list, value, index, isSelected, cellHasFocus );
            if( value == m_NullCluster)
            {
                setText(Resource.getString( "MOVE_HOST_NULL_CLUSTER"));
            }
            else
            {
                setText(((ClusterInfo)value).getClusterLabel());
            }
            return this;
        }   
    }
}
