/*
 * Builds and drives a multi-card dialog that creates one standard or thin volume on a free extent
 * of a volume group or disk pool, then offers to create another. displayWizard runs
 * UpdateWizardTask through a busy task to load the array info, volume group, volume candidate and
 * repository candidate selector into fields. Only when that succeeds and the preconditions hold
 * are the cards built and the dialog shown. The cards and their content panels read and write one
 * CreateVolumeModel, whose getters also expose those outer fields. performCommitAction turns the
 * model into a create call, an optional LUN mapping and an optional flash cache step, then reruns
 * the update through RestartWizardTask so that success can decide whether another volume fits and
 * rebuild the cards.
 */
package zaltevo.v1120api13.sam.volume;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1120api13.sam.jal.ControllerInfo;
import zaltevo.v1120api13.sam.jal.FlashCacheInfo;
import zaltevo.v1120api13.sam.jal.FreeExtentInfo;
import zaltevo.v1120api13.sam.jal.JALReturnCode;
import zaltevo.v1120api13.sam.jal.ManagementOperationFailedException;
import zaltevo.v1120api13.sam.jal.StorageArrayFacade;
import zaltevo.v1120api13.sam.jal.StorageArrayInfo;
import zaltevo.v1120api13.sam.jal.VolumeGroupInfo;
import zaltevo.v1120api13.sam.jal.VolumeInfo;
import zaltevo.v1120api13.sam.mapping.MappingUtil;
import zaltevo.v1120api13.shared.task.AbstractTask;
import zaltevo.v1120api13.shared.task.Task;
import zaltevo.v1120api13.shared.task.TaskFactory;
import zaltevo.v1120api13.shared.wizard.Card;
import zaltevo.v1120api13.shared.wizard.DialogPanel;
import zaltevo.v1120api13.shared.wizard.DialogPanelEvent;
import zaltevo.v1120api13.shared.wizard.DialogPanelListener;
import zaltevo.v1120api13.shared.wizard.MessagePanel;
import zaltevo.v1120api13.shared.wizard.WizardPanel;
import zaltevo.v1120api13.symbol.ConcatVolumeCandidate;
import zaltevo.v1120api13.symbol.ConcatVolumeCreationDescriptor;
import zaltevo.v1120api13.symbol.IOInterfaceType;
import zaltevo.v1120api13.symbol.ProtectionType;
import zaltevo.v1120api13.symbol.ThinVolumeRepositoryExpansionPolicy;
import zaltevo.v1120api13.symbol.VolumeCandidate;
import zaltevo.v1120api13.symbol.VolumeMediaScanParams;

import java.awt.Window;
import java.text.MessageFormat;
import java.util.List;
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/*
 * Wizard that creates a standard or thin volume on a free extent.
 * It manages the volume parameters, physical capacity, free space selection
 * and manual repository cards and the transitions between them. The state
 * shared by the cards is kept in a CreateVolumeModel.
 */
public class CreateVolumeWizard extends WizardPanel
{
   private static final TraceComponent TRACE_COMPONENT = Trace.getComponent( 10 );
   
   /**
    * Names by which cards are added, returned from getNext and passed to setCurrentCard; each
    * constant must match the name its card is constructed with.
    */
   private static final String VOLUME_PARAMETERS_CARD = "VolumeParametersCard";
   private static final String PHYSICAL_CAPACITY_CARD = "PhysicalCapacityCard";
   private static final String SELECT_FREE_SPACE_CARD = "SelectFreeSpaceCard";
   private static final String MANUAL_REPOSITORY_CARD = "ManualRepositoryCard";
   
   /**
    * Owner window for the wizard dialog and for the error messages queued by displayError.
    */
   private Window m_Parent;
   
   /*
    * The model that contains all the Volume creation state
    */
   private CreateVolumeModel m_Model;
   
   /*
    * A Storage Array Facade that can retrieve new copies
    * of the storage array info.
    */
   private StorageArrayFacade m_Facade;
   /*
    * For performance, a local copy of SA Info
    *  is cached. It can refreshed after creation
    *  is done
    */
   private StorageArrayInfo  m_StorageArrayInfo;

   /*
    * The FreeExtent Info passed originally and also used
    * by the Controller of the new cards.
    */
   private FreeExtentInfo m_FreeExtent;
   /*
    * The volume group that the free extent belongs to
    */
   private VolumeGroupInfo m_VolumeGroup;
   /*
    * The volume candidate for the current free extent
    */
   private VolumeCandidate m_VolumeCandidate;
   
   /**
    * Rebuilt by every UpdateWizardTask run for the group just loaded and handed to the cards
    * through the model's getCandidateSelector; ParametersCard uses it to pick the default
    * repository candidate for a thin volume.
    */
   private RepositoryMemberCandidateSelector m_CandidateSelector;
   
   private VolumeParametersContentPanel m_ParametersPanel;
   private PhysicalCapacityContentPanel m_PhysicalCapacityContentPanel;
   private SelectFreeSpaceContentPanel m_SelectFreeSpaceContentPanel;
   private ThinVolumeManualRepositoryContentPanel m_ManualRepositoryContentPanel;

   /**
    * Passed to createVolume for standard volumes only; the thin path has no such argument.
    */
   private static final boolean WRITE_ZEROS_ON_VOLUME = false;
   /**
    * Permission value given to every LUN mapping this wizard creates.
    */
   private static final int ALL_PERMISSIONS = 15;

   /**
    * Resolves the free extent of the given group from the facade's current array info and
    * delegates; the group itself is looked up again from that extent when displayWizard runs.
    */
   public CreateVolumeWizard(Window parent, StorageArrayFacade facade, VolumeGroupInfo volumeGroup, HelpBroker helpBroker)
   {
	   this(parent, facade, VolumeUtils.getFreeExtent(volumeGroup, facade.getStorageArrayInfo()), helpBroker);
   }
   
   public CreateVolumeWizard(Window parent, StorageArrayFacade facade, FreeExtentInfo freeExtent, HelpBroker helpBroker)
   {
      super(false);
      addHelpButton(helpBroker);
      
      m_Facade = facade;
      m_FreeExtent = freeExtent;
      // One model instance serves the whole life of the wizard, including every restart for a
      // further volume, so values set for the previous volume stay in it unless the panels set
      // them again.
      m_Model = new CreateVolumeModel();
      
      m_Parent = parent;
      setTitle(Resource.getString("CREATE_VOLUME_WIZARD_TITLE"));
   }
      
   /*
    * Updates the FreeExtent, VolumeGroup and the VolumeCandidate
    * and initializes the cards and displays
    */
   public void displayWizard()
   {
      // Overrides done so the cards are built and the dialog is shown only when hasErrorOccurred
      // is false and all preconditions hold.
      AbstractTask task = new UpdateWizardTask() 
      {
          public void done()
          {
             if (!hasErrorOccurred())
             {
                // A missing candidate does not fail doTask, so it is caught here by
                // isInvalidCandidate, which queues its own error message; the wizard then never
                // appears.
                if (!checkWizardPreconditions())
                {
                    return;
                }
                
                initializeCards(true /* initial */);
                
                CreateVolumeWizard.this.showDialog(m_Parent, true);
                // Runs after showDialog returns; restarts through success do not repeat this
                // check.
                checkForMixedDACapableHostPorts();
             }
          }
      };
      // Wraps the task in the busy task created for the parent window and runs it; done then acts
      // on the fields doTask filled in.
      Task busyTask = TaskFactory.createBackgroundBusyTask(task, m_Parent);
      busyTask.run();
   }

   /**
    * Actually performs the task of creating a volume.
    */
   public void performCommitAction() throws ManagementOperationFailedException
   {
      // mapping
      MappingComboBox.MappableEntity mapToEntity = m_Model.mi_MappableEntity;
      
      // A default group mapping needs no explicit LUN mapping
      boolean defaultMapping = ( mapToEntity != null && mapToEntity.getType() == MappingComboBox.MappableEntity.Type.DEFAULT_GROUP );
            
      // create the volume
      if ( m_Model.mi_ThinVolume )
      {
          // The thin path passes a repository descriptor built from the model's repository
          // candidate instead of the volume candidate and group label, plus the quota, expansion
          // policy and alert threshold from the repository settings; it also receives
          // !defaultMapping.
          m_Facade.createThinVolume( m_Model.mi_PreferredOwner,
                                    createRepositoryDescriptor(),
                                    m_Model.mi_VolumeName,
                                    m_Model.mi_VolumeCapacity,
                                    m_Model.mi_RepositoryQuota,
                                    m_Model.mi_Prefetch,
                                    !defaultMapping,
                                    m_Model.mi_RepositoryExpansionPolicy,
                                    m_Model.mi_RepositoryAlertThreshold,
                                    m_Model.mi_ProtectionType );
         
      } else {
          // Uses the candidate loaded for the current free extent and the group's label; the
          // boolean before the protection type is true only when the protection type's value is 1.
          m_Facade.createVolume( m_Model.mi_PreferredOwner,
                            m_VolumeCandidate,
                            m_Model.mi_VolumeName,
                            m_VolumeGroup.getUserAssignedLabel(),
                            m_Model.mi_VolumeCapacity,
                            m_Model.mi_SegmentSize,
                            m_Model.mi_Prefetch,
                            WRITE_ZEROS_ON_VOLUME,
                            !defaultMapping /* completeInitialization */,
                            (m_Model.mi_ProtectionType.getValue() == 1), 
                            m_Model.mi_ProtectionType );
      }
      
      // The create calls' results are not used, so the new volume is looked up by name only when a
      // later step needs it, and at most once: the mapping step fills newVolume and the flash
      // cache step reuses it.
      VolumeInfo newVolume = null;
      // Example: mapping to a host polls here; mapping to the default group, or no mapping at all,
      // skips both the poll and the explicit LUN mapping.
      if ( mapToEntity != null && !defaultMapping )
      {
         // Need to map to volume, get volume.
         newVolume = pollForVolume( m_Model.mi_VolumeName );
         
         // Create mapping..
         Integer[] luns = MappingUtil.getAvailableLUNs( m_StorageArrayInfo, mapToEntity.getTopologyElement() );
         // The first available LUN is used; the list comes from m_StorageArrayInfo, which
         // pollForVolume has just refreshed, so it reflects the array after the volume was
         // created.
         m_Facade.createLUNMapping( newVolume.getVolumeRef(), luns[ 0 ], ALL_PERMISSIONS, mapToEntity.getTopologyElement() );
      }
      

      // Flash cache creation?
      if ( m_Model.mi_FlashCache )
      {
          // Still null when there was no mapping or a default group mapping; example: default
          // group plus flash cache polls once here, host mapping plus flash cache polls only in
          // the mapping step.
          if ( newVolume == null )
          {
              // No volume from mapping, get it now.
              newVolume = pollForVolume( m_Model.mi_VolumeName );
          }
         
          // Read from the info refreshed by pollForVolume; the first flash cache listed receives
          // the volume.
          FlashCacheInfo[] flashCacheInfo = m_StorageArrayInfo.getFlashCacheInfo();
         
          // Enable flash cache on the new volume.
          m_Facade.enableFlashCacheOnVolume( newVolume, flashCacheInfo[ 0 ] );
      }
      // Runs the refresh directly on the calling thread so that success, which reads
      // m_StorageArrayInfo, m_VolumeGroup and m_VolumeCandidate, sees the array as it is after
      // creation.
      new RestartWizardTask().doTask( false, false );
   }

   /**
    * Overrides the default success method.   Asks the user if they want
    * to create another volume.  
    */
   public void success()
   {
	   // Count of volumes on the whole array after the refresh; it is compared with the array-wide
	   // maximum, not with the per-group limit.
	   VolumeInfo[] volumes = m_StorageArrayInfo.getVolumeInfos();
	   int volumesLength = volumes.length;
	   // A null group counts as no free space left, so the wizard then only offers to close.
	   final boolean freeSpaceLeft = (m_VolumeGroup != null && m_VolumeGroup.getContainsFreeExtents());
	   
	   int arrayMaxVolumes = m_StorageArrayInfo.getFeatureParameters().getMaxVolumes();

	   String message = "";
	   DialogPanel.ButtonOption buttonOption;
	   
	   // All three conditions must hold to offer another volume; example: with a maximum of 512
	   // and 511 volumes the Yes/No prompt appears, while with 512 only the OK message does.
	   if (freeSpaceLeft && m_VolumeCandidate != null && volumesLength < arrayMaxVolumes)
	   {
		   boolean isDiskPool = m_VolumeGroup.isDiskPool();
		   String volumeGroupType = isDiskPool ? Resource.getString("VOLUME_PARAMETERS_DISK_POOL") : Resource.getString("VOLUME_PARAMETERS_VOLUME_GROUP");
		   message = MessageFormat.format(Resource.getString("CREATE_VOLUME_CONFIRMATION_FORMAT"), volumeGroupType, m_VolumeGroup.getUserAssignedLabel());
		   buttonOption = DialogPanel.ButtonOption.YES_NO;
	   }
	   else
	   {
		   message = Resource.getString("CREATE_VOLUME_CONFIRMATION_NO_FREESPACE_FORMAT");
		   buttonOption = DialogPanel.ButtonOption.OK;
	   }
	   final MessagePanel messagePanel = new MessagePanel(Resource.getString("CREATE_VOLUME_CONFIRMATION_TITLE"), 
	         message, 
	         3 /* information message */,
	         buttonOption);
	   // The listener recomputes the same three conditions and also requires didCommit, so the
	   // OK-only message and a No answer both close the wizard, and only Yes with room left
	   // restarts it.
	   messagePanel.addDialogPanelListener(new DialogPanelListener()
	   {
		  public void panelClosed(DialogPanelEvent event)
		  {
			 if (freeSpaceLeft && messagePanel.didCommit() && m_VolumeCandidate != null && volumesLength < arrayMaxVolumes)
			 {
				 restartWizard();
			 }
			 else
			 {
				 close();
			 }
		  }
	   });
	   messagePanel.showDialog(getParentWindow(),  true);
   }
   
   /**
    * Waits for the new volume to become available and then
    * updates the cached storage array info.
    * @throws ManagementOperationFailedException 
    */
   private VolumeInfo pollForVolume( String volumeName ) throws ManagementOperationFailedException
   {
      // VolumeUtils does the waiting; a null result means the named volume never appeared and is
      // reported as a failed operation, which also stops the mapping and flash cache steps in
      // performCommitAction.
      final VolumeInfo volume = VolumeUtils.pollForVolume( volumeName, m_Facade );
      if ( volume == null )
      {
         throw new ManagementOperationFailedException( new JALReturnCode( 18 ), m_Facade.getSaData() );
      }
      
      // Refreshed only after the volume is found, so later lookups on the cached info, such as
      // available LUNs and flash caches, are made against the array with the new volume.
      m_StorageArrayInfo = m_Facade.getStorageArrayInfo();
      
      return volume;
   }
   
   /**
    * Initializes the model & cards in the wizard for both
    * the initial creation of the wizard and also when
    * a consecutive volume is being created.
    */
   private void initializeCards( boolean initial )
   {
      // Cards from an earlier volume are dropped so a restart can rebuild the set; the content
      // panels are recreated as well, each over the same model.
      removeAllCards();
      
      //find the initial card
      String initialCard;
      // Only restarts on a group that is not a disk pool can begin with free space selection;
      // example: a group with two free extents left starts there, one with a single extent starts
      // on the parameters card.
      if ( !initial && !m_VolumeGroup.isDiskPool() )
      {
          FreeExtentInfo[] freeExtents = m_StorageArrayInfo.getFreeExtentInfosInVolGroup( m_VolumeGroup.getVolumeGroupRef() );
          if ( freeExtents.length > 1 )
          {
             m_SelectFreeSpaceContentPanel = new SelectFreeSpaceContentPanel( m_Model );
             Card selectFreeSpaceCard = new SelectFreeSpaceCard();
             addCard( selectFreeSpaceCard );
             initialCard = SELECT_FREE_SPACE_CARD;
          } else {
             initialCard = VOLUME_PARAMETERS_CARD;
          }
      } else {
         // The initial wizard and disk pools always start with the parameters card.
         initialCard = VOLUME_PARAMETERS_CARD;
      }
      
      // Each content panel is assigned before its card is constructed because the card
      // constructors read these fields, and the parameters and physical capacity cards register
      // themselves as the panel's change listener.
      m_ParametersPanel = new VolumeParametersContentPanel( m_Model, true/*createParameters*/, getHelpBroker() );
      Card parametersCard = new ParametersCard();
      addCard( parametersCard );
      
      m_PhysicalCapacityContentPanel = new PhysicalCapacityContentPanel( m_Model, getHelpBroker() );
      Card physicalCapCard = new PhysicalCapacityCard();
      addCard( physicalCapCard  );

      // The manual repository card is always added but is reached only from the physical capacity
      // card when the recommended option is not selected.
      m_ManualRepositoryContentPanel = new ThinVolumeManualRepositoryContentPanel( 
            m_Model,
            getHelpBroker(),
            new ThinVolRepositoryIntroPanel( getHelpBroker() ),
            null
            /*no meaningful help KEY*/,
            false );
      Card manualRepositoryCard = new Card(
            MANUAL_REPOSITORY_CARD,
            m_ManualRepositoryContentPanel,
            "" ); // next card
      manualRepositoryCard.setTitle( Resource.getString("THIN_REPOSITORY_TITLE") );
      addCard( manualRepositoryCard );
      
      // Comes after all addCard calls so the chosen card is already present.
      setCurrentCard( initialCard );
   }
   
   /**
    * Called from success once the user chose to create another volume; RestartWizardTask has
    * already refreshed the fields the preconditions read.
    */
   private void restartWizard()
   {
	   if (!checkWizardPreconditions())
	   {
          close();
	   }
	   
	   initializeCards( false /* initial */ );
   }
   
   /**
    * Warns when some host port types are reported by MappingUtil as protection capable and others
    * are not; it does nothing unless VolumeUtils.isFeatureEnabled reports feature 22 as enabled.
    */
   private void checkForMixedDACapableHostPorts()
   {
      // Check to see that all the host ports are DA capable or 
      // none of them are.  If they are not homogenous then
      // display a message.
      if ( !VolumeUtils.isFeatureEnabled( m_StorageArrayInfo, 22 ) )
      {
         return;
      }
      
      // Tracks whether any capable type was seen and the last type that was not; both must be set
      // for the warning.
      boolean daCapableHostPort = false;
      IOInterfaceType nonDACapableInterface = null;
      
      IOInterfaceType[] hostPorts = MappingUtil.getHostInterfaceTypes( m_StorageArrayInfo );
      // Example: types X (capable) and Y (not capable) set both values and the message names Y;
      // all capable or none capable shows nothing, and with several non-capable types only the
      // last one seen is named.
      for ( IOInterfaceType ioInterfaceType : hostPorts )
      {
         if ( MappingUtil.isInterfaceTypeProtectionCapable(m_StorageArrayInfo.getControllerInfos(), ioInterfaceType) )
         {
            daCapableHostPort = true;
         } else {
            nonDACapableInterface = ioInterfaceType;
         }
      }
      
      if ( daCapableHostPort && nonDACapableInterface != null )
      {
         String hostPortTypeName = MappingUtil.getHostInterfaceTypeInString( nonDACapableInterface.getValue() );
         
         MessagePanel messagePanel = new MessagePanel(
               Resource.getString("MIXED_DA_CAPABLE_HOST_PORTS_TITLE"),
               MessageFormat.format( Resource.getString("MIXED_DA_CAPABLE_HOST_PORTS_MESSAGE_FORMAT"), hostPortTypeName),
               2 /* warning message */,
               DialogPanel.ButtonOption.OK );
         messagePanel.showDialog(getParentWindow(), true );
      }
   }

   /**
    * The || chain stops at the first check that hits, so at most one error message is queued per
    * call; each check formats and shows its own message.
    */
   private boolean checkWizardPreconditions()
   {
	   if (isMaxVolumesOnVolumeGroup() || isMaxVolumes() || isInvalidCandidate())
	   {
			return false;
	   }
	   
	   return true;
   }
   
   /**
    * Checks fresh array info from the facade rather than the cached copy; on a hit it formats the
    * per-group limit and the group label into the message.
    */
   private boolean isMaxVolumesOnVolumeGroup()
   {
	   StorageArrayInfo storageArrayInfo = m_Facade.getStorageArrayInfo();
	   if (VolumeUtils.isMaxVolumesOnVolumeGroupAttained(m_VolumeGroup, storageArrayInfo))
	   {
		   int maxVolumesPerGroup = storageArrayInfo.getFeatureParameters().getMaxVolumesPerGroup();
		   String title = Resource.getString("MAX_VOLUME_ON_GROUP_MESSAGE_TITLE");
		   String message = MessageFormat.format(Resource.getString("MAX_VOLUME_ON_GROUP_MESSAGE"), Integer.valueOf(maxVolumesPerGroup), m_VolumeGroup.getUserAssignedLabel());
		   displayError(title, message);
		   return true;
	   }
	   
	   return false;
   }
   /**
    * Tests the array-wide volume limit on fresh info from the facade; the title and message both
    * show the array's maximum volume count.
    */
   private boolean isMaxVolumes()
   {
	   if (VolumeUtils.isMaxVolumesLimitAttained(m_Facade.getStorageArrayInfo()))
	   {
		   String title = MessageFormat.format(Resource.getString("MB_MAX_VOLUMES_TITLE"), 
				   new Integer(m_StorageArrayInfo.getFeatureParameters().getMaxVolumes()));
		   String  message = MessageFormat.format(
				   Resource.getString("MB_MAX_VOLUMES_CREATED"), 
				   new Integer(m_StorageArrayInfo.getFeatureParameters().getMaxVolumes()));
		   displayError(title, message);
		   return true;
	   }
	   
	   return false;
   }
   
   /**
    * UpdateWizardTask leaves the candidate null when none exists for the free extent; the message
    * names the group and says whether it is a disk pool or a volume group.
    */
   private boolean isInvalidCandidate()
   {
	   if (m_VolumeCandidate == null)
	   {
		   String groupType = m_VolumeGroup.isDiskPool() ? Resource.getString("DISK_POOL_STRING") : Resource.getString("VOLUME_GROUP_STRING");
		   String message = MessageFormat.format(Resource.getString("CREATE_VOLUME_NO_VOLUME_CANDIDATE_FORMAT"), VolumeUtils.getVolumeGroupTypeAndName(m_VolumeGroup), groupType);
		   displayError(Resource.getString("CREATE_VOLUME_NO_VOLUME_CANDIDATE_TITLE"), message);
		   return true;
	   }
	   
	   return false;
   }
   
   /**
    * invokeLater returns at once, so the caller carries on, for example returning false from a
    * check, before the message appears; the dialog is then shown on the event thread over
    * m_Parent.
    */
   private void displayError(final String title, final String message)
   {
       // Ensure we're on the EDT.
       SwingUtilities.invokeLater( new Runnable()
                                   {
                                       public void run()
                                       {
                                           final MessagePanel messagePanel = new MessagePanel(
                                                   title,
                                                   message,
                                                   4 /* error message */,
                                                   DialogPanel.ButtonOption.OK);
                                           messagePanel.showDialog(m_Parent, true);
                                       }
                                   }
       );
   }
   
   /**
    * Builds the repository for a thin volume from the model's repository candidate, which
    * ParametersCard sets before leaving its card; media scan and parity validation are both
    * switched off on it.
    */
   private ConcatVolumeCreationDescriptor createRepositoryDescriptor()
   {
       ConcatVolumeCreationDescriptor reposDescriptor = new ConcatVolumeCreationDescriptor();
       reposDescriptor.setCandidate( m_Model.mi_RepositoryCandidate );

       VolumeMediaScanParams mediaScanParams = new VolumeMediaScanParams();
       mediaScanParams.setEnable( false );
       mediaScanParams.setParityValidationEnable( false );
       reposDescriptor.setMediaScanParams( mediaScanParams );
       
       return reposDescriptor;
   }
   
   // inner class UpdateWizardTask
   private class UpdateWizardTask extends AbstractTask<Void>
   {
      /**
       * Loads everything the cards need for m_FreeExtent in a fixed order: the group and candidate
       * are derived from that extent, then the extent itself is replaced by its current entry.
       * Both the initial display and SelectFreeSpaceCard run it, and RestartWizardTask extends it.
       */
      protected Void doTask( boolean canCancel, boolean stopOnFirstError ) throws ManagementOperationFailedException 
      {
         m_StorageArrayInfo = m_Facade.getStorageArrayInfo();
         m_VolumeGroup = m_StorageArrayInfo.getVolumeGroupInfoFor(m_FreeExtent.getVolumeGroupRef());
         m_VolumeCandidate = VolumeUtils.getVolumeCandidate( m_FreeExtent, m_Facade );

         // A missing candidate is not an error here: the task ends normally before m_FreeExtent
         // and the selector are refreshed, and the caller's precondition check reports it. A
         // missing group, by contrast, fails the task.
         if ( m_VolumeCandidate == null )
         {
             TRACE_COMPONENT.println( Level.WARNING, "No volume candidate returned for free extent {0}.", new Object[]{ m_FreeExtent } );
             return null;
             
         } else if ( m_VolumeGroup == null ) {
             
             // The volume group may have been deleted in the meantime.
             TRACE_COMPONENT.println( Level.WARNING, "Volume group for free extent {0} disappeared.", new Object[]{ m_FreeExtent } );
             throw new ManagementOperationFailedException( new JALReturnCode( 1029 ) );
         }
             
         // Replaces the extent with its entry in the freshly loaded info, so the model's
         // getFreeExtent returns the entry from the current array state.
         m_FreeExtent = m_StorageArrayInfo.getFreeExtentInfoFor( m_FreeExtent.getFreeExtentRef() );
         
         // A new selector on each run ties repository candidates to the group just loaded;
         // ParametersCard reads it through the model.
         m_CandidateSelector = new RepositoryMemberCandidateSelector(
               m_VolumeGroup,
               false, // hypothetical
               0, 0,
               true,
               m_Facade
            );
         return null;
      }
   }

   // inner class RestartWizardTask
   private class RestartWizardTask extends UpdateWizardTask
   {
      /**
       * Prepares the fields for the next volume after one was created; the old extent ref may no
       * longer resolve, which this task handles before delegating.
       */
      protected Void doTask( boolean canCancel, boolean stopOnFirstError ) throws ManagementOperationFailedException 
      {
          // Refresh the facade's cache... 
          m_Facade.refresh();
          
          // This is needed to be executed now, we just created a Volume
          m_StorageArrayInfo = m_Facade.getStorageArrayInfo();
          // Set here so that success sees the refreshed group even when this task returns early
          // below.
          m_VolumeGroup = m_StorageArrayInfo.getVolumeGroupInfoFor( m_FreeExtent.getVolumeGroupRef() );
          
          FreeExtentInfo freeExtent = m_StorageArrayInfo.getFreeExtentInfoFor( m_FreeExtent.getFreeExtentRef() );
          if ( freeExtent == null )
          {
              // The previous free extent is gone; if the volume group has
              // exactly one free extent left, use it.
              FreeExtentInfo[] freeExtents = m_StorageArrayInfo.getFreeExtentInfosInVolGroup( m_FreeExtent.getVolumeGroupRef() );
              // Example: the group had extents A and B and A no longer resolves; if only B is left
              // it becomes the extent, but with none or with two or more left the task returns
              // without loading a new candidate, and a restart on a group that is not a disk pool
              // with more than one extent starts on free space selection.
              if ( freeExtents.length == 1 )
              {
                  m_FreeExtent = freeExtents[ 0 ];
              } else {
                  
                  // Otherwise don't do anything else.
                  return null;
              }
          }
          
          // Reruns the full update, fetching array info, group and candidate again for the extent
          // now held.
          return super.doTask( canCancel, stopOnFirstError );
      }
   }
   
   // inner class ParametersCard
   private class ParametersCard extends Card implements ChangeListener
   {
      /**
       * Registers itself with the panel so each change to the parameters re-evaluates whether
       * Finish is allowed.
       */
      ParametersCard()
      {
         super(VOLUME_PARAMETERS_CARD, m_ParametersPanel);
         setTitle(Resource.getString("VOLUME_PARAMETERS_CARD_TITLE"));
         m_ParametersPanel.setChangeListener(this);
      }
      
      /**
       * Depending on what controller information is collected we will
       * have different next cards loaded.
       */
      public String getNext()
      {
         // If a thin volume selected, then go to the physical
         // capacity card.
          if ( m_ParametersPanel.isThinSelected() )
          {
              // A thin volume still needs physical capacity settings, while a standard volume ends
              // here, matching stateChanged, which enables Finish only when thin is not selected.
              return PHYSICAL_CAPACITY_CARD;
          } else {
              return "";
          }
      }
      
      /**
       * Keeps Finish consistent with getNext: it is enabled exactly when this card has no next
       * card.
       */
      public void stateChanged(ChangeEvent event)
      {
          // Finish is valid only if a thin volume is not selected.
          fireFinishChanged( !m_ParametersPanel.isThinSelected() );
      }
      
      /**
       * For a thin volume, selects the default repository candidate
       * before leaving the card.
       */
      public boolean aboutToHide( boolean validateChanges )
      {
          // The base validation runs first, so a rejected card stays shown before any repository
          // work is done.
          boolean canBeHidden = super.aboutToHide( validateChanges );
          if ( !canBeHidden )
          {
              return false;
          }
          
          if ( m_Model.mi_ThinVolume )
          {
              // The array's default minimum provisioned capacity for thin volumes is used as the
              // desired repository capacity.
              long desiredRepositoryCapacity = m_StorageArrayInfo.getSystemAttributeDefaults().getThinVolDefaultAttributes().getMinProvisionedCapacity();
              // The selector's PI flag is on only when the protection type's value is 1, so the
              // model's protection type must already be set here.
              m_Model.getCandidateSelector().setPIEnabled( m_Model.getProtectionType().getValue() == 1 );
              
              // Asks the selector for the default candidate only, sized from the model's volume
              // capacity and the desired repository capacity.
              List<ConcatVolumeCandidate> candidates = m_Model.getCandidateSelector().getManualRepositoryMemberCandidate( 
                      m_Model.getVolumeCapacity(),
                      desiredRepositoryCapacity,
                      false,
                      true ); // Only return the default candidate
              // Without a default candidate the thin volume cannot get a repository: the error is
              // queued and returning false keeps the user on this card.
              if ( candidates.size() == 0 )
              {
                  displayError( Resource.getString( "CREATE_THIN_NO_CANDIDATES_TITLE" ),
                                Resource.getString( "CREATE_THIN_NO_CANDIDATES_MESSAGE" ));
                  
                  return false;
                  
              } else {
                  // Only the first candidate is kept; createRepositoryDescriptor later uses it
                  // unless the model's candidate is set again.
                  m_Model.setRepositoryCandidate( candidates.get( 0 ) );
              }
          }
          
          return true;
      }
   }
   
   // inner class PhysicalCapacityCard
   private class PhysicalCapacityCard extends Card implements ChangeListener
   {
      /**
       * Like ParametersCard, registers with its panel so Finish follows the recommended option.
       */
      protected PhysicalCapacityCard()
      {
          super( PHYSICAL_CAPACITY_CARD, m_PhysicalCapacityContentPanel );
          setTitle( Resource.getString("PHYSICAL_CAPACITY_CARD_TITLE") );
          m_PhysicalCapacityContentPanel.setChangeListener(this);
      }
      
      /**
       * Recommended settings need no further card; otherwise the repository is chosen on the
       * manual repository card.
       */
      public String getNext() 
      {
          if ( m_PhysicalCapacityContentPanel.isRecommendedSelected() )
          {
              return "";
          } else {
              return MANUAL_REPOSITORY_CARD;
          }
      }
      
      public void stateChanged( ChangeEvent event )
      {
          // Finish is true if a recommended option is chosen.
          fireFinishChanged( m_PhysicalCapacityContentPanel.isRecommendedSelected() );
      }
   }
   
   // inner class SelectFreeSpaceCard
   private class SelectFreeSpaceCard extends Card
   {
      /**
       * True once the update for the extent picked on this card has finished, which lets the
       * repeated aboutToHide call pass without running the update again.
       */
      private boolean mi_WizardUpdated = false;
      
      SelectFreeSpaceCard()
      {
         super( SELECT_FREE_SPACE_CARD, m_SelectFreeSpaceContentPanel, VOLUME_PARAMETERS_CARD );
         setTitle(Resource.getString("SELECT_FREE_SPACE_TITLE"));
      }
      
      /**
       * Reset whenever the card is shown, so coming back and leaving again reloads the wizard
       * state for whatever extent is then selected.
       */
      public void aboutToDisplay()
      {
         mi_WizardUpdated = false;
         super.aboutToDisplay();
      }
      
      public boolean aboutToHide(boolean validateChanges)
      {
         boolean valid = super.aboutToHide(validateChanges);
         if (!valid)
         {
             return false;
         }
         
         // On the first attempt to leave, the update runs and false keeps the card shown; after a
         // successful update, done sets the flag and goNext calls aboutToHide again, which now
         // returns true. On failure the card stays shown and the flag stays false.
         if (!mi_WizardUpdated)
         {
             // The update reloads the group, candidate, refreshed extent and selector for the
             // extent held in m_FreeExtent, which the model's setFreeExtent updates.
             Task task = new UpdateWizardTask()
             {
                protected void done()
                {
                   if (hasErrorOccurred())
                   {
                      return; // the error message has already been displayed
                   }
                   mi_WizardUpdated = true;
                   goNext(); // this will re-execute aboutToHide
                }

             };
             Task busyTask = TaskFactory.createBackgroundBusyTask(task, CreateVolumeWizard.this.getParentWindow());
             busyTask.run();
             return false;
         }
         return true;
      }

   }
   
   /**
    * The state shared by the cards of this wizard.
    */
   private class CreateVolumeModel implements
        VolumeParametersContentPanel.VolumeParametersModel,
        ThinVolumeManualRepositoryContentPanel.ManualRepositoryModel,
        SelectFreeSpaceContentPanel.SelectFreeSpaceModel
   {
      /**
       * These fields hold the user's choices for one volume; the outer wizard fields are exposed
       * through the getters below rather than copied, so the panels always see what the latest
       * update task loaded.
       */
      private boolean                                       mi_ThinVolume;
      private long                                          mi_VolumeCapacity;
      private String                                        mi_VolumeName;
      private MappingComboBox.MappableEntity                mi_MappableEntity;
      private ControllerInfo                                mi_PreferredOwner;
      private ProtectionType                                mi_ProtectionType;
      private boolean                                       mi_FlashCache;
      private boolean                                       mi_Prefetch;
      private int                                           mi_SegmentSize;
      private ThinVolumeRepositoryExpansionPolicy           mi_RepositoryExpansionPolicy;
      private long                                          mi_RepositoryQuota;
      private int                                           mi_RepositoryAlertThreshold;
      private ConcatVolumeCandidate                         mi_RepositoryCandidate;      

      public StorageArrayInfo getStorageArrayInfo()
      {
         return m_StorageArrayInfo;
      }
      
      public StorageArrayFacade getStorageArrayFacade()
      {
         return m_Facade;
      }
      
      public VolumeGroupInfo getVolumeGroup()
      {
         return m_VolumeGroup;
      }
      
      public VolumeCandidate getVolumeCandidate() 
      {
         return m_VolumeCandidate;
      }
      
      public FreeExtentInfo getFreeExtent()
      {
         return m_FreeExtent;
      }
      
      public ConcatVolumeCandidate getRepositoryCandidate()
      {
          return mi_RepositoryCandidate;
      }
      
      /**
       * Writes the wizard's own m_FreeExtent, not a model field, so the next UpdateWizardTask run
       * works on the extent chosen here.
       */
      public void setFreeExtent(FreeExtentInfo freeExtent)
      {
         m_FreeExtent = freeExtent;
      }

      public void setThinVolume( boolean value )
      {
          this.mi_ThinVolume = value;
      }

      public void setVolumeCapacity( long capacity )
      {
          this.mi_VolumeCapacity = capacity;
      }

      public void setVolumeName( String name )
      {
          this.mi_VolumeName = name;
      }
      
      public void setMappableEntity( MappingComboBox.MappableEntity entity)
      {
          this.mi_MappableEntity = entity;
      }
      
      public void setPreferredOwner( ControllerInfo controller )
      {
          this.mi_PreferredOwner = controller;
      }

      public ControllerInfo getPreferredOwner()
      {
          return mi_PreferredOwner;
      }

      public void setProtectionType( ProtectionType type )
      {
          this.mi_ProtectionType = type;
      }

      public void setFlashCache( boolean value )
      {
          this.mi_FlashCache = value;
      }

      public void setPrefech( boolean value )
      {
          this.mi_Prefetch = value;
      }

      public void setSegmentSize( int value )
      {
          this.mi_SegmentSize = value;
      }
      
      public long getVolumeCapacity()
      {
          return this.mi_VolumeCapacity;
      }

      public void setRepositoryExpansionPolicy( ThinVolumeRepositoryExpansionPolicy expansionPolicy )
      {
          this.mi_RepositoryExpansionPolicy = expansionPolicy;
      }
      
      public void setRepositoryQuota( long quota )
      {
          this.mi_RepositoryQuota = quota;
      }
      
      public void setRepositoryAlertThreshold( int threshold )
      {
          this.mi_RepositoryAlertThreshold = threshold;
      }
      
      public ProtectionType getProtectionType()
      {
          return mi_ProtectionType;
      }
   
      public void setRepositoryCandidate( ConcatVolumeCandidate repositoryCandidate)
      {
          mi_RepositoryCandidate = repositoryCandidate;
      }
      
      /**
       * Returns the selector built by the most recent UpdateWizardTask run; it is null until a run
       * gets past the candidate check.
       */
      public RepositoryMemberCandidateSelector getCandidateSelector()
      {
          return m_CandidateSelector;
      }
   
      public ThinVolumeRepositoryExpansionPolicy getRepositoryExpansionPolicy()
      {
          return mi_RepositoryExpansionPolicy;
      }

      public long            getRepositoryQuota()
      {
          return mi_RepositoryQuota;
      }
      
      public int getRepositoryAlertThreshold()
      {
          return mi_RepositoryAlertThreshold;
      }
   }   
}
