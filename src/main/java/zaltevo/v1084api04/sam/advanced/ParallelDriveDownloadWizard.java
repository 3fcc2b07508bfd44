/*
 * Runs a multi-step dialog in which the user picks drive firmware packages and target drives,
 * then, after a confirmation dialog, creates and starts a download task. The constructor builds a
 * package selection panel, a drive selection panel and, outside simplicity mode, an introduction
 * card, and registers them with the base wizard. m_CurrentCard records which card is showing and
 * selects the branch that onNextFinish and onBack take. The two panels receive this wizard and can
 * reach the package-private methods below to add or remove packages, read the drive and final
 * package collections, and toggle buttons. Titles and texts switch to the Wembley variants when
 * the array has a Wembley tray but no Wembley SAS tray.
 */
package zaltevo.v1084api04.sam.advanced;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.util.ConfirmationDialog;
import zaltevo.v1084api04.sam.util.WizardDialog;
import zaltevo.v1084api04.shared.TextAreaNoFocus;
import zaltevo.v1084api04.shared.WorkaroundJLabel;

import java.awt.BorderLayout;
import java.awt.Window;
import java.util.HashSet;
import java.util.Vector;

import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;

/**
 * This class displays an wizard which allows a user to 
 * download one or more drive firmware packages to the 
 * tray or trays with specified drives.
 *
 */
public class ParallelDriveDownloadWizard extends WizardDialog
{
    /*
     * Constants.
     */
    private static final int WIDTH = 680;
    private static final int HEIGHT = 580;
    /**
     * Card names come from resources. m_CurrentCard is only ever assigned these same references,
     * so the == comparisons in onNextFinish and onBack match them.
     */
    private static final String INTRODUCTION_CARD = Resource.getString("PDFD_INTRODUCTION_CARD_NAME");
    private static final String SEL_PACKAGE_CARD = Resource.getString("PDFD_SELECT_PACKAGE_CARD_NAME");
    private static final String SEL_DRIVE_CARD = Resource.getString("PDFD_SELECT_DRIVE_CARD_NAME");

    /*
     *  Dialog instance variables
     */
    private JPanel m_IntroductionCard;
    private SelectPackagePanel m_SelectPackagePanel;
    private SelectDrivePanel m_SelectDrivePanel;
    private DownloadProgressDialog m_ProgressDialog;
    /**
     * m_SelectedPackages is the list that addPackage and removePackages edit.
     * m_FinalSelectedPackages is a separate set that nothing in this class adds to; it is handed
     * out by getFinalSelectedPackages and passed as-is to the download task.
     */
    private Vector m_SelectedPackages = new Vector();  // DrivePackageWrapper objects
    private Vector m_SelectedDrives = new Vector();    // Drive info objects
    private HashSet m_FinalSelectedPackages = new HashSet();
    private StorageArrayFacade m_Facade;
    private Window m_Parent;
    private HelpBroker m_HelpBroker;
    /**
     * Stays empty only until the constructor picks the first card, which is the introduction card
     * or, in simplicity mode, the package card.
     */
    private String m_CurrentCard = "";    
    /**
     * Cleared by onFinish. Once it is false, the package card gets no Back target and every later
     * move to the drive card refreshes it.
     */
    private boolean m_IsFirstTime = true;
    /**
     * Set by addPackage and removePackages, and cleared only after the drive panel has been
     * refreshed.
     */
    private boolean m_IsPackageListChanged = false;
    private boolean m_WasStopped = false;
    private boolean m_IsSimplicity = false;
    private boolean m_HasWembleyTrayInArray = false;
    private boolean m_HasWembleySASTrayInArray = false;
    
    /**
     * Constructor. 
     * Construct the wizard dialog and add all its cards.
     * 
     * @param p_Parent  Parent dialog
     * @param p_Facade  Storage Array Facade
     */
    public ParallelDriveDownloadWizard(Window p_Parent, StorageArrayFacade p_Facade, HelpBroker p_HelpBroker, boolean isSimplicity)
    {
        super(p_Parent, Resource.getString("PARALLEL_DRIVE_FIRMWARE_DOWNLOAD"),p_HelpBroker,"df_download_wiz_intro");
        m_Facade = p_Facade;
        m_Parent = p_Parent;
        m_HelpBroker = p_HelpBroker;
        m_IsSimplicity = isSimplicity;
        // Both tray checks run once, at construction. Every later title and text choice tests the
        // first as true and the second as false.
        m_HasWembleyTrayInArray = ParallelDriveDownloadUtil.arrayHasWembleyTray(m_Facade);
        m_HasWembleySASTrayInArray = ParallelDriveDownloadUtil.arrayHasWembleySasTray(m_Facade);
        /* 
         * Construct the wizard cards.
         */
        m_IntroductionCard = createIntroductionCard();
        m_SelectPackagePanel = new SelectPackagePanel(m_Facade,this);
        m_SelectDrivePanel = new SelectDrivePanel(m_Facade,this,m_HelpBroker);
        
        
        if (!m_IsSimplicity)
        {
            addCard(m_IntroductionCard,INTRODUCTION_CARD,"df_download_wiz_intro");
            m_CurrentCard = INTRODUCTION_CARD;
        }
        else
        {
            m_CurrentCard = SEL_PACKAGE_CARD;
        }
        addCard(m_SelectPackagePanel,SEL_PACKAGE_CARD,"df_download_wiz_selfw");  
        
        
        if(m_IsSimplicity)
        {
            // In simplicity mode the package card is shown first, so its Add button gets the
            // initial focus.
            setInitialFocusTo(m_SelectPackagePanel.m_AddButton);
        }
        
        addCard(m_SelectDrivePanel,SEL_DRIVE_CARD,"df_download_wiz_intro_seldv");
            
        /* 
         * Adjust the window size and title.
         */
        if (m_HasWembleyTrayInArray && !m_HasWembleySASTrayInArray)
        {
            setTitle(Resource.getString("PDFD_WEMBLEY_INTRODUCTION_CARD_TITLE"));
        }
        else
        {
            setTitle(Resource.getString("PDFD_INTRODUCTION_CARD_TITLE"));
        }
        // Sets the dialog to a fixed 680 by 580 size.
        setSize(WIDTH,HEIGHT); 

    }

    /**
     * Show the wizard.
     */
    public void show ()
    {
        super.show();
        // Back is hidden when the wizard first appears; setBackButtonVisible lets the panels show
        // it again.
        m_BackButton.setVisible(false);
    }
  
    /**
     * This is invoked when the "Next" or "Finish" button is pressed. 
     */
    protected void onNextFinish() 
    {
        // Advances m_CurrentCard, lets the base class move on, and then sets Next from the package
        // panel's own check, since only that panel knows whether the list is usable.
        if (m_CurrentCard == INTRODUCTION_CARD)
        {
            m_CurrentCard = SEL_PACKAGE_CARD;
            super.onNextFinish();            
            m_NextFinishButton.setEnabled(m_SelectPackagePanel.shouldNextBeEnabled());
            m_SelectPackagePanel.m_AddButton.requestFocus();
        }
        else if (m_CurrentCard == SEL_PACKAGE_CARD)
        {
            m_CurrentCard = SEL_DRIVE_CARD;
            super.onNextFinish();     
            // The drive panel is refreshed when the package list changed since the last visit, or
            // on any visit after a Finish. For example, adding a package sets the flag, so the
            // next move refreshes and clears it; going back and forward again unchanged before the
            // first Finish skips the refresh.
            if(m_IsPackageListChanged || !m_IsFirstTime)
            {
                m_SelectDrivePanel.refresh();        
                m_IsPackageListChanged = false;  
            } 
            // Finish is enabled only when at least one drive is already selected; an empty
            // m_SelectedDrives disables it.
            if(m_SelectedDrives.size() == 0)
            {
                m_NextFinishButton.setEnabled(false);
            }
            else
            {
                m_NextFinishButton.setEnabled(true);
            }
        }
        else if (m_CurrentCard == SEL_DRIVE_CARD)
        {
            // On the drive card the same button acts as Finish.
            onFinish();
        }
    }
    
    protected void onBack()
    {
        // The base class steps back first, then m_CurrentCard follows. The package card steps back
        // to the introduction only when that card exists, that is, outside simplicity mode.
        super.onBack();     
        if (m_CurrentCard == SEL_DRIVE_CARD)
        {
            m_CurrentCard = SEL_PACKAGE_CARD;
            m_NextFinishButton.setEnabled(m_SelectPackagePanel.shouldNextBeEnabled()); 
        }
        else if(!m_IsSimplicity && m_CurrentCard == SEL_PACKAGE_CARD)
        {
            m_CurrentCard = INTRODUCTION_CARD;
        }
    }

    /**
     * This is invoked when the "Finish" button is pressed.
     * Asks for confirmation before the download is started.
     *
     */
    protected void onFinish()
    {
        /*
        * Set the indicator to false so that we will not show the introduction for next time.
        */
        m_IsFirstTime = false;
        // Simplicity mode keeps this default message; otherwise the Wembley or the standard
        // message replaces it.
        String confirmMsg = Resource.getString("PDFD_FINISH_CONFIRM_MSG_NO_RVM");
        if (!m_IsSimplicity)
        {
            if (m_HasWembleyTrayInArray && !m_HasWembleySASTrayInArray)
            {
                confirmMsg = Resource.getString("PDFD_WEMBLEY_FINISH_CONFIRM_MSG");
            }
            else
            {
                confirmMsg = Resource.getString("PDFD_FINISH_CONFIRM_MSG");
            }
        } 
        // An anonymous subclass overrides closeWindow so that the download starts only after the
        // dialog closes.
        ConfirmationDialog confirmDlg = new ConfirmationDialog(this,
                                                               Resource.getString("PDFD_FINISH_CONFIRM_TITLE"),
                                                               confirmMsg,
                                                               UIManager.getIcon("OptionPane.warningIcon"),
                                                               "df_download_wiz_intro_seldv",
                                                               m_HelpBroker)
        {
            /**
             * After the confirmation dialog has been closed to confirm the settings, the  
             * download is launched.
             */
            public void closeWindow()
            {                
                // Snapshot of the final package set, taken before the dialog closes and used only
                // for the trace listing below.
                Object[] finalSelectedPackage = m_FinalSelectedPackages.toArray();
                super.closeWindow();
                // When the user does not confirm, nothing more happens and the wizard stays on the
                // drive card.
                if(wasConfirmed())
                {
                    // At trace level 16, logs each package name and each selected drive as a
                    // (tray, slot) pair.
                    if (Trace.isTracing(16))
                    {
                        Trace.println(16,"Started parallel download of drive packages: ");
                        for (int i = 0; i < finalSelectedPackage.length; i++)
                        {
                            Trace.println(16,"Package # " + i + (((DrivePackageWrapper)finalSelectedPackage[i]).getPackageName()));
                        }
                        Trace.println(16,"To Drives: ");
                        for (int i = 0; i < m_SelectedDrives.size(); i++)
                        {
                            Trace.print(16,"(" + ((DriveTableDisplayedInfo)m_SelectedDrives.elementAt(i)).getTray().toString() + "," +
                                        ((DriveTableDisplayedInfo)m_SelectedDrives.elementAt(i)).getDriveSlotName() + ") ");
                        }
                        Trace.println(16,".");
                    }
                    
                    /*
                    * Create and start a task for downloading.
                    */
                    DownloadDriveFirmwareTaskAdapter downloadDriveFirmwareTask = new DownloadDriveFirmwareTaskAdapter( ParallelDriveDownloadWizard.this, 
                                                                                        m_Facade, 
                                                                                        m_SelectedDrives, 
                                                                                        m_FinalSelectedPackages);
                    // The task receives the wizard's live m_SelectedDrives and
                    // m_FinalSelectedPackages collections rather than copies made here.
                    downloadDriveFirmwareTask.start();
                }  
            }
        };
        confirmDlg.setVisible(true);
    }

    protected void changeNextToFinish()
    {
        super.changeNextToFinish();  
        // Replaces whatever label the base class sets with this wizard's own Finish text.
        m_NextFinishButton.setText(Resource.getString("PDFD_FINISH"));
    }

    /**
     * For the introduction and package cards, sets the title of the card that follows and
     * registers that card as the Next target. The drive card has no branch here.
     */
    protected void showedCard(String cardName)
    {
        if (cardName.equals(INTRODUCTION_CARD))
        {
            if (m_HasWembleyTrayInArray && !m_HasWembleySASTrayInArray)
            {
                setTitle(Resource.getString("PDFD_WEMBLEY_SELECT_PACKAGE_CARD_TITLE"));
            }
            else
            {
                setTitle(Resource.getString("PDFD_SELECT_PACKAGE_CARD_TITLE"));
            }
            
            setNextCard(SEL_PACKAGE_CARD);
        }
        else if(cardName.equals(SEL_PACKAGE_CARD))
        {
            if (m_HasWembleyTrayInArray && !m_HasWembleySASTrayInArray)
            {
                setTitle(Resource.getString("PDFD_WEMBLEY_SELECT_DRIVE_CARD_TITLE"));
            }
            else
            {
                setTitle(Resource.getString("PDFD_SELECT_DRIVE_CARD_TITLE"));
            }
            
            setNextCard(SEL_DRIVE_CARD);
        }
    }
    
    /**
     * Sets the title of the card about to show. The package branch does not call
     * super.showingCard; it sets the Next state and the Back target itself.
     */
    protected void showingCard(String cardName)
    {
        if (cardName.equals(INTRODUCTION_CARD))
        {
            if (m_HasWembleyTrayInArray && !m_HasWembleySASTrayInArray)
            {
                setTitle(Resource.getString("PDFD_WEMBLEY_INTRODUCTION_CARD_TITLE"));
            }
            else
            {
                setTitle(Resource.getString("PDFD_INTRODUCTION_CARD_TITLE"));
            }
            super.showingCard(cardName);
        }
        else if(cardName.equals(SEL_PACKAGE_CARD))
        {
            if (m_HasWembleyTrayInArray && !m_HasWembleySASTrayInArray)
            {
                setTitle(Resource.getString("PDFD_WEMBLEY_SELECT_PACKAGE_CARD_TITLE"));
            }
            else
            {
                setTitle(Resource.getString("PDFD_SELECT_PACKAGE_CARD_TITLE"));
            }
            m_NextFinishButton.setEnabled(m_SelectPackagePanel.shouldNextBeEnabled());
            // Back leads to the introduction only when that card exists and no Finish has happened
            // yet; null leaves the package card without a Back target.
            if(!m_IsSimplicity && m_IsFirstTime)
            {
                setBackCard(INTRODUCTION_CARD);
            }
            else
            {
                setBackCard(null);
            }
        }
        else
        {
            if (m_HasWembleyTrayInArray && !m_HasWembleySASTrayInArray)
            {
                setTitle(Resource.getString("PDFD_WEMBLEY_SELECT_DRIVE_CARD_TITLE"));
            }
            else
            {
                setTitle(Resource.getString("PDFD_SELECT_DRIVE_CARD_TITLE"));
            }
            super.showingCard(cardName);
        }
    }
        
    /* ------------------------------------------------------------------
                               Accessor Methods
       ------------------------------------------------------------------ */  
    boolean getWasStopped()
    {
        return m_WasStopped;
    }
    
    void setWasStopped(boolean wasStopped)
    {
        // Only stored and returned by this class.
        m_WasStopped = wasStopped;
    }
    
    boolean getIsFirstTime()
    {
        return m_IsFirstTime;
    }
    
    Window getParentWindow()
    {
        return m_Parent;
    }
    
    SelectPackagePanel getSelectPackagePanel()
    {
        return m_SelectPackagePanel;
    }
    
    SelectDrivePanel getSelectDrivePanel()
    {
        return m_SelectDrivePanel;
    }
    
    Vector getSelectedPackages()
    {
        return m_SelectedPackages;
    }
    
    void showSelectPackageCard()
    {
        // Points the Back target at the package card and then runs onBack, which moves
        // m_CurrentCard from the drive card to the package card.
        setBackCard(SEL_PACKAGE_CARD);
        onBack();
    }
    
    void close()
    {
        // Closes through the base class's cancel path.
        onCancel();
    }
    
    void showProgressDialog()
    {
        /* Show the progress dialog */
        m_ProgressDialog = new DownloadProgressDialog(this,m_Facade,m_SelectedDrives,m_HelpBroker);
        // The dialog is made visible, shows its busy state, and only then starts fetching progress
        // for the selected drives.
        m_ProgressDialog.setVisible(true);
        m_ProgressDialog.showBusyWindow();
        m_ProgressDialog.startToGetProgress();
    }
       
    
    void setNextFinishButtonEnabled(boolean value)
    {
        m_NextFinishButton.setEnabled(value);
    }
    
    void setBackButtonEnabled(boolean value)
    {
        m_BackButton.setEnabled(value);
    }
    
    void setBackButtonVisible(boolean value)
    {
        m_BackButton.setVisible(value);
    }
  
    void removePackages(int[] indexes)
    {
        // Works in two passes: first collect the objects at the given indexes, then remove them by
        // value. Removing by index in one pass would shift later entries; with indexes {1,3} over
        // five packages, removing index 1 first would move the old index 3 to index 2.
        Object[] removedPackages =new Object[indexes.length];
        for(int i = 0; i < indexes.length; i++)
        {
            removedPackages[i] = m_SelectedPackages.elementAt(indexes[i]);
            Trace.println(16,"Remove package from the list: " + ((DrivePackageWrapper)removedPackages[i]).getPackageName());
        }
       
        for(int i = 0; i < removedPackages.length; i++)
        {
            m_SelectedPackages.removeElement(removedPackages[i]);
        }
        m_IsPackageListChanged = true;
    }
    
    void addPackage(DrivePackageWrapper newPackage)
    {
        // Duplicates are not checked, because the list is a Vector.
        m_SelectedPackages.add(newPackage);
        Trace.println(16, " Added drive FW package " + newPackage.getPackageName() + " to the download list.");
        m_IsPackageListChanged = true;        
    }
    
    Vector getSelectedDrives()
    {
        return m_SelectedDrives;
    }
    
    HashSet getFinalSelectedPackages()
    {
        return m_FinalSelectedPackages;
    }
    
    /* ------------------------------------------------------------------
                                  Assistant Methods
       ------------------------------------------------------------------ */  
    /*
     * This method gets an introduction string and builds
     * the introduction card or panel.
     *                   
     */
    private JPanel createIntroductionCard()
    {
        JPanel cardPanel = new JPanel();
        JPanel iconPanel = new JPanel();
        JLabel iconLabel = new WorkaroundJLabel();
        TextAreaNoFocus textArea = new TextAreaNoFocus();
        cardPanel.setLayout(new BorderLayout());
        // The icon sits on the west side with a 30-pixel top and 10-pixel right empty border, and
        // the text fills the center.
        iconLabel.setIcon(Resource.getIcon(this.getClass(),"ICON_PDFD_WIZARD"));
        iconPanel.setBorder(BorderFactory.createEmptyBorder(30,0,0,10));    
        iconPanel.add(iconLabel);    
        cardPanel.add(iconPanel,BorderLayout.WEST);
        // Gives the text area the panel's background colour.
        textArea.setBackground(cardPanel.getBackground());
        if (m_HasWembleyTrayInArray && !m_HasWembleySASTrayInArray)
        {
            textArea.setText(Resource.getString("PDFD_WEMBLEY_INTRODUCTION_TEXT"));
        }
        else
        {
            textArea.setText(Resource.getString("PDFD_INTRODUCTION_TEXT"));
        }
        cardPanel.add(textArea,BorderLayout.CENTER);
        return cardPanel;
    }
    
}
