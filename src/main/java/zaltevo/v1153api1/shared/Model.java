package zaltevo.v1153api1.shared;

/** Interface implemented by classes that can display a model using a specific
 *  view.
 */

public interface Model<Z>
{
  public Z getDataModel();
  public void setDataModel(Z model);

}
