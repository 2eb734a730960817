/*
 * Decides whether two types are structurally equal through a TypeSystemContext. areTypesEqual
 * handles identical references, simple types and flexible types, and areClassTypesEqual compares
 * constructor, kind, outer type and each argument, recursing into areTypesEqual for argument
 * types.
 */
package unnamed

object TypeEqualityChecker {

    private fun areClassTypesEqual(c: TypeSystemContext, a: SimpleTypeMarker, b: SimpleTypeMarker): Boolean {
        if (c.argumentsCount(a) != c.argumentsCount(b)) return false
        if (c.getKind(a) != c.getKind(b)) return false
        // This compares only whether each side has an outer type, not the outer types themselves.
        if ((c.getOuterType(a) == null) != (c.getOuterType(b) == null)) return false

        if (!c.areEqualTypeConstructors(c.typeConstructor(a), c.typeConstructor(b))) return false
        // When the context reports identical arguments, the per-argument loop is skipped.
        if (c.identicalArguments(a, b)) return true

        val n = c.argumentsCount(a)
        if (n <= 0) return true

        for (i in 0..n - 1) {
            val xArg = c.getArgument(a, i)
            val yArg = c.getArgument(b, i)

            if (c.isStarProjection(xArg) != c.isStarProjection(yArg)) return false
            // Two star projections match without comparing their variance or type.
            if (c.isStarProjection(xArg)) continue
            if (c.getVariance(xArg) != c.getVariance(yArg)) return false
            if (!areTypesEqual(c, c.getType(xArg), c.getType(yArg))) return false
        }
        return true
    }

    private fun areTypesEqual(c: TypeSystemContext, constructor: KotlinTypeMarker, b: KotlinTypeMarker): Boolean {
        if (constructor === b) return true
        val simpleType = c.asSimpleType(constructor)
        val simpleTypeB = c.asSimpleType(b)
        if (simpleType != null && simpleTypeB != null) return areClassTypesEqual(c, simpleType, simpleTypeB)
        val flexibleA = c.asFlexibleType(constructor)
        val flexibleB = c.asFlexibleType(b)
        // Flexible types are equal only when both bounds match; a simple type compared with a
        // flexible one falls through to false.
        if (flexibleA != null && flexibleB != null) {
            return areClassTypesEqual(c, c.lowerBound(flexibleA), c.lowerBound(flexibleB)) &&
                    areClassTypesEqual(c, c.upperBound(flexibleA), c.upperBound(flexibleB))
        }
        return false
    }

    fun areEquivalent(context: TypeSystemContext, a: KotlinTypeMarker, b: KotlinTypeMarker): Boolean = areTypesEqual(context, a, b)

}
