/*
 * Runnable that repaints the time-stamp label held by the properties object of the closure it
 * wraps.
 */
package zaltevo.v0914api02.sam.configuration;

class ControllerProperties$2 implements Runnable {
    
    private final ControllerPropertiesClosure outer;

    ControllerProperties$2(ControllerPropertiesClosure closure) {
        outer = closure;
    }
    
    public void run() {
        outer.properties.m_TimeStampLabel.repaint();
    }
}
