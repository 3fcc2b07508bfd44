/*
 * A multi-step Swing wizard for downloading drive firmware packages to several drives at once: an
 * optional introduction card, a package selection card and a drive selection card. m_CurrentCard
 * mirrors the base WizardDialog's card navigation. The package and drive panels receive the wizard
 * itself, and they change its shared selection state through addPackage, removePackages and the
 * drive and final-package collections. Next/Finish on the drive card opens a confirmation dialog,
 * and a DownloadDriveFirmwareTaskAdapter starts only when that dialog closes confirmed. In
 * simplicity mode the introduction card is not added, so the package card comes first.
 */
package zaltevo.v1015api00.sam.advanced;

import zaltevo.trace.Trace;
import zaltevo.v1015api00.sam.jal.StorageArrayFacade;
import zaltevo.v1015api00.sam.util.ConfirmationDialog;
import zaltevo.v1015api00.sam.util.DrivePackageWrapper;
import zaltevo.v1015api00.sam.util.WizardDialog;
import zaltevo.v1015api00.shared.TextAreaNoFocus;
import zaltevo.v1015api00.shared.WorkaroundJLabel;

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
    /**
     * Dialog size in pixels, applied once by setSize at the end of the constructor.
     */
    private static final int HEIGHT = 475;
    private static final int WIDTH = 650;

 // Card names
    private static final String INTRODUCTION_CARD =
                           Resource.getString("PDFD_INTRODUCTION_CARD_NAME");
    private static final String SEL_PACKAGE_CARD =
                               Resource.getString("PDFD_SELECT_PACKAGE_CARD_NAME");
    private static final String SEL_DRIVE_CARD =
                               Resource.getString("PDFD_SELECT_DRIVE_CARD_NAME");

// Cards
    private JPanel  m_IntroductionCard;
    private SelectPackagePanel m_SelectPackagePanel;
    private SelectDrivePanel   m_SelectDrivePanel;
    private DownloadProgressDialog m_ProgressDialog;


    /**
     * Ordered list of packages added by the user; removePackages addresses it by position, so its
     * order must match what the package panel displays.
     */
    private Vector m_SelectedPackages = new Vector();
    /**
     * Not filled within this class; onNextFinish reads its size to enable Finish, and the same
     * Vector is passed to the download task and the progress dialog.
     */
    Vector m_SelectedDrives = new Vector();
    /**
     * Set handed to the download task; this class only reads it, and its tracing in onFinish
     * iterates it in the set's own order.
     */
    HashSet m_FinalSelectedPackages = new HashSet();

    StorageArrayFacade m_Facade;
    private Window     m_Parent;
    private HelpBroker m_HelpBroker;

    /**
     * Compared with == in onNextFinish and onBack, so it must only ever be assigned the card-name
     * constants themselves, never an equal string built elsewhere.
     */
    private String m_CurrentCard = "";

    /**
     * Cleared in onFinish; afterwards the drive panel refreshes on every visit and the package
     * card gets no back card.
     */
    private boolean m_IsFirstTime = true;
    /**
     * Set by addPackage and removePackages, cleared once the drive panel has refreshed.
     */
    private boolean m_IsPackageListChanged = false;
    private boolean m_WasStopped = false;

    private boolean m_IsSimplicity = false;

    public ParallelDriveDownloadWizard( Window parent, StorageArrayFacade facade,
                                        HelpBroker helpBroker, boolean isSimplicity )
    {
        super( parent, Resource.getString("PARALLEL_DRIVE_FIRMWARE_DOWNLOAD"),
               helpBroker, "df_download_wiz_intro");

        m_Facade = facade;
        m_Parent = parent;
        m_HelpBroker = helpBroker;
        m_IsSimplicity = isSimplicity;

        // Panels must exist before addCard; the order of the addCard calls below fixes the order
        // of the cards.
        m_IntroductionCard = createIntroductionCard();
        m_SelectPackagePanel = new SelectPackagePanel( m_Facade, this);
        m_SelectDrivePanel = new SelectDrivePanel( m_Facade, this, m_HelpBroker );

        // m_CurrentCard starts at whichever card is added first: intro normally, package card in
        // simplicity mode.
        if (!m_IsSimplicity) {
            addCard( m_IntroductionCard, INTRODUCTION_CARD, "df_download_wiz_intro");
            m_CurrentCard = INTRODUCTION_CARD;  // Showing
        } else {
            m_CurrentCard = SEL_PACKAGE_CARD;
        }
        addCard( m_SelectPackagePanel, SEL_PACKAGE_CARD, "df_download_wiz_selfw");

        // Only in simplicity mode, where the package card is the first card shown, does focus
        // start on its Add button.
        if (m_IsSimplicity) setInitialFocusTo( m_SelectPackagePanel.m_AddButton );
        addCard( m_SelectDrivePanel, SEL_DRIVE_CARD, "df_download_wiz_intro_seldv" );

        setTitle( Resource.getString("PDFD_INTRODUCTION_CARD_TITLE") );
        setSize( WIDTH,HEIGHT );
    }

    public void show()
    {
        super.show();
        // Hidden after the base dialog shows, so it is not visible on the first card;
        // setBackButtonVisible can show it again.
        m_BackButton.setVisible(false);
    }

    protected void onNextFinish()
    {
        // m_CurrentCard is moved to the target card before super.onNextFinish advances the base
        // dialog.
        if (m_CurrentCard == INTRODUCTION_CARD)
        {
            m_CurrentCard = SEL_PACKAGE_CARD;
            super.onNextFinish();
            // Next stays enabled only if the package panel reports a usable selection.
            m_NextFinishButton.setEnabled(m_SelectPackagePanel.shouldNextBeEnabled());
            m_SelectPackagePanel.m_AddButton.requestFocus();

        }
        else if (m_CurrentCard == SEL_PACKAGE_CARD)
        {
            m_CurrentCard = SEL_DRIVE_CARD;
            super.onNextFinish();

            // On the first pass with an unchanged list the drive panel is not refreshed; after a
            // package was added or removed, or after any earlier Finish, it is refreshed and the
            // change flag cleared.
            if ( m_IsPackageListChanged || !m_IsFirstTime)
            {
                m_SelectDrivePanel.refresh();
                m_IsPackageListChanged = false;
            }
            // With zero selected drives Finish is disabled, so onFinish cannot run with an empty
            // drive list from this path.
            if (m_SelectedDrives.size() == 0)
                m_NextFinishButton.setEnabled(false);
            else
                m_NextFinishButton.setEnabled(true);
        }
        else if (m_CurrentCard == SEL_DRIVE_CARD)
        {
            onFinish();
        }
    }

    protected void onBack()
    {
        super.onBack();
        // After the base dialog steps back, m_CurrentCard is moved back one card; from the package
        // card it goes to the intro only when an intro card exists.
        if (m_CurrentCard == SEL_DRIVE_CARD)
        {
            m_CurrentCard = SEL_PACKAGE_CARD;
            m_NextFinishButton.setEnabled(m_SelectPackagePanel.shouldNextBeEnabled());
        }
        else
        {
            if (!m_IsSimplicity && m_CurrentCard == SEL_PACKAGE_CARD)
                m_CurrentCard = INTRODUCTION_CARD;
        }
    }

    protected void onFinish()
    {
        // Cleared before confirmation, so even a declined confirmation counts as a finished first
        // pass.
        m_IsFirstTime = false;
        String message = "";
        if (m_IsSimplicity)
            message = Resource.getString("PDFD_FINISH_CONFIRM_MSG_NO_RVM");
        else
            message = Resource.getString("PDFD_FINISH_CONFIRM_MSG");

        // Anonymous subclass so the wizard reacts when the confirmation window closes rather than
        // when it opens.
        ConfirmationDialog confirm = new ConfirmationDialog( this,
          Resource.getString("PDFD_FINISH_CONFIRM_TITLE"), message,
          UIManager.getIcon("OptionPane.warningIcon"),
          "df_download_wiz_intro_seldv", m_HelpBroker)
        {
            public void closeWindow()
            {
                // Snapshot of the package set taken before the window closes; it is used only for
                // the trace output below.
                Object a[] = m_FinalSelectedPackages.toArray();
                super.closeWindow();
                if (wasConfirmed())
                {
                    // Level 16 tracing lists each package and each target drive as (tray,slot)
                    // before the download starts.
                    if (Trace.isTracing(16))
                    {
                        Trace.println(16,
                                "Started parallel download of drive packages: ");

                        for (int i = 0; i < a.length; i ++)
                        {
                            Trace.println( 16, "Package # "+ i +
                                ((DrivePackageWrapper)a[i]).getPackageName());
                        }

                        Trace.println( 16, "To Drives: ");

                        for (int i = 0; i < m_SelectedDrives.size(); i++)
                        {
                            Trace.print( 16, "("+
                             ((DriveTableDisplayedInfo)m_SelectedDrives.elementAt(i)).
                             getTray().toString()+","+
                             ((DriveTableDisplayedInfo)m_SelectedDrives.elementAt(i)).
                             getDriveSlotName()+") ");
                        }
                        Trace.println( 16, ".");
                    }
                    // Only a confirmed close starts the task; the wizard is passed so the task can
                    // call back into it.
                    new DownloadDriveFirmwareTaskAdapter( ParallelDriveDownloadWizard.this,
                        m_Facade, m_SelectedDrives, m_FinalSelectedPackages).start();
                }
            }
        };
        confirm.setVisible(true);
    }

    protected void changeNextToFinish()
    {
        super.changeNextToFinish();
        // Replaces the base Finish label with this wizard's own text.
        m_NextFinishButton.setText(Resource.getString("PDFD_FINISH"));
    }

    /**
     * After a card is shown, the title is set to the next card's title and the base is told which
     * card follows; the drive card is last, so nothing is set.
     */
    protected void showedCard( String cardName )
    {
        if ( cardName.equals( INTRODUCTION_CARD ) )
        {
            setTitle(Resource.getString("PDFD_SELECT_PACKAGE_CARD_TITLE"));
            setNextCard(SEL_PACKAGE_CARD);
        }
        else if (cardName.equals( SEL_PACKAGE_CARD ) )
        {
            setTitle(Resource.getString("PDFD_SELECT_DRIVE_CARD_TITLE"));
            setNextCard(SEL_DRIVE_CARD);
        }
    }

    protected void showingCard( String cardName )
    {
        if ( cardName.equals( INTRODUCTION_CARD ) )
        {
            setTitle(Resource.getString("PDFD_INTRODUCTION_CARD_TITLE"));
            super.showingCard(cardName);
        }
        else if (cardName.equals( SEL_PACKAGE_CARD ) )
        {
            setTitle(Resource.getString("PDFD_SELECT_PACKAGE_CARD_TITLE"));
            m_NextFinishButton.setEnabled(m_SelectPackagePanel.shouldNextBeEnabled());
            // The package card points back to the intro only on the first pass in normal mode;
            // otherwise it has no back card.
            if ( (!m_IsSimplicity) && m_IsFirstTime)
                setBackCard(INTRODUCTION_CARD);
            else
                setBackCard(null);
        }
        else
        {
            setTitle(Resource.getString("PDFD_SELECT_DRIVE_CARD_TITLE"));
            super.showingCard(cardName);
        }
    }

    boolean getWasStopped()
    {
        return m_WasStopped;
    }

    void setWasStopped( boolean value )
    {
        m_WasStopped = value;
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
        // Sets the back target explicitly, then reuses onBack, which also resets m_CurrentCard
        // when leaving the drive card.
        setBackCard(SEL_PACKAGE_CARD);
        onBack();
    }

    void close()
    {
        // Closing goes through the base cancel path.
        onCancel();
    }

    void showProgressDialog()
    {
        m_ProgressDialog = new DownloadProgressDialog( this, m_Facade,
                             m_SelectedDrives, m_HelpBroker );
        // The dialog is made visible before polling for progress starts.
        m_ProgressDialog.setVisible(true);
        m_ProgressDialog.startToGetProgress();
    }


// Enable/disable finish button
    void setNextFinishButtonEnabled( boolean value )
    {
        m_NextFinishButton.setEnabled(value);
    }

// Enable/disable back button
    void setBackButtonEnabled( boolean value )
    {
        m_BackButton.setEnabled(value);
    }

// Show/hide back button
    void setBackButtonVisible( boolean value )
    {
        m_BackButton.setVisible(value);
    }
    /**
     * Entries of a are indices into m_SelectedPackages. The elements are fetched first because
     * removing by index shifts later items: with [A,B,C,D] and a = {1,3}, removing index 1 gives
     * [A,C,D] and index 3 would then be out of range.
     */
    void removePackages(int a[])
    {
    // Made a copy of an objects because they well be removed from the
    // vector "selcted packages"
        Object packages[] = new Object[a.length];
        int i = 0;
        for (i = 0; i<a.length; i++)
        {
            packages[i] = m_SelectedPackages.elementAt(a[i]);
            Trace.println( 16,
           "Remove package from the list: "+
        ((DrivePackageWrapper)packages[i]).getPackageName());
        }

        for (i = 0; i<packages.length; i++)
        {
            // removeElement removes the first equal occurrence, so each fetched object is removed
            // once.
            m_SelectedPackages.removeElement(packages[i]);
        }

        m_IsPackageListChanged = true;
    }

    void addPackage( DrivePackageWrapper packageAdded )
    {
         // Appended without a duplicate check; the change flag makes the drive panel refresh on
         // the next visit.
         m_SelectedPackages.add(packageAdded);
         Trace.println( 16, " Added drive FW package "+
                        (packageAdded).getPackageName()+
                        " to the download list.");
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

// Create widgets
    private JPanel createIntroductionCard()
    {
        // Create panel
        JPanel topPanel = new JPanel();

        // Builds the intro card: icon on the west side with a 30-pixel top and 10-pixel right
        // inset, and explanatory text filling the center.
        JPanel panel = new JPanel();
        JLabel image = new WorkaroundJLabel();
        TextAreaNoFocus text = new TextAreaNoFocus();

        topPanel.setLayout( new BorderLayout() );

        // Create image label
     
        image.setIcon( Resource.getIcon(getClass(), "ICON_PDFD_WIZARD") );

        // Layout
        panel.setBorder( BorderFactory.createEmptyBorder(30, 0, 0, 10) );
        panel.add( image );
        topPanel.add( panel, BorderLayout.WEST);

        // Create text
        text.setBackground( topPanel.getBackground());
        text.setText( Resource.getString("PDFD_INTRODUCTION_TEXT"));
        topPanel.add( text, BorderLayout.CENTER );

        return topPanel;
    }
}
