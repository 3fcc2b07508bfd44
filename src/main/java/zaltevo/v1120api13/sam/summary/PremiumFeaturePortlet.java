/*
 * Shows a summary portlet that counts a storage array's premium features in four states (trials
 * available, trials active, enabled, disabled) and offers a hyperlink that opens the feature
 * dialog. The constructor stores the facade, parent window and help broker, then builds the
 * layout, which ends by filling the counts through updatePanel; update repeats that refresh later.
 * updatePanel groups feature wrappers by type, and updateFeatureType turns each group into a
 * count, an accessible name and tooltip data on a QuickHelpLabelLX. That label then builds a
 * ListToolTip whose ListToolTipUI paints one icon-and-text row per feature and sizes itself from
 * the same rows.
 */
package zaltevo.v1120api13.sam.summary;

import zaltevo.v1120api13.sam.configuration.feature.FeatureType;
import zaltevo.v1120api13.sam.configuration.feature.FeatureViewWrapper;
import zaltevo.v1120api13.sam.configuration.feature.PremiumFeatureDialog;
import zaltevo.v1120api13.sam.jal.FeatureView;
import zaltevo.v1120api13.sam.jal.StorageArrayFacade;
import zaltevo.v1120api13.sam.jal.StorageArrayInfo;
import zaltevo.v1120api13.shared.HyperlinkButton;
import zaltevo.v1120api13.shared.QuickHelpLabel;
import zaltevo.v1120api13.shared.ThemedPortletPanel;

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
import javax.swing.GroupLayout.Alignment;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JToolTip;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.plaf.metal.MetalToolTipUI;

public class PremiumFeaturePortlet extends ThemedPortletPanel
{
    /**
     * Appended after each feature description and placed between the title and the list in
     * accessible names.
     */
    private static final String SPACE = " ";

    private StorageArrayFacade m_StorageArrayFacade;
    private Window m_Parent;
    /**
     * Each state has a quick-help label whose tooltip lists its features and a value label showing
     * their count; updateFeatureType writes both of the pair.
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
     * Stays null until initializeComponents assigns it, which is why updateUI checks it before
     * use.
     */
    private JPanel m_ContentPanel;

    public PremiumFeaturePortlet(StorageArrayFacade facade, Window parent, HelpBroker helpBroker)
    {
        super(UIManager.getColor("summary.portletStartColor"),
              UIManager.getColor("summary.portletEndColor"),
              Resource.getString("SUMMARY_FEATURES_PORTLET_TITLE"),
              UIManager.getColor("summary.portletTitleColor"));
        m_StorageArrayFacade = facade;
        m_Parent = parent;
        m_HelpBroker = helpBroker;
        // Must come after the fields are set, because building the components calls updatePanel,
        // which reads the facade.
        initializeComponents();
    }

    private void initializeComponents()
    {
        m_ContentPanel = new JPanel();
        m_ContentPanel.setBackground(UIManager.getColor("tabpane.selectedColor"));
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
        // Each click builds a new PremiumFeatureDialog over m_Parent and shows it at once.
        HyperlinkButton premiumFeaturesHyperlink = new HyperlinkButton(new AbstractAction(Resource.getString("SUMMARY_FEATURES_PORTLET_FEATURE_HYPERLINK"))
        {
            @Override
            public void actionPerformed(ActionEvent e)
            {
                new PremiumFeatureDialog(m_Parent, m_HelpBroker, m_StorageArrayFacade).setVisible(true);
            }
        });
        GroupLayout layout = new GroupLayout(m_ContentPanel);
        m_ContentPanel.setLayout(layout);
        // Horizontally each row is label, quick-help icon, then a gap that can stretch up to
        // Short.MAX_VALUE, pushing the count label to the right edge; all rows and the hyperlink
        // share one leading-aligned column.
        layout.setHorizontalGroup(
            layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(
                layout.createParallelGroup(
                    Alignment.LEADING)
                    .addGroup(
                    layout.createSequentialGroup()
                        .addComponent(trialsAvailableLabel)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(m_TrialsAvailableQuickHelp)
                        .addPreferredGap(ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE,
                                         Short.MAX_VALUE).addComponent(m_TrialsAvailableValueLabel))
                    .addGroup(
                    layout.createSequentialGroup()
                        .addComponent(trialsActiveLabel)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(m_TrialsActiveQuickHelp)
                        .addPreferredGap(ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE,
                                         Short.MAX_VALUE).addComponent(m_TrialsActiveValueLabel))
                    .addGroup(
                    layout.createSequentialGroup()
                        .addComponent(enabledLabel)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(m_EnabledQuickHelp)
                        .addPreferredGap(ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE,
                                         Short.MAX_VALUE).addComponent(m_EnabledValueLabel))
                    .addGroup(
                    layout.createSequentialGroup()
                        .addComponent(disabledLabel)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(m_DisabledQuickHelp)
                        .addPreferredGap(ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE,
                                         Short.MAX_VALUE).addComponent(m_DisabledValueLabel))
                    .addComponent(premiumFeaturesHyperlink))
                .addContainerGap());
        // Vertically the three components of a row are centered on each other, and rows are
        // stacked with related gaps, hyperlink last.
        layout.setVerticalGroup(
            layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(
                layout.createParallelGroup(
                    Alignment.CENTER)
                    .addComponent(trialsAvailableLabel)
                    .addComponent(m_TrialsAvailableQuickHelp)
                    .addComponent(m_TrialsAvailableValueLabel))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(
                layout.createParallelGroup(
                    Alignment.CENTER).addComponent(trialsActiveLabel)
                    .addComponent(m_TrialsActiveQuickHelp)
                    .addComponent(m_TrialsActiveValueLabel))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(
                layout.createParallelGroup(
                    Alignment.CENTER).addComponent(enabledLabel)
                    .addComponent(m_EnabledQuickHelp)
                    .addComponent(m_EnabledValueLabel))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(
                layout.createParallelGroup(
                    Alignment.CENTER).addComponent(disabledLabel)
                    .addComponent(m_DisabledQuickHelp)
                    .addComponent(m_DisabledValueLabel))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(premiumFeaturesHyperlink)
                .addContainerGap());
        // Counts are filled before the panel is installed, so the portlet never shows empty value
        // labels.
        updatePanel();
        setPanel(m_ContentPanel);
    }

    private void updatePanel()
    {
        // Features are read fresh from the facade on every call, so update reflects the array's
        // current state.
        StorageArrayInfo storageArrayInfo = m_StorageArrayFacade.getStorageArrayInfo();
        FeatureView[] featureViews = storageArrayInfo.getFullFeatureViews(true);
        // A type with no features gets no entry in this map; updateFeatureType treats a missing
        // entry as zero.
        Map<FeatureType, List<FeatureViewWrapper>> featureMap = new HashMap<FeatureType, List<FeatureViewWrapper>>();
        for (FeatureView featureView : featureViews)
        {
            FeatureViewWrapper feature = FeatureViewWrapper.createFeatureViewWrapper(storageArrayInfo, featureView);
            // Group the features by type
            FeatureType type = feature.getType();
            // The list for a type is created on its first feature only, so each key maps to a
            // non-empty list.
            List<FeatureViewWrapper> list = featureMap.get(type);
            if (list == null)
            {
                list = new ArrayList<FeatureViewWrapper>();
                featureMap.put(type, list);
            }
            list.add(feature);
        }
        // Trial Available
        updateFeatureType(FeatureType.TRIAL_AVAILABLE, featureMap, m_TrialsAvailableValueLabel, m_TrialsAvailableQuickHelp);
        // Trial Active
        updateFeatureType(FeatureType.TRIAL_ACTIVE, featureMap, m_TrialsActiveValueLabel, m_TrialsActiveQuickHelp);
        // Enabled
        updateFeatureType(FeatureType.ENABLED, featureMap, m_EnabledValueLabel, m_EnabledQuickHelp);
        // Disabled
        updateFeatureType(FeatureType.DISABLED, featureMap, m_DisabledValueLabel, m_DisabledQuickHelp);
    }

    private static void updateFeatureType(FeatureType featureType, Map<FeatureType, List<FeatureViewWrapper>> featureMap,
            JLabel valueLabel, QuickHelpLabelLX quickHelpLabelLX)
    {
        List<FeatureViewWrapper> featureList = featureMap.get(featureType);
        // The count is the list size, e.g. two enabled features give "2", and a type absent from
        // the map gives "0".
        valueLabel.setText(Integer.toString(featureList != null ? featureList.size() : 0));
        StringBuffer featureListDescription = new StringBuffer();
        // Icons and tips are parallel arrays filled at the same index i, which ListToolTipUI
        // relies on when pairing rows.
        Icon[] icons = new Icon[featureList != null ? featureList.size() : 0];
        String[] tips = new String[icons.length];
        int i = 0;
        if (featureList != null)
        {
            for (FeatureViewWrapper featureViewWrapper : featureList)
            {
                String description = featureViewWrapper.getDescription();
                tips[i] = description;
                icons[i++] = featureViewWrapper.getStatusIcon(false);
                // Every description, the last included, is followed by one space.
                featureListDescription.append(description + SPACE);
            }
            // Storing the arrays makes the label's next createToolTip return a list tooltip
            // instead of plain text.
            quickHelpLabelLX.setTips(icons, tips);
            // The name is the value label's current accessible name, then the portlet title, a
            // space and the space-separated descriptions; with count "2" and features A and B that
            // is "2" + title + " A B ".
            String accessibleName =
                    valueLabel.getAccessibleContext().getAccessibleName() + Resource.getString("SUMMARY_FEATURES_PORTLET_TITLE")
                            + SPACE + featureListDescription.toString();
            valueLabel.getAccessibleContext().setAccessibleName(accessibleName);
        }
        else
        {
            // With no features of this type, the icon shows a plain text tooltip instead of a
            // list.
            quickHelpLabelLX.setToolTipText(Resource.getString("SUMMARY_FEATURES_PORTLET_NO_PREMIUM_FEATURES_TEXT"));
        }
    }

    /**
     * Public refresh that rebuilds all four counts and tooltips from the facade.
     */
    public void update()
    {
        updatePanel();
    }

    /**
     * Pass the default UI look and feel change on to the component.
     */
    @Override
    public void updateUI()
    {
        // The portlet background is set to the content panel's color so both match after a
        // look-and-feel change.
        if (m_ContentPanel != null)
        {
            m_ContentPanel.setBackground(UIManager.getColor("tabpane.selectedColor"));
            setBackground(m_ContentPanel.getBackground());
        }
        super.updateUI();
    }

    /**
     * Inner quick-help label that keeps the icons and descriptions given by updateFeatureType for
     * building its tooltip.
     */
    public class QuickHelpLabelLX extends QuickHelpLabel
    {
        private Icon[] mi_Icons;
        private String[] mi_TipText;

        public QuickHelpLabelLX()
        {
            super("");
        }

        public void setTips(Icon[] icons, String[] tips)
        {
            mi_Icons = icons;
            mi_TipText = tips;
        }

        /**
         * Returns null instead of an accessible context; the feature list is exposed through the
         * value label's accessible name set in updateFeatureType.
         */
        @Override
        public AccessibleContext getAccessibleContext()
        {
            return null;
        }

        @Override
        public JToolTip createToolTip()
        {
            // Falls back to the standard tooltip until setTips has given both arrays.
            if (mi_Icons != null && mi_TipText != null)
                return new ListToolTip(mi_Icons, mi_TipText);
            else
                return super.createToolTip();
        }
    }

    /**
     * Tooltip whose only change is installing a ListToolTipUI for the given rows.
     */
    private static class ListToolTip extends JToolTip
    {
        public ListToolTip(Icon[] icons, String[] tipText)
        {
            setUI(new ListToolTipUI(icons, tipText));
        }
    }

    /**
     * Paints a tooltip as a vertical list of icon-and-text rows; all gaps below are in pixels.
     */
    private static class ListToolTipUI extends MetalToolTipUI
    {
        private static final int ROW_GAP = 12;
        private static final int ICON_TEXT_GAP = 6;
        private static final int VERTICAL_CONTAINER_GAP = 6;
        private static final int HORZONTAL_CONTAINER_GAP = 6;

        private String[] mi_TipText;
        private Icon[] mi_Icons;

        public ListToolTipUI(Icon[] icons, String[] tips)
        {
            // Icons and tips must be parallel arrays of the same length; the assert only runs when
            // assertions are enabled.
            assert icons.length == tips.length;
            mi_TipText = tips;
            mi_Icons = icons;
        }

        @Override
        public void paint(Graphics graphics, JComponent component)
        {
            FontMetrics metrics = component.getFontMetrics(component.getFont());
            graphics.setColor(component.getForeground());
            // Drawing starts inside the padding; each icon is drawn one pixel above the row top,
            // text baseline sits at row top plus ascent, and each row advances by font height plus
            // ROW_GAP.
            int x = HORZONTAL_CONTAINER_GAP;
            int y = VERTICAL_CONTAINER_GAP;
            for (int i = 0; i < mi_TipText.length; i++)
            {
                Icon icon = mi_Icons[i];
                icon.paintIcon(component, graphics, x, y - 1);
                graphics.drawString(mi_TipText[i], x + icon.getIconWidth() + ICON_TEXT_GAP, y + metrics.getAscent());
                y += metrics.getHeight() + ROW_GAP;
            }
        }

        @Override
        public Dimension getPreferredSize(JComponent component)
        {
            // Height sums font height plus ROW_GAP per row, width takes the widest row of text,
            // icon, icon-text gap and both side paddings; with font height 16, three rows and
            // widest text 100 beside a 16-pixel icon, height is 3*28-12+12=84 and width is
            // 100+16+12+6=134.
            FontMetrics metrics = component.getFontMetrics(component.getFont());
            int width = 0;
            int height = 0;
            for (int i = 0; i < mi_TipText.length; i++)
            {
                height = height + metrics.getHeight() + ROW_GAP;
                int computeStringWidth =
                        SwingUtilities.computeStringWidth(metrics, mi_TipText[i]) + mi_Icons[i].getIconWidth()
                                + 2 * HORZONTAL_CONTAINER_GAP + ICON_TEXT_GAP;
                if (computeStringWidth > width)
                {
                    width = computeStringWidth;
                }
            }
            // Subtract the last row gap added and add top and bottom padding
            height = height - ROW_GAP + 2 * VERTICAL_CONTAINER_GAP;
            return new Dimension(width, height);
        }
    }
}
