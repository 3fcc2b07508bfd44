package zaltevo.v1153api1.sam.volume.migration;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.VolumeGroupInfo;
import zaltevo.v1153api1.sam.util.SelectVolumeGroupPanel;
import zaltevo.v1153api1.shared.TextAreaNoFocus;
import zaltevo.v1153api1.shared.WorkaroundJLabel;
import zaltevo.v1153api1.shared.wizard.ModelContentPanel;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Map;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The <code>SelectVolumeGroupContentPanel</code> allows the user to select the volume group they
 * want to work with based on whether it's a migrate volume group wizard or an export source volume
 * group wizard.
 */

public class SelectVolumeGroupContentPanel
        extends
            ModelContentPanel {

    /**
     * Message for user
     */

    private TextAreaNoFocus m_IntroductoryText;

    /**
     * Instructions for the VG selection
     */
    private TextAreaNoFocus m_VolumeGroupInfo;

    /**
     * Select the volume group
     */
    private SelectVolumeGroupPanel m_LogicalViewPanel;

    /**
     * Gives access to the array we are managing
     */

    private StorageArrayFacade m_Facade;

    /**
     * Embedded flag passed to logical view panel so that it can get data from idle thread.
     */
    private boolean m_Embedded;

    /**
     * The icon for the wizard
     */

    private JLabel m_IconLabel;

    /**
     * Selector label
     */
    private JLabel m_SelectorLabel;

    /**
     * Create selection panel for migrate vg so that we can init the ss model.
     * 
     * @param facade
     *            The facade to the array being managed.
     * @param model
     *            The model map this panel is to visualize
     * @param operation
     *            The operation to perform (migrate.import, export)
     * @param isEmbedded
     *            Whether or not multithreaded operations can be done when getting data.
     */

    public SelectVolumeGroupContentPanel(StorageArrayFacade facade, Map model,
            int operation, boolean isEmbedded) {
        super(model, isEmbedded);
        Trace.println(96, "[Enter]:SelectVolumeGroupContentPanel"); //$NON-NLS-1$
        m_Facade = facade;
        m_Embedded = isEmbedded;
        setLayout(new GridBagLayout());
        setOpaque(false);

        JPanel iconPanel = new JPanel(new GridBagLayout());
        m_IconLabel = new WorkaroundJLabel();
        GridBagConstraints gbc = new GridBagConstraints();
        iconPanel.add(m_IconLabel, gbc);
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.gridheight = 4;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        add(iconPanel, gbc);

        //initialize the introductory components
        m_IntroductoryText = new TextAreaNoFocus();
        m_IntroductoryText.setOpaque(false);
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 0;
        gbc.weightx = 1.0;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets = new Insets(6, 6, 0, 0);
        add(m_IntroductoryText, gbc);

        //Build the ui components with their vars
        if (getModel().get(SelectVolumeGroupPanel.SELECTED_VOLUME_GROUPS) == null) { 
            if (operation == PVGConstants.EXPORT_OPERATION) {
                m_VolumeGroupInfo = new TextAreaNoFocus();
                m_VolumeGroupInfo.setText(Resource.getString("EXPORT_VG_SELECTOR_INTRO")); //$NON-NLS-1$
                m_VolumeGroupInfo.setOpaque(false);
                gbc = new GridBagConstraints();
                gbc.gridx = 1;
                gbc.gridy = 1;
                gbc.weightx = 1.0;
                gbc.anchor = GridBagConstraints.NORTHWEST;
                gbc.fill = GridBagConstraints.HORIZONTAL;
                gbc.insets = new Insets(6, 6, 0, 0);
                add(m_VolumeGroupInfo, gbc);
            }

            m_SelectorLabel = new JLabel();
            gbc = new GridBagConstraints();
            gbc.gridx = 1;
            gbc.gridy = 2;
            gbc.weightx = 1.0;
            gbc.anchor = GridBagConstraints.NORTHWEST;
            gbc.insets = new Insets(6, 6, 0, 0);
            add(m_SelectorLabel, gbc);

            getModel().put(SelectVolumeGroupPanel.STORAGE_ARRAY_INFO,
                    m_Facade.getStorageArrayInfo());
            m_LogicalViewPanel = new SelectVolumeGroupPanel(getModel(), m_Embedded);
            m_LogicalViewPanel.enableMultipleSelection(false);
            m_LogicalViewPanel.setOpaque(false);

            gbc = new GridBagConstraints();
            gbc.gridx = 1;
            gbc.gridy = 3;
            gbc.weightx = 1.0;
            gbc.weighty = 1.0;
            gbc.anchor = GridBagConstraints.NORTHWEST;
            gbc.fill = GridBagConstraints.BOTH;
            gbc.insets = new Insets(6, 6, 0, 0);
            add(m_LogicalViewPanel, gbc);
        }

        setPreferredSize(new Dimension(500, 350));

        setDataValid(isDataValid());
        Trace.println(96, "[Exit]:SelectVolumeGroupContentPanel"); //$NON-NLS-1$
    }

    /**
     * Sets the introductory text for this panel
     * 
     * @param text
     *            the introductory text
     */

    public void setIntroductionText(String text) {
        if (text != null) {
            m_IntroductoryText.setText(text);
        }
    }

    /**
     * Sets the label of the selector table
     * 
     * @param selectorLabel
     *            The label
     */
    public void setSelectorLabel(String selectorLabel) {
        if (m_SelectorLabel != null && selectorLabel != null) {
            m_SelectorLabel.setText(selectorLabel);
        }
    }

    /**
     * Determines the mnemonic character for the selector label
     * 
     * @param mnemonic
     *            The mnemonic character
     */
    public void setSelectorMnemonic(char mnemonic) {
        if (m_SelectorLabel != null) {
            m_SelectorLabel.setDisplayedMnemonic(mnemonic);
        }
    }

    /**
     * Based on a string icon name, this looks up and obtains the <code>ImageIcon</code> used to at
     * the top of the content panel.
     * 
     * @param iconName
     *            The icon name used to identify the icon.
     * @see Resource
     * @see ModelContentPanel#setIconName
     */

    public void setWizardIcon(String iconName) {
        if (iconName != null) {
            m_IconLabel.setIcon(Resource.getIcon(iconName));
        }
    }

    /**
     * Responsible for doing any gui updates that might be required. This method should be called
     * whenever you want your component hierarchy to be refreshed based on changes to the model data
     * accessed by this JComponent
     */
    @Override
    public void refresh() {
        if (m_LogicalViewPanel != null) {
            m_LogicalViewPanel.refresh();
            setDataValid(isDataValid());
        }
    }

    /**
     * Before finishing, the modal wizard calls this method for each of the registered panels asking
     * to commit the modifications to the database or the properties map
     * 
     * @param requiresValidation
     *            whether to show a panel informing the use of validation
     * @return true if the model changed
     * @see ModelContentPanel#updateModel
     */

    @Override
    public boolean updateModel(boolean requiresValidation) {
        boolean modelUpdated = true;
        if (m_LogicalViewPanel != null) {
            modelUpdated = m_LogicalViewPanel.updateModel(requiresValidation);
        }
        return modelUpdated;
    }

    /**
     * Validates that data is properly filled out and can be shown to the client. This is called
     * after showContentPanel is called in order to be sure that the next button state is properly
     * set.
     * 
     * @return true if the current displayable data is valid
     * @see ModelContentPanel#isDataValid
     */
    @Override
    public boolean isDataValid() {
        boolean dataValid = true;
        if (m_LogicalViewPanel != null) {
            VolumeGroupInfo[] volumeGroupInfos = (VolumeGroupInfo[]) getModel().get(
                    SelectVolumeGroupPanel.VOLUME_GROUPS);
            if (volumeGroupInfos == null || volumeGroupInfos.length == 0) {
                dataValid = false;
            }
        }
        return dataValid;
    }
}
