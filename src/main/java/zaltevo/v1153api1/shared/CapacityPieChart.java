/*
 * Shows a titled pie chart next to a legend in which each entry has a colored box, a name, a
 * formatted capacity and, optionally, a hyperlink button. The constructor stores the parallel
 * arrays and builds the pie and the legend once, using nested GroupLayouts. Later calls to
 * updateValues rewrite only the value texts, pass the numbers to the pie and set the title from
 * the total that the pie returns. The arrays are indexed together, so labels, colors and
 * hyperlinks each need at least as many entries as values. No values or total appear until
 * updateValues is called.
 */
package zaltevo.v1153api1.shared;

import zaltevo.v1153api1.sam.util.DisplayCapacity;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.text.MessageFormat;
import java.text.NumberFormat;

import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;
import javax.swing.UIManager;

/** Pie chart of capacities with a title and a legend. */
public class CapacityPieChart extends JPanel {

  /** Preferred size of the colored legend boxes. */
  private static final Dimension LEGEND_BOX_DIMENSION = new Dimension(13, 13);

  /**
   * Preferred pie width and height; the layout never stretches the pie beyond this size, and
   * vertically it holds the pie at exactly this size.
   */
  private static final int PREFERRED_CHART_DIAMETER = 100;

  /**
   * Smallest width the horizontal layout may shrink the pie to when space runs short; the vertical
   * layout ignores it and keeps the preferred height.
   */
  private static final int MINIMUM_CHART_DIAMETER = 50;

  /**
   * Number of fraction digits (digits beyond the decimal point) to display on the pie chart
   * legends.
   */
  private static final int NUMBER_FRACTION_DIGITS = 3;

  /**
   * Its length at construction fixes how many legend rows and labels are built; updateValues
   * replaces the array but not those rows.
   */
  private double[] m_Values;

  private Color m_TextColor;

  private Color[] m_Colors;

  private String[] m_Labels;

  private String m_Units;

  private String m_Space = Resource.getString("SPACE");

  private String m_Title;

  /**
   * Used to format numbers in the legend.
   *
   * @see #NUMBER_FRACTION_DIGITS
   */
  private NumberFormat m_NumberFormat;

  /** Separates a legend numeric value from its unit of measure. */
  private String m_ValueAndUnitsSeparator;

  /** Font used to draw the header. */
  private Font m_TitleFont = UIManager.getFont("Label.font");

  /** Total capacity shown in the title, updated with each call to <code>#updateValues</code>. */
  private double m_TotalCapacity;

  /**
   * One optional button per legend row, placed under the value label; null entries are skipped in
   * both layout axes.
   */
  private final HyperlinkButton[] m_Hyperlinks;

  private PieChart m_PieChart;

  private JLabel[] m_LegendLabels;

  /**
   * Legend value texts, created blank and filled only by updateValues with formatted capacities.
   */
  private JLabel[] m_LegendValueLabels;

  private JPanel[] m_LegendBoxPanels;

  private JLabel m_TitleLabel;

  private JPanel m_LegendPanel;

  /**
   * Construct a new <code>CapacityPieChart</code>.
   *
   * @param values capacities.
   * @param labels names associated with each capacity.
   * @param units unit of measurement for the capacities.
   * @param title text to create a label above the pie chart.
   * @param colors color of each pie slice and legend box.
   * @param hyperlinks may contain null HyperlinkButtons.
   */
  public CapacityPieChart(final double[] values,
                          final String[] labels,
                          final String units,
                          final String title,
                          final Color[] colors,
                          final HyperlinkButton[] hyperlinks) {
    m_Values = values;
    m_Colors = colors;
    m_Units = units;
    m_Labels = labels;
    m_Title = title;
    m_Hyperlinks = hyperlinks;

    // Initialize the number format
    m_NumberFormat = NumberFormat.getInstance();
    // Equal minimum and maximum pin the format to exactly three decimals, padding with zeros, so
    // 2.5 becomes 2.500; grouping and the decimal sign follow the default locale.
    m_NumberFormat.setMinimumFractionDigits(NUMBER_FRACTION_DIGITS);
    m_NumberFormat.setMaximumFractionDigits(NUMBER_FRACTION_DIGITS);

    m_ValueAndUnitsSeparator = SharedResource.getString("CHART_VALUE_UNIT_SEPERATOR");

    // Set the legend text color
    m_TextColor = Color.BLACK;

    // Needs the fields assigned above, since it sizes every legend array from m_Values and reads
    // the colors, labels and hyperlinks.
    initializeComponents();

    // Transparent background
    setOpaque(false);
  }

  /**
   * Precondition: values must have no more entries than at construction, because each index
   * addresses an existing legend label; rows beyond a shorter array keep their old text. The pie
   * computes and returns the total, which the title shows through a localized pattern.
   */
  public void updateValues(final double[] values) {
    // Set the legend values
    m_Values = values;
    for (int i = 0; i < values.length; i++) {
      m_LegendValueLabels[i].setText(DisplayCapacity.format(values[i], true).toString());
    }

    m_TotalCapacity = m_PieChart.updateValues(values);

    m_TitleLabel.setText(MessageFormat.format(Resource.getString("CAPACITY_TOTAL_CAPACITY_LABEL"),
                                              DisplayCapacity.format(m_TotalCapacity, true)));

    // New label texts change widths, so layout is redone before repainting.
    revalidate();
    repaint();
  }

  private void initializeComponents() {
    m_PieChart = new PieChart(m_Values, m_Colors);

    m_LegendPanel = new JPanel();
    m_LegendPanel.setOpaque(false);

    // Created before the legend groups are built, because both group builders add these labels.
    m_LegendValueLabels = new JLabel[m_Values.length];

    m_TitleLabel = new JLabel();

    m_PieChart.setPreferredSize(new Dimension(PREFERRED_CHART_DIAMETER, PREFERRED_CHART_DIAMETER));
    m_PieChart.setMinimumSize(new Dimension(MINIMUM_CHART_DIAMETER, MINIMUM_CHART_DIAMETER));

    for (int i = 0; i < m_Values.length; i++) {
      m_LegendValueLabels[i] = new JLabel();
    }

    final GroupLayout legendPanelLayout = new GroupLayout(m_LegendPanel);
    m_LegendPanel.setLayout(legendPanelLayout);

    // The horizontal group is built first because it creates the box panels and name labels that
    // the vertical group below then places.
    legendPanelLayout.setHorizontalGroup(createLegendHorizontalGroup(legendPanelLayout));

    legendPanelLayout.setVerticalGroup(
      legendPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addGroup(createLegendVerticalGroup(legendPanelLayout)));

    final GroupLayout layout = new GroupLayout(this);
    setLayout(layout);

    // The title sits above a row made of the pie, an unrelated gap and the legend. The pie's
    // maximum is its preferred width, so it may shrink toward its minimum but never widen, and the
    // legend stays at its preferred width.
    layout.setHorizontalGroup(
      layout.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addComponent(m_TitleLabel)
        .addGroup(layout.createSequentialGroup()
                        .addComponent(m_PieChart, GroupLayout.DEFAULT_SIZE,
                                      GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)

                    .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)

                    .addComponent(m_LegendPanel, GroupLayout.PREFERRED_SIZE,
                                          GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)));

    // The pie and the legend are both top-aligned under the title and fixed at their preferred
    // heights.
    layout.setVerticalGroup(layout.createSequentialGroup()

                                      .addComponent(m_TitleLabel)

                                      .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)

                                      .addGroup(
                                        layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                              .addComponent(m_LegendPanel,
                                                            GroupLayout.PREFERRED_SIZE,
                                                            GroupLayout.DEFAULT_SIZE,
                                                            GroupLayout.PREFERRED_SIZE)
                                              .addComponent(m_PieChart,
                                                            GroupLayout.PREFERRED_SIZE,
                                                            GroupLayout.DEFAULT_SIZE,
                                                            GroupLayout.PREFERRED_SIZE)));
  }

  /**
   * Stacks each entry as a centered box-and-name row, then its value, then its hyperlink if
   * present, with related gaps only between entries, so no gap follows the last one. GroupLayout
   * requires every component here to appear in the horizontal group too, and both builders skip
   * the same null hyperlinks.
   */
  private GroupLayout.SequentialGroup createLegendVerticalGroup(final GroupLayout legendPanelLayout) {

    GroupLayout.SequentialGroup group = legendPanelLayout.createSequentialGroup();

    group.addContainerGap();

    final int valuesCount = m_Values.length;
    // Go down
    for (int i = 0; i < valuesCount; i++) {

      group.addGroup(
        legendPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                         .addComponent(m_LegendBoxPanels[i], GroupLayout.PREFERRED_SIZE,
                                       GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                         .addComponent(m_LegendLabels[i]))
        .addComponent(m_LegendValueLabels[i]);

      if (m_Hyperlinks[i] != null){
        group.addComponent(m_Hyperlinks[i]);
      }

      if (i + 1 < valuesCount) { // space unless last iteration
        group.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED);
      }
    }
    return group;
  }

  /**
   * Creates the legend box panels and legend labels, so it must be called before
   * <code>#createLegendVerticalGroup()</code>.
   */
  private GroupLayout.SequentialGroup createLegendHorizontalGroup(final GroupLayout legendPanelLayout) {
    // Java evaluates the box-group argument before the text-group argument, so the box panels
    // exist first. The resulting layout is a gap, the box column, a small gap and the text column.
    return legendPanelLayout.createSequentialGroup()
                            .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)

                            .addGroup(createLegendBoxHorizontalGroup(legendPanelLayout))
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)

                            .addGroup(createLegendTextAndValuesHorizontalGroup(legendPanelLayout));
  }

  private GroupLayout.ParallelGroup createLegendBoxHorizontalGroup(final GroupLayout legendPanelLayout) {
    m_LegendBoxPanels = new JPanel[m_Values.length];
    // In this non-resizable group the column stays at its preferred width, 13 pixels from the
    // boxes, and each box's unbounded maximum lets it stretch to that width.
    final GroupLayout.ParallelGroup parallelGroup = legendPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false);

    for (int i = 0; i < m_LegendBoxPanels.length; i++) {
      m_LegendBoxPanels[i] = initializeLegendBoxPanel(m_Colors[i]);
      parallelGroup.addComponent(m_LegendBoxPanels[i], GroupLayout.DEFAULT_SIZE,
                                          GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE);
    }

    return parallelGroup;
  }

  private static JPanel initializeLegendBoxPanel(final Color color) {
    final JPanel legendBoxPanel = new JPanel();

    legendBoxPanel.setBackground(color);
    legendBoxPanel.setPreferredSize(LEGEND_BOX_DIMENSION);
    return legendBoxPanel;
  }

  private GroupLayout.ParallelGroup createLegendTextAndValuesHorizontalGroup(final GroupLayout legendPanelLayout) {

    m_LegendLabels = new JLabel[m_Values.length];

    final GroupLayout.ParallelGroup parallelGroup = legendPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING);
    for (int i = 0; i < m_Values.length; i++) {
      // Names, values and hyperlinks share one left-aligned column, so the column is as wide as
      // the widest of them.
      m_LegendLabels[i] = new JLabel(m_Labels[i]);
      parallelGroup.addComponent(m_LegendLabels[i]);
      parallelGroup.addComponent(m_LegendValueLabels[i]);
      if (m_Hyperlinks[i] != null){
        parallelGroup.addComponent(m_Hyperlinks[i]);
      }
    }
    return parallelGroup;
  }

  @Override
  public void updateUI() {
    // JPanel's constructor also calls this before this class's field initializers and constructor
    // body run, so it must not rely on instance state. In that first call, the font set here is
    // replaced by its field initializer and the color by the constructor's Color.BLACK.
    m_TextColor = UIManager.getColor("textText");
    m_TitleFont = UIManager.getFont("Label.font");

    super.updateUI();
    repaint();
  }

}
