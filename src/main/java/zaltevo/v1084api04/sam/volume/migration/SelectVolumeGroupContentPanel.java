/*
 * Builds one wizard page for choosing a volume group. The page has an icon column on the left,
 * spanning four rows, and introductory text. It adds the selector widgets only when the shared
 * model map has no SELECTED_VOLUME_GROUPS entry. In that case the constructor puts
 * STORAGE_ARRAY_INFO into the same map and then builds a SelectVolumeGroupPanel around it, so the
 * page and the selector read and write one map. Validity, refresh and model updates all go through
 * the selector when it exists; when it does not, the page counts as valid and updateModel returns
 * true.
 */
package zaltevo.v1084api04.sam.volume.migration;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.VolumeGroupInfo;
import zaltevo.v1084api04.sam.util.SelectVolumeGroupPanel;
import zaltevo.v1084api04.shared.TextAreaNoFocus;
import zaltevo.v1084api04.shared.WorkaroundJLabel;
import zaltevo.v1084api04.shared.wizard.ModelContentPanel;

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
    private TextAreaNoFocus m_VolumeGroupInfo;
    /**
     * Null unless the constructor took the selection branch. refresh, updateModel and isDataValid
     * test it for null before use.
     */
    private SelectVolumeGroupPanel m_LogicalViewPanel;
    private StorageArrayFacade m_Facade;

    private boolean m_Embedded;
    
    private JLabel m_IconLabel;
    /**
     * Created only in the selection branch, so both setters for it check for null and otherwise do
     * nothing.
     */
    private JLabel m_SelectorLabel;
    
    public SelectVolumeGroupContentPanel(StorageArrayFacade facade, Map model, int operationMode, boolean embedded)
    {
        super(model, embedded);

        Trace.println(96, "[Enter]:SelectVolumeGroupContentPanel");

        m_Facade = facade;
        m_Embedded = embedded;
        setLayout(new GridBagLayout());
        setOpaque(false);
        
        /* add the icon */
        JPanel iconPanel = new JPanel(new GridBagLayout());
        m_IconLabel = new WorkaroundJLabel();
        GridBagConstraints c = new GridBagConstraints();
        iconPanel.add(m_IconLabel, c);
        
        c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 0;
        // The icon cell spans rows 0 to 3, which are the rows used by the intro text, the optional
        // hint, the selector label and the selector.
        c.gridheight=4;
        
        // Column 1 cells also carry weightx 1, so GridBagLayout splits spare width between the
        // icon column and the content column.
        c.weightx=1;
        c.weighty=1;
        
        c.anchor = GridBagConstraints.NORTHWEST;
        add(iconPanel, c);
        
        /* introduction label */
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

        // The selection widgets are built only when the model has no SELECTED_VOLUME_GROUPS entry;
        // otherwise the page shows just the icon and the intro text.
        if (getModel().get(SelectVolumeGroupPanel.SELECTED_VOLUME_GROUPS) == null) {
        
	        /* export mode shows an extra hint above the selector */
	        if (operationMode == 13) {
	            // Built only when operationMode is 13, and placed in row 1 between the intro text
	            // and the selector label.
	            m_VolumeGroupInfo = new TextAreaNoFocus();
	            m_VolumeGroupInfo.setText(Resource.getString("EXPORT_VG_SELECTOR_INTRO"));
	            m_VolumeGroupInfo.setOpaque(false);
	            
	            c = new GridBagConstraints();
	            c.gridx =1;
	            c.gridy =1;
	            c.weightx =1;
	            c.anchor=GridBagConstraints.NORTHWEST;
	            c.fill = GridBagConstraints.HORIZONTAL;
	            c.insets = new Insets(6,6,0,0);
	            add(m_VolumeGroupInfo, c);
	        }
		
	        /* logical view label */
	        m_SelectorLabel = new JLabel();
	        c = new GridBagConstraints();
	        c.gridx = 1;
	        c.gridy = 2;
	        c.weightx = 1;
	        c.anchor = GridBagConstraints.NORTHWEST;
	        
	        c.insets = new Insets(6,6,0,0);
	        add(m_SelectorLabel, c);
	
	        /* details view panel */
	        getModel().put(SelectVolumeGroupPanel.STORAGE_ARRAY_INFO, m_Facade.getStorageArrayInfo());
	        m_LogicalViewPanel = new SelectVolumeGroupPanel(getModel(), m_Embedded);
	        
	        //by default wizard have single selection enabled.
	        m_LogicalViewPanel.enableMultipleSelection(false);
	        
	        m_LogicalViewPanel.setOpaque(false);
	        c = new GridBagConstraints();
	        c.gridx=1;
	        c.gridy=3;
	        c.weightx=1;
	        // This is the only content cell with weighty 1 and fill BOTH, so the selector takes
	        // the spare height.
	        c.weighty=1;
	        c.anchor=GridBagConstraints.NORTHWEST;
	        c.fill = GridBagConstraints.BOTH;
	        c.insets = new Insets(6,6,0,0);
	        add(m_LogicalViewPanel, c);
        }

        setPreferredSize(new Dimension(500, 350));
        // Sets the initial validity from whatever VOLUME_GROUPS already holds in the model.
        setDataValid(isDataValid());

        Trace.println(96, "[Exit]:SelectVolumeGroupContentPanel");
    }
    
    public void setIntroductionText(String introText)
    {
        // A null text leaves the current text unchanged.
        if (introText != null)
            m_IntroductoryText.setText(introText);
    }

    public void setSelectorLabel(String selectorLabel) {

        if (m_SelectorLabel != null && selectorLabel != null)
        {
            m_SelectorLabel.setText(selectorLabel);
        }
        
    }
    
    public void setSelectorMnemonic(char mnemonic) {
        if (m_SelectorLabel != null) {
            m_SelectorLabel.setDisplayedMnemonic(mnemonic);
        }
    }

    public void setWizardIcon(String iconName)
    {
        if (iconName != null)
        {
            m_IconLabel.setIcon(Resource.getIcon(iconName));
        }
    }

    /******************************************************************************
     * @see zaltevo.v1084api04.shared.wizard.ModelContentPanel#refresh()
     ******************************************************************************/
    public void refresh()
    {
        // After the selector reloads, validity is computed again because the VOLUME_GROUPS entry
        // may have changed.
        if (m_LogicalViewPanel != null)
        {
            m_LogicalViewPanel.refresh();
            setDataValid(isDataValid());
        }
    }
    
    /*************************************************************************************************
    * @see zaltevo.v1084api04.shared.wizard.ContentPanel#updateModel()
    ************************************************************************************************/
    public boolean updateModel(boolean validate)
    {
        boolean result = true;
        // With no selector there is nothing to write, so the method reports success.
        if (m_LogicalViewPanel != null)
        {
            result = m_LogicalViewPanel.updateModel(validate);
        }
        return result;
    }
    
    /*************************************************************************************************
    * @see zaltevo.v1084api04.shared.wizard.ContentPanel#isDataValid()
    ************************************************************************************************/
    public boolean isDataValid()
    {
        boolean isDataValid = true;
        if (m_LogicalViewPanel != null)
        {
            // Reads VOLUME_GROUPS, not SELECTED_VOLUME_GROUPS. The entry must hold a
            // VolumeGroupInfo array or the cast throws.
            VolumeGroupInfo[] selectedVolumeGroups = (VolumeGroupInfo[]) getModel().get(SelectVolumeGroupPanel.VOLUME_GROUPS);
            // For example, a missing entry or an empty array makes the page invalid, and an array
            // of one group makes it valid.
            if (selectedVolumeGroups == null || selectedVolumeGroups.length == 0)
            {
                isDataValid = false;
            }
        }
        return isDataValid;
    }
    
}
