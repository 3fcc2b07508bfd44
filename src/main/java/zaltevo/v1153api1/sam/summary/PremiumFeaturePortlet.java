/*
 * Shows a summary portlet that counts the storage array's premium features by status and gives a
 * link to the premium feature dialog. initializeComponents lays out four rows (trials available,
 * trials active, enabled, disabled). Each row has a caption, a quick-help label and a count pushed
 * to the right edge. It then calls updatePanel, which reads feature views from the facade and
 * groups the wrapped features by FeatureType. updateFeatureType writes each group's size into its
 * count label and passes the group's icons and descriptions to the matching quick-help label. That
 * label's tooltip then becomes a ListToolTip, whose ListToolTipUI paints one icon-and-text row per
 * feature; update repeats the query to refresh the counts in place.
 */
package zaltevo.v1153api1.sam.summary;

import zaltevo.v1153api1.sam.configuration.feature.FeatureType;
import zaltevo.v1153api1.sam.configuration.feature.FeatureViewWrapper;
import zaltevo.v1153api1.sam.configuration.feature.PremiumFeatureDialog;
import zaltevo.v1153api1.sam.jal.FeatureView;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.shared.HyperlinkButton;
import zaltevo.v1153api1.shared.QuickHelpLabel;
import zaltevo.v1153api1.shared.ThemedPortletPanel;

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

    // =============================================================================================
    // Constants
    // =============================================================================================
    private static final String SPACE = " ";

    // =============================================================================================
    // Data Members
    // =============================================================================================
    private StorageArrayFacade m_StorageArrayFacade;

    /**
     * Owner window for the PremiumFeatureDialog opened from the hyperlink; this class uses it for
     * nothing else.
     */
    private Window m_Parent;
    /** The quick help listing the disabled premium features. */
    private QuickHelpLabelLX m_DisabledQuickHelp;

    /** The label showing how many premium features are disabled. */
    private JLabel m_DisabledValueLabel;

    /** The quick help listing the enabled premium features. */
    private QuickHelpLabelLX m_EnabledQuickHelp;

    /** The label showing how many premium features are enabled. */
    private JLabel m_EnabledValueLabel;

    /** The quick help listing the active feature trials. */
    private QuickHelpLabelLX m_TrialsActiveQuickHelp;

    /** The label showing how many feature trials are active. */
    private JLabel m_TrialsActiveValueLabel;

    /** The quick help listing the available feature trials. */
    private QuickHelpLabelLX m_TrialsAvailableQuickHelp;

    /** The label showing how many feature trials are available. */
    private JLabel m_TrialsAvailableValueLabel;
    /**
     * Passed to each PremiumFeatureDialog this portlet opens; this class uses it for nothing else.
     */
    private final HelpBroker m_HelpBroker;

    /**
     * Stays null until initializeComponents creates it, which is why updateUI checks it before
     * recoloring.
     */
    private JPanel m_ContentPanel;

    public PremiumFeaturePortlet(StorageArrayFacade facade, Window parent, HelpBroker helpBroker)
    {
        // The superclass gets the gradient start and end colors, the localized title and the title
        // color; the three arguments are stored before initializeComponents because its first
        // updatePanel call already reads m_StorageArrayFacade.
        super(UIManager.getColor("summary.portletStartColor"),
              UIManager.getColor("summary.portletEndColor"),
              Resource.getString("SUMMARY_FEATURES_PORTLET_TITLE"),
              UIManager.getColor("summary.portletTitleColor"));
        m_StorageArrayFacade = facade;
        m_Parent = parent;
        m_HelpBroker = helpBroker;
        initializeComponents();
    }

    private void initializeComponents()
    {
        m_ContentPanel = new JPanel();
        // Uses the same UIManager key that updateUI reapplies, so the panel keeps matching the
        // theme after a look-and-feel change.
        m_ContentPanel.setBackground(UIManager.getColor("tabpane.selectedColor"));

        // Each row is a fixed caption, a quick-help label whose tooltip lists the features, and a
        // value label holding the count; only the latter two are kept in fields because
        // updateFeatureType rewrites them on every refresh.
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

        // Every click builds and shows a new PremiumFeatureDialog from the stored parent window,
        // help broker and facade.
        HyperlinkButton premiumFeaturesHyperlink = new HyperlinkButton(new AbstractAction(Resource.getString("SUMMARY_FEATURES_PORTLET_FEATURE_HYPERLINK"))
            {
                @Override
                public void actionPerformed(ActionEvent e)
                {
                    PremiumFeatureDialog dialog = new PremiumFeatureDialog(m_Parent, m_HelpBroker, m_StorageArrayFacade);
                    dialog.setVisible(true);
                }
            });

        // Initialize the component layout using GroupLayout
        GroupLayout layout = new GroupLayout(m_ContentPanel);
        m_ContentPanel.setLayout(layout);

        // In each row a related gap follows the caption, then the quick help, then a gap that may
        // grow up to Short.MAX_VALUE and so pushes the count label to the right edge; all rows and
        // the hyperlink share one leading-aligned column.
        layout.setHorizontalGroup(layout.createSequentialGroup()
            .addContainerGap()
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                    .addComponent(trialsAvailableLabel)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addComponent(m_TrialsAvailableQuickHelp)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(m_TrialsAvailableValueLabel)
                )
                .addGroup(layout.createSequentialGroup()
                    .addComponent(trialsActiveLabel)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addComponent(m_TrialsActiveQuickHelp)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(m_TrialsActiveValueLabel)
                )
                .addGroup(layout.createSequentialGroup()
                    .addComponent(enabledLabel)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addComponent(m_EnabledQuickHelp)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(m_EnabledValueLabel)
                )
                .addGroup(layout.createSequentialGroup()
                    .addComponent(disabledLabel)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addComponent(m_DisabledQuickHelp)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(m_DisabledValueLabel)
                )
                .addComponent(premiumFeaturesHyperlink)
            )
            .addContainerGap()
        );

        // Rows are stacked with related gaps and each is centered, so caption, quick help and
        // count line up, with the hyperlink last.
        layout.setVerticalGroup(layout.createSequentialGroup()
            .addContainerGap()
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                .addComponent(trialsAvailableLabel)
                .addComponent(m_TrialsAvailableQuickHelp)
                .addComponent(m_TrialsAvailableValueLabel)
            )
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                .addComponent(trialsActiveLabel)
                .addComponent(m_TrialsActiveQuickHelp)
                .addComponent(m_TrialsActiveValueLabel)
            )
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                .addComponent(enabledLabel)
                .addComponent(m_EnabledQuickHelp)
                .addComponent(m_EnabledValueLabel)
            )
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                .addComponent(disabledLabel)
                .addComponent(m_DisabledQuickHelp)
                .addComponent(m_DisabledValueLabel)
            )
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(premiumFeaturesHyperlink)
            .addContainerGap()
        );

        // Fills the counts before the panel is installed, so the portlet first appears already
        // populated.
        updatePanel();

        setPanel(m_ContentPanel);
    }

    /**
     * Example: three views that wrap as ENABLED, ENABLED and TRIAL_AVAILABLE give a map with lists
     * of 2 and 1 entries; TRIAL_ACTIVE and DISABLED get no key, and updateFeatureType shows 0 for
     * them.
     */
    private void updatePanel()
    {
        StorageArrayInfo storageArrayInfo = m_StorageArrayFacade.getStorageArrayInfo();
        // The map is built fresh on every call, so features from an earlier refresh never carry
        // over.
        FeatureView[] featureViews = storageArrayInfo.getFullFeatureViews(true);
        Map<FeatureType, List<FeatureViewWrapper>> featureMap = new HashMap<FeatureType, List<FeatureViewWrapper>>();
        for (FeatureView featureView : featureViews)
        {
            FeatureViewWrapper feature = FeatureViewWrapper.createFeatureViewWrapper(storageArrayInfo, featureView);
            FeatureType type = feature.getType();
            List<FeatureViewWrapper> list = featureMap.get(type);
            // A type's list is created only when its first feature arrives, so every list stored
            // in the map holds at least one entry.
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
     * Fills one row from the map: the count text, the tooltip arrays and, when features exist, the
     * count label's accessible name.
     */
    private static void updateFeatureType(FeatureType featureType,
                                          Map<FeatureType, List<FeatureViewWrapper>> featureMap,
                                          JLabel valueLabel,
                                          QuickHelpLabelLX quickHelpLabelLX)
    {
        List<FeatureViewWrapper> featureList = featureMap.get(featureType);       
        // A type missing from the map shows 0; a present list always has at least one entry, as
        // updatePanel never stores an empty list.
        valueLabel.setText(Integer.toString(featureList != null ? featureList.size() : 0));
        StringBuffer featureListDescription = new StringBuffer(); 
        // icons and tips are parallel arrays of the same length, which ListToolTipUI asserts and
        // relies on when it indexes both.
        Icon[] icons = new Icon[featureList != null ? featureList.size() : 0];
        String[] tips = new String[icons.length];            
        int i = 0;
        if (featureList != null)
        {
            for (FeatureViewWrapper featureViewWrapper : featureList)
            {
                String description = featureViewWrapper.getDescription();
                // i advances once per feature, so each tip and its status icon share an index.
                tips[i] = description;
                icons[i++] = featureViewWrapper.getStatusIcon(false);
                // Each description is followed by a space; for two features A and B this builds "A
                // B ".
                featureListDescription.append(description + SPACE);
            }
            quickHelpLabelLX.setTips(icons, tips);
            // The accessible name joins the count text, the title string, a space and the
            // descriptions; for a count of 2 it reads "2", then the title, then " A B ".
            String accessibleName = valueLabel.getText() + 
                                    Resource.getString("SUMMARY_FEATURES_PORTLET_TITLE") + SPACE + featureListDescription.toString();
            valueLabel.getAccessibleContext().setAccessibleName(accessibleName);
        }
        else
        {
            // Clearing both arrays makes createToolTip fall back to the standard tooltip, which
            // then shows the no-features text set next.
            quickHelpLabelLX.setTips(null, null);
            quickHelpLabelLX.setToolTipText(Resource.getString("SUMMARY_FEATURES_PORTLET_NO_PREMIUM_FEATURES_TEXT"));
        }
    }

    /**
     * Queries the facade again and rewrites all four rows, reusing the components built in
     * initializeComponents.
     */
    public void update()
    {
        updatePanel();
    }

    @Override
    public void updateUI()
    {
        // Skips recoloring when updateUI runs before initializeComponents has created the content
        // panel.
        if (m_ContentPanel != null)
        {
            m_ContentPanel.setBackground(UIManager.getColor("tabpane.selectedColor"));
            // The portlet copies the content panel's background so both match after a theme
            // change; this happens before super.updateUI runs.
            this.setBackground(m_ContentPanel.getBackground());
        }
        super.updateUI();
    }

    /**
     * LX specific label only showing a list of values in the tool tip.
     */
    public class QuickHelpLabelLX extends QuickHelpLabel
    {
        /**
         * Parallel arrays set by setTips; if either is null, createToolTip builds the standard
         * tooltip.
         */
        private Icon[] mi_Icons;
        private String[] mi_TipText;

        public QuickHelpLabelLX()
        {
            // Starts with empty text; the feature list reaches the user only through the tooltip.
            super("");
        }

        /**
         * Keeps the given array references as they are; they are read each time Swing asks for a
         * tooltip, so a later setTips applies to the next tooltip shown.
         */
        public void setTips(Icon[] icons, String[] tips)
        {
            mi_Icons = icons;
            mi_TipText = tips;
        }

        /**
         * Overridden to provide no AccessibleContext for this label.
         *
         * @return null.
         */
        @Override
        public AccessibleContext getAccessibleContext()
        {
            return null;
        }

        @Override
        public JToolTip createToolTip()
        {
            // A list tooltip is built only when both arrays are set; otherwise the standard
            // tooltip shows the component's tooltip text.
            if (mi_Icons == null || mi_TipText == null)
            {
                return super.createToolTip();
            }
            else
            {
                return new ListToolTip(mi_Icons, mi_TipText);
            }
        }

    }

    /**
     * This component shows a list of lines, with areas for an icon
     */
    private static class ListToolTip extends JToolTip
    {
        public ListToolTip(Icon[] icons, String[] tipText)
        {
            // The installed UI paints the icon and text rows itself, so this tooltip's own tip
            // text is not drawn.
            setUI(new ListToolTipUI(icons, tipText));
        }
    }

    /**
     * This class paints the list of lines.
     */
    private static class ListToolTipUI extends MetalToolTipUI
    {
        /**
         * Pixel sizes: ROW_GAP separates rows and also pads the width, ICON_TEXT_GAP separates an
         * icon from its text, and the container gaps set the top and left margins.
         */
        private static final int ROW_GAP = 12;
        private static final int ICON_TEXT_GAP = 6;
        private static final int VERTICAL_CONTAINER_GAP = 6;
        private static final int HORZONTAL_CONTAINER_GAP = 6;

        private String[] mi_TipText;
        private Icon[] mi_Icons;

        public ListToolTipUI(Icon[] icons, String[] tips)
        {
            // Both arrays must be the same length, since paint and getPreferredSize index them
            // with the same counter; this is checked only when assertions are enabled.
            assert (icons.length == tips.length);
            mi_TipText = tips;
            mi_Icons = icons;
        }

        /**
         * @see javax.swing.plaf.basic.BasicToolTipUI#paint(java.awt.Graphics, javax.swing.JComponent)
         */
        @Override
        public void paint(Graphics graphics, JComponent component)
        {
            FontMetrics metrics = component.getFontMetrics(component.getFont());
            graphics.setColor(component.getForeground());

            // Rows start at the left and top margins; each icon is drawn one pixel above its row's
            // top, and its text baseline sits at the row top plus the font ascent, placed after
            // the icon width and ICON_TEXT_GAP.
            int x = HORZONTAL_CONTAINER_GAP, y = VERTICAL_CONTAINER_GAP;
            for (int i = 0; i < mi_TipText.length; i++)
            {
                Icon icon = mi_Icons[i];

                icon.paintIcon(component, graphics, x, y - 1);
                graphics.drawString(mi_TipText[i], x + icon.getIconWidth() + ICON_TEXT_GAP, y + metrics.getAscent());
                // Example: with a font height of 15, rows start at y = 6, 33 and 60.
                y += metrics.getHeight() + ROW_GAP;
            }
        }

        /**
         * Returns a dimension based on the size of the text and icons.
         */
        @Override
        public Dimension getPreferredSize(JComponent component)
        {
            FontMetrics metrics = component.getFontMetrics(component.getFont());
            int width = 0, height = 0;

            for (int i = 0; i < mi_TipText.length; i++)
            {
                // Each row adds its font height plus ROW_GAP.
                height += metrics.getHeight() + ROW_GAP;

                // A row's width is its text width, icon width, ROW_GAP and ICON_TEXT_GAP, and the
                // widest row sets the tooltip width; text 80 and icon 16 give 80 + 16 + 12 + 6 =
                // 114.
                int computeStringWidth = SwingUtilities.computeStringWidth(metrics, mi_TipText[i]) +
                                         mi_Icons[i].getIconWidth() +
                                         ROW_GAP +
                                         ICON_TEXT_GAP;
                if (computeStringWidth > width)
                {
                    width = computeStringWidth;
                }
            }
            // Removes the trailing ROW_GAP of the last row and adds the top and bottom margins;
            // three rows of height 15 give 3 × 27 − 12 + 12 = 81.
            height = height - ROW_GAP + VERTICAL_CONTAINER_GAP * 2;

            return new Dimension(width, height);
        }
    }

}
