package unnamed;

/**
 * 启动页监听：广告结束时回调 finishAd
 */
public interface StartupListener extends FinishCallback {
}
