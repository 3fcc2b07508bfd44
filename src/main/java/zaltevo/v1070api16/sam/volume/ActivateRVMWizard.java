/*
 * Runs the wizard that activates remote mirroring: the user picks where the mirroring repository
 * goes, confirms, and the array is configured in chained background steps. The first card offers
 * an existing free extent or a new volume group. A new group goes through a name card and then an
 * automatic or manual drive-candidate card before the confirm card. Card listeners and the
 * list-selection callback share state in the wizard's fields, mainly the chosen candidate, the
 * new-group flag and the remembered RAID level. Navigation reads this state to pick the next and
 * back cards and to enable Next/Finish. On finish, an optional volume-group creation is followed
 * by metadata-volume creation and then mirroring activation, each started from the previous step's
 * completion callback.
 */
package zaltevo.v1070api16.sam.volume;

import zaltevo.trace.Trace;
import zaltevo.v1070api16.sam.jal.ManagementOperationFailedException;
import zaltevo.v1070api16.sam.jal.StorageArrayFacade;
import zaltevo.v1070api16.sam.jal.VolumeCandidateInfo;
import zaltevo.v1070api16.sam.jal.VolumeGroupInfo;
import zaltevo.v1070api16.sam.util.AbstractContentCard;
import zaltevo.v1070api16.sam.util.BackgroundTaskAdapter;
import zaltevo.v1070api16.sam.util.CardChangedListener;
import zaltevo.v1070api16.sam.util.DisplayCapacity;
import zaltevo.v1070api16.sam.util.ExceptionHandler;
import zaltevo.v1070api16.sam.util.WizardDialog;
import zaltevo.v1070api16.shared.BackgroundTask;
import zaltevo.v1070api16.shared.BackgroundTaskComplete;
import zaltevo.v1070api16.shared.BusyWindow;
import zaltevo.v1070api16.shared.QuickHelpButton;
import zaltevo.v1070api16.shared.TextAreaNoFocus;
import zaltevo.v1070api16.shared.WorkaroundJLabel;
import zaltevo.v1070api16.shared.wizard.DialogPanel;
import zaltevo.v1070api16.shared.wizard.DialogPanelEvent;
import zaltevo.v1070api16.shared.wizard.DialogPanelListener;
import zaltevo.v1070api16.shared.wizard.MessagePanel;
import zaltevo.v1070api16.symbol.RAIDLevel;
import zaltevo.v1070api16.symbol.SecurityType;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * The wizard is its own list-selection listener for the repository panel and its own card-changed
 * listener for the content cards, so both kinds of event update the same fields.
 */
public class ActivateRVMWizard extends WizardDialog implements ListSelectionListener, CardChangedListener
{
    public static final int DIALOG_DEFAULT_WIDTH    = 900;
    public static final int DIALOG_DEFAULT_HEIGHT = 600; 

    protected HelpBroker						m_HelpBroker;
    protected StorageArrayFacade              	m_Facade;
    protected BusyWindow                	 	m_BusyWindow;
    protected VolumeGroupNameCard				m_VolumeGroupNameCard;

	protected ManualSelectionCandidateCard		m_ManualSelectionCard;
	protected AutoSelectionCandidateCard		m_AutoSelectionCard;
	protected ActivateRVMConfirmCard			m_ActivateRVMConfirmCard;
    /**
     * RAID level captured when the auto or manual card is left forward; null until then, and
     * pushed back onto that card the next time it is shown so a revisit keeps the earlier choice.
     */
    protected RAIDLevel						   	m_CurrentRaidLevel = null;
    /**
     * Candidate the finish step will use. It is set by valueChanged from the repository panel and
     * by cardChanged from the selection cards; a null value keeps Next/Finish disabled in those
     * paths.
     */
    protected VolumeCandidateInfo				m_VolumeCandidate;
    /**
     * True when the repository panel's selection asks for a new volume group; showedCard,
     * showingCard and the confirm card all branch on it.
     */
    protected boolean							m_NewVolumeGroup;
    /**
     * When true, showing the repository card refills its free-extent list. It is set again
     * whenever a new group is chosen and cleared once the confirm card is shown.
     */
    protected boolean							m_GetVolumeCandidates = true;

    /**
     * Lets showingCard set the security-checkbox default only on the first visit to the name card,
     * so a later visit keeps the user's own choice.
     */
    private boolean								m_NameCardNeverShown = true;
    /**
     * Capacity the metadata volume needs. It stays 0 while the cards are built and is filled by
     * the background fetch in setVisible, then shown in the intro text and used as the minimum
     * repository size.
     */
    protected long							   	m_MetadataSize;

    protected TextAreaNoFocus        			m_IntroTextArea;    
    /**
     * Pattern kept so setMinimumRepositorySpace can reformat the intro text once the real capacity
     * is known.
     */
    protected String            			 	m_IntroTextFormat;

    protected RVMSelectRepositoryPanel		 	m_RVMSelectRepositoryPanel;

	protected Window m_ParentWindow;
    protected RAIDLevel[] m_RaidLevels;

    /**
     * Card names are the keys passed to addCard, setNextCard and setBackCard, and the values the
     * navigation callbacks compare against.
     */
    protected static final String RVM_SELECT_REPOSITORY_CARD     = "RVMSelectRepositoryCard";
    protected static final String VOLUME_GROUP_NAME_CARD     = "VolumeGroupNameCard";
    protected static final String VOLUME_GROUP_AUTOMATIC_CARD     = "VolumeGroupAutoCard";

    protected static final String VOLUME_GROUP_MANUAL_CARD    = "VolumeGroupManualCard";
    protected static final String CONFIRM_CARD            = "ActivateRVMConfirmCard";
        
    /**
     * The constructor filters the RAID levels before creating the selection cards, because both
     * the auto and the manual card receive the filtered array.
     */
    public ActivateRVMWizard(Window parent, 
                             StorageArrayFacade facade, 
                             HelpBroker helpBroker)
    {
        super(parent, Resource.getString("ACTIVATE_MIRRORING_INTRO_TITLE"), helpBroker, "activate_remote_mirror_intro");

        m_ParentWindow = parent;
        m_HelpBroker = helpBroker; 
        m_Facade = facade;
        
        m_MetadataSize = 0;
        
        // Example: if the array reports levels with values 0, 1 and 5, m_RaidLevels ends up
        // holding only the levels with values 1 and 5.
        RAIDLevel[] rpl = m_Facade.getStorageArrayInfo().getSupportedRAIDLevels();
		ArrayList newrpl = new ArrayList();
	
		// Leave out the RAID level with value 0
		for (int i=0; i< rpl.length; i++)
		{
        	if (rpl[i].getValue() != 0)
        	{
        		newrpl.add(rpl[i]);
        	}
		}
		// The typed array argument is what gives toArray a RAIDLevel[] result; the cast is needed
		// because the list is raw.
		m_RaidLevels = (RAIDLevel[])newrpl.toArray(new RAIDLevel[newrpl.size()]);

        // The repository card is built while m_MetadataSize is still 0, so its intro text and
        // minimum size show 0 until setVisible replaces them.
        addCard(createRVMSelectRepositoryCard(), RVM_SELECT_REPOSITORY_CARD, "activate_remote_mirror_intro");
        // The create methods assign the card fields that the addCard calls below register, so they
        // have to run first.
        createVolumeGroupNameCard();
        createVolumeGroupAutoCard();
        createVolumeGroupManualCard();
        
        createActivateRVMConfirmCard();

        addCard(m_VolumeGroupNameCard, VOLUME_GROUP_NAME_CARD, "create_vg_wiz_name_card");
        addCard(m_AutoSelectionCard, VOLUME_GROUP_AUTOMATIC_CARD, "create_vg_wiz_auto_candidates");
        addCard(m_ManualSelectionCard, VOLUME_GROUP_MANUAL_CARD, "create_vg_wiz_manual_candidates");

        addCard(m_ActivateRVMConfirmCard, CONFIRM_CARD, "activate_remote_mirror_preview");

        setSize(ActivateRVMWizard.DIALOG_DEFAULT_WIDTH, ActivateRVMWizard.DIALOG_DEFAULT_HEIGHT);
        
    }
        
    /**
     * Showing is deferred: the needed metadata capacity is fetched in the background, and the
     * dialog is only made visible from success(). Hiding goes straight to the superclass.
     */
    public void setVisible(boolean show)
    {
        if (show)
        {
            new BackgroundTaskAdapter(m_ParentWindow, m_Facade)
            {
                public void performOp() throws Exception
                {
                    m_MetadataSize = m_Facade.getMetadataVolumeNeededCapacity();
                }
                public void passwordCancel()
                {
                }
                public void success()
                {
                    setMinimumRepositorySpace (m_MetadataSize);
                    // This must be the superclass call; calling setVisible(true) here would
                    // re-enter this override and start another fetch.
                    ActivateRVMWizard.super.setVisible(true);
                }               
            }.start();            
        }
        else super.setVisible(show);
    }
    
    /**
     * Reformats the intro text with the capacity in MB and passes the same value to the repository
     * panel as its minimum volume size.
     */
    public void setMinimumRepositorySpace (long minimumRepositorySpace)
    {  
         Object[] args = {(new DisplayCapacity()).format(minimumRepositorySpace), Resource.getString("CAPACITY_UNITS_MB")};
        m_IntroTextArea.setText(java.text.MessageFormat.format(m_IntroTextFormat, args));
        if (m_RVMSelectRepositoryPanel != null)
    	{
        	m_RVMSelectRepositoryPanel.setMinimumVolumeSize(minimumRepositorySpace);
    	}
    }   
    
    /**
     * A valid auto card has its raw candidate wrapped with the array info; if that construction
     * throws, the candidate is cleared and Next/Finish is disabled. A valid manual card supplies
     * its info directly. Any other valid card leaves m_VolumeCandidate unchanged, and any invalid
     * card clears it.
     */
    public void cardChanged(AbstractContentCard card)
     {
          if (card.isDataValid())
          {
              m_NextFinishButton.setEnabled(true);
              if(card == m_AutoSelectionCard){
                  try{
                      m_VolumeCandidate = new VolumeCandidateInfo(
                              m_AutoSelectionCard.getVolumeCandidate(),
                              m_Facade.getStorageArrayInfo());
                  }
                  catch(Exception e){  
                      m_VolumeCandidate = null;
                      m_NextFinishButton.setEnabled(false);
                  }
              } else if (card == m_ManualSelectionCard)
              {
                      m_VolumeCandidate = m_ManualSelectionCard.getVolumeCandidateInfo();
              }
          }
          else
          {
              m_VolumeCandidate = null;
              m_NextFinishButton.setEnabled(false);
          }
      }

    @Override
    public StorageArrayFacade getStorageArrayFacade()
    {
    	return m_Facade;
    }
    
    /**
     * Only settled selections (getValueIsAdjusting false) change the state. The confirm card is
     * updated at the end on every call, including adjusting events.
     */
    public void valueChanged(ListSelectionEvent lse)
    {
    	// The event source is cast to Component before any check, so it must come from a Swing
    	// component.
    	Component source = (Component) lse.getSource();
    	
        if (!lse.getValueIsAdjusting())
        {
        	if (source == (Component)m_RVMSelectRepositoryPanel)
            {
	            m_VolumeCandidate = m_RVMSelectRepositoryPanel.getVolumeCandidate();
	            m_NewVolumeGroup = m_RVMSelectRepositoryPanel.isNewVolumeGroup();
	            if (m_NewVolumeGroup)
	            {
	            	// Whenever the user toggles between new volume group and
	            	// existing, we must be sure to recalculate the allowable
	            	// candidate list on the selection cards
	            	m_GetVolumeCandidates = true;
	            }
	            // No candidate and no unconfigured capacity present?
	            if ((null == m_VolumeCandidate) && (!m_RVMSelectRepositoryPanel.getUnconfiguredCapacityPresent()))
	            {

	            	// The message reports the fetched m_MetadataSize in MB as the space that is
	            	// needed. Closing it sends WINDOW_CLOSING to the wizard itself.
	            	MessagePanel msg = new MessagePanel(
								Resource.getString("ERROR"),
								java.text.MessageFormat.format(
												Resource.getString("ACTIVATE_MIRRORING_NOT_ENOUGH_CAPACITY"),
												new Object[] 
				                               
                        { (new DisplayCapacity()).format(m_MetadataSize), Resource.getString("CAPACITY_UNITS_MB")}),
												4,
												3,
												false);
					msg.setDefaultButton(DialogPanel.OK_LABEL);
					msg.addDialogPanelListener(
								new DialogPanelListener() 
								{
									public void panelClosed(DialogPanelEvent panelEvent) 
									{
										// Cancel the modal dialog due to lack of capacity.
										ActivateRVMWizard.this.dispatchEvent(new WindowEvent(ActivateRVMWizard.this, WindowEvent.WINDOW_CLOSING));
									}
								});           	
					msg.showDialog(this, true);
	            }     
            }



            // For a new group, Next is enabled even with a null candidate, because the candidate
            // comes later from the auto or manual card. For an existing group, Next needs a
            // non-null candidate.
            if (source == (Component) m_RVMSelectRepositoryPanel)
            {

	            if ((m_NewVolumeGroup) || (null != m_VolumeCandidate))
	            {
	                m_NextFinishButton.setEnabled(true);
	            } else 
	            {
	                m_NextFinishButton.setEnabled(false);
	            }
            }
	        else            	
	        {
                 if(m_VolumeCandidate == null){
                     m_NextFinishButton.setEnabled(false);
                 }
                 else
                     m_NextFinishButton.setEnabled(true);
           }
        }

        m_ActivateRVMConfirmCard.setVolumeCandidate(m_VolumeCandidate);
        m_ActivateRVMConfirmCard.setNewVolumeGroup(m_NewVolumeGroup);

    }  
	
	/**
	 * Decides which card Next leads to once a card is on screen. The repository card leads to the
	 * name card for a new group, or straight to confirm otherwise. The name card leads to the auto
	 * or manual card. Both selection cards lead to confirm.
	 */
	public void showedCard(String cardName)
	{
	    if (cardName.equals(RVM_SELECT_REPOSITORY_CARD))  
	    {
	    	if (m_NewVolumeGroup)
	    	{
	    		setNextCard (VOLUME_GROUP_NAME_CARD);
	    	}
	    	else
	    	{
	    		setNextCard (CONFIRM_CARD);	    	
	    	}
	    }
	    else if (cardName.equals(VOLUME_GROUP_NAME_CARD))  
        {
	    	m_NameCardNeverShown = false;
	    	// When the name card was reached with Back, name checks and routing are skipped for
	    	// this call.
	    	if(backButtonHit()){
	    		return;
	    	}
	    	if(!m_VolumeGroupNameCard.getVolumeGroupNameValid())
	    	{
	    		MessagePanel msg = new MessagePanel(
								Resource.getString("INVALID_NAME_ERROR"),
		                      Resource.getString("INVALID_NAME"),
		                      4,
								3,
								false);
		        msg.setDefaultButton(DialogPanel.OK_LABEL);
				msg.showDialog(this, true);
	            // Resetting the next card to the name card itself keeps the user on it until the
	            // name passes both checks.
	            setNextCard(VOLUME_GROUP_NAME_CARD);	    	
				return;
        	}
       
            if(m_VolumeGroupNameCard.getVolumeGroupNameDuplicate(m_VolumeGroupNameCard.getVolumeGroupName()))
            {
            	MessagePanel msg = new MessagePanel(
            			Resource.getString("CREATE_VG_WIZARD_INCORRECT_NAME_TITLE"),
            			Resource.getString("CREATE_VG_WIZARD_DUPLICATE_VG_NAME"),
            			4,
            			3,
            			false);
            	
            	msg.setDefaultButton(DialogPanel.OK_LABEL);
            	msg.showDialog(this, true);
                setNextCard(VOLUME_GROUP_NAME_CARD);
                return;
            }
	    
	    	// Selection type 1 routes to the automatic card; every other value routes to the
	    	// manual card. onFinish reads the RAID level from the same card by the same test.
	    	if (m_VolumeGroupNameCard.getSelectionType() == 1)
	    	{
	            setNextCard(VOLUME_GROUP_AUTOMATIC_CARD);	    	
	    	}
	    	else 
	    	{
	            setNextCard(VOLUME_GROUP_MANUAL_CARD);	    	
	    	}
	    }
	    else if (cardName.equals(VOLUME_GROUP_AUTOMATIC_CARD))
	    {
	    	// Capture the current selection from the automatic card, which may have changed
	    	// from an earlier selection.
	    	m_CurrentRaidLevel = m_AutoSelectionCard.getCurrentRaidLevel();
	    	setNextCard(CONFIRM_CARD);
	    }
	    else if (cardName.equals(VOLUME_GROUP_MANUAL_CARD))
	    {
	    	// Capture the current selection from the manual card, which may have changed
	    	// from an earlier selection.
	    	m_CurrentRaidLevel = m_ManualSelectionCard.getCurrentRaidLevel();
	    	setNextCard(CONFIRM_CARD);
	    }
	    else
	    {
	    	super.showedCard(cardName);
	    }
	}

	
	/**
	 * Prepares a card just before it is shown: it resets Finish to Next, sets the title and the
	 * back card, and pushes the current state into the card. The confirm card's back target is
	 * decided after the per-card branches.
	 */
	public void showingCard(String cardName)
	{
		changeFinishToNext();
		String oldTitle = Resource.getString("ACTIVATE_MIRRORING_INTRO_TITLE");

	    if (cardName.equals(RVM_SELECT_REPOSITORY_CARD))  
        {
            setTitle (oldTitle);
			if (m_GetVolumeCandidates)
				m_RVMSelectRepositoryPanel.populateFreeExtentList();
        }
		else if (cardName.equals(VOLUME_GROUP_NAME_CARD))  
        {
            oldTitle = Resource.getString("ACTIVATE_MIRRORING_NAME_CARD_TITLE"); 
            setTitle (oldTitle);
            // The checkbox starts disabled. It is enabled and pre-selected only when the lock key
            // is set and the auto card reports a candidate for either of the two values checked.
            if(m_NameCardNeverShown){
            	
                m_VolumeGroupNameCard.enableSecurityCheckbox(false);
                
                // It doesn't make sense to offer the security checkbox
                // if the security key hasn't been set yet
                if(m_Facade.getStorageArrayInfo().isSecurityLockKeySet())
            {
            	if (m_AutoSelectionCard.isCandidateAvailable(2) ||
            			m_AutoSelectionCard.isCandidateAvailable(3))
            	{
            		m_VolumeGroupNameCard.enableSecurityCheckbox(true);
            		m_VolumeGroupNameCard.setSecurityCheckboxSelected(true);
            	}
            }

            }
            setBackCard(RVM_SELECT_REPOSITORY_CARD);
        }
    	else if (cardName.equals(VOLUME_GROUP_AUTOMATIC_CARD))  
        {
            oldTitle = Resource.getString("ACTIVATE_MIRRORING_NAME_CARD_TITLE"); 
            setTitle (oldTitle);
            setBackCard(VOLUME_GROUP_NAME_CARD);
            	// With no remembered level, the auto card gets an explicit override with value -2
            	// instead of keeping its own default.
            	if (m_CurrentRaidLevel != null)
            	{
            		m_AutoSelectionCard.setNewRaidLevel (m_CurrentRaidLevel);
            	}
            	else
            	{
            		m_AutoSelectionCard.overrideDefaultRAIDLevel(new RAIDLevel(-2));	  
            	}

           
                // The auto and manual cards read the name card's security choice with different
                // arguments (1 and 2), and each relabels itself from the checkbox state.
                m_AutoSelectionCard.setDriveType(0,0,
                m_VolumeGroupNameCard.getVolumeGroupSecurityChoice(1));
                m_AutoSelectionCard.setSelectCapacityLabel(m_VolumeGroupNameCard.isSecurityCheckboxChecked());

        }
        else if (cardName.equals(VOLUME_GROUP_MANUAL_CARD))  
        {
            oldTitle = Resource.getString("ACTIVATE_MIRRORING_NAME_CARD_TITLE"); 
            setTitle (oldTitle);
            setBackCard(VOLUME_GROUP_NAME_CARD);

            	if (m_CurrentRaidLevel != null)
            	{
            		m_ManualSelectionCard.setNewRaidLevel (m_CurrentRaidLevel);
            	}
            m_ManualSelectionCard.setDriveType(0,0, m_VolumeGroupNameCard.getVolumeGroupSecurityChoice(2));
            m_ManualSelectionCard.setUnselectedDrivesLabel(m_VolumeGroupNameCard.isSecurityCheckboxChecked());
        }
    	else if (cardName.equals(CONFIRM_CARD))  
        {
            oldTitle = Resource.getString("ACTIVATE_MIRRORING_PREVIEW_TITLE");
            setTitle (oldTitle);
          
            // m_GetVolumeCandidates cannot remain true, or next time around the
            // wizard would recalculate candidates and discard those chosen
            m_GetVolumeCandidates = false;
        }
		
		// With an existing group, Back from confirm returns to the repository card. With a new
		// group, Back returns to the card getCurrentCard() reports while confirm is being
		// prepared, which routing makes the auto or manual card.
		if (cardName.equals(CONFIRM_CARD))  
        {
			if (!m_NewVolumeGroup)
			{
				setBackCard(RVM_SELECT_REPOSITORY_CARD);
			}
			else
			{
				setBackCard(getCurrentCard());				
			}
        }
	    
	}
	
    /**
     * For a new group, the group is created first in the background, and the metadata volume is
     * created only from success(). For an existing group, the metadata volume is created at once
     * with the candidate chosen on the repository card.
     */
    public void onFinish()
    {
    	if (m_RVMSelectRepositoryPanel.isNewVolumeGroup())
        {
    		new BackgroundTaskAdapter(this)
            {
	            public void performOp() throws Exception
	            {
	            	// The RAID level here is only used in the trace line; it is chosen by the same
	            	// selection-type test as showedCard.
	            	RAIDLevel raidlevel;
	            	if(m_VolumeGroupNameCard.getSelectionType() == 1)
	            	{
	            		raidlevel = m_AutoSelectionCard.getCurrentRaidLevel();
	            	}
	            	else
	            	{
	            		raidlevel = m_ManualSelectionCard.getCurrentRaidLevel();
	            	}
	            	int numDrives = m_VolumeCandidate.getDriveRefList()
	            		.getDriveRef().length;
	            	Trace.println(64, Level.INFO,"Creating new Volume Group - Name: " + 
	            			  m_VolumeGroupNameCard.getVolumeGroupName() + 
	            			  ", Number of drives: " + numDrives +
	            			  ", Raid level: " + raidlevel.getValue());
	            	m_Facade.createVolumeGroup (m_VolumeCandidate, m_VolumeGroupNameCard.getVolumeGroupName());            
	                // Refreshing after creation is what lets success() find the new group by name
	                // in the array info.
	                m_Facade.refresh();
	            }
	            
	            public void success() 
	            {
	            	VolumeGroupInfo vgi = m_Facade.getStorageArrayInfo().getVolumeGroupInfoByName(m_VolumeGroupNameCard.getVolumeGroupName());
	            	// This takes the new group's first free extent and relies on that array being
	            	// non-empty. Setting the selection type to 1 then makes createMetadataVolume
	            	// pass a null group name, so the volume is placed in that extent.
	            	m_VolumeCandidate.setFreeExtentRef(m_Facade.getStorageArrayInfo().getFreeExtentInfosInVolGroup(vgi.getVolumeGroupRef())[0].getFreeExtentRef());
	            	m_VolumeCandidate.getCandidateSelectionType().setValue(1);
	        		createMetadataVolume();

	            }

	            public void handleException(Exception exc) 
	            {
	            }
	
	            public void passwordCancel()
		        {
		        }
            }.start();
        }
        else
        {
        	createMetadataVolume();
        }
    }
    
    /**
     * Only calls the superclass: it sets no fields and builds no cards, so a subclass using it
     * must create the cards and assign m_Facade before the methods that read them run.
     */
    protected ActivateRVMWizard(Window parent, 
            String title, 
            HelpBroker helpBroker,
            String quickHelpType)
    {
    	super(parent, title, helpBroker, quickHelpType);
    }
    
    /**
     * After the superclass moves back, cardChanged is rerun for the card now current so that
     * m_VolumeCandidate and Next/Finish match it. The repository card is a plain panel and is
     * skipped, so its state stays as valueChanged last left it.
     */
    protected void onBack()
    {
        super.onBack();            
        if ((getCurrentCard() != null) && (getCurrentCard().length() > 0))
        {
        	Object obj = getCardByName(getCurrentCard());            
        	if (obj instanceof AbstractContentCard)
        	{
        		AbstractContentCard card = (AbstractContentCard)obj;
        		cardChanged((AbstractContentCard)card); 
        	}
        }
    }

    /**
     * Runs the same re-sync after moving forward. The focus request is queued with invokeLater so
     * it runs after events already pending from the card switch.
     */
    protected void onNextFinish()
    {
        super.onNextFinish();            
        if ((getCurrentCard() != null) && (getCurrentCard().length() > 0))
        {
        	final Object obj = getCardByName(getCurrentCard());            
        	if (obj instanceof AbstractContentCard)
        	{
        		final AbstractContentCard card = (AbstractContentCard)obj;
        		cardChanged((AbstractContentCard)card); 
                Runnable r = new Runnable()
                {
        			public void run()
        			{
                        ((AbstractContentCard)obj).setInitialFocus();
        			}
                };
                SwingUtilities.invokeLater(r);
        	}
        }
    }
    
    /**
     * Stacks the manual card's extra panel vertically: intro text, a 12-pixel gap, the tray-loss
     * help button, and the drawer-loss button only when the tray check passes. Then come a 6-pixel
     * gap and the RAID-level help button. Trailing glue in each box keeps its button at the left.
     */
    protected void setCustomInfoForManualCard()
    {
        JPanel jPanel1 = m_ManualSelectionCard.getConfigurablePanel();

        TextAreaNoFocus introText = new TextAreaNoFocus(jPanel1.getBackground(), 
                                        Resource.getString("ACTIVATE_MIRRORING_MANUAL_INTRO_TEXT"));
        jPanel1.setLayout(new BoxLayout(jPanel1, BoxLayout.Y_AXIS));
        jPanel1.add(introText);
        jPanel1.add(Box.createVerticalStrut(12));
        QuickHelpButton infoButton = new QuickHelpButton(Resource.getString("CREATE_VOLUME_TRAY_LOSS_PROTECTION_HELP"),
                "fa_protectionattributes", m_HelpBroker);
        infoButton.setAlignmentX(1);
        Box infoButtonBox = Box.createHorizontalBox();
        infoButtonBox.add(infoButton);
        infoButtonBox.add(Box.createHorizontalGlue());
        jPanel1.add(infoButtonBox);
        if (VolumeUtils.isWembleyTrayExists(m_Facade.getStorageArrayInfo().getTrayInfos()))
		{
			QuickHelpButton drawerLossProtectionButton = new QuickHelpButton(Resource.getString("CREATE_VOLUME_DRAWER_LOSS_PROTECTION_HELP"), "fa_drawerlossprotection", m_HelpBroker);
		    drawerLossProtectionButton.setAlignmentX(1);
		    infoButtonBox = Box.createHorizontalBox();
		    infoButtonBox.add(drawerLossProtectionButton);
		    infoButtonBox.add(Box.createHorizontalGlue());
		    jPanel1.add(infoButtonBox);
		}
        jPanel1.add(Box.createVerticalStrut(6));
        QuickHelpButton raidLevelHelpButton= new QuickHelpButton(Resource.getString("CREATE_VG_WIZARD_LEARN_ABOUT_RAID_LEVELS"), "fa_raid_level_capacity", m_HelpBroker);
        raidLevelHelpButton.setAlignmentX(1);
        Box raidLevelHelpButtonBox = Box.createHorizontalBox();
        raidLevelHelpButtonBox.add(raidLevelHelpButton);
        raidLevelHelpButtonBox.add(Box.createHorizontalGlue());
        jPanel1.add(raidLevelHelpButtonBox);
        
    }
    
 
    /**
     * Builds the auto card's extra panel in this order: intro text, a 12-pixel gap, RAID-level
     * help, a 6-pixel gap, tray-loss help, and the drawer-loss button under the same tray check as
     * the manual card.
     */
    protected void setCustomInfoForAutoCard()
    {
        JPanel jPanel1 = m_AutoSelectionCard.getConfigurablePanel();
        
        jPanel1.setLayout(new BoxLayout(jPanel1, BoxLayout.Y_AXIS));
        TextAreaNoFocus introText = new TextAreaNoFocus(jPanel1.getBackground(), 
                Resource.getString("ACTIVATE_MIRRORING_CREATE_VOLUME_GROUP_TEXT"));

        jPanel1.add(introText);
        jPanel1.add(introText);
        jPanel1.add(Box.createVerticalStrut(12));
    
        QuickHelpButton infoButton = new QuickHelpButton(Resource.getString("CREATE_VOLUME_CHOOSE_RAID_LEVEL_HELP"),"fa_raidlevel", m_HelpBroker);
        infoButton.setAlignmentX(1);
    
        Box infoButtonBox = Box.createHorizontalBox();
        infoButtonBox.add(infoButton);
        jPanel1.add(infoButtonBox);
        infoButtonBox.add(Box.createHorizontalGlue());
        jPanel1.add(Box.createVerticalStrut(6));  
        
        infoButton= new QuickHelpButton(Resource.getString("CREATE_VOLUME_TRAY_LOSS_PROTECTION_HELP"), "fa_protectionattributes", m_HelpBroker);
        infoButton.setAlignmentX(1);
        
        infoButtonBox = Box.createHorizontalBox();
        infoButtonBox.add(infoButton);
        infoButtonBox.add(Box.createHorizontalGlue());
        jPanel1.add(infoButtonBox);
        if (VolumeUtils.isWembleyTrayExists(m_Facade.getStorageArrayInfo().getTrayInfos()))
		{
			QuickHelpButton drawerLossProtectionButton = new QuickHelpButton(Resource.getString("CREATE_VOLUME_DRAWER_LOSS_PROTECTION_HELP"), "fa_drawerlossprotection", m_HelpBroker);
		    drawerLossProtectionButton.setAlignmentX(1);
		    infoButtonBox = Box.createHorizontalBox();
		    infoButtonBox.add(drawerLossProtectionButton);
		    infoButtonBox.add(Box.createHorizontalGlue());
		    jPanel1.add(infoButtonBox);
		}
        
        
    }
    
    protected void setCustomInfoForNameCard()
    {

        GridBagConstraints gbc = new GridBagConstraints();
        JPanel jPanel1 = m_VolumeGroupNameCard.getConfigurableJPanel();
        jPanel1.setLayout (new GridBagLayout());
        TextAreaNoFocus introText = new TextAreaNoFocus(jPanel1.getBackground(), 
                Resource.getString("ACTIVATE_MIRRORING_NAME_CARD_INTRO"));

        // With REMAINDER width, BOTH fill and weights of 1, the intro text takes the whole row and
        // absorbs any extra space in the name card's panel.
        gbc.gridx = GridBagConstraints.RELATIVE;
        gbc.weightx = 1;
        gbc.weighty = 1;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        ((GridBagLayout)jPanel1.getLayout()).setConstraints(introText, gbc);
        jPanel1.add(introText);
    }
    
    /**
     * Shows the busy window and starts metadata-volume creation. CreateMetadataVolumeComplete then
     * starts activation, and ActivateRVMComplete closes the busy window, so it stays up across
     * both steps when they succeed.
     */
    private void createMetadataVolume(){
    	showBusyWindow(true);
    	
    	new BackgroundTask(new CreateMetadataVolumeComplete())
    	{
    		public void performOp() throws ManagementOperationFailedException
    		{
    			
    			// Selection type 1 means the candidate already points at a free extent, which is
    			// the case after onFinish's new-group path; the name card's group name is passed
    			// only for other types.
    			if(m_VolumeCandidate.getCandidateSelectionType().getValue() == 1){
    				m_Facade.createMetadataVolume(m_VolumeCandidate , null);
    			}else
    				m_Facade.createMetadataVolume(m_VolumeCandidate , m_VolumeGroupNameCard.getVolumeGroupName());
    		}
    	}.start();
    }
    /**
     * Builds the first card: an icon on the west side and, in the centre, the intro text, a
     * capacity label and the repository panel. Registering this wizard as the panel's selection
     * listener is what feeds valueChanged.
     */
    private JPanel createRVMSelectRepositoryCard()
    {
        JPanel rvmPanel = new JPanel(new BorderLayout());
        JLabel rvmVGCapacityLabel = new WorkaroundJLabel();

        JPanel rvmIntroPanel = new JPanel();
        JLabel rvmIntroIconLabel = new WorkaroundJLabel();
        m_RVMSelectRepositoryPanel = new RVMSelectRepositoryPanel(this, m_Facade, true);
        m_RVMSelectRepositoryPanel.setDefaultUnconfiguredCapacity(false);
        m_RVMSelectRepositoryPanel.setMinimumVolumeSize(m_MetadataSize);
        m_RVMSelectRepositoryPanel.addListSelectionListener(this);            

        rvmIntroPanel.setLayout(new BoxLayout(rvmIntroPanel, BoxLayout.Y_AXIS));
        rvmIntroIconLabel.setIcon(Resource.getIcon("ACTIVATE_MIRRORING_INTRO_ICON"));
        rvmPanel.add(rvmIntroIconLabel, BorderLayout.WEST);
        m_IntroTextFormat = Resource.getString("ACTIVATE_MIRRORING_INTRO_TEXT");
                
        // Three arguments here (capacity, unit, host port name), while setMinimumRepositorySpace
        // later formats the same pattern with only the first two.
        Object[] args = {(new DisplayCapacity()).format(m_MetadataSize),
        		Resource.getString("CAPACITY_UNITS_MB"),
        		m_Facade.getStorageArrayInfo().getRVMHostPortName()};
        m_IntroTextArea = new TextAreaNoFocus(rvmIntroPanel.getBackground(), java.text.MessageFormat.format(m_IntroTextFormat, args));
        
        m_IntroTextArea.setAlignmentX(Component.LEFT_ALIGNMENT);
        // The maximal preferred size lets the text area take all the room the vertical BoxLayout
        // can give it.
        m_IntroTextArea.setPreferredSize((new Dimension(Short.MAX_VALUE, Short.MAX_VALUE)));



        rvmIntroPanel.setBorder(BorderFactory.createEmptyBorder(10, 15, 15, 15));
        rvmIntroPanel.add(m_IntroTextArea);
        rvmIntroPanel.add(Box.createVerticalStrut(20));
        rvmVGCapacityLabel.setText(Resource.getString("ACTIVATE_MIRRORING_INTRO_CAPACITY_LABEL"));

        rvmVGCapacityLabel.setAlignmentX(Component.LEFT_ALIGNMENT);
        rvmIntroPanel.add(rvmVGCapacityLabel);
        rvmIntroPanel.add(m_RVMSelectRepositoryPanel);
        rvmPanel.add(rvmIntroPanel, BorderLayout.CENTER);

        return rvmPanel;
    }
    
    protected void createActivateRVMConfirmCard()
    {
		m_ActivateRVMConfirmCard = new ActivateRVMConfirmCard(this, m_Facade);
    }
    protected void createVolumeGroupManualCard()
    {
    	m_ManualSelectionCard = new ManualSelectionCandidateCard(this, 
    			null, 
    			m_RaidLevels, 
    			0, 
    			0);
        setCustomInfoForManualCard();
    }

    /**
     * When VolumeUtils.isFeatureEnabled reports feature 21, the auto card is limited to drive
     * types with security type 2, plus type 3 when the lock key is set. Without the feature,
     * setDriveType is not called here.
     */
    protected void createVolumeGroupAutoCard()
    {
        m_AutoSelectionCard = new AutoSelectionCandidateCard(this, m_RaidLevels);
        
        // if the array has this feature enabled, offer the secure drive types
        if (VolumeUtils.isFeatureEnabled(m_Facade.getStorageArrayInfo(), 21))
        {
            Trace.println(10, Level.INFO, 
                    "ActivateRVMWizard : createVolumeGroupAutoCard" +
                    "isSecurityLockKeySet = " + m_Facade.getStorageArrayInfo().isSecurityLockKeySet());
            
            if (m_Facade.getStorageArrayInfo().isSecurityLockKeySet())
            {
                m_AutoSelectionCard.setDriveType(0, 
                        0, 
                        new SecurityType[] { new SecurityType(2),
                    			new SecurityType(3)});
            } else {
            m_AutoSelectionCard.setDriveType(0,0, new SecurityType[]{ new SecurityType(2)});
        }
        }
        setCustomInfoForAutoCard();
    }

    protected void createVolumeGroupNameCard()
    {
        m_VolumeGroupNameCard = new VolumeGroupNameCard(this, m_Facade.getStorageArrayInfo());
        setCustomInfoForNameCard();
    }

    /**
     * The busy window is created lazily and reused while open. Hiding sends it WINDOW_CLOSING and
     * drops the reference, so the next show builds a new one. Hiding when none exists does
     * nothing.
     */
    private void showBusyWindow(boolean val)
    {
        if (val)
        {
            if (m_BusyWindow == null)
            {
                m_BusyWindow = new BusyWindow(this);
            }

            m_BusyWindow.setVisible(true);
            m_BusyWindow.toFront();
        }
        else
        {
            if (m_BusyWindow != null)
            {
                m_BusyWindow.dispatchEvent(new WindowEvent(m_BusyWindow, WindowEvent.WINDOW_CLOSING));
                m_BusyWindow = null;
            }
        }
    }

    /**
     * Completion handler for the last step, mirroring activation: on success it replaces the busy
     * window with a completion message whose closing also closes the wizard.
     */
    private class ActivateRVMComplete implements BackgroundTaskComplete
    {
        public void done()
        {
            String msg = Resource.getString("ACTIVATE_MIRRORING_COMPLETE_TEXT");

            showBusyWindow(false);

            MessagePanel completePanel = new MessagePanel(
				Resource.getString("ACTIVATE_MIRRORING_COMPLETE_TITLE"),
				msg,
				2,
				3,
				false);

			completePanel.setDefaultButton(DialogPanel.OK_LABEL);
			completePanel.addDialogPanelListener(
		    	new DialogPanelListener() 
		    	{
					public void panelClosed(DialogPanelEvent panelEvent) 
					{
						// Close the wizard on button press
						ActivateRVMWizard.this.dispatchEvent(new WindowEvent(ActivateRVMWizard.this, WindowEvent.WINDOW_CLOSING));
					}
				});           	

			completePanel.showDialog(ActivateRVMWizard.this, true);

			
        }

        public void handleException(Exception exc)
        {
            // The listener closes the wizard when the window it is attached to reports
            // windowClosed; it is handed to ExceptionHandler together with the error.
            WindowAdapter cancelListener = new WindowAdapter()
            {
                public void windowClosed(WindowEvent evt)
                {
                    ActivateRVMWizard.this.dispatchEvent(new WindowEvent(ActivateRVMWizard.this, WindowEvent.WINDOW_CLOSING));
                }
            };

            showBusyWindow(false);
            if (exc instanceof ManagementOperationFailedException)
            {
                ManagementOperationFailedException moe = (ManagementOperationFailedException)exc;
                // Return code 30 closes the wizard directly without an error dialog; any other
                // management failure goes to ExceptionHandler, and non-management exceptions are
                // shown with this step's operation name.
                if (moe.getJALReturnCode().getValue() == 30)
                {
                    ActivateRVMWizard.this.dispatchEvent(new WindowEvent(ActivateRVMWizard.this, WindowEvent.WINDOW_CLOSING));
                }
                else
                {
                     ExceptionHandler.showDialog(ActivateRVMWizard.this, moe, m_Facade, cancelListener);
                }
            }
            else
            {
				String opName = Resource.getString("ACTIVATE_MIRRORING_OP_MESSAGE");

				ExceptionHandler.showDialog(ActivateRVMWizard.this, exc, exc.toString(), opName, m_Facade,cancelListener);
                }
            }
    }


    /**
     * Completion handler for metadata-volume creation: success chains into a background task that
     * activates mirroring and reports to ActivateRVMComplete.
     */
    private class CreateMetadataVolumeComplete implements BackgroundTaskComplete
    {
        public void done()
        {
            // start the Activate RVM Workflow
              new BackgroundTask(new ActivateRVMComplete())
        	{
        		public void performOp() throws ManagementOperationFailedException
                {
        			m_Facade.activateMirroring();	 
                }
        			
        	}.start();
        }

        public void handleException(Exception exc)
        {
            WindowAdapter cancelListener = new WindowAdapter()
            {
                public void windowClosed(WindowEvent evt)
                {
                    ActivateRVMWizard.this.dispatchEvent(new WindowEvent(ActivateRVMWizard.this, WindowEvent.WINDOW_CLOSING));
                }
            };

            // The busy window is closed before the return codes are inspected, so on the code-160
            // path activation starts through done() after it has already been closed.
            showBusyWindow(false);
            if (exc instanceof ManagementOperationFailedException)
            {
                ManagementOperationFailedException moe = (ManagementOperationFailedException)exc;
               if (moe.getJALReturnCode().getValue() == 160)
                {
                	// Skip creating the metadata volume if it already exists.
                	done();
                } else if (moe.getJALReturnCode().getValue() == 30)
                {
                    ActivateRVMWizard.this.dispatchEvent(new WindowEvent(ActivateRVMWizard.this, WindowEvent.WINDOW_CLOSING));
                }
                else
                {
                     ExceptionHandler.showDialog(ActivateRVMWizard.this, moe, m_Facade, cancelListener);
                }
            }
            else
            {
				String opName = Resource.getString("ACTIVATE_MIRRORING_METADATA_OP_MESSAGE");

				ExceptionHandler.showDialog(ActivateRVMWizard.this, exc, exc.toString(), opName, m_Facade,cancelListener);
                }
            }
        }
    }
