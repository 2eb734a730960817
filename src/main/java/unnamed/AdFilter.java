package unnamed;

public abstract class AdFilter {

    /**
     *
     * @param context 请求上下文。详见 {@link AdRequestContext}。
     * @return Whether the ad is permitted to request ad.
     */
    public abstract boolean accept(AdRequestContext context);
}
