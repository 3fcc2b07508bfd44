/*
 * Runs a three-card wizard of introduction, package selection and drive selection, then asks for
 * confirmation and, if confirmed, starts DownloadDriveFirmwareTaskAdapter with the selected drives
 * and final package set. m_CurrentCard tracks the card shown and is compared by identity with the
 * static card names; this holds because it is only ever assigned those same constants. The package
 * and drive collections live here and are reached by the panels through package-private accessors.
 * After the first Finish, m_IsFirstTime turns false: from then on the drive panel is always
 * refreshed and the package card has no back card.
 */
package zaltevo.v0912api01.sam.toolsbroker;

import zaltevo.v0912api01.sam.jal.StorageArrayFacade;
import zaltevo.v0912api01.sam.jal.StorageArrayInfo;
import zaltevo.v0912api01.sam.util.ConfirmationDialog;
import zaltevo.v0912api01.sam.util.DrivePackageWrapper;
import zaltevo.v0912api01.sam.util.WizardDialog;
import zaltevo.v0912api01.shared.TextAreaNoFocus;
import zaltevo.v0912api01.shared.WorkaroundJLabel;

import java.awt.BorderLayout;
import java.awt.Window;
import java.util.HashSet;
import java.util.Vector;

import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;

// Referenced classes of package zaltevo.v0912api01.sam.toolsbroker:
//            Resource, SelectPackagePanel, SelectDrivePanel, DownloadProgressDialog, 
//            DownloadDriveFirmwareTaskAdapter

public class ParallelDriveDownloadWizard extends WizardDialog    {

    public ParallelDriveDownloadWizard(Window parent, StorageArrayFacade facade, HelpBroker helpbroker)    {
        super(parent, Resource.getString("PARALLEL_DRIVE_FIRMWARE_DOWNLOAD"), helpbroker, Resource.getString("PDFD_INTRO_HELP"));
        // The collections are created before the panels, which receive this wizard and may read
        // them.
        m_SelectedPackages = new Vector();
        m_SelectedDrives = new Vector();
        m_FinalSelectedPackages = new HashSet();
        m_CurrentCard = "";
        m_IsFirstTime = true;
        m_IsPackageListChanged = false;
        m_WasStopped = false;
        m_Facade = facade;
        m_Parent = parent;
        m_HelpBroker = helpbroker;
        m_SAInfo = m_Facade.getStorageArrayInfo();
        m_IntroductionCard = createIntroductionCard();
        m_SelectPackagePanel = new SelectPackagePanel(m_Facade, this);
        m_SelectDrivePanel = new SelectDrivePanel(m_Facade, this, m_HelpBroker);
        // The card names double as keys for the base wizard and values for m_CurrentCard.
        addCard(m_IntroductionCard, INTRODUCTION_CARD, Resource.getString("PDFD_INTRO_HELP"));
        addCard(m_SelectPackagePanel, SEL_PACKAGE_CARD, Resource.getString("PDFD_SELECT_PACKAGE_HELP"));
        addCard(m_SelectDrivePanel, SEL_DRIVE_CARD, Resource.getString("PDFD_SELECT_DRIVE_HELP"));
        setTitle(Resource.getString("PDFD_INTRODUCTION_CARD_TITLE"));
        setSize(650, 475);
        m_CurrentCard = INTRODUCTION_CARD;
    }
    
    public void show()    {
        super.show();
        // Back is hidden after the base show, so the introduction card opens without it.
        m_BackButton.setVisible(false);
    }

    protected void onNextFinish()    {
        // m_CurrentCard is advanced before super.onNextFinish, so the base call and the card
        // callbacks see the new position.
        if(m_CurrentCard == INTRODUCTION_CARD)    {
            m_CurrentCard = SEL_PACKAGE_CARD;
            super.onNextFinish();
            // Next stays disabled until the package panel reports a valid selection.
            m_NextFinishButton.setEnabled(m_SelectPackagePanel.shouldNextBeEnabled());
            m_SelectPackagePanel.m_BrowseButton.requestFocus();
        } else  if(m_CurrentCard == SEL_PACKAGE_CARD)    {
            m_CurrentCard = SEL_DRIVE_CARD;
            super.onNextFinish();
            // The drive panel refreshes only when the package list changed or after a first
            // Finish. On the first pass with an unchanged list the refresh is skipped, and any
            // earlier change is cleared once used.
            if(m_IsPackageListChanged || !m_IsFirstTime)    {
                m_SelectDrivePanel.refresh();
                m_IsPackageListChanged = false;
            }
            // Next/Finish is enabled only when at least one drive is selected.
            if(m_SelectedDrives.size() == 0)
                m_NextFinishButton.setEnabled(false);
            else
                m_NextFinishButton.setEnabled(true);
        } else  if(m_CurrentCard == SEL_DRIVE_CARD)
            onFinish();
    }

    protected void onBack()    {
    	// The base step runs first, then the tracked card moves back one. On the introduction card
    	// it stays unchanged.
    	super.onBack();
        if(m_CurrentCard == SEL_DRIVE_CARD)	{
            m_CurrentCard = SEL_PACKAGE_CARD;
            m_NextFinishButton.setEnabled(m_SelectPackagePanel.shouldNextBeEnabled());
        } else  if(m_CurrentCard == SEL_PACKAGE_CARD)
            m_CurrentCard = INTRODUCTION_CARD;
    }

    protected void onFinish()    {
        // This is cleared before the confirmation appears, so it flips even if the user declines.
        m_IsFirstTime = false;
        ConfirmationDialog confirmationdialog = new ConfirmationDialog(this, Resource.getString("PDFD_FINISH_CONFIRM_TITLE"), Resource.getString("PDFD_FINISH_CONFIRM_MSG"), UIManager.getIcon("OptionPane.warningIcon"), Resource.getString("PDFD_FINISH_CONFIRM_HELP_TOPIC"), m_HelpBroker)    {

            // After the base close, a confirmed choice starts the download task with the wizard's
            // own drive and package collections.
            public void closeWindow()    {
            	super.closeWindow();
                boolean flag = wasConfirmed();
                if(flag)
                    (new DownloadDriveFirmwareTaskAdapter(ParallelDriveDownloadWizard.this, ParallelDriveDownloadWizard.this.m_Facade, ParallelDriveDownloadWizard.this.m_SelectedDrives, ParallelDriveDownloadWizard.this.m_FinalSelectedPackages)).start();
            }
        };
          confirmationdialog.setVisible(true);
    }

    protected void changeNextToFinish()    {
        super.changeNextToFinish();
        m_NextFinishButton.setText(Resource.getString("PDFD_FINISH"));
    }

    /**
     * After a card is shown, the title and next-card target are set for the card that follows it.
     */
    protected void showedCard(String s)    {
        if(s.equals(INTRODUCTION_CARD))    {
            setTitle(Resource.getString("PDFD_SELECT_PACKAGE_CARD_TITLE"));
            setNextCard(SEL_PACKAGE_CARD);
        } else  if(s.equals(SEL_PACKAGE_CARD))    {
            setTitle(Resource.getString("PDFD_SELECT_DRIVE_CARD_TITLE"));
            setNextCard(SEL_DRIVE_CARD);
        }
    }

    /**
     * Before a card is shown, its title is set. The package card also sets its back target: the
     * introduction card on the first pass, none after a Finish. It skips super.showingCard.
     */
    protected void showingCard(String s)    {
        if(s.equals(INTRODUCTION_CARD))    {
            setTitle(Resource.getString("PDFD_INTRODUCTION_CARD_TITLE"));
            super.showingCard(s);
        } else  if(s.equals(SEL_PACKAGE_CARD))    {
            setTitle(Resource.getString("PDFD_SELECT_PACKAGE_CARD_TITLE"));
            if(m_IsFirstTime)
                setBackCard(INTRODUCTION_CARD);
            else
                setBackCard(null);
        } else    {
            setTitle(Resource.getString("PDFD_SELECT_DRIVE_CARD_TITLE"));
            super.showingCard(s);
        }
    }

    boolean getWasStopped()    {
        return m_WasStopped;
    }

    void setWasStopped(boolean flag)    {
        m_WasStopped = flag;
    }

    boolean getIsFirstTime()    {
        return m_IsFirstTime;
    }

    Window getParentWindow()    {
        return m_Parent;
    }

    SelectPackagePanel getSelectPackagePanel()    {
        return m_SelectPackagePanel;
    }

    SelectDrivePanel getSelectDrivePanel()    {
        return m_SelectDrivePanel;
    }

    Vector getSelectedPackages()    {
        return m_SelectedPackages;
    }

    /**
     * The back target is set first, so the onBack that follows goes to the package card and
     * updates m_CurrentCard from the drive card.
     */
    void showSelectPackageCard()    {
        setBackCard(SEL_PACKAGE_CARD);
        onBack();
    }

    void close()    {
        onCancel();
    }

    /**
     * A new progress dialog is built on every call, shown, and only then told to start polling.
     */
    void showProgressDialog()    {
        m_ProgressDialog = new DownloadProgressDialog(this, m_Facade, m_SelectedDrives, m_HelpBroker);
        m_ProgressDialog.setVisible(true);
        m_ProgressDialog.startToGetProgress();
    }

    void setNextFinishButtonEnabled(boolean flag)    {
        m_NextFinishButton.setEnabled(flag);
    }

    void setBackButtonEnabled(boolean flag)    {
        m_BackButton.setEnabled(flag);
    }

    void setBackButtonVisible(boolean flag)    {
        m_BackButton.setVisible(flag);
    }

    /**
     * Packages are looked up by index first, then removed by value, because index removal would
     * shift later entries. For [A,B,C] with indices {0,2}, removing index 0 first would move C to
     * index 1. Collecting A and C first removes the right two.
     */
    void removePackages(int ai[])    {
        Object aobj[] = new Object[ai.length];
        for(int i = 0; i < ai.length; i++)
            aobj[i] = m_SelectedPackages.elementAt(ai[i]);
        for(int j = 0; j < aobj.length; j++)
            m_SelectedPackages.removeElement(aobj[j]);
        m_IsPackageListChanged = true;
    }

    /**
     * Duplicates are not checked; either change makes the next visit to the drive card refresh it.
     */
    void addPackage(DrivePackageWrapper drivepackagewrapper)    {
        m_SelectedPackages.add(drivepackagewrapper);
        m_IsPackageListChanged = true;
    }

    Vector getSelectedDrives()    {
        return m_SelectedDrives;
    }

    HashSet getFinalSelectedPackages()    {
        return m_FinalSelectedPackages;
    }

    /**
     * Builds the first card with the wizard icon on the left, padded 30 above and 10 right, and
     * the introduction text filling the rest.
     */
    private JPanel createIntroductionCard()    {
        JPanel panel = new JPanel();
        JPanel panel1 = new JPanel();
        JLabel label = new WorkaroundJLabel();
        TextAreaNoFocus textareanofocus = new TextAreaNoFocus();
        panel.setLayout(new BorderLayout());
        label.setIcon(Resource.getIcon(getClass(), "ICON_PDFD_WIZARD"));
        panel1.setBorder(BorderFactory.createEmptyBorder(30, 0, 0, 10));
        panel1.add(label);
        panel.add(panel1, "West");
        // The text area takes the panel's background so it reads as a label.
        textareanofocus.setBackground(panel.getBackground());
        textareanofocus.setText(Resource.getString("PDFD_INTRODUCTION_TEXT"));
        panel.add(textareanofocus, "Center");
        return panel;
    }

    /**
     * Loaded once from the resource bundle in the static block.
     */
    private static final String INTRODUCTION_CARD;
    private static final String SEL_PACKAGE_CARD;
    private static final String SEL_DRIVE_CARD;
    private JPanel m_IntroductionCard;
    private SelectPackagePanel m_SelectPackagePanel;
    private SelectDrivePanel m_SelectDrivePanel;
    private DownloadProgressDialog m_ProgressDialog;
    private Vector m_SelectedPackages;
    Vector m_SelectedDrives;
    /**
     * The package set handed to the download task on confirmation.
     */
    HashSet m_FinalSelectedPackages;
    StorageArrayFacade m_Facade;
    private Window m_Parent;
    private HelpBroker m_HelpBroker;
    private StorageArrayInfo m_SAInfo;
    private String m_CurrentCard;
    private boolean m_IsFirstTime;
    private boolean m_IsPackageListChanged;
    /**
     * Read and written only through its accessors, by other classes in the package.
     */
    private boolean m_WasStopped;
    private static final int WIDTH = 650;
    private static final int HEIGHT = 475;

	static {
		INTRODUCTION_CARD = Resource.getString("PDFD_INTRODUCTION_CARD_NAME");
		SEL_PACKAGE_CARD = Resource.getString("PDFD_SELECT_PACKAGE_CARD_NAME");
		SEL_DRIVE_CARD = Resource.getString("PDFD_SELECT_DRIVE_CARD_NAME");
	}
}
