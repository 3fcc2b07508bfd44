/*
 * Generic contract for getting and setting a data model of type Z.
 */
package zaltevo.v1084api04.shared;

public interface Model<Z> {
	public void setDataModel(Z aDataModel);
	public Z getDataModel();
}
