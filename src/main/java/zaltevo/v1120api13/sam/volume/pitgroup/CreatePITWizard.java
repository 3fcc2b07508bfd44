/*
 * Runs a two-card wizard that creates a point-in-time snapshot of a source volume, using an
 * existing PiT group, an automatically created one, or a new group with a manually chosen
 * repository. Both cards share one CreatePitDataModel: the cards write the user's choices into it,
 * and the finish path reads it. The constructor proposes an unused group label, builds the auto
 * card and then the manual card, shows the dialog and turns Next into Finish. On Finish the wizard
 * checks both cards and may ask about an undersized repository, or about deleting old snapshots
 * when the group is at its limit. It then runs a background CreatePitTask, which closes the wizard
 * when it ends without error or in a pending state.
 */
package zaltevo.v1120api13.sam.volume.pitgroup;

import zaltevo.shared.PreferenceStore;
import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1120api13.sam.jal.PITGroupInfo;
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
import zaltevo.v1120api13.symbol.ConcatVolumeCandidate;
import zaltevo.v1120api13.symbol.PITRepositoryFullPolicy;

import java.awt.Window;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.List;
import java.util.logging.Level;

import javax.help.HelpBroker;

public class CreatePITWizard extends WizardDialog
{
   /**
    * Fixed dialog size in pixels, applied in the constructor before the dialog is shown.
    */
   private static final int DIALOG_WIDTH = 840;
   private static final int DIALOG_HEIGHT = 700;
   /**
    * Card names are registered by addCard and compared in showingCard, so both places must use the
    * same constants.
    */
   private static final String SELECT_CREATE_PITGROUP_AUTO ="SELECT_CREATE_PITGROUP_AUTO_CARD";
   private static final String CREATE_PITGROUP_MANUAL = "CREATE_PITGROUP_MANUAL_CARD";
   private static TraceComponent TRACE_COMPONENT = Trace.getComponent(119);
   private StorageArrayFacade m_Facade;
   private HelpBroker m_HelpBroker;
   private SelectOrCreateAutoPitGroupCard m_SelectOrCreateAutoPitGroup = null;
   private CreatePitGroupManualCard m_CreatePitGroupManual = null;
   private VolumeInfo m_VolumeInfo = null;
   /**
    * Single model shared by both cards and by createPit and submit, so every choice made on either
    * card reaches the task through it.
    */
   private CreatePitDataModel m_PitDataModel;
   private Window m_Parent;
   private RepositoryMemberCandidateSelector m_ReposMemCandSelector;
   /**
    * The existing groups and their capacities are only passed on to the auto card; the wizard
    * itself never reads them.
    */
   private List<PITGroupInfo> m_PitGroupList;
   private List<Long> m_AvailableCapacityList;

   public CreatePITWizard(Window parent, StorageArrayFacade facade, VolumeInfo sourceVolume,  
         List<PITGroupInfo> pitGrpInfoList, List<Long> availableCapacityList, RepositoryMemberCandidateSelector candidate,
         HelpBroker helpBroker)
   {
      super(parent, Resource.getString("CREATE_PIT_TITLE_1"), helpBroker, "create_PIT_image");
      m_Facade = facade;
      m_HelpBroker = helpBroker;
      m_VolumeInfo =  sourceVolume;
      m_PitGroupList = pitGrpInfoList;
      m_AvailableCapacityList = availableCapacityList; 
      m_PitDataModel = new CreatePitDataModel(m_Facade);
      // Seeds the label with the first free name built from the volume's label, so the cards start
      // with a suggestion that matches no existing group.
      m_PitDataModel.setPitGroupLabel(m_PitDataModel.getNewPitGroupName(m_VolumeInfo.getUserAssignedLabel()));
      m_Parent = parent;
      m_ReposMemCandSelector = candidate;
      // The size is set before initComponents because initComponents makes the dialog visible.
      setSize(DIALOG_WIDTH,DIALOG_HEIGHT);
      initComponents();      

   }
   
   
   void selectOrCreateAutoPitGroupCard()
   {
      // Both cards receive the same Next/Finish button and the same model, so either one can
      // change the button's enabled state.
      m_SelectOrCreateAutoPitGroup = new SelectOrCreateAutoPitGroupCard(this,m_Facade, m_NextFinishButton,
            m_VolumeInfo, m_PitDataModel, m_HelpBroker, m_ReposMemCandSelector, m_PitGroupList, m_AvailableCapacityList);
      // If the card's initial selections are not valid, Next starts disabled.
      if ( !m_SelectOrCreateAutoPitGroup.isDataValid() )
      {
         m_NextFinishButton.setEnabled(false);
      }
      addCard(m_SelectOrCreateAutoPitGroup, SELECT_CREATE_PITGROUP_AUTO ,"create_PIT_image");
   }

      
   public void initComponents()
   {         
       // The auto card is added first; showingCard treats it as the opening page with no back
       // card, and both cards must exist before the dialog is shown.
       selectOrCreateAutoPitGroupCard();
       
       createPitGroupManualCard();
      
       showWizard();
      
       changeNextToFinish();
   }


   private void createPitGroupManualCard()
   {                 
      m_CreatePitGroupManual = new CreatePitGroupManualCard(m_Parent, m_Facade,m_NextFinishButton, m_HelpBroker, m_PitDataModel,
            m_VolumeInfo, m_ReposMemCandSelector);
      if (!m_CreatePitGroupManual.isDataValid())
      {
         m_NextFinishButton.setEnabled(false);
      }
      addCard(m_CreatePitGroupManual,CREATE_PITGROUP_MANUAL ,"create_PIT_repos");
   }
    
   /**
    * Called when a card becomes visible; it sets the title and the card that Back returns to. The
    * manual card backs up to the auto card, the auto card clears the back card, and other names
    * are ignored.
    */
   public void showingCard(String cardName)
   {      
      if (cardName.equals(CREATE_PITGROUP_MANUAL))
      {
         setTitle(Resource.getString("CREATE_PIT_TITLE_2"));
         setBackCard(SELECT_CREATE_PITGROUP_AUTO);
      }
      else if (cardName.equals(SELECT_CREATE_PITGROUP_AUTO))
      {
    	  setTitle(Resource.getString("CREATE_PIT_TITLE_1"));
          setBackCard(null);
      }
   }
     
   private void showWizard()
   {
      // Shows the dialog only once. After that, Next follows the auto card's validity, overriding
      // whatever the manual card's check set while it was being built.
      if (!isVisible())
      {
         super.setVisible(true);
         m_NextFinishButton.setEnabled(m_SelectOrCreateAutoPitGroup.isDataValid());
      }
   }
   

   @Override
   protected void onFinish()
   {
      // Finish goes ahead only if both cards report valid data; otherwise nothing is created and
      // the failure is only logged.
      if (m_CreatePitGroupManual.isDataValid() && m_SelectOrCreateAutoPitGroup.isDataValid())
      {
    	 verifyForUnderSizedRepoAndCreatePit();
      }
      else
      {
         TRACE_COMPONENT.println(Level.SEVERE, "One of the cards does not have valid data", new Object[0]);
      }
   }
   
   private void verifyForUnderSizedRepoAndCreatePit()
   {
	   // If the wizard is not used to create a snapshot using existing Pit group, user will be prompted with an confirmation dialog 
	   // if the selected repository is under recommended size.
	   if (m_PitDataModel.isExistingPG() || m_PitDataModel.mi_createAutoPG || !m_CreatePitGroupManual.isUnderSizedRepositorySelected())
	   {
	       createPit();
	   }
	   else 
	   {
		   // Display a confirmation dialog before we continue creating a PiT
		   String confirmationMessage = Resource.getString("UNDERSIZED_REPOSITORY_SINGLE_MESSAGE");
		   // Only a Yes answer continues to createPit; No, or closing the dialog, leaves the
		   // wizard open with nothing created.
		   MessagePanel messagePanel = new MessagePanel( Resource.getString("UNDERSIZED_REPOSITORY_TITLE"), confirmationMessage, 
				   2, DialogPanel.ButtonOption.YES_NO);
		   
		   messagePanel.addDialogPanelListener(new DialogPanelListener()
		   {
			   @Override
			   public void panelClosed(DialogPanelEvent event)
			   {
				   if (((MessagePanel) event.getSource()).getResponse().equals(DialogPanel.YES_LABEL))
				   {
					   createPit();
				   }
			   }
		   });	   
		   messagePanel.showDialog(this, true);
	   }
   }
   
   private void createPit()
   {		   
	   // Fallback limit, used for a new group or when the existing group's auto-delete limit is 0.
	   final int MAX_PITS = 32;  
	   int maxPits = MAX_PITS;
		   
	   // Use the limit which is pre-defined in the pit group as the max pit group limit.
	   // If the limit has not been set, the wizard will use 32 as the max value per pit group limit
	   if (m_PitDataModel.isExistingPG() &&
	       m_PitDataModel.getPitGroup().getAutoDeleteLimit() != 0)
	   {
		   maxPits = m_PitDataModel.getPitGroup().getAutoDeleteLimit();
	   }   
	       
	   // The warning applies only to an existing group whose PiT count equals the limit. For
	   // example, with an auto-delete limit of 8 and 8 PiTs present, the user must confirm before
	   // submit runs; new groups skip this check.
	   if (m_PitDataModel.isExistingPG() &&
		   m_PitDataModel.getPitGroup().getAssociatedPITInfos().length == maxPits)
       { 
		   //warn user that existing snapshots will get deleted
		   MessagePanel messagePanel = new MessagePanel( Resource.getString("CONFIRM_PIT_CREATION_TITLE"), 
							Resource.getString("CONFIRM_PIT_CREATION"), 3, DialogPanel.ButtonOption.YES_NO);
		   // No is the default, so the default action cancels rather than submits.
		   messagePanel.setDefaultButton(DialogPanel.NO_LABEL);
		   messagePanel.addDialogPanelListener(new DialogPanelListener()
		   {
			   public void panelClosed(DialogPanelEvent event)
			   {		 
				   if (((MessagePanel) event.getSource()).getResponse().equals(DialogPanel.NO_LABEL))
				   {
					   // No closes the whole wizard, not just the message, by posting a
					   // window-closing event to it.
					   dispatchEvent(new WindowEvent(CreatePITWizard.this, WindowEvent.WINDOW_CLOSING));
				   }
				   else if (((MessagePanel) event.getSource()).getResponse().equals(DialogPanel.YES_LABEL))
				   {					  
					   submit();
				   }
			   }
		   });		  
		   
		   messagePanel.setVisible(true);
		   messagePanel.showDialog(m_Parent, true);
       }
	   else
	   {
		   submit();
	   }
   }
   
   private void submit()
   {
	  // Flags the model as committed to creating the PiT before the task is built from it.
	  m_PitDataModel.setCreatePiT(true);
	  // Per-array preference, keyed by the array's world-wide name and the task class name, that
	  // records whether the user asked not to see the pending-PiT alert. It is read once here, and
	  // null means it was never set.
	  final Boolean doNotDisplay = (Boolean)PreferenceStore.getArrayPreference(m_Facade
				.getStorageArrayInfo().getWorldWideName(), "zaltevo.v1120api13.sam.volume.pitgroup.CreatePitTask");
	  final CreatePitTask createPitTask = new CreatePitTask(m_PitDataModel, m_Facade, m_VolumeInfo, m_Parent);
	  createPitTask.addPropertyChangeListener(new PropertyChangeListener()
	  {
		public void propertyChange(PropertyChangeEvent event)
	  	 {
	  		// Only the DONE state is handled. Success closes the wizard, a pending result may show
	  		// the alert and then closes it, and an error without a pending state leaves the wizard
	  		// open.
	  		if (event.getPropertyName() == "state" && event.getNewValue() == Task.State.DONE)
	  		{
	  			if (!createPitTask.hasErrorOccurred() && !createPitTask.isPendingSate())
	  			{
	  				// no errors and not in a pending state -> close the create PiT wizard
	  				dispatchEvent(new WindowEvent(CreatePITWizard.this, WindowEvent.WINDOW_CLOSING));
	  			}
	  			else if (createPitTask.isPendingSate())
	  			{
	  				// if PiT is created in the pending state, show the alert dialog only if doNotDisplay is false/never set
	  				if (doNotDisplay == null || !doNotDisplay )
	  				{
	  					// The alert's listener writes the user's don't-display choice back under
	  					// the same key, so later submissions on this array read it in the
	  					// doNotDisplay check.
	  					final CreateAlertPendingPitDialog confirmDialog = new CreateAlertPendingPitDialog(
	  							m_Parent,
	  							m_Facade);
	  					confirmDialog.addDialogPanelListener(new DialogPanelListener()
	  					{
	  						@Override
	  						public void panelClosed(DialogPanelEvent panelEvent)
	  						{
	  							PreferenceStore.putArrayPreference(m_Facade
										.getStorageArrayInfo().getWorldWideName(), "zaltevo.v1120api13.sam.volume.pitgroup.CreatePitTask",
										new Boolean(confirmDialog.getDoNotDisplayValue()));
	  						}
	  					});
	  				}
	  				// close the wizard in the pending state as well
	  				dispatchEvent(new WindowEvent(CreatePITWizard.this, WindowEvent.WINDOW_CLOSING));
	  			}
	  		}
	  	 }
	  });
	  // The listener is attached before the task runs, so its change to the DONE state is seen.
	  TaskFactory.createBackgroundBusyTask(createPitTask, this).run();
   }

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
   
   /**
    * Plain holder for the choices the cards make, read by the wizard at Finish; it does no
    * validation. Defaults are a PiT limit of 32, a threshold of 75, the default group name and a
    * default repository-full policy.
    */
   static class CreatePitDataModel
   {
      StorageArrayFacade mi_Facade = null;
      private int mi_pitLimit   = 32;
      private int mi_Threshold  = 75;
      private ConcatVolumeCandidate mi_ConcatVolumeCandidate = null;
      private PITGroupInfo mi_PITGroupInfo = null;
      /**
       * Mode flags: createPit checks useExistingPG, and verifyForUnderSizedRepoAndCreatePit reads
       * createAutoPG directly. Nothing here stops more than one flag from being true.
       */
      private boolean mi_useExistingPG = false;
      private boolean mi_createAutoPG = false;
      private boolean mi_createManualPG = false;
      private String mi_pitGroupLabel = Resource.getString("DEFAULT_PITGROUP_NAME");
      private PITRepositoryFullPolicy mi_pitGroupPolicy = new PITRepositoryFullPolicy(2);
      /**
       * Set to true by submit just before the task is created.
       */
      private boolean mi_IsCreatePiT = false;
      private long mi_CreatePitTimeStamp = 0;

      CreatePitDataModel(StorageArrayFacade facade)
      {
         mi_Facade = facade;
      }
      
      /**
       * Returns the first unused label of the form volume label + PG_SUFFIX + n, trying n from 1
       * to 99 against every group on the array with case-sensitive matching. For example, if the
       * labels ending in 1 and 2 exist, it returns the one ending in 3. If all are taken, it logs
       * and returns "Unknown".
       */
      public String getNewPitGroupName(String volName)
      {
         PITGroupInfo[] pitGroups = mi_Facade.getStorageArrayInfo().getAllPITGroups();
         String volumeName = "";
         final int NUM_PITGROUP_TO_CHECK=99;
         int i,j;
         
         // Labels of 23 characters or more are cut to their first 23, which bounds the length of
         // the generated name.
         if(volName.length() >= 23)
        	 volName = volName.substring(0, 23);
         
         volumeName += volName + Resource.getString("PG_SUFFIX")+1;
         
         for (i=1;i<=NUM_PITGROUP_TO_CHECK;i++)
         {
        	 boolean found = false;
        	 for (PITGroupInfo pgInfo : pitGroups )
        	 {
        		 if (pgInfo.getUserAssignedLabel().equals(volumeName))
        		 {
        			 found=true;
        			 break;
        		 }        			 
        	 }
        	 
        	 if (!found )
        		 return volumeName;
        	 else
        	 {
        		 // j is the full length of the current candidate (label + suffix + digits of i),
        		 // so the substring leaves an empty string and the next line builds the candidate
        		 // for i+1. For example, i=9 strips one digit and i=10 strips two.
        		 j = volName.length()+Resource.getString("PG_SUFFIX").length()+String.valueOf(i).length();
        		 volumeName = volumeName.substring(0,volumeName.length()-j);
        		 volumeName += volName+Resource.getString("PG_SUFFIX")+(i+1);
        	 }   		 
         }
         
         TRACE_COMPONENT.println(Level.SEVERE, "Unable to find pitGroup name", new Object[0]);

         return "Unknown";
      }
      
      public String getPitGroupLabel()
      {
         return mi_pitGroupLabel;
      }
      
      public PITGroupInfo getPitGroup()
      {
         return mi_PITGroupInfo;
      }
      
      public void setPitGroup(PITGroupInfo info)
      {
         mi_PITGroupInfo = info;
      }
      
      public int getPitGroupThreshold()
      {
         return mi_Threshold;
      }
      
      public int getPitLimit()
      {
         return mi_pitLimit;
      }
      
      public PITRepositoryFullPolicy getPitGroupPolicy() 
      {
          return mi_pitGroupPolicy;
      }
      
      public ConcatVolumeCandidate getConcatVolumeCandidate() 
      {
          return mi_ConcatVolumeCandidate;
      }
      
      public boolean isExistingPG()
      {
         return mi_useExistingPG;
      }
      
      public boolean isCreateAutoPG()
      {
         return mi_createAutoPG;
      }
      
      public boolean isCreateManualPG()
      {
         return mi_createManualPG;
      }
      
      public void setPitGroupLabel(String pitGroupName)
      {           
          mi_pitGroupLabel = pitGroupName;        
      }
      
      public void setPitGroupThreshold(int threshold)
      {
          mi_Threshold = threshold;
      }
      
      public void setPitLimit(int pitLimit)
      {
          mi_pitLimit = pitLimit;
      }
      
      public void setPitGroupPolicy(PITRepositoryFullPolicy policy)
      {
          mi_pitGroupPolicy = policy;
      }
      
      public void setConcatVolumeCandidate(ConcatVolumeCandidate info)
      {
          mi_ConcatVolumeCandidate = info;
      }
      
      public void setExistingPG(boolean existingPG)
      {
          mi_useExistingPG = existingPG;
      }
      
      public void setCreateAutoPG(boolean autoPG)
      {
          mi_createAutoPG = autoPG;
      }
 
      public void setCreateManualPG(boolean manualPG)
      {
          mi_createManualPG = manualPG;
      }

      public void setPiTTimestamp(long timestamp)
      {
    	  mi_CreatePitTimeStamp = timestamp;
      }
      
      public long getPiTTimestamp()
      {
    	  return mi_CreatePitTimeStamp;
      }
      
      public void setCreatePiT(boolean createPiT)
      {
    	  mi_IsCreatePiT = createPiT;
      }
      
      public boolean isCreatePiT()
      {
    	  return mi_IsCreatePiT;
      }
   }
   
   
}
