/*
 * Shows a warning when unassigned drives could be added to more than one disk pool of their type,
 * as found by the launcher. The constructor builds two messages from the drive list, both
 * generated from its size and total usable capacity. When the list is shorter than the array's
 * full set of unassigned drives, a help link is added between them. For automatic launches only, a
 * do-not-display checkbox is added, and its state is saved per array when the dialog closes; the
 * launcher reads that state on later automatic runs. updateMessages refreshes the text of an
 * already open dialog, relying on the labels the constructor created.
 */
package zaltevo.v1084api04.sam.storage.diskpool;

import zaltevo.shared.PreferenceStore;
import zaltevo.v1084api04.sam.jal.DriveInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.main.MainFrame;
import zaltevo.v1084api04.sam.storage.StorageUtils;
import zaltevo.v1084api04.sam.util.DisplayCapacity;
import zaltevo.v1084api04.shared.QuickHelpButton;
import zaltevo.v1084api04.shared.QuickHelpLabel;
import zaltevo.v1084api04.shared.wizard.ContentPanel;
import zaltevo.v1084api04.shared.wizard.DialogPanel;
import zaltevo.v1084api04.shared.wizard.DialogPanelEvent;
import zaltevo.v1084api04.shared.wizard.DialogPanelListener;
import zaltevo.v1084api04.shared.wizard.MessageContentPanel;
import zaltevo.v1084api04.shared.wizard.ParentModalDialogV2;

import java.text.MessageFormat;
import java.util.List;

import javax.help.HelpBroker;
import javax.swing.GroupLayout;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;

public class DiskPoolAutoDetectWarningDialog extends ParentModalDialogV2
{
    private JLabel m_MessageLabel1;
    
    private JLabel m_MessageLabel2;
    
    private JCheckBox m_DoNotDisplayCheckBox;
    
    private StorageArrayFacade m_Facade;
    
    /**
     * Only read while the content panel is built. updateMessages does not replace it, so the
     * help-link decision keeps using the first list.
     */
    private List<DriveInfo> m_PotentialDrives;
    
    private HelpBroker m_HelpBroker;
    
    private boolean m_IsUserLaunched;
    
    public DiskPoolAutoDetectWarningDialog(MainFrame parent, StorageArrayFacade facade, HelpBroker helpBroker, boolean userLaunched, List<DriveInfo> potentialDrives)
    {
        super(parent, DialogPanel.ButtonOption.OK, null);
        
        m_Facade = facade;
        m_HelpBroker = helpBroker;
        m_IsUserLaunched = userLaunched;
        m_PotentialDrives = potentialDrives;
        
        setTitle(Resource.getString("DISK_POOL_MULTIPLE_CANDIDATES_TITLE"));
        setContentPanel(createContentPanel());
    }
    private ContentPanel createContentPanel()
    {
        MessageContentPanel contentPanel = new MessageContentPanel(MessageContentPanel.IconOption.WARNING);
        
        String message1 = generateIntro1(m_PotentialDrives);
        String message2 = generateIntro2(m_PotentialDrives);
        
        
        m_MessageLabel1 = new JLabel(message1);
        m_MessageLabel2 = new JLabel(message2);
        contentPanel.addMessageComponent(m_MessageLabel1);
        List l = StorageUtils.getUnassignedDriveInfos(m_Facade.getStorageArrayInfo());
        
        // The link appears whenever the counts differ. For example, with 5 unassigned drives and 3
        // potential drives, the link is shown.
        if (m_PotentialDrives.size() != l.size())
        {
            contentPanel.addMessageComponent(new QuickHelpButton(Resource.getString("DISK_POOL_WHY_NOT_LISTED_HELP_LINK"), "faq_diskpool_ineligible_drives", m_HelpBroker));
        }
        contentPanel.addMessageComponent(m_MessageLabel2);
        
        // User launches skip the checkbox because the launcher ignores the preference for them
        // anyway.
        if (!m_IsUserLaunched)
        {
            m_DoNotDisplayCheckBox = new JCheckBox(Resource.getString("DISK_POOL_DO_NOT_DISPLAY_LABEL"));
            m_DoNotDisplayCheckBox.setMnemonic(Resource.getChar("DISK_POOL_DO_NOT_DISPLAY_MNEMONIC"));
            QuickHelpLabel helpLabel = new QuickHelpLabel(Resource.getString("DISK_POOL_QUICK_HELP_DO_NOT_DISPLAY_AGAIN"));
            
            JPanel panel = new JPanel();
            GroupLayout layout = new GroupLayout(panel);
            
            panel.setLayout(layout);
            // The checkbox and its help label sit side by side with a related gap and are centered
            // vertically.
            layout.setHorizontalGroup(layout.createSequentialGroup().addComponent(m_DoNotDisplayCheckBox).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(helpLabel));
            layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER).addComponent(m_DoNotDisplayCheckBox).addComponent(helpLabel));
            contentPanel.addMessageComponent(panel);
            
            addDialogPanelListener(new DialogPanelListener() {
                public void panelClosed(DialogPanelEvent ev)
                {
                    // Runs on close and stores the checkbox state under the array's world-wide
                    // name. The listener is only added in this branch, so the checkbox is always
                    // non-null here.
                    PreferenceStore.putArrayPreference(m_Facade.getStorageArrayInfo().getWorldWideName(),
                                                       "zaltevo.v1084api04.sam.storage.AutoDetectDuplicatePoolsCheckBox",
                                                       new Boolean(m_DoNotDisplayCheckBox.isSelected()));
                }
            });
        }
        
        return contentPanel;
    }
    public String generateIntro1(List<DriveInfo> potentialDrives)
    {
        // Sums the usable capacity of every drive in the list. For example, drives of 500 and 700
        // give 1200, which is formatted and placed into the plural text along with the count 2.
        Long totalCapacity = new Long(0);
        for (DriveInfo drive : potentialDrives)
        {
            totalCapacity = totalCapacity + drive.getUsableCapacity();
        }
        // Only exactly one drive uses the singular text, which takes just the capacity. Any other
        // count, including zero, uses the plural text with count and capacity.
        if (potentialDrives.size() == 1)
        {
            return MessageFormat.format(Resource.getString("DISK_POOL_MULTIPLE_CANDIDATES_TEXT1_SINGLE"), new String[] {DisplayCapacity.format(totalCapacity.longValue(), true)});
        }
        else
        {
            return MessageFormat.format(Resource.getString("DISK_POOL_MULTIPLE_CANDIDATES_TEXT1"),
                                        new Object[] {Integer.valueOf(potentialDrives.size()),
                                                      DisplayCapacity.format(totalCapacity.longValue(), true)});
        }
    }

    
    public String generateIntro2(List<DriveInfo> potentialDrives)
    {
        // Uses the same singular-or-plural split as generateIntro1, so both messages agree.
        if (potentialDrives.size() == 1)
        {
            return Resource.getString("DISK_POOL_MULTIPLE_CANDIDATES_TEXT2_SINGLE");
        }
        else
        {
            return Resource.getString("DISK_POOL_MULTIPLE_CANDIDATES_TEXT2");
        }
    }

    public void updateMessages(List<DriveInfo> potentialDrives)
    {
        String message1 = generateIntro1(potentialDrives);
        String message2 = generateIntro2(potentialDrives);
        
        // The labels exist because the constructor always builds the content panel before the
        // dialog can be returned.
        m_MessageLabel1.setText(message1);
        m_MessageLabel2.setText(message2);
    }
    
}
