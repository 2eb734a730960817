/*
 * Mutable holder pairing two float scores with text; equality is by identity.
 */
package unnamed

class ScoreItem(var currentScore: Float, var nextScore: Float, var content: String) {
}
