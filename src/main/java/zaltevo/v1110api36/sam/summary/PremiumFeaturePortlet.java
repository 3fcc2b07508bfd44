/*
 * Shows a summary panel that counts the array's features in four states (trials available, trials
 * active, enabled, disabled), each with a hover help label whose tooltip lists the matching
 * features with their status icons, plus a link that opens the full feature dialog. The
 * constructor builds the layout once. updatePanel runs at construction and again through update:
 * it reads the feature views from the facade, groups them by FeatureType and hands each group to
 * updateFeatureType, which fills that state's count label and tooltip. ListToolTip and
 * ListToolTipUI draw the tooltip as one icon-and-text row per feature and size it to fit.
 */
package zaltevo.v1110api36.sam.summary;

import zaltevo.v1110api36.sam.configuration.feature.FeatureType;
import zaltevo.v1110api36.sam.configuration.feature.FeatureViewWrapper;
import zaltevo.v1110api36.sam.configuration.feature.PremiumFeatureDialog;
import zaltevo.v1110api36.sam.jal.FeatureView;
import zaltevo.v1110api36.sam.jal.StorageArrayFacade;
import zaltevo.v1110api36.sam.jal.StorageArrayInfo;
import zaltevo.v1110api36.shared.HyperlinkButton;
import zaltevo.v1110api36.shared.QuickHelpLabel;
import zaltevo.v1110api36.shared.ThemedPortletPanel;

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

public class PremiumFeaturePortlet extends ThemedPortletPanel
{
    /**
     * Separator appended after each feature description when the accessible text is built.
     */
    private static final String SPACE = " ";
    
    /**
     * Source of the array info, read on every refresh and also handed to the feature dialog.
     */
    private StorageArrayFacade m_StorageArrayFacade;
    private Window m_Parent;

    /**
     * Each state has a help label, whose tooltip lists the features, and a value label showing
     * their count; updatePanel fills both for all four states.
     */
    private QuickHelpLabelLX m_DisabledQuickHelp;
    private JLabel m_DisabledValueLabel;
    private QuickHelpLabelLX m_EnabledQuickHelp;
    private JLabel m_EnabledValueLabel;
    private QuickHelpLabelLX m_TrialsActiveQuickHelp;
    private JLabel m_TrialsActiveValueLabel;
    private QuickHelpLabelLX m_TrialsAvailableQuickHelp;
    private JLabel m_TrialsAvailableValueLabel;
    private final HelpBroker m_HelpBroker;
    /**
     * Holds all the rows; kept in a field so updateUI can recolour it after a theme change.
     */
    private JPanel m_ContentPanel;

    public PremiumFeaturePortlet(StorageArrayFacade storageArrayFacade, Window parent, HelpBroker helpBroker)
    {
        // The portlet colours and title are read from UIManager and the summary bundle once, here;
        // updateUI later refreshes only the content background.
        super(UIManager.getColor("summary.portletStartColor"), 
              UIManager.getColor("summary.portletEndColor"), 
              Resource.getString("SUMMARY_FEATURES_PORTLET_TITLE"),
              UIManager.getColor("summary.portletTitleColor"));
        
        m_StorageArrayFacade = storageArrayFacade;
        m_Parent = parent;
        m_HelpBroker = helpBroker;
        
        // Must run after the fields are assigned, because it calls updatePanel, which reads
        // m_StorageArrayFacade.
        initializeComponents();
    }

    private void initializeComponents()
    {
        m_ContentPanel = new JPanel();
        m_ContentPanel.setBackground(UIManager.getColor("tabpane.selectedColor"));

        
        // TRIALS AVAILABLE
        final javax.swing.JLabel trialsAvailableLabel =
            new JLabel(Resource.getString("SUMMARY_FEATURES_PORTLET_TRIALS_AVAILABLE"));
        m_TrialsAvailableQuickHelp = new QuickHelpLabelLX();
        m_TrialsAvailableValueLabel = new JLabel();
        // TRIALS ACTIVE
        final javax.swing.JLabel trialsActiveLabel =
            new JLabel(Resource.getString("SUMMARY_FEATURES_PORTLET_TRIALS_ACTIVE"));
        m_TrialsActiveQuickHelp = new QuickHelpLabelLX();
        m_TrialsActiveValueLabel = new JLabel();

        // ENABLED
        final javax.swing.JLabel enabledLabel =
            new JLabel(Resource.getString("SUMMARY_FEATURES_PORTLET_ENABLED"));
        m_EnabledQuickHelp = new QuickHelpLabelLX();
        m_EnabledValueLabel = new JLabel();

        // DISABLED
        final javax.swing.JLabel disabledLabel =
            new JLabel(Resource.getString("SUMMARY_FEATURES_PORTLET_DISABLED"));
        m_DisabledQuickHelp = new QuickHelpLabelLX();
        m_DisabledValueLabel = new JLabel();
        
        // Each click builds and shows a new PremiumFeatureDialog with the same owner, help broker
        // and facade.
        final HyperlinkButton premiumFeaturesHyperlink = 
            new HyperlinkButton(new AbstractAction(Resource.getString("SUMMARY_FEATURES_PORTLET_FEATURE_HYPERLINK"))
            {
                public void actionPerformed(ActionEvent e)
                {
                    new PremiumFeatureDialog(m_Parent, m_HelpBroker, m_StorageArrayFacade).setVisible(true);
                }
            });

        GroupLayout layout = new GroupLayout(m_ContentPanel);
        m_ContentPanel.setLayout(layout);
        // Horizontally each row is label, help label, then a gap that can stretch up to
        // Short.MAX_VALUE, pushing the count to the right edge; all rows and the link share one
        // leading-aligned column.
        layout.setHorizontalGroup(
            layout.createSequentialGroup().addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup().addComponent(trialsAvailableLabel)
                         .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                         .addComponent(m_TrialsAvailableQuickHelp)
                         .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                         .addComponent(m_TrialsAvailableValueLabel))
                    .addGroup(layout.createSequentialGroup().addComponent(trialsActiveLabel)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                            .addComponent(m_TrialsActiveQuickHelp)
                     .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)                            
                            .addComponent(m_TrialsActiveValueLabel))
                    .addGroup(layout.createSequentialGroup().addComponent(enabledLabel)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                            .addComponent(m_EnabledQuickHelp)
                     .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)                            
                            .addComponent(m_EnabledValueLabel))
                    .addGroup(layout.createSequentialGroup().addComponent(disabledLabel)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                            .addComponent(m_DisabledQuickHelp)
                     .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)                            
                            .addComponent(m_DisabledValueLabel))
                    .addComponent(premiumFeaturesHyperlink))
                .addContainerGap());
        // Vertically the four rows and the link are stacked with related gaps, and the three parts
        // of each row are centred on each other.
        layout.setVerticalGroup(
            layout.createSequentialGroup().addContainerGap()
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
        
        // Update all fields
        updatePanel();
        
        setPanel(m_ContentPanel);
    }

    private void updatePanel()
    {
        // Fresh array info is read on each call, so update reflects the facade's current state.
        StorageArrayInfo saInfo = m_StorageArrayFacade.getStorageArrayInfo();
        FeatureView [] views = saInfo.getFullFeatureViews(true);
        // Groups wrappers by type. A type with no features gets no entry, which updateFeatureType
        // shows as a count of 0. Types other than the four shown are grouped but not displayed.
        Map<FeatureType,List<FeatureViewWrapper>> featureMap = new HashMap<FeatureType,List<FeatureViewWrapper>>();
        for (FeatureView featureView : views)
        {
            // Within a group the wrappers keep the order of the views array, and that becomes the
            // order of the tooltip rows.
            FeatureViewWrapper feature = FeatureViewWrapper.createFeatureViewWrapper(saInfo, featureView);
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
     * Sets the count label to the group's size and gives the help label one tooltip row per
     * feature. For example, a group of three enabled features gives the text "3", icon and tip
     * arrays of length 3, and a three-row tooltip. With no group the count is "0", and the help
     * label gets plain no-features tooltip text instead.
     */
    private static void updateFeatureType(final FeatureType featureType, 
                                          final Map<FeatureType,List<FeatureViewWrapper>> featureMap,
                                          final JLabel valueLabel, 
                                          final QuickHelpLabelLX quickHelpLabelLX)
    {
        List<FeatureViewWrapper> featureList = featureMap.get(featureType);
        
        valueLabel.setText(Integer.toString(featureList != null ? featureList.size() : 0));
        
        StringBuffer featureListDescription = new StringBuffer();
        
        List<FeatureViewWrapper> list = featureList;
        // Both arrays are sized to the group so that index i pairs each icon with its description,
        // as ListToolTipUI requires.
        Icon[] icons = new Icon[list != null ? list.size() : 0];
        String[] tips = new String[icons.length];
        int i = 0;
        
        if (list != null)
        {
            for (FeatureViewWrapper featureViewWrapper : list)
            {
                String description = featureViewWrapper.getDescription();
                tips[i] = description;
                icons[i++] = featureViewWrapper.getStatusIcon(false);
                featureListDescription.append(description + SPACE);
            }
            // The arrays are only stored here; the help label builds a ListToolTip from them when
            // Swing asks it for a tooltip.
            quickHelpLabelLX.setTips(icons, tips);
            
            // The portlet title and the space-separated descriptions are appended to the value
            // label's current accessible name, so a screen reader can announce which features are
            // counted.
            String accessibleName = valueLabel.getAccessibleContext().getAccessibleName() + 
                                    Resource.getString("SUMMARY_FEATURES_PORTLET_TITLE") + SPACE +
                                    featureListDescription.toString();
            valueLabel.getAccessibleContext().setAccessibleName(accessibleName);
        }
        else
        {
            // For an empty state only plain tooltip text is set; createToolTip falls back to the
            // standard tooltip while no arrays have been set.
            quickHelpLabelLX.setToolTipText(Resource.getString("SUMMARY_FEATURES_PORTLET_NO_PREMIUM_FEATURES_TEXT"));
        }
    }

    public void update()
    {
        updatePanel();
    }
    
    //Needed to change the background when the theme has been changed.
    public void updateUI() 
    {
        // m_ContentPanel is null until initializeComponents has run, so any call before then skips
        // the recolouring and only delegates.
        if(m_ContentPanel != null)
        {
            m_ContentPanel.setBackground(UIManager.getColor("tabpane.selectedColor"));
            setBackground(m_ContentPanel.getBackground());
        }

        super.updateUI();
    }
 

    /**
     * Help label that can show a multi-row tooltip. Once setTips has given it icons and texts,
     * createToolTip returns a ListToolTip over those arrays instead of the plain tooltip.
     */
    public class QuickHelpLabelLX extends QuickHelpLabel
    {
        private Icon[] mi_Icons;
        private String[] mi_TipText;

        public QuickHelpLabelLX()
        {
            super("");
        }

        public void setTips(final Icon[] icons, final String [] tips)
        {
            // The arrays are kept by reference, not copied; updateFeatureType creates new arrays
            // on each call.
            this.mi_Icons = icons;
            mi_TipText = tips;
        }

        public AccessibleContext getAccessibleContext()
        {
            return null;
        }

        public JToolTip createToolTip()
        {
            if (mi_Icons != null && mi_TipText != null)
            {
                return new ListToolTip(mi_Icons, mi_TipText);
            }
            else
            {
                return super.createToolTip();
            }
        }

    }

    /**
     * Tooltip whose painting and sizing are done entirely by the ListToolTipUI installed in the
     * constructor.
     */
    private static class ListToolTip extends JToolTip
    {

        public ListToolTip(final Icon[] icons, final String[] tipText)
        {

            setUI(new ListToolTipUI(icons, tipText));
        }
    }

    private static class ListToolTipUI extends MetalToolTipUI
    {
        /**
         * Spacing in pixels: ROW_GAP between rows, ICON_TEXT_GAP between an icon and its text, and
         * the two container gaps as the outer margin.
         */
        private static final int ROW_GAP = 12;
        private static final int ICON_TEXT_GAP = 6;
        private static final int VERTICAL_CONTAINER_GAP = 6;
        private static final int HORZONTAL_CONTAINER_GAP = 6;


        private String[] mi_TipText;
        private Icon[]   mi_Icons;
        
        public ListToolTipUI(final Icon [] icons, final String[] tips)
        {
            // paint and getPreferredSize index both arrays with the same i, so the lengths must
            // match; this check runs only when assertions are enabled.
            assert icons.length == tips.length;
            
            mi_TipText = tips;
            mi_Icons = icons;
        }

        /**
         * Draws rows from the top-left margin: the icon at the row's y, raised one pixel, and the
         * text after it, with its baseline at y plus the font ascent. Each row moves y down by the
         * font height plus ROW_GAP, so with a 16-pixel font height the rows start at y = 6, 34 and
         * 62.
         */
        public void paint(final java.awt.Graphics graphics, final javax.swing.JComponent component)
        {
            final FontMetrics fontMetrics = component.getFontMetrics(component.getFont());
            graphics.setColor(component.getForeground());
            
            int x = VERTICAL_CONTAINER_GAP;
            int y = HORZONTAL_CONTAINER_GAP;
                        
            for (int i=0; i< mi_TipText.length; i++)
            {
                Icon icon = mi_Icons[i];
                icon.paintIcon(component, graphics, x, y-1);
                graphics.drawString(mi_TipText[i],x+icon.getIconWidth()+ICON_TEXT_GAP, y +fontMetrics.getAscent());
                y+=fontMetrics.getHeight() + ROW_GAP;
            }
        }

        /**
         * Width is the widest row (text, plus icon, plus ICON_TEXT_GAP, plus twice the margin);
         * height is the row count times (font height + ROW_GAP). For example, a 100-pixel text
         * with a 16-pixel icon needs 100 + 16 + 12 + 6 = 134, and two rows at a 16-pixel font
         * height need 2 × 28 = 56. With no rows the size is 0 by 0.
         */
        public java.awt.Dimension getPreferredSize(final javax.swing.JComponent component)
        {
            final FontMetrics fontMetrics = component.getFontMetrics(component.getFont());
            int maxWidth = 0;
            int totalHeight = 0;
            for (int i=0; i< mi_TipText.length; i++)
            {
                totalHeight+=fontMetrics.getHeight() + ROW_GAP;
                final int textWidth = SwingUtilities.computeStringWidth(fontMetrics, mi_TipText[i]);
                final int iconWidth = mi_Icons[i].getIconWidth();

                final int totalWidth = textWidth + iconWidth + 2 * HORZONTAL_CONTAINER_GAP + ICON_TEXT_GAP;
                if (totalWidth > maxWidth)
                {
                    maxWidth = totalWidth;
                }
            }

            totalHeight -= ROW_GAP;
            totalHeight += ROW_GAP;

            return new Dimension(maxWidth, totalHeight);
        }
    }

}
