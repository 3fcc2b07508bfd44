/*
 * Runs a Swing wizard that reserves repository capacity for a metadata volume and then turns on
 * mirroring on the storage array. Before the dialog appears, a background task asks the facade how
 * much capacity is needed and writes that figure into the intro text and the repository panel. The
 * user either picks existing space on the first card and goes straight to confirmation, or asks
 * for a new volume group and passes through a name card and an automatic or manual candidate card.
 * Selection and card-validity callbacks keep m_VolumeCandidate and m_NewVolumeGroup current; these
 * fields gate the Next/Finish button and feed the confirm card. On finish, chained background
 * tasks create the volume group if needed, then the metadata volume, then activate mirroring, and
 * the wizard closes itself on completion or on handled errors.
 */
package zaltevo.v1080api06.sam.volume;

import zaltevo.trace.Trace;
import zaltevo.v1080api06.sam.util.BackgroundTaskAdapter;
import zaltevo.v1080api06.sam.util.DisplayCapacity;
import zaltevo.v1080api06.sam.util.ExceptionHandler;
import zaltevo.v1080api06.shared.BackgroundTask;
import zaltevo.v1080api06.shared.BackgroundTaskComplete;
import zaltevo.v1080api06.shared.BusyWindow;
import zaltevo.v1080api06.shared.TextAreaNoFocus;
import zaltevo.v1080api06.shared.wizard.MessagePanel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * The wizard listens to its own repository panel for list selections and to its candidate cards
 * for validity changes, so every user choice lands in the same shared fields.
 */
public class ActivateRVMWizard extends zaltevo.v1080api06.sam.util.WizardDialog implements javax.swing.event.ListSelectionListener, zaltevo.v1080api06.sam.util.CardChangedListener
{
    /**
     * Applied only by the public constructor through setSize; the protected constructor leaves
     * sizing to the subclass.
     */
    public static final int DIALOG_DEFAULT_WIDTH = 900;
    public static final int DIALOG_DEFAULT_HEIGHT = 600;
    
    // Card names
    protected static final String RVM_SELECT_REPOSITORY_CARD    = "RVMSelectRepositoryCard";
    protected static final String VOLUME_GROUP_NAME_CARD        = "VolumeGroupNameCard";
    protected static final String VOLUME_GROUP_AUTOMATIC_CARD   = "VolumeGroupAutoCard";
    protected static final String VOLUME_GROUP_MANUAL_CARD      = "VolumeGroupManualCard";
    /**
     * The confirm card is the only card whose showing clears m_GetVolumeCandidates, so a later
     * return to the repository card keeps its list instead of repopulating it.
     */
    protected static final String CONFIRM_CARD                  = "ActivateRVMConfirmCard";
    
    // Membership
    protected HelpBroker m_HelpBroker;
    /**
     * Supplies array information for every card and performs each create, refresh and activate
     * operation.
     */
    protected zaltevo.v1080api06.sam.jal.StorageArrayFacade m_Facade;
    /**
     * Created lazily by showBusyWindow(true) and set back to null when it is closed, so each new
     * busy phase builds a fresh window.
     */
    protected zaltevo.v1080api06.shared.BusyWindow m_BusyWindow;
    
    /**
     * All four cards are built by the create* methods during the public constructor; later routing
     * and listener code dereferences them without null checks.
     */
    protected VolumeGroupNameCard m_VolumeGroupNameCard;
    protected ManualSelectionCandidateCard m_ManualSelectionCard;
    protected AutoSelectionCandidateCard m_AutoSelectionCard;
    protected ActivateRVMConfirmCard m_ActivateRVMConfirmCard;
    
    /**
     * Recorded when the user leaves the automatic or manual card and pushed into whichever
     * candidate card is shown next, so the chosen RAID level survives switching paths through the
     * name card; it is null until the first time one of those cards is left.
     */
    protected zaltevo.v1080api06.symbol.RAIDLevel m_CurrentRaidLevel = null;
    /**
     * Holds the current selection, taken from the repository panel, the automatic card or the
     * manual card. A null value disables Next/Finish, and the value is what the volume group and
     * metadata volume operations receive.
     */
    protected zaltevo.v1080api06.sam.jal.VolumeCandidateInfo m_VolumeCandidate;
    
    /**
     * Copied from the repository panel on each settled selection; it decides whether the first
     * card leads to the name card or directly to confirmation.
     */
    protected boolean m_NewVolumeGroup;
    
    // these are not temps!!! they are used in other functions in this class
    protected boolean m_GetVolumeCandidates = true;
    /**
     * Cleared the first time showedCard handles the name card, even when Back was pressed; until
     * then each appearance of the name card resets its security and protection checkboxes.
     */
    private boolean m_NameCardNeverShown = true;
    
    /**
     * Stays 0 until the background fetch in setVisible finishes, so the intro text and panel
     * minimum built in the constructor start at 0 and are rewritten by setMinimumRepositorySpace.
     */
    protected long m_MetadataSize; 
    
    protected zaltevo.v1080api06.shared.TextAreaNoFocus             m_IntroTextArea;
    /**
     * MessageFormat pattern kept so the intro text can be rebuilt from three arguments: the
     * formatted capacity, the units label and the host port name.
     */
    protected String                                               m_IntroTextFormat;
    /**
     * Created at field initialization; its state selects which free extent list populateList loads
     * and, for candidates of selection type 1, whether createMetadataVolume requests protection
     * value 1.
     */
    protected JCheckBox                                            m_PiCheckbox = new JCheckBox();
    protected RVMSelectRepositoryPanel m_RVMSelectRepositoryPanel;
    protected Window m_ParentWindow;
    /**
     * Filtered once in the constructor and passed to both candidate cards, so both offer the same
     * levels.
     */
    protected zaltevo.v1080api06.symbol.RAIDLevel[] m_RaidLevels;
           
    /**
     * ActivateRVMWizard constructor.
     * @param parent parent window
     * @param facade StorageArrayFacade
     * @param helpBroker HelpBroker
     */        
    public ActivateRVMWizard(final  Window parent, zaltevo.v1080api06.sam.jal.StorageArrayFacade facade, javax.help.HelpBroker helpBroker)
    {
        // The help ID given to the superclass matches the one registered for the repository card,
        // which is the first card added.
        super(parent, zaltevo.v1080api06.sam.volume.Resource.getString("ACTIVATE_MIRRORING_INTRO_TITLE"), helpBroker,
                     "activate_remote_mirror_intro");

        m_ParentWindow = parent;
        
        m_HelpBroker = helpBroker;
        m_Facade = facade;
        m_MetadataSize = 0;
        
        zaltevo.v1080api06.symbol.RAIDLevel[] temp = m_Facade.getStorageArrayInfo().getSupportedRAIDLevels();
        ArrayList raidLevels = new ArrayList();
        // Example: supported levels with values 0, 1 and 5 leave an array holding only 1 and 5, in
        // their original order.
        for (int i = 0; i < temp.length; i++)
        {
           if (temp[i].getValue() != 0)
           {
              raidLevels.add(temp[i]);
           }
        }
        // now we have all supported RAID levels except RAID 0
        m_RaidLevels = (zaltevo.v1080api06.symbol.RAIDLevel[])raidLevels.toArray(new zaltevo.v1080api06.symbol.RAIDLevel[raidLevels.size()]);

        // The repository card must be built first: createRVMSelectRepositoryCard sets
        // m_RVMSelectRepositoryPanel, m_IntroTextFormat and m_IntroTextArea, which
        // setMinimumRepositorySpace and populateList dereference later.
        addCard(createRVMSelectRepositoryCard(), RVM_SELECT_REPOSITORY_CARD, "activate_remote_mirror_intro");
        
        // The name card has to exist before the automatic card, because createVolumeGroupAutoCard
        // reads its protection checkbox when feature 21 is enabled.
        createVolumeGroupNameCard();
        createVolumeGroupAutoCard();
        createVolumeGroupManualCard();
        createActivateRVMConfirmCard();
        
        addCard(m_VolumeGroupNameCard, VOLUME_GROUP_NAME_CARD, "create_vg_wiz_name_card");
        addCard(m_AutoSelectionCard, VOLUME_GROUP_AUTOMATIC_CARD, "create_vg_wiz_auto_candidates");
        addCard(m_ManualSelectionCard, VOLUME_GROUP_MANUAL_CARD, "create_vg_wiz_manual_candidates");
        addCard(m_ActivateRVMConfirmCard, CONFIRM_CARD, "activate_remote_mirror_preview");

        setSize(DIALOG_DEFAULT_WIDTH, DIALOG_DEFAULT_HEIGHT);
   }
   
   /**
    * Showing the wizard is deferred: the metadata capacity is fetched in a background task, and
    * the dialog becomes visible only from that task's success callback. Because passwordCancel is
    * empty, cancelling the password prompt leaves the wizard hidden.
    */
   public void setVisible(final  boolean isVisible)
   { 
       if (isVisible) {            
           BackgroundTaskAdapter backgroundTaskAdapter = new BackgroundTaskAdapter(m_ParentWindow, m_Facade)
           {

               
               public void performOp() throws Exception
               {
                   // Stored in the field so that success() can read it after the operation
                   // completes.
                   m_MetadataSize = m_Facade.getMetadataVolumeNeededCapacity();
               }

               /**
                * @see zaltevo.v1080api06.sam.util.BackgroundTaskAdapter#passwordCancel().
                */
               public void passwordCancel()
               {
               }            
               
               
               /**
                * @see zaltevo.v1080api06.sam.util.BackgroundTaskAdapter#success()
                */
               public void success()
               {
                   setMinimumRepositorySpace(m_MetadataSize);  
                   // Calls the superclass directly; calling this override again would start
                   // another capacity fetch instead of showing the dialog.
                   ActivateRVMWizard.super.setVisible(true);
               }
           }; 
           backgroundTaskAdapter.start();
       } else {
           // Hiding needs no data, so it goes straight to the superclass without a background
           // task.
           super.setVisible(isVisible);
       }    
   }
       
    /**
     * Rebuilds the intro text from the stored pattern with the given capacity, the megabyte units
     * label and the array's host port name, then raises the repository panel's minimum volume size
     * to the same capacity. The panel reference is checked for null before use; the text area is
     * not.
     */
    public void setMinimumRepositorySpace(final long capacity)
    {
        Object[] messageArguments = new Object[3];
        messageArguments[0] = DisplayCapacity.format(capacity, true).toString();
        messageArguments[1] = Resource.getString("CAPACITY_UNITS_MB");
        messageArguments[2] = m_Facade.getStorageArrayInfo().getRVMHostPortName();
        
        m_IntroTextArea.setText(MessageFormat.format(m_IntroTextFormat, messageArguments));
        
        if (m_RVMSelectRepositoryPanel != null) {
        	m_RVMSelectRepositoryPanel.setMinimumVolumeSize(capacity);
        }
    }
    

    /**
     * @see zaltevo.v1080api06.sam.util.CardChangedListener#cardChanged(AbstractContentCard).
     */
    public void cardChanged(final  zaltevo.v1080api06.sam.util.AbstractContentCard card)
    {
        // A valid card enables Next/Finish. The automatic card's raw candidate is wrapped in a
        // VolumeCandidateInfo using the array info, and if that wrapping throws, the candidate is
        // cleared and the button is disabled again. The manual card supplies its info directly.
        // Any other valid card keeps the previous candidate, and an invalid card clears it.
        if (card.isDataValid()) {
            m_NextFinishButton.setEnabled(true);
            if (card == m_AutoSelectionCard) {
                try {
                    m_VolumeCandidate = new zaltevo.v1080api06.sam.jal.VolumeCandidateInfo(m_AutoSelectionCard.getVolumeCandidate(), m_Facade.getStorageArrayInfo());
                } catch (Exception exception) {
                    m_VolumeCandidate = null;
                    m_NextFinishButton.setEnabled(false);
                }
            } else if (card == m_ManualSelectionCard) {
                m_VolumeCandidate = m_ManualSelectionCard.getVolumeCandidateInfo();
            }
        } else {
            m_VolumeCandidate = null;
            m_NextFinishButton.setEnabled(false);
        }
    }
    
    /** 
     * @see zaltevo.v1080api06.sam.util.CardChangedListener#getStorageArrayFacade().
     */
    public zaltevo.v1080api06.sam.jal.StorageArrayFacade getStorageArrayFacade()
    {
       return m_Facade;
    }
    
    /**
     * @see ListSelectionListener#valueChanged(ListSelectionEvent).
     */
    public void valueChanged(final  javax.swing.event.ListSelectionEvent e)
    {
        // The cast assumes every registered selection source is a Component, which holds for the
        // repository panel.
        Component source = (Component)e.getSource();

        // Only settled selections run the routing and enabling logic, but the confirm card is
        // updated for every event, including adjusting ones.
        if (!e.getValueIsAdjusting()) {
            if (source == m_RVMSelectRepositoryPanel) {
                m_VolumeCandidate = m_RVMSelectRepositoryPanel.getVolumeCandidate();
                m_NewVolumeGroup = m_RVMSelectRepositoryPanel.isNewVolumeGroup();
                if(m_NewVolumeGroup){
                   m_GetVolumeCandidates = true;
                }
                // With no candidate, no free extent and no unconfigured capacity, nothing can host
                // the metadata volume. An error naming the needed capacity is shown, and closing
                // it sends WINDOW_CLOSING to the wizard.
                if (m_VolumeCandidate == null && m_RVMSelectRepositoryPanel.isFreeExtentExists() == false && m_RVMSelectRepositoryPanel.getUnconfiguredCapacityPresent() == false) {
                    
                    MessagePanel messagePanel = new MessagePanel(zaltevo.v1080api06.sam.volume.Resource.getString("ERROR"),
                                               MessageFormat.format(Resource.getString("ACTIVATE_MIRRORING_NOT_ENOUGH_CAPACITY"),new Object[] {DisplayCapacity.format(m_MetadataSize, true).toString(),Resource.getString("CAPACITY_UNITS_MB")}),
                                               4, zaltevo.v1080api06.shared.wizard.DialogPanel.ButtonOption.OK);
                    
                    messagePanel.setDefaultButton(zaltevo.v1080api06.shared.wizard.DialogPanel.OK_LABEL);
                    
                    messagePanel.addDialogPanelListener(new zaltevo.v1080api06.shared.wizard.DialogPanelListener() {
                        public void panelClosed(zaltevo.v1080api06.shared.wizard.DialogPanelEvent evt) {
                            dispatchEvent(new WindowEvent(ActivateRVMWizard.this, WindowEvent.WINDOW_CLOSING));
                        }
                    });  
                              
                    messagePanel.showDialog(this, true);
                }
            }
            
            // On the repository panel, a new volume group request enables Next even without a
            // candidate, because the candidate is chosen on later cards. For example,
            // existing-space mode with nothing selected disables Next. Any other source needs a
            // candidate.
            if (source == m_RVMSelectRepositoryPanel) {                
                if ((m_NewVolumeGroup == false) && (m_VolumeCandidate == null)) {
                    m_NextFinishButton.setEnabled(false);
                }
                else {
                    m_NextFinishButton.setEnabled(true);
                }
            } else {
				if (m_VolumeCandidate == null) {
                    m_NextFinishButton.setEnabled(false);
                } else {
                    m_NextFinishButton.setEnabled(true);
                }
            }
        }

        // Keeps the confirm card's preview in step with the latest selection and group mode.
        m_ActivateRVMConfirmCard.setVolumeCandidate(m_VolumeCandidate);
        m_ActivateRVMConfirmCard.setNewVolumeGroup(m_NewVolumeGroup);
    }

    /**
     * @see zaltevo.v1080api06.sam.util.WizardDialog#showedCard(java.lang.String).
     */
    public void showedCard(final  java.lang.String nextCard)
    {
        // Chooses, for the card named by nextCard, which card the wizard moves to next. The name
        // card is validated first, and both candidate cards record their RAID level before routing
        // to confirmation.
        if (nextCard.equals(RVM_SELECT_REPOSITORY_CARD))
        {
           if (m_NewVolumeGroup) {
              setNextCard(VOLUME_GROUP_NAME_CARD);
           }
           else {
              setNextCard(CONFIRM_CARD);
           }        
        }
        else if (nextCard.equals(VOLUME_GROUP_NAME_CARD)) 
        {
            m_NameCardNeverShown = false;
            // Going back skips name validation, so the user can leave the name card with an empty
            // or invalid name.
            if (backButtonHit()) {
                return;
            }
            
            // An invalid name shows an error and keeps the wizard on the name card.
            if (!m_VolumeGroupNameCard.getVolumeGroupNameValid()) {
                MessagePanel messagePanel;
                messagePanel = new MessagePanel(zaltevo.v1080api06.sam.volume.Resource.getString("INVALID_NAME_ERROR"),
                                                zaltevo.v1080api06.sam.volume.Resource.getString("INVALID_NAME"), 
                        4, zaltevo.v1080api06.shared.wizard.DialogPanel.ButtonOption.OK);
                messagePanel.setDefaultButton(zaltevo.v1080api06.shared.wizard.DialogPanel.OK_LABEL);
                messagePanel.showDialog(this, true);
                setNextCard(VOLUME_GROUP_NAME_CARD);
                return;
            }

            // The entered name is checked against existing groups; a duplicate also keeps the
            // wizard on the name card.
            if (m_VolumeGroupNameCard.getVolumeGroupNameDuplicate(m_VolumeGroupNameCard.getVolumeGroupName())) {
                MessagePanel messagePanel = new MessagePanel(
                    zaltevo.v1080api06.sam.volume.Resource.getString("CREATE_VG_WIZARD_INCORRECT_NAME_TITLE"),
                    zaltevo.v1080api06.sam.volume.Resource.getString("CREATE_VG_WIZARD_DUPLICATE_VG_NAME"),
                    4,
                    zaltevo.v1080api06.shared.wizard.DialogPanel.ButtonOption.OK);
                messagePanel.setDefaultButton(zaltevo.v1080api06.shared.wizard.DialogPanel.OK_LABEL);
                messagePanel.showDialog(this, true);
                setNextCard(VOLUME_GROUP_NAME_CARD);
                return;
            }
            
            // Selection type 1 leads to the automatic card; any other value leads to the manual
            // card.
            if (m_VolumeGroupNameCard.getSelectionType() == 1) {
                setNextCard(VOLUME_GROUP_AUTOMATIC_CARD);
            } else {
                setNextCard(VOLUME_GROUP_MANUAL_CARD);
            }
        }
        else if (nextCard.equals(VOLUME_GROUP_AUTOMATIC_CARD)) 
        {
            // Saved so the RAID level can be restored if the user returns to either candidate
            // card.
            m_CurrentRaidLevel =  m_AutoSelectionCard.getCurrentRaidLevel();
            setNextCard(CONFIRM_CARD);
        } 
        else if (nextCard.equals(VOLUME_GROUP_MANUAL_CARD)) 
        {
            m_CurrentRaidLevel = m_ManualSelectionCard.getCurrentRaidLevel();
            setNextCard(CONFIRM_CARD);
        }
        else 
        {
            // Cards not handled here, such as the confirm card, get the superclass behaviour.
            super.showedCard(nextCard);
        }
    }
    
    /**
     * Refills the repository panel's free extent list: only the Pi free extent list when the
     * checkbox is selected, otherwise the full free extent list. Both the checkbox handler and
     * showingCard call it.
     */
    public void populateList() {
       if (m_PiCheckbox.isSelected()) {
            m_RVMSelectRepositoryPanel.populateOnlyPiFreeExtentList();
       }
       else { 
          m_RVMSelectRepositoryPanel.populateFreeExtentList();
       }
    }

    /**
     * @see zaltevo.v1080api06.sam.util.WizardDialog#showingCard(java.lang.String).
     */
    public void showingCard(String cardName)
    {
        // Runs for every card before the per-card setup below.
        changeFinishToNext();
        
        if (cardName.equals(RVM_SELECT_REPOSITORY_CARD)) {
            setTitle(zaltevo.v1080api06.sam.volume.Resource.getString("ACTIVATE_MIRRORING_INTRO_TITLE"));
            // The list is reloaded on entry only until the confirm card has been shown, or again
            // after a new group is chosen, so ordinary Back navigation keeps the user's selection.
            if (m_GetVolumeCandidates) {
               populateList();       
            }
        } else if (cardName.equals(VOLUME_GROUP_NAME_CARD)) {
            setTitle(zaltevo.v1080api06.sam.volume.Resource.getString("ACTIVATE_MIRRORING_NAME_CARD_TITLE"));
            // Checkbox defaults are applied only until the name card has been left once; after
            // that, the user's own choices are preserved.
            if (m_NameCardNeverShown)
            {
                // Both checkboxes start disabled and are enabled and selected only when the array
                // checks below succeed.
                m_VolumeGroupNameCard.enableSecurityCheckbox(false);
                m_VolumeGroupNameCard.enableProtectionCheckbox(false);
                
                /*********************************************
                 *  Determine if the security lock key is set, 
                 *  if so then 
                 *  if security capable volume candidate exists
                 *  then
                        enable SecurityCheckbox and select it
                 *  else
                 *     keep SecurityCheckbox disabled and unselected
                 * else
                 *   keep SecurityCheckbox disabled and unselected
                 * **********************************************/
                if(m_Facade.getStorageArrayInfo().isSecurityLockKeySet()) 
                {
                	if(VolumeUtils.isSecurityCapableCandidateExist(m_Facade.getStorageArrayInfo()))
                	{
                		m_VolumeGroupNameCard.enableSecurityCheckbox(true);
                		m_VolumeGroupNameCard.setSecurityCheckboxSelected(true);
                	}
                }
                
                /******************************************
                 *  if protection information capable volume candidate exists then
                 *    enable ProtectionCheckbox and select it
                 *  else
                 *    keep ProtectionCheckbox disabled and unselected
                 * ***************************************/
                if(VolumeUtils.isProtectionCapableVGCandidateExist(m_Facade.getStorageArrayInfo()))
                {
                	m_VolumeGroupNameCard.enableProtectionCheckbox(true);
                	m_VolumeGroupNameCard.setProtectionCheckboxSelected(true);
                }
            }
                        
            // Back from the name card always returns to the repository card.
            setBackCard(RVM_SELECT_REPOSITORY_CARD);
        } else if (cardName.equals(VOLUME_GROUP_AUTOMATIC_CARD)) {
            setTitle(zaltevo.v1080api06.sam.volume.Resource.getString("ACTIVATE_MIRRORING_NAME_CARD_TITLE"));
            setBackCard(VOLUME_GROUP_NAME_CARD);
            // A remembered level is reapplied; with no level yet, the card's default is overridden
            // with a RAIDLevel built from -2.
            if (m_CurrentRaidLevel != null) {
                m_AutoSelectionCard.setNewRaidLevel(m_CurrentRaidLevel);
            } else {
                m_AutoSelectionCard.overrideDefaultRAIDLevel(new zaltevo.v1080api06.symbol.RAIDLevel(-2));
            }
            // Drive filtering is refreshed on each entry from the name card's current security
            // choice and protection checkbox, so changes made on the name card take effect here.
            m_AutoSelectionCard.setDriveType(0, 0,
            		m_VolumeGroupNameCard.getVolumeGroupSecurityChoice(1),
            		m_VolumeGroupNameCard.isProtectionCheckboxChecked());
            
            //change candidate selection panel label
            m_AutoSelectionCard.setSelectCapacityLabel(m_VolumeGroupNameCard.isSecurityCheckboxChecked());
        } else if (cardName.equals(VOLUME_GROUP_MANUAL_CARD)) {
            setTitle(zaltevo.v1080api06.sam.volume.Resource.getString("ACTIVATE_MIRRORING_NAME_CARD_TITLE"));
            // Back from the manual card returns to the name card, where the automatic/manual
            // choice can be changed.
            setBackCard(VOLUME_GROUP_NAME_CARD);
            if (m_CurrentRaidLevel != null) {
                m_ManualSelectionCard.setNewRaidLevel(m_CurrentRaidLevel);
            }
            // Same drive filtering as the automatic card, except that the security choice is
            // requested with argument 2 instead of 1.
            m_ManualSelectionCard.setDriveType(0, 0,
            		m_VolumeGroupNameCard.getVolumeGroupSecurityChoice(2),
            		m_VolumeGroupNameCard.isProtectionCheckboxChecked());
            
            //change candidate selection panel label
            m_ManualSelectionCard.setUnselectedDrivesLabel(m_VolumeGroupNameCard.isSecurityCheckboxChecked());
        } else if (cardName.equals(CONFIRM_CARD)) {
            setTitle(zaltevo.v1080api06.sam.volume.Resource.getString("ACTIVATE_MIRRORING_PREVIEW_TITLE"));
            // Cleared on reaching confirmation so the repository list is not reloaded when the
            // user goes back.
            m_GetVolumeCandidates = false;
        }

        // With existing space, Back skips the group cards and returns to the repository card; with
        // a new group, the back target is whatever getCurrentCard() reports at this point.
        if (cardName.equals(CONFIRM_CARD)) {
            if (m_NewVolumeGroup == false) {
                setBackCard(RVM_SELECT_REPOSITORY_CARD);
            } else {
                setBackCard(getCurrentCard());
            }
        }
        
    }
    
    /**
     * A new group is created first in a background task that refreshes the array. Its success
     * callback finds the group by name, points the candidate at that group's first free extent and
     * sets the candidate's selection type to 1, then creates the metadata volume. With existing
     * space, the metadata volume is created at once.
     */
    public void onFinish() 
    {
        if( m_RVMSelectRepositoryPanel.isNewVolumeGroup()) 
        {
            BackgroundTaskAdapter btask = new BackgroundTaskAdapter(this)
            {
                public void handleException(Exception exception)
                {
                }

                public void passwordCancel()
                {
                }

                public void performOp() throws Exception 
                {
                    zaltevo.v1080api06.symbol.RAIDLevel rLevel;
                    
                    // get RAID level depending on what user selected
                    if (m_VolumeGroupNameCard.getSelectionType() == 1) 
                    {
                        rLevel = m_AutoSelectionCard.getCurrentRaidLevel();
                    } 
                    else 
                    {
                        rLevel = m_ManualSelectionCard.getCurrentRaidLevel();
                    }
                                    
                    // The log line reads the drive count from the candidate, so m_VolumeCandidate
                    // must be non-null when Finish is reached on the new-group path.
                    Trace.println(64,Level.INFO,  "Creating new Volume Group - Name: " + m_VolumeGroupNameCard.getVolumeGroupName() +
                               ", Number of drives: " + m_VolumeCandidate.getDriveRefList().getDriveRef().length + 
                               ", Raid level: " + rLevel.getValue());
                   
                   // The name passed here is the same name success() later looks up, so the two
                   // calls must use the same source.
                   m_Facade.createVolumeGroup(m_VolumeCandidate, m_VolumeGroupNameCard.getVolumeGroupName());
                   // update the array
                   m_Facade.refresh();
                }

                // Setting the selection type to 1 makes createMetadataVolume take its no-name
                // branch and use the Pi checkbox for protection.
                public void success() 
                {
                	//select the free extent of the newly created volume group
                	zaltevo.v1080api06.sam.jal.VolumeGroupInfo vg = m_Facade.getStorageArrayInfo().getVolumeGroupInfoByName(m_VolumeGroupNameCard.getVolumeGroupName());
                    m_VolumeCandidate.setFreeExtentRef(m_Facade.getStorageArrayInfo().getFreeExtentInfosInVolGroup(vg.getVolumeGroupRef())[0].getFreeExtentRef());
                    m_VolumeCandidate.getCandidateSelectionType().setValue(1);
                    createMetadataVolume();
                }
            };
            btask.start();
        }
        else 
        {
            // Existing-space path: the candidate already refers to the chosen space.
            createMetadataVolume();
        }
    }

    /**
     * Valueless constructor for use by subclasses that create their own cards.
     * 
     * @param parent CallingWindow.
     * @param title WindowTitle
     * @param helpBroker HelpBroker
     * @param helpID help ID
     */
    protected ActivateRVMWizard(final  Window parent, final  String title, HelpBroker helpBroker, String helpID)
    {
        // Builds only the dialog shell: no cards, facade, RAID levels or size are set, so a
        // subclass must assign m_Facade and the card fields before any callback here runs.
        super(parent, title, helpBroker, helpID);
    }
    
    /**
     * @see zaltevo.v1080api06.sam.util.WizardDialog#onBack().
     */
    protected void onBack()
    {
        // After the superclass moves back, cardChanged is run for the card now showing so the
        // button state and m_VolumeCandidate match it.
        super.onBack();

        // Skips the refresh when no current card name is set.
        if (getCurrentCard() != null && getCurrentCard().length() > 0) {
            Object cardObj = getCardByName(getCurrentCard());

            if (cardObj instanceof zaltevo.v1080api06.sam.util.AbstractContentCard) {
                cardChanged((zaltevo.v1080api06.sam.util.AbstractContentCard)cardObj);
            }
        }
    }
    
    /**
     * @see zaltevo.v1080api06.sam.util.WizardDialog#onNextFinish().
     */
    protected void onNextFinish()
    {
        // The same revalidation as onBack, plus a focus request for the newly shown card.
        super.onNextFinish();

        if (getCurrentCard() != null && getCurrentCard().length() > 0) {
            final Object cardObj = getCardByName(getCurrentCard());

            if (cardObj instanceof zaltevo.v1080api06.sam.util.AbstractContentCard) {
                cardChanged((zaltevo.v1080api06.sam.util.AbstractContentCard)cardObj);

                
                // Deferred with invokeLater so focus is requested after the card switch already
                // queued on the event thread has been processed.
                SwingUtilities.invokeLater(new Runnable()
                {
                    public void run()
                    {
                        ((zaltevo.v1080api06.sam.util.AbstractContentCard)cardObj).setInitialFocus();
                    }
                });
            }
        }
    } 

    /**
     * Create/set contents of manual selection card.
     */
    protected void setCustomInfoForManualCard()
    {
        // Fills the manual card's configurable panel top to bottom: intro text, a 12-pixel gap,
        // the enclosure-loss help link, an optional drawer-loss link and, after a 6-pixel gap, the
        // RAID level link.
        JPanel jPanelCenter;
        zaltevo.v1080api06.shared.TextAreaNoFocus                       textArea;
        zaltevo.v1080api06.shared.QuickHelpButton                       helpButton;
        Box                                     box;

        jPanelCenter = m_ManualSelectionCard.getConfigurablePanel();

        textArea = new zaltevo.v1080api06.shared.TextAreaNoFocus(jPanelCenter.getBackground(), zaltevo.v1080api06.sam.volume.Resource.getString("ACTIVATE_MIRRORING_MANUAL_INTRO_TEXT"));

        jPanelCenter.setLayout(new BoxLayout(jPanelCenter, BoxLayout.Y_AXIS));
        jPanelCenter.add(textArea);
        jPanelCenter.add(Box.createVerticalStrut(12));

        // enclosure loss protection link
        helpButton = new zaltevo.v1080api06.shared.QuickHelpButton(zaltevo.v1080api06.sam.volume.Resource.getString("CREATE_VOLUME_TRAY_LOSS_PROTECTION_HELP"), 
                                       "fa_protectionattributes", m_HelpBroker);
        
        // Each link sits in a horizontal box followed by glue, which pushes the button to the left
        // edge of its row.
        helpButton.setAlignmentX(1.0f);
        box = Box.createHorizontalBox();                        
        box.add(helpButton);
        box.add(Box.createHorizontalGlue());
        jPanelCenter.add(box);

        // drawer loss protection link - only if Wembley
        if (zaltevo.v1080api06.sam.volume.VolumeUtils.isWembleyTrayExists(m_Facade.getStorageArrayInfo().getTrayInfos())) {
            helpButton = new zaltevo.v1080api06.shared.QuickHelpButton(zaltevo.v1080api06.sam.volume.Resource.getString("CREATE_VOLUME_DRAWER_LOSS_PROTECTION_HELP"), 
                                           "fa_drawerlossprotection", m_HelpBroker);
                                           
            helpButton.setAlignmentX(1.0f);
            box = Box.createHorizontalBox();                        
            box.add(helpButton);
            box.add(Box.createHorizontalGlue());
            jPanelCenter.add(box);
        }
        
        // raid levels link
        jPanelCenter.add(Box.createVerticalStrut(6));
        helpButton = new zaltevo.v1080api06.shared.QuickHelpButton(zaltevo.v1080api06.sam.volume.Resource.getString("CREATE_VG_WIZARD_LEARN_ABOUT_RAID_LEVELS"), 
                                       "fa_raid_level_capacity", m_HelpBroker);
                                       
        helpButton.setAlignmentX(1.0f);
        box = Box.createHorizontalBox();                        
        box.add(helpButton);
        box.add(Box.createHorizontalGlue());
        jPanelCenter.add(box);
    }

    /**
     * Create/set contents of auto selection card.
     */
    protected void setCustomInfoForAutoCard()
    {
        // Fills the automatic card's configurable panel with intro text, then the RAID level link,
        // a 6-pixel gap, the enclosure-loss link and an optional drawer-loss link.
        JPanel                                  jPanelCenter;
        zaltevo.v1080api06.shared.TextAreaNoFocus                       textArea;
        zaltevo.v1080api06.shared.QuickHelpButton                       helpButton;
        Box                                     box;
        
        jPanelCenter = m_AutoSelectionCard.getConfigurablePanel();        
        jPanelCenter.setLayout(new BoxLayout(jPanelCenter, BoxLayout.Y_AXIS));
        textArea = new zaltevo.v1080api06.shared.TextAreaNoFocus(jPanelCenter.getBackground(), zaltevo.v1080api06.sam.volume.Resource.getString("ACTIVATE_MIRRORING_CREATE_VOLUME_GROUP_TEXT"));
        jPanelCenter.add(textArea);
        jPanelCenter.add(textArea);
        jPanelCenter.add(Box.createVerticalStrut(12));

        // raid levels link
        helpButton = new zaltevo.v1080api06.shared.QuickHelpButton(zaltevo.v1080api06.sam.volume.Resource.getString("CREATE_VOLUME_CHOOSE_RAID_LEVEL_HELP"), 
                                       "fa_raidlevel", m_HelpBroker);                                       
        helpButton.setAlignmentX(1.0f);
        
        box = Box.createHorizontalBox();                        
        box.add(helpButton);
        jPanelCenter.add(box);
        box.add(Box.createHorizontalGlue());
        
        jPanelCenter.add(Box.createVerticalStrut(6));

        // enclosure loss protection link
        helpButton = new zaltevo.v1080api06.shared.QuickHelpButton(zaltevo.v1080api06.sam.volume.Resource.getString("CREATE_VOLUME_TRAY_LOSS_PROTECTION_HELP"), 
                                       "fa_protectionattributes", m_HelpBroker);                                       
        helpButton.setAlignmentX(1.0f);
        
        box = Box.createHorizontalBox();
        box.add(helpButton);
        box.add(Box.createHorizontalGlue());
        jPanelCenter.add(box);

        // drawer loss protection link - only if Wembley
        if (zaltevo.v1080api06.sam.volume.VolumeUtils.isWembleyTrayExists(m_Facade.getStorageArrayInfo().getTrayInfos())) {
            helpButton = new zaltevo.v1080api06.shared.QuickHelpButton(zaltevo.v1080api06.sam.volume.Resource.getString("CREATE_VOLUME_DRAWER_LOSS_PROTECTION_HELP"), 
                                           "fa_drawerlossprotection", m_HelpBroker);
                                           
            helpButton.setAlignmentX(1.0f);
            box = Box.createHorizontalBox();                        
            box.add(helpButton);
            box.add(Box.createHorizontalGlue());
            jPanelCenter.add(box);
        }
    }

    /**
     * Create/set contents of name card.
     */
    protected void setCustomInfoForNameCard()
    {
        // Places one intro text area in a GridBagLayout that spans the full row with weight 1 both
        // ways, so the text fills the configurable panel.
        TextAreaNoFocus textArea;
        JPanel jPanelCenter;
        GridBagLayout gblayout;
        GridBagConstraints constraint;

        constraint = new GridBagConstraints();
        jPanelCenter = m_VolumeGroupNameCard.getConfigurableJPanel();
        gblayout = new GridBagLayout();
        jPanelCenter.setLayout(gblayout);
        textArea = new TextAreaNoFocus(jPanelCenter.getBackground(), zaltevo.v1080api06.sam.volume.Resource.getString("ACTIVATE_MIRRORING_NAME_CARD_INTRO"));

        constraint.gridx = GridBagConstraints.RELATIVE; 
        constraint.weightx = 1.0;
        constraint.weighty = 1;
        constraint.fill = GridBagConstraints.BOTH;
        constraint.gridwidth = GridBagConstraints.REMAINDER;
        gblayout.setConstraints(textArea, constraint);
        jPanelCenter.add(textArea);
    }

    /**
     * Create metadata volume; mirroring is activated once that completes.
     */
    private void createMetadataVolume()
    {
        // Shows the busy window and creates the metadata volume in a background task;
        // CreateMetadataVolumeComplete then chains mirroring activation, and the busy window stays
        // up until that chain ends or fails.
        showBusyWindow(true);
                
        BackgroundTask task = new BackgroundTask(new CreateMetadataVolumeComplete())
        {
            public void performOp() throws zaltevo.v1080api06.sam.jal.ManagementOperationFailedException
            {
        		String name = null;
        		int value = 0;
        		zaltevo.v1080api06.symbol.ProtectionType protection = null;

                // For selection type 1, no name is passed and protection follows the Pi checkbox.
                // Otherwise, the name card supplies both the name and the protection choice.
                // Example: a type 1 candidate with the checkbox selected sends a null name and
                // ProtectionType(1); with it cleared, the value stays 0.
                if (m_VolumeCandidate.getCandidateSelectionType().getValue() == 1) {
                	name = null;
                	if(m_PiCheckbox.isSelected())
                		value = 1;
                }
                else
                {
                	name = m_VolumeGroupNameCard.getVolumeGroupName();
                	// if the protection check box is checked, select the protection
                	if(m_VolumeGroupNameCard.isProtectionCheckboxChecked())
                		value = 1;
                }
            	protection  = new zaltevo.v1080api06.symbol.ProtectionType(value);

            	m_Facade.createMetadataVolume(m_VolumeCandidate,name,protection);
            }
        };
        task.start();
    }
   
    /**
     * Builds the first card with the icon on the west and, in the center column, the intro text,
     * the Pi checkbox and note, the capacity label and the repository panel. It also sets
     * m_RVMSelectRepositoryPanel, m_IntroTextFormat and m_IntroTextArea, which other methods rely
     * on.
     */
    private JPanel createRVMSelectRepositoryCard()
    {
        JLabel capacityTitle;
        JLabel piNote;
        JPanel introPanel;
        JPanel piPanel;
        JLabel imageLabelPanel;
        
        introPanel = new JPanel(new BorderLayout());
        piPanel = new JPanel();
        capacityTitle = new JLabel();
        JPanel center = new JPanel();

        imageLabelPanel = new JLabel();

        m_RVMSelectRepositoryPanel = new RVMSelectRepositoryPanel(this, m_Facade, true);
        // Passing false to setDefaultUnconfiguredCapacity configures the panel's default before
        // the first list is loaded.
        m_RVMSelectRepositoryPanel.setDefaultUnconfiguredCapacity(false);               
        // m_MetadataSize is still 0 during construction; the real minimum is applied later by
        // setMinimumRepositorySpace.
        m_RVMSelectRepositoryPanel.setMinimumVolumeSize(m_MetadataSize);
        // Registering the wizard routes every selection on this panel through valueChanged.
        m_RVMSelectRepositoryPanel.addListSelectionListener(this);

        center.setLayout(new BoxLayout(center, BoxLayout.Y_AXIS));


        // Add an icon to the intro card.
        imageLabelPanel.setIcon(Resource.getIcon("ACTIVATE_MIRRORING_INTRO_ICON"));
        introPanel.add(imageLabelPanel, BorderLayout.WEST);

        m_IntroTextFormat = Resource.getString("ACTIVATE_MIRRORING_INTRO_TEXT");

        // The first rendering shows a capacity of 0 and is replaced once the background fetch
        // finishes.
        m_IntroTextArea = new zaltevo.v1080api06.shared.TextAreaNoFocus(center.getBackground(),
                           MessageFormat.format(m_IntroTextFormat,
                              new Object[] {DisplayCapacity.format(m_MetadataSize, true).toString(),
                                            Resource.getString("CAPACITY_UNITS_MB"),
                                            m_Facade.getStorageArrayInfo().getRVMHostPortName()}));
                
        m_IntroTextArea.setAlignmentX(Component.LEFT_ALIGNMENT);
        // A very large preferred size lets the BoxLayout column give the text area as much room as
        // it can.
        m_IntroTextArea.setPreferredSize(new Dimension(Short.MAX_VALUE, Short.MAX_VALUE));

        center.setBorder(BorderFactory.createEmptyBorder(10, 15, 15, 15));
        center.add(m_IntroTextArea);
        center.add(Box.createVerticalStrut(5));
                
	    /*********************************************************************
	     * Setup the PI checkbox and note
	     *********************************************************************/
		
			piPanel.setLayout(new GridBagLayout());
		
			m_PiCheckbox.setText(Resource.getString("ACTIVATE_RVM_WIZARD_PI_CHECKBOX_TEXT"));
			m_PiCheckbox.setMnemonic(Resource.getChar("ACTIVATE_RVM_WIZARD_PI_CHECKBOX_MNEMONIC"));
			// Toggling the checkbox immediately reloads the free extent list with the matching
			// filter.
			m_PiCheckbox.addActionListener(new ActionListener() {

				   public void actionPerformed(ActionEvent e)
				   {
					  populateList();
				   }
			});

			piNote = new JLabel();
			piNote.setText(Resource.getString("ACTIVATE_RVM_WIZARD_PI_CHECKBOX_NOTE"));

			// no need for PIcheckbox  
			if(! VolumeUtils.isFeatureSupported(m_Facade.getStorageArrayInfo(), 22)
		       && ! VolumeUtils.isPiDriveExist(m_Facade.getStorageArrayInfo()))
			{
				m_PiCheckbox.setVisible(false);
				piNote.setVisible(false);
			}
			
			// When feature 22 is not enabled, the controls are disabled and unselected; otherwise
			// the checkbox starts selected. setSelected does not fire an ActionEvent, so the list
			// is loaded later by showingCard rather than by the listener.
			if(!zaltevo.v1080api06.sam.volume.VolumeUtils.isFeatureEnabled(m_Facade.getStorageArrayInfo(), 22))
			{
		         m_PiCheckbox.setEnabled(false);
		         piNote.setEnabled(false);
		         // set unselected
		         m_PiCheckbox.setSelected(false);
			}
			else
			{
				// set selected
	             m_PiCheckbox.setSelected(true);
			}

                         
			GridBagConstraints gridBagConstraints;
			gridBagConstraints = new GridBagConstraints();
			// The checkbox occupies row 0; the note is placed in row 1 with a 20-pixel left inset
			// so it sits indented under the checkbox.
			gridBagConstraints.gridx = 0;
			gridBagConstraints.gridy = 0;
			gridBagConstraints.weightx = 1.0;
			gridBagConstraints.anchor = GridBagConstraints.WEST;
			gridBagConstraints.fill = GridBagConstraints.BOTH;
			gridBagConstraints.insets = new Insets(0, 0, 0, 0);
			piPanel.add(m_PiCheckbox, gridBagConstraints);

			gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.gridx = 0;
			gridBagConstraints.gridy = 1;
			gridBagConstraints.weightx = 1.0;
			gridBagConstraints.anchor = GridBagConstraints.WEST;
			gridBagConstraints.fill = GridBagConstraints.BOTH;
			gridBagConstraints.insets = new Insets(0, 20, 5, 0);
			piPanel.add(piNote, gridBagConstraints);
			center.add(piPanel);
                         
			piPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
			center.add(Box.createVerticalStrut(10));
	        // end of PI Checkbox
                
        capacityTitle.setText(Resource.getString("ACTIVATE_MIRRORING_INTRO_CAPACITY_LABEL"));
        capacityTitle.setAlignmentX(Component.LEFT_ALIGNMENT);
        center.add(capacityTitle);
        center.add(m_RVMSelectRepositoryPanel);
        introPanel.add(center, BorderLayout.CENTER);
        return introPanel;
    }

    protected void createActivateRVMConfirmCard()
    {
        m_ActivateRVMConfirmCard = new ActivateRVMConfirmCard(this, m_Facade);
    }
    
    protected void createVolumeGroupManualCard()
    {
        // Both candidate cards receive m_RaidLevels, so it must be filled before these create
        // methods run.
        m_ManualSelectionCard = new ManualSelectionCandidateCard(this, null, m_RaidLevels, 0, 0);
        setCustomInfoForManualCard();
    }

    protected void createVolumeGroupAutoCard()
    {
        // Drive types are set only when feature 21 is enabled; otherwise the card keeps whatever
        // defaults it has until showingCard sets them on entry.
        m_AutoSelectionCard = new AutoSelectionCandidateCard(this, m_RaidLevels);
        
       /*******************************************************
        * This 'if' is needed to get the drive type used for
        * excluding the drives not needed for this Volume
        * Candidate.
        * 
        *******************************************************/
    	// check whether the security feature is enabled
    	if(VolumeUtils.isFeatureEnabled(m_Facade.getStorageArrayInfo(), 21))
    	{
    		Trace.println(10, Level.INFO, "ActivateRVMWizard : createVolumeGroupAutoCard" +
    				  "isSecurityLockKeySet = " + m_Facade.getStorageArrayInfo().isSecurityLockKeySet());
		    // If the lock key is set, add a second security type
		    // to our list of drive types
		    if(m_Facade.getStorageArrayInfo().isSecurityLockKeySet())  {
                m_AutoSelectionCard.setDriveType(
                    0,
                    0,
				    new zaltevo.v1080api06.symbol.SecurityType[] {
                        new zaltevo.v1080api06.symbol.SecurityType(2),
                        new zaltevo.v1080api06.symbol.SecurityType(3)},
                    m_VolumeGroupNameCard.isProtectionCheckboxChecked());
		    } else {
                // Without the lock key, only security type 2 is allowed; with it, type 3 is
                // accepted as well.
                m_AutoSelectionCard.setDriveType(
                    0,
                    0,
                    new zaltevo.v1080api06.symbol.SecurityType[] {new zaltevo.v1080api06.symbol.SecurityType(2)},
                    m_VolumeGroupNameCard.isProtectionCheckboxChecked());
		    }
    	}    	
        setCustomInfoForAutoCard();
    }

    protected void createVolumeGroupNameCard()
    {
        // Builds the name card from the array info and then adds the intro text through
        // setCustomInfoForNameCard.
        m_VolumeGroupNameCard = new VolumeGroupNameCard(this,m_Facade.getStorageArrayInfo());
        setCustomInfoForNameCard();
    }
    
    /**
     * Showing reuses an existing busy window or creates one and brings it to the front. Hiding
     * sends WINDOW_CLOSING to the window and drops the reference; when no window exists, hiding
     * does nothing, so repeated hide calls are harmless.
     */
    private void showBusyWindow(boolean visible)
    {
        if (visible)
        {
            if (m_BusyWindow == null)
            {       
                m_BusyWindow = new BusyWindow(this);
            }
            m_BusyWindow.setVisible(true);
            m_BusyWindow.toFront();
        }
        else if (m_BusyWindow != null)
        {        
            m_BusyWindow.dispatchEvent(new WindowEvent(m_BusyWindow, WindowEvent.WINDOW_CLOSING));
            m_BusyWindow = null;
        }
    }

    /**
     * Runs once the metadata volume task ends: success starts mirroring activation with
     * ActivateRVMComplete as its completion handler, and failures are sorted by return code.
     */
    private class CreateMetadataVolumeComplete implements BackgroundTaskComplete
    {
    
        public void done()
        {
            BackgroundTask task = new BackgroundTask(new ActivateRVMComplete())
                                          {
                                              public void performOp() throws zaltevo.v1080api06.sam.jal.ManagementOperationFailedException
                                              {
                                                  m_Facade.activateMirroring();
                                              }
                                          };
            task.start();
        }
    
        /**
         * Each failure hides the busy window first. A dialog raised here closes the wizard through
         * windowListener once that dialog closes.
         */
        public void handleException(Exception exception)
        {
            WindowAdapter windowListener = new WindowAdapter()
            {
                public void windowClosed(WindowEvent we)
                {
                    dispatchEvent(new WindowEvent(ActivateRVMWizard.this, WindowEvent.WINDOW_CLOSING));
                }
            };  
            showBusyWindow(false);
            if (exception instanceof zaltevo.v1080api06.sam.jal.ManagementOperationFailedException)
            {
                zaltevo.v1080api06.sam.jal.ManagementOperationFailedException mex = (zaltevo.v1080api06.sam.jal.ManagementOperationFailedException)exception;
                // Return code 160 is treated as success and continues to activation; the busy
                // window stays hidden, and the later hide in ActivateRVMComplete does nothing
                // because of the null guard.
                if (mex.getJALReturnCode().getValue() == 160)
                {
                    done();
                }
                else if (mex.getJALReturnCode().getValue() == 30)
                {
                    // Return code 30 closes the wizard without showing a dialog.
                    ActivateRVMWizard.this.dispatchEvent(new WindowEvent(ActivateRVMWizard.this, WindowEvent.WINDOW_CLOSING));
                }
                else
                {
                    ExceptionHandler.showDialog(ActivateRVMWizard.this, mex, m_Facade, windowListener);                  
                }               
            }
            else
            {
                // Failures other than ManagementOperationFailedException show the exception text
                // with the metadata-operation message.
                ExceptionHandler.showDialog(ActivateRVMWizard.this, exception, exception.toString(),
                                            zaltevo.v1080api06.sam.volume.Resource.getString("ACTIVATE_MIRRORING_METADATA_OP_MESSAGE"), m_Facade, windowListener);               
            }
        }
    }

    /**
     * Ends the chain: on success it hides the busy window and shows a completion message whose
     * closing closes the wizard; on failure it follows the same return-code handling as the
     * metadata step, but without the continue-on-160 case.
     */
    private class ActivateRVMComplete implements BackgroundTaskComplete
    {
    
        public void done()
        {

            String message = Resource.getString("ACTIVATE_MIRRORING_COMPLETE_TEXT");


            showBusyWindow(false);
                
            MessagePanel messagePanel = new MessagePanel(zaltevo.v1080api06.sam.volume.Resource.getString("ACTIVATE_MIRRORING_COMPLETE_TITLE"),
                                            message,
                                            2, zaltevo.v1080api06.shared.wizard.DialogPanel.ButtonOption.OK);
            messagePanel.setDefaultButton(zaltevo.v1080api06.shared.wizard.DialogPanel.OK_LABEL);
            messagePanel.addDialogPanelListener(new zaltevo.v1080api06.shared.wizard.DialogPanelListener() 
            {   
                public void panelClosed(zaltevo.v1080api06.shared.wizard.DialogPanelEvent evt)
                {
                    dispatchEvent(new WindowEvent(ActivateRVMWizard.this, WindowEvent.WINDOW_CLOSING));
                }
            });

            messagePanel.showDialog(ActivateRVMWizard.this, true);
        }
    
        public void handleException(Exception exception)
        {
            WindowAdapter windowListener = new WindowAdapter()
            {
                public void windowClosed(WindowEvent we)
                {
                    dispatchEvent(new WindowEvent(ActivateRVMWizard.this, WindowEvent.WINDOW_CLOSING));
                }
            };  
            showBusyWindow(false);
            if (exception instanceof zaltevo.v1080api06.sam.jal.ManagementOperationFailedException)
            {
                zaltevo.v1080api06.sam.jal.ManagementOperationFailedException mex = (zaltevo.v1080api06.sam.jal.ManagementOperationFailedException)exception;
                // Here only return code 30 closes silently; every other management failure is
                // shown through ExceptionHandler.
                if (mex.getJALReturnCode().getValue() == 30)
                {
                    ActivateRVMWizard.this.dispatchEvent(new WindowEvent(ActivateRVMWizard.this, WindowEvent.WINDOW_CLOSING));
                }
                else
                {
                    ExceptionHandler.showDialog(ActivateRVMWizard.this, mex, m_Facade, windowListener);                  
                }
            }
            else
            {
                // Failures other than ManagementOperationFailedException show the
                // activation-operation message, and the wizard closes when that dialog closes.
                ExceptionHandler.showDialog(ActivateRVMWizard.this, exception, exception.toString(),
                                            zaltevo.v1080api06.sam.volume.Resource.getString("ACTIVATE_MIRRORING_OP_MESSAGE"), m_Facade, windowListener);                
            }
        }
    }
    
}
