package zaltevo.v1110api36.sam.storage.diskpool;

import zaltevo.shared.PreferenceStore;
import zaltevo.v1110api36.sam.jal.DriveInfo;
import zaltevo.v1110api36.sam.jal.StorageArrayFacade;
import zaltevo.v1110api36.sam.main.MainFrame;
import zaltevo.v1110api36.sam.storage.StorageUtils;
import zaltevo.v1110api36.sam.util.DisplayCapacity;
import zaltevo.v1110api36.shared.QuickHelpButton;
import zaltevo.v1110api36.shared.QuickHelpLabel;
import zaltevo.v1110api36.shared.wizard.ContentPanel;
import zaltevo.v1110api36.shared.wizard.DialogPanel;
import zaltevo.v1110api36.shared.wizard.DialogPanelEvent;
import zaltevo.v1110api36.shared.wizard.DialogPanelListener;
import zaltevo.v1110api36.shared.wizard.MessageContentPanel;
import zaltevo.v1110api36.shared.wizard.ParentModalDialogV2;

import java.text.MessageFormat;
import java.util.List;

import javax.help.HelpBroker;
import javax.swing.GroupLayout;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;

/** This is the warning dialog for the Disk Pool Candidate Detection feature.
 * 
 * It is shown when there are no disk pool candidates, but there are unassigned drives
 * whose drive type is shared by more than one disk pool. When not user launched, it
 * offers a "do not display again" check box that is stored as an array preference.
 */
public class DiskPoolAutoDetectWarningDialog extends ParentModalDialogV2 {
    private JLabel m_MessageLabel1;
    private JLabel m_MessageLabel2;
    private JCheckBox m_DoNotDisplayCheckBox;
    
    private StorageArrayFacade m_Facade;
    private List<DriveInfo> m_PotentialDrives;
    private HelpBroker m_HelpBroker;
    private boolean m_IsUserLaunched;

    public DiskPoolAutoDetectWarningDialog(MainFrame parentFrame, StorageArrayFacade facade, HelpBroker helpBroker, boolean isUserLaunched, List<DriveInfo> potentialDrives) {
        super(parentFrame, DialogPanel.ButtonOption.OK, null);
        m_Facade = facade;
        m_HelpBroker = helpBroker;
        m_IsUserLaunched = isUserLaunched;
        m_PotentialDrives = potentialDrives;
        setTitle(Resource.getString("DISK_POOL_MULTIPLE_CANDIDATES_TITLE"));
        setContentPanel(createContentPanel());
    }

    /**
     * Creates the content panel for the dialog.  The contents of the panel
     * are calculated based on the information contained in m_PotentialDrives.
     * @return ContentPanel
     */
    private ContentPanel createContentPanel() {
        MessageContentPanel contentPanel = new MessageContentPanel(MessageContentPanel.IconOption.WARNING);
        String intro1 = generateIntro1(m_PotentialDrives);
        String intro2 = generateIntro2(m_PotentialDrives);
        m_MessageLabel1 = new JLabel(intro1);
        m_MessageLabel2 = new JLabel(intro2);
        contentPanel.addMessageComponent(m_MessageLabel1);
        // If some unassigned drives are not among the potential drives, show
        // a 'Why are these not listed?' quick help link
        if (m_PotentialDrives.size() != StorageUtils.getUnassignedDriveInfos(m_Facade.getStorageArrayInfo()).size())
        {
            QuickHelpButton drivesQuickHelpButton =
                new QuickHelpButton(Resource.getString("DISK_POOL_WHY_NOT_LISTED_HELP_LINK"), "faq_diskpool_ineligible_drives",
                    m_HelpBroker);
            contentPanel.addMessageComponent(drivesQuickHelpButton);
        }
        contentPanel.addMessageComponent(m_MessageLabel2);
        if (!m_IsUserLaunched)
        {
            m_DoNotDisplayCheckBox = new JCheckBox(Resource.getString("DISK_POOL_DO_NOT_DISPLAY_LABEL"));
            m_DoNotDisplayCheckBox.setMnemonic(Resource.getChar("DISK_POOL_DO_NOT_DISPLAY_MNEMONIC"));
            QuickHelpLabel displayHelpLabel = new QuickHelpLabel(Resource.getString("DISK_POOL_QUICK_HELP_DO_NOT_DISPLAY_AGAIN"));
    
            // Arrange these nicely next to each other
            JPanel checkBoxPanel = new JPanel();
            GroupLayout layout = new GroupLayout(checkBoxPanel);
            checkBoxPanel.setLayout(layout);
    
            layout.setHorizontalGroup(layout.createSequentialGroup().addComponent(m_DoNotDisplayCheckBox).addPreferredGap(
                LayoutStyle.ComponentPlacement.RELATED).addComponent(displayHelpLabel));
    
            layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER).addComponent(m_DoNotDisplayCheckBox)
                .addComponent(displayHelpLabel));
            contentPanel.addMessageComponent(checkBoxPanel);
            addDialogPanelListener(new DialogPanelListener()
            {
                public void panelClosed(DialogPanelEvent e)
                {
                    PreferenceStore.putArrayPreference(m_Facade.getStorageArrayInfo().getWorldWideName(),
                        "zaltevo.v1110api36.sam.storage.AutoDetectDuplicatePoolsCheckBox", new Boolean(m_DoNotDisplayCheckBox
                            .isSelected()));
                }
            });
        }
        return contentPanel;
    }

    /**
     * Generates the intro1 text based on the candidates
     * @param potentialDrives
     * @return String intro1
     */
    public String generateIntro1(List<DriveInfo> potentialDrives)
    {
        Long capacity = 0L;
        for (DriveInfo driveInfo : potentialDrives)
        {
            capacity += driveInfo.getUsableCapacity();
        }
        if (potentialDrives.size() == 1)
            return MessageFormat.format(Resource.getString("DISK_POOL_MULTIPLE_CANDIDATES_TEXT1_SINGLE"), DisplayCapacity.format(capacity, true));
        return MessageFormat.format(Resource.getString("DISK_POOL_MULTIPLE_CANDIDATES_TEXT1"), potentialDrives.size(), DisplayCapacity.format(capacity, true));
    }

    /** Generates the intro2 text based on the candidates
     * @param potentialDrives
     * @return String intro2
     */
    public String generateIntro2(List<DriveInfo> potentialDrives)
    {
        if (potentialDrives.size() == 1)
            return Resource.getString("DISK_POOL_MULTIPLE_CANDIDATES_TEXT2_SINGLE");
        return Resource.getString("DISK_POOL_MULTIPLE_CANDIDATES_TEXT2");
    }
    
    /** This updates the two primary messages based on the current drive candidates list 
     * @param potentialDrives
     */
    public void updateMessages(List<DriveInfo> potentialDrives) {
        String intro1 = generateIntro1(potentialDrives);
        String intro2 = generateIntro2(potentialDrives);
        m_MessageLabel1.setText(intro1);
        m_MessageLabel2.setText(intro2);
    }
}
