package unnamed;

// Sub-interface of BaseInterface that adds no members of its own.
public interface DerivedInterface extends BaseInterface {

}
