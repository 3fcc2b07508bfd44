package zaltevo.v1080api06.shared;

/**
 * Interface used for objects that have a data model that can be changed.  Generally
 * when this method is invoked in implementations the view should refresh.
 *
 */
public interface Model<Z> {
    /**
     * Returns the current DataModel
     *
     */
    Z getDataModel();

    /**
     * Updates the data of the object to match the data contained in the
     * data model passed in.
     *
     * @param datamodel the model containing the new data.
     *
     */
    void setDataModel(Z datamodel);
}
