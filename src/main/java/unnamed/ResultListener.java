/*
 * Callback that receives either an AppInfoProvider result or a pair of show and animated-show
 * flags.
 */
package unnamed;

public interface ResultListener {
    void onResult(AppInfoProvider info);

    void onResult(Boolean show, Boolean isAnimateShow);
}
