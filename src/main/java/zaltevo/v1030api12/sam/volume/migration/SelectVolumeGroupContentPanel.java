/*
 * Builds a wizard page for picking one volume group: an icon column on the left sits beside an
 * introductory text, a selector label and a volume group selection panel stacked on the right. The
 * page and its selection panel share one model map. The constructor stores the storage array info
 * in it, the selection panel is built on it, and the page counts as valid when the map holds a
 * non-empty volume group array. Callers supply the text, label, mnemonic and icon through the
 * setters, and call refresh to reload the selector and recompute validity.
 */
package zaltevo.v1030api12.sam.volume.migration;

import zaltevo.trace.Trace;
import zaltevo.v1030api12.sam.jal.StorageArrayFacade;
import zaltevo.v1030api12.sam.jal.VolumeGroupInfo;
import zaltevo.v1030api12.sam.util.SelectVolumeGroupPanel;
import zaltevo.v1030api12.shared.TextAreaNoFocus;
import zaltevo.v1030api12.shared.WorkaroundJLabel;
import zaltevo.v1030api12.shared.wizard.ModelContentPanel;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Map;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class SelectVolumeGroupContentPanel extends ModelContentPanel
{
    private TextAreaNoFocus m_IntroductoryText;
    private SelectVolumeGroupPanel m_LogicalViewPanel;
    private StorageArrayFacade m_Facade;
    private boolean m_Embedded;
    private JLabel m_IconLabel;
    private JLabel m_SelectorLabel;

    public SelectVolumeGroupContentPanel(StorageArrayFacade facade, Map model, boolean embedded)
    {
        super(model, embedded);

        Trace.println(96, "[Enter]:SelectVolumeGroupContentPanel");

        m_Facade = facade;
        m_Embedded = embedded;

        setLayout(new GridBagLayout());
        setOpaque(false);

        JPanel iconPanel = new JPanel(new GridBagLayout());
        m_IconLabel = new WorkaroundJLabel();
        GridBagConstraints gbc = new GridBagConstraints();
        iconPanel.add(m_IconLabel, gbc);

        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        // The icon cell spans rows 0 to 2 so it sits beside all three right-hand components.
        gbc.gridheight = 3;
        gbc.weightx = 1;
        gbc.weighty = 1;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        add(iconPanel, gbc);

        m_IntroductoryText = new TextAreaNoFocus();
        m_IntroductoryText.setOpaque(false);

        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 0;
        gbc.weightx = 1;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets = new Insets(6, 6, 0, 0);
        add(m_IntroductoryText, gbc);

        m_SelectorLabel = new JLabel();
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 1;
        gbc.weightx = 1;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.insets = new Insets(6, 6, 0, 0);
        add(m_SelectorLabel, gbc);

        // populate the model map
        getModel().put(SelectVolumeGroupPanel.STORAGE_ARRAY_INFO, m_Facade.getStorageArrayInfo());

        // The storage array info is put into the model before this panel is created on the same
        // map, so the entry is already there when the panel receives it; selection is limited to
        // one group.
        m_LogicalViewPanel = new SelectVolumeGroupPanel(getModel(), m_Embedded);
        m_LogicalViewPanel.enableMultipleSelection(false);
        m_LogicalViewPanel.setOpaque(false);
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 2;
        gbc.weightx = 1;
        gbc.weighty = 1;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.insets = new Insets(6, 6, 0, 0);
        add(m_LogicalViewPanel, gbc);

        setPreferredSize(new Dimension(500, 350));

        // Validity is taken from whatever the model holds at construction; refresh recomputes it
        // after reloading the selector.
        setDataValid(isDataValid());

        Trace.println(96, "[Exit]:SelectVolumeGroupContentPanel");
    }

    public void setIntroductionText(String text)
    {
        // A null text is ignored, leaving the previous text in place; the same holds for the
        // selector label and the icon name below.
        if (text != null)
        {
            m_IntroductoryText.setText(text);
        }
    }

    public void setSelectorLabel(String text)
    {
        if (text != null)
        {
            m_SelectorLabel.setText(text);
        }
    }

    public void setSelectorMnemonic(char mnemonic)
    {
        m_SelectorLabel.setDisplayedMnemonic(mnemonic);
    }

    public void setWizardIcon(String iconName)
    {
        if (iconName != null)
        {
            m_IconLabel.setIcon(Resource.getIcon(iconName));
        }
    }

    /**
     * Refreshes the volume group selection panel and revalidates the data.
     */
    public void refresh()
    {
        // update the select view panel
        m_LogicalViewPanel.refresh();
        setDataValid(isDataValid());
    }

    /**
     * Returns true if the model was updated and false if not
     */
    public boolean updateModel(boolean isUserAction)
    {
        // The page keeps no selection state of its own, so the selection panel decides whether the
        // model changed.
        return m_LogicalViewPanel.updateModel(isUserAction);
    }

    public boolean isDataValid()
    {
        boolean rc = false;
        // A null entry and a zero-length array both give false; the result does not depend on
        // which group, if any, is selected.
        VolumeGroupInfo vgList[] = (VolumeGroupInfo[])getModel().get(SelectVolumeGroupPanel.VOLUME_GROUPS);

        if ( (vgList != null) && (vgList.length != 0) )
        {
            rc = true;
        }
        return rc;
    }

}
