package zaltevo.v1153api1.shared;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.RenderingHints;

import javax.swing.JComponent;

/**
 * A pie: one slice per value, each in its color, drawn as the largest circle the component
 * holds. The slices start at the top and go clockwise. Used by {@link CapacityPieChart}, which
 * adds the title and the legend.
 */
@SuppressWarnings("serial")
class PieChart extends JComponent
{
    /** The angle, in degrees, where the first slice starts (the top of the circle). */
    private static final int START_ANGLE = 90;

    /** The values, one per slice. */
    private double[] m_Values;

    /** The colors, one per slice. */
    private final Color[] m_Colors;

    /** The sum of the values. */
    private double m_Total;

    /**
     * Creates a pie chart.
     *
     * @param values The values, one per slice; negative values count as zero.
     * @param colors The colors, one per value.
     */
    PieChart(double[] values, Color[] colors)
    {
        m_Colors = colors;
        setOpaque(false);
        updateValues(values);
    }

    /**
     * Replaces the values and repaints the chart.
     *
     * @param values The new values, one per slice.
     * @return The sum of the values.
     */
    double updateValues(double[] values)
    {
        m_Values = values.clone();
        m_Total = 0;
        for (double value : m_Values)
        {
            m_Total += Math.max(0, value);
        }
        repaint();
        return m_Total;
    }

    @Override
    protected void paintComponent(Graphics g)
    {
        super.paintComponent(g);
        Insets insets = getInsets();
        int width = getWidth() - insets.left - insets.right;
        int height = getHeight() - insets.top - insets.bottom;
        int diameter = Math.min(width, height) - 1;
        if (diameter <= 0)
        {
            return;
        }
        int x = insets.left + (width - diameter) / 2;
        int y = insets.top + (height - diameter) / 2;

        Graphics2D g2 = (Graphics2D) g.create();
        try
        {
            g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            if (m_Total > 0)
            {
                // Angles are accumulated as doubles so that the rounding of one slice does not
                // shift the others; the last slice closes the circle.
                double start = 0;
                for (int i = 0; i < m_Values.length; i++)
                {
                    double end = start + 360.0 * Math.max(0, m_Values[i]) / m_Total;
                    int startAngle = (int) Math.round(start);
                    int endAngle = (i == m_Values.length - 1 && end > start) ? 360 : (int) Math.round(end);
                    if (endAngle > startAngle)
                    {
                        g2.setColor(m_Colors[i % m_Colors.length]);
                        g2.fillArc(x, y, diameter, diameter, START_ANGLE - startAngle, startAngle - endAngle);
                    }
                    start = end;
                }
            }
            g2.setColor(getForeground() != null ? getForeground() : Color.DARK_GRAY);
            g2.drawOval(x, y, diameter, diameter);
        }
        finally
        {
            g2.dispose();
        }
    }
}
