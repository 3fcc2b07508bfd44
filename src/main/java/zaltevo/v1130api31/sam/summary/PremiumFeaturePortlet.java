package zaltevo.v1130api31.sam.summary;

import zaltevo.v1130api31.sam.configuration.feature.FeatureType;
import zaltevo.v1130api31.sam.configuration.feature.FeatureViewWrapper;
import zaltevo.v1130api31.sam.configuration.feature.PremiumFeatureDialog;
import zaltevo.v1130api31.sam.jal.FeatureView;
import zaltevo.v1130api31.sam.jal.StorageArrayFacade;
import zaltevo.v1130api31.sam.jal.StorageArrayInfo;
import zaltevo.v1130api31.shared.HyperlinkButton;
import zaltevo.v1130api31.shared.QuickHelpLabel;
import zaltevo.v1130api31.shared.ThemedPortletPanel;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.accessibility.AccessibleContext;
import javax.help.HelpBroker;
import javax.swing.AbstractAction;
import javax.swing.GroupLayout;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JToolTip;
import javax.swing.LayoutStyle;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.plaf.metal.MetalToolTipUI;

/**
 * The premium feature portlet within the summary panel that displays the number of premium features 
 * enabled and disabled. 
 *
 */
public class PremiumFeaturePortlet extends ThemedPortletPanel
{
    private static final String SPACE = " ";
    
    private StorageArrayFacade m_StorageArrayFacade; 
    private Window m_Parent;
    private QuickHelpLabelLX m_DisabledQuickHelp;
    private JLabel m_DisabledValueLabel;
    private QuickHelpLabelLX m_EnabledQuickHelp;
    private JLabel m_EnabledValueLabel;
    private QuickHelpLabelLX m_TrialsActiveQuickHelp;
    private JLabel m_TrialsActiveValueLabel;
    private QuickHelpLabelLX m_TrialsAvailableQuickHelp;
    private JLabel m_TrialsAvailableValueLabel;
    private final HelpBroker m_HelpBroker;
    
    private JPanel m_ContentPanel;

    /**
     * Construct the portlet. 
     * 
     * @param storageArrayFacade The system object.
     * @param parent The parent window to be used for dialogs launched from this portlet.
     * @param helpBroker The help broker to be used for launching help.
     */
    public PremiumFeaturePortlet(StorageArrayFacade storageArrayFacade,
                                 Window parent, 
                                 HelpBroker helpBroker)
    {
        super(UIManager.getColor("summary.portletStartColor"), //$NON-NLS-1$
              UIManager.getColor("summary.portletEndColor"), //$NON-NLS-1$
              Resource.getString("SUMMARY_FEATURES_PORTLET_TITLE"), //$NON-NLS-1$
              UIManager.getColor("summary.portletTitleColor")); //$NON-NLS-1$
        
        m_StorageArrayFacade = storageArrayFacade;
        m_Parent = parent;
        m_HelpBroker = helpBroker;
        
        initializeComponents();
    }
    
    /**
     * Initialize the components of the portlet.
     */
    private void initializeComponents()
    {
    	m_ContentPanel = new JPanel();
        m_ContentPanel.setBackground(UIManager.getColor("tabpane.selectedColor")); //$NON-NLS-1$
        

        JLabel trialsAvailableLabel = new JLabel(Resource.getString("SUMMARY_FEATURES_PORTLET_TRIALS_AVAILABLE"));
        m_TrialsAvailableQuickHelp = new QuickHelpLabelLX();
        m_TrialsAvailableValueLabel = new JLabel();
        
        JLabel trialsActiveLabel = new JLabel(Resource.getString("SUMMARY_FEATURES_PORTLET_TRIALS_ACTIVE"));
        m_TrialsActiveQuickHelp = new QuickHelpLabelLX();
        m_TrialsActiveValueLabel = new JLabel();
        
        JLabel enabledLabel = new JLabel(Resource.getString("SUMMARY_FEATURES_PORTLET_ENABLED"));
        m_EnabledQuickHelp = new QuickHelpLabelLX();
        m_EnabledValueLabel = new JLabel();
        
        JLabel disabledLabel = new JLabel(Resource.getString("SUMMARY_FEATURES_PORTLET_DISABLED"));
        m_DisabledQuickHelp = new QuickHelpLabelLX();
        m_DisabledValueLabel = new JLabel();
        
         
        // Initialize the Premium Feature hyperlink.
        HyperlinkButton premiumFeaturesHyperlink = new HyperlinkButton(new AbstractAction(Resource.getString("SUMMARY_FEATURES_PORTLET_FEATURE_HYPERLINK"))
        {
            public void actionPerformed(ActionEvent e)
            {
                PremiumFeatureDialog premiumFeatureDialog = new PremiumFeatureDialog(m_Parent, m_HelpBroker, m_StorageArrayFacade);
                premiumFeatureDialog.setVisible(true);
            }
        });
        

        // Now layout the panel and components.
        GroupLayout layout = new GroupLayout(m_ContentPanel);
        m_ContentPanel.setLayout(layout);
        layout.setHorizontalGroup(layout.createSequentialGroup().addContainerGap().addGroup(layout
        .createParallelGroup(GroupLayout.Alignment.LEADING)
        .addGroup(layout.createSequentialGroup().addComponent(trialsAvailableLabel)
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(m_TrialsAvailableQuickHelp)
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, -1, Short.MAX_VALUE).addComponent(m_TrialsAvailableValueLabel))
        .addGroup(layout.createSequentialGroup().addComponent(trialsActiveLabel).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        .addComponent(m_TrialsActiveQuickHelp).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, -1, Short.MAX_VALUE)
        .addComponent(m_TrialsActiveValueLabel))
        .addGroup(layout.createSequentialGroup().addComponent(enabledLabel).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        .addComponent(m_EnabledQuickHelp).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, -1, Short.MAX_VALUE)
        .addComponent(m_EnabledValueLabel))
        .addGroup(layout.createSequentialGroup().addComponent(disabledLabel).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        .addComponent(m_DisabledQuickHelp).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, -1, Short.MAX_VALUE)
        .addComponent(m_DisabledValueLabel)).addComponent(premiumFeaturesHyperlink)).addContainerGap());
        
        layout.setVerticalGroup(layout.createSequentialGroup().addContainerGap().addGroup(layout
        .createParallelGroup(GroupLayout.Alignment.CENTER).addComponent(trialsAvailableLabel)
        .addComponent(m_TrialsAvailableQuickHelp).addComponent(m_TrialsAvailableValueLabel)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(layout
        .createParallelGroup(GroupLayout.Alignment.CENTER).addComponent(trialsActiveLabel)
        .addComponent(m_TrialsActiveQuickHelp).addComponent(m_TrialsActiveValueLabel))
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(layout
        .createParallelGroup(GroupLayout.Alignment.CENTER).addComponent(enabledLabel)
        .addComponent(m_EnabledQuickHelp).addComponent(m_EnabledValueLabel)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER).addComponent(disabledLabel)
        .addComponent(m_DisabledQuickHelp).addComponent(m_DisabledValueLabel)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        .addComponent(premiumFeaturesHyperlink).addContainerGap());
        

        
        // Update the panel with current information.
        updatePanel();
        
        setPanel(m_ContentPanel);
    }
    
    /**
     * Update all fields of the portlet with current information.
     */
    private void updatePanel()
    {
        StorageArrayInfo storageArrayInfo = m_StorageArrayFacade.getStorageArrayInfo();
        FeatureView[] featureViews = storageArrayInfo.getFullFeatureViews(true);
        Map<FeatureType, List<FeatureViewWrapper>> featureMap = new HashMap<FeatureType, List<FeatureViewWrapper>>();
        
        // Iterate of list and break out by feature type. Then display in appropriate label. 
        for (FeatureView featureView : featureViews)
        {
            FeatureViewWrapper feature = FeatureViewWrapper.createFeatureViewWrapper(storageArrayInfo, featureView);
            FeatureType type = feature.getType();
            List<FeatureViewWrapper> list = featureMap.get(type);
            
            if (list == null)
            {
                list = new ArrayList<FeatureViewWrapper>();
                featureMap.put(type, list);
            }
            
            list.add(feature);
        }
        
        updateFeatureType(FeatureType.TRIAL_AVAILABLE, featureMap, m_TrialsAvailableValueLabel, m_TrialsAvailableQuickHelp);
        updateFeatureType(FeatureType.TRIAL_ACTIVE, featureMap, m_TrialsActiveValueLabel, m_TrialsActiveQuickHelp);
        updateFeatureType(FeatureType.ENABLED, featureMap, m_EnabledValueLabel, m_EnabledQuickHelp);
        updateFeatureType(FeatureType.DISABLED, featureMap, m_DisabledValueLabel, m_DisabledQuickHelp);
    }
    
    /**
     * Update portlet details for the specified feature type. 
     * 
     * @param featureType The feature type whose details (ie label values and such) are to be updated.
     * @param featureMap The feature list map of all features organized by feature type.
     * @param valueLabel The label to set the feature count value text.
     * @param quickHelpLabelLX The quick help label whose tip text is to be set.
     */
    private static void updateFeatureType(FeatureType featureType,
                                          Map<FeatureType, List<FeatureViewWrapper>> featureMap,
                                          JLabel valueLabel,
                                          QuickHelpLabelLX quickHelpLabelLX)
    {
        List<FeatureViewWrapper> featureList = featureMap.get(featureType);
        
        // Update the feature count for this feature type.
        valueLabel.setText(Integer.toString((featureList != null) ? featureList.size() : 0));
        
        // Update the tool tip.
        StringBuffer featureListDescription = new StringBuffer();
        Icon[] icons = new Icon[((featureList != null) ? featureList.size() : 0)];
        String[] tips = new String[icons.length];
        if (featureList != null)
        {
            int i = 0;
            for (FeatureViewWrapper featureViewWrapper : featureList)
            {
                String description = featureViewWrapper.getDescription();
                tips[i] = description;
                icons[i++] = featureViewWrapper.getStatusIcon(false);
                
                featureListDescription.append(description + SPACE);
            }
            
            quickHelpLabelLX.setTips(icons, tips);
            
            // Update the accessible name of the label so that it contains the name of the associated feature name. 
            String accessibleName = valueLabel.getAccessibleContext().getAccessibleName() + 
            							Resource.getString("SUMMARY_FEATURES_PORTLET_TITLE") + " " +
            							featureListDescription.toString();
            valueLabel.getAccessibleContext().setAccessibleName(accessibleName);
        }
        else
        {
            quickHelpLabelLX.setToolTipText(Resource.getString("SUMMARY_FEATURES_PORTLET_NO_PREMIUM_FEATURES_TEXT"));
        }
    }

    
    /**
     * A public method to allow other classes to update the portlet with current information.
     * 
     */
    public void update()
    {
        updatePanel();
    }
    
    @Override
    public void updateUI()
    {
       if (m_ContentPanel != null)
       {
           m_ContentPanel.setBackground(UIManager.getColor("tabpane.selectedColor")); //$NON-NLS-1$
           setBackground(m_ContentPanel.getBackground());
       }
       super.updateUI();
    }
    
    /**
     * An implementation of the quick help label that provides a list of icons and strings for the
     * tool tip label. 
     */
    public class QuickHelpLabelLX extends QuickHelpLabel
    {
        private Icon[] mi_Icons;
        private String[] mi_TipText;
        
        /**
         * Construct the label.
         */
        public QuickHelpLabelLX()
        {
            super(""); //$NON-NLS-1$
        }
                
        /**
         * Set the tool tip text to be displayed by the label.
         * 
         * @param icons An array of icons to be display by each string in the tip text.
         * @param tipText An array of strings.
         */
        public void setTips(Icon[] icons, String[] tipText)
        {
            mi_Icons = icons;
            mi_TipText = tipText;
        }
        
        /**
         * Gets the accessibleContext of this JComponent.
         * 
         * @return The AccessibleContext of this JComponent. For the quick help label this is null. 
         */
        public AccessibleContext getAccessibleContext()
        {
            return null;
        }
        
        // Override QuickHelpLabel.createTooltip to provide our list of icons.
        public JToolTip createToolTip()
        {
            JToolTip toolTip = null;
            
            if ((mi_Icons != null) && (mi_TipText != null))
                toolTip = new ListToolTip(mi_Icons, mi_TipText);
            else
                toolTip = super.createToolTip();
            
            return toolTip;
        }
    }

    /**
     * An implementation of JToolTip that uses ListToolTipUI for displaying a tip text in a list format.  
     */
    private static class ListToolTip extends JToolTip
    {
        /**
         * Construct the tool tip.
         * 
         * @param icons A set of icons to accompany each text string in the tip text list.
         * @param tipText An array of strings to display in the tool tip text.
         */
        public ListToolTip(Icon[] icons, String[] tipText)
        {
            setUI(new ListToolTipUI(icons, tipText));
        }
    }
    
    /**
     * An implementation of MetalToolTipUI that is used for displaying a tool tip text in a list format. 
     */
    private static class ListToolTipUI extends MetalToolTipUI
    {
        private final static int ROW_GAP = 12;
        private final static int ICON_TEXT_GAP = 6;
        private final static int VERTICAL_CONTAINER_GAP = 6;
        private final static int HORZONTAL_CONTAINER_GAP = 6;
        
        private String[] mi_TipText;
        private Icon[] mi_Icons;
        
        /**
         * Construct the tool tip UI. 
         * 
         * @param icons An array of icons to be displayed before each string.
         * @param tips An array of text strings.
         */
        public ListToolTipUI(Icon[] icons, String[] tips)
        {
            assert icons.length == tips.length;
            
            mi_TipText = tips;
            mi_Icons = icons;
        }
        
        public void paint(Graphics g, JComponent c)
        { 
            FontMetrics fontMetrics = c.getFontMetrics(c.getFont());
            int textY = VERTICAL_CONTAINER_GAP;
            int textX = HORZONTAL_CONTAINER_GAP;

            g.setColor(c.getForeground());
            for (int i = 0; i < mi_TipText.length; i++)
            {
                Icon icon = mi_Icons[i];
                icon.paintIcon(c, g, textX, textY-1);
                g.drawString(mi_TipText[i], textX + icon.getIconWidth() + ICON_TEXT_GAP, textY + fontMetrics.getAscent());
                
                textY += (fontMetrics.getHeight() + ROW_GAP);
            }
        }
        
        public Dimension getPreferredSize(JComponent c) 
        {
            FontMetrics fontMetrics = c.getFontMetrics(c.getFont());
            int width = 0;
            int height = 0;
            
            for (int i = 0; i < mi_TipText.length; i++)
            {
                height += (fontMetrics.getHeight() + ROW_GAP);
                int textWidth = SwingUtilities.computeStringWidth(fontMetrics, mi_TipText[i]) + mi_Icons[i].getIconWidth() +  ROW_GAP + ICON_TEXT_GAP;
                if (textWidth > width)
                    width = textWidth;
            }
            
            height -= ROW_GAP;
            height += ROW_GAP;
            
            return (new Dimension(width, height));
        }
    }
}
/* end of PremiumFeaturePortlet.java */
