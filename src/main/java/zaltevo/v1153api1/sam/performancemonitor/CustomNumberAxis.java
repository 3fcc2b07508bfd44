package zaltevo.v1153api1.sam.performancemonitor;

import org.jfree.chart.axis.NumberAxis;

/**
 * Range axis of the performance graphs: a number axis that keeps at least a
 * range of one unit, so that an idle (all zero) series still shows readable ticks.
 */
public class CustomNumberAxis
    extends NumberAxis
{
    private static final double MINIMUM_RANGE = 1.0D;

    public CustomNumberAxis(String label)
    {
        super(label);
        setAutoRangeMinimumSize(MINIMUM_RANGE);
    }
}
