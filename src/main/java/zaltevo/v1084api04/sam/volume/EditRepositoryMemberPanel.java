/*
 * Shows a dialog in which the user picks a repository member candidate for one volume, and reports
 * that choice afterwards. The constructor stores its inputs and builds a
 * RepositoryMemberCandidateSelector from the volume and the existing candidates. It then lays out
 * a label and a RepositoryAllocationPanel that receives the excluded candidates, the size limit
 * and the selector. The OK button is enabled only while the allocation panel reports a candidate,
 * and this is rechecked on every panel change. Pressing OK copies that candidate into
 * m_SelectedCandidate, while getDesiredCapacity reads the panel directly.
 */
package zaltevo.v1084api04.sam.volume;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.VolumeCandidateInfo;
import zaltevo.v1084api04.sam.jal.VolumeInfo;
import zaltevo.v1084api04.shared.StackedPanel;
import zaltevo.v1084api04.shared.wizard.ContentPanel;
import zaltevo.v1084api04.shared.wizard.DialogPanel;
import zaltevo.v1084api04.shared.wizard.ParentModalDialogV2;
import zaltevo.v1084api04.symbol.ConcatVolumeCandidate;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;
import java.util.List;
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class EditRepositoryMemberPanel extends ParentModalDialogV2
{

    private VolumeInfo m_Volume;

    /**
     * Passed unchanged to RepositoryAllocationPanel.
     */
    private List<ConcatVolumeCandidate> m_ExcludeCandidates;

    private RepositoryAllocationPanel m_ReposAllocPanel;

    private StorageArrayFacade m_Facade;

    /**
     * Set only by the OK button's listener, so it stays null unless OK was pressed.
     */
    private ConcatVolumeCandidate m_SelectedCandidate;

    private JButton m_OkButton;

    private int m_MaxRepoVolumeSizePercent;

    /**
     * Stays null if its construction fails, in which case the allocation panel is built with null.
     */
    private RepositoryMemberCandidateSelector m_ReposMemCandSelector;

    private HelpBroker m_HelpBroker;

    public EditRepositoryMemberPanel(VolumeInfo volume,
                                     List<ConcatVolumeCandidate> excludeCandidates,
                                     VolumeCandidateInfo[] existingVolCandidates,
                                     int maxRepoVolumeSizePercent,
                                     Window parent,
                                     StorageArrayFacade facade,
                                     HelpBroker hb)
    {
        // NO_BUTTONS is used so that the OK and Cancel buttons can be added explicitly in
        // initializePanel.
        super(parent, DialogPanel.ButtonOption.NO_BUTTONS, null);
        m_Volume = volume;
        m_ExcludeCandidates = excludeCandidates;
        m_Facade = facade;
        m_MaxRepoVolumeSizePercent = maxRepoVolumeSizePercent;
        m_HelpBroker = hb;

        try
        {
            m_ReposMemCandSelector =
                new RepositoryMemberCandidateSelector(m_Volume,
                                                      existingVolCandidates,
                                                      m_Facade);
        }
        catch (ManagementOperationFailedException e1)
        {
            // The failure is only logged, and construction continues.
            Trace.getComponent(119).printStackTrace(Level.SEVERE, e1);
        }

        initializePanel();
    }

    private void initializePanel()
    {
        JLabel selVolNameLabel =
            new JLabel(MessageFormat.format(Resource.getString("EDIT_REPOS_PANEL_SELECT_REPOS"), m_Volume.getUserAssignedLabel()));

        setTitle(Resource.getString("EDIT_REPOS_PANEL_TITLE"));

        StackedPanel contentsPanel = new StackedPanel();

        // The OK button must exist before the allocation panel's change listener can call
        // enableDisableOkButton.
        m_OkButton = addOKButton();
        addCancelButton();

        m_ReposAllocPanel = new RepositoryAllocationPanel(m_Facade,
                                                          m_Volume,
                                                          m_ExcludeCandidates,
                                                          m_MaxRepoVolumeSizePercent,
                                                          m_ReposMemCandSelector,
                                                          m_HelpBroker);

        m_ReposAllocPanel.addChangeListener(new ChangeListener()
        {

            public void stateChanged(ChangeEvent evt)
            {
                enableDisableOkButton();
            }
        });

        contentsPanel.addStackedComponent(selVolNameLabel);
        contentsPanel.addStackedComponent(m_ReposAllocPanel);

        ContentPanel cp = new ContentPanel(contentsPanel);
        setContentPanel(cp);

        m_OkButton.addActionListener(new ActionListener()
        {

            public void actionPerformed(ActionEvent evt)
            {
                m_SelectedCandidate =
                    m_ReposAllocPanel.getConcatVolumeCandidate();
            }
        });
        // The initial enable state is set on a later event-loop turn, so OK starts disabled when
        // the panel has no candidate yet.
        SwingUtilities.invokeLater(new Runnable()
        {

            public void run()
            {
                enableDisableOkButton();
            }
        });
    }

    private void enableDisableOkButton()
    {
        if (null != m_ReposAllocPanel.getConcatVolumeCandidate())
        {
            m_OkButton.setEnabled(true);
        }
        else
        {
            m_OkButton.setEnabled(false);
        }
    }

    public ConcatVolumeCandidate getSelectedCandidate()
    {
        return m_SelectedCandidate;
    }

    /**
     * Reads the panel's current value rather than a stored one, so the result does not depend on
     * OK having been pressed.
     */
    public long getDesiredCapacity()
    {
        return m_ReposAllocPanel.getDesiredCapacity();
    }
}
