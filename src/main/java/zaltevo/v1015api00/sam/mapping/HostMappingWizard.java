package zaltevo.v1015api00.sam.mapping;

import zaltevo.trace.Trace;
import zaltevo.v1015api00.sam.jal.ClusterInfo;
import zaltevo.v1015api00.sam.jal.HostInfo;
import zaltevo.v1015api00.sam.jal.SnapshotVolumeInfo;
import zaltevo.v1015api00.sam.jal.StorageArrayFacade;
import zaltevo.v1015api00.sam.jal.StorageArrayInfo;
import zaltevo.v1015api00.sam.jal.VolumeInfo;
import zaltevo.v1015api00.sam.util.AMWGuiTaskSequencer;
import zaltevo.v1015api00.sam.util.SequencerVolumeProgressDialog;
import zaltevo.v1015api00.shared.MessageBox;
import zaltevo.v1015api00.shared.SharedResource;
import zaltevo.v1015api00.shared.wizard.Card;
import zaltevo.v1015api00.shared.wizard.ContentPanel;
import zaltevo.v1015api00.shared.wizard.DialogPanel;
import zaltevo.v1015api00.shared.wizard.ModelContentPanel;
import zaltevo.v1015api00.shared.wizard.WizardPanel;
import zaltevo.v1015api00.symbol.AbstractVolRef;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;
import java.util.HashMap;

import javax.help.HelpBroker;
import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

public class HostMappingWizard extends WizardPanel
{
    /**
     * Key indicating the tree node selected from the HostMappingSelectHostPanel.
     * The fully qualified tree node path.
     */
    static final Integer HOST_MAPPING_HOST_TREE_SELECTED_ROW = new Integer (0);
    
    /**
     * Key indicating which host group or host has been selectd from the tree.
     * This will be a HostInfo or ClusterInfo object
     */    
    static final Integer HOST_MAPPING_CLIENT_INFO            = new Integer (1);

    /**
     * An array of all the volumes that will be mapped to the client.
     */
    static final Integer HOST_MAPPING_SELECTED_VOLUME_CONTAINERS   = new Integer (2);
    
    /**
     * Specifies the LUN of the Volume.  The index in this array matches the index in HOST_MAPPING_SELECTED_VOLUME_CONTAINERS
     */
    static final Integer HOST_MAPPING_VOLUME_LUNS        = new Integer (3);
    
    /** 
     * How wide the scroll pane will be on the success dialog box
     */
    private static final int VOLUME_LIST_SCOLLPANE_WIDTH = 250;
 
    /** 
     * How tall the list on the scroll pane is 
     */
    private static final int VOLUME_LIST_SCOLLPANE_HEIGHT = 100;
 
    
    /**
     * Used by the Cards to find unique Cards 
     */
    private static final String SELECT_HOST_CARD_ID = "SELECT_HOST_CARD";
    private static final String SELECT_VOLUMES_CARD_ID  = "SELECT_VOLUMES_CARD";
    
    /**
     * The StorageArrayInfo
     */
    private StorageArrayInfo m_SAInfo;

    /**
     * The StorageArrayFacade
     */
    private StorageArrayFacade m_Facade;
    private HelpBroker m_HelpBroker;

    /**
     * The Mapping wizard card
     */
    private Card m_SelectVolumesCard;

    /**
     * The host mapping card
     */
    private Card m_SelectHostCard;    
    
    /**
     * The mapping candidate object (host or host group)
     */
    private Object m_MappingCandidate;
    
    /**
     * The AMWGuiTaskSequencer that will be used to do LUN mappings on the volumes
     */
    private AddVolumeMappingTaskSequencer m_TaskSequencer;
    
    private boolean m_Embedded;
    
    /**
     * Constructor
     * 
     * @param facade The JAL facade.
     */
    public HostMappingWizard( StorageArrayFacade facade, HelpBroker helpBroker, boolean embedded )
    {
        super( embedded );
        m_Embedded = embedded;
        m_HelpBroker = helpBroker;
        m_Facade = facade;

        m_SAInfo = m_Facade.getStorageArrayInfo();

        setOpaque(false);

        //Create a new, empty model and save it so that we have access later.
        setModel(new HashMap<>());
        

        //setup the cards, buttons and other aspects of the wizard
        setupWizard();

        //Always run the commit action in the GUI thread
        useBackgroundCommitAction( false, false );
    }
        
    public void performCommitAction()
    {
        //Do not want to close the mapping wizard when this one completes.
        //We are going to a success page and want that to be active.
        setCloseOnSuccess( false );

        m_MappingCandidate = getModel().get( HOST_MAPPING_CLIENT_INFO );
        
        // step through the selected volume containers.  Check to make sure
        // that snapshot volumes aren't trying to be mapped to their base 
        // volume's host or host group.
        
        HostMappingVolumeContainer [] volContainers = (HostMappingVolumeContainer [])getModel().get( HOST_MAPPING_SELECTED_VOLUME_CONTAINERS );
        
        boolean warn = false;
        for( int j=0; j < volContainers.length; j++ )
        {
            HostMappingVolumeContainer vv = volContainers[j];
            if( vv.getType() == HostMappingVolumeContainer.TYPE_SNAPSHOT_VOLUME )
            {
                VolumeInfo baseVolumeInfo = 
                    (VolumeInfo) ((SnapshotVolumeInfo)vv.getVolumeInfo()).getBaseVolumeInfo();

                if( MappingUtil.isMapped( m_SAInfo, m_MappingCandidate, baseVolumeInfo ) )
                {
                    warn = true;
                    break;
                }            
            }
        }            
        
        if( warn )
        {
            MessageBox mb = 
                new MessageBox( 
                    getParentWindow(), 
                    "CONFIRM_SNAPSHOT_MAPPING_TITLE",
                    SharedResource.getString( "CONFIRM_SNAPSHOT_MAPPING_TEXT" ),
                    2,
                    8,
                    11 );
            
            mb.addWindowListener( new WindowAdapter()
                {
                    public void windowClosed( WindowEvent e )
                    {
                        MessageBox mb = (MessageBox)e.getSource();
                        int response = mb.getResponse();
                        
                        if( response == 14 )
                        {
                            startVolumeMappingTaskSequencer();
                        }
                    }
                });        
                
            mb.setVisible( true );
        }
        else
        {
            startVolumeMappingTaskSequencer();
        }        
    }
    
    final void startVolumeMappingTaskSequencer()
    {
        HostMappingVolumeContainer containers [] = (HostMappingVolumeContainer [])getModel().get( HOST_MAPPING_SELECTED_VOLUME_CONTAINERS );
        Integer luns [] = (Integer [])getModel().get( HOST_MAPPING_VOLUME_LUNS );
        
        MappingSequencerObject seqObjs [] = new MappingSequencerObject[luns.length];
        
        for( int i=0; i< seqObjs.length; i++ )
        {
            seqObjs[i] = new MappingSequencerObject( containers[i], luns[i].intValue() );
        }
        
        m_TaskSequencer = new AddVolumeMappingTaskSequencer( m_Facade, seqObjs );
        

        SequencerVolumeProgressDialog progDialog = 
            new SequencerVolumeProgressDialog(
                getParentWindow(), 
                m_TaskSequencer, 
                Resource.getString("HOST_MAPPING_SEQUENCER_TITLE") );            
 
        progDialog.addWindowListener( new SequencerWindowListener( this ) );
        
        m_TaskSequencer.start();        
    }
    
    /**
     * This sets up the cards, the content panels, etc for the wizard.
     */
    final void setupWizard()
    {
        //clear selected hosts and volumes. 
        getModel().clear();

        //Remove all cards so that they don't show up.
        removeAllCards();

        //Refresh the storage array info so that we have a fresh one.
        m_SAInfo = m_Facade.getStorageArrayInfo();


        //Tell the user when there are no hosts and close the wizard
        if( m_SAInfo.getHostInfos().length == 0 )
        {
            MessageBox mb = 
                new MessageBox( 
                    getParentWindow(), 
                    Resource.getString("NO_HOSTS_CONFIGURED_TITLE"),
                    Resource.getString("NO_HOSTS_CONFIGURED_TEXT"),
                    18,
                    5,
                    10 );
            
            mb.setHelpID( m_HelpBroker, "faq_config_mapping_host" );
            
            mb.addWindowListener( new WindowAdapter()
                {
                    public void windowClosed(WindowEvent e)
                    {
                        close();   
                    }
                }
            );
            
            mb.setVisible( true );
        }
        
        //Setup the Select Host card
        ModelContentPanel selectHostPanel = new HostMappingSelectHostPanel( m_Facade, m_Embedded );
        ModelContentPanel selectVolumesPanel = new HostMappingSelectVolumesPanel( m_SAInfo, getParentWindow(), m_Embedded );
        
        selectHostPanel.setHelpString( "faq_config_mapping_host" );
        selectVolumesPanel.setHelpString( "faq_config_mapping_vol" );
        
        m_SelectHostCard       = new Card( SELECT_HOST_CARD_ID, selectHostPanel, SELECT_VOLUMES_CARD_ID );
        m_SelectVolumesCard    = new Card( SELECT_VOLUMES_CARD_ID, selectVolumesPanel, "" );

        m_SelectHostCard.setTitle( Resource.getString( "HOST_MAPPING_SELECT_HOST_TITLE" ) );
        m_SelectVolumesCard.setTitle( Resource.getString( "HOST_MAPPING_SELECT_VOLUMES_TITLE" ) );
        
        //Add the cards to the wizard
        addCard(m_SelectHostCard);
        addCard(m_SelectVolumesCard);
        
        //Set the current card to be the Select Host card and it will therefore be the current page.
        setCurrentCard( m_SelectHostCard );
    }

    private static class SequencerWindowListener extends WindowAdapter
    {
        private final HostMappingWizard wizard;

        private SequencerWindowListener(HostMappingWizard wizard)
        {
            this.wizard = wizard;
        }

        public void windowClosed( WindowEvent e )
        {
            //Get the failures and results of the sequencer. 
            Exception[] failures = wizard.m_TaskSequencer.getFailureArray();
            Object[] results = wizard.m_TaskSequencer.getResultArray();

            //Inspect the results from the sequencer to determine if there was a 
            //failure or all was successful
            boolean canceled = false;

            for (int i=0; i < failures.length; i++)
            {
                if (failures[ i ] != null)
                {
                    canceled = true;
                    break;
                }    
            }    

            //need to inspect the results too, failures should have at least got an exception thrown
            //but there can be cases where the operation may have gone through the sequencer and
            //no exception was thrown, but didn't do what we really wanted, like validate or something.
    
            for (int i=0; !canceled && i < results.length; i++)
            {
                if (results[ i ] == null)
                {
                    canceled = true;
                    break;
                }
            }    

            if ( canceled )
            {
                //if an error occurred, close the wizard
                wizard.close();
            }
            else
            {
                //but if success, then bring up the success panel
                SuccessDialogPanel sdp = new SuccessDialogPanel( wizard );
                sdp.setTitle( wizard.getTitle() );
                wizard.showChild( sdp, true );
                wizard.setCardName( Resource.getString( "HOST_MAPPING_SUCCESS_TITLE" ) );
            }    
        }
    }
        

    /**
     * A simple definition of one the mappings that the m_TaskSequencer
     * will attempt.  This object is passed into the 
     * m_TaskSequencer.performOp() method.
     */
    private class MappingSequencerObject
    {
        /**
         * The volume on which we will perform the mapping
         */
        private HostMappingVolumeContainer m_HostMappingVolumeContainer;

        /**
         * The LUN to enter the mapping at
         */
        private int m_LUN;
        
        public MappingSequencerObject( HostMappingVolumeContainer vol, int lun )
        {
            m_HostMappingVolumeContainer = vol;
            
            m_LUN = lun;
        }
        
        public HostMappingVolumeContainer getHostMappingVolumeContainer()
        {
            return m_HostMappingVolumeContainer;
        }
        
        public int getLUN()
        {
            return m_LUN;
        }
    }

    /**
     * The task sequencer that maps each volume to the selected host or
     * host group at its LUN.
     */
    private class AddVolumeMappingTaskSequencer extends AMWGuiTaskSequencer
    {
        public AddVolumeMappingTaskSequencer( StorageArrayFacade facade, Object[] mappings )
        {
            super( facade, mappings );
        }

        public Object performOp( Object o ) throws Exception
        {
            MappingSequencerObject mapping = (MappingSequencerObject)o;
            AbstractVolRef volRef = mapping.getHostMappingVolumeContainer().getAbstractVolumeRef();
            m_Facade.createLUNMapping( volRef, mapping.getLUN(), 15, m_MappingCandidate );
            return new Object();
        }
    }

    /**
     * The list cell render for the list in the success dialog panel.  Installs the 
     * volume icon.
     */
    private static class SuccessVolumeListRenderer extends DefaultListCellRenderer
    {
        private final HostMappingWizard wizard;

        private SuccessVolumeListRenderer(HostMappingWizard wizard)
        {
            this.wizard = wizard;
        }

        public Component getListCellRendererComponent( JList list,
                                                       Object value,
                                                       int index,
                                                       boolean isSelected,
                                                       boolean cellHasFocus) 
        {
            Component c = super.getListCellRendererComponent( list,
                                                              value,
                                                              index,
                                                              isSelected,
                                                              cellHasFocus );
                
            //If the render is selecting one of the volume containers in the model
            //then and only then does the following functionality come into play.
            if( value instanceof HostMappingVolumeContainer )
            {
                //Get the HostMappingVolumeContainer
                HostMappingVolumeContainer col = (HostMappingVolumeContainer)value;
                    
                //Get the Component that we are rendering
                JLabel jl = (JLabel)c;
                jl.setText( col.getTextforColumn( 0 ) );
                jl.setIcon( col.getIconForColumn( 0 ) );
                    
                //Set the alignment for the object in the list
                jl.setHorizontalAlignment( SwingConstants.LEFT );
            }
                
            return c;
        }
    }

    /**
     * This panel is the content panel of the success message panel
     */
    static class SuccessDialogPanel extends DialogPanel
    {
        /**
         * The content panel of the DialogPanel
         */
        private ContentPanel  m_ContentPanel;
        
        /**
         * This gets set to false if the Commit button is pushed.  If we close
         * the wizard manually, then we don't want to really close the wizard.
         */
        private boolean m_CloseWizard;
        
        final HostMappingWizard wizard;

        protected SuccessDialogPanel(HostMappingWizard wizard)
        {
            super(5, wizard.m_Embedded);
            this.wizard = wizard;
            //the default is to close the wizard, turn this off to keep the wizard open
            m_CloseWizard = true;
            //The objects to put into the message and then format into the text
            Object [] msgObjs = new Object[1];

            //Get the selected volume containers
            HostMappingVolumeContainer [] volContainers = (HostMappingVolumeContainer [])wizard.getModel().get( HOST_MAPPING_SELECTED_VOLUME_CONTAINERS );
            
            //If there are no volumes, tell the developer and quit.
            if ( volContainers == null || volContainers.length == 0 )
            {
                if (Trace.isTracing(79))
                {
                    Trace.println(79, 
                        "SuccessDialogPanel: There are no volumes in the data model. Showing nothing." );
                }
                
                close();
                return;
            }
            
            //If there is no HostInfo or HostClusterInfo inform the developer and quit.
            //if we do not have this information, then the HostMappingSelectHostPanel 
            //has switched to using default groups or some other condition has changed
            if ( wizard.m_MappingCandidate == null )
            {
                if (Trace.isTracing(79))
                {
                    Trace.println(79, 
                        "SuccessDialogPanel: The m_MappingCandidate isn't set for the success screen. " +
                        "It is null because the Default Group was somehow selected or there was a" +
                        "problem during the mapping sequence." );
                }
                
                close();
                return;
            }
            
            m_ContentPanel = new ContentPanel(wizard.m_Embedded);
            m_ContentPanel.setOpaque( false );

            //Determine what type of host/host group we used.  Then format the text for the host
            String hostType;
            
            if( wizard.m_MappingCandidate instanceof HostInfo )
            {
                HostInfo hostInfo = (HostInfo)wizard.m_MappingCandidate;
                msgObjs[0] = hostInfo.getHostLabel();
                hostType = MessageFormat.format( Resource.getString( "HOST_MAPPING_SUCCESS_HOST" ), msgObjs );
            }            
            else if( wizard.m_MappingCandidate instanceof ClusterInfo )
            {
                ClusterInfo clusterInfo = (ClusterInfo)wizard.m_MappingCandidate;
                msgObjs[0] = clusterInfo.getClusterLabel();
                hostType = MessageFormat.format( Resource.getString( "HOST_MAPPING_SUCCESS_HOST_GROUP" ), msgObjs );
            }
            else
            {
                if (Trace.isTracing(79))
                {
                    Trace.println(79, 
                        "SuccessDialogPanel: MappingCandidate isn't a HostInfo or ClusterInfo. " );
                }
                
                close();
                return;
            }            
                        
            //lay out the content for one or more mapped volumes
            if ( volContainers.length > 1 )
            {
                initForMultipleMappings( volContainers, hostType );
            }
            else
            {
                initForSingleMapping( volContainers[0], hostType );
            }    
            m_ContentPanel.setMaximumSize( m_ContentPanel.getPreferredSize() );

            setContentPanel( m_ContentPanel );
            
            //Run the commit in the background so that we don't bog down the GUI thread.
            setRunCommitInBackground( true );
        }

        private void initForMultipleMappings( HostMappingVolumeContainer[] volContainers, String hostType )
        {
            Object[] msgObjs;
            msgObjs = new Object[1];

            m_ContentPanel.setLayout(new GridBagLayout());
            GridBagConstraints gbc = new GridBagConstraints();

            gbc.gridheight = 1;
            gbc.gridwidth = 1;
            gbc.gridx = 0;
            gbc.weighty = 0.0;
            gbc.anchor = GridBagConstraints.WEST;

                //Introductory text
                msgObjs[0] = hostType;
                String introText = MessageFormat.format( Resource.getString( "HOST_MAPPING_SUCCESS_INTRO_1" ), msgObjs );
                JLabel introLabel = new JLabel( introText );
                gbc.gridy = 0;
                gbc.weightx = 1.0;
                gbc.fill = GridBagConstraints.HORIZONTAL;
                gbc.insets = new Insets( 0, 0, 0, 0 );
                m_ContentPanel.add( introLabel, gbc );
                
                //Label and then the Volumes to be mapped
                JLabel listLabel = new JLabel( Resource.getString( "HOST_MAPPING_SUCCESS_LIST_LABEL" ) );
                listLabel.setDisplayedMnemonic( Resource.getChar( "HOST_MAPPING_SUCCESS_LIST_LABEL_MNEMONIC" ) );
                gbc.gridy = 1;
                gbc.weightx = 0.0;
                gbc.fill = GridBagConstraints.HORIZONTAL;
                gbc.insets = new Insets( 12, 0, 0, 0 );
                m_ContentPanel.add( listLabel, gbc );
                
                //Add the volumes to the list
                DefaultListModel volListModel = new DefaultListModel();
                JList volList = new JList(volListModel);
                volList.setCellRenderer( new SuccessVolumeListRenderer( wizard ) );
                volList.setSelectionMode( ListSelectionModel.SINGLE_SELECTION );
                listLabel.setLabelFor( volList );
                
                for( int j=0; j < volContainers.length; j++ )
                {
                    volListModel.addElement( volContainers[j] );
                }
                
                //Create a scroll pane and put that in there
                JScrollPane scrollPane = new JScrollPane( volList );
                scrollPane.setMinimumSize( new Dimension( VOLUME_LIST_SCOLLPANE_WIDTH, VOLUME_LIST_SCOLLPANE_HEIGHT ) );
                scrollPane.setPreferredSize( scrollPane.getMinimumSize() );
                scrollPane.setMaximumSize( scrollPane.getMinimumSize() );
                scrollPane.getViewport().setOpaque( false );
                scrollPane.setOpaque( false );                
                
                gbc.gridy = 2;
                gbc.weightx = 0.0;
                gbc.fill = GridBagConstraints.NONE;
                gbc.insets = new Insets( 6, 0, 0, 0 );
                m_ContentPanel.add( scrollPane, gbc );

            // The note to run the wizard again.
            JLabel againLabel = new JLabel( Resource.getString( "HOST_MAPPING_SUCCESS_AGAIN" ) );


            gbc.gridy = 3;
            gbc.weightx = 1.0;
            gbc.fill = GridBagConstraints.HORIZONTAL;
            gbc.insets = new Insets( 12, 0, 0, 0 );
            m_ContentPanel.add( againLabel, gbc );
        }

        private void initForSingleMapping( HostMappingVolumeContainer volContainer, String hostType )
        {
            String[] msgArgs = new String[2];

            m_ContentPanel.setLayout( new GridBagLayout() );
            
            msgArgs[0] = hostType;
            msgArgs[1] = volContainer.getVolumeName();
            
            // The introductory text.
            String introText = MessageFormat.format( Resource.getString("HOST_MAPPING_SUCCESS_INTRO_2"), (Object[])msgArgs );
            JLabel jl = new JLabel( introText );
            
            GridBagConstraints gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.weightx = 1.0;
            gridBagConstraints.weighty = 0.0;
            gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
            gridBagConstraints.gridx = 0;
            gridBagConstraints.gridy = 0;
            m_ContentPanel.add( jl, gridBagConstraints );
            
            // The other introductory text.

            jl = new JLabel( Resource.getString( "HOST_MAPPING_SUCCESS_AGAIN" ) );
            gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.weightx = 1.0;
            gridBagConstraints.weighty = 0.0;
            gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
            gridBagConstraints.gridx = 0;
            gridBagConstraints.gridy = 1;
            gridBagConstraints.insets = new Insets( 12, 0, 0, 0 );
            m_ContentPanel.add( jl, gridBagConstraints );
        }

        /**
         * Overridden so that we can reset the model and go back to 
         * the beginning card.
         */
        public void performCommitAction()
        {
            //Refresh the facade so that we see changes to the definitions and sizes immediately.
            try
            {
                wizard.m_Facade.refresh();
            }
            catch( Exception te )
            {
                Trace.println( 79, "Facade refresh failed: " + te );
            }

            //We are not going to try to really close the wizard when this panel completes.
            m_CloseWizard = false;
            
            //restart the wizard on the event dispatch thread.
            SwingUtilities.invokeLater(new Runnable()
                {
                    public void run()
                    {
                        wizard.setupWizard();
                    }            
            });
        }
    
        /**
         * Overridden so that the wizard is closed too, unless the commit
         * has restarted it.
         */
        public void close() 
        {
            //If we are really supposed to close the wizard and not just go back to the beginning
            //then we are closing the wizard.
            if( m_CloseWizard )
            {
            
                wizard.close();
            }
            
            super.close();
        }
    } 
}
