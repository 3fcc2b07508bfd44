package zaltevo.v1110api36.sam.advanced;

import zaltevo.trace.Trace;
import zaltevo.v1110api36.sam.jal.StorageArrayFacade;
import zaltevo.v1110api36.sam.util.ConfirmationDialog;
import zaltevo.v1110api36.sam.util.WizardDialog;
import zaltevo.v1110api36.shared.TextAreaNoFocus;
import zaltevo.v1110api36.shared.WorkaroundJLabel;

import java.awt.BorderLayout;
import java.awt.Window;
import java.util.HashSet;
import java.util.Vector;

import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;

public class ParallelDriveDownloadWizard extends WizardDialog
{

    // dimension of the dialog box
    private static final int HEIGHT = 580;
    private static final int WIDTH = 680;

    // names of the wizard cards.  first time an introduction card is shown
    // first, then the user selects a list of packages and a set of drives
    //
    private static final String INTRODUCTION_CARD = Resource.getString("PDFD_INTRODUCTION_CARD_NAME");
    private static final String SEL_PACKAGE_CARD = Resource.getString("PDFD_SELECT_PACKAGE_CARD_NAME");
    private static final String SEL_DRIVE_CARD = Resource.getString("PDFD_SELECT_DRIVE_CARD_NAME");

    // this panel is the intro card that is displayed for first
    // time users.
    //
    private JPanel m_IntroductionCard;

    // this maintains all the packages that user has selected.  user
    // can add/remove packages from this panel before proceeding
    //
    private SelectPackagePanel m_SelectPackagePanel;

    // this panel will maintain all the drives to which the user
    // wants to download.
    //
    private SelectDrivePanel m_SelectDrivePanel;

    // progress dialog shown while the download is running
    private DownloadProgressDialog m_ProgressDialog;

    // all the download packages that the user selected
    private Vector m_SelectedPackages = new Vector();
    // all the drives user has selected at the very end.
    // can be used for creating progress dialog
    private Vector m_SelectedDrives = new Vector();
    // all the packages that user has selected and has valid drive for download
    private HashSet m_FinalSelectedPackages = new HashSet();

    // use to query about the storage array
    private StorageArrayFacade m_Facade;
    // use to set the parent of the wizard
    private Window m_Parent;
    // used to display the context based help on the wizard
    private HelpBroker m_HelpBroker;

    // name of the card currently being shown
    //
    private String m_CurrentCard = "";
    private boolean m_IsFirstTime = true;

    // set when the package list has changed, so the drive list
    // gets refreshed
    private boolean m_IsPackageListChanged = false;

    private boolean m_WasStopped = false;
    private boolean m_IsSimplicity = false;

    private boolean m_HasWembleyTrayInArray = false;

    private boolean m_HasWembleySASTrayInArray = false;

    public ParallelDriveDownloadWizard(Window parent, StorageArrayFacade facade, HelpBroker helpBroker, boolean isSimplicity)
    {
        super(parent, Resource.getString("PARALLEL_DRIVE_FIRMWARE_DOWNLOAD"), helpBroker, "df_download_wiz_intro");
        this.m_Facade = facade;
        m_Parent = parent;
        m_HelpBroker = helpBroker;
        m_IsSimplicity = isSimplicity;

        m_HasWembleyTrayInArray = ParallelDriveDownloadUtil.arrayHasWembleyTray(m_Facade);
        m_HasWembleySASTrayInArray = ParallelDriveDownloadUtil.arrayHasWembleySasTray(m_Facade);
        // create all the cards
        m_IntroductionCard = createIntroductionCard();
        m_SelectPackagePanel = new SelectPackagePanel(m_Facade, this);
        m_SelectDrivePanel = new SelectDrivePanel(m_Facade, this, m_HelpBroker);

        if(!m_IsSimplicity)
        {
            addCard(m_IntroductionCard, INTRODUCTION_CARD, "df_download_wiz_intro");

            // show Introduction card first
            m_CurrentCard = INTRODUCTION_CARD;
        }
        else
        {
            // show Select Package Card if in Simplicity
            m_CurrentCard = SEL_PACKAGE_CARD;
        }

        addCard(m_SelectPackagePanel, SEL_PACKAGE_CARD, "df_download_wiz_selfw");
        // without the intro card, start with focus on the Add button
        if (m_IsSimplicity)
        {
            setInitialFocusTo(m_SelectPackagePanel.m_AddButton);
        }
        addCard(m_SelectDrivePanel, SEL_DRIVE_CARD, "df_download_wiz_intro_seldv");

        if (m_HasWembleyTrayInArray && !m_HasWembleySASTrayInArray)
        {
            setTitle(Resource.getString("PDFD_WEMBLEY_INTRODUCTION_CARD_TITLE"));
        }
        else
        {
            setTitle(Resource.getString("PDFD_INTRODUCTION_CARD_TITLE"));
        }

        setSize(WIDTH, HEIGHT);
    }

    /**
     * Display the parallel drive download wizard
     *
     */
    public void show()
    {
        super.show();
        m_BackButton.setVisible(false);
    }

    protected void onNextFinish()
    {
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
            // if the package list has been changed or this is not the
            // first time, refresh the drive list
            if (m_IsPackageListChanged || !m_IsFirstTime)
            {
                m_SelectDrivePanel.refresh();
                m_IsPackageListChanged = false;
            }
            // disable finish button on the selected drive card when
            // no drive is selected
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
            // on Select Drive card while pressing Finish:
            onFinish();
        }
    }

    protected void onBack()
    {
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

    // ask user to confirm his choice of drives and packages,
    // then start the download
    protected void onFinish()
    {
        m_IsFirstTime = false;
        String errorText;

        if (m_IsSimplicity)
        {
            errorText = Resource.getString("PDFD_FINISH_CONFIRM_MSG_NO_RVM");
        }
        else
        {
            if (m_HasWembleyTrayInArray && ! m_HasWembleySASTrayInArray)
            {
                errorText = Resource.getString("PDFD_WEMBLEY_FINISH_CONFIRM_MSG");
            }
            else
            {
                errorText = Resource.getString("PDFD_FINISH_CONFIRM_MSG");
            }

        }

        ConfirmationDialog confirmationDialog = new ConfirmationDialog(this,
                                                                       Resource.getString("PDFD_FINISH_CONFIRM_TITLE"),
                                                                       errorText,
                                                                       UIManager.getIcon("OptionPane.warningIcon"),
                                                                       "df_download_wiz_intro_seldv",
                                                                       m_HelpBroker)
        {
            public void closeWindow()
            {

                // take the selected packages before the dialog closes
                Object[] selectedPackages = m_FinalSelectedPackages.toArray();

                super.closeWindow();

                if (wasConfirmed())
                {
                    if(Trace.isTracing(16))
                    {
                        Trace.println(16, "Started parallel download of drive packages: ");
                        for( int i=0; i<selectedPackages.length;i++)
                        {
                            Trace.println(16, "Package # " + i + ((DrivePackageWrapper)selectedPackages[i]).getPackageName());
                        }
                        Trace.println(16, "To Drives: ");
                        for (int i=0; i<m_SelectedDrives.size(); i++)
                        {
                            Trace.print(16, "("
                            + ( (DriveTableDisplayedInfo)m_SelectedDrives.elementAt(i)).getTray().toString()
                            + "," +(
                                     (DriveTableDisplayedInfo)m_SelectedDrives.elementAt(i)).getDriveSlotName()
                            + ") " );
                        }
                        Trace.println(16, ".");
                    }
                    DownloadDriveFirmwareTaskAdapter downloader = new DownloadDriveFirmwareTaskAdapter(
                        ParallelDriveDownloadWizard.this, m_Facade, m_SelectedDrives, m_FinalSelectedPackages);
                    downloader.start();

                }
            }
        };
        confirmationDialog.setVisible(true);
    }

    protected void changeNextToFinish()
    {
        super.changeNextToFinish();
        m_NextFinishButton.setText(Resource.getString("PDFD_FINISH"));
    }

    protected void showedCard(String cardName)
    {
        if(cardName.equals(INTRODUCTION_CARD))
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
        else if (cardName.equals(SEL_PACKAGE_CARD))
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

    // show title of the current card being shown
    protected void showingCard(String cardName)
    {
        if(cardName.equals(INTRODUCTION_CARD))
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
        else if (cardName.equals(SEL_PACKAGE_CARD))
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

    boolean getWasStopped()
    {
        return m_WasStopped;
    }

    void setWasStopped(boolean wasStopped)
    {
        m_WasStopped = wasStopped;
    }

    boolean getIsFirstTime()
    {
        return m_IsFirstTime;
    }

    // parent window of the wizard
    Window getParentWindow()
    {
        return m_Parent;
    }

    // use to get the select package panel
    SelectPackagePanel getSelectPackagePanel()
    {
        return m_SelectPackagePanel;
    }

    // use to get the select drive panel
    SelectDrivePanel getSelectDrivePanel()
    {
        return m_SelectDrivePanel;
    }

    // this should only be used to get the data
    Vector getSelectedPackages()
    {
        return m_SelectedPackages;
    }

    // use to show select package card
    void showSelectPackageCard()
    {
        setBackCard(SEL_PACKAGE_CARD);
        onBack();
    }

    // use to close the window
    void close()
    {
        onCancel();
    }

    // show the download progress dialog and start polling for progress
    void showProgressDialog()
    {
        m_ProgressDialog = new DownloadProgressDialog(this, m_Facade, m_SelectedDrives, m_HelpBroker);
        m_ProgressDialog.setVisible(true);
        m_ProgressDialog.showBusyWindow();
        m_ProgressDialog.startToGetProgress();
    }

    void setNextFinishButtonEnabled(boolean enabled)
    {
        m_NextFinishButton.setEnabled(enabled);
    }

    void setBackButtonEnabled(boolean enabled)
    {
        m_BackButton.setEnabled(enabled);
    }

    void setBackButtonVisible(boolean toBeVisible)
    {
        m_BackButton.setVisible(toBeVisible);
    }

    void removePackages(int[] indices)
    {
        // keep the objects that needs to be deleted
        Object[] rowObjects = new Object[indices.length];
        int i = 0;
        for (i = 0; i < indices.length; i++)
        {
            rowObjects[i] = m_SelectedPackages.elementAt(indices[i]);
            Trace.println(16, "Remove package from the list: "
                          + ((DrivePackageWrapper)m_SelectedPackages.elementAt(indices[i])).getPackageName());
        }
        // now remove them one by one
        for (i = 0; i < rowObjects.length; i++)
        {
            m_SelectedPackages.removeElement(rowObjects[i]);
        }
        m_IsPackageListChanged = true;
    }

    void addPackage(DrivePackageWrapper packageToAdd)
    {
        m_SelectedPackages.add(packageToAdd);
        Trace.println(16, " Added drive FW package "
                      + packageToAdd.getPackageName() + " to the download list.");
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

    private JPanel createIntroductionCard()
    {
        JPanel introductionCard = new JPanel();
        JPanel graphicsPanel = new JPanel();
        JLabel iconLabel = new WorkaroundJLabel();
        TextAreaNoFocus introTextArea = new TextAreaNoFocus();

        introductionCard.setLayout(new BorderLayout());

        iconLabel.setIcon(Resource.getIcon(this.getClass(), "ICON_PDFD_WIZARD"));
        graphicsPanel.setBorder(BorderFactory.createEmptyBorder(30, 0, 0, 10));
        graphicsPanel.add(iconLabel);
        introductionCard.add(graphicsPanel, "West");

        introTextArea.setBackground(introductionCard.getBackground());
        if (m_HasWembleyTrayInArray && !m_HasWembleySASTrayInArray)
        {
            introTextArea.setText(Resource.getString("PDFD_WEMBLEY_INTRODUCTION_TEXT"));
        }
        else
        {
            introTextArea.setText(Resource.getString("PDFD_INTRODUCTION_TEXT"));
        }
        introductionCard.add(introTextArea, "Center");
        return introductionCard;
    }

}
