package zaltevo.v1153api1.symbol;

public class ThinVolumeRef extends HighLevelVolRef
{

	private static final long serialVersionUID = 1L;
	  /**
	   * Constructor
	   */
	  public ThinVolumeRef()
	  {
	  }
	  
	  /**
	   * @param original - the instance to clone
	   */
	  public ThinVolumeRef(ThinVolumeRef original)
	  {
	    super(original);
	  }
	
}
