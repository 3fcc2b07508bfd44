/*
 * Dialog that creates a PiT group for one volume. It builds two cards, the settings card and the
 * manual repository card, which share one CreatePitDataModel and the dialog's Next/Finish button,
 * and then shows itself. The constructor seeds the model with a generated group name before the
 * cards exist, so the settings card can display it. On finish, an undersized manual repository
 * needs a yes/no confirmation before createPG checks both cards and runs a CreatePitTask. When
 * that task reaches DONE, a listener shows a success or pending-PiT message and closes the dialog
 * with a WINDOW_CLOSING event.
 */
package zaltevo.v1084api04.sam.volume.pitgroup;

import zaltevo.shared.PreferenceStore;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.VolumeInfo;
import zaltevo.v1084api04.sam.util.WizardDialog;
import zaltevo.v1084api04.sam.volume.RepositoryMemberCandidateSelector;
import zaltevo.v1084api04.shared.task.Task;
import zaltevo.v1084api04.shared.task.TaskFactory;
import zaltevo.v1084api04.shared.wizard.DialogPanel;
import zaltevo.v1084api04.shared.wizard.DialogPanelEvent;
import zaltevo.v1084api04.shared.wizard.DialogPanelListener;
import zaltevo.v1084api04.shared.wizard.MessagePanel;

import java.awt.Window;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.DateFormat;
import java.text.MessageFormat;

import javax.help.HelpBroker;

/**
 * The wizard to create a PiT Group. 
 */
public class CreatePiTGroupWizard extends WizardDialog {
    
    private static final int DIALOG_WIDTH = 840;
    private static final int DIALOG_HEIGHT = 700;     
       
    /**
     * Card names used by addCard, showingCard and getCurrentCard to tell the two cards apart.
     */
    private static final String SELECT_CREATE_PITGROUP_AUTO = "SELECT_CREATE_PITGROUP_AUTO_CARD";
    private static final String CREATE_PITGROUP_MANUAL = "CREATE_PITGROUP_MANUAL_CARD";
    
    /**
     * Short date with medium time, used to format the PiT timestamp in the success message.
     */
    private final DateFormat m_DateFormat =
        DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.MEDIUM);   
    
    private StorageArrayFacade m_Facade;
    private HelpBroker m_HelpBroker;
    private CreatePiTGroupSettingsCard m_SelectOrCreateAutoPitGroup = null;
    private CreatePiTGroupManualRepositoryCard m_CreatePitGroupManual = null;
    private VolumeInfo m_VolumeInfo = null;
    private CreatePITWizard.CreatePitDataModel m_PitDataModel;
    private Window m_Parent;
    private RepositoryMemberCandidateSelector m_ReposMemCandSelector;

    /**
     * Constructor -  initialize the wizard that create a PiT Group
     * @param parent
     * @param facade
     * @param volumeInfo
     * @param reposMemCandSelector
     * @param helpBroker
     */
    public CreatePiTGroupWizard(Window parent, StorageArrayFacade facade, VolumeInfo volumeInfo,
    		RepositoryMemberCandidateSelector reposMemCandSelector, HelpBroker helpBroker) 
    {
        super(parent, Resource.getString("CREATE_PIT_GROUP_SETTINGS_CARD_TITLE"), helpBroker, 
            "create_PIT_group");
        m_Facade = facade;
        m_HelpBroker = helpBroker;
        m_VolumeInfo = volumeInfo;
        m_PitDataModel = new CreatePITWizard.CreatePitDataModel(m_Facade);
        // Must come before initComponents: the settings card reads this label into its text field
        // while it is being built.
        m_PitDataModel.setPitGroupLabel(m_PitDataModel.getNewPitGroupName(m_VolumeInfo.getUserAssignedLabel()));       
        m_Parent = parent;
        m_ReposMemCandSelector = reposMemCandSelector;
        
        this.setSize(DIALOG_WIDTH, DIALOG_HEIGHT);
        initComponents();
    }

    /**
     * Create the select automatic repository card.
     */
    void selectOrCreateAutoPitGroupCard() 
    {
        // Built while this dialog is still being constructed; the card calls back into this dialog
        // to change the Next/Finish label, and isDataAvailable also sets the shared button.
        m_SelectOrCreateAutoPitGroup = new CreatePiTGroupSettingsCard(this, m_Facade, m_NextFinishButton, m_VolumeInfo, m_PitDataModel, m_ReposMemCandSelector, m_HelpBroker); 
        
        if (!m_SelectOrCreateAutoPitGroup.isDataAvailable())
        {
            m_NextFinishButton.setEnabled(false);
        }
        addCard(m_SelectOrCreateAutoPitGroup, SELECT_CREATE_PITGROUP_AUTO, "create_PIT_group");        
    }
    
    public void initComponents() {

        // Both cards get the same button and model, so the state left by the last card built and
        // by showWizard decides the button's initial state.
        selectOrCreateAutoPitGroupCard();
        createPitGroupManualCard();
        
     
        
        showWizard();
        // Set the "Next" button label.
        changeNextToFinish();
    }

   
    /**
     * Creates the card to manually create a new repository volume.
     */
    private void createPitGroupManualCard() 
    {
        m_CreatePitGroupManual = new CreatePiTGroupManualRepositoryCard(m_Facade, m_NextFinishButton, m_HelpBroker,
        		m_PitDataModel,m_VolumeInfo, m_ReposMemCandSelector);

        // The manual card is checked with isDataValid rather than isDataAvailable.
        if (!m_CreatePitGroupManual.isDataValid()) 
        {
            m_NextFinishButton.setEnabled(false);
        }
       
        addCard(m_CreatePitGroupManual, CREATE_PITGROUP_MANUAL, "create_PIT_repos");
    }

    /**
     * Updates the title and the back card for the card being shown.
     * @param val name of the card being shown
     */
    @Override
    public void showingCard(String val) 
    {
        // The manual card always goes back to the settings card; the settings card has no back
        // target.
        if (val.equals(CREATE_PITGROUP_MANUAL)) 
        {
            setTitle(Resource.getString("CREATE_PIT_GROUP_MANUAL_CARD_TITLE"));       
            //Setting manual as last card so setting back card as auto create card
            setBackCard(SELECT_CREATE_PITGROUP_AUTO);            
        }
        else if (val.equals(SELECT_CREATE_PITGROUP_AUTO)) 
        {
            setTitle(Resource.getString("CREATE_PIT_GROUP_SETTINGS_CARD_TITLE"));
            //Setting Group settings as last card so setting back card as null
            setBackCard(null);
        }
    }

    /**
     * Display the wizard.
     */
    private void showWizard() 
    {
        // Runs only on the first call. After the dialog becomes visible, the button follows the
        // settings card's isDataValid, which can show the invalid-name dialog if the generated
        // name fails.
        if(!isVisible()){
            super.setVisible(true);
            m_NextFinishButton.setEnabled(m_SelectOrCreateAutoPitGroup.isDataValid());
        }
    }    
    
    private void verifyForUnderSizedRepoAndCreatePG()
    {
        String underSizedVolumeMessage = Resource.getString("UNDERSIZED_REPOSITORY_SINGLE_MESSAGE");

        // The undersized prompt applies only when the manual card is showing and reports an
        // undersized repository; in every other case the group is created straight away.
        if (!getCurrentCard().equals(CREATE_PITGROUP_MANUAL)
    			|| !m_CreatePitGroupManual.isUnderSizedRepositorySelected())
        {
            createPG();                                 
        }      
        else
        {
 	        MessagePanel underSizedVolPrompt =
 	                new MessagePanel(Resource.getString("UNDERSIZED_REPOSITORY_TITLE"),
 	                        underSizedVolumeMessage, 2,
 	                        DialogPanel.ButtonOption.YES_NO);
 	        underSizedVolPrompt.showDialog(this, true);
 	        underSizedVolPrompt.addDialogPanelListener(new DialogPanelListener()
 	        {
 	            public void panelClosed(DialogPanelEvent evt)
 	            {
 	                MessagePanel localPanel = (MessagePanel)evt.getSource();
 	                // Only a YES answer goes on to create the group; NO leaves the wizard open.
 	                if (localPanel.getResponse().equals(DialogPanel.YES_LABEL))
 	                {
 	                	createPG();
 	                }
 	            }
 	        });
        }        
   	
    }
    
    private void createPG() 
    {
    	// Both cards must pass; the settings card's check may show the invalid-name dialog, and if
    	// either fails nothing happens.
    	if (m_SelectOrCreateAutoPitGroup.isDataValid() && m_CreatePitGroupManual.isDataValid())
    	{
    		final CreatePitTask createPitTask = new CreatePitTask(m_PitDataModel, m_Facade, m_VolumeInfo, m_Parent);
    		// Read before the task starts. The flag is stored per array, keyed by its world-wide
    		// name and the task class name, and null is treated as "show the alert".
    		final Boolean doNotDisplay = (Boolean)(PreferenceStore.getArrayPreference(m_Facade.getStorageArrayInfo().getWorldWideName(),
    				"zaltevo.v1084api04.sam.volume.pitgroup.CreatePitTask"));
    		createPitTask.addPropertyChangeListener(new PropertyChangeListener()
    		{
    			public void propertyChange(PropertyChangeEvent evt)
    			{

    				// Reacts only when the task's state property changes to DONE.
    				if ((evt.getPropertyName() == "state") && (evt.getNewValue() == Task.State.DONE))
    				{
    					// Success: the PiT message, filled with the group label and the formatted
    					// timestamp, appears only if the user asked for a PiT, and the wizard
    					// closes either way. On error neither branch runs, so the wizard stays
    					// open.
    					if (!(createPitTask.hasErrorOccurred() || createPitTask.isPendingSate()))
    					{
    						Object[] args = 
    							{ 
    								m_PitDataModel.getPitGroupLabel(), 
    								m_DateFormat.format(m_PitDataModel.getPiTTimestamp())
    							};
    						if(m_PitDataModel.isCreatePiT())
    						{
    							final MessagePanel messagePanel = new MessagePanel(Resource.getString("PIT_CREATED_MESSAGE_TITLE"), 
    									MessageFormat.format(Resource.getString("PIT_CREATED_MESSAGE"), args), Resource.getIcon("ICON_PIT_LARGE_64"),
    									DialogPanel.ButtonOption.OK);
    							messagePanel.showDialog(m_Parent, true);
    							messagePanel.addPropertyChangeListener(new PropertyChangeListener()
    							{
    								public void propertyChange(PropertyChangeEvent evt)
    								{
    									messagePanel.close();
    								}
    							});
    						}
    						dispatchEvent(new WindowEvent(CreatePiTGroupWizard.this, WindowEvent.WINDOW_CLOSING));

    					}
    					else if (createPitTask.isPendingSate())
    					{
    						// Pending result: the alert is shown unless the user turned it off
    						// earlier, and its "do not display" choice is saved when it closes.
    						// The wizard closes in both cases.
    						if (doNotDisplay == null || !doNotDisplay.booleanValue())
    						{
    							final CreateAlertPendingPitDialog confirmDialog =
    								new CreateAlertPendingPitDialog(m_Parent, m_Facade);
    							confirmDialog.addDialogPanelListener(new DialogPanelListener()
    									{
    								public void panelClosed(DialogPanelEvent evt) 
    								{
    									PreferenceStore.putArrayPreference(m_Facade.getStorageArrayInfo().getWorldWideName(),
    											"zaltevo.v1084api04.sam.volume.pitgroup.CreatePitTask", 
    											new Boolean(confirmDialog.getDoNotDisplayValue()));
    								}  
    									});
    						}
    						dispatchEvent(new WindowEvent(CreatePiTGroupWizard.this, WindowEvent.WINDOW_CLOSING));
    					}
    				}
    			}   
    		});       
    		// TaskFactory gets this dialog as the owner of the busy task, and the task is started
    		// at once.
    		TaskFactory.createBackgroundBusyTask(createPitTask, this).run();  
    	}

    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    protected void onFinish()
    {
   	    // Finish always goes through the undersized-repository check first.
   	    verifyForUnderSizedRepoAndCreatePG(); 
    }
    
    /**
     * Public pass-throughs to WizardDialog, called by the settings card when the repository mode
     * changes.
     */
    @Override
    public void changeNextToFinish() 
    {
           super.changeNextToFinish();
    }
    
    @Override
    public void changeFinishToNext() 
    {
           super.changeFinishToNext();
    }

}
