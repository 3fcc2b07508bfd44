/*
 * Runs the create-PiT-group wizard, a dialog whose two cards (the settings card and the manual
 * repository card) and background task all share one CreatePitDataModel. The constructor seeds the
 * model with a generated group name from the source volume's label, then builds both cards and
 * shows the dialog. Finish leads, after an optional undersized-repository confirmation, to
 * createPG, which requires both cards to validate before running CreatePitTask in the background.
 * When the task reaches DONE, a pending result may show an alert, a success may show a message,
 * and either closes the wizard by sending itself WINDOW_CLOSING; an error without the pending
 * state leaves the wizard open.
 */
package zaltevo.v1120api13.sam.volume.pitgroup;

import zaltevo.shared.PreferenceStore;
import zaltevo.v1120api13.sam.jal.StorageArrayFacade;
import zaltevo.v1120api13.sam.jal.VolumeInfo;
import zaltevo.v1120api13.sam.util.WizardDialog;
import zaltevo.v1120api13.sam.volume.RepositoryMemberCandidateSelector;
import zaltevo.v1120api13.shared.task.Task;
import zaltevo.v1120api13.shared.task.TaskFactory;
import zaltevo.v1120api13.shared.wizard.DialogPanel;
import zaltevo.v1120api13.shared.wizard.DialogPanelEvent;
import zaltevo.v1120api13.shared.wizard.DialogPanelListener;
import zaltevo.v1120api13.shared.wizard.MessagePanel;

import java.awt.Window;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.DateFormat;
import java.text.MessageFormat;

import javax.help.HelpBroker;

public class CreatePiTGroupWizard extends WizardDialog
{
    private static final int DIALOG_WIDTH = 840;
    private static final int DIALOG_HEIGHT = 700;
    /**
     * Card names passed to addCard and compared against in showingCard and getCurrentCard, so they
     * must match exactly.
     */
    private static final String SELECT_CREATE_PITGROUP_AUTO = "SELECT_CREATE_PITGROUP_AUTO_CARD";
    private static final String CREATE_PITGROUP_MANUAL = "CREATE_PITGROUP_MANUAL_CARD";
    /**
     * Short date with a medium time, used only to format the PiT timestamp in the success message.
     */
    private final DateFormat m_DateFormat = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.MEDIUM);
    private StorageArrayFacade m_Facade;
    private HelpBroker m_HelpBroker;

    private CreatePiTGroupSettingsCard m_SelectOrCreateAutoPitGroup = null;
    private CreatePiTGroupManualRepositoryCard m_CreatePitGroupManual = null;

    // The data of Volume Property.
    private VolumeInfo m_VolumeInfo = null;

    /**
     * Single model instance handed to both cards and to CreatePitTask, so changes made on any card
     * are seen by the task.
     */
    private CreatePITWizard.CreatePitDataModel m_PitDataModel;
    
    private Window m_Parent;
    
    private RepositoryMemberCandidateSelector m_ReposMemCandSelector;
    /**
     * A method to construct the CreatePiTGroupWizard Class.
     * 
     * @param parent The parent Component, used to locate this dialog.
     * @param facade The StorageArrayFacade object 
     * @param sourceVolume The source volume of the PiT group
     */
    public CreatePiTGroupWizard( Window parent, StorageArrayFacade facade, VolumeInfo sourceVolume,RepositoryMemberCandidateSelector candidate,
        HelpBroker helpBroker)
    {
        super( parent, Resource.getString( "CREATE_PIT_GROUP_SETTINGS_CARD_TITLE" ), helpBroker, "create_PIT_group" );
        m_Facade = facade;
        m_HelpBroker = helpBroker;
        m_VolumeInfo = sourceVolume;
        m_PitDataModel = new CreatePITWizard.CreatePitDataModel( facade );
        // Seeded before the cards are built, because the settings card copies the model label into
        // its text field during construction.
        m_PitDataModel.setPitGroupLabel( m_PitDataModel.getNewPitGroupName( m_VolumeInfo.getUserAssignedLabel() ) );
        m_Parent=parent;
        m_ReposMemCandSelector = candidate;
        setSize( DIALOG_WIDTH, DIALOG_HEIGHT );

        // Must come last, because the cards it builds read every field assigned above.
        initComponents();
    }
    
    void selectOrCreateAutoPitGroupCard()
    {
        m_SelectOrCreateAutoPitGroup = new CreatePiTGroupSettingsCard( this, m_Facade,  
                                                                         m_NextFinishButton, m_VolumeInfo, m_PitDataModel, m_ReposMemCandSelector, m_HelpBroker);
        // isDataAvailable already sets the button itself; this keeps it disabled when the settings
        // card reports missing data.
        if( !m_SelectOrCreateAutoPitGroup.isDataAvailable() )
        {
            m_NextFinishButton.setEnabled( false );
        }

        addCard( m_SelectOrCreateAutoPitGroup, SELECT_CREATE_PITGROUP_AUTO, "create_PIT_group" );
        
    }
    
    /**
     * The settings card is added first, then the manual card, and the dialog is shown only after
     * both exist. changeNextToFinish runs after showWizard returns.
     */
    public void initComponents()
    {
        selectOrCreateAutoPitGroupCard();
        createPitGroupManualCard();

        showWizard();
        changeNextToFinish();
        
    }

    private void createPitGroupManualCard()
    {
        m_CreatePitGroupManual = new CreatePiTGroupManualRepositoryCard( m_Facade, m_NextFinishButton, m_HelpBroker, m_PitDataModel, m_VolumeInfo, m_ReposMemCandSelector );
        if( !m_CreatePitGroupManual.isDataValid() )
        {
            m_NextFinishButton.setEnabled( false );
        }

        addCard( m_CreatePitGroupManual, CREATE_PITGROUP_MANUAL, "create_PIT_repos" );
    }

   
    /**
     * Called with the card being shown. The manual card gets its own title and goes back to the
     * settings card, while the settings card has no back target.
     */
    public void showingCard( String cardName )
    {
        if( cardName.equals(CREATE_PITGROUP_MANUAL ) )
        {
            setTitle( Resource.getString( "CREATE_PIT_GROUP_MANUAL_CARD_TITLE" ) );
            setBackCard( SELECT_CREATE_PITGROUP_AUTO );     
        }
        else if( cardName.equals( SELECT_CREATE_PITGROUP_AUTO ) )
        {
            setTitle( Resource.getString( "CREATE_PIT_GROUP_SETTINGS_CARD_TITLE" ) );
            setBackCard( null );
        }
    }

    private void showWizard()
    {
        // Acts only on the first show. Afterwards the button follows isDataValid, which can pop
        // the invalid-name dialog if the seeded name fails Utilities.isNameValid.
        if( !isVisible())
        {
           
            super.setVisible(true);
                      
            m_NextFinishButton.setEnabled(m_SelectOrCreateAutoPitGroup.isDataValid());
        }
    }
    

    private void verifyForUnderSizedRepoAndCreatePG()
    {
        String confirmationMessage = "";
       
        // Checking for whether UnderSizedRepository is selected.
        confirmationMessage = Resource.getString( "UNDERSIZED_REPOSITORY_SINGLE_MESSAGE" );
        
            
        // The confirmation is asked only when the manual card is current and it reports an
        // undersized repository. In every other case createPG runs directly.
        if( ( getCurrentCard().equals( CREATE_PITGROUP_MANUAL )
             && m_CreatePitGroupManual.isUnderSizedRepositorySelected() ) )
        {
            final MessagePanel messagePanel = new MessagePanel( Resource.getString( "UNDERSIZED_REPOSITORY_TITLE"),
              confirmationMessage, 2, DialogPanel.ButtonOption.YES_NO);
            messagePanel.showDialog( this , true );
            // Only a YES response leads to createPG. Any other answer creates nothing and leaves
            // the wizard open.
            messagePanel.addDialogPanelListener( new DialogPanelListener()
                    {
                        public void panelClosed( DialogPanelEvent event )
                        {
                            if( ( ( MessagePanel )event.getSource() ).getResponse().equals( DialogPanel.YES_LABEL ) )
                            {
                                createPG();
                            }
                        }
                        
                    });
        } 
        else 
        {
            createPG();
        }
    }

    private void createPG()
    {
      
       // Both cards must pass. The settings card's check may itself show an invalid-name dialog
       // and return false, in which case no task is started.
       if(m_SelectOrCreateAutoPitGroup.isDataValid()&&
          m_CreatePitGroupManual.isDataValid())
       {

           final CreatePitTask createPitTask = new CreatePitTask( m_PitDataModel, m_Facade, m_VolumeInfo, m_Parent);
           
           // Read once, before the task starts, from a preference keyed by the array's world-wide
           // name and the task class name. A null value means the preference has never been
           // stored.
           Boolean doNotDisplay = ( Boolean )PreferenceStore.getArrayPreference( m_Facade.getStorageArrayInfo().getWorldWideName(), "zaltevo.v1120api13.sam.volume.pitgroup.CreatePitTask" );
          
           createPitTask.addPropertyChangeListener(new PropertyChangeListener()
           {
               public void propertyChange( PropertyChangeEvent event )
               {
                   // Only the "state" property is handled, and only its move to DONE leads to any
                   // of the outcomes below.
                   if( event.getPropertyName() == "state")
                   {
                       if(event.getNewValue()==Task.State.DONE)
                       {
                           
                           // Three outcomes: pending shows an optional alert and closes; an error
                           // that is not pending does nothing, so the wizard stays open; anything
                           // else counts as success.
                           if(createPitTask.hasErrorOccurred()||createPitTask.isPendingSate())
                           {
                               if(createPitTask.isPendingSate())
                               {
                                   if(doNotDisplay==null ||
                                      !doNotDisplay) 
                                   {
                                       final CreateAlertPendingPitDialog confirmDialog = 
                                               new CreateAlertPendingPitDialog( m_Parent, m_Facade) ;
                                       confirmDialog.addDialogPanelListener( new DialogPanelListener()
                                       {
                                           public void panelClosed( DialogPanelEvent panelEvent )
                                           {
                                               PreferenceStore.putArrayPreference( m_Facade.getStorageArrayInfo().getWorldWideName(), "zaltevo.v1120api13.sam.volume.pitgroup.CreatePitTask", new Boolean(confirmDialog.getDoNotDisplayValue()) );
                                           }
                                       } );
                                   }
                                   // The wizard closes whether or not the alert was shown. Sending
                                   // WINDOW_CLOSING to itself runs the same close handling as a
                                   // user-initiated close.
                                   dispatchEvent(new WindowEvent(CreatePiTGroupWizard.this, 
                                           WindowEvent.WINDOW_CLOSING));
                               }
                           }
                           else
                           {
                               // The first and second MessageFormat arguments are the group label
                               // and the PiT timestamp formatted with m_DateFormat.
                               Object[] args = new Object[2];
                               args[0] = m_PitDataModel.getPitGroupLabel();
                               args[1] = m_DateFormat.format( new Long( m_PitDataModel.getPiTTimestamp() ) );
                               // The success message appears only when a PiT was requested;
                               // otherwise the wizard just closes.
                               if( m_PitDataModel.isCreatePiT() )
                               {
                                   final MessagePanel messagePanel = new MessagePanel( Resource.getString( "PIT_CREATED_MESSAGE_TITLE"),
                                           MessageFormat.format(Resource.getString( "PIT_CREATED_MESSAGE" ),  args ), Resource.getIcon( "ICON_PIT_LARGE_64" ), DialogPanel.ButtonOption.OK );
                                   messagePanel.showDialog( m_Parent , true );
                                           
                                   // Any property change on the panel closes it.
                                   messagePanel.addPropertyChangeListener( new PropertyChangeListener()
                                   {
                                       public void propertyChange(
                                           PropertyChangeEvent event )
                                       {
                                           messagePanel.close();
                                       }
                                   } );
                                   
                               }
                               dispatchEvent(new WindowEvent(CreatePiTGroupWizard.this, 
                                       WindowEvent.WINDOW_CLOSING));
                               
                           }
                       }
                           
                       
                   }
                   
                   
               }
           });
           
           // Wraps the task in a busy task owned by this dialog and starts it at once; the
           // listener above handles its completion.
           TaskFactory.createBackgroundBusyTask(createPitTask, this).run();
           
       }
    }



    /**
     * Finish never creates the group directly; it always goes through the undersized-repository
     * check first.
     */
    protected void onFinish()
    {
        
                 
        verifyForUnderSizedRepoAndCreatePG();
                
    }
    
    /**
     * Called by CreatePiTGroupSettingsCard when automatic selection is active or chosen; the
     * behaviour is entirely inherited.
     */
    public void changeNextToFinish()
    {
        super.changeNextToFinish();
    }
   
    /**
     * Called by CreatePiTGroupSettingsCard for manual selection or when no candidate exists; the
     * behaviour is entirely inherited.
     */
    public void changeFinishToNext()
    {
        super.changeFinishToNext();    
    }

}
