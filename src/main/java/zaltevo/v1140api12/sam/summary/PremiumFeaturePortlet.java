package zaltevo.v1140api12.sam.summary;

import zaltevo.v1140api12.sam.configuration.feature.FeatureType;
import zaltevo.v1140api12.sam.configuration.feature.FeatureViewWrapper;
import zaltevo.v1140api12.sam.configuration.feature.PremiumFeatureDialog;
import zaltevo.v1140api12.sam.jal.FeatureView;
import zaltevo.v1140api12.sam.jal.StorageArrayFacade;
import zaltevo.v1140api12.sam.jal.StorageArrayInfo;
import zaltevo.v1140api12.shared.HyperlinkButton;
import zaltevo.v1140api12.shared.QuickHelpLabel;
import zaltevo.v1140api12.shared.ThemedPortletPanel;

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
 * Display a list of premium feature status items. The status items are grouped in four
 * categories: Trial Available, Trial Active, Enabled and Disabled.
 */
public class PremiumFeaturePortlet extends ThemedPortletPanel
{
    private static final String SPACE = " ";
    //-----------------------------------------------------------
    // Member Variables
    //-----------------------------------------------------------
    private StorageArrayFacade m_StorageArrayFacade;
    private Window m_Parent;
    private JLabel m_DisabledValueLabel;
    private QuickHelpLabelLX m_DisabledQuickHelp;
    private JLabel m_EnabledValueLabel;
    private QuickHelpLabelLX m_EnabledQuickHelp;
    private JLabel m_TrialsActiveValueLabel;
    private QuickHelpLabelLX m_TrialsActiveQuickHelp;
    private JLabel m_TrialsAvailableValueLabel;
    private QuickHelpLabelLX m_TrialsAvailableQuickHelp;
    private final HelpBroker m_HelpBroker;
    private JPanel m_ContentPanel;

    //--------------------------------------------------------------
    // Constructor(s)
    //--------------------------------------------------------------
    public PremiumFeaturePortlet(StorageArrayFacade storageArrayFacade, Window parent, HelpBroker helpBroker)
    {
        super(UIManager.getColor("summary.portletStartColor"), UIManager.getColor("summary.portletEndColor"),
            Resource.getString("SUMMARY_FEATURES_PORTLET_TITLE"),
            UIManager.getColor("summary.portletTitleColor"));
        m_StorageArrayFacade = storageArrayFacade;
        m_Parent = parent;
        m_HelpBroker = helpBroker;
        initializeComponents();
    }   // PremiumFeaturePortlet(StorageArrayFacade, Window, HelpBroker)

    //--------------------------------------------------------------
    /**
     * Initialize and layout components for this panel.
     */
    private void initializeComponents()
    {
        // Create the GUI components.
        m_ContentPanel = new JPanel();
        m_ContentPanel.setBackground(UIManager.getColor("tabpane.selectedColor"));
        JLabel trialsAvailableLabel = new JLabel(
            Resource.getString("SUMMARY_FEATURES_PORTLET_TRIALS_AVAILABLE"));
        m_TrialsAvailableQuickHelp = new QuickHelpLabelLX();                 
        m_TrialsAvailableValueLabel = new JLabel();
        JLabel trialsActiveLabel = new JLabel(
            Resource.getString("SUMMARY_FEATURES_PORTLET_TRIALS_ACTIVE"));
        m_TrialsActiveQuickHelp = new QuickHelpLabelLX();
        m_TrialsActiveValueLabel = new JLabel();
        JLabel enabledLabel = new JLabel(
            Resource.getString("SUMMARY_FEATURES_PORTLET_ENABLED"));
        m_EnabledQuickHelp = new QuickHelpLabelLX();
        m_EnabledValueLabel = new JLabel();
        JLabel disabledLabel = new JLabel(
            Resource.getString("SUMMARY_FEATURES_PORTLET_DISABLED"));
        m_DisabledQuickHelp = new QuickHelpLabelLX();
        m_DisabledValueLabel = new JLabel();
        HyperlinkButton premiumFeaturesHyperlink = new HyperlinkButton(
            new AbstractAction(Resource.getString("SUMMARY_FEATURES_PORTLET_FEATURE_HYPERLINK")) {
                public void actionPerformed(ActionEvent e)
                {
                    (new PremiumFeatureDialog(m_Parent, m_HelpBroker, m_StorageArrayFacade)).setVisible(true);
                }});
        
        // Layout the GUI components.
        GroupLayout layout = new GroupLayout(m_ContentPanel);
        m_ContentPanel.setLayout(layout);
        layout.setHorizontalGroup(layout.createSequentialGroup()
            .addContainerGap()
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                    .addComponent(trialsAvailableLabel)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addComponent(m_TrialsAvailableQuickHelp)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE,
                        Short.MAX_VALUE)
                    .addComponent(m_TrialsAvailableValueLabel))
                .addGroup(layout.createSequentialGroup()
                    .addComponent(trialsActiveLabel)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addComponent(m_TrialsActiveQuickHelp)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE,
                        Short.MAX_VALUE)
                    .addComponent(m_TrialsActiveValueLabel))
                .addGroup(layout.createSequentialGroup()
                    .addComponent(enabledLabel)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addComponent(m_EnabledQuickHelp)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE,
                        Short.MAX_VALUE)
                    .addComponent(m_EnabledValueLabel))
                .addGroup(layout.createSequentialGroup()
                    .addComponent(disabledLabel)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addComponent(m_DisabledQuickHelp)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE,
                        Short.MAX_VALUE)
                    .addComponent(m_DisabledValueLabel))
                .addComponent(premiumFeaturesHyperlink))
            .addContainerGap());
        layout.setVerticalGroup(layout.createSequentialGroup()
            .addContainerGap()
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                .addComponent(trialsAvailableLabel)
                .addComponent(m_TrialsAvailableQuickHelp)
                .addComponent(m_TrialsAvailableValueLabel))
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                .addComponent(trialsActiveLabel)
                .addComponent(m_TrialsActiveQuickHelp)
                .addComponent(m_TrialsActiveValueLabel))
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                .addComponent(enabledLabel)
                .addComponent(m_EnabledQuickHelp)
                .addComponent(m_EnabledValueLabel))
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                .addComponent(disabledLabel)
                .addComponent(m_DisabledQuickHelp)
                .addComponent(m_DisabledValueLabel))
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(premiumFeaturesHyperlink)
            .addContainerGap());
                
        // Load the GUI components with data.
        updatePanel();
        
        // Add the component to the this portlet.
        setPanel(m_ContentPanel);
    }   // initializeComponents()

    //--------------------------------------------------------------
    /**
     * Updates the data/status of the premium features.
     */
    private void updatePanel()
    {
        // Get the necessary data from the storage array object model.
        StorageArrayInfo storageArrayInfo = m_StorageArrayFacade.getStorageArrayInfo();
        FeatureView[] featureViews = storageArrayInfo.getFullFeatureViews(true);
        Map<FeatureType, List<FeatureViewWrapper>> featureMap = new HashMap<>();
        for (FeatureView featureView : featureViews)
        {
            FeatureViewWrapper feature = FeatureViewWrapper.createFeatureViewWrapper(storageArrayInfo, featureView);
            FeatureType type = feature.getType();
            List<FeatureViewWrapper> list = featureMap.get(type);
            if (list == null)
            {
                list = new ArrayList<>();
                featureMap.put(type, list);
            }
            list.add(feature);
        }
        
        // Update the portlet status item by status item.
        updateFeatureType(FeatureType.TRIAL_AVAILABLE, featureMap,
            m_TrialsAvailableValueLabel, m_TrialsAvailableQuickHelp);
        updateFeatureType(FeatureType.TRIAL_ACTIVE, featureMap,
            m_TrialsActiveValueLabel, m_TrialsActiveQuickHelp);
        updateFeatureType(FeatureType.ENABLED, featureMap,
            m_EnabledValueLabel, m_EnabledQuickHelp);
        updateFeatureType(FeatureType.DISABLED, featureMap,
            m_DisabledValueLabel, m_DisabledQuickHelp);
    }   // updatePanel()

    //--------------------------------------------------------------
    /**
     * Updates the data/status of one feature type on the portlet.
     * @param featureType
     * @param featureMap contains the premium feature data
     * @param valueLabel will be loaded with the count of premium feature
     * @param quickHelpLabelLX will be loaded with quick help tooltip
     */
    private static void updateFeatureType(FeatureType featureType,
                                          Map<FeatureType, List<FeatureViewWrapper>> featureMap,
                                          JLabel valueLabel,
                                          QuickHelpLabelLX quickHelpLabelLX)
    {
        List<FeatureViewWrapper> featureList = featureMap.get(featureType);
        // Set the status item count and quick help text.
        valueLabel.setText(Integer.toString(featureList != null ? featureList.size() : 0));
        StringBuffer featureListDescription = new StringBuffer(); 
        Icon[] icons = new Icon[featureList != null ? featureList.size() : 0];
        String[] tips = new String[icons.length];
        if(featureList != null)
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
            String tiptext = valueLabel.getAccessibleContext().getAccessibleName() + 
                                    Resource.getString("SUMMARY_FEATURES_PORTLET_TITLE") + SPACE + 
                                    featureListDescription.toString();
            valueLabel.getAccessibleContext().setAccessibleName(tiptext);
        }
        else
        {
            quickHelpLabelLX.setToolTipText(Resource.getString("SUMMARY_FEATURES_PORTLET_NO_PREMIUM_FEATURES_TEXT"));
        }
    }   // updateFeatureType(FeatureType, Map<FeatureType, List<FeatureViewWrapper>>, JLabel, QuickHelpLabelLX)

    //--------------------------------------------------------------
    /**
     * Updates the data/status of this view's panels.
     */
    public void update()
    {
        updatePanel();
    }   // update()

    
    /* (non-Javadoc)
     * @see javax.swing.JComponent#updateUI()
     */
    @Override
    public void updateUI()
    {
        if (m_ContentPanel != null)
        {
            m_ContentPanel.setBackground(UIManager.getColor("tabpane.selectedColor"));
            setBackground(m_ContentPanel.getBackground());
        }
        super.updateUI();
    }   // updateUI()
    
    //--------------------------------------------------------------
    //--------------------------------------------------------------
    /**
     * A customized quick help label, so we can handle tips more than simple text.
     */    
    public class QuickHelpLabelLX extends QuickHelpLabel
    {
        /** icon corresponding to the tip text */
        private Icon[] mi_Icons;
        /** tip text for the icon */
        private String[] mi_TipText;
        
        /**
         * Creates a new instance of QuickHelpLabelLX.
         * Just a simple wrapper around the parent class constructor.
         */
        public QuickHelpLabelLX()
        {
            super("");
        }
        
        /**
         * Applies an array of icons and tips to this label.
         * Caller takes responsibility to make the length of each array equal.
         * @param icons
         * @param tips
         */
        public void setTips(Icon[] icons, String[] tips)
        {
            mi_Icons = icons;
            mi_TipText = tips;
        }
        
        @Override
        public AccessibleContext getAccessibleContext()
        {
            return null; //disable the accessibility for this row.
        }
        
        /* (non-Javadoc)
         * @see javax.swing.JComponent#createToolTip()
         */
        public JToolTip createToolTip()
        {
            if(mi_Icons == null || mi_TipText == null)
            {
                return super.createToolTip();
            }
            else
            {
                return new ListToolTip(mi_Icons, mi_TipText);
            }
        }
    }

    // //////////////////////////////////
    //
    //   INNER CLASS: ListToolTip
    //    
    // //////////////////////////////////
    /**
     * A customized tooltip based on JToolTip. 
     * It primary purpose is to show a bulleted list.
     */
    private static class ListToolTip extends JToolTip
    {        
        /**
         * Creates a list tooltip, given a pair of arrays of icons and text
         * @param icons
         * @param tipText
         */
        public ListToolTip(Icon[] icons, String[] tipText)
        {
            setUI( new ListToolTipUI(icons, tipText) );
        }
    }

    // //////////////////////////////////
    //
    //   INNER CLASS: ListToolTipUI
    //    
    // //////////////////////////////////
    /**
     * UI description for a customized tooltip to be used by PremiumFeaturePortlet.
     * This tooltip will display a list of items, with an icon next to the text.
     */
    private static class ListToolTipUI extends MetalToolTipUI
    {
        /** 
         * vertical distance between tip string.
         * This number picked by visual inspection.
         */        
        private final static int ROW_GAP = 12;
        /** 
         * horizontal distance between the icon and the text.
         * This number picked by visual inspection.
         */        
        private final static int ICON_TEXT_GAP = 6;
        /** 
         * vertical gap in pixels between the tiplist and the container, 
         * positive number means deeper in and 0 means stick to the container wall.
         * This number picked by visual inspection.
         */        
        private final static int VERTICAL_CONTAINER_GAP = 6;
        /** 
         * horizontal gap between the tiplist and the container. 
         * Positive value means deeper in and 0 means stick to the container wall.
         * This number picked by visual inspection.
         */        
        private final static int HORZONTAL_CONTAINER_GAP = 6;
        
        /** tip text for the icon */
        private String[] mi_TipText;
        /** icon corresponding to the tip text */
        private Icon[] mi_Icons;
        
        /**
         * Instantiate an UI for the ListToolTip description, 
         * given a pair of arrays of icons and text.
         * The caller takes the responsibility to provide icons and text of the same number.
         * @param icons
         * @param tips
         */
        public ListToolTipUI(Icon[] icons, String[] tips)
        {
            assert icons.length == tips.length;
            mi_TipText = tips;
            mi_Icons = icons;
        }
        
        @Override
        public void paint(Graphics graphics, JComponent component)
        {
            FontMetrics metrics = component.getFontMetrics(component.getFont());
            graphics.setColor(component.getForeground());

            int x = HORZONTAL_CONTAINER_GAP;
            int y = VERTICAL_CONTAINER_GAP;
            for (int i = 0; i < mi_TipText.length; i++)
            {
                Icon icon = mi_Icons[i];
                icon.paintIcon(component, graphics, x, y-1);
                graphics.drawString(mi_TipText[i], x + icon.getIconWidth() + ICON_TEXT_GAP, y + metrics.getAscent());
                y += metrics.getHeight() + ROW_GAP;
            }
        }   // paint(Graphics, JComponent)
      
        @Override
        public Dimension getPreferredSize(JComponent component)
        {
            FontMetrics metrics = component.getFontMetrics( component.getFont() );
            int width = 0;
            int height = 0;
            for (int i = 0; i < mi_TipText.length; i++)
            {
                // calculate the total height of all the rows
                height += metrics.getHeight() + ROW_GAP;
                // calculate the width of this items, take the more of this and that of the last one
                int itemWidth = SwingUtilities.computeStringWidth(metrics, mi_TipText[i]) + 
                                mi_Icons[i].getIconWidth() + ICON_TEXT_GAP + HORZONTAL_CONTAINER_GAP;
                if( itemWidth > width )
                {
                    width = itemWidth;
                }
            }
            // We don't want people to misunderstand there are going to be some rows
            //   appear after the last row printed on the screen. 
            // Therefore, we need to take out the last row gap.
            height -= ROW_GAP;
            // Also, add a row gap as the margin. - just look nicer.
            height += ROW_GAP;
            return new Dimension( width, height);
        }   // getPreferredSize(JComponent)
    }

}   // class PremiumFeaturePortlet
