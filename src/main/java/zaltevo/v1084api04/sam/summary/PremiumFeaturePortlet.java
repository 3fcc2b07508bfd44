package zaltevo.v1084api04.sam.summary;

import zaltevo.v1084api04.sam.configuration.feature.FeatureType;
import zaltevo.v1084api04.sam.configuration.feature.FeatureViewWrapper;
import zaltevo.v1084api04.sam.configuration.feature.PremiumFeatureDialog;
import zaltevo.v1084api04.sam.jal.FeatureView;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.shared.HyperlinkButton;
import zaltevo.v1084api04.shared.QuickHelpLabel;
import zaltevo.v1084api04.shared.ThemedPortletPanel;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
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
 * Shows the premium manager portlet on the Summary tab.
 */
public class PremiumFeaturePortlet
    extends ThemedPortletPanel
{
    private static final String SPACE = " ";
    
    /** Storage array facade. */
    private StorageArrayFacade m_StorageArrayFacade;
    /** Owner Window */
    private Window m_Parent;
    
    /** 
     * Display the number of disabled features. 
     * The tool tip will display the icon and feature title for each disabled feature.
     */
    private QuickHelpLabelLX m_DisabledQuickHelp;
    private JLabel m_DisabledValueLabel;
    /**
     * Display the number of enabled features. 
     * The tool tip will display the icon and feature title for each enabled feature.
     */
    private QuickHelpLabelLX m_EnabledQuickHelp;
    private JLabel m_EnabledValueLabel;
    
    /** 
     * Display the number of active trial licenses. 
     * The tool tip will display the icon and feature title for each active trial feature.
     */
    private QuickHelpLabelLX m_TrialsActiveQuickHelp;
    private JLabel m_TrialsActiveValueLabel;
    /** 
     * Display the number of trials that can be activated. 
     * The tool tip will display the icon and feature title for each available trial feature.
     */
    private QuickHelpLabelLX m_TrialsAvailableQuickHelp;
    private JLabel m_TrialsAvailableValueLabel;
    
    private final HelpBroker m_HelpBroker;
    private JPanel m_ContentPanel;
    
    /**
     * Constructor.
     * @param facade The storage array facade.
     * @param parent Owner window.
     * @param helpBroker Help broker passed to the premium feature dialog.
     */
    public PremiumFeaturePortlet(final StorageArrayFacade facade, final Window parent, final HelpBroker helpBroker)
    {
        super(UIManager.getColor("summary.portletStartColor"),
            UIManager.getColor("summary.portletEndColor"),
            Resource.getString("SUMMARY_FEATURES_PORTLET_TITLE"),
            UIManager.getColor("summary.portletTitleColor"));
        
        m_StorageArrayFacade = facade;
        m_Parent = parent;
        m_HelpBroker = helpBroker;
        initializeComponents();
    }
    
    /**
     * Create and layout the contents of the portlet
     */
    private void initializeComponents()
    {
        m_ContentPanel = new JPanel();
        m_ContentPanel.setBackground(UIManager.getColor("tabpane.selectedColor"));
        JLabel trialsAvailableLabel     = new JLabel(Resource.getString("SUMMARY_FEATURES_PORTLET_TRIALS_AVAILABLE"));
        m_TrialsAvailableQuickHelp      = new QuickHelpLabelLX();
        m_TrialsAvailableValueLabel     = new JLabel();
        JLabel trialsActiveLabel        = new JLabel(Resource.getString("SUMMARY_FEATURES_PORTLET_TRIALS_ACTIVE"));
        m_TrialsActiveQuickHelp         = new QuickHelpLabelLX();
        m_TrialsActiveValueLabel        = new JLabel();
        
        JLabel enabledLabel             = new JLabel(Resource.getString("SUMMARY_FEATURES_PORTLET_ENABLED"));
        m_EnabledQuickHelp              = new QuickHelpLabelLX();
        m_EnabledValueLabel             = new JLabel();
        JLabel disabledLabel            = new JLabel(Resource.getString("SUMMARY_FEATURES_PORTLET_DISABLED"));
        m_DisabledQuickHelp             = new QuickHelpLabelLX();
        m_DisabledValueLabel            = new JLabel();

        HyperlinkButton hyperlinkButton = new HyperlinkButton(
                    new AbstractAction(Resource.getString("SUMMARY_FEATURES_PORTLET_FEATURE_HYPERLINK"))
                    {
                        public void actionPerformed(final ActionEvent e)
                        {
                            // Bring up the modal dialog
                            new PremiumFeatureDialog(m_Parent, m_HelpBroker, m_StorageArrayFacade).setVisible(true);
                        }
                    });

        GroupLayout layout = new GroupLayout(m_ContentPanel);
        m_ContentPanel.setLayout(layout);
        
        layout.setHorizontalGroup(layout.createSequentialGroup()
            .addContainerGap()
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                    .addComponent(trialsAvailableLabel)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addComponent(m_TrialsAvailableQuickHelp)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(m_TrialsAvailableValueLabel))
                .addGroup(layout.createSequentialGroup()
                    .addComponent(trialsActiveLabel)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addComponent(m_TrialsActiveQuickHelp)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(m_TrialsActiveValueLabel))
                .addGroup(layout.createSequentialGroup()
                    .addComponent(enabledLabel)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addComponent(m_EnabledQuickHelp)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(m_EnabledValueLabel))
                .addGroup(layout.createSequentialGroup()
                    .addComponent(disabledLabel)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addComponent(m_DisabledQuickHelp)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(m_DisabledValueLabel))
                .addComponent(hyperlinkButton))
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
            .addComponent(hyperlinkButton)
            .addContainerGap());
        
        updatePanel();
        setPanel(m_ContentPanel);
    }
    
    /**
     * Update the panel with the features data
     */
    private void updatePanel()
    {
        StorageArrayInfo theArrayInfo = m_StorageArrayFacade.getStorageArrayInfo();
        FeatureView[] features = theArrayInfo.getFullFeatureViews(true);
        
        // Map of FeatureType, FeatureViewWrapper
        Map featureTypeToFeatureWrapper = new HashMap();
        for (FeatureView element : features)
        {
            FeatureViewWrapper wrapper = FeatureViewWrapper.createFeatureViewWrapper(theArrayInfo, element);
            FeatureType type = wrapper.getType();
            List wrappers = (List)featureTypeToFeatureWrapper.get(type);
            if (null == wrappers)
            {
                wrappers = new ArrayList();
                featureTypeToFeatureWrapper.put(type, wrappers);
            }
            wrappers.add(wrapper);
        }
        
        // Update the display values
        updateFeatureType(FeatureType.TRIAL_AVAILABLE, featureTypeToFeatureWrapper, m_TrialsAvailableValueLabel, m_TrialsAvailableQuickHelp);
        updateFeatureType(FeatureType.TRIAL_ACTIVE, featureTypeToFeatureWrapper, m_TrialsActiveValueLabel, m_TrialsActiveQuickHelp);
        updateFeatureType(FeatureType.ENABLED, featureTypeToFeatureWrapper, m_EnabledValueLabel, m_EnabledQuickHelp);
        updateFeatureType(FeatureType.DISABLED, featureTypeToFeatureWrapper, m_DisabledValueLabel, m_DisabledQuickHelp);
    }

    /**
     * Update the display values for the given feature type
     * @param featureType the feature type
     * @param typeToWrapper mapping from feature type to viewer wrappers
     * @param jLabel label representing the feature type
     * @param jQuickHelp Item for the ToolTip display
     */
    private static void updateFeatureType(
        final FeatureType featureType, 
        final Map<FeatureType, List<FeatureViewWrapper>> typeToWrapper, 
        final JLabel jLabel, 
        final QuickHelpLabelLX jQuickHelp)
    {
        List wrappers = (List)typeToWrapper.get(featureType);
        jLabel.setText(Integer.toString(null != wrappers ? wrappers.size() : 0));
        StringBuffer tooltipBuffer = new StringBuffer();
        Icon[] statusIcons = new Icon[null != wrappers ? wrappers.size() : 0];
        String[] text = new String[statusIcons.length];
        
        int index = 0;
        if (null != wrappers)
        {
            for (Iterator iter = wrappers.iterator(); iter.hasNext();)
            {
                FeatureViewWrapper wrapper = (FeatureViewWrapper)iter.next();
                String description = wrapper.getDescription();
                text[index] = description;
                statusIcons[index++] = wrapper.getStatusIcon(false);
                tooltipBuffer.append(description + SPACE);
            }
            jQuickHelp.setTips(statusIcons,text);  // Set the ToolTip to be displayed
            
            // Set the accessible name
            String accessibleName = jLabel.getText() + 
            Resource.getString("SUMMARY_FEATURES_PORTLET_TITLE") +
            SPACE + tooltipBuffer.toString();
            
            jLabel.getAccessibleContext().setAccessibleName(accessibleName);
        }
        else
        {
            // Just set a simple tool tip
            jQuickHelp.setToolTipText(Resource.getString("SUMMARY_FEATURES_PORTLET_NO_PREMIUM_FEATURES_TEXT"));
        }
    }
    
    /**
     * Re-draw the panel with new values.
     */
    public void update()
    {
        // Re-layout the panel with new values
        updatePanel();
    }
 
    /**
     * Method is overriden from Component and called by the Java Runtime when the Native look & feel changes.
     * This occurs when the User changes their Themes.
     */
    public void updateUI()
    {
        // This could be called as god knows what times -- EVEN BEFORE CONSTRUCTOR!
        if (null != m_ContentPanel)
        {
            m_ContentPanel.setBackground(UIManager.getColor("tabpane.selectedColor"));
            setBackground(m_ContentPanel.getBackground());
        }
        super.updateUI();
    }
    
    public class QuickHelpLabelLX
        extends QuickHelpLabel
    {
        
        private Icon[] mi_Icons;
        private String[] mi_TipText;
        
        public QuickHelpLabelLX()
        {
            super("");
        }
        
        /**
         * Call this method prior to accessing the tool tip
         * and set the matching array arrays required 
         * @param icons
         * @param text
         */
        public void setTips(final Icon[] icons, final String[] text)
        {
            mi_Icons = icons;
            mi_TipText = text;
        }
        /**
         * Override so no accessible context for this Component->Label
         */
        public AccessibleContext getAccessibleContext()
        {
            // Return nothing, if at any point in the future we decide we need an AC for this
            // Component we can try to work in the AC 
            return null;
        }
        
        /**
         * Override to replace the default tool tip.
         */
        public JToolTip createToolTip()
        {
            if (null == mi_Icons || null == mi_TipText)
            {
                // If icons & strings arrays not set return default tooltip
                return super.createToolTip();
            }
            return new ListToolTip(mi_Icons, mi_TipText);
        }
    }
    
    /**
     * 
     * Custom JToolTip that lists any number of Available or Active Features in a table on 2 columns.
     * The columns display the colorful icon and the feature title.
     */
    private static class ListToolTip
        extends JToolTip
    {
        /** Constructor */
        public ListToolTip(final Icon[] statusIcons, final String[] text)
        {
            setUI(new ListToolTipUI(statusIcons,text));
        }
    }
    /**
     * 
     * Custom UI for ListToolTip.
     * This class actually renders the on screen display.
     */
    private static class ListToolTipUI
            extends MetalToolTipUI
    {
        private static final int ROW_GAP                    = 12;
        private static final int ICON_TEXT_GAP              =  6;
        private static final int VERTICAL_CONTAINER_GAP     =  6;
        private static final int HORZONTAL_CONTAINER_GAP    =  6;
        
        private String[] mi_TipText;
        private Icon[] mi_Icons;
        
        /**
         * Constructor.
         * @param theStatusIcons icons to display
         * @param theText text to display
         */
        public ListToolTipUI(final Icon[] theStatusIcons, final String[] theText)
        {
            assert  theStatusIcons.length == theText.length ;
            
            mi_TipText  = theText;
            mi_Icons    = theStatusIcons;
        }
        
        /**
         * Paint/draw the tip
         */
        public void paint(final Graphics g, final JComponent c)
        {
            int fontHeight = c.getFontMetrics(c.getFont()).getHeight();
            g.setColor(c.getForeground());
            
           
            int x = HORZONTAL_CONTAINER_GAP;
            int y = VERTICAL_CONTAINER_GAP;
                 
            for (int i = 0; i < mi_TipText.length; ++i)
            {
                // Paint the icon
                Icon icon = mi_Icons[i];
                icon.paintIcon(c, g, x, y-1);  // -1 for font height is not like icon height
                // Paint the text
                g.drawString(mi_TipText[i], x + icon.getIconWidth() + ICON_TEXT_GAP , y + c.getFontMetrics(c.getFont()).getAscent());
                y +=(fontHeight + ROW_GAP);
            }
        }
        
        /**
         * Give our best guess as to the size for Laying out the tool tip
         */
        public Dimension getPreferredSize(final JComponent c)
        {
            Font font = c.getFont();
            FontMetrics fontMetrics = c.getFontMetrics(font);
            
            int width   = 0;
            int height  = 0;
            
            for (int i = 0; i  < mi_TipText.length; ++i)
            {
                height += fontMetrics.getHeight() + ROW_GAP;
                int stringWidth = SwingUtilities.computeStringWidth(fontMetrics, mi_TipText[i]);
                int iconWidth = mi_Icons[i].getIconWidth();
                int pWidth = stringWidth + iconWidth + ROW_GAP + ICON_TEXT_GAP;
                if (pWidth > width)
                {
                    width = pWidth;
                }
            }
            
            return new Dimension(width, height - ROW_GAP + 2 * VERTICAL_CONTAINER_GAP); 
        }
    }
}
