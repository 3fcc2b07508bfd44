package zaltevo.v1084api04.sam.configuration;

//
// CurrentID is used to create a special Preferred Id object that figures out if the
// preferred id is in use by looking to see if it has the value of 255
// if so, we know that it should be marked as a as NA, since we can't assign a new
// ID.
//
class CurrentID extends LoopID {

	public CurrentID(int id) {
		super(id);
	}

	public String toString() {
		if (getValue() == 255) {
			return (Resource.getString("NOT_APPLICABLE_PREFERRED_ID"));
		} else {
			return super.toString();
		}
	}
}
