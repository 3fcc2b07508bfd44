package zaltevo.v1153api1.sam.util;

public interface ProgressIndicatorProvider
{
    /**
    Loads the progress indicator.
    */
    
	public void loadProgressIndicator();
}
