/*
 * Counts the storage array's premium features by type and shows, for each of four types (trial
 * available, trial active, enabled, disabled), a count plus a quick-help icon whose tooltip lists
 * each feature's status icon and description. Construction lays out the four rows and a hyperlink,
 * then fills them through updatePanel; update() repeats that fill from fresh array info.
 * updatePanel groups the feature views into a per-type map and hands each row's slice to
 * updateFeatureType, which sets the count, the tooltip arrays and the accessible name. The
 * quick-help label turns those arrays into a ListToolTip, whose UI paints one icon-and-text row
 * per feature and sizes the tip to fit.
 */
package zaltevo.v1125api15.sam.summary;

import zaltevo.v1125api15.sam.configuration.feature.FeatureType;
import zaltevo.v1125api15.sam.configuration.feature.FeatureViewWrapper;
import zaltevo.v1125api15.sam.configuration.feature.PremiumFeatureDialog;
import zaltevo.v1125api15.sam.jal.FeatureView;
import zaltevo.v1125api15.sam.jal.StorageArrayFacade;
import zaltevo.v1125api15.sam.jal.StorageArrayInfo;
import zaltevo.v1125api15.shared.HyperlinkButton;
import zaltevo.v1125api15.shared.QuickHelpLabel;
import zaltevo.v1125api15.shared.ThemedPortletPanel;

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
 * Summary portlet whose content panel is built once in the constructor; only the four value labels
 * and quick-help tips change afterwards.
 */
public class PremiumFeaturePortlet extends ThemedPortletPanel          
{
    /**
     * Separator appended after the title and after each description when building a value label's
     * accessible name.
     */
    private static final String SPACE = " "; // NON-NLS

    /**
     * Read on every refresh for the current array info, and passed to the feature dialog opened by
     * the hyperlink.
     */
    private StorageArrayFacade m_StorageArrayFacade;
    private Window m_Parent;
    /**
     * Each row pairs a quick-help label, which carries that type's tooltip list, with a value
     * label that shows the type's count; the pairs are written only by updateFeatureType.
     */
    private QuickHelpLabelLX m_DisabledQuickHelp;
    private JLabel m_DisabledValueLabel;
    private QuickHelpLabelLX m_EnabledQuickHelp;
    private JLabel m_EnabledValueLabel;
    private QuickHelpLabelLX m_TrialsActiveQuickHelp;
    private JLabel m_TrialsActiveValueLabel;
    private QuickHelpLabelLX m_TrialsAvailableQuickHelp;
    private JLabel m_TrialsAvailableValueLabel;
    /**
     * Passed unchanged to each feature dialog the hyperlink opens.
     */
    private final HelpBroker m_HelpBroker;
    
    /**
     * Null until initializeComponents runs, so updateUI checks it before use in case it is called
     * earlier.
     */
    private JPanel m_ContentPanel;

    public PremiumFeaturePortlet(StorageArrayFacade arrayFacade, Window parent,
                                          HelpBroker helpBroker)
    {
        // The title bar's gradient and text colours come from theme keys, and the title from the
        // resource bundle.
        super(UIManager.getColor("summary.portletStartColor"),            //NON-NLS
              UIManager.getColor("summary.portletEndColor"),              //NON-NLS
              Resource.getString("SUMMARY_FEATURES_PORTLET_TITLE"),       //NON-NLS
              UIManager.getColor("summary.portletTitleColor"));           //NON-NLS
        m_StorageArrayFacade = arrayFacade;
        m_Parent = parent;
        m_HelpBroker = helpBroker;
        // Must run after the fields are set, because it calls updatePanel, which reads
        // m_StorageArrayFacade at once.
        initializeComponents();
    }
    
    private void initializeComponents()
    {
        m_ContentPanel = new JPanel();
        // Theme background; updateUI reapplies the same key when the look and feel changes.
        m_ContentPanel.setBackground(
            UIManager.getColor("tabpane.selectedColor")); //NON-NLS

        // Init labels, quick help, and values
        JLabel trialsAvailableLabel = new JLabel(Resource.getString(
            "SUMMARY_FEATURES_PORTLET_TRIALS_AVAILABLE")); //NON-NLS
        m_TrialsAvailableQuickHelp = new QuickHelpLabelLX();
        m_TrialsAvailableValueLabel = new JLabel();

        JLabel trialsActiveLabel = new JLabel(Resource.getString(
            "SUMMARY_FEATURES_PORTLET_TRIALS_ACTIVE")); //NON-NLS
        m_TrialsActiveQuickHelp = new QuickHelpLabelLX();
        m_TrialsActiveValueLabel = new JLabel();

        JLabel enabledLabel = new JLabel(Resource.getString(
            "SUMMARY_FEATURES_PORTLET_ENABLED")); //NON-NLS
        m_EnabledQuickHelp = new QuickHelpLabelLX();
        m_EnabledValueLabel = new JLabel();

        JLabel disabledLabel = new JLabel(Resource.getString(
            "SUMMARY_FEATURES_PORTLET_DISABLED")); //NON-NLS
        m_DisabledQuickHelp = new QuickHelpLabelLX();
        m_DisabledValueLabel = new JLabel();
        
        // The action builds a new dialog on every click from the current parent, help broker and
        // facade, so no dialog is kept between clicks.
        HyperlinkButton premiumFeaturesHyperlink = new HyperlinkButton(
            new AbstractAction(
                Resource.getString("SUMMARY_FEATURES_PORTLET_FEATURE_HYPERLINK")) //NON-NLS
            {
                public void actionPerformed(ActionEvent e)
                {
                    PremiumFeatureDialog pfDialog = new PremiumFeatureDialog(
                        m_Parent, m_HelpBroker, m_StorageArrayFacade);
                    pfDialog.setVisible(true);
                }
            });

        // Build the layout
        GroupLayout groupLayout = new GroupLayout(m_ContentPanel);
        m_ContentPanel.setLayout(groupLayout);
        // Each row is label, related gap, quick-help icon, then a gap that may grow to
        // Short.MAX_VALUE, which pushes the value label to the right edge; the hyperlink sits
        // alone under the rows.
        groupLayout.setHorizontalGroup(
            groupLayout.createSequentialGroup()
            .addContainerGap()
            .addGroup(groupLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(groupLayout.createSequentialGroup()
                    .addComponent(trialsAvailableLabel)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addComponent(m_TrialsAvailableQuickHelp)
                    .addPreferredGap(
                        LayoutStyle.ComponentPlacement.RELATED, 
                        GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(m_TrialsAvailableValueLabel)
                )
                .addGroup(groupLayout.createSequentialGroup()
                    .addComponent(trialsActiveLabel)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addComponent(m_TrialsActiveQuickHelp)
                    .addPreferredGap(
                        LayoutStyle.ComponentPlacement.RELATED, 
                        GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(m_TrialsActiveValueLabel)
                )
                .addGroup(groupLayout.createSequentialGroup()
                    .addComponent(enabledLabel)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addComponent(m_EnabledQuickHelp)
                    .addPreferredGap(
                        LayoutStyle.ComponentPlacement.RELATED, 
                        GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(m_EnabledValueLabel)
                )
                .addGroup(groupLayout.createSequentialGroup()
                    .addComponent(disabledLabel)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addComponent(m_DisabledQuickHelp)
                    .addPreferredGap(
                        LayoutStyle.ComponentPlacement.RELATED, 
                        GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(m_DisabledValueLabel)
                )
                .addComponent(premiumFeaturesHyperlink) 
            )
            .addContainerGap()
        );
        // Rows stack top to bottom with related gaps, and each row's three components are centred
        // on one another vertically.
        groupLayout.setVerticalGroup(
            groupLayout.createSequentialGroup()
            .addContainerGap()
            .addGroup(groupLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                .addComponent(trialsAvailableLabel)
                .addComponent(m_TrialsAvailableQuickHelp)
                .addComponent(m_TrialsAvailableValueLabel)
            )
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addGroup(groupLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                .addComponent(trialsActiveLabel)
                .addComponent(m_TrialsActiveQuickHelp)
                .addComponent(m_TrialsActiveValueLabel)
            )
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addGroup(groupLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                .addComponent(enabledLabel)
                .addComponent(m_EnabledQuickHelp)
                .addComponent(m_EnabledValueLabel)
            )
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addGroup(groupLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                .addComponent(disabledLabel)
                .addComponent(m_DisabledQuickHelp)
                .addComponent(m_DisabledValueLabel)
            )
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(premiumFeaturesHyperlink)
            .addContainerGap()
        );
        
        // Values are filled in before setPanel installs the content, so the first display already
        // shows counts.
        updatePanel();
        setPanel(m_ContentPanel);
    }
    
    private void updatePanel()
    {
        // Get a hash map with the list of premium features for each type
        StorageArrayInfo storageArrayInfo = m_StorageArrayFacade.getStorageArrayInfo();
        // Re-read on every refresh; no result is cached between calls.
        FeatureView[] featureViews = storageArrayInfo.getFullFeatureViews(true);
        
        // Groups features by type, for example A(ENABLED), B(TRIAL_ACTIVE), C(ENABLED) gives
        // ENABLED to [A, C] and TRIAL_ACTIVE to [B].
        Map<FeatureType, List<FeatureViewWrapper>> featureMap = 
            new HashMap<FeatureType, List<FeatureViewWrapper>>();
        for (FeatureView featureView : featureViews)
        {
            FeatureViewWrapper feature = 
                FeatureViewWrapper.createFeatureViewWrapper(storageArrayInfo, featureView);
            FeatureType type = feature.getType();

            List<FeatureViewWrapper> list = featureMap.get(type);
            // A list is created only the first time a type is seen, so types with no features have
            // no entry and updateFeatureType treats that null as a count of 0.
            if (list == null)
            {
                list = new ArrayList<FeatureViewWrapper>();
                featureMap.put(type, list);
            }
            list.add(feature);
        }
        
        // Only these four types are shown; map entries for any other type are ignored.
        updateFeatureType(
            FeatureType.TRIAL_AVAILABLE, featureMap, 
            m_TrialsAvailableValueLabel, m_TrialsAvailableQuickHelp);        
        updateFeatureType(
            FeatureType.TRIAL_ACTIVE, featureMap, 
            m_TrialsActiveValueLabel, m_TrialsActiveQuickHelp);
        updateFeatureType(FeatureType.ENABLED, featureMap, m_EnabledValueLabel, m_EnabledQuickHelp);
        updateFeatureType(
            FeatureType.DISABLED, featureMap, m_DisabledValueLabel, m_DisabledQuickHelp);
    }

    /**
     * Writes one row from the map: the count in valueLabel, and either a list tooltip with an
     * accessible name, or a plain "no premium features" tooltip when the type has no entry.
     */
    private static void updateFeatureType(
        FeatureType featureType, Map<FeatureType, List<FeatureViewWrapper>> featureMap, 
        JLabel valueLabel, QuickHelpLabelLX quickHelpLabelLX)
    {
        List<FeatureViewWrapper> list = featureMap.get(featureType);
        // A missing list gives "0"; a list always holds at least one feature, because lists are
        // created only when a feature is added.
        valueLabel.setText(Integer.toString((list != null) ? list.size() : 0));
        
        // Build a description of the  feature list for the accessible name.
        StringBuffer featureListDescription = new StringBuffer();
        
        // Both arrays get the list's size, which keeps the equal-length rule asserted by
        // ListToolTipUI.
        Icon[] icons = new Icon[(list != null) ? list.size() : 0];
        String[] tips = new String[icons.length];
        int i=0;
        if (list != null)
        {
            for (FeatureViewWrapper featureViewWrapper : list)
            {
                String description = featureViewWrapper.getDescription();
                tips[i] = description;
                // i goes up only after the icon is stored, so icons[i] and tips[i] always describe
                // the same feature.
                icons[i++] = featureViewWrapper.getStatusIcon(false);
                
                // Each description is followed by a space, so the joined text ends with one.
                featureListDescription.append(description + SPACE);
            }

            // Non-null arrays make createToolTip build a ListToolTip for this row.
            quickHelpLabelLX.setTips(icons, tips);
            
            // Count, title, space, then the descriptions: two features "Alpha" and "Beta" give "2"
            // + title + " Alpha Beta ".
            String accessibleName = valueLabel.getText() + 
                Resource.getString("SUMMARY_FEATURES_PORTLET_TITLE") +  //NON-NLS
                SPACE + 
                featureListDescription.toString();
            valueLabel.getAccessibleContext().setAccessibleName(accessibleName);
        }
        else
        {
            // Clearing both arrays makes createToolTip fall back to the default tooltip, which
            // shows the text set next.
            quickHelpLabelLX.setTips(null, null);
            quickHelpLabelLX.setToolTipText(Resource.getString(
                "SUMMARY_FEATURES_PORTLET_NO_PREMIUM_FEATURES_TEXT")); //NON-NLS
        }
    }
    
    /**
     * Refreshes the feature counts and tooltips.
     */
    public void update()
    {
        // Re-reads the array info and rewrites all four rows.
        updatePanel();
    }

    /**
     * Updates the UI to reflect a theme change.
     */
    public void updateUI()
    {
        // Reapplies the theme background to the content panel and gives this portlet the same
        // colour before the superclass refreshes its UI.
        if (m_ContentPanel != null)
        {
            m_ContentPanel.setBackground(UIManager.getColor("tabpane.selectedColor"));
            setBackground(m_ContentPanel.getBackground());
        }
        super.updateUI();
    }
    
    /**
     * Inner quick-help label that keeps the icon and text arrays for one row and uses them when
     * Swing asks for a tooltip.
     */
    public class QuickHelpLabelLX extends QuickHelpLabel
    { 
        private Icon[] mi_Icons;
        private String[] mi_TipText;
        
        public QuickHelpLabelLX()
        {
            // Starts with empty text.
            super("");
        }
        
        public void setTips(Icon[] icons, String[] tipText)
        {
            // The arrays are stored as given; setTips(null, null) switches the label back to the
            // default tooltip.
            mi_Icons = icons;
            mi_TipText = tipText;
        }
        
        /**
         * This component provides no AccessibleContext.
         * 
         * @return null
         */ 
        public AccessibleContext getAccessibleContext()
        {
            return null;
        }
        
        /**
         * Gets the ToolTip (if any) associated with this component but 
         * attaches a Tooltip that includes icons (if available).
         *
         * @return a list tool tip with icons, or the default tool tip
         */
        public JToolTip createToolTip()
        {
            JToolTip tip = null;
            // Both arrays must be set, or the superclass tooltip is used instead.
            if ((mi_Icons != null) && (mi_TipText != null))
            {
                tip = new ListToolTip(mi_Icons, mi_TipText);
            }
            else
            {
                tip = super.createToolTip();
            }
            return tip;
        }
    }

    /**
     * Tooltip whose painting and sizing are handled wholly by ListToolTipUI.
     */
    private static class ListToolTip extends JToolTip
    {
        public ListToolTip(Icon[] icons, String[] tipText)
        {
            setUI(new ListToolTipUI(icons, tipText));
        }
    }

    /**
     * Metal tooltip UI that draws one row per entry, with the icon on the left and its text after
     * it.
     */
    private static class ListToolTipUI extends MetalToolTipUI
    {
        // Gap between each row
        private static final int ROW_GAP = 12; // Pixels
        /**
         * The outer margins and the space between icon and text are all 6 pixels; rows are 12
         * pixels apart.
         */
        private static final int ICON_TEXT_GAP = 6; // Pixels
        private static final int VERTICAL_CONTAINER_GAP = 6; // Pixels
        private static final int HORZONTAL_CONTAINER_GAP = 6; // Pixels

        private String[] mi_TipText;
        private Icon[] mi_Icons;
        
        /**
         * Constructs a ListToolTipUI to be used by the tooltip.
         */
        public ListToolTipUI(Icon[] icons, String[] tips)
        {
            // Checked only when assertions are enabled; paint and getPreferredSize index both
            // arrays with the same i, so a shorter icon array would throw there.
            assert icons.length == tips.length;
            mi_TipText = tips;
            mi_Icons = icons;
        }
        
        /**
         * Paints the tool tip.
         */
        public void paint(Graphics graphics, JComponent component)
        {
            // Uses the tooltip component's own font, the same one getPreferredSize measures, so
            // the painted rows fit the computed size.
            FontMetrics fontMetrics = component.getFontMetrics(component.getFont());
            graphics.setColor(component.getForeground());

            int x = VERTICAL_CONTAINER_GAP;
            int y = HORZONTAL_CONTAINER_GAP;
            for (int i = 0; i < mi_TipText.length; i++)
            { 
                // Paint the next icon and text down the box. 
                Icon icon = mi_Icons[i];
                // The icon is drawn one pixel above the row top, and the text baseline sits at top
                // plus ascent; with height 16 and ascent 12, row 0 starts at y=6 (baseline 18) and
                // row 1 at y=34.
                icon.paintIcon(component, graphics, x, y - 1);
                String tipText = mi_TipText[i];
                graphics.drawString(
                    tipText, x + icon.getIconWidth() + ICON_TEXT_GAP, y + fontMetrics.getAscent());
                
                // Increment for the next row
                y += fontMetrics.getHeight() + ROW_GAP;
            }
        }
        
        /**
         * Determines the preferred width and height of the tool tip based on the length of the 
         * string.
         * 
         * @return a dimension of the tool tips preferred size
         */
        public Dimension getPreferredSize(JComponent component)
        {
            // Base the width and height on the font size. 
            FontMetrics metrics = component.getFontMetrics(component.getFont());
            // Rows add their height; width is the widest row's need.
            int width = 0;
            int height = 0;
            for (int i = 0; i < mi_TipText.length; i++)
            { 
                // Add the height for this row to the overall height.
                height += metrics.getHeight() + ROW_GAP;
            
                // Compute a new width based on this row.  If it's bigger than the
                // last one, store it.
                int rowMinWidth = 
                    SwingUtilities.computeStringWidth(metrics, mi_TipText[i]) + 
                        mi_Icons[i].getIconWidth() + ROW_GAP + ICON_TEXT_GAP;
                // Row need is text width, plus icon width, plus ROW_GAP and ICON_TEXT_GAP; text
                // 100 wide with a 16-pixel icon gives 100+16+12+6=134.
                if (rowMinWidth > width)
                {
                    width = rowMinWidth;
                }
            }
            
            // The last row has no gap after it, so one ROW_GAP is removed: two rows of height 16
            // give 56-12=44, and with 12 pixels of margin that makes 56. Empty arrays give 0 by 0.
            height -= ROW_GAP;

            // Pad top and bottom.            
            height += 2* (HORZONTAL_CONTAINER_GAP);
            return new Dimension(width, height);
        }
    }
}
