package zaltevo.v1153api1.symbol;

/**
* A mirror proxy reference is a high level volume reference which may 
* represent either a local or a remote mirror object.
*/
public class MirrorProxyRef extends HighLevelVolRef {
  private static final long serialVersionUID = 1L;


  public MirrorProxyRef() {
  }
  public MirrorProxyRef(MirrorProxyRef original) {
    super(original);
  }

}
