/*
 * Extends the AlertInfoV5 contract with one boolean query, isPriorityCaseGenerationTrigger.
 */
package zaltevo.shared;

public interface AlertInfoV6 extends AlertInfoV5 {
    
    public boolean isPriorityCaseGenerationTrigger();
    
}
