package unnamed;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * A classifier that may be inner and declares a list of type parameters.
 */
public interface ClassifierWithTypeParameters extends Classifier, Declaration, Member, Substitutable<ClassifierWithTypeParameters> {
    boolean isInner();

    @NotNull
    List<TypeParameter> getTypeParameters();
}
