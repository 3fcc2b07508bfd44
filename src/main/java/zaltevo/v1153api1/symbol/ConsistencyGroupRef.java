/*
 * Gives ConsistencyGroupRef a type of its own while reusing AbstractVolRef's state, encoding and
 * copy constructor.
 */
package zaltevo.v1153api1.symbol;

//typedef AbstractVolRef ConsistencyGroupRef;
public class ConsistencyGroupRef extends AbstractVolRef {
  private static final long serialVersionUID = 1L;
  public ConsistencyGroupRef() {}



  public ConsistencyGroupRef(ConsistencyGroupRef original) {
    super(original);
  }
}
