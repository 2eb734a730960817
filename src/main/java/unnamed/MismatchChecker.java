/*
 * Decides whether a function type's class-type node has first and second bounds with different
 * markers.
 */
package unnamed;

public final class MismatchChecker {
    public static final boolean isMismatched(FunctionType type) {
        return checkMismatched(type);
    }

    private static final boolean checkMismatched(FunctionType type) {
        TypeNode node = type.getTypeNode();
        // Any node other than a ClassTypeNode counts as not mismatched.
        ClassTypeNode classType = node instanceof ClassTypeNode ? (ClassTypeNode) node : null;
        if (classType == null) {
            return false;
        }
        return ((classType.getFirstBound().getMarker() == classType.getSecondBound().getMarker()) ? 0 : 1) != 0;
    }
}
