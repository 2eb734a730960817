/*
 * Names an ad player type that adds nothing beyond AdPlayerBase.
 */
package unnamed;

public interface AdPlayer extends AdPlayerBase {
}
