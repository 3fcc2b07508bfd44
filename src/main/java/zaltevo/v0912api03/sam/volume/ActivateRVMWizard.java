/*
 * Places a metadata volume for remote mirroring and then turns mirroring on, through a three-card
 * wizard dialog. Showing the dialog first fetches the needed metadata capacity in the background,
 * then feeds it into the intro text and the repository panel's minimum size. Selection events from
 * the repository panel and the volume candidate panel update the shared candidate and
 * new-volume-group state. That state decides which card comes next and is copied into the confirm
 * card. Finishing chains two background tasks: the metadata volume is created, then mirroring is
 * activated. Each stage's completion handler hides the busy window on exit and closes the wizard
 * or reports the error.
 */
package zaltevo.v0912api03.sam.volume;

import zaltevo.trace.Trace;
import zaltevo.v0912api03.sam.SamResource;
import zaltevo.v0912api03.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api03.sam.jal.StorageArrayFacade;
import zaltevo.v0912api03.sam.jal.VolumeCandidateInfo;
import zaltevo.v0912api03.sam.util.BackgroundTaskAdapter;
import zaltevo.v0912api03.sam.util.DisplayCapacity;
import zaltevo.v0912api03.sam.util.ExceptionHandler;
import zaltevo.v0912api03.sam.util.WizardDialog;
import zaltevo.v0912api03.shared.BackgroundTask;
import zaltevo.v0912api03.shared.BackgroundTaskComplete;
import zaltevo.v0912api03.shared.BusyWindow;
import zaltevo.v0912api03.shared.MessageBox;
import zaltevo.v0912api03.shared.TextAreaNoFocus;
import zaltevo.v0912api03.shared.WorkaroundJLabel;
import zaltevo.v0912api03.symbol.RAIDLevel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;

import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class ActivateRVMWizard extends WizardDialog
    implements ListSelectionListener
{
  
  /**
   * Handed to the VolumeCandidatePanel when the create-volume-group card is built.
   */
  public static final RAIDLevel[] SUPPORTED_RAID_LEVELS = 
  {
    new RAIDLevel(5),
    new RAIDLevel(3),
    new RAIDLevel(1)
  };
  
  public static final int DIALOG_DEFAULT_WIDTH = 600;
  public static final int DIALOG_DEFAULT_HEIGHT = 480;
  
  /**
   * The card names are the keys given to addCard, setNextCard and setBackCard, and are compared by
   * equals in showingCard and showedCard.
   */
  protected static final String RVM_SELECT_REPOSITORY_CARD = 
    "RVMSelectRepositoryCard";
  
  protected static final String CREATE_VOLUME_GROUP_CARD = 
    "CreateVolumeGroupCard";
  
  private static final String CONFIRM_CARD = "ActivateRVMConfirmCard";
    
  protected HelpBroker m_HelpBroker;
  protected StorageArrayFacade m_Facade;
  
  protected BusyWindow m_BusyWindow;
  /**
   * The selection shared between valueChanged, the confirm card and onFinish; it stays null until
   * a panel reports a candidate.
   */
  protected VolumeCandidateInfo m_VolumeCandidate;
  protected boolean m_NewVolumeGroup;
  /**
   * Starts true so that the first showing of either selection card fills its lists. It is cleared
   * after the volume group tables are filled or the confirm card is shown, and set again whenever
   * a new volume group is chosen.
   */
  protected boolean m_GetVolumeCandidates = true;
  /**
   * Stays 0 while the cards are built; the real value arrives only from the background fetch in
   * setVisible.
   */
  protected long m_MetadataSize;
  private ActivateRVMConfirmCard m_ConfirmCard;
  protected RVMSelectRepositoryPanel m_RVMSelectRepositoryPanel;
  protected TextAreaNoFocus m_IntroTextArea;
  protected String m_IntroTextFormat;
  protected VolumeCandidatePanel m_VolumeCandidatePanel;
  protected Window m_ParentWindow;
  
  public ActivateRVMWizard( Window parent, StorageArrayFacade facade,
                            HelpBroker hb )
  {
    // create the wizard panel
    //
    super( parent, Resource.getString("ACTIVATE_MIRRORING_INTRO_TITLE"),
           hb, "activate_remote_mirror_intro" );
    
    // Kept as the owner window for the background fetch started in setVisible.
    m_ParentWindow = parent;
    
    // set our members
    //
    m_HelpBroker = hb;
    m_Facade = facade;
    
    // get a reference to the StorageArrayInfo
    //
    m_Facade.getStorageArrayInfo();
    
    // set our members
    //
    m_MetadataSize = 0;
    
    // create the select repository for metadata volume card and add it to the card panel.
    //
    addCard( createRVMSelectRepositoryCard(), 
             RVM_SELECT_REPOSITORY_CARD, 
             "activate_remote_mirror_intro" );
    
    // create the volume group card and add it to the card panel.
    //
    addCard( createVolumeGroupCard(), 
             CREATE_VOLUME_GROUP_CARD, 
             "activate_remote_mirror_create_vg" );
    
    // valueChanged writes to the confirm card on every event, so it must exist before any
    // selection can arrive.
    m_ConfirmCard = new ActivateRVMConfirmCard( this, m_Facade );
    addCard( m_ConfirmCard, CONFIRM_CARD, "activate_remote_mirror_preview" );
    
    // set the size of the dialog.
    //
    setSize( DIALOG_DEFAULT_WIDTH, DIALOG_DEFAULT_HEIGHT );
  }
  
  /**
   * Shows or hides the dialog. Before it is made visible, the capacity
   * needed for the metadata volume is fetched in the background and used
   * as the minimum repository space.
   */
  public void setVisible( boolean visible )
  {
    // The dialog is not shown here. It appears only from success(), after the capacity fetch
    // completes, so on passwordCancel it stays hidden.
    if ( visible )
    {
      // Fetch the needed metadata capacity in the background.
      //
      
      BackgroundTaskAdapter swingWorker = 
        new BackgroundTaskAdapter( m_ParentWindow, m_Facade )
      {    
        
        public void performOp()
          throws Exception
        {
          // The minimum capacity the metadata volume needs, read from the array; success() then
          // applies it.
          m_MetadataSize = m_Facade.getMetadataVolumeNeededCapacity();
        }
        
        public void passwordCancel()
        {
          // Nothing to do.
        }
        
        public void success()
        {
          setMinimumRepositorySpace( m_MetadataSize ); 
          
          // Call the parent's setVisible method directly; calling our own
          // would start another background fetch.
          //
          ActivateRVMWizard.super.setVisible( true );
        }
      };

      swingWorker.start();
    }
    else
    {
      super.setVisible( visible );
    }
  }
  
  /**
   * Rebuilds the intro text from the stored format, with the formatted capacity (zero decimals,
   * going by the 0 argument) as {0} and the MB unit string as {1}. m_IntroTextArea must already
   * exist, which the public constructor ensures but the protected one does not.
   */
  public void setMinimumRepositorySpace( long capacity )
  {
    Object[] messageArgs = new Object[2];
    
    messageArgs[0] = DisplayCapacity.convertToString(capacity,0);
    messageArgs[1] = Resource.getString("CAPACITY_UNITS_MB");
    
    m_IntroTextArea.setText
      ( MessageFormat.format(m_IntroTextFormat,messageArgs) );
    
    if ( m_RVMSelectRepositoryPanel != null )
    {
      // Only the panel's minimum size is guarded; the text area is used without a null check
      // above.
      m_RVMSelectRepositoryPanel.setMinimumVolumeSize( capacity );
    }
  }
  
  /**
   * Builds only the base dialog: no facade, cards or text area are set, so a subclass using this
   * must create them before relying on them.
   */
  protected ActivateRVMWizard( Window parent,
                               String title,
                               HelpBroker hb,
                               String hs )
  {
    super( parent, title, hb, hs );
  }
  
  /**
   * One listener serves both selection panels; the event source, compared by identity, decides
   * which state is read. While the value is still adjusting, the state is left alone, but the
   * current values are still copied into the confirm card at the end.
   */
  public void valueChanged( ListSelectionEvent ev )
  {
    Component source = (Component) ev.getSource();
    
    if ( !ev.getValueIsAdjusting() )
    {
      if ( source == m_RVMSelectRepositoryPanel )
      {
        m_VolumeCandidate = 
          m_RVMSelectRepositoryPanel.getVolumeCandidate();
        
        m_NewVolumeGroup = 
          m_RVMSelectRepositoryPanel.isNewVolumeGroup();
        
        // Choosing a new volume group forces the candidate tables to be refilled the next time the
        // create-volume-group card is shown. Nothing here ever clears this flag.
        if ( m_NewVolumeGroup )
        {
          m_GetVolumeCandidates = true;
        }
        
        // If we haven't selected a volume candidate, and there is no
        // unconfigured capacity, we can't go on. We need to tell the
        // user and quit the wizard.
        //
        if ( ( m_VolumeCandidate == null ) &&
             !m_RVMSelectRepositoryPanel.getUnconfiguredCapacityPresent() )
        {
          // Same arguments as the intro text: the needed metadata size and the MB unit string.
          String[] messageArgs = new String[2];
          
          messageArgs[0] = DisplayCapacity.convertToString( m_MetadataSize, 0 );
          messageArgs[1] = Resource.getString( "CAPACITY_UNITS_MB" );
          
          MessageBox messageBox = new MessageBox
            ( this, 
              SamResource.getGlobalString( "ERROR" ), 
              MessageFormat.format
                ( Resource.getString 
                    ("ACTIVATE_MIRRORING_NOT_ENOUGH_CAPACITY" ),
                    messageArgs ),
              18,
              4,
              10 );
          
          // Once the error box is closed, the wizard is sent WINDOW_CLOSING, so the user leaves
          // the wizard instead of continuing.
          messageBox.addWindowListener
            ( new WindowAdapter()
          {
            public void windowClosed( WindowEvent ev )
            {
              dispatchEvent( new WindowEvent( ActivateRVMWizard.this, 
                                              WindowEvent.WINDOW_CLOSING ) );
            }
          } );
          
          messageBox.setVisible( true );
        }
      }
      else if ( source == m_VolumeCandidatePanel )
      {
        m_VolumeCandidate = (VolumeCandidateInfo) 
          m_VolumeCandidatePanel.getVolumeCandidate();
        
        if( Trace.isTracing( 64 ) )
        {
            Trace.println
              ( 64, "VolumeCandidatePanel valueChanged event, " +
                "VolumeCandidate: " + m_VolumeCandidate );
        }
      }
      
      // On the repository card, Next is allowed for a new volume group even without a candidate,
      // because the group card follows. On the group card, a candidate is required. Example: new
      // group chosen and candidate null gives enabled; existing path with candidate null gives
      // disabled.
      if ( source == m_RVMSelectRepositoryPanel )
      {
        if ( m_NewVolumeGroup || ( m_VolumeCandidate != null ) )
        {
          m_NextFinishButton.setEnabled( true );
        }
        else
        {
          m_NextFinishButton.setEnabled( false );
        }
      }
      else
      {
        if ( m_VolumeCandidate == null )
        {
          m_NextFinishButton.setEnabled( false );
        }
        else
        {
          m_NextFinishButton.setEnabled( true );
        }
      }
    }
    
    m_ConfirmCard.setVolumeCandidate( m_VolumeCandidate );
    m_ConfirmCard.setNewVolumeGroup( m_NewVolumeGroup );
  }
  
  /**
   * After the repository card is shown, the next card is picked from the current m_NewVolumeGroup.
   * A new group leads to the group card; an existing candidate jumps straight to the confirm card.
   */
  public void showedCard( String currentCard )
  {
    if ( currentCard.equals( RVM_SELECT_REPOSITORY_CARD ) )
    {
      if ( m_NewVolumeGroup )
      {
        setNextCard( CREATE_VOLUME_GROUP_CARD );
      }
      else
      {
        setNextCard( CONFIRM_CARD );
      }      
    }
    else
    {
      super.showedCard( currentCard );
    }
  }
  
  /**
   * Sets the title for each card and refills lists only while m_GetVolumeCandidates is true. After
   * the confirm card has been shown, going back does not refetch free extents unless a new group
   * is chosen again.
   */
  public void showingCard( String currentCard )
  {
    if ( currentCard.equals( RVM_SELECT_REPOSITORY_CARD ) )
    {
      setTitle( Resource.getString("ACTIVATE_MIRRORING_INTRO_TITLE" ) );
      
      if ( m_GetVolumeCandidates )
      {
        m_RVMSelectRepositoryPanel.populateFreeExtentList();
      }
    }
    else if ( currentCard.equals( CREATE_VOLUME_GROUP_CARD ) )
    {
      setTitle( Resource.getString("ACTIVATE_MIRRORING_CREATE_VOLUME_GROUP_TITLE" ) );
      
      if ( m_GetVolumeCandidates )
      {
        m_VolumeCandidatePanel.populateTables();
        m_GetVolumeCandidates = false;
      }
    }
    else if ( currentCard.equals( CONFIRM_CARD ) )
    {
      setTitle( Resource.getString("ACTIVATE_MIRRORING_PREVIEW_TITLE" ) );
      m_GetVolumeCandidates = false;
    }
    
    // On the existing-candidate path the group card was skipped, so Back from confirm must return
    // to the repository card. The new-group path keeps the base class's default back card.
    if ( currentCard.equals( CONFIRM_CARD ) )
    {
      if ( !m_NewVolumeGroup )
      {
        setBackCard( RVM_SELECT_REPOSITORY_CARD );
      }
      else
      {
        super.showingCard( currentCard );
      }
    }
    else
    {
      super.showingCard( currentCard );
    }
  }
  
  /**
   * The busy window stays up through both background stages. CreateMetadataVolumeComplete starts
   * the activation, and ActivateRVMComplete hides the window.
   */
  public void onFinish()
  {
    showBusyWindow( true );
    
    BackgroundTask backgroundTask = new BackgroundTask
      ( new CreateMetadataVolumeComplete() )
    {
      public void performOp() throws ManagementOperationFailedException
      {
        // Creates the metadata volume from m_VolumeCandidate, the selection last reported by
        // either panel.
        m_Facade.createMetadataVolume( m_VolumeCandidate );
      }
    };
    
    backgroundTask.start();
  }
  
  
  /**
   * Built while m_MetadataSize is still 0, so the initial text and minimum size show zero until
   * setMinimumRepositorySpace replaces them.
   */
  private JPanel createRVMSelectRepositoryCard()
  {
    // For laying out the card.
    //
    JPanel rvmSelectRepositoryCard = new JPanel( new BorderLayout() );
    
    // Put some information here.
    //
    WorkaroundJLabel capacityLabel = new WorkaroundJLabel();
    JPanel textPanel = new JPanel();
    JLabel iconLabel = new WorkaroundJLabel();
    
    String[] messageArgs = new String[2];
    
    // The RVMSelectRepositoryPanel for selecting where to put the metadata volume.
    //
    m_RVMSelectRepositoryPanel = 
      new RVMSelectRepositoryPanel( this, m_Facade, true );
    
    m_RVMSelectRepositoryPanel.setDefaultUnconfiguredCapacity( false );
    m_RVMSelectRepositoryPanel.setMinimumVolumeSize( m_MetadataSize );
    // Routes this panel's selections to valueChanged.
    m_RVMSelectRepositoryPanel.addListSelectionListener( this );
    
    textPanel.setLayout( new BoxLayout( textPanel, BoxLayout.Y_AXIS ) );
    
    iconLabel.setIcon
      ( Resource.getIcon( getClass(), "ACTIVATE_MIRRORING_INTRO_ICON" ) );
    
    rvmSelectRepositoryCard.add( iconLabel, BorderLayout.WEST );
    
    messageArgs[0] = DisplayCapacity.convertToString( m_MetadataSize, 0 );
    messageArgs[1] = Resource.getString( "CAPACITY_UNITS_MB" );
    
    // The raw format is kept so that setMinimumRepositorySpace can rebuild the text with the
    // fetched capacity.
    m_IntroTextFormat = Resource.getString("ACTIVATE_MIRRORING_INTRO_TEXT");
    
    m_IntroTextArea = new TextAreaNoFocus
      ( textPanel.getBackground(),
        MessageFormat.format( m_IntroTextFormat, messageArgs ) );
    
    m_IntroTextArea.setAlignmentX( JComponent.LEFT_ALIGNMENT );
    // The very large preferred size asks the layout for all the room it can give the text.
    m_IntroTextArea.setPreferredSize
      ( new Dimension( Short.MAX_VALUE, Short.MAX_VALUE ) );
    
    textPanel.setBorder
      ( BorderFactory.createEmptyBorder( 10, 15, 15, 15 ) );
    
    textPanel.add( m_IntroTextArea );
    
    textPanel.add( Box.createVerticalStrut( 20 ) );
    
    capacityLabel.setText
      ( Resource.getString( "ACTIVATE_MIRRORING_INTRO_CAPACITY_LABEL" ) );
    capacityLabel.setAlignmentX( JComponent.LEFT_ALIGNMENT );
    
    textPanel.add( capacityLabel );
    textPanel.add( m_RVMSelectRepositoryPanel );
    
    rvmSelectRepositoryCard.add( textPanel, BorderLayout.CENTER );
    
    return rvmSelectRepositoryCard;
  }
  
  private JPanel createVolumeGroupCard()
  {
    // For laying out the card.
    //
    JPanel volumeGroupCard = new JPanel();
    
    final GridBagConstraints constraints = new GridBagConstraints();
    
    volumeGroupCard.setLayout( new BoxLayout( volumeGroupCard, BoxLayout.Y_AXIS ) );
    
    // The panel listing the volume candidates.
    //
    m_VolumeCandidatePanel = 
      new VolumeCandidatePanel( m_Facade, this, SUPPORTED_RAID_LEVELS );
    
    m_VolumeCandidatePanel.setBorder
      ( BorderFactory.createEmptyBorder(0, 15, 0, 5) );
    
    TextAreaNoFocus textArea = new TextAreaNoFocus
      ( m_VolumeCandidatePanel.getBackground(),
        Resource.getString( "ACTIVATE_MIRRORING_CREATE_VOLUME_GROUP_TEXT" ) );
    
    textArea.setBorder
      ( BorderFactory.createEmptyBorder(0, 15, 0, 5) );
    
    volumeGroupCard.add( textArea );
    volumeGroupCard.add( Box.createVerticalStrut( 10 ) );
    volumeGroupCard.add( m_VolumeCandidatePanel );
    
    // Routes candidate selections to valueChanged, where they replace m_VolumeCandidate.
    m_VolumeCandidatePanel.addListSelectionListener( this );
    
    return volumeGroupCard;
  }
  
  /**
   * Creates the busy window lazily on show. On hide, it sends the window WINDOW_CLOSING and drops
   * the reference, so the next show builds a fresh one. Hiding when none exists does nothing.
   */
  private void showBusyWindow( boolean show )
  {
    if ( show )
    {
      if ( m_BusyWindow == null )
      {
        m_BusyWindow = new BusyWindow(this);
      }
      
      m_BusyWindow.setVisible( true );
      m_BusyWindow.toFront();
    }
    else
    {
      if ( m_BusyWindow != null )
      {
        m_BusyWindow.dispatchEvent( new WindowEvent( m_BusyWindow, 
                                                     WindowEvent.WINDOW_CLOSING ) );
        m_BusyWindow = null;
      }
    }
  }
  
  // inner class to complete activating the rvm.
  private class ActivateRVMComplete implements BackgroundTaskComplete
  {
    /**
     * Final stage after activation succeeds: the busy window is hidden, a completion box is shown,
     * and closing that box closes the wizard.
     */
    public void done()
    {
      String infoMessage = 
        Resource.getString("ACTIVATE_MIRRORING_COMPLETE_TEXT");
      
      showBusyWindow( false );
      
      MessageBox messageBox = new MessageBox
        ( ActivateRVMWizard.this, 
          Resource.getString( "ACTIVATE_MIRRORING_COMPLETE_TITLE" ), 
          infoMessage,
          2,
          4,
          10 );
      
      messageBox.addWindowListener
        ( new WindowAdapter()
      {
        public void windowClosed( WindowEvent ev )
        {
          dispatchEvent( new WindowEvent( ActivateRVMWizard.this, 
                                          WindowEvent.WINDOW_CLOSING ) );
        }
      } );
      
      messageBox.setVisible( true );
    }
    
    /**
     * Return code 30 closes the wizard without any dialog. Other management failures go to
     * ExceptionHandler together with the facade. Any other exception is shown with its text and
     * the activation message. In both dialog cases, the listener that closes the wizard is passed
     * along.
     */
    public void handleException( Exception e )
    {
      WindowAdapter onDeviceManagerFinishNow = new WindowAdapter()
      {
        public void windowClosed( WindowEvent ev )
        {
          dispatchEvent( new WindowEvent( ActivateRVMWizard.this, 
                                          WindowEvent.WINDOW_CLOSING ) );
        }
      };
      
      showBusyWindow( false );
      
      if ( e instanceof ManagementOperationFailedException )
      {
        ManagementOperationFailedException moe =
          (ManagementOperationFailedException) e;
        
        // On return code 30 the wizard is closed without a dialog.
        //
        if( moe.getJALReturnCode().getValue() == 30 )
        {
          dispatchEvent( new WindowEvent( ActivateRVMWizard.this, 
                                          WindowEvent.WINDOW_CLOSING ) );
        }
        else
        {
          ExceptionHandler.showDialog( ActivateRVMWizard.this,
                                       moe,
                                       m_Facade,
                                       onDeviceManagerFinishNow );
        }
      }
      else
      {
        ExceptionHandler.showDialog( ActivateRVMWizard.this,
                                     e,
                                     e.toString(),
                                     Resource.getString( "ACTIVATE_MIRRORING_OP_MESSAGE" ),
                                     m_Facade,
                                     onDeviceManagerFinishNow );   
      }
    }
  }
  
  // inner class to create metadata volume.
  private class CreateMetadataVolumeComplete 
    implements BackgroundTaskComplete
  {
    /**
     * Second stage: runs activateMirroring in the background, with ActivateRVMComplete handling
     * the outcome.
     */
    public void done()
    {
      BackgroundTask backgroundTask = new BackgroundTask
        ( new ActivateRVMComplete() )
      {
        public void performOp() throws ManagementOperationFailedException
        {
          m_Facade.activateMirroring();
        }
      };
      
      backgroundTask.start();
    }
    
    /**
     * Failure of the metadata volume creation. The busy window is hidden first, before the return
     * code is checked.
     */
    public void handleException( Exception e )
    {
      WindowAdapter onDeviceManagerFinishNow = new WindowAdapter()
      {
        public void windowClosed( WindowEvent ev )
        {
          dispatchEvent( new WindowEvent( ActivateRVMWizard.this, 
                                          WindowEvent.WINDOW_CLOSING ) );
        }
      };
      
      showBusyWindow( false );
      
      if ( e instanceof ManagementOperationFailedException )
      {
        ManagementOperationFailedException moe = 
          (ManagementOperationFailedException) e;
        
        // Return code 160 is treated as a success.
        //
        if( moe.getJALReturnCode().getValue() == 160 )
        {
          // Go on as on success and activate mirroring.
          //
          done();
        }
        // On return code 30 the wizard is closed without a dialog.
        //
        else if( moe.getJALReturnCode().getValue() == 30 )
        {
          dispatchEvent( new WindowEvent( ActivateRVMWizard.this, 
                                          WindowEvent.WINDOW_CLOSING ) );
        }
        else
        {
          // Management failures other than codes 160 and 30 are reported through ExceptionHandler,
          // which is given the listener that closes the wizard.
          ExceptionHandler.showDialog( ActivateRVMWizard.this,
                                       moe,
                                       m_Facade,
                                       onDeviceManagerFinishNow );
        }
      }
      else
      {
        // Non-management exceptions are shown with their text and the metadata operation message.
        ExceptionHandler.showDialog( ActivateRVMWizard.this,
                                     e,
                                     e.toString(),
                                     Resource.getString( "ACTIVATE_MIRRORING_METADATA_OP_MESSAGE" ),
                                     m_Facade,
                                     onDeviceManagerFinishNow );
      }
    }
  }
}
