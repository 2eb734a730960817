package unnamed;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * An element corresponding to named function.
 *
 */
public interface FunctionLike extends Named, Annotated {

	/**
	 * Value parameters of the function.
	 */
	@NotNull List<Parameter> getValueParameters();

}
