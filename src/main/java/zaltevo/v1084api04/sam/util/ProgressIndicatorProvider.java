package zaltevo.v1084api04.sam.util;

/**
 * This interface is to be implemented by objects that need to provide progress indicator
 * to their containers. 
 */
public interface ProgressIndicatorProvider 
{
    public void loadProgressIndicator();            
}
