package zaltevo.v1083api14.sam.volume.migration;

import zaltevo.trace.Trace;
import zaltevo.v1083api14.sam.jal.StorageArrayFacade;
import zaltevo.v1083api14.sam.jal.VolumeGroupInfo;
import zaltevo.v1083api14.sam.util.SelectVolumeGroupPanel;
import zaltevo.v1083api14.shared.TextAreaNoFocus;
import zaltevo.v1083api14.shared.WorkaroundJLabel;
import zaltevo.v1083api14.shared.wizard.ModelContentPanel;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Map;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * A wizard panel with an icon, introductory text and a volume group selector.
 */
public class SelectVolumeGroupContentPanel extends ModelContentPanel
{

    private TextAreaNoFocus m_IntroductoryText;
    private TextAreaNoFocus m_VolumeGroupInfo;

    private SelectVolumeGroupPanel m_LogicalViewPanel;
    private StorageArrayFacade m_Facade; // For the array identifier
    private boolean m_Embedded = false;  // Is this panel already embedded in another dialog (e.g. doesn't need the top panel)
    private JLabel m_IconLabel;
    private JLabel m_SelectorLabel;

    public SelectVolumeGroupContentPanel(StorageArrayFacade facade, Map model, int m_VolumeMigrationStrategy, boolean embedded)
    {
        super(model, embedded);

        Trace.println(96, "[Enter]:SelectVolumeGroupContentPanel");

        m_Facade = facade;
        m_Embedded = embedded;

        setLayout(new GridBagLayout());
        setOpaque(false);

        // Add the wizard icon
        JPanel p = new JPanel(new GridBagLayout());
        m_IconLabel = new WorkaroundJLabel();
        GridBagConstraints c = new GridBagConstraints();
        p.add(m_IconLabel, c);

        c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 0;
        c.gridheight = 4;
        c.weightx = 1;
        c.weighty = 1;
        c.anchor = GridBagConstraints.NORTHWEST;
        add(p,c );

        m_IntroductoryText = new TextAreaNoFocus();
        m_IntroductoryText.setOpaque(false);
        c = new GridBagConstraints();
        c.gridx = 1;
        c.gridy = 0;
        c.weightx = 1;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.insets = new Insets(6,6,0,0);
        add(m_IntroductoryText, c);

        // The selector is only shown when no volume groups have been selected in the model yet.
        if (getModel().get(SelectVolumeGroupPanel.SELECTED_VOLUME_GROUPS) == null)
        {
            // Only one migration strategy has additional introductory text.
            if (m_VolumeMigrationStrategy == 13)
            {
                m_VolumeGroupInfo = new TextAreaNoFocus();
                m_VolumeGroupInfo.setText(Resource.getString("EXPORT_VG_SELECTOR_INTRO"));
                m_VolumeGroupInfo.setOpaque(false);
                c = new GridBagConstraints();
                c.gridx = 1;
                c.gridy = 1;
                c.weightx = 1;
                c.anchor = GridBagConstraints.NORTHWEST;
                c.fill = GridBagConstraints.HORIZONTAL;
                c.insets = new Insets(6,6,0,0);
                add(m_VolumeGroupInfo, c);
            }

            m_SelectorLabel = new JLabel();
            c = new GridBagConstraints();
            c.gridx = 1;
            c.gridy = 2;
            c.weightx = 1;
            c.anchor = GridBagConstraints.NORTHWEST;
            c.insets = new Insets(6,6,0,0);
            add(m_SelectorLabel, c);

            // Ensure that the storage array info is set
            getModel().put(SelectVolumeGroupPanel.STORAGE_ARRAY_INFO, m_Facade.getStorageArrayInfo());
            m_LogicalViewPanel = new SelectVolumeGroupPanel(getModel(), m_Embedded);
            m_LogicalViewPanel.enableMultipleSelection(false);
            m_LogicalViewPanel.setOpaque(false);
            c = new GridBagConstraints();
            c.gridx = 1;
            c.gridy = 3;
            c.weightx = 1;
            c.weighty = 1;
            c.anchor = GridBagConstraints.NORTHWEST;
            c.fill = GridBagConstraints.BOTH;
            c.insets = new Insets(6,6,0,0);
            add(m_LogicalViewPanel, c);
        }

        setPreferredSize(new Dimension(500, 350));
        setDataValid(isDataValid());

        Trace.println(96, "[Exit]:SelectVolumeGroupContentPanel");
    }

    /**
     * Set the introductory text that appears at the top of this panel.
     * @param text
     */
    public void setIntroductionText(String text)
    {
        if (text != null)
        {
            m_IntroductoryText.setText(text);
        }
    }

    /**
     * Set the label that appears above the volume group selector panel.
     * @param text
     */
    public void setSelectorLabel(String text)
    {
        if (m_SelectorLabel != null && text != null)
        {
            m_SelectorLabel.setText(text);
        }
    }

    /**
     * Set the mnemonic for the selector label.
     * @param mnemonic
     */
    public void setSelectorMnemonic(char mnemonic)
    {
        if (m_SelectorLabel != null)
        {
            m_SelectorLabel.setDisplayedMnemonic(mnemonic);
        }
    }

    /**
     * Set the wizard icon for this panel.
     * @param wizardIcon - a resource string essentially that can be
     *                     retrieved via Resource.getIcon(wizardIcon).
     */
    public void setWizardIcon(String wizardIcon)
    {
        if (wizardIcon != null)
        {
            m_IconLabel.setIcon(Resource.getIcon(wizardIcon));
        }
    }

    /**
     * Refresh the logical view.
     */
    @Override
    public void refresh()
    {
        if (m_LogicalViewPanel != null)
        {
            m_LogicalViewPanel.refresh();
            setDataValid(isDataValid());
        }
    }

    /**
     * Update the model with the logical view's current data.
     * @see ModelContentPanel
     */
    @Override
    public boolean updateModel(boolean initialValidate)
    {
        boolean isValid = true;

        if (m_LogicalViewPanel != null)
        {
            isValid = m_LogicalViewPanel.updateModel(initialValidate);
        }

        return isValid;
    }

    /**
     * Valid unless the selector is shown and the model holds no volume groups.
     * @see ModelContentPanel
     */
    @Override
    public boolean isDataValid()
    {
        boolean isValid = true;

        if (m_LogicalViewPanel != null)
        {
            VolumeGroupInfo[] volumeGroups = (VolumeGroupInfo[])getModel().get(SelectVolumeGroupPanel.VOLUME_GROUPS);
            if (volumeGroups == null || volumeGroups.length == 0)
            {
                isValid = false;
            }
        }

        return isValid;
    }

}
